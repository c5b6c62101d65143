package com.hp.ov.ui.netgraph;

/**
 * This interface is implemented by any NetGraph object that can be selected.
 */
public interface NetGraphSelectable {
    /**
     * Is this object selected?
     * @return whether this object is selected
     */
    public boolean isSelected();

    /**
     * Request that this object selection state to be selected according to
     * <code>selected</code>.  For many objects, this will cause it be
     * added or removed from a selection set.
     * @param selected whether this object should be selected
     * @return whether this object is selected
     */
    public boolean setSelected(boolean selected);
}
