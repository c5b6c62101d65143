/*
 * Option item that wraps a caller-supplied Swing component, which serves as both its value and its
 * editor; setValue and resetValue do nothing.
 */
package y.option;

import javax.swing.JComponent;

public class ComponentOptionItem extends OptionItem {
  JComponent component;

  public ComponentOptionItem(String name, JComponent theComponent) {
    super(name);
    component = theComponent;
  }

  @Override
  public String getType() {
    return new String("Component");
  }

  @Override
  public Object getValue() {
    return component;
  }

  @Override
  public void setValue(Object dummy) {
  }

  @Override
  public boolean adoptEditorValue() {
    return true;
  }

  @Override
  public void resetValue() {
  }

  @Override
  public JComponent getEditor() {
    // Returns the same instance on every call.
    return component;
  }
}
