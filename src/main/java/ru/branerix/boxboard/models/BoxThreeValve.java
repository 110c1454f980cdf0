/*
 * Draws a flat box layout as an SVG document from five numeric parameters. The constructor
 * registers the parameters with their defaults, and draw() reads them back by position. draw()
 * sets the sheet size and puts a new Batik SVG document in the inherited doc field. It then
 * appends the outline as a fixed sequence of inherited helper calls: solid lines and cubic curves
 * in clBlue, plus dashed lines in clRed or clGreen. Every coordinate is a sum of multiples of
 * width, height, depth, board thickness and hole length, so the whole layout scales with them.
 * getParams hands out the same vector that draw() reads.
 */
package ru.branerix.boxboard.models;

import java.util.Vector;

import org.apache.batik.dom.svg.SVGDOMImplementation;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Element;

/**
 * Only the parameter list and draw() belong to this layout. name, parameters, doc, width, height,
 * clBlue, translate, setWidth, setHeight and the drawLine, drawDashedLine and drawCurveC helpers
 * are not declared here, so they are inherited.
 */
public class BoxThreeValve extends DrawBox {
	
	/**
	 * Used by exactly two dashed lines: the vertical at x = boxDepth-cardboard+boxWidth and the
	 * horizontal at y = 4*cardboard+2*boxDepth+boxHeight. Being static and not final, one mutable
	 * value is shared by every instance.
	 */
	static String clGreen = "#00ff00";
	/**
	 * Colour of every dashed line in draw() except the two green ones; solid segments and curves
	 * never use it.
	 */
	static String clRed = "#ff0000";
	
	/**
	 * Appends the five parameters in a fixed order, and draw() reads them by position 0 to 4.
	 * Inserting, removing or reordering an entry here shifts which value each local variable in
	 * draw() receives.
	 */
	public BoxThreeValve() {
		name	= "Трехклапанная";
		// Defaults in order are 100, 100, 40, 1.5 and 20; the worked numbers in draw() use them.
		parameters.add(new DrawBoxParam("Ширина", 100.0, parameters));
		parameters.add(new DrawBoxParam("Высота", 100.0, parameters));
		parameters.add(new DrawBoxParam("Глубина", 40.0, parameters));
		parameters.add(new DrawBoxParam("Картон", 1.5, parameters));
		parameters.add(new DrawBoxParam("Длина отверстия", 20, parameters));
	}
	
	/**
	 * Rebuilds the whole drawing from the current parameter values on every call. Every helper
	 * call receives doc, so the document must exist before the first helper runs. Worked numbers
	 * below use the defaults W = 100, H = 100, D = 40, c = 1.5 and h = 20 for width, height,
	 * depth, board thickness and hole length. "Smaller y" is used instead of direction words,
	 * since the helpers decide how y is shown.
	 */
	@Override
	public void draw() {
		// Height is read from index 1 before width from index 0. The order of these reads does not
		// matter; each index just has to match the constructor's order.
		double boxHeight		= parameters.elementAt(1).getValue();
		double boxWidth			= parameters.elementAt(0).getValue();
		double boxDepth			= parameters.elementAt(2).getValue();
		double cardboard		= parameters.elementAt(3).getValue();
		// The hole length is added in the constructor as the literal 20, not 20.0, unlike the
		// other parameters; getValue gives a double all the same.
		double holeLength		= parameters.elementAt(4).getValue();
		
		// The sheet spans three depths and two widths: 3*40+2*100 = 320 before translate, with the
		// defaults. The largest x drawn below is 3D+2W-c = 318.5, so the outline fits inside that
		// sum.
		setWidth(translate(3 * boxDepth + 2 * boxWidth));
		// Allows four depths, the box height and ten board thicknesses: 160+100+15 = 275 with the
		// defaults. The largest y drawn, the tab tips at 8c+4D+H, is 272.
		setHeight(translate(4 * boxDepth + boxHeight + 10 * cardboard));
		
		// Batik's SVG DOM implementation with the SVG namespace and root name "svg" makes the
		// document root an svg element.
		DOMImplementation impl = SVGDOMImplementation.getDOMImplementation();
		String svgNS = "http://www.w3.org/2000/svg";
		// Assigning doc here drops any document built by an earlier draw() call, so elements never
		// accumulate across calls.
		doc = impl.createDocument(svgNS, "svg", null);
	
		Element svgRoot = doc.getDocumentElement();
		// The root's size attributes come from the inherited width and height fields, read after
		// the setWidth and setHeight calls above, and are written with Double.toString.
		svgRoot.setAttributeNS(null, "width", Double.toString(width));
		svgRoot.setAttributeNS(null, "height", Double.toString(height));
		
		// color is never reassigned, so every solid segment and curve in this method is clBlue.
		// Dashed lines take clRed or clGreen directly.
		String color = clBlue;
		// Left strip, x from 0 to about D. Its edge at x = 0 runs from y = 5c+2D+c/2 to
		// 7c+2D+c/2+(H-3c), which is 88.25 to 186.75 with the defaults.
		drawLine(doc, 0,5*cardboard+2*boxDepth+cardboard/2,0,7*cardboard+2*boxDepth+cardboard/2+(boxHeight-3*cardboard),color);
		// Three red dashed lines bound the strip body: y = 88.25 from x = 0 to D-2c = 37; x = D-c
		// = 38.5 from 89.75 to 185.25; and y = 186.75. The last argument, 12, is the same for
		// every dashed line in this method.
		drawDashedLine(doc, 0,5*cardboard+2*boxDepth+cardboard/2,boxDepth-2*cardboard,5*cardboard+2*boxDepth+cardboard/2,clRed,12);
		drawDashedLine(doc, boxDepth-cardboard,6*cardboard+2*boxDepth+cardboard/2,boxDepth-cardboard,6*cardboard+2*boxDepth+cardboard/2+(boxHeight-3*cardboard),clRed,12);
		drawDashedLine(doc, 0,7*cardboard+2*boxDepth+cardboard/2+(boxHeight-3*cardboard),boxDepth-2*cardboard,7*cardboard+2*boxDepth+cardboard/2+(boxHeight-3*cardboard),clRed,12);
		// Short verticals at x = D-2c = 37 link the body to its two flaps. The first runs from
		// 66.65 (51.25 plus two fifths of D-c = 15.4) to 88.25. The second runs from 186.75 to
		// 210.92 (185.25 plus two thirds of D-c).
		drawLine(doc, boxDepth-2*cardboard,6*cardboard+2*boxDepth+cardboard/2-(boxDepth-cardboard)+(boxDepth-cardboard)/5*2,boxDepth-2*cardboard,5*cardboard+2*boxDepth+cardboard/2,color);
		drawLine(doc, boxDepth-2*cardboard,7*cardboard+2*boxDepth+cardboard/2+(boxHeight-3*cardboard),boxDepth-2*cardboard,6*cardboard+2*boxDepth+cardboard/2+boxHeight-3*cardboard+(boxDepth-cardboard)/3*2,color);

		// Curve control points are offsets along the chord from the start and end points
		double _x = 0;
		// The first flap curve runs from (0, 88.25) to (0.8*(D-c), 6c+2D+c/2-(D-c)) = (30.8,
		// 51.25), the flap's smallest y. _distx and _disty are start minus end. Subtracting k
		// times them from a start coordinate moves it the fraction k toward the end. Subtracting a
		// negative k from an end coordinate moves it back toward the start.
		double _y = 5*cardboard+2*boxDepth+cardboard/2;
		double _xe = (boxDepth-cardboard)*0.8;
		double _ye= 6*cardboard+2*boxDepth+cardboard/2-(boxDepth-cardboard);
		double _distx = _x- _xe;
		double _disty = _y- _ye;
		double _xc = _x-0.1428158555693825*_distx;
		double _yc = (5*cardboard+2*boxDepth+cardboard/2)-0.9963836342927223*_disty;
		// A factor of -0 leaves the second handle exactly on the end point, so this curve has no
		// end handle. Zero factors recur in several later curves with the same effect.
		double _xce = ((boxDepth-cardboard)*0.8)-(-0)*_distx;
		double _yce = (6*cardboard+2*boxDepth+cardboard/2-(boxDepth-cardboard))-(-0)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		// Each curve starts where the previous one ended. This one goes from (30.8, 51.25) to
		// (D-2c, 66.65) = (37, 66.65), meeting the short vertical at x = 37.
		_x = (boxDepth-cardboard)*0.8;
		_y= 6*cardboard+2*boxDepth+cardboard/2-(boxDepth-cardboard);
		_xe = boxDepth-2*cardboard;
		_ye= 6*cardboard+2*boxDepth+cardboard/2-(boxDepth-cardboard)+(boxDepth-cardboard)/5*2;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard)*0.8-0.9348881548362085*_distx;
		_yc = (6*cardboard+2*boxDepth+cardboard/2-(boxDepth-cardboard))-0.016495395190319794*_disty;
		_xce = (boxDepth-2*cardboard)-(-0.028291247850724326)*_distx;
		_yce = (6*cardboard+2*boxDepth+cardboard/2-(boxDepth-cardboard)+(boxDepth-cardboard)/5*2)-(-0.4663230366585939)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		// Rounds the corner from (37, 88.25) to (D-c, 89.75) = (38.5, 89.75), joining the flap
		// vertical to the smaller-y end of the dashed vertical.
		_x = boxDepth-2*cardboard;
		_y= 5*cardboard+2*boxDepth+cardboard/2;
		_xe = boxDepth-cardboard;
		_ye= 6*cardboard+2*boxDepth+cardboard/2;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = boxDepth-2*cardboard-(-0.0291457102773259)*_distx;
		_yc = (5*cardboard+2*boxDepth+cardboard/2)-0.9074259698230417*_disty;
		_xce = (boxDepth-cardboard)-(-0.48024748899360536)*_distx;
		_yce = (6*cardboard+2*boxDepth+cardboard/2)-0.05999601673679349*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		// Continues from (38.5, 89.75) to (D, 6c+2D) = (40, 89), where the first width column's
		// flap outline begins.
		_x = boxDepth-cardboard;
		_y= 6*cardboard+2*boxDepth+cardboard/2;
		_xe = boxDepth;
		_ye= 6*cardboard+2*boxDepth;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = boxDepth-cardboard-0.6601160312994655*_distx;
		_yc = (6*cardboard+2*boxDepth+cardboard/2)-0.14284991144037235*_disty;
		_xce = (boxDepth)-(-0.21293345347405485)*_distx;
		_yce = (6*cardboard+2*boxDepth)-(-0.7063963517281844)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		// The same two corner curves at the strip's larger-y end go from (37, 186.75) to (38.5,
		// 185.25), then to (40, 6c+2D+c+H-3c) = (40, 186). Here the first handle also sits on the
		// start point, because its factor is -0.
		_x = boxDepth-2*cardboard;
		_y= 7*cardboard+2*boxDepth+cardboard/2+(boxHeight-3*cardboard);
		_xe = boxDepth-cardboard;
		_ye= 6*cardboard+2*boxDepth+cardboard/2+(boxHeight-3*cardboard);
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = boxDepth-2*cardboard-(-0)*_distx;
		_yc = (7*cardboard+2*boxDepth+cardboard/2+(boxHeight-3*cardboard))-(-0)*_disty;
		_xce = (boxDepth-cardboard)-(-0.9194424793336675)*_distx;
		_yce = (6*cardboard+2*boxDepth+cardboard/2+(boxHeight-3*cardboard))-(-0.062961497584152)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		_x = boxDepth-cardboard;
		_y= 6*cardboard+2*boxDepth+cardboard/2+(boxHeight-3*cardboard);
		_xe = boxDepth;
		_ye= 6*cardboard+2*boxDepth+cardboard+(boxHeight-3*cardboard);
		_distx = _x- _xe;
		_disty = _y- _ye;
		
		_xc = boxDepth-cardboard-(-0)*_distx;
		_yc = (6*cardboard+2*boxDepth+cardboard/2+(boxHeight-3*cardboard))-(-0)*_disty;
		_xce = (boxDepth)-(-0.26964083336086636)*_distx;
		_yce = (6*cardboard+2*boxDepth+cardboard+(boxHeight-3*cardboard))-(-0.8831394271105615)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		
		// The second flap's first curve runs from (0, 4c+2D+H) = (0, 186) to (30.8, 185.25+(D-c))
		// = (30.8, 223.75), its largest y. The next curve returns to (37, 210.92), the end of the
		// second short vertical.
		_x = 0;
		_y= 4*cardboard+2*boxDepth+boxHeight;
		_xe = (boxDepth-cardboard)*0.8;
		_ye= 6*cardboard+2*boxDepth+cardboard/2+boxHeight-3*cardboard+(boxDepth-cardboard);
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = 0-0.05381014430540505*_distx;
		_yc = (4*cardboard+2*boxDepth+boxHeight)-0.5075841514245844*_disty;
		_xce = (boxDepth-cardboard)*0.8-(-0.5916410254127907)*_distx;
		_yce = 6*cardboard+2*boxDepth+cardboard/2+boxHeight-3*cardboard+(boxDepth-cardboard)-(-0.05488262740534093)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		_x = (boxDepth-cardboard)*0.8;
		_y= 6*cardboard+2*boxDepth+cardboard/2+boxHeight-3*cardboard+(boxDepth-cardboard);
		_xe = boxDepth-2*cardboard;
		_ye= 6*cardboard+2*boxDepth+cardboard/2+boxHeight-3*cardboard+(boxDepth-cardboard)/3*2;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard)*0.8-0.8158822546892208*_distx;
		_yc = (6*cardboard+2*boxDepth+cardboard/2+boxHeight-3*cardboard+(boxDepth-cardboard))-0.033571931540702545*_disty;
		_xce = (boxDepth-2*cardboard)-(-0.03395141942879242)*_distx;
		_yce = (6*cardboard+2*boxDepth+cardboard/2+boxHeight-3*cardboard+(boxDepth-cardboard)/3*2)-(-0.630547657860579)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
				
		// First width column, x from D-c = 38.5 to D-c+W = 138.5. This red dashed line runs along
		// y = 89.75 from 38.5 to 137.75.
		drawDashedLine(doc, boxDepth-cardboard, 6*cardboard+2*boxDepth+cardboard/2, boxDepth-cardboard+boxWidth-cardboard/2, 6*cardboard+2*boxDepth+cardboard/2, clRed,12);
		// The green dashed vertical is at x = 138.5, from y = 89.75 to c+2D+H = 181.5. The red one
		// after it runs along y = 185.25 from 138.5 back to D = 40.
		drawDashedLine(doc, boxDepth-cardboard+boxWidth, 6*cardboard+2*boxDepth+cardboard/2, boxDepth-cardboard+boxWidth, cardboard+2*boxDepth+boxHeight, clGreen,12);
		drawDashedLine(doc, boxDepth-cardboard+boxWidth, 6*cardboard+2*boxDepth+cardboard/2+(boxHeight-3*cardboard),boxDepth,6*cardboard+2*boxDepth+cardboard/2+(boxHeight-3*cardboard),clRed,12);

		// The smaller-y flap is traced with increasing x. A slant goes from (40, 89) to
		// (D-c+0.07W, 66.65) = (45.5, 66.65). A curve goes to (D-c+W/5, 51.25) = (58.5, 51.25). A
		// straight edge runs to x = D-c+4W/5 = 118.5. A curve goes to (D-c+0.93W, 66.65) = (131.5,
		// 66.65). A slant ends at (137.75, 89.75). The 0.07, 1/5 and 0.93 fractions scale the flap
		// with the width.
		drawLine(doc, boxDepth,6*cardboard+2*boxDepth,boxDepth-cardboard+boxWidth*0.07,6*cardboard+2*boxDepth+cardboard/2-(boxDepth-cardboard)+(boxDepth-cardboard)/5*2,color);
		
		_x = boxDepth-cardboard+boxWidth*0.07;
		_y= 6*cardboard+2*boxDepth+cardboard/2-(boxDepth-cardboard)+(boxDepth-cardboard)/5*2;
		_xe = boxDepth-cardboard+boxWidth/5;
		_ye= 6*cardboard+2*boxDepth+cardboard/2-(boxDepth-cardboard);
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth*0.07)-0.2090922286778548*_distx;
		_yc = (6*cardboard+2*boxDepth+cardboard/2-(boxDepth-cardboard)+(boxDepth-cardboard)/5*2)-0.6293331669557019*_disty;
		_xce = (boxDepth-cardboard+boxWidth/5)-(-0.5719794267089587)*_distx;
		_yce = (6*cardboard+2*boxDepth+cardboard/2-(boxDepth-cardboard))-(-0.040821251890360406)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		
		drawLine(doc, boxDepth-cardboard+boxWidth/5, 6*cardboard+2*boxDepth+cardboard/2-(boxDepth-cardboard), boxDepth-cardboard+boxWidth-boxWidth/5,6*cardboard+2*boxDepth+cardboard/2-(boxDepth-cardboard),color);
		
		_x = boxDepth-cardboard+boxWidth-boxWidth/5;
		_y= 6*cardboard+2*boxDepth+cardboard/2-(boxDepth-cardboard);
		_xe = boxDepth-cardboard+boxWidth*0.93;
		_ye= 6*cardboard+2*boxDepth+cardboard/2-(boxDepth-cardboard)+(boxDepth-cardboard)/5*2;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth-boxWidth/5)-0.4823731066608929*_distx;
		_yc = (6*cardboard+2*boxDepth+cardboard/2-(boxDepth-cardboard))-0.005262716599606596*_disty;
		_xce = (boxDepth-cardboard+boxWidth*0.93)-(-0.18943549462575987)*_distx;
		_yce = (6*cardboard+2*boxDepth+cardboard/2-(boxDepth-cardboard)+(boxDepth-cardboard)/5*2)-(-0.6584089078594433)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		
		drawLine(doc, boxDepth-cardboard+boxWidth*0.93,6*cardboard+2*boxDepth+cardboard/2-(boxDepth-cardboard)+(boxDepth-cardboard)/5*2, boxDepth-cardboard+boxWidth-cardboard/2,6*cardboard+2*boxDepth+cardboard/2,color);
		// Step along y = 89.75 from x = 137.75 to 139.25, one board thickness wide and centred on
		// the green vertical at 138.5.
		drawLine(doc, boxDepth-cardboard+boxWidth-cardboard/2,6*cardboard+2*boxDepth+cardboard/2, boxDepth-cardboard+boxWidth+cardboard/2,6*cardboard+2*boxDepth+cardboard/2,color);
		// The larger-y flap uses the same sequence of segments with different depths. A slant goes
		// from (40, 186) to (45.5, 210.92), then a curve to (58.5, 223.75) and an edge to 118.5. A
		// curve goes to (131.5, 210.92), then a slant to (137.75, 181.5) and a step to 139.25.
		drawLine(doc, boxDepth,6*cardboard+2*boxDepth+cardboard+(boxHeight-3*cardboard), boxDepth-cardboard+boxWidth*0.07,6*cardboard+2*boxDepth+cardboard/2+boxHeight-3*cardboard+(boxDepth-cardboard)/3*2,color);
		
		_x = boxDepth-cardboard+boxWidth*0.07;
		_y= 6*cardboard+2*boxDepth+cardboard/2+boxHeight-3*cardboard+(boxDepth-cardboard)/3*2;
		_xe = boxDepth-cardboard+boxWidth/5;
		_ye= 6*cardboard+2*boxDepth+cardboard/2+boxHeight-3*cardboard+(boxDepth-cardboard);
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth*0.07)-0.2606660012134615*_distx;
		_yc = (6*cardboard+2*boxDepth+cardboard/2+boxHeight-3*cardboard+(boxDepth-cardboard)/3*2)-1.0550047087499752*_disty;
		_xce = (boxDepth-cardboard+boxWidth/5)-0*_distx;
		_yce = (6*cardboard+2*boxDepth+cardboard/2+boxHeight-3*cardboard+(boxDepth-cardboard))-0*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		
		drawLine(doc, boxDepth-cardboard+boxWidth/5,6*cardboard+2*boxDepth+cardboard/2+boxHeight-3*cardboard+(boxDepth-cardboard), boxDepth-cardboard+boxWidth-boxWidth/5,6*cardboard+2*boxDepth+cardboard/2+boxHeight-3*cardboard+(boxDepth-cardboard),color);
		
		_x = boxDepth-cardboard+boxWidth-boxWidth/5;
		_y= 6*cardboard+2*boxDepth+cardboard/2+boxHeight-3*cardboard+(boxDepth-cardboard);
		_xe = boxDepth-cardboard+boxWidth*0.93;
		_ye= 6*cardboard+2*boxDepth+cardboard/2+boxHeight-3*cardboard+(boxDepth-cardboard)/3*2;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth-boxWidth/5)-0.8428870277531731*_distx; 
		_yc = (6*cardboard+2*boxDepth+cardboard/2+boxHeight-3*cardboard+(boxDepth-cardboard))-0.11426315865597889*_disty; 
		_xce = (boxDepth-cardboard+boxWidth*0.93)-(0)*_distx; 
		_yce = (6*cardboard+2*boxDepth+cardboard/2+boxHeight-3*cardboard+(boxDepth-cardboard)/3*2)-(0)*_disty; 
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		
		drawLine(doc, boxDepth-cardboard+boxWidth*0.93,6*cardboard+2*boxDepth+cardboard/2+boxHeight-3*cardboard+(boxDepth-cardboard)/3*2,boxDepth-cardboard+boxWidth-cardboard/2,cardboard+2*boxDepth+boxHeight,color);
		drawLine(doc, boxDepth-cardboard+boxWidth-cardboard/2,cardboard+2*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+cardboard/2,cardboard+2*boxDepth+boxHeight,color);
		// Depth column, x from 139.25 to D-c+W+D = 178.5. A vertical at x = 139.25 runs from y =
		// 89.75 to 4c+D = 46. An edge runs to D-c+W+0.85(D-2c) = 169.95. A slant goes to
		// (D-c+W+D-2c, c+2D) = (175.5, 81.5).
		drawLine(doc, boxDepth-cardboard+boxWidth+cardboard/2,6*cardboard+2*boxDepth+cardboard/2,boxDepth-cardboard+boxWidth+cardboard/2,4*cardboard+boxDepth,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+cardboard/2,4*cardboard+boxDepth,boxDepth-cardboard+boxWidth+(boxDepth-2*cardboard)*0.85,4*cardboard+boxDepth,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+(boxDepth-2*cardboard)*0.85,4*cardboard+boxDepth,boxDepth-cardboard+boxWidth+boxDepth-2*cardboard,cardboard+2*boxDepth,color);
	
		// Rounds the corner from (175.5, 81.5) to (D-c+W+D-c, 2c+2D) = (177, 83).
		_x = boxDepth-cardboard+boxWidth+boxDepth-2*cardboard;
		_y= cardboard+2*boxDepth;
		_xe = boxDepth-cardboard+boxWidth+boxDepth-cardboard;
		_ye= 2*cardboard+2*boxDepth;
		_distx = _x- _xe;
		_disty = _y- _ye;
		
		_xc = (boxDepth-cardboard+boxWidth+boxDepth-2*cardboard)-0.15050795279145096*_distx;
		_yc = (cardboard+2*boxDepth)-0.7622957990798424*_disty;
		_xce = (boxDepth-cardboard+boxWidth+boxDepth-cardboard)-(-0.6110126554571436)*_distx;
		_yce = (2*cardboard+2*boxDepth)-(-0.04329165329673)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		
		// Three red dashed lines bound the depth column body: y = 6c+2D = 89 from x = 139.25 to
		// 178.5; x = 178.5 from 89 to 2c+2D+H = 183; and y = 183 back to 139.25.
		drawDashedLine(doc, boxDepth-cardboard+boxWidth+cardboard/2,6*cardboard+2*boxDepth,boxDepth-cardboard+boxWidth+boxDepth,6*cardboard+2*boxDepth,clRed,12);
		drawDashedLine(doc, boxDepth-cardboard+boxWidth+boxDepth,6*cardboard+2*boxDepth,boxDepth-cardboard+boxWidth+boxDepth,2*cardboard+2*boxDepth+boxHeight,clRed,12);
		drawDashedLine(doc, boxDepth-cardboard+boxWidth+cardboard/2,2*cardboard+2*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth,2*cardboard+2*boxDepth+boxHeight,clRed,12);
		// Same shape at larger y. A vertical at x = 139.25 runs from 181.5 to 4c+3D+H = 226. An
		// edge runs to 169.95, then a slant to (175.5, 7c+2D+H = 190.5). A curve then goes to
		// (177, 189).
		drawLine(doc, boxDepth-cardboard+boxWidth+cardboard/2,cardboard+2*boxDepth+boxHeight, boxDepth-cardboard+boxWidth+cardboard/2,4*cardboard+3*boxDepth+boxHeight,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+cardboard/2,4*cardboard+3*boxDepth+boxHeight, boxDepth-cardboard+boxWidth+(boxDepth-2*cardboard)*0.85,4*cardboard+3*boxDepth+boxHeight,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+(boxDepth-2*cardboard)*0.85,4*cardboard+3*boxDepth+boxHeight, boxDepth-cardboard+boxWidth+boxDepth-2*cardboard,7*cardboard+2*boxDepth+boxHeight,color);
		
		_x = boxDepth-cardboard+boxWidth+boxDepth-2*cardboard;
		_y= 7*cardboard+2*boxDepth+boxHeight;
		_xe = boxDepth-cardboard+boxWidth+boxDepth-cardboard;
		_ye= 6*cardboard+2*boxDepth+boxHeight;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth+boxDepth-2*cardboard)-0.16372355945567987*_distx;
		_yc = (7*cardboard+2*boxDepth+boxHeight)-0.629833128301899*_disty;
		_xce = (boxDepth-cardboard+boxWidth+boxDepth-cardboard)-(-0.5681497145113188)*_distx;
		_yce = (6*cardboard+2*boxDepth+boxHeight)-(-0.03589103108367001)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);

		// Second width column, x from 178.5 to 278.5, with a strip out to D-c+2W+D+2c = 281.5.
		// Dashed lines cross it at y = 186 (178.5 to 281.5), y = 46 (177 to 281.5) and y = 2c+D =
		// 43 (278.5 to 180).
		drawDashedLine(doc, boxDepth-cardboard+boxWidth+boxDepth,4*cardboard+2*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard,4*cardboard+2*boxDepth+boxHeight,clRed,12);
		drawDashedLine(doc, boxDepth-cardboard+boxWidth+boxDepth-cardboard,4*cardboard+boxDepth,boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard,4*cardboard+boxDepth,clRed,12);
		drawDashedLine(doc, boxDepth-cardboard+boxWidth+boxDepth+boxWidth,2*cardboard+boxDepth,boxDepth-cardboard+boxWidth+boxDepth+cardboard,2*cardboard+boxDepth,clRed,12);
		
		// Outline near x = 177 to 180. A vertical at x = 177 runs from y = 46 to 4c+2D = 86. A
		// step goes from (177, 46) to (180, 43). A vertical runs to y = 2c = 3, the edge from
		// which the tabs rise.
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth-cardboard,4*cardboard+boxDepth, boxDepth-cardboard+boxWidth+boxDepth-cardboard,4*cardboard+2*boxDepth,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth-cardboard,4*cardboard+boxDepth, boxDepth-cardboard+boxWidth+boxDepth+cardboard,2*cardboard+boxDepth,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard,2*cardboard+boxDepth, boxDepth-cardboard+boxWidth+boxDepth+cardboard,2*cardboard,color);
		// First tab, traced from x0 = 2D+W = 180 along y = 3. An edge runs to x0+h-2c = 197, then
		// a slant to (x0+h, 0) = (200, 0). An edge along y = 0 runs to x0+2h-4c = 214, then a
		// slant to (x0+2h-2c, 3) = (217, 3). The base spans 197 to 217, the same x range as the
		// slots drawn later.
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard,2*cardboard, boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard,2*cardboard,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard,2*cardboard, boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength,0,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength,0, boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength-2*cardboard,0,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength-2*cardboard,0, boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength,2*cardboard,color);
		// An edge runs from 217 to x1 = x0+W-2c-(h-2c)-h = 240. The second tab then slants to
		// (242, 0), runs to x1+h-2c = 257 and slants to (260, 3). An edge finishes at D-c+2W+D =
		// 278.5. Its base 240 to 260 matches the other slot pair.
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength,2*cardboard, boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength,2*cardboard,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength,2*cardboard, boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength+2,0,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength+2,0,boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-2*cardboard,0,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-2*cardboard,0,boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard),2*cardboard,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard),2*cardboard,boxDepth-cardboard+boxWidth+boxDepth+boxWidth,2*cardboard,color);
		// Larger-x end of this column. A vertical at x = 278.5 runs from y = 3 to 43. A step goes
		// to (281.5, 46) and a vertical to 86. A step ends at (D-c+2W+D+c, 89) = (280, 89).
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+boxWidth,2*cardboard, boxDepth-cardboard+boxWidth+boxDepth+boxWidth,2*cardboard+boxDepth,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+boxWidth,2*cardboard+boxDepth,boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard,4*cardboard+boxDepth,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard,4*cardboard+boxDepth,boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard,4*cardboard+2*boxDepth,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard,4*cardboard+2*boxDepth,boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard,6*cardboard+2*boxDepth,color);
		// Matching step on the x = 177 side, from (177, 86) to (178.5, 89).
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth-cardboard,4*cardboard+2*boxDepth,boxDepth-cardboard+boxWidth+boxDepth,6*cardboard+2*boxDepth,color);
		// Red dashed vertical at x = 280 from y = 86 to 2c+2D+H = 183.
		drawDashedLine(doc, boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard,4*cardboard+2*boxDepth,boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard,2*cardboard+2*boxDepth+boxHeight,clRed,12);
		// The outline continues at larger y. A step goes to (281.5, 186) and a vertical to 4c+3D+H
		// = 226. A step goes to (278.5, 6c+3D+H = 229). A vertical runs to 6c+4D+H = 269.
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard,2*cardboard+2*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard,4*cardboard+2*boxDepth+boxHeight,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard,4*cardboard+2*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard,4*cardboard+3*boxDepth+boxHeight,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard,4*cardboard+3*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth+boxWidth,6*cardboard+3*boxDepth+boxHeight,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+boxWidth,6*cardboard+3*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth+boxWidth,6*cardboard+4*boxDepth+boxHeight,color);
		// Edge along y = 269 with the two tabs reaching y = 8c+4D+H = 272. From x = 278.5 it goes
		// to 260, slants to 257 and runs to 242. It slants to 240 and runs to 217. It slants to
		// 214, runs to 200, slants to 197 and runs to 180. The tab bases span 240 to 260 and 197
		// to 217, as at y = 3.
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+boxWidth,6*cardboard+4*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard),6*cardboard+4*boxDepth+boxHeight,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard),6*cardboard+4*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-2*cardboard,8*cardboard+4*boxDepth+boxHeight,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength+2,8*cardboard+4*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-2*cardboard,8*cardboard+4*boxDepth+boxHeight,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength+2,8*cardboard+4*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength,6*cardboard+4*boxDepth+boxHeight,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength,6*cardboard+4*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength,6*cardboard+4*boxDepth+boxHeight,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength,6*cardboard+4*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength-2*cardboard,8*cardboard+4*boxDepth+boxHeight,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength-2*cardboard,8*cardboard+4*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength,8*cardboard+4*boxDepth+boxHeight,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength,8*cardboard+4*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard,6*cardboard+4*boxDepth+boxHeight,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard,6*cardboard+4*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth+cardboard,6*cardboard+4*boxDepth+boxHeight,color);
		// Closes the x = 177 to 180 side. A vertical at x = 180 runs from 269 to 229. A step goes
		// to (177, 226), then a vertical to 186. A step ends at (178.5, 183).
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard,6*cardboard+4*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth+cardboard,6*cardboard+3*boxDepth+boxHeight,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard,6*cardboard+3*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth-cardboard,4*cardboard+3*boxDepth+boxHeight,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth-cardboard,4*cardboard+3*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth-cardboard,4*cardboard+2*boxDepth+boxHeight,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth-cardboard,4*cardboard+2*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth,2*cardboard+2*boxDepth+boxHeight,color);
		// Dashed lines on this part: y = 229 from x = 180 to 278.5; y = 226 from 281.5 to 177. A
		// green one at y = 186 has the same span as the earlier red one there. Two more red ones
		// run at y = 86 from 177 to 280 and at y = 89 from 280 to 318.5.
		drawDashedLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard,6*cardboard+3*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth+boxWidth,6*cardboard+3*boxDepth+boxHeight,clRed,12);
		drawDashedLine(doc, boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard,4*cardboard+3*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth-cardboard,4*cardboard+3*boxDepth+boxHeight,clRed,12);
		drawDashedLine(doc, boxDepth-cardboard+boxWidth+boxDepth,4*cardboard+2*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard,4*cardboard+2*boxDepth+boxHeight,clGreen,12);
		drawDashedLine(doc, boxDepth-cardboard+boxWidth+boxDepth-cardboard,4*cardboard+2*boxDepth,boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard,4*cardboard+2*boxDepth,clRed,12);
		drawDashedLine(doc, boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard,6*cardboard+2*boxDepth,boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+boxDepth-cardboard,6*cardboard+2*boxDepth,clRed,12);
	
		// Last column, x from 280 to 3D+2W-c = 318.5. A curve goes from (281.5, 83) to (283,
		// 81.5). A slant goes to (281.5+0.18(D-c), 46) = (288.43, 46). An edge runs to 318.5 and a
		// vertical to 226. An edge returns to 288.43, then a slant to (283, 190.5).
		_x = boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard;
		_y= 2*cardboard+2*boxDepth;
		_xe = boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard+cardboard;
		_ye= cardboard+2*boxDepth;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard)-0.5620919076456296*_distx; 
		_yc = (2*cardboard+2*boxDepth)-(-0.04515045290840088)*_disty;
		_xce = (boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard+cardboard)-(-0.0794858228901715)*_distx; 
		_yce = (cardboard+2*boxDepth)-(-0.5699694138459963)*_disty; 
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard+cardboard, cardboard+2*boxDepth,boxDepth-cardboard+2*boxWidth+boxDepth+2*cardboard+(boxDepth-cardboard)*0.18,4*cardboard+boxDepth,color);
		drawLine(doc, boxDepth-cardboard+2*boxWidth+boxDepth+2*cardboard+(boxDepth-cardboard)*0.18,4*cardboard+boxDepth, boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+boxDepth-cardboard,4*cardboard+boxDepth,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+boxDepth-cardboard,4*cardboard+boxDepth, boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+boxDepth-cardboard,4*cardboard+3*boxDepth+boxHeight,color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+boxDepth-cardboard,4*cardboard+3*boxDepth+boxHeight,boxDepth-cardboard+2*boxWidth+boxDepth+2*cardboard+(boxDepth-cardboard)*0.18,4*cardboard+3*boxDepth+boxHeight,color);
		drawLine(doc, boxDepth-cardboard+2*boxWidth+boxDepth+2*cardboard+(boxDepth-cardboard)*0.18,4*cardboard+3*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard+cardboard,7*cardboard+2*boxDepth+boxHeight,color);
		
		// Closing curve from (283, 190.5) to (281.5, 189). With the dashed lines at y = 89 and y =
		// 183, it bounds the column body.
		_x = boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard+cardboard;
		_y= 7*cardboard+2*boxDepth+boxHeight;
		_xe = boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard;
		_ye= 6*cardboard+2*boxDepth+boxHeight;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard+cardboard)-0.12115160826453418*_distx;  
		_yc = (7*cardboard+2*boxDepth+boxHeight)-0.7655510224267775*_disty;
		_xce = (boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+cardboard)-(-0.3887540538104183)*_distx;  
		_yce = (6*cardboard+2*boxDepth+boxHeight)-(-0.010405851664632142)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
				
		drawDashedLine(doc, boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard,2*cardboard+2*boxDepth+boxHeight,boxDepth-cardboard+boxWidth+boxDepth+boxWidth+cardboard+boxDepth-cardboard,2*cardboard+2*boxDepth+boxHeight,clRed,12);
			
		// Each slot is a closed rounded outline: two curves at each end joined by two straight
		// edges. This one spans x = 240 to 260 and y = 4c+2D = 86 to 7c+2D = 90.5, with the end
		// midpoints at 88.25. Curves go from (257, 86) to (260, 88.25) and on to (257, 90.5). An
		// edge runs back to 242. Curves go via (240, 88.25) to (242, 86). An edge closes it at
		// 257.
		_x = boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-2*cardboard;
		_y= 4*cardboard+2*boxDepth;
		_xe = boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard);
		_ye= 4*cardboard+2*boxDepth+1.5*cardboard;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-2*cardboard)-0.6516504799797922*_distx;
		_yc = (4*cardboard+2*boxDepth)-(-0.01800993701909679)*_disty;
		_xce = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard))-(0.0045235704162753425)*_distx;
		_yce = (4*cardboard+2*boxDepth+1.5*cardboard)-(-0.5887917949388867)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		
		_x =boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard);
		_y= 4*cardboard+2*boxDepth+1.5*cardboard;
		_xe = boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-2*cardboard;
		_ye= 7*cardboard+2*boxDepth;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard))-(-0.02056325634521776)*_distx;
		_yc = (4*cardboard+2*boxDepth+1.5*cardboard)-(0.5363693743173004)*_disty;
		_xce = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-2*cardboard)-(-0.7265023476481346)*_distx;
		_yce = (7*cardboard+2*boxDepth)-(-0.009885732626478252)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength+2,7*cardboard+2*boxDepth, boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-2*cardboard,7*cardboard+2*boxDepth,color);
		
		_x = boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength+2;
		_y= 7*cardboard+2*boxDepth;
		_xe = boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength;
		_ye= 4*cardboard+2*boxDepth+1.5*cardboard;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength+2)-0.5727995428549894*_distx;
		_yc = 7*cardboard+2*boxDepth-(-0.02272486935519776)*_disty;
		_xce = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength)-(0.0009068776339308648)*_distx;
		_yce = (4*cardboard+2*boxDepth+1.5*cardboard)-(-0.5505735700928042)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		_x = boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength;
		_y= 4*cardboard+2*boxDepth+1.5*cardboard;
		_xe = boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength+2;
		_ye= 4*cardboard+2*boxDepth;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength)-0.004245719373631076*_distx;
		_yc = (4*cardboard+2*boxDepth+1.5*cardboard)-(0.5930056463027349)*_disty;
		_xce = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength+2)-(-0.5908701271204874)*_distx;
		_yce = (4*cardboard+2*boxDepth)-(-0.004914508873419466)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength+2,4*cardboard+2*boxDepth, boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-2*cardboard,4*cardboard+2*boxDepth,color);
		
		// Second slot, built the same way over x = 197 to 217. Curves go from (214, 86) to (217,
		// 88.25) and on to (214, 90.5). An edge runs to 200. Curves go via (197, 88.25) back to
		// (200, 86). An edge returns to 214.
		_x = boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength-2*cardboard;
		_y= 4*cardboard+2*boxDepth;
		_xe = boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength;
		_ye= 4*cardboard+2*boxDepth+1.5*cardboard;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength-2*cardboard)-0.767545346228422*_distx;
		_yc = (4*cardboard+2*boxDepth)-(-0.0043039219037801025)*_disty;
		_xce = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength)-(-0.0013109194710066488)*_distx;
		_yce = (4*cardboard+2*boxDepth+1.5*cardboard)-(-0.6088821070803753)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		
		_x = boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength;
		_y= 4*cardboard+2*boxDepth+1.5*cardboard;
		_xe = boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength-2*cardboard;
		_ye= 7*cardboard+2*boxDepth;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength)-0.002261332669471611*_distx;
		_yc = (4*cardboard+2*boxDepth+1.5*cardboard)-0.5657230181486571*_disty;
		_xce = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength-2*cardboard)-(-0.7879794428837364)*_distx;
		_yce = (7*cardboard+2*boxDepth)-(-0.003294694333568016)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength,7*cardboard+2*boxDepth, boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength-2*cardboard,7*cardboard+2*boxDepth,color);
		_x = boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength;
		_y= 7*cardboard+2*boxDepth;
		_xe = boxDepth-cardboard+boxWidth+boxDepth+cardboard+(holeLength-2*cardboard);
		_ye= 4*cardboard+2*boxDepth+1.5*cardboard;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength)-0.6118175083290506*_distx;
		_yc = (7*cardboard+2*boxDepth)-(-0.011071381917026122)*_disty;
		_xce = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+(holeLength-2*cardboard))-(-0.0017068717530608893)*_distx;
		_yce = (4*cardboard+2*boxDepth+1.5*cardboard)-(-0.6231873231510292)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		
		_x = boxDepth-cardboard+boxWidth+boxDepth+cardboard+(holeLength-2*cardboard);
		_y= 4*cardboard+2*boxDepth+1.5*cardboard;
		_xe = boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength;
		_ye= 4*cardboard+2*boxDepth;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+(holeLength-2*cardboard))-(-0.010451517063645135)*_distx;
		_yc = (4*cardboard+2*boxDepth+1.5*cardboard)-(0.6192116496360804)*_disty;
		_xce = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength)-(-0.5377090176997785)*_distx;
		_yce = (4*cardboard+2*boxDepth)-(0.004385127977436318)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength,4*cardboard+2*boxDepth,boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength-2*cardboard,4*cardboard+2*boxDepth,color);
		
		// The same two slots repeat between y = c+2D+H = 181.5 and 4c+2D+H = 186, with end
		// midpoints at 183.75. The x ranges stay 240 to 260 and 197 to 217.
		_x = boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-2*cardboard;
		_y= cardboard+2*boxDepth+boxHeight;
		_xe = boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard);
		_ye= 4*cardboard+2*boxDepth+boxHeight-1.5*cardboard;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-2*cardboard)-0.7021106115408666*_distx;
		_yc = (cardboard+2*boxDepth+boxHeight)-(-0.009060285017574384)*_disty;
		_xce = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard))-(0.001190756898900908)*_distx;
		_yce = (4*cardboard+2*boxDepth+boxHeight-1.5*cardboard)-(-0.38319884683875954)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		_x = boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard);
		_y= 4*cardboard+2*boxDepth+boxHeight-1.5*cardboard;
		_xe = boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-2*cardboard;
		_ye= 4*cardboard+2*boxDepth+boxHeight;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard))-(-0.009699628003804094)*_distx;
		_yc = (4*cardboard+2*boxDepth+boxHeight-1.5*cardboard)-(0.5256502377267469)*_disty;
		_xce = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-2*cardboard)-(-0.7596545265923628)*_distx;
		_yce = (4*cardboard+2*boxDepth+boxHeight)-(-0.0024864592525117215)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength+2,4*cardboard+2*boxDepth+boxHeight, boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-2*cardboard,4*cardboard+2*boxDepth+boxHeight,color);
		_x =boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength+2;
		_y= 4*cardboard+2*boxDepth+boxHeight;
		_xe = boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength;
		_ye= 4*cardboard+2*boxDepth+boxHeight-1.5*cardboard;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength+2)-0.5789125031354693*_distx;
		_yc = (4*cardboard+2*boxDepth+boxHeight)-(-0.01190734135587626)*_disty;
		_xce = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength)-(-0.00190247880225191)*_distx;
		_yce = (4*cardboard+2*boxDepth+boxHeight-1.5*cardboard)-(-0.6617925819515953)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		_x = boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength;
		_y= 4*cardboard+2*boxDepth+boxHeight-1.5*cardboard;
		_xe = boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength+2;
		_ye= cardboard+2*boxDepth+boxHeight;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength)-(-0.019763437954768086)*_distx;
		_yc = (4*cardboard+2*boxDepth+boxHeight-1.5*cardboard)-(0.6135580565477688)*_disty;
		_xce = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength+2)-(-0.648674061627639)*_distx; 
		_yce = (cardboard+2*boxDepth+boxHeight)-(0.021120217291061495)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-holeLength+2,cardboard+2*boxDepth+boxHeight, boxDepth-cardboard+boxWidth+boxDepth+cardboard+boxWidth-2*cardboard-(holeLength-2*cardboard)-2*cardboard,cardboard+2*boxDepth+boxHeight,color);
		_x = boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength-2*cardboard;
		_y= cardboard+2*boxDepth+boxHeight;
		_xe = boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength;
		_ye= 4*cardboard+2*boxDepth+boxHeight-1.5*cardboard;
		_distx = _x- _xe;
		_disty = _y- _ye;
		// A factor just under 1 puts this first handle's x almost at the end point's x. The zero
		// factors below put the second handle exactly on the end point.
		_xc = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength-2*cardboard)-0.9999999999999866*_distx;
		_yc = (cardboard+2*boxDepth+boxHeight)-(-0.042553191489362464)*_disty;
		
		_xce = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength)-0*_distx;
		_yce = (4*cardboard+2*boxDepth+boxHeight-1.5*cardboard)-(0)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		_x = boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength;
		_y= 4*cardboard+2*boxDepth+boxHeight-1.5*cardboard;
		_xe = boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength-2*cardboard ;
		_ye= 4*cardboard+2*boxDepth+boxHeight;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength)-(0.0008317594157218308)*_distx;
		_yc = (4*cardboard+2*boxDepth+boxHeight-1.5*cardboard)-(0.5509274406745166)*_disty;
		_xce = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength-2*cardboard)-(-0.7139326519453459)*_distx;
		_yce = (4*cardboard+2*boxDepth+boxHeight)-(-0.003012649432676975)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength,4*cardboard+2*boxDepth+boxHeight, boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength-2*cardboard,4*cardboard+2*boxDepth+boxHeight,color);
		_x = boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength;
		_y= 4*cardboard+2*boxDepth+boxHeight;
		_xe = boxDepth-cardboard+boxWidth+boxDepth+cardboard+(holeLength-2*cardboard);
		_ye= 4*cardboard+2*boxDepth+boxHeight-1.5*cardboard;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength)-0.528943901213962*_distx;
		_yc = (4*cardboard+2*boxDepth+boxHeight)-(-0.024008976112454224)*_disty ;
		_xce = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+(holeLength-2*cardboard))-(-0.00041737753179343397)*_distx;
		_yce = (4*cardboard+2*boxDepth+boxHeight-1.5*cardboard)-(-0.6904778162153308)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		_x = boxDepth-cardboard+boxWidth+boxDepth+cardboard+(holeLength-2*cardboard);
		_y= 4*cardboard+2*boxDepth+boxHeight-1.5*cardboard;
		_xe = boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength;
		_ye=  cardboard+2*boxDepth+boxHeight;
		_distx = _x- _xe;
		_disty = _y- _ye;
		_xc = ((boxDepth-cardboard+boxWidth+boxDepth+cardboard+(holeLength-2*cardboard)))-(-0.007680941534549842)*_distx;
		_yc = (4*cardboard+2*boxDepth+boxHeight-1.5*cardboard)-(0.5068717742140944)*_disty;
		_xce = (boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength)-(-0.6695387517771103)*_distx;
		_yce = (cardboard+2*boxDepth+boxHeight)-(0.016654528377270827)*_disty;
		drawCurveC(doc, _x, _y, _xe, _ye, _xc, _yc, _xce, _yce, color);
		drawLine(doc, boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength,cardboard+2*boxDepth+boxHeight, boxDepth-cardboard+boxWidth+boxDepth+cardboard+holeLength-2*cardboard+holeLength-2*cardboard,cardboard+2*boxDepth+boxHeight,color);
		
	}

	/**
	 * Returns the field itself, not a copy. Changes a caller makes through the returned vector are
	 * what the next draw() call reads by index.
	 */
	@Override
	public Vector<DrawBoxParam> getParams() {
		return parameters;
	}

}
