/*
 * Holds only a version header, which the static field below records with VersionInfo during class
 * initialization; the constructor does nothing.
 */
package oracle.apps.fnd.preferences.webui;

import oracle.apps.fnd.common.VersionInfo;


public class PreferencesCO 
{
  public static final String RCS_ID=
  "$Header: PreferencesCO.java 120.1 2005/11/17 14:25:19 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");
  /**
   * Constructor
   */
  public PreferencesCO()
  {
  }

}
