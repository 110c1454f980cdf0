/*
 * Builds two Swing panels around Batik canvases: one where a GroupManager arranges copies of a
 * model into a group, and one that tiles that group over a sheet of given size. Sheet sizes, gaps
 * and margins are kept in millimetres and turned into SVG units by trans and translate, at 2.83
 * units per millimetre, with translate also adding the offset margin. combineModel takes the
 * finished group from the group canvas, moves it so its bounding box starts at the margin, and
 * passes its box to setModelParam. setModelParam clears the old copies, redraws the border and
 * calls fillCanvas, which picks the orientation that fits more copies and clones the model once
 * per cell through placeModel. createGroupPanel must run before setBlockPartInfo, because the
 * rotation combo box is made there.
 */
package ru.branerix.boxboard;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import org.apache.batik.bridge.UpdateManagerEvent;
import org.apache.batik.bridge.UpdateManagerListener;
import org.apache.batik.dom.svg.SVGDOMImplementation;
import org.apache.batik.swing.JSVGCanvas;
import org.jdesktop.swingx.JXTreeTable;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.svg.SVGDocument;
import org.w3c.dom.svg.SVGElement;
import org.w3c.dom.svg.SVGLocatable;
import org.w3c.dom.svg.SVGPathElement;
import org.w3c.dom.svg.SVGRect;

import ru.branerix.boxboard.groupman.BlockPart;
import ru.branerix.boxboard.groupman.GroupManager;
import ru.branerix.boxboard.groupman.Rect;
import ru.branerix.navy.util.PanelTools;
import ru.branerix.navy.util.SVGTools;

/**
 * Holds the state shared by both canvases: the sheet parameters, the size of the current model and
 * the list of copies on the sheet.
 */
public class ModelPlacer {

	/**
	 * Stroke colour of the page border rectangle.
	 */
	static String clGray="#808080";
	JComboBox angle = null;
	BoxBoardClient bbc = null;
	Element border = null;
	public JSVGCanvas canvas = new JSVGCanvas();
	TableCellRenderer colorRenderer = new ColorRenderer(true);
	public ColorPathModel colorPathModel = new ColorPathModel();
	/**
	 * Column 0 of the path table is drawn with the colour renderer; all other cells use the
	 * table's default renderers.
	 */
	public JTable colorPathTable = new JTable(colorPathModel) {
		@Override
		public TableCellRenderer getCellRenderer(int row, int column) {
			if (column == 0) { return colorRenderer; }
			return super.getCellRenderer(row, column);
		}
	};
	JButton delete = null;
	JTextField distXField = new JTextField(10);
	JTextField distYField = new JTextField(10);
	JToggleButton edit = null;
	GroupManager groupManager = new GroupManager( this );
	JTextField heightField = new JTextField(10);

	/**
	 * Group that holds the clone of the combined model; placeModel copies it into each cell of the
	 * sheet.
	 */
	Element model = null;
	double modelLength = 0.0;
	/**
	 * Every copy group that placeModel appends to the sheet document, kept so clearCanvas can
	 * remove them before the next fill.
	 */
	Vector< Element > models = new Vector<Element>();
	/**
	 * Bounding box of the combined model in SVG units, set by setModelParam; the rotated fill
	 * turns each copy about the centre of this box.
	 */
	public double modelX;
	public double modelY;
	public double modelWidth;
	public double modelHeight;
	/**
	 * Shift that moves the model's bounding box onto the margin; placeModel adds it to the
	 * translate of every copy.
	 */
	public double corrX = 0.0;
	public double corrY = 0.0;
	JTextField offsetField = new JTextField(10);
	public JSVGCanvas placeCanvas = new JSVGCanvas();
	JButton savePage = null;
	JPanel toolbar = new JPanel( new FlowLayout(FlowLayout.LEFT) );
	/**
	 * Root of the parameter tree shown in the place panel; setPageParam reads values from it by
	 * alias.
	 */
	public VarItem variables = new VarItem( "Параметры", "", VarItem.NODE );
	/**
	 * Sheet size in millimetres; both start at zero and take the tree's values only when
	 * setPageParam runs.
	 */
	public double width;
	public double height;
	/**
	 * Margin in SVG units that translate adds to every coordinate and applyResize adds again to
	 * the document size.
	 */
	public double offset = 50.0;
	/**
	 * Inner margin and the gaps between copies, in millimetres, as read by setPageParam.
	 */
	public double inOffset = 1.0;
	public double distX = 1.0;

	public double distY = 1.0;
	JTextField widthField = new JTextField(10);
	
	/**
	 * Registers the sheet parameters in the tree under the aliases that setPageParam looks up; the
	 * gap fields are stored under offX and offY.
	 */
	public ModelPlacer( BoxBoardClient bbc ) {
		this.bbc = bbc;
		this.border = null;
		
		VarItem vi = new VarItem( "Параметры листа", "", VarItem.NODE );
		variables.add( vi );
		vi.add( new VarItem( "Ширина, мм.", "width", VarItem.FLOAT, 980.0 ) );
		vi.add( new VarItem( "Высота, мм.", "height", VarItem.FLOAT, 680.0 ) );
		vi.add( new VarItem( "Отступ от края, мм.", "inOffset", VarItem.FLOAT, 1.0 ) );
		vi.add( new VarItem( "Дистанция по X, мм.", "offX", VarItem.FLOAT, 1.0 ) );
		vi.add( new VarItem( "Дистанция по Y, мм.", "offY", VarItem.FLOAT, 1.0 ) );
	}
	
	/**
	 * Walks the whole subtree depth first, so paths nested in groups at any depth are added to the
	 * table. Text and comment nodes have no children to walk.
	 */
	private void addElementPathLength( Element el ) {
		NodeList nl = el.getChildNodes();
		for( int i=0; i < nl.getLength(); i++ ) {
			if ( nl.item(i) instanceof SVGPathElement ) {
				colorPathModel.addElement( (SVGElement)nl.item(i) );
			}
			if ( nl.item(i) instanceof Element ) addElementPathLength( (Element)nl.item(i) );
		}
	}

	/**
	 * Sizes the document root to the sheet plus the margin on both sides. For a width of 980 mm:
	 * translate gives 2773.4 + 50, and adding offset again gives 2873.4. Setting the document
	 * again restarts the canvas, which fires its managerStarted listener and rescales the view.
	 */
	private void applyResize( JSVGCanvas c ) {
		Document doc = c.getSVGDocument();
		Element svgRoot = doc.getDocumentElement();
		svgRoot.setAttributeNS( null, "width", Double.toString( translate(width) + offset ) );
		svgRoot.setAttributeNS( null, "height", Double.toString( translate(height) + offset ) );
		c.setSVGDocument( (SVGDocument)doc );
	}
	
	// Russian word form for "pieces" matching the count
	private String bias(int count) {
		String res = "штук";
		int last = count % 10;
		int tens = count % 100 / 10;
		if ( tens != 1 && last == 1 ) res = "штука";
		if ( last >= 2 && last <= 4 && tens != 1 ) res = "штуки";
		return res;
	}

	/**
	 * Rebuilds the path table from the paths inside every copy on the sheet, then tells the table
	 * to reload.
	 */
	private void calcPathLength() {
		colorPathModel.clear();
		for(Element el : models) {
			addElementPathLength(el);
		}
		colorPathModel.fireTableDataChanged();
	}

	/**
	 * Lets the group manager change a part in the group document, then removes the sheet copies,
	 * redraws the border on the group document and resizes the group canvas.
	 */
	public void changeBlockPart( Element model, double length ) {
		groupManager.changeBlockPart( canvas.getSVGDocument(), model, length );
		clearCanvas();
		addPageBorder( canvas.getSVGDocument() );
		applyResize(canvas);
	}

	/**
	 * Each copy is removed from its document before the list is emptied; emptying the list alone
	 * would leave the copies drawn.
	 */
	private void clearCanvas() {
		for( Element el : models ) {
			SVGTools.removeElement( el );
		}
		models.removeAllElements();
	}

	/**
	 * Finalises the group and hands it to the sheet canvas.
	 */
	public void combineModel() {
		Element g = groupManager.getCombinedModel( canvas.getSVGDocument() );
		refreshCanvas();

		// The box is read before the shift is applied, so the translate moves its top-left corner
		// onto the point (offset, offset).
		SVGRect sr = ((SVGLocatable)g).getBBox();
		((Element)g.getFirstChild()).setAttributeNS( null, "transform",
			"translate(" + ( offset - sr.getX() ) + "," + ( offset - sr.getY() ) + ")"
		);
		corrX = offset - sr.getX();
		corrY = offset - sr.getY();

		// The model group is made in a separate document of sheet size, so it stays apart from the
		// group canvas when the combined group is removed below.
		Document blockDoc = createNewDoc( translate(width) + offset, translate(height) + offset );
		model = blockDoc.createElementNS( "http://www.w3.org/2000/svg", "g" );
		SVGTools.cloneElement( blockDoc, g, model );
		// Measures are taken before the combined group is removed from the group document, while
		// its box is still in hand.
		setModelParam( sr, groupManager.getModelLength() );
		SVGTools.removeElement( g );
	}

	/**
	 * Counts the copies of a w by h block, in SVG units, that fit on the sheet in one orientation.
	 * Each axis keeps whole cells of block plus gap inside the sheet less two inner margins.
	 * Example: 980 x 680 mm, 1 mm margin and gaps, and a 283 x 141.5 unit block give
	 * floor(2767.74/285.83) = 9 across and floor(1918.74/144.33) = 13 down, so 117.
	 */
	private int count( double w, double h ) {
		double xe = trans( width );
		double ye = trans( height );
		double dxt = trans( distX );
		double dyt = trans( distY );
		double it = trans( inOffset );

		double xc = Math.floor( (xe - 2*it)/(w + dxt) );
		double yc = Math.floor( (ye - 2*it)/(h + dyt) );
		return (int)Math.round( xc * yc );
	}

	/**
	 * Builds the group editor: a toolbar for adding, turning, deleting and saving copies, above
	 * the group canvas. Each editing action updates the status text and then makes the canvas
	 * render again.
	 */
	public JPanel createGroupPanel() {
		final JPanel p = PanelTools.createVerticalPanel();

		final String[] rotate = { "0", "90", "180", "270" };

		JButton addModel = new JButton("Добавить элемент");
		ImageIcon icon = new ImageIcon( getClass().getResource("/ru/branerix/boxboard/res/add.png") );
		addModel.setIcon( icon );
		addModel.setToolTipText( "<html>&nbsp;Добавить экземпляр модели&nbsp;" );
		addModel.setMargin( new Insets(0,6,0,6) );
		final JPanel editPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		editPanel.add(addModel);
		editPanel.setMaximumSize( new Dimension(1000, addModel.getHeight()+120) );
		editPanel.setBorder( BorderFactory.createLineBorder( new Color(100,100,100) ) );
		addModel.addActionListener(
			new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					// A new copy starts at the origin with no rotation.
					groupManager.addEtalon( canvas.getSVGDocument(), 0, 0, 0.0 );
					setPrePlaceInfo();
					refreshCombineCanvas();
				}
			}
		);

		editPanel.add(new JLabel("  Поворот:"));
		angle = new JComboBox( rotate );
		angle.addActionListener(
			new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					// The selected item is one of the strings "0" to "270", so it parses to the
					// angle in degrees.
					groupManager.setSelectedAngle( Double.valueOf( (String) ( (JComboBox)e.getSource() ).getSelectedItem() ) );
					setPrePlaceInfo();
					refreshCombineCanvas();
				}
			}
		);
		angle.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		editPanel.add( angle );

		delete = new JButton("Удалить элемент");
		delete.setToolTipText( "<html>&nbsp;Удалить выбранный&nbsp;<br>&nbsp;экземпляр модели&nbsp;" );
		icon = new ImageIcon( getClass().getResource("/ru/branerix/boxboard/res/remove.png") );
		delete.setIcon( icon );
		delete.setMargin( new Insets(0,6,0,6) );
		delete.addActionListener(
			new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					groupManager.deleteSelected();
					setPrePlaceInfo();
					refreshCombineCanvas();
				}
			}
		);
		editPanel.add(delete);

		editPanel.add(new JPanel());

		JButton saveGroup = new JButton("Сохранить группу");
		saveGroup.setToolTipText( "<html>&nbsp;Сохранить число и положение моделей&nbsp;" );
		icon = new ImageIcon( getClass().getResource("/ru/branerix/boxboard/res/saveGroup.png") );
		saveGroup.setIcon( icon );
		saveGroup.setMargin( new Insets(0,6,0,6) );
		saveGroup.addActionListener(
			new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					// The saved file name carries the number of copies in the group and the
					// matching word form.
					int count = groupManager.getSize();
					bbc.saveForm.save( canvas, bbc.generateOutFileName()
						+ "__" + count + "_" + bias( count )
						+ "_в_группе.svg"
					);
				}
			}
		);
		editPanel.add(saveGroup);


		p.add( editPanel );
		p.add(canvas);

		canvas.addMouseListener( new MouseListener() {
			public void mouseClicked( MouseEvent e ) {}
			public void mouseEntered( MouseEvent e ) {}
			public void mouseExited( MouseEvent e ) {}
			public void mousePressed( MouseEvent e ) {}
			public void mouseReleased( MouseEvent e ) {
				// stop dragging on mouse release
				if ( groupManager.drag == groupManager.DRAG_DOWN ) {
					groupManager.drag = groupManager.DRAG_UP;
				}
			}
		} );

		// Applied after the release listener is added and before the key and motion listeners.
		CanvasModifier.modify(canvas);


		canvas.addKeyListener( new KeyListener() {
			public void keyPressed( KeyEvent e ) {
				double x=0.0, y=0.0;
				int step = 1;
				// Step 10 is used only when Shift alone is held; any other set of modifiers keeps
				// step 1. Any other key leaves both shifts at zero, so the move is still called
				// with 0, 0.
				if ( e.getModifiers() == InputEvent.SHIFT_MASK ) step = 10;
				if ( e.getKeyCode() == KeyEvent.VK_DOWN ) y= step;
				if ( e.getKeyCode() == KeyEvent.VK_UP ) y= -step;
				if ( e.getKeyCode() == KeyEvent.VK_RIGHT ) x= step;
				if ( e.getKeyCode() == KeyEvent.VK_LEFT ) x= -step;
				
				groupManager.directMoveSelected( x, y );
			}
			public void keyReleased( KeyEvent e ) { }
			public void keyTyped( KeyEvent e ) { }
		} );

		canvas.addMouseMotionListener( new MouseMotionAdapter() {
			public void mouseMoved( MouseEvent e ) {
				// Taking focus on hover lets the arrow keys reach the key listener without a click
				// first.
				if ( ! canvas.isFocusOwner() ) {
					canvas.grabFocus();
				}
				super.mouseMoved(e);
			}
		} );

		// The canvas starts with an empty 100 x 100 document in dynamic mode, so later changes to
		// the DOM are redrawn.
		canvas.setSVGDocument( (SVGDocument)createNewDoc(100, 100) );
		canvas.setDocumentState(JSVGCanvas.ALWAYS_DYNAMIC);
		canvas.addUpdateManagerListener(new UpdateManagerListener() {
			public void managerResumed(UpdateManagerEvent event) { }
			// Fits the view each time a document set on the canvas starts its update manager,
			// including after each applyResize.
			public void managerStarted(UpdateManagerEvent event) { reScale(canvas); }
			public void managerStopped(UpdateManagerEvent event) { }
			public void managerSuspended(UpdateManagerEvent event) { }
			public void updateCompleted(UpdateManagerEvent event) { }
			public void updateFailed(UpdateManagerEvent event) { }
			public void updateStarted(UpdateManagerEvent event) { }
		});
		// Called after the document is set, so it works on the canvas's current document.
		groupManager.addMoveGroups( canvas.getSVGDocument() );

		JPanel pApply = new JPanel();
		JButton bApply = new JButton("Применить");
		icon = new ImageIcon( getClass().getResource("/ru/branerix/boxboard/res/refresh.png") );
		bApply.setIcon( icon );
		String text = "<html>&nbsp;Применить изменения&nbsp;";
		bApply.setToolTipText( text );
		bApply.setMargin( new Insets(0,6,0,6) );
		pApply.add(bApply);
		pApply.setMaximumSize( new Dimension(1000, bApply.getHeight()+120) );

		JPanel res = PanelTools.createVerticalPanel();
		res.add(p);

		return res;
	}
	
	/**
	 * Draws a 1-unit path from one millimetre point to another; both ends pass through translate,
	 * so they get the margin, and the path is appended to the root.
	 */
	public Element createLine( Document doc, double x, double y, double xe, double ye, String color ) {
		Element svgRoot = doc.getDocumentElement();
		String svgNS = "http://www.w3.org/2000/svg";
 		Element line = doc.createElementNS(svgNS, "path");

		line.setAttributeNS(null, "fill", "none");
		line.setAttributeNS(null, "stroke", color);
		line.setAttributeNS(null, "stroke-width", "1");
		StringBuffer sb = new StringBuffer("M");
		sb.append( translate(x) );
		sb.append(",");
		sb.append( translate(y) );
		sb.append("L");
		sb.append( translate(xe) );
		sb.append(",");
		sb.append( translate(ye) );

		line.setAttributeNS( null, "d", sb.toString() );
		svgRoot.appendChild(line);
		return line;
	}

	/**
	 * Makes an empty SVG document whose root has the given width and height, in the units passed
	 * in.
	 */
	public Document createNewDoc( double width, double height ) {
		DOMImplementation impl =
			SVGDOMImplementation.getDOMImplementation();
		String svgNS = "http://www.w3.org/2000/svg";
		Document doc = impl.createDocument(svgNS, "svg", null);
		Element svgRoot = doc.getDocumentElement();
		svgRoot.setAttributeNS(null, "width", Double.toString(width) );
		svgRoot.setAttributeNS(null, "height", Double.toString(height) );
		return doc;
	}

	/**
	 * Builds the sheet view: the parameter tree and the path table on the left, and the sheet
	 * canvas with its save button on the right.
	 */
	public JPanel createPlacePanel() {
		final JSplitPane splitMain = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT );
		final JSplitPane split2 = new JSplitPane( JSplitPane.VERTICAL_SPLIT, true );

		JButton buttonSP = new JButton("Сохранить");
		ImageIcon icon = new ImageIcon( getClass().getResource("/ru/branerix/boxboard/res/floppy.png") );
		buttonSP.setIcon( icon );
		buttonSP.setMargin( new Insets(0,6,0,6) );
		buttonSP.addActionListener(
			new ActionListener() {
				public void actionPerformed( ActionEvent e ) {

					// Total elements saved is the number of group copies on the sheet times the
					// number of elements in each group.
					int count = models.size() * groupManager.getSize();

					bbc.saveForm.save( placeCanvas, bbc.generateOutFileName()
						+ "__" + count + "_" + bias( count )
						+ "_на_листе.svg"
					);
				}
			}
		);
		String text = "<html>&nbsp;Записать в файл&nbsp;<br>&nbsp;в формате <b>SVG</b>&nbsp;";
		buttonSP.setToolTipText( text );

		JPanel placePanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		placePanel.add(buttonSP);
		placePanel.setMaximumSize( new Dimension(1000, buttonSP.getHeight()+120) );
		placePanel.setBorder( BorderFactory.createLineBorder( new Color(100,100,100) ) );

		JPanel p = PanelTools.createVerticalPanel();
		p.add(placePanel);
		p.add(placeCanvas);
		
		CanvasModifier.modify( placeCanvas );
		
		placeCanvas.addMouseListener( new MouseListener() {
			public void mouseClicked( MouseEvent e ) {}
			public void mouseEntered( MouseEvent e ) {}
			public void mouseExited( MouseEvent e ) {}
			public void mousePressed( MouseEvent e ) {}
			public void mouseReleased( MouseEvent e ) {
				// stop dragging on mouse release
				if ( groupManager.drag == groupManager.DRAG_DOWN ) {
					groupManager.drag = groupManager.DRAG_UP;
				}
			}
		} );
		placeCanvas.setSVGDocument( (SVGDocument)createNewDoc(100, 100) );
		placeCanvas.setDocumentState(JSVGCanvas.ALWAYS_DYNAMIC);
		placeCanvas.addUpdateManagerListener(new UpdateManagerListener() {
			public void managerResumed(UpdateManagerEvent event) { }
			// Besides fitting the view, each restart of the sheet canvas rebuilds the path table
			// from the copies now on the sheet.
			public void managerStarted(UpdateManagerEvent event) {
				reScale(placeCanvas);
				calcPathLength();
			}
			public void managerStopped(UpdateManagerEvent event) { }
			public void managerSuspended(UpdateManagerEvent event) { }
			public void updateCompleted(UpdateManagerEvent event) { }
			public void updateFailed(UpdateManagerEvent event) { }
			public void updateStarted(UpdateManagerEvent event) { }
		});
		splitMain.setDividerLocation( 250 );
		splitMain.setRightComponent( p );
		splitMain.setLeftComponent( split2 );
		
		JPanel param = PanelTools.createVerticalPanel();
		JXTreeTable parameters = new JXTreeTable();
		parameters.setTreeTableModel( new VarInfoTableModel( variables ) );
		JTableHeader header = parameters.getTableHeader();
		TableColumnModel cm = header.getColumnModel();
		cm.getColumn(0).setPreferredWidth( 200 );
		parameters.expandAll();
		param.add( new JScrollPane( parameters ) );
		JPanel pApply = new JPanel();
		JButton bApply = new JButton("Применить");
		icon = new ImageIcon( getClass().getResource("/ru/branerix/boxboard/res/refresh.png") );
		bApply.setIcon( icon );
		bApply.setToolTipText( "<html>&nbsp;Применить изменения&nbsp;" );
		bApply.addActionListener( 
			new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					// Order matters: the new parameters are read first, the old copies removed,
					// the border and new copies drawn, and the resize comes last, so the canvas
					// restarts with the finished document.
					setPageParam();
					clearCanvas();
					addPageBorder( placeCanvas.getSVGDocument() );
					fillCanvas();
					applyResize( placeCanvas );
				}
			}
		);			
		bApply.setMargin( new Insets(0,6,0,6) );
		pApply.add(bApply);
		pApply.setMaximumSize( new Dimension(1000, bApply.getHeight()+120) );
		param.add(pApply);
		
		split2.setTopComponent( param );
		split2.setDividerLocation( 200 );

		header = colorPathTable.getTableHeader();
		cm = header.getColumnModel();
		// Narrows the colour column that the custom renderer draws.
		cm.getColumn(0).setMaxWidth( 20 );
		split2.setBottomComponent( new JScrollPane( colorPathTable ) );
		
		JPanel res = PanelTools.createVerticalPanel();
		res.add(splitMain);

		return res;
	}
	
	/**
	 * Only one border element is tracked, so drawing one on either document first removes the
	 * border last drawn, even from the other canvas.
	 */
	public void addPageBorder( Document doc ) {
		if ( border != null ) {
			border.getParentNode().removeChild(border);
		}
		border = SVGTools.createRect(
			doc,
			translate(0), translate(0),
			translate(width)-offset, translate(height)-offset,
			"none", clGray, 1.0, 255, ""
		);
		doc.getDocumentElement().appendChild( border );
	}
	
	/**
	 * Needs a border to be present; border is cleared afterwards so addPageBorder does not remove
	 * it again.
	 */
	public void removePageBorder() {
		border.getParentNode().removeChild(border);
		border = null;
	}
	/**
	 * Compares the two orientations and fills the sheet with the one that fits more copies; on a
	 * tie the turned layout is used. The grid is placed from the inner margin, one cell of model
	 * plus gap per step.
	 */
	private void fillCanvas() {
		int c1 = count( modelWidth, modelHeight );
		int c2 = count( modelHeight, modelWidth );

		int xc=0, yc=0;

		double xe = trans( width );
		double ye = trans( height );
		double dxt = trans( distX );
		double dyt = trans( distY );
		double it = trans( inOffset );

		if ( c1 > c2 ) {
			xc = (int)Math.floor( (xe - 2*it)/(modelWidth + dxt) );
			yc = (int)Math.floor( (ye - 2*it)/(modelHeight + dyt) );
			for( int x=0; x<xc; x++ ) {
				for( int y=0; y<yc; y++ ) {
					placeModel( it + x * (modelWidth + dxt), it + y * (modelHeight + dyt) );
				}
			}
		} else {
			// models are placed rotated by 90 degrees
			xc = (int)Math.floor( (xe - 2*it)/(modelHeight + dxt) );
			// Because rotate is listed before translate, the shift is applied in the turned frame,
			// where a 90 degree turn maps a shift (a, b) to (-b, a) on the page. So the column
			// index goes, negated, into the second part, and columns advance along the page by
			// modelHeight plus the X gap.
			yc = (int)Math.floor( (ye - 2*it)/(modelWidth + dyt) );
			// These add the inner margin and half the difference between the model's sides, since
			// turning about the model's centre moves its edges by that amount.
			double xcorr = it + (modelWidth - modelHeight)/2;
			double ycorr = -it - (modelHeight - modelWidth)/2;
			for( int x=0; x<xc; x++ ) {
				for( int y=0; y<yc; y++ ) {
					placeModel( y * (modelWidth + dyt) + xcorr, -x * (modelHeight + dxt) + ycorr, true, modelX + modelWidth/2, modelY + modelHeight/2 );
				}
			}
		}
		
		// Length per element is the model length split over the elements in one group; the totals
		// multiply by the number of cells filled.
		bbc.setStatusText( "<html>&nbsp;Длина линий одного элемента: "
			+ String.format( "<font color=blue><b>%8.2f</b>", modelLength/groupManager.getSize() )
			+ "<font color=black>"
			+ " мм., "
			
			+ "&nbsp;всего элементов: "
			+ "<font color=blue><b>" + xc*yc*groupManager.getSize() + "</b>"
			+ ", <font color=black>"
			
			+ "&nbsp;общая длина линий: "
			+ String.format( "<font color=blue><b>%8.2f</b>", xc*yc*modelLength )
			+ "<font color=black>"
			+ " мм.<br>"
		);
	}
	private void placeModel( double x, double y ) {
		placeModel( x, y, false, 0.0, 0.0 );
	}
	/**
	 * Adds one copy of the model to the sheet document at (x, y) plus the model's correction. When
	 * rotate is set, the copy is turned 90 degrees about (cx, cy) before the shift is applied.
	 */
	private void placeModel( double x, double y, boolean rotate, double cx, double cy ) {
		String r = "";
		if ( rotate ) r = " rotate(90," + cx + "," + cy + ") ";

		Document doc = placeCanvas.getSVGDocument();

		Element svgRoot = doc.getDocumentElement();
		String svgNS = "http://www.w3.org/2000/svg";
 		Element g = doc.createElementNS(svgNS, "g");
 		// Recorded before cloning, so clearCanvas can later remove the copy.
 		models.add(g);
		g.setAttributeNS( null, "transform",
			r + "translate(" + (x+corrX) + "," + (y+corrY) + ")"
		);
		svgRoot.appendChild(g);

		SVGTools.cloneElement(doc, model, g);
	}

	/**
	 * Copies the group canvas's current view transform to the sheet canvas.
	 */
	public void refreshCanvas() {
		placeCanvas.setRenderingTransform(canvas.getRenderingTransform());
	}

	/**
	 * Sets the canvas's own transform again, which makes it render again with the same view.
	 */
	public void refreshCombineCanvas() {
		canvas.setRenderingTransform( canvas.getRenderingTransform() );
	}

	/**
	 * Fits the whole document into the visible area and keeps the aspect ratio by using the
	 * smaller of the two scales. The leftover space on the other axis becomes a translate.
	 * Example: an 800x600 view and a 400x400 document give scale 1.5 and xmove 800-600 = 200. The
	 * translate is applied before the scale, so it stays in pixels.
	 */
	public void reScale( JSVGCanvas c ) {
		AffineTransform transform = new AffineTransform();
		Dimension2D d = c.getSVGDocumentSize();
		Rectangle rect = c.getVisibleRect();
		double xmove = 0.0, ymove = 0.0;

		double scaleX = rect.width / d.getWidth();
		ymove = rect.height - d.getHeight()*scaleX;
		double scaleY = rect.height / d.getHeight();
		xmove = rect.width - d.getWidth()*scaleY;

		double scale;
		if ( scaleX < scaleY ) {
			scale = scaleX;
			xmove = 0.0;
		} else {
			scale = scaleY;
			ymove = 0.0;
		}

		transform.translate( xmove, ymove );
		transform.scale( scale, scale );
		c.setRenderingTransform( transform );
	}

	/**
	 * Loads a new part into the group manager, removes the sheet copies, redraws the border on the
	 * group document, puts in a first copy at the origin with no turn, and resizes the group
	 * canvas.
	 */
	public void setBlockPart( Element model, double length ) {
		groupManager.setBlockPart( model, length );
		clearCanvas();
		addPageBorder( canvas.getSVGDocument() );
		groupManager.addEtalon( canvas.getSVGDocument(), 0, 0, 0.0 );
		applyResize(canvas);
	}

	/**
	 * Shows a part's angle in the combo box as an index of angle/90, so 0, 90, 180 and 270 give 0
	 * to 3. A null part leaves the box as it is.
	 */
	public void setBlockPartInfo( BlockPart bp ) {
		if ( bp != null ) {
			angle.setSelectedIndex( (int)bp.angle/90 );
		}
	}

	/**
	 * Stores the size and length of the combined model, then rebuilds the sheet: old copies out,
	 * border in, view synced with the group canvas, new copies placed and the document resized.
	 */
	public void setModelParam( SVGRect r, double length ) {
		modelLength = length;
		modelWidth = r.getWidth();
		modelHeight = r.getHeight();
		modelX = r.getX();
		modelY = r.getY();
		clearCanvas();
		addPageBorder( placeCanvas.getSVGDocument() );
		refreshCanvas();
		fillCanvas();
		applyResize(placeCanvas);
	}

	/**
	 * Each value is cast to Double, so the tree must hold Doubles under the aliases set in the
	 * constructor.
	 */
	public void setPageParam() {
		width = (Double)variables.findValueByAlias( "width" );
		height = (Double)variables.findValueByAlias( "height" );
		inOffset = (Double)variables.findValueByAlias( "inOffset" );
		distX = (Double)variables.findValueByAlias( "offX" );
		distY = (Double)variables.findValueByAlias( "offY" );
	}

	/**
	 * Reports how many elements the current block allows on the sheet: the better of the two
	 * orientations times the group size. The block size is divided by 2.83 to show it in
	 * millimetres.
	 */
	public void setPrePlaceInfo() {
		Rect r = groupManager.getBlockRect();

		int c1 = count( r.width, r.height );
		int c2 = count( r.height, r.width );
		
		c1 = c1 > c2 ? c1 : c2;

		bbc.setStatusText( "<html>Всего на листе можно разместить элементов: "
			+ "<font color=blue><b>" + c1*groupManager.getSize() + "</b>"
			+ "<font color=black>, "
			+ "размер блока: "
			+ String.format( "<font color=blue><b>%8.2f</b>", r.width/2.83 )
			+ "<font color=black>"
			+ "  x "
			+ String.format( "<font color=blue><b>%8.2f</b>", r.height/2.83 )
			+ "<font color=black>"
			+ "  мм."
		);
	}

	// millimetres to SVG units
	public double trans( double coord ) {
		return coord * 2.83;
	}

	/**
	 * Like trans, but also adds the margin, so it turns sheet coordinates into positions in the
	 * document.
	 */
	public double translate( double coord ) {
		return (coord*2.83) + offset;
	}

	/**
	 * Sheet size in SVG units, without the margin.
	 */
	public double getPageWidth() {
		return trans(width);
	}

	public double getPageHeight() {
		return trans(height);
	}
}
