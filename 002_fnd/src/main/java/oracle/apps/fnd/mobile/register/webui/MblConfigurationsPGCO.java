/*
 * Controller for the configurations step of registration. On render it loads configuration files,
 * configurations, template types and parameter types. It also binds the configuration and
 * parameter tables through a view link on ConfigurationId. Form posts dispatch on the event name
 * to application module methods that expand, add, delete or change categories. A nav bar move to
 * step 4 runs the final checks.
 */
package oracle.apps.fnd.mobile.register.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class MblConfigurationsPGCO extends OAControllerImpl {
    public static final String RCS_ID =
        "$Header: MblConfigurationsPGCO.java 120.0.12020000.8 2017/03/22 10:26:11 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**This is the default constructor
     */
    public MblConfigurationsPGCO() {
    }


    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        am.invokeMethod("initConfigFileNames");
        am.invokeMethod("initConfigurations");
        am.invokeMethod("initConfigTemplateTypes");
        am.invokeMethod("initParameterTypes");

        // Either table may be absent; each is bound only when found.
        OAWebBean configurationTable =
            webBean.findChildRecursive("ConfigurationTable");
        OAWebBean parametersTable =
            webBean.findChildRecursive("ParametersTable");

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

        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        String event = pageContext.getParameter(EVENT_PARAM);

        if ("goto".equals(event) &&
                "MblApplNavBar".equals(pageContext.getParameter("source"))) {

            // value holds the step chosen in the nav bar; it must be numeric or parseInt throws.
            int registerStep =
                Integer.parseInt(pageContext.getParameter("value"));
            if (registerStep == 4) {
                // Only a move to review (step 4) triggers these, and the business event is enabled
                // before validate runs; moves to other steps skip both.
                am.invokeMethod("enableBusinessEvent"); 
                am.invokeMethod("validate");

            }
        } else if ("show".equals(event)) {
            am.invokeMethod("hideExpandedParams");
        } else if ("handleCategoryEvent".equals(event)) {
            String currentConfigId =
                pageContext.getParameter("currentConfigId");
            // Passes the currentConfigId request value, as a string, to the module method.
            am.invokeMethod("handleCategoryEvent",
                            new Serializable[] { currentConfigId });

        } else if ("addCategory".equals(event)) {
            am.invokeMethod("addCategory");
        } else if ("deleteCategory".equalsIgnoreCase(event)) {
            // evtSrcRowRef names the table row that raised the event, so the module acts on that
            // row; this event name is matched case-insensitively, unlike the earlier ones.
            String rowReference = pageContext.getParameter("evtSrcRowRef");
            am.invokeMethod("deleteCategory",
                            new Serializable[] { rowReference });
        } else if ("changeCategory".equalsIgnoreCase(event)) {
            String rowReference = pageContext.getParameter("evtSrcRowRef");
            // The same row reference is passed so the change applies to the row that fired it.
            am.invokeMethod("changeCategory",
                            new Serializable[] { rowReference });
        }
    }

}
