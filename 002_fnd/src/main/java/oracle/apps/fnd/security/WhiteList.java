/*
 * Decides, for a servlet filter, whether a requested resource path or a server-side forward may be
 * served. getWhiteList reads a Config cached in the servlet context, building it from profiles and
 * filter init parameters on first use. It then builds a list either from a master file that the
 * superclass refreshes, or from a database query whose rows reach the inherited loader through an
 * iterator. isIn(String) checks exact entries, then extensions, servlet prefixes and regular
 * expressions, or asks the database on each call when caching is off. isIn(String,String) hands
 * forward checks to an optional ForwardsWhiteList through reflection, and isLogged uses the Config
 * logging flags to decide whether a checked request or forward is logged.
 */
package oracle.apps.fnd.security;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/**
 *
 * <pre>
 *
 *  This class builds the internal necessary structures to check the validity
 *  of Server Resources
 *  <p>
 *  The configuration is controlled by the Filter parameters:
 *  <ul>
 *   <li> MASTER_FILE: the absolute path to the master file with the list of allowed resources
 *       the parameter is equivalent to JSP_MASTER_WHITELIST
 *   </li>
 *  </ul>
 *  <p>
 *
 *  The class will load and refresh the list of allowed files.
 *  The content in the list
 *  + fixed resources /OA_HTML/jsp/fnd/fnderror.jsp,/OA_HTML/RF.jsp,/OA_HTML/OA.jsp,/OA_HTML/OAR
 *  + resources identified in the file MASTER_FILE (@secure/allowed_resources.conf by default)
 *  </p>
 *
 *</pre>
 */
public class WhiteList extends FileWhiteList
{
  // -------------------- BOILERPLATE --------
  public static final String RCS_ID = "$Header: WhiteList.java 120.0.12020000.36 2021/09/02 11:21:59 jdoe ship $";
  /**
   * Evaluated during static initialization, so the version header is recorded when the class is
   * first loaded.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                                      "oracle.apps.fnd.security");
  // -------------------- BOILERPLATE --------  
  
  private static final String defaultFileName = "allowed_resources.conf";
   /**
    * The property defaults to "use it", so the regular-expression step in isIn runs unless
    * allowed.resources.method.expression is set to some other value. The comparison is
    * case-sensitive, so "USE IT" also turns the step off.
    */
   private static final boolean USE_PATTERN_MATCHING =  "use it".equals(System.getProperty("allowed.resources.method.expression","use it"));

    
  //
  //    direct entries not part of the file
  protected final static String[] fixedFiles =
    {
    "/OA_HTML/jsp/fnd/fnderror.jsp",
    "/OA_HTML/RF.jsp",
    "/OA_HTML/OA.jsp",
    "/OA_HTML/OAR"
    };
    
  /**
   * Must match the whole path, and only letters, digits, '-', '/', '.' and '_' pass.
   * validExtension applies it after an extension match, so "/OA_HTML/a%20b.js" is rejected even
   * when "js" is an allowed extension.
   */
  private Pattern extensionResourcePattern = Pattern.compile("[-/._A-Za-z0-9]*");
  // -------------------- Logging Support --------

  public static final String module = "oracle.apps.fnd.security.WhiteList";
  // -------------------- Fixed Data Strores --------
  protected transient java.util.Set<java.util.regex.Pattern> regexp;
  /**
   * These sets are filled only by directive while a load is in progress. preLoad replaces regexp,
   * extension and servlet with new empty sets, so each load rebuilds them rather than adding to
   * earlier contents.
   */
  protected transient java.util.Set<String> extension;

  // -------------------- Maintenance data structures--------
  protected transient java.util.Set<String> servlet;
  /**
   * The same Config object is stored in the servlet context and shared by every WhiteList built
   * from it, so a change such as load setting enabled to false is seen by all of them.
   */
  protected transient WhiteList.Config config;

  /**
   * Bind 1 is the CHAR out value, and only "Y" accepts. Bind 2 is the resource path. The field is
   * static and not final: a CHECK_RESOURCE init parameter read by Config replaces it for every
   * instance in this class loader.
   */
  private static String SQL_checkResouce = "BEGIN :1 := FND_WEB_RESOURCE_PKG.IS_RESOURCE_ALLOWED(:2) ; END;";
  /**
   * Turns each row into a directive-style line of type word plus name. An EXTENSION row "js"
   * becomes "extension js", SERVLET and SERVLET_URL rows become "servlet ...", and PROFILE,
   * CONTEXT and EXPRESSION rows become lines starting with '#'. Any other type yields the bare
   * name. Only rows with used_count above zero are read, and a GET_METADATA init parameter can
   * replace the query.
   */
  private static String SQL_getMetadata = "select decode(upper(RESOURCE_TYPE), "+
                                          "  'EXTENSION','extension ', "+
                                          "  'SERVLET','servlet ', "+
                                          "  'SERVLET_URL','servlet ', "+
                                          "  'PROFILE','# profile ', "+
                                          "  'CONTEXT','# context ', "+
                                          "  'EXPRESSION','# expression ', "+
                                          "  '')||resource_name "+
                                          "from fnd_web_allowed_resource_v " +
                                          "where used_count>0";
  /**
   * Bind 1 is the session id matched against xsid, bind 2 the resource name and bind 3 the
   * accepted flag. Binds 4 to 6 return the user id, session id and user name, which are -1, -1 and
   * null when no session row matches. An AUDIT_METADATA init parameter can replace the block.
   */
  protected static String SQL_metadataAudit = "declare\n"+
    "l_user_id number;\n"+
    "l_session_id number;\n"+
    "l_user_name varchar2(200);\n"+
    "begin\n"+
    "   begin\n"+
    "       select s.user_id,s.session_id,u.user_name\n"+
    "        into l_user_id,l_session_id,l_user_name\n"+
    "       from icx_sessions s, fnd_user u\n"+
    "           where xsid = :1\n" +
    "           and s.user_id=u.user_id;\n" +
    "   EXCEPTION when NO_DATA_FOUND THEN\n"+
    "       l_user_id:=-1;\n"+
    "       l_session_id:=-1;\n" +
    "              l_user_name:=NULL;\n"+
    "   END;\n"+
    " FND_WEB_RESOURCE_PKG.AUDIT_RESOURCE(" +
    "\tP_RESOURCE_NAME => :2," +
    "\tP_LAST_ACCESSED_BY=> l_user_id," +
    "\tP_LAST_ACCESSED_DATE => sysdate," +
    "\tP_IS_ACCEPTED => :3 "+
    "); :4 := l_user_id;" +
    ":5 := l_session_id;" +
    ":6 := l_user_name;" +
    "END;";
    /**
     * Holds a ForwardsWhiteList instance created by reflection. It stays null when the class
     * cannot be found or its constructor fails.
     */
    private Object forwardsWhiteList=null;
    private Class class_ForwardsWhiteList=null;
    /**
     * Non-null only after both the class and its contains(String,String) method were found. While
     * it is null, isIn(String,String) returns true for every non-blank forward.
     */
    private Method method_ForwardsWhiteList_Contains = null;
    
  /**
   * Database-mode constructor. Unlike the file constructor, it does not add fixedFiles, and it
   * fills the sets only when cacheDB is true. Without caching, isIn(String) queries the database
   * on every call.
   */
  private WhiteList(WhiteList.Config config,Connection con,boolean cacheDB)
  {
    this.config=config;
    if (cacheDB) {
      load(con);
    }
    
    // Forward support is built whenever the FND_SEC_ALLOWED_FORWARDS profile has any value, not
    // only when Config set isForwardsFeatureEnabled. The file constructor never does this, so in
    // file mode forwards are not filtered.
    if ( config.ALLOWED_FORWARDS!=null )
    {
       forwardsWhiteList = createForwardsWhitelistObj(con);
       if ( class_ForwardsWhiteList != null ){
         declareContainsMethodInForwardsWhiteList();
       }
    }
    String currentClass=AppsLog.getCaller();
    // Expects a five-element array: context, log, then the procedure, statement and unexpected
    // flags. When the entry is absent, the defaults leave every flag false, so the entry dump
    // below is skipped and the null log is never used.
    Object cached[] = (Object[])ThreadContext.getCurrent().get("refreshable.log");
    if (cached == null)
    {
      cached = new Object[]
        { null, null, false, false, false };
    }
    WebAppsContext ctx = (WebAppsContext)cached[0];

    AppsLog log = (AppsLog)cached[1];
    boolean lProc = (Boolean)cached[2];
    boolean lStmt = (Boolean)cached[3];
    boolean lUnexpected = (Boolean)cached[4];
    
    if (lStmt)
    {
      int i = 0;
      // Iterates the loaded entries and writes at most the first 15 to the statement log, so a
      // large list does not flood it.
      for (String next : this)
      {
        if (i < 15)
          log.statement(currentClass, "[" + (i++) + "] {" + next + "}");
        else
          break;
      }
    }
  }
  
  private Object createForwardsWhitelistObj(Connection con) {
    
    Object whiteListObj = null;
    
    try {
      // Loaded by name so that a missing class only turns off forward filtering and does not stop
      // construction.
      WhiteList.this.class_ForwardsWhiteList = Class.forName("oracle.apps.fnd.security.ForwardsWhiteList");
    }catch(Throwable t) {
      if (lUnexpected) {
        log.unexpected(WhiteList.module, "Failed to find ForwardsWhiteList class", t,
                       "Allowed Forwards feature is not available ");
      }
      return whiteListObj;
    }
    
    try {
      // Needs a public constructor taking a Connection, which receives the same connection used
      // for the metadata load.
      whiteListObj = WhiteList.this.class_ForwardsWhiteList.getConstructor(Connection.class).newInstance(con);
    }catch(Throwable t) {
      if (lUnexpected) {
        log.unexpected(WhiteList.module, "Failed to invoke constructor of ForwardsWhiteList", t,
                       "Forwards will not be filtered ");
      }
      return null;
    }
   return whiteListObj;
  }
  
  private void declareContainsMethodInForwardsWhiteList() {
    try {
      // getDeclaredMethod finds only a method declared on ForwardsWhiteList itself, not an
      // inherited one. setAccessible lets a non-public contains be invoked.
      method_ForwardsWhiteList_Contains = class_ForwardsWhiteList.getDeclaredMethod
         ("contains", new Class[]{String.class,  String.class});
      method_ForwardsWhiteList_Contains.setAccessible(true) ;
    } catch (Exception e) {
      if (lUnexpected) {
        log.unexpected(WhiteList.module, "Failed to get contains method of ForwardsWhiteList. Forwards will not be filtered",e);
      }
    }
  }

  /**
   * Must run before any directive call, because directive adds to these sets and would fail on
   * null. load(Connection) calls it before handing rows to the superclass.
   */
  @Override
  protected void preLoad()
  {
    regexp=new HashSet<Pattern>();
    extension=new HashSet<String>();
    servlet=new HashSet<String>();
  }
  //--------------------------------------------------------------------------
  //--------------------------------------------------------------------------
  // Construction
  //--------------------------------------------------------------------------
  //--------------------------------------------------------------------------
  private WhiteList(WhiteList.Config config) throws FileNotFoundException,java.io.IOException
  {
    // The superclass receives the master file and refresh interval. The four fixedFiles entries
    // are added afterwards, so they are present in addition to whatever the master file lists.
    super(config.masterFile,config.refreshInterval);
    this.config=config;
    // Load fixed resources
    for (String file : fixedFiles)
    {
      this.add(file);
    }
  }

  /**
   * logic to createa a filter that depends on the
   * configuration
   */
  protected static WhiteList getWhiteList(FilterConfig fLT) throws FileNotFoundException,
                                                                   java.io.IOException
  {
  WebAppsContext ctxt=null;
    // A WebAppsContext must already be bound to the thread. Without one, the failure is written to
    // the servlet context log when one exists and an IOException is thrown.
    if ((ctxt=ThreadContext.getCurrent().getWebAppsContext())==null) {
     ServletContext srvCxt=fLT.getServletContext();
      if (srvCxt!=null) srvCxt.log("WhiteList configuration FAILED.\n    Cannot create WebAppsContext");
      throw new IOException("Cannot create WebAppsContext");
    }
    AppsLog log=ctxt.getAppsLog();
    String caller=AppsLog.getCaller();
    boolean lProc=log.isEnabled(caller,AppsLog.PROCEDURE);
    boolean lStmt=log.isEnabled(caller,AppsLog.STATEMENT);
    boolean lUnexpected=log.isEnabled(caller,AppsLog.UNEXPECTED);
    if(lProc)
      log.procedure(caller,"BEGIN");
    
    WhiteList.Config config=null;
    
    try
      {
        // Config is cached under "whitelist.config", so profiles and init parameters are read once
        // per web application. Later filters reuse it even after the profiles change.
        config = (WhiteList.Config)fLT.getServletContext().getAttribute("whitelist.config");
      }
    catch(NullPointerException e)
      {
        if(lStmt)
          log.statement(caller,"No previous config found in context");
      }

    if(config == null)
      {
        if(lStmt)
          log.statement(caller,"Loading configuration");
        config=new WhiteList.Config(fLT);
        fLT.getServletContext().setAttribute("whitelist.config",config);
      }
    else
      {
        if(lStmt)
          log.statement(caller,"reusing config");
      }
    if(lStmt)
      log.statement(caller,printObject(config));
    WhiteList wl=null;
    // Returns null when the feature is off, for example when FND_SEC_ALLOWED_RESOURCES is ALL or
    // the master file cannot be read, so callers must handle a null result.
    if(config.enabled)
      {
        if(config.useFiles)
          {
            if(lStmt)
              log.statement(caller,"Using config files");
            // File mode: the constructor may throw FileNotFoundException or IOException from the
            // superclass, which propagate to the caller.
            wl=new WhiteList(config);
          }
        else
          {
            if(lStmt)
              log.statement(caller,"Using metadata from DB");
            // Database mode uses the context's current JDBC connection, and load leaves that
            // connection open.
            wl=new WhiteList(config,ctxt.getJDBCConnection(),config.cacheDB);
          }
      }
    else
      {
        if(lUnexpected)
          log.unexpected(caller,"Whitelist module disabled");
        if(lProc)
          log.procedure(caller,"END:null [disabled]");
      }
    return wl;
  }

  /**
   * Used only for uncached database checks. A WebAppsContext must be bound to the calling thread.
   */
  private Connection getConnection()
  {
    // use the existing AppsContext connection
    return ThreadContext.getCurrent().getWebAppsContext().getJDBCConnection();
  }

  /**
   * Order of checks: a disabled Config allows every forward, a blank source or destination is
   * refused, and otherwise ForwardsWhiteList.contains decides. When contains is unavailable or its
   * call throws, the result defaults to true.
   */
  public boolean isIn(String v1,String v2)
  {
    if(lProc)
      log.procedure(module,"Start");
    if(lStmt)
      log.statement(module,"isForwardAllowed:",v1 + " --> " + v2);
    if(!config.enabled)
      {
        if(lProc)
            log.procedure(module,"END: true [WhiteList functionality disabled] So not checking forwards");
          return true;
      }
    // Whitespace-only values count as empty, so "  " as the destination returns false.
    if(v1 == null || v2 == null || v1.trim().length() == 0 || v2.trim().length() == 0)
      {
        if(lProc)
          log.procedure(module,"END: false [empty value in source or destination]");
        return false;
      }
      
    boolean resultChk = true;
    if ( method_ForwardsWhiteList_Contains != null ) {
      try {
        // Any exception from invoke, including one thrown inside contains, is caught below and
        // leaves resultChk at true.
        resultChk = (Boolean)method_ForwardsWhiteList_Contains.invoke(forwardsWhiteList, new Object[]{v1, v2});      
      } catch(Exception e) {
          if (lUnexpected) {
            log.unexpected(WhiteList.module, "Failed to invoke contains method of ForwardsWhiteList. This Forward is not filtered",e);
          }
      }
    }
      
    if(lStmt)
      log.statement(module,"isValidRule: ",resultChk);
    if(lProc)
      log.procedure(module,"End");
    
      return resultChk;
    }
  /**
   * Checks whether a resource is allowed.
   * <p>
   *    When called
   *      if useFiles or cacheDB
   *        consult internal state
   *        if not found
   *          use the extension,servlet,patterns
   *      else
   *        do a query
   *</p>
   */
  public boolean isIn(String v)
  {
    if(lProc)
      log.procedure(module,"BEGIN");
    if(lStmt)
      log.statement(module,"isWhiteListed:",v);
    // The Config being disabled makes every path acceptable. This includes the case where a failed
    // database load switched it off.
    if(!config.enabled)
      {
        if(lProc)
          log.procedure(module,"END: true [WhiteList functionality disabled]");
        return true;
      }
    // A null or whitespace-only path is refused before any lookup.
    if(v == null || v.trim().length() == 0)
      {
        if(lProc)
          log.procedure(module,"END: false [empty string]");
        return false;
      }
    else
      {
        // useFiles is the opposite of useDB, so this branch runs in file mode or in cached
        // database mode. Only uncached database mode falls through to the per-call query.
        if(config.useFiles || (config.useDB && config.cacheDB))
          {
            // File Logic OR DB logic with caching
            if(contains(v))
              {
                if(lProc)
                  log.procedure(module,"END: true");
                return true;
              }
            else
              {
                if(lStmt)
                  log.statement(module,"caontains(v)==false");
                // Fallbacks are tried in order: extension, servlet prefix, then patterns. For
                // example, "/OA_HTML/x.js" is not listed, but the extension "js" accepts it.
                if(validExtension(v))
                  {
                    if(lProc)
                      log.procedure(module,"END: true [extension]");
                    return true;
                  }
                else
                  {
                    if(lStmt)
                      log.statement(module,"not a valid extension");
                    if(validServlet(v))
                      {
                        if(lProc)
                          log.procedure(module,"END: true [servlet]");
                        return true;
                        
                      }
                    else
                      {
                        if(lStmt)
                          log.statement(module,"not Servlet matches");
                    
                    // Each pattern must match the whole path (matches, not find). The first one
                    // that matches accepts it, and an empty pattern set skips this step.
                    if( USE_PATTERN_MATCHING && regexp != null && regexp.size() > 0 )
                      {
                        for(Pattern exp: regexp)
                          {
                            if(exp.matcher(v).matches())
                              {
                                if(lProc)
                                  log.procedure(module,"END: true [expression]");
                                return true;
                              }
                          }
                        if(lStmt)
                          log.statement(module,"not pattern matching");
                      }
                    else
                      if(lStmt)
                        log.statement(module,"pattern matching not configured");
                  }
              }
              if(lProc)
                log.procedure(module,"END: false");
              // Reached when every in-memory check fails. The cached branch never consults the
              // database.
              return false;
          }
          }
      // JDBC Logic
      // consult the database
      if(lStmt)
        log.statement(module,"consulting DB");
      // Uncached database mode: each call runs SQL_checkResouce on the thread's current
      // connection.
      CallableStatement check_stmt = null;
      try
        {
          check_stmt = getConnection().prepareCall(SQL_checkResouce);
          check_stmt.setString(2,v);
          check_stmt.registerOutParameter(1,Types.CHAR);
          check_stmt.execute();
          // Only the exact string "Y" accepts. Any other value, including null, returns false.
          if("Y".equals(check_stmt.getString(1)))
            {
              if(lProc)
                log.procedure(module,"END:true [fromDB]");
              return true;
            }
          else
            {
              if(lProc)
                log.procedure(module,"END:false [fromDB]");
              return false;
            }
        }
      catch(SQLException e)
        {
          // A database error refuses the resource rather than allowing it.
          if(lUnexpected)
            log.unexpected(module,"Failed to create cursor",e);
          if(lProc)
            log.procedure(module,"END:false [SQLException]");
          return false;
        }
      finally
        {
          // Close errors are ignored so that they cannot replace the result already returned.
          try { check_stmt.close(); } catch(Throwable e) {}
        }
      }
  }

  /**
   * Receives each typed line during a load. servlet and extension values are stored as given,
   * pattern values are compiled, and include is passed to the superclass. Other keys return false,
   * and any exception, such as a bad regular expression, is logged and also returns false.
   */
  @Override
  protected boolean directive(String key,String value)
  {

    if(lProc)
      log.procedure(module,"BEGIN");
    if(lStmt)
      log.statement(module,"'"+key+"'->'"+value+"'");
    try
      {
        if("servlet".equals(key))
          {
            servlet.add(value);
          }
        else
            if("extension".equals(key))
              {
                extension.add(value);
              }
            else
                if("pattern".equals(key))
                  {
                    // A value such as "/OA_HTML/[a-z]+\.jsp" is compiled here. A
                    // PatternSyntaxException is caught below, so one bad line does not stop the
                    // load.
                    regexp.add(Pattern.compile(value));
                  }
                else
                    if("include".equals(key))
                      {
                        super.directive(key,value);
                      }
                    else
                      {
                        if(lProc)
                          log.procedure(module,"END: false[not recognized]");
                        return false;
                      }
      }
    catch(Throwable t)
      {
        if(lUnexpected)
          log.unexpected(module,"Failed to process ",key,':',value,t);
          if(lProc)
            log.procedure(module,"END: false[failed]");
        return false;
      }
      
    if(lProc)
      log.procedure(module,"END: true[processed]");
    return true;
  };

  /**
   * Matches an entry exactly or as a prefix followed by '/'. With "/OA_HTML/svc", both
   * "/OA_HTML/svc" and "/OA_HTML/svc/run" pass, but "/OA_HTML/svcX" does not.
   */
  private boolean validServlet(String v)
  {
    if(v == null)
      return false;
    if(servlet != null && servlet.size() > 0)
      {
        for(String ext: servlet)
          {
            if(v.equals(ext) || v.startsWith(ext + "/"))
              return true;
          }
      }
    return false;
  }

  private boolean validExtension(String v)
  {
    if(v == null)
      return false;
    if(extension != null && extension.size() > 0)
      {
        for(String ext: extension)
          {
            // Case-insensitive suffix test with the dot added, so the entry "jsp" matches
            // "/a/B.JSP" but not "/a/bjsp".
            if(v.toUpperCase().endsWith("." + ext.toUpperCase()))
              {
                // The first matching extension decides: when the path has characters outside
                // extensionResourcePattern, false is returned at once and no other extension is
                // tried.
                if ( !extensionResourcePattern.matcher(v).matches() )
                {
                  if(lUnexpected)
                    log.unexpected(module,"Invalid characters identified in URI: "+v);    
                  return false;
                }
                return true;
              }
          }
        }
    return false;
  }

  /**
   * Returns the text after the last dot only when that dot comes after the last slash. "/a/c.jsp"
   * gives "jsp", "/a.b/c" gives null, and "/a/c." gives an empty string.
   */
  protected static String getExtension(String v)
  {
    if(v == null || v.length() == 0)
      return null;
    int from=v.lastIndexOf('/');
    // only a dot after the last slash starts the extension
    int i=v.lastIndexOf('.');
    if(i > from)
      return v.substring(i + 1);
    else
      return null;
  }

  /**
   * Settings read once from profiles and filter init parameters. The fields are package-visible
   * and read directly by WhiteList.
   */
  static class Config
  {
    String ALLOWED_RESOURCES;
    String ALLOWED_FORWARDS;
    String FND_SEC_RESOURCES_METADATA_PNAME = "FND_SEC_RESOURCES_METADATA";
    String FND_SEC_RESOURCES_METADATA;
    String FND_SEC_RESOURCES_METADATA_DEFAULT = "FILE";
    String ALLOWED_RESOURCES_PNAME = "FND_SEC_ALLOWED_RESOURCES";
    String ALLOWED_FORWARDS_PNAME = "FND_SEC_ALLOWED_FORWARDS";
    
    /**
     * Index 0 means ALL (no checking) and index 1 means CONFIG (checking on). allowedResources
     * holds the index found in the constructor.
     */
    String[] ALLOWED_RESOURCES_VALUES = 
      {
      "ALL",
      "CONFIG"
      };
    
    String ALLOWED_RESOURCES_DEFAULT = "CONFIG";
    int ALLOWED_RESOURCES_DEFAULT_IDX = 1;
    int allowedResources;
    String FND_SEC_AUDIT_RESOURCES_PNAME = "FND_SEC_AUDIT_RESOURCES";
    String FND_SEC_AUDIT_RESOURCES = "Y"; // Keep it YES by default
    // --Request Types
    String LOG_REQUESTS;
    String LOG_FORWARDS;
    String LOG_REQUESTS_PNAME="FND_SEC_LOG_RESOURCES";
    String LOG_FORWARDS_PNAME="FND_SEC_LOG_FORWARDS";
    int logResources;
    /**
     * Parallel to allowedResourceType: index 0 is REQUEST, 1 FORWARD and 2 INCLUDE. The switch in
     * the constructor sets the flags.
     */
    String[] resourceType= {"REQUEST", "FORWARD", "INCLUDE"};

    boolean[] allowedResourceType= {false, false, false};
    
    boolean acceptAll=false;
    boolean logRequests_None;
    boolean logRequests_Unrecognized;
    boolean logRequests_All;

    boolean logForwards_None;
    boolean logForwards_Unrecognized;
    boolean logForwards_All;
    int metadataSource=0;
    String masterFileName=null;
    File masterFile=null;
    boolean enabled=false;
    /**
     * Set only when FND_SEC_ALLOWED_FORWARDS equals CONFIG ignoring case, and cleared again when
     * checking is disabled.
     */
    boolean isForwardsFeatureEnabled = false;
    
    /**
     * This is the maximum time between updates
     */
    int refreshInterval=120;
    // parameters for SQL Logic
    FilterConfig filterConfig;
    /**
     * When checking is disabled, all three stay false. Otherwise exactly one of useFiles and useDB
     * is true, and cacheDB only affects database mode.
     */
    boolean useFiles,useDB,cacheDB;
    private static final String _masterFile_parameterName="MASTER_FILE";
    //--------------------------------------------
    // Constructor
    //--------------------------------------------
    Config(FilterConfig fLT)
    {
      // Requires a WebAppsContext on the thread, because profiles are read from its ProfileStore.
      this.filterConfig=fLT;
      WebAppsContext ctxt=ThreadContext.getCurrent().getWebAppsContext();
      AppsLog log=ctxt.getAppsLog();
      String caller=AppsLog.getCaller();
      boolean lProc=log.isEnabled(caller,AppsLog.PROCEDURE);
      boolean lStmt=log.isEnabled(caller,AppsLog.STATEMENT);
      boolean lUnexpected=log.isEnabled(caller,AppsLog.UNEXPECTED);
      if(lProc)
        log.procedure(caller,"BEGIN");
      
      ProfileStore ps=ctxt.getProfileStore();
      ALLOWED_RESOURCES=ps.getProfile(ALLOWED_RESOURCES_PNAME);
      ALLOWED_FORWARDS=ps.getProfile(ALLOWED_FORWARDS_PNAME);
      if(lStmt)
        log.statement(caller,ALLOWED_RESOURCES_PNAME,'=',ALLOWED_RESOURCES);
        
      allowedResources=0;
      // Case-insensitive linear search. A null or unknown profile matches nothing, and the index
      // is then set to the CONFIG default. For example, "all" gives 0 and "xyz" gives 1.
      while(allowedResources < ALLOWED_RESOURCES_VALUES.length &&
            !ALLOWED_RESOURCES_VALUES[allowedResources].equalsIgnoreCase(ALLOWED_RESOURCES))
        allowedResources++;
        
      if(allowedResources >= ALLOWED_RESOURCES_VALUES.length)
        {
          allowedResources=ALLOWED_RESOURCES_DEFAULT_IDX;
          ALLOWED_RESOURCES=ALLOWED_RESOURCES_VALUES[allowedResources];
          if(lStmt)
            log.statement(caller,"Using default ALLOWED_RESOURCES=",ALLOWED_RESOURCES);
        }
        else
          if(lStmt)
            log.statement(caller,"alloedResources=",allowedResources);

      // The profile value overwrites the "Y" initializer. After normalization, only a value that
      // trims and uppercases to "Y" stays "Y": " y " becomes "Y", while null or "yes" becomes "N".
      FND_SEC_AUDIT_RESOURCES=ps.getProfile(FND_SEC_AUDIT_RESOURCES_PNAME);
      if(lStmt)
          log.statement(caller,"FND_SEC_AUDIT_RESOURCES='"+FND_SEC_AUDIT_RESOURCES+"'");
      if(FND_SEC_AUDIT_RESOURCES == null)
          FND_SEC_AUDIT_RESOURCES = "N";
      FND_SEC_AUDIT_RESOURCES=FND_SEC_AUDIT_RESOURCES.trim().toUpperCase();
      if(!"Y".equals(FND_SEC_AUDIT_RESOURCES))
          FND_SEC_AUDIT_RESOURCES = "N";

      if(lStmt)
          log.statement(caller,"FND_SEC_RESOURCES_METADATA_DEFAULT=",FND_SEC_RESOURCES_METADATA_DEFAULT);
      // Null, blank or unrecognized values fall back to FILE. " db " is normalized to "DB".
      FND_SEC_RESOURCES_METADATA=ps.getProfile("FND_SEC_RESOURCES_METADATA");
      if(FND_SEC_RESOURCES_METADATA==null)
        {
          if(lStmt)
              log.statement(caller,"FND_SEC_RESOURCES_METADATA was null defaulted to ",FND_SEC_RESOURCES_METADATA_DEFAULT);
          FND_SEC_RESOURCES_METADATA=FND_SEC_RESOURCES_METADATA_DEFAULT;
        }
      FND_SEC_RESOURCES_METADATA=FND_SEC_RESOURCES_METADATA.trim().toUpperCase();
      if(FND_SEC_RESOURCES_METADATA.length()==0)
        {
          if(lStmt)
              log.statement(caller,"FND_SEC_RESOURCES_METADATA was empty defaulted to ",FND_SEC_RESOURCES_METADATA_DEFAULT);
          FND_SEC_RESOURCES_METADATA=FND_SEC_RESOURCES_METADATA_DEFAULT;
        }
      if(!("DB".equals(FND_SEC_RESOURCES_METADATA) || "FILE".equals(FND_SEC_RESOURCES_METADATA)))
        {
          if(lUnexpected)
            log.unexpected(caller,"Invalid profile value FND_SEC_RESOURCES_METADATA=",FND_SEC_RESOURCES_METADATA,
                           " reset to ",FND_SEC_RESOURCES_METADATA_DEFAULT);
          FND_SEC_RESOURCES_METADATA=FND_SEC_RESOURCES_METADATA_DEFAULT;
        }
      if(lStmt)
          log.statement(caller,"FND_SEC_RESOURCES_METADATA=",FND_SEC_RESOURCES_METADATA);

      // ALL turns checking off and sets acceptAll. CONFIG turns it on but marks REQUEST as not
      // allowed by default, leaving FORWARD and INCLUDE allowed.
      switch(allowedResources)
      {
      case 0: // ALL
          {
          acceptAll=true;
          enabled=false;

          allowedResourceType[0]=true;
          allowedResourceType[1]=true;
          allowedResourceType[2]=true;
          break;
          }

      case 1: // CONFIG
          {
          acceptAll=false;
          enabled=true;

          allowedResourceType[0]=false;
          allowedResourceType[1]=true;
          allowedResourceType[2]=true;

          break;
      }
      }

      if(ALLOWED_FORWARDS!=null && ALLOWED_FORWARDS.equalsIgnoreCase(ALLOWED_RESOURCES_VALUES[1])){
        isForwardsFeatureEnabled = true;  
      }
      
      LOG_REQUESTS = ps.getProfile(LOG_REQUESTS_PNAME);
      // Blank values become null and others are uppercased, so "all" and "ALL" mean the same
      // below.
      LOG_REQUESTS = ((LOG_REQUESTS==null || LOG_REQUESTS.trim().length()==0) ? null: LOG_REQUESTS.toUpperCase());
      if(lStmt)
          log.statement(caller,LOG_REQUESTS_PNAME,'=',LOG_REQUESTS);
      LOG_FORWARDS = ps.getProfile(LOG_FORWARDS_PNAME);  
      LOG_FORWARDS = ((LOG_FORWARDS==null || LOG_FORWARDS.trim().length()==0) ? null: LOG_FORWARDS.toUpperCase());
      if(lStmt)
          log.statement(caller,LOG_FORWARDS_PNAME,'=',LOG_FORWARDS);

      // Three-way mapping: null or NONE sets None, ALL sets All, and any other value sets
      // Unrecognized. Under Unrecognized, isLogged records only rejected entries.
      if(LOG_REQUESTS==null || LOG_REQUESTS.equals("NONE"))
          logRequests_None=true;
      else
          if(LOG_REQUESTS.equals("ALL"))
              logRequests_All=true;
          else
              logRequests_Unrecognized = true;

      if(LOG_FORWARDS==null || LOG_FORWARDS.equals("NONE"))
          logForwards_None=true;
      else
          if(LOG_FORWARDS.equals("ALL"))
              logForwards_All=true;
          else
              logForwards_Unrecognized = true;
      
      // The summary goes to the audit module only when that module logs at UNEXPECTED, and it is
      // written at the log's current level.
      if (log.isEnabled("oracle.apps.fnd.common.audit.allowed.resources", AppsLog.UNEXPECTED))
      {
        log.write("oracle.apps.fnd.common.audit.allowed.resources", "Allowed Resources feature [" + ALLOWED_RESOURCES_PNAME + " = " + (enabled?"true] is enabled.":"false] is disabled."), log.getLevel());
        log.write("oracle.apps.fnd.common.audit.allowed.resources", "Allowed Forwards feature [" + ALLOWED_FORWARDS_PNAME + " = " + (isForwardsFeatureEnabled?"true] is enabled.":"false] is disabled."), log.getLevel());
        log.write("oracle.apps.fnd.common.audit.allowed.resources", "Logging for Resources of type REQUEST is set to:"+LOG_REQUESTS, log.getLevel());
        log.write("oracle.apps.fnd.common.audit.allowed.resources", "Logging for Resources of type FORWARD is set to:"+LOG_FORWARDS, log.getLevel());
        log.write("oracle.apps.fnd.common.audit.allowed.resources", "Auditing feature [" + FND_SEC_AUDIT_RESOURCES_PNAME + " = " + (auditEnabled()?"true] is enabled.":"false] is disabled."), log.getLevel());
      }
      
        // Printed on every Config construction through the stream captured in System_out, whatever
        // the log settings.
        WhiteList.System_out.println("Allowed Resources feature [" + ALLOWED_RESOURCES_PNAME + " = " + (enabled?"true] is enabled.":"false] is disabled."));
        WhiteList.System_out.println("Allowed Forwards feature [" + ALLOWED_FORWARDS_PNAME + " = " + (isForwardsFeatureEnabled?"true] is enabled.":"false] is disabled."));
        WhiteList.System_out.println("Logging for Resources of type REQUEST is set to:"+LOG_REQUESTS);
        WhiteList.System_out.println("Logging for Resources of type FORWARD is set to:"+LOG_FORWARDS);
        WhiteList.System_out.println("Auditing feature [" + FND_SEC_AUDIT_RESOURCES_PNAME + " = " + (auditEnabled()?"true] is enabled.":"false] is disabled."));


      // Called without checking lUnexpected, unlike the other unexpected calls here.
      if ( !isForwardsFeatureEnabled )
      {
        log.unexpected(caller,"Server forwards check is disabled: "+ALLOWED_FORWARDS_PNAME);
      } 
      else 
      {
        log.unexpected(caller,"Server forwards check is enabled: "+ALLOWED_FORWARDS_PNAME);
      }
      
      //
      if(!enabled)
        {
          if(lUnexpected)
            log.unexpected(caller,"WhiteList functionality is disabled FND_SEC_ALLOW_JSP_UNRESTRICTED_ACCESS",ALLOWED_RESOURCES);
            // Forward checking depends on resource checking, so it is switched off whenever
            // checking is disabled.
            if( isForwardsFeatureEnabled )
            {
              isForwardsFeatureEnabled=false;
              log.unexpected(caller,"Disabling Server forwards check as WhiteList functionality is disabled");
            }
        }
      else
        {
          // Find master file
          // From 
          // . init param
          // . profile value
          // . default absolute path is $FND_TOP/secure/allowed_resources.conf
          useDB="DB".equals(FND_SEC_RESOURCES_METADATA);
          // File mode is chosen whenever the metadata source is not DB.
          useFiles= !useDB;
          // for DB logic
          cacheDB=true;
          if(useDB)
            {
              String CACHE=fLT.getInitParameter("CACHE");
              if(lStmt)
                  log.statement(caller,"CACHE=",CACHE);
              // A missing or blank CACHE parameter means ENABLED. Otherwise the trimmed value is
              // compared in uppercase, so "enabled" caches and "OFF" does not.
              cacheDB=("ENABLED".equals( CACHE==null || (CACHE=CACHE.trim()).length()==0? "ENABLED": CACHE.toUpperCase()) ? true :false );
              
              String s=null;
              // These overrides replace static fields, so they affect every WhiteList in the class
              // loader and stay in place for any later Config.
              if (( s=fLT.getInitParameter("CHECK_RESOURCE") )!=null && s.trim().length()>0)
                {
                    SQL_checkResouce=s;
                }
                
                if (( s=fLT.getInitParameter("GET_METADATA") )!=null && s.trim().length()>0)
                {
                    SQL_getMetadata=s;
                }
                
                if (( s=fLT.getInitParameter("AUDIT_METADATA") )!=null && s.trim().length()>0)
                {
                    SQL_metadataAudit=s;
                }
            }
          if(lStmt)
              log.statement(caller,"operation options files=",useFiles," DB=",useDB," cacheDB=", cacheDB);
          
          masterFileName=getMasterFileName(fLT,ctxt);
          // The master file is resolved in both modes, but only file mode needs it to be readable.
          // Database mode stays enabled, while an unreadable file turns checking off and
          // getWhiteList then returns null.
          masterFile=new File(masterFileName);
          // makes no sense to validte the reading file if we are going to
          // a database for the data
          enabled=(useDB || isReadable(masterFileName));
          this.refreshInterval=getRefreshInterval(fLT);
          if(lStmt)
              log.statement(caller,"masterFileName=",masterFileName,
                                    "masterFile=",masterFile,
                                    "enabled=",enabled,
                                    "refreshInterval=",refreshInterval,
                                    "isServerForwardsEnabled=",isForwardsFeatureEnabled);
        }
        if(lProc)
          log.procedure(caller,"END");
      }

    //---------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------

    /**
     * Parses a profile value of the form cmd(param,...) against the given
     * commands, sets paramFlags[i]=true for each listed paramNames[i]
     * (all of them when no parameters are given and the command is not NONE)
     * and returns the index of the matched command, or -1.
     *
     */
    public static int parseProfile(String value,String[] commands,String[] paramNames,boolean[] paramFlags,String defaultValue)
    {
      // Requires a WebAppsContext on the thread for logging.
      WebAppsContext ctxt=ThreadContext.getCurrent().getWebAppsContext();
      AppsLog log=ctxt.getAppsLog();
      String caller=AppsLog.getCaller();
      boolean lProc=log.isEnabled(caller,AppsLog.PROCEDURE);
      boolean lStmt=log.isEnabled(caller,AppsLog.STATEMENT);
      boolean lUnexpected=log.isEnabled(caller,AppsLog.UNEXPECTED);

      if(lProc)
        log.procedure(caller,"BEGIN");
      if(lStmt)
        log.statement(caller,"value=",value,"\ncmds=",Arrays.toString(commands),
                                                  "\nparamName=",paramNames,
                                                  "\nparam=",Arrays.toString(paramFlags),
                                                  "\ndefaultValue=",defaultValue);
      // Builds ^(c1|c2)(\(((?:\,|p1|p2)*)\)){0,1}$, where group 1 is the command and group 3 the
      // parameter list. Commands and parameter names are inserted as regular-expression text
      // without escaping.
      StringBuilder reExp=new StringBuilder();
      reExp.append("^(");
      // A null or empty command list is rejected before any matching.
      if(commands == null || commands.length==0)
        throw new IllegalArgumentException("Invalid list of commands");
      for(int i=0; commands != null && i < commands.length; i++)
        {
          if(i > 0)
            reExp.append('|');
          reExp.append(commands[i]);
        }
      reExp.append(")");
      // Flags are reset to false only when paramNames is given. Without names, the pattern accepts
      // just a bare command.
      if(paramNames != null)
        {
          reExp.append("(");
          reExp.append("\\(");
          reExp.append("((");
          reExp.append('?');
          reExp.append(":");
          reExp.append("\\,");
          for(int i=0; paramNames != null && i < paramNames.length; i++)
            {
              reExp.append('|');
              reExp.append(paramNames[i]);
              paramFlags[i]=false;
            }
          reExp.append(")*)\\)){0,1}");
        }
      reExp.append('$');
      if(lStmt)
          log.statement(caller,"REEXP=",reExp.toString());
      Pattern pattern=Pattern.compile(reExp.toString());

      // A null or blank value is replaced by the default before matching.
      if(value == null || value.trim().length() == 0)
        {
          value=defaultValue;
          if(lStmt)
              log.statement(caller,"using default value=",value);
        }

      Matcher matcher=pattern.matcher(value);
      // check again with the default if it doesn't match
      if(matcher.find())
        {
          if(lStmt)
            log.statement(caller,"expresion matches");
          matcher.reset();
        }
      else
        {
          if(lStmt)
            log.statement(caller,"expresion didn't match, using default=",defaultValue);
          // A value that does not match is retried against defaultValue. If that also fails, the
          // result is -1.
          matcher.reset(defaultValue);
        }
      int res=-1;
      if(matcher.find())
        {
        if(lStmt)
            log.statement(caller,"matched groups=",matcher.groupCount());

          String cmd=matcher.group(1);
          
          if(lStmt)
              log.statement(caller,"cmd=",cmd);
          // All commands are compared, so with duplicate commands the last equal index is
          // returned.
          for(int i=0; i < commands.length; i++)
            {
              if(commands[i].equals(cmd))
                {
                  if(lStmt)
                      log.statement(caller,"cmd[",i,"]");
                  res=i;
                }
            }
          String pars=null;

          // With paramNames, the pattern has three groups. Group 3 is null when no parenthesized
          // part was given, for example for the bare command "CONFIG".
          if(matcher.groupCount() >= 3)
              pars=matcher.group(3);

          
          if(lStmt)
              log.statement(caller,"params=",pars);
          
          // No listed parameters enables every flag unless the command is NONE. For example,
          // "CONFIG" with names {a,b} sets both flags.
          if(pars == null || pars.trim().length() == 0)
            {
              if(lStmt)
                  log.statement(caller,"empty");
              if(!"NONE".equals(cmd))
                {
                  if(lStmt)
                      log.statement(caller,"Enablling all optoins for ",cmd);
                  for(int i=0; paramFlags != null && i < paramFlags.length; i++)
                      paramFlags[i]=true;
                }
            }
          else
            {
              // For "CONFIG(a,b)", the parts "a" and "b" set their flags. Empty parts from ",,"
              // match no name and are ignored.
              String p[]=pars.split(",");
              if(lStmt)
                  log.statement(caller,"#",p == null ? 0 : p.length);
              for(int s=0; p != null && s < p.length; s++)
                  for(int i=0; i < paramNames.length; i++)
                      if(paramNames[i].equals(p[s]))
                        {
                          if(lStmt)
                              log.statement(caller,"enabling",i);
                          paramFlags[i]=true;
                        }
            }
          if(lProc)
            log.procedure(caller,"END:",res);
          return res;
        }// if match
      if(lProc)
        log.procedure(caller,"END: -1[no match]");
      return -1;
    }

    //-----------------
    protected static String getMasterFileNameParameterName()
    {
      return _masterFile_parameterName;
    }

    protected static String getMasterFileProfileName()
    {
      return "JSP_MASTER_WHITELIST";
    } ;

    protected static String getMasterFileName(FilterConfig fLT,WebAppsContext ctxt)
    {
      AppsLog log=ctxt.getAppsLog();
      String caller=AppsLog.getCaller();
      
      boolean lProc=log.isEnabled(caller,AppsLog.PROCEDURE);
      boolean lStmt=log.isEnabled(caller,AppsLog.STATEMENT);
      boolean lUnexpected=log.isEnabled(caller,AppsLog.UNEXPECTED);
      
      if(lProc)
        log.procedure(caller,"BEGIN");

      // Order of lookup: the MASTER_FILE init parameter, then the JSP_MASTER_WHITELIST profile,
      // then the default file under FND_TOP. Blank values count as not set.
      String value=fLT.getInitParameter(getMasterFileNameParameterName());
      
      if(lStmt)
          log.statement(caller,"MASTER_FILE[",getMasterFileNameParameterName(),"]='",value,"']");

      value=(value == null || value.trim().length() == 0 ? null : value.trim());
      if(value == null)
        {
          if(lStmt)
              log.statement(caller,"No filename on web.xml");

          try
            {
              // profile loaded from the connection
              value=ctxt.getProfileStore().getProfile(getMasterFileProfileName());
              // A profile lookup that throws is logged and treated as not set, so the default path
              // is used.
              value=(value == null || value.trim().length() == 0 ? null : value.trim());
              
            }
          catch(Throwable t)
            {
              if(lUnexpected)
                log.unexpected(caller,"retrieving profile",t);
            }
        
          if(value == null)
            {
              if(lStmt)
                  log.statement(caller,"Profile",getMasterFileProfileName(),"not set");
                    // The default is made absolute, so the returned name never depends on the
                    // working directory only through a relative profile value.
                    value=getDefaultMasterFile().getAbsolutePath();
              if(lProc)
                log.procedure(caller,"END: default  ",value);
            }
            else
            {
              if(lProc)
                log.procedure(caller,"END: profile ",getMasterFileProfileName(),"=",value);
            }
        }
      else
        {
          if(lProc)
            log.procedure(caller,"END: Whitelist master file from Filter configuration:"+value);
        }

      return value;
    };

     static File getDefaultMasterFile()
    {
      // FND_TOP is read as a JVM system property. When it is unset, string concatenation produces
      // a path that begins with "null".
      return new File(System.getProperty("FND_TOP") + File.separator + "secure" + File.separator + defaultFileName);
    };

    /**
    * Checks that the named file exists, is a regular file
    * and can be read by the JVM
    */
    protected static boolean isReadable(String filename)
    {
      WebAppsContext ctxt=ThreadContext.getCurrent().getWebAppsContext();
      AppsLog log=ctxt.getAppsLog();
      String caller=AppsLog.getCaller();
      boolean lProc=log.isEnabled(caller,AppsLog.PROCEDURE);
      boolean lStmt=log.isEnabled(caller,AppsLog.STATEMENT);
      if(lProc)
        log.procedure(caller,"BEGIN");

      if(filename==null || filename.trim().length()==0)
        {
          if(lProc)
            log.procedure(caller,"END: false [filename is empty ]");
          return false;
        }
      // The file must exist, be a regular file and be readable. A directory or an unreadable file
      // gives false.
      if( (new File(filename).exists()) && (new File(filename)).isFile() && ((new File(filename)).canRead()))
        {
          if(lProc)
            log.procedure(caller,"END:true");
          return true;
        }
      else
        {
          if(lProc)
            log.procedure(caller,"END: false [cannot read ",filename,"]");
          return false;
        }
    };

    /**
    * Logic to retrieve a refresh interval value
    * from the Filter parameters, if none is specified
    * then a default value of 120 is used
    */
    private static int getRefreshInterval(FilterConfig fLT)
    {
      WebAppsContext ctxt=ThreadContext.getCurrent().getWebAppsContext();
      AppsLog log=ctxt.getAppsLog();
      String caller=AppsLog.getCaller();
      boolean lProc=log.isEnabled(caller,AppsLog.PROCEDURE);
      boolean lStmt=log.isEnabled(caller,AppsLog.STATEMENT);

      if(lProc)
        log.procedure(caller,"BEGIN");
      // The default of 120 is returned for a missing, non-numeric or non-positive value. "30"
      // gives 30, while "0", "-5" and " 30 " give 120, because parseInt does not trim spaces.
      int i=120;
      String sI=fLT.getInitParameter("UPDATE_CHECK_INTERVAL");
      if(sI == null || sI.trim().length() == 0)
        {
          if(lStmt)
            log.statement(caller,"UPDATE_CHECK_INTERVAL is not set in web.xml using default");
            if(lProc)
              log.procedure(caller,"END:120 [default]");
        }
      else
        {
          if(lStmt)
            log.statement(caller,"UPDATE_CHECK_INTERVAL=[" + sI + "]");
          int v=-1;
          try
            {
              v=Integer.parseInt(sI);
              if(v > 0)
                {
                  i=v;
                    if(lProc)
                      log.procedure(caller,"END:",i);
                }
              else
                {
                  if(lStmt)
                    log.statement(caller,"invalid integer value, must be > 0");
                  if(lProc)
                    log.procedure(caller,"END:" + 120 + " [default]");
                }
            }
          catch(Exception ex)
            {
              if(lStmt)
                log.statement(caller,"invalid UPDATE_CHECK_INTERVAL: not a number");
                if(lProc)
                  log.procedure(caller,"END:" + 120 + " [default]");
            }
        }
      return i;
    }

    boolean auditEnabled()
    {
      // Auditing counts only while checking is enabled, so a "Y" profile with ALL still reports
      // false.
      if(enabled)
        return "Y".equals(FND_SEC_AUDIT_RESOURCES);
      else
        return false;
    }
  }// end class Config

  /**
   * Request type 0 is a request and 1 a forward; any other type is never logged. For each, All
   * logs everything, None logs nothing, and Unrecognized logs only rejected entries. For example,
   * a request with isAllowed() false under Unrecognized returns true.
   */
  boolean isLogged(HttpServletRequest request,ResourceAudit ra)
  {
    if(ra.getRequestType() == 0)
      {
        // request resource
        if(lStmt)
            log.statement(module,"isRequestAllowed: ",ra.isAllowed());

        if(config.logRequests_All)
          return true;
            else
                if(config.logRequests_None)
                  return false;
                else
                    if(!ra.isAllowed())
                        return true;
      }

    else
        if(ra.getRequestType() == 1)
          {
            // forward of server resource type
            if(lStmt)
                log.statement(module,"isForwardAllowed: ",ra.isValidForward);

            // Forwards use the same rule with their own flags and the isValidForward field.
            if(config.logForwards_All)
                return true;
              else
                  if(config.logForwards_None)
                      return false;
                  else
                      if(!ra.isValidForward)
                          return true;
          }
      else
        {
            if(lStmt)
                log.statement(module,"Resource is not of type Request or Forward. Will not be Logged");
                return false;
            }
        return false;
    }// method

/**
 * Follows Iterator model, Connection is never closed!
 *
 */
  protected void load(Connection con)
  {
      // Rows are read from the database and passed to the superclass loader. The connection is
      // left open for the caller, while the statement and result set are closed here.
      String caller=AppsLog.getCaller();
      if(lProc)
          log.procedure(caller,"BEGIN");
      // Sets must exist before super.load calls directive for each line.
      preLoad();
      PreparedStatement c = null;
      ResultSet rs=null;
      try
        {
          if(lStmt)
              log.statement(caller,"STATEMENT\n",SQL_getMetadata,"\n");

          c=con.prepareStatement(SQL_getMetadata);
          rs=c.executeQuery();
          final ResultSet results=rs;
          // Adapts the ResultSet to the Iterator that super.load consumes. hasNext stays true
          // after the last row until next has returned "#EOF", so the consumer always receives
          // every row followed by one "#EOF" entry.
          Iterator<String> iter=new Iterator<String>()
          {
              boolean next=true;
              String nextVal=null;
              boolean prefetch=false;
              public boolean hasNext()
              {
                  if (!next)
                      return false;
                  else if (prefetch)
                      return true;
                  else
                      try
                      {
                          // Fetches one row ahead and keeps it in nextVal, so that a following
                          // next returns it without another fetch.
                          if (results.next())
                          {
                              nextVal = results.getString(1);
                              nextVal = (nextVal == null ? null : nextVal.trim());
                              prefetch = true;
                          }
                      }
                      catch (SQLException e)
                      {
                          this.next = false;
                      }
                  // Reports true even when no further row was found. The end is signalled instead
                  // by the "#EOF" that next returns.
                  return next;
              }
              public String next()
              {
                  if (prefetch)
                  {
                      prefetch = false;
                      return nextVal;
                  }
                  try
                  {
                      // Reached when hasNext was not called first, or when it found no row. The
                      // value is trimmed, and a null column passes through as null.
                      if (results.next())
                          return (results.getString(1) == null ? null : results.getString(1).trim());
                      else
                      {
                        next =false;
                        // Also returned after an SQLException, so a failed fetch ends the stream
                        // the same way as running out of rows.
                        return "#EOF"; // to generate statemt when no more data
                      }
                  }
                  catch (SQLException e)
                  {
                      this.next = false;
                      return "#EOF"; // to generate statemt when no more data
                  }
              }
              // Removal is ignored; rows can only be read.
              public void remove()
              {
              }
          };
          
          if(lStmt)
              log.statement(caller,"created iterator");
          super.load(iter);
        }
      catch(SQLException e)
        {
          if(lUnexpected)
              log.unexpected(caller,"Failed to load from DB",e);
          // Because config is shared, both isIn methods then return true for every input, and
          // later getWhiteList calls return null.
          config.enabled=false;
        }
      finally
        {
         // Close errors are ignored so that they do not hide the load result. The connection
         // itself is not closed.
         if ( rs!=null ) { try { rs.close(); } catch(Throwable t){ } };
         if ( c!=null ) { try { c.close(); } catch(Throwable t){ } };
          if(lProc)
            log.procedure(caller,"END");
        }
  }// method

  
 /**
  * Captured at class initialization. Config prints its summary through this stream.
  */
 private static PrintStream System_out = System.out;
 
  
}// WhiteList class
