/*
 * Read-only option item that shows a fixed text at the given font size in a word-wrapped,
 * non-editable text area inside a scroll pane. Its value cannot be set or reset, and it asks not
 * to show its name.
 */
package y.option;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CommentOptionItem extends OptionItem {
  String text;
  int fontSize;

  public CommentOptionItem(String text, int fontSize) {
    super("_COMMENT");
    this.text = text;
    this.fontSize = fontSize;
  }

  @Override
  public Object getValue() {
    return text;
  }

  @Override
  public void setValue(Object dummy) {
  }

  @Override
  public String getType() {
    return new String("Comment");
  }

  @Override
  public boolean adoptEditorValue() {
    return true;
  }

  @Override
  public boolean wantsVisibleName() {
    return false;
  }

  @Override
  public void resetValue() {
  }

  @Override
  public JComponent getEditor() {
    JTextArea ta = new JTextArea(text);
    // A null background makes the text area take its parent's background.
    ta.setBackground(null);
    ta.setWrapStyleWord(true);
    ta.setLineWrap(true);
    ta.setFont(new Font("Dialog", Font.PLAIN, fontSize));
    ta.setEditable(false);
    return new JScrollPane(ta);
  }
}
