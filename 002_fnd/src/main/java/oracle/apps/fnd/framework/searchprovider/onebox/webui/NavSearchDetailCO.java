package oracle.apps.fnd.framework.searchprovider.onebox.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;

/**
 * @see oracle.apps.fnd.framework.webui.OAControllerImpl for the lifecycle methods which
 * all Controllers can override.
 */
public class NavSearchDetailCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NavSearchDetailCO.java 120.4 2011/03/29 09:31:28 devuser ship $";
  /**
   * Runs once when the class loads and registers RCS_ID; the package argument is passed as the
   * literal placeholder text.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

}
