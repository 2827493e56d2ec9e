/*
 * Checks that validateValue returns the JDBC connection it borrows even when the lookup query
 * throws. An AppsContext subclass counts gets against releases, and a transaction is built on that
 * context. The expert receives that transaction and a validation module whose every view object
 * throws from executeQuery.
 */
package oracle.apps.fnd.schema.profile.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.JboException;
import oracle.jbo.ViewObject;

import org.junit.Test;

public class ProfileValueEntityExpertTest
{
  /** A failing validation lookup still hands the borrowed connection back to the context. */
  @Test
  public void failedLookupReleasesConnection()
  {
    // Counts connections still out: each get adds one and each release subtracts one, so 0 at the
    // end means every get was matched.
    final int[] held = new int[1];
    AppsContext ctx = new AppsContext((Connection)null) {
      public Connection getJDBCConnection() { held[0]++; return null; }
      public void releaseJDBCConnection() { held[0]--; }
    };
    final OADBTransaction txn = new OADBTransactionImpl((Connection)null, ctx);
    // The lookup query fails as it does when the database refuses it.
    final OAViewObjectImpl lookup = new OAViewObjectImpl() {
      // Every query run through the validation module fails in the same way.
      public void executeQuery() { throw new JboException("ORA-00942: table or view does not exist"); }
    };
    final OAApplicationModuleImpl validationAM = new OAApplicationModuleImpl() {
      public ViewObject findViewObject(String name) { return lookup; }
    };
    ProfileValueEntityExpert expert = new ProfileValueEntityExpert() {
      protected OADBTransaction getOADBTransaction() { return txn; }
      public OAApplicationModule getValidationApplicationModule() { return validationAM; }
    };

    try
    {
      // The exception must reach the caller; catching it below lets the count be checked
      // afterwards.
      expert.validateValue("FND_DIAGNOSTICS", "Y");
      fail("the failed lookup went unnoticed");
    }
    catch (JboException expected)
    {
    }
    assertEquals(0, held[0]);
  }
}
