/*
 * Runs a role search filtered by an optional user-name prefix and an optional exact role name,
 * rebuilding the where clause and bind values on each call. Blank inputs are left out, so with
 * both blank the query runs unfiltered.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UserRoleVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID="$Header: UserRoleVOImpl.java 120.0 2005/05/07 12:21:58 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public UserRoleVOImpl()
  {
  }

  public void initQuery(String userName, String roleName)
  {
    if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics("fnd.umx.UserRoleVOImpl.initQuery.begin", "Entering Method initQuery of UserRoleVOImpl", OAFwkConstants.PROCEDURE);
    }

    if(isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      writeDiagnostics("UMX", "The userName is: "+userName+", roleName is: "+roleName, OAFwkConstants.STATEMENT);
    }

    StringBuffer whereClause = new StringBuffer();
    Vector object = new Vector();

    int andCount = 0;
    int argCount = 0;

    // The earlier clause and parameters are cleared first, so criteria from a previous search
    // cannot carry over.
    setWhereClauseParams(null);
    setWhereClause(null);

    // The blank check uses the trimmed value, but the search term does not. " ab" gives " AB%".
    if(userName != null && !"".equals(userName.trim()))
    {
      // Get upper cased user name to do a search
      String uppercaseName = userName.toUpperCase();

      whereClause.append(" USER_NAME LIKE :");
      // Placeholders are numbered in the order they are added. With both inputs, "smith" and "R1"
      // give USER_NAME LIKE :1 AND ROLE_NAME = :2, bound to "SMITH%" and "R1".
      whereClause.append(++argCount);

      object.addElement(uppercaseName+"%");

      andCount++;
    }

    if(roleName != null && !"".equals(roleName.trim()))
    {
      if(andCount > 0)
      {
        whereClause.append(" AND ");
      }

      whereClause.append(" ROLE_NAME = :");
      whereClause.append(++argCount);

      object.addElement(roleName);
    }

    setWhereClause(whereClause.toString());

    // Parameters are set only when at least one criterion was added, matching the number of
    // placeholders built above.
    if(argCount > 0)
    {
      Object[] args = new Object[argCount];
      object.copyInto(args);
      setWhereClauseParams(args);
    }

    executeQuery();

    if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics("fnd.umx.UserRoleVOImpl.initQuery.end", "Exiting Method initQuery of UserRoleVOImpl", OAFwkConstants.PROCEDURE);
    }
  }


}
