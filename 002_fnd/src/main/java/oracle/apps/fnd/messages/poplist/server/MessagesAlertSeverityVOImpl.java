/*
 * Alert severity poplist view object that adds nothing to the framework base class except
 * recording its version header.
 */
package oracle.apps.fnd.messages.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object for the alert severity poplist.
 */
public class MessagesAlertSeverityVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID = "$Header: MessagesAlertSeverityVOImpl.java 120.0 2005/05/07 09:46:03 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.messages.poplist.server");
  /**
   * Only delegates, so any setup happens in the base class.
   */
  public MessagesAlertSeverityVOImpl()
  {
    super();
  }
}
