/*
 * Builds a WHERE clause for the reassign list at run time, adding one condition and one bind value
 * for each filter that applies, then replaces the view object's clause and binds and executes the
 * query. Each placeholder number is the bind list's size right after its value is added, so :n
 * always matches the nth array element.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Application module of the list of users a notification can be reassigned
 * to.
 */
public class LovReassignToAMImpl extends OAApplicationModuleImpl
{
  /**This is the default constructor (do not remove)
   */
  public LovReassignToAMImpl() {
  }

  /**Container's getter for LovReassignToVO
   */
  public OAViewObjectImpl getLovReassignToVO() {
    return (OAViewObjectImpl)findViewObject("LovReassignToVO");
  }

  /**
   * Queries the users of an origin system whose name or display name starts
   * with the search value. Users who are not workflow administrators never
   * see themselves (userName); a reassign role limits the list to its
   * members; an excluded partition and user are left out.
   */
  public void executeNtfUserQuery(String origSystem, String searchValue, String reassignRole,
                                  String userName, String worklistUser, String isAdmin,
                                  String excludedPartition, String excludedUser) {
    OAViewObjectImpl vo = getLovReassignToVO();
    StringBuffer where = new StringBuffer("ORIG_SYSTEM = :1");
    java.util.List binds = new java.util.ArrayList();
    binds.add(origSystem);
    if (searchValue != null && searchValue.trim().length() > 0) {
      // The value is trimmed, upper-cased and given a trailing wildcard, then bound once for both
      // the NAME and DISPLAY_NAME tests; search " jo " becomes JO% at :2.
      binds.add(searchValue.trim().toUpperCase() + "%");
      where.append(" AND (UPPER(NAME) LIKE :").append(binds.size())
           .append(" OR UPPER(DISPLAY_NAME) LIKE :").append(binds.size()).append(")");
    }
    // Any isAdmin other than exactly Y, null included, leaves the caller's own name out of the
    // list.
    if (!"Y".equals(isAdmin)) {
      binds.add(userName);
      where.append(" AND NAME <> :").append(binds.size());
    }
    if (reassignRole != null && reassignRole.trim().length() > 0) {
      binds.add(reassignRole);
      where.append(" AND NAME IN (SELECT USER_NAME FROM WF_USER_ROLES WHERE ROLE_NAME LIKE :")
           .append(binds.size()).append(")");
    }
    if (excludedPartition != null && excludedPartition.length() > 0) {
      binds.add(excludedPartition);
      where.append(" AND PARTITION_ID <> :").append(binds.size());
    }
    if (excludedUser != null && excludedUser.length() > 0) {
      binds.add(excludedUser);
      where.append(" AND NAME <> :").append(binds.size());
    }
    // Drops cached rows from the previous search before the new clause and binds take effect.
    vo.clearCache();
    vo.setWhereClause(where.toString());
    vo.setWhereClauseParams(binds.toArray());
    vo.executeQuery();
  }
}
