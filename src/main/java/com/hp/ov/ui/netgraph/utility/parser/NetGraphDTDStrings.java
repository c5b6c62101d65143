/*
 * Provides the one DTD for NetGraph structure, style and action documents from a string constant,
 * and answers the XML parser's external-entity lookups with it. JAXPParser's constructor installs
 * a NetGraphDTDStrings as its DocumentBuilder's entity resolver. While parsing, the builder calls
 * resolveEntity for the DOCTYPE's external subset and for any other external entity. That method
 * compares the last path segment of the system id with NETGRAPH_DTD_NAME and returns a new reader
 * over either the DTD text or empty text. The object holds no mutable state, so the single
 * instance from getInstance can serve any number of parsers, and its methods need no call order.
 */
package com.hp.ov.ui.netgraph.utility.parser;

import java.io.StringReader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * The DTD of the NetGraph documents, held as a Java string and served as the entity resolver of
 * the parser, so that no DTD is read from disk or network. A DOCTYPE such as
 * <code>&lt;!DOCTYPE NetGraph SYSTEM "NetGraph.dtd"&gt;</code> gets this text; any other
 * external entity resolves to empty text.
 */
public class NetGraphDTDStrings implements EntityResolver {

    /**
     * The name is matched exactly and case-sensitively against the segment after the last slash of
     * a system id. So a DOCTYPE must spell it this way for the DTD text to be served; for example
     * "netgraph.dtd" gets empty text. Renaming this constant changes which DOCTYPEs resolve, so
     * existing documents would then load no DTD.
     */
    public static final String NETGRAPH_DTD_NAME = "NetGraph.dtd";

    /**
     * One DTD serves the structure, style and action documents, whose root is NetGraph. Values
     * are read by the model classes (case-insensitive enumerations, colours, numbers), so every
     * attribute is CDATA, and none has a default, which would add attributes the document lacks.
     * Child elements may come in any order; the model classes report a wrong count.
     */
    protected static final String NETGRAPH_DTD = """
        <!-- NetGraph.dtd -->

        <!ENTITY % styleElements "ImageStyle | BackgroundImageStyle | ShapeStyle | TextStyle
            | LineStyle | AnnotationStyle | BackgroundAnnotationStyle | LayoutStyle | TitleStyle
            | LabelStyle | EndPointStyle | BendPointStyle | NodeStyle | PortStyle | EdgeStyle
            | GraphStyle">
        <!ENTITY % modelAttributes "id CDATA #IMPLIED">
        <!ENTITY % styledAttributes "id CDATA #IMPLIED useUserDefaultStyle CDATA #IMPLIED">
        <!ENTITY % referenceAttributes "id CDATA #REQUIRED">

        <!-- Root of the structure, style and action documents -->
        <!ELEMENT NetGraph (%styleElements; | Node | Port | Edge | GraphStyleReference | Action)*>
        <!ATTLIST NetGraph
            useUserDefaultStyle CDATA #IMPLIED
            graphStyleId        CDATA #IMPLIED>

        <!-- Action: type Add, Remove or Replace, and/or the className of an action class.
             Add and Replace hold model elements (styles, Node, Port, Edge, data elements);
             Remove holds reference elements (NodeReference, NodeStyleReference, ...). -->
        <!ELEMENT Action ANY>
        <!ATTLIST Action
            type      CDATA #IMPLIED
            className CDATA #IMPLIED>

        <!-- Structure: ports and edges refer to their nodes and ports by id -->
        <!ELEMENT Node (NodeStyleReference | AuxiliaryData)*>
        <!ATTLIST Node %styledAttributes;
            nodeStyleId CDATA #IMPLIED
            x           CDATA #IMPLIED
            y           CDATA #IMPLIED>
        <!ELEMENT Port (PortStyleReference | AuxiliaryData)*>
        <!ATTLIST Port %styledAttributes;
            portStyleId CDATA #IMPLIED
            nodeId      CDATA #IMPLIED>
        <!ELEMENT Edge (EdgeStyleReference | BendPoint | AuxiliaryData)*>
        <!ATTLIST Edge %styledAttributes;
            edgeStyleId  CDATA #IMPLIED
            sourceNodeId CDATA #IMPLIED
            sourcePortId CDATA #IMPLIED
            targetNodeId CDATA #IMPLIED
            targetPortId CDATA #IMPLIED>

        <!-- Styles -->
        <!ELEMENT ImageStyle (AuxiliaryData)*>
        <!ATTLIST ImageStyle %modelAttributes;
            rotation         CDATA #IMPLIED
            baseURI          CDATA #IMPLIED
            highlightColor   CDATA #IMPLIED
            highlightPercent CDATA #IMPLIED>
        <!ELEMENT BackgroundImageStyle (AuxiliaryData)*>
        <!ATTLIST BackgroundImageStyle %modelAttributes;
            rotation         CDATA #IMPLIED
            baseURI          CDATA #IMPLIED
            highlightColor   CDATA #IMPLIED
            highlightPercent CDATA #IMPLIED
            placement        CDATA #IMPLIED
            coordinateSystem CDATA #IMPLIED>
        <!ELEMENT ShapeStyle (AuxiliaryData)*>
        <!ATTLIST ShapeStyle %modelAttributes;
            type            CDATA #IMPLIED
            color           CDATA #IMPLIED
            borderType      CDATA #IMPLIED
            borderColor     CDATA #IMPLIED
            borderThickness CDATA #IMPLIED>
        <!ELEMENT TextStyle (AuxiliaryData)*>
        <!ATTLIST TextStyle %modelAttributes;
            fontName        CDATA #IMPLIED
            color           CDATA #IMPLIED
            backgroundColor CDATA #IMPLIED
            size            CDATA #IMPLIED
            minimumSize     CDATA #IMPLIED
            maximumSize     CDATA #IMPLIED
            bold            CDATA #IMPLIED
            italic          CDATA #IMPLIED
            underlined      CDATA #IMPLIED>
        <!ELEMENT LineStyle (AuxiliaryData)*>
        <!ATTLIST LineStyle %modelAttributes;
            type      CDATA #IMPLIED
            thickness CDATA #IMPLIED
            color     CDATA #IMPLIED>
        <!ELEMENT AnnotationStyle (AuxiliaryData)*>
        <!ATTLIST AnnotationStyle %modelAttributes;
            relativeOriginX CDATA #IMPLIED
            relativeOriginY CDATA #IMPLIED
            relativeWidth   CDATA #IMPLIED
            relativeHeight  CDATA #IMPLIED
            relativeLayer   CDATA #IMPLIED>
        <!ELEMENT BackgroundAnnotationStyle (AuxiliaryData)*>
        <!ATTLIST BackgroundAnnotationStyle %modelAttributes;
            relativeOriginX  CDATA #IMPLIED
            relativeOriginY  CDATA #IMPLIED
            relativeWidth    CDATA #IMPLIED
            relativeHeight   CDATA #IMPLIED
            relativeLayer    CDATA #IMPLIED
            coordinateSystem CDATA #IMPLIED>
        <!ELEMENT TitleStyle (AuxiliaryData)*>
        <!ATTLIST TitleStyle %modelAttributes;
            relativeOriginX CDATA #IMPLIED
            relativeOriginY CDATA #IMPLIED
            relativeWidth   CDATA #IMPLIED
            relativeHeight  CDATA #IMPLIED
            relativeLayer   CDATA #IMPLIED>
        <!-- The layout parameter element is named by the type -->
        <!ELEMENT LayoutStyle (Hierarchic | Spring | Organic | Circular | Grid | AuxiliaryData)*>
        <!ATTLIST LayoutStyle %modelAttributes;
            type CDATA #IMPLIED>
        <!ELEMENT LabelStyle (AuxiliaryData)*>
        <!ATTLIST LabelStyle %modelAttributes;
            anchor          CDATA #IMPLIED
            alignment       CDATA #IMPLIED
            backgroundColor CDATA #IMPLIED
            borderColor     CDATA #IMPLIED
            borderThickness CDATA #IMPLIED
            borderType      CDATA #IMPLIED>
        <!ELEMENT EndPointStyle (AuxiliaryData)*>
        <!ATTLIST EndPointStyle %modelAttributes;
            type  CDATA #IMPLIED
            size  CDATA #IMPLIED
            color CDATA #IMPLIED>
        <!ELEMENT BendPointStyle (AuxiliaryData)*>
        <!ATTLIST BendPointStyle %modelAttributes;
            type      CDATA #IMPLIED
            thickness CDATA #IMPLIED
            color     CDATA #IMPLIED>
        <!ELEMENT NodeStyle (Image | Shape | Label | ToolTip | Annotation | AuxiliaryData)*>
        <!ATTLIST NodeStyle %modelAttributes;
            collapseRule CDATA #IMPLIED
            width        CDATA #IMPLIED
            height       CDATA #IMPLIED>
        <!ELEMENT PortStyle (Image | Shape | Label | ToolTip | Annotation | AuxiliaryData)*>
        <!ATTLIST PortStyle %modelAttributes;
            collapseRule CDATA #IMPLIED
            width        CDATA #IMPLIED
            height       CDATA #IMPLIED>
        <!ELEMENT EdgeStyle (Line | EndPoint | Label | ToolTip | Annotation | AuxiliaryData)*>
        <!ATTLIST EdgeStyle %modelAttributes;
            collapseRule CDATA #IMPLIED>
        <!ELEMENT GraphStyle (Layout | Zoom | Background | Title | BackgroundAnnotation | AuxiliaryData)*>
        <!ATTLIST GraphStyle %modelAttributes;>

        <!-- Layout parameters -->
        <!ELEMENT Hierarchic EMPTY>
        <!ATTLIST Hierarchic
            orientation         CDATA #IMPLIED
            minimumNodeDistance CDATA #IMPLIED>
        <!ELEMENT Spring EMPTY>
        <!ATTLIST Spring
            orientation         CDATA #IMPLIED
            preferredEdgeLength CDATA #IMPLIED
            iterationFactor     CDATA #IMPLIED
            optimizeSubtrees    CDATA #IMPLIED
            optimizeRotation    CDATA #IMPLIED>
        <!ELEMENT Organic EMPTY>
        <!ATTLIST Organic
            orientation         CDATA #IMPLIED
            preferredEdgeLength CDATA #IMPLIED
            qualityTimeRatio    CDATA #IMPLIED
            optimizeRotation    CDATA #IMPLIED>
        <!ELEMENT Circular EMPTY>
        <!ATTLIST Circular
            orientation      CDATA #IMPLIED
            optimizeRotation CDATA #IMPLIED>
        <!ELEMENT Grid EMPTY>
        <!ATTLIST Grid
            orientation         CDATA #IMPLIED
            minimumNodeDistance CDATA #IMPLIED
            gridRatio           CDATA #IMPLIED>

        <!-- Data -->
        <!ELEMENT Annotation (Image | Label | Shape | AnnotationStyleReference | AuxiliaryData)*>
        <!ATTLIST Annotation %styledAttributes;
            annotationStyleId CDATA #IMPLIED>
        <!ELEMENT BackgroundAnnotation (Image | Label | Shape | BackgroundAnnotationStyleReference | AuxiliaryData)*>
        <!ATTLIST BackgroundAnnotation %styledAttributes;
            backgroundAnnotationStyleId CDATA #IMPLIED>
        <!ELEMENT Background (BackgroundImage | AuxiliaryData)*>
        <!ATTLIST Background %modelAttributes;
            color CDATA #IMPLIED>
        <!ELEMENT Image (ImageStyleReference | AuxiliaryData)*>
        <!ATTLIST Image %styledAttributes;
            imageStyleId CDATA #IMPLIED
            uri          CDATA #IMPLIED
            sizes        CDATA #IMPLIED>
        <!ELEMENT BackgroundImage (BackgroundImageStyleReference | AuxiliaryData)*>
        <!ATTLIST BackgroundImage %styledAttributes;
            backgroundImageStyleId CDATA #IMPLIED
            uri                    CDATA #IMPLIED
            sizes                  CDATA #IMPLIED>
        <!ELEMENT BendPoint (BendPointStyleReference | AuxiliaryData)*>
        <!ATTLIST BendPoint %styledAttributes;
            bendPointStyleId CDATA #IMPLIED
            x                CDATA #IMPLIED
            y                CDATA #IMPLIED>
        <!ELEMENT EndPoint (EndPointStyleReference | AuxiliaryData)*>
        <!ATTLIST EndPoint %styledAttributes;
            endPointStyleId CDATA #IMPLIED
            position        CDATA #IMPLIED>
        <!ELEMENT Label (Text | Image | LabelStyleReference | AuxiliaryData)*>
        <!ATTLIST Label %styledAttributes;
            labelStyleId CDATA #IMPLIED>
        <!ELEMENT Title (Text | Image | TitleStyleReference | AuxiliaryData)*>
        <!ATTLIST Title %styledAttributes;
            titleStyleId CDATA #IMPLIED>
        <!ELEMENT Layout (LayoutStyleReference | AuxiliaryData)*>
        <!ATTLIST Layout %styledAttributes;
            layoutStyleId CDATA #IMPLIED>
        <!ELEMENT Line (LineStyleReference | AuxiliaryData)*>
        <!ATTLIST Line %styledAttributes;
            lineStyleId CDATA #IMPLIED>
        <!ELEMENT Shape (ShapeStyleReference | AuxiliaryData)*>
        <!ATTLIST Shape %styledAttributes;
            shapeStyleId CDATA #IMPLIED>
        <!ELEMENT Text (#PCDATA | Full | Short | AuxiliaryDataReference | TextStyleReference)*>
        <!ATTLIST Text %styledAttributes;
            textStyleId CDATA #IMPLIED>
        <!ELEMENT Full (#PCDATA | AuxiliaryDataReference)*>
        <!ELEMENT Short (#PCDATA | AuxiliaryDataReference)*>
        <!ELEMENT ToolTip (#PCDATA | AuxiliaryDataReference)*>
        <!ELEMENT Zoom (AuxiliaryData)*>
        <!ATTLIST Zoom %modelAttributes;
            fitContent          CDATA #IMPLIED
            factor              CDATA #IMPLIED
            centerX             CDATA #IMPLIED
            centerY             CDATA #IMPLIED
            x                   CDATA #IMPLIED
            y                   CDATA #IMPLIED
            width               CDATA #IMPLIED
            height              CDATA #IMPLIED
            preserveAspectRatio CDATA #IMPLIED>

        <!-- Auxiliary data; className names a NetGraphAuxiliaryData class
             (default NetGraphTextAuxiliaryData) -->
        <!ELEMENT AuxiliaryData (#PCDATA)>
        <!ATTLIST AuxiliaryData
            name      CDATA #REQUIRED
            className CDATA #IMPLIED>
        <!ELEMENT AuxiliaryDataReference (#PCDATA | AlternateReference)*>
        <!ATTLIST AuxiliaryDataReference
            name CDATA #REQUIRED>
        <!ELEMENT AlternateReference EMPTY>
        <!ATTLIST AlternateReference
            name CDATA #REQUIRED>

        <!-- Style references: the style stack of a styled object, and the Remove action -->
        <!ELEMENT ImageStyleReference EMPTY>
        <!ATTLIST ImageStyleReference %referenceAttributes;>
        <!ELEMENT BackgroundImageStyleReference EMPTY>
        <!ATTLIST BackgroundImageStyleReference %referenceAttributes;>
        <!ELEMENT ShapeStyleReference EMPTY>
        <!ATTLIST ShapeStyleReference %referenceAttributes;>
        <!ELEMENT TextStyleReference EMPTY>
        <!ATTLIST TextStyleReference %referenceAttributes;>
        <!ELEMENT LineStyleReference EMPTY>
        <!ATTLIST LineStyleReference %referenceAttributes;>
        <!ELEMENT AnnotationStyleReference EMPTY>
        <!ATTLIST AnnotationStyleReference %referenceAttributes;>
        <!ELEMENT BackgroundAnnotationStyleReference EMPTY>
        <!ATTLIST BackgroundAnnotationStyleReference %referenceAttributes;>
        <!ELEMENT LayoutStyleReference EMPTY>
        <!ATTLIST LayoutStyleReference %referenceAttributes;>
        <!ELEMENT TitleStyleReference EMPTY>
        <!ATTLIST TitleStyleReference %referenceAttributes;>
        <!ELEMENT LabelStyleReference EMPTY>
        <!ATTLIST LabelStyleReference %referenceAttributes;>
        <!ELEMENT EndPointStyleReference EMPTY>
        <!ATTLIST EndPointStyleReference %referenceAttributes;>
        <!ELEMENT BendPointStyleReference EMPTY>
        <!ATTLIST BendPointStyleReference %referenceAttributes;>
        <!ELEMENT NodeStyleReference EMPTY>
        <!ATTLIST NodeStyleReference %referenceAttributes;>
        <!ELEMENT PortStyleReference EMPTY>
        <!ATTLIST PortStyleReference %referenceAttributes;>
        <!ELEMENT EdgeStyleReference EMPTY>
        <!ATTLIST EdgeStyleReference %referenceAttributes;>
        <!ELEMENT GraphStyleReference EMPTY>
        <!ATTLIST GraphStyleReference %referenceAttributes;>

        <!-- Object references, used by the Remove action -->
        <!ELEMENT NodeReference EMPTY>
        <!ATTLIST NodeReference %referenceAttributes;>
        <!ELEMENT PortReference EMPTY>
        <!ATTLIST PortReference %referenceAttributes;>
        <!ELEMENT EdgeReference EMPTY>
        <!ATTLIST EdgeReference %referenceAttributes;>
        <!ELEMENT AnnotationReference EMPTY>
        <!ATTLIST AnnotationReference %referenceAttributes;>
        <!ELEMENT BackgroundReference EMPTY>
        <!ATTLIST BackgroundReference %referenceAttributes;>
        <!ELEMENT BackgroundAnnotationReference EMPTY>
        <!ATTLIST BackgroundAnnotationReference %referenceAttributes;>
        <!ELEMENT BackgroundImageReference EMPTY>
        <!ATTLIST BackgroundImageReference %referenceAttributes;>
        <!ELEMENT BendPointReference EMPTY>
        <!ATTLIST BendPointReference %referenceAttributes;>
        <!ELEMENT EndPointReference EMPTY>
        <!ATTLIST EndPointReference %referenceAttributes;>
        <!ELEMENT ImageReference EMPTY>
        <!ATTLIST ImageReference %referenceAttributes;>
        <!ELEMENT LabelReference EMPTY>
        <!ATTLIST LabelReference %referenceAttributes;>
        <!ELEMENT LayoutReference EMPTY>
        <!ATTLIST LayoutReference %referenceAttributes;>
        <!ELEMENT LineReference EMPTY>
        <!ATTLIST LineReference %referenceAttributes;>
        <!ELEMENT ShapeReference EMPTY>
        <!ATTLIST ShapeReference %referenceAttributes;>
        <!ELEMENT TextReference EMPTY>
        <!ATTLIST TextReference %referenceAttributes;>
        <!ELEMENT TitleReference EMPTY>
        <!ATTLIST TitleReference %referenceAttributes;>
        <!ELEMENT ZoomReference EMPTY>
        <!ATTLIST ZoomReference %referenceAttributes;>
        """;

    /**
     * Created eagerly when the class is initialized. The object keeps no fields of its own, and
     * the DTD is a static constant, so one shared instance is enough however many parsers use it.
     */
    private static final NetGraphDTDStrings instance = new NetGraphDTDStrings();

    /**
     * Returns the same object on every call. Since resolveEntity reads only constants and builds a
     * new InputSource each time, handing this one instance to several JAXPParser objects shares no
     * parse state between them.
     */
    public static NetGraphDTDStrings getInstance() {
        return instance;
    }

    /**
     * Protected rather than private: classes in this package and subclasses can still create
     * instances, for example a subclass that overrides resolveEntity to serve further DTDs. Other
     * callers must use getInstance.
     */
    protected NetGraphDTDStrings() {
    }

    /**
     * Serves NETGRAPH_DTD for a system id whose last path segment is NetGraph.dtd, and empty
     * text for every other external entity.
     */
    public InputSource resolveEntity(String publicId, String systemId) {
        // Empty text is the fallback, not null. Under the SAX EntityResolver contract, a null
        // return makes the parser open the system id itself, which would read from disk or
        // network. With empty text, an unknown external entity contributes nothing and the parse
        // goes on.
        String text = "";
        // The null check comes first because the parser may pass a null system id; the && then
        // short-circuits and the entity gets empty text. With "dtd/NetGraph.dtd", lastIndexOf('/')
        // is 3, so substring(4) is "NetGraph.dtd" and it matches. With a bare "NetGraph.dtd",
        // lastIndexOf gives -1, +1 is 0, and the whole string is compared, which also matches.
        // Only '/' counts as a separator here. The public id is not consulted at all.
        if (systemId != null && systemId.substring(systemId.lastIndexOf('/') + 1).equals(NETGRAPH_DTD_NAME)) {
            // The whole DTD is served, including the parameter entities that the ATTLIST
            // declarations expand. The parse does not validate, so serving this text does not
            // enforce the NetGraph root or any content model. That is why
            // JAXPParser.parse(xmlContent, dtdName) compares the root element name itself, and why
            // the model classes check child counts.
            text = NETGRAPH_DTD;
        }
        // A new StringReader is built on every call. A reader is used up by the one parse that
        // reads it, so a shared reader would give an empty stream to the second document that
        // named this DTD.
        InputSource source = new InputSource(new StringReader(text));
        // Copying the ids the parser passed in keeps the entity's identity. Errors found while
        // reading the DTD, and the locator the parser reports during it, then refer to the same
        // ids the document used.
        source.setPublicId(publicId);
        // The system id also acts as the base against which any relative reference inside the
        // entity would be resolved. Keeping it unchanged means such a reference resolves as if the
        // original file had been read. The DTD text here contains no such reference.
        source.setSystemId(systemId);
        // The return is never null, so each external entity the parser asks about is answered from
        // memory. For NetGraph.dtd that is the DTD text, and for anything else, including a null
        // system id, it is an empty stream.
        return source;
    }
}
