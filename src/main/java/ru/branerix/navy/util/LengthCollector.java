/*
 * The constructor walks every path element of a DOM document and asks each stroked SVG path for
 * its geometric length. It divides that length by 2.83 and files it under its stroke color in a
 * list of LengthInfo entries, keeping the overall sum in totalLength. drawInfo turns the per-color
 * totals into a legend group appended to a canvas's SVG root, and testPrint writes the same
 * figures to standard output.
 */
package ru.branerix.navy.util;

import java.util.Vector;

import org.apache.batik.swing.JSVGCanvas;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.svg.SVGElement;
import org.w3c.dom.svg.SVGPathElement;

/**
 * Sums the lengths of the SVG path elements that carry a stroke attribute, per stroke color, and
 * draws a legend with the per-color and grand totals.
 */
public class LengthCollector {

    /**
     * One LengthInfo per distinct stroke string, in first-seen order; matching is exact string
     * comparison, so "red" and "#ff0000" become separate entries.
     */
    public Vector<LengthInfo> elements = new Vector<LengthInfo>();
    /**
     * Set once by the constructor; later add calls do not change it, whereas getTotalLength
     * reflects them.
     */
    public double totalLength = 0.0;

    public LengthCollector(Document doc) {
    	totalLength = calcTotalLength(doc);
    }

    /**
     * Each length is also passed to add, so calling this again on the same collector records the
     * same paths twice. Example: a stroked path of total length 283 contributes 100 to the return
     * value and to its color's list.
     */
    public double calcTotalLength(Document doc) {
    	
    	double length = 0.0;
    	
        NodeList nl = doc.getElementsByTagName("path");
        for (int i = 0; i < nl.getLength(); i++) {
        	// Only DOM nodes that are SVG elements (e.g. documents built by Batik) can report a
        	// geometric length; paths without a stroke attribute (e.g. the rotate-corner arrow,
        	// styled through "style") are no knife lines and are skipped.
        	if ((nl.item(i) instanceof SVGElement) && ((Element) nl.item(i)).hasAttribute("stroke")) {
        		SVGPathElement svg = (SVGPathElement) nl.item(i);
        		// A path whose length cannot be computed is skipped; because add comes after the
        		// length call, nothing partial is recorded.
        		try {
        			double ttl = svg.getTotalLength()/2.83;
        			length += ttl; 
        			add(svg.getAttribute("stroke"), ttl);
        		} catch (RuntimeException e) {
        			// hack
        		}
        			
        	}
        }
        
        return length;
    }

    /**
     * Linear search that returns null when no entry matches, which add uses to decide whether to
     * create one.
     */
    public LengthInfo getLengthInfoByColor(String color) {
        LengthInfo res = null;
        
        for (int i = 0; i < elements.size(); i++) {
        	LengthInfo li = elements.elementAt(i);
				
			if (li.color.compareTo(color) == 0) {
				res = li;
				break;
			}
		}
        
        return res;
    }
    
    public void add(String color, double length) {
        LengthInfo li = getLengthInfoByColor(color);
        
        if (li == null) {
        	li = new LengthInfo(color);
        	elements.addElement(li);
        }
        
        li.add(length); 
    }
        
    /**
     * Sums the per-color sums, so after extra add calls it can differ from the totalLength field.
     */
    public double getTotalLength() {
        double res = 0.0;
		
        for (int i = 0; i < elements.size(); i++) {
        	LengthInfo li = elements.elementAt(i);
				
			res += li.totalLength();
		}
		
		return res;
    }


    /**
     * Builds a text element holding one tspan in a fixed Verdana font, appends it to parentEl and
     * returns it.
     */
    public Element drawText(Document doc, SVGElement parentEl, double x, double y, String text, int size, String color) {
        String svgNS = "http://www.w3.org/2000/svg";
        
        Element line = doc.createElementNS(svgNS, "text");        
        // Position is applied through a translation matrix, so the tspan itself sits at 0,0; the
        // fill is the color argument.
        line.setAttributeNS(null, "transform", "matrix(1 0 0 1 "+Double.valueOf(x).toString()+" "+Double.valueOf(y).toString()+")");
        
        Element tspan = doc.createElementNS(svgNS, "tspan");
        tspan.setAttributeNS(null, "x", "0");
        tspan.setAttributeNS(null, "y", "0");
        tspan.setAttributeNS(null, "font-family", "Verdana");
        tspan.setAttributeNS(null, "font-size", Integer.valueOf(size).toString());
        tspan.setAttributeNS(null, "fill", color);
        
        Text txt = doc.createTextNode(text);
        tspan.appendChild(txt);
        line.appendChild(tspan);
        
        parentEl.appendChild(line);
        
        return line;
    }
    
    public Element drawRect(Document doc, SVGElement parentEl, double x, double y, double size, String color) {
        String svgNS = "http://www.w3.org/2000/svg";
        
        Element rect = doc.createElementNS(svgNS, "rect");
        rect.setAttributeNS(null, "x", Double.valueOf(x).toString());
        rect.setAttributeNS(null, "y", Double.valueOf(y).toString());
        rect.setAttributeNS(null, "width", Double.valueOf(size).toString());
        rect.setAttributeNS(null, "height", Double.valueOf(size).toString());
        rect.setAttributeNS(null, "fill", color);
        
        parentEl.appendChild(rect);
        
        return rect;
    }
    
    
    /**
     * Each color gets one row: an 8-unit square at x+22, y-8 and its total at x+33, y, with rows
     * stepping 10 units down. For two colors starting at y=50, the rows sit at y=50 and y=60 and
     * the Total line at x, 73.
     */
    public SVGElement drawInfo(JSVGCanvas canvas, double x, double y) {
    	Element svgRoot = canvas.getSVGDocument().getDocumentElement();
        String svgNS = "http://www.w3.org/2000/svg";

        // The group is filled while detached and appended to the root only at the end.
        SVGElement g = (SVGElement)canvas.getSVGDocument().createElementNS(svgNS, "g");
        g.setAttributeNS(null, "id", "Length");
        
        
        int rectSize = 8;

        for (int i = 0; i < elements.size(); i++) {
        	LengthInfo li = elements.elementAt(i);

        	drawRect(canvas.getSVGDocument(), g, x+22, y-8, rectSize, li.color);
        	// %8.2f pads to eight characters with two decimals, so 12.5 becomes "   12.50".
        	drawText(canvas.getSVGDocument(), g, x+22+rectSize+3, y, String.format("%8.2f", li.totalLength())+" mm", 10, "black");
        	
    		y += 10;
		}
        
        drawText(canvas.getSVGDocument(), g, x, y+3, "Total: "+String.format("%8.2f", getTotalLength())+" mm", 10, "black");
        
        svgRoot.appendChild(g);
        
        return g;
    }

    public void testPrint() {
        for (int i = 0; i < elements.size(); i++) {
        	LengthInfo li = elements.elementAt(i);
            String len = String.format("%8.2f", li.totalLength());
            System.out.println(li.color+": "+len);
		}
        
        String len = String.format("%8.2f", getTotalLength());
        System.out.println("Total: "+len);
    }

}
