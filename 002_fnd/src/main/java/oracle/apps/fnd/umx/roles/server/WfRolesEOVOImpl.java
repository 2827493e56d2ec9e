/*
 * Builds and queries rows of role data for a view object. createRow returns a new
 * WfRolesEOVORowImpl already filled with fixed defaults and the database's current date, ready for
 * the caller to add name and display fields. initQuery optionally narrows the query to one role
 * name and runs it only when the view object isn't already prepared for execution. Both methods
 * write begin and end diagnostics only when procedure-level logging is enabled.
 */
package oracle.apps.fnd.umx.roles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

/**
 * View Object to get roles from WF_LOCAL_ROLES ..
 */

public class WfRolesEOVOImpl extends OAViewObjectImpl
{
  private final String gClassName = "fnd.umx.WfRolesEOVOImpl";

  public static final String RCS_ID = "$Header: WfRolesEOVOImpl.java 120.0.12020000.6 2019/03/28 08:48:00 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor
   */
  public WfRolesEOVOImpl()
  {
  }

  /**
   * Create a new row and set defaults.
   */


  public Row createRow()
  {

    String methodName = null;
    if( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      methodName = gClassName +".createRow";
      writeDiagnostics( methodName + ".begin",
      "Entering Method " + methodName, OAFwkConstants.PROCEDURE );
    }

    // The cast requires this view object's row class to be WfRolesEOVORowImpl; any other row class
    // throws ClassCastException here.
    WfRolesEOVORowImpl rolesVO = (WfRolesEOVORowImpl)super.createRow();

    // These defaults are written only into new rows, so the caller can still override any of them
    // before commit.
    rolesVO.setOrigSystem("UMX");
    rolesVO.setOrigSystemId(new oracle.jbo.domain.Number(0));
    rolesVO.setNotificationPreference("MAILHTML");
    rolesVO.setTerritory("AMERICA");
    // The start date comes from the database clock, not the application server's, so it agrees
    // with other database timestamps.
    rolesVO.setStartDate
        (((OADBTransaction)getDBTransaction()).getCurrentDBDate());


    if( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
      writeDiagnostics( methodName + ".end",
      "Exiting Method " + methodName, OAFwkConstants.PROCEDURE );

    return rolesVO;

  }




 /**
  * Query Roles VO by role name
  */

  public void initQuery(String name)
  {

    String methodName = null;
    if( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      methodName = gClassName +".initQuery";
      writeDiagnostics( methodName + ".begin",
                   "Entering Method " + methodName, OAFwkConstants.PROCEDURE );
      writeDiagnostics( methodName, "roleName="+(name == null ? "null" : name.toString()),
                   OAFwkConstants.PROCEDURE );
    }

    // When the view object is already prepared for execution, the where clause is left alone and
    // no query runs, so repeated calls don't re-fetch rows.
    if (!isPreparedForExecution())
    {
        // Old bind values are cleared first so a stale parameter can't be bound to the new where
        // clause.
        setWhereClauseParams(null);
        // A null, empty or all-space name such as "   " adds no name filter.
        if ((name != null) && (!"".equals(name.trim())))
        {
            // The column and the parameter are both upper-cased, so the role name
            // matches regardless of case.
            setWhereClause("upper(NAME) = upper(:1)");
            setWhereClauseParam(0, name);
        }

       // The query runs whether or not a name filter was set.
       executeQuery();
    }

    if( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
      writeDiagnostics( methodName + ".end",
                   "Exiting Method " + methodName, OAFwkConstants.PROCEDURE );

  }

}
