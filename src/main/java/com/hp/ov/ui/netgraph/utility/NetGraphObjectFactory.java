package com.hp.ov.ui.netgraph.utility;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphKey;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.MissingResourceException;

import org.w3c.dom.Element;

public class NetGraphObjectFactory {
    /**
     * Fills the static lookup maps. It runs once, from the static instance field at the end of the
     * class. Static fields initialize in textual order, so the class arrays and counts above are
     * already set when it runs.
     */
    protected NetGraphObjectFactory() {
        // Populate mapping between XML element names and the class used to
        // represent data for that element
        xmlElementNameToClass = new LinkedHashMap(TOTAL_CLASS_COUNT);
        // The capacities are only sizing hints. With 16 + 3 + 13 + 4 classes, TOTAL_CLASS_COUNT is
        // 36 and MODEL_CLASS_COUNT is 32.
        xmlElementNameToKeyClass = new HashMap(MODEL_CLASS_COUNT);
        xmlElementNameToDOMConstructor = new HashMap(TOTAL_CLASS_COUNT);
        // The call order fixes the iteration order of the LinkedHashMap: styles, then structure,
        // then styled data, then other data. parseObjects and parseReferences walk the map in this
        // order, so objects come out grouped the same way. If a name is reported twice, the later
        // class replaces the earlier one but keeps the first name's position.
        populateXMLElementNameToClass(styleClasses);
        populateXMLElementNameToClass(structureClasses);
        populateXMLElementNameToClass(styledDataClasses);
        populateXMLElementNameToClass(otherDataClasses);
    }

    public static final Class[] styleClasses = {
        com.hp.ov.ui.netgraph.style.NetGraphImageStyle.class,
        com.hp.ov.ui.netgraph.style.NetGraphShapeStyle.class,
        com.hp.ov.ui.netgraph.style.NetGraphTextStyle.class,
        com.hp.ov.ui.netgraph.style.NetGraphLabelStyle.class,
        com.hp.ov.ui.netgraph.style.NetGraphAnnotationStyle.class,
        com.hp.ov.ui.netgraph.style.NetGraphNodeStyle.class,
        com.hp.ov.ui.netgraph.style.NetGraphPortStyle.class,
        com.hp.ov.ui.netgraph.style.NetGraphLineStyle.class,
        com.hp.ov.ui.netgraph.style.NetGraphEndPointStyle.class,
        com.hp.ov.ui.netgraph.style.NetGraphBendPointStyle.class,
        com.hp.ov.ui.netgraph.style.NetGraphEdgeStyle.class,
        com.hp.ov.ui.netgraph.style.NetGraphLayoutStyle.class,
        com.hp.ov.ui.netgraph.style.NetGraphBackgroundImageStyle.class,
        com.hp.ov.ui.netgraph.style.NetGraphBackgroundAnnotationStyle.class,
        com.hp.ov.ui.netgraph.style.NetGraphTitleStyle.class,
        com.hp.ov.ui.netgraph.style.NetGraphGraphStyle.class
    };
    public static final Class[] structureClasses = {
        com.hp.ov.ui.netgraph.NetGraphNode.class,
        com.hp.ov.ui.netgraph.NetGraphPort.class,
        com.hp.ov.ui.netgraph.NetGraphEdge.class
    };
    public static final Class[] styledDataClasses = {
        com.hp.ov.ui.netgraph.data.NetGraphAnnotation.class,
        com.hp.ov.ui.netgraph.data.NetGraphBackground.class,
        com.hp.ov.ui.netgraph.data.NetGraphBackgroundAnnotation.class,
        com.hp.ov.ui.netgraph.data.NetGraphBackgroundImage.class,
        com.hp.ov.ui.netgraph.data.NetGraphBendPoint.class,
        com.hp.ov.ui.netgraph.data.NetGraphEndPoint.class,
        com.hp.ov.ui.netgraph.data.NetGraphImage.class,
        com.hp.ov.ui.netgraph.data.NetGraphLabel.class,
        com.hp.ov.ui.netgraph.data.NetGraphLayout.class,
        com.hp.ov.ui.netgraph.data.NetGraphLine.class,
        com.hp.ov.ui.netgraph.data.NetGraphShape.class,
        com.hp.ov.ui.netgraph.data.NetGraphText.class,
        com.hp.ov.ui.netgraph.data.NetGraphTitle.class
    };
    public static final Class[] otherDataClasses = {
        com.hp.ov.ui.netgraph.data.NetGraphAuxiliaryData.class,
        com.hp.ov.ui.netgraph.data.NetGraphHierarchicLayoutParameters.class,
        com.hp.ov.ui.netgraph.data.NetGraphToolTip.class,
        com.hp.ov.ui.netgraph.data.NetGraphZoom.class
    };

    /**
     * This must follow the four arrays. A forward reference would see them uninitialized.
     */
    protected static final int TOTAL_CLASS_COUNT = styleClasses.length +
            structureClasses.length + styledDataClasses.length +
            otherDataClasses.length;
    protected static final int MODEL_CLASS_COUNT = TOTAL_CLASS_COUNT -
            otherDataClasses.length;

    /**
     * The order and types must match the public DOM constructor of each model class exactly,
     * because getConstructor matches parameters exactly. parseObject builds its argument array in
     * this same order.
     */
    protected static final Class[] MODEL_DOM_CONSTRUCTOR_SIGNATURE = {
        org.w3c.dom.Element.class,
        com.hp.ov.ui.netgraph.NetGraphModel.class,
        com.hp.ov.ui.netgraph.common.NetGraphExceptionList.class
    };
    protected static final Class[] NONMODEL_DOM_CONSTRUCTOR_SIGNATURE = {
        org.w3c.dom.Element.class,
        com.hp.ov.ui.netgraph.common.NetGraphExceptionList.class
    };

    /**
     * These maps are null until the singleton constructor has run. They are meant to be filled
     * during class initialization and read afterwards.
     */
    protected static LinkedHashMap xmlElementNameToClass;
    protected static HashMap xmlElementNameToKeyClass;
    protected static HashMap xmlElementNameToDOMConstructor;

    // Maps the XML element name reported by each class to that class
    protected static void populateXMLElementNameToClass(Class[] classes) {
        for (int i = 0; i < classes.length; i++) {
            // Each registered class must answer a static "xmlElementName" call with a String.
            // Otherwise the cast fails and class initialization fails with it.
            String xmlElementName = (String)NetGraphUtility.invokeMethod(classes[i],
                "xmlElementName", null, null);
            xmlElementNameToClass.put(xmlElementName, classes[i]);
        }
    }

    /**
     * <p>
     * Return the class used to represent data for the specified XML element
     * name.  Will return <code>null</code> if the specified XML element name is
     * not supported.
     * </p>
     */
    public static Class getClassForXMLElementName(String xmlElementName) {
        return (Class)xmlElementNameToClass.get(xmlElementName);
    }

    /**
     * <p>
     * Return the class used to represent a <code>NetGraphKey</code> for the
     * specified XML element name.  Throws an
     * <code>IllegalArgumentException</code> if a <code>NetGraphKey</code> can
     * not be constructed for objects of the specified type.
     * </p>
     */
    public static Class getKeyClassForXMLElementName(String xmlElementName) {
        // Try to find the Class for the specified xml element name
        Class keyClass = (Class)xmlElementNameToKeyClass.get(xmlElementName);
        // A null entry means the key class for this name has not been cached yet. Later calls
        // reuse the cached value.
        if (keyClass == null) { // assume no Class for key has been loaded
            // Make sure that the Class for the object can generate a
            // NetGraphKey
            Class clazz = getClassForXMLElementName(xmlElementName);
            // The name must be a registered element name. Only NetGraphModelObject classes have
            // keys. Other registered classes are rejected, and the result is never cached for
            // them.
            if (NetGraphModelObject.class.isAssignableFrom(clazz)) {    // OK
                keyClass = (Class)NetGraphUtility.invokeMethod(clazz,
                    "keyClass", null, null);
                xmlElementNameToKeyClass.put(xmlElementName, keyClass);
            } else {    // not OK
                // Objects of this class have no key
                throw new IllegalArgumentException(xmlElementName +
                                                   " objects have no key");
            }
        }
        return keyClass;
    }

    /**
     * <code>createKey</code> simplifies creating <code>NetGraphKey</code>s from
     * strings by encapsulating the search of <code>xmlElementName</code> for
     * the class that should be instantiated to represent the provided string as
     * a key. If no key can be constructed for the specified
     * <code>xmlElementName</code>, an <code>IllegalArgumentException</code> is
     * thrown.
     *
     * @param xmlElementName is the XML element for an object that can be
     *                       uniquely identified by a <code>NetGraphKey</code>.
     * @param id             is the string representation of a key for the
     *                       specified object
     * @return               returns the <code>NetGraphKey</code> that
     *                       represents <code>id</code>.
     */
    public static NetGraphKey createKey(String xmlElementName, String id) {
        // The key class must have a public constructor taking a single String. The id is passed to
        // it unchanged.
        return (NetGraphKey)NetGraphUtility.createObject(
            getKeyClassForXMLElementName(xmlElementName), 
                new Class[] {String.class}, new Object[] {id});
    }

    /**
     * <code>parseObject</code> returns an object whose value is parsed from the
     * provided object DOM. If an <code>IllegalArgumentException</code> occurs
     * while parsing, a <code>NetGraphParseException</code> is thrown. If
     * <code>graphObjectDOM</code> is <code>null</code> or
     * <code>exceptionList</code> is <code>null</code>, an
     * <code>IllegalArgumentException</code> is thrown.
     */
    public static NetGraphObject parseObject(Element graphObjectDOM,
        NetGraphModel model, NetGraphExceptionList exceptionList)
        throws NetGraphParseException {
        if (graphObjectDOM == null) {
            throw new IllegalArgumentException("null graphObjectDOM");
        }
        if (exceptionList == null) {
            throw new IllegalArgumentException("null exceptionList");
        }
        NetGraphObject object = null;

        // Any IllegalArgumentException from the lookup or the constructor is turned into a
        // NetGraphParseException. Only its message is kept. A MissingResourceException from the
        // constructor lookup is not caught here and passes straight through.
        try {
            Constructor domConstructor = getDOMConstructorForXMLElementName(
                graphObjectDOM.getTagName());
            Object[] args = null;
            // This is the same test getDOMConstructorSignature uses, so the arguments always match
            // the signature the constructor was found with.
            if (NetGraphModelObject.class.isAssignableFrom(
                    domConstructor.getDeclaringClass())) {
                args = new Object[] {graphObjectDOM, model, exceptionList};
            } else {    // this class must not extend NetGraphModelObject
                args = new Object[] {graphObjectDOM, exceptionList};
            }
            object = (NetGraphObject)NetGraphUtility.createObject(
                domConstructor, args);
        } catch (IllegalArgumentException iae) { // a parsing problem occurred
            throw new NetGraphParseException(iae.getMessage());
        }
        return object;
    }

    /**
     * <code>parseObjects</code> returns the provided XML buckets parsed into a
     * list of objects. Objects that cannot be parsed are left out of the list
     * and their <code>NetGraphParseException</code>s are added to
     * <code>exceptionList</code>.
     * 
     * @param bucketList     XML buckets that are parsed into <code>NetGraphObject</code>s
     * @param exceptionList  list of exceptions encountered during parsing
     * @return               the list of <code>NetGraphObject</code>s parsed
     */
    public static ArrayList parseObjects(XMLElementBucketList bucketList,
        NetGraphExceptionList exceptionList) throws NetGraphParseException {
        ArrayList objects = new ArrayList();
        // Iteration is driven by the registered names, not by the bucket contents. Buckets under
        // unregistered names are never read, and results follow registration order.
        Iterator iter = xmlElementNameToClass.keySet().iterator();
        while (iter.hasNext()) {
            String xmlElementName = (String)iter.next();
            Element[] elements = bucketList.getValue(xmlElementName);
            if (elements != null) { // there is some data for this element
                NetGraphObject object = null;
                for (int i = 0; i < elements.length; i++) {
                    try {
                        // No model is available here, so model objects are built with a null
                        // model.
                        object = parseObject(elements[i], null, exceptionList);
                        objects.add(object);
                    } catch (NetGraphParseException npe) {
                        // Keep this exception for later reporting
                        exceptionList.add(npe);
                    }
                }
            }
        }
        return objects;
    }

    /**
     * <code>parseReference</code> returns the object or <code>NetGraphKey</code> that is
     * referenced in <code>graphObjectDOM</code>. If model is not null, the object
     * contained by the model is returned. If model is null, a
     * <code>NetGraphKey</code> for the object is returned.
     * If <code>graphObjectDOM</code> has no id attribute or the referenced object
     * is not found in the model, a <code>NetGraphParseException</code> is thrown.
     * If <code>graphObjectDOM</code> is <code>null</code> or <code>exceptionList</code> 
     * is <code>null</code>, an <code>IllegalArgumentException</code> is thrown.
     *
     * @param graphObjectDOM is a DOM whose XML element indicates the class of
     *                       the object to be returned
     * @return               returns the object or <code>NetGraphKey</code> that is
     *                       referenced in <code>graphObjectDOM</code>.
     */
    public static Object parseReference(Element graphObjectDOM, NetGraphModel model, NetGraphExceptionList exceptionList)
        throws NetGraphParseException {
        if (graphObjectDOM == null) {
            throw new IllegalArgumentException("null graphObjectDOM");
        }
        if (exceptionList == null) {
            throw new IllegalArgumentException("null exceptionList");
        }
        try {
            // A reference element's tag is converted to the element name it refers to. Key lookup
            // uses the element name, not the reference tag.
            String elementName = NetGraphConverter.elementReferenceToElement(
                graphObjectDOM.getTagName());
            String refName = "id";
            // Absence must be tested separately, because getAttribute alone does not report
            // whether the attribute exists.
            if (!graphObjectDOM.hasAttribute(refName)) {
                throw new NetGraphParseException(graphObjectDOM.getTagName() +
                    " has no " + refName + " attribute");
            }
            String id = graphObjectDOM.getAttribute(refName);
            // This throws IllegalArgumentException if elements of this kind have no key. The catch
            // below converts that into a parse failure.
            NetGraphKey refKey = createKey(elementName, id);
            Object obj = null;
            if (model != null) {    // lookup the object
                obj = model.get(refKey);
                if (obj == null) {  // the key didn't match any objects
                    throw new NetGraphParseException("No " +
                        elementName + " found with " + refName + "=\"" +
                        id + "\"");
                }
            } else {    // model == null
                // With no model, the key itself is the result. Callers therefore get either model
                // objects or NetGraphKeys, depending on the model argument.
                obj = refKey;
            }
            return obj;
        } catch (IllegalArgumentException iae) { // a parsing problem occurred
            // NetGraphParseExceptions thrown inside the try are not IllegalArgumentExceptions.
            // They leave the method unchanged.
            throw new NetGraphParseException(iae.getMessage());
        }
    }

    /**
     * <code>parseReferences</code> parses all of the object references contained in
     * the provided buckets and returns the results as a list of objects or a list of
     * <code>NetGraphKey</code>s.  The return value depends on the value of
     * <code>model</code>. If <code>model</code> is not <code>null</code>, this
     * method attempts to find each referenced object in the provided
     * <code>model</code>.  The returned list of objects contain actual object
     * references to existing objects in model.  If some objects can not be
     * found in <code>model</code>, then <code>exceptionList</code> will hold
     * <code>NetGraphParseException</code>s, indicating the problems
     * encountered while looking for these objects, and those objects are left
     * out of the returned list.
     *
     * If <code>model</code> is <code>null</code>, this method does not
     * attempt to find each referenced object, and instead returns a list of
     * keys.
     *
     * @param bucketList    XML buckets that are parsed into object references
     * @param model         the model in which to look for each referenced
     *                      object
     * @param exceptionList list of exceptions encountered processing object
     *                      references
     * @return              list of real objects if <code>model</code> is not
     *                      <code>null</code> or a list of keys if
     *                      <code>model</code> is <code>null</code>
     */
    public static ArrayList parseReferences(XMLElementBucketList bucketList, NetGraphModel model,
        NetGraphExceptionList exceptionList) throws NetGraphParseException {
        ArrayList references = new ArrayList();
        Iterator iter = xmlElementNameToClass.keySet().iterator();
        while (iter.hasNext()) {
            String xmlElementName = (String)iter.next();
            // References sit in buckets under the reference form of each element name, not the
            // element name itself.
            String elementRefName = NetGraphConverter.elementToElementReference(
                xmlElementName);
            Element[] elements = bucketList.getValue(elementRefName);
            if (elements != null) { // there is some data for this element
                Object ref = null;
                for (int i = 0; i < elements.length; i++) {
                    try {
                        ref = parseReference(elements[i], model, exceptionList);
                        if (ref != null) {
                            references.add(ref);
                        }
                    } catch (NetGraphParseException npe) {
                        // Keep this exception for later reporting
                        exceptionList.add(npe);
                    }
                }
            }
        }
        return references;
    }

    /**
     * The model test comes first, so a class that passes both tests gets the three-argument
     * signature. Classes passing neither test cannot be built from a DOM.
     */
    protected static Class[] getDOMConstructorSignature(Class clazz) {
        if (NetGraphModelObject.class.isAssignableFrom(clazz)) {
            return MODEL_DOM_CONSTRUCTOR_SIGNATURE;
        } else {
            if (NetGraphObject.class.isAssignableFrom(clazz)) {
                return NONMODEL_DOM_CONSTRUCTOR_SIGNATURE;
            } else {
                throw new IllegalArgumentException(
                    "Unexpected class " + clazz);
            }
        }
    }

    /**
     * Found constructors are cached per element name. A missing or inaccessible constructor is
     * reported as a MissingResourceException, with the element name as both the class name and the
     * key.
     */
    protected static Constructor getDOMConstructorForXMLElementName(String xmlElementName) {
        // Try to find a Constructor for the specified xml element name
        Constructor constructor = (Constructor)
            xmlElementNameToDOMConstructor.get(xmlElementName);
        if (constructor == null) { // assume no Constructor has been loaded
            Class clazz = getClassForXMLElementName(xmlElementName);
            // The name must be registered. getClassForXMLElementName returns null for unknown
            // names.
            Class[] params = getDOMConstructorSignature(clazz);
            try {
                constructor = clazz.getConstructor(params);
            } catch (NoSuchMethodException e) {
                throw new MissingResourceException(e.getMessage(),
                    xmlElementName, xmlElementName);
            } catch (SecurityException e) {
                throw new MissingResourceException(e.getMessage(),
                    xmlElementName, xmlElementName);
            }
            if (constructor == null) {
                throw new MissingResourceException("Unable to create a " +
                    xmlElementName, xmlElementName, xmlElementName);
            }
            xmlElementNameToDOMConstructor.put(xmlElementName, constructor);
        }
        return constructor;
    }

    // Singleton instance of this class; creating it populates the lookup maps
    protected static NetGraphObjectFactory instance = new NetGraphObjectFactory();
}
