/*
 * Drives the trade-partner message subscription region for a send or receive region code passed as
 * the RgCode request parameter. On each render it sets cancel destinations and field state, then
 * sets the header title from RgCode and whether the page is in an update mode. On Apply it builds
 * a parameter string on the application module and maps the row's ActionCode to a rule function.
 * It then calls updateSubscription on CreateSubscriptionVO with the Mode and DMode parameters.
 * Updates and returns after a create go through a yes/no dialog; any other case commits at once
 * and redirects back with DMode=R and the row's Guid.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.jbo.domain.Raw;

public class BesTPSubscriptionCO extends OAControllerImpl
{
    public static final String RCS_ID=
    "$Header: BesTPSubscriptionCO.java 120.0.12020000.2 2015/08/25 07:03:28 builder ship $";
    public static final boolean RCS_ID_RECORDED=
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        
        // Initialisation runs before the title logic, so destinations and read-only flags are
        // applied on every render, including returns from the dialog.
        InitRequest(pageContext, webBean);

        String rgCode = pageContext.getParameter("RgCode");
        String title = null;
        // In update state the title is picked by region code; any RgCode other than the two listed
        // leaves title null, and that null is still passed to updateHeader.
        if(BesCreateSubscriptionCO.isStateUpdatable(pageContext))
        {
          if(rgCode.equals("SEND_TP_MSG_RG"))
            title = pageContext.getMessage("FND", "WF_BES_SENDTP_SUBSCR_TITLE", null);
          else if(rgCode.equals("RECEIVE_TP_MSG_RG"))
            title = pageContext.getMessage("FND", "WF_BES_RCVTP_SUBSCR_TITLE", null);
          SubscriptionHelper.updateHeader(pageContext, webBean, title);
          
        } else
        {
            // Outside update state only the receive region gets a replacement header; the send
            // region keeps the header it was rendered with.
            if(rgCode.equals("RECEIVE_TP_MSG_RG"))
              SubscriptionHelper.updateHeader(pageContext, webBean, pageContext.getMessage("FND", "WF_BES_CREATE_RCVTP_SUBSCR", null));
        }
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
        
        String WfApplyButton = pageContext.getParameter("WfApplyButton");
        String Mode = pageContext.getParameter("Mode");
        String DMode = pageContext.getParameter("DMode");
        
        // The event and system names are read here, before the Apply branch, and later fill the
        // confirmation dialog message.
        OAViewObject viewObject  = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CreateSubscriptionVO");
        String eventName =(String) viewObject.getCurrentRow().getAttribute("EventFilterName");
        String systemName = (String) viewObject.getCurrentRow().getAttribute("SystemName");
        
        if(WfApplyButton != null)
          {
            // The application module method createParamsStr supplies the parameter string, which
            // updateSubscription receives as its third argument.
            String sParams  = (String)((OAApplicationModuleImpl)pageContext.getApplicationModule(webBean)).invokeMethod("createParamsStr",null);
           
            //For Old TP Subscriptions...mapping to appropriate rule function
            String actionCode = (String) viewObject.getCurrentRow().getAttribute("ActionCode");
            String ruleFunction = null;
          
             // Subscriptions stored with only an action code get a rule function derived from that
             // code; the second argument is always null here.
             ruleFunction = SubscriptionHelper.getMappedRuleFunc(actionCode,  null);

                // The argument order is fixed: Mode, DMode, parameter string, mapped rule
                // function.
                viewObject.invokeMethod("updateSubscription",new Serializable[] {
                                       Mode,
                                       DMode,
                                       sParams,
                                       ruleFunction
                                       });

          // For updates, and for a second Apply after a create, the commit is left to the yes/no
          // dialog round trip, so nothing is committed in this branch.
          if(BesCreateSubscriptionCO.isStateUpdatable(pageContext) || SubscriptionHelper.justCreated(pageContext))
          {
                 
              pageContext.redirectToDialogPage(SubscriptionHelper.getUpdateDialogPage(pageContext, eventName, systemName));
              
          } else
          {
                // A first-time save commits straight away, before the redirect, so the reloaded
                // page shows the stored row.
                pageContext.getApplicationModule(webBean).getTransaction().commit();
                 
                 String guid = ((oracle.jbo.domain.Raw)(viewObject.getCurrentRow().getAttribute("Guid"))).stringValue();
                 // With a back URL of X and a Guid G this yields X&retainAM=Y&DMode=R&Guid=G,
                 // which reloads the page in confirm-after-create mode for that row.
                 String nurl =  SubscriptionHelper.getBackUrl(pageContext) + "&retainAM=Y"+ "&DMode=" + "R" +  "&Guid=" + guid;
                 pageContext.setRedirectURL(nurl, true, "RP");
          }
          }
        
    }

    /**
     * Cancel destinations are set first, then field defaults and read-only state are set from the
     * view object.
     */
    private void InitRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        SubscriptionHelper.InitDestinations(pageContext, webBean);
        InitViewObjects(pageContext, webBean);
    }

    private void InitViewObjects(OAPageContext pageContext, OAWebBean webBean)
    {
        OAViewObject soViewObject  = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CreateSubscriptionVO");
        String systemGuid = pageContext.getParameter("SystemGUID");
        String eventGuid = pageContext.getParameter("EventGUID");
        String Mode = pageContext.getParameter("Mode");
        OADBTransaction dbTransaction =  pageContext.getApplicationModule(webBean).getOADBTransaction();
        String dbUser =  dbTransaction.getUserName();
        // A database user named DATAMERGE, compared without case, is the only user who may edit
        // the customization level and the locked fields.
        boolean isDataMerge = "DATAMERGE".equalsIgnoreCase(dbUser);
     
        // Initial load of page
        if(!BesCreateSubscriptionCO.isStateUpdatable(pageContext) && !BesCreateSubscriptionCO.cameFromDialogPage(pageContext))
        {
            // On a first load (not an update mode and no DMode returned from the dialog) priority
            // defaults to NORMAL and customization level to U.
            OAMessageChoiceBean mcbWfPriority = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfPriority");
            mcbWfPriority.setDefaultValue("NORMAL");
            
            OAMessageChoiceBean custLevelBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfCustLevel");
            custLevelBean.setDefaultValue("U");
            if(!isDataMerge)
                custLevelBean.setReadOnly(true);
        } else //Update Page or Confirm after Create/Update
        {  
            // The first row of the view object is used; an empty view object gives a null row, and
            // custLevel then falls back to U.
            OARow row = (soViewObject.getRowCount() > 0) ? (OARow)soViewObject.first() : null;
            if(row != null)
                pageContext.putParameter("Parameters",(String)row.getAttribute("Parameters"));
            String custLevel = (row == null) ? "U" :
                                               (String)row.getAttribute("CustLevel");
            //make fields read-only if the cust_level = 'C' or 'L' i.e. Customer Event or 
            //Customer Level,and user hasnot logged into data merge mode
            if(!isDataMerge && ("C".equals(custLevel) || "L".equals(custLevel)))
            {
                // Index 1 (WfOwnerTag) is cast as an LOV bean and the other entries as text
                // inputs, so reordering this array breaks the casts in the loop.
                String[] mbLovBeans = { "WfOwnerName", 
                                      "WfOwnerTag", 
                                      "WfDescription"};
                for(int i=0; i <mbLovBeans.length ; i++)
                {
                    if(i==1)
                    {
                        OAMessageLovInputBean mlb = (OAMessageLovInputBean)webBean.findIndexedChildRecursive(mbLovBeans[i]);
                        mlb.setReadOnly(true);   
                    } else
                    {
                        OAMessageTextInputBean mcb = (OAMessageTextInputBean)webBean.findIndexedChildRecursive(mbLovBeans[i]);
                        mcb.setReadOnly(true);
                    }
                }
                
                // For customer-level rows the priority and customization level poplists are also
                // locked.
                String[] mcbBeans = {"WfPriority","WfCustLevel"};
                for(int i=0; i <mcbBeans.length ; i++)
                {
                    OAMessageChoiceBean mcb = (OAMessageChoiceBean)webBean.findIndexedChildRecursive(mcbBeans[i]);
                    mcb.setReadOnly(true);
                }
            }
            
            // The poplist shows the stored level, or U when there is no row, and stays locked
            // unless the user is DATAMERGE.
            OAMessageChoiceBean custLevelBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfCustLevel");
            custLevelBean.setDefaultValue(custLevel);
            if(!isDataMerge)
                custLevelBean.setReadOnly(true);
            
        }       
    }

}
