/*
 * Holds a graph of nodes, ports and edges together with the style objects that decorate it, and
 * can build that graph from NetGraph XML or write it back out. Every object, including each
 * registered style, lives in the inherited keyed storage, while a separate style stack orders the
 * graph styles in use and yields the condensed layout, zoom, title and background. Each loader
 * that reads both styles and structure parses the styles first. Storage callbacks pass style
 * changes to the objects that use them and to the style stack, and every model-changed event drops
 * the cached renderable copy. Selection changes are queued in pending lists and sent to selection
 * listeners as one event when a batch closes.
 */
package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.common.NetGraphAnswerType;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphRelativeLayerType;
import com.hp.ov.ui.netgraph.data.NetGraphBackground;
import com.hp.ov.ui.netgraph.data.NetGraphBackgroundAnnotation;
import com.hp.ov.ui.netgraph.data.NetGraphBendPoint;
import com.hp.ov.ui.netgraph.data.NetGraphLayout;
import com.hp.ov.ui.netgraph.data.NetGraphTitle;
import com.hp.ov.ui.netgraph.data.NetGraphZoom;
import com.hp.ov.ui.netgraph.event.NetGraphEdgeModelEvent;
import com.hp.ov.ui.netgraph.event.NetGraphModelRendererEvent;
import com.hp.ov.ui.netgraph.event.NetGraphModelRendererListener;
import com.hp.ov.ui.netgraph.event.NetGraphNodeModelEvent;
import com.hp.ov.ui.netgraph.event.NetGraphPortModelEvent;
import com.hp.ov.ui.netgraph.event.NetGraphSelectionEvent;
import com.hp.ov.ui.netgraph.event.NetGraphSelectionListener;
import com.hp.ov.ui.netgraph.event.NetGraphStructureModelEvent;
import com.hp.ov.ui.netgraph.event.NetGraphStructureModelListener;
import com.hp.ov.ui.netgraph.key.NetGraphBackgroundAnnotationKey;
import com.hp.ov.ui.netgraph.key.NetGraphEdgeKey;
import com.hp.ov.ui.netgraph.key.NetGraphKey;
import com.hp.ov.ui.netgraph.key.NetGraphNodeKey;
import com.hp.ov.ui.netgraph.key.NetGraphPortKey;
import com.hp.ov.ui.netgraph.key.NetGraphStructureObjectKey;
import com.hp.ov.ui.netgraph.key.NetGraphStyleKey;
import com.hp.ov.ui.netgraph.key.NetGraphStyledDataKey;
import com.hp.ov.ui.netgraph.key.NetGraphVertexKey;
import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;
import com.hp.ov.ui.netgraph.style.NetGraphAnnotationStyle;
import com.hp.ov.ui.netgraph.style.NetGraphBackgroundAnnotationStyle;
import com.hp.ov.ui.netgraph.style.NetGraphBackgroundImageStyle;
import com.hp.ov.ui.netgraph.style.NetGraphBendPointStyle;
import com.hp.ov.ui.netgraph.style.NetGraphEdgeStyle;
import com.hp.ov.ui.netgraph.style.NetGraphEndPointStyle;
import com.hp.ov.ui.netgraph.style.NetGraphGraphStyle;
import com.hp.ov.ui.netgraph.style.NetGraphImageStyle;
import com.hp.ov.ui.netgraph.style.NetGraphLabelStyle;
import com.hp.ov.ui.netgraph.style.NetGraphLayoutStyle;
import com.hp.ov.ui.netgraph.style.NetGraphLineStyle;
import com.hp.ov.ui.netgraph.style.NetGraphNodeStyle;
import com.hp.ov.ui.netgraph.style.NetGraphPortStyle;
import com.hp.ov.ui.netgraph.style.NetGraphShapeStyle;
import com.hp.ov.ui.netgraph.style.NetGraphStyleContainer;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;
import com.hp.ov.ui.netgraph.style.NetGraphStyleStack;
import com.hp.ov.ui.netgraph.style.NetGraphTextStyle;
import com.hp.ov.ui.netgraph.style.NetGraphTitleStyle;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.NetGraphObjectFactory;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.BucketXMLParser;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;

import org.w3c.dom.Element;

/**
 * Uses the inherited storage for all objects and adds a style stack of its own. The model serves
 * as the style container for its graph styles and as a renderer listener.
 */
public class NetGraphViewModel
	extends NetGraphModel
	implements NetGraphStyleContainer,
				NetGraphModelRendererListener
{
	/**
	 * Root element name, returned by xmlElementName and written by every XML export method in this
	 * class.
	 */
	protected static final String NETGRAPH              = "NetGraph";
	/**
	 * Attribute name read by parseUseUserDefaultStyles and written by appendStructureAttributeXML.
	 */
	protected static final String USE_USER_DEFAULT_STYLE = "useUserDefaultStyle";

	public static String xmlElementName()
	{
		return NETGRAPH;
	}

	/**
	 * Resolves the graph style key class by name on the first call and stores it in the static
	 * graphStyleKeyClass, so later calls skip the lookup. If the class cannot be found,
	 * classForName raises NoClassDefFoundError.
	 */
	public static Class styleKeyClass()
	{
		Class clazz = null;

		if (graphStyleKeyClass == null)
		{
			clazz = classForName("com.hp.ov.ui.netgraph.key.NetGraphGraphStyleKey");
			graphStyleKeyClass = clazz;
		}
		else
		{
			clazz = graphStyleKeyClass;
		}

		return clazz;
	}

	/**
	 * Same lazy lookup and caching as styleKeyClass, but for the graph style class, stored in
	 * graphStyleClass.
	 */
	public static Class styleClass()
	{
		Class clazz = null;

		if (graphStyleClass == null)
		{
			clazz = classForName("com.hp.ov.ui.netgraph.style.NetGraphGraphStyle");
			graphStyleClass = clazz;
		}
		else
		{
			clazz = graphStyleClass;
		}

		return clazz;
	}

	/**
	 * Creates an empty model with a fresh style stack and empty selection queues.
	 */
	public NetGraphViewModel()
	{
		super();
		initializeNetGraphViewModel();
	}

	/**
	 * Reads one element that holds both styles and structure, so its attributes and children are
	 * collected once and shared by all three parse steps. HasNotBeenInitialized tells addToModel
	 * that the model is still being built.
	 */
	public NetGraphViewModel(Element netgraphDOM, NetGraphExceptionList exceptionList)
		throws NetGraphParseException
	{
		super(netgraphDOM, exceptionList);

		// Must run before parsing, because parseStructure fills styleStack and this call is what
		// creates it.
		initializeNetGraphViewModel();

		XMLAttributeBucketList attributeNames = BucketXMLParser.getAttributes(netgraphDOM);
		XMLElementBucketList children         = BucketXMLParser.getChildElements(netgraphDOM);

		parseUseUserDefaultStyles(attributeNames, exceptionList);
		parseStyle(attributeNames, children, exceptionList, NetGraphAnswerType.HasNotBeenInitialized);
		parseStructure(attributeNames, children, exceptionList, NetGraphAnswerType.HasNotBeenInitialized);
	}

	/**
	 * Builds the model from separate style and structure elements, which may be the same element.
	 * Styles are parsed first. The useUserDefaultStyle attribute is read only from the structure
	 * element; any such attribute on the style element is ignored.
	 */
	public NetGraphViewModel(Element netgraphStructureDOM, Element netgraphStyleDOM, NetGraphExceptionList exceptionList)
		throws NetGraphParseException
	{
		super();

		if (netgraphStructureDOM == null)
		{
			throw new IllegalArgumentException("null netgraphStructureDOM");
		}

		if (netgraphStyleDOM == null)
		{
			throw new IllegalArgumentException("null netgraphStyleDOM");
		}

		if (exceptionList == null)
		{
			throw new IllegalArgumentException("null exceptionList");
		}

		initializeNetGraphViewModel();

		XMLAttributeBucketList attributeNames1 = BucketXMLParser.getAttributes(netgraphStyleDOM);
		XMLElementBucketList children1         = BucketXMLParser.getChildElements(netgraphStyleDOM);
		XMLAttributeBucketList attributeNames2 = null;
		XMLElementBucketList children2         = null;

		parseStyle(attributeNames1, children1, exceptionList, NetGraphAnswerType.HasNotBeenInitialized);

		// Reference comparison: when the caller passes the same Element twice, the lists already
		// built for it are reused rather than parsed again.
		if (netgraphStructureDOM ==  netgraphStyleDOM)
		{
			attributeNames2 = attributeNames1;
			children2       = children1;
		}
		else
		{
			attributeNames2 = BucketXMLParser.getAttributes(netgraphStructureDOM);
			children2       = BucketXMLParser.getChildElements(netgraphStructureDOM);
		}

		parseUseUserDefaultStyles(attributeNames2, exceptionList);
		parseStructure(attributeNames2, children2, exceptionList, NetGraphAnswerType.HasNotBeenInitialized);
	}

	/**
	 * Resets per-instance state. Both listener lists stay null until the first listener is added.
	 * A null useUserDefaultStyle means the value is unset, which useUserDefaultStyle() reads as
	 * true.
	 */
	protected void initializeNetGraphViewModel()
	{
		styleStack                    = new NetGraphStyleStack(this);
		useUserDefaultStyle           = null;
		cachedUserDefaultStyle        = null;
		cachedRenderableInstance      = null;
		structureModelListeners       = null;
		selectionListeners            = null;
		pendingSelectedObjects        = new LinkedList();
		pendingDeselectedObjects      = new LinkedList();
		pendingSelections             = false;
		focusManager                  = null;
	}

	/**
	 * Loads into a model that already exists, so addToModel receives HasBeenInitialized. Nothing
	 * is cleared first; callers who want a replacement rather than a merge must call clear,
	 * clearGraph or clearRegisteredStyles beforehand. Unlike the one-element constructor, this
	 * method parses styles before reading the useUserDefaultStyle attribute.
	 */
	public void loadGraph(Element netgraphDOM, NetGraphExceptionList exceptionList)
		throws NetGraphParseException
	{
		if (netgraphDOM == null)
		{
			throw new IllegalArgumentException("null netgraphDOM");
		}

		if (exceptionList == null)
		{
			throw new IllegalArgumentException("null exceptionList");
		}

		XMLAttributeBucketList attributeNames = BucketXMLParser.getAttributes(netgraphDOM);
		XMLElementBucketList children         = BucketXMLParser.getChildElements(netgraphDOM);

		parseStyle(attributeNames, children, exceptionList, NetGraphAnswerType.HasBeenInitialized);
		parseUseUserDefaultStyles(attributeNames, exceptionList);
		parseStructure(attributeNames, children, exceptionList, NetGraphAnswerType.HasBeenInitialized);
	}

	/**
	 * Parses only style elements. A useUserDefaultStyle attribute on this element is not read.
	 */
	public void loadStyles(Element netgraphStyleDOM, NetGraphExceptionList exceptionList)
		throws NetGraphParseException
	{
		if (netgraphStyleDOM == null)
		{
			throw new IllegalArgumentException("null netgraphStyleDOM");
		}

		if (exceptionList == null)
		{
			throw new IllegalArgumentException("null exceptionList");
		}

		XMLAttributeBucketList attributeNames = BucketXMLParser.getAttributes(netgraphStyleDOM);
		XMLElementBucketList children         = BucketXMLParser.getChildElements(netgraphStyleDOM);

		parseStyle(attributeNames, children, exceptionList, NetGraphAnswerType.HasBeenInitialized);
	}

	/**
	 * Reads the useUserDefaultStyle attribute and then the structure, including the graph style
	 * references that fill the style stack. Style definitions in this element are not parsed.
	 */
	public void loadStructure(Element netgraphStructureDOM, NetGraphExceptionList exceptionList)
		throws NetGraphParseException
	{
		if (netgraphStructureDOM == null)
		{
			throw new IllegalArgumentException("null netgraphStructureDOM");
		}

		if (exceptionList == null)
		{
			throw new IllegalArgumentException("null exceptionList");
		}

		XMLAttributeBucketList attributeNames = BucketXMLParser.getAttributes(netgraphStructureDOM);
		XMLElementBucketList children         = BucketXMLParser.getChildElements(netgraphStructureDOM);

		parseUseUserDefaultStyles(attributeNames, exceptionList);
		parseStructure(attributeNames, children, exceptionList, NetGraphAnswerType.HasBeenInitialized);
	}

	public void addNode(NetGraphNode node)
	{
		packagePrivateAdd(node);
	}

	public NetGraphNode removeNode(NetGraphNode node)
	{
		return (NetGraphNode) packagePrivateRemove(node);
	}

	/**
	 * Collects the non-null entries from the node enumeration into a new array. With no nodes
	 * stored, the array is empty rather than null.
	 */
	public NetGraphNode[] getAllNodes()
	{
		ArrayList arr = new ArrayList();
		for(Enumeration e = this.storage.getAll(NetGraphNode.keyClass()); e.hasMoreElements();)
		{
			NetGraphNode node = (NetGraphNode)e.nextElement();
			if(node != null)
			{
				arr.add(node);
			}
		}
		return (NetGraphNode[])arr.toArray(new NetGraphNode[arr.size()]);
	}

	public int getNodeCount()
	{
		return this.storage.size(NetGraphNode.keyClass());
	}

	/**
	 * The new port is not put into storage here; attaching it goes entirely through node.addPort.
	 */
	public NetGraphPort addPortToNode(NetGraphNode node)
	{
		if(node == null)
		{
			throw new IllegalArgumentException("null node");
		}
		NetGraphPort port = new NetGraphPort();
		node.addPort(port);
		return port;
	}

	public NetGraphPort addPortToNode(NetGraphNode node, String portId)
	{
		if(node == null)
		{
			throw new IllegalArgumentException("null node");
		}

		if(portId == null)
		{
			throw new IllegalArgumentException("null portId");
		}
		// Wraps the caller's id in a port key, so the port is stored under that id rather than one
		// chosen by the no-argument constructor.
		NetGraphPort port = new NetGraphPort(new NetGraphPortKey(portId));
		node.addPort(port);
		return port;
	}

	/**
	 * Detaches the port from its owning node. A port with no node is returned unchanged and
	 * nothing else happens.
	 */
	public NetGraphPort removePort(NetGraphPort port)
	{
		if(port == null)
		{
			throw new IllegalArgumentException("null port");
		}

		NetGraphNode node = port.getNode();
		if(node != null)
		{
			node.removePort(port);
		}
		return port;
	}

	public NetGraphPort[] getAllPorts()
	{
		ArrayList arr = new ArrayList();
		for(Enumeration e = this.storage.getAll(NetGraphPort.keyClass()); e.hasMoreElements();)
		{
			NetGraphPort port = (NetGraphPort)e.nextElement();
			if(port != null)
			{
				arr.add(port);
			}
		}
		return (NetGraphPort[])arr.toArray(new NetGraphPort[arr.size()]);
	}

	/**
	 * Null or unsuitable vertices are not checked here; that is left to NetGraphEdge.connect.
	 */
	public NetGraphEdge connect(NetGraphVertex tail, NetGraphVertex head)
	{
		NetGraphEdge edge = new NetGraphEdge();
		edge.connect(tail, head);
		return edge;
	}

	public NetGraphEdge connect(NetGraphVertex tail, NetGraphVertex head, String edgeId)
	{
		if(edgeId == null)
		{
			throw new IllegalArgumentException("null edgeId");
		}
		NetGraphEdge edge = new NetGraphEdge(new NetGraphEdgeKey(edgeId));
		edge.connect(tail, head);
		return edge;
	}

	/**
	 * Looks the keys up in storage. A key with no stored object gives null, which is passed on to
	 * connect as is. A key stored against an object that is not a vertex fails the cast with
	 * ClassCastException.
	 */
	public NetGraphEdge connect(NetGraphVertexKey tailkey, NetGraphVertexKey headkey)
	{
		NetGraphVertex tail = (NetGraphVertex)get(tailkey);
		NetGraphVertex head = (NetGraphVertex)get(headkey);
		return connect(tail, head);
	}

	public NetGraphEdge connect(NetGraphVertexKey tailKey, NetGraphVertexKey headKey, String edgeId)
	{
		NetGraphVertex tail = (NetGraphVertex)get(tailKey);
		NetGraphVertex head = (NetGraphVertex)get(headKey);
		return connect(tail, head, edgeId);
	}

	/**
	 * Removal works by disconnecting the edge from both ends. The same edge object is returned.
	 */
	public NetGraphEdge removeEdge(NetGraphEdge edge)
	{
		if(edge == null)
		{
			throw new IllegalArgumentException("null edge");
		}
		edge.disconnect();
		return edge;
	}

	public NetGraphEdge[] getAllEdges()
	{
		ArrayList arr = new ArrayList();
		for(Enumeration e = this.storage.getAll(NetGraphEdge.keyClass()); e.hasMoreElements();)
		{
			NetGraphEdge edge = (NetGraphEdge)e.nextElement();
			if(edge != null)
			{
				arr.add(edge);
			}
		}
		return (NetGraphEdge[])arr.toArray(new NetGraphEdge[arr.size()]);
	}

	public int getEdgeCount()
	{
		return this.storage.size(NetGraphEdge.keyClass());
	}

	/**
	 * Empty styles are skipped without error and never reach storage. For that reason addStyle and
	 * initializeStyleStack can put an empty style on the stack that is not registered.
	 */
	public void registerStyle(NetGraphStyleObject style)
	{
		if (style == null)
		{
			throw new IllegalArgumentException("null style");
		}

		if(style.isEmpty())
		{
			return;
		}

		packagePrivateAdd(style);
	}

	public NetGraphStyleObject unregisterStyle(NetGraphStyleObject style)
	{
		if (style == null)
		{
			throw new IllegalArgumentException("null style");
		}
		// Returns whatever the inherited removal yields, cast to a style, whether that is the
		// removed style or null.
		return (NetGraphStyleObject) packagePrivateRemove(style);
	}

	public NetGraphStyleObject getRegisteredStyle(NetGraphStyleKey key)
	{
		if (key == null)
		{
			throw new IllegalArgumentException("null key");
		}
		return (NetGraphStyleObject) get(key);
	}

	/**
	 * Swaps a registered style for another with an equal key, bypassing the stack-level replace
	 * methods. If oldStyle was not in storage, nothing changes and null is returned. Otherwise the
	 * new style is stored and marked added, users of the old style are told of the swap while the
	 * old style still counts as part of the model, and only then is the old style marked removed
	 * and a model change fired.
	 */
	public NetGraphStyleObject replaceRegisteredStyle(NetGraphStyleObject oldStyle, NetGraphStyleObject newStyle)
	{
		NetGraphStyleObject result = null;

		if (oldStyle == null)
		{
			throw new IllegalArgumentException("null oldStyle");
		}

		if (newStyle == null)
		{
			throw new IllegalArgumentException("null newStyle");
		}

		NetGraphKey key1 = oldStyle.getKey();
		NetGraphKey key2 = newStyle.getKey();

		// Equality, not identity: two distinct key objects that compare equal are accepted.
		if (!key1.equals(key2))
		{
			throw new IllegalArgumentException("keys don't match");
		}

		result = (NetGraphStyleObject) storage.remove(oldStyle);

		if (result != null)
		{
			storage.add(newStyle);
			NetGraphModelObject newModelObject = (NetGraphModelObject) newStyle;
			newModelObject.packagePrivateAddedToModel(this);
			styleObjectReplaced(result, newStyle);
			NetGraphModelObject oldModelObject = (NetGraphModelObject) result;
			oldModelObject.packagePrivateRemovedFromModel(this);
			fireModelChangedEvent();
		}

		return result;
	}

	public Boolean getUseUserDefaultStyle()
	{
		return useUserDefaultStyle;
	}

	/**
	 * Accepts null, which returns the setting to unset (read as true). The cached renderable copy
	 * is dropped so the next copy reflects the new value. No model-changed event is fired. Returns
	 * the previous value, which may also be null.
	 */
	public Boolean setUseUserDefaultStyle(Boolean bool)
	{
		Boolean oldValue = useUserDefaultStyle;
		useUserDefaultStyle = bool;
		cachedRenderableInstance = null;
		return oldValue;
	}

	/**
	 * Boxes the primitive so both overloads share one code path.
	 */
	public Boolean setUseUserDefaultStyle(boolean bool)
	{
		return setUseUserDefaultStyle(new Boolean(bool));
	}

	/**
	 * Removes style definitions but leaves nodes, ports and edges in place. The first loop clears
	 * the storage partition of every style class listed by the factory. The second loop clears the
	 * styled-data partitions. Each structure object and each styled-data container still stored
	 * then empties its own style stack, and finally this model's stack is emptied, which fires a
	 * model change.
	 */
	public void clearRegisteredStyles()
	{
		int count = NetGraphObjectFactory.styleClasses.length;
		for (int i = 0; i < count; i++)
		{
			Class styleClazz = NetGraphObjectFactory.styleClasses[i];
			// Calls the static keyClass method on each factory class by reflection, passing no
			// arguments, to find the key class that names its storage partition.
			Class clazz = (Class)NetGraphUtility.invokeMethod(styleClazz, "keyClass", null, null);
			storage.clearClass(clazz);
		}
		count = NetGraphObjectFactory.styledDataClasses.length;
		for (int i = 0; i < count; i++)
		{
			Class dataClazz = NetGraphObjectFactory.styledDataClasses[i];
			// bend points are left in place; clearGraph removes them
			if (dataClazz == NetGraphBendPoint.class)
			{
				continue;
			}
			Class clazz = (Class)NetGraphUtility.invokeMethod(dataClazz, "keyClass", null, null);
			storage.clearClass(clazz);
		}
		// Walks structure objects and styled data together. Every element must implement
		// NetGraphStyleContainer, or the cast fails.
		for (Enumeration en = storage.getAll(new Class[]{NetGraphStructureObjectKey.class, NetGraphStyledDataKey.class}); en.hasMoreElements();)
		{
			NetGraphStyleContainer styleContainer = (NetGraphStyleContainer)en.nextElement();
			styleContainer.removeAllStyles();
		}
		removeAllStyles();
	}

	/**
	 * Clears every structure partition listed by the factory, and then bend points, which
	 * clearRegisteredStyles deliberately leaves alone. Registered styles and this model's style
	 * stack are not touched.
	 */
	public void clearGraph()
	{
		int count = NetGraphObjectFactory.structureClasses.length;
		for (int i = 0; i < count; i++)
		{
			Class structureClazz = NetGraphObjectFactory.structureClasses[i];
			Class clazz = (Class)NetGraphUtility.invokeMethod(structureClazz, "keyClass", null, null);
			storage.clearClass(clazz);
		}
		storage.clearClass(NetGraphBendPoint.keyClass());
	}

	/**
	 * Empties all of storage in one call and then empties the style stack; that last step fires a
	 * model-changed event.
	 */
	public void clear()
	{
		storage.clear();
		removeAllStyles();
	}

	/**
	 * This getter and the five after it read from the stack's condensed style rather than from any
	 * one registered style, so their results depend on which graph styles are on the stack and in
	 * what order. The cast assumes the condensed style is a NetGraphGraphStyle.
	 */
	public NetGraphLayout getLayout()
	{
		return ((NetGraphGraphStyle) styleStack.getCondensedStyle()).getLayout();
	}

	public NetGraphZoom getZoom()
	{
		return ((NetGraphGraphStyle) styleStack.getCondensedStyle()).getZoom();
	}

	public NetGraphTitle getTitle()
	{
		return ((NetGraphGraphStyle) styleStack.getCondensedStyle()).getTitle();
	}

	public NetGraphBackground getBackground()
	{
		return ((NetGraphGraphStyle) styleStack.getCondensedStyle()).getBackground();
	}

	public NetGraphBackgroundAnnotation getBackgroundAnnotation(NetGraphBackgroundAnnotationKey key)
	{
		return ((NetGraphGraphStyle) styleStack.getCondensedStyle()).getBackgroundAnnotation(key);
	}

	public NetGraphBackgroundAnnotation[] getBackgroundAnnotations()
	{
		return ((NetGraphGraphStyle) styleStack.getCondensedStyle()).getBackgroundAnnotations();
	}

	public NetGraphBackgroundAnnotation[] getBackgroundAnnotations(NetGraphRelativeLayerType relativeLayer)
	{
		return ((NetGraphGraphStyle) styleStack.getCondensedStyle()).getBackgroundAnnotations(relativeLayer);
	}

	public NetGraphStyleObject getCompositeStyle()
	{
		return styleStack.getCompositeStyle();
	}

	/**
	 * Comes from the static factory instance, not from this model's storage, so clearing the model
	 * does not affect it.
	 */
	public NetGraphStyleObject getFactoryDefaultStyle()
	{
		return (NetGraphGraphStyle)NetGraphGraphStyle.factoryDefaultInstance();
	}

	/**
	 * Looks the style up in storage on first use, by a key built from the graph style key class
	 * and USER_DEFAULT_STYLE_ID, and caches it. When no such style is stored the cache stays null,
	 * so each later call looks again. updateCachedUserDefaultStyle clears the cache whenever a
	 * style with that id is added, changed, removed or replaced.
	 */
	public NetGraphStyleObject getUserDefaultStyle()
	{
		if (cachedUserDefaultStyle == null)
		{
			Class keyClass = getStyleKeyClass();
			if (keyClass == null)
			{
				throw new IllegalStateException("null style key class");
			}
			cachedUserDefaultStyle = (NetGraphStyleObject) get(NetGraphKey.createKey(keyClass, USER_DEFAULT_STYLE_ID));
		}
		return cachedUserDefaultStyle;
	}

	/**
	 * Unset (null) counts as true; only an explicit FALSE turns the user default style off.
	 */
	public boolean useUserDefaultStyle()
	{
		boolean bool = true;

		if (useUserDefaultStyle != null)
		{
			bool = useUserDefaultStyle.booleanValue();
		}

		return bool;
	}

	public Class getStyleKeyClass()
	{
		return styleKeyClass();
	}

	public Class getStyleClass()
	{
		return styleClass();
	}

	/**
	 * Replaces the whole stack with the given styles and returns the styles it held before. Each
	 * element is checked and registered in turn, so a null at index 2 throws after elements 0 and
	 * 1 are already registered, while the stack is still unchanged. A single model-changed event
	 * follows the swap.
	 */
	public NetGraphStyleObject[] initializeStyleStack(NetGraphStyleObject[] styles)
	{
		NetGraphStyleObject[] result = null;

		if (styles == null)
		{
			throw new IllegalArgumentException("null styles");
		}

		for (int i = 0; i < styles.length; i++)
		{
			if (styles[i] == null)
			{
				throw new IllegalArgumentException("null styles[" + i + "]");
			}
			registerStyle(styles[i]);
		}

		// removeAll is called on the stack directly rather than through removeAllStyles, so the
		// swap fires only the one event below.
		result = styleStack.removeAll();

		styleStack.addAll(styles);

		fireModelChangedEvent();

		return result;
	}

	/**
	 * A key with no registered style gets the style produced by styleStack.createEmptyStyle, so an
	 * unknown key does not cause a failure.
	 */
	public NetGraphStyleObject[] initializeStyleStack(NetGraphStyleKey[] styleKeys)
	{
		if (styleKeys == null)
		{
			throw new IllegalArgumentException("null styleKeys");
		}

		NetGraphStyleObject[] styles = new NetGraphStyleObject[styleKeys.length];

		for (int i = 0; i < styleKeys.length; i++)
		{
			styles[i] = getRegisteredOrEmptyStyle(styleKeys[i]);
		}

		return initializeStyleStack(styles);
	}

	/**
	 * This and the other stack-mutating methods below fire a model-changed event after every call,
	 * even when the stack reports no change; that event also drops the cached renderable copy.
	 */
	public void bubbleUp(NetGraphStyleKey key)
	{
		if (key == null)
		{
			throw new IllegalArgumentException("null styleKey");
		}
		styleStack.bubbleUp(key);
		fireModelChangedEvent();
	}

	public void bubbleUp(NetGraphStyleObject style)
	{
		if (style == null)
		{
			throw new IllegalArgumentException("null style");
		}
		styleStack.bubbleUp(style);
		fireModelChangedEvent();
	}

	public NetGraphStyleObject[] getAllStyles()
	{
		return styleStack.getAll();
	}

	public NetGraphStyleObject getStyle(NetGraphStyleKey key)
	{
		if (key == null)
		{
			throw new IllegalArgumentException("null styleKey");
		}
		return styleStack.get(key);
	}

	/**
	 * Builds a graph style key from the id and looks it up on the stack only; a style that is
	 * registered but not on the stack is not found here.
	 */
	public NetGraphStyleObject getStyle(String styleId)
	{
		if (styleId == null)
		{
			throw new IllegalArgumentException("null styleId");
		}
		NetGraphStyleKey key = (NetGraphStyleKey)NetGraphKey.createKey(getStyleKeyClass(), styleId);
		return getStyle(key);
	}

	public NetGraphStyleObject[] getAllCurrentStyles()
	{
		return styleStack.getAllCurrent();
	}

	/**
	 * Registers the style (or skips it if empty), pushes it onto the stack, then fires one
	 * model-changed event.
	 */
	public void addStyle(NetGraphStyleObject style)
	{
		if (style == null)
		{
			throw new IllegalArgumentException("null style");
		}
		registerStyle(style);
		styleStack.add(style);
		fireModelChangedEvent();
	}

	public NetGraphStyleObject addStyle(NetGraphStyleKey styleKey)
	{
		NetGraphStyleObject style = getRegisteredOrEmptyStyle(styleKey);
		addStyle(style);
		return style;
	}

	public NetGraphStyleObject addStyle(String styleId)
	{
		if (styleId == null)
		{
			throw new IllegalArgumentException("null styleId");
		}
		NetGraphStyleKey key = (NetGraphStyleKey)NetGraphKey.createKey(getStyleKeyClass(), styleId);
		return addStyle(key);
	}

	/**
	 * The number becomes its decimal string, so 42 looks up the style with id "42".
	 */
	public NetGraphStyleObject addStyle(long styleId)
	{
		return addStyle(String.valueOf(styleId));
	}

	/**
	 * Checks and registers the elements in order before touching the stack; a null element throws
	 * after the earlier ones are registered, and nothing is added to the stack.
	 */
	public void addAllStyles(NetGraphStyleObject[] styles)
	{
		if (styles == null)
		{
			throw new IllegalArgumentException("null styles");
		}
		for (int i = 0; i < styles.length; i++)
		{
			if (styles[i] == null)
			{
				throw new IllegalArgumentException("null styles[" + i + "]");
			}
			registerStyle(styles[i]);
		}
		styleStack.addAll(styles);
		fireModelChangedEvent();
	}

	public NetGraphStyleObject[] addAllStyles(NetGraphStyleKey[] styleKeys)
	{
		if (styleKeys == null)
		{
			throw new IllegalArgumentException("null styleKeys");
		}
		NetGraphStyleObject[] styles = new NetGraphStyleObject[styleKeys.length];
		for (int i = 0; i < styleKeys.length; i++)
		{
			styles[i] = getRegisteredOrEmptyStyle(styleKeys[i]);
		}
		addAllStyles(styles);
		return styles;
	}

	/**
	 * A null key returns null without firing an event. Any other key fires an event, whether or
	 * not it was on the stack. The style stays registered in storage.
	 */
	public NetGraphStyleObject removeStyle(NetGraphStyleKey key)
	{
		NetGraphStyleObject result = null;

		if (key != null)
		{
			result = styleStack.remove(key);
			fireModelChangedEvent();
		}

		return result;
	}

	public NetGraphStyleObject removeStyle(NetGraphStyleObject style)
	{
		NetGraphStyleObject result = null;

		if (style != null)
		{
			result = styleStack.remove(style);
			fireModelChangedEvent();
		}

		return result;
	}

	public NetGraphStyleObject[] removeAllStyles()
	{
		NetGraphStyleObject[] result = styleStack.removeAll();
		fireModelChangedEvent();
		return result;
	}

	/**
	 * If either argument is null, returns null without changing the stack or firing an event.
	 */
	public NetGraphStyleObject replaceStyle(NetGraphStyleKey oldKey, NetGraphStyleObject newStyle)
	{
		NetGraphStyleObject result = null;

		if (oldKey != null && newStyle != null)
		{
			result = styleStack.replace(oldKey, newStyle);
			fireModelChangedEvent();
		}

		return result;
	}

	public NetGraphStyleObject replaceStyle(NetGraphStyleObject oldStyle, NetGraphStyleObject newStyle)
	{
		NetGraphStyleObject result = null;
		if (oldStyle != null && newStyle != null)
		{
			result = styleStack.replace(oldStyle, newStyle);
			fireModelChangedEvent();
		}
		return result;
	}

	/**
	 * Checks only stack membership, not registration; the argument goes to the stack unchecked.
	 */
	public boolean hasStyle(NetGraphStyleKey key)
	{
		return styleStack.contains(key);
	}

	public boolean hasStyle(NetGraphStyleObject style)
	{
		return styleStack.contains(style);
	}

	/**
	 * Scans every structure object in storage, so nodes, ports and edges are all included. Each
	 * one must be NetGraphSelectable for the cast to succeed.
	 */
	public NetGraphSelectable[] getSelectedObjects()
	{
		ArrayList results = new ArrayList();
		NetGraphSelectable selectable = null;
		for(Enumeration en = storage.getAll(NetGraphStructureObjectKey.class); en.hasMoreElements();)
		{
			selectable = (NetGraphSelectable)en.nextElement();
			if (selectable != null)
			{
				if(selectable.isSelected())
				{
					results.add(selectable);
				}
			}
		}
		return (NetGraphSelectable[])results.toArray(new NetGraphSelectable[results.size()]);
	}

	public int getSelectedObjectCount()
	{
		NetGraphSelectable selectable = null;
		int count = 0;
		for(Enumeration en = storage.getAll(NetGraphStructureObjectKey.class); en.hasMoreElements();)
		{
			selectable = (NetGraphSelectable)en.nextElement();
			if (selectable != null)
			{
				if(selectable.isSelected())
				{
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Same scan as getSelectedObjects, limited to the node partition; the port and edge variants
	 * below follow the same pattern.
	 */
	public NetGraphNode[] getSelectedNodes()
	{
		ArrayList results = new ArrayList();
		NetGraphNode node = null;
		for(Enumeration en = storage.getAll(NetGraphNode.keyClass()); en.hasMoreElements();)
		{
			node = (NetGraphNode)en.nextElement();
			if (node != null)
			{
				if(node.isSelected())
				{
					results.add(node);
				}
			}
		}
		return (NetGraphNode[])results.toArray(new NetGraphNode[results.size()]);
	}

	public int getSelectedNodeCount()
	{
		NetGraphNode node = null;
		int count = 0;
		for(Enumeration en = storage.getAll(NetGraphNodeKey.class); en.hasMoreElements();)
		{
			node = (NetGraphNode)en.nextElement();
			if (node != null)
			{
				if(node.isSelected())
				{
					count++;
				}
			}
		}
		return count;
	}

	public NetGraphPort[] getSelectedPorts()
	{
		ArrayList results = new ArrayList();
		NetGraphPort port = null;
		for(Enumeration en = storage.getAll(NetGraphPort.keyClass()); en.hasMoreElements();)
		{
			port = (NetGraphPort)en.nextElement();
			if (port != null)
			{
				if(port.isSelected())
				{
					results.add(port);
				}
			}
		}
		return (NetGraphPort[])results.toArray(new NetGraphPort[results.size()]);
	}

	public NetGraphEdge[] getSelectedEdges()
	{
		ArrayList results = new ArrayList();
		NetGraphEdge edge = null;
		for(Enumeration en = storage.getAll(NetGraphEdge.keyClass()); en.hasMoreElements();)
		{
			edge = (NetGraphEdge)en.nextElement();
			if (edge != null)
			{
				if(edge.isSelected())
				{
					results.add(edge);
				}
			}
		}
		return (NetGraphEdge[])results.toArray(new NetGraphEdge[results.size()]);
	}

	public int getSelectedEdgeCount()
	{
		NetGraphEdge edge = null;
		int count = 0;
		for(Enumeration en = storage.getAll(NetGraphEdge.keyClass()); en.hasMoreElements();)
		{
			edge = (NetGraphEdge)en.nextElement();
			if (edge != null)
			{
				if(edge.isSelected())
				{
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Unlike the array and key-array forms, this does not open a pending-selection batch around
	 * the change.
	 */
	public void setSelected(NetGraphSelectable obj, boolean val)
	{
		if (obj == null)
		{
			throw new IllegalStateException("null object");
		}
		obj.setSelected(val);
	}

	/**
	 * Opens a batch so that each object's selection change is queued, then closes it, which sends
	 * all queued changes to listeners as one event.
	 */
	public void setSelected(NetGraphSelectable[] objs, boolean val)
	{
		if (objs == null)
		{
			throw new IllegalStateException("null objects array");
		}

		setPendingSelections(true);
		for(int i = 0; i < objs.length; i++)
		{
			objs[i].setSelected(val);
		}
		setPendingSelections(false);
	}

	/**
	 * A key with nothing stored is ignored without error. A stored object that is not selectable
	 * raises IllegalStateException naming its class.
	 */
	public void setSelected(NetGraphKey key, boolean val)
	{
		if (key == null)
		{
			throw new IllegalStateException("null key");
		}
		Object object = storage.get(key);
		if (object != null)
		{
			if (object instanceof NetGraphSelectable)
			{
				((NetGraphSelectable)object).setSelected(val);
			}
			else
			{
				throw new IllegalStateException(object.getClass().getName() + " is not selectable");
			}
		}
	}

	/**
	 * Each key goes through the single-key form inside one batch, so unknown keys are skipped and
	 * the rest are still reported together.
	 */
	public void setSelected(NetGraphKey[] keys, boolean val)
	{
		if (keys == null)
		{
			throw new IllegalStateException("null keys array");
		}

		setPendingSelections(true);

		for(int i = 0; i < keys.length; i++)
		{
			setSelected(keys[i], val);
		}

		setPendingSelections(false);
	}

	/**
	 * Clears the current selection and selects the given objects. The inner setSelected call
	 * closes the batch itself, flushing the queued changes, because the pending flag is a plain
	 * boolean. The finally block then flushes anything left, which sends nothing when the queues
	 * are empty, and resets the flag if setSelected throws.
	 */
	public void setSelection(NetGraphSelectable[] objs)
	{
		setPendingSelections(true);

		clearCurrentSelection();

		try
		{
			setSelected(objs, true);
		}
		finally
		{
			setPendingSelections(false);
		}
	}

	/**
	 * Same sequence as the array-of-objects form, resolving each key through storage.
	 */
	public void setSelection(NetGraphKey[] keys)
	{
		setPendingSelections(true);

		clearCurrentSelection();

		try
		{
			setSelected(keys, true);
		}
		finally
		{
			setPendingSelections(false);
		}
	}

	/**
	 * Batches the deselection of every structure object into at most one selection event.
	 */
	public void clearSelection()
	{
		setPendingSelections(true);

		clearCurrentSelection();

		setPendingSelections(false);
	}

	/**
	 * Sets every structure object to unselected, including objects that are already unselected.
	 * Callers wrap this in a pending batch so the changes arrive as one event.
	 */
	protected void clearCurrentSelection()
	{
		NetGraphSelectable selectable = null;
		for(Enumeration en = storage.getAll(NetGraphStructureObjectKey.class); en.hasMoreElements();)
		{
			selectable = (NetGraphSelectable)en.nextElement();
			selectable.setSelected(false);
		}
	}

	public String getXMLElementName()
	{
		return NetGraphViewModel.xmlElementName();
	}

	/**
	 * Storage add hook: only style objects need extra work here. Structure objects are reported
	 * through fireModelObjectAddedEvent instead.
	 */
	protected void objectAdded(NetGraphModelObject object)
	{
		if (object instanceof NetGraphStyleObject)
		{
			styleObjectAdded((NetGraphStyleObject)object);
		}
	}

	protected void objectRemoved(NetGraphModelObject object)
	{
		if (object instanceof NetGraphStyleObject)
		{
			styleObjectRemoved((NetGraphStyleObject)object);
		}
	}

	protected void objectChanged(NetGraphModelObject object)
	{
		if (object instanceof NetGraphStyleObject)
		{
			styleObjectChanged((NetGraphStyleObject)object);
		}
	}

	/**
	 * Maps the stored type to the listener call. Nodes, edges and ports get a structure event of
	 * the matching kind. A graph style fires only the general model-changed event. Any other type
	 * produces no event.
	 */
	protected void fireModelObjectAddedEvent(NetGraphModelObject modelObject)
	{
		if (modelObject != null)
		{
			if (modelObject instanceof NetGraphNode)
			{
				fireStructureObjectAddedEvent(new NetGraphNodeModelEvent((NetGraphNode)modelObject));
			}
			else if (modelObject instanceof NetGraphEdge)
			{
				fireStructureObjectAddedEvent(new NetGraphEdgeModelEvent((NetGraphEdge)modelObject));
			}
			else if (modelObject instanceof NetGraphPort)
			{
				fireStructureObjectAddedEvent(new NetGraphPortModelEvent((NetGraphPort)modelObject));
			}
			else if (modelObject instanceof NetGraphGraphStyle)
			{
				fireModelChangedEvent();
			}
		}
	}

	protected void fireModelObjectRemovedEvent(NetGraphModelObject modelObject)
	{
		if (modelObject != null)
		{
			if (modelObject instanceof NetGraphNode)
			{
				fireStructureObjectRemovedEvent(new NetGraphNodeModelEvent((NetGraphNode)modelObject));
			}
			else if (modelObject instanceof NetGraphEdge)
			{
				fireStructureObjectRemovedEvent(new NetGraphEdgeModelEvent((NetGraphEdge)modelObject));
			}
			else if (modelObject instanceof NetGraphPort)
			{
				fireStructureObjectRemovedEvent(new NetGraphPortModelEvent((NetGraphPort)modelObject));
			}
			else if (modelObject instanceof NetGraphGraphStyle)
			{
				fireModelChangedEvent();
			}
		}
	}

	protected void fireModelObjectChangedEvent(NetGraphModelObject modelObject)
	{
		if (modelObject != null)
		{
			if (modelObject instanceof NetGraphNode)
			{
				fireStructureObjectChangedEvent(new NetGraphNodeModelEvent((NetGraphNode)modelObject));
			}
			else if (modelObject instanceof NetGraphEdge)
			{
				fireStructureObjectChangedEvent(new NetGraphEdgeModelEvent((NetGraphEdge)modelObject));
			}
			else if (modelObject instanceof NetGraphPort)
			{
				fireStructureObjectChangedEvent(new NetGraphPortModelEvent((NetGraphPort)modelObject));
			}
			else if (modelObject instanceof NetGraphGraphStyle)
			{
				fireModelChangedEvent();
			}
		}
	}

	/**
	 * Writes both halves into one root element. Attributes go first, currently only
	 * useUserDefaultStyle. Child content is built in a separate buffer so the root can be closed
	 * in one tag when there is none. Style definitions come before structure, matching the order
	 * in which the loaders parse them.
	 */
	public void toXML(StringBuffer xml)
	{
		if (xml == null)
		{
			throw new IllegalArgumentException("null xml");
		}

		String elementName = getXMLElementName();

		xml.append("<");
		xml.append(elementName);

		appendStructureAttributeXML(xml);
		appendStyleAttributeXML(xml);

		StringBuffer xml2 = new StringBuffer();

		appendStyleElementXML(xml2, 0);
		appendStructureElementXML(xml2, 0);

		// If neither appender wrote anything, the root becomes self-closing, for example <NetGraph
		// useUserDefaultStyle="false"/> followed by a newline.
		if (xml2.length() == 0)
		{
			xml.append("/>\n");
		}
		else
		{
			xml.append(">\n");
			xml.append(xml2);
			xml.append("</");
			xml.append(elementName);
			xml.append(">\n");
		}
	}

	/**
	 * Checks storage first. A missing style is created by the stack for the key and is not
	 * registered here; registration happens later in addStyle or initializeStyleStack.
	 */
	protected NetGraphStyleObject getRegisteredOrEmptyStyle(NetGraphStyleKey styleKey)
	{
		if (styleKey == null)
		{
			throw new IllegalArgumentException("null styleKey");
		}

		NetGraphStyleObject style = (NetGraphStyleObject) get(styleKey);

		if (style == null)
		{
			style = styleStack.createEmptyStyle(styleKey);
		}

		return style;
	}

	/**
	 * Reached only for graph styles, through styleObjectAdded. The user-default cache is reset
	 * first. A model-changed event fires only when the stack reports that the style affected it.
	 */
	protected void styleAdded(NetGraphStyleObject style)
	{
		updateCachedUserDefaultStyle(style);

		if (styleStack.styleAdded(style))
		{
			fireModelChangedEvent();
		}
	}

	protected void styleChanged(NetGraphStyleObject style)
	{
		updateCachedUserDefaultStyle(style);

		if (styleStack.styleChanged(style))
		{
			fireModelChangedEvent();
		}
	}

	protected void styleRemoved(NetGraphStyleObject style)
	{
		updateCachedUserDefaultStyle(style);

		if (styleStack.styleRemoved(style))
		{
			fireModelChangedEvent();
		}
	}

	/**
	 * The cache check uses the old style's key. Because replaceRegisteredStyle requires equal
	 * keys, checking the new style would give the same answer on that path.
	 */
	protected void styleReplaced(NetGraphStyleObject oldStyle, NetGraphStyleObject newStyle)
	{
		updateCachedUserDefaultStyle(oldStyle);

		if (styleStack.styleReplaced(oldStyle, newStyle))
		{
			fireModelChangedEvent();
		}
	}

	/**
	 * Compares the string form of the key with USER_DEFAULT_STYLE_ID. On a match the cache is
	 * cleared, so the next getUserDefaultStyle call reads the current style from storage.
	 */
	protected void updateCachedUserDefaultStyle(NetGraphStyleObject style)
	{
		if (style != null)
		{
			NetGraphKey key = style.getKey();
			if (key != null)
			{
				String styleId = key.toString();
				if (styleId != null && styleId.equals(USER_DEFAULT_STYLE_ID))
				{
					cachedUserDefaultStyle = null;
				}
			}
		}
	}

	/**
	 * Null arguments make this a no-op, and an absent attribute leaves the field as it was. If
	 * conversion fails, the exception goes into exceptionList and the field keeps its old value,
	 * because the assignment never completes.
	 */
	protected void parseUseUserDefaultStyles(XMLAttributeBucketList attributeNames, NetGraphExceptionList exceptionList)
		throws NetGraphParseException
	{
		if (attributeNames == null || exceptionList == null)
		{
			return;
		}

		String attributeValue = attributeNames.getValue(USE_USER_DEFAULT_STYLE);

		if (attributeValue != null)
		{
			try
			{
				useUserDefaultStyle = NetGraphConverter.stringToBoolean(attributeValue);
			}
			catch (NetGraphParseException ex)
			{
				exceptionList.add(ex);
			}
		}
	}

	/**
	 * Handles style element types in a fixed order, with the graph style type last. Within each
	 * type, elements are handled in document order. Each element is built with this model and the
	 * shared exception list and then passed to addToModel with the caller's type. Elements whose
	 * names match none of these types are ignored. A NetGraphParseException ends the parse, and
	 * elements added before it stay in the model.
	 */
	protected void parseStyle(XMLAttributeBucketList styleAttributes, XMLElementBucketList styleElements, NetGraphExceptionList exceptionList, NetGraphAnswerType type) throws NetGraphParseException
	{
		if (styleAttributes == null)
		{
			throw new IllegalArgumentException("null styleAttributes");
		}

		if (styleElements == null)
		{
			throw new IllegalArgumentException("null styleElements");
		}

		if (exceptionList == null)
		{
			throw new IllegalArgumentException("null exceptionList");
		}

		Element[]                   all  = null;
		NetGraphImageStyle          ims  = null;
		NetGraphBackgroundImageStyle bims = null;
		NetGraphShapeStyle          ss   = null;
		NetGraphTextStyle           ts   = null;
		NetGraphLineStyle           pls  = null;
		NetGraphAnnotationStyle     as   = null;
		NetGraphBackgroundAnnotationStyle bas = null;
		NetGraphLayoutStyle             lys = null;
		NetGraphTitleStyle              tis = null;
		NetGraphLabelStyle              ls  = null;
		NetGraphEndPointStyle       epts = null;
		NetGraphBendPointStyle      bpts = null;
		NetGraphNodeStyle           ns   = null;
		NetGraphPortStyle           ps   = null;
		NetGraphEdgeStyle           es   = null;
		NetGraphGraphStyle          gs   = null;

		if ((all = styleElements.getValue(NetGraphImageStyle.xmlElementName())) != null)
		{
			for (int i = 0; i < all.length; i++)
			{
				ims = new NetGraphImageStyle(all[i], this, exceptionList);
				addToModel(ims, type);
			}
		}

		if ((all = styleElements.getValue(NetGraphBackgroundImageStyle.xmlElementName())) != null)
		{
			for (int i = 0; i < all.length; i++)
			{
				bims = new NetGraphBackgroundImageStyle(all[i], this, exceptionList);
				addToModel(bims, type);
			}
		}

		if ((all = styleElements.getValue(NetGraphShapeStyle.xmlElementName())) != null)
		{
			for (int i = 0; i < all.length; i++)
			{
				ss = new NetGraphShapeStyle(all[i], this, exceptionList);
				addToModel(ss, type);
			}
		}

		if ((all = styleElements.getValue(NetGraphTextStyle.xmlElementName())) != null)
		{
			for (int i = 0; i < all.length; i++)
			{
				ts = new NetGraphTextStyle(all[i], this, exceptionList);
				addToModel(ts, type);
			}
		}

		if ((all = styleElements.getValue(NetGraphLineStyle.xmlElementName())) != null)
		{
			for (int i = 0; i < all.length; i++)
			{
				pls = new NetGraphLineStyle(all[i], this, exceptionList);
				addToModel(pls, type);
			}
		}

		if ((all = styleElements.getValue(NetGraphAnnotationStyle.xmlElementName())) != null)
		{
			for (int i = 0; i < all.length; i++)
			{
				as = new NetGraphAnnotationStyle(all[i], this, exceptionList);
				addToModel(as, type);
			}
		}

		if ((all = styleElements.getValue(NetGraphBackgroundAnnotationStyle.xmlElementName())) != null)
		{
			for (int i = 0; i < all.length; i++)
			{
				bas = new NetGraphBackgroundAnnotationStyle(all[i], this, exceptionList);
				addToModel(bas, type);
			}
		}

		if ((all = styleElements.getValue(NetGraphLayoutStyle.xmlElementName())) != null)
		{
			for (int i = 0; i < all.length; i++)
			{
				lys = new NetGraphLayoutStyle(all[i], this, exceptionList);
				addToModel(lys, type);
			}
		}

		if ((all = styleElements.getValue(NetGraphTitleStyle.xmlElementName())) != null)
		{
			for (int i = 0; i < all.length; i++)
			{
				tis = new NetGraphTitleStyle(all[i], this, exceptionList);
				addToModel(tis, type);
			}
		}

		if ((all = styleElements.getValue(NetGraphLabelStyle.xmlElementName())) != null)
		{
			for (int i = 0; i < all.length; i++)
			{
				ls = new NetGraphLabelStyle(all[i], this, exceptionList);
				addToModel(ls, type);
			}
		}

		if ((all = styleElements.getValue(NetGraphEndPointStyle.xmlElementName())) != null)
		{
			for (int i = 0; i < all.length; i++)
			{
				epts = new NetGraphEndPointStyle(all[i], this, exceptionList);
				addToModel(epts, type);
			}
		}

		if ((all = styleElements.getValue(NetGraphBendPointStyle.xmlElementName())) != null)
		{
			for (int i = 0; i < all.length; i++)
			{
				bpts = new NetGraphBendPointStyle(all[i], this, exceptionList);
				addToModel(bpts, type);
			}
		}

		if ((all = styleElements.getValue(NetGraphNodeStyle.xmlElementName())) != null)
		{
			for (int i = 0; i < all.length; i++)
			{
				ns = new NetGraphNodeStyle(all[i], this, exceptionList);
				addToModel(ns, type);
			}
		}

		if ((all = styleElements.getValue(NetGraphPortStyle.xmlElementName())) != null)
		{
			for (int i = 0; i < all.length; i++)
			{
				ps = new NetGraphPortStyle(all[i], this, exceptionList);
				addToModel(ps, type);
			}
		}

		if ((all = styleElements.getValue(NetGraphEdgeStyle.xmlElementName())) != null)
		{
			for (int i = 0; i < all.length; i++)
			{
				es = new NetGraphEdgeStyle(all[i], this, exceptionList);
				addToModel(es, type);
			}
		}

		if ((all = styleElements.getValue(NetGraphGraphStyle.xmlElementName())) != null)
		{
			for (int i = 0; i < all.length; i++)
			{
				gs = new NetGraphGraphStyle(all[i], this, exceptionList);
				addToModel(gs, type);
			}
		}
	}

	/**
	 * Fills the style stack from the graph style references first, then builds nodes, ports and
	 * edges in that order. Edges are therefore created only after every node and port in this
	 * element is already in the model.
	 */
	protected void parseStructure(XMLAttributeBucketList structureAttributes, XMLElementBucketList structureElements, NetGraphExceptionList exceptionList, NetGraphAnswerType type) throws NetGraphParseException
	{
		if (structureAttributes == null)
		{
			throw new IllegalArgumentException("null structureAttributes");
		}

		if (structureElements == null)
		{
			throw new IllegalArgumentException("null structureElements");
		}

		if (exceptionList == null)
		{
			throw new IllegalArgumentException("null exceptionList");
		}

		// The reference attribute and element names are derived from the graph style element name
		// by the converter, so they stay tied to NetGraphGraphStyle.xmlElementName().
		String attributeName = NetGraphConverter.elementToAttributeReference(NetGraphGraphStyle.xmlElementName());
		String elementName   = NetGraphConverter.elementToElementReference(NetGraphGraphStyle.xmlElementName());

		// Both values are passed on exactly as the lists return them, with no null check here.
		styleStack.populate(structureAttributes.getValue(attributeName), structureElements.getValue(elementName), this, exceptionList);

		NetGraphNode ng = null;
		NetGraphPort po = null;
		NetGraphEdge eg = null;

		Element[] nodes = structureElements.getValue(NetGraphNode.xmlElementName());
		Element[] ports = structureElements.getValue(NetGraphPort.xmlElementName());
		Element[] edges  = structureElements.getValue(NetGraphEdge.xmlElementName());

		if (nodes != null)
		{
			for (int i = 0; i < nodes.length; i++)
			{
				ng = new NetGraphNode(nodes[i], this, exceptionList);
				addToModel(ng, type);
			}
		}

		if (ports != null)
		{
			for (int i = 0; i < ports.length; i++)
			{
				po = new NetGraphPort(ports[i], this, exceptionList);
				addToModel(po, type);
			}
		}

		if (edges != null)
		{
			for (int i = 0; i < edges.length; i++)
			{
				eg = new NetGraphEdge(edges[i], this, exceptionList);
				addToModel(eg, type);
			}
		}
		// The graph style stack filled above changed the model's layout, zoom and background.
		fireModelChangedEvent();
	}


	/**
	 * Convenience wrapper that returns the structure export as a String.
	 */
	public String toStructureXML()
	{
		StringBuffer xml = new StringBuffer();
		toStructureXML(xml);
		return xml.toString();
	}

	/**
	 * Structure-only counterpart of toXML. It writes the useUserDefaultStyle attribute, the
	 * stack's graph style references and the structure objects, but no style definitions.
	 */
	public void toStructureXML(StringBuffer xml)
	{
		if (xml == null)
		{
			throw new IllegalArgumentException("null xml");
		}

		String elementName = getXMLElementName();

		xml.append("<");
		xml.append(elementName);

		appendStructureAttributeXML(xml);

		StringBuffer xml2 = new StringBuffer();

		appendStructureElementXML(xml2, 0);

		if (xml2.length() == 0)
		{
			xml.append("/>\n");
		}
		else
		{
			xml.append(">\n");
			xml.append(xml2);
			xml.append("</");
			xml.append(elementName);
			xml.append(">\n");
		}
	}

	/**
	 * Convenience wrapper that returns the style export as a String.
	 */
	public String toStyleXML()
	{
		StringBuffer xml = new StringBuffer();
		toStyleXML(xml);
		return xml.toString();
	}

	/**
	 * Style-only counterpart of toXML. appendStyleAttributeXML adds no attributes, so with no
	 * registered styles the output is exactly <NetGraph/> followed by a newline.
	 */
	public void toStyleXML(StringBuffer xml)
	{
		if (xml == null)
		{
			throw new IllegalArgumentException("null xml");
		}

		String elementName = getXMLElementName();

		xml.append("<");
		xml.append(elementName);

		appendStyleAttributeXML(xml);

		StringBuffer xml2 = new StringBuffer();

		appendStyleElementXML(xml2, 0);

		if (xml2.length() == 0)
		{
			xml.append("/>\n");
		}
		else
		{
			xml.append(">\n");
			xml.append(xml2);
			xml.append("</");
			xml.append(elementName);
			xml.append(">\n");
		}
	}

	/**
	 * Skips the attribute entirely when any argument is null. Otherwise it writes a leading space,
	 * for example name useUserDefaultStyle and value true become  useUserDefaultStyle="true".
	 */
	protected void appendAttributeXML(StringBuffer xml, String name, String value)
	{
		if (xml != null && name != null && value != null)
		{
			xml.append(" ");
			xml.append(name);
			xml.append("=\"");
			xml.append(value);
			xml.append("\"");
		}
	}

	protected void appendStructureAttributeXML(StringBuffer xml)
	{
		if (xml == null)
		{
			throw new IllegalArgumentException("null xml");
		}

		if (useUserDefaultStyle != null)
		{
			appendAttributeXML(xml, USE_USER_DEFAULT_STYLE, useUserDefaultStyle.toString());
		}
	}

	protected void appendStyleAttributeXML(StringBuffer xml)
	{
		if (xml == null)
		{
			throw new IllegalArgumentException("null xml");
		}

	}

	/**
	 * Child elements are written one level deeper than the caller's level. The stack's references
	 * come first, then each stored structure object.
	 */
	public void appendStructureElementXML(StringBuffer xml, int level)
	{
		if (xml == null)
		{
			throw new IllegalArgumentException("null xml");
		}

		if (level < 0)
		{
			throw new IllegalArgumentException("Negative level");
		}

		// The buffer length is compared before and after, so the separating newline is added only
		// when the stack actually wrote something.
		int startLength = xml.length();
		styleStack.toXML(xml, level + 1);
		if (xml.length() > startLength)
		{
			xml.append("\n");
		}

		NetGraphStructureObject structureObject = null;
		for(Enumeration en = storage.getAll(NetGraphStructureObjectKey.class); en.hasMoreElements();)
		{
			structureObject = (NetGraphStructureObject)en.nextElement();
			if (structureObject != null)
			{
				structureObject.toXML(xml, level + 1);
			}
		}
	}

	/**
	 * Writes every registered style in storage, whether or not it is on the stack, one level
	 * deeper than the caller's level.
	 */
	public void appendStyleElementXML(StringBuffer xml, int level)
	{
		if (xml == null)
		{
			throw new IllegalArgumentException("null xml");
		}

		if (level < 0)
		{
			throw new IllegalArgumentException("Negative level");
		}

		NetGraphStyleObject styleObject = null;
		for(Enumeration en = storage.getAll(NetGraphStyleKey.class); en.hasMoreElements();)
		{
			styleObject = (NetGraphStyleObject)en.nextElement();
			if (styleObject != null)
			{
				styleObject.toXML(xml, level + 1);
			}
		}
	}

	/**
	 * Package-level access to the lazily built renderable copy.
	 */
	NetGraphViewModel packagePrivateGetRenderableInstance()
	{
		return getRenderableInstance();
	}

	/**
	 * Builds the copy on first use from superShallowCopy. The copy gets a style stack of its own
	 * holding a single style: the renderable instance of this model's composite style.
	 * fireModelChangedEvent and setUseUserDefaultStyle clear the cache, so the copy is rebuilt
	 * after either of them.
	 */
	protected NetGraphViewModel getRenderableInstance()
	{
		if (cachedRenderableInstance == null)
		{
			cachedRenderableInstance = (NetGraphViewModel) superShallowCopy();
			cachedRenderableInstance.styleStack = new NetGraphStyleStack(cachedRenderableInstance);
			NetGraphModelObject compositeStyle = (NetGraphModelObject) styleStack.getCompositeStyle();
			cachedRenderableInstance.styleStack.add((NetGraphStyleObject) compositeStyle.packagePrivateGetRenderableInstance());
		}
		return cachedRenderableInstance;
	}

	/**
	 * Renderer events are received and ignored.
	 */
	public void modelRendererChanged(NetGraphModelRendererEvent event)
	{
		return;
	}

	/**
	 * Each style names the key class of the objects that use it. Every stored object of that class
	 * is told about the new style. If the style is a graph style, it then also goes through
	 * styleAdded for the stack and the user-default cache. A null user key class skips the first
	 * step.
	 */
	protected void styleObjectAdded(NetGraphStyleObject style)
	{
		Class styleUserKeyClass = style.getStyleUserKeyClass();
		NetGraphModelObject modelObject = null;
		if(styleUserKeyClass != null)
		{
			for(Enumeration en = storage.get(styleUserKeyClass); en.hasMoreElements();)
			{
				modelObject = (NetGraphModelObject)en.nextElement();
				if (modelObject != null)
				{
					modelObject.packagePrivateStyleAdded(style);
				}
			}
		}
		if (style instanceof NetGraphGraphStyle)
		{
			NetGraphGraphStyle graphStyle = (NetGraphGraphStyle) style;
			styleAdded(graphStyle);
		}
	}

	/**
	 * Mirror of styleObjectAdded for removal; graph styles additionally go through styleRemoved.
	 */
	protected void styleObjectRemoved(NetGraphStyleObject style)
	{
		Class styleUserKeyClass = style.getStyleUserKeyClass();
		NetGraphModelObject modelObject = null;
		if(styleUserKeyClass != null)
		{
			for(Enumeration en = storage.get(styleUserKeyClass); en.hasMoreElements();)
			{
				modelObject = (NetGraphModelObject)en.nextElement();
				if (modelObject != null)
				{
					modelObject.packagePrivateStyleRemoved(style);
				}
			}
		}
		if (style instanceof NetGraphGraphStyle)
		{
			NetGraphGraphStyle graphStyle = (NetGraphGraphStyle) style;
			styleRemoved(graphStyle);
		}
	}

	/**
	 * Mirror of styleObjectAdded for changes; graph styles additionally go through styleChanged.
	 */
	protected void styleObjectChanged(NetGraphStyleObject style)
	{
		Class styleUserKeyClass = style.getStyleUserKeyClass();
		NetGraphModelObject modelObject = null;
		if(styleUserKeyClass != null)
		{
			for(Enumeration en = storage.get(styleUserKeyClass); en.hasMoreElements();)
			{
				modelObject = (NetGraphModelObject)en.nextElement();
				if (modelObject != null)
				{
					modelObject.packagePrivateStyleChanged(style);
				}
			}
		}
		if (style instanceof NetGraphGraphStyle)
		{
			NetGraphGraphStyle graphStyle = (NetGraphGraphStyle) style;
			styleChanged(graphStyle);
		}
	}

	/**
	 * Both the user key class and the graph-style test come from the old style, since its users
	 * are the ones that must switch to the new style.
	 */
	protected void styleObjectReplaced(NetGraphStyleObject oldStyle, NetGraphStyleObject newStyle)
	{
		Class styleUserKeyClass = oldStyle.getStyleUserKeyClass();
		NetGraphModelObject modelObject = null;
		if(styleUserKeyClass != null)
		{
			for(Enumeration en = storage.get(styleUserKeyClass); en.hasMoreElements();)
			{
				modelObject = (NetGraphModelObject)en.nextElement();
				if (modelObject != null)
				{
					modelObject.packagePrivateStyleReplaced(oldStyle, newStyle);
				}
			}
		}
		if (oldStyle instanceof NetGraphGraphStyle)
		{
			styleReplaced(oldStyle, newStyle);
		}
	}

	/**
	 * Package-level access, so objects in this package can open and close a selection batch.
	 */
	void packagePrivateSetPendingSelections(boolean flag)
	{
		setPendingSelections(flag);
	}

	/**
	 * Setting true only opens a batch. Setting false flushes the queues at once. The flag is a
	 * plain boolean, not a depth count, so an inner false also ends any enclosing batch.
	 */
	protected void setPendingSelections(boolean flag)
	{
		pendingSelections = flag;
		if (flag == false)
		{
			notifySelectionChange();
		}
	}

	/**
	 * Queues one selection change. When a report reverses one still queued, the two cancel instead
	 * of both being sent. For example, if B is queued as deselected and then reported selected, it
	 * is removed from pendingDeselectedObjects and not added to pendingSelectedObjects. Outside a
	 * batch the queue is flushed immediately.
	 */
	void packagePrivateSelectionChanged(NetGraphStructureObject structureObject)
	{
		if (structureObject.isSelected() == true)
		{
			if (pendingDeselectedObjects.remove(structureObject) == false)
			{
				pendingSelectedObjects.add(structureObject);
			}
		}
		else
		{
			if (pendingSelectedObjects.remove(structureObject) == false)
			{
				pendingDeselectedObjects.add(structureObject);
			}
		}

		if (pendingSelections == false)
		{
			notifySelectionChange();
		}
	}

	/**
	 * Builds parallel arrays: deselected objects first with false, then selected ones with true.
	 * For example, deselected {A} and selected {C, D} give objects [A, C, D] and flags [false,
	 * true, true]. Empty queues send no event.
	 */
	protected void notifySelectionChange()
	{
		int count = pendingSelectedObjects.size() + pendingDeselectedObjects.size();
		if (count > 0)
		{
			NetGraphStructureObject[] sobjs = new NetGraphStructureObject[count];
			boolean[] flags                 = new boolean[count];
			int index                       = 0;

			for (Iterator it = pendingDeselectedObjects.iterator(); it.hasNext();)
			{
				sobjs[index] = (NetGraphStructureObject) it.next();
				flags[index] = false;
				index++;
			}

			for (Iterator it = pendingSelectedObjects.iterator(); it.hasNext();)
			{
				sobjs[index] = (NetGraphStructureObject) it.next();
				flags[index] = true;
				index++;
			}

			NetGraphSelectionEvent event = new NetGraphSelectionEvent(this, sobjs, flags);
			// Both queues are cleared before listeners run, so any selection change a listener
			// makes starts a new queue instead of resending this one.
			pendingSelectedObjects.clear();
			pendingDeselectedObjects.clear();
			fireSelectionValueChanged(event);
		}
	}

	public NetGraphFocusManager getFocusManager()
	{
		return focusManager;
	}

	/**
	 * The only way the focus manager gets set; getFocusManager returns null until this is called.
	 */
	void packagePrivateSetFocusManager(NetGraphFocusManager fm)
	{
		focusManager = fm;
	}

	/**
	 * Ignores null. Creates the list on first use. Skips a listener already present according to
	 * equals. Listeners are notified in the order they were added.
	 */
	public void addStructureModelListener(NetGraphStructureModelListener listener)
	{
		if (listener != null)
		{
			if (structureModelListeners == null)
			{
				structureModelListeners = new ArrayList(1);
			}

			if (!structureModelListeners.contains(listener))
			{
				structureModelListeners.add(listener);
			}
		}
	}

	/**
	 * Returns the removed listener, or null when the listener is null, was never added, or the
	 * list does not exist yet.
	 */
	public NetGraphStructureModelListener removeStructureModelListener(NetGraphStructureModelListener listener)
	{
		NetGraphStructureModelListener result = null;

		if (listener != null && structureModelListeners != null)
		{
			int index = structureModelListeners.indexOf(listener);

			if (index >= 0)
			{
				result = (NetGraphStructureModelListener) structureModelListeners.remove(index);
			}
		}

		return result;
	}

	/**
	 * Same rules as addStructureModelListener, applied to selection listeners.
	 */
	public void addSelectionListener(NetGraphSelectionListener listener)
	{
		if (listener != null)
		{
			if (selectionListeners == null)
			{
				selectionListeners = new ArrayList(1);
			}

			if (!selectionListeners.contains(listener))
			{
				selectionListeners.add(listener);
			}
		}
	}

	/**
	 * Same rules as removeStructureModelListener, applied to selection listeners.
	 */
	public NetGraphSelectionListener removeSelectionListener(NetGraphSelectionListener listener)
	{
		NetGraphSelectionListener result = null;

		if (listener != null && selectionListeners != null)
		{
			int index = selectionListeners.indexOf(listener);

			if (index >= 0)
			{
				result = (NetGraphSelectionListener) selectionListeners.remove(index);
			}
		}

		return result;
	}

	/**
	 * The cached copy is dropped before listeners are notified, so a listener that asks for the
	 * renderable instance gets one rebuilt from current state.
	 */
	protected void fireModelChangedEvent()
	{
		cachedRenderableInstance = null;
		super.fireModelChangedEvent();
	}

	/**
	 * Re-reads the list size on every pass, so a listener added during notification is also called
	 * in the same pass.
	 */
	protected void fireStructureObjectAddedEvent(NetGraphStructureModelEvent event)
	{
		if (event != null && structureModelListeners != null)
		{
			for (int i = 0; i < structureModelListeners.size(); i++)
			{
				NetGraphStructureModelListener listener = (NetGraphStructureModelListener) structureModelListeners.get(i);
				listener.structureObjectAdded(event);
			}
		}
	}

	protected void fireStructureObjectChangedEvent(NetGraphStructureModelEvent event)
	{
		if (event != null && structureModelListeners != null)
		{
			for (int i = 0; i < structureModelListeners.size(); i++)
			{
				NetGraphStructureModelListener listener = (NetGraphStructureModelListener) structureModelListeners.get(i);
				listener.structureObjectChanged(event);
			}
		}
	}

	protected void fireStructureObjectRemovedEvent(NetGraphStructureModelEvent event)
	{
		if (event != null && structureModelListeners != null)
		{
			for (int i = 0; i < structureModelListeners.size(); i++)
			{
				NetGraphStructureModelListener listener = (NetGraphStructureModelListener) structureModelListeners.get(i);
				listener.structureObjectRemoved(event);
			}
		}
	}

	/**
	 * Sends the batched event to each registered listener in order; does nothing while the list
	 * has not been created.
	 */
	protected void fireSelectionValueChanged(NetGraphSelectionEvent event)
	{
		if (selectionListeners != null)
		{
			for (int i = 0; i < selectionListeners.size(); i++)
			{
				NetGraphSelectionListener listener = (NetGraphSelectionListener) selectionListeners.get(i);
				listener.valueChanged(event);
			}
		}
	}

	/**
	 * Ordered graph styles that give this model its look. Created in initializeNetGraphViewModel
	 * and replaced as a whole in the renderable copy.
	 */
	protected NetGraphStyleStack styleStack;

	/**
	 * Null means unset. It reads as true and is left out of XML output.
	 */
	protected Boolean useUserDefaultStyle;
	/**
	 * Reset to null by updateCachedUserDefaultStyle and filled again on demand.
	 */
	protected NetGraphStyleObject cachedUserDefaultStyle;

	/**
	 * Null until first requested, and reset on every model change or useUserDefaultStyle update.
	 */
	protected NetGraphViewModel cachedRenderableInstance;

	/**
	 * Null until the first listener is added.
	 */
	protected ArrayList structureModelListeners;

	protected ArrayList selectionListeners;
	/**
	 * packagePrivateSelectionChanged never leaves an object in both this list and
	 * pendingDeselectedObjects at the same time.
	 */
	LinkedList pendingSelectedObjects;
	LinkedList pendingDeselectedObjects;
	/**
	 * True while a selection batch is open; while it is set, changes are queued instead of being
	 * sent at once.
	 */
	protected boolean pendingSelections = false;
	protected NetGraphFocusManager focusManager;

	/**
	 * Class caches shared by all instances, filled on the first call to styleKeyClass and
	 * styleClass.
	 */
	static Class graphStyleKeyClass    = null;
	static Class graphStyleClass       = null;

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, keeping the message, so
	 * callers need no throws clause.
	 */
	static Class classForName(String classname)
	{
		Class clazz = null;
		try
		{
			clazz = Class.forName(classname);
		}
		catch (ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}

		return clazz;
	}
}
