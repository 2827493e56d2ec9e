/*
 * Adds no behaviour of its own: both request methods only delegate to OAControllerImpl, so the
 * region it is attached to renders and handles submits with the framework defaults, while its
 * version header is still recorded when the class loads.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class EDITabRNCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: EDITabRNCO.java 120.1 2008/02/15 15:36:14 asmith noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public EDITabRNCO()
  {
  }


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
  }


  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
