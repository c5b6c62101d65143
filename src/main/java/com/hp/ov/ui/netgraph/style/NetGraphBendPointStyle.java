/*
 * Keeps the shape type, line thickness and color of a bend-point style, each null when unset.
 * override merges in another style's non-null settings, and getRenderableInstance fills the nulls
 * left in its cached copy with the factory defaults: Round, thickness 1, black. parse reads the
 * three settings from XML attributes and records each bad value as a warning. The thickness is
 * read as a decimal Integer, and the color goes through NetGraphConverter in both directions.
 * appendAttributeXML writes only the settings that are set. setThickness rejects negative values,
 * and every setter notifies the model only when the stored value changes.
 */
package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphWrappedException;
import com.hp.ov.ui.netgraph.common.NetGraphBendPointType;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.data.NetGraphBendPoint;
import com.hp.ov.ui.netgraph.key.NetGraphBendPointStyleKey;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.awt.Color;

import org.w3c.dom.Element;

public class NetGraphBendPointStyle extends NetGraphStyleObject {

	protected static final NetGraphBendPointType factoryDefaultType      = NetGraphBendPointType.Round;
	/**
	 * Also used by getRenderableInstance, in place of a null thickness.
	 */
	protected static final Integer factoryDefaultThickness = new Integer(1);
	protected static final Color   factoryDefaultColor     = Color.black;

	// XML element name
	protected static final String BEND_POINT_STYLE = NetGraphConverter.elementToStyleElement(
		NetGraphBendPoint.xmlElementName());

	// XML attribute names
	protected static final String TYPE      = "type";
	protected static final String THICKNESS = "thickness";
	protected static final String COLOR     = "color";

	/**
	 * All three start null through the no-argument and key constructors, meaning each is unset.
	 */
	protected NetGraphBendPointType type;
	protected Integer     thickness;
	protected Color       color;

	public static String xmlElementName() {
		return BEND_POINT_STYLE;
	}

	public static Class keyClass() {
		return NetGraphBendPointStyleKey.class;
	}

	public static Class styleUserKeyClass() {
		return NetGraphBendPoint.keyClass();
	}

	/**
	 * Makes an instance with all settings unset, then gives each one its factory default.
	 */
	public static NetGraphStyleObject factoryDefaultInstance() {

		NetGraphBendPointStyle style = new NetGraphBendPointStyle();
		style.initializeToFactoryDefault();
		return style;
	}

	public NetGraphBendPointStyle() {
		initializeNetGraphBendPointStyle(null, null, null);
	}

	public NetGraphBendPointStyle(NetGraphBendPointStyleKey key) {
		super(key);
		initializeNetGraphBendPointStyle(null, null, null);
	}

	/**
	 * Does not call initializeNetGraphBendPointStyle, so the three settings come from parse and
	 * not from this body.
	 */
	public NetGraphBendPointStyle(
		Element element, NetGraphModel model, NetGraphExceptionList warnings)
		throws NetGraphParseException
	{
		super(element, model, warnings);
	}

	/**
	 * Copies the base state, then shares the source's type, thickness and color references.
	 */
	public NetGraphBendPointStyle(NetGraphBendPointStyle style) {
		super(style);
		initializeNetGraphBendPointStyle(
			style.type, style.thickness, style.color);
	}

	protected void initializeNetGraphBendPointStyle(
		NetGraphBendPointType type,
		Integer     thickness,
		Color       color)
	{
		this.type      = type;
		this.thickness = thickness;
		this.color     = color;
	}

	public boolean isEquivalentTo(NetGraphObject object) {
		// The cast depends on the base check returning true only for a NetGraphBendPointStyle;
		// after that, the type, thickness and color must all match.
		if (super.isEquivalentTo(object)) {
			NetGraphBendPointStyle otherBendPointStyle = (NetGraphBendPointStyle)object;
			return
				NetGraphUtility.equals(type,      otherBendPointStyle.type)      &&
				NetGraphUtility.equals(thickness, otherBendPointStyle.thickness) &&
				NetGraphUtility.equals(color,     otherBendPointStyle.color)
			;
		}
		else {
			return false;
		}
	}

	public NetGraphBendPointType getType() {
		return type;
	}

	public NetGraphBendPointType setType(NetGraphBendPointType type) {
		NetGraphBendPointType oldType = this.type;
		if (this.type != type) {
			this.type = type;
			notifyModelObjectChanged();
		}
		return oldType;
	}

	public Integer getThickness() {
		return thickness;
	}

	/**
	 * A negative value throws before any state changes (0 is accepted, -1 throws). A null argument
	 * fails at intValue with a NullPointerException, so this method cannot unset the thickness.
	 * The change test uses same() and returns the old value.
	 */
	public Integer setThickness(Integer thickness) {
		if (thickness.intValue() < 0) {
			throw new IllegalArgumentException("Negative thickness");
		}
		Integer oldThickness = this.thickness;
		if (!same(thickness, this.thickness)) {
			this.thickness = thickness;
			notifyModelObjectChanged();
		}
		return oldThickness;
	}

	public Integer setThickness(int thickness) {
		// Boxes the primitive and goes through the checked Integer overload, so the same negative
		// check applies.
		return setThickness(new Integer(thickness));
	}

	public Color getColor() {
		return color;
	}

	/**
	 * Compares references with !=, so a Color instance that is equal to the current one but
	 * distinct still counts as a change and triggers a notification.
	 */
	public Color setColor(Color color) {
		Color oldColor = this.color;
		if (this.color != color) {
			this.color = color;
			notifyModelObjectChanged();
		}
		return oldColor;
	}

	// NetGraphStyleObject overrides

	public Class getStyleUserKeyClass() {
		return styleUserKeyClass();
	}

	protected NetGraphModelObject override(NetGraphModelObject style) {

		// Other style types are rejected before any state changes. After the base merge, each
		// non-null source setting replaces this style's value; for example, source {null, 3, null}
		// over this {Round, 1, black} gives {Round, 3, black}. No notification is sent.
		if (!(style instanceof NetGraphBendPointStyle)) {
			throw new IllegalArgumentException("modelObject is not of type NetGraphBendPointStyle");
		}
		super.override(style);
		NetGraphBendPointStyle source = (NetGraphBendPointStyle)style;

		if (source.type != null) {
			type = source.type;
		}

		if (source.thickness != null) {
			thickness = source.thickness;
		}

		if (source.color != null) {
			color = source.color;
		}

		return this;
	}

	public NetGraphObject getFactoryDefaultInstance() {
		return factoryDefaultInstance();
	}

	/**
	 * Sets the three settings straight to the class defaults; it makes no base-class call.
	 */
	protected void initializeToFactoryDefault() {
		type      = factoryDefaultType;
		thickness = factoryDefaultThickness;
		color     = factoryDefaultColor;
	}

	protected NetGraphModelObject getRenderableInstance() {
		// Runs only while nothing is cached. It relies on the base call to fill
		// cachedRenderableInstance, then fills the cached copy's null settings with the defaults.
		// This object keeps its nulls.
		if (null == cachedRenderableInstance) {
			super.getRenderableInstance();
			NetGraphBendPointStyle nonNullVersion =
				(NetGraphBendPointStyle)cachedRenderableInstance;

			if (null == nonNullVersion.type) {
				nonNullVersion.type = factoryDefaultType;
			}
			if (null == nonNullVersion.thickness) {
				nonNullVersion.thickness = factoryDefaultThickness;
			}
			if (null == nonNullVersion.color) {
				nonNullVersion.color = factoryDefaultColor;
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

		// Each attribute is handled on its own: if it is missing, the setting stays null; if its
		// value is bad, a warning is added and the setting stays null. One bad attribute does not
		// stop the rest.
		NetGraphBendPointType type  = null;
		String   typeValue = attributes.getValue(TYPE);
		if (typeValue != null) {
			try {
				type = NetGraphBendPointType.parse(typeValue);
			}
			catch (NetGraphParseException ex) {
				warnings.add(ex);
			}
		}

		Integer thickness      = null;
		String  thicknessValue = attributes.getValue(THICKNESS);
		if (thicknessValue != null) {
			try {
				// The value is read as a decimal integer, for example "2" gives 2; a non-numeric
				// value such as "wide" throws NumberFormatException, which is wrapped into a
				// NetGraphWrappedException warning.
				thickness = new Integer(thicknessValue);
			}
			catch (NumberFormatException ex) {
				warnings.add(new NetGraphWrappedException("Can't parse thickness", ex));
			}
		}

		Color   color      = null;
		String  colorValue = attributes.getValue(COLOR);
		if (colorValue != null) {
			try {
				color = NetGraphConverter.stringToColor(colorValue);
			}
			catch (NetGraphParseException ex) {
				warnings.add(ex);
			}
		}

		// Writes all three results over the fields, so settings not present in the element end up
		// unset.
		initializeNetGraphBendPointStyle(type, thickness, color);
	}

	protected void appendAttributeXML(StringBuffer xmlBuffer) {
		super.appendAttributeXML(xmlBuffer);
		if (type != null) {
			appendAttributeXML(xmlBuffer, TYPE, type.toString());
		}
		if (thickness != null) {
			appendAttributeXML(xmlBuffer, THICKNESS, thickness.toString());
		}
		if (color != null) {
			// The color is written with NetGraphConverter.colorToString, the counterpart of the
			// stringToColor call used in parse.
			appendAttributeXML(xmlBuffer, COLOR, NetGraphConverter.colorToString(color));
		}
	}

	// NetGraphObject overrides

	public String getXMLElementName() {
		return BEND_POINT_STYLE;
	}

	public Class getKeyClass() {
		return keyClass();
	}

	// end NetGraphBendPointStyle
}
