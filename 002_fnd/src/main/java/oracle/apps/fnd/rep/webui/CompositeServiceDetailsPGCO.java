package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/*******************************************************************************
 * This region is used for the display of the Oracle Applications Interface
 * CompositeService Details.  It is the main container region for all other
 * regions to display on the page.
 * 
 * This region controls the layout and business logic associated with the 
 * page.
 ******************************************************************************/
public class CompositeServiceDetailsPGCO extends OAControllerImpl
{
  public static final String  RCS_ID="$Header: CompositeServiceDetailsPGCO.java 120.6 2011/08/05 14:27:11 usertwo ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /*****************************************************************************
   * Procedure to handle layout by placing the right region on the page
   * @param pageContext The page context
   * @param webBean The web bean corresponding to the region
   ****************************************************************************/
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    NavigationUtil.timeoutRedirectForGuest(pageContext);
    // The cast requires this controller to sit on the page layout bean, which receives the titles
    // and navigation.
    OAPageLayoutBean rootWebBean = (OAPageLayoutBean)webBean;

    OAApplicationModuleImpl am = 
      (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

    InterfaceDetailsUIVOImpl detailsVO = 
      (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");

    // An unexecuted query only shows a dialog message; a query that ran and found no row throws
    // below instead.
    if (!detailsVO.isExecuted())
    {      
      pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
      return;
    }

    InterfaceDetailsUIVORowImpl detailsRow =
      (InterfaceDetailsUIVORowImpl)detailsVO.first();
        
    if (detailsRow != null)
    {
        //For other types of class forward to interface Details Page.
        if(!"BPEL".equals(detailsRow.getClassType()))
        { 
           // Other class types belong on the interface details page, so nothing further is set up
           // here.
           PageForwarderUtil.forwardToInterfaceDetailsPage(detailsRow.getClassId(), pageContext, true);
           return ;
        }

        //Check whether the last page object differs from this class
        String AMLastPageObject = (String)am.getValue("LastPageObject");
        if (AMLastPageObject != null && !AMLastPageObject.equals(detailsRow.getClassName()) )
        {
           //At this point force forward is done.
           PageForwarderUtil.forwardToInterfaceDetailsPage(detailsRow.getClassId(), pageContext, false); 
                   
           // Looked up again after the forward, so titles and links use the first row the view
           // object holds at that point.
           detailsVO = 
           (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");

           detailsRow =
           (InterfaceDetailsUIVORowImpl)detailsVO.first();           

        }

        //At this point Page Title and Window Title should be set.
        rootWebBean.setWindowTitle(rootWebBean.getWindowTitle()+" : "+detailsRow.getDisplayName());

        rootWebBean.setTitle(rootWebBean.getTitle()+" : "+detailsRow.getDisplayName());        
        
        // A load error shows the stored messages when there are any, else a generic warning; the
        // page still renders.
        if ("Y".equals(detailsRow.getLoadErr()))
        {
            OAException oaex = null;
            if (detailsRow.getLoadErrMsgs() != null)
            {              
                oaex = new OAException(detailsRow.getLoadErrMsgs() );
            }
            else
            {
                oaex = new OAException("This interface was loaded with errors and may contain omissions.");
            }

            pageContext.putDialogMessage(oaex);
        }


        //Handling the Navigation Group
        NavigationUtil.initializeNavigationMode(pageContext, (OAPageLayoutBean)webBean, am, this);
      
        NavigationUtil.changeGuestGlobalBar(pageContext, false);

        //XML sourcefile Handler   
        OALinkBean xmlLink = (OALinkBean)webBean.findChildRecursive("XMLLink");
        OALinkBean wsdlLink = (OALinkBean)webBean.findChildRecursive("WSDLLink");
        oracle.jbo.domain.Number interfaceId = detailsRow.getClassId();  
        String XMLLocation = "";
        String WSDLLocation = "";
        XMLLocation = IrepUtil.getBPELXML(pageContext,interfaceId.intValue());
        xmlLink.setDestination(XMLLocation);
        // _new opens the file in a separate browser window.
        xmlLink.setTargetFrame("_new");  
        WSDLLocation = IrepUtil.getBPELWSDL(pageContext,interfaceId.intValue());
        OARowLayoutBean wsdlLayoutBean = (OARowLayoutBean)webBean.findChildRecursive("WSDLRow");        
        // The marker is compared ignoring case; only the WSDL link is hidden this way, and the XML
        // link is always shown.
        if(WSDLLocation.equalsIgnoreCase("FND_SOA_NO_FILE_EXISTS"))
        {
          //Hide the WSDL link since the file does not exist
          wsdlLayoutBean.setRendered(false);
        }
        else
        {
          wsdlLink.setDestination(WSDLLocation);  
          wsdlLink.setTargetFrame("_new");      
        }
    }
    else
    {
      // An executed query with no rows is an error, not a dialog message.
      throw new OAException("Details not initialized.");
    }
  }     

  /*****************************************************************************
   * Procedure to handle form submissions for form elements in 
   * a region
   * @param pageContext The page context
   * @param webBean The web bean corresponding to the region
   ****************************************************************************/
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    if (pageContext.getParameter("BrowseButton") != null)
    {
        OAApplicationModuleImpl am = 
              (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
        // Browse mode is stored on the root application module, so it survives the reload of the
        // current page.
        am.putValue("NAVIGATION_MODE", "B");
        pageContext.setForwardURLToCurrentPage(null,true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }
    
    // Checked separately from BrowseButton, not as an alternative to it.
    if (pageContext.getParameter("downloadFile") != null)
    {
       handleDownload(pageContext, webBean);
    }
  }

  /**
   * Sends the class's file to the browser. A blank or missing location raises the FND message
   * IREP_SOA_ERR_LOC, and any exception during the download goes to IrepUtil.handleException.
   */
  private void handleDownload(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModuleImpl am =
      (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

    InterfaceDetailsUIVOImpl detailsVO =
      (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");

    InterfaceDetailsUIVORowImpl detailsRow =
      (InterfaceDetailsUIVORowImpl)detailsVO.first();
    
    String classId=detailsRow.getClassId().toString();
    // The class id goes through its string form to become the int the lookup takes.
    String classLocation=IrepUtil.getDownloadLocation(pageContext,Integer.parseInt(classId));
    if (classLocation == null || classLocation.trim().equals(""))
    {
       throw new OAException("FND", "IREP_SOA_ERR_LOC");      
    }
    else
    {
      try
      {       
        IrepUtil.downloadFile(pageContext, classLocation);
      }
      catch (Exception expn)
      {
        IrepUtil.handleException(pageContext, "DOWNLOADBPELFILE", expn);
      }
    }
  }      
}
