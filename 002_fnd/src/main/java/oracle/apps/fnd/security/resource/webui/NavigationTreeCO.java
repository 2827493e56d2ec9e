/*
 * Shows or hides the return-to-dashboard link in the navigation tree region, and re-runs the
 * product family query after a family update. On render, the link is shown when the request
 * carries OriginFromOAM=true or an earlier request in the same transaction stored that flag. On
 * submit, the executePfVO transaction value set by ProdFamilyCO triggers pfInitQuery. The value is
 * then set to "No", so the query runs once per flag.
 */
package oracle.apps.fnd.security.resource.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

/**
 *  Controller Class for NavigationTreeRN
 */
public class NavigationTreeCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: NavigationTreeCO.java 120.0.12020000.4 2019/05/29 14:47:43 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.webui");

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        // The link is looked up by ID anywhere under this region. This method only ever turns it
        // on, so when neither check matches it keeps its default rendered state.
        OALinkBean returnLink = (OALinkBean)webBean.findChildRecursive("returnDashboardLink");
        // The request parameter takes precedence. If it is present but not "true", nothing
        // happens: the link is not shown and no stored value is read.
        if(pageContext.getParameter("OriginFromOAM")!=null){
        if (pageContext.getParameter("OriginFromOAM").equalsIgnoreCase("true")){
            // Storing the flag lets later requests in the same transaction without the parameter,
            // such as clicks within the tree, still show the link.
            pageContext.putTransactionTransientValue("OriginFromOAM", "true");
            returnLink.setRendered(true);
            }
            }else{
            // Fallback when the parameter is absent. The check is case-sensitive, which matches
            // because this method only stores lowercase "true".
            if(pageContext.getTransactionTransientValue("OriginFromOAM")!=null && pageContext.getTransactionTransientValue("OriginFromOAM").equals("true")){
            returnLink.setRendered(true);
            }
            }
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {

        super.processFormRequest(pageContext, webBean);
        
        OAApplicationModule pageAM = pageContext.getApplicationModule(webBean);
        
        // ProdFamilyCO sets "Yes" after its Apply event. Resetting the flag to "No" after
        // pfInitQuery keeps later submits from re-running the query.
        if(pageContext.getTransactionValue("executePfVO")!=null && pageContext.getTransactionValue("executePfVO").equals("Yes")){
            pageAM.invokeMethod("pfInitQuery");
            pageContext.putTransactionValue("executePfVO","No");
        }

    }
}
