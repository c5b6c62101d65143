package y.option;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JTextField;

import y.util.YUtil;

public class DoubleOptionItem extends OptionItem {
  private double value;
  private double backupValue;
  private double min;
  private double max;
  private boolean hasBounds;
  JComponent editor;
  /**
   * Only the bounded constructors set this. It is 0 when there are no bounds.
   */
  private int steps;

  public DoubleOptionItem(String name, double defaultValue) {
    super(double.class, name);
    backupValue = defaultValue;
    value = defaultValue;
    hasBounds = false;
  }

  /**
   * Creates a new DoubleOptionItem with a default value, a minimum value
   * and a maximum value.
   * With the set minimum and maximum value the DoubleOptionItem uses a slider instead
   * of a text field for editing.
   */
  public DoubleOptionItem(String name, double defaultValue, double min, double max) {
    // Defaults to a step count of 1.
    this(name, defaultValue, min, max, 1);
  }

  /*
   * Creates a new DoubleOptionItem with a default value, a minimum value, a maximum value and a number of steps.
   * With the set minimum and maximum value the DoubleOptionItem uses a slider instead
   * of a textfield for editing; the number of steps is passed on to that slider.
   */
  public DoubleOptionItem(String name, double defaultValue, double min, double max, int steps) {
    super(double.class, name);
    backupValue = defaultValue;
    value = defaultValue;
    this.min = min;
    this.max = max;
    hasBounds = true;
    this.steps = steps;
  }

  @Override
  public Object getValue() {
    return new Double(value);
  }

  @Override
  public void setValue(Object newValue) {
    // The undefined flag is not changed here.
    value = YUtil.getDouble(newValue);
    updateEditor();
  }

  @Override
  public String getType() {
    return new String("Double");
  }

  double currentValue() {
    return value;
  }

  boolean hasBounds() {
    return hasBounds;
  }

  double getMin() {
    return min;
  }

  double getMax() {
    return max;
  }

  @Override
  public boolean adoptEditorValue() {
    //take over the undefined state of the slider
    if (editor instanceof OptionSlider) {
      // The slider's undefined state is copied first, so a slider left undefined is not read.
      setValueUndefined(((OptionSlider) editor).isUndefined());
    }

    if (isValueUndefined()) {
      return true;
    } else {
      try {
        if (editor instanceof JTextField) {
          // Unparsable text throws NumberFormatException. It is caught below, so this returns
          // false and keeps the previous value.
          value = Double.parseDouble(((JTextField) editor).getText());
        } else if (editor instanceof OptionSlider) {
          value = ((OptionSlider) editor).getDoubleValue();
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
      // While undefined, any text is accepted, because adoptEditorValue will not parse it.
      return isValueUndefined() ? true : YUtil.isDoubleConvertible(((JTextField) editor).getText());
    } else {
      return true;
    }
  }

  @Override
  public JComponent getEditor() {
    // The key listener is attached only to the text field. Its first key press clears the
    // undefined flag.
    DoubleKeyListener keyListener = new DoubleKeyListener(this);
    if (!hasBounds()) {
      editor = new JTextField();
      editor.addKeyListener(keyListener);
      if (isValueUndefined()) {
        editor.setBackground(COLOR_UNDEFINED);
      } else {
        ((JTextField) editor).setText("" + value);
      }
      Dimension prefSize = editor.getPreferredSize();
      // This caps the width at 500 while keeping the preferred height.
      prefSize.width = 500;
      editor.setMaximumSize(prefSize);
    } else {
      // The bounds and value are passed to the slider as they are and are not checked against each
      // other here.
      OptionSlider slider = new OptionSlider(min, max, value, steps);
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
      // Any editor that is not a text field is the slider created by getEditor.
      if (editor instanceof JTextField) {
        ((JTextField) editor).setText("" + value);
      } else {
        ((OptionSlider) editor).setValue(value);
      }
    }
  }
}
