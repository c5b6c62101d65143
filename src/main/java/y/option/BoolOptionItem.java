/*
 * Boolean option item that keeps a current value and a backup of the default, and edits it through
 * a check box built by getEditor. setValue and resetValue write the field and copy it into the
 * check box if one exists, while adoptEditorValue reads the box back. While the item is undefined,
 * the box starts unchecked on a highlight background, and the first click clears the undefined
 * state.
 */
package y.option;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import y.util.YUtil;

public class BoolOptionItem extends OptionItem {
  JCheckBox checkBox;
  boolean value;
  /**
   * Holds the constructor default; only resetValue reads it, and nothing else writes it.
   */
  boolean backupValue;
  Color defaultBackground;

  public BoolOptionItem(String name, boolean defaultValue) {
    super(boolean.class, name);
    backupValue = defaultValue;
    value = defaultValue;
  }

  @Override
  public String getType() {
    return new String("Bool");
  }

  @Override
  public Object getValue() {
    return new Boolean(value);
  }

  @Override
  public void setValue(Object newValue) {
    value = YUtil.getBool(newValue);
    updateEditor();
  }

  @Override
  public boolean adoptEditorValue() {
    if (checkBox != null && !isValueUndefined()) {
      value = checkBox.isSelected();
    }
    // A check box cannot hold an invalid value, so this always succeeds. Without an editor, or
    // while the item is undefined, the current value is kept.
    return true;
  }

  @Override
  public void resetValue() {
    value = backupValue;
    updateEditor();
  }

  @Override
  public JComponent getEditor() {
    // Each call builds a new check box and replaces the stored one, so later updates reach only
    // the latest editor.
    checkBox = new JCheckBox("", value);
    if (isValueUndefined()) {
      checkBox.setSelected(false);
      defaultBackground = checkBox.getBackground();
      checkBox.setBackground(COLOR_UNDEFINED);
      class ClickHandler implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
          setValueUndefined(false);
          checkBox.setBackground(defaultBackground);
        }
      }
      checkBox.addActionListener(new ClickHandler());

    }
    return checkBox;
  }

  /**
   * update editor if possible
   */
  private void updateEditor() {
    if (checkBox != null) {
      checkBox.setSelected(value);
    }
  }
}
