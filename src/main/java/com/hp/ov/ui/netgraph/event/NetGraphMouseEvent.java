/*
 * Abstract base for mouse events on graph objects, holding the AWT event, the model object that
 * was hit and the hit position in world coordinates. The first constructor rejects nulls for all
 * three. The second copies the three references from another event, which is how subclasses narrow
 * a generic event to a specific object type. The remaining accessors forward to the AWT event for
 * view coordinates, click count, modifier keys and buttons.
 */
package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.NetGraphModelObject;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.SwingUtilities;

/**
 * <code>NetGraphMouseEvent</code> is the root class for events dispatched to
 * a <code>NetGraphMouseListener</code>.
 *
 */
public abstract class NetGraphMouseEvent {
  protected MouseEvent mouseEvent;
  protected NetGraphModelObject modelObject;
  /**
   * Position in world coordinates, as opposed to the view coordinates that getX, getY and getPoint
   * read from mouseEvent.
   */
  protected Point2D.Double worldPoint;
  
  public NetGraphMouseEvent(MouseEvent mouseEvent, 
                            NetGraphModelObject modelObject, 
                            Point2D.Double worldPoint) {
    if (mouseEvent == null) {
      throw new IllegalArgumentException("null mouseEvent");
    }
    if (modelObject == null) {
      throw new IllegalArgumentException("null modelObject");
    }
    if (worldPoint == null) {
      throw new IllegalArgumentException("null worldPoint");
    }
    
    this.mouseEvent = mouseEvent;
    this.modelObject = modelObject;
    this.worldPoint = worldPoint;
  }
  
  /**
   * References are shared, not cloned, so the new event and its source point at the same
   * worldPoint object.
   */
  public NetGraphMouseEvent(NetGraphMouseEvent netGraphMouseEvent) {
    if (netGraphMouseEvent == null) {
      throw new IllegalArgumentException("null netGraphMouseEvent");
    }
    
    mouseEvent = netGraphMouseEvent.mouseEvent;
    modelObject = netGraphMouseEvent.modelObject;
    worldPoint = netGraphMouseEvent.worldPoint;
  }
  
  public MouseEvent getMouseEvent() {
    return mouseEvent;
  }
  
  public NetGraphModelObject getModelObject() {
    return modelObject;
  }
  
  /**
   * Returns the stored object itself, so changing it changes this event and any event copied from
   * it.
   */
  public Point2D.Double getWorldPoint() {
    return worldPoint;
  }
  
  public double getWorldX() {
    return worldPoint.getX();
  }
  
  public double getWorldY() {
    return worldPoint.getY();
  }
  
  public int getClickCount() {
    return mouseEvent.getClickCount();
  }
  
  public Point getPoint() {
    return mouseEvent.getPoint();
  }
  
  public int getX() {
    return mouseEvent.getX();
  }
  
  public int getY() {
    return mouseEvent.getY();
  }
  
  public boolean isShiftDown() {
    return mouseEvent.isShiftDown();
  }
  
  public boolean isControlDown() {
    return mouseEvent.isControlDown();
  }
  
  public boolean isMetaDown() {
    return mouseEvent.isMetaDown();
  }
  
  public boolean isAltDown() {
    return mouseEvent.isAltDown();
  }
  
  public boolean isAltGraphDown() {
    return mouseEvent.isAltGraphDown();
  }
  
  /**
   * Button tests are delegated to SwingUtilities, which reads them from the wrapped AWT event.
   */
  public boolean isLeftMouseButton() {
    return SwingUtilities.isLeftMouseButton(mouseEvent);
  }
  
  public boolean isMiddleMouseButton() {
    return SwingUtilities.isMiddleMouseButton(mouseEvent);
  }
  
  public boolean isRightMouseButton() {
    return SwingUtilities.isRightMouseButton(mouseEvent);
  }
  
  //
  // Object method override.
  //
  public String toString() {
    StringBuffer stringBuffer = new StringBuffer();
    
    stringBuffer.append("NetGraphMouseEvent:");
    stringBuffer.append("\n\t");
    stringBuffer.append(this.getClass().getName());
    stringBuffer.append("\n\tModelObject:\n");
    // The constructors reject nulls, so these null branches only take effect if a subclass clears
    // a field.
    if (modelObject == null) {
      stringBuffer.append("\t\tnull");
    } else {
      stringBuffer.append(modelObject.toString());
    }
    stringBuffer.append("\n\tWorld Point:\n");
    if (worldPoint == null) {
      stringBuffer.append("\t\tnull");
    } else {
      stringBuffer.append(worldPoint.toString());
    }
    stringBuffer.append("\n\tMouseEvent:\n");
    if (mouseEvent == null) {
      stringBuffer.append("\t\tnull");
    } else {
      stringBuffer.append(mouseEvent.toString());
    }
    
    return stringBuffer.toString();
  }
}
