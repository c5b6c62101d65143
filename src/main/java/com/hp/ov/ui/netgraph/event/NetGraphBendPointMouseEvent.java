/*
 * Mouse event whose model object is a NetGraphBendPoint. The copy constructor narrows a generic
 * event and throws IllegalArgumentException if that event's model object is anything else.
 */
package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.data.NetGraphBendPoint;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

public class NetGraphBendPointMouseEvent extends NetGraphMouseEvent {
  public NetGraphBendPointMouseEvent(MouseEvent mouseEvent, 
                                     NetGraphBendPoint bendPoint, 
                                     Point2D.Double worldPoint) {
    super(mouseEvent, bendPoint, worldPoint);
  }
  
  public NetGraphBendPointMouseEvent(NetGraphMouseEvent netGraphMouseEvent) {
    super(netGraphMouseEvent);
    
    if (!(netGraphMouseEvent.getModelObject() instanceof NetGraphBendPoint)) {
      throw new IllegalArgumentException("NetGraphMouseEvent model object is not a NetGraphBendPoint");
    }
  }
  
  public NetGraphBendPoint getBendPoint() {
    // The cast holds for any instance built here, since both constructors only admit a
    // NetGraphBendPoint.
    return (NetGraphBendPoint) modelObject;
  }
}
