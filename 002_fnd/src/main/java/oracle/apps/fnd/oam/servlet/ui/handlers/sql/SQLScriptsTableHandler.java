/*
 * Builds the tree data for a page listing the SQL scripts of the current application, named by the
 * page's "target" property or, failing that, by the session. A per-session SQLConfigFileParser is
 * looked up by application name, and on first use it is created and parsed. The parser's reports
 * are then grouped into a SimpleTreeData, where each leaf carries a description, a lock icon, a
 * details link and a run link. getLovTableData wraps that tree in a DictionaryData with an ok or
 * error node. handleEvents turns expand, collapse and focus events into an hGrid proxy, and
 * reloadMetaData re-parses the cached parser.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.sql;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.util.sql.SQLUtil;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.oamUIXPageBroker;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.SimpleTreeData;

public class SQLScriptsTableHandler extends OAMHandler
{

    /**
     * Prefix for the key constants below. The parser's session key is built from it, so changing
     * it makes an existing session miss its already cached parser and parse again.
     */
    static String packageName = "oracle.apps.fnd.oam.handlers.sql.OAMSQLHandler";
    /**
     * getLovTableData compares whichtable against this value. Only this value fills "max" with a
     * real count and sets "destination".
     */
    static String SQL_FILE_NAME_TABLE = "scriptsTable";
    static String START_INDEX = packageName + "startIndex";
    static String SORT_STATE = packageName + "sortState";
    static String SQL_FILE_CONFIGURE_PARSER = packageName
      + "sqlconfigparser";
    static String SCRIPT_HGRID_KEY = packageName + "script_hgrid_key";

    /**
     * Parameter name under which a report id goes to the details page and to the
     * executeSQLStatement event.
     */
    static String SQL_FILE_NAME = "sqlFileName";
    static String SQL_FILE_DESC = "sqlFileDesc";
    static String SEARCH_STR = "searchstring";
    static String FILTER_INDEX = "filterindex";

    static int _FETCH_SIZE = 25;
    public static final String RCS_ID = "$Header: SQLScriptsTableHandler.java 120.0.12020000.2 2020/02/19 16:32:17 jdoe ship $";

    final static String SQL_CONFIG_FILE_NAME = "sql.xml";
    /**
     * This method will parse the current page property and get the current
     * Apps name and set it to the session and return true if successful.
     * Otherwise it will return false.
     */
    private static boolean parsePageProperty(
                        BajaContext context,
                        Page currentPage)
    {
        String currentApps =
            PageUtil.getDecodedPageProperty(context, currentPage, "target"); 

        // With no target on the page, the name stored in the session is used. A target on the page
        // overwrites the session value, so later calls that read only the session, such as the
        // parser lookup, work on the same application.
        if(currentApps == null)
        {
            currentApps = getCurrentAppsName(context);
        }
        else
            setCurrentAppsName(context, currentApps);


        // False only when neither the page nor the session holds a name.
        if (currentApps == null)
            return false;
        
        return true;
    }
    /**
     * Variant for rendering code that pulls the context and page out of the RenderingContext.
     */
    private static boolean parsePageProperty(RenderingContext rctx)
    {
      return parsePageProperty(BajaRenderingContext.getBajaContext(rctx), 
                               BajaRenderingContext.getPage(rctx));

    }

    /**
     * Returns null when no application name can be found. Otherwise it always returns a
     * DictionaryData, with "node" set to "okNode" or "errNode" and "updateTime" set in both cases.
     */
    public static DataObject getLovTableData(
                                        RenderingContext   rctx,
                                        String             searchString,
                                        String             filterindex,
                                        String             whichtable)
    {
      BajaContext        bajaContext = BajaRenderingContext.getBajaContext(rctx);
      Page               currentPage = PageUtil.getDecodedPage(bajaContext,
                                                         BajaRenderingContext.getPage(rctx));
      String             dest = null;
      String             currentApps = null;

      // Must run before the parser lookup, because it writes the page's target into the session
      // and getCurrentSQLConfigFileParserFromSession builds its key from that session value.
      if (!parsePageProperty(rctx) )
          return null;

      // The name is read from the page again, falling back to the session when parsePageProperty
      // took it from there.
      currentApps = PageUtil.
                    getDecodedPageProperty(bajaContext, currentPage, "target");
      if (currentApps == null)
          currentApps = getCurrentAppsName(bajaContext);
      ArrayMap            tableData = new ArrayMap();
      DataObject          data = null;
      SimpleTreeData      simpledata = null;
      String              msg = null;
      int                 rows = 0;
      SQLConfigFileParser sqlparser;


      try {
	
        // The first call for an application in a session parses every configuration file. Later
        // calls reuse the cached parser.
        sqlparser = getCurrentSQLConfigFileParserFromSession(
                                     bajaContext,
                                     currentPage
                                     );

        // For any other table name, "max" stays "0" and "destination" stays null.
        if (whichtable.equals(SQL_FILE_NAME_TABLE)) {
            String destPageName = "oam/sql/csqlReports";
            new Page(destPageName);
            Hashtable hashtable = new Hashtable();
            hashtable.put("target", currentApps);
            dest = PageUtil.generatePageURL( true,
                                            bajaContext, 
                                             destPageName,
                                             hashtable, 
                                             null, 
                                             null);   

          // The report count from the parser becomes "max".
          rows = sqlparser.getCounts();

        }

        // Skipped when an exception is thrown earlier in the block, so error results may lack
        // "max".
        tableData.put("max", String.valueOf(rows));   //required

       simpledata = getMappedListForTree(
                                          sqlparser,
                                          rctx,
                                          whichtable,
                                          currentApps
                                          );

      }
      catch (NullPointerException ne)
      {
         Logger.println(ne, 0);
         msg = getTranslatedLabel(rctx, "NULL_POINT_EXECEPTION");

      }
      catch (Exception e)
      {
        msg = e.getMessage();
      }

      tableData.put("updateTime",
                    geCurrentDateTimeStringInUserTZ(bajaContext, currentPage));

      // Error results carry only "errMsg". Ok results carry the tree under "nodes" and the list
      // page URL under "destination".
      if (msg != null) {
        tableData.put("node", "errNode");
        tableData.put("errMsg", msg);
      }
      else {
        tableData.put("node", "okNode");
        tableData.put("nodes", simpledata);
        tableData.put("destination", dest);
      }

      data = new DictionaryData(tableData);

      return data;

    }

    /**
     * Chooses how to build the proxy from the event name. "collapseAll" passes false, "expandAll"
     * passes true, "focus" passes only state and root, and any other name also passes the "node"
     * parameter. A null event gives an empty proxy. The result stays on the same page and exposes
     * the proxy as "hGridProxy".
     */
    public static EventResult handleEvents(
      BajaContext bajaContext,
      Page page,
      PageEvent event
      )
        throws Throwable
    {
        ClientStateHGridDataProxy hGridProxy;

        if (event != null)
        {
            String state = event.getParameter("state");
            String root = event.getParameter("root");
            String node = event.getParameter("node");
            String hierKey = event.getName();
           
            if (hierKey.equals("collapseAll"))
                hGridProxy =
                  new ClientStateHGridDataProxy(
                    state,
                    root,
                    false
                    );
            else
            if (hierKey.equals("expandAll"))
                hGridProxy =
                  new ClientStateHGridDataProxy(
                    state,
                    root,
                    true
                    );
            else
            if (hierKey.equals("focus"))
                hGridProxy = 
                  new ClientStateHGridDataProxy(state, root);
            else
            {
               hGridProxy = 
                  new ClientStateHGridDataProxy(
                  state,
                  root,
                  node
                  );
            }
        }
        else
            hGridProxy = new ClientStateHGridDataProxy();

        EventResult result = new EventResult(page);
        result.setProperty("hGridProxy", hGridProxy);
        return result;      
    }

    /**
     * Sets the three report paths and the database encoding on the parser before parseAll, so the
     * parse runs with them. It fills the object passed in, so calling it on the cached parser
     * refreshes that session entry in place.
     */
    public static void initializeParser(BajaContext bajaContext, 
                            SQLConfigFileParser sqlParser) throws Exception {

            String OAMRptsMetaPath =  oamUIXPageBroker.getOAMCReportsMetaPath();
            String OAMRptsPath =  oamUIXPageBroker.getOAMCReportsPath();
            String RptsPath =  oamUIXPageBroker.getCReportsPath();
            sqlParser.setOAMCreportsMetaPath(OAMRptsMetaPath);
            sqlParser.setOAMCreportsPath(OAMRptsPath);
            sqlParser.setCReportsPath(RptsPath);

            //this will pick the locale encoding of the apps DB
            sqlParser.setDefaultEncoding(SQLUtil.getDBEncoding(bajaContext));

            sqlParser.parseAll(bajaContext);
    }

    /**
     * The key is the application name, a colon, then SQL_FILE_CONFIGURE_PARSER. With application
     * "APP1" that is "APP1:" plus the constant. A null name still yields a key, because string
     * concatenation turns it into "null:".
     */
    public static SQLConfigFileParser getCurrentSQLConfigFileParserFromSession(
             BajaContext bajaContext, 
             Page page
    ) throws Exception
    {
        String key = null;
        String currentApps = getCurrentAppsName(bajaContext);
        SQLConfigFileParser sqlParser;

        key = currentApps + ":" + SQL_FILE_CONFIGURE_PARSER;
        sqlParser = (SQLConfigFileParser)getSessionObject(bajaContext, key);

        // The parser is stored only after initializeParser succeeds. A failed parse caches
        // nothing, so the next call tries again.
        if (sqlParser == null) {
            sqlParser = new SQLConfigFileParser();
            initializeParser(bajaContext, sqlParser);
            setSessionObject(bajaContext, key, sqlParser);
        }

        return sqlParser;
   }

    /**
     * Entry point for the scripts table. It fills in SQL_FILE_NAME_TABLE as the table name.
     */
    public static DataObject getSQLFileNameLovTableData(                           
                                                 RenderingContext rctx,
                                                 String searchString,
                                                 String filterindex
                                                 )
    {
       return getLovTableData(
                             rctx,
                             searchString, 
                             filterindex,
                             SQL_FILE_NAME_TABLE
                             );
    }

    private static SimpleTreeData getMappedListForTree(
                    SQLConfigFileParser sqlparser,
                    RenderingContext rctx,
                    String tablename,
                    String target)
    {

         SimpleTreeData data = createNewTreeData(sqlparser, 
                                               rctx,
                                               tablename, 
                                               target);
      return data;  
    }

 
    /**
     * Builds a root labelled with the translated "LABEL_GROUPS", with one collapsed child per
     * report group and one leaf per report under its group. When the page has a "group" property,
     * only reports of that group are included.
     */
    private static SimpleTreeData createNewTreeData(
             SQLConfigFileParser sqlparser,
             RenderingContext rctx,
             String tablename,
             String target
             )
    {

      BajaContext bajaContext = BajaRenderingContext.getBajaContext(rctx);
      bajaContext.getLocaleContext().getLocale();
      Page page = BajaRenderingContext.getPage(rctx);

      String subtitle = PageUtil.getDecodedPageProperty(bajaContext, page, "group");

      SimpleTreeData treeroot = new SimpleTreeData();

      treeroot.setText(getTranslatedLabel(
                                        bajaContext,
                                        "LABEL_GROUPS"));
      treeroot.setExpandable("expanded");
      treeroot.put("style", "OraInstructionTextStrong");

      sqlparser.getCounts();
      Iterator iter; 
      Hashtable nodetable = new Hashtable();
      SimpleTreeData group = null;
      SimpleTreeData child = null;
      CReport r;

      iter = sqlparser.getReportsIterator();

      while (iter.hasNext())
      {
           r = (CReport)iter.next();

           r.getFileName();
           String id = r.id();
           String group1 = r.getGroup();

           // Filtering compares group names exactly, including case.
           if ((subtitle != null) && 
                       (!group1.equals(subtitle)))
               continue;

           String title1 = r.getTitle();

           // A null id or title becomes an empty string, so the link parameters and the "desc"
           // entry are never null.
           if (id == null)
             id = "";
           if (title1 == null)
             title1 = "";


           String secure = r.getSecure();
           String paramsrequired = r.getParamsRequired();
           r.getExecMode();
           String pagename2 = "oam/sql/sqlScriptsDetails";
           String button2text = "CUSTOM_SQL_REPORTS_DETAILS";
           Hashtable pagectx2 = new Hashtable();

           pagectx2.put("target", target);
           pagectx2.put(SQL_FILE_NAME, id);
           // The details link carries the target and the report id. It also serves as the default
           // run link and as the leaf's destination.
           String dest = getNavLinkURL(bajaContext, 
                                  page, 
                                  button2text, 
                                  pagectx2);

          String pagename1 = "oam/sql/csqlReports";
          String actionname = "loadFileInfo";
          Hashtable pagectx = new Hashtable();
          String dest1 = dest;

          // reports needing no extra input can be run directly
          if (!r.isPwdRequired() && !r.isParamsRequired() && 
                  !r.isParamsUnknown() && !r.isOraclePwdRequired() && 
                  !OAMSQLHandler.isApplPwdRequired(
                             bajaContext, page, target, r))
          {
              pagename1 = "oam/sql/csqlReports";
              pagectx.put("target", target);
              actionname = "executeSQLStatement";

              Hashtable eventctx2 = new Hashtable();

              eventctx2.put(SQL_FILE_NAME, id);
              dest1 = generatePageURL(
                                 true,
                                 bajaContext,
                                 pagename1,
                                 pagectx,
                                 actionname,
                                 eventctx2);
         }

         String filename2 = SQLConfigFileParser.getRealFileName(r.getScript());
         // A parameter flag of "?" marks the displayed name with a trailing "*". For example, a
         // script shown as "report.sql" becomes "report.sql*".
         if (paramsrequired.equalsIgnoreCase("?"))
             filename2 +="*";

         // Defaults to the lock icon with label "yes". Only a secure value of "no", in any case,
         // switches to the unlock icon and label "no".
         String securestr =
              BajaUtil.getPathForMedia(bajaContext,
                                                "lock_enabled.gif");
         String securestr2 = null;
         if (secure.equalsIgnoreCase("no")) {
              securestr =
              BajaUtil.getPathForMedia(bajaContext,
                                                "unlock_enabled.gif");
              securestr2 = "no";
         }
         else {
              securestr2 = "yes";
         }

         String runstr = BajaUtil.getPathForMedia(bajaContext,
                                                "run_enabled.gif");

         child = new SimpleTreeData();
         child.setText(filename2);
         child.put("desc", title1);
         child.put("secure", securestr);
         child.put("secureLabel", securestr2);
         child.put("details", dest);
         child.put("run", dest1);
         child.put("run_img", runstr);

         child.setDestination(
                   dest);
         child.put("style", "OraInstructionText");

         // Group nodes are kept by name in nodetable, so reports sharing a group end up under one
         // node.
         group = (SimpleTreeData)nodetable.get(group1);

        // Reports that are not meant for the external page still get a leaf built, but it is never
        // attached, so they do not appear. A group is created only when its first visible report
        // arrives.
        if (r.getShowInExtPage()) { 
         if (group == null) {
             group = new SimpleTreeData();
             group.setText(group1);
             group.setExpandable("collapsed");
             group.put("style", "OraInstructionTextStrong");
             group.addChild(child);
             nodetable.put(group1, group);
         } else {
             group.addChild(child);
         }

        }
      }


      // Hashtable enumeration order is neither insertion nor alphabetical order, so the order of
      // groups under the root is not fixed.
      Enumeration enume = nodetable.elements();
      while ((enume != null) && enume.hasMoreElements()) {
         treeroot.addChild((SimpleTreeData)enume.nextElement());
     }

      return treeroot;
    }

    /**
     * Copies every page parameter onto a new Page as a property, then encodes that page together
     * with the event name and event parameters into a URL. pageParams must not be null, and its
     * values must be Strings or the cast fails.
     */
    private static String generatePageURL(
                                        boolean encode,
                                        BajaContext context, 
                                        String pageName, 
                                        Hashtable pageParams, 
                                        String eventName, 
                                        Hashtable eventParams)
    {

         Page page = new Page(pageName);

         Enumeration keys = pageParams.keys();

         if (keys != null) {
           while (keys.hasMoreElements()) { 
              String key = (String)keys.nextElement();
              page.setProperty(key, 
                               (String)pageParams.get(key));

           }
         }

         return context.getPageEncoder().encodePageAndEvent(encode, page,
                                                            eventName,
                                                            eventParams);

    }

    /**
     * Re-parses the configuration on the session's parser, so changed script files show up without
     * a new session. When no parser is cached yet, the lookup already parses, and initializeParser
     * then parses a second time. On success it redirects to the page RedirectUtils picks. On
     * failure it logs and returns an error page with the message.
     */
    public static EventResult reloadMetaData(BajaContext bajaContext,
                                             Page page,
                                             PageEvent event) throws Throwable 
    {

            EventResult result=null;
            SQLConfigFileParser sqlparser=null;

            try {

                 sqlparser = getCurrentSQLConfigFileParserFromSession(
                                 bajaContext, 
                                 page);

                 initializeParser(bajaContext, sqlparser);
                 Page relatedPage = RedirectUtils.getRedirectPage(bajaContext, page);
                result = new EventResult(relatedPage);

            } catch (Exception e) {
                    Logger.println(e, 3);
                    result = createErrorPage(bajaContext, e.getMessage());
            }
            return result;
    } 


    /**
     * Looks up the key in the request resource bundle for the user's locale. A key missing from
     * the bundle makes ResourceBundle.getString throw MissingResourceException.
     */
    private static String getTranslatedLabel(
                                    BajaContext bajaContext, 
                                    String key)
      {
         java.util.Locale locale = bajaContext.getLocaleContext().getLocale();
               
         ResourceBundle bundle =
          ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.RequestResourceBundle",
                                           locale);
         return bundle.getString(key);

      }

      /**
       * Variant that takes the BajaContext from a RenderingContext.
       */
      private static String getTranslatedLabel(
                                    RenderingContext rctx, 
                                    String key)
      {
        return getTranslatedLabel(BajaRenderingContext.getBajaContext(rctx), key);
      }
  
}
