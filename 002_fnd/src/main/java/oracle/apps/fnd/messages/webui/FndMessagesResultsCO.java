/*
 * Drives the message search and results page. processRequest titles the search panel, sets the
 * application-properties and alert-category render flags from the Type and AlertSeverity
 * parameters, and reports a completed create, update or delete by throwing an OAException of
 * CONFIRMATION level. processFormRequest handles type and severity change events and forwards to
 * the creation page on CreateMessage. Delete takes two requests: first a warning dialog that posts
 * hidden key fields back to this page, then the deletion itself when DeleteYesButton arrives. The
 * last non-null severity is kept in the FndMsgAlertSeverity transaction value and restored when
 * the type changes to Error.
 */
package oracle.apps.fnd.messages.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;

public class FndMessagesResultsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndMessagesResultsCO.java 120.2 2011/12/13 06:51:16 jsample noship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.messages.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */

   public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);    

    String message = null;
    String clickedMsgType = pageContext.getParameter("Type");
    String clickedMsgAlertSeverity = pageContext.getParameter("AlertSeverity");

    // getCurrentSearchPanel reports the query panel on screen. "advancedSearch" gets the FND
    // advanced-search label, and any other value gets the ICX simple-search text.
    String panelType = ((OAQueryBean)webBean.findIndexedChildRecursive("QueryRN")
                       ).getCurrentSearchPanel();
    OAHeaderBean searchtitlebean = (OAHeaderBean)webBean.findIndexedChildRecursive("SearchTitle");

		// Set the title of basic or advanced search panel
		if ("advancedSearch".equals(panelType)) 
		{
      message = pageContext.getMessage("FND","FND_NTF_ADVANCED_SEARCH_LABEL",null);
		} 
		else 
		{
      message = pageContext.getMessage("ICX","ICX_INQ_SIMPLE_SEARCH_TEXT",null);
		}
		searchtitlebean.setText(message);
    // Properties are "True" for type "Error" or for no type at all. Any other non-null type gives
    // "False".
    if(!"Error".equals(clickedMsgType) && clickedMsgType != null){
      am.invokeMethod("initAppProperties", new Serializable[]{"False"});
    }
    else
    {
      am.invokeMethod("initAppProperties", new Serializable[]{"True"});
    }
    //intializing alertcategory bean
     if(!"".equals(clickedMsgAlertSeverity) && clickedMsgAlertSeverity != null){
      am.invokeMethod("initAppPropAlertCategoryRenderVO",new Serializable[]{"True"});
    }
    else
    {
      am.invokeMethod("initAppPropAlertCategoryRenderVO",new Serializable[]{"False"});
    }
  /* If a button is clicked in the query region, don't attempt any of the following logic.
   */
    if ((null == pageContext.getParameter("searchButton")) &&
          (null == pageContext.getParameter("advancedSearchButton")) &&
          (null == pageContext.getParameter("customizeButton")))
    {
      // Each confirmation is thrown, which ends processRequest, so later checks do not run on that
      // request.
      if (!"Y".equals(pageContext.getParameter("DeletePage")))
      {
        if ("Y".equals(pageContext.getParameter("MsgCreated")))
        {
              // MsName is HTML-escaped before it goes into the message text. For example, a<b
              // becomes a&lt;b.
              throw new OAException("Message " +
                                     "'"+escapeHtml(pageContext.getParameter("MsName"))+
                                     "' has been created " + "successfully.",
                                     OAException.CONFIRMATION);
        }

        if ("Y".equals(pageContext.getParameter("MsgUpdated")))
        {
          throw new OAException("Message " +
                                 "'"+escapeHtml(pageContext.getParameter("MsName")) +
                                 "' has been updated " +"successfully.",
                                 OAException.CONFIRMATION);
        }
      }
      else
      {
         // returning from the delete dialog, so drop the flag
       pageContext.removeParameter("DeletePage");
      }     
      // The flag is removed before throwing, so the delete confirmation is shown once.
      if ("Y".equals(pageContext.getTransactionValue("Deleted")))
      {
        pageContext.removeTransactionValue("Deleted");
        String msg = pageContext.getParameter("MessageName");
        MessageToken[] tz = { new MessageToken("MSG_NAME", msg) };
        throw new OAException("FND","MSG_DELETE_CONFIRM", tz, 
                              OAException.CONFIRMATION,  null);
      }
    }  
    
  }


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  // Incase we press create message button in results page
  	String clickedMsgType = OAUrl.encode(pageContext,pageContext.getParameter("MsgType"));
    String newMsgAlertSeverity = OAUrl.encode(pageContext,pageContext.getParameter("MsgAlertSeverity"));
    // The last non-null severity is kept in the user's transaction and reused when the type
    // changes to Error.
    if (newMsgAlertSeverity != null) {
      pageContext.putTransactionValue("FndMsgAlertSeverity", newMsgAlertSeverity);
    }
    // A null type becomes the literal string "null". That string is forwarded as ClickedMsgType on
    // create, where it does not equal "Error".
    if(clickedMsgType == null){
	clickedMsgType = "null";
    }
    String formEvent    = pageContext.getParameter("event");
    String formSource   = pageContext.getParameter("source");
    
    if ("msgTypeUpdate".equals(formEvent) && "MsgType".equals(formSource))
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      // Changing to a non-Error type hides the alert category. Changing to Error restores the
      // saved severity, or "" if none was stored in this transaction.
      if(!"Error".equals(clickedMsgType)){
        am.invokeMethod("initAppPropAlertCategoryRenderVO", new Serializable[]{"False"});
      }
      else
      {
      Object savedSeverity = pageContext.getTransactionValue("FndMsgAlertSeverity");
      am.invokeMethod("handleAlertSeveritySelection",
                      new Serializable[]{savedSeverity == null ? "" : (String)savedSeverity});
      }      
      am.invokeMethod("handleMsgTypeSelection",new Serializable[]{clickedMsgType});
     }

    if ("msgAlertSeverityUpdate".equals(formEvent) && "MsgAlertSeverity".equals(formSource))
    {
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
      am.invokeMethod("handleAlertSeveritySelection",new Serializable[]{newMsgAlertSeverity});
     }

    // Create=Y makes FndMessagesCreationCO add an empty row, and the type and severity passed here
    // drive its initAppProperties and handleAlertSeveritySelection calls.
    if (pageContext.getParameter("CreateMessage") != null)
    {
         	try {

			HashMap paramValues = new HashMap(3);
			paramValues.put("ClickedMsgType", clickedMsgType);
            paramValues.put("ClickedMsgAlertSeverity", newMsgAlertSeverity);
			paramValues.put("Create", "Y");
   	      pageContext.setForwardURL("FND_MSG_CREATEPAGE",
			   				OAWebBeanConstants.KEEP_MENU_CONTEXT,
								"",
								paramValues,
								true, // Retain AM
								"Y",
								(byte) 0);
			 }
		catch (Exception e)
			{}
	  }
   
    // Handling Delete
    if ("DELETE".equals(pageContext.getParameter("msgEvent")))
    {
      // First of two delete steps: this request only builds the confirmation dialog, and nothing
      // is deleted yet.
      String appId = pageContext.getParameter("DeleteAppID");
      String langCode = pageContext.getParameter("DeleteLangCode");
      String messageName = pageContext.getParameter("DeleteMsgName");
      String type = pageContext.getParameter("Type");
      String alertSeverity = pageContext.getParameter("AlertSeverity");

      MessageToken[] msgTokens = new MessageToken[1];
      msgTokens[0] = new MessageToken("MSG_NAME", messageName);
      OAException warningMsg = new OAException("FND" ,"MSG_DELETE_WARN",msgTokens);
      OADialogPage dialogPage = new OADialogPage(OAException.WARNING,
                    warningMsg, null,"","");
      // set the user response buttons for DialogPage
      String yes = pageContext.getMessage("FND","FND_DIALOG_YES",null);
      String no = pageContext.getMessage("FND","FND_DIALOG_NO",null);
      // Name the OK button so the confirmed delete can be detected
      // when the dialog posts back to this page.
      dialogPage.setOkButtonItemName("DeleteYesButton");
      // Both buttons post, and they post back to this calling page, so the answer reaches
      // processFormRequest. The OK button's item name DeleteYesButton is tested below.
      dialogPage.setOkButtonToPost(true);
      dialogPage.setNoButtonToPost(true);
      dialogPage.setPostToCallingPage(true);
      dialogPage.setOkButtonLabel(yes);
      dialogPage.setNoButtonLabel(no);
      // Hashtable rejects null values, so every one of these request parameters must be present or
      // put throws NullPointerException.
      Hashtable formParams = new Hashtable(1);
      // Set the hidden parameters to use for default processing.
      formParams.put("AppID", appId);
      formParams.put("LangCode", langCode);
      formParams.put("MessageName", messageName);
      formParams.put("Type",type);
      formParams.put("AlertSeverity", alertSeverity);
      // DeletePage=Y tells processRequest to skip the create and update confirmations and remove
      // the flag.
      formParams.put("DeletePage","Y");
      dialogPage.setFormParameters(formParams);
      pageContext.redirectToDialogPage(dialogPage);
    }
    if (pageContext.getParameter("DeleteYesButton") != null)
    {
       // AppID, LangCode and MessageName come back from the dialog's hidden form fields, not from
       // the results row.
       String appId = pageContext.getParameter("AppID");
       String langCode = pageContext.getParameter("LangCode");
       String strQuery = pageContext.getParameter("MessageName");
       Serializable[] parameters = { appId, langCode, strQuery };
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       am.invokeMethod("deleteMessage", parameters);
       MessageToken[] tz = { new MessageToken("MSG_NAME",strQuery) };
       OAException confirmMessage = new OAException("FND", "MSG_DELETE_CONFIRM", tz,
                                      OAException.CONFIRMATION,  null);
       // The confirmation is queued as a dialog message instead of being thrown, so the page still
       // renders after the delete.
       pageContext.putDialogMessage(confirmMessage);
    }

  }

  /**
   * Escapes the five HTML-special characters; null returns null. For example, a<b & 'c' becomes
   * a&lt;b &amp; &#39;c&#39;.
   */
  private static String escapeHtml(String s)
  {
    if (s == null)
    {
      return null;
    }
    // Capacity starts at the input length, and the buffer grows as escapes lengthen the output.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      // Each character is examined once, so the entities produced are never escaped again. For
      // example, O"R&D becomes O&quot;R&amp;D.
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }


}
