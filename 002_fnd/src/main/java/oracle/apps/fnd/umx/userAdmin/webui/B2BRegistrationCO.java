package oracle.apps.fnd.umx.userAdmin.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.umx.registration.RegistrationBean;
import oracle.apps.fnd.umx.util.regURL.RegURLGenerator;

/**
 *  B2BRegistrationCO is the Controller which handles user registration of B2B users.
 */


public class B2BRegistrationCO extends OAControllerImpl {

    public static final String RCS_ID="$Header: B2BRegistrationCO.java 120.5 2006/03/27 17:30:38 jdoe noship $";
    /**
     * Evaluated once when the class is loaded, recording RCS_ID.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            pageContext.writeDiagnostics("fnd.umx.B2BRegistrationCO.processRequest.begin",
                    "Entering Method processRequest of B2BRegistrationCO",
                    OAFwkConstants.PROCEDURE);
        }
        super.processRequest(pageContext, webBean);
        // Set on every request, in both modes, before the mode check.
        pageContext.putTransactionValue("_umxRegPage", "B2B");

        // Populating the Return To Link
        OALinkBean returnToLink =
                (OALinkBean)webBean.findChildRecursive("ReturnToLink");

        // Passing the Mode as GENERATE for B2B registraion
        pageContext.putParameter("_umxPasswordMethod", "GENERATE");

        // For B2B registration, allow the user to expire the passwords too
        pageContext.putParameter("_umxExpirePassword", "Y");

        // If the OK Clicked is true it means we are coming from a commit operation
        if ("Y".equals((String)pageContext.getTransactionValue("PAGECOMMIT"))) {
            // Reached only after a Submit. processFormRequest commits, sets transaction value
            // PAGECOMMIT to Y and forwards back to this page, so this branch renders the
            // confirmation view instead of the entry form.
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics("UMX",
                        "Entering into the confirmation mode of B2B-pr",
                        OAFwkConstants.STATEMENT);
            // We are supposed to show only the OkButton

            // Then Show the OkButton component
            OASubmitButtonBean okButton =
                    (OASubmitButtonBean)webBean.findChildRecursive("OKButton");
            // Each lookup returns null when the region lacks that item, and absent items are
            // skipped.
            if (okButton != null)
                okButton.setRendered(true);
            // Hide the SubmitButton component
            OASubmitButtonBean submitButton =
                    (OASubmitButtonBean)webBean.findChildRecursive("SubmitButton");
            if (submitButton != null)
                submitButton.setRendered(false);
            // Hide The CancelButton component
            OASubmitButtonBean cancelButton =
                    (OASubmitButtonBean)webBean.findChildRecursive("CancelButton");
            if (cancelButton != null)
                cancelButton.setRendered(false);

            // Hide the required line component
            OAWebBean requiredField =
                    webBean.findChildRecursive("RequiredField");
            if (requiredField != null)
                requiredField.setRendered(false);

            // Need to reset the return to parameters
            RegistrationBean regBean = getRegBean(pageContext, webBean);
            // returnToLink is null when the region has no ReturnToLink item.
            RegURLGenerator.setReturnNavigation(regBean, pageContext,
                                                returnToLink);
            // Show the customization to OK message
            pageContext.putParameter("_umxPersonCustomize",
                                     "B2BConfirmation");
        } else // Need the entry to the page
        {
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics("UMX",
                                             "Entering into the entry mode of B2B-pr",
                                             OAFwkConstants.STATEMENT);
            // Entry mode tells the person info region to render its B2B page.
            pageContext.putParameter("_umxPersonInfoMode", "B2BPage");
            String ur =
                pageContext.getParameter("UMXRegParams");
            //For Security check
            if (ur == null) {
                // Entry mode cannot start without UMXRegParams. The tokens name the missing
                // parameter and this method.
                MessageToken[] tokens = {
                    new MessageToken("PARAM",
                                     "UMXRegParams"),
                    new MessageToken("API",
                                     "B2BRegistrationCO-processRequest")
                };
                throw new OAException("FND",
                                      "UMX_COMMON_MISS_PARAM_MSG",
                                      tokens);
            }
            OAApplicationModule am =
                pageContext.getApplicationModule(webBean);
            Serializable params[] = { ur };
            Class paramTypes[] = null;
            // The application module builds the registration bean from the raw UMXRegParams
            // string, passed as its only argument.
            RegistrationBean regBean =
                (RegistrationBean)am.invokeMethod("initializeRegistrationParams",
                                                  params);
            // Redirect to the cancel URL when coming from the error page
            String errorPage =
                pageContext.getParameter("_umxErrorPage");
            // Coming back from the error page skips the entry form and redirects to the cancel URL
            // held by the freshly initialized bean. Any redirect failure is rethrown wrapped as an
            // OAException.
            if ("Y".equals(errorPage)) {
                String cancelURL = regBean.getCancelURL();
                try {
                    pageContext.sendRedirect(cancelURL);
                } catch (Exception e) {
                    throw OAException.wrapperException(e);
                }
            }
            // Since we are getting into the entry page, we do not want return to link
            if (returnToLink != null)
                returnToLink.setRendered(false);
        }
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            pageContext.writeDiagnostics("fnd.umx.B2BRegistrationCO.processRequest.end",
                    "Exiting Method processRequest of B2BRegistrationCO",
                    OAFwkConstants.PROCEDURE);
        }
    } // processrequest


    /**
     * Perform logic for form submits.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            pageContext.writeDiagnostics("fnd.umx.B2BRegistrationCO.processFormRequest.begin",
                    "Entering Method processFormRequest of B2BRegistrationCO",
                    OAFwkConstants.PROCEDURE);
        }
        super.processFormRequest(pageContext, webBean);
        // Collects the target and parameters for a single forward at the end. immediateForward
        // stays false unless a link branch below sets it.
        HashMap forwardParameters = new HashMap();
        boolean immediateForward = false;
        String forwardTarget = null;

        // At this juncture, we have not put any component as default
        // But it does not matter.
        // If the last clicked was a table cancel link

        if (pageContext.getParameter("_umxNavigateCancel") != null) {
            // A table cancel link reloads the current page with no extra parameters and keeps the
            // application module.
            pageContext.forwardImmediatelyToCurrentPage(forwardParameters,
                                                        true, "Y");
        }
        // Pull the reguser bean
        RegistrationBean regBean = getRegBean(pageContext, webBean);

        // Checking what button is pressed either the submitButton
        if (pageContext.getParameter("SubmitButton") != null) {
            // Post processing the registration to set bean values
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics("UMX",
                                             "Submit button clicked in B2B-pfr",
                                             OAFwkConstants.STATEMENT);
            // Setting the phone purpose as Business
            regBean.setPhonePurpose("BUSINESS");
            // Commiting the application module
            pageContext.getRootApplicationModule().getTransaction().commit();
            // At this point even though the commit is made the user has not
            // become complete.

            // Getting the Values for displaying in the confirmation message
            String username = null;
            String regId = null;
            String status = null;
            // The bean is checked here, after the commit. A missing bean raises the same
            // missing-parameter message as a missing UMXRegParams, with PARAM naming RegBean.
            if (regBean == null) {
                MessageToken[] tokens = {
                    new MessageToken("PARAM", "RegBean"),
                    new MessageToken("API",
                                     "B2BRegistrationCO-processFormRequest")
                };
                throw new OAException("FND",
                                      "UMX_COMMON_MISS_PARAM_MSG",
                                      tokens);
            }
            else {
                username = regBean.getRequestedUsername();
                regId = regBean.getRequestRegid();
                status = regBean.getStatusCode();
            }
            // If the username was a duplicate we want to display the
            // duplicate Message
            Integer usernameStatus =
                (Integer)pageContext.getTransactionTransientValue("_umxUserNameStatus");
            String dupAppName =
                (String)pageContext.getTransactionTransientValue("_umxUserNameMsgAppName");
            String dupMsgName =
                (String)pageContext.getTransactionTransientValue("_umxUserNameMsgName");
            // passing a type of confirmation
            OAException confirmMessage = null;
            // Status 3 marks a duplicate user name. The message application and name then come
            // from transaction transient values and get REG_ID and USER_NAME tokens. Any other
            // status, null included, gives UMX_B2B_REG_CONFIRM with CONF_NUMBER and USER_ACCOUNT
            // tokens.
            if (usernameStatus != null &&
                usernameStatus.intValue() == 3) {

                // User name was found to be a duplicate of a existing user name
                MessageToken[] tokens = {
                    new MessageToken("REG_ID", regId),
                    new MessageToken("USER_NAME", username)
                };

                confirmMessage =
                        new OAException(dupAppName, dupMsgName, tokens,
                                        OAException.CONFIRMATION, null);
            }
            else {
                MessageToken[] tokens = {
                    new MessageToken("CONF_NUMBER", regId),
                    new MessageToken("USER_ACCOUNT", username)
                };

                confirmMessage =
                        new OAException("FND", "UMX_B2B_REG_CONFIRM",
                                        tokens, OAException.CONFIRMATION,
                                        null);
            }
            // Queued before the forward so it is shown on the reloaded confirmation page.
            pageContext.putDialogMessage(confirmMessage);
            // Setting the transaction variable that the commit has been done
            pageContext.putTransactionValue("PAGECOMMIT", "Y");
            // Forward to the page again in confirmation mode
            HashMap parameters = new HashMap();
            // Status and party id travel as request parameters to the confirmation pass.
            parameters.put("_umxStatusCode", status);
            parameters.put("_umxPersonPartyId", regBean.getPersonPartyId());
            // The true flag keeps the application module, so the confirmation pass can still read
            // the same registration bean through getRegBean.
            pageContext.forwardImmediatelyToCurrentPage(parameters, true,
                                                        "Y");

        } // end of mainButton

        //  This part of code checks for a CancelButton or the Return to link
        if (immediateForward != true &&
            (pageContext.getParameter("CancelButton") != null ||
             "RETURN_NAVIGATION".equals(pageContext.getParameter("_umxChosenAction")))) {
            // Rolling back first discards anything posted into the transaction before leaving for
            // the cancel URL.
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics("UMX",
                                             "Cancel button or Return To link clicked in B2B-pfr",
                                             OAFwkConstants.STATEMENT);
            // Before perfroming a forward we should rollback the AM
            pageContext.getRootApplicationModule().getTransaction().rollback();
            String cancelURL = regBean.getCancelURL();
            try {
                pageContext.sendRedirect(cancelURL);
            } catch (Exception e) {
                throw OAException.wrapperException(e);
            }
        } // end of cancel button for Registration Page

        //Check for Ok Button (shown after commit has been made)
        if (immediateForward != true &&
            pageContext.getParameter("OKButton") != null) {
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics("UMX",
                                             "OK button clicked in B2B-pfr",
                                             OAFwkConstants.STATEMENT);
            // The OK button is rendered only in confirmation mode, and it leaves for the bean's
            // success URL.
            String successURL = regBean.getSuccessURL();
            try {
                pageContext.sendRedirect(successURL);
            } catch (Exception e) {
                throw OAException.wrapperException(e);
            }
        }
        // This part of code checks for update account link clicked
        if (immediateForward != true &&
            "UPDATE_ACCOUNT".equals(pageContext.getParameter("_umxChosenAction"))) {
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics("UMX",
                                             "Update Account link clicked in B2B-pfr",
                                             OAFwkConstants.STATEMENT);
            // The details function gets the newly registered person's party id, requested user
            // name and user id.
            forwardTarget = "UMX_PERSON_DTL_ACCT";
            immediateForward = true;
            forwardParameters.put("_umxPersonPartyId",
                                  regBean.getPersonPartyId());
            forwardParameters.put("_umxUsername",
                                  regBean.getRequestedUsername());
            forwardParameters.put("_umxUserId",
                                  regBean.getRequestedForUserId());
        } // end of Update Account link
        // This part of code checks for View Accounts link clicked
        if (immediateForward != true &&
            "VIEW_ACCT_DETAILS".equals(pageContext.getParameter("_umxChosenAction"))) {
            // The duplicate account's ids come from transaction values. Each is added only when
            // present, so a missing one is left out of the forward parameters rather than sent as
            // null.
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics("UMX",
                                             "View Account link clicked in B2B-pfr",
                                             OAFwkConstants.STATEMENT);
            // Pull the duplicate username, userId and personId
            forwardTarget = "UMX_PERSON_DTL_ACCT";
            immediateForward = true;
            String dupId =
                (String)pageContext.getTransactionValue("_umxDupUserId");
            String pId =
                (String)pageContext.getTransactionValue("_umxDupPartyId");
            String dupLoginName =
                (String)pageContext.getTransactionValue("_umxDupUsername");

            if (dupId != null)
                forwardParameters.put("_umxUserId", dupId);
            if (dupLoginName != null)
                forwardParameters.put("_umxUsername", dupLoginName);
            if (pId != null)
                forwardParameters.put("_umxPersonPartyId", pId);
        } // end of View Accounts Link
        // Only the Update Account and View Account branches set this flag, so both share this one
        // forward to their function. The false argument does not keep the application module.
        if (immediateForward == true) {
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                  pageContext.writeDiagnostics("UMX", "Forward immediate in B2B pfr to the function :" + forwardTarget, OAFwkConstants.STATEMENT);
          pageContext.forwardImmediately(forwardTarget,
                                    OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                    null, forwardParameters, false,
                                    "Y");
        }


        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            pageContext.writeDiagnostics("fnd.umx.B2BRegistrationCO.processFormRequest.end",
                    "Exiting Method processFormRequest of B2BRegistrationCO",
                    OAFwkConstants.PROCEDURE);
        }


    } // end of Formrequest

    //Private method to get reguser bean
    private RegistrationBean getRegBean(OAPageContext pageContext,
                                        OAWebBean webBean) {
        // Fetches the current registration bean from the page's application module. The Submit
        // path treats a null result as a missing bean.
        OAApplicationModule am =
            pageContext.getApplicationModule(webBean);
        Class[] paramTypes = null;
        RegistrationBean regBean =
            (RegistrationBean)am.invokeMethod("getRegistrationBean");
        return regBean;
    }

    /**
     * Returns a one-element array. It holds the UMXRegParams value when
     * RegURLGenerator.getRegistrationParams parses it without throwing, otherwise the literal
     * "Dummy".
     */
    public String[] validateParameters(OAPageContext pageContext,
                                       Vector extensionParamNames) {
        String[] returnVal = new String[1];
        String ur =
            pageContext.getParameter("UMXRegParams");

        boolean isValid = true;
        try {
            RegURLGenerator.getRegistrationParams(ur);
        } catch (Exception e) {
            isValid = false; // Do not know what to do with this exception
        }
        if (isValid)
            returnVal[0] = ur;
        else
            returnVal[0] = "Dummy";
        return returnVal;
    }

} // end of class
