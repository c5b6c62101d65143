/*
 * Subclass of NetGraphEdge that satisfies NetGraphGroup: the constructor passes another edge group
 * to the NetGraphEdge constructor, collapse and expand do nothing, and isExpanded reports false.
 * toGraph, toArray and the set operations return null, and cardinality returns -1.
 */
package com.hp.ov.ui.netgraph;

/**
 * Edge that acts as a group; the group operations are stubs.
 */
public class NetGraphEdgeGroup extends NetGraphEdge implements NetGraphGroup {

	// Constructors

	public NetGraphEdgeGroup(NetGraphEdgeGroup edgeGroup) {
		super(edgeGroup);
	}


    public void collapse( ) {
    }

    public void expand( ) {
    }

    public boolean isExpanded( ) {
        return false;
    }

    public NetGraphViewModel toGraph( ) {
        return null;
    }


    public NetGraphSet difference( NetGraphSet set ) { return null; }
    public NetGraphSet intersection( NetGraphSet set ) { return null; }
    public NetGraphSet union( NetGraphSet set ) { return null; }
    public int cardinality( ) { return -1; }

    public NetGraphModelObject[] toArray( ) { return null; }
    
}
