package y.option;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * The base of all option items: a named value of a declared type that builds its own Swing editor.
 * The value itself and its default are kept by the subclasses.
 */
public abstract class OptionItem {
  /**
   * Marker shown in an editor while the value is undefined.
   */
  public static final Object UNDEFINED = new Object();

  /**
   * Background of an editor whose value is undefined.
   */
  public static final Color COLOR_UNDEFINED = Color.lightGray;

  private String name;
  private Class classType;
  private boolean valueUndefined;

  public OptionItem(Class type, String name) {
    this.classType = type;
    this.name = name;
  }

  public OptionItem(String name) {
    this(null, name);
  }

  public abstract String getType();

  public abstract Object getValue();

  public abstract void setValue(Object value);

  /**
   * Copies the state of the editor into the value. Returns false if the editor holds no valid value.
   */
  public abstract boolean adoptEditorValue();

  /**
   * Restores the default value.
   */
  public abstract void resetValue();

  /**
   * Builds a new editor that shows the current value.
   */
  public abstract JComponent getEditor();

  /**
   * Tells whether the editor holds a value that adoptEditorValue can take over.
   */
  public boolean checkEditorValue() {
    return true;
  }

  /**
   * Tells whether a dialog shows the item's name beside its editor.
   */
  public boolean wantsVisibleName() {
    return true;
  }

  public String getName() {
    return name;
  }

  public Class getClassType() {
    return classType;
  }

  public void setClassType(Class type) {
    classType = type;
  }

  public boolean isValueUndefined() {
    return valueUndefined;
  }

  public void setValueUndefined(boolean flag) {
    valueUndefined = flag;
  }
}
