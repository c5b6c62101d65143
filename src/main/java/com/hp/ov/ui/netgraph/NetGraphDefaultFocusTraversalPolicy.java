/*
 * Keeps the graph's nodes in a lazily built, sorted array and walks it cyclically to answer next,
 * previous, first and last focus queries. verifyNodes fills the array from netgraph.getAllNodes
 * and sorts it with this object's own compare method, and nodeCacheIndex remembers the last
 * position handed out so that stepping from that same node skips a search. The layoutChanged,
 * nodeAdded, nodeRemoved and nodeMoved hooks discard the array so the next query rebuilds and
 * re-sorts it. The port and edge arrays are each tied to the node they were fetched for and feed
 * getFirstAdjacentObject.
 */
package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;

import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Focus traversal policy that orders nodes by their view position,
 * top to bottom and then left to right.
 */
public class NetGraphDefaultFocusTraversalPolicy extends NetGraphFocusTraversalPolicy implements Comparator {

	// Protected Variables
	protected NetGraphNode[] nodeCache;
	/**
	 * Position in nodeCache of the node last returned, or -1 when nothing has been returned since
	 * the array was built or discarded.
	 */
	protected int nodeCacheIndex;

	protected NetGraphPort[] portCache;
	protected int portCacheIndex;
	/**
	 * The node whose ports portCache holds; asking about a different node triggers a fresh fetch.
	 */
	protected NetGraphNode portCacheNode;

	protected NetGraphEdge[] edgeCache;
	protected int edgeCacheIndex;
	protected NetGraphNode edgeCacheNode;

	// Lazily resolved class objects
	static Class nodeClass;
	/**
	 * Resolved through classForName on first use by getFirstObject(Class) or getLastObject(Class),
	 * then reused by every instance because the fields are static.
	 */
	static Class portClass;
	static Class edgeClass;

	// Constructors
	public NetGraphDefaultFocusTraversalPolicy(NetGraph netgraph) {
		super(netgraph);
		initializeNetGraphDefaultFocusTraversalPolicy();
	}

	/**
	 * Null arrays and -1 indexes are the state that the verify methods read as not yet loaded.
	 */
	protected void initializeNetGraphDefaultFocusTraversalPolicy() {	
		nodeCache = null;
		nodeCacheIndex = -1;

		portCache = null;
		portCacheIndex = -1;
		portCacheNode = null;

		edgeCache = null;
		edgeCacheIndex = -1;
		edgeCacheNode = null;
	}

	// Public Methods

	/**
	 * Get the Object that should be the implicit object to focus on.
	 *
	 * @return The object to focus on.
	 */
	public NetGraphModelObject getDefaultObject() {
		// The result is non-null only when lastFocusedNode is a NetGraphNode and the graph has
		// nodes; in that case it is the first node in sorted order, not the last focused node
		// itself.
		return getFirstObject(lastFocusedNode);
	}

	public NetGraphModelObject getObjectAfter(NetGraphModelObject modelObject) {
	    NetGraphModelObject modelObjectInterior = null;
		
		if (modelObject instanceof NetGraphNode) {
			if (verifyNodes()) {
				NetGraphNode node = (NetGraphNode)modelObject;
				
				// Fast path: if the cursor already points at this node, the linear search is
				// skipped. If the node is not in the array, the cursor keeps its old value, so a
				// cursor of -1 steps to 0 and returns the first node.
				if ((nodeCacheIndex < 0) || (node != nodeCache[nodeCacheIndex])) {
					for (int i = 0; i < nodeCache.length; i++) {
						if (node == nodeCache[i]) {
							nodeCacheIndex = i;
							break;
						}
					}
				}
				
				nodeCacheIndex++;
				
				// Wraps around: with 4 nodes, index 3 steps to 4 and is reset to 0.
				if (nodeCacheIndex >= nodeCache.length) {
					nodeCacheIndex = 0;
				}
				
				modelObjectInterior = nodeCache[nodeCacheIndex];
			}
		} else if (modelObject instanceof NetGraphPort) {
			System.err.println("Not implemented yet");
		} else if (modelObject instanceof NetGraphEdge) {
			System.err.println("Not implemented yet");
		}
		
		return modelObjectInterior;
	}

	public NetGraphModelObject getObjectBefore(NetGraphModelObject modelObject) {
	    NetGraphModelObject modelObjectInterior = null;
		
		if (modelObject instanceof NetGraphNode) {
			if (verifyNodes()) {
				NetGraphNode node = (NetGraphNode)modelObject;
				
				// Same lookup as in getObjectAfter. If the node is not found and the cursor is -1,
				// the cursor steps to -2 and then wraps to the last node.
				if ((nodeCacheIndex < 0) || (node != nodeCache[nodeCacheIndex])) {
					for (int i = 0; i < nodeCache.length; i++) {
						if (node == nodeCache[i]) {
							nodeCacheIndex = i;
							break;
						}
					}
				}
				
				nodeCacheIndex--;
				
				// Wraps backward: index 0 steps to -1 and becomes length - 1.
				if (nodeCacheIndex < 0) {
					nodeCacheIndex = nodeCache.length - 1;
				}
				
				modelObjectInterior = nodeCache[nodeCacheIndex];
			}
		} else if (modelObject instanceof NetGraphPort) {
			System.err.println("Not implemented yet");
		} else if (modelObject instanceof NetGraphEdge) {
			System.err.println("Not implemented yet");
		}
		
		return modelObjectInterior;
	}

	public NetGraphModelObject getFirstObject(NetGraphModelObject modelObject) {
	    NetGraphModelObject modelObjectInterior = null;
		
		if (modelObject instanceof NetGraphNode) {
			if (verifyNodes()) {
				// Moving the cursor here means that a following getObjectAfter on the returned
				// node takes the fast path.
				nodeCacheIndex = 0;
				modelObjectInterior = nodeCache[nodeCacheIndex];
			}
		} else if (modelObject instanceof NetGraphPort) {
			System.err.println("Not implemented yet");
		} else if (modelObject instanceof NetGraphEdge) {
			System.err.println("Not implemented yet");
		}
		
		return modelObjectInterior;
	}

	public NetGraphModelObject getFirstObject(final Class type) {
	    if (type != null) {
		  NetGraphModelObject modelObjectInterior = null;
		  
		  // Class.equals is an exact match, so a subclass of NetGraphNode passed as the type falls
		  // through to the IllegalArgumentException. The overload taking a model object uses
		  // instanceof, which accepts subclasses.
		  if (type.equals(nodeClass == null ? (nodeClass = classForName("com.hp.ov.ui.netgraph.NetGraphNode")) : nodeClass)) {
			if (verifyNodes()) {
				nodeCacheIndex = 0;
				modelObjectInterior = nodeCache[nodeCacheIndex];
			}
		  } else if (type.equals(portClass == null ? (portClass = classForName("com.hp.ov.ui.netgraph.NetGraphPort")) : portClass)) {
			System.err.println("Not implemented yet");
		  } else if (type.equals(edgeClass == null ? (edgeClass = classForName("com.hp.ov.ui.netgraph.NetGraphEdge")) : edgeClass)) {
			System.err.println("Not implemented yet");
		  } else {
		      throw new IllegalArgumentException("Invalid type: " + type.getName());
		  }
		  
		  return modelObjectInterior;
		} else {
		  // A null type throws instead of returning null, unlike the model-object overloads, which
		  // return null for null.
		  throw new IllegalArgumentException("null type");
		}
	}

	public NetGraphModelObject getLastObject(NetGraphModelObject modelObject) {
	    NetGraphModelObject modelObjectInterior = null;
		
		if (modelObject instanceof NetGraphNode) {
			if (verifyNodes()) {
				nodeCacheIndex = nodeCache.length - 1;
				modelObjectInterior = nodeCache[nodeCacheIndex];
			}
		} else if (modelObject instanceof NetGraphPort) {
			System.err.println("Not implemented yet");
		} else if (modelObject instanceof NetGraphEdge) {
			System.err.println("Not implemented yet");
		}
		
		return modelObjectInterior;
	}

	public NetGraphModelObject getLastObject(final Class type) {
	    if (type != null) {
		  NetGraphModelObject modelObjectInterior = null;
		  
		  if (type.equals(nodeClass == null ? (nodeClass = classForName("com.hp.ov.ui.netgraph.NetGraphNode")) : nodeClass)) {
			if (verifyNodes()) {
				nodeCacheIndex = nodeCache.length - 1;
				modelObjectInterior = nodeCache[nodeCacheIndex];
			}
		  } else if (type.equals(portClass == null ? (portClass = classForName("com.hp.ov.ui.netgraph.NetGraphPort")) : portClass)) {
			System.err.println("Not implemented yet");
		  } else if (type.equals(edgeClass == null ? (edgeClass = classForName("com.hp.ov.ui.netgraph.NetGraphEdge")) : edgeClass)) {
			System.err.println("Not implemented yet");
		  } else {
		      throw new IllegalArgumentException("Invalid type: " + type.getName());
		  }
		  
		  return modelObjectInterior;
		} else {
		  throw new IllegalArgumentException("null type");
		}
	}

	/**
	 * A null or unrecognized object throws; node, port and edge arguments all return null.
	 */
	public NetGraphModelObject getObjectForward(final NetGraphModelObject modelObject) {
	    if (modelObject != null) {
	    NetGraphModelObject modelObjectInterior = null;
		
		if (modelObject instanceof NetGraphNode) {
			System.err.println("Not implemented yet");
		} else if (modelObject instanceof NetGraphPort) {
			System.err.println("Not implemented yet");
		} else if (modelObject instanceof NetGraphEdge) {
			System.err.println("Not implemented yet");
		} else {
		    throw new IllegalArgumentException("Invalid type: " + modelObject.getClass().getName());
		}
		
		return modelObjectInterior;
	    } else {
		throw new IllegalArgumentException("null modelObject");
	    }
	}

	public NetGraphModelObject getAdjacentObjectAfter(NetGraphModelObject fromObject, NetGraphModelObject toObject) {
		return null;
	}

	public NetGraphModelObject getAdjacentObjectBefore(NetGraphModelObject fromObject, NetGraphModelObject toObject) {
		return null;
	}

	public NetGraphModelObject getFirstAdjacentObject(final NetGraphModelObject modelObject) {
	    if (modelObject != null) {
		  NetGraphStructureObject modelObjectInterior = null;
		  
		  if (modelObject instanceof NetGraphNode) {
			NetGraphNode node = (NetGraphNode)modelObject;
			
			// Ports take precedence, and the edges are consulted only when the node has no ports.
			// The node array and its cursor are not touched here.
			if (verifyPorts(node)) {
				portCacheIndex = 0;
				modelObjectInterior = portCache[portCacheIndex];
			} else if (verifyEdges(node)) {
				edgeCacheIndex = 0;
				modelObjectInterior = edgeCache[edgeCacheIndex];
			}
		  } else if (modelObject instanceof NetGraphPort) {
			System.err.println("Not implemented yet");
		  } else if (modelObject instanceof NetGraphEdge) {
			System.err.println("Not implemented yet");
		  } else {
		      throw new IllegalArgumentException("Invalid type: " + modelObject.getClass().getName());
		  }
		  
		  return modelObjectInterior;
		} else {
		  throw new IllegalArgumentException("null modelObject");
		}
	}

	public NetGraphModelObject getLastAdjacentObject(NetGraphModelObject modelObject) {
		return null;
	}

	/**
	 * Allows random access to the internal sorted node array.
	 */
	public NetGraphNode getNodeAtIndex(int index) {
		NetGraphNode node = null;
		
		// An out-of-range index or an empty graph yields null instead of an exception; index 0 is
		// the top-left node.
		if (verifyNodes() && (index >= 0) && (index < nodeCache.length)) {
			node = nodeCache[index];
		}
		
		return node;
	}

	/**
	 * Returns the index of the node in the internal sorted node array, or -1.
	 */
	public int getNodeIndex(NetGraphNode node) {
	    // Compares by identity, and the cursor is left unchanged.
	    int index = -1;
		
		if (verifyNodes()) {
			for (int i = 0; i < nodeCache.length; i++) {
				if (node == nodeCache[i]) {
					return i;
				}
			}
		}
		
		return index;
	}

	// Protected Methods

	protected void layoutChanged() {
		// View positions decide the order, so the whole array is dropped and rebuilt on the next
		// query; the port and edge arrays are kept.
		nodeCache = null;
		nodeCacheIndex = -1;
	}

	protected void nodeAdded() {
		nodeCache = null;
		nodeCacheIndex = -1;
	}

	protected void nodeRemoved() {
		nodeCache = null;
		nodeCacheIndex = -1;
	}

	protected void nodeMoved() {
	    System.out.println("Node moved!");
		nodeCache = null;
		nodeCacheIndex = -1;
	}

	// Comparator Interface Methods

	public int compare(Object object1, Object object2) {
	    // Rows first: y values in different 3-pixel bands decide the order. Otherwise x decides.
	    // Example: y1=9, y2=11 are one row, so x1=5, x2=9 gives -1.
	    int retval = 0;
	    
	    if (object1 instanceof NetGraphNode) {
		  NetGraphNode node1 = (NetGraphNode)object1;
		  NetGraphNode node2 = (NetGraphNode)object2;
		  // Both locations are mapped through netgraph.toViewCoordinate, so the order follows
		  // on-screen positions and not model coordinates.
		  Point2D location1 = netgraph.toViewCoordinate(node1.getLocation());
		  Point2D location2 = netgraph.toViewCoordinate(node2.getLocation());
		  // x view coordinates are truncated to int, so 10.9 compares as 10.
		  int x1 = (int)location1.getX();
		  // Math.floor keeps small negative values in their own band: y = -1 gives -0.33, which
		  // floors to band -1, whereas an int cast would put it in band 0 with y = 1.
		  int y1 = (int)Math.floor(location1.getY() / 3);
	      int x2 = (int)location2.getX();
	      int y2 = (int)Math.floor(location2.getY() / 3);
		  
		  // y values in the same 3-pixel band count as the same row
		  if (y2 > y1) {
		      retval = -1;
		  } else if (y1 > y2) {
		      retval = 1;
		  } else {
		      if (x1 < x2) {
			      retval = -1;
			  } else if (x1 > x2) {
			      retval = 1;
			  }
		  }
	    } else {
	      // Only object1 is type-checked; a non-node object2 fails the cast with a
	      // ClassCastException. In practice, verifyNodes only sorts the array returned by
	      // getAllNodes.
	      throw new IllegalArgumentException("Unsupported object type");
		}
	    
	    return retval;
	}

	// Helper Methods

	protected boolean verifyNodes() {
		if (nodeCache == null) {
			// The array is sorted in place, so nodeCache itself is in view order.
			nodeCache = netgraph.getAllNodes();
			Arrays.sort(nodeCache, this);	
		}
		
		// Returns true only when at least one node exists, so callers may read indexes 0 and
		// length - 1 after a true result.
		return ((nodeCache != null) && (nodeCache.length > 0));
	}

	protected boolean verifyPorts(NetGraphNode node) {
		// Ports are fetched again only when a different node is asked about, and repeated calls
		// for the same node reuse the earlier array.
		if (node != portCacheNode) {
			portCacheNode = node;
			portCache = node.getPorts();
		}
		
		return ((portCache != null) && (portCache.length > 0));
	}

	protected boolean verifyEdges(NetGraphNode node) {
		// Same per-node caching as verifyPorts, applied to the node's edges.
		if (node != edgeCacheNode) {
			edgeCacheNode = node;
			edgeCache = node.getEdges();
		}
		
		return ((edgeCache != null) && (edgeCache.length > 0));
	}

	// Resolves a class by name, rethrowing a missing class as an error
	static Class classForName(final String className)
	{
	    try {
		// A missing class turns into an unchecked NoClassDefFoundError, so the lazy
		// initializations inside the conditional expressions need no try block.
		return Class.forName(className);
	    } catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	    }
	}
}
