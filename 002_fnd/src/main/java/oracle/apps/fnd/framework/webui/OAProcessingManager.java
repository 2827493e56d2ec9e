package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;

/**
 * This middleware class is used to forward to OAProcessingPage.
 * Defaults provided on this page can be overridden by the developer.
 */
public class OAProcessingManager implements   OAWebBeanConstants 
{
  // ------------------------ Static variables -----------------------------
  
  public static final String RCS_ID="$Header: OAProcessingManager.java 120.2 2005/09/01 10:16:43 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.framework.webui");
  

  /**
   * This text is appended to the application JSP to form the forward target. isProcessingPage
   * matches on the same text, so a change here affects both.
   */
  private static String PROCESSING_PAGE_URL = 
    "?page=/oracle/apps/fnd/framework/webui/OAProcessingPG" +
  "&akRegionApplicationId=0";

  /**
   * Forwards to default OAProcessingPage based on the data set
   * in the passed in processing page object
   */
  public static void forwardToProcessingPage(
    OAPageContext pageContext,
    OAProcessingPage processingPage)
  {
    // A null page is ignored: no session value is set and no forward happens.
    if (processingPage == null)
    {
      return;
    }

    // Set this marker so the processing page controller can tell
    // that the page was reached through this manager
    pageContext.putSessionValue("isProcessingPage", "Y");

    savePageLayoutInfo(pageContext, processingPage);
    
    String applicationModuleDefName = 
      processingPage.getApplicationModuleDefName();
    
    // store the root AM def name ,
    // if not set in the processing page.
    if (applicationModuleDefName == null)
    {
      // The passed page object is modified here. A missing AM definition name is filled with the
      // root AM's name, which forwardToTarget then stores.
      OAApplicationModule rootAM = pageContext.getRootApplicationModule();
      processingPage.setApplicationModuleDefName(rootAM.getDefFullName());
    }
    
    // The format of the internal URL to the processing page
    StringBuffer sb = new StringBuffer(pageContext.getApplicationJSP());
    sb.append(PROCESSING_PAGE_URL);
    String url = sb.toString();

    // store controller class.
    pageContext.putSessionValue("processControllerClass",
                                processingPage.getControllerClass());
    
    // put the concise text on session
    if (processingPage.getConciseMessage() != null)
    {
      pageContext.putSessionValue("processConciseText",
                                  processingPage.getConciseMessage());
    }
    // put the process name on session
    if (processingPage.getProcessName() != null)
    {
      pageContext.putSessionValue("processName",
                                  processingPage.getProcessName());
    }
    // put the detailed text on session
    if (processingPage.getDetailedMessage() != null)
    {
      pageContext.putSessionValue("processDetailedText",
                                  processingPage.getDetailedMessage());
    }
    // put the generic text on session
    if (processingPage.getProcessingText() != null)
    {
      // Unlike the other texts, the generic text key is always written, falling back to the FND
      // progress message.
      pageContext.putSessionValue("processingText",
                                  processingPage.getProcessingText());
    }
    else
    {
      // Default the generic processing text to the FND progress message.
      pageContext.putSessionValue("processingText",
         pageContext.getMessage("FND", "FND_PROCESS_PROGRESS", null));
    }
    
    // Texts not set on the page are not written here. OAProcessingPageCO clears all these keys
    // when it handles a form request.
    forwardToTarget(pageContext, processingPage, 
                    pageContext.getApplicationJSP() + PROCESSING_PAGE_URL);
  }

  private static void savePageLayoutInfo(OAPageContext pageContext,
                                         OAProcessingPage processingPage)
  {
    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
    // The menu flag only matters when the layout is reused. Otherwise any saved layout is removed.
    if (pageLayoutBean != null && processingPage.getReusePageLayout())
    {
      pageContext.savePageLayout(pageLayoutBean);
      
      if (processingPage.getReuseMenu())
      {
        pageContext.putSessionValue("processingRetainMenu", "Y");
      }
      // clear any old session data  
      else
      {
        pageContext.removeSessionValue("processingRetainMenu");
      }
    }
    else
    {
      pageContext.removeSavedPageLayout();
    }
    
    
  }

  private static void forwardToTarget(OAPageContext pageContext,
                                      OAProcessingPage processingPage, String targetUrl)
  {
    // pageContext must be an OAPageContextImpl, or the cast throws ClassCastException. The AM
    // definition name is keyed by the current transaction id, and OAProcessingPageCO removes it on
    // form request.
    OAPageContextImpl pcImpl = (OAPageContextImpl)pageContext;
    pcImpl.getSessionStore(pcImpl.getTransactionId())
      .put("processingapplicationModule", 
           processingPage.getApplicationModuleDefName());
    
    // The forward mode depends on whether the menu is reused.
    if (!processingPage.getReuseMenu())
    {
      // Only the reuse-menu flag chooses between the two forwards. All other arguments are
      // identical, including the page's retain-AM setting.
      pcImpl.forwardImmediatelyInternal(
                   targetUrl, null, (byte)1,
                   null, processingPage.getRetainAMValue(),
                   "S", (byte)99,
                   true);
    }
    else
    {
      pcImpl.forwardImmediatelyInternal(
                     targetUrl, null, (byte)0,
                     null, processingPage.getRetainAMValue(),
                     "S", (byte)99,
                     true);
    }
  }


  // Checks whether the given URL points to the processing page

  static boolean isProcessingPage(String targetMenu)
  {
    // This is a substring test, so any URL containing the processing page query text counts. A
    // null URL yields false.
    return targetMenu != null && targetMenu.indexOf(PROCESSING_PAGE_URL) > -1 ;
  }

  static String getProcessingPageUrl()
  {
    return PROCESSING_PAGE_URL;
  }
  
}
