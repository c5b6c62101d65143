/*
 * Node label that adds an optional background colour and a reversed-video mode. paint picks the
 * text and fill colours and fills the label box itself. It then has the superclass draw with its
 * own background turned off, and finally restores the text colour and background flag so the swap
 * does not persist.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import java.awt.Color;
import java.awt.Graphics2D;

import y.geom.YRectangle;
import y.view.NodeLabel;

public class YNodeLabel extends NodeLabel {

    protected static final Color YFILES_BACKGROUND = Color.white;
    protected Color backgroundColor;
    protected boolean textReversedVideoed;

    public YNodeLabel() {
	super();
	setBackgroundPainted(true);
	backgroundColor = null;
	textReversedVideoed = false;
    }

    public YNodeLabel(String text) {
	super(text);
	setBackgroundPainted(true);
	backgroundColor = null;
	textReversedVideoed = false;
    }

    public YNodeLabel(String text, byte model) {
	super(text, model);
	setBackgroundPainted(true);
	backgroundColor = null;
	textReversedVideoed = false;
    }

    /**
     * Copies the common label settings from nl. The background colour and reversed-video flag come
     * over only when nl is itself a YNodeLabel; otherwise they reset to null and false.
     */
    public YNodeLabel(final NodeLabel nl) {
	super();

	if (nl == null) {
	    throw new IllegalArgumentException("null nodeLabel");
	}

	this.setText(nl.getText());
	this.setModel(nl.getModel());
	this.setVisible(nl.isVisible());
	this.setPosition(nl.getPosition());
	this.setBackgroundPainted(nl.isBackgroundPainted());
	this.setTextColor(nl.getTextColor());
	this.setAlignment(nl.getAlignment());
	this.setFont(nl.getFont());
	this.setOffset(nl.getOffsetX(), nl.getOffsetY());
	this.setIcon(nl.getIcon());

	if (nl instanceof YNodeLabel) {
	    final YNodeLabel yNl = (YNodeLabel) nl;

	    this.setTextReversedVideoed(yNl.isTextReversedVideoed());
	    this.setBackgroundColor(yNl.getBackgroundColor());
	} else {
	    this.backgroundColor = null;
	    this.textReversedVideoed = false;
	}
    }

    public Color getBackgroundColor() {
	return backgroundColor;
    }

    public void setBackgroundColor(final Color bg) {
	this.backgroundColor = bg;
    }

    public boolean isTextReversedVideoed() {
	return textReversedVideoed;
    }

    public void setTextReversedVideoed(final boolean reversedVideo) {
	this.textReversedVideoed = reversedVideo;
    }

    public void paint(Graphics2D graphics) {
	if (!isVisible()) {
	    return;
	}
	
	Color color = getTextColor();
	Color tc = color, bg = backgroundColor;
	final boolean bp = isBackgroundPainted();

	// A painted background with no colour set falls back to white, so reversed video then has a
	// colour to swap in.
	if(bg == null && bp) {
	    bg = YFILES_BACKGROUND;
	}

	// Swaps the colours: black text on a white fill becomes white text on a black fill. With no
	// fill, black text becomes white through the XOR of each channel, and the fill becomes black.
	if(textReversedVideoed) {
	    if(bg != null) {
		tc = bg;
	    } else {
		tc = new Color(color.getRed() ^ 255, color.getGreen() ^ 255,
			       color.getBlue() ^ 255);
	    }
	    bg = color;
	}

	setTextColor(tc);

	// Turned off so the superclass does not paint its own background over the fill drawn below.
	if(bp) {
	    setBackgroundPainted(false);
	}

	if(bg != null) {
	    YRectangle box = getBox();
	    double x = box.getX(), y = box.getY();
	    double w = box.getWidth(), h = box.getHeight();
	    
	    graphics.setColor(bg);
	    graphics.fillRect((int) x, (int) y, (int) w, ((int) h) + 2);
	}

	super.paint(graphics);

	setTextColor(color);

	if (bp) {
	    setBackgroundPainted(true);
	}
    }

    /**
     * Rebuilds the label from its text and model, then copies the other settings, including the
     * background colour and reversed-video flag.
     */
    public Object clone() {
	final YNodeLabel copy = new YNodeLabel(getText(), getModel());

	copy.setVisible(isVisible());
	copy.setPosition(getPosition());
	copy.setBackgroundPainted(isBackgroundPainted());
	copy.setTextColor(getTextColor());
	copy.setAlignment(getAlignment());
	copy.setFont(getFont());
	copy.setOffset(offsetX, offsetY);
	copy.setIcon(getIcon());
	copy.setTextReversedVideoed(isTextReversedVideoed());
	copy.setBackgroundColor(getBackgroundColor());

	return copy;
    }
}
