/*
 * Writes settings through Parameters to a fresh temporary path and reads them back with myXML as
 * item name and value pairs. One value holds quotes, an ampersand and angle brackets that must
 * survive escaping. Malformed XML must raise the encoding exception.
 */
package ru.branerix.boxboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.util.Hashtable;

import org.junit.Test;

import ru.branerix.navy.util.myXML;

/**
 * Settings: Parameters with myXML.
 */
public class ParametersTest {

	@Test
	public void savedSettingsReadBackToTheSamePairs() throws Exception {
		File f = File.createTempFile("properties", ".xml");
		// The temporary file is deleted first, so Parameters starts from a missing file.
		f.delete();
		Parameters params = new Parameters(f.getPath());
		params.getNamingProperties().put("local", "1");
		params.getNamingProperties().put("SavePath1", "/tmp/\"коробки\" & <листы>/");
		params.saveProperties();

		myXML root = new myXML(new BufferedReader(new FileReader(f))).findElement("items");
		Hashtable<String, String> read = new Hashtable<String, String>();
		for (int i = 0; i < root.size(); i++) {
			assertEquals("item", root.getElement(i).getTag());
			read.put(root.getElement(i).attributes.find("name"), root.getElement(i).attributes.find("value"));
		}
		assertEquals(params.getNamingProperties(), read);
		f.delete();
	}

	@Test
	public void malformedXmlIsAnEncodingError() throws Exception {
		try {
			// The item tag is never closed, so the parser fails and the SAX error maps to the
			// encoding exception.
			new myXML(new BufferedReader(new StringReader("<items><item name=\"local\" value=\"1\"></items>")));
			fail();
		} catch (myXML.myXMLEncodingException e) {
		}
	}
}
