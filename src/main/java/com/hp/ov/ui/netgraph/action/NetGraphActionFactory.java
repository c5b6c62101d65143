package com.hp.ov.ui.netgraph.action;

import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.BucketXMLParser;

import java.util.HashMap;
import java.util.MissingResourceException;

import org.w3c.dom.Element;

/**
 * Maps the type attribute of an Action element to its implementing class, then builds the action
 * by reflection.
 */
public class NetGraphActionFactory {

    protected final static String TYPE       = "type";
    protected final static String CLASS_NAME = "className";

    
    /**
     * Keys are type names and values are Class objects. A later registration under the same type
     * replaces the earlier class.
     */
    protected final static HashMap typeMap;

    static {
        // The built-in types are entered here as well as by each class's own static field. Those
        // fields only run once their class is loaded, so without these entries a lookup by type
        // could fail.
        typeMap = new HashMap();
        typeMap.put("Add",
                    NetGraphAddAction.class);
        typeMap.put("Remove",
                    NetGraphRemoveAction.class);
        typeMap.put("Replace",
                    NetGraphReplaceAction.class);
    }

    /**
     * Returns the type so a subclass can use this call as a static field initializer.
     */
    public static String registerActionType(String type, Class actionClass) {
        if (type == null) {
            throw new IllegalArgumentException("null typeName");
        }
        if (actionClass == null) {
            throw new IllegalArgumentException("null actionClass");
        }
        typeMap.put(type, actionClass);
        return type;
    }


    /**
     * Creates a <code>NetGraphAction</code> object from XML DOM with specified typeName.
     * It matches typeName to a known action type (if specified) to find the class that implements
     * that action. If typeName is not specified, it uses the attributes className to find
     * the class of the action to be created.  If neither is specified, if the specified class
     * cannot be created for any reason or if the result does not implement NetGraphAction,
     * it throws NetGraphParseException.
     * @param actionDOM  <code>Element</code> XML DOM element used to parse action
     * @return    NetGraphAction  the new action object
     * @exception   NetGraphParseException if the object cannot be created
     */
    public static NetGraphAction createAction(Element actionDOM,
                                              NetGraphExceptionList exceptionList)
            throws NetGraphParseException {
        if (actionDOM == null) {
            throw new IllegalArgumentException("null actionDOM");
        }
        if (exceptionList == null) {
            throw new IllegalArgumentException("null exceptionList");
        }
        String  typeName  = BucketXMLParser.getAttributeValue(actionDOM, TYPE);
        String  className = BucketXMLParser.getAttributeValue(actionDOM, CLASS_NAME);
        // Either attribute is enough on its own. When both are given they must agree.
        if (typeName == null && className == null) {
            throw new NetGraphParseException(
                      "Action elements must specify either a type or className attribute");
        }
        Class    actionClass = null;

        // If typeName is given, look it up in the map and get the class
        if (typeName != null) {
            actionClass = (Class)typeMap.get(typeName);
            if (actionClass == null) {
                throw new NetGraphParseException("Unknown Action type: " + typeName);
            }
            // className must be the fully qualified name, e.g.
            // com.hp.ov.ui.netgraph.action.NetGraphAddAction for type "Add". A simple class name
            // fails this equality check.
            if (className != null &&
                    ! className.equals(actionClass.getName())) {
                throw new NetGraphParseException("className " + className +
                                                 " is not consistent with " +
                                                 TYPE + " " + typeName);
            }
        }

        // If no class yet, load it by className
        try {
            // Only true when typeName was absent, so className is non-null here.
            if (actionClass == null) {
                actionClass = NetGraphUtility.loadClass(className);
            }
        } catch (MissingResourceException e) {
            throw new NetGraphParseException(e.getMessage());
        }

        // Checked before construction, so a class named by className that is not an action is
        // rejected without being instantiated.
        if (!NetGraphAction.class.isAssignableFrom(actionClass)) {
            throw new NetGraphParseException(actionClass + " does not implement " +
                                             NetGraphAction.class);
        }

        // The class needs a constructor taking (Element, NetGraphExceptionList), matching
        // ACTION_DOM_CONSTRUCTOR_SIGNATURE.
        return (NetGraphAction) NetGraphUtility.createObject(actionClass, ACTION_DOM_CONSTRUCTOR_SIGNATURE, new Object[] {actionDOM, exceptionList});
    }

    protected static final Class[] ACTION_DOM_CONSTRUCTOR_SIGNATURE = new Class[] {
        Element.class,
        NetGraphExceptionList.class
    };
}
