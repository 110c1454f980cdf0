/*
 * Moves the selected piece while the button is held, working out the offset from the press point
 * in OnDownAction. Presses that began on the rotate corner do not drag. Both points are in the
 * piece's local coordinates, which follow the piece as it moves. So each event moves it by the
 * pointer's current distance from where the press landed on the piece.
 */
package ru.branerix.boxboard.groupman;

import org.apache.batik.dom.events.DOMMouseEvent;
import org.apache.batik.dom.svg.SVGOMPoint;
import org.w3c.dom.Element;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.svg.SVGLocatable;
import org.w3c.dom.svg.SVGMatrix;

/*
 * Called when the pointer moves over the object
 */
public class OnMoveAction implements EventListener {
	
	GroupManager gm=null;
	public OnMoveAction(GroupManager gm)
	{
		super();
		this.gm=gm;
	}
	
	public void handleEvent(Event evt) {
		// The drag state lives in GroupManager, so it is shared by the listeners of every piece.
		if (gm.drag==gm.DRAG_DOWN) {
		
			SVGLocatable thisNode= (SVGLocatable) ((Element) evt.getTarget()).getParentNode();
				Element el=(Element) thisNode;
		        String name=el.getAttribute("id");
		        // Corner presses only rotate, in OnDownAction.
		        if (name.compareTo("rotateCorner")!=0)
		        {
					SVGOMPoint pt;
	                DOMMouseEvent elEvt=(DOMMouseEvent) evt;
	                int nowToX=elEvt.getClientX();
	                int nowToY=elEvt.getClientY();
	                pt=new SVGOMPoint(nowToX,nowToY);
	                // Uses the target's own screen matrix to get the pointer in local coordinates.
	                SVGMatrix mat=((SVGLocatable) evt.getTarget()).getScreenCTM();
	                mat=mat.inverse();
	                SVGOMPoint dragpt=(SVGOMPoint) pt.matrixTransform(mat);
	        //				         Move the target
	                float dx = dragpt.getX()- gm.initialDragPoint.getX();     //how much we moved
	                float dy = dragpt.getY()- gm.initialDragPoint.getY();
	                // Does nothing when no piece is selected.
	                gm.moveSelected(dx,dy);
		        }
		}
	}
}
