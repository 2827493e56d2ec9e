/*
 * Declares what an object must offer to be marked approved or rejected and to report its current
 * approval status as a string.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;

public interface Approvable 
{
  public static final String RCS_ID="$Header: Approvable.java 120.1 2005/06/06 04:40:41 buildacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");
  
  void setApproved();
  void setRejected();
  
  String getApprovalStatus();
}
