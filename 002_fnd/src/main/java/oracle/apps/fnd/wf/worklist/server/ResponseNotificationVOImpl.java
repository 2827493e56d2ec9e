/*
 * Declares a view object with only a default constructor, relying entirely on inherited query
 * behavior; class initialization records its header string with VersionInfo.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ResponseNotificationVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ResponseNotificationVOImpl.java 120.2 2007/11/28 10:36:23 mgray noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor
   */
  public ResponseNotificationVOImpl()
  {
  }


}
