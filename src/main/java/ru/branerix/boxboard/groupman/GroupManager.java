/*
 * Keeps the ordered list of pieces that make up a model block and mirrors each one as an SVG group
 * in the document. addMoveGroups must run first to create the layers, and a template must be set
 * with setBlockPart or changeBlockPart before addEtalon, which copies the template's paths and
 * sizes the piece from its box. The mouse listeners drive selection, moving and rotation. Every
 * position change goes through setTransform, which clamps the piece to the page size from
 * ModelPlacer and rewrites its transform attribute. Per-piece xc/yc ratios let changeBlockPart
 * re-lay the block when the template size changes.
 */
package ru.branerix.boxboard.groupman;

import java.util.Vector;

import org.apache.batik.dom.svg.SVGOMPoint;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.svg.SVGElement;
import org.w3c.dom.svg.SVGLocatable;
import org.w3c.dom.svg.SVGPathElement;
import org.w3c.dom.svg.SVGRect;

import ru.branerix.boxboard.ModelPlacer;
import ru.branerix.navy.util.SVGTools;

/**
 * Класс управления модельным блоком
 *
 */
public class GroupManager {

	
	final public int DRAG_UP=0;
	final public int DRAG_DOWN=1;
	/**
	 * Set to DRAG_DOWN on mouse press and DRAG_UP on release; starts at 0, which equals DRAG_UP.
	 * The move listener drags only while it is DRAG_DOWN.
	 */
	public int drag;
	protected Element selectedItem;
	/**
	 * Press point in the pressed piece's local coordinates, set by OnDownAction and read by
	 * OnMoveAction.
	 */
	public SVGOMPoint initialDragPoint;
	
	/**
	 * вектор XY-координат заготовок на поле
	 */
	Vector<BlockPart> modelBlock=new Vector<BlockPart>();
	/**
	 * Template element whose path children are copied into each piece group.
	 */
	Element blockPart=null;
	SVGRect rectBlockPart=null;
	/**
	 * Length of one piece; getModelLength multiplies it by the piece count.
	 */
	double blockPartLength=0;
	ModelPlacer mp=null;
	
	/**
	 * Index into modelBlock of the selected piece, -1 when none.
	 */
	int selected=-1;
	
	/**
	 * The selected piece is moved into moveGroup and the others sit in stillGroup. moveGroup is
	 * appended later, so the selected piece is drawn above the rest.
	 */
	Element moveGroup=null;
	Element stillGroup=null;

	public GroupManager(ModelPlacer mp) {
		super();
		this.mp=mp;
	}
	
	/**
	 * Добавляет моделей кусочек в заданную позицию на экране
	 * @param doc
	 * @param x - X-позиция
	 * @param y - Y-позиция
	 * @param angle - угол 0 -360
	 */
	public Element addEtalon(Document doc,double x, double y, double angle) 
	{
		// The id argument is replaced by a fresh one, because this overload adds the piece to the
		// list.
		return addEtalon(doc,x,y,angle,true,-2);
	}
	/**
	 * With addToModelBlock false no BlockPart is made and the given bpid is written instead, which
	 * is how changeBlockPart rebuilds a piece under its old id.
	 */
	public Element addEtalon(Document doc,double x, double y, double angle, boolean addToModelBlock, int bpid) {
		Element svgRoot= doc.getDocumentElement();
		String svgNS="http://www.w3.org/2000/svg";
		
		Element g=doc.createElementNS(svgNS, "g");
		String r="";
		if (angle!=0) { r="rotate("+Double.valueOf(angle).toString()+")";	}
		// если кусочек блока
		if (addToModelBlock) {
			// Needs rectBlockPart, so a template must have been set first.
			BlockPart bp=new BlockPart(g,x,y,rectBlockPart.getWidth(),rectBlockPart.getHeight(),getNewBlockID());
			bp.angle=angle;
			bpid=bp.id;
			addToModelList(bp);
		}
		g.setAttributeNS(null,"bpID",Integer.valueOf(bpid).toString());
		
		// The rotate comes before the translate in the attribute, so the translation is rotated
		// along with the content.
		g.setAttributeNS(null, "transform", r+"translate("+x+","+y+")");
		registerMoveListeners(g);
		stillGroup.appendChild(g);
		// The outline rect is appended before any path, so setSelected finds it as the first rect
		// in the group.
		addMover(doc,g);
		
		NodeList nl=blockPart.getElementsByTagName("path");
		for(int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i) instanceof SVGElement) {
				SVGPathElement els=(SVGPathElement) nl.item(i);
				Element elt=doc.createElementNS(svgNS, "path");
				SVGTools.copyAttr(els,elt);
				g.appendChild(elt);
			}
		}
		return g;
	}
	/**
	 * The ratio is computed at once against the previous piece; the first piece keeps 0 ratios.
	 */
	private void addToModelList(BlockPart bp)
	{
		modelBlock.add(bp);
		correctCoeff(modelBlock.size()-1);
	}
	/**
	 * Must run before addEtalon, which appends every new piece to stillGroup.
	 */
	public void addMoveGroups(Document doc)
	{
		Element svgRoot= doc.getDocumentElement();
		String svgNS="http://www.w3.org/2000/svg";
		
		moveGroup=doc.createElementNS(svgNS, "g");
		stillGroup=doc.createElementNS(svgNS, "g");
		svgRoot.appendChild(stillGroup);
		svgRoot.appendChild(moveGroup);
	}
	private void addMover(Document doc,Element el)
	{
		Element rect=SVGTools.createRect(doc,rectBlockPart.getX(),rectBlockPart.getY(),rectBlockPart.getWidth(),rectBlockPart.getHeight(),"none","blue",	1.0,0,"display:none");
    	rect.setAttributeNS(null, "nosave", "true");
    	el.appendChild(rect);
    	rect=SVGTools.createRect(doc,rectBlockPart.getX(),rectBlockPart.getY(),rectBlockPart.getWidth(),rectBlockPart.getHeight(),"blue","none",	0,0,"display:none");
    	rect.setAttributeNS(null, "nosave", "true");
    	el.appendChild(rect);
    	el.appendChild(createRotateCorner(doc));
	}
	/**
	 * getRotateCorner and the mouse listeners find this group by the id "rotateCorner".
	 */
	private Element createRotateCorner(Document doc)
	{
		Element g=SVGTools.createGroup(doc,"rotateCorner","display: none;");
		g.setAttributeNS(null, "nosave", "true");
		// Same position as the angle 0 case of setRotateCornerTransform.
		g.setAttributeNS(null, "transform","translate(40,29) scale(3)");
		Element rect=SVGTools.createRect(doc,0,.053,23.49,19.949,"#ffffff","#ffffff",1.0,0,"");
		g.appendChild(rect);
		Element arrow=SVGTools.createPath(doc, "M6.197,19.607H0.5V3.964h10.63l0.008-3.121L22.229,6.93l-11.101,5.982 l0.009-2.977H6.197V19.607z","#1D59A6","#F6F6F5",1.0,255,"");
    	arrow.setAttributeNS(null, "nosave", "true");
    	g.appendChild(arrow);
		return g;
	}
	/**
	 * Moves the corner by piece angle and adds the opposite rotation, so its orientation on screen
	 * stays fixed. Example: angle 180, width 100, height 40 gives translate(160.0,111.0) scale(3)
	 * rotate(-180). Other angles keep 40,29 unrotated.
	 */
	public void setRotateCornerTransform(Element el,BlockPart bp)
	{
		String trans="";
		String rotate="";
		double x=40,y=29;
		Rect rTransformed=bp.getTransformedRect();
		SVGRect r=((SVGLocatable) el).getBBox();
		if (bp.angle==90)
		{
			x=29;
			y=60+bp.height;
			rotate=" rotate(-90)";
		}
		if (bp.angle==180)
		{
			x=60+bp.width;
			y=71+bp.height;
			rotate=" rotate(-180)";
		}
		if (bp.angle==270)
		{
			x=72+bp.width;
			y=40;
			rotate=" rotate(-270)";
		}
		trans=x+","+y;
		el.setAttributeNS(null, "transform", "translate("+trans+") scale(3)"+rotate);
	}
	
	/**
	 * Index 0 has no previous piece and -1 means not found; both leave the ratios as they are.
	 * Example: x 50 with previous width 200 gives xc 0.25.
	 */
	public void correctCoeff(int index) {
		if (index>0) 
		{
			BlockPart bp=modelBlock.elementAt(index);
			BlockPart bpPrev=modelBlock.elementAt(index-1);
			bp.xc=bp.x/bpPrev.width;
			bp.yc=bp.y/bpPrev.height;
		}
	}
	/**
	 * Rebuilds every piece for a new blank. Positions after the first are rescaled through xc/yc,
	 * and the angle is kept but the element is recreated unrotated until setTransform and
	 * setRotateCornerTransform run.
	 */
	public void changeBlockPart(Document doc,Element model, double length){
		// Selection is cleared because every piece element is rebuilt below.
		selected=-1;
		if (blockPart!=null) SVGTools.removeElement(this.blockPart);
		this.blockPart = model;
		this.blockPartLength=length;
		SVGRect rect=((SVGLocatable) model).getBBox();
		rectBlockPart=rect;
		for (int i=0;i<modelBlock.size();i++) {
			BlockPart bp=modelBlock.elementAt(i);
			SVGTools.removeElement(bp.el);
			
			bp.width=rect.getWidth();
			bp.height=rect.getHeight();
			if (i>0) 
			{
				BlockPart bpPrev=modelBlock.elementAt(i-1);
				// Example: xc 0.25 and a new template width 160 give x 40.
				bp.x=bp.xc*rect.getWidth();
				bp.y=bp.yc*rect.getHeight();
			}
			bp.el=addEtalon(doc,bp.x,bp.y,0,false,bp.id);
			setTransform(bp);
			setRotateCornerTransform(getRotateCorner(bp.el),bp);
		}
	}
	public void clear()
	{
		for (BlockPart bp:modelBlock) {
				SVGTools.removeElement(bp.el);
		}		
		modelBlock.removeAllElements();
	}
	public void deleteSelected() {
		if (selected<0) return;
		BlockPart bp=modelBlock.elementAt(selected);
		SVGTools.removeElement(bp.el);
		modelBlock.remove(selected);
		selected=-1;
	}
	
	/**
	 * Returns null when no piece has the id.
	 */
	public BlockPart getBlockPartByID(int id) {
		BlockPart res=null;
		int index=getBlockPartIndexByID(id);
		if (index>-1)
			res=getBlockPartByIndex(index);
		return res;
	}
	public BlockPart getBlockPartByIndex(int index) {
		return modelBlock.elementAt(index);
	}
	/**
	 * Linear search returning the first match, or -1.
	 */
	public int getBlockPartIndexByID(int id) {
		int res=-1;
		for (int i=0;i<modelBlock.size();i++)
			if (modelBlock.elementAt(i).id==id) {
				res=i;
				break;
			}
		return res;
	}
	/**
	 * Builds a copy with one group per piece carrying that piece's transform attribute. Only paths
	 * are copied, and any marked nosave="true" are left out, so the corner arrow stays out of the
	 * result. The copy is appended to the root and also returned.
	 */
	public Element getCombinedModel(Document doc) {
		Element svgRoot= doc.getDocumentElement();
		String svgNS="http://www.w3.org/2000/svg";
		
		Element g=doc.createElementNS(svgNS, "g");
		Element g1=doc.createElementNS(svgNS, "g");
		g.appendChild(g1);
		for (BlockPart bp:modelBlock) {
			// добавляем трансформированную группу
			Element g2=doc.createElementNS(svgNS, "g");
			g2.setAttributeNS(null,"transform",bp.el.getAttribute("transform"));
			g1.appendChild(g2);
			// добавляем члены группы
			NodeList nl=bp.el.getElementsByTagName("path");
			for(int i = 0; i < nl.getLength(); i++) {
				// если это узел и у него не установлен признак не сохранять
				if ((nl.item(i) instanceof SVGElement) &&
						(((Element) nl.item(i)).getAttributeNS(null, "nosave").compareTo("true")!=0)) {
					Element els=(Element) nl.item(i);
					Element elt=doc.createElementNS(svgNS, "path");
					SVGTools.copyAttr(els,elt);
					g2.appendChild(elt);
				}
			}
		}
		svgRoot.appendChild(g);
		return g;
	}
	/**
	 * Example: 3 pieces of length 120 give 360.
	 */
	public double getModelLength()
	{
		return this.blockPartLength*modelBlock.size();
	}
	/**
	 * One more than the highest id in use, 0 for an empty list. Example: ids 0 and 2 give 3.
	 */
	private int getNewBlockID() {
		int res=-1;
		for (BlockPart bp:modelBlock) {
			res=(bp.id>res)?bp.id:res;
		}
		return ++res;
	}
	public int getSize() {
		return modelBlock.size();
	}
	/**
	 * dx and dy arrive in the rotated piece's local coordinates and are turned back into x and y
	 * by angle. Example: at 90, dx 10 and dy 0 add 10 to y.
	 */
	public void moveSelected(double dx, double dy)
	{
		if (selected <0 ) return;
		// смещение пересчитывается с учетом угла поворота заготовки
		BlockPart bp=modelBlock.elementAt(selected);
		if (bp.angle==0){bp.x+=dx;bp.y+=dy;}
		if (bp.angle==90){bp.x-=dy;bp.y+=dx;}
		if (bp.angle==180){bp.x-=dx;bp.y-=dy;}
		if (bp.angle==270){bp.x+=dy;bp.y-=dx;}
		setTransform(bp);
	}
	/**
	 * Adds the offset to x and y with no angle mapping.
	 */
	public void directMoveSelected(double dx, double dy) {
		if (selected <0 ) return;
		BlockPart bp=modelBlock.elementAt(selected);
		
		bp.x+=dx;bp.y+=dy;
		setTransform(bp);
	}
	/**
	 * Registered for the bubbling phase, so presses on the group's child shapes reach these
	 * listeners.
	 */
	public void registerMoveListeners(Element elt) {
		EventTarget t = (EventTarget)(elt);
		t.addEventListener("mousedown", new OnDownAction(this), false);
		t.addEventListener("mousemove", new OnMoveAction(this), false);
		t.addEventListener("mouseup", new OnUpAction(this), false);
	}
	/**
	 * Unlike changeBlockPart, removes all pieces instead of rebuilding them.
	 */
	public void setBlockPart(Element model,double length){
		selected=-1;
		if (blockPart!=null) SVGTools.removeElement(this.blockPart);
		this.clear();
		this.blockPart = model;
		this.blockPartLength=length;
		SVGRect rect=((SVGLocatable) model).getBBox();
		rectBlockPart=rect;
	}
	/**
	 * Searches the descendant groups for id "rotateCorner"; returns null if none is found.
	 */
	private Element getRotateCorner(Element el)
	{
		NodeList nl=el.getElementsByTagName("g");
		Element rc=null;
		for (int i=0;i<nl.getLength();i++)
		{
			Element e=(Element) nl.item(i);
			if (e.getAttribute("id").compareTo("rotateCorner")==0)
			{
				rc=e;
				break;
			}
		}
		return rc;
	}
	private void rcSetVisible(Element el, boolean visible)
	{
		Element rc=getRotateCorner(el);
		if (rc!=null)
			rc.setAttributeNS(null, "style", visible?"display:inline;":"display:none;");
	}
	/**
	 * First restores the old selection: hides its outline and corner and moves it back to
	 * stillGroup.
	 */
	public void setSelected(Element el) {
		if (selected>-1) 
    	{
			Element oldSel=modelBlock.elementAt(selected).el;
    		Element el1=(Element) oldSel.getElementsByTagName("rect").item(0);
    		el1.setAttributeNS(null,"style","fill:none; stroke:#ffcc00; stroke-width:2; display:none;");
    		rcSetVisible(oldSel,false);
    		moveGroup.removeChild(oldSel);
    		stillGroup.appendChild(oldSel);
    	}
		// An element not in the list leaves nothing selected.
		selected=-1;
		for (int i=0;i<modelBlock.size();i++)
			if (modelBlock.elementAt(i).el==el) {
				selected=i;
				break;
			}
		if (selected>-1) 
		{
			Element sel=modelBlock.elementAt(selected).el;
			Element el1=(Element) sel.getElementsByTagName("rect").item(0);
			el1.setAttributeNS(null,"style","fill:none; stroke:#72B649; stroke-width:2; stroke-dasharray:8; display:inline;");
    		rcSetVisible(sel,true);
    		stillGroup.removeChild(sel);
    		moveGroup.appendChild(sel);
		}
	}
	public void setSelectedAngle(double angle) {
		if (selected>-1) 
		{
			BlockPart bp=modelBlock.elementAt(selected);
			bp.angle=angle;
			setTransform(bp);
			Element rc=getRotateCorner(bp.el);
			if (rc!=null)
				setRotateCornerTransform(rc,bp);
		}
	}
	/**
	 * Width and height first hold the largest right and bottom edges and are turned into sizes at
	 * the end. Example: rects (10,20,100,40) and (50,5,100,40) give x 10, y 5, width 140, height
	 * 55. An empty list gives x and y of 1000000.
	 */
	public Rect getBlockRect()
	{
		Rect res = new Rect(1000000,1000000,0,0);
		for (BlockPart bp:modelBlock) {
			Rect r=bp.getTransformedRect();
			res.x=res.x>r.x?r.x:res.x;
			res.y=res.y>r.y?r.y:res.y;
			res.width=res.width<(r.x+r.width)?(r.x+r.width):res.width;
			res.height=res.height<(r.y+r.height)?(r.y+r.height):res.height;
		}	
		res.width-=res.x;
		res.height-=res.y;
		return res;
	}
	/**
	 * Clamps the piece to the page before writing its transform.
	 */
	public void setTransform(BlockPart bp) {
		bp.correctPlacement(mp.getPageWidth(),mp.getPageHeight());
		SVGLocatable svgLoc=(SVGLocatable) bp.el;
		SVGRect rect=svgLoc.getBBox();
    	double xc=45f+ rect.getWidth()/2;
    	double yc=40f+ rect.getHeight()/2;
    	String r="";
    	
		// The rotation follows the translate, so its centre is in the piece's own coordinates.
		// Example: a 100 by 40 box at 90 gives rotate(90.0,95.0,60.0).
		if (bp.angle!=0) { r=" rotate("+Double.valueOf(bp.angle).toString()+","+xc+","+yc+") ";	}
		bp.el.setAttributeNS(null, "transform", "translate("+bp.x+","+bp.y+")"+r);
	}
	/**
	 * Draws an unfilled rect outline of r straight under the root of the canvas document.
	 */
	public void addTransRect(Rect r)
	{
		Document doc=mp.canvas.getSVGDocument();
		Element svgRoot= doc.getDocumentElement();
		String svgNS="http://www.w3.org/2000/svg";
		Element line=doc.createElementNS(svgNS,"rect");
 		line.setAttributeNS(null,"fill","none");
 		line.setAttributeNS(null,"stroke","#ff0080");
 		line.setAttributeNS(null,"stroke-width","0.1");
 		line.setAttributeNS(null,"x",Double.valueOf(r.x).toString());
 		line.setAttributeNS(null,"y",Double.valueOf(r.y).toString());
 		line.setAttributeNS(null,"width",Double.valueOf(r.width).toString());
 		line.setAttributeNS(null,"height",Double.valueOf(r.height).toString());
 		svgRoot.appendChild(line);
	}
}
