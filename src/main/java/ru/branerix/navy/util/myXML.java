/*
 * Holds an XML element as a tag, attributes in insertion order and child elements, built either
 * empty from a tag or recursively from a JDK DOM parse of a reader. The reading constructor walks
 * the parsed root once, copying attributes and element children into nested instances, so text and
 * comments are dropped. serialize writes a declaration line and then the tree with tab
 * indentation, escaping attribute values, with childless elements self-closing. findElement
 * searches depth-first, starting with this element.
 */
package ru.branerix.navy.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Простое XML-дерево: тег, атрибуты и дочерние элементы.
 * Читается из потока парсером JDK, записывается обратно в поток.
 */
public class myXML {

	/** ошибка чтения или построения дерева */
	public static class myXMLException extends Exception {
		public myXMLException(String message) {
			super(message);
		}
	}

	/** входной текст не является правильным XML */
	public static class myXMLEncodingException extends Exception {
		public myXMLEncodingException(String message) {
			super(message);
		}
	}

	/** атрибуты элемента в порядке добавления */
	public static class Attributes {
		/**
		 * names and values are parallel vectors, where index i of one matches index i of the
		 * other, so both change only through add; duplicate names are kept and find returns the
		 * first.
		 */
		Vector<String> names = new Vector<String>();
		Vector<String> values = new Vector<String>();

		public void add(String name, String value) {
			names.add(name);
			values.add(value);
		}

		/** значение атрибута или null, если его нет */
		public String find(String name) {
			int i = names.indexOf(name);
			return i < 0 ? null : values.elementAt(i);
		}
	}

	String tag;
	public Attributes attributes = new Attributes();
	Vector<myXML> elements = new Vector<myXML>();

	public myXML(String tag) {
		this.tag = tag;
	}

	public myXML(BufferedReader in) throws myXMLException, myXMLEncodingException {
		Element root;
		try {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(in)).getDocumentElement();
		} catch (SAXException e) {
			// Malformed text surfaces as the encoding exception, while read and parser setup
			// errors become myXMLException, so callers can tell the two apart.
			throw new myXMLEncodingException(e.getMessage());
		} catch (IOException e) {
			throw new myXMLException(e.getMessage());
		} catch (ParserConfigurationException e) {
			throw new myXMLException(e.getMessage());
		}
		read(root);
	}

	private myXML(Element el) {
		read(el);
	}

	private void read(Element el) {
		tag = el.getTagName();
		NamedNodeMap nmp = el.getAttributes();
		for (int i = 0; i < nmp.getLength(); i++) {
			// The DOM gives NamedNodeMap no particular order, so attributes read from a file may
			// come back in a different order than they were written.
			attributes.add(nmp.item(i).getNodeName(), nmp.item(i).getNodeValue());
		}
		NodeList nl = el.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			// Only element children are copied; text, comments and processing instructions are
			// skipped, so mixed content is lost on a round trip.
			if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
				elements.add(new myXML((Element) nl.item(i)));
			}
		}
	}

	public myXML addElement(String tag) throws myXMLException {
		myXML sub = new myXML(tag);
		elements.add(sub);
		return sub;
	}

	/** этот элемент или первый вложенный с таким тегом */
	public myXML findElement(String tag) {
		// Pre-order search: a match deep inside an earlier child wins over a shallower one in a
		// later child.
		if (this.tag.equals(tag)) return this;
		for (myXML sub : elements) {
			myXML res = sub.findElement(tag);
			if (res != null) return res;
		}
		return null;
	}

	public int size() {
		return elements.size();
	}

	public myXML getElement(int i) {
		return elements.elementAt(i);
	}

	public String getTag() {
		return tag;
	}

	public void serialize(PrintWriter pw) {
		pw.println("<?xml version=\"1.0\"?>");
		write(pw, "");
		pw.flush();
	}

	private void write(PrintWriter pw, String indent) {
		StringBuffer sb = new StringBuffer(indent).append('<').append(tag);
		for (int i = 0; i < attributes.names.size(); i++) {
			sb.append(' ').append(attributes.names.elementAt(i)).append("=\"")
				.append(escape(attributes.values.elementAt(i))).append('"');
		}
		if (elements.size() == 0) {
			pw.println(sb.append("/>"));
			return;
		}
		pw.println(sb.append('>'));
		for (myXML sub : elements) {
			sub.write(pw, indent + "\t");
		}
		pw.println(indent + "</" + tag + ">");
	}

	private static String escape(String s) {
		StringBuffer sb = new StringBuffer();
		for (char c : s.toCharArray()) {
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				// Newline, carriage return and tab become character references, so XML attribute
				// normalisation on a later parse does not turn them into spaces.
				case '\n': sb.append("&#10;"); break;
				case '\r': sb.append("&#13;"); break;
				case '\t': sb.append("&#9;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
