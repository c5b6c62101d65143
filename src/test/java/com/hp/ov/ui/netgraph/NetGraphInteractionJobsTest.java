/*
 * Drives a rendered three-node graph with synthetic mouse events, direct key listener calls and
 * accessibility calls. It checks which listeners hear what, what gets selected, moved or focused,
 * which tool tips show and what the accessible context reports. Each test builds its own NetGraph
 * through render, which loads the shared styles and a graph text, sizes the graph to 400 by 300
 * and lays it out; the helpers below turn a Point into event sequences on the graph component. The
 * point constants are positions picked for that layout, so changing node places, style sizes or
 * label placement means picking them again.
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

import com.hp.ov.ui.netgraph.data.NetGraphBackground;
import com.hp.ov.ui.netgraph.event.NetGraphBackgroundMouseListener;
import com.hp.ov.ui.netgraph.event.NetGraphEdgeMouseListener;
import com.hp.ov.ui.netgraph.event.NetGraphMouseEvent;
import com.hp.ov.ui.netgraph.event.NetGraphMouseReleasedEvent;
import com.hp.ov.ui.netgraph.event.NetGraphNodeMouseEvent;
import com.hp.ov.ui.netgraph.event.NetGraphNodeMouseListener;
import com.hp.ov.ui.netgraph.event.NetGraphPortMouseListener;
import com.hp.ov.ui.netgraph.event.NetGraphSelectionEvent;
import com.hp.ov.ui.netgraph.key.NetGraphNodeKey;
import com.hp.ov.ui.netgraph.renderer.yfiles.NetGraphYViewRenderer;

import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleSelection;
import javax.swing.JComponent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * One test per job of the rendered view's mouse, tool tip, keyboard focus and accessibility
 * handling. Mouse events go to the component that getGraphComponent() returns (where the view
 * modes listen), key events to the key listeners of the NetGraph (where the focus manager listens).
 */
@ExtendWith(OnSwingThread.class)
class NetGraphInteractionJobsTest {

    /**
     * Each style carries both a label and a tool tip, so labels can be hit and tips read for
     * nodes, ports and edges alike; the graph style gives the background a color, and one test
     * drops the graphStyleId reference to run without it.
     */
    static final String STYLES = "<NetGraph>"
        + "<NodeStyle id=\"n\" width=\"40\" height=\"30\"><Label><Text>node</Text></Label><ToolTip>node tip</ToolTip></NodeStyle>"
        + "<PortStyle id=\"p\" width=\"10\" height=\"10\"><Label><Text>port</Text></Label><ToolTip>port tip</ToolTip></PortStyle>"
        + "<EdgeStyle id=\"e\"><Label><Text>edge</Text></Label><ToolTip>edge tip</ToolTip></EdgeStyle>"
        + "<GraphStyle id=\"g\"><Background color=\"white\"/></GraphStyle>"
        + "</NetGraph>";

    /**
     * Nodes a (60,60), b (300,60) and c (60,220), listed out of reading order; a port p on b and an
     * edge e from a to p. Labels sit below the nodes and below the edge, the port label just before
     * the port, which is drawn at the left of b.
     */
    static final String GRAPH = "<NetGraph graphStyleId=\"g\">"
        + "<Node id=\"c\" x=\"60\" y=\"220\" nodeStyleId=\"n\"/>"
        + "<Node id=\"b\" x=\"300\" y=\"60\" nodeStyleId=\"n\"/>"
        + "<Node id=\"a\" x=\"60\" y=\"60\" nodeStyleId=\"n\"/>"
        + "<Port id=\"p\" nodeId=\"b\" portStyleId=\"p\"/>"
        + "<Edge id=\"e\" sourceNodeId=\"a\" targetPortId=\"p\" edgeStyleId=\"e\"/>"
        + "</NetGraph>";

    /**
     * Hit points in the rendered layout: A and C fall on nodes a and c, EDGE on the segment from a
     * to the port, the label points on the labels the GRAPH comment places, PORT on the port, and
     * BACKGROUND on empty canvas away from all three nodes.
     */
    static final Point A = new Point(60, 60);
    static final Point C = new Point(60, 220);
    static final Point NODE_LABEL = new Point(60, 91);
    static final Point EDGE = new Point(120, 60);
    static final Point EDGE_LABEL = new Point(170, 70);
    static final Point PORT = new Point(261, 60);
    static final Point PORT_LABEL = new Point(240, 70);
    static final Point BACKGROUND = new Point(200, 200);

    /**
     * Ctrl, not Shift, is the modifier these tests use to add to or toggle the selection.
     */
    static final int CTRL = InputEvent.CTRL_DOWN_MASK;

    /** Set up as in the smoke run: styles, graph, size, render, lay out the component. */
    static NetGraph render(NetGraph graph, String graphXML) throws Exception {
        graph.loadStyleXMLString(STYLES);
        graph.loadGraphXMLString(graphXML);
        graph.setSize(400, 300);
        graph.render();
        graph.doLayout();
        return graph;
    }

    /**
     * Builds one AWT mouse event the way a real button-1 gesture reports it: pressed and dragged
     * events carry BUTTON1_DOWN_MASK on top of the given modifiers, moved and dragged events name
     * NOBUTTON, and only clicked events have a click count of 1. For example MOUSE_DRAGGED with
     * modifiers 0 gets BUTTON1_DOWN_MASK and NOBUTTON. dispatchEvent handles the event at once, so
     * its effects can be checked as soon as this returns.
     */
    static void mouse(NetGraph graph, int id, Point p, int modifiers) {
        JComponent canvas = graph.getGraphComponent();
        boolean down = id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED;
        int button = id == MouseEvent.MOUSE_MOVED || id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1;
        canvas.dispatchEvent(new MouseEvent(canvas, id, 0L, modifiers | (down ? InputEvent.BUTTON1_DOWN_MASK : 0),
            p.x, p.y, id == MouseEvent.MOUSE_CLICKED ? 1 : 0, false, button));
    }

    /**
     * Press, release and click at one point with the same modifiers, in the order AWT gives a real
     * click.
     */
    static void click(NetGraph graph, Point p, int modifiers) {
        mouse(graph, MouseEvent.MOUSE_PRESSED, p, modifiers);
        mouse(graph, MouseEvent.MOUSE_RELEASED, p, modifiers);
        mouse(graph, MouseEvent.MOUSE_CLICKED, p, modifiers);
    }

    /**
     * Press at from, drag through the integer midpoint and then to, and release at to; from
     * (200,200) to (230,250) the middle step is (215,225), and the release reports (230,250).
     */
    static void drag(NetGraph graph, Point from, Point to) {
        mouse(graph, MouseEvent.MOUSE_PRESSED, from, 0);
        mouse(graph, MouseEvent.MOUSE_DRAGGED, new Point((from.x + to.x) / 2, (from.y + to.y) / 2), 0);
        mouse(graph, MouseEvent.MOUSE_DRAGGED, to, 0);
        mouse(graph, MouseEvent.MOUSE_RELEASED, to, 0);
    }

    /** Headless, the NetGraph never owns the AWT focus, so its key listeners are called directly. */
    static KeyEvent key(NetGraph graph, int code, int modifiers) {
        // The event goes to every key listener in turn and is returned, so a caller can hand the
        // same event on to AWT's focus manager, as the Ctrl-Tab check does.
        KeyEvent e = new KeyEvent(graph, KeyEvent.KEY_PRESSED, 0L, modifiers, code, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener listener : graph.getKeyListeners()) {
            listener.keyPressed(e);
        }
        return e;
    }

    /**
     * Reads the component's tip text right after a move to p, so the result is the tip that
     * hovering p leaves set; null means no tip.
     */
    static String tipAt(NetGraph graph, Point p) {
        mouse(graph, MouseEvent.MOUSE_MOVED, p, 0);
        return graph.getGraphComponent().getToolTipText();
    }

    /**
     * Paints the whole NetGraph into a fresh 400 by 300 image, the size render gives the graph, so
     * two pictures can be compared pixel by pixel.
     */
    static BufferedImage paint(NetGraph graph) {
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        graph.paint(g);
        g.dispose();
        return image;
    }

    /**
     * Converts a view point the way events report theirs; in this layout the two coincide, as the
     * drag test's node ending at its drop point (100,130) shows.
     */
    static Point2D.Double world(NetGraph graph, Point p) {
        return graph.toWorldCoordinate(new Point2D.Double(p.x, p.y));
    }

    /** Records "list kind object" for each event heard, the object named by its key or element. */
    static class Recorder implements NetGraphNodeMouseListener, NetGraphEdgeMouseListener,
            NetGraphPortMouseListener, NetGraphBackgroundMouseListener {
        /**
         * Prefix naming which add method registered this recorder; all recorders of a test share
         * one heard list, so its order shows which listener ran first.
         */
        final String list;
        final List<String> heard;
        /**
         * Only this recorder's events, kept so points and model objects can be read afterwards.
         */
        final List<NetGraphMouseEvent> events = new ArrayList<>();

        Recorder(String list, List<String> heard) {
            this.list = list;
            this.heard = heard;
        }

        /**
         * An object without a key is named by its XML element name, which is how the background
         * appears as "Background" in the targets table.
         */
        void hear(String kind, NetGraphMouseEvent e) {
            NetGraphModelObject object = e.getModelObject();
            heard.add(list + " " + kind + " " + (object.getKey() == null ? object.getXMLElementName() : object.getKey()));
            events.add(e);
        }

        public void mouseClicked(NetGraphMouseEvent e) { hear("clicked", e); }
        public void mousePressed(NetGraphMouseEvent e) { hear("pressed", e); }
        public void mouseReleased(NetGraphMouseEvent e) { hear("released", e); }
        public void mouseOver(NetGraphMouseEvent e) { hear("over", e); }
    }

    /**
     * Clears the shared record, moves to p, clicks there and returns a copy, so the next call's
     * clear cannot empty a result still being compared.
     */
    static List<String> heardOverAndClick(NetGraph graph, List<String> heard, Point p) {
        heard.clear();
        mouse(graph, MouseEvent.MOUSE_MOVED, p, 0);
        click(graph, p, 0);
        return new ArrayList<>(heard);
    }

    /**
     * Eight entries in the order over, pressed, released, clicked, each first for the "all"
     * recorder and then for the type's own one; expected("node", "a") starts "all over a", "node
     * over a", "all pressed a". An exact match also proves that no other type's listener heard the
     * event.
     */
    static List<String> expected(String list, String object) {
        List<String> expected = new ArrayList<>();
        for (String kind : new String[] {"over", "pressed", "released", "clicked"}) {
            expected.add("all " + kind + " " + object);
            expected.add(list + " " + kind + " " + object);
        }
        return expected;
    }

    @Test
    void mouseEventsReachTheGeneralAndTheMatchingListeners() throws Exception {
        NetGraph graph = render(new NetGraph(), GRAPH);
        List<String> heard = new ArrayList<>();
        Recorder all = new Recorder("all", heard);
        graph.addMouseListener(all);
        graph.addNodeMouseListener(new Recorder("node", heard));
        graph.addEdgeMouseListener(new Recorder("edge", heard));
        graph.addPortMouseListener(new Recorder("port", heard));
        graph.addBackgroundMouseListener(new Recorder("background", heard));

        // Each row is a point, the listener type that should hear it and the object's name; a
        // label point counts as its owner, so NODE_LABEL reports node a and PORT_LABEL reports
        // port p.
        Object[][] targets = {{A, "node", "a"}, {NODE_LABEL, "node", "a"}, {EDGE, "edge", "e"}, {EDGE_LABEL, "edge", "e"},
            {PORT, "port", "p"}, {PORT_LABEL, "port", "p"}, {BACKGROUND, "background", "Background"}};
        for (Object[] target : targets) {
            Point p = (Point) target[0];
            assertEquals(expected((String) target[1], (String) target[2]), heardOverAndClick(graph, heard, p), p.toString());
            // The general listener's last event, the click, carries the world form of the view
            // point.
            assertEquals(world(graph, p), all.events.get(all.events.size() - 1).getWorldPoint());
        }
        // The last row was BACKGROUND, so the last event's object is the background model object.
        assertTrue(all.events.get(all.events.size() - 1).getModelObject() instanceof NetGraphBackground);

        // a release reports where its press was
        Point end = new Point(230, 250);
        drag(graph, BACKGROUND, end);
        NetGraphMouseEvent released = all.events.get(all.events.size() - 1);
        assertEquals(world(graph, end), released.getWorldPoint());
        NetGraphMouseReleasedEvent drag = (NetGraphMouseReleasedEvent) released.getMouseEvent();
        assertEquals(world(graph, BACKGROUND), drag.getWorldPressPoint());
        // The drag area spans press to release: from (200,200) to (230,250) gives width 30 and
        // height 50.
        assertEquals(new Rectangle(200, 200, 30, 50), drag.getDragArea());

        // a plain event that carries a node converts to a node event
        NetGraphMouseEvent plain = new NetGraphMouseEvent(drag, graph.getNode("a"), world(graph, A)) {};
        // The plain event names no label, so the node event built from it has a null label; the
        // empty braces make an anonymous subclass of NetGraphMouseEvent.
        assertNull(new NetGraphNodeMouseEvent(plain).getLabel());
    }

    @Test
    void mouseSelectsByClickCtrlClickAndBoxAndDragsSelectedNodes() throws Exception {
        // The override records requestFocus calls, so the test can see that a press asks for
        // focus.
        List<String> focusRequests = new ArrayList<>();
        NetGraph graph = render(new NetGraph() {
            public void requestFocus() {
                focusRequests.add("graph");
            }
        }, GRAPH);
        List<NetGraphSelectionEvent> events = new ArrayList<>();
        graph.addSelectionListener(events::add);
        NetGraphNode a = graph.getNode("a");
        NetGraphNode c = graph.getNode("c");
        NetGraphEdge e = graph.getEdge("e");

        click(graph, A, 0);
        assertArrayEquals(new NetGraphSelectable[] {a}, graph.getSelectedObjects());
        assertSame(a, graph.getFocusManager().getFocusOwner());
        assertFalse(focusRequests.isEmpty(), "a press asks keyboard focus for the NetGraph");
        // A plain click replaces the selection: afterwards e alone is selected.
        click(graph, EDGE, 0);
        assertArrayEquals(new NetGraphSelectable[] {e}, graph.getSelectedObjects());
        // Ctrl is the adding modifier (NetGraphYEditMode hands Ctrl to the base's Shift handling)
        click(graph, C, CTRL);
        assertEquals(2, graph.getSelectedObjects().length);
        assertTrue(c.isSelected() && e.isSelected());
        assertSame(c, graph.getFocusManager().getFocusOwner());
        // One selection event per click; the second, from the click on the edge, adds e and not a.
        assertEquals(3, events.size());
        assertTrue(events.get(1).isAddedObject(e) && !events.get(1).isAddedObject(a));

        // A box from (10,10) to (350,150) takes in a and b but not c at y 220, and its single
        // event leaves a, b and the edge e selected.
        drag(graph, new Point(10, 10), new Point(350, 150));
        assertEquals(4, events.size());
        assertArrayEquals(new NetGraphNode[] {a, graph.getNode("b")}, sortedByKey(graph.getSelectedNodes()));
        assertEquals(1, graph.getSelectedEdges().length);

        // Dragging from a moves it to the drop point, while c, outside the selection, stays at
        // (60,220).
        click(graph, A, 0);
        drag(graph, A, new Point(100, 130));
        paint(graph);
        assertEquals(new Point2D.Double(100, 130), a.getLocation());
        assertEquals(new Point2D.Double(60, 220), c.getLocation());
    }

    /**
     * Sorts the given array in place by key text and returns it, because the order of selected
     * nodes is not what these checks are about; every key must be non-null.
     */
    static NetGraphNode[] sortedByKey(NetGraphNode[] nodes) {
        Arrays.sort(nodes, (n, m) -> n.getKey().toString().compareTo(m.getKey().toString()));
        return nodes;
    }

    @Test
    void toolTipsOfStylesShowOverLabelsAndPorts() throws Exception {
        NetGraph graph = render(new NetGraph(), GRAPH);
        // Each style's ToolTip text shows over its object's label and over the port itself, and
        // nothing shows over background, since the graph style has no tip.
        assertEquals("node tip", tipAt(graph, NODE_LABEL));
        assertEquals("edge tip", tipAt(graph, EDGE_LABEL));
        assertEquals("port tip", tipAt(graph, PORT_LABEL));
        assertEquals("port tip", tipAt(graph, PORT));
        assertNull(tipAt(graph, BACKGROUND));
    }

    @Test
    void keysAndFocusMethodsMoveTheFocusAmongNodesInReadingOrder() throws Exception {
        NetGraph graph = render(new NetGraph(), GRAPH);
        NetGraphFocusManager focus = graph.getFocusManager();
        NetGraphNode a = graph.getNode("a");
        NetGraphNode b = graph.getNode("b");
        NetGraphNode c = graph.getNode("c");
        // Picture taken before any node has focus, the baseline for finding what focus changes on
        // screen.
        BufferedImage plain = paint(graph);

        // Tab from no owner goes to a at the top left, though the GRAPH text lists c, b, a; the
        // order runs along the top row left to right and then down to c.
        key(graph, KeyEvent.VK_TAB, 0);
        assertSame(a, focus.getFocusOwner());
        key(graph, KeyEvent.VK_TAB, 0);
        assertSame(b, focus.getFocusOwner());
        // Shift-Tab steps back one place.
        key(graph, KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK);
        assertSame(a, focus.getFocusOwner());
        assertTrue(a.hasFocus());

        // the focused node, and nothing else, is drawn highlighted
        Rectangle changed = null;
        BufferedImage focused = paint(graph);
        // Collects the bounding box of every pixel that differs from the baseline.
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                if (focused.getRGB(x, y) != plain.getRGB(x, y)) {
                    changed = changed == null ? new Rectangle(x, y, 1, 1) : changed.union(new Rectangle(x, y, 1, 1));
                }
            }
        }
        assertNotNull(changed);
        // The box must hold a's point and stay under 120 pixels each way, so only the area around
        // a changed.
        assertTrue(changed.contains(A) && changed.width < 120 && changed.height < 120, changed.toString());

        // From c, last in the order, next wraps round to a and previous wraps back to c.
        focus.setFocusOwner(c);
        focus.focusNextObject();
        assertSame(a, focus.getFocusOwner());
        focus.focusPreviousObject();
        assertSame(c, focus.getFocusOwner());
        assertSame(c, focus.getPermanentFocusOwner());

        // Ctrl-Tab is not the graph's: AWT's focus manager takes it as the way out of the component
        KeyEvent ctrlTab = key(graph, KeyEvent.VK_TAB, CTRL);
        // The graph's own listeners leave the owner at c; AWT's focus manager then consumes the
        // same event, as it does with a traversal key.
        assertSame(c, focus.getFocusOwner());
        KeyboardFocusManager.getCurrentKeyboardFocusManager().processKeyEvent(graph, ctrlTab);
        assertTrue(ctrlTab.isConsumed());

        // Escape leaves no node focused.
        key(graph, KeyEvent.VK_ESCAPE, 0);
        assertNull(focus.getFocusOwner());
    }

    @Test
    void accessibleContextDescribesListsFindsAndSelectsNodes() throws Exception {
        NetGraph graph = render(new NetGraph(), GRAPH);
        NetGraphNode a = graph.getNode("a");
        NetGraphNode b = graph.getNode("b");
        NetGraphNode c = graph.getNode("c");
        AccessibleContext context = graph.getAccessibleContext();
        // The description counts the 3 nodes and the 1 edge, with two spaces between the parts.
        assertEquals("Graph", context.getAccessibleName());
        assertEquals("3 Nodes  1 Edges", context.getAccessibleDescription());
        assertEquals(3, context.getAccessibleChildrenCount());
        // Children follow the same order as keyboard focus: a, b, c.
        assertSame(a, context.getAccessibleChild(0));
        assertSame(b, context.getAccessibleChild(1));
        assertSame(c, context.getAccessibleChild(2));
        // getAccessibleAt hits nodes only; the empty point gives null.
        assertSame(c, context.getAccessibleComponent().getAccessibleAt(C));
        assertNull(context.getAccessibleComponent().getAccessibleAt(BACKGROUND));

        AccessibleSelection selection = context.getAccessibleSelection();
        // Selecting children 1 and 2 selects b and c.
        selection.addAccessibleSelection(1);
        selection.addAccessibleSelection(2);
        assertArrayEquals(new NetGraphNode[] {b, c}, sortedByKey(graph.getSelectedNodes()));
        assertTrue(selection.isAccessibleChildSelected(2));
        assertEquals(2, selection.getAccessibleSelectionCount());
        // The selection's first entry is read before index 0 is removed, and that node is the one
        // deselected, leaving one selected node.
        NetGraphNode first = (NetGraphNode) selection.getAccessibleSelection(0);
        selection.removeAccessibleSelection(0);
        assertFalse(first.isSelected());
        assertEquals(1, graph.getSelectedNodes().length);
        selection.clearAccessibleSelection();
        assertEquals(0, graph.getSelectedObjects().length);
    }

    @Test
    void withoutAGraphStyleBackgroundEventsCarryTheRenderedDefaultBackground() throws Exception {
        // Without the graphStyleId attribute the view model has no background, yet the background
        // listener still hears all four events (over, pressed, released, clicked), each carrying a
        // background object.
        NetGraph graph = render(new NetGraph(), GRAPH.replace(" graphStyleId=\"g\"", ""));
        assertNull(graph.getViewModel().getBackground());
        List<String> heard = new ArrayList<>();
        Recorder background = new Recorder("background", heard);
        graph.addBackgroundMouseListener(background);
        assertEquals(4, heardOverAndClick(graph, heard, BACKGROUND).size());
        assertTrue(background.events.get(0).getModelObject() instanceof NetGraphBackground);
    }

    @Test
    void theFocusOwnerMustBeInTheGraph() throws Exception {
        NetGraph graph = render(new NetGraph(), GRAPH);
        NetGraphFocusManager focus = graph.getFocusManager();
        focus.setFocusOwner(graph.getNode("b"));
        // A node made outside the graph is refused with IllegalArgumentException, and the owner
        // stays b.
        assertThrows(IllegalArgumentException.class, () -> focus.setFocusOwner(new NetGraphNode(new NetGraphNodeKey("x"))));
        assertSame(graph.getNode("b"), focus.getFocusOwner());
    }

    @Test
    void ctrlClickTogglesOnceAndTheSwitchesStopSelectingAndMoving() throws Exception {
        NetGraph graph = render(new NetGraph(), GRAPH);
        List<NetGraphSelectionEvent> events = new ArrayList<>();
        graph.addSelectionListener(events::add);
        NetGraphNode a = graph.getNode("a");

        // Two Ctrl-clicks on a first select it and then deselect it, with one selection event
        // each.
        click(graph, A, CTRL);
        assertTrue(a.isSelected());
        click(graph, A, CTRL);
        assertFalse(a.isSelected());
        assertEquals(2, events.size());

        // A plain click selects a again, the third selection event.
        click(graph, A, 0);
        // With the movable switch off, the drag from a leaves a at (60,60).
        graph.getRenderer().setMovableViewPort(false);
        drag(graph, A, new Point(100, 130));
        paint(graph);
        assertEquals(new Point2D.Double(60, 60), a.getLocation());

        // With mouse selection off, neither the click on c nor the box drag changes the selection
        // or fires a selection event.
        graph.getRenderer().setMouseSelection(false);
        List<String> heard = new ArrayList<>();
        graph.addNodeMouseListener(new Recorder("node", heard));
        click(graph, C, 0);
        drag(graph, new Point(10, 10), new Point(350, 150));
        assertArrayEquals(new NetGraphSelectable[] {a}, graph.getSelectedObjects());
        assertEquals(3, events.size());
        // The node listener still hears the press, release and click on c; the box drag starts on
        // background, so the node listener hears none of it.
        assertEquals(3, heard.size(), "mouse events still fire: " + heard);
    }

    @Test
    void turningToolTipsOffHidesTheShownTip() throws Exception {
        NetGraph graph = render(new NetGraph(), GRAPH);
        assertEquals("node tip", tipAt(graph, NODE_LABEL));
        ((NetGraphYViewRenderer) graph.getRenderer()).showToolTips(false);
        // After showToolTips(false) the tip once shown over the label is gone, and none shows over
        // the port either.
        assertNull(tipAt(graph, NODE_LABEL));
        assertNull(tipAt(graph, PORT));
    }
}
