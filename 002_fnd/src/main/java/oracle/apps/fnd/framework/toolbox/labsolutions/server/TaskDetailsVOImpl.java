/*
 * View object class that adds no behavior of its own beyond OAViewObjectImpl, apart from recording
 * its header string when the class loads.
 */
package oracle.apps.fnd.framework.toolbox.labsolutions.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class TaskDetailsVOImpl extends OAViewObjectImpl {


  public static final String RCS_ID = "$Header: TaskDetailsVOImpl.java 120.2 2008/04/03 07:26:02 buildusr ship $";
  /**
   * Runs once, during static initialization of the class.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public TaskDetailsVOImpl() {
  }

}
