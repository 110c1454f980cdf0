/*
 * Tests the grouping tab of a started client, where copies of the blank are placed into a block.
 * Before each test the GUI is started, model 2 is chosen and tab 1 is opened, and the fields take
 * that tab's group manager and canvas. The helpers send synthetic DOM mouse events to SVG elements
 * and Swing key presses to the canvas, and run callables through Gui.inCanvas to read values back.
 * The tests cover adding, selecting, dragging, nudging, turning and deleting a piece. They also
 * check clamping to the sheet, the block's bounding rectangle, and that relative places survive a
 * template recalculation.
 */
package ru.branerix.boxboard.groupman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.branerix.boxboard.Gui.edt;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.apache.batik.dom.events.DOMMouseEvent;
import org.apache.batik.swing.JSVGCanvas;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.events.DocumentEvent;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.svg.SVGLocatable;
import org.w3c.dom.svg.SVGRect;

import ru.branerix.boxboard.BoxBoardClient;
import ru.branerix.boxboard.Gui;

/**
 * Tab 2: grouping copies of the blank into a block.
 */
public class GroupManagerTest {
	/**
	 * Reassigned by start() before every test, so no test sees another test's client.
	 */
	BoxBoardClient bb;
	GroupManager gm;
	JSVGCanvas canvas;

	@Before
	public void start() throws Exception {
		bb = Gui.start();
		Gui.choose(bb, 2);
		Gui.tab(bb, 1);
		gm = Gui.groupManager(bb);
		canvas = bb.modelPlacer.canvas;
	}

	/** the first child of a piece (or of its rotate corner) with that tag */
	static Element child(Element el, String tag, String id) {
		// Only direct children are scanned, not deeper descendants, and null is returned when none
		// match. A null id matches any id.
		for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && tag.equals(n.getLocalName())
					&& (id == null || id.equals(((Element) n).getAttribute("id")))) return (Element) n;
		}
		return null;
	}

	void mouse(final String type, final Element target, final int x, final int y) throws Exception {
		Gui.inCanvas(canvas, () -> {
			// The event comes from the target's own document and is cast to Batik's DOMMouseEvent
			// so that initMouseEvent can be called on it.
			DOMMouseEvent ev = (DOMMouseEvent) ((DocumentEvent) target.getOwnerDocument()).createEvent("MouseEvents");
			// The event bubbles and can be cancelled. Screen and client coordinates are both (x,
			// y), with no modifier keys, button 0 and no related target.
			ev.initMouseEvent(type, true, true, null, 0, x, y, x, y, false, false, false, false, (short) 0, null);
			((EventTarget) target).dispatchEvent(ev);
		});
	}

	void key(final int code, final int modifiers) throws Exception {
		// The canvas gets focus and the test waits for it before the press is dispatched, so the
		// key is handled while the canvas owns focus.
		edt(() -> canvas.requestFocusInWindow());
		Gui.waitFor("focus on the grouping canvas", () -> canvas.isFocusOwner());
		edt(() -> canvas.dispatchEvent(new KeyEvent(canvas, KeyEvent.KEY_PRESSED,
			System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED)));
	}

	<T> T inCanvas(final java.util.concurrent.Callable<T> c) throws Exception {
		// A one-slot array carries the result out of the lambda, because a lambda cannot assign a
		// local variable.
		final Object[] res = new Object[1];
		Gui.inCanvas(canvas, () -> {
			try {
				res[0] = c.call();
			} catch (Exception e) {
				// The runnable cannot throw checked exceptions, so they are wrapped.
				throw new RuntimeException(e);
			}
		});
		// Unchecked cast: the result type is whatever the caller's callable returns.
		return (T) res[0];
	}

	@Test
	public void aPieceIsAddedSelectedDraggedMovedTurnedAndDeleted() throws Exception {
		// One piece gives 8 per sheet on the status line, and adding a second raises it to 16.
		assertEquals(1, gm.getSize());
		assertTrue(Gui.status(bb), Gui.status(bb).startsWith("Всего на листе можно разместить элементов: 8,"));
		Gui.press(bb, "Добавить элемент");
		assertEquals(2, gm.getSize());
		assertTrue(Gui.status(bb), Gui.status(bb).startsWith("Всего на листе можно разместить элементов: 16,"));

		BlockPart bp = gm.getBlockPartByIndex(1);
		Element path = child(bp.el, "path", null);
		// Pressing on piece 1's path selects index 1, and a move 30 units to the right drags it
		// horizontally, so x passes 50 while y stays 0.
		mouse("mousedown", path, 100, 100);
		assertEquals(1, gm.selected);
		mouse("mousemove", path, 130, 100);
		assertTrue(bp.x > 50);
		assertEquals(0, bp.y, 0.001);
		mouse("mouseup", path, 130, 100);
		// After release, xc holds x divided by piece 0's width. For example, x 60 and width 40
		// give xc 1.5.
		assertEquals(gm.DRAG_UP, gm.drag);
		assertEquals(bp.x / gm.getBlockPartByIndex(0).width, bp.xc, 1e-9);

		double x = bp.x;
		// A plain right arrow moves x by 1. Shift with down moves y from 0 to 10.
		key(KeyEvent.VK_RIGHT, 0);
		assertEquals(x + 1, bp.x, 1e-9);
		key(KeyEvent.VK_DOWN, InputEvent.SHIFT_DOWN_MASK);
		assertEquals(10, bp.y, 1e-9);

		final JComboBox angle = Gui.find(bb, JComboBox.class, null);
		// Choosing "90" in the first combo box found turns the selected piece to 90 degrees.
		edt(() -> angle.setSelectedItem("90"));
		assertEquals(90, bp.angle, 0);
		Rect r = inCanvas(() -> bp.getTransformedRect());
		SVGRect box = inCanvas(() -> ((SVGLocatable) bp.el).getBBox());
		// At 90 degrees the transformed rectangle swaps the untransformed box's width and height.
		assertEquals(box.getHeight(), r.width, 0.01);
		assertEquals(box.getWidth(), r.height, 0.01);
		Element corner = child(bp.el, "g", "rotateCorner");
		// A click on the rect inside the rotateCorner group turns the piece on to 180, and the
		// combo box follows to index 2.
		mouse("mousedown", child(corner, "rect", null), 10, 10);
		mouse("mouseup", child(corner, "rect", null), 10, 10);
		assertEquals(180, bp.angle, 0);
		assertEquals(2, angle.getSelectedIndex());

		// Deleting returns to one piece and a count of 8.
		Gui.press(bb, "Удалить элемент");
		assertEquals(1, gm.getSize());
		assertTrue(Gui.status(bb).startsWith("Всего на листе можно разместить элементов: 8,"));
	}

	@Test
	public void aPieceAddedTurnedKeepsItsAngle() throws Exception {
		// addEtalon at (0, 0) with angle 90 becomes piece 1, and setTransform must then write a
		// rotate(90.0, ...) into its transform attribute.
		Gui.inCanvas(canvas, () -> gm.addEtalon(canvas.getSVGDocument(), 0, 0, 90.0));
		final BlockPart bp = gm.getBlockPartByIndex(1);
		assertEquals(90, bp.angle, 0);
		Gui.inCanvas(canvas, () -> gm.setTransform(bp));
		assertTrue(bp.el.getAttribute("transform").contains("rotate(90.0,"));
	}

	@Test
	public void correctPlacementKeepsAPieceOnTheSheet() throws Exception {
		final BlockPart bp = gm.getBlockPartByIndex(0);
		final double w = bb.modelPlacer.getPageWidth(), h = bb.modelPlacer.getPageHeight();
		Gui.inCanvas(canvas, () -> {
			// A negative position is clamped to (0, 0).
			bp.x = -40;
			bp.y = -40;
			bp.correctPlacement(w, h);
			assertEquals(0, bp.x, 0);
			assertEquals(0, bp.y, 0);
			// A far position is clamped so the right and bottom edges meet the page: x becomes w
			// minus width, and y becomes h minus height.
			bp.x = 1e5;
			bp.y = 1e5;
			bp.correctPlacement(w, h);
			assertEquals(w - bp.width, bp.x, 1e-9);
			assertEquals(h - bp.height, bp.y, 1e-9);
		});
	}

	@Test
	public void theBlockRectSpansAllPieces() throws Exception {
		Gui.press(bb, "Добавить элемент");
		final BlockPart first = gm.getBlockPartByIndex(0);
		final BlockPart second = gm.getBlockPartByIndex(1);
		Gui.inCanvas(canvas, () -> {
			// Piece 2 is moved to (200, 30). The block rectangle keeps piece 1's origin and grows
			// by those offsets, since both pieces have the same size.
			second.x = 200;
			second.y = 30;
			gm.setTransform(second);
		});
		Rect one = inCanvas(() -> first.getTransformedRect());
		Rect block = inCanvas(() -> gm.getBlockRect());
		assertEquals(one.x, block.x, 0.01);
		assertEquals(one.y, block.y, 0.01);
		assertEquals(200 + one.width, block.width, 0.01);
		assertEquals(30 + one.height, block.height, 0.01);
	}

	@Test
	public void piecesKeepTheirRelativePlacesWhenTheTemplateIsRecalculated() throws Exception {
		Gui.press(bb, "Добавить элемент");
		final BlockPart second = gm.getBlockPartByIndex(1);
		final double w = second.width;
		Gui.inCanvas(canvas, () -> {
			// Piece 2 is placed 1.1 widths along, and correctCoeff(1) is run on it so that the
			// later check can expect xc 1.1.
			second.x = w * 1.1;
			gm.setTransform(second);
			gm.correctCoeff(1);
		});
		Gui.tab(bb, 0);
		final JTable table = Gui.find(bb, JTable.class, null);
		// Setting row 0, column 2 to 150 on tab 0 and pressing the recalculate button rebuilds the
		// model. Gui.reloads wraps the click while the canvas reloads.
		edt(() -> table.setValueAt("150", 0, 2));
		Gui.reloads(bb, canvas, () -> Gui.find(bb, javax.swing.JButton.class, "Пересчитать").doClick());
		assertEquals(2, gm.getSize());
		BlockPart now = gm.getBlockPartByIndex(1);
		// Width grows by more than 100 while xc stays 1.1, so x is rescaled to 1.1 times the new
		// width, and both pieces share that width.
		assertTrue(now.width > w + 100);
		assertEquals(1.1, now.xc, 1e-9);
		assertEquals(1.1 * now.width, now.x, 1e-6);
		assertEquals(now.width, gm.getBlockPartByIndex(0).width, 0);
	}
}
