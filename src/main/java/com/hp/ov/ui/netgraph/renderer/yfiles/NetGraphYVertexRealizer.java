/*
 * Base yFiles realizer for graph vertices: it turns a NetGraph vertex's size, shape, image and
 * labels into realizer settings, and it paints a focus border over the node. The constructor reads
 * all of these from the vertex's renderable instance but keeps the original vertex for focus
 * checks and label creation. Labels are tracked per anchor with nine boolean flags, and subclasses
 * define the anchor encoding through getAnchor, labelExists and markLabelExists. Because the
 * constructor calls overridable setup methods, subclass overrides run before the subclass's own
 * constructor body.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import com.hp.ov.ui.netgraph.NetGraphVertex;
import com.hp.ov.ui.netgraph.common.NetGraphLineType;
import com.hp.ov.ui.netgraph.common.NetGraphShapeType;
import com.hp.ov.ui.netgraph.data.NetGraphImage;
import com.hp.ov.ui.netgraph.data.NetGraphLabel;
import com.hp.ov.ui.netgraph.data.NetGraphMultiResolutionImage;
import com.hp.ov.ui.netgraph.data.NetGraphShape;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.UIManager;

import y.view.LineType;

/**
 * Base class for rendering NetGraph vertices using yFiles.
 */
public abstract class NetGraphYVertexRealizer extends YVertexRealizer
{
	/**
	 * The vertex as passed in, not its renderable instance; used for the focus test and as the
	 * owner of each label realizer.
	 */
	protected NetGraphVertex vertex;
	/**
	 * Multi-resolution image of the renderable vertex's image; null when the vertex has none.
	 */
	protected NetGraphMultiResolutionImage vertexImage;
	/**
	 * One slot per model label, in the same order; a null model label leaves its slot null.
	 */
	protected NetGraphYLabelRealizer[] labelRealizers;
	protected int currentLabel;
	/**
	 * Set when a label with the matching anchor is created; setupLabels clears all nine together
	 * first.
	 */
	protected boolean hasLabelAtCenter;
	protected boolean hasLabelAtEast;
	protected boolean hasLabelAtWest;
	protected boolean hasLabelAtNorth;
	protected boolean hasLabelAtSouth;
	protected boolean hasLabelAtNorthEast;
	protected boolean hasLabelAtNorthWest;
	protected boolean hasLabelAtSouthEast;
	protected boolean hasLabelAtSouthWest;

	public NetGraphYVertexRealizer(NetGraphVertex vertex)
	{
		// Rejected before any lookup, because every later step reads from the vertex.
		if (vertex == null)
		{
			throw new IllegalArgumentException("null vertex");
		}

		this.vertex = vertex;

		NetGraphVertex renderableVertex =
			(NetGraphVertex)PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(vertex);

		// Width and height must be non-null on the renderable instance.
		setPreScaledSize(renderableVertex.getWidth().doubleValue(),
			renderableVertex.getHeight().doubleValue());

		setupShape(renderableVertex.getShape());
		setupImage(renderableVertex.getImage());
		setupLabels(renderableVertex.getLabels());
	}

	protected void setupImage(NetGraphImage image)
	{
		// Cleared first, so a null image removes any earlier one.
		vertexImage = null;

		if (image != null)
		{
			NetGraphImage renderableImage =
				(NetGraphImage)PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(image);

			vertexImage = renderableImage.getMultiResolutionImage();
		}
	}

	protected void setupShape(NetGraphShape shape)
	{
		// A null shape only clears the shape type; fill, line color and line style stay as they
		// were.
		if (shape == null)
		{
			setShapeType(NONE);
		}
		else
		{
			NetGraphShape renderableShape =
				(NetGraphShape)PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(shape);

			NetGraphShapeType shapeType = renderableShape.getType();

			// Circle and Ellipse give ELLIPSE, and Rectangle and Square give RECT; an unlisted
			// type keeps the current shape type.
			if (shapeType != null)
			{
				if (shapeType == NetGraphShapeType.Circle)
				{
					setShapeType(ELLIPSE);
				}
				else if (shapeType == NetGraphShapeType.Diamond)
				{
					setShapeType(DIAMOND);
				}
				else if (shapeType == NetGraphShapeType.Ellipse)
				{
					setShapeType(ELLIPSE);
				}
				else if (shapeType == NetGraphShapeType.Hexagon)
				{
					setShapeType(HEXAGON);
				}
				else if (shapeType == NetGraphShapeType.InverseTrapezoid)
				{
					setShapeType(TRAPEZOID_2);
				}
				else if (shapeType == NetGraphShapeType.Octagon)
				{
					setShapeType(OCTAGON);
				}
				else if (shapeType == NetGraphShapeType.Rectangle)
				{
					setShapeType(RECT);
				}
				else if (shapeType == NetGraphShapeType.Square)
				{
					setShapeType(RECT);
				}
				else if (shapeType == NetGraphShapeType.Trapezoid)
				{
					setShapeType(TRAPEZOID);
				}
				else if (shapeType == NetGraphShapeType.Parallelogram)
				{
					setShapeType(PARALLELOGRAM);
				}
			}
			else
			{
				setShapeType(NONE);
			}

			Color fillColor = renderableShape.getColor();

			if (fillColor != null)
			{
				setFillColor(fillColor);
			}

			Color lineColor = renderableShape.getBorderColor();

			if (lineColor != null)
			{
				setLineColor(lineColor);
			}

			Integer borderThickness = renderableShape.getBorderThickness();

			if (borderThickness != null)
			{
				int iBorderThickness = borderThickness.intValue();

				// Above zero sets a line type, so 3 with Dashed gives getLineType(3, 1); zero or
				// below keeps the line type and hides the border color. A null thickness changes
				// neither.
				if (iBorderThickness > 0)
				{
					// 0 = solid line, 1 = dashed line
					int dashStyle;

					NetGraphLineType lineType = renderableShape.getBorderType();

					if (lineType == null)
					{
						dashStyle = 0;
					}
					else
					{
						// Only Dashed, Dotted and DashedDotted become dashed; every other value,
						// including null, is solid.
						if (lineType == NetGraphLineType.Solid)
						{
							dashStyle = 0;
						}
						else if (lineType == NetGraphLineType.Wavy)
						{
							dashStyle = 0;
						}
						else if (lineType == NetGraphLineType.Dashed)
						{
							dashStyle = 1;
						}
						else if (lineType == NetGraphLineType.Dotted)
						{
							dashStyle = 1;
						}
						else if (lineType == NetGraphLineType.DashedDotted)
						{
							dashStyle = 1;
						}
						else
						{
							dashStyle = 0;
						}
					}

					LineType yLineStyle =
						LineType.getLineType(
							iBorderThickness, (byte)dashStyle);

					setLineType(yLineStyle);
				}
				else
				{
					setLineColor(INVISIBLE);
				}
			}
		}
	}

	protected void setupLabels(NetGraphLabel[] labels)
	{
		// Cleared so that a repeated call starts from an empty set of anchors.
		hasLabelAtCenter = false;
		hasLabelAtEast = false;
		hasLabelAtWest = false;
		hasLabelAtNorth = false;
		hasLabelAtSouth = false;
		hasLabelAtNorthEast = false;
		hasLabelAtNorthWest = false;
		hasLabelAtSouthEast = false;
		hasLabelAtSouthWest = false;

		// The labels array must be non-null; an empty array leaves no label realizers, and
		// currentLabel is still reset to 0.
		int count = labels.length;

		labelRealizers = new NetGraphYLabelRealizer[count];

		for (int labelLoop = 0; labelLoop < count; labelLoop++)
		{
			setupLabel(labels[labelLoop], labelLoop);
		}

		currentLabel = 0;
	}

	protected void setupLabel(NetGraphLabel label, int labelIndex)
	{
		if (label == null)
		{
			return;
		}

		NetGraphYLabelRealizer yLabel = new NetGraphYLabelRealizer(label, vertex);
		// The subclass decides how the anchor is read; a duplicate anchor is still stored, and its
		// flag is simply already set.
		byte anchor = getAnchor(yLabel);

		if (!labelExists(anchor))
		{
			markLabelExists(anchor);
		}

		labelRealizers[labelIndex] = yLabel;
	}

	protected abstract byte getAnchor(NetGraphYLabelRealizer yLabel);

	protected abstract void markLabelExists(byte anchor);

	protected abstract boolean labelExists(byte anchor);

	/**
	 * Draw a highlighting border around the node when it has "focus".
	 */
	protected void paintFocusIndicator(Graphics2D graphics)
	{
		if (vertex.hasFocus())
		{
			// Draws nothing unless the vertex reports focus; the color comes from the current
			// Swing look and feel.
			graphics.setColor(
				UIManager.getColor("Tree.selectionBorderColor"));

			int iX = (int)this.x;
			int iY = (int)this.y_2;
			int iWidth = (int)this.width;
			int iHeight = (int)this.height;

			// Example: x 10, y_2 20, width 30, height 40 gives drawRect(6, 16, 39, 49), a border 4
			// pixels out on the left and top and 5 on the right and bottom.
			graphics.drawRect(iX - 4, iY - 4, iWidth + 9, iHeight + 9);
		}
	}

	/**
	 * Paint the plain, vanilla node realizer followed by the focus indicator.
	 */
	@Override
	public void paintNode(Graphics2D graphics)
	{
		// Base painting comes first, so the focus border is drawn on top of the node.
		super.paintNode(graphics);

		paintFocusIndicator(graphics);
	}
}
