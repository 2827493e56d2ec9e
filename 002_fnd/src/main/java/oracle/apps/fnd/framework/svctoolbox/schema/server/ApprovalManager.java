/*
 * Declares an approver that is handed an Approvable on each call and either approves or rejects
 * it, pairing with that interface's two setters.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;

public interface ApprovalManager 
{
  public static final String RCS_ID="$Header: ApprovalManager.java 120.1 2005/06/06 04:40:47 buildacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");
  
  void doApprove(Approvable o);
  void doReject(Approvable o);
  
}
