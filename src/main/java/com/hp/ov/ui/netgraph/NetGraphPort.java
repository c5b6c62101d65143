package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphNodeKey;
import com.hp.ov.ui.netgraph.key.NetGraphPortKey;
import com.hp.ov.ui.netgraph.style.NetGraphPortStyle;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import org.w3c.dom.Element;

/**
 * A port: a vertex owned by a node. XML element <code>Port</code>, written at the top level, with
 * the attribute <code>nodeId</code> naming its node.
 */
public class NetGraphPort extends NetGraphVertex {

    public static String xmlElementName() {
        return "Port";
    }

    public static Class keyClass() {
        return NetGraphPortKey.keyClass();
    }

    public static NetGraphObject factoryDefaultInstance() {
        return new NetGraphPort();
    }

    /** "nodeId" */
    protected static final String NODE_ID = NetGraphConverter.elementToAttributeReference(NetGraphNode.xmlElementName());

    /** The owning node. No initializer: parse writes it. */
    protected NetGraphNode node;

    /** The owning node's key while the node is not yet resolved (parsed without a model). */
    protected NetGraphNodeKey nodeKey;

    public NetGraphPort() {
        super();
    }

    public NetGraphPort(NetGraphPortKey key) {
        super(key);
    }

    public NetGraphPort(Element netGraphPortDOM, NetGraphModel netGraphModel, NetGraphExceptionList exceptionList)
                            throws NetGraphParseException {
        super(netGraphPortDOM, netGraphModel, exceptionList);
    }

    /**
     * The copy belongs to no node.
     */
    public NetGraphPort(NetGraphPort netGraphPort) {
        super(netGraphPort);
    }

    /**
     * @return the owning node, or null if the port is not attached
     */
    public NetGraphNode getNode() {
        return node;
    }

    void packagePrivateSetNode(NetGraphNode newNode) {
        node = newNode;
        nodeKey = null;
    }

    /**
     * A port parsed without a model finds its node here. A port whose node is not in the model
     * is taken out of storage again.
     */
    protected void addedToModel(NetGraphModel netGraphModel) {
        if ((node == null) && (nodeKey != null)) {
            node = (NetGraphNode) netGraphModel.get(nodeKey);
            if (node == null) {
                netGraphModel.storage.remove(this);
                throw new NetGraphConnectivityException("No " + NetGraphNode.xmlElementName() + " found with id=\"" + nodeKey + "\"");
            }
        }

        super.addedToModel(netGraphModel);

        if (node != null) {
            node.packagePrivatePortAttached(this);
        }
    }

    /**
     * The port leaves its node when it leaves the model.
     */
    protected void removedFromModel(NetGraphModel modelWasRemovedFrom) {
        super.removedFromModel(modelWasRemovedFrom);

        if (node != null) {
            node.packagePrivatePortDetached(this);
        }
    }

    /**
     * Reads the node reference; with a model the node must already be in it.
     */
    protected void parse(XMLAttributeBucketList attributes, XMLElementBucketList childElements,
                             Element netGraphPortDOM, NetGraphModel netGraphModel, NetGraphExceptionList exceptionList)
                                 throws NetGraphParseException {
        super.parse(attributes, childElements, netGraphPortDOM, netGraphModel, exceptionList);

        String nodeId = attributes.getValue(NODE_ID);
        if (nodeId == null) {
            throw new NetGraphParseException(xmlElementName() + " has no " + NODE_ID + " attribute");
        }
        node = null;
        nodeKey = new NetGraphNodeKey(nodeId);
        if (netGraphModel != null) {
            node = (NetGraphNode) netGraphModel.get(nodeKey);
            if (node == null) {
                throw new NetGraphParseException("No " + NetGraphNode.xmlElementName() + " found with id=\"" + nodeId + "\"");
            }
            nodeKey = null;
        }
    }

    protected void appendAttributeXML(StringBuffer stringBuffer) {
        super.appendAttributeXML(stringBuffer);
        NetGraphNodeKey ownerKey = (node != null) ? (NetGraphNodeKey) node.getKey() : nodeKey;
        if (ownerKey != null) {
            appendAttributeXML(stringBuffer, NODE_ID, ownerKey.toString());
        }
    }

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
        return NetGraphPortStyle.factoryDefaultInstance();
    }

    public Class getStyleKeyClass() {
        return NetGraphPortStyle.keyClass();
    }

    public Class getStyleClass() {
        return NetGraphPortStyle.class;
    }
}
