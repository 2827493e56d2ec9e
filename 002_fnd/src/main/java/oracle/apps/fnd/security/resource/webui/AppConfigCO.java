/*
 * Controller for a product configuration page. processRequest adds a navigation-tree side bar and
 * reads the product and usage codes from the request. It turns them into display text and an
 * Allow, Deny or Not sufficient data recommendation, fills the page's text fields, and runs the
 * webResourceSearch and usedResourceSearch methods on the application module. processFormRequest
 * handles the Submit, ApplyUsedResChanges and RevertChanges events by calling the module, setting
 * a flag parameter and forwarding back to the same page. On that pass processRequest finds the
 * flag, removes it and shows the matching confirmation message.
 */
package oracle.apps.fnd.security.resource.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASideBarBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.bali.share.util.BooleanUtils;

public class AppConfigCO extends OAControllerImpl {
    public static final String RCS_ID =
        "$Header: AppConfigCO.java 120.0.12020000.7 2019/03/06 15:38:39 devuser noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.security.resource.webui");


    /**
     * Layout and page setup logic for a region.
     *
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean) {
        super.processRequest(pageContext, webBean);

        // The side bar is created by bean type, and the navigation tree region is built from its
        // document path and nested in it.
        OASideBarBean sideBarBean =
            (OASideBarBean) createWebBean(pageContext, "SIDE_BAR_BEAN", null,
                                          "NavigationTreeSideBar");
        sideBarBean.setWidth("250");

        OAStackLayoutBean stackLayoutBean =
            (OAStackLayoutBean) createWebBean(pageContext,
                                              "/oracle/apps/fnd/security/resource/webui/NavigationTreeRN",
                                              null, true);
        sideBarBean.addIndexedChild(stackLayoutBean);
        // The side bar is put in the page layout's start area, next to the region content. It is
        // set after prepareForRendering is called on the layout bean.
        OAPageLayoutBean pageBean = pageContext.getPageLayoutBean();

        pageBean.prepareForRendering(pageContext);
        pageBean.setStart(sideBarBean);


        // The AppsLog is reached through the module's transaction and its apps context. Both casts
        // assume those implementation classes.
        OAApplicationModule oam = pageContext.getApplicationModule(webBean);
        OADBTransactionImpl txn =
            (OADBTransactionImpl) oam.getOADBTransaction(); //Get the transaction
        WebAppsContext appContext =
            (WebAppsContext) txn.getAppsContext(); //Get the appcontext from  the transaction.
        AppsLog log = appContext.getAppsLog();
        // The log key uses the runtime class name, so a subclass logs under its own name. Both
        // level checks are done once and guard every write below.
        String thisMethodName =
            this.getClass().getName() + ".processRequest"; //Get the method name
        boolean debugProcedure =
            log.isEnabled(thisMethodName, AppsLog.PROCEDURE); //Get debugProcedure
        boolean debugStatement =
            log.isEnabled(thisMethodName, AppsLog.STATEMENT); //Get debugStatement
        if (debugProcedure) {
            log.write(thisMethodName, "BEGIN: processRequest method ",
                      AppsLog.PROCEDURE);
        }

        String appDispName = pageContext.getParameter("appDispName");
        String appShortName = pageContext.getParameter("appShortName");
        // The product's enabled code comes from the module using the request's short name. It
        // drives the checkbox, the access column and the confirmation text.
        String isEnabled =
            (String) oam.invokeMethod("getIsEnabledProduct", new Serializable[] {
                                      appShortName });
        String enabledDisplay;
        // Only a case-insensitive Y gives Yes. N, null or any other value gives No, and that text
        // is shown in the update confirmation.
        if (isEnabled != null && isEnabled.equalsIgnoreCase("Y")) {
            enabledDisplay = "Yes";
        } else {
            enabledDisplay = "No";
        }


        // The web activity code maps case-insensitively: Yes1 becomes Yes, No1 becomes No, and
        // anything else, including a missing parameter, becomes Not Applicable.
        String webActivity = pageContext.getParameter("wac");
        if (webActivity != null && webActivity.equalsIgnoreCase("Yes1")) {
            webActivity = "Yes";
        } else if ("No1".equalsIgnoreCase(webActivity))
            webActivity = "No";
        else
            webActivity = "Not Applicable";
        // Unlike wac and txn, lic is dereferenced without a null check, so the request must carry
        // it. Only Unknown is rewritten, and any other value is kept as given.
        String licenced = pageContext.getParameter("lic");
        if (licenced.equalsIgnoreCase("Unknown"))
            licenced = "Not Applicable";
        // The transaction code maps like wac, but with Yes2 and No2. An absent or unknown value
        // becomes Not Applicable.
        String txnData = pageContext.getParameter("txn");
        if (txnData != null && txnData.equalsIgnoreCase("Yes2")) {
            txnData = "Yes";
        } else if ("No2".equalsIgnoreCase(txnData))
            txnData = "No";
        else
            txnData = "Not Applicable";

        // Any lic other than a case-insensitive Yes gives Deny. When licensed, a Not Applicable on
        // either side wins first. For example, wac=Yes1 with no txn gives Not sufficient data.
        // Otherwise one Yes is enough for Allow: lic=Yes, wac=No1, txn=Yes2 gives Allow. Both No
        // gives Deny.
        String recommendation = "";

        if (licenced.equalsIgnoreCase("Yes")) {
            if (txnData.equalsIgnoreCase("Not Applicable") ||
                webActivity.equalsIgnoreCase("Not Applicable")) {
                recommendation = "Not sufficient data";
            } else {
                if (txnData.equalsIgnoreCase("Yes") ||
                    webActivity.equalsIgnoreCase("Yes")) {
                    recommendation = "Allow";
                } else {
                    recommendation = "Deny";
                };
            }
        } else {
            recommendation = "Deny";
        }
        // These writes trace the request values after mapping and the computed recommendation.
        // They run only at statement level.
        if (debugStatement) {
            log.write(thisMethodName,
                      " Application Display Name , appDispName = " + appDispName,
                      AppsLog.STATEMENT);
        }

        if (debugStatement) {
            log.write(thisMethodName,
                      " Application Short Name , appShortName = " + appShortName,
                      AppsLog.STATEMENT);
        }

        if (debugStatement) {
            log.write(thisMethodName,
                      " Application Is Enabled , appEnabled = " + isEnabled,
                      AppsLog.STATEMENT);
        }

        if (debugStatement) {
            log.write(thisMethodName,
                      " Web Activity, wac = " + webActivity, AppsLog.STATEMENT);
        }

        if (debugStatement) {
            log.write(thisMethodName,
                      " Licenced, lic = " + licenced, AppsLog.STATEMENT);
        }

        if (debugStatement) {
            log.write(thisMethodName,
                      " Txn Data, txn = " + txnData, AppsLog.STATEMENT);
        }

        if (debugStatement) {
            log.write(thisMethodName,
                      " Recommendation, computed value  = " + recommendation,
                      AppsLog.STATEMENT);
        }

        // The found beans are used without a null check, so the region must contain AppDispNameId,
        // EnabledCheckBox and the other IDs looked up below.
        OAMessageStyledTextBean appDispNameId =
            (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("AppDispNameId");
        appDispNameId.setText(pageContext, appDispName);

        OAMessageCheckBoxBean enabledCheckBox =
            (OAMessageCheckBoxBean) webBean.findChildRecursive("EnabledCheckBox");

        // The checkbox is ticked only for a case-insensitive Y. A null code leaves it unticked.
        if ("Y".equalsIgnoreCase(isEnabled)) {
            enabledCheckBox.setChecked(true);
        } else {
            enabledCheckBox.setChecked(false);
        }

        // For the FND product the checkbox is locked, whatever its state.
        if ("FND".equalsIgnoreCase(appShortName)) {
            enabledCheckBox.setReadOnly(true);
        }

        //If application is not enabled then deny all the resources.
        //So if app is not enabled ResAccess combobox should be disabled.
        OAAdvancedTableBean usedResAdvTable =
            (OAAdvancedTableBean) webBean.findChildRecursive("UsedResAdvTable");
        // The access column is changed only when the table and its ResMsgChoice column are both
        // found. It becomes read-only only for a case-insensitive N, so a null code leaves it
        // editable even though the checkbox is unticked.
        if (usedResAdvTable != null) {
            if ((OAColumnBean) usedResAdvTable.findChildRecursive("ResMsgChoice") !=
                null) {
                OAMessageChoiceBean resAccesCol =
                    (OAMessageChoiceBean) webBean.findChildRecursive("ResAccessCol");
                if (resAccesCol != null) {
                    if ("N".equalsIgnoreCase(isEnabled)) {
                        resAccesCol.setReadOnly(true);
                    } else {
                        resAccesCol.setReadOnly(false);
                    }
                }
            }
        }


        OAMessageStyledTextBean appShortNameId =
            (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("AppShortNameId");
        appShortNameId.setText(pageContext, appShortName);


        OAMessageStyledTextBean licenceId =
            (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("LicenceId");
        licenceId.setText(pageContext, licenced);

        OAMessageStyledTextBean webActivityId =
            (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("WebActivity");
        webActivityId.setText(pageContext, webActivity);

        OAMessageStyledTextBean txnDataId =
            (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("Transaction");
        txnDataId.setText(pageContext, txnData);

        OAMessageStyledTextBean recommendationId =
            (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("recommendation");
        recommendationId.setText(pageContext, recommendation);

        // The short name is added only when non-empty. Hashtable rejects null values, so this
        // guard also prevents a NullPointerException. The stored value is trimmed, so " FND " is
        // stored as "FND".
        Hashtable initViewObjectsCriterria = new Hashtable();

        if (appShortName != null && !"".equals(appShortName)) {
            initViewObjectsCriterria.put("AppShortName", appShortName.trim());
        }
        // A Boolean true is passed as the second argument to each search method.
        Boolean booleanTrue = BooleanUtils.getBoolean(true);
        Serializable[] parameters =
        { initViewObjectsCriterria, booleanTrue };

        // The explicit parameter types let invokeMethod resolve the module methods by the
        // signature (Hashtable, Boolean).
        Class[] paramTypes =
        { initViewObjectsCriterria.getClass(), Boolean.class };
        // Both searches run with the same criteria and flag. An empty Hashtable is passed when no
        // short name was given.
        oam.invokeMethod("webResourceSearch", parameters, paramTypes);
        oam.invokeMethod("usedResourceSearch", parameters, paramTypes);

        // The flag is set by the Submit branch of processFormRequest before the forward. Removing
        // it keeps the message to this one render. The confirmation shows the Yes or No text
        // worked out above.
        if (pageContext.getParameter("PFAppUpdateInvoked") != null &&
            pageContext.getParameter("PFAppUpdateInvoked").equals("Yes")) {
            pageContext.removeParameter("PFAppUpdateInvoked");
            pageContext.putDialogMessage(new OAException("Product '" +
                                                         appDispName +
                                                         "' has been updated successfully." +
                                                         " 'Enabled' is set to '" +
                                                         enabledDisplay + "' ",
                                                         OAException.CONFIRMATION));
            // The extra note appears only when the product now reads as not enabled.
            if ("N".equalsIgnoreCase(isEnabled)) {
                pageContext.putDialogMessage(new OAException("Note: Access to all the Resources under Product '" +
                                                             appDispName +
                                                             "' is denied.",
                                                             OAException.CONFIRMATION));
            }

        }

        // The flag is set after the used-resource changes are applied, and is removed once the
        // message is queued.
        if (pageContext.getParameter("ResUpdateInvoked") != null &&
            pageContext.getParameter("ResUpdateInvoked").equals("Yes")) {
            pageContext.removeParameter("ResUpdateInvoked");
            pageContext.putDialogMessage(new OAException("Resource has been updated successfully.",
                                                         OAException.CONFIRMATION));

        }

        // The flag is set by the RevertChanges branch and is cleared here after one confirmation.
        if (pageContext.getParameter("RevertInvoked") != null &&
            pageContext.getParameter("RevertInvoked").equals("Yes")) {
            pageContext.removeParameter("RevertInvoked");
            pageContext.putDialogMessage(new OAException("Changes have been reverted.",
                                                         OAException.CONFIRMATION));

        }
    }

    /**
     * Each branch compares the single event parameter to a different value, so at most one runs
     * per request. Every branch ends by forwarding to this page with the application module kept
     * and messages ignored, which sends control back through processRequest.
     */
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);

        OAApplicationModule oam = pageContext.getApplicationModule(webBean);

        if ("Submit".equals(pageContext.getParameter("event"))) {
            // The new enabled value is read from the checkbox bean's posted value, not from the
            // request parameters. The product is still identified by appShortName.
            String enabledCheckBoxValue =
                (String) ((OAMessageCheckBoxBean) webBean.findChildRecursive("EnabledCheckBox")).getValue(pageContext);
            String appShortName = pageContext.getParameter("appShortName");
            oam.invokeMethod("UpdateApplication", new Serializable[] {
                             appShortName, enabledCheckBoxValue });
            // The flag must be put before the forward so that processRequest can show the update
            // confirmation.
            pageContext.putParameter("PFAppUpdateInvoked", "Yes");
            // The three module query methods run after the update, before the page is redisplayed.
            oam.invokeMethod("appInitVO1Query");
            oam.invokeMethod("appInitVO2Query");
            oam.invokeMethod("appInitVO3Query");
            pageContext.setForwardURLToCurrentPage(null, true, "Y",
                                                   OAWebBeanConstants.IGNORE_MESSAGES);
        }

        if ("ApplyUsedResChanges".equals(pageContext.getParameter("event"))) {
            // The module applies the table edits first, then the flag tells processRequest to
            // confirm them.
            oam.invokeMethod("applyResTableChanges");
            pageContext.putParameter("ResUpdateInvoked", "Yes");
            pageContext.setForwardURLToCurrentPage(null, true, "Y",
                                                   OAWebBeanConstants.IGNORE_MESSAGES);
        }

        if ("RevertChanges".equals(pageContext.getParameter("event"))) {
            // The module's rollback method is called, and the RevertInvoked flag triggers the
            // reverted message.
            oam.invokeMethod("rollback");
            pageContext.putParameter("RevertInvoked", "Yes");
            pageContext.setForwardURLToCurrentPage(null, true, "Y",
                                                   OAWebBeanConstants.IGNORE_MESSAGES);
        }


    }

}
