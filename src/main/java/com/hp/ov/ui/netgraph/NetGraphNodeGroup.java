package com.hp.ov.ui.netgraph;

/**
 * This class represents a structural group of nodes and links in a <code>NetGraphModel</code>.
 */
public class NetGraphNodeGroup extends NetGraphNode implements NetGraphGroup {
    /**
     * Copy constructor.
     * @param netGraphNodeGroup a NetGraphNodeGroup object
     */
    public NetGraphNodeGroup(NetGraphNodeGroup netGraphNodeGroup) {
        // This class declares no fields of its own, so the copy is exactly what the NetGraphNode
        // copy constructor produces.
        super(netGraphNodeGroup);
    }

    public void collapse() {
        // Temporary do nothing implementation;
    }

    public void expand() {
        // Temporary do nothing implementation;
    }

    public boolean isExpanded() {
        // Temporary do nothing implementation;
        return false;
    }

    public NetGraphViewModel toGraph() {
        // Temporary do nothing implementation;
        return null;
    }

    public NetGraphSet difference(NetGraphSet point_set) {
        // Temporary do nothing implementation;
        return null;
    }

    public NetGraphSet intersection(NetGraphSet point_set) {
        // Temporary do nothing implementation;
        return null;
    }

    public NetGraphSet union(NetGraphSet point_set) {
        // Temporary do nothing implementation;
        return null;
    }

    public int cardinality() {
        // Temporary do nothing implementation;
        return -1;
    }

    public NetGraphModelObject[] toArray() {
        // Temporary do nothing implementation;
        return null;
    }
}
