/*
 * Launches a model server from stubs/ModelServer.java in a separate JVM on a free port and reads
 * the port from its output. Three cases follow: the connector is checked directly, the frame is
 * run in server mode, and startup is tried against a closed port. The server process is destroyed
 * after all tests.
 */
package ru.branerix.boxboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import ru.branerix.boxboard.models.DrawBoxParam;

/**
 * Model server mode: BoxServerConnector against the stand-in in stubs/.
 */
public class ServerModeTest {
	static Process server;
	static String url;

	@BeforeClass
	public static void startServer() throws Exception {
		// Under surefire the test class path is in surefire.test.class.path; the child JVM gets
		// the same classes.
		String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-cp", cp, "stubs/ModelServer.java", "0").redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
		String line;
		// Lines before the port announcement are echoed to the console; if the output ends first,
		// line is null and the substring below throws.
		while ((line = out.readLine()) != null && !line.startsWith("model server stand-in on port ")) {
			System.out.println(line);
		}
		url = "http://localhost:" + line.substring("model server stand-in on port ".length()) + "/";
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	static double width(Document doc) {
		return Double.parseDouble(doc.getDocumentElement().getAttribute("width"));
	}

	@Test
	public void theConnectorListsSetsAndDrawsThroughTheServer() throws Exception {
		BoxServerConnector bsc = new BoxServerConnector(url);
		assertEquals("[Трехклапанная, Классика, Пачка, Три точки склейки]", bsc.getModelList().toString());
		Vector<DrawBoxParam> params = bsc.getParamList(1);
		assertEquals(7, params.size());
		assertEquals("Ширина", params.elementAt(1).name);
		assertEquals(130.0, params.elementAt(1).getValue(), 0);

		// as calculateModel does: the parameters set, then the document asked for
		bsc.setParameters(1, params);
		double before = width(bsc.getModel(1));
		params.elementAt(1).setValue(200.0);
		Vector<DrawBoxParam> answer = bsc.setParameters(1, params);
		// The server's answer echoes the new width of 200.
		assertEquals(200.0, answer.elementAt(1).getValue(), 0);
		// Widening from 130 to 200 adds 70 mm twice at 2.83 units per millimetre, which is 396.2
		// units.
		assertEquals(before + 2 * 70 * 2.83, width(bsc.getModel(1)), 0.01);
	}

	@Test
	public void theFrameDrawsATemplateFromTheServer() throws Exception {
		Parameters settings = new Parameters("properties.xml");
		settings.getNamingProperties().put("local", "0");
		settings.getNamingProperties().put("server", url);
		BoxBoardClient bb = Gui.start();
		// The connector type shows that the server settings took effect.
		assertTrue(bb.modelsConnector instanceof BoxServerConnector);
		assertEquals(4, bb.dataList.getModel().getSize());
		Gui.choose(bb, 1);
		// The status matches local template 1, so the server draws the same model.
		assertEquals("Общая длина линий: 3519.46 мм., размеры: 354.00 x 348.00 мм.", Gui.status(bb));
		assertTrue(bb.tp.isEnabledAt(1));
	}

	@Test
	public void anUnreachableServerAtStartShowsTheErrorFrameWithTheCause() throws Exception {
		// the frames of the other cases closed first
		Gui.edt(() -> {
			// Every window is disposed so Gui.shown finds only the frames of this case.
			for (Window w : Window.getWindows()) w.dispose();
		});
		// Binding port 0 and closing the socket leaves a port with no listener, so connecting is
		// refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		Parameters settings = new Parameters("properties.xml");
		settings.getNamingProperties().put("local", "0");
		settings.getNamingProperties().put("server", "http://localhost:" + closed.getLocalPort() + "/");
		// main runs on its own thread, so this thread stays free to poll for the message box.
		new Thread(() -> BoxBoardClient.main(new String[0])).start();
		// the connector's message box, closed as the user does
		final JDialog[] box = new JDialog[1];
		Gui.waitFor("message box", () -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof JDialog) box[0] = (JDialog) w;
			}
			return box[0] != null;
		});
		// Once the box is disposed, the error frame is expected.
		Gui.edt(() -> box[0].dispose());
		Gui.waitFor("error frame", () -> Gui.shown("Коробочки: программа не запущена") != null);
		JFrame ef = (JFrame) Gui.shown("Коробочки: программа не запущена");
		// The label must carry the class name of the cause, java.net.ConnectException.
		assertTrue(Gui.find(ef.getContentPane(), JLabel.class, null).getText().contains("java.net.ConnectException"));
		assertNull(Gui.shown("Коробочки"));
		ef.dispose();
	}
}
