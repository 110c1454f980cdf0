/*
 * Drives the first tab of the main frame on the EDT. Startup lists four templates with the other
 * tabs disabled, and choosing a template fills the parameter table and draws it. Recalculating
 * redraws with the typed value, and a list parameter is set by its label.
 */
package ru.branerix.boxboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.branerix.boxboard.Gui.edt;

import java.util.Vector;

import org.junit.Test;

/**
 * Tab 1: start, choose a template, recalculate.
 */
public class BoxBoardClientTest {

	double rootWidth(BoxBoardClient bb) throws Exception {
		// getBBox is read on the EDT through edt and gives the drawn width of the root element in
		// SVG units.
		return edt(() -> (double) bb.canvas.getSVGDocument().getRootElement().getBBox().getWidth());
	}

	@Test
	public void startListsTheLocalTemplatesWithTabs2And3Disabled() throws Exception {
		BoxBoardClient bb = Gui.start();
		Vector<String> names = new Vector<String>();
		for (int i = 0; i < bb.dataList.getModel().getSize(); i++) {
			names.add((String) bb.dataList.getModel().getElementAt(i));
		}
		// The names are compared as one string, so their order matters as well as their content.
		assertEquals("[Трехклапанная, Классика, Пачка, Три точки склейки]", names.toString());
		assertEquals("Коробочки", bb.getTitle());
		assertFalse(bb.tp.isEnabledAt(1));
		assertFalse(bb.tp.isEnabledAt(2));
	}

	@Test
	public void aClickOnATemplateFillsTheTableAndDrawsIt() throws Exception {
		BoxBoardClient bb = Gui.start();
		Gui.choose(bb, 1);
		assertEquals(7, bb.paramTable.getRowCount());
		assertEquals("Высота", bb.paramTable.getValueAt(0, 1));
		// Column 1 holds the parameter label and column 2 its value as a Double.
		assertEquals(238.0, bb.paramTable.getValueAt(0, 2));
		assertEquals("Общая длина линий: 3519.46 мм., размеры: 354.00 x 348.00 мм.", Gui.status(bb));
		assertTrue(bb.tp.isEnabledAt(1) && bb.tp.isEnabledAt(2));
	}

	@Test
	public void recalculateRedrawsWithTheTypedValueAndRestoresDependentDefaults() throws Exception {
		final BoxBoardClient bb = Gui.start();
		Gui.choose(bb, 0);
		double before = rootWidth(bb);
		// For template 0 the width starts at 100, so the dependent row 6 shows (100 - 1.5) / 5 =
		// 19.7.
		assertEquals((100 - 1.5) / 5, (Double) bb.paramTable.getValueAt(6, 2), 0.001);
		// the width, typed into column 2 as the cell editor hands it on
		edt(() -> bb.paramTable.setValueAt("150", 0, 2));
		// the hole length depends on the width: it goes back to -1, draw() gives its default again
		assertEquals(-1.0, bb.paramModel.rows.elementAt(6).getValue(), 0);
		Gui.reloads(bb, bb.canvas, () -> Gui.find(bb, javax.swing.JButton.class, "Пересчитать").doClick());
		assertEquals(150.0, bb.paramTable.getValueAt(0, 2));
		// The extra 50 mm is counted twice at 2.83 units per millimetre, which is about 283 units
		// wider, within one.
		assertEquals(before + 50 * 2 * 2.83, rootWidth(bb), 1);
		// The dependent default is worked out again from the new width rather than kept at 19.7.
		assertEquals(20, (Double) bb.paramTable.getValueAt(6, 2), 0.001);

		// a width under twice the depth: the valve length is held at half the width
		edt(() -> bb.paramTable.setValueAt("70", 0, 2));
		Gui.reloads(bb, bb.canvas, () -> Gui.find(bb, javax.swing.JButton.class, "Пересчитать").doClick());
		// With width 70, row 4 is held at (70 - 1.5) / 2 = 34.25.
		assertEquals((70 - 1.5) / 2, (Double) bb.paramTable.getValueAt(4, 2), 0.001);
	}

	@Test
	public void aListParameterIsChosenByName() throws Exception {
		final BoxBoardClient bb = Gui.start();
		Gui.choose(bb, 1);
		assertTrue(edt(() -> bb.paramTable.getCellEditor(6, 2)) instanceof BoxBoardClient.ParamComboBoxEditor);
		edt(() -> bb.paramTable.setValueAt("Два", 6, 2));
		// Choosing by the label stores the number 2.0 in the model, while the table cell still
		// shows the label.
		assertEquals(2.0, bb.paramModel.rows.elementAt(6).getValue(), 0);
		assertEquals("Два", bb.paramTable.getValueAt(6, 2));
	}
}
