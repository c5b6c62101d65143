/*
 * Holds the settings of a hierarchic layout: a single minimum node distance that is either null
 * (unset) or a positive Double. The setter throws on non-positive values, while parse reads the
 * attribute from XML, records bad values on the exception list and treats them as unset;
 * appendAttributeXML writes the value back only when it is set. The no-argument constructor leaves
 * the distance unset, whereas factoryDefaultInstance sets it to 20.0.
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

public class NetGraphHierarchicLayoutParameters
    extends NetGraphLayoutParameters
{
    /**
     * Distance used by factoryDefaultInstance; the no-argument constructor does not apply it.
     */
    protected static final Double factoryDefaultMinimumNodeDistance = new Double(20.0);


    /**
     * For example, this instance reports a minimum node distance of 20.0, while new
     * NetGraphHierarchicLayoutParameters() reports null.
     */
    public static NetGraphObject factoryDefaultInstance() {
        NetGraphHierarchicLayoutParameters netGraphHierarchicLayoutParameters = new NetGraphHierarchicLayoutParameters();
        netGraphHierarchicLayoutParameters.initializeToFactoryDefault();
        return netGraphHierarchicLayoutParameters;
    }

    /**
     * Return the XML element String for this class of NetGraphLayoutParameters.
     */
    public static String xmlElementName() {
        return HIERARCHIC_LAYOUT_PARAMETERS;
    }

    public static NetGraphLayoutType layoutType() {
        // getType returns this value for every instance.
        return NetGraphLayoutType.Hierarchic;
    }

    /*
     * Construction & Initialization
     */

    public NetGraphHierarchicLayoutParameters()
    {
        initializeNetGraphHierarchicLayoutParameters(null);
    }

    // This is used for parsing from XML.
    public NetGraphHierarchicLayoutParameters(Element element,
                                              NetGraphExceptionList exceptionList)
    throws NetGraphParseException
    {
        // The distance is not set here; parse assigns it from the element's attribute.
        super(element, exceptionList);
    }

    /**
     * Clone-like constructor.
     */
    public NetGraphHierarchicLayoutParameters(NetGraphHierarchicLayoutParameters source)
    {
        super(source);
        initializeNetGraphHierarchicLayoutParameters(source.minimumNodeDistance);
    }

    protected void initializeNetGraphHierarchicLayoutParameters(Double minimumNodeDistanceArg)
    {
        // No range check here, unlike the setter; callers must pass null or a positive value.
        this.minimumNodeDistance = minimumNodeDistanceArg;
    }

    public boolean isEquivalentTo(NetGraphObject object)
    {
        // The cast is reached only after super.isEquivalentTo accepts object; the distances must
        // then compare equal under NetGraphUtility.equals.
        if (super.isEquivalentTo(object)) {
            NetGraphHierarchicLayoutParameters np = (NetGraphHierarchicLayoutParameters)object;
            if (NetGraphUtility.equals(minimumNodeDistance, np.minimumNodeDistance)) {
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
        // An equal non-null value returns early without checks; a null argument reaches the
        // assignment and clears the field.
        if (oldValue == null || !oldValue.equals(minimumNodeDistance)) {
            // Rejects 0.0 and below before assigning, so the field keeps its old value when this
            // throws; for example, going from 20.0 to -3.0 throws and the field stays 20.0.
            if (minimumNodeDistance != null && minimumNodeDistance.doubleValue() <= 0.0) {
                throw new IllegalArgumentException("minimumNodeDistance must be > 0.0");
            }
            // at this point value is either null, or > 0
            this.minimumNodeDistance = minimumNodeDistance;
        }
        return oldValue;
    }

    public Double setMinimumNodeDistance(double minimumNodeDistance) {
        // Boxes the primitive and delegates, so the same checks apply.
        return setMinimumNodeDistance(new Double(minimumNodeDistance));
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
        // Assigns directly and bypasses the setter's checks.
        minimumNodeDistance = factoryDefaultMinimumNodeDistance;
    }

    //
    // NetGraphObject methods
    //

    public NetGraphObject getFactoryDefaultInstance()
    {
        return NetGraphHierarchicLayoutParameters.factoryDefaultInstance();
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
        // Superclass attributes are parsed first.
        super.parse(bucketList, elementDataList, element, exceptionList);
        Double minimumNodeDistance = null;
        String minimumNodeDistanceString = bucketList.getValue(MINIMUM_NODE_DISTANCE);
        if (minimumNodeDistanceString != null) {
            try {
                // Unparsable text throws before the assignment, so after the catch the distance is
                // still null.
                minimumNodeDistance = new Double(minimumNodeDistanceString);
                // Non-positive values are recorded and dropped; "0" yields a parse exception and
                // null, while "35" yields 35.0.
                if (minimumNodeDistance.doubleValue() <= 0.0) {
                    exceptionList.add(new NetGraphParseException("Illegal " + MINIMUM_NODE_DISTANCE + " ignored (must be > 0.0): " + minimumNodeDistance));
                    minimumNodeDistance = null;
                }
            } catch (NumberFormatException e) {
                // No value, no minimum node distance.
                exceptionList.add(new NetGraphWrappedException("Can't parse " + MINIMUM_NODE_DISTANCE, e));
            }
        }
        // Assigns even when null, so a missing or rejected attribute clears any earlier value.
        initializeNetGraphHierarchicLayoutParameters(minimumNodeDistance);
    }

    protected static final String HIERARCHIC_LAYOUT_PARAMETERS = "Hierarchic";
    protected static final String MINIMUM_NODE_DISTANCE = "minimumNodeDistance";

    protected void appendAttributeXML(StringBuffer result)
    {
        super.appendAttributeXML(result);

        NumberFormat decimalFormat = NumberFormat.getInstance();
        decimalFormat.setMaximumFractionDigits(4);
        // Written only when set, using Double.toString, which parse turns back into the same
        // value.
        if (minimumNodeDistance != null) {
            appendAttributeXML(result, MINIMUM_NODE_DISTANCE, minimumNodeDistance.toString());
        }
    }
}
