/*
 * Provides a two-column tree-table model over a tree of VarItem nodes. Column 0 shows each node's
 * caption and column 1 its value, and only column 1 can be edited. The structure queries delegate
 * to the nodes' TreeNode methods. Edited text is parsed according to the item's type before it is
 * stored.
 */
package ru.branerix.boxboard;

import java.util.ArrayList;

import javax.swing.tree.TreeNode;

import org.jdesktop.swingx.treetable.AbstractTreeTableModel;

public class VarInfoTableModel extends AbstractTreeTableModel {
	ArrayList<String> names = new ArrayList<String>();
	
	public VarInfoTableModel(TreeNode root) {
		super(root);
		
		names.add("Параметр");
		names.add("Значение");
	}
	
	/**
	 * Column 0 gives the caption, column 1 the value.
	 */
	public Object getValueAt(Object node, int column) {
		if (column == 0) return ((VarItem) node).caption;
		return((VarItem) node).getValue();
	}
	
	public Object getChild(Object parent, int index) {
		return ((TreeNode) parent).getChildAt(index);
	}
	
	public int getChildCount(Object parent) {
		return ((TreeNode) parent).getChildCount();
	}
	
	public int getIndexOfChild(Object parent, Object child) {
		return ((TreeNode) parent).getIndex((TreeNode) child);
	}
	
	public void setValueAt(Object val, Object vi, int column) {
		switch (((VarItem) vi).type) {
			// For INT and FLOAT the text is parsed, so text that is not a number throws
			// NumberFormatException; NODE and LIST items have no case and stay unchanged.
			case VarItem.INT:
				((VarItem) vi).setValue(Integer.valueOf((String) val));
				break;
			case VarItem.FLOAT:
				((VarItem) vi).setValue(Double.valueOf((String) val));
				break;
			case VarItem.STRING:
				((VarItem) vi).setValue((String) val);
				break;
		}
	}
	
	public int getColumnCount() {
		return names.size();
	}
	
	public boolean isCellEditable(Object node, int column) {
		if (column == 1) {
			return true;
		}		
		return false;
	}
	
	public String getColumnName(int column) {
		return names.get(column);
	}
	
	public Class getColumnClass(int column) {
		// Reporting column 1 as String makes the editor pass strings, which matches the casts in
		// setValueAt.
		return column == 0 ? super.getColumnClass(column) : column == 1 ? String.class : Number.class;
	}
}
