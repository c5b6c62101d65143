package com.hp.ov.ui.netgraph.action;

import com.hp.ov.ui.netgraph.NetGraph;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import org.w3c.dom.Element;

/**
 * Abstract implementation of the <code>NetGraphAction</code> interface. This class
 * should be subclassed, implementing the execute, getType and parse
 * methods.
 *
 * @see     NetGraphAction
 */
public abstract class NetGraphAbstractAction extends NetGraphObject
                                           implements NetGraphAction {


    /**
     * Hook run by the constructor once the superclass constructor has returned. Subclasses may
     * override it to set up their own state. It does nothing here.
     */
    protected void initializeNetGraphAbstractAction() {
    }

    /**
     * Constructor for creating this object from an XML DOM.
     *
     * @param actionDOM the XML DOM by which to create this object
     * @exception NetGraphParseException if an error occurs while parsing
     */
    public NetGraphAbstractAction(Element actionDOM, NetGraphExceptionList exceptionList)
            throws NetGraphParseException {
        // Per the parse javadoc, NetGraphObject's parse method calls parse. Subclasses store their
        // parsed children through their initialize methods from inside parse.
        super(actionDOM, exceptionList);
        // Runs after super(...) has returned, so anything set during superclass construction is
        // already in place.
        initializeNetGraphAbstractAction();
    }

    /**
     * Execute this action on the given NetGraph.
     * @return   boolean   <code>true</code>, if successful
     * @param   netGraph the NetGraph on which to perform this action.
     * @see com.hp.ov.ui.netgraph.NetGraph
     */
    public abstract boolean execute(NetGraph netGraph);
    
    /**
     * Get the type of action.
     * @return   String   the type of this action
     */
    public abstract String getType();

    
    /**
     * Action elements write no extra XML attributes. The concrete actions also override this with
     * empty bodies.
     */
    protected void appendAttributeXML(StringBuffer sb) {
        // None
    }

    /**
     * Gets the XML element name for this object.<br>
     * @return    element name
     */
    public String getXMLElementName() {
        // Every action type uses the element name "Action"; its type or className attribute tells
        // the actions apart.
        return ACTION;
    }

    /**
     * Protected method used to handle parsing the Action's XML DOM.
     * Invoked by the parse method in <code>NetGraphObject</code>.
     * @param attributes  attributes of the action element
     * @param childElements  child elements of the action element
     * @param actionDOM  XML DOM element for the action object
     * @param exceptionList  list collecting parse exceptions
     * @exception NetGraphParseException is thrown if an error occurs.
     */
    protected abstract void parse(
            XMLAttributeBucketList attributes,
            XMLElementBucketList childElements,
            Element           actionDOM,
            NetGraphExceptionList exceptionList)
            throws NetGraphParseException;
}
