/*
 * Checks how W3H_Object_Users_initQuery fills the view object's eight where-clause binds from an
 * object name when the other two arguments are null. executeQuery is emptied, so the call only
 * sets the binds, which are then read back.
 */
package oracle.apps.fnd.umx.w3h.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class W3H_Object_UsersVOImplTest
{
  /** The object name fills binds 0 to 5, and the global marker binds 6 and 7. */
  @Test
  public void objectNameAndGlobalMarkerFillAllEightBinds()
  {
    // The query itself needs the database; only the binds set for it are checked.
    W3H_Object_UsersVOImpl vo = new W3H_Object_UsersVOImpl() { public void executeQuery() {} };
    vo.W3H_Object_Users_initQuery("FND_USER", null, null);
    Object[] binds = vo.getWhereClauseParams();
    assertEquals(8, binds.length);
    // Of the name binds, only index 5 is checked. With both later arguments null, indexes 6 and 7
    // hold the global marker "-2".
    assertEquals("FND_USER", binds[5]);
    assertEquals("-2", binds[6]);
    assertEquals("-2", binds[7]);
  }
}
