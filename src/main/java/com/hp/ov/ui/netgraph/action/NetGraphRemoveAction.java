package com.hp.ov.ui.netgraph.action;

import com.hp.ov.ui.netgraph.NetGraph;
import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphKey;
import com.hp.ov.ui.netgraph.utility.NetGraphObjectFactory;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * NetGraphRemoveAction encapsulates the remove operation for a NetGraphModel. Its attributes are
 * all inherited from NetGraphAbstractAction.
 *
 *
 * @see     NetGraphAbstractAction
 */
public class NetGraphRemoveAction
    extends NetGraphAbstractAction {


    /**
     * Runs when this class is initialized and maps "Remove" to this class in the factory map.
     */
    protected final static String REMOVE
                    = NetGraphActionFactory.registerActionType("Remove", NetGraphRemoveAction.class);


    /**
     * Set only through initializeNetGraphRemoveAction from parse. It has no initializer, for the
     * same reason as in the add action.
     */
    ArrayList                     objectsToRemove;


    /**
     * Constructor for creating this object from an XML DOM.
     *
     * @param removeActionDOM the XML DOM by which to create this object
     * @exception NetGraphParseException if an error occurs while parsing
     */
    public NetGraphRemoveAction(Element    removeActionDOM,
                                NetGraphExceptionList exceptionList)

            throws NetGraphParseException {
        super(removeActionDOM, exceptionList);
    }


    protected void initializeNetGraphRemoveAction(ArrayList objectsToRemove) {
        this.objectsToRemove = objectsToRemove;
    }


    /**
     * Execute the remove operation on the given NetGraph model.
     * @return   boolean   <code>true</code>, if successful
     * @param   netGraph the NetGraph to be modified by removing the objects of this action.
     * @see com.hp.ov.ui.netgraph.NetGraph
     */
    public boolean execute(NetGraph netGraph) {
        boolean retVal = true;
        // Only lookup by key and removal are used, so the view model is held through the
        // NetGraphModel type.
        NetGraphModel model = netGraph.getViewModel();
        Object objectToRemove;
        NetGraphModelObject object;
        for (int i = 0; i < objectsToRemove.size(); i++) {
            objectToRemove = objectsToRemove.get(i);
            // Get the object from the model - need to check for null result
            object = null;
            // Entries that are not NetGraphKey are skipped. A key with no matching object returns
            // null and is also skipped, so removing an object that is already gone does nothing.
            if (objectToRemove instanceof NetGraphKey) {
                object = model.get((NetGraphKey)objectToRemove);
            }

            if (object != null) {
                NetGraphObject.removeObjectFromModel(object, model);
            }
        }
        // True whether or not any object was found and removed.
        return retVal;
    }
    
    /**
     * Get the type of action
     * @return   String   the type of this action
     */
    public String getType() {
        return REMOVE;
    }
    

    
    protected void appendAttributeXML(StringBuffer sb) {
    }

    /**
     * Protected method used to handle parsing DOM
     * @param attributes  attributes of the action element
     * @param childElements  child elements holding the keys of the objects to remove
     * @param removeActionDOM  the DOM of the NetGraphRemoveAction object
     * @param exceptionList  list collecting parse exceptions
     * @exception NetGraphParseException is thrown if an error occurs.
     */
    protected void parse( XMLAttributeBucketList  attributes,
                          XMLElementBucketList    childElements,
                          Element                 removeActionDOM,
                          NetGraphExceptionList   exceptionList)
            throws NetGraphParseException {
        // execute copes with entries in this list that are not keys by ignoring them.
        initializeNetGraphRemoveAction(NetGraphObjectFactory.parseReferences(childElements, null, exceptionList));
    }

}
