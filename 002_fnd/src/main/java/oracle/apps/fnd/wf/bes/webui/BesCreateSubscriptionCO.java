package oracle.apps.fnd.wf.bes.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.wf.bes.util.StringUtils;
import oracle.jbo.Row;

/**
 *  This is the controller class for the Add Subscription wizard page (Region)
 */
public class BesCreateSubscriptionCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: BesCreateSubscriptionCO.java 120.2.12020000.6 2013/06/08 14:50:19 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");

  /**
   * Create modes are C, I (from an event) and V (from a system). Update modes are U, S (from a
   * system) and E (from an event).
   */
  public static final String CREATE = "C";
  public static final String CREATE_FROM_EVENT = "I";
  public static final String CREATE_FROM_SYSTEM = "V";
  public static final String UPDATE = "U";
  public static final String UPDATE_FROM_SYSTEM = "S";
  public static final String UPDATE_FROM_EVENT = "E";
    
  /**
   * DMode values sent back by the confirmation dialog.
   */
  public static final String CONFIRM_UPDATE = "M";
  public static final String CONFIRM_NOUPDATE = "N";
  public static final String CONFIRM_CREATE = "R";
  public static final String ON_ERROR_ABORT = "ABORT";

  // variable to hold the expression information, set only in the update branch of initViewObjects
  private String mExpression = null;


  /**
   * Corresponds to onLoad trigger for form based implementation.
   * Performs any initialization required and sets up the view objects accordingly.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // If we are coming back from some confirm page
    String localDMode = pageContext.getParameter("DMode"); // MODE from dialog page

    // This runs before initRequest. For any of these three values, cameFromDialogPage is true, so
    // initViewObjects neither rolls back nor inserts a new row. M commits the pending change, N
    // rolls it back, and R only shows a message.
    if (localDMode != null)
    {
      if (BesCreateSubscriptionCO.CONFIRM_UPDATE.equals(localDMode))
      {
        OAApplicationModule appmodule = pageContext.getApplicationModule(webBean);
        appmodule.getTransaction().commit();
        OAException redirectMsg = 
          new OAException("FND", "WF_BES_CONFIRM_UPDATESUBSCRPTN", null, OAException.CONFIRMATION, null);
        pageContext.putDialogMessage(redirectMsg);
      }
      else if (BesCreateSubscriptionCO.CONFIRM_NOUPDATE.equals(localDMode))
      {
        OAApplicationModule appmodule = pageContext.getApplicationModule(webBean);
        appmodule.getOADBTransaction().rollback();
      }
      else if (BesCreateSubscriptionCO.CONFIRM_CREATE.equals(localDMode))
      {
        OAException redirectMsg = 
          new OAException("FND", "WF_BESCONFIRM_CREATE_SUBSCRPTN", null, OAException.CONFIRMATION, null);
        pageContext.putDialogMessage(redirectMsg);
      }
    }

    // Remove the transaction variables for wsdl subscription management
    pageContext.removeTransactionValue("WFBES_SOAP_USERNAME");
    // These values are cleared on every render. prepareForWSDLTrain can set them again when Next
    // is pressed.
    pageContext.removeTransactionValue("WFBES_SOAP_PASSWORD_MOD");
    pageContext.removeTransactionValue("WFBES_SOAP_PASSWORD_KEY");
    pageContext.removeTransactionValue("WSSecInfoInExpression");
    pageContext.removeTransactionValue("WSSecInfoInParams");


    // This must come before reading the phase default. In create mode it sets the phase text to
    // "100", and the default below, when not empty, replaces that.
    this.initRequest(pageContext, webBean);

    // Show the phase bean's default value if it has one
    OAMessageTextInputBean phaseBean = 
      (OAMessageTextInputBean)webBean.findIndexedChildRecursive("WfPhase");
    String defaultPhase = phaseBean.getDefaultValue();
    if (defaultPhase != null && !"".equals(defaultPhase))
      phaseBean.setText(pageContext, defaultPhase);
  }


  /**
   * Corresponds to onSubmit trigger for form based implementation.
   * Performs actions required for form submission.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, 
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    String lMode = pageContext.getParameter("Mode"); // MODE from the calling page
    String localDMode = pageContext.getParameter("DMode"); // MODE from dialog page
    String nextButton = pageContext.getParameter("WfNextButton");
    String localGUID = pageContext.getParameter("Guid");
    String parentSystemGUID = pageContext.getParameter("SystemGUID");
    String parentEventGUID = pageContext.getParameter("EventGUID");
    String rgCode = pageContext.getParameter("RegionCode");

    // Get the rule function parameter to send to the next page when the user clicks Next.
    String rule_function = (String)pageContext.getTransactionValue("RuleFunction");

    // Mode is always passed on, even when null. The other values are passed only when present. The
    // region code is passed as RgCode.
    if (nextButton != null)
    {
      // determine which subscription page to route to
      //
      String destination = SubscriptionHelper.whichSubscriptionPg(rgCode);
      // construct parameter map to pass to next page.
      HashMap params = new HashMap();
      params.put("Mode", lMode);
      if (localDMode != null)
        params.put("DMode", localDMode);
      if (localGUID != null)
        params.put("Guid", localGUID);
      if (rule_function != null)
        params.put("RuleFunction", rule_function);
      if (parentSystemGUID != null)
        params.put("SystemGUID", parentSystemGUID);
      if (parentEventGUID != null)
        params.put("EventGUID", parentEventGUID);
      params.put("RgCode", rgCode);

      /*
       * If its not datamerge,
       *    and if user selected to create a web service subscription
       *    and if custom level is customer or local
       * then:
       *    Prepare the transaction variables for the wsdl train,
       *    route to FND_WF_WS_SUBSCRIPTION and set "DirectToLastTrainStop" to Y
       * else:
       *    Set "DirectToLastTrainStop" to N
       */      
      String actualUserName = pageContext.getRootApplicationModule().getOADBTransaction().getUserName();
      // The user name is compared ignoring case. For example, "datamerge" also counts.
      boolean isDataMerge = "DATAMERGE".equalsIgnoreCase(actualUserName);
      // The web service subscription page is used only for the INVOKE_WS_RG region, a user other
      // than DATAMERGE, and custom level C or L.
      String custLevel = (isStateUpdatable(pageContext) || cameFromDialogPage(pageContext))
        ? (String)pageContext.getTransactionValue("WF_CUSTOM_LEVEL") : null;
      if ( ("INVOKE_WS_RG".equalsIgnoreCase(rgCode)) &&
           !isDataMerge &&
           (("C".equals(custLevel) || "L".equals(custLevel)))
         ) {
          // Prepare for wsdl train
          SubscriptionHelper.prepareForWSDLTrain(pageContext, webBean);
          destination = "FND_WF_WS_SUBSCRIPTION";
          // The flag is set on both branches, so a value from an earlier submit never carries
          // over.
          pageContext.putTransactionValue("DirectToLastTrainStop", "Y");
      }
      else {
          pageContext.putTransactionValue("DirectToLastTrainStop", "N");
      }
      pageContext.setForwardURL(destination, 
                                (byte) 0,
                                null, params,
                                true,
                                "Y", (byte) 99);
    }


  }

  /*************************** PRIVATE UTILS ********************************/

  /**
   * Sets the default values of the source type, status and rule data poplists.
   * @param webBean the web bean corresponding to the region
   */
  private void initPoplist(OAWebBean webBean)
  {
    OAMessageChoiceBean sourceTypeList =
      (OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfSourceType");
    sourceTypeList.setDefaultValue("LOCAL");

    OAMessageChoiceBean statusList =
      (OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfStatus");
    statusList.setDefaultValue("ENABLED");

    OAMessageChoiceBean dataList =
      (OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfRuleData");
    dataList.setDefaultValue("MESSAGE");
  }

  /**
   * Get the url corresponding to the list all subscriptions page from which the details page
   * was invoked. Used for retaining search criterion on the list all subscriptions page.
   * @param systemGuid
   * @param eventGuid
   * @return url of the corresponding page
   */
  public static String getBackUrl(String systemGuid, String eventGuid)
  {
    // Originated in the system hierarchy
    if (systemGuid != null)
    {
      // A system GUID takes precedence when both are given. The query is appended with no
      // separator, so the view-all URL must already end ready for parameters.
      return StringUtils.getViewAllSubscriptionURL() + 
             "TO=S&SystemGUID=" + systemGuid;
    }
    // Originated in the event hierarchy
    if (eventGuid != null)
    {
      return StringUtils.getViewAllSubscriptionURL() + 
             "TO=E&EventGUID=" + eventGuid;
    }
    // Otherwise perhaps a GoTo link or bookmark
    return StringUtils.getSubscriptionSearchURL();
  }

  /**
   * Sets the cancel button destination and creates a new Subscription in VO in case of Create mode.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  private void initRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The cancel destination and header are set before the view objects are prepared.
    initDestinations(pageContext, webBean);
    initViewObjects(pageContext, webBean);
  }

  /**
   * Set ups one of Create/Update mode specific VO call.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  private void initViewObjects(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule appmodule = pageContext.getApplicationModule(webBean);
    OAViewObject subsctnVo = 
      (OAViewObject)appmodule.findViewObject("CreateSubscriptionVO");
    String parentSystemGUID = pageContext.getParameter("SystemGUID");
    String parentEventGUID = pageContext.getParameter("EventGUID");
    String localMode = pageContext.getParameter("Mode");

    String actualUserName = appmodule.getOADBTransaction().getUserName();
    // ISDATAMERGE is only ever set to Y here, never cleared.
    boolean isDataMerge = "DATAMERGE".equalsIgnoreCase(actualUserName);
    if(isDataMerge)
    {
      pageContext.putTransactionValue("ISDATAMERGE","Y");
    }

    // Create mode unless the page is in an update mode or returns from a dialog page
    if (!BesCreateSubscriptionCO.isStateUpdatable(pageContext) && 
        !BesCreateSubscriptionCO.cameFromDialogPage(pageContext))
    {
      // Pending changes in the transaction are discarded before the new row is inserted.
      appmodule.getOADBTransaction().rollback();

      // A Mode outside I, V and C inserts no row, but the On Error and phase defaults below are
      // still set.
      if (BesCreateSubscriptionCO.CREATE_FROM_EVENT.equals(localMode))
      {
        // Initialize the Subscription VO for creation
        Serializable[] searchParameters = { parentEventGUID };
        OAViewObject eventsVo = 
          (OAViewObject)appmodule.findViewObject("EventsVO");
        eventsVo.invokeMethod("queryByGuid", searchParameters);
        Row eventRow = eventsVo.first();
        // If no event matches the GUID, a single space is used as the name.
        String parentEventName = (eventRow == null) ? " "
                                  : (String)eventRow.getAttribute("Name");
        Row subscriptionRow = subsctnVo.createRow();
        subscriptionRow.setAttribute("EventFilterName", parentEventName);
        // Only the create-from-event path stores EventFilterName in the transaction.
        pageContext.putTransactionValue("EventFilterName", parentEventName);
        if(!isDataMerge)
        {
          // New rows get CustLevel U, except for DATAMERGE, whose rows are left unset.
          subscriptionRow.setAttribute("CustLevel", "U");
        }
        subsctnVo.insertRow(subscriptionRow);
        initPoplist(webBean);
      }
      else if (BesCreateSubscriptionCO.CREATE_FROM_SYSTEM.equals(localMode))
      {
        // Initialize the Subscription VO for creation
        Serializable[] searchParameters = { parentSystemGUID };
        OAViewObject systemsVo = 
          (OAViewObject)appmodule.findViewObject("SystemsVO");
        systemsVo.invokeMethod("queryByGuid", searchParameters);
        Row systemRow = systemsVo.first();
        String parentSystemName = (systemRow == null) ? " "
                                  : (String)systemRow.getAttribute("ActualName");
        Row subscriptionRow = subsctnVo.createRow();
        subscriptionRow.setAttribute("SystemName", parentSystemName);
        if(!isDataMerge)
        {
          subscriptionRow.setAttribute("CustLevel", "U");
        }
        subsctnVo.insertRow(subscriptionRow);
        initPoplist(webBean);
       }
      else if (BesCreateSubscriptionCO.CREATE.equals(localMode))
      {
        // Initialize the Subscription VO for creation
        Row subscriptionRow = subsctnVo.createRow();
        if(!isDataMerge)
        {
          subscriptionRow.setAttribute("CustLevel", "U");
        }
        subsctnVo.insertRow(subscriptionRow);
        initPoplist(webBean);
      }
      OAMessageChoiceBean errStopBn =
        (OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfOnError");
      errStopBn.setDefaultValue(ON_ERROR_ABORT);
      //Populate page defaults
      ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("WfPhase")).setText(pageContext,
        "100");
   }
   //Update mode
   else
   {
     /*
      * We need to check if the user can edit this subscription
      * based on the custom level.
      */
     String localGUID = pageContext.getParameter("Guid");

     // Update modes cannot proceed without a subscription GUID.
     if (localGUID == null)
        throw new OAException("FND", "WF_BES_MISSING_GUID");

     // get the rule function by invoking the method on the view object.
     String rf = (String)subsctnVo.invokeMethod("findAndSetCurrentRow", 
       new Serializable[] { localGUID });
     // This is the value processFormRequest forwards as RuleFunction. It may be null.
     pageContext.putTransactionValue("RuleFunction", rf);
     /**
      * Check the custom level to determine the
      * editing requirements for this subscription
      */
     OARow currentRow = (subsctnVo.getRowCount() > 0) ? (OARow)subsctnVo.first() : null;
     // With no current row, the level falls back to U, so no field is locked.
     String custLevel = (currentRow == null) ? "U" : (String)currentRow.getAttribute("CustLevel");
     // Also store the custLevel in transaction variables
     pageContext.putTransactionValue("WF_CUSTOM_LEVEL", custLevel);
     // Also get the expression and store it in the transaction
     mExpression = (currentRow == null) ? null : (String)currentRow.getAttribute("Expression");
     if (mExpression != null)
       pageContext.putTransactionValue("WF_EXPRESSION", mExpression);

     boolean isLicensed = true;
     // Only an exact "N" marks the subscription unlicensed. A null or empty flag counts as
     // licensed, and the warning does not stop editing.
     String licensedFlag = (currentRow == null) ? "" : 
                              (String)currentRow.getAttribute("LicensedFlag");
     if ("N".equals(licensedFlag))
       isLicensed = false;
     if (!isLicensed)
       pageContext.putDialogMessage(new OAException("FND", "WF_BES_NOLICENSE_SUB", null, (byte) 1, null));

     // For DATAMERGE, every field stays editable at any level.
     if(!isDataMerge)
     {
       // disallow editing for customer and local custom levels
       if (("C".equals(custLevel) || ("L".equals(custLevel))))
       {
          ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("WfPhase")).setReadOnly(true);
          // disable the following fields
          String[] fields = { "WfSystemName", "WfEventFilterName", "WfSourceAgentName", 
                "WfRuleFunction"};
          // For levels C and L, these fields are locked. Status stays editable only at L.
          for (int ii=0; ii<fields.length; ii++)
            ((OAMessageLovInputBean)webBean.findIndexedChildRecursive(fields[ii])).setReadOnly(true); 
          // disable the following combo boxes
          String[] comboboxes = { "WfSourceType", "WfRuleData", "WfOnError" };
             for (int ii=0; ii<comboboxes.length; ii++)
               ((OAMessageChoiceBean)webBean.findIndexedChildRecursive(comboboxes[ii])).setReadOnly(true);
          // Status comboBox stays editable only for the local level
          if ("C".equals(custLevel))
            ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfStatus")).setReadOnly(true);
       }
     }
   }
  }

  /**
   * Sets up the destination for the "Cancel" button based on the mode and
   * updates the header in Update mode.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  private void initDestinations(OAPageContext pageContext, 
                                OAWebBean webBean)
  {
    String localMode = pageContext.getParameter("Mode");
    String parentSystemGUID = pageContext.getParameter("SystemGUID");
    String parentEventGUID = pageContext.getParameter("EventGUID");

    OAButtonBean cancelBtn =
      (OAButtonBean)webBean.findChildRecursive("WfCancelButton");
    // Modes U and C leave the cancel button's destination unchanged.
    if ((UPDATE_FROM_SYSTEM.equals(localMode)) || 
        (CREATE_FROM_SYSTEM.equals(localMode)))
       cancelBtn.setDestination(getBackUrl(parentSystemGUID, null));
    else if ((CREATE_FROM_EVENT.equals(localMode)) || 
             (UPDATE_FROM_EVENT.equals(localMode)))
       cancelBtn.setDestination(getBackUrl(null, parentEventGUID));

    // Only update modes retitle the header.
    if (isStateUpdatable(pageContext))
       updateHeader(pageContext, webBean);
  }

  // Returns true iff the state represents one of the update mode states.
  // The implementation simply checks if the parameter string for the Mode
  // field matches one of the update mode matches.
  //
  public static boolean isStateUpdatable(OAPageContext pageContext)
  {
    // The prefixes that distinguish update vs. create
    String lMode = pageContext.getParameter("Mode");
    // A null Mode is not an update mode.
    return BesCreateSubscriptionCO.UPDATE.equals(lMode) || 
           BesCreateSubscriptionCO.UPDATE_FROM_SYSTEM.equals(lMode) || 
           BesCreateSubscriptionCO.UPDATE_FROM_EVENT.equals(lMode);
  }

  // Returns true iff the state represents one of the dialog modes.  

  public static boolean cameFromDialogPage(OAPageContext pageContext)
  {
    // A null DMode means no return from the dialog.
    String localDMode = pageContext.getParameter("DMode");
    // Return true if update, no update or create was confirmed by the user
    return BesCreateSubscriptionCO.CONFIRM_UPDATE.equals(localDMode) || 
           BesCreateSubscriptionCO.CONFIRM_NOUPDATE.equals(localDMode) || 
           BesCreateSubscriptionCO.CONFIRM_CREATE.equals(localDMode);
  }

  /**
   * When the Update mode is entered the header is updated to reflect
   * corresponding modification information.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public static void updateHeader(OAPageContext pageContext, 
                                  OAWebBean webBean)
  {
    OAHeaderBean headerBean =
      (OAHeaderBean)webBean.findChildRecursive("WfMessageRegion");
    String message = 
      pageContext.getMessage("FND", "WF_BES_SUBSCRIPTION_PAGETITLE", null);
    // The same title is used for the header and the last breadcrumb.
    headerBean.setLabel(message);
    OABreadCrumbsBean breadCrumbsLocator =
      (OABreadCrumbsBean)pageContext.getPageLayoutBean().getBreadCrumbsLocator();
    // This is -1 when there is no breadcrumb locator. For example, with three links the text of
    // index 2 is replaced.
    int finalLink = 
      (breadCrumbsLocator == null) ? -1 : breadCrumbsLocator.getLinkCount() - 
      1;
    if (finalLink >= 0)
      breadCrumbsLocator.replaceLinkText(pageContext, finalLink, message);
  }
}
