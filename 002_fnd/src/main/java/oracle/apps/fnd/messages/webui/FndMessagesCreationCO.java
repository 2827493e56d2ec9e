/*
 * Backs a page that creates, duplicates or updates a message, chosen by which of the Create,
 * Duplicate or Update request parameters equals "Y". processRequest lays out the regions, sets the
 * title and help target, and asks the application module to prepare a row. Create gets an empty
 * row, Duplicate gets a copy of the clicked message, and Update queries the clicked message. The
 * PageRefresh transaction value makes the create and duplicate row setup run once per transaction,
 * and processFormRequest clears it on Apply or Cancel. processFormRequest also handles type and
 * severity change events, then commits and redirects on Apply, or rolls back and forwards on
 * Cancel, passing Type and AlertSeverity back to the search page.
 */
package oracle.apps.fnd.messages.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class FndMessagesCreationCO extends OAControllerImpl
{
	public static final String RCS_ID="$Header: FndMessagesCreationCO.java 120.0 2005/05/07 09:45:31 appldev noship $";
	/**
	 * Evaluated when the class is initialized, so the header string is registered with VersionInfo
	 * once per class load.
	 */
	public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "%oracle.apps.fnd.messages.webui%");

	/* Sets up the page for creating, duplicating or updating a message.
  */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Back-button arrival sends the user to the framework's navigation error dialog page.
    if (pageContext.isBackNavigationFired(true))
    {
      pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
    }

    
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // The default is "True". Later steps call initAppProperties again: with "False" for Create,
    // for a Duplicate or Update whose type is not "Error", and with "True" at the end when the
    // encoded type is empty.
    am.invokeMethod("initAppProperties", new Serializable[]{"True"});
    // Both clicked values are URL-encoded through the page context. A null severity is then
    // replaced by an empty string, so handleAlertSeveritySelection receives a non-null String.
    String clickedMsgType = OAUrl.encode(pageContext,pageContext.getParameter("ClickedMsgType"));
    String clickedMsgAlertSeverity = OAUrl.encode(pageContext,pageContext.getParameter("ClickedMsgAlertSeverity"));
     if(clickedMsgAlertSeverity == null){
          clickedMsgAlertSeverity = "";
    }

    am.invokeMethod("handleAlertSeveritySelection",new Serializable[]{clickedMsgAlertSeverity});

    // The controller is attached to the page layout itself, which makes this cast and the later
    // setTitle casts valid.
    OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean) webBean;
		OAMessageTextInputBean OAFindAlertInfo = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("AlertInfo1");
		OAFindAlertInfo.setText("Reports errors due to data inaccuracies when submitting/saving a page.");

	// findIndexedChild searches only direct indexed children, so these three regions must sit
	// directly under the page layout. The error-type region gets a 22% label column and the others
	// get 10%.
	OADefaultSingleColumnBean ErrorTypeRelatedRN  = (OADefaultSingleColumnBean) webBean.findIndexedChild("ErrorTypeRelatedRN");
	ErrorTypeRelatedRN.setLabelCellWidth("22%");
	OADefaultSingleColumnBean createRN  = (OADefaultSingleColumnBean) webBean.findIndexedChild("CreateRN");
	createRN.setLabelCellWidth("10%");
	OADefaultSingleColumnBean textDescRN  = (OADefaultSingleColumnBean) webBean.findIndexedChild("TextDescRN");
	textDescRN.setLabelCellWidth("10%");

	OAMessageChoiceBean typeBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("NewType");
	// Removes the blank entry from the choice, so some message type is always selected.
	typeBean.setAllowBlankValue(false);

    if("Y".equals(pageContext.getParameter("Create"))) 
    {
      am.invokeMethod("initAppProperties", new Serializable[]{"False"});
	  // Set the context sensitive help
	  pageLayoutBean.setHelpTarget("FND_FA_MESSAGES_CREATE");
      pageLayoutBean.setiHelpApplicationCode("FND");
	  // Title of the page "Create Message" message
	  String createMsgPgTitle = pageContext.getMessage("FND","MSG_CREATE_MESSAGE", null);
	  ((OAPageLayoutBean)webBean).setTitle(createMsgPgTitle);

	// PageRefresh guards row creation. The first pass creates the empty row and stores "Yes", and
	// later renders in the same transaction reuse that row instead of adding another.
	if (null == pageContext.getTransactionValue("PageRefresh")) {
	  am.invokeMethod("setCreateEmptyRow");
	  pageContext.putTransactionValue("PageRefresh","Yes");
	}
    }
    
 	  if("Y".equals(pageContext.getParameter("Duplicate")))
 	  {
		 
      	// The application id, language code and name together identify the source message to copy.
      	// They are used in this order as the setDuplicateRow arguments.
      	String appId = pageContext.getParameter("ClickedAppID");
      	String langCode = pageContext.getParameter("ClickedLangCode");
		    String msgName = pageContext.getParameter("ClickedMsgName");

        Serializable[] parameters = { appId, langCode, msgName };
        
        if (null == pageContext.getTransactionValue("PageRefresh")) {
           am.invokeMethod("setDuplicateRow",parameters);
           pageContext.putTransactionValue("PageRefresh","Yes");
        }
		// Title of the page "Duplicate Message" message
        MessageToken[] tz = { new MessageToken("MSG_NAME", msgName) };
 		String pgTitle = pageContext.getMessage("FND","MSG_DUPLICATE_MESSAGE", tz);
      	((OAPageLayoutBean)webBean).setTitle(pgTitle);
        // Properties are switched off unless the encoded clicked type is exactly "Error".
        if(!"Error".equals(clickedMsgType)) {
        am.invokeMethod("initAppProperties", new Serializable[]{"False"});
        }
	  }

    // Update mode has no PageRefresh guard, so the clicked message is queried on every render of
    // this page.
    if("Y".equals(pageContext.getParameter("Update")))
    {
	  // Set the context sensitive help
	  pageLayoutBean.setHelpTarget("FND_FA_MESSAGES_UPDATE");
      pageLayoutBean.setiHelpApplicationCode("FND");

      // Hides the tip about code updates, because the key fields below are made read-only in this
      // mode.
      OATipBean oaTipBean = (OATipBean)webBean.findChildRecursive("CodeUpdateTip");
      oaTipBean.setRendered(false);

      String appId = pageContext.getParameter("ClickedAppID");
      String langCode = pageContext.getParameter("ClickedLangCode");
      String msgName = pageContext.getParameter("ClickedMsgName");
      String msgNumber = pageContext.getParameter("ClickedMsgNumber");
          
      am.invokeMethod("initMessageQuery", 
	         new Serializable[]{appId, langCode, msgName});

		// Title of the page "Update Message" message
        MessageToken[] tz = { new MessageToken("MSG_NAME", msgName) };
 		String pgTitle = pageContext.getMessage("FND","MSG_UPDATE_MESSAGE", tz);
      	((OAPageLayoutBean)webBean).setTitle(pgTitle);

			 //Making the key fields ReadOnly
			 OAMessageLovInputBean newAppBean = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("NewApplication");
			 newAppBean.setAttributeValue(READ_ONLY_ATTR, Boolean.TRUE);
			 newAppBean.setCSSClass("OraDataText");

			 OAMessageTextInputBean newMsgNameBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("NewMsgName");
			 newMsgNameBean.setAttributeValue(READ_ONLY_ATTR, Boolean.TRUE);
			 newMsgNameBean.setCSSClass("OraDataText");
			 newMsgNameBean.setAttributeValue(TIP_ATTR, null);

			 OAMessageLovInputBean newLangBean = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("NewLanguage");
			 newLangBean.setAttributeValue(READ_ONLY_ATTR, Boolean.TRUE);
			 newLangBean.setCSSClass("OraDataText");

			 if(!"Error".equals(clickedMsgType)) {
      	 am.invokeMethod("initAppProperties", new Serializable[]{"False"});
			 }

    }

    // An empty encoded type switches properties back to "True" after any branch above set "False".
    // A null type does not match "" and leaves the earlier setting in place.
    if("".equals(clickedMsgType)){
      am.invokeMethod("initAppProperties", new Serializable[]{"True"});
    }
  }
  /**
   *
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // The type stays unencoded here and is encoded only when it is appended to the return URL.
    String clickedMsgType = pageContext.getParameter("ClickedMsgType");
   	String newMsgAlertSeverity = OAUrl.encode(pageContext,pageContext.getParameter("NewAlertSeverity"));

     if(newMsgAlertSeverity == null){
          newMsgAlertSeverity = "";
    }

    // The event and source parameters identify which partial-page event fired and which field
    // raised it.
    String formEvent    = pageContext.getParameter("event");
    String formSource   = pageContext.getParameter("source");
    String newMsgType="";
    // A change on the NewType choice hides the alert category. Severity and category are cleared
    // unless the new type is exactly "ERROR", and then the selection is passed to
    // handleMsgTypeSelection.
    if ("msgTypeUpdate".equals(formEvent) && "NewType".equals(formSource))
    { 
      newMsgType = pageContext.getParameter("NewType");
      String newMsgAlertCategory = pageContext.getParameter("NewAlertCategory");
      am.invokeMethod("initAppPropAlertCategoryRenderVO", new Serializable[]{"False"});
       // if message type is not Error, set severity and category to null
      if(!"ERROR".equals(newMsgType)){
           am.invokeMethod("setNullValuesForSeverityAndCategory");
      }
         am.invokeMethod("handleMsgTypeSelection",new Serializable[]{newMsgType});
    }

    if ("msgAlertSeverityUpdate".equals(formEvent) && "NewAlertSeverity".equals(formSource))
    {
      am = pageContext.getApplicationModule(webBean);
      am.invokeMethod("handleAlertSeveritySelection",new Serializable[]{newMsgAlertSeverity});
    }

     // Apply commits the change and clears the cached search results so the search page shows
     // them. It also drops PageRefresh so the next create or duplicate builds a fresh row.
     if (pageContext.getParameter("ApplyButton") != null)
     {
       	 am.getTransaction().commit();
      	 // Clear the cached search results.
      	 am.findViewObject("FndMessagesResultSetVO").clearCache();

		  // Clear the page transaction value after applying changes.
		  pageContext.removeTransactionValue("PageRefresh");

		  // Redirect to the search page
     	 new Object();
     	 String returnUrl = "";
        // Build the search page URL for the action taken
        if ("Y".equals(pageContext.getParameter("Create")) || "Y".equals(pageContext.getParameter("Duplicate")))
        {
		  // After creating the message redirect back to the message page
  		  String nwMsgName = pageContext.getParameter("NewMsgName");

     	  returnUrl = "OA.jsp?OAFunc=FND_MSG_SEARCH_PG&retainAM=Y"+"&MsgCreated=Y"
		      +"&MsName="+OAUrl.encode(pageContext,nwMsgName.toString());
  		 }

        if ("Y".equals(pageContext.getParameter("Update")))
        {
          String clickedMsgName = pageContext.getParameter("ClickedMsgName");

        // After updating the message redirect back to the message page
     	  	returnUrl = "OA.jsp?OAFunc=FND_MSG_SEARCH_PG&retainAM=Y"+"&MsgUpdated=Y"
			     	   +"&MsName="+OAUrl.encode(pageContext,clickedMsgName);
        }
          // Redirect to the message page
   		try {
             //Encode the URL parameters
             returnUrl = returnUrl+"&Type="+OAUrl.encode(pageContext,clickedMsgType)
                        + "&AlertSeverity=" + OAUrl.encode(pageContext,newMsgAlertSeverity);
	  		  pageContext.sendRedirect(returnUrl);
      	} catch(Exception e) {}

      }

     if (pageContext.getParameter("CancelButton") != null) {
      // Rolls back any new, copied or edited row, and drops PageRefresh so the next visit starts
      // over.
      am.getTransaction().rollback();
      // Clear the page transaction value after cancel.
      pageContext.removeTransactionValue("PageRefresh");

      OAViewObject vo = (OAViewObject)am.findViewObject("ApplicationPropertiesVO");
      // Marks both view objects as not prepared, so they are executed again the next time they are
      // used.
      vo.setPreparedForExecution(false);
      vo = (OAViewObject)am.findViewObject("AppPropAlertCategoryRenderVO");
      vo.setPreparedForExecution(false);

       HashMap retainAppModuleState = new HashMap(2);
       retainAppModuleState.put("Type", clickedMsgType);
       retainAppModuleState.put("AlertSeverity", newMsgAlertSeverity);
       // Forwards to the search function, keeping the menu context and retaining the application
       // module. The "N" argument adds no breadcrumb. Type and AlertSeverity are the parameters
       // FndMessagesResultsCO reads to set its render flags.
       pageContext.setForwardURL( "FND_MSG_SEARCH_PG",
                   OAWebBeanConstants.KEEP_MENU_CONTEXT,
                   "",
                   retainAppModuleState,
                   true,
                   "N",
                   (byte) 0);

       }//end cancel
  }


}
