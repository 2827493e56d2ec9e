/*
 * Builds the details page for one method of a web service document interface, using the first row
 * of MethodDetailsUIVO on the root application module. processRequest forwards to another method
 * page when the function name lacks the WEBSERVICEDOC prefix, and refreshes the method view object
 * when LastPageObject names another function. It then sets the title, shows or hides the inbound
 * and outbound XML description items, fills the base method link text from BaseMethodVO, and puts
 * interface and method names into page parameters. It reads the current row of
 * InterfaceDetailsUIVO, so an earlier step must have set one. processFormRequest handles the
 * BaseMethodDetails event and the browse button.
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
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDownloadBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.BaseMethodVOImpl;
import oracle.apps.fnd.rep.server.BaseMethodVORowImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.jbo.domain.Number;

public class WebServiceMethodDetailsPGCO extends OAControllerImpl
{
    public static final String RCS_ID=
        "$Header: WebServiceMethodDetailsPGCO.java 120.1 2005/08/12 12:11:19 devuser2 noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,"%packagename%");
  // Layout and page setup logic for a region.
  public void processRequest(OAPageContext pageContext,
                             OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
	
	// If guest user then exit page to relogin.
	NavigationUtil.timeoutRedirectForGuest(pageContext);

    OAPageLayoutBean pageRN = (OAPageLayoutBean)webBean;
    OAApplicationModuleImpl   appMod  = 
        (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
        
    MethodDetailsUIVOImpl methodDetails = (MethodDetailsUIVOImpl)appMod.findViewObject("MethodDetailsUIVO");
    // An unexecuted view object means no method has been chosen, so a dialog message is shown and
    // nothing else is set up.
    if(!methodDetails.isExecuted())
    {
        OAException error = new OAException("This method has not been initialized.");
        pageContext.putDialogMessage(error);
        return;
    }

    // A null first row falls to the else branch at the end of the method, which throws.
    MethodDetailsUIVORowImpl methodDetailsRow = (MethodDetailsUIVORowImpl)methodDetails.first();        
     if(methodDetailsRow != null)
     {
         // Only functions whose name starts with WEBSERVICEDOC belong on this page. Any other
         // function is forwarded with the interface type that extractInterfaceType takes from the
         // name, and this method returns. The name must be non-null here, because startsWith is
         // called on it.
         String methodName = methodDetailsRow.getFunctionName();

         // If function name does not start with 'WEBSERVICEDOC', forward to corresponding
         // MethodDetails page based on the interfaceType (xm_gateway/service_bean)
         if( !methodName.startsWith("WEBSERVICEDOC") )
         {
             PageForwarderUtil.forwardToMethodDetailsPage(
                 methodDetailsRow.getFunctionId(),
                 PageForwarderUtil.extractInterfaceType(methodName),
                 pageContext);
             return;
         }
        
         /* Retrieve the last page object stored on the application module. */
         String lastPageObject = (String)appMod.getValue("LastPageObject");
         // Unlike the interface page, this check compares against the function name. The refresh
         // call passes the overload sequence and the WEBSERVICEDOC type, then the first row is
         // read again from MethodDetailsUIVO.
         if (lastPageObject != null && !lastPageObject.equals(methodDetailsRow.getFunctionName()) )
         {
            // Create an instance of view object (source entity) to which the detail frame is 
            // initialized. 
            PageForwarderUtil.forwardToMethodDetailsPage(methodDetailsRow.getFunctionId(), methodDetailsRow.getIrepOverloadSequence(), 
                "WEBSERVICEDOC", pageContext, false);

            //Re-initialize the row from the view object
            methodDetails = (MethodDetailsUIVOImpl)appMod.findViewObject("MethodDetailsUIVO");
            methodDetailsRow = (MethodDetailsUIVORowImpl)methodDetails.first();
         }

         // Both titles use the user flavor name of the row in use after any refresh.
         pageRN.setWindowTitle(methodDetailsRow.getUserFlavorName());
         pageRN.setTitle(methodDetailsRow.getUserFlavorName());

         /* HTML inbound and outbound XML descriptions */
         OAMessageDownloadBean htmlInboundXMLDescription = 
                (OAMessageDownloadBean)webBean.findChildRecursive( "InboundXMLDescription");
         OAMessageDownloadBean htmlOutboundXMLDescription =
                (OAMessageDownloadBean)webBean.findChildRecursive( "OutboundXMLDescription");
         // Each description item is rendered only when its text is non-null. Both branches set the
         // flag explicitly, so an item hidden on an earlier request is shown again when text
         // appears.
         if(methodDetailsRow.getIrepInboundXmlDescription()==null)
         {
             // Hide the in XML Description section if description is NULL
             htmlInboundXMLDescription.setRendered(false);
         }
         else
         {
             htmlInboundXMLDescription.setRendered(true);
         }
         if(methodDetailsRow.getIrepOutboundXmlDescription()==null)
         {
             // Hide the out XML Description section if description is NULL
             htmlOutboundXMLDescription.setRendered(false);
         }
         else
         {
             htmlOutboundXMLDescription.setRendered(true);
         }
         
        /**
         * Updating "Base Method" link
         */

        OAMessageComponentLayoutBean baseMethodRN = (OAMessageComponentLayoutBean)webBean.findChildRecursive( "BaseMethodRN");
        BaseMethodVOImpl baseMethodVO = (BaseMethodVOImpl)appMod.findViewObject("BaseMethodVO");
   
        // Only the first base method row is used, and without one the whole base method region is
        // hidden.
        BaseMethodVORowImpl baseMethodRow = (BaseMethodVORowImpl) baseMethodVO.first();        
        if(baseMethodRow==null)
        {
            //Hide the Base Method section headers and link.
            baseMethodRN.setRendered(false);
        }
        else
        {
            baseMethodRN.setRendered(true);
         
            OALinkBean baseMethodLink = (OALinkBean)baseMethodRN.findChildRecursive("BaseLink");
            baseMethodLink.setCSSClass("OraLinkText");

            // The link text is the base irep method name, plus a suffix for SERVICEBEAN or
            // XMLGATEWAY class types, while other types get no suffix. For example, createOrder
            // with SERVICEBEAN gives createOrder (Service Bean Interface).
            String classType=baseMethodRow.getClassType();
            String overLoadSeq=baseMethodRow.getIrepMethodName();
            if("SERVICEBEAN".equals(classType))
            {
               overLoadSeq+=" (Service Bean Interface)";
            }
            else if("XMLGATEWAY".equals(classType))
            {
               overLoadSeq+=" (XML Gateway Interface)";
            }
            baseMethodLink.setText(overLoadSeq);
         }
         
         /* Name of the current interface */
         InterfaceDetailsUIVOImpl interfaceDetails = (InterfaceDetailsUIVOImpl)appMod.findViewObject("InterfaceDetailsUIVO");
         // This uses the current row rather than first(), so it depends on InterfaceDetailsUIVO
         // already having a current row when this page renders.
         InterfaceDetailsUIVORowImpl interfaceDetailsRow = (InterfaceDetailsUIVORowImpl)interfaceDetails.getCurrentRow();
         String irepName = interfaceDetailsRow.getIrepName();
         // w/o package
         pageContext.putParameter("InterfaceNameParam",irepName); 

         String irepMethodName = methodDetailsRow.getIrepMethodName();
         // w/o package
         pageContext.putParameter("MethodNameParam",irepMethodName); 
         pageContext.putParameter("IsBusinessEntityRequired","No"); 

         // including package
         pageContext.putParameter("FullFunctionNameParam",methodDetailsRow.getFunctionName()); 
         
         // Navigation mode is set up last, after all the parameters above have been put into the
         // page context.
         NavigationUtil.initializeNavigationMode(pageContext, pageRN, appMod, this);
         
     }
     else
         throw new OAException("Details not initialized.");
  } //end processRequest
  
  /**
     * Procedure to handle form submissions for form elements in
     * a region.
     */
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean    webBean)
    {
        super.processFormRequest(pageContext, webBean);

        String event=pageContext.getParameter("event");

        // Checking for null is not needed for correctness, because equals on the constant already
        // returns false for a null event.
        if(event!=null && "BaseMethodDetails".equals(event))
        {
            String paramInterfaceId = pageContext.getParameter("BaseInterfaceId");
            String paramMethodId = pageContext.getParameter("BaseMethodId");
        
            Number interfaceId = null;
            Number methodId = null;
        
            // If BaseInterfaceId fails to parse, both ids stay null. If only BaseMethodId fails,
            // interfaceId is set and methodId stays null. Both forwarders are called either way.
            try
            {
                interfaceId = new Number(paramInterfaceId);
                methodId = new Number(paramMethodId);
            }
            catch(Exception e)
            {

            }
        
            // The interface forwarder is called before the method one, with false, as on the
            // refresh path in processRequest.
            PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceId, pageContext, false);
      
            PageForwarderUtil.forwardToMethodDetailsPage(methodId, pageContext);
        }


        if(( pageContext.getParameter("BrowseButton") != null ))
        {
          OAApplicationModuleImpl appMod = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
          // This matches the browse handling on the interface page: B goes into NAVIGATION_MODE
          // and the page reloads itself with the module retained.
          appMod.putValue("NAVIGATION_MODE","B");//B for Browse Mode
          pageContext.setForwardURLToCurrentPage(null, true ,"Y" ,OAWebBeanConstants.IGNORE_MESSAGES); 
        }      
    } //end processFormRequest
  
} //end WebServiceMethodDetailsPGCO
