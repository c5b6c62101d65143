// Plain stand-in helper for the graph library's y.base package (not one of its classes), written from the project's callers.
package y.base;

/**
 * Cursor over a snapshot array; serves as node, edge and plain cursor.
 */
class ArrayCursor implements NodeCursor, EdgeCursor
{
    private final Object[] items;
    private int pos;

    ArrayCursor(Object[] items)
    {
        this.items = items;
    }

    public boolean ok()
    {
        return pos < items.length;
    }

    public void next()
    {
        pos++;
    }

    public Object current()
    {
        return ok() ? items[pos] : null;
    }

    public void toFirst()
    {
        pos = 0;
    }

    public int size()
    {
        return items.length;
    }

    public Node node()
    {
        return (Node) current();
    }

    public Edge edge()
    {
        return (Edge) current();
    }
}
