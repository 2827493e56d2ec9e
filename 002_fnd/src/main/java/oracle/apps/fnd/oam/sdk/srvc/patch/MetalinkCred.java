/*
 * Holds one application user name together with a support-site user ID, password and email
 * address, and moves the last three to and from the database through two stored PL/SQL procedures
 * called with the same six positional binds. retrieveCred needs only the user name set, and fills
 * the other three fields on success. updateCred needs the user name and password set, and writes
 * all four values. validateCred runs a patch query through PatchList using the fields as they
 * stand, so the credentials must be set or retrieved first. Every failure reaches the caller as a
 * MetalinkCredException.
 */
package oracle.apps.fnd.oam.sdk.srvc.patch;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.system.proxy.ProxyUtil;
import oracle.jdbc.OracleCallableStatement;

//
// MetalinkCred
//
// This class encapsulates the Metalink username/password and
// the Metalink email id.
//
public class MetalinkCred {

    public static final String RCS_ID =
        "$Header: MetalinkCred.java 120.2.12020000.3 2021/02/24 20:18:46 jdoe ship $";

    /**
     * Evaluated when the class is initialised, so registering RCS_ID with VersionInfo happens as a
     * side effect of first use of the class.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.oam.sdk.srvc.patch");

    // Instance properties:
    private String mUserName = null;
    /**
     * The three support-site fields stay null until a constructor, a setter or a successful
     * retrieveCred fills them.
     */
    private String mMetalinkUserID = null;
    private String mMetalinkPassword = null;
    private String mEmailAddress = null;

    // Constants:
    private static final String PLSQL_GET_CRED = "BEGIN "
                                                 +
                                                 "fnd_oam_metalink_creds.get_credentials( "
                                                 + " p_username => :1, "
                                                 +
                                                 " p_metalink_userid => :2, "
                                                 +
                                                 " p_metalink_password => :3, "
                                                 +
                                                 " p_email_address => :4, "
                                                 + " p_errmsg => :5, "
                                                 + " p_retcode => :6 "
                                                 + "); " + "END;";

    /**
     * Uses the same bind layout as the retrieval block, but here positions 1 to 4 are inputs and
     * only the error message (5) and return code (6) come back.
     */
    private static final String PLSQL_PUT_CRED = "BEGIN "
                                                 +
                                                 "fnd_oam_metalink_creds.put_credentials( "
                                                 + " p_username => :1, "
                                                 +
                                                 " p_metalink_userid => :2, "
                                                 +
                                                 " p_metalink_password => :3, "
                                                 +
                                                 " p_email_address => :4, "
                                                 + " p_errmsg => :5, "
                                                 + " p_retcode => :6 "
                                                 + "); " + "END;";

    private static final String DELIM = "||";

    //
    // -- Constructors -------------------------------------------------------------------------------------------
    //

    //
    // Constructor with the user name only:
    //
    public MetalinkCred(String pUserName) {
        // Leaves the ID, password and email null; the usual next step is retrieveCred, as main
        // does.
        mUserName = pUserName;
    }

    //
    // Constructor with all credential details:
    //
    public MetalinkCred(String pUserName, String pMetalinkUserID,
                        String pMetalinkPassword, String pEmailAddress) {
        mUserName = pUserName;
        mMetalinkUserID = pMetalinkUserID;
        mMetalinkPassword = pMetalinkPassword;
        mEmailAddress = pEmailAddress;
    }

    //
    // -- clone -------------------------------------------------------------------------------------------
    // @return an exact copy of this object
    //
    @Override
    public Object clone() {
        // Builds the copy through the four-argument constructor instead of super.clone. The fields
        // are immutable Strings, so a setter called on the copy never changes the original.
        MetalinkCred lObj =
            new MetalinkCred(this.getUserName(), this.getMetalinkUserID(),
                             this.getMetalinkPassword(), this.getEmailAddress());
        return lObj;
    }

    //
    // -- Accessor -------------------------------------------------------------------------------------------
    //
    public String getUserName() {
        return mUserName;
    }

    public String getMetalinkUserID() {
        return mMetalinkUserID;
    }

    public String getMetalinkPassword() {
        return mMetalinkPassword;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    public void setUserName(String pUserName) {
        mUserName = pUserName;
    }

    public void setMetalinkUserID(String pMetalinkUserID) {
        mMetalinkUserID = pMetalinkUserID;
    }

    public void setMetalinkPassword(String pMetalinkPassword) {
        mMetalinkPassword = pMetalinkPassword;
    }

    public void setEmailAddress(String pEmailAddress) {
        mEmailAddress = pEmailAddress;
    }

    //
    // -- retrieveCred -------------------------------------------------------------------------------------------
    // Retrieve the stored credentials for the specified mUserName and populate the mMetalinkUserID,
    // mMetalinkPassword and mEmailAddress data members.
    //
    public void retrieveCred(Connection pConn) throws MetalinkCredException {

        String lUserName = getUserName();
        // Null or empty user names are rejected before any statement is prepared, so no database
        // call is made for them.
        if (lUserName == null || lUserName.length() <= 0) {
            throw new MetalinkCredException("Null Username");
        }
        // end if

        OracleCallableStatement lStmt = null;
        int lRetCode = 0;
        String lErrMsg = null;
        try {
            // The cast is needed for the four-argument registerOutParameter calls below. A driver
            // that returns another statement type fails here with a ClassCastException, which the
            // SQLException handler does not catch.
            lStmt = (OracleCallableStatement)pConn.prepareCall(PLSQL_GET_CRED);

            lStmt.setString(1, lUserName);
            // Positions 2 to 4 receive strings of up to 240 characters and position 5 an error
            // text of up to 2000; the scale argument 0 has no effect on VARCHAR.
            lStmt.registerOutParameter(2, Types.VARCHAR, 0, 240);
            lStmt.registerOutParameter(3, Types.VARCHAR, 0, 240);
            lStmt.registerOutParameter(4, Types.VARCHAR, 0, 240);
            lStmt.registerOutParameter(5, Types.VARCHAR, 0, 2000);
            lStmt.registerOutParameter(6, Types.INTEGER);
            lStmt.execute();

            // Return code and message are read before any field is touched. A nonzero code throws,
            // so a failed lookup leaves the previous ID, password and email unchanged.
            lRetCode = lStmt.getInt(6);
            lErrMsg = lStmt.getString(5);
            if (lRetCode != 0) {
                throw new MetalinkCredException("Error Code: " + lRetCode +
                                                " Error Msg: " + lErrMsg);
            }
            // end if

            setMetalinkUserID(lStmt.getString(2));
            // Reached only when the procedure returned 0.
            setMetalinkPassword(lStmt.getString(3));
            setEmailAddress(lStmt.getString(4));

        } catch (SQLException sqle) {
            // Only the vendor error code and the exception text are kept; the SQLException itself
            // is not attached as the cause.
            throw new MetalinkCredException("SQL Error Code: " +
                                            sqle.getErrorCode() + " Error Msg: " +
                                            sqle.toString());
        } finally {
            // Runs on success and on both thrown paths. A failing close is swallowed so it cannot
            // replace the exception already in flight.
            if (lStmt != null) {
                try {
                    lStmt.close();
                } catch (SQLException sqle) {

                }
            } // end if
        }

    } // retrieveCred


    //
    // -- updateCred ---------------------------------------------------------
    // Store the specified metalink username/password combination and email
    // address for the user name.
    //
    // @param pConn the database connection
    //
    public void updateCred(Connection pConn) throws MetalinkCredException {

        String lUserName = getUserName();
        String lPassword = getMetalinkPassword();
        if ((lUserName == null) || (lUserName.length() <= 0)) {
            throw new MetalinkCredException("Null Username");
        } // end if

        // Only the user name and password are checked; a null ID or email is still bound and
        // passed to the procedure.
        if ((lPassword == null) || (lPassword.length() <= 0)) {
            throw new MetalinkCredException("Null My Oracle Support Password");
        } // end if

        OracleCallableStatement lStmt = null;
        int lRetCode = 0;
        String lErrMsg = null;

        try {
            lStmt = (OracleCallableStatement)pConn.prepareCall(PLSQL_PUT_CRED);

            // The logged text holds only the :1 to :6 placeholders, so no bound value, the
            // password included, is printed.
            Logger.systemOutPrintln("Stmt: " + PLSQL_PUT_CRED);

            lStmt.setString(1, lUserName);
            lStmt.setString(2, getMetalinkUserID());
            lStmt.setString(3, getMetalinkPassword());
            lStmt.setString(4, getEmailAddress());
            lStmt.registerOutParameter(5, Types.VARCHAR, 0, 2000);
            lStmt.registerOutParameter(6, Types.INTEGER);
            lStmt.execute();

            // Same handling as in retrieveCred: any nonzero return code becomes an exception that
            // carries the procedure's message.
            lRetCode = lStmt.getInt(6);
            lErrMsg = lStmt.getString(5);
            if (lRetCode != 0) {
                throw new MetalinkCredException("Error Code: " + lRetCode +
                                                " Error Msg: " + lErrMsg);
            } // end if

        } catch (SQLException sqle) {
            throw new MetalinkCredException("SQL Error Code: " +
                                            sqle.getErrorCode() + " Error Msg: " +
                                            sqle.toString());
        } finally {
            if (lStmt != null) {
                try {
                    lStmt.close();
                    lStmt = null;
                } catch (SQLException sqle) {
                }
            } // end if
        }

    } // updateCred


    //
    // -- validateCred --------------------------------------------------------------------------
    // Validate the metalink user name/password; this is achieved
    // by attempting a queryPatches() call. Any failure is rethrown
    // as a MetalinkCredException.
    //
    public void validateCred(Connection pConn) throws MetalinkCredException {

        // mUserName plays no part here; only the ID, password and email go to PatchList. Any
        // exception, checked or runtime, from building or querying is logged at level 3 and
        // rethrown with the original chained as the cause.
        try {
            Logger.println("METALINKCRED: validateCred oauth handshake implemented",
                           0);

            PatchList lPatchList =
                new PatchList(pConn, getMetalinkUserID(), getMetalinkPassword(),
                              getEmailAddress());

            // Success is judged only by this call returning without an exception; its result is
            // not examined.
            lPatchList.queryPatches("-1", "2000", "0");
            Logger.println("METALINKCRED: userID: " + getMetalinkUserID(),
                           0);
            Logger.println("METALINKCRED: email: " + getEmailAddress(),
                           0);

        }         catch (Exception ex) {
            Logger.println(ex, 3);
            throw new MetalinkCredException(ex.getMessage(), ex);
        }

    } // validateCred

    //
    // -- validateCred --------------------------------------------------------------------------
    // Same as validateCred(Connection), but allows setting the ProxyUtil to use
    // while handling HTTP proxy on machines that need a proxy to access MyOracleSupport
    //
    public void validateCred(Connection pConn,
                             ProxyUtil pProxyUtil) throws MetalinkCredException {
        // Differs from the single-argument version only in putting the given ProxyUtil on the
        // PatchList fetch utility before the query. The OUT trace is logged only when no exception
        // occurred.
        final String METHOD_NAME = "METALINKCRED:validateCred(pCon,pProxyUtil)";
        Logger.println(METHOD_NAME + ":IN", 0);

        try {
            PatchList lPatchList =
                new PatchList(pConn, getMetalinkUserID(), getMetalinkPassword(),
                              getEmailAddress());
            //Set ProxyUtil 
            lPatchList.getURLFetchUtil().setProxyUtil(pProxyUtil);
            // Same query arguments as the single-argument version, so both overloads accept or
            // reject the same credentials.
            lPatchList.queryPatches("-1", "2000", "0");
            Logger.println("METALINKCRED: userID: " + getMetalinkUserID(),
                           0);
            Logger.println("METALINKCRED: email: " + getEmailAddress(),
                           0);

        }         catch (Exception ex) {
            Logger.println(ex, 3);
            throw new MetalinkCredException(ex.getMessage(), ex);
        }
        Logger.println(METHOD_NAME + ":OUT", 0);
    } // validateCred with ProxyUtil param

    //
    // -- toString -------------------------------------------------------------------------------------------
    //

    @Override
    public String toString() {

        // Example output: " User: u1 ML User: id1 ML PW: **** EMail: e1". An unset password prints
        // as "null", because appending a null String gives that text.
        StringBuffer lBuf = new StringBuffer();
        lBuf.append(" User: ");
        lBuf.append(getUserName());

        lBuf.append(" ML User: ");
        lBuf.append(getMetalinkUserID());
        lBuf.append(" ML PW: ");
        // The password itself is never exposed:
        lBuf.append(getMetalinkPassword() == null ? null : "****");

        lBuf.append(" EMail: ");
        lBuf.append(getEmailAddress());

        return lBuf.toString();

    } // toString


    //
    // -- main -------------------------------------------------------------------------------------------
    //
    public static void main(String pArgs[]) {

        // Stores one set of credentials, then reads them back into a fresh object that holds only
        // the user name. Any exception ends the run without output.
        try {
            String lDBURL = "jdbc:oracle:thin:@dbhost.example:1521:oamdev";
            try {
                // Loads the Oracle JDBC driver class so that DriverManager can resolve the thin
                // URL.
                Class.forName("oracle.jdbc.OracleDriver");
            } catch (ClassNotFoundException cnfe) {
            }

            String lDBUser = "apps";
            String lDBPassword = "<db-password>";

            Connection lConn = DriverManager.getConnection(lDBURL, lDBUser,
                                                           lDBPassword);


            String lUserName = "sysadmin";
            MetalinkCred lCred =
                new MetalinkCred(lUserName, "asmith_us", "<password>",
                                 "alex.smith@mail.example");

            lCred.updateCred(lConn);

            lCred = new MetalinkCred(lUserName);

            // Refills the new object's ID, password and email from what updateCred just stored.
            lCred.retrieveCred(lConn);


            lConn.close();
        } catch (Exception exc) {
        }

    } // main

} // MetalinkCred
