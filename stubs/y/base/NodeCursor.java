// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.base;

public interface NodeCursor extends YCursor
{
    Node node();
}
