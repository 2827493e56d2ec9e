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
import oracle.apps.fnd.rep.server.ObjectDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/**
 * Details page for interface tables. It reads the first row of ObjectDetailsUIVO on the root
 * application module and sends any other object type to the object details page.
 */
public class InterfaceTableDetailsPGCO extends OAControllerImpl {
  public static final String RCS_ID = "$Header: InterfaceTableDetailsPGCO.java 120.2 2008/02/05 04:58:47 jdoe ship $";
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
    
    OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;
    OAApplicationModuleImpl rootAM = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    ObjectDetailsUIVOImpl objectVO = (ObjectDetailsUIVOImpl)rootAM.findViewObject("ObjectDetailsUIVO");
    
    // if data not fetched, tell the user
    if (!objectVO.isExecuted()) {
      pageContext.putDialogMessage(new OAException("This interface has "+
                                                   "not been initialized."));
      return;
    }
    // Only the first row is used. With no row at all, the page throws "Details not initialized."
    ObjectDetailsUIVORowImpl row = (ObjectDetailsUIVORowImpl)objectVO.first();
    if (row != null) {
      // if not interface table, send user to object page
      if (!"INTERFACETABLE".equals(row.getIrepObjectType())) {
        PageForwarderUtil.forwardToObjectDetailsPage(row.getObjectId(), pageContext);
        return;
      }
      
      //retain block data as needed
      String lastObjectUsed = (String)rootAM.getValue("LastPageObject");
      if (lastObjectUsed != null ) {
      if (!lastObjectUsed.equals(row.getObjName())) {
          // After this forwarder call, the view object is looked up and read again. The titles
          // below then use the row it holds after the call.
          PageForwarderUtil.forwardToObjectDetailsPage(row.getObjectId(), pageContext, false);
          objectVO = (ObjectDetailsUIVOImpl)rootAM.findViewObject("ObjectDetailsUIVO");
          row = (ObjectDetailsUIVORowImpl)objectVO.first();
      }
      }
      
      // window & page titles
      pageLayout.setWindowTitle(pageLayout.getWindowTitle() + " : " +
                                 row.getDisplayName());
      pageLayout.setTitle(pageLayout.getTitle() + " : " + row.getDisplayName());
      
      // if interface table load error, add dialog
      if ("Y".equals(row.getLoadErr())) {
        OAException msg = null;
        if (row.getLoadErrMsgs() != null) {
          msg = new OAException(row.getLoadErrMsgs());
        } else {
          msg  = new OAException("This interface was loaded with errors " +
                                 "and may contain omissions.");
        }
        pageContext.putDialogMessage(msg);
      }
      
      // expose the interface names as page parameters
      pageContext.putParameter("InterfaceNameParam", row.getIrepName());
      pageContext.putParameter("FullDocumentNameParam", row.getObjName());
      
      // initialize nav. mode
      NavigationUtil.initializeNavigationMode(pageContext, pageLayout,
                                              rootAM, this);
      
      // show the misc region if interface category
      String category = pageContext.getParameter("CategoryValue");
      OAStackLayoutBean bean = (OAStackLayoutBean)webBean.findChildRecursive("MiscRN");
      // MiscRN is only switched on here, never hidden. For any other CategoryValue, its default
      // rendering applies.
      if ("Y-INTERFACE".equals(category)) {
        bean.setRendered(true);
      }
    } else {
      throw new OAException("Details not initialized.");
    }
    // This runs only when a row was found and not forwarded. The early returns and the throw skip
    // it.
    NavigationUtil.changeGuestGlobalBar(pageContext, false);    
  }

  /**
   * Procedure to handle form submissions for form elements in a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
    if(pageContext.getParameter("BrowseButton") != null) {
      ((OAApplicationModuleImpl)pageContext.getRootApplicationModule()).putValue("NAVIGATION_MODE", "B");
      // Browse sets navigation mode "B" and reloads the current page.
      pageContext.setForwardURLToCurrentPage(null, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    } 
  }
}
