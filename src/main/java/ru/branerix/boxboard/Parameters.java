/*
 * Keeps application preferences as string pairs in one static Hashtable shared by all instances.
 * The table is loaded from an XML file of item elements with name and value attributes, but only
 * when the first instance is built. Every later instance only records its own file name, which
 * saveProperties and destroy write to. Saving rebuilds the whole file from the table.
 */
package ru.branerix.boxboard;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import ru.branerix.navy.util.myXML;

/**
 * Store hashtable in xml file
 * 
 */
public class Parameters {
	
	/** Application preferences */
	protected static Hashtable<String, String> hashtable = null; 
	/** file name */
	protected String xmlFileName;

	public Parameters(String xmlFileName) {
		this.xmlFileName = xmlFileName;
		// Because the table is static, a later instance with another file name never reads that
		// file; it sees and saves the entries already loaded.
		if (hashtable == null) {
			hashtable = new Hashtable<String, String>();
			readProperties();
		} 
	}
	
	/** Get linked hashtable of preferences.
	 * 
	 * @return linked hashtable of preferences
	 */
	public Hashtable<String, String> getNamingProperties() {
		return hashtable;
	}

	/** Save application preferences */
	public void saveProperties() {
		try {
			myXML root = new myXML("items");

			Iterator it = hashtable.entrySet().iterator();

			while (it.hasNext()) {
				Map.Entry<String, String> entry = (Map.Entry) it.next();
				myXML sub = root.addElement("item");
				sub.attributes.add("name", entry.getKey());
				sub.attributes.add("value", entry.getValue());
			}
			// FileWriter truncates the file, so entries removed from the table are also dropped
			// from the file; write errors are only printed.
			FileWriter out = new FileWriter(xmlFileName);
			PrintWriter pw = new PrintWriter(out);
			root.serialize(pw);

			out.flush();
			out.close();

		} catch (myXML.myXMLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/** Read application preferences  */
	private void readProperties() {
		try {
			BufferedReader in = new BufferedReader(new FileReader(xmlFileName));
			myXML root = new myXML(in).findElement("items");
			for (int i = 0; i < root.size(); i++) {
				myXML item = root.getElement(i);
				// Children with any other tag are skipped.
				if(item.getTag().equalsIgnoreCase("item")){
					hashtable.put(item.attributes.find("name"),
								  item.attributes.find("value"));
				}
			
			}
			in.close();
	    }catch( FileNotFoundException f ) { /* ignore */
	    } catch( myXML.myXMLException e ) {
	    	e.printStackTrace();
	    } catch (myXML.myXMLEncodingException e) {
	    	e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
	
	/** Store preferences into xml file */
	public void destroy() {
		saveProperties();		
	}
	
}
