/*
 * Drives the agent subscription page. On render it fixes the direction values to IN and OUT and
 * loads the add-options list, preselecting it from the RuleFunction parameter. It then sets up
 * destinations, and either fills defaults for a new subscription or takes values and read-only
 * states from the first row of CreateSubscriptionVO. On Apply it builds the parameter string, maps
 * the action code and add option to a rule function, and passes these with Mode and DMode to
 * updateSubscription. It commits and returns to the calling page only when the state is not
 * updatable and the subscription was not just created; otherwise it goes to the update dialog
 * page.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.jbo.domain.Raw;

public class BesAgentSubscriptionCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: BesAgentSubscriptionCO.java 120.0.12020000.2 2015/03/02 05:50:28 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
  	  super.processRequest(pageContext, webBean);

     ((FormValueBean)webBean.findIndexedChildRecursive("InDirection")).setValue("IN");
     ((FormValueBean)webBean.findIndexedChildRecursive("OutDirection")).setValue("OUT");

	  OAMessageChoiceBean addOptions = 
                    (OAMessageChoiceBean) webBean.findIndexedChildRecursive("WfAddOptions");

                // The list takes its choices from AddOptionsVO rows, showing Meaning and
                // submitting LookupCode; initQuery below fills that VO for this request.
                addOptions.setPickListViewUsageName ("AddOptionsVO");
                addOptions.setListDisplayAttribute ("Meaning");
           	addOptions.setListValueAttribute ("LookupCode");

                OAViewObject voAddOptions = (OAViewObject)pageContext.getApplicationModule(
                          webBean).findViewObject("AddOptionsVO");
                voAddOptions.invokeMethod("initQuery");

		String ruleFunction = pageContext.getParameter("RuleFunction");
		if (ruleFunction != null)
		{
			// Only these two rule functions preselect an option; any other value, or none, leaves
			// the list's own default.
			if (ruleFunction.equals("wf_rule.default_rule2"))
				addOptions.setDefaultValue("WHEN_PARAMS_MATCH");
			else if (ruleFunction.equals("wf_rule.default_rule3"))
				addOptions.setDefaultValue("ADD_SUBSCRP_PARAMS");
		}
          
          
          InitRequest(pageContext, webBean);
          // In updatable state the page header is replaced by the agent subscription title.
          if (BesCreateSubscriptionCO.isStateUpdatable(pageContext))
          {
	          String title = pageContext.getMessage("FND", "WF_BES_AGENT_SUBSCR_TITLE", null);
	          SubscriptionHelper.updateHeader(pageContext,webBean,title);
          }
          
  }


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processFormRequest(pageContext, webBean);

      String Apply	= pageContext.getParameter("WfApplyButton");
      String Mode = pageContext.getParameter("Mode");
      String dMode = pageContext.getParameter("DMode");

      OAViewObject CreateSubscriptionVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CreateSubscriptionVO");
      
     
      
      // The event filter name and system name are read before updateSubscription runs, and they
      // are used only to build the update dialog page. The VO must have a current row here.
      String cachedEvent = (String) CreateSubscriptionVO.getCurrentRow().getAttribute("EventFilterName");
      String cachedPriority = (String) CreateSubscriptionVO.getCurrentRow().getAttribute("SystemName");

          if (Apply != null)
          {
          	      // createParamsStr takes no arguments and returns the subscription parameter
          	      // string handed to updateSubscription.
          	      String param = (String) ((OAApplicationModuleImpl)pageContext.getApplicationModule(webBean)).invokeMethod("createParamsStr",null);
          	      // rule function for the chosen action and add option
          	      String mappedRuleFunc = SubscriptionHelper.getMappedRuleFunc((String) CreateSubscriptionVO.getCurrentRow().getAttribute("ActionCode"), pageContext.getParameter("WfAddOptions"));
        	      //updating the parameter string to make sure the proper line found for update 
                	  CreateSubscriptionVO.invokeMethod("updateSubscription",new Serializable[] {Mode,dMode,param,mappedRuleFunc});

                	  // The commit happens only when both checks fail, that is when the state is
                	  // not updatable and the subscription was not just created. In every other
                	  // case nothing is committed here and the dialog page takes over.
                	  if ( (!BesCreateSubscriptionCO.isStateUpdatable(pageContext)) && (!SubscriptionHelper.justCreated(pageContext))  )
                	  {
                		  
                		  // now do the commit in Transaction
                		  OAApplicationModule appModule = pageContext.getApplicationModule(webBean);
                		  appModule.getTransaction().commit();
                		  // Guid is held as a Raw; its string form, read after the commit, goes
                		  // back to the calling page as the Guid parameter along with DMode=R.
                		  String guid = ((Raw)CreateSubscriptionVO.getCurrentRow().getAttribute("Guid")).stringValue();
                		  // return to the calling page
                		  String prefixURL = SubscriptionHelper.getBackUrl(pageContext);
                		  
                		  // keep the application module and reset DMode to 'R' when going back
                	          pageContext.setRedirectURL(prefixURL + "&retainAM=Y"+"&DMode=" +"R" + "&Guid=" +guid,true,"RP");
        	             }            	       
			     else 
                	     {
                		  // either you were called from somewhere else OR you
				  // came from somewhere else, but you selected 'create'
				  // and then left the page, then came back via 'update'
        		          pageContext.redirectToDialogPage(SubscriptionHelper.getUpdateDialogPage(pageContext,cachedEvent,cachedPriority));
			     }
          }

  }

  /**
   * Destinations are set up before the view-object step that sets defaults and read-only flags.
   */
  private void InitRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      SubscriptionHelper.InitDestinations(pageContext,webBean);
      InitViewObjects(pageContext,webBean);
  }

  private void InitViewObjects(OAPageContext pageContext, OAWebBean webBean)
  {
     OAViewObject CreateSubscriptionVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CreateSubscriptionVO");
     String guid = pageContext.getParameter("SystemGUID");
     String event = pageContext.getParameter("EventGUID");
     String Mode = pageContext.getParameter("Mode");

	 OARow row = null;
	 // isSysAdmin is true only when the transaction's user name equals DATAMERGE, ignoring case.
	 // It decides whether the customer level and, for C or L rows, the other fields stay editable.
	 boolean isSysAdmin = "DATAMERGE".equalsIgnoreCase(pageContext.getApplicationModule(webBean).getOADBTransaction().getUserName());
     // if updating, or when going back to subscription page from the dialog page
     // then we need to get data from ViewObject.  Otherwise, we need to
     // setup some useful default values
     if ( !BesCreateSubscriptionCO.isStateUpdatable(pageContext) && !BesCreateSubscriptionCO.cameFromDialogPage(pageContext) )
     {
         	 // pre-set defaults
              OAMessageChoiceBean priority = (OAMessageChoiceBean) webBean.findIndexedChildRecursive("WfPriority");
              // New subscriptions start at NORMAL priority and customer level U, and the level can
              // be changed only by the user checked above.
              priority.setDefaultValue("NORMAL");		  // Normal Priority

              OAMessageChoiceBean custLevel = (OAMessageChoiceBean) webBean.findIndexedChildRecursive("WfCustLevel");
              custLevel.setDefaultValue("U");         // Customer level is User
              if(!isSysAdmin)
                  custLevel.setReadOnly(true);         // Customer level is read only
      }
      else
      {
      		 
              // The first row is fetched only when rows exist; with none, row stays null and the
              // customer level falls back to U.
              if (CreateSubscriptionVO.getRowCount() > 0)
                row = (OARow) CreateSubscriptionVO.first();
              
             // The stored Parameters of the row are put into the page context so later handling on
             // this request sees them.
             if (row != null)
                pageContext.putParameter("Parameters", (String)row.getAttribute("Parameters"));
			
			String Custlevel = (row == null)? "U" : (String)row.getAttribute("CustLevel");      
			
			// For a non-admin, level C or L makes eight fields read-only: owner name, owner tag,
			// description, both agent LOVs, priority, customer level and add options. A row at
			// level U leaves them editable.
			if(!isSysAdmin && ("C".equals(Custlevel) || "L".equals(Custlevel)))
			  {
				String[] fieldNameArrTxt = {"WfOwnerName","WfOwnerTag","WfDescription"};
				// Index 1 is WfOwnerTag, an LOV bean, so it takes a different cast from the two
				// text inputs.
				for (int i=0; i<3; i++)
			         {
			         		 // "OwnerTag" is LOV type, rest 2 are of TextType
			              	if( i == 1)
			              	  ((OAMessageLovInputBean)webBean.findIndexedChildRecursive(fieldNameArrTxt[i])).setReadOnly(true);
			              	else
			              	  ((OAMessageTextInputBean)webBean.findIndexedChildRecursive(fieldNameArrTxt[i])).setReadOnly(true);
			         }
			         String[] fieldNameArrLov = {"WfOutAgentName","WfToAgentName"};
			         for (int index=0; index<2; index++)
			              ((OAMessageLovInputBean)webBean.findIndexedChildRecursive(fieldNameArrLov[index])).setReadOnly(true);
			              
			         String[] fieldNameArrChoice = {"WfPriority","WfCustLevel","WfAddOptions"};
			         for (int index=0; index<3; index++)
	                  ((OAMessageChoiceBean)webBean.findIndexedChildRecursive(fieldNameArrChoice[index])).setReadOnly(true);
			  }
			 
  
              // Whichever branch ran above, the customer level shows the row's level, or U, and is
              // locked for anyone but the user checked above.
              OAMessageChoiceBean custLevel = (OAMessageChoiceBean) webBean.findIndexedChildRecursive("WfCustLevel");
              custLevel.setDefaultValue(Custlevel);         // Customer level from the row
              if(!isSysAdmin)
                  custLevel.setReadOnly(true);         // Customer level is read only
          

      }

  }

}
