/*
 * Holds the styling of an end point as three optional values: a type, a size and a color. Values
 * come from the constructors, the setters, XML attributes in parse, or an ancestor in override,
 * and appendAttributeXML writes them back as attributes. A null value means unset;
 * initializeToFactoryDefault and getRenderableInstance substitute the factory defaults of type
 * None, size 2 and no color. Each setter stores the new value, sends a change notification only
 * when the value differs, and returns the old value.
 */
package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphWrappedException;
import com.hp.ov.ui.netgraph.common.NetGraphEndPointType;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.data.NetGraphEndPoint;
import com.hp.ov.ui.netgraph.key.NetGraphEndPointStyleKey;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.awt.Color;

import org.w3c.dom.Element;

/**
 * This class represents a single styling for a NetGraphEndPoint
 *
 */
public class NetGraphEndPointStyle extends NetGraphStyleObject
{

    /**
     * Factory defaults used both by initializeToFactoryDefault and to fill unset values in
     * getRenderableInstance.
     */
    protected static final NetGraphEndPointType factoryDefaultType =
     NetGraphEndPointType .None;
    protected static final Integer factoryDefaultSize = new Integer (2);
    protected static final Color factoryDefaultColor = null;

    protected static final String END_POINT_STYLE =
     NetGraphConverter .elementToStyleElement (NetGraphEndPoint .xmlElementName ());

    /**
     * Attribute names shared by parse and appendAttributeXML, so written XML reads back into the
     * same fields.
     */
    protected static final String TYPE = "type";
    protected static final String SIZE = "size";
    protected static final String COLOR = "color";

    protected NetGraphEndPointType type;
    protected Integer size;
    protected Color color;

    public static String xmlElementName ()
    {
        return END_POINT_STYLE;
    }

    // NetGraphEndPointStyleKey
    static Class endPointStyleKeyClass = null;
    /**
     * Loaded by name on the first call and cached in endPointStyleKeyClass.
     */
    public static Class keyClass ()
    {
        return ((endPointStyleKeyClass == null)
          ? (endPointStyleKeyClass =
                NetGraphEndPointStyle .loadClass ("com.hp.ov.ui.netgraph.key.NetGraphEndPointStyleKey"))
          : endPointStyleKeyClass);
    }

    // Key class of the objects this style applies to: NetGraphEndPoint .keyClass ()
    public static Class styleUserKeyClass ()
    {
        return NetGraphEndPoint .keyClass ();
    }

    public static NetGraphStyleObject factoryDefaultInstance ()
    {
        NetGraphEndPointStyle defaultFactoryInstance = new NetGraphEndPointStyle ();
        defaultFactoryInstance .initializeToFactoryDefault ();
        return defaultFactoryInstance;
    }

    public NetGraphEndPointStyle ()
    {
        initializeNetGraphEndPointStyle (null,
          null, null);
    }

    public NetGraphEndPointStyle (NetGraphEndPointStyleKey key)
    {
        super (key);
        initializeNetGraphEndPointStyle (null,
          null, null);
    }

    /**
     * Hands all construction from XML to the superclass; the three fields are not set here.
     */
    public NetGraphEndPointStyle (Element xmlElement, NetGraphModel model,
         NetGraphExceptionList parsingExceptions)
      throws NetGraphParseException
    {
        super (xmlElement, model, parsingExceptions);
    }

    /**
     * Copies the three references, not the objects they point to.
     */
    public NetGraphEndPointStyle (NetGraphEndPointStyle srcEndPointStyle)
    {
        super (srcEndPointStyle);
        initializeNetGraphEndPointStyle (srcEndPointStyle .type, srcEndPointStyle .size,
          srcEndPointStyle .color);
    }

    // Sets the type, size and color fields.
    protected void initializeNetGraphEndPointStyle (NetGraphEndPointType type,
      Integer size, Color color)
    {

        this .type = type;
        this .size = size;
        this .color = color;
    }

    /**
     * Requires the superclass check to pass, then type, size and color must each match through
     * NetGraphUtility.equals.
     */
    public boolean isEquivalentTo (NetGraphObject o)
    {
        if (super .isEquivalentTo (o))  {
            NetGraphEndPointStyle src = (NetGraphEndPointStyle) o;
            if (NetGraphUtility .equals (type, src .type) &&
            NetGraphUtility .equals (size, src .size) &&
            NetGraphUtility .equals (color, src .color))  {
                return true;
            }
        }
        return false;
    }

    // type
    public NetGraphEndPointType getType ()
    {
        return type;
    }

    public NetGraphEndPointType setType (NetGraphEndPointType newType)
    {
        NetGraphEndPointType oldType = type;
        // Compared by reference, so only a different instance triggers a notification.
        if (type != newType)  {
            type = newType;
            notifyModelObjectChanged ();
        }
        return oldType;
    }

    // size
    public Integer getSize ()
    {
        return size;
    }

    // size
    public Integer setSize (Integer newSize)
    {
        // Negative sizes are rejected before anything changes: setSize(-1) throws, while
        // setSize(0) is accepted.
        if (newSize .intValue () < 0)  {
            throw new IllegalArgumentException ("Negative size");
        }

        Integer oldSize = size;
        // Change detection goes through same, and a notification is sent only when it reports a
        // difference.
        if (! same (newSize, size))  {
            size = newSize;
            notifyModelObjectChanged ();
        }
        return oldSize;
    }

    // size
    public Integer setSize (int newSize)
    {
        // Boxes the int and goes through the same negative check.
        return setSize (new Integer (newSize));
    }

    // color
    public Color getColor ()
    {
        return color;
    }

    public Color setColor (Color newColor)
    {
        Color oldColor = color;
        if (color != newColor)  {
            color = newColor;
            notifyModelObjectChanged ();
        }
        return oldColor;
    }

    // NetGraphStyleObject methods
    public Class getStyleUserKeyClass ()
    {
        return styleUserKeyClass ();
    }

    /**
     * Merges an ancestor style and returns this. Any non-null ancestor value replaces this style's
     * value, while a null ancestor value leaves it as is. For example, an ancestor with size 4 and
     * color null turns a style with size 6 and a red color into size 4 and red.
     */
    protected NetGraphModelObject override (NetGraphModelObject ancestor)
    {
        if (! (ancestor instanceof NetGraphEndPointStyle))  {
            throw new IllegalArgumentException (
              "modelObject is not of type NetGraphEndPointStyle");
        }

        super .override (ancestor);

        NetGraphEndPointStyle styleAncestor = (NetGraphEndPointStyle) ancestor;
        if (styleAncestor .type != null)  {
            type = styleAncestor .type;
        }
        if (styleAncestor .size != null)  {
            size = styleAncestor .size;
        }
        if (styleAncestor .color != null)  {
            color = styleAncestor .color;
        }

        return this;
    }

    public NetGraphObject getFactoryDefaultInstance ()
    {
        return factoryDefaultInstance ();
    }

    /**
     * Overwrites all three fields with the factory defaults: type None, size 2, color null.
     */
    protected void initializeToFactoryDefault ()
    {
        type = factoryDefaultType;
        size = factoryDefaultSize;
        color = factoryDefaultColor;
    }

    /**
     * Runs only while cachedRenderableInstance is null. Unset values of the cached instance are
     * then filled with the defaults, so its size is never null, but its color stays null when
     * unset.
     */
    protected NetGraphModelObject getRenderableInstance ()
    {
        if (cachedRenderableInstance == null)  {
            super .getRenderableInstance ();
            NetGraphEndPointStyle endPointStyle = (NetGraphEndPointStyle) cachedRenderableInstance;

            if (endPointStyle .type == null)  {
                endPointStyle .type = factoryDefaultType;
            }
            if (endPointStyle .size == null)  {
                endPointStyle .size = factoryDefaultSize;
            }
            if (endPointStyle .color == null)  {
                endPointStyle .color = factoryDefaultColor;
            }
        }
        return cachedRenderableInstance;
    }

    /**
     * Each attribute is parsed on its own; a bad value is recorded in parsingExceptions, leaves
     * that field null, and does not stop the other attributes. For example, size="abc" adds a
     * wrapped NumberFormatException and leaves size null.
     */
    protected void parse (
        XMLAttributeBucketList attributes, XMLElementBucketList elements,
        Element xmlElement, NetGraphModel model,
        NetGraphExceptionList parsingExceptions)
      throws NetGraphParseException
    {
        super .parse (attributes, elements, xmlElement, model, parsingExceptions);

        // type
        NetGraphEndPointType newType = null;
        String typeString =
         attributes.getValue (TYPE);
        if (typeString != null)  {
            try  {
                newType = NetGraphEndPointType .parse (typeString);
            }
            catch (NetGraphParseException e)  {
                parsingExceptions.add (e);
            }
        }

        // size
        Integer newSize = null;
        String sizeString = attributes.getValue (SIZE);
        if (sizeString != null)  {
            try  {
                newSize = new Integer (sizeString);
            }
            catch (NumberFormatException e)  {
                parsingExceptions .add (new NetGraphWrappedException (
                  "Can\'t parse size",
                  e));
            }
        }

        // color
        Color newColor = null;
        String colorString = attributes.getValue (COLOR);
        if (colorString != null)  {
            try  {
                newColor = NetGraphConverter .stringToColor (colorString);
            }
            catch (NetGraphParseException e)  {
                parsingExceptions .add (e);
            }
        }

        initializeNetGraphEndPointStyle (newType,
          newSize, newColor);
    }

    /**
     * Only set values are written, so a null field produces no attribute and reads back as null.
     */
    protected void appendAttributeXML (StringBuffer buffer)
    {
        super .appendAttributeXML (buffer);

        // type
        if (type != null)  {
            appendAttributeXML (buffer, TYPE, type.toString ());
        }
        // size
        if (size != null)  {
            appendAttributeXML (buffer, SIZE, size.toString ());
        }
        // color
        if (color != null)  {
            appendAttributeXML (buffer, COLOR,
              NetGraphConverter .colorToString (color));
        }
    }

    public String getXMLElementName ()
    {
        return END_POINT_STYLE;
    }

    public Class getKeyClass ()
    {
        return NetGraphEndPointStyle .keyClass ();
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so keyClass throws no checked
     * exception.
     */
    static Class loadClass (String className)
    {
        try  {
          return Class .forName (className);
        }
        catch (ClassNotFoundException exception)  {
          throw new NoClassDefFoundError (exception .getMessage ());
        }
    }
}
