/*
 * Controller with no behaviour of its own: rendering and form-submit handling both pass straight
 * to the OAControllerImpl implementations, so the region acts exactly as the base controller does.
 */
package oracle.apps.fnd.oafndlookups.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAFndLookupsC2CO extends OAControllerImpl
{
  public static final String RCS_ID = 
    "$Header: OAFndLookupsC2CO.java 120.0 2005/05/07 09:46:44 appldev noship $";
    
  /**
   * Evaluated at class load to record the header string with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oafndlookups.webui");
    
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
  }

  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
