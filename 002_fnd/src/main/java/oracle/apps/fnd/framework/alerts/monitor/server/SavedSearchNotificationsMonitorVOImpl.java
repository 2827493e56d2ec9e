/*
 * Filters saved-search notification rows by concurrent program, with extra conditions per query
 * method. initQueryForHistory binds a program id and a description from the caller.
 * initQueryForDetailsPG and initQuery get the id through a lookup that is cached as a transient
 * value of the transaction. Each query method replaces the where clause and its binds, so the rows
 * come from whichever method ran last.
 */
package oracle.apps.fnd.framework.alerts.monitor.server;

import java.sql.Connection;
import java.sql.ResultSet;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAUtility;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jdbc.OraclePreparedStatement;

/***************************************************************************
 * This is an extension of the base class that can be used to add customised
 * behavior to the SavedSearchNotificationsMonitorVO component.
 *
 ***************************************************************************
 */
public class SavedSearchNotificationsMonitorVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID = "$Header: SavedSearchNotificationsMonitorVOImpl.java 120.0.12020000.2 2020/02/24 09:37:39 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.monitor.server");

    public void sampleSavedSearchNotificationsMonitorVOImplExportable()
      {}
    public void sampleSavedSearchNotificationsMonitorVOImplExportable2(String tmpString)
      {}

  public void initQueryForHistory(Object concurrentProgramId, String savedSearchName)
    {
      // Get the configured max fetch size
      this.setRangeSize(OAUtility.getProfileVoMaxFetchSize((OADBTransaction)getDBTransaction()));
      // Positional binds :1 and :2 match where-clause parameter indexes 0 and 1.
      this.setWhereClause(" concurrent_program_id = :1 and description = :2");
      this.setWhereClauseParam(0, concurrentProgramId);
      this.setWhereClauseParam(1, savedSearchName);
      this.executeQuery();
    }
    
    /**
     * Unlike initQueryForHistory, this keeps whatever range size is already set.
     */
    public void initQueryForDetailsPG(String requestId)
    {
      this.setWhereClause(" concurrent_program_id = :1 and request_id = :2");
      // This may query the database and can throw OAException if the program id cannot be found.
      this.setWhereClauseParam(0, getConcurrentProgramIDForConcurrentProgramName());
      this.setWhereClauseParam(1, requestId);
      this.executeQuery();
    }
  
  /**
   * Sets the filter but does not execute the query, so the caller must call executeQuery. The id
   * is returned so the caller can reuse it without a second lookup.
   */
  public Object initQuery()
    {
      this.setWhereClause(" concurrent_program_id = :1");
      Object value = getConcurrentProgramIDForConcurrentProgramName();
      this.setWhereClauseParam(0, value);
      return value;
    }
    
  public Object getConcurrentProgramIDForConcurrentProgramName()
    {
      // The program id is cached in the transaction after the first lookup
      Object conProgId = ((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction().getTransientValue("_cpProgramID");
      // The "_cpProgramID" key belongs to the whole transaction, so every view object on the same
      // transaction shares the cached id.
      if (conProgId != null)
      {
        return conProgId;
      }
      String queryString = "select concurrent_program_id from fnd_concurrent_programs where concurrent_program_name = 'OA_SAVED_SEARCH_ALERTS_CP'";
      Connection dbconn = ((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction().getJdbcConnection();
      OraclePreparedStatement ops = null;
      ResultSet rs = null; 
      try{
        // The statement is read-only and only the first row is ever read.
        ops = (OraclePreparedStatement) dbconn.prepareStatement(queryString, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        rs = ops.executeQuery();
        Object processID = null;
        // With several matching rows only the first is used; with none, processID stays null.
        if (rs.next())
        {
          processID = rs.getObject(1);
        }
        // Null covers both a missing row and a null column value.
        if (processID == null)
        {
          throw new OAException("Error finding the request id for saved search notification concurrent program.");
        }
        ((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction().putTransientValue("_cpProgramID", processID);
        // Caching happens before returning, so later calls take the early return above.
        return processID;
        }
        catch (Exception e)
        {
          // This also catches the OAException thrown above, so every failure surfaces with this
          // same message, and the underlying cause is not attached.
          throw new OAException("Error finding the request id for saved search notification concurrent program.");
        }    
        finally
        {
          // The result set is closed before its statement. Close failures are ignored so they
          // cannot replace the returned value or the thrown exception. The connection itself is
          // left open, since this method did not create it.
          try { if (rs != null) rs.close(); } catch (Exception ex) {}
          try { if (ops != null) ops.close(); } catch (Exception ex) {}
        }
      
    }
}
