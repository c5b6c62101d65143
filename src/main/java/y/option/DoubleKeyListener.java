/*
 * On any key press while the owning DoubleOptionItem is undefined, clears that state and sets its
 * editor background to white.
 */
package y.option;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DoubleKeyListener extends KeyAdapter {
  private final DoubleOptionItem owner;

  DoubleKeyListener(DoubleOptionItem doi) {
    owner = doi;
  }

  @Override
  public void keyPressed(KeyEvent ev) {
    if (owner.isValueUndefined()) {
      owner.setValueUndefined(false);
        owner.editor.setBackground(Color.white);
    }
  }
}
