package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphException;
import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphNameKey;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import org.w3c.dom.Element;

public abstract class NetGraphName extends NetGraphStyledDataObject {

    // Instance Data
    protected NetGraphText text;
    protected NetGraphImage image;

    // Constructors
    public NetGraphName() {
        super();

        initializeNetGraphName(null, null);
    }

    public NetGraphName(NetGraphNameKey key) {
        super(key);

        initializeNetGraphName(null, null);
    }

    public NetGraphName(NetGraphText text) {
        super();

        initializeNetGraphName(text, null);
    }

    public NetGraphName(NetGraphNameKey key, NetGraphText text) {
        super(key);

        initializeNetGraphName(text, null);
    }

    /**
     * super() calls parse(), which sets text and image. These fields must keep having no
     * initializers, or the parsed values would be reset once super() returns.
     */
    public NetGraphName(final Element element, final NetGraphModel model, NetGraphExceptionList errorList)
            throws NetGraphParseException {
        super(element, model, errorList);
        // initializeNetGraphName is performed through parsing during the call to the superconstructor
    }

    //
    // For copy
    //
    public NetGraphName(NetGraphName modelObjectToCopy) {
        super(modelObjectToCopy);

        initializeNetGraphName((modelObjectToCopy.text == null) ? null : new NetGraphText(modelObjectToCopy.text),
                (modelObjectToCopy.image == null) ? null : new NetGraphImage(modelObjectToCopy.image));
    }

    // Initialization / Destruction

    protected void initializeNetGraphName(NetGraphText text, NetGraphImage image) {
        if (text != null) {
            NetGraphModelObject.setOwner(text, this);
        }
        if (image != null) {
            NetGraphModelObject.setOwner(image, this);
        }
        this.text = text;
        this.image = image;
    }

    //
    // Equality
    //
    public boolean isEquivalentTo(final NetGraphObject object) {
        boolean equivalent = super.isEquivalentTo(object);
        if (equivalent) {
            NetGraphName name = (NetGraphName) object;
            equivalent = NetGraphUtility.areEquivalent(text, name.text) &&
                    NetGraphUtility.areEquivalent(image, name.image);
        } // if parent objects are equivalent
        return equivalent;
    }

    // ================
    // Text Attribute
    // ================
    public NetGraphText getText() {
        return text;
    }

    /**
     * The new text joins the model and is owned before it is stored. The old one is then disowned
     * and removed. Passing the current instance does nothing and sends no notification.
     */
    public NetGraphText setText(NetGraphText newText) {
        NetGraphText oldText = text;
        if (text != newText) {
            if (newText != null) {
                if (model != null) {
                    NetGraphObject.addObjectToModel(newText, model);
                }
                NetGraphModelObject.setOwner(newText, this);
            }
            text = newText;
            if (oldText != null) {
                NetGraphModelObject.setOwner(oldText, null);
                if (model != null) {
                    NetGraphObject.removeObjectFromModel(oldText, model);
                }
            }
            notifyModelObjectChanged();
        } // if this is not the current text
        return oldText;
    }

    /**
     * Edits the current text in place, so its identity and ownership stay the same. Only a name
     * without text gets a new NetGraphText through setText().
     */
    public NetGraphText setText(String fullContent, String shortContent) {
        NetGraphText result;
        if (text == null) {
            result = setText(new NetGraphText(fullContent, shortContent));
        } // if no text exists yet
        else {	// text is not null
            text.setFullContent(fullContent);
            text.setShortContent(shortContent);
            result = text;
            notifyModelObjectChanged();
        } // else this will change the fullContent and shortContent of the current text
        return result;
    } // setText()

    // ================
    // Image Attribute
    // ================
    public NetGraphImage getImage() {
        return image;
    }

    /**
     * Same ordering as setText(NetGraphText): attach the new image, store it, then detach the old
     * one and notify.
     */
    public NetGraphImage setImage(NetGraphImage newImage) {
        NetGraphImage oldImage = image;
        if (image != newImage) {
            if (newImage != null) {
                if (model != null) {
                    NetGraphObject.addObjectToModel(newImage, model);
                }
                NetGraphModelObject.setOwner(newImage, this);
            }
            image = newImage;
            if (oldImage != null) {
                NetGraphModelObject.setOwner(oldImage, null);
                if (model != null) {
                    NetGraphObject.removeObjectFromModel(oldImage, model);
                }
            }
            notifyModelObjectChanged();
        } // if this is not the the current image

        return oldImage;
    }

    //
    // Factory Defaults
    //
    protected void initializeToFactoryDefault() {
        text = null;
        image = null;
    }

    //
    // Cached versions
    //
    protected NetGraphModelObject getRenderableInstance() {
        // Built once: after super creates the cached copy, its parts are swapped for their own
        // renderable instances.
        if (cachedRenderableInstance == null) {
            super.getRenderableInstance();
            NetGraphName nGName = (NetGraphName) cachedRenderableInstance;
            if (nGName.text != null) {
                nGName.text = (NetGraphText) nGName.text.getRenderableInstance();
            } // if text is not null
            if (nGName.image != null) {
                nGName.image = (NetGraphImage) nGName.image.getRenderableInstance();
            } // if image is not null
        } // if this has not been cached
        return cachedRenderableInstance;
    }

    //
    // Model Object Hooks
    //
    protected void addedToModel(NetGraphModel aModel) {
        super.addedToModel(aModel);

        if (text != null) {
            NetGraphObject.addObjectToModel(text, aModel);
        } // if text is not null
        if (image != null) {
            NetGraphObject.addObjectToModel(image, aModel);
        } // if image is not null
    } // addedToModel()

    protected void removedFromModel(NetGraphModel aModel) {
        super.removedFromModel(aModel);

        if (text != null) {
            NetGraphObject.removeObjectFromModel(text, aModel);
        } // if text is not null
        if (image != null) {
            NetGraphObject.removeObjectFromModel(image, aModel);
        } // if image is not null
    } // removedFromModel()

    //
    // Export Helpers
    //
    protected void parse(final XMLAttributeBucketList buckets, final XMLElementBucketList elements, 
    		final Element element, final NetGraphModel model, NetGraphExceptionList errorList) 
    				throws NetGraphParseException {
        super.parse(buckets, elements, element, model, errorList);
        // use elements already parsed at this level
        NetGraphText nGText = null;
        // An empty array is treated like a missing element. With more than one element, an error
        // is recorded and the first is used.
        Element nGTextElements[] = elements.getValue(NetGraphText.xmlElementName());
        if (nGTextElements != null) {
            if (nGTextElements.length > 0) {
                if (nGTextElements.length != 1) {
                    errorList.add(new NetGraphException("There should be exactly one <" +
                            NetGraphText.xmlElementName() + "> element"));
                } // if length is not 1
                try {
                    nGText = new NetGraphText(nGTextElements[0], model, errorList);
                } catch (NetGraphParseException pe) {
                    errorList.add(pe);
                } // catch
            } // if length greater than 0
        } // if nGTextElements is not null

        NetGraphImage nGImage = null;
        Element nGImageElements[] = elements.getValue(NetGraphImage.xmlElementName());
        if (nGImageElements != null) {
            if (nGImageElements.length > 0) {
                if (nGImageElements.length != 1) {
                    errorList.add(new NetGraphException("There should be exactly one <" +
                            NetGraphImage.xmlElementName() + "> element"));
                } // if length is not 1
                try {
                    nGImage = new NetGraphImage(nGImageElements[0], model, errorList);
                } catch (NetGraphParseException pe) {
                    errorList.add(pe);
                } // catch
            } // if length is greater than 0
        } // if nGimageElements is not null

        //
        // Both text and image can not be blank
        //
        if (nGTextElements == null && nGImageElements == null) {
            errorList.add(new NetGraphException("Both text and image are null"));
        }
        // Runs even after errors, storing whatever parsed, possibly null for both.
        initializeNetGraphName(nGText, nGImage);
    } // parse()

    protected void appendChildElementXML(StringBuffer xmlString, int indentationLevel) {
        super.appendChildElementXML(xmlString, indentationLevel);

        if (text != null) {
            text.toXML(xmlString, indentationLevel + 1);
        } // if text is not null
        if (image != null) {
            image.toXML(xmlString, indentationLevel + 1);
        } // if image is not null
    } // appendChildElementXML()

    //
    // Override
    //
    protected NetGraphModelObject override(NetGraphModelObject modelObject) {
        // Checked before super.override so nothing is changed for a wrong type.
        if (!(modelObject instanceof NetGraphName)) {
            throw new IllegalArgumentException("modelObject is not of type NetGraphName");
        }

        super.override(modelObject);

        NetGraphName nGN = (NetGraphName) modelObject;
        if (nGN.text != null) {
            if (text == null) {
                text = new NetGraphText();
                NetGraphModelObject.setOwner(text, this);
            } // if there is not a current object
            NetGraphObject.override(text, nGN.text);
        } // if text is not null
        if (nGN.image != null) {
            if (image == null) {
                image = new NetGraphImage();
                NetGraphModelObject.setOwner(image, this);
            } // if there is not a current object
            NetGraphObject.override(image, nGN.image);
        } // if image is not null

        return this;
    }

    protected void associateWithModel(NetGraphModel newModel) {
        super.associateWithModel(newModel);
        if (text != null) {
            text.associateWithModel(newModel);
        } // if text is not null
        if (image != null) {
            image.associateWithModel(newModel);
        } // if image is not null
    }
} // class NetGraphName
