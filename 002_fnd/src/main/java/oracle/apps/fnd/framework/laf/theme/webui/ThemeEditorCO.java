/*
 * Holds only a version string and its registration with VersionInfo; the class extends nothing and
 * has no request handling or other state.
 */
package oracle.apps.fnd.framework.laf.theme.webui;

import oracle.apps.fnd.common.VersionInfo;

public class ThemeEditorCO 
{
  // Version String
  public static final String RCS_ID = "$Header: ThemeEditorCO.java 120.0.12020000.7 2019/03/19 14:06:35 jdoe noship $";

  // Record the version information
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
    "oracle.apps.fnd.framework.laf.theme.webui");

  public ThemeEditorCO()
  {
  }

}
