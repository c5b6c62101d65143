package com.hp.ov.ui.netgraph.event;

/**
 * Classes implementing the <code>NetGraphMouseListener</code> interface can be
 * added to <code>NetGraphEditView</code>.
 *
 * @see com.hp.ov.ui.netgraph.editview.NetGraphEditView
 * @see java.awt.event.MouseListener
 * @see java.awt.event.MouseEvent
 *
 */
public interface NetGraphMouseListener {
  /**
   * Invoked when the mouse button has been clicked (pressed
   * and released) on a graph object.
   * @see java.awt.event.MouseListener
   */
  public void mouseClicked(NetGraphMouseEvent netGraphMouseEvent);
  
  /**
   * Invoked when a mouse button has been pressed on a graph object.
   * @see java.awt.event.MouseListener
   */
  public void mousePressed(NetGraphMouseEvent netGraphMouseEvent);
  
  /**
   * Invoked when a mouse button has been released on a graph object.
   * @see java.awt.event.MouseListener
   */
  public void mouseReleased(NetGraphMouseEvent netGraphMouseEvent);
  /**
   * Invoked when the mouse cursor has hovered over a graph object.
   * @see java.awt.event.MouseListener
   */
  public void mouseOver(NetGraphMouseEvent netGraphMouseEvent);
}
