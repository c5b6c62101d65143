/*
 * Checks how y.option items link their value to the Swing editor from getEditor. checkEditorValue
 * validates the editor content. adoptEditorValue copies that content into the value and returns
 * false, keeping the old value, when it cannot be parsed. resetValue restores the value the item
 * was built with and shows it in the editor again. Bounded int and double items get an
 * OptionSlider, which the knob helper moves as a user would. Further cases cover undefined values,
 * enum labels from a GuiFactory, and editors that are fixed components.
 */
package y.option;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class OptionItemTest {

  @Test
  void boolEditorValueIsAdoptedAndReset() {
    BoolOptionItem item = new BoolOptionItem("flag", false);
    JCheckBox box = (JCheckBox) item.getEditor();
    box.setSelected(true);
    // The checkbox change reaches the value only when it is adopted, and a true result means it
    // was taken.
    assertTrue(item.adoptEditorValue());
    assertEquals(Boolean.TRUE, item.getValue());
    item.resetValue();
    assertEquals(Boolean.FALSE, item.getValue());
    assertFalse(box.isSelected());
  }

  @Test
  void intTextFieldIsParsedCheckedAndReset() {
    IntOptionItem item = new IntOptionItem("count", 3);
    JTextField field = (JTextField) item.getEditor();
    field.setText("42");
    assertTrue(item.checkEditorValue());
    assertTrue(item.adoptEditorValue());
    assertEquals(42, item.getValue());
    // Text that is no integer fails both the check and the adoption, and the last adopted 42
    // stays.
    field.setText("x");
    assertFalse(item.checkEditorValue());
    assertFalse(item.adoptEditorValue());
    assertEquals(42, item.getValue());
    // Reset goes back to the constructor's 3, not the last adopted 42, and rewrites the field's
    // text.
    item.resetValue();
    assertEquals(3, item.getValue());
    assertEquals("3", field.getText());
  }

  @Test
  void boundedIntUsesSlider() {
    // Giving a minimum and maximum, here 0 and 10, switches the editor from a text field to an
    // OptionSlider.
    IntOptionItem item = new IntOptionItem("count", 3, 0, 10);
    OptionSlider slider = (OptionSlider) item.getEditor();
    knob(slider).setValue(7);
    assertTrue(item.adoptEditorValue());
    assertEquals(7, item.getValue());
    item.resetValue();
    assertEquals(3, slider.getIntValue());
  }

  @Test
  void doubleTextFieldIsParsedAndChecked() {
    DoubleOptionItem item = new DoubleOptionItem("ratio", 0.5);
    JTextField field = (JTextField) item.getEditor();
    field.setText("1.5");
    assertTrue(item.adoptEditorValue());
    assertEquals(1.5, item.getValue());
    field.setText("one");
    assertFalse(item.checkEditorValue());
    assertFalse(item.adoptEditorValue());
    item.resetValue();
    assertEquals(0.5, item.getValue());
  }

  @Test
  void boundedDoubleUsesSlider() {
    DoubleOptionItem item = new DoubleOptionItem("ratio", 0.5, 0.0, 2.0);
    OptionSlider slider = (OptionSlider) item.getEditor();
    // The slider spans 100 steps over the range, so position 75 gives 0.0 + 75/100 × 2.0 = 1.5.
    knob(slider).setValue(75);
    assertTrue(item.adoptEditorValue());
    assertEquals(1.5, item.getValue());
    item.resetValue();
    assertEquals(0.5, slider.getDoubleValue(), 1e-9);
  }

  @Test
  void doubleSliderGivesItsPositionOrItsUntouchedValue() {
    DoubleOptionItem spacing = new DoubleOptionItem("spacing", 0.5, -2, 3);
    OptionSlider slider = (OptionSlider) spacing.getEditor();
    // Over -2..3, position 37 gives -2 + 0.37 × 5 = -0.15. The label beside the slider, component
    // 1, shows the same value.
    knob(slider).setValue(37);
    assertEquals("-0.15", ((JLabel) slider.getComponent(1)).getText());
    assertTrue(spacing.adoptEditorValue());
    assertEquals(-0.15, spacing.getValue());

    // 0.123 is no whole slider step, yet an untouched slider adopts it unchanged rather than
    // rounded to a step.
    DoubleOptionItem level = new DoubleOptionItem("level", 0.123, 0, 1);
    level.getEditor();
    assertTrue(level.adoptEditorValue());
    assertEquals(0.123, level.getValue());
  }

  @Test
  void undefinedSliderIsNotReadUntilMoved() {
    IntOptionItem item = new IntOptionItem("count", 3, 0, 10);
    item.setValueUndefined(true);
    OptionSlider slider = (OptionSlider) item.getEditor();
    // An unmoved slider leaves an undefined value undefined, even though it shows some position.
    assertTrue(item.adoptEditorValue());
    assertTrue(item.isValueUndefined());
    item.setValue(5);
    item.resetValue();
    // After setValue and resetValue, the unmoved slider still leaves the value undefined.
    assertTrue(item.adoptEditorValue());
    assertTrue(item.isValueUndefined());
    // Moving the knob to 9 makes the value defined and 9.
    knob(slider).setValue(9);
    assertTrue(item.adoptEditorValue());
    assertFalse(item.isValueUndefined());
    assertEquals(9, item.getValue());
  }

  @Test
  void enumComboSelectsOptionAndResets() {
    String[] options = {"slow", "fast"};
    EnumOptionItem item = new EnumOptionItem("mode", options, "slow");
    JComboBox combo = (JComboBox) item.getEditor();
    assertEquals("slow", combo.getItemAt(0));
    combo.setSelectedIndex(1);
    assertTrue(item.adoptEditorValue());
    // The value is kept both as the index into the options and as the option itself.
    assertEquals(1, item.getIndex());
    assertEquals("fast", item.getValue());
    item.resetValue();
    assertEquals("slow", item.getValue());
    assertEquals(0, combo.getSelectedIndex());
  }

  @Test
  void enumLabelsComeFromGuiFactory() {
    EnumOptionItem item = new EnumOptionItem("mode", new String[] {"slow", "fast"}, 0);
    // The factory maps each key to itself in angle brackets, so the label shows the key it was
    // asked for.
    GuiFactory factory = key -> "<" + key + ">";
    JComboBox combo = (JComboBox) item.getEditor(factory, "P");
    // Label keys join the prefix, the item name, VALUE and the option. The value adopted below is
    // still the option, not the label.
    assertEquals("<P.mode.VALUE.fast>", combo.getItemAt(1));
    combo.setSelectedIndex(1);
    item.adoptEditorValue();
    assertEquals("fast", item.getValue());
  }

  @Test
  void fileButtonTextIsAdopted() {
    FileOptionItem item = new FileOptionItem("file", "/tmp");
    JButton button = (JButton) item.getEditor();
    assertEquals("/tmp", button.getText());
    // Setting the button text stands in for a file the user picked; that text becomes the value.
    button.setText("/etc");
    assertTrue(item.adoptEditorValue());
    assertEquals("/etc", item.getValue());
    item.resetValue();
    assertEquals("/tmp", button.getText());
  }

  @Test
  void colorButtonColorIsAdoptedAndNullIsUndefined() {
    ColorOptionItem item = new ColorOptionItem("color", Color.blue);
    JColorButton button = (JColorButton) item.getEditor();
    button.setColor(Color.red);
    assertTrue(item.adoptEditorValue());
    assertEquals(Color.red, item.getValue());
    // A null color makes the value undefined, and the button shows RGB[-,-,-] instead of
    // components.
    item.setValue(null);
    assertTrue(item.isValueUndefined());
    assertEquals("RGB[-,-,-]", button.getText());
    item.resetValue();
    assertEquals(Color.blue, item.getValue());

    // An item made undefined before its editor exists gets the same placeholder text when the
    // editor is built.
    ColorOptionItem undefined = new ColorOptionItem("color", new Color(250, 240, 230));
    undefined.setValueUndefined(true);
    assertEquals("RGB[-,-,-]", ((JColorButton) undefined.getEditor()).getText());
  }

  /** The slider inside an OptionSlider, moved here as the user moves it. */
  static JSlider knob(OptionSlider slider) {
    // Child 0 of an OptionSlider is the JSlider; child 1 is the value label read above.
    return (JSlider) slider.getComponent(0);
  }

  @Test
  void commentEditorIsReadOnlyText() {
    CommentOptionItem comment = new CommentOptionItem("Read me", 12);
    // The editor is a scroll pane whose view is the text area holding the comment.
    JTextArea area = (JTextArea) ((JScrollPane) comment.getEditor()).getViewport().getView();
    assertEquals("Read me", area.getText());
    assertFalse(area.isEditable());
    assertFalse(comment.wantsVisibleName());
  }

  @Test
  void componentEditorIsTheComponent() {
    JComponent component = new JLabel("x");
    ComponentOptionItem item = new ComponentOptionItem("c", component);
    // Each call returns the very component given to the constructor.
    assertSame(component, item.getEditor());
    assertSame(component, item.getEditor());
  }
}
