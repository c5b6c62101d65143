// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.layout;

/**
 * A layouter that wraps a core layouter.
 */
public interface LayoutStage extends Layouter
{
    Layouter getCoreLayouter();

    void setCoreLayouter(Layouter core);
}
