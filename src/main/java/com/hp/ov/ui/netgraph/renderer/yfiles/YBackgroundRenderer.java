package com.hp.ov.ui.netgraph.renderer.yfiles;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

import y.view.DefaultBackgroundRenderer;
import y.view.Graph2DView;

/**
 * DefaultBackgroundRenderer overridden to return a bounding box and the origin of the background image.
 */
public class YBackgroundRenderer extends DefaultBackgroundRenderer
{
	private Point2D.Double bgOrigin;

	public YBackgroundRenderer(Graph2DView view)
	{
		super(view);
		
		bgOrigin = new Point2D.Double();
	}

	/**
	 * Return a bounding box if the background mode shows an image and
	 * a background image is available.
	 */
	public Rectangle getBoundingBox()
	{
		Rectangle bb = new Rectangle();
		switch (getMode())
		{
			// Image width and height from AWT are -1 while unknown. In every other mode the box
			// stays empty at 0,0.
			case 4:
			case 5:
				Image bgImage = getImage();
				if (bgImage != null)
					bb.setBounds((int)bgOrigin.getX(), (int)bgOrigin.getY(), bgImage.getWidth(null), bgImage.getHeight(null));
				break;
		}
		return bb;
	}

	/**
	 * Remember our image origin coordinates.
	 */
	public void setImageOrigin(double x, double y)
	{
		// A copy of the origin is kept because it is reported back by getOrigin and
		// getBoundingBox.
		bgOrigin.setLocation(x, y);
		super.setImageOrigin(x, y);
	}

	/**
	 * return the image origin point.
	 */
	public Point2D.Double getOrigin()
	{
		// This returns a new point, so callers cannot change the stored origin.
		return new Point2D.Double(bgOrigin.getX(), bgOrigin.getY());
	}
}
