/*
 * Gives OAAttachmentsAMImpl one stub view object for every name and a transaction without a
 * connection, runs initMDSModeAttachmentsQuery on two entities, and checks the binds and the
 * stored row qualifier.
 */
package oracle.apps.fnd.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.util.Hashtable;

import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.jbo.ViewObject;
import oracle.jbo.server.RowQualifier;

import org.junit.Test;

public class OAAttachmentsAMImplTest
{
  /**
   * Builds one entity's table: its id, the single key column PK1_VALUE, that column's value, and
   * showAll.
   */
  private static Hashtable entity(String entityId, String pkValue)
  {
    Hashtable h = new Hashtable();
    h.put("entityId", entityId);
    h.put("pkColumns", new String[] { "PK1_VALUE" });
    h.put("pkValues", new String[] { pkValue });
    h.put("showAll", Boolean.TRUE);
    return h;
  }

  /** A first entity with an empty key is left out; the later entity's key is still queried. */
  @Test
  public void firstEntityWithEmptyKeyIsSkipped()
  {
    // The query itself needs the database; only the binds and qualifiers set for it are checked.
    final FndAttachedDocumentsDomExtensionVOImpl vo =
      new FndAttachedDocumentsDomExtensionVOImpl() { public void executeQuery() {} };
    vo.setRowQualifier(new RowQualifier());
    final OADBTransaction txn = new OADBTransactionImpl((Connection)null, null);
    OAAttachmentsAMImpl am = new OAAttachmentsAMImpl() {
      public ViewObject findViewObject(String name) { return vo; }
      public OADBTransaction getOADBTransaction() { return txn; }
    };

    am.initMDSModeAttachmentsQuery("FndAttachedDocumentsDomExtensionVO", "where", "0",
                                   new Hashtable[] { entity("EMP", ""), entity("DEPT", "10") });

    // Only the second entity's name and key become binds.
    assertArrayEquals(new Object[] { "DEPT", "10" }, vo.getWhereClauseParams());
    // The entity with the empty key keeps its name condition but gets no Pk1Value test, while the
    // other entity's condition joins name and key with AND.
    assertEquals("(EntityName='EMP') OR (EntityName='DEPT' AND Pk1Value='10')",
                 vo.getValue("ROW_QUALIFILER_FOR_ATTACHED_VO"));
  }
}
