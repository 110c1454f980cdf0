/*
 * Handles a mouse press on a piece group. Reads the piece id from the parent of the target, sets
 * the drag state and stores the press point in that parent's local coordinates. Then it selects
 * the piece and passes it to ModelPlacer. A press on the rotate corner instead turns that piece a
 * quarter turn.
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
 * Called when the pointer is pressed
 */
public class OnDownAction implements EventListener {
	GroupManager gm=null;
	public OnDownAction(GroupManager gm)
	{
		super();
		this.gm=gm;
	}
	public void handleEvent(Event evt) {

		// The target is a shape inside the piece group or inside its rotate corner, so the parent
		// is either the piece group or the corner group.
		SVGLocatable thisNode= (SVGLocatable) ((Element) evt.getTarget()).getParentNode(); // top element
		int id=-1;
		try {
			// getAttribute returns an empty string when bpID is absent, as on the corner group;
			// that fails to parse and gives -1.
			id=Integer.valueOf(((Element) thisNode).getAttribute("bpID"));
		} catch (NumberFormatException e) {
			id=-1;
		}
		gm.drag=gm.DRAG_DOWN;

		SVGOMPoint pt;
		DOMMouseEvent elEvt=(DOMMouseEvent) evt;
		    int nowToX=elEvt.getClientX();
		        int nowToY=elEvt.getClientY();
		        pt=new SVGOMPoint(nowToX,nowToY);
		        // Inverting the screen matrix maps client pixels into the parent's local user
		        // space.
		        SVGMatrix mat=thisNode.getScreenCTM();
		        mat=mat.inverse();
		        gm.initialDragPoint= (SVGOMPoint) pt.matrixTransform(mat);
		        thisNode.getBBox();
		        if (id>-1) {
		        	gm.setSelected((Element) thisNode);
		        	gm.mp.setBlockPartInfo(gm.getBlockPartByID(id));
		        }
		        Element el=(Element) thisNode;
		        String name=el.getAttribute("id");
		        if (name.compareTo("rotateCorner")==0)
		        {
		        	// For the corner, the bpID is read from the corner's parent, the piece group.
		        	id=Integer.valueOf(((Element)el.getParentNode()).getAttribute("bpID"));
		        	BlockPart bp=gm.getBlockPartByID(id);
		        	if (bp!=null)
		        	{
		        		// Steps 0, 90, 180, 270 and back to 0.
		        		bp.angle=bp.angle==270?0:bp.angle+90;
		        		gm.setTransform(bp);
		        		gm.setRotateCornerTransform(el, bp);
		        		gm.mp.setBlockPartInfo(bp);
		        	}
		        }
	}
}
