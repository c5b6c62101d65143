package com.hp.ov.ui.netgraph.utility;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
* A differentiated String message reporter. Reporting can be done to any
* outputStream and can be differentiated through String categories.
*
* - Use static getInstance() to retrieve the Singleton Reporter.
*/
public class NetGraphDebugReporter implements Serializable {
	// ----------------------------------------------------------
	// Class Variables
	// ----------------------------------------------------------

	/**
	 * The Singleton instance. Use getInstance() to retrieve it.
	 */
	protected static NetGraphDebugReporter
	instance;

	// ----------------------------------------------------------
	// Instance Variables
	// ----------------------------------------------------------

	/**
	 * A prefix to every item of reported information.
	 */
	protected String
	prefix;

	/**
	 * The stream to which all debug information is sent presently.
	 * This may be a file stream.
	 */
	protected PrintStream
	outputStream;

	/**
	 * A list of debug categories for which to report.
	 * Only these categories of messages get sent to the reportingStream.
	 * Other messages are automatically forgotten.
	 */
	protected ArrayList
	debugCategories;

	/**
	 * The global flag that determines whether there will be any messages.
	 * It allows temporarily deactivating debug reporting altogether.
	 */
	protected boolean
	enabled;

	/**
	 * A global flag indicating that all messages, regardless of their category,
	 * are to be reported.
	 */
	protected boolean
	reportAll;

	/**
	 * The file stream opened by setOutputFile, if it is the current output.
	 */
	private transient PrintStream
	fileStream;

	// ----------------------------------------------------------
	// Class Methods
	// ----------------------------------------------------------

	/**
	 * Retrieves the Singleton instance.
	 *
	 * @return The single instance of this Singleton class.
	 */
	public static synchronized NetGraphDebugReporter getInstance () {
		// Created lazily on first call. getInstance is synchronized, so concurrent first calls
		// share one instance.
		if (instance == null) {
			instance = new NetGraphDebugReporter();
		}
		return instance;
	} // end of getInstance

	// ----------------------------------------------------------
	// Constructors
	// ----------------------------------------------------------

	/**
	 * Constructor. The constructor is protected to allow having a
	 * Singleton Reporter.
	 */
	protected NetGraphDebugReporter () {
		this.prefix = "NetGraph Debug: ";
		this.debugCategories = new ArrayList();
		this.enabled = false;
		this.reportAll = false;
		// Reporting is off by default. Nothing prints until setEnabled(true) or setReportAll(true)
		// is called.
		this.outputStream = System.out;
	} // end of constructor

	// ----------------------------------------------------------
	// Public Methods
	// ----------------------------------------------------------

	/**
	 * Sets whether reporting is activated
	 *
	 * @param newValue
	 */
	public void setEnabled (boolean newValue) {
		this.enabled = newValue;
	} // end of setEnabled

	/**
	 * Sets whether to report all messages, regardless of their categories.
	 *
	 * @param newValue
	 */
	public void setReportAll (boolean newValue) {
		this.reportAll = newValue;
		// Turning reportAll on also enables reporting. Turning it off leaves enabled as it was.
		if (this.reportAll) {
			this.enabled = true;
		}
	} // end of setReportAll

	/**
	 * Adds a category to the list of categories to be reported.
	 *
	 * @param category
	 */
	public void addCategory (String category) {
		if (category != null) {
			// Duplicate categories are kept. They do not change whether a category is reported.
			this.debugCategories.add(category);
		}
	} // end of addCategory

	/**
	 * Adds several categories to the list of categories to be reported.
	 *
	 * @param categories An array of category names
	 */
	public void addCategories (String[] categories) {
		if (categories != null) {
			for (int a=0; a<categories.length; a++) {
				if (categories[a] != null) {
					this.debugCategories.add(categories[a]);
				}
			} // next a
		}
	} // end of addCategories

	/**
	 * Sets the File to whom messages are to be reported.
	 * The default is System.out.
	 *
	 * @param filename
	 */
	public void setOutputFile (String filename) {
		try {
			// Autoflush sends each println to the file at once, and FileOutputStream truncates an
			// existing file. On any failure, including a null name, output returns to System.out.
			PrintStream fileOut = new PrintStream(new FileOutputStream(filename), true);
			closeFileStream();
			outputStream = fileOut;
			fileStream = fileOut;
		} catch (Exception e) {
			closeFileStream();
			outputStream = System.out;
			NetGraphErrorHandler.majorError("Can not report debug to "+filename+"\nWill report to standard output", e);
		} // end of try catch
	} // end of setOutputFile

	/**
	 * Sets the outputStream to which messages are to be reported.
	 * The default is System.out.
	 *
	 * @param newOut
	 */
	public void setOutputStream (OutputStream newOut) {
		closeFileStream();
		if (newOut != null) {
			// A null stream restores System.out rather than failing.
			outputStream = new PrintStream(newOut, true);
		} else {
			outputStream = System.out;
		}
	} // end of setOutputStream

	/**
	 * Closes the file stream opened by setOutputFile, if any.
	 */
	private void closeFileStream () {
		if (fileStream != null) {
			fileStream.close();
			fileStream = null;
		}
	} // end of closeFileStream

	/**
	 * Reports the specified message, if it is in a category to be reported.
	 *
	 * @param category
	 * @param message
	 */
	public void report (String category, String message) {
		// Both the global flag and the category must pass. Output looks like "NetGraph Debug:
		// message".
		if (this.enabled && this.reportable(category)) {
			this.outputStream.println(prefix+message);
		}
	} // end of report

	/**
	 * Reports the specified message, if it is in a category to be reported.
	 *
	 * @param category
	 * @param message
	 * @param origin From which class (or toString) does the message get sent
	 */
	public void report (String category, String origin, String message) {
		if (this.enabled && this.reportable(category)) {
			// Example: origin "Parser" gives "NetGraph Debug:  <Parser> message".
			this.outputStream.println(prefix+this.formatOriginIdentifier(origin)+message);
		}
	} // end of report

	/**
	 * Reports the specified message, if it is in a category to be reported.
	 *
	 * @param category
	 * @param message
	 * @param origin From which instance (not toString) does the message get sent
	 */
	public void report (String category, Object origin, String message) {
		if (this.enabled && this.reportable(category)) {
			// A String origin selects the String overload and prints the string itself. Any other
			// object prints its fully qualified class name.
			this.outputStream.println(prefix+this.formatOriginIdentifier(origin)+message);
		}
	} // end of report

	/**
	 * Determines whether a category is to be reported or not.
	 *
	 * @param category The category to inspect.
	 * @return Whether this category is to be reported or not.
	 */
	protected boolean reportable (String category) {
		// A null category is never reported, even with reportAll on, because it is checked first.
		if (category != null) {
			if (this.reportAll) {
				return true;
			} else {
				boolean found = false;
				for (int a=0; a<this.debugCategories.size(); a++) {
					if (category.equals((String) this.debugCategories.get(a))) {
						found = true;
						break;
					}
				} // next a
				return found;
			} // end of if then else
		} else {
			return false;
		}
	} // end of reportable

	/**
	 * Formats an origin String.
	 *
	 * @param origin A String to format.
	 * @return A formated String.
	 */
	protected String formatOriginIdentifier (String origin) {
		if (origin == null) {
			return " <Unknown Origin> ";
		} else {
			return " <" + origin + "> ";
		}
	} // end of formatOriginIdentifier

	/**
	 * Formats an origin Object.
	 *
	 * @param origin An Object to format.
	 * @return A formated String.
	 */
	protected String formatOriginIdentifier (Object origin) {
		if (origin == null) {
			return " <Unknown Origin> ";
		} else {
			return " <" + origin.getClass().getName() + "> ";
		}
	} // end of formatOriginIdentifier

} // end of NetGraphDebugReporter
