package oracle.apps.fnd.framework.toolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface to be implemented by entity business objects that have a notion
 * of "Approved" and "Rejected".
 */
public interface Approvable{
  // RCS id
  static final String RCS_ID = 
    "$Header: Approvable.java 120.1 2005/06/06 13:21:23 builder noship $";

  static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.toolbox.schema.server");

  /**
   * Moves the object to its approved state. What getApprovalStatus then returns is up to each
   * implementation.
   */
  void setApproved();

  void setRejected();

  String getApprovalStatus();

}
