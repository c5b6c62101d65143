package com.hp.ov.ui.netgraph;

/**
 * Factory and helper class for individual NetGraphObject Renderers.
 */
public abstract class NetGraphObjectRenderer {
    /**
     * Given a <code>NetGraphModelObject</code>, returns the remote instance, if it exists.
     * @param netGraphModelObject The <code>NetGraphModelObject</code> to query
     * @return The <code>NetGraphModelObject</code> remote instance
     */
    protected static NetGraphModelObject getRenderableInstance(NetGraphModelObject netGraphModelObject) {
        if (netGraphModelObject == null)
            throw new IllegalArgumentException("null modelObject");

        // Lets renderer subclasses outside this package reach the package-private accessor; a null
        // argument is rejected first with IllegalArgumentException.
        return netGraphModelObject.packagePrivateGetRenderableInstance();
    }
}
