package com.hp.ov.ui.netgraph.action;

import com.hp.ov.ui.netgraph.NetGraph;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphViewModel;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.utility.NetGraphObjectFactory;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * Adds every parsed child object to the view model. It registers the type "Add" through its static
 * field.
 */
public class NetGraphAddAction
    extends NetGraphAbstractAction {


    /**
     * Runs when this class is initialized. It puts "Add" into the factory map again, keeping the
     * same class.
     */
    protected final static String ADD
                    = NetGraphActionFactory.registerActionType("Add", NetGraphAddAction.class);


    /**
     * Has no initializer, so a field initializer cannot overwrite the list that parse stores if
     * parse runs during the superclass constructor. execute requires this list to be set.
     */
    ArrayList                     objectsToAdd;


    public NetGraphAddAction( Element    addActionDOM,
                              NetGraphExceptionList exceptionList )
            throws NetGraphParseException {
        super(addActionDOM, exceptionList);
    }


    protected void initializeNetGraphAddAction(ArrayList    objectsToAdd) {
        this.objectsToAdd = objectsToAdd;
    }



    /**
     *  Adds its objects to the given NetGraphModel.
     * @return   boolean   <code>true</code>, if successful
     * @param   netGraph the NetGraph to be modified by adding the objects of this action.
     * @see com.hp.ov.ui.netgraph.NetGraph
     */
    public boolean execute( NetGraph netGraph ) {
        boolean retVal = true;
        NetGraphViewModel model = netGraph.getViewModel();
        // Objects are added in document order. Each entry is cast to NetGraphModelObject, so
        // parseObjects must yield only model objects.
        for (int i = 0; i < objectsToAdd.size(); i++) {
            NetGraphObject.addObjectToModel((NetGraphModelObject)objectsToAdd.get(i), model);
        }
        // Always true. Nothing in this loop reports a failed add.
        return retVal;
    }
    
    /**
     * Get the type of action
     * @return   String   the type of this action
     */
    public String getType() {
        return ADD;
    }


    protected void appendAttributeXML(StringBuffer sb) {
    }


    /**
     * Protected method used to handle parsing the DOM object
     * @param attributes  attributes of the action element
     * @param childElements  child elements holding the objects to add
     * @param addActionDOM  the DOM of the NetGraphAddAction object
     * @param exceptionList  list collecting parse exceptions
     * @exception NetGraphParseException is thrown if an error occurs.
     */
    protected void parse( XMLAttributeBucketList  attributes,
                          XMLElementBucketList    childElements,
                          Element                 addActionDOM,
                          NetGraphExceptionList   exceptionList)
            throws NetGraphParseException {
        initializeNetGraphAddAction(NetGraphObjectFactory.parseObjects(childElements, exceptionList));
    }
}
