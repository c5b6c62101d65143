// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.layout;

public abstract class AbstractLayoutStage implements LayoutStage
{
    private Layouter core;

    public AbstractLayoutStage()
    {
    }

    public Layouter getCoreLayouter()
    {
        return core;
    }

    public void setCoreLayouter(Layouter core)
    {
        this.core = core;
    }

    public abstract boolean canLayout(LayoutGraph graph);

    public abstract void doLayout(LayoutGraph graph);
}
