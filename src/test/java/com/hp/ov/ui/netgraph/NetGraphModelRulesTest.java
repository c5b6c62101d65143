/*
 * Checks the model's integrity rules on a bare NetGraph, with no rendering involved. The rules
 * covered are duplicate keys, edge and port ends that are not in the model, vertices from outside
 * the model, ports claimed by a second node, cascading removal, and which changes reach structure
 * listeners. Each test provokes the error or change, then counts nodes, ports and edges through
 * the getAll accessors and the per-object edge and port lists. This shows that a refused call
 * leaves the model as it was and an accepted one ends in the expected shape.
 */
package com.hp.ov.ui.netgraph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.hp.ov.ui.netgraph.event.NetGraphStructureModelAdapter;
import com.hp.ov.ui.netgraph.event.NetGraphStructureModelEvent;
import com.hp.ov.ui.netgraph.key.NetGraphEdgeKey;
import com.hp.ov.ui.netgraph.key.NetGraphNodeStyleKey;
import com.hp.ov.ui.netgraph.style.NetGraphNodeStyle;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The model rules the jobs rest on, and their error paths.
 */
class NetGraphModelRulesTest {

    @Test
    void refusesASecondObjectWithTheSameKey() {
        NetGraph graph = new NetGraph();
        NetGraphNode first = graph.addNode("a");
        // The refused add must leave the first node registered under "a" and the node count at
        // one.
        assertThrows(NetGraphDuplicateKeyException.class, () -> graph.addNode("a"));
        assertSame(first, graph.getNode("a"));
        assertEquals(1, graph.getAllNodes().length);
    }

    @Test
    void refusesEndsThatAreNotInTheModel() throws Exception {
        NetGraph graph = new NetGraph();
        NetGraphNode b = graph.addNode("b");
        // Edge "e" names a target node that does not exist, so no edge is created.
        assertThrows(NetGraphConnectivityException.class, () -> graph.executeActionXMLString(
            "<NetGraph><Action type=\"Add\"><Edge id=\"e\" sourceNodeId=\"b\" targetNodeId=\"missing\"/></Action></NetGraph>"));
        // The failed add leaves no half-made edge: the view model does not hold "e", and the
        // existing end b gained no edge.
        assertFalse(graph.getViewModel().contains(new NetGraphEdgeKey("e")));
        assertEquals(0, b.getEdges().length);

        // Through graph loading, a port whose node is missing fails as a parse error rather than a
        // connectivity error, and no port is kept.
        assertThrows(NetGraphParseException.class,
            () -> graph.loadGraphXMLString("<NetGraph><Port id=\"p\" nodeId=\"missing\"/></NetGraph>"));
        assertEquals(0, graph.getAllPorts().length);
    }

    @Test
    void connectsOnlyVerticesOfOneModel() {
        NetGraph graph = new NetGraph();
        NetGraphNode inGraph = graph.addNode("a");
        // The second vertex was built directly and never added to this graph, so the connect call
        // is refused and neither end gains an edge.
        assertThrows(NetGraphAlreadyInModelException.class, () -> graph.connect(inGraph, new NetGraphNode()));
        assertEquals(0, graph.getAllEdges().length);
        assertEquals(0, inGraph.getEdges().length);
    }

    @Test
    void keepsAPortOnOneNode() {
        NetGraph graph = new NetGraph();
        NetGraphPort port = graph.addPortToNode(graph.addNode("a"));
        NetGraphNode other = graph.addNode("b");
        // The port already belongs to node a, so adding it to b fails and b's port list stays
        // empty.
        assertThrows(NetGraphAlreadyOwnedException.class, () -> other.addPort(port));
        assertEquals(0, other.getPorts().length);
    }

    @Test
    void removingANodeRemovesItsPortsAndEdges() throws Exception {
        NetGraph graph = new NetGraph();
        // Only a carries port p, and a is an end of edges p->q (through p) and c->a, so a's
        // removal should take three objects with it. For example, nodes go from 3 to 2, ports from
        // 2 to 1 (p goes, q stays) and edges from 3 to 1 (only b->c survives).
        graph.loadGraphXMLString("<NetGraph><Node id=\"a\"/><Node id=\"b\"/><Node id=\"c\"/>"
            + "<Port id=\"p\" nodeId=\"a\"/><Port id=\"q\" nodeId=\"b\"/>"
            + "<Edge sourcePortId=\"p\" targetPortId=\"q\"/><Edge sourceNodeId=\"c\" targetNodeId=\"a\"/>"
            + "<Edge sourceNodeId=\"b\" targetNodeId=\"c\"/></NetGraph>");
        NetGraphNode a = graph.getNode("a");

        graph.executeActionXMLString("<NetGraph><Action type=\"Remove\"><NodeReference id=\"a\"/></Action></NetGraph>");

        assertEquals(2, graph.getAllNodes().length);
        assertEquals(1, graph.getAllPorts().length);
        assertEquals(1, graph.getAllEdges().length);
        // Node a, held from before the removal, is also stripped of its ports.
        assertEquals(0, a.getPorts().length);
        assertEquals(0, graph.getPort("q").getEdges().length);
        assertEquals(1, graph.getNode("c").getEdges().length);
    }

    @Test
    void reportsStyleChangesButNotSelectionAsObjectChanges() {
        NetGraph graph = new NetGraph();
        NetGraphNode node = graph.addNode("a");
        NetGraphNodeStyle style = new NetGraphNodeStyle(new NetGraphNodeStyleKey("big"));
        style.setWidth(60);
        node.addStyle(style);
        List<NetGraphStructureModelEvent> changes = new ArrayList<>();
        graph.getViewModel().addStructureModelListener(new NetGraphStructureModelAdapter() {
            public void structureObjectChanged(NetGraphStructureModelEvent event) {
                changes.add(event);
            }
        });

        // Selecting a node is not a structure change, so the listener stays silent.
        graph.setSelected(node, true);
        assertEquals(0, changes.size());

        NetGraphNodeStyle wider = new NetGraphNodeStyle(new NetGraphNodeStyleKey("big"));
        wider.setWidth(80);
        // The replacement shares the key "big" and raises the width from 60 to 80. The node using
        // the old style reports one change and then reads its width through the new style.
        graph.replaceRegisteredStyle(style, wider);
        assertEquals(1, changes.size());
        assertSame(node, changes.get(0).getStructureObject());
        assertEquals(Integer.valueOf(80), node.getWidth());

        // Unregistering removes the style from every node using it, and that removal counts as a
        // second object change.
        graph.unregisterStyle(wider);
        assertNull(node.getStyle("big"));
        assertEquals(2, changes.size());
    }
}
