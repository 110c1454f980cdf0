package ru.branerix.boxboard;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * create SVG elements in given document
 * 
 */
public class SVGElementCreator {
	String svgns = "http://www.w3.org/2000/svg";	
	
	/**
	 * create line
	 * 
	 * @param doc DOM doc
	 * @param x start point x
	 * @param y start point y
	 * @param xe finish point x
	 * @param ye finish point y
	 * @param color stroke color
	 * @param lineWidth line width
	 * @return created element
	 */
	public Element createLine(Document doc, double x, double y, double xe,
			double ye, String color, double lineWidth) {
		Element svgRoot = doc.getDocumentElement();
		// Elements are created in the SVG namespace so the renderer treats them as SVG and not as
		// plain XML.
		String svgNS = "http://www.w3.org/2000/svg";
		Element line = doc.createElementNS(svgNS, "path");
		// Attributes take a null namespace because SVG presentation attributes are not in a
		// namespace.
		line.setAttributeNS(null, "fill", "none");
		line.setAttributeNS(null, "stroke", color);
		// The width is written as a Java double string, so 1 becomes "1.0".
		line.setAttributeNS(null, "stroke-width", Double.valueOf(lineWidth).toString());
		// The path data is one straight segment, for example (0,0) to (10,5) gives
		// "M0.0,0.0L10.0,5.0".
		StringBuffer sb = new StringBuffer("M");
		sb.append(x);
		sb.append(",");
		sb.append(y);
		sb.append("L");
		sb.append(xe);
		sb.append(",");
		sb.append(ye);
		line.setAttributeNS(null, "d", sb.toString());
		svgRoot.appendChild(line);
		
		return line;
	}

	/**
	 * create line
	 * 
	 * @param doc DOM doc
	 * @param x start point x
	 * @param y start point y
	 * @param xe finish point x
	 * @param ye finish point y
	 * @param color stroke color
	 * @param dasharray dash length
	 * @param lineWidth line width
	 * @return created element
	 */
	public Element createDashedLine(Document doc, double x, double y,
			double xe, double ye, String color, int dasharray, double lineWidth) {
		Element el = createLine(doc, x, y, xe, ye, color, lineWidth);

		// A single dasharray number means equal dash and gap lengths, for example 4 gives 4-unit
		// dashes with 4-unit gaps.
		el.setAttributeNS(null, "stroke-dasharray", Integer.valueOf(
				dasharray).toString());
		return el;
	}

	/**
	 * create text
	 * 
	 * @param doc
	 *            DOM doc
	 * @param x
	 *            start point x
	 * @param y
	 *            start point y
	 * @param text
	 *            string
	 * @param size
	 *            font size
	 * @param color
	 *            color (not used, text is filled black)
	 * @return created element
	 */
	public Element createText(Document doc,
			double x,
			double y,
			String text,
			int size,
			String color) {
		Element svgRoot = doc.getDocumentElement();
		String svgNS = "http://www.w3.org/2000/svg";
		Element line = doc.createElementNS(svgNS, "text");
		
		// The position is set with a translation matrix, so the tspan sits at 0,0 relative to that
		// point.
		line.setAttributeNS(null, "transform",
				"matrix(1 0 0 1 " + Double.valueOf(x).toString() + " "
						+ Double.valueOf(y).toString() + ")");
		Element tspan = doc.createElementNS(svgNS, "tspan");
		tspan.setAttributeNS(null, "x", "0");
		tspan.setAttributeNS(null, "y", "0");
		tspan.setAttributeNS(null, "font-family", "Verdana");
		tspan.setAttributeNS(null, "font-size", Integer.valueOf(size).toString());
		// Text is always filled black, and the color argument is not used.
		tspan.setAttributeNS(null, "fill", "black");
		// an element's node value is ignored, so the text goes in a child text node
		if (text != null) {
			tspan.appendChild(doc.createTextNode(text));
		}
		line.appendChild(tspan);
		svgRoot.appendChild(line);
		
		return line;
	}

	/**
	 * create curve line
	 * 
	 * @param doc DOM doc
	 * @param x start point x
	 * @param y start point y
	 * @param xe finish point x
	 * @param ye finish point y
	 * @param xc Control point 1 x
	 * @param yc Control point 1 y
	 * @param xce Control point 2 x
	 * @param yce Control point 2 y
	 * @param color stroke color
	 */
	public void createCurveC(Document doc, double x, double y, double xe,
			double ye, double xc, double yc, double xce, double yce,
			String color) {
		Element svgRoot = doc.getDocumentElement();
		String svgNS = "http://www.w3.org/2000/svg";
		Element line = doc.createElementNS(svgNS, "path");
		
		line.setAttributeNS(null, "fill", "none");
		line.setAttributeNS(null, "stroke", color);
		// Curves always get a fixed 0.1 stroke width.
		line.setAttributeNS(null, "stroke-width", "0.1");
		StringBuffer sb = new StringBuffer("M");
		sb.append(x);
		sb.append(",");
		sb.append(y);
		// The cubic Bezier command takes both control points first and then the end point, for
		// example "M0,0C1,2,3,4,5,6".
		sb.append("C");
		sb.append(xc);
		sb.append(",");
		sb.append(yc);
		sb.append(",");
		sb.append(xce);
		sb.append(",");
		sb.append(yce);
		sb.append(",");
		sb.append(xe);
		sb.append(",");
		sb.append(ye);
		line.setAttributeNS(null, "d", sb.toString());
		
		// The curve is appended to the root, so it is drawn above everything added before it.
		svgRoot.appendChild(line);
	}
}
