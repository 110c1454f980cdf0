/*
 * A tree node that holds one typed value, where type decides which field getValue returns. A LIST
 * item keeps no value of its own and forwards reads and writes to the child at selectedChild.
 * Children are attached through add, which also sets their parent link. findValueByAlias walks the
 * tree depth-first, checking each node before its children.
 */
package ru.branerix.boxboard;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.TreeNode;

public class VarItem implements TreeNode {
	static final int NODE = 0;
	static final int INT = 1;
	static final int FLOAT = 2;
	static final int LIST = 3;
	static final int STRING = 4;

	public int type = NODE;
	/**
	 * Starts at 0 and is not changed by the code here, so a LIST item always forwards to its first
	 * child.
	 */
	private int selectedChild = 0;
	private int valInt = 0;
	private double valFloat = 0;
	private String valString = "";
	public String caption = "";
	
	public String alias = "";
	
	public VarItem parent = null;
	private Vector<VarItem> childs = new Vector<VarItem>();
	
	public VarItem(String caption, String alias, int type) {
		this.caption = caption;
		this.type = type;
		
		this.alias = alias;
	}
	
	public VarItem(String caption, String alias, int type, int val) {
		this(caption, alias, type);
		
		setValue(val);
	}
	
	public VarItem(String caption, String alias, int type, double val) {
		this(caption, alias, type);
		
		setValue(val);
	}
	
	public VarItem(String caption, String alias, int type, String val) {
		this(caption, alias, type);
		
		setValue(val);
	}
	
	/**
	 * Returns the new child's index, which equals the number of children before the call.
	 */
	public int add(VarItem vi) {
		childs.add(vi);
		vi.parent = this;
		
		return childs.size() - 1;
	}
	
	/**
	 * Returns the value of the first match in pre-order, or null if no node matches. A matching
	 * NODE yields "" rather than null, so the search stops there.
	 */
	public Object findValueByAlias(String alias) {
		Object res = null;
		
		if (this.alias.compareTo(alias) == 0) {
			res = getValue();
		} else {
			Iterator<VarItem> iterator = childs.iterator();
			while (iterator.hasNext()) {
				VarItem vi = iterator.next();
				res = vi.findValueByAlias(alias);
				
				if (res != null) {
					break;
				}
			}
		}
		
		return res;
	}
	
	public Object getValue() {
		Object res = null;
		
		switch (type) {
			case NODE:
				res = "";
				break;
			
			case INT:
				res = valInt;
				break;
				
			case FLOAT:
				res = valFloat;
				break;
				
			case LIST:
				// A LIST item must have at least one child, because elementAt throws on an empty
				// vector.
				res = childs.elementAt(selectedChild).getValue();
				break;
				
			case STRING:
				res = valString;
				break;
		}
		
		return res;
	}
	
	public void setValue(int val) {
		// Writes go to the selected child, so the LIST item's own value fields are never used.
		if (type == LIST) {
			childs.elementAt(selectedChild).setValue(val);
		} else {
			valInt = val;
		}
	}
	
	public void setValue(double val) {
		if (type == LIST) {
			childs.elementAt(selectedChild).setValue(val);
		} else {
			valFloat = val;				
		}
	}

	public void setValue(String val) {
		if (type == LIST) {
			childs.elementAt(selectedChild).setValue(val);
		} else {
			valString = val;				
		}
	}

	public Enumeration children() {
		return childs == null ? null : childs.elements();
	}

	public boolean getAllowsChildren() {
		return true;
	}

	public TreeNode getChildAt(int childIndex) {
		return childs == null ? null : childs.elementAt(childIndex);
	}

	public int getChildCount() {
		return childs == null ? 0 : childs.size();
	}

	public int getIndex(TreeNode node) {
		return childs == null ? 0 : childs.indexOf(node);
	}

	public TreeNode getParent() {
		return parent;
	}

	public boolean isLeaf() {
		if (childs.size() == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	public String toString() {
		return caption;
	}

}
