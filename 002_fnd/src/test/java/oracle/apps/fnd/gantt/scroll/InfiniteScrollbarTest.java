/*
 * Drives InfiniteScrollbar with AWT mouse events sent straight to it and to its child components,
 * without showing a window. The first test clicks the arrow buttons and records the deltas that
 * reach the scroll listener. The second test presses in the increment margin, then presses inside
 * the bar, and watches the outer scroll listener. Both tests drain the event queue with an empty
 * invokeAndWait before reading what was recorded.
 */
package oracle.apps.fnd.gantt.scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class InfiniteScrollbarTest
{
  /**
   * The bar takes its height from the arrows the look's painters draw, and pressing an arrow moves
   * the timeline one unit that way.
   */
  @Test
  public void arrowsMoveTheTimeline() throws Exception
  {
    InfiniteScrollbar bar = new InfiniteScrollbar(InfiniteScrollbar.HORIZONTAL, 100, 1000, 500, .1, 20);
    final List<Double> deltas = new ArrayList<Double>();
    bar.addInfiniteScrollListener(new InfiniteScrollListener() {
      public void scrollPositionChanged(InfiniteScrollEvent e)
      {
        deltas.add(e.getDelta());
      }
    });
    // The bar is never shown, so it is sized by hand. doLayout then places the two arrow
    // components that the later lookups rely on.
    Dimension size = bar.getPreferredSize();
    assertTrue("bar height " + size.height, size.height > 1);
    bar.setSize(400, size.height);
    bar.doLayout();
    // Child 0 is taken as the increment arrow and child 1 as the decrement arrow.
    Component inc = bar.getComponent(0);
    Component dec = bar.getComponent(1);
    assertTrue("increment arrow at the right end", inc.getX() > dec.getX());
    click(inc);
    // 500 plus one step gives 501, and two decrement clicks then give 499, so each click moves the
    // value one unit. The delta of 0 demands exact equality.
    assertEquals(501, bar.getValue(), 0);
    click(dec);
    click(dec);
    assertEquals(499, bar.getValue(), 0);
    // The listeners hear of it on the event thread.
    EventQueue.invokeAndWait(new Runnable() {
      public void run()
      {
      }
    });
    // One entry arrives per click, in click order: +1 for the increment arrow and -1 for the
    // decrement arrow.
    assertEquals("[1.0, -1.0, -1.0]", deltas.toString());
  }

  /**
   * A press in the increment margin released before the end is reached leaves no trace: a later
   * block track from inside the bar toward that end stops at the end without outer scrolling.
   */
  @Test
  public void marginPressIsForgottenOnRelease() throws Exception
  {
    InfiniteScrollbar bar = new InfiniteScrollbar(InfiniteScrollbar.HORIZONTAL, 100, 1000, 500, .1, 20);
    final List<Double> outer = new ArrayList<Double>();
    bar.addOuterScrollListener(new OuterScrollListener() {
      public void outerPositionChanged(OuterScrollEvent e)
      {
        outer.add(e.getDelta());
      }
    });
    int height = bar.getPreferredSize().height;
    bar.setSize(400, height);
    bar.doLayout();
    // The increment margin is the 20 pixels (the sponge) before the increment arrow.
    int marginEnd = bar.getComponent(0).getX();
    // marginEnd - 10 lies in the middle of the 20-pixel margin. The release comes before the value
    // reaches 900, which is where the press inside the bar stops below.
    press(bar, marginEnd - 10, height / 2);
    release(bar, marginEnd - 10, height / 2);
    assertTrue("value " + bar.getValue(), bar.getValue() < 900);

    bar.setVisiblePosition(850);
    // In the bar, between the thumb and the margin.
    press(bar, marginEnd - 20 - 5, height / 2);
    assertEquals(900, bar.getValue(), 0);
    // The pause, followed by the drained event queue, gives any delayed scrolling time to reach
    // the outer listener before the release and the check.
    Thread.sleep(200);
    EventQueue.invokeAndWait(new Runnable() {
      public void run()
      {
      }
    });
    release(bar, marginEnd - 20 - 5, height / 2);
    assertEquals("[]", outer.toString());
  }

  /**
   * Sends a single left-button press at (x, y) directly to the component, with a click count of 1
   * and no popup trigger.
   */
  private static void press(Component c, int x, int y)
  {
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                   MouseEvent.BUTTON1_MASK, x, y, 1, false));
  }

  private static void release(Component c, int x, int y)
  {
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
                                   MouseEvent.BUTTON1_MASK, x, y, 1, false));
  }

  /**
   * The press and the release share one timestamp at (2, 2). The release carries no modifiers
   * because the button is up by then.
   */
  private static void click(Component c)
  {
    long now = System.currentTimeMillis();
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, now, MouseEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false));
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, now, 0, 2, 2, 1, false));
  }
}
