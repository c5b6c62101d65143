package com.hp.ov.ui.netgraph.utility;

import com.hp.ov.ui.netgraph.NetGraphException;
import com.hp.ov.ui.netgraph.NetGraphURIException;

import java.awt.Image;
import java.awt.MediaTracker;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 *
 * <p>Title: netgraph</p>
 * <p>Description: Objects of class URIReader read content of files or URLs.
 * The idea behind the class it to having only legitimate URL connection
 * attempts be made.</p>
 *
 */
public class URIReader implements Serializable {
	/**
	 * The URI separator character.
	 */
	final public static char URI_SEPARATOR = '/';

	/**
	 * URI_READING_CHARACTER_ENCODING has the one for one character encoding scheme used
	 * for reading URIs.
	 */
	protected static final String URI_READING_CHARACTER_ENCODING = "8859_1";

	/**
	 * URL_CONNECTION_TIMED_OUT_ERROR has the expected error message from failed url connections.
	 */
	protected static final String URL_CONNECTION_TIMED_OUT_ERROR = "Connection timed out";

	/**
	 * DEFAULT_URL_CONNECTION_RETRY_INTERVAL has the default retry interval in milliseconds.
	 */
	protected static final long DEFAULT_URL_CONNECTION_RETRY_INTERVAL = 60000; // 60000 milliseconds or 60 seconds

	/**
	 * urlConnectionRetryInterval has the time period to wait before reattempting a connection
	 * to a host with a recent failed connection.
	 */
	protected static long urlConnectionRetryInterval = DEFAULT_URL_CONNECTION_RETRY_INTERVAL;

	/**
	 * connectionTimedOutURLList has the list of attempted URL's that have previously timed out.
	 * The interval between attempted reconnects is urlConnectionRetryInterval.
	 * The list is accessed by host name, and the values are the times
	 * of previous failed attempts.  An expired recently failed attempt is removed each time a
	 * connection is requested.
	 */
	protected static Hashtable connectionTimedOutURLList = new Hashtable();

	/**
	 * getURLConnectionRetryInterval returns the time period for waiting before
	 * retrying recently attempted connectiions.
	 *
	 * @return long - the time in milliseconds.
	 */
	public static long getURLConnectionRetryInterval() {
		return urlConnectionRetryInterval;
	}
	
	/**
	 * setURLConnectionRetryInterval sets the time period for waiting before
	 * retrying recently attempted connectiions.
	 *
	 * @param urlConnectionRetryInterval long - the time in milliseconds.
	 */
	public static void setURLConnectionRetryInterval(long urlConnectionRetryInterval) {
		// Zero is allowed and turns the back-off off, since any non-negative elapsed time then
		// passes canConnectToURL.
		if (urlConnectionRetryInterval < 0) {
			throw new IllegalArgumentException("Negative time interval");
		}
		// The interval is static, so a change applies to every caller and also to failures already
		// recorded.
		URIReader.urlConnectionRetryInterval = urlConnectionRetryInterval;
	}

	/**
	 * canConnectToURL returns whether the given url is currently valid.
	 *
	 * @param url URL - the scrutinized url.
	 *
	 * @return boolean - true if it is currently valid; otherwise false.
	 */
	protected static boolean canConnectToURL(URL url) {
		Date currentTime = new Date();
		if (url == null) {
			throw new IllegalArgumentException("null url");
		}
		String urlHostString = url.getHost();
		// URLs with an empty host are never tracked and always pass this check.
		if (urlHostString != null && urlHostString.length() > 0) {
			Date timeOfLastTimedOutError = (Date)connectionTimedOutURLList.get(urlHostString);
			if (timeOfLastTimedOutError != null) {
				// With the default 60000 ms, a timeout recorded at 1,000,000 refuses a request at
				// 1,030,000 (30,000 elapsed). It admits one at 1,060,000, since 60,000 is not less
				// than the interval, and drops the entry.
				if ((currentTime.getTime() - timeOfLastTimedOutError.getTime()) < urlConnectionRetryInterval) {
					// The time of the last previous failed connection attempt has not yet expired
					return false;
				}
				else {
					// Remove this old failed connection attempt
					connectionTimedOutURLList.remove(urlHostString);
				}
			}
		}
		// At this point, there is no recent failed connection attempt
		return true;
	}

	/**
	 * processFailedConnection processes the timed out error if the given error was one.
	 *
	 * @param url URL - the given url.
	 * @param error Exception - the error in question.
	 *
	 * @throws IllegalArgumentException
	 */
	protected static void processFailedConnection(URL url, Exception error) {
		Date currentTime = new Date();
		if (url == null) {
			throw new IllegalArgumentException("null url");
		}
		if (error == null) {
			throw new IllegalArgumentException("null error");
		}
		// Only a timeout message, compared after trimming whitespace, marks the host. A null
		// message is dropped, and any other message is reported as a major error. In all three
		// cases readBytesFromURL still rethrows the exception.
		String errorMessage = error.getMessage();
		if (errorMessage == null) {
			// Ignore it
		}
		else if (errorMessage.trim().equals(URL_CONNECTION_TIMED_OUT_ERROR)) {
			String urlHostString = url.getHost();
			// Failures are keyed by host name alone, so one timeout holds back every URL on that
			// host, whatever its path, port or protocol, until the interval passes.
			if (urlHostString != null && urlHostString.length() > 0) {
				// Record this recent failed connection attempt
				connectionTimedOutURLList.put(urlHostString, currentTime);
			}
		}
		else {
			// Report this unexpected error
			NetGraphErrorHandler.majorError(
				new NetGraphURIException(errorMessage));
		}
	}

	/**
	 * readBytesFromStream return the bytes from the given stream and closes it.
	 *
	 * @param inputStream InputStream - the given stream.
	 *
	 * @throws IllegalArgumentException
	 * @throws IOException
	 *
	 * @return byte[] - the bytes read, or null if there were none.
	 */
	public static byte[] readBytesFromStream(InputStream inputStream) throws Exception {
		if (inputStream == null) {
			throw new IllegalArgumentException("null stream");
		}
		String readString = null;
		ArrayList stringArray = new ArrayList();
		int totalBytes = 0;
		int bytesRead = 0;
		int currentAvailableBytes = inputStream.available();
		// A zero length buffer would never reach the end of the stream
		byte[] byteArray = new byte[currentAvailableBytes > 0 ? currentAvailableBytes : 4096];
		// read returns -1 only at end of stream, and a chunk may be shorter than the buffer, so
		// only bytesRead bytes are kept. For example, 10,000 bytes through a 4096 buffer could
		// arrive as 4096, 4096 and 1808, giving totalBytes 10,000.
		try {
			while ((bytesRead = inputStream.read(byteArray)) >= 0) {
				// Create a string from the bytes actually read
				readString = new String(byteArray, 0, bytesRead, URI_READING_CHARACTER_ENCODING);
				// Accumulate the total bytes read
				totalBytes += bytesRead;
				// Add the string to the array
				stringArray.add(readString);
			}
		}
		finally {
			// Closing the stream is part of this method's contract, so callers must not reuse it after
			// a normal return.
			inputStream.close();
		}
		if (totalBytes <= 0) {
			// Return null instead of a zero size array
			return null;
		}
		else {
			// Create final result array
			byte[] byteResultArray = new byte[totalBytes];
			// Accumulate total byte array
			int byteArrayIndex = 0;
			byte[] subByteArray;
			for (int i = 0; i < stringArray.size(); i++) {
				readString = (String)stringArray.get(i);
				// ISO-8859-1 maps each byte to exactly one char and back, so this round trip
				// restores the bytes as read. The summed string lengths therefore equal
				// totalBytes, which keeps byteArrayIndex inside byteResultArray.
				subByteArray = readString.getBytes(URI_READING_CHARACTER_ENCODING);
				for (int j = 0; j < subByteArray.length; j++) {
					byteResultArray[byteArrayIndex] = subByteArray[j];
					++byteArrayIndex;
				}
			}
			return byteResultArray;
		}
	}

	/**
	 * readBytesFromFile return the bytes from the given file.
	 *
	 * @param fileName String - the given file.
	 *
	 * @throws IllegalArgumentException
	 * @throws FileNotFoundException
	 * @throws IOException
	 *
	 * @return byte[]
	 */
	public static byte[] readBytesFromFile(String fileName) throws Exception {
		if (fileName == null) {
			throw new IllegalArgumentException("null fileName");
		}
		// The FileInputStream is closed by readBytesFromStream. An empty file yields null, not an
		// empty array.
		return readBytesFromStream(new FileInputStream(fileName));
	}

	/**
	 * readBytesFromURL return the bytes from the given URL.
	 *
	 * @param urlName String - the given url.
	 *
	 * @throws IllegalArgumentException
	 * @throws MalformedURLException
	 * @throws IOException
	 *
	 * @return byte[]
	 */
	public static byte[] readBytesFromURL(String urlName) throws Exception {
		if (urlName == null) {
			throw new IllegalArgumentException("null urlName");
		}
		URL url = new URL(urlName);
		// The check runs before openStream, so a host that timed out within the interval fails at
		// once with NetGraphException instead of waiting through another timeout.
		if (canConnectToURL(url) == false) {
			// It was recently attempted and failed
			throw new NetGraphException("Because of very recent failure will not retry connection to '"+urlName+"' at this time");
		}
		InputStream urlStream = null;
		try {
			urlStream = url.openStream();
			return readBytesFromStream(urlStream);
		}
		catch (Exception error) {
			// Note the error, so that future attempts a bit delayed for this host
			processFailedConnection(url, error);
			// Rethrow the error for this failure attempt
			throw error;
		}
	}

	/**
	 * readTextFromURL return the String text from the given URL.
	 *
	 * @param urlName String - the given url.
	 *
	 * @throws IllegalArgumentException
	 * @throws MalformedURLException
	 * @throws IOException
	 *
	 * @return String
	 */
	protected static String readTextFromURL(String urlName) throws Exception {
		// Text goes through the byte path, which applies the timeout back-off;
		// readStringTextFromURL does not call canConnectToURL.
		return readByteTextFromURL(urlName);
	}

	protected static String readStringTextFromURL(String urlName) throws Exception {
		if (urlName == null) {
			throw new IllegalArgumentException("null urlName");
		}
		// Open a connection to the given URL
		URL url = new URL(urlName);
		// getContent returns whatever object the URL's content handler produces, and anything but
		// a String is rejected. This path skips the timeout back-off.
		Object content = url.getContent();
		if (content == null) {
			throw new NetGraphException("'"+urlName+"' has no content");
		}
		else if (content instanceof String) {
			return (String)content;
		}
		else {
			throw new NetGraphException("'"+urlName+"' does not contain String");
		}
	}

	protected static String readByteTextFromURL(String urlName) throws Exception {
		if (urlName == null) {
			throw new IllegalArgumentException("null urlName");
		}
		byte[] serializedContent = readBytesFromURL(urlName);
		if (serializedContent == null || serializedContent.length <= 0) {
			throw new NetGraphException("'"+urlName+"' has no content");
		}
		// This decodes with the platform default charset, not the ISO-8859-1 used while reading,
		// so non-ASCII text depends on the platform.
		return new String(serializedContent);
	}

	protected static String readTextFromFile(String fileName) throws Exception {
		if (fileName == null) {
			throw new IllegalArgumentException("null fileName");
		}
		byte[] serializedContent = readBytesFromFile(fileName);
		if (serializedContent == null || serializedContent.length <= 0) {
			throw new NetGraphException("'"+fileName+"' has no content");
		}
		// This uses the same platform-default decoding as readByteTextFromURL.
		return new String(serializedContent);
	}

	/**
	 * readImageFromURL returns the ImageIcon object from the given URL.
	 *
	 * @param urlName String - the given URL.
	 *
	 * @throws IllegalArgumentException
	 * @throws MalformedURLException
	 * @throws NetGraphException
	 *
	 * @return ImageIcon
	 */
	protected static ImageIcon readImageFromURL(String urlName) throws Exception {
		// This delegates to the byte-based reader, which applies the timeout back-off;
		// readIconImageFromURL loads through ImageIcon directly.
		return readByteImageFromURL(urlName);
	}

	protected static ImageIcon readIconImageFromURL(String urlName) throws Exception {
		if (urlName == null) {
			throw new IllegalArgumentException("null urlName");
		}
		URL url = new URL(urlName);
		// ImageIcon waits for loading through a MediaTracker, so the checks below see a final
		// status. Load failures show up only as that status, not as an exception.
		ImageIcon imageIcon = new ImageIcon(url);
		Image image = imageIcon.getImage();
		if (image == null) {
			throw new NetGraphException("'"+urlName+"' contains no image");
		}
		// The image is available; now check if the loading status completed successfully
		if (imageIcon.getImageLoadStatus() == MediaTracker.ABORTED) {
			// The image loading was aborted (the ImageIcon does not get
			// the more detailed error message from this status)
			throw new NetGraphException("Aborted loading image '"+urlName+"'");
		}
		else if (imageIcon.getImageLoadStatus() == MediaTracker.ERRORED) {
			// The image loading had an error (the ImageIcon does not get
			// the error message--a small price to pay for this much of a
			// service for an Icon)
			throw new NetGraphException("Error in loading image '"+urlName+"'");
		}
		else {
			// The loading was successful and it is supposed to be complete!
			return imageIcon;
		}
	}

	protected static ImageIcon readByteImageFromURL(String urlName) throws Exception {
		if (urlName == null) {
			throw new IllegalArgumentException("null urlName");
		}
		byte[] serializedContent = readBytesFromURL(urlName);
		if (serializedContent == null || serializedContent.length <= 0) {
			throw new NetGraphException("'"+urlName+"' has no content");
		}
		// ImageIcon decodes the bytes itself. Bytes that are not an image give an icon with an
		// error load status rather than an exception.
		return new ImageIcon(serializedContent);
	}

	/**
	 * readImageFromFile returns the ImageIcon object from the given file.
	 *
	 * @param fileName String - the given file.
	 *
	 * @throws IllegalArgumentException
	 * @throws FileNotFoundException
	 * @throws NetGraphException
	 *
	 * @return ImageIcon
	 */
	protected static ImageIcon readImageFromFile(String fileName) throws Exception {
		if (fileName == null) {
			throw new IllegalArgumentException("null fileName");
		}
		byte[] serializedContent = readBytesFromFile(fileName);
		if (serializedContent == null || serializedContent.length <= 0) {
			throw new NetGraphException("'"+fileName+"' has no content");
		}
		return new ImageIcon(serializedContent);
	}

	/**
	 * loadText returns the String content for the given URI.
	 *
	 * @param uri String - the given URI--a local file name or a URL.
	 *
	 * @throws IllegalArgumentException
	 * @throws NetGraphException
	 *
	 * @return String
	 */
	public static String loadText(String uri) throws NetGraphException {
		if (uri == null) {
			throw new IllegalArgumentException("null URI");
		}
		String resultText = null;
		String fileError = null;
		String urlError = null;
		// A local file is tried first, so a URI that names an existing non-empty file never
		// reaches the network. Any file failure, including an empty file, falls through to a URL
		// attempt. A plain path then fails there as well, and both messages end up in one
		// exception.
		try {
			// First attempts to read the URI as a local file
			resultText = readTextFromFile(uri);
		}
		catch (Exception fileReadingError) {
			// Reading of the URI as a file resulted in an error;
			// allow for this and attempt to read the URI as a URL
			fileError = "File error: "+fileReadingError.toString();
			try {
				resultText = readTextFromURL(uri);
			}
			catch (Exception urlReadingError) {
				// Reading of the URI as a URL resulted in an error
				urlError = "URL error: "+urlReadingError.toString();
			}
		}
		// At this point if the URI could not be processed either as a file or as
		// a URL, then an error should be thrown about an error passing this URI.
		// Both processing attempts produced an error.
		if (urlError != null && fileError != null) {
			// This is reached only when both attempts failed. Otherwise resultText is non-null,
			// because both readers throw instead of returning null or empty content.
			throw new NetGraphException(uri+": "+fileError+" and "+urlError);
		}
		// At this point if the URI could be processed as either a file or a URL,
		// then it was definitely done successfully, and the result text has been
		// found and will be returned.
		return resultText;
	}

	/**
	 * loadImageIcon returns the ImageIcon object for the given URI.
	 *
	 * @param uri String - the given URI--a local file name or a URL.
	 *
	 * @throws IllegalArgumentException
	 * @throws NetGraphException
	 *
	 * @return ImageIcon
	 */
	public static ImageIcon loadImageIcon(String uri) throws NetGraphException {
		if (uri == null) {
			throw new IllegalArgumentException("null URI");
		}
		ImageIcon imageIcon = null;
		String fileError = null;
		String urlError = null;
		// The order matches loadText, but the messages come from getMessage, so an exception
		// without a message contributes the text null.
		try {
			// First attempts to read the URI as a local file
			imageIcon = readImageFromFile(uri);
		}
		catch (Exception fileReadingError) {
			// Reading of the URI as a file resulted in an error;
			// allow for this and attempt to read the URI as a URL
			fileError = "File error: "+fileReadingError.getMessage();
			try {
				imageIcon = readImageFromURL(uri);
			}
			catch (Exception urlReadingError) {
				// Reading of the URI as a URL resulted in an error
				urlError = "URL error: "+urlReadingError.getMessage();
			}
		}
		// At this point if the URI could not be processed either as a file or as
		// a URL, then an error should be thrown about an error passing this URI.
		// Both processing attempts produced an error.
		if (urlError != null && fileError != null) {
			throw new NetGraphException(uri+": "+fileError+" and "+urlError);
		}
		// At this point if the URI could be processed as either a file or a URL,
		// then it was definitely done successfully, and the image icon has been
		// found and will be returned.
		return imageIcon;
	}

	/**
	 * loadImage returns the Image object for the given URI.
	 *
	 * @param uri String - the given URI--a local file name or a URL.
	 *
	 * @throws IllegalArgumentException
	 * @throws NetGraphException
	 *
	 * @return Image
	 */
	public static Image loadImage(String uri) throws NetGraphException {
		// loadImageIcon either throws NetGraphException or returns a non-null icon, so getImage is
		// never called on null here.
		return loadImageIcon(uri).getImage();
	}

	/**
	 * makeURI makes a URI from the given base and relative URI components.
	 * A null base or relative is permissable, and just returns the other one.
	 *
	 * @param baseURIString String - the given base URI.
	 * @param relativeURIString String - the given relative URI.
	 *
	 * @return String
	 */
	public static String makeURI(String baseURIString, String relativeURIString) {
		if (baseURIString == null && relativeURIString != null) {
			// No base; just use the relative as the URI
			return relativeURIString;
		}
		else if (baseURIString != null && relativeURIString == null) {
			// No relative part; just use its base as the URI
			return baseURIString;
		}
		else if (baseURIString == null && relativeURIString == null) {
			// No base and no relative part
			return null;
		}
		// Otherwise, both base and relative have been given
		String resultURIString = null;
		if (baseURIString.endsWith(String.valueOf(URI_SEPARATOR))) {
			resultURIString = baseURIString + relativeURIString;
		}
		else {
			resultURIString = baseURIString + URI_SEPARATOR + relativeURIString;
		}
		return resultURIString;
	}

	/**
	 * loadImageIcon returns the ImageIcon object for the given input stream.
	 *
	 * @param inputStream InputStream - the given input stream.
	 *
	 * @throws NetGraphException
	 *
	 * @return ImageIcon
	 */
	public static ImageIcon loadImageIcon(InputStream inputStream) throws NetGraphException {
		// Every failure, including a null stream and the empty-content case below, is rewrapped as
		// a NetGraphException with only the original message, so the original exception type is
		// lost.
		try {
			byte[] serializedContent = readBytesFromStream(inputStream);
			if (serializedContent == null || serializedContent.length <= 0) {
				throw new NetGraphException("'"+inputStream+"' has no content");
			}
			return new ImageIcon(serializedContent);
		}
		catch (Exception error) {
			throw new NetGraphException(error.getMessage());
		}
	}

	/**
	 * loadImage returns the Image object for the given input stream.
	 *
	 * @param imageInputStream InputStream - the given input stream.
	 *
	 * @throws NetGraphException
	 *
	 * @return Image
	 */
	public static Image loadImage(InputStream imageInputStream) throws NetGraphException {
		return loadImageIcon(imageInputStream).getImage();
	}

	/**
	 * loadText returns the String object for the given input stream.
	 *
	 * @param inputStream InputStream - the given input stream.
	 *
	 * @throws NetGraphException
	 *
	 * @return String
	 */
	public static String loadText(InputStream inputStream) throws NetGraphException {
		try {
			byte[] serializedContent = readBytesFromStream(inputStream);
			if (serializedContent == null || serializedContent.length <= 0) {
				throw new NetGraphException("'"+inputStream+"' has no content");
			}
			// This uses the platform default charset, as readByteTextFromURL does.
			return new String(serializedContent);
		}
		catch (Exception error) {
			throw new NetGraphException(error.getMessage());
		}
	}
}
