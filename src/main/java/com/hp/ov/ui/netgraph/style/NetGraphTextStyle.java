/*
 * Holds the appearance settings for graph text: font name, text and background colors, a size with
 * minimum and maximum bounds, and bold, italic and underlined flags. Each setting is nullable, and
 * null means unset. The setters that touch font-related settings rebuild the cached Font through
 * createFont, and every setter calls notifyModelObjectChanged only when the value actually
 * changes. Styles can be built empty, from explicit values, by copying, or from XML, where parse()
 * reads the attributes and appendAttributeXML writes them back. override merges in another style's
 * non-null settings, and getRenderableInstance fills any settings still unset with the factory
 * defaults below.
 */
package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphWrappedException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.data.NetGraphText;
import com.hp.ov.ui.netgraph.key.NetGraphTextStyleKey;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

import org.w3c.dom.Element;

public class NetGraphTextStyle extends NetGraphStyleObject
{
    /**
     * Factory defaults: initializeToFactoryDefault assigns them wholesale, and
     * getRenderableInstance uses them to fill gaps.
     */
    protected static final String factoryDefaultFontName = "Dialog";
    protected static final Color factoryDefaultColor = Color.black;
    /**
     * An alpha of zero makes the default background fully transparent.
     */
    protected static final Color factoryDefaultBackgroundColor = new Color(0,0,0,0);
    protected static final Integer factoryDefaultSize = new Integer(12);
    protected static final Integer factoryDefaultMinimumSize = new Integer(10);
    protected static final Integer factoryDefaultMaximumSize = new Integer(16);
    protected static final Boolean factoryDefaultBold = new Boolean(false);
    protected static final Boolean factoryDefaultItalic = new Boolean(false);
    protected static final Boolean factoryDefaultUnderlined = new Boolean(false);
    /**
     * Built from the default name, plain style and the default size 12, so it matches the scalar
     * defaults above; keep these in step when changing any of them.
     */
    protected static final Font factoryDefaultFont = new Font(factoryDefaultFontName, Font.PLAIN, factoryDefaultSize.intValue());
    
    //  XML element names for this class of object.
    protected static final String TEXT_STYLE =
        NetGraphConverter.elementToStyleElement(NetGraphText.xmlElementName());

    //  XML attribute names for this class.
    protected static final String FONT_NAME = "fontName";
    protected static final String COLOR = "color";
    protected static final String BACKGROUND_COLOR = "backgroundColor";
    protected static final String SIZE = "size";
    protected static final String MINIMUM_SIZE = "minimumSize";
    protected static final String MAXIMUM_SIZE = "maximumSize";
    protected static final String BOLD = "bold";
    protected static final String ITALIC = "italic";
    protected static final String UNDERLINED = "underlined";

    //  Text style properties and cached information based on these properties.
    protected String fontName;
    protected Color color;
    protected Color backgroundColor;
    /**
     * A null size means unset; createFont then falls back to factoryDefaultSize (12).
     */
    protected Integer size;
    protected Integer minimumSize;
    protected Integer maximumSize;
    protected Boolean bold;
    protected Boolean italic;
    protected Boolean underlined;
    /**
     * Derived cache: initializeNetGraphTextStyle and most setters rebuild it from the other
     * fields, but setFont stores a caller's Font as is.
     */
    protected Font font;

    /**
     * The element name comes from NetGraphText's element name passed through
     * NetGraphConverter.elementToStyleElement, so it follows any change there.
     */
    public static String xmlElementName()
    {
        return TEXT_STYLE;
    }

    public static Class keyClass()
    {
        // Loads the key class on first call and caches it in textStyleKeyClass; there is no
        // synchronization, so concurrent first calls may each run loadClass.
        return textStyleKeyClass == null ? textStyleKeyClass = loadClass("com.hp.ov.ui.netgraph.key.NetGraphTextStyleKey") : textStyleKeyClass;
    }

    public static Class styleUserKeyClass()
    {
        // Styles of this kind are used by objects keyed by NetGraphText's key class.
        return NetGraphText.keyClass();
    }

    static Class textStyleKeyClass;

    /**
     * Returns a new instance on every call, but all instances share the same default value
     * objects, including factoryDefaultFont.
     */
    public static NetGraphStyleObject factoryDefaultInstance()
    {
        NetGraphTextStyle factoryDefaultInstance = new NetGraphTextStyle();
        factoryDefaultInstance.initializeToFactoryDefault();

        return factoryDefaultInstance;
    }

    public NetGraphTextStyle()
    {
        // All settings stay unset, yet a font is still built: plain style, size 12 from the
        // fallback in createFont, and a null name.
        initializeNetGraphTextStyle(null, null, null, null, null, null, null, null, null);
    }

    public NetGraphTextStyle(NetGraphTextStyleKey key)
    {
        super(key);
        initializeNetGraphTextStyle(null, null, null, null, null, null, null, null, null);
    }

    public NetGraphTextStyle(String fontName, Color color, int size)
    {
        // A negative size is rejected before any field is stored. For example, ("Dialog",
        // Color.red, 14) yields a plain Dialog 14 font with background, bounds and style flags
        // left unset.
        if (size < 0)
            throw new IllegalArgumentException("Negative size");
        
        initializeNetGraphTextStyle(fontName, color, null, new Integer(size), null, null, null, null, null);
    }

    public NetGraphTextStyle(NetGraphTextStyleKey key, String fontName, Color color, int size)
    {
        // Same as the constructor above, but with a key passed to the superclass first.
        super(key);
        
        if (size < 0)
            throw new IllegalArgumentException("Negative size");
            
        initializeNetGraphTextStyle(fontName, color, null, new Integer(size), null, null, null, null, null);
    }

    public NetGraphTextStyle(Element element, NetGraphModel netGraphModel, NetGraphExceptionList exceptionList)
        throws NetGraphParseException
    {
        // No initializeNetGraphTextStyle call here: the fields are filled in by the parse()
        // override below, which ends in that call.
        super(element, netGraphModel, exceptionList);
    }

    public NetGraphTextStyle(NetGraphTextStyle sourceTextStyle)
    {
        // The setting values are copied by reference, while the font is rebuilt from them. A font
        // installed earlier through setFont on the source therefore is not carried over as the
        // same object.
        super(sourceTextStyle);
        initializeNetGraphTextStyle(
            sourceTextStyle.fontName, sourceTextStyle.color, sourceTextStyle.backgroundColor,
            sourceTextStyle.size, sourceTextStyle.minimumSize, sourceTextStyle.maximumSize,
            sourceTextStyle.bold, sourceTextStyle.italic, sourceTextStyle.underlined);
    }

    protected void initializeNetGraphTextStyle(
        String fontName, Color color, Color backgroundColor, Integer size, Integer minimumSize, Integer maximumSize,
        Boolean bold, Boolean italic, Boolean underlined)
    {
        // The single place where all nine settings are assigned together. The font must be rebuilt
        // last because createFont reads the fields just stored.
        this.fontName = fontName;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.size = size;
        this.minimumSize = minimumSize;
        this.maximumSize = maximumSize;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.font = createFont(this.fontName, this.size, this.bold, this.italic, this.underlined);
    }

    public boolean isEquivalentTo(NetGraphObject o)
    {
        // The nine settings are compared only after the superclass check passes. The cached font
        // is not compared, since it normally follows from the settings.
        if (super.isEquivalentTo(o))
        {
            // The cast throws ClassCastException if the superclass check accepted an object that
            // is not a text style.
            NetGraphTextStyle otherTextStyle = (NetGraphTextStyle)o;
            
            if (
                NetGraphUtility.equals(fontName, otherTextStyle.fontName) && 
                NetGraphUtility.equals(color, otherTextStyle.color) && 
                NetGraphUtility.equals(backgroundColor, otherTextStyle.backgroundColor) && 
                NetGraphUtility.equals(size, otherTextStyle.size) && 
                NetGraphUtility.equals(minimumSize, otherTextStyle.minimumSize) && 
                NetGraphUtility.equals(maximumSize, otherTextStyle.maximumSize) && 
                NetGraphUtility.equals(bold, otherTextStyle.bold) && 
                NetGraphUtility.equals(italic, otherTextStyle.italic) && 
                NetGraphUtility.equals(underlined, otherTextStyle.underlined)
            )
                return true;
        }
        
        return false;
    }

    //  font
        //  Font getFont()
            public Font getFont()
            {
                return font;
            }
        
        //  Font setFont(Font)
            public Font setFont(Font font)
            {
                // Change detection is by reference, so an equal but distinct Font counts as a
                // change. A null font throws NullPointerException at getFontName. The name comes
                // from getFontName, the face name, which can differ from the name the font was
                // created with.
                Font oldFont = this.font;
                
                if (this.font != font)
                {
                    this.font = font;
                    fontName = font.getFontName();
                    size = new Integer(font.getSize());
                    
                    // Existing bounds widen to include the new size, and null bounds stay null.
                    // For example, with min 10 and max 16, a size-20 font keeps min 10 and raises
                    // max to 20, while a size-8 font lowers min to 8.
                    if (minimumSize != null)
                        minimumSize = new Integer(Math.min(minimumSize.intValue(), size.intValue()));
                    if (maximumSize != null)
                        maximumSize = new Integer(Math.max(size.intValue(), maximumSize.intValue()));
                    
                    // Only bold and italic are taken from the font's style bits; underlined is
                    // left untouched.
                    int style = font.getStyle();
                    bold = new Boolean((style & Font.BOLD) != 0);
                    italic = new Boolean((style & Font.ITALIC) != 0);

                    notifyModelObjectChanged();
                }
                return oldFont;
            }

    //  fontName
        //  String getFontName()
            public String getFontName()
            {
                return this.fontName;
            }
        
        //  String setFontName(String)
            public String setFontName(String fontName)
            {
                String oldFontName = this.fontName;
                // On a change, the font is rebuilt from all current settings before notification,
                // so listeners of the change see a consistent font.
                if (!NetGraphObject.same(fontName, this.fontName))
                {
                    this.fontName = fontName;
                    this.font = createFont(this.fontName, this.size, this.bold, this.italic, this.underlined);
                    notifyModelObjectChanged();
                }
                return oldFontName;
            }

    //  color
        //  Color getColor()
            public Color getColor()
            {
                return color;
            }
        
        //  Color setColor(Color)
            public Color setColor(Color color)
            {
                Color oldColor = this.color;
                
                // Reference comparison is used, and color is not part of the font, so no rebuild
                // is needed.
                if (this.color != color)
                {
                    this.color = color;
                    notifyModelObjectChanged();
                }
                return oldColor;
            }

    //  backgroundColor
        //  Color getBackgroundColor()
            public Color getBackgroundColor()
            {
                return backgroundColor;
            }
        
        //  Color setBackgroundColor(Color)
            public Color setBackgroundColor(Color backgroundColor)
            {
                Color oldBackgroundColor = this.backgroundColor;
                
                // Like setColor: reference comparison and no font rebuild.
                if (this.backgroundColor != backgroundColor)
                {
                    this.backgroundColor = backgroundColor;
                    notifyModelObjectChanged();
                }
                return oldBackgroundColor;
            }

    //  size
        //  Integer getSize()
            public Integer getSize()
            {
                return this.size;
            }
        
        //  Integer setSize(Integer)
            public Integer setSize(Integer size)
            {
                // Validation happens before any state changes. setSize(-1) throws, while
                // setSize(null) clears the size and the rebuilt font falls back to 12. Unlike
                // setFont, the minimum and maximum bounds are not adjusted here.
                if (size != null && size.intValue() < 0)
                    throw new IllegalArgumentException("Negative size");

                Integer oldSize = this.size;
                if (!NetGraphObject.same(size, this.size))
                {
                    this.size = size;
                    this.font = createFont(this.fontName, this.size, this.bold, this.italic, this.underlined);
                    notifyModelObjectChanged();
                }
                return oldSize;
            }
        
        //  Integer setSize(int)
            public Integer setSize(int size)
            {
                // Boxes the value and delegates, so the negative check and change logic live in
                // one place.
                return setSize(new Integer(size));
            }

    //  minimumSize
        //  Integer getMinimumSize()
            public Integer getMinimumSize()
            {
                return this.minimumSize;
            }
        
        //  Integer setMinimumSize(Integer)
            public Integer setMinimumSize(Integer minimumSize)
            {
                // No check is made against size or maximumSize; for example, a minimum of 20 with
                // a size of 12 is accepted.
                if (minimumSize != null && minimumSize.intValue() < 0)
                    throw new IllegalArgumentException("Negative minimum size");

                Integer oldMinimumSize = this.minimumSize;
                if (!NetGraphObject.same(minimumSize, this.minimumSize))
                {
                    this.minimumSize = minimumSize;
                    this.font = createFont(this.fontName, this.size, this.bold, this.italic, this.underlined);
                    notifyModelObjectChanged();
                }
                return oldMinimumSize;
            }
        
        //  Integer setMinimumSize(int)
            public Integer setMinimumSize(int minimumSize)
            {
                // Delegates to the Integer overload for validation and change detection.
                return setMinimumSize(new Integer(minimumSize));
            }

    //  maximumSize
        //  Integer getMaximumSize()
            public Integer getMaximumSize()
            {
                return this.maximumSize;
            }
        
        //  Integer setMaximumSize(Integer)
            public Integer setMaximumSize(Integer maximumSize)
            {
                // Like setMinimumSize, only negatives are rejected; a maximum below the size or
                // minimum is accepted.
                if (maximumSize != null && maximumSize.intValue() < 0)
                    throw new IllegalArgumentException("Negative maximum size");

                Integer oldMaximumSize = this.maximumSize;
                if (!NetGraphObject.same(maximumSize, this.maximumSize))
                {
                    this.maximumSize = maximumSize;
                    this.font = createFont(this.fontName, this.size, this.bold, this.italic, this.underlined);
                    notifyModelObjectChanged();
                }
                return oldMaximumSize;
            }
        
        //  Integer setMaximumSize(int)
            public Integer setMaximumSize(int maximumSize)
            {
                // Delegates to the Integer overload.
                return setMaximumSize(new Integer(maximumSize));
            }

    //  bold
        //  Boolean getBold()
            public Boolean getBold()
            {
                return bold;
            }
            
        //  Boolean setBold(Boolean)
            public Boolean setBold(Boolean bold)
            {
                Boolean oldBold = this.bold;
                
                // Passing null clears the flag to unset, and createFont then treats it as not
                // bold.
                if (!NetGraphObject.same(bold, this.bold))
                {
                    this.bold = bold;
                    this.font = createFont(this.fontName, this.size, this.bold, this.italic, this.underlined);
                    notifyModelObjectChanged();
                }
                return oldBold;
            }
        
        //  Boolean setBold(boolean)
            public Boolean setBold(boolean bold)
            {
                // Delegates to the Boolean overload.
                return setBold(new Boolean(bold));
            }
        
    //  italic
        //  Boolean getItalic()
            public Boolean getItalic()
            {
                return italic;
            }
            
        //  Boolean setItalic(Boolean)
            public Boolean setItalic(Boolean italic)
            {
                Boolean oldItalic = this.italic;
                
                // Passing null clears the flag to unset, and createFont then treats it as not
                // italic.
                if (!NetGraphObject.same(italic, this.italic))
                {
                    this.italic = italic;
                    this.font = createFont(this.fontName, this.size, this.bold, this.italic, this.underlined);
                    notifyModelObjectChanged();
                }
                return oldItalic;
            }
        
        //  Boolean setItalic(boolean)
            public Boolean setItalic(boolean italic)
            {
                // Delegates to the Boolean overload.
                return setItalic(new Boolean(italic));
            }
        
    //  underlined
        //  Boolean getUnderlined()
            public Boolean getUnderlined()
            {
                return underlined;
            }
            
        //  Boolean setUnderlined(Boolean)
            public Boolean setUnderlined(Boolean underlined)
            {
                Boolean oldUnderlined = this.underlined;
                
                // Passing null clears the flag to unset.
                if (!NetGraphObject.same(underlined, this.underlined))
                {
                    this.underlined = underlined;
                    this.font = createFont(this.fontName, this.size, this.bold, this.italic, this.underlined);
                    notifyModelObjectChanged();
                }
                return oldUnderlined;
            }
        
        //  Boolean setUnderlined(boolean)
            public Boolean setUnderlined(boolean underlined)
            {
                // Delegates to the Boolean overload.
                return setUnderlined(new Boolean(underlined));
            }
        
    //  non-attribute/non-sub-element related methods for this class
    //  -------------------------------------------------------------
    
    protected Font createFont(String fontName, Integer size, Boolean bold, Boolean italic, Boolean underlined)
    {
        // The style bitmask is built from bold and italic only, with null counting as false. For
        // example, bold=true and italic=true give Font.BOLD|Font.ITALIC (1|2 = 3), so a size of 14
        // yields new Font(name, 3, 14), while a null size yields 12.
        int style = 0;
        
        if (bold != null && bold.booleanValue())
            style |= Font.BOLD;
            
        if (italic != null && italic.booleanValue())
            style |= Font.ITALIC;
        
        return new Font(fontName, style, size == null ? factoryDefaultSize.intValue() : size.intValue());
    }

    protected boolean isValidFont(Font font)
    {
        // Returns true only if the font's face name exactly matches the face name of a font
        // installed in the local graphics environment. It returns false for a null font, a null
        // name, or no match, and it does a linear scan on each call.
        if (font == null)
            return false;
        
        String fontName = font.getFontName();
        if (fontName == null)
            return false;
        
        GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        if (graphicsEnvironment != null)
        {
            Font[] fonts = graphicsEnvironment.getAllFonts();
            if (fonts != null)
            {
                for (int f = 0 ; f < fonts.length ; f++)
                {
                    String fontName2 = fonts[f].getFontName();
                    if (fontName2 != null && fontName2.equals(fontName))
                        return true;
                }
            }
        }
        
        return false;
    }

    //  Style user key class.
        public Class getStyleUserKeyClass()
        {
            // Instance access to the static styleUserKeyClass.
            return styleUserKeyClass();
        }

    //  Override feature.
    //  -------------------------------------------------------------
    protected NetGraphModelObject override(NetGraphModelObject netGraphModelObject)
    {
        // The type check comes before the superclass merge, so a wrong type leaves this object
        // unchanged.
        if (!(netGraphModelObject instanceof NetGraphTextStyle))
            throw new IllegalArgumentException("modelObject is not of type NetGraphTextStyle");
            
        super.override(netGraphModelObject);
        
        NetGraphTextStyle sourceTextStyle = (NetGraphTextStyle)netGraphModelObject;

        // Only settings the source has set replace this object's values, so source nulls never
        // clear anything. For example, with this style at size 12 and bold true, and the source at
        // size 14 and bold null, the result is size 14 and bold true. No change notification is
        // sent here.
        if (sourceTextStyle.fontName != null)
            this.fontName = sourceTextStyle.fontName;
        if (sourceTextStyle.color != null)
            this.color = sourceTextStyle.color;
        if (sourceTextStyle.backgroundColor != null)
            this.backgroundColor = sourceTextStyle.backgroundColor;
        if (sourceTextStyle.size != null)
            this.size = sourceTextStyle.size;
        if (sourceTextStyle.minimumSize != null)
            this.minimumSize = sourceTextStyle.minimumSize;
        if (sourceTextStyle.maximumSize != null)
            this.maximumSize = sourceTextStyle.maximumSize;
        if (sourceTextStyle.bold != null)
            this.bold = sourceTextStyle.bold;
        if (sourceTextStyle.italic != null)
            this.italic = sourceTextStyle.italic;
        if (sourceTextStyle.underlined != null)
            this.underlined = sourceTextStyle.underlined;
        // The font object is rebuilt from the merged fields, not taken from the source as is.
        if (sourceTextStyle.font != null)
            this.font = createFont(this.fontName, this.size, this.bold, this.italic, this.underlined);
            
        // The merged object is this one, returned as is.
        return this;
    }
    
    //  Factory default methods :  These methods return a factory
    //  default instance of this class :  an instance with all properties
    //  initialized to factory default values.
    //  --------------------------------------------------------------------

    public NetGraphObject getFactoryDefaultInstance()
    {
        // Delegates to the static factory, so each call yields a fresh instance.
        return factoryDefaultInstance();
    }

    protected void initializeToFactoryDefault()
    {
        // The shared default objects are assigned directly, bypassing initializeNetGraphTextStyle.
        // The font is therefore factoryDefaultFont itself, not rebuilt, and no change notification
        // is sent.
        fontName = factoryDefaultFontName;
        color = factoryDefaultColor;
        backgroundColor = factoryDefaultBackgroundColor;
        size = factoryDefaultSize;
        minimumSize = factoryDefaultMinimumSize;
        maximumSize = factoryDefaultMaximumSize;
        bold = factoryDefaultBold;
        italic = factoryDefaultItalic;
        underlined = factoryDefaultUnderlined;
        font = factoryDefaultFont;
    }

    //  Renderable instance: unset properties are filled with factory defaults.
    //  -------------------------------------------------------------
    protected NetGraphModelObject getRenderableInstance()
    {
        // The renderable copy is built once and then reused from cachedRenderableInstance; nothing
        // here clears that cache when this style later changes.
        if (cachedRenderableInstance == null)
        {
            // The superclass call is relied on to populate cachedRenderableInstance, which is then
            // read and cast below.
            super.getRenderableInstance();

            NetGraphTextStyle renderableInstance = (NetGraphTextStyle)cachedRenderableInstance;
            
            if (renderableInstance.fontName == null)
                renderableInstance.fontName = factoryDefaultFontName;

            if (renderableInstance.color == null)
                renderableInstance.color = factoryDefaultColor;
                
            if (renderableInstance.backgroundColor == null)
                renderableInstance.backgroundColor = factoryDefaultBackgroundColor;

            if (renderableInstance.size == null)
                renderableInstance.size = factoryDefaultSize;

            if (renderableInstance.minimumSize == null)
                renderableInstance.minimumSize = factoryDefaultMinimumSize;

            if (renderableInstance.maximumSize == null)
                renderableInstance.maximumSize = factoryDefaultMaximumSize;

            if (renderableInstance.bold == null)
                renderableInstance.bold = factoryDefaultBold;

            if (renderableInstance.italic == null)
                renderableInstance.italic = factoryDefaultItalic;

            if (renderableInstance.underlined == null)
                renderableInstance.underlined = factoryDefaultUnderlined;

            // The font is filled on its own and not rebuilt from the settings filled above, so a
            // null font becomes factoryDefaultFont even if the size is, say, 14.
            if (renderableInstance.font == null)
                renderableInstance.font = factoryDefaultFont;
        }
        return cachedRenderableInstance;
    }

    //  XML attribute and sub-element management methods :  These methods
    //  handle the parsing and appending of all attributes and sub-elements
    //  of this object.
    //  ---------------------------------------------------------------------

    protected void parse(
        XMLAttributeBucketList attributeList, XMLElementBucketList elementList,
        Element xmlElement, NetGraphModel netGraphModel, NetGraphExceptionList exceptionList)
    throws NetGraphParseException
    {
        // Each attribute below follows the same pattern. An absent attribute leaves the value
        // null. A malformed one adds an exception to exceptionList and also leaves it null, so one
        // bad attribute does not stop the rest from being read.
        super.parse(attributeList, elementList, xmlElement, netGraphModel, exceptionList);

        // The font name is taken as written; isValidFont is not consulted.
        String fontName = attributeList.getValue(FONT_NAME);

        Color color = null;
        String colorString = attributeList.getValue(COLOR);
        if (colorString != null)
        {
            try
            {
                color = NetGraphConverter.stringToColor(colorString);
            }
            catch (NetGraphParseException exception)
            {
                exceptionList.add(exception);
            }
        }

        Color backgroundColor = null;
        String backgroundColorString = attributeList.getValue(BACKGROUND_COLOR);
        if (backgroundColorString != null)
        {
            try
            {
                backgroundColor = NetGraphConverter.stringToColor(backgroundColorString);
            }
            catch (NetGraphParseException exception)
            {
                exceptionList.add(exception);
            }
        }

        Integer size = null;
        String sizeString = attributeList.getValue(SIZE);
        if (sizeString != null)
        {
            try
            {
                // new Integer(String) parses a strict decimal, so values such as "12.5" or " 12"
                // raise NumberFormatException, which is wrapped and recorded.
                size = new Integer(sizeString);
            }
            catch (NumberFormatException exception)
            {
                exceptionList.add(new NetGraphWrappedException("Can't parse " + SIZE, exception));
            }
        }
        // A negative value is recorded and dropped. For example, size="-3" adds "Negative size",
        // and the font falls back to 12.
        if (size != null && size.intValue() < 0)
        {
            size = null;
            exceptionList.add(new NetGraphParseException("Negative size"));
        }

        Integer minimumSize = null;
        String minimumSizeString = attributeList.getValue(MINIMUM_SIZE);
        if (minimumSizeString != null)
        {
            try
            {
                minimumSize = new Integer(minimumSizeString);
            }
            catch (NumberFormatException exception)
            {
                exceptionList.add(new NetGraphWrappedException("Can't parse " + MINIMUM_SIZE, exception));
            }
        }
        // The same rule as for size; the bounds are not compared with size or with each other.
        if (minimumSize != null && minimumSize.intValue() < 0)
        {
            minimumSize = null;
            exceptionList.add(new NetGraphParseException("Negative minimum size"));
        }

        Integer maximumSize = null;
        String maximumSizeString = attributeList.getValue(MAXIMUM_SIZE);
        if (maximumSizeString != null)
        {
            try
            {
                maximumSize = new Integer(maximumSizeString);
            }
            catch (NumberFormatException exception)
            {
                exceptionList.add(new NetGraphWrappedException("Can't parse " + MAXIMUM_SIZE, exception));
            }
        }
        // The same rule as for the other sizes.
        if (maximumSize != null && maximumSize.intValue() < 0)
        {
            maximumSize = null;
            exceptionList.add(new NetGraphParseException("Negative maximum size"));
        }

        Boolean bold = null;
        String boldString = attributeList.getValue(BOLD);
        if (boldString != null)
        {
            try
            {
                bold = NetGraphConverter.stringToBoolean(boldString);
            }
            catch (NetGraphParseException exception)
            {
                exceptionList.add(exception);
            }
        }

        Boolean italic = null;
        String italicString = attributeList.getValue(ITALIC);
        if (italicString != null)
        {
            try
            {
                italic = NetGraphConverter.stringToBoolean(italicString);
            }
            catch (NetGraphParseException exception)
            {
                exceptionList.add(exception);
            }
        }

        Boolean underlined = null;
        String underlinedString = attributeList.getValue(UNDERLINED);
        if (underlinedString != null)
        {
            try
            {
                underlined = NetGraphConverter.stringToBoolean(underlinedString);
            }
            catch (NetGraphParseException exception)
            {
                exceptionList.add(exception);
            }
        }

        // All nine settings are stored in one step, and the font is built from them here.
        initializeNetGraphTextStyle(fontName, color, backgroundColor, size, minimumSize, maximumSize, bold, italic, underlined);
    }

    protected void appendAttributeXML(StringBuffer stringBuffer)
    {
        // Only settings that are set are written, so an unset setting round-trips as an absent
        // attribute, which parse reads back as null. The font itself is never written; it is
        // rebuilt on parse.
        super.appendAttributeXML(stringBuffer);

        if (fontName != null)
            appendAttributeXML(stringBuffer, FONT_NAME, fontName);

        if (color != null)
            appendAttributeXML(stringBuffer, COLOR, NetGraphConverter.colorToString(color));

        if (backgroundColor != null)
            appendAttributeXML(stringBuffer, BACKGROUND_COLOR, NetGraphConverter.colorToString(backgroundColor));

        if (size != null)
            appendAttributeXML(stringBuffer, SIZE, size.toString());

        if (minimumSize != null)
            appendAttributeXML(stringBuffer, MINIMUM_SIZE, minimumSize.toString());

        if (maximumSize != null)
            appendAttributeXML(stringBuffer, MAXIMUM_SIZE, maximumSize.toString());

        if (bold != null)
            appendAttributeXML(stringBuffer, BOLD, bold.toString());

        if (italic != null)
            appendAttributeXML(stringBuffer, ITALIC, italic.toString());

        if (underlined != null)
            appendAttributeXML(stringBuffer, UNDERLINED, underlined.toString());
    }

    public String getXMLElementName()
    {
        // Instance access to the static element name.
        return xmlElementName();
    }

    public Class getKeyClass()
    {
        // Instance access to the static, lazily loaded key class.
        return keyClass();
    }
    
    static Class loadClass(String className)
    {
        try
        {
            // The checked ClassNotFoundException becomes the unchecked NoClassDefFoundError, so
            // keyClass can load the class inside an expression without a throws clause.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
