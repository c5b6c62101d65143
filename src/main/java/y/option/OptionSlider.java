package y.option;

import java.awt.BorderLayout;
import java.math.BigDecimal;
import java.math.MathContext;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * The editor of a bounded int or double item: a slider with a label that shows its value. A double
 * slider divides its range into 100 positions per step. While undefined the label is blank. Until
 * the user moves the slider it gives back the value it was given; a move by the user takes the
 * value of the slider's position and defines the value.
 */
@SuppressWarnings("serial")
public class OptionSlider extends JPanel {
  private final JSlider slider;
  private final JLabel label = new JLabel();
  private final boolean integers;
  private final double min;
  private final double max;
  private double value;
  private boolean undefined;
  private boolean settingValue;

  public OptionSlider(int min, int max, int value) {
    this(min, max, value, 0, true);
  }

  public OptionSlider(double min, double max, double value, int steps) {
    this(min, max, value, 100 * Math.max(1, steps), false);
  }

  private OptionSlider(double min, double max, double value, int positions, boolean integers) {
    super(new BorderLayout());
    this.min = min;
    this.max = max;
    this.integers = integers;
    slider = integers ? new JSlider((int) min, (int) max) : new JSlider(0, positions);
    add(slider, BorderLayout.CENTER);
    add(label, BorderLayout.EAST);
    setValue(value);
    slider.addChangeListener(e -> {
      if (!settingValue) {
        this.value = positionValue();
        undefined = false;
      }
      updateLabel();
    });
  }

  /** Moves the slider to the value; this is not a move by the user. */
  public void setValue(double value) {
    this.value = value;
    settingValue = true;
    if (integers) {
      slider.setValue((int) value);
    } else if (max > min) {
      slider.setValue((int) Math.round((value - min) / (max - min) * slider.getMaximum()));
    }
    settingValue = false;
    updateLabel();
  }

  public double getDoubleValue() {
    return value;
  }

  public int getIntValue() {
    return (int) Math.round(value);
  }

  public boolean isUndefined() {
    return undefined;
  }

  public void setUndefined(boolean flag) {
    undefined = flag;
    updateLabel();
  }

  /** The value of the slider's position, worked out in decimals so that it carries no float noise. */
  private double positionValue() {
    if (integers) {
      return slider.getValue();
    }
    if (max <= min) {
      return min;
    }
    BigDecimal range = BigDecimal.valueOf(max).subtract(BigDecimal.valueOf(min));
    return BigDecimal.valueOf(min).add(range.multiply(BigDecimal.valueOf(slider.getValue()))
        .divide(BigDecimal.valueOf(slider.getMaximum()), MathContext.DECIMAL64)).doubleValue();
  }

  private void updateLabel() {
    label.setText(undefined ? "" : integers ? String.valueOf(getIntValue()) : String.valueOf(value));
  }
}
