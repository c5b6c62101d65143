/*
 * Mouse event marking the end of a drag selection. It extends the AWT MouseEvent by copying the
 * release event's source, id, time, modifiers, position, click count and popup flag. It adds the
 * press and release points in both view and world coordinates. getDragArea and getWorldDragArea
 * turn each pair into a rectangle with non-negative size, whichever direction the drag went.
 */
package com.hp.ov.ui.netgraph.event;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * This event is dispatched to mouse selection listeners
 * when the user is finished selecting.
 *
 */
public class NetGraphMouseReleasedEvent extends MouseEvent {
  protected MouseEvent mouseEvent;
  protected Point pressPoint;
  protected Point releasePoint;
  protected Point2D.Double worldPressPoint;
  protected Point2D.Double worldReleasePoint;
  
  public NetGraphMouseReleasedEvent(MouseEvent mouseEvent,
  								    Point pressPoint, 
                                    Point2D.Double worldPressPoint, 
                                    Point2D.Double worldReleasePoint) {
  								  	 	
  	// mouseEvent is dereferenced here, before the checks below, so a null mouseEvent fails with a
  	// NullPointerException rather than IllegalArgumentException.
  	super (mouseEvent.getComponent(), mouseEvent.getID(), mouseEvent.getWhen(), mouseEvent.getModifiers(), mouseEvent.getX(), mouseEvent.getY(), mouseEvent.getClickCount(), mouseEvent.isPopupTrigger());  	
  	
    if (pressPoint == null) {
      throw new IllegalArgumentException("null pressPoint");
    }
    if (worldPressPoint == null) {
      throw new IllegalArgumentException("null worldPressPoint");
    }
    if (worldReleasePoint == null) {
      throw new IllegalArgumentException("null worldReleasePoint");
    }
    
    this.mouseEvent = mouseEvent;
    this.pressPoint = pressPoint;
    // The view release point is taken from the release event's own position, so only the press
    // point needs passing in.
    this.releasePoint = new Point(mouseEvent.getX(), mouseEvent.getY());
    this.worldPressPoint = worldPressPoint;
    this.worldReleasePoint = worldReleasePoint;
  }
  
  public MouseEvent getMouseEvent() {
    return mouseEvent;
  }

  public Point getPressPoint() {
    return pressPoint;
  }
    
  public Point getReleasePoint() {
    return releasePoint;
  }
    
  public Rectangle getDragArea() {

    int x1 = pressPoint.x;
    int y1 = pressPoint.y;
    int x2 = releasePoint.x;
    int y2 = releasePoint.y;

    // Uses the smaller coordinate as the corner and the absolute difference as the size. For
    // example, press (50,80) and release (20,100) give x=20, y=80, width=30, height=20.
    return (new Rectangle(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2-x1), Math.abs(y2-y1)));

  }
  
  public Point2D.Double getWorldPressPoint() {
    return worldPressPoint;
  }
  
  public Point2D.Double getWorldReleasePoint() {
    return worldReleasePoint;
  }
    
  public Rectangle2D.Double getWorldDragArea() {

    double x1 = worldPressPoint.x;
    double y1 = worldPressPoint.y;
    double x2 = worldReleasePoint.x;
    double y2 = worldReleasePoint.y;

    // Same normalization in world coordinates, kept as doubles so fractional world positions are
    // not rounded.
    return (new Rectangle2D.Double(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2-x1), Math.abs(y2-y1)));

  }
  
  //
  // Object method override.
  //
  protected String toString(Point2D.Double pressPoint, Point2D.Double releasePoint) {
    StringBuffer stringBuffer = new StringBuffer();
    
    stringBuffer.append("((");
    // The (int) casts truncate toward zero, so a world x of 3.7 prints as 3 and -2.5 prints as -2.
    stringBuffer.append((int) pressPoint.x);
    stringBuffer.append(",");
    stringBuffer.append((int) pressPoint.y);
    stringBuffer.append("),(");
    stringBuffer.append((int) releasePoint.x);
    stringBuffer.append(",");
    stringBuffer.append((int) releasePoint.y);
    stringBuffer.append("))");
    
    return stringBuffer.toString();
  }
  
  protected String toString(Point pressPoint, Point releasePoint) {
    StringBuffer stringBuffer = new StringBuffer();
    
    stringBuffer.append("((");
    stringBuffer.append(pressPoint.x);
    stringBuffer.append(",");
    stringBuffer.append(pressPoint.y);
    stringBuffer.append("),(");
    stringBuffer.append(releasePoint.x);
    stringBuffer.append(",");
    stringBuffer.append(releasePoint.y);
    stringBuffer.append("))");
    
    return stringBuffer.toString();
  }
  
  public String toString() {
    StringBuffer stringBuffer = new StringBuffer();
    
    // Starts with the AWT event text, then adds both drag areas in the form ((x1,y1),(x2,y2)), for
    // example ((50,80),(20,100)).
    stringBuffer.append(super.toString());
    stringBuffer.append("\nView Drag Area: ");
    stringBuffer.append(toString(pressPoint, releasePoint));
    stringBuffer.append("\nWorld Drag Area: ");
    stringBuffer.append(toString(worldPressPoint, worldReleasePoint));
    
    return stringBuffer.toString();
  }
}
