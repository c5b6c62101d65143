/*
 * Holds the graph-wide style: four optional parts (layout, zoom, background, title) and a list of
 * background annotations, each owned by this style and kept in the same model as it. The setters,
 * add and remove methods keep ownership and model membership in step, then call
 * notifyModelObjectChanged. parse builds the parts from XML child-element buckets and
 * appendChildElementXML writes them back out in a fixed order. override merges another style's
 * non-null parts into this one, and getRenderableInstance gives a cached copy whose missing parts
 * are filled from the static factory defaults.
 */
package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphRelativeLayerType;
import com.hp.ov.ui.netgraph.data.NetGraphAnnotation;
import com.hp.ov.ui.netgraph.data.NetGraphBackground;
import com.hp.ov.ui.netgraph.data.NetGraphBackgroundAnnotation;
import com.hp.ov.ui.netgraph.data.NetGraphBackgroundAnnotationList;
import com.hp.ov.ui.netgraph.data.NetGraphLayout;
import com.hp.ov.ui.netgraph.data.NetGraphTitle;
import com.hp.ov.ui.netgraph.data.NetGraphZoom;
import com.hp.ov.ui.netgraph.key.NetGraphBackgroundAnnotationKey;
import com.hp.ov.ui.netgraph.key.NetGraphGraphStyleKey;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import org.w3c.dom.Element;

/**
 * A NetGraphGraphStyle that represents the graph style of the NetGraph model
 * that is associated with this class.
 */

public class NetGraphGraphStyle extends NetGraphStyleObject  {

    //
    // Statics
    //

    protected final static NetGraphLayout
        factoryDefaultLayout = (NetGraphLayout)
            NetGraphLayout.factoryDefaultInstance();
    /**
     * A null default means no zoom is supplied: initializeToFactoryDefault leaves zoom null, and
     * getRenderableInstance never fills it in.
     */
    protected final static NetGraphZoom
        factoryDefaultZoom = null;
    protected final static NetGraphBackground
        factoryDefaultBackground = (NetGraphBackground)
            NetGraphBackground.factoryDefaultInstance();
    /**
     * Like the zoom default, a null title default leaves the title null in both the
     * factory-default instance and the renderable copy.
     */
    protected final static NetGraphTitle
        factoryDefaultTitle = null;

    //
    // Members
    //

    private static final String GRAPH_STYLE = "GraphStyle";

    /**
     * Null means no layout is set at this level. A non-null layout has this style as its owner
     * and, when the style is in a model, is in that model too.
     */
    protected NetGraphLayout layout;

    protected NetGraphZoom zoom;

    protected NetGraphBackground background;

    protected NetGraphTitle title;

    /**
     * Once initializeNetGraphGraphStyle has run, this list is never null, because a null argument
     * is replaced by an empty list. isEquivalentTo, override and appendChildElementXML use it
     * without a null check.
     */
    protected NetGraphBackgroundAnnotationList backgroundAnnotationList;

    //
    // Construction
    //

    public static String xmlElementName() { return ( GRAPH_STYLE ); }

    //
    // Static Methods
    //

    static Class keyClassCache;

    /**
     * Resolves the key class by name on first use and caches it in the static field, so later
     * calls skip the reflective lookup.
     */
    public static Class keyClass() {
        return ( keyClassCache == null ?
            keyClassCache = classForName
                ( "com.hp.ov.ui.netgraph.key.NetGraphGraphStyleKey" ) :
            keyClassCache );
    }

    /**
     * Graph styles have no style-user key class; getStyleUserKeyClass passes this null on.
     */
    public static Class styleUserKeyClass() { return ( null ); }

    /**
     * Builds a new instance on every call and resets it to defaults: layout and background are
     * copies of the static defaults, zoom and title are null, and the annotation list is empty.
     */
    public static NetGraphStyleObject factoryDefaultInstance() {
        NetGraphGraphStyle graphStyle = new NetGraphGraphStyle();
        graphStyle.initializeToFactoryDefault();
        return ( graphStyle );
    }

    /**
     * All four parts start null and the annotation list starts empty.
     */
    public NetGraphGraphStyle() {

        initializeNetGraphGraphStyle ( null, null, null, null, null );
    }

    public NetGraphGraphStyle ( NetGraphGraphStyleKey key ) {

        super ( key );

        initializeNetGraphGraphStyle ( null, null, null, null, null );
    }

    /**
     * This constructor assigns no fields itself. The parts are set by parse, which ends by calling
     * initializeNetGraphGraphStyle.
     */
    public NetGraphGraphStyle ( Element element, NetGraphModel model,
        NetGraphExceptionList exceptionList ) throws NetGraphParseException {

        super ( element, model, exceptionList );
    }

    /**
     * Each non-null part is deep-copied through its own copy constructor, and the annotation list
     * is copied with this style as its owner. The copy therefore shares no part with sourceObject.
     * Null parts stay null.
     */
    public NetGraphGraphStyle ( NetGraphGraphStyle sourceObject ) {

        super ( sourceObject );

        initializeNetGraphGraphStyle (
            sourceObject.layout == null ? null :
                new NetGraphLayout ( sourceObject.layout ),
            sourceObject.zoom == null ? null :
                new NetGraphZoom ( sourceObject.zoom ),
            sourceObject.background == null ? null :
                new NetGraphBackground ( sourceObject.background ),
            sourceObject.title == null ? null :
                new NetGraphTitle ( sourceObject.title ),
            sourceObject.backgroundAnnotationList == null ? null :
                new NetGraphBackgroundAnnotationList
                    ( sourceObject.backgroundAnnotationList, this ) );
    }

    //
    // Initialization and Finalization
    //

    protected void initializeNetGraphGraphStyle ( NetGraphLayout layout,
        NetGraphZoom zoom, NetGraphBackground background, NetGraphTitle title,
        NetGraphBackgroundAnnotationList backgroundAnnotationList ) {

        // Each non-null part is given this style as owner before being stored. The annotation list
        // is not re-owned here; parse and the copy constructor build it with this style as owner.
        if ( layout != null ) NetGraphModelObject.setOwner ( layout, this );
        if ( zoom != null ) NetGraphModelObject.setOwner ( zoom, this );
        if ( background != null )
            NetGraphModelObject.setOwner ( background, this );
        if ( title != null ) NetGraphModelObject.setOwner ( title, this );

        this.layout = layout;
        this.zoom = zoom;
        this.background = background;
        this.title = title;

        // A null list becomes an empty one, so later code can call size, toXML or isEquivalentTo
        // on it without checking for null.
        if ( backgroundAnnotationList == null )
            this.backgroundAnnotationList =
                new NetGraphBackgroundAnnotationList ( this );
        else
            this.backgroundAnnotationList = backgroundAnnotationList;
    }


    //
    // Comparison
    //

    public boolean isEquivalentTo ( NetGraphObject object ) {

        // The parts are compared only when the inherited comparison passes. The cast below assumes
        // object is a NetGraphGraphStyle at that point.
        if ( super.isEquivalentTo ( object ) ) {
            NetGraphGraphStyle graphStyle = ( NetGraphGraphStyle ) object;

            // areEquivalent handles the nullable parts. The annotation list is compared directly
            // because it is never null after initialization.
            if ( NetGraphUtility.areEquivalent ( layout, graphStyle.layout ) &&
                NetGraphUtility.areEquivalent ( zoom, graphStyle.zoom ) && 
                NetGraphUtility.areEquivalent ( background,
                    graphStyle.background ) &&
                NetGraphUtility.areEquivalent ( title, graphStyle.title ) &&
                backgroundAnnotationList.isEquivalentTo
                    ( graphStyle.backgroundAnnotationList ) )

                return ( true );
        }

        return ( false );
    }

    //
    // Accessors
    //

    public NetGraphLayout getLayout() { return ( layout ); }

    /**
     * Returns the previous layout. Passing the current instance returns at once, with no
     * notification. Otherwise the new layout is added to the model and owned first, then the old
     * one is disowned and removed. For example, replacing A with B puts B in the model with this
     * style as owner, sets A's owner to null, removes A, notifies once and returns A. Passing null
     * just detaches the old layout.
     */
    public NetGraphLayout setLayout( NetGraphLayout layoutParameter ) {

        NetGraphLayout oldValue = layout;

        if ( layoutParameter == layout ) return ( oldValue );

        if ( layoutParameter != null ) {
            if ( model != null )
                addObjectToModel ( layoutParameter, model );

            NetGraphModelObject.setOwner ( layoutParameter, this );
        }

        layout = layoutParameter;

        if ( oldValue != null ) {
            NetGraphModelObject.setOwner ( oldValue, null );

            if ( model != null ) removeObjectFromModel ( oldValue, model );
        }

        notifyModelObjectChanged ();

        return ( oldValue );
    }

    public NetGraphZoom getZoom() { return ( zoom ); }

    /**
     * Follows the same steps as setLayout: it returns early for the same instance, attaches the
     * new zoom before detaching the old one, and notifies once.
     */
    public NetGraphZoom setZoom ( NetGraphZoom zoomParameter ) {

        NetGraphZoom oldValue = zoom;

        if ( zoomParameter == zoom ) return ( oldValue );

        if ( zoomParameter != null ) {
            if ( model != null )
                addObjectToModel ( zoomParameter, model );

            NetGraphModelObject.setOwner ( zoomParameter, this );
        }

        zoom = zoomParameter;

        if ( oldValue != null ) {
            NetGraphModelObject.setOwner ( oldValue, null );

            if ( model != null ) removeObjectFromModel ( oldValue, model );
        }

        notifyModelObjectChanged ();

        return ( oldValue );
    }

    public NetGraphBackground getBackground() { return ( background ); }

    /**
     * Follows the same steps as setLayout for the background. The old background is disowned and
     * removed from the model after the new one is attached.
     */
    public NetGraphBackground setBackground
            ( NetGraphBackground backgroundParameter ) {

        NetGraphBackground oldValue = background;

        if ( backgroundParameter == background ) return ( oldValue );

        if ( backgroundParameter != null ) {
            if ( model != null )
                addObjectToModel ( backgroundParameter, model );

            NetGraphModelObject.setOwner ( backgroundParameter, this );
        }

        background = backgroundParameter;

        if ( oldValue != null ) {
            NetGraphModelObject.setOwner ( oldValue, null );

            if ( model != null ) removeObjectFromModel ( oldValue, model );
        }

        notifyModelObjectChanged ();

        return ( oldValue );
    }

    public NetGraphTitle getTitle() { return ( title ); }

    /**
     * Follows the same steps as setLayout for the title. Null clears the title and detaches the
     * previous one.
     */
    public NetGraphTitle setTitle ( NetGraphTitle titleParameter ) {

        NetGraphTitle oldValue = title;

        if ( titleParameter == title ) return ( oldValue );

        if ( titleParameter != null ) {
            if ( model != null )
                addObjectToModel ( titleParameter, model );

            NetGraphModelObject.setOwner ( titleParameter, this );
        }

        title = titleParameter;

        if ( oldValue != null ) {
            NetGraphModelObject.setOwner ( oldValue, null );

            if ( model != null ) removeObjectFromModel ( oldValue, model );
        }

        notifyModelObjectChanged ();

        return ( oldValue );
    }

    /**
     * A null annotation is ignored with no notification. The annotation joins the model before the
     * list, and this method sets no owner on it.
     */
    public void addBackgroundAnnotation
        ( NetGraphBackgroundAnnotation annotation ) {

        if ( annotation != null ) {
            if ( model != null )
                addObjectToModel ( annotation, model );

            backgroundAnnotationList.add ( annotation );

            notifyModelObjectChanged ();
        }
    }

    /**
     * Looks the annotation up by key in the list and casts the list's result to the background
     * type.
     */
    public NetGraphBackgroundAnnotation getBackgroundAnnotation
        ( NetGraphBackgroundAnnotationKey key ) {

        return ( ( NetGraphBackgroundAnnotation )
            backgroundAnnotationList.get ( key ) );
    }

    /**
     * The array is sized from the list, so an empty list gives a zero-length array, never null.
     */
    public NetGraphBackgroundAnnotation[] getBackgroundAnnotations () {

        NetGraphBackgroundAnnotation[] annotations =
            new NetGraphBackgroundAnnotation
                [ backgroundAnnotationList.size() ];

        backgroundAnnotationList.toArray ( annotations );

        return ( annotations );
    }

    /**
     * Returns null, not an empty array, when the list has no annotations for this layer type. The
     * list returns base NetGraphAnnotation elements, so each one is cast into a new typed array.
     */
    public NetGraphBackgroundAnnotation[] getBackgroundAnnotations
        ( NetGraphRelativeLayerType relativeLayerType ) {

        NetGraphAnnotation[] annotations =
            backgroundAnnotationList.get ( relativeLayerType );
        NetGraphBackgroundAnnotation[] backgroundAnnotations = null;
        int i;

        if ( annotations != null ) {
            backgroundAnnotations =
                new NetGraphBackgroundAnnotation [ annotations.length ];

            for ( i = 0; i < annotations.length; i++ )
                backgroundAnnotations[i] =
                    ( NetGraphBackgroundAnnotation ) annotations[i];
        }

        return ( backgroundAnnotations );
    }

    /**
     * Does nothing and returns null if the key or the annotation is null. The annotation is added
     * to the model before it is stored under the key. The previous annotation is removed from the
     * model, and listeners are notified, only when set returned a different instance.
     */
    public NetGraphBackgroundAnnotation setBackgroundAnnotation
            ( NetGraphBackgroundAnnotationKey key,
            NetGraphBackgroundAnnotation annotation ) {

        NetGraphBackgroundAnnotation oldValue = null;

        if ( annotation != null && key != null ) {

            if ( model != null )
                addObjectToModel ( annotation, model );

            oldValue = ( NetGraphBackgroundAnnotation )
                backgroundAnnotationList.set ( key, annotation );

            if ( oldValue != null && oldValue != annotation ) {

                if ( model != null )
                    removeObjectFromModel ( oldValue, model );

                notifyModelObjectChanged ();
            }
        }

        return ( oldValue );
    }

    /**
     * Removes by instance. The model removal and the notification happen only when the list
     * actually held and removed the annotation, so an absent or null annotation returns null with
     * no side effects.
     */
    public NetGraphBackgroundAnnotation removeBackgroundAnnotation
        ( NetGraphBackgroundAnnotation annotation ) {

        NetGraphBackgroundAnnotation oldValue = null;

        if ( annotation != null ) {

            oldValue = ( NetGraphBackgroundAnnotation )
                backgroundAnnotationList.remove ( annotation );

            if ( oldValue != null ) {

                if ( model != null )
                    removeObjectFromModel ( oldValue, model );

                notifyModelObjectChanged ();
            }
        }

        return ( oldValue );
    }

    /**
     * Removes by key, following the same rules as the instance overload. A null key or an unknown
     * key returns null and changes nothing.
     */
    public NetGraphBackgroundAnnotation removeBackgroundAnnotation
        ( NetGraphBackgroundAnnotationKey key ) {

        NetGraphBackgroundAnnotation backgroundAnnotation = null;

        if ( key != null ) {

            backgroundAnnotation = ( NetGraphBackgroundAnnotation )
                backgroundAnnotationList.remove ( key );

            if ( backgroundAnnotation != null ) {

                if ( model != null )
                    removeObjectFromModel ( backgroundAnnotation, model );

                notifyModelObjectChanged ();
            }
        }

        return ( backgroundAnnotation );
    }

    //
    // Inherited Class Methods
    //

    public Class getStyleUserKeyClass() { return ( styleUserKeyClass() ); }

    //
    // Override Methods
    //

    protected NetGraphModelObject override
            ( NetGraphModelObject modelObjectParameter ) {

        // Null also fails this instanceof test, so a null argument throws IllegalArgumentException
        // as well.
        if ( ! ( modelObjectParameter instanceof NetGraphGraphStyle ) )
            throw new IllegalArgumentException
                ( "modelObject is not of type NetGraphGraphStyle" );

        super.override ( modelObjectParameter );

        NetGraphGraphStyle overrideParameter =
            ( NetGraphGraphStyle ) modelObjectParameter;

        // Merges part by part. A part that is null in the parameter leaves this style's part
        // untouched. For a non-null part, an empty owned part is created here if this style lacks
        // one, and the parameter's values are then applied onto it. For example, if this style has
        // only layout L and the parameter has only zoom Z, L stays as it is and a new zoom
        // receives Z's values.
        if ( overrideParameter.layout != null ) {
            if ( layout == null ) {
                layout = new NetGraphLayout ();
                NetGraphModelObject.setOwner ( layout, this );
            }

            NetGraphObject.override ( layout, overrideParameter.layout );
        }

        if ( overrideParameter.zoom != null ) {
            if ( zoom == null ) {
                zoom = new NetGraphZoom ();
                NetGraphModelObject.setOwner ( zoom, this );
            }

            NetGraphObject.override ( zoom, overrideParameter.zoom );
        }

        if ( overrideParameter.background != null ) {
            if ( background == null ) {
                background = new NetGraphBackground ();
                NetGraphModelObject.setOwner ( background, this );
            }

            NetGraphObject.override ( background,
                overrideParameter.background );
        }

        if ( overrideParameter.title != null ) {
            if ( title == null ) {
                title = new NetGraphTitle ();
                NetGraphModelObject.setOwner ( title, this );
            }

            NetGraphObject.override ( title, overrideParameter.title );
        }

        // Annotations are appended, not replaced. They are copied into a new list owned by this
        // style, so the parameter's annotation instances are not shared.
        if ( overrideParameter.backgroundAnnotationList.size() > 0 )
            backgroundAnnotationList.addAll ( new
                NetGraphBackgroundAnnotationList
                    ( overrideParameter.backgroundAnnotationList, this ) );

        return ( this );
    }

    //
    // Inherited Methods
    //

    public NetGraphObject getFactoryDefaultInstance() {
        // Returns a fresh instance each time, so callers may change it without touching any shared
        // default.
        return ( factoryDefaultInstance() );
    }

    /**
     * Sets every part back to its static default, copying each default so the shared statics never
     * gain an owner or receive changes. Zoom and title end up null because their defaults are
     * null. The annotation list is cleared. This method neither notifies listeners nor changes
     * model membership.
     */
    protected void initializeToFactoryDefault() {

        // layout
        layout = null;
        // The default is copied rather than assigned, because setOwner and later edits would
        // otherwise act on the shared static instance.
        if ( factoryDefaultLayout != null ) {
            layout = new NetGraphLayout ( factoryDefaultLayout );
            NetGraphModelObject.setOwner ( layout, this );
        }

        // zoom
        zoom = null;
        if ( factoryDefaultZoom != null ) {
            zoom = new NetGraphZoom ( factoryDefaultZoom );
            NetGraphModelObject.setOwner ( zoom, this );
        }

        // background
        background = null;
        if ( factoryDefaultBackground != null ) {
            background = new NetGraphBackground ( factoryDefaultBackground );
            NetGraphModelObject.setOwner ( background, this );
        }

        // title
        title = null;
        if ( factoryDefaultTitle != null ) {
            title = new NetGraphTitle ( factoryDefaultTitle );
            NetGraphModelObject.setOwner ( title, this );
        }

        backgroundAnnotationList.clear ();
    }

    /**
     * Builds the renderable copy only while the inherited cache field is null. Later calls return
     * the cached copy as it is. Parts the copy lacks are filled with copies of the factory
     * defaults, owned by the copy, while this style's own fields stay unchanged. With the present
     * defaults only layout and background can be filled; zoom and title stay null.
     */
    protected NetGraphModelObject getRenderableInstance () {

        if ( cachedRenderableInstance == null ) {
            NetGraphGraphStyle renderableGraphStyle;

            super.getRenderableInstance ();

            // The inherited getRenderableInstance has just filled the cache field, and this class
            // expects it to hold a NetGraphGraphStyle.
            renderableGraphStyle = ( NetGraphGraphStyle ) cachedRenderableInstance;

            // fill in missing parts of the renderable copy with factory defaults
            if ( renderableGraphStyle.layout == null ) {
                if ( factoryDefaultLayout != null ) {
                    renderableGraphStyle.layout = new NetGraphLayout
                        ( factoryDefaultLayout );
                    NetGraphModelObject.setOwner
                        ( renderableGraphStyle.layout, renderableGraphStyle );
                }
            }

            if ( renderableGraphStyle.zoom == null ) {
                if ( factoryDefaultZoom != null ) {
                    renderableGraphStyle.zoom = new NetGraphZoom
                        ( factoryDefaultZoom );
                    NetGraphModelObject.setOwner
                        ( renderableGraphStyle.zoom, renderableGraphStyle );
                }
            }

            if ( renderableGraphStyle.background == null ) {
                if ( factoryDefaultBackground != null ) {
                    renderableGraphStyle.background =
                        new NetGraphBackground ( factoryDefaultBackground );
                    NetGraphModelObject.setOwner
                        ( renderableGraphStyle.background,
                          renderableGraphStyle );
                }
            }

            if ( renderableGraphStyle.title == null ) {
                if ( factoryDefaultTitle != null ) {
                    renderableGraphStyle.title =
                        new NetGraphTitle ( factoryDefaultTitle );
                    NetGraphModelObject.setOwner
                        ( renderableGraphStyle.title, renderableGraphStyle );
                }
            }
        }

        return ( cachedRenderableInstance );
    }

    /**
     * After the inherited step, adds each non-null part and then the whole annotation list to the
     * model, so every owned object joins the same model as this style.
     */
    protected void addedToModel ( NetGraphModel modelParameter ) {

        super.addedToModel ( modelParameter );

        if ( layout != null ) addObjectToModel ( layout, modelParameter );
        if ( zoom != null ) addObjectToModel ( zoom, modelParameter );
        if ( background != null )
            addObjectToModel ( background, modelParameter );
        if ( title != null ) addObjectToModel ( title, modelParameter );

        if ( backgroundAnnotationList != null )
            addListToModel ( backgroundAnnotationList, modelParameter );
    }

    /**
     * Mirrors addedToModel, taking each non-null part and the annotation list out of the model
     * after the inherited removal.
     */
    protected void removedFromModel ( NetGraphModel modelParameter ) {

        super.removedFromModel ( modelParameter );

        if ( layout != null ) removeObjectFromModel ( layout, modelParameter );
        if ( zoom != null ) removeObjectFromModel ( zoom, modelParameter );
        if ( background != null )
            removeObjectFromModel ( background, modelParameter );
        if ( title != null ) removeObjectFromModel ( title, modelParameter );

        if ( backgroundAnnotationList != null )
            removeListFromModel ( backgroundAnnotationList, modelParameter );
    }

    /**
     * Runs the inherited parse first, then reads each single-valued child element. Only the first
     * matching element is parsed. Any extra one adds an exception to exceptionList but does not
     * stop parsing. For example, two Layout elements give a parsed layout from the first plus one
     * "exactly one Layout" exception. All results are assigned together by
     * initializeNetGraphGraphStyle at the end.
     */
    protected void parse ( XMLAttributeBucketList attributeBucketList,
        XMLElementBucketList elementBucketList,
        Element modelObjectElement, NetGraphModel parsingModel,
        NetGraphExceptionList exceptionList )
        throws NetGraphParseException {

        super.parse (
            attributeBucketList, elementBucketList, modelObjectElement,
            parsingModel, exceptionList );

        // look for parseable child objects

        NetGraphLayout parsedLayout = null;
        Element [] elements = elementBucketList.getValue (
            NetGraphLayout.xmlElementName () );
        if ( elements != null ) {
            // An empty bucket array is treated the same as a missing one, and the layout stays
            // null.
            if ( elements.length >= 1 ) {
                try {
                    parsedLayout = new NetGraphLayout ( elements[0],
                        parsingModel, exceptionList );
                } catch ( NetGraphParseException exception ) {
                    // The failure is collected rather than rethrown, so the remaining parts still
                    // parse and the layout stays null.
                    exceptionList.add ( exception );
                }
                if ( elements.length > 1 )
                    exceptionList.add
                        ( new NetGraphParseException
                          ( "There should be exactly one Layout" ) );
            }
        }

        // The zoom, background and title blocks below follow the same rules as the layout block:
        // first element only, extra elements reported, and failures collected.
        NetGraphZoom parsedZoom = null;
        elements = elementBucketList.getValue (
            NetGraphZoom.xmlElementName () );
        if ( elements != null ) {
            if ( elements.length >= 1 ) {
                try {
                    parsedZoom = new NetGraphZoom (
                        elements[0], parsingModel, exceptionList );
                } catch ( NetGraphParseException exception ) {
                    exceptionList.add ( exception );
                }
                if ( elements.length > 1 )
                    exceptionList.add
                        ( new NetGraphParseException
                          ( "There should be exactly one Zoom" ) );
            }
        }

        NetGraphBackground parsedBackground = null;
        elements = elementBucketList.getValue (
            NetGraphBackground.xmlElementName () );
        if ( elements != null ) {
            if ( elements.length >= 1 ) {
                try {
                    parsedBackground = new NetGraphBackground (
                        elements[0], parsingModel, exceptionList );
                } catch ( NetGraphParseException exception ) {
                    exceptionList.add ( exception );
                }
                if ( elements.length > 1 )
                    exceptionList.add
                        ( new NetGraphParseException
                          ( "There should be exactly one Background" ) );
            }
        }

        NetGraphTitle parsedTitle = null;
        elements = elementBucketList.getValue (
            NetGraphTitle.xmlElementName () );
        if ( elements != null ) {
            if ( elements.length >= 1 ) {
                try {
                    parsedTitle = new NetGraphTitle ( elements[0],
                        parsingModel, exceptionList );
                } catch ( NetGraphParseException exception ) {
                    exceptionList.add ( exception );
                }
                if ( elements.length > 1 )
                    exceptionList.add
                        ( new NetGraphParseException
                          ( "There should be exactly one Title" ) );
            }
        }

        NetGraphBackgroundAnnotationList parsedBackgroundAnnotationList =
            null;
        elements = elementBucketList.getValue (
            NetGraphBackgroundAnnotation.xmlElementName () );
        // The list is built only when annotation elements exist. Otherwise null is passed on, and
        // initializeNetGraphGraphStyle turns it into an empty list.
        if ( elements != null ) {
            parsedBackgroundAnnotationList =
                new NetGraphBackgroundAnnotationList ( this );
            parsedBackgroundAnnotationList.populate
                ( elements, parsingModel, exceptionList );
        }

        initializeNetGraphGraphStyle ( parsedLayout, parsedZoom,
            parsedBackground, parsedTitle, parsedBackgroundAnnotationList );
    }

    /**
     * Writes the parts one indent level deeper than this element, in a fixed order: layout, zoom,
     * background, title, then the annotations. Null parts are skipped.
     */
    protected void appendChildElementXML
            ( StringBuffer buffer, int indentCount ) {

        super.appendChildElementXML ( buffer, indentCount );

        if ( layout != null ) layout.toXML ( buffer, indentCount + 1 );
        if ( zoom != null ) zoom.toXML ( buffer, indentCount + 1 );
        if ( background != null ) background.toXML ( buffer, indentCount + 1 );
        if ( title != null ) title.toXML ( buffer, indentCount + 1 );

        // The annotation list is written without a null check because initialization guarantees it
        // exists.
        backgroundAnnotationList.toXML ( buffer, indentCount + 1 );
    }

    public String getXMLElementName() { return ( xmlElementName() ); }

    /**
     * Delegates to the static keyClass, which shares its cached result.
     */
    public Class getKeyClass() { return ( keyClass() ); }

    //
    // Static Methods - Private
    //

    static Class classForName ( String className ) {

        // Turns the checked ClassNotFoundException into a NoClassDefFoundError, which is an Error,
        // so keyClass needs no throws clause.
        try {
            return ( Class.forName ( className ) );
        } catch ( ClassNotFoundException exception ) {
            throw new NoClassDefFoundError ( exception.getMessage() );
        }
    }

}
