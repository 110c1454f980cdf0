/*
 * Reconfigures the keyboard bindings of a Batik SVG canvas. The arrow keys, pressed alone or with
 * Shift, lose their bindings, and Ctrl with the keypad plus and minus keys is mapped to the ZoomIn
 * and ZoomOut action names.
 */
package ru.branerix.boxboard;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.KeyStroke;

import org.apache.batik.swing.JSVGCanvas;

public class CanvasModifier {
	public static void modify(JSVGCanvas canvas) {
		// Condition 0 is JComponent.WHEN_FOCUSED, so only bindings that apply while the canvas
		// itself has focus are changed, and only in this map.
		InputMap inputMap = canvas.getInputMap(0);
		KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0);
		inputMap.remove(key);
		key = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0);
		inputMap.remove(key);
		key = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0);
		inputMap.remove(key);
		key = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
		inputMap.remove(key);

		key = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.SHIFT_MASK);
		inputMap.remove(key);
		key = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.SHIFT_MASK);
		inputMap.remove(key);
		key = KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.SHIFT_MASK);
		inputMap.remove(key);
		key = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.SHIFT_MASK);
		inputMap.remove(key);

		// VK_ADD and VK_SUBTRACT are the numeric keypad keys, distinct from the main keyboard's
		// plus and minus.
		key = KeyStroke.getKeyStroke(KeyEvent.VK_ADD, InputEvent.CTRL_MASK);
		inputMap.put(key, "ZoomIn");
		key = KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, InputEvent.CTRL_MASK);
		inputMap.put(key, "ZoomOut");
	}

}
