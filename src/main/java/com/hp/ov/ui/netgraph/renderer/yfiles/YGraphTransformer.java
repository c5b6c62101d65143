package com.hp.ov.ui.netgraph.renderer.yfiles;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.Vector;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Node;
import y.base.NodeCursor;
import y.base.YCursor;
import y.base.YList;
import y.geom.Geom;
import y.geom.YDimension;
import y.geom.YPoint;
import y.geom.YPointCursor;
import y.geom.YPointPath;
import y.layout.CanonicMultiStageLayouter;
import y.layout.EdgeLayout;
import y.layout.LayoutGraph;
import y.layout.NodeLayout;

/**
 * Applies one of the four operations to an existing layout. The component, self-loop and
 * parallel-edge stages are switched off so only this transformation changes coordinates.
 */
public class YGraphTransformer extends CanonicMultiStageLayouter
{
    /**
     * Mirrors the layout around the x-axis.<BR>
     */

    public static final int MIRROR_XAXIS = 0;

    /**
     * Mirrors the layout around the y-axis.<BR>
     */

    public static final int MIRROR_YAXIS = 1;

    /**
     * Rotates the layout around the center of the bounding box of the related edge and vertex coordinates
     * according to a given rotation angle (see {@link #getRotationAngle()} and {@link #setRotationAngle(double)}).<BR>
     */

    public static final int ROTATE = 2;

    /**
     * Scales the layout by scale factors specified by {@link #setScaleFactor(double)}
     * and/or {@link #setScaleFactors(double,double)}.<BR>
     */
    public static final int SCALE = 3;

    private int operation = SCALE;
    private double rotationAngle = 0.0;
    private boolean scaleNodeSize = false;
    private double scaleFactorX = 1.0;
    private double scaleFactorY = 1.0;
    private boolean applyBestFitRotation = false;
    private double width;
    private double height;

    public YGraphTransformer()
    {
	setComponentLayouterEnabled(false);
	setSelfLoopLayouterEnabled(false);
	setParallelEdgeLayouterEnabled(false);
    }

    /**
     * Sets the operation type that determines the kind of transformation applied to the input.<BR>
     * Sets the operation type to some of <code>{@link #MIRROR_XAXIS},
     * {@link #MIRROR_YAXIS}, {@link #ROTATE}, {@link #SCALE}</code>.
     * @param operation an integer that is one of <code>{@link #MIRROR_XAXIS},
     * {@link #MIRROR_YAXIS}, {@link #ROTATE}, {@link #SCALE}</code>.
     * @see #getOperation()
     */
    public void setOperation(int operation)
    {
	this.operation = operation;
	// The best-fit flag only survives while the operation is ROTATE.
	if(operation != ROTATE)
    applyBestFitRotation = false;
    }

    /**
     * Returns the operation type that determines the kind of transformation applied to the input.<BR>
     * The operation type is some of <code>{@link #MIRROR_XAXIS},
     * {@link #MIRROR_YAXIS}, {@link #ROTATE}, {@link #SCALE}</code>.
     * @return the operation type.
     * @see #setOperation(int)
     */
    public int getOperation()
    {
	return operation;
    }

    /**
     * Sets the angle about which the layout is rotated if
     * the layout operation is set to {@link #ROTATE}.<BR>
     * The rotation takes place around the center of the bounding box
     * of the related edge and vertex coordinates.<BR>
     * The angle is specified in degrees, positive angles result in rotations
     * in clockwise direction.
     * @param angle the rotation angle in degrees.
     */

    public void setRotationAngle(double angle)
    {
	rotationAngle = angle;
    }

    /**
     * Returns the angle about which the layout is rotated if
     * the layout operation is set to {@link #ROTATE}.<BR>
     * @return the rotation angle in degrees, default is <code>0.0</code>.
     */

    public double getRotationAngle()
    {
	return rotationAngle;
    }

    /**
     * Specifies whether node sizes shall be scaled.
     * @param b <code>true</code> if nodes shall be scaled, otherwise <code>false</code>
     */
    public void setScaleNodeSize( boolean b )
    {
	scaleNodeSize = b;
    }

    public boolean getScaleNodeSize()
    {
	return scaleNodeSize;
    }

    /**
     * Sets the scaling factor for both axes that will be applied if the
     * operation type is set to {@link #SCALE}.<BR>
     * The layout is scaled around the center of its bounding box.
     * @param s the scaling factor
     * @see #setScaleFactors(double,double)
     */

    public void setScaleFactor( double s )
    {
	scaleFactorX = scaleFactorY = s;
    }

    /**
     * Sets a separate scaling factor for the x-axis and the y-axis that will be applied if the
     * operation type is set to {@link #SCALE}.<BR>
     * The layout is scaled around the center of its bounding box.
     * @param x the scaling factor for the x-axis
     * @param y the scaling factor for the y-axis
     * @see #setScaleFactor(double)
     */

    public void setScaleFactors( double x, double y )
    {
	scaleFactorX = x;
	scaleFactorY = y;
    }

    /**
     * Returns the scaling factor for the y-axis that will be applied if the
     * operation type is set to {@link #SCALE}.<BR>
     * @return the scaling factor
     * @see #getScaleFactorX()
     */

    public double getScaleFactorY()
    {
	return scaleFactorY;
    }

    /**
     * Returns the scaling factor for the x-axis that will be applied if the
     * operation type is set to {@link #SCALE}.<BR>
     * @return the scaling factor
     * @see #getScaleFactorY()
     */

    public double getScaleFactorX()
    {
	return scaleFactorX;
    }

    /**
     * Checks whether this layout algorithm can be applied on the
     * specified <code>LayoutGraph</code><code>graph</code>.<BR>
     * @param graph the input <code>LayoutGraph</code>.
     * @return <code>true</code> this layouter can always be applied on the specified graph
     */

    public boolean canLayoutCore( LayoutGraph graph )
    {
	return true;
    }

    /**
     * Runs this layout algorithm on the specified <code>LayoutGraph</code> <code> graph</code>.<BR>
     * The method applies the scaling transformation if the property {@link #getOperation() operation type}
     * is set to {@link #SCALE}, the mirroring transformation (depending on the value of the {@link #getOperation() property that represents
     * the operation type}) if {@link #MIRROR_XAXIS} or {@link #MIRROR_YAXIS} or the rotation transformation
     * if the property {@link #getOperation() operation type} is set to {@link #ROTATE} to the layout of the
     * elements of the specified <code>LayoutGraph</code> <code>graph</code>.
     * @param graph the <code>LayoutGraph</code> to apply the transformation to its layout
     */

    public void doLayoutCore( LayoutGraph graph )
    {
	// An empty or flat layout (zero width or height) is left untouched.
	Rectangle bounds = graph.getBoundingBox();
	if(bounds.getWidth() <= 0 || bounds.getHeight() <= 0)
	    return;
	Vector points;
	switch(operation)
	{
	    default:
		break;

	    case MIRROR_XAXIS:
		for(NodeCursor nc = graph.nodes(); nc.ok(); nc.next())
		{
		    Node v = nc.node();
		    graph.setCenter(v, mirrorX(graph.getCenter(v), bounds));
		}

		for(EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
		{
		    Edge e = ec.edge();
		    // Port offsets are relative to the node center, so they are negated directly rather
		    // than mirrored against the bounds.
		    YPoint iport = graph.getSourcePointRel(e);
		    graph.setSourcePointRel(e, new YPoint(iport.getX(), -iport.getY()));
		    YPoint oport = graph.getTargetPointRel(e);
		    graph.setTargetPointRel(e, new YPoint(oport.getX(), -oport.getY()));
		    points = new Vector();
		    YPointPath path = graph.getPoints(e);
		    for(YPointCursor pc = path.points(); pc.ok(); pc.next())
			points.add(mirrorX(pc.point(), bounds));

		    graph.setPoints(e, new YPointPath(points));
		}

		break;

	    case MIRROR_YAXIS:
		for(NodeCursor nc = graph.nodes(); nc.ok(); nc.next())
		{
		    Node v = nc.node();
		    graph.setCenter(v, mirrorY(graph.getCenter(v), bounds));
		}

		// One list is cleared and refilled for every edge.
		points = new Vector();
		for(EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
		{
		    Edge e = ec.edge();
		    YPoint iport = graph.getSourcePointRel(e);
		    graph.setSourcePointRel(e, new YPoint(-iport.getX(), iport.getY()));
		    YPoint oport = graph.getTargetPointRel(e);
		    graph.setTargetPointRel(e, new YPoint(-oport.getX(), oport.getY()));
		    points.clear();
		    YPointPath path = graph.getPoints(e);
		    for(YPointCursor pc = path.points(); pc.ok(); pc.next())
			points.add(mirrorY(pc.point(), bounds));

		    graph.setPoints(e, new YPointPath(points));
		}

		break;

	    case ROTATE:
		rotate(graph, rotationAngle, bounds);
		break;

	    case SCALE:
		// Translate, scale, translate back scales about the bounds center. With center 50 and
		// factor 2, x=60 goes to 70.
		AffineTransform af = new AffineTransform();
		double xc = bounds.getX() + bounds.getWidth() / 2D;
		double yc = bounds.getY() + bounds.getHeight() / 2D;
		Point2D p = new Point2D.Double();
		af.translate(xc, yc);
		af.scale(scaleFactorX, scaleFactorY);
		af.translate(-xc, -yc);
		for(NodeCursor nc = graph.nodes(); nc.ok(); nc.next())
		{
		    Node v = nc.node();
		    p.setLocation(graph.getCenterX(v), graph.getCenterY(v));
		    af.transform(p, p);
		    // Resizing happens before setCenter, so the node ends at the transformed center
		    // however the resize shifts it. Ports are not scaled.
		    if(scaleNodeSize)
			graph.setSize(v, graph.getWidth(v) * scaleFactorX, graph.getHeight(v) * scaleFactorY);
		    graph.setCenter(v, p.getX(), p.getY());
		}

		points = new Vector();
		for(EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
		{
		    Edge e = ec.edge();
		    points.clear();
		    YPointPath path = graph.getPoints(e);
		    for(YPointCursor pc = path.points(); pc.ok(); pc.next())
		    {
			YPoint point = pc.point();
			p.setLocation(point.getX(), point.getY());
			af.transform(p, p);
			points.add(new YPoint(p.getX(), p.getY()));
		    }

		    graph.setPoints(e, new YPointPath(points));
		}

		break;
	}
    }

    /**
     * Rotates node centers and bend points about the center of bounds; ports keep their offsets.
     * Positive angles turn x toward y, which is clockwise when y points down.
     */
    private static void rotate(LayoutGraph graph, double angle, Rectangle bounds)
    {
	AffineTransform af = new AffineTransform();
	double xc = bounds.getX() + bounds.getWidth() / 2D;
	double yc = bounds.getY() + bounds.getHeight() / 2D;
	Point2D p = new Point2D.Double();
	af.translate(xc, yc);
	af.rotate(Math.toRadians(angle));
	af.translate(-xc, -yc);
	for(NodeCursor nc = graph.nodes(); nc.ok(); nc.next())
	{
	    Node v = nc.node();
	    p.setLocation(graph.getCenterX(v), graph.getCenterY(v));
	    af.transform(p, p);
	    graph.setCenter(v, p.getX(), p.getY());
	}

	Vector points = new Vector();
	for(EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
	{
	    Edge e = ec.edge();
	    points.clear();
	    YPointPath path = graph.getPoints(e);
	    for(YPointCursor pc = path.points(); pc.ok(); pc.next())
	    {
		YPoint point = pc.point();
		p.setLocation(point.getX(), point.getY());
		af.transform(p, p);
		points.add(new YPoint(p.getX(), p.getY()));
	    }

	    graph.setPoints(e, new YPointPath(points));
	}

    }

    public static double applyBestFitRotationAngle(LayoutGraph graph, double width, double height)
    {
	// The rotation pivots on the bounding box as it is before rotating.
	double rotationAngle = findBestFitRotationAngle(graph, width, height);
	rotate(graph, rotationAngle, graph.getBoundingBox());
	return rotationAngle;
    }

    // Tries angles in 10 degree steps and picks the one whose rotated convex hull
    // best matches the proportions given by width and height.
    public static double findBestFitRotationAngle(LayoutGraph graph, double width, double height)
    {
	double result = 0.0D;
	double dVal = Double.MAX_VALUE;
	double angleStep = 10D;
	if(graph.nodeCount() > 1)
	{
	    // The hull is built once; each candidate angle only rotates its points.
	    YList CH = getConvexHull(graph);
	    for(double alpha = 0.0D; alpha < 360D; alpha += angleStep)
	    {
		YDimension dim = getDimension(CH, alpha);
		double d = Math.abs(dim.getWidth() * height - width * dim.getHeight());
		if(d < dVal)
		{
		    dVal = d;
		    result = alpha;
		}
	    }

	}
	return result;
    }

    // Scales node centers and bends so the layout fits into the given bounds,
    // then moves it to the bounds' origin; returns the applied x and y factors.
    public static double[] scaleToRect(LayoutGraph graph, Rectangle bounds)
    {
	double sc[] = new double[2];
	if(graph.nodeCount() == 0)
	    return sc;
	Node left = null;
	Node right = null;
	Node top = null;
	Node bottom = null;
	double minXVal = Double.MAX_VALUE;
	double minYVal = Double.MAX_VALUE;
	double maxXVal = -Double.MAX_VALUE;
	double maxYVal = -Double.MAX_VALUE;
	for(NodeCursor nc = graph.nodes(); nc.ok(); nc.next())
	{
	    Node v = nc.node();
	    NodeLayout l = graph.getLayout(v);
	    if(l.getX() < minXVal)
	    {
		left = v;
		minXVal = l.getX();
	    }
	    if(l.getX() + l.getWidth() > maxXVal)
	    {
		right = v;
		maxXVal = l.getX() + l.getWidth();
	    }
	    if(l.getY() < minYVal)
	    {
		top = v;
		minYVal = l.getY();
	    }
	    if(l.getY() + l.getHeight() > maxYVal)
	    {
		bottom = v;
		maxYVal = l.getY() + l.getHeight();
	    }
	}

	// Rectangle truncates to int, so fractional spans and offsets are rounded toward zero.
	Rectangle rec = new Rectangle((int)graph.getCenterX(left), (int)graph.getCenterY(top), (int)(graph.getCenterX(right) - graph.getCenterX(left)), (int)(graph.getCenterY(bottom) - graph.getCenterY(top)));
	double leftInset = graph.getWidth(left) / 2D;
	double rightInset = graph.getWidth(right) / 2D;
	double topInset = graph.getHeight(top) / 2D;
	double bottomInset = graph.getHeight(bottom) / 2D;
	Rectangle trec = new Rectangle((int)(bounds.getX() + leftInset), (int)(bounds.getY() + rightInset), (int)(bounds.getWidth() - leftInset - rightInset), (int)(bounds.getHeight() - topInset - bottomInset));
	// A span of one pixel or less would give huge or infinite factors. Such a layout is left as
	// is, with {1, 1} returned.
	if(rec.getWidth() <= 1D || rec.getHeight() <= 1D)
	{
	    sc[0] = 1.0D;
	    sc[1] = 1.0D;
	    return sc;
	}
	double scaleFactorX = trec.getWidth() / rec.getWidth();
	double scaleFactorY = trec.getHeight() / rec.getHeight();
	sc[0] = scaleFactorX;
	sc[1] = scaleFactorY;
	for(NodeCursor nc1 = graph.nodes(); nc1.ok(); nc1.next())
	{
	    Node v = nc1.node();
	    // Scaling is about the origin, not a center, so the layout also moves. The translate below
	    // puts its box back at the bounds origin.
	    graph.setCenter(v, graph.getCenterX(v) * scaleFactorX, graph.getCenterY(v) * scaleFactorY);
	}

	Vector points = new Vector();
	for(EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
	{
	    Edge e = ec.edge();
	    points.clear();
	    YPointPath path = graph.getPoints(e);
	    for(YPointCursor pc = path.points(); pc.ok(); pc.next())
	    {
		YPoint point = pc.point();
		points.add(new YPoint(point.getX() * scaleFactorX, point.getY() * scaleFactorY));
	    }

	    graph.setPoints(e, new YPointPath(points));
	}

	Rectangle box = graph.getBoundingBox();
	translate(graph, bounds.getX() - box.getX(), bounds.getY() - box.getY());
	return sc;
    }

    /**
     * Moves node centers and bend points by (dx, dy). Port offsets are relative, so they need no
     * change.
     */
    public static void translate(LayoutGraph graph, double dx, double dy)
    {
	for(NodeCursor nc = graph.nodes(); nc.ok(); nc.next())
	{
	    Node v = nc.node();
	    graph.setCenter(v, graph.getCenterX(v) + dx, graph.getCenterY(v) + dy);
	}

	Vector points = new Vector();
	for(EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
	{
	    Edge e = ec.edge();
	    points.clear();
	    YPointPath path = graph.getPoints(e);
	    for(YPointCursor pc = path.points(); pc.ok(); pc.next())
	    {
		YPoint point = pc.point();
		points.add(new YPoint(point.getX() + dx, point.getY() + dy));
	    }

	    graph.setPoints(e, new YPointPath(points));
	}

    }

    /**
     * Reflects y across the horizontal center line of bounds. With y=10, height 100: 30 becomes
     * 90.
     */
    private static YPoint mirrorX( YPoint point, Rectangle bounds )
    {
	return new YPoint(point.getX(), 2D * bounds.getY() + bounds.getHeight() - point.getY());
    }

    private static YPoint mirrorY( YPoint point, Rectangle bounds )
    {
	return new YPoint(2D * bounds.getX() + bounds.getWidth() - point.getX(), point.getY());
    }

    /**
     * Uses node centers and bend points only. Node extents are not part of the hull.
     */
    private static YList getConvexHull( LayoutGraph g )
    {
	YList P = new YList();
	for(NodeCursor nc = g.nodes(); nc.ok(); nc.next())
	{
	    NodeLayout nl = g.getLayout(nc.node());
	    P.add(new YPoint(nl.getX() + nl.getWidth() / 2D, nl.getY() + nl.getHeight() / 2D));
	}

	for(EdgeCursor ec = g.edges(); ec.ok(); ec.next())
	{
	    EdgeLayout el = g.getLayout(ec.edge());
	    for(int i = 0; i < el.pointCount(); i++)
		P.add(el.getPoint(i));

	}

	return Geom.calcConvexHull(P);
    }

    /**
     * Rotates each point about the origin. Extents do not depend on the pivot, so no centering is
     * needed. Callers pass a non-empty list; an empty one would give negative infinite sizes.
     */
    private static YDimension getDimension( YList P, double alpha )
    {
	alpha = Math.toRadians(alpha);
	double minX_value = Double.MAX_VALUE;
	double maxX_value = -Double.MAX_VALUE;
	double minY_value = Double.MAX_VALUE;
	double maxY_value = -Double.MAX_VALUE;
	double ca = Math.cos(alpha);
	double sa = Math.sin(alpha);
	for(YCursor yc = P.cursor(); yc.ok(); yc.next())
	{
	    YPoint p = (YPoint)yc.current();
	    double x = p.getX() * ca - p.getY() * sa;
	    double y = p.getX() * sa + p.getY() * ca;
	    if(x < minX_value)
		minX_value = x;
	    if(y < minY_value)
		minY_value = y;
	    if(x > maxX_value)
		maxX_value = x;
	    if(y > maxY_value)
		maxY_value = y;
	}

	return new YDimension(maxX_value - minX_value, maxY_value - minY_value);
    }
}
