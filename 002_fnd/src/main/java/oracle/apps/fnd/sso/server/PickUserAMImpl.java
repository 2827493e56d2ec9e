/*
 * Application module for the user-selection page. It hands out its SSOAppsUsersVO view object, and
 * it can validate the current Apps session and then pass that session's cookie value to setCookie.
 * main starts the framework tester with the PickUserAMLocal configuration.
 */
package oracle.apps.fnd.sso.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Application module for the pick user page
 */
public class PickUserAMImpl extends OAApplicationModuleImpl {

    public static final String RCS_ID =
        "$Header: PickUserAMImpl.java 120.2 2006/05/22 19:09:04 coder_b noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso.server");

    /** Constructor */
    public PickUserAMImpl() {
    }

    /**
     * Main method for running test locally
     */
    public static void main(String[] args) {
        launchTester("oracle.apps.fnd.sso.server", "PickUserAMLocal");
    }

    /**
     * Returns the Users List for the particular User
     */
    public OAViewObjectImpl getSSOAppsUsersVO() {
        // The view object is looked up by its instance name in this module. The result is cast, so
        // whatever instance is registered under SSOAppsUsersVO must be an OAViewObjectImpl.
        return (OAViewObjectImpl)findViewObject("SSOAppsUsersVO");
    }

    /**
      * Update session cookie
      */
    public void appsContextValidateSession() {
        // The Apps context comes from this module's database transaction, so validation acts on
        // the session tied to that transaction.
        WebAppsContext appsCtx = (WebAppsContext) ((OADBTransactionImpl) getDBTransaction()).getAppsContext();
        appsCtx.validateSession();

        // The cookie value is read only after validateSession has run. setCookie is called only
        // when that value is non-null; otherwise no cookie is set.
        String sessionCookieID = appsCtx.getSessionCookieValue();
        if(sessionCookieID != null) {
            setCookie(sessionCookieID);
        }
    }
}
