/*
 * A standalone class, extending nothing, whose only effect happens at class load through its
 * static version field.
 */
package oracle.apps.fnd.preferences.server;

import oracle.apps.fnd.common.VersionInfo;

public class NumericFormatVOImpl 
{
  public static final String RCS_ID = "$Header: NumericFormatVOImpl.java 120.1 2005/11/17 15:13:15 devcharlie noship $";
  /**
   * Runs once during static initialization, passing RCS_ID and the package name; the returned
   * boolean stays public.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
      "oracle.apps.fnd.preferences.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public NumericFormatVOImpl()
  {
  }
}
