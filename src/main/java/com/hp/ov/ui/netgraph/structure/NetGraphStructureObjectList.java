/*
 * Abstract base shared by the edge, node and port lists, which rely on its inherited list storage,
 * verifyListExists and keyToIndex helpers; it only adds copying through the superclass and forbids
 * owner assignment.
 */
package com.hp.ov.ui.netgraph.structure;

import com.hp.ov.ui.netgraph.NetGraphIllegalOperationException;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphModelObjectList;

public abstract class NetGraphStructureObjectList extends NetGraphModelObjectList {

    /** constructor
     */
    public NetGraphStructureObjectList() {
        // do nothing
    }

    /** copy constructor
     */
    public NetGraphStructureObjectList(NetGraphStructureObjectList list) {
        super(list);
    }

    /** always throws, structure object lists have no owner
     */
    protected final void setOwner(NetGraphModelObject owner) {
        // Being final, setOwner cannot be overridden, so every structure list rejects an owner.
        throw new NetGraphIllegalOperationException("StructureObjectLists don't have any owner");
    }

}
