package oracle.apps.fnd.framework.webui;

/**
 * Styles for tree Beans
 *
 */
class OATreeStyle
{
  /**
   * This class only carries a version string, and it is not recorded with VersionInfo.
   */
  public static final String RCS_ID = "$Header: OATreeStyle.java 120.0 2005/05/07 07:57:36 appldev noship $";

}
