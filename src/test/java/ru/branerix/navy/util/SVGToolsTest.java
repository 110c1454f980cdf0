/*
 * Builds an SVG group holding a use with an XLink href and a text element, and copies it into
 * another group with cloneElement. It checks that the copy keeps the link and text, and that
 * createImage puts the given file name in the image's XLink href.
 */
package ru.branerix.navy.util;

import static org.junit.Assert.assertEquals;

import org.apache.batik.dom.svg.SVGDOMImplementation;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Cloning SVG content and creating an image.
 */
public class SVGToolsTest {
	/**
	 * The href is set under the qualified name xlink:href but read back by the local name href in
	 * the XLink namespace.
	 */
	static final String SVG = "http://www.w3.org/2000/svg";
	static final String XLINK = "http://www.w3.org/1999/xlink";

	@Test
	public void aCloneKeepsLinksAndTextAndAnImageGetsItsLink() {
		Document doc = SVGDOMImplementation.getDOMImplementation().createDocument(SVG, "svg", null);
		Element src = doc.createElementNS(SVG, "g");
		Element use = doc.createElementNS(SVG, "use");
		use.setAttributeNS(XLINK, "xlink:href", "#box");
		src.appendChild(use);
		Element text = doc.createElementNS(SVG, "text");
		text.appendChild(doc.createTextNode("Total"));
		src.appendChild(text);

		Element dst = doc.createElementNS(SVG, "g");
		SVGTools.cloneElement(doc, src, dst);
		// The first child of the copy is the cloned use, and the last is the cloned text.
		assertEquals("#box", ((Element) dst.getFirstChild()).getAttributeNS(XLINK, "href"));
		assertEquals("Total", dst.getLastChild().getTextContent());

		assertEquals("box.png", SVGTools.createImage(doc, "box.png").getAttributeNS(XLINK, "href"));
	}
}
