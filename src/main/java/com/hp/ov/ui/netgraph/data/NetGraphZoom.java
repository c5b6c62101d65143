/*
 * Holds one zoom setting for a net graph: fit to content, a factor that must be greater than zero
 * with an optional center, or a rectangular area, plus a separate preserveAspectRatio flag. The
 * setters, override and parse all store a new choice and null out the fields that conflict with
 * it, but each clears a different set, so the clearing rules are spread over those methods. parse
 * reads XML attributes and reports bad or conflicting values to the exception list without
 * throwing, and appendAttributeXML writes the fields back under the same attribute names.
 * getRenderableInstance fills still-unset fields of a cached copy with the factory defaults below.
 * Only preserveAspectRatio has a non-null default.
 */
package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphWrappedException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphZoomKey;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 * This class holds zooming information.
 *
 * The zoom is given either by fitContent, by a factor and/or a center,
 * or by an area (x, y, width, height). Setting one of these clears the
 * settings that conflict with it. preserveAspectRatio is kept
 * independently and defaults to true.
 */

public class NetGraphZoom extends NetGraphDataObject
{
	/**
	 * Factory defaults: everything is unset except preserveAspectRatio, which is TRUE, so a
	 * default zoom names no factor, center, area or fit mode.
	 */
	protected static final Boolean factoryDefaultFitContent = null;
	protected static final Double factoryDefaultFactor = null;
	protected static final Point2D.Double factoryDefaultCenter = null;
	protected static final Rectangle2D.Double factoryDefaultArea = null;
	protected static final Boolean factoryDefaultPreserveAspectRatio = Boolean.TRUE;

	/**
	 * The element name and attribute names are shared by parse and appendAttributeXML, so changing
	 * one changes both the XML that is read and the XML that is written.
	 */
	protected static final String ZOOM = "Zoom";
	protected static final String FIT_CONTENT = "fitContent";
	protected static final String FACTOR = "factor";
	protected static final String CENTER_X = "centerX";
	protected static final String CENTER_Y = "centerY";
	protected static final String X = "x";
	protected static final String Y = "y";
	protected static final String WIDTH = "width";
	protected static final String HEIGHT = "height";
	protected static final String PRESERVE_ASPECT_RATIO = "preserveAspectRatio";

	/**
	 * Null means unset; override copies only the non-null fields of the other object, so null here
	 * lets a more general setting show through.
	 */
	protected Boolean fitContent;
	protected Double factor;
	protected Point2D.Double center;
	protected Rectangle2D.Double area;
	protected Boolean preserveAspectRatio;

	/**
	 * Resets the new object to the factory defaults, so unlike the no-argument constructor,
	 * preserveAspectRatio starts as TRUE instead of null.
	 */
	public static NetGraphObject factoryDefaultInstance()
	{
		NetGraphZoom netGraphObject = new NetGraphZoom();
		netGraphObject.initializeToFactoryDefault();
		return netGraphObject;
	}
	
	public static Class keyClass()
	{
		return NetGraphZoomKey.class;
	}

	public static String xmlElementName()
	{
		return ZOOM;
	}

	public NetGraphZoom()
	{
		initializeNetGraphZoom(null, null, null, null, null);
	}

	public NetGraphZoom(NetGraphZoomKey key)
	{
		super(key);
		initializeNetGraphZoom(null, null, null, null, null);
	}

	public NetGraphZoom(Double factor)
	{
		initializeNetGraphZoom(null, factor, null, null, null);
	}

	public NetGraphZoom(NetGraphZoomKey key, Double factor)
	{
		super(key);
		initializeNetGraphZoom(null, factor, null, null, null);
	}

	public NetGraphZoom(Rectangle2D.Double area)
	{
		initializeNetGraphZoom(null, null, null, area, null);
	}

	public NetGraphZoom(NetGraphZoomKey key, Rectangle2D.Double area)
	{
		super(key);
		initializeNetGraphZoom(null, null, null, area, null);
	}

	public NetGraphZoom(Rectangle2D.Double area, Boolean preserveAspectRatio)
	{
		initializeNetGraphZoom(null, null, null, area, preserveAspectRatio);
	}

	public NetGraphZoom(NetGraphZoomKey key, Rectangle2D.Double area, Boolean preserveAspectRatio)
	{
		super(key);
		initializeNetGraphZoom(null, null, null, area, preserveAspectRatio);
	}

	public NetGraphZoom(Element domElement, NetGraphModel model, NetGraphExceptionList netGraphExceptionList)
		throws NetGraphParseException
	{
		super(domElement, model, netGraphExceptionList);
	}

	/**
	 * center and area are copied into new objects so the copy does not share mutable geometry with
	 * the source; the Boolean and Double fields are immutable and are shared as they are.
	 */
	public NetGraphZoom(NetGraphZoom netGraphObject)
	{
		super(netGraphObject);
		initializeNetGraphZoom
		(
			netGraphObject.fitContent,
			netGraphObject.factor,
			(
				(netGraphObject.center == null)
					? null
					: new Point2D.Double(netGraphObject.center.getX(), netGraphObject.center.getY())
			),
			(
				(netGraphObject.area == null)
					? null
					: new Rectangle2D.Double
						(
							netGraphObject.area.getX(),
							netGraphObject.area.getY(),
							netGraphObject.area.getWidth(),
							netGraphObject.area.getHeight()
						)
			),
			netGraphObject.preserveAspectRatio
		);
	}

	/**
	 * Stores all five values as given, with no validation and no clearing of conflicts; parse
	 * relies on this to store its resolved result in one step.
	 */
	protected void initializeNetGraphZoom
	(
		Boolean fitContent,
		Double factor,
		Point2D.Double center,
		Rectangle2D.Double area,
		Boolean preserveAspectRatio
	)
	{
		this.fitContent = fitContent;
		this.factor = factor;
		this.center = center;
		this.area = area;
		this.preserveAspectRatio = preserveAspectRatio;
	}

	/**
	 * The cast happens only after the superclass comparison succeeds; then all five zoom fields
	 * must match, including null against null.
	 */
	public boolean isEquivalentTo(NetGraphObject netGraphObject)
	{
		boolean isEquivalentTo = false;


		if (super.isEquivalentTo(netGraphObject))
		{
			NetGraphZoom p = (NetGraphZoom) netGraphObject;

			if
			(
				(
					NetGraphUtility.equals(fitContent, p.fitContent)
					&&
					NetGraphUtility.equals(factor, p.factor)
					&&
					NetGraphUtility.equals(center, p.center)
					&&
					NetGraphUtility.equals(area, p.area)
					&&
					NetGraphUtility.equals(preserveAspectRatio, p.preserveAspectRatio)
				)
			)
			{
				isEquivalentTo = true;
			}
		}

		return(isEquivalentTo);
	}

	public Boolean getFitContent()
	{
		return(fitContent);
	}

	/**
	 * Returns the previous value; a change notifies the model object after factor, center and area
	 * have been cleared.
	 */
	public Boolean setFitContent(Boolean fitContent)
	{
		Boolean oldFitContent = this.fitContent;

		// When the current value is null this branch always runs, even for a null or false
		// argument, so such a call still clears factor, center and area and sends a notification.
		if
		(
			(this.fitContent == null)
			|| (!this.fitContent.equals(fitContent))
		)
		{
			// Only TRUE is stored; false and null both become null, so getFitContent never returns
			// FALSE after this setter.
			this.fitContent = (((fitContent != null) && fitContent.booleanValue()) ? Boolean.TRUE : null);
			this.factor = null;
			this.center = null;
			this.area = null;
			notifyModelObjectChanged();
		}

		return(oldFitContent);
	}

	/**
	 * Boxes the primitive and delegates, so setFitContent(false) follows the same clearing rules
	 * as the Boolean version.
	 */
	public Boolean setFitContent(boolean fitContent)
	{
		return(setFitContent(new Boolean(fitContent)));
	}

	public Double getFactor()
	{
		return(factor);
	}

	/**
	 * Returns the previous factor; center and area are kept, so a factor can be combined with a
	 * center.
	 */
	public Double setFactor(Double factor)
	{
		Double oldFactor = this.factor;

		if
		(
			(this.factor == null)
			|| (!this.factor.equals(factor))
		)
		{
			// Checked only on the change path and before any field is written, so a rejected call
			// leaves the object unchanged; for example setFactor(-1.0) throws, while
			// setFactor(null) clears the factor and fitContent.
			if ((factor != null) && (factor.doubleValue() <= 0.0))
			{
				throw
				(
					new IllegalArgumentException("factor must be > 0.0")
				);
			}

			this.factor = factor;
			this.fitContent = null;
			notifyModelObjectChanged();
		}

		return(oldFactor);
	}

	public Double setFactor(double factor)
	{
		return(setFactor(new Double(factor)));
	}

	public Point2D.Double getCenter()
	{
		return(center);
	}

	/**
	 * Stores a copy of the argument and returns the previous center; setting a center removes
	 * fitContent and area but keeps the factor.
	 */
	public Point2D.Double setCenter(Point2D.Double center)
	{
		Point2D.Double oldCenter = this.center;

		if
		(
			(this.center == null)
			|| (!this.center.equals(center))
		)
		{
			if (center != null)
			{
				this.center = (new Point2D.Double(center.getX(), center.getY()));
			}
			else
			{
				this.center = null;
			}
			this.fitContent = null;
			this.area = null;
			notifyModelObjectChanged();
		}

		return(oldCenter);
	}

	/**
	 * Converts the integer Point to double coordinates, for example (3, 4) becomes (3.0, 4.0),
	 * then uses the Point2D.Double version.
	 */
	public Point2D.Double setCenter(Point center)
	{
		if (center == null)
		{
			return(setCenter((Point2D.Double) null));
		}
		else
		{
			return(setCenter(new Point2D.Double(center.getX(), center.getY())));
		}
	}

	public Rectangle2D.Double getArea()
	{
		return(area);
	}

	/**
	 * Stores a copy and returns the previous area; an area stands on its own, so fitContent,
	 * factor and center are all cleared, even when the argument is null.
	 */
	public Rectangle2D.Double setArea(Rectangle2D.Double area)
	{
		Rectangle2D.Double oldArea = this.area;

		// Rectangle2D.equals compares x, y, width and height, so setting an equal rectangle does
		// not notify.
		if
		(
			(this.area == null)
			|| (!this.area.equals(area))
		)
		{
			if (area != null)
			{
				this.area =
					(
						new Rectangle2D.Double
							(
								area.getX(),
								area.getY(),
								area.getWidth(),
								area.getHeight()
							)
					);
			}
			else
			{
				this.area = null;
			}
			this.fitContent = null;
			this.factor = null;
			this.center = null;
			notifyModelObjectChanged();
		}

		return(oldArea);
	}

	/**
	 * Converts the integer Rectangle to double values before delegating, so the stored area is
	 * always a Rectangle2D.Double.
	 */
	public Rectangle2D.Double setArea(Rectangle area)
	{
		if (area == null)
		{
			return(setArea((Rectangle2D.Double) null));
		}
		else
		{
			return
				(
					setArea
					(
						new Rectangle2D.Double
							(
								area.getX(),
								area.getY(),
								area.getWidth(),
								area.getHeight()
							)
					)
				);
		}
	}

	public Boolean getPreserveAspectRatio()
	{
		return(preserveAspectRatio);
	}

	/**
	 * Independent of the other settings: null is accepted and stored, and nothing else is cleared.
	 */
	public Boolean setPreserveAspectRatio(Boolean preserveAspectRatio)
	{
		Boolean oldPreserveAspectRatio = this.preserveAspectRatio;

		if
		(
			(this.preserveAspectRatio == null)
			|| (!this.preserveAspectRatio.equals(preserveAspectRatio))
		)
		{
			this.preserveAspectRatio = preserveAspectRatio;
			notifyModelObjectChanged();
		}

		return(oldPreserveAspectRatio);
	}

	public Boolean setPreserveAspectRatio(boolean preserveAspectRatio)
	{
		return(setPreserveAspectRatio(new Boolean(preserveAspectRatio)));
	}

	/**
	 * Same rule as setFactor: the factor must be strictly positive, so 0.0 and negative values are
	 * invalid.
	 */
	public static boolean isValidFactor(double factor)
	{
		boolean isValidFactor = false;

		if (factor > 0.0)
		{
			isValidFactor = true;
		}

		return(isValidFactor);
	}

	protected void initializeToFactoryDefault()
	{
		fitContent = factoryDefaultFitContent;
		factor = factoryDefaultFactor;
		center = factoryDefaultCenter;
		area = factoryDefaultArea;
		preserveAspectRatio = factoryDefaultPreserveAspectRatio;
	}

	/**
	 * Applies the non-null settings of the given zoom on top of this one, in the order fitContent,
	 * factor, center, area, so later steps can clear what earlier ones set. For example, a
	 * fitContent TRUE here and a factor 1.5 with center (3, 4) in p give factor 1.5 and center (3,
	 * 4), with fitContent and area null.
	 */
	protected NetGraphModelObject override(NetGraphModelObject netGraphModelObject)
	{
		if (!(netGraphModelObject instanceof NetGraphZoom))
		{
			throw new IllegalArgumentException("modelObject is not of type NetGraphZoom");
		}

		super.override(netGraphModelObject);

		NetGraphZoom p = (NetGraphZoom) netGraphModelObject;


		if (p.fitContent != null)
		{
			this.fitContent = p.fitContent;
			this.factor = null;
			this.center = null;
			this.area = null;
		}
		if (p.factor != null)
		{
			this.factor = p.factor;
			this.fitContent = null;
		}
		if (p.center != null)
		{
			// The center and area of p are assigned by reference, not copied, so after an override
			// both objects hold the same geometry.
			this.center = p.center;
			this.fitContent = null;
			this.area = null;
		}
		if (p.area != null)
		{
			this.area = p.area;
			this.fitContent = null;
			this.center = null;
		}
		if (p.preserveAspectRatio != null)
			this.preserveAspectRatio = p.preserveAspectRatio;

		return(this);
	}

	public NetGraphObject getFactoryDefaultInstance()
	{
		return(factoryDefaultInstance());
	}

	public Class getKeyClass()
	{
		return (keyClass());
	}

	/**
	 * Built once and cached; the superclass call is expected to leave a NetGraphZoom in
	 * cachedRenderableInstance, and later calls return it until the cache is null again.
	 */
	protected NetGraphModelObject getRenderableInstance()
	{
		if (cachedRenderableInstance == null)
		{
			super.getRenderableInstance();

			NetGraphZoom renderableInstance = (NetGraphZoom) cachedRenderableInstance;

			if (renderableInstance.fitContent == null)
				renderableInstance.fitContent = factoryDefaultFitContent;

			// The factor default applies only when neither fitContent nor an area is set, so the
			// default cannot combine with a fit or area setting; because the factory defaults are
			// null, only preserveAspectRatio actually changes here.
			if
			(
				(renderableInstance.factor == null)
				&& (renderableInstance.fitContent == null)
				&& (renderableInstance.area == null)
			)
			{
				renderableInstance.factor = factoryDefaultFactor;
			}

			if (renderableInstance.center == null)
				renderableInstance.center = factoryDefaultCenter;

			if (renderableInstance.area == null)
				renderableInstance.area = factoryDefaultArea;

			if (renderableInstance.preserveAspectRatio == null)
				renderableInstance.preserveAspectRatio = factoryDefaultPreserveAspectRatio;
		}

		return cachedRenderableInstance;
	}

	public String getXMLElementName()
	{
		return(xmlElementName());
	}

	/**
	 * The superclass parse runs first; then each setting is read into a local variable, conflicts
	 * are resolved with fitContent over area over factor and center, and the result is stored at
	 * the end in one call.
	 */
	protected void parse
	(
		XMLAttributeBucketList xmlAttributeBucketList,
		XMLElementBucketList xmlElementBucketList,
		Element domElement,
		NetGraphModel netGraphModel,
		NetGraphExceptionList netGraphExceptionList
	)
		throws NetGraphParseException
	{
		super.parse
		(
			xmlAttributeBucketList,
			xmlElementBucketList,
			domElement,
			netGraphModel,
			netGraphExceptionList
		);

		Double factor = null;
		{
			// An unparsable or non-positive factor is reported and ignored; for example "0" parses
			// to 0.0 and is dropped, and "abc" adds a wrapped NumberFormatException, leaving
			// factor null.
			String factorString = xmlAttributeBucketList.getValue(FACTOR);

			if (factorString != null)
			{
				try
				{
					factor = new Double(factorString);
					if (factor.doubleValue() <= 0.0)
					{
						netGraphExceptionList.add
							(
								(
									new NetGraphParseException
										(
											"Illegal Zoom factor ignored (must be > 0.0): " + factor
										)
								)
							);
						factor = null;
					}
				}
				catch (NumberFormatException numberFormatException)
				{
					netGraphExceptionList.add
					(
						(
							new NetGraphWrappedException
							(
								"Can't parse " + FACTOR,
								numberFormatException
							)
						)
					);
				}
			}
		}

		Point2D.Double center = null;
		{
			Double centerX = null;
			String centerXString = xmlAttributeBucketList.getValue(CENTER_X);
			Double centerY = null;
			String centerYString = xmlAttributeBucketList.getValue(CENTER_Y);

			// A center needs both coordinates: if either one is present, each missing or bad one
			// is reported, and no center is made unless both parse, so centerX="5" alone reports
			// that centerY is not specified.
			if ((centerXString != null) || (centerYString != null))
			{
				boolean parseError = false;

				if (centerXString != null)
				{
					try
					{
						centerX = new Double(centerXString);
					}
					catch (NumberFormatException numberFormatException)
					{
						netGraphExceptionList.add
							(
								(
									new NetGraphWrappedException
									(
										"Can't parse " + CENTER_X,
										numberFormatException
									)
								)
							);
						parseError = true;
					}
				}
				else
				{
					netGraphExceptionList.add
					(
						(
							new NetGraphParseException
							(
								CENTER_X + " not specified"
							)
						)
					);
					parseError = true;
				}
				if (centerYString != null)
				{
					try
					{
						centerY = new Double(centerYString);
					}
					catch (NumberFormatException numberFormatException)
					{
						netGraphExceptionList.add
						(
							new NetGraphWrappedException
							(
								"Can't parse " + CENTER_Y,
								numberFormatException
							)
						);
						parseError = true;
					}
				}
				else
				{
					netGraphExceptionList.add
					(
						new NetGraphParseException
						(
							CENTER_Y + " not specified"
						)
					);
					parseError = true;
				}

				if (!parseError)
				{
					center = new Point2D.Double(centerX.doubleValue(), centerY.doubleValue());
				}
			}
		}

		Rectangle2D.Double area = null;
		{
			Double x = null;
			String xString = xmlAttributeBucketList.getValue(X);
			Double y = null;
			String yString = xmlAttributeBucketList.getValue(Y);
			Double width = null;
			String widthString = xmlAttributeBucketList.getValue(WIDTH);
			Double height = null;
			String heightString = xmlAttributeBucketList.getValue(HEIGHT);

			// If any of the four area attributes is present, the factor and center are dropped
			// before the area is parsed, so with factor="2" and x="1" only, the factor is ignored
			// and no area is made either.
			if ((xString != null) || (yString != null) || (widthString != null) || (heightString != null))
			{
				if (factor != null)
				{
					netGraphExceptionList.add
					(
						(
							new NetGraphParseException
							(
								"Both " + FACTOR + " and area ("
								+ X + "," + Y + "," + WIDTH + "," + HEIGHT
								+ ") specified: ignoring " + FACTOR
							)
						)
					);
					factor = null;
				}

				if (center != null)
				{
					netGraphExceptionList.add
					(
						(
							new NetGraphParseException
							(
								"Both center (" + CENTER_X + "," + CENTER_Y + ") and area ("
								+ X + "," + Y + "," + WIDTH + "," + HEIGHT
								+ ") specified: ignoring center"
							)
						)
					);
					center = null;
				}

				boolean parseError = false;

				if (xString != null)
				{
					try
					{
						x = new Double(xString);
					}
					catch (NumberFormatException numberFormatException)
					{
						netGraphExceptionList.add
						(
							(
								new NetGraphWrappedException
								(
									"Can't parse " + X,
									numberFormatException
								)
							)
						);
						parseError = true;
					}
				}
				else
				{
					netGraphExceptionList.add
					(
						(
							new NetGraphParseException
							(
								X + " not specified"
							)
						)
					);
					parseError = true;
				}
				if (yString != null)
				{
					try
					{
						y = new Double(yString);
					}
					catch (NumberFormatException numberFormatException)
					{
						netGraphExceptionList.add
						(
							new NetGraphWrappedException
							(
								"Can't parse " + Y,
								numberFormatException
							)
						);
						parseError = true;
					}
				}
				else
				{
					netGraphExceptionList.add
					(
						(
							new NetGraphParseException
							(
								Y + " not specified"
							)
						)
					);
					parseError = true;
				}
				if (widthString != null)
				{
					try
					{
						width = new Double(widthString);
					}
					catch (NumberFormatException numberFormatException)
					{
						netGraphExceptionList.add
						(
							(
								new NetGraphWrappedException
								(
									"Can't parse " + WIDTH,
									numberFormatException
								)
							)
						);
						parseError = true;
					}
				}
				else
				{
					netGraphExceptionList.add
					(
						new NetGraphParseException
						(
							WIDTH + " not specified"
						)
					);
					parseError = true;
				}
				if (heightString != null)
				{
					try
					{
						height = new Double(heightString);
					}
					catch (NumberFormatException numberFormatException)
					{
						netGraphExceptionList.add
						(
							(
								new NetGraphWrappedException
								(
									"Can't parse " + HEIGHT,
									numberFormatException
								)
							)
						);
						parseError = true;
					}
				}
				else
				{
					netGraphExceptionList.add
					(
						(
							new NetGraphParseException
							(
								HEIGHT + " not specified"
							)
						)
					);
					parseError = true;
				}

				// The area is built only when all four values parsed; the width and height are not
				// checked for sign.
				if (!parseError)
				{
					area =
						(
							new Rectangle2D.Double
								(
									x.doubleValue(),
									y.doubleValue(),
									width.doubleValue(),
									height.doubleValue()
								)
						);
				}
			}
		}

		Boolean fitContent = null;
		{
			String fitContentString = xmlAttributeBucketList.getValue(FIT_CONTENT);

			if (fitContentString != null)
			{
				try
				{
					// Parse errors from the converter are added to the list as they are, and
					// fitContent stays null.
					fitContent = NetGraphConverter.stringToBoolean(fitContentString);
				}
				catch (NetGraphParseException netGraphParseException)
				{
					netGraphExceptionList.add(netGraphParseException);
				}
			}
		}

		// Any parsed fitContent value, false included, overrides factor, center and area, so
		// fitContent="false" still drops them, and FALSE is stored.
		if (fitContent != null)
		{
			if (factor != null)
			{
				netGraphExceptionList.add
				(
					(
						new NetGraphParseException
						(
							"Both " + FACTOR + " and " + FIT_CONTENT
							+ " specified: ignoring " + FACTOR
						)
					)
				);
				factor = null;
			}

			if (center != null)
			{
				netGraphExceptionList.add
				(
					(
						new NetGraphParseException
						(
							"Both center (" + CENTER_X + "," + CENTER_Y + ") and "
							+ FIT_CONTENT + " specified: ignoring center"
						)
					)
				);
				center = null;
			}

			if (area != null)
			{
				netGraphExceptionList.add
				(
					new NetGraphParseException
					(
						"Both area (" + X + "," + Y + "," + WIDTH + "," + HEIGHT + ") and "
						+ FIT_CONTENT + " specified: ignoring area"
					)
				);
				area = null;
			}
		}

		Boolean preserveAspectRatio = null;
		{
			// Read on its own; it never conflicts with the other settings.
			String preserveAspectRatioString =
				xmlAttributeBucketList.getValue(PRESERVE_ASPECT_RATIO);

			if (preserveAspectRatioString != null)
			{
				try
				{
					preserveAspectRatio =
						NetGraphConverter.stringToBoolean(preserveAspectRatioString);
				}
				catch (NetGraphParseException netGraphParseException)
				{
					netGraphExceptionList.add(netGraphParseException);
				}
			}
		}

		// Stores everything at once, replacing all five fields, so a setting that is missing from
		// the XML becomes null instead of keeping an earlier value.
		initializeNetGraphZoom(fitContent, factor, center, area, preserveAspectRatio);
	}

	/**
	 * The superclass attributes come first, then the zoom attributes in a fixed order; only
	 * non-null fields are written, so unset settings are left out of the XML.
	 */
	protected void appendAttributeXML(StringBuffer xmlStringBuffer)
	{
		super.appendAttributeXML(xmlStringBuffer);

		// US-locale format without grouping and with at most 4 fraction digits; for example
		// 10.123456 is written as "10.1235". The factor is not rounded, because it uses Double.toString.
		NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
		numberFormat.setGroupingUsed(false);
		numberFormat.setMaximumFractionDigits(4);

		// An identity comparison: fitContent is written only when the field holds the Boolean.TRUE
		// instance itself, which setFitContent always stores for true.
		if (fitContent == Boolean.TRUE)
		{
			appendAttributeXML(xmlStringBuffer, FIT_CONTENT, fitContent.toString());
		}
		if (factor != null)
		{
			appendAttributeXML(xmlStringBuffer, FACTOR, factor.toString());
		}
		// A center is written as two attributes and an area as four, matching what parse requires
		// before it builds either object.
		if (center != null)
		{
			appendAttributeXML(xmlStringBuffer, CENTER_X, numberFormat.format(center.getX()));
			appendAttributeXML(xmlStringBuffer, CENTER_Y, numberFormat.format(center.getY()));
		}
		if (area != null)
		{
			appendAttributeXML(xmlStringBuffer, X, numberFormat.format(area.getX()));
			appendAttributeXML(xmlStringBuffer, Y, numberFormat.format(area.getY()));
			appendAttributeXML(xmlStringBuffer, WIDTH, numberFormat.format(area.getWidth()));
			appendAttributeXML(xmlStringBuffer, HEIGHT, numberFormat.format(area.getHeight()));
		}
		// Written whenever set, including the TRUE default, so a parsed zoom keeps its explicit
		// flag when written again.
		if (preserveAspectRatio != null)
		{
			appendAttributeXML(xmlStringBuffer, PRESERVE_ASPECT_RATIO, preserveAspectRatio.toString());
		}			
	}
}
