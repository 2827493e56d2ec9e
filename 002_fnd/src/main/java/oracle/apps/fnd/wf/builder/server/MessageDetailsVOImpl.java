package oracle.apps.fnd.wf.builder.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object class , the ViewObject for message details page.
 */

public class MessageDetailsVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID =
  "$Header: MessageDetailsVOImpl.java 120.0 2005/05/07 11:39:02 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.builder.server");

  /**
   * This is the default constructor (do not remove)
   */
  public MessageDetailsVOImpl()
  {
  }

  public void initQuery(String itemType, String message)
  {
    // Clears earlier binds. The item type goes in position 0 and the message in position 1, and
    // this order must match the query's placeholders.
    setWhereClauseParams(null);
    setWhereClauseParam(0, itemType);
    setWhereClauseParam(1, message);

    executeQuery();
  }


}
