/*
 * A Swing window that asks for a directory and a file name and writes the SVG document of a canvas
 * to that file as XML. The directory list is read from the naming properties under the keys
 * SavePath1, SavePath2 and so on, and the chosen index is kept under SavePathSelected. save must
 * be called first, because it stores the canvas that the Save button reads and then shows the
 * window. Pressing Save can add a page border and length information to the document, writes the
 * file, stores the selection and hides the window.
 */
package ru.branerix.boxboard;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.batik.swing.JSVGCanvas;
import org.w3c.dom.Document;

import ru.branerix.navy.util.LengthCollector;

public class SaveForm extends JFrame {
	/**
	 * Supplies the naming properties and their persistence through params, and the modelPlacer
	 * used for the page border.
	 */
	BoxBoardClient bb = null;
	JComboBox path = new JComboBox();
	JTextField name = new JTextField();
	JCheckBox saveBorder = new JCheckBox("Добавить границу листа");

	JCheckBox saveLengthInfo = new JCheckBox("Добавить информацию о длине ножей");

	/**
	 * Set by save; the Save handler reads its SVG document, so it has to be set before that button
	 * is pressed.
	 */
	JSVGCanvas canvas = null;
	
	
	public SaveForm(BoxBoardClient bb) throws Exception {
		super("Сохранить");
		
		this.bb = bb;
		
		initGUI();
		
	}
	
	/**
	 * Serialises the DOM through an identity transformer into the named file. A null document
	 * returns without creating a file, and any failure is printed and rethrown wrapped in a plain
	 * Exception.
	 */
	public static void writeXmlFile(Document doc, String filename) throws Exception {
		if (doc == null) {
			return;
		}
		
		try{
		    Source source = new DOMSource(doc);
		    // The writer replaces an existing file, so the file holds only the document just saved.
		    FileWriter fw = new FileWriter(filename); 
		    Result result = new StreamResult(fw);
		    // A transformer made without a stylesheet copies the source tree unchanged into the
		    // result.
		    Transformer xformer = TransformerFactory.newInstance().newTransformer();
		    try {
		        xformer.transform(source, result);
		    } finally {
		        // Closing in finally releases the file handle even when the transform throws.
		        fw.close();
		    }
		} 
		catch (TransformerConfigurationException e) {
			e.printStackTrace();
			throw new Exception(e);
		}
		catch (IOException e) {
			e.printStackTrace();
			throw new Exception(e);
		}
		catch (TransformerFactoryConfigurationError e) {
			e.printStackTrace();
			throw new Exception(e);
		}
		 catch (TransformerException e) {
			e.printStackTrace();
			throw new Exception(e);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
	}
	
	/**
	 * Shows both option check boxes.
	 */
	public void save(JSVGCanvas canvas, String defFileName) {
		save(canvas, defFileName, true, true);
	}
	
	public void save(JSVGCanvas canvas, String defFileName, boolean showSaveBorder, boolean showSaveLengthInfo) {
		saveBorder.setVisible(showSaveBorder);
		saveLengthInfo.setVisible(showSaveLengthInfo);

		
		this.canvas = canvas;
		name.setText(defFileName);
		
		// pack replaces the 450 by 200 size set in initGUI with the layout's preferred size.
		pack();
		setVisible(true);
	}
	
	/**
	 * Runs once from the constructor, and reads the stored directories and the selected index from
	 * the properties at that time.
	 */
	public void initGUI() throws Exception {
		setSize(450, 200);
		
		saveBorder.setSelected(false);
		saveLengthInfo.setSelected(false);
		
		JPanel grid = new JPanel(new GridLayout(1, 2, 5, 0));
		JButton bSave = new JButton("Сохранить");
		bSave.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// The border and the length information are added to the canvas document
						// before it is written, so they end up in the saved file.
						if (saveBorder.isSelected()) {
							bb.modelPlacer.addPageBorder(canvas.getSVGDocument());
						}
						
						if (saveLengthInfo.isSelected()) {
							LengthCollector lc = new LengthCollector(canvas.getSVGDocument());
							
							lc.drawInfo(canvas, 10.0, 10.0);
						}
						
						try {
							// The directory item is concatenated with the name without a
							// separator, so stored paths must already end with File.separator.
							// With no directory the name alone is used.
							writeXmlFile(canvas.getSVGDocument(), (path.getSelectedItem() == null ? "" : path.getSelectedItem()) + name.getText());
						} catch (Exception e1) {
							e1.printStackTrace();
							// actionPerformed cannot throw a checked exception, so the failure is
							// rethrown unchecked; the property update and the hiding below are
							// then skipped and the window stays open.
							throw new RuntimeException(e1);
						}
						
						// The index is -1 when nothing is selected, and the range check in initGUI
						// ignores that value on the next load.
						bb.params.getNamingProperties().put("SavePathSelected", String.valueOf(path.getSelectedIndex()));
						bb.params.saveProperties();
						
						setVisible(false);
					}
				}
		);

		JButton bCancel = new JButton("Отмена");
		bCancel.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						setVisible(false);
					}
				}
		);

		grid.add(bSave);
		grid.add(bCancel);
		
		JPanel flow = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		flow.add(grid);

		Container c = getContentPane();
		c.add(flow, "South");
		
		// Форма ввода параметров
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));

		JPanel pathPan = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pathPan.add(new JLabel("Путь: "));

		int i;
		String outPath = "";
		// Reads SavePath1, SavePath2 and onward, stopping at the first missing key, so with keys
		// 1, 2 and 4 present only two items load.
		for (i = 1; (outPath = (String) bb.params.getNamingProperties().get("SavePath" + i)) != null; i++) {
			path.addItem(outPath);
		}

		int sel = -1;
		try {
			// A missing or non-numeric value throws and is swallowed, which leaves sel at -1 and
			// the default selection in place.
			sel = Integer.valueOf((String) bb.params.getNamingProperties().get("SavePathSelected"));
		} catch (Exception e) {
		}
		// Only an index of a loaded item is selected.
		if ((sel > -1) && (sel < path.getItemCount())) {
			path.setSelectedIndex(sel);
		}
		
		
		Dimension d = path.getPreferredSize();
		// Widens the combo box by 100 pixels beyond its preferred width.
		d.width += 100;
		path.setPreferredSize(d);
		
		pathPan.add(path);
		
		JButton bSelDir = new JButton("...");
		bSelDir.setMargin(new Insets(0, 2, 0, 2));
		
		bSelDir.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
				        // Opens on the selected directory, or on the chooser's default directory
				        // when nothing is selected.
				        final JFileChooser fc = new JFileChooser((String) path.getSelectedItem());
				        fc.setDialogTitle("Выберите каталог");
				        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				        int res = fc.showOpenDialog(SaveForm.this);
				        
				        if (res == JFileChooser.APPROVE_OPTION) {
				        	String p = fc.getSelectedFile().toString();
				        	// Ensures the trailing File.separator that the save handler relies on
				        	// when joining path and name.
				        	if (p.charAt(p.length() - 1) != File.separatorChar) {
				        		p += File.separatorChar;
				        	}
				        	path.addItem(p);
				        	path.setSelectedIndex(path.getItemCount() - 1);
				        	
				        	// After addItem the count is n+1, so the new directory is stored under
				        	// the next key the loader reads; with three loaded paths it becomes
				        	// SavePath4.
				        	bb.params.getNamingProperties().put("SavePath" + path.getItemCount(), p);
				        	bb.params.saveProperties();
				        }
					}
				}
		);

		pathPan.add(bSelDir);

		
		JPanel namePan = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		namePan.add(new JLabel("Имя файла: "));
	
		namePan.add(name);

		p.add(pathPan);
		p.add(namePan);
		p.add(saveBorder);
		p.add(saveLengthInfo);
		
		c.add(p, "Center");
		
		
		Dimension screenSize = Toolkit.getDefaultToolkit()
		            .getScreenSize();
		Dimension frameSize = getSize();
		// Clamps the frame size to the screen and then centres the frame; on a 1920 by 1080 screen
		// a 450 by 200 frame is placed at (735, 440).
		if (frameSize.height > screenSize.height) {
		  frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
		  frameSize.width = screenSize.width;
		}
		        setLocation((screenSize.width - frameSize.width) / 2,
		                    (screenSize.height - frameSize.height) / 2);		
	}
}
