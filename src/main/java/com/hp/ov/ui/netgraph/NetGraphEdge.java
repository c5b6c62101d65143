/*
 * An edge keeps each of its two ends either as a resolved vertex reference or, when it was parsed
 * without a model or copied, as a vertex key that addedToModel later looks up in the model.
 * connect sets both ends and clears the keys, then either attaches to the vertices directly or
 * hands the edge to addObjectToModel on the vertices' model; disconnect detaches and leaves the
 * model. parse reads one node-or-port id per end plus the BendPoint children, and
 * appendAttributeXML writes the ends back, choosing the attribute name from the key's kind. Line
 * and end-point appearance come from the condensed style of the inherited style stack.
 */
package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.data.NetGraphBendPoint;
import com.hp.ov.ui.netgraph.data.NetGraphBendPointList;
import com.hp.ov.ui.netgraph.data.NetGraphEndPoint;
import com.hp.ov.ui.netgraph.data.NetGraphLine;
import com.hp.ov.ui.netgraph.key.NetGraphEdgeKey;
import com.hp.ov.ui.netgraph.key.NetGraphKey;
import com.hp.ov.ui.netgraph.key.NetGraphNodeKey;
import com.hp.ov.ui.netgraph.key.NetGraphPortKey;
import com.hp.ov.ui.netgraph.key.NetGraphVertexKey;
import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;
import com.hp.ov.ui.netgraph.style.NetGraphEdgeStyle;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import org.w3c.dom.Element;

/**
 * An edge joins a source vertex to a target vertex (nodes or ports) and may have bend points. Line
 * and end points come from its style. XML element <code>Edge</code>, with one of the attributes
 * <code>sourceNodeId</code> and <code>sourcePortId</code> and one of <code>targetNodeId</code>
 * and <code>targetPortId</code>, and <code>BendPoint</code> children.
 */
public class NetGraphEdge extends NetGraphStructureObject {
    /**
     * Attribute names for the ends; parseEndKey demands exactly one of the node/port pair for each
     * end.
     */
    protected static final String SOURCE_NODE_ID = "sourceNodeId";
    protected static final String SOURCE_PORT_ID = "sourcePortId";
    protected static final String TARGET_NODE_ID = "targetNodeId";
    protected static final String TARGET_PORT_ID = "targetPortId";

    public static String xmlElementName() {
        return "Edge";
    }

    public static Class keyClass() {
        return NetGraphEdgeKey.keyClass();
    }

    public static NetGraphObject factoryDefaultInstance() {
        return new NetGraphEdge();
    }

    /** The ends. No initializers: parse writes these. */
    protected NetGraphVertex source;
    /**
     * Null both before resolution and when no end has been set; getTargetNode and getTargetPort
     * then return null.
     */
    protected NetGraphVertex target;

    /** The keys of the ends while they are not yet resolved (parsed without a model, or copied). */
    protected NetGraphVertexKey sourceKey;
    /**
     * Cleared to null whenever the matching vertex reference is set, so at most one form of each
     * end is held at a time after connect or addedToModel.
     */
    protected NetGraphVertexKey targetKey;

    /**
     * Owned by this edge; parse replaces it and the copy constructor builds a copy of the source's
     * list.
     */
    protected NetGraphBendPointList bendPointList;

    public NetGraphEdge() {
        super();
        bendPointList = new NetGraphBendPointList(this);
    }

    public NetGraphEdge(NetGraphEdgeKey key) {
        super(key);
        bendPointList = new NetGraphBendPointList(this);
    }

    public NetGraphEdge(Element netGraphEdgeDOM, NetGraphModel netGraphModel, NetGraphExceptionList exceptionList)
                            throws NetGraphParseException {
        // No bend point list is created here: parse, run from the superclass constructor, already
        // builds it, and assigning a new list after super() would discard the parsed bend points.
        super(netGraphEdgeDOM, netGraphModel, exceptionList);
    }

    /**
     * The copy refers to the same ends by key, is not yet connected to them, and has copies of the
     * bend points.
     */
    public NetGraphEdge(NetGraphEdge netGraphEdge) {
        super(netGraphEdge);
        // getEndKey prefers the resolved vertex's key over the stored key, so a copy of a
        // connected edge and a copy of an unresolved edge both end up with keys and null vertex
        // references.
        sourceKey = netGraphEdge.getEndKey(netGraphEdge.source, netGraphEdge.sourceKey);
        targetKey = netGraphEdge.getEndKey(netGraphEdge.target, netGraphEdge.targetKey);
        bendPointList = new NetGraphBendPointList(netGraphEdge.bendPointList, this);
    }

    public NetGraphVertex getSource() {
        return source;
    }

    public NetGraphVertex getTarget() {
        return target;
    }

    /**
     * instanceof is false for null, so an unset end yields null, just as an end of the other kind
     * does.
     */
    public NetGraphNode getSourceNode() {
        return (source instanceof NetGraphNode) ? (NetGraphNode) source : null;
    }

    public NetGraphPort getSourcePort() {
        return (source instanceof NetGraphPort) ? (NetGraphPort) source : null;
    }

    public NetGraphNode getTargetNode() {
        return (target instanceof NetGraphNode) ? (NetGraphNode) target : null;
    }

    public NetGraphPort getTargetPort() {
        return (target instanceof NetGraphPort) ? (NetGraphPort) target : null;
    }

    /**
     * The condensed style of the inherited stack is cast to NetGraphEdgeStyle; getSourceEndPoint
     * and getTargetEndPoint read the same style.
     */
    public NetGraphLine getLine() {
        return ((NetGraphEdgeStyle) styleStack.getCondensedStyle()).getLine();
    }

    public NetGraphEndPoint getSourceEndPoint() {
        return ((NetGraphEdgeStyle) styleStack.getCondensedStyle()).getSourceEndPoint();
    }

    public NetGraphEndPoint getTargetEndPoint() {
        return ((NetGraphEdgeStyle) styleStack.getCondensedStyle()).getTargetEndPoint();
    }

    public NetGraphBendPoint[] getBendPoints() {
        return bendPointList.toArray();
    }

    /**
     * Joins <code>newSource</code> to <code>newTarget</code>, leaving any previous ends. If the
     * vertices are in a model the edge is added to it.
     * @exception NetGraphAlreadyInModelException if the vertices, or the edge, are in different models
     */
    public void connect(NetGraphVertex newSource, NetGraphVertex newTarget) {
        if (newSource == null) {
            throw new IllegalArgumentException("null source");
        }
        if (newTarget == null) {
            throw new IllegalArgumentException("null target");
        }
        NetGraphModel vertexModel = newSource.getModel();
        // Two vertices that both have no model pass this check, because null == null.
        if (newTarget.getModel() != vertexModel) {
            throw new NetGraphAlreadyInModelException("source and target are in different models");
        }
        // The edge may have no model or already sit in the vertices' model; any other model is
        // rejected.
        if ((model != null) && (model != vertexModel)) {
            throw new NetGraphAlreadyInModelException("edge is in another model");
        }

        // Without this step the old vertices would keep listing this edge after source and target
        // are overwritten.
        detachFromEnds();
        source = newSource;
        target = newTarget;
        sourceKey = null;
        targetKey = null;

        // Three cases: the edge is already in the model (attach and announce a change), the
        // vertices are in a model the edge is not yet in (join it), or nothing has a model (attach
        // directly).
        if (model != null) {
            attachToEnds();
            notifyModelObjectChanged();
        } else if (vertexModel != null) {
            // the ends are set first: the added event already needs them
            addObjectToModel(this, vertexModel);
        } else {
            // the vertices find their edges by key
            if (key == null) {
                // An existing key is kept; a fresh one of this edge's key class is generated only
                // when there is none.
                setKey(NetGraphKey.createKey(getKeyClass()));
            }
            attachToEnds();
        }
    }

    /**
     * Leaves both ends and removes the edge from its model.
     */
    public void disconnect() {
        // removedFromModel detaches again, but the isConnectedTo guards in detachFromEnds make
        // that second call do nothing. Outside a model the edge keeps its source and target
        // references after detaching.
        detachFromEnds();
        if (model != null) {
            removeFromModel();
        }
    }

    /**
     * No null checks: connect and addedToModel both set the two ends before calling this.
     */
    protected void attachToEnds() {
        source.packagePrivateConnectedToEdge(this);
        target.packagePrivateConnectedToEdge(this);
    }

    protected void detachFromEnds() {
        // A vertex that does not list this edge is not told, so detaching twice or from a
        // half-connected state is harmless.
        if ((source != null) && source.isConnectedTo(this)) {
            source.packagePrivateDisconnectedFromEdge(this);
        }
        if ((target != null) && target.isConnectedTo(this)) {
            target.packagePrivateDisconnectedFromEdge(this);
        }
    }

    /**
     * Ends known only by key are looked up in the model here. An edge whose ends are not in the
     * model is taken out of storage again.
     */
    protected void addedToModel(NetGraphModel netGraphModel) {
        // A key is looked up only when the end has no resolved vertex, so an edge connected before
        // joining keeps its references.
        NetGraphVertex newSource = (source == null) ? findEnd(netGraphModel, sourceKey) : source;
        NetGraphVertex newTarget = (target == null) ? findEnd(netGraphModel, targetKey) : target;
        // The edge is taken back out of model storage before throwing. The message names the
        // source key if the source is missing, otherwise the target key; with the source found and
        // target key n7 missing, it reports id="n7".
        if ((newSource == null) || (newTarget == null)) {
            netGraphModel.storage.remove(this);
            throw new NetGraphConnectivityException("No vertex found with id=\"" + ((newSource == null) ? sourceKey : targetKey) + "\"");
        }
        source = newSource;
        target = newTarget;
        sourceKey = null;
        targetKey = null;

        // The ends are already resolved and the keys cleared when the superclass handling runs;
        // attaching and adding the bend points follow it.
        super.addedToModel(netGraphModel);

        attachToEnds();
        // Bend points join the same model as their edge.
        addListToModel(bendPointList, netGraphModel);
    }

    protected void removedFromModel(NetGraphModel modelWasRemovedFrom) {
        super.removedFromModel(modelWasRemovedFrom);

        detachFromEnds();
        removeListFromModel(bendPointList, modelWasRemovedFrom);
    }

    protected NetGraphVertex findEnd(NetGraphModel netGraphModel, NetGraphVertexKey endKey) {
        // A null key gives null without a lookup; a non-null key is looked up and the result cast
        // to a vertex.
        return (endKey == null) ? null : (NetGraphVertex) netGraphModel.get(endKey);
    }

    protected NetGraphVertexKey getEndKey(NetGraphVertex end, NetGraphVertexKey endKey) {
        return (end != null) ? (NetGraphVertexKey) end.getKey() : endKey;
    }

    /**
     * Reads the two ends and the bend points. With a model the ends must already be in it.
     */
    protected void parse(XMLAttributeBucketList attributes, XMLElementBucketList childElements,
                             Element netGraphEdgeDOM, NetGraphModel netGraphModel, NetGraphExceptionList exceptionList)
                                 throws NetGraphParseException {
        super.parse(attributes, childElements, netGraphEdgeDOM, netGraphModel, exceptionList);

        // Both keys are read first; parseEndKey throws if an end has neither or both attributes.
        sourceKey = parseEndKey(attributes, SOURCE_NODE_ID, SOURCE_PORT_ID);
        targetKey = parseEndKey(attributes, TARGET_NODE_ID, TARGET_PORT_ID);
        source = null;
        target = null;
        // With a model, the ends are resolved now, and parseEnd throws if one is absent. Without a
        // model the keys stay until addedToModel resolves them.
        if (netGraphModel != null) {
            source = parseEnd(netGraphModel, sourceKey);
            target = parseEnd(netGraphModel, targetKey);
            sourceKey = null;
            targetKey = null;
        }

        bendPointList = new NetGraphBendPointList(this);
        Element[] bendPointElements = childElements.getValue(NetGraphBendPoint.xmlElementName());
        if (bendPointElements != null) {
            for (int i = 0; i < bendPointElements.length; i++) {
                // A bad bend point is recorded in exceptionList and skipped, so the rest of the
                // edge still parses.
                try {
                    bendPointList.add(new NetGraphBendPoint(bendPointElements[i], netGraphModel, exceptionList));
                } catch (NetGraphParseException npe) {
                    exceptionList.add(npe);
                }
            }
        }
    }

    protected NetGraphVertexKey parseEndKey(XMLAttributeBucketList attributes, String nodeAttribute, String portAttribute)
                                                throws NetGraphParseException {
        String nodeId = attributes.getValue(nodeAttribute);
        String portId = attributes.getValue(portAttribute);
        // True when both attributes are missing or both are present. Example: only
        // sourceNodeId="a" gives false == true, which is false, so a node key "a" is returned.
        if ((nodeId == null) == (portId == null)) {
            throw new NetGraphParseException(xmlElementName() + " needs either " + nodeAttribute + " or " + portAttribute);
        }
        // The cast gives the conditional expression the common type NetGraphVertexKey.
        return (nodeId != null) ? (NetGraphVertexKey) new NetGraphNodeKey(nodeId) : new NetGraphPortKey(portId);
    }

    protected NetGraphVertex parseEnd(NetGraphModel netGraphModel, NetGraphVertexKey endKey) throws NetGraphParseException {
        NetGraphVertex end = findEnd(netGraphModel, endKey);
        if (end == null) {
            throw new NetGraphParseException("No vertex found with id=\"" + endKey + "\"");
        }
        return end;
    }

    protected void appendAttributeXML(StringBuffer stringBuffer) {
        super.appendAttributeXML(stringBuffer);
        // Ends are written whether they are resolved or still pending as keys.
        appendEndXML(stringBuffer, getEndKey(source, sourceKey), SOURCE_NODE_ID, SOURCE_PORT_ID);
        appendEndXML(stringBuffer, getEndKey(target, targetKey), TARGET_NODE_ID, TARGET_PORT_ID);
    }

    protected void appendEndXML(StringBuffer stringBuffer, NetGraphVertexKey endKey, String nodeAttribute, String portAttribute) {
        if (endKey != null) {
            // A port key selects the port attribute; any other key selects the node attribute. An
            // end with no key writes nothing.
            appendAttributeXML(stringBuffer, (endKey instanceof NetGraphPortKey) ? portAttribute : nodeAttribute, endKey.toString());
        }
    }

    protected void appendChildElementXML(StringBuffer stringBuffer, int indent) {
        super.appendChildElementXML(stringBuffer, indent);
        // Bend points are nested one indentation level deeper than the edge's own children.
        bendPointList.toXML(stringBuffer, indent + 1);
    }

    /**
     * These instance methods return the static element name, key class and defaults, so code
     * holding only a NetGraphObject gets the edge-specific values.
     */
    public String getXMLElementName() {
        return xmlElementName();
    }

    public Class getKeyClass() {
        return keyClass();
    }

    public NetGraphObject getFactoryDefaultInstance() {
        return factoryDefaultInstance();
    }

    public NetGraphStyleObject getFactoryDefaultStyle() {
        return NetGraphEdgeStyle.factoryDefaultInstance();
    }

    public Class getStyleKeyClass() {
        return NetGraphEdgeStyle.keyClass();
    }

    public Class getStyleClass() {
        return NetGraphEdgeStyle.class;
    }
}
