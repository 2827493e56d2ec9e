/*
 * Checks that WfLocalRolesVOImpl goes back to its view definition's base query text when an
 * ACCESS_ROLES eligibility search follows an OTHER_ROLES one. The anonymous subclass turns logging
 * off and empties executeQueryForCollection, so queryEligibilityRoles only sets the query text and
 * nothing runs. RoleRow is set as the row class, so any row the view object creates skips the
 * profile defaulting.
 */
package oracle.apps.fnd.umx.common.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WfLocalRolesVOImplTest
{
  /** Row without the defaulting that reads profiles from the database session. */
  public static class RoleRow extends WfLocalRolesVORowImpl
  {
    /**
     * Left empty so that creating a row never reaches the base class's defaulting, which reads
     * profiles from the database session.
     */
    protected void setDefaultValue()
    {
    }
  }

  /** A search for access roles after one for other roles runs on the base query again. */
  @Test
  public void accessRolesSearchAfterOtherRolesKeepsPartitionFilter()
  {
    // The query itself needs the database; only the query text set for it is checked.
    WfLocalRolesVOImpl vo = new WfLocalRolesVOImpl() {
      public boolean isLoggingEnabled(int level) { return false; }
      public void executeQueryForCollection(Object qc, Object[] params, int noUserParams) {}
    };
    vo.getViewDef().setRowClass(RoleRow.class);
    String base = "select name rolename, display_name from wf_local_roles wf"
                  + " where wf.status = 'ACTIVE' and (wf.partition_id = 2 OR wf.partition_id = 13)";
    vo.getViewDef().setQuery(base);

    // The OTHER_ROLES search runs first, so the ACCESS_ROLES search starts from whatever query
    // text that search left behind. Running ACCESS_ROLES alone would not show whether the base
    // text is restored.
    vo.queryEligibilityRoles(null, "UP", "OTHER_ROLES", null, null, null, "UMX_SVC");
    vo.queryEligibilityRoles(null, "UP", "ACCESS_ROLES", null, null, null, "UMX_SVC");
    assertEquals(base, vo.getQuery());
  }
}
