/*
 * Application module that records a device's push registration or deregistration in the database
 * by calling a PL/SQL package as the current session user. updateDeviceRegistration forwards to
 * updateDeviceRegistration2 with no version. updateDeviceRegistration2 picks the Register or
 * Deregister block from the action, binds the user name, device id, registration id and OS (plus
 * the version for Register), then executes and commits. SQL errors surface as OAException, and the
 * method returns null on every path that completes.
 */
package oracle.apps.fnd.mobile.push.register;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;

import org.w3c.dom.Node;

public class RegisterAMImpl extends OAApplicationModuleImpl
{

    public static final String RCS_ID =
    "$Header: RegisterAMImpl.java 120.0.12020000.4 2016/12/23 01:18:38 devuser2 noship $";
    /**
     * Evaluated at class load, this registers the header string with the version registry under
     * this package name.
     */
    public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.mobile.push.register");

    //---------------------------------------------------------------------------

    public RegisterAMImpl()
    {
    }


    //---------------------------------------------------------------------------
    /**
   * Launches this application module tester.
   */
    public static void main(String[] args)
  {
      launchTester("oracle.apps.fnd.mobile.push.register", "RegisterAMLocal");
    }

    public Node updateDeviceRegistration  (String pAction,	String pDeviceId, String pRegistrationId, String mobileOs) throws Exception {
     // Passes a null version, so the fifth bind of the Register block is null.
     return updateDeviceRegistration2(pAction, pDeviceId,	pRegistrationId,  mobileOs, null);
    }

    public Node updateDeviceRegistration2  (String pAction,	String pDeviceId, String pRegistrationId, String mobileOs, String version) throws Exception {
    String baseSQL = "begin FND_MBL_NOTIFICATION.Register(:1,:2,:3,:4,:5); end;";
    String baseSQLDeregister = "begin FND_MBL_NOTIFICATION.Deregister(:1,:2,:3,:4); end;";

   CallableStatement cs = null;
   // Sets the REST_CHECKOUT flag in the session environment before the transaction is fetched.
   getSession().getEnvironment().put("REST_CHECKOUT", Boolean.TRUE );
       OADBTransaction oadbtransaction = getOADBTransaction();
    // The transaction's user name is the first bind for both PL/SQL blocks.
    String employeeId = oadbtransaction.getUserName();

    try {
        // The action is matched ignoring case, so "register" and "Register" both take this branch
        // and bind five values.
        if(pAction.equalsIgnoreCase("REGISTER")) {
            cs = oadbtransaction.createCallableStatement(baseSQL, OADBTransaction.DEFAULT);
                  cs.setString(1, employeeId);
                  cs.setString(2, pDeviceId);
                  cs.setString(3, pRegistrationId);
                  cs.setString(4, mobileOs);
                  cs.setString(5, version);
        }
        else if(pAction.equalsIgnoreCase("DEREGISTER")) {
            cs = oadbtransaction.createCallableStatement(baseSQLDeregister, OADBTransaction.DEFAULT);
                  cs.setString(1, employeeId);
                  cs.setString(2, pDeviceId);
                  cs.setString(3, pRegistrationId);
                  cs.setString(4, mobileOs);
        }

        cs.execute();
        // Commit runs only after execute succeeds; an SQLException skips it and is rethrown
        // carrying only its message.
        oadbtransaction.commit();
    } catch (SQLException e) {
        throw new OAException(e.getMessage());
    } finally {
        try {
            // Runs whether or not execution failed; a failure to close is swallowed so it cannot
            // replace the original error.
            if(cs != null)
                cs.close();
        } catch (SQLException e) {
            // failure to close the statement is ignored
        }
    }
        return null;
    }

}
