package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.event.NetGraphObjectRendererEvent;
import com.hp.ov.ui.netgraph.key.NetGraphNodeKey;
import com.hp.ov.ui.netgraph.renderer.NetGraphNodeRenderer;
import com.hp.ov.ui.netgraph.structure.NetGraphPortList;
import com.hp.ov.ui.netgraph.style.NetGraphNodeStyle;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.awt.geom.Point2D;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import org.w3c.dom.Element;

/**
 * A node of the graph: a vertex with an optional position (the centre, in model coordinates) and
 * the ports attached to it. XML element <code>Node</code>, with the attributes <code>x</code> and
 * <code>y</code>. Ports are written as separate top-level <code>Port</code> elements.
 */
public class NetGraphNode extends NetGraphVertex implements Accessible {
    protected static final String X = "x";
    protected static final String Y = "y";

    public static String xmlElementName() {
        return "Node";
    }

    public static Class keyClass() {
        return NetGraphNodeKey.keyClass();
    }

    public static NetGraphObject factoryDefaultInstance() {
        return new NetGraphNode();
    }

    /** The position; null means not positioned. No initializers: parse writes these. */
    protected Double x;
    protected Double y;

    /** The ports of this node. */
    protected NetGraphPortList portList = new NetGraphPortList();

    /** Not serialized; created again on demand. */
    protected transient AccessibleContext accessibleContext;

    public NetGraphNode() {
        super();
    }

    public NetGraphNode(NetGraphNodeKey key) {
        super(key);
    }

    public NetGraphNode(Element netGraphNodeDOM, NetGraphModel netGraphModel, NetGraphExceptionList exceptionList)
                            throws NetGraphParseException {
        super(netGraphNodeDOM, netGraphModel, exceptionList);
    }

    /**
     * Copies the position; the copy has no ports and no edges.
     */
    public NetGraphNode(NetGraphNode netGraphNode) {
        super(netGraphNode);
        x = netGraphNode.x;
        y = netGraphNode.y;
    }

    public boolean isEquivalentTo(NetGraphObject netGraphObject) {
        if (super.isEquivalentTo(netGraphObject)) {
            NetGraphNode node = (NetGraphNode) netGraphObject;
            return NetGraphUtility.equals(x, node.x) && NetGraphUtility.equals(y, node.y);
        }
        return false;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    /**
     * @return the previous value
     */
    public Double setX(Double newX) {
        Double oldX = x;
        if (!same(newX, x)) {
            x = newX;
            notifyModelObjectChanged();
        }
        return oldX;
    }

    /**
     * @return the previous value
     */
    public Double setY(Double newY) {
        Double oldY = y;
        if (!same(newY, y)) {
            y = newY;
            notifyModelObjectChanged();
        }
        return oldY;
    }

    /**
     * Keeps the centre at which the renderer last drew the node (after a layout or a move), so a
     * node drawn again starts where it was.
     */
    public void objectRendererChanged(NetGraphObjectRendererEvent event) {
        NetGraphNodeRenderer renderer = (NetGraphNodeRenderer) event.getObjectRenderer();
        x = Double.valueOf(renderer.getCenterX());
        y = Double.valueOf(renderer.getCenterY());
    }

    /**
     * The position, with 0 for a coordinate that is not set.
     */
    public Point2D.Double getLocation() {
        return new Point2D.Double(x == null ? 0 : x.doubleValue(), y == null ? 0 : y.doubleValue());
    }

    public NetGraphPort[] getPorts() {
        return portList.toArray();
    }

    /**
     * Attaches the port to this node. If this node is in a model, the port is added to it.
     */
    public void addPort(NetGraphPort port) {
        if (port == null) {
            throw new IllegalArgumentException("null port");
        }
        if ((port.getNode() != null) && (port.getNode() != this)) {
            throw new NetGraphAlreadyOwnedException("port already belongs to another node");
        }
        if ((port.getModel() != null) && (port.getModel() != model)) {
            throw new NetGraphAlreadyInModelException(port);
        }

        if ((model != null) && (port.getModel() == null)) {
            // the port knows its node before the added event; it is listed once it is in the model
            port.packagePrivateSetNode(this);
            addObjectToModel(port, model);
        } else {
            packagePrivatePortAttached(port);
        }
    }

    /**
     * Detaches the port from this node and removes it from its model.
     */
    public void removePort(NetGraphPort port) {
        if (port == null) {
            throw new IllegalArgumentException("null port");
        }
        if (port.getModel() != null) {
            // the port detaches itself when it leaves the model
            removeObjectFromModel(port, port.getModel());
        }
        packagePrivatePortDetached(port);
    }

    void packagePrivatePortAttached(NetGraphPort port) {
        port.packagePrivateSetNode(this);
        // remove first, so the port is listed once
        portList.remove(port);
        portList.add(port);
    }

    void packagePrivatePortDetached(NetGraphPort port) {
        if (portList.remove(port) != null) {
            port.packagePrivateSetNode(null);
        }
    }

    /**
     * A port cannot exist without its node, so the node's ports leave the model with it.
     */
    protected void removedFromModel(NetGraphModel modelWasRemovedFrom) {
        super.removedFromModel(modelWasRemovedFrom);

        NetGraphPort[] ports = portList.toArray();
        for (int i = 0; i < ports.length; i++) {
            if (ports[i].getModel() == modelWasRemovedFrom) {
                removeObjectFromModel(ports[i], modelWasRemovedFrom);
            }
        }
    }

    protected void parse(XMLAttributeBucketList attributes, XMLElementBucketList childElements,
                             Element netGraphNodeDOM, NetGraphModel netGraphModel, NetGraphExceptionList exceptionList)
                                 throws NetGraphParseException {
        super.parse(attributes, childElements, netGraphNodeDOM, netGraphModel, exceptionList);

        x = parseCoordinate(attributes.getValue(X), X, exceptionList);
        y = parseCoordinate(attributes.getValue(Y), Y, exceptionList);
    }

    /**
     * An unparseable value is recorded and leaves the coordinate unset.
     */
    protected Double parseCoordinate(String value, String name, NetGraphExceptionList exceptionList) {
        if (value != null) {
            try {
                return new Double(value);
            } catch (NumberFormatException nfe) {
                exceptionList.add(new NetGraphWrappedException("Can't parse " + name, nfe));
            }
        }
        return null;
    }

    protected void appendAttributeXML(StringBuffer stringBuffer) {
        super.appendAttributeXML(stringBuffer);
        if (x != null) {
            appendAttributeXML(stringBuffer, X, x.toString());
        }
        if (y != null) {
            appendAttributeXML(stringBuffer, Y, y.toString());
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
        return NetGraphNodeStyle.factoryDefaultInstance();
    }

    public Class getStyleKeyClass() {
        return NetGraphNodeStyle.keyClass();
    }

    public Class getStyleClass() {
        return NetGraphNodeStyle.class;
    }

    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleNetGraphNode();
        }
        return accessibleContext;
    }

    /**
     * A node as a child of the graph's accessible context: named by its key, selectable and
     * focusable, indexed in the graph's focus traversal order.
     */
    protected class AccessibleNetGraphNode extends AccessibleContext {
        public String getAccessibleName() {
            String name = super.getAccessibleName();
            return (name == null && key != null) ? key.toString() : name;
        }

        public AccessibleRole getAccessibleRole() {
            return AccessibleRole.UNKNOWN;
        }

        public AccessibleStateSet getAccessibleStateSet() {
            AccessibleStateSet states = new AccessibleStateSet();
            states.add(AccessibleState.SELECTABLE);
            states.add(AccessibleState.FOCUSABLE);
            if (isSelected()) {
                states.add(AccessibleState.SELECTED);
            }
            if (hasFocus()) {
                states.add(AccessibleState.FOCUSED);
            }
            return states;
        }

        public Accessible getAccessibleParent() {
            NetGraphFocusManager focusManager = getFocusManager();
            return focusManager == null ? super.getAccessibleParent() : focusManager.getNetGraph();
        }

        public int getAccessibleIndexInParent() {
            NetGraphFocusManager focusManager = getFocusManager();
            return focusManager == null ? -1 : focusManager.getFocusTraversalPolicy().getNodeIndex(NetGraphNode.this);
        }

        public int getAccessibleChildrenCount() {
            return 0;
        }

        public Accessible getAccessibleChild(int i) {
            return null;
        }

        public Locale getLocale() {
            NetGraphFocusManager focusManager = getFocusManager();
            return focusManager == null ? Locale.getDefault() : focusManager.getNetGraph().getLocale();
        }

        private NetGraphFocusManager getFocusManager() {
            return (model instanceof NetGraphViewModel) ? ((NetGraphViewModel) model).getFocusManager() : null;
        }
    }
}
