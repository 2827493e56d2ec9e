/*
 * Checks that the database can reach the LDAP directory through the SYS.DBMS_LDAP package.
 * isValidDbmsLdap first asks the DBUtil given to the constructor whether the package spec and body
 * are valid. It then calls validateDetails, which runs an anonymous PL/SQL block over a connection
 * from that DBUtil to open an SSL session with the database wallet, bind and unbind. Any failure
 * is reported as SsoOidException, and success returns normally.
 */
package oracle.apps.fnd.txk.ias.ldap;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.logging.Level;

import oracle.apps.fnd.txk.ias.DBUtil;
import oracle.apps.fnd.txk.ias.SsoOidException;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.jdbc.OracleCallableStatement;

public class LDAPUtil
{
  /**
   * Supplies connections, statement and connection closing, and the object-validity check; all
   * database access here goes through it.
   */
  private DBUtil dbUtil = null;

  public static final String RCS_ID = "$Header: LDAPUtil.java 120.0.12020000.1 2015/03/24 04:52:42 devuser2 noship $";

  public LDAPUtil(DBUtil dbUtilInstance)
  {
    this.dbUtil = dbUtilInstance;      
  }

  // Opens an SSL session through DBMS_LDAP in the database, binds and unbinds
  private void validateDetails(String ldapConnHost,int ldapConnPort, 
                               String dbWalletDir, String dbWalletPass,
                               int sslAuthMode, String bindDN, String bindPass)
               throws SsoOidException
  {
    // Bind positions are 1-2 for host and port, 3-5 for wallet URL, wallet password and SSL auth
    // mode, and 6-7 for bind DN and password. The setter calls below must keep this numbering.
    StringBuffer init = new StringBuffer();
    init.append("DECLARE ");
    init.append("\t\tLDAP_SESSION DBMS_LDAP.SESSION;");
    init.append("\t\tRET_VAL      NUMBER;");
    init.append("BEGIN ");
    // Makes DBMS_LDAP raise exceptions on failure, so a failed SSL open or bind surfaces here as
    // SQLException instead of a return code left unchecked in RET_VAL.
    init.append("\t\tDBMS_LDAP.USE_EXCEPTION := TRUE;");
    init.append("\t\tLDAP_SESSION := DBMS_LDAP.INIT(:1, :2);");
    init.append("\t\tRET_VAL := DBMS_LDAP.OPEN_SSL(LDAP_SESSION, :3, :4, :5);");
    init.append("\t\tRET_VAL := DBMS_LDAP.SIMPLE_BIND_S(LDAP_SESSION, :6, :7);");
    init.append("\t\tRET_VAL := DBMS_LDAP.UNBIND_S(LDAP_SESSION);");
    init.append("END;");
    
    TXKEnv.getThreadLogger().info("PL SQL Code to get SSL Connection: "+init.toString());

    Connection conn = null;
    PreparedStatement ps = null;
    String dbWalletUrl=null;

    // The wallet directory is passed as a file URL, so /u01/wallet becomes file:/u01/wallet.
    dbWalletUrl = "file:"+dbWalletDir;
    TXKEnv.getThreadLogger().info("DB_WALLET_DIR Changed to: "+dbWalletUrl);
    
    try
    {
      conn = dbUtil.getConnection();   
      ps = (OracleCallableStatement)conn.prepareCall(init.toString());
      ps.setString(1, ldapConnHost);
      ps.setInt(2, ldapConnPort);
      ps.setString(3, dbWalletUrl);
      ps.setString(4, dbWalletPass);
      ps.setInt(5, sslAuthMode);
      ps.setString(6, bindDN);
      ps.setString(7, bindPass);
      ps.execute();
    }
    catch(SQLException se)
    {
       // Both passwords are masked in this log line; only host, port, wallet URL and bind DN
       // appear.
       TXKEnv.getThreadLogger().info("Ldap Host="+ldapConnHost+" DB LDAP Port="+
                                     ldapConnPort+" DB Wallet Dir="+dbWalletUrl+
                                     " DB Wallet Pass=******"+
                                     "LDAP Bind DN="+bindDN+
                                     "LDAP Bind Password=*****");
       TXKEnv.getThreadLogger().log(Level.SEVERE, 
                                    TXKEnv.getExceptionInfo(se));
       
       throw new SsoOidException("Validation of DBMS_LDAP package failed in ssl mode.\n"
                                +"Ensure correct database wallet password and that a valid wallet exists\n"
                                +"in the following directory in Database Oracle Home:\n"+dbWalletUrl);
    }
    finally
    {
      // Runs on success and failure alike, closing the statement before the connection it came
      // from.
      dbUtil.closeStatement(ps);
      dbUtil.closeConn(conn);
    }
  }


  public void isValidDbmsLdap(String ldapConnHost,
                              int ldapConnPort,
                              String bindDN,
                              String bindPass,
                              String dbWalletDir,
                              String dbWalletPass,
                              int   sslAuthMode)
           throws SsoOidException
  {

    // The checks run in order: spec, then body, then a live bind. The first failure throws and
    // skips the rest.
    if(!dbUtil.isValidObject("DBMS_LDAP", "SYS", "PACKAGE"))
    {
      throw new SsoOidException("DBMS_LDAP package is not valid. Please ensure"
                                +" that this package is valid.");
    }

    TXKEnv.getThreadLogger().info("DBMS_LDAP PACKAGE is "
                                  +"Valid");

    if (!dbUtil.isValidObject("DBMS_LDAP", "SYS",
                              "PACKAGE BODY"))
    {
      throw new SsoOidException("DBMS_LDAP package body is not valid. "
                                +"Please ensure that this package body is valid.");
    }

    TXKEnv.getThreadLogger().info("DBMS_LDAP PACKAGE BODY is "
                                  +"Valid");
    
    validateDetails(ldapConnHost, ldapConnPort, dbWalletDir, 
                      dbWalletPass, sslAuthMode, bindDN, bindPass);
    
    TXKEnv.getThreadLogger().info("Got Connections successfully using DBMS_LDAP.");
  }

}
