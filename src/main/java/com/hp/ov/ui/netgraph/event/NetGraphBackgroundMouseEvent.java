/*
 * Mouse event for a hit on the graph background. Its model object is the background, and when the
 * hit landed on a background annotation it also carries that annotation. An event is built either
 * from a raw AWT event plus a world point, or by narrowing a generic NetGraphMouseEvent. Narrowing
 * is rejected unless the source's model object is a NetGraphBackground.
 */
package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.data.NetGraphBackground;
import com.hp.ov.ui.netgraph.data.NetGraphBackgroundAnnotation;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

public class NetGraphBackgroundMouseEvent extends NetGraphMouseEvent {
  /**
   * Null means the event is about the background itself; isBackgroundAnnotation tests exactly
   * this.
   */
  NetGraphBackgroundAnnotation backgroundAnnotation;
  
  public NetGraphBackgroundMouseEvent(MouseEvent mouseEvent, 
                                      NetGraphBackground background,
                                      Point2D.Double worldPoint) {

    super(mouseEvent, background, worldPoint);
  }
  
  public NetGraphBackgroundMouseEvent(MouseEvent mouseEvent, 
                                      NetGraphBackground background,
                                      Point2D.Double worldPoint, 
                                      NetGraphBackgroundAnnotation backgroundAnnotation) {
    super(mouseEvent, background, worldPoint);
    
    this.backgroundAnnotation = backgroundAnnotation;
  }
  
  public NetGraphBackgroundMouseEvent(NetGraphMouseEvent netGraphMouseEvent) {
    super(netGraphMouseEvent);
    
    // Runs after super has copied and null-checked the source, so a wrong model type throws
    // IllegalArgumentException only at this point.
    if (!(netGraphMouseEvent.getModelObject() instanceof NetGraphBackground)) {
      throw new IllegalArgumentException("NetGraphMouseEvent model object is not a NetGraphBackground");
    }
    
    // The annotation is copied only when the source is a NetGraphBackgroundMouseEvent; otherwise
    // it stays null.
    if (netGraphMouseEvent instanceof NetGraphBackgroundMouseEvent) {
      backgroundAnnotation = ((NetGraphBackgroundMouseEvent) netGraphMouseEvent).backgroundAnnotation;
    }
  }
  
  public NetGraphBackground getBackground() {
    return (NetGraphBackground) modelObject;
  }

  /**
   * Is this background event about an annotation?
   * @return true if this is an annotation background event
   */
  public boolean isBackgroundAnnotation() {
    return backgroundAnnotation != null;
  }
  
  public NetGraphBackgroundAnnotation getBackgroundAnnotation() {
    return backgroundAnnotation;
  }
}
