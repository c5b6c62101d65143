/*
 * Loads the example structure and style files, renders the graph at 600 by 400 and checks its
 * node, port and edge totals. Then it runs the example action file and checks that node backup now
 * exists, edge web-mail is gone, edge sw2-mail has one bend point, and the totals read 7 nodes and
 * 6 edges.
 */
package com.hp.ov.ui.netgraph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The example's files build the graph it shows, and its action changes it.
 */
@ExtendWith(OnSwingThread.class)
class ExampleFilesTest {

    @Test
    void exampleGraphLoadsRendersAndTakesItsAction() throws Exception {
        NetGraph graph = new NetGraph("examples/graph.xml", "examples/style.xml");
        graph.setSize(600, 400);
        graph.render();
        assertEquals(6, graph.getAllNodes().length);
        assertEquals(2, graph.getAllPorts().length);
        assertEquals(6, graph.getAllEdges().length);

        // The action file is applied to the graph already rendered, so the checks below read the
        // changed model of a live view.
        graph.executeActionXML("examples/action.xml");
        assertNotNull(graph.getNode("backup"));
        assertNull(graph.getEdge("web-mail"));
        assertEquals(1, graph.getEdge("sw2-mail").getBendPoints().length);
        assertEquals(7, graph.getAllNodes().length);
        assertEquals(6, graph.getAllEdges().length);
    }
}
