/*
 * Turns the rows of a searchable object's driving table into indexable documents and hands them to
 * an indexer. A crawl is planned first. The full path (start) has a parallel-update splitter emit
 * work units. The incremental path (incrementalStart) calls the start_crawl database routine, then
 * gathers date-based units, an event-log unit, a delete unit, and row-id or date units rebuilt
 * from change-log errors. Each unit then runs through start(ctx, workUnit), which either processes
 * deletions or selects the unit's rows, builds documents with fields, attachments, language, ACLs
 * and child content, and indexes them in batches. The context, log, connection and both lists are
 * instance state; log and context stay null until _init runs.
 */
package oracle.apps.fnd.search.data;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.Crawler;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.IndexablePostProcessor;
import oracle.apps.fnd.search.Indexer;
import oracle.apps.fnd.search.IndexingException;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchSecurityException;
import oracle.apps.fnd.search.Securable;
import oracle.apps.fnd.search.meta.AbstractDocumentDefinition;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.VODocumentImpl;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.EbsUtil;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.jdbc.OracleCallableStatement;

/**
 * Keeps per-crawl mutable state: the planned work units, the documents built by the last run, a
 * shared JDBC connection and a cache of prepared child statements.
 */
public class CrawlableFactory implements Crawler
{
  public static final String RCS_ID = "$Header: CrawlableFactory.java 120.46 2011/06/06 09:33:06 devuser ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.data");
  /**
   * When true, the row loop in indexDocuments flushes the partial batch it holds and reads no
   * further rows.
   */
  private boolean stop = false;

  private SearchContext context;
  protected Log log;
  /**
   * Filled by the anonymous process callbacks in start and incrementalOnDate and directly by
   * incrementalStart; _init clears it.
   */
  private List workUnits = new ArrayList();
  /**
   * Receives every document indexed by indexDocuments, or the whole result of
   * processDeletedRecords for a delete unit; _init clears it.
   */
  private List documents = new ArrayList();

  /**
   * The object's search plugin, looked up on the first createDocument and reused after that; it is
   * used only when it implements IndexablePostProcessor or Securable.
   */
  private Object secureService=null;
  private SearchableObject searchableObject;
  /**
   * Number of rows gathered before child content is added and the documents are sent to the
   * indexer.
   */
  private int batchSize = 200;
  /**
   * Shared by most database methods; getConnection replaces it only when it is null or closed.
   */
  private Connection connection = null;
  private WorkUnit workUnit;
  private int numberOfIndexed;
  /**
   * Prepared child statements keyed by their exact SQL text, so a child definition whose select
   * text repeats reuses one statement for every parent document.
   */
  private Map cachedStatements = new HashMap();
  /**
   * Either the alias given after the driving table name or the upper-cased table name; it is
   * passed to the event-log, row-id and date work units.
   */
  private String tableAlias;

  /**
   * Resolves an attached document id (:1) to the file_id of its LOB by joining the attachment row
   * to its document and the document's media_id to fnd_lobs.
   */
  private static String FND_FILE_ID_STMT = "select file_id from fnd_attached_documents atts,"
                                + "fnd_documents docs,fnd_lobs lobs where "
                                + "atts.attached_document_id is not null and "
                                + "atts.attached_document_id=:1 and "
                                + "atts.document_id=docs.document_id and "
                                + "docs.media_id=lobs.file_id";
  /**
   * Out bind 1 receives a status string; in bind 2 is the searchable object name.
   */
  static String START_CRAWL_STMT=
    "begin :1:=fnd_search_event.start_crawl(:2); end;";

  /**
   * Same binds as START_CRAWL_STMT plus a third string; end() passes "ERROR" there.
   */
  static String END_CRAWL_STMT=
   "begin :1:=fnd_search_event.end_crawl(:2,:3); end;";

  /**
   * Bind layout matches END_CRAWL_STMT: status out in 1, object name in 2, a third string in 3.
   */
  static String RESET_CRAWL_STMT=
   "begin :1:=fnd_search_event.reset_crawl(:2,:3); end;";

  /**
   * Change-log rows still marked ERROR with crawl_status 'Y' for one object; incrementalStart
   * rebuilds a work unit from each, using ID_TYPE to choose a row-id range or a date range.
   */
  private static String ERROR_SELECT_STMT = "select EVENT_INSTANCE_ID, row_from,row_to, ID_TYPE "+
                                            "from fnd_searchable_change_log where object_name=:1 "+
					    "and change_type='ERROR' and crawl_Status='Y'";

/**
 *  The constructor of
 * CrawlableFactory requires an associated SearchContext.
 * @param ctx
 */
  public CrawlableFactory(SearchContext ctx)
  {
    // Both checks are needed: _init dereferences the context's apps context, and every crawl path
    // needs the searchable object.
    if (ctx == null || ctx.getSearchableObject() == null)
    {
      throw new IllegalArgumentException("SearchContext can not be null" +
                " and must be associated with a searchable object");
    }
    // _init has to run before the searchable object is stored because it sets the context and log
    // that later calls rely on.
    _init(ctx);
    this.searchableObject = ctx.getSearchableObject();
  }

  /**
   * Sets neither context nor log, so a method that takes a SearchContext must run before start(),
   * indexDocuments or any other method that logs.
   */
  public CrawlableFactory(SearchableObject obj)
  {
    this.searchableObject = obj;
  }

  public SearchContext getContext()
  {
     return this.context;
  }

  public void setSearchableObject(SearchableObject obj)
  {
    this.searchableObject = obj;
    // Keeps an attached context pointing at the same object as the crawler.
    if (this.context != null)
       this.context.setSearchableObject(obj);
  }

/**
 *  Start crawler for a full or an incremental index
 * @param ctx
 * @param incremental
 */
  public void start(SearchContext ctx,boolean incremental)   {

    // Clears both lists, so a new plan is never mixed with units left from an earlier call on this
    // instance.
    _init(ctx);

    if( incremental)
    {
      incrementalStart();
    }
    else
    {
      start();
    }
  }

  /**
   * Only an incremental end does work: it calls end_crawl with the object name and "ERROR". A
   * SQLException from that call is ignored, and the connection is released either way.
   */
  public void end(SearchContext ctx,boolean incremental)
  {
    _init(ctx);
    if(incremental)
    {
      OracleCallableStatement stmt=null;
      try
      {
        // This local connection comes straight from the apps context and shadows the field, so the
        // shared connection field is left as it was.
        Connection connection =((WebAppsContext)ctx.getAppsContext()).getJDBCConnection();
        SearchableObject obj=ctx.getSearchableObject();
        stmt=(OracleCallableStatement)connection.prepareCall(END_CRAWL_STMT);
        stmt.setString(2,obj.getName());
        stmt.setString(3,"ERROR");
        // The out parameter is a VARCHAR with scale 0 and a maximum length of 16.
        stmt.registerOutParameter(1,Types.VARCHAR,0,16);
        stmt.execute();
      }
      catch(SQLException ignore){
      }
      finally
      {
        if(stmt != null) try{stmt.close();
                             }catch(Exception ignore){
                            }
         // Runs even when prepareCall or execute fails, so the apps-context connection is always
         // handed back.
         releaseConnection(ctx);
      }
    }
   }
/**
 *
 * @return List of IndexableDocument or null
 */
  public List getItems()
  {
     // Returns the internal list itself, so the next _init call empties what a caller is holding.
     return documents;
  }

/**
 *
 * @return List of WorkUnits associated with this crawler. More than 1 work unit
 * represent multiple threads can be used to crawl the list of work units.
 */
  public List getWorkUnits()
  {
    // Also the live list; with more than one entry each unit can be passed to start(ctx, workUnit)
    // on its own.
    return this.workUnits;
  }

/**
 *
 * @param ctx
 * @param workUnit
 */
  public void start(SearchContext ctx, WorkUnit workUnit)
  {
    // Resets the lists before the unit is recorded, so documents from an earlier unit are dropped.
    _init ( ctx);
    this.workUnit = workUnit;
    // A delete unit produces its documents directly from processDeletedRecords; any other unit is
    // selected and indexed through _start.
    if( workUnit instanceof DeleteWorkUnit)
    {
      try
      {
        documents = ((DeleteWorkUnit) workUnit).processDeletedRecords( ctx);
      }
      catch(Exception e)
      {
        log.write(this, "Crawler not started", Log.EXCEPTION);
        // Only the message survives; the original exception and its stack trace are not chained.
        throw new RuntimeException(e.getMessage());
      }
    }
    else
    {
      _start( ctx);
    }
  }

  /**
   * Plans a full crawl. The driving table text may be "TABLE" or "TABLE alias". For example,
   * "my_items mi" gives drvTableName MY_ITEMS and tableAlias mi, while "my_items" gives MY_ITEMS
   * for both.
   */
  protected void start()
  {
    if(log.test(this,Log.STATEMENT))
      log.write(this, "Start start(SearchContext ctx)", Log.STATEMENT);

    if (searchableObject == null)
    {
      throw new IllegalArgumentException("Search Context has not been setup properly"+" AS-10000");
    }
    String tableName = searchableObject.getDrivingTableName();
    if ( tableName == null )
    {
      throw new IllegalStateException("No driving table specified for " + searchableObject.getName());
    }
    String drvTableName = null;
    String drvAlias = null;
    if ( tableName.indexOf(" ") > -1 )
    {
      String[] values = SearchUtil.split ( tableName, " " );
      drvTableName = values[0];
      drvAlias = values[1];
    }
    else
    {
      drvTableName = tableName;
    }
    drvTableName=drvTableName.toUpperCase();
    if ( drvAlias == null )
    {
      this.tableAlias = drvTableName;
    }
    else
    {
      this.tableAlias = drvAlias ;
    }

    // The application short name of the table is looked up first because AdParallelUpdate takes it
    // together with the table name and alias.
    String appShortName = EbsCommonUtil.getTableApplShortName(context, drvTableName);

    // The anonymous subclass only records each unit the splitter produces and returns the running
    // count of planned units.
    AdParallelUpdate adParallel = new AdParallelUpdate (appShortName, drvTableName, drvAlias, 10)
    {
      public int process (WorkUnit wunit)
      {
        workUnits.add(wunit);
        return workUnits.size();
      }
    };
    try
    {
      // SQLException and any other exception both end the plan with a RuntimeException carrying
      // only the message, after logging "Crawler not started".
      adParallel.start ( context);
    }
    catch (SQLException ex)
    {
      log.write(this, "Crawler not started", Log.EXCEPTION);
      throw new RuntimeException(ex.getMessage());
    }
    catch (Exception e)
    {
      log.write(this, "Crawler not started", Log.EXCEPTION);
      throw new RuntimeException(e.getMessage());
    }
    finally
    {
      if(log.test(this,Log.STATEMENT))
        log.write(this, "End start(SearchContext ctx)", Log.STATEMENT);
    }
  }

  /**
   * Counts rows for a unit. A DeleteWorkUnit counts pending DELETE entries for this object in the
   * change log. Any other non-null unit appends its predicate to the document select and wraps it
   * as count(*) over an inline view.
   */
  protected long getWorkUnitSize(WorkUnit workUnit)
  {
    if(log.test(this,Log.PROCEDURE))
      log.write(this, "Start getWorkUnitSize(WorkUnit workUnit)", Log.PROCEDURE);

    String selectStmt = this.searchableObject.getDocument().getSelectStatement(null);
    String deleteByEbs =
        "select count(*) from FND_SEARCHABLE_CHANGE_LOG where object_name=?"
        + " and change_type='DELETE'"
        + " and crawl_status='Y'";
    boolean bindName = false;

    PreparedStatement ps = null;
    ResultSet rset = null;
    try
    {
      this.connection = getConnection(this.context);
      // Returning 0 here makes incrementalStart skip the delete unit; the finally block still
      // releases the connection.
      if ( this.connection == null ) return 0;
      if ( workUnit != null ) 
      {
        if ( workUnit instanceof oracle.apps.fnd.search.data.DeleteWorkUnit ) {
          selectStmt = deleteByEbs;
          bindName = true;
        }
        else
        {
          // Matches WHERE anywhere in the upper-cased text. For example, "select a from t where
          // b=1" becomes "select a from t where b=1 AND <pred>", while "select a from t" gets "
          // WHERE <pred>".
          if ( selectStmt.toUpperCase().indexOf("WHERE") != -1 )
          {
            selectStmt = selectStmt + " AND " + workUnit.getPredicate(context);
          }
          else
          {
            selectStmt = selectStmt + " WHERE " + workUnit.getPredicate(context);
          }
          // Wrapping the filtered select as an inline view lets count(*) work whatever its select
          // list contains.
          selectStmt = "select count(*) from ("+selectStmt+")";
        }
      }
      if(log.test(this,Log.STATEMENT))
        log.write(this,"select Statement " + selectStmt,Log.STATEMENT);

      ps = this.connection.prepareStatement(selectStmt);
      if (bindName)
        ps.setString(1, this.searchableObject.getName());
      ps.execute();
      rset = ps.getResultSet();
      //method rset.next() should return true
      rset.next();
      long size= rset.getLong(1);
      rset.close();
      rset = null;
      ps.close();
      ps = null;

      return size;
    }
    catch(SQLException ex)
    {
     throw new RuntimeException(ex.getMessage());
    }
    finally
    {
      if(rset != null) try{rset.close();
                        }catch(Exception ignore){
                        }
      if(ps != null) try{ps.close();
                          }catch(Exception ignore){
                          }
       // The connection is released on every exit, including the early return of 0.
       releaseConnection(this.context);

       if(log.test(this,Log.PROCEDURE))
        log.write(this, "End getWorkUnitSize(WorkUnit workUnit)", Log.PROCEDURE);
    }
  }

  public void setWorkUnit(WorkUnit workUnit)
  {
    this.workUnit = workUnit;
  }

  public int getNumberOfIndexed()
  {
    return numberOfIndexed;
  }
/**
 *
 * @param ctx
 * @param indexer
 *
 */
  public void indexDocuments(SearchContext ctx, Indexer indexer)
  {
    if (log.test(this, Log.PROCEDURE))
      log.write(this, "Start indexDocuments(SearchContext ctx, Indexer indexer)",
                Log.PROCEDURE);
    AbstractDocumentDefinition searchableDoc =
        this.searchableObject.getDocument();
    String selectStmt = searchableDoc.getSelectStatement(null);
    PreparedStatement ps = null;
    ResultSet rset = null;
    try
    {
      if (this.workUnit != null)
      {
        String pred = this.workUnit.getPredicate(this.context);
        // With no predicate the unit is skipped entirely: nothing is selected or indexed, and the
        // finally block still releases the connection.
        if (pred == null)
        {
          if (log.test(this, Log.EXCEPTION))
            log.write(this, "Failed to get predicate for workunit " + workUnit,
                      Log.EXCEPTION);
          if (log.test(this, Log.EVENT))
            log.write("Failed to get predicate for workunit " + workUnit,
                      Log.EVENT);
          return;
        }
        else if (selectStmt.toUpperCase().indexOf("WHERE") != -1)
        {
          selectStmt = selectStmt + " AND " + pred;
        }
        else
          selectStmt = selectStmt + " WHERE " + pred;
      }
      if (log.test(this, Log.STATEMENT))
        log.write(this, "select Statement " + selectStmt, Log.STATEMENT);
      this.connection = getConnection(ctx);
      // If no connection can be obtained, nothing is indexed and the method returns quietly.
      if (this.connection == null) return;
      ps = connection.prepareStatement(selectStmt);
      ps.execute();
      rset = ps.getResultSet();
      // i counts rows in the current batch and docs holds them until they are flushed.
      int i = 0;
      List docs = new ArrayList();
      boolean next = rset.next();
      while (next && !this.stop)
      {
        docs.add(createDocument(ctx, searchableDoc, rset));
        next = rset.next();
        i++;
        // Keeps reading until a batch is full, the last row has been read, or stop is set. With
        // batchSize 200 and 450 rows, batches of 200, 200 and 50 are flushed, and numberOfIndexed
        // ends at 450. An empty result flushes nothing.
        if (i < batchSize && !this.stop && next)
          continue;
        this.numberOfIndexed+= i;
        i = 0;
        // Child document content is added to each document of the batch before any of them reach
        // the indexer.
        docs = dip(ctx, searchableDoc, docs);
        documents.addAll(docs);
        // A flushed batch holds at most batchSize documents, so this indexes every document in it.
        for(int j = 0; j < batchSize && j < docs.size(); j++)
            indexer.indexDocument(ctx, (IndexableDocument)docs.get(j));
        // Clearing the list lets the next batch reuse it; documents already keeps its own
        // references.
        docs.clear();
      }
      rset.close();
      rset = null;
      ps.close();
      ps = null;
    }
    catch(SearchSecurityException e) 
    {
      if ( log.test (this, Log.EXCEPTION)) 
      {
        log.write(this, "Failed to index due to security error", Log.EXCEPTION);
      }
      throw new RuntimeException(e.getMessage());
    }
    catch(IndexingException e) 
    {
      if ( log.test (this, Log.EXCEPTION)) 
      {
        log.write(this, "Failed to index due to indexing error", Log.EXCEPTION);
      }
      throw new RuntimeException(e.getMessage());
    }
    catch(SQLException ex) 
    {
      if (log.test(this, Log.EXCEPTION))
        log.write(this, "Cannot create indexed document", Log.EXCEPTION);
      throw new RuntimeException(ex.getMessage());
    }
    finally
    {
      // Close failures here are ignored so that releaseConnection always runs.
      if (rset != null)
        try
        {
          rset.close();
        }
        catch (Exception localException)
        {}
      if (ps != null)
        try
        {
          ps.close();
        }
        catch (Exception localException1)
        {}
      releaseConnection(ctx);
      if (log.test(this, Log.PROCEDURE))
        log.write(this,"End indexDocuments(SearchContext ctx, Indexer indexer)", Log.PROCEDURE);
    }
  }

/**
 *
 * @param fieldDef         The AbstractDocumentDefinition associated with the
 *                         IndexableDocument.
 * @param IndexableDoc     The IndexableDocument to be serialized
 * @return StringBuffer    Content buffer for this document  
 */
  protected StringBuffer serialize (  AbstractDocumentDefinition fieldDef, IndexableDocument IndexableDoc)
  {
     StringBuffer cbuf = new StringBuffer();
     Collection fields  =  fieldDef.getFields();
     Iterator itr = fields.iterator();
     while( itr.hasNext())
     {
       FieldDefinitionImpl field = (FieldDefinitionImpl)itr.next();
       Object value = IndexableDoc.getFieldValue( field.getBinding());
       if( value == null ) continue;
       if( field.isIndexed() )
       {
          // For indexed values "A" and 42 in that order, the buffer becomes " A 42".
          cbuf.append(" " + value);
       }
       IndexableDoc.addField(field,value);
     }
     return cbuf;
  }
  
/**
  *
  * @param IndexableDoc
  * @param fieldDef
  * @param rset
  * @throws SQLException
  * @return StringBuffer
  */
  protected StringBuffer addResultSet ( IndexableDocument IndexableDoc, AbstractDocumentDefinition fieldDef,
                                        ResultSet rset) throws SQLException
  {
     if ( log.test (this, Log.PROCEDURE))
     {
       log.write(this, "Start addResultSet(IndexableDocument,AbstractDocumentDefinition, ResultSet)", 
                 Log.PROCEDURE);
     }
     StringBuffer cbuf = new StringBuffer();
     Object value = null;
     Collection fields  = fieldDef.getFields();
     Iterator itr = fields.iterator();
     while ( itr.hasNext() )
     {
        FieldDefinitionImpl field = (FieldDefinitionImpl)itr.next();
        // EBS_ACL_KEY is not a column of the select; secureDocument fills it from the plugin's
        // document ACL.
        if ( field.getBinding().equals("EBS_ACL_KEY") ) continue;
        // Any data type other than CLOB or BLOB is handled here; CLOB and BLOB columns go to the
        // else branch and become attachments built from the row itself.
        if ( !"CLOB".equals (field.getDataType()) && !"BLOB".equals (field.getDataType()))
        {
          if ( field.isAttachment() )
          {
            // The column holds an attached document id; a result of 0 means no file was found or
            // no connection was available, and the field is then left out entirely.
            long attId = getAttachmentId(field, rset);
            if ( attId != 0 )
            {
              // The attachment points at APPS.FND_LOBS.FILE_DATA, keyed by a FILE_ID of type
              // NUMBER.
              Map keys = new HashMap(), values = new HashMap();
              keys.put("FILE_ID", new Long(attId));
              values.put("FILE_ID", "NUMBER");
              AttachmentImpl attachment = new AttachmentImpl ("APPS", "FND_LOBS",
                                                             "FILE_DATA", keys, values);
              if ( log.test(this, Log.STATEMENT) )
              {
                 log.write(this, "Create Attachments "+attachment, Log.STATEMENT);
              }
              IndexableDoc.addAttachment(attachment);
              // Unlike the plain branch below, this value is added even when it is null.
              value = rset.getObject(field.getBinding());
              if( field.isIndexed() )
              {
                cbuf.append(" " + value);
              }
              IndexableDoc.addField(field,value);
           }
         }
         else
         {
            value = rset.getObject(field.getBinding());
            // Null plain values add neither content nor a field.
            if( value == null ) continue;
            if ( field.isIndexed() )
            {
              cbuf.append(" " + value);
            }
            IndexableDoc.addField(field,value);
         }
       }
       else
       {
          AttachmentImpl attachment = new AttachmentImpl (field, fieldDef, rset);
          if ( log.test(this, Log.STATEMENT) )
          {
             log.write(this, "Create Attachments "+attachment, Log.STATEMENT);
          }
          IndexableDoc.addAttachment(attachment);
       }

       //If this field is the language field.
       if ( field.isLanguageField() && rset.getObject(field.getBinding())!=null )
       {
         String lang = rset.getObject(field.getBinding()).toString();
         if ( (lang != null) && (lang.length() > 0) ) 
         {
           lang = EbsUtil.getISOLang(
                   lang, 
                   ((WebAppsContext)context.getAppsContext()).getLangInfo(lang, "", getConnection(this.context)).getNLSTerritory());
           IndexableDoc.setLanguage(lang);
         }
       }
     }
     if ( log.test (this, Log.PROCEDURE))
     {
       log.write(this, "End addResultSet(IndexableDocument,AbstractDocumentDefinition, ResultSet)",
                Log.PROCEDURE);
     }
     return cbuf;
  }
/**
 * Create an indexable document from a database resultset
 * This method also calls plugin's to apply security to this
 * document.
 * @param ctx
 * @param fieldDef                    The document definition of this document
 * @param m_rset                      Driving table row
 * @throws SearchSecurityException
 * @throws SQLException
 * @return IndexableDocument
 */
  protected IndexableDocument createDocument(SearchContext ctx,
                                             AbstractDocumentDefinition fieldDef,
                  ResultSet m_rset) throws SearchSecurityException,
                                           SQLException
  {
     if ( log.test (this, Log.PROCEDURE))
     {
        log.write(this, "Start createDocument(IndexableDocument,AbstractDocumentDefinition, ResultSet)", Log.PROCEDURE);
     }
     IndexableDocument IndexableDoc =
       searchableObject.getSearchEngine().createIndexableDocument(searchableObject);
     StringBuffer cbuf = addResultSet(IndexableDoc,fieldDef,m_rset);

     // look up the search plugin once; it may post-process and secure documents
     if ( secureService == null )
     {
         this.secureService = searchableObject.getSearchPlugin();
     }
     // Post-processing runs before secureDocument, so the default ACLs, which are read from field
     // values, see any values the plugin changed.
     if ( secureService instanceof IndexablePostProcessor )
     {
       ((IndexablePostProcessor)secureService).indexPostProcess (ctx, IndexableDoc);
     }


      secureDocument(ctx, IndexableDoc);
      // Content holds only this row's text at this point; dip later puts child document content in
      // front of it.
      IndexableDoc.setContent(cbuf.toString());

      if ( log.test (this, Log.PROCEDURE))
      {
         log.write(this, "End createDocument(IndexableDocument,AbstractDocumentDefinition, ResultSet)",
                   Log.PROCEDURE);
      }
      return IndexableDoc;
  }

/**
 * Index a document using the document definition
 * @param ctx
 * @param IndexableDoc        Indexable document
 * @param obj                 Document definition Object
 * @return                    Content buffer for this document
 */
  public StringBuffer indexDocument(SearchContext ctx,
                                    IndexableDocument IndexableDoc,
                                    Object obj)
  {
    if(log.test(this,Log.PROCEDURE))
       log.write(this, "Start indexDocument(SearchContext, IndexableDocument, Object)", Log.PROCEDURE);

    StringBuffer cbuf = new StringBuffer();

    try
    {
      // Relies on a connection already opened by the caller; without one the child contributes no
      // content.
      if ( this.connection == null ) return cbuf;
      AbstractDocumentDefinition fieldDef =
        (AbstractDocumentDefinition) obj;

      String selectStmt = fieldDef.getSelectStatement( IndexableDoc);

      PreparedStatement ps= null;
      ResultSet rset = null;
      long rows = 0;
      try
      {
          // statements are cached by their select text
          ps = (PreparedStatement)cachedStatements.get(selectStmt);
          if(ps == null)
	  {
              ps = connection.prepareStatement(selectStmt);
	      cachedStatements.put(selectStmt, ps);
          }

          ((VODocumentImpl)fieldDef).bind(ps, IndexableDoc);
	  
          ps.execute();
          rset = ps.getResultSet();

          // Each child row adds its fields and text, so a child with three matching rows appends
          // three sets of values to the same document.
          while(rset.next())
          {
            cbuf.append(addResultSet(IndexableDoc,fieldDef,rset));
            rows++;
          }
          rset.close();
          rset = null;
      }
      finally
      {
        // Only the result set is closed here; the prepared statement stays open in
        // cachedStatements for reuse.
        if (rset != null)
          rset.close();
        rset = null;
      }
      // Recurses into grandchild definitions using the same parent document, so all nested levels
      // fill one document.
      cbuf.append(this.dip(ctx,fieldDef,IndexableDoc));
    }
    catch(Exception e)
    {
      log.write(this, "Cannot create indexed document", Log.EXCEPTION);
      throw new RuntimeException(e.getMessage());
    }
    finally
    {
      if(log.test(this,Log.PROCEDURE))
        log.write(this, "End indexDocument(SearchContext, IndexableDocument, Object)",
                  Log.PROCEDURE);
    }
    return cbuf;
  }
/**
 * <p/>get the Cached Statements</p>
 *
 * @return the CachedStatements.
 */
  public Map getCachedStatements()
  {
    return cachedStatements;
  }
/**
 *  Set Batch Size of IndexableDocuments. Default batch size value is 200
 * @param batchSize
 */
  public void setBatchSize(int batchSize)
  {
    // Takes effect on the next call to indexDocuments; the value controls both when a batch is
    // flushed and how many of its documents are indexed.
    this.batchSize = batchSize;
  }
/**
 *
 * @return the batch size of IndexableDocuments
 */
  public int getBatchSize()
  {
    return batchSize;
  }

  /**
   * Always returns null; in this class work units are created only by the planning methods.
   */
  public WorkUnit createWorkUnit (String vName, String fcode, String responsibilityId)
  {
     return null;
  }

    /**
     * This method is called for incremental index. It finishes a work unit.
     * @param ctx
     * @param workUnit
     */
    public void end(SearchContext ctx, WorkUnit workUnit) 
    {
        // _init resets the context, log and lists before the unit finishes its own incremental
        // work.
        _init(ctx);
        workUnit.finish(ctx);
    }

  /**
   * This method is called for incremental index. It resets a work unit.
   * @param ctx the search context
   * @param workUnit the workUnit
   */
  public void reset(SearchContext ctx, WorkUnit workUnit)
  {
    // Same setup as end(ctx, workUnit), but the unit is reset instead of finished.
    _init(ctx);
    workUnit.reset(ctx);
  }

/**
 *
 * @param ctx
 * @param fieldDef
 * @param docs
 * @throws SearchSecurityException
 */
  protected List dip(SearchContext ctx, AbstractDocumentDefinition fieldDef,
                     List docs) throws SearchSecurityException
  {
    if(log.test(this,Log.STATEMENT))
      log.write(this, "Start dip(SearchContext, AbstractDocumentDefinition, List)",
                Log.PROCEDURE);
    for(int i = 0; i < docs.size(); i++)
    {
      Collection fields = fieldDef.getDocuments();
      Iterator itr = fields.iterator();
      StringBuffer buf = new StringBuffer();
      IndexableDocument doc = (IndexableDocument)docs.get(i);
      while(itr.hasNext())
      {
        Object obj = itr.next();
        buf.append(indexDocument(ctx,doc,obj));
      }
      buf.append(doc.getContent());
      doc.setContent(buf.toString());
    }
    
    if(log.test(this,Log.STATEMENT))
      log.write(this, "End dip(SearchContext, AbstractDocumentDefinition, List)",
                Log.PROCEDURE);

    return docs;
  }
/**
 *
 * @param ctx
 * @return the current connection, reopened if it was closed
 */
  protected Connection getConnection(SearchContext ctx)
  {
    try
    {
      if ( (connection == null) ||
           ( (connection != null) && 
             (connection.isClosed()) ) )
        connection = ((WebAppsContext)ctx.getAppsContext()).getJDBCConnection();
    }
    catch(Exception localException)
    {}
    return connection;
  }

/**
 *
 * @param ctx
 */
  protected void releaseConnection(SearchContext ctx)
  {
    WebAppsContext appscontext = (WebAppsContext)ctx.getAppsContext();
    if(appscontext != null)
      ((WebAppsContext)ctx.getAppsContext()).releaseJDBCConnection();
  }
/**
 *
 * @param ctx
 * @param fieldDef
 * @param IndexableDoc
 * @throws SearchSecurityException
 */
  private StringBuffer dip(SearchContext ctx, AbstractDocumentDefinition fieldDef,
                           IndexableDocument IndexableDoc) throws SearchSecurityException
  {
    // index child documents
    StringBuffer cbuf = new StringBuffer();
    // Recursion with indexDocument ends at definitions that have no child documents.
    Collection docs = fieldDef.getDocuments();
    Iterator itr = docs.iterator();
    while( itr.hasNext())
    {
      Object obj = itr.next();
      cbuf.append(indexDocument(ctx,IndexableDoc,obj));
    }
    return cbuf;
  }

  /**
   * Runs one non-delete unit: it opens the connection, obtains an indexer, indexes the unit's rows
   * and closes the indexer.
   */
  private void _start(SearchContext ctx)
  {
    if (searchableObject == null)
    {
      throw new IllegalArgumentException("Search Context has not been setup properly"+" AS-10000");
    }
    Indexer proxy = null;
    try
    {
      this.connection = getConnection(ctx);
      if ( this.connection == null )
         return;

      proxy = searchableObject.getSearchEngine().getIndexer(ctx);
      // Keeps the context pointing at the object being crawled while the indexer and plugins run.
      ctx.setSearchableObject(searchableObject) ;
      indexDocuments(ctx, proxy);

      proxy.close(ctx);
      // Clearing proxy after a normal close stops the finally block from closing the indexer a
      // second time.
      proxy = null;
      // Dropping the field forces the next getConnection to fetch a connection from the apps
      // context again.
      this.connection = null;
    }
    catch(Exception e)
    {
      if ( log.test (this, Log.EXCEPTION))
      {
         log.write(this, "Crawler not started",Log.EXCEPTION);
      }
      throw new RuntimeException(e.getMessage());
    }
    finally
    {
      if (proxy != null)
      {
        try
        {
          proxy.close(ctx);
        }
        catch (Exception e)
        {
          if ( log.test (this, Log.EXCEPTION))
          {
             log.write(this, "Indexer cannot be closed", Log.EXCEPTION);
          }
          throw new RuntimeException(e.getMessage());
        }
      }
      // The apps-context connection is released whether indexing succeeded or failed.
      releaseConnection(ctx);
    }
  }



  /**
   * Calling Securable interface, set ACL on the key attribute and ACL on other 
   * secure columns. 
   * 
   * By Convention, if the acl set on any secure column is not set
   * or set to null, its ACL value is set to the value of that column. If however
   * any ACL is explicitly set, indexing process will not modify the ACL.
   * @param ctx            Search context
   * @param document       Indexable Document
   * @throws SearchSecurityException
   */
  private void secureDocument(SearchContext ctx, IndexableDocument document)
      throws SearchSecurityException
  {
      if(log.test(this,Log.PROCEDURE)) {
          log.write(this, "Start secureDocument(SearchContext, IndexableDocument)",Log.PROCEDURE);
      }
      // Without a Securable plugin, no attribute or document ACLs are set.
      if ( secureService instanceof Securable )
      {
          String acl[] = null;
          String col = null;
          FieldDefinitionImpl field = null;
          Collection fields = null;
           
          fields = document.getSearchableObject().getDocument().getFields();
          Iterator itr = fields.iterator();
          while ( itr.hasNext() )
          {
              field = (FieldDefinitionImpl) itr.next();
              col = field.getBinding();
              // The document-level ACL field is handled after the loop, not as a secure attribute.
              if ( "EBS_ACL_KEY".equals(col) ) continue;
              if ( field.isSecure() )
              {
                if(log.test(this,Log.STATEMENT)) {
                    log.write(this, "Callout security plugin "+secureService.getClass().getName()+
                                  "getSecureAttrAcl on "+col, Log.STATEMENT);
                }
                acl = ((Securable)secureService).getSecureAttrAcl(ctx, document, col);
                // A null attribute ACL defaults to a one-element array holding the field value as
                // text; a value of 204 gives {"204"}.
                if ( acl == null )
                {
                    String[] arr = {""+document.getFieldValue(col)};
                    acl = arr;
                }
                document.setAttribueAcl(col, acl);
              }
          }
          if(log.test(this,Log.STATEMENT)) {
              log.write(this, "Callout security plugin "+secureService.getClass().getName(), Log.STATEMENT);
          }
          // A null document ACL leaves the document without an EBS_ACL_KEY entry.
          acl = ((Securable)secureService).getAcl(ctx,document);
          if ( acl != null )
          {
              field = (FieldDefinitionImpl) document.getSearchableObject().getDocument().getField("EBS_ACL_KEY");
              // The EBS_ACL_KEY field is added to the shared definition once, as secure and not
              // stored, and later documents then find it there.
              if ( field == null )
              {
                  field = new FieldDefinitionImpl("EBS_ACL_KEY");
                  field.setSecure(true);
                  field.setStored(false);
                  document.getSearchableObject().getDocument().addField(field);
              }
              document.setAttribueAcl(field.getBinding(), acl);
          }
      }
      if(log.test(this,Log.PROCEDURE)) {
          log.write(this, "End secureDocument(SearchContext, IndexableDocument)",Log.PROCEDURE);
      }
  }

  /**
   * Plans an incremental crawl in a fixed order: the start_crawl call, then date units, the
   * event-log unit, the delete unit and units for change-log errors. Only the start_crawl and
   * error-row queries turn a SQLException into a RuntimeException here.
   */
  private void incrementalStart()
  {

    if(searchableObject == null)
      throw new IllegalArgumentException("Search Context has not been setup properly");

    if(log.test(this,Log.STATEMENT))
      log.write(this, "Start inCrementalStart()",Log.STATEMENT);

    String drivingTable = searchableObject.getDrivingTableName();
    if ( drivingTable == null )
    {
      throw new IllegalStateException("No driving table specified for "+searchableObject.getName());
    }

    String drvAlias = null;
    String drvTableName = null;

    if ( drivingTable.indexOf(" ") > -1 )
    {
      String[] values = SearchUtil.split ( drivingTable, " " );
      drvTableName = values[0];
      drvAlias = values[1];


    }
    else
    {
      drvTableName = drivingTable;
    }

    // tableAlias is set here, before the work units below are built, because they all take it.
    drvTableName=drvTableName.toUpperCase();

    if ( drvAlias == null )
      this.tableAlias = drvTableName;
    else
      this.tableAlias = drvAlias ;

    OracleCallableStatement ocs=null;
    try
    {
        Connection connection = getConnection(this.context);
        ocs=(OracleCallableStatement)connection.prepareCall(START_CRAWL_STMT);
        ocs.setString(2,this.searchableObject.getName());
        ocs.registerOutParameter(1,Types.VARCHAR,0,16);
        ocs.execute();
        String dones=ocs.getString(1);
        // An "ERROR" status from start_crawl is only logged as an empty change log; planning goes
        // on.
        if(dones.equals("ERROR"))
        {
          if(log.test(this,Log.STATEMENT))
           log.write(this, "Change Log is empty", Log.STATEMENT);
        }
   }
  catch(SQLException sqe)
    {
      if(log.test(this,Log.EXCEPTION))
        log.write(this, "Statement " + START_CRAWL_STMT, Log.EXCEPTION);

      throw new RuntimeException(sqe.getMessage());
    }
  finally
    {
      if(ocs != null) try{
                              ocs.close();
			  }catch(Exception ignore){
			  }
      releaseConnection(this.context);
    }
    //add work units based on date
    incrementalOnDate();
    //Add event log based work unit
    if(this.searchableObject.getChangeEvent() != null &&
      this.searchableObject.getChangeEvent().length()>0)
    {
      // Added only when the object names a change event.
      EventLogWorkUnit empty = new EventLogWorkUnit(this.tableAlias);
      workUnits.add(empty);
    }
    // delete work unit
    DeleteWorkUnit delWU = new DeleteWorkUnit();
    // The delete unit is planned only when the change log holds DELETE entries for this object.
    long delCount = getWorkUnitSize(delWU);
    if (delCount != 0)
    {
       workUnits.add(delWU);
    }
    // rowid or date based work units for change log entries in error
    PreparedStatement ps= null;
    ResultSet rset = null;
    try
    {
      this.connection = getConnection(this.context);
      if ( this.connection == null ) return;
      if(log.test(this,Log.STATEMENT))
        log.write(this,"select Statement " + ERROR_SELECT_STMT,Log.STATEMENT);
      ps = this.connection.prepareStatement(ERROR_SELECT_STMT);
      ps.setString(1,this.searchableObject.getName());
      ps.execute();
      rset = ps.getResultSet();
      while(rset.next())
      {
        String from = rset.getString("ROW_FROM");
        String to   = rset.getString("ROW_TO");
        String evId = rset.getString("EVENT_INSTANCE_ID");
        String idType = rset.getString("ID_TYPE");
        WorkUnit unit = null;
        // A ROWID entry becomes a row-id range; any other ID_TYPE is treated as a date range over
        // the same from and to strings.
        if ( idType.equals( "ROWID" ) )
        {
           unit = new RowIdWorkUnit(tableAlias, from, to);
        }
        else
        {
           unit = new DateWorkUnit(tableAlias, from, to);
        }
        // Carries the event instance id of the change-log row into the rebuilt unit.
        unit.setEventId(evId);
        workUnits.add(unit);
      }

      rset.close();
      rset = null;
      ps.close();
      ps = null;
    }
    catch(SQLException ex)
    {
     throw new RuntimeException(ex.getMessage());
    }
    finally
    {

      if(rset != null) try{rset.close();
                        }catch(Exception ignore){
                        }
      if(ps != null) try{ps.close();
                          }catch(Exception ignore){
                          }
       releaseConnection(this.context);

       if(log.test(this,Log.PROCEDURE))
        log.write(this, "End incrementalStart()", Log.PROCEDURE);
    }
 }

 /**
  * Plans date-based units covering changes since the last crawl, but only when the document
  * defines at least one date-based field.
  */
 private void incrementalOnDate()
 {
   if(log.test(this,Log.PROCEDURE))
     log.write(this, "Start incrementalOnDate(SearchContext ctx)",Log.PROCEDURE);
   String drivingTable = searchableObject.getDrivingTableName();
   if(drivingTable == null)
   {
    throw new IllegalStateException("No driving table specified for "+searchableObject.getName());
    }
    if(searchableObject.getLastTimeCrawled() == null)
    {
       throw new IllegalStateException(
              "Incremental crawl on date should have last crawl date for"+searchableObject.getName());
     }
    Collection fields = searchableObject.getDocument().getFields();
    List binds = new ArrayList();
    FieldDefinitionImpl fieldDef = null;
    Iterator itr = fields.iterator();
    while ( itr.hasNext() )
    {
      fieldDef = (FieldDefinitionImpl) itr.next();
      if ( fieldDef.isDateBased() )
      { 
        // The bindings are collected only to check whether any date-based field exists.
        binds.add(fieldDef.getBinding());
      }
    }
    if(binds.isEmpty())
    {
      if(log.test(this,Log.STATEMENT))
       log.write(this, "No date based incremental crawl", Log.STATEMENT);
     
      return;
    }
    String drvTableName = null;
    String drvAlias = null;
    if ( drivingTable.indexOf(" ") > -1 )
    {
      String[] values = SearchUtil.split(drivingTable, " ");
      drvTableName = values[0];
      drvAlias     = values[1];
    }
    else
    {
      drvTableName = drivingTable;
    }
    drvTableName = drvTableName.toUpperCase();
    try 
    {
      // The last crawl time is converted to java.sql.Date for DateBasedSplit; the alias passed
      // with it may be null.
      Date lastCrawlDate = new Date(searchableObject.getLastTimeCrawled().getTime());
      DateBasedSplit dBSplit = new DateBasedSplit (drvTableName, drvAlias, lastCrawlDate) {
       // Like the full crawl's splitter, this callback only records each unit and returns the
       // running count.
       public int process (WorkUnit wu)
       {
         workUnits.add(wu);
         return workUnits.size(); 
       }
     };
     dBSplit.start(context);
    }
    catch(Exception ex)
    {
       if(log.test(this,Log.EXCEPTION))
         log.write(this, "Crawler not started", Log.EXCEPTION);

      throw new RuntimeException(ex.getMessage());
    }
    finally
    {
      if(log.test(this,Log.PROCEDURE))
        log.write(this, "End incrementalOnDate(SearchContext ctx)", Log.PROCEDURE);
    }
  }

  /**
   * Resets the context, log and both lists only. The connection, numberOfIndexed, cachedStatements
   * and the cached plugin carry over to later calls.
   */
  private void _init(SearchContext ctx)
  {

    context = ctx;
    log = ((WebAppsContext)context.getAppsContext()).getLog();
    workUnits.clear();
    documents.clear();
  }

  /**
   * This method returns the attachmentID.
   * @param field the Attachment field which is of type long
   * @param rset the ResultSet
   * @return long.
   */
  private long getAttachmentId(FieldDefinitionImpl field, ResultSet rset)
  {
    PreparedStatement ps = null;
    ResultSet attach = null;
    long fileId = 0;
    try
    {
      this.connection = getConnection(this.context);
      if ( this.connection == null ) return 0;
      ps = this.connection.prepareStatement(FND_FILE_ID_STMT);
      // The column value is bound as its string form, whatever its SQL type.
      ps.setString(1, ""+rset.getObject(field.getBinding()));
      ps.execute();
      attach = ps.getResultSet();
      if(attach.next())
         fileId = attach.getLong("File_Id");
    }
    catch(SQLException ex)
    {
      throw new RuntimeException(ex.getMessage());
    }
    finally
    {
      if (attach != null)
      {
        try
        {
          attach.close();
        }
        catch (Exception localException1)
        {}
      } 
      if(ps != null) try{ps.close();
                         }catch(Exception ignore){
                         }
      // Releases the apps-context connection after each lookup, even though this is called in the
      // middle of reading rows.
      releaseConnection(this.context);
      if(log.test(this,Log.PROCEDURE))
      {
        log.write(this, "End getAttachmentId(FieldDefinitionImpl field)",
                  Log.PROCEDURE);
      }
    }
    return fileId;
  }
}
