/*
 * Declares the three request-handling callbacks a controller provides, each given the page context
 * and the web bean being processed, plus a version header string.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public interface OAController {

  public final static String RCS_ID =
              "$Header: OAController.java 120.1 2005/06/02 17:06:09 atgops1 noship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.fnd.framework.webui");

  public void processRequest(OAPageContext context, OAWebBean webBean);
  
  public void processFormData(OAPageContext context, OAWebBean webBean);

  public void processFormRequest (OAPageContext context, OAWebBean webBean);
}
