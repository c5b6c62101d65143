/*
 * Places and paints one graph node for a NetGraphYNodeRenderer. The constructor takes the center
 * from the model node. If either coordinate is missing, it takes it from a static placement cursor
 * shared by every realizer, which steps across a grid and restarts at a random offset. It then
 * copies the model's selection state. Each paint draws the vertex image at its on-screen size and
 * then the annotation images. After painting, the realizer compares its position with the last one
 * it saw, and if it has moved it asks the renderer to fire a changed event. Selection changes are
 * written back to the model vertex, and a newly selected node takes the focus.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import com.hp.ov.ui.netgraph.NetGraphException;
import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.NetGraphVertex;
import com.hp.ov.ui.netgraph.NetGraphViewModel;
import com.hp.ov.ui.netgraph.data.NetGraphAnnotation;
import com.hp.ov.ui.netgraph.data.NetGraphImage;
import com.hp.ov.ui.netgraph.data.NetGraphLabel;
import com.hp.ov.ui.netgraph.data.NetGraphMultiResolutionImage;
import com.hp.ov.ui.netgraph.utility.NetGraphErrorHandler;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Point2D;

/**
 * This class displays a node in the graph viewer.
 *
 */
public class NetGraphYNodeRealizer extends NetGraphYVertexRealizer {

	/**
	 * A random value below 1/125 is multiplied by this until it reaches at least 1/125, so it ends
	 * in [1/125, 1); for example 0.001 becomes 0.125.
	 */
	protected static final double randomizerFactor = 125;

	/**
	 * The cursor wraps when a coordinate reaches this bound minus one increment, that is 300.
	 */
	protected static final double maximumDefaultNodeCenterPosition = 400;
	protected static final double minimumDefaultNodeCenterPositionIncrement = 100;
	/**
	 * This cursor is shared across all instances, so every realizer built without model
	 * coordinates advances it.
	 */
	protected static double defaultLinearNodeCenterX = minimumDefaultNodeCenterPositionIncrement; //$ a bit of an arbitrary start value
	protected static double defaultLinearNodeCenterY = minimumDefaultNodeCenterPositionIncrement;
	/**
	 * This is the restart factor, which starts at 1; each new grid row begins at randomizer * 100
	 * rather than at the fixed start.
	 */
	protected static double randomizer = 1;

	/**
	 * The position at which this realizer last reported a change, so paintNode compares each node
	 * against its own last position.
	 */
	protected double lastX;
	/**
	 * Both start at 0, so the first paint of a node whose position isn't the origin fires one
	 * changed event.
	 */
	protected double lastY;

	/**
	 * Supplies the model node and zoom factor, and receives change notifications through
	 * updateModel.
	 */
	protected NetGraphYNodeRenderer nodeRenderer;

	/**
	* Default node placement algorithm.
	*
	* @return the node placement coordinate.
	*/
	protected static Point2D.Double getDefaultNodeCenterPosition() {
		// Changing this call changes the placement of every node created without coordinates.
		return getDefaultGridNodeCenterPosition();
	}

	/**
	* Node placement algorithm: grid.
	*
	* @return the node placement coordinate.
	*/
	protected static Point2D.Double getDefaultGridNodeCenterPosition() {
		// Returns the cursor as it was before advancing it, so the first call yields (100, 100).
		double x = defaultLinearNodeCenterX;
		double y = defaultLinearNodeCenterY;
		defaultLinearNodeCenterX = defaultLinearNodeCenterX + minimumDefaultNodeCenterPositionIncrement;
		// Wraps to a new row when x reaches 300. Trace from the start: (100,100), then (200,100),
		// after which x hits 300, so x resets to 100 and y moves to 200.
		if (defaultLinearNodeCenterX >= maximumDefaultNodeCenterPosition - minimumDefaultNodeCenterPositionIncrement) {
			defaultLinearNodeCenterX = randomizer * minimumDefaultNodeCenterPositionIncrement;
			defaultLinearNodeCenterY = defaultLinearNodeCenterY + minimumDefaultNodeCenterPositionIncrement;
		}
		// After (100,200) and (200,200), y reaches 300 and the grid restarts at a random offset;
		// with randomizer 0.5 the next points are (50,50), (150,50), (250,50).
		if (defaultLinearNodeCenterY >= maximumDefaultNodeCenterPosition - minimumDefaultNodeCenterPositionIncrement) {
			randomizer = Math.random();
			while (randomizer < 1 / randomizerFactor) randomizer = randomizer * randomizerFactor;
			defaultLinearNodeCenterX = randomizer * minimumDefaultNodeCenterPositionIncrement;
			defaultLinearNodeCenterY = randomizer * minimumDefaultNodeCenterPositionIncrement;
		}

		return new Point2D.Double(x, y);
	}

	/**
	* Alternative node placement algorithm: linear
	*
	* @return the node placement coordinate.
	*/
	protected static Point2D.Double getDefaultLinearNodeCenterPosition() {
		// Moves diagonally: (100,100) then (200,200). After that both coordinates hit 300, so x
		// restarts at randomizer * 100 and y at 100.
		double x = defaultLinearNodeCenterX;
		double y = defaultLinearNodeCenterY;
		defaultLinearNodeCenterX = defaultLinearNodeCenterX + minimumDefaultNodeCenterPositionIncrement;
		defaultLinearNodeCenterY = defaultLinearNodeCenterY + minimumDefaultNodeCenterPositionIncrement;
		if (defaultLinearNodeCenterX >= maximumDefaultNodeCenterPosition - minimumDefaultNodeCenterPositionIncrement ||
		    defaultLinearNodeCenterY >= maximumDefaultNodeCenterPosition - minimumDefaultNodeCenterPositionIncrement) {
		    randomizer = Math.random();
			while (randomizer < 1 / randomizerFactor) randomizer = randomizer * randomizerFactor;
		    defaultLinearNodeCenterX = randomizer * minimumDefaultNodeCenterPositionIncrement;
		    defaultLinearNodeCenterY = minimumDefaultNodeCenterPositionIncrement;
		}

		return new Point2D.Double(x, y);
	}

	public NetGraphYNodeRealizer(NetGraphYNodeRenderer nodeRenderer) {
		super(nodeRenderer.getModelNode());
		this.nodeRenderer = nodeRenderer;
		// Reads coordinates and selection from the renderable instance of the model node.
		NetGraphNode node = (NetGraphNode)(PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(nodeRenderer.getModelNode()));

		Double x = node.getX();
		Double y = node.getY();
		Point2D.Double preferredCenter = null;
		// The cursor advances once whenever either coordinate is null, but it is used only for the
		// missing one; x=50 with y=null gives center (50, cursor y).
		if (x == null || y == null) {
			preferredCenter = getDefaultNodeCenterPosition();
		}

		setCenter(
			x != null ? x.doubleValue() : preferredCenter.x,
			y != null ? y.doubleValue() : preferredCenter.y
		);

		// This goes through the override below, so if the state differs, the model vertex is
		// updated and a selected node takes the focus.
		setSelected(node.isSelected()); //$ should move code from initializeXXX() into constructor
	}

	protected void setupLabel(NetGraphLabel label, int labelIndex) {
		super.setupLabel(label, labelIndex);
		// The superclass may leave this slot null, in which case no yFiles label is attached.
		if (labelRealizers[labelIndex] != null) {
			addLabel(labelRealizers[labelIndex].getYLabel(this));
		}
	}

	/* Position codes: 100 center, 104 NW, 105 NE, 106 SE, 107 SW, 108 N, 109 S, 110 E, 111 W */
	protected boolean labelExists(byte position) {
		// Any code outside the listed nine, such as 101 or 112, returns false.
		if ((position == 100 && hasLabelAtCenter) ||
		    (position == 110 && hasLabelAtEast) ||
		    (position == 111 && hasLabelAtWest) ||
		    (position == 108 && hasLabelAtNorth) ||
		    (position == 109 && hasLabelAtSouth) ||
		    (position == 105 && hasLabelAtNorthEast) ||
		    (position == 104 && hasLabelAtNorthWest) ||
		    (position == 106 && hasLabelAtSouthEast) ||
		    (position == 107 && hasLabelAtSouthWest)) {
			return true;
		} else {
			return false;
		}
	}

	protected void markLabelExists(byte position) {
		// Unlisted codes are ignored, and flags are only set here, never cleared.
		if (position == 100) {
			hasLabelAtCenter = true;
		} else if (position == 110) {
			hasLabelAtEast = true;
		} else if (position == 111) {
			hasLabelAtWest = true;
		} else if (position == 108) {
			hasLabelAtNorth = true;
		} else if (position == 109) {
			hasLabelAtSouth = true;
		} else if (position == 105) {
			hasLabelAtNorthEast = true;
		} else if (position == 104) {
			hasLabelAtNorthWest = true;
		} else if (position == 106) {
			hasLabelAtSouthEast = true;
		} else if (position == 107) {
			hasLabelAtSouthWest = true;
		}
	}

	protected byte getAnchor(NetGraphYLabelRealizer yLabel) {
		if (yLabel == null) {
			throw new IllegalArgumentException("null yLabel");
		}
		return yLabel.getNodeAnchor();
	}

	public NetGraphNode getModelNode() {
		return (NetGraphNode)vertex;
	}

	public void setSelected(boolean newSelected) {
		// This must be read before super.setSelected; afterwards isSelected would already equal
		// newSelected and the change would be missed.
		boolean markModelAsModified = newSelected != isSelected();

		super.setSelected(newSelected);

		if (markModelAsModified) {
			// This runs only on a real change, so repeated calls neither notify the model again
			// nor move the focus again.
			vertex.setSelected(newSelected);

			if (newSelected == true) {
				((NetGraphViewModel)(vertex.getModel())).getFocusManager().setFocusOwner(vertex); // selected node takes the focus
			}
		}
	}

	protected void paintImage(Graphics2D graphics2D) {
		if (vertexImage != null) {
			try {
				double zoom = nodeRenderer.getViewRenderer().getZoomFactor();
				// Rounds to whole pixels; for example width 40, zoom 1.5 and scale 1 give
				// (int)60.5 = 60.
				int width = (int)(this.width * zoom * shapeScaleFactor + .5);
				int height = (int)(this.height * zoom * shapeScaleFactor + .5);
				setImage(vertexImage.getImage(width, height));
				super.paintImage(graphics2D);
			} catch (NetGraphException ie) { //$ should delegate changed event to the model interface object
				// The failure is reported and painting continues, so annotations are still drawn.
				NetGraphErrorHandler.majorError(ie);
			}
		}

		paintAnnotations(graphics2D);
	}

	protected void paintAnnotations(Graphics2D graphics2D) {
		NetGraphAnnotation[] annotations = ((NetGraphVertex)(PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(vertex))).getAnnotations();
		// The annotation array must be non-null; null entries in it are skipped.
		for (int i = 0; i < annotations.length; i++) {
			if (annotations[i] != null) {
				NetGraphAnnotation annotation = (NetGraphAnnotation)(PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(annotations[i]));
				Double relativeX = annotation.getRelativeOriginX();
				// Offsets are added to the node's getX/getY; a null offset puts the annotation at
				// that point itself.
				double x = relativeX == null ? getX() : getX() + relativeX.doubleValue();
				Double relativeY = annotation.getRelativeOriginY();
				double y = relativeY == null ? getY() : getY() + relativeY.doubleValue();
				Double relativeWidth = annotation.getRelativeWidth();
				Double relativeHeight = annotation.getRelativeHeight();

				NetGraphImage modelImage = annotation.getImage();
				if (modelImage != null) {
					NetGraphMultiResolutionImage multiResolutionImage = ((NetGraphImage)(PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(modelImage))).getMultiResolutionImage();
					Image image = null;
					try { //$ - should find a better way to do this
						// The smallest available image is used whatever the zoom.
						image = multiResolutionImage.getSmallestImage();
					} catch (NetGraphException e) {
						NetGraphErrorHandler.majorError(e);
					}
					// A null relative size keeps the image's own pixel size; otherwise it is a
					// fraction of the node size, so 0.5 of a 40-wide node gives 20.
					if (image != null) graphics2D.drawImage(
						image,
						(int) x,
						(int) y,
						(int) (relativeWidth == null ? image.getWidth(null) : getWidth()*relativeWidth.doubleValue()),
						(int) (relativeHeight == null ? image.getHeight(null) : getHeight()*relativeHeight.doubleValue()),
						null
					);
				}
			}
		}
	}

	protected void updateModel() {
		nodeRenderer.packagePrivateFireObjectRendererChangedEvent();
	}

	public void paintNode(Graphics2D graphics2D) {
		super.paintNode(graphics2D);

		// Exact comparison: any movement fires one event and records the new position.
		if (x != lastX || y != lastY) {
			updateModel();
			lastX = x;
			lastY = y;
		}
	}

	public void paintSloppy(Graphics2D graphics2D) {
		super.paintSloppy(graphics2D);

		// Sloppy painting does the same check, so moves painted at low detail are also reported.
		if (x != lastX || y != lastY) {
			updateModel();
			lastX = x;
			lastY = y;
		}
	}

}
