/*
 * Builds an empty SVG document sized from eight default parameters; draw reads width, height,
 * depth and board thickness by index and adds no shapes.
 */
package ru.branerix.boxboard.models;

import java.util.Vector;

import org.apache.batik.dom.svg.SVGDOMImplementation;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Element;

public class TestModel extends DrawBox {
	public TestModel() {
		name = "Тестовая модель";
		parameters.add(new DrawBoxParam("Ширина", 160.0, parameters));
		parameters.add(new DrawBoxParam("Высота", 110.0, parameters));
		parameters.add(new DrawBoxParam("Глубина", 110.0, parameters));
		parameters.add(new DrawBoxParam("Картон", 1.5, parameters));
		// The int literal selects the INTEGER constructor, so this parameter's type differs from
		// the others.
		parameters.add(new DrawBoxParam("Длина отверстия",20, parameters));
		parameters.add(new DrawBoxParam("Клапан склейки", 15.0, parameters));
		parameters.add(new DrawBoxParam("Клапан крышки", 20.0, parameters));
		parameters.add(new DrawBoxParam("Боковой клапан", 85.0, parameters));
	}
	
	public void draw() {
		double boxHeight, boxWidth, boxDepth, thickness;
		boxHeight = parameters.elementAt(1).getValue();
		boxWidth = parameters.elementAt(0).getValue();
		boxDepth = parameters.elementAt(2).getValue();
		thickness = parameters.elementAt(3).getValue();
		parameters.elementAt(4).getValue();
		parameters.elementAt(5).getValue();
		parameters.elementAt(6).getValue();
		parameters.elementAt(7).getValue();
		//формируем необходимые размеры полотна
		setWidth(translate(3 * boxDepth + 2 * boxWidth));
		setHeight(translate(4 * boxDepth + boxHeight + 10* thickness));
		
		//задаем необходимые вещи для рисования
		DOMImplementation impl = SVGDOMImplementation.getDOMImplementation();
        String svgNS = "http://www.w3.org/2000/svg";
        // Each call replaces doc; width and height must already be set because the root copies
        // them.
        doc = impl.createDocument(svgNS, "svg", null);
        // получаем корневой элемент
        Element svgRoot = doc.getDocumentElement();
        // задаем атрибуты
        svgRoot.setAttributeNS(null, "width", Double.toString(width));
        svgRoot.setAttributeNS(null, "height",Double.toString(height));
	}

	@Override
	public Vector<DrawBoxParam> getParams() {
		return parameters;
	}
	
}
