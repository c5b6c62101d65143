/*
 * Checks four rendering rules of NetGraph. A background image in world coordinates is reported
 * unless it is stretched. A Bus layout that cannot be applied is reported to exception listeners
 * and leaves node positions alone. Frozen updates hold back canvas repaints until they are
 * released. A graph style named by structure loaded later reaches the view. Each test builds its
 * graph with the rendered helper of NetGraphRenderJobsTest, style XML first and structure XML
 * second. Tests that redirect the static error handler output, its listeners or Swing's
 * RepaintManager restore them in finally blocks, so other tests are not affected.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import static com.hp.ov.ui.netgraph.renderer.yfiles.NetGraphRenderJobsTest.BLUE;
import static com.hp.ov.ui.netgraph.renderer.yfiles.NetGraphRenderJobsTest.YELLOW;
import static com.hp.ov.ui.netgraph.renderer.yfiles.NetGraphRenderJobsTest.center;
import static com.hp.ov.ui.netgraph.renderer.yfiles.NetGraphRenderJobsTest.paint;
import static com.hp.ov.ui.netgraph.renderer.yfiles.NetGraphRenderJobsTest.rendered;
import static com.hp.ov.ui.netgraph.renderer.yfiles.NetGraphRenderJobsTest.rgb;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ov.ui.netgraph.NetGraph;
import com.hp.ov.ui.netgraph.OnSwingThread;
import com.hp.ov.ui.netgraph.NetGraphExceptionListener;
import com.hp.ov.ui.netgraph.NetGraphLayoutException;
import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;
import com.hp.ov.ui.netgraph.utility.NetGraphErrorHandler;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.RepaintManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/**
 * Rules and error paths the rendering jobs rest on.
 */
@ExtendWith(OnSwingThread.class)
class NetGraphRenderRulesTest {

    /**
     * JUnit gives each test a fresh temporary folder. It holds the generated PNG and serves as the
     * root of a log path whose folder does not exist.
     */
    @TempDir
    Path dir;

    /**
     * Builds style XML: a BackgroundImageStyle with the given placement and coordinate system, and
     * a GraphStyle 'g' with a yellow background showing that image. A structure uses it only if it
     * names graphStyleId='g'.
     */
    static String background(String placement, String coordinates, String uri) {
        return "<BackgroundImageStyle id='bis' placement='" + placement + "' coordinateSystem='" + coordinates + "'/>"
            + "<GraphStyle id='g'><Background color='yellow'><BackgroundImage backgroundImageStyleId='bis' uri='" + uri + "'/>"
            + "</Background></GraphStyle>";
    }

    @Test
    void aBackgroundImageInWorldCoordinatesMustBeStretched() throws Exception {
        // Writes a 100-pixel blue PNG into the temporary folder and gets back its URI, so the
        // pixel checks below can tell image from yellow background.
        String uri = NetGraphRenderJobsTest.png(dir, "blue.png", 100, Color.blue, false);
        String graph = "<NetGraph graphStyleId='g'><Node id='a' x='300' y='200'/></NetGraph>";

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Error handler output goes to a byte stream only for this first render. It is removed in
        // finally so later messages do not land there.
        PrintWriter writer = NetGraphErrorHandler.outputToStream(out);
        try {
            rendered(background("Centered", "World", uri), graph);
        } finally {
            NetGraphErrorHandler.removeOutputStream(writer);
        }
        // Centered placement with World coordinates must be reported. The captured text is the
        // failure message, so a miss shows what was printed instead.
        assertTrue(out.toString().contains("World is not supported"), out.toString());

        // stretched in world coordinates, the image keeps its size at the origin and fitContent takes it in
        NetGraph netgraph = rendered(background("Stretched", "World", uri), graph);
        // Zooms so that both the image at the origin and node a at (300,200) are in view, which
        // the next assertion checks.
        netgraph.fitContent();
        Rectangle shown = netgraph.getWorldZoomArea();
        assertTrue(shown.contains(0, 0) && shown.contains(center(netgraph, "a")), shown.toString());
        BufferedImage image = paint(netgraph);
        // The points 95,95 and 105,105 lie just inside and just outside the 100-pixel image. Blue
        // then yellow shows the image kept its size and the background fills the rest.
        assertEquals(BLUE, rgb(netgraph, image, 95, 95));
        assertEquals(YELLOW, rgb(netgraph, image, 105, 105));
    }

    @Test
    void aLayoutThatCannotBeAppliedIsReportedAndLeavesTheNodes() throws Exception {
        NetGraph netgraph = rendered("", NetGraphRenderJobsTest.TREE);
        // Node c's position is recorded before the layout is tried, so the last assertion can show
        // a failed layout moved nothing.
        Point2D.Double before = center(netgraph, "c");
        // a chain that runs into a ring is no bus either
        NetGraph ring = rendered("", "<NetGraph><Node id='h'/><Node id='x'/><Node id='y'/><Edge id='hx' sourceNodeId='h' targetNodeId='x'/>"
            + "<Edge id='xy' sourceNodeId='x' targetNodeId='y'/><Edge id='yx' sourceNodeId='y' targetNodeId='x'/></NetGraph>");
        // Every exception the error handler passes to listeners is collected, in the order
        // reported.
        List<Exception> reported = new ArrayList<>();
        NetGraphExceptionListener listener = reported::add;
        NetGraphErrorHandler.addExceptionListener(listener);
        StringWriter console = new StringWriter();
        // Handler console output is captured so the test can tell which errors went to the console
        // and which went only to listeners.
        PrintWriter previous = Console.swap(new PrintWriter(console, true));
        try {
            // x and y point at each other. A layout walking this chain could loop forever, so it
            // runs preemptively on another thread and fails after 10 seconds.
            assertTimeoutPreemptively(Duration.ofSeconds(10), () -> ring.setLayout(NetGraphLayoutType.Bus));
            // A tree is no bus either, so this is the second reported failure.
            netgraph.setLayout(NetGraphLayoutType.Bus);
            // a minor error, which no listener hears, still reaches the console
            NetGraphErrorHandler.outputToLocalFile(dir.resolve("none").resolve("log").toString());
        } finally {
            Console.swap(previous);
            NetGraphErrorHandler.removeExceptionListener(listener);
        }
        // The missing folder makes opening the log file fail. That reaches the console, while
        // layout failures go to listeners and not to the console.
        assertTrue(console.toString().contains("FileNotFoundException"), console.toString());
        assertFalse(console.toString().contains("NetGraphLayoutException"), console.toString());
        // Two reports, one per failed Bus layout. The ring was laid out first, so index 0 is its
        // NetGraphLayoutException, and it names the layout.
        assertEquals(2, reported.size());
        assertInstanceOf(NetGraphLayoutException.class, reported.get(0));
        assertTrue(reported.get(0).getMessage().contains("Bus"));
        assertEquals(before, center(netgraph, "c"));
    }

    /** Swaps the error handler's console writer. */
    static class Console extends NetGraphErrorHandler {
        /**
         * Reaches the handler's static console field through this subclass and returns the old
         * writer so the caller can put it back. While swapped, all handler console output goes to
         * the new writer.
         */
        static PrintWriter swap(PrintWriter writer) {
            PrintWriter previous = console;
            console = writer;
            return previous;
        }
    }

    @Test
    void frozenUpdatesAskForNoRepaintUntilReleased() throws Exception {
        NetGraph netgraph = rendered("", "<NetGraph><Node id='a' x='50' y='50'/></NetGraph>");
        JComponent canvas = netgraph.getRenderer().getGraphComponent();
        List<JComponent> repaints = new ArrayList<>();
        RepaintManager previous = RepaintManager.currentManager(canvas);
        // The replacement manager records dirty regions for the canvas only, but passes every
        // request on so painting still works.
        RepaintManager.setCurrentManager(new RepaintManager() {
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                if (c == canvas) {
                    repaints.add(c);
                }
                super.addDirtyRegion(c, x, y, w, h);
            }
        });
        try {
            netgraph.setFreezeUpdates(true);
            // Cleared after freezing, so only requests made while frozen are counted.
            repaints.clear();
            // Adds node b and an edge from a. With updates frozen, neither may ask for a repaint
            // of the canvas.
            netgraph.connect(netgraph.getNode("a"), netgraph.addNode("b"));
            assertTrue(netgraph.getFreezeUpdates());
            assertTrue(repaints.isEmpty());

            netgraph.setFreezeUpdates(false);
            assertFalse(netgraph.getFreezeUpdates());
            // Releasing the freeze must ask for at least one repaint to show the held-back change.
            assertFalse(repaints.isEmpty());
        } finally {
            // The current RepaintManager is shared, so it is restored even if an assertion fails.
            RepaintManager.setCurrentManager(previous);
        }
    }

    @Test
    void aGraphStyleNamedByStructureLoadedAfterRenderingReachesTheView() throws Exception {
        // Style g is loaded, but this structure does not name it, so the pixel at (2,2) stays
        // white. The mask drops the alpha byte before comparing.
        NetGraph netgraph = rendered("<GraphStyle id='g'><Background color='yellow'/></GraphStyle>", "<NetGraph><Node id='a'/></NetGraph>");
        assertEquals(0xffffff, paint(netgraph).getRGB(2, 2) & 0xffffff);
        // The new structure names g after rendering has started. The yellow pixel shows the style
        // reached the view.
        netgraph.loadGraphXMLString("<NetGraph graphStyleId=\"g\"><Node id=\"b\"/></NetGraph>");
        assertEquals(YELLOW, paint(netgraph).getRGB(2, 2) & 0xffffff);
    }
}
