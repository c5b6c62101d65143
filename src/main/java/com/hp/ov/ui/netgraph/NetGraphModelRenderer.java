package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.renderer.NetGraphViewRenderer;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;

/**
 * Factory and helper class for individual Model Renderers.
 */
public abstract class NetGraphModelRenderer {
    /** For creating instances. */
    static Class netGraphClass;

    /**
     * Package private method to facilitate creating a <code>NetGraphViewRenderer</code>.
     * @param qualifiedViewRendererClassName the name of the renderer class to create
     * @param netGraph the <code>NetGraph</code> to render
     * @return the new renderer
     */
    static NetGraphViewRenderer packagePrivateCreateRenderer(String qualifiedViewRendererClassName,
                                                                     NetGraph netGraph) {
        if (qualifiedViewRendererClassName == null) {
            throw new IllegalArgumentException("null qualifiedViewRendererClassName");
        }

        if (netGraph == null) {
            throw new IllegalArgumentException("null netgraph");
        }

        // The renderer class is instantiated through a constructor taking a single NetGraph
        // argument, and netGraph is passed to it. The NetGraph Class is looked up by name on first
        // use and then reused from netGraphClass.
        return (NetGraphViewRenderer) NetGraphUtility.createObject(NetGraphUtility
                                   .loadClass(qualifiedViewRendererClassName), new Class[] { (netGraphClass == null)
                                                                    ? (netGraphClass = classForName("com.hp.ov.ui.netgraph.NetGraph"))
                                                                    : netGraphClass }, new Object[] { netGraph });
    }

    /**
     * Given a <code>NetGraphViewModel</code>, returns the remote instance, if it exists.
     * @param modelObject the <code>NetGraphViewModel</code> to query
     * @return the <code>NetGraphViewModel</code> remote instance
     */
    protected static NetGraphViewModel getRenderableInstance(NetGraphViewModel modelObject) {
        if (modelObject == null) {
            throw new IllegalArgumentException("null model");
        }

        // Gives renderer subclasses in other packages access to the package-private accessor.
        return modelObject.packagePrivateGetRenderableInstance();
    }

    /**
     * Package private method to flag the <code>NetGraphViewModel</code> pending selections
     * @param viewModel the <code>NetGraphViewModel</code> to query
     * @param flag whether the the viewModel has pending selections
     */
    protected static void setPendingSelections(NetGraphViewModel viewModel, boolean flag) {
        // Gives renderer subclasses in other packages access to the package-private setter.
        viewModel.packagePrivateSetPendingSelections(flag);
    }

    /**
     * Same as <code>Class.forName</code>, but with error handling.
     * @param className the <code>String</code> name of the Class to load
     * @return a <code>Class</code> value
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException classNotFoundException) {
            // Turns the checked exception into an Error so callers need no throws clause. Only the
            // message is kept, not the original exception.
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }
}
