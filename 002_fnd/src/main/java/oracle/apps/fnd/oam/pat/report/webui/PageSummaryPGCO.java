/*
 * Prepares the page summary page on each render. It loads or creates the PatInfo object in the
 * transient session under PatInformation, records the current URL, narrows the dates to one day
 * when arriving from usage statistics, sets the view to PAGES and the from page, and shows or
 * hides the application usage link by responsibility. It then hands the bean to
 * PatSessionValueManager and PatUtil for session values and default dates before storing it back.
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

public class PageSummaryPGCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: PageSummaryPGCO.java 120.3 2008/01/14 23:42:48 mbrown ship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");
    

    /**
     * Layout and page setup logic for a region.
     */
    public void processRequest(OAPageContext oapagecontext, OAWebBean webBean)
    {
       
      try
      {
        
        super.processRequest(oapagecontext, webBean);
        PatUtil.generateGlobalButtons(oapagecontext);  
     
       
     PatInfo patbean;
    patbean= (PatInfo)oapagecontext.getTransientSessionValue("PatInformation");
        if (patbean==null)
      patbean = new PatInfo();  

     patbean.setURL(oapagecontext.getCurrentUrl());
     
       
      
       // The request parameter wins over the stored from page. Example: fromPage=UsgStat and
       // Date=D set both the from and to date to D, a one-day range; with no fromPage parameter, D
       // is applied only if the bean already holds UsgStat.
       String dateFromPage = (null != oapagecontext.getParameter("fromPage")) ?
         oapagecontext.getParameter("fromPage") : patbean.getFromPage();
       if ((null != oapagecontext.getParameter("Date")) && "UsgStat".equals(dateFromPage))
      {
        patbean.setFromDate(oapagecontext.getParameter("Date"));
      }
       if ((null != oapagecontext.getParameter("Date")) && "UsgStat".equals(dateFromPage))
      {
        patbean.setToDate(oapagecontext.getParameter("Date"));
      } 
      patbean.setViewBy("PAGES");
     
    // Replaced only after the Date checks, which read this parameter themselves.
    if (null != oapagecontext.getParameter("fromPage")) 
       {
        patbean.setFromPage(oapagecontext.getParameter("fromPage"));
        
       }        
    
     // A null responsibility gives a null key, which fails the AUDITING_MANAGER match, so the link
     // is rendered.
     Resp appResp =  oapagecontext.getFunctionSecurity().getResp();
     String respkey = (appResp == null) ? null : appResp.getRespKey();
     
       // AppUsageLink must exist in the page, as it is used without a null check; the key
       // comparison ignores case.
       OALinkBean AppUsageLink = (OALinkBean)webBean.findIndexedChildRecursive("AppUsageLink"); 
          if (!"AUDITING_MANAGER".equalsIgnoreCase(respkey))
              AppUsageLink.setAttributeValue(RENDERED_ATTR, Boolean.TRUE);
          else
              AppUsageLink.setAttributeValue(RENDERED_ATTR, Boolean.FALSE);

       // These calls run after fromPage and the dates are settled, so they see this request's
       // values; the default date logic uses the application module's database transaction.
       PatSessionValueManager.patSetSessionValues(patbean, patbean.getFromPage(),oapagecontext); 
       PatUtil.populateDefaultDateLogicInSession(patbean,oapagecontext.getApplicationModule(webBean).getOADBTransaction());
       
       
       
       // Storing at the end also persists a bean that was created above.
       oapagecontext.putTransientSessionValue("PatInformation", patbean);  
       }
       catch(Exception e)
       { throw OAException.wrapperException(e); }
       
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     */
    public void processFormRequest(OAPageContext oapagecontext, OAWebBean webBean)
    {
        super.processFormRequest(oapagecontext, webBean);
        
    }

}
