/*
 * Base for box models: it holds the parameter vector, the output SVG document and the canvas size,
 * and provides drawing helpers. Each helper converts model coordinates with translate into an SVG
 * path string, M…L for lines or M…C for cubic curves, and hands it with a colour and dash text to
 * an ElementCollector together with the target document. Subclasses fill parameters in their
 * constructor and, in draw, set width and height, create doc and then call the helpers.
 */
package ru.branerix.boxboard.models;

import java.util.Vector;

import org.apache.batik.swing.JSVGCanvas;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

import ru.branerix.navy.util.ElementCollector;

public abstract class DrawBox {
	//константы
	//цвета
	static String clBlue = "#0000ff";
	static String clGreen = "#00ff00";
	static String clRed = "#ff0000";
	static String clMagenta = "#FF0080";
	//параметры	
	String name; //имя	
	double width, height; //размеры полотна
	/**
	 * Used twice: translate adds it to every coordinate, and setWidth/setHeight add it again, so
	 * an already translated size gains 100 in total.
	 */
	double offset = 50; //отступ в пикселях
	//выходные данные
	public Document doc = null; //документ картинки
	//список параметров
	public Vector<DrawBoxParam> parameters = new Vector<DrawBoxParam>();
	
	ElementCollector elemCollector = new ElementCollector();
		
	public String getName() {
		return name;
	}
	
	public void setWidth(double width) {
		this.width = width + offset;
	}
	
	public void setHeight(double height) {
		this.height = height + offset;
	}
	
	public abstract void draw();
	
	public abstract Vector<DrawBoxParam> getParams();
	
	public void clear() {
		elemCollector.clear();
	}
	
	public double translate(double coord) {
		// Example: 10 becomes about 10*2.83 + 50 = 78.3.
		return (coord * 2.83) + offset;
	}
	
	public void repaint(JSVGCanvas canvas) {
	}
	
	//функции рисования линий
	//прямых с автотрансляцией
	public Element drawLine(Document doc, double x, double y, double xe, double ye, String color) {
		// Solid lines pass an empty dash string; drawDashedLine passes the dash length as text
		// instead.
		return elemCollector.add(doc, createD(x, y, xe, ye), color, "");

	}
	//прямая с пунктиром
	public void drawDashedLine(Document doc, double x, double y, double xe, double ye, String color, int dasharray) {
		elemCollector.add(doc, createD(x, y, xe, ye), color, Integer.valueOf(dasharray).toString());
	}
	//создаем строку для линий
	private String createD (double x, double y, double xe, double ye) {
		// The segment (10,10)-(20,10) yields about M78.3,78.3L106.6,78.3.
		StringBuffer sb = new StringBuffer("M");
		sb.append(translate(x));
		sb.append(",");
		sb.append(translate(y));
		sb.append("L");
		sb.append(translate(xe));
		sb.append(",");
		sb.append(translate(ye));
		return sb.toString();		
	}
	
	//печатаем текст
	public Element drawText(Document doc, double x, double y, String text, int size, String color) {
		// Unlike the path helpers, x and y are written as given, without translate, and the
		// element is appended straight to the root instead of going through the collector.
		Element svgRoot = doc.getDocumentElement();
    	String svgNS = "http://www.w3.org/2000/svg";
    	Element line = doc.createElementNS(svgNS, "text");
	    line.setAttributeNS(null, "x", Double.valueOf(x).toString());
	    line.setAttributeNS(null, "y", Double.valueOf(y).toString());
	    line.setAttributeNS(null, "font-family", "Verdana");
	    line.setAttributeNS(null, "font-size", Integer.valueOf(size).toString());
	    line.setAttributeNS(null, "fill", color);
	    Text txt = doc.createTextNode(text);
	    line.appendChild(txt);
	    
	    svgRoot.appendChild(line);
	    return line;		
	}
	
	//Рисуем кривую с Безье
	public void drawCurveC(Document doc, double x, double y, double xe, double ye, double xc, double yc, double xce, double yce, String color) {
		StringBuffer sb = createC(x, y, xe, ye, xc, yc, xce, yce);
		elemCollector.add(doc, sb.toString(), color, "");
	}
	
	//рисуем кривую с пунктиром
	public void drawDashedCurveC(Document doc, double x, double y, double xe, double ye, double xc, double yc, double xce, double yce, String color, int dash) {
		StringBuffer sb = createC(x, y, xe, ye, xc, yc, xce, yce);
		elemCollector.add(doc, sb.toString(), color, Integer.valueOf(dash).toString());
	}
	
	private StringBuffer createC(double x, double y, double xe, double ye, double xc, double yc, double xce, double yce) {
		// Control points are written before the end point, matching the SVG C command order: first
		// control, second control, end.
		StringBuffer sb = new StringBuffer("M");
		sb.append(translate(x));
		sb.append(",");
		sb.append(translate(y));
		sb.append("C");
		sb.append(translate(xc));
		sb.append(",");
		sb.append(translate(yc));
		sb.append(",");
		sb.append(translate(xce));
		sb.append(",");
		sb.append(translate(yce));
		sb.append(",");
		sb.append(translate(xe));
		sb.append(",");
		sb.append(translate(ye));		
		
		
		return sb;
	}
	
}
