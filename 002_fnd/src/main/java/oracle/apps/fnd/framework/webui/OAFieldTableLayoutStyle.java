package oracle.apps.fnd.framework.webui;

/**
 * Placeholder for styles used with the FieldTableLayout
 * @see oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean
 **/
class OAFieldTableLayoutStyle
{
  /**
   * Holds only the revision id. This class does not record it with VersionInfo.
   */
  public final static String RCS_ID =
    "$Header: OAFieldTableLayoutStyle.java 120.0 2005/05/07 07:49:21 appldev noship $";
}
