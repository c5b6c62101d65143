/*
 * Exercises the rendered graph component end to end, on the Swing thread through the OnSwingThread
 * extension. Each test builds a NetGraph from style and graph XML with rendered, which renders and
 * lays out at 400x300. paint then draws it headless into an image, and the tests read pixels at
 * world points mapped to view coordinates by rgb and shows, or read node centres and sizes from
 * the renderer's realizers. XML is written with single quotes, which callers turn into double
 * quotes before parsing. The tests cover drawing from XML, changes after the first render with
 * their structure events, zoom and coordinate conversion, every layout type and its style
 * parameters, animated layout, and model and renderer listeners.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ov.ui.netgraph.NetGraph;
import com.hp.ov.ui.netgraph.OnSwingThread;
import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.common.NetGraphImageRepository;
import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;
import com.hp.ov.ui.netgraph.data.NetGraphBackground;
import com.hp.ov.ui.netgraph.data.NetGraphZoom;
import com.hp.ov.ui.netgraph.event.NetGraphEdgeModelListener;
import com.hp.ov.ui.netgraph.event.NetGraphNodeModelListener;
import com.hp.ov.ui.netgraph.event.NetGraphPortModelListener;
import com.hp.ov.ui.netgraph.event.NetGraphStructureModelEvent;
import com.hp.ov.ui.netgraph.key.NetGraphGraphStyleKey;
import com.hp.ov.ui.netgraph.style.NetGraphGraphStyle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test per job of the rendered graph component, through NetGraph and its default renderer,
 * painted headless into images.
 */
@ExtendWith(OnSwingThread.class)
class NetGraphRenderJobsTest {

    /**
     * Colours are plain 24-bit RGB with no alpha byte, to match the pixels after the 0xffffff
     * mask. DARK is the value of Color.darkGray, which png paints in the quarters that are not
     * coloured.
     */
    static final int YELLOW = 0xffff00, BLUE = 0x0000ff, DARK = 0x404040, RED = 0xff0000, GREEN = 0x00ff00,
        MAGENTA = 0xff00ff, CYAN = 0x00ffff, PINK = 0xffafaf, WHITE = 0xffffff, BLACK = 0x000000;

    /** r has the children a and b, a has the child c. */
    static final String TREE = "<NetGraph><Node id='r'/><Node id='a'/><Node id='b'/><Node id='c'/>"
        + "<Edge id='ra' sourceNodeId='r' targetNodeId='a'/><Edge id='rb' sourceNodeId='r' targetNodeId='b'/>"
        + "<Edge id='ac' sourceNodeId='a' targetNodeId='c'/></NetGraph>";

    /** n0 to n4 in a chain. */
    static final String CHAIN = "<NetGraph><Node id='n0'/><Node id='n1'/><Node id='n2'/><Node id='n3'/><Node id='n4'/>"
        + "<Edge id='e0' sourceNodeId='n0' targetNodeId='n1'/><Edge id='e1' sourceNodeId='n1' targetNodeId='n2'/>"
        + "<Edge id='e2' sourceNodeId='n2' targetNodeId='n3'/><Edge id='e3' sourceNodeId='n3' targetNodeId='n4'/></NetGraph>";

    /**
     * JUnit gives each test a fresh temporary directory for the PNG files it writes.
     */
    @TempDir
    Path dir;

    /** Loads the styles (the children of a style document) and the graph, then renders at 400x300. */
    static NetGraph rendered(String styles, String graph) throws Exception {
        NetGraph netgraph = new NetGraph();
        // Wrapping the fragment in a NetGraph root lets a list of style elements parse as one
        // document. The quote swap changes every apostrophe, so fragments must not contain one in
        // their text.
        netgraph.loadStyleXMLString(("<NetGraph>" + styles + "</NetGraph>").replace('\'', '"'));
        netgraph.loadGraphXMLString(graph.replace('\'', '"'));
        // The size matches the 400x300 image paint draws into, so pixel positions in the tests
        // fall inside it.
        netgraph.setSize(400, 300);
        netgraph.render();
        // doLayout, the Swing container method, sizes the component's children to the set bounds
        // before anything is painted.
        netgraph.doLayout();
        return netgraph;
    }

    static BufferedImage paint(NetGraph netgraph) {
        // TYPE_INT_RGB has no alpha channel, so unpainted areas read as black and painted ones as
        // the exact colour.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        netgraph.paint(g);
        g.dispose();
        return image;
    }

    /** The colour painted at a world point. */
    static int rgb(NetGraph netgraph, BufferedImage image, double x, double y) {
        // World coordinates are rounded to the nearest whole point before conversion; for example,
        // 60.4 becomes 60.
        Point view = netgraph.toViewCoordinate(new Point((int) Math.round(x), (int) Math.round(y)));
        // getRGB returns ARGB, so the mask drops the alpha byte before comparing with the
        // constants.
        return image.getRGB(view.x, view.y) & 0xffffff;
    }

    /** Whether the colour is painted anywhere in the world rectangle. */
    static boolean shows(NetGraph netgraph, BufferedImage image, int colour, Rectangle2D world) {
        // The rectangle is sampled at whole-unit steps from its minimum up to just below its
        // maximum, and the loop stops at the first hit. A 36x30 rectangle, for example, checks at
        // most 1080 points.
        for (double x = world.getMinX(); x < world.getMaxX(); x++) {
            for (double y = world.getMinY(); y < world.getMaxY(); y++) {
                if (rgb(netgraph, image, x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    static NetGraphYNodeRealizer realizer(NetGraph netgraph, String node) {
        // The casts depend on the default renderer handing out NetGraphYNodeRenderer for nodes;
        // any other renderer class fails with a ClassCastException.
        return ((NetGraphYNodeRenderer) netgraph.getRenderer().getRenderer(netgraph.getNode(node))).getRealizer();
    }

    static Point2D.Double center(NetGraph netgraph, String node) {
        NetGraphYNodeRenderer renderer = (NetGraphYNodeRenderer) netgraph.getRenderer().getRenderer(netgraph.getNode(node));
        return new Point2D.Double(renderer.getCenterX(), renderer.getCenterY());
    }

    /** Writes a size x size PNG, the top-left quarter in the colour and the rest dark when quartered. */
    static String png(Path dir, String name, int size, Color colour, boolean quartered) throws Exception {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // When quartered, the whole image is first filled dark, and then only the top-left
        // half-size square gets the colour. For example, a 20 pixel tile is blue over 0..9 in both
        // axes and dark elsewhere.
        g.setColor(quartered ? Color.darkGray : colour);
        g.fillRect(0, 0, size, size);
        g.setColor(colour);
        g.fillRect(0, 0, quartered ? size / 2 : size, quartered ? size / 2 : size);
        g.dispose();
        ImageIO.write(image, "png", dir.resolve(name).toFile());
        // The returned absolute path is used as an image uri in the style XML.
        return dir.resolve(name).toString();
    }

    /** The graph in the graph style g. */
    static String styled(String graph) {
        // Only an attribute-free opening tag is matched, so a graph whose root already has
        // attributes comes back unchanged.
        return graph.replace("<NetGraph>", "<NetGraph graphStyleId='g'>");
    }

    static String layoutStyle(String type, String parameters) {
        // The layout style id 'ls' is tied to graph style 'g', which styled makes the graph use.
        return "<LayoutStyle id='ls' type='" + type + "'>" + parameters + "</LayoutStyle>"
            + "<GraphStyle id='g'><Layout layoutStyleId='ls'/></GraphStyle>";
    }

    @Test
    void drawsNodesPortsEdgesLabelsImagesAndBackgroundsFromXML() throws Exception {
        // Only the sized file box.32.png is written, while the style names box.png with
        // sizes='32'. The node image can only appear if the renderer looks up the sized name.
        png(dir, "box.32.png", 32, Color.green, false);
        String box = dir.resolve("box.png").toString();
        String flag = png(dir, "flag.png", 8, Color.magenta, false);
        String icon = png(dir, "icon.png", 12, Color.cyan, false);
        String tile = png(dir, "tile.png", 20, Color.blue, true);
        // none.png is never written, so node c exercises the missing-image path.
        String missing = dir.resolve("none.png").toString();
        // The same graph is built once per background placement; only Centered goes on to the node
        // and edge checks.
        for (String placement : new String[] {"Centered", "Stretched", "Tiled"}) {
            NetGraph netgraph = rendered("<BackgroundImageStyle id='bis' placement='" + placement + "' coordinateSystem='View'/>"
                + "<ShapeStyle id='red' type='Rectangle' color='red'/><ShapeStyle id='pink' type='Rectangle' color='pink'/>"
                + "<LineStyle id='line' thickness='3' color='black'/><EndPointStyle id='end' type='Triangle'/>"
                + "<LabelStyle id='north' anchor='North'/><LabelStyle id='left' anchor='Left'/>"
                + "<NodeStyle id='west' width='40' height='30'><Shape shapeStyleId='red'/><Label labelStyleId='left'><Text>West</Text></Label></NodeStyle>"
                + "<NodeStyle id='shape' width='40' height='30'><Shape shapeStyleId='red'/>"
                + "<Label labelStyleId='north'><Text>Hello</Text><Image uri='" + icon + "'/></Label></NodeStyle>"
                + "<NodeStyle id='image' width='32' height='32'><Image uri='" + box + "' sizes='32'/>"
                + "<Annotation><Image uri='" + flag + "'/></Annotation></NodeStyle>"
                + "<NodeStyle id='missing' width='32' height='32'><Image uri='" + missing + "' sizes='32'/></NodeStyle>"
                + "<PortStyle id='port' width='8' height='8'><Shape shapeStyleId='pink'/></PortStyle>"
                + "<EdgeStyle id='edge'><Line lineStyleId='line'/><EndPoint endPointStyleId='end' position='Target'/>"
                + "<Label><Text>edge</Text></Label></EdgeStyle>"
                + "<GraphStyle id='g'><Background color='yellow'><BackgroundImage backgroundImageStyleId='bis' uri='" + tile + "'/>"
                + "</Background></GraphStyle>",
                "<NetGraph graphStyleId='g'><Node id='a' x='60' y='60' nodeStyleId='shape'/>"
                + "<Node id='b' x='260' y='60' nodeStyleId='image'/><Node id='c' x='260' y='200' nodeStyleId='missing'/>"
                + "<Node id='d' x='160' y='120' nodeStyleId='west'/>"
                + "<Port id='p' nodeId='a' portStyleId='port'/>"
                + "<Edge id='e' sourcePortId='p' targetNodeId='c' edgeStyleId='edge'><BendPoint x='60' y='200'/></Edge></NetGraph>");
            BufferedImage image = paint(netgraph);
            if (placement.equals("Stretched")) {
                // Stretched, the 20 pixel tile fills the 400x300 view. Its blue quarter covers
                // roughly 0..199 by 0..149, so (5,5) is blue and (395,295) falls in the dark part.
                assertEquals(BLUE, image.getRGB(5, 5) & 0xffffff);
                assertEquals(DARK, image.getRGB(395, 295) & 0xffffff);
                continue;
            } else if (placement.equals("Tiled")) {
                // Tiled, the tile repeats every 20 pixels: (5,5) is in the first blue quarter,
                // (15,15) in its dark part, and (25,5) in the next tile's blue quarter.
                assertEquals(BLUE, image.getRGB(5, 5) & 0xffffff);
                assertEquals(DARK, image.getRGB(15, 15) & 0xffffff);
                assertEquals(BLUE, image.getRGB(25, 5) & 0xffffff);
                continue;
            }
            // centred in the view, on the background colour
            assertEquals(YELLOW, image.getRGB(5, 5) & 0xffffff);
            // Centered in 400x300, the 20 pixel tile covers 190..209 by 140..159. (195,145) lies
            // in its blue quarter, (205,155) in the dark part, and (5,5) outside it shows the
            // yellow background colour.
            assertEquals(BLUE, image.getRGB(195, 145) & 0xffffff);
            assertEquals(DARK, image.getRGB(205, 155) & 0xffffff);

            NetGraphYNodeRealizer a = realizer(netgraph, "a");
            assertEquals(RED, rgb(netgraph, image, 60, 60));
            // A band 22 high ending 3 above a's top edge, widened by 30 on each side, is where a
            // North label should land.
            Rectangle2D aboveA = new Rectangle2D.Double(a.getX() - 30, a.getY() - 25, a.getWidth() + 60, 22);
            assertTrue(shows(netgraph, image, CYAN, aboveA), "label image");
            assertTrue(shows(netgraph, image, BLACK, aboveA), "label text");
            // The point is 3 below a's bottom edge on its centre line, where the port sits on the
            // side facing the bend point at (60,200).
            assertEquals(PINK, rgb(netgraph, image, 60, a.getY() + a.getHeight() + 3), "port below a, towards the bend");
            // d is centred at (160,120) and 40 wide, so its left edge is at 140; the rectangle
            // from 100 to 135 lies just left of it.
            assertTrue(shows(netgraph, image, BLACK, new Rectangle2D.Double(100, 105, 36, 30)), "label left of d");
            NetGraphYNodeRealizer b = realizer(netgraph, "b");
            assertEquals(GREEN, rgb(netgraph, image, 260, 60), "node image");
            // The point 3 in from b's top-left corner must show the annotation image's magenta
            // over the node image.
            assertEquals(MAGENTA, rgb(netgraph, image, b.getX() + 3, b.getY() + 3), "annotation at the top-left corner");
            assertEquals(WHITE, rgb(netgraph, image, 260, 200), "placeholder of the missing image");
            // The repository records the sized name none.32.png, not the uri as written, as
            // missing.
            assertTrue(NetGraphImageRepository.getInstance().isMissing(missing.replace(".png", ".32.png")));

            // the edge runs down to its bend point and across to c, ending in a hollow triangle
            assertEquals(BLACK, rgb(netgraph, image, 60, 150));
            // Edge e leaves port p on a, runs down to the bend at (60,200) and then across to c at
            // (260,200). (60,150) lies on the vertical leg and (150,200) on the horizontal leg of
            // the 3 thick line.
            assertEquals(BLACK, rgb(netgraph, image, 150, 200));
            Point2D end = ((NetGraphYEdgeRenderer) netgraph.getRenderer().getRenderer(netgraph.getEdge("e"))).getRealizer().getTargetIntersection();
            // The target intersection is where the edge meets c's border. A point 5 before it on
            // the line falls inside the arrowhead, which is white because the triangle is hollow.
            assertEquals(WHITE, rgb(netgraph, image, end.getX() - 5, 200));
            // The edge label is searched for in a band just below the horizontal leg.
            assertTrue(shows(netgraph, image, BLACK, new Rectangle2D.Double(65, 203, 160, 25)), "edge label");
        }
    }

    /** Records structure events as kind, sign and key, e.g. "N+c". */
    static class Recorder implements NetGraphNodeModelListener, NetGraphPortModelListener, NetGraphEdgeModelListener {
        /**
         * The one-letter prefix tells which listener interface delivered the event.
         */
        final String kind;
        /**
         * All recorders in a test share this list, so events from different listeners are kept in
         * the order they were heard.
         */
        final List<String> events;

        Recorder(String kind, List<String> events) {
            this.kind = kind;
            this.events = events;
        }

        public void structureObjectAdded(NetGraphStructureModelEvent e) {
            events.add(kind + "+" + e.getStructureObject().getKey().asString());
        }

        public void structureObjectChanged(NetGraphStructureModelEvent e) {
            events.add(kind + "~" + e.getStructureObject().getKey().asString());
        }

        public void structureObjectRemoved(NetGraphStructureModelEvent e) {
            events.add(kind + "-" + e.getStructureObject().getKey().asString());
        }
    }

    @Test
    void drawsChangesMadeAfterTheFirstRenderAndTellsStructureListeners() throws Exception {
        NetGraph netgraph = rendered("<ShapeStyle id='red' type='Rectangle' color='red'/>"
            + "<ShapeStyle id='blue' type='Rectangle' color='blue'/><LineStyle id='line' thickness='6' color='green'/>"
            + "<NodeStyle id='red' width='40' height='40'><Shape shapeStyleId='red'/></NodeStyle>"
            + "<NodeStyle id='blue' width='40' height='40'><Shape shapeStyleId='blue'/></NodeStyle>"
            + "<PortStyle id='blue' width='10' height='10'><Shape shapeStyleId='blue'/></PortStyle>"
            + "<PortStyle id='red' width='10' height='10'><Shape shapeStyleId='red'/></PortStyle>"
            + "<EdgeStyle id='green'><Line lineStyleId='line'/></EdgeStyle>",
            "<NetGraph><Node id='a' x='50' y='50' nodeStyleId='red'/><Node id='b' x='250' y='50' nodeStyleId='red'/></NetGraph>");
        List<String> events = new ArrayList<>();
        // S hears every structure event and N, P and E only their own kind, so each add shows up
        // twice, for example as S+c and N+c.
        netgraph.addStructureModelListener(new Recorder("S", events));
        netgraph.addNodeModelListener(new Recorder("N", events));
        netgraph.addPortModelListener(new Recorder("P", events));
        netgraph.addEdgeModelListener(new Recorder("E", events));
        // Before any edge exists, the point midway between a and b shows only the white view.
        assertEquals(WHITE, rgb(netgraph, paint(netgraph), 150, 50));

        NetGraphNode c = netgraph.addNode("c");
        // Setting a style and a position on a node already in the model should raise N~c change
        // events after its N+c.
        c.addStyle("red");
        c.setX(150.0);
        c.setY(200.0);
        netgraph.connect(netgraph.getNode("a"), netgraph.getNode("b"), "ab").addStyle("green");
        netgraph.getNode("a").addStyle("blue");
        BufferedImage image = paint(netgraph);
        assertEquals(RED, rgb(netgraph, image, 150, 200));
        assertEquals(GREEN, rgb(netgraph, image, 150, 50), "straight edge from a to b");
        assertEquals(BLUE, rgb(netgraph, image, 50, 50));
        // containsAll checks presence and not order, since these calls may produce further events
        // besides the listed ones.
        assertTrue(events.containsAll(List.of("S+c", "N+c", "N~c", "S+ab", "E+ab", "E~ab", "N~a")), events.toString());

        events.clear();
        // One remove action drops edge ab and node c. A second action adds port p on b and an edge
        // from p to a, all after the first render.
        netgraph.executeActionXMLString(("<NetGraph><Action type='Remove'><EdgeReference id='ab'/><NodeReference id='c'/></Action>"
            + "<Action type='Add'><Port id='p' nodeId='b' portStyleId='blue'/>"
            + "<Edge id='ba' sourcePortId='p' targetNodeId='a' edgeStyleId='green'/></Action></NetGraph>").replace('\'', '"'));
        image = paint(netgraph);
        assertEquals(WHITE, rgb(netgraph, image, 150, 200));
        assertEquals(GREEN, rgb(netgraph, image, 150, 50), "edge from the port on b to a");
        // the port sits on b's left side, its centre half its size beyond the border
        double port = realizer(netgraph, "b").getX() - 5;
        assertEquals(BLUE, rgb(netgraph, image, port, 46));
        // Here the exact sequence is checked: each removal and add reaches the structure listener
        // first and the kind-specific listener second, in the order the actions list them.
        assertEquals(List.of("S-c", "N-c", "S-ab", "E-ab", "S+p", "P+p", "S+ba", "E+ba"), events);

        events.clear();
        netgraph.getPort("p").addStyle("red");
        assertEquals(RED, rgb(netgraph, paint(netgraph), port, 46));
        // Removing the port also removes edge ba, which starts at it. The edge's pixels disappear
        // and E-ba follows P-p.
        netgraph.removePort("p");
        image = paint(netgraph);
        assertEquals(WHITE, rgb(netgraph, image, port, 46));
        assertEquals(WHITE, rgb(netgraph, image, 150, 50));
        assertTrue(events.containsAll(List.of("P~p", "P-p", "E-ba")), events.toString());
    }

    @Test
    void zoomsAndConvertsCoordinatesAtTheCurrentZoom() throws Exception {
        // The graph style sets the zoom before the first paint; the factor and world centre read
        // back as given.
        NetGraph netgraph = rendered("<GraphStyle id='g'><Zoom factor='2' centerX='100' centerY='80'/></GraphStyle>",
            "<NetGraph graphStyleId='g'><Node id='a' x='100' y='100'/><Node id='b' x='300' y='200'/></NetGraph>");
        assertEquals(2.0, netgraph.getZoomFactor());
        assertEquals(new Point(100, 80), netgraph.getWorldZoomCenter());

        netgraph.setZoomFactor(2);
        netgraph.zoomTo(0.5);
        // setZoomFactor and zoomTo set the factor, and zoomBy multiplies it. For example, 2
        // becomes 0.5, and 0.5 times 3 gives 1.5.
        netgraph.zoomBy(3);
        assertEquals(1.5, netgraph.getZoomFactor(), 1e-9);
        Point view = netgraph.toViewCoordinate(new Point(100, 100));
        Point further = netgraph.toViewCoordinate(new Point(140, 120));
        // At 1.5, a world offset of (40,20) becomes (60,30) view pixels, with 1 allowed for
        // integer rounding.
        assertEquals(60, further.x - view.x, 1);
        assertEquals(30, further.y - view.y, 1);
        Point back = netgraph.toWorldCoordinate(view);
        assertTrue(Math.abs(back.x - 100) <= 1 && Math.abs(back.y - 100) <= 1, back.toString());
        // Converting a size to view and back must give it back within a pixel.
        Dimension size = netgraph.toWorldSize(netgraph.toViewSize(new Dimension(40, 20)));
        assertTrue(Math.abs(size.width - 40) <= 1 && Math.abs(size.height - 20) <= 1, size.toString());

        netgraph.zoomToCenter(2, new Point(100, 100));
        assertEquals(2.0, netgraph.getZoomFactor());
        assertEquals(new Point(100, 100), netgraph.getWorldZoomCenter());
        assertEquals(netgraph.getViewZoomCenter(), netgraph.toViewCoordinate(new Point(100, 100)));
        // At factor 2 sizes scale exactly: 25x40 world is 50x80 view, and back again.
        assertEquals(new Dimension(50, 80), netgraph.toViewSize(new Dimension(25, 40)));
        assertEquals(new Dimension(25, 40), netgraph.toWorldSize(new Dimension(50, 80)));
        Rectangle viewArea = netgraph.getViewZoomArea();
        Rectangle worldArea = netgraph.getWorldZoomArea();
        // The view area is twice the world area's width, give or take 2 for rounding.
        assertEquals(worldArea.width * 2, viewArea.width, 2);

        // A 200x150 area in a 400x300 view asks for factor 2 centred at (100,75). Scroll bars can
        // take a few pixels off, hence the range above 1.8 for the factor.
        netgraph.zoomToArea(new Rectangle(0, 0, 200, 150));
        // scroll bars over the world rectangle may take a few pixels off the area shown
        assertTrue(netgraph.getWorldZoomArea().contains(new Rectangle(5, 5, 190, 140)), netgraph.getWorldZoomArea().toString());
        assertEquals(new Point(100, 75), netgraph.getWorldZoomCenter());
        assertTrue(netgraph.getZoomFactor() > 1.8 && netgraph.getZoomFactor() <= 2.0, "" + netgraph.getZoomFactor());

        // The zoom built from the rectangle 250..350 by 150..250 centres on its middle, (300,200).
        netgraph.setZoom(new NetGraphZoom(new Rectangle2D.Double(250, 150, 100, 100)));
        assertEquals(new Point(300, 200), netgraph.getWorldZoomCenter());

        netgraph.fitContent();
        Rectangle fitted = netgraph.getWorldZoomArea();
        // After fitting, both node centres lie in the world area shown. The content spans less
        // than the 400x300 view, so the fitted factor is above 1.
        assertTrue(fitted.contains(center(netgraph, "a")) && fitted.contains(center(netgraph, "b")), fitted.toString());
        assertTrue(netgraph.getZoomFactor() > 1, "the content is smaller than the view");
    }

    /** The graph rendered, then laid out in the given type. */
    static NetGraph laidOut(String graph, NetGraphLayoutType type) throws Exception {
        NetGraph netgraph = rendered("", graph);
        netgraph.setLayout(type);
        return netgraph;
    }

    static double distance(NetGraph netgraph, String first, String second) {
        return center(netgraph, first).distance(center(netgraph, second));
    }

    @Test
    void laysOutWithEveryLayoutType() throws Exception {
        for (NetGraphLayoutType type : new NetGraphLayoutType[] {NetGraphLayoutType.Tree, NetGraphLayoutType.OrthogonalTree,
                NetGraphLayoutType.Hierarchic}) {
            NetGraph netgraph = laidOut(TREE, type);
            Point2D.Double r = center(netgraph, "r"), a = center(netgraph, "a"), b = center(netgraph, "b"), c = center(netgraph, "c");
            // The tree-like layouts put r above its children a and b, which share a level, and c
            // below them.
            assertTrue(r.y < a.y && a.y == b.y && b.y < c.y, type + " levels");
            assertTrue(Math.min(a.x, b.x) < r.x && r.x < Math.max(a.x, b.x), type + " parent between its children");
            // c, the single child of a, sits directly beneath it.
            assertEquals(a.x, c.x, 1e-6, type.toString());
            NetGraphYEdgeRenderer ra = (NetGraphYEdgeRenderer) netgraph.getRenderer().getRenderer(netgraph.getEdge("ra"));
            // Bend points are read from the yFiles Graph2D edge layout behind the renderer.
            // OrthogonalTree routes ra with two bends, and the other two layouts draw it straight.
            int bends = ((NetGraphYGraph2DView) netgraph.getRenderer().getGraphContainer()).getGraph2D().getEdgeLayout(ra.getYEdge()).pointCount();
            assertEquals(type == NetGraphLayoutType.OrthogonalTree ? 2 : 0, bends, type + " bends");
        }
        for (NetGraphLayoutType type : new NetGraphLayoutType[] {NetGraphLayoutType.Spring, NetGraphLayoutType.Organic}) {
            NetGraph netgraph = laidOut(TREE, type);
            // The node width is the least separation required between every pair of the four
            // nodes, six pairs in all.
            double size = realizer(netgraph, "r").getWidth();
            String[] ids = {"r", "a", "b", "c"};
            for (int i = 0; i < ids.length; i++) {
                for (int j = i + 1; j < ids.length; j++) {
                    assertTrue(distance(netgraph, ids[i], ids[j]) > size, type + " keeps " + ids[i] + " and " + ids[j] + " apart");
                }
            }
        }
        NetGraph circular = laidOut(TREE, NetGraphLayoutType.Circular);
        Point2D.Double mid = new Point2D.Double();
        for (String id : new String[] {"r", "a", "b", "c"}) {
            // mid accumulates the mean of the four centres, taken as the circle's centre.
            mid.setLocation(mid.x + center(circular, id).x / 4, mid.y + center(circular, id).y / 4);
        }
        for (String id : new String[] {"a", "b", "c"}) {
            // a, b and c must lie at the same distance from the mean as r, within 1.
            assertEquals(center(circular, "r").distance(mid), center(circular, id).distance(mid), 1.0, "on one circle");
        }
        NetGraph grid = laidOut(TREE, NetGraphLayoutType.Grid);
        Set<Double> columns = new TreeSet<>(), rows = new TreeSet<>();
        for (String id : new String[] {"r", "a", "b", "c"}) {
            columns.add(center(grid, id).x);
            rows.add(center(grid, id).y);
        }
        // Four nodes in a grid give two distinct column positions and two distinct row positions.
        assertEquals(2, columns.size(), "2 x 2 grid");
        assertEquals(2, rows.size(), "2 x 2 grid");
        // Reducing a two-element sorted set with y - x gives the larger value minus the smaller,
        // so column spacing equals row spacing.
        assertEquals(columns.stream().reduce((x, y) -> y - x).get(), rows.stream().reduce((x, y) -> y - x).get(), 1e-6, "square cells");

        NetGraph bus = laidOut(CHAIN, NetGraphLayoutType.Bus);
        // In the chain, n1, n2 and n3 lie on the bus, evenly spaced and without overlap. The end
        // nodes n0 and n4 hang above it, at a smaller y.
        double step = center(bus, "n2").x - center(bus, "n1").x;
        assertTrue(step > realizer(bus, "n1").getWidth(), "nodes along the bus do not overlap: " + step);
        assertEquals(step, center(bus, "n3").x - center(bus, "n2").x, 1e-6);
        assertTrue(center(bus, "n1").y == center(bus, "n3").y && center(bus, "n0").y < center(bus, "n1").y && center(bus, "n4").y < center(bus, "n3").y);

        NetGraph random = rendered("", TREE);
        // The visible area is captured before the random layout, which must keep every node inside
        // it.
        Rectangle visible = random.getWorldZoomArea();
        random.setLayout(NetGraphLayoutType.Random);
        for (String id : new String[] {"r", "a", "b", "c"}) {
            assertTrue(visible.contains(center(random, id)), id + " within the visible area");
        }
        // Distinct centres for r and a show the nodes were not all placed on one point.
        assertNotEquals(center(random, "r"), center(random, "a"));
    }

    @Test
    void appliesLayoutStyleParametersFromStyleXML() throws Exception {
        // With LeftToRight, layers run along x: r sits left of a and b, which share an x position.
        NetGraph sideways = rendered(layoutStyle("Hierarchic", "<Hierarchic orientation='LeftToRight' minimumNodeDistance='100'/>"), styled(TREE));
        Point2D.Double r = center(sideways, "r"), a = center(sideways, "a"), b = center(sideways, "b");
        assertTrue(r.x < a.x && a.x == b.x, "layers run left to right");
        // Between centres, the gap is the minimum distance of 100 plus one node height.
        assertTrue(Math.abs(a.y - b.y) >= 100 + realizer(sideways, "a").getHeight(), "minimum node distance");

        NetGraph shortEdges = rendered(layoutStyle("Spring", "<Spring preferredEdgeLength='60'/>"), styled(CHAIN));
        NetGraph longEdges = rendered(layoutStyle("Spring", "<Spring preferredEdgeLength='200'/>"), styled(CHAIN));
        // The preferred edge length of 200 should give edges more than 50 longer than with 60.
        assertTrue(distance(longEdges, "n1", "n2") > distance(shortEdges, "n1", "n2") + 50);

        // turned to best fit the 400 x 300 view, the layout becomes wider than high
        for (String rotate : new String[] {"false", "true"}) {
            NetGraph organic = rendered(layoutStyle("Organic", "<Organic optimizeRotation='" + rotate + "'/>"), styled(CHAIN));
            double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
            for (String id : new String[] {"n0", "n1", "n2", "n3", "n4"}) {
                Point2D.Double p = center(organic, id);
                minX = Math.min(minX, p.x);
                maxX = Math.max(maxX, p.x);
                minY = Math.min(minY, p.y);
                maxY = Math.max(maxY, p.y);
            }
            // With rotation the chain ends up wider than high, and without it not.
            assertEquals(rotate.equals("true"), maxX - minX > maxY - minY, "rotated: " + rotate);
        }
    }

    @Test
    void animatedLayoutEndsWhereTheDirectOneDoes() throws Exception {
        NetGraph direct = rendered("", TREE);
        direct.setAnimation(false);
        // Both graphs start from the same TREE load and get the same Hierarchic layout, with
        // animation off in one and on in the other.
        direct.setLayout(NetGraphLayoutType.Hierarchic);
        NetGraph animated = rendered("", TREE);
        animated.setAnimation(true);
        animated.setLayout(NetGraphLayoutType.Hierarchic);
        for (String id : new String[] {"r", "a", "b", "c"}) {
            // The animated layout must finish exactly on the direct layout's positions.
            assertEquals(center(direct, id), center(animated, id), id);
        }
        // Distinct centres show the layout actually moved nodes apart.
        assertNotEquals(center(animated, "r"), center(animated, "a"));
    }

    @Test
    void modelAndModelRendererListenersHearLayoutZoomAndBackgroundChanges() throws Exception {
        NetGraph netgraph = rendered("", TREE);
        List<String> events = new ArrayList<>();
        netgraph.addModelListener(e -> events.add("model"));
        // The renderer listener records the zoom factor when it is called, showing the new zoom is
        // already applied by then.
        netgraph.getRenderer().addModelRendererListener(e -> events.add("renderer at zoom " + netgraph.getZoomFactor()));

        netgraph.setLayout(NetGraphLayoutType.Circular);
        // Only the first two events are checked: the model listener is heard before the renderer
        // listener.
        assertEquals(List.of("model", "renderer at zoom 1.0"), events.subList(0, 2));
        events.clear();
        netgraph.zoomTo(2);
        assertEquals(List.of("model", "renderer at zoom 2.0"), events.subList(0, 2));
        events.clear();
        NetGraphGraphStyle style = new NetGraphGraphStyle(new NetGraphGraphStyleKey("yellow"));
        style.setBackground(new NetGraphBackground(Color.yellow, null));
        // Adding a graph style with a yellow background counts as a model change, and the next
        // paint shows the yellow.
        netgraph.addGraphStyle(style);
        assertEquals(List.of("model", "renderer at zoom 2.0"), events.subList(0, 2));
        assertEquals(YELLOW, paint(netgraph).getRGB(2, 2) & 0xffffff);

        // a repaint without movement tells no node renderer listener
        events.clear();
        for (NetGraphNode node : netgraph.getAllNodes()) {
            // Node renderer listeners are added only after all changes, so only the following
            // paint could trigger them.
            netgraph.getRenderer().getRenderer(node).addObjectRendererListener(e -> events.add("node renderer"));
        }
        paint(netgraph);
        // A paint that moves nothing must not reach any node renderer listener.
        assertEquals(List.of(), events);
    }
}
