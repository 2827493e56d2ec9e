/*
 * Application module that, on activation, calls the connection-pool and transaction-factory
 * initializers of OAApplicationModuleImpl and sets the session to use a null database transaction
 * before the base activation runs. It calls a database procedure that turns a plain password into
 * two encrypted strings, and starts the module tester when run directly. A static block loads
 * OAApplicationModuleImpl first so that its static setup has run.
 */
package oracle.apps.fnd.framework.server;

import java.sql.CallableStatement;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.common.OASecurityAM;
import oracle.jbo.JboException;
import oracle.jbo.Session;
import oracle.jbo.common.JBOClass;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.DBTransaction;
import oracle.jdbc.OracleCallableStatement;

/**
 * Implementation of application module extension class with logon
 * specific java operations such as password encryption, BC4J configuration,
 * etc.
 */
public class OASecurityAMImpl extends ApplicationModuleImpl
  implements OASecurityAM
{
  public final static String RCS_ID = "$Header: OASecurityAMImpl.java 120.7 2006/05/24 20:55:37 atgops1 noship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  // Load OAApplicationModuleImpl so that its static initialization
  // has run before this application module is used.
  static
  {
    try
    {
      JBOClass.forName("oracle.apps.fnd.framework.server.OAApplicationModuleImpl");
    }
    catch (ClassNotFoundException e)
    {
      throw new JboException(e);
    }
  }

  protected void activate(
    Session sess)
    throws IllegalStateException
  {
    // Both initializers and the environment entry come before super.activate, so they are in place
    // when base activation runs.
    OAApplicationModuleImpl.initializeConnectionPoolManager();
    OAApplicationModuleImpl.initializeDatabaseTransactionFactory();
    sess.getEnvironment().put("jbo.server.useNullDbTransaction", "true");

    super.activate(sess);
  }

  public String[] getEncApplsysPwd(String pwd)
  {
    DBTransaction txn = getDBTransaction();
    String sqlStmt = "BEGIN fnd_security_pkg.fnd_encrypted_pwd(:1,:2,:3,:4,:5,:6); END;";
    CallableStatement cs = txn.createCallableStatement(sqlStmt, 1);
    String[] encPwd   = new String[2];
    encPwd[1] = "";
    encPwd[0] = "";
    try
    {
      // Slots 3 and 4 are bound to the empty strings in encPwd and also registered as outputs, so
      // the procedure's results replace them; slot 2 is null and slots 5 and 6 are fixed inputs.
      cs.setString(1, pwd);  
      cs.setNull(2, Types.VARCHAR);
      cs.setString(3, encPwd[0]);
      cs.setString(4, encPwd[1]);
      cs.setString(5, "UNKNOWN");
      cs.setString(6, "");
      ((OracleCallableStatement)cs).registerOutParameter(3, Types.VARCHAR, 0, 100);
      ((OracleCallableStatement)cs).registerOutParameter(4, Types.VARCHAR, 0, 100);
      cs.execute();
      // encPwd[0] receives output 3 and encPwd[1] output 4; any failure is rethrown as a
      // JboException.
      encPwd[0] = cs.getString(3);
      encPwd[1] = cs.getString(4);
    }
    catch (Exception ex)
    {
      throw new JboException(ex);
    }
    finally
    {
      try
      {
        cs.close();
      }
      catch (Exception ex)
      {
        throw new JboException(ex);
      }
    }
    return encPwd;

  }

  public void sampleOASecurityAMImplExportable() { }

  public void sampleOASecurityAMImplExportable2(String param1, String param2) { }

  public static void main(String[] args)
  {
    // Runs the tester with the OASecurityAMLocal configuration of this package.
    launchTester("oracle.apps.fnd.framework.server","OASecurityAMLocal");
  }
}
