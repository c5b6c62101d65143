/*
 * Vertices and edges get their style stack, a cached user-default style and a selection flag from
 * this class. Every constructor path, and parse, ends in initializeNetGraphStructureObject, which
 * sets all four fields; parse builds a fresh stack from the XML style references after
 * super.parse. The public style mutators register styles with the view model when the object is in
 * one, change the stack and then call notifyModelObjectChanged. The styleAdded, styleChanged,
 * styleRemoved and styleReplaced callbacks forward to the stack and notify only when the stack
 * reports an effect. They also clear the cached user default whenever a user-default style is
 * involved. Labels, annotations and tool tip are read from the stack's condensed style.
 */
package com.hp.ov.ui.netgraph.structure;

import com.hp.ov.ui.netgraph.NetGraphIllegalOperationException;
import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphSelectable;
import com.hp.ov.ui.netgraph.NetGraphViewModel;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.data.NetGraphAnnotation;
import com.hp.ov.ui.netgraph.data.NetGraphLabel;
import com.hp.ov.ui.netgraph.data.NetGraphToolTip;
import com.hp.ov.ui.netgraph.event.NetGraphObjectRendererEvent;
import com.hp.ov.ui.netgraph.event.NetGraphObjectRendererListener;
import com.hp.ov.ui.netgraph.key.NetGraphKey;
import com.hp.ov.ui.netgraph.key.NetGraphStructureObjectKey;
import com.hp.ov.ui.netgraph.key.NetGraphStyleKey;
import com.hp.ov.ui.netgraph.style.NetGraphStructureObjectStyle;
import com.hp.ov.ui.netgraph.style.NetGraphStyleContainer;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;
import com.hp.ov.ui.netgraph.style.NetGraphStyleStack;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import org.w3c.dom.Element;

/**
 * The abstract base of the graph's vertices and edges. A structure object is stored directly in the
 * model, has no owner, can be selected, and takes its appearance (labels, annotations, tool tip)
 * from its stack of styles. The style handling is the same as in NetGraphStyledDataObject.
 */
public abstract class NetGraphStructureObject extends NetGraphModelObject
    implements NetGraphSelectable, NetGraphStyleContainer, NetGraphObjectRendererListener
{
    /**
     * A missing attribute leaves the flag null, which useUserDefaultStyle() treats as true.
     */
    protected static final String USE_USER_DEFAULT_STYLE = "useUserDefaultStyle";

    /**
     * These fields have no initializers, because parse writes them while the superclass
     * constructor runs.
     */
    protected NetGraphStyleStack styleStack;
    /**
     * Null means unspecified; appendAttributeXML writes it only when it is non-null.
     */
    protected Boolean useUserDefaultStyle;
    /**
     * Filled lazily by getUserDefaultStyle. It is cleared on entering or leaving a model and by
     * events about a user-default style.
     */
    protected NetGraphStyleObject cachedUserDefaultStyle;
    /**
     * Set to false by initializeNetGraphStructureObject and not written to XML.
     */
    protected boolean selected;

    public NetGraphStructureObject()
    {
        super();
        // Sets the fields after super(), since they have no initializers.
        initializeNetGraphStructureObject(null, null);
    }

    public NetGraphStructureObject(NetGraphStructureObjectKey key)
    {
        super(key);
        initializeNetGraphStructureObject(null, null);
    }

    public NetGraphStructureObject(Element element, NetGraphModel model, NetGraphExceptionList exceptions)
        throws NetGraphParseException
    {
        // No initialize call here: parse, run from the superclass constructor, has already
        // initialized the fields with parsed values, and a second call would replace them.
        super(element, model, exceptions);
    }

    /**
     * The copy shares the source's styles in a stack of its own and starts unselected.
     */
    public NetGraphStructureObject(NetGraphStructureObject forCopy)
    {
        super(forCopy);
        // The copy's stack is made by shallowCopy with the copy as owner; a source without a stack
        // gives the copy an empty one.
        initializeNetGraphStructureObject((forCopy.styleStack == null) ? null : forCopy.styleStack.shallowCopy(this), forCopy.useUserDefaultStyle);
    }

    protected void initializeNetGraphStructureObject(NetGraphStyleStack styleStack, Boolean useUserDefaultStyle)
    {
        this.styleStack = styleStack;
        // After this step styleStack is never null, which the getters rely on.
        if (this.styleStack == null)
            this.styleStack = new NetGraphStyleStack(this);
        this.useUserDefaultStyle = useUserDefaultStyle;
        cachedUserDefaultStyle = null;
        selected = false;
    }

    public boolean isEquivalentTo(NetGraphObject other)
    {
        if (super.isEquivalentTo(other))
        {
            NetGraphStructureObject o = (NetGraphStructureObject) other;
            // Equivalence adds a comparison of the composite styles of both objects to the
            // superclass test.
            return styleStack.getCompositeStyle().isEquivalentTo(o.styleStack.getCompositeStyle());
        }
        else
            return false;
    }

// from NetGraphSelectable
    public boolean isSelected()
    {
        return selected;
    }

    /**
     * Selection is not a model change: only the selection listeners hear of it.
     */
    public boolean setSelected(boolean newSelected)
    {
        // Setting the current value again sends no notification; the returned value is always the
        // new state.
        if (newSelected != selected)
        {
            selected = newSelected;
            notifyModelSelectionChanged();
        }
        return selected;
    }

// from NetGraphObjectRendererListener
    /**
     * The renderer tells of a change it made to the drawn object. Only a node keeps anything of it.
     */
    public void objectRendererChanged(NetGraphObjectRendererEvent event)
    {
    }

// appearance, from the style
    public NetGraphLabel[] getLabels()
    {
        // getAnnotations and getToolTip below read the same condensed style.
        return ((NetGraphStructureObjectStyle) styleStack.getCondensedStyle()).getLabels();
    }

    public NetGraphAnnotation[] getAnnotations()
    {
        return ((NetGraphStructureObjectStyle) styleStack.getCondensedStyle()).getAnnotations();
    }

    public NetGraphToolTip getToolTip()
    {
        return ((NetGraphStructureObjectStyle) styleStack.getCondensedStyle()).getToolTip();
    }

// from NetGraphStyleContainer
    public NetGraphStyleObject getCompositeStyle()
    {
        return styleStack.getCompositeStyle();
    }

    public abstract NetGraphStyleObject getFactoryDefaultStyle();

    public NetGraphStyleObject getUserDefaultStyle()
    {
        // A lookup happens only in a model; a null result is not cached, so later calls look
        // again. The key combines this object's style key class with USER_DEFAULT_STYLE_ID.
        if ((cachedUserDefaultStyle == null) && (model != null))
        {
            Class styleKeyClass = getStyleKeyClass();
            if (styleKeyClass == null)
                throw new IllegalStateException("null style key class");
            NetGraphKey key = NetGraphKey.createKey(styleKeyClass, USER_DEFAULT_STYLE_ID);
            cachedUserDefaultStyle = (NetGraphStyleObject) (model.get(key));
        }
        return cachedUserDefaultStyle;
    }

    public boolean useUserDefaultStyle()
    {
        // An unspecified flag defaults to true.
        if (useUserDefaultStyle != null)
            return useUserDefaultStyle.booleanValue();
        else
            return true;
    }

    public abstract Class getStyleKeyClass();

    public abstract Class getStyleClass();

    public NetGraphStyleObject[] initializeStyleStack(NetGraphStyleObject[] styles)
    {
        if (styles == null)
            throw new IllegalArgumentException("null styles");
        // Validation and registration share one loop. A null at index 2 throws before the stack is
        // touched, but entries 0 and 1 have already been registered.
        for (int i = 0; i < styles.length; ++i)
            if (styles[i] == null)
                throw new IllegalArgumentException("null styles[" + i + "]");
            else if (model != null)
                ((NetGraphViewModel) model).registerStyle(styles[i]);
        // The previous styles are returned to the caller; the new array replaces them entirely.
        NetGraphStyleObject[] oldStyles = styleStack.removeAll();
        styleStack.addAll(styles);
        notifyModelObjectChanged();
        return oldStyles;
    }

    public NetGraphStyleObject[] initializeStyleStack(NetGraphStyleKey[] styleKeys)
    {
        if (styleKeys == null)
            throw new IllegalArgumentException("null styleKeys");
        NetGraphStyleObject[] styles = new NetGraphStyleObject[styleKeys.length];
        // Each key becomes the model's registered style or an empty style from the stack.
        for (int i = 0; i < styleKeys.length; ++i)
            styles[i] = getRegisteredOrEmptyStyle(styleKeys[i]);
        return initializeStyleStack(styles);
    }

    public void bubbleUp(NetGraphStyleKey styleKey)
    {
        if (styleKey == null)
            throw new IllegalArgumentException("null styleKey");
        // A change is announced after every bubble-up, whether or not the order changed.
        styleStack.bubbleUp(styleKey);
        notifyModelObjectChanged();
    }

    public void bubbleUp(NetGraphStyleObject style)
    {
        if (style == null)
            throw new IllegalArgumentException("null style");
        styleStack.bubbleUp(style);
        notifyModelObjectChanged();
    }

    public NetGraphStyleObject[] getAllStyles()
    {
        return styleStack.getAll();
    }

    public NetGraphStyleObject getStyle(NetGraphStyleKey styleKey)
    {
        if (styleKey == null)
            throw new IllegalArgumentException("null styleKey");
        return styleStack.get(styleKey);
    }

    public NetGraphStyleObject getStyle(String styleId)
    {
        if (styleId == null)
            throw new IllegalArgumentException("null styleId");
        // The id is turned into a key of this object's style key class, so the same id names
        // different styles for nodes and edges.
        return getStyle((NetGraphStyleKey) (NetGraphKey.createKey(getStyleKeyClass(), styleId)));
    }

    public NetGraphStyleObject[] getAllCurrentStyles()
    {
        return styleStack.getAllCurrent();
    }

    public boolean hasStyle(NetGraphStyleKey styleKey)
    {
        return styleStack.contains(styleKey);
    }

    public boolean hasStyle(NetGraphStyleObject style)
    {
        return styleStack.contains(style);
    }

    public void addStyle(NetGraphStyleObject style)
    {
        if (style == null)
            throw new IllegalArgumentException("null style");
        else if (model != null)
            ((NetGraphViewModel) model).registerStyle(style);
        styleStack.add(style);
        notifyModelObjectChanged();
    }

    public NetGraphStyleObject addStyle(NetGraphStyleKey styleKey)
    {
        NetGraphStyleObject newStyle = getRegisteredOrEmptyStyle(styleKey);
        addStyle(newStyle);
        return newStyle;
    }

    public NetGraphStyleObject addStyle(String styleId)
    {
        if (styleId == null)
            throw new IllegalArgumentException("null styleId");
        return addStyle((NetGraphStyleKey) (NetGraphKey.createKey(getStyleKeyClass(), styleId)));
    }

    public NetGraphStyleObject addStyle(long styleId)
    {
        // The number becomes its decimal string, so 42 is looked up as "42".
        return addStyle(String.valueOf(styleId));
    }

    public void addAllStyles(NetGraphStyleObject[] styles)
    {
        if (styles == null)
            throw new IllegalArgumentException("null styles");
        for (int i = 0; i < styles.length; ++i)
            if (styles[i] == null)
                throw new IllegalArgumentException("null styles[" + i + "]");
            else if (model != null)
                ((NetGraphViewModel) model).registerStyle(styles[i]);
        styleStack.addAll(styles);
        notifyModelObjectChanged();
    }

    public NetGraphStyleObject[] addAllStyles(NetGraphStyleKey[] styleKeys)
    {
        if (styleKeys == null)
            throw new IllegalArgumentException("null styleKeys");
        NetGraphStyleObject[] newStyles = new NetGraphStyleObject[styleKeys.length];
        for (int i = 0; i < styleKeys.length; ++i)
            newStyles[i] = getRegisteredOrEmptyStyle(styleKeys[i]);
        addAllStyles(newStyles);
        return newStyles;
    }

    public NetGraphStyleObject removeStyle(NetGraphStyleKey styleKey)
    {
        NetGraphStyleObject oldStyle = null;
        // A null key is ignored and no change is announced; a non-null key always announces a
        // change, even if nothing was removed.
        if (styleKey != null)
        {
            oldStyle = styleStack.remove(styleKey);
            notifyModelObjectChanged();
        }
        return oldStyle;
    }

    public NetGraphStyleObject removeStyle(NetGraphStyleObject style)
    {
        NetGraphStyleObject oldStyle = null;
        if (style != null)
        {
            oldStyle = styleStack.remove(style);
            notifyModelObjectChanged();
        }
        return oldStyle;
    }

    public NetGraphStyleObject[] removeAllStyles()
    {
        NetGraphStyleObject[] oldStyles = styleStack.removeAll();
        notifyModelObjectChanged();
        return oldStyles;
    }

    public NetGraphStyleObject replaceStyle(NetGraphStyleKey existingStyleKey, NetGraphStyleObject replacement)
    {
        NetGraphStyleObject oldStyle = null;
        // Both arguments must be non-null, otherwise nothing happens and null is returned.
        if ((existingStyleKey != null) && (replacement != null))
        {
            oldStyle = styleStack.replace(existingStyleKey, replacement);
            notifyModelObjectChanged();
        }
        return oldStyle;
    }

    public NetGraphStyleObject replaceStyle(NetGraphStyleObject existing, NetGraphStyleObject replacement)
    {
        NetGraphStyleObject oldStyle = null;
        if ((existing != null) && (replacement != null))
        {
            oldStyle = styleStack.replace(existing, replacement);
            notifyModelObjectChanged();
        }
        return oldStyle;
    }

// from NetGraphModelObject
    /**
     * Reads the style references (attribute "nodeStyleId" and elements "NodeStyleReference" for
     * a node, and so on) and the useUserDefaultStyle flag.
     */
    protected void parse(XMLAttributeBucketList attributeBucketList, XMLElementBucketList elementBucketList, Element element, NetGraphModel model, NetGraphExceptionList exceptions)
        throws NetGraphParseException
    {
        // The superclass fields are parsed first. The attribute and element names are derived from
        // this object's XML element name, and populate reports bad references into exceptions.
        super.parse(attributeBucketList, elementBucketList, element, model, exceptions);
        NetGraphStyleStack newStyleStack = new NetGraphStyleStack(this);
        String attributeName = NetGraphConverter.elementToStyleAttributeReference(getXMLElementName());
        String elementName = NetGraphConverter.elementToStyleElementReference(getXMLElementName());
        newStyleStack.populate(attributeBucketList.getValue(attributeName), elementBucketList.getValue(elementName), model, exceptions);
        Boolean newUseUserDefaultStyle = null;
        String useUserDefaultStyleAttr = attributeBucketList.getValue(USE_USER_DEFAULT_STYLE);
        if (useUserDefaultStyleAttr != null)
        {
            try
            {
                // An unparseable value is recorded and leaves the flag null, so it falls back to
                // true.
                newUseUserDefaultStyle = NetGraphConverter.stringToBoolean(useUserDefaultStyleAttr);
            }
            catch (NetGraphParseException e)
            {
                exceptions.add(e);
            }
        }
        // Besides installing the parsed stack and flag, this resets the selection and the cache.
        initializeNetGraphStructureObject(newStyleStack, newUseUserDefaultStyle);
    }

    protected void appendAttributeXML(StringBuffer sb)
    {
        super.appendAttributeXML(sb);
        if (useUserDefaultStyle != null)
            appendAttributeXML(sb, USE_USER_DEFAULT_STYLE, useUserDefaultStyle.toString());
    }

    protected void appendChildElementXML(StringBuffer sb, int indent)
    {
        super.appendChildElementXML(sb, indent);
        // Style references are written as child elements one level deeper.
        styleStack.toXML(sb, indent + 1);
    }

    /**
     * The renderable copy carries a single style: the renderable form of the composite style.
     */
    protected NetGraphModelObject getRenderableInstance()
    {
        // The superclass creates and caches the copy once. Its stack is then replaced by one
        // holding only the renderable form of this object's composite style.
        if (cachedRenderableInstance == null)
        {
            super.getRenderableInstance();
            NetGraphStructureObject newSo = (NetGraphStructureObject) cachedRenderableInstance;
            newSo.styleStack = new NetGraphStyleStack(newSo);
            newSo.styleStack.add((NetGraphStyleObject) (NetGraphObject.getRenderableInstance(styleStack.getCompositeStyle())));
        }
        return cachedRenderableInstance;
    }

    /**
     * Structure objects are stored in the model themselves and never have an owner.
     */
    protected final void setOwner(NetGraphModelObject owner)
    {
        // Final and unconditional, so no subclass can give a structure object an owner.
        throw new NetGraphIllegalOperationException("StructureObjects don't have any owner");
    }

    protected NetGraphModelObject override(NetGraphModelObject source)
    {
        // The source's model is adopted only if this object has none, and the source's condensed
        // style is pushed onto this stack; a null condensed style adds nothing.
        if (source instanceof NetGraphStructureObject)
        {
            NetGraphStructureObject newSo = (NetGraphStructureObject) source;
            NetGraphModel newModel = newSo.getModel();
            if ((model == null) && (newModel != null))
                model = newModel;
            NetGraphStyleObject newStyle = newSo.styleStack.getCondensedStyle();
            if (newStyle != null)
                styleStack.add(newStyle);
        }
        else
            throw new IllegalArgumentException("modelObject is not of type NetGraphStructureObject");
        return this;
    }

    protected void addedToModel(NetGraphModel model)
    {
        // The user default is looked up per model, so a value from an earlier model is dropped
        // before the superclass runs.
        cachedUserDefaultStyle = null;
        super.addedToModel(model);
        styleStack.ownerAddedToModel(model);
    }

    protected void removedFromModel(NetGraphModel model)
    {
        cachedUserDefaultStyle = null;
        super.removedFromModel(model);
        styleStack.ownerRemovedFromModel(model);
    }

    protected void styleAdded(NetGraphStyleObject style)
    {
        updateCachedUserDefaultStyle(style);
        // The stack decides whether the style affects this object, and a change is announced only
        // in that case; the other three callbacks follow the same pattern.
        if (styleStack.styleAdded(style))
            notifyModelObjectChanged();
    }

    protected void styleChanged(NetGraphStyleObject style)
    {
        updateCachedUserDefaultStyle(style);
        if (styleStack.styleChanged(style))
            notifyModelObjectChanged();
    }

    protected void styleRemoved(NetGraphStyleObject style)
    {
        updateCachedUserDefaultStyle(style);
        if (styleStack.styleRemoved(style))
            notifyModelObjectChanged();
    }

    protected void styleReplaced(NetGraphStyleObject existing, NetGraphStyleObject replacement)
    {
        updateCachedUserDefaultStyle(existing);
        if (styleStack.styleReplaced(existing, replacement))
            notifyModelObjectChanged();
    }

// internal
    protected void updateCachedUserDefaultStyle(NetGraphStyleObject style)
    {
        // Only user-default styles clear the cache; a null style is ignored.
        if ((style != null) && (style.isUserDefault()))
            cachedUserDefaultStyle = null;
    }

    protected NetGraphStyleObject getRegisteredOrEmptyStyle(NetGraphStyleKey styleKey)
    {
        if (styleKey == null)
            throw new IllegalArgumentException("null styleKey");
        NetGraphStyleObject newStyle = null;
        // A registered style wins; otherwise the stack makes an empty style for the key. Example:
        // addStyle("s1") outside any model pushes an empty style keyed s1. Nothing is registered
        // here.
        if (model != null)
            newStyle = (NetGraphStyleObject) (model.get(styleKey));
        if (newStyle == null)
            newStyle = styleStack.createEmptyStyle(styleKey);
        return newStyle;
    }
}
