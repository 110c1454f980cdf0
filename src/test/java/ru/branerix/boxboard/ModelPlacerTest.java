/*
 * Exercises the third tab, where the block from tab two is repeated over a sheet. placed walks
 * tabs 0, 1 and 2 so each canvas loads in turn. The tests then check the copy count and
 * orientation chosen, the colour length table, and how both canvases fit their views. They also
 * cover a smaller sheet applied through the tree table, the save name with its count word, and a
 * run over every template twice that watches for a Batik error window.
 */
package ru.branerix.boxboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static ru.branerix.boxboard.Gui.edt;

import java.awt.Color;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.lang.reflect.Method;

import org.apache.batik.dom.svg.SVGDOMImplementation;
import org.apache.batik.swing.JSVGCanvas;
import org.jdesktop.swingx.JXTreeTable;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.svg.SVGElement;

/**
 * Tab 3: filling the sheet with the block.
 */
public class ModelPlacerTest {

	static boolean turned(ModelPlacer mp) {
		// A placement counts as turned when the first model's transform holds a 90 degree
		// rotation; only the first copy is checked.
		return mp.models.firstElement().getAttribute("transform").contains("rotate(90,");
	}

	/** the template chosen, grouped as it comes (one piece) and placed on the sheet */
	static BoxBoardClient placed(BoxBoardClient bb, int template) throws Exception {
		// The order matters: the template is drawn on tab 0, grouped on tab 1, and then placed by
		// tab 2, with Gui.tab waiting for each canvas to reload.
		Gui.tab(bb, 0);
		Gui.choose(bb, template);
		Gui.tab(bb, 1);
		Gui.tab(bb, 2);
		return bb;
	}

	@Test
	public void openingTab3FillsTheSheetInTheOrientationThatFitsMore() throws Exception {
		// Пачка, 332 x 200.51 mm on 980 x 680: 2*3 = 6 as it stands, 4*2 = 8 turned
		BoxBoardClient bb = placed(Gui.start(), 2);
		assertEquals(8, bb.modelPlacer.models.size());
		assertTrue(turned(bb.modelPlacer));
		assertEquals("Длина линий одного элемента: 2354.52 мм., всего элементов: 8, общая длина линий: 18836.13 мм.",
			Gui.status(bb));

		// the colour table: one row per colour, the last the sum, that is the copies times the block
		ColorPathModel cpm = bb.modelPlacer.colorPathModel;
		int last = cpm.getRowCount() - 1;
		assertTrue(last >= 2);
		double sum = 0;
		for (int i = 0; i < last; i++) sum += (Double) cpm.getValueAt(i, 1);
		assertEquals(sum, (Double) cpm.getValueAt(last, 1), 1e-6);
		// 8 copies times 2354.52 mm per block is 18836.16, within 0.5 of the summed colour rows;
		// the status shows 18836.13 because it works from unrounded lengths.
		assertEquals(8 * 2354.52, sum, 0.5);

		// Классика, 354 x 348 mm: 2 either way, a tie gives the turned one
		placed(bb, 1);
		assertEquals(2, bb.modelPlacer.models.size());
		assertTrue(turned(bb.modelPlacer));
	}

	/** fitted to the view as it is now: where the document's far corner lands, and the view's size */
	static double[] farCorner(final JSVGCanvas c, final Runnable reScale) throws Exception {
		return edt(() -> {
			// reScale runs on the EDT before the transform is read, so the corner is measured
			// after fitting.
			reScale.run();
			Dimension2D d = c.getSVGDocumentSize();
			Rectangle r = c.getVisibleRect();
			// The document's far corner, mapped through the rendering transform, must land within
			// a pixel of the visible rectangle's far corner in both directions.
			Point2D p = c.getRenderingTransform().transform(new Point2D.Double(d.getWidth(), d.getHeight()), null);
			return new double[] { p.getX(), p.getY(), r.width, r.height };
		});
	}

	@Test
	public void theDrawingAndTheSheetFitTheViewUpToItsFarCorner() throws Exception {
		final BoxBoardClient bb = Gui.start();
		Gui.choose(bb, 1);
		double[] tab1 = farCorner(bb.canvas, () -> bb.reScale());
		placed(bb, 2);
		double[] tab3 = farCorner(bb.modelPlacer.placeCanvas, () -> bb.modelPlacer.reScale(bb.modelPlacer.placeCanvas));
		for (double[] v : new double[][] { tab1, tab3 }) {
			assertEquals(v[2], v[0], 1);
			assertEquals(v[3], v[1], 1);
		}
	}

	@Test
	public void aStrokeColourThatIsNoNumberIsShownWhite() throws Exception {
		Document doc = SVGDOMImplementation.getDOMImplementation().createDocument("http://www.w3.org/2000/svg", "svg", null);
		SVGElement path = (SVGElement) doc.createElementNS("http://www.w3.org/2000/svg", "path");
		path.setAttributeNS(null, "stroke", "none");
		// No frame is passed; only the colour table and its renderer are needed here, fed a bare
		// SVG path.
		ModelPlacer mp = new ModelPlacer(null);
		mp.colorPathModel.addElement(path);
		// The stroke value none is no colour number, so the renderer for column 0 must fall back
		// to a white background.
		assertEquals(Color.WHITE, mp.colorPathTable.prepareRenderer(mp.colorPathTable.getCellRenderer(0, 0), 0, 0).getBackground());
	}

	@Test
	public void aSmallerSheetAppliedInTheTreeTablePlacesFewerCopies() throws Exception {
		final BoxBoardClient bb = placed(Gui.start(), 2);
		final JXTreeTable sheet = Gui.find(bb, JXTreeTable.class, null);
		assertEquals("Параметр", sheet.getColumnName(0));
		assertEquals("Ширина, мм.", sheet.getValueAt(1, 0));
		assertEquals(980.0, sheet.getValueAt(1, 1));
		assertEquals("Высота, мм.", sheet.getValueAt(2, 0));
		edt(() -> {
			sheet.setValueAt("1010", 1, 1);
			sheet.setValueAt("210", 2, 1);
		});
		// 1010 x 210: 3*1 = 3 as it stands, 5*0 turned
		Gui.reloads(bb, bb.modelPlacer.placeCanvas, () -> Gui.find(bb, javax.swing.JButton.class, "Применить").doClick());
		assertEquals(1010.0, bb.modelPlacer.width, 0);
		assertEquals(3, bb.modelPlacer.models.size());
		assertFalse(turned(bb.modelPlacer));
		assertTrue(Gui.status(bb), Gui.status(bb).contains("всего элементов: 3,"));
	}

	@Test
	public void saveNamesTheCopiesOnTheSheet() throws Exception {
		final BoxBoardClient bb = placed(Gui.start(), 2);
		// The button is looked up only inside tab 2's component, so a button with the same text on
		// another tab is not pressed.
		Gui.press((Container) bb.tp.getComponentAt(2), "Сохранить");
		assertTrue(bb.saveForm.isShowing());
		assertSame(bb.modelPlacer.placeCanvas, bb.saveForm.canvas);
		// The proposed name joins the template, its three sizes and the copy count with the noun
		// form for 8.
		assertEquals("Пачка_100.0x80.0x60.0__8_штук_на_листе.svg", bb.saveForm.name.getText());

		// bias is private and is reached by reflection; it picks the noun form for a count, and 1,
		// 5 and 22 each take a different ending.
		Method bias = ModelPlacer.class.getDeclaredMethod("bias", int.class);
		bias.setAccessible(true);
		assertEquals("штука", bias.invoke(bb.modelPlacer, 1));
		assertEquals("штук", bias.invoke(bb.modelPlacer, 5));
		assertEquals("штуки", bias.invoke(bb.modelPlacer, 22));
	}

	@Test
	public void everyTemplateGroupedAndPlacedWithoutBatikErrors() throws Exception {
		BoxBoardClient bb = Gui.start();
		// Two rounds, so each template is grouped and placed again on a frame that has already
		// done it once.
		for (int round = 0; round < 2; round++) {
			for (int i = 0; i < 4; i++) {
				Gui.tab(bb, 0);
				Gui.choose(bb, i);
				Gui.tab(bb, 1);
				// One more element is added to the group on tab 1 before it is placed.
				Gui.press(bb, "Добавить элемент");
				Gui.tab(bb, 2);
				Gui.reloads(bb, bb.modelPlacer.placeCanvas, () -> Gui.find(bb, javax.swing.JButton.class, "Применить").doClick());
				assertTrue(bb.modelPlacer.models.size() > 0);
				// A showing window titled ERROR marks a Batik error; none may be present after any
				// step.
				assertNull("Batik error in round " + round + ", template " + i, Gui.shown("ERROR"));
			}
		}
	}
}
