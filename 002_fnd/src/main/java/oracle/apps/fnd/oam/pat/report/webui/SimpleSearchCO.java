package oracle.apps.fnd.oam.pat.report.webui;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.oam.pat.util.PatInfo;
import oracle.apps.fnd.oam.pat.util.PatSessionValueManager;
import oracle.apps.fnd.oam.pat.util.PatUtil;

/**
 * Search region controller. It fills the date and view-by fields from the session object. Go
 * stores the criteria and redirects to the report page chosen by ViewBy. Clear flags a cancel and
 * returns to the previously accessed page.
 */
public class SimpleSearchCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SimpleSearchCO.java 120.5 2005/10/14 01:17:09 devtwo noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");


/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAMessageDateFieldBean FromBean = (OAMessageDateFieldBean)webBean.findChildRecursive("From");
    OAMessageDateFieldBean ToBean = (OAMessageDateFieldBean)webBean.findChildRecursive("To");
    OAMessageChoiceBean  ViewByBean = (OAMessageChoiceBean)webBean.findChildRecursive("ViewBy");
    PatInfo patInfo = (PatInfo) pageContext.getTransientSessionValue("PatInformation");
    if(patInfo == null)
    {
        // this will happen the first time the page is accessed
       patInfo = new PatInfo();
       // Stored at once so later requests and other controllers in the session share this same
       // instance.
       pageContext.putTransientSessionValue("PatInformation", patInfo);
    }
    // The cancel flag is set by Clear. The dates are blanked for this one render while the view-by
    // is kept. Resetting the flag makes the next render show the stored dates again.
    if(patInfo.getCancelStatus()==true)
    {
        FromBean.setValue(pageContext,"");
        ToBean.setValue(pageContext,"");
        ViewByBean.setValue(pageContext,patInfo.getViewBy());
        patInfo.setCancelStatus(false);
    }
    else
    {
        FromBean.setValue(pageContext,patInfo.getFromDate());
        ToBean.setValue(pageContext,patInfo.getToDate());
        ViewByBean.setValue(pageContext,patInfo.getViewBy());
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
    if (pageContext.getParameter("Go")!=null )
    {
        PatInfo patInfo = (PatInfo) pageContext.getTransientSessionValue(
                                                "PatInformation");
        if(patInfo == null)
            //initialize the object only the first time the page is hit
        {   patInfo = new PatInfo();    }
        // Must run before the setters below, so the new criteria are not cleared with the old
        // ones.
        PatSessionValueManager.clearAllValuesForGoButton(patInfo); //clean up all session values from previous search
        patInfo.setFromDate(pageContext.getParameter("From"));
        patInfo.setToDate(pageContext.getParameter("To"));
        patInfo.setViewBy(pageContext.getParameter("ViewBy"));

	// Populate from and to date if they have not been passed to it

	PatUtil.populateDefaultDateLogicInSession(patInfo, 
	                                pageContext.getApplicationModule(webBean).getOADBTransaction());

    	// Saved before redirecting so the target page reads the new criteria.
    	pageContext.putTransientSessionValue("PatInformation", patInfo);
        // A ViewBy value not matched below causes no redirect.
        String viewBy = patInfo.getViewBy();
        if(viewBy.equals("DATE"))
        {
            // DATE passes fromTab=N. The other targets get fromPage=View, which their controllers
            // store as the from-page.
            pageContext.sendRedirect("OA.jsp?page=/oracle/apps/fnd/oam/pat/report/webui/AppUsageReportPG&fromTab=N");
        }
        else if (viewBy.equals("APPLICATION"))
        {
            pageContext.sendRedirect("OA.jsp?page=/oracle/apps/fnd/oam/pat/report/webui/AppSummaryPG&fromPage=View");    
        }
        else if (viewBy.equals("LANGUAGE"))
        {
            pageContext.sendRedirect("OA.jsp?page=/oracle/apps/fnd/oam/pat/report/webui/LangSummaryPG&fromPage=View");    
        }
        else if (viewBy.equals("PAGES"))
        {
            pageContext.sendRedirect("OA.jsp?page=/oracle/apps/fnd/oam/pat/report/webui/PageSummaryPG&fromPage=View");    
        }
        else if (viewBy.equals("RESPONSIBILITY"))
        {
            pageContext.sendRedirect("OA.jsp?page=/oracle/apps/fnd/oam/pat/report/webui/RespSummaryPG&fromPage=View");    
        }
        else if (viewBy.equals("SESSION"))
        {
            pageContext.sendRedirect("OA.jsp?page=/oracle/apps/fnd/oam/pat/report/webui/SessionSummaryPG&fromPage=View");    
        }
        else if (viewBy.equals("USER"))
        {
            pageContext.sendRedirect("OA.jsp?page=/oracle/apps/fnd/oam/pat/report/webui/UserSummaryPG&fromPage=View");    
        } 
        super.processFormRequest(pageContext, webBean);
    }
    else if (pageContext.getParameter("Clear")!=null)
    {
        PatInfo patInfo = (PatInfo) pageContext.getTransientSessionValue(
                                                "PatInformation");
        if(patInfo == null)
            //initialize the object only the first time the page is hit
        {   patInfo = new PatInfo();  }
        // Makes the next render of this region blank the date fields.
        patInfo.setCancelStatus(true);
        patInfo.setURL(pageContext.getCurrentUrl());
        pageContext.putTransientSessionValue("PatInformation", patInfo);
        // Goes back to the page recorded in the session object as previously accessed.
        pageContext.setRedirectURL("OA.jsp?page=" +patInfo.getPreviousAccessedPageURL(), true);
        super.processFormRequest(pageContext, webBean);    
    }
   }
	catch(IOException e)
	{}
  }
}
