/*
 * Loads the service details for one log category when the popup region renders. With a non-empty
 * CategoryId request parameter it clears and requeries LogServiceDetailsVO on the root application
 * module; otherwise it leaves that view object as it is.
 */
package oracle.apps.fnd.soa.log.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class ServiceDetailsPopupRNCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: ServiceDetailsPopupRNCO.java 120.0 2010/04/09 16:01:47 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public ServiceDetailsPopupRNCO()
    {
    }

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        String CategoryId = pageContext.getParameter("CategoryId");
        if(CategoryId!=null&&!"".equals(CategoryId)){
        OAViewObject logServiceDetailsVO=(OAViewObject)pageContext.getRootApplicationModule().findViewObject("LogServiceDetailsVO");
        // Drops rows cached for an earlier category, so only the requested category's rows remain
        // after initQuery runs with the id as its only argument.
        logServiceDetailsVO.clearCache();
        logServiceDetailsVO.invokeMethod("initQuery",new Serializable[]{CategoryId});
        }
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
    }
}
