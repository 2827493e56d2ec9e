package oracle.apps.fnd.umx.accessRequest.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Passes both the display phase and the submit phase to the base controller and adds no handling
 * of its own. Apart from that, the class only records its version when loaded.
 */
public class AssignRoleCO extends OAControllerImpl
{
  private final String gClassName = "fnd.umx.AssignRoleCO";
  public static final String  RCS_ID="$Header: AssignRoleCO.java 120.0 2005/05/07 12:14:00 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * handle the initial page display & postback
   * @param pageContext the OA page context
   * @param webBean the OA webBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext,webBean);
  }

  /**
   * handle the page submit
   * @param pageContext the OA page context
   * @param webBean the OA webBean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
