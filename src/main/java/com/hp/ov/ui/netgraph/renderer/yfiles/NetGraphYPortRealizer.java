/*
 * Renders one port as a yFiles vertex and mirrors its size, shape, colors and border onto a
 * separate NetGraphYPort. The base constructor already runs setupShape with the model port's
 * renderable shape, but yPort is still null then, so nothing reaches the port yet. setYPort later
 * copies the cached shape, and any size stored by setSize, onto the port through setupYPortShape.
 * Label anchors are tracked with nine boolean flags inherited from the vertex realizer, and model
 * updates are reported back through the owning port renderer.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import com.hp.ov.ui.netgraph.NetGraphPort;
import com.hp.ov.ui.netgraph.common.NetGraphLineType;
import com.hp.ov.ui.netgraph.common.NetGraphShapeType;
import com.hp.ov.ui.netgraph.data.NetGraphLabel;
import com.hp.ov.ui.netgraph.data.NetGraphMultiResolutionImage;
import com.hp.ov.ui.netgraph.data.NetGraphShape;

import java.awt.Color;
import java.awt.Graphics2D;

import y.view.LineType;

/**
 * Class responsible for painting port visuals on the canvas.
 */
public class NetGraphYPortRealizer extends NetGraphYVertexRealizer
{
	/**
	 * Owning renderer; it supplies the model port at construction and receives the change events
	 * raised by updateModel.
	 */
	protected NetGraphYPortRenderer portRenderer;
	/**
	 * Port that receives the shape and size values; every step in setupYPortShape is skipped while
	 * it is null.
	 */
	protected NetGraphYPort yPort;
	/**
	 * Last shape handed to setupShape, kept so setYPort can apply it to a port attached later.
	 */
	protected NetGraphShape yPortShape;
	/**
	 * Truncated width and height from the last setSize; while null, the port's own size is left as
	 * it was.
	 */
	protected Integer yPortWidth;
	protected Integer yPortHeight;

	public NetGraphYPortRealizer(NetGraphYPortRenderer portRenderer)
	{
		// The model port becomes the base class's vertex, which is what getModelPort casts back; a
		// null portRenderer throws here before any field is set.
		super(portRenderer.getModelPort());

		this.portRenderer = portRenderer;
		// Runs after the base constructor, so the port is still unset even though setupShape has
		// already been called.
		yPort = null;
	}

	protected void setupLabel(NetGraphLabel label, int labelIndex)
	{
		super.setupLabel(label, labelIndex);
	}

	/**
	 * Check whether a label with the specified anchor location exists.
	 */
	@Override
	protected boolean labelExists(byte anchor)
	{
		// True only when the flag paired with this anchor code is already set; any code outside
		// the nine listed ones returns false.
		if (anchor == 100 && hasLabelAtCenter ||
			anchor == 110 && hasLabelAtEast ||
			anchor == 111 && hasLabelAtWest ||
			anchor == 108 && hasLabelAtNorth ||
			anchor == 109 && hasLabelAtSouth ||
			anchor == 105 && hasLabelAtNorthEast ||
			anchor == 104 && hasLabelAtNorthWest ||
			anchor == 106 && hasLabelAtSouthEast ||
			anchor == 107 && hasLabelAtSouthWest)
		{
			return true;
		}

		return false;
	}

	/**
	 * Mark a certain anchor location as containing a label.
	 */
	@Override
	protected void markLabelExists(byte anchor)
	{
		// Sets the one flag paired with the anchor code; setting it twice is harmless, and an
		// unlisted code changes nothing.
		if (anchor == 100)
		{
			hasLabelAtCenter = true;
		}
		else if (anchor == 110)
		{
			hasLabelAtEast = true;
		}
		else if (anchor == 111)
		{
			hasLabelAtWest = true;
		}
		else if (anchor == 108)
		{
			hasLabelAtNorth = true;
		}
		else if (anchor == 109)
		{
			hasLabelAtSouth = true;
		}
		else if (anchor == 105)
		{
			hasLabelAtNorthEast = true;
		}
		else if (anchor == 104)
		{
			hasLabelAtNorthWest = true;
		}
		else if (anchor == 106)
		{
			hasLabelAtSouthEast = true;
		}
		else if (anchor == 107)
		{
			hasLabelAtSouthWest = true;
		}
	}

	/**
	 * Retrieve the anchor location of a label expressed in yFiles format.
	 */
	@Override
	protected byte getAnchor(NetGraphYLabelRealizer yLabel)
	{
		// The base setupLabel never passes null, because it returns early on a null label.
		if (yLabel == null)
		{
			throw new IllegalArgumentException("null yLabel");
		}

		return yLabel.getPortAnchor();
	}

	/**
	 * @return The NetGraphPort model object rendered by this class.
	 */
	public NetGraphPort getModelPort()
	{
		return (NetGraphPort)vertex;
	}

	/**
	 * @return The yFiles port object representing this port.
	 */
	public NetGraphYPort getYPort()
	{
		return yPort;
	}

	/**
	 * Set the yFiles port for this class.
	 */
	public void setYPort(NetGraphYPort yPort)
	{
		// Replays the cached shape and size onto the new port right away, so values stored earlier
		// are not lost.
		this.yPort = yPort;
		setupYPortShape();
	}

	/**
	 * @return The port image object for this yPort, null if none exists.
	 */
	public NetGraphMultiResolutionImage getPortImage()
	{
		return vertexImage;
	}

	/**
	 * Handle NetGraphShape.
	 */
	@Override
	protected void setupShape(NetGraphShape yShape)
	{
		super.setupShape(yShape);

		// Cached after the base class has applied the shape to this realizer, so setupYPortShape
		// can repeat it on the yFiles port.
		yPortShape = yShape;

		setupYPortShape();
	}

	/**
	 * Set the physical port dimensions.
	 */
	public void setSize(double width, double height)
	{
		super.setSize(width, height);

		// The casts truncate, so a width of 12.9 is stored as 12; these values reach yPort only on
		// the next setYPort or setupShape.
		yPortWidth = new Integer((int)width);
		yPortHeight = new Integer((int)height);
	}

	/**
	 * Gather shape information and update yPort.
	 */
	protected void setupYPortShape()
	{
		if (yPort != null)
		{
			if (yPortWidth != null)
			{
				yPort.setPortWidth(yPortWidth.intValue());
			}

			if (yPortHeight != null)
			{
				yPort.setPortHeight(yPortHeight.intValue());
			}

			// A missing shape clears the port's shape type but keeps its colors and line style.
			if (yPortShape == null)
			{
				yPort.setShapeType(YPort.NONE);
			}
			else
			{
				// Reads the renderable instance, as the base setupShape does, so the realizer and
				// the port get the same values.
				NetGraphShape yShape =
					(NetGraphShape)PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(yPortShape);

				NetGraphShapeType shapeType = yShape.getType();

				// Circle and Ellipse both become ELLIPSE, Rectangle and Square both become RECT,
				// and InverseTrapezoid uses TRAPEZOID_2; an unlisted type leaves the port's shape
				// unchanged.
				if (shapeType != null)
				{
					if (shapeType == NetGraphShapeType.Circle)
					{
						yPort.setShapeType(YPort.ELLIPSE);
					}
					else if (shapeType == NetGraphShapeType.Diamond)
					{
						yPort.setShapeType(YPort.DIAMOND);
					}
					else if (shapeType == NetGraphShapeType.Ellipse)
					{
						yPort.setShapeType(YPort.ELLIPSE);
					}
					else if (shapeType == NetGraphShapeType.Hexagon)
					{
						yPort.setShapeType(YPort.HEXAGON);
					}
					else if (shapeType == NetGraphShapeType.InverseTrapezoid)
					{
						yPort.setShapeType(YPort.TRAPEZOID_2);
					}
					else if (shapeType == NetGraphShapeType.Octagon)
					{
						yPort.setShapeType(YPort.OCTAGON);
					}
					else if (shapeType == NetGraphShapeType.Rectangle)
					{
						yPort.setShapeType(YPort.RECT);
					}
					else if (shapeType == NetGraphShapeType.Square)
					{
						yPort.setShapeType(YPort.RECT);
					}
					else if (shapeType == NetGraphShapeType.Trapezoid)
					{
						yPort.setShapeType(YPort.TRAPEZOID);
					}
					else if (shapeType == NetGraphShapeType.Parallelogram)
					{
						yPort.setShapeType(YPort.PARALLELOGRAM);
					}
				}
				else
				{
					yPort.setShapeType(YPort.NONE);
				}

				Color fillColor = yShape.getColor();

				if (fillColor != null)
				{
					yPort.setFillColor(fillColor);
				}

				Color lineColor = yShape.getBorderColor();

				if (lineColor != null)
				{
					yPort.setLineColor(lineColor);
				}

				Integer borderThickness = yShape.getBorderThickness();

				if (borderThickness != null)
				{
					int iBorderThickness = borderThickness.intValue();

					// A positive thickness builds a line type, so thickness 2 with Dotted gives
					// getLineType(2, 1); zero or less instead makes the border color invisible.
					if (iBorderThickness > 0)
					{
						// 0 = solid line, 1 = dashed line
						byte dashStyle;

						NetGraphLineType yLineType = yShape.getBorderType();

						// Dashed, Dotted and DashedDotted become the dashed style; Solid, Wavy,
						// null and any other type are solid.
						if (yLineType == null)
						{
							dashStyle = 0;
						}
						else
						{
							if (yLineType == NetGraphLineType.Solid)
							{
								dashStyle = 0;
							}
							else if (yLineType == NetGraphLineType.Wavy)
							{
								dashStyle = 0;
							}
							else if (yLineType == NetGraphLineType.Dashed)
							{
								dashStyle = 1;
							}
							else if (yLineType == NetGraphLineType.Dotted)
							{
								dashStyle = 1;
							}
							else if (yLineType == NetGraphLineType.DashedDotted)
							{
								dashStyle = 1;
							}
							else
							{
								dashStyle = 0;
							}
						}

						LineType yLineStyle =
							LineType.getLineType(iBorderThickness, dashStyle);

						yPort.setLineType(yLineStyle);
					}
					else
					{
						yPort.setLineColor(YVertexRealizer.INVISIBLE);
					}
				}
			}
		}
	}

	// report model updates as port renderer change events
	@Override
	protected void updateModel()
	{
		// The owning renderer wraps this in a port renderer event for its listeners.
		portRenderer.packagePrivateFireObjectRendererChangedEvent();
	}

	/**
	 * Paint the port on the screen.
	 */
	@Override
	public void paint(Graphics2D graphics)
	{
		super.paint(graphics);
	}

	/**
	 * Sloppy painting uses the regular paint routine.
	 */
	@Override
	public void paintSloppy(Graphics2D graphics)
	{
		// Uses the full paint routine, so ports look the same when drawn at low detail.
		super.paint(graphics);
	}
}
