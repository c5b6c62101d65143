/*
 * Models the styling of a graph edge as three optional parts: a line, a source end point and a
 * target end point. Parts come from the constructors, the setters, XML parsing in parse, or
 * merging from an ancestor style in override, and each of these paths makes this style their owner
 * through NetGraphModelObject.setOwner. While the style belongs to a model (the inherited model
 * field), the setters keep the parts registered in that same model, and addedToModel and
 * removedFromModel do the same when the style joins or leaves a model. getRenderableInstance fills
 * missing parts with the factory defaults, and appendChildElementXML writes the present parts back
 * out as nested XML.
 */
package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphEdge;
import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphEndPointPositionType;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.data.NetGraphEndPoint;
import com.hp.ov.ui.netgraph.data.NetGraphLine;
import com.hp.ov.ui.netgraph.key.NetGraphEdgeStyleKey;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import org.w3c.dom.Element;

/**
 * This class represents a single styling for a NetGraphEdge
 *
 */
public class NetGraphEdgeStyle extends NetGraphStructureObjectStyle
{

    /**
     * Template for the factory default line: initializeToFactoryDefault copies it, while
     * getRenderableInstance puts this very instance into the cached renderable style.
     */
    private static final NetGraphLine factoryDefaultLine = NetGraphLine .factoryDefaultInstance ();
    /**
     * Both end point defaults are null, so a factory default style has no end points, and a
     * renderable instance keeps null for any end point it lacks.
     */
    private static final NetGraphEndPoint factoryDefaultSourceEndPoint = null;
    private static final NetGraphEndPoint factoryDefaultTargetEndPoint = null;

    /**
     * The style's element name, derived by NetGraphConverter from the edge element name;
     * getXMLElementName also returns it.
     */
    private static final String EDGE_STYLE =
    	NetGraphConverter .elementToStyleElement (NetGraphEdge .xmlElementName ());

    /**
     * Each of these may be null, meaning the part is unset and can be filled from an ancestor in
     * override or from the factory defaults in getRenderableInstance.
     */
    protected NetGraphLine line;
    protected NetGraphEndPoint sourceEndPoint;
    protected NetGraphEndPoint targetEndPoint;

    public static String xmlElementName ()
    {
        return EDGE_STYLE;
    }

    // NetGraphEdgeStyleKey
    static Class edgeStyleKeyClass = null;
    /**
     * Resolves the key class by name on the first call and caches it in edgeStyleKeyClass; later
     * calls return the cached Class.
     */
    public static Class keyClass ()
    {
        return ((edgeStyleKeyClass == null)
          ? (edgeStyleKeyClass =
                NetGraphEdgeStyle .loadClass ("com.hp.ov.ui.netgraph.key.NetGraphEdgeStyleKey"))
          : edgeStyleKeyClass);
    }

    // Key class of the objects this style applies to: NetGraphEdge .keyClass ()
    public static Class styleUserKeyClass ()
    {
        return NetGraphEdge .keyClass ();
    }

    /**
     * Builds a new style on each call, so a caller can change the result without affecting other
     * defaults.
     */
    public static NetGraphStyleObject factoryDefaultInstance ()
    {
        NetGraphEdgeStyle defaultFactoryInstance = new NetGraphEdgeStyle ();
        defaultFactoryInstance .initializeToFactoryDefault ();
        return defaultFactoryInstance;
    }

    /**
     * Starts with all three parts unset.
     */
    public NetGraphEdgeStyle ()
    {
        initializeNetGraphEdgeStyle (null,
          null, null);
    }

    public NetGraphEdgeStyle (NetGraphEdgeStyleKey key)
    {
        super (key);
        initializeNetGraphEdgeStyle (null,
          null, null);
    }

    /**
     * Hands all construction from the XML element to the superclass; unlike the other
     * constructors, it does not call initializeNetGraphEdgeStyle here.
     */
    public NetGraphEdgeStyle (Element xmlElement, NetGraphModel model,
         NetGraphExceptionList parsingExceptions)
      throws NetGraphParseException
    {
        super (xmlElement, model, parsingExceptions);
    }

    /**
     * Deep copies each non-null part so the copy owns its own line and end points. If source and
     * target are one shared object in srcEdgeStyle, the copy gets two separate end point objects.
     */
    public NetGraphEdgeStyle (NetGraphEdgeStyle srcEdgeStyle)
    {
        super (srcEdgeStyle);
        initializeNetGraphEdgeStyle ((srcEdgeStyle .line == null)
         ? null
         : new NetGraphLine (srcEdgeStyle .line),
          (srcEdgeStyle .sourceEndPoint == null)
         ? null
         : new NetGraphEndPoint (srcEdgeStyle .sourceEndPoint),
          (srcEdgeStyle .targetEndPoint == null)
         ? null
         : new NetGraphEndPoint (srcEdgeStyle .targetEndPoint));
    }

    // Sets the line and end points and makes this style their owner.
    protected void initializeNetGraphEdgeStyle (NetGraphLine line,
      NetGraphEndPoint sourceEndPoint, NetGraphEndPoint targetEndPoint)
    {
        // Ownership is set before the fields are assigned; a null part is stored as null and no
        // owner call is made for it.
        if (line != null)  {
            NetGraphModelObject .setOwner (line, this);
        }
        if (sourceEndPoint != null)  {
            NetGraphModelObject .setOwner (sourceEndPoint, this);
        }
        if (targetEndPoint != null)  {
            NetGraphModelObject .setOwner (targetEndPoint, this);
        }

        this .line = line;
        this .sourceEndPoint = sourceEndPoint;
        this .targetEndPoint = targetEndPoint;
    }

    /**
     * The cast to NetGraphEdgeStyle runs only after super.isEquivalentTo returns true, and all
     * three parts must then match through NetGraphUtility.areEquivalent.
     */
    public boolean isEquivalentTo (NetGraphObject o)
    {
        if (super .isEquivalentTo (o))  {
            NetGraphEdgeStyle src = (NetGraphEdgeStyle) o;
            if (NetGraphUtility .areEquivalent (line, src .line) &&
            NetGraphUtility .areEquivalent (sourceEndPoint, src .sourceEndPoint) &&
            NetGraphUtility .areEquivalent (targetEndPoint, src .targetEndPoint))  {
                return true;
            }
        }
        return false;
    }

    // line
    public NetGraphLine getLine ()
    {
        return line;
    }

    /**
     * Passing the current instance does nothing and sends no change notification. Otherwise the
     * new line is added to the model and owned before it is stored, then the old line is disowned
     * and removed from the model, and a single notification follows. Returns the previous line,
     * which may be null.
     */
    public NetGraphLine setLine (NetGraphLine newLine)
    {
        NetGraphLine oldLine = line;
        if (newLine != line)  {
            if (newLine != null)  {
                if (model != null)  {
                    addObjectToModel (newLine, model);
                }
                NetGraphModelObject .setOwner (newLine, this);
            }

            line = newLine;

            if (oldLine != null)  {
                NetGraphModelObject .setOwner (oldLine, null);
                if (model != null)  {
                    removeObjectFromModel (oldLine, model);
                }
            }
            notifyModelObjectChanged ();
        }
        return oldLine;
    }

    // sourceEndPoint
    public NetGraphEndPoint getSourceEndPoint ()
    {
        return sourceEndPoint;
    }

    /**
     * Takes the same steps as setLine and returns the previous source end point.
     */
    public NetGraphEndPoint setSourceEndPoint (NetGraphEndPoint newEndPoint)
    {
        NetGraphEndPoint oldEndPoint = sourceEndPoint;
        if (newEndPoint != sourceEndPoint)  {
            if (newEndPoint != null)  {
                if (model != null)  {
                    addObjectToModel (newEndPoint, model);
                }
                NetGraphModelObject .setOwner (newEndPoint, this);
            }

            sourceEndPoint = newEndPoint;

            // The old end point stays owned and in the model if it is still the target end point.
            // For example, after parsing a SourceAndTarget element both fields hold one object,
            // and replacing only the source must not release it.
            if ((oldEndPoint != null) && (oldEndPoint != targetEndPoint))  {
                NetGraphModelObject .setOwner (oldEndPoint, null);
                if (model != null)  {
                    removeObjectFromModel (oldEndPoint, model);
                }
            }
            notifyModelObjectChanged ();
        }
        return oldEndPoint;
    }

    // targetEndPoint
    public NetGraphEndPoint getTargetEndPoint ()
    {
        return targetEndPoint;
    }

    public NetGraphEndPoint setTargetEndPoint (NetGraphEndPoint newEndPoint)
    {
        NetGraphEndPoint oldEndPoint = targetEndPoint;
        // Same ordering as setLine. When source and target are one shared object, it is not
        // released while it is still the source end point.
        if (newEndPoint != targetEndPoint)  {
            if (newEndPoint != null)  {
                if (model != null)  {
                    addObjectToModel (newEndPoint, model);
                }
                NetGraphModelObject .setOwner (newEndPoint, this);
            }

            targetEndPoint = newEndPoint;

            if ((oldEndPoint != null) && (oldEndPoint != sourceEndPoint))  {
                NetGraphModelObject .setOwner (oldEndPoint, null);
                if (model != null)  {
                    removeObjectFromModel (oldEndPoint, model);
                }
            }
            notifyModelObjectChanged ();
        }
        return oldEndPoint;
    }

    // NetGraphStyleObject methods
    public Class getStyleUserKeyClass ()
    {
        return styleUserKeyClass ();
    }

    /**
     * Merges an ancestor style into this one and returns this; an ancestor of any other type is
     * rejected with IllegalArgumentException.
     */
    protected NetGraphModelObject override (NetGraphModelObject ancestor)
    {
        if (! (ancestor instanceof NetGraphEdgeStyle))  {
            throw new IllegalArgumentException (
              "modelObject is not of type NetGraphEdgeStyle");
        }

        super .override (ancestor);

        NetGraphEdgeStyle styleAncestor = (NetGraphEdgeStyle) ancestor;
        // Only parts the ancestor sets are merged; a part the ancestor leaves null keeps this
        // style's value, even if that value is null.
        if (styleAncestor .line != null)  {
            if (line == null)  {
                // If creating a new one, create default version.
                line = new NetGraphLine ();
                NetGraphModelObject .setOwner (line, this);
            }
            // Override the line with styleAncestor's line.
            NetGraphObject .override (line, styleAncestor .line);
        }

        if (styleAncestor .sourceEndPoint != null)  {
            if (sourceEndPoint == null)  {
                // If creating a new one, create default version.
                sourceEndPoint = new NetGraphEndPoint ();
                NetGraphModelObject .setOwner (sourceEndPoint, this);
            }
            // Override the sourceEndPoint with styleAncestor's sourceEndPoint.
            NetGraphObject .override (sourceEndPoint, styleAncestor .sourceEndPoint);
        }

        if (styleAncestor .targetEndPoint != null)  {
            if (targetEndPoint == null)  {
                // If creating a new one, create default version.
                targetEndPoint = new NetGraphEndPoint ();
                NetGraphModelObject .setOwner (targetEndPoint, this);
            }
            // Override the targetEndPoint with styleAncestor's targetEndPoint.
            NetGraphObject .override (targetEndPoint, styleAncestor .targetEndPoint);
        }

        return this;
    }

    public NetGraphObject getFactoryDefaultInstance ()
    {
        return factoryDefaultInstance ();
    }

    /**
     * Line becomes a copy of factoryDefaultLine, so later edits do not reach the shared template;
     * each end point becomes a copy of its default, or null when that default is null.
     */
    protected void initializeToFactoryDefault ()
    {
        super .initializeToFactoryDefault ();

        line = null;
        if (factoryDefaultLine != null)  {
            line = new NetGraphLine (factoryDefaultLine);
        }

        sourceEndPoint = null;
        if (factoryDefaultSourceEndPoint != null)  {
            sourceEndPoint = new NetGraphEndPoint (factoryDefaultSourceEndPoint);
        }

        targetEndPoint = null;
        if (factoryDefaultTargetEndPoint != null)  {
            targetEndPoint = new NetGraphEndPoint (factoryDefaultTargetEndPoint);
        }
    }

    /**
     * Work happens only while cachedRenderableInstance is null; after that, calls return it
     * unchanged. The edits below act on the cached instance read after
     * super.getRenderableInstance, not on this style's own fields.
     */
    protected NetGraphModelObject getRenderableInstance ()
    {
        if (cachedRenderableInstance == null)  {
            super .getRenderableInstance ();
            NetGraphEdgeStyle edgeStyle = (NetGraphEdgeStyle) cachedRenderableInstance;

            // Missing parts fall back to the shared factory defaults.
            if (edgeStyle .line == null)  {
                edgeStyle .line = factoryDefaultLine;
            }
            if (edgeStyle .sourceEndPoint == null)  {
                edgeStyle .sourceEndPoint = factoryDefaultSourceEndPoint;
            }
            if (edgeStyle .targetEndPoint == null)  {
                edgeStyle .targetEndPoint = factoryDefaultTargetEndPoint;
            }
        }
        return cachedRenderableInstance;
    }

    /**
     * When this style joins a model, each present part joins the same model, matching what the
     * setters do for parts set later.
     */
    protected void addedToModel (NetGraphModel addedToInModel)
    {
        super .addedToModel (addedToInModel);

        if (line != null)  {
            addObjectToModel (line, addedToInModel);
        }
        if (sourceEndPoint != null)  {
            addObjectToModel (sourceEndPoint, addedToInModel);
        }
        if (targetEndPoint != null)  {
            addObjectToModel (targetEndPoint, addedToInModel);
        }
    }

    /**
     * Mirror of addedToModel: each present part leaves the model this style is removed from.
     */
    protected void removedFromModel (NetGraphModel removedFromInModel)
    {
        super .removedFromModel (removedFromInModel);

        if (line != null)  {
            removeObjectFromModel (line, removedFromInModel);
        }
        if (sourceEndPoint != null)  {
            removeObjectFromModel (sourceEndPoint, removedFromInModel);
        }
        if (targetEndPoint != null)  {
            removeObjectFromModel (targetEndPoint, removedFromInModel);
        }
    }

    /**
     * Parsing is lenient: errors are collected in parsingExceptions and parsing goes on, leaving
     * the affected part null.
     */
    protected void parse (
        XMLAttributeBucketList attributes, XMLElementBucketList elements,
        Element xmlElement, NetGraphModel model,
        NetGraphExceptionList parsingExceptions)
      throws NetGraphParseException
    {
        super .parse (attributes, elements, xmlElement, model, parsingExceptions);

        NetGraphLine newLine = null;
        // Only the first line element is used.
        Element [] lineElements = elements .getValue (NetGraphLine .xmlElementName ());
        // With two Line elements, only the first is parsed, one extra exception is recorded, and
        // the second is ignored.
        if ((lineElements != null) && (lineElements .length >= 1))  {
            try  {
                newLine = new NetGraphLine (lineElements[0], model, parsingExceptions);
            }
            catch (NetGraphParseException e)  {
                parsingExceptions .add (e);
            }
            if (lineElements .length > 1)  {
                parsingExceptions .add (new NetGraphParseException (
                  "There should be at most one Line"));
            }
        }

        NetGraphEndPoint newSourceEndPoint = null;
        NetGraphEndPoint newTargetEndPoint = null;

        // End points fill slots by their position, and a later element replaces an earlier one in
        // the same slot. For example, [SourceAndTarget A, Target B] gives source A and target B;
        // an end point whose position is none of the three checked values is dropped.
        Element [] endPointElements =
         elements .getValue (NetGraphEndPoint .xmlElementName ());
        if (endPointElements != null)  {
            for (int i = 0; i < endPointElements.length; i++)  {
                try  {
                    NetGraphEndPoint newEndPoint =
                     new NetGraphEndPoint (endPointElements [i], model, parsingExceptions);

                    NetGraphEndPointPositionType position = newEndPoint .getPosition ();
                    if (position == NetGraphEndPointPositionType .SourceAndTarget)  {
                        newSourceEndPoint = newEndPoint;
                        newTargetEndPoint = newEndPoint;
                    }
                    else if (position == NetGraphEndPointPositionType .Source)  {
                        newSourceEndPoint = newEndPoint;
                    }
                    else if (position == NetGraphEndPointPositionType .Target)  {
                        newTargetEndPoint = newEndPoint;
                    }
                }
                catch (NetGraphParseException e)  {
                    parsingExceptions .add (e);
                }
            }
        }

        // Stored through initializeNetGraphEdgeStyle so each parsed part is owned by this style.
        initializeNetGraphEdgeStyle (newLine,
          newSourceEndPoint, newTargetEndPoint);
    }

    /**
     * Child parts are written after the superclass children, one indent level deeper, in the order
     * line, source, target; unset parts produce no output.
     */
    protected void appendChildElementXML (StringBuffer buffer, int indent)
    {
        super .appendChildElementXML (buffer, indent);

        if (line != null)  {
            line .toXML (buffer, indent + 1);
        }
        if (sourceEndPoint != null)  {
            sourceEndPoint .toXML (buffer, indent + 1);
        }
        if (targetEndPoint != null)  {
            targetEndPoint .toXML (buffer, indent + 1);
        }
    }

    public String getXMLElementName ()
    {
        return EDGE_STYLE;
    }

    public Class getKeyClass ()
    {
        return NetGraphEdgeStyle .keyClass ();
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers of keyClass
     * handle no checked exception.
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
