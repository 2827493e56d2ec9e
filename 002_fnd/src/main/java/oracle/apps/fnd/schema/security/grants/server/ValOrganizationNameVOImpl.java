/*
 * Runs a validation query that takes a single organization name as its where-clause parameter.
 */
package oracle.apps.fnd.schema.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ValOrganizationNameVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ValOrganizationNameVOImpl.java 120.0 2005/05/07 12:43:06 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ValOrganizationNameVOImpl.java 120.0 2005/05/07 12:43:06 appldev noship $", "oracle.apps.fnd.schema.security.grants.server");

  public ValOrganizationNameVOImpl()
  {
  }
  
  /**
   * Clears old bind values, binds the name at index 0 and re-executes, replacing any earlier
   * result set.
   */
  public void initQuery(String orgName)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0, orgName);
    executeQuery();
  }

}
