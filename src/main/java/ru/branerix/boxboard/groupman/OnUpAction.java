/*
 * On release, recomputes the released piece's ratio to the one before it, ends the drag and tells
 * ModelPlacer.
 */
package ru.branerix.boxboard.groupman;

import org.w3c.dom.Element;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.svg.SVGLocatable;

/*
 * Called when the pointer is released
 */
public class OnUpAction implements EventListener {
	GroupManager gm=null;
	
	public OnUpAction(GroupManager gm)
	{
		super();
		this.gm=gm;
	}
	
	public void handleEvent(Event evt ) {
		SVGLocatable thisNode= (SVGLocatable) ((Element) evt.getTarget()).getParentNode(); // top element
		int id=-1;
		try {
			// A missing bpID gives -1.
			id=Integer.valueOf(((Element) thisNode).getAttribute("bpID"));
		} catch (NumberFormatException e) {
			id=-1;
		}
		// An unknown id gives index -1, and correctCoeff then changes nothing.
		gm.correctCoeff(gm.getBlockPartIndexByID(id));
		gm.drag=gm.DRAG_UP;
		
		gm.mp.setPrePlaceInfo();
	}
}
