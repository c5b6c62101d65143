package com.hp.ov.ui.netgraph.structure;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphNodeKey;

import org.w3c.dom.Element;

/**
 * Typed list of nodes over the inherited list field. That field can be null while nothing is
 * stored, so each method checks it or calls verifyListExists first.
 */
public class NetGraphNodeList extends NetGraphStructureObjectList {

    /** constructor
     */
    public NetGraphNodeList () {
        // do nothing
    }

    /** constructor
     */
    public NetGraphNodeList(NetGraphNode node) {
        if (node == null) {
            throw new IllegalArgumentException("null node");
        }
        // This must run before list.add, because list is still null in a new instance.
        verifyListExists(1);
        list.add(node);
    }

    /** copy constructor
     */
    public NetGraphNodeList(NetGraphNodeList list) {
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

        NetGraphNode node = null;

        // A parse failure for one element is recorded and the loop goes on, so every node that
        // parsed is kept. A null entry throws IllegalArgumentException, which is not caught here.
        // It ends population, and nodes added before it stay in the list.
        for (int i=0; i<elements.length; i++) {
            try {
                node = createNode(elements[i], model, exceptionList);
                list.add(node);
            }
            catch (NetGraphParseException ex) {
                exceptionList.add(ex);
            }
        }
    }

    /** creates an node
     */
    protected NetGraphNode createNode(Element element, NetGraphModel model, NetGraphExceptionList exceptionList)
            throws NetGraphParseException {
        if (element == null) {
            throw new IllegalArgumentException("null element");
        }

        NetGraphNode node = new NetGraphNode(element, model, exceptionList);

        return node;
    }

    /** adds an node to the list
     */
    public boolean add(NetGraphNode node) {
        if (node == null) {
            throw new IllegalArgumentException("null node");
        }

        verifyListExists(1);

        return list.add(node);
    }

    /** adds all the nodes in the given list
     */
    public boolean addAll(NetGraphNodeList nodeList) {
        if (nodeList == null) {
            throw new IllegalArgumentException("null nodeList");
        }
        else if (nodeList.list != null) {
            verifyListExists(nodeList.list.size());
            return list.addAll(nodeList.list);
        }
        else {
            return true;
        }
    }

    /** adds the nodes in the given array
     */
    public void addAll(NetGraphNode[] nodes) {
        if (nodes == null) {
            throw new IllegalArgumentException("null nodes");
        }
        else if (nodes.length > 0) {
            verifyListExists(nodes.length);
            for (int i=0; i<nodes.length; i++){
                list.add(nodes[i]);
            }
        }
    }

    /** returns the node at the given index
     */
    public NetGraphNode get(int index) {
        // An unset list is reported like any out-of-range index, so callers handle one exception
        // type.
        if (list == null) {
            throw new IndexOutOfBoundsException("null list");
        }
        return (NetGraphNode) list.get(index);
    }

    /** returns the node with given key
     */
    public NetGraphNode get(NetGraphNodeKey key) {
        if (key == null) {
            throw new IllegalArgumentException("null key");
        }
        if (list == null) {
            return null;
        }

        NetGraphNode node;
        // Linear search over a snapshot. The first node whose key equals the given key wins, and
        // null means no match.
        NetGraphNode[] nodes = toArray();
        for (int i=0; i<nodes.length; i++) {
            node = nodes[i];
            if (node.getKey().equals(key)) {
                return node;
            }
        }

        return null;
    }

    /** sets the node at the given index
     */
    public NetGraphNode set(int index, NetGraphNode node) {
        if (node == null) {
            throw new IllegalArgumentException("null node");
        }
        // An unset list counts as empty, so every index is out of range.
        if (list == null) {
            throw new IndexOutOfBoundsException("empty list");
        }

        verifyListExists(0);

        return (NetGraphNode) list.set(index, node);
    }

    /** sets the node at the given key
     */
    public NetGraphNode set(NetGraphNodeKey key, NetGraphNode node) {
        if (key == null) {
            throw new IllegalArgumentException("null key");
        }
        if (node == null) {
            throw new IllegalArgumentException("null node");
        }
        if (list == null) {
            return null;
        }

        NetGraphNode oldNode = null;

        int index = keyToIndex(key);
        // A negative index means no node has this key. The list is then unchanged and null is
        // returned.
        if (index >= 0) {
            oldNode = (NetGraphNode) list.set(index, node);
        }

        return oldNode;
    }

    /** removes the node at the given index
     */
    public NetGraphNode remove(int index) {
        if (list == null) {
            throw new IndexOutOfBoundsException("empty list");
        }

        return (NetGraphNode) list.remove(index);
    }

    /** removes the specified node
     */
    public NetGraphNode remove(NetGraphNode node) {
        if (node == null) {
            throw new IllegalArgumentException("null node");
        }
        if (list == null) {
            return null;
        }

        NetGraphNode testNode;
        NetGraphNode[] nodes = toArray();
        for (int i=0; i<nodes.length; i++) {
            testNode = nodes[i];
            // Matches by identity, not equals. Index i is valid for list because nothing changes
            // list between toArray and remove.
            if (testNode == node) {
                return (NetGraphNode) list.remove(i);
            }
        }

        return null;
    }

    /** removes the node with the given key
     */
    public NetGraphNode remove(NetGraphNodeKey key) {
        if (key == null) {
            throw new IllegalArgumentException("null key");
        }
        if (list == null) {
            return null;
        }

        NetGraphNode oldNode = null;
        int index = keyToIndex(key);
        if (index >= 0) {
            oldNode = (NetGraphNode) list.remove(index);
        }

        return oldNode;
    }

    /** returns this list as an array
     *
     * will not return null, will return size 0 array instead
     *
     * this method allocates a new large enough array that will be the
     * correct size, so you do not need to check the size of the array
     * upon returning.
     */
    public NetGraphNode[] toArray() {
        // The array is sized exactly to size(), so it is filled in place. With 0 nodes the result
        // is a 0-length array, never null.
        return  toArray(new NetGraphNode[size()]);
    }

    /** returns this list as an array
     *
     * if the given array is big enough the returned array will be the
     * given array, if the given array is not big enough a new array will
     * be allocated.  in either case, the array returned is guaranteed to
     * be large enough.
     */
    public NetGraphNode[] toArray(NetGraphNode[] array) {
        // Called before list is read, since list can be null here.
        verifyListExists(0);
        return (NetGraphNode[]) list.toArray(array);
    }
}
