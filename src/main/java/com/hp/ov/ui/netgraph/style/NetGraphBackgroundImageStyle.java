/*
 * Keeps the placement and coordinate-system settings of a background-image style, on top of what
 * the image-style base class holds. Either setting may be null, meaning unset. override copies
 * only another style's non-null settings onto this one, and getRenderableInstance fills settings
 * still null with the factory defaults (Stretched placement, View coordinates). parse reads both
 * settings from XML attributes, turning bad values into warnings, and appendAttributeXML writes
 * back only the non-null ones, so unset values stay unset through a read and write. The setters
 * call notifyModelObjectChanged only when the value really changes.
 */
package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphCoordinateSystemType;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphPlacementType;
import com.hp.ov.ui.netgraph.data.NetGraphBackgroundImage;
import com.hp.ov.ui.netgraph.key.NetGraphBackgroundImageStyleKey;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import org.w3c.dom.Element;

public class NetGraphBackgroundImageStyle extends NetGraphImageStyle {

	/**
	 * Used in two places: initializeToFactoryDefault fills a whole style with these, and
	 * getRenderableInstance uses them to fill settings left null.
	 */
	protected static final NetGraphPlacementType   factoryDefaultPlacement        = NetGraphPlacementType.Stretched;
	protected static final NetGraphCoordinateSystemType factoryDefaultCoordinateSystem = NetGraphCoordinateSystemType.View;

	// XML element name
	protected static final String BACKGROUND_IMAGE_STYLE = NetGraphConverter.elementToStyleElement(
		NetGraphBackgroundImage.xmlElementName());

	// XML attribute names
	protected static final String PLACEMENT = "placement";
	protected static final String COORDINATE_SYSTEM = "coordinateSystem";

	/**
	 * Null means unset here; it is not a value of its own, and it is kept that way until a
	 * renderable instance is built.
	 */
	protected NetGraphPlacementType   placement;
	protected NetGraphCoordinateSystemType coordinateSystem;

	/**
	 * The static accessors give per-class answers without an instance; the instance overrides near
	 * the end of the class return these same values.
	 */
	public static String xmlElementName() {
		return BACKGROUND_IMAGE_STYLE;
	}

	public static Class keyClass() {
		return NetGraphBackgroundImageStyleKey.class;
	}

	public static Class styleUserKeyClass() {
		return NetGraphBackgroundImage.keyClass();
	}

	/**
	 * Builds an instance with both settings unset, then sets every setting, base-class ones
	 * included, to the factory default.
	 */
	public static NetGraphStyleObject factoryDefaultInstance() {

		NetGraphBackgroundImageStyle style = new NetGraphBackgroundImageStyle();
		style.initializeToFactoryDefault();
		return style;
	}

	public NetGraphBackgroundImageStyle() {
		initializeNetGraphBackgroundImageStyle(null, null);
	}

	public NetGraphBackgroundImageStyle(NetGraphBackgroundImageStyleKey key) {
		super(key);
		initializeNetGraphBackgroundImageStyle(null, null);
	}

	/**
	 * Unlike the other constructors, this one does not call
	 * initializeNetGraphBackgroundImageStyle, so the two settings come from parse and not from
	 * this body.
	 */
	public NetGraphBackgroundImageStyle(
		Element element, NetGraphModel model, NetGraphExceptionList warnings)
		throws NetGraphParseException
	{
		super(element, model, warnings);
	}

	/**
	 * Copies the base state first, then shares the source's placement and coordinate-system
	 * references.
	 */
	public NetGraphBackgroundImageStyle(NetGraphBackgroundImageStyle imageStyle) {
		super(imageStyle);
		initializeNetGraphBackgroundImageStyle(imageStyle.placement,
			imageStyle.coordinateSystem);
	}

	protected void initializeNetGraphBackgroundImageStyle(
		NetGraphPlacementType   placement,
		NetGraphCoordinateSystemType coordinateSystem)
	{
		this.placement        = placement;
		this.coordinateSystem = coordinateSystem;
	}

	public boolean isEquivalentTo(NetGraphObject object) {
		// The cast assumes that a true result from the base check means object is a
		// NetGraphBackgroundImageStyle; after that, both settings must match for the styles to be
		// equivalent.
		if (super.isEquivalentTo(object)) {
			NetGraphBackgroundImageStyle otherImageStyle = (NetGraphBackgroundImageStyle)object;
			return
				NetGraphUtility.equals(placement,        otherImageStyle.placement)       &&
				NetGraphUtility.equals(coordinateSystem, otherImageStyle.coordinateSystem)
			;
		}
		else {
			return false;
		}
	}

	public NetGraphPlacementType getPlacement() {
		return placement;
	}

	/**
	 * Compares references with !=, so setting the current value again sends no notification; the
	 * previous value is returned either way.
	 */
	public NetGraphPlacementType setPlacement(NetGraphPlacementType placement) {
		NetGraphPlacementType oldPlacement = this.placement;
		if (this.placement != placement) {
			this.placement = placement;
			notifyModelObjectChanged();
		}
		return oldPlacement;
	}

	public NetGraphCoordinateSystemType getCoordinateSystem() {
		return coordinateSystem;
	}

	public NetGraphCoordinateSystemType setCoordinateSystem(
		NetGraphCoordinateSystemType coordinateSystem)
	{
		NetGraphCoordinateSystemType oldCoordinateSystem = this.coordinateSystem;
		if (this.coordinateSystem != coordinateSystem) {
			this.coordinateSystem = coordinateSystem;
			notifyModelObjectChanged();
		}
		return oldCoordinateSystem;
	}

	// NetGraphImageStyle overrides

	public Class getStyleUserKeyClass() {
		return styleUserKeyClass();
	}

	// NetGraphStyleObject overrides

	protected NetGraphModelObject override(NetGraphModelObject style) {

		// Applies the base merge, then copies each non-null source setting and keeps this style's
		// value where the source is null; for example, source {null, View} over this {Stretched,
		// null} gives {Stretched, View}. No change notification is sent here.
		if (!(style instanceof NetGraphBackgroundImageStyle)) {
			throw new IllegalArgumentException("modelObject is not of type NetGraphBackgroundImageStyle");
		}
		super.override(style);
		NetGraphBackgroundImageStyle source = (NetGraphBackgroundImageStyle)style;

		if (source.placement != null) {
			placement = source.placement;
		}

		if (source.coordinateSystem != null) {
			coordinateSystem = source.coordinateSystem;
		}

		return this;
	}

	protected void initializeToFactoryDefault() {
		// The base defaults go first, then this class's two settings are set.
		super.initializeToFactoryDefault();
		placement        = factoryDefaultPlacement;
		coordinateSystem = factoryDefaultCoordinateSystem;
	}

	protected NetGraphModelObject getRenderableInstance() {
		// Runs only the first time: it relies on the base call to fill cachedRenderableInstance,
		// then replaces the nulls in that cached copy, not in this object. Later calls return the
		// cached object as it is.
		if (null == cachedRenderableInstance) {
			super.getRenderableInstance();
			NetGraphBackgroundImageStyle nonNullVersion =
				(NetGraphBackgroundImageStyle)cachedRenderableInstance;

			if (null == nonNullVersion.placement) {
				nonNullVersion.placement = factoryDefaultPlacement;
			}
			if (null == nonNullVersion.coordinateSystem) {
				nonNullVersion.coordinateSystem = factoryDefaultCoordinateSystem;
			}
		}
		return cachedRenderableInstance;
	}

	protected void parse(
		XMLAttributeBucketList attributes,
		XMLElementBucketList   contents,
		Element                element,
		NetGraphModel          model,
		NetGraphExceptionList  warnings)
		throws NetGraphParseException
	{
		super.parse(attributes, contents, element, model, warnings);

		// A missing attribute leaves the setting null; a value that fails to parse adds a warning
		// and also leaves it null, and parsing goes on with the next attribute.
		NetGraphPlacementType    placement   = null;
		String        placementValue = attributes.getValue(PLACEMENT);
		if (placementValue != null) {
			try {
				placement = NetGraphPlacementType.parse(placementValue);
			}
			catch (NetGraphParseException ex) {
				warnings.add(ex);
			}
		}

		NetGraphCoordinateSystemType coordinateSystem = null;
		String        coordinateSystemValue = attributes.getValue(COORDINATE_SYSTEM);
		if (coordinateSystemValue != null) {
			try {
				coordinateSystem = NetGraphCoordinateSystemType.parse(coordinateSystemValue);
			}
			catch (NetGraphParseException ex) {
				warnings.add(ex);
			}
		}

		// Writes both results over the fields, so any setting not read from this element ends up
		// unset.
		initializeNetGraphBackgroundImageStyle(placement, coordinateSystem);
	}

	protected void appendAttributeXML(StringBuffer xmlBuffer) {
		super.appendAttributeXML(xmlBuffer);
		// Only settings that are set are written, so an unset value is not saved as its default.
		if (placement != null) {
			appendAttributeXML(xmlBuffer, PLACEMENT, placement.toString());
		}
		if (coordinateSystem != null) {
			appendAttributeXML(xmlBuffer, COORDINATE_SYSTEM, coordinateSystem.toString());
		}
	}

	// NetGraphObject overrides

	public String getXMLElementName() {
		return BACKGROUND_IMAGE_STYLE;
	}

	public Class getKeyClass() {
		return keyClass();
	}

	public NetGraphObject getFactoryDefaultInstance() {
		return factoryDefaultInstance();
	}

	// end NetGraphBackgroundImageStyle

}
