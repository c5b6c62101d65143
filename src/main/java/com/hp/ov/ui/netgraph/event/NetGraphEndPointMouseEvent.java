/*
 * Mouse event whose model object is a NetGraphEndPoint, built either from a raw AWT event or by
 * narrowing a generic NetGraphMouseEvent.
 */
package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.data.NetGraphEndPoint;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

public class NetGraphEndPointMouseEvent extends NetGraphMouseEvent {
  public NetGraphEndPointMouseEvent(MouseEvent mouseEvent, 
                                    NetGraphEndPoint endPoint, 
                                    Point2D.Double worldPoint) {
    super(mouseEvent, endPoint, worldPoint);
  }
  
  public NetGraphEndPointMouseEvent(NetGraphMouseEvent netGraphMouseEvent) {
    super(netGraphMouseEvent);
    
    // Rejects a source about any other kind of object with IllegalArgumentException, after the
    // fields have already been copied.
    if (!(netGraphMouseEvent.getModelObject() instanceof NetGraphEndPoint)) {
      throw new IllegalArgumentException("NetGraphMouseEvent model object is not a NetGraphEndPoint");
    }
  }
  
  public NetGraphEndPoint getEndPoint() {
    return (NetGraphEndPoint) modelObject;
  }
}
