// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

/**
 * A control that may be handed to a Graph2DView; it adds nothing to the view.
 */
public class ViewControl
{
}
