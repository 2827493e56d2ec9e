/*
 * Builds the REST message detail page from the Message_Id request parameter. processRequest
 * appends that id to the page title and asks the application module to run initRESTRequestDetails.
 * It then reads the first row of WsRESTRequestDetailsVO1 and hides regions and links based on that
 * row's HTTP status, audit flag and verb. Finally it adds the web service name link to the
 * InterfaceName bean. processFormRequest only delegates to the framework.
 */
package oracle.apps.fnd.soa.monitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.soa.monitor.server.WsRESTRequestDetailsVOImpl;

/**
 * REST Request Headers page controller.
 */

public class WsDetailsRESTPGCO extends OAControllerImpl {

    public static final String RCS_ID = "$Header: WsDetailsRESTPGCO.java 120.0.12020000.4 2020/08/12 10:36:07 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "%packagename%");
    
    /**
     * Override of default common processRequest method.
     * @param pageContext The page context.
     * @param webBean The web bean.
     */
    
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {

        super.processRequest(pageContext, webBean);

        // The cast requires this controller to sit on a page layout bean; a null Message_Id still
        // gets appended, giving a title ending in " : null".
        OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;
        String pageTitle = pageLayout.getTitle();
        pageLayout.setTitle(pageTitle + " : " + pageContext.getParameter("Message_Id"));

        // get the application module
        OAApplicationModule am =
            pageContext.getApplicationModule(webBean);

        // get the message id
        String messageId = pageContext.getParameter("Message_Id");
        // initialize the request details and display the request headers
        am.invokeMethod("initRESTRequestDetails", new Serializable[] {
                        messageId });
        WsRESTRequestDetailsVOImpl vo =
            (WsRESTRequestDetailsVOImpl)am.findViewObject("WsRESTRequestDetailsVO1");
        // Only the first row is inspected, and only after initRESTRequestDetails has run. When the
        // view object is empty, nothing below is hidden and every region and link keeps its
        // default rendering.
        OARow row = (OARow)vo.first();
        if (row != null) {
            String responseCode = (String)row.getAttribute("HttpResponseStatus");
            String requestAudited = (String)row.getAttribute("RequestAudited");
            String httpVerb = (String)row.getAttribute("HttpVerb");
            // The constant-first equals also copes with a null status. Only the exact string "200"
            // hides the fault region, so "201" or "500" leave it shown.
            if ("200".equals(responseCode)) {
                //response code is 200, hide faultdetailsRN
                OAWebBean faultdetailsRN =
                    webBean.findIndexedChildRecursive("FaultDetailsRN");
                faultdetailsRN.setRendered(false);
            }
        
            // The comparison ignores case, so "OFF" or "Off" also hide both the request and
            // response body links; a null flag hides neither.
            if (requestAudited != null && "off".equals(requestAudited.toLowerCase())) {
                OAWebBean messageBodyViewLink =
                    webBean.findIndexedChildRecursive("messageBodyViewLink");
                OAWebBean responseMessageBodyViewLink =
                    webBean.findIndexedChildRecursive("responseMessageBodyViewLink");

                messageBodyViewLink.setRendered(false);
                responseMessageBodyViewLink.setRendered(false);
            }
            
            // A GET or DELETE verb, in any case, hides just the request body link. The response
            // body link keeps whatever the audit check above decided.
            if(null!=httpVerb && ("GET".equals(httpVerb.toUpperCase()) || 
               "DELETE".equals(httpVerb.toUpperCase()))){
                OAWebBean messageBodyViewLink = webBean.findIndexedChildRecursive("messageBodyViewLink");
                messageBodyViewLink.setRendered(false);
            }
        }                    
        // add the web service name as a link
        OALinkBean link = (OALinkBean)createWebBean(pageContext, webBean.findIndexedChildRecursive("WsNameRegion"), "webserviceNameLink");
        // Runs whether or not a detail row was found.
        webBean.findIndexedChildRecursive("InterfaceName").addIndexedChild(link);       
    }

    /**
     * Override of default common processFormRequest method.
     * @param pageContext The page context.
     * @param webBean The web bean.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {

        super.processFormRequest(pageContext, webBean);
         
    }
}
