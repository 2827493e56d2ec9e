/*
 * Drives the page that tests a service invocation definition. processRequest prepares the
 * parameter table, a hidden return target, the security tips and the request and response fields,
 * and processFormRequest handles the delete, reset, close and invoke buttons. The two methods
 * share state through the transaction values InvocationResponse and WSInvoked. Invoke stores the
 * response and sets the flag, then re-enters the page so processRequest shows the response on the
 * second sub-tab. Reset forwards back with ClearAll=yes, which makes processRequest blank the
 * inputs and drop both values, and Close also drops them. isLocalUrl limits the Close redirect to
 * relative URLs or http(s) URLs on the current host.
 */
package oracle.apps.fnd.sif.design.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAddTableRowBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

import oracle.jbo.Row;

public class SIFTestCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SIFTestCO.java 120.0.12020000.9 2013/06/02 12:27:50 jdoe noship $";
  /**
   * Records the header string with VersionInfo once, when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = (OAApplicationModule) pageContext.getApplicationModule(webBean);

    /* Set up the table */
    OATableBean oTable = (OATableBean)webBean.findIndexedChildRecursive("WfNestedTableRegion");
    // Marking the table insertable and adding a one-row add button as the column footer means each
    // press appends exactly one blank parameter row.
    oTable.setWidth("90%");
    OAAddTableRowBean oAddTableRowBean=(OAAddTableRowBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "ADD_TABLE_ROW_BEAN");
    oAddTableRowBean.setRows(1);
    oAddTableRowBean.setText(pageContext.getMessage("FND", "FND_ADD_ANOTHER_ROW_BUTTON", null));
    oTable.setInsertable(true);
    oTable.setColumnFooter(oAddTableRowBean);


    OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("EventParameterVO");
    // When EventParameterVO has no first row, the query is run and one new row is inserted
    // whatever the query returns, so the table shows at least one editable line.
    if (vo.first()== null)
    {
       vo.executeQuery();
       Row r1= vo.createRow();
       vo.insertRow(r1);
    }

    // The caller's returnURL is copied into the hidden returnTo field so it survives form posts;
    // processFormRequest reads it back on Close.
    String returnUrl = pageContext.getParameter("returnURL");
    OAFormValueBean returnUrlBean = (OAFormValueBean)webBean.findIndexedChildRecursive("returnTo");
    returnUrlBean.setValue(returnUrl);
	
	// Store the definition name in the transient VO
	String definitionName = pageContext.getParameter("FNDSIF_DEFINITION_NAME");
    	Serializable[] defnNameParam = { definitionName };
    	// initSIFDefnVO runs before isSecurityConfigured, and both receive the same one-element
    	// argument array.
    	am.invokeMethod("initSIFDefnVO",defnNameParam);

	Boolean flag = (Boolean) am.invokeMethod("isSecurityConfigured",defnNameParam);

	OATipBean saveConfTipBean = (OATipBean)webBean.findChildRecursive("SecurityConfigTip");
	OATipBean saveNotConfTipBean = (OATipBean)webBean.findChildRecursive("SecurityNotConfigTip");

	// Exactly one of the two tips is made visible, chosen by the Boolean the module returns.
	if( flag )
	{
		saveConfTipBean.setRendered(Boolean.TRUE);
	}
	else
	{
		saveNotConfTipBean.setRendered(Boolean.TRUE);
	}
	  
	  
    String clearAll = pageContext.getParameter("ClearAll");
    // ClearAll=yes comes from the Reset forward. The parameter is removed once the inputs are
    // blanked so a later render does not clear them again, and dropping the two transaction values
    // hides any earlier response.
    if ("yes".equals(clearAll))
    {
      OAMessageTextInputBean inputBean = (OAMessageTextInputBean)webBean.findChildRecursive("HeaderText0");
      inputBean.setText("");

      OAMessageTextInputBean InputBean = (OAMessageTextInputBean)webBean.findChildRecursive("BodyText0");
      InputBean.setText("");

      pageContext.removeParameter("ClearAll");
      pageContext.removeTransactionValue("InvocationResponse");
      pageContext.removeTransactionValue("WSInvoked");
    }
	
    String wsInvoke = (String)pageContext.getTransactionValue("WSInvoked");

    String headerText1 = pageContext.getParameter("reqHeaderAdd");
    String bodyText1 = pageContext.getParameter("reqBodyAdd");

    // After an Invoke, sub-tab index 1 of MainRN, the second tab, is selected and filled with the
    // stored response text.
    if ((wsInvoke != null) && (wsInvoke.equals("true")))
    {
      OASubTabLayoutBean sTabLay = (OASubTabLayoutBean)webBean.findChildRecursive("MainRN");
      sTabLay.setSelectedIndex(pageContext, 1);    
      OARawTextBean ResBody = (OARawTextBean)webBean.findChildRecursive("ResponseBody");
      String invResp = (String)pageContext.getTransactionValue("InvocationResponse");
      ResBody.setText(invResp);            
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
    OAApplicationModule am = (OAApplicationModule) pageContext.getApplicationModule(webBean);

    // The buttons are tested in a fixed order, and only the first one present in the request is
    // handled.
    if (pageContext.getParameter("WfDeleteButton") != null)
    {
      OAViewObject vo = (OAViewObject)am.findViewObject("EventParameterVO");
      // deleteRows is invoked on the view object itself, not on the application module.
      vo.invokeMethod("deleteRows");
    }
    else if (pageContext.getParameter("ResetValues") != null)
    {
	  	// Get Definiton name of Pageparameter
	  	String defName = pageContext.getParameter("FNDSIF_DEFINITION_NAME");

	  	// Reset re-enters the page with the definition name and ClearAll=yes; processRequest does
	  	// the actual clearing.
	  	HashMap resetParam = new HashMap();
	  	resetParam.put("FNDSIF_DEFINITION_NAME", defName);
	  	resetParam.put("ClearAll", "yes");
	  	pageContext.forwardImmediatelyToCurrentPage(resetParam,true,
								"Y");
    }
    else if (pageContext.getParameter("Close") != null)
    {

		// Get the args for the page to go back to
		HashMap handleCloseParams = new HashMap();		
		// The definition name goes back to the target page under the key definition_name.
		handleCloseParams.put("definition_name", pageContext.getParameter("FNDSIF_DEFINITION_NAME"));
	  
		String returnUrl = pageContext.getParameter("returnTo");
	  	// A non-empty returnTo that passes isLocalUrl is used with the definition name. Any other
	  	// value falls back to the search page with no parameters, for example an absolute URL on
	  	// another host.
	  	if (returnUrl != null && !"".equals(returnUrl) && isLocalUrl(pageContext, returnUrl))
	  	{  
			pageContext.setForwardURL(returnUrl, null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, handleCloseParams,
			true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
	   	}
		else
		{
		   
		   pageContext.setForwardURL("OA.jsp?page="+"/oracle/apps/fnd/sif/design/webui/ServiceInvokerSearchPG", null,
								OAWebBeanConstants.KEEP_MENU_CONTEXT,
								null, null, Boolean.FALSE, "N", 
								OAWebBeanConstants.IGNORE_MESSAGES);
		}

		// The response state is cleared so a later visit to the test page starts without an old
		// response.
		pageContext.removeTransactionValue("InvocationResponse");
		pageContext.removeTransactionValue("WSInvoked");

    }
    else if (pageContext.getParameter("Invoke") != null)
    {

		String defName = pageContext.getParameter("FNDSIF_DEFINITION_NAME");

		String reqHeaderText = pageContext.getParameter("HeaderText0");
		ArrayList headers = new ArrayList();
		// Blank header or body text yields an empty list rather than a list holding an empty
		// string.
		if ((reqHeaderText != null) && (!"".equalsIgnoreCase(reqHeaderText)))
		{
			headers.add(reqHeaderText);
		}

		String reqBodyText = pageContext.getParameter("BodyText0");
		ArrayList bodyVal = new ArrayList();
		if ((reqBodyText != null) && (!"".equalsIgnoreCase(reqBodyText)))
		{
			bodyVal.add(reqBodyText);
		}

		Serializable[] invokeParam = { defName, headers, bodyVal };
		// The signature is built from the runtime classes of the arguments, String and ArrayList,
		// to select the matching invokeWebService method.
		Class[] objectClass ={ defName.getClass(), headers.getClass(), bodyVal.getClass() };

		String invokeResp = (String)am.invokeMethod("invokeWebService",invokeParam, objectClass);	
		
	  	// The response and the flag are stored before the page is re-entered, because
	  	// processRequest reads them to show the response tab.
	  	pageContext.putTransactionValue("InvocationResponse",invokeResp);
	  	pageContext.putTransactionValue("WSInvoked", "true");
		pageContext.forwardImmediatelyToCurrentPage(null, true, "S");             
    }

  }

  /**
   * Accepts a target that has neither a scheme nor an authority, such as "OA.jsp?page=X". It also
   * accepts an http or https target whose host equals the current request's host, ignoring case. A
   * scheme such as ftp, a missing current URL, a missing target host or a URISyntaxException all
   * give false.
   */
  private boolean isLocalUrl(OAPageContext pageContext, String url)
  {
    try
    {
      URI target = new URI(url);
      if (target.getScheme() == null && target.getRawAuthority() == null)
      {
        return true;
      }
      String scheme = target.getScheme();
      if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))
      {
        return false;
      }
      String currentUrl = pageContext.getCurrentUrlForRedirect();
      if (currentUrl == null || target.getHost() == null)
      {
        return false;
      }
      URI current = new URI(currentUrl);
      return target.getHost().equalsIgnoreCase(current.getHost());
    }
    catch (URISyntaxException e)
    {
      return false;
    }
  }

}
