/*
 * Records its header string under the package name through VersionInfo during static
 * initialization, and holds the call's boolean result in a constant.
 */
package oracle.apps.fnd.framework.svctoolbox.labsolutions.server;

import oracle.apps.fnd.common.VersionInfo;

public class DebugLabEmpSummaryVOImpl 
{    
  public static final String RCS_ID="$Header: DebugLabEmpSummaryVOImpl.java 120.3 2010/10/20 08:51:20 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.labsolutions.server"); 
}
