package oracle.apps.fnd.oam.pat.report.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.oam.pat.util.PatInfo;
import oracle.apps.fnd.oam.pat.util.PatUtil;

/**
 * Table region controller for the per-application summary.
 */
public class AppSummaryCO extends OAControllerImpl
{
  	public static final String RCS_ID="$Header: AppSummaryCO.java 120.1 2005/07/25 14:17:34 devuser1 noship $";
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
		String frompage="";
		String Appid = "";
		String Respid ="";
		String lang="";
		String fromDate="";
		String toDate = "";
		
		if(info==null){
			info = new PatInfo();
			pageContext.putTransientSessionValue("PatInformation",info);	
			}
		
	  	frompage = info.getFromPage();
		Appid = info.getApplicationId();
		Respid = info.getResponseId();
		lang = info.getLangId();
		fromDate = info.getFromDate();
		toDate = info.getToDate();

		
			
		OAApplicationModule am =  pageContext.getApplicationModule(webBean);
		// The order must match InitAppSummary: from page, application id, responsibility id,
		// language, from date, to date.
		Serializable params[]= {frompage,Appid,Respid,lang,fromDate,toDate};		
		am.invokeMethod("InitAppSummary",params);
		
		
		// The region bean itself is the table. The null check covers only a null bean.
		OATableBean table=(OATableBean)webBean;
		String cols[]={"RespCount","UserCount","SessionCount","PageHitCount","LanguageCount"};
		// There is one entry per name in cols, matched by index, so both arrays stay five long.
		int align[]={0,0,0,0,0};
		if(table!=null)
	    	PatUtil.alignClassicTableColumns(pageContext,table,cols,align);
		

		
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
