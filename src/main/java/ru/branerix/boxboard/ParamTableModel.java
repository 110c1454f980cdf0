package ru.branerix.boxboard;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import ru.branerix.boxboard.models.DrawBoxParam;

/**
 * model for listing model parameters 
 * 
 */
public class ParamTableModel extends AbstractTableModel {
	BoxBoardClient bb = null;
	public Vector<DrawBoxParam> rows = new Vector<DrawBoxParam>();
	private String[] colNames = { "№ ", "Параметр ", "Значение " };

	/** {@inheritDoc} */
	public int getRowCount() {
		return rows.size();
	}

	/** {@inheritDoc} */
	public int getColumnCount() {
		return colNames.length;
	}

	/** {@inheritDoc} */
	public String getColumnName(int col) {
		return colNames[col];
	}

	/** {@inheritDoc} */
	public boolean isCellEditable(int row, int col) {
		if (col == 2)
			return true;
		return false;
	}

	/** {@inheritDoc} */
	public void setValueAt(Object value, int row, int col) {
		// Only the value column is editable, and text is parsed according to the parameter type.
		if (col == 2) {
			DrawBoxParam dbp = rows.get(row);

			switch (dbp.type) {
			case DrawBoxParam.DOUBLE: // real value
				// Input that is not a number throws NumberFormatException, and the stored value
				// stays unchanged.
				rows.get(row).setValue(Double.valueOf((String)value).doubleValue());
				break;
			case DrawBoxParam.INTEGER: // integer value
				rows.get(row).setValue(Integer.valueOf((String)value).intValue());
				break;
			case DrawBoxParam.LIST: // value chosen from a list
				dbp.setSelectedValue((String) value);
				dbp.clear();

				break;
			}
		}
		fireTableCellUpdated(row, col);
	}

	/** {@inheritDoc} */
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object res = null;
		switch (columnIndex) {
		case 0:
			// Row numbers shown to the user start at 1.
			res = rowIndex + 1;
			break;
		case 1:
			res = rows.elementAt(rowIndex).name;
			break;
		case 2:
			DrawBoxParam dbp = rows.get(rowIndex);
			switch (dbp.type) {
			case DrawBoxParam.DOUBLE: // real value
				res = dbp.getValue();
				break;
			case DrawBoxParam.INTEGER: // integer value
				// Integer parameters are kept as doubles and rounded for display, for example 2.6
				// shows as 3.
				res = Math.round(dbp.getValue());
				break;
			case DrawBoxParam.LIST: // value chosen from a list
				// List parameters show the name of the entry at the selected index.
				res = dbp.listValues.elementAt(dbp.index).name;
				break;
			}
			break;
		}
		return res;
	}

	/**
	 * set list of pais name/value of parameters for model
	 * 
	 * @param v
	 *            list of pais name/value
	 */
	public void setParamData(Vector<DrawBoxParam> v) {
		// The given vector is kept, not copied, so edits in the table change the caller's list.
		this.rows = v;
		fireTableDataChanged();
	}
}
