package com.hp.ov.ui.netgraph.renderer;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObjectRenderer;
import com.hp.ov.ui.netgraph.event.NetGraphObjectRendererEvent;
import com.hp.ov.ui.netgraph.event.NetGraphObjectRendererListener;

import java.util.ArrayList;

/**
 * Ties one model object to one view renderer. The model object must also be a
 * NetGraphObjectRendererListener and is always registered as the first listener.
 */
public abstract class NetGraphModelObjectRenderer
  extends NetGraphObjectRenderer
{
	// data members
	protected NetGraphModelObject object;
	protected NetGraphModelObject renderedObject;
	protected NetGraphViewRenderer viewRenderer;
	protected ArrayList objectRendererListeners;
	
	// Constructor
	public NetGraphModelObjectRenderer(NetGraphModelObject pObject, NetGraphViewRenderer pViewRenderer)
	{
		initialize(pObject, pViewRenderer);
	}
	
	// Perform initialization
	protected void initialize(NetGraphModelObject pObject, NetGraphViewRenderer pViewRenderer)
	{
		if(pObject == null)
			throw new IllegalArgumentException("null object");
		if(pViewRenderer == null)
			throw new IllegalArgumentException("null viewRenderer");
		if(isTypeCompatible(pViewRenderer) != true)
			throw new IllegalArgumentException("object's model's renderer is not compatible");
		if(pViewRenderer.hasBeenRenderered(pObject) == true)
			throw new IllegalArgumentException("object has already been rendered");
		if((pObject instanceof NetGraphObjectRendererListener) != true)
			throw new IllegalArgumentException("object is not a NetGraphObjectRendererListener");
		object = pObject;
		// object must be assigned first, because getRenderableInstance reads that field.
		renderedObject = getRenderableInstance();
		viewRenderer = pViewRenderer;
		// The listener list is created on the first add, so it holds exactly the model object
		// right after initialization.
		objectRendererListeners = null;
		addObjectRendererListener((NetGraphObjectRendererListener)pObject);
	}

	// Return the model object
	public NetGraphModelObject getModelObject()
	{
		return object;
	}

	// Return the rendered object
	public NetGraphModelObject getRenderedObject()
	{
		return renderedObject;
	}
	
	// Return the object's view renderer
	public NetGraphViewRenderer getViewRenderer()
	{
		return viewRenderer;
	}
	
	// Return the object's view model
	public NetGraphModel getViewModel()
	{
		return viewRenderer.getViewModel();
	}

	// Set the object's renderer's selected state
	public abstract void setSelected(boolean pSelected);

	// Return the object's renderer's selected state
	public abstract boolean isSelected();

	// Update the version of the object being rendered by this renderer
	protected void updateRenderableObject()
	{
		renderedObject = getRenderableInstance();
	}

	// Package-private access to render()
	void packagePrivateRender()
	{
		render();
	}
	
	// Package-private access to update()
	void packagePrivateUpdate()
	{
		update();
		updateRenderableObject();
	}
	
	// Package-private access to remove()
	void packagePrivateRemove()
	{
		remove();
	}
	
	// Add an object renderer listener
	public void addObjectRendererListener(NetGraphObjectRendererListener pListener)
	{
		// Null listeners are ignored, and a listener already present is not added twice. Capacity
		// 1 fits the usual single listener.
		if(pListener != null)
		{
			if(objectRendererListeners == null)
				objectRendererListeners = new ArrayList(1);
			if(objectRendererListeners.contains(pListener) != true)
				objectRendererListeners.add(pListener);
		}
	}

	// Remove an object renderer listener
	public NetGraphObjectRendererListener removeObjectRendererListener(NetGraphObjectRendererListener pListener)
	{
		// Returns the removed listener, or null when the argument is null, the list does not
		// exist, or the listener is not registered.
		NetGraphObjectRendererListener listener = null;
		
		if((pListener != null) && (objectRendererListeners != null))
		{
			int index = objectRendererListeners.indexOf(pListener);
			if(index >= 0)
				listener = (NetGraphObjectRendererListener)objectRendererListeners.remove(index);
		}
		return listener;
	}

	// Fire an object renderer changed event
	protected void fireObjectRendererChangedEvent(NetGraphObjectRendererEvent pEvent)
	{
		// Null events are dropped. Listeners are notified in registration order.
		if((pEvent != null) && (objectRendererListeners != null))
		{
			for(int i = 0; i < objectRendererListeners.size(); ++i)
				((NetGraphObjectRendererListener)objectRendererListeners.get(i)).objectRendererChanged(pEvent);
		}
	}

	// Create a version of the object that can be rendered
	protected NetGraphModelObject getRenderableInstance()
	{
		return NetGraphObjectRenderer.getRenderableInstance(object);
	}
	
	// Render the object
	protected abstract void render();

	// Update (re-render) the object
	protected abstract void update();

	// Remove the object's rendered object
	protected abstract void remove();

	// Return whether the provided view renderer's type is compatible
	protected abstract boolean isTypeCompatible(NetGraphViewRenderer pViewRenderer);
}
