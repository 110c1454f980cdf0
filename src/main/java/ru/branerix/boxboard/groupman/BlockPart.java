/*
 * Represents one placed copy of the blank: its SVG group element, the top-left position and size
 * used for layout, a rotation in quarter turns, and its position as a ratio of the previous
 * piece's size. The min and max methods give angle-dependent limits that correctPlacement clamps x
 * and y into. getTransformedRect maps the box corner that ends up top-left after rotation through
 * the element's current matrix. Only the angles 0, 90, 180 and 270 get their own handling in these
 * methods.
 */
package ru.branerix.boxboard.groupman;

import org.apache.batik.dom.svg.SVGOMPoint;
import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGLocatable;
import org.w3c.dom.svg.SVGMatrix;
import org.w3c.dom.svg.SVGRect;

public class BlockPart {
	
/**
 *	Кусочек чертежа модели 
 */
    public Element el=null;
	
	/**
	 * положение левого верхнего угла обрамляющего прямоугольника 
	 * элемента el на паноли с учетом поворота
	 */
	public double x, y;
    public double width, height;
    /**
     * угол поворота, для начала равен 0
     */
    public double angle;
    
    /**
     * Коэффициенты положения относительно предыдущей зазгтовки
     */
    public double xc, yc;
    
    /**
     * Stays -1 unless the six-argument constructor sets it; GroupManager hands out ids from 0
     * upward.
     */
    public int id=-1;
    
    /**
     * Rotation and both ratios start at zero, so a new piece is unrotated until its angle is set.
     */
    public BlockPart(Element el, double x, double y, double width, double height) {
		super();
		this.el = el;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.angle=0;
		xc=0;yc=0;
	}
    
    public BlockPart(Element el, double x, double y, double width, double height,int id) 
    {
		this(el,x,y,width,height);
		this.id=id;
	}

	/**
	 * Reads the live bounding box of el, not the stored width and height; for 0 and 180 the limit
	 * is 0. Example: a box 100 wide and 40 tall at 90 gives (40-100)/2+5 = -25.
	 */
	public double getMinX()
    {
    	double res=0;
    	SVGRect r=((SVGLocatable) el).getBBox();
		if (angle==90)	
			res=(r.getHeight()-r.getWidth())/2 +5;
		if (angle==270)
			res=(r.getHeight()-r.getWidth())/2 -5;
    	return res;
    }
    /**
     * Unlike getMinX this uses the stored size. Example: width 100, height 40 at 90 gives
     * (100-40)/2+10 = 40.
     */
    public double getMinY()
    {
    	double res=0;
		if (angle==90)
			res=(width-height)/2+10;
		if (angle==270)
			res=(width-height)/2-1;
		return res;
    }
    /**
     * Starts from the page width minus the piece width. Example: page 500, width 100, height 40 at
     * 90 gives 400-(40-100)/2 = 430.
     */
    public double getMaxX(double pageWidth)
    {
    	double res=pageWidth-width;
		if (angle==90)
			res-=(height-width)/2;
		if (angle==270)
			res-=(height-width)/2 +11;
    	return res;
    }
    public double getMaxY(double pageHeight)
    {
    	double res=pageHeight-height;
		if (angle==90)
			res-=(width-height)/2-10;
		if (angle==180)
			res-=1;
		if (angle==270)
			res-=(width-height)/2+1;
    	return res;
    }
    
    /**
     * The lower limit is applied before the upper one, so when min exceeds max the result is max.
     */
    public void correctPlacement(double maxW, double maxH)
    {
    	x=x>=getMinX()?x:getMinX();
    	y=y>=getMinY()?y:getMinY();
    	x=x<=getMaxX(maxW)?x:getMaxX(maxW);
    	y=y<=getMaxY(maxH)?y:getMaxY(maxH);
    }
    /**
     * Picks the local box corner that the rotation carries to the top-left, and swaps width and
     * height for quarter turns. Example: at 180 the corner (x+width, y+height) is transformed.
     */
    public Rect getTransformedRect()
    {
    	SVGRect rect=((SVGLocatable) el).getBBox();
    	double px=0,py=0;
    	double pw=rect.getWidth(),ph=rect.getHeight();
    	if (this.angle==0)
    	 	{px=rect.getX();py=rect.getY();}
    	if (this.angle==90)
    	 	{px=rect.getX();py=rect.getY()+rect.getHeight();pw=rect.getHeight();ph=rect.getWidth();}
    	if (this.angle==180)
    	 	{px=rect.getX()+rect.getWidth();py=rect.getY()+rect.getHeight();}
    	if (this.angle==270)
    	 	{px=rect.getX()+rect.getWidth();py=rect.getY();pw=rect.getHeight();ph=rect.getWidth();}
		SVGOMPoint pt=new SVGOMPoint((float)px, (float)py);
    	// getCTM maps the piece's local coordinates, including its rotate and translate, to its
    	// nearest viewport.
    	SVGMatrix mat=((SVGLocatable) el).getCTM();
		SVGOMPoint ptNew = (SVGOMPoint) pt.matrixTransform(mat);
		return new Rect(ptNew.getX(),ptNew.getY(),pw,ph);
    }
}
