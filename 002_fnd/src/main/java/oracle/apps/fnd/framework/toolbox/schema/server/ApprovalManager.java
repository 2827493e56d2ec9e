/*
 * Declares an approve operation and a reject operation, each acting on an Approvable, and records
 * the interface's header string with VersionInfo under its package name.
 */
package oracle.apps.fnd.framework.toolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;

public interface ApprovalManager{
  
  // RCS id
  static final String RCS_ID = 
    "$Header: ApprovalManager.java 120.1 2005/06/06 13:21:29 builder noship $";

  static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.toolbox.schema.server");
  void doApprove(Approvable approvable);
  void doReject(Approvable approvable);
}
