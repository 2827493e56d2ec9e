/*
 * Holds a theme name, set through the constructor and read back through `getThemeName`.
 */
package oracle.apps.fnd.framework.laf.theme;

import oracle.apps.fnd.common.VersionInfo;

public class ThemeFile
{
  public static final String RCS_ID = "$Header: ThemeFile.java 120.0.12020000.1 2016/08/22 07:05:34 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.theme");

private String m_themeName;
  public ThemeFile()
  {
  }

  /**
   * The no-argument constructor leaves the name null.
   */
  public ThemeFile(String themeName)
  {
    m_themeName = themeName;
  }

  public String getThemeName()
  {
    return m_themeName;
  }
}
