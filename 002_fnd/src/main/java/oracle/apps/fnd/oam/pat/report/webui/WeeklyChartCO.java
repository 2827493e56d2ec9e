package oracle.apps.fnd.oam.pat.report.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.oam.pat.util.PatInfo;

/**
 * Loads the weekly chart data for the date range held in the session object.
 */
public class WeeklyChartCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: WeeklyChartCO.java 120.1 2005/07/25 14:39:18 devthree noship $";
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
    
    PatInfo patInfo = (PatInfo)pageContext.getTransientSessionValue("PatInformation");
    
	  if (patInfo == null)
	  {
		// this will happen the first time the page is accessed
		patInfo = new PatInfo();
		// Stored at once so other controllers in the session share this instance.
		pageContext.putTransientSessionValue("PatInformation", patInfo);
	  }
  
	// From date first, then to date, in the order InitWeeklyChart takes them.
	Serializable[] params=new Serializable[]   { patInfo.getFromDate(),
                                 patInfo.getToDate()};   
        pageContext.getApplicationModule(webBean).invokeMethod("InitWeeklyChart",params);
    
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
