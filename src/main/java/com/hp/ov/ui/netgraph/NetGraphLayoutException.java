/*
 * NetGraphRunTimeException subtype whose only constructor passes a message to its parent.
 */
package com.hp.ov.ui.netgraph;

public class NetGraphLayoutException extends NetGraphRunTimeException
{
    public NetGraphLayoutException(String string)
    {
        super(string);
    }
}
