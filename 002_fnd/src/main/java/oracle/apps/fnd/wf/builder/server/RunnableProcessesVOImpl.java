package oracle.apps.fnd.wf.builder.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object class , the ViewObject for Workflow Run Page
 *                     for retrieving initiate-able processes.
 */

public class RunnableProcessesVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID =
  "$Header: RunnableProcessesVOImpl.java 120.0 2005/05/07 11:39:14 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.builder.server");

  /**
   * This is the default constructor (do not remove)
   */
  public RunnableProcessesVOImpl()
  {
  }

  /**
   * Only bind 0 is set; the where clause and any other binds stay as they were.
   */
  public void initQuery(String itemType)
  {
    setWhereClauseParam(0, itemType);
    executeQuery();
  }


}
