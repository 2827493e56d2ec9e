/*
 * Holds no query logic; querying and row handling come unchanged from OAViewObjectImpl.
 */
package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UWQRTNodeTasksTableDataVOImpl extends OAViewObjectImpl { 

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public UWQRTNodeTasksTableDataVOImpl() {
  }

  public static final String RCS_ID= "$Header: UWQRTNodeTasksTableDataVOImpl.java 120.0.12020000.1 2016/12/13 09:11:11 devuser2 noship $"; 
  /**
   * Its initializer registers RCS_ID with VersionInfo under the package name once, at class load.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.oa.server");

}
