package com.hp.ov.ui.netgraph.utility.parser;

import com.hp.ov.ui.netgraph.NetGraphParseException;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XMLStringParser on the JDK's JAXP DOM parser. The parse does not validate: the model code
 * accepts custom Action and AuxiliaryData classes and skips children it does not know. DTDs
 * named in a DOCTYPE come from NetGraphDTDStrings, never from disk or network. A malformed
 * document gives a NetGraphParseException with the line number of the fault.
 */
public class JAXPParser implements XMLStringParser {

    /** A DocumentBuilder is not thread-safe, so the parse methods are synchronized. */
    protected DocumentBuilder builder;

    /**
     * Builds the parser. NetGraph.initializeParser turns each declared exception (and a
     * FactoryConfigurationError) into a MissingResourceException.
     */
    public JAXPParser(NetGraphDTDStrings dtdStrings)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Text and ToolTip reject comment nodes among their children, so comments are dropped.
        factory.setIgnoringComments(true);
        builder = factory.newDocumentBuilder();
        builder.setEntityResolver(dtdStrings);
        // Errors are thrown rather than printed; parse turns them into NetGraphParseExceptions.
        builder.setErrorHandler(new DefaultHandler() {
            public void error(SAXParseException e) throws SAXException {
                throw e;
            }
        });
    }

    public synchronized Document parse(String xmlContent) throws SAXException, NetGraphParseException {
        try {
            return builder.parse(new InputSource(new StringReader(xmlContent)));
        }
        catch (SAXParseException e) {
            // SAX gives -1 for an unknown line; NetGraphParseException uses UNDEFINED.
            throw new NetGraphParseException(e.getMessage(), Math.max(e.getLineNumber(), NetGraphParseException.UNDEFINED));
        }
        catch (IOException e) {
            throw new NetGraphParseException(e.toString());
        }
    }

    public Document parse(String xmlContent, String dtdName) throws SAXException, NetGraphParseException {
        Document document = parse(xmlContent);
        String rootName = document.getDocumentElement().getNodeName();
        if (!rootName.equals(dtdName)) {
            throw new NetGraphParseException("Root element is " + rootName + ", not " + dtdName);
        }
        return document;
    }
}
