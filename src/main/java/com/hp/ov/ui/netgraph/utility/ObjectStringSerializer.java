package com.hp.ov.ui.netgraph.utility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.io.StreamCorruptedException;

/**
 * Utility class used to make and retrieve string copies of objects.<br><br>
 *
 * Because the 8859_1 encoding maps every byte value to a character,
 * an object's string representation is associated with the 8859_1
 * encoding.
 */
public class ObjectStringSerializer implements Serializable
{
  /**
   * Initial number of bytes in buffer used to hold an object's serialization.
   */
  public static final int    SERIALIZATION_INITIAL_BUFFER         = 128;

  /**
   * Character encoding used to map binary data to a string
   * representation.
   */
  public static final String SERIALIZATION_CHARACTER_ENCODING = "8859_1";

  /**
   * Returns a string representation of the specified object.
   *
   * @param object Object to be converted to a string representation.
   *
   * @return String representation of the specified object.
   *
   * @throws java.io.IOException If an I/O error occurs while attempting
   *                             to serialize an object.
   */
  public static String objectToString(Object object) throws IOException
  {
    ByteArrayOutputStream byteOutput   = new ByteArrayOutputStream(SERIALIZATION_INITIAL_BUFFER);
    ObjectOutputStream    objectOutput = new ObjectOutputStream(byteOutput);
    String                objectString;

    objectOutput.writeObject(object);
    objectOutput.flush();

    objectString = byteOutput.toString(SERIALIZATION_CHARACTER_ENCODING);

    return(objectString);
  } // objectToString()

  /**
   * Converts the specified string to the represented object.
   *
   * @param objectString String representation of an object.
   *
   * @return Object represented by the specified string.
   *
   * @throws java.io.IOException               If an I/O error occurs while attempting
   *                                           to deserialize an object.
   * @throws java.io.OptionalDataException     If an optional data error occurs while attempting
   *                                           to deserialize an object.
   * @throws java.lang.ClassNotFoundException  If a class not found error occurs while attempting
   *                                           to deserialize an object.
   * @throws java.io.StreamCorruptedException  If an corrupted stream error occurs while attempting
   *                                           to deserialize an object.
   */
  public static Object stringToObject(String objectString) throws IOException, OptionalDataException, ClassNotFoundException,
                                                                  StreamCorruptedException
  {
    byte[]               objectBytes;
    Object               object;
    ObjectInputStream    objectInput;
    ByteArrayInputStream byteInput;

    objectBytes = objectString.getBytes(SERIALIZATION_CHARACTER_ENCODING);
    byteInput   = new ByteArrayInputStream(objectBytes);
    objectInput = new ObjectInputStream(byteInput);
    object      = objectInput.readObject();

    return(object);
  } // stringToObject()
} // class: ObjectStringSerializer
