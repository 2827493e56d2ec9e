/*
 * Runs its query for one organization id; GrantEntityExpert checks it for rows and reads the
 * organization name from its first row.
 */
package oracle.apps.fnd.schema.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ValOrganizationIdVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ValOrganizationIdVOImpl.java 120.0 2005/05/07 12:43:02 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ValOrganizationIdVOImpl.java 120.0 2005/05/07 12:43:02 appldev noship $", "oracle.apps.fnd.schema.security.grants.server");

  public ValOrganizationIdVOImpl()
  {
  }
  
  /**
   * Bindings are reset before the id goes into index 0, so the result always matches this call's
   * id.
   */
  public void initQuery(oracle.jbo.domain.Number organizationId)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0, organizationId);
    executeQuery();
  }

}
