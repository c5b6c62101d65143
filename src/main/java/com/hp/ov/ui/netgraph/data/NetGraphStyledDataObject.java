/*
 * An abstract model data object that carries an ordered stack of styles and an optional flag
 * saying whether the user default style applies. Mutators check their input, register styles with
 * the owning view model when a model is attached, change the stack and then call
 * notifyModelObjectChanged. Parsing builds a new stack from the style attribute and element
 * references of the XML element and reads the flag, and serialization writes both back. Model
 * style events are forwarded to the stack. They drop the lazily cached user default style when a
 * user-default style is involved, and joining or leaving a model drops it as well.
 */
package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphViewModel;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphKey;
import com.hp.ov.ui.netgraph.key.NetGraphStyleKey;
import com.hp.ov.ui.netgraph.key.NetGraphStyledDataKey;
import com.hp.ov.ui.netgraph.style.NetGraphStyleContainer;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;
import com.hp.ov.ui.netgraph.style.NetGraphStyleStack;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import org.w3c.dom.Element;

public abstract class NetGraphStyledDataObject
    extends NetGraphDataObject
    implements NetGraphStyleContainer
{
    /**
     * Attribute name shared by parse and appendAttributeXML, so a written flag reads back under
     * the same name.
     */
    protected static final String USE_USER_DEFAULT_STYLE = "useUserDefaultStyle";
    /**
     * initializeNetGraphStyledDataObject replaces a null stack with an empty one owned by this
     * object, so the style methods can use it without null checks.
     */
    protected NetGraphStyleStack styleStack;
    /**
     * Null means unset: useUserDefaultStyle() then answers true and appendAttributeXML writes no
     * attribute.
     */
    protected Boolean useUserDefaultStyle;
    /**
     * Filled lazily by getUserDefaultStyle and set back to null by initialization, by joining or
     * leaving a model, and by style events on a user-default style.
     */
    protected NetGraphStyleObject cachedUserDefaultStyle;
    public NetGraphStyledDataObject()
    {
        super();
        initializeNetGraphStyledDataObject(null, null);
    }
    public NetGraphStyledDataObject(NetGraphStyledDataKey key)
    {
        super(key);
        initializeNetGraphStyledDataObject(null, null);
    }
    /**
     * This constructor does not call initializeNetGraphStyledDataObject itself; parse calls it
     * after building the stack from XML.
     */
    public NetGraphStyledDataObject(Element element, NetGraphModel model,  NetGraphExceptionList exceptions)
    throws NetGraphParseException {
        super(element, model, exceptions);
    }
    public NetGraphStyledDataObject(NetGraphStyledDataObject forCopy)
    {
        super(forCopy);
        // The copy gets a shallow copy of the source stack re-owned by this object, and shares the
        // source's Boolean flag.
        initializeNetGraphStyledDataObject((forCopy.styleStack == null) ? null : forCopy.styleStack.shallowCopy(this), forCopy.useUserDefaultStyle);
        // Must follow the initialize call, which clears the cache; the source's cached user
        // default is then carried over.
        cachedUserDefaultStyle = forCopy.cachedUserDefaultStyle;
    }
    protected void initializeNetGraphStyledDataObject(NetGraphStyleStack styleStack, Boolean useUserDefaultStyle)
    {
        this.styleStack = styleStack;
        if (this.styleStack == null)
            this.styleStack = new NetGraphStyleStack(this);
        this.useUserDefaultStyle = useUserDefaultStyle;
        cachedUserDefaultStyle = null;
    }
    public boolean isEquivalentTo(NetGraphObject other)
    {
        if (super.isEquivalentTo(other))
        {
            NetGraphStyledDataObject o = (NetGraphStyledDataObject) other;
            // Equivalence past the superclass check compares only the flattened composite styles,
            // so two stacks in different order can still match. The cast assumes
            // super.isEquivalentTo is true only for a compatible object.
            return styleStack.getCompositeStyle().isEquivalentTo(o.styleStack.getCompositeStyle());
        }
        else
            return false;
    }
    public Boolean getUseUserDefaultStyle()
    {
        return useUserDefaultStyle;
    }
    public Boolean setUseUserDefaultStyle(Boolean newUseUserDefaultStyle)
    {
        Boolean oldUseUserDefaultStyle = useUserDefaultStyle;
        // NetGraphObject.same decides equality, so listeners are notified only on a real change;
        // the previous value, possibly null, is returned either way.
        if (!NetGraphObject.same(newUseUserDefaultStyle, useUserDefaultStyle))
        {
            useUserDefaultStyle = newUseUserDefaultStyle;
            notifyModelObjectChanged();
        }
        return oldUseUserDefaultStyle;
    }
    public Boolean setUseUserDefaultStyle(boolean newUseUserDefaultStyle)
    {
        // Wraps the primitive and defers to the Boolean overload, so the same change check
        // applies.
        return setUseUserDefaultStyle(new Boolean(newUseUserDefaultStyle));
    }
    public NetGraphStyleObject getCompositeStyle()
    {
        return styleStack.getCompositeStyle();
    }
    public abstract NetGraphStyleObject getFactoryDefaultStyle();
    public NetGraphStyleObject getUserDefaultStyle()
    {
        // Without a model this returns null. A failed lookup leaves the cache null, so the model
        // is asked again on the next call.
        if ((cachedUserDefaultStyle == null) && (model != null))
        {
            Class styleKeyClass = getStyleKeyClass();
            // The key class comes from the subclass; a null here means the lookup key cannot be
            // built.
            if (styleKeyClass == null)
                throw new IllegalStateException("null style key class");
            // The user default is the model entry whose style-key class matches and whose id is
            // USER_DEFAULT_STYLE_ID.
            NetGraphKey key = NetGraphKey.createKey(styleKeyClass, USER_DEFAULT_STYLE_ID);
            cachedUserDefaultStyle = (NetGraphStyleObject) (model.get(key));
        }
        return cachedUserDefaultStyle;
    }
    public boolean useUserDefaultStyle()
    {
        // An unset flag counts as true.
        if (useUserDefaultStyle != null)
            return useUserDefaultStyle.booleanValue();
        else
            return true;
    }
// from NetGraphStyleContainer
    public abstract Class getStyleKeyClass();
    public abstract Class getStyleClass();
    public NetGraphStyleObject[] initializeStyleStack(NetGraphStyleObject[] styles)
    {
        if (styles == null)
            throw new IllegalArgumentException("null styles");
        // Checking and registering happen in one pass, so a null at index i throws after entries 0
        // to i-1 were registered but before the stack is touched.
        for (int i = 0; i < styles.length; ++i)
            if (styles[i] == null)
                throw new IllegalArgumentException("null styles[" + i + "]");
            else if (model != null)
                ((NetGraphViewModel) model).registerStyle(styles[i]);
        // The old entries are cleared before the new ones go in, and the removed array is returned
        // to the caller.
        NetGraphStyleObject[] oldStyles = styleStack.removeAll();
        styleStack.addAll(styles);
        notifyModelObjectChanged();
        return oldStyles;
    }
    public NetGraphStyleObject[] initializeStyleStack(NetGraphStyleKey[] styleKeys)
    {
        if (styleKeys == null)
            throw new IllegalArgumentException("null styleKeys");
        // Each key resolves to the model's registered style or a new empty one; a null key throws
        // inside getRegisteredOrEmptyStyle.
        NetGraphStyleObject[] styles = new NetGraphStyleObject[styleKeys.length];
        for (int i = 0; i < styleKeys.length; ++i)
            styles[i] = getRegisteredOrEmptyStyle(styleKeys[i]);
        return initializeStyleStack(styles);
    }
    public void bubbleUp(NetGraphStyleKey styleKey)
    {
        if (styleKey == null)
            throw new IllegalArgumentException("null styleKey");
        // Listeners are notified after the move, whether or not the stack order actually changed.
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
        // The key is built from the subclass's style key class and this id; the cast assumes
        // createKey returns a NetGraphStyleKey for that class.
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
        // The style is registered with the model first, then pushed onto the stack.
        styleStack.add(style);
        notifyModelObjectChanged();
    }
    public NetGraphStyleObject addStyle(NetGraphStyleKey styleKey)
    {
        // A null key throws IllegalArgumentException in getRegisteredOrEmptyStyle before anything
        // is added.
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
        // The id is turned into its decimal string, so 42 looks up the same key as "42".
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
        // As in initializeStyleStack, a null entry throws before the stack changes, but earlier
        // entries may already be registered.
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
        // A null key returns null without notifying. A non-null key notifies even when nothing
        // matched and null comes back.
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
        // Both arguments must be non-null; otherwise nothing changes, no notification is sent and
        // null is returned.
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
// from NetGraphDataObject
    protected void parse(XMLAttributeBucketList attributeBucketList, XMLElementBucketList elementBucketList,  Element element, NetGraphModel model, NetGraphExceptionList exceptions)
    throws NetGraphParseException {
        super.parse(attributeBucketList, elementBucketList, element, model, exceptions);
        NetGraphStyleStack newStyleStack = new NetGraphStyleStack(this);
        // The style attribute and element names are derived from this object's XML element name,
        // so each subclass reads its own references.
        String attributeName = NetGraphConverter.elementToStyleAttributeReference(getXMLElementName());
        String elementName = NetGraphConverter.elementToStyleElementReference(getXMLElementName());
        // The stack resolves the referenced styles against the model and records problems in
        // exceptions rather than stopping the parse.
        newStyleStack.populate(attributeBucketList.getValue(attributeName), elementBucketList.getValue(elementName), model, exceptions);
        Boolean newUseUserDefaultStyle = null;
        String useUserDefaultStyleAttr = attributeBucketList.getValue(USE_USER_DEFAULT_STYLE);
        if (useUserDefaultStyleAttr != null)
        {
            try
            {
                // A value that fails to convert is recorded as an error, and the flag stays null,
                // which useUserDefaultStyle() treats as true.
                newUseUserDefaultStyle = NetGraphConverter.stringToBoolean(useUserDefaultStyleAttr);
            }
            catch (NetGraphParseException e)
            {
                exceptions.add(e);
            }
        }
        // The parsed stack and flag replace the current state, and the cached user default is
        // cleared.
        initializeNetGraphStyledDataObject(newStyleStack, newUseUserDefaultStyle);
    }
    protected void appendAttributeXML(StringBuffer sb)
    {
        super.appendAttributeXML(sb);
        // The attribute is written only when set, so a round trip keeps an unset flag unset.
        if (useUserDefaultStyle != null)
            appendAttributeXML(sb, USE_USER_DEFAULT_STYLE, useUserDefaultStyle.toString());
    }
    protected void appendChildElementXML(StringBuffer sb, int indent)
    {
        super.appendChildElementXML(sb, indent);
        // The stack is written one level deeper than this element's children.
        styleStack.toXML(sb, indent + 1);
    }
    protected NetGraphModelObject getRenderableInstance()
    {
        // Built once. The code relies on super.getRenderableInstance filling
        // cachedRenderableInstance, then gives that copy a new stack holding only a renderable
        // form of this object's composite style.
        if (cachedRenderableInstance == null)
        {
            super.getRenderableInstance();
            NetGraphStyledDataObject newDo = (NetGraphStyledDataObject) cachedRenderableInstance;
            newDo.styleStack = new NetGraphStyleStack(newDo);
            newDo.styleStack.add((NetGraphStyleObject) (NetGraphObject.getRenderableInstance(styleStack.getCompositeStyle())));
        }
        return cachedRenderableInstance;
    }
    protected void setOwner(NetGraphModelObject owner)
    {
        super.setOwner(owner);
        // An owner that already belongs to a model brings this object into that model through
        // associateWithModel.
        if (owner != null)
        {
            NetGraphModel model = owner.getModel();
            if (model != null)
                associateWithModel(model);
        }
    }
    protected NetGraphModelObject override(NetGraphModelObject source)
    {
        if (source instanceof NetGraphStyledDataObject)
        {
            super.override(source);
            NetGraphStyledDataObject newDo = (NetGraphStyledDataObject) source;
            NetGraphModel newModel = newDo.getModel();
            // The source's model is adopted only when this object has none, so an existing
            // association is kept.
            if ((model == null) && (newModel != null))
                model = newModel;
            // The source's stack is flattened to one condensed style and pushed onto this stack; a
            // null condensed style adds nothing.
            NetGraphStyleObject newStyle = newDo.styleStack.getCondensedStyle();
            if (newStyle != null)
                styleStack.add(newStyle);
        }
        else
            throw new IllegalArgumentException("modelObject is not of type NetGraphStyledDataObject");
        return this;
    }
// from NetGraphModelObject
    protected void addedToModel(NetGraphModel model)
    {
        // The cache is cleared before the superclass and the stack react, so a later lookup uses
        // the new model.
        cachedUserDefaultStyle = null;
        super.addedToModel(model);
        styleStack.ownerAddedToModel(model);
    }
    protected void removedFromModel(NetGraphModel model)
    {
        // Cleared for the same reason, so a style from the departed model is not returned.
        cachedUserDefaultStyle = null;
        super.removedFromModel(model);
        styleStack.ownerRemovedFromModel(model);
    }
    protected void styleAdded(NetGraphStyleObject style)
    {
        // A change to a user-default style drops the cache first. Listeners are notified only when
        // the stack reports that this style affected it.
        updateCachedUserDefaultStyle(style);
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
    /**
     * Only the existing style is checked against the cache; the replacement is handled by the
     * stack.
     */
    protected void styleReplaced(NetGraphStyleObject existing, NetGraphStyleObject replacement)
    {
        updateCachedUserDefaultStyle(existing);
        if (styleStack.styleReplaced(existing, replacement))
            notifyModelObjectChanged();
    }
// internal
    protected void updateCachedUserDefaultStyle(NetGraphStyleObject style)
    {
        // Only user-default styles can be the cached value, so other style events leave the cache
        // alone.
        if ((style != null) && (style.isUserDefault()))
            cachedUserDefaultStyle = null;
    }
    protected NetGraphStyleObject getRegisteredOrEmptyStyle(NetGraphStyleKey styleKey)
    {
        if (styleKey == null)
            throw new IllegalArgumentException("null styleKey");
        NetGraphStyleObject newStyle = null;
        // A style already registered under this key in the model is reused, so objects share it.
        // Otherwise the stack creates an empty style for the key.
        if (model != null)
            newStyle = (NetGraphStyleObject) (model.get(styleKey));
        if (newStyle == null)
            newStyle = styleStack.createEmptyStyle(styleKey);
        return newStyle;
    }
    // override and add code to initialize any contained style stacks
    protected void associateWithModel(NetGraphModel model)
    {
        // Only the field is set. Unlike addedToModel, this does not clear the cached user default
        // or notify the stack.
        this.model = model;
    }
}
