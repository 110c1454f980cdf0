/*
 * Pairs a stroke color and dash pattern with the path element drawn in that style; addPath appends
 * raw path data to its d attribute.
 */
package ru.branerix.navy.util;

import org.w3c.dom.Element;

class ElementInfo {

		String color = "";
		String dash = "";
		Element el = null;
		
		public ElementInfo(String color, String dash, Element el) {
			
				this.color = color;
				this.dash = dash;
				this.el = el;
        
		}
		
		public void addPath(String path) {
			el.setAttributeNS(null, "d", el.getAttributeNS(null, "d")+path);
		}

}
