package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.sso.SSOManager;
import oracle.jbo.common.Diagnostic;

/**
 * Builds the dialog page state as string session values, mostly "Y"/"N" flags and message text,
 * then leaves the current page. The transition methods later move form parameter state from the
 * session into the transaction, and the getters read either store.
 */
class OADialogManager implements OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: OADialogManager.java 120.12.12020000.10 2017/09/13 12:15:46 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui");

  /**
   * Query string of the dialog page URL
   */
  private static String  DIALOG_PAGE_URL_QUERY_STRING = "?akRegionCode=FNDDIALOGPAGE&akRegionApplicationId=0";

  static String DIALOG_DEVELOPER_MODE = "dialogDevMode";              // HttpSession key
  static String DIALOG_FUNCTION_NAME_PARAM = "dialogOAFunc"; // HTTP parameter

  private static final String INFO_MESSAGE_NAME = "FND_MESSAGE_TYPE_INFORMATION";
  private static final String WARN_MESSAGE_NAME = "FND_MESSAGE_TYPE_WARNING";
  private static final String ERROR_MESSAGE_NAME = "FND_MESSAGE_TYPE_ERROR";
  private static final String CONFIRM_MESSAGE_NAME = "FND_MESSAGE_TYPE_CONFIRMATION";

  /** Redirects the user to the dialog page using values specified in the supplied OADialogPage.
   */
  static public void redirectToDialogPage(OAPageContext pageContext, OADialogPage dialogPage)
  {
    // A null dialog page is a silent no-op: nothing is stored and no redirect happens.
    if(dialogPage == null)
    {
      return;
    }
    
    if (pageContext.isDiagnosticMode() || pageContext.isDeveloperMode())
    {
      OAPageContextImpl pageContextImpl = (OAPageContextImpl)pageContext;
      HttpServletRequest request = pageContextImpl.getRequest();
      Diagnostic.println("<DialogPage_Diagnostics - ICX Cookie = " +
                         OAJSPHelper.getIcxCookie(request) + ">:\n" +
                         "Call Stack = \n" +
                         OACommonUtils.getCallStack());
    } 

    // Stored as the decimal form of the byte, for example "0". getMessageType parses it back, and
    // getDialogTitle maps it to a title message.
    pageContext.putSessionValue("dialogMessageType",
                                String.valueOf(dialogPage.getMessageType()));

    // If this dialog page is in developer mode, then set the appropriate flag
    if (dialogPage.isDeveloperMode())
    {
      pageContext.putSessionValue(DIALOG_DEVELOPER_MODE, "Y");
    }

    // These steps only write session values; the redirect at the end is what leaves the page, so
    // every value must be stored before it.
    saveHeaderFooterNestedRegionInfo(pageContext, dialogPage);
    saveDialogMessage(pageContext, dialogPage.getDescriptionMessage(),
                      dialogPage.getInstructionMessage());

    String pageTitle = getDialogPageTitle(pageContext, dialogPage);
    if (pageTitle != null)
    {
      pageContext.putSessionValue(PAGE_TITLE.toString(), pageTitle);
    }

    saveContentFooterContents(pageContext, dialogPage);
    savePostInfo(pageContext, dialogPage);
    setReleaseRootAMValue(pageContext, dialogPage);
    pageContext.putSessionValue("releaseAllRootAppMods",
                                (dialogPage.getReleaseAllRootApplicationModules() ? "Y" : "N"));
    pageContext.putSessionValue("breadCrumbEnabled",
                                (dialogPage.isBreadCrumbEnabled() ? "Y" : "N"));

    savePageLayoutInfo(pageContext, dialogPage);

    // Save whether OABodyBean.isBlockOnEverySubmit() is true
    boolean blockOnEverySubmit = false;
    // The root bean may be absent or of another type; in both cases the flag is stored as "N".
    OAWebBean root = pageContext.getRootWebBean();

    if (root != null)
    {
      if (root instanceof OABodyBean )
      {
        blockOnEverySubmit = ((OABodyBean)root).isBlockOnEverySubmit();
      }
    }
    pageContext.putSessionValue("dialogBlockOnEverySubmit", (blockOnEverySubmit?"Y":"N"));

    // Now redirect to the dialog JSP
    redirectToTarget(pageContext, dialogPage, pageContext.getApplicationJSP() +
                                              DIALOG_PAGE_URL_QUERY_STRING);
  }

  /*-----------------------------------------------------------------------
   |                         PRIVATE METHODS                               |
   -----------------------------------------------------------------------*/

  /** Saves the nested region info about the header and footer regions.  The
   *  header and footer region can be specified either by reference or program name
   *  with application ID (if no reference is specified).  This method first
   *  checks if a reference name was set for the header/footer.  If the
   *  reference was not set, then the programmatic name is used (along with
   *  the application ID).  These values are stored in session variables.
   */
  private static void saveHeaderFooterNestedRegionInfo(OAPageContext pageContext,
                                                       OADialogPage dialogPage)
  {
    // If the reference name was set on OADialogPage.setHeaderNestedRegionRefName(), then save it and
    // ignore all other settings.
    String refName = dialogPage.getHeaderNestedRegionRefName();
    if (refName != null)
    {
      pageContext.putSessionValue("dialogHeaderNestedRegRefName", refName);
    }
    else 
    {
      // Otherwise, fall back to the programmatic name and application id
      String regionCode = dialogPage.getHeaderNestedRegionCode();
      if (regionCode != null)
      {
        pageContext.putSessionValue("dialogHeaderNestedRegCode", regionCode);
        pageContext.putSessionValue("dialogHeaderNestedRegAppId",
                          String.valueOf(dialogPage.getHeaderNestedRegionApplicationId()));
      }
    }

    refName = dialogPage.getPageButtonBarRegionRefName();
    if (refName != null)
    {
      pageContext.putSessionValue("dialogPageBtnBarRegRefName", refName);
    }
    else
    {
      String regionCode = dialogPage.getFooterNestedRegionCode();
      if (regionCode != null)
      {
        pageContext.putSessionValue("dialogFooterNestedRegCode", regionCode);
        pageContext.putSessionValue("dialogFooterNestedRegAppId",
                          String.valueOf(dialogPage.getFooterNestedRegionApplicationId()));
      }
    }
  }

  /** This method should be utilized to retrieve the dialog messages, which are the two messages 
   *  that display on the top of the dialog page such as those message that contain instructions
   *  or an description of the exception that occurred.  The messages will have the translated
   *  values inserted within them.
   *  <p><b>Usage</b>:  Use this method to retrieve the values for messages instead of pulling them
   *  directly from the session or transaction values.
   */
  public static String getDialogMessages(OAPageContext oapagecontext)
  {
    // Joins the two messages with three spaces. For example, "Error" and "Retry" give "Error
    // Retry", and the buffer is sized 5 + 3 + 5 = 13. Both session values are read with
    // toString(), so both keys must be set before this is called.
    StringBuffer message = new StringBuffer(oapagecontext.getSessionValue("dialogMessage1").toString().length()
                                            + 3 + oapagecontext.getSessionValue("dialogMessage2").toString().length());
    message.append(oapagecontext.getSessionValue("dialogMessage1").toString());
    message.append("   ");
    message.append(oapagecontext.getSessionValue("dialogMessage2").toString());
    return message.toString();
  }

  /** The messages are converted to message text and saved as session variables.
   */
  private static void saveDialogMessage(OAPageContext pageContext,
                                        OAException description, OAException instructions)
  {
    String msgName;
    // Any bundled message errors are not properly handled by the dialog
    // page, so throw a developer mode exception
    OAApplicationModule rootAM = null;
    // The form-call check is only made when at least one message is supplied, so with no messages
    // the page context is not cast to OAPageContextImpl.
    boolean isCalledFromForm = (description == null && instructions == null ? false :
                                ((OAPageContextImpl)pageContext).isCalledFromForm());

    rootAM = pageContext.getRootApplicationModule();

    if (description != null)
    {
      // Bundled exceptions are rejected only in developer mode; otherwise they are converted and
      // only the top message text is kept.
      if (pageContext.isDeveloperMode() && description.hasPeerExceptions())
      {
        pageContext.raiseDeveloperException(new OAException("The description message for the dialog page is a bundled exception.  Bundled exceptions are not properly handled by the dialog page.", OAException.WARNING));
      }

      // The root application module is attached only while the text is resolved, then detached, so
      // the exception stored by the dialog page does not keep it.
      description = convertDialogMessage(description, isCalledFromForm);
      description. setApplicationModule(rootAM);
      String message = description.getMessage();
      description. setApplicationModule(null);

      // A null message text leaves any earlier "dialogMessage1" value in place.
      if (message != null)
        pageContext.putSessionValue("dialogMessage1", message);
    }

    if (instructions != null)
   {
     if (pageContext.isDeveloperMode() && instructions.hasPeerExceptions())
     {
        pageContext.raiseDeveloperException(new OAException("The instruction message for the dialog page is a bundled exception.  Bundled exceptions are not properly handled by the dialog page.", OAException.WARNING));
     }

      instructions = convertDialogMessage(instructions, isCalledFromForm);
      instructions. setApplicationModule(rootAM);
      String message = instructions.getMessage();
      instructions. setApplicationModule(null);

      // As with the description, a null text leaves any earlier "dialogMessage2" value in place.
      if (message != null)
        pageContext.putSessionValue("dialogMessage2", message);
    }

    // On a navigation error, release the root application module
    if (description != null)
    {
      // The release happens only after both messages are resolved, because resolving them uses the
      // root application module fetched above.
      msgName = description.getMessageName();
      if ("FND_NAVIGATION_ERROR".equals(msgName))
      {
        pageContext.releaseRootApplicationModule();
      }
    }

    // On a state loss error, release the root application module as well
    if (instructions != null)
    {
      msgName = instructions.getMessageName();
      // Either state-loss message in the instructions also releases the root application module,
      // on top of the navigation check on the description.
      if ("FND_FAILOVER_STATE_LOSS_MESG".equals(msgName) || "FND_STATE_LOSS_MESG".equals(msgName))
      {
        pageContext.releaseRootApplicationModule();
      }
    }
  }

  private static OAException convertDialogMessage(OAException message, boolean isCalledFromForm)
  {
    if (isCalledFromForm)
    {
      String msgName = message.getMessageName();
      String msgProd = message.getProductCode();

      // The rewrite applies only inside a form call, and only for these FND message names. The
      // message is rebuilt with just a HOME token set to the close-window prompt, so any other
      // tokens on the original are dropped.
      if (("FND_ACCESS_FROM_HOME".equals(msgName) || "FND_FAILOVER_STATE_LOSS_MESG".equals(msgName) ||
          "FND_STATE_LOSS_MESG".equals(msgName) || "FND_DEV_FAILOVER_STATE_ERROR".equals(msgName) ||
          "FND_FORM_POST_SECURITY_FAILED".equals(msgName) || "FND_URL_SECURITY_CHECK_FAILED".equals(msgName)) &&
          "FND".equals(msgProd))
      {
        message = new OAException(msgProd, msgName,
                   new MessageToken[]{new MessageToken("HOME", "FND_GLOBAL_PRMPT_CLOSEWIN", true)});
   }
    }

    return message;
  }

  /** Returns the dialog page title
   *
   */
  private static String getDialogPageTitle(OAPageContext pageContext, OADialogPage dialogPage)
  {
    // An explicit title wins. The message name is looked up only when it is non-empty, and a null
    // result means no PAGE_TITLE value is written.
    String pageTitle = dialogPage.getPageTitle();
    if (pageTitle == null)
    {
      String prodCode = dialogPage.getPageTitleProductCode();
      String msgName = dialogPage.getPageTitleMessageName();
      MessageToken[] tokens = dialogPage.getPageTitleMessageTokens();
      if (msgName != null && msgName.length() > 0)
      {
        pageTitle = pageContext.getMessage(prodCode, msgName, tokens);
      }
    }
    return pageTitle;
  }

  /**
   * Method responsible of populating content and footer sections of the dialog page.
   */
  private static void saveContentFooterContents(OAPageContext pageContext,
                                                OADialogPage dialogPage)
  {
    String okUrl = dialogPage.getOkButtonUrl();
    String noUrl = dialogPage.getNoButtonUrl();
    String okLabel = dialogPage.getOkButtonLabel();
    String noLabel = dialogPage.getNoButtonLabel();
    String okItemName = dialogPage.getOkButtonItemName();
    String noItemName = dialogPage.getNoButtonItemName();

    // Null button URLs, labels and item names are not written, but the post and validation flags
    // below are always written as "Y" or "N".
    if (okUrl != null)
      pageContext.putSessionValue("dialogOkUrl", okUrl);
    if (noUrl != null)
      pageContext.putSessionValue("dialogNoUrl", noUrl);
    if (okLabel != null)
      pageContext.putSessionValue("dialogOkLabel", okLabel);
    if (noLabel != null)
      pageContext.putSessionValue("dialogNoLabel", noLabel);
    if (okItemName != null)
      pageContext.putSessionValue("dialogOkItemName", okItemName);
    if (noItemName != null)
      pageContext.putSessionValue("dialogNoItemName", noItemName);

    pageContext.putSessionValue("dialogOkPost",
                                (dialogPage.getOkButtonToPost() ? "Y" : "N"));
    pageContext.putSessionValue("dialogNoPost",
                                (dialogPage.getNoButtonToPost() ? "Y" : "N"));

    pageContext.putSessionValue("dialogOkUnval",
                                (dialogPage.isOkButtonUnvalidated() ? "Y" : "N"));
    pageContext.putSessionValue("dialogNoUnval",
                                (dialogPage.isNoButtonUnvalidated() ? "Y" : "N"));

    pageContext.putSessionValue("dialogOkSUnval",
                                (dialogPage.isOkButtonServerUnvalidated() ? "Y" : "N"));
    pageContext.putSessionValue("dialogNoSUnval",
                                (dialogPage.isNoButtonServerUnvalidated() ? "Y" : "N"));

    String returnToLabel = dialogPage.getReturnToLinkLabel();
    String returnToUrl = dialogPage.getReturnToLinkUrl();

    // Only save the return link if both label and URL are specified
    if ((returnToLabel != null) && (returnToUrl != null))
    {
      pageContext.putSessionValue("dialogRetLinkLabel", returnToLabel);
      pageContext.putSessionValue("dialogRetLinkUrl", returnToUrl);
    }
  }

  /** If the form from the calling page is to be POSTed to the OK/Cancel destination
   *  page, then store all the information about the calling page that is needed
   *  later.
   */
  private static void savePostInfo(OAPageContext pageContext,
                                   OADialogPage dialogPage)
  {
    if (dialogPage.getPostToCallingPage())
    {
      // Save the destination of the FORM tag which came from the calling page
      String callingPageUrl = dialogPage.getFormDestination();
      // Without an explicit form destination, the form is posted back to the current URL.
      pageContext.putSessionValue("dialogCallingPageUrl",
                            ((callingPageUrl == null) ? pageContext.getCurrentUrl() :
                                                             callingPageUrl));

      Hashtable formParams = dialogPage.getFormParameters();
      if (formParams != null)
      {
        int index = 0;
        String paramName = null;
        Object paramValue = null;
        Object paramNameObj = null;

        // A Hashtable holds no null keys or values, so every entry is stored and the indexes run
        // from 0 without gaps. The readers depend on that, since they stop at the first missing
        // name.
        for (Enumeration keys = formParams.keys();
             ((keys != null) && (keys.hasMoreElements()));
             index++)
        {
          paramNameObj = keys.nextElement();
          paramValue = formParams.get(paramNameObj);

          if ((paramNameObj != null) && (paramValue != null))
          {    
            paramName = paramNameObj.toString();
            String value = paramValue.toString();
  
            putFormParameterName(pageContext,  index, paramName);
            putFormParameterValue(pageContext, index, value);
          }
        }
      }

      Vector encParamNames = dialogPage.getEncryptedFormParameterNames();
      if (encParamNames != null)
      {
        String paramName = null;
        Object value = null;
        int numEncrypted = encParamNames.size();

        // Names keep their Vector index. A null element leaves its index unset, and the readers,
        // which stop at the first missing index, then see no names after it.
        for (int i = 0; i < numEncrypted; i++)
        {
          value = encParamNames.elementAt(i);
          if (value != null)
          {
            paramName = value.toString();
            putEncryptedFormParameterName(pageContext, i, paramName);
          }
        }
      }
    }
    else
    {
      // Remove a calling page URL that may have been set by another dialog
      pageContext.removeSessionValue("dialogCallingPageUrl");
    }
  }

  private static void savePageLayoutInfo(OAPageContext pageContext,
                                         OADialogPage dialogPage)
  {
    OAPageLayoutBean oapagelayoutbean = pageContext.getPageLayoutBean();
    // The layout is saved only when a page layout bean exists and reuse is requested. Otherwise
    // any saved layout is removed, so a layout saved for an earlier dialog is not shown.
    if (oapagelayoutbean != null && dialogPage.getReusePageLayout())
    {
      pageContext.savePageLayout(oapagelayoutbean);

      if (dialogPage.getReuseMenu())
      {
        pageContext.putSessionValue("dialogRetainMenu", "Y");
      }
      else
      {
        // Cleared so that a retain-menu flag set by an earlier dialog does not carry over.
        pageContext.removeSessionValue("dialogRetainMenu");
      }
    }
    else
    {
      pageContext.removeSavedPageLayout();
    }
  }

  /** Turns off the internal flag in OADialogPage that defines whether the root
   *  application module reference should be discarded.
   */
  private static void setReleaseRootAMValue(OAPageContext pageContext,
                                            OADialogPage dialogPage)
  {
    // Always cleared, whatever value the dialog page had.
    dialogPage.setReleaseRootApplicationModuleInternal(false);
  }


  /** The low-level method that redirects the client to the specified URL, or, if the
   *  dialog page is to be shown in a modal popup, prepares the popup and throws an
   *  OARedirectException to halt processing immediately.
   */
  private static void redirectToTarget(OAPageContext pageContext, OADialogPage  dialogPage,
                                       String targetURL)
  {
    // In portlet mode, refresh the portlet caching key whenever a navigation
    // to a dialog page occurs.
    OAPageContextImpl pageContextImpl = (OAPageContextImpl)pageContext;
   
    HttpSession session = pageContextImpl.getSession();
    // In portlet mode the caching key is bumped on every dialog navigation, so cached portlet
    // output is not reused.
    if(OAPageContextImpl.isPortletMode(session, pageContextImpl.getTransactionId()))
    {
      HttpServletRequest request = pageContextImpl.getRequest();
      OAJSPHelper.incrementPortletCachingKey(request, session);
    }    
    
    // check if the dialog page should be shown in a modal popup
    if (showInPopup(pageContextImpl, dialogPage))
    {
      pageContextImpl.putSessionValue("isDialogPopup", true);
      
      // Stored as the text "true" or "false". getRetainAM turns only "false" into "N".
      pageContextImpl.putTransactionValue("retainAMInDialogPopup", 
                                          dialogPage.getRetainAMValue() + "");
      
      // If this is a PPR request we want to add the partial target
      // needed to open the dialog page.
      if(pageContextImpl.isPPRRequest())
      {
        // For a partial page request, the popup opening script must be added as a partial target
        // or it is not rendered.
        OAPartialPageRenderUtils.addPartialTargets(pageContextImpl, 
                                                   new String[]{"defaultDialogPopupScript"});
      }
      
      String openPopupSourceId = getSourceBeanActualId(pageContextImpl);
      
      String existingSourceId = pageContextImpl.getParameter("openPopupSourceId");
      // Source ids build up comma-separated; for example, "btn1" already on the request plus
      // "btn2" gives "btn1,btn2". No comma is added when the existing value is empty.
      if (openPopupSourceId != null)
      {
        if (!"".equals(existingSourceId))
        {
          existingSourceId += ","; 
        }
        pageContextImpl.putSessionValue("openPopupSourceId", 
                                        existingSourceId + openPopupSourceId);
      }
      
      pageContextImpl.putSessionValue("isDialogPopup", true);
      
      // Throwing stops all further processing of this request; the popup is then driven by the
      // session flags stored above.
      throw new OARedirectException(null);
    }
    else
    {
      // The two forwards differ only in the third argument, which is chosen by the reuse-menu
      // flag.
      if (!dialogPage.getReuseMenu())
      {
        pageContextImpl.forwardImmediatelyInternal(targetURL, null, 
           (byte) 5,
                                          null, dialogPage.getRetainAMValue(),
                                          dialogPage.getAddBreadCrumbValue(),
                                          (byte) 99, true);
      }
      else
      {
        pageContextImpl.forwardImmediatelyInternal(targetURL, null, 
          (byte) 0,
                                            null, dialogPage.getRetainAMValue(),
                                            dialogPage.getAddBreadCrumbValue(),
                                            (byte) 99, true);
      }
    }
  }
  
  /**
   * This method checks if the dialog page should be rendered
   * in a popup window.
   * @param pageContext The active page context 
   * @param dialogPage The dialog page to be rendered
   * @return true if the dialog page should be rendered in a 
   * popup window, else false
   */
  private static boolean showInPopup(OAPageContext pageContext, 
                                     OADialogPage dialogPage)
  {
    // Only the profile value "N" turns popups off; an unset or other value lets the remaining
    // checks decide.
    if("N".equals(pageContext.getProfile("FND_ENABLE_DIALOG_PAGES_AS_MODAL" +
                                         "_POPUPS"
            )))
    {
      return false;
    }
    
    if(!dialogPage.isShowInPopup())
    {
      return false;
    }
    
    // A popup is shown only when answering a form submission; other requests get a full page
    // redirect.
    if (!pageContext.isFormSubmission())
    {
      return false;
    }
    
    // inProcessRequest means that we are doing a second submit to 
    // close the dialog popup. Don't show again.
    if ("Y".equals(pageContext.getParameter("inProcessRequest")))
    {
      return false;
    }
    
    // Only show the popup if some button or link leads somewhere
    if ((dialogPage.getOkButtonUrl() != null && "".compareTo(dialogPage.getOkButtonUrl()) != 0) ||
        (dialogPage.getNoButtonUrl() != null && "".compareTo(dialogPage.getNoButtonUrl()) != 0) ||
        dialogPage.getOkButtonToPost() ||
        dialogPage.getNoButtonToPost() ||
        (dialogPage.getReturnToLinkUrl() != null && "".compareTo(dialogPage.getReturnToLinkUrl()) != 0))
    {
      return true;
    }
      
    return false;
  }
    
  /*-----------------------------------------------------------------------
   |  The following static methods will read values that have been stored
   |  either in HTTP session or HTTP transaction variables.
  -----------------------------------------------------------------------*/

  /** Builds a hash table containing all the form parameters that have been stored in
   *  the transaction information.
   *
   */
  public static Hashtable getFormParametersFromTxn(OAPageContext pageContext)
  {
    Hashtable formParams = null;

    String paramName = null;
    String paramValue = null;

    // Perform the first read of the name to see whether any values have been set.
    paramName = getFormParameterNameFromTxn(pageContext, 0);
    if (paramName != null)
    {
      // Since there at least is one value inside the table, then create the table
      // officially.
      formParams = new Hashtable(13);
      // Reads indexes 0, 1, 2 and so on until the first missing name. A value may be null and is
      // stored as read.
      for (int index = 0; paramName != null; index++)
      {
        paramValue = getFormParameterValueFromTxn(pageContext, index);
        formParams.put(paramName, paramValue);

        paramName = getFormParameterNameFromTxn(pageContext, index + 1);
      }
    }

    return formParams;
  }

  /**
   * Gets a vector of the form parameter names (from the calling page) that
   * have an encrypted value, as stored in the transaction.
   * <p>
   * This method returns a java.util.Vector of java.lang.String objects, or null
   * if none have been stored.
   * Retrieval of the return value should look something like:
   * <pre>
   *    Vector extEncrytedParams = getEncryptedFormParameterNamesFromTxn(pageContext);
   *    String[] paramNames = (extEncrytedParams == null ? null :
   *                 (String[])extEncrytedParams.toArray(new String[extEncrytedParams.size()]));
   * </pre>
   *
   */
  public static Vector getEncryptedFormParameterNamesFromTxn(OAPageContext pageContext)
  {
    String paramName = null;
    Vector encryptedParams = null;

    paramName = getEncryptedFormParameterNameFromTxn(pageContext, 0);
    if (paramName != null)
    {
      // Initial capacity 5, growing by 2.
      encryptedParams = new Vector(5, 2);
      for (int index = 0; paramName != null; index++)
      {
        encryptedParams.addElement(paramName);
        paramName = getEncryptedFormParameterNameFromTxn(pageContext, index + 1);
      }
    }

    return encryptedParams;
  }

  /** Loops over the specified number of indexes and removes any session values related
   *  to form parameters.  This method assumes that the parameters were set in ascending
   *  order (starting at index 0).
   *
   */
  private static void removeFormParameters(OAPageContext pageContext, int count)
  {
    // Removes exactly indexes 0 to count - 1; entries at higher indexes stay.
    for (int i = 0; i < count; i++)
    {
      removeFormParameterName(pageContext, i);
      removeFormParameterValue(pageContext, i);
    }
  }

  /** Loops over the specified number of indexes and removes any session values related
   *  to encrypted form parameter names.  This method assumes that the parameters were set in
   *  ascending order (starting at index 0).
   *
   */
  private static void removeEncryptedFormParameters(OAPageContext pageContext, int count)
  {
    for (int i = 0; i < count; i++)
    {
      removeEncryptedFormParameterName(pageContext, i);
    }
  }

  /** Loops from index 0 to the first time a parameter name could not
   *  be found.  This method assumes that the parameters were set in ascending
   *  order (starting at index 0).
   */
  private static void removeFormParametersFromTxn(OAPageContext pageContext)
  {
    String paramName = null;

    paramName = getFormParameterNameFromTxn(pageContext, 0);

    // Only perform the iteration, if there is a value set.
    if (paramName != null)
    {
      // Stops at the first missing name, so entries after a gap are not removed.
      for (int i = 0; paramName != null; i++)
      {
        removeFormParameterNameFromTxn(pageContext, i);
        removeFormParameterValueFromTxn(pageContext, i);

        paramName = getFormParameterNameFromTxn(pageContext, i + 1);
      }
    }
  }

  /** Loops from index 0 to the first time a parameter name could not
   *  be found.  This method assumes that the parameters were set in ascending
   *  order (starting at index 0).
   */
  private static void removeEncryptedFormParametersFromTxn(OAPageContext pageContext)
  {
    String paramName = null;

    paramName = getEncryptedFormParameterNameFromTxn(pageContext, 0);

    // Only perform the iteration, if there is a value set.
    if (paramName != null)
    {
      for (int i = 0; paramName != null; i++)
      {
        removeEncryptedFormParameterNameFromTxn(pageContext, i);
        paramName = getEncryptedFormParameterNameFromTxn(pageContext, i + 1);
      }
    }
  }

  /*-----------------------------------------------------------------------
   |               OTHER PRIVATE UTILITY METHODS                           |
   -----------------------------------------------------------------------*/

  private static String getFormParameterName(OAPageContext pageContext, int index)
  {
    return (String)pageContext.getSessionValue(getFormParameterNameKey(index));
  }

  private static String getFormParameterValue(OAPageContext pageContext, int index)
  {
    return (String)pageContext.getSessionValue(getFormParameterValKey(index));
  }

  private static String getEncryptedFormParameterName(OAPageContext pageContext, int index)
  {
    return (String)pageContext.getSessionValue(getEncryptedFormParameterNameKey(index));
  }

  private static String getFormParameterNameFromTxn(OAPageContext pageContext, int index)
  {
    return (String)pageContext.getTransactionValue(getFormParameterNameKey(index));
  }

  private static String getFormParameterValueFromTxn(OAPageContext pageContext, int index)
  {
    return (String)pageContext.getTransactionValue(getFormParameterValKey(index));
  }

  /**
   * Retrieves an encrypted form parameter name from the transaction state.
   */
  private static String getEncryptedFormParameterNameFromTxn(OAPageContext pageContext, int index)
  {
    return (String)pageContext.getTransactionValue(getEncryptedFormParameterNameKey(index));
  }

  private static void putFormParameterName(OAPageContext pageContext, int index, String value)
  {
    pageContext.putSessionValue(getFormParameterNameKey(index), value);
  }

  private static void putFormParameterValue(OAPageContext pageContext, int index, String value)
  {
    pageContext.putSessionValue(getFormParameterValKey(index), value);
  }

  private static void putEncryptedFormParameterName(OAPageContext pageContext, int index, String value)
  {
    pageContext.putSessionValue(getEncryptedFormParameterNameKey(index), value);
  }

  private static void putFormParameterNameInTxn(OAPageContext pageContext, int index, String value)
  {
    pageContext.putTransactionValue(getFormParameterNameKey(index), value);
  }

  private static void putFormParameterValueInTxn(OAPageContext pageContext, int index, String value)
  {
    pageContext.putTransactionValue(getFormParameterValKey(index), value);
  }

  private static void putEncryptedFormParameterNameInTxn(OAPageContext pageContext, int index,
                                                         String value)
  {
    pageContext.putTransactionValue(getEncryptedFormParameterNameKey(index), value);
  }
  private static void removeFormParameterName(OAPageContext pageContext, int index)
  {
    pageContext.removeSessionValue(getFormParameterNameKey(index));
  }

  private static void removeFormParameterValue(OAPageContext pageContext, int index)
  {
    pageContext.removeSessionValue(getFormParameterValKey(index));
  }

  private static void removeEncryptedFormParameterName(OAPageContext pageContext, int index)
  {
    pageContext.removeSessionValue(getEncryptedFormParameterNameKey(index));
  }

  private static void removeFormParameterNameFromTxn(OAPageContext pageContext, int index)
  {
    pageContext.removeTransactionValue(getFormParameterNameKey(index));
  }

  private static void removeFormParameterValueFromTxn(OAPageContext pageContext, int index)
  {
    pageContext.removeTransactionValue(getFormParameterValKey(index));
  }

  private static void removeEncryptedFormParameterNameFromTxn(OAPageContext pageContext, int index)
  {
    pageContext.removeTransactionValue(getEncryptedFormParameterNameKey(index));
  }

  private static String getFormParameterNameKey(int index)
  {
    // The capacity covers the prefix plus "_name" and up to two index digits; StringBuffer grows
    // for longer ones. For example, index 3 gives "dialogFormParams3_name".
    StringBuffer key = new StringBuffer("dialogFormParams".length() + 7);
    key.append("dialogFormParams").append(index).append("_name");
    return key.toString();
  }

  private static String getFormParameterValKey(int index)
  {
    // For example, index 3 gives "dialogFormParams3_val", the value key that pairs with the name
    // key at the same index.
    StringBuffer key = new StringBuffer("dialogFormParams".length() + 6);
    key.append("dialogFormParams").append(index).append("_val");
    return key.toString();
  }

  private static String getEncryptedFormParameterNameKey(int index)
  {
    // For example, index 0 gives "dialogEncFormParams0_name".
    StringBuffer key = new StringBuffer("dialogEncFormParams".length() + 7);
    key.append("dialogEncFormParams").append(index).append("_name");
    return key.toString();
  }

  static String getDialogPageUrl(HttpSession session, HttpServletRequest request,
                                 String transactionId, boolean isRelativeToOA,
                                 byte messageType, String productCode, String name1,
                                 String name2)
  {
    // Remove the post value of _DIALOG_POST_TO_CALLER from this request
    suppressPostFromDialogPageToCaller(request);

    // Keys are prefixed with the transaction id, so dialogs in different transactions of the same
    // session do not overwrite each other.
    session.putValue(transactionId + "dialogMessageType" ,  String.valueOf(messageType));
    // Mark the message as supplied, even if the exception's message text is null
    session.putValue(transactionId + "dialogMessageNameSupplied", "Y");
    if (productCode != null)
      session.putValue(transactionId + "dialogMessageProdCode", productCode);
    if (name1 != null)
      session.putValue(transactionId + "dialogMessageName1", name1);
    if (name2 != null)
      session.putValue(transactionId + "dialogMessageName2", name2);

    String dbc = OAJSPHelper.getDbcName();
    String urlPath = request.getRequestURI();
    if (isRelativeToOA)
    {
      // Makes the path relative to OA_HTML. For example, "/ctx/OA_HTML/OA.jsp" finds the marker at
      // 4 and keeps everything from 4 + 9 = 13, which is "OA.jsp".
      int ind = urlPath.indexOf("/OA_HTML/");
      if (ind >= 0)
      {
        urlPath = urlPath.substring(ind + "/OA_HTML/".length());
      }
      else
      {
        // In embedded mode, point to the application JSP
        // set on the request.
        if((String)request.getAttribute("EMBEDDED_MODE") != null)
          urlPath = (String) request.getAttribute("APPLICATION_JSP");
        else
         urlPath = "OA.jsp";
      }
    }

    // This is only an initial capacity; the buffer grows if the appended text is longer.
    StringBuffer url = new StringBuffer(urlPath.length() +
                                        DIALOG_PAGE_URL_QUERY_STRING.length() + 46 +
                                        OADialogPage.DEFAULT_ADDBREADCRUMB_VALUE.length() +
                                        (dbc == null ? 0 : dbc.length()) + (transactionId == null ? 0 : 
                                                                            transactionId.length()));
    // The URL always carries the default retain-AM and breadcrumb values, not values from any
    // dialog page.
    String retainAM = (OADialogPage.DEFAULT_RETAINAM_VALUE ? "Y" : "N");
    url.append(urlPath).append(DIALOG_PAGE_URL_QUERY_STRING);
    url.append("&retainAM=").append(retainAM);
    url.append("&addBreadCrumb=").append(OADialogPage.DEFAULT_ADDBREADCRUMB_VALUE);
    if (transactionId != null)
      url.append("&transactionid=").append(transactionId);
    
    if(OAPageContextImpl.isPortletMode(session, transactionId))
    {
      OAJSPHelper.incrementPortletCachingKey(request, session);
    }    
    return url.toString();
  }

  static void displaySystemError(OAPageContext pageContext, OAException ex)
  {
    // Message type 0, which getDialogTitle shows with the error title.
    OADialogPage dialogPage = new OADialogPage(OAException.ERROR, ex, null, null, null);
    dialogPage.setReusePageLayout(false); // break out of the page layout
    dialogPage.setReuseMenu(false);       // lose the global menu
    redirectToDialogPage(pageContext, dialogPage);
  }

  /** Will return true if the specified URL contains the name of the dialog page.  This
   *  method assumes the contents of the specified string is the name of the URL.
   */
  static boolean isDialogPage(String url)
  {
    // Matches the dialog region code as the first or a later parameter, under either parameter
    // name. Any URL containing "javascript:" is never treated as the dialog page.
    if ((url != null) && (url.indexOf("&akRegionCode=FNDDIALOGPAGE") >= 0 ||
                          url.indexOf("&_rc=FNDDIALOGPAGE") >= 0 ||
                          url.indexOf("?akRegionCode=FNDDIALOGPAGE") >= 0 ||
                          url.indexOf("?_rc=FNDDIALOGPAGE") >= 0) &&
                          (url.indexOf("javascript:") == -1))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  static boolean isPostFromDialogPageToCaller(HttpServletRequest request)
  {
    // First ensure that the request has not been suppressed programmatically
    if ("N".equals(OAJSPHelper.getRequestAttribute(request, "_DIALOG_POST_TO_CALLER")))
    {
      return false;
    }
    else
    {
      // Only allow the user to post back to the calling region if
      // the given parameter is on the request.
      return (request.getParameter("_DIALOG_POST_TO_CALLER") != null);
    }
  }

  static void suppressPostFromDialogPageToCaller(HttpServletRequest request)
  {
    if (isPostFromDialogPageToCaller(request))
    {
      // Turn off the POST Caller parameter to suppress this function
      OAJSPHelper.setRequestAttribute(request, "_DIALOG_POST_TO_CALLER", "N");
    }
  }

  /**
   * Used to redirect to a stale data error page.
   */
  protected static void redirectToStaleDataErrorPage(OAPageContext pageContext, String dirtyAction)
  {
    OAException description = null;

    // Determine which message should be displayed with the dirty action
    if (pageContext.isDeveloperMode())
    {
      // Only the developer and diagnostic messages carry the dirty action as CAUSE; the plain
      // message shows no cause. Developer mode is checked first.
      description = new OAException("FND", "FND_DEV_STALE_DATA_ERROR",
                                    new MessageToken[]{   new MessageToken("CAUSE",dirtyAction)}
                                    );
    }
    else if (pageContext.isDiagnosticMode())
    {
      description = new OAException("FND", "FND_STALE_DATA_DIAG_ERROR",
                                    new MessageToken[]{   new MessageToken("CAUSE",dirtyAction)}
                                    );
    }
    else
    {
      description = new OAException("FND", "FND_STALE_DATA_ERROR");
    }

    // Display a prompt to return to the HomePage
    OAException returnMessage = new OAException("FND" ,
                                  "FND_ACCESS_FROM_HOME" ,
                                  new MessageToken[]{   new MessageToken("HOME",
                                                       "FND_GLOBAL_PRMPT_HOME" ,true)
                                                       });

    OADialogPage dialog = new OADialogPage(OAException.ERROR,
                                           description,
                                           returnMessage,
                                           null,
                                           null);

    // Set the title for this page
    dialog.setPageTitleProductCode("FND");
    dialog.setPageTitleMessageName("FND_STALE_DATA_ERROR_TITLE");

    // If required, set the developer mode to true.
    if( pageContext.isDeveloperMode() )
    {
      dialog.setDeveloperMode( true );
    }

    // Redirect to the dialog page
    pageContext.redirectToDialogPage(dialog);
  }

  /*
  ** Used to a transition the page state value from the session to the transaction
  ** and remove from the session level
  */
  static void transitionPageStateValue(OAPageContextImpl pageContext, String valName)
  {
    // A value missing from the session also clears the transaction value, so a value left by an
    // earlier dialog does not survive.
    String val = (String)pageContext.getSessionValue(valName);
    if(val != null)
    {
      pageContext.putTransactionValue(valName, val);
      pageContext.removeSessionValue(valName);
    }
    else
    {
      pageContext.removeTransactionValue(valName);
    }
  }

  /**
   * Transitions the form parameters (including encrypted form parameter names) that
   * the programmer had set on the state saving dialog page.
   */
  static void transitionFormParamPageState(OAPageContext pageContext)
  {
    // Both lists are moved in the same call, so names and their encrypted-name list come from the
    // same dialog.
    transitionFormParameters(pageContext);
    transitionEncryptedFormParamNames(pageContext);
  }

  /**
   * Moves the form parameters on the calling page from the session level to the
   * transaction level.
   */
  private static void transitionFormParameters(OAPageContext pageContext)
  {
    // since we're transitioning to the txn, remove
    // anything that's already in the txn
    removeFormParametersFromTxn(pageContext);

    String paramName = null;
    String paramValue = null;

    // The transaction was cleared above. Without that, a previous longer list would leave higher
    // indexes behind: two new entries over three old ones would still read back three.
    paramName = getFormParameterName(pageContext, 0);
    if (paramName != null)
    {
      for (int index = 0; paramName != null; index++)
      {
        // Each index is moved as a name and value pair and removed from the session, so a second
        // transition finds nothing left to move.
        paramValue = getFormParameterValue(pageContext, index);
        putFormParameterNameInTxn(pageContext, index, paramName);
        putFormParameterValueInTxn(pageContext, index, paramValue);
        removeFormParameterName(pageContext, index);
        removeFormParameterValue(pageContext, index);

        // Get the next parameter from the session
        paramName = getFormParameterName(pageContext, index + 1);
      }
    }
  }

  /**
   * Moves the encrypted form parameters on the calling page from the session
   * level to the transaction level.
   */
  private static void transitionEncryptedFormParamNames(OAPageContext pageContext)
  {
    // since we're transitioning to the txn, remove
    // anything that's already in the txn
    removeEncryptedFormParametersFromTxn(pageContext);

    String paramName = null;

    // As with the form parameters, the old transaction list was cleared first, so leftover higher
    // indexes cannot extend the new list.
    paramName = getEncryptedFormParameterName(pageContext, 0);

    // Only loop this stuff if at least one encrypted parameter name has been set
    if (paramName != null)
    {
      for (int index = 0; paramName != null; index++)
      {
        putEncryptedFormParameterNameInTxn(pageContext, index, paramName);

        // Remove the value from the session once it is moved
        removeEncryptedFormParameterName(pageContext, index);

        // Get the next parameter from the session
        paramName = getEncryptedFormParameterName(pageContext, index + 1);
      }
    }
  }

  /*
   * Returns the title of the dialog page.
   */
  public static String getDialogTitle(OAPageContextImpl pageContext)
  {
    String retVal = "";

    byte messageType = getMessageType(pageContext);

    // The developer-mode flag swaps each type's title for its developer-mode constant.
    boolean inDeveloperMode = "Y".equals(
        getSessionOrTransactionValue(pageContext,
                                     DIALOG_DEVELOPER_MODE));
    String titleMsgName = null;
    // Types 0 to 3 map to error, warning, information and confirmation. Any other type leaves the
    // title base empty.
    switch (messageType)
    {
    case 0:
      titleMsgName = (inDeveloperMode ? "FND_DEVMODE_ERROR_CONSTANT" :
                ERROR_MESSAGE_NAME);
      break;

    case 1:
      titleMsgName = (inDeveloperMode ? "FND_DEVMODE_WARNING_CONSTANT" :
                WARN_MESSAGE_NAME);
      break;

    case 2:
      titleMsgName = (inDeveloperMode ? "FND_DEVMODE_INFORM_CONSTANT" :
                INFO_MESSAGE_NAME);
      break;

    case 3:
      titleMsgName = (inDeveloperMode ? "FND_DEVMODE_CONFIRM_CONSTANT" :
                CONFIRM_MESSAGE_NAME);
      break;
    }

    retVal = "";
    if (titleMsgName != null)
      retVal = pageContext.getMessage("FND", titleMsgName, null);

    String sPageTitle =
      getSessionOrTransactionValue(pageContext, PAGE_TITLE.toString());
    // For example, a base "Error" with page title "Stale Data" gives "Error: Stale Data". An empty
    // page title adds nothing.
    if ((sPageTitle != null) && (sPageTitle.length() > 0))
    {
        retVal += ": " + sPageTitle;
    }

    return retVal;
  }

  /*
   * Returns the message type for the dialog page.
   */
  public static byte getMessageType(OAPageContextImpl pageContext)
  {
    byte messageType = -1;
    String msgType = getSessionOrTransactionValue(pageContext,
                                                           "dialogMessageType");

    // No stored type means the dialog state is gone, so an error dialog is built into the
    // transaction. For back navigation it uses the navigation title and two messages; otherwise it
    // uses the state-loss title and only the second message.
    if (msgType == null)
    {
      boolean isBackNavigationFired =
         pageContext.isBackNavigationFired(true);
      String titleKey =     
        isBackNavigationFired ? "FND_NAVIGATION_ERROR_TITLE" : "FND_STATE_LOSS_ERROR_TITLE";
      String msg1Key = null;
      String msg2Key = null;

      if(isBackNavigationFired)
      {
        msg1Key = "FND_NAVIGATION_ERROR";
        msg2Key = "FND_ACCESS_FROM_HOME"; 
      }
      else // in case of failover error or page expires
      {
        msg2Key = "FND_FAILOVER_STATE_LOSS_MESG";
      }

      pageContext.putTransactionValue("dialogMessageType",
                                      String.valueOf(0));

      pageContext.putTransactionValue(PAGE_TITLE.toString(), pageContext.getMessage("FND", titleKey, null));
     
      // Cleared when there is no first message, so text from an earlier dialog is not shown.
      if(msg1Key == null)
      {
        pageContext.removeTransactionValue("dialogMessage1");
      }
      else
      {
        pageContext.putTransactionValue("dialogMessage1", pageContext.getMessage("FND", msg1Key, null));
      }

      String retMsg = pageContext.isCalledFromForm() ?
                        "FND_GLOBAL_PRMPT_CLOSEWIN" : "FND_GLOBAL_PRMPT_HOME";
      pageContext.putTransactionValue("dialogMessage2", pageContext.getMessage("FND", msg2Key, new MessageToken[]{new MessageToken("HOME", retMsg, true)}));

      // The identity comparison holds because retMsg is always one of the two literals assigned
      // above. Inside a popup, the inline home prompt is replaced by a return link and a
      // popup-specific second message.
      if(pageContext.isInsideDialogPopup() && retMsg == "FND_GLOBAL_PRMPT_HOME")
      {
        // Inside a popup, show a link back to the home page
        String link = 
        SSOManager.getHomePageURL((WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext());
        pageContext.putTransactionValue("dialogRetLinkUrl", link);
        pageContext.putTransactionValue("dialogRetLinkLabel", pageContext.getMessage("FND", retMsg, null));
        pageContext.putTransactionValue("dialogMessage2", pageContext.getMessage("FND", (isBackNavigationFired ? "FND_ACCESS_FROM_HOME_POPUP" : "FND_FAILOVER_STATE_LOSS_MESG_P"), null));
      }
    }
 
    // Checks the value read before the block above, so the synthesized case falls through to type
    // 0, which matches the stored "0". Text that is not a number throws NumberFormatException, and
    // the int is narrowed to a byte.
    if ((msgType != null) && (msgType.length() > 0))
    {
        messageType = (byte)Integer.parseInt(msgType );
    }
    else 
    {
        messageType = (byte) 0;
    } 

    return messageType;  
  }

  /**
   * Returns the session value if it is set else returns the transaction value.
   */
  private static String getSessionOrTransactionValue(OAPageContext pageContext, String key)
  {
    Object value = pageContext.getSessionValue(key);

    // The session value wins; the transaction is read only when the session has none.
    if (value != null)
    {
        return (String)value;
    }
    else
    {
        return (String)pageContext.getTransactionValue(key);
    }
  }

  public static String getRetainAM(OAPageContext pageContext)
  {
    Object value = pageContext.getTransactionValue("retainAMInDialogPopup");
    // Only the exact text "false" gives "N"; a missing value gives "Y".
    if("false".equals((String)value))
    {
      return "N";
    }
    else
    {
      return "Y";
    }
  }

  private static String getSourceBeanActualId(OAPageContext pageContext)
  {
    String actualId = pageContext.getParameter("source");
    // Falls back to the submit button parameter when the source parameter is missing or empty.
    if (actualId == null || "".equals(actualId))
    {
      actualId = pageContext.getParameter("_FORM_SUBMIT_BUTTON");
    }
    
    OAWebBean sourceBean = null;
    if (pageContext.getRootWebBean() != null)
    {
      sourceBean = 
        pageContext.getRootWebBean().findChildRecursive(actualId);   
    }
  
    if (sourceBean != null)
    {
      // If we are in a table we should construct the 
      // transformed ID..
      OAWebBeanTable tableBean = 
        (OAWebBeanTable)OAWebBeanUtils.findParentByType(sourceBean, 
                                                        null, 
                                                        OAWebBeanTable.class);
      String index = pageContext.getParameter("evtSrcRowIdx");
      // Inside a table, the id is rebuilt for the row given by the event row index. A row index
      // that is not a number throws NumberFormatException.
      if (index != null && !"".equals(index) && tableBean != null)
      {
        String mangledTableName = tableBean.getName(pageContext);
        actualId = 
          OADataBoundValueId.getTransformedIDForTableCell(sourceBean, 
                                                          Integer.parseInt(index),
                                                          mangledTableName, 
                                                          null);
      }
    }
   
    return actualId;
  }
}
