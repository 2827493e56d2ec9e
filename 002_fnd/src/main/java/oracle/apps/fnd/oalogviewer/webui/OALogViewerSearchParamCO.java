package oracle.apps.fnd.oalogviewer.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

/**
 * Prefills the user id and session id search fields.
 */
public class OALogViewerSearchParamCO extends OAControllerImpl
{
	public static final String RCS_ID =  
        "$Header: OALogViewerSearchParamCO.java 120.1 2005/06/22 09:40:44 atgops1 noship $";
	public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID,
            "oracle.apps.fnd.oalogviewer.webui");

	public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
	{
        super.processFormRequest(pageContext, webBean);
	} //end processFormRequest

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
		//this is to make Log Viewer return to its state if back button is clicked
		boolean pageReturned=(pageContext.getSessionValue("LogPageReturn")!=null ?
																true:false);
		//User Id and session values will not be set if returning from a page (back button)
		if (!pageReturned)
		{
			// On a first visit these default to the current user and session, so the first search
			// is limited to them. Clearing a field removes that filter.
			String userId=String.valueOf(pageContext.getRootApplicationModule().getOADBTransaction().getUserId());
			String sessionId=pageContext.getSessionId();
			((OAMessageTextInputBean)webBean.findIndexedChildRecursive("UserId")).setText(userId);
			((OAMessageTextInputBean)webBean.findIndexedChildRecursive("SessionId")).setText(sessionId);
	 	}
 	}
}
