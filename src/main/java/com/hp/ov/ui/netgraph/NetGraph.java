package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.action.NetGraphActionFactory;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;
import com.hp.ov.ui.netgraph.data.NetGraphLayout;
import com.hp.ov.ui.netgraph.data.NetGraphZoom;
import com.hp.ov.ui.netgraph.event.NetGraphBackgroundMouseEvent;
import com.hp.ov.ui.netgraph.event.NetGraphBackgroundMouseListener;
import com.hp.ov.ui.netgraph.event.NetGraphBendPointMouseEvent;
import com.hp.ov.ui.netgraph.event.NetGraphBendPointMouseListener;
import com.hp.ov.ui.netgraph.event.NetGraphEdgeModelEvent;
import com.hp.ov.ui.netgraph.event.NetGraphEdgeModelListener;
import com.hp.ov.ui.netgraph.event.NetGraphEdgeMouseEvent;
import com.hp.ov.ui.netgraph.event.NetGraphEdgeMouseListener;
import com.hp.ov.ui.netgraph.event.NetGraphEndPointMouseEvent;
import com.hp.ov.ui.netgraph.event.NetGraphEndPointMouseListener;
import com.hp.ov.ui.netgraph.event.NetGraphModelEvent;
import com.hp.ov.ui.netgraph.event.NetGraphModelListener;
import com.hp.ov.ui.netgraph.event.NetGraphMouseEvent;
import com.hp.ov.ui.netgraph.event.NetGraphMouseListener;
import com.hp.ov.ui.netgraph.event.NetGraphNodeModelEvent;
import com.hp.ov.ui.netgraph.event.NetGraphNodeModelListener;
import com.hp.ov.ui.netgraph.event.NetGraphNodeMouseEvent;
import com.hp.ov.ui.netgraph.event.NetGraphNodeMouseListener;
import com.hp.ov.ui.netgraph.event.NetGraphPortModelEvent;
import com.hp.ov.ui.netgraph.event.NetGraphPortModelListener;
import com.hp.ov.ui.netgraph.event.NetGraphPortMouseEvent;
import com.hp.ov.ui.netgraph.event.NetGraphPortMouseListener;
import com.hp.ov.ui.netgraph.event.NetGraphSelectionEvent;
import com.hp.ov.ui.netgraph.event.NetGraphSelectionListener;
import com.hp.ov.ui.netgraph.event.NetGraphStructureModelEvent;
import com.hp.ov.ui.netgraph.event.NetGraphStructureModelListener;
import com.hp.ov.ui.netgraph.event.NetGraphTitleMouseEvent;
import com.hp.ov.ui.netgraph.event.NetGraphTitleMouseListener;
import com.hp.ov.ui.netgraph.key.NetGraphEdgeKey;
import com.hp.ov.ui.netgraph.key.NetGraphGraphStyleKey;
import com.hp.ov.ui.netgraph.key.NetGraphKey;
import com.hp.ov.ui.netgraph.key.NetGraphLayoutStyleKey;
import com.hp.ov.ui.netgraph.key.NetGraphNodeKey;
import com.hp.ov.ui.netgraph.key.NetGraphPortKey;
import com.hp.ov.ui.netgraph.key.NetGraphStyleKey;
import com.hp.ov.ui.netgraph.renderer.NetGraphViewRenderer;
import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;
import com.hp.ov.ui.netgraph.style.NetGraphGraphStyle;
import com.hp.ov.ui.netgraph.style.NetGraphLayoutStyle;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;
import com.hp.ov.ui.netgraph.utility.NetGraphCursorManager;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.URIReader;
import com.hp.ov.ui.netgraph.utility.parser.BucketXMLParser;
import com.hp.ov.ui.netgraph.utility.parser.JAXPParser;
import com.hp.ov.ui.netgraph.utility.parser.NetGraphDTDStrings;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.MissingResourceException;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.swing.JComponent;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Swing component for constructing, laying out, and viewing graphs.
 *
 * Instances of the NetGraph class can be constructed as simple 
 * components without any initial data, or directly with URI 
 * references to the structural and style XML descriptions of an 
 * initial graph.
 *
 * Methods are available for directly constructing the graph 
 * ( add, remove and get ), for loading the graph structure XML and 
 * the graph style XML, for executing action XML, for selection, 
 * zooming and layout, and for listening to mouse and model events.
 */
public class NetGraph extends javax.swing.JComponent implements Accessible,Serializable,NetGraphMouseListener,NetGraphModelListener,NetGraphStructureModelListener {


	// ( <constants> )

	/**
	 * Default preferred size
	 */
	public static final Dimension DEFAULT_PREFERRED_SIZE = new Dimension(600,400);

	/**
	 * Default graph view renderer
	 */
	public static final String DEFAULT_VIEW_RENDERER = "com.hp.ov.ui.netgraph.renderer.yfiles.NetGraphYViewRenderer";


	/**
	 * XML element name
	 */
	protected static final String NETGRAPH = "NetGraph";

	/**
	 * Current layout/zoom style ids
	 */
	protected static final String CURRENT_LAYOUT_STYLE_ID = "CURRENT."+NetGraphGraphStyle.xmlElementName()+"."+NetGraphLayout.xmlElementName();
	/**
	 * This id differs from the layout id only in its last part, so the current zoom and the
	 * current layout are separate graph styles.
	 */
	protected static final String CURRENT_ZOOM_STYLE_ID = "CURRENT."+NetGraphGraphStyle.xmlElementName()+"."+NetGraphZoom.xmlElementName();


	// ( </constants> )

	// ( <constructors> )

	/**
	 * Constructor
	 */
	public NetGraph() {
		super();

		// This is the only initializer overload that takes one argument, so null goes to it and
		// yields an empty model with no XML loaded.
		initializeNetGraph(null);

	}

	/**
	 * Constructor with structure xml
	 */
	public NetGraph( String structureXMLURIName )
	    throws NetGraphParseException,NetGraphErrorListException,NetGraphException {
		super();

		// load structure XML
		NetGraphExceptionList recoverableParseExceptions = new NetGraphExceptionList();
		// Recoverable parse problems are collected while the model is still being built. The list
		// is thrown only after building finishes, and the throw then fails construction.
		initializeNetGraph(structureXMLURIName,recoverableParseExceptions);

		// output recoverableParseException
		if(recoverableParseExceptions.size() > 0) {
			throw new NetGraphErrorListException("NetGraph Parse Errors During Model Building",recoverableParseExceptions);
		}
	
	}

	/**
	 * Constructor with structure xml and style xml
	 */
	public NetGraph( String structureXMLURIName,String styleXMLURIName )
	    throws NetGraphParseException,NetGraphErrorListException,NetGraphException {
		super();

		// load structure and style XML
		NetGraphExceptionList recoverableParseExceptions = new NetGraphExceptionList();
		// Both URIs are required. A null style URI is rejected rather than falling back to
		// structure only.
		initializeNetGraph(structureXMLURIName,styleXMLURIName,recoverableParseExceptions);

		// output recoverableParseException
		if(recoverableParseExceptions.size() > 0) {
			throw new NetGraphErrorListException("NetGraph Parse Errors During Model Building",recoverableParseExceptions);
		}
			

	}

	/**
	 * Constructor with structure xml and listener for recoverable parse exceptions
	 */
	public NetGraph( String structureXMLURIName,NetGraphExceptionListener exceptionListener )
	    throws NetGraphParseException,NetGraphException {
		super();

		// load structure XML
		NetGraphExceptionList recoverableParseExceptions = new NetGraphExceptionList();
		// With a listener, recoverable problems are reported instead of thrown, so construction
		// succeeds with whatever could be parsed.
		initializeNetGraph(structureXMLURIName,recoverableParseExceptions);

		// output recoverableParseException
		if(exceptionListener != null) {
			if(recoverableParseExceptions.size() > 0) {
				NetGraphErrorListException recoverableParseExceptionList = new NetGraphErrorListException("NetGraph Parse Errors During Model Building",recoverableParseExceptions);
				exceptionListener.onException(recoverableParseExceptionList);
			}
		}

	}

	/**
	 * Constructor with structure xml, style xml and listener for recoverable parse exceptions
	 */
	public NetGraph( String structureXMLURIName,String styleXMLURIName,NetGraphExceptionListener exceptionListener )
	    throws NetGraphParseException,NetGraphException {
		super();

		// load structure and style XML
		NetGraphExceptionList recoverableParseExceptions = new NetGraphExceptionList();
		initializeNetGraph(structureXMLURIName,styleXMLURIName,recoverableParseExceptions);

		// output recoverableParseException
		if(exceptionListener != null) {
			if(recoverableParseExceptions.size() > 0) {
				NetGraphErrorListException recoverableParseExceptionList = new NetGraphErrorListException("NetGraph Parse Errors During Model Building",recoverableParseExceptions);
				exceptionListener.onException(recoverableParseExceptionList);
			}
		}

	}

	// ( </constructors> )


	// ( <initialization> )

	/**
	 * Initialize with structure xml
	 */
	protected void initializeNetGraph( String structureXMLURIName,NetGraphExceptionList recoverableParseExceptions ) throws NetGraphParseException,NetGraphException {

		// Arguments are checked before the parser is installed, so a null argument changes
		// nothing.
		if( structureXMLURIName == null ) throw new IllegalArgumentException("null xmlURIName");
		if( recoverableParseExceptions == null ) throw new IllegalArgumentException("null recoverableParseExceptionList");

		// initialize XML parser
		initializeParser();

		// load structureDocument ( only root element )
		try {
			String netGraphXML = URIReader.loadText(structureXMLURIName);
			Element rootElement = BucketXMLParser.getRootElement(netGraphXML,NETGRAPH);

			// build view model
			initializeNetGraph(new NetGraphViewModel(rootElement,recoverableParseExceptions));
		} catch ( SAXException saxe ) {
			// SAXException is rethrown unchecked as IllegalStateException, so it is not among the
			// exceptions this method declares.
			throw new IllegalStateException("SAXException while parsing: "+saxe.toString());
		}
	
	}

	/**
	 * Initialize with structure xml and style xml
	 */
	protected void initializeNetGraph( String structureXMLURIName,String styleXMLURIName,NetGraphExceptionList recoverableParseExceptions ) throws NetGraphParseException,NetGraphException {

		if( structureXMLURIName == null ) throw new IllegalArgumentException("null structureXMLURIName");
		if( styleXMLURIName == null ) throw new IllegalArgumentException("null styleXMLURIName");
		if( recoverableParseExceptions == null ) throw new IllegalArgumentException("null recoverableParseExceptionList");

		// initialize XML parser
		initializeParser();

		// load structure and style documents ( only root elements )
		try {
			// Both documents are read before either one is parsed, so if reading the style URI
			// throws, no model is built.
			String structureXML = URIReader.loadText(structureXMLURIName);
			String styleXML = URIReader.loadText(styleXMLURIName);
			// Both documents must have NETGRAPH as their root element name. The model receives
			// only the two root elements.
			Element structureRootElement = BucketXMLParser.getRootElement(structureXML,NETGRAPH);
			Element styleRootElement = BucketXMLParser.getRootElement(styleXML,NETGRAPH);

			// build view model
			initializeNetGraph(new NetGraphViewModel(structureRootElement,styleRootElement,recoverableParseExceptions));
		} catch ( SAXException saxe ) {
			throw new IllegalStateException("SAXException while parsing: "+saxe.toString());
		}
	
	}

	/**
	 * Initialize with NG view model
	 */
	protected void initializeNetGraph( NetGraphViewModel viewModel ) {

		// cursor manager -- enable based on loading, rendering
		cursorManager = new NetGraphCursorManager();

		// busy
		cursorManager.setBusy(true);

		// cursor manager
		cursorManager.addComponent(this);

		// set model
		this.viewModel = viewModel;
		// A null model, as passed by the no-argument constructor, is replaced by an empty one, so
		// viewModel is not null when this method returns.
		if(this.viewModel == null) this.viewModel = new NetGraphViewModel();

		// add listeners
		this.viewModel.addModelListener(this);
		// The graph listens to its own model and re-fires model and structure events to its
		// listener lists. The renderer and the accessible context subscribe to those lists, not to
		// the model directly.
		this.viewModel.addStructureModelListener(this);

		// JComponent
		setLayout(new BorderLayout());
		setPreferredSize(DEFAULT_PREFERRED_SIZE);

		// clear renderer
		viewRendererClassName = null;
		// Clearing the class name makes the next render() or paint() install
		// DEFAULT_VIEW_RENDERER.
		viewRenderer = null;

		// clear graph component
		graphContainer = null;
		graphComponent = null;

		// cursor manager
		cursorManager.setBusy(false);

		// clear listeners
		mouseListeners = null;
		backgroundMouseListeners = null;
		nodeMouseListeners = null;
		bendPointMouseListeners = null;
		portMouseListeners = null;
		edgeMouseListeners = null;
		titleMouseListeners = null;
		endPointMouseListeners = null;
		modelListeners = null;
		structureModelListeners = null;
		nodeModelListeners = null;
		edgeModelListeners = null;
		portModelListeners = null;

		// create focus manager
		focusManager = new NetGraphFocusManager(this);
		// The focus manager is handed to the model once the model is set. The accessible context
		// reads focusManager for its child order and its focus owner.
		this.viewModel.packagePrivateSetFocusManager(focusManager);
	
	}


	// ( </initialization> )



	// ( <load> )

	/**
	 * Load graph structural xml
	 */
	public void loadGraphXML( String graphXMLURIName )  throws NetGraphErrorListException,NetGraphParseException,NetGraphException {

		if( graphXMLURIName == null ) throw new IllegalArgumentException("null graphXMLURIName");

		// get xml string from URI
		String graphXML = URIReader.loadText(graphXMLURIName);

		// load graphXMLString
		loadGraphXMLString(graphXML);
	
	}

	/**
	 * Load graph structural xml w/ listener
	 */
	public void loadGraphXML( String graphXMLURIName,NetGraphExceptionListener exceptionListener ) throws NetGraphErrorListException,NetGraphParseException,NetGraphException {

		if( graphXMLURIName == null ) throw new IllegalArgumentException("null graphXMLURIName");

		// get xml string from URI
		String graphXML = URIReader.loadText(graphXMLURIName);

		// load graphXMLString
		loadGraphXMLString(graphXML,exceptionListener);
	
	}

	/**
	 * Load graph structural xml
	 */
	public void loadGraphXMLString( String netGraphXML )
	    throws NetGraphErrorListException,NetGraphParseException,NetGraphException {

		if( netGraphXML == null ) throw new IllegalArgumentException("null netGraphXML");


		// parse netGraph element ( get only root element )
		NetGraphExceptionList recoverableParseExceptions = new NetGraphExceptionList();
		// The parser is installed through a static setter on BucketXMLParser, so it is set up
		// again before every parse rather than once per component.
		try {
			// initialize parser
			initializeParser();

			// loading  ( root element only )
			Element rootElement = BucketXMLParser.getRootElement(netGraphXML,NETGRAPH);

			// load xml
			viewModel.loadGraph(rootElement,recoverableParseExceptions);

		} catch ( SAXException saxe ) {
			throw new IllegalStateException("SAXException while parsing: "+saxe.toString());
		}

		// output recoverableParseException
		if(recoverableParseExceptions.size() > 0) {
			throw new NetGraphErrorListException("NetGraph Parse Errors During Model Building",recoverableParseExceptions);
		}

	}	

	/**
	 * Load graph structural xml w/ exception listener
	 */
	public void loadGraphXMLString( String netGraphXML,NetGraphExceptionListener exceptionListener )
	    throws NetGraphParseException,NetGraphException {

		// Only the recoverable list exception is diverted to the listener; parse and other
		// exceptions still propagate. With a null listener, recoverable problems are discarded.
		try {

			loadGraphXMLString(netGraphXML);

		} catch ( NetGraphErrorListException netgee ) {			

			// output recoverable ParseException
			if(exceptionListener != null) {
				exceptionListener.onException(netgee);
			}

		}

	}

	/**
	 * Load style xml
	 */
	public void loadStyleXML( String styleXMLURIName )
	    throws NetGraphErrorListException,NetGraphParseException,NetGraphException {

		if( styleXMLURIName == null ) throw new IllegalArgumentException("null styleXMLURIName");

		// get xml string from URI
		String styleXML = URIReader.loadText(styleXMLURIName);

		// load styleXML
		loadStyleXMLString(styleXML);

	}	

	/**
	 * Load style xml w/ exception listener
	 */
	public void loadStyleXML( String styleXMLURIName,NetGraphExceptionListener exceptionListener )
	    throws NetGraphErrorListException,NetGraphParseException,NetGraphException {

		if( styleXMLURIName == null ) throw new IllegalArgumentException("null styleXMLURIName");

		// get xml string from URI
		String styleXML = URIReader.loadText(styleXMLURIName);

		// load styleXML
		loadStyleXMLString(styleXML,exceptionListener);

	}

	/**
	 * Load style xml
	 */
	public void loadStyleXMLString( String netGraphStyleXML ) throws NetGraphErrorListException,NetGraphParseException,NetGraphException {

		if( netGraphStyleXML == null ) throw new IllegalArgumentException("null netGraphStyleXML");

		NetGraphExceptionList recoverableParseExceptions = new NetGraphExceptionList();
		try {
			// initialize parser
			initializeParser();
		
			// loading  ( root element only )
			Element rootElement = BucketXMLParser.getRootElement(netGraphStyleXML,NETGRAPH);

			// load xml
			viewModel.loadStyles(rootElement,recoverableParseExceptions);

		} catch ( SAXException saxe ) {
			throw new IllegalStateException("SAXException while parsing: "+saxe.toString());
		}

		// output recoverableParseException
		if(recoverableParseExceptions.size() > 0) {
			// Thrown after loadStyles has returned, so whatever the model took in from the
			// document is kept.
			throw new NetGraphErrorListException("NetGraph Parse Errors During Model Building",recoverableParseExceptions);
		}
		
	}	

	/**
	 * Load style xml w/ exception listener
	 */
	public void loadStyleXMLString( String netGraphStyleXML,NetGraphExceptionListener exceptionListener )
	    throws NetGraphParseException,NetGraphException {

		try {

			// Same handling as loadGraphXMLString with a listener: only the recoverable list goes
			// to the listener.
			loadStyleXMLString(netGraphStyleXML);

		} catch ( NetGraphErrorListException netgee ) {			

			// output recoverable ParseException
			if(exceptionListener != null) {
				exceptionListener.onException(netgee);
			}

		}

	}


	/**
	 * Execute action xml
	 */
	public void executeActionXML( String actionXMLURIName )
	    throws NetGraphErrorListException,NetGraphParseException,NetGraphException {

		if( actionXMLURIName == null ) throw new IllegalArgumentException("null actionXMLURIName");

		// get xml string from URI
		String actionXML = URIReader.loadText(actionXMLURIName);

		// execute actionXMLString
		executeActionXMLString(actionXML);

	}

	/**
	 * Execute action xml w/ exception listener
	 */
	public void executeActionXML( String actionXMLURIName,NetGraphExceptionListener exceptionListener )
	    throws NetGraphErrorListException,NetGraphParseException,NetGraphException {

		if( actionXMLURIName == null ) throw new IllegalArgumentException("null actionXMLURIName");

		// get xml string from URI
		String actionXML = URIReader.loadText(actionXMLURIName);

		// execute actionXMLString
		executeActionXMLString(actionXML,exceptionListener);

	}

	/**
	 * Execute action xml
	 */
	public void executeActionXMLString( String netGraphActionXML ) throws NetGraphErrorListException,NetGraphParseException,NetGraphException {

		if( netGraphActionXML == null ) throw new IllegalArgumentException("null netGraphActionXML");

		// parse actions
		NetGraphExceptionList recoverableParseExceptions = new NetGraphExceptionList();
		try {
			// get NetGraph element
			initializeParser();
			// The root element must be NETGRAPH, and its children are the candidate actions.
			Element netGraphElement = BucketXMLParser.getRootElement(netGraphActionXML,NETGRAPH);

			// get action elements
			initializeParser();
			// A fresh parser is installed before the child elements are read.
			XMLElementBucketList elementList = BucketXMLParser.getChildElements(netGraphElement);
			// Actions are executed while they are parsed, so any that ran before a thrown
			// exception have already changed the graph.
			parseActions(elementList,recoverableParseExceptions);
		} catch ( SAXException saxe ) {
			throw new IllegalStateException("SAXException while parsing: "+saxe.toString());
		}

		// output recoverableParseException
		if(recoverableParseExceptions.size() > 0) {
			// Thrown only after every action has run, and its message names action execution
			// rather than model building.
			throw new NetGraphErrorListException("NetGraph Parse Errors During Action Execution",recoverableParseExceptions);
		}
		
	}	

	/**
	 * Execute action xml w/ exception listener
	 */
	public void executeActionXMLString( String netGraphActionXML,NetGraphExceptionListener exceptionListener )
	    throws NetGraphParseException,NetGraphException {

		try {

			// Same handling as the other listener variants: only the recoverable list goes to the
			// listener.
			executeActionXMLString(netGraphActionXML);

		} catch ( NetGraphErrorListException netgee ) {			

			// output recoverable ParseException
			if(exceptionListener != null) {
				exceptionListener.onException(netgee);
			}

		}

	}


	// ( </load> )

	// ( <model_nodes> )

	/**
	 * Add node
	 */
	public NetGraphNode addNode( NetGraphNode node ) {
		// Returns the argument, not any value from the model.
		viewModel.addNode(node);
		return node;
	}

	/**
	 * Add node by name
	 */
	public NetGraphNode addNode( String id ) {
		// The node is created here from the id, and the returned node is this new instance.
		NetGraphNodeKey key = new NetGraphNodeKey(id);
		NetGraphNode node = new NetGraphNode(key);
		viewModel.addNode(node);
		return node;
	}

	/**
	 * Remove node
	 */
	public NetGraphNode removeNode( NetGraphNode node ) {
		return viewModel.removeNode(node);
	}
	
	/**
	 * Remove node with key
	 */
	public NetGraphNode removeNode( NetGraphNodeKey key ) {

		if( key == null ) throw new IllegalArgumentException("null key");
		NetGraphNode node = (NetGraphNode)viewModel.get(key);
		return removeNode(node);

	}

	/**
	 * Remove node with id
	 */
	public NetGraphNode removeNode( String id ) {

		if( id == null ) throw new IllegalArgumentException("null id");
		// The id is wrapped in a fresh key, so the lookup depends on the model matching keys by
		// value, not by instance.
		NetGraphNodeKey key = new NetGraphNodeKey(id);
		return removeNode(key);

	}

	/**
	 * Get node with key
	 */
	public NetGraphNode getNode( NetGraphNodeKey key ) {
		if( key == null ) throw new IllegalArgumentException("null key");
		return (NetGraphNode)viewModel.get(key);
	}

	/**
	 * Get node with id
	 */
	public NetGraphNode getNode( String id ) {

		if( id == null ) throw new IllegalArgumentException("null id");
		NetGraphNodeKey key = new NetGraphNodeKey(id);
		return getNode(key);

	}

	/**
	 * Get all nodes
	 */
	public NetGraphNode[] getAllNodes() {
		return viewModel.getAllNodes();
	}


	/**
	 * Add port to node
	 */
	public NetGraphPort addPortToNode( NetGraphNode node ) {
		return viewModel.addPortToNode(node);
	}

	/**
	 * Add port to node by name
	 */
	public NetGraphPort addPortToNode( NetGraphNode node,String id ) {
		return viewModel.addPortToNode(node,id);
	}

	/**
	 * Remove port
	 */
	public NetGraphPort removePort( NetGraphPort port ) {
		return viewModel.removePort(port);
	}
	
	/**
	 * Remove port with key
	 */
	public NetGraphPort removePort( NetGraphPortKey key ) {

		if( key == null ) throw new IllegalArgumentException("null key");
		NetGraphPort port = (NetGraphPort)viewModel.get(key);
		return removePort(port);

	}

	/**
	 * Remove port with id
	 */
	public NetGraphPort removePort( String id ) {

		if( id == null ) throw new IllegalArgumentException("null id");
		NetGraphPortKey key = new NetGraphPortKey(id);
		return removePort(key);

	}

	/**
	 * Get port with key
	 */
	public NetGraphPort getPort( NetGraphPortKey key ) {
		if( key == null ) throw new IllegalArgumentException("null key");
		return (NetGraphPort)viewModel.get(key);
	}

	/**
	 * Get port with id
	 */
	public NetGraphPort getPort( String id ) {

		if( id == null ) throw new IllegalArgumentException("null id");
		NetGraphPortKey key = new NetGraphPortKey(id);
		return getPort(key);

	}

	/**
	 * Get all ports
	 */
	public NetGraphPort[] getAllPorts() {
		return viewModel.getAllPorts();
	}


	// ( </model_nodes> )

	// ( <model_edges> )

	/**
	 * Connect two vertices with a new edge
	 */
	public NetGraphEdge connect( NetGraphVertex source,NetGraphVertex target ) {
		return viewModel.connect(source,target);
	}

	/**
	 * Connect two vertices with a new named edge
	 */
	public NetGraphEdge connect( NetGraphVertex source,NetGraphVertex target,String id ) {
		return viewModel.connect(source,target,id);
	}

	/**
	 * Remove edge
	 */
	public NetGraphEdge removeEdge( NetGraphEdge edge ) {
		return viewModel.removeEdge(edge);
	}
	
	/**
	 * Remove edge with key
	 */
	public NetGraphEdge removeEdge( NetGraphEdgeKey key ) {

		if( key == null ) throw new IllegalArgumentException("null key");
		NetGraphEdge edge = (NetGraphEdge)viewModel.get(key);
		return removeEdge(edge);

	}

	/**
	 * Remove edge with id
	 */
	public NetGraphEdge removeEdge( String id ) {

		if( id == null ) throw new IllegalArgumentException("null id");
		NetGraphEdgeKey key = new NetGraphEdgeKey(id);
		return removeEdge(key);

	}

	/**
	 * Get edge with key
	 */
	public NetGraphEdge getEdge( NetGraphEdgeKey key ) {
		if( key == null ) throw new IllegalArgumentException("null key");
		return (NetGraphEdge)viewModel.get(key);
	}

	/**
	 * Get edge with id
	 */
	public NetGraphEdge getEdge( String id ) {

		if( id == null ) throw new IllegalArgumentException("null id");
		NetGraphEdgeKey key = new NetGraphEdgeKey(id);
		return getEdge(key);

	}

	/**
	 * Get all edges
	 */
	public NetGraphEdge[] getAllEdges() {
		return viewModel.getAllEdges();
	}


	// ( </model_edges> )


	// ( <model_styles> )

	/**
	 * register style	
	 */
	public NetGraphStyleObject registerStyle( NetGraphStyleObject style ) {
		// Returns the argument, not any value from the model.
		viewModel.registerStyle(style);
		return style;
	}

	/**
	 * unregister style
	 */
	public NetGraphStyleObject unregisterStyle( NetGraphStyleObject style ) {
		return viewModel.unregisterStyle(style);
	}

	/**
	 * unregister style with key
	 */
	public NetGraphStyleObject unregisterStyle( NetGraphStyleKey key ) {

		if( key == null ) throw new IllegalArgumentException("null key");
		NetGraphStyleObject style = (NetGraphStyleObject)viewModel.get(key);
		return unregisterStyle(style);

	}

	/**
	 * get registered style with key
	 */
	public NetGraphStyleObject getRegisteredStyle( NetGraphStyleKey key ) {

		return viewModel.getRegisteredStyle(key);

	}

	/**
	 * replace registered style
	 */
	public NetGraphStyleObject replaceRegisteredStyle( NetGraphStyleObject currentStyle,NetGraphStyleObject replacementStyle ) {

		return viewModel.replaceRegisteredStyle(currentStyle,replacementStyle);

	}

	/**
	 * Get all registered styles
	 */
	public NetGraphStyleObject[] getAllRegisteredStyles() {
		// NetGraphStyleKey.class selects every registered style, whatever its more specific key
		// type.
		NetGraphModelObject[] allStyles = viewModel.getAllModelObjects(NetGraphStyleKey.class);
		// No registered styles gives null, not an empty array.
		if(allStyles != null && allStyles.length > 0) {
			NetGraphStyleObject[] styles = new NetGraphStyleObject[allStyles.length];
			for(int i = 0;i < allStyles.length;i++) {
				styles[i] = (NetGraphStyleObject)allStyles[i];
			}
			return styles;
		} else {
			return null;
		}
	}

	/**
	 * Get all registered styles of a particular type
	 */
	public NetGraphStyleObject[] getAllRegisteredStyles( Class styleClass ) {
		if( styleClass == null ) throw new IllegalArgumentException("null key");
		// The argument is a key class, not a style class. It must be NetGraphStyleKey or a
		// subclass, because the model's objects are selected by key class.
		if( !NetGraphStyleKey.class.isAssignableFrom(styleClass) ) throw new IllegalArgumentException("not a "+NetGraphStyleKey.class.getName());
		NetGraphModelObject[] allStyles = viewModel.getAllModelObjects(styleClass);
		if(allStyles != null && allStyles.length > 0) {
			NetGraphStyleObject[] styles = new NetGraphStyleObject[allStyles.length];
			for(int i = 0;i < allStyles.length;i++) {
				styles[i] = (NetGraphStyleObject)allStyles[i];
			}
			return styles;
		} else {
			return null;
		}
	}

	public void clearRegisteredStyles(){
		viewModel.clearRegisteredStyles();
	}
	
	/**
	 * clearGraph and clear differ only in which model method they call. Both also clear the
	 * renderer's drawing when a renderer exists.
	 */
	public void clearGraph(){
		if(viewModel!=null)
			viewModel.clearGraph();
		if(viewRenderer!=null)
			viewRenderer.clear();		
	}
	
	public void clear(){
		if(viewModel!=null)
			viewModel.clear();
		if(viewRenderer!=null)
			viewRenderer.clear();
	}
	

	// ( </model_styles> )


	// ( <model_graph_styles> )

	/**
	 * Add graph style
	 */
	public void addGraphStyle( NetGraphGraphStyle graphStyle ) {
		viewModel.addStyle(graphStyle);
	}

	/**
	 * Add graph style by style id
	 */
	public void addGraphStyle( long graphStyleID ) {

		viewModel.addStyle(graphStyleID);
	
	}

	/**
	 * Add graph style by style name
	 */
	public void addGraphStyle( String graphStyleID ) {

		viewModel.addStyle(graphStyleID);
	
	}

	
	/**
	 * Has graph style ?
	 */
	public boolean hasGraphStyle( NetGraphGraphStyle graphStyle ) {
		return viewModel.hasStyle(graphStyle);
	}

	/**
	 * Has graph style with key?
	 */
	public boolean hasGraphStyle( NetGraphGraphStyleKey graphStyleKey ) {
		return viewModel.hasStyle(graphStyleKey);
	}

	/**
	 * Remove graph style
	 */
	public NetGraphGraphStyle removeGraphStyle( NetGraphGraphStyle graphStyle ) {
		return (NetGraphGraphStyle)viewModel.removeStyle(graphStyle);
	}

	/**
	 * Remove graph style with key
	 */
	public NetGraphGraphStyle removeGraphStyle( NetGraphGraphStyleKey graphStyleKey ) {
		return (NetGraphGraphStyle)viewModel.removeStyle(graphStyleKey);
	}

	/**
	 * Get graph style with key
	 */
	public NetGraphGraphStyle getGraphStyle( NetGraphGraphStyleKey graphStyleKey ) {

		if( graphStyleKey == null ) throw new IllegalArgumentException("null key");
		return (NetGraphGraphStyle)viewModel.getStyle(graphStyleKey);
	
	}

	/**
	 * Get all graph styles
	 */
	public NetGraphGraphStyle[] getAllGraphStyles() {
		// Every style from getAllStyles is cast to NetGraphGraphStyle. Returns null when there are
		// none.
		NetGraphStyleObject[] allStyles = viewModel.getAllStyles();
		if(allStyles != null && allStyles.length > 0) {
			NetGraphGraphStyle[] styles = new NetGraphGraphStyle[allStyles.length];
			for(int i = 0;i < allStyles.length;i++) {
				styles[i] = (NetGraphGraphStyle)allStyles[i];
			}
			return styles;
		} else {
			return null;
		}
	}

	// ( </model_graph_styles> )

	// ( <output> )

	/**
	 * Write out to xml string
	 */
	public String toXML() {
		return viewModel.toXML();
	}

	// ( </output> )

	// ( <selection> )

	/**
	 * Get selected objects
	 */
	public NetGraphSelectable[] getSelectedObjects() {
		return viewModel.getSelectedObjects();
	}

	/**
	 * Get selected nodes
	 */
	public NetGraphNode[] getSelectedNodes() {
		return viewModel.getSelectedNodes();
	}

	/**
	 * Get selected ports
	 */
	public NetGraphPort[] getSelectedPorts() {
		return viewModel.getSelectedPorts();
	}

	/**
	 * Get selected edges
	 */
	public NetGraphEdge[] getSelectedEdges() {
		return viewModel.getSelectedEdges();
	}

	/**
	 * Set object selected or not
	 */
	public void setSelected( NetGraphSelectable selectable,boolean selected ) {

		viewModel.setSelected(selectable,selected);

	}

	/**
	 * Set object selected or not ( by key )
	 */
	public void setSelected( NetGraphKey key,boolean selected ) {

		viewModel.setSelected(key,selected);

	}


	/**
	 * Set objects selected or not
	 */
	public void setSelected( NetGraphSelectable[] selectables,boolean selected ) {

		viewModel.setSelected(selectables,selected);

	}

	/**
	 * Set objects selected or not ( by keys )
	 */
	public void setSelected( NetGraphKey[] keys,boolean selected ) {

		viewModel.setSelected(keys,selected);
		
	}

	/**
	 * Set selection
	 */
	public void setSelection( NetGraphSelectable[] selectables ) {

		viewModel.setSelection(selectables);

	}

	/**
	 * Set selection ( by keys )
	 */
	public void setSelection( NetGraphKey[] keys ) {

		viewModel.setSelection(keys);

	}

	/**
	 * Clear selection
	 */
	public void clearSelection() {

		viewModel.clearSelection();

	}

	// ( </selection> )

	// ( <refresh> )

	/**
	 * Refresh drawing
	 */
	public void refresh() {

		// Without a renderer there is nothing drawn, so this does nothing.
		if(viewRenderer != null) {
			viewRenderer.refresh();
		}

	}

	// ( </refresh> )

	// ( <transforms> )

	/**
	 * Get world size for view size
	 */
	public Dimension toWorldSize( Dimension viewSize ) {

		// Without a renderer, view and world coordinates are treated as identical and the argument
		// itself is returned.
		if(viewRenderer == null) {
			return viewSize;
		} else {
			// The size is the difference of the converted corners (0,0) and (width, height), so only
			// the scale applies. With a renderer, viewSize must not be null.
			Point2D.Double origin = toWorldCoordinate(new Point2D.Double(0,0));
			Point2D.Double corner = toWorldCoordinate(new Point2D.Double(viewSize.width,viewSize.height));
			return new Dimension((int) Math.round(corner.x - origin.x),(int) Math.round(corner.y - origin.y));
		}
	
	}

	/**
	 * Get world coordinate for view coordinate
	 */
	public Point toWorldCoordinate( Point viewCoordinate ) {

		if(viewRenderer == null) {
			return viewCoordinate;
		} else {
			return viewRenderer.toWorldCoordinate(viewCoordinate);
		}
	
	}

	/**
	 * Get world coordinate for view coordinate ( precise )
	 */
	public Point2D.Double toWorldCoordinate( Point2D.Double viewCoordinate ) {

		if(viewRenderer == null) {
			return viewCoordinate;
		} else {
			return viewRenderer.toWorldCoordinate(viewCoordinate);
		}
	
	}

	/**
	 * Get view size for world size
	 */
	public Dimension toViewSize( Dimension worldSize ) {

		// A null size returns null. Otherwise the size is the difference of the corners (0,0) and
		// (width, height) through toViewCoordinate, which is the identity when there is no renderer.
		if(worldSize == null) {
			return worldSize;
		} else {
			Point2D.Double origin = toViewCoordinate(new Point2D.Double(0,0));
			Point2D.Double corner = toViewCoordinate(new Point2D.Double(worldSize.width,worldSize.height));
			return new Dimension((int) Math.round(corner.x - origin.x),(int) Math.round(corner.y - origin.y));
		}
	
	}

	/**
	 * Get view coordinate for world coordinate
	 */
	public Point toViewCoordinate( Point worldCoordinate ) {

		if(viewRenderer == null) {
			return worldCoordinate;
		} else {
			return viewRenderer.toViewCoordinate(worldCoordinate);
		}
	
	}

	/**
	 * Get view coordinate for world coordinate
	 */
	public Point2D.Double toViewCoordinate( Point2D.Double worldCoordinate ) {

		if(viewRenderer == null) {
			return worldCoordinate;
		} else {
			return viewRenderer.toViewCoordinate(worldCoordinate);
		}
	
	}

	// ( </transforms> )

	// ( <accessors> )

	/**
	 * Get Model
	 */
	public NetGraphViewModel getViewModel() {
		return viewModel;
	}

	/**
	 * Get Renderer
	 */
	public NetGraphViewRenderer getRenderer() {
		return viewRenderer;
	}

	/**
	 * Get Focus Manager
	 */
	public NetGraphFocusManager getFocusManager() {
		return focusManager;
	}

	/**
	 * Get freeze updates
	 */
	public boolean getFreezeUpdates() {

		// Without a renderer, updates count as not frozen.
		return viewRenderer == null ? false : viewRenderer.getFreezeUpdates();

	}

	/**
	 * Set freeze updates
	 */
	public void setFreezeUpdates( boolean freeze ) {
	
		// The single-argument form always asks for an immediate refresh.
		setFreezeUpdates(freeze,true);

	}

	/**
	 * Set freeze updates
	 */
	public void setFreezeUpdates( boolean freeze,boolean refreshNow ) {

		// Freezing is not remembered when no renderer exists. Animation is different: it is stored
		// and applied to the next renderer.
		if(viewRenderer != null) {
			viewRenderer.setFreezeUpdates(freeze,refreshNow);
		}
	
	}

	/**
	 * Set animation
	 */
	public void setAnimation( boolean animate ) {

		// animateGraph keeps the value for a renderer created later by setViewRenderer.
		animateGraph = new Boolean(animate);

		if(viewRenderer != null) {
			viewRenderer.setAnimation(animate);
		}
	
	}

	// ( </accessors> )


	// ( <modify> )

	/**
	 * Modify or Set layout type
	 */
	public NetGraphLayoutType setLayout( NetGraphLayoutType layoutType ) {

		// layout type
		if(layoutType == null) throw new IllegalArgumentException("null layoutType");

		// previous type
		NetGraphLayoutType previousType = null;

		// get graph style -- from model only
		boolean replace = true;
		// The current layout is kept in a registered graph style under the fixed id
		// CURRENT_LAYOUT_STYLE_ID, built as "CURRENT." + graph style element name + "." + layout
		// element name. Only registered styles are looked up, so graph styles with other ids are
		// never modified here.
		NetGraphGraphStyleKey graphStyleKey = new NetGraphGraphStyleKey(CURRENT_LAYOUT_STYLE_ID);
		NetGraphGraphStyle graphStyle = (NetGraphGraphStyle) viewModel.getRegisteredStyle(graphStyleKey);
		if(graphStyle == null) {
			// replace set to false marks a freshly created style that must be added to the model.
			// An already registered one is bubbled up instead.
			replace = false;
			graphStyle = new NetGraphGraphStyle(graphStyleKey);
		}

		// get layout -- create if necessary
		NetGraphLayout layout = graphStyle.getLayout();
		// A registered graph style may have no layout yet. One is created and attached so the
		// layout style below has somewhere to go.
		if(layout == null) {
			layout = new NetGraphLayout();
			graphStyle.setLayout(layout);
		}

		// get layout style -- from model only
		NetGraphLayoutStyleKey layoutStyleKey = new NetGraphLayoutStyleKey("CURRENT."+NetGraphLayoutStyle.xmlElementName());
		// The current layout style is also found by a fixed key. If it is registered, its type is
		// changed in place and the old type is returned; otherwise a new style is made and null is
		// returned.
		NetGraphLayoutStyle layoutStyle = (NetGraphLayoutStyle) viewModel.getRegisteredStyle(layoutStyleKey);
		if( layoutStyle == null ) {
			layoutStyle = new NetGraphLayoutStyle(layoutStyleKey,layoutType);
		} else {
			// modify existing ( current ) style
			previousType = layoutStyle.setType(layoutType);
		}

		// make current
		if(!layout.hasStyle(layoutStyle)) {
			// A new layout style is added to the layout, and one already present is bubbled up.
			// Both branches serve the "make current" step.
			layout.addStyle(layoutStyle);
		} else {
			layout.bubbleUp(layoutStyle);
		}

		// update modified styles
		if(!replace) {
			// Same rule for the graph style: add it when new, bubble it up when it was already
			// registered.
			viewModel.addStyle(graphStyle);
		} else {
			viewModel.bubbleUp(graphStyle);
		}

		// return previous layout type
		return previousType;

	}

	/**
	 * Modify or Set layout
	 */
	public NetGraphLayout setLayout( NetGraphLayout layout ) {

		// layout
		if(layout == null) throw new IllegalArgumentException("null layout");

		// previous layout
		NetGraphLayout previousLayout = null;

		// get graph style -- from model only
		boolean replace = true;
		// This uses the same key as setLayout(NetGraphLayoutType), so both overloads work on one
		// graph style. Passing a whole layout replaces the layout that earlier type changes built
		// up.
		NetGraphGraphStyleKey graphStyleKey = new NetGraphGraphStyleKey(CURRENT_LAYOUT_STYLE_ID);
		NetGraphGraphStyle graphStyle = (NetGraphGraphStyle) viewModel.getRegisteredStyle(graphStyleKey);
		if(graphStyle == null) {
			replace = false;
			graphStyle = new NetGraphGraphStyle(graphStyleKey);
		}

		// set layout
		previousLayout = graphStyle.setLayout(layout);

		// update modified styles
		if(!replace) {
			viewModel.addStyle(graphStyle);
		} else {
			viewModel.bubbleUp(graphStyle);
		}

		// return previous layout
		return previousLayout;

	}

	/**
	 * Get zoom factor
	 */
	public double getZoomFactor() {

		// Zoom state is read from the renderer, which exists only after the first render() or
		// paint(). Before that these getters throw NetGraphIllegalOperationException, while
		// setZoom still works because it only stores a style.
		if(viewRenderer == null) throw new NetGraphIllegalOperationException("No View Renderer");
		return viewRenderer.getZoomFactor();

	}

	/**
	 * Get zoom current center
	 */
	public Point getViewZoomCenter() {

		if(viewRenderer == null) throw new NetGraphIllegalOperationException("No View Renderer");
		return viewRenderer.getViewZoomCenter();

	}

	/**
	 * Get zoom current world center
	 */
	public Point getWorldZoomCenter() {

		if(viewRenderer == null) throw new NetGraphIllegalOperationException("No View Renderer");
		return viewRenderer.getWorldZoomCenter();

	}

	/**
	 * Get zoom current area
	 */
	public Rectangle getViewZoomArea() {

		if(viewRenderer == null) throw new NetGraphIllegalOperationException("No View Renderer");
		return viewRenderer.getViewZoomArea();

	}

	/**
	 * Get zoom current world area
	 */
	public Rectangle getWorldZoomArea() {

		if(viewRenderer == null) throw new NetGraphIllegalOperationException("No View Renderer");
		return viewRenderer.getWorldZoomArea();

	}

	/**
	 * Specify fit content
	 */
	public void fitContent() {

		// zoom
		NetGraphZoom zoom = new NetGraphZoom();

		// set fit content
		zoom.setFitContent(true);

		// set zoom
		setZoom(zoom);

	}

	/**
	 * Set zoom
	 */
	public void setZoom( NetGraphZoom zoom ) {

		// Zoom uses its own current graph style, CURRENT_ZOOM_STYLE_ID, so setting the zoom does
		// not touch the layout style and the reverse. A null zoom is not rejected here.
		NetGraphGraphStyleKey graphStyleKey = new NetGraphGraphStyleKey(CURRENT_ZOOM_STYLE_ID);
		NetGraphGraphStyle graphStyle = (NetGraphGraphStyle) viewModel.getRegisteredStyle(graphStyleKey);
		if(graphStyle == null) {
			graphStyle = new NetGraphGraphStyle(graphStyleKey);
		}
		graphStyle.setZoom(zoom);

		// update modified styles
		if(!viewModel.hasStyle(graphStyle)) {
			// Here membership in the model decides between add and bubble up, rather than whether
			// the lookup above found a style.
			viewModel.addStyle(graphStyle);
		} else {
			viewModel.bubbleUp(graphStyle);
		}

	}

	/**
	 * Set zoom factor
	 */
	public void setZoomFactor( double zoomFactor ) {

		// Validity is left to NetGraphZoom.isValidFactor. The zoom is stored as a style, so it can
		// be set before a renderer exists.
		if(!NetGraphZoom.isValidFactor(zoomFactor) ) throw new IllegalArgumentException("Negative zoomFactor");
		setZoom(new NetGraphZoom(new Double(zoomFactor)));

	}

	/**
	 * Zoom to factor
	 */
	public void zoomTo( double zoomFactor ) {

		setZoomFactor(zoomFactor);

	}

	/**
	 * Zoom to factor modifier on current
	 */
	public void zoomBy( double zoomFactorModifier ) {

		// The modifier is applied to the renderer's current factor, so zoomBy needs a renderer
		// (getZoomFactor throws without one) while zoomTo does not. For example, a current factor
		// of 1.5 and a modifier of 2.0 give setZoomFactor(3.0), which validates the product again.
		if(!NetGraphZoom.isValidFactor(zoomFactorModifier) ) throw new IllegalArgumentException("Negative zoomFactorModifier");
		setZoomFactor(zoomFactorModifier * getZoomFactor());


	}

	/**
	 * Zoom to factor around center
	 */
	public void zoomToCenter( double zoomFactor,Point zoomCenter ) {

		if(!NetGraphZoom.isValidFactor(zoomFactor)) throw new IllegalArgumentException("Negative zoomFactor");
		if(zoomCenter == null) throw new IllegalArgumentException("null zoomCenter");
		NetGraphZoom zoom = new NetGraphZoom(new Double(zoomFactor));
		zoom.setCenter(zoomCenter);
		setZoom(zoom);

	}

	/**
	 * Zoom to area
	 */
	public void zoomToArea( Rectangle2D.Double zoomArea ) {

		if(zoomArea == null) throw new IllegalArgumentException("null zoomArea");
		NetGraphZoom zoom = new NetGraphZoom(zoomArea);

		setZoom(zoom);

	}

	/**
	 * Zoom to area
	 */
	public void zoomToArea( Rectangle zoomArea ) {

		if(zoomArea == null) throw new IllegalArgumentException("null zoomArea");
		// Integer bounds are widened to doubles unchanged, so (10, 20, 300, 200) becomes (10.0,
		// 20.0, 300.0, 200.0).
		Rectangle2D.Double area = new Rectangle2D.Double(zoomArea.x,zoomArea.y,zoomArea.width,zoomArea.height);
		zoomToArea(area);

	}

	// ( </modify> )


	// ( <components> )

	/**
	 * Get graph container
	 */
	public JComponent getGraphContainer() {

		return graphContainer;
		
	}

	/**
	 * Get graph component
	 */
	public JComponent getGraphComponent() {

		return graphComponent;
		
	}

	// ( </components> )


	// ( <render_helpers> )

	/**
	 * Initialize XML Parser
	 */
	protected void initializeParser() {

		JAXPParser jaxpParser = null;
		try {
			// The parser is built with NetGraphDTDStrings.getInstance().
			jaxpParser = new JAXPParser(NetGraphDTDStrings.getInstance());
		}
		catch(FactoryConfigurationError fce) {
			// Parser set-up failures become unchecked MissingResourceException, with JAXPParser's
			// class name as both class name and key. Callers of the load methods therefore never
			// see these checked parser exceptions.
			throw new MissingResourceException("FactoryConfigurationError while parsing: "+fce.toString(),JAXPParser.class.getName(),JAXPParser.class.getName());
		}
		catch(ParserConfigurationException pce) {
			throw new MissingResourceException("ParserConfigurationException while parsing: "+pce.toString(),JAXPParser.class.getName(),JAXPParser.class.getName());
		}
		catch(SAXNotRecognizedException snre) {
			throw new MissingResourceException("SAXNotRecognizedException while parsing: "+snre.toString(),JAXPParser.class.getName(),JAXPParser.class.getName());
		}
		catch(SAXNotSupportedException snse) {
			throw new MissingResourceException("SAXNotSupportedException while parsing: "+snse.toString(),JAXPParser.class.getName(),JAXPParser.class.getName());
		}
		BucketXMLParser.setXMLParser(jaxpParser);

	}

	/**
	 * Set view renderer
	 */
	protected void setViewRenderer( String viewRendererClassName ) {

		// A renderer is only rebuilt when the requested class name differs from the current one.
		// Asking again for the same class keeps the existing renderer, its components and its
		// listener registrations.
		if(!NetGraphUtility.equals(viewRendererClassName,this.viewRendererClassName)) {

			// cursor manager
			boolean wasBusy = cursorManager.isBusy();
			// Busy state is set here and cleared at the end only if the cursor was not already
			// busy, so a caller that wrapped this call in its own busy period keeps it.
			if(!wasBusy) cursorManager.setBusy(true);

			// create a Renderer with the renderer class name
			this.viewRenderer =	NetGraphModelRenderer.packagePrivateCreateRenderer(viewRendererClassName,this);
			this.viewRendererClassName = viewRendererClassName;

			// graph components
			this.graphContainer = viewRenderer.getGraphContainer();
			this.graphComponent = viewRenderer.getGraphComponent();

			// The new container and component join the cursor manager so the busy cursor also
			// shows over them.
			cursorManager.addComponent(graphContainer);
			cursorManager.addComponent(graphComponent);

			// set current size to new graphComponent
			viewRenderer.setPreferredSize(getPreferredSize());
			viewRenderer.setSize(getSize());

			// listener registration
			viewRenderer.addMouseListener(this);
			// The renderer listens through this component's lists, not the view model's. Model
			// events reach it only through modelChanged and the structure handlers below, and the
			// structure handlers forward nothing until viewRenderer is set.
			addModelListener(viewRenderer);
			addStructureModelListener(viewRenderer);
			// Selection listeners are held by the view model itself, so this registration goes
			// straight to the model.
			addSelectionListener(viewRenderer);

			// animation
			if(animateGraph != null) {
				// An animation choice made through setAnimation before any renderer existed is
				// applied here. A null animateGraph leaves the renderer's own default in place.
				viewRenderer.setAnimation(animateGraph.booleanValue());
			}

			// render graph
			viewRenderer.render();

			// add new graph component
			if(this.graphContainer != null) {
				// Every child of this component is removed, so a previous renderer's container is
				// dropped and only the new container sits in the BorderLayout center.
				removeAll();
			}

			// add to this
			add(BorderLayout.CENTER,this.graphContainer);
			viewRenderer.revalidate();

			// cursor manager
			if(!wasBusy) cursorManager.setBusy(false);
		
		}

	}

	/**
	 * Render
	 */
	public void render() {

		// if no renderer defined, set default ( which renders ), else render
		if(viewRendererClassName == null) 
			setViewRenderer(DEFAULT_VIEW_RENDERER);
		else 
			viewRenderer.render();

	}

	/**
	 * Paint function
	 */
	public void paint( Graphics g ) {

		// if not renderer defined, set default
		if(viewRendererClassName == null) 
			setViewRenderer(DEFAULT_VIEW_RENDERER);

		// paint component
		super.paint(g);

	}

	// ( </render_helpers> )

	// ( <parser_helpers> )

	/**
	 * Parse actions from XML
	 */
	protected void parseActions( XMLElementBucketList actionElementList,NetGraphExceptionList recoverableParseExceptions ) throws NetGraphParseException {
		
		// get action elements
		Element actionElement = null;
		// Only child elements named "Action" are used; other children are ignored, and a document
		// without any does nothing. Each action is created and executed against this graph before
		// the next one is created, so later actions see the effect of earlier ones.
		Element[] actionElements = actionElementList.getValue("Action");
		if(actionElements != null) {
			for(int i = 0;i < actionElements.length;i++) {
				actionElement = actionElements[i];

				// create action
				NetGraphActionFactory.createAction(actionElement,recoverableParseExceptions).execute(this);
			}
		}

		System.out.println(recoverableParseExceptions);

	}

	// ( </parser_helpers> )


	// ( <mouse_listeners> )

	/**
	 * Mouse event handlers
	 */
	public void mouseClicked( NetGraphMouseEvent e ) {

		// Every event goes to the general mouse listeners first. It then goes to at most one
		// specific list, chosen by the first matching type in the order node, edge, port,
		// background, end point, title, bend point. An event of none of these types reaches only
		// the general listeners.
		if(e != null) {

			// all
			fireMouseClickedEvent(e);

			// pass to specific listeners
			if( e instanceof NetGraphNodeMouseEvent ) {
				fireNodeMouseClickedEvent(e);
			} else if( e instanceof NetGraphEdgeMouseEvent ) {
				fireEdgeMouseClickedEvent(e);
			} else if( e instanceof NetGraphPortMouseEvent ) {
				firePortMouseClickedEvent(e);
			} else if( e instanceof NetGraphBackgroundMouseEvent ) {
				fireBackgroundMouseClickedEvent(e);
			} else if( e instanceof NetGraphEndPointMouseEvent ) {
				fireEndPointMouseClickedEvent(e);
			} else if( e instanceof NetGraphTitleMouseEvent ) {
				fireTitleMouseClickedEvent(e);
			} else if( e instanceof NetGraphBendPointMouseEvent ) {
				fireBendPointMouseClickedEvent(e);
			}
		
		}

	}

	/**
	 * Same dispatch order as mouseClicked: general listeners first, then the first matching
	 * specific list.
	 */
	public void mousePressed( NetGraphMouseEvent e ) {

		if(e != null) {

			// all
			fireMousePressedEvent(e);

			// pass to specific listeners
			if( e instanceof NetGraphNodeMouseEvent ) {
				fireNodeMousePressedEvent(e);
			} else if( e instanceof NetGraphEdgeMouseEvent ) {
				fireEdgeMousePressedEvent(e);
			} else if( e instanceof NetGraphPortMouseEvent ) {
				firePortMousePressedEvent(e);
			} else if( e instanceof NetGraphBackgroundMouseEvent ) {
				fireBackgroundMousePressedEvent(e);
			} else if( e instanceof NetGraphEndPointMouseEvent ) {
				fireEndPointMousePressedEvent(e);
			} else if( e instanceof NetGraphTitleMouseEvent ) {
				fireTitleMousePressedEvent(e);
			} else if( e instanceof NetGraphBendPointMouseEvent ) {
				fireBendPointMousePressedEvent(e);
			}
		
		}

	}

	/**
	 * Same dispatch order as mouseClicked: general listeners first, then the first matching
	 * specific list.
	 */
	public void mouseReleased( NetGraphMouseEvent e ) {

		if(e != null) {

			// all
			fireMouseReleasedEvent(e);

			// pass to specific listeners
			if( e instanceof NetGraphNodeMouseEvent ) {
				fireNodeMouseReleasedEvent(e);
			} else if( e instanceof NetGraphEdgeMouseEvent ) {
				fireEdgeMouseReleasedEvent(e);
			} else if( e instanceof NetGraphPortMouseEvent ) {
				firePortMouseReleasedEvent(e);
			} else if( e instanceof NetGraphBackgroundMouseEvent ) {
				fireBackgroundMouseReleasedEvent(e);
			} else if( e instanceof NetGraphEndPointMouseEvent ) {
				fireEndPointMouseReleasedEvent(e);
			} else if( e instanceof NetGraphTitleMouseEvent ) {
				fireTitleMouseReleasedEvent(e);
			} else if( e instanceof NetGraphBendPointMouseEvent ) {
				fireBendPointMouseReleasedEvent(e);
			}
		
		}

	}

	/**
	 * Same dispatch order as mouseClicked: general listeners first, then the first matching
	 * specific list.
	 */
	public void mouseOver( NetGraphMouseEvent e ) {

		if(e != null) {

			// all
			fireMouseOverEvent(e);

			// pass to specific listeners
			if( e instanceof NetGraphNodeMouseEvent ) {
				fireNodeMouseOverEvent(e);
			} else if( e instanceof NetGraphEdgeMouseEvent ) {
				fireEdgeMouseOverEvent(e);
			} else if( e instanceof NetGraphPortMouseEvent ) {
				firePortMouseOverEvent(e);
			} else if( e instanceof NetGraphBackgroundMouseEvent ) {
				fireBackgroundMouseOverEvent(e);
			} else if( e instanceof NetGraphEndPointMouseEvent ) {
				fireEndPointMouseOverEvent(e);
			} else if( e instanceof NetGraphTitleMouseEvent ) {
				fireTitleMouseOverEvent(e);
			} else if( e instanceof NetGraphBendPointMouseEvent ) {
				fireBendPointMouseOverEvent(e);
			}
		
		}

	}

	// ( </mouse_listeners> )


	// ( <model_listeners> )

	/**
	 * Model changed handler
	 */
	public void modelChanged( NetGraphModelEvent e ) {

		// Model events are forwarded whether or not a renderer exists, unlike structure events.
		if(e != null) {

			// any
			fireModelChangedEvent(e);

		}

	}

	// ( </model_listeners> )

	// ( <structure_listeners_model> )

	/**
	 * Model added object handler
	 */
	public void structureObjectAdded( NetGraphStructureModelEvent e ) {

		// Structure events are passed on only once a renderer exists. Changes made before the
		// first render or paint reach no structure, node, edge or port listener.
		if(e != null && viewRenderer != null) {

			// any
			fireStructureObjectAddedEvent(e);


			// specific
			if( e instanceof NetGraphNodeModelEvent ) {
				fireNodeAddedEvent(e);
			} else if( e instanceof NetGraphEdgeModelEvent ) {
				fireEdgeAddedEvent(e);
			} else if( e instanceof NetGraphPortModelEvent ) {
				firePortAddedEvent(e);
			}

		}

	}

	/**
	 * Model changed object handler
	 */
	public void structureObjectChanged( NetGraphStructureModelEvent e ) {

		// The renderer's current version of the object is attached before any listener runs.
		// Listeners, the renderer among them, can then compare the old rendered state with the new
		// model state.
		if(e != null && viewRenderer != null) {

			// add previous
			e.setPreviousRenderableStructureObject((NetGraphStructureObject)viewRenderer.getRenderedObject(e.getStructureObject()));

			// any
			fireStructureObjectChangedEvent(e);

			// specific
			if( e instanceof NetGraphNodeModelEvent ) {
				fireNodeChangedEvent(e);
			} else if( e instanceof NetGraphEdgeModelEvent ) {
				fireEdgeChangedEvent(e);
			} else if( e instanceof NetGraphPortModelEvent ) {
				firePortChangedEvent(e);
			}

		}

	}

	/**
	 * Model Removed object handler
	 */
	public void structureObjectRemoved( NetGraphStructureModelEvent e ) {

		// As with changes, the previously rendered object is attached before firing, so listeners
		// still see what was drawn for the removed object.
		if(e != null && viewRenderer != null) {

			// add previous
			e.setPreviousRenderableStructureObject((NetGraphStructureObject)viewRenderer.getRenderedObject(e.getStructureObject()));

			// any
			fireStructureObjectRemovedEvent(e);

			// specific
			if( e instanceof NetGraphNodeModelEvent ) {
				fireNodeRemovedEvent(e);
			} else if( e instanceof NetGraphEdgeModelEvent ) {
				fireEdgeRemovedEvent(e);
			} else if( e instanceof NetGraphPortModelEvent ) {
				firePortRemovedEvent(e);
			}


		}

	}

	// ( </structure_listeners_model> )

	// ( <add_remove_listeners> )

	/**
	 * Add mouse listener
	 */
	public void addMouseListener( NetGraphMouseListener listener) {

		if( listener != null ) {
			// The list is created on first add with room for one entry. Null listeners and
			// listeners already present (by equals) are ignored, so each listener is notified at
			// most once per event.
			if( mouseListeners == null ) mouseListeners = new ArrayList(1);
			if( !mouseListeners.contains(listener) ) {
				mouseListeners.add(listener);
			}
		}

	}

	/**
	* Remove mouse listener
	*
	* @return previously registered listener
	*/
	public NetGraphMouseListener removeMouseListener( NetGraphMouseListener listener) {

		// Returns the stored instance, or null if the listener is null or was never added.
		NetGraphMouseListener previous = null;
		if( listener != null && mouseListeners != null ) {
			int index = mouseListeners.indexOf(listener);
			if( index >= 0 ) {
				previous = (NetGraphMouseListener) mouseListeners.remove(index);
			}
		}
		return previous;

	}

	/**
	 * Add background mouse listener
	 */
	public void addBackgroundMouseListener( NetGraphBackgroundMouseListener listener) {

		if( listener != null ) {
			if( backgroundMouseListeners == null ) backgroundMouseListeners = new ArrayList(1);
			if( !backgroundMouseListeners.contains(listener) ) {
				backgroundMouseListeners.add(listener);
			}
		}

	}

	/**
	* Remove background mouse listener
	*
	* @return previously registered listener
	*/
	public NetGraphBackgroundMouseListener removeBackgroundMouseListener( NetGraphBackgroundMouseListener listener) {

		NetGraphBackgroundMouseListener previous = null;
		if( listener != null && backgroundMouseListeners != null ) {
			int index = backgroundMouseListeners.indexOf(listener);
			if( index >= 0 ) {
				previous = (NetGraphBackgroundMouseListener) backgroundMouseListeners.remove(index);
			}
		}
		return previous;

	}

	/**
	 * Add node mouse listener
	 */
	public void addNodeMouseListener( NetGraphNodeMouseListener listener) {

		if( listener != null ) {
			if( nodeMouseListeners == null ) nodeMouseListeners = new ArrayList(1);
			if( !nodeMouseListeners.contains(listener) ) {
				nodeMouseListeners.add(listener);
			}
		}

	}

	/**
	* Remove node mouse listener
	*
	* @return previously registered listener
	*/
	public NetGraphNodeMouseListener removeNodeMouseListener( NetGraphNodeMouseListener listener) {

		NetGraphNodeMouseListener previous = null;
		if( listener != null && nodeMouseListeners != null ) {
			int index = nodeMouseListeners.indexOf(listener);
			if( index >= 0 ) {
				previous = (NetGraphNodeMouseListener) nodeMouseListeners.remove(index);
			}
		}
		return previous;

	}

	/**
	 * Add port mouse listener
	 */
	public void addPortMouseListener( NetGraphPortMouseListener listener) {

		if( listener != null ) {
			if( portMouseListeners == null ) portMouseListeners = new ArrayList(1);
			if( !portMouseListeners.contains(listener) ) {
				portMouseListeners.add(listener);
			}
		}

	}

	/**
	* Remove port mouse listener
	*
	* @return previously registered listener
	*/
	public NetGraphPortMouseListener removePortMouseListener( NetGraphPortMouseListener listener) {

		NetGraphPortMouseListener previous = null;
		if( listener != null && portMouseListeners != null ) {
			int index = portMouseListeners.indexOf(listener);
			if( index >= 0 ) {
				previous = (NetGraphPortMouseListener) portMouseListeners.remove(index);
			}
		}
		return previous;

	}

	/**
	 * Add edge mouse listener
	 */
	public void addEdgeMouseListener( NetGraphEdgeMouseListener listener) {

		if( listener != null ) {
			if( edgeMouseListeners == null ) edgeMouseListeners = new ArrayList(1);
			if( !edgeMouseListeners.contains(listener) ) {
				edgeMouseListeners.add(listener);
			}
		}

	}

	/**
	* Remove edge mouse listener
	*
	* @return previously registered listener
	*/
	public NetGraphEdgeMouseListener removeEdgeMouseListener( NetGraphEdgeMouseListener listener) {

		NetGraphEdgeMouseListener previous = null;
		if( listener != null && edgeMouseListeners != null ) {
			int index = edgeMouseListeners.indexOf(listener);
			if( index >= 0 ) {
				previous = (NetGraphEdgeMouseListener) edgeMouseListeners.remove(index);
			}
		}
		return previous;

	}

	/**
	 * Add endpoint mouse listener
	 */
	public void addEndPointMouseListener( NetGraphEndPointMouseListener listener) {

		if( listener != null ) {
			if( endPointMouseListeners == null ) endPointMouseListeners = new ArrayList(1);
			if( !endPointMouseListeners.contains(listener) ) {
				endPointMouseListeners.add(listener);
			}
		}

	}

	/**
	* Remove endpoint mouse listener
	*
	* @return previously registered listener
	*/
	public NetGraphEndPointMouseListener removeEndPointMouseListener( NetGraphEndPointMouseListener listener) {

		NetGraphEndPointMouseListener previous = null;
		if( listener != null && endPointMouseListeners != null ) {
			int index = endPointMouseListeners.indexOf(listener);
			if( index >= 0 ) {
				previous = (NetGraphEndPointMouseListener) endPointMouseListeners.remove(index);
			}
		}
		return previous;

	}

	/**
	 * Add bendpoint mouse listener
	 */
	public void addBendPointMouseListener( NetGraphBendPointMouseListener listener) {

		if( listener != null ) {
			if( bendPointMouseListeners == null ) bendPointMouseListeners = new ArrayList(1);
			if( !bendPointMouseListeners.contains(listener) ) {
				bendPointMouseListeners.add(listener);
			}
		}

	}

	/**
	* Remove bendpoint mouse listener
	*
	* @return previously registered listener
	*/
	public NetGraphBendPointMouseListener removeBendPointMouseListener( NetGraphBendPointMouseListener listener) {

		NetGraphBendPointMouseListener previous = null;
		if( listener != null && bendPointMouseListeners != null ) {
			int index = bendPointMouseListeners.indexOf(listener);
			if( index >= 0 ) {
				previous = (NetGraphBendPointMouseListener) bendPointMouseListeners.remove(index);
			}
		}
		return previous;

	}

	/**
	 * Add title mouse listener
	 */
	public void addTitleMouseListener( NetGraphTitleMouseListener listener) {

		if( listener != null ) {

			if( titleMouseListeners == null ) titleMouseListeners = new ArrayList(1);
			
			if( !titleMouseListeners.contains(listener) ) {

					titleMouseListeners.add(listener);

			}

		}

	}

	/**
	* Remove title mouse listener
	*
	* @return previously registered listener
	*/
	public NetGraphTitleMouseListener removeTitleMouseListener( NetGraphTitleMouseListener listener) {

		NetGraphTitleMouseListener previous = null;
		if( listener != null && titleMouseListeners != null ) {
			int index = titleMouseListeners.indexOf(listener);
			if( index >= 0 ) {
				previous = (NetGraphTitleMouseListener) titleMouseListeners.remove(index);
			}
		}
		return previous;

	}

	/**
	 * Add model listener
	 */
	public void addModelListener( NetGraphModelListener listener) {

		if( listener != null ) {
			if( modelListeners == null ) modelListeners = new ArrayList(1);
			if( !modelListeners.contains(listener) ) {		
				modelListeners.add(listener);
			}
		}

	}

	/**
	* Remove model listener
	*
	* @return previously registered listener
	*/
	public NetGraphModelListener removeModelListener( NetGraphModelListener listener) {

		NetGraphModelListener previous = null;
		if( listener != null && modelListeners != null ) {
			int index = modelListeners.indexOf(listener);
			if( index >= 0 ) {
				previous = (NetGraphModelListener) modelListeners.remove(index);
			}
		}
		return previous;

	}

	/**
	 * Add structure model listener
	 */
	public void addStructureModelListener( NetGraphStructureModelListener listener) {

		if( listener != null ) {
			if( structureModelListeners == null ) structureModelListeners = new ArrayList(1);
			if( !structureModelListeners.contains(listener) ) {		
				structureModelListeners.add(listener);
			}
		}

	}

	/**
	* Remove structure model listener
	*
	* @return previously registered listener
	*/
	public NetGraphStructureModelListener removeStructureModelListener( NetGraphStructureModelListener listener) {

		NetGraphStructureModelListener previous = null;
		if( listener != null && structureModelListeners != null ) {
			int index = structureModelListeners.indexOf(listener);
			if( index >= 0 ) {
				previous = (NetGraphStructureModelListener) structureModelListeners.remove(index);
			}
		}
		return previous;

	}

	/**
	 * Add node model listener
	 */
	public void addNodeModelListener( NetGraphNodeModelListener listener) {

		if( listener != null ) {
			if( nodeModelListeners == null ) nodeModelListeners = new ArrayList(1);
			if( !nodeModelListeners.contains(listener) ) {		
				nodeModelListeners.add(listener);
			}
		}

	}

	/**
	* Remove node model listener
	*
	* @return previously registered listener
	*/
	public NetGraphNodeModelListener removeNodeModelListener( NetGraphNodeModelListener listener) {

		NetGraphNodeModelListener previous = null;
		if( listener != null && nodeModelListeners != null ) {
			int index = nodeModelListeners.indexOf(listener);
			if( index >= 0 ) {
				previous = (NetGraphNodeModelListener) nodeModelListeners.remove(index);
			}
		}
		return previous;

	}


	/**
	 * Add port model listener
	 */
	public void addPortModelListener( NetGraphPortModelListener listener) {

		if( listener != null ) {
			if( portModelListeners == null ) portModelListeners = new ArrayList(1);
			if( !portModelListeners.contains(listener) ) {		
				portModelListeners.add(listener);
			}
		}

	}

	/**
	* Remove port model listener
	*
	* @return previously registered listener
	*/
	public NetGraphPortModelListener removePortModelListener( NetGraphPortModelListener listener) {

		NetGraphPortModelListener  previous = null;
		if( listener != null && portModelListeners != null ) {
			int index = portModelListeners.indexOf(listener);
			if( index >= 0 ) {
				 previous = (NetGraphPortModelListener) portModelListeners.remove(index);
			}
		}
		return previous;

	}


	/**
	 * Add edge model listener
	 */
	public void addEdgeModelListener( NetGraphEdgeModelListener listener) {

		if( listener != null ) {
			if( edgeModelListeners == null ) edgeModelListeners = new ArrayList(1);
			if( !edgeModelListeners.contains(listener) ) {		
				edgeModelListeners.add(listener);
			}
		}

	}

	/**
	* Remove edge model listener
	*
	* @return previously registered listener
	*/
	public NetGraphEdgeModelListener removeEdgeModelListener( NetGraphEdgeModelListener listener) {

		NetGraphEdgeModelListener previous = null;
		if( listener != null && edgeModelListeners != null ) {
			int index = edgeModelListeners.indexOf(listener);
			if( index >= 0 ) {
				previous = (NetGraphEdgeModelListener) edgeModelListeners.remove(index);
			}
		}
		return previous;

	}

	/**
	 * Add selection listener
	 */
	public void addSelectionListener( NetGraphSelectionListener listener) {

		// Selection listeners live in the view model, not in this component, so they belong to the
		// model instance rather than to these lists.
		viewModel.addSelectionListener(listener);

	}

	/**
	* Remove selection listener
	*
	* @return previously registered listener
	*/
	public NetGraphSelectionListener removeSelectionListener( NetGraphSelectionListener listener) {

		return viewModel.removeSelectionListener(listener);

	}

	// ( </add_remove_listeners> )

	// ( <event_handling_mouse> )

	/**
	 * Fire mouse clicked event
	 */
	protected void fireMouseClickedEvent( NetGraphMouseEvent e ) {

		// Listeners are called in registration order. A missing list or a null event fires
		// nothing.
		if(e != null && mouseListeners != null) {
			for(int i = 0;i < mouseListeners.size();i++) {
				((NetGraphMouseListener)mouseListeners.get(i)).mouseClicked(e);
            }
        } else {
            return;
        }

    }

	/**
	 * Fire mouse pressed event
	 */

	protected void fireMousePressedEvent( NetGraphMouseEvent e ) {
        if (e != null && mouseListeners != null) {
            for(int i = 0;i < mouseListeners.size();i++)
                ((NetGraphMouseListener)mouseListeners.get(i)).mousePressed(e);
        } else {
            return;
        }
    }

	/**
	 * Fire mouse released event
	 */
	protected void fireMouseReleasedEvent( NetGraphMouseEvent e ) {
        if (e != null && mouseListeners != null) {
            for(int i = 0;i < mouseListeners.size();i++)
                ((NetGraphMouseListener)mouseListeners.get(i)).mouseReleased(e);
        } else {
            return;
        }
	}

	/**
	 * Fire mouse over event
	 */
	protected void fireMouseOverEvent( NetGraphMouseEvent e ) {
        if (e != null && mouseListeners != null) {
            for(int i = 0;i < mouseListeners.size();i++)
                ((NetGraphMouseListener)mouseListeners.get(i)).mouseOver(e);
        } else {
            return;
        }
	}

	/**
	 * Fire background mouse clicked event
	 */
	protected void fireBackgroundMouseClickedEvent( NetGraphMouseEvent e ) {
        // Background listeners get only the events the mouse handlers have already routed here by
        // type.
        if (e != null && backgroundMouseListeners != null) {
            for(int i = 0;i < backgroundMouseListeners.size();i++)
                ((NetGraphBackgroundMouseListener)backgroundMouseListeners.get(i)).mouseClicked(e);
        } else {
            return;
        }
	}

	/**
	 * Fire background mouse pressed event
	 */

	protected void fireBackgroundMousePressedEvent( NetGraphMouseEvent e ) {
        if (e != null && backgroundMouseListeners != null) {
            for(int i = 0;i < backgroundMouseListeners.size();i++)
                ((NetGraphBackgroundMouseListener)backgroundMouseListeners.get(i)).mousePressed(e);
        } else {
            return;
        }
	}

	/**
	 * Fire background mouse released event
	 */
	protected void fireBackgroundMouseReleasedEvent( NetGraphMouseEvent e ) {
        if (e != null && backgroundMouseListeners != null) {
            for(int i = 0;i < backgroundMouseListeners.size();i++)
                ((NetGraphBackgroundMouseListener)backgroundMouseListeners.get(i)).mouseReleased(e);
        } else {
            return;
        }
	}

	/**
	 * Fire background mouse over event
	 */
	protected void fireBackgroundMouseOverEvent( NetGraphMouseEvent e ) {
        if (e != null && backgroundMouseListeners != null) {
            for(int i = 0;i < backgroundMouseListeners.size();i++)
                ((NetGraphBackgroundMouseListener)backgroundMouseListeners.get(i)).mouseOver(e);
        } else {
            return;
        }
	}

	/**
	 * Fire node mouse clicked event
	 */
	protected void fireNodeMouseClickedEvent( NetGraphMouseEvent e ) {
        if (e != null && nodeMouseListeners != null) {
            for(int i = 0;i < nodeMouseListeners.size();i++)
                ((NetGraphNodeMouseListener)nodeMouseListeners.get(i)).mouseClicked(e);
        } else {
            return;
        }
	}

	/**
	 * Fire node mouse pressed event
	 */

	protected void fireNodeMousePressedEvent( NetGraphMouseEvent e ) {
        if (e != null && nodeMouseListeners != null) {
            for(int i = 0;i < nodeMouseListeners.size();i++)
                ((NetGraphNodeMouseListener)nodeMouseListeners.get(i)).mousePressed(e);
        } else {
            return;
        }
	}

	/**
	 * Fire node mouse released event
	 */
	protected void fireNodeMouseReleasedEvent( NetGraphMouseEvent e ) {
        if (e != null && nodeMouseListeners != null) {
            for(int i = 0;i < nodeMouseListeners.size();i++)
                ((NetGraphNodeMouseListener)nodeMouseListeners.get(i)).mouseReleased(e);
        } else {
            return;
        }
	}

	/**
	 * Fire node mouse over event
	 */
	protected void fireNodeMouseOverEvent( NetGraphMouseEvent e ) {
        if (e != null && nodeMouseListeners != null) {
            for(int i = 0;i < nodeMouseListeners.size();i++)
                ((NetGraphNodeMouseListener)nodeMouseListeners.get(i)).mouseOver(e);
        } else {
            return;
        }
	}

	/**
	 * Fire port mouse clicked event
	 */
	protected void firePortMouseClickedEvent( NetGraphMouseEvent e ) {
        if (e != null && portMouseListeners != null) {
            for(int i = 0;i < portMouseListeners.size();i++)
                ((NetGraphPortMouseListener)portMouseListeners.get(i)).mouseClicked(e);
        } else {
            return;
        }
	}

	/**
	 * Fire port mouse pressed event
	 */

	protected void firePortMousePressedEvent( NetGraphMouseEvent e ) {
        if (e != null && portMouseListeners != null) {
            for(int i = 0;i < portMouseListeners.size();i++)
                ((NetGraphPortMouseListener)portMouseListeners.get(i)).mousePressed(e);
        } else {
            return;
        }
	}

	/**
	 * Fire port mouse released event
	 */
	protected void firePortMouseReleasedEvent( NetGraphMouseEvent e ) {
        if (e != null && portMouseListeners != null) {
            for(int i = 0;i < portMouseListeners.size();i++)
                ((NetGraphPortMouseListener)portMouseListeners.get(i)).mouseReleased(e);
        } else {
            return;
        }
	}

	/**
	 * Fire port mouse over event
	 */
	protected void firePortMouseOverEvent( NetGraphMouseEvent e ) {
        if (e != null && portMouseListeners != null) {
            for(int i = 0;i < portMouseListeners.size();i++)
                ((NetGraphPortMouseListener)portMouseListeners.get(i)).mouseOver(e);
        } else {
            return;
        }
	}

	/**
	 * Fire edge mouse clicked event
	 */
	protected void fireEdgeMouseClickedEvent( NetGraphMouseEvent e ) {
        if (e != null && edgeMouseListeners != null) {
            for(int i = 0;i < edgeMouseListeners.size();i++)
                ((NetGraphEdgeMouseListener)edgeMouseListeners.get(i)).mouseClicked(e);
        } else {
            return;
        }
	}

	/**
	 * Fire edge mouse pressed event
	 */

	protected void fireEdgeMousePressedEvent( NetGraphMouseEvent e ) {
        if (e != null && edgeMouseListeners != null) {
            for(int i = 0;i < edgeMouseListeners.size();i++)
                ((NetGraphEdgeMouseListener)edgeMouseListeners.get(i)).mousePressed(e);
        } else {
            return;
        }
	}

	/**
	 * Fire edge mouse released event
	 */
	protected void fireEdgeMouseReleasedEvent( NetGraphMouseEvent e ) {
        if (e != null && edgeMouseListeners != null) {
            for(int i = 0;i < edgeMouseListeners.size();i++)
                ((NetGraphEdgeMouseListener)edgeMouseListeners.get(i)).mouseReleased(e);
        } else {
            return;
        }
	}

	/**
	 * Fire edge mouse over event
	 */
	protected void fireEdgeMouseOverEvent( NetGraphMouseEvent e ) {
        if (e != null && edgeMouseListeners != null) {
            for(int i = 0;i < edgeMouseListeners.size();i++)
                ((NetGraphEdgeMouseListener)edgeMouseListeners.get(i)).mouseOver(e);
        } else {
            return;
        }
	}

	/**
	 * Fire endpoint mouse clicked event
	 */
	protected void fireEndPointMouseClickedEvent( NetGraphMouseEvent e ) {
        if (e != null && endPointMouseListeners != null) {
            for(int i = 0;i < endPointMouseListeners.size();i++)
                ((NetGraphEndPointMouseListener)endPointMouseListeners.get(i)).mouseClicked(e);
        } else {
            return;
        }
	}

	/**
	 * Fire endpoint mouse pressed event
	 */

	protected void fireEndPointMousePressedEvent( NetGraphMouseEvent e ) {
        if (e != null && endPointMouseListeners != null) {
            for(int i = 0;i < endPointMouseListeners.size();i++)
                ((NetGraphEndPointMouseListener)endPointMouseListeners.get(i)).mousePressed(e);
        } else {
            return;
        }
	}

	/**
	 * Fire endpoint mouse released event
	 */
	protected void fireEndPointMouseReleasedEvent( NetGraphMouseEvent e ) {
        if (e != null && endPointMouseListeners != null) {
            for(int i = 0;i < endPointMouseListeners.size();i++)
                ((NetGraphEndPointMouseListener)endPointMouseListeners.get(i)).mouseReleased(e);
        } else {
            return;
        }
	}

	/**
	 * Fire endpoint mouse over event
	 */
	protected void fireEndPointMouseOverEvent( NetGraphMouseEvent e ) {
        if (e != null && endPointMouseListeners != null) {
            for(int i = 0;i < endPointMouseListeners.size();i++)
                ((NetGraphEndPointMouseListener)endPointMouseListeners.get(i)).mouseOver(e);
        } else {
            return;
        }
	}

	/**
	 * Fire bendpoint mouse clicked event
	 */
	protected void fireBendPointMouseClickedEvent( NetGraphMouseEvent e ) {
        if (e != null && bendPointMouseListeners != null) {
            for(int i = 0;i < bendPointMouseListeners.size();i++)
                ((NetGraphBendPointMouseListener)bendPointMouseListeners.get(i)).mouseClicked(e);
        } else {
            return;
        }
	}

	/**
	 * Fire bendpoint mouse pressed event
	 */

	protected void fireBendPointMousePressedEvent( NetGraphMouseEvent e ) {
        if (e != null && bendPointMouseListeners != null) {
            for(int i = 0;i < bendPointMouseListeners.size();i++)
                ((NetGraphBendPointMouseListener)bendPointMouseListeners.get(i)).mousePressed(e);
        } else {
            return;
        }
	}

	/**
	 * Fire bendpoint mouse released event
	 */
	protected void fireBendPointMouseReleasedEvent( NetGraphMouseEvent e ) {
        if (e != null && bendPointMouseListeners != null) {
            for(int i = 0;i < bendPointMouseListeners.size();i++)
                ((NetGraphBendPointMouseListener)bendPointMouseListeners.get(i)).mouseReleased(e);
        } else {
            return;
        }
	}

	/**
	 * Fire bendpoint mouse over event
	 */
	protected void fireBendPointMouseOverEvent( NetGraphMouseEvent e ) {
        if (e != null && bendPointMouseListeners != null) {
            for(int i = 0;i < bendPointMouseListeners.size();i++)
                ((NetGraphBendPointMouseListener)bendPointMouseListeners.get(i)).mouseOver(e);
        } else {
            return;
        }
	}

	/**
	 * Fire title mouse clicked event
	 */
	protected void fireTitleMouseClickedEvent( NetGraphMouseEvent e ) {
        if (e != null && titleMouseListeners != null) {
            for(int i = 0;i < titleMouseListeners.size();i++)
                ((NetGraphTitleMouseListener)titleMouseListeners.get(i)).mouseClicked(e);
        } else {
            return;
        }
	}

	/**
	 * Fire title mouse pressed event
	 */

	protected void fireTitleMousePressedEvent( NetGraphMouseEvent e ) {
        if (e != null && titleMouseListeners != null) {
            for(int i = 0;i < titleMouseListeners.size();i++)
                ((NetGraphTitleMouseListener)titleMouseListeners.get(i)).mousePressed(e);
        } else {
            return;
        }
	}

	/**
	 * Fire title mouse released event
	 */
	protected void fireTitleMouseReleasedEvent( NetGraphMouseEvent e ) {
        if (e != null && titleMouseListeners != null) {
            for(int i = 0;i < titleMouseListeners.size();i++)
                ((NetGraphTitleMouseListener)titleMouseListeners.get(i)).mouseReleased(e);
        } else {
            return;
        }
	}

	/**
	 * Fire title mouse over event
	 */
	protected void fireTitleMouseOverEvent( NetGraphMouseEvent e ) {
        if (e != null && titleMouseListeners != null) {
            for(int i = 0;i < titleMouseListeners.size();i++)
                ((NetGraphTitleMouseListener)titleMouseListeners.get(i)).mouseOver(e);
        } else {
            return;
        }
	}

	// ( </event_handling_mouse> )

	// ( <event_handling_model> )

	/**
	 * Fire model changed event
	 */
	protected void fireModelChangedEvent( NetGraphModelEvent e ) {
        if (e != null && modelListeners != null) {
            for(int i = 0;i < modelListeners.size();i++)
                ((NetGraphModelListener)modelListeners.get(i)).modelChanged(e);
        } else {
            return;
        }
	}

	// ( </event_handling_model> )


	// ( <event_handling_model_structure> )

	/**
	 * Fire added event
	 */
	protected void fireStructureObjectAddedEvent( NetGraphStructureModelEvent e ) {
        // Fired before the node, edge or port lists, because the structure handlers call this
        // first.
        if (e != null && structureModelListeners != null) {
            for(int i = 0;i < structureModelListeners.size();i++)
                ((NetGraphStructureModelListener)structureModelListeners.get(i)).structureObjectAdded(e);
        } else {
            return;
        }
	}

	/**
	 * Fire changed event
	 */
	protected void fireStructureObjectChangedEvent( NetGraphStructureModelEvent e ) {
        if (e != null && structureModelListeners != null) {
            for(int i = 0;i < structureModelListeners.size();i++)
                ((NetGraphStructureModelListener)structureModelListeners.get(i)).structureObjectChanged(e);
        } else {
            return;
        }
	}

	/**
	 * Fire Removed event
	 */
	protected void fireStructureObjectRemovedEvent( NetGraphStructureModelEvent e ) {
        if (e != null && structureModelListeners != null) {
            for(int i = 0;i < structureModelListeners.size();i++)
                ((NetGraphStructureModelListener)structureModelListeners.get(i)).structureObjectRemoved(e);
        } else {
            return;
        }
	}

	/**
	 * Fire node added event
	 */
	protected void fireNodeAddedEvent( NetGraphStructureModelEvent e ) {
        if (e != null && nodeModelListeners != null) {
            for(int i = 0;i < nodeModelListeners.size();i++)
                ((NetGraphNodeModelListener)nodeModelListeners.get(i)).structureObjectAdded(e);
        } else {
            return;
        }
	}

	/**
	 * Fire node changed event
	 */
	protected void fireNodeChangedEvent( NetGraphStructureModelEvent e ) {
        if (e != null && nodeModelListeners != null) {
            for(int i = 0;i < nodeModelListeners.size();i++)
                ((NetGraphNodeModelListener)nodeModelListeners.get(i)).structureObjectChanged(e);
        } else {
            return;
        }
	}

	/**
	 * Fire node Removed event
	 */
	protected void fireNodeRemovedEvent( NetGraphStructureModelEvent e ) {
        if (e != null && nodeModelListeners != null) {
            for(int i = 0;i < nodeModelListeners.size();i++)
                ((NetGraphNodeModelListener)nodeModelListeners.get(i)).structureObjectRemoved(e);
        } else {
            return;
        }
	}

	/**
	 * Fire port added event
	 */
	protected void firePortAddedEvent( NetGraphStructureModelEvent e ) {
        if (e != null && portModelListeners != null) {
            for(int i = 0;i < portModelListeners.size();i++)
                ((NetGraphPortModelListener)portModelListeners.get(i)).structureObjectAdded(e);
        } else {
            return;
        }
	}

	/**
	 * Fire port changed event
	 */
	protected void firePortChangedEvent( NetGraphStructureModelEvent e ) {
        if (e != null && portModelListeners != null) {
            for(int i = 0;i < portModelListeners.size();i++)
                ((NetGraphPortModelListener)portModelListeners.get(i)).structureObjectChanged(e);
        } else {
            return;
        }
	}

	/**
	 * Fire port Removed event
	 */
	protected void firePortRemovedEvent( NetGraphStructureModelEvent e ) {
        if (e != null && portModelListeners != null) {
            for(int i = 0;i < portModelListeners.size();i++)
                ((NetGraphPortModelListener)portModelListeners.get(i)).structureObjectRemoved(e);
        } else {
            return;
        }
	}

	/**
	 * Fire edge added event
	 */
	protected void fireEdgeAddedEvent( NetGraphStructureModelEvent e ) {
        if (e != null && edgeModelListeners != null) {
            for(int i = 0;i < edgeModelListeners.size();i++)
                ((NetGraphEdgeModelListener)edgeModelListeners.get(i)).structureObjectAdded(e);
        } else {
            return;
        }
	}

	/**
	 * Fire edge changed event
	 */
	protected void fireEdgeChangedEvent( NetGraphStructureModelEvent e ) {
        if (e != null && edgeModelListeners != null) {
            for(int i = 0;i < edgeModelListeners.size();i++)
                ((NetGraphEdgeModelListener)edgeModelListeners.get(i)).structureObjectChanged(e);
        } else {
            return;
        }
	}

	/**
	 * Fire edge Removed event
	 */
	protected void fireEdgeRemovedEvent( NetGraphStructureModelEvent e ) {
        if (e != null && edgeModelListeners != null) {
            for(int i = 0;i < edgeModelListeners.size();i++)
                ((NetGraphEdgeModelListener)edgeModelListeners.get(i)).structureObjectRemoved(e);
        } else {
            return;
        }
	}

	// ( </event_handling_model_structure> )


	// ( <accessible> )

	/**
	 * Get accessible context ( created on first use )
	 */
	public AccessibleContext getAccessibleContext() {

		// The context is created on first request, and creating it registers it as a selection and
		// structure listener.
		if(accessibleContext == null) {
			accessibleContext = new AccessibleNetGraph(this);
		}
		return accessibleContext;

	}

	protected static class AccessibleNetGraph extends AccessibleJComponent implements AccessibleSelection, NetGraphSelectionListener,NetGraphStructureModelListener {


		/**
		 * Constructor ( parent )
		 */
		public AccessibleNetGraph( NetGraph parent ) {

			// AccessibleJComponent is an inner class of JComponent, so this static nested subclass
			// must name the enclosing instance explicitly with parent.super().
			parent.super();
			this.parent = parent;

			// name
			setAccessibleName("Graph");

			// description
			MessageFormat format = new MessageFormat("{0} Nodes  {1} Edges");
			// The description is computed from the counts at construction. For example, 5 nodes
			// and 4 edges give "5 Nodes  4 Edges", with two spaces between the parts.
			Object[] arguments = new Object[2];
			arguments[0] = new Integer(parent.viewModel.getNodeCount());
			arguments[1] = new Integer(parent.viewModel.getEdgeCount());
			setAccessibleDescription(format.format(arguments));

			// current permanent focus owner
			permanentFocusOwner = parent.focusManager.getPermanentFocusOwner();

			// add listeners
			parent.addSelectionListener(this);
			// Structure events reach this context only after a renderer exists, because NetGraph
			// forwards them only from then on.
			parent.addStructureModelListener(this);
		
		}

		/**
		 * Return accessible role
		 */
		public AccessibleRole getAccessibleRole() {

			return AccessibleRole.SWING_COMPONENT;

		}

		/**
		 * Return accessible at point, relative to own bounding box
		 */
		public Accessible getAccessibleAt( Point p ) {
		
			// find the object at the point in the right coordinate space, and return
			NetGraphNode node = null;
			NetGraphObject object = null;
			// Point p is treated as a view coordinate and converted to world before the hit test.
			// Without a renderer the result is null.
			if( parent.viewRenderer != null) {
				object = parent.viewRenderer.getObjectAtWorldCoordinate(parent.toWorldCoordinate(
					new Point2D.Double(p.x,p.y)
				));
			}
			// Only nodes are returned, so an edge or port under the point gives null.
			if(object != null && object instanceof NetGraphNode) {
				node = (NetGraphNode)object;
			}

			return node;
		
		}

		/**
		 * Get child count
		 */
		public int getAccessibleChildrenCount() {

			// Accessible children are the nodes only; edges and ports are not counted.
			return parent.viewModel.getNodeCount();

		}

		/**
		 * Get child i
		 */
		public Accessible getAccessibleChild( int i ) {

			// find the ith object and return
			NetGraphNode node = null;
			// Only the upper bound is checked here. Child order comes from the focus traversal
			// policy, not from getAllNodes.
			if(i < parent.viewModel.getNodeCount()) {
				node = parent.focusManager.getFocusTraversalPolicy().getNodeAtIndex(i);
			}
			return node;

		}

		/**
		 * Implement AccessibleSelection?
		 */
		public AccessibleSelection getAccessibleSelection() {

			return this;

		}

		/**
		 * How many nodes are currently selected?
		 */
		public int getAccessibleSelectionCount() {

			// The count comes from the model, while getAccessibleSelection indexes the array from
			// getSelectedNodes.
			return parent.viewModel.getSelectedNodeCount();

		}

		/**
		 * Get the ith selected node
		 */
		public Accessible getAccessibleSelection( int i ) {

			// find iff in range
			NetGraphNode node = null;
			NetGraphNode[] selectedNodes = parent.getSelectedNodes();
			// An index outside the selected nodes yields null.
			if(i >= 0 && i < selectedNodes.length) node = selectedNodes[i];

			return node;

		}

		/**
		 * Is node selected?
		 */
		public boolean isAccessibleChildSelected( int i ) {

			// i indexes the traversal order, and an index with no node counts as not selected.
			NetGraphNode node = parent.focusManager.getFocusTraversalPolicy().getNodeAtIndex(i);
			return node == null ? false : node.isSelected();

		}


		/**
		 * Add ith object to selection
		 */
		public void addAccessibleSelection( int i ) {

			// i indexes the traversal order of all nodes here, whereas removeAccessibleSelection
			// indexes the selected nodes only.
			NetGraphNode node = parent.focusManager.getFocusTraversalPolicy().getNodeAtIndex(i);
			if(node != null) {
				node.setSelected(true);
			}

		}

		/**
		 * Remove ith object from selection
		 */
		public void removeAccessibleSelection( int i ) {

			// index into the selected nodes
			if(i >= 0) {
				NetGraphNode[] selectedNodes = parent.getSelectedNodes();
				// i indexes the currently selected nodes, not the traversal order used by
				// addAccessibleSelection. An index out of range does nothing.
				if(selectedNodes.length > 0 && i < selectedNodes.length) selectedNodes[i].setSelected(false);
			}

		}

		/**
		 * Clear the selection
		 */
		public void clearAccessibleSelection() {

			parent.clearSelection();

		}

		/**
		 * Select all
		 */
		public void selectAllAccessibleSelection() {

			// Replaces the selection with all nodes.
			parent.setSelection(parent.getAllNodes());

		}


		/**
		 * Focus changed notification ( private )
		 */
		void packagePrivateFocusChanged( NetGraphModelObject previousFocusOwner,NetGraphModelObject focusOwner ) {

			// previous, new
			Accessible previous = previousFocusOwner instanceof Accessible ? (Accessible)previousFocusOwner : null;
			// A focus owner that is not Accessible, or no focus owner, makes the graph itself the
			// reported active descendant.
			Accessible current = focusOwner instanceof Accessible ? (Accessible)focusOwner : null;
			// either object, or the graph itself
			if(current == null) {
				current = parent;
			}
			firePropertyChange(AccessibleContext.ACCESSIBLE_ACTIVE_DESCENDANT_PROPERTY,previous,current);
			// The old and new values must differ (false, then true) because a property change is
			// not fired when they are equal. The values themselves carry no state.
			firePropertyChange(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,new Boolean(false),new Boolean(true));

		}


		/**
		 * Selection changed notification
		 */
		public void valueChanged( NetGraphSelectionEvent e ) {
	
			// The same false-to-true pair forces a selection notification on every change.
			firePropertyChange(AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY,new Boolean(false),new Boolean(true));

		}

		/**
		 * Model added object handler
		 */
		public void structureObjectAdded( NetGraphStructureModelEvent e ) {

			e.getStructureObject();

		}

		/**
		 * Model changed object handler
		 */
		public void structureObjectChanged( NetGraphStructureModelEvent e ) {


		}

		/**
		 * Model Removed object handler
		 */
		public void structureObjectRemoved( NetGraphStructureModelEvent e ) {

			e.getStructureObject();

		}


		// ( <variables> )
		NetGraphModelObject permanentFocusOwner;
		/**
		 * parent is fixed at construction and supplies the model, focus manager and renderer for
		 * every query.
		 */
		private final NetGraph parent;
		// ( </variables> )
	
	}

	// ( </accessible> )


	// ( <instance_variables> )

	/**
	 * NG model ( includes NG parse capabilities )
	 */
	protected NetGraphViewModel viewModel;

	/**
	 * Renderer
	 */
	protected NetGraphViewRenderer viewRenderer;

	/**
	 * Renderer class name
	 */
	protected String viewRendererClassName;

	/**
	 * Graph container
	 */
	protected JComponent graphContainer;

	/**
	 * Graph component
	 */
	protected JComponent graphComponent;

	/**
	 * Cursor Manager
	 */
	protected NetGraphCursorManager cursorManager;
	
	/**
	 * Focus Manager
	 */
	protected NetGraphFocusManager focusManager;

	/**
	 * Animation value ( null, unspecified )
	 */
	protected Boolean animateGraph = null;
	
	/**
	 * List of NetGraphMouseListener's
	 */
	protected ArrayList mouseListeners;

	/**
	 * List of NetGraphBackgroundMouseListener's
	 */
	protected ArrayList backgroundMouseListeners;

	/**
	 * List of NetGraphNodeMouseListener's
	 */
	protected ArrayList nodeMouseListeners;

	/**
	* List of NetGraphBendPointMouseListener's
	 */
	protected ArrayList bendPointMouseListeners;

	/**
	* List of NetGraphPortMouseListener's
	 */
	protected ArrayList portMouseListeners;

	/**
	* List of NetGraphEdgeMouseListener's
	 */
	protected ArrayList edgeMouseListeners;

	/**
	* List of NetGraphTitleMouseListener's
	 */
	protected ArrayList titleMouseListeners;


	/**
	* List of NetGraphEndPointMouseListener's
	 */
	protected ArrayList endPointMouseListeners;

	/**
	 * List of NetGraphModelListener's
	 */
	protected ArrayList modelListeners;

	/**
	 * List of NetGraphStructureModelListener's
	 */
	protected ArrayList structureModelListeners;

	/**
	 * List of NetGraphNodeModelListener's
	 */
	protected ArrayList nodeModelListeners;

	/**
	 * List of NetGraphEdgeModelListener's
	 */
	protected ArrayList edgeModelListeners;

	/**
	 * List of NetGraphPortModelListener's
	 */
	protected ArrayList portModelListeners;

	// ( </instance_variables> )



}
