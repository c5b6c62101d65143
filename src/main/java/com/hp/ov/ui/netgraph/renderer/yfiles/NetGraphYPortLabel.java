package com.hp.ov.ui.netgraph.renderer.yfiles;

import com.hp.ov.ui.netgraph.data.NetGraphLabel;

import y.view.EdgeRealizer;
import y.view.Port;

/**
 * This class represents a label on a single port.
 *
 */
public class NetGraphYPortLabel extends YPortLabel
{

	/**
	 * Values 100 and 104 to 111 match the position codes that NetGraphYNodeRealizer checks.
	 */
	public static final byte CENTER = 100;	// a label in the center of the node //$ suspect
	public static final byte BOTTOM = 101;	// a label under the center //$ suspect
	public static final byte TOP = 102;	// a label over the center  //$ suspect
	public static final byte NW = 104;	// a label in the north west position of the node
	public static final byte NE = 105;	// a label in the north east position of the node
	public static final byte SE = 106;	// a label in the south east position of the node
	public static final byte SW = 107;	// a label in the south west position of the node
	public static final byte N = 108;	// a label in the north position of the node
	public static final byte S = 109;	// a label in the south position of the node
	public static final byte E = 110;	// a label in the east position of the node
	public static final byte W = 111;	// a label in the west position of the node
	public static final byte DYNAMIC = 112;	// a label in the dynamical position
	public static final byte ANYWHERE = 114;
	public static final byte UNDEFINED = 113;

	/**
	 * Only these two models are accepted by portModelToEdgeModel.
	 */
	public static final byte INTERNAL = 1;	// an internal label
	public static final byte EIGHT_POS = 5;	// a external label positioned at one of the eight given positions

	protected NetGraphYPortRealizer portRealizer = null;
	protected NetGraphLabel modelLabel = null;

	public NetGraphYPortLabel() {
		super();
	}

	public NetGraphYPortLabel(String text) {
		super(text);
	}

	public NetGraphYPortLabel(String text, byte position) { //$ there should be dependency checking in a subclass to make sure that the port label view port position is consistent with the position specified in the model
		super(text, position);
	}

	public void bindRealizer(NetGraphYPortRealizer portRealizer) {
		// The realizer is stored even when null; the position is then left unchanged.
		this.portRealizer = portRealizer;
		if (portRealizer != null) {
			Port yPort = portRealizer.getYPort();
			setPort(yPort);
			if (yPort != null) {
				EdgeRealizer edgeRealizer = yPort.getOwner();
				if (edgeRealizer != null) {
					// This uses the same rule as setPosition: position 15 when this is the edge's
					// source port, 16 otherwise.
					if (edgeRealizer.getSourcePort() == yPort) {
						super.setPosition((byte) 15);
					} else {
						super.setPosition((byte) 16);
					}
					// The label is also bound to the realizer of the edge that owns the port.
					bindRealizer(edgeRealizer);
				}
			}
		}
	}

	public void bindModelLabel(NetGraphLabel modelLabel) {
		// A null label is ignored and the previous one is kept.
		if (modelLabel != null) {
			this.modelLabel = modelLabel;
		}
	}

	public NetGraphLabel getModelLabel() {
		return modelLabel;
	}

	public void setPosition(byte position) {
		/* the requested position is ignored; the position follows the end of the edge the port sits on */
		if (portRealizer != null) {
			Port yPort = portRealizer.getYPort();
			if (yPort != null) {
				EdgeRealizer edgeRealizer = yPort.getOwner();
				if (edgeRealizer != null) {
					if (edgeRealizer.getSourcePort() == yPort) {
						super.setPosition((byte) 15);
					} else {
						super.setPosition((byte) 16);
					}
				}
			}
		}
	}

	/* The requested model is ignored; model 2 is always used. */
	public void setModel(byte model) {
		super.setModel((byte) 2);
	}

	/**
	 * Maps port label model to edge label model.
	 */
	public static byte portModelToEdgeModel(byte model) {
    	// This is the inverse of edgeModelToPortModel: INTERNAL (1) maps to 1 and EIGHT_POS (5)
    	// maps to 2.
    	byte newModel;	//$ possibly wrong mapping
    	switch(model) {
    		case INTERNAL:
				newModel = 1;
				break;
    		case EIGHT_POS:
				newModel = 2;
    			break;
    		default:
    			throw new IllegalArgumentException("Invalid port label model '" + model + "'");
    	}

		return newModel;
	}

	/**
	 * Maps edge label model to port label model.
	 */
	public static byte edgeModelToPortModel(byte model) {
    	byte newModel;	//$ possibly wrong mapping
    	switch(model) {
    		case 1:
				newModel = INTERNAL;
				break;
    		case 2:
    			newModel = EIGHT_POS;
    			break;
    		default:
    			throw new IllegalArgumentException("Invalid edge label model '" + model + "'");
    	}

		return newModel;
	}

	/**
	 * Map port label positions to edge label positions.
	 */
	public static byte portPositionToEdgePosition(byte portPosition) {
		// Each result maps back to the same constant in edgePositionToPortPosition, e.g. NW 104
		// gives 13 and 13 gives 104. BOTTOM, TOP, DYNAMIC and ANYWHERE throw.
		byte newPosition;	//$ possibly wrong mapping
		switch(portPosition) {
			case NetGraphYPortLabel.CENTER:
				newPosition = 12;
				break;
			case NetGraphYPortLabel.E:
				newPosition = 18;
				break;
			case NetGraphYPortLabel.W:
				newPosition = 17;
				break;
			case NetGraphYPortLabel.N:
				newPosition = 10;
				break;
			case NetGraphYPortLabel.S:
				newPosition = 11;
				break;
			case NetGraphYPortLabel.NW:
				newPosition = 13;
				break;
			case NetGraphYPortLabel.NE:
				newPosition = 14;
				break;
			case NetGraphYPortLabel.SE:
				newPosition = 16;
				break;
			case NetGraphYPortLabel.SW:
				newPosition = 15;
				break;
			case NetGraphYPortLabel.UNDEFINED:
				newPosition = 127;
				break;
			default:
				throw new IllegalArgumentException("Invalid port label position '" + portPosition + "'");
		}

		return newPosition;
	}

	/**
	 * Map edge label positions to port label positions.
	 */
	public static byte edgePositionToPortPosition(byte edgePosition) {
		// Accepts only 10 to 18 and 127, which are exactly the values portPositionToEdgePosition
		// produces.
		byte newPosition;	//$ possibly wrong mapping
		switch(edgePosition) {
			case 12:
				newPosition = NetGraphYPortLabel.CENTER;
				break;
			case 18:
				newPosition = NetGraphYPortLabel.E;
				break;
			case 17:
				newPosition = NetGraphYPortLabel.W;
				break;
			case 10:
				newPosition = NetGraphYPortLabel.N;
				break;
			case 11:
				newPosition = NetGraphYPortLabel.S;
				break;
			case 13:
				newPosition = NetGraphYPortLabel.NW;
				break;
			case 14:
				newPosition = NetGraphYPortLabel.NE;
				break;
			case 16:
				newPosition = NetGraphYPortLabel.SE;
				break;
			case 15:
				newPosition = NetGraphYPortLabel.SW;
				break;
			case 127:
				newPosition = NetGraphYPortLabel.UNDEFINED;
				break;
			default:
				throw new IllegalArgumentException("Invalid edge label position '" + edgePosition + "'");
		}


		return newPosition;
	}
}
