package com.hp.ov.ui.netgraph;

import java.io.IOException;
import java.io.Serializable;

/**
 * Implemented by all NetGraph objects that are serializable.
 */
public interface NetGraphSerializable extends Serializable, Cloneable {
    /**
     * For debugging purpose.
     * @return a <code>String</code>
     */
    public String toString();

    /**
     * For serialization purposes, this object's state is translated to
     * NetGraphXML.
     * @return a <code>String</code> suitable for transmission and receipt
     */
    public String toXML();

    /**
     * Any HTML-specific translation can be provided for an object.
     * @return a <code>String</code>
     */
    public String toHTML();

    /**
     * The serialized version of this object (if this object supports serialization).
     * @return the serialized <code>String</code> version of this object
     * @exception IOException it this object is not Serializable
     */
    public String toObjectString() throws IOException;
}
