/*
 * Runs the single page that creates or edits an older-style event subscription held in
 * CreateSubscriptionVO. processRequest first acts on the DMode sent back from the yes/no dialog.
 * DMode M commits and shows a confirmation, N rolls back, and R only shows the create
 * confirmation. It then sets cancel destinations and the header, and creates or loads the
 * subscription row according to Mode. On either Apply button, update modes and creates already
 * saved once redirect to a warning dialog. Its Yes and No URLs point back here with DMode M or N
 * and a retained application module, so the pending change is committed or discarded on the next
 * processRequest. Any other case calls updateSubscription, commits at once and redirects with
 * DMode=R and the row's Guid.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.wf.bes.util.StringUtils;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.jbo.Row;
import oracle.jbo.domain.Raw;

/**
 * Controller for update old subscriptions flow.
 */
public class BesUpdateOldSubscriptionCO extends OAControllerImpl
{
    public static final String RCS_ID=
    "$Header: BesUpdateOldSubscriptionCO.java 120.0 2005/05/07 11:38:21 appldev noship $";
    public static final boolean RCS_ID_RECORDED=
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");
  
    
    // Modes
    private static final String CREATE = "C";
    private static final String CREATE_FROM_EVENT = "I";
    private static final String CREATE_FROM_SYSTEM = "V";
    /**
     * The three update modes U, S and E make isStateUpdatable true; S and E also set the cancel
     * destination to the system or event subscription list.
     */
    private static final String UPDATE = "U";
    private static final String UPDATE_FROM_SYSTEM = "S";
    private static final String UPDATE_FROM_EVENT = "E";

    // DMode
    private static final String CONFIRM_UPDATE = "M";
    /**
     * DMode values: M comes back from the dialog's Yes button, N from its No button, and R from
     * the redirect after a direct save.
     */
    private static final String CONFIRM_NOUPDATE = "N";
    private static final String CONFIRM_CREATE = "R";
  
    /**
        * Layout and page setup logic for a region.
        * @param pageContext the current OA page context
        * @param webBean the web bean corresponding to the region
        */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        //Response for a Yes/No dialog . 
        String dMode = pageContext.getParameter("DMode");
        // Dialog responses are handled before InitRequest, so the commit or rollback is done
        // before the view object is read to build the page.
        if (dMode != null){
            if (CONFIRM_UPDATE.equals(dMode)){
                // Yes: the transaction kept alive across the dialog by retainAM is committed here,
                // not in processFormRequest.
                pageContext.getApplicationModule(webBean).getTransaction().commit();
                pageContext.putDialogMessage(new OAException("FND","WF_BES_CONFIRM_UPDATESUBSCRPTN",null,OAException.CONFIRMATION,null));
            }else if (CONFIRM_NOUPDATE.equals(dMode)){
                // No: the pending edits in the retained transaction are discarded.
                pageContext.getApplicationModule(webBean).getOADBTransaction().rollback();
            } else if(CONFIRM_CREATE.equals(dMode)){
                // R needs only the message, because processFormRequest already committed before
                // redirecting.
                pageContext.putDialogMessage(new OAException("FND","WF_BESCONFIRM_CREATE_SUBSCRPTN",null,OAException.CONFIRMATION,null));
            }
        }
          
        // Builds destinations, header and the subscription row; it must run after the dialog
        // handling above.
        InitRequest(pageContext, webBean);

        ((FormValueBean) webBean.findIndexedChildRecursive("InDirection")).setValue("IN");
        ((FormValueBean) webBean.findIndexedChildRecursive("OutDirection")).setValue("OUT");
           
        // Show the stored phase and rule function values as text
        OAMessageTextInputBean wfPhase = (OAMessageTextInputBean) webBean.findIndexedChildRecursive("WfPhase");
        OAMessageTextInputBean wfRuleFunction = (OAMessageTextInputBean) webBean.findIndexedChildRecursive("WfRuleFunction");

        // A null or empty stored phase leaves the field text untouched; otherwise the stored value
        // is also set as the displayed text. The rule function below follows the same rule.
        String phase = wfPhase.getDefaultValue();
        if(phase!=null && !"".equals(phase))
                wfPhase.setText(phase);

        String ruleFunction = wfRuleFunction.getDefaultValue();
        if(ruleFunction!=null && !"".equals(ruleFunction))
                wfRuleFunction.setText(ruleFunction);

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
        String mode = pageContext.getParameter("Mode");
        String WfApplyButton = pageContext.getParameter("WfApplyButton");
        String WfFooterApplyButton = pageContext.getParameter("WfFooterApplyButton");        
        OAButtonBean btn = (OAButtonBean) webBean.findChildRecursive("WfCancelButton");
        String destination = btn.getDestination();
        OAViewObject soViewObject  = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CreateSubscriptionVO");
        // For a direct save updateSubscription receives only the mode; the other three arguments
        // are always null.
        Serializable[] params = { mode,
                                  null,
                                  null,
                                  null };
        // The event and system names fill the EVENT_NAME and SYSTEM_NAME tokens in the
        // confirmation dialog.
        String eventName =(String) soViewObject.getCurrentRow().getAttribute("EventFilterName");
        String systemName = (String) soViewObject.getCurrentRow().getAttribute("SystemName");
        // The in-region and footer Apply buttons lead to the same handling.
        if((WfApplyButton != null) || (WfFooterApplyButton != null))
        {
          // Updates and repeat saves after a create go through the dialog; only the first save of
          // a new subscription commits here.
          if(isStateUpdatable(pageContext) || justCreated(pageContext))
            {
              pageContext.redirectToDialogPage(getUpdateDialogPage(pageContext, eventName, systemName));
            } else
            {
                
                // The update is done and committed before the Guid is read for the redirect URL.
                soViewObject.invokeMethod("updateSubscription", params);
                pageContext.getApplicationModule(webBean).getTransaction().commit();
                // let us not redirect back to the page with mode U, but let us redirect back with R
                String guid = ((oracle.jbo.domain.Raw)(soViewObject.getCurrentRow().getAttribute("Guid"))).stringValue();
                // For example, with Mode=C the redirect is the edit URL &Mode=C&DMode=R&Guid=G; on
                // reload, cameFromDialogPage is true, so the row is loaded by Guid, and
                // justCreated is true, so a later Apply goes through the dialog.
                String nurl = getCurrentUrl(pageContext) + "&DMode=" + CONFIRM_CREATE +  "&Guid=" + guid;
                pageContext.setRedirectURL(nurl, true, "S");
            }
        }
    }
     
    /**
     * Defaults for a newly created row: source LOCAL, status ENABLED, rule data KEY and priority
     * NORMAL.
     */
    private void initPoplist( OAWebBean webBean)
    {
        ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfSourceType"))
            .setDefaultValue("LOCAL");

        ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfStatus"))
            .setDefaultValue("ENABLED");

        ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfRuleData"))
            .setDefaultValue("KEY");

        ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfPriority"))
            .setDefaultValue("NORMAL");
    }
     
    // --------------------------------------------------------------------
      
    private String getBackUrl(String systemGuid, String eventGuid)
    {
        String url = "";
        
        // A system GUID takes precedence over an event GUID; for example, system GUID S1 gives the
        // view-all URL followed by TO=S&SystemGUID=S1, and with neither GUID the search URL is
        // returned.
        if (systemGuid != null)
                url = StringUtils.getViewAllSubscriptionURL() +
                    "TO=S" + "&" + "SystemGUID" + "=" + systemGuid;
        else if (eventGuid != null)
                url = StringUtils.getViewAllSubscriptionURL() + 
                    "TO=E" + "&" + "EventGUID" + "=" + eventGuid;
        else
                url = StringUtils.getSubscriptionSearchURL();
        return url;        
    }
    
    // --------------------------------------------------------------------
    private String getCurrentUrl(OAPageContext pageContext)
    {
      // Rebuilds this page's URL from the request: each present parameter is appended as
      // &name=value, and Mode is always appended. For example, SystemGUID=S1 and Mode=S give the
      // edit URL followed by &SystemGUID=S1&Mode=S.
      String systemGuid =  pageContext.getParameter("SystemGUID");
      String eventGuid =  pageContext.getParameter("EventGUID");
      String guid = pageContext.getParameter("Guid");
      String to = pageContext.getParameter("TO");
      String mode =  pageContext.getParameter("Mode");
      
      String url = "";
      String and_S = "&";
      if (systemGuid != null)
          url = url + and_S + "SystemGUID" + "=" + systemGuid;
      if (eventGuid != null)
          url = url + and_S + "EventGUID" + "=" + eventGuid;
      if (guid != null)
          url = url + and_S + "Guid" + "=" + guid;
      if (to != null)
          url = url +and_S + "TO" + "=" + to;
        
        url = url + and_S + "Mode" + "=" + mode;
        
        String subscriptionsPgUrl  = StringUtils.getOldEditSubscriptionURL()+ url;
        
        return subscriptionsPgUrl;
    }
     
    // -------------------------------------------------------------------
    private void InitRequest(OAPageContext pageContext, OAWebBean webBean)
    {
      // Destinations and the header are set first, then the row is created or loaded.
      InitDestinations(pageContext, webBean);
      InitViewObjects(pageContext, webBean);
    }
     
    // -------------------------------------------------------------------
    private void InitViewObjects(OAPageContext pageContext, OAWebBean webBean)
    {
      OAViewObject soViewObject  = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CreateSubscriptionVO");
      String systemGuid = pageContext.getParameter("SystemGUID");
      String eventGuid = pageContext.getParameter("EventGUID");
      String mode = pageContext.getParameter("Mode");
      OADBTransaction dbTransaction =  pageContext.getApplicationModule(webBean).getOADBTransaction();
      String dbUser =  dbTransaction.getUserName();
      // Only a database user named DATAMERGE, compared without case, may edit the customization
      // level or the fields locked below.
      boolean isDataMerge = "DATAMERGE".equalsIgnoreCase(dbUser);
     
      // Initial load of page
      if(!isStateUpdatable(pageContext) && !cameFromDialogPage(pageContext))
       {
          if (cameFromDialogPage(pageContext))
          {
              // case of coming back from dialog; so nothing to do;
              return;
          } else
          {
              // On a first load any pending changes left in the transaction are rolled back before
              // a new row is inserted.
              pageContext.getApplicationModule(webBean).getOADBTransaction().rollback();
          }
          // Create the new row depending on where the subscription is created from
          if (CREATE_FROM_EVENT.equals(mode))
          {
              // The event is looked up by EventGUID; if no event row is found, the new
              // subscription's event name is a single space.
              Serializable[] params = {eventGuid};
              OAViewObject eventViewObject   = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("EventsVO");  
              eventViewObject.invokeMethod("queryByGuid",params);
              Row eventrow = eventViewObject.first();
                  
              String eventName = (eventrow == null) ? " " : (String)eventrow.getAttribute("Name");
              Row soRow = soViewObject.createRow();
              soRow.setAttribute("EventFilterName", eventName);
              // customization level to Undefined by default.       
              if (!isDataMerge)
                  soRow.setAttribute("CustLevel", "U");
              
              soViewObject.insertRow(soRow);

              initPoplist(webBean);
          } else if (CREATE_FROM_SYSTEM.equals(mode))
          {
              // The system branch is the same as the event branch, but uses SystemGUID, SystemsVO
              // and the system's ActualName attribute.
              Serializable[] params = {systemGuid};
              OAViewObject systemViewObject = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("SystemsVO");
              systemViewObject.invokeMethod("queryByGuid",params);
              Row systemRow = systemViewObject.first();
                  
              String systemName = (systemRow == null) ? " " : (String)systemRow.getAttribute("ActualName");
              Row soRow = soViewObject.createRow();
              soRow.setAttribute("SystemName", systemName);
              // customization level to Undefined by default.       
              if (!isDataMerge)
                  soRow.setAttribute("CustLevel", "U");
              
              soViewObject.insertRow(soRow);

              initPoplist(webBean);
          } else if(CREATE.equals(mode))
          {
              Row soRow = soViewObject.createRow();
              // customization level to Undefined by default.       
              if (!isDataMerge)
                  soRow.setAttribute("CustLevel", "U");
              
              soViewObject.insertRow(soRow);
              
              initPoplist(webBean);
          }

          // New subscriptions always show customization level U, and the field is locked unless
          // the user is DATAMERGE.
          OAMessageChoiceBean custLevelBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfCustLevel");
          custLevelBean.setDefaultValue("U");
          if(!isDataMerge)
              custLevelBean.setReadOnly(true);

      } else //Update Page or Confirm after Create/Update
      {          
          // Update and confirm loads need the subscription Guid; without it an OAException stops
          // the page.
          String guid =  pageContext.getParameter("Guid");
          if (guid != null)
          {
              // Load currentRow of the VO with this subscription guid
              Serializable[] params = {guid};
              soViewObject.invokeMethod("findAndSetCurrentRow",params);
          }   
          else {
              // throw error..missing subscription GUID.
               throw new OAException("FND", "WF_BES_MISSING_GUID");
          }
          // The row read below is the view object's first row, or null when it has no rows.
          OARow row = (soViewObject.getRowCount() > 0) ? (OARow)soViewObject.first() : null;
          //check for license and put warning message
          String licFlg =  (row == null) ? "" :(String)row.getAttribute("LicensedFlag");
          if("N".equals(licFlg))
          {
              pageContext.putDialogMessage(new OAException("FND","WF_BES_NOLICENSE_SUB",null,OAException.WARNING,null));
          }
          String custLevel = (row == null) ? "U" :
                                             (String)row.getAttribute("CustLevel");
          // For non-DATAMERGE users the customization level is always locked; levels C and L also
          // lock the detail fields below.
          if(!isDataMerge)
          {
              ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfCustLevel")).setReadOnly(true);
              //make fields read-only if the cust_level = 'C' or 'L' i.e. Customer Event or 
              //Customer Level,and user hasnot logged into data merge mode
              if("C".equals(custLevel) || "L".equals(custLevel))
              {
                  // Text inputs locked for levels C and L.
                  String[] mbTextBeans = {"WfPhase","WfRuleFunction","WfParameters",
                                    "WfOwnerName", 
                                    "WfOwnerTag", 
                                    "WfDescription"};
                  for(int i=0; i <mbTextBeans.length ; i++)
                  {
                      OAMessageTextInputBean mcb = (OAMessageTextInputBean)webBean.findIndexedChildRecursive(mbTextBeans[i]);
                      mcb.setReadOnly(true);
                  }
                  
                  // LOV inputs locked for levels C and L.
                  String[] mbLovBeans = {"WfSystemName","WfEventFilterName", 
                                            "WfSourceAgentName", 
                                            "WfWorkflowItemType", 
                                            "WfWorkflowProcessName", 
                                            "WfOutAgentName", 
                                            "WfToAgentName"};
                  for(int i=0; i <mbLovBeans.length ; i++)
                  {
                      OAMessageLovInputBean mlb = (OAMessageLovInputBean)webBean.findIndexedChildRecursive(mbLovBeans[i]);
                      mlb.setReadOnly(true);
                  }
                  
                  // Poplists locked for levels C and L.
                  String[] mcbBeans = {"WfSourceType", "WfRuleData",
                                      "WfPriority"};
                  for(int i=0; i <mcbBeans.length ; i++)
                  {
                      OAMessageChoiceBean mcb = (OAMessageChoiceBean)webBean.findIndexedChildRecursive(mcbBeans[i]);
                      mcb.setReadOnly(true);
                  }
                  // Status stays editable at level L and is locked only at level C.
                  if ("C".equals(custLevel))
                  {
                      OAMessageChoiceBean mcbWfStatus = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfStatus");
                      mcbWfStatus.setReadOnly(true);
                  }
              }
          }
          
          // The poplist shows the stored level, or U when no row was found.
          OAMessageChoiceBean custLevelBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfCustLevel");
          custLevelBean.setDefaultValue(custLevel);
          if(!isDataMerge)
              custLevelBean.setReadOnly(true);
      }        
    }
      
    // -----------------------------------------------------------------------------------------------
    private void InitDestinations(OAPageContext pageContext, OAWebBean webBean)
    {
        // Cancel goes back to the system list for modes S and V, or the event list for E and I. In
        // other modes the footer Cancel copies the destination of the in-region Cancel, and the
        // page header is replaced only in update modes.
        String mode = pageContext.getParameter("Mode");
        String systemGuid = pageContext.getParameter("SystemGUID");
        String eventGuid = pageContext.getParameter("EventGUID");
        
        OAContentFooterBean footer = (OAContentFooterBean) pageContext.getPageLayoutBean().getContentFooter();
        OAButtonBean btnCancel = (OAButtonBean) footer.findChildRecursive("WfFooterCancelButton");
        OAButtonBean btnCancel2 = (OAButtonBean) webBean.findChildRecursive("WfCancelButton");
        // set the cancel destinations depending on the mode
        
        if (UPDATE_FROM_SYSTEM.equals(mode) || CREATE_FROM_SYSTEM.equals(mode))
        {
            String destination = getBackUrl(systemGuid, null);
            btnCancel.setDestination(destination);
            btnCancel2.setDestination(destination);
        } else if (UPDATE_FROM_EVENT.equals(mode) || CREATE_FROM_EVENT.equals(mode))
        {
            String destination = getBackUrl(null, eventGuid);
            btnCancel.setDestination(destination);
            btnCancel2.setDestination(destination);
        } else
        {
            String currentDestination = btnCancel2.getDestination();
            btnCancel.setDestination(currentDestination);
        }
        
        // Subscription header
      if(isStateUpdatable(pageContext))
          updateHeader(pageContext, webBean);
    }
        
    // -----------------------------------------------------------------------------------------------
    private boolean isStateUpdatable(OAPageContext pageContext)
    {
      // True only for modes U, S and E; a null Mode gives false.
      String mode = pageContext.getParameter("Mode");
      return ( UPDATE.equals(mode) || UPDATE_FROM_SYSTEM.equals(mode) || UPDATE_FROM_EVENT.equals(mode) );
    }
      
    // -----------------------------------------------------------------------------------------------
    private boolean cameFromDialogPage(OAPageContext pageContext)
    {
        // True for any of the three DMode values M, N and R, whether they come from the dialog
        // buttons or from the direct-save redirect.
        String dMode = pageContext.getParameter("DMode");
        return ( CONFIRM_UPDATE.equals(dMode) || CONFIRM_NOUPDATE.equals(dMode) || CONFIRM_CREATE.equals(dMode) );
    }
    
    private boolean justCreated(OAPageContext pageContext)
    {
      String mode = pageContext.getParameter("Mode");
      String dialogMode = pageContext.getParameter("DMode");
      return  ((CREATE_FROM_EVENT.equals(mode) || CREATE_FROM_SYSTEM.equals(mode) || CREATE.equals(mode)) &&
              (dialogMode != null));
    }
    
    private void updateHeader(OAPageContext pageContext, OAWebBean webBean)
    {
        // Update main region message header
        OAHeaderBean headerBean = (OAHeaderBean) webBean.findChildRecursive("WfMessageRegion");
        // The same localized title is set on the message region header and on the last breadcrumb.
        String currentTitle = pageContext.getMessage("FND", "WF_BES_SUBSCRIPTION_PAGETITLE", null);
        headerBean.setLabel(currentTitle);
        
        // Update breadcrumb
        OABreadCrumbsBean oaBreadCrumbsBean = (OABreadCrumbsBean)pageContext.getPageLayoutBean().getBreadCrumbsLocator();
        // With three breadcrumb links, index 2 is replaced; a missing breadcrumb bean or no links
        // gives -1, and nothing is changed.
        int ind = (oaBreadCrumbsBean == null) ? -1 : (oaBreadCrumbsBean.getLinkCount() -1);
        if (ind >= 0)
            oaBreadCrumbsBean.replaceLinkText(pageContext,ind, currentTitle);
        
    }
    
    // -----------------------------------------------------------------------------------------------
    // Modal (Yes/No) Dialog Pages
    // -----------------------------------------------------------------------------------------------
    private OADialogPage getUpdateDialogPage(OAPageContext pageContext, String eventName, String systemName)
    {
          // Builds a warning dialog whose Yes and No buttons both return to this page's current
          // URL, differing only in DMode and the addBreadCrumb value.
          String dMode = "";
          String retainAM = "&retainAM=Y";
          String currentUrl =    getCurrentUrl(pageContext);
          OADialogPage dialogPage = new OADialogPage();
          dialogPage.setMessageType(OAException.WARNING);
          // The application module is retained so the uncommitted edits are still present when the
          // Yes or No request reaches processRequest.
          dialogPage.setRetainAMValue(true);
          dMode = CONFIRM_UPDATE;
           
          MessageToken[] tokens = { new MessageToken("EVENT_NAME",eventName), 
                new MessageToken("SYSTEM_NAME",systemName)};
          dialogPage.setInstructionMessage(new OAException("FND","WF_BES_CONFIRMDIALOGUPDATE_SUB", tokens));
          // The Yes URL is the current URL followed by &DMode=M&retainAM=Y&addBreadCrumb=RP, which
          // leads to the commit in processRequest.
          dialogPage.setOkButtonUrl(currentUrl+ "&DMode=" + dMode 
                                               + retainAM +"&addBreadCrumb=RP");
          dMode = CONFIRM_NOUPDATE;
          // for coming back to the edit subscription page after pressing NO
          dialogPage.setNoButtonUrl(currentUrl+ "&DMode=" + dMode + retainAM +"&addBreadCrumb=RS");
          
          return dialogPage;
    }
}
