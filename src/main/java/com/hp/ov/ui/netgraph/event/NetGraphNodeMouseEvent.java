/*
 * Mouse event on a node, optionally naming the label and/or annotation that was hit. Every
 * constructor hands these unchanged to NetGraphStructureObjectMouseEvent. The copy constructor
 * narrows a generic event and throws IllegalArgumentException unless its model object is a
 * NetGraphNode.
 */
package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.data.NetGraphAnnotation;
import com.hp.ov.ui.netgraph.data.NetGraphLabel;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

public class NetGraphNodeMouseEvent extends NetGraphStructureObjectMouseEvent {
  public NetGraphNodeMouseEvent(MouseEvent mouseEvent, 
                                NetGraphNode node, 
                                Point2D.Double worldPoint) {
    super(mouseEvent, node, worldPoint);
  }
  
  public NetGraphNodeMouseEvent(MouseEvent mouseEvent, 
                                NetGraphNode node, 
                                Point2D.Double worldPoint,
                                NetGraphLabel label) {
    super(mouseEvent, node, worldPoint, label);
  }  
  
  public NetGraphNodeMouseEvent(MouseEvent mouseEvent, 
                                NetGraphNode node, 
                                Point2D.Double worldPoint,
                                NetGraphAnnotation annotation) {
    super(mouseEvent, node, worldPoint, annotation);
  }
  
  public NetGraphNodeMouseEvent(MouseEvent mouseEvent, 
                                NetGraphNode node, 
                                Point2D.Double worldPoint,
                                NetGraphLabel label,
                                NetGraphAnnotation annotation) {
    super(mouseEvent, node, worldPoint, label, annotation);
  }
  
  public NetGraphNodeMouseEvent(NetGraphMouseEvent netGraphMouseEvent) {
    super(netGraphMouseEvent);
    
    // The type test follows super(...) because Java requires the super call first. A source whose
    // model object is not a node fails at this check.
    if (!(netGraphMouseEvent.getModelObject() instanceof NetGraphNode)) {
      throw new IllegalArgumentException("NetGraphMouseEvent model object is not a NetGraphNode");
    }
  }
  
  public NetGraphNode getNode() {
    // The cast holds for instances built here, since every constructor admits only a NetGraphNode.
    return (NetGraphNode) modelObject;
  }
}
