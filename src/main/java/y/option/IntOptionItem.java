/*
 * Integer option item that edits its value in a text field when it is created without bounds, and
 * in an OptionSlider when min and max are given. setValue and resetValue write the value field and
 * copy it into the editor if one exists. adoptEditorValue reads the editor back, taking over the
 * slider's undefined flag first, and checkEditorValue tests whether the text-field content
 * converts to an int. An IntKeyListener is attached to the text field.
 */
package y.option;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JTextField;

import y.util.YUtil;

public class IntOptionItem extends OptionItem {
  protected int value;
  protected int backupValue;
  protected int min;
  protected int max;
  /**
   * Set only by the constructors, so the kind of editor is fixed for the item's life.
   */
  protected boolean hasBounds;
  protected JComponent editor;

  public IntOptionItem(String name, int defaultValue) {
    super(int.class, name);
    backupValue = defaultValue;
    value = defaultValue;
    hasBounds = false;
  }

  /**
   * Creates a new IntOptionItem with a default value, a minimum value and a maximum value. With the
   * set minimum and maximum value the IntOptionItem uses a slider instead of a textfield for
   * editing.
   */
  public IntOptionItem(String name, int defaultValue, int min, int max) {
    super(int.class, name);
    backupValue = defaultValue;
    value = defaultValue;

    this.min = min;
    this.max = max;

    hasBounds = true;
  }

  @Override
  public String getType() {
    return new String("Int");
  }

  @Override
  public Object getValue() {
    return new Integer(value);
  }

  @Override
  public void setValue(Object newValue) {
    value = YUtil.getInt(newValue);
    updateEditor();
  }

  int currentValue() {
    return value;
  }

  boolean hasBounds() {
    return hasBounds;
  }

  int getMin() {
    return min;
  }

  int getMax() {
    return max;
  }

  @Override
  public boolean adoptEditorValue() {
    // take over the undefined state of the slider
    if (editor instanceof OptionSlider) {
      // For a slider, the item's undefined flag follows the slider in both directions.
      this.setValueUndefined(((OptionSlider) editor).isUndefined());
    }

    if (isValueUndefined()) {
      return true;
    } else {
      try {
        if (editor instanceof JTextField) {
          // Text that is not an int, for example "3.5" or empty, throws here; the method then
          // returns false and the old value stays.
          value = Integer.parseInt(((JTextField) editor).getText());
        } else if (editor instanceof OptionSlider) {
          value = ((OptionSlider) editor).getIntValue();
        }
        return true;
      } catch (Exception e) {
      }
      return false;
    }
  }

  @Override
  public void resetValue() {
    value = backupValue;
    updateEditor();
  }

  @Override
  public boolean checkEditorValue() {
    if (editor instanceof JTextField) {
      // An undefined item passes the check regardless of the text.
      return isValueUndefined() ? true : YUtil.isIntConvertible(((JTextField) editor).getText());
    } else {
      return true;
    }
  }

  @Override
  public JComponent getEditor() {
    IntKeyListener keyListener = new IntKeyListener(this);

    if (!hasBounds()) {
      editor = new JTextField();
      editor.addKeyListener(keyListener);
      if (isValueUndefined()) {
        editor.setBackground(COLOR_UNDEFINED);
      } else {
        ((JTextField) editor).setText("" + value);
      }
      Dimension prefSize = editor.getPreferredSize();
      // The maximum size keeps the preferred height but allows up to 500 pixels of width.
      prefSize.width = 500;
      editor.setMaximumSize(prefSize);
    } else {
      OptionSlider slider = new OptionSlider(min, max, value);
      slider.setUndefined(isValueUndefined());
      editor = slider;
    }
    return editor;
  }

  /**
   * update editor if possible
   */
  private void updateEditor() {
    if (editor != null) {
      if (editor instanceof JTextField) {
        ((JTextField) editor).setText("" + value);
      } else {
        ((OptionSlider) editor).setValue(value);
      }
    }
  }
}
