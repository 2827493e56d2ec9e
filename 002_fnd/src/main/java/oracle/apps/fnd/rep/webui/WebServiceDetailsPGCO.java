/*
 * Builds the details page for a web service document interface from the first row of
 * InterfaceDetailsUIVO on the root application module, which must already be queried.
 * processRequest checks that row and forwards elsewhere when the class type is not WEBSERVICEDOC
 * or when the module's LastPageObject value names a different class. It then sets the title, adds
 * any load-error warning, fills base interface links from BaseInterfaceVO or XMLGBaseInterfacesVO,
 * builds a WSDL link from the APPS_FRAMEWORK_AGENT profile, and passes interface names to child
 * regions as page parameters. processFormRequest switches the module to browse mode when
 * BrowseButton is submitted and reloads the page.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.BaseInterfaceVOImpl;
import oracle.apps.fnd.rep.server.BaseInterfaceVORowImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.XMLGBaseInterfacesVOImpl;
import oracle.apps.fnd.rep.server.XMLGBaseInterfacesVORowImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

public class WebServiceDetailsPGCO extends OAControllerImpl
{
    public static final String RCS_ID=
        "$Header: WebServiceDetailsPGCO.java 120.3 2006/06/23 05:42:41 devuser1 noship $";

    /**
     * Being a static initializer, this registers the header string with VersionInfo once, when the
     * class loads.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,"%packagename%");
    
    public void processRequest(OAPageContext pageContext,
                               OAWebBean    webBean)
    {
        super.processRequest(pageContext, webBean);
		
		// If guest user then exit page to relogin.
		NavigationUtil.timeoutRedirectForGuest(pageContext);
  
        // The cast requires this controller to sit on the page layout region, because the title
        // setters below exist only on OAPageLayoutBean.
        OAPageLayoutBean pageRN = (OAPageLayoutBean)webBean;
        OAApplicationModuleImpl appMod = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
        // Every view object here is found by instance name on the root module, so this page reads
        // whatever query state an earlier page left in InterfaceDetailsUIVO.
        InterfaceDetailsUIVOImpl interfaceDetails = (InterfaceDetailsUIVOImpl)appMod.findViewObject("InterfaceDetailsUIVO");
        
        // An unexecuted view object means no interface has been chosen, so the page shows a dialog
        // message and returns without changing any region.
        if(!interfaceDetails.isExecuted())
        {
            OAException error = new OAException("This interface has not been initialized.");
            pageContext.putDialogMessage(error);
            return;
        }

        // Only the first row is read, because the view object is expected to hold just the
        // selected interface.
        InterfaceDetailsUIVORowImpl interfaceDetailsRow = (InterfaceDetailsUIVORowImpl)interfaceDetails.first();
                
        if(interfaceDetailsRow == null)
            throw new OAException("Details not initialized.");
        
        // Other class types have their own details pages, so the request is forwarded with true
        // and the rest of this method is skipped. The constant sits on the left of equals, so a
        // null class type also counts as a mismatch and forwards.
        if( !"WEBSERVICEDOC".equals(interfaceDetailsRow.getClassType()) )
        {
            // Forward to InterfaceDetails page corresponding to the expected row
            PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceDetailsRow.getClassId(), pageContext, true);
            return;
        }
        
        // A null LastPageObject skips this block. A different name calls the forwarder with false,
        // then reads the first row of InterfaceDetailsUIVO again, so the rest of the method uses
        // whatever that call left in the view object.
        String lastPageObject = (String)appMod.getValue("LastPageObject");
        if( lastPageObject != null && !lastPageObject.equals(interfaceDetailsRow.getClassName()) )
        {
            // Create an instance of view object (source entity) to which the detail frame is 
            // initialized. 

            PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceDetailsRow.getClassId(), pageContext, false);  

            //Re-initialize the row from the view object
            interfaceDetails = (InterfaceDetailsUIVOImpl)appMod.findViewObject("InterfaceDetailsUIVO");
            interfaceDetailsRow = (InterfaceDetailsUIVORowImpl)interfaceDetails.first();
        }

        // Both titles come from the display name of the row in use after any refresh above.
        pageRN.setWindowTitle(interfaceDetailsRow.getDisplayName());
        pageRN.setTitle(interfaceDetailsRow.getDisplayName());


        //
        // If load error, show a warning message
        //
        if("Y".equals(interfaceDetailsRow.getLoadErr()))
        {
            // A load-error flag of Y adds a warning dialog that shows the stored messages when
            // present, otherwise a generic text, and the rest of the page still renders.
            OAException error = null;
            
            if(interfaceDetailsRow.getLoadErrMsgs()!=null)
            {
                String errMsg = interfaceDetailsRow.getLoadErrMsgs();
                error = new OAException(errMsg);
            }
            else
            {
                error = new OAException("This interface was loaded with errors and may contain omissions.");
            }
            pageContext.putDialogMessage(error);
        }     
        

        //
        //Base interface/interfaces
        //
        OAMessageComponentLayoutBean baseInterfacesRN = (OAMessageComponentLayoutBean)webBean.findChildRecursive("BaseInterfaceRN");
        // The label cell is top aligned because the stack beside it may hold several links.
        OAMessageLayoutBean interfaceLayoutBean = (OAMessageLayoutBean)baseInterfacesRN.findChildRecursive("BaseInterfaceLayout");
        interfaceLayoutBean.setVAlign("top");
        
        // A non-null associated class id selects the service bean case, where only the first row
        // of BaseInterfaceVO is used. Otherwise XMLGBaseInterfacesVO may supply any number of XML
        // Gateway interfaces.
        if(interfaceDetailsRow.getAssocClassId() != null)
        {
            //if SERVICEBEAN
            BaseInterfaceVOImpl baseInterfaceVO = (BaseInterfaceVOImpl)appMod.findViewObject("BaseInterfaceVO");
      
            BaseInterfaceVORowImpl baseInterfaceRow = (BaseInterfaceVORowImpl) baseInterfaceVO.first();      
            if(baseInterfaceRow == null)
            {
                baseInterfacesRN.setRendered(false);
            }
            else
            {
                baseInterfacesRN.setRendered(true);
                interfaceLayoutBean.setPrompt("Base Interface");
                
                OAStackLayoutBean baseInterfaceStack = 
                    (OAStackLayoutBean)interfaceLayoutBean.findChildRecursive("BaseInterfaceStack");
            
                // Clearing the stack first drops links added by an earlier render, so a repeat
                // request does not show duplicates.
                baseInterfaceStack.clearIndexedChildren();
        
                OALinkBean baseInterfaceLink =
                    (OALinkBean)createWebBean(pageContext,
                    "LINK_BEAN",
                    null,
                    "BaseInterfaceLink");
                int classId = baseInterfaceRow.getClassId().intValue();                
                baseInterfaceLink.setCSSClass("OraLinkText");
                baseInterfaceLink.setText(
                     baseInterfaceRow.getDisplayName()+" ("+baseInterfaceRow.getMeaning()+" Interface)");
      
                // With retainAM=Y the redirect page keeps the current application module and its
                // view object state. For class id 42 the URL ends in
                // InterfaceId=42&SrcTable=FND_IREP_CLASSES&retainAM=Y.
                String destInterfaceUrl =
                  "OA.jsp?page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG"+
                        "&InterfaceId="+classId+"&SrcTable=FND_IREP_CLASSES&retainAM=Y";
                baseInterfaceLink.setDestination(destInterfaceUrl);
                baseInterfaceStack.addIndexedChild(baseInterfaceLink);
          
            }
        }
        else
        {
            //If xmlGateway
            XMLGBaseInterfacesVOImpl baseInterfaces = 
                (XMLGBaseInterfacesVOImpl)appMod.findViewObject("XMLGBaseInterfacesVO");
            XMLGBaseInterfacesVORowImpl row = (XMLGBaseInterfacesVORowImpl) baseInterfaces.first();
            
    
            // count gives each link a distinct bean id (BaseInterfaceLink0, BaseInterfaceLink1 and
            // so on), and its final value chooses the prompt below.
            int count = 0;
            OAStackLayoutBean baseInterfaceStack = 
              (OAStackLayoutBean)interfaceLayoutBean.findChildRecursive("BaseInterfaceStack");

            while(row != null)
            {
                  // The stack is cleared only before the first row, so old links are removed but
                  // the ones added by this loop are kept.
                  if( count == 0 )
                  {
                      baseInterfacesRN.setRendered(true);
                      baseInterfaceStack.clearIndexedChildren();
                  }
                  OALinkBean baseInterfaceLink =
                    (OALinkBean)createWebBean(pageContext,
                    "LINK_BEAN",
                    null,
                    "BaseInterfaceLink"+count);
                
                  int classId = row.getClassId().intValue();
                
                  baseInterfaceLink.setText(row.getDisplayName()+" (XML Gateway Interface)");
                  String destInterfaceUrl = 
                    "OA.jsp?page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG"+
                        "&InterfaceId="+classId+"&SrcTable=FND_IREP_CLASSES&retainAM=Y";
                  baseInterfaceLink.setDestination(destInterfaceUrl);
                  baseInterfaceStack.addIndexedChild(baseInterfaceLink);
                  
                  // next returns null after the last row, which ends the loop.
                  row = (XMLGBaseInterfacesVORowImpl)baseInterfaces.next();
                  count++;
            }//end while
       
            // With no rows the region is hidden, with one row the prompt is singular, and with
            // more it is plural. For example, two gateway rows leave count at 2 and the prompt
            // Base Interfaces.
            if( count == 0 )
            {
                baseInterfacesRN.setRendered(false);
            }
            else if( count == 1 )
            {
                interfaceLayoutBean.setPrompt("Base Interface");
            }
            else if( count > 1 )
            {
                interfaceLayoutBean.setPrompt("Base Interfaces");
            }
        }

        // 
        //WSDL 
        //
        OALinkBean wsdlLink = (OALinkBean)((OAWebBean)webBean.findChildRecursive("WSDLRN"))    
                .findChildRecursive("WSDLLink");
        String wsdlLinkHref="";
        String fndApplAgent = pageContext.getProfile("APPS_FRAMEWORK_AGENT");

        String irepName = interfaceDetailsRow.getIrepName(); 
        // Dots in the irep name become path separators, so a.b.C under agent host:port gives
        // host:port/webservices/document/a/b/C?wsdl. The same string is used as both the link
        // target and the link text.
        irepName = irepName.replace('.','/');
        wsdlLinkHref = fndApplAgent+"/webservices/document/"+irepName+"?wsdl";
        wsdlLink.setDestination(wsdlLinkHref);
        wsdlLink.setText(wsdlLinkHref);

        //
        //Get the Interface name
        //
        // w/o package
        pageContext.putParameter("InterfaceNameParam",interfaceDetailsRow.getIrepName()); 
        // including package
        pageContext.putParameter("FullInterfaceNameParam",interfaceDetailsRow.getClassName()); 
  
        //Browse mode
        NavigationUtil.initializeNavigationMode(pageContext, pageRN, appMod, this);
    }

    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean    webBean)
    {
        super.processFormRequest(pageContext, webBean);
    
        //If browse details button is clicked, set the browse flag in the session to B
        if(( pageContext.getParameter("BrowseButton") != null ))
        {
          OAApplicationModuleImpl appMod = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
          // After storing B in NAVIGATION_MODE on the root module, the page forwards to itself
          // with the application module retained and messages ignored. processRequest then runs
          // again and passes the module to initializeNavigationMode.
          appMod.putValue("NAVIGATION_MODE","B");//B for Browse Mode
          pageContext.setForwardURLToCurrentPage(null, true ,"Y" ,OAWebBeanConstants.IGNORE_MESSAGES); 
        }      
    }

}
