/*
 * Plain stand-in for the graph library's y.util.YUtil, written from the calls of y.option.
 */
package y.util;

/**
 * Converts option values to primitives and tells whether text parses.
 */
public class YUtil {
  public static int getInt(Object value) {
    return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
  }

  public static double getDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
  }

  public static boolean getBool(Object value) {
    return value instanceof Boolean ? ((Boolean) value).booleanValue() : Boolean.parseBoolean(value.toString());
  }

  public static boolean isIntConvertible(String text) {
    try {
      Integer.parseInt(text);
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  public static boolean isDoubleConvertible(String text) {
    try {
      Double.parseDouble(text);
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }
}
