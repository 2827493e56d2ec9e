/*
 * View object for organization-slice grants. createRow fills each new row with fixed settings for
 * a group grant on the organization object, taking the grantee key from a transaction value and
 * the grant name and description from FND messages. initQuery binds a role name as the only
 * where-clause parameter and runs the query, unless the view object is already prepared for
 * execution.
 */
package oracle.apps.fnd.umx.roles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

/*****************************************************
* This is an implementation of the View Object.
*****************************************************/
public class OrgSliceVOImpl extends OAViewObjectImpl
{
  /**
   * Prefix for diagnostic module names, e.g. "fnd.umx.OrgSliceVOImpl.createRow.begin".
   */
  private final String gClassName = "fnd.umx.OrgSliceVOImpl";

  public static final String RCS_ID="$Header: OrgSliceVOImpl.java 120.0 2005/05/07 12:09:45 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * This is the default constructor (do not remove).
   */
  public OrgSliceVOImpl()
  {
  }

  /**
   * Creates a view object row with some default values filled in and return it.
   */
  public Row createRow()
  {
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".createRow";
      writeDiagnostics(methodName +".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    OrgSliceVORowImpl row = (OrgSliceVORowImpl)super.createRow();
    // The transaction provides both the stored role name and the translated message texts used
    // below.
    OADBTransaction transaction = (OADBTransaction)getDBTransaction();
    row.setGranteeType("GROUP");
    row.setObjectName("UMX_ORGANIZATION_OBJECT");
    row.setInstanceType("SET");
    row.setMenuName("UMX_OBJ_VIEW_RLTNSHPS_PERMS");
    // The role name must be stored under "_umxOrgSliceRoleName" in the transaction before rows are
    // created, because it becomes the grantee key.
    row.setGranteeKey((String)transaction.getValue("_umxOrgSliceRoleName"));
    row.setProgramTag("UMX");
    row.setProgramName("ORGSLICE");
    // Message texts are resolved at creation time, so the grant description and name are saved in
    // the session's language.
    row.setGrantDescription(transaction.getMessage("FND", "UMX_ORG_SLICE_GNT_DESC", null));
    row.setGrantName(transaction.getMessage("FND", "UMX_ORG_SLICE_GNT_NAME", null));
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(methodName +".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return row;
  }

  /**
   * Runs the query for the given role unless the view object
   * is already prepared for execution.
   */
  public void initQuery(String roleName)
  {
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".initQuery";
      writeDiagnostics(methodName +".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "roleName="+((roleName==null)?"null":roleName.toString()), OAFwkConstants.PROCEDURE);
    }
    // A view object already prepared for execution keeps its current rows and bind values, so a
    // different roleName is ignored in that case.
    if (!isPreparedForExecution())
    {
      // Clears any earlier bind values before binding roleName at index 0, so no stale parameter
      // from another query remains.
      setWhereClauseParams(null);
      setWhereClauseParam(0, roleName);
      executeQuery();
    }
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(methodName +".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }
}
