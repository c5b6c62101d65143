package y.option;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * The editor of a bounded int or double item: a slider with a label that shows its value. A double
 * slider divides its range into 100 positions per step. While undefined the label is blank; moving
 * the slider defines the value.
 */
@SuppressWarnings("serial")
public class OptionSlider extends JPanel {
  private final JSlider slider;
  private final JLabel label = new JLabel();
  private final boolean integers;
  private final double min;
  private final double max;
  private boolean undefined;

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
      undefined = false;
      updateLabel();
    });
  }

  public void setValue(double value) {
    if (integers) {
      slider.setValue((int) value);
    } else if (max > min) {
      slider.setValue((int) Math.round((value - min) / (max - min) * slider.getMaximum()));
    }
    updateLabel();
  }

  public double getDoubleValue() {
    if (integers) {
      return slider.getValue();
    }
    return max <= min ? min : min + (max - min) * slider.getValue() / slider.getMaximum();
  }

  public int getIntValue() {
    return integers ? slider.getValue() : (int) Math.round(getDoubleValue());
  }

  public boolean isUndefined() {
    return undefined;
  }

  public void setUndefined(boolean flag) {
    undefined = flag;
    updateLabel();
  }

  private void updateLabel() {
    label.setText(undefined ? "" : integers ? String.valueOf(getIntValue()) : String.valueOf(getDoubleValue()));
  }
}
