/*
 * Queries role category assignments filtered by an optional role name and an optional category
 * code. initQuery clears old bind values, then builds a where clause with positional binds and
 * executes it, but only when the view object is not already prepared for execution.
 * Procedure-level diagnostics bracket the call.
 */
package oracle.apps.fnd.umx.roles.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UmxRoleCategoriesEOVOImpl extends OAViewObjectImpl
{

  private final String gClassName = "fnd.umx.UmxRoleCategoriesEOVOImpl";

  /**
   * This is the default constructor (do not remove)
   */
  public UmxRoleCategoriesEOVOImpl()
  {
  }

  public void  initQuery(String roleName, String categoryCode)
  {
    // Stays null unless procedure logging is on, and is read only inside the logging blocks.
    String METHOD_NAME = null;

    if (  isLoggingEnabled(OAFwkConstants.PROCEDURE)  )
    {
        METHOD_NAME = gClassName + ".initQuery";

        writeDiagnostics(
            METHOD_NAME + ".begin",
            "Entering Method " + METHOD_NAME, OAFwkConstants.PROCEDURE );

        writeDiagnostics(
            METHOD_NAME,
            "roleName=" + (roleName==null? "null": roleName.toString()), OAFwkConstants.PROCEDURE );

        writeDiagnostics(
            METHOD_NAME,
            "categoryCode=" + (categoryCode==null? "null": categoryCode.toString()), OAFwkConstants.PROCEDURE );
    }

    this.setWhereClauseParams(null);

    if ( !this.isPreparedForExecution())
    {
        Hashtable whereBindVariables = new Hashtable();

        int i=0;

        // A null or whitespace-only argument adds no condition; if both are blank, no clause is
        // set here.
        if ( !(roleName == null || "".equals(roleName.trim())))
        {
            this.setWhereClause("upper(WF_ROLE_NAME) = upper(:1)");
            this.setWhereClauseParam(i++, roleName);
        }
        if ( !(categoryCode == null || "".equals(categoryCode.trim())))
        {
            // The bind number follows i: with both arguments the category code binds as :2 at
            // index 1, and with only a category code it binds as :1 at index 0.
            this.setWhereClause((i > 0 ? this.getWhereClause() + " AND " : "")
                + "upper(CATEGORY_LOOKUP_CODE) = :" + (i + 1));
            this.setWhereClauseParam(i, categoryCode);
        }
        this.executeQuery();
    }
    if (  isLoggingEnabled(OAFwkConstants.PROCEDURE)  )
    {
        writeDiagnostics(
            METHOD_NAME + ".end",
            "Exiting Method " + METHOD_NAME, OAFwkConstants.PROCEDURE );
    }

  }

  public static final String RCS_ID="$Header: UmxRoleCategoriesEOVOImpl.java 120.0.12020000.2 2018/06/20 10:46:24 bjones ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


}
