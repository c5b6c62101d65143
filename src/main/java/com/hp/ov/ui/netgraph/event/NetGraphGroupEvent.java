package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.NetGraphGroup;

/**
 * A <code>NetGraphGroupEvent</code> is dispatched to listeners that are added to an
 * <code>NetGraphEditView</code>.
 * <P>
 * <code>EventListener</code> objects use the <code>getGroupObject()</code> method to determine
 * which group object the event has occurred on.
 *
 * @see com.hp.ov.ui.netgraph.event.NetGraphGroupListener
 * @see com.hp.ov.ui.netgraph.NetGraphGroup
 */
public class NetGraphGroupEvent {
  protected NetGraphGroup groupObject;
  
  /**
   * Creates a <code>NetGraphGroupEvent</code> with the <code>NetGraphGroup</code> object specified.
   *
   * @param groupObject the group object
   */
  public NetGraphGroupEvent(NetGraphGroup groupObject) {
    // Rejecting null here means getGroupObject() returns non-null unless a subclass reassigns the
    // protected field.
    if (groupObject == null) {
      throw new IllegalArgumentException("null groupObject");
    }
    
    this.groupObject = groupObject;
  }
  
  public NetGraphGroup getGroupObject() {
    return groupObject;
  }
}
