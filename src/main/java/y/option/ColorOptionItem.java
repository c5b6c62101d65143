/*
 * Color option item that holds a Color value and edits it through a JColorButton, whose click
 * opens a JColorChooser dialog. A null value stands for no color: setValue marks the item
 * undefined exactly when given null. The overridden setValueUndefined blanks the button when the
 * flag becomes true. adoptEditorValue copies the button color back, and resetValue restores the
 * constructor default.
 */
package y.option;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

public class ColorOptionItem extends OptionItem {
  JColorButton colorButton;
  Color value;
  Color backupValue;
  /**
   * Cached Class object for Color, filled by loadClass on the first construction.
   */
  static Class colorClass = null;

  public ColorOptionItem(String name, Color defaultValue) {
    super(colorClass == null ? (colorClass = loadClass("java.awt.Color")) : colorClass,
        name);

    backupValue = defaultValue;
    value = defaultValue;
  }

  @Override
  public String getType() {
    return "Color";
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public void setValue(Object newValue) {
    value = (Color) newValue;
    // A null argument sets the undefined flag; any non-null one clears it.
    setValueUndefined(value == null);
    updateEditorColor();
  }

  @Override
  public boolean adoptEditorValue() {
    if (colorButton != null) {
      value = colorButton.getColor();
    }
    return true;
  }

  @Override
  public void resetValue() {
    value = backupValue;
    updateEditorColor();
  }

  //lazy construction of editor component

  @Override
  public JComponent getEditor() {
    colorButton = new JColorButton(value);
    colorButton.setMinimumSize(new Dimension(20, 16));
    colorButton.setPreferredSize(new Dimension(20, 16));
    colorButton.setHorizontalAlignment(SwingConstants.LEADING);
    if (isValueUndefined()) {
      colorButton.setColor(null);
    } else {
      colorButton.setColor(value);
    }

    colorButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent ev) {
        // The dialog opens on the current value; a null result means the dialog was cancelled,
        // which leaves the value and the undefined flag untouched.
        Color color = JColorChooser.showDialog(colorButton,
            "Choose Color",
            value);
        if (color != null) {
          value = color;
          colorButton.setColor(value);
          setValueUndefined(false);
        }
      }
    });
    return colorButton;
  }

  /**
   * overridden to allow setting the undefined state of the color button
   */
  @Override
  public void setValueUndefined(boolean flag) {
    super.setValueUndefined(flag);

    if (colorButton != null && flag) {
      colorButton.setColor(null);

    }
  }

  /**
   * update editor if possible
   */
  private void updateEditorColor() {
    if (colorButton != null) {
      colorButton.setColor(isValueUndefined() ? null : value);
    }
  }

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Turns a missing class into an Error, so callers need no checked-exception handling.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
