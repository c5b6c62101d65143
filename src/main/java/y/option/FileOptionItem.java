/*
 * Option item whose value is a file path string, edited through a button that shows the path and
 * opens a JFileChooser. The chooser starts in the current path's directory, or in its parent for a
 * file, when that path exists. The chosen file's canonical path becomes the button text, or its
 * parent directory's path when the chosen file does not exist. adoptEditorValue copies the button
 * text into the value, so a choice made in the dialog takes effect only after that call.
 */
package y.option;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

import y.util.D;

public class FileOptionItem extends OptionItem {
  JButton button;
  String value;
  String backupValue;
  Color defaultBackground;
  static Class stringClass = null;


  public FileOptionItem(String name, String defaultValue) {
    super(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,
        name);
    backupValue = defaultValue;
    value = defaultValue;
  }

  @Override
  public String getType() {
    return "File";
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public void setValue(Object newValue) {
    value = (String) newValue;
    updateButton();
  }

  @Override
  public boolean adoptEditorValue() {
    if (button != null && !isValueUndefined()) {
      value = button.getText();
    }
    return true;
  }

  @Override
  public void resetValue() {
    value = backupValue;
    updateButton();
  }


  @Override
  public JComponent getEditor() {
    button = new JButton();
    button.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent ev) {
        JFileChooser fc = new JFileChooser();
        if (value != null) {
          File oldValue = new File(value);
          // A path that does not exist is ignored, and the chooser opens in its own default
          // directory.
          if (oldValue.exists()) {
            if (!oldValue.isDirectory()) {
              oldValue = oldValue.getParentFile();
            }
            fc.setCurrentDirectory(oldValue);
          }
        }
        if (fc.showOpenDialog(button) == JFileChooser.APPROVE_OPTION) {
          try {
            File file = fc.getSelectedFile();
            if (!file.exists()) {
              file = file.getParentFile();
            }
            // getCanonicalPath may throw IOException, which is passed to D.bug; the button text
            // and the undefined state then stay unchanged.
            button.setText(file.getCanonicalPath());
            setValueUndefined(false);
            button.setBackground(defaultBackground);
          } catch (IOException e) {
            D.bug("file problem: " + e);
          }
        }
      }
    });
    // The background is saved before any undefined highlighting is applied, so the click handler
    // can restore it.
    defaultBackground = button.getBackground();
    if (isValueUndefined()) {
      button.setBackground(COLOR_UNDEFINED);
    } else {
      button.setText(value);
    }
    Dimension prefSize = button.getPreferredSize();
    prefSize.width = 1000;
    button.setMaximumSize(prefSize);
    return button;

  }

  private void updateButton() {
    if (button != null) {
      button.setText(value);
    }
  }

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
