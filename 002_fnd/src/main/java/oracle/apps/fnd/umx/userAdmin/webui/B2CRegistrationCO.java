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
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.umx.registration.RegistrationBean;
import oracle.apps.fnd.umx.util.regURL.RegURLGenerator;

/**
 * B2CRegistrationCO is the Controller which handles user registration of B2C users.
 */



public class B2CRegistrationCO extends OAControllerImpl {

    public static final String RCS_ID="$Header: B2CRegistrationCO.java 120.2 2006/03/27 13:35:30 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            pageContext.writeDiagnostics("fnd.umx.B2CRegistrationCO.processRequest.begin",
                    "Entering Method processRequest of B2CRegistrationCO",
                    OAFwkConstants.PROCEDURE);
        }
        super.processRequest(pageContext, webBean);

        // Populating the Return To Link
        OALinkBean returnToLink =
                (OALinkBean)webBean.findChildRecursive("ReturnToLink");

        // Passing the Mode as MANUAL for B2C registraion
        pageContext.putParameter("_umxPasswordMethod", "MANUAL");

        // For B2C registration, passwords are not expired
        pageContext.putParameter("_umxExpirePassword", "N");

        // If the OK Clicked is true it means we are coming from a commit operation
        if ("Y".equals((String)pageContext.getTransactionValue("PAGECOMMIT"))) {
            // Reached only after a Submit. processFormRequest commits, sets PAGECOMMIT to Y and
            // forwards back with the confirmation number, status and user name as parameters.
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics("UMX",
                                             "Entering into the confirmation mode of B2C-pr",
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
            RegURLGenerator.setReturnNavigation(regBean, pageContext,
                                                returnToLink);
            // Show the customization to OK message
            pageContext.putParameter("_umxPersonCustomize",
                                     "B2CConfirmation");
            // The B2C confirmation page should change depending upon the status
            // Pull the status and set up the message username and Confirmation number
            OAMessageStyledTextBean confNumber =
                (OAMessageStyledTextBean)webBean.findChildRecursive("ConfirmNumber");
            // Filled from the _umxB2CRegConfNumber parameter forwarded by Submit.
            if (confNumber != null)
                confNumber.setText(pageContext.getParameter("_umxB2CRegConfNumber"));
            OAMessageStyledTextBean userName =
                (OAMessageStyledTextBean)webBean.findChildRecursive("UserName");
            // The user name is shown only for APPROVED, which matches the approved message, the
            // only one carrying a USERNAME token. Every other status hides it.
            if ("APPROVED".equals(pageContext.getParameter("_umxB2CRegStatusCode"))) {

                // Approved: display the User Name
                if (userName != null)
                    userName.setText(pageContext.getParameter("_umxB2CRegUsername"));

            } else {

                // Disable the User Name component
                if (userName != null)
                    userName.setRendered(false);
            }

        } else {
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics("UMX",
                                             "Entering into the entry mode of B2C-pr",
                                             OAFwkConstants.STATEMENT);
            // Before showing the entry page of B2C we have to hide the confirmation page confirmation number
            // and user name

            OAWebBean confNumber =
                webBean.findChildRecursive("ConfirmationRN");
            if (confNumber != null)
                confNumber.setRendered(false);
            OAWebBean separator = webBean.findChildRecursive("Separator");
            if (separator != null)
                separator.setRendered(false);

            pageContext.putParameter("_umxPersonInfoMode", "B2CPage");
            // Set only in entry mode here, not on the confirmation pass.
            pageContext.putTransactionValue("_umxRegPage", "B2C");

            String ur =
                pageContext.getParameter("UMXRegParams");
            //For Security check
            if (ur == null) {
                // Entry mode cannot start without UMXRegParams. The tokens name the parameter and
                // this method.
                MessageToken[] tokens = {
                    new MessageToken("PARAM",
                                     "UMXRegParams"),
                    new MessageToken("API",
                                     "B2CRegistrationCO-processRequest")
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
            // string.
            RegistrationBean regBean =
                (RegistrationBean)am.invokeMethod("initializeRegistrationParams",
                                                  params);
            /* Need to check here if there is an identity verification
             * a message will be displayed asking the user to enter his information
             * Else Generic Message
             * So actually here we are going to check the world regBean for this property
             */
            if ("Y".equals(regBean.getIdentityVerificationReqd()))
                showVerificationMessage(webBean);
            else
                showInstructionMessage(webBean);


            // Since we are getting into the entry page, we do not want return to link
            if (returnToLink != null)
                returnToLink.setRendered(false);

        }
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            pageContext.writeDiagnostics("fnd.umx.B2CRegistrationCO.processRequest.end",
                    "Exiting Method processRequest of B2CRegistrationCO",
                    OAFwkConstants.PROCEDURE);
        }
    }

    /**
     * Perform logic for form submits.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            pageContext.writeDiagnostics("fnd.umx.B2CRegistrationCO.processFormRequest.begin",
                    "Entering Method processFormRequest of B2CRegistrationCO",
                    OAFwkConstants.PROCEDURE);
        }
        super.processFormRequest(pageContext, webBean);

        HashMap forwardParameters = new HashMap();
        // The Forgot Password link copies the originating page, target page and link name when
        // present. setForwardURL only records the forward, so the button checks below still run in
        // this request.
        if ("LinkToFgPwd".equals(pageContext.getParameter("_umxLinkEvent"))) {
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics("UMX",
                                             "Forgot Password link clicked in B2C-pfr",
                                             OAFwkConstants.STATEMENT);
            // Pull the parameters that will be needed for the Forget
            // password page
            // for referenced originating page and referenced page
            String origPage =
                pageContext.getParameter("UmxOriginatingPage");
            if (origPage != null)
                forwardParameters.put("UmxOriginatingPage", origPage);
            String targetPage = pageContext.getParameter("UmxTargetPage");
            if (targetPage != null)
                forwardParameters.put("UmxTargetPage", targetPage);
            // for the link name
            String link = pageContext.getParameter("UmxOrigPageLinkName");
            if (link != null)
                forwardParameters.put("UmxOrigPageLinkName", link);
            // Now forward to the forget password page.

            pageContext.setForwardURL("UMX_FORGOT_PWD",
                                      OAWebBeanConstants.KEEP_MENU_CONTEXT, null, forwardParameters,
                                      false, "N", (byte)0);
        }


        // Pull the reguser bean
        RegistrationBean regBean = getRegBean(pageContext, webBean);

        // Check for the submit button
        if (pageContext.getParameter("SubmitButton") != null) {
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics("UMX",
                                             "Submit button clicked in B2C-pfr",
                                             OAFwkConstants.STATEMENT);
            // Commiting the application module
            pageContext.getRootApplicationModule().getTransaction().commit();
            // At this point even though the commit is made the user has not
            // become complete.

            String username = null;
            String confnum = null;
            String status = null;

            // A missing bean after the commit raises the same missing-parameter message, with
            // PARAM naming RegBean.
            if (regBean == null) {
                MessageToken[] tokens = {
                    new MessageToken("PARAM", "RegBean"),
                    new MessageToken("API",
                                     "B2CRegistrationCO-processFormRequest")
                };
                throw new OAException("FND",
                                      "UMX_COMMON_MISS_PARAM_MSG",
                                      tokens);
            }

            else {

                // Setting the confirmation number and to be passed to next page
                confnum = regBean.getRequestRegid();
                // These three parameters are what the confirmation pass reads to fill
                // ConfirmNumber and UserName.
                forwardParameters.put("_umxB2CRegConfNumber", confnum);
                // Getting the status
                status = regBean.getStatusCode();
                forwardParameters.put("_umxB2CRegStatusCode", status);
                // The user name comes from the RegUserName request field, not from the bean.
                username = pageContext.getParameter("RegUserName");
                forwardParameters.put("_umxB2CRegUsername", username);
            }

            // Need to display the confirmation message depending on whether it is
            // approved or pending or verifying
            String confMessage = null;
            MessageToken[] tokens = null;
            String applName = null;
            // VERIFYING and APPROVED have their own messages, and any other status, null included,
            // gets the pending message. Only the approved message gets a token.
            if ("VERIFYING".equals(status)) {
                confMessage = "UMX_B2C_REG_CONF_VERIFY";
                applName = "FND";
            } else if ("APPROVED".equals(status)) {
                confMessage = "UMX_B2C_REG_CONF_APPROVED";
                applName = "FND";


                tokens = new MessageToken[1];
                tokens[0] = new MessageToken("USERNAME", username);

            } else {
                // Pending status
                confMessage = "UMX_B2C_REG_CONF_PENDING";
                applName = "FND";

            }
            OAException confirmMessage =
                new OAException(applName, confMessage, tokens,
                                OAException.CONFIRMATION, null);
            // Queued before the forward so it appears on the reloaded confirmation page.
            pageContext.putDialogMessage(confirmMessage);

            // Setting the transaction variable that the commit has been done
            pageContext.putTransactionValue("PAGECOMMIT", "Y");
            // Forward to the page again in confirmation mode

            pageContext.forwardImmediatelyToCurrentPage(forwardParameters,
                                                        true, "Y");

        }


        //  This part of code checks for a CancelButton or the Return to link
        else if (pageContext.getParameter("CancelButton") != null ||
                 "RETURN_NAVIGATION".equals(pageContext.getParameter("_umxChosenAction"))) {
            // Submit, Cancel or Return, and OK form one else-if chain, so only the first matching
            // action in that order is handled.
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics("UMX",
                                             "Cancel button or Return To link clicked in B2C-pfr",
                                             OAFwkConstants.STATEMENT);
            // Before perfroming a forward we should rollback the AM
            pageContext.getRootApplicationModule().getTransaction().rollback();
            // The rollback above discards posted values before the redirect. Redirect failures are
            // rethrown wrapped as an OAException.
            String cancelURL = regBean.getCancelURL();

            try {
                pageContext.sendRedirect(cancelURL);
            } catch (Exception e) {
                throw OAException.wrapperException(e);
            }
        }


        // Check for Ok Button
        else if (pageContext.getParameter("OKButton") != null) {
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics("UMX",
                                             "OK button clicked in B2C-pfr",
                                             OAFwkConstants.STATEMENT);
            // OK is rendered only in confirmation mode, and it leaves for the bean's success URL.
            String successURL = regBean.getSuccessURL();
            try {
                pageContext.sendRedirect(successURL);
            } catch (Exception e) {
                throw OAException.wrapperException(e);
            }
        }
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            pageContext.writeDiagnostics("fnd.umx.B2CRegistrationCO.processFormRequest.end",
                    "Exiting Method processFormRequest of B2CRegistrationCO",
                    OAFwkConstants.PROCEDURE);
        }
    }
    // Private method to display the verification message
    private void showVerificationMessage(OAWebBean webBean) {
        // Renders VerificationMessage only if the region has it. Nothing is hidden here.
        OAWebBean verMessage =
            webBean.findChildRecursive("VerificationMessage");
        if (verMessage != null)
            verMessage.setRendered(true);
    }
    // Private Method to display the instruction message
    private void showInstructionMessage(OAWebBean webBean) {
        // Renders InstructionMessage only if the region has it. Nothing is hidden here.
        OAWebBean infoMessage =
            webBean.findChildRecursive("InstructionMessage");
        if (infoMessage != null)
            infoMessage.setRendered(true);

    }
    //Private method to get reguser bean
    private RegistrationBean getRegBean(OAPageContext pageContext,
                                        OAWebBean webBean) {
        // Fetches the current registration bean from the page's application module. The Submit
        // path treats null as a missing bean.
        OAApplicationModule am =
            pageContext.getApplicationModule(webBean);
        Class[] paramTypes = null;
        RegistrationBean regBean =
            (RegistrationBean)am.invokeMethod("getRegistrationBean");
        return regBean;
    }


    /* (non-Javadoc)
    * @see oracle.apps.fnd.framework.webui.OAControllerImpl#validateParameters(oracle.apps.fnd.framework.webui.OAPageContext, java.util.Vector)
    */
    public String[] validateParameters(OAPageContext pageContext,
                                       Vector extensionParamNames) {
        // Returns a one-element array holding UMXRegParams when getRegistrationParams parses it
        // without throwing, otherwise the literal "Dummy".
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


} //class
