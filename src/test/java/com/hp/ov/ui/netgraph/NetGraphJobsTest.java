/*
 * Exercises NetGraph without a renderer: it builds graphs from files, XML text, actions and API
 * calls, and tests styles and graph styles, auxiliary data, XML and string round trips, selection
 * events, and focus and accessibility order. Each test makes its own NetGraph, and assertCounts is
 * the shared check on node, port and edge totals. PLAIN_GRAPH leaves node a unstyled, while GRAPH
 * points a at the style big, which works only once NODE_STYLE is registered or comes in through an
 * action.
 */
package com.hp.ov.ui.netgraph;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ov.ui.netgraph.data.NetGraphTextAuxiliaryData;
import com.hp.ov.ui.netgraph.data.NetGraphZoom;
import com.hp.ov.ui.netgraph.event.NetGraphSelectionEvent;
import com.hp.ov.ui.netgraph.key.NetGraphGraphStyleKey;
import com.hp.ov.ui.netgraph.key.NetGraphNodeKey;
import com.hp.ov.ui.netgraph.key.NetGraphNodeStyleKey;
import com.hp.ov.ui.netgraph.style.NetGraphGraphStyle;
import com.hp.ov.ui.netgraph.style.NetGraphNodeStyle;
import com.hp.ov.ui.netgraph.utility.ObjectStringSerializer;

import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.accessibility.AccessibleContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test per job of the graph component, through NetGraph and its view model, with no renderer.
 */
class NetGraphJobsTest {

    /** Two nodes, a port on a, and an edge from the port to b with one bend point. */
    static final String PLAIN_GRAPH = "<NetGraph>"
        + "<Node id=\"a\" x=\"10\" y=\"20\"/><Node id=\"b\"/>"
        + "<Port id=\"p\" nodeId=\"a\"/>"
        + "<Edge id=\"e\" sourcePortId=\"p\" targetNodeId=\"b\"><BendPoint x=\"1\" y=\"2\"/></Edge>"
        + "</NetGraph>";

    /** The same graph with node a in the style "big". */
    static final String GRAPH = PLAIN_GRAPH.replace("y=\"20\"", "y=\"20\" nodeStyleId=\"big\"");

    /**
     * The style big sets a 60 by 30 box, which a node naming it reports through getWidth and
     * getHeight.
     */
    static final String NODE_STYLE = "<NodeStyle id=\"big\" width=\"60\" height=\"30\"/>";

    /**
     * Style text wraps its styles in a NetGraph root, just as graph text does.
     */
    static final String STYLES = "<NetGraph>" + NODE_STYLE + "</NetGraph>";

    /**
     * JUnit gives each test a fresh temporary directory for the files the file constructors read.
     */
    @TempDir
    Path dir;

    /**
     * The message names the count that differed.
     */
    static void assertCounts(NetGraph graph, int nodes, int ports, int edges) {
        assertEquals(nodes, graph.getAllNodes().length, "nodes");
        assertEquals(ports, graph.getAllPorts().length, "ports");
        assertEquals(edges, graph.getAllEdges().length, "edges");
    }

    @Test
    void createsAnEmptyGraph() {
        NetGraph graph = new NetGraph();
        // A new graph prefers 600 by 400, holds nothing and has no renderer before render is
        // called.
        assertEquals(new Dimension(600, 400), graph.getPreferredSize());
        assertCounts(graph, 0, 0, 0);
        assertNull(graph.getRenderer());
    }

    @Test
    void createsFromStructureFile() throws Exception {
        // The one-argument constructor takes a file path; the edge's ids resolve to the same port
        // and node objects the graph returns, and x comes back as a Double.
        Path structure = Files.writeString(dir.resolve("g.xml"), PLAIN_GRAPH);
        NetGraph graph = new NetGraph(structure.toString());
        assertCounts(graph, 2, 1, 1);
        NetGraphEdge edge = graph.getEdge("e");
        assertSame(graph.getPort("p"), edge.getSourcePort());
        assertSame(graph.getNode("b"), edge.getTargetNode());
        assertEquals(1, edge.getBendPoints().length);
        assertEquals(Double.valueOf(10), graph.getNode("a").getX());
    }

    @Test
    void createsFromStructureAndStyleFiles() throws Exception {
        Path structure = Files.writeString(dir.resolve("g.xml"), GRAPH);
        Path style = Files.writeString(dir.resolve("s.xml"), STYLES);
        // The style file supplies big, so a's width is 60 and exactly one style is registered.
        NetGraph graph = new NetGraph(structure.toString(), style.toString());
        assertCounts(graph, 2, 1, 1);
        assertEquals(Integer.valueOf(60), graph.getNode("a").getWidth());
        assertEquals(1, graph.getAllRegisteredStyles().length);
    }

    @Test
    void loadsGraphXMLStringAndRejectsABadDocument() throws Exception {
        NetGraph graph = new NetGraph();
        graph.loadGraphXMLString(PLAIN_GRAPH);
        assertCounts(graph, 2, 1, 1);
        // The Node element is never closed, so parsing fails with NetGraphParseException and the
        // graph keeps its earlier 2, 1, 1 contents.
        assertThrows(NetGraphParseException.class, () -> graph.loadGraphXMLString("<NetGraph><Node id=\"c\"></NetGraph>"));
        assertCounts(graph, 2, 1, 1);
    }

    @Test
    void loadsStyleXMLString() throws Exception {
        NetGraph graph = new NetGraph();
        // Styles are loaded before the graph here, and a's height of 30 comes from big.
        graph.loadStyleXMLString(STYLES);
        graph.loadGraphXMLString(GRAPH);
        assertNotNull(graph.getRegisteredStyle(new NetGraphNodeStyleKey("big")));
        assertEquals(Integer.valueOf(30), graph.getNode("a").getHeight());
    }

    @Test
    void executesAddRemoveAndReplaceActions() throws Exception {
        NetGraph graph = new NetGraph();
        graph.loadGraphXMLString(PLAIN_GRAPH);
        // Three actions in one document: Add brings node c and edge f from c to b, Remove drops e
        // by reference, and Replace swaps in a new a that names big and brings the style itself.
        graph.executeActionXMLString("<NetGraph>"
            + "<Action type=\"Add\"><Node id=\"c\"/><Edge id=\"f\" sourceNodeId=\"c\" targetNodeId=\"b\"/></Action>"
            + "<Action type=\"Remove\"><EdgeReference id=\"e\"/></Action>"
            + "<Action type=\"Replace\"><Node id=\"a\" nodeStyleId=\"big\"/>" + NODE_STYLE + "</Action>"
            + "</NetGraph>");
        // Worked totals: nodes 2 + 1 = 3, edges 1 + 1 - 1 = 1, and ports 0, so p, which sat on a,
        // does not outlive a's replacement.
        assertCounts(graph, 3, 0, 1);
        assertSame(graph.getNode("c"), graph.getEdge("f").getSource());
        NetGraphNode replaced = graph.getNode("a");
        // The replacing a gives no y, yet y is still 20, while width 60 comes from the style that
        // arrived in the same action.
        assertEquals(Double.valueOf(20), replaced.getY());
        assertEquals(Integer.valueOf(60), replaced.getWidth());
    }

    @Test
    void buildsConnectsAndClearsThroughTheAPI() {
        NetGraph graph = new NetGraph();
        // Nodes can be added by id or as objects; connect with an id and connectTo on a port both
        // create edges, so a ends up with two outgoing edges.
        NetGraphNode a = graph.addNode("a");
        NetGraphNode b = graph.addNode(new NetGraphNode());
        NetGraphPort port = graph.addPortToNode(b, "p");
        NetGraphEdge ab = graph.connect(a, b, "ab");
        NetGraphEdge ap = a.connectTo(port);
        assertCounts(graph, 2, 1, 2);
        assertSame(b, port.getNode());
        assertEquals(2, a.getOutgoingEdges().length);
        assertTrue(port.isTargetOf(ap));
        assertSame(ab, graph.getEdge("ab"));

        // Once ab is removed, b reports no edges, so ap, which ends at b's port, is not counted
        // among b's edges.
        assertSame(ab, graph.removeEdge("ab"));
        assertEquals(0, b.getEdges().length);
        // Edges drop from 1 to 0 when p goes, so removing a port also removes its edge ap.
        assertSame(port, graph.removePort("p"));
        assertCounts(graph, 2, 0, 0);
        assertSame(a, graph.removeNode("a"));
        assertNull(graph.getNode("a"));

        // clearGraph empties nodes, ports and edges alike.
        graph.connect(b, graph.addNode("c"));
        graph.clearGraph();
        assertCounts(graph, 0, 0, 0);
    }

    @Test
    void keepsAuxiliaryDataOnObjects() throws Exception {
        NetGraph graph = new NetGraph();
        // The id attribute is kept as auxiliary data too, with the value a, beside the owner entry
        // from the AuxiliaryData element.
        graph.loadGraphXMLString("<NetGraph><Node id=\"a\"><AuxiliaryData name=\"owner\">ops</AuxiliaryData></Node></NetGraph>");
        NetGraphNode node = graph.getNode("a");
        assertEquals("ops", node.getAuxiliaryData("owner").getValue());
        assertEquals("a", node.getAuxiliaryData("id").getValue());
        node.putAuxiliaryData(new NetGraphTextAuxiliaryData("site", "north"));
        node.removeAuxiliaryData("owner");
        assertNull(node.getAuxiliaryData("owner"));
        // The entry added through the API is written out by toXML.
        assertTrue(graph.toXML().contains("north"));
    }

    @Test
    void registersStylesAndStacksGraphStylesWithModelEvents() {
        NetGraph graph = new NetGraph();
        NetGraphNodeStyle nodeStyle = new NetGraphNodeStyle(new NetGraphNodeStyleKey("big"));
        nodeStyle.setWidth(60);
        graph.registerStyle(nodeStyle);
        NetGraphNode node = graph.addNode("a");
        node.addStyle("big");
        assertEquals(Integer.valueOf(60), node.getWidth());
        assertSame(nodeStyle, graph.unregisterStyle(new NetGraphNodeStyleKey("big")));
        // With its only style gone, getAllRegisteredStyles gives null, not an empty array.
        assertNull(graph.getAllRegisteredStyles());

        List<Object> events = new ArrayList<>();
        graph.addModelListener(events::add);
        NetGraphGraphStyle graphStyle = new NetGraphGraphStyle(new NetGraphGraphStyleKey("g1"));
        graphStyle.setZoom(new NetGraphZoom());
        graph.addGraphStyle(graphStyle);
        assertTrue(graph.hasGraphStyle(graphStyle));
        assertEquals(1, graph.getAllGraphStyles().length);
        // Adding the graph style fires at least one model event and removing it fires more; the
        // test does not fix the exact number.
        int afterAdd = events.size();
        assertTrue(afterAdd > 0);
        assertSame(graphStyle, graph.removeGraphStyle(new NetGraphGraphStyleKey("g1")));
        assertFalse(graph.hasGraphStyle(graphStyle));
        assertTrue(events.size() > afterAdd);
    }

    @Test
    void writesXMLThatLoadsBackToTheSameGraph() throws Exception {
        NetGraph graph = new NetGraph();
        graph.loadStyleXMLString(STYLES);
        graph.loadGraphXMLString(GRAPH);
        // markup characters in names and text, and a zoom area at 1000 or beyond, load back unchanged
        graph.getNode("a").putAuxiliaryData(new NetGraphTextAuxiliaryData("R&D \"lab\"", "<ops> & co"));
        NetGraphGraphStyle graphStyle = new NetGraphGraphStyle(new NetGraphGraphStyleKey("g"));
        graphStyle.setZoom(new NetGraphZoom(new Rectangle2D.Double(1500.5, 0, 800, 600)));
        graph.addGraphStyle(graphStyle);
        NetGraph copy = new NetGraph();
        // The copy loads the text alone, with no style load, yet a still reads width 60.
        copy.loadGraphXMLString(graph.toXML());
        assertCounts(copy, 2, 1, 1);
        assertEquals(1, copy.getEdge("e").getBendPoints().length);
        assertEquals(Integer.valueOf(60), copy.getNode("a").getWidth());
        assertEquals("<ops> & co", copy.getNode("a").getAuxiliaryData("R&D \"lab\"").getValue());
        assertEquals(new Rectangle2D.Double(1500.5, 0, 800, 600), copy.getAllGraphStyles()[0].getZoom().getArea());
        // Writing the copy gives the very same text, so a second round trip changes nothing.
        assertEquals(graph.toXML(), copy.toXML());
    }

    @Test
    void serializesObjectsToStringsAndBack() throws Exception {
        NetGraphNodeKey key = new NetGraphNodeKey("a");
        // toObjectString gives a text that stringToObject turns back into an equal key.
        assertEquals(key, ObjectStringSerializer.stringToObject(key.toObjectString()));

        NetGraphNode node = new NetGraphNode(key);
        node.putAuxiliaryData(new NetGraphTextAuxiliaryData("owner", "ops"));
        // A node with auxiliary data comes back with the same key and is equivalent to the
        // original.
        NetGraphNode back = (NetGraphNode) ObjectStringSerializer.stringToObject(ObjectStringSerializer.objectToString(node));
        assertEquals(key, back.getKey());
        assertTrue(back.isEquivalentTo(node));
    }

    @Test
    void selectsObjectsAndTellsSelectionListeners() throws Exception {
        NetGraph graph = new NetGraph();
        graph.loadGraphXMLString(PLAIN_GRAPH);
        List<NetGraphSelectionEvent> events = new ArrayList<>();
        graph.addSelectionListener(events::add);

        NetGraphNode a = graph.getNode("a");
        // Each selection change fires one event naming what was added.
        graph.setSelected(a, true);
        assertArrayEquals(new NetGraphNode[] {a}, graph.getSelectedNodes());
        assertEquals(1, events.size());
        assertTrue(events.get(0).isAddedObject(a));

        // setSelection replaces the selection: a leaves, e and p arrive, and the single event
        // lists three objects, the ones whose state changed.
        graph.setSelection(new NetGraphSelectable[] {graph.getEdge("e"), graph.getPort("p")});
        assertEquals(2, events.size());
        assertEquals(3, events.get(1).getSelectedObjects().length);
        assertEquals(0, graph.getSelectedNodes().length);
        assertEquals(1, graph.getSelectedEdges().length);
        assertEquals(1, graph.getSelectedPorts().length);

        // Clearing fires the third event.
        graph.clearSelection();
        assertEquals(0, graph.getSelectedObjects().length);
        assertEquals(3, events.size());

        // a refused selection holds back no later one
        assertThrows(RuntimeException.class, () -> graph.setSelection(new NetGraphSelectable[] {null}));
        // The null entry threw, yet the next setSelected still fires its event, the fourth.
        graph.setSelected(a, true);
        assertEquals(4, events.size());
    }

    @Test
    void traversesNodesByFocusAndExposesThemAsAccessibleChildren() throws Exception {
        NetGraph graph = new NetGraph();
        // b is listed first, yet a at x 0 gets focus first, with no renderer involved; accessible
        // children follow the same order.
        graph.loadGraphXMLString("<NetGraph><Node id=\"b\" x=\"50\" y=\"0\"/><Node id=\"a\" x=\"0\" y=\"0\"/></NetGraph>");
        graph.getFocusManager().focusNextObject();
        assertSame(graph.getNode("a"), graph.getFocusManager().getFocusOwner());
        graph.getFocusManager().focusNextObject();
        assertSame(graph.getNode("b"), graph.getFocusManager().getFocusOwner());

        AccessibleContext context = graph.getAccessibleContext();
        assertEquals(2, context.getAccessibleChildrenCount());
        assertSame(graph.getNode("a"), context.getAccessibleChild(0));
        assertEquals(1, graph.getNode("b").getAccessibleContext().getAccessibleIndexInParent());
        // Selecting all accessible children selects both nodes.
        context.getAccessibleSelection().selectAllAccessibleSelection();
        assertEquals(2, graph.getSelectedNodes().length);
    }
}
