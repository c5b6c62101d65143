package y.option;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

/**
 * A ListCellRenderer for Colors that renders them as icons with a small description.
 * @see Color
 * @see ListCellRenderer
 */
@SuppressWarnings("serial")
public class ColorListCellRenderer extends DefaultListCellRenderer {
  private ColorIcon colorIcon = new ColorIcon(10, 10, null);

  /**
   * Explicitly sets the default ColorIcon as the Icon for this renderer.
   */
  public ColorListCellRenderer() {
    // This calls super because this class's own setIcon ignores every icon.
    super.setIcon(colorIcon);
  }

  /**
   * Overwritten to do nothing to prohibit external changes to the text of this renderer.
   */
  @Override
  public void setText(String text) {
  }

  /**
   * Overwritten to do nothing to prohibit external changes to the icon of this renderer.
   */
  @Override
  public void setIcon(Icon icon) {
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int i, boolean isSelected, boolean hasFocus) {
    // The superclass sets its icon and text through the overridden no-op setters, so the shared
    // color icon stays installed.
    Component ret = super.getListCellRendererComponent(list, value, i, isSelected, hasFocus);
    // The value must be a Color or null, otherwise a ClassCastException is thrown. One icon serves
    // every cell and is recoloured just before each cell is painted.
    colorIcon.setColor((Color) value);
    super.setText(colorIcon.toString());
    return ret;
  }

}
