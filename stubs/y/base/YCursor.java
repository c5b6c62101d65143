// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.base;

/**
 * Iterates over a fixed sequence of objects.
 */
public interface YCursor
{
    boolean ok();

    void next();

    Object current();

    void toFirst();

    int size();
}
