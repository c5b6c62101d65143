/*
 * Abstract policy that picks which graph object the focus manager moves to next, before, first or
 * last, with subclasses supplying the ordering. The constructor registers the policy with the
 * NetGraph as model listener and structure listener. The listener methods turn events into
 * abstract hooks: layoutChanged when the renderable layout is not equivalent to lastLayout, and
 * nodeAdded or nodeRemoved when the affected structure object is a NetGraphNode.
 */
package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.data.NetGraphLayout;
import com.hp.ov.ui.netgraph.event.NetGraphModelEvent;
import com.hp.ov.ui.netgraph.event.NetGraphModelListener;
import com.hp.ov.ui.netgraph.event.NetGraphStructureModelEvent;
import com.hp.ov.ui.netgraph.event.NetGraphStructureModelListener;
import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;

public abstract class NetGraphFocusTraversalPolicy implements NetGraphModelListener, NetGraphStructureModelListener
{
    protected NetGraph netgraph;
    protected NetGraphModelObject previousFocusOwner;

    /**
     * Base version returns null; subclasses may override it.
     */
    public NetGraphModelObject getInitialObject()
    {
        return null;
    }
    
    /**
     * Registering this as a listener here means events can reach the abstract hooks before the
     * subclass constructor has set its own fields.
     */
    public NetGraphFocusTraversalPolicy(NetGraph netgraph)
    {
        this.netgraph = netgraph;
        this.previousFocusOwner = null;

        this.lastFocusedNode = null;
        this.lastFocusedPort = null;
        this.lastFocusedEdge = null;    
    
        
        netgraph.addModelListener(this);
        netgraph.addStructureModelListener(this);
    }

    public abstract NetGraphModelObject getDefaultObject();

    public abstract NetGraphModelObject getObjectAfter(NetGraphModelObject focusOwner);

    public abstract NetGraphModelObject getObjectBefore(NetGraphModelObject focusOwner);

    public abstract NetGraphModelObject getFirstObject(NetGraphModelObject focusOwner);
    
    public abstract NetGraphModelObject getFirstObject(Class adjacentClass);

    public abstract NetGraphModelObject getLastObject(NetGraphModelObject focusOwner);
    
    public abstract NetGraphModelObject getLastObject(Class adjacentClass);
    
    public abstract NetGraphModelObject getObjectForward(NetGraphModelObject focusOwner);

    public abstract NetGraphModelObject getAdjacentObjectAfter(NetGraphModelObject focusOwner, NetGraphModelObject adjacentObject);

    public abstract NetGraphModelObject getAdjacentObjectBefore(NetGraphModelObject focusOwner, NetGraphModelObject adjacentObject);

    public abstract NetGraphModelObject getFirstAdjacentObject(NetGraphModelObject focusOwner);
    
    public abstract NetGraphModelObject getLastAdjacentObject(NetGraphModelObject focusOwner);
    
    public abstract NetGraphNode getNodeAtIndex(int index);

    public abstract int getNodeIndex(NetGraphNode node);

    // called when the model's layout differs from lastLayout
    protected abstract void layoutChanged();
    /**
     * Only read in this class and starts null, so the first model change compares against null.
     */
    protected NetGraphLayout lastLayout = null;

    // called when nodes are added to or removed from the structure model
    protected abstract void nodeAdded();
    protected abstract void nodeRemoved();
    protected abstract void nodeMoved();
    protected NetGraphNode lastFocusedNode;
    protected NetGraphPort lastFocusedPort;
    protected NetGraphEdge lastFocusedEdge;


    /**
     * The event's model must be a NetGraphViewModel, and the comparison uses the layout of its
     * renderable instance, not of the model itself.
     */
    public void modelChanged(NetGraphModelEvent event)
    {
        NetGraphViewModel oViewModel = (NetGraphViewModel)event.getModel();
        NetGraphViewModel oRenderableInstance = oViewModel.packagePrivateGetRenderableInstance();
        NetGraphLayout oLayout = oRenderableInstance.getLayout();

        // if we have a new layout then notify the focus traversal policy
        if(NetGraphUtility.areEquivalent(lastLayout, oLayout) == false)
        {
            layoutChanged();
        }
    }

    /**
     * Only nodes reach a hook; other structure objects are ignored here and in
     * structureObjectRemoved.
     */
    public void structureObjectAdded(NetGraphStructureModelEvent event)
    {
        NetGraphStructureObject structureModelObject = event.getStructureObject();

        if(structureModelObject instanceof NetGraphNode)
        {
            nodeAdded();
        }
    }

    public void structureObjectChanged(NetGraphStructureModelEvent event)
    {
        NetGraphStructureObject structureModelObject = event.getStructureObject();

        if(structureModelObject instanceof NetGraphNode)
        {
        }
    }

    public void structureObjectRemoved(NetGraphStructureModelEvent event)
    {
        NetGraphStructureObject structureModelObject = event.getStructureObject();

        if(structureModelObject instanceof NetGraphNode)
        {
            nodeRemoved();
        }
    }
}
