package com.hp.ov.ui.netgraph.renderer;

import com.hp.ov.ui.netgraph.NetGraph;
import com.hp.ov.ui.netgraph.NetGraphEdge;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphModelRenderer;
import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphPort;
import com.hp.ov.ui.netgraph.NetGraphViewModel;
import com.hp.ov.ui.netgraph.data.NetGraphBackground;
import com.hp.ov.ui.netgraph.data.NetGraphLayout;
import com.hp.ov.ui.netgraph.data.NetGraphZoom;
import com.hp.ov.ui.netgraph.event.NetGraphEdgeModelEvent;
import com.hp.ov.ui.netgraph.event.NetGraphModelEvent;
import com.hp.ov.ui.netgraph.event.NetGraphModelListener;
import com.hp.ov.ui.netgraph.event.NetGraphModelRendererEvent;
import com.hp.ov.ui.netgraph.event.NetGraphModelRendererListener;
import com.hp.ov.ui.netgraph.event.NetGraphMouseEvent;
import com.hp.ov.ui.netgraph.event.NetGraphMouseListener;
import com.hp.ov.ui.netgraph.event.NetGraphNodeModelEvent;
import com.hp.ov.ui.netgraph.event.NetGraphPortModelEvent;
import com.hp.ov.ui.netgraph.event.NetGraphSelectionEvent;
import com.hp.ov.ui.netgraph.event.NetGraphSelectionListener;
import com.hp.ov.ui.netgraph.event.NetGraphStructureModelEvent;
import com.hp.ov.ui.netgraph.event.NetGraphStructureModelListener;
import com.hp.ov.ui.netgraph.key.NetGraphKey;
import com.hp.ov.ui.netgraph.utility.NetGraphRendererHashtable;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * The skeletal implementation for all the NetGraph viewRenderers.
 * Renders objects in a view model and hashtables their renderings.
 */
public abstract class NetGraphViewRenderer extends NetGraphModelRenderer implements NetGraphModelListener, NetGraphStructureModelListener, NetGraphSelectionListener {
    protected final static int preferredDefaultGraphSize = 400;
    protected final static int preferredEdgeLength = 80;
    protected final static int preferredNodeDistance = 40;
    protected final static boolean defaultAnimateGraph = true;

    /**
     * Storage holds at most one renderer per key. addRenderer keeps the first one stored, while
     * replaceRenderer swaps it out.
     */
    protected NetGraphRendererHashtable storage;

    protected NetGraph netgraph;
    protected NetGraphViewModel viewModel;
    // Last applied layout, zoom and background
    protected NetGraphLayout layout;
    protected NetGraphZoom zoom;
    protected NetGraphBackground background;

    // Listeners for this
    protected ArrayList mouseListeners;
    protected ArrayList modelRendererListeners;



    protected boolean freezeUpdates;
    protected boolean animateGraph;

    /**
     * initializeNetGraphViewRenderer calls the abstract generate*Renderer methods. Those overrides
     * therefore run before the subclass constructor body and its field initializers, and must not
     * depend on state set there.
     */
    public NetGraphViewRenderer(NetGraph netgraph) {
        initializeNetGraphViewRenderer(netgraph);
    }

    /**
     * Initialize this as a netgraph viewRenderer.
     * By default we animate, but this might be different in the subclasses.
     * @param netgraph The netgraph to view render.
     */
    protected void initializeNetGraphViewRenderer(NetGraph netgraph) {
        // Validate parameter and create an empty storage
        if (netgraph == null) {
            throw new IllegalArgumentException("null netgraph");
        }

        // The view model is registered below as a model renderer listener, so it must implement
        // that interface. The check fails before any field is assigned.
        if (!(netgraph.getViewModel() instanceof NetGraphModelRendererListener)) {
            throw new IllegalArgumentException("viewModel is not a NetGraphModelRendererListener");
        }

        this.netgraph = netgraph;
        this.viewModel = this.netgraph.getViewModel();
        storage = new NetGraphRendererHashtable();

        // Calling this initializer again drops every previously registered listener and all stored
        // renderers, since both lists and the storage are replaced here.
        mouseListeners = null;
        modelRendererListeners = null;

        // This is registered right after the lists are reset, so the view model is the first model
        // renderer listener that fireModelRendererChangedEvent notifies.
        addModelRendererListener((NetGraphModelRendererListener)viewModel);
        freezeUpdates = false;
        // setAnimation is overridable, so a subclass override also runs here, before the subclass
        // constructor.
        setAnimation(defaultAnimateGraph);

        // Create renderers for all nodes in storage
        NetGraphNode[] nodes = viewModel.getAllNodes();
        NetGraphNodeRenderer nodeRenderer = null;

        if (nodes != null) {
            for (int i = 0; i < nodes.length; i++) {
                if (nodes[i] != null) {
                    nodeRenderer = generateNodeRenderer(nodes[i]);
                    if (nodeRenderer != null) {
                        addRenderer(nodes[i], nodeRenderer);
                    }
                }
            }
        }

        // Create renderers for all ports in storage
        NetGraphPort[] ports = viewModel.getAllPorts();
        NetGraphPortRenderer portRenderer = null;

        if (ports != null) {
            for (int i = 0; i < ports.length; i++) {
                if (ports[i] != null) {
                    portRenderer = generatePortRenderer(ports[i]);
                    if (portRenderer != null) {
                        addRenderer(ports[i], portRenderer);
                    }
                }
            }
        }

        // Create renderers for all edges in storage
        NetGraphEdge[] edges = viewModel.getAllEdges();
        NetGraphEdgeRenderer edgeRenderer = null;

        if (edges != null) {
            for (int i = 0; i < edges.length; i++) {
                if (edges[i] != null) {
                    edgeRenderer = generateEdgeRenderer(edges[i]);
                    if (edgeRenderer != null) {
                        addRenderer(edges[i], edgeRenderer);
                    }
                }
            }
        }
    }

    /**
     * Look for the rendered model object with a given key.
     * If it is not found, null is returned.
     *
     * You can use this method in combination with <code>hasBeenRenderered()</code>
     *
     * @param objectKey The key of the model object to look for.
     * @return The rendered model object.
     */
    public NetGraphModelObject getRenderedObject(NetGraphKey objectKey) {
        if (objectKey == null) {
            throw new IllegalArgumentException("null key");
        }

        NetGraphModelObjectRenderer objectRenderer = getRenderer(objectKey);
        NetGraphModelObject renderedObject = null;

        // When no renderer is stored under the key, null is returned instead of an exception.
        if (objectRenderer != null) {
            renderedObject = objectRenderer.getRenderedObject();
        }

        return renderedObject;
    }

    /**
     * Look for the rendered model object with the key of a given model object.
     *
     * You can use this method in combination with <code>hasBeenRenderered()</code>
     *
     * @param modelObject The model object to look for.
     * @return The rendered model object.
     */
    public NetGraphModelObject getRenderedObject(NetGraphModelObject modelObject) {
        if (modelObject == null) {
            throw new IllegalArgumentException("null object");
        }

        // A model object whose key is null makes the key overload throw IllegalArgumentException.
        return getRenderedObject(modelObject.getKey());
    }

    /**
     * Get the viewModel that this renders.
     * @return The viewModel that this renders.
     */
    public NetGraphViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Is the model object with the given objectKey already rendered?
     * @param objectKey The objectKey of the object to test against.
     * @throws IllegalArgumentException Thrown when test parameter is null.
     * @return True if there is a rendered version of the object in this.
     */
    public boolean hasBeenRenderered(NetGraphKey objectKey) {
        if (objectKey == null) {
            throw new IllegalArgumentException("null objectKey");
        }

        // This is true only when a non-null renderer is stored under the key.
        return storage.get(objectKey) != null;
    }

    /**
     * Is the modelObject already rendered.
     * @param modelObject The modelObject on to check.
     * @throws IllegalArgumentException Thrown when test parameter is null.
     * @return True if modelObject has been renderered.
     */
    public boolean hasBeenRenderered(NetGraphModelObject modelObject) {
        if (modelObject == null) {
            throw new IllegalArgumentException("null object");
        }

        return hasBeenRenderered(modelObject.getKey());
    }

    /**
     * Add a renderer to our storage, unless one is already stored under the key.
     * @param objectKey The key to store the rendering under.
     * @param objectRenderer The rendering of an object in the NetGraph modelObject.
     * @throws IllegalArgumentException Thrown when any parameter is null.
     */
    protected void addRenderer(NetGraphKey objectKey, NetGraphModelObjectRenderer objectRenderer) {
        if (objectKey == null) {
            throw new IllegalArgumentException("null objectKey");
        }
        if (objectRenderer == null) {
            throw new IllegalArgumentException("null objectRenderer");
        }

        // An existing entry wins. Adding under a key already in storage is silently ignored and
        // the new renderer is dropped; replaceRenderer is the way to overwrite.
        if (!storage.containsKey(objectKey)) {
            storage.add(objectKey, objectRenderer);
        }
    }

    /**
     * Add a renderer of a modelObject to our storage.
     * The rendererr is stored with the key of the model
     * object it is rendering.
     * @param modelObject The modelObject of the rendering.
     * @param objectRenderer The rendering of an object in the NetGraph modelObject.
     */
    protected void addRenderer(NetGraphModelObject modelObject, NetGraphModelObjectRenderer objectRenderer) {
        if (modelObject == null) {
            throw new IllegalArgumentException("null object");
        }

        // A model object whose key is null makes the key overload throw IllegalArgumentException.
        addRenderer(modelObject.getKey(), objectRenderer);
    }

    /**
     * Return the rendered version of a model object.
     * @param objectKey The objectKey of the requested rendered object.
     * @throws IllegalArgumentException Thrown when test parameter is null.
     * @return The rendered object.
     */
    public NetGraphModelObjectRenderer getRenderer(NetGraphKey objectKey) {
        if (objectKey == null) {
            throw new IllegalArgumentException("null objectKey");
        }

        return storage.get(objectKey);
    }

    /**
     * Return the rendered version of a model object.
     * @param modelObject The modelObject of the requested rendered object.
     * @throws IllegalArgumentException Thrown when test parameter is null.
     * @return The rendered object.
     */
    public NetGraphModelObjectRenderer getRenderer(NetGraphModelObject modelObject) {
        if (modelObject == null) {
            throw new IllegalArgumentException("null object");
        }

        return getRenderer(modelObject.getKey());
    }

    /**
     * Remove the NetGraphModelObjectRenderer for the given key and return
     * it. This method is only to be used in the event that we know the
     * model object has been removed from the netgraph modelObject.
     * @param objectKey the key of the objectRenderer to be removed.
     * @throws IllegalArgumentException Thrown when test parameter is null.
     * @return The removed elementRenderer
     */
    protected NetGraphModelObjectRenderer removeRenderer(NetGraphKey objectKey) {
        if (objectKey == null) {
            throw new IllegalArgumentException("null objectKey");
        }

        // This returns null when no renderer is stored under the key. It does not call
        // packagePrivateRemove; remove() does that before calling here.
        return storage.remove(objectKey);
    }

    /**
     * Remove the NetGraphModelObjectRenderer for the given modelObject and return
     * it. This method is only to be used in the event that we know the
     * model object has been removed from the netgraph modelObject.
     * @param modelObject The modelObject of the renderer to be removed.
     * @throws IllegalArgumentException Thrown when test parameter is null.
     * @return The removed elementRenderer
     */
    protected NetGraphModelObjectRenderer removeRenderer(NetGraphModelObject modelObject) {
        if (modelObject == null) {
            throw new IllegalArgumentException("null object");
        }

        return removeRenderer(modelObject.getKey());
    }

    /**
     * Stores a new renderer under the given objectKey.
     * If there is already a renderer under this objectKey
     * return it and remove it from storage.
     * @param objectKey the key of an objectRenderer.
     * @param newOrMovedRenderer The renderer to replace the old with.
     * @return The replaced object rendere.
     */
    protected NetGraphModelObjectRenderer replaceRenderer(NetGraphKey objectKey, NetGraphModelObjectRenderer newOrMovedRenderer) {
        if (objectKey == null) {
            throw new IllegalArgumentException("null objectKey");
        }

        if (newOrMovedRenderer == null) {
            throw new IllegalArgumentException("null objectRenderer");
        }

        NetGraphModelObjectRenderer removedRenderer = null;

        // This returns null when nothing was stored under the key; the new renderer is stored
        // either way.
        if (storage.containsKey(objectKey)) {
            removedRenderer = storage.remove(objectKey);
        }

        storage.add(objectKey, newOrMovedRenderer);

        return removedRenderer;
    }

    /**
     * Stores a new renderer under the given objectKey.
     * If there is already a renderer under this objectKey
     * return it and remove it from storage.
     * @param modelObject the modelObject to store the renderer under.
     * @param newOrMovedRenderer The renderer to replace the old with.
     * @return The replaced object rendere.
     */
    protected NetGraphModelObjectRenderer replaceRenderer(NetGraphModelObject modelObject, NetGraphModelObjectRenderer newOrMovedRenderer) {
        if (modelObject == null) {
            throw new IllegalArgumentException("null object");
        }

        return replaceRenderer(modelObject.getKey(), newOrMovedRenderer);
    }

    /**
     * Get the freezeUpdates flag.
     * @return The freezeUpdates flag.
     */
    public boolean getFreezeUpdates() {
        return freezeUpdates;
    }

    /**
     * Set the freezeUpdates flag, rendering on unfreeze.
     * @param freezeUpdates The new freezeUpdates flag.
     */
    public void setFreezeUpdates(boolean freezeUpdates) {
        setFreezeUpdates(freezeUpdates, true);
    }

    /**
     * Changes the freezeUpdates flag.
     * If it is changed to false and renderOnUnfreeze
     * is true we render, otherwise we refresh.
     * @param freezeUpdates The new freezeUpdates flag.
     * @param renderOnUnfreeze If we should render after the unfreeze.
     */
    public void setFreezeUpdates(boolean freezeUpdates, boolean renderOnUnfreeze) {
        // Only an actual change does anything. Freezing, or unfreezing with renderOnUnfreeze
        // false, calls refresh(). Unfreezing with renderOnUnfreeze true runs a full render(),
        // which itself ends in refresh().
        if (this.freezeUpdates != freezeUpdates) {
            this.freezeUpdates = freezeUpdates;
            if (this.freezeUpdates == false && renderOnUnfreeze) {
                render();
            } else {
                refresh();
            }
        }
    }

    /**
     * Sets the animation of the graph.
     * @param anim True if the graph should be animated.
     */
    public void setAnimation(boolean anim) {
        animateGraph = anim;
    }

    /**
     * Cause the graph container revalidate it's components.
     */
    public void revalidate() {
        getGraphContainer().revalidate();
    }

    /**
     * Renders the netGraph into the component that was created for the
     * renderer.
     * Background first, then all nodes, ports and edges, then the
     * layout and zoom of the renderable view model.
     */
    public void render() {
        // The renderable instance, not viewModel itself, supplies the background, layout and zoom.
        NetGraphViewModel renderingModel = getRenderableInstance();

        renderBackground(renderingModel.getBackground());

        // One snapshot of storage is walked three times. Every node renderer runs before any port
        // renderer, and every port renderer before any edge renderer, whatever order storage
        // returns them in.
        NetGraphModelObjectRenderer[] modelObjectRenderers = storage.getAll();

        if (modelObjectRenderers != null) {

            for (int i = 0; i < modelObjectRenderers.length; i++) {
                if (modelObjectRenderers[i] != null && modelObjectRenderers[i] instanceof NetGraphNodeRenderer) {
                    modelObjectRenderers[i].packagePrivateRender();
                }
            }

            for (int i = 0; i < modelObjectRenderers.length; i++) {
                if (modelObjectRenderers[i] != null && modelObjectRenderers[i] instanceof NetGraphPortRenderer) {
                    modelObjectRenderers[i].packagePrivateRender();
                }
            }

            for (int i = 0; i < modelObjectRenderers.length; i++) {
                if (modelObjectRenderers[i] != null && modelObjectRenderers[i] instanceof NetGraphEdgeRenderer) {
                    modelObjectRenderers[i].packagePrivateRender();
                }
            }

            // Layout is applied only when storage returned an array, and only after all objects
            // have been rendered. Zoom is applied after layout in either case.
            applyLayout(renderingModel.getLayout());
        }

        applyZoom(renderingModel.getZoom());

        refresh();
    }

    /**
     * Render a new node for this renderer,
     * Add the model object and make a model object renderer for
     * each viewing renderer.
     * @param node The node to new node to render.
     * @throws IllegalArgumentException Thrown if node is null.
     */
    protected void render(NetGraphNode node) {
        if (node == null) {
            throw new IllegalArgumentException("null node");
        }

        // The cast assumes the renderer stored under this node's key is a node renderer; any other
        // renderer type under that key throws ClassCastException. An existing renderer is
        // re-rendered, and a missing one is generated, stored, then rendered. If generation
        // returns null, nothing is stored but refresh still runs.
        NetGraphNodeRenderer nodeRenderer = (NetGraphNodeRenderer)getRenderer(node);

        if (nodeRenderer != null) {
            nodeRenderer.packagePrivateRender();
        } else {
            nodeRenderer = generateNodeRenderer(node);
            if (nodeRenderer != null) {
                addRenderer(node, nodeRenderer);
                nodeRenderer.packagePrivateRender();
            }
        }

        refresh();
    }

    /**
     * Render a new edge for this renderer,
     * Add the model object and make a model object renderer for
     * each viewing renderer.
     * @param edge The edge to new edge to render.
     * @throws IllegalArgumentException Thrown if edge is null.
     */
    protected void render(NetGraphEdge edge) {
        if (edge == null) {
            throw new IllegalArgumentException("null edge");
        }

        // The same rules as render(node) apply: a non-edge renderer under this key throws
        // ClassCastException, and refresh runs even when no renderer could be generated.
        NetGraphEdgeRenderer edgeRenderer = (NetGraphEdgeRenderer)getRenderer(edge);

        if (edgeRenderer != null) {
            edgeRenderer.packagePrivateRender();
        } else {
            edgeRenderer = generateEdgeRenderer(edge);
            if (edgeRenderer != null) {
                addRenderer(edge, edgeRenderer);
                edgeRenderer.packagePrivateRender();
            }
        }

        refresh();
    }

    /**
     * Render a new port for this renderer,
     * Add the model object and make a model object renderer for
     * each viewing renderer.
     * @param port The port to new port to render.
     * @throws IllegalArgumentException Thrown if port is null.
     */
    protected void render(NetGraphPort port) {
        if (port == null) {
            throw new IllegalArgumentException("null port");
        }

        // The same rules as render(node) apply: a non-port renderer under this key throws
        // ClassCastException, and refresh runs even when no renderer could be generated.
        NetGraphPortRenderer portRenderer = (NetGraphPortRenderer)getRenderer(port);

        if (portRenderer != null) {
            portRenderer.packagePrivateRender();
        } else {
            portRenderer = generatePortRenderer(port);
            if (portRenderer != null) {
                addRenderer(port, portRenderer);
                portRenderer.packagePrivateRender();
            }
        }

        refresh();
    }

    /**
     * Update a node for this renderer,
     * it is expected that the model object has already changed,
     * we are just re-rendering the model object.
     * If there is no renderer yet, one is made and rendered.
     * @param node The node to new node to render.
     * @throws IllegalArgumentException Thrown if node is null.
     */
    protected void update(NetGraphNode node) {
        if (node == null) {
            throw new IllegalArgumentException("null node");
        }

        // Unlike render(node), an existing renderer gets packagePrivateUpdate. Only a freshly
        // generated one gets packagePrivateRender.
        NetGraphNodeRenderer nodeRenderer = (NetGraphNodeRenderer)getRenderer(node);

        if (nodeRenderer != null) {
            nodeRenderer.packagePrivateUpdate();
        } else {
            nodeRenderer = generateNodeRenderer(node);
            if (nodeRenderer != null) {
                addRenderer(node, nodeRenderer);
                nodeRenderer.packagePrivateRender();
            }
        }

        refresh();
    }

    /**
     * Update a edge for this renderer,
     * it is expected that the model object has already changed,
     * we are just re-rendering the model object.
     * If there is no renderer yet, one is made and rendered.
     * @param edge The edge to new edge to render.
     * @throws IllegalArgumentException Thrown if edge is null.
     */
    protected void update(NetGraphEdge edge) {
        if (edge == null) {
            throw new IllegalArgumentException("null edge");
        }

        NetGraphEdgeRenderer edgeRenderer = (NetGraphEdgeRenderer)getRenderer(edge);

        if (edgeRenderer != null) {
            edgeRenderer.packagePrivateUpdate();
        } else {
            edgeRenderer = generateEdgeRenderer(edge);
            if (edgeRenderer != null) {
                addRenderer(edge, edgeRenderer);
                edgeRenderer.packagePrivateRender();
            }
        }

        refresh();
    }

    /**
     * Update a port for this renderer,
     * it is expected that the model object has already changed,
     * we are just re-rendering the model object.
     * If there is no renderer yet, one is made and rendered.
     * @param port The port to new port to render.
     * @throws IllegalArgumentException Thrown if port is null.
     */
    protected void update(NetGraphPort port) {
        if (port == null) {
            throw new IllegalArgumentException("null port");
        }

        NetGraphPortRenderer portRenderer = (NetGraphPortRenderer)getRenderer(port);

        if (portRenderer != null) {
            portRenderer.packagePrivateUpdate();
        } else {
            portRenderer = generatePortRenderer(port);
            if (portRenderer != null) {
                addRenderer(port, portRenderer);
                portRenderer.packagePrivateRender();
            }
        }

        refresh();
    }

    /**
     * Remove a modelObject from this renderer.
     * Removes the rendering of the modelObject and its renderer
     * from storage.
     * @param modelObject The modelObject to remove to render.
     * @throws IllegalArgumentException Thrown if modelObject is null.
     */
    protected void remove(NetGraphModelObject modelObject) {
        if (modelObject == null) {
            throw new IllegalArgumentException("null object");
        }

        // The renderer removes its rendering before its storage entry is dropped. An object with
        // no renderer is not an error, and refresh runs either way.
        NetGraphModelObjectRenderer modelObjectRenderer = getRenderer(modelObject);

        if (modelObjectRenderer != null) {
            modelObjectRenderer.packagePrivateRemove();
            removeRenderer(modelObject);
        }

        refresh();
    }

    /**
     * Re-layout the netgraph.
     */
    public void relayout() {
        // This always reapplies the renderable instance's layout, even when it matches the stored
        // layout field, unlike modelChanged.
        applyLayout(getRenderableInstance().getLayout());

        refresh();
    }

    /**
     * Remove all model object renderers from storage.
     */
    public void clear() {
        // This only empties storage. No renderer's packagePrivateRemove is called and nothing is
        // refreshed, so whatever the renderers drew is not removed by this call.
        storage.clear();
    }

    /**
     * Add a mouse listener to our renderer.
     * Don't add it twice and ignore null arguments
     * @param nml The listener to add.
     */
    public void addMouseListener(NetGraphMouseListener nml) {
        if (nml != null) {
            // The list is created lazily with room for one listener, so mouseListeners stays null
            // until the first add. The fire methods treat null as having no listeners.
            if (mouseListeners == null) {
                mouseListeners = new ArrayList(1);
            }

            // The duplicate check uses equals, so a listener equal to one already registered is
            // not added again.
            if (!mouseListeners.contains(nml)) {
                mouseListeners.add(nml);
            }
        }
    }

    /**
     * Remove the listener from the list.
     * We allow the removal of null so we can
     * do not have the overhead of testing for
     * null every time we go to remove.
     * This method returns the removed listener.
     * If there is no listener to remove, or it
     * is not in the list, it returns null.
     * @param nml The listener we want to remove.
     */
    public NetGraphMouseListener removeMouseListener(NetGraphMouseListener nml) {
        NetGraphMouseListener removed = null;

        if (nml != null && mouseListeners != null) {
            // Matching uses equals, so the returned object is the one stored in the list, which
            // may be a different but equal instance.
            int pos = mouseListeners.indexOf(nml);

            if (pos >= 0) {
                removed = (NetGraphMouseListener)mouseListeners.remove(pos);
            }
        }

        return removed;
    }

    /**
     * Add a model renderer listener to our renderer.
     * Don't add it twice and ignore null arguments
     * @param listener The listener to add.
     */
    public void addModelRendererListener(NetGraphModelRendererListener listener) {
        if (listener != null) {
            // The list is created lazily, so modelRendererListeners stays null until the first
            // add.
            if (modelRendererListeners == null) {
                modelRendererListeners = new ArrayList(1);
            }
            if (!modelRendererListeners.contains(listener)) {
                modelRendererListeners.add(listener);
            }
        }
    }

    /**
     * Remove the modelRenderer listener from the list.
     * We allow the removal of null so we can
     * do not have the overhead of testing for
     * null every time we go to remove.
     * This method returns the removed listener.
     * If there is no listener to remove, or it
     * is not in the list, it returns null.
     * @param listener The listener we want to remove.
     */
    public NetGraphModelRendererListener removeModelRendererListener(NetGraphModelRendererListener listener) {
        NetGraphModelRendererListener removed = null;

        if (listener != null && modelRendererListeners != null) {
            // Matching uses equals, so the returned object is the one stored in the list, which
            // may be a different but equal instance.
            int pos = modelRendererListeners.indexOf(listener);

            if (pos >= 0) {
                removed = (NetGraphModelRendererListener)modelRendererListeners.remove(pos);
            }
        }

        return removed;
    }

    /**
     * Applies the layout, zoom and background of the renderable view model
     * where they differ from the current ones, refreshes, and fires a
     * model renderer changed event if anything was applied.
     * @param modelEvent Description of the model event.
     */
    public void modelChanged(NetGraphModelEvent modelEvent) {
        NetGraphViewModel renderingModel = getRenderableInstance();

        boolean fireEvent = false;

        NetGraphLayout myLayout = renderingModel.getLayout();
        // This compares against the layout, zoom and background fields, and nothing in this class
        // assigns them. If the apply and render overrides do not store what they apply, every call
        // reapplies all three and fires again.
        if (!NetGraphUtility.areEquivalent(layout, myLayout)) {
            applyLayout(myLayout);
            fireEvent = true;
        }

        NetGraphZoom myZoom = renderingModel.getZoom();
        if (!NetGraphUtility.areEquivalent(zoom, myZoom)) {
            applyZoom(myZoom);
            fireEvent = true;
        }

        NetGraphBackground myBackground = renderingModel.getBackground();
        if (!NetGraphUtility.areEquivalent(background, myBackground)) {
            renderBackground(myBackground);
            fireEvent = true;
        }

        // Refresh runs even when nothing changed. The event fires at most once, after refresh,
        // however many of the three parts changed.
        refresh();

        if (fireEvent) {
            fireModelRendererChangedEvent(new NetGraphModelRendererEvent(this));
        }
    }

    /**
     * Renders this structure objet added to this viewModel.
     * By that we mean we create a rendered view of it.
     * @param event The structureModelEvent of the structure object that was added.
     * @throws IllegalStateException if the structure object has already been rendered.
     */
    public void structureObjectAdded(NetGraphStructureModelEvent event) {
        if (event != null) {
            // A null event is ignored, and a null structure object makes hasBeenRenderered throw
            // IllegalArgumentException. Because the already-rendered check runs before dispatch, a
            // repeated add throws instead of re-rendering. An event of any other subtype passes
            // the check and does nothing.
            if (hasBeenRenderered(event.getStructureObject())) {
                throw new IllegalStateException("Model object in the event has already been rendered");
            }

            if (event instanceof NetGraphNodeModelEvent) {
                render(((NetGraphNodeModelEvent)event).getNode());
            } else if (event instanceof NetGraphEdgeModelEvent) {
                render(((NetGraphEdgeModelEvent)event).getEdge());
            } else if (event instanceof NetGraphPortModelEvent) {
                render(((NetGraphPortModelEvent)event).getPort());
            }
        }
    }

    /**
     * Updates the structure objet in this viewModel.
     * By that we mean we update the rendered view of it.
     * @param event Description of the structure model event.
     * @throws IllegalStateException if the structure object has not been rendered.
     */
    public void structureObjectChanged(NetGraphStructureModelEvent event) {
        if (event != null) {
            // Requiring an existing renderer means update() reached from here always takes its
            // packagePrivateUpdate branch.
            if (!hasBeenRenderered(event.getStructureObject())) {
                throw new IllegalStateException("Model object in the event has not been rendered");
            }

            if (event instanceof NetGraphNodeModelEvent) {
                update(((NetGraphNodeModelEvent)event).getNode());
            } else if (event instanceof NetGraphEdgeModelEvent) {
                update(((NetGraphEdgeModelEvent)event).getEdge());
            } else if (event instanceof NetGraphPortModelEvent) {
                update(((NetGraphPortModelEvent)event).getPort());
            }
        }
    }

    /**
     * Removes the structure objet in this viewModel.
     * @param event Description of the structure model event.
     * @throws IllegalStateException if the structure object has not been rendered.
     */
    public void structureObjectRemoved(NetGraphStructureModelEvent event) {
        if (event != null) {
            // A removal for an object that was never rendered throws here, whereas remove() called
            // directly would just refresh.
            if (!hasBeenRenderered(event.getStructureObject())) {
                throw new IllegalStateException("Model object in the event has not been rendered");
            }

            if (event instanceof NetGraphNodeModelEvent) {
                remove(((NetGraphNodeModelEvent)event).getNode());
            } else if (event instanceof NetGraphEdgeModelEvent) {
                remove(((NetGraphEdgeModelEvent)event).getEdge());
            } else if (event instanceof NetGraphPortModelEvent) {
                remove(((NetGraphPortModelEvent)event).getPort());
            }
        }
    }

    // NetGraphSelectionListener methods
    /**
     * Called whenever the selection changes.
     * @param nse Information about the selection change.
     */
    public abstract void valueChanged(NetGraphSelectionEvent nse);


    /**
     * Get the renderable instance of this.
     * @return The view model instance that this renderer should use.
     */
    protected NetGraphViewModel getRenderableInstance() {
        return NetGraphModelRenderer.getRenderableInstance(viewModel);
    }

    /**
     * Get the container that the graph is in, this is what should
     * be placed on screen as it has the appropriate border. If
     * there is no border object, we always return the same thing
     * as getGraphComponent().
     */
    public abstract JComponent getGraphContainer();

    /**
     * Get the control providing the graph visualization.
     */
    public abstract JComponent getGraphComponent();

    /**
     * Get a rendered snapshot of the graph.
     */
    public abstract Image getGraphImage();

    public abstract void setMovableViewPort(boolean setting);
    public abstract void setAllowResizeNodes(boolean setting);
    public abstract void setMouseSelection(boolean setting);
    public abstract void setPaintDetailThreshold(double threshold);

    public abstract void setSize(Dimension graphSize);
    public abstract void setPreferredSize(Dimension graphSize);

    public abstract double getZoomFactor();

    //
    // The model's view of the zoom
    //

    /**
     * Get the model's view of the center of the view zoom.
     * @return the model's view of the center of the view zoom.
     */
    public abstract Point getViewZoomCenter();

    /**
     * Get the model's view of the center of the world zoom.
     * @return the model's view of the center of the worldzoom.
     */
    public abstract Point getWorldZoomCenter();

    /**
     *
     * The model's view of the zoom
     */
    public abstract Rectangle getWorldZoomArea();

    public abstract Rectangle getViewZoomArea();

    /**
     * Get the full logical extent of the graph world
     * as a java Rectangle object.
     * @return The Rectangle object for full logical
     *          extents of rendered world.
     */
    public abstract Rectangle getWorldRectangle();

    protected abstract void zoomTo(double factor);
    protected abstract void zoomTo(Point2D.Double worldCenter, double factor);
    protected abstract void zoomTo(Rectangle2D.Double worldZoomArea);

    public abstract void fitContent();

    protected abstract void applyLayout(NetGraphLayout graphicLayout);

    protected abstract void renderBackground(NetGraphBackground background);
    protected abstract void applyZoom(NetGraphZoom zoom);

    public abstract void refresh();

    //
    // Coordinate transforms between view and world coordinates.
    //

    public abstract Point toWorldCoordinate(Point viewPoint);
    public abstract Point2D.Double toWorldCoordinate(Point2D.Double viewPoint);

    public abstract Point toViewCoordinate(Point worldPoint);
    public abstract Point2D.Double toViewCoordinate(Point2D.Double worldPoint);

    //
    // Get the NetGraphObject from the worldPoint on the view
    //
    public abstract NetGraphObject getObjectAtWorldCoordinate(Point2D.Double worldPoint);

    // Concrete renderers of graphs will need to implement these.
    protected abstract NetGraphNodeRenderer generateNodeRenderer(NetGraphNode node);
    protected abstract NetGraphPortRenderer generatePortRenderer(NetGraphPort port);
    protected abstract NetGraphEdgeRenderer generateEdgeRenderer(NetGraphEdge edge);

    //
    // Fire events for ModelRendererListeners
    //
    protected void fireModelRendererChangedEvent(NetGraphModelRendererEvent nmre) {
        if (nmre == null || modelRendererListeners == null) {
            return;
        }

        // Listeners are called in registration order. The size is reread each pass, so a listener
        // added during dispatch is also called in the same pass. An exception from a listener
        // stops the remaining ones.
        for (int i = 0; i < modelRendererListeners.size(); i++) {
            ((NetGraphModelRendererListener)modelRendererListeners.get(i)).modelRendererChanged(nmre);
        }
    }

    //
    // Fire events for MouseListeners
    //
    protected void fireMouseClickedEvent(NetGraphMouseEvent nme) {
        if (nme == null || mouseListeners == null) {
            return;
        }

        // Listeners are called in registration order, and an exception from one stops the rest.
        for (int i = 0; i < mouseListeners.size(); i++) {
            ((NetGraphMouseListener)mouseListeners.get(i)).mouseClicked(nme);
        }
    }

    protected void fireMousePressedEvent(NetGraphMouseEvent nme) {
        if (nme == null || mouseListeners == null) {
            return;
        }

        // Listeners are called in registration order, and an exception from one stops the rest.
        for (int i = 0; i < mouseListeners.size(); i++) {
            ((NetGraphMouseListener)mouseListeners.get(i)).mousePressed(nme);
        }
    }

    protected void fireMouseReleasedEvent(NetGraphMouseEvent nme) {
        if (nme == null || mouseListeners == null) {
            return;
        }

        // Listeners are called in registration order, and an exception from one stops the rest.
        for (int i = 0; i < mouseListeners.size(); i++) {
            ((NetGraphMouseListener)mouseListeners.get(i)).mouseReleased(nme);
        }
    }

    protected void fireMouseOverEvent(NetGraphMouseEvent nme) {
        if (nme == null || mouseListeners == null) {
            return;
        }

        // Listeners are called in registration order, and an exception from one stops the rest.
        for (int i = 0; i < mouseListeners.size(); i++) {
            ((NetGraphMouseListener)mouseListeners.get(i)).mouseOver(nme);
        }
    }


}
