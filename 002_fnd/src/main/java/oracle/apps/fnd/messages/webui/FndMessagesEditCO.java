package oracle.apps.fnd.messages.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;

/**
 * Edit region controller. It queries an existing message when a name and an application id are
 * passed, and inserts a new row otherwise.
 */
public class FndMessagesEditCO extends OAControllerImpl
{
	public static final String RCS_ID="$Header: FndMessagesEditCO.java 120.0 2005/05/07 09:45:37 appldev noship $";
	public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.messages.webui");

	/**
	 * Layout and page setup logic for a region.
	 * @param pageContext the current OA page context
	 * @param webBean the web bean corresponding to the region
	 */
  	public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  	{
  	 	super.processRequest(pageContext, webBean);

	 	String msgName = pageContext.getParameter("MessageName");
 	 	String appId   = pageContext.getParameter("ApplicationId");
 	 	String langCode   = pageContext.getParameter("LanguageCode");

		  OAApplicationModule am = pageContext.getApplicationModule(webBean);
	 	  OAViewObjectImpl vo = (OAViewObjectImpl)am.findViewObject("FndMessageEditVO");

	// Only the name and the application id decide the branch. The name and language code are
	// upper-cased before the query, and application and language become read-only.
	if (null != msgName && null != appId)
    {
  		vo.invokeMethod("initQuery", new Serializable[]{appId,
			    msgName.toUpperCase(), langCode.toUpperCase()});
 	 	((OAMessageChoiceBean)webBean.findIndexedChildRecursive("ApplicationId")).setReadOnly(true);
 	 	((OAMessageChoiceBean)webBean.findIndexedChildRecursive("LanguageCode")).setReadOnly(true);

    }
	else {
 	 	// A new row is inserted on every request that arrives without those parameters.
 	 	vo.insertRow(vo.createRow());
	}

  	}
  /**
   *
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
	String fndSave = pageContext.getParameter("FndSave");
	String returnUrl = "OA.jsp?akRegionCode=FND_MESSAGES_PAGE&"+
	                      "akRegionApplicationId=0";
   	// On save, commit, then run the results query again so it shows the change, and redirect to
   	// the fixed messages page.
   	if (null != fndSave) {
  		 OAApplicationModule am = pageContext.getApplicationModule(webBean);
		  am.getTransaction().commit();
      OAViewObjectImpl vo = (OAViewObjectImpl)am.findViewObject("FndMessagesResultSetVO");
      vo.executeQuery();

     	  pageContext.setRedirectURL(returnUrl, true);
	}
  }


}
