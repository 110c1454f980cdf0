/*
 * Builds the main window for choosing a box template, editing its parameters, viewing the
 * resulting SVG drawing, then grouping, placing and printing it. initGUI picks a ModelsConnector
 * from the "local" property, fills the template list, and builds three tabs, of which the last two
 * stay disabled until a model has been rendered. Clicking a template loads its parameters into
 * paramModel and calls calculateModel, which puts the connector's document into the canvas. The
 * canvas listeners then update modelLength, rescale the view, and hand the root element to
 * modelPlacer, using modelChanged to tell a new template from a recalculation.
 */
package ru.branerix.boxboard;

import com.jgoodies.looks.LookUtils;
import com.jgoodies.looks.Options;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.batik.bridge.UpdateManagerEvent;
import org.apache.batik.bridge.UpdateManagerListener;
import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.swing.svg.GVTTreeBuilderAdapter;
import org.apache.batik.swing.svg.GVTTreeBuilderEvent;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.print.PrintTranscoder;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.svg.SVGElement;
import org.w3c.dom.svg.SVGRect;

import ru.branerix.boxboard.badnews.ErrorFrame;
import ru.branerix.boxboard.models.DrawBoxParam;
import ru.branerix.boxboard.print.PrintModel;
import ru.branerix.navy.util.LengthCollector;
import ru.branerix.navy.util.PanelTools;
import ru.branerix.navy.util.myXML;

public class BoxBoardClient extends JFrame {
	final static public String clGrey = "#DAD9D4";

	/**
	 * Stroke colour of the grid lines added by createGrid.
	 */
	final static public String clRed = "#ff0000";
	
	JPanel topPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
	JPanel leftPan = new JPanel();
	JPanel infoPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
	JLabel infoLabel = new JLabel(" ");
	
	/**
	 * HTML prefix that opens a blue font, reused by showModelInfo in front of the length value.
	 */
	String lenLabelText = "Общая длина линий: <font color=blue>";
	/**
	 * Total line length found by the last calcLength, passed to modelPlacer on each update manager
	 * start.
	 */
	double modelLength = 0;
	JLabel lenLabel = new JLabel("<html>Длина: <font color=blue>0.00<font color=black> мм.");
	JSVGCanvas canvas = new JSVGCanvas();
	SVGElementCreator svgCreator = new SVGElementCreator();
	
	/**
	 * Grid lines are kept here so that removeGrid can detach them from the document later.
	 */
	Vector<SVGElement> gridV = new Vector<SVGElement>();
	Vector<SVGElement> gridH = new Vector<SVGElement>();
	Element svgLenTextElement;
	SVGElement svgLenInfo = null;
	JButton button = new JButton("Сохранить");
	JButton buttonP = new JButton("Напечатать");
	JButton buttonRecalc = new JButton("Пересчитать");
	JSplitPane splitMain = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
	JSplitPane split2 = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true);
	JList dataList;
	/**
	 * Starts at -1 so that the first click on any row, including row 0, counts as a new selection.
	 */
	int selectedModelNum = -1; 
	/**
	 * Set by a list click and cleared in managerStarted, so only the first render after choosing a
	 * template calls setBlockPart.
	 */
	boolean modelChanged = false;
	/**
	 * Created in initGUI before the select panel and the canvas listeners that call setEnabledAt
	 * on it.
	 */
	JTabbedPane tp = null;
	
	ModelsConnector modelsConnector;
	
	/**
	 * A new combo editor is built on each call, so its items always match the row being edited.
	 */
	public class ParamComboBoxEditor extends DefaultCellEditor {
	    public ParamComboBoxEditor(String[] items) {
	      super(new JComboBox(items));
	    }
	}	
	public ParamTableModel paramModel = new ParamTableModel();
	JTable paramTable = new JTable(paramModel) {
		
		// Column 2 holds the value; for a LIST parameter the combo lists the listValues names in
		// order, e.g. three list entries give a three-item combo; other cells use the default
		// editor.
		public TableCellEditor getCellEditor(int r, int c) {
			if(c == 2) { 
				DrawBoxParam dbp = paramModel.rows.elementAt(r);
				// a list parameter is edited with a combo box
				if( dbp.type != DrawBoxParam.LIST ) return super.getCellEditor(r, c);
				String[] items = new String[dbp.listValues.size()];
				for (int i = 0; i < dbp.listValues.size(); i++) {
					items[i] = dbp.listValues.elementAt(i).name;
				}
				return new ParamComboBoxEditor(items);
			}
			return super.getCellEditor(r, c);
		}
	};
	/**
	 * initGUI reads its "local" and "server" naming properties to choose the model source.
	 */
	public Parameters params = new Parameters("properties.xml");		
	public SaveForm saveForm = null;	 
	public ModelPlacer modelPlacer = new ModelPlacer(this);
	
	/**
	 * setButtons and initCanvas run first so that the buttons and canvas are ready before they are
	 * added. dataList must already exist, which is why initGUI calls initSketches before this
	 * method. The left side is a vertical split with the template list on top and the parameter
	 * table below; the right side stacks the button row over the canvas.
	 */
	private JPanel createSelectPanel(){
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
		
		setButtons();
		initCanvas();
				
		splitMain.setLeftComponent(split2);   
		splitMain.setDividerLocation(250);
		
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// Before layout button.getHeight() is 0, so the maximum height here is in effect 120
		// pixels.
		buttons.setMaximumSize(new Dimension(1000, button.getHeight()+120));
		
		buttons.setBorder(BorderFactory.createLineBorder(new Color(100, 100, 100)));		
		//permanent items
		buttons.add(buttonRecalc); 
		buttons.add(button);
		buttons.add(buttonP);
		
		JPanel cpan = PanelTools.createVerticalPanel();		
		cpan.add(buttons);
		cpan.add(canvas);			
		
		splitMain.setRightComponent(cpan);
		
		splitMain.setLeftComponent(split2);   
		leftPan.setLayout(new BoxLayout(leftPan, BoxLayout.Y_AXIS));
		
		buttons.setMaximumSize(new Dimension(1000, button.getHeight()+120));
		leftPan.add(new JScrollPane(dataList));
		
		split2.setTopComponent(leftPan);
		
		JPanel recalcPan = new JPanel();
		recalcPan.setLayout(new BoxLayout(recalcPan, BoxLayout.Y_AXIS));
		recalcPan.add(new JScrollPane(paramTable));
		
		split2.setBottomComponent(recalcPan);
		
		split2.setDividerLocation(200);
		
		JTableHeader header = paramTable.getTableHeader();
		TableColumnModel cm = header.getColumnModel();
		// Narrow first column, wide name column up to 300, and a value column capped at 70 pixels.
		cm.getColumn(0).setMaxWidth(20);
		cm.getColumn(1).setMaxWidth(300);
		cm.getColumn(1).setPreferredWidth(200);
		cm.getColumn(2).setMaxWidth(70);
		
		p.add(splitMain);
		
		return p; 
	}
	
	private void initCanvas() { 
		CanvasModifier.modify(canvas);
		// A dynamic document gets an update manager, which both the managerStarted callback and
		// the grid lines added later depend on.
		canvas.setDocumentState(JSVGCanvas.ALWAYS_DYNAMIC);
		
		canvas.setFocusTraversalKeysEnabled(false);
		canvas.addGVTTreeBuilderListener(new GVTTreeBuilderAdapter() {
			public void gvtBuildStarted(GVTTreeBuilderEvent e) {
		}
			// The length is computed before rescaling, so the status text already holds the new
			// value when the view changes.
			public void gvtBuildCompleted(GVTTreeBuilderEvent e) {

				calcLength(canvas.getSVGDocument());
				reScale();
			}
		});		
		
		canvas.addUpdateManagerListener(new UpdateManagerListener() {
			public void managerResumed(UpdateManagerEvent event) {				
			}
			
			// Runs when the update manager of a newly set document starts. modelChanged decides
			// whether modelPlacer gets a fresh block part or a change to the existing one.
			public void managerStarted(UpdateManagerEvent event) {
				reScale();
				if(modelChanged){
					modelPlacer.setBlockPart(canvas.getSVGDocument().getRootElement(), modelLength);
					modelChanged = false;
				}else{
					modelPlacer.changeBlockPart(canvas.getSVGDocument().getRootElement(), modelLength);
				}
				// Grouping and placing tabs become usable only once a model has reached the
				// canvas.
				tp.setEnabledAt(1, true);
				tp.setEnabledAt(2, true);
			}
			
			public void managerStopped(UpdateManagerEvent event) {
			}
			
			public void managerSuspended(UpdateManagerEvent event) {
				}
			
			public void updateCompleted(UpdateManagerEvent event) {				
			}
			
			public void updateFailed(UpdateManagerEvent event) {				
			}
			
			public void updateStarted(UpdateManagerEvent event) {				
			}
			
		});
	}
	
	private void setButtons(){
		ImageIcon icon = new ImageIcon(getClass().getResource("/ru/branerix/boxboard/res/refresh.png"));
		
		buttonRecalc.setIcon(icon);		
		String text = "<html>&nbsp;Применить изменения&nbsp;";		
		buttonRecalc.setToolTipText(text);
		buttonRecalc.setMargin(new Insets(0,6,0,6));
		
		buttonRecalc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				calculateModel();				
			}			
		});
//-----------------		
		icon = new ImageIcon(getClass().getResource("/ru/branerix/boxboard/res/floppy.png"));	
		
		button.setIcon(icon);
		button.setMargin(new Insets(0,6,0,6));
		
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The file name is built from the selected template and the first three parameter
				// values.
				saveForm.save(canvas, generateOutFileName()+".svg", false, true);				
			}			
		});
		text = "<html>&nbsp;Записать в файл&nbsp;<br>&nbsp;в формате <b>SVG</b>&nbsp;";
		button.setToolTipText(text);
//-----------------		
		icon = new ImageIcon(getClass().getResource("/ru/branerix/boxboard/res/print.png"));		
		
		buttonP.setIcon(icon);
		buttonP.setMargin(new Insets(0,6,0,6));
		
		buttonP.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				printDoc();				
			}			
		});			
		text = "<html>&nbsp;Напечатать с автоматическим&nbsp;<br>&nbsp;разделением по страницам&nbsp;";		
		buttonP.setToolTipText(text);
	}
			
	public void setStatusText(String text){
		infoLabel.setText(text);
	}
	
	/**
	 * Sends the edited rows for the selected template to the connector, then copies the returned
	 * values back into the table rows by position. The loop runs over the returned vector, so it
	 * must be no longer than paramModel.rows. For LIST rows the chosen index is copied too, so the
	 * combo shows the same entry. The new document then goes to the canvas, which fires the build
	 * listeners, and the table is redrawn last.
	 */
	private void calculateModel(){
		int pos = dataList.getSelectedIndex();
		Vector<DrawBoxParam> dbp = modelsConnector.setParameters(pos,paramModel.rows);
		//parameters has been refreshed with new set
		
		for(int i = 0; i < dbp.size(); i++){
			DrawBoxParam dbpFrom = dbp.elementAt(i);
			DrawBoxParam dbpTo = paramModel.rows.elementAt(i);
			dbpTo.setValue(dbpFrom.getValue(),false);
			if(dbpTo.type==DrawBoxParam.LIST)
				dbpTo.index = dbpFrom.index; 
		}
		Document doc = modelsConnector.getModel(pos);
		canvas.setDocument(doc);
		
		paramModel.fireTableDataChanged();
	}
	
	private void initGUI() {
		try {
			saveForm = new SaveForm(this);

			ImageIcon icon = new ImageIcon(getClass().getResource("/ru/branerix/boxboard/res/package.png"));
			
			setIconImage(icon.getImage());
			
			// Gives the table model a reference back to this frame.
			paramModel.bb = this;
			
			JPanel main = (JPanel)getContentPane();
			
			tp = new JTabbedPane();
			
			main.add(tp, BorderLayout.CENTER);
			main.add(infoPan, BorderLayout.SOUTH);
			
			infoPan.add(infoLabel);
			infoPan.setBorder(new BevelBorder(BevelBorder.LOWERED));
			
			modelPlacer.setPageParam();
			
			String local = (String) params.getNamingProperties().get("local");
			// A missing property is treated as empty, so any value other than exactly "1" selects
			// the server connector.
			local = local == null ? "" : local; 
			if( local.compareTo("1") == 0 )
				modelsConnector = new LocalModelConnector();
			else
				modelsConnector = new BoxServerConnector((String) params.getNamingProperties().get("server"));
			
			// Must run before createSelectPanel, which wraps dataList in a scroll pane.
			initSketches();
			
			tp.add("<html><b>1.</b> <font color=blue>Выбрать шаблон",  createSelectPanel());
			tp.add("<html><b>2.</b> <font color=blue>Скомпоновать", modelPlacer.createGroupPanel());
			tp.add("<html><b>3.</b> <font color=blue>Разместить на листе", modelPlacer.createPlacePanel());
			
			tp.setEnabledAt(1, false);
			tp.setEnabledAt(2, false);
			
			// Tab 0 refreshes the model status line, tab 1 adds the page border and shows group
			// info, and tab 2 combines the model before placing.
			tp.addChangeListener(new ChangeListener() {				
				public void stateChanged(ChangeEvent evt) {	        	
		        	JTabbedPane pane = (JTabbedPane)evt.getSource();		        	
		        	int sel = pane.getSelectedIndex();
		        	
					if(sel==0){
						canvas.grabFocus();
						showModelInfo();
					}			
					if(sel==1){
						modelPlacer.addPageBorder(modelPlacer.canvas.getSVGDocument());
						modelPlacer.canvas.grabFocus();
						showGroupInfo();
					}
					if(sel==2){
						modelPlacer.combineModel();
						modelPlacer.placeCanvas.grabFocus();					
					}
		        }
			});
						
			setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			pack();
			setPosition();
		} catch (Exception e) { 
			e.printStackTrace();
			// main shows ErrorFrame with this message instead of a half-built frame
			throw new RuntimeException(e.getMessage(), e);
		}
	}
	
	private void showModelInfo(){
		// The bounding box is in document units; dividing by the same 2.83 factor that createGrid
		// multiplies by gives the millimetre values shown, e.g. a width of 283 shows as 100.00.
		SVGRect rect =  canvas.getSVGDocument().getRootElement().getBBox();
		setStatusText("<html>" + lenLabelText+String.format("<font color=blue><b>%8.2f</b>", modelLength)+
    			"<font color=black> мм., размеры: "+	    			
    			String.format("<font color=blue><b>%8.2f</b>", rect.getWidth()/2.83)+
    			"<font color=black>  x "+ 
    			String.format("<font color=blue><b>%8.2f</b>", rect.getHeight()/2.83)+
    			"<font color=black>  мм.");	
	}
	private void showGroupInfo(){
		modelPlacer.setPrePlaceInfo();	
	}
	
	/**
	 * The fixed 1000x700 size is clamped to the screen and centred; on a 1280x1024 screen the
	 * frame is placed at 140, 162.
	 */
	private void setPosition(){
		this.setSize(1000, 700);	     
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();		
		Dimension frameSize = getSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
	}
	
	/**
	 * Fits the document into the visible area with one uniform scale. With a visible area of
	 * 800x600 and a 400x400 document, scaleX is 2 and scaleY is 1.5, so the scale is 1.5, ymove is
	 * zeroed and xmove is 800-600=200. The drawing therefore sits against the right edge rather
	 * than in the centre.
	 */
	public void reScale(){
		AffineTransform transform = new AffineTransform();
		Dimension2D d = canvas.getSVGDocumentSize();		
		Rectangle rect = canvas.getVisibleRect();
		
		double xmove = 0;
		double ymove = 0;		
		double scaleX = (double)rect.width/d.getWidth();
		ymove = rect.height - d.getHeight()*scaleX;
		
		double scaleY = (double)rect.height/d.getHeight();
		xmove = rect.width - d.getWidth()*scaleY; 
		
		double scale;
		// The offset belongs to the axis that is not limiting, so the offset on the limiting axis
		// is zeroed. The translate is applied before the scale, so the offset stays in pixels.
		if(scaleX < scaleY){
			scale = scaleX;  
			xmove = 0;
		}else{
			scale = scaleY;
			ymove = 0;
		}
		
		transform.translate(xmove, ymove);
		
		transform.scale(scale, scale);		
		
		canvas.setRenderingTransform(transform);
	}

	private void initSketches(){
		// The list shows whatever model list the chosen connector returns.
		dataList = new JList(modelsConnector.getModelList());
		
		dataList.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// locationToIndex gives the nearest row, so a click below the last row selects the
				// last row; clicking the current row again does nothing.
				int pos = dataList.locationToIndex(e.getPoint());
				if(pos != selectedModelNum){				
					selectedModelNum = pos;
					modelChanged = true;
					// The parameters must be loaded into the table before calculateModel reads
					// paramModel.rows.
					paramModel.setParamData(modelsConnector.getParamList(pos));
					calculateModel();								
				}
			};});				
	}
	
	/**
	 * Copies every attribute of the SVG element onto a new "path" child of root; DOM and myXML
	 * errors are only printed.
	 */
	private void addElement(myXML root, SVGElement  svg){
		try{
			myXML sub = root.addElement("path");			
			NamedNodeMap nmp = svg.getAttributes();
			for (int i = 0; i < nmp.getLength(); i++) {
				Node nn = nmp.item(i);
				sub.attributes.add(nn.getNodeName(), nn.getNodeValue());		
			}	
		}catch (DOMException e) {
			e.printStackTrace();
		} catch (myXML.myXMLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the document's total line length and refreshes the status line with it.
	 */
	public void calcLength(Document document){		
		LengthCollector lc = new LengthCollector(document);
		modelLength = lc.totalLength;
		showModelInfo();		
	}
	
	/**
	 * Transformer errors are rethrown unchecked, so a failed write is not taken for a saved file.
	 */
	public static void writeXmlFile(Document doc, String filename) {
		try {
			// Prepare the DOM document for writing
			Source source = new DOMSource(doc);

			// Prepare the output file
			File file = new File(filename);
			// A transformer without a stylesheet writes the DOM unchanged as XML to this file.
			Result result = new StreamResult(file);

			// Write the DOM document to the file
			Transformer xformer = TransformerFactory.newInstance().newTransformer();
			xformer.transform(source, result);
		} catch (TransformerConfigurationException e) {
			throw new RuntimeException(e);
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}
	
	public void saveSVG(String fileName){
		
		Document document = canvas.getSVGDocument();
		LengthCollector lc = new LengthCollector(document);
		// drawInfo runs on the canvas before the document is written, and its result is kept in
		// svgLenInfo.
		svgLenInfo = lc.drawInfo(canvas, 10, 10);
		writeXmlFile(canvas.getSVGDocument(), fileName);	
	}
	
	public void reDraw(){
	
	}
	
	/**
	 * For a selected template "Box" with values 100, 50 and 30 this gives "Box_100x50x30". It
	 * needs at least three parameter rows; with no selection, StringBuffer appends "null".
	 */
	public String generateOutFileName(){
		StringBuffer sb = new StringBuffer(); 
		sb.append(dataList.getSelectedValue()).append("_");
		sb.append(paramModel.rows.elementAt(0).getValue()).append("x");
		sb.append(paramModel.rows.elementAt(1).getValue()).append("x");
		sb.append(paramModel.rows.elementAt(2).getValue());
		return sb.toString();
	}
	
	/**
	 * Transcodes the whole document, using its full size as the printed area, before any print
	 * dialog is shown.
	 */
	public void printDoc1(){		
		PrintTranscoder prm = new PrintTranscoder();
		
		TranscoderInput ti = new TranscoderInput(canvas.getSVGDocument());		
		
		Dimension2D d = canvas.getSVGDocumentSize(); 
		Rectangle rect = new Rectangle(0,0,(int)d.getWidth(), (int)d.getHeight());
		
		prm.addTranscodingHint(PrintTranscoder.KEY_HEIGHT, new Float(rect.height));
		prm.addTranscodingHint(PrintTranscoder.KEY_WIDTH, new Float(rect.width));
		prm.addTranscodingHint(PrintTranscoder.KEY_AOI, rect);
		
		prm.transcode(ti,null);
				
		PrinterJob printerJob = PrinterJob.getPrinterJob();
        PageFormat pageFormat = printerJob.defaultPage();
        PageFormat chosen = printerJob.pageDialog(pageFormat);

        // pageDialog returns the same object when the user cancels, so the identity check detects
        // a cancel.
        if (chosen != pageFormat) {
            if (printerJob.printDialog()) {                
                printerJob.setPrintable(prm, chosen);            

                // Print...
                try {
                    printerJob.print();
                } catch (Exception e) {
                	System.out.println(e.getMessage());
                	JOptionPane.showMessageDialog(this, "Не напечатано: " + e);
                }
            }
        } else {
            System.err.println("Print was cancelled");
        }
	}
	
	/**
	 * Prints through PrintModel built on the canvas; print errors are reported in a dialog instead
	 * of being thrown.
	 */
	public void printDoc(){		

		PrintModel pm = new PrintModel(canvas);
		
		PrinterJob printerJob = PrinterJob.getPrinterJob();
        PageFormat pageFormat = printerJob.defaultPage();
        PageFormat chosen = printerJob.pageDialog(pageFormat);

        if (chosen != pageFormat) {
            if (printerJob.printDialog()) {                
                printerJob.setPrintable(pm, chosen);            

                // Print...
                try {
                    printerJob.print();
                } catch (Exception e) {
                	System.out.println(e.getMessage());
                	JOptionPane.showMessageDialog(this, "Не напечатано: " + e);
                }
            }
        } else {
            System.err.println("Print was cancelled");
        }			
    }	
	
	/**
	 * Steps are given in millimetres and scaled by 2.83. Old lines are removed first, so repeated
	 * calls never stack grids. With a width of 300 and stepx 10, x takes the values 0, 28.3, …,
	 * 283, giving 11 vertical lines.
	 */
	public void createGrid(double stepx, double stepy){
		stepx = stepx * 2.83;
		stepy = stepy * 2.83;
		removeGrid();
		
		Dimension2D d = canvas.getSVGDocumentSize();
		double width = d.getWidth();
		double height = d.getHeight();
		Document doc = canvas.getSVGDocument();
		
		// The loop counter is a double, so a step of 28.3 advances 28.3 units per line.
		for (double x = 0; x < width; x+=stepx)					
			gridV.add((SVGElement) svgCreator.createLine(doc, x, 0, x, height, clRed,0.5));
		
		for (double y = 0; y < height; y+=stepy)					
			gridH.add((SVGElement) svgCreator.createLine(doc, 0, y, width, y, clRed, 0.5));
		
		repaint();
	}
	
	public void removeGrid(){
		// Lines are removed from the root element, so they must have been added as its direct
		// children.
		Element svgRoot = canvas.getSVGDocument().getRootElement();
		
		for (int i = 0; i < gridV.size(); i++) {
			svgRoot.removeChild(gridV.elementAt(i));
		}
		for (int i = 0; i < gridH.size(); i++) {
			svgRoot.removeChild(gridH.elementAt(i));
		}
		
		// The vectors are cleared only after their lines have been detached, so each line is
		// removed exactly once.
		gridH.removeAllElements();
		gridV.removeAllElements();
		repaint();
	}
	
	public BoxBoardClient() {
		super("Коробочки");
		initGUI();

	}

	/**
	 * On Windows XP the cross-platform look is used, elsewhere the system look; a look-and-feel
	 * failure is only logged. A RuntimeException from building the frame, including the one
	 * rethrown by initGUI, opens an ErrorFrame with its message.
	 */
	public static void main(String[] args) {
		try{
			UIManager.put("Application.useSystemFontSettings", Boolean.TRUE);
			Options.setDefaultIconSize(new Dimension(18, 18));
			String lafName = LookUtils.IS_OS_WINDOWS_XP ? Options
					.getCrossPlatformLookAndFeelClassName() : Options
					.getSystemLookAndFeelClassName();
			try {
				UIManager.setLookAndFeel(lafName);
			} catch (Exception e) {
				System.err.println("Can't set look & feel:" + e);
			}
			
			BoxBoardClient inst = new BoxBoardClient();
			inst.setVisible(true);
		}catch(RuntimeException e){
			System.out.println("oops!");
			new ErrorFrame(e.getMessage());
		}
	}

}
