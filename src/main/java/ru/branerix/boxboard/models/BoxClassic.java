/*
 * Builds an SVG drawing of a flat box blank from seven parameters: height, width, depth, board
 * thickness, tongue, flap height and a hole option. The constructor adds them to the inherited
 * vector in a fixed order, and draw reads them back by index, so the two must stay in step. draw
 * first fills any negative tongue or flap height with a derived default, then sizes the canvas,
 * creates a fresh SVG document and emits lines and Bezier curves through the DrawBox helpers,
 * which scale every coordinate. getParams hands the same vector to callers, whose edits take
 * effect on the next draw.
 */
package ru.branerix.boxboard.models;

import java.util.Vector;

import org.apache.batik.dom.svg.SVGDOMImplementation;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Element;

public class BoxClassic extends DrawBox {

	public BoxClassic() {
		name = "Классика";		
		//строим список параметров
		parameters.add(new DrawBoxParam("Высота", 238.0, parameters));
		parameters.add(new DrawBoxParam("Ширина", 130.0, parameters));
		parameters.add(new DrawBoxParam("Глубина", 40.0, parameters));
		parameters.add(new DrawBoxParam("Толщина картона", 0.5, parameters));
		// -1 marks the value as unset; draw replaces it with a size derived from the depth and
		// writes it back, and DrawBoxParam.clear resets dependents to -1 so they are recomputed.
		parameters.add(new DrawBoxParam("Язычок клапана", -1.0, parameters));		
		parameters.add(new DrawBoxParam("Высота клапана", -1.0, parameters));
		// A list parameter whose value starts at 0 and becomes 1 or 2 through setSelectedValue;
		// draw reads 0 as no holes, 1 as a hole in the top end flap only and 2 as holes in both
		// end flaps.
		DrawBoxParam dbp = new DrawBoxParam("Отверстия в клапане", new DrawBoxParam("Нет", 0, parameters), parameters);
		dbp.addParam(new DrawBoxParam("Одно", 1, parameters));
		dbp.addParam(new DrawBoxParam("Два", 2, parameters));
		parameters.add(dbp);
	}
	
	public void draw() {
		double x, y, xe, ye;
		double boxHeight, boxWidth, boxDepth, thickness, tongue, flapHeight, slit, holeOption;
		// Indices follow the order of the constructor's adds; the hole option is index 6 even
		// though it is read first.
		holeOption = parameters.elementAt(6).getValue();
		boxHeight = parameters.elementAt(0).getValue();
		boxWidth = parameters.elementAt(1).getValue();
		boxDepth = parameters.elementAt(2).getValue();
		thickness = parameters.elementAt(3).getValue();
		tongue = parameters.elementAt(4).getValue();
		flapHeight = parameters.elementAt(5).getValue();
		// slit is the width of the narrow strip at the left: 15 for depths above 15, otherwise
		// depth minus 2, so depth 10 gives 8. side is the vertical drop of its slanted ends, e.g.
		// 15 * 0.577 = 8.655.
		slit = boxDepth > 15.0 ? 15.0 : (boxDepth - 2);
		double side = slit * 0.577;
		
		//эта телега для того, чтобы на рисунке были предопределенные параметры.
		if (tongue < 0) { //если не задана значение
			// Default tongue is half the depth capped at 15: depth 40 gives 15, depth 20 gives 10.
			// Passing false stops setValue from resetting other parameters.
			tongue = (boxDepth / 2) > 15 ? 15 : (boxDepth / 2);
			parameters.elementAt(4).setValue(tongue, false);
		}
		if (flapHeight < 0) {
			// Default flap height is the smaller of depth and half the width: depth 40 with width
			// 130 gives 40.
			flapHeight = boxDepth <= (boxWidth / 2) ? boxDepth : (boxWidth / 2);
			parameters.elementAt(5).setValue(flapHeight, false);			
		}		
		
		//формируем необходимые размеры полотна
		setWidth(translate(2*boxWidth + 3*boxDepth + slit));
		setHeight(translate(2*boxDepth + boxHeight + tongue*2));
		
		//задаем необходимые вещи для рисования
		DOMImplementation impl = SVGDOMImplementation.getDOMImplementation();
        String svgNS = "http://www.w3.org/2000/svg";
        // A new document is created on every call, so nothing from an earlier draw is carried into
        // it.
        doc = impl.createDocument(svgNS, "svg", null);
        // получаем корневой элемент
        Element svgRoot = doc.getDocumentElement();
        // задаем атрибуты
        svgRoot.setAttributeNS(null, "width", Double.toString(width));
        svgRoot.setAttributeNS(null, "height",Double.toString(height));
        
        
                
        //начальные точки построения
		x=0;
		// Starting point on the left edge, below the tongue, one depth and the slant drop.
		y=tongue+boxDepth-thickness+thickness + side;
		xe = slit; ye = y-side;
		drawLine(doc, x, y, xe, ye, clBlue);
		//теперь вертикаль на высоту боковушки
		ye =  y + boxHeight - 2*side - thickness;
		// Centre line of the strip, pulled in at each end by half the slant.
		drawDashedLine(doc, x+slit/2, y-side/2, x+slit/2, ye+side/2, clMagenta, 40);
		drawLine(doc, x, y, x, ye, clBlue);
		//диагональ на ширину одной стенки
		drawLine(doc, x, ye, x+slit, ye+side, clBlue);		
		//далее до ширины
		drawLine(doc, x+slit, ye+side, x+slit+boxWidth - thickness, ye+side, clBlue);
		//клапаны по ширине
		drawDashedLine(doc, x+slit, ye+side, x+slit, ye+side-boxHeight, clRed, 12);
		drawDashedLine(doc, x+slit + boxWidth - thickness, ye + side, x+slit + boxWidth - thickness, ye + side - boxHeight, clRed, 12);
		drawDashedLine(doc, x+slit + boxWidth - thickness, ye + side - boxHeight, x + slit, ye + side - boxHeight, clRed, 12);
		//от ширины дополнительная линия на глубину
		drawDashedLine(doc, x+slit + boxWidth - thickness, ye + side, x+slit + boxWidth - thickness + boxDepth, ye + side, clRed, 12);
		drawDashedLine(doc, x+slit + boxWidth - thickness + boxDepth, ye + side + thickness, x+slit+boxWidth-thickness+boxDepth, ye + side - boxHeight + thickness, clRed, 12);
		drawDashedLine(doc, x+slit+boxWidth - thickness, ye + side - boxHeight + thickness, x+slit+boxWidth-thickness + boxDepth, ye + side - boxHeight+thickness, clRed, 12);
		//теперь вправо на ширину боковушки
		x = x+slit+boxWidth - thickness + boxDepth;
		y = ye + side - boxHeight + thickness;
		drawLine(doc, x, y, x+boxWidth, y, clBlue);
        drawDashedLine(doc, x+boxWidth, y, x+boxWidth, y+boxHeight, clRed, 12);
        drawDashedLine(doc, x + boxWidth, y+boxHeight, x, y+boxHeight, clRed, 12);
        //дополнительная линия на глубину
        drawDashedLine(doc, x+boxWidth, y, x+boxWidth+boxDepth - thickness, y, clRed, 12);
        // The last depth-wide panel ends in a solid outer edge one thickness shorter than the
        // panel height.
        drawLine(doc, x+boxWidth+boxDepth - thickness, y, x + boxWidth + boxDepth - thickness, y + boxHeight - thickness, clBlue);
        drawDashedLine(doc, x + boxWidth, y + boxHeight - thickness, x + boxWidth + boxDepth - thickness, y + boxHeight - thickness, clRed, 12);
        //то клапан и линия
        x = slit;
    	y=tongue+boxDepth-thickness;
        drawLine(doc, x, y, x, y-(boxDepth-thickness)-thickness, clBlue);
        drawLine(doc, x+boxWidth-thickness, y, x+boxWidth-thickness, y-(boxDepth-thickness)-thickness, clBlue);
        //язычок наверху
        double notch = boxWidth/3 > 10 ? 10 : boxWidth/3;
        drawLine(doc, x + boxWidth - thickness - notch, y-(boxDepth-thickness)-thickness, x+boxWidth-thickness, y-(boxDepth-thickness)-thickness, clBlue);
        drawLine(doc, x+boxWidth-thickness-notch - 2*thickness, y-(boxDepth-thickness)-thickness + 2*thickness, x+boxWidth-thickness-notch, y-(boxDepth-thickness)-thickness, clBlue);        
        drawLine(doc, x, y-(boxDepth-thickness)-thickness, x+notch, y-(boxDepth-thickness)-thickness, clBlue);
        drawLine(doc, x+notch, y-(boxDepth-thickness)-thickness, x+notch+2*(thickness), y-(boxDepth-thickness)-thickness+2*(thickness), clBlue);
		//линия между язычками
        if (holeOption == 0)
        	drawDashedLine(doc, x + notch + thickness, y-(boxDepth-thickness)-thickness + thickness, x + notch + boxWidth - thickness - 2*notch - 2*thickness + thickness, y-(boxDepth-thickness)-thickness + thickness, clRed, 12);
        else { //если задан режим с отверстиями
        	//линия слева от отверстия
        	double x1 = slit + (boxWidth - thickness - 30)/2;
        	double y1 = tongue;
        	drawDashedLine(doc, x + notch + thickness, y1, x1-thickness, y1, clRed, 12);
        	//линия справа от отверстия
        	drawDashedLine(doc, x1+30 + thickness, y1, x + boxWidth - notch - thickness, y1, clRed, 12);
        }
        
        //далее очередной клапан
        //левая сторона
        x = slit+thickness;
        y = tongue-thickness;
        xe = x + tongue - thickness;
        ye = 0;
        drawCurveC(doc, x, y, xe, ye, x, y-(tongue-thickness)/2, xe-(tongue-thickness)/2, ye, clBlue);
        //все считаем отталкиваясь от предыдущего
        //холсткой сверху
		drawLine(doc, xe, ye, slit + boxWidth - thickness - tongue, ye, clBlue);
		x = slit + boxWidth - thickness - tongue; y = ye;
		xe = slit + boxWidth - thickness - thickness;
		ye = tongue - thickness;
		drawCurveC(doc, x, y, xe, ye, x+(tongue-thickness)/2, y, xe, ye-(tongue-thickness)/2, clBlue);
		//клапан левый
		x = slit + boxWidth - thickness + boxDepth + boxWidth;
		y = tongue+boxDepth+boxHeight;
		drawLine(doc, x,y, x, y+(boxDepth-thickness)+thickness, clBlue);
		drawLine(doc, x-boxWidth, y, x-boxWidth, y+(boxDepth-thickness)+thickness, clBlue);
		//клапан под
        x = slit + boxWidth - thickness + boxDepth;
        // y is now the flap's lower edge, where the notches and the bottom tongue start.
        y = y + (boxDepth - thickness) + thickness;
        drawLine(doc, x, y, x+notch, y, clBlue);
        drawLine(doc, x+boxWidth-notch, y, x+boxWidth, y, clBlue);
		drawLine(doc, x+notch, y, x+notch+2*(thickness), y-2*(thickness), clBlue);
		drawLine(doc, x+boxWidth - notch, y, x+boxWidth - notch -2*(thickness), y-2*(thickness), clBlue);
		//линия между язычками
        if (holeOption <= 1)
        	drawDashedLine(doc, x + notch + thickness, y - thickness, x + boxWidth - notch - thickness, y - thickness, clRed, 12);
        else { // отверстия для второго варианта
        	// Only option 2 splits this crease around an opening, centred the same way as on the
        	// top flap but shifted to the back panel.
        	double x1 = slit + boxWidth - thickness + boxDepth + (boxWidth - thickness - 30)/2;
        	double y1 = slit + boxDepth + boxHeight + boxDepth;
        	drawDashedLine(doc, x + notch + thickness, y - thickness, x1-thickness,y-thickness, clRed, 12);
        	drawDashedLine(doc, x1+30 + thickness, y - thickness, x + boxWidth - notch - thickness, y - thickness, clRed, 12);
        }
		// The bottom tongue mirrors the top one downward: curved corners tongue units tall, joined
		// by a straight edge.
		drawCurveC(doc, x + thickness, y, x + tongue + thickness ,y + tongue, x + thickness, y + tongue/2,x+thickness + tongue/2, y+tongue, clBlue); //левый язычок
		drawCurveC(doc, x+boxWidth-thickness, y, x + boxWidth - tongue - thickness, y + tongue, x + boxWidth - thickness, y+tongue/2, x+boxWidth+thickness - tongue/2, y+tongue, clBlue);
		drawLine(doc, x + tongue+thickness, y+tongue, x + boxWidth-tongue - thickness, y +tongue, clBlue);
		
		//теперь запираются крыши. Тут задаем отступ перед углами
		float bevel = 2;
		//левая
		x = slit + boxWidth - thickness;
		y = tongue+boxDepth;
		drawLine(doc, x, y, x+bevel, y-bevel, clBlue); 
		drawLine(doc, x+bevel, y-bevel, x+bevel*2, y-thickness-flapHeight, clBlue);
		drawLine(doc, x+boxDepth-thickness, y, x+boxDepth-thickness, y-notch, clBlue);
		drawLine(doc, x+boxDepth-thickness, y-notch, x+boxDepth-thickness-bevel, y-notch-bevel, clBlue);
		drawLine(doc, x+boxDepth-thickness-bevel, y-notch-bevel, x+boxDepth-thickness-bevel*2, y-thickness-flapHeight, clBlue);
		drawLine(doc, x+bevel*2, y-thickness-flapHeight,x+boxDepth-thickness-bevel*2, y-thickness-flapHeight, clBlue);
		//правая
		x = slit + boxWidth - thickness + boxDepth + boxWidth + thickness;
		y = tongue+boxDepth;
		drawLine(doc, x, y, x, y-notch, clBlue);
		drawLine(doc, x, y-notch, x+bevel, y-notch-bevel, clBlue);
		drawLine(doc, x+bevel, y-notch-bevel, x+thickness+bevel*2, y-thickness-flapHeight, clBlue);
		drawLine(doc, x+thickness+bevel*2, y-thickness-flapHeight,x+boxDepth-thickness-bevel*2, y-thickness-flapHeight, clBlue);
		drawLine(doc, x+boxDepth-thickness-bevel*2,y-thickness-flapHeight, x+boxDepth-thickness-bevel, y-bevel, clBlue);
		drawLine(doc, x+boxDepth-thickness-bevel, y-bevel, x+boxDepth-thickness-(thickness), y, clBlue);
		//теперь внизу
		//левая
		x = slit + boxWidth - thickness + thickness;
		y = tongue + boxDepth + boxHeight - thickness;
		drawLine(doc, x, y, x, y+notch, clBlue); 
		drawLine(doc, x, y+notch,x+bevel, y+notch+bevel, clBlue);
		drawLine(doc, x+bevel, y+notch+bevel, x+bevel*2, y+flapHeight, clBlue);
		drawLine(doc, x+bevel*2,y+flapHeight, x+boxDepth-bevel*2, y+flapHeight, clBlue);
		drawLine(doc, x+boxDepth-bevel*2, y+flapHeight, x+boxDepth-thickness-bevel, y+bevel, clBlue);
		drawLine(doc, x+boxDepth-thickness-bevel, y+bevel, x+boxDepth-thickness, y, clBlue);
		//правая
		x = slit + boxWidth - thickness + boxDepth + boxWidth;
		y = tongue + boxDepth + boxHeight - thickness;
		drawLine(doc, x, y, x+bevel, y+bevel, clBlue);
		drawLine(doc, x+bevel, y+bevel, x+bevel*2, y+flapHeight, clBlue);
		drawLine(doc, x+bevel*2,y+flapHeight, x+boxDepth-thickness*2-bevel*2, y+flapHeight, clBlue);
		drawLine(doc, x+boxDepth-thickness*2-bevel*2, y+flapHeight, x+boxDepth-thickness*2-bevel, y+notch+thickness, clBlue);
		drawLine(doc, x+boxDepth-thickness*2-bevel, y+notch+thickness, x+boxDepth-thickness*2, y+notch, clBlue);
		drawLine(doc, x+boxDepth-thickness*2, y+notch, x+boxDepth-thickness*2, y, clBlue);		
		
		//клапаны с отверстиями
		if (holeOption >= 1 ) {
			//верхние
			x = slit+(boxWidth-thickness - 30)/2;
			y=tongue-thickness;
			drawLine(doc, x, y, x+30, y, clBlue); //прямая нижняя
			drawLine(doc, x, y, x-thickness*2, y+thickness*2, clBlue); //левая наклонная
			drawLine(doc, x+30, y, x+30+thickness*2, y+thickness*2, clBlue);//правая наклонная
			drawCurveC(doc, x+7,y,x+23,y,x+7,y+10,x+23,y+10,clBlue); //круглая нижняя
		}
		if (holeOption > 1 ) {
			//нижние
			x = slit + boxWidth - thickness + boxDepth + (boxWidth - thickness - 30)/2;
			y = tongue + boxDepth + boxHeight + (boxDepth - thickness) + thickness;
			drawLine(doc, x, y, x+30, y, clBlue); //прямая верхняя
			drawLine(doc, x, y, x-thickness*2, y-thickness*2, clBlue); //левая наклонная
			drawLine(doc, x+30, y, x+30+thickness*2, y-thickness*2, clBlue);//правая наклонная
			drawCurveC(doc, x+7,y,x+23,y,x+7,y-10,x+23,y-10,clBlue); //круглая верхняя
		}
	}

	/**
	 * Returns the live vector rather than a copy, so edits made through it change what the next
	 * draw reads.
	 */
	@Override
	public Vector<DrawBoxParam> getParams() {
		return parameters;
	}
	
}
