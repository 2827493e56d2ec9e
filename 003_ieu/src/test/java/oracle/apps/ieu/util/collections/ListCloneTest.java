/*
 * Runs the same steps on DList and SList. Each test clones a one-element list, inserts into the
 * copy and removes the shared element there. It then checks the size and contents of both lists.
 */
package oracle.apps.ieu.util.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ListCloneTest
{
  /** A change to a cloned DList leaves the original as it was. */
  @Test
  public void dListCloneHasItsOwnNodes() throws Exception
  {
    DList list = new DList();
    list.insert("a");
    DList copy = (DList)list.clone();
    copy.insert("b");
    // If the copy shared nodes with the original, this remove would also take "a" out of list, and
    // list.size() would drop to 0.
    copy.remove("a");

    assertEquals(1, list.size());
    assertTrue(list.contains("a"));
    assertFalse(list.contains("b"));
    assertEquals(1, copy.size());
    assertEquals("b", copy.getFirst());
  }

  /** A change to a cloned SList leaves the original as it was. */
  @Test
  public void sListCloneHasItsOwnNodes() throws Exception
  {
    SList list = new SList();
    list.insert("a");
    SList copy = (SList)list.clone();
    copy.insert("b");
    copy.remove("a");

    assertEquals(1, list.size());
    assertTrue(list.contains("a"));
    assertFalse(list.contains("b"));
    assertEquals(1, copy.size());
    assertTrue(copy.contains("b"));
  }
}
