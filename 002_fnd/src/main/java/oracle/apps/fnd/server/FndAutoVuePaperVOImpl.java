/*
 * Empty view-object class that records its header string through VersionInfo.recordClassVersion
 * when the class is initialized; it takes all query behaviour from OAViewObjectImpl.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndAutoVuePaperVOImpl extends OAViewObjectImpl {
  public static final String  RCS_ID 
    = "$Header: FndAutoVuePaperVOImpl.java 120.0 2010/08/20 05:39:24 jsmith noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor.
   */
  public FndAutoVuePaperVOImpl() {
  }

}
