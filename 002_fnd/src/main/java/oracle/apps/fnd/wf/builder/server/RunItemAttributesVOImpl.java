package oracle.apps.fnd.wf.builder.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object class , the ViewObject for Workflow Run Page
 *                     for attribute value entry.
 */

public class RunItemAttributesVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID =
  "$Header: RunItemAttributesVOImpl.java 120.0 2005/05/07 11:39:06 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.builder.server");

  /**
   * This is the default constructor (do not remove)
   */
  public RunItemAttributesVOImpl()
  {
  }

  /**
   * Only bind 0 is set; earlier binds and the where clause are not reset before executing.
   */
  public void initQuery(String itemType)
  {
    setWhereClauseParam(0, itemType);
    executeQuery();
  }

}
