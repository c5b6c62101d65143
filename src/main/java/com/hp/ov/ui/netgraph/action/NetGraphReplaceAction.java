package com.hp.ov.ui.netgraph.action;

import com.hp.ov.ui.netgraph.NetGraph;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphViewModel;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;
import com.hp.ov.ui.netgraph.utility.NetGraphObjectFactory;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * NetGraphReplaceAction encapsulates a replace operation of object in the NetGraphModel.
 * Its attributes are inherited from NetGraphAbstractAction class.
 *
 * @see NetGraphAbstractAction
 */
public class NetGraphReplaceAction
    extends NetGraphAbstractAction {


    /**
     * Set only through initializeNetGraphReplaceAction from parse. It has no initializer, for the
     * same reason as in the add action.
     */
    ArrayList    objectsToReplace;


    protected final static String REPLACE
                    = NetGraphActionFactory.registerActionType("Replace", NetGraphReplaceAction.class);


    /**
     * Constructor for creating this object from an XML DOM.
     *
     * @param replaceActionDOM the XML DOM by which to create this object
     * @exception NetGraphParseException if an error occurs while parsing
     */
    public NetGraphReplaceAction( Element              replaceActionDOM,
                                  NetGraphExceptionList exceptionList )
            throws NetGraphParseException {
        super(replaceActionDOM, exceptionList);
    }


    protected void initializeNetGraphReplaceAction(ArrayList    objectsToReplace) {
        this.objectsToReplace = objectsToReplace;
    }


    /**
    * Execute its objects on the given NetGraphModel.
    * @return   boolean   <code>true</code>, if successful
    * @param   netGraph the NetGraph to be modified by replacing the objects of this action.
    * @see com.hp.ov.ui.netgraph.NetGraph
    */
    public boolean execute(NetGraph netGraph) {
        boolean retVal = true;
        NetGraphViewModel model = netGraph.getViewModel();
        for (int i = 0; i < objectsToReplace.size(); i++) {
            NetGraphModelObject replaceTo = (NetGraphModelObject)objectsToReplace.get(i);
            // Styles are registered rather than added. They take the register/replace path and
            // never reach addObjectToModel.
            if (replaceTo instanceof NetGraphStyleObject) {
                // If it's a style, register it, replacing any existing style with the same key.
                NetGraphStyleObject existingStyle = (NetGraphStyleObject) model.get(replaceTo.getKey());
                NetGraphStyleObject newStyle      = (NetGraphStyleObject) replaceTo;
                // The cast above assumes that whatever is stored under a style's key is itself a
                // style; any other object there throws ClassCastException.
                if (existingStyle !=  null) {
                    model.replaceRegisteredStyle(existingStyle, newStyle);
                } else {
                    model.registerStyle(newStyle);
                }
            }
            else {
                // We have some other object. See if an object with the same key is already
                // there, if so delete it from the model.
                NetGraphModelObject existingObject = model.get(replaceTo.getKey());
                // The old object is removed first so the model never holds two objects under one
                // key. If no object has this key, the replacement is a plain add.
                if ( existingObject != null ) {
                    NetGraphObject.removeObjectFromModel(existingObject, model);
                }

                // If it is a NetGraphNode with both x and y values null, copy in the
                // x and y from the one being replaced (if any)
                if (replaceTo instanceof NetGraphNode) {
                    NetGraphNode replaceNode = (NetGraphNode) replaceTo;
                    // Position is inherited only when both X and Y are null. A node that gives
                    // just one coordinate keeps the other as null. Example: old node at (10, 20)
                    // and new node with neither coordinate gives a node at (10, 20).
                    if (replaceNode.getX() == null && replaceNode.getY() == null
                            && existingObject != null) {
                        // Assumes that the object previously under a node's key was a node. Any
                        // other type throws ClassCastException.
                        NetGraphNode existingNode = (NetGraphNode) existingObject;
                        replaceNode.setX(existingNode.getX());
                        replaceNode.setY(existingNode.getY());
                    }
                }

                // Now add in the new object
                NetGraphObject.addObjectToModel(replaceTo, model);
                
            }
        }
        // Always true. No per-object outcome is reported.
        return retVal;
    }
    
    /**
     * Get the type of action
     * @return   String   the type of this action
     */
    public String getType() {
        return REPLACE;
    }
    
    protected void appendAttributeXML(StringBuffer sb) {
    }

    /**
     * protected method used to handle parsing the DOM
     * @param attributes  attributes of the action element
     * @param childElements  child elements holding the replacement objects
     * @param replaceActionDOM  the DOM of the NetGraphReplaceAction object
     * @param exceptionList  list collecting parse exceptions
     * @exception NetGraphParseException is thrown if an error occurs.
     */
    protected void parse( XMLAttributeBucketList  attributes,
                          XMLElementBucketList    childElements,
                          Element                 replaceActionDOM,
                          NetGraphExceptionList   exceptionList)
            throws NetGraphParseException {
        // Each replacement is matched to an existing object by its own key, not by its position in
        // this list.
        initializeNetGraphReplaceAction(NetGraphObjectFactory.parseObjects(childElements, exceptionList));
    }
}
