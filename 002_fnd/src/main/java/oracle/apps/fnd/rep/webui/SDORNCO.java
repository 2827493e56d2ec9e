package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/* This is Controller of the SDORN region.
*/
public class SDORNCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: SDORNCO.java 120.2 2008/02/15 14:53:55 mjones noship $";
  public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "%packagename%");



  /**
   * Layout and page setup logic for a region
   * @param pageContext the current request
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Delegates to the base controller only; the region has no setup of its own.
    super.processRequest(pageContext, webBean);
  }

  /**
   * Logic to process form input
   * @param pageContext the current request
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Form events are left to the base controller; nothing region-specific is handled here.
    super.processFormRequest(pageContext, webBean);
  }
}
