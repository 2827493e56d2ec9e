/*
 * Controller for the advanced search region that keeps the search criteria in one PatInfo object,
 * stored in the transient session under "PatInformation". processRequest either fills the From,
 * To, AppID, RespID, UserID, SessID and PageID fields from that object, or blanks them once if a
 * cancel flag is set. processFormRequest handles the Go, Clear and SimpleSearch buttons. Go saves
 * the trimmed request values into PatInfo and Clear only sets the cancel flag, and both redirect
 * to AdvancedSearchPG. The next processRequest then shows the saved criteria or empty fields.
 */
package oracle.apps.fnd.oam.pat.report.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.oam.pat.util.PatInfo;

public class AdvSearchRNCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: AdvSearchRNCO.java 120.3 2006/01/17 02:29:42 devuser1 noship $";
    /**
     * Evaluated when the class is initialised, which registers the header string with VersionInfo
     * under this package name.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");
	
	public void processRequest(OAPageContext pageContext, OAWebBean webBean)
	{
		super.processRequest(pageContext, webBean);
		OAMessageLovInputBean applIDBean=null;
		OAMessageLovInputBean respIDBean=null;
		OAMessageLovInputBean userIDBean=null;
		OAMessageDateFieldBean fromDateBean=null;
		OAMessageDateFieldBean toDateBean=null;
		OAMessageTextInputBean sessIDBean = null;
		OAMessageTextInputBean pageIDBean = null;
		// Each lookup can come back null when the region has no child of that name, so every later
		// setValue is guarded and a region missing some fields still renders.
		fromDateBean=(OAMessageDateFieldBean)webBean.findChildRecursive("From");
		toDateBean=(OAMessageDateFieldBean)webBean.findChildRecursive("To");
		applIDBean=(OAMessageLovInputBean) webBean.findChildRecursive("AppID");
		respIDBean=(OAMessageLovInputBean)webBean.findChildRecursive("RespID");
		userIDBean=(OAMessageLovInputBean)webBean.findChildRecursive("UserID");
		sessIDBean=(OAMessageTextInputBean)webBean.findChildRecursive("SessID");
		pageIDBean=(OAMessageTextInputBean)webBean.findChildRecursive("PageID");		
		
		// The "PatInformation" key is shared with the other report controllers. Creating and
		// storing a PatInfo when none exists means the reads below always find an object.
		PatInfo info = (PatInfo)pageContext.getTransientSessionValue("PatInformation");
		if (info == null)
		{
			info = new PatInfo();
			pageContext.putTransientSessionValue("PatInformation",info);
		}
		// The flag is set by the Clear branch of processFormRequest. It is reset before the fields
		// are blanked, so only the first render after Clear shows empty fields and later renders
		// go back to restoring saved criteria.
		if (info.getCancelStatus())
		{
			info.setCancelStatus(false);
			if (fromDateBean!=null)
				fromDateBean.setValue(pageContext, "");
			if (toDateBean!=null)
				toDateBean.setValue(pageContext, "");
			if(applIDBean!=null)
				applIDBean.setValue(pageContext, "");				
			if (respIDBean!=null)
				respIDBean.setValue(pageContext, "");
			if (userIDBean!=null)
				userIDBean.setValue(pageContext, "");
			if (sessIDBean!=null)
				sessIDBean.setValue(pageContext, "");
			if (pageIDBean!=null)
				pageIDBean.setValue(pageContext, "");	
		}
		else
		{
			// Restores what was last submitted with Go. The LOV fields are given the stored names,
			// not ids, matching what processFormRequest saved from those same fields.
			if (fromDateBean!=null)
				fromDateBean.setValue(pageContext, info.getFromDate());
			if (toDateBean!=null)
				toDateBean.setValue(pageContext, info.getToDate());
			if(applIDBean!=null)
				applIDBean.setValue(pageContext, info.getApplicationName());				
			if (respIDBean!=null)
				respIDBean.setValue(pageContext, info.getResponseName());
			if (userIDBean!=null)
				userIDBean.setValue(pageContext, info.getUserName());
			if (sessIDBean!=null)
				sessIDBean.setValue(pageContext, info.getSessionid());
			if (pageIDBean!=null)
				pageIDBean.setValue(pageContext, info.getPagename());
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
		try
		{
		PatInfo info = (PatInfo)pageContext.getTransientSessionValue("PatInformation");
		if (info == null)
		{
			info = new PatInfo();
			pageContext.putTransientSessionValue("PatInformation",info);
		}
		// The branch is chosen by which button name is present in the request. If none of the
		// three is present, nothing changes and no redirect happens.
		if (pageContext.getParameter("Go") != null)
		{
			
			String appID="";
			String respID = "";
			String userID = "";
			String sessID = "";
			String pageID = "";
						
			// Each text value is trimmed only when present, so an absent parameter is stored as
			// null. For example, "  Payables " is stored as "Payables". The From and To dates are
			// stored as submitted, without trimming.
			appID=pageContext.getParameter("AppID");
			if (appID!=null)
				appID = appID.trim();			
			respID=pageContext.getParameter("RespID");
			if (respID != null)
				respID = respID.trim();
			userID=pageContext.getParameter("UserID");
			if (userID!=null)
				userID = userID.trim();
			sessID=pageContext.getParameter("SessID");
			if (sessID!=null)
				sessID = sessID.trim();
			pageID=pageContext.getParameter("PageID");
			if (pageID!=null)
				pageID = pageID.trim();
			

			info.setApplicationName(appID);
			info.setResponseName(respID);
			info.setUserName(userID);
			info.setFromDate(pageContext.getParameter("From"));
			info.setToDate(pageContext.getParameter("To"));
			info.setSessionid(sessID);
			info.setPagename(pageID);

			pageContext.putTransientSessionValue("PatInformation",info);

			// Reloads the advanced search page, whose processRequest reads these criteria back
			// from the session.
			pageContext.sendRedirect("OA.jsp?page=/oracle/apps/fnd/oam/pat/report/webui/AdvancedSearchPG");
			super.processFormRequest(pageContext, webBean);
		}
		else if (pageContext.getParameter("Clear") != null)
		{			
			// The saved criteria stay in PatInfo; only the flag changes, and the next
			// processRequest blanks the fields.
			info.setCancelStatus(true);			
			pageContext.putTransientSessionValue("PatInformation",info);			
			pageContext.sendRedirect("OA.jsp?page=/oracle/apps/fnd/oam/pat/report/webui/AdvancedSearchPG");
			super.processFormRequest(pageContext, webBean);			
		 
		}	
		else if (pageContext.getParameter("SimpleSearch") != null)
		{
			// Leaves PatInfo unchanged, so the criteria are still there if the user comes back to
			// advanced search.
			pageContext.sendRedirect("OA.jsp?page=/oracle/apps/fnd/oam/pat/report/webui/AppUsageReportPG");
			super.processFormRequest(pageContext, webBean); 
		}
		}
		catch(Exception e)
		{}
	}


}
