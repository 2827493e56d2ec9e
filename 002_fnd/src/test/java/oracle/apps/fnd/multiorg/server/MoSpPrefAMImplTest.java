/*
 * Checks that initSearchResults on the preferences module names the searched column in the clause
 * and binds only the value. Query execution is stubbed out.
 */
package oracle.apps.fnd.multiorg.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

import org.junit.Test;

public class MoSpPrefAMImplTest
{
  /** The searched column is named in the clause and only the value is bound. */
  @Test
  public void searchFiltersOnTheColumn()
  {
    // The query itself needs the database; only the clause and binds set for it are checked.
    final OAViewObjectImpl vo = new OAViewObjectImpl() { public void executeQuery() {} };
    MoSpPrefAMImpl am = new MoSpPrefAMImpl() {
      // Overridden so that the module sets its clause on the stub view.
      public OAViewObjectImpl getPreferencesVO() { return vo; }
    };

    am.initSearchResults("NAME", "ab");
    assertEquals(" upper(NAME) like :1", vo.getWhereClause());
    // One bind only: "ab" becomes "AB%", while NAME stays in the clause text.
    assertArrayEquals(new Object[] { "AB%" }, vo.getWhereClauseParams());
  }
}
