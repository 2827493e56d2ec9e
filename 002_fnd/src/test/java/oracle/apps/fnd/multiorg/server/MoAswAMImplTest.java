/*
 * Checks the clause and binds that initSearchResults sets on the operating-units view, with query
 * execution stubbed out. The column name goes into an upper-case like comparison and the value is
 * bound as :1. A search with a blank column then clears the filter.
 */
package oracle.apps.fnd.multiorg.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

import org.junit.Test;

public class MoAswAMImplTest
{
  /** The searched column is named in the clause; a later search without a column drops the filter. */
  @Test
  public void searchFiltersOnTheColumnAndBlankColumnClearsIt()
  {
    // The query itself needs the database; only the clause and binds set for it are checked.
    final OAViewObjectImpl vo = new OAViewObjectImpl() { public void executeQuery() {} };
    MoAswAMImpl am = new MoAswAMImpl() {
      // Overridden so that the module sets its clause on the stub view.
      public OAViewObjectImpl getAswOperatingUnitsVO() { return vo; }
    };

    am.initSearchResults("NAME", "ab");
    assertEquals(" upper(NAME) like :1", vo.getWhereClause());
    // "ab" is bound upper-cased with a trailing wildcard, giving "AB%"; the column name is never
    // bound.
    assertArrayEquals(new Object[] { "AB%" }, vo.getWhereClauseParams());

    am.initSearchResults("", null);
    // Either null or an empty string counts as having no filter.
    assertTrue(vo.getWhereClause() == null || "".equals(vo.getWhereClause()));
  }
}
