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

/**
 * Controller for the session summary report page. It loads the shared "PatInformation" object,
 * fixes its view to SESSION, applies request parameters, and stores the object back for the other
 * report pages.
 */
public class SessionSummaryPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SessionSummaryPGCO.java 120.3 2008/01/14 23:45:27 devone ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");


/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    try
    {
        super.processRequest(pageContext, webBean);
        PatUtil.generateGlobalButtons(pageContext);

      PatInfo patInfo = 
        (PatInfo) pageContext.getTransientSessionValue("PatInformation");
            
      if (patInfo == null)
      {
         patInfo = new PatInfo();
      }     
      
      patInfo.setURL(pageContext.getCurrentUrl());

      // The from-page tested here is the one in this request, else the one stored by an earlier
      // request. Coming from UsgStat, the from and to dates both
      // take the same Date value, so the range covers that single day.
      String dateFromPage = (null != pageContext.getParameter("fromPage")) ?
        pageContext.getParameter("fromPage") : patInfo.getFromPage();
      if (null != pageContext.getParameter("Date") &&
         "UsgStat".equals(dateFromPage))
      {
           patInfo.setFromDate(pageContext.getParameter("Date"));

      }
      if (null != pageContext.getParameter("Date") &&
           "UsgStat".equals(dateFromPage))
      {
          patInfo.setToDate(pageContext.getParameter("Date"));

      }
      // The view is fixed to SESSION so the stored state matches this page whatever the search
      // region chose.
      patInfo.setViewBy("SESSION");
      
      String sessValue = pageContext.getParameter("sessvalue");
      if (null != sessValue)
        patInfo.setSessValue(sessValue);
    
      String fromPage = pageContext.getParameter("fromPage");  
      if (null != fromPage)
        patInfo.setFromPage(fromPage);
            
       // Runs after fromPage is applied so it sees the page this request came from.
       PatSessionValueManager.patSetSessionValues(patInfo,patInfo.getFromPage(),pageContext);
       
       /* Display the Application Usage link only if the resp is not 
 	* AUDITING_MANAGER. If the resp is not there then just 
 	* display the link.
 	*/

 	Resp   userResp      = pageContext.getFunctionSecurity().getResp();
 	String userRespKey  = null;

 	// With no responsibility the key stays null, and the link below is shown.
 	userRespKey         =(userResp == null) ? null : userResp.getRespKey();
 	OALinkBean appUsageLink=(OALinkBean) webBean.findIndexedChildRecursive("AppUsageLink");	


 	if (userRespKey == null || !userRespKey.equalsIgnoreCase("AUDITING_MANAGER"))
 	{
 		appUsageLink.setAttributeValue(RENDERED_ATTR,
                                           Boolean.TRUE);
 	}else{
 		appUsageLink.setAttributeValue(RENDERED_ATTR,
 		                                 Boolean.FALSE);
 	}

      
       	// Get the default date range.
	// If they are present in the session, then get it from there, else
	// get it from the Database and populate it in the session.

	PatUtil.populateDefaultDateLogicInSession(patInfo, pageContext.getApplicationModule(webBean).getOADBTransaction());
   
       
       // Written back last so every change above is stored together. If an earlier step throws,
       // the catch skips this put.
       pageContext.putTransientSessionValue("PatInformation", patInfo);
    }
    catch (Exception e) { throw OAException.wrapperException(e); }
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
