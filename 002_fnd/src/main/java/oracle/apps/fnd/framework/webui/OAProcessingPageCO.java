package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAProcessingBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;

public class OAProcessingPageCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: OAProcessingPageCO.java 120.1 2005/06/03 07:00:10 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    // This controller must be attached to an OAPageLayoutBean, or the cast fails.
    OAPageLayoutBean pageBean = (OAPageLayoutBean)webBean;
      
    // Create and add the processing bean
    OAProcessingBean processingBean =
      (OAProcessingBean)createWebBean(pageContext, "PROCESSING_BEAN",
                                      null, "processTrackingBean");
    processingBean.setID("processTrackingBean");
    
    // Set indeterminate progress indicator
    processingBean.setPercentComplete(-1);  
    // set the time interval
    processingBean.setTimeInterval(10);
    
    //  fnd stack layout bean
    OAStackLayoutBean stackBean =
         (OAStackLayoutBean)webBean.findIndexedChildRecursive("FNDPROCESSSTACKRN");
    // Throws NullPointerException if the page has no region with this ID.
    stackBean.addIndexedChild(processingBean);
    
    String controllerClass = (String) pageContext.getSessionValue("processControllerClass");
    if (controllerClass != null)
    {
      // The controller named in OAProcessingPage runs on the stack region, not on the page layout.
      stackBean.setControllerClass(controllerClass);
    }
    
    // apply page layout data from session.
    boolean reuseMenu =
      "Y".equals((String)pageContext.getSessionValue("processingRetainMenu"));
    // reuseMenu is true only when the manager stored "Y", which requires both layout and menu
    // reuse.
    pageContext.applySavedPageLayout(pageBean, reuseMenu);
    
    // set the title element
    setPageTitle(pageContext, pageBean);
 
    // disable the breadcrumbs
    pageBean.setBreadCrumbEnabled(false);
    
    // set all text elements
    // if a concise message is specified over-ride the default text
    if (pageContext.getSessionValue("processConciseText") != null)
    {
      OAFormattedTextBean conciseText =
        (OAFormattedTextBean)webBean.findIndexedChildRecursive("ConciseText");
      // Replaces the default text of the page's ConciseText bean.
      conciseText.setText(pageContext.getSessionValue("processConciseText").toString());
    }
    
    // if detailed message is specified
    if (pageContext.getSessionValue("processDetailedText") != null)
    {
      OAFormattedTextBean detailedText =
        (OAFormattedTextBean)webBean.findIndexedChildRecursive("DetailedText");
      detailedText.setText(pageContext.getSessionValue("processDetailedText").toString());
    }
    
    // Add generic text if specified
    if (pageContext.getSessionValue("processingText") != null)
    {
      // Add genericText.
      OAFormattedTextBean processingText =
        (OAFormattedTextBean)createWebBean(pageContext, "FORMATTED_TEXT_BEAN", null, "processingText");
      processingText.setText(pageContext.getSessionValue("processingText").toString());
      processingText.setCSSClass("OraInstructionText");
      // The generic text is nested under the processing bean, so it renders with the progress
      // indicator.
      processingBean.addIndexedChild(processingText);
    }
  }
  
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    
    // If the marker set by OAProcessingManager is missing, show
    // an error dialog page.
    
    String isProcessingPage =
      (String) pageContext.getSessionValue("isProcessingPage");
    // if the marker is missing
    if (isProcessingPage == null)
    {
      // detect back navigation
      if (pageContext.isBackNavigationFired(true))
      {
        pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
      }
      else
      {
        // probably page has been reloaded. redirect to
        // application has been reloaded dialog page.
        pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.FAILOVER_STATE_LOSS_ERROR));
      }
    }
    
    // Remove session data put by the OAProcessingManager,
    // including the isProcessingPage marker
    pageContext.removeSessionValue("isProcessingPage");
    // This cleanup runs on every form request, whether or not the marker was present, so values
    // from one forward do not carry into the next.
    pageContext.removeSessionValue("processingRetainMenu");
    pageContext.removeSessionValue("processName");
    pageContext.removeSessionValue("processingText");
    pageContext.removeSessionValue("processConciseText");
    pageContext.removeSessionValue("processDetailedText");
    pageContext.removeSessionValue("processControllerClass");
    OAPageContextImpl pcImpl = (OAPageContextImpl)pageContext;
    // Keyed by the current transaction id, so this must be the same transaction that stored the
    // entry.
    pcImpl.getSessionStore(pageContext.getTransactionId())
      .remove("processingapplicationModule");
    return;
  }
  
  // private method
  
  /*
   * Sets the correct values of the pageTitle element for all transactions
   */
  private void setPageTitle(OAPageContext pageContext,
                            OAPageLayoutBean pageBean)
  {

    String title = "";
    
    // if process name is set the title displays as "<title>: <processName>"
    
    // get the processing title from the FND messages
    title = pageContext.getMessage("FND", 
                                   "FND_MESSAGE_TYPE_PROCESSING",
                                   null);
    String processName =  (String)pageContext.getSessionValue("processName");

    // For example, title message text T and process name "Close Period" give "T: Close Period". An
    // empty or missing name leaves T alone.
    if (processName != null && processName.length() > 0)
    {
      title = title + ": " + processName;
    }
    
    pageBean.setTitle(title);
    pageBean.setWindowTitle(title);
    pageBean.setMessageType("processing");
    // Removed right after use, so the name appears only on the first render after forwarding.
    pageContext.removeSessionValue("processName");
  }
}
