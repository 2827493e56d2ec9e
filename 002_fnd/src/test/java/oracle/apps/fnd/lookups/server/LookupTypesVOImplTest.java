/*
 * Checks the where clause initQuery builds when only a view application id is given, with query
 * execution stubbed out.
 */
package oracle.apps.fnd.lookups.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LookupTypesVOImplTest
{
  /** A view application id alone gives a clause with no AND before it. */
  @Test
  public void viewApplicationIdAloneHasNoLeadingAnd()
  {
    // The query itself needs the database; only the where clause built for it is checked.
    LookupTypesVOImpl vo = new LookupTypesVOImpl() { public void executeQuery() {} };
    // With a null first argument and "0" as the id, the clause holds just the bind :1 with its
    // leading space and no AND.
    vo.initQuery(null, "0");
    assertEquals(" VIEW_APPLICATION_ID = :1", vo.getWhereClause());
  }
}
