/*
 * Serves the page that launches the role security wizards. processRequest settles the role name
 * and display name: it first reads the values stored in the transaction as _UMXRoleName and
 * _UMXRoleDisplayName, and otherwise takes the request parameters UMXRoleName and
 * UMXRoleDisplayName and stores them there. It then shows both values, asks the application module
 * to load the launcher rows for the UMX_ROLE_WIZARD_LINKS_MENU menu, and builds the return link
 * text. processFormRequest reads the stored values back, so processRequest must have run earlier
 * in the same transaction. A goBack of Y forwards to UMX_CREATE_ROLE, and a UmxEvent of RUN_WIZARD
 * forwards to the function named by FunctionCode.
 */
package oracle.apps.fnd.umx.roles.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

/**
 * ---------------------------------------------------------------------------+
 *
 * DESCRIPTION
 * This class is a launching point to the different role security wizards.
 * It forwards to the wizard function selected on the page.
 *
 * ---------------------------------------------------------------------------=
 */
public class SecAdminWizardLauncherCO extends OAControllerImpl
{
    private final String gClassName = "fnd.umx.SecAdminWizardLauncherCO";

    /**
     * Version header registered through VersionInfo when the class loads; RCS_ID_RECORDED holds
     * the result of that registration.
     */
    public static final String RCS_ID="$Header: SecAdminWizardLauncherCO.java 120.4 2005/10/25 17:19:52 rsample noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Layout and page setup logic for a region.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

        //get role info
        String roleName        = (String)pageContext.getTransactionTransientValue("_UMXRoleName");
        // Both values live in the transaction, so they persist across the requests of this flow
        // and processFormRequest can read them later; a null here means they have not been stored
        // yet.
        String roleDisplayName = (String)pageContext.getTransactionTransientValue("_UMXRoleDisplayName");

        // Initialize the role name and role display name from the request
        // parameters when they are not yet stored in the transaction.
        //
        if (null == roleName)
        {
            // The request parameter is stored only when present, so a later request without it
            // still finds the stored value; if neither source has it, roleName stays null.
            roleName = pageContext.getParameter("UMXRoleName");
            if (null != roleName)
            {
                pageContext.putTransactionTransientValue("_UMXRoleName", roleName);
            }
        }

        if (null == roleDisplayName)
        {
            // Handled separately from the role name, so one value can come from the transaction
            // and the other from the request.
            roleDisplayName = pageContext.getParameter("UMXRoleDisplayName");
            if (null != roleDisplayName)
            {
                pageContext.putTransactionTransientValue("_UMXRoleDisplayName", roleDisplayName);
            }
        }


        // display the role name (keyword) and role display name
        OAMessageStyledTextBean roleNameBean = (OAMessageStyledTextBean)webBean.findChildRecursive("RoleName");
        // Both beans are searched for anywhere below this region, and a missing one is skipped.
        if (null != roleNameBean)
        {
            roleNameBean.setValue(pageContext, roleName);
        }
        OAMessageStyledTextBean roleDisplayNameBean = (OAMessageStyledTextBean)webBean.findChildRecursive("RoleDisplayName");
        if (null != roleDisplayNameBean)
        {
            roleDisplayNameBean.setValue(pageContext, roleDisplayName);
        }


        // Invokes the application module method initLauncherVO by name, with
        // UMX_ROLE_WIZARD_LINKS_MENU as its only argument.
        pageContext.getApplicationModule(webBean).invokeMethod(
            "initLauncherVO",
            new Serializable[] {"UMX_ROLE_WIZARD_LINKS_MENU"});


        // Set the text for the "return to update role" link
        // e.g. "Return to Display Name"
        //
        MessageToken[] tokens = {new MessageToken("ROLENAME", roleDisplayName)};
        // The link text is built in two steps: UMX_UPDATE_ACCESS_ROLE is resolved with ROLENAME
        // set to the display name, and that text then fills ORIG_PAGE in
        // UMX_COMMON_RETURN_LINK_NAME; the one-slot tokens array is reused by overwriting slot 0.
        String roleAccessMessage = pageContext.getMessage(
            "FND", "UMX_UPDATE_ACCESS_ROLE", tokens);
        tokens[0] = new MessageToken("ORIG_PAGE", roleAccessMessage);
        String returnLinkName = pageContext.getMessage(
            "FND", "UMX_COMMON_RETURN_LINK_NAME", tokens);
        OALinkBean linkBean = (OALinkBean)webBean.findChildRecursive("ReturnToUpdateRole");
        linkBean.setText(returnLinkName);
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        String THIS_METHOD = null;
        final int DIAGNOSTIC_LEVEL = 2;
        // Entry and exit traces are written only when logging at level 2 is enabled.
        if ( pageContext.isLoggingEnabled(DIAGNOSTIC_LEVEL) )
        {
            THIS_METHOD = "fnd.umx.SecAdminWizardLauncherCO.processFormRequest";
            pageContext.writeDiagnostics( THIS_METHOD+".begin", "Entering Method "+THIS_METHOD, DIAGNOSTIC_LEVEL );
        }

        super.processFormRequest(pageContext, webBean);

        // go back to the update access role page if cancel button is pressed,
        // i.e. when the "goBack" form parameter is "Y".
        if ("Y".equals(pageContext.getParameter("goBack")))
        {
            if ( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
            {
                pageContext.writeDiagnostics(THIS_METHOD, "cancel button pressed ", OAFwkConstants.STATEMENT);
            }

            // build the navigation hash map
            HashMap navigationParams = new HashMap();
            // The role name comes from the transaction value that processRequest stored, and the
            // role page is opened in EDIT mode.
            navigationParams.put("AccessRoleName", pageContext.getTransactionTransientValue("_UMXRoleName"));
            navigationParams.put("UmxPageMode", "EDIT");
            // Forwards while keeping the current menu context, with RP as the last argument.
            pageContext.forwardImmediately("UMX_CREATE_ROLE", OAWebBeanConstants.KEEP_MENU_CONTEXT , null, navigationParams, false, "RP");
        }
        // handles the case when the wizard launch button is pressed.
        if ("RUN_WIZARD".equals(pageContext.getParameter("UmxEvent"))) {

            // pass the grantee (the role) to the selected wizard function
            HashMap navigationParams = new HashMap();
            // The wizard receives the role's internal name as GRANTEE_KEY, its display name as
            // GRANTEE_NAME and GROUP as GRANTEE_TYPE; the target function code is taken directly
            // from the FunctionCode request parameter.
            navigationParams.put("GRANTEE_KEY", pageContext.getTransactionTransientValue("_UMXRoleName"));
            navigationParams.put("GRANTEE_NAME", pageContext.getTransactionTransientValue("_UMXRoleDisplayName"));
            navigationParams.put("GRANTEE_TYPE", "GROUP");

            // Unlike the cancel path, this forward uses a menu context that hides the menu but
            // keeps the global buttons, with Y as the last argument.
            pageContext.forwardImmediately(
                pageContext.getParameter("FunctionCode"), OAWebBeanConstants.KEEP_NO_DISPLAY_MENU_CONTEXT_RETAIN_GLOBAL_BUTTONS,
                                            null, navigationParams, false, "Y");
        }

        if ( pageContext.isLoggingEnabled(DIAGNOSTIC_LEVEL) )
        {
            pageContext.writeDiagnostics( THIS_METHOD+".begin", "Exiting Method "+THIS_METHOD, DIAGNOSTIC_LEVEL );
        }


    }
}
