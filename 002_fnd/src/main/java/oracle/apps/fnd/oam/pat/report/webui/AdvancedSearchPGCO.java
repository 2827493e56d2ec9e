/*
 * Page controller for the advanced search page that prepares the shared PatInfo on each render. It
 * adds the global buttons and records the current URL and any "Date" parameter. It shows the
 * AppUsageLink unless the current responsibility key is AUDITING_MANAGER. PatUtil then fills in
 * default dates using the application module's database transaction, and PatInfo is stored back in
 * the transient session. processFormRequest only delegates to the framework.
 */
package oracle.apps.fnd.oam.pat.report.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.oam.pat.util.PatInfo;
import oracle.apps.fnd.oam.pat.util.PatUtil;

public class AdvancedSearchPGCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: AdvancedSearchPGCO.java 120.2 2008/01/14 23:30:46 devuser2 ship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        PatUtil.generateGlobalButtons(pageContext);
        PatInfo info=(PatInfo)pageContext.getTransientSessionValue("PatInformation");
        if (info==null)
            info=new PatInfo();
        // Recorded on every render, so PatInfo holds the URL of the latest request for this page.
        info.setURL(pageContext.getCurrentUrl());
        pageContext.putTransientSessionValue("PatInformation",info);
        // A single "Date" parameter sets both ends of the range, so Date=D gives a one-day range
        // from D to D.
        if (pageContext.getParameter("Date")!=null)
        	info.setFromDate(pageContext.getParameter("Date"));
        if (pageContext.getParameter("Date")!=null)
        	info.setToDate(pageContext.getParameter("Date"));
        Resp currentResp = pageContext.getFunctionSecurity().getResp();
        // With no current responsibility, respKey is null. The equalsIgnoreCase call on the
        // literal then returns false, so the link is shown.
        String respKey = currentResp == null? null: currentResp.getRespKey();
        OALinkBean usageLinkBean=(OALinkBean) webBean.findIndexedChildRecursive("AppUsageLink");
        if (!"AUDITING_MANAGER".equalsIgnoreCase(respKey))
            usageLinkBean.setAttributeValue(OAWebBean.RENDERED_ATTR,Boolean.TRUE);
        else    
             usageLinkBean.setAttributeValue(OAWebBean.RENDERED_ATTR,Boolean.FALSE);
            // Runs after the Date parameter is copied, so the defaulting sees that date. PatInfo
            // is stored under the session key again afterwards.
            PatUtil.populateDefaultDateLogicInSession(info,pageContext.getApplicationModule(webBean).getOADBTransaction());
            pageContext.putTransientSessionValue("PatInformation",info);         
    }

    public void processFormRequest(OAPageContext pageContext,
        OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
    }


}
