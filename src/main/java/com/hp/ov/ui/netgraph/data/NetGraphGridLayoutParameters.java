/*
 * Holds the settings of a grid layout: a minimum node distance and a grid ratio, each either null
 * (unset) or a positive Double. The setters throw on non-positive values, while parse reads the
 * same two attributes from XML, records bad values on the exception list and treats them as unset;
 * appendAttributeXML writes back only non-null values. The no-argument constructor leaves both
 * unset, whereas factoryDefaultInstance gives a grid ratio of 1.0 and no minimum distance, and the
 * copy constructor carries both values over.
 */
package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphWrappedException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.text.NumberFormat;

import org.w3c.dom.Element;

public class NetGraphGridLayoutParameters
    extends NetGraphLayoutParameters
{
    /**
     * The factory default leaves the minimum node distance unset, while the grid ratio defaults to
     * 1.0.
     */
    protected static final Double factoryDefaultMinimumNodeDistance = null;
    protected static final Double factoryDefaultGridRatio = new Double(1.0);

    /**
     * Builds an instance and then applies the defaults; the no-argument constructor alone would
     * leave gridRatio null.
     */
    public static NetGraphObject factoryDefaultInstance() {
        NetGraphGridLayoutParameters netGraphGridLayoutParameters = new NetGraphGridLayoutParameters();
        netGraphGridLayoutParameters.initializeToFactoryDefault();
        return netGraphGridLayoutParameters;
    }

    /**
     * Return the XML element String for this class of NetGraphLayoutParameters.
     */
    public static String xmlElementName() {
        return GRID_LAYOUT_PARAMETERS;
    }

    /**
     * Marks these parameters as the grid layout; getType returns the same value for every
     * instance.
     */
    public static NetGraphLayoutType layoutType() {
        return NetGraphLayoutType.Grid;
    }

    /*
     * Construction & Initialization
     */

    public NetGraphGridLayoutParameters()
    {
        initializeNetGraphGridLayoutParameters(null, null);
    }

    // This is used for parsing from XML.
    public NetGraphGridLayoutParameters(Element element,
                                        NetGraphExceptionList exceptionList)
    throws NetGraphParseException
    {
        // The fields are not set here; parse fills both from the element's attributes.
        super(element, exceptionList);
    }

    /**
     * Clone-like constructor.
     */
    public NetGraphGridLayoutParameters(NetGraphGridLayoutParameters source)
    {
        super(source);
        // Copies both settings from source after the superclass copy.
        initializeNetGraphGridLayoutParameters(source.minimumNodeDistance, source.gridRatio);
    }

    protected void initializeNetGraphGridLayoutParameters(Double minimumNodeDistanceArg,
                                                          Double gridRatioArg)
    {
        // No range check here, unlike the setters; callers must pass null or positive values to
        // keep the field rule.
        this.minimumNodeDistance = minimumNodeDistanceArg;
        this.gridRatio = gridRatioArg;
    }

    public boolean isEquivalentTo(NetGraphObject object)
    {
        // The cast is reached only after super.isEquivalentTo accepts object; both settings must
        // then compare equal under NetGraphUtility.equals.
        if (super.isEquivalentTo(object)) {
            NetGraphGridLayoutParameters np = (NetGraphGridLayoutParameters)object;
            if (NetGraphUtility.equals(minimumNodeDistance, np.minimumNodeDistance) &&
                NetGraphUtility.equals(gridRatio, np.gridRatio))
            {
                return true;
            }
        }
        return false;
    }

    //
    // Fields
    //

    // Minimum distance between nodes; null or > 0.
    protected Double minimumNodeDistance;

    public Double getMinimumNodeDistance() {
        return minimumNodeDistance;
    }

    public Double setMinimumNodeDistance(Double minimumNodeDistance) {
        Double oldValue = this.minimumNodeDistance;
        // Skips validation and assignment when the new value equals a non-null old one; with old
        // 10.0 and new 10.0 it just returns 10.0. A null argument always reaches the assignment
        // and clears the field.
        if (oldValue == null || !oldValue.equals(minimumNodeDistance)) {
            // A value of 0.0 or below throws and leaves the field unchanged; for example, -1.0 is
            // rejected and 0.5 is stored.
            if (minimumNodeDistance != null && minimumNodeDistance.doubleValue() <= 0.0) {
                throw new IllegalArgumentException("minimumNodeDistance must be > 0");
            }
            // at this point value is either null, or > 0
            this.minimumNodeDistance = minimumNodeDistance;
        }
        // Returns the previous value, or null if none was set.
        return oldValue;
    }

    public Double setMinimumNodeDistance(double minimumNodeDistance) {
        // Boxes the primitive and reuses the checks of the Double setter, so a primitive argument
        // can never clear the field.
        return setMinimumNodeDistance(new Double(minimumNodeDistance));
    }

    // Ratio of the grid; null or > 0.
    protected Double gridRatio;

    public Double getGridRatio() {
        return gridRatio;
    }

    public Double setGridRatio(Double gridRatio) {
        Double oldValue = this.gridRatio;
        // Same flow as setMinimumNodeDistance: an equal value returns early, null clears the
        // field, and 0 or below throws.
        if (oldValue == null || !oldValue.equals(gridRatio)) {
            if (gridRatio != null && gridRatio.doubleValue() <= 0) {
                throw new IllegalArgumentException("gridRatio must be > 0.0");
            }
            // at this point value is either null, or > 0
            this.gridRatio = gridRatio;
        }
        return oldValue;
    }

    public Double setGridRatio(double gridRatioArg) {
        // Boxes and delegates; for example, setGridRatio(2.0) on a factory-default instance stores
        // 2.0 and returns 1.0.
        return setGridRatio(new Double(gridRatioArg));
    }

    //
    // NetGraphLayoutParameters methods
    //

    public NetGraphLayoutType getType()
    {
        return layoutType();
    }

    protected void initializeToFactoryDefault()
    {
        // Sets both fields directly and bypasses the setters, so no range or change checks run.
        minimumNodeDistance = factoryDefaultMinimumNodeDistance;
        gridRatio = factoryDefaultGridRatio;
    }

    //
    // NetGraphObject methods
    //

    public NetGraphObject getFactoryDefaultInstance()
    {
        return NetGraphGridLayoutParameters.factoryDefaultInstance();
    }

    public String getXMLElementName()
    {
        return xmlElementName();
    }

    //
    // NetGraphDataObject methods
    //

    /**
     * Illegal or unparsable values do not throw an exception
     * but are put on exceptionList.
     */
    protected void parse(XMLAttributeBucketList bucketList,
                         XMLElementBucketList elementDataList,
                         Element element,
                         NetGraphExceptionList exceptionList)
    throws NetGraphParseException
    {
        // Superclass attributes are parsed before the two grid settings.
        super.parse(bucketList, elementDataList, element, exceptionList);

        Double minimumNodeDistance = null;
        String minimumNodeDistanceString = bucketList.getValue(MINIMUM_NODE_DISTANCE);
        if (minimumNodeDistanceString != null) {
            try {
                // Non-numeric text throws here before the assignment, so after the catch
                // minimumNodeDistance is still null.
                minimumNodeDistance = new Double(minimumNodeDistanceString);
                // Values of zero or below are recorded and dropped; for "-5" the list gets a parse
                // exception and the field ends up null, while "12.5" is kept as 12.5.
                if (minimumNodeDistance.doubleValue() <= 0.0) {
                    exceptionList.add(new NetGraphParseException("Illegal " + MINIMUM_NODE_DISTANCE + " ignored (must be > 0): " + minimumNodeDistance));
                    minimumNodeDistance = null;
                }
            } catch (NumberFormatException e) {
                // No value, no minimum node distance.
                exceptionList.add(new NetGraphWrappedException("Can't parse " + MINIMUM_NODE_DISTANCE, e));
            }
        }

        Double gridRatio = null;
        String gridRatioString = bucketList.getValue(GRID_RATIO);
        if (gridRatioString != null) {
            try {
                // Same handling as the minimum distance: unparsable or non-positive text is
                // recorded and the ratio stays null.
                gridRatio = new Double(gridRatioString);
                if (gridRatio.doubleValue() <= 0) {
                    exceptionList.add(new NetGraphParseException("Illegal " + GRID_RATIO + " ignored (must be > 0.0): " + gridRatio));
                    gridRatio = null;
                }
            } catch (NumberFormatException e) {
                exceptionList.add(new NetGraphWrappedException("Can't parse " + GRID_RATIO, e));
            }
        }

        // Assigns both results together, so an attribute that is absent or rejected leaves that
        // field null even if it was set before.
        initializeNetGraphGridLayoutParameters(minimumNodeDistance, gridRatio);
    }

    /**
     * Element and attribute names shared by parse and appendAttributeXML.
     */
    protected static final String GRID_LAYOUT_PARAMETERS = "Grid";
    protected static final String MINIMUM_NODE_DISTANCE = "minimumNodeDistance";
    protected static final String GRID_RATIO = "gridRatio";

    protected void appendAttributeXML(StringBuffer result)
    {
        super.appendAttributeXML(result);

        NumberFormat decimalFormat = NumberFormat.getInstance();
        decimalFormat.setMaximumFractionDigits(4);

        // Unset values are not written, so they read back as null; written values use
        // Double.toString, a form that new Double(String) parses back to the same value.
        if (minimumNodeDistance != null) {
            appendAttributeXML(result, MINIMUM_NODE_DISTANCE, minimumNodeDistance.toString());
        }
        if (gridRatio != null) {
            appendAttributeXML(result, GRID_RATIO, gridRatio.toString());
        }
    }
}
