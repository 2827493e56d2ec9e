/*
 * Backs a popup that edits one resource forward rule. processRequest receives the rule's source,
 * destination, enabled flag, product name and application short name as request parameters, fills
 * the form with them, and saves the short name and the three original values as transaction
 * transient values. processFormRequest reads the edited fields back and compares them with those
 * saved originals. When something changed, it passes old and new values to the root application
 * module's updateRule, and on success it sets isUpdated to "True" for ResourceFwdAdminCO to
 * announce. processRequest must therefore run in the same transaction before the submit, or the
 * originals read back as null.
 */
package oracle.apps.fnd.security.resource.forwards.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class UpdateRulePopupCO extends OAControllerImpl {

    public static final String RCS_ID =
        "$Header: UpdateRulePopupCO.java 120.0.12020000.3 2020/06/08 07:32:35 jsmith noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    //Attribute of logger
    private AppsLog LOGGER;
    //Message Constants
    //Message Name
    private static final String DUPLICATE_RULE =
        "FND_RES_FWD_UPDATE_FAIL";

    /**
      * Layout and page setup logic for a region.
      * @param pageContext the current OA page context
      * @param webBean the web bean corresponding to the region
      */
    @Override
    public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        initLogger(pageContext); //Initialixe Logger
        String methodName =
            this.getClass().getName() + "." + "processRequest"; //Declaring MethodName for logger file
        LOGGER.write(methodName, "BEGIN: processRequest method ",
                     AppsLog.PROCEDURE);

        //Getting Request Parameters
        String source = pageContext.getParameter("source");
        // Each of these is null when the caller does not pass that parameter; nulls are logged,
        // stored and set into the fields unchanged.
        String dest = pageContext.getParameter("dest");
        String enabled = pageContext.getParameter("enabled");
        String productName = pageContext.getParameter("productName");
        String appShortName = pageContext.getParameter("appShortName");
        LOGGER.write(methodName, "Request Params:", AppsLog.STATEMENT);
        LOGGER.write(methodName, "Application ShortName: " + appShortName,
                     AppsLog.STATEMENT);
        LOGGER.write(methodName, "Product Name: " + productName,
                     AppsLog.STATEMENT);
        LOGGER.write(methodName, "Enabled: " + enabled, AppsLog.STATEMENT);
        LOGGER.write(methodName, "Destination: " + dest, AppsLog.STATEMENT);
        LOGGER.write(methodName, "Source: " + source, AppsLog.STATEMENT);

        //Setting request params in transient to use on form submission
        pageContext.putTransactionTransientValue("appShortName",
                                                 appShortName);
        // The originals are kept outside the form because on submit the fields hold the user's
        // edits. processFormRequest needs both sets to detect a change and to send the old source
        // and destination along with the new ones.
        pageContext.putTransactionTransientValue("oldSource", source);
        pageContext.putTransactionTransientValue("oldDest", dest);
        pageContext.putTransactionTransientValue("oldEnabled", enabled);

        //Getting reference to beans for setting value
        OAMessageStyledTextBean productNameText =
            (OAMessageStyledTextBean)webBean.findChildRecursive("productName");
        // The product name goes into styled text, so it is shown but is not one of the values read
        // back on submit.
        productNameText.setValue(pageContext, productName);

        OAMessageTextInputBean newSourceText =
            (OAMessageTextInputBean)webBean.findChildRecursive("newSource");
        newSourceText.setValue(pageContext, source);

        OAMessageTextInputBean newDest =
            (OAMessageTextInputBean)webBean.findChildRecursive("newDestination");
        newDest.setValue(pageContext, dest);

        OAMessageCheckBoxBean enableBean =
            (OAMessageCheckBoxBean)webBean.findChildRecursive("enableRule");
        // The enabled parameter and the checkbox value are later compared as strings. The
        // parameter must use the same strings as the checkbox's own values, or every submit counts
        // as a change to the enabled flag.
        enableBean.setValue(pageContext, enabled);

        LOGGER.write(methodName, "END: processRequest method ",
                     AppsLog.PROCEDURE);
    }

    /**
      * Procedure to handle form submissions for form elements in
      * a region.
      * @param pageContext the current OA page context
      * @param webBean the web bean corresponding to the region
      */
    @Override
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
        String methodName =
            this.getClass().getName() + "." + "processFormRequest"; //Method Name for logger file
        initLogger(pageContext); //initialize logger
        LOGGER.write(methodName, "BEGIN: processFormRequest method ",
                     AppsLog.PROCEDURE);

        //Getting am reference
        OAApplicationModule am = pageContext.getRootApplicationModule();

        LOGGER.write(methodName, "Updated Rule.", AppsLog.STATEMENT);

        //Getting references of Updated values
        String newSource =
            (String)((OAMessageTextInputBean)webBean.findChildRecursive("newSource")).getValue(pageContext);
        String newDest =
            (String)((OAMessageTextInputBean)webBean.findChildRecursive("newDestination")).getValue(pageContext);
        String newEnabled =
            (String)((OAMessageCheckBoxBean)webBean.findChildRecursive("enableRule")).getValue(pageContext);

        //Getting references of values set in processRequest
        String appShortName =
            (String)pageContext.getTransactionTransientValue("appShortName");
        // These are null when processRequest did not run in this transaction. Since
        // newSource.equals(null) is false, every non-null submission then counts as changed.
        String oldSource =
            (String)pageContext.getTransactionTransientValue("oldSource");
        String oldDest =
            (String)pageContext.getTransactionTransientValue("oldDest");
        String oldEnabled =
            (String)pageContext.getTransactionTransientValue("oldEnabled");

        LOGGER.write(methodName, "New source: " + newSource, AppsLog.STATEMENT);
        LOGGER.write(methodName, "New Destination: " + newDest,
                     AppsLog.STATEMENT);
        LOGGER.write(methodName, "New Enabled: " + newEnabled,
                     AppsLog.STATEMENT);
        // If any of the three edited values is null, nothing is updated, no message is queued and
        // isUpdated stays unset.
        if ((null != newSource) && (null != newDest) && (null != newEnabled)) {
            //Trimming newSource and newDest
            newSource = newSource.trim();
            // Only the new values are trimmed, and before the comparison. With an original source
            // of "X" and a field holding "X " plus an unchanged destination and flag, the trimmed
            // "X" equals the original and no update is made.
            newDest = newDest.trim();

            // A change in any one of source, destination or enabled flag is enough. With no
            // change, updateRule is not called and the admin page gets no update confirmation.
            if ((!newSource.equals(oldSource)) ||
                (!newDest.equals(oldDest)) || (!newEnabled.equals(oldEnabled))) {
                //Creating Param object to send to AM
                Serializable arry[] =
                {
                    appShortName, oldSource, newSource, oldDest, newDest,
                    newEnabled
                };

                //invoking Update Method of am

                try {
                    // updateRule is invoked by name with six values in a fixed order: application
                    // short name, old source, new source, old destination, new destination, new
                    // enabled flag. Its parameter list must keep that order.
                    am.invokeMethod("updateRule", arry);

                    //Setting transient for displaying message in ResourceFwdAdminPG
                    pageContext.putTransactionTransientValue("isUpdated",
                                                             "True");

                } catch (RuntimeException e) {
                    // Every RuntimeException from updateRule, whatever its cause, is reported with
                    // the DUPLICATE_RULE error. The exception itself is neither logged nor shown,
                    // and isUpdated stays unset.
                    LOGGER.write(methodName, "Rule Already Exist in DB.",
                                 AppsLog.STATEMENT);
                    pageContext.putDialogMessage(new OAException("FND",
                                                                 DUPLICATE_RULE,
                                                                 null,
                                                                 OAException.ERROR,
                                                                 null));
                }
            }
        }
        // Reached on every submit, because this method never forwards.
        LOGGER.write(methodName, "END: processFormRequest method ",
                     AppsLog.PROCEDURE);
    }

    //Intializing LOGGER
    private void initLogger(OAPageContext pageContext) {
        // Uses the same casts as the other controllers: a transaction that is not an
        // OADBTransactionImpl, or an apps context that is not a WebAppsContext, throws
        // ClassCastException before LOGGER is reassigned.
        WebAppsContext vWabAppsContext =
            (WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
        LOGGER = vWabAppsContext.getAppsLog();
    }
}
