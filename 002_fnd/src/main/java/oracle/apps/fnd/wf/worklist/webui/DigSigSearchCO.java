package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

//  Title       : Search Digitally Signed Notifications
//  Purpose     : Controller for Search Digitally Signed Notifications Page.

public class DigSigSearchCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: DigSigSearchCO.java 120.1 2006/01/13 03:32:34 rajaagra noship $";
    /**
     * The version string is registered while the class loads, because this field's initializer
     * runs during static initialization.
     */
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Layout and page setup logic for a region.
     *
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        OADBTransaction dbtx = am.getOADBTransaction();
        // The utility is used only to build the signer LOV. dbtx is also passed on so the
        // creation-date tip can read the database date.
        NtfUtil util = new NtfUtil(am, dbtx);

       // Digital Signature Policy
       populateChoiceBean(am, "FndLookupValuesVO", "WF_SIG_POLICY");
       // Digital Signature Flavor
       populateChoiceBean(am, "FndLookupValuesVO1", "WF_SIG_FLAVOR");
       // Digital Signature Status
       populateChoiceBean(am, "FndLookupValuesVO2", "WF_SIG_STATUS");

       // Create LOV
       createSignerLOV(pageContext, webBean, util);

       // Set Tip for Creation Date
       createDateTip(pageContext, webBean, dbtx);

    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);

        // Every validation below throws before initQuery runs, so a rejected search never
        // re-queries the results view object.
        if (pageContext.getParameter("GoButton") != null)
        {
            // Get fields
            String sigPolicy = pageContext.getParameter("SigPolicy");
            String sigFlavor = pageContext.getParameter("SigFlavor");
            String ntfId = pageContext.getParameter("NtfId");
            String signer = pageContext.getParameter("Signer");
            String status = pageContext.getParameter("Status");
            String creDate = pageContext.getParameter("CreationDate");
            String signedDate = pageContext.getParameter("SignedDate");
            String verifyDate = pageContext.getParameter("VerifiedDate");
            String lastValidDate = pageContext.getParameter("LastValidDate");
            String validCompleteDate = pageContext.getParameter("ValidCompleteDate");

            // Validate form fields.
            // Validate LOV result.
            validateRequestedSignerLOV(pageContext, signer);
            // Validate if all search parameters are null
            if ( (ntfId == null || "".equals(ntfId)) &&
                 (signer == null || "".equals(signer)) &&
                 (creDate == null || "".equals(creDate)) &&
                 (signedDate == null || "".equals(signedDate)) &&
                 (verifyDate == null || "".equals(verifyDate)))
            {
                  // Policy, flavor, status, last valid date and valid complete date do not count
                  // as criteria here. A search that sets only one of them, such as status alone,
                  // is rejected.
                  throw new OAException("FND", "WF_DIGSIG_INVALID_SEARCH");
            }
            // Verify for right number format if there is a value
            validateNtfId(ntfId);

            // Apply the criteria and refresh results
            OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("DigSigSearchVO");
            // The array is positional: policy, flavor, id, signer, status, then creation, signed,
            // verified, last valid and valid complete dates. Its order must match the initQuery
            // parameters.
            vo.invokeMethod("initQuery",
                       new Serializable[] {sigPolicy, sigFlavor, ntfId, signer, status,
                                           creDate, signedDate, verifyDate, lastValidDate,
                                           validCompleteDate });

            // retainAM is true so the view object queried above survives the forward. The Clear
            // branch passes false, which drops the entered criteria and the results.
            pageContext.setForwardURLToCurrentPage(null, true, "RS", OAWebBeanConstants.IGNORE_MESSAGES);
        }
        // This is a separate if rather than an else, so each button parameter is checked on its
        // own.
        if (pageContext.getParameter("ClearButton") != null)
        {
            // Do nothing other than refresh the page
            pageContext.setForwardURLToCurrentPage(null, false, "N", OAWebBeanConstants.IGNORE_MESSAGES);
        }
    }

    //-----------------------------------------------------------------------
    // Populate Choices
    // Populates Choice LOVs.
    // Creates the viewobject if it does not exist.
    //-----------------------------------------------------------------------
    private void populateChoiceBean(OAApplicationModule am, String vo_name, String lookupType)
    {
      OAViewObject vo       = (OAViewObject)am.findViewObject(vo_name);
      if (vo == null) {
      // Every choice list shares the FndLookupValuesVO definition. Each lookup type gets its own
      // instance name, so each list keeps its own rows.
      vo       = (OAViewObject)am.createViewObject(vo_name, "oracle.apps.fnd.wf.worklist.server.FndLookupValuesVO");
      }
      // The lookup query runs only once per application module. Later requests reuse the rows
      // already fetched.
      if (!vo.isExecuted())
      {
        vo.invokeMethod("initQuery", new Serializable[] {lookupType});
        if ( lookupType.equals("Meaning") )
        {
                vo.setOrderByClause("Meaning");
        }
      }
    }
    /**
     * Function to create the LOV for Requested Signer(User name)
     * @param pageContext The current OA page context
     * @param webBean The web bean corresponding to the region
     * @param util The notification utility used to build the LOV
     */
    private void createSignerLOV(OAPageContext pageContext, OAWebBean webBean, NtfUtil util)
    {
        // The LOV and its hidden value are attached under the RequestedSigner bean, so that bean
        // must exist in the region.
        OAMessageStyledTextBean userbean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("RequestedSigner");

        OAFormValueBean user_lov_hidden = (OAFormValueBean)pageContext.getWebBeanFactory()
                                                                .createWebBean(pageContext, "HIDDEN");
        // The ID and the UI node name are both "Signer", so the posted value arrives as the
        // "Signer" parameter that processFormRequest reads.
        OAFormValueBean.setID(user_lov_hidden, "Signer");
        user_lov_hidden.setUINodeName("Signer");
        userbean.addIndexedChild(user_lov_hidden);

        userbean.addIndexedChild( util.getUserLOV(pageContext, "Signer", null,
                                    "/oracle/apps/fnd/wf/worklist/webui/DigSigSearchPG", "0") );
    }
    /**
     * Function to set the Tip for Creation Date
     * @param pageContext The current OA page context
     * @param webBean The web bean corresponding to the region
     * @param dbtx The OA database transaction to use
     */
    private void createDateTip(OAPageContext pageContext, OAWebBean webBean,
                               OADBTransaction dbtx)
    {
        OANLSServices nlsService = pageContext.getOANLSServices();
        // The example uses the current database date rather than the server clock, formatted with
        // the user's date format.
        String dateString = nlsService.dateToString(dbtx.getCurrentDBDate());
        // The formatted date fills the FORMAT token, so the tip shows the expected format by
        // example.
        String dateFormat = pageContext.getMessage("FND", "WF_DATE_FORMAT", new MessageToken[] {new MessageToken("FORMAT", dateString)});

        // Only the CreationDate field gets this tip.
        OAMessageDateFieldBean date = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("CreationDate");
        date.setTip(dateFormat);
    }
    /**
    * Function to validate the LOV result
    * @param pageContext The current OA page context
    * @param signer The requested signer user name(friendly name)
    */
    private void validateRequestedSignerLOV(OAPageContext pageContext, String signer)
    {
        String userName = pageContext.getParameter("wfUserName1");
        // A non-empty wfUserName1 with an empty Signer means text was typed but no LOV selection
        // set the hidden value. The typed text is echoed in the message.
        if (userName != null && !userName.equals("") && (signer == null || signer.equals("")))
        {
          MessageToken tokens[] = { new MessageToken("DISPLAY_NAME", userName) };
          throw new OAException("FND", "WF_INVALID_REQ_SIGNER", tokens);
        }
    }
    /**
    * Function to validate the NtfId field for the right number format
    * @param ntfId The Notification ID to be verified
    */
    private void validateNtfId(String ntfId)
    {
        try
        {
        // Null or empty input skips the check. Otherwise only an optional sign and decimal digits
        // within int range pass, so "12a" and " 12" both fail.
        if (ntfId != null && !ntfId.equals(""))
          Integer.parseInt(ntfId);
        }
        catch(NumberFormatException e)
        {
          // The VALUE token receives the raw text exactly as entered.
          MessageToken msgtoken[] = { new MessageToken("VALUE", ntfId), new MessageToken("FIELD", "Notification Id") };
          throw new OAException("FND", "WF_INVALID_NUMBER", msgtoken);
        }
    }
}
