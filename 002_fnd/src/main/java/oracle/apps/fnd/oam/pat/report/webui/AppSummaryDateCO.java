/*
 * Controller for a table that summarises usage by date. processRequest takes the from and to dates
 * from the shared PatInfo, passes them to the application module's InitAppSummaryDate method, and
 * then sets the alignment of six count columns through PatUtil. On a "showchart" event,
 * processFormRequest gets the day span of the range from PatUtil and redirects to a daily, weekly,
 * monthly or yearly chart page.
 */
package oracle.apps.fnd.oam.pat.report.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.oam.pat.util.PatInfo;
import oracle.apps.fnd.oam.pat.util.PatUtil;

public class AppSummaryDateCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: AppSummaryDateCO.java 120.3 2005/08/19 09:10:51 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        PatInfo info=(PatInfo)pageContext.getTransientSessionValue("PatInformation");
        String fromDate="";
        String toDate="";
        if (info==null)
        {
            // Date formatting is set up here only when no PatInfo existed yet and PatUtil reports
            // that it has not already been done.
            if(!PatUtil.getDateFormatStatus())
                PatUtil.InitializeDateFormat(pageContext,webBean);
            info=new PatInfo();
            pageContext.putTransientSessionValue("PatInformation",info);
        }	
        fromDate=info.getFromDate();
        toDate=info.getToDate();
        OAApplicationModule am=pageContext.getApplicationModule(webBean);
        // The order must match the parameters of InitAppSummaryDate: from date first, then to
        // date.
        Serializable params[]={fromDate,toDate};
        am.invokeMethod("InitAppSummaryDate",params);
        OATableBean table=(OATableBean)webBean;
        String cols[]={"AppsCount","RespCount","UserCount","SessionCount","PageHitCount","LanguageCount"};
        // One alignment entry per column name, in the same order, so the two arrays must change
        // together.
        int align[]={0,0,0,0,0,0};
        if(table!=null)
            PatUtil.alignClassicTableColumns(pageContext,table,cols,align);
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        
        if("showchart".equals(pageContext.getParameter("event")))
        {
        	PatInfo info=(PatInfo)pageContext.getTransientSessionValue("PatInformation");
        	OAApplicationModule am=pageContext.getApplicationModule(webBean);
        	// Day span is matched against the branches in order. For example, 10 days gives Daily,
        	// 30 gives Weekly and 90 gives Monthly. 120 or more gives Yearly, because the first
        	// test takes 120 before the monthly test. Any span of 14 or less, including a negative
        	// one, goes to Daily.
        	int dayDiff =PatUtil.getDateDiffereenceForGraph(info,am.getOADBTransaction());
        	if(dayDiff>=120)
        		pageContext.setRedirectURL("OA.jsp?page=/oracle/apps/fnd/oam/pat/report/webui/YearlyChartPG",true);
        	else if(dayDiff<=14)
        		pageContext.setRedirectURL("OA.jsp?page=/oracle/apps/fnd/oam/pat/report/webui/DailyChartPG",true);
        	else if(dayDiff>14 & dayDiff<=60)
        		pageContext.setRedirectURL("OA.jsp?page=/oracle/apps/fnd/oam/pat/report/webui/WeeklyChartPG",true);
        	else if(dayDiff>60 & dayDiff<=120)
        		pageContext.setRedirectURL("OA.jsp?page=/oracle/apps/fnd/oam/pat/report/webui/MonthlyChartPG",true);

        }
        

    }


}
