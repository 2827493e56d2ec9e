/*
 * Sets up the PL/SQL method details page from two view objects: FunctionReturnVO in the nested
 * ParametersTableAM and MethodDetailsUIVO in the root module. If either one is unexecuted, setup
 * ends with a message. Methods whose function name does not start with PLSQL are forwarded to the
 * details page for the type extracted from that name. When LastPageObject names another function,
 * the page is forwarded as PLSQL and both rows are reread. It then titles the page with the flavor
 * name and passes interface, method and function names as request parameters.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.rep.server.FunctionReturnVOImpl;
import oracle.apps.fnd.rep.server.FunctionReturnVORowImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

public class PLSQLMethodDetailsPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PLSQLMethodDetailsPGCO.java 120.2 2008/02/04 14:58:13 rcsuser3 ship $";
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

    NavigationUtil.timeoutRedirectForGuest(pageContext);
    
    OAPageLayoutBean page = (OAPageLayoutBean) webBean;
    OAApplicationModuleImpl rootAM =
          (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    // The return-value view object lives in the nested ParametersTableAM rather than the root
    // module, so it is looked up through that module.
    ParametersTableAMImpl parametersAM =
          (ParametersTableAMImpl)rootAM.findApplicationModule("ParametersTableAM");
    
    FunctionReturnVOImpl functionReturnVO =
          (FunctionReturnVOImpl)parametersAM.findViewObject("FunctionReturnVO");
    // Both view objects must be executed. Each failure gives the same message and leaves the page
    // layout unchanged.
    if (!functionReturnVO.isExecuted()) {
      pageContext.putDialogMessage(new OAException("This method has not been initialized."));
      return;
    }
    
    FunctionReturnVORowImpl functionReturnRow = (FunctionReturnVORowImpl)functionReturnVO.first();

    MethodDetailsUIVOImpl methodDetailsVO =
          (MethodDetailsUIVOImpl)rootAM.findViewObject("MethodDetailsUIVO");
    if (!methodDetailsVO.isExecuted()) {
      pageContext.putDialogMessage(new OAException("This method has not been initialized."));
      return;
    }
    MethodDetailsUIVORowImpl methodDetailsRow = (MethodDetailsUIVORowImpl)
          methodDetailsVO.first();
    if (methodDetailsRow != null)
    {
      // Uses a prefix test, not equality: any name beginning with PLSQL stays on this page. Other
      // names are forwarded with the type that extractInterfaceType derives from the same name.
      if (methodDetailsRow.getFunctionName().startsWith("PLSQL") == false){
      PageForwarderUtil.forwardToMethodDetailsPage(methodDetailsRow.getFunctionId(),
            methodDetailsRow.getIrepOverloadSequence(),
            PageForwarderUtil.extractInterfaceType(methodDetailsRow.getFunctionName()),pageContext);
      return;
    }
      String persistedFullFunctionName =
          (String)rootAM.getValue("LastPageObject");
      if (persistedFullFunctionName != null &&
          !persistedFullFunctionName.equals(methodDetailsRow.getFunctionName()))
      {
        // Forwarding with the PLSQL type and false reloads the view objects for this function.
        // Both rows are fetched again afterward, before the titles are built.
        PageForwarderUtil.forwardToMethodDetailsPage(methodDetailsRow.getFunctionId(),
             methodDetailsRow.getIrepOverloadSequence(), "PLSQL",pageContext,false);
        //refreshing
        functionReturnVO = (FunctionReturnVOImpl)parametersAM.findViewObject("FunctionReturnVO");
        functionReturnRow = (FunctionReturnVORowImpl)functionReturnVO.first();
        methodDetailsVO = (MethodDetailsUIVOImpl)rootAM.findViewObject("MethodDetailsUIVO");
        methodDetailsRow = (MethodDetailsUIVORowImpl) methodDetailsVO.first();
      }
      OAHeaderBean propertiesRn = (OAHeaderBean)webBean.findChildRecursive("PropertiesHeader");
      // Appends the flavor name to the existing titles. For example, a title Method Details with
      // flavor name Create becomes Method Details : Create.
      page.setWindowTitle(page.getWindowTitle() + " : " +
                          methodDetailsRow.getUserFlavorName());
      page.setTitle(page.getTitle() + " : " + methodDetailsRow.getUserFlavorName());

      pageContext.putParameter("InterfaceNameParam", methodDetailsRow.getIrepName());
      pageContext.putParameter("MethodNameParam", methodDetailsRow.getIrepMethodName());
      // IsBusinessEntityRequired is always No on this page.
      pageContext.putParameter("IsBusinessEntityRequired", "No");
      pageContext.putParameter("FullFunctionNameParam", methodDetailsRow.getFunctionName());


      NavigationUtil.initializeNavigationMode(pageContext, page, rootAM, this);
      String categoryParam = pageContext.getParameter("CategoryValue");

      OAStackLayoutBean miscRN = (OAStackLayoutBean) webBean.findChildRecursive("MiscRN");
      // The misc region needs the category value Y exactly, unlike the interface page's
      // Y-INTERFACE.
      if ("Y".equals(categoryParam))
      {
        miscRN.setRendered(true);
      }
      NavigationUtil.changeGuestGlobalBar(pageContext, false);


    }
    else
    {
      // Reached when MethodDetailsUIVO is executed but has no first row.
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

    // Browse handling matches the interface details page: NAVIGATION_MODE is set to B on the root
    // module and the current page reloads, ignoring queued messages.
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
