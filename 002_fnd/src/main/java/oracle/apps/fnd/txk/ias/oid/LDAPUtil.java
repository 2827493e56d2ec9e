/*
 * Checks from inside the database that the DBMS_LDAP package can reach the LDAP server over SSL.
 * isValidDbmsLdap first asks DBUtil whether the SYS package spec and then its body are valid. It
 * then calls validateDetails, which runs an anonymous PL/SQL block that opens an LDAP session,
 * switches it to SSL with the given wallet, binds with the given DN and password, and unbinds. Any
 * failure reaches the caller as SsoOidException, and success returns nothing.
 */
package oracle.apps.fnd.txk.ias.oid;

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
     * Supplies connections, object validity checks and close helpers; it is set only by the
     * constructor and is used by every check.
     */
    private DBUtil dbUtil = null;
    public static final String RCS_ID = 
        "$Header: LDAPUtil.java 120.5 2008/01/29 11:03:53 asmith ship $";

   
    public LDAPUtil(DBUtil dbutil)
    {
        this.dbUtil = dbutil;
    }
    
    /**
     * Binds :1 to :7 in the order host, port, wallet directory, wallet password, auth mode, bind
     * DN, bind password, matching the setString and setInt calls below, so reordering either side
     * breaks the bind.
     */
    private void validateDetails(String ldapHost, int ldapPort,
                                 String dbWalletDirectory, 
                                 String dbWalletPassword, int authMode,
                                 String bindDn, String bindPassword) throws SsoOidException
    {
        StringBuffer plSqlBuff = new StringBuffer(); 

        plSqlBuff.append("DECLARE ");
        plSqlBuff.append("\t\tLDAP_SESSION DBMS_LDAP.SESSION;");      
        plSqlBuff.append("\t\tRET_VAL      NUMBER;");
        plSqlBuff.append("BEGIN ");
        // With exceptions switched on, a failing DBMS_LDAP call raises a database error instead of
        // only returning a code, so RET_VAL is never read and failures come back as SQLException.
        plSqlBuff.append("\t\tDBMS_LDAP.USE_EXCEPTION := TRUE;");
        plSqlBuff.append("\t\tLDAP_SESSION := DBMS_LDAP.INIT(:1, :2);");
        plSqlBuff.append("\t\tRET_VAL := DBMS_LDAP.OPEN_SSL(LDAP_SESSION, :3, :4, :5);");
        plSqlBuff.append("\t\tRET_VAL := DBMS_LDAP.SIMPLE_BIND_S(LDAP_SESSION, :6, :7);");
        plSqlBuff.append("\t\tRET_VAL := DBMS_LDAP.UNBIND_S(LDAP_SESSION);"); 
        plSqlBuff.append("END;");

        TXKEnv.getThreadLogger().info("PL SQL Code to get SSL Connection: "+
                                      plSqlBuff.toString());    
        
        Connection conn = null;
        PreparedStatement ocstmt = null;
        
        // Prefix the wallet directory with 'file:'
        dbWalletDirectory = "file:" + dbWalletDirectory;
        TXKEnv.getThreadLogger().info("DB_WALLET_DIR Changed to: "+
                                                dbWalletDirectory);

        try
        {
            conn = dbUtil.getConnection();
            ocstmt = (OracleCallableStatement) conn.prepareCall(plSqlBuff.toString());

            ocstmt.setString(1, ldapHost);
            ocstmt.setInt(2, ldapPort);
            ocstmt.setString(3, dbWalletDirectory);
            ocstmt.setString(4, dbWalletPassword);
            ocstmt.setInt(5, authMode);
            ocstmt.setString(6, bindDn);
            ocstmt.setString(7, bindPassword);
            ocstmt.execute();
        }
        catch(SQLException e)
        {
            // Logs the connection inputs with both passwords masked before turning the
            // SQLException into SsoOidException.
            TXKEnv.getThreadLogger().info(
                   "Ldap Host="+ldapHost+" DB LDAP Port="+ldapPort+" DB Wallet Dir="+dbWalletDirectory+" DB Wallet Pass="+"******"+
                   "LDAP Bind DN="+bindDn+"LDAP Bind Password="+"*****");

            TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
            // Only SQLException is converted here; any other exception leaves the method
            // unchanged, after the finally block has run.
            throw new SsoOidException("Validation of DBMS_LDAP package failed in ssl mode.\n"+
                                      "Ensure correct database wallet password and that a valid wallet exists\n"+
				      "in the following directory in Database Oracle Home:\n"+dbWalletDirectory);
        }
        finally
        {
            // Runs on success and failure alike; if getConnection or prepareCall threw, ocstmt and
            // possibly conn are still null when handed to the close helpers.
            dbUtil.closeStatement(ocstmt);
            dbUtil.closeConn(conn);
        }
                            
    }
    
    
    /**
     * Stops at the first failing check, in order: package spec, package body, then a live SSL
     * bind. The parameters come in a different order from validateDetails, with bind DN and
     * password before the wallet details, and dbLdapAuthLevel is passed on as authMode.
     */
    public void isValidDbmsLdap(String ldapHost, int ldapPort, 
                                String bindDn, String bindPassword,
                                String dbWalletDir, String dbWalletPassword,
                                int dbLdapAuthLevel) throws SsoOidException
    {
        if(!dbUtil.isValidObject("DBMS_LDAP", "SYS", "PACKAGE"))
        {
            throw new SsoOidException("DBMS_LDAP package is not valid. " + 
                                      "Please ensure that this package is valid.");
        }
        
        
        TXKEnv.getThreadLogger().info("DBMS_LDAP PACKAGE is Valid");
                
        if(!dbUtil.isValidObject("DBMS_LDAP", "SYS", "PACKAGE BODY"))
        {
            throw new SsoOidException("DBMS_LDAP package body is not valid. " + 
                                      "Please ensure that this package body is valid.");
        }
        
        TXKEnv.getThreadLogger().info("DBMS_LDAP PACKAGE BODY is Valid");

        validateDetails(ldapHost, ldapPort, dbWalletDir,
                        dbWalletPassword, dbLdapAuthLevel,
                        bindDn, bindPassword);

        
        TXKEnv.getThreadLogger().info("Got Connections successfully using DBMS_LDAP.");
    }
    
}
