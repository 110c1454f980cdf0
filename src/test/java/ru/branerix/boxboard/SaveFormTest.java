/*
 * Before each test, properties.xml is kept, a temporary directory is made and the frame is opened
 * with template 1 drawn; afterwards the settings file is put back. Saves go through the real
 * dialog: a button opens it, pickDirectory drives the chooser, and the dialog's save button writes
 * into the picked directory under the proposed name. The saved SVG is then parsed to check the
 * border, the length legend, overwriting and the remembered directory list. Other cases cover
 * writing by a bare name and saving from the group canvas.
 */
package ru.branerix.boxboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static ru.branerix.boxboard.Gui.edt;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.batik.dom.events.DOMMouseEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.events.DocumentEvent;
import org.w3c.dom.events.EventTarget;

import ru.branerix.navy.util.myXML;

/**
 * Saving as SVG through the save dialog, as the buttons open it.
 */
public class SaveFormTest {
	/**
	 * The bytes of properties.xml, put back after each test because saving records directories in
	 * it.
	 */
	byte[] kept;
	File dir;
	BoxBoardClient bb;

	@Before
	public void start() throws Exception {
		kept = Gui.keepProperties();
		dir = Files.createTempDirectory("boxboard").toFile();
		bb = Gui.start();
		Gui.choose(bb, 1);
	}

	@After
	public void restore() throws Exception {
		Gui.restoreProperties(kept);
	}

	/** "..." and a directory picked in the chooser */
	void pickDirectory() throws Exception {
		// invokeLater rather than edt, because the click opens the chooser on the EDT and edt
		// would not return until the chooser closes, so the polling below would never run.
		SwingUtilities.invokeLater(() -> Gui.find(bb.saveForm.getContentPane(), javax.swing.JButton.class, "...").doClick());
		final JFileChooser[] fc = new JFileChooser[1];
		Gui.waitFor("directory chooser", () -> {
			for (Window w : Window.getWindows()) {
				// Every showing dialog is searched for a chooser; if several hold one, the last
				// found is used.
				if (w.isShowing() && w instanceof JDialog) fc[0] = Gui.find((JDialog) w, JFileChooser.class, null);
			}
			return fc[0] != null;
		});
		edt(() -> {
			fc[0].setSelectedFile(dir);
			// approveSelection closes the chooser as an OK press would, handing dir to the save
			// dialog.
			fc[0].approveSelection();
		});
		// Waiting for the chooser to close lets the next step see the picked directory in the save
		// dialog.
		Gui.waitFor("chooser closed", () -> !fc[0].isShowing());
	}

	File saveTab1(boolean border, boolean legend) throws Exception {
		edt(() -> bb.button.doClick());
		assertTrue(bb.saveForm.isShowing());
		pickDirectory();
		edt(() -> {
			bb.saveForm.saveBorder.setSelected(border);
			bb.saveForm.saveLengthInfo.setSelected(legend);
		});
		Gui.press(bb.saveForm.getContentPane(), "Сохранить");
		// The expected name is the template followed by its three sizes, 238.0, 130.0 and 40.0.
		return new File(dir, "Классика_238.0x130.0x40.0.svg");
	}

	static Document parse(File f) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed here: without it getLocalName returns null and the NS
		// lookups below find nothing.
		dbf.setNamespaceAware(true);
		return dbf.newDocumentBuilder().parse(f);
	}

	@Test
	public void theDrawingIsSavedWithBorderAndLengthLegend() throws Exception {
		Document doc = parse(saveTab1(true, true));
		assertEquals("svg", doc.getDocumentElement().getLocalName());
		boolean border = false;
		NodeList rects = doc.getElementsByTagNameNS("*", "rect");
		for (int i = 0; i < rects.getLength(); i++) {
			// The border is a rect whose style strokes in ModelPlacer.clGray.
			border |= ((Element) rects.item(i)).getAttribute("style").contains("stroke:" + ModelPlacer.clGray);
		}
		assertTrue(border);
		boolean legend = false;
		NodeList groups = doc.getElementsByTagNameNS("*", "g");
		for (int i = 0; i < groups.getLength(); i++) {
			// The legend is the group with id Length.
			legend |= "Length".equals(((Element) groups.item(i)).getAttribute("id"));
		}
		assertTrue(legend);
		assertTrue(doc.getElementsByTagNameNS("*", "path").getLength() > 0);
	}

	@Test
	public void savingAgainUnderTheSameNameLeavesOneDocument() throws Exception {
		saveTab1(false, false);
		File f = saveTab1(false, false);
		// A second save under the same name must replace the file, leaving exactly one svg element
		// in it.
		assertEquals(1, parse(f).getElementsByTagNameNS("*", "svg").getLength());
	}

	@Test
	public void thePickedDirectoryHoldsTheFileAndIsRemembered() throws Exception {
		File f = saveTab1(false, false);
		assertTrue(f.isFile());
		// The new directory must hold just the saved file.
		assertEquals(1, dir.listFiles().length);
		// Remembered directories are stored with a trailing separator.
		String saved = dir.getPath() + File.separator;
		myXML items = new myXML(new BufferedReader(new FileReader("properties.xml"))).findElement("items");
		String selected = null;
		int n = -1;
		for (int i = 0; i < items.size(); i++) {
			String name = items.getElement(i).attributes.find("name");
			String value = items.getElement(i).attributes.find("value");
			// Entries named SavePath followed by a number hold remembered directories; n is the
			// number of the one equal to the picked directory.
			if (saved.equals(value)) n = Integer.parseInt(name.substring("SavePath".length()));
			if ("SavePathSelected".equals(name)) selected = value;
		}
		// SavePathSelected must be one less than that number, so SavePath3 gives 2.
		assertEquals(String.valueOf(n - 1), selected);
	}

	@Test
	public void withNoDirectoryTheNameAloneIsWrittenAndAFailedWriteIsNoSave() throws Exception {
		final File f = new File(dir, "box.svg");
		edt(() -> bb.button.doClick());
		edt(() -> {
			// With the directory list emptied, the name field alone, holding a full path, decides
			// where the file goes.
			bb.saveForm.path.removeAllItems();
			bb.saveForm.name.setText(f.getPath());
		});
		Gui.press(bb.saveForm.getContentPane(), "Сохранить");
		assertTrue(f.isFile());
		try {
			// A directory that does not exist under dir makes writeXmlFile fail with a
			// RuntimeException.
			BoxBoardClient.writeXmlFile(bb.canvas.getSVGDocument(), new File(dir, "no/box.svg").getPath());
			fail();
		} catch (RuntimeException e) {
		}
	}

	@Test
	public void saveGroupOpensTheDialogOnTheGroupingCanvas() throws Exception {
		// Opening tab 1 loads the grouping canvas that the group save writes out.
		Gui.tab(bb, 1);
		Gui.press(bb, "Сохранить группу");
		assertTrue(bb.saveForm.isShowing());
		assertSame(bb.modelPlacer.canvas, bb.saveForm.canvas);
		// The name holds the count 1 with its singular noun form and the suffix for a group.
		assertEquals("Классика_238.0x130.0x40.0__1_штука_в_группе.svg", bb.saveForm.name.getText());
		pickDirectory();
		Gui.press(bb.saveForm.getContentPane(), "Сохранить");
		assertNotNull(parse(new File(dir, bb.saveForm.name.getText())).getDocumentElement());
	}

	@Test
	public void theGroupLegendWithAPieceSelectedCountsKnifeLinesOnly() throws Exception {
		Gui.tab(bb, 1);
		// a line of the piece: its last path (the first is the rotate-corner arrow)
		final NodeList paths = Gui.groupManager(bb).getBlockPartByIndex(0).el.getElementsByTagNameNS("*", "path");
		final Element path = (Element) paths.item(paths.getLength() - 1);
		// The events are dispatched in the canvas update thread, where its DOM may be changed,
		// selecting the piece as a real press and release would.
		Gui.inCanvas(bb.modelPlacer.canvas, () -> {
			for (String type : new String[] { "mousedown", "mouseup" }) {
				DOMMouseEvent ev = (DOMMouseEvent) ((DocumentEvent) path.getOwnerDocument()).createEvent("MouseEvents");
				ev.initMouseEvent(type, true, true, null, 0, 100, 100, 100, 100, false, false, false, false, (short) 0, null);
				((EventTarget) path).dispatchEvent(ev);
			}
		});
		Gui.press(bb, "Сохранить группу");
		pickDirectory();
		edt(() -> bb.saveForm.saveLengthInfo.setSelected(true));
		Gui.press(bb.saveForm.getContentPane(), "Сохранить");
		NodeList groups = parse(new File(dir, bb.saveForm.name.getText())).getElementsByTagNameNS("*", "g");
		// The legend is expected to be the last group in the saved document.
		Element legend = (Element) groups.item(groups.getLength() - 1);
		assertEquals("Length", legend.getAttribute("id"));
		NodeList swatches = legend.getElementsByTagNameNS("*", "rect");
		for (int i = 0; i < swatches.getLength(); i++) {
			// Each colour swatch in the legend must carry a fill.
			assertTrue(((Element) swatches.item(i)).getAttribute("fill").length() > 0);
		}
		NodeList texts = legend.getElementsByTagNameNS("*", "tspan");
		// The last tspan must show the total as %8.2f, equal to the frame's modelLength.
		assertEquals("Total: " + String.format("%8.2f", bb.modelLength) + " mm", texts.item(texts.getLength() - 1).getTextContent());
	}
}
