/*
 * Class initialization passes its header string and package name to VersionInfo; the no-argument
 * constructor does nothing.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import oracle.apps.fnd.common.VersionInfo;

public class SupplierSummaryVORowImpl 
{
  public SupplierSummaryVORowImpl () 
  {
  }
  public static final String RCS_ID = 
    "$Header: SupplierSummaryVORowImpl.java 120.4 2008/12/02 09:43:16 devuser ship $";
  /**
   * The stored value is the boolean that VersionInfo returns.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.svctoolbox.tutorial.server");
}
