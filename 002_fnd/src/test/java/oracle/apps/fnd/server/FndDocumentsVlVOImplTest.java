/*
 * Puts a security type and id into the transaction's values, runs performSearchDocuments with only
 * the eighth argument set, and checks the where clause left on a view object whose executeQuery
 * does nothing.
 */
package oracle.apps.fnd.server;

import static org.junit.Assert.assertTrue;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Transaction;

import org.junit.Test;

public class FndDocumentsVlVOImplTest
{
  /** With a security type and id but no document type shown, the security filter follows its own AND. */
  @Test
  public void securityFilterIsSeparatedFromTheCategoryBind()
  {
    final OADBTransactionImpl txn = new OADBTransactionImpl((Connection)null, new AppsContext((Connection)null));
    txn.putValue("P_SECURITY_TYPE", new Integer(2));
    txn.putValue("P_SECURITY_ID", new Integer(204));
    final OAApplicationModuleImpl am = new OAApplicationModuleImpl() {
      public Transaction getTransaction() { return txn; }
    };
    // The query itself needs the database; only the clause set for it is checked.
    FndDocumentsVlVOImpl vo = new FndDocumentsVlVOImpl() {
      public ApplicationModule getApplicationModule() { return am; }
      public void executeQuery() {}
    };

    // Only "P" is given, and all other search criteria are null.
    vo.performSearchDocuments(null, null, null, null, null, null, null, "P", null);

    String where = vo.getWhereClause();
    // The clause itself is the failure message, so a failure shows what was built; the match needs
    // " AND (" between the category bind :6 and the security filter.
    assertTrue(where, where.contains("CATEGORY_ID like :6 AND (SECURITY_TYPE=4"));
  }
}
