package com.hp.ov.ui.netgraph;

/**
 * A set that is shown either as one node or as its members.
 */
public interface NetGraphGroup extends NetGraphSet
{
    /**
     * An expanded group is represented in a graph by its entities.
     */
    void expand();

    /**
     * A collapsed group is represented in a graph by a node.
     */
    void collapse();

    boolean isExpanded();
    
    NetGraphViewModel toGraph();
}
