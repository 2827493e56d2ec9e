/*
 * Reads, writes and removes named values held by the database fnd_vault package, keyed by a
 * service name and a variable name. The work runs over a JDBC Connection that the caller supplies
 * and keeps. Each method prepares one anonymous PL/SQL block, binds its arguments by position,
 * executes it and closes the statement in a finally block. None of them commits, so the caller's
 * transaction decides whether a put or del lasts. putOrDel picks put or del from the value, and
 * main runs a put, get, del, get round trip before committing.
 */
package oracle.apps.fnd.oam.sdk.util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleDriver;

/**
 * VaultUtil class to provide functionality to get/put/del values from vault.
 */
public class VaultUtil
{
    public static final String RCS_ID=
      "$Header: VaultUtil.java 120.2 2008/01/10 16:35:58 devuser ship $";

    /**
     * The function result is bound to :1 as an OUT parameter, and the service and variable names
     * go to :2 and :3.
     */
    private static final String PLSQL_FND_VAULT_GET = "begin :1 := fnd_vault.get( :2, :3 ); end; ";
    private static final String PLSQL_FND_VAULT_PUT = "begin fnd_vault.put(:1, :2, :3); end; ";
    private static final String PLSQL_FND_VAULT_DEL = "begin fnd_vault.del(:1, :2); end; ";


    /**
     * get a variable
     */
    public static String get(Connection dbCon, String serviceName, String varName)
            throws SQLException
    {
        // Stays null when either name is null or empty, because the database call is then skipped.
        String retVal = null;

        // validate
        if( !JavaUtil.isNullOrEmpty(serviceName) && !JavaUtil.isNullOrEmpty(varName))
        {
            // call db
            OracleCallableStatement cs = null;
            try
            {
                // The cast gives access to the registerOutParameter overload that takes a scale
                // and a maximum length, here 500 for the returned value.
                cs = (OracleCallableStatement)dbCon.prepareCall(PLSQL_FND_VAULT_GET);
                cs.registerOutParameter(1, Types.VARCHAR, 0, 500);
                cs.setString(2, serviceName);
                cs.setString(3, varName);
                cs.execute();

                retVal = cs.getString(1);
            }
            catch(SQLException sqe)
            {
                // Rethrown unchanged; the finally block still closes the statement before the
                // exception leaves.
                throw sqe;
            }
            finally
            {
                if(null != cs)
                {
                    // A failure while closing is swallowed, so it cannot replace the result or the
                    // exception already on its way out.
                    try{cs.close();}catch(SQLException e){};
                }
            }

        }

        return retVal;
    }

    /**
     * put or overwrite a variable
     */
    public static void put(Connection dbCon, String serviceName, String varName, String varVal)
            throws SQLException
    {
        // Null or empty names make put a silent no-op, with no exception raised.
        if( !JavaUtil.isNullOrEmpty(serviceName) && !JavaUtil.isNullOrEmpty(varName))
        {
            CallableStatement cs = null;
            try
            {
                cs = dbCon.prepareCall(PLSQL_FND_VAULT_PUT);
                cs.setString(1, serviceName);
                cs.setString(2, varName);
                // The value is bound as given; putOrDel is the entry point that turns an empty
                // value into a delete.
                cs.setString(3, varVal);
                cs.execute();
            }
            catch(SQLException sqe)
            {
                throw sqe;
            }
            finally
            {
                if(null != cs)
                {
                    try{cs.close();cs=null;}catch(SQLException e){};
                }
            }
        }
    }

    /**
     * delete a variable
     */
    public static void del(Connection dbCon, String serviceName, String varName)
            throws SQLException
    {
        // validate
        if( !JavaUtil.isNullOrEmpty(serviceName) && !JavaUtil.isNullOrEmpty(varName))
        {
            // call db
            CallableStatement cs = null;
            try
            {
                cs = dbCon.prepareCall(PLSQL_FND_VAULT_DEL);
                cs.setString(1, serviceName);
                cs.setString(2, varName);
                cs.execute();
            }
            catch(SQLException sqe)
            {
                throw sqe;
            }
            finally
            {
                if(null != cs)
                {
                    try{cs.close();cs=null;}catch(SQLException e){};
                }
            }
        }
    }

    /**
     * if varval is empty, delete the var, otherwise put (overwrite) it
     */
    public static void putOrDel(Connection dbCon, String serviceName, String varName, String varVal)
            throws SQLException
    {
        // Both null and "" count as empty, so putOrDel(con, svc, var, "") removes the variable
        // instead of storing an empty string.
        if(JavaUtil.isNullOrEmpty(varVal))
        {
            del(dbCon, serviceName, varName);
        }
        else
        {
            put(dbCon, serviceName, varName, varVal);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // quick test
    ///////////////////////////////////////////////////////////////////////////

    public static void main(String[] args)
    {
        String connectString = "jdbc:oracle:thin:@dbhost.example:1523:oamdev";
        Connection dbCon;

        try
        {
            Class.forName("oracle.jdbc.OracleDriver");
        }
        catch (ClassNotFoundException ce){}

        try {
            //Code to insert into the vault table

            DriverManager.registerDriver(new OracleDriver());

            dbCon = DriverManager.getConnection(connectString, "apps", "<password>");

            //put in a DB vault variable

            String serviceName = "FND_OAM_TEST_SVC";
            String varName = "TEST_VAR_NAME";
            String varVal = "TEST_VAL";

            //put

            put(dbCon, serviceName, varName, varVal);
            Logger.systemOutPrintln("Successfully put value into vault: " + varVal);


            //get

            String getVal = get(dbCon, serviceName, varName);
            // equals is called on the known value, so a null result from get is reported as a
            // failure instead of throwing.
            if(varVal.equals(getVal))
            {
                Logger.systemOutPrintln("Successfully got value from vault: " + getVal);
            }
            else
            {
                Logger.systemOutPrintln("Failure: Got wrong value from vault: " + getVal);
            }

            //delete

            del(dbCon, serviceName, varName);

            //get again, make sure it's empty

            String getVal2 = get(dbCon, serviceName, varName);
            if(JavaUtil.isNullOrEmpty(getVal2))
            {
                Logger.systemOutPrintln("Successfully deleted value from vault: " + varVal);
            }
            else
            {
                Logger.systemOutPrintln("Failure: Unable to delete value from vault: " + getVal2);
            }

            // The put and del above last only once this commit runs. Any exception before it skips
            // the commit and close and is caught without output.
            dbCon.commit();
            dbCon.close();

        } catch ( Exception e ) {
        }
    }


}
