/*
 * Shows the roles a user can request within one business category, using the category code and
 * name that ApplicationsListCO.forwardToRegSrvPG stored in the transaction cache. processRequest
 * first sends a user who pressed the browser Back button to the start of the flow. Otherwise it
 * requires both cached values and throws if either is absent. It then asks the region's
 * application module for the category description and has it load the available roles, and it
 * fills in the help text, the table's selection text and the header title. processFormRequest
 * handles two submits: adding the selected roles to the cart on the root application module, and
 * going back to the category list.
 */
package oracle.apps.fnd.umx.accessRequest.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

/**
* SUMMARY:
* This class handles the Role Grouping Page.
* LOGIC:
* It handles the main role grouping page.
* NOTES:
* The page is rendered and button click events are handled here.
*
*/
public class AccessRequestCO extends OAControllerImpl
{
  /**
   * Prefix for the diagnostic module names; each method appends its own name to build procName.
   */
  private final String gClassName = "fnd.umx.AccessRequestCO";
  public static final String  RCS_ID="$Header: AccessRequestCO.java 120.0 2005/05/07 12:13:54 appldev noship $";
  /**
   * Initialised when the class is loaded, so the header string is registered with VersionInfo once
   * per class load.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * handle the initial page display & postback
   * @param pageContext the OA page context
   * @param webBean the OA webBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Stays null unless procedure logging is enabled; it is only read inside the same logging
    // checks.
    String procName = null;
    if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
    procName = gClassName+".processRequest";
    pageContext.writeDiagnostics(
    procName+".begin",
    "Entering Method "+procName,
    OAFwkConstants.PROCEDURE);
    pageContext.writeDiagnostics(
    procName,
    "pageContext="+((pageContext==null)?"null":pageContext.toString()),
    OAFwkConstants.PROCEDURE);
    pageContext.writeDiagnostics(
    procName,
    "webBean="+((webBean==null)?"null":webBean.toString()),
    OAFwkConstants.PROCEDURE);
    }
    // Runs the framework's default request handling before any page-specific setup.
    super.processRequest(pageContext,webBean);

    // Back button is not supported on this page so we automatically navigate
    // them to the first step of the shopping cart.
    if ( pageContext.isBackNavigationFired(true) )
    {
          // Gives the first flow page its UmxSCSource, the same value ApplicationsListCO passes
          // when it forwards to this flow.
          HashMap parameters = new HashMap();
          parameters.put("UmxSCSource", "UMX_ART_FLOW1B");
          pageContext.putDialogMessage(new OAException("FND",
                                                                   "UMX_ART_BACK_BUTTON_INFO",
                                                                   null,
                                                                   OAException.INFORMATION,
                                                                   null));
          // Log the exit before the forward is made
          if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
              pageContext.writeDiagnostics(procName + ".end",
                                            "Exiting Method " +procName,
                                            OAFwkConstants.PROCEDURE);
          }

          // The true argument retains the application module, so the roles and cart already loaded
          // survive the return to UMX_ART_FLOW1B.
          pageContext.forwardImmediately("UMX_ART_FLOW1B",
                                         OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                         null,
                                         parameters,
                                         true,
                                         "N");
    }

    // String.valueOf turns a missing transaction value into the text "null", so the check compares
    // against that string. A cached value that really is the text "null" is also rejected.
    String umxCategoryCode = String.valueOf(pageContext.getTransactionValue("UmxCategory"));
    if (umxCategoryCode.equals("null") )
    {
        // The PARAM token tells the shared "missing parameter" message which value was absent.
        MessageToken[] errTokens = { new MessageToken("PARAM", "Category Code") };
        throw new OAException("FND", "UMX_COMMON_XCACHE_MISS_PARAM", errTokens);
    }

    String catName = String.valueOf(pageContext.getTransactionValue("UmxCategoryName"));
    if (catName.equals("null"))
    {
        MessageToken[] errTokens = { new MessageToken("PARAM", "Category Name") };
        throw new OAException("FND", "UMX_COMMON_XCACHE_MISS_PARAM", errTokens);
    }

    // The category code is the only argument to both calls below: getCategoryDescription and
    // initAvailableRoles.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    Serializable params[] = {umxCategoryCode};

    // invoke application module to get category description
    Serializable catDesc = am.invokeMethod("getCategoryDescription", params);
    // set category description text in 'MainRegionHelp' OAMessageStyledTextBean
    if (catDesc != null)
    {
        // Runs only when the module returned a description; the existing MainRegionHelp text is
        // replaced by it.
        OAMessageStyledTextBean catDescriptionTxt = (OAMessageStyledTextBean)webBean.findChildRecursive("MainRegionHelp");
        catDescriptionTxt.setText((catDesc.toString()));
    }

    // invoke application module to intialize roles for passed category code
    am.invokeMethod("initAvailableRoles", params);

    // set the table selection text of the roles table
    OATableBean tbl = (OATableBean)webBean.findIndexedChildRecursive("RegSrvTable");
    // The table lookup is null-checked, so a layout without RegSrvTable still renders without the
    // selection text.
    if(tbl != null)
        tbl.setTableSelectionText(pageContext.getMessage("FND", "UMX_ART_CONTROL_BAR", null));
    // catName has already passed the "null" check above, so the MainRG header title becomes the
    // category name.
    if (catName != null)
    {
        OAHeaderBean headerBean = (OAHeaderBean)webBean.findIndexedChildRecursive("MainRG");
        headerBean.setText(catName);
    }
    if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
    pageContext.writeDiagnostics("fnd.umx.accessRequest.AccessRequestCO.processRequest.end","entering procedure processRequest",OAFwkConstants.PROCEDURE);
    }

    if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
    pageContext.writeDiagnostics(
    procName+".end",
    "Exiting Method "+procName,
    OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * handle the page submit
   * @param pageContext the OA page context
   * @param webBean the OA webBean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    String procName = null;
    if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
    procName = gClassName+".processFormRequest";
    pageContext.writeDiagnostics(
    procName+".begin",
    "Entering Method "+procName,
    OAFwkConstants.PROCEDURE);
    pageContext.writeDiagnostics(
    procName,
    "pageContext="+((pageContext==null)?"null":pageContext.toString()),
    OAFwkConstants.PROCEDURE);
    pageContext.writeDiagnostics(
    procName,
    "webBean="+((webBean==null)?"null":webBean.toString()),
    OAFwkConstants.PROCEDURE);
    }
    super.processFormRequest(pageContext, webBean);

    // Uses the root application module, which is the same module ArtFooterCO calls addToCart on.
    OAApplicationModule am = pageContext.getRootApplicationModule();
    // A non-null AddToCart parameter means that button submitted the form.
    if( pageContext.getParameter("AddToCart") != null)
    {
         am.invokeMethod("addToCart");
      // Reloads this same page with the application module retained, so the cart contents carry
      // over.
      pageContext.setForwardURLToCurrentPage(null, true, "N",OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else if ("UmxCategoryList".equals(pageContext.getParameter("event")))
    {
      // Return to the first step of the flow
      pageContext.setForwardURL("UMX_ART_FLOW1",
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                null,
                                true,
                                "N",
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }
    // Reached on every submit, including ones that match neither branch and so set no forward.
    if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
    pageContext.writeDiagnostics(
    procName+".end",
    "Exiting Method "+procName,
    OAFwkConstants.PROCEDURE);
    }
  }
}
