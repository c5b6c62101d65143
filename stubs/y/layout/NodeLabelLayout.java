// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.layout;

/**
 * Marker for the labels of a node.
 */
public interface NodeLabelLayout
{
}
