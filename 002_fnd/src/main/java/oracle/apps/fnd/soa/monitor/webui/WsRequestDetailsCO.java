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

/**
 * Header tab controller.
 */

public class WsRequestDetailsCO extends OAControllerImpl {

    public static final String RCS_ID = "$Header: WsRequestDetailsCO.java 120.1 2008/12/17 08:49:48 devuser4 ship $";
    
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.soa.monitor.webui");

    /**
     * Override of default common processRequest method.
     * @param pageContext The page context.
     * @param webBean The web bean.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {

        super.processRequest(pageContext, webBean);

        // The payload link always reads WsBodyVO1 in the root application module, so
        // initRequestDetails has to leave the request body in that instance.
        OAViewObject vo = null;
        // get the message id
        String messageId = pageContext.getParameter("Message_id");
        // Source is passed on with the message id to initRequestDetails; a missing value goes
        // through as null.
        String source = pageContext.getParameter("Source");

        // get the application module
        OAApplicationModule am =
            pageContext.getApplicationModule(webBean);

        // initialize the soap details for payload download and display the request headers
        am.invokeMethod("initRequestDetails", new Serializable[] { messageId, source });

        // get the payload view object from the root application module
        vo = (OAViewObject)pageContext.getRootApplicationModule().findViewObject("WsBodyVO1");
        // get the link bean from the rn
        OALinkBean linkBean =
            (OALinkBean)createWebBean(pageContext, webBean.findIndexedChildRecursive("payloadRegion"),
                                      "ReqPayload");
        // set the destination for the payload link.  Args are: the root application
        // module definition, the view object full name containing the soap details,
        // the attribute name, the file name and the content type
        linkBean.setDestination(WsUtil.getDownloadPath(pageContext,
                                                       pageContext.getRootApplicationModule().getDefFullName(),
                                                       vo.getFullName(), "Body",
                                                       "request.xml", "text/html"));
        // add the payload link to the SoapReq bean
        webBean.findIndexedChildRecursive("SoapReq").addIndexedChild(linkBean);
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
