/*
 * Checks the clause that FullWorklistVOImpl.generateGenericWhereClause builds for a Responses
 * criterion with operator " <> " and value NO. The clause must begin with an exists subquery, so
 * notifications that have a response are kept. The view object gets an application module whose
 * transaction is built on null connections, with an AppsContext whose resource store is null, so
 * the method runs without a database. Criteria arrive as a Vector of Hashtables keyed itemName,
 * condition, value and joinCondition.
 */
package oracle.apps.fnd.wf.worklist.internal.server;

import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Transaction;

import org.junit.Test;

public class FullWorklistVOImplTest
{
  /** Responses "<> NO" keeps the notifications that have a response. */
  @Test
  public void responsesNotEqualNoKeepsNotificationsWithResponses()
  {
    // The YES and NO labels come from the message dictionary, which needs the database.
    final OADBTransactionImpl txn = new OADBTransactionImpl((Connection)null,
      new AppsContext((Connection)null) { public ResourceStore getResourceStore() { return null; } });
    final OAApplicationModuleImpl am = new OAApplicationModuleImpl() {
      public Transaction getTransaction() { return txn; }
    };
    FullWorklistVOImpl vo = new FullWorklistVOImpl() {
      public ApplicationModule getApplicationModule() { return am; }
    };
    Hashtable criterion = new Hashtable();
    criterion.put("itemName", "Responses");
    criterion.put("condition", " <> ");
    criterion.put("value", "NO");
    criterion.put("joinCondition", "AND");
    Vector criteria = new Vector();
    criteria.addElement(criterion);

    // The method returns a map, and its clause entry is trimmed before the prefix check, so
    // leading whitespace does not affect the result.
    String clause = vo.generateGenericWhereClause(criteria, "JOHN").get("clause").toString();
    assertTrue(clause, clause.trim().startsWith("AND exists (select 1"));
  }
}
