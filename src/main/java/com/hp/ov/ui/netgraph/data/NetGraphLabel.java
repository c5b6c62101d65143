package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphAlignmentType;
import com.hp.ov.ui.netgraph.common.NetGraphAnchorType;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphLabelKey;
import com.hp.ov.ui.netgraph.style.NetGraphLabelStyle;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;

import java.awt.Color;

import org.w3c.dom.Element;

/**
 * An abstraction of a label that is attached to a node,
 * link, or a <i>NetGraph</i> diagram.
 * <p>
 * XML:
 * <pre>
 * &lt;<i>Label</i>
 *    [ Name="name" ]
 *    [ ObjectId="objectId" ]
 *    [ Text="text" AltText="altText" ]
 *    [ StyleRefId="styleId" ]
 *    [ IndirectStyleRefId="indirectStyleId">
 *
 *    [ &lt;<i>Style</i>...<i>Style</i>&gt; ]
 *
 * &lt;/<i>Label</i>&gt;
 * </pre>
 * Example:
 * <pre>
 * &lt;<i>Label Text="Equipment"</i>
 *    <i>StyleRefId="LabelStyle"</i>&gt;
 * &lt;/<i>Label</i>&gt;
 * </pre>
 */
public class NetGraphLabel extends NetGraphName
{
    // The XML element name for an instance of this class.
    protected static final String LABEL = "Label";


    // Artifacts of lazy loading of the classes of the key and
    // style for this class.
    static Class labelKeyClass;
    static Class labelStyleClass;

    /**
     * Returns the name of the XML element used
     * to represent a single label object.
     *
     * @return The name of the XML element used
     *         to represent a single label object.
     */
    public static String xmlElementName()
    {
        return LABEL;
    }
    
    /**
     * Returns the class of the key of {@link NetGraphLabel}s.
     *
     * @return The class of the key of {@link NetGraphLabel}s.
     */
    public static Class keyClass()
    {
        // Resolved by name on first call and cached. These static fields are separate from those
        // of other data classes, so each class resolves its own key and style classes.
        if (labelKeyClass == null)
        {
            labelKeyClass =
                classForName("com.hp.ov.ui.netgraph."
                    + "key.NetGraphLabelKey");
        }
        return labelKeyClass;
    }
    
    /**
     * Returns the class of the style of {@link NetGraphLabel}s.
     *
     * @return The class of the style of {@link NetGraphLabel}s.
     */
    public static Class styleClass()
    {
        if (labelStyleClass == null)
        {
            labelStyleClass =
                classForName("com.hp.ov.ui.netgraph."
                    + "style.NetGraphLabelStyle");
        }
        return labelStyleClass;
    }
    
    /**
     * Returns the class of the style key of {@link NetGraphLabel}s.
     *
     * @return The class of the style key of {@link NetGraphLabel}s.
     */
    public static Class styleKeyClass()
    {
        // Not cached here, because the style class supplies its own key class.
        return NetGraphLabelStyle.keyClass();
    }

    /**
     * Returns a new {@link NetGraphLabel} default
     * instance.
     * <p>
     * Sets default values for internal data members
     * and initializes them to static factory default
     * values.
     *
     * @return A new <code>NetGraphLabel</code> default
     *         instance.
     */
    public static NetGraphObject factoryDefaultInstance()
    {
        // initializeToFactoryDefault is inherited, since this class declares no instance fields of
        // its own to reset.
        NetGraphLabel newNetGraphLabel = new NetGraphLabel();

        newNetGraphLabel.initializeToFactoryDefault();

        return newNetGraphLabel;
    }

    /**
     * Constructs a new <code>NetGraphLabel</code>.
     */
    public NetGraphLabel()
    {
    }

    /**
     * Constructs a new <code>NetGraphLabel</code> that
     * is a copy of the specified <code>NetGraphLabel</code>.
     *
     * @param label the <code>NetGraphLabel</code> to
     *                 copy.
     */
    public NetGraphLabel(NetGraphLabel label)
    {
        // Copies only what NetGraphName holds, because there are no label-specific instance
        // fields.
        super(label);
    }

    /**
     * Constructs a new <code>NetGraphLabel</code> with
     * the specified <code>NetGraphLabelKey</code>.
     *
     * @param labelKey the <code>NetGraphLabelKey</code> with
     *                  which to create a new
     *                  <code>NetGraphLabel</code>.
     */
    public NetGraphLabel(NetGraphLabelKey labelKey)
    {
        super(labelKey);
    }

    /**
     * Constructs a new <code>NetGraphLabel</code> with the specified
     * <code>NetGraphLabelKey</code> and the specified
     * <code>NetGraphText</code>.
     *
     * @param labelKey the <code>NetGraphLabelKey</code> which to
     *                  give the new <code>NetGraphLabel</code>.
     * @param netGraphText The <code>NetGraphText</code> to use for
     *                      the label.
     */
    public NetGraphLabel(NetGraphLabelKey labelKey,
        NetGraphText netGraphText)
    {
        super(labelKey, netGraphText);
    }

    /**
     * Constructs a new <code>NetGraphLabel</code> with the
     * specified <code>NetGraphText</code>.
     * <p>
     * The label key for this new <code>NetGraphLabel</code>
     * will automatically be set.
     *
     * @param netGraphText The <code>NetGraphText</code> to use for
     *                      the label.
     */
    public NetGraphLabel(NetGraphText netGraphText)
    {
        super(netGraphText);
    }

    /**
     * Constructs a new <code>NetGraphLabel</code> with the specified
     * <code>NetGraphLabelKey</code> and the specified label
     * text.
     *
     * @param labelText The label text to use for a new
     *                  <code>NetGraphLabel</code>.
     */
    public NetGraphLabel(NetGraphLabelKey labelKey, String labelText)
    {
        // The text is wrapped in a new NetGraphText, so each label built this way gets its own
        // text object.
        super(labelKey, new NetGraphText(labelText));
    }

    /**
     * Constructs a new <code>NetGraphLabel</code> with the
     * specified label text.
     * <p>
     * The label key for this new <code>NetGraphLabel</code>
     * will automatically be set.
     *
     * @param labelText The label text to use for this
     *        new <code>NetGraphLabel</code>.
     */
    public NetGraphLabel(String labelText)
    {
        super(new NetGraphText(labelText));
    }

    /**
     * Constructs a new <code>NetGraphLabel</code> with the
     * specified <code>NetGraphLabelKey</code> and the
     * specified label text and alternate label text.
     *
     * @param labelText     The label text to use for this NetGraphLabel.
     * @param altLabelText The alternate label text used for
     *         defining dynamic labels in the NetGraph
     *         application. @see {@link NetGraphText}.
     */
    public NetGraphLabel(NetGraphLabelKey labelKey, String labelText,
        String altLabelText)
    {
        // The plain and alternate text go into a single NetGraphText.
        super(labelKey, new NetGraphText(labelText, altLabelText));
    }

    /**
     * Constructs a new <code>NetGraphLabel</code> with the
     * specified label text and alternate label text.
     * <p>
     * The label key for this new <code>NetGraphLabel</code>
     * will automatically be set.
     *
     * @param labelText     The label text to use for this NetGraphLabel.
     * @param altLabelText The alternate label text used for defining
     *         dynamic labels in the NetGraph application. @see {@link NetGraphText}.
     */
    public NetGraphLabel(String labelText, String altLabelText)
    {
        super(new NetGraphText(labelText, altLabelText));
    }

    /**
     * Constructs a new <code>NetGraphLabel</code> using the
     * information in the specified XML Element.  An
     * optional XML Document may be specified to directly
     * import referenced indirect style keys.
     * <p>
     * If specified, NetGraphExceptions, which indicate
     * warnings or non-fatal errors, are added to the
     * specified NetGraphExceptionList.  However, if a
     * fatal exception is encountered, then the NetGraphException
     * is thrown.
     *
     * @param xmlElement The XML Element using which to
     *                   build the new <code>NetGraphLabel</code>.
     * @param document   An optional XML Document.
     * @param netGraphExceptionList An optional list of NetGraphExceptions.
     *
     * @throws NetGraphParseException if the parser encounters an XML
     *         element that is inconsistent with the other elements and
     *         with the rules implied in their construction.  Specifically,
     *         the XML element does not conform to the DTD for this class.
     */
    public NetGraphLabel(Element xmlElement, NetGraphModel document,
        NetGraphExceptionList netGraphExceptionList)
        throws NetGraphParseException
    {
        // All parsing is left to NetGraphName, because this class adds no attributes of its own.
        super(xmlElement, document, netGraphExceptionList);
    }

    /**
     * Returns the anchor point used for positioning
     * this label within the margins of the node or
     * link it annotates.
     *
     * @return The anchor point used for positioning
     *         this label within the margins of the
     *         node or link it annotates, or null if
     *         not specified.
     */
    public NetGraphAnchorType getAnchor()
    {
        // The style getters read the condensed style and cast it to NetGraphLabelStyle, so a style
        // stack holding any other style class throws ClassCastException here. A null result means
        // the style does not specify the value.
        return ((NetGraphLabelStyle)styleStack.getCondensedStyle()).getAnchor();
    }

    /**
     * Returns the alignment used to position the
     * label text.
     *
     * @return The alignment used to position the
     *         label text, or null if not specified.
     */
    public NetGraphAlignmentType getAlignment()
    {
        return ((NetGraphLabelStyle)styleStack.getCondensedStyle()).getAlignment();
    }

    /**
     * Returns the color used for the background in
     * the label, or null if the background color is
     * not specified.
     *
     * @return The color used for the background in
     *         the label, or null if the background color is
     *         not specified.
     */
    public Color getBackgroundColor()
    {
        return ((NetGraphLabelStyle)styleStack.getCondensedStyle()).
            getBackgroundColor();
    }

    /**
     * Returns the color used for drawing the border
     * around the label, or null if the border is not
     * drawn.
     *
     * @return The color used for drawing the border
     *         around the label, or null if the border is not
     *         drawn.
     */
    public Color getBorderColor()
    {
        return ((NetGraphLabelStyle)styleStack.getCondensedStyle()).
            getBorderColor();
    }

    /**
     * Returns the border thickness used for drawing
     * the border around the label, or null if the
     * border is not drawn.
     *
     * @return The border thickness used for drawing
     *         the border around the label, or null if the
     *         border is not drawn.
     */
    public Integer getBorderThickness()
    {
        return ((NetGraphLabelStyle)styleStack.getCondensedStyle()).
            getBorderThickness();
    }
    
    /**
     * Returns the name of the XML element used
     * to represent an instance of this class.
     *
     * @return The name of the XML element used
     *         to represent an instance of this class.
     */
    public String getXMLElementName()
    {
        // Static methods are not overridden, so this instance method is what makes a label report
        // "Label" when it is handled through a superclass reference. A subclass must override it
        // too.
        return xmlElementName();
    }
    
    /**
     * Returns the <code>NetGraphStyle</code> that is
     * the static factory default style for this class.
     *
     * @return The <code>NetGraphStyle</code> that is
     *         the static factory default style for 
     *         this class.
     */
    public NetGraphStyleObject getFactoryDefaultStyle()
    {
        return NetGraphLabelStyle.factoryDefaultInstance();
    }   
    
    /**
     * Returns the class of the key of instances
     * of this {@link NetGraphDataObject}.
     *
     * @return The class of the key of instances
     *         of this {@link NetGraphDataObject}.
     */
    public Class getKeyClass()
    {
        return keyClass();
    }
    
    /**
     * Returns the class of the style of instances
     * of this {@link NetGraphStyledDataObject}.
     *
     * @return The class of the style of instances
     *         of this {@link NetGraphStyledDataObject}.
     */
    public Class getStyleClass()
    {
        return styleClass();
    }
    
    /**
     * Returns the class of the style key of instances
     * of this {@link NetGraphStyledDataObject}.
     *
     * @return The class of the style key of instances
     *         of this {@link NetGraphStyledDataObject}.
     */
    public Class getStyleKeyClass()
    {
        return styleKeyClass();
    }

    /**
     * Returns a new {@link NetGraphLabel} default
     * instance.
     * <p>
     * Sets default values for internal data members
     * and initializes them to static factory default
     * values.
     *
     * @return A new <code>NetGraphLabel</code> default
     *         instance.
     */
    public NetGraphObject getFactoryDefaultInstance()
    {
        // Returns a new object on each call, so callers may modify it without affecting other
        // labels.
        return factoryDefaultInstance();
    }   
    
    /**
     * Returns the <code>java.lang.Class</code>
     * corresponding to the specified class name, or
     * throws a <code>java.lang.NoClassDefFoundError</code>
     * error if the class cannot be found by the
     * underlying class loader.
     *
     * @param className  The name of the <code>java.lang.Class</code>
     *                   corresponding to the specified class name.
     * @return The <code>java.lang.Class</code> corresponding to
     *         the specified class name.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // A missing class becomes an unchecked NoClassDefFoundError carrying the original
            // message.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
