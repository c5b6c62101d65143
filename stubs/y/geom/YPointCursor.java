// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.geom;

public interface YPointCursor
{
    boolean ok();

    void next();

    YPoint point();
}
