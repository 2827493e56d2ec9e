/*
 * Plain class with no base type, holding only a version constant, recorded through VersionInfo
 * when the class loads, and an empty constructor.
 */
package oracle.apps.fnd.framework.svctoolbox.labsolutions.server;

import oracle.apps.fnd.common.VersionInfo;

public class TaskDetailsVOImpl {
  public static final String RCS_ID = 
    "$Header: TaskDetailsVOImpl.java 120.6 2008/12/02 08:46:07 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.svctoolbox.labsolutions.server");

  /**
   * This is the default constructor
   */
  public TaskDetailsVOImpl() {
  }

}
