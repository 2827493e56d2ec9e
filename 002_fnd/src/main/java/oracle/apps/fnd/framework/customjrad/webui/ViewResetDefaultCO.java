/*
 * Drives the page that clears a user's default views for one customizable region. processRequest
 * builds the tip text and the cancel button's destination, and processFormRequest, on apply,
 * removes the defaults from that user's customization document. Both methods resolve the region
 * element from the jradRef request parameter through _getMElement. The request's levelId picks
 * which of three back-link shapes the cancel button gets. The form handler must install the
 * user-layer customization context on the MDS context before it looks up the element and the
 * document, so that both lookups see the chosen user's layer.
 */
package oracle.apps.fnd.framework.customjrad.webui;

import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;

/**
 *  ViewResetDefaultCO:
 *  Shows the reset tip for the view referenced by "jradRef", points the
 *  cancel button back to the originating page depending on the level, and
 *  on apply removes the default views a user has set on that document.
 */

public class ViewResetDefaultCO extends OAControllerImpl
  implements CustomizationConstants
{
  public static final String RCS_ID = "$Header: ViewResetDefaultCO.java 120.3 2006/05/24 13:59:47 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.customjrad.webui");

  /**
   * Request parameter names for the customization level; levelId is parsed to choose the cancel
   * destination and is echoed back in the extension URL.
   */
  private static final String CUST_LEVEL_ID_PARAM    = "levelId";
  private static final String CUST_LEVEL_VALUE_PARAM = "levelValue";
  /**
   * Ids of the cancel and apply buttons; the apply id is also read as a request parameter, and its
   * presence on submit is what signals the apply event.
   */
  private static final String _CANCEL_BUTTON         = "CustViewUpdateCancel";
  private static final String _APPLY_BUTTON          = "CustViewUpdateApply";

  public void processRequest(
    OAPageContext pageContext,
    OAWebBean     webBean
    )
  {
    super.processRequest(pageContext, webBean);

    String jradRef = pageContext.getParameter("jradRef");
    MElement jradElement = _getMElement(pageContext.getMDSContext(), null, jradRef);
    String viewName = pageContext.getParameter("custRegionCode");
    // The label falls back in order: TEXT_ATTR, SHORT_DESC_ATTR, the helper's computed label,
    // REGION_NAME, then the custRegionCode parameter; the first non-null value becomes the
    // QUERY_REGION_TITLE token.
    String custRegionDesc = (String) jradElement.getAttributeValue(
      pageContext.getMDSContext(), TEXT_ATTR);
    if (custRegionDesc == null)
      custRegionDesc = (String) jradElement.getAttributeValue(
        pageContext.getMDSContext(), SHORT_DESC_ATTR);

    if (custRegionDesc == null)
      custRegionDesc = OACustomizationCOHelper.getMElementLabel(pageContext, jradElement);

    if (custRegionDesc == null)
      custRegionDesc = (String) jradElement.getAttributeValue(pageContext.getMDSContext(), REGION_NAME);

    if (custRegionDesc == null)
      custRegionDesc = viewName;

    String queryRegionTitle = custRegionDesc;
    // The tip message is resolved with the region title substituted, then set as the text of the
    // ViewResetDefaultHelp bean.
    String msgToken = pageContext.getMessage(
     "FND", "FND_VIEW_RESET_DEFAULT_TIP", new MessageToken[] { new MessageToken(
      "QUERY_REGION_TITLE", queryRegionTitle)});

    OAStaticStyledTextBean htmlLeadInStyledTextBean = (OAStaticStyledTextBean)
      webBean.findIndexedChildRecursive("ViewResetDefaultHelp");
    htmlLeadInStyledTextBean.setText(msgToken);

    String levelIdStr = pageContext.getParameter(CUST_LEVEL_ID_PARAM);
    String levelValue = pageContext.getParameter(CUST_LEVEL_VALUE_PARAM);

    // A missing levelId defaults to 60, which the chain below treats as an extension level.
    // Example: 40 gives self-service, 60 or 80 gives extension, and 70 gives extension for
    // self-service; any other value sets no flag and leaves the destination empty.
    int levelId = (levelIdStr == null)? 60 : Integer.parseInt(levelIdStr);
    String custLevelIndStr = pageContext.getParameter("CustLevelIndicator");
    String custLevelIndName = pageContext.getParameter("CustLevelIndicatorName");

    boolean isSelfService = false, isExtension = false, isExtensionForSelfService = false;

    if (levelId < 60)
      isSelfService = true;
    else if ( (levelId == 60) || (levelId == 80) )
      isExtension = true;
    else if (levelId == 70)
      isExtensionForSelfService = true;

    String custRegionApplId = pageContext.getParameter("custRegionApplId");

    String custRefIdAttr = pageContext.getParameter("CUSTREFIDATTR");

    // Point the cancel button back to the originating page
    OAButtonBean cancelButton = (OAButtonBean) webBean.findChildRecursive(_CANCEL_BUTTON);
    StringBuffer gotourl = new StringBuffer(32);

    // Returns the user back to the same page from which he came
    if (isSelfService)
    {
      // Self-service returns to the checked _backurl with OAKeepMenu=N appended.
      gotourl.append(_getBackUrl(pageContext) + "&OAKeepMenu=N");
    }
    // Returns the user to the page for choosing views
    else if ( isExtension )
    {
      // Extension levels rebuild the views page URL from scratch, carrying region code,
      // application id, the raw levelId string, jradRef and CUSTREFIDATTR so that page can reopen
      // the same region.
      gotourl.append("OA.jsp");
      gotourl.append("?akRegionCode=");
      gotourl.append("CustomJRADTableViewsPage");
      gotourl.append("&akRegionApplicationId=0");

      gotourl.append('&');
      gotourl.append("custRegionCode");
      gotourl.append('=');
      gotourl.append(viewName);

      gotourl.append('&');
      gotourl.append("custRegionApplId");
      gotourl.append('=');
      gotourl.append(custRegionApplId);

      gotourl.append('&');
      gotourl.append(CUST_LEVEL_ID_PARAM);
      gotourl.append('=');
      gotourl.append(levelIdStr);

      gotourl.append('&');
      gotourl.append("jradRef");
      gotourl.append('=');
      gotourl.append(pageContext.getParameter("jradRef"));

      gotourl.append('&');
      gotourl.append("CUSTREFIDATTR");
      gotourl.append('=');
      gotourl.append(custRefIdAttr);

      gotourl.append("&retainAM=Y&addBreadCrumb=S");
    }
    else if (isExtensionForSelfService)
    {
      // Uses the back URL plus retainAM and breadcrumb flags, then the helper appends the search
      // and advanced search parameters so the originating page can restore its query.
      gotourl.append(_getBackUrl(pageContext));
      gotourl.append("&retainAM=Y&addBreadCrumb=S");

      // Carry over the search and the advanced search parameters
      gotourl = OACustomizationCOHelper.appendAdvSearchParams(pageContext, gotourl);
      gotourl = OACustomizationCOHelper.appendInqParams(pageContext, gotourl);
    }

    cancelButton.setDestination(gotourl.toString());
  }

  public void processFormRequest(
    OAPageContext pageContext,
    OAWebBean     webBean
    )
  {
    super.processFormRequest(pageContext, webBean);
    // Only the apply button's parameter triggers the reset; any other submit leaves everything
    // untouched.
    String eventStr = pageContext.getParameter(_APPLY_BUTTON);
    String userName = null;
    if (eventStr != null)
    {
      // Starts as the error message and is replaced with a confirmation only after a found
      // document saves, so a missing document reports that nothing was reset.
      OAException info =
        new OAException( "FND", "FND_VIEW_NO_RESET_DEF_MSG", null, OAException.ERROR, null);
      // Let us put the user layers in the MDSContext
      String userId = pageContext.getParameter("UserID");
      userName = pageContext.getParameter("UserNameLov");
      // Step 1: Populate the customization layers
      MDSContext mdsContext = pageContext.getMDSContext();
      // Must run before the element and document lookups, because they read from this context and
      // need the chosen user's layer.
      mdsContext.setCustomizationContext(
        new CustContextImpl(OACustomizationCOHelper.createCustLayers(mdsContext, "user", userId)));
      String jradRef = pageContext.getParameter("jradRef");
      MElement jradElement = _getMElement(mdsContext, null, jradRef);
      // The document reference of the resolved element is the key for the customization document
      // lookup.
      String docRef = jradElement.getDocumentReference(mdsContext);
      // Step 2, create the customization manager in the mdsContext and
      // open the doc
      CustomizationManagerFactory facotry = CustomizationManagerFactory.sharedInstance();
      CustomizationManager manager = facotry.getManager();
      CustomizationDoc custDoc = manager.findDoc(mdsContext, docRef, "user", userId);
      if (custDoc != null)
      {
        // Every customized path in the document has its default removed; an empty array removes
        // nothing, but the document is still saved and confirmed.
        String customizedPath[] = custDoc.getCustomized();
        for (int i = 0; i < customizedPath.length; i++)
          custDoc.removeDefault(customizedPath[i]);

        try
        {
          // A save failure is rethrown wrapped, which skips the confirmation, the release call and
          // the dialog message.
          manager.saveDoc(mdsContext, custDoc);
          info =
            new OAException("FND", "FND_VIEW_RESET_DEF_MSG", new MessageToken[] { new MessageToken(
               "USER_NAME", userName)}
              , OAException.CONFIRMATION, null);
        }
        catch (CustomizationDefException ce)
        {
          throw OAException.wrapperException(ce);
        }

        manager.release(mdsContext);

      }
      pageContext.putDialogMessage(info);
    }
  }

  /**
   * Returns the _backurl parameter when it is relative or uses http or https, otherwise null.
   * Example: 'OA.jsp?a=b:c' has a '?' before its first colon, so it counts as relative and is
   * returned; 'mailto:x' has the scheme mailto and yields null; ' HTTP:...' trims and lowercases
   * to http and is returned.
   */
  private static String _getBackUrl(OAPageContext pageContext)
  {
    String backUrl = pageContext.getParameter("_backurl");
    if (backUrl == null)
      return null;
    int colon = backUrl.indexOf(':');
    if (colon < 0)
      return backUrl;
    String beforeColon = backUrl.substring(0, colon);
    if (beforeColon.indexOf('/') >= 0 || beforeColon.indexOf('?') >= 0
        || beforeColon.indexOf('#') >= 0)
      return backUrl;
    String scheme = beforeColon.trim().toLowerCase();
    if ("http".equals(scheme) || "https".equals(scheme))
      return backUrl;
    return null;
  }

  /**
   * Resolves referencePath relative to contextElement when one is given, otherwise as an absolute
   * MDS lookup; the checked MetadataDefException is rethrown wrapped in OAException. Both callers
   * in this class pass null, so their lookups are absolute.
   */
  private MElement _getMElement(
    MDSContext mdsContext,
    MElement   contextElement,
    String     referencePath
    )
  {
    MElement targetElement = null;
    try
    {
      if (contextElement != null)
      {
        targetElement = contextElement.findRelative(mdsContext, referencePath);
      }
      else
      {
        targetElement = MElement.findElement(mdsContext, referencePath);
      }
    }
    catch (MetadataDefException exp)
    {
      throw OAException.wrapperException(exp);
    }

    return targetElement;
  }

}
