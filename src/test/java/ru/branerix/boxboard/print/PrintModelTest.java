/*
 * Tests PrintModel and the client's print flow. The first test builds model 1 locally, shows it in
 * a JSVGCanvas and waits for the graphics tree to be built. It then prints each page onto an image
 * through a page format whose imageable area is 250 by 300 at (20, 30). The second test starts the
 * full client, accepts two dialogs in turn and expects a message box reporting the failed print.
 */
package ru.branerix.boxboard.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.geom.Dimension2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.swing.svg.GVTTreeBuilderAdapter;
import org.apache.batik.swing.svg.GVTTreeBuilderEvent;
import org.junit.Test;

import ru.branerix.boxboard.BoxBoardClient;
import ru.branerix.boxboard.Gui;
import ru.branerix.boxboard.LocalModelConnector;

/**
 * Print: the drawing at full size, split over pages.
 */
public class PrintModelTest {

	@Test
	public void theDrawingIsSplitOverAGridOfPages() throws Exception {
		LocalModelConnector lmc = new LocalModelConnector();
		// Model 1 is given its own parameter list before getModel builds its document.
		lmc.setParameters(1, lmc.getParamList(1));
		final JSVGCanvas canvas = new JSVGCanvas();
		// The flag is set by the builder listener and polled by the loop below.
		final boolean[] built = { false };
		canvas.addGVTTreeBuilderListener(new GVTTreeBuilderAdapter() {
			public void gvtBuildCompleted(GVTTreeBuilderEvent e) {
				built[0] = true;
			}
		});
		final JFrame f = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			f.add(canvas);
			f.setSize(300, 300);
			f.setVisible(true);
		});
		canvas.setDocument(lmc.getModel(1));
		// Waits at most 300 polls of 100 ms, about 30 seconds, and does not fail if the build is
		// still unfinished.
		for (int i = 0; i < 300 && !built[0]; i++) Thread.sleep(100);

		PageFormat pf = new PageFormat();
		Paper paper = new Paper();
		paper.setSize(300, 400);
		// The imageable area spans x 20 to 270 and y 30 to 330.
		paper.setImageableArea(20, 30, 250, 300);
		pf.setPaper(paper);
		Dimension2D d = canvas.getSVGDocumentSize();
		// Pages are columns times rows of the imageable size. For example, a 600 by 500 drawing
		// gives 3 times 2, which is 6 pages.
		int pages = (int) (Math.ceil(d.getWidth() / 250) * Math.ceil(d.getHeight() / 300));

		PrintModel pm = new PrintModel(canvas);
		BufferedImage img = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < pages; i++) {
			Graphics2D g = img.createGraphics();
			// Every index below the count must exist, and the next one must not.
			assertEquals(Printable.PAGE_EXISTS, pm.print(g, pf, i));
			g.dispose();
		}
		assertEquals(Printable.NO_SUCH_PAGE, pm.print(img.createGraphics(), pf, pages));

		img = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(java.awt.Color.WHITE);
		// The image is filled white so that any pixel that is not opaque white (0xffffffff) counts
		// as drawn.
		g.fillRect(0, 0, 300, 400);
		pm.print(g, pf, 0);
		int drawn = 0;
		for (int x = 0; x < 300; x++) {
			for (int y = 0; y < 400; y++) {
				if (img.getRGB(x, y) != 0xffffffff) {
					drawn++;
					// nothing outside the imageable area
					assertTrue(x >= 20 && x < 270 && y >= 30 && y < 330);
				}
			}
		}
		// Page 0 must draw something, not only stay inside the area.
		assertTrue(drawn > 0);
		f.dispose();
	}

	/** the next dialog shown: a message box, or else a printer dialog */
	static JDialog dialog(final boolean message) throws Exception {
		// Scans all showing windows. A JDialog holding a JOptionPane counts as a message box, and
		// any other showing JDialog as a printer dialog. The last match is kept.
		final JDialog[] d = new JDialog[1];
		Gui.waitFor(message ? "message box" : "printer dialog", () -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof JDialog
						&& (Gui.find((JDialog) w, JOptionPane.class, null) != null) == message) d[0] = (JDialog) w;
			}
			return d[0] != null;
		});
		return d[0];
	}

	/** needs the printer that .ci/run sets up as the default: one that refuses jobs */
	@Test
	public void aJobThePrinterRefusesIsReported() throws Exception {
		final BoxBoardClient bb = Gui.start();
		Gui.choose(bb, 1);
		// printDoc runs later on the event thread, leaving the test thread free to find and press
		// the dialogs it opens.
		SwingUtilities.invokeLater(() -> bb.printDoc());
		// the page dialog, then the print dialog, each accepted
		for (int i = 0; i < 2; i++) {
			final JDialog d = dialog(false);
			// Clicking the default button accepts each dialog.
			SwingUtilities.invokeAndWait(() -> d.getRootPane().getDefaultButton().doClick());
			Gui.waitFor("printer dialog closed", () -> !d.isShowing());
		}
		final JDialog box = dialog(true);
		// The message box must begin with the "not printed" prefix.
		assertTrue(Gui.find(box, JOptionPane.class, null).getMessage().toString().startsWith("Не напечатано: "));
		SwingUtilities.invokeAndWait(() -> box.dispose());
	}
}
