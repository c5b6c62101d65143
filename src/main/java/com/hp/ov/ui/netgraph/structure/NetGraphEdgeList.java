package com.hp.ov.ui.netgraph.structure;

import com.hp.ov.ui.netgraph.NetGraphEdge;
import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphEdgeKey;

import org.w3c.dom.Element;

/**
 * Typed list of edges over the inherited list field. That field can be null while nothing is
 * stored, so each method checks it or calls verifyListExists first.
 */
public class NetGraphEdgeList extends NetGraphStructureObjectList {

    /** constructor
     */
    public NetGraphEdgeList() {
        // do nothing
    }

    /** constructor
     */
    public NetGraphEdgeList(NetGraphEdge edge) {
        if (edge == null) {
            throw new IllegalArgumentException("null edge");
        }
        // This must run before list.add, because list is still null in a new instance.
        verifyListExists(1);
        list.add(edge);
    }

    /** copy constructor
     */
    public NetGraphEdgeList(NetGraphEdgeList list){
        super(list);
    }

    /** populates the list
     *
     * Responsible for taking little pieces of XML and transforming the Objects they represent
     * into real runtime objects and then storing them.
     *
     * Exceptions are collected in the given exception list.
     */
    public void populate(Element[] elements, NetGraphModel model, NetGraphExceptionList exceptionList){
        super.populate(elements, model, exceptionList);

        NetGraphEdge edge = null;

        // A parse failure for one element is recorded and the loop goes on, so every edge that
        // parsed is kept. A null entry throws IllegalArgumentException, which is not caught here.
        // It ends population, and edges added before it stay in the list.
        for (int i=0; i<elements.length; i++) {
            try {
                edge = createEdge(elements[i], model, exceptionList);
                list.add(edge);
            }
            catch (NetGraphParseException ex) {
                exceptionList.add(ex);
            }
        }
    }

    /** creates an edge
     */
    protected NetGraphEdge createEdge(Element element, NetGraphModel model, NetGraphExceptionList exceptionList)
            throws NetGraphParseException {
        if (element == null) {
            throw new IllegalArgumentException("null element");
        }

        NetGraphEdge edge = new NetGraphEdge(element, model, exceptionList);

        return edge;
    }

    /** adds an edge to the list
     */
    public boolean add(NetGraphEdge edge) {
        if (edge == null) {
            throw new IllegalArgumentException("null edge");
        }

        verifyListExists(1);

        return list.add(edge);
    }

    /** adds all the edges in the given list
     */
    public boolean addAll(NetGraphEdgeList edgeList) {
        if (edgeList == null) {
            throw new IllegalArgumentException("null edgeList");
        }
        else if (edgeList.list != null) {
            verifyListExists(edgeList.list.size());
            return list.addAll(edgeList.list);
        }
        else {
            return true;
        }
    }

    /** adds the edges in the given array
     */
    public void addAll(NetGraphEdge[] edges) {
        if (edges == null) {
            throw new IllegalArgumentException("null edges");
        }
        else if (edges.length > 0) {
            verifyListExists(edges.length);
            for (int i=0; i<edges.length; i++){
                list.add(edges[i]);
            }
        }
    }

    /** returns the edge at the given index
     */
    public NetGraphEdge get(int index) {
        // An unset list is reported like any out-of-range index, so callers handle one exception
        // type.
        if (list == null) {
            throw new IndexOutOfBoundsException("null list");
        }
        return (NetGraphEdge) list.get(index);
    }

    /** returns the edge with given key
     */
    public NetGraphEdge get(NetGraphEdgeKey key) {
        if (key == null) {
            throw new IllegalArgumentException("null key");
        }
        if (list == null) {
            return null;
        }

        NetGraphEdge edge;
        // Linear search over a snapshot. The first edge whose key equals the given key wins, and
        // null means no match.
        NetGraphEdge[] edges = toArray();
        for (int i=0; i<edges.length; i++) {
            edge = edges[i];
            if (edge.getKey().equals(key)) {
                return edge;
            }
        }

        return null;
    }

    /** sets the edge at the given index
     */
    public NetGraphEdge set(int index, NetGraphEdge edge) {
        if (edge == null) {
            throw new IllegalArgumentException("null edge");
        }
        // An unset list counts as empty, so every index is out of range.
        if (list == null) {
            throw new IndexOutOfBoundsException("empty list");
        }

        verifyListExists(0);

        return (NetGraphEdge) list.set(index, edge);
    }

    /** sets the edge at the given key
     */
    public NetGraphEdge set(NetGraphEdgeKey key, NetGraphEdge edge) {
        if (key == null) {
            throw new IllegalArgumentException("null key");
        }
        if (edge == null) {
            throw new IllegalArgumentException("null edge");
        }
        if (list == null) {
            return null;
        }

        NetGraphEdge oldEdge = null;

        int index = keyToIndex(key);
        // A negative index means no edge has this key. The list is then unchanged and null is
        // returned.
        if (index >= 0) {
            oldEdge = (NetGraphEdge) list.set(index, edge);
        }

        return oldEdge;
    }

    /** removes the edge at the given index
     */
    public NetGraphEdge remove(int index) {
        if (list == null) {
            throw new IndexOutOfBoundsException("empty list");
        }

        return (NetGraphEdge) list.remove(index);
    }

    /** removes the specified edge
     */
    public NetGraphEdge remove(NetGraphEdge edge) {
        if (edge == null) {
            throw new IllegalArgumentException("null edge");
        }
        if (list == null) {
            return null;
        }

        NetGraphEdge testEdge;
        NetGraphEdge[] edges = toArray();
        for (int i=0; i<edges.length; i++) {
            testEdge = edges[i];
            // Matches by identity, not equals. Index i is valid for list because nothing changes
            // list between toArray and remove.
            if (testEdge == edge) {
                return (NetGraphEdge) list.remove(i);
            }
        }

        return null;
    }

    /** removes the edge with the given key
     */
    public NetGraphEdge remove(NetGraphEdgeKey key) {
        if (key == null) {
            throw new IllegalArgumentException("null key");
        }
        if (list == null) {
            return null;
        }

        NetGraphEdge oldEdge = null;
        int index = keyToIndex(key);
        if (index >= 0) {
            oldEdge = (NetGraphEdge) list.remove(index);
        }

        return oldEdge;
    }

    /** returns this list as an array
     *
     * will not return null, will return size 0 array instead
     *
     * this method allocates a new large enough array that will be the
     * correct size, so you do not need to check the size of the array
     * upon returning.
     */
    public NetGraphEdge[] toArray() {
        // The array is sized exactly to size(), so it is filled in place. With 0 edges the result
        // is a 0-length array, never null.
        return  toArray(new NetGraphEdge[size()]);
    }

    /** returns this list as an array
     *
     * if the given array is big enough the returned array will be the
     * given array, if the given array is not big enough a new array will
     * be allocated.  in either case, the array returned is guaranteed to
     * be large enough.
     */
    public NetGraphEdge[] toArray(NetGraphEdge[] array) {
        // Called before list is read, since list can be null here.
        verifyListExists(0);
        return (NetGraphEdge[]) list.toArray(array);
    }
}
