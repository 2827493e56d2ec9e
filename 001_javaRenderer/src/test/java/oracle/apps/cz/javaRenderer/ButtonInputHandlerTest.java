package oracle.apps.cz.javaRenderer;

import static org.junit.Assert.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.grid.Grid;
import org.junit.Test;

public class ButtonInputHandlerTest
{
  /** A button cell acts on a left click or a typed space, reading the cell it was done on. */
  @Test
  public void leftClickAndSpaceActOnTheCell()
  {
    final List reads = new ArrayList();
    Grid grid = new Grid(new ArrayTwoDDataSource(3, 3) {
      public Object getData(int a, int b)
      {
        reads.add(a + "," + b);
        return "OKButton";
      }
    });
    ButtonInputHandler h = (ButtonInputHandler)ButtonInputHandler.getCellInputHandler();
    long now = System.currentTimeMillis();
    h.mouseClicked(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, now, InputEvent.BUTTON1_MASK, 5, 5, 1, false), grid, 2, 1);
    h.mouseClicked(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, now, InputEvent.BUTTON3_MASK, 5, 5, 1, false), grid, 0, 0);
    h.keyTyped(new KeyEvent(grid, KeyEvent.KEY_TYPED, now, 0, KeyEvent.VK_UNDEFINED, ' '), grid, 1, 2);
    h.keyTyped(new KeyEvent(grid, KeyEvent.KEY_TYPED, now, 0, KeyEvent.VK_UNDEFINED, 'x'), grid, 0, 0);
    assertEquals("[2,1, 1,2]", reads.toString());
  }
}
