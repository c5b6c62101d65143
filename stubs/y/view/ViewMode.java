// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

/**
 * Turns the canvas's mouse events into world-coordinate callbacks. A left press with Shift goes
 * to mouseShiftPressedLeft, every other left press (Ctrl included) to mousePressedLeft; releases
 * likewise. The Control callbacks are never called from here. While a child mode is running
 * (from a drag until the release), every mouse event goes to the child instead.
 */
public class ViewMode implements MouseListener, MouseMotionListener
{
    /**
     * The view this mode works on.
     */
    protected Graph2DView view;

    private ViewMode child;
    private MouseEvent lastPress;
    private MouseEvent lastDrag;

    public ViewMode()
    {
    }

    /**
     * Hands the running gesture to mode, replaying its press and latest drag.
     */
    void startChild(ViewMode mode)
    {
        child = mode;
        mode.view = view;
        if (lastPress != null) {
            mode.mousePressed(lastPress);
        }
        if (lastDrag != null) {
            mode.mouseDragged(lastDrag);
        }
    }

    public void mousePressed(MouseEvent e)
    {
        if (child != null) {
            child.mousePressed(e);
            return;
        }
        lastPress = e;
        lastDrag = null;
        if (SwingUtilities.isLeftMouseButton(e)) {
            double x = translateX(e.getX());
            double y = translateY(e.getY());
            if (e.isShiftDown()) {
                mouseShiftPressedLeft(x, y);
            } else {
                mousePressedLeft(x, y);
            }
        }
    }

    /**
     * Ends a running child mode with the release.
     */
    public void mouseReleased(MouseEvent e)
    {
        if (child != null) {
            ViewMode c = child;
            child = null;
            c.mouseReleased(e);
            return;
        }
        if (SwingUtilities.isLeftMouseButton(e)) {
            double x = translateX(e.getX());
            double y = translateY(e.getY());
            if (e.isShiftDown()) {
                mouseShiftReleasedLeft(x, y);
            } else {
                mouseReleasedLeft(x, y);
            }
        }
    }

    public void mouseClicked(MouseEvent e)
    {
        if (child != null) {
            child.mouseClicked(e);
        }
    }

    public void mouseDragged(MouseEvent e)
    {
        if (child != null) {
            child.mouseDragged(e);
            return;
        }
        lastDrag = e;
        if (SwingUtilities.isLeftMouseButton(e)) {
            mouseDraggedLeft(translateX(e.getX()), translateY(e.getY()));
        }
    }

    public void mouseMoved(MouseEvent e)
    {
        if (child != null) {
            child.mouseMoved(e);
            return;
        }
        mouseMoved(translateX(e.getX()), translateY(e.getY()));
    }

    public void mouseEntered(MouseEvent e)
    {
        if (child != null) {
            child.mouseEntered(e);
        }
    }

    public void mouseExited(MouseEvent e)
    {
        if (child != null) {
            child.mouseExited(e);
        }
    }

    public void mousePressedLeft(double x, double y)
    {
    }

    public void mouseShiftPressedLeft(double x, double y)
    {
    }

    /**
     * Never called from this class; subclasses call it themselves.
     */
    public void mouseControlPressedLeft(double x, double y)
    {
    }

    public void mouseReleasedLeft(double x, double y)
    {
    }

    public void mouseShiftReleasedLeft(double x, double y)
    {
    }

    /**
     * Never called from this class; subclasses call it themselves.
     */
    public void mouseControlReleasedLeft(double x, double y)
    {
    }

    public void mouseDraggedLeft(double x, double y)
    {
    }

    public void mouseMoved(double x, double y)
    {
    }

    /**
     * View x to world x.
     */
    protected double translateX(int x)
    {
        return view.toWorldCoordX(x);
    }

    protected double translateY(int y)
    {
        return view.toWorldCoordY(y);
    }

    /**
     * What lies at the world point, through the graph's three-argument getHitInfo.
     */
    protected HitInfo getHitInfo(double x, double y)
    {
        return view.getGraph2D().getHitInfo(x, y);
    }
}
