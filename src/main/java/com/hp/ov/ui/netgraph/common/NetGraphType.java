/*
 * Base for named constant types: each instance stores its string, prints it, and equals only
 * itself, not another instance with that string.
 */
package com.hp.ov.ui.netgraph.common;

import java.io.Serializable;

public abstract class NetGraphType implements Serializable
{
    protected String typeString;

    protected NetGraphType(String typeString)
    {
        this.typeString = typeString;
    }

    public String toString()
    {
        return this.typeString;
    }

    public boolean equals(Object other)
    {
        return (this == other);
    }
}
