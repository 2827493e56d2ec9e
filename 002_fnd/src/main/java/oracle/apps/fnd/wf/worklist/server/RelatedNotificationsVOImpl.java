package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public
class RelatedNotificationsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: RelatedNotificationsVOImpl.java 120.0 2005/09/01 12:07:50 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * This is the default constructor
   */
  public RelatedNotificationsVOImpl()
  {
  }

  /**
   * Rebuilds the bind set on each call, so a previous search never leaks into the next one.
   */
  public void initQuery(String salesRepId, String srStatusCode, String srTypeId, String searchString)
  {
    // clear all the old where clause and bind variables
    setWhereClause(null);
    // Clears positional binds left over from an earlier call before the new values are set below.
    setWhereClauseParams(null);

    // if search string is empty , set it to %
    if(searchString==null || "".equals(searchString))
    {
      // Null and empty are both replaced by the wildcard, so bind positions 4 and 9 never receive
      // null or an empty string.
      searchString="%";
    }

    // bind input values to bind variables
    setWhereClauseParam(0, salesRepId);
    // Ten positions (0 to 9) are bound. salesRepId fills 0, 3, 5 and 8; status fills 1 and 6; type
    // fills 2 and 7; the search string fills 4 and 9.
    setWhereClauseParam(5, salesRepId);
    setWhereClauseParam(3, salesRepId);
    setWhereClauseParam(8, salesRepId);
    setWhereClauseParam(1, srStatusCode);
    setWhereClauseParam(6, srStatusCode);
    setWhereClauseParam(2, srTypeId);
    setWhereClauseParam(7, srTypeId);
    setWhereClauseParam(4, searchString);
    setWhereClauseParam(9, searchString);

    executeQuery();
  }
}
