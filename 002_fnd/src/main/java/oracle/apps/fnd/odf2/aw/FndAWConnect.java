/*
 * Opens an analytic workspace connection from the schema user name, password and connect string
 * held in an FndParameters, keeps it in a public field and closes it on request.
 * getAWConnection(FndParameters) must succeed first, or the no-argument getter returns null.
 */
package oracle.apps.fnd.odf2.aw;

import java.sql.Connection;

import oracle.AWXML.AWConnection;
import oracle.apps.fnd.odf2.FndParameters;

public class FndAWConnect 

{
 public static final String  RCS_ID="$Header: FndAWConnect.java 120.0 2006/05/25 11:37:42 jdoe noship $";
 public AWConnection aConnect;
 
 
 public FndAWConnect()
 {
 }
 
 /**
  * Any failure is logged and returned as false rather than thrown, and the password is masked in
  * debug output.
  */
 public boolean getAWConnection(FndParameters workingParam)
 {
  try
  {
    aConnect = new AWConnection(workingParam.getSchemaUserName(), workingParam.getSchemaPassword(), workingParam.getConnectStr());
    Connection sqlCon = aConnect.getSQLConnection();
    // With auto-commit off, work on the underlying SQL connection is not committed until a caller
    // commits it.
    sqlCon.setAutoCommit(false);
    return true;
  }
  catch(Exception e)
  {
    workingParam.addLogMessages("Unableto get AW connection");
    workingParam.addLogMessages("Error is :" + e.getMessage());
    if(workingParam.mDebug())
    {
     workingParam.addLogMessages("Apps User Name " + workingParam.getAppsUserName());
     workingParam.addLogMessages("Apps Password  ********");
     workingParam.addLogMessages("Connect String " + workingParam.getConnectStr());
    }
    return false;
  }
  
 }
 public AWConnection getAWConnection()
 {
  return aConnect;
 }
 
 public void closeAWConnection()
 {
  try
  {
    // Close errors are swallowed, so calling this twice or after a failed open does not throw.
    if (aConnect != null)
    {
       aConnect.close();
    }
  }
  catch(Exception e)
  {
  }
 }
}
