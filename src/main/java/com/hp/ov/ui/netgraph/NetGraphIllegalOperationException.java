/*
 * NetGraphRunTimeException subtype whose only constructor passes a message to its parent.
 */
package com.hp.ov.ui.netgraph;

public class NetGraphIllegalOperationException extends NetGraphRunTimeException
{
    public NetGraphIllegalOperationException(String string)
    {
        super(string);
    }
}
