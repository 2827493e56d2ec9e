/*
 * Sets up the PL/SQL interface details page from the first row of the root module's
 * InterfaceDetailsUIVO. Rows of another class type are forwarded to their own details page. When
 * the root module's LastPageObject names a different interface, the page is forwarded again and
 * the row is reread before use. It then titles the page, stores InterfaceId, interfaceSource and
 * irepName in the session, passes interface names as request parameters, and shows optional
 * regions based on the row and the request.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

public class PLSQLInterfaceDetailsPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PLSQLInterfaceDetailsPGCO.java 120.3.12020000.7 2020/08/12 06:58:14 rcsuser2 ship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The sub-tab at index 1 is hidden whenever SOA is not configured. The information message is
    // shown only to users who also hold the FND_REP_GENERATE function.
    boolean soapConfigured = IrepUtil.isSOAConfigured();
    boolean generateFn =  pageContext.testFunction("FND_REP_GENERATE");
    if(!soapConfigured && generateFn){
      OAException ex = new OAException("FND",
                    "FND_SOA_SOAP_CONFIG_WARNING", null, OAException.INFORMATION,
                    null);
      pageContext.putDialogMessage(ex);
    }
    OASubTabLayoutBean subTabRN = (OASubTabLayoutBean)webBean.findChildRecursive("SubTabDetailsRN");
    subTabRN.hideSubTab(1,!soapConfigured);
    NavigationUtil.timeoutRedirectForGuest(pageContext);
    OAPageLayoutBean page = (OAPageLayoutBean) webBean;
    OAApplicationModuleImpl rootAM =
          (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    InterfaceDetailsUIVOImpl interfaceDetailsVO =
          (InterfaceDetailsUIVOImpl)rootAM.findViewObject("InterfaceDetailsUIVO");
    // Only the executed state is checked here. An executed query with no row reaches the else
    // branch at the end, which throws Details not initialized.
    if (!interfaceDetailsVO.isExecuted()) {
      pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
      return;
    }

    InterfaceDetailsUIVORowImpl interfaceDetailsRow = (InterfaceDetailsUIVORowImpl)
          interfaceDetailsVO.first();
    if (interfaceDetailsRow != null)
    {
      // Any class type other than PLSQL, including null, is forwarded to its own details page with
      // the flag true, and setup stops.
      if (!"PLSQL".equals(interfaceDetailsRow.getClassType())){
      PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceDetailsRow.getClassId(),
            pageContext,true);
      return;
    }
      
      String persistedFullClassName =
            (String)rootAM.getValue("LastPageObject");
      // A null LastPageObject skips the second forward, so the row is used exactly as first read.
      if (persistedFullClassName != null &&
          !persistedFullClassName.equals(interfaceDetailsRow.getClassName()))
      {
        //The persisted page object is not this interface, so set this page up again.
        PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceDetailsRow.getClassId(),
              pageContext,false);
          //Refreshing the rows so that they are current values, post the forward from above
          interfaceDetailsVO =
                (InterfaceDetailsUIVOImpl)rootAM.findViewObject("InterfaceDetailsUIVO");
          interfaceDetailsRow = (InterfaceDetailsUIVORowImpl) interfaceDetailsVO.first();
      }
      // Appends the display name to the existing titles. For example, a title Interface Details
      // with display name Orders becomes Interface Details : Orders.
      page.setWindowTitle(page.getWindowTitle() + " : " +
                          interfaceDetailsRow.getDisplayName());
      page.setTitle(page.getTitle() + " : " + interfaceDetailsRow.getDisplayName());
      // InterfaceId is the session value that OpenInterfaceRNCO parses when generating a WSDL. It
      // is stored as the class id's string form.
      pageContext.putSessionValue("InterfaceId", interfaceDetailsRow.getClassId().toString());
      String interfaceSource = interfaceDetailsRow.getInterfaceSource();
      pageContext.putSessionValue("interfaceSource", interfaceSource);
      pageContext.putSessionValue("irepName", interfaceDetailsRow.getIrepName());
      // Only interfaces whose source is CUSTOM, compared case-insensitively, get the delete
      // region.
      if ("CUSTOM".equalsIgnoreCase(interfaceSource)) {
        OAWebBean headerBean = page.findChildRecursive("DeleteInterfaceRN");
        headerBean.setRendered(true);
      }

      // A load-error flag of exactly Y shows the stored load messages, or a generic notice when no
      // messages are stored.
      if ("Y".equals(interfaceDetailsRow.getLoadErr()))
      {
        OAException loadErrMsg = null;
        if (interfaceDetailsRow.getLoadErrMsgs() != null) {
          loadErrMsg = new OAException(interfaceDetailsRow.getLoadErrMsgs());
        }
        else {
          loadErrMsg =
                new OAException("This interface was loaded with errors and may contain omissions.");
        }
        pageContext.putDialogMessage(loadErrMsg);
      }
      // These names are request parameters rather than session values, so they last only for this
      // request.
      pageContext.putParameter("InterfaceNameParam", interfaceDetailsRow.getIrepName());
      pageContext.putParameter("FullInterfaceNameParam", interfaceDetailsRow.getClassName());

       //Without an Error button on the page, the Generate and Regenerate
       //buttons are hidden.
        OAButtonBean errorButton = (OAButtonBean)webBean.findIndexedChildRecursive("Errorbutton");
        // Each button is hidden only if it is found, since either may be absent from the page.
        if(errorButton == null){
            OASubmitButtonBean generateButton =
                (OASubmitButtonBean) webBean.findIndexedChildRecursive("Generate");
            OASubmitButtonBean regenerateButton =
                (OASubmitButtonBean) webBean.findIndexedChildRecursive("Regenerate");
            if(generateButton != null)
                generateButton.setRendered(false);
            if(regenerateButton != null)
                regenerateButton.setRendered(false);
            }

      OAHeaderBean methodsRN = (OAHeaderBean)webBean.findChildRecursive("MethodsTableRN");

      OAStackLayoutBean overviewRN = (OAStackLayoutBean)webBean.findChildRecursive("OverviewRN");

      NavigationUtil.initializeNavigationMode(pageContext, page, rootAM, this);
      String categoryParam = pageContext.getParameter("CategoryValue");

      OAStackLayoutBean miscRN = (OAStackLayoutBean) webBean.findChildRecursive("MiscRN");
      // The misc region appears only for the category value Y-INTERFACE, whereas the method
      // details page checks for Y.
      if ("Y-INTERFACE".equals(categoryParam))
      {
        miscRN.setRendered(true);
      }
      NavigationUtil.changeGuestGlobalBar(pageContext, false);
    }
    else
    {
      // Reached when the executed view object has no first row.
      throw new OAException("Details not initialized.");
    }
      }

  /**
   * Page context processing based on the form request.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // A Browse submit sets the root module's NAVIGATION_MODE to B and reloads the current page,
    // ignoring queued messages, so processRequest builds the page again.
    if(pageContext.getParameter("BrowseButton") != null)
    {
      OAApplicationModuleImpl rootAM =
            (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
      rootAM.putValue("NAVIGATION_MODE",
                      "B");
      pageContext.setForwardURLToCurrentPage(null, true, "Y",
                                               OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }
}
