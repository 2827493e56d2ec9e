/*
 * Makes the JavaScript-log link call the client function getLogContentFromSession() when clicked.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

public class DeveloperConsoleJavaScriptLogRNCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: DeveloperConsoleJavaScriptLogRNCO.java 120.0.12020000.2 2019/01/31 17:35:21 lmodugul noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public void processRequest(OAPageContext pageContext, 
                             OAWebBean webBean)
  {
      super.processRequest(pageContext, webBean);
    
    //Link to view the JavaScript log
    OALinkBean viewJavaScriptLogLinkBean = 
      (OALinkBean)pageContext.getRootWebBean().findChildRecursive("item379");
    // The link is looked up as "item379" from the root web bean, so the search covers the whole
    // page tree, not just this region, and the result must be an OALinkBean for the cast to hold.
    viewJavaScriptLogLinkBean.setOnClick("getLogContentFromSession()");
  }

  public void processFormRequest(OAPageContext pageContext, 
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
