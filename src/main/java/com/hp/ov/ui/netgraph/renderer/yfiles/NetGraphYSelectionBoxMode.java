package com.hp.ov.ui.netgraph.renderer.yfiles;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import y.view.SelectionBoxMode;

/**
 * Override selection box action event handling.
 */
public class NetGraphYSelectionBoxMode extends SelectionBoxMode
{
	protected NetGraphYViewRenderer viewRenderer;
	
	public NetGraphYSelectionBoxMode(NetGraphYViewRenderer viewRenderer)
	{
		this.viewRenderer = viewRenderer;
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		// Plain left presses reach the base handler only from this path, because the
		// mousePressedLeft override swallows them. Coordinates are converted to world space first.
		super.mousePressed(e);

		if (SwingUtilities.isLeftMouseButton(e))
		{
			double x = view.toWorldCoordX(e.getX());
			double y = view.toWorldCoordY(e.getY());

			if (e.isControlDown())
			{
				// With Ctrl held, the press takes the base shift handling, which adds to the
				// selection instead of replacing it.
				mouseControlPressedLeft(x, y);
			}
			else
			{
				super.mousePressedLeft(x, y);
			}
		}
	}

	/**
	 * Plain left button presses are handled in mousePressed().
	 */
	@Override
	public void mousePressedLeft(double x, double y)
	{
		// do nothing: swallow plain left mouse clicks
	}

	/**
	 * Shift left mouse press acts as a plain left press.
	 */
	@Override
	public void mouseShiftPressedLeft(double x, double y)
	{
		super.mousePressedLeft(x, y);
	}

	/**
	 * Control left mouse press acts as a shift left press.
	 */
	@Override
	public void mouseControlPressedLeft(double x, double y)
	{
		super.mouseShiftPressedLeft(x, y);
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		super.mouseReleased(e);

		if (SwingUtilities.isLeftMouseButton(e))
		{
			double x = view.toWorldCoordX(e.getX());
			double y = view.toWorldCoordY(e.getY());

			if (e.isControlDown())
			{
				// Releases mirror presses: Ctrl maps to base shift, plain goes to the base plain
				// handler.
				mouseControlReleasedLeft(x, y);
			}
			else
			{
				super.mouseReleasedLeft(x, y);
			}
		}
	}

	/**
	 * Plain left button releases are handled in mouseReleased().
	 */
	@Override
	public void mouseReleasedLeft(double x, double y)
	{
		// do nothing: swallow plain left mouse clicks
	}

	/**
	 * Shift left mouse release acts as a plain left release.
	 */
	@Override
	public void mouseShiftReleasedLeft(double x, double y)
	{
		super.mouseReleasedLeft(x, y);
	}

	/**
	 * Control left mouse release acts as a shift left release.
	 */
	@Override
	public void mouseControlReleasedLeft(double x, double y)
	{
		super.mouseShiftReleasedLeft(x, y);
	}

	// mark selections as pending in the view renderer while the box selection is applied
	@Override
	protected void selectionBoxAction(Rectangle rect, boolean select)
	{
		// Every selection change made by the box happens while the pending flag is true. The flag
		// goes back to false once the base action returns.
		viewRenderer.packagePrivateSetPendingSelections(true);
		super.selectionBoxAction(rect, select);
		viewRenderer.packagePrivateSetPendingSelections(false);
	}
}
