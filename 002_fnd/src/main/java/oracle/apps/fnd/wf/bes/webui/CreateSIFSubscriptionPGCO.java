/*
 * Controls the page for creating or updating a subscription that invokes a SIF definition. State
 * is shared with the surrounding subscription flow through the transaction values WF_PARAMETERS,
 * WF_CUSTOM_LEVEL and WF_IS_UPDATABLE. processRequest clears the hidden rule-function field and
 * retitles the header when the state is updatable. It also fixes the customization level for users
 * other than DATAMERGE, locks fields when WF_IS_UPDATABLE is "N" and lets SubscriptionHelper set
 * up destinations. On Apply, processFormRequest appends the chosen SIF definition to the parameter
 * string and, when updatable, calls updateSubscription with a fixed Java rule function. It then
 * either commits and redirects back with the new Guid, or shows an update dialog.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.jbo.Row;
import oracle.jbo.domain.Raw;

public class  CreateSIFSubscriptionPGCO extends OAControllerImpl
{
  public static final String  RCS_ID="$Header: CreateSIFSubscriptionPGCO.java 120.0.12020000.4 2013/05/22 17:32:24 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Prefix for the diagnostic method name written in processFormRequest.
   */
  private static final String CLASS_PREFIX = CreateSIFSubscriptionPGCO.class.getName() + ".";


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAFormValueBean tempValueBean = (OAFormValueBean)webBean.findIndexedChildRecursive("WfPlSqlRuleFunc");
    // The hidden rule-function field is blanked on every render; on Apply the rule function sent
    // to updateSubscription is the fixed SIF invoker value, not this field.
    tempValueBean.setText(pageContext, ""); //MUST CLEAR THIS OUT

    // Adjust the header text if necessary
    if (BesCreateSubscriptionCO.isStateUpdatable(pageContext))
    {
      String ptitle = pageContext.getMessage("FND", "WF_BES_INVOKEWS_SUBSCR_TITLE", null);
      SubscriptionHelper.updateHeader(pageContext, webBean, ptitle);
    }

    // Field setup runs after the header update, and the stored parameters are republished as the
    // Parameters request parameter afterwards.
    initPageComponents(pageContext, webBean);

    // Set the ViewSub parameters
    pageContext.putParameter("Parameters", (String)pageContext.getTransactionValue("WF_PARAMETERS"));

  }

  /**
   * Function to initialize the page components
   */
  private void initPageComponents(OAPageContext pageContext, OAWebBean webBean)
  {
      OADBTransaction transaction =  pageContext.getApplicationModule(webBean).getOADBTransaction();

      String parameters = (String)pageContext.getTransactionValue("WF_PARAMETERS");

	  String expression = (String) pageContext.getTransactionValue("WF_EXPRESSION");
	  String custLevel = (String)pageContext.getTransactionValue("WF_CUSTOM_LEVEL");
      // Set the customization level to U unless the user is DATAMERGE
      if (!("DATAMERGE".equalsIgnoreCase(transaction.getUserName())))
      {
          // Any user other than DATAMERGE, compared case-insensitively, gets a read-only level
          // defaulting to U. The transaction value is written only when empty, so a level already
          // stored there is kept.
          OAMessageChoiceBean sublevelBean = (OAMessageChoiceBean)webBean
        	  .findIndexedChildRecursive("WfCustLevel");	
          sublevelBean.setDefaultValue("U");	
          sublevelBean.setReadOnly(true);	
          if(custLevel==null || "".equals(custLevel))	
          {	
        	  pageContext.putTransactionValue("WF_CUSTOM_LEVEL", "U");	
          }	
      }

      OAMessageLovInputBean siflov = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("SIFDefinition");
      
      // Only "N" locks the SIF definition, owner name, owner tag, description and table details;
      // any other value leaves them editable.
      if(((String) pageContext.getTransactionValue("WF_IS_UPDATABLE")).equals("N")){
          
          siflov.setReadOnly(true);
	  (( OAMessageTextInputBean)webBean.findIndexedChildRecursive("WfOwnerName")).setReadOnly(true);
	  (( OAMessageLovInputBean)webBean.findIndexedChildRecursive("WfOwnerTag")).setReadOnly(true);
	  (( OAMessageTextInputBean)webBean.findIndexedChildRecursive("WfDescription")).setReadOnly(true);
      ( (OATableBean)webBean.findIndexedChildRecursive("WfNestedTableRegion")).setAllDetailsEnabled(false);
      }
      /**
       * Hide the destinations, and configuration fields if the subscription is updatable.
       */
      SubscriptionHelper.InitDestinations(pageContext, webBean);

  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

	  final String METHOD_NAME = CLASS_PREFIX + "processFormRequest()";
    OAApplicationModuleImpl am =( OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
	// The application module builds the current parameter string, which may come back null or
	// empty.
	String parameterStr = (String)am.invokeMethod("createParamsStr",null);
	String isNonDummySIFName =pageContext.getParameter("SIFDefinition");

	// Everything below runs only for the Apply button; other form events do nothing beyond the
	// superclass.
	if (pageContext.getParameter("WfApplyButton") != null)
    {
      String updateSubscriptionParameters;
      // Parameters are space-separated. For example, "A=1 B=2" with definition MyDef gives "A=1
      // B=2 SIF_DEFINITION_NAME=MyDef", while an empty string gives just
      // "SIF_DEFINITION_NAME=MyDef".
      if (parameterStr != null && ! "".equalsIgnoreCase(parameterStr))
          updateSubscriptionParameters = parameterStr + " SIF_DEFINITION_NAME="+isNonDummySIFName;
      else updateSubscriptionParameters = "SIF_DEFINITION_NAME="+isNonDummySIFName;
	 OAViewObject containerview = (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("CreateSubscriptionVO");
	 // The event and system names of the current row are read now because the update dialog at the
	 // end needs them.
	 String eventName =  (String)containerview.getCurrentRow().getAttribute("EventFilterName");
	 String sysname = (String)containerview.getCurrentRow().getAttribute("SystemName");
     String isCustomLevelAdmin = (String) pageContext.getTransactionValue("WF_CUSTOM_LEVEL");	
     String isDataMerge = null;	
	    isDataMerge = (String) pageContext.getTransactionValue("ISDATAMERGE");	 	
     
      if(isDataMerge == null || "".equals(isDataMerge))	
           isDataMerge = "N";	    
	 
	 
      // The string is built for logging only when statement-level diagnostics are on.
      if ( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(this, "Parameters before update - " + updateSubscriptionParameters, OAFwkConstants.STATEMENT);


      // updateSubscription is called only when WF_IS_UPDATABLE is "Y"; otherwise the row is left
      // as the page bound it.
      if(((String) pageContext.getTransactionValue("WF_IS_UPDATABLE")).equals("Y"))
      {
        String subMode;
        String destMode;
        subMode = pageContext.getParameter("Mode");
        destMode = pageContext.getParameter("DMode");
		
        // This page always sends the SIF invoker Java class as the rule function, regardless of
        // any rule function entered elsewhere.
        String oracleimpl = "java://oracle.apps.fnd.sif.SIFInvokerSubscription";
	

        String ruleFunc = oracleimpl;

        // The order must match the view object method: subscription mode, destination mode,
        // parameter string, rule function.
        Serializable[] params = {subMode,
                                    destMode, 
                                    updateSubscriptionParameters,
                                    ruleFunc};

	
        if ( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics(METHOD_NAME, "Rule function being passed updateSubscripion " + ruleFunc, OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics(METHOD_NAME, "Rule function from static variable " + oracleimpl, OAFwkConstants.STATEMENT);
        }
               
        containerview.invokeMethod("updateSubscription", params);
      }

      // The commit and redirect happen only when the state is not updatable and the subscription
      // was not just created; every other case goes to the update dialog.
      if((!BesCreateSubscriptionCO.isStateUpdatable(pageContext)) && !SubscriptionHelper.justCreated(pageContext))
      {
              // Committing first means the Guid read next belongs to a saved row.
              am.getTransaction().commit();
              Row backupRow = containerview.getCurrentRow();
              
              String afterCreateSubscriptionURL = SubscriptionHelper.getBackUrl(pageContext);
              String subGuid =  ((Raw)backupRow.getAttribute("Guid")).stringValue();
                 // The target is the back URL plus "&retainAM=Y&DMode=R&Guid=" and the Guid as a
                 // string, so the next page keeps the application module and opens that
                 // subscription with DMode R.
                 pageContext.setRedirectURL(afterCreateSubscriptionURL
                                           +"&retainAM=Y"
                                           +"&DMode="
                                           +"R"
                                           +"&Guid="
                                           +subGuid,
                                          true, "RP");

      }
      else
      {

        // The dialog page is built from the event and system names read before the update.
        pageContext.redirectToDialogPage(SubscriptionHelper.getUpdateDialogPage(pageContext, eventName, sysname));

      }
    }
}


}
