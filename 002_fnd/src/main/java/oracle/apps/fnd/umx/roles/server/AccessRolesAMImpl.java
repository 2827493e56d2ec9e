/*
 * Application module behind the access-role pages: it holds the role, role-category, lookup and
 * role-permission view objects, and its methods drive them. createAccessRole inserts a new
 * workflow role row and, through createRoleCategory, a matching category row whose category
 * defaults to MISC; setRoleNameForCategory later copies a role name onto a category row that still
 * has none. initAccessRoleVO loads an existing role and returns its origin system and display
 * name. For UMX or FND_RESP roles with no category row, it first deletes a lookup assignment and
 * then adds a MISC category. isRunning chains single-value queries through execQuery to report
 * which workflow component is stopped, or when the background process runs next.
 */
package oracle.apps.fnd.umx.roles.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.umx.common.server.FndLookUPVOImpl;
import oracle.apps.fnd.umx.common.server.FndLookUPVORowImpl;
import oracle.apps.fnd.umx.util.SaveModelRegistry;
import oracle.jbo.Row;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleResultSet;

/*****************************************************
* This is an implementation of the Application Module.
*****************************************************/
public class AccessRolesAMImpl extends OAApplicationModuleImpl
{
  /**
   * Prefix for diagnostic module names, giving keys such as
   * "fnd.umx.AccessRolesAMImpl.isPageDirty.begin".
   */
  private final String gClassName = "fnd.umx.AccessRolesAMImpl";

  /**
   * This is the default constructor (do not remove).
   */
  public AccessRolesAMImpl()
  {
  }

  /**
   * Container's getter for WfRolesEOVO1.
   * @return WfRolesEOVO1.
   */
  public WfRolesEOVOImpl getWfRolesEOVO1()
  {
    return (WfRolesEOVOImpl)findViewObject("WfRolesEOVO1");
  }

  /**
   * Container's getter for UmxRoleCategoriesEOVO1.
   * @return UmxRoleCategoriesEOVO1.
   */
  public UmxRoleCategoriesEOVOImpl getUmxRoleCategoriesEOVO1()
  {
    return (UmxRoleCategoriesEOVOImpl)findViewObject("UmxRoleCategoriesEOVO1");
  }

  /**
   * Container's getter for FndLookUPVO1.
   * @return FndLookUPVO1.
   */
  public FndLookUPVOImpl getFndLookUPVO1()
  {
    return (FndLookUPVOImpl)findViewObject("FndLookUPVO1");
  }


  /**
   * Returns whether the data in the page has changed.
   * @return isPageDirty.
   */
  public Boolean isPageDirty()
  {
    final String methodName = gClassName + ".isPageDirty";
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }


    // The registry is fetched for this module, and the same module is passed to its isPageDirty
    // check, so only this module's data-bound beans are compared.
    SaveModelRegistry saveModelRegistry = SaveModelRegistry.
                                            getSaveModelRegistry(this);
    // invoke isPageDirty api to check if the data bound beans
    // in the model have been changed.
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    // The end diagnostic above is written before the dirty check itself runs, so an exception here
    // follows an "Exiting" log entry.
    return (new Boolean(saveModelRegistry.isPageDirty(this)));
  }

  /**
   * Container's getter for OtherCategoryLookupVO.
   * @return OtherCategoryLookupVO.
   */
  public FndLookUPVOImpl getOtherCategoryLookupVO()
  {
    // Same class as FndLookUPVO1 but a separately named instance, so getOtherCategoryName can
    // query it without replacing the category dropdown rows.
    return (FndLookUPVOImpl)findViewObject("OtherCategoryLookupVO");
  }

  /**
   * Container's getter for UMXFGA_Role_PermsVO1.
   * @return UMXFGA_Role_PermsVO1.
   */
  public UMXFGA_Role_PermsVOImpl getUMXFGA_Role_PermsVO1()
  {
    return (UMXFGA_Role_PermsVOImpl)findViewObject("UMXFGA_Role_PermsVO1");
  }

  public static final String RCS_ID="$Header: AccessRolesAMImpl.java 120.9.12020000.2 2013/10/16 09:41:23 jdoe ship $";
  /**
   * Evaluated once when the class loads, recording RCS_ID as this class's version.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This method creates a new wf_roles row and a role category row for it
   */
  public void createAccessRole(String category)
  {
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".createAccessRole";
      writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "categoryCode="+((category==null)?"null":category.toString()), OAFwkConstants.PROCEDURE);
    }
    WfRolesEOVOImpl vo = getWfRolesEOVO1();
    // A maximum fetch size of zero keeps the view object from fetching any database rows, so it
    // holds only the row created below.
    vo.setMaxFetchSize(0);
    WfRolesEOVORowImpl row = (WfRolesEOVORowImpl)vo.createRow();
    // Inserting the row adds it to the row set, so it becomes a pending new row in the
    // transaction.
    vo.insertRow(row);

    // Create the role-category row as well.
    // Use MISC if we do not have a value for category
    if (null == category || "".equals(category))
    {
      category = "MISC";
    }
    // The role row may not have a name yet; in that case the category row is created without one,
    // and setRoleNameForCategory fills it in later.
    createRoleCategory(category, row);
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Creates umx role category
   */
  public void createRoleCategory(String category, WfRolesEOVORowImpl row)
  {
    final String methodName = gClassName + ".createRoleCategory";

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "categoryCode="+((category==null)?"null":category.toString()), OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "roleRow="+((row==null)?"null":row.toString()), OAFwkConstants.PROCEDURE);
    }

    // The role row passed in must be non-null, because its name is read below without a check.
    OAViewObject vo2 = getUmxRoleCategoriesEOVO1();
    // As in createAccessRole, no rows are fetched; this view object only receives the inserted
    // category row.
    vo2.setMaxFetchSize(0);
    UmxRoleCategoriesEOVORowImpl roleRow = (UmxRoleCategoriesEOVORowImpl)vo2.createRow();
    roleRow.setCategoryLookupCode(category);
    // The role name is copied only when already set, so a blank new role leaves the category's
    // role name empty rather than null-overwritten.
    if (null != row.getName())
    {
      roleRow.setWfRoleName(row.getName());
    }
    vo2.insertRow(roleRow);

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * prepares the lookup VO for inserting a new row
   */
  public void initCategoryDropdown()
  {
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".initCategoryDropdown";
      writeDiagnostics(methodName +".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE); 
    }
    // Loads the codes of lookup type UMX_CATEGORY_LOOKUP, passing "%" for both remaining filter
    // arguments.
    getFndLookUPVO1().getFndLookUp("UMX_CATEGORY_LOOKUP", "%", "%");
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(methodName +".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE); 
    }
  }

  /**
   * Gets the meaning for the category name
   */
  public String getOtherCategoryName(String origSystem)
  {
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getOtherCategoryName";
      writeDiagnostics(methodName +".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "roleOrigSystem="+((origSystem==null)?"null":origSystem.toString()), OAFwkConstants.PROCEDURE);
    }

    OAViewObject vo = getOtherCategoryLookupVO();
    // Builds a prefix pattern, e.g. "FND_RESP" becomes "FND_RESP%"; a null origSystem becomes
    // "null%" by string concatenation.
    String queryString = origSystem+"%";
    ((FndLookUPVOImpl)vo).getFndLookUp("UMX_OTHER_CATEGORY_LOOKUP", queryString);
    // Only the first matching lookup row is used when several codes share the prefix.
    FndLookUPVORowImpl row = (FndLookUPVORowImpl)vo.first();
    if (null != row)
    {
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        writeDiagnostics(methodName +".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
      }
      return row.getMeaning();
    }
    else
    {
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        writeDiagnostics(methodName +".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
      }
      // The literal "None" is returned when no lookup code matches the origin system.
      return "None";
    }
  }

  /**
   * Initialize items for access role general region.
   */
  public String[] initAccessRoleVO(String name)
  {
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".initAccessRoleVO";
      writeDiagnostics(methodName +".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "roleName="+((name==null)?"null":name.toString()), OAFwkConstants.PROCEDURE);
    }

    WfRolesEOVOImpl roleVO = getWfRolesEOVO1();
    // A role name that matches no row, such as one from a mistyped URL, leaves first() null and
    // ends in the OAException below.
    roleVO.initQuery(name);
    WfRolesEOVORowImpl wfRow = (WfRolesEOVORowImpl)roleVO.first();
    if (null == wfRow)
    {
      if (isLoggingEnabled(OAFwkConstants.ERROR))
      {
          writeDiagnostics(methodName, "WfRolesEOVO is null, probably mistyped URL or bad data " + methodName, OAFwkConstants.ERROR);
      }
      throw new OAException("No role found for name " + name);
    }
    String wfORIG_SYSTEM = wfRow.getOrigSystem();
    // create row in roleCategoryVO, if not extant
    if ("UMX".equals(wfORIG_SYSTEM) || wfORIG_SYSTEM.equals("FND_RESP"))
    {
      UmxRoleCategoriesEOVOImpl vo = getUmxRoleCategoriesEOVO1();
      // The second argument is passed as null, so the lookup is by role name alone.
      vo.initQuery(name, null);
      UmxRoleCategoriesEOVORowImpl row = (UmxRoleCategoriesEOVORowImpl)vo.first();
      // An existing category row means nothing is changed; only a missing one triggers the
      // assignment cleanup and MISC category below.
      if (null == row)
      {
           // delete the lookups assignments and create role category row   
           OracleCallableStatement assignmentsStmt = null;
           OracleCallableStatement deleteAssgnStmt = null;
           OracleResultSet rsSet = null;
           try
           {
             // Finds lookup assignments keyed by the role name in instance_pk1_value.
             assignmentsStmt = (OracleCallableStatement) getOADBTransaction().createCallableStatement(" select lookup_assignment_id from fnd_lookup_assignments where instance_pk1_value = :1 ", OADBTransaction.DEFAULT); 
             assignmentsStmt.setString(1, name);
             rsSet =  (OracleResultSet)assignmentsStmt.executeQuery();
             // When the select returns rows, only the first returned assignment id is deleted.
             if (rsSet.next())
             {
               int assignmentId = rsSet.getInt(1);
               deleteAssgnStmt = (OracleCallableStatement) getOADBTransaction().createCallableStatement("delete from fnd_lookup_assignments where lookup_assignment_id = :1 ", OADBTransaction.DEFAULT);
               deleteAssgnStmt.setInt(1, assignmentId);
               // Runs on the module's transaction connection, alongside the pending view-object
               // rows.
               deleteAssgnStmt.execute();
             }
           }
           catch (SQLException sqle)
           {
             // Converts the JDBC error into the framework's exception type so the page reports it.
             throw OAException.wrapperException(sqle);
           }
           finally
           {
             if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
             {
               writeDiagnostics(methodName +".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE); 
             }  
             try { if (assignmentsStmt != null) assignmentsStmt.close(); } catch (SQLException exception) {}
             try { if (deleteAssgnStmt != null) deleteAssgnStmt.close(); } catch (SQLException exception) {}
             // Close failures are ignored so they cannot hide the outcome of the block above.
             try { if (rsSet != null) rsSet.close(); } catch (SQLException exception) {}
           }
           
           // Runs only after the cleanup succeeded; the loaded role row supplies the name, so the
           // new category row is linked to this role.
           createRoleCategory("MISC", wfRow); 
      }
    }
    // Position 0 holds the origin system and position 1 the display name, e.g. {"UMX", display
    // name of the role}.
    String[] ret = new String[2];
    ret[0] = wfORIG_SYSTEM;
    ret[1] = wfRow.getDisplayName();

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(methodName +".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    
    return ret;
  }

  /**
   * Initialize the objects tab
   */
  public String[] initRolePermsVO(String name)
  {
    UMXFGA_Role_PermsVOImpl vo = getUMXFGA_Role_PermsVO1();
    // Runs the permission query for the role; the first row in the current range, if any, carries
    // the three flags.
    vo.initRolePermsQuery(name);

    Row row = vo.getRowAtRangeIndex(0);
    // Each flag defaults to "false", so a role with no permission row gets
    // {"false","false","false"}.
    String[] ret = new String[3];
    ret[0] = "false";
    ret[1] = "false";
    ret[2] = "false";

    if (null != row)
    {
      ret[0] = (String)row.getAttribute("CanUpdate");
      ret[1] = (String)row.getAttribute("CanCreateGrant");
      ret[2] = (String)row.getAttribute("SecurityWizard");
      // A null or "0" attribute maps to "false" and any other value to "true"; e.g. "1" or "Y"
      // gives "true".
      ret[0] = (null == ret[0])? "false":
               (ret[0].equals("0"))? "false": "true";
      ret[1] = (null == ret[1])? "false":
               (ret[1].equals("0"))? "false": "true";
      ret[2] = (null == ret[2])? "false":
               (ret[2].equals("0"))? "false": "true";
    }
    return ret;
  }

  /**
   * Sets the role name on the current role category row
   * if that row does not have one yet.
   */
  public void setRoleNameForCategory(String name)
  {
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setRoleNameForCategory";
      writeDiagnostics(methodName +".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "accessRoleName="+((name==null)?"null":name.toString()), OAFwkConstants.PROCEDURE);
    }
    UmxRoleCategoriesEOVOImpl vo = getUmxRoleCategoriesEOVO1();
    // Works on whichever category row is current, such as one just inserted by createRoleCategory;
    // with no current row nothing changes.
    UmxRoleCategoriesEOVORowImpl row = (UmxRoleCategoriesEOVORowImpl)vo.getCurrentRow();
    if (null != row)
    {
      String role_name = row.getWfRoleName();
      // A name made only of spaces counts as missing, while an existing non-blank name is never
      // overwritten.
      if (null == role_name || "".equals(role_name.trim()))
      {
        row.setWfRoleName(name);
      }
    }
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(methodName +".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Starts the Business Components tester for this package with the AccessRolesAMLocal
    // configuration.
    launchTester("oracle.apps.fnd.umx.roles.server",
                 "AccessRolesAMLocal");
  }

/**
* Returns a message code for the first workflow component found not running,
* otherwise the time until the next workflow background process run.
 */
public String isRunning()
{
  // check ICM
  // check Deferred Agent listener
  // check Java Deferred Agent Listener
  // check workflow background process
  String methodName = null;
  // Collects the result: component codes start with ":" and are combined as checks fail, otherwise
  // it ends up holding the next-run text.
  String runAgent = null;
  if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
  {
    methodName = gClassName+".isRunning";
      writeDiagnostics(methodName +".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
  }
  // decode turns a nonzero count of running processes into 'R' and zero into 'S'; a missing queue
  // row yields NO_ROWS, which is treated like a stopped manager.
  String ICM_Running = execQuery("select decode(Running_processes,0,'S','R') ICM_Running from fnd_concurrent_queues where concurrent_queue_id = 1 and application_id = 0", null, null);
  if (ICM_Running.equals("R"))
  {
    String WFALSNRSVC_Running = execQuery("select decode(Running_processes,0,'S','R') WFAgentLsnr_Running from fnd_concurrent_queues where concurrent_queue_name = 'WFALSNRSVC'", null, null);
    
    // If the agent listener service is not running, the deferred-agent checks are skipped and
    // :UMX_AGNT is reported.
    if (!WFALSNRSVC_Running.equals("R"))
    {
      runAgent = ":UMX_AGNT";
    }
    else
    {
      String defAgentSql = "select component_status from fnd_svc_components where component_name='Workflow Deferred Agent Listener'";
      String defAgentStatus = execQuery(defAgentSql, null, null);
      // Any status other than RUNNING, including NO_ROWS when the component row is absent, counts
      // as stopped.
      if (!defAgentStatus.equals("RUNNING"))
      {
        runAgent = ":UMX_DEFAGNT";
      }
      
      String jdefAgentSql = "select component_status from fnd_svc_components where component_name='Workflow Java Deferred Agent Listener'";
      String jdefAgentStatus = execQuery(jdefAgentSql, null, null);
      if (!jdefAgentStatus.equals("RUNNING"))
      {
        // Combines with the deferred-agent result: if both listeners are stopped, the code becomes
        // :UMX_DEFAGNT_JAVADEFAGNT.
        if (null == runAgent || runAgent.equals(""))
        {
          runAgent = ":UMX_JAVADEFAGNT";
        }
        else
        {
          runAgent = ":UMX_DEFAGNT_JAVADEFAGNT";
        }
      }
    }
      // Finds the earliest pending FNDWFBG request and expresses the time until it in the largest
      // whole unit, using the lookup meaning for days, hours or minutes. For example, 30 hours
      // ahead gives TRUNC(1.25)=1 day, and 3 hours ahead gives TRUNC(0.125)=0 days, so "3" plus
      // the hours meaning. With no pending request, or less than a minute ahead, every branch
      // fails, the CASE is null and execQuery returns NO_ROWS.
      String nextRunTime = "SELECT CASE WHEN TRUNC (mindate - SYSDATE) > 0 THEN TRUNC (mindate - SYSDATE) || ' ' || (SELECT MEANING FROM FND_LOOKUP_VALUES_VL WHERE lookup_type = 'CP_RESUBMIT_INTERVAL_UNIT' AND LOOKUP_CODE = 'DAYS')            WHEN TRUNC ((mindate - SYSDATE) * 24) > 0 THEN TRUNC ( (mindate - SYSDATE) * 24) || ' ' || (SELECT MEANING FROM FND_LOOKUP_VALUES_VL WHERE lookup_type = 'CP_RESUBMIT_INTERVAL_UNIT' AND LOOKUP_CODE = 'HOURS')            WHEN TRUNC ( (mindate - SYSDATE) * 24 * 60) > 0 THEN TRUNC ( (mindate - SYSDATE) * 24 * 60) || ' ' || (SELECT MEANING FROM FND_LOOKUP_VALUES_VL WHERE lookup_type = 'CP_RESUBMIT_INTERVAL_UNIT' AND LOOKUP_CODE = 'MINUTES')       END NextRun FROM (      SELECT MIN (fcr.requested_start_date) mindate      FROM fnd_concurrent_requests fcr, fnd_concurrent_programs fcp      WHERE fcr.concurrent_program_id = fcp.concurrent_program_id AND            fcp.concurrent_program_name = 'FNDWFBG' AND            fcp.APPLICATION_ID = 0 AND fcr.phase_code = 'P'     )";
      String nextRunTimeStr = execQuery(nextRunTime, null, null);

      // With no pending background run, "_ENG" is appended to any code already found, e.g.
      // ":UMX_DEFAGNT" becomes ":UMX_DEFAGNT_ENG"; otherwise the code is ":UMX_ENG".
      if (nextRunTimeStr.equals("NO_ROWS"))
      {
        if (null == runAgent || runAgent.equals(""))
        {
          runAgent = ":UMX_ENG";
        }
        else
        {
          runAgent = runAgent + "_ENG";
        }
      }
      else if (null == runAgent || runAgent.equals(""))
      {
        // all listeners are running; report the next background process run
        runAgent = nextRunTimeStr;
      }
  }
  else
  {
    // When the concurrent manager is not running, none of the other checks are made.
    runAgent = ":UMX_ICM";
  }
  return runAgent;
}

/**
 * Returns the first column of the first row as a string, or "NO_ROWS" when there is no row or the
 * value is null or empty, so callers can compare with equals without a null check.
 */
private String execQuery(String sql, String arg1, String arg2)
{
  String methodName = null;
  if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
  {
    methodName = gClassName+".execQuery";
      writeDiagnostics(methodName +".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
  }
  ResultSet rs = null;
  PreparedStatement stmt = null;
  String retValue = null;
  try
  {
    stmt = getOADBTransaction().createPreparedStatement(sql, 1);
    // arg2 is bound only when arg1 is, since it fills the second placeholder; isRunning passes
    // neither.
    if (null != arg1 && !arg1.equals(""))
    {
      stmt.setString(1, arg1);
      if (null != arg2 && !arg2.equals(""))
      {
        stmt.setString(2, arg2);
      }
    }
    rs = stmt.executeQuery();
    // The loop stops after the first row, so any further rows are ignored.
    while (rs.next())
    {
      retValue = rs.getString(1);
      break;
    }
    if (null == retValue || retValue.equals(""))
    {
      return "NO_ROWS";
    }
    else
    {
      return retValue;
    }
  }
  catch (Exception e)
  {
    // Every exception, including a SQL error in the caller's query text, is logged and rethrown
    // wrapped as an OAException.
    if (isLoggingEnabled(OAFwkConstants.ERROR))
    {
            writeDiagnostics(methodName, "Exception in " + methodName + e.getMessage(), OAFwkConstants.ERROR);            
    }
    throw OAException.wrapperException(e);
  }
  finally
  {
    try { if (stmt != null) stmt.close(); } catch (SQLException exception) {}
    // Close failures are swallowed so they cannot replace the return value or the wrapped
    // exception.
    try { if (rs != null) rs.close(); } catch (SQLException exception) {}
  }
}
}
