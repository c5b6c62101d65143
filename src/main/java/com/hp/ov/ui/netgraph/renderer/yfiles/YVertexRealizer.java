/*
 * A node realizer that draws an optional shape, an image scaled to fit inside it, and then its
 * labels. Width and height are stored enlarged by 1/shapeScaleFactor; paintImage multiplies back
 * by the factor, so the image keeps its pre-scaled size centered in the shape. With shape type
 * NONE the shape is null, and moves, hit tests and sloppy painting use the plain x, y_2, width,
 * height rectangle instead of the base class.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import y.view.NodeLabel;
import y.view.NodeRealizer;
import y.view.ShapeNodeRealizer;
import y.view.Util;

public class YVertexRealizer extends ShapeNodeRealizer
{
	public static final byte NONE = -1;
	
	protected static final Color INVISIBLE = new Color(255,255,255,0);
	protected Image image;
	/**
	 * Factor for the current shape type; it stays 0 until setShapeType first runs, which treats 0
	 * as 1.
	 */
	protected double shapeScaleFactor;
	
	public YVertexRealizer(){
		super();
		initializeYVertexRealizer();
	}

	public YVertexRealizer(NodeRealizer r) {
		super(r);
		if(r instanceof YVertexRealizer){
			YVertexRealizer realizer = (YVertexRealizer)r;
			this.image = realizer.image;
			this.shapeScaleFactor = realizer.shapeScaleFactor;
		}else{
			initializeYVertexRealizer();
		}
	}
	
	/**
	 * Starts as an ELLIPSE with a YNodeLabel holding the current label text.
	 */
	protected void initializeYVertexRealizer(){
		this.image = null;
		setShapeType(ELLIPSE);
		setLabel(new YNodeLabel(getLabelText()));
	}
	
	public NodeRealizer createCopy(NodeRealizer r){
		return new YVertexRealizer(r);
	}
	
	public Shape getShape(){
		return shape;
	}
	public void setShapeType(byte shapeType){
		super.setShapeType(shapeType);
		if(shapeType == NONE){
			shape = null;
		}
		// Undoes the old factor and applies the new one. Width 100 as ELLIPSE (0.7) gives a
		// pre-scaled 70; switching to DIAMOND (0.6) resizes to 70 / 0.6 = 116.7, so the image
		// stays 70 wide.
		double oldSF = shapeScaleFactor;
		if(oldSF == 0) oldSF = 1.0;
		shapeScaleFactor = getShapeScaleFactor(shapeType);
		if(shapeScaleFactor != oldSF){
			setPreScaledSize(this.width * oldSF, this.height * oldSF);
		}
	}

	public Image getImage(){
		return image;
	}
	public void setImage(Image image){
		this.image = image;
	}
	public double getShapeScaleFactor(){
		return getShapeScaleFactor(getShapeType());
	}
	/**
	 * Keyed by the YPort shape codes with the same table as YPort.getScaleFactor; unlisted types,
	 * NONE included, give 1.0.
	 */
	public double getShapeScaleFactor(byte shapeType){
		double scaleFactor = 1.0;
		switch (shapeType){
			case YPort.DIAMOND : scaleFactor = 0.6;
				break;
			case YPort.RECT : scaleFactor = 0.9;
				break;
			case YPort.ELLIPSE: scaleFactor = 0.7;
				break;
			case YPort.PARALLELOGRAM : scaleFactor = 0.7;
				break;
			case YPort.HEXAGON : scaleFactor = 0.8;
				break;
			case YPort.OCTAGON : scaleFactor = 0.7;
				break;
			case YPort.TRIANGLE : scaleFactor = 1.0;
				break;
			case YPort.TRAPEZOID : scaleFactor = 0.7;
				break;
			case YPort.TRAPEZOID_2 : scaleFactor = 0.7;
				break;
			default : scaleFactor = 1.0;
				break;
		}
		return scaleFactor;
	}
	public void setPreScaledSize(double width, double height){
		// Divides by the current factor, so call it only after setShapeType has set a non-zero
		// factor.
		this.setSize(width / shapeScaleFactor, height / shapeScaleFactor);
	}
	
	//----------------------------------------------------------------
	public void setCenter(double x, double y)
	{
		if (shape != null) super.setCenter(x, y);
		else
		{
			// Without a shape the base class is bypassed: the corner fields are updated directly,
			// then setEdgesDirty is called. setLocation and moveBy below do the same.
			this.x = x - (width / 2.0);
			y_2 = y - (height / 2.0);
			
			setEdgesDirty();
		}
	}

	//---------------------------------------------------------------------------------------
	public void setLocation(double x, double y)
	{
		if (shape != null) super.setLocation(x, y);
		else
		{
			this.x = x;
			y_2 = y;

			setEdgesDirty();
		}
	}

	//---------------------------------------------------------------------------------------
	public void moveBy(double dx, double dy)
	{
		if (shape != null) super.moveBy(dx, dy);
		else
		{
			x += dx;
			y_2 += dy;
			setEdgesDirty();
		}
	}

	//----------------------------------------------------------------
	// Business logic for paint and contains methods
	//----------------------------------------------------------------
	public void paintNode(Graphics2D gfx)
	{
		// Order sets the layering: the selection backdrop lies under everything, then come hot
		// spots, shape and image, with labels on top.
		paintBackgroundSelectionIndicator(gfx);
		if (isSelected())
			paintHotSpots(gfx);
		paintShape(gfx);
		paintImage(gfx);
		paintLabels(gfx);
	}
	
	//----------------------------------------------------------------
	public void paintSloppy(Graphics2D gfx)
	{
		paintBackgroundSelectionIndicator(gfx);
		// Sloppy mode draws one layer only, the shape when present and otherwise the image, and
		// never labels.
		if (shape != null)
		{
			paintShape(gfx);
		}
		else
		{
			paintImage(gfx);
		}
	}
	
	//----------------------------------------------------------------
	protected void paintBackgroundSelectionIndicator(Graphics2D gfx)
	{
		if (isSelected())
		{
			
			gfx.setColor(new Color(128,128,128,128));
			// Translucent gray rectangle reaching 6 px past the left and top and 7 px past the
			// right and bottom edges; with x 10 and width 40 it covers 4 to 57.
			gfx.fillRect((int) x-6, (int) y_2-6, (int) width+13, (int) height+13);
		}
	}
	
	//----------------------------------------------------------------
	protected void paintShape(Graphics2D gfx)
	{
		if (shape != null)
		{
			// Selected nodes get a darker fill; alpha 0 colors skip the fill or outline, and only
			// ellipses are anti-aliased.
			if (isSelected()) gfx.setColor(getFillColor().darker());
			else gfx.setColor(getFillColor());

			if (getFillColor().getAlpha() > 0) gfx.fill(shape); 
			if (getLineColor().getAlpha() > 0)
			{
				gfx.setStroke(getLineType());
				gfx.setColor(getLineColor());
				// anti-aliase the ellipse
				if (getShapeType() == ELLIPSE)
				{
					Util.alias(gfx);
					gfx.draw(shape);
					Util.unalias(gfx);
				}
				else gfx.draw(shape);
			}
		}
	}

	//----------------------------------------------------------------
	protected void paintImage(Graphics2D gfx)
	{
		if (image != null)
		{
			// scale icon
			int iconWidth = (int)(width * shapeScaleFactor + 0.5);
			int iconHeight = (int)(height * shapeScaleFactor + 0.5);
			int iconX = (int)(x + width/2.0 - iconWidth/2.0 + 0.5);
			int iconY = (int)(y_2 + height/2.0 - iconHeight/2.0 + 0.5);

			// render icon
			gfx.drawImage(image, iconX, iconY, iconWidth, iconHeight, null); 
		}
	}
	
	//----------------------------------------------------------------
	protected void paintLabels(Graphics2D gfx)
	{
		for (int i=0; i<labelCount(); i++)
		{
			NodeLabel label = getLabel(i);
			if (label.isVisible())
			{
				// Visible labels with empty text and no icon are skipped.
				if( !label.getText().equals("") || null != label.getIcon() )
					label.paint(gfx);
			}
		}
	}
	
	//----------------------------------------------------------------
	public boolean contains(double x, double y) 
	{
		boolean b = false;

		// Without a shape the test is the inclusive node rectangle.
		if (shape != null) b |= super.contains(x, y);	
		else b |= (x >= this.x && x <= this.x + width &&
						y >= this.y_2 && y <= this.y_2 + height);

		return b;
	}
	
	//----------------------------------------------------------------
	public boolean intersects(double x, double y, double w, double h)
	{
		// The bounding box is widened by calcUnionRect before testing, so the hit area matches
		// what calcUnionRect reports rather than just the node rectangle.
		Rectangle2D r = getBoundingBox();
		calcUnionRect(r);
		
		return r.intersects(x, y, w, h);
	}
	//----------------------------------------------------------------
}
