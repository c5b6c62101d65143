package y.option;

/**
 * Gives the display strings of option items by key.
 */
public interface GuiFactory {
  /**
   * Returns the display string for the given key.
   */
  String getString(String key);
}
