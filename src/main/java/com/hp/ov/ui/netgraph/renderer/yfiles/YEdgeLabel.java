/*
 * Edge label that can paint its background in a chosen color and can draw its text in reversed
 * video. paint temporarily changes the text color and turns off yFiles background painting, fills
 * the label box itself, lets yFiles draw the text and then restores both settings, so the label's
 * stored state is unchanged after each paint. The copy constructor and clone carry these two extra
 * settings along with the usual label attributes.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import java.awt.Color;
import java.awt.Graphics2D;

import y.geom.YRectangle;
import y.view.EdgeLabel;

/**
 * Class to provide yFiles-specific label rendering options.
 */
public class YEdgeLabel extends EdgeLabel
{
	/**
	 * Background used when background painting is on but no color has been set.
	 */
	protected final static Color YFILES_BACKGROUND = Color.white;

	/**
	 * Null means no custom background; whether one is drawn then depends on background painting.
	 */
	protected Color backgroundColor;
	protected boolean textReversedVideoed;

	public YEdgeLabel()
	{
		super();
		
		// New labels start with background painting on, so by default they get a white box.
		setBackgroundPainted(true);
		backgroundColor = null;
		textReversedVideoed = false;
	}

	public YEdgeLabel(String text)
	{
		super(text);
		
		setBackgroundPainted(true);
		backgroundColor = null;
		textReversedVideoed = false;
	}

	public YEdgeLabel(String text, byte model)
	{
		super(text, model);
		
		setBackgroundPainted(true);
		backgroundColor = null;
		textReversedVideoed = false;
	}

	/**
	 * Update yEdgeLabel attribute values based on edgeLabel attributes.
	 */
	public YEdgeLabel(EdgeLabel edgeLabel)
	{
		super();

		if (edgeLabel == null)
		{
			throw new IllegalArgumentException("null edgeLabel");
		}

		// Copies the common attributes; the two extra settings are copied only from another
		// YEdgeLabel, and otherwise take their defaults.
		setText(edgeLabel.getText());
		setModel(edgeLabel.getModel());
		setVisible(edgeLabel.isVisible());
		setPosition(edgeLabel.getPosition());
		setBackgroundPainted(edgeLabel.isBackgroundPainted());
		setTextColor(edgeLabel.getTextColor());
		setAlignment(edgeLabel.getAlignment());
		setFont(edgeLabel.getFont());
		setOffset(edgeLabel.getOffsetX(), edgeLabel.getOffsetY());
		setIcon(edgeLabel.getIcon());
		
		if (edgeLabel instanceof YEdgeLabel)
		{
			YEdgeLabel yEdgeLabel = (YEdgeLabel)edgeLabel;
			
			setTextReversedVideoed(yEdgeLabel.isTextReversedVideoed());
			setBackgroundColor(yEdgeLabel.getBackgroundColor());
		}
		else
		{
			backgroundColor = null;
			textReversedVideoed = false;
		}
	}

	public Color getBackgroundColor()
	{
		return backgroundColor;
	}

	public void setBackgroundColor(Color color)
	{
		backgroundColor = color;
	}

	public boolean isTextReversedVideoed()
	{
		return textReversedVideoed;
	}

	public void setTextReversedVideoed(boolean flag)
	{
		textReversedVideoed = flag;
	}

	/**
	 * Supports non-opaque labels, reverse videoed text, and a custom label background.
	 */
	@Override
	public void paint(Graphics2D graphics)
	{
		if (isVisible())
		{
			boolean painting = isBackgroundPainted();
			Color foregroundColor = getTextColor();
			Color newForegroundColor = foregroundColor;
			// Example: black text, reversed, no custom color and painting on gives a white
			// background first, then white text on black. With painting off the text becomes its
			// bitwise inverse, so black turns white.
			Color newBackgroundColor = backgroundColor;

			// use white backgrounds if painted and not specified
			if (newBackgroundColor == null && painting)
			{
				newBackgroundColor = YFILES_BACKGROUND;
			}

			// handle reverse videoing: swap background and foreground
			if (textReversedVideoed)
			{
				if (newBackgroundColor != null)
				{
					newForegroundColor = newBackgroundColor;
				}
				else
				{
					// no background: invert the color components with " ^ 0xff"
					newForegroundColor =
						new Color(
							foregroundColor.getRed() ^ 0xff,
							foregroundColor.getGreen() ^ 0xff,
							foregroundColor.getBlue() ^ 0xff);
				}

				// again, background vs foreground
				newBackgroundColor = foregroundColor;
			}

			setTextColor(newForegroundColor);

			// Turned off so the base paint does not draw its own background over the fill below.
			if (painting)
			{
				// turn off the yFiles painting
				setBackgroundPainted(false);
			}

			if (newBackgroundColor != null)
			{
				YRectangle bb = getBox();

				double x = bb.getX();
				double y = bb.getY();
				double width = bb.getWidth();
				double height = bb.getHeight();
				
				// extend the background two pixels below the label box
				graphics.setColor(newBackgroundColor);
				// A box 14 high is filled 16 high.
				graphics.fillRect((int)x, (int)y, (int)width, (int)height + 2);
			}

			super.paint(graphics);

			// restore yFiles settings
			setTextColor(foregroundColor);
			// Restored after painting so the getters report the original settings.
			if (painting)
			{
				// turn on the yFiles painting
				setBackgroundPainted(true);
			}
		}
	}

	/**
	 * Supports clone.
	 */
	@Override
	public Object clone()
	{
		// Built from text and model, then every other attribute is copied, with the offsets read
		// straight from the fields.
		YEdgeLabel yEdgeLabel = new YEdgeLabel(getText(), getModel());

		yEdgeLabel.setVisible(isVisible());
		yEdgeLabel.setPosition(getPosition());
		yEdgeLabel.setBackgroundPainted(isBackgroundPainted());
		yEdgeLabel.setTextColor(getTextColor());
		yEdgeLabel.setAlignment(getAlignment());
		yEdgeLabel.setFont(getFont());
		yEdgeLabel.setOffset(offsetX, offsetY);
		yEdgeLabel.setIcon(getIcon());
		yEdgeLabel.setTextReversedVideoed(isTextReversedVideoed());
		yEdgeLabel.setBackgroundColor(getBackgroundColor());

		return yEdgeLabel;
	}
}
