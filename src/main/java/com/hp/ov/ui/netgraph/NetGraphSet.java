package com.hp.ov.ui.netgraph;

import java.io.Serializable;

/**
 * This interface defines the operations for any object that has set operations,
 * such as union and intersection.
 */
public interface NetGraphSet
    extends Serializable
{
    /**
     * Return the relative complement of this set and the <code>a_set</code>.
     * @param a_set the other set
     * @return A new <code>NetGraphSet</code>.  For example,
     * {1, 2, 3} - {3, 4, 5} = {1, 2}
     * @see #intersection
     * @see #union
     */
    public NetGraphSet difference( NetGraphSet a_set );

    /**
     * Return the intersection of this set and the <code>a_set</code>.
     * @param a_set the other set
     * @return A new <code>NetGraphSet</code>.  {3} for difference example.
     * @see #difference
     */
    public NetGraphSet intersection( NetGraphSet a_set );

    /**
     * Return the union of this set and the <code>a_set</code>.
     * @param a_set the other set
     * @return A new <code>NetGraphSet</code>.
     * {1, 2, 3, 4, 5} for difference example.
     * @see #difference
     */
    public NetGraphSet union( NetGraphSet a_set );

    /**
     * The number of items in the set.
     * @return num_items
     */
    public int cardinality();

    /**
     * Return an array containing all of the elements in this set.  If this set
     * makes any guarantees as to what order its elements are returned by its
     * iterator, this method must return the elements in the same order.
     * @return the elements of this set
     */
    public NetGraphModelObject[] toArray();
}
