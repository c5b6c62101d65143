/*
 * Builds the yFiles presentation of one model edge from the object returned by
 * packagePrivateGetRenderableInstance, covering line colour, width and style, end arrows, bend
 * points, labels and selection. The constructor runs every setup step once, in a fixed order.
 * Labels are kept in a parallel array, with at most one label accepted per anchor value. Each full
 * paint first refreshes label icons from multi-resolution images sized to the labels' current
 * bounds, while sloppy painting skips that step. Selection changes are pushed back to the model
 * edge, and updateModel only notifies listeners through the owning renderer.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import com.hp.ov.ui.netgraph.NetGraphEdge;
import com.hp.ov.ui.netgraph.NetGraphException;
import com.hp.ov.ui.netgraph.common.NetGraphEndPointPositionType;
import com.hp.ov.ui.netgraph.common.NetGraphEndPointType;
import com.hp.ov.ui.netgraph.common.NetGraphLineType;
import com.hp.ov.ui.netgraph.data.NetGraphBendPoint;
import com.hp.ov.ui.netgraph.data.NetGraphEndPoint;
import com.hp.ov.ui.netgraph.data.NetGraphLabel;
import com.hp.ov.ui.netgraph.data.NetGraphLine;
import com.hp.ov.ui.netgraph.data.NetGraphMultiResolutionImage;
import com.hp.ov.ui.netgraph.utility.NetGraphErrorHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;

import y.view.Arrow;
import y.view.EdgeLabel;
import y.view.LineType;

/**
 * yFiles-specific edge presentation (realizer) implementation.
 */
public class NetGraphYEdgeRealizer extends YEdgeRealizer
{
    /**
     * Fully transparent white (alpha 0), used when thickness is zero or negative so the edge stays
     * in the graph but draws no line.
     */
    protected static final Color INVISIBLE = new Color(255, 255, 255, 0);

	/**
	 * yLabels is index-aligned with the model label array; a null slot marks a null or
	 * duplicate-anchor label, and paint iterates it, so setupLabels must have run before painting.
	 */
	protected NetGraphYEdgeRenderer edgeRenderer;
	protected NetGraphEdge          edge;
	protected NetGraphYLabelRealizer[]     yLabels;

	/**
	 * One flag per anchor value tested in labelExists; setupLabels resets all of them before
	 * placing labels.
	 */
	protected boolean hasLabelAtCenter;
	protected boolean hasLabelAtHead;
	protected boolean hasLabelAtSourceCenter;
	protected boolean hasLabelAtSourceHead;
	protected boolean hasLabelAtSourceTail;
	protected boolean hasLabelAtTail;
	protected boolean hasLabelAtTailCenter;
	protected boolean hasLabelAtTailHead;
	protected boolean hasLabelAtTailTail;

	/**
	 * Constructor.
	 * 
	 * @param edgeRenderer		owning edge renderer.
	 * @throws IllegalArgumentException		if supplied argument is invalid.
	 */
	public NetGraphYEdgeRealizer(NetGraphYEdgeRenderer edgeRenderer)
	{
		super();
		if (edgeRenderer == null)
			throw new IllegalArgumentException("null edgeRenderer");
		this.edgeRenderer = edgeRenderer;
		// The model edge is read from the renderer here, so the renderer must already hold its
		// model edge when a realizer is constructed.
		initializeNetGraphYEdgeRealizer(edgeRenderer.getModelEdge());
	}

	protected void initializeNetGraphYEdgeRealizer(NetGraphEdge edge)
	{
		if (edge == null)
			throw new IllegalArgumentException("null edge");
		this.edge = edge;

		// Presentation data comes from this returned object, while this.edge keeps the model edge
		// passed in, which is the one given to label realizers and updated on selection changes.
		NetGraphEdge renderableEdge = (NetGraphEdge)PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(edge);
		setupLine(renderableEdge.getLine());
		setupEndPoints(renderableEdge.getSourceEndPoint(), renderableEdge.getTargetEndPoint());
		setupBendPoints(renderableEdge.getBendPoints());
		setupLabels(renderableEdge.getLabels());
		// Runs last, after this.edge is assigned, because setSelected writes the new value through
		// to the model edge whenever it differs from the realizer's current state.
		setSelected(renderableEdge.isSelected());
	}

	protected void setupLine(NetGraphLine line)
	{
		if (line == null)
			return;
		line = (NetGraphLine)PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(line);

		Color color = line.getColor();
		if (color != null)
			setLineColor(color);

		Integer thickness = line.getThickness();
		if (thickness != null)
        {
            int th = thickness.intValue();

            // A non-positive width replaces any colour set above with INVISIBLE; for example, a
            // red line of thickness 0 is not drawn at all.
            if (th > 0)
            {
                // line style: 0 = solid, 1 = dashed
    			byte type = 0;

                NetGraphLineType lineType = line.getType();
                // A null line type, or any type not named below, keeps style 0.
                if(null != lineType)
                {
                    if (lineType == NetGraphLineType.Solid)
                        type = 0;
                    else if (lineType == NetGraphLineType.Wavy)
                        type = 0;
                    else if (lineType == NetGraphLineType.Dashed)
                        type = 1;
                    else if (lineType == NetGraphLineType.Dotted)
                        type = 1;
                    else if (lineType == NetGraphLineType.DashedDotted)
                        type = 1;
                }
                // Width and style are combined into one LineType; for example, thickness 3 with
                // Dotted gives getLineType(3, 1).
                setLineType(LineType.getLineType(th, type));
            }
            else
            {
                setLineColor(INVISIBLE);
            }
		}
	}

	protected void setupEndPoints(NetGraphEndPoint sourceEndPoint, NetGraphEndPoint targetEndPoint)
	{
		setupEndPoint(sourceEndPoint);
		setupEndPoint(targetEndPoint);
	}

	protected void setupEndPoint(NetGraphEndPoint endPoint)
	{
		if (endPoint == null)
			return;
		endPoint = (NetGraphEndPoint)PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(endPoint);

		NetGraphEndPointType endPointType = endPoint.getType();
		endPoint.getColor();
		// A null type leaves both arrows unchanged; any non-null type other than the three named
		// falls through to the last branch.
		if (endPointType == null)
			return;

		Arrow arrow = null;

		if (endPointType == NetGraphEndPointType.Arrow)
			arrow = Arrow.getArrow((byte) 2);
		else if (endPointType == NetGraphEndPointType.Diamond)
			arrow = Arrow.getArrow((byte) 5);
		else if (endPointType == NetGraphEndPointType.Triangle)
			arrow = Arrow.getArrow((byte) 3);
		else 
			arrow = Arrow.getArrow((byte) 1);

		if (arrow ==  null)
            return;

        // The arrow end is chosen by the end point's own position, not by whether it was passed as
        // source or target, so the second call can overwrite an arrow set by the first; a null or
        // other position sets neither end.
        NetGraphEndPointPositionType endPointPosition = endPoint.getPosition();

        if ((endPointPosition == NetGraphEndPointPositionType.Source) ||
            (endPointPosition == NetGraphEndPointPositionType.SourceAndTarget))
        {
            setSourceArrow(arrow);
        }
        if ((endPointPosition == NetGraphEndPointPositionType.Target) ||
            (endPointPosition == NetGraphEndPointPositionType.SourceAndTarget))
        {
            setTargetArrow(arrow);
        }
    }

	protected void setupBendPoints(NetGraphBendPoint[] bendPoints)
	{
		if (bendPoints == null)
			return;
		for (int i = 0; i < bendPoints.length; i++)
			setupBendPoint(bendPoints[i]);
	}

	protected void setupBendPoint(NetGraphBendPoint bendPoint)
	{
		if (bendPoint == null)
			return;
		bendPoint = (NetGraphBendPoint)PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(bendPoint);

		Double bendX = bendPoint.getX();
		Double bendY = bendPoint.getY();
		// A bend point missing either coordinate is skipped; the others are added in array order.
		if ((bendX == null) || (bendY == null))
			return;

		addPoint(bendX, bendY);
	}

	protected void setupLabels(NetGraphLabel[] labels)
	{
		// labels is used without a null check, so callers must pass an array, which may be empty.
		int labelCount = labels.length;
		yLabels = new NetGraphYLabelRealizer[labelCount];
		hasLabelAtCenter = false;
		hasLabelAtHead = false;
		hasLabelAtSourceCenter = false;
		hasLabelAtSourceHead = false;
		hasLabelAtSourceTail = false;
		hasLabelAtTail = false;
		hasLabelAtTailCenter = false;
		hasLabelAtTailHead = false;
		hasLabelAtTailTail = false;
		for (int i = 0; i < labelCount; i++)
			setupLabel(labels[i], i);
	}

	protected void setupLabel(NetGraphLabel label, int index)
	{
		if (label == null)
			return;

		NetGraphYLabelRealizer yLabel = new NetGraphYLabelRealizer(label, edge);
		byte anchor = getAnchor(yLabel);

        //this test is to prevent adding labels at the same anchor position
		if (labelExists(anchor))
			yLabels[index] = null;
		else
		{
            // The first label at an anchor wins; for example, labels [A, B] both at anchor 12 give
            // yLabels [A, null], and only A is added to the edge.
            yLabels[index] = yLabel;
			addLabel(yLabel.getYLabel(this));
			markLabelExists(anchor);
		}
	}

	protected boolean labelExists (byte anchor)
	{
		//true if a label is already placed at the given anchor
		if ((anchor == 12 && hasLabelAtCenter) ||
			(anchor == 10 && hasLabelAtHead) ||
			(anchor == 17 && hasLabelAtSourceCenter) ||
			(anchor == 13 && hasLabelAtSourceHead) ||
			(anchor == 15 && hasLabelAtSourceTail) ||
			(anchor == 11 && hasLabelAtTail) ||
			(anchor == 18 && hasLabelAtTailCenter) ||
			(anchor == 14 && hasLabelAtTailHead) ||
			(anchor == 16 && hasLabelAtTailTail))
			return true;

		// An anchor outside the nine tested values is never flagged by markLabelExists either, so
		// any number of labels with such anchors are all added.
		return false;
	}

	protected void markLabelExists (byte anchor)
	{
		if (anchor == 12)
			hasLabelAtCenter = true;
		else if (anchor == 10)
			hasLabelAtHead = true;
		else if (anchor == 17)
			hasLabelAtSourceCenter = true;
		else if (anchor == 13)
			hasLabelAtSourceHead = true;
		else if (anchor == 15)
			hasLabelAtSourceTail = true;
		else if (anchor == 11)
			hasLabelAtTail = true;
		else if (anchor == 18)
			hasLabelAtTailCenter = true;
		else if (anchor == 14)
			hasLabelAtTailHead = true;
		else if (anchor == 16)
			hasLabelAtTailTail = true;
	}

	protected byte getAnchor(NetGraphYLabelRealizer yLabel)
	{
		if (yLabel == null)
			throw new IllegalArgumentException("null yLabel");

		return yLabel.getEdgeAnchor();
	}

	/**
	 * Returns the model component associated with this yFiles-specific presentation.
	 * @return corresponding model component.
	 */
	public NetGraphEdge getModelEdge()
	{
		return edge;
	}

	public void setSelected(boolean aValue)
	{
		// This must be computed before the super call, because afterwards isSelected() already
		// returns aValue.
		boolean updateNeeded = aValue != isSelected();

		super.setSelected(aValue);

		if (updateNeeded)
		{
			//keep the model edge selection in sync
			edge.setSelected(aValue);
		}
	}

	/**
	 * Updates the corresponding model.
	 */
	protected void updateModel()
	{
		edgeRenderer.packagePrivateFireObjectRendererChangedEvent();
	}

    /**
     * Overridden.
     * 
     * @see YEdgeRealizer#paint(java.awt.Graphics2D)
     */
    public void paint(Graphics2D graphics)
    {
		Image image = null;

		// For each kept label that has an image, a version sized to the label's width and height,
		// truncated to int, becomes its icon; a null image leaves the previous icon, and a
		// NetGraphException is reported and the loop moves on to the next label.
		for (int i = 0; i < yLabels.length; i++)
		{
			if (yLabels[i] == null)
				continue;
			EdgeLabel yEL = yLabels[i].getYLabel(this);
			NetGraphMultiResolutionImage labelImage = yLabels[i].getImage();
			if (labelImage != null)
			{
				try
				{
					image = labelImage.getImage((int)yEL.getWidth(),(int)yEL.getHeight());	
					if (image != null) yEL.setIcon(new ImageIcon(image));
				}
				catch (NetGraphException e)
				{
					NetGraphErrorHandler.majorError(e);
				}
			}
		}

        super.paint(graphics);
    }

    public void paintSloppy(Graphics2D graphics)
    {
        // Calls the superclass paint directly, skipping the label icon refresh that paint
        // performs.
        super.paint(graphics);
    }
}
