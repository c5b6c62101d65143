/*
 * Holds an annotation's three optional parts (image, label and shape) and keeps each part tied to
 * the annotation as its owner. Constructors and parsing set the parts through
 * initializeNetGraphAnnotation. The setters also add a new part to the attached model before
 * releasing the replaced part, then notify listeners of the change. addedToModel, removedFromModel
 * and associateWithModel pass the same model changes on to every non-null part. Placement values
 * come from the condensed style on the style stack, and the XML code reads and writes the parts as
 * child elements.
 */
package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphException;
import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphRelativeLayerType;
import com.hp.ov.ui.netgraph.key.NetGraphAnnotationKey;
import com.hp.ov.ui.netgraph.key.NetGraphLabelKey;
import com.hp.ov.ui.netgraph.style.NetGraphAnnotationStyle;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import org.w3c.dom.Element;

/**
 * Annotation data object holding an optional image, label and shape.
 */
public class NetGraphAnnotation extends NetGraphStyledDataObject {


  // --------------------------------------------------------
  // public class methods
  // --------------------------------------------------------

  /**
   * XML element name for this model object.
   * 
   * @return String with value "Annotation".
   */
  public static String xmlElementName() {
    return ANNOTATION;
  }


  /**
   * Get the key class for this model object.
   * 
   * @return An instance of Class for NetGraphAnnotationKey.
   */
  public static Class keyClass() {
    // The first call resolves the class by name through classForName and stores it in the static
    // field; later calls return the stored Class. If the class cannot be found, the caller gets a
    // NoClassDefFoundError.
    return (annotationKeyClass == null) ? 
      (annotationKeyClass = classForName("com.hp.ov.ui.netgraph.key.NetGraphAnnotationKey")) : 
      annotationKeyClass;
  }


  /**
   * Get the style class for this model object.
   * 
   * @return An instance of Class for NetGraphAnnotationStyle.
   */
  public static Class styleClass() {
    // Uses the same lazy lookup as keyClass, with its own static field, so the two lookups are
    // cached independently.
    return (annotationStyleClass == null) ? 
      (annotationStyleClass = classForName("com.hp.ov.ui.netgraph.style.NetGraphAnnotationStyle")) : 
      annotationStyleClass;
  }


  /**
   * Get the style key class for this model object.
   * 
   * @return The key class of NetGraphAnnotationStyle.
   */
  public static Class styleKeyClass() {
    // Not cached here; it asks the style class for its key class on every call.
    return NetGraphAnnotationStyle.keyClass();
  }


  /**
   * Get a factory default instance of NetGraphAnnotation.
   * 
   * @return An instance of NetGraphAnnotation holding the factory defaults.
   */
  public static NetGraphObject factoryDefaultInstance() {

    // create instance using no args constructor
    NetGraphAnnotation newGraphAnnotation = new NetGraphAnnotation();

    // initialize local fields to factory defaults
    newGraphAnnotation.initializeToFactoryDefault();

    // The no-args constructor has already set every part to null, and initializeToFactoryDefault
    // then copies any non-null factory default. The new instance therefore never shares a default
    // object.
    return newGraphAnnotation;
  }


  // --------------------------------------------------------
  // public constructors
  // --------------------------------------------------------

  /**
   * Creates an annotation without key, image, label or shape.
   */
  public NetGraphAnnotation() {
    super();
    // Passing three nulls sets no owner and leaves every part undefined.
    initializeNetGraphAnnotation(null, null, null);
  }


  /**
   * Copies key and sets own data to null.
   */
  public NetGraphAnnotation(NetGraphAnnotationKey key) {
    super(key);
    initializeNetGraphAnnotation(null, null, null);
  }


  /**
   * Copies key, image, label and shape references into new instance.
   */
  public NetGraphAnnotation(NetGraphAnnotationKey key, NetGraphImage image, NetGraphLabel label, NetGraphShape shape) {
    super(key);
    // The parts are stored by reference, not copied, so the caller and this annotation share them.
    // Each non-null part gets this annotation as its owner.
    initializeNetGraphAnnotation(image, label, shape);
  }


  /**
   * Copies image, label and shape references into new instance.
   */
  public NetGraphAnnotation(NetGraphImage image, NetGraphLabel label, NetGraphShape shape) {
    super();
    initializeNetGraphAnnotation(image, label, shape);
  }


  //
  // XML parse constructors
  //

  public NetGraphAnnotation(Element annotationElement, NetGraphModel model, NetGraphExceptionList exceptionList) throws NetGraphParseException {
    // Unlike the other constructors, this one does not call initializeNetGraphAnnotation itself;
    // the parts are assigned at the end of parse.
    super(annotationElement, model, exceptionList);
  }


  // --------------------------------------------------------
  // copy constructor
  // --------------------------------------------------------

  public NetGraphAnnotation(NetGraphAnnotation annotation) {
    super(annotation);
    // Each non-null part is deep-copied through its own copy constructor, so the copy owns
    // separate parts and changing them leaves the source unchanged. A null part stays null.
    initializeNetGraphAnnotation(
        (annotation.image == null) ? null : new NetGraphImage(annotation.image), 
        (annotation.label == null) ? null : new NetGraphLabel(annotation.label), 
        (annotation.shape == null) ? null : new NetGraphShape(annotation.shape));
  }


  // --------------------------------------------------------
  // protected data
  // --------------------------------------------------------

  protected static final NetGraphImage factoryDefaultImage = null;
  /**
   * All three factory defaults are null. As a result, initializeToFactoryDefault leaves every part
   * null and getRenderableInstance fills in nothing.
   */
  protected static final NetGraphLabel factoryDefaultLabel = null;
  protected static final NetGraphShape factoryDefaultShape = null;


  /**
   * The XML element name returned by xmlElementName and getXMLElementName.
   */
  protected static final String ANNOTATION = "Annotation";
  protected NetGraphImage image;
  protected NetGraphLabel label;
  protected NetGraphShape shape;
  /**
   * Lazy caches for keyClass and styleClass; each stays null until its first lookup.
   */
  static Class annotationKeyClass;
  static Class annotationStyleClass;


  // --------------------------------------------------------
  // protected methods for constructors
  // --------------------------------------------------------

  protected void initializeNetGraphAnnotation(NetGraphImage image, NetGraphLabel label, NetGraphShape shape) {
    // The identity test against the shared factory default keeps a non-null default from being
    // owned by one annotation. While the defaults are null, it adds nothing beyond the null check.
    if (image != null && image != NetGraphAnnotation.factoryDefaultImage) {
      NetGraphModelObject.setOwner(image, this);
    }
    if (label != null && label != NetGraphAnnotation.factoryDefaultLabel) {
      NetGraphModelObject.setOwner(label, this);
    }
    if (shape != null && shape != NetGraphAnnotation.factoryDefaultShape) {
      NetGraphModelObject.setOwner(shape, this);
    }

    // Fields are assigned only after ownership is set. There is no model registration or change
    // notification here; the setters do that.
    this.image = image;
    this.label = label;
    this.shape = shape;
  }


  // --------------------------------------------------------
  // public methods
  // --------------------------------------------------------

  //
  // NetGraphObject methods
  //

  public boolean isEquivalentTo(NetGraphObject graphObject) {
    boolean equivalent = false;
    if (super.isEquivalentTo(graphObject)) {
      equivalent = true;
      // This point is reached only after the superclass comparison succeeds. Each part, possibly
      // null on either side, must then match by NetGraphUtility.areEquivalent, or the result falls
      // back to false.
      NetGraphAnnotation annotation = (NetGraphAnnotation)graphObject;
      if (!(
          NetGraphUtility.areEquivalent(this.image, annotation.image) && 
          NetGraphUtility.areEquivalent(this.label, annotation.label) && 
          NetGraphUtility.areEquivalent(this.shape, annotation.shape))) {
        equivalent = false;
      }
    }

    return equivalent;
  }


  //
  // specific methods
  //


  /**
   * Gets the image for this annotation.
   * 
   * @return NetGraphImage or null when undefined.
   */
  public NetGraphImage getImage() {
    return this.image;
  }

  
  /**
   * Sets the image for this annotation.
   * 
   * @param value NetGraphImage whose key must be set and with associated model consistent.
   * @return Previous NetGraphImage or null.
   */
  public NetGraphImage setImage(NetGraphImage value) {
    NetGraphImage oldImage = this.image;
    // The identity check makes a no-op of setting the same object. For example, setImage(a) while
    // image is a returns a without touching the model or notifying.
    if (this.image != value) {
      if (value != null) {
        // don't replace existing object until add succeeds
        if (this.model != null) {
          // The new image joins the model before any state changes. If addObjectToModel throws,
          // the field, ownership and old image are left as they were.
          NetGraphObject.addObjectToModel(value, this.model);
        }
        NetGraphModelObject.setOwner(value, this);
      }

      this.image = value;
      
      // The old image is released only after the new one is in place: it loses its owner, then
      // leaves the model, so the two are never both detached.
      if (oldImage != null) {
        NetGraphModelObject.setOwner(oldImage, null);
        if (this.model != null) {
          NetGraphObject.removeObjectFromModel(oldImage, this.model);
        }
      }

      // Fires once per real change, after fields, owners and model membership are consistent.
      notifyModelObjectChanged();
    }

    return oldImage;
  }


  /**
   * Gets the label for this annotation; the key is not used.
   * 
   * @param key NetGraphLabelKey of label.
   * @return NetGraphLabel or null when undefined.
   */
  public NetGraphLabel getLabel(NetGraphLabelKey key) {
    // The key argument is ignored; an annotation has a single label, so any key returns it.
    return label;
  }


  /**
   * Sets the label for this annotation.
   * 
   * @param value NetGraphLabel whose key must be set and with associated model consistent.
   * @return Previous NetGraphLabel or null.
   */
  public NetGraphLabel setLabel(NetGraphLabel value) {
    NetGraphLabel oldLabel = this.label;
    // Same order as setImage: add the new label to the model, take ownership, swap the field,
    // release the old label, then notify. An identical value is a no-op.
    if (this.label != value) {
      if (value != null) {
        // don't replace existing object until add succeeds
        if (this.model != null) {
          NetGraphObject.addObjectToModel(value, this.model);
        }
        NetGraphModelObject.setOwner(value, this);
      }

      this.label = value;
      
      if (oldLabel != null) {
        NetGraphModelObject.setOwner(oldLabel, null);
        if (this.model != null) {
          NetGraphObject.removeObjectFromModel(oldLabel, this.model);
        }
      }

      notifyModelObjectChanged();
    }

    return oldLabel;
  }


  /**
   * Gets the shape for this annotation.
   * 
   * @return NetGraphShape or null when undefined.
   */
  public NetGraphShape getShape() {
    return this.shape;
  }


  /**
   * Sets the shape for this annotation.
   * 
   * @param value NetGraphShape whose key must be set and with associated model consistent.
   * @return Previous NetGraphShape or null.
   */
  public NetGraphShape setShape(NetGraphShape value) {
    NetGraphShape oldShape = this.shape;
    // Same order as setImage and setLabel, applied to the shape.
    if (this.shape != value) {
      if (value != null) {
        // don't replace existing object until add succeeds
        if (this.model != null) {
          NetGraphObject.addObjectToModel(value, this.model);
        }
        NetGraphModelObject.setOwner(value, this);
      }

      this.shape = value;
      
      if (oldShape != null) {
        NetGraphModelObject.setOwner(oldShape, null);
        if (this.model != null) {
          NetGraphObject.removeObjectFromModel(oldShape, this.model);
        }
      }

      notifyModelObjectChanged();
    }

    return oldShape;
  }


  // --------------------------------------------------------
  // style methods
  // --------------------------------------------------------

  public Double getRelativeOriginX() {
    // Each placement getter reads the style stack's merged result, not a field of this object, so
    // a style change shows up here without touching the annotation.
    return ((NetGraphAnnotationStyle)this.styleStack.getCondensedStyle()).getRelativeOriginX();
  }

  public Double getRelativeOriginY() {
    return ((NetGraphAnnotationStyle)this.styleStack.getCondensedStyle()).getRelativeOriginY();
  }

  public Double getRelativeWidth() {
    return ((NetGraphAnnotationStyle)this.styleStack.getCondensedStyle()).getRelativeWidth();
  }

  public Double getRelativeHeight() {
    return ((NetGraphAnnotationStyle)this.styleStack.getCondensedStyle()).getRelativeHeight();
  }

  public NetGraphRelativeLayerType getRelativeLayer() {
    return ((NetGraphAnnotationStyle)this.styleStack.getCondensedStyle()).getRelativeLayer();
  }


  public NetGraphStyleObject getFactoryDefaultStyle() {
    return NetGraphAnnotationStyle.factoryDefaultInstance();
  }


  public Class getStyleKeyClass() {
    return styleKeyClass();
  }


  public Class getStyleClass() {
    return styleClass();
  }


  // --------------------------------------------------------
  // protected methods overriding NetGraphDataObject
  // --------------------------------------------------------

  protected void addedToModel(NetGraphModel model) {
    // The superclass goes first, then each non-null part is added, so the parts always share the
    // model of their owner.
    super.addedToModel(model);
    if (this.image != null) {
      NetGraphObject.addObjectToModel(this.image, model);
    }
    if (this.label != null) {
      NetGraphObject.addObjectToModel(this.label, model);
    }
    if (this.shape != null) {
      NetGraphObject.addObjectToModel(this.shape, model);
    }
  }


  protected void removedFromModel(NetGraphModel model) {
    // Mirrors addedToModel: each non-null part leaves the same model its owner leaves.
    super.removedFromModel(model);
    if (this.image != null) {
      NetGraphObject.removeObjectFromModel(this.image, model);
    }
    if (this.label != null) {
      NetGraphObject.removeObjectFromModel(this.label, model);
    }
    if (this.shape != null) {
      NetGraphObject.removeObjectFromModel(this.shape, model);
    }
  }


  protected void associateWithModel(NetGraphModel model) {
    // Unlike add and remove, this calls each part's own associateWithModel directly rather than
    // going through a NetGraphObject helper.
    super.associateWithModel(model);
    if (this.image != null) {
      this.image.associateWithModel(model);
    }
    if (this.label != null) {
      this.label.associateWithModel(model);
    }
    if (this.shape != null) {
      this.shape.associateWithModel(model);
    }
  }


  // --------------------------------------------------------
  // protected methods overriding NetGraphModelObject
  // --------------------------------------------------------

  protected void initializeToFactoryDefault() {
    // Fields are assigned directly, without the ownership, model and notification steps that the
    // setters perform.
    if (factoryDefaultImage != null) {
      this.image = new NetGraphImage(factoryDefaultImage);
    } else {
      this.image = null;
    }
    if (factoryDefaultLabel != null) {
      this.label = new NetGraphLabel(factoryDefaultLabel);
    } else {
      this.label = null;
    }
    if (factoryDefaultShape != null) {
      this.shape = new NetGraphShape(factoryDefaultShape);
    } else {
      this.shape = null;
    }
  }


  protected NetGraphModelObject override(NetGraphModelObject modelObject) {
    // Any other type is rejected before the superclass override runs, so no partial override
    // happens.
    if (!(modelObject instanceof NetGraphAnnotation)) {
      throw new IllegalArgumentException("modelObject is not of type NetGraphAnnotation");
    }
    super.override(modelObject);
    NetGraphAnnotation annotation = (NetGraphAnnotation)modelObject;
    // Only parts defined on the overriding annotation apply; a null part there never clears a
    // local part. For example, if this annotation has label L and the argument has only image I,
    // this gains a new owned image overridden by I, and L stays unchanged.
    if (annotation.image != null) {
      if (this.image == null) {
        this.image = new NetGraphImage();
        // An empty part is created and owned here first, so the override fills a local object
        // instead of sharing the argument's part.
        NetGraphModelObject.setOwner(this.image, this);
      }
      NetGraphObject.override(this.image, annotation.image);
    }
    if (annotation.label != null) {
      if (this.label == null) {
        this.label = new NetGraphLabel();
        NetGraphModelObject.setOwner(this.label, this);
      }
      NetGraphObject.override(this.label, annotation.label);
    }
    if (annotation.shape != null) {
      if (this.shape == null) {
        this.shape = new NetGraphShape();
        NetGraphModelObject.setOwner(this.shape, this);
      }
      NetGraphObject.override(this.shape, annotation.shape);
    }

    // Returns this annotation, now modified in place.
    return this;
  }


  public NetGraphObject getFactoryDefaultInstance() {
    return factoryDefaultInstance();
  }


  public Class getKeyClass() {
    return keyClass();
  }


  protected NetGraphModelObject getRenderableInstance() {
    // The renderable instance is built only once, by the superclass; later calls return the cached
    // object unchanged.
    if (this.cachedRenderableInstance == null) {
      super.getRenderableInstance();

      // fill undefined parts of the cached instance with factory defaults
      NetGraphAnnotation renderableAnnotation = (NetGraphAnnotation)this.cachedRenderableInstance;
      // Fills undefined parts of the cached copy, not of this annotation, with factory defaults.
      // Since those defaults are null, the parts stay null.
      if (renderableAnnotation.image == null) {
        renderableAnnotation.image = NetGraphAnnotation.factoryDefaultImage;
      }
      if (renderableAnnotation.label == null) {
        renderableAnnotation.label = NetGraphAnnotation.factoryDefaultLabel;
      }
      if (renderableAnnotation.shape == null) {
        renderableAnnotation.shape = NetGraphAnnotation.factoryDefaultShape;
      }
    }

    return this.cachedRenderableInstance;
  }


  // --------------------------------------------------------
  // NetGraphXMLObject methods
  // --------------------------------------------------------

  public String getXMLElementName() {
    return xmlElementName();
  }


  protected void parse(XMLAttributeBucketList attributeBuckets, XMLElementBucketList elementBuckets, Element annotationElement, NetGraphModel model, NetGraphExceptionList exceptionList) throws NetGraphParseException {
    super.parse(attributeBuckets, elementBuckets, annotationElement, model, exceptionList);

    Element[] imageElements;
    NetGraphImage image = null;
    // Only the first matching child element is parsed. Extra elements add an error to the list but
    // do not stop parsing.
    imageElements = elementBuckets.getValue(NetGraphImage.xmlElementName());
    if (imageElements != null) {
      if (imageElements.length >= 1) {
        try {
          // A failing image is recorded in the exception list and stays null; parsing continues
          // with the label and shape.
          image = new NetGraphImage(imageElements[0], model, exceptionList);
        } catch (NetGraphParseException e) {
          exceptionList.add(e);
        }
        if (imageElements.length > 1) {
          // too many
          exceptionList.add(new NetGraphParseException("There should be exactly one image"));
        }
      }
    }

    Element[] labelElements;
    NetGraphLabel label = null;
    labelElements = elementBuckets.getValue(NetGraphLabel.xmlElementName());
    if (labelElements != null) {
      if (labelElements.length >= 1) {
        try {
          label = new NetGraphLabel(labelElements[0], model, exceptionList);
        } catch (NetGraphParseException e) {
          exceptionList.add(e);
        }
        if (labelElements.length > 1) {
          // too many
          exceptionList.add(new NetGraphParseException("There should be exactly one label"));
        }
      }
    }

    Element[] shapeElements;
    NetGraphShape shape = null;
    shapeElements = elementBuckets.getValue(NetGraphShape.xmlElementName());
    if (shapeElements != null) {
      if (shapeElements.length >= 1) {
        try {
          shape = new NetGraphShape(shapeElements[0], model, exceptionList);
        } catch (NetGraphParseException e) {
          exceptionList.add(e);
        }
        if (shapeElements.length > 1) {
          // too many
          exceptionList.add(new NetGraphParseException("There should be exactly one shape"));
        }
      }
    }

    // This tests whether the elements were present, not whether they parsed. For example, a single
    // image element that fails to parse gives a null image, but only the parse error is logged,
    // not this message.
    if (imageElements == null && labelElements == null && shapeElements == null) {
      exceptionList.add(new NetGraphException("All of image, label and shape are null"));
    }
      
    // The parsed parts become owned by this annotation here; joining a model is left to
    // addedToModel.
    initializeNetGraphAnnotation(image, label, shape);
  }


  /**
   * Child parts are written after the superclass's child elements, in image, label, shape order
   * and one indent level deeper, matching the element names that parse looks up.
   */
  protected void appendChildElementXML(StringBuffer xml, int indentLevel) {
    super.appendChildElementXML(xml, indentLevel);
    if (this.image != null) {
      this.image.toXML(xml, indentLevel + 1);
    }
    if (this.label != null) {
      this.label.toXML(xml, indentLevel + 1);
    }
    if (this.shape != null) {
      this.shape.toXML(xml, indentLevel + 1);
    }
  }


  // --------------------------------------------------------
  // class lookup helper
  // --------------------------------------------------------

  static Class classForName(String className) {
    // ClassNotFoundException is turned into NoClassDefFoundError, an unchecked Error, so keyClass
    // and styleClass need no throws clause.
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }


}
