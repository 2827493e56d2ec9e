package oracle.apps.fnd.framework.toolbox.samplelib.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Controls behavior of the database object DepartmentEmps view object
 */
public class DepartmentEmpsVOImpl extends OAViewObjectImpl
{
  // RCS Id for this class
  public static final String RCS_ID = 
     "$Header: DepartmentEmpsVOImpl.java 120.2 2006/07/03 16:40:39 buildsvc noship $";
  /**
   * Not a constant expression, so recordClassVersion runs once, at class initialization, such as
   * when this view object is first created.
   */
  public static final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.framework.toolbox.samplelib.server" );

  /**
   * This is the default constructor
   */
  public DepartmentEmpsVOImpl()
  {
  }
}
