/*
 * Draws an edge port as a sized box holding an optional shape outline and an optional icon,
 * centered a short way past the point where the edge meets its node. findIntersection moves the
 * edge end point outward by the box's larger side and stores half that move in helpX/helpY.
 * getBoxCenter then subtracts it, and paint, calcUnionRect and contains all use that same center
 * and size. The box size comes from an explicit width and height, or else from the icon, divided
 * by a per-shape scale factor so the shape encloses the icon. Every setter calls setDirty, which
 * clears the cached shape and scale factor.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import y.view.NodeRealizer;
import y.view.Port;
import y.view.Util;

/**
The YPort class provides ports with a size, a shape and an icon
attached to nodes.
*/
public class YPort extends Port 
{
//---------------------------------------------------------------------------------------
// Data members
//---------------------------------------------------------------------------------------
	public final static byte NONE              = -1;
	
	/**
	 * Shape type codes 0 to 10 are stored in shapeType, mapped to outlines by getShape and to
	 * scale factors by getScaleFactor.
	 */
	public final static byte RECT              = 0;
	
	public final static byte ROUND_RECT         = 1;
	
	public final static byte ELLIPSE           = 2;
	
	public final static byte PARALLELOGRAM     = 3;
	
	public final static byte HEXAGON           = 4;
	
	public final static byte TRIANGLE          = 5;
	
	public final static byte RECT_3D           = 6;
	
	public final static byte OCTAGON           = 7;
	
	public final static byte DIAMOND           = 8;
	
	public final static byte TRAPEZOID         = 9;
	
	public final static byte TRAPEZOID_2       = 10;
	
	
	protected final static byte     DEFAULT_SHAPE      = NONE;
	/**
	 * A null size means getWidth and getHeight take the size from the icon, or use 1 when there is
	 * no icon.
	 */
	protected final static Integer  DEFAULT_SIZE       = null;
	/**
	 * Used by getFillColor, getLineColor and getLineType whenever the matching field is null.
	 */
	protected final static Color    DEFAULT_FILL_COLOR = Color.blue;
	protected final static Color    DEFAULT_LINE_COLOR = Color.black;
	protected final static Stroke   DEFAULT_LINE_TYPE  = new BasicStroke();

	/**
	 * Half of the offset findIntersection last added to this port's intersection point. Both stay
	 * 0 until an intersection with a non-zero direction is found, and until then the box center is
	 * the intersection itself.
	 */
	protected float      helpX;
	protected float      helpY;
	protected Icon       icon;
	/**
	 * Explicit size before scaling; null defers to the icon size.
	 */
	protected Integer    width, height;
	protected byte       shapeType;
	/**
	 * Last outline built by getShape; setDirty clears it.
	 */
	protected Shape      shape;

	/**
	 * Computed lazily by getScaleFactor from shapeType and cleared by setDirty, so a shape change
	 * picks up the new factor.
	 */
	protected Double       scaleFactor;
	protected Color      fillColor;
	protected Color      lineColor;
	protected Stroke     lineType;
	
//---------------------------------------------------------------------------------------
// Constructor
//---------------------------------------------------------------------------------------
public YPort()
{
	initializeYPort(null, DEFAULT_SIZE, DEFAULT_SIZE, null, null, null, DEFAULT_SHAPE, null, null);
}	
public YPort(Icon icon)
{
	initializeYPort(icon, DEFAULT_SIZE, DEFAULT_SIZE, null, null, null, DEFAULT_SHAPE, null, null);
}	
public YPort(Icon icon, byte shapeType)
{
	initializeYPort(icon, DEFAULT_SIZE, DEFAULT_SIZE, null, null, null, shapeType, null, null);
}	
public YPort(Port port)
{
	super(port);
	// For a source that is not a YPort, the same defaults as the no-argument constructor are
	// used, so shapeType is NONE and every other field stays null.
	if (port instanceof YPort)
	{
		YPort yp = (YPort)port;
		// Copies field references, so the copy shares the source's icon, stroke and shape objects.
		initializeYPort(yp.icon, yp.width, yp.height, yp.fillColor, yp.lineColor, yp.lineType, yp.shapeType, yp.shape, yp.scaleFactor);
	}
	else
		initializeYPort(null, DEFAULT_SIZE, DEFAULT_SIZE, null, null, null, DEFAULT_SHAPE, null, null);
}

//---------------------------------------------------------------------------------------
// Methods
//---------------------------------------------------------------------------------------
protected void initializeYPort(Icon icon, Integer width, Integer height, Color fillColor, Color lineColor, 
										Stroke lineType, byte shapeType, Shape shape, Double scaleFactor)
{
	// Nulls are kept as given; the getters then supply default colors and stroke, the icon size or
	// a freshly computed scale factor.
	this.icon      = icon;
	this.width     = width;
	this.height    = height;
	this.fillColor = fillColor;
	this.lineColor = lineColor;
	this.lineType  = lineType;
	this.shapeType = shapeType;
	this.shape     = shape;
	this.scaleFactor = scaleFactor;
}

//---------------------------------------------------------------------------------------
public Port createCopy()
{
	// The copy constructor carries over both the base port state and all YPort fields.
	return new YPort(this);
}
//---------------------------------------------------------------------------------------
public byte getShapeType() 
{
	return shapeType;
}
public void setShapeType(byte _shapeType)
{
	shapeType = _shapeType;
	// Clears the cached scale factor so the box size follows the new shape type.
	setDirty();
}

//---------------------------------------------------------------------------------------
protected double getScaleFactor()
{
 
	// Computed once per change, because setDirty resets the field to null. ROUND_RECT, RECT_3D,
	// NONE and unlisted values all get 1.0. Example: DIAMOND gives 0.6, so an 18 px icon yields a
	// 30 px box.
	if (scaleFactor == null)
	{
		// Initialize the scaleFactor member
		double sf = 1.0;
		switch (shapeType)
		{
			case YPort.DIAMOND       : sf = 0.6; break;
			case YPort.RECT          : sf = 0.9; break;
			case YPort.ELLIPSE       : sf = 0.7; break;
			case YPort.PARALLELOGRAM : sf = 0.7; break;
			case YPort.HEXAGON       : sf = 0.8; break;
			case YPort.OCTAGON       : sf = 0.7; break;
			case YPort.TRIANGLE      : sf = 1.0; break;

			case YPort.TRAPEZOID    : sf = 0.7; break;
			case YPort.TRAPEZOID_2  : sf = 0.7; break;

			default                  : sf = 1.0; break;
		}
		scaleFactor = new Double(sf);
	}
	return scaleFactor.doubleValue(); 
}
//---------------------------------------------------------------------------------------
protected Shape getShape(double x, double y, double w, double h)
{
	// Each listed type builds a new outline inside the box (x, y, w, h). NONE and any unlisted
	// value leave the shape field unchanged, and paintShape draws nothing when it is null.
	switch (shapeType)
	{
		case YPort.ROUND_RECT:
			// Corner arcs are fixed at 4 px whatever the box size.
			shape = new RoundRectangle2D.Double(x, y, w ,h, 4, 4);
			break;

		case YPort.ELLIPSE:
			shape = new Ellipse2D.Double(x, y, w, h);
			break;

		case YPort.PARALLELOGRAM:
			{
				GeneralPath gp = new GeneralPath(GeneralPath.WIND_NON_ZERO, 5);
				// The top edge starts 10% of the width in and the bottom edge ends at 90%, giving
				// a slant of one tenth of the width.
				gp.moveTo((float)(x + (0.1 * w)), (float)y);
				gp.lineTo((float)(x + w), (float)y);
				gp.lineTo((float)(x + (0.9 * w)), (float)(y + h));
				gp.lineTo((float)x, (float)(y + h));
				gp.closePath();
				shape = gp;
				
				break;
			}

		case YPort.DIAMOND:
			
			GeneralPath gp2 = new GeneralPath(GeneralPath.WIND_NON_ZERO, 4);
			
			// Vertices sit at the midpoints of the four box sides.
			gp2.moveTo((float)x, (float)(y + (0.5 * h)));
			gp2.lineTo((float)(x + (0.5 * w)), (float)y);
			gp2.lineTo((float)(x + w), (float)(y + (0.5 * h)));
			gp2.lineTo((float)(x + (0.5 * w)), (float)(y + h));
			gp2.closePath();
			
			shape = gp2;
			
			break;
			
		case YPort.HEXAGON:
			
			GeneralPath gp3 = new GeneralPath(GeneralPath.WIND_NON_ZERO, 6);
			// The left and right points sit at mid-height; the other four are inset by 10% of the
			// width on the top and bottom edges.
			gp3.moveTo((float)x, (float)(y + (h / 2.0)));
			gp3.lineTo((float)(x + (0.1 * w)), (float)y);
			gp3.lineTo((float)(x + (0.9 * w)), (float)y);
			gp3.lineTo((float)(x + w), (float)(y + (h / 2.0)));
			gp3.lineTo((float)(x + (0.9 * w)), (float)(y + h));
			gp3.lineTo((float)(x + (0.1 * w)), (float)(y + h));
			gp3.closePath();
			shape = gp3;
			
			break;
			
		case YPort.RECT:
		// RECT_3D is outlined as a plain rectangle here.
		case YPort.RECT_3D:
			
			shape = new Rectangle2D.Double(x, y, w, h);
			
			break;

		case YPort.TRIANGLE:
			
			GeneralPath gp4 = new GeneralPath(GeneralPath.WIND_NON_ZERO, 3);
			// Apex at the top center, base along the bottom edge.
			gp4.moveTo((float)(x + (w / 2.0)), (float)y);
			gp4.lineTo((float)(x + w), (float)(y + h));
			gp4.lineTo((float)x, (float)(y + h));
			gp4.closePath();
			shape = gp4;
			break;

		case YPort.TRAPEZOID:
			{
				GeneralPath gp = new GeneralPath(GeneralPath.WIND_NON_ZERO, 4);
	
				// The bottom edge spans the full width and the top edge runs from 25% to 75% of
				// it; TRAPEZOID_2 below is the same outline turned upside down.
				gp.moveTo((float) x, (float) (y + h));
				gp.lineTo((float) (x + (0.25 * w)), (float) y);
				gp.lineTo((float) (x + (0.75 * w)), (float) y);
				gp.lineTo((float) (x + w), (float) (y + h));
	
				gp.closePath();
				shape = gp;
				break ;
			}
		case YPort.TRAPEZOID_2:
			{
				final GeneralPath gp = new GeneralPath(GeneralPath.WIND_NON_ZERO, 4);
	
				gp.moveTo((float) x, (float) y);
				gp.lineTo((float) (x + w), (float) y);
				gp.lineTo((float) (x + (0.75 * w)), (float) (y + h));
				gp.lineTo((float) (x + (0.25 * w)), (float) (y + h));
	
				gp.closePath();
				shape = gp;
				break ;
			}
			
		case YPort.OCTAGON:
			final double sqrt2 = Math.sqrt(2);
			// Cutting each corner by w/(2+√2) makes all eight sides equal when w equals h. For w =
			// 34.14 the cut is 10, so each diagonal is 10√2 = 14.14, matching the straight side
			// 34.14 - 20.
			final double help1 = (w / (2 + sqrt2));
			final double help2 = (h / (2 + sqrt2));
			
			final GeneralPath gp5 = new GeneralPath(GeneralPath.WIND_NON_ZERO, 8);
			gp5.moveTo((float) x, (float) (y + help2));
			gp5.lineTo((float) (x + help1), (float) y);
			gp5.lineTo((float) (x + w - help1), (float) y);
			gp5.lineTo((float) (x + w), (float) (y + help2));
			gp5.lineTo((float) (x + w), (float) (y + h - help2));
			gp5.lineTo((float) (x + w - help1), (float) (y + h));
			gp5.lineTo((float) (x + help1), (float) (y + h));
			gp5.lineTo((float) x, (float) (y + h - help2));
			
			gp5.closePath();

			shape = gp5;
			break;
		}
	return shape;
}
//---------------------------------------------------------------------------------------
public void setFillColor(Color _fillColor)
{
	fillColor = _fillColor;
	setDirty();
}
//---------------------------------------------------------------------------------------
public Color getFillColor()
{
	// Null falls back to blue; the same pattern gives black lines and a default BasicStroke below.
	if (fillColor == null)
		return DEFAULT_FILL_COLOR;
	else
		return fillColor;
}
//---------------------------------------------------------------------------------------
public void setLineColor(Color _lineColor)
{
	lineColor = _lineColor;
	setDirty();
}
//---------------------------------------------------------------------------------------
public Color getLineColor()
{
	if (lineColor == null)
		return DEFAULT_LINE_COLOR;
	else
		return lineColor;
}
//---------------------------------------------------------------------------------------
public void setLineType(Stroke _lineType)
{
	lineType = _lineType;
	setDirty();
}
//---------------------------------------------------------------------------------------
public Stroke getLineType()
{
	if (lineType == null)
		return DEFAULT_LINE_TYPE;
	else
		return lineType;
}

//---------------------------------------------------------------------------------------
/**
Returns the icon that this port represents.
@see #setIcon(Icon)
*/
public Icon getIcon()
{
	return icon;
}
//---------------------------------------------------------------------------------------
/**
Sets the icon that this port represents. Unless an explicit port size is set,
the size of the port is derived from the size of the icon.
@see #getIcon()
*/
public void setIcon(Icon icon)
{
	this.icon = icon;
	
	setDirty();
}
//---------------------------------------------------------------------------------------
public double getWidth() 
{
	// The explicit width wins, then the icon width, then 1. Dividing by the scale factor enlarges
	// the box so the shape surrounds the icon; a 21 px icon on an ELLIPSE (0.7) gives 30.
	double w = 1.0;
	if (width != null)
		w = width.intValue();
	else if (icon != null)
		w = icon.getIconWidth();
	return w / getScaleFactor();
}
//---------------------------------------------------------------------------------------
public Integer getPortWidth() 
{
	return width;
}
//---------------------------------------------------------------------------------------
public void setPortWidth(int _width) 
{
	width = new Integer(_width);
	setDirty();
}
//---------------------------------------------------------------------------------------
public void setPortWidth(Integer _width) 
{
	// Passing null reverts to the icon width.
	width = _width;
	setDirty();
}
//---------------------------------------------------------------------------------------
public double getHeight() 
{
	double h = 1.0;
	if (height != null)
		h = height.intValue();
	else if (icon != null)
		h = icon.getIconHeight();
	return h / getScaleFactor();
}
//---------------------------------------------------------------------------------------
public Integer getPortHeight() 
{
	return height;
}
//---------------------------------------------------------------------------------------
public void setPortHeight(int _height) 
{
	height = new Integer(_height);
	setDirty();
}
//---------------------------------------------------------------------------------------
public void setPortHeight(Integer _height) 
{
	// Passing null reverts to the icon height.
	height = _height;
	setDirty();
}
//---------------------------------------------------------------------------------------
protected void setDirty()
{
	// The base call runs first; after the two caches are cleared, the next getScaleFactor call
	// recomputes the factor from the current shape type.
	super.setDirty();
	
	// Reset the shape and scaleFactor
	shape = null;
	scaleFactor = null;
}
//---------------------------------------------------------------------------------------
protected void paintShape(
				Graphics2D g, 
				NodeRealizer realizer,
				double width, double height, double x, double y)
{
	// The parameters arrive as width, height, x, y but getShape takes x, y, w, h, so the arguments
	// are reordered here.
	Shape shape = getShape(x, y, width, height);
	// Happens for NONE or an unlisted shape type with no stored shape, such as an icon-only port.
	if (shape == null) return;
	
	// Save the current state of the graphics object
	Color oldColor = g.getColor();
	// Color and stroke are restored at the end so drawing that follows is not affected.
	Stroke oldStroke = g.getStroke();

	// Paint the shape
	if (this.realizer.isSelected())	g.setColor(getFillColor().darker());
	else						g.setColor(getFillColor());
	// A fully transparent fill or line color skips that step, so alpha 0 gives an outline-only or
	// fill-only shape.
	if (getFillColor().getAlpha() > 0) g.fill(shape);
	if (getLineColor().getAlpha() > 0)
	{
		g.setStroke(getLineType());
		g.setColor(getLineColor());
		if (shapeType == ELLIPSE)
		{
			// anti-aliase the ellipse
			Util.alias(g);
			g.draw(shape);
			Util.unalias(g);
		}
		else g.draw(shape);
	}

	// Reset the graphics object
	g.setColor(oldColor);
	g.setStroke(oldStroke);
}
//---------------------------------------------------------------------------------------
protected void paintIcon(
				Graphics2D g, 
				NodeRealizer realizer,
				double width, double height, double x, double y)
{
	if (icon != null)
	{
		// If the icon is an ImageIcon draw its image scaled and centered
		if (icon instanceof ImageIcon)
		{
			Image image = ((ImageIcon)icon).getImage();
			if (image != null)
			{
				// getWidth and getHeight enlarged the box by 1/scaleFactor, so multiplying by the
				// factor returns the image to its base size, and half the difference centers it.
				// For a DIAMOND with an 18 px icon, the box is 30 and the 18 px image is drawn 6
				// px in from the box corner.
				double scaleFactor = getScaleFactor();
				double iw = width * scaleFactor; 
				double ih = height * scaleFactor;
				g.drawImage(image, (int)(x + ((width - iw) / 2.0)), 
											(int)(y + ((height - ih) / 2.0)), 
											(int)iw,
											(int)ih,
											null);
			}
			// Without an image let the icon paint itself
			else
				icon.paintIcon(null, g, (int)x, (int)y);
		}
		else
			icon.paintIcon(null, g, (int)x, (int)y);
	}
}
//---------------------------------------------------------------------------------------
public void paint(Graphics2D g, NodeRealizer realizer)
{
	// If there is no icon and no shape paint the port normally
	if (icon == null && shapeType == NONE)
	{
		// A selected edge also gets this base drawing, painted on top of the shape and icon at the
		// end of the method.
		super.paint(g, realizer);
		return;
	}
	
	
	// The box is centered on the shifted intersection point and calcUnionRect and contains derive
	// the same box. The shape is painted before the icon, so the icon lies on top.
	Point2D center = getBoxCenter();
	double width  = getWidth();
	double height = getHeight();
	double x      = center.getX() - (width / 2.0);
	double y      = center.getY() - (height / 2.0);
		
	// Paint the shape
	paintShape(g, realizer, width, height, x, y);
	
	// Paint the icon
	paintIcon(g, realizer, width, height, x, y);
	
	// If the edge is selected also paint the port normally
	if (this.realizer.isSelected()) super.paint(g, realizer);	
}

//---------------------------------------------------------------------------------------
public void calcUnionRect(Rectangle2D r, NodeRealizer realizer)
{
	// Same box as paint
	Point2D center = getBoxCenter();
	double width  = getWidth();
	double height = getHeight();
	double x      = center.getX() - (width / 2.0);
	double y      = center.getY() - (height / 2.0);
	
	// r is only grown, never reset, so the caller's existing bounds are kept and extended to
	// enclose the port box.
	r.add(x, y);
	r.add(x + width, y + height);
	r.add(x, y + height);
	r.add(x + width, y);
}

//---------------------------------------------------------------------------------------
public boolean findIntersection(NodeRealizer realizer,
											 double p1x, double p1y, double p2x, double p2y,
											 Point2D intersection)
{
	// If there is an intersection with the node realizer, shift the
	// intersection point towards (p2x, p2y) by the larger of the port's
	// width and height, and remember half of that shift
	if (realizer.findIntersection(p1x, p1y, p2x, p2y, intersection))
	{
		// Uses the scaled box size, so a 20x10 port moves the end point 20 px along the direction
		// to (p2x, p2y).
		double maxdis = Math.max(getWidth(), getHeight());
		
		double dx = p2x - intersection.getX();
		double dy = p2y - intersection.getY();
		double length = (dx * dx) + (dy * dy);
		
		// A zero-length direction, where the intersection equals p2, leaves the point and
		// helpX/helpY unchanged, though true is still returned.
		if (length > 0)
		{
			length = Math.sqrt(length);
			double help1x = (dx * maxdis) / length;
			double help1y = (dy * maxdis) / length;
			intersection.setLocation(intersection.getX() + help1x, intersection.getY() + help1y);
			// Stored as half the shift so getBoxCenter can step back to the middle between the
			// node border and the new end point.
			helpX = (float)(help1x / 2.0);
			helpY = (float)(help1y / 2.0);
		}
		return true;
	}
	else return false;
}

//---------------------------------------------------------------------------------------
/**
 * The center of the port box that paint draws. findIntersection shifted the intersection of this
 * port's end of the edge by the full offset, and helpX/helpY are half of it, so the center lies
 * halfway along the shift. Example: a 20x10 port is centered 10 px beyond the node border.
 */
private Point2D getBoxCenter()
{
	// Any port that is not the source port is treated as the target end.
	Point2D ip = (realizer.getSourcePort() == this) ? realizer.getSourceIntersection() : realizer.getTargetIntersection();
	return new Point2D.Double(ip.getX() - helpX, ip.getY() - helpY);
}

//---------------------------------------------------------------------------------------
public boolean contains(double x, double y) 
{
	Point2D center = getBoxCenter();
	double _x = center.getX();
	double _y = center.getY();
	
	// Inclusive bounds test against the same box paint draws.
	boolean b = ((_x - (getWidth() / 2.0) <= x) &&
					 (_x + (getWidth() / 2.0) >= x) &&
					 (_y - (getHeight() / 2.0) <= y) &&
					 (_y + (getHeight() / 2.0) >= y));
	
	// If the edge is selected also check the port normally
	if (realizer.isSelected())	b |= super.contains(x, y);	

	return b;
}

//---------------------------------------------------------------------------------------
public void write(ObjectOutputStream out) throws IOException
{
	// Leading format byte 0 is checked by read. Only the base port data and the icon follow, so
	// size, shape type and colors are not written.
	out.writeByte(0);
	super.write(out);
	
	// Write the icon only if it is serializable
	if (icon != null && icon instanceof Serializable)
	{
		// The flag tells read whether an icon object follows; a non-serializable icon is written
		// as false only.
		out.writeBoolean(true);
		out.writeObject(icon);
	}
	else out.writeBoolean(false);
}  
//---------------------------------------------------------------------------------------
public void read(ObjectInputStream in) throws IOException, ClassNotFoundException
{
	// Only format 0 is read; any other value consumes just that byte and leaves the port
	// unchanged.
	byte versionNumber = in.readByte();
	switch (versionNumber)
	{
		case 0:
			super.read(in);
			if (in.readBoolean()) icon = (Icon)in.readObject();
	}
}
//---------------------------------------------------------------------------------------
public String toString()
{
	// Unlisted values, NONE included, print as None; getWidth and getHeight report the scaled
	// size.
	String type = "None";
	if (shapeType == RECT)
		type = "Rectangle";
	else if (shapeType == ROUND_RECT)
		type = "Round Rect";
	else if (shapeType == ELLIPSE)
		type = "Ellipse";
	else if (shapeType == PARALLELOGRAM)
		type = "Parallelogram";
	else if (shapeType == HEXAGON)
		type = "Hexagon";
	else if (shapeType == TRIANGLE)
		type = "Triangle";
	else if (shapeType == RECT_3D)
		type = "Rectangle 3D";
	else if (shapeType == OCTAGON)
		type = "Octagon";
	else if (shapeType == DIAMOND)
		type = "Diamond";
	else if (shapeType == TRAPEZOID)
		type = "Trapezoid";
	else if (shapeType == TRAPEZOID_2)
		type = "Trapezoid 2";
	
	return "YPort of shape (" + type + ") and of size (" + getWidth() +
			 "," + getHeight() + ") at offset (" +
			 getOffsetX() + "," + getOffsetY() + ")";
}

//---------------------------------------------------------------------------------------
}
//---------------------------------------------------------------------------------------
// End of YPort.java
//---------------------------------------------------------------------------------------
