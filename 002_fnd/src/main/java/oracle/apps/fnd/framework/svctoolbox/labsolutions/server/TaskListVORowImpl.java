/*
 * Plain class with no base type, holding only a version constant, recorded through VersionInfo
 * when the class loads, and an empty constructor.
 */
package oracle.apps.fnd.framework.svctoolbox.labsolutions.server;

import oracle.apps.fnd.common.VersionInfo;

public class TaskListVORowImpl {
  public static final String RCS_ID = 
    "$Header: TaskListVORowImpl.java 120.3 2010/10/20 09:42:28 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.svctoolbox.labsolutions.server");
  /**
   * This is the default constructor
   */
  public TaskListVORowImpl() {
  }
}
