package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File        : SuspendedActivitiesVOImpl.java
// ---    Description : Lists all the suspended activities associated
// ---                  with the notifications passed in
// ---------------------------------------------------------------------
public class SuspendedActivitiesVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID = 
    "$Header: SuspendedActivitiesVOImpl.java 120.0 2005/05/07 11:43:06 builduser ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");

  /**
   * This is the default constructor (do not remove).
   */
  public SuspendedActivitiesVOImpl() {
  }

  // Set the proper nid's in the bind vars
  public void initQuery(String nid1, String nid2) {
    // execute the query
    this.setWhereClauseParams(null);
    // The earlier parameters are cleared first. Then nid1 binds to position 0 and nid2 to position
    // 1, so the query must have two bind slots in that order.
    this.setWhereClauseParam(0, nid1);
    this.setWhereClauseParam(1, nid2);
    this.executeQuery();
  }
}
