/*
 * Reads three status attributes of a monitor row as strings and resends the row's document through
 * a PL/SQL block on the transaction's JDBC connection, turning a nonzero return code or any SQL
 * error into an OAException.
 */
package oracle.apps.fnd.wf.monitor.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

/**
 * Row of TxMonitorSummaryOutExpVO: an outbound document transaction with its
 * generation, delivery and retry status; a selected row can be sent again.
 */
public class TxMonitorSummaryOutExpVORowImpl extends OAViewRowImpl
{
  /**This is the default constructor (do not remove)
   */
  public TxMonitorSummaryOutExpVORowImpl() {
  }

  public String getGenerationStatus() {
    return (String)getAttributeInternal("GenerationStatus");
  }

  public String getDeliveryStatus() {
    return (String)getAttributeInternal("DeliveryStatus");
  }

  public String getRetryStatus() {
    return (String)getAttributeInternal("RetryStatus");
  }

  /**
   * Sends the document of this row again (ECX_DOCUMENT.RESEND on its message
   * id). The caller commits.
   *
   * @throws OAException with the returned error when the resend fails
   */
  public void resend(OADBTransaction txn) {
    // The message id reaches the database as text and is turned into RAW by hextoraw, so its
    // string form must be hexadecimal; a null id is bound as SQL null.
    Object msgId = getAttribute("MsgId");
    CallableStatement cs = null;
    try {
      cs = txn.getJdbcConnection().prepareCall(
        "begin ecx_document.resend(i_msgid => hextoraw(:1), retcode => :2, errmsg => :3); end;");
      cs.setString(1, msgId == null ? null : msgId.toString());
      cs.registerOutParameter(2, Types.INTEGER);
      cs.registerOutParameter(3, Types.VARCHAR);
      cs.execute();
      // A return code of 0 means success; any other value raises an OAException with the text
      // returned in errmsg.
      if (cs.getInt(2) != 0)
        throw new OAException(cs.getString(3));
    }
    catch (SQLException e) {
      throw new OAException(e.getMessage());
    }
    finally {
      if (cs != null) {
        try {
          // A failure to close is ignored so it cannot replace the outcome of the resend.
          cs.close();
        }
        catch (SQLException e) {
        }
      }
    }
  }
}
