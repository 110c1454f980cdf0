/*
 * Paints each table cell with a background taken from the stroke colour of the matching row in the
 * table's ColorPathModel. The table's model must be a ColorPathModel, or the cast throws. One
 * label is reused for every cell, so each call sets the background again.
 */
package ru.branerix.boxboard;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * Draw cell onto screen with correspondent background
 * 
 */
public class ColorRenderer extends JLabel implements TableCellRenderer {
	/**
	 * Borders are built on first use and reused afterwards, so their colours come from the table
	 * seen at that first call.
	 */
	Border unselectedBorder = null;
	Border selectedBorder = null;
	Border border = null;
	boolean isBordered = true;
	
	/**
	 * constructor
	 * 
	 * @param isBordered
	 *            draw border or not
	 */
	public ColorRenderer(boolean isBordered) {
		this.isBordered = isBordered;
		// A JLabel is transparent by default, and without this the background set below would not
		// show.
		setOpaque(true);
	}

	/** {@inheritDoc} */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// Rows beyond the colour list, such as the model's final total row, have no colour and are
		// painted white.
		if (row < ((ColorPathModel) table.getModel()).colors.size()) {
			String col = ((ColorPathModel) table.getModel()).colors
					.elementAt(row).color;
			if (col == null) {
				Color newColor = Color.decode("#ffffff");
				setBackground(newColor);
			} else if (!col.equals("")) {
				// Color.decode accepts only numeric forms such as "#rrggbb"; a named colour like
				// "red" or "none" is filled white.
				Color newColor = Color.decode("#ffffff");
				try {
					newColor = Color.decode(col);
				} catch (NumberFormatException e) {
				}
				setBackground(newColor);
			} else {
				Color newColor = Color.decode("#ffffff");
				setBackground(newColor);
			}
		} else {
			Color newColor = Color.decode("#ffffff");
			setBackground(newColor);
		}
		// When isBordered is false no border is set here.
		if (isBordered) {

			if (isSelected) {
				if (selectedBorder == null) {
					selectedBorder = BorderFactory.createMatteBorder(6, 3, 6,
							3, table.getSelectionBackground());
				}
				setBorder(selectedBorder);
			} else {
				if (unselectedBorder == null) {
					unselectedBorder = BorderFactory.createMatteBorder(6, 3, 6,
							3, table.getBackground());
				}
				setBorder(unselectedBorder);
			}
		}
		return this;
	}
}
