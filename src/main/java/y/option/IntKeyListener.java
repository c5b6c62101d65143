/*
 * On any key pressed in an int item's editor, clears the item's undefined flag and turns the
 * editor's background white again.
 */
package y.option;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class IntKeyListener extends KeyAdapter {
  private final IntOptionItem owner;

  IntKeyListener(IntOptionItem ioi) {
    owner = ioi;
  }

  @Override
  public void keyPressed(KeyEvent ev) {
    if (owner.isValueUndefined()) {
      owner.setValueUndefined(false);
      owner.editor.setBackground(Color.white);
    }
  }
}
