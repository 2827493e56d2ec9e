/*
 * Adds no logic to OAViewObjectImpl; querying and row handling are inherited unchanged.
 */
package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UWQRTNodeDataSourceVOImpl extends OAViewObjectImpl { 

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public UWQRTNodeDataSourceVOImpl() {
  }

  public static final String RCS_ID= "$Header: UWQRTNodeDataSourceVOImpl.java 120.1.12020000.1 2013/01/17 10:19:32 devuser1 noship $"; 
  /**
   * Set at class load, which registers RCS_ID under the package name through VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.oa.server");

}
