/*
 * Passes the header string and package name to VersionInfo.recordClassVersion when the class
 * initializes, and stores the returned boolean as a constant.
 */
package oracle.apps.fnd.framework.svctoolbox.labsolutions.server;

import oracle.apps.fnd.common.VersionInfo;

public class EmployeeFullVORowImpl 
{
  public static final String RCS_ID="$Header: EmployeeFullVORowImpl.java 120.3 2010/10/20 09:28:59 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.labsolutions.server");  
}
