/*
 * Carries a header constant that class initialization reports to VersionInfo along with the
 * package name.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import oracle.apps.fnd.common.VersionInfo;

public class SuppliersVOImpl 
{
  public SuppliersVOImpl () 
  {
  }
  public static final String RCS_ID = 
    "$Header: SuppliersVOImpl.java 120.4 2008/12/02 09:44:10 devuser ship $";
  /**
   * The call's return value is kept in this flag.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.svctoolbox.tutorial.server");
}
