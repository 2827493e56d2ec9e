package oracle.apps.fnd.framework.poolmonitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;

/**
 * Controller for the details of one pool. The diagnostic-mode check runs first, through super.
 */
public class OAAppModAMDetailsCO extends OAAppModCommonCO
{
  public static final String RCS_ID=
    "$Header: OAAppModAMDetailsCO.java 120.1 2005/06/05 19:58:32 builder1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String poolName = pageContext.getParameter("poolName");

    // If there is no poolName parameter, the region text and both view objects are left as they
    // are.
    if (poolName != null)
    {
      OADefaultSingleColumnBean amDetailsRN = 
        (OADefaultSingleColumnBean) webBean.findIndexedChildRecursive("AMDetailsRN");

      amDetailsRN.setText(poolName);

      // Both init methods get this same one-element array holding the pool name.
      Serializable[] param = {poolName};
      
      pageContext.getRootApplicationModule().invokeMethod("initSingleAMDetailsVO", param);
      pageContext.getRootApplicationModule().invokeMethod("initAMDetailsVO", param);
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
