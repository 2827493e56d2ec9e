/*
 * Queries this view object by one value. initQuery resets earlier bind values, binds grantKey at
 * index 0 and executes, so the new rows replace the previous ones.
 */
package oracle.apps.fnd.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    File:        GrantNamesVOImpl
// ---    Description: Resultset view object implementation.
// ---------------------------------------------------------------------------
public class GrantNamesVOImpl extends OAViewObjectImpl
{
  public GrantNamesVOImpl()
  {
  }

  public void initQuery(String grantKey)
  {
    // Clearing first stops values from an earlier call lingering in other bind slots.
    setWhereClauseParams(null);
    setWhereClauseParam(0,grantKey);
    executeQuery();
  }

  public static final String RCS_ID="$Header: GrantNamesVOImpl.java 120.0 2005/05/07 11:01:30 devacct noship $";
  /**
   * Runs once at class load and records the header string under this package.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.server");
}
