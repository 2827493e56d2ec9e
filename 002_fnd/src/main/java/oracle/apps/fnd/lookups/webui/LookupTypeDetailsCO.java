/*
 * Sets up a read-only view of one lookup type and its codes from request parameters, and forwards
 * to the update function when the update button is pressed. processRequest shows the plain codes
 * table, builds the page title from either the meaning or a message named by HTextMsg, runs two
 * application-module queries keyed on lookup type and view application id, and stores values in
 * the transaction that UpdateLookupTypeCO reads after the forward. processFormRequest passes the
 * identifying parameters on so the update page opens the same lookup type.
 */
package oracle.apps.fnd.lookups.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

/**
 * Controller for Lookup Type Details page
 */
public class LookupTypeDetailsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: LookupTypeDetailsCO.java 120.1.12020000.2 2012/07/18 14:38:22 devuser ship $";
  /**
   * Evaluated once when the class is initialized, registering the header string under this package
   * name with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lookups.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Each parameter is null when the request does not carry it; a missing Meaning then gives a
    // null header text unless the product-team branch replaces it.
    String lookupType = pageContext.getParameter("LookupType");
    String meaning = pageContext.getParameter("Meaning");
    String applicationId = pageContext.getParameter("ApplicationId");
    String fromProductTeamPage = pageContext.getParameter("FromProductTeamPage");
    String access = pageContext.getParameter("Access");
    String ChkUpdate = pageContext.getParameter("ChkUpdate");
    String viewApplicationId = pageContext.getParameter("ViewApplicationId");

    // Both table regions exist in the page; this view renders only the plain table, while
    // UpdateLookupTypeCO flips the same two flags to show the advanced one.
    OAAdvancedTableBean advAtb = (OAAdvancedTableBean)webBean.findIndexedChildRecursive("LookupCodesAdvTableRN");
    OATableBean atb = (OATableBean)webBean.findIndexedChildRecursive("LookupCodesTableRN");
    advAtb.setRendered(false);
    atb.setRendered(true);

    String headerText = meaning;

    // Only FromProductTeamPage=Y takes the header from a message; any other value, including none,
    // gets a return link to the lookup search instead.
    if ("Y".equals(fromProductTeamPage))
    {
      String headerTextMsg = pageContext.getParameter("HTextMsg");
      // The literal text "null" counts as absent here, so the meaning stays as header text when a
      // caller wrote a null value into the URL.
      if (headerTextMsg != null &&
          ! "null".equals(headerTextMsg))
        headerText = pageContext.getMessage("FND", headerTextMsg, null);
    }
    else
    {
      // Add Link
      OALinkBean link = (OALinkBean)createWebBean(pageContext, "LINK_BEAN");
      link.setDestination("OA.jsp?OAFunc=FA_LKP_SEARCH_LT&retainAM=Y");
      link.setText(pageContext.getMessage("FND", "FA_LKP_RETURN_TO_LOOKUPS", null));
      ((OAPageLayoutBean)webBean).setReturnNavigation(link);

    }

    // Example: a header text of "Colors" fills the LOOKUP_TYPE token, so the title is the
    // FA_LKP_VIEW_LOOKUP_TYPE text with "Colors" in it.
    String title  = pageContext.getMessage("FND", "FA_LKP_VIEW_LOOKUP_TYPE",
      new MessageToken[]{new MessageToken("LOOKUP_TYPE", headerText )});

    ((OAPageLayoutBean)webBean).setTitle(title);


    OAApplicationModule am = pageContext.getRootApplicationModule();

    // Initialize the lookup type and lookup code queries with the same parameters
    Serializable[] params = {lookupType,viewApplicationId};
    // Both queries take the same array, ordered lookup type then view application id, and the
    // application-module methods must accept that order.
    am.invokeMethod("initLookupTypeQuery", params);
    am.invokeMethod("initLookupCodeQuery", params);

    // UpdateLookupTypeCO reads HeaderText from the transaction for its own title, so this must be
    // stored before the update page is reached.
    pageContext.putTransactionValue("LookupType", lookupType);
    pageContext.putTransactionValue("ApplicationId", applicationId);
    pageContext.putTransactionValue("HeaderText", headerText);


    if ("Y".equals(fromProductTeamPage))
    {
      // ReturnLink is stored as RetFuncName, which UpdateLookupTypeCO uses as a function name for
      // Cancel and for the forward after Apply; outside this branch the transaction keeps whatever
      // those keys already held.
      String returnLink = pageContext.getParameter("ReturnLink");
      pageContext.putTransactionValue("FromProductTeamPage", "Y");
      pageContext.putTransactionValue("RetFuncName", returnLink);
    }

    // A request without ChkUpdate leaves the update button shown. The
    // comparison ignores case.
    if("UpdateDisabled".equalsIgnoreCase(ChkUpdate))
    {
          OASubmitButtonBean UpdateButtonBean = (OASubmitButtonBean)webBean.findChildRecursive("UpdateButton");
          UpdateButtonBean.setRendered(false);
    }


  }



  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    String lookupType = pageContext.getParameter("LookupType");
    String meaning = pageContext.getParameter("Meaning");
    String applicationId = pageContext.getParameter("ApplicationId");
    String viewApplicationId = pageContext.getParameter("ViewApplicationId");
    String lookupName = pageContext.getParameter("LookupName");
    String lookupTypeCode = pageContext.getParameter("LookupTypeCode");

    // The button's name is present as a request parameter only when that button submitted the
    // form.
    if(pageContext.getParameter("UpdateButton") != null)
    {
      HashMap pageParams = new HashMap(4);

      pageParams.put("LookupType", lookupType);
      pageParams.put("LookupTypeCode", lookupType);
      pageParams.put("Meaning", meaning);
      pageParams.put("ApplicationId", applicationId);
      pageParams.put("ViewApplicationId", viewApplicationId);


      // Forwards with menu context and root application module kept and a breadcrumb added, so the
      // transaction values stored in processRequest stay readable on the update page.
      pageContext.setForwardURL("FA_LKP_UPDATE_LT",
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                "", pageParams, true, "Y",
                                (byte) 0);
    }
  }

}
