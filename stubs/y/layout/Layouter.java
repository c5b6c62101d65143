// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.layout;

public interface Layouter
{
    boolean canLayout(LayoutGraph graph);

    void doLayout(LayoutGraph graph);
}
