package y.option;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

@SuppressWarnings("serial")
public final class ColorIcon implements Icon {

  private Color color;
  private int width;
  private int height;
  private String text;

  /**
   * Create a new 12x12 icon showing the given color.
   * @param defaultColor The color of this icon.
   */
  public ColorIcon(Color defaultColor) {
    this(12, 12, defaultColor);
  }

  /**
   * Create a new icon with the specified width and height.
   * @param width The width of this icon.
   * @param height The height of this icon.
   */
  public ColorIcon(int width, int height, Color defaultColor) {
    this.width = width;
    this.height = height;
    setColor(defaultColor);
  }

  @Override
  public int getIconHeight() {
    return height;
  }

  @Override
  public int getIconWidth() {
    return width;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    if (color != null) {
      g.setColor(color);
      // The fill starts one pixel inside so the outline drawn below stays visible. For example, a
      // 10x10 icon fills 9x9 starting at (x+1, y+1).
      g.fillRect(x + 1, y + 1, width - 1, height - 1);
    } else {
      // A null color paints the component background, crossed by two diagonals in a brightened
      // foreground.
      g.setColor(c.getBackground());
      g.fillRect(x + 1, y + 1, width - 1, height - 1);
      g.setColor(c.getForeground().brighter());
      g.drawLine(x + 1, y + 1, x + width - 1, y + height - 1);
      g.drawLine(x + width - 1, y + 1, x + 1, y + height - 1);
    }
    g.setColor(c.getForeground());
    // drawRect covers width+1 by height+1 pixels, so the outline runs from x to x+width.
    g.drawRect(x, y, width, height);
  }

  public Color getColor() {
    return color;
  }

  /**
   * The text is built once here so toString only returns it. Null gives "RGB[-,-,-]" and pure red
   * gives "RGB[255,0,0]".
   */
  public void setColor(Color color) {
    this.color = color;
    if (color == null) {
      this.text = "RGB[-,-,-]";
    } else {
      final StringBuffer sb = new StringBuffer(24);
      sb.append("RGB[");
      sb.append(Integer.toString(color.getRed()));
      sb.append(',');
      sb.append(Integer.toString(color.getGreen()));
      sb.append(',');
      sb.append(Integer.toString(color.getBlue()));
      sb.append(']');
      this.text = sb.toString();
    }
  }

  @Override
  public String toString() {
    return text;
  }
}
