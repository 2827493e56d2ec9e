/*
 * Collects validation errors for the SQL handler's form fields into one MessageData. Each setter
 * adds an error under the matching OAMSQLHandler field key, and getErrData hands the accumulated
 * set to the caller.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.sql;

import oracle.cabo.ui.data.MessageData;

/*
 * $Header: ErrorData.java 120.0 2005/05/07 10:02:38 appldev noship $
 *
 */


public class ErrorData
{

  public static final String RCS_ID = "$Header: ErrorData.java 120.0 2005/05/07 10:02:38 appldev noship $";

  MessageData errData = null;

  public ErrorData()
  {
        // Created with the object so every setter can add errors without a null check.
        errData = new MessageData();  
  }

  public void setAppsPwdErrorMsg(String msg)
  {
    errData.addError (OAMSQLHandler.SQL_APPS_PWD,new String (msg), null);
  }

  public void setOraclePwdErrorMsg(String msg)
  {
    errData.addError (OAMSQLHandler.ORACLE_PWD,new String (msg), null);
  }

  public void setSQLFileNameErrorMsg(String filename)
  {
    errData.addError (OAMSQLHandler.SQL_FILE_NAME, new String(filename), null);
  }

  public void setApplPwdErrorMsg(String msg)
  {
    errData.addError (OAMSQLHandler.SQL_APPL_PWD,new String (msg), null);
  }

   public MessageData getErrData()
  {
        return errData;
  }

}
