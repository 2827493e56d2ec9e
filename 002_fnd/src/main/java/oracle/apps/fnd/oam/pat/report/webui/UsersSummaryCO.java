package oracle.apps.fnd.oam.pat.report.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.oam.pat.util.PatInfo;
import oracle.apps.fnd.oam.pat.util.PatUtil;

/**
 * Fills the user summary table. It passes the session criteria to the application module, then
 * aligns the table columns.
 */
public class UsersSummaryCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: UsersSummaryCO.java 120.1 2005/07/25 14:37:18 devthree noship $";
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
          PatInfo patInfo = (PatInfo)pageContext.getTransientSessionValue(
                "PatInformation");
          
	  
	  if (patInfo == null)
	  {
		// this will happen the first time the page is accessed
		patInfo = new PatInfo();
		// Stored at once so other controllers in the session share this instance.
		pageContext.putTransientSessionValue("PatInformation", patInfo);
	  }
    
        // The order must match the parameter order of InitUserSummary: from-page, application,
        // responsibility, language, then from and to dates.
        Serializable [] params = {
                                patInfo.getFromPage(),
                                patInfo.getApplicationId(),
                                patInfo.getResponseId(),
                                patInfo.getLangId(),
                                patInfo.getFromDate(),
                                patInfo.getToDate()
                                   };
    
        pageContext.getApplicationModule(webBean).invokeMethod("InitUserSummary",params);
        // This controller must be attached to a table region, otherwise the cast throws.
        OATableBean tableBean = (OATableBean)webBean;
        // Parallel to columnSize below. Both arrays must keep the same length, one entry per
        // column name.
        String []strTableColumns={"Application",
                                 "Responsibility",
                                 "Session",
                                 "TotalPageHits",
                                 "Language"
                                 };
                 int []columnSize={
                                   0,
                                   0,
                                   0,
                                   0,
                                  0};
        if (tableBean!=null)
            PatUtil.alignClassicTableColumns(pageContext,
             tableBean,strTableColumns,columnSize);
        
 }
     catch( Exception e )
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
