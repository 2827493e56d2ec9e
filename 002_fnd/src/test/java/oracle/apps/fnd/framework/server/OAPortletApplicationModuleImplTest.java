package oracle.apps.fnd.framework.server;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;

import oracle.jbo.Transaction;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewObjectImpl;

import org.junit.Test;

public class OAPortletApplicationModuleImplTest
{
  /** A second page's caching key is looked up with that page's reference path. */
  @Test
  public void secondCallQueriesItsOwnReferencePath()
  {
    // The commit itself needs the database; only the query's binds are checked.
    final OADBTransactionImpl txn = new OADBTransactionImpl((Connection)null, null) {
      public int getUserId() { return 5; }
      public void commit() {}
    };
    final ViewObjectImpl vo = new ViewObjectImpl();
    OAPortletApplicationModuleImpl am = new OAPortletApplicationModuleImpl() {
      public Transaction getTransaction() { return txn; }
      public ViewObject findViewObject(String name) { return vo; }
    };

    am.updateCachingKey("/pageA", null, "0", "1", "0", "A");
    am.updateCachingKey("/pageB", null, "0", "1", "0", "B");

    assertEquals("/pageB", vo.getWhereClauseParams()[0]);
  }
}
