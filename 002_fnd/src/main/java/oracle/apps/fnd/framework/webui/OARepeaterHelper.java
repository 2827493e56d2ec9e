/*
 * Holds a version header string and, when the class loads, records it with VersionInfo under the
 * webui package; the class has no other members.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;

// ---------------------------------------------------------------------
// ---    File:        OARepeaterHelper
// ---    Description: OARepeaterHelper records only its version information.
// ---------------------------------------------------------------------

public class OARepeaterHelper
{
  public static final String RCS_ID="$Header: OARepeaterHelper.java 120.0 2005/05/07 07:55:54 appldev noship $";
  /**
   * The recording runs once, as a side effect of static initialization, and the flag keeps
   * whatever that call returns.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
