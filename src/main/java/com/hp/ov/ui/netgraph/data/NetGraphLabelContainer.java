package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.common.NetGraphAnchorType;
import com.hp.ov.ui.netgraph.key.NetGraphLabelKey;

import java.io.Serializable;

/**
 * This interface provides a collection of methods using which
 * a class may contain zero or more <code>{@link NetGraphLabel}</code>s.
 *
 */
public interface NetGraphLabelContainer extends Serializable
{
    /**
     * Adds the specified {@link NetGraphLabel} to the
     * label container.  If there is already a label
     * in the container that has the same NetGraphKey
     * as the new label, it is replaced by the new
     * label.
     * <p>
     * If the new label is null, then nothing is added.
     *
     * @param newLabel The new <code>NetGraphLabel</code>
     *          to be added to the container.
     */
    public void addLabel(NetGraphLabel newLabel);

    /**
     * Creates a new {@link NetGraphLabel} with using the
     * specified label key and adds it to the label
     * container.  If there is already a label in the
     * container that has the same NetGraphKey as the new
     * label, it is replaced by the new label.
     *
     * @param labelKeyText The label key text to use
     *             for the new label.
     * @return The new <code>NetGraphLabel</code> added to the container.
     */
    public NetGraphLabel addLabel(String labelKeyText);

    /**
     * Creates a new {@link NetGraphLabel} with using the
     * specified label key and text and adds it to the label
     * container.  If there is already a label in the
     * container that has the same NetGraphKey as the new
     * label, it is replaced by the new label.
     *
     * @param labelKeyText The label key text to use
     *             for the new label.
     * @param labelText The label text to use for the new label.
     * @return The new <code>NetGraphLabel</code> added to the container.
     */
    public NetGraphLabel addLabel(String labelKeyText,
        String labelText);

    /**
     * Returns the {@link NetGraphLabel} in the container
     * that has the same NetGraphKey as the specified
     * Object (which must be either a NetGraphLabelKey
     * or NetGraphLabel).  Returns null if there is no
     * such label.
     *
     * @return The <code>NetGraphLabel</code> corresponding to the specified
     *          NetGraphLabelKey.  Returns null if there is no such label.
     */
    public NetGraphLabel getLabel(NetGraphLabelKey labelKey);

    /**
     * Returns a sorted array of <code>NetGraphLabel</code>s
     * added to this NetGraphObject, that have the specified
     * <code>NetGraphAnchorType</code>.  If the anchor type
     * is <code>NetGraphAnchorType.ANY_SET</code>, then all
     * labels in the container are returned.
     * <p>
     * The array is sorted by unique label ID, which is
     * equivalent to the time the label was added to the
     * label container, so that the order of labels in the
     * array is the same as the order in which they were added.
     * Given the implementation of a label as a {@link NetGraphName}
     * with an associated {@link NetGraphText} and {@link NetGraphLocation},
     * they are drawn from first to last, so that the last one
     * in the list has the greatest graphical weight, and will
     * overwrite the previous ones in its path.
     * <p>
     * If there are no labels with the given NetGraphAnchorType,
     * then an empty array is returned.
     *
     * @return A sorted array of <code>NetGraphLabel</code>s
     *          with the specified <code>NetGraphAnchorType</code>.
     */
    public NetGraphLabel[] getLabels(NetGraphAnchorType anchor);

    /**
     * Returns a sorted array of <code>NetGraphLabel</code>s
     * added to this <code>NetGraphObject</code>.
     * <p>
     * The array is sorted by unique label ID, which is
     * equivalent to the time the label was added to the
     * label container, so that the order of labels in the
     * array is the same as the order in which they were added.
     * Given the implementation of a label as a {@link NetGraphName}
     * with an associated {@link NetGraphText} and {@link NetGraphLocation},
     * they are drawn from first to last, so that the last one
     * in the list has the greatest graphical weight, and will
     * overwrite the previous ones in its path.
     * <p>
     * If there are no labels, then an empty array is returned.
     *
     * @return A sorted array of <code>NetGraphLabel</code>s.
     */
    public NetGraphLabel[] getLabels();

    /**
     * Replaces the {@link NetGraphLabel} in the container
     * that has the same NetGraphKey as the specified
     * labelKey (which must be either a NetGraphLabelKey
     * or a NetGraphLabel) by the specified new label.
     * <p>
     * No update occurs if there is already an element
     * with the same key.
     *
     * @param newLabel The new label to replace the old
     *          label having the same key.
     * @return The replaced <code>NetGraphLabel</code>, null if
     *         there was no corresponding label, or the new label
     *         if an existing label was not replaced.
     */
    public NetGraphLabel setLabel(NetGraphLabelKey labelKey,
        NetGraphLabel newLabel);

    /**
     * Removes the specified {@link NetGraphLabel} from the
     * container, and returns it.  Returns null if label
     * is not in the container.
     *
     * @param label The <code>NetGraphLabel</code> to remove
     * @return The removed <code>NetGraphLabel</code>, if in the container.
     *         Returns null if label is not in the container.
     */
    public NetGraphLabel removeLabel(NetGraphLabel label);

    /**
     * Removes the {@link NetGraphLabel} from the container,
     * and returns it.  Returns null if there is no such
     * label in the container.
     *
     * @param labelKey The <code>NetGraphLabelKey</code> corresponding to the
     *         label to remove from the container.
     * @return The removed <code>NetGraphLabel</code>, if in the container.
     *         Returns null if there is no such label.
     */
    public NetGraphLabel removeLabel(NetGraphLabelKey labelKey);

    /**
     * Removes and returns the <code>NetGraphLabel</code>s from the
     * container that have the specified
     * <code>NetGraphAnchorType</code>.
     * <p>
     * The array is sorted by unique label ID, which is
     * equivalent to the time the label was added to the
     * label container, so that the order of labels in the
     * array is the same as the order in which they were added.
     * Given the implementation of a label as a {@link NetGraphName}
     * with an associated {@link NetGraphText} and {@link NetGraphLocation},
     * they are drawn from first to last, so that the last one
     * in the list has the greatest graphical weight, and will
     * overwrite the previous ones in its path.
     * <p>
     * If there are no links with the given NetGraphAnchorType,
     * then an empty array is returned.
     *
     * @return An array of <code>NetGraphLabel</code>s
     *          with the specified <code>NetGraphAnchorType</code>.
     */
    public NetGraphLabel[] removeLabels(NetGraphAnchorType anchor);
}
