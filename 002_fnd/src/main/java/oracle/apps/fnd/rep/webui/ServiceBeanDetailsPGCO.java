package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/**
 * Controller class for  ServiceBeanDetailsPG
 */
public class ServiceBeanDetailsPGCO extends OAControllerImpl
{
  /**
   * Initialising RCS_ID_RECORDED calls VersionInfo.recordClassVersion, so the header string is
   * recorded once, when the class is loaded.
   */
  public static final String RCS_ID="$Header: ServiceBeanDetailsPGCO.java 120.16.12020000.4 2020/08/11 10:43:02 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // When extInterfaceId is present the request is forwarded first, but this method does not
    // return afterwards, so the setup below still runs.
    String intId = pageContext.getParameter("extInterfaceId");
    if(intId != null)
    {
        // forward using the external interface id
        PageForwarderUtil.invokeSBBC4J(intId, pageContext);
    }
    NavigationUtil.timeoutRedirectForGuest(pageContext);

    // maintain the guest mode in the parameter
    pageContext.putParameter("isWebService",
                  pageContext.getParameter("isWebService"));

    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    InterfaceDetailsUIVOImpl ifVO =
        (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");

    // Every value read below comes from this view object. If it was never executed, the page shows
    // only a message and skips all later setup, including the sub tab handling.
    if(!ifVO.isExecuted())
    {
      // Interface not initialized error    
      OAException oae = 
        new OAException("This interface has not been initialized.");
      pageContext.putDialogMessage(oae);
      return;
    }

    // Only the first row is used. A window title "Details" with display name "PO" becomes "Details
    // : PO", and the page title gets the same suffix.
    InterfaceDetailsUIVORowImpl ifRow  = 
      (InterfaceDetailsUIVORowImpl)ifVO.first();
    if(ifRow == null)
    {
      pageContext.putDialogMessage(
        new OAException("This interface has not been initialized."));
      return;
    }
    OAPageLayoutBean pageBean = (OAPageLayoutBean) webBean;
    String wtitle = pageBean.getWindowTitle() + " : " + ifRow.getDisplayName();
    pageBean.setWindowTitle(wtitle);

    pageBean.setTitle(pageBean.getTitle() + " : " + ifRow.getDisplayName());
   
    //set the navigation mode for this page...
    NavigationUtil.initializeNavigationMode(pageContext, pageBean, am, this);
    NavigationUtil.changeGuestGlobalBar(pageContext, false);

    pageBean.findChildRecursive("XMLGText").setRendered(false);

    // handle layout for WSP product
    IrepUtil.handleWSPLayout(pageContext, webBean);

    // put the interfaceId in session so that it can be used by the
    // other subTabs as well
    pageContext.putSessionValue("InterfaceId", ifRow.getClassId().toString());
    // put the interface source into session so that Delete button can be enabled
    // only for custom interfaces

    String interfaceSource = ifRow.getInterfaceSource();
    pageContext.putSessionValue("interfaceSource", interfaceSource);
    pageContext.putSessionValue("irepName", ifRow.getIrepName());

    // if this is a CUSTOM interface, then render the delete region
    if("CUSTOM".equalsIgnoreCase(interfaceSource))
    {
      // The delete region is only ever switched on here, and the match ignores case, so "custom"
      // qualifies too. For any other source it keeps its declared rendered state.
      pageBean.findChildRecursive("DeleteInterfaceRN").setRendered(true);
    }

    // The initial true never reaches a check, because isSOAConfigured overwrites it at once.
    boolean soaFlag = true;

    // Check if the Installation administrator has configured SOA parameters
    soaFlag = IrepUtil.isSOAConfigured();

    // check if the user is an installation administrator trying to generate SOA-enabled code
    boolean isInstallationAdmin = pageContext.testFunction("FND_REP_GENERATE");

    // The configuration warning needs both conditions: SOA is not configured and the user has the
    // FND_REP_GENERATE function.
    if(!soaFlag && isInstallationAdmin)
    {
      String soapconfigMesg = "FND_SOA_SOAP_CONFIG_WARNING";
      OAException oaException = new OAException("FND",soapconfigMesg,null, OAException.INFORMATION,null);
      pageContext.putDialogMessage(oaException);
    }

    OASubTabLayoutBean subTabBean = (OASubTabLayoutBean)webBean.findChildRecursive("subTabDetailsRN");
    // Sub tab 1 is hidden exactly when SOA is not configured, and shown otherwise.
    subTabBean.hideSubTab(1,(!soaFlag) ? true : false);
  }

  /**
   *
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Browse stores navigation mode "B" on the root application module and then redisplays the
    // current page.
    if(pageContext.getParameter("BrowseButton") != null)
    {
        OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
        am.putValue("NAVIGATION_MODE", "B");
        pageContext.setForwardURLToCurrentPage( null, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }

  }
}
