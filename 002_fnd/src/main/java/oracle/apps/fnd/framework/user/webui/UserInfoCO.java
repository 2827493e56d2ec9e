/*
 * Builds an HTML report of the current session and puts it on the page: processRequest goes from
 * the region's application module to its transaction and then to the apps context, reads six user,
 * session, responsibility and security group values, joins them into one string and adds it as a
 * raw-text child.
 */
package oracle.apps.fnd.framework.user.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller that shows the current user's session information.
 */
public class UserInfoCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: UserInfoCO.java 120.0 2005/05/07 07:39:36 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.user.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The base processing runs first; the report bean is added only afterwards.
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Both casts assume these concrete transaction and context types; any other type fails here
    // with ClassCastException before anything is added to the page.
    OADBTransactionImpl txn = (OADBTransactionImpl)am.getOADBTransaction();
    WebAppsContext wac = (WebAppsContext)txn.getAppsContext();


    // Process user info
    StringBuffer myString = new StringBuffer(1000);
    // Each value is appended as is, without escaping, and every entry ends in a <br> tag.
    myString.append("User ID (from WAC) = ").append(wac.getUserId()).append("<br>");
    myString.append("User Name (from DBTxImpl) = ").append(txn.getUserName()).append("<br>");
    myString.append("ICX Session ID (from WAC) = ").append(wac.getSessionId()).append("<br>");
    myString.append("Resp ID = ").append(wac.getRespId()).append("<br>");
    myString.append("Resp Appl ID = ").append(wac.getRespApplId()).append("<br>");
    myString.append("Sec Grp ID = ").append(wac.getSecurityGroupID()).append("<br>");

    OARawTextBean statement0 = (OARawTextBean)createWebBean(pageContext, "RAW_TEXT");
    statement0.setText(myString.toString());
    webBean.addIndexedChild(statement0);
  }
}
