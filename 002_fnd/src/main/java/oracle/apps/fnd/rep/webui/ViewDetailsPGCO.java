/*
 * Builds the details page for an interface view from the first row of the root application
 * module's ObjectDetailsUIVO, which must already be executed when this page loads. processRequest
 * forwards to the object details page in two cases: the row is of another object type, or its name
 * differs from the AM value LastPageObject. It then titles the page and stores InterfaceId,
 * interfaceSource and irepName in the session, where the page's region controllers read
 * InterfaceId. The row's scope, lifecycle, source and load-error flag, and the CategoryValue
 * request parameter, decide which regions, subtabs and warnings show. processFormRequest handles
 * only the browse button, reloading the page with the root AM kept.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

public class ViewDetailsPGCO extends OAControllerImpl {
  public static final String RCS_ID = "$Header: ViewDetailsPGCO.java 120.4.12020000.4 2020/08/11 10:45:11 ebsdev1 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    NavigationUtil.timeoutRedirectForGuest(pageContext);

    OAPageLayoutBean page = (OAPageLayoutBean)webBean;
    OAApplicationModuleImpl am =
      (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

    ObjectDetailsUIVOImpl objVO =
      (ObjectDetailsUIVOImpl)am.findViewObject("ObjectDetailsUIVO");
    
    // An unexecuted view object ends setup with only a dialog message; an executed one with no
    // rows reaches the exception at the end instead.
    if (!objVO.isExecuted()) {
      pageContext.putDialogMessage(
        new OAException("This interface has not been initialized."));
      return;
    }
    
    ObjectDetailsUIVORowImpl row = (ObjectDetailsUIVORowImpl)objVO.first();
    
    if (row != null) {
      if (!"INTERFACEVIEW".equals(row.getIrepObjectType())) {
        PageForwarderUtil.forwardToObjectDetailsPage(row.getObjectId(), pageContext);
        return;
      }
      
      Object scratch;
      String lastPageObject = (String)am.getValue("LastPageObject");
      
      // A null LastPageObject skips this step; otherwise the view object and its first row are
      // looked up again after the forward so the code below reads the current first row.
      if (lastPageObject != null && !lastPageObject.equals(row.getObjName())) {
        PageForwarderUtil.forwardToObjectDetailsPage(row.getObjectId(), pageContext, false);
        objVO = (ObjectDetailsUIVOImpl)am.findViewObject("ObjectDetailsUIVO");
        row = (ObjectDetailsUIVORowImpl)objVO.first();
      }
      
      // Both titles get the display name appended, so a title "Details" with display name "Orders"
      // becomes "Details : Orders".
      page.setWindowTitle(page.getWindowTitle()+" : " + row.getDisplayName());
      page.setTitle(page.getTitle() + " : " + row.getDisplayName());

      pageContext.putSessionValue("InterfaceId", row.getObjectId().toString());
      String interfaceSource = row.getInterfaceSource();
      pageContext.putSessionValue("interfaceSource", interfaceSource);
      pageContext.putSessionValue("irepName", row.getIrepName());
      
      // The delete region is switched on only for a CUSTOM source, compared ignoring case; other
      // sources leave it as declared.
      if ("CUSTOM".equalsIgnoreCase(interfaceSource)) {
        page.findChildRecursive("DeleteInterfaceRN").setRendered(true);
      }

      // The stored load-error text is shown when present, otherwise a generic warning; either way
      // the page still renders.
      if ("Y".equals(row.getLoadErr())) {
        OAException warn = null;
        
        if( row.getLoadErrMsgs() != null ) {
          warn = new OAException(row.getLoadErrMsgs());
        }
        else {
          warn = new OAException("This interface was loaded with errors and may contain omissions.");
        }
        
        pageContext.putDialogMessage(warn);
      }

      String lifecycle = row.getIrepScope();
      String scope = row.getIrepLifecycle();
      
      // The variable lifecycle holds getIrepScope and scope holds getIrepLifecycle, so this
      // requires scope PUBLIC and lifecycle ACTIVE, both ignoring case.
      if (("PUBLIC".equalsIgnoreCase(lifecycle)) && ("ACTIVE".equalsIgnoreCase(scope))) {
          pageContext.putSessionValue("InterfaceId", row.getObjectId().toString());
      }
      else {
        // hide subtabs 1 and 2 unless the interface is public and active
        OASubTabLayoutBean subtabs =
            (OASubTabLayoutBean)webBean.findChildRecursive("SubTabDetailsRN");
        subtabs.hideSubTab(1,true);
        subtabs.hideSubTab(2,true);
      }

      pageContext.putParameter("InterfaceNameParam",  row.getIrepName());
      pageContext.putParameter("FullDocumentNameParam",  row.getObjName());

      NavigationUtil.initializeNavigationMode(pageContext, page, am, this);

      scratch = null;
      String categoryValue = pageContext.getParameter("CategoryValue");
      OAStackLayoutBean misc = (OAStackLayoutBean)webBean.findChildRecursive("MiscRN");
      // The match is exact and case-sensitive, so "y-interface" leaves MiscRN as declared.
      if ("Y-INTERFACE".equals(categoryValue)) { 
        misc.setRendered(true);
      }

      NavigationUtil.changeGuestGlobalBar(pageContext, false);
    } 
    else {
      throw new OAException("Details not initialized.");
    }
  }


  /**
   * Procedure to handle form submissions for form elements in a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);

    if (pageContext.getParameter("BrowseButton") != null) {
      OAApplicationModuleImpl am =
        (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

      // The mode is stored on the root AM, and the forward keeps that AM (second argument true),
      // so the value is still there when processRequest runs for the reloaded page.
      am.putValue("NAVIGATION_MODE", "B");
      pageContext.setForwardURLToCurrentPage(null, true, "Y",
        OAWebBeanConstants.IGNORE_MESSAGES);

      return;
    }
  }

}
