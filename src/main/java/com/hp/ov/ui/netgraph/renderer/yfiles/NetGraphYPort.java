/*
 * Paints a port using the image its NetGraphYPortRealizer supplies. Each paint requests an image
 * at the port's current integer width and height and sets it as the icon before the superclass
 * paints. If there is no image or loading fails, the icon stays as it was.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import com.hp.ov.ui.netgraph.NetGraphException;
import com.hp.ov.ui.netgraph.data.NetGraphMultiResolutionImage;
import com.hp.ov.ui.netgraph.utility.NetGraphErrorHandler;

import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;

import y.view.NodeRealizer;

/**
 * This class represents a single port.
 *
 */
public class NetGraphYPort extends YPort
{
	protected NetGraphYPortRealizer portRealizer;

	public NetGraphYPort(NetGraphYPortRealizer portRealizer) {
		initializeNetGraphYPort(portRealizer);
	}

	protected void initializeNetGraphYPort(NetGraphYPortRealizer portRealizer) {
		// Rejecting null here lets paint use portRealizer without checks.
		if (portRealizer == null) {
			throw new IllegalArgumentException("null portRealizer");
		}
		this.portRealizer = portRealizer;
	}

	public NetGraphYPortRealizer getPortRealizer() {
		return portRealizer;
	}

	/* Overrides superclass method */
	public void paint(Graphics2D gfx, NodeRealizer parentNode) {
		NetGraphMultiResolutionImage multiResolutionImage = portRealizer.getPortImage();
		if (multiResolutionImage != null) {
			Image image = null;
			try {
				// The size is truncated, so a 12.7-wide port asks for a 12-pixel image.
				image = multiResolutionImage.getImage((int)getWidth(), (int)getHeight());
			} catch (NetGraphException e) {
				NetGraphErrorHandler.majorError(e);
			}
			if (image != null) {
				setIcon(new ImageIcon(image));
			}
		}
		super.paint(gfx, parentNode);
	}
}
