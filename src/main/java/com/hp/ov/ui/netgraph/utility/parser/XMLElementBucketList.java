package com.hp.ov.ui.netgraph.utility.parser;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

/**
 * Child elements grouped by tag name. Each bucket keeps its elements in document order.
 */
public class XMLElementBucketList {

    protected HashMap<String, ArrayList<Element>> buckets = new HashMap<String, ArrayList<Element>>();

    public boolean containsBucket(String name) {
        return buckets.containsKey(name);
    }

    /**
     * Creates an empty bucket for the name; an existing bucket is kept as it is.
     */
    public void addBucket(String name) {
        buckets.putIfAbsent(name, new ArrayList<Element>());
    }

    /**
     * Appends the element to the existing bucket of the name.
     */
    public void add(String name, Element element) {
        buckets.get(name).add(element);
    }

    /**
     * Returns the elements of the bucket in document order, or null if there is no such bucket
     * or it is empty, so that a non-null result means the element is present.
     */
    public Element[] getValue(String name) {
        ArrayList<Element> bucket = buckets.get(name);
        if (bucket == null || bucket.isEmpty()) {
            return null;
        }
        return bucket.toArray(new Element[bucket.size()]);
    }
}
