package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.data.NetGraphImage;
import com.hp.ov.ui.netgraph.data.NetGraphShape;
import com.hp.ov.ui.netgraph.key.NetGraphEdgeKey;
import com.hp.ov.ui.netgraph.key.NetGraphVertexKey;
import com.hp.ov.ui.netgraph.structure.NetGraphEdgeList;
import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;
import com.hp.ov.ui.netgraph.style.NetGraphVertexStyle;

import org.w3c.dom.Element;

/**
 * The base class for all NetGraph vertices.<BR><BR>
 *
 * RUNTIME EXCEPTIONS:<BR>
 *
 * @exception IllegalArgumentException For any constructor, if <code>netGraphVertex</code> is <code>null</code> and vertex constructor if <code>vertexKey</code> is null or if '<code>vertex</code>' is null.
 * @exception NetGraphAlreadyInModelException For the instance methods <code>isConnectedTo(), isSourceOf(), isTargetOf(), getEdgesConnectedTo(), and connectTo()</code> if '<code>vertex</code>' is in another <code>NetGraphModel</code>.
 */
public abstract class NetGraphVertex extends NetGraphStructureObject {
    /** The <code>NetGraphEdge</code> list */
    protected NetGraphEdgeList edgeList = new NetGraphEdgeList();

    /**
     * Default constructor.  Create a <code>NetGraphVertex</code> with a null key.
     */
    public NetGraphVertex() {
        super();
    }

    /**
     * Create a <code>NetGraphVertex with <code>newNetGraphVertexKey</code> as its key.
     * @param newNetGraphVertexKey the key for this <code>NetGraphVertex</code>
     */
    public NetGraphVertex(NetGraphVertexKey newNetGraphVertexKey) {
        super(newNetGraphVertexKey);
    }

    /**
     * Parsing constructor.  Create a <code>NetGraphVertex</code> defined by <code>netGraphVertexDOM</code>.
     * @param netGraphVertexDOM  the XML DOM Element from the NetGraphXML text
     * @param netGraphModel The <code>NetGraph</code> to use to resolve key references
     * @param exceptionList the list to append any exceptions to
     * @exception NetGraphParseException if an exception occures
     */
    public NetGraphVertex(Element netGraphVertexDOM, NetGraphModel netGraphModel, NetGraphExceptionList exceptionList)
                              throws NetGraphParseException {
        super(netGraphVertexDOM, netGraphModel, exceptionList);
    }

    /**
     * Deep copy constructor.
     * @param netGraphVertex The <code>NetGraphVertex</code> object to copy.
     */
    public NetGraphVertex(NetGraphVertex netGraphVertex) {
        super(netGraphVertex);
    }

    /**
     * Return all of the edges connected to this vertex.
     * @return <code>NetGraphEdge[]</code>
     */
    public NetGraphEdge[] getEdges() {
        return edgeList.toArray();
    }

    /**
     * Is this vertex connected to the given edge?
     * @param edge the <code>NetGraphEdge</code> to test
     * @return whether this vertex is connected to <code>edge</code>
     */
    public boolean isConnectedTo(NetGraphEdge edge) {
        if (edge == null) {
            throw new IllegalArgumentException("null edge");
        }

        NetGraphModel theNetGraphModel = edge.getModel();
        // The model check applies only when both objects belong to a model; an edge or vertex
        // outside any model is never rejected here.
        if ((model != null) && (theNetGraphModel != null) && (theNetGraphModel != model)) {
            throw new NetGraphAlreadyInModelException("edge is in another model");
        }

        NetGraphEdge theNetGraphEdge = null;
        NetGraphEdgeKey theKey = (NetGraphEdgeKey) edge.getKey();
        // An edge without a key can never be found, so it counts as not connected.
        if (theKey != null) {
            // Lookup is by key, not identity, so a different edge object with an equal key counts
            // as connected.
            theNetGraphEdge = edgeList.get(theKey);
        }

        return theNetGraphEdge != null;
    }

    /**
     * Is the vertex the source of the given edge?
     * @param edge the <code>NetGraphEdge</code> to test
     * @return whether this vertex is the source of <code>edge</code>
     * @exception NetGraphAlreadyInModelException if <code> edge</code> is in another model
     */
    public boolean isSourceOf(NetGraphEdge edge) {
        if (isConnectedTo(edge)) {
            // Checks the stored edge that has the same key, not the argument itself, and compares
            // its source to this vertex by identity.
            return edgeList.get((NetGraphEdgeKey) edge.getKey()).getSource() == this;
        } else {
            return false;
        }
    }

    /**
     * Is the vertex the target of the given edge?
     * @param edge the <code>NetGraphEdge</code> to test
     * @return whether this vertex is the target of <code>edge</code>
     * @exception NetGraphAlreadyInModelException if <code> edge</code> is in another model
     */
    public boolean isTargetOf(NetGraphEdge edge) {
        if (isConnectedTo(edge)) {
            // Checks the stored edge that has the same key, not the argument itself, and compares
            // its target to this vertex by identity.
            return edgeList.get((NetGraphEdgeKey) edge.getKey()).getTarget() == this;
        } else {
            return false;
        }
    }

    /**
     * Return the NetGraphEdges leaving this vertex.
     * @return <code>NetGraphEdge[]</code>
     */
    public NetGraphEdge[] getOutgoingEdges() {
        NetGraphEdgeList outgoingEdgeList = new NetGraphEdgeList();
        NetGraphEdge[] edges = edgeList.toArray();
        for (int i = 0; i < edges.length; i++) {
            // Identity comparison. An edge whose source and target are both this vertex appears in
            // both the outgoing and the incoming results.
            if (edges[i].getSource() == this) {
                outgoingEdgeList.add(edges[i]);
            }
        }
        return outgoingEdgeList.toArray();
    }

    /**
     * Return the NetGraphEdges entering this vertex.
     * @return <code>NetGraphEdge[]</code>
     */
    public NetGraphEdge[] getIncomingEdges() {
        NetGraphEdgeList incomingEdgeList = new NetGraphEdgeList();
        NetGraphEdge[] edges = edgeList.toArray();
        for (int i = 0; i < edges.length; i++) {
            // Identity comparison. An edge whose source and target are both this vertex appears in
            // both the outgoing and the incoming results.
            if (edges[i].getTarget() == this) {
                incomingEdgeList.add(edges[i]);
            }
        }
        return incomingEdgeList.toArray();
    }

    /**
     * Return zero or more <code>NetGraphEdge</code> objects that connect this
     * <code>NetGraphVertex</code> and <code>otherVertex</code>.
     * @param otherVertex the other end of the edge to look for
     * @return an array of the edges connected to <code>otherVertex</code>; empty if this
     * <code>NetGraphVertex</code> is not connected to <code>otherVertex</code>.
     * @exception NetGraphAlreadyInModelException if <code> otherVertex</code> is in another model
     */
    public NetGraphEdge[] getEdgesConnectedTo(NetGraphVertex otherVertex) {
        if (otherVertex == null) {
            throw new IllegalArgumentException("null otherVertex");
        }

        NetGraphModel theNetGraphModel = otherVertex.getModel();
        if ((model != null) && (theNetGraphModel != null) && (theNetGraphModel != model)) {
            throw new NetGraphAlreadyInModelException("otherVertex is in another model");
        }

        NetGraphEdgeList edgesConnectedTo = new NetGraphEdgeList();
        NetGraphEdge[] edges = edgeList.toArray();
        for (int i = 0; i < edges.length; i++) {
            // Passing this vertex itself returns every stored edge whose source or target is this
            // vertex.
            if ((edges[i].getSource() == otherVertex) || (edges[i].getTarget() == otherVertex)) {
                edgesConnectedTo.add(edges[i]);
            }
        }
        return edgesConnectedTo.toArray();
    }

    /**
     * Connect this <code>NetGraphVertex</code> to a target <code>NetGraphVertex</code>.
     * @param targetVertex the <code>NetGraphVertex</code> to connect to
     * @return the <code>NetGraphEdge</code> that was created
     */
    public NetGraphEdge connectTo(NetGraphVertex targetVertex) {
        if (targetVertex == null) {
            throw new IllegalArgumentException("null targetVertex");
        }

        // Each call creates a new NetGraphEdge; nothing here checks for an existing edge to
        // targetVertex.
        NetGraphEdge result = new NetGraphEdge();
        result.connect(this, targetVertex);
        return result;
    }

    /**
     * Get the NetGraphVertex's image.
     * @return a <code>NetGraphImage</code>
     */
    public NetGraphImage getImage() {
        // Taken from the condensed style of styleStack, which must be a NetGraphVertexStyle for
        // the cast to succeed.
        return ((NetGraphVertexStyle) styleStack.getCondensedStyle()).getImage();
    }

    /**
     * Get the NetGraphVertex's shape.
     * @return a <code>NetGraphShape</code>
     */
    public NetGraphShape getShape() {
        return ((NetGraphVertexStyle) styleStack.getCondensedStyle()).getShape();
    }

    /**
     * Get the NetGraphVertex's width.
     * @return a <code>Integer</code>
     */
    public Integer getWidth() {
        return ((NetGraphVertexStyle) styleStack.getCondensedStyle()).getWidth();
    }

    /**
     * Get the NetGraphVertex's height.
     * @return a <code>Integer</code>
     */
    public Integer getHeight() {
        return ((NetGraphVertexStyle) styleStack.getCondensedStyle()).getHeight();
    }

    /**
     * Do anything to clean-up when it is removed from the model.
     * @param modelWasRemovedFrom the <code>NetGraphModel</code> that this
     * this object was removed from.
     */
    protected void removedFromModel(NetGraphModel modelWasRemovedFrom) {
        // The superclass cleanup runs before the edges are disconnected. The loop always takes
        // index 0, so it ends only if each disconnect() removes that edge from this vertex's
        // edgeList.
        super.removedFromModel(modelWasRemovedFrom);

        // After removing from the model, disconnect this node from
        // all of its edges.
        while ( edgeList.size() > 0 ) { 
            (edgeList.get(0)).disconnect();
        }   
    }

    /**
     * Package private method for connecting a vertex with an edge.
     * @param newNetGraphEdge the <code>NetGraphEdge</code> to be added
     */
    void packagePrivateConnectedToEdge(NetGraphEdge newNetGraphEdge) {
        // Adding an edge already known by key is ignored, so edgeList never holds two edges with
        // the same key.
        if (!isConnectedTo(newNetGraphEdge)) {
            edgeList.add(newNetGraphEdge);
        }
    }

    /**
     * Package private method for disconnecting a vertex from an edge
     * @param oldNetGraphEdge the <code>NetGraphEdge</code> to be removed
     */
    void packagePrivateDisconnectedFromEdge(NetGraphEdge oldNetGraphEdge) {
        // Disconnecting an edge not known by key is an error, and the same other-model check as
        // isConnectedTo applies.
        if (!isConnectedTo(oldNetGraphEdge)) {
            throw new IllegalArgumentException("edge not connected to this vertex");
        } else {
            edgeList.remove(oldNetGraphEdge);
        }
    }
}
