/*
 * Exercises PriorityQueue with Item, an AdjustableMember ordered by its int prio, so a lower prio
 * is dequeued first. queueOf fills a queue of starting capacity 2 and hands back the items, so
 * tests can change or remove them later. drain dequeues until the queue is empty and records the
 * order. The tests cover growth, reordering after notifyPriorityChange, removal from inside the
 * queue and the exceptions for bad input.
 */
package oracle.apps.ieu.util.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class PriorityQueueTest
{
  static class Item extends AdjustableMember
  {
    int prio;

    Item(int prio)
    {
      this.prio = prio;
    }

    public int compareTo(Comparable o)
    {
      // Negative when this item has the lower prio; for example, 3 against 7 gives -4, so 3 comes
      // out first.
      return prio - ((Item)o).prio;
    }

    public String toString()
    {
      return String.valueOf(prio);
    }
  }

  private static PriorityQueue queueOf(int[] prios, Item[] out)
  {
    // The small starting capacity means a seven-item test inserts well past it.
    PriorityQueue q = new PriorityQueue(2);
    for (int i = 0; i < prios.length; i++)
    {
      out[i] = new Item(prios[i]);
      q.insert(out[i]);
    }
    return q;
  }

  private static List drain(PriorityQueue q)
  {
    List order = new ArrayList();
    while (!q.isEmpty())
      order.add(Integer.valueOf(((Item)q.dequeue()).prio));
    return order;
  }

  /** Work items come out lowest first, past the array growth from capacity 2. */
  @Test
  public void dequeuesInPriorityOrder()
  {
    PriorityQueue q = queueOf(new int[] { 7, 3, 9, 1, 5, 8, 2 }, new Item[7]);
    assertEquals(Arrays.asList(1, 2, 3, 5, 7, 8, 9), drain(q));
  }

  /** A member whose priority changes is reordered (the heap is repaired on the next take). */
  @Test
  public void priorityChangeReordersMembers()
  {
    Item[] items = new Item[5];
    PriorityQueue q = queueOf(new int[] { 10, 20, 30, 40, 50 }, items);
    // The field is set directly, so the queue learns of the change only through
    // notifyPriorityChange on the next line.
    items[4].prio = 5;
    items[4].notifyPriorityChange();
    q.insert(new Item(15));   // inserted while the order is broken
    // 50 became 5, so it leads, and the inserted 15 lands between 10 and 20.
    assertEquals(Arrays.asList(5, 10, 15, 20, 30, 40), drain(q));
  }

  /** Removing an item from inside the heap keeps the rest in priority order. */
  @Test
  public void removeKeepsOrder()
  {
    Item[] items = new Item[12];
    PriorityQueue q = queueOf(new int[] { 1, 10, 2, 11, 12, 3, 4, 13, 14, 15, 16, 5 }, items);
    // Expected: all the other prios still drain in sorted order, with only 12 missing.
    q.remove(items[4]);   // 12
    assertEquals(Arrays.asList(1, 2, 3, 4, 5, 10, 11, 13, 14, 15, 16), drain(q));
  }

  @Test
  public void refusesBadInputAndEmptyTakes()
  {
    PriorityQueue q = new PriorityQueue(3);
    // The expected exception types are a non-Comparable member, a null, an item never inserted,
    // and dequeue on an empty queue. The last one throws ArrayIndexOutOfBoundsException rather
    // than NoSuchElementException.
    try { q.insert("not comparable"); fail(); } catch (IllegalArgumentException expected) { }
    try { q.insert(null); fail(); } catch (NullPointerException expected) { }
    try { q.remove(new Item(1)); fail(); } catch (NoSuchElementException expected) { }
    try { q.dequeue(); fail(); } catch (ArrayIndexOutOfBoundsException expected) { }
  }
}
