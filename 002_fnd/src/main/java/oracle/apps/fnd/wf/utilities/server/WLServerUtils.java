/*
 * Wraps two database calls made through one OA transaction held from construction. denormalize
 * runs wf_advanced_worklist.getInfoAfterDenorm for a notification in the transaction's current
 * language, returns its three VARCHAR outputs and then commits. getTranslatedToken runs
 * wf_core.translate on a token. Both build a callable statement, bind inputs, register outputs,
 * execute, read results and close the statement.
 */
package oracle.apps.fnd.wf.utilities.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;

public class WLServerUtils
{
  public static final String RCS_ID="$Header: WLServerUtils.java 120.1 2005/11/17 05:24:58 cwalsh noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.utilities.server");

  /**
   * Shared by both methods; every call runs on this transaction, and denormalize also commits it.
   */
  private OADBTransaction oaDbTxn = null;

  public WLServerUtils(OADBTransaction txn)
  {
    this.oaDbTxn = txn;
  }

  public String[] denormalize(int notificationId)
  {
    // Slots 0 to 2 hold out-parameters 3 to 5 in order; a null output stays null.
    String ret[] = new String[3];

    String language = oaDbTxn.getCurrentLanguage();
    StringBuffer text = new StringBuffer("begin wf_advanced_worklist.getInfoAfterDenorm( ");
    text.append(":1, ");
    text.append(":2, ");
    text.append(":3, ");
    text.append(":4, ");
    text.append(":5 ");
    text.append("); end;");

    CallableStatement cst = null;

    try
    {
      cst = oaDbTxn.createCallableStatement(text.toString(), OADBTransaction.DEFAULT);
      cst.setInt(1, notificationId);
      cst.setString(2, language);
      cst.registerOutParameter(3, Types.VARCHAR);
      cst.registerOutParameter(4, Types.VARCHAR);
      cst.registerOutParameter(5, Types.VARCHAR);
      
      cst.execute();
      
      ret[0] = cst.getString(3);
      ret[1] = cst.getString(4);
      ret[2] = cst.getString(5);
    
      // Commits the whole transaction after the outputs are read, so any other pending work on it
      // is committed too.
      oaDbTxn.commit();
    }
    catch (SQLException e)
    {
      // Only the SQL message text is kept; the SQLException itself is not passed on.
      throw new OAException(e.getMessage());
    }
    finally
    {
      try
      {
        cst.close();
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }
    
    return ret;
  }
  
  
  /*
  ** Method to translate a token by using the translate API
  */
  public String getTranslatedToken(String token)
  {
      // Stays null if the call raises SQLException, so callers must handle a null result.
      String translatedText = null;
      CallableStatement cst = 
          oaDbTxn.createCallableStatement("begin :1 := wf_core.translate (:2); end;", OADBTransaction.DEFAULT);
      try
      {
          cst.registerOutParameter(1, Types.VARCHAR);
          cst.setString(2, token);
          cst.execute();
          translatedText = cst.getString(1);
      }
      catch (SQLException e)
      {
          // a failed translation yields null
      }
      finally
      {
          try
          {
              cst.close();
          }
          catch (Exception e)
          {
          }
      }
      return translatedText;
  }
}
