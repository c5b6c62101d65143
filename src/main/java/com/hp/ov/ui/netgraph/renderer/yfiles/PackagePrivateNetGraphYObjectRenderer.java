package com.hp.ov.ui.netgraph.renderer.yfiles;

import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObjectRenderer;

/**
 * Make subclasses of realizers for this ObjectRenderer able to access the renderable objects.
 */
abstract class PackagePrivateNetGraphYObjectRenderer extends NetGraphObjectRenderer
{
	/**
	 * This exposes the protected getRenderableInstance to classes in this package.
	 */
	static NetGraphModelObject packagePrivateGetRenderableInstance(NetGraphModelObject modelObject)
	{
		return getRenderableInstance(modelObject);
	}
}
