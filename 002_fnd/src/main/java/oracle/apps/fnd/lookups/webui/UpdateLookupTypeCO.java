package oracle.apps.fnd.lookups.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableFooterBean;

/**
 * Controller for Update Lookup Type page
 */
public class UpdateLookupTypeCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: UpdateLookupTypeCO.java 120.3.12020000.2 2012/07/18 14:42:28 devuser ship $";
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

    // Show a dialog page when back navigation is detected
    if (pageContext.isBackNavigationFired(true))
    {
      OADialogPage dialogPage = new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR);
      pageContext.redirectToDialogPage(dialogPage);  
    }    

    OAAdvancedTableBean advAtb = (OAAdvancedTableBean)webBean.findIndexedChildRecursive("LookupCodesAdvTableRN");
    OATableBean atb = (OATableBean)webBean.findIndexedChildRecursive("LookupCodesTableRN");
    // The advanced table is shown here; LookupTypeDetailsCO shows the plain one.
    advAtb.setRendered(true);
    atb.setRendered(false);

    String lookupType = pageContext.getParameter("LookupType");
    String meaning = pageContext.getParameter("Meaning");
    String applicationId = pageContext.getParameter("ApplicationId");
    String viewApplicationId = pageContext.getParameter("ViewApplicationId");
    // FromProductTeamPage and HeaderText come from the transaction values that LookupTypeDetailsCO
    // stores, not from this request. Without that page first, the title token is null.
    String fromProductTeamPage = (String)pageContext.getTransactionValue("FromProductTeamPage");
    String access = pageContext.getParameter("Access");
    String headerText = (String)pageContext.getTransactionValue("HeaderText");

    String title  = pageContext.getMessage(
      "FND", "FA_LKP_UPDATE_LOOKUP_TYPE",
      new MessageToken[]{new MessageToken("LOOKUP_TYPE", headerText)
    });

    ((OAPageLayoutBean)webBean).setTitle(title);

    OAApplicationModule am = pageContext.getRootApplicationModule();

    // Initialize the lookup type and lookup code queries with the same parameters
    Serializable[] params = {lookupType,viewApplicationId};
    // These take the same parameters, in the same order, as on the details page.
    am.invokeMethod("initLookupTypeQuery", params);
    am.invokeMethod("initLookupCodeQuery", params);

    pageContext.putTransactionValue("LookupType", lookupType);
    pageContext.putTransactionValue("Meaning", meaning);
    pageContext.putTransactionValue("ApplicationId", applicationId);



    // For system lookups, hide the add row and delete actions
    if ((access != null) && "SYSTEM".equalsIgnoreCase(access.trim()))
    {
      OATableFooterBean footer = (OATableFooterBean)advAtb.getFooter();
      if (footer != null)
      {
        // When a footer exists, it is expected to contain addTableRow1.
        footer.findIndexedChild("addTableRow1").setRendered(false);
      }
      OAWebBean actions = (OAWebBean) advAtb.getNamedChild(pageContext.getRenderingContext(), "tableActions");
      if (actions != null)
        actions.findIndexedChildRecursive("Delete").setRendered(false);
    }

    // Point the Cancel button to the calling function
    String retFuncName = (String)pageContext.getTransactionValue("RetFuncName");
    // The text "null" is screened because ReturnLink is concatenated into URLs by
    // UpdateLookupCodeCO.
    if ("Y".equals(fromProductTeamPage) &&
        retFuncName != null &&
        ! "null".equals(retFuncName))
    {
        OAButtonBean cancelButton =
         (OAButtonBean)webBean.findChildRecursive("Cancel");
        cancelButton.setDestination("OA.jsp?OAFunc=" + retFuncName);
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

    OAApplicationModule am = pageContext.getRootApplicationModule();

    if (pageContext.getParameter("Apply") != null)
    {
      OAViewObject lookupsVO = (OAViewObject)am.findViewObject("OAFndLookupTypesVO1");
      try
      {
         // Any commit failure is raised as FND_DUPLICATE_OBJECT with OBJECT=Name. The exception
         // propagates, so no confirmation or forward follows.
         am.getTransaction().commit();  //Commit lookup type & lookup codes's details
      }
      catch(Exception e)
      {
        e.printStackTrace();
        MessageToken[] errTokens = { new MessageToken("OBJECT", "Name")};

       //Throw an OAException if exception is encoutered.
        throw new OAException("FND","FND_DUPLICATE_OBJECT", errTokens, OAException.ERROR, null);
      }

      // This is read after the commit so the message carries the saved Meaning.
      String lookupTypeModifiedName = (String)lookupsVO.getCurrentRow().getAttribute("Meaning");

      MessageToken[] tokens = { new MessageToken("FND_LOOKUP",lookupTypeModifiedName )};


      OAException confirmMessage = new OAException("FND",
        "FA_LKP_UPDATE_LT",
        tokens,
        OAException.CONFIRMATION,
        null);

     pageContext.putDialogMessage(confirmMessage);

      String fromProductTeamPage = (String)pageContext.getTransactionValue("FromProductTeamPage");
      String retFuncName = (String)pageContext.getTransactionValue("RetFuncName");

      // return to the caller page
      if ("Y".equals(fromProductTeamPage) &&
          retFuncName != null &&
          ! "null".equals(retFuncName))
      {
         pageContext.forwardImmediately(retFuncName,
                                        OAWebBeanConstants.KEEP_MENU_CONTEXT, "",
                                        null, true, // retain AM
                                        "RS");
      }
      else
      {
         pageContext.forwardImmediately("FA_LKP_SEARCH_LT",
                                        OAWebBeanConstants.KEEP_MENU_CONTEXT, "",
                                        null, true, // retain AM
                                        "RS");
      }

      // remove from transaction the variables related to product team


      pageContext.removeTransactionValue("FromProductTeamPage");
      pageContext.removeTransactionValue("RetFuncName");
      pageContext.removeTransactionValue("HeaderText");

    }
  }
}
