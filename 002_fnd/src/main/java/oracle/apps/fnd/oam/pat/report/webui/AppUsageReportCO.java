/*
 * Controller for the usage report page viewed by date. Each render sets up the date format and
 * global buttons, and creates PatInfo in the transient session if it is absent. It shows the
 * AppUsageLink unless the responsibility key is AUDITING_MANAGER and sets view-by to DATE. It then
 * has PatUtil fill default dates from the application module's database transaction and records
 * the current URL. processFormRequest only delegates to the framework.
 */
package oracle.apps.fnd.oam.pat.report.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.oam.pat.util.PatInfo;
import oracle.apps.fnd.oam.pat.util.PatUtil;

public class AppUsageReportCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: AppUsageReportCO.java 120.7 2008/01/14 23:37:33 devuser2 ship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");


    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

        PatInfo info=(PatInfo)pageContext.getTransientSessionValue("PatInformation");
        // Runs on every request, before PatInfo is read or created.
        PatUtil.InitializeDateFormat(pageContext,webBean);
        PatUtil.generateGlobalButtons(pageContext);
        if (info==null)
        {
            if(!PatUtil.getDateFormatStatus())
                PatUtil.InitializeDateFormat(pageContext,webBean);
            info=new PatInfo();
            pageContext.putTransientSessionValue("PatInformation",info);	
        }
        
        Resp currentResp = pageContext.getFunctionSecurity().getResp();
        String respKey = currentResp == null? null: currentResp.getRespKey();
        OALinkBean usageLinkBean=(OALinkBean) webBean.findIndexedChildRecursive("AppUsageLink");
              // A null respKey, meaning no current responsibility, is not equal to the literal, so
              // the link is rendered.
              if (!"AUDITING_MANAGER".equalsIgnoreCase(respKey))
                   usageLinkBean.setAttributeValue(OAWebBean.RENDERED_ATTR,Boolean.TRUE);
              else    
                   usageLinkBean.setAttributeValue(OAWebBean.RENDERED_ATTR,Boolean.FALSE);
                   
        // Marks the date view, as opposed to APPLICATION, which AppSummaryPGCO sets.
        info.setViewBy("DATE");
        OAApplicationModule am=pageContext.getApplicationModule(webBean);
        String fromTabPage = pageContext.getParameter("fromTab");
             
           
        // Applies default dates to the PatInfo taken from or just put into the session, using the
        // module's database transaction.
        PatUtil.populateDefaultDateLogicInSession(info,am.getOADBTransaction());
       

        info.setURL(pageContext.getCurrentUrl());
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);


    }

}
