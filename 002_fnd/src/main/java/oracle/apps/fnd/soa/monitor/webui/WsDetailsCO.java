package oracle.apps.fnd.soa.monitor.webui;

import java.io.IOException;
import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.util.FileNameUtil;
import oracle.jbo.Row;
import oracle.sql.CLOB;

/**
 * Request Headers page controller.
 */

public class WsDetailsCO extends OAControllerImpl {

    public static final String RCS_ID = "$Header: WsDetailsCO.java 120.1.12020000.2 2013/03/23 19:52:17 devuser1 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.soa.monitor.webui");
    
    /**
     * Lookup type passed to getLookUp together with YES or NO; the returned value becomes the
     * audit status text on the page.
     */
    private static final String WS_SERVICE_AUDITED_LOOKUP = "FND_SOA_SERVICE_AUDITED";

    /**
     * Override of default common processRequest method.
     * @param pageContext The page context.
     * @param webBean The web bean.
     */
    
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {

        super.processRequest(pageContext, webBean);
        OAViewObject vo = null;
        String requestTypeCode = null; // request type code
        Row[] rows = null; // all rows 

       // get the application module
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       
       //check for the Message_id
       if ( null != pageContext.getParameter("Message_id"))
       {
           // A Message_id parameter selects this branch. Without it the branch below reads
           // SifMessage_id and uses initDetailsSif and WsRequestDetailsSifVO1, so changes to one
           // branch need the same change in the other.
           String messageId = pageContext.getParameter("Message_id");             
           // initialize the soap details for payload download and display the request headers
           am.invokeMethod("initDetails", new Serializable[] { messageId });
           // Error details are loaded for the same message id on both branches.
           am.invokeMethod("initErrorDetails", new Serializable[] { messageId });
           vo = (OAViewObject)am.findViewObject("WsRequestDetailsVO1");
           rows = vo.getAllRowsInRange();  
           OALinkBean linkBean = null;
            // The request body is fetched once and used twice: for the request payload link and
            // for the YES or NO audit status below. The link and the status therefore always
            // agree.
            CLOB lobBody = (CLOB)am.invokeMethod("getBody", new Serializable[] { messageId, "REQUEST" });
            // if the request body exists, create payload link for it
            if (lobBody != null) {
                // The item name ReqPayload is the same source value that processFormRequest maps
                // to WsBodyVO1 when downloading.
                linkBean = (OALinkBean)createWebBean(pageContext, webBean.findIndexedChildRecursive("reqPayloadRN"), "ReqPayload");
                webBean.findIndexedChildRecursive("SoapReq").addIndexedChild(linkBean);
            }
                              
           // The first non-null row whose MessageId matches supplies the request pattern. If no
           // row matches, requestTypeCode stays null and no response link is added.
           for (int i = 0; i < vo.getRowCount(); i++) {
               if (rows[i] != null) {
                   
                   if (((String)rows[i].getAttribute("MessageId")).equals(messageId)) {
                       // get the message request type
                       requestTypeCode = (String)rows[i].getAttribute("RequestPatternCode");
                       break;
                   }
               }
           }
           // if the request type is not REQ_ONLY
           if (requestTypeCode != null && !requestTypeCode.equals("REQ_ONLY")) {
               // The response body is looked up only for patterns other than REQ_ONLY. A null
               // result adds no response link.
               Object responseBody = am.invokeMethod("getBody", new Serializable[] { messageId, "RESPONSE" });
               // if response body exists, display the payload link
               if (responseBody != null) {
                   // get the link bean from the rn
                   linkBean = (OALinkBean)createWebBean(pageContext, webBean.findIndexedChildRecursive("resPayloadRN"), "RespPayload");
                   // add it to the Response region
                   webBean.findIndexedChildRecursive("SoapResp").addIndexedChild(linkBean);
               }              
           }
           // The audit status depends only on the request body: YES when it exists, NO otherwise.
           // The response body has no effect here.
           String isPayloadAvailable ="NO";
           OAMessageStyledTextBean auditStatus = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("auditStatus");
           if(lobBody!=null){
               isPayloadAvailable="YES";                       
           }
           auditStatus.setValue(pageContext,am.invokeMethod("getLookUp",new Serializable[]{WS_SERVICE_AUDITED_LOOKUP,isPayloadAvailable})); 
           // add the web service name as a link
           OALinkBean link = (OALinkBean)createWebBean(pageContext, webBean.findIndexedChildRecursive("WsNameRegion"), "webserviceNameLink");
           // The service name link is added on both branches, whether or not any payload exists.
           webBean.findIndexedChildRecursive("WebServiceName").addIndexedChild(link);
       }
       else
       {
           // Reached when Message_id is absent. It mirrors the branch above step for step, with
           // the Sif method and view object names.
           String messageId = pageContext.getParameter("SifMessage_id");           
           // initialize the soap details for payload download and display the request headers
           am.invokeMethod("initDetailsSif", new Serializable[] { messageId });
           am.invokeMethod("initErrorDetails", new Serializable[] { messageId });
           vo = (OAViewObject)am.findViewObject("WsRequestDetailsSifVO1");
           rows = vo.getAllRowsInRange();  
           OALinkBean linkBean = null;
            // As above, this single request body result drives both the request link and the audit
            // status.
            CLOB lobBody = (CLOB)am.invokeMethod("getBody", new Serializable[] { messageId, "REQUEST" });
            // if the request body exists, create payload link for it
            if (lobBody != null) {
                linkBean = (OALinkBean)createWebBean(pageContext, webBean.findIndexedChildRecursive("reqPayloadRN"), "ReqPayload");
                webBean.findIndexedChildRecursive("SoapReq").addIndexedChild(linkBean);
            }
                              
           for (int i = 0; i < vo.getRowCount(); i++) {
               if (rows[i] != null) {
                   
                   if (((String)rows[i].getAttribute("MessageId")).equals(messageId)) {
                       // get the message request type
                       requestTypeCode = (String)rows[i].getAttribute("RequestPatternCode");
                       break;
                   }
               }
           }
           // if the request type is not REQ_ONLY
           if (requestTypeCode != null && !requestTypeCode.equals("REQ_ONLY")) {
               Object responseBody = am.invokeMethod("getBody", new Serializable[] { messageId, "RESPONSE" });
               // if response body exists, display the payload link
               if (responseBody != null) {
                   // get the link bean from the rn
                   linkBean = (OALinkBean)createWebBean(pageContext, webBean.findIndexedChildRecursive("resPayloadRN"), "RespPayload");
                   // add it to the Response region
                   webBean.findIndexedChildRecursive("SoapResp").addIndexedChild(linkBean);
               }              
           }
           String isPayloadAvailable ="NO";
           OAMessageStyledTextBean auditStatus = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("auditStatus");
           if(lobBody!=null){
               isPayloadAvailable="YES";                       
           }
           auditStatus.setValue(pageContext,am.invokeMethod("getLookUp",new Serializable[]{WS_SERVICE_AUDITED_LOOKUP,isPayloadAvailable})); 
           // add the web service name as a link
           OALinkBean link = (OALinkBean)createWebBean(pageContext, webBean.findIndexedChildRecursive("WsNameRegion"), "webserviceNameLink");
           webBean.findIndexedChildRecursive("WebServiceName").addIndexedChild(link);          
       }

       
    }

    /**
     * Override of default common processFormRequest method.
     * @param pageContext The page context.
     * @param webBean The web bean.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {

        super.processFormRequest(pageContext, webBean);

        OAViewObject vo = null;
        // Only the showBody event starts a download. Every other event gets just the superclass
        // handling.
        String eventName = pageContext.getParameter("event");

        if (eventName != null && eventName.equals("showBody")) {

            String fileName = pageContext.getParameter("filename");
            String lobSource = pageContext.getParameter("source");

            // Any other source value, including a missing one, reads the payload from WsBodyVO2.
            if (lobSource != null && lobSource.equals("ReqPayload")) {
                vo = (OAViewObject)pageContext.getRootApplicationModule().findViewObject("WsBodyVO1");
            } else {
                vo = (OAViewObject)pageContext.getRootApplicationModule().findViewObject("WsBodyVO2");
            }

            // The servlet request is needed so the download file name can be adapted to the
            // browser.
            HttpServletRequest request =
                (HttpServletRequest)pageContext.getNamedDataObject("_SessionParameters").selectValue(null, "HttpServletRequest");

            // get the downloadable name based upon the browser type.
            fileName = FileNameUtil.getDownloadableFileName(request, fileName, "Attachment");

            // Set the appropriate parameters into session, which will be used
            // in the OADownloadServlet
            pageContext.putSessionValue("oaDownloadAmDefName", pageContext.getRootApplicationModule().getDefFullName());
            // These session values point the download servlet at the Body attribute of the chosen
            // view object in the root application module. It is served as text/xml in the user's
            // client encoding.
            pageContext.putSessionValue("oaDownloadViewUsageName", vo.getFullName());
            pageContext.putSessionValue("oaDownloadViewAttrName", "Body");
            pageContext.putSessionValue("oaFileDownloadName", fileName);
            pageContext.putSessionValue("oaFileContentType", "text/xml");
            pageContext.putSessionValue("oaDownloadCharSet",
                                        pageContext.getOANLSServices().getJAVAClientEncoding());

            //Navigate to file download page
            StringBuffer surl = new StringBuffer("OADownload.jsp");
            // The transaction id and retainAM=Y keep the root application module, whose view
            // object the session values name, for the download page.
            surl.append("?transactionid=").append(pageContext.getTransactionId());
            surl.append("&retainAM=Y");

            try {
                pageContext.sendRedirect(surl.toString());
            } catch (IOException e) {
                // An IOException from the redirect is rethrown as an unchecked OAException.
                throw OAException.wrapperException(e);
            }

        }

    }

}
