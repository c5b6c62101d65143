package com.hp.ov.ui.netgraph;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Looks up localized messages by numeric id, falling back to the given default.
 */
public final class MsgHandler {

	// Private Variables
	private static ResourceBundle rb = null;
	private static boolean initialized = false;
	
	/**
	 * The bundle is looked up only on the first call, even when none is found. A missing bundle or
	 * missing key returns defString.
	 */
	public static String getString(int id, String defString) {
		if (! initialized) {
			rb = MsgHandler.getResourceBundle(null);
			initialized = true;
		}
		
		if (rb == null)
			return defString;
		
		try {
			// Keys are the decimal text of id, so id 42 looks up "42".
			return rb.getString(id + "");
		} catch (Exception e) {
			return defString;
		}
	}
	
	public static ResourceBundle getResourceBundle(Locale locale) {
		if (locale == null)
			locale = Locale.getDefault();
		
		// English uses the built-in default strings
		if (locale.getLanguage().equals("en")) 
			return null;
		
		try {
			return ResourceBundle.getBundle("com.hp.ov.ui.netgraph.RCNetgraph", locale);
		}
		catch (Exception e) {
			return null;
		}
	}

}
