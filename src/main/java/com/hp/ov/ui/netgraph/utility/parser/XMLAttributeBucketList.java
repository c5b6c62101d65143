package com.hp.ov.ui.netgraph.utility.parser;

import java.util.HashMap;

import org.w3c.dom.Attr;

/**
 * An element's attributes grouped by name. An attribute cannot repeat on one element, so a bucket
 * holds at most one attribute.
 */
public class XMLAttributeBucketList {

    protected HashMap<String, Attr> buckets = new HashMap<String, Attr>();

    public boolean containsBucket(String name) {
        return buckets.containsKey(name);
    }

    /**
     * Creates an empty bucket for the name; an existing bucket is kept as it is.
     */
    public void addBucket(String name) {
        buckets.putIfAbsent(name, null);
    }

    public void add(String name, Attr attribute) {
        buckets.put(name, attribute);
    }

    /**
     * Returns the attribute's value, or null if the attribute is absent or its value is empty
     * (as BucketXMLParser.getAttributeValue does).
     */
    public String getValue(String name) {
        Attr attribute = buckets.get(name);
        if (attribute == null) {
            return null;
        }
        return BucketXMLParser.getAttributeValue(attribute);
    }
}
