package com.hp.ov.ui.netgraph.event;

/**
 * Classes implementing the <code>NetGraphGroupListener</code> interface can be added to
 * <code>NetGraphGroup</code> objects.
 *
 */
public interface NetGraphGroupListener {
  /**
   * Invoked after a node group has been expanded.
   * @param groupEvent the general information about the group operation
   */
  public void groupExpanded(NetGraphGroupEvent groupEvent);
	/**
	 * Invoked after a node group has been collapsed.
     * @param groupEvent the general information about the group operation
	 */
  public void groupCollapsed(NetGraphGroupEvent groupEvent);
}
