package oracle.apps.fnd.search.data;

import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.feed.SESDataFeedWriter;
import oracle.apps.fnd.search.meta.PrimaryKey;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.jdbc.OracleCallableStatement;

/**
 * Work unit for rows logged as deleted in FND_SEARCHABLE_CHANGE_LOG. Each change log row becomes
 * one delete document, so there is no rowid range and the start and end ids are always null.
 */
public class DeleteWorkUnit implements WorkUnit {

  /**
   * Standard CVS Identifier
   */
  public static final String RCS_ID = "$Header: DeleteWorkUnit.java 120.11 2011/03/02 05:48:05 devuser ship $";

  /**
   * Standard CVS Version Identifier
   */
   public static final boolean RCS_ID_RECORDED
    = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.data");

  private String eventId;
  /**
   * Reads up to five primary key name/value pairs per change log row. It only picks rows with
   * change_type 'DELETE' and crawl_status 'Y', and the object name is bound by position to :1.
   */
  private static String selectStmt = "select PK_NAME_1,PK_VALUE_1, PK_NAME_2, "
                        + "PK_VALUE_2, PK_NAME_3, PK_VALUE_3, PK_NAME_4, "
                        + "PK_VALUE_4, PK_NAME_5, PK_VALUE_5 from "
                        + "FND_SEARCHABLE_CHANGE_LOG where object_name= :1 and change_type='DELETE' and crawl_status='Y'";

  /**
   * Gets the ID from the table FND_SEARCHABLE_CHANGE_LOG for the row being processed.
   * @return String start ID
   */
  public String getEventId()
  {
    return eventId;
  }

  /**
   * Set the ID of the row in the table FND_SEARCHABLE_CHANGE_LOG currently being processed.
   * @param ID
   */
  public void setEventId(String ID)
  {
    eventId = ID;
  }

  /**
   * Returns the predicate that will be used for searching the table FND_SEARCHABLE_CHANGE_LOG
   * @param ctx Objects used as part of crawling
   * @return String select statement
   */
  public String getPredicate(SearchContext ctx)
  {
      // This returns the full select statement with its :1 bind, not a where-clause fragment as
      // the event unit does.
      return selectStmt;
   }

  /**
   * Returns the ULR that points to the SES Delete web service
   * @param host SESUrl
   * @param searchableObject Searchable Object
   * @return String URL for the SES delete web service
   */
  public String getURL(String host, SearchableObject searchableObject)
  {
    if (host == null)
    {
      throw new IllegalArgumentException("URL not specified");
    }
    if (searchableObject == null)
    {
      throw new IllegalArgumentException("Searchable Object not specified");
    }

    // No separator is added between host and object name, so host must already end with one. For
    // example, host "base/" and name "EMP" give "base/EMP?Action=Delete".
    StringBuffer url = new StringBuffer(host);
    url.append(searchableObject.getName()).append("?").
                 append("Action=Delete");
    return url.toString();
  }

  /**
   * Returns null for the DeleteWorkUnit, as only one row id being deleted at a time.
   * @return null
   */
  public String getStartId()
  {
    return null;
  }

 /** Returns null for the DeleteWorkUnit, as only one row id being deleted at a time.
  * @return null
  */
  public String getEndId()
  {
    return null;
  }

 /**
  * Returns FND_SEARCHABLE_CHANGE_LOG as well as the change log table
  * @return String FND_SEARCHABLE_CHANGE_LOG
  */
  public String getTableName()
  {
    return "FND_SEARCHABLE_CHANGE_LOG";
  }

  /**
  * Returns the change type for this workunit.
  * @return DELETE
  */
  public String getType()
  {
    return "DELETE";
  }

 /**
  * Builds a delete document for every row logged as deleted for the
  * searchable object.
  * @param searchContext
  * @return List of delete documents
  */
  public List processDeletedRecords(SearchContext searchContext)
  {
     // Only the message of a SQLException is kept in the RuntimeException it throws. The JDBC
     // connection is released through the apps context on every path.
     PreparedStatement ps = null;
     ResultSet rs = null;
     Map selectedKeys = new HashMap();
     List<IndexableDocument> deletedRecords = new ArrayList();
     SearchableObject so = searchContext.getSearchableObject();
     WebAppsContext ctx = (WebAppsContext)searchContext.getAppsContext();
     Connection conn = ctx.getJDBCConnection();
     try
     {
        ps = conn.prepareStatement(selectStmt);
        ps.setString(1,so.getName());
        ps.execute();
        rs = ps.getResultSet();
        while (rs.next())
        {
           // 1 to 5 matches the five PK_NAME_n/PK_VALUE_n pairs in selectStmt. A pair whose name
           // is null is skipped.
           for(int i=1;i<=5;i++)
          {
            if(rs.getString("PK_NAME_"+i)!=null)
              selectedKeys.put(rs.getString("PK_NAME_"+i),rs.getString("PK_VALUE_"+i));
          }
              PrimaryKey pk = new PrimaryKey();
              pk.putAll(selectedKeys);
              deletedRecords.add(createDeleteDocument(searchContext,pk));
        }
        return deletedRecords;
     }
     catch (SQLException se)
     {
       throw new RuntimeException(se.getMessage());
     }
     finally
     {
        if(rs != null) try{rs.close();} catch(Exception e){}
        if(ps != null) try{ps.close();} catch(Exception e){}
        if(ctx != null) ctx.releaseJDBCConnection();
     }
    }

  /**
   * The document is sent to the feed only when the context writer is an SESDataFeedWriter.
   * Otherwise it is only returned.
   */
  private IndexableDocument createDeleteDocument(
    SearchContext context, PrimaryKey pk)
  {

    WebAppsContext ctx = (WebAppsContext)context.getAppsContext();
    Log oalog = ctx.getLog();
    if(oalog.test(this, Log.PROCEDURE))
     oalog.write(this, "Start createDocument(IndexableDocument,AbstractDocumentDefinition, ResultSet)",
                 Log.PROCEDURE);

    SearchableObject so = context.getSearchableObject();
    IndexableDocument doc = so.getSearchEngine().createIndexableDocument(so);
    doc.setPrimaryKey(pk);
    doc.setActionType("DELETE");
    Writer writer = context.getWriter();
    if (writer instanceof SESDataFeedWriter)
    {
      SESDataFeedWriter dw = (SESDataFeedWriter)writer;
      dw.writeIndexable(context, doc);
    }
    return doc;
 }

 /**
   *  Updates the FND_SEARCHABLE_CHANGE_LOG table
   */
  public void finish(SearchContext searchContext)
  {
    WebAppsContext ctx = (WebAppsContext)searchContext.getAppsContext();
    Log oalog = ctx.getLog();
    if(oalog.test(this, Log.PROCEDURE))
    {
      oalog.write("Start finish", Log.PROCEDURE);
    }
    OracleCallableStatement deleteStmt = null;
    WebAppsContext context = (WebAppsContext)searchContext.getAppsContext();
    Connection conn = context.getJDBCConnection();
    try
    {
         SearchableObject so = searchContext.getSearchableObject();
         // Positional parameters are: 1 the status out value, 2 the object name, 3 the work unit
         // type. The type must be "DELETE" here so that only this unit's change log state is
         // ended.
         deleteStmt = (OracleCallableStatement)conn.prepareCall(CrawlableFactory.END_CRAWL_STMT);
         deleteStmt.setString(2,so.getName());
         deleteStmt.setString(3,"DELETE");
         // Oracle extension form: VARCHAR out value, scale 0, maximum length 16.
         deleteStmt.registerOutParameter(1,Types.VARCHAR,0,16);
         deleteStmt.execute();
         return;
   }
   catch(SQLException se)
   {
     // A SQLException is only logged, so callers cannot tell the end-of-crawl call failed.
     if(oalog.test(this, Log.EXCEPTION))
        oalog.write("In finish "+se.getMessage(),Log.EXCEPTION);
     return;
   }
   finally
   {
      if(deleteStmt!=null) try{deleteStmt.close();} catch(SQLException se){}
      if(context!=null) context.releaseJDBCConnection();
       if(oalog.test(this, Log.PROCEDURE))
           oalog.write("Done finish", Log.PROCEDURE);
   }
  }
  /**
   * Resets the crawl state for this object's DELETE entries. It uses the same parameter layout as
   * finish, and failures are only logged.
   */
  public void reset (SearchContext searchContext)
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
       resetCrawlStmt.setString(3,"DELETE");
       resetCrawlStmt.registerOutParameter(1,Types.VARCHAR,0,16);
       resetCrawlStmt.execute();
       return;
    }
    catch (SQLException se)
    {
       if(oalog.test(this, Log.EXCEPTION))
         oalog.write("In Reset "+se.getMessage(),Log.EXCEPTION);
       return;
    }
    finally
    {
       if(resetCrawlStmt!=null) try{resetCrawlStmt.close();} catch(SQLException se){}
       if(context!=null) context.releaseJDBCConnection();
        if(oalog.test(this, Log.PROCEDURE))
           oalog.write("Done reset", Log.PROCEDURE);
    }
  }
}
