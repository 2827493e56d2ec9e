package oracle.apps.fnd.lookups.webui;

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
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;

/**
 * Controller for the lookup search page
 */
public class LookupPageCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: LookupPageCO.java 120.0.12020000.2 2012/07/18 15:55:59 devuser ship $";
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

    OAApplicationModule am = pageContext.getRootApplicationModule();


    // Rollback any pending changes and clear the search results
    am.getTransaction().rollback();
    // Rollback runs first so pending edits from an earlier visit are discarded, then the results
    // cache is cleared so the search opens with no rows.
    am.findViewObject("OAFndLookupTypeResultsVO1").clearCache();

    OAMessageChoiceBean access =
      (OAMessageChoiceBean)webBean.findChildRecursive("Access");
    // Blank is disallowed, so the list always submits a value; it starts on the single-space
    // default rather than an empty string.
    access.setAllowBlankValue(false);
    access.setDefaultValue(" ");

    OAQueryBean queryBean =
      (OAQueryBean)webBean.findIndexedChildRecursive("OAFndLookupsQueryRN");
    queryBean.getCurrentSearchPanel();

    OAHeaderBean headerTitle =
      (OAHeaderBean)webBean.findIndexedChildRecursive("SearchTitle");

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

    if (pageContext.getParameter("CreateLookup") != null)
    {
      //Redirect to New Lookup page.
      try
      {
        HashMap params = new HashMap(1);
        // CreateLT=Y is the only parameter passed to the create function, and the application
        // module is retained.
        params.put("CreateLT", "Y");

        pageContext.setForwardURL("FA_LKP_CREATE_LT", OAWebBeanConstants.KEEP_MENU_CONTEXT, "", params, true, "Y", (byte) 0);

      }
      catch (Exception e)
      {
      }
    }



    // Deletion takes two requests. The DELETE event only opens a confirmation dialog, and the row
    // is deleted later, when DeleteYesButton posts back.
    if ("DELETE".equals(pageContext.getParameter("LKPEvent")))
    {
      String lookupType      = pageContext.getParameter("LookupType");
      String meaning         = pageContext.getParameter("Meaning");
      String viewApplicationId = pageContext.getParameter("ViewApplicationId");

      // 1. Compose the warning message

      MessageToken[] tokens = new MessageToken[1];
      tokens[0] = new MessageToken("LOOKUP_TYPE", meaning);

      OAException alertMessage = new OAException("FND",
                                                 "FA_LKP_DELETE_LT",
                                                 tokens);

      // 2. Create a dialog page
      OADialogPage dialogPage = new OADialogPage(OAException.WARNING,
                                                 alertMessage,
                                                 null,
                                                 "",
                                                 "");

      // 3. Get Message bundle strings for OK and Cancel button labels
      String okLabel = pageContext.getMessage("FND","FND_DIALOG_YES_DESC",null);
      String cancelLabel = pageContext.getMessage("FND","FND_DIALOG_NO_DESC",null);

      // 4. Set dialog page button item names, button prompt and
      // form parameters
      dialogPage.setOkButtonItemName("DeleteYesButton");
      dialogPage.setOkButtonToPost(true);
      dialogPage.setNoButtonToPost(true);
      // Posting to the calling page sends the Yes/No submit back to this controller, which is how
      // the DeleteYesButton branch below is reached.
      dialogPage.setPostToCallingPage(true);

      dialogPage.setOkButtonLabel(okLabel);
      dialogPage.setNoButtonLabel(cancelLabel);

      // These three values ride along as form parameters so they are present again on the
      // post-back; the Yes branch reads them from there.
      Hashtable formParams = new Hashtable(3);
      formParams.put("LookupType",lookupType);
      formParams.put("Meaning",meaning);
      formParams.put("ViewApplicationId", viewApplicationId);
      dialogPage.setFormParameters(formParams);

      // 5. Redirect to a Dialog Page
      pageContext.redirectToDialogPage(dialogPage);

    }
    else if (pageContext.getParameter("DeleteYesButton") != null)
    {
      // When ok is pressed - delete the lookup type
      String lookupType      = pageContext.getParameter("LookupType");
      String meaning         = pageContext.getParameter("Meaning");
      String viewApplicationId = pageContext.getParameter("ViewApplicationId");

      // Order matches deleteLookupType: lookup type first, then view application id.
      Serializable[] lookupTypeInputs = {lookupType,viewApplicationId};

      am.invokeMethod("deleteLookupType", lookupTypeInputs );

      MessageToken[] tokens = new MessageToken[1];
      tokens[0] = new MessageToken("LOOKUP_TYPE", meaning);

      OAException confirmMessage =
        new OAException("FND",
                        "FA_LKP_DELETE_LT_CONFIRM",
                        tokens,
                        OAException.CONFIRMATION,
                        null);


      // The confirmation is queued on the page context and shows on the re-rendered search page.
      pageContext.putDialogMessage(confirmMessage);


    }

  }
}
