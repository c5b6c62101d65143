// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JScrollBar;

import y.base.Edge;
import y.base.Node;

/**
 * A component showing a Graph2D on a canvas child, with scroll bars over the world rectangle.
 * A world point (wx, wy) appears at view pixel ((wx - viewX) * zoom, (wy - viewY) * zoom),
 * where (viewX, viewY) is the view point, the world point at the canvas's top-left corner.
 * Mouse events on the canvas go to the view modes; a press on it first asks the view for the
 * keyboard focus through requestFocus(), which subclasses may hand on.
 */
public class Graph2DView extends JComponent
{
    private static final int FIT_MARGIN = 10;
    private static final int IMAGE_MARGIN = 5;

    private final Graph2D graph;
    private final Canvas canvas = new Canvas();
    private final JScrollBar hBar = new JScrollBar(JScrollBar.HORIZONTAL);
    private final JScrollBar vBar = new JScrollBar(JScrollBar.VERTICAL);
    private final Graph2DRenderer renderer = new DefaultGraph2DRenderer();
    private BackgroundRenderer backgroundRenderer = new DefaultBackgroundRenderer(this);

    private double zoom = 1;
    private double viewX;
    private double viewY;
    private Rectangle worldRect = new Rectangle(0, 0, 0, 0);
    private double paintDetailThreshold;
    private boolean fitContentOnResize;
    private boolean adjusting;

    /**
     * Rubber band of a running box selection, in world coordinates, or null.
     */
    Rectangle2D selectionBox;

    public Graph2DView()
    {
        this(new Graph2D());
    }

    public Graph2DView(Graph2D graph)
    {
        this(graph, null);
    }

    public Graph2DView(Graph2D graph, ViewControl control)
    {
        this.graph = graph;
        setLayout(new BorderLayout());
        add(canvas, BorderLayout.CENTER);
        add(hBar, BorderLayout.SOUTH);
        add(vBar, BorderLayout.EAST);
        hBar.setVisible(false);
        vBar.setVisible(false);
        AdjustmentListener scroll = new AdjustmentListener()
        {
            public void adjustmentValueChanged(AdjustmentEvent e)
            {
                if (adjusting) {
                    return;
                }
                if (e.getSource() == hBar) {
                    viewX = hBar.getValue() / zoom;
                } else {
                    viewY = vBar.getValue() / zoom;
                }
                canvas.repaint();
            }
        };
        hBar.addAdjustmentListener(scroll);
        vBar.addAdjustmentListener(scroll);
        canvas.addComponentListener(new ComponentAdapter()
        {
            public void componentResized(ComponentEvent e)
            {
                if (fitContentOnResize) {
                    fitContent();
                } else {
                    updateView();
                }
            }
        });
        canvas.addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                requestFocus();
            }
        });
    }

    /**
     * Lays the canvas out at once, so that sizes are right before the view is shown.
     */
    public void setBounds(int x, int y, int w, int h)
    {
        super.setBounds(x, y, w, h);
        doLayout();
    }

    public Graph2D getGraph2D()
    {
        return graph;
    }

    public Graph2DRenderer getGraph2DRenderer()
    {
        return renderer;
    }

    public JComponent getCanvasComponent()
    {
        return canvas;
    }

    public void setBackgroundRenderer(BackgroundRenderer r)
    {
        backgroundRenderer = r;
        canvas.repaint();
    }

    public BackgroundRenderer getBackgroundRenderer()
    {
        return backgroundRenderer;
    }

    /**
     * Starts passing the canvas's mouse events to mode.
     */
    public void addViewMode(ViewMode mode)
    {
        mode.view = this;
        canvas.addMouseListener(mode);
        canvas.addMouseMotionListener(mode);
    }

    /**
     * The tip is shown by the canvas, which is where the mouse is.
     */
    public void setToolTipText(String text)
    {
        canvas.setToolTipText(text);
    }

    public void setPaintDetailThreshold(double threshold)
    {
        paintDetailThreshold = threshold;
    }

    /**
     * Below this zoom the realizers are painted with paintSloppy.
     */
    public double getPaintDetailThreshold()
    {
        return paintDetailThreshold;
    }

    /**
     * Whether a resize of the canvas refits the content.
     */
    public void setFitContentOnResize(boolean fit)
    {
        fitContentOnResize = fit;
    }

    private double canvasWidth()
    {
        int w = canvas.getWidth() > 0 ? canvas.getWidth() : getWidth() > 0 ? getWidth() : getPreferredSize().width;
        return Math.max(1, w);
    }

    private double canvasHeight()
    {
        int h = canvas.getHeight() > 0 ? canvas.getHeight() : getHeight() > 0 ? getHeight() : getPreferredSize().height;
        return Math.max(1, h);
    }

    public double getZoom()
    {
        return zoom;
    }

    /**
     * Zooms about the current centre.
     */
    public void setZoom(double z)
    {
        Point2D c = getCenter();
        zoom = z;
        setCenter(c.getX(), c.getY());
    }

    /**
     * Puts the world point (x, y) at the canvas's top-left corner.
     */
    public void setViewPoint(int x, int y)
    {
        viewX = x;
        viewY = y;
        updateView();
    }

    /**
     * The world point at the middle of the canvas.
     */
    public Point2D getCenter()
    {
        return new Point2D.Double(viewX + canvasWidth() / (2 * zoom), viewY + canvasHeight() / (2 * zoom));
    }

    public void setCenter(double x, double y)
    {
        viewX = x - canvasWidth() / (2 * zoom);
        viewY = y - canvasHeight() / (2 * zoom);
        updateView();
    }

    public int toViewCoordX(double x)
    {
        return (int) Math.round((x - viewX) * zoom);
    }

    public int toViewCoordY(double y)
    {
        return (int) Math.round((y - viewY) * zoom);
    }

    public double toWorldCoordX(int x)
    {
        return x / zoom + viewX;
    }

    public double toWorldCoordY(int y)
    {
        return y / zoom + viewY;
    }

    /**
     * The area the canvas shows, in world coordinates.
     */
    public Rectangle getVisibleRect()
    {
        int x = (int) Math.floor(viewX);
        int y = (int) Math.floor(viewY);
        return new Rectangle(x, y, (int) Math.ceil(viewX + canvasWidth() / zoom) - x,
            (int) Math.ceil(viewY + canvasHeight() / zoom) - y);
    }

    /**
     * Zooms and centres so that the world rectangle fills the canvas.
     */
    public void zoomToArea(double x, double y, double w, double h)
    {
        fit(x, y, w, h, 0);
    }

    /**
     * Zoom and centre for the world rectangle plus a margin in view pixels; done again when the
     * scroll bars appearing or vanishing resize the canvas.
     */
    private void fit(double x, double y, double w, double h, int margin)
    {
        for (int i = 0; i < 2; i++) {
            double cw = canvasWidth();
            double ch = canvasHeight();
            if (w > 0 && h > 0) {
                double mw = cw > 4 * margin ? cw - 2 * margin : cw;
                double mh = ch > 4 * margin ? ch - 2 * margin : ch;
                zoom = Math.min(mw / w, mh / h);
            }
            setCenter(x + w / 2, y + h / 2);
            if (cw == canvasWidth() && ch == canvasHeight()) {
                break;
            }
        }
    }

    public void fitRectangle(Rectangle r)
    {
        zoomToArea(r.x, r.y, r.width, r.height);
    }

    /**
     * Zooms and centres so that the world rectangle fills the canvas.
     */
    public void fitWorldRect()
    {
        if (worldRect.width > 0 && worldRect.height > 0) {
            fitRectangle(worldRect);
        }
    }

    /**
     * Zooms and centres so that the whole graph, labels included, fits the canvas with a small
     * margin.
     */
    public void fitContent()
    {
        Rectangle2D box = contentBox();
        if (box == null) {
            return;
        }
        fit(box.getX(), box.getY(), box.getWidth(), box.getHeight(), FIT_MARGIN);
    }

    /**
     * The scrollable world area.
     */
    public void setWorldRect(int x, int y, int w, int h)
    {
        worldRect = new Rectangle(x, y, w, h);
        updateView();
    }

    public Rectangle getWorldRect()
    {
        return new Rectangle(worldRect);
    }

    /**
     * Brings the scroll bars up to date and repaints.
     */
    public void updateView()
    {
        updateScrollBars();
        canvas.repaint();
    }

    private void updateScrollBars()
    {
        Rectangle2D area = getVisibleRect().createUnion(worldRect);
        adjusting = true;
        hBar.setValues((int) Math.round(viewX * zoom), (int) canvasWidth(),
            (int) Math.floor(Math.min(area.getX(), viewX) * zoom), (int) Math.ceil(area.getMaxX() * zoom));
        vBar.setValues((int) Math.round(viewY * zoom), (int) canvasHeight(),
            (int) Math.floor(Math.min(area.getY(), viewY) * zoom), (int) Math.ceil(area.getMaxY() * zoom));
        hBar.setUnitIncrement(10);
        vBar.setUnitIncrement(10);
        hBar.setBlockIncrement((int) canvasWidth());
        vBar.setBlockIncrement((int) canvasHeight());
        adjusting = false;
        // shown while the world rectangle is wider (taller) than the whole view
        boolean needH = getWidth() > 0 && worldRect.width * zoom > getWidth();
        boolean needV = getHeight() > 0 && worldRect.height * zoom > getHeight();
        if (needH != hBar.isVisible() || needV != vBar.isVisible()) {
            // the canvas changes size; the world point in its middle stays there
            Point2D c = getCenter();
            hBar.setVisible(needH);
            vBar.setVisible(needV);
            revalidate();
            doLayout();
            viewX = c.getX() - canvasWidth() / (2 * zoom);
            viewY = c.getY() - canvasHeight() / (2 * zoom);
            updateScrollBars();
        }
    }

    /**
     * Union of the realizers' bounds, labels and ports included; null for an empty graph.
     */
    private Rectangle2D contentBox()
    {
        Rectangle2D box = null;
        Node[] nodes = graph.getNodeArray();
        for (int i = 0; i < nodes.length; i++) {
            NodeRealizer r = graph.getRealizer(nodes[i]);
            if (box == null) {
                box = r.getBoundingBox();
            }
            r.calcUnionRect(box);
        }
        Edge[] edges = graph.getEdgeArray();
        for (int i = 0; i < edges.length; i++) {
            EdgeRealizer r = graph.getRealizer(edges[i]);
            if (box == null) {
                Point2D p = r.getSourceIntersection();
                box = new Rectangle2D.Double(p.getX(), p.getY(), 0, 0);
            }
            r.calcUnionRect(box);
        }
        return box;
    }

    /**
     * An image of the whole graph and the world rectangle, with a small margin, at the current
     * zoom.
     */
    public Image getImage()
    {
        Rectangle2D area = contentBox();
        if (area == null) {
            area = new Rectangle(worldRect);
        } else if (worldRect.width > 0 && worldRect.height > 0) {
            area.add(worldRect);
        }
        int x = (int) Math.floor(area.getX()) - IMAGE_MARGIN;
        int y = (int) Math.floor(area.getY()) - IMAGE_MARGIN;
        int w = (int) Math.ceil(area.getMaxX()) - x + IMAGE_MARGIN;
        int h = (int) Math.ceil(area.getMaxY()) - y + IMAGE_MARGIN;
        BufferedImage image = new BufferedImage(Math.max(1, (int) Math.ceil(w * zoom)),
            Math.max(1, (int) Math.ceil(h * zoom)), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.scale(zoom, zoom);
        g.translate(-x, -y);
        paintWorld(g, x, y, w, h);
        g.dispose();
        return image;
    }

    /**
     * Background, then the graph (sloppily below the paint-detail threshold), then the rubber
     * band; g is in world coordinates and (x, y, w, h) the world area shown.
     */
    private void paintWorld(Graphics2D g, int x, int y, int w, int h)
    {
        if (backgroundRenderer != null) {
            backgroundRenderer.paint(g, x, y, w, h);
        }
        if (zoom < paintDetailThreshold) {
            renderer.paintSloppy(g, graph);
        } else {
            renderer.paint(g, graph);
        }
        if (selectionBox != null) {
            g.setColor(Color.gray);
            g.setStroke(new BasicStroke((float) (1 / zoom)));
            g.draw(selectionBox);
        }
    }

    /**
     * The drawing surface.
     */
    private class Canvas extends JComponent
    {
        Canvas()
        {
            setOpaque(true);
        }

        protected void paintComponent(Graphics graphics)
        {
            Graphics2D g = (Graphics2D) graphics.create();
            g.setColor(Color.white);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.scale(zoom, zoom);
            g.translate(-viewX, -viewY);
            Rectangle r = Graph2DView.this.getVisibleRect();
            paintWorld(g, r.x, r.y, r.width + 1, r.height + 1);
            g.dispose();
        }
    }
}
