/*
 * Keeps an ordered list of style objects for one owner and lazily builds two cached styles from
 * it. The condensed style merges the non-empty entries in list order, and the composite style
 * layers the owner's factory default, then an optional user default, then the condensed style.
 * Each public method that changes the list clears both caches, so the next getter rebuilds them.
 * populate turns style ids into keys and looks them up in a model, adding misses to an exception
 * list rather than throwing. The hook and registry handlers swap, drop or re-register entries by
 * key so that the list stays in step with a model.
 */
package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphViewModel;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphKey;
import com.hp.ov.ui.netgraph.key.NetGraphStyleKey;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.BucketXMLParser;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * This class stores the list of NetGraphStyles associated with the NetGraphStyleContainer
 * owner object.  There is also some optional caching done to aid performance.  It also
 *  provides methods for parsing an array of Elements into a NetGraphStyleStack.
 *
 */
public class NetGraphStyleStack implements Serializable
{

    /* ********************************
     * variables
     **********************************/

    //The owner associated with this stack.
    protected NetGraphStyleContainer ownerObject;

    /**
     * Comes from the owner at construction or from ownerAddedToModel. It is passed to every new
     * condensed and composite style, and ownerRemovedFromModel resets it to null.
     */
    protected NetGraphModel model;

    //The list of contained styles.
    protected ArrayList styleList;

    // to avoid excessive casting and accessor use, these are cached values.
    protected Class styleKeyClass;
    /**
     * styleClass is the exact runtime class every entry must have, and isStyleCompatible compares
     * it by identity. styleKeyClass is the class that add(String, ...) uses to build keys from
     * ids.
     */
    protected Class styleClass;

    //The following are cached values of NetGraphStyleObjects.

    protected NetGraphStyleObject cachedCondensedStyle;
    /**
     * A null cache means it is stale, and the matching getter rebuilds it on the next call. The
     * user-default hook branches clear only the composite, because the condensed style never
     * includes defaults.
     */
    protected NetGraphStyleObject cachedCompositeStyle;

    /* ********************************
     * constructors & setup
     **********************************/

    public NetGraphStyleStack( NetGraphStyleContainer ownerObject )
    {
        // The list stays null until the first add, so size() reports 0 and the lookups return null
        // or -1.
        initializeNetGraphStyleStack(ownerObject);
        styleList = null;
    }

    public NetGraphStyleStack(NetGraphStyleContainer ownerObject,
    						NetGraphStyleStack styleStack)
    {
        // This check must run before initialization, because the style-class comparison below
        // reads the source's fields.
        if(styleStack == null) throw new IllegalArgumentException("null styleStack");

        initializeNetGraphStyleStack(ownerObject);

        // styleClass has just been taken from the new owner, so copying is allowed only when both
        // owners report the same style class object.
        if(styleClass != styleStack.styleClass){
            throw new IllegalArgumentException("styleStack's style type does not match");
        }

        styleList = null;
        // Each non-null entry is replaced by its deepCopy() result and null entries are dropped,
        // so the copy can be shorter than the source. A source whose list is null leaves this list
        // null as well.
        if(styleStack.styleList!=null){
            styleList = new ArrayList(styleStack.styleList.size());
            NetGraphStyleObject s = null;
            for(int i=0;i<styleStack.styleList.size();i++){
                s = (NetGraphStyleObject)styleStack.styleList.get(i);
                if(s!=null){
                    s = (NetGraphStyleObject)s.deepCopy();
                    styleList.add(s);
                }
            }
        }
    }

    /**
     * Used by both constructors. The model is the owner's getModel() when the owner is a model
     * object, or the owner itself when it is a NetGraphModel, and null otherwise. Both caches
     * start empty.
     */
    protected void initializeNetGraphStyleStack(NetGraphStyleContainer ownerObject){
        if (ownerObject==null) throw new IllegalArgumentException("null ownerObject");
        this.ownerObject = ownerObject;
        this.model = null;
        if(ownerObject instanceof NetGraphModelObject){
            NetGraphModelObject m = (NetGraphModelObject)ownerObject;
            model = m.getModel();
        }else if (ownerObject instanceof NetGraphModel){
            model = (NetGraphModel)ownerObject;
        }
        styleKeyClass   = ownerObject.getStyleKeyClass();
        styleClass      = ownerObject.getStyleClass();
        cachedCompositeStyle = null;
        cachedCondensedStyle = null;
    }

    /**
     * Builds a stack for a different owner whose list holds the same style instances as this one,
     * minus any null entries. Because the instances are shared, a change to a style object is seen
     * by both stacks.
     */
    public NetGraphStyleStack shallowCopy(NetGraphStyleContainer ownerObject){
        NetGraphStyleStack stack = new NetGraphStyleStack(ownerObject);

        if(styleList!=null){
            stack.styleList = new ArrayList(styleList.size());
            NetGraphStyleObject s = null;
            for(int i=0;i<styleList.size();i++){
                s = (NetGraphStyleObject)styleList.get(i);
                if(s!=null){
                    stack.styleList.add(s);
                }
            }
        }

        return stack;
    }

    /* ********************************
     * is/are
     **********************************/

	public boolean isEquivalentTo(NetGraphStyleStack styleStackToCompare)
	{
		// An identity match returns true at once. Otherwise the two lists, either of which may be
		// null, are compared by NetGraphUtility.areEquivalent.
		if (this != styleStackToCompare)
		{
			if (styleStackToCompare == null)
			{
				return false;
			}
			if (!NetGraphUtility.areEquivalent(styleList, styleStackToCompare.styleList))
			{
				return false;
			}
		}
		return true;
	}

    /**
     * A list that was never created counts as empty.
     */
    public int size(){
        return ((styleList==null) ? 0 : styleList.size());
    }

    /**
     * The style's type is compared as a JAVA class, not a NetGraph reference type.
     *
     */
    public boolean isStyleCompatible(NetGraphStyleObject s){
        if(s==null) throw new IllegalArgumentException("null style");
        // An instance of a subclass of styleClass returns false here, so addToStack rejects it.
        return (styleClass == s.getClass());
    }

    /* ********************************
     * createEmptyStyle
     **********************************/

    public NetGraphStyleObject createEmptyStyle(NetGraphStyleKey key){
        // Builds an empty style for the owner and then gives it the key, so it can be matched by
        // key like a registered style.
        NetGraphStyleObject style = createEmptyStyle();
		style.setKey(key);
        return style;
    }

    public NetGraphStyleObject createEmptyStyle(){
       // Delegates to the static factory using this stack's owner.
       return NetGraphStyleObject.createEmptyStyle(ownerObject);
    }

    /* ********************************
     * get/cache/flush
     **********************************/

    public NetGraphStyleObject getCompositeStyle(){

        // The composite is built in layers, each packagePrivateOverride taking precedence for the
        // values it defines. The order is: an empty style tied to the model, the mandatory factory
        // default, the user default when the owner opts in, and finally the condensed list style.
        // The result is cached until a mutator clears it.
        if(cachedCompositeStyle==null){
            NetGraphStyleObject style = createEmptyStyle();
            style.packagePrivateAssociateWithModel(model);

            NetGraphStyleObject defaultStyle = ownerObject.getFactoryDefaultStyle();
            // When this throws, the cache is still null, so the next call tries again.
            if (defaultStyle==null) throw new IllegalStateException("null factoryDefaultStyle");
            style.packagePrivateOverride(defaultStyle);

            //divert to user-defined default style if there is one for this type of object
            if (ownerObject.useUserDefaultStyle())
            {
                //get the UserDefaultStyle and override the factory default style with it
                defaultStyle = ownerObject.getUserDefaultStyle();
                // If the owner opts in but has no user default, the factory values stay in place.
                if (defaultStyle!=null) style.packagePrivateOverride(defaultStyle);
            }

            //get the condensed style and override the object defaults to the extent they
            //are defined, and keeping those which are not overridden.

            if ((styleList!=null)&&(styleList.size()>0)){
            	// getCondensedStyle always returns a newly created or cached style, so it is never
            	// null here. An empty one is skipped so that it cannot change the defaults.
            	NetGraphStyleObject condensedStyle = getCondensedStyle();   //condensedStyle is always some kind of style
                if (condensedStyle.isEmpty() == false)
                {
                    style.packagePrivateOverride(condensedStyle);
                }
            }

            cachedCompositeStyle = style;
        }

        return cachedCompositeStyle;
    }

    public NetGraphStyleObject getCondensedStyle() {
        // Entries are applied from index 0 upward, so a later entry overrides an earlier one. For
        // example, if A and then B both set a value, B's value wins. This is why bubbleUp moves an
        // entry to the end to give it the highest precedence.
        if(cachedCondensedStyle==null){
            NetGraphStyleObject condensedStyle = createEmptyStyle();
            condensedStyle.packagePrivateAssociateWithModel(model);

            // An empty or missing list still produces an empty condensed style, and it is cached
            // so it is not rebuilt on each call.
            if ((styleList==null)||(styleList.size()<=0)){
                //Do nothing.
            }else{
                //Add the styles to the "condensed" style.
                NetGraphStyleObject currentStyle = null;
                for(int i=0;i<styleList.size();i++){
                    currentStyle = (NetGraphStyleObject)styleList.get(i);
                    if(currentStyle!=null&&!currentStyle.isEmpty()){
                        condensedStyle.packagePrivateOverride(currentStyle);
                    }
                }
            }
            cachedCondensedStyle = condensedStyle;
        }
        return cachedCondensedStyle;
    }

    /* ********************************
     * parsing
     **********************************/

    public void populate(String mainStyleId, Element[] styleElements,
		NetGraphModel model, NetGraphExceptionList exceptionList)
    {
        // Both unknown style ids and elements without an id are reported into this list, so it
        // must exist.
        if(exceptionList==null) throw new IllegalArgumentException("null exceptionList");

        //Add the mainStyle.
        if(mainStyleId!=null){   //skip null
            // The main style goes in first and so has the lowest precedence in the condensed
            // style.
            add(mainStyleId, model, exceptionList);
        }

        //Add the other children.
        if(styleElements!=null&&styleElements.length>0){
            for(int i=0;i<styleElements.length;i++){
                // An element without an id is reported and skipped, and parsing goes on with the
                // remaining elements.
                String id = BucketXMLParser.getAttributeValue(styleElements[i], "id");
                if(id!=null){   //skip null.
                    add(id, model, exceptionList);
                }else{
                    //add an exception to the exceptionlist.
                    exceptionList.add(new NetGraphParseException(styleName()+": missing attribute "+"id"));
                }
            }
        }
    }

    /**
     * Returns the simple class name, for example "a.b.FooStyle" becomes "FooStyle". It returns
     * null when there is no style class.
     */
    protected String styleName(){
        if(styleClass==null) return null;
        String styleName = styleClass.getName();
        int    lastDot   = styleName.lastIndexOf(".");
        if(lastDot>=0){
    		styleName = styleName.substring(lastDot+1);
        }
        return styleName;
    }

    /**
     * Builds a key of styleKeyClass from the id. With no model it adds an empty keyed placeholder.
     * With a model it adds the registered style, or a placeholder plus a parse exception when the
     * key is missing, so the entry still takes its place in the order.
     */
    protected void add(String styleId, NetGraphModel model, NetGraphExceptionList exceptionList) {
        if (styleId == null) throw new IllegalArgumentException("null styleId");

        //Create a key.
        NetGraphStyleKey    styleKey    = (NetGraphStyleKey)NetGraphKey.createKey(styleKeyClass, styleId);
        NetGraphStyleObject style       = null;

        //NetGraphStyleObjects added to a NetGraphStyleStack must be registered to be valid.
        if (model == null) {
            // This tests the model argument, not the model field.
            style = createEmptyStyle(styleKey);
        } else {
            // The result is cast to NetGraphStyleObject, so whatever the model holds under a style
            // key must be a style object.
            style = (NetGraphStyleObject) model.get(styleKey);
            if (style == null) {
                style = createEmptyStyle(styleKey);

                //add the exception to the exception list.
                exceptionList.add(new NetGraphParseException(styleName() + " " + styleKey.asString() + " not present in model"));
            }
        }

        //Add to the stack.
        add(style);
    }

    /* ********************************
     * add
     **********************************/

    protected void addToStack(NetGraphStyleObject style){
        // This method does not clear the caches; add and addAll clear them before calling it. The
        // list is created with room for one entry on first use.
        if(style==null) throw new IllegalArgumentException("null style");
        if(!isStyleCompatible(style)){
            throw new IllegalArgumentException("Style type '"+style+"' does not match");
        }
        if(styleList==null){
            styleList = new ArrayList(1);
        }
        styleList.add(style);
    }

    /**
     * Moves the last entry with this key to the end of the list, making it the highest-precedence
     * style.
     */
    public void bubbleUp(NetGraphStyleKey key){
        if(key==null) throw new IllegalArgumentException("null styleKey");
        if(styleList==null) return;
        bubbleUp(lastIndexOf(key));
    }

    public void bubbleUp(NetGraphStyleObject style){
        if(style==null) throw new IllegalArgumentException("null style");
        if(styleList==null) return;
        // ArrayList.lastIndexOf matches with equals(), unlike this class's
        // lastIndexOf(NetGraphStyleObject), which matches by key.
        bubbleUp(styleList.lastIndexOf(style));
    }

    /** Bubble up the style at the specified index.
     * @param index Index of the ArrayList of the object to move to the end.
     */

    protected void bubbleUp(int index){
        // A negative index means the entry was not found. An index at the last position is already
        // on top, so the caches are kept. For example, with size 3, index 2 returns at once, while
        // index 0 turns the order 0,1,2 into 1,2,0.
        if(styleList==null) return;
        if(index<0) return;
        if(index>=(size()-1)) return;
        cachedCompositeStyle = null;
        cachedCondensedStyle = null;
        NetGraphStyleObject style = (NetGraphStyleObject)styleList.remove(index);
        styleList.add(style);
    }

    /**
     * The caches are cleared before validation, so a rejected style still forces a rebuild later.
     */
    public void add(NetGraphStyleObject style){
        cachedCompositeStyle = null;
        cachedCondensedStyle = null;
        addToStack(style);
    }

    /**
     * If an invalid entry is found partway through, addToStack throws and the entries added before
     * it stay in the list.
     */
    public void addAll(NetGraphStyleObject[] styles){
        if(styles==null) throw new IllegalArgumentException("null styles");
        cachedCompositeStyle = null;
        cachedCondensedStyle = null;
        for(int i=0;i<styles.length;i++){
            addToStack(styles[i]);
        }
    }

    /* ********************************
     * remove
     **********************************/

    public NetGraphStyleObject[] removeAll(){
        // Returns the entries in order and empties the list but keeps it, so getAll then returns
        // an empty array. It returns null only when the list was never created.
        NetGraphStyleObject[] styles = null;

        if(styleList!=null){
            styles = (NetGraphStyleObject[])styleList.toArray(new NetGraphStyleObject[styleList.size()]);
            cachedCompositeStyle = null;
            cachedCondensedStyle = null;
            styleList.clear();
        }

        return styles;
    }

    /**
     * Only the last entry with this key is removed, and any earlier duplicates stay.
     */
    public NetGraphStyleObject remove(NetGraphStyleKey key){
        if(key==null) throw new IllegalArgumentException("null styleKey");

        NetGraphStyleObject style = null;

        if(styleList!=null){
            int index = lastIndexOf(key);
            if(index>=0){
                cachedCompositeStyle = null;
                cachedCondensedStyle = null;
                style = (NetGraphStyleObject)styleList.remove(index);
            }
        }

        return style;
    }

    public NetGraphStyleObject remove(NetGraphStyleObject style){
        if(style==null) throw new IllegalArgumentException("null style");

        NetGraphStyleObject oldStyle = null;

        if(styleList!=null){
            // Matches by key through equalsByKey, so the object removed and returned can be a
            // different instance with the same key.
            int index = lastIndexOf(style);
            if(index>=0){
                cachedCompositeStyle = null;
                cachedCondensedStyle = null;
                oldStyle = (NetGraphStyleObject)styleList.remove(index);
            }
        }

        return oldStyle;
    }

    /* ********************************
     * replace/set
     **********************************/

    public NetGraphStyleObject replace(NetGraphStyleKey oldStyleKey, NetGraphStyleObject newStyle){
        if(oldStyleKey==null) throw new IllegalArgumentException("null oldStyleKey");
        if(newStyle==null) throw new IllegalArgumentException("null newStyle");

        NetGraphStyleObject oldStyle = null;

        // lastIndexOf returns -1 for a null list, so set is only reached when the list exists. It
        // returns null when no entry has the key.
        int index = lastIndexOf(oldStyleKey);
        if(index>=0){
            cachedCompositeStyle = null;
            cachedCondensedStyle = null;
            oldStyle = (NetGraphStyleObject)styleList.set(index, newStyle);
        }

        return oldStyle;
    }

    public NetGraphStyleObject replace(NetGraphStyleObject oldStyle, NetGraphStyleObject newStyle){
        if(oldStyle==null) throw new IllegalArgumentException("null oldStyle");
        if(newStyle==null) throw new IllegalArgumentException("null newStyle");

        // Matches with equals() through ArrayList. When nothing matches, the method returns the
        // oldStyle argument itself rather than null.
        int index = (styleList==null) ? -1 : styleList.lastIndexOf(oldStyle);
        if(index>=0){
            cachedCompositeStyle = null;
            cachedCondensedStyle = null;
            oldStyle = (NetGraphStyleObject)styleList.set(index,newStyle);
        }

        return oldStyle;
    }

    /**
     * There must already be an entry at index, or set throws. The caches are cleared before that
     * happens.
     */
    public NetGraphStyleObject set(int index, NetGraphStyleObject style){
        if(style==null) throw new IllegalArgumentException("null newStyle");
        cachedCompositeStyle = null;
        cachedCondensedStyle = null;
        return (NetGraphStyleObject)styleList.set(index, style);
    }

    /* ********************************
     * contains
     **********************************/

    public boolean contains(NetGraphStyleKey styleKey){
        if (styleKey==null) throw new IllegalArgumentException("null styleKey");
        // A forward search is enough here, because only whether a match exists matters.
        return (indexOf(styleKey) >= 0 );
    }

    public boolean contains(NetGraphStyleObject style){
        if (style==null) throw new IllegalArgumentException("null style");
        if(styleList==null) return false;
        // This uses equals() through ArrayList, whereas contains(NetGraphStyleKey) matches keys.
        return styleList.contains(style);
    }

    /* ********************************
     * get
     **********************************/

    public NetGraphStyleObject[] getAll(){
        // Returns null for a list that was never created, and an empty array after removeAll.
        if(styleList==null) return null;
        return (NetGraphStyleObject[])styleList.toArray(new NetGraphStyleObject[styleList.size()]);
    }

    /**
     * Keeps the entries whose key string starts with "DEFAULT", skipping null entries, null keys
     * and null key strings. It returns null rather than an empty array when none match.
     */
    public NetGraphStyleObject[] getAllCurrent() 
	{
		if(styleList==null) return null;
		ArrayList allCurrentStyles = new ArrayList(styleList.size());
		NetGraphStyleObject s = null;
		NetGraphKey k = null;
		String ks = null;
		for (int i=0; i<styleList.size(); i++)
		{
			s = (NetGraphStyleObject)styleList.get(i);
			if(s==null)continue;
			k = s.getKey();
			if(k==null)continue;
			ks = k.toString();
			if(ks==null)continue;
			if (ks.startsWith("DEFAULT"))
				allCurrentStyles.add(s);
		}
		if(allCurrentStyles.size()<=0) return null;
		return (NetGraphStyleObject[])allCurrentStyles.toArray(new NetGraphStyleObject[allCurrentStyles.size()]);
	}

    /**
     * Get a style
     */
    public NetGraphStyleObject get(NetGraphStyleKey styleKey){
        // Returns the last match, which is the same entry that takes precedence in the condensed
        // style.
        if(styleKey==null) throw new IllegalArgumentException("null styleKey");
        if(styleList==null) return null;
        int index = lastIndexOf(styleKey);
        if(index<0) return null;
        return (NetGraphStyleObject)styleList.get(index);
    }

    /**
     * Get a style
     */
    public NetGraphStyleObject get(int index){
        if(styleList==null) return null;
        // The index is not range-checked here, so an out-of-range value throws from the list.
        return (NetGraphStyleObject)styleList.get(index);
    }

    /* ********************************
     * export
     **********************************/

    public String toXML(){
        // Starts at nesting level 0 and returns an empty string for a null list.
        StringBuffer buf = new StringBuffer();
        toXML(buf,0);
        return buf.toString();
    }

    /**
     * Writes each non-null entry as a reference at the given level, in list order.
     */
    public void toXML(StringBuffer buf, int level) {

        if (styleList==null) return;

        NetGraphStyleObject style = null;
        for(int i=0;i<styleList.size();i++){
            style = (NetGraphStyleObject)styleList.get(i);
            if(style!=null){
                style.toReferenceXML(buf,level);
            }
        }
    }

    /* ********************************
     * search
     **********************************/

    public int indexOf(NetGraphStyleKey styleKey)
    {
        int index = -1;

        // A null key or a null list returns -1.
        if (styleKey==null || styleList==null) return index;

        Object styleObject = null;
        int current = 0;
        int end = styleList.size();
        while (current < end){
            styleObject = styleList.get(current);
            // Every entry and its key must be non-null, because getKey().equals is called on them
            // directly. The first match from the front is returned.
            if (((NetGraphStyleObject) styleObject).getKey().equals(styleKey)){
                return current;
            }
            current++;
        }
        return index;
    }

    public int indexOf(NetGraphStyleObject styleObject)
    {
        int index = -1;

        if (styleObject==null || styleList==null) return index;

        Object stackObject = null;
        int current = 0;
        int end = styleList.size();
        while (current < end){
            stackObject = styleList.get(current);
            // Matching uses the argument's equalsByKey, so any entry with the same key counts.
            if (styleObject.equalsByKey((NetGraphStyleObject)stackObject)){
                return current;
            }
            ++current;
        }
        return index;
    }

    public int lastIndexOf(NetGraphStyleKey styleKey)
    {
        int index = -1;

        if (styleKey==null || styleList==null) return index;

        Object styleObject = null;
        // Scans from the end, so the highest matching index is returned.
        int current = styleList.size() - 1;
        while (current >= 0){
            styleObject = styleList.get(current);
            if (((NetGraphStyleObject) styleObject).getKey().equals(styleKey)){
                return current;
            }
            current--;
        }
        return index;
    }

    public int lastIndexOf(NetGraphStyleObject styleObject)
    {
        int index = -1;

        if (styleObject==null || styleList==null) return index;

        Object stackObject = null;
        // Scans backward with key matching through equalsByKey on the argument.
        int current = styleList.size() - 1; //length minus one

        while (current >= 0){
            stackObject = styleList.get(current);
            if (styleObject.equalsByKey((NetGraphStyleObject)stackObject)){
                return current;
            }
            current--;
        }
        return index;
    }

    /* ********************************
     * hook handlers
     **********************************/

    public boolean styleAdded(NetGraphStyleObject styleObject){
        boolean success = false;

        // A user-default style only affects the composite, so only that cache is cleared and the
        // list is left as it is.
        if (ownerObject.useUserDefaultStyle() && styleObject.isUserDefault()){

            //Nothing to cache, but need to tell all the contents  to invalidate caches
            // and send WORK messages out to renderables
            cachedCompositeStyle = null; // null is good, causes creation later

            return true;
        }
        else if (styleObject==null || styleList == null){
            return false;
        }
        else{
            NetGraphStyleObject currentObject = null;
            // Every entry with the same key but a different instance is replaced by the new
            // object. An entry that is already this object does not count as a change.
            for (int i = 0; i < styleList.size(); i++){
                currentObject = (NetGraphStyleObject)styleList.get(i);
                if (currentObject!=styleObject && styleObject.equalsByKey(currentObject)){
                    //replace the styleobject in the list
                    styleList.set(i, styleObject);
                    success         = true;
                    cachedCompositeStyle = null;
                    cachedCondensedStyle = null;
                }
            }
        }
        return success;
    }

    public boolean styleChanged(NetGraphStyleObject s){
        boolean success = false;

        // The list is left as it is, and the caches are cleared only when the owner's user default
        // is involved or an entry with this key is present.
        if (ownerObject.useUserDefaultStyle() && s.isUserDefault()){
            //Nothing to cache, but need to tell all the contents  to invalidate caches
            // and send WORK messages out to renderables
            cachedCompositeStyle = null;
            success = true;
        }else if(indexOf(s)<0){
            //Check to see that this style object is even in the stack.
            success = false;
        }else{
            success = true;
            cachedCompositeStyle = null;
            cachedCondensedStyle = null;
        }

        return success;
    }

    public boolean styleReplaced(NetGraphStyleObject oldStyleObject, NetGraphStyleObject newStyleObject){
        boolean success = false;

        if (ownerObject.useUserDefaultStyle() && newStyleObject.isUserDefault()){
            //Nothing to cache, but need to tell all the contents  to invalidate caches
            // and send WORK messages out to renderables
            cachedCompositeStyle = null;
            return true;
        }else if (!(oldStyleObject==null || newStyleObject==null || styleList==null)){

            NetGraphStyleObject currentObject = null;
            // Every entry whose key matches the old style is replaced, including an entry that is
            // the same instance as the new style.
            for (int i = 0; i < styleList.size(); i++){
                currentObject = (NetGraphStyleObject)styleList.get(i);
                if (oldStyleObject.equalsByKey(currentObject)){
                    //replace the styleobject in the list
                    styleList.set(i, newStyleObject);
                    success = true;
                    cachedCompositeStyle = null;
                    cachedCondensedStyle = null;
                }
            }
        }
        return success;
    }

    public boolean styleRemoved(NetGraphStyleObject styleObject){
        boolean success = false;

        // As in the other hooks, a user-default removal only invalidates the composite.
        if (ownerObject.useUserDefaultStyle() && styleObject.isUserDefault()){

            //Nothing to cache, but need to tell all the contents  to invalidate caches
            // and send WORK messages out to renderables
            cachedCompositeStyle = null;
            return true;
        }else if (styleObject==null || styleList==null){
            return false;
        }else{

            NetGraphStyleObject currentObject = null;
            for (int i = 0; i < styleList.size(); i++){
                currentObject = (NetGraphStyleObject)styleList.get(i);
                if (styleObject.equalsByKey(currentObject)){
                    // After a removal, i is stepped back so that the entry shifted into slot i is
                    // checked too. For example, with A, A2, B where A and A2 share a key, both are
                    // removed and only B is left.
                    styleList.remove(i);
                    i--;
                    success = true;
                    cachedCompositeStyle = null;
                    cachedCondensedStyle = null;
                }
            }
        }

        return success;
    }

    /* ********************************
     * registry handlers
     **********************************/

    public void ownerAddedToModel(NetGraphModel model){
        // Adding the owner to the model it already has is allowed, but a different model is
        // rejected.
        if(model==null) throw new IllegalArgumentException("null model");

        //don't re-register
        if(this.model!=null&&this.model!=model) throw new IllegalArgumentException("object is already in another model");

        //do this first.
        this.model = model;
        
        //Reconcile the stacked styles with the model's styles.
        if(styleList!=null && styleList.size()>0){
            // Each entry is reconciled by key. When the model holds a style under that key, the
            // entry becomes the model's instance. An unregistered style is registered, and a style
            // owned by another model is replaced by an empty keyed placeholder.
            cachedCompositeStyle = null;
            cachedCondensedStyle = null;
            NetGraphStyleObject s = null;
            NetGraphStyleObject modelStyle = null;
            NetGraphKey k = null; 
            NetGraphModel styleModel = null;
            for(int i=0; i<styleList.size(); i++){
                s = (NetGraphStyleObject)styleList.get(i);
                // Entries must be non-null here, because getKey is called on each one.
                k = s.getKey();
                if(k!=null){
                    //Make sure that the style in the model and 
                    //the style in the stack are the same.
                    modelStyle = (NetGraphStyleObject)model.get(k);
                    if(modelStyle!=null){
                        //Associate it with the model's.
                        styleList.set(i,modelStyle);
                    }else{
                        //Ensure that this style is in the model's style registry.
                        //This is usually because it was loaded as a inline style.
                        //This requires that a style is both in the styleList AND
                        //the style registry.
                        styleModel = s.getModel();
                        if(styleModel==null){
                            //not already in a model. register it.
                            ((NetGraphViewModel)model).registerStyle(s);
                        }else if(styleModel!=model){
                            //already in a model, but not this one. replace with a new empty style.
                            s = createEmptyStyle((NetGraphStyleKey)k);
                            styleList.set(i,s);
                        }
                    }
                }else{
                    //This style does not have a key.
                    //We have to register it to have one.
                    ((NetGraphViewModel)model).registerStyle(s);
                }
            }
        }
    }

    public void ownerRemovedFromModel(NetGraphModel model){
        // Only the model reference is cleared. The entries and any cached styles built with the
        // old model are left as they are.
        if(model==null) throw new IllegalArgumentException("null model");

        //remove from the model
        if(this.model!=null&&this.model!=model) throw new IllegalArgumentException("object is not in the model");

        //Remove the model from the object.
        this.model = null;
    }

}
