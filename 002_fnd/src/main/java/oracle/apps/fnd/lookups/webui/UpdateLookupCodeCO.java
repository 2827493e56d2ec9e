/*
 * Prepares the edit form for a single lookup code and saves it. processRequest marks the date
 * field required, makes the start date, end date and tag read-only for System access or for
 * Extensible access with LastUpdatedBy "1", loads the code through an application-module query
 * keyed on type, code and language, and points Cancel, and outside the product-team flow a return
 * link, back to the calling page. processFormRequest commits on Apply, reads the saved meaning
 * from the view object's current row for a confirmation, and forwards to the update lookup type
 * function with the root application module kept.
 */
package oracle.apps.fnd.lookups.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

/**
 * Controller for Update Lookup Code Page
 */
public class UpdateLookupCodeCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: UpdateLookupCodeCO.java 120.0 2005/05/07 08:32:19 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lookups.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext,webBean);
    
    
    // Prompt and required flag are set in code, so the prompt is this fixed text rather than a
    // message lookup.
    OAMessageLayoutBean dateMsgLayout = (OAMessageLayoutBean)webBean.findChildRecursive("DateMsgLayout");
    dateMsgLayout.setPrompt("Effective From");
    dateMsgLayout.setRequired("yes");
    
    String lookupType = pageContext.getParameter("LookupType");
    String lookupCode = pageContext.getParameter("LookupCode");
    String language = pageContext.getParameter("Language");
    String access   = pageContext.getParameter("Access");
	// LastUpdatedBy is held in updatePage and only compared with "1" below.
	String updatePage = pageContext.getParameter("LastUpdatedBy");
    
    OAMessageDateFieldBean startDate = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("StartDateActive");
  	OAMessageDateFieldBean endDate = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("EndDateActive");
  	OAMessageTextInputBean tag = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Tag");
    
    // Worked cases: access System locks all three fields whatever updatePage holds; Extensible
    // locks them only when updatePage is "1"; any other access, or none, leaves them editable.
    // These comparisons are case-sensitive, unlike the SYSTEM check in UpdateLookupTypeCO.
    if (("1".equals(updatePage) && "Extensible".equals(access)) || 
           "System".equals(access))
    {
      startDate.setAttributeValue(READ_ONLY_ATTR, Boolean.TRUE);
      startDate.setCSSClass("OraDataText");
      endDate.setAttributeValue(READ_ONLY_ATTR, Boolean.TRUE);
      endDate.setCSSClass("OraDataText");
      tag.setAttributeValue(READ_ONLY_ATTR, Boolean.TRUE);
      tag.setCSSClass("OraDataText");
    }
    else
    {
      startDate.setAttributeValue(READ_ONLY_ATTR, Boolean.FALSE);
      endDate.setAttributeValue(READ_ONLY_ATTR, Boolean.FALSE);
      tag.setAttributeValue(READ_ONLY_ATTR, Boolean.FALSE);
    }
    
    // Example: lookup code "RED" fills the LOOKUP_CODE token, so the title is the
    // FA_LKP_UPDATE_LOOKUP_CODE text naming "RED".
    String title  = pageContext.getMessage(
      "FND", "FA_LKP_UPDATE_LOOKUP_CODE",
      new MessageToken[]{new MessageToken("LOOKUP_CODE", lookupCode)
    });

    ((OAPageLayoutBean)webBean).setTitle(title);

    OAApplicationModule am = pageContext.getRootApplicationModule();

    // Order is type, code, language, matching what initLookupCodeDetailsQuery receives.
    Serializable[] parameters = {lookupType, lookupCode, language};

    am.invokeMethod("initLookupCodeDetailsQuery",parameters);



    if ("Y".equals(pageContext.getParameter("FromProductTeamPage")))
    {
      // Cancel returns to the details function; parameter values are appended as they are, so a
      // missing one becomes the text "null", which UpdateLookupTypeCO checks for when it later
      // reads ReturnLink as RetFuncName.
      String url = "OA.jsp?OAFunc="+"FA_LKP_DETAILS_LT";

      url += "&LookupType="+pageContext.getParameter("LookupType");
      url += "&ApplicationId="+pageContext.getParameter("ApplicationId");
      url += "&FromProductTeamPage="+pageContext.getParameter("FromProductTeamPage");
      url += "&ReturnLink="+pageContext.getParameter("ReturnLink");

      // Set current Destination to modify the functionality for Cancel
      url += "&retainAM=Y&addBreadCrumb=Y";

      OAButtonBean cancel = (OAButtonBean)webBean.findChildRecursive("Cancel");
      cancel.setDestination(url);

    }
    else
    {
      OALinkBean link = (OALinkBean)createWebBean(pageContext, "LINK_BEAN");

      OABreadCrumbsBean breadCrumbs = (OABreadCrumbsBean)((OAPageLayoutBean)webBean).getBreadCrumbsLocator();
      // Picks the second-to-last breadcrumb as the page to return to: with 3 links the index is 1,
      // and with fewer than 2 it is clamped to 0.
      int index = breadCrumbs.getLinkCount() - 2;
      if (index < 0) index = 0;
      String returnDest = breadCrumbs.getLinkText(index);
      String returnLink = breadCrumbs.getLinkDestination(index);


      String returnText = pageContext.getMessage("FND", "FA_LKP_RETURN_TO_LOOKUP_TYPE",
        new MessageToken[]{new MessageToken("RETURN_TO_LINK", returnDest)});
      link.setDestination(returnLink);
      link.setText(returnText);
      ((OAPageLayoutBean)webBean).setReturnNavigation(link);

      // compose the URL of the current destination

      String url = "OA.jsp?OAFunc="+"FA_LKP_UPDATE_LT";

      // The Cancel target rebuilds the update lookup type page from this request's LookupType,
      // ApplicationId and Meaning.
      url += "&LookupType="+pageContext.getParameter("LookupType");
      url += "&ApplicationId="+pageContext.getParameter("ApplicationId");
      url += "&Meaning="+pageContext.getParameter("Meaning");

      // Set current Destination to modify the functionality for Cancel
      url += "&retainAM=Y&addBreadCrumb=Y";


      // change the destination of the Cancel button to set the add_breadcrumb=Y
      OAButtonBean cancel = (OAButtonBean)webBean.findChildRecursive("Cancel");
      cancel.setDestination(url);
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

    if (pageContext.getParameter("Apply") != null)
    {
      OAApplicationModule am = pageContext.getRootApplicationModule();

      OAViewObject lookupsVO = (OAViewObject)am.findViewObject("OAFndLookupCodesVO1");

      // Committing before reading the row means the confirmation names the meaning as saved; a
      // commit that throws leaves this method before any message or forward.
      am.getTransaction().commit();

      // The cast requires the Meaning attribute of the current row to be a String.
      String lookupModifiedName = (String)lookupsVO.getCurrentRow().getAttribute("Meaning");

      MessageToken[] tokens = { new MessageToken("FND_LOOKUP_CODE",lookupModifiedName )};


      OAException confirmMessage = new OAException("FND",
        "FA_LKP_UPDATE_LC_SUCCESS",
        tokens,
        OAException.CONFIRMATION,
        null);

     // The queued confirmation is shown on the page reached by the forward below.
     pageContext.putDialogMessage(confirmMessage);

      HashMap params = new HashMap(3);

      params.put("LookupType", pageContext.getParameter("LookupType"));
      params.put("Meaning", pageContext.getParameter("Meaning"));
      params.put("ApplicationId", pageContext.getParameter("ApplicationId"));

      // Forwards with menu context and root application module kept and "S" as the breadcrumb
      // flag; request processing ends at this call.
      pageContext.forwardImmediately("FA_LKP_UPDATE_LT",
        OAWebBeanConstants.KEEP_MENU_CONTEXT, "",
        params, true, // retain AM
        "S");
    }
  }
}
