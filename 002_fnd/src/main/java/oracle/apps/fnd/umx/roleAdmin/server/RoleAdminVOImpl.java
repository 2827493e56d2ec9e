/*
 * Runs the role administration query for one user, optionally narrowed by a prefix search.
 * initQuery and QuickSearch both go through doExecuteQuery, which rebuilds the where clause and
 * binds from scratch and records the user in mQueriedUserId. QuickSearch and shouldQueryVO rely on
 * that recorded user, so initQuery has to run first.
 */
package oracle.apps.fnd.umx.roleAdmin.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.AttributeDef;
import oracle.jbo.server.AttributeDefImpl;

/**
 * The roles of one user, as listed in the role administration table. The query is narrowed to
 * the user by the USER_ID bind; a role search (GetRole "SpecificRole") or a quick find adds a
 * case-insensitive prefix match on one column.
 */
public class RoleAdminVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: RoleAdminVOImpl.java 120.0 2005/05/07 12:22:10 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Only this value of getRole turns on the search filter in initQuery.
   */
  private static final String SPECIFIC_ROLE = "SpecificRole";

  /** The user whose roles were last queried, null before the first query. */
  private String mQueriedUserId;

  /**
   * This is the default constructor (do not remove)
   */
  public RoleAdminVOImpl()
  {
  }

  /**
   * Queries the roles of the user userId, queried on behalf of the signed-on user userName.
   * When getRole is "SpecificRole" and searchText is given, only roles whose roleType attribute
   * (the display name when roleType names no attribute of this view object) starts with
   * searchText are kept.
   */
  public void initQuery(String userName, String userId, Boolean providerOnly,
                        String getRole, String roleType, String searchText)
  {
    String methodName = "fnd.umx.RoleAdminVOImpl.initQuery";
    // The arguments are written to the diagnostics before the query runs, so they stay in the log
    // even when the query fails.
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "userName=" + userName + " userId=" + userId +
                       " providerOnly=" + providerOnly + " getRole=" + getRole +
                       " roleType=" + roleType + " searchText=" + searchText, OAFwkConstants.PROCEDURE);
    }

    String filterColumn = null;
    String filterValue = null;
    // A null or blank search text, or any other getRole value, lists all of the user's roles.
    // getRole "SpecificRole", roleType "RoleName" and searchText "adm" keep the roles whose
    // RoleName starts with adm in any case.
    if (SPECIFIC_ROLE.equals(getRole) && searchText != null && !"".equals(searchText.trim()))
    {
      filterColumn = roleType;
      filterValue = searchText;
    }
    doExecuteQuery(userId, filterColumn, filterValue);

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
      writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
  }

  /**
   * Re-queries the roles of the last queried user, keeping only those whose columnName
   * attribute starts with value (ignoring case); an empty value lists them all again.
   * When fetchNewRowCount is "Y" or "true" every row is fetched and counted, otherwise the
   * count of rows in the current range is returned.
   */
  public int QuickSearch(String columnName, String value, String fetchNewRowCount)
  {
    // Reuses the user recorded by the last query. Called before any query, userId is null, and
    // USER_ID = NULL matches no row.
    if (value == null || "".equals(value.trim()))
      doExecuteQuery(mQueriedUserId, null, null);
    else
      doExecuteQuery(mQueriedUserId, columnName, value);

    if ("Y".equalsIgnoreCase(fetchNewRowCount) || "true".equalsIgnoreCase(fetchNewRowCount))
      return getRowCount();
    return getRowCountInRange();
  }

  /**
   * Returns "true" when the roles of userId still need to be queried: the view object was
   * never executed, or it was last executed for another user. Otherwise "false".
   */
  public String shouldQueryVO(String userId)
  {
    // Also "true" when no user has been recorded. A null userId against a recorded user gives
    // "true", because equals(null) is false.
    if (!isExecuted() || mQueriedUserId == null)
      return "true";
    return String.valueOf(!mQueriedUserId.equals(userId));
  }

  private void doExecuteQuery(String userId, String filterAttr, String filterValue)
  {
    // Built fresh on every call. With a filter, the clause becomes USER_ID = :1 AND UPPER(column)
    // LIKE UPPER(:2), and the binds are userId and the value plus %, for example "adm%".
    StringBuffer where = new StringBuffer("USER_ID = :1");
    Vector params = new Vector();
    params.addElement(userId);
    // A filter value with a null attribute name filters on DisplayName. A % or _ inside the value
    // acts as a LIKE wildcard.
    if (filterAttr != null || filterValue != null)
    {
      where.append(" AND UPPER(").append(getFilterColumn(filterAttr)).append(") LIKE UPPER(:2)");
      params.addElement(filterValue + "%");
    }
    // Clearing the clause and binds first keeps a :2 bind from a filtered query out of a following
    // unfiltered one.
    setWhereClause(null);
    setWhereClauseParams(null);
    setWhereClause(where.toString());
    Object[] binds = new Object[params.size()];
    params.copyInto(binds);
    setWhereClauseParams(binds);
    executeQuery();
    // Recorded only after executeQuery returns, so a failed query leaves the previous user in
    // place.
    mQueriedUserId = userId;
  }

  /**
   * The query column of the named attribute, or of DisplayName when the name is not an
   * attribute of this view object.
   */
  private String getFilterColumn(String attrName)
  {
    // getAttributeIndexOf gives -1 for an unknown name, which falls back to DisplayName. The SQL
    // text therefore only ever takes a column name from the attribute definitions, and the search
    // text travels only as a bind.
    int index = (attrName == null) ? -1 : getAttributeIndexOf(attrName);
    if (index < 0)
      index = RoleAdminVORowImpl.DISPLAYNAME;
    AttributeDef def = getAttributeDef(index);
    if (def instanceof AttributeDefImpl)
      return ((AttributeDefImpl)def).getColumnNameForQuery();
    // For a definition that is not an AttributeDefImpl, the attribute name itself serves as the
    // column.
    return def.getName();
  }
}
