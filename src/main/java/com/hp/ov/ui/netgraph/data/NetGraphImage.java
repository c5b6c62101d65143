package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphException;
import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphImageRepository;
import com.hp.ov.ui.netgraph.key.NetGraphImageKey;
import com.hp.ov.ui.netgraph.style.NetGraphImageStyle;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.URIReader;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.awt.Color;
import java.awt.Dimension;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

import org.w3c.dom.Element;

/**
 * An abstraction of an image reference, containing the URI
 * of the image.
 * <p>
 * Multiple image sizes may be specified, to take advantage
 * of the multiresolution image feature of image loaders.  The
 * image size is a logical size used by image loaders and viewer
 * components, which allows application code to conveniently
 * reference and cache images of different sizes, and to provide
 * flexible size-specific fine-tuning such an image shadows.
 * <p>
 * If no sizes are specified, then the size of the image is
 * assumed to be whatever its file size is.
 * <p>
 * The relationship between the logical sizes of an image
 * and the physical image files forming a multiresolution image,
 * are defined in the NetGraphMultiResolutionImage class.
 * <p>
 * XML:
 * <pre>
 * &lt;<i>Image uri="uri" [sizes="size [,size]..." ]</i>/&gt;
 *
 * <i>size:=
 *    <ul>
 *       <li>width[x[height]]</li>
 *       <li>default: all</li>
 *    </ul>
 * </i>
 * </pre>
 * Example:
 * <pre>
 * &lt;<i>Image uri="box.png" sizes="16,32x40,48"</i>/&gt;
 * <i>Image uri="flask.gif" sizes="24"</i>/&gt;
 * </pre>
 * @see NetGraphMultiResolutionImage
 */
public class NetGraphImage extends NetGraphStyledDataObject
{
    // Static factory defaults for this class's members.
    protected static final NetGraphImageRepository imageRepository =
        NetGraphImageRepository.getInstance();

    // When there is no URI specified, then a null URI is used.
    protected static final String factoryDefaultURI = null;
    // When there are no sizes specified, then the physical file
    // size is used.
    protected static final ArrayList factoryDefaultSizes =
        new ArrayList(1);

    // Various image filename characters and strings.
    protected static final String IMAGE_SIZE_SEPARATOR = ".";
    /**
     * Both separators are a dot. getMultiResolutionImage inserts the size before the URI's last
     * dot, so "box.png" with size 32x40 becomes "box.32x40.png".
     */
    protected static final String IMAGE_TYPE_SEPARATOR = ".";

    /**
     * Separates sizes in the sizes attribute, while DIMENSION_SEPARATOR splits one size into width
     * and height, as in "16,32x40,48".
     */
    protected static final String SIZE_SEPARATOR = ",";
    protected static final String DIMENSION_SEPARATOR = "x";
    protected static final boolean WIDTH_PRECEDES_HEIGHT = true;


    // The XML element name for an instance of this class.
    protected static final String IMAGE = "Image";

    // The XML attributes used in defining an instance of this class.
    protected static final String URI = "uri";
    protected static final String SIZES = "sizes";

    // The URI of the image for this image reference.
    protected String uri;
    // The sizes of the image to be referenced.
    protected ArrayList sizes;

    // Artifacts of lazy loading of the classes of the key and
    // style for this class.
    static Class imageKeyClass;
    static Class imageStyleClass;

    /**
     * Returns the name of the XML element used
     * to represent a single image.
     *
     * @return The name of the XML element used
     *         to represent a single image.
     */
    public static String xmlElementName()
    {
        return IMAGE;
    }

    /**
     * Returns the class of the key of {@link NetGraphImage}s.
     *
     * @return The class of the key of {@link NetGraphImage}s.
     */
    public static Class keyClass()
    {
        // Resolved by name on first use and cached in the static field. A missing class surfaces
        // as NoClassDefFoundError rather than a checked exception.
        if (imageKeyClass == null)
        {
            imageKeyClass =
                classForName("com.hp.ov.ui.netgraph."
                    + "key.NetGraphImageKey");
        }
        return imageKeyClass;
    }

    /**
     * Returns the class of the style of {@link NetGraphImage}s.
     *
     * @return The class of the style of {@link NetGraphImage}s.
     */
    public static Class styleClass()
    {
        if (imageStyleClass == null)
        {
            imageStyleClass =
                classForName("com.hp.ov.ui.netgraph."
                    + "style.NetGraphImageStyle");
        }
        return imageStyleClass;
    }
    
    /**
     * Returns the class of the style key of {@link NetGraphImage}s.
     *
     * @return The class of the style key of {@link NetGraphImage}s.
     */
    public static Class styleKeyClass()
    {
        return NetGraphImageStyle.keyClass();
    }

    /**
     * Returns a new {@link NetGraphImage} default
     * instance.
     * <p>
     * Sets default values for internal data members
     * and initializes them to static factory default
     * values.
     *
     * @return A new <code>NetGraphImage</code> default
     *         instance.
     */
    public static NetGraphObject factoryDefaultInstance()
    {
        NetGraphImage newNetGraphImage = new NetGraphImage();

        newNetGraphImage.initializeToFactoryDefault();

        return newNetGraphImage;
    }

    /**
     * Constructs a new {@link NetGraphImage}.
     */
    public NetGraphImage()
    {
        // Leaves both URI and sizes null, because parseSizes(null) sets sizes to null, not to an
        // empty list.
        initializeNetGraphImage(null, null);
    }

    /**
     * Constructs a new {@link NetGraphImage} that is
     * a copy of the specified <code>NetGraphImage</code>.
     *
     * @param image The <code>NetGraphImage</code> to
     *              copy.
     */
    public NetGraphImage(NetGraphImage image)
    {
        super(image);

        uri = image.uri;
        // A null sizes list stays null in the copy instead of becoming empty, so the copy keeps
        // the no-sizes state.
        sizes = (image.sizes != null ?
            (ArrayList)NetGraphUtility.shallowCopy(image.sizes) : null);
    }

    /**
     * Constructs a new {@link NetGraphImage} with
     * the specified <code>NetGraphImageKey</code>.
     *
     * @param imageKey the <code>NetGraphImageKey</code> with
     *                  which to create a new
     *                  <code>NetGraphImage</code>.
     */
    public NetGraphImage(NetGraphImageKey imageKey)
    {
        super(imageKey);

        initializeNetGraphImage(null, null);
    }

    /**
     * Constructs a new {@link NetGraphImage} with
     * the specified <code>NetGraphImageKey</code> and
     * the specified image URI.
     *
     * @param imageKey the <code>NetGraphImageKey</code> with
     *                  which to create a new
     *                  <code>NetGraphImage</code>.
     * @param imageURI the URI of the image.
     */
    public NetGraphImage(NetGraphImageKey imageKey, String imageURI)
    {
        super(imageKey);

        initializeNetGraphImage(imageURI, null);
    }

    /**
     * Constructs a new {@link NetGraphImage} with the
     * specified image URI.
     *
     * @param imageURI the URI of the image.
     */
    public NetGraphImage(String imageURI)
    {
        initializeNetGraphImage(imageURI, null);
    }

    /**
     * Constructs a new {@link NetGraphImage} with the
     * specified <code>NetGraphImageKey</code> and the
     * specified image URI and sizes.
     *
     * @param imageKey  the <code>NetGraphImageKey</code> with
     *                  which to create a new
     *                  <code>NetGraphImage</code>.
     * @param imageURI  the URI of the image.
     * @param imageSize The size of the image expressed
     *                  using the correct syntax.
     */
    public NetGraphImage(NetGraphImageKey imageKey, String imageURI,
        String imageSize)
    {
        super(imageKey);

        initializeNetGraphImage(imageURI, imageSize);
    }

    /**
     * Constructs a new {@link NetGraphImage} with the
     * specified image URI and sizes.
     *
     * @param imageURI  the URI of the image.
     * @param imageSize The sizes of the image expressed
     *                  using the correct syntax.
     */
    public NetGraphImage(String imageURI, String imageSize)
    {
        initializeNetGraphImage(imageURI, imageSize);
    }

    /**
     * Constructs a new {@link NetGraphImage} using the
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
     *                   build the new <code>NetGraphImage</code>.
     * @param document   An optional XML Document.
     * @param netGraphExceptionList An optional list of NetGraphExceptions.
     *
     * @throws NetGraphParseException if the parser encounters an XML
     *         element that is inconsistent with the other elements and
     *         with the rules implied in their construction.  Specifically,
     *         the XML element does not conform to the DTD for this class.
     */
    public NetGraphImage(Element xmlElement, NetGraphModel document,
        NetGraphExceptionList netGraphExceptionList)
        throws NetGraphParseException
    {
        super(xmlElement, document, netGraphExceptionList);
    }

    /**
     * Sets all of the data members of the <code>NetGraphImage</code>
     * with the specified values.
     *
     * @param newImageURI The URI of the image.
     * @param newImageSizes The sizes of the image.
     */
    protected void initializeNetGraphImage(
        String newImageURI, String newImageSizes)
    {
        uri = newImageURI;

        // parseSizes appends to an existing list, so any caller that replaces the sizes must clear
        // the field first, as setSizes does.
        parseSizes(newImageSizes);
    }

    /**
     * Returns true if this <code>NetGraphImage</code> is
     * equivalent to the specified model object.
     *
     * @return True if this <code>NetGraphImage</code> is
     *         equivalent to the specified model object.
     */
    public boolean isEquivalentTo(NetGraphObject modelObject)
    {
        if (super.isEquivalentTo(modelObject))
        {
            // The cast assumes super.isEquivalentTo has already returned false for objects of
            // another class. Otherwise it throws ClassCastException.
            NetGraphImage netGraphImage =
                (NetGraphImage)modelObject;

            if (NetGraphUtility.equals(uri, netGraphImage.uri) &&
                NetGraphUtility.equals(sizes, netGraphImage.sizes))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the URI of the image used for this
     * image reference.
     *
     * @return The URI of the image used for this
     *         image reference.
     */
    public String getURI()
    {
        return uri;
    }

    /**
     * Sets the URI of the image used for this
     * image reference, and returns the previous URI.
     *
     * @param newURI The new URI of the image.
     * @return The previous URI of the image.
     */
    public String setURI(String newURI)
    {
        String prevURI = uri;

        // Listeners hear only of an actual change. The previous URI is returned either way.
        if (!same(newURI, uri))
        {
            uri = newURI;
            notifyModelObjectChanged();
        }
        return prevURI;
    }

    /**
     * Returns a List of Dimensions that defines what
     * the image sizes are.
     *
     * @return A List of Dimensions that defines what
     *         the image sizes are.
     */
    public ArrayList getSizes()
    {
        // Returns the live list, not a copy, so changes made to it bypass
        // notifyModelObjectChanged.
        return sizes;
    }

    /**
     * Replaces all of the current image sizes, with
     * the specified image sizes, and returns the
     * previous image sizes in the form of a string.
     *
     * @param newSizes The new image sizes expressed a string.
     * @return The previous image sizes.
     */
    public String setSizes(String newSizes)
    {
        // Captured before clearing. It is an empty string when there were no sizes.
        String prevSizes = sizesToString();

        // Drop the current sizes so that parsing starts from a fresh list.
        sizes = null;
        parseSizes(newSizes);
        // Notifies even when the new sizes equal the old ones.
        notifyModelObjectChanged();

        return prevSizes;
    }

    /**
     * Adds the specified size to the image sizes.
     *
     * @param newSize The image size to add.
     */
    public void addSize(Dimension newSize)
    {
        if (newSize == null)
        {
            throw new IllegalArgumentException("null size");
        }
        // A list is created on first use, since null means no sizes are listed.
        if (sizes == null)
        {
            sizes = new ArrayList(1);
        }
        sizes.add(newSize);
        notifyModelObjectChanged();
    }

    /**
     * Returns the default dimension of the image
     * referenced by this <code>NetGraphImage</code>.  If
     * image sizes are specified, then the dimension
     * corresponding to the first image size is returned.
     * Otherwise the the physical dimension of the referenced
     * image file is returned.
     *
     * @return The default dimension of the image.
     */
    public Dimension getDefaultDimension()
    {
        // Without a URI there is nothing to measure, even if sizes are listed.
        if (uri == null)
        {
            return null;
        }
        if (sizes != null && sizes.size() > 0)
        {
            // The first listed size wins: "16,32x40" gives 16x16.
            return (Dimension)sizes.get(0);
        }
        try
        {
            // With no sizes listed, the image itself is loaded and measured. A load failure yields
            // null rather than an exception.
            ImageIcon icon = URIReader.loadImageIcon(uri);

            return (icon != null ?
                new Dimension(icon.getIconWidth(), icon.getIconHeight()) : null);
        }
        catch(NetGraphException e)
        {
            // The image could not be loaded, so no dimension is known.
        }
        return null;
    }

    /**
     * Returns the degree of rotation applied to the
     * image, or null if not specified.
     *
     * @return The degree of rotation applied to the
     *         image, or null if not specified.
     */
    public Double getRotation()
    {
        return ((NetGraphImageStyle)styleStack.getCondensedStyle()).
            getRotation();
    }

    /**
     * Returns the base URI used for this image.
     *
     * @return The base URI used for this image.
     */
    public String getBaseURI()
    {
        return ((NetGraphImageStyle)styleStack.getCondensedStyle()).
            getBaseURI();
    }

    /**
     * Returns the color used for highlighted images.
     *
     * @return The color used for highlighted images.
     */
    public Color getHighlightColor()
    {
        return ((NetGraphImageStyle)styleStack.getCondensedStyle()).
            getHighlightColor();
    }

    /**
     * Returns the intensity of highlighted images, or
     * null if not specified
     *
     * @return The intensity of highlighted images, or
     *         null if not specified.
     */
    public Double getHighlightPercent()
    {
        return ((NetGraphImageStyle)styleStack.getCondensedStyle()).
            getHighlightPercent();
    }

    /**
     * Returns a {@link NetGraphMultiResolutionImage} which
     * refers to the images files referenced by the
     * <code>NetGraphImage</code>.
     *
     * @return A <code>NetGraphMultiResolutionImage</code> which
     *         refers to the images files referenced by the
     *         <code>NetGraphImage</code>.
     */
    public NetGraphMultiResolutionImage getMultiResolutionImage()
    {
        NetGraphMultiResolutionImage mrImage = null;

        if (uri != null)
        {
            mrImage = new NetGraphMultiResolutionImage();
         
            // Set the base URI for asset location, if
            // it has been specified in the style information.
            String baseURI = ((NetGraphImageStyle)styleStack.getCompositeStyle()).getBaseURI();
            // The base URI comes from the composite style here, whereas getBaseURI() reads the
            // condensed style.
            if (baseURI != null)
            {
                mrImage.setBaseURI(baseURI);
            }
            if (sizes != null && sizes.size() > 0)
            {
                // The size is inserted before the last dot. With sizes 16 and 32x40,
                // "icons/box.png" yields "icons/box.16.png" and "icons/box.32x40.png".
                int typeIndex =
                    uri.lastIndexOf(IMAGE_TYPE_SEPARATOR);

                if (typeIndex < 0)
                {
                    // With no dot at all the size is appended, so "box" with size 16 becomes
                    // "box.16".
                    typeIndex = uri.length();
                }

                Dimension nominalSize = null;
                String uriTest = null;
                String uriStub = uri.substring(0, typeIndex);
                String uriType = uri.substring(typeIndex, uri.length());

                for (int i = 0; i < sizes.size(); i++)
                {
                    Dimension sizeInfo = (Dimension)sizes.get(i);
                    if (sizeInfo != null)
                    {
                        // getSizeString drops the height of a square size, so 48x48 maps to
                        // "box.48.png".
                        uriTest = uriStub + IMAGE_SIZE_SEPARATOR +
                            getSizeString(sizeInfo) + uriType;

                        mrImage.add(sizeInfo, uriTest);
                    }
                }
                // When sizes are listed, the unsized URI itself is not added.
                return mrImage;
            }
            // With no sizes there is a single entry with the plain URI, sized by the file itself.
            mrImage.add(uri);
        }
        // Null when there is no URI.
        return mrImage;
    }

    /**
     * Initializes the data members of the
     * <code>NetGraphImage</code> to the static factory
     * default values.
     *
     * @see #factoryDefaultInstance
     */
    protected void initializeToFactoryDefault()
    {
        uri = factoryDefaultURI;
        // Unlike the constructors, which leave sizes null, the factory default holds an empty
        // list. Both mean no sizes are listed, and neither is written to XML.
        sizes = new ArrayList(1);
    }

    /**
     * Parses the information contained in the specified
     * XML attribute bucket list, creates the corresponding
     * data objects, and sets all of the data members of the
     * <code>NetGraphImage</code> with those values.  An
     * optional XML Document may be specified from which to
     * directly import referenced indirect style information.
     * <p>
     * If specified, NetGraphExceptions, which indicate
     * warnings or non-fatal errors, are added to the
     * specified NetGraphExceptionList.  However, if a
     * fatal exception is encountered, then the NetGraphException
     * is thrown.
     *
     * @param attributes The list of XML attribute
     *                  information.
     * @param netGraphModel The <code>NetGraphModel</code> from
     *                which to import referenced indirect style
     *                information.
     * @param netGraphExceptionList An optional list of NetGraphExceptions.
     *
     * @throws NetGraphParseException If there is an invalid value for
     *         a required attribute.  This exception is thrown when
     *         parsing XML from other parsers.
     */
    protected void parse(XMLAttributeBucketList attributes,
        XMLElementBucketList elements, Element xmlElement, NetGraphModel netGraphModel,
        NetGraphExceptionList netGraphExceptionList)
        throws NetGraphParseException
    {
        super.parse(attributes, elements, xmlElement,
            netGraphModel, netGraphExceptionList);

        // Replaces the URI and sizes with the uri and sizes attribute values, after the superclass
        // has parsed its own attributes.
        initializeNetGraphImage(
            attributes.getValue(URI),
            attributes.getValue(SIZES));
    }

    /**
     * Parses the specified sizes string and adds the
     * resulting image sizes.  A null or blank string
     * clears the image sizes.
     *
     * @param newSizes The new image sizes expressed a string.
     */
    protected void parseSizes(String newSizes)
    {
        if (newSizes != null)
        {
            newSizes = newSizes.trim();
            // Whitespace-only input is treated like null and clears the sizes.
            if (newSizes.length() <= 0)
            {
                newSizes = null;
            }
        }
        if (newSizes != null)
        {
            if (sizes == null)
            {
                sizes = new ArrayList(1);
            }

            // StringTokenizer skips empty tokens, so "16,,32" yields two sizes. An invalid token
            // throws IllegalArgumentException from getSize, leaving the sizes from earlier tokens
            // in the list.
            StringTokenizer tokens =
                new StringTokenizer(newSizes, SIZE_SEPARATOR);

            while(tokens.hasMoreTokens())
            {
                sizes.add(getSize(tokens.nextToken()));
            }
        }
        else
        {
            // Null means no sizes are listed, so the physical file size applies.
            sizes = null;
        }
    }

    /**
     * Appends the XML representation of the
     * <code>NetGraphImage</code> to the specified
     * StringBuffer.  This string does not contain
     * any indentation metadata.
     *
     * @param xmlBuffer The StringBuffer to which the
     *        XML representation of the <code>NetGraphImage</code>
     *        is to be appended.
     */
    protected void appendAttributeXML(StringBuffer xmlBuffer)
    {
        super.appendAttributeXML(xmlBuffer);

        if (uri != null)
        {
            appendAttributeXML(xmlBuffer, URI, uri);
        }
        if (sizes != null && sizes.size() > 0)
        {
            // sizesToString writes a height whenever it is positive, so "16,32x40" is written back
            // as "16x16,32x40". Both strings parse to the same sizes.
            appendAttributeXML(xmlBuffer, SIZES, sizesToString());
        }
    }

    /**
     * Returns the dimension corresponding to the
     * image size indicated by the specified string.
     *
     * @param sizeString The image size expressed as a string.
     * @return The dimension corresponding to the image size.
     */
    protected Dimension getSize(String sizeString)
    {
        if (sizeString == null)
        {
            throw new IllegalArgumentException("null sizeString");
        }
        // NumberFormat parses only a leading number, so "16px" gives 16, and intValue truncates
        // any fraction. Results depend on the default locale's decimal and grouping characters.
        NumberFormat numberFormat = NumberFormat.getInstance();
        int height;
        int width;
        int separatorIndex =
            sizeString.indexOf(DIMENSION_SEPARATOR);

        // Without an "x" the size is square, so "24" gives 24x24.
        if (separatorIndex < 0)
        {
            try
            {
                width = numberFormat.parse(sizeString.trim()).intValue();
                height = width;
            }
            catch(Exception e)
            {
                // Any parse failure is rethrown as IllegalArgumentException quoting the whole
                // token.
                throw new IllegalArgumentException("'" + sizeString +
                    "' is not a valid image size description");
            }
        }
        else
        {
            try
            {
                // "32x40" gives width 32 and height 40. An empty side, as in "32x", fails to
                // parse.
                width = numberFormat.parse(sizeString.substring(0,
                    separatorIndex).trim()).intValue();

                height = numberFormat.parse(sizeString.substring(
                    separatorIndex + 1, sizeString.length()).trim()).intValue();
            }
            catch(Exception e)
            {
                throw new IllegalArgumentException("'" + sizeString +
                    "' is not a valid image size description");
            }
        }
        return new Dimension(width, height);
    }

    /**
     * Returns a character string representing the
     * dimension according to the syntactic rules
     * for defining image sizes.
     *
     * @param size The size to be represented character
     *        string using the standard format.
     * @return A character string representing the
     *         dimension according to the syntactic
     *         rules for defining image sizes.
     */
    protected String getSizeString(Dimension size)
    {
        if (size == null)
        {
            throw new IllegalArgumentException("null size");
        }
        String sizeString = "" + size.width;

        // The height is written only when positive and different from the width: 48x48 gives "48",
        // 32x40 gives "32x40".
        if (size.height > 0 && size.height != size.width)
        {
            sizeString += DIMENSION_SEPARATOR + size.height;
        }
        return sizeString;
    }

    /**
     * Returns a string representation of the current image
     * sizes, using the correct syntax.
     * <p>
     * This is particularly useful in appending to an XML
     * document.
     *
     * @return A string representation of the current image
     *         sizes, or an empty string if there are no
     *         image sizes.
     */
    protected String sizesToString()
    {
        StringBuffer sizesString = new StringBuffer();

        if (sizes != null)
        {
            Dimension sizeInfo = null;

            for (int i = 0; i < sizes.size(); i++)
            {
                sizeInfo = (Dimension)sizes.get(i);
                if (sizeInfo != null)
                {
                    // The separator goes before every entry after the first.
                    if (i > 0)
                    {
                        sizesString.append(SIZE_SEPARATOR);
                    }
                    sizesString.append(sizeInfo.width);
                    // Unlike getSizeString, a square size keeps its height here, as in "16x16".
                    if (sizeInfo.height > 0)
                    {
                        sizesString.append(DIMENSION_SEPARATOR);
                        sizesString.append(sizeInfo.height);
                    }
                }
            }
        }
        return sizesString.toString();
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
        return NetGraphImageStyle.factoryDefaultInstance();
    }
    
    /**
     * Returns the class of the key of instances
     * of this <code>NetGraphDataObject</code>.
     *
     * @return The class of the key of instances
     *         of this <code>NetGraphDataObject</code>.
     */
    public Class getKeyClass()
    {
        return keyClass();
    }
    
    /**
     * Returns the class of the style of instances
     * of this <code>NetGraphStyledDataObject</code>.
     *
     * @return The class of the style of instances
     *         of this <code>NetGraphStyledDataObject</code>.
     */
    public Class getStyleClass()
    {
        return styleClass();
    }
    
    /**
     * Returns the class of the style key of instances
     * of this <code>NetGraphStyledDataObject</code>.
     *
     * @return The class of the style key of instances
     *         of this <code>NetGraphStyledDataObject</code>.
     */
    public Class getStyleKeyClass()
    {
        return styleKeyClass();
    }
    
    /**
     * Returns a <code>NetGraphImage</code> default
     * instance.
     * <p>
     * Sets default values for internal data members
     * and initializes them to static factory default
     * values.
     *
     * @return A new <code>NetGraphImage</code> default
     *         instance.
     */
    public NetGraphObject getFactoryDefaultInstance()
    {
        return factoryDefaultInstance();
    }
    
    /**
     * Returns an instance of this <code>NetGraphModelObject</code>
     * whose data members are all post-initialization renderable
     * and may be shared by multiple <code>NetGraphIcon</code>s.
     * There is no need to copy or override the returned instance
     * during final <code>NetGraphIcon</code> rendering.
     *
     * @return An instance of this <code>NetGraphModelObject</code>
     *         whose data members are all post-initialization
     *         renderable.
     */
    protected NetGraphModelObject getRenderableInstance()
    {
        // Built once and reused. super.getRenderableInstance() must leave the copy in
        // cachedRenderableInstance, which is then cast to NetGraphImage.
        if (cachedRenderableInstance == null)
        {
            super.getRenderableInstance();

            NetGraphImage cachedImageInstance =
                (NetGraphImage)cachedRenderableInstance;

            // Initialize any internal data members that still hold
            // null values.
            if (cachedImageInstance.uri == null)
            {
                // factoryDefaultURI is null, so a renderable image without a URI still has none,
                // and its getMultiResolutionImage returns null.
                cachedImageInstance.uri = factoryDefaultURI;
            }
            if (cachedImageInstance.sizes == null)
            {
                // All renderable images without sizes share this one static list, so it must never
                // be modified.
                cachedImageInstance.sizes = factoryDefaultSizes;
            }
        }
        return cachedRenderableInstance;
    }
    
    /**
     * Overrides the data members of this
     * <code>NetGraphObject</code> with those of the
     * specified <code>NetGraphObject</code>, and
     * returns the result.
     * <p>
     * The URI and sizes are taken from the specified
     * object only if its URI is set (not null).
     *
     * @param modelObject The input <code>NetGraphObject</code>
     *        the data members of which are used to override
     *        data members in this <code>NetGraphObject</code>.
     *
     * @return This <code>NetGraphObject</code> with the resulting
     *         data members.
     */
    protected NetGraphModelObject override(NetGraphModelObject modelObject)
    {
        // Checked before super.override so that a wrong type changes nothing.
        if (!(modelObject instanceof NetGraphImage))
        {
            throw new IllegalArgumentException("modelObject is not of type NetGraphImage");
        }
        // Get the overrides from this object's parents first.
        super.override(modelObject);

        NetGraphImage netGraphImageOverride =
            (NetGraphImage)modelObject;
        
        // URI and sizes travel together. An override with a URI also replaces the sizes, even with
        // null, and the list is shared rather than copied. An override without a URI leaves both
        // unchanged, even if it lists sizes.
        if (netGraphImageOverride.uri != null)
        {
            uri = netGraphImageOverride.uri;
            sizes = netGraphImageOverride.sizes;
        }
        return this;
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
            // Class.forName resolves through the class loader of this class.
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // Wrapped in an Error so that callers need no checked exception handling.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
