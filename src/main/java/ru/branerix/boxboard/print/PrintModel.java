package ru.branerix.boxboard.print;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import org.apache.batik.swing.JSVGCanvas;

/**
 * Печать чертежа с канвы в натуральную величину (единица SVG - пункт принтера),
 * с разделением на страницы: сетка страниц размером с печатную область, по строкам.
 */
public class PrintModel implements Printable {
	JSVGCanvas canvas = null;

	public PrintModel(JSVGCanvas canvas) {
		this.canvas = canvas;
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		Dimension2D d = canvas.getSVGDocumentSize();
		double iw = pf.getImageableWidth();
		double ih = pf.getImageableHeight();
		// The grid of pages comes from the imageable area, rounded up. For example, 1000 x 700 on
		// a 500 x 600 area gives 2 columns and 2 rows, so 4 pages.
		int cols = (int) Math.ceil(d.getWidth() / iw);
		int rows = (int) Math.ceil(d.getHeight() / ih);
		// An empty document gives 0 pages, so this returns before the modulo below could divide by
		// a zero column count.
		if (pageIndex >= cols * rows) return NO_SUCH_PAGE;

		// Pages go row by row: with 2 columns, page 3 is column 1 of row 1.
		int col = pageIndex % cols;
		int row = pageIndex / cols;
		Graphics2D g2 = (Graphics2D) g;
		// The clip keeps the neighbouring tiles off this sheet.
		g2.clip(new Rectangle2D.Double(pf.getImageableX(), pf.getImageableY(), iw, ih));
		// The shift brings this page's tile of the drawing to the imageable origin.
		g2.translate(pf.getImageableX() - col * iw, pf.getImageableY() - row * ih);
		canvas.getGraphicsNode().paint(g2);
		return PAGE_EXISTS;
	}
}
