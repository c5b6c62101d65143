package com.hp.ov.ui.netgraph.utility;

import com.hp.ov.ui.netgraph.NetGraphParseException;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.StringTokenizer;

/**
* A set of conversion utilities.
*/


public class NetGraphConverter implements Serializable {
	// ----------------------------------------------
	// Class Constants
	// ----------------------------------------------

	/**
	 * The string identifying an XML element's polymorphic style element.
	 */
	public static final String
	STYLE_ELEMENT = "Style";

	/**
	 * The string identifying an XML element reference.
	 */
	public static final String
	ELEMENT_REFERENCE = "Reference";

	/**
	 * The string identifying an XML attribute reference.
	 */
	public static final String
	ATTRIBUTE_REFERENCE = "Id";

	/**
	 * Character making this a Hexadecimal color string.
	 */
	public static final String
	HEXADECIMAL_COLOR_MARKER = "#";

	/**
	 * The initial size of the buffer used to build serialized data.
	 */
	public static final int
	SERIALIZATION_INITIAL_BUFFER = 5000;

	/**
	 * The number of stroing headers at the begining of an image string.
	 * width|height|pixelsPayload
	 */
	public static final int
	TOTAL_IMAGE_INFORMATION = 3;

	/**
	 * All image information in this app will be coded with hexadecimal.
	 */
	public static final int
	IMAGE_INFORMATION_CODER = 16;

	/**
	 * Separates every token of an image string. All tokens are written in hexadecimal, so the
	 * separator never clashes with a digit.
	 */
	public static final String
	IMAGE_INFORMATION_SEPARATOR = "|";

	/**
	 * A token "~n" repeats the previous pixel n more times, with n in hex.
	 */
	public static final String
	IMAGE_INFORMATION_REPEATER = "~";

	/**
	 * A token "`n" flips the sign of the last n decoded pixels, so negative ARGB values are
	 * written without a minus sign.
	 */
	public static final String
	IMAGE_INFORMATION_NEGATOR = "`";

	/**
	 * The number of spaces with which to indent automatically generated
	 * source Strings.
	 */
	public static final String
	INDENTATION_SPACE = "    ";

	// ----------------------------------------------
	// Constructors
	// ----------------------------------------------

	/**
	 * Prevent instantiating this class by making this constructor
	 * protected.
	 */
	protected NetGraphConverter () {
	} // end of constructor

	// ----------------------------------------------
	// Public Methods : Custom Serialization
	// ----------------------------------------------

	/**
	 * Serializes an image's pixels into a hexadecimal, run-length encoded String.
	 *
	 * @param image The image to serialize.
	 * @return The String form of the image.
	 */
	public static String imageToString (Image image) {
		if (image == null) {
			throw new IllegalArgumentException("null image");
		}
		// Output is W|H|count followed by pixel, repeat and negate tokens, all in hex. Example: a
		// 3x1 image with pixels {-5,-5,3} gives "3|1|3|5|~1|`2|3".
		Object pixels = null;
		try {
			int W = image.getWidth(null);
			int H = image.getHeight(null);
			// forceRGB true makes the grabber return default-model ARGB ints as an int[].
			// MemoryImageSource in stringToImage uses the same default model.
			PixelGrabber pg = new PixelGrabber(image, 0, 0, W, H, true);
			pg.grabPixels();
			pixels = pg.getPixels();
			W = pg.getWidth();
			H = pg.getHeight();

			int max = ((int[]) pixels).length;
			StringBuffer buffer = new StringBuffer(SERIALIZATION_INITIAL_BUFFER);

			buffer.append(Integer.toString(W, IMAGE_INFORMATION_CODER));
			buffer.append(IMAGE_INFORMATION_SEPARATOR);
			buffer.append(Integer.toString(H, IMAGE_INFORMATION_CODER));
			buffer.append(IMAGE_INFORMATION_SEPARATOR);
			// The third header token is the pixel count, W*H. The decoder sizes its array from it.
			buffer.append(Integer.toString(max, IMAGE_INFORMATION_CODER));

			int pixel;
			int repeat = 0;
			int negate = 0;
			// f is advanced inside the loop, past the pixel and its repeats
			for (int f=0; f<max; ) {
				pixel = ((int[]) pixels)[f];
				// Any pixel with alpha of 0x80 or more is a negative int. It is written as its
				// magnitude and counted in negate.
				if (pixel < 0) {
					negate++;
					pixel = -pixel;
				} else {
					// A non-negative pixel closes the run of negatives. The "`n" token is written
					// before that pixel, so the decoder flips exactly the n negative pixels just
					// decoded.
					if (negate > 0) {
						buffer.append(IMAGE_INFORMATION_SEPARATOR);
						buffer.append(IMAGE_INFORMATION_NEGATOR);
						buffer.append(Integer.toString(negate, IMAGE_INFORMATION_CODER));
					}
					negate = 0;
				}
				buffer.append(IMAGE_INFORMATION_SEPARATOR);
				buffer.append(Integer.toString(pixel, IMAGE_INFORMATION_CODER));
				f++;
				// Equal neighbours fold into one "~n" token. Repeats of a negative pixel also add
				// to negate, because they too must be flipped back.
				while (f<max && ((int[]) pixels)[f] == ((int[]) pixels)[f-1]) {
					if (((int[]) pixels)[f] < 0) {
						negate++;
					}
					f++;
					repeat++;
				}
				if (repeat > 0) {
					buffer.append(IMAGE_INFORMATION_SEPARATOR);
					buffer.append(IMAGE_INFORMATION_REPEATER);
					buffer.append(Integer.toString(repeat, IMAGE_INFORMATION_CODER));
					repeat = 0;
				}
			} // next f
			// A trailing run of negatives is flushed here, since no non-negative pixel follows to
			// trigger it.
			if (negate > 0) {
				buffer.append(IMAGE_INFORMATION_SEPARATOR);
				buffer.append(IMAGE_INFORMATION_NEGATOR);
				buffer.append(Integer.toString(negate, IMAGE_INFORMATION_CODER));
			}

			return buffer.toString();
		} catch (Exception e) {
			// Any failure, including an interrupted grab, surfaces as an IllegalStateException
			// carrying only the message.
			throw new IllegalStateException(e.getMessage());
		} // end of try
	} // end of imageToString

	/**
	 * Rebuilds an image from a String produced by imageToString.
	 *
	 * @param imageString The String form of the image.
	 * @return The rebuilt image.
	 */
	public static Image stringToImage (String imageString) {
		if (imageString == null) {
			throw new IllegalArgumentException("null imageString");
		}
		try {
			StringTokenizer tokenizer = new StringTokenizer(imageString, IMAGE_INFORMATION_SEPARATOR);
			// Tokens are counted up front. The loop then reads each one after the three header
			// tokens exactly once.
			int nr = tokenizer.countTokens();
			int W = Integer.parseInt(tokenizer.nextToken(), IMAGE_INFORMATION_CODER);
			int H = Integer.parseInt(tokenizer.nextToken(), IMAGE_INFORMATION_CODER);
			int max = Integer.parseInt(tokenizer.nextToken(), IMAGE_INFORMATION_CODER);
			// Sized from the header count. A stream decoding to more pixels than this fails with
			// an index error, rethrown below as IllegalStateException.
			int[] pixels = new int[max];

			String next = null;
			int repeat = 0;
			int f = 0;
			for (int r=TOTAL_IMAGE_INFORMATION; r<nr; r++) {
				next = tokenizer.nextToken();
				if (next.startsWith(IMAGE_INFORMATION_REPEATER)) {
					repeat = Integer.parseInt(next.substring(IMAGE_INFORMATION_REPEATER.length(), next.length()), IMAGE_INFORMATION_CODER);
					for (int g=0; g<repeat; g++) {
						// Copies the pixel just before f, so a "~n" token is only valid after at
						// least one pixel token.
						pixels[f] = pixels[f-1];
						f++;
					} // next g
				} else if (next.startsWith(IMAGE_INFORMATION_NEGATOR)) {
					repeat = Integer.parseInt(next.substring(IMAGE_INFORMATION_NEGATOR.length(), next.length()), IMAGE_INFORMATION_CODER);
					// g counts back from f-1 and flips the n most recently decoded pixels, the
					// same run the encoder counted.
					for (int g=1; g<=repeat; g++) {
						pixels[f-g] = -pixels[f-g];
					} // next g
				} else {
					pixels[f] = Integer.parseInt(next, IMAGE_INFORMATION_CODER);
					f++;
				}
			} // next r

			// Offset 0 and scan width W: the pixels are rows of W laid end to end, in the default
			// ARGB model.
			return Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(W, H, pixels, 0, W));
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage());
		} // end of try
	} // end of stringToImage

	// ----------------------------------------------
	// Public Methods
	// ----------------------------------------------

	/**
	 * Generates the source code for a method that returns a longStringToStringBufferBuilder
	 * statement.
	 *
	 * @param longString A really long String
	 * @param methodName The name of the method to generate.
	 * @param publicScope <true/> to declare the method as public, otherwise protected.
	 * @param declareStatic <true/> to declare the method as static.
	 * @param bufferLineLength
	 * @param bufferInitialSize
	 * @return A String equivalent of the "longString" field of a class.
	 */
	public static String stringToStringBufferBuilderMethod (String longString, String methodName, boolean publicScope, boolean declareStatic, int bufferLineLength, int bufferInitialSize) {
		StringBuffer buffer = new StringBuffer(SERIALIZATION_INITIAL_BUFFER);
		buffer.append(INDENTATION_SPACE);
		if (publicScope) {
			buffer.append("public ");
		} else {
			buffer.append("protected ");
		}
		if (declareStatic) {
			buffer.append("static ");
		}
		buffer.append("String ");
		buffer.append(methodName);
		buffer.append("() {\n");
		buffer.append(INDENTATION_SPACE);
		buffer.append(INDENTATION_SPACE);
		buffer.append("StringBuffer buffer = new StringBuffer(");
		buffer.append(bufferInitialSize);
		buffer.append(");\n");
		// line counts the characters on the current generated append line. A new
		// "buffer.append(\"" opens whenever it is zero. Example: "abcde" with bufferLineLength 2
		// emits append("ab"), append("cd"), append("e").
		int line = 0;
		for (int b=0; b<longString.length(); b++) {
			if (line == 0) {
				buffer.append(INDENTATION_SPACE);
				buffer.append(INDENTATION_SPACE);
				buffer.append("buffer.append(\"");
			}
			appendLiteralChar(buffer, longString.charAt(b));
			line++;
			// The last character always closes the literal, even on a short line. A
			// bufferLineLength of zero or less is never reached, so the whole string goes on one
			// line. An empty longString emits no append lines at all.
			if (line == bufferLineLength || b == longString.length()-1) {
				line = 0;
				buffer.append("\");\n");
			}
		} // next b
		buffer.append(INDENTATION_SPACE);
		buffer.append(INDENTATION_SPACE);
		buffer.append("return buffer.toString();\n");
		buffer.append(INDENTATION_SPACE);
		buffer.append("}\n");
		return buffer.toString();
	} // end of stringToStringBufferBuilderMethod

	/**
	 * Appends one character as it must appear inside a Java string literal.
	 */
	private static void appendLiteralChar (StringBuffer buffer, char c) {
		switch (c) {
			case '"': buffer.append("\\\""); break;
			case '\\': buffer.append("\\\\"); break;
			case '\n': buffer.append("\\n"); break;
			case '\r': buffer.append("\\r"); break;
			default: buffer.append(c);
		}
	} // end of appendLiteralChar

	/**
	 * Returns the stack trace of an Exception as a String.
	 *
	 * @param exception An Exception that is thrown.
	 * @return The stack trace that lead to the specified Exception being thrown.
	 */
	public static String exceptionToStackTraceString (Exception exception) {
		if (exception == null) {
			throw new IllegalArgumentException("null exception");
		}
		try {
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer, true);
			exception.printStackTrace(printWriter);
			printWriter.flush();
			return writer.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage());
		} // end of try
	} // end of exceptionToStackTraceString

	/**
	 * Converts the class name of an object to a short String, without path.
	 *
	 * @param object The object whose class name is to be returned.
	 * @return The object's class name without the path.
	 */
	public static String objectToClassName (Object object) {
		if (object == null) {
			throw new IllegalArgumentException("null object");
		}
		String className = object.getClass().getName();
		// Example: "java.util.ArrayList" gives "ArrayList". A nested class keeps its "Outer$Inner"
		// form, and a class with no package is returned whole.
		int dot = className.lastIndexOf(".");
		if (dot >= 0) {
			className = className.substring(dot+1);
		}
		return className;
	} // end of objectToClassName

	/**
	 * Converts the package name of an object to a short String, without the class name.
	 *
	 * @param object The object whose package name is to be returned.
	 * @return The object's package name without the class name.
	 */
	public static String objectToPackageName (Object object) {
		if (object == null) {
			throw new IllegalArgumentException("null object");
		}
		String packageName = object.getClass().getName();
		// With no dot the full class name is returned, not an empty string.
		int dot = packageName.lastIndexOf(".");
		if (dot >= 0) {
			packageName = packageName.substring(0, dot);
		}
		return packageName;
	} // end of objectToPackageName

	/**
	 * Converts "true" or "false" (ignoring case) to the matching Boolean primitive,
	 * or throw an exception.
	 *
	 * @param booleanString The String to convert as Boolean.
	 * @exception NetGraphParseException Invalid Boolean String
	 */
	public static Boolean stringToBoolean (String booleanString) throws NetGraphParseException {
		Boolean returnValue = null;
		// Only exact "true" or "false", in any letter case, pass. Null, or padded text such as "
		// true", ends in the exception.
		if (booleanString != null) {
			if (booleanString.equalsIgnoreCase("true")) {
				returnValue = Boolean.TRUE;
			} else if (booleanString.equalsIgnoreCase("false")) {
				returnValue = Boolean.FALSE;
			}
		}
		if (returnValue == null) {
			throw new NetGraphParseException("Invalid boolean '"+booleanString+"'");
		}
		return returnValue;
	} // end of stringToBoolean

	/**
	 * Returns the name of an Element's Style Element.
	 *
	 * @param xmlElementName The name of an XML element's type.
	 * @return the name of the Style Element for the specified XML element type.
	 */
	public static String elementToStyleElement (String xmlElementName) {
		if (xmlElementName == null) {
			throw new IllegalArgumentException("null xmlElementName");
		}
		if (xmlElementName.length() <= 0) {
			throw new IllegalArgumentException("Empty xmlElementName");
		}
		// Example: "Node" gives "NodeStyle".
		return xmlElementName+STYLE_ELEMENT;
	} // end of elementToStyleElement

	/**
	 * Converts an Element name into its reference name.
	 *
	 * @param xmlElementName The name of an XML element's type.
	 * @return the name of the reference element for the specified XML element type.
	 */
	public static String elementToElementReference (String xmlElementName) {
		if (xmlElementName == null) {
			throw new IllegalArgumentException("null xmlElementName");
		}
		if (xmlElementName.length() <= 0) {
			throw new IllegalArgumentException("Empty xmlElementName");
		}
		// Example: "Node" gives "NodeReference". elementReferenceToElement reverses this.
		return xmlElementName+ELEMENT_REFERENCE;
	} // end of elementToElementReference

	/**
	 * Converts a Reference element into its type.
	 *
	 * @param referenceName The name of an XML element's reference type.
	 * @return the name of the element from the specified reference name.
	 */
	public static String elementReferenceToElement (String referenceName) {
		if (referenceName == null) {
			throw new IllegalArgumentException("null referenceName");
		}
		if (!referenceName.endsWith(ELEMENT_REFERENCE)) {
			throw new IllegalArgumentException("Element "+referenceName+" is not a "+ELEMENT_REFERENCE);
		}
		// Example: "NodeReference" gives "Node". The bare string "Reference" gives an empty name.
		return referenceName.substring(0, referenceName.length() - ELEMENT_REFERENCE.length());
	} // end of elementReferenceToElement

	/**
	 * Converts an Element name into its attribute reference name.
	 *
	 * @param xmlElementName The name of an XML element's type.
	 * @return the name of the attribute reference of the specified XML element type.
	 */
	public static String elementToAttributeReference (String xmlElementName) {
		if (xmlElementName == null) {
			throw new IllegalArgumentException("null xmlElementName");
		}
		if (xmlElementName.length() <= 0) {
			throw new IllegalArgumentException("Empty xmlElementName");
		}
		// Only the first character is lower-cased. Example: "NetNode" gives "netNodeId".
		String referenceName = ""+xmlElementName.charAt(0);
		referenceName = referenceName.toLowerCase() + xmlElementName.substring(1, xmlElementName.length()) + ATTRIBUTE_REFERENCE;
		return referenceName;
	} // end of elementToAttributeReference

	/**
	 * Converts an Element name into its style element reference name.
	 *
	 * @param xmlElementName The name of an XML element's type.
	 * @return the name of the style reference element for the specified XML element type.
	 */
	public static String elementToStyleElementReference (String xmlElementName) {
		if (xmlElementName == null) {
			throw new IllegalArgumentException("null xmlElementName");
		}
		if (xmlElementName.length() <= 0) {
			throw new IllegalArgumentException("Empty xmlElementName");
		}
		// Example: "Node" gives "NodeStyleReference".
		return xmlElementName + STYLE_ELEMENT + ELEMENT_REFERENCE;
	} // end of elementToStyleElementReference

	/**
	 * Converts an Element name into its style element attribute reference name.
	 *
	 * @param xmlElementName The name of an XML element's type.
	 * @return the name of the style reference attribute for the specified XML element type.
	 */
	public static String elementToStyleAttributeReference (String xmlElementName) {
		if (xmlElementName == null) {
			throw new IllegalArgumentException("null xmlElementName");
		}
		if (xmlElementName.length() <= 0) {
			throw new IllegalArgumentException("Empty xmlElementName");
		}
		// Example: "Node" gives "nodeStyleId".
		String referenceName = ""+xmlElementName.charAt(0);
		referenceName = referenceName.toLowerCase() + xmlElementName.substring(1, xmlElementName.length()) + STYLE_ELEMENT + ATTRIBUTE_REFERENCE;
		return referenceName;
	} // end of elementToStyleAttributeReference

	/**
	 * Interprets a String as a Java Color. The String can be one of the
	 * following:
	 *     1. Any of the static Color values in the Color class.
	 *     2. An Hexadecimal RGB String (like #FFFFFF).
	 *     3. An Hexadecimal RGBA String (like #FFFFFFFF).
	 *
	 * @param colorString The String to convert as a Color.
	 * @return The Color interpreted from the specified String.
	 * @exception NetGraphParseException Invalid color String
	 */
	public static Color stringToColor (String colorString) throws NetGraphParseException {
		Color result = null;
		// Null and empty strings skip every branch and end in the exception below.
		if (colorString != null && colorString.length() > 0) {
			if (colorString.startsWith(HEXADECIMAL_COLOR_MARKER)) {
				try {
					// Only the seven-character "#RRGGBB" and nine-character "#RRGGBBAA" forms are
					// accepted. Any other length after '#' leaves result null. Example:
					// "#FF000080" gives red with alpha 0x80 = 128.
					if (colorString.length() == "#FFFFFF".length()) {
						result = Color.decode(colorString);
					} else if (colorString.length() == "#FFFFFF00".length()) {
						Color noAlpha = Color.decode(colorString.substring(0, "#FFFFFF".length()));
						// The alpha digits get a '#' prefix so Integer.decode reads them as hex.
						Integer alpha = Integer.decode(HEXADECIMAL_COLOR_MARKER + colorString.substring("#FFFFFF".length(), colorString.length()));
						result = new Color(noAlpha.getRed(), noAlpha.getGreen(), noAlpha.getBlue(), alpha.intValue());
					}
				} catch (NumberFormatException e) {
					// Can't decode, so its not a hexidecimal color.
					result = null;
				} // end of try catch
			} else if (colorString.equalsIgnoreCase("black")) {
				result = Color.black;
			} else if (colorString.equalsIgnoreCase("blue")) {
				result = Color.blue;
			} else if (colorString.equalsIgnoreCase("cyan")) {
				result = Color.cyan;
			} else if (colorString.equalsIgnoreCase("darkGray")) {
				result = Color.darkGray;
			} else if (colorString.equalsIgnoreCase("gray")) {
				result = Color.gray;
			} else if (colorString.equalsIgnoreCase("green")) {
				result = Color.green;
			} else if (colorString.equalsIgnoreCase("lightGray")) {
				result = Color.lightGray;
			} else if (colorString.equalsIgnoreCase("magenta")) {
				result = Color.magenta;
			} else if (colorString.equalsIgnoreCase("orange")) {
				result = Color.orange;
			} else if (colorString.equalsIgnoreCase("pink")) {
				result = Color.pink;
			} else if (colorString.equalsIgnoreCase("red")) {
				result = Color.red;
			} else if (colorString.equalsIgnoreCase("white")) {
				result = Color.white;
			} else if (colorString.equalsIgnoreCase("yellow")) {
				result = Color.yellow;
			} else if (colorString.equalsIgnoreCase("transparent")) {
				// Both names give fully transparent black. colorToString writes that back as
				// "transparent".
				result = new Color(0, 0, 0, 0);
			} else if (colorString.equalsIgnoreCase("invisible")) {
				result = new Color(0, 0, 0, 0);
			} // end of if then else if...
		}  // end of if length > 0
		if (result == null) {
			throw new NetGraphParseException("Invalid color '"+colorString+"'");
		}
		return result;
	} // end of stringToColor

	/**
	 * Converts a Java Color into a String.
	 *
	 * @param color The Color to convert as a String.
	 * @return The String converted from the specified color.
	 */
	public static String colorToString (Color color) {
		String result = null;
		if (color != null) {
			// Colors are compared by identity, so only the Color constants themselves get names.
			// An equal Color built elsewhere, such as new Color(255,0,0), is written as "#FF0000".
			if (color == Color.black) {
				result = "black";
			} else if (color == Color.blue) {
				result = "blue";
			} else if (color == Color.cyan) {
				result = "cyan";
			} else if (color == Color.darkGray) {
				result = "darkGray";
			} else if (color == Color.gray) {
				result = "gray";
			} else if (color == Color.green) {
				result = "green";
			} else if (color == Color.lightGray) {
				result = "lightGray";
			} else if (color == Color.magenta) {
				result = "magenta";
			} else if (color == Color.orange) {
				result = "orange";
			} else if (color == Color.pink) {
				result = "pink";
			} else if (color == Color.red) {
				result = "red";
			} else if (color == Color.white) {
				result = "white";
			} else if (color == Color.yellow) {
				result = "yellow";
			} else { // hexidecimal
				int red = color.getRed();
				int green = color.getGreen();
				int blue = color.getBlue();
				int alpha = color.getAlpha();
				// Any fully transparent black, whether it came from "transparent" or "invisible",
				// becomes "transparent".
				if (red == 0 && green == 0 && blue == 0 && alpha == 0) {
					result = "transparent";
				} else {
					try {
						StringBuffer buffer = new StringBuffer();
						buffer.append(HEXADECIMAL_COLOR_MARKER);
						// Each channel is padded to two digits. Example: red 5 gives "05".
						if (red < 0x10) {
							buffer.append("0");
						}
						buffer.append(Integer.toHexString(red).toUpperCase());
						if (green < 0x10) {
							buffer.append("0");
						}
						buffer.append(Integer.toHexString(green).toUpperCase());
						if (blue < 0x10) {
							buffer.append("0");
						}
						buffer.append(Integer.toHexString(blue).toUpperCase());
						// Alpha is written only when not fully opaque, so the result has 7 or 9
						// characters, both accepted by stringToColor. Example: Color(255,0,128,64)
						// gives "#FF008040".
						if (alpha < 0xFF) {
							if (alpha < 0x10) {
								buffer.append("0");
							}
							buffer.append(Integer.toHexString(alpha));
						}
						result = buffer.toString();
					} catch (NumberFormatException e) {
						result = null;
					} // end of try
				} // end of if then else transparent
			} // end of if then else if...
		} // end of if color != null
		// A null color returns null rather than throwing.
		return result;
	} // end of colorToString

} // end of NetGraphConverter
