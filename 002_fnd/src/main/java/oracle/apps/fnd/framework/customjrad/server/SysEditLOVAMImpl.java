package oracle.apps.fnd.framework.customjrad.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Application Module representing the Customization Administration Edit LOV
 */
public class SysEditLOVAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID =
    "$Header: SysEditLOVAMImpl.java 120.7 2006/05/24 13:22:24 rcsuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.customjrad.server");

  /**
   * Launch tester for a given def file
   */
  public static void main(String[] args)
  {
    // Runs the tester against the SysEditLOVAMLocal configuration in this package.
    launchTester("oracle.apps.fnd.framework.customjrad.server", "SysEditLOVAMLocal");
  }

  /**
   * Gets LevelVO - used for LOV to choose personalization level.
   */
  public OAViewObjectImpl getLevelVO()
  {
    // Looked up among this module's own view objects, so its query state is kept apart from the
    // LevelVO of the table views module.
    return (OAViewObjectImpl)findViewObject("LevelVO");
  }

  /**
   * Gets FunctionVO - used to pick function values during
   *                   function level personalization.
   */
  public OAViewObjectImpl getFunctionVO()
  {
    // The return type here is OAViewObjectImpl. To reach getFunctionNameUsingId, callers need a
    // cast, or the table views module's getFunctionVO, which returns FunctionVOImpl.
    return (OAViewObjectImpl)findViewObject("FunctionVO");
  }

  /**
   * Gets LocalizationVO - used to pick languages during
   *                    language level personalization.
   */
  public OAViewObjectImpl getLocalizationVO()
  {
    return (OAViewObjectImpl)findViewObject("LocalizationVO");
  }

  /**
   * Gets OrgVO - used to pick organization levels during
   *              organization level personalization.
   */
  public OAViewObjectImpl getOrgVO()
  {
    return (OAViewObjectImpl)findViewObject("OrgVO");
  }

  /**
   * Gets ResponsibilityVO - used to pick Responsibility values during
   *                         responsibility level personalization.
   */
  public OAViewObjectImpl getResponsibilityVO()
  {
    return (OAViewObjectImpl)findViewObject("ResponsibilityVO");
  }

  /**
   * Gets UserIdLOVVO - used to pick user values during
   *                    user level personalizations.
   */
  public OAViewObjectImpl getUserIdLOVVO()
  {
    return (OAViewObjectImpl)findViewObject("UserIdLOVVO");
  }
}
