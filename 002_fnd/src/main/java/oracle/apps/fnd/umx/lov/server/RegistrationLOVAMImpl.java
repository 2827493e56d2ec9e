/*
 * Application module that serves the registration lists of values by passing page inputs to two
 * view objects it looks up by instance name. A security where clause goes to the
 * OrganizationsLOVVO instance, while role defaults and role-type filters go to the RolesVO
 * instance. Each public method wraps its delegation in entry and exit diagnostics, which are
 * written only when procedure-level logging is on. Calling setRoleDefaults before setRoleType lets
 * the roles view object cache the privilege type and admin role in the transaction, and
 * setRoleType later reads them from there.
 */
package oracle.apps.fnd.umx.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class RegistrationLOVAMImpl extends OAApplicationModuleImpl {
    public RegistrationLOVAMImpl() {
        super();
    }

        public static final String RCS_ID = "$Header: RegistrationLOVAMImpl.java 120.4 2009/05/07 17:24:52 relbuild ship $";
        /**
         * Evaluated when the class is initialized, so the version string is registered with
         * VersionInfo as a side effect; the boolean only holds the recorded result.
         */
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public static void main(String [] args) {
        // Entry point for running the module standalone in the framework tester, using this
        // package's RegistrationLOVAMLocal configuration.
        launchTester("oracle.apps.fnd.umx.lov.server", "RegistrationLOVAMLocal");
    }

    public void setSecurityWhereClause(String pWhereClause ) {
        if(isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(  "fnd.umx.RegistrationLOVAMImpl.setSecurityWhereClause.begin",
                               "Entering Method setSecurityWhereClause of RegistrationLOVAMImpl",
                               OAFwkConstants.PROCEDURE);
        }

        OrganizationsVOImpl     vo ;

        // The cast assumes the OrganizationsLOVVO instance is backed by OrganizationsVOImpl; any
        // other implementation fails here with a ClassCastException. The clause is handed on
        // unchanged.
        vo = (OrganizationsVOImpl) findViewObject("OrganizationsLOVVO");
        vo.setSecurityWhereClause(pWhereClause);

        if(isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(  "fnd.umx.RegistrationLOVAMImpl.setSecurityWhereClause.end",
                               "Exiting Method setSecurityWhereClause of RegistrationLOVAMImpl",
                               OAFwkConstants.PROCEDURE);
        }
    } //end setSecurityWhereClause


    public void setRoleDefaults(String pSourcePage){
        if(isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(  "fnd.umx.RegistrationLOVAMImpl.setRoleWhereClause.begin",
                               "Entering Method setRoleWhereClause of RegistrationLOVAMImpl",
                               OAFwkConstants.PROCEDURE);
        }

       //Call the custom method to get the query view object and populate Default Values
       getRolesVO().setDefaultParameters(pSourcePage);

       if(isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(  "fnd.umx.RegistrationLOVAMImpl.setRoleWhereClause.end",
                               "Exiting Method setRoleWhereClause of RegistrationLOVAMImpl",
                               OAFwkConstants.PROCEDURE);
        }
    } //end setRoleDefaults


        public void setRoleType(String roleType, String searchText){
                if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
                        writeDiagnostics("fnd.umx.RegistrationLOVAMImpl.setRoleType.begin",
                                        "Entering Method setRoleType of RegistrationLOVAMImpl", OAFwkConstants.PROCEDURE);
                }

                // Both arguments are forwarded unchanged; RolesVOImpl.setRoleType turns them into
                // the category and role-code bind values, and reads the privilege values that
                // setRoleDefaults cached.
                getRolesVO().setRoleType(roleType, searchText);
       
                if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
                        writeDiagnostics("fnd.umx.RegistrationLOVAMImpl.setRoleType.end",
                                        "Exiting Method setRoleType of RegistrationLOVAMImpl", OAFwkConstants.PROCEDURE);
                }
        } //end setRoleType

    /**
     * Container's getter for OrganizationsLOVVO
     * @return OrganizationsVOImpl
     */
    public OrganizationsVOImpl getOrganizationsLOVVO() {
        return (OrganizationsVOImpl)findViewObject("OrganizationsLOVVO");
    }

    /**
     * Container's getter for RolesVO.
     * @return RolesVOImpl
     */
    public RolesVOImpl getRolesVO() {
        return (RolesVOImpl)findViewObject("RolesVO");
    }
}
