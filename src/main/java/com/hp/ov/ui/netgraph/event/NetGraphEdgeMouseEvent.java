/*
 * Mouse event on an edge, optionally also naming the label and/or annotation that was hit. Each
 * constructor passes these straight to NetGraphStructureObjectMouseEvent. The copy constructor
 * narrows a generic event and throws IllegalArgumentException unless its model object is a
 * NetGraphEdge.
 */
package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.NetGraphEdge;
import com.hp.ov.ui.netgraph.data.NetGraphAnnotation;
import com.hp.ov.ui.netgraph.data.NetGraphLabel;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

public class NetGraphEdgeMouseEvent extends NetGraphStructureObjectMouseEvent {
  public NetGraphEdgeMouseEvent(MouseEvent mouseEvent, 
                                NetGraphEdge edge, 
                                Point2D.Double worldPoint) {
    super(mouseEvent, edge, worldPoint);
  }
  
  public NetGraphEdgeMouseEvent(MouseEvent mouseEvent, 
                                NetGraphEdge edge, 
                                Point2D.Double worldPoint,
                                NetGraphLabel label) {
    super(mouseEvent, edge, worldPoint, label);
  }
  
  public NetGraphEdgeMouseEvent(MouseEvent mouseEvent, 
                                NetGraphEdge edge, 
                                Point2D.Double worldPoint,
                                NetGraphAnnotation annotation) {
    super(mouseEvent, edge, worldPoint, annotation);
  }
  
  public NetGraphEdgeMouseEvent(MouseEvent mouseEvent, 
                                NetGraphEdge edge, 
                                Point2D.Double worldPoint,
                                NetGraphLabel label,
                                NetGraphAnnotation annotation) {
    super(mouseEvent, edge, worldPoint, label, annotation);
  }
  
  public NetGraphEdgeMouseEvent(NetGraphMouseEvent netGraphMouseEvent) {
    super(netGraphMouseEvent);
    
    // The type test comes after super(...) because Java requires the super call first. A source
    // whose model object is not an edge therefore fails at this check.
    if (!(netGraphMouseEvent.getModelObject() instanceof NetGraphEdge)) {
      throw new IllegalArgumentException("NetGraphMouseEvent model object is not a NetGraphEdge");
    }
  }
  
  public NetGraphEdge getEdge() {
    return (NetGraphEdge) modelObject;
  }
}
