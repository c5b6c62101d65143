package com.hp.ov.ui.netgraph.utility.parser;

import com.hp.ov.ui.netgraph.NetGraphParseException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Turns XML text into a DOM document. BucketXMLParser holds the one instance in use.
 */
public interface XMLStringParser {

    /**
     * Parses the given XML text.
     */
    Document parse(String xmlContent) throws SAXException, NetGraphParseException;

    /**
     * Parses the given XML text, whose root element must be named dtdName (for example
     * "NetGraph").
     */
    Document parse(String xmlContent, String dtdName) throws SAXException, NetGraphParseException;
}
