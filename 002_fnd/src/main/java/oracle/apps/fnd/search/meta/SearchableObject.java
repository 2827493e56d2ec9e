package oracle.apps.fnd.search.meta;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Enumeration;

import oracle.apps.fnd.search.ChangeEvent;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchEngine;
import oracle.apps.fnd.search.SearchSecurityException;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.DATE;

/**
 *  The SearchableObject class represents a searchable object
 *  in the search metadata tree.
 *  It is one of the node type of the metadata tree.
 */
public class SearchableObject extends MetaTreeNodeImpl
{

  public static final String RCS_ID = "$Header: SearchableObject.java 120.27 2011/08/29 08:08:23 builduser ship $";
  

  private static String DEFAULT_PLUGIN = "oracle.apps.fnd.search.impl.DefaultSearchBean";
  private static String DEFAULT_ENGINE = "oracle.apps.fnd.search.ses.impl.SearchEngineImpl";
  private static String DEFAULT_RENDERER = "oracle.apps.fnd.search.ses.impl.SearchDefaultRenderer";
  private static String DEFAULT_VISIBILITY_LEVEL = "GROUP";

  private static String CTX = "CTX_";
  private static String CONTEXT = "CONTEXT";

  public static String DELETE_EVENT = "DELETE";
  public static String UPDATE_EVENT = "UPDATE";
  public static String INSERT_EVENT = "INSERT";

  private String objectType;
  private String description;
  private String indexLocation;
  private String renderer = DEFAULT_RENDERER;
  private String searchEngineName = DEFAULT_ENGINE;
  private String plugInName = DEFAULT_PLUGIN;  
  private String visibilityLevel = DEFAULT_VISIBILITY_LEVEL;
  private String UIFunction;
  private FilterDefinition filter;
  private String drivingTableName;
  private String appShortCode;
  private String displayName;
  private int pageSize = 10;
  private int maxLength = 1000000;
  private boolean crawling;
  private Date lastTimeCrawled;
  private SearchEngine searchEngine;
  private boolean readOnly = false;
  private String searchEngineReference;
  private Object plugIn;
  private String unionToSVO;
  private String version = "12.0";
  private String deployedVersion = "12.0";
  private String changeEvent; 
  private boolean changeNotification;
  private String id;
  private volatile String indexingStatus;
  private AbstractDocumentDefinition document;
  private String languageFieldName; 
  private boolean isGroup;
  private Date crawlStartTime;
  
  private String rowexists = 
"select 1 from fnd_search_runtime_info where object_id = :1";

  private String getCrawlStartTime = 
"select crawl_start_time from fnd_search_runtime_info where object_id = :1";

  private String getCrawlState = 
"select crawl_state from fnd_search_runtime_info where object_id = :1";




  /**
   * Constructor. Automatically treat "Context" type SO
   * @param pathName node name in the search metadata tree
   */
  public SearchableObject( String pathName )
  {
    super( pathName );

    // Node names starting with "CTX_" (case-sensitive) or equal to "All" in any case start at
    // visibility level CONTEXT instead of GROUP. A later setVisibilityLevel call still overrides
    // this.
    if(pathName.startsWith(CTX) || pathName.equalsIgnoreCase("All"))
      setVisibilityLevel(CONTEXT);
  }

  /**
   * Sets the object type of this SO
   * @param type the object type
   */
  public void setObjectType( String type )
  {
    objectType = type;
  }

  /**
   * Gets the object type of this SO
   * @return the object type
   */
  public String getObjectType()
  {
    return objectType;
  }

  /**
   * Sets the description of the SO
   * @param description of the SO
   */
  public void setDescription( String description )
  {
    this.description = description;
  }

  /**
   * Gets the description of the SO
   * @return description of the SO
   */
  public String getDescription()
  {
    return description;
  }

  /**
   * Sets the associated app short code of the SO
   * @param app short code of the SO
   */
  public void setAppShortCode( String appShortCode )
  {
    this.appShortCode = appShortCode;
  }

  /**
   * Gets the associated app short code of the SO
   * @return app short code of the SO
   */
  public String getAppShortCode()
  {
    return appShortCode;
  }

  /**
   * Sets the display name for this searchable object.
   * @param name display name
   */
  public void setDisplayName( String name )
  {
    this.displayName = name;
  }


  /**
   * Gets the display name for this searchable object.
   * If the diplay name is not defined, its just node name is returned.
   * @return diply name or node name
   */
  public String getDisplayName()
  {
    // Falls back to the node name only when the display name is null. An empty display name is
    // returned as is.
    return (displayName == null) ? getName() : displayName;
  }

  /**
   * Sets the location of the index associated to this SO
   * @param indexLocation index location
   */
  public void setIndexLocation( String indexLocation )
  {
    this.indexLocation = indexLocation;
  }

  /**
   * Gets the location of the index associated to this SO
   * @return index location
   */
  public String getIndexLocation()
  {
    return indexLocation;
  }

  /**
   * Sets the source document definition associated with this SO
   * @param document source document definition
   */
  public void setDocument( AbstractDocumentDefinition document )
  {
    this.document = document;
    // Sets the back-link so the document knows its owning object. The document must not be null,
    // or this line throws NullPointerException after the field has already been cleared.
    this.document.setSearchableObject( this );
  }

  /**
   * Gets the source document definition associated with this SO
   * @return source document definition
   */
  public AbstractDocumentDefinition getDocument()
  {
    return document;
  }

  /**
   * Sets the name of the class which acts as result renderer
   * This is used when rendering is done in the back-end, ie. in this Java layer
   * @param name renderer name
   */
  public void setRenderer( String name )
  {
    this.renderer = name;
  }

  /**
   * Gets the name of the class which acts as result renderer
   * This is used when rendering is done in the back-end, ie. in this Java layer
   * @return renderer name
   */
  public String getRenderer()
  {
    return renderer;
  }

  @Override
  public String toString()
  {
    return getDisplayName();
  }

  /**
   * Sets the name of the class which represents the SearchEngine associated
   * to this SO
   * @param name proprietary name of the engine
   */
  public void setSearchEngineName( String name )
  {
    // do nothing if reassigning the same engine
    if (name != null && name.equals( this.searchEngineName ) )
      return;

    // Dropping the cached engine makes the next getSearchEngine call instantiate the newly named
    // class. A null name makes getSearchEngine return null.
    this.searchEngineName = name;
    this.searchEngine = null;
  }

  /**
   * Gets the name of the class which represents the SearchEngine associated
   * to this SO
   * @return proprietary name of the engine
   */
  public String getSearchEngineName()
  {
    return searchEngineName;
  }

  /**
   * Sets the default page size for this searchable object.
   * @param pageSize number of hits to display in a row.
   */
  public void setPageSize( int pageSize )
  {
    this.pageSize = pageSize;
  }

  /**
   * Gets the default page size for this searchable object.
   * @return pageSize number of hits to display in a row.
   */
  public int getPageSize()
  {
    return this.pageSize;
  }

    /**
   * Sets the maximum length of text to be stored in Oracle Text index
   * This is an instance of one of the AbstractDSColumnDocumentSection maxLenght.
   * @param maxLength new maximum length
   * @see AbstractDSColumnDocumentSection
   */
  public void setMaxLength( int maxLength )
  {
    this.maxLength = maxLength;
  }

  /**
   * Gets the maximum length of text to be stored in Oracle Text index
   * This is an instance of one of the AbstractDSColumnDocumentSection maxLenght.
   * @return currently defined new maximum length
   * @see AbstractDSColumnDocumentSection
   */
  public int getMaxLength()
  {
    return maxLength;
  }

  /**
   * Sets the filter definition associated to this SO
   * @param filter filter definition
   */
  public void setFilter( FilterDefinition filter )
  {
    this.filter = filter;
  }

  /**
   * Gets the filter definition associated to this SO
   * @return filter definition
   */
  public FilterDefinition getFilter()
  {
    return this.filter;
  }

  /**
   * Gets the implementation of SearchEngine instantiated
   * from the Java class associated with this SO
   * @return search engine implementation
   */
  public SearchEngine getSearchEngine()
  {
    if (searchEngine != null)
      return searchEngine;

    try
    {
      // The class needs a public no-argument constructor and must implement SearchEngine. Any
      // failure, including a wrong type, is swallowed and null is returned. Nothing is cached
      // then, so the next call tries again.
      searchEngine = (SearchEngine) Class.forName( getSearchEngineName() ).newInstance();
      return searchEngine;
    }
    catch (Exception e)
    {
      return null;
    }
  }

  /**
   * Gets the searchable child object named as specified
   * @return found object or null if not found
   */
  @Override
  public MetaTreeNode getChildById( String name )
  {
    MetaTreeNode n;
    Enumeration enumeration = children();

    while (enumeration.hasMoreElements())
    {
      n = (MetaTreeNode) enumeration.nextElement();
      // Children are matched by exact, case-sensitive name, and the first match wins. The name
      // must not be null.
      if (name.equals( n.getName() ))
        return n;
    }
    return null;
  }

  /**
   * Gets the metadata tree node specified by the path
   * @param path relative to this node
   * @return found node or null
   */
  @Override
  public MetaTreeNode path2Node( String path )
  {
    // if absolute path, first move to the root

    if (path.startsWith( "/" ) && getParent() != null)
    {
      // Hands the absolute path up one level at a time until a node without a parent resolves it.
      MetaTreeNode parent = (MetaTreeNode) getParent();
      return parent.path2Node( path );
    }


    // let's cut the path in pieces
    String elements[] = SearchUtil.split( path, "/" );

    // The first segment must name this node. For example, "Root/A/B" from a node named "Root"
    // looks up child "A", then that child's child "B".
    if (!elements[0].equals( getName() ))
      return null;

    MetaTreeNode node = this;
    for ( int i = 1 ; i < elements.length && node != null ; i++ )
    {
      node = node.getChildById( elements[i] );
    }

    return node;
  }

  /**
   * Marks this SO as under crawling
   * @param crawling true if SO is being crawled
   */
  public void setCrawling( boolean crawling )
  {
    this.crawling = crawling;
  }

  /**
   * Gets the current status of this SO
   * @return true the crawling has started, false otherwise
   */
  public boolean isCrawling()
  {
    return this.crawling;
  }

  public void setIndexingStatus(String status) {
      this.indexingStatus = status;
  }

  public String getIndexingStatus() {
      return this.indexingStatus;
  }

  /**
   * Sets whether the SO is read-only.
   */
  public void setReadOnly(boolean isReadOnly) {
      this.readOnly = isReadOnly;
  }

  /**
   * Gets whether the SO is read-only.
   * @return true if the read-only flag is set.
   */
  public boolean isReadOnly() {
      return this.readOnly;
  }

  /**
   * Gets the Object in the SearchPlugin field
   * @return An instance of the plug-in class name (field) in the SO.
   */
  public Object getSearchPlugin() throws SearchSecurityException {
      // The plug-in is created lazily, only when a document is attached and a class name is set. A
      // cached instance whose class no longer matches plugInName is replaced. Otherwise the
      // current instance is returned, which may be null.
      if (getDocument() != null   // readable SO
          && plugInName != null   // has plug-in bean class name
          // plug-in not instantiated yet
          // or plug-in name has changed
          && (plugIn == null 
              || !plugIn.getClass().getName().equals(plugInName))) {
          try {
              plugIn = Class.forName(plugInName).newInstance();
          }
          catch (Exception e) {
              // Any instantiation failure is reported as SearchSecurityException, and the
              // previously cached plug-in stays in place.
              throw new SearchSecurityException(
                  "Failed to instantiate search service " + plugInName);
          }
      }
      return plugIn;
  }

  public void setLastTimeCrawled( Date lastTimeCrawled )
  {
     this.lastTimeCrawled = lastTimeCrawled;
  }

    /**
     * Updates the in-memory value first, so it changes even when no database row can be written
     * for an object without an id. The database write goes to fnd_objects on a 12.x install and to
     * fnd_object_definitions on 11.x. Any other or null version throws RuntimeException.
     */
    public void setLastTimeCrawled( Date lastTimeCrawled, SearchContext ctx )
       throws SQLException
  {
     this.lastTimeCrawled = lastTimeCrawled;

      Log LOG = ctx.getLogger();       

      String obj_id = getId();
    if (obj_id==null)
    {
         if (LOG.test(this, Log.EVENT))
         {
             LOG.write(this, "Object " + this.getName() + " is not loaded into EBS yet", Log.EVENT);
         }
        return;
    }
      
    OraclePreparedStatement pst = null;
      Connection conn = null;

      try 
      {
          conn = ctx.getConnection();
          String version = SearchUtil.getInstallVersion(ctx);    
          if (version != null && version.startsWith("12"))
          {          
              pst = (OraclePreparedStatement) conn.prepareCall("update fnd_objects set CRAWL_LASTCRAWLED=:1 where object_id=:2");
          }
          else if (version != null && version.startsWith("11"))
          {
              pst = (OraclePreparedStatement) conn.prepareCall("update fnd_object_definitions set CRAWL_LASTCRAWLED=:1 where object_id=:2");
          }
          else
          {
              throw new RuntimeException("Not a supported version - " + version);
          }

          if(lastTimeCrawled != null)
          {
              // Goes through Timestamp so the Oracle DATE keeps the time of day to the whole
              // second.
              pst.setDATE(1, new DATE(new Timestamp(lastTimeCrawled.getTime())));
          }    
          else
          {
            // A null time clears the column.
            pst.setDATE(1, null);
          }
          pst.setString(2, obj_id);
          
          pst.execute();                     
          // Commits everything pending on the connection returned by the context, not just this
          // update.
          conn.commit();
        }
      finally
      {
          if (pst != null)
          {
              try
              {
                  pst.close();
                  ctx.releaseConnection(conn);
              }             
              catch (SQLException e)
              {
                  throw e;
              }          
          }
      }      
  }
  
  /**
   * Gets the last time a crawl is run on this SO
   * @return last time this SO has been crawled
   */
  public Date getLastTimeCrawled()
  {
    return lastTimeCrawled;
  }

  /**
   * Set the crawl start time
   * @return void
   */
  public void setCrawlStartTime(Date crawlStartTime, SearchContext ctx)
     throws SQLException
  {
     this.crawlStartTime = crawlStartTime;

      Log LOG = ctx.getLogger();       
      if (LOG.test(this, Log.EVENT))
      {
          LOG.write(this, "setCrawlStartTime start. Date is: " + ((crawlStartTime == null) ? null : crawlStartTime.toString()), Log.EVENT);
      }

      String obj_id = getId();
      if (obj_id==null)
{
    if (LOG.test(this, Log.EVENT))
        {
            LOG.write(this, "Object " + this.getName() + " is not loaded into EBS yet", Log.EVENT);
    }
    return;
}
      
    // A null or empty user name is recorded in the who-columns as ANONYMOUS.
    String userName = ctx.getSecurityContext().getUserName();
      if (userName == null || "".equals(userName))
          userName = "ANONYMOUS";

      int user_id = EbsCommonUtil.getUserId(ctx, userName);

      java.util.Date now = new java.util.Date();
      // The fixed pattern and US locale keep the text in a form DATE can parse whatever the
      // default locale is. This is JVM local time, and milliseconds are dropped.
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                                        java.util.Locale.US);
      DATE dateNow = new DATE(formatter.format(now));
      
    OraclePreparedStatement pst1 = null;
      Connection conn1 = null;

      synchronized (getName()) {
      try 
      {
          conn1 = ctx.getConnection();
          
          // Check-then-write: updates the runtime row when one exists for this object, otherwise
          // inserts it. rowexists binds the id as an int, so the id must be numeric or
          // NumberFormatException is thrown.
          if (this.rowexists(ctx))
          {         
              pst1 = (OraclePreparedStatement) conn1.prepareCall("update fnd_search_runtime_info set crawl_start_time=:1, last_update_date=:2, last_updated_by=:3 where object_id=:4");

              
              if(crawlStartTime != null)
              {
                  pst1.setDATE(1, new DATE(new Timestamp(crawlStartTime.getTime())));
              }    
              else
              {
                pst1.setDATE(1, null);
              }
              pst1.setDATE(2, dateNow);
              pst1.setInt(3, user_id);
              pst1.setString(4, obj_id);
              
          }
          else
          {
              // A newly inserted row starts with crawl_state 'N', the same value getCrawlState
              // reports when no row exists.
              pst1 = (OraclePreparedStatement) conn1.prepareCall("insert into fnd_search_runtime_info (object_id, crawl_state, crawl_start_time, creation_date, created_by, last_update_date, last_updated_by) values (:1, 'N', :2, :3, :4, :5, :6)");
              // Here object_id is bound as an int, while the update branch binds it as a string.
              // Either way the id must parse as an int.
              pst1.setInt(1, Integer.valueOf(id));
              
              if(crawlStartTime != null)
              {
                  pst1.setDATE(2, new DATE(new Timestamp(crawlStartTime.getTime())));
              }
              else
              {
                  pst1.setDATE(2, null);
              }
              
              pst1.setDATE(3, dateNow);
              pst1.setInt(4, user_id);
              pst1.setDATE(5, dateNow);
              pst1.setInt(6, user_id);
          }
          
          pst1.execute();                     
          conn1.commit();

          if (LOG.test(this, Log.EVENT))
          {
              LOG.write(this, "setCrawlStartTime end.", Log.EVENT);
          }
      } 
      finally
      {
          if (pst1 != null)
          {
              try
              {
                  pst1.close();
                  ctx.releaseConnection(conn1);
              }             
              catch (SQLException e)
              {
                  throw e;
              }          
          }
      }
      }
    }
    

  /**
   * Gets the crawl start time
   * @return java.sql.Date
   */
  public Date getCrawlStartTime( SearchContext ctx )
     throws SQLException
  {
    Connection conn = null;
    PreparedStatement pst = null;

      Log LOG = ctx.getLogger();       
      if (LOG.test(this, Log.EVENT))
      {
          LOG.write(this, "getCrawlStartTime start.", Log.EVENT);
      }

      try 
      {
          conn = ctx.getConnection();
          pst = conn.prepareCall(getCrawlStartTime);
          
          // Has no null-id guard, unlike the setters. A null or non-numeric id throws
          // NumberFormatException here.
          pst.setInt(1, Integer.valueOf(id));
          
          ResultSet rs = pst.executeQuery();
          
          // When no runtime row exists, the field is left untouched, so the last value set or read
          // in this instance is returned.
          if (rs.next())
          {
              DATE date = ((OracleResultSet)rs).getDATE(1);
              // Converted through the timestamp so the returned java.sql.Date carries the time of
              // day, not just the date.
              crawlStartTime = (date == null) ? null : new Date(date.timestampValue().getTime());
          }              
      }        
      finally
      {
          if (pst != null)
          {
              try
              {
                  pst.close();
                  ctx.releaseConnection(conn);
              }             
              catch (SQLException e)
              {
                  throw e;
              }          
          }
      }      

      if (LOG.test(this, Log.EVENT))
      {
          LOG.write(this, "getCrawlStartTime end. Date is: " + ((crawlStartTime == null) ? null : crawlStartTime.toString()), Log.EVENT);
      }

      return crawlStartTime;
  }



  /**
   * Set the crawl state
   * @return void
   */
  public void setCrawlState( String state, SearchContext ctx )
     throws SQLException
  {
      Log LOG = ctx.getLogger();       
      if (LOG.test(this, Log.EVENT))
      {
          LOG.write(this, "setCrawlState start. State is: " + state, Log.EVENT);
      }

    String obj_id = getId();
    if (obj_id==null)
    {
        if (LOG.test(this, Log.EVENT))
        {
            LOG.write(this, "Object " + this.getName() + " is not loaded into EBS yet", Log.EVENT);
        }
        return;
    }
      
    String userName = ctx.getSecurityContext().getUserName();
      if (userName == null || "".equals(userName))
          userName = "ANONYMOUS";

      int user_id = EbsCommonUtil.getUserId(ctx, userName);
      
      java.util.Date now = new java.util.Date();
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                                        java.util.Locale.US);
      DATE dateNow = new DATE(formatter.format(now));
      
    OraclePreparedStatement pst = null;
      Connection conn = null;

      synchronized (id) {
      try 
      {
          conn = ctx.getConnection();
          
          if (this.rowexists(ctx))
          {          
          
              pst = (OraclePreparedStatement) conn.prepareCall("update fnd_search_runtime_info set CRAWL_STATE=:1, last_update_date=:2, last_updated_by=:3 where object_id=:4");
              pst.setString(1, state);
              pst.setDATE(2, dateNow);
              pst.setInt(3, user_id);
              pst.setString(4, obj_id);
          }
          else
          {
              pst = (OraclePreparedStatement) conn.prepareCall("insert into fnd_search_runtime_info (object_id, crawl_state, crawl_start_time, creation_date, created_by, last_update_date, last_updated_by) values (:1, :2, :3, :4, :5, :6, :7)");
              pst.setInt(1, Integer.valueOf(id));
              pst.setString(2, state);

              if(crawlStartTime != null)
              {
                  pst.setDATE(3, new DATE(new Timestamp(crawlStartTime.getTime())));
              }
              else
              {
                  pst.setDATE(3, null);
              }
              
              pst.setDATE(4, dateNow);
              pst.setInt(5, user_id);
              pst.setDATE(6, dateNow);
              pst.setInt(7, user_id);
          }
          
          pst.execute();
          conn.commit();
          if (LOG.test(this, Log.EVENT))
          {
              LOG.write(this, "setCrawlState end.", Log.EVENT);
          }
      }
      finally
      {
          if (pst != null)
          {
              try
              {
                  pst.close();
                  ctx.releaseConnection(conn);
              }             
              catch (SQLException e)
              {
                  throw e;
              }          
          }
      }
      }
  }


  /**
   * Gets the crawl state
   * @return crawl state
   */
  public String getCrawlState( SearchContext ctx )
     throws SQLException
  {
    Connection conn = null;
    PreparedStatement pst = null;

      // "N" is returned when the object has no runtime row. A row whose crawl_state is null
      // returns null.
      String state = "N";

      Log LOG = ctx.getLogger();       
      if (LOG.test(this, Log.EVENT))
      {
          LOG.write(this, "getCrawlState start.", Log.EVENT);
      }

      try 
      {
          conn = ctx.getConnection();
          pst = conn.prepareCall(getCrawlState);

          pst.setInt(1, Integer.valueOf(id));
              
          ResultSet rs = pst.executeQuery();

          if (rs.next())
          {
              state = rs.getString(1);
          }              
      }        
      finally
      {
          if (pst != null)
          {
              try
              {
                  pst.close();
                  ctx.releaseConnection(conn);
              }             
              catch (SQLException e)
              {
                  throw e;
              }          
          }
      }      

      if (LOG.test(this, Log.EVENT))
      {
          LOG.write(this, "getCrawlState end. State is: " + state, Log.EVENT);
      }

      return state;
  }


  public String getUIFunction()
  {
      // Null is mapped to "" so callers can concatenate or compare without a null check.
      return (UIFunction == null) ? "" : UIFunction;
}


public void setUIFunction( String UIFunction )
{
    this.UIFunction = UIFunction;
}

  public void setSearchEngineReference( String ref )
  {
    this.searchEngineReference = ref; 
}

  public String getSearchEngineReference()
  {
      // Null is mapped to "" so callers can concatenate or compare without a null check.
      return (searchEngineReference == null) ? "" : searchEngineReference;
  }
  

  public String getChangeEvent()
  {
    return this.changeEvent;
  }

  public void setChangeEvent( String event )
  {
    this.changeEvent = event;
  }


  public void setPlugInName( String name )
  {
    this.plugInName = name;
  }

  public String getPlugInName()
  {
    // Null falls back to the default plug-in class. getSearchPlugin reads the field directly, so
    // this default does not apply there.
    return (plugInName == null) ? DEFAULT_PLUGIN : plugInName;
}



  public void setVisibilityLevel( String visibilityLevel )
  {
    this.visibilityLevel = visibilityLevel;
}

  public String getVisibilityLevel()
  {
    // A null level set explicitly reads back as GROUP.
    return (visibilityLevel == null) ? DEFAULT_VISIBILITY_LEVEL : visibilityLevel;
  }

  public String getDrivingTableName()
  {
    return drivingTableName;
  }

  public void setDrivingTableName(String drivingTableName)
  {
    this.drivingTableName = drivingTableName;
  }

  public IndexableDocument createIndexableDocument() {
    SearchEngine se = getSearchEngine();
    if (se == null) {
        throw new IllegalStateException("Searchable object has not been initialized properly. It requires an search engine!");
    }
    // A successful getSearchEngine call caches the instance in this field, so the field is
    // non-null here.
    return searchEngine.createIndexableDocument(this);
}

  public void setChangeNotification(boolean changeNotification)
  {
    this.changeNotification = changeNotification;
  }

  public boolean isChangeNotification()
  {
    return this.changeNotification;
  }


  public void setUnionToSVO( String unionToSVO )
  {
      this.unionToSVO = unionToSVO;  
  }

   public String getUnionToSVO()
   { 
    return unionToSVO; 
   }
   
   
   public void setId(String id)
   {
       this.id = id;
   }

   public String getId()
   {
       return this.id;
   }

    public void setLanguageFieldName(String languageFieldName) {
        this.languageFieldName = languageFieldName;
    }

    public String getLanguageFieldName() {
        return this.languageFieldName;
    }

    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public boolean isGroup() {
        return this.isGroup;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return this.version;
    }

    public void setDeployedVersion(String version) {
        this.deployedVersion = version;
    }

    public String getDeployedVersion() {
        return this.deployedVersion;
    }
    /**
     * Method to raise the ChangeEvent
     *
     * @param  SearchContext   context attribute
     * @param  PrimaryKey      keyData for raising the ChangeEvent
     * @param  String          Flag indicating the DML Operation on Database Table
     * @return  void
     */

    public void raiseChangeEvent( SearchContext ctx, PrimaryKey keyData, String EventType)
    {
      Log LOG = ctx.getLogger();
      String changeEvent = getChangeEvent();
      String id = getName() + keyData.toString();
          
      try
      {
        // Any failure getting the handler, setting the event or raising it is logged at level 4
        // and not rethrown. The caller cannot tell that the event was not raised.
        ChangeEvent changeEventHandler = SearchUtil.getChangeEventHandler();
        changeEventHandler.setChangeEvent(ctx, getName(), changeEvent, EventType, keyData);
        changeEventHandler.raise(ctx);
      }        
      catch (Exception e)
      {             
         if (LOG.test(this, Log.EXCEPTION))
         {
             LOG.write(this, "Failed to raise event " + changeEvent, Log.EXCEPTION);
             LOG.write(this, e.toString(), Log.EXCEPTION);
         }       
      }       
    }      

  /**
   * True when fnd_search_runtime_info already holds a row for this object's id. The id must be
   * numeric.
   */
  private boolean rowexists( SearchContext ctx )
      throws SQLException
  {
    Connection conn = null;
    PreparedStatement pst = null;
      boolean status = false;

      Log LOG = ctx.getLogger();       
      if (LOG.test(this, Log.EVENT))
      {
          LOG.write(this, "rowexists start.", Log.EVENT);
      }
      
      try 
      {
          conn = ctx.getConnection();
          pst = conn.prepareCall(rowexists);

          pst.setInt(1, Integer.valueOf(id));

          ResultSet rs = pst.executeQuery();
        
          if (rs.next())
          {
              status = true;
          }                      
      }        
      finally
      {
          if (pst != null)
          {
              try
              {
                  pst.close();
              }             
              catch (SQLException e)
              {
                  throw e;
              }          
          }
      }      
      
      if (LOG.test(this, Log.EVENT))
      {
          LOG.write(this, "rowexists end. status is: " + status, Log.EVENT);
      }
      
      return status;
  }
   
}
