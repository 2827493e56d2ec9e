/*
 * Sets up the Business Event Details page from the first row of the root application module's
 * InterfaceDetailsUIVO. processRequest redirects timed-out guests and sends interfaces that are
 * not business events to the general interface details page. It then appends the display name to
 * the window and page titles, and stores the class id, source and irep name in the session. It
 * also shows load errors, and shows a delete region for custom interfaces. processFormRequest
 * handles only the browse button: it switches the navigation mode and reloads the page.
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
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/**
 ** Controller for the Business Event Details page.
 **/
public class BusinessEventDetailsPGCO extends OAControllerImpl {

    public static final String RCS_ID = "$Header: BusinessEventDetailsPGCO.java 120.5.12020000.2 2020/08/11 10:22:43 devuser2 ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param pageWebBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean pageWebBean)
    {
        super.processRequest(pageContext, pageWebBean);
        NavigationUtil.timeoutRedirectForGuest(pageContext);
        //replace the OAWEBBean with OAPageLayoutBean
        OAPageLayoutBean evtLayoutBean = (OAPageLayoutBean)pageWebBean;
        OAApplicationModuleImpl rootAM = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
        InterfaceDetailsUIVOImpl idvo =  (InterfaceDetailsUIVOImpl)rootAM.findViewObject("InterfaceDetailsUIVO");
        // If the view object has not been executed, setup stops with a dialog message, and the
        // titles and session values keep whatever they held before.
        if (!idvo.isExecuted()) {
          OAException exc = new OAException("This interface has not been initialized.");
          pageContext.putDialogMessage(exc);
          return;
        }
        InterfaceDetailsUIVORowImpl idr = (InterfaceDetailsUIVORowImpl)idvo.first();      
        if (idr != null) {
          // if the class is not a 'business event' interface, go to interfacedetailsPG
          String classType = idr.getClassType();
          
          // Any class type other than BUSINESSEVENT, including null, forwards to the interface
          // details page, and setup ends there.
          if ( !"BUSINESSEVENT".equals(classType) ) {
              PageForwarderUtil.forwardToInterfaceDetailsPage(idr.getClassId(), pageContext, true);
              return;
          }
          // We need to requery the InterfaceDetailsUI VO if the interface being viewed is different from the lastInterface being viewed
          String lastInterface = (String)rootAM.getValue("LastPageObject");
          // LastPageObject on the root module is compared with the row's class name. When they
          // differ, forwardToInterfaceDetailsPage is called with false, and the row is read again
          // from InterfaceDetailsUIVO so the titles below use it.
          if (lastInterface != null && !lastInterface.equals(idr.getClassName())) {
              PageForwarderUtil.forwardToInterfaceDetailsPage(idr.getClassId(), pageContext, false);
              idvo =  (InterfaceDetailsUIVOImpl)rootAM.findViewObject("InterfaceDetailsUIVO");
              idr = (InterfaceDetailsUIVORowImpl)idvo.first();      
          }
          
        } else {
          throw new OAException("Details not initialized.");
        }        
        // The titles gain the display name as a suffix, e.g. a title T for interface X becomes "T
        // : X".
        evtLayoutBean.setWindowTitle(evtLayoutBean.getWindowTitle() + " : "+idr.getDisplayName());
        evtLayoutBean.setTitle(evtLayoutBean.getTitle()+ " : "+idr.getDisplayName());
        
        
        // InterfaceId is stored as decimal text, the form that BSORESTServiceTabRNCO parses back
        // with Integer.parseInt.
        pageContext.putSessionValue("InterfaceId",idr.getClassId().toString());
        String interfaceSource = idr.getInterfaceSource();
        pageContext.putSessionValue("interfaceSource",interfaceSource);
        pageContext.putSessionValue("irepName", idr.getIrepName());

        // Only an interface source equal to CUSTOM, ignoring case, turns on the DeleteInterfaceRN
        // region.
        if ("CUSTOM".equalsIgnoreCase(interfaceSource)) {
          OAWebBean deleteInterfaceRegion = evtLayoutBean.findChildRecursive("DeleteInterfaceRN");
          deleteInterfaceRegion.setRendered(true);
        }
        
        // A load error flag of Y posts a dialog with the stored load messages, or a generic
        // warning when none are stored; setup continues either way.
        if ("Y".equals(idr.getLoadErr())) {
          Object mainException = null;
          if (idr.getLoadErrMsgs() != null)
            mainException = new OAException(idr.getLoadErrMsgs());
          else
            mainException = new OAException("This interface was loaded with errors and may contain omissions.");
          pageContext.putDialogMessage((OAException)mainException);
        }

        pageContext.putParameter("InterfaceNameParam", idr.getIrepName());
        NavigationUtil.initializeNavigationMode(pageContext, evtLayoutBean, rootAM, this);
        NavigationUtil.changeGuestGlobalBar(pageContext,false);
    }
    
    /**
     * Processing for a page submit.
     * @param pageContext  the current OA page context
     * @param pageWebBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean pageWebBean)
    {
      super.processFormRequest(pageContext, pageWebBean);
      // The browse button sets NAVIGATION_MODE to B on the root module and reloads the current
      // page. The application module is retained and queued messages are ignored, so
      // processRequest runs again in browse mode.
      if (pageContext.getParameter("BrowseButton") != null) {
          OAApplicationModuleImpl rootAM = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
          rootAM.putValue("NAVIGATION_MODE", "B");
          pageContext.setForwardURLToCurrentPage(null, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
      }    }
    
} // BusinessEventDetailsPGCO
