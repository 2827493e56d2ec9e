/*
 * Sets the default state of the log category check boxes when the search page is first shown.
 * Unless the session holds the LogPageReturn value, all seven category boxes are checked.
 * OALogViewerSearchCO stores that value on every form submission it handles. It later reads these
 * same boxes by name and turns each checked one into a log_level condition, so checking all of
 * them by default means a first search filters out no level.
 */
package oracle.apps.fnd.oalogviewer.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;

public class OALogViewerSearchCatCO extends OAControllerImpl
{
	public static final String RCS_ID="$Header: OALogViewerSearchCatCO.java 120.1 2005/06/22 09:34:09 atgops1 noship $";
	public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.oalogviewer.webui");

	/**
	 * Procedure to handle form submissions for form elements in
	 * a region.
	 */

	public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
	{
        super.processFormRequest(pageContext, webBean);
	}
	
    /**
	 * OAController implementation
	 */
	public void processRequest(OAPageContext pageContext, OAWebBean webBean)
	{
        super.processRequest(pageContext, webBean);
		// Only the presence of the session value is tested, never its content. Once it is set, the
		// defaults below are skipped and the boxes are left as the framework renders them.
		boolean pageReturned=(pageContext.getSessionValue("LogPageReturn")!=null ?
																true:false);
		if (!pageReturned)
		{
			// Category Check Boxes
			//By default, check all the category check boxes
			OAMessageCheckBoxBean unexpected=
					(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("LogUnexpected");
			unexpected.setChecked(true);
					
			OAMessageCheckBoxBean error=
					(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("LogError");
			error.setChecked(true);
					
			OAMessageCheckBoxBean exception=
					(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("LogException");
			exception.setChecked(true);	
					
			OAMessageCheckBoxBean event=			
					(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("LogEvent");				
			event.setChecked(true);			
	
			OAMessageCheckBoxBean procedure=
					(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("LogProcedure");				
		
			procedure.setChecked(true);			
	
			OAMessageCheckBoxBean statement=
				(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("LogStatement");				
			statement.setChecked(true);			
	
			OAMessageCheckBoxBean performance=
				(OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("LogPerformance");				
			performance.setChecked(true);
		}
	}//end processRequest

}
