/*
 * Calls the private static constructMenuTree through reflection with one level-1 menu row and an
 * empty table. One chain must come back, so the final walk is stored.
 */
package oracle.apps.fnd.patch.impact;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

public class MenuDepTest
{
  /** A single walk (one level 1 row) gives one chain. */
  @Test
  public void theLastWalkIsStored() throws Exception
  {
    Vector rows = new Vector();
    rows.addElement(new MenuObject(1, 10, 20, 1, "Orders"));
    Method m = MenuDep.class.getDeclaredMethod("constructMenuTree", Vector.class, Hashtable.class);
    m.setAccessible(true);
    assertEquals(1, ((Vector)m.invoke(null, rows, new Hashtable())).size());
  }
}
