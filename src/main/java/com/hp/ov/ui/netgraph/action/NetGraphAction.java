package com.hp.ov.ui.netgraph.action;

import com.hp.ov.ui.netgraph.NetGraph;

/**
 * Encapsulates the model changes to be carried out on a NetGraph by a NetGraphView. There
 * are three different kinds of actions that can be performed on a NetGraphModel:
 *
 * A.	Add operation - adds n (1...n) number of objects to the NetGraphModel.
 * B.	Remove operation - removes n (1...n) number of objects from the NetGraphModel.
 * C.	Replace operations - replaces NetGraphModel objects with new NetGraphObjects.
 *
 * NetGraphAction has the following attribute - type (CDATA).  The type is a keyword that
 * corresponds to one of the known type in a certain package. It has the following sub elements:
 * NetGraphNode, NetGraphVisualLink, NetGraphAnnotation, NetGraphNodeStyle,
 * NetGraphVisualLinkStyle, NetGraphAnnotaionStyle, NetGraphLabelStyle,
 * NetGraphEmbeddedViewStyle. Subelements correspond to the objects that will be
 * added to and replaced in the model.  Objects to be removed from the model
 * are specified in the type subelement by using NetGraphKey objects.
 *
 *
 * @see     NetGraphAbstractAction
 * @see     NetGraphAddAction
 * @see     NetGraphRemoveAction
 * @see     NetGraphReplaceAction
 */
public interface NetGraphAction {
        /** XML element constants */
    public static final String  ACTION = "Action";

    /**
     * Execute this action on the given NetGraph.
     * @return   boolean   <code>true</code>, if successful
     * @param   netGraph the NetGraph on which to perform this action.
     * @see com.hp.ov.ui.netgraph.NetGraph
     */
    public boolean execute( NetGraph netGraph );
    
    /**
     * Get the type of action.
     * @return   String   the type of this action
     */
    public String getType();
}
