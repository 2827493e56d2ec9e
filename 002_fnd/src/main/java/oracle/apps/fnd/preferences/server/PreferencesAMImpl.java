/*
 * Application module for the preferences pages. It hands out the preference, lookup and icon style
 * view objects by instance name, and starts the two lookup view objects with fixed keys. It reads
 * a user's e-mail address through the WF_DIRECTORY.GetRoleInfo PL/SQL procedure and copies NLS
 * values from a preference row into the apps context. Both getUserMailId and forceNLSContext read
 * a row already held by PreferencesVO, so that view object has to be queried before either is
 * called.
 */
package oracle.apps.fnd.preferences.server;

import java.sql.CallableStatement;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jdbc.OracleCallableStatement;

/**
 * Controls the interaction between this application module's data model and controller tiers
 */

public class PreferencesAMImpl extends OAApplicationModuleImpl {


    public static final String RCS_ID =
        "$Header: PreferencesAMImpl.java 120.8.12020000.7 2018/08/13 07:30:53 builduser ship $";
    /**
     * Initializing this field when the class loads is what registers RCS_ID with VersionInfo under
     * this package.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.preferences.server");

    /**
     * Launches the Business Components tester with the PreferencesAMLocal configuration.
     */
    public static void main(String[] args) {
        launchTester("oracle.apps.fnd.preferences.server", "PreferencesAMLocal");
    }

    /**
     * Creates a new PreferencesAMImpl object
     */
    public PreferencesAMImpl() {
    }

    /**
     * Both init methods pass a fixed key to initQuery on their own lookup instance; the two
     * instances share the FndLookupsVOImpl class and differ only by that key.
     */
    public void initFndLookupAccessibilitiesVO() {
        getFndLookupAccessibilitiesVO().initQuery("ACCESSIBILITY");
    }

    public void initFndLookupCharSetsVO() {
        getFndLookupCharSetsVO().initQuery("FND_CLIENT_CHARACTER_SETS");
    }

    /**
     * Container's getter for PreferencesVO
     */
    public PreferencesVOImpl getPreferencesVO() {
        return (PreferencesVOImpl)findViewObject("PreferencesVO");
    }

    /**
     * Container's getter for FndLookupCharSetsVO
     */
    public FndLookupsVOImpl getFndLookupCharSetsVO() {
        return (FndLookupsVOImpl)findViewObject("FndLookupCharSetsVO");
    }

    /**
     * Container's getter for FndLookupAccessibilitiesVO
     */
    public FndLookupsVOImpl getFndLookupAccessibilitiesVO() {
        return (FndLookupsVOImpl)findViewObject("FndLookupAccessibilitiesVO");
    }


    /**
     * Returns "NOEMAIL" in two cases. The first is when the first PreferencesVO row's EmpId is
     * null, empty or "NOT EMP", and then no database call is made. The second is when the
     * procedure returns null in marker 3. The employee check looks at the preference row, not at
     * the username argument.
     */
    public String getUserMailId(String username) {
        String mailid = "NOEMAIL";
        String empid = ((PreferencesVORowImpl)getPreferencesVO().first()).getEmpId();
        OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();
        if (empid != null && !"".equals(empid) && !"NOT EMP".equals(empid)) {

            CallableStatement stmt = null;
            try {
                // Marker 1 carries the role name in; markers 2 to 6 are registered as VARCHAR
                // outputs through the Oracle overload that also takes a maximum length of 4000.
                stmt =
                        txn.createCallableStatement("BEGIN WF_DIRECTORY.GetRoleInfo(:1, :2, :3, :4, :5, :6); END;",
                            OADBTransaction.DEFAULT);
                stmt.setString(1, username);
                ((OracleCallableStatement)stmt).registerOutParameter(2, Types.VARCHAR, 0,
                                                                     4000);
                ((OracleCallableStatement)stmt).registerOutParameter(3, Types.VARCHAR, 0,
                                                                     4000);
                ((OracleCallableStatement)stmt).registerOutParameter(4, Types.VARCHAR, 0,
                                                                     4000);
                ((OracleCallableStatement)stmt).registerOutParameter(5, Types.VARCHAR, 0,
                                                                     4000);
                ((OracleCallableStatement)stmt).registerOutParameter(6, Types.VARCHAR, 0,
                                                                     4000);
                stmt.execute();
                // Only marker 3 is read here.
                mailid = stmt.getString(3);
                if (mailid == null)
                    mailid = "NOEMAIL";
            } catch (Exception e) {
                // Any failure, including an SQLException from prepare, bind or execute, leaves as
                // an unchecked OAException.
                throw OAException.wrapperException(e);
            } finally {
                // Closing in finally releases the statement on both paths; if close itself throws,
                // its wrapped exception replaces any exception already leaving the try block.
                try {
                    if (stmt != null)
                        stmt.close();
                } catch (Exception e) {
                    throw OAException.wrapperException(e);
                }
            }
        }
        return mailid;
    }

    public void samplePreferencesAMImplExportable() {
    }

    public void samplePreferencesAMImplExportable2(String getter) {
    }

    /**
     * Container's getter for IconStyleVO.
     * @return IconStyleVO
     */
    public IconStyleVOImpl getIconStyleVO() {
        return (IconStyleVOImpl)findViewObject("IconStyleVO");
    }
    /**
     * Language, date format mask, numeric characters and territory come from the first row in
     * PreferencesVO's range. The date language and sort are not taken from the row but read back
     * from the context's own environment store.
     */
    public void forceNLSContext() {
        WebAppsContext pContext = null;
        pContext = (WebAppsContext)((OADBTransactionImpl)getDBTransaction()).getAppsContext();
        OAViewObjectImpl vo = (OAViewObjectImpl)findViewObject("PreferencesVO");
        Row r = vo.getRowAtRangeIndex(0);
        pContext.setNLSContext((String)r.getAttribute("NlsLanguage"), (String)r.getAttribute("DateFormatMask"),
                               pContext.getEnvStore().getEnv("NlsDateLanguage"),
                               (String)r.getAttribute("NlsNumericCharacters"),
                               pContext.getEnvStore().getEnv("NLS_SORT"),
                               (String)r.getAttribute("NlsTerritory"));

        // setCookie runs only when the context holds a session cookie value.
        String sessionIdCookieValue = pContext.getSessionCookieValue();
        if (sessionIdCookieValue != null) {
            setCookie(sessionIdCookieValue);
        }
    }
}
