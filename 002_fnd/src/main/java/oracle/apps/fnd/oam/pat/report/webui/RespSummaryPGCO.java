/*
 * Prepares the responsibility summary page. It loads or creates the PatInfo object in the
 * transient session under PatInformation, records the URL, applies a one-day date from usage
 * statistics, sets the view to RESPONSIBILITY, handles back navigation and the from page, and
 * tracks the previous and current page. It then sets session values, shows or hides the
 * application usage link by responsibility, fills default dates and stores the bean back. Steps
 * that read the current page run before it is overwritten.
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

public class RespSummaryPGCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: RespSummaryPGCO.java 120.3 2008/01/14 23:43:44 mbrown ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");
    


    /**
     * Layout and page setup logic for a region.
     */
    public void processRequest(OAPageContext oapagecontext, OAWebBean webBean)
    {
      try{
        super.processRequest(oapagecontext, webBean);
        
        PatUtil.generateGlobalButtons(oapagecontext);
        
     
       
     PatInfo patbean;
     patbean= (PatInfo)oapagecontext.getTransientSessionValue("PatInformation");
     if (patbean==null)
       patbean = new PatInfo();  

    patbean.setURL(oapagecontext.getCurrentUrl());

    
       
      
       // The request's fromPage wins over the stored one; when it is UsgStat, a Date parameter D
       // sets both the from and to date to D.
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
      patbean.setViewBy("RESPONSIBILITY");
   
    // Back navigation is handled before the fromPage step below, so any values it changes are in
    // place when the from page and session values are set.
    if (oapagecontext.isBackNavigationFired(true))
     {
    PatSessionValueManager.patBackButtonSessionRespValues(patbean);
       } 
      // Without a fromPage parameter the stored from page is cleared, and the responsibility ID is
      // cleared too unless the user is already on this page, so reloading RESPONSIBILITY keeps the
      // chosen responsibility.
      if (null != oapagecontext.getParameter("fromPage")) 
         {
          patbean.setFromPage(oapagecontext.getParameter("fromPage"));
          
         }else
         
    {  
        // reset the page values
           if (!"RESPONSIBILITY".equals(patbean.getCurrentPage()))
             patbean.setResponseId("");        
          patbean.setFromPage("");
    }
        
   
   
    PatSessionValueManager.patSetSessionValues(patbean, patbean.getFromPage(),oapagecontext);
    
    
    // Example: arriving from PAGES sets the previous page to PAGES and the current page to
    // RESPONSIBILITY; a reload then leaves the previous page at PAGES instead of overwriting it
    // with RESPONSIBILITY.
    if (!"RESPONSIBILITY".equals(patbean.getCurrentPage()))
      patbean.setPreviousPage(patbean.getCurrentPage());
        
    patbean.setCurrentPage("RESPONSIBILITY");

      // A null responsibility yields a null key, which does not match AUDITING_MANAGER, so the
      // link is shown; AppUsageLink must exist, as it is used without a null check.
      Resp appResp =  oapagecontext.getFunctionSecurity().getResp();
      String respkey = (appResp == null) ? null : appResp.getRespKey();
      
        OALinkBean AppUsageLink = (OALinkBean)webBean.findIndexedChildRecursive("AppUsageLink");
          if (!"AUDITING_MANAGER".equalsIgnoreCase(respkey))
              AppUsageLink.setAttributeValue(RENDERED_ATTR, Boolean.TRUE);
          else
              AppUsageLink.setAttributeValue(RENDERED_ATTR, Boolean.FALSE);
     
    // Runs after every change above, so the default dates see this request's values; the put then
    // stores a newly created bean too.
    PatUtil.populateDefaultDateLogicInSession(patbean,oapagecontext.getApplicationModule(webBean).getOADBTransaction());
    
    oapagecontext.putTransientSessionValue("PatInformation", patbean);  
    }catch(Exception e)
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
