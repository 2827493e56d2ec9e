/*
 * Page controller for the application summary page that updates the shared PatInfo before
 * rendering. It records the URL and sets view-by to APPLICATION. It works out where the user came
 * from using the "fromPage" parameter, taking dates from "Date" only when arriving from "UsgStat".
 * It restores values on back navigation and tracks the current and previous pages. It then hides
 * the usage link for AUDITING_MANAGER, applies default dates, and stores PatInfo back in the
 * transient session. Any exception is rethrown through OAException.wrapperException.
 */
package oracle.apps.fnd.oam.pat.report.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.oam.pat.util.PatInfo;
import oracle.apps.fnd.oam.pat.util.PatSessionValueManager;
import oracle.apps.fnd.oam.pat.util.PatUtil;

public class AppSummaryPGCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: AppSummaryPGCO.java 120.3 2008/01/14 23:33:58 devuser2 ship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        try
        {
            super.processRequest(pageContext, webBean);
            PatUtil.generateGlobalButtons(pageContext);
            PatInfo info=(PatInfo)pageContext.getTransientSessionValue("PatInformation");	
            if(info==null){
                info=new PatInfo();
            }
            info.setURL(pageContext.getCurrentUrl());
            info.setViewBy("APPLICATION");
           // Get parameters from url; if available
            if (null!=pageContext.getParameter("fromPage"))
                    info.setFromPage(pageContext.getParameter("fromPage"));
            else
            {
                    // With no fromPage, the application id is cleared unless this page was already
                    // current. A refresh keeps the chosen application, while arriving from another
                    // page starts without one. fromPage becomes empty, so the "UsgStat" tests
                    // below fail.
                    if (!"APPLICATION".equals(info.getCurrentPage()))
                        info.setApplicationId("");
                    info.setFromPage("");   
            }
            // For example, fromPage=UsgStat with Date=D sets both dates to D. From any other page,
            // a Date parameter is ignored.
            if (null!=pageContext.getParameter("Date") && (info.getFromPage().equals("UsgStat")))
                    info.setFromDate(pageContext.getParameter("Date"));
            if (null!=pageContext.getParameter("Date") && (info.getFromPage().equals("UsgStat")))
                    info.setToDate(pageContext.getParameter("Date"));
            // Back-button values are restored first so that patSetSessionValues, which runs next,
            // works from the restored state.
            if(pageContext.isBackNavigationFired(true))
            {
                    PatSessionValueManager.patBackButtonSessionAppValues(info);
            }
            //Method to set the Session related values
            PatSessionValueManager.patSetSessionValues(info,info.getFromPage(),pageContext);
            // The previous page is updated only when arriving from a different page, so a refresh
            // keeps the earlier one. For example, arriving from DATE sets previous to DATE and
            // current to APPLICATION.
            if (!"APPLICATION".equals(info.getCurrentPage()))
                    info.setPreviousPage(info.getCurrentPage());
            info.setCurrentPage("APPLICATION");
            Resp currentResp = pageContext.getFunctionSecurity().getResp();
            String respKey = currentResp == null? null: currentResp.getRespKey();
            OALinkBean usageLinkBean=(OALinkBean) webBean.findIndexedChildRecursive("AppUsageLink");
            if (!"AUDITING_MANAGER".equalsIgnoreCase(respKey))
                 usageLinkBean.setAttributeValue(OAWebBean.RENDERED_ATTR,Boolean.TRUE);
            else    
                 usageLinkBean.setAttributeValue(OAWebBean.RENDERED_ATTR,Boolean.FALSE);
            // Defaulting runs after the dates may have been taken from the "Date" parameter, and
            // PatInfo is saved only after that.
            PatUtil.populateDefaultDateLogicInSession(info,pageContext.getApplicationModule(webBean).getOADBTransaction());
            pageContext.putTransientSessionValue("PatInformation",info);         
        }
         catch(Exception e)
        {
                throw OAException.wrapperException(e);
        }        
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
            super.processFormRequest(pageContext, webBean);
    }

}
