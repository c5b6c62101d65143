/*
 * Holds the three settings of the organic layout: preferred edge length, quality-to-time ratio and
 * whether to optimize rotation. Each is a boxed value where null means not set. Plain construction
 * leaves all three null, while factoryDefaultInstance fills in 80, 3.0 and false. Setters reject
 * non-positive numbers with an exception and return the old value. Parsing runs through the
 * superconstructor, records bad attributes in the error list, and leaves those fields null.
 * appendAttributeXML writes back only the fields that are set.
 */
package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphWrappedException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.text.NumberFormat;

import org.w3c.dom.Element;

public class NetGraphOrganicLayoutParameters extends NetGraphLayoutParameters {

    // constants
    protected static final String ORGANIC_LAYOUT_PARAMETERS = "Organic";
    /**
     * XML attribute names shared by parse and appendAttributeXML; renaming one changes the format
     * that is both read and written.
     */
    protected static final String PREFERRED_EDGE_LENGTH = "preferredEdgeLength";
    protected static final String QUALITY_TIME_RATIO = "qualityTimeRatio";
    protected static final String OPTIMIZE_ROTATION = "optimizeRotation";

    // Factory Default Constants
    protected static final Integer factoryDefaultPreferredEdgeLength = new Integer(80);
    /**
     * Factory values are applied only by initializeToFactoryDefault, never by the constructors.
     */
    protected static final Double factoryDefaultQualityTimeRatio = new Double(3.0);
    protected static final Boolean factoryDefaultOptimizeRotation = Boolean.FALSE;

    // Instance Variables
    protected Integer preferredEdgeLength;
    protected Double qualityTimeRatio;
    protected Boolean optimizeRotation;

    // Static Initializers / Factory

    public static NetGraphObject factoryDefaultInstance() {
        // The no-argument constructor sets all fields to null, so the factory defaults have to be
        // applied after it.
        NetGraphOrganicLayoutParameters layout = new NetGraphOrganicLayoutParameters();
        layout.initializeToFactoryDefault();
        return layout;
    }

    public static String xmlElementName() {
        return ORGANIC_LAYOUT_PARAMETERS;
    }

    public static NetGraphLayoutType layoutType() {
        return NetGraphLayoutType.Organic;
    }

    // Constructors

    public NetGraphOrganicLayoutParameters() {
        super();
        // All three fields start as null, which means no value is set.
        initializeNetGraphOrganicLayoutParameters(null, null, null);
    }

    public NetGraphOrganicLayoutParameters(final Element element, NetGraphExceptionList errorList)
            throws NetGraphParseException {
        // The superconstructor calls parse, which sets the fields through
        // initializeNetGraphOrganicLayoutParameters, so this constructor sets nothing itself.
        super(element, errorList);
        // initializeNetGraphOrganicLayoutParameters is performed through parsing during the call to the superconstructor
    }

    /**
     * For copy
     *
     * @param layoutToCopy  the parameters to copy
     */
    public NetGraphOrganicLayoutParameters(NetGraphOrganicLayoutParameters layoutToCopy) {
        super(layoutToCopy);
        // The boxed values are shared with the source, and because Integer, Double and Boolean are
        // immutable, the two objects cannot affect each other.
        initializeNetGraphOrganicLayoutParameters(layoutToCopy.preferredEdgeLength,
                layoutToCopy.qualityTimeRatio,
                layoutToCopy.optimizeRotation);
    }

    // Initialization / Destruction

    protected void initializeNetGraphOrganicLayoutParameters(Integer preferredEdgeLength,
                                                             Double qualityTimeRatio,
                                                             Boolean optimizeRotation) {
        // The single point where all three fields are set, used by the constructors and by parse;
        // it does no range checking.
        this.preferredEdgeLength = preferredEdgeLength;
        this.qualityTimeRatio = qualityTimeRatio;
        this.optimizeRotation = optimizeRotation;
    }

    // Equality

    public boolean isEquivalentTo(final NetGraphObject object) {
        // The fields are compared only once the parent check succeeds, in order, stopping at the
        // first mismatch.
        boolean equivalent = super.isEquivalentTo(object);
        if (equivalent) {
            NetGraphOrganicLayoutParameters parameters = (NetGraphOrganicLayoutParameters) object;
            equivalent = NetGraphUtility.equals(preferredEdgeLength, parameters.preferredEdgeLength);
            if (equivalent) {
                equivalent = NetGraphUtility.equals(qualityTimeRatio, parameters.qualityTimeRatio);
                if (equivalent) {
                    equivalent = NetGraphUtility.equals(optimizeRotation, parameters.optimizeRotation);
                } // if qualityTimeRatio is equal
            } // if preferredEdgeLength is equal
        } // if parents are equal
        return equivalent;
    }

    // ========================
    // Preferred Edge Length
    // ========================
    public Integer getPreferredEdgeLength() {
        return preferredEdgeLength;
    }

    public Integer setPreferredEdgeLength(Integer newPreferredEdgeLength) {
        Integer oldPreferredEdgeLength = preferredEdgeLength;
        // The range check runs only when the value changes, so setting the current value again
        // never throws.
        if (preferredEdgeLength == null || !preferredEdgeLength.equals(newPreferredEdgeLength)) {
            if (newPreferredEdgeLength != null) {
                // Null is accepted and clears the setting; zero or a negative number throws and
                // leaves the field unchanged.
                if (newPreferredEdgeLength.intValue() <= 0) {
                    throw new IllegalArgumentException("preferredEdgeLength must be > 0");
                } // if
            } // if

            preferredEdgeLength = newPreferredEdgeLength;
        } // if
        return oldPreferredEdgeLength;
    }

    public Integer setPreferredEdgeLength(int newPreferredEdgeLength) {
        return setPreferredEdgeLength(new Integer(newPreferredEdgeLength));
    }

    // ========================
    // Quality Time Ratio
    // ========================
    public Double getQualityTimeRatio() {
        return qualityTimeRatio;
    }

    public Double setQualityTimeRatio(Double newQualityTimeRatio) {
        Double oldQualityTimeRatio = qualityTimeRatio;
        if (qualityTimeRatio == null || !qualityTimeRatio.equals(newQualityTimeRatio)) {
            if (newQualityTimeRatio != null) {
                // Auto-unboxing compares the value with 0, so 0.0 and negatives are rejected while
                // null bypasses the check and clears the field.
                if (newQualityTimeRatio <= 0) {
                    throw new IllegalArgumentException("qualityTimeRatio must be > 0.0");
                } // if
            } // if

            qualityTimeRatio = newQualityTimeRatio;
        } // if
        return oldQualityTimeRatio;
    }

    public Double setQualityTimeRatio(double newQualityTimeRatio) {
        return setQualityTimeRatio(new Double(newQualityTimeRatio));
    }

    // ========================
    // Optimize Rotation
    // ========================
    public Boolean getOptimizeRotation() {
        return optimizeRotation;
    }

    public Boolean setOptimizeRotation(Boolean newOptimizeRotation) {
        Boolean oldOptimizeRotation = optimizeRotation;
        // same is inherited; the field changes only when it reports a difference, and the old
        // value is returned either way.
        if (!same(newOptimizeRotation, optimizeRotation)) {
            optimizeRotation = newOptimizeRotation;
        } // if
        return oldOptimizeRotation;
    }

    public Boolean setOptimizeRotation(boolean newOptimizeRotation) {
        return setOptimizeRotation(new Boolean(newOptimizeRotation));
    }

    public NetGraphLayoutType getType() {
        return layoutType();
    }

    /**
     * Replaces all three fields, including ones already set.
     */
    protected void initializeToFactoryDefault() {
        preferredEdgeLength = factoryDefaultPreferredEdgeLength;
        qualityTimeRatio = factoryDefaultQualityTimeRatio;
        optimizeRotation = factoryDefaultOptimizeRotation;
    }

    public NetGraphObject getFactoryDefaultInstance() {
        return factoryDefaultInstance();
    }

    // Export Accessors

    public String getXMLElementName() {
        return xmlElementName();
    }

    // Export Helpers

    protected void parse(final XMLAttributeBucketList buckets, final XMLElementBucketList elements, 
    		final Element element, NetGraphExceptionList errorList) throws NetGraphParseException {
        
    	super.parse(buckets, elements, element, errorList);

        Integer nGInteger = null;
        String nGString = buckets.getValue(PREFERRED_EDGE_LENGTH);
        if (nGString != null) {
           
        	try {
                // For example "0" parses but is rejected by the check below and becomes null,
                // while "abc" or "1.5" throws NumberFormatException, so nGInteger stays null.
                nGInteger = new Integer(nGString);
                if (nGInteger.intValue() <= 0) {
                    errorList.add(new NetGraphParseException("Illegal preferredEdgeLength ignored (must be > 0): " + nGInteger));
                    nGInteger = null;
                } // if
            } catch (NumberFormatException nfe) {
                errorList.add(new NetGraphWrappedException("Can't parse preferredEdgeLength", nfe));
            } // catch
        } // if string is not null

        Double nGDouble = null;
        nGString = buckets.getValue(QUALITY_TIME_RATIO);
        if (nGString != null) {
            try {
                nGDouble = new Double(nGString);
                // Rejects zero and negatives the same way the setter does, but records a parse
                // error instead of throwing.
                if (nGDouble <= 0) {
                    errorList.add(new NetGraphParseException("Illegal qualityTimeRatio ignored (must be > 0.0): " + nGDouble));
                    nGDouble = null;
                } // if
            } catch (NumberFormatException nfe) {
                errorList.add(new NetGraphWrappedException("Can't parse qualityTimeRatio", nfe));
            } // catch
        } // if string is not null

        Boolean nGBoolean = null;
        nGString = buckets.getValue(OPTIMIZE_ROTATION);
        if (nGString != null) {
            try {
                // stringToBoolean throws NetGraphParseException for text it cannot read; that
                // error is recorded and the flag stays null.
                nGBoolean = NetGraphConverter.stringToBoolean(nGString);
            } // try
            catch (NetGraphParseException pe) {
                errorList.add(pe);
            } // catch
        } // if string is not null

        // Fields whose attribute was missing or rejected come out null, so the parsed object never
        // holds an out-of-range value.
        initializeNetGraphOrganicLayoutParameters(nGInteger, nGDouble, nGBoolean);
    } // parse()

    protected void appendAttributeXML(StringBuffer xmlString) {
        super.appendAttributeXML(xmlString);

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(4);

        // Null fields are left out, so reading the XML back gives null for them again and not a
        // default.
        if (preferredEdgeLength != null) {
            appendAttributeXML(xmlString, PREFERRED_EDGE_LENGTH, preferredEdgeLength.toString());
        } // if
        if (qualityTimeRatio != null) {
            appendAttributeXML(xmlString, QUALITY_TIME_RATIO, qualityTimeRatio.toString());
        } // if
        if (optimizeRotation != null) {
            appendAttributeXML(xmlString, OPTIMIZE_ROTATION, optimizeRotation.toString());
        } // if
    } // appendAttributeXML()
}
