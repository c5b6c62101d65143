/*
 * Option item that selects one entry of an options array, keeping the choice as an index and
 * editing it in a JComboBox. When getEditor receives a GuiFactory, String options are shown as the
 * text it returns for a key built from the prefix, the item name and the option. While the item is
 * undefined, an extra UNDEFINED entry is shown, and it is removed on the first selection change.
 * setUsingIntegers switches the class type, which decides whether setStringValue and
 * getStringValue use the index or the option text.
 */
package y.option;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import y.util.YUtil;

public class EnumOptionItem extends OptionItem {
  JComboBox comboBox;
  Object[] options;
  /**
   * Position of the current choice in options; getValue reads options[index] directly.
   */
  int index;   //current index

  int defaultIndex;
  ListCellRenderer renderer;
  private GuiFactory guiFactory;
  private String keyPrefix;
  ItemListener itemListener;

  static Class stringClass = null;

  public EnumOptionItem(String name, Object[] optionList, Object defaultValue) {
    super(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,
        name);
    options = optionList;
    // indexOf falls back to 0, so a default that is not in the list selects the first option.
    index = defaultIndex = indexOf(defaultValue);
  }

  /**
   * Creates a new EnumOptionItem with a set of selectable options and the index of one of them as
   * default value.
   *
   * @param name the identifier
   * @param options the set of possible values of this item
   * @param defaultIndex the index of the default value of this item
   */
  public EnumOptionItem(String name, Object[] options, int defaultIndex) {
    super(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,
        name);
    this.options = options;
    this.defaultIndex = defaultIndex;
    index = defaultIndex;
  }

  @Override
  public String getType() {
    return new String("Enum");
  }

  /**
   * Returns the option as stored in the ComboBox which is one of the possible entries.
   */
  @Override
  public Object getValue() {
    return options[index];
  }

  @Override
  public void setValue(Object newValue) {
    // An Integer is taken as an index, and any other non-null value is matched with equals against
    // the options; a value that is not found, or null, leaves the index unchanged.
    if (newValue instanceof Integer) {
      index = YUtil.getInt(newValue);
    } else if (newValue instanceof Object) {
      for (int i = 0; i < options.length; i++) {
        if (options[i].equals(newValue)) {
          index = i;
          break;
        }
      }
    }
    updateComboBox();
  }

  public void setUsingIntegers(boolean flag) {
    if (flag) {
      this.setClassType(int.class);
    } else {
      this.setClassType(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
    }
  }

  /**
   * Returns the index of the option as stored in the ComboBox which is currently set.
   */
  public int getIndex() {
    return index;
  }

  @Override
  public boolean adoptEditorValue() {
    if (comboBox != null && comboBox.getSelectedItem() != UNDEFINED) {
      index = comboBox.getSelectedIndex();
    }
    return true;
  }

  /**
   * Linear search with equals; an absent option yields 0 rather than -1, so for options ["a","b"],
   * indexOf("c") is 0.
   */
  int indexOf(Object option) {
    for (int i = 0; i < options.length; ++i) {
      if (options[i].equals(option)) {
        return i;
      }
    }
    return 0;
  }

  public Object[] getEnumRange() {
    return options;
  }

  /**
   * Replaces the options and selects the given value
   */
  public void setEnum(Object[] options, Object selectedValue) {
    setEnum(options);
    if (comboBox != null) {
      comboBox.setSelectedIndex(indexOf(selectedValue));
    }
  }

  public void setEnum(Object[] optionList) {
    // Every call clears the undefined flag, which is why getEditor records the flag before calling
    // this.
    setValueUndefined(false);
    options = optionList;

    if (comboBox != null) {
      comboBox.removeAllItems();
      for (int i = 0; i < options.length; ++i) {
        Object value = options[i];
        if (value instanceof String && guiFactory != null) {
          // Key example: prefix "P", name "layout" and option "TREE" give "P.layout.VALUE.TREE".
          value = guiFactory.getString(keyPrefix + "." + getName() + ".VALUE." + options[i]);
        }
        comboBox.addItem(value);
      }
    }
  }

  public void setItemListener(ItemListener iL) {
    itemListener = iL;
  }

  public void setRenderer(ListCellRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void resetValue() {
    index = defaultIndex;
    updateComboBox();
  }

  @Override
  public JComponent getEditor() {
    return getEditor(null, null);
  }

  public JComponent getEditor(GuiFactory theGuiFactory, String thePrefix) {
    comboBox = new JComboBox();
    this.keyPrefix = thePrefix;
    this.guiFactory = theGuiFactory;
    boolean hadUndefined = isValueUndefined();
    setEnum(options);
    // The UNDEFINED entry is added when the item was undefined before setEnum or when the index
    // lies outside 0..options.length-1; the item is then marked undefined.
    if (hadUndefined || isValueUndefined() || index < 0 || index >= options.length) {
      comboBox.addItem(UNDEFINED);
      comboBox.setSelectedItem(UNDEFINED);
      setValueUndefined(true);
    } else {
      comboBox.setSelectedIndex(index);
    }

    class ChangeHandler implements ItemListener {
      boolean handling = false;


      public void itemStateChanged(ItemEvent e) {
        // The flag makes nested events, fired while this handler runs (for instance by removeItem
        // or by the external listener), return at once.
        if (handling) {
          return;
        }
        handling = true;
        if (isValueUndefined()) {
          setValueUndefined(false);
          comboBox.removeItem(UNDEFINED);
        }
        if (itemListener != null) {
          itemListener.itemStateChanged(e);
        }
        handling = false;

        index = comboBox.getSelectedIndex();
      }
    }
    comboBox.addItemListener(new ChangeHandler());
    comboBox.setRenderer(new RendererWrapper(this, renderer));
    return comboBox;
  }

  public void setStringValue(String value) {
    if (this.getClassType().equals(int.class)) {
      try {
        // In integer mode the text is parsed as an index and capped at the last option, so with
        // three options "7" gives index 2; text that is not a number leaves the index unchanged.
        index = Math.min(options.length - 1, Integer.parseInt(value));
        updateComboBox();
      } catch (NumberFormatException nfe) {
      }
    } else {
      if (options != null && value != null) {
        for (int i = 0; i < options.length; i++) {
          if (value.equals(options[i].toString())) {
            index = i;
            updateComboBox();
            return;
          }
        }
      }
      // Null text, or text that matches no option's toString, falls back to the default index.
      index = defaultIndex;
      updateComboBox();
    }
  }

  public String getStringValue() {
    if (this.getClassType().equals(int.class)) {
      return Integer.toString(index);
    } else {
      // In string mode an index outside the options array gives null; in integer mode the raw
      // index is returned without a check.
      if (options == null || index < 0 || index >= options.length) {
        return null;
      } else {
        return options[index].toString();
      }
    }
  }

  /**
   * update combo box if possible
   */
  private void updateComboBox() {
    if (comboBox != null) {
      comboBox.setSelectedIndex(index);
    }
  }

  static class RendererWrapper extends DefaultListCellRenderer {
    ListCellRenderer delegate;

    public RendererWrapper(EnumOptionItem eoi, ListCellRenderer renderer) {
      delegate = renderer;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      // UNDEFINED is compared by identity and drawn as an empty cell; other values go to the
      // supplied renderer, or to the default one when none was set.
      if (value == UNDEFINED) {
        return super.getListCellRendererComponent(list, "", index, isSelected, cellHasFocus);
      } else if (delegate != null) {
        return delegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      } else {
        return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      }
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
