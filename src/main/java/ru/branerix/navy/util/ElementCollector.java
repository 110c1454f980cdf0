/*
 * Merges SVG path data by stroke style. add looks up an ElementInfo with the same color and dash
 * and appends the new path data to that entry's element; if none exists, it creates an unfilled
 * path under the document root and records it. clear forgets the recorded entries but leaves their
 * elements in the document.
 */
package ru.branerix.navy.util;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ElementCollector {

	Vector<ElementInfo> elements = new Vector<ElementInfo>();
	
	public ElementCollector() {
	}

	public Element add(Document doc, String d, String color, String dash) {
		
		ElementInfo res = find(color, dash);
		if (res == null) {
		    Element svgRoot = doc.getDocumentElement();
			String svgNS = "http://www.w3.org/2000/svg";			
			
			Element el = doc.createElementNS(svgNS, "path");
			el.setAttributeNS(null, "fill", "none");
			el.setAttributeNS(null, "stroke", color);
			el.setAttributeNS(null, "stroke-width", "1");
			// An empty dash means a solid stroke, so no stroke-dasharray attribute is written.
			if (dash.compareTo("") != 0) {
				el.setAttributeNS(null, "stroke-dasharray", dash);
			}
			el.setAttributeNS(null, "d", d);
			svgRoot.appendChild(el);

			res = new ElementInfo(color, dash, el);
			elements.add(res);
		} else {
			res.addPath(d);
		}

		return res.el;
	}

	public ElementInfo find(String color, String dash) {
		ElementInfo res = null;
		
		for (ElementInfo ei: elements) {
			if (ei.color.compareTo(color) == 0 && ei.dash.compareTo(dash) == 0) {
				res = ei;
				break;
			}
		}
		
		return res;
	}

	public void clear() {
		elements.removeAllElements();
	}

}
