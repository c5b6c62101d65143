package com.hp.ov.ui.netgraph;

/**
 * Defines the current NetGraph version.
 */
public class NetGraphVersion {
    static String VERSION = "00.09.100"; //$NON-NLS-1$
    static String RELEASE = "$Revision: /main/LEPTON/23 $"; //$NON-NLS-1$
    static String COPYRIGHT = "Copyright (c) 2001-200e Hewlett-Packard Development Company, L.P.  All Rights Reserved."; //$NON-NLS-1$
    static String DATE = "$Date: 2003/06/18 03:04 UTC $"; //$NON-NLS-1$

    /**
     * For printing the version of NetGraph.
     */
    public String getVersion() {
        // These getters are instance methods over static fields, so every instance reports the
        // same values.
        return VERSION;
    }

    public String getReleaseName() {
        return RELEASE;
    }

    public String getCopyright() {
        return COPYRIGHT;
    }

    public String getDate() {
        return DATE;
    }

    /**
     * Main for running from the command line.
     */
    public static void main(String[] args) {
        // All output goes to standard error, not standard output.
        System.err.println("Copyright: " + COPYRIGHT);
        System.err.println("Release: " + RELEASE);
        System.err.println("Version: " + VERSION);
        System.err.println(DATE);
    }
}
