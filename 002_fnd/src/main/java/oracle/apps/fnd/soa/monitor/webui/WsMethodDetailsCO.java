package oracle.apps.fnd.soa.monitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Method Details page controller.
 */

public class WsMethodDetailsCO extends OAControllerImpl {

    public static final String RCS_ID = "$Header: WsMethodDetailsCO.java 120.0 2008/02/05 13:53:53 devuser3 noship $";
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
        // get the message id.
        String messageId = pageContext.getParameter("Message_id");
        // Both parameters go to initMethodDetails unchanged, so a missing MethodName is passed on
        // as null.
        String methodName = pageContext.getParameter("MethodName");

        // get the application module
        OAApplicationModule am =
            pageContext.getApplicationModule(webBean);

        // initialize the method request Details
        am.invokeMethod("initMethodDetails", new Serializable[] { messageId, methodName });                
    }

    /**
     * Override of default common processFormRequest method.
     * @param pageContext The page context.
     * @param webBean The web bean.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {        
        // This page handles no events of its own; only the superclass form handling runs.
        super.processFormRequest(pageContext, webBean);                
    }
}
