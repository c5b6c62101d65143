// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.base;

import java.util.ArrayList;

/**
 * A list of objects backed by an ArrayList.
 */
public class YList
{
    private final ArrayList<Object> items = new ArrayList<Object>();

    public YList()
    {
    }

    public void add(Object o)
    {
        items.add(o);
    }

    public YCursor cursor()
    {
        return new ArrayCursor(items.toArray());
    }

    public int size()
    {
        return items.size();
    }

    public Object get(int i)
    {
        return items.get(i);
    }
}
