package com.hp.ov.ui.netgraph.structure;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphPort;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphPortKey;

import org.w3c.dom.Element;

/**
 * Typed list of ports over the inherited list field. That field can be null while nothing is
 * stored, so each method checks it or calls verifyListExists first.
 */
public class NetGraphPortList extends NetGraphStructureObjectList {

    /** constructor
     */
    public NetGraphPortList() {
        // do nothing
    }

    /** constructor
     */
    public NetGraphPortList(NetGraphPort port) {
        if (port == null) {
            throw new IllegalArgumentException("null port");
        }
        // This must run before list.add, because list is still null in a new instance.
        verifyListExists(1);
        list.add(port);
    }

    /** copy constructor
     */
    public NetGraphPortList(NetGraphPortList list) {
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

        NetGraphPort port = null;

        // A parse failure for one element is recorded and the loop goes on, so every port that
        // parsed is kept. A null entry throws IllegalArgumentException, which is not caught here.
        // It ends population, and ports added before it stay in the list.
        for (int i=0; i<elements.length; i++) {
            try {
                port = createPort(elements[i], model, exceptionList);
                list.add(port);
            }
            catch (NetGraphParseException ex) {
                exceptionList.add(ex);
            }
        }
    }

    /** creates an port
     */
    protected NetGraphPort createPort(Element element, NetGraphModel model, NetGraphExceptionList exceptionList)
            throws NetGraphParseException {
        if (element == null) {
            throw new IllegalArgumentException("null element");
        }

        NetGraphPort port = new NetGraphPort(element, model, exceptionList);

        return port;
    }

    /** adds an port to the list
     */
    public boolean add(NetGraphPort port) {
        if (port == null) {
            throw new IllegalArgumentException("null port");
        }

        verifyListExists(1);

        return list.add(port);
    }

    /** adds all the ports in the given list
     */
    public boolean addAll(NetGraphPortList portList) {
        if (portList == null) {
            throw new IllegalArgumentException("null portList");
        }
        else if (portList.list != null) {
            verifyListExists(portList.list.size());
            return list.addAll(portList.list);
        }
        else {
            return true;
        }
    }

    /** adds the ports in the given array
     */
    public void addAll(NetGraphPort[] ports) {
        if (ports == null) {
            throw new IllegalArgumentException("null ports");
        }
        else if (ports.length > 0) {
            verifyListExists(ports.length);
            for (int i=0; i<ports.length; i++){
                list.add(ports[i]);
            }
        }
    }

    /** returns the port at the given index
     */
    public NetGraphPort get(int index) {
        // An unset list is reported like any out-of-range index, so callers handle one exception
        // type.
        if (list == null) {
            throw new IndexOutOfBoundsException("null list");
        }
        return (NetGraphPort) list.get(index);
    }

    /** returns the port with given key
     */
    public NetGraphPort get(NetGraphPortKey key) {
        if (key == null) {
            throw new IllegalArgumentException("null key");
        }
        if (list == null) {
            return null;
        }

        NetGraphPort port;
        // Linear search over a snapshot. The first port whose key equals the given key wins, and
        // null means no match.
        NetGraphPort[] ports = toArray();
        for (int i=0; i<ports.length; i++) {
            port = ports[i];
            if (port.getKey().equals(key)) {
                return port;
            }
        }

        return null;
    }

    /** sets the port at the given index
     */
    public NetGraphPort set(int index, NetGraphPort port) {
        if (port == null) {
            throw new IllegalArgumentException("null port");
        }
        // An unset list counts as empty, so every index is out of range.
        if (list == null) {
            throw new IndexOutOfBoundsException("empty list");
        }

        verifyListExists(0);

        return (NetGraphPort) list.set(index, port);
    }

    /** sets the port at the given key
     */
    public NetGraphPort set(NetGraphPortKey key, NetGraphPort port) {
        if (key == null) {
            throw new IllegalArgumentException("null key");
        }
        if (port == null) {
            throw new IllegalArgumentException("null port");
        }
        if (list == null) {
            return null;
        }

        NetGraphPort oldPort = null;

        int index = keyToIndex(key);
        // A negative index means no port has this key. The list is then unchanged and null is
        // returned.
        if (index >= 0) {
            oldPort = (NetGraphPort) list.set(index, port);
        }

        return oldPort;
    }

    /** removes the port at the given index
     */
    public NetGraphPort remove(int index) {
        if (list == null) {
            throw new IndexOutOfBoundsException("empty list");
        }

        return (NetGraphPort) list.remove(index);
    }

    /** removes the specified port
     */
    public NetGraphPort remove(NetGraphPort port) {
        if (port == null) {
            throw new IllegalArgumentException("null port");
        }
        if (list == null) {
            return null;
        }

        NetGraphPort testPort;
        NetGraphPort[] ports = toArray();
        for (int i=0; i<ports.length; i++) {
            testPort = ports[i];
            // Matches by identity, not equals. Index i is valid for list because nothing changes
            // list between toArray and remove.
            if (testPort == port) {
                return (NetGraphPort) list.remove(i);
            }
        }

        return null;
    }

    /** removes the port with the given key
     */
    public NetGraphPort remove(NetGraphPortKey key) {
        if (key == null) {
            throw new IllegalArgumentException("null key");
        }
        if (list == null) {
            return null;
        }

        NetGraphPort oldPort = null;
        int index = keyToIndex(key);
        if (index >= 0) {
            oldPort = (NetGraphPort) list.remove(index);
        }

        return oldPort;
    }

    /** returns this list as an array
     *
     * will not return null, will return size 0 array instead
     *
     * this method allocates a new large enough array that will be the
     * correct size, so you do not need to check the size of the array
     * upon returning.
     */
    public NetGraphPort[] toArray() {
        // The array is sized exactly to size(), so it is filled in place. With 0 ports the result
        // is a 0-length array, never null.
        return  toArray(new NetGraphPort[size()]);
    }

    /** returns this list as an array
     *
     * if the given array is big enough the returned array will be the
     * given array, if the given array is not big enough a new array will
     * be allocated.  in either case, the array returned is guaranteed to
     * be large enough.
     */
    public NetGraphPort[] toArray(NetGraphPort[] array) {
        // Called before list is read, since list can be null here.
        verifyListExists(0);
        return (NetGraphPort[]) list.toArray(array);
    }
}
