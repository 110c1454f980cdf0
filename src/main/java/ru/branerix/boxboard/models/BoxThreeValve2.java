/*
 * Builds an SVG drawing of a flat box layout from seven numeric parameters held in the inherited
 * parameters vector. The constructor adds them in a fixed order, and draw() reads them back by
 * position. draw() then fills in two automatic values, sizes the sheet, creates a fresh Batik SVG
 * document and computes coordinates g1..g72 from width, height, depth and thickness. It joins
 * those coordinates with solid strokes in the inherited clBlue, dashed strokes in clRed and Bezier
 * curves. The names g1–g18, g30, g31, g54–g62 and g68–g72 are y values; the rest are x values. The
 * hole count chooses between one centred slot and tab per side or two of each.
 */
package ru.branerix.boxboard.models;

import java.util.Vector;

import org.apache.batik.dom.svg.SVGDOMImplementation;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Element;

/**
 * Uses the parameters vector, name, doc, width, height and clBlue inherited from DrawBox, along
 * with its translate, setWidth, setHeight and draw* helpers; none of them are declared here.
 */
public class BoxThreeValve2 extends DrawBox{
	static String clGreen="#00ff00";
	/**
	 * Stroke colour for every drawDashedLine call in draw(); solid segments use the local color
	 * instead.
	 */
	static String clRed="#ff0000";
	/**
	 * The order of the parameters.add calls fixes the positions draw() reads: 0 feeds itemWidth, 1
	 * itemHeight, 2 itemDepth, 3 cartonThickness, 4 valveLength, 5 holeCount and 6 holeLength.
	 * Inserting or reordering a parameter shifts every later index.
	 */
	public BoxThreeValve2()
	{
		super();
		name="Трехклапанная";
		
		// Each DrawBoxParam receives the same parameters vector. Indices 6 and 4, registered here
		// and for the next parameter, are the hole length and valve length that draw() computes
		// whenever they are negative.
		DrawBoxParam dbp=new DrawBoxParam("Ширина",100.0,parameters);
		dbp.addParameterForClear(6);
		dbp.addParameterForClear(4);
		parameters.add(dbp);
		dbp=new DrawBoxParam("Высота",100.0,parameters);
		dbp.addParameterForClear(4);
		parameters.add(dbp);
		parameters.add(new DrawBoxParam("Глубина",40.0,parameters));
		parameters.add(new DrawBoxParam("Картон",1.5,parameters));
		// -1 marks this value as unset; draw() replaces any negative value with a computed one and
		// stores the result.
		parameters.add(new DrawBoxParam("Длина крепежного клапана",-1.0,parameters));
		// A choice parameter whose options carry the values 1 and 2; draw() tests for exactly 1
		// and exactly 2. It also registers index 6, because the default hole length depends on
		// this count.
		dbp=new DrawBoxParam("Количество отверстий",new DrawBoxParam("Одно",1,parameters),parameters);
		dbp.addParam(new DrawBoxParam("Два",2,parameters));
		dbp.setSelectedValue(1);
		dbp.addParameterForClear(6);
		parameters.add(dbp);
		parameters.add(new DrawBoxParam("Длина отверстия",-1.0,parameters));			
	}
	/**
	 * Rebuilds doc on every call. Besides doc and the sheet size, it writes back parameters 4 and
	 * 6 when they held a negative value.
	 */
	public void draw()
	{
		double g1,g2,g3,g4,g5,g6,g7,g8,g9;
		double g10,g11,g12,g13,g14,g15,g16,g17,g18;
		double g19,g20,g21,g22,g23,g24,g25,g26,g27;
		double g28,g29,g30,g31,g32,g33,g34,g35,g36;
		double g37,g38,g39,g40,g41,g42,g43,g44,g45;
		double g47,g48,g49;
		double g50,g51,g52;
		double g54,g55,g56,g57,g58;
		double g60,g61,g62,g63,g64,g65,g66;
		double g68,g70,g71,g72;
		double x,y,xe,ye;
		double xc,yc,xce,yce;
		double distx,disty;
		// These reads go by position and must match the constructor's order of add calls.
		double itemHeight=parameters.elementAt(1).getValue();
		double itemWidth=parameters.elementAt(0).getValue();
		double itemDepth=parameters.elementAt(2).getValue();
		double cartonThickness=parameters.elementAt(3).getValue();
		double valveLength=parameters.elementAt(4).getValue();
		double holeCount=parameters.elementAt(5).getValue();
		double holeLength=parameters.elementAt(6).getValue();
		if(valveLength<0)
		{
			// With the defaults (width 100, depth 40, thickness 1.5), 40 < (100 - 1.5)/2 holds, so
			// the valve length is 40. Otherwise it becomes half of the width minus one thickness.
			valveLength=(itemDepth<(itemWidth-cartonThickness)/2)?itemDepth:(itemWidth-cartonThickness)/2;
			// Once stored, the value is no longer negative, so later draw() calls keep it instead
			// of recomputing it.
			parameters.elementAt(4).setValue(valveLength, false);
		}
		// With one hole the default is (width - thickness)/3, e.g. (100 - 1.5)/3 ≈ 32.83. With any
		// other count it is (width - thickness)/5 capped at 20: 98.5/5 = 19.7, while width 150
		// gives 29.7, which is cut to 20.
		if(holeLength<0)
		{
			if(holeCount==1)holeLength=(itemWidth-cartonThickness)/3;
			else 	
				holeLength=((itemWidth-cartonThickness)/5)>20?20:((itemWidth-cartonThickness)/5);
			parameters.elementAt(6).setValue(holeLength,false);	
		}
		// Sheet extent before translate: the defaults give 3·40 + 2·100 = 320 wide and 4·40 + 100
		// + 10·1.5 = 275 high. The height equals g15, the lowest y drawn.
		setWidth(translate(3*itemDepth+2*itemWidth));
		setHeight(translate(4*itemDepth+itemHeight+10*cartonThickness));
		
		// Each call creates a new SVG document and replaces doc, so strokes from an earlier draw()
		// do not carry over. The root size attributes use the inherited width and height fields.
		DOMImplementation impl = SVGDOMImplementation.getDOMImplementation();
		String svgNS = "http://www.w3.org/2000/svg";
		doc = impl.createDocument(svgNS, "svg", null);
		Element svgRoot = doc.getDocumentElement();
		svgRoot.setAttributeNS(null, "width", Double.toString(width));
		svgRoot.setAttributeNS(null, "height", Double.toString(height));
		
		// Every solid segment is stroked in this colour; dashed segments pass clRed directly.
		String color=clBlue;
		
    	// The y values come in pairs that mirror about half the sheet height, (10t + 4d + h)/2.
    	// With defaults, g1/g15 = 0/275, g6/g10 = 87.5/187.5 and g8/g9 = 90.5/184.5, and each pair
    	// sums to 275. Changing one side of a pair without its partner breaks the top/bottom
    	// symmetry.
    	g1=0;
    	g2=2*cartonThickness;
    	g3=2*cartonThickness+itemDepth;
    	g4=5*cartonThickness+itemDepth;
    	g5=3*cartonThickness+2*itemDepth;
    	g6=5*cartonThickness+2*itemDepth;
    	// g7 lies 1.5t below g8 and g12 lies 1.5t above g9 (92.75 and 182.25 with defaults), so
    	// the width panel's top and bottom edges fall inside the g8..g9 span.
    	g7=8*cartonThickness+2*itemDepth+cartonThickness/2;
    	g8=7*cartonThickness+2*itemDepth;
    	g9=7*cartonThickness+2*itemDepth+(itemHeight-4*cartonThickness);
    	g10=5*cartonThickness+2*itemDepth+itemHeight;
    	g11=5*cartonThickness+2*itemDepth+itemHeight+2*cartonThickness;
    	g12=8*cartonThickness+2*itemDepth+(itemHeight-6*cartonThickness)-cartonThickness/2;
    	g13=5*cartonThickness+3*itemDepth+itemHeight;
    	g14=8*cartonThickness+3*itemDepth+itemHeight;
    	g15=10*cartonThickness+4*itemDepth+itemHeight;
    	g16=8*cartonThickness+4*itemDepth+itemHeight;
    	g17=8*cartonThickness+2*itemDepth+(itemHeight-6*cartonThickness)+(itemDepth-cartonThickness);
    	g18=8*cartonThickness+2*itemDepth-(itemDepth-cartonThickness);
    	// g20 = d - t (38.5 by default) and g21 = g20 + w (138.5) bound the width panel. g25/g29
    	// sit at 7% and 93% of that width and g26/g27 at 1/5 and 4/5, each pair mirrored about the
    	// panel centre.
    	g19=0;
    	g20=itemDepth-cartonThickness;
    	g21=itemDepth-cartonThickness+itemWidth;
    	g22=(itemDepth-cartonThickness)*0.8;
    	g23=itemDepth-2*cartonThickness;
    	g24=itemDepth;
    	g25=itemDepth-cartonThickness+itemWidth*0.07;
    	g26=itemDepth-cartonThickness+itemWidth/5;
    	g27=itemDepth-cartonThickness+itemWidth-itemWidth/5;
    	g28=itemDepth-cartonThickness+itemWidth-cartonThickness/2;
    	g29=itemDepth-cartonThickness+itemWidth*0.93;
    	// g30 and g31 sit 3/5 of (depth - thickness) above g8 and below g9. They are where the
    	// curved tab ends meet the straight edges.
    	g30=7*cartonThickness+2*itemDepth-3*(itemDepth-cartonThickness)/5;
    	g31=3*cartonThickness+2*itemDepth+itemHeight+3*(itemDepth-cartonThickness)/5;
    	g32=itemDepth-cartonThickness+itemWidth+cartonThickness/2;
    	g33=itemDepth-cartonThickness+itemWidth+itemDepth-0.18*(itemDepth-cartonThickness);
    	// g35 = 2(d - t) + w (177 by default) starts the hole area. g38 and g41 lie one and two
    	// hole lengths past it, and g39/g40 sit 2t inside those, giving each tab and slot a
    	// straight run of L - 4t.
    	g34=2*(itemDepth-cartonThickness)+itemWidth-cartonThickness;
    	g35=2*(itemDepth-cartonThickness)+itemWidth;
    	g36=itemDepth-cartonThickness+itemWidth+itemDepth;
    	g37=itemWidth+2*itemDepth;
    	g38=2*(itemDepth-cartonThickness)+itemWidth+holeLength;
    	g39=2*(itemDepth-cartonThickness)+itemWidth+holeLength+2*cartonThickness;
    	g40=2*(itemDepth-cartonThickness)+itemWidth+2*holeLength-2*cartonThickness;
    	g41=2*(itemDepth-cartonThickness)+itemWidth+2*holeLength;
    	// The second hole is measured back from g47 + t = 278.5: g43 and g45 lie two and one hole
    	// lengths to its left, and g42/g44 are the pair inset by 2t. With L = 19.7 this gives g43
    	// = 239.1 and g45 = 258.8.
    	g42=itemDepth-cartonThickness+itemWidth+itemDepth+itemWidth-2*holeLength+2*cartonThickness;
    	g43=itemDepth-cartonThickness+itemWidth+itemDepth+itemWidth-2*holeLength;
    	g44=itemDepth-cartonThickness+itemWidth+itemDepth+itemWidth-holeLength-2*cartonThickness;
    	g45=itemDepth-cartonThickness+itemWidth+itemDepth+itemWidth-holeLength;
    	g47=itemDepth-cartonThickness+itemWidth+itemDepth+itemWidth-cartonThickness;
    	g48=itemDepth-cartonThickness+itemWidth+itemDepth+itemWidth-cartonThickness+0.18*(itemDepth-cartonThickness)+cartonThickness/2;
    	g49=itemDepth+itemWidth+itemDepth+itemWidth+cartonThickness/2;
    	g50=itemDepth-cartonThickness+itemWidth+itemDepth+itemWidth+cartonThickness/2;
    	g51=itemDepth-cartonThickness+itemWidth+itemDepth+itemWidth-2*cartonThickness;
    	g52=2*(itemDepth-cartonThickness)+itemWidth+itemDepth+itemWidth-cartonThickness;
    	g54=2*cartonThickness+2*itemDepth;
    	g55=5*cartonThickness+2*itemDepth+itemHeight+3*cartonThickness;
    	g56=8*cartonThickness+2*itemDepth-(itemDepth-cartonThickness);
    	g57=8*cartonThickness+2*itemDepth+(itemHeight-6*cartonThickness)+(itemDepth-cartonThickness);
    	g58=5*cartonThickness+2*itemDepth+itemHeight-cartonThickness*1.5;
    	g60=5*cartonThickness+2*itemDepth+itemHeight-3*cartonThickness;
    	g61=5*cartonThickness+2*itemDepth+1.5*cartonThickness;
    	g62=5*cartonThickness+2*itemDepth+3*cartonThickness;
    	// g63 centres a single hole of length L between g37 and g51: g63 = g37 + (g51 - g37 -
    	// L)/2. With defaults g37 = 180, g51 = 275.5 and L ≈ 32.83, so g63 ≈ 211.33 and g64 = g63
    	// + L ≈ 244.17; g65 and g66 lie 2t inside those ends.
    	g63=itemWidth+2*itemDepth+(itemDepth-cartonThickness+itemWidth+itemDepth+itemWidth-2*cartonThickness-(itemWidth+2*itemDepth)-holeLength)/2;
    	g64=itemWidth+2*itemDepth+(itemDepth-cartonThickness+itemWidth+itemDepth+itemWidth-2*cartonThickness-(itemWidth+2*itemDepth)-holeLength)/2+holeLength;
    	g65=itemWidth+2*itemDepth+(itemDepth-cartonThickness+itemWidth+itemDepth+itemWidth-2*cartonThickness-(itemWidth+2*itemDepth)-holeLength)/2+2*cartonThickness;
    	g66=itemWidth+2*itemDepth+(itemDepth-cartonThickness+itemWidth+itemDepth+itemWidth-2*cartonThickness-(itemWidth+2*itemDepth)-holeLength)/2+holeLength-2*cartonThickness;
    	// g68 and g70 reach valveLength beyond g8 and g9; with the default 40 they are 50.5 and
    	// 224.5. They bound the outlines at x g32..g33 and g48..g52.
    	g68=7*cartonThickness+2*itemDepth-valveLength;
    	g70=7*cartonThickness+2*itemDepth+(itemHeight-4*cartonThickness)+valveLength;
    	g71=7*cartonThickness+2*itemDepth-cartonThickness;
    	g72=7*cartonThickness+2*itemDepth+(itemHeight-4*cartonThickness)+cartonThickness;

    	// Left outline: a solid edge at x = 0 from g8 to g9, dashed short lines at g72 and g71 out
    	// to g23, and a dashed vertical at g20 from g7 to g12.
    	x=g19;
    	y=g8;
    	xe=g19;
    	ye=g9;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g19;
    	y=g72;
    	xe=g23;
    	ye=g72;
    	drawDashedLine(doc,x,y,xe,ye,clRed,12);
    	
    	x=g19;
    	y=g71;
    	xe=g23;
    	ye=g71;
    	drawDashedLine(doc,x,y,xe,ye,clRed,12);

    	x=g20;
    	y=g7;
    	xe=g20;
    	ye=g12;
    	drawDashedLine(doc,x,y,xe,ye,clRed,12);

    	x=g23;
    	y=g30;
    	xe=g23;
    	ye=g8;
    	drawLine(doc,x,y,xe,ye,color);

    	// drawCurveC gets two control points built per axis from the chord. xc = x - k·distx moves
    	// the start k of the way toward the end, and xce = xe - k'·distx with a negative k' moves
    	// the end toward the start by |k'|. Because only fractions are stored, each curve scales
    	// with the box. Defaults here: start (37, 90.5) and end (38.5, 92.75) give control points
    	// ≈ (37.04, 92.29) and (37.86, 92.72).
    	x=g23;
    	y=g8;
    	xe=g20;
    	ye=g7;
		distx=x-xe;
		disty=y-ye;
    	xc=x-0.02813059319460383*distx;
    	yc=y-0.7955458891592507*disty;
    	xce=xe-(-0.42759387264057863)*distx;
    	yce=ye-(-0.011509873861691843)*disty;
    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);

    	x=g23;
    	y=g31;
    	xe=g23;
    	ye=g9;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g23;
    	y=g9;
    	xe=g20;
    	ye=g12;
		distx=x-xe;
		disty=y-ye;
    	xc=x-(-0.026569087787115468)*distx;
    	yc=y-0.840541643053376*disty;
    	xce=xe-(-0.4052730435887053)*distx;
    	yce=ye-0.1942058113933415*disty;
    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);

    	// Left tabs: from the corners (0, g8) and (0, g9), curves reach out to x = g22 = 0.8(d -
    	// t), 30.8 by default, at g18 and g17. They then curve back to (g23, g30) and (g23, g31).
    	x=g19;
    	y=g8;
    	xe=g22;
    	ye=g18;
		distx=x-xe;
		disty=y-ye;
    	xc=x-0.012194408608474951*distx;
    	yc=y-0.5745605610277528*disty;
    	xce=xe-(-0.39560717779102256)*distx;
    	yce=ye-0.004357834414679531*disty;
    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);

    	// A zero coefficient, as in xce and yce here, puts that control point exactly on its
    	// endpoint along that axis; -0 and 0 give the same result.
    	x=g22;
    	y=g18;
    	xe=g23;
    	ye=g30;
		distx=x-xe;
		disty=y-ye;
    	xc=x-(0.8199999999999992)*distx;
    	yc=y-(-0)*disty;
    	xce=xe-(-0)*distx;
    	yce=ye-(-0.6201550387596901)*disty;
    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);

    	x=g19;
    	y=g9;
    	xe=g22;
    	ye=g17;
		distx=x-xe;
		disty=y-ye;
    	xc=x-0.04310344827586216*distx;
    	yc=y-0.6375404530744334*disty;
    	xce=xe-(-0.31609195402298834)*distx;
    	yce=ye-0.03236245954692594*disty;
    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);

    	x=g22;
    	y=g17;
    	xe=g23;
    	ye=g31;
		distx=x-xe;
		disty=y-ye;
    	xc=x-0.833333333333334*distx;
    	yc=y-0.007462686567165388*disty;
    	xce=xe-(-0.00980392156862719)*distx;
    	yce=ye-(-0.6492537313432836)*disty;
    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);

    	// This curve joins the panel corner (g20, g7) to (g24, g8), where the slanted side of the
    	// upper tab begins.
    	x=g20;
    	y=g7;
    	xe=g24;
    	ye=g8;
		distx=x-xe;
		disty=y-ye;
    	xc=x-0.6529691398326947*distx;
    	yc=y-(-0.050229329973903544)*disty;
    	xce=xe-(-0)*distx;
    	yce=ye-(0)*disty;
    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);

    	// Upper tab over the width panel: a slant to (g25, g30), a curve up to the line g56, then
    	// a straight run from g26 to g27. The run at g57 below mirrors it.
    	x=g24;
    	y=g8;
    	xe=g25;
    	ye=g30;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g25;
    	y=g30;
    	xe=g26;
    	ye=g56;
		distx=x-xe;
		disty=y-ye;
    	xc=x-0.17717537688884943*distx;
    	yc=y-0.6586114780510148*disty;
    	xce=xe-(-0.38151788459963065)*distx;
    	yce=ye-(-0.012222859165326047)*disty;
    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);

    	x=g26;
    	y=g56;
    	xe=g27;
    	ye=g56;
    	drawLine(doc,x,y,xe,ye,color);

    	// The right side of the upper tab slants from (g29, g30) down to (g28, g7); the bottom
    	// mirror goes from (g28, g12) to (g29, g31).
    	x=g29;
    	y=g30;
    	xe=g28;
    	ye=g7;
    	drawLine(doc,x,y,xe,ye,color);

    	// The panel's top edge at g7 is dashed from g20 to g28 and solid from g28 to g32, the same
    	// split used for its bottom edge at g12.
    	x=g28;
    	y=g7;
    	xe=g20;
    	ye=g7;
    	drawDashedLine(doc,x,y,xe,ye,clRed,12);

    	x=g28;
    	y=g7;
    	xe=g32;
    	ye=g7;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g28;
    	y=g12;
    	xe=g32;
    	ye=g12;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g28;
    	y=g12;
    	xe=g29;
    	ye=g31;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g27;
    	y=g57;
    	xe=g26;
    	ye=g57;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g26;
    	y=g57;
    	xe=g25;
    	ye=g31;
		distx=x-xe;
		disty=y-ye;
    	xc=x-0.47845942311074197*distx;
    	yc=y-0.005460197868629423*disty;
    	xce=xe-(-0.18533411507973194)*distx;
    	yce=ye-(-0.5974749212017146)*disty;
    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);

    	x=g25;
    	y=g31;
    	xe=g24;
    	ye=g9;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g24;
    	y=g9;
    	xe=g20;
    	ye=g12;
		distx=x-xe;
		disty=y-ye;
    	xc=x-0.1890896465589654*distx;
    	yc=y-0.5700559576949729*disty;
    	xce=xe-(-0.42553107175879623)*distx;
    	yce=ye-(-0.10032543079964523)*disty;
    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);

    	x=g20;
    	y=g12;
    	xe=g28;
    	ye=g12;
    	drawDashedLine(doc,x,y,xe,ye,clRed,12);

    	// A dashed vertical at g21 closes the width panel between g12 and g7.
    	x=g21;
    	y=g12;
    	xe=g21;
    	ye=g7;
    	drawDashedLine(doc,x,y,xe,ye,clRed,12);

    	// These two curves link g29 to the g27 ends of the runs at g57 and g56, closing the right
    	// ends of the lower and upper tabs.
    	x=g29;
    	y=g31;
    	xe=g27;
    	ye=g57;
		distx=x-xe;
		disty=y-ye;
    	xc=x-0.14931237721021529*distx;
    	yc=y-0.7085020242914978*disty;
    	xce=xe-(-0.3732809430255404)*distx;
    	yce=ye-(-0.012145748987854383)*disty;
    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);

    	x=g27;
    	y=g56;
    	xe=g29;
    	ye=g30;
		distx=x-xe;
		disty=y-ye;
    	xc=x-0.5615942028985502*distx;
    	yc=y-(-0.02877697841726614)*disty;
    	xce=xe-(-0.10144927536231901)*distx;
    	yce=ye-(-0.46043165467625896)*disty;
    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);

    	// Outline to the right of the panel: a vertical at g32 from g7 up to g68, across to g33, a
    	// slant down to (g34, g54), then a curve to (g35, g5).
    	x=g32;
    	y=g7;
    	xe=g32;
    	ye=g68;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g32;
    	y=g68;
    	xe=g33;
    	ye=g68;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g33;
    	y=g68;
    	xe=g34;
    	ye=g54;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g34;
    	y=g54;
    	xe=g35;
    	ye=g5;
		distx=x-xe;
		disty=y-ye;
    	xc=x-0.24414494947400459*distx;
    	// A coefficient above 1 puts the control point past the far end on that axis. Here y = g54
    	// = 83 and ye = g5 = 84.5, so yc = 83 + 1.0829·1.5 ≈ 84.62, just beyond g5.
    	yc=y-1.0828874268642048*disty;
    	xce=xe-(-0)*distx;
    	yce=ye-(-0)*disty;
    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);

    	// Dashed lines at g8 and g9 from g36 to g32, plus the vertical at g36, bound the region
    	// between g32 and g36 on three sides.
    	x=g36;
    	y=g8;
    	xe=g32;
    	ye=g8;
    	drawDashedLine(doc,x,y,xe,ye,clRed,12);

    	x=g36;
    	y=g8;
    	xe=g36;
    	ye=g9;
    	drawDashedLine(doc,x,y,xe,ye,clRed,12);

    	x=g36;
    	y=g9;
    	xe=g32;
    	ye=g9;
    	drawDashedLine(doc,x,y,xe,ye,clRed,12);

    	// Mirror of the outline above, using g55, g70 and g11 in place of g54, g68 and g5.
    	x=g34;
    	y=g55;
    	xe=g33;
    	ye=g70;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g33;
    	y=g70;
    	xe=g32;
    	ye=g70;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g32;
    	y=g70;
    	xe=g32;
    	ye=g12;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g34;
    	y=g55;
    	xe=g35;
    	ye=g11;
		distx=x-xe;
		disty=y-ye;
    	xc=x-0.15803054309746453*distx;
    	yc=y-0.6933923588031141*disty;
    	xce=xe-(-0.37540649648777835)*distx;
    	yce=ye-(-0.02519301961990982)*disty;
    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);

    	//DashedLine
    	if(holeCount==2)
    	{
			// With two holes, the dashed line at g6 runs over g35–g39, g40–g42 and g44–g50. The
			// gaps at g39..g40 and g42..g44 are filled by solid slot edges, and the same split is
			// repeated at g10.
			x=g35;
	    	y=g6;
	    	xe=g39;
	    	ye=g6;
	    	drawDashedLine(doc,x,y,xe,ye,clRed,12);

	    	x=g40;
	    	y=g6;
	    	xe=g42;
	    	ye=g6;
	    	drawDashedLine(doc,x,y,xe,ye,clRed,12);

	    	x=g44;
	    	y=g6;
	    	xe=g50;
	    	ye=g6;
	    	drawDashedLine(doc,x,y,xe,ye,clRed,12);
	    	
	    	x=g50;
	    	y=g10;
	    	xe=g44;
	    	ye=g10;
	    	drawDashedLine(doc,x,y,xe,ye,clRed,12);
	    	
	    	x=g42;
	    	y=g10;
	    	xe=g40;
	    	ye=g10;
	    	drawDashedLine(doc,x,y,xe,ye,clRed,12);
	    	
	    	x=g39;
	    	y=g10;
	    	xe=g35;
	    	ye=g10;
	    	drawDashedLine(doc,x,y,xe,ye,clRed,12);
    	}
			
    	// Two rounded slots hang from g10. Each runs straight along g10, curves out to its outer x
    	// (g41 and g38, or g45 and g43) at mid-height g58, and returns along g60. Their height g10
    	// - g60 is 3t, 4.5 with defaults.
    	if(holeCount==2)
    	{	
	    	x=g39;
	    	y=g10;
	    	xe=g40;
	    	ye=g10;
	    	drawLine(doc,x,y,xe,ye,color);
	
	    	x=g40;
	    	y=g10;
	    	xe=g41;
	    	ye=g58;
			distx=x-xe;
			disty=y-ye;
	    	xc=x-0.7059053985879428*distx;
	    	yc=y-(-0.009267062676791924)*disty;
	    	xce=xe-0.01595947840736542*distx;
	    	yce=ye-(-0.5434529545792905)*disty;
	    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);
	
	    	x=g41;
	    	y=g58;
	    	xe=g40;
	    	ye=g60;
			distx=x-xe;
			disty=y-ye;
	    	xc=x-(-0.016283622646747847)*distx;
	    	yc=y-0.6354199418045278*disty;
	    	xce=xe-(-0.6037501862912719)*distx;
	    	yce=ye-(-0.005237746234552564)*disty;
	    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);
	
	    	x=g40;
	    	y=g60;
	    	xe=g39;
	    	ye=g60;
	    	drawLine(doc,x,y,xe,ye,color);
	
	    	x=g39;
	    	y=g60;
	    	xe=g38;
	    	ye=g58;
			distx=x-xe;
			disty=y-ye;
	    	xc=x-0.42652770344392116*distx;
	    	yc=y-(-0.006775316283955486)*disty;
	    	xce=xe-0.0016170502037449153*distx;
	    	yce=ye-(-0.7891739418343018)*disty;
	    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);
	
	    	x=g42;
	    	y=g10;
	    	xe=g44;
	    	ye=g10;
	    	drawLine(doc,x,y,xe,ye,color);
	
	    	x=g44;
	    	y=g10;
	    	xe=g45;
	    	ye=g58;
			distx=x-xe;
			disty=y-ye;
	    	xc=x-0.9210659392337535*distx;
	    	yc=y-(-0.021559141850721067)*disty;
	    	xce=xe-0.0049418129010758765*distx;
	    	yce=ye-(-0.36267706622251356)*disty;
	    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);
	
	    	x=g45;
	    	y=g58;
	    	xe=g44;
	    	ye=g60;
			distx=x-xe;
			disty=y-ye;
	    	xc=x-0.003256459718850441*distx;
	    	yc=y-0.5974350128042181*disty;
	    	xce=xe-(-0.7277622902445594)*distx;
	    	yce=ye-0.006030340240789107*disty;
	    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);
	
	    	x=g44;
	    	y=g60;
	    	xe=g42;
	    	ye=g60;
	    	drawLine(doc,x,y,xe,ye,color);
	
	    	x=g38;
	    	y=g58;
	    	xe=g39;
	    	ye=g10;
			distx=x-xe;
			disty=y-ye;
	    	xc=x-(-0.011627906976744372)*distx;
	    	yc=y-0.7266187050359658*disty;
	    	xce=xe-(-0.5697674418604741)*distx;
	    	yce=ye-0.021582733812950065*disty;
	    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);
	
	    	x=g42;
	    	y=g60;
	    	xe=g43;
	    	ye=g58;
			distx=x-xe;
			disty=y-ye;
	    	xc=x-0.4928057553956937*distx;
	    	yc=y-0.005235602094243067*disty;
	    	xce=xe-(-0.0035971223021465056)*distx;
	    	yce=ye-(-0.8638743455497383)*disty;
	    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);
	
	    	x=g43;
	    	y=g58;
	    	xe=g42;
	    	ye=g10;
			distx=x-xe;
			disty=y-ye;
	    	xc=x-(-0.008196721311479136)*distx;
	    	yc=y-0.6510638297872274*disty;
	    	xce=xe-(-0.5368852459016258)*distx;
	    	yce=ye-0.025531914893612135*disty;
	    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);
		}
		
		// The same two slots mirrored onto the top line g6, reaching down to g62 through the
		// midpoint g61.
		if(holeCount==2)
		{
	    	x=g40;
	    	y=g6;
	    	xe=g39;
	    	ye=g6;
	    	drawLine(doc,x,y,xe,ye,color);
	
	    	x=g40;
	    	y=g6;
	    	xe=g41;
	    	ye=g61;
			distx=x-xe; disty=y-ye;
			xc=x-0.7942956268527058*distx;
	    	yc=y-(0.01215009991428602)*disty;
	    	xce=xe-0.01255386759011852*distx;
	    	yce=ye-(-0.4479479361563243)*disty;
			drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);
	
	    	x=g41;
	    	y=g61;
	    	xe=g40;
	    	ye=g62;
			distx=x-xe; disty=y-ye;
	    	xc=x-0.010350112693894452*distx;
	    	yc=y-0.6855116830498464*disty;
	    	xce=xe-(-0.7213741330663678)*distx;
	    	yce=ye-(-0.005289142572153927)*disty;    	
			drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);
	
	    	x=g40;
	    	y=g62;
	    	xe=g39;
	    	ye=g62;
	    	drawLine(doc,x,y,xe,ye,color);
	
	    	x=g39;
	    	y=g62;
	    	xe=g38;
	    	ye=g61;
			distx=x-xe; disty=y-ye;
	    	xc=x-0.5307158846326153*distx;
	    	yc=y-(-0.013274733989233024)*disty;
	    	xce=xe-0.00887388011156138*distx;
	    	yce=ye-(-0.7335014387621865)*disty;    	
			drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);
	
	    	x=g38;
	    	y=g61;
	    	xe=g39;
	    	ye=g6;
			distx=x-xe; disty=y-ye;
			xc=x-0.022038035897514095*distx;
	    	yc=y-0.7295170942585449*disty;
	    	xce=xe-(-0.6370097419093349)*distx;
	    	yce=ye-0.009033481041859324*disty;    	
			drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);
	
	    	x=g42;
	    	y=g6;
	    	xe=g44;
	    	ye=g6;
	    	drawLine(doc,x,y,xe,ye,color);
	
	    	x=g44;
	    	y=g6;
	    	xe=g45;
	    	ye=g61;
			distx=x-xe; disty=y-ye;
	    	xc=x-0.7044123463294862*distx;
	    	yc=y-(-0.003876665607078713)*disty;
	    	xce=xe-0.018720216703199268*distx;
	    	yce=ye-(-0.46769784121779284)*disty;    	
			drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);
			
	    	x=g45;
	    	y=g61;
	    	xe=g44;
	    	ye=g62;
			distx=x-xe; disty=y-ye;
	    	xc=x-(-0.010423519768485665)*distx;
	    	yc=y-0.5897016833165502*disty;
	    	xce=xe-(-0.7729694378743059)*distx;
	    	yce=ye-0.0024132174411585446*disty;    	
			drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);

	    	x=g44;
	    	y=g62;
	    	xe=g42;
	    	ye=g62;
	    	drawLine(doc,x,y,xe,ye,color);

	    	x=g42;
	    	y=g62;
	    	xe=g43;
	    	ye=g61;
			distx=x-xe; disty=y-ye;
	    	xc=x-0.5820816464228126*distx;
	    	yc=y-(-0.00240698238178002)*disty;
	    	xce=xe-(-0.012320475681100505)*distx;
	    	yce=ye-(-0.6365467344146994)*disty;    	
			drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);

	    	x=g43;
	    	y=g61;
	    	xe=g42;
	    	ye=g6;
			distx=x-xe; disty=y-ye;
	    	xc=x-0.004267374293518542*distx;
	    	yc=y-0.6244723491187136*disty;
	    	xce=xe-(-0.549940363514378)*distx;
	    	yce=ye-0.011591250338456541*disty;    	
			drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);
		}
    	// Upper right outline: from (g36, g8) to g35 at g6, then a stepped shape through g4, g3
    	// and g2, across to g51/g50 and back down to (g47, g8). The dashed lines at g4 and g3 span
    	// between its sides.
    	x=g36;
    	y=g8;
    	xe=g35;
    	ye=g6;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g35;
    	y=g6;
    	xe=g35;
    	ye=g4;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g37;
    	y=g3;
    	xe=g35;
    	ye=g4;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g37;
    	y=g3;
    	xe=g37;
    	ye=g2;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g51;
    	y=g2;
    	xe=g51;
    	ye=g3;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g51;
    	y=g3;
    	xe=g50;
    	ye=g4;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g50;
    	y=g4;
    	xe=g50;
    	ye=g6;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g50;
    	y=g6;
    	xe=g47;
    	ye=g8;
    	drawLine(doc,x,y,xe,ye,color);
    	
    	x=g50;
    	y=g4;
    	xe=g35;
    	ye=g4;
    	drawDashedLine(doc,x,y,xe,ye,clRed,12);
    	
    	x=g51;
    	y=g3;
    	xe=g37;
    	ye=g3;
    	drawDashedLine(doc,x,y,xe,ye,clRed,12);
    	
    	// With two holes, the top edge at g2 between g37 and g51 rises 2t to g1 over each hole.
    	// With defaults each tab is 19.7 wide at the base (g38..g41) and 19.7 - 4t = 13.7 at the
    	// top (g39..g40). A hole count other than 1 or 2 leaves this edge and its bottom twin
    	// undrawn.
    	if(holeCount==2){
    		x=g37;
	    	y=g2;
	    	xe=g38;
	    	ye=g2;
	    	drawLine(doc,x,y,xe,ye,color);
    		x=g38;
	    	y=g2;
	    	xe=g39;
	    	ye=g1;
	    	drawLine(doc,x,y,xe,ye,color);
    		x=g39;
	    	y=g1;
	    	xe=g40;
	    	ye=g1;
	    	drawLine(doc,x,y,xe,ye,color);
    		x=g40;
	    	y=g1;
	    	xe=g41;
	    	ye=g2;
	    	drawLine(doc,x,y,xe,ye,color);
    		x=g41;
	    	y=g2;
	    	xe=g43;
	    	ye=g2;
	    	drawLine(doc,x,y,xe,ye,color);
    		x=g43;
	    	y=g2;
	    	xe=g42;
	    	ye=g1;
	    	drawLine(doc,x,y,xe,ye,color);
    		x=g42;
	    	y=g1;
	    	xe=g44;
	    	ye=g1;
	    	drawLine(doc,x,y,xe,ye,color);
    		x=g44;
	    	y=g1;
	    	xe=g45;
	    	ye=g2;
	    	drawLine(doc,x,y,xe,ye,color);
    		x=g45;
	    	y=g2;
	    	xe=g51;
	    	ye=g2;
	    	drawLine(doc,x,y,xe,ye,color);
    	}	
    	// Lower mirror of the stepped outline, using g10, g13, g14 and g16 in place of g6, g4, g3
    	// and g2.
    	x=g36;
    	y=g9;
    	xe=g35;
    	ye=g10;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g35;
    	y=g10;
    	xe=g35;
    	ye=g13;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g35;
    	y=g13;
    	xe=g37;
    	ye=g14;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g37;
    	y=g14;
    	xe=g37;
    	ye=g16;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g51;
    	y=g16;
    	xe=g51;
    	ye=g14;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g51;
    	y=g14;
    	xe=g50;
    	ye=g13;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g50;
    	y=g13;
    	xe=g50;
    	ye=g10;
    	drawLine(doc,x,y,xe,ye,color);

    	x=g50;
    	y=g10;
    	xe=g47;
    	ye=g9;
    	drawLine(doc,x,y,xe,ye,color);
    	
    	x=g51;
    	y=g14;
    	xe=g37;
    	ye=g14;
    	drawDashedLine(doc,x,y,xe,ye,clRed,12);
    	
    	x=g35;
    	y=g13;
    	xe=g50;
    	ye=g13;
    	drawDashedLine(doc,x,y,xe,ye,clRed,12);
    	
    	// Bottom edge at g16 with the same two raised tabs, reaching g15, the sheet's lowest y.
    	if(holeCount==2){
	    	x=g37;
	    	y=g16;
	    	xe=g38;
	    	ye=g16;
	    	drawLine(doc,x,y,xe,ye,color);
			x=g38;
	    	y=g16;
	    	xe=g39;
	    	ye=g15;
	    	drawLine(doc,x,y,xe,ye,color);
			x=g39;
	    	y=g15;
	    	xe=g40;
	    	ye=g15;
	    	drawLine(doc,x,y,xe,ye,color);
			x=g40;
	    	y=g15;
	    	xe=g41;
	    	ye=g16;
	    	drawLine(doc,x,y,xe,ye,color);
			x=g41;
	    	y=g16;
	    	xe=g43;
	    	ye=g16;
	    	drawLine(doc,x,y,xe,ye,color);
			x=g43;
	    	y=g16;
	    	xe=g42;
	    	ye=g15;
	    	drawLine(doc,x,y,xe,ye,color);
			x=g42;
	    	y=g15;
	    	xe=g44;
	    	ye=g15;
	    	drawLine(doc,x,y,xe,ye,color);
			x=g44;
	    	y=g15;
	    	xe=g45;
	    	ye=g16;
	    	drawLine(doc,x,y,xe,ye,color);
			x=g45;
	    	y=g16;
	    	xe=g51;
	    	ye=g16;
	    	drawLine(doc,x,y,xe,ye,color);
    	}
   		// Right end outline: a curve from (g50, g5) to (g49, g54), straight to g48, then out to
   		// g52 between g68 and g70, back again and a curve to (g50, g11). Its vertical extent
   		// matches the outline at g32..g33.
   		x=g50;
    	y=g5;
    	xe=g49;
    	ye=g54;
		distx=x-xe;
		disty=y-ye;
    	xc=x-0.5982569229815335*distx;
    	yc=y-(-0.028499519085369025)*disty;
    	xce=xe-(-0.11860367080112941)*distx;
    	yce=ye-(-0.666875856407776)*disty;
    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);

   		x=g49;
    	y=g54;
    	xe=g48;
    	ye=g68;
    	drawLine(doc,x,y,xe,ye,color);
    	x=g48;
    	y=g68;
    	xe=g52;
    	ye=g68;
    	drawLine(doc,x,y,xe,ye,color);
    	x=g52;
    	y=g68;
    	xe=g52;
    	ye=g70;
    	drawLine(doc,x,y,xe,ye,color);
    	x=g52;
    	y=g70;
    	xe=g48;
    	ye=g70;
    	drawLine(doc,x,y,xe,ye,color);
    	x=g48;
    	y=g70;
    	xe=g49;
    	ye=g55;
    	drawLine(doc,x,y,xe,ye,color);
   		x=g49;
    	y=g55;
    	xe=g50;
    	ye=g11;
		distx=x-xe;
		disty=y-ye;
    	xc=x-0.12311212688897817*distx;
    	yc=y-0.6427564002804657*disty;
    	xce=xe-(-0.4064239982950986)*distx;
    	yce=ye-0.0007504711612882914*disty;
    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);
        // A dashed box at g47 between g8 and g9, with both horizontals running out to g52.
        x=g47;
    	y=g9;
    	xe=g52;
    	ye=g9;
    	drawDashedLine(doc,x,y,xe,ye,clRed,12);
        x=g47;
    	y=g8;
    	xe=g52;
    	ye=g8;
    	drawDashedLine(doc,x,y,xe,ye,clRed,12);
        x=g47;
    	y=g8;
    	xe=g47;
    	ye=g9;
    	drawDashedLine(doc,x,y,xe,ye,clRed,12);
    	
    	// With one hole, the top edge at g2 has a single raised tab from g63 to g64, with its top
    	// g65..g66 at g1. With defaults the base is ≈ 32.83 and the top ≈ 26.83.
    	if(holeCount==1){
    		x=g37;
	    	y=g2;
	    	xe=g63;
	    	ye=g2;
	    	drawLine(doc,x,y,xe,ye,color);
	    	
    		x=g63;
	    	y=g2;
	    	xe=g65;
	    	ye=g1;
	    	drawLine(doc,x,y,xe,ye,color);
	    	
    		x=g65;
	    	y=g1;
	    	xe=g66;
	    	ye=g1;
	    	drawLine(doc,x,y,xe,ye,color);
	    		
    		x=g66;
	    	y=g1;
	    	xe=g64;
	    	ye=g2;
	    	drawLine(doc,x,y,xe,ye,color);

    		x=g64;
	    	y=g2;
	    	xe=g51;
	    	ye=g2;
	    	drawLine(doc,x,y,xe,ye,color);
    	}
    	
    	// One slot below g6: the dashed g6 line stops at g65 and resumes at g66. The solid outline
    	// fills that gap, curves out to g64 and g63 at g61, and closes along g62.
    	if(holeCount==1){
	    	x=g35;
	    	y=g6;
	    	xe=g65;
	    	ye=g6;
	    	drawDashedLine(doc,x,y,xe,ye,clRed,12);
	
	    	x=g66;
	    	y=g6;
	    	xe=g50;
	    	ye=g6;
	    	drawDashedLine(doc,x,y,xe,ye,clRed,12);

	    	x=g65;
	    	y=g6;
	    	xe=g66;
	    	ye=g6;
	    	drawLine(doc,x,y,xe,ye,color);
	
	    	x=g66;
	    	y=g6;
	    	xe=g64;
	    	ye=g61;
			distx=x-xe;
			disty=y-ye;
	    	xc=x-0.6655783750591419*distx;
	    	yc=y-(-0.00043435128595702165)*disty;
	    	xce=xe-(-0.0139650075560818)*distx;
	    	yce=ye-(-0.7034861030139279)*disty;
			drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);
	
	    	x=g64;
	    	y=g61;
	    	xe=g66;
	    	ye=g62;
			distx=x-xe;
			disty=y-ye;
	    	xc=x-(0.005502333618349619)*distx;
	    	yc=y-0.6353920052363381*disty;
	    	xce=xe-(-0.7347457405641564)*distx;
	    	yce=ye-0.001708823696902822*disty;
	    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);
	
	    	x=g66;
	    	y=g62;
	    	xe=g65;
	    	ye=g62;
	    	drawLine(doc,x,y,xe,ye,color);
	
	    	x=g65;
	    	y=g62;
	    	xe=g63;
	    	ye=g61;
			distx=x-xe;
			disty=y-ye;
	    	xc=x-0.5426829268292628*distx;
	    	yc=y-(0.020202020202020304)*disty;
	    	xce=xe-(0)*distx;
	    	yce=ye-(-0.7878787878787868)*disty;
	    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);
	    
	    	x=g63;
    		y=g61;
	    	xe=g65;
	    	ye=g6;
			distx=x-xe;
			disty=y-ye;
	    	xc=x-(-0.011560693641618628)*distx;
	    	yc=y-(0.7633587786259524)*disty;
	    	xce=xe-(-0.502890173410399)*distx;
	    	yce=ye-(0.0076335877862596)*disty;
			drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);	    
    	}
    	
    	// The same single slot above g10, spanning g60 to g10 through g58.
    	if(holeCount==1){
	    	x=g35;
	    	y=g10;
	    	xe=g65;
	    	ye=g10;
	    	drawDashedLine(doc,x,y,xe,ye,clRed,12);
	
	    	x=g66;
	    	y=g10;
	    	xe=g50;
	    	ye=g10;
	    	drawDashedLine(doc,x,y,xe,ye,clRed,12);
	
	    	x=g66;
	    	y=g10;
	    	xe=g65;
	    	ye=g10;
	    	drawLine(doc,x,y,xe,ye,color);
	
	    	x=g66;
	    	y=g10;
	    	xe=g64;
	    	ye=g58;
			distx=x-xe;
			disty=y-ye;
	    	xc=x-0.688744157747921*distx;
	    	yc=y-(0.0007516757078323684)*disty;
	    	xce=xe-(-0.007138364160417551)*distx;
	    	yce=ye-(-0.5782973326256494)*disty;
	    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);	    
	
	    	x=g64;
	    	y=g58;
	    	xe=g66;
	    	ye=g60;
			distx=x-xe;
			disty=y-ye;
	    	xc=x-(-0.012224781241705859)*distx;
	    	yc=y-0.5322711327273963*disty;
	    	xce=xe-(-0.8088675727326998)*distx;
	    	yce=ye-(-0.005689327351395628)*disty;
	    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);	    
	
	    	x=g66;
	    	y=g60;
	    	xe=g65;
	    	ye=g60;
	    	drawLine(doc,x,y,xe,ye,color);
	
	    	x=g65;
	    	y=g60;
	    	xe=g63;
	    	ye=g58;
			distx=x-xe;
			disty=y-ye;
	    	xc=x-0.44926342289107823*distx;
	    	yc=y-0.009597575574367896*disty;
	    	xce=xe-(-0.009991272664507483)*distx;
	    	yce=ye-(-0.9062546140081248)*disty;
	    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);	    
	
	    	x=g63;
	    	y=g58;
	    	xe=g65;
	    	ye=g10;
			distx=x-xe;
			disty=y-ye;
	    	xc=x-0.012371740046608801*distx;
	    	yc=y-0.5873965905714773*disty;
	    	xce=xe-(-0.6565528046368996)*distx;
	    	yce=ye-0.0013737650362431837*disty;
	    	drawCurveC(doc,x,y,xe,ye,xc,yc,xce,yce,color);	    
    	}

    	// Bottom edge at g16 with the single tab reaching g15, mirroring the top.
    	if(holeCount==1){
	    	x=g37;
	    	y=g16;
	    	xe=g63;
	    	ye=g16;
	    	drawLine(doc,x,y,xe,ye,color);
			x=g63;
	    	y=g16;
	    	xe=g65;
	    	ye=g15;
	    	drawLine(doc,x,y,xe,ye,color);
			x=g65;
	    	y=g15;
	    	xe=g66;
	    	ye=g15;
	    	drawLine(doc,x,y,xe,ye,color);
			x=g66;
	    	y=g15;
	    	xe=g64;
	    	ye=g16;
	    	drawLine(doc,x,y,xe,ye,color);
			x=g64;
	    	y=g16;
	    	xe=g51;
	    	ye=g16;
	    	drawLine(doc,x,y,xe,ye,color);
    	}
	}
	/**
	 * Returns the vector itself, not a copy, so any change made through it is what the next draw()
	 * reads by index.
	 */
	public Vector<DrawBoxParam>  getParams() {
		return parameters;
	}
}
