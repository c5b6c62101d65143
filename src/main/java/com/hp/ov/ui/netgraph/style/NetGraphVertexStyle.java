package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphWrappedException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.data.NetGraphImage;
import com.hp.ov.ui.netgraph.data.NetGraphShape;
import com.hp.ov.ui.netgraph.key.NetGraphVertexStyleKey;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.awt.Dimension;

import org.w3c.dom.Element;

/**
 * This is the base class for NetGraphStructureObjectStyle objects that apply
 * to vertices (NetGraphVertex).
 *
 */
public abstract class NetGraphVertexStyle extends NetGraphStructureObjectStyle {
    
    /**
     * Returns a new instance of the object as does the simple constructor,
     * but also sets the unique key.
     * @param key the object's key
     */
    public NetGraphVertexStyle(NetGraphVertexStyleKey key) {
        super(key);
        // All four members start as null, meaning no width, height, image or shape. Dimensions
        // left null let the image's default size apply when the renderable instance is built.
        initializeNetGraphVertexStyle(null, null, null, null);
    }
    
    /**
     * Factory default generation constructor.
     */
    public NetGraphVertexStyle(
    ) {
        super();
        initializeNetGraphVertexStyle(null, null, null, null);
    }
    
    /**
     * Returns a new instance of the object with an image initialized to a
     * the specified image. Other attributes are set to the factory default
     * values.
     * @param image initial image
     */
    public NetGraphVertexStyle(NetGraphImage image) {
        super();
        // A null image is rejected here; use a constructor without an image for a style that has
        // none.
        if (image == null) {
            throw new IllegalArgumentException("null image");
        }
        initializeNetGraphVertexStyle(null, null, image, null);
    }
    
    /**
     * Returns a new instance of the object as does the simple constructor,
     * but also sets the unique key and initializes the image.
     * @param key the object's key
     * @param image initial image
     */
    public NetGraphVertexStyle(NetGraphVertexStyleKey key, NetGraphImage image) {
        super(key);
        if (image == null) {
            throw new IllegalArgumentException("null image");
        }
        initializeNetGraphVertexStyle(null, null, image, null);
    }
    
    /**
     * Returns a new fully-formed instance of the object based on the specified
     * XML element.
     * @param element XML XML Element
     * @param model the NetGraphModel to which the object is initially
     * attached
     * @param exceptionList list for receiving parsing errors. If this list
     * is empty after the parse() method returns, the parse was deemed
     * successful. Those responsible for creating XML descriptions of
     * NetGraph data should place parsing exceptions on this list.
     * @throws NetGraphParseException if the parse fails
     */
    public NetGraphVertexStyle(
    Element element,
    NetGraphModel model,
    NetGraphExceptionList exceptionList) throws NetGraphParseException {
        super(element, model, exceptionList);
    }
    
    /**
     * Copy constructor. Returns a new instance of the object based on the
     * specified object.
     * @param vertexStyle the object from which to copy
     */
    public NetGraphVertexStyle(NetGraphVertexStyle vertexStyle) {
        super(vertexStyle);
        // New image and shape objects are built from the source's, so each style owns its own
        // children. Width and height are immutable Integers and can be shared.
        initializeNetGraphVertexStyle(
            vertexStyle.width,
            vertexStyle.height,
            vertexStyle.image == null ? null : new NetGraphImage(vertexStyle.image),
            vertexStyle.shape == null ? null : new NetGraphShape(vertexStyle.shape));
    }
    
    /**
     * Initializes the style's members.
     * @param width the graphical width
     * @param height the graphical height
     * @param image the style's image
     * @param shape the style's shape
     */
    protected void initializeNetGraphVertexStyle(
    Integer width,
    Integer height,
    NetGraphImage image,
    NetGraphShape shape) {
        // Each child gets this style as owner before it is stored. Nothing is added to a model and
        // no change is notified here, so live edits must go through setImage and setShape instead.
        if (image != null) {
            setOwner(image, this);
        }
        if (shape != null) {
            setOwner(shape, this);
        }
        this.width = width;
        this.height = height;
        this.image = image;
        this.shape = shape;
    }
    
    /**
     * Compares an object to a target object for equivalence. In order to be
     * considered equivalent:
     * <ul>
     * <li>the target object must be an object of the same class as the object
     * on which this method is being invoked</li>
     * <li>the values of all data members must be "equivalent"</li>
     * </ul><br><br>
     *
     * "Equivalence" for the purposes of this method means one of:
     * <ul>
     * <li>both values are <i>null</i></li>
     * <li>both objects are one of the NetGraph objects whose values are compared'
     * using isEquivalentTo()</li>
     * <li>the two objects are equal (the equals() method returns true)</li>
     * </ul><br><br>
     * @param object the object with which to compare for equivalence (should be
     * of the same class as the object on which this method is being invoked,
     * else returns false)
     * @return true if the objects are equivalent
     * @see NetGraphUtility#areEquivalent
     * @see NetGraphObject#isEquivalentTo
     */
    public boolean isEquivalentTo(NetGraphObject object) {
        if (super.isEquivalentTo(object)) {
            // The cast relies on super.isEquivalentTo having returned true only for an object of
            // the same class.
            NetGraphVertexStyle vertexStyleObject = (NetGraphVertexStyle)object;
            // Width and height compare by value, with null matching null. Image and shape compare
            // by content, not by identity.
            if (NetGraphUtility.equals(width, vertexStyleObject.width) &&
                NetGraphUtility.equals(height, vertexStyleObject.height) &&
                NetGraphUtility.areEquivalent(image, vertexStyleObject.image) &&
                NetGraphUtility.areEquivalent(shape, vertexStyleObject.shape)) {
                
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns the style's graphical width.
     * @return width (null implies no attribute value)
     */
    public Integer getWidth() {
        return width;
    }
    
    /**
     * Sets the style's graphical width.
     * @param width new width (null implies no attribute value)
     * @return old width (null implies no attribute value)
     */
    public Integer setWidth(Integer width) {
        // Zero is accepted and negatives throw. Null clears the width.
        if (width != null && width.intValue() < 0) {
            throw new IllegalArgumentException("Negative width");
        }
        Integer oldWidth = this.width;
        // Listeners are notified only on a real change, so setting the same value twice notifies
        // once.
        if (!same(width, this.width)) {
            this.width = width;
            notifyModelObjectChanged();
        }
        return oldWidth;
    }
    
    /**
     * Sets the style's graphical width.
     * @param width new width
     * @return old width (null implies no attribute value)
     */
    public Integer setWidth(int width) {
        // Boxes the value and defers to setWidth(Integer), so a negative int throws there.
        return setWidth(new Integer(width));
    }
    
    /**
     * Returns the style's graphical height.
     * @return height (null implies no attribute value)
     */
    public Integer getHeight() {
        return height;
    }
    
    /**
     * Sets the style's graphical height.
     * @param height new height
     * @return old height (null implies no attribute value)
     */
    public Integer setHeight(Integer height) {
        // Same rules as setWidth: zero is accepted, negatives throw and null clears.
        if (height != null && height.intValue() < 0) {
            throw new IllegalArgumentException("Negative height");
        }
        Integer oldHeight = this.height;
        if (!same(height, this.height)) {
            this.height = height;
            notifyModelObjectChanged();
        }
        return oldHeight;
    }
    
    /**
     * Returns true if the style specifies either the width or the height.
     * Otherwise false is returned (to indicate that, when the style is
     * evaluated, the image's default dimensions should be used).
     * @return true if the style specifies dimension
     */
    public boolean isDimensionSpecified() {
        // One axis is enough. For example, width 40 with a null height returns true, so the
        // image's default size is then not applied to either axis.
        return width != null || height != null;
    }
    
    /**
     * Sets the style's graphical height.
     * @param height new height
     * @return old height (null implies no attribute value)
     */
    public Integer setHeight(int height) {
        // Boxes the value and defers to setHeight(Integer), so a negative int throws there.
        return setHeight(new Integer(height));
    }
    
    /**
     * Returns a reference to the style's NetGraphImage.
     * @return image
     */
    public NetGraphImage getImage() {
        return image;
    }
    
    /**
     * Attaches a specified image to the style. If the (old) image given is
     * non-null then that image gets detached from the style before being
     * returned.
     *
     * @param image the replacement image to attach
     * @return old image as detached from the style
     */
    public NetGraphImage setImage(NetGraphImage image) {
        NetGraphImage oldImage = this.image;
        // Comparison is by identity. Passing the current image again is a no-op with no
        // notification, while an equivalent but distinct image is swapped in.
        if (image != this.image) {
            if (image != null) {
                if (model != null) {
                    // The new image joins the model and takes this owner before the field changes.
                    // The old one is detached and removed only afterwards. Passing null just
                    // detaches the current image.
                    NetGraphObject.addObjectToModel(image, model);
                }
                setOwner(image, this);
            }
            this.image = image;
            if (oldImage != null) {
                setOwner(oldImage, null);
                if (model != null) {
                    NetGraphObject.removeObjectFromModel(oldImage, model);
                }
            }
            notifyModelObjectChanged();
        }
        return oldImage;
    }
    
    /**
     * Returns a reference to the style's NetGraphShape.
     * @return shape
     */
    public NetGraphShape getShape() {
        return shape;
    }
    
    /**
     * Attaches a specified shape to the style. If the (old) shape given is
     * non-null then that shape gets detached from the style before being
     * returned.
     *
     * @param shape the replacement shape to attach
     * @return old shape as detached from the style
     */
    public NetGraphShape setShape(NetGraphShape shape) {
        NetGraphShape oldShape = this.shape;
        // Same order and identity rule as setImage.
        if (shape != this.shape) {
            if (shape != null) {
                if (model != null) {
                    NetGraphObject.addObjectToModel(shape, model);
                }
                setOwner(shape, this);
            }
            this.shape = shape;
            if (oldShape != null) {
                setOwner(oldShape, null);
                if (model != null) {
                    NetGraphObject.removeObjectFromModel(oldShape, model);
                }
            }
            notifyModelObjectChanged();
        }
        return oldShape;
    }
    
    protected NetGraphModelObject override(NetGraphModelObject modelObject) {
        // Only another vertex style can override this one.
        if (!(modelObject instanceof NetGraphVertexStyle)) {
            throw new IllegalArgumentException(
                "modelObject is not of type NetGraphVertexStyle");
        }
        super.override(modelObject);
        NetGraphVertexStyle vertexStyle = (NetGraphVertexStyle)modelObject;
        // Only non-null values in the overriding style replace ours, so a null width or height
        // there keeps the current value.
        if (vertexStyle.width != null) {
            width = vertexStyle.width;
        }
        if (vertexStyle.height != null) {
            height = vertexStyle.height;
        }
        if (vertexStyle.image != null) {
            // A missing image is created empty and owned by this style, then overridden. The
            // result carries the overriding image's values on top of our own.
            if (image == null) {
                image = new NetGraphImage();
                setOwner(image, this);
            }
            NetGraphObject.override(image, vertexStyle.image);
            if (!vertexStyle.isDimensionSpecified()) {
                width = null;
                height = null;
            }
        }
        if (vertexStyle.shape != null) {
            // A missing shape is created the same way before the overriding shape is applied.
            if (shape == null) {
                shape = new NetGraphShape();
                setOwner(shape, this);
            }
            NetGraphObject.override(shape, vertexStyle.shape);
        }
        // This style itself is modified and returned; no new object is made.
        return this;
    }
    
    protected void initializeToFactoryDefault() {
        super.initializeToFactoryDefault();
        // Only image and shape are cleared at this level.
        image = null;
        shape = null;
    }
    
    protected NetGraphModelObject getRenderableInstance() {
        // Built once and cached; later calls return the same object until cachedRenderableInstance
        // is set back to null.
        if (cachedRenderableInstance == null) {
            // This call must leave cachedRenderableInstance set, since the next line casts it.
            super.getRenderableInstance();
            NetGraphVertexStyle vertexStyle = (NetGraphVertexStyle)cachedRenderableInstance;
            // A style with neither image nor shape gets a default shape, so the renderable form
            // always has an image or a shape.
            if (vertexStyle.image == null && vertexStyle.shape == null) {
                vertexStyle.shape = new NetGraphShape();
                setOwner(vertexStyle.shape, vertexStyle);
            }
            NetGraphImage image = vertexStyle.image;
            if (image != null) {
                // Applies only when neither axis is set. The double dimensions are truncated; for
                // example, 31.9 by 24.0 becomes width 31, height 24.
                if (!vertexStyle.isDimensionSpecified()) {
                    Dimension defaultDimension = image.getDefaultDimension();
                    if (defaultDimension != null) {
                        vertexStyle.setWidth((int)defaultDimension.getWidth());
                        vertexStyle.setHeight((int)defaultDimension.getHeight());
                    }
                }
            }
        }
        return cachedRenderableInstance;
    }
    
    protected void addedToModel(NetGraphModel model) {
        // Image and shape follow the style into the model.
        super.addedToModel(model);
        if (image != null) {
            addObjectToModel(image, model);
        }
        if (shape != null) {
            addObjectToModel(shape, model);
        }
    }
    
    protected void removedFromModel(NetGraphModel model) {
        // Image and shape leave the model together with the style.
        super.removedFromModel(model);
        if (image != null) {
            removeObjectFromModel(image, model);
        }
        if (shape != null) {
            removeObjectFromModel(shape, model);
        }
    }
    
    protected void parse(
    XMLAttributeBucketList attributeBucketList,
    XMLElementBucketList elementBucketList,
    Element element,
    NetGraphModel model,
    NetGraphExceptionList exceptionList) throws NetGraphParseException {
        super.parse(
            attributeBucketList,
            elementBucketList,
            element,
            model,
            exceptionList);
        // A bad number is recorded on exceptionList and leaves the value null instead of aborting,
        // so other attributes still parse.
        Integer width = null;
        String widthString = attributeBucketList.getValue(WIDTH);
        if (widthString != null) {
            try {
                width = new Integer(widthString);
            } catch (NumberFormatException e) {
                exceptionList.add(new NetGraphWrappedException(
                    "Can't parse width", e));
            }
        }
        Integer height = null;
        String heightString = attributeBucketList.getValue(HEIGHT);
        if (heightString != null) {
            try {
                height = new Integer(heightString);
            } catch (NumberFormatException e) {
                exceptionList.add(new NetGraphWrappedException(
                    "Can't parse height", e));
            }
        }
        NetGraphImage image = null;
        Element[] elements = elementBucketList.getValue(NetGraphImage.xmlElementName());
        // Only the first image element is used; extras are reported and ignored. A failed image
        // parse is recorded and leaves the image null.
        if (elements != null && elements.length >= 1) {
            try {
                image = new NetGraphImage(elements[0], model, exceptionList);
            } catch (NetGraphParseException e) {
                exceptionList.add(e);
            }
            if (elements.length > 1) {
                exceptionList.add(new NetGraphParseException(
                    "There should be exactly one image"));
            }
        }
        NetGraphShape shape = null;
        elements = elementBucketList.getValue(NetGraphShape.xmlElementName());
        // Only the first shape element is used; extras are reported and ignored. A failed shape
        // parse is recorded and leaves the shape null.
        if (elements != null && elements.length >= 1) {
            try {
                shape = new NetGraphShape(elements[0], model, exceptionList);
            } catch (NetGraphParseException e) {
                exceptionList.add(e);
            }
            if (elements.length > 1) {
                exceptionList.add(new NetGraphParseException(
                    "There should be exactly one shape"));
            }
        }
        // All members are set in one step, after every attribute and child has been read.
        initializeNetGraphVertexStyle(
            width,
            height,
            image,
            shape);
    }
    
    protected void appendAttributeXML(StringBuffer buffer) {
        super.appendAttributeXML(buffer);
        // A null width or height is written as a missing attribute, which parse reads back as
        // null.
        if (width != null) {
            appendAttributeXML(buffer, WIDTH, width.toString());
        }
        if (height != null) {
            appendAttributeXML(buffer, HEIGHT, height.toString());
        }
    }
    
    protected void appendChildElementXML(StringBuffer buffer, int indentLevel) {
        super.appendChildElementXML(buffer, indentLevel);
        // Children nest one level deeper, with the image written before the shape.
        if (image != null) {
            image.toXML(buffer, indentLevel + 1);
        }
        if (shape != null) {
            shape.toXML(buffer, indentLevel + 1);
        }
    }
    
    /**
     * The style's width.
     */
    protected Integer width;
    
    /**
     * The style's height.
     */
    protected Integer height;
    
    /**
     * The style's image.
     */
    protected NetGraphImage image;
    
    /**
     * The style's shape.
     */
    protected NetGraphShape shape;
    
    
    /**
     * Explicitly specified XML attribute name.
     */
    protected static final String WIDTH = "width";
    
    /**
     * Explicitly specified XML attribute name.
     */
    protected static final String HEIGHT = "height";
    
}
