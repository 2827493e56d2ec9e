/*
 * Message type poplist view object whose query and rows come entirely from the framework base
 * class.
 */
package oracle.apps.fnd.messages.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object for the message type poplist.
 */
public class FndMessageTypeVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID = "$Header: FndMessageTypeVOImpl.java 120.0 2005/05/07 09:45:52 builduser noship $";
  /**
   * Records the header when the class initializes, keyed by the package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.messages.poplist.server");
  public FndMessageTypeVOImpl()
  {
    super();
  }
}
