package oracle.apps.fnd.wf.cln.np.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the header region. It adds nothing to the base class page setup.
 */
public class NotActHdrCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NotActHdrCO.java 120.0 2005/10/06 21:07:48 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Only the base class setup runs.
    super.processRequest(pageContext, webBean);
  }
}
