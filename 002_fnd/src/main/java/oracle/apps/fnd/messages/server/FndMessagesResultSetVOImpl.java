package oracle.apps.fnd.messages.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
 * This view object is used to display all the messages for a selected application.
 */

public class FndMessagesResultSetVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID="$Header: FndMessagesResultSetVOImpl.java 120.0 2005/05/07 09:45:20 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.messages.server");

  /*
   * Runs the query; the where clause and its parameters are read afterwards
   * but left unchanged.
   */
  public void executeQuery()
  {
    // The query runs first, using whatever where clause and parameters callers set beforehand.
    // Nothing afterwards changes them, so the rows are exactly those the superclass fetched.
    super.executeQuery();

      String rawClause = getWhereClause();
      Object[] whereClauseParams = getWhereClauseParams();

  }

}
