/*
 * Controller for a read-only summary page of one registered application. It loads the application
 * named by the applicationID parameter together with its option lists, distributions and
 * configurations. It links the configuration and parameter tables through a view link. Update
 * hands the id to the first registration page in update mode.
 */
package oracle.apps.fnd.mobile.register.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;

public class MblApplicationViewPGCO extends OAControllerImpl {
    public static final String RCS_ID =
        "$Header: MblApplicationViewPGCO.java 120.0.12020000.2 2015/04/30 13:43:21 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**This is the default constructor
     */
    public MblApplicationViewPGCO() {
    }


    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        OAApplicationModule am = pageContext.getApplicationModule(webBean);

        // Null if the parameter is absent; it is passed on unchecked to initApplication.
        String strApplnId = pageContext.getParameter("applicationID");

        OAFormValueBean applnIdBean =
            (OAFormValueBean)webBean.findChildRecursive("applicationID");

        // Copying the id into a hidden form field means it is posted back, where
        // processFormRequest reads it for Update.
        applnIdBean.setValue(strApplnId);

        am.invokeMethod("initApplication", new Serializable[] { strApplnId });
        am.invokeMethod("initStatusTypes");
        am.invokeMethod("initDisplayTypes");
        am.invokeMethod("initApplicationTypes");
        am.invokeMethod("initPushEnabledOptions");
        // Besides the application's own lists, distribution and configuration data are loaded so
        // one page can show them.
        am.invokeMethod("initDistributions");
        am.invokeMethod("initMobileOSTypes");
        am.invokeMethod("initConfigFileNames");


        am.invokeMethod("initConfigurations");
        am.invokeMethod("initConfigTemplateTypes");
        am.invokeMethod("initParameterTypes");


        OAWebBean configurationTable =
            webBean.findChildRecursive("ConfigurationTable");

        OAWebBean parametersTable =
            webBean.findChildRecursive("ParametersTable");


        // Both tables are bound through the same view link keyed on ConfigurationId, so parameter
        // rows follow their configuration row; a missing table is skipped.
        if (configurationTable != null) {
            configurationTable.setAttributeValue(CHILD_VIEW_ATTRIBUTE_NAME,
                                                 "ConfigurationId");
            configurationTable.setAttributeValue(VIEW_LINK_NAME,
                                                 "MblConfigurationsToConfigParamValuesVL1");
        }
        if (parametersTable != null) {
            parametersTable.setAttributeValue(CHILD_VIEW_ATTRIBUTE_NAME,
                                              "ConfigurationId");
            parametersTable.setAttributeValue(VIEW_LINK_NAME,
                                              "MblConfigurationsToConfigParamValuesVL1");
        }
    }

    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {

        super.processFormRequest(pageContext, webBean);

        if (pageContext.getParameter("Update") != null) {
            // These two transaction values are what the registration page's controller checks to
            // skip creation and lock the identity fields.
            pageContext.putTransactionValue("applicationID",
                                            pageContext.getParameter("applicationID"));
            pageContext.putTransactionValue("isUpdateMode", "yes");

            // registerStep=1 lets the nav region mark step one; false does not retain the
            // application module.
            pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/mobile/register/webui/MblApplicationPG&registerStep=1",
                                      null,
                                      OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                      null,
                                      null,
                                      Boolean.FALSE.booleanValue(),
                                      "N",
                                      OAWebBeanConstants.IGNORE_MESSAGES);
        }
    }
}
