/*
 * Shows one message read-only, identified by the clicked application id, language code and name in
 * the request. processRequest queries that message through the root application module, titles the
 * page with the name, and adds a return link to the search page that carries the type. It hides
 * the number, log severity, alert severity and alert category fields unless the encoded type is
 * "Error". processFormRequest reacts to UpdateRecord by forwarding to FND_MSG_CREATEPAGE with the
 * clicked values and Update=Y, which puts FndMessagesCreationCO into its update mode.
 */
package oracle.apps.fnd.messages.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

public class FndMessagesDetailsCO extends OAControllerImpl
{
	public static final String RCS_ID="$Header: FndMessagesDetailsCO.java 120.0 2005/05/07 09:45:36 appldev noship $";
	public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.messages.webui");

	public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  	{
  	  super.processRequest(pageContext, webBean);

	  // Uses the root application module rather than the one tied to this web bean.
	  OAApplicationModule am = pageContext.getRootApplicationModule();
      String appId = pageContext.getParameter("ClickedAppID");
      String langCode = pageContext.getParameter("ClickedLangCode");
	  String msgName = pageContext.getParameter("ClickedMsgName");
      // The encoded type serves both the return link URL and the "Error" check below.
      String clickedMsgType = OAUrl.encode(pageContext,pageContext.getParameter("ClickedMsgType"));
	  am.invokeMethod("initMessageQuery", new Serializable[]{appId,langCode,msgName});

	  // Title of the page "View Message" message
        MessageToken[] tz = { new MessageToken("MSG_NAME", msgName) };

      String pgTitle = pageContext.getMessage("FND","MSG_VIEW_MESSAGE", tz);
    ((OAPageLayoutBean)webBean).setTitle(pgTitle);
	  // Return Navigation 
	  OALinkBean returnLink = (OALinkBean)createWebBean(pageContext,"LINK_BEAN");
	  // retainAM=Y keeps the application module, so the search page keeps its state. For example,
	  // an Error message gives a URL ending in &Type=Error.
	  returnLink.setDestination("OA.jsp?page=/oracle/apps/fnd/messages/webui/MessagePG&"+"retainAM=Y"+"&Type="+clickedMsgType); 
      String msgtxt = pageContext.getMessage("FND","MSG_RETURN_TO_SEARCH", null);

	  returnLink.setText(msgtxt);
	  ((OAPageLayoutBean)webBean).setReturnNavigation(returnLink);

        // A null type also hides these fields, because "Error".equals(null) is false.
        if(!"Error".equals(clickedMsgType)){
           ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("DetMsgNumber")).setRendered(false);
           ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("DetLogSeverity")).setRendered(false);
           ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("DetAlertSeverity")).setRendered(false);
           ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("DetAlertCategory")).setRendered(false);
       }
     
  	  return;
  	}

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    String clickedMsgType = pageContext.getParameter("ClickedMsgType");
    // Severity is encoded here while the type is passed on raw; both are passed on to the creation
    // page.
    String clickedMsgAlertSeverity = OAUrl.encode(pageContext,pageContext.getParameter("ClickedMsgAlertSeverity"));

  	if (pageContext.getParameter("UpdateRecord") != null) {
	  	try {
	 	 	  String appId = pageContext.getParameter("ClickedAppID");
      		  String langCode = pageContext.getParameter("ClickedLangCode");
			  String msgName = pageContext.getParameter("ClickedMsgName");
			  String msgNumber = pageContext.getParameter("ClickedMsgNumber");
			 
			  // The seven entries are the message key, its type, number and severity, plus
			  // Update=Y to select update mode in FndMessagesCreationCO.
			  HashMap paramValues = new HashMap(7);
              paramValues.put("ClickedAppID", appId);
			  paramValues.put("ClickedLangCode", langCode);
			  paramValues.put("ClickedMsgName", msgName);
              paramValues.put("ClickedMsgType", clickedMsgType);
			  paramValues.put("ClickedMsgNumber", msgNumber);
              paramValues.put("ClickedMsgAlertSeverity", clickedMsgAlertSeverity);
			  paramValues.put("Update","Y");

       		  // The application module is retained, and "Y" adds a breadcrumb for the creation
       		  // page.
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



  }

  
}
