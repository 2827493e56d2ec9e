package oracle.apps.fnd.soa.monitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.soa.monitor.util.WsUtil;
import oracle.jbo.Row;

/**
 * Response Headers page controller
 */
public class WsResponseDetailsCO extends OAControllerImpl {

    public static final String RCS_ID = "$Header: WsResponseDetailsCO.java 120.5 2010/01/25 09:33:41 devuser4 ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.webui");
    
    /**
     * Override of default common processRequest method.
     * @param pageContext The page context.
     * @param webBean The web bean.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
       
        super.processRequest(pageContext, webBean);
        
        OAViewObject vo = null; // view object
        OAApplicationModule am = null; // app module 
        OALinkBean linkBean = null; // link bean
        String operationTypeCode = null; // operation type code
        Row[] rows = null; // all rows 
        
        String messageId = pageContext.getParameter("Message_id"); // get the message id
        String source = pageContext.getParameter("Source");

        am = pageContext.getApplicationModule(webBean); // get the application module
        // The message id and Source are passed unchanged; either may be null when the parameter is
        // missing.
        am.invokeMethod("initResponseDetails", new Serializable[] { messageId, source}); // initialize the soap details for payload download and display the response headers
        vo = (OAViewObject)am.findViewObject("WsResponseDetailsVO1"); // find the response details view object
        // Only rows in the current range are searched. The first non-null row with a matching
        // MessageId supplies OperationTypeCode.
        rows = vo.getAllRowsInRange();  // gets the all the rows in the current range of this RowSet
                
        //we need the OperationTypeCode to be sure if the response Body needs to be displayed or not.
        for(int i = 0; i < rows.length; i++) {
            if (rows[i] != null ) {
                if(((String)rows[i].getAttribute("MessageId")).equals(messageId)) {
                    operationTypeCode = (String)rows[i].getAttribute("OperationTypeCode"); // get the operation type code
                    break;
                }
            }             
        }
        
        //Display the response body, only if the operation type is REQ_RES.
        if ( (operationTypeCode != null) && operationTypeCode.equals("REQ_RES") ) {  
            // The response payload uses the same root WsBodyVO1 instance as the request details
            // page. Only the file name differs: response.xml, still text/html.
            vo = (OAViewObject)pageContext.getRootApplicationModule().findViewObject("WsBodyVO1"); 
            // The link is created only for REQ_RES. Any other or missing operation type leaves
            // SoapResp without a payload link.
            linkBean =  (OALinkBean)createWebBean(pageContext, webBean.findIndexedChildRecursive("payloadRegion"), "RespPayload");
            // set the destination for the payload link.  Args are: the root application
            // module definition, the view object full name containing the soap details,
            // the attribute name, the file name and the content type
            linkBean.setDestination(WsUtil.getDownloadPath(pageContext, pageContext.getRootApplicationModule().getDefFullName(), vo.getFullName(), "Body", "response.xml",  "text/html"));
            // add the payload link to the SoapResp bean
            webBean.findIndexedChildRecursive("SoapResp").addIndexedChild(linkBean);
        }
       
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
