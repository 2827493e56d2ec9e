package oracle.apps.fnd.oam.pat.report.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.oam.pat.util.PatInfo;

/**
 * Region controller that passes the saved advanced search criteria to the application module.
 */
public class AdvancedSearchCO extends OAControllerImpl
{
  	public static final String RCS_ID="$Header: AdvancedSearchCO.java 120.1 2005/07/25 14:08:08 devuser1 noship $";
	public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");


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

			PatInfo info = (PatInfo)pageContext.getTransientSessionValue("PatInformation");
			if (info == null)
			{
				info = new PatInfo();
				pageContext.putTransientSessionValue("PatInformation",info);
			}

			String appName = info.getApplicationName();
			String respName = info.getResponseName();
			String userName = info.getUserName();
			String fromDate = info.getFromDate();
			String toDate = info.getToDate();
			String sessID = info.getSessionid();
			String pageID = info.getPagename();
			
			OAApplicationModule am =  pageContext.getApplicationModule(webBean);
			// The order must match InitAdvSearch: application, responsibility, user, from date, to
			// date, session id, page id.
			Serializable params[]= {appName,respName,userName,fromDate,toDate,sessID,pageID};
			am.invokeMethod("InitAdvSearch",params);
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
