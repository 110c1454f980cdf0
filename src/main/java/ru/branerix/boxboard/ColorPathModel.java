package ru.branerix.boxboard;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import org.w3c.dom.svg.SVGElement;
import org.w3c.dom.svg.SVGPathElement;

/**
 * Display total length of pathes colored as requesed 
 * 
 */
public class ColorPathModel extends AbstractTableModel {

	/** list of color groups */
	public Vector<ColorPath> colors;
	/** column names */
	private String[] columnNames = { " ", "\u0414\u043b\u0438\u043d\u0430" };

	/** constructor */
	public ColorPathModel() {
		colors = new Vector<ColorPath>();
	}

	/** {@inheritDoc} */
	public Object getValueAt(int row, int col) {
		// One row per colour group plus a final row that holds the total length.
		Object res = new Object();

		if (row < colors.size()) {
			switch (col) {
			case 0:
				res = " ";
				break;
			case 1:
				// Dividing by 2.83 turns length in points into millimetres, for example 283 gives
				// 100.
				res = colors.get(row).length / 2.83;
				break;

			}
		} else {
			// Any row past the groups is the total row.
			res = getTotalLength() / 2.83;
		}
		return res;
	}

	/** {@inheritDoc} */
	public String getColumnName(int col) {
		return columnNames[col];
	}

	/** {@inheritDoc} */
	public int getColumnCount() {
		return columnNames.length;
	}

	/** {@inheritDoc} */
	public int getRowCount() {
		return colors.size() + 1;
	}

	/**
	 * Find color in color groups and return link to correspondent ColorPath instance.
	 * 
	 * @param color
	 * @return null or ColorPath - founded color in color groups
	 */
	private ColorPath findByColor(String color) {
		ColorPath res = null;
		for (ColorPath cp : colors) {
			// Matching is exact and case-sensitive, so "#FF0000" and "#ff0000" make two groups.
			if (cp.color.compareTo(color) == 0) {
				res = cp;
				break;
			}
		}
		return res;
	}

	/**
	 * Calc total length of all color groups.
	 * 
	 * @return total length
	 */
	public double getTotalLength() {
		double res = 0;
		for (ColorPath cp : colors) {
			res += cp.length;
		}
		return res;
	}

	/**
	 * Add SVG element to color groups. Increase length of path in color group.
	 * 
	 * @param el SVG element to add to color groups
	 */
	public void addElement(SVGElement el) {
		addElement(el, false);
	}

	/**
	 * Add SVG element to color groups. Increase length of path in color
	 * group.
	 * 
	 * @param el SVG element to add to color groups
	 * @param direct
	 *            if false then add element to existing group or create new and
	 *            add element to group, else add element to list of groups
	 */
	public void addElement(SVGElement el, boolean direct) {
		String color = el.getAttribute("stroke");
		double length = 0;
		try {
			// A non-path element or a failed length call throws, and the element is still added
			// with length 0.
			length = ((SVGPathElement) el).getTotalLength();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}

		// In direct mode every element gets its own row, even when the colour repeats.
		if (direct) {
			colors.addElement(new ColorPath(color, length));
		} else {
			ColorPath cp = findByColor(color);

			if (cp == null) {
				cp = new ColorPath(color, 0);
				colors.add(cp);
			}
			cp.length += length;
		}
	}

	/** clear color groups */
	public void clear() {
		colors.clear();
	}

    @Override
    public Class getColumnClass(int c) {
        // Row 0 always exists because of the total row, so this never runs past the data; column 0
        // gives String and column 1 gives Double.
        return getValueAt(0, c).getClass();
    }

    @Override
    public boolean isCellEditable(int row, int col) {
            return false;
    }


}
