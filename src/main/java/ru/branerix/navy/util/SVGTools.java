/*
 * Static helpers that build and copy SVG DOM nodes in the SVG namespace. cloneElement rebuilds a
 * subtree by recreating each SVG element, copying its attributes through copyAttr and recursing.
 * removeElement detaches an element after recursing into its SVG children. The create methods
 * return new rect, path, line, group and image elements without attaching them, so the caller must
 * append them. The shape builders pack fill, opacity, stroke, stroke width and extra style text
 * into one style attribute.
 */
package ru.branerix.navy.util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.svg.SVGElement;

public class SVGTools {

	public SVGTools() {
	}

    // рекурсивное клонирование элементов с uc
	public static void cloneElement(Document doc, Element src, Element dst) {
        // Only SVG elements and text nodes are copied; other nodes, such as comments, are dropped.
        // New nodes are created in doc rather than imported, so src may belong to another
        // document.
        NodeList nl = src.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
        	if (nl.item(i) instanceof SVGElement) {
        		Element els = (Element) nl.item(i);
        		Element elt = doc.createElementNS("http://www.w3.org/2000/svg", els.getTagName());
        		copyAttr(els, elt);
        		dst.appendChild(elt);
        		
        		// если есть еще внутренние элементы - клонируем и их
    			cloneElement(doc, els, elt);
        		
        	} else if (nl.item(i) instanceof Text) {
        		// the character content of text elements
        		dst.appendChild(doc.createTextNode(nl.item(i).getNodeValue()));
        	}
        }
	}

	/**
	 * Copies every attribute of els onto elt, replacing any attribute elt already has with the
	 * same namespace and name.
	 */
	public static void copyAttr(Element els, Element elt) {
		NamedNodeMap nmp = els.getAttributes();
		for (int i = 0; i < nmp.getLength(); i++) {
			Node nn =  nmp.item(i);
			// Each attribute is set in its own namespace under its qualified name, so prefixed
			// names such as xlink:href keep their namespace.
			elt.setAttributeNS(nn.getNamespaceURI(), nn.getNodeName(), nn.getNodeValue());
		}
	}

	/**
	 * el must have a parent node, since getParentNode is dereferenced without a check.
	 */
	public static void removeElement(Element el) {
    	
        NodeList nl = el.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
        	if (nl.item(i) instanceof SVGElement) {
        		Element elem = (Element) nl.item(i);
        		removeElement(elem);
        	}
        }

		el.getParentNode().removeChild(el);

	}

	/**
	 * The style ends with a space followed by addStyle as given, so addStyle should begin with a
	 * semicolon. For example, red fill, opacity 1, black stroke, width 0.5 and ";
	 * stroke-dasharray: 2" give "fill:red; opacity:1; stroke:black; stroke-width: 0.5 ;
	 * stroke-dasharray: 2".
	 */
	public static Element createRect(Document doc, double x, double y, double width, double height, String fillColor, String strokeColor, double strokeWidth, int opacity, String addStyle) {
    	Element rect = doc.createElementNS("http://www.w3.org/2000/svg", "rect");
    	rect.setAttributeNS(null, "x", new Double(x).toString());
    	rect.setAttributeNS(null, "y", new Double(y).toString());
    	rect.setAttributeNS(null, "width", new Double(width).toString());
    	rect.setAttributeNS(null, "height", new Double(height).toString());
    	rect.setAttributeNS(null, "style", "fill:"+fillColor+"; opacity:"+new Integer(opacity).toString()
                                         +"; stroke:"+strokeColor+"; stroke-width: "+new Double(strokeWidth).toString()
                                          +" "+addStyle);
		return rect;
	}


	/**
	 * Same style layout as createRect, with the caller choosing the fill.
	 */
	public static Element createPath(Document doc, String d, String strokeColor, String fillColor, double strokeWidth, int opacity, String addStyle) {
    	Element path = doc.createElementNS("http://www.w3.org/2000/svg", "path");
    	path.setAttributeNS(null, "d", d);
    	path.setAttributeNS(null, "style", "fill: "+fillColor+"; opacity:"+new Integer(opacity).toString()
                                         +"; stroke:"+strokeColor+"; stroke-width: "+new Double(strokeWidth).toString()
                                          +" "+addStyle);
		return path;
	}


	/**
	 * Fill is fixed to none; the line runs from (x, y) to (xe, ye).
	 */
	public static Element createLine(Document doc, double x, double y, double xe, double ye, String strokeColor, double strokeWidth, int opacity, String addStyle) {
    	Element line = doc.createElementNS("http://www.w3.org/2000/svg", "line");
    	line.setAttributeNS(null, "x1", new Double(x).toString());
    	line.setAttributeNS(null, "y1", new Double(y).toString());
    	line.setAttributeNS(null, "x2", new Double(xe).toString());
    	line.setAttributeNS(null, "y2", new Double(ye).toString());
    	line.setAttributeNS(null, "style", "fill:none; opacity:"+new Integer(opacity).toString()
                                         +"; stroke:"+strokeColor+"; stroke-width: "+new Double(strokeWidth).toString()
                                          +" "+addStyle);
		return line;
	}

	/**
	 * An empty id or style leaves that attribute off; null arguments fail because compareTo is
	 * called on them.
	 */
	public static Element createGroup(Document doc, String id, String style) {
		Element g = doc.createElementNS("http://www.w3.org/2000/svg", "g");
		
		if (id.compareTo("") != 0) {
			g.setAttributeNS(null, "id", id);
		}
		
		if (style.compareTo("") != 0) {
			g.setAttributeNS(null, "style", style);
		}		
		
		return g;
	}


	/**
	 * The image is always sized 600 by 600 user units, whatever the size of the source picture.
	 */
	public static Element createImage(Document doc, String imageName) {
		Element image = doc.createElementNS("http://www.w3.org/2000/svg", "image");
		// Set in the XLink namespace, as the prefixed name requires.
		image.setAttributeNS("http://www.w3.org/1999/xlink", "xlink:href", imageName);
		image.setAttributeNS(null, "image-rendering", "optimizeSpeed");
    	image.setAttributeNS(null, "width", "600");
    	image.setAttributeNS(null, "height", "600");
    	
    	return image;
	}

}
