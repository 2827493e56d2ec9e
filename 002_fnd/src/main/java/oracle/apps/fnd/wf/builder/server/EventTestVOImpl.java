package oracle.apps.fnd.wf.builder.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object class , the ViewObject for Developer Studio
 *                     test workflow using events.
 */

public class EventTestVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID =
  "$Header: EventTestVOImpl.java 120.0 2005/05/07 11:38:52 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.builder.server");

  /**
   * This is the default constructor (do not remove)
   */
  public EventTestVOImpl()
  {
  }

  /**
   * Only bind 0 is set. The where clause and any other binds are left as they were before
   * executing.
   */
  public void initQuery(String event)
  {
    setWhereClauseParam(0, event);
    executeQuery();
  }


}
