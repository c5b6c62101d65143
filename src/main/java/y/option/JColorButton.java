package y.option;

import java.awt.Color;

import javax.swing.JButton;

/**
 * A button that displays a color represented by an icon and a textual description and sends action
 * and property change events.
 * @see JButton
 */
@SuppressWarnings("serial")
public class JColorButton extends JButton {
  private ColorIcon icon;
  private Color color;

  public JColorButton(Color initialColor) {
    color = initialColor;
    icon = new ColorIcon(10, 10, initialColor);
    setIcon(icon);
    setText(icon.toString());
  }

  public Color getColor() {
    return color;
  }

  /**
   * Sets the color of this button.
   */
  public void setColor(Color color) {
    Color old = this.color;
    // This is an identity check. The same instance causes no event or repaint, but an equal yet
    // distinct Color still fires one.
    if (old == color) {
      return;
    }
    this.color = color;
    icon.setColor(color);
    setText(icon.toString());
    // Listeners receive the old and new color under the property name "color". Either may be null.
    firePropertyChange("color", old, color);
    repaint();
  }
}
