/*
 * Static factories for Swing panels laid out with BoxLayout, one stacking children left to right
 * and the other top to bottom.
 */
package ru.branerix.navy.util;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class PanelTools {

	public PanelTools() {
	}
	
	public static JPanel createHorizontalPanel() {
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		return p;
	}

	public static JPanel createVerticalPanel() {
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
		return p;
	}

}
