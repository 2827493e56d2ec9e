/*
 * Runs updateFndLobAccess on an application module whose findViewObject returns one stub view
 * object, and checks that the view object is left without a where clause or binds.
 */
package oracle.apps.fnd.server;

import static org.junit.Assert.assertTrue;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.ViewObject;

import org.junit.Test;

public class UploadDownloadAMImplTest
{
  /** After an update the access view object is left with no clause and no bind for the next query. */
  @Test
  public void updateLeavesNoBindBehind()
  {
    // The query itself needs the database; only the clause and binds left for it are checked.
    final OAViewObjectImpl vo = new OAViewObjectImpl() { public void executeQuery() {} };
    UploadDownloadAMImpl am = new UploadDownloadAMImpl() {
      public ViewObject findViewObject(String name) { return vo; }
    };

    am.updateFndLobAccess("1001", "42");

    // Either an empty or a null clause counts as none, and likewise a null or empty bind array.
    assertTrue("".equals(vo.getWhereClause()) || vo.getWhereClause() == null);
    assertTrue(vo.getWhereClauseParams() == null || vo.getWhereClauseParams().length == 0);
  }
}
