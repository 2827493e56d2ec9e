package oracle.apps.fnd.search.data;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.jdbc.OracleCallableStatement;

/**
 * A WorkUnit that is created for change events.  The records that needs to be
 * queried is based on the entries in the FND_SEARCHABLE_CHANGE_LOG
 *
 */
public class EventLogWorkUnit implements WorkUnit
{
  /**
   * Standard CVS Identifier
   */
  public static final String RCS_ID = "$Header: EventLogWorkUnit.java 120.14 2011/03/02 05:48:42 devuser ship $";

  /**
   * Standard CVS Version Identifier
   */
   public static final boolean RCS_ID_RECORDED
    = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.data");



  /** the log table to process */
  private static String TABLE_NAME = "FND_SEARCHABLE_CHANGE_LOG";

  /** SEELCT statement to determine what type of records should be crawled */
  private static String SELECT_STMT = "select ID_TYPE from FND_SEARCHABLE_CHANGE_LOG where object_name = :1 and change_type in ('INSERT','UPDATE') and crawl_status='Y' and rownum<2";
  private String changeType;
  private String tableName;

  private String eventId;
  public String getEventId()
  {
    return eventId;
  }
  public void setEventId(String ID)
  {
    eventId = ID;
  }
  public static String EVENT_STYLE = "EVENT";
  /**
   * name is the base table the predicate filters. getTableName returns it, not the change log
   * table.
   */
  public EventLogWorkUnit(String name)
  {
    tableName = name;
  }

  /**
   * Returns the predicate appropriate for the row feteched from the
   * FND_SEARCHABLE_CHANGE_LOG table.
   * @param ctx the search context with the objects needed to perfom the crawl
   * @return String the predicate for event based crawls
   */
  public String getPredicate(SearchContext ctx)
  {
    // The first matching change log row decides the predicate form. ID_TYPE "ROWID" gives a rowid
    // BETWEEN range and "PK" gives a primary key IN list. Any other value, no row, or a
    // SQLException leaves the result null. A null connection gives an empty string.
    Log oalog = ((AppsContext)ctx.getAppsContext()).getLog();

    /* log the begin of getPredicate */
    if(oalog.test(this, Log.PROCEDURE))
    {
      oalog.write(this, "getPredicate(SearchContext ctx)", Log.PROCEDURE);
    }
    SearchableObject so = ctx.getSearchableObject();
    PreparedStatement st = null;
    ResultSet rs = null;
    String predicate = null;
    WebAppsContext context = (WebAppsContext)ctx.getAppsContext();
    Connection conn = context.getJDBCConnection();
    try
    {

      // The finally block still runs on this early return, so the context connection is released
      // here too.
      if (conn ==null )
        return "";
      st = conn.prepareStatement(SELECT_STMT);
      st.setString(1, so.getName());
      st.execute();
      rs = st.getResultSet();
      // Because of rownum<2 this loop runs at most once.
      while(rs.next())
      {
        String IdType=rs.getString("ID_TYPE");
        if(IdType.equals("ROWID"))
           predicate = getRowIDPredication(ctx);
        else if(IdType.equals("PK"))
           predicate = getPKPredication(ctx);
      }
    }
    catch(SQLException se)
    {
      if(oalog.test(this, Log.EXCEPTION))
        oalog.write(this, "In getPredicate(SearchContext ctx)", Log.EXCEPTION);
    }
    finally
    {
       if (rs != null) try{rs.close();} catch(SQLException se){}
       if (st != null) try{st.close();} catch(SQLException se){}
     if(context!= null) context.releaseJDBCConnection();
  }
    /* log the end of the getPredicate */
    if(oalog.test(this, Log.PROCEDURE))
    {
      oalog.write(this, "End getPredicate(SearchContext ctx)", Log.PROCEDURE);
    }
    return predicate;
  }
  /**
   * Returns the rowid between predicate appropriate for the row feteched
   * from the FND_SEARCHABLE_CHANGE_LOG table.
   * @param ctx the search context with the objects needed to perfom the crawl
   * @return String the rowid between predicate for event based crawls
   */
  private String getRowIDPredication(SearchContext ctx)
  {
    // Example for table "EMP" and object "O'X": "EMP.rowid BETWEEN (SELECT ROW_FROM FROM
    // FND_SEARCHABLE_CHANGE_LOG where object_name = 'O''X' AND change_type in ('INSERT', 'UPDATE')
    // AND CRAWL_STATUS='Y') AND (SELECT ROW_TO ...)".
    SearchableObject so = ctx.getSearchableObject();
    // object name is embedded as a SQL literal, so quotes are doubled
    String objectName = so.getName() == null ? null : so.getName().replace("'", "''");
    StringBuffer buf = new StringBuffer(getTableName());
    buf.append(".rowid BETWEEN (").
        append("SELECT ROW_FROM FROM ").
        append(TABLE_NAME).
        append(" where object_name = ").
        append("'" + objectName + "'").
        append(" AND change_type in ('INSERT', 'UPDATE') AND CRAWL_STATUS='Y') ").
        append("AND (").
        append("SELECT ROW_TO FROM ").
        append(TABLE_NAME).
        append(" where object_name =").
        append("'" + objectName + "'"). //$NON-NLS-1$
        append(" AND change_type in ('INSERT', 'UPDATE') AND CRAWL_STATUS='Y')"); //$NON-NLS-1$

    return buf.toString();
  }

  /**
   * Returns the predicate using the primary key of the table
   * @param ctx the search context with the objects needed to perfom the crawl
   * @return String the predicate for primary key based crawls
   */
  private String getPKPredication(SearchContext ctx)
  {
    // Only primary key fields whose table-qualified binding appears in the document's select
    // statement are used. counter numbers the used fields, so the n-th used key is compared with
    // PK_VALUE_n. For example, keys A, B, C where only EMP.A and EMP.C occur give "(EMP.A,EMP.C)
    // IN (SELECT PK_VALUE_1,PK_VALUE_2 FROM ...)".
    SearchableObject so = ctx.getSearchableObject();
    String selectStmt = so.getDocument().getSelectStatement(null);
    // Both sides of the indexOf check are lower-cased, so the match ignores case.
    selectStmt = selectStmt.toLowerCase();
    List primarykeys = so.getDocument().getPrimaryKeyFields();
    StringBuffer firstBuf = new StringBuffer();
    StringBuffer secondBuf = new StringBuffer();
    int counter = 1;
    for (Iterator pki = primarykeys.iterator(); pki.hasNext(); )
    {
      FieldDefinitionImpl field = (FieldDefinitionImpl)pki.next();
      String binding = field.getBinding();

      if(selectStmt.indexOf((this.getTableName()+"."+binding).toLowerCase())!=-1)
      {
      // counter only grows for used keys, so the comma goes before every used key except the
      // first.
      if(counter>1)
      {
       firstBuf.append(",");
       secondBuf.append(",");
      }
      firstBuf.append(this.getTableName()).append(".").append(binding);
      secondBuf.append("PK_VALUE_").append(counter++);

      }
    }
    // object name is embedded as a SQL literal, so quotes are doubled
    String objectName = so.getName() == null ? null : so.getName().replace("'", "''");
    StringBuffer buf = new StringBuffer("(");
    buf.append(firstBuf).append(")").
        append(" IN (").
        append("SELECT ").
        append(secondBuf).
        append(" FROM ").
        append(TABLE_NAME).
        append(" where object_name = ").
        append("'" + objectName + "'").
        append(" AND change_type in ('INSERT', 'UPDATE') and crawl_status='Y')");
    return buf.toString();
  }
  /**
   * Start and end ids are always null here, so this prints "<table> null null".
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    buf.append(getTableName()).
        append(" ").
        append(getStartId()).
        append(" ").
        append(getEndId());
    return buf.toString();
  }

  /**
   * Sets the change type.
   * @param chType change type
   */
  public void setChangeType(String chType)
  {
    this.changeType = chType;
  }

  /**
   * Returns the change type of this unit.
   * @return changeType
   */
  public String getChangeType()
  {
    return this.changeType;
  }

 /**
  * Returns the Type of Work Unit.
  * @return EVENT
  */
  public String getType()
  {
    return "EVENT";
  }

  /**
   * Ends the crawl of the change log entries for this work unit.
   * @param searchContext Search Context
   */
   public void finish(SearchContext searchContext)
  {
    WebAppsContext ctx = (WebAppsContext)searchContext.getAppsContext();
    Log oalog = ctx.getLog();
    if(oalog.test(this, Log.PROCEDURE))
      oalog.write("Start finish", Log.PROCEDURE);
    OracleCallableStatement deleteStmt = null;
    WebAppsContext context = (WebAppsContext)searchContext.getAppsContext();
    Connection conn = context.getJDBCConnection();
    try
    {
         SearchableObject so = searchContext.getSearchableObject();
         // Same call as the delete unit but with type "EVENT", which ends only INSERT/UPDATE
         // change tracking for the object.
         deleteStmt = (OracleCallableStatement)conn.prepareCall(CrawlableFactory.END_CRAWL_STMT);
         deleteStmt.setString(2,so.getName());
         deleteStmt.setString(3,"EVENT");
         deleteStmt.registerOutParameter(1,Types.VARCHAR,0,16);
         deleteStmt.execute();
         return;

   }
   catch(SQLException se)
   {
      if(oalog.test(this, Log.EXCEPTION))
        oalog.write("In finish "+se.getMessage(),Log.EXCEPTION);
     return;
   }
   finally
   {
      if(deleteStmt!=null) try{deleteStmt.close();} catch(SQLException se){}
        if(oalog.test(this, Log.PROCEDURE))
           oalog.write("Done finish", Log.PROCEDURE);
        // Here the connection is released after the closing log line. Any order works as long as
        // deleteStmt is closed first.
        if(context!=null) context.releaseJDBCConnection();

   }
  }

  public void reset(SearchContext searchContext)
  {
    WebAppsContext ctx = (WebAppsContext)searchContext.getAppsContext();
    Log oalog = ctx.getLog();
    if(oalog.test(this, Log.PROCEDURE))
       oalog.write("Start reset", Log.PROCEDURE);
    OracleCallableStatement resetCrawlStmt = null;
    WebAppsContext context = (WebAppsContext)searchContext.getAppsContext();
    Connection conn = context.getJDBCConnection();
    try
    {
       SearchableObject so = searchContext.getSearchableObject();
       resetCrawlStmt = (OracleCallableStatement)conn.prepareCall(CrawlableFactory.RESET_CRAWL_STMT);
       resetCrawlStmt.setString(2,so.getName());
       resetCrawlStmt.setString(3,"EVENT");
       resetCrawlStmt.registerOutParameter(1,Types.VARCHAR,0,16);
       resetCrawlStmt.execute();
       return;
   }
   catch(SQLException se)
   {
       if(oalog.test(this, Log.EXCEPTION))
          oalog.write("In reset "+se.getMessage(),Log.EXCEPTION);
       return;
    }
    finally
    {
       if(resetCrawlStmt!=null) try{resetCrawlStmt.close();} catch(SQLException se){}
         if(oalog.test(this, Log.PROCEDURE))
            oalog.write("End reset", Log.PROCEDURE);
         if(context!=null) context.releaseJDBCConnection();
    }
  }
  /**
   * Event units have no web service URL.
   */
  public String getURL(String host, SearchableObject so)
   {
    return null;
   }

 /** Returns null since it is event log crawl.
  * @return null
  */
  public String getStartId()
  {
    return null;
  }

 /** Returns null since it is event log crawl .
  * @return  null
  */
  public String getEndId()
  {
    return null;
  }
 /** Returns the table name
  * @return table name
  */
  public String getTableName()
  {
    return this.tableName;
  }
}
