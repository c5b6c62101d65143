/*
 * Plain stand-in for the graph library's y.util.D, written from the calls of y.option.
 */
package y.util;

/**
 * Debug output.
 */
public class D {
  public static void bug(String message) {
    System.err.println(message);
  }
}
