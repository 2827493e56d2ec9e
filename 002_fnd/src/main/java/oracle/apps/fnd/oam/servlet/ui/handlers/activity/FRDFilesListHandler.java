/*
 * Lists, page by page, the FRD log files of one process, which the page's "pid" and "host"
 * properties identify on a target system. It also builds a redirect to a log viewer for that
 * process's file. getDataTable stores a new FRDFilesList in the session under a per-target key on
 * each render, fetches it through getTableRows and wraps the rows in a map. doGo records the
 * paging start index and an event marker in the session. loadMultiFRDLog looks up the log file
 * name in the database, optionally appends a checked suffix from the event and redirects to the
 * viewer. getJSFunctions gives the page a JavaScript call that points at the common redirect page.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.activity;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.activity.FRDFiles;
import oracle.apps.fnd.oam.bobj.activity.FRDFilesList;
import oracle.apps.fnd.oam.bobj.activity.FrmSession;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.log.LogHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class FRDFilesListHandler extends OAMHandler {
    public FRDFilesListHandler()
    {

    }



  public static final String RCS_ID = "$Header: FRDFilesListHandler.java 120.0 2005/05/07 09:50:31 appldev noship $";

  /**
   * Class name used in the log context of loadMultiFRDLog.
   */
  private static final String clNm =
      "oracle.apps.fnd.oam.servlet.ui.handler.config.FRDFilesListHandler";
  /**
   * Session key holding the table start index; getTableRows stores it 1-based after a reload.
   */
  private static String START_INDEX =
   "oracle.apps.fnd.oam.servlet.ui.handler.config.FRDFilesListHandler.START_INDEX";

  private static final String CURRENT_BOBJ =
    "oracle.apps.fnd.oam.servlet.ui.handler.config.FRDFilesListHandler.CURRENT_BOBJ";
  private static final String P_BOBJ =
   "oracle.apps.fnd.oam.servlet.ui.handler.config.FRDFilesListHandler.BOBJ";
   private static final String UIX_TABLE =  "FRDFilesTable";

  // Name of the UIX Document
  private static final String FRDFILES_TABLE =  "FRDFilesTable";
  private static final String lPageKey = "FRD_LOG_FILES";
  private static final String THIS_PAGE = "/oam/activity/FRDFiles";
  private static final String UPDATE_TIME = "updateTime";

  /**
   * Rows shown per page.
   */
  private static int BLOCK_SIZE = 5;
  /**
   * Initial capacity of each row map.
   */
  private static int MAP_COUNT = 5;
    /**
     * Session key to which doGo writes "goto".
     */
    private static String EVENT_KEY =
      "oracle.apps.fnd.oam.servlet.ui.handler.config.FRDFilesListHandler.EVENT_KEY";
    private static String T_FILENAME = "filename";

    /**
     * Finds the runtime id for the page's pid and host and the FRD file name for that id. It then
     * builds a viewer link titled with the "FRD" resource text plus the pid and returns a redirect
     * to it. Any exception becomes an error page carrying its message.
     */
    public static EventResult loadMultiFRDLog(BajaContext bajaContext,
                                              Page currentPage,
                                              PageEvent GoEvent) throws
            Throwable {


        Connection oConnection = null;

        EventResult eventResult = null;
        String staticMessage = "FRD LOG";
        String methodName = "loadFRDPage";
        String logContext =
                oamLogCntx(clNm, methodName + ":" + staticMessage, bajaContext);
        Logger.println(logContext, "In", 1);
        try {
            String appsName = PageUtil.getDecodedProperty(bajaContext,currentPage, "target");

            ResourceBundle resbundle = ResourceBundle.getBundle(
                    "oracle.apps.fnd.oam.resources.ActivityResourceBundle",
                    bajaContext.getLocaleContext().getLocale());


        String host = currentPage.getProperty("host");
        String pid = currentPage.getProperty("pid");

        oConnection = getAppsDatabaseConnection(bajaContext, appsName);

        //get file name from database
        int rti_ID = FrmSession.getRti_ID(oConnection, pid, host);
        String sRti_ID = String.valueOf(rti_ID);
        String fileName = FRDFilesList.FRDFilename(oConnection, rti_ID);
              // The connection goes back to the pool right after the two lookups and is set to
              // null, so the finally block returns it only when a lookup threw.
              returnAppsDatabaseConnection(bajaContext, oConnection);
              oConnection = null;

        String additionalParam =
                GoEvent.getParameter("filename");
            // A suffix containing '/', '\\', ".." or a NUL character is refused. For example,
            // "_1.log" is appended to the file name, while "../x" throws and ends as an error
            // page.
            if (additionalParam != null) {
                if (additionalParam.indexOf('/') >= 0 ||
                    additionalParam.indexOf('\\') >= 0 ||
                    additionalParam.indexOf("..") >= 0 ||
                    additionalParam.indexOf('\0') >= 0) {
                    throw new IllegalArgumentException("Invalid file name: " + additionalParam);
                }
                fileName = fileName + additionalParam;
            }

        String linkforlogfilevieweing = LogHandler.getLinkForViewFile(bajaContext,
                                                          currentPage,resbundle.getString("FRD")+pid,
                                                          "fnd_webfile.generic_log",
                                                          host,fileName,
                                                          appsName);
       eventResult = RedirectToDummyPage(linkforlogfilevieweing);

       }catch (Exception programException) {
               Logger.println(programException, 1);
               eventResult = createErrorPage(bajaContext,
                                             programException.getMessage());
           }
           finally{
               if (oConnection != null)
                   returnAppsDatabaseConnection(bajaContext, oConnection);
               Logger.println(logContext, "Out", 1);
               return eventResult;
           }
    }











  /**
   * Writes "goto" under EVENT_KEY for every event. It sets the start index from "value" only when
   * the event comes from the FRD files table, and it returns null.
   */
  public static EventResult doGo(BajaContext bajaContext,
                                 Page currentPage,
                                 PageEvent GoEvent) throws Throwable
  {
    final String methodName = "doGo";

    OAMHandler.setSessionObject( bajaContext, EVENT_KEY, "goto" );

    if( GoEvent.getParameter("source").equals(FRDFILES_TABLE) )
    {
      String value = GoEvent.getParameter("value");

      //set the start index
      OAMHandler.setSessionObject( bajaContext, START_INDEX, value );
    }
    return null;
  }


    /**
     * The redirect page destination carries all current page properties. It is embedded in a
     * "javascript:view_frd_log('...')" call under the key "view_frd_log".
     */
    public static DataObject getJSFunctions(RenderingContext rc,
                                            String pDataKey,
                                            String pViewDefaultRenderer) {
        DictionaryData jsFuns = new DictionaryData();
        BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);
        Page currentPage = BajaRenderingContext.getPage(rc);

        String redirectPage =
            PageUtil.getDestination(bajaContext, "oam/common/redirectPage",
                                    new ArrayMap(currentPage.getProperties()),
                                    null);

        jsFuns.put("view_frd_log",
                   "javascript:view_frd_log('" + redirectPage + "')");

        return jsFuns;

    }






  //Get the DataTable that needs to be laid out
  public static DataObject getDataTable( RenderingContext rc,
                                         String pDataKey,
                                         String pViewDefaultRenderer )
  {


    // Any exception thrown while building the table is logged at level 3 and turns the returned
    // map into an error node.
    TableData table = null;
    String updateDate = "";
    String header = null;
    Exception ex = null;
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);
    Page currentPage = BajaRenderingContext.getPage(rc);
    // Page properties are decoded before "target", "pid" and "host" are read.
    currentPage = PageUtil.getDecodedPage(bajaContext, currentPage);

    try
    {
       String appsName = currentPage.getProperty( "target" );

       // The key is always rebuilt from the current target, and a new list replaces any earlier
       // one stored under it on each render.
       String currentBobj = P_BOBJ + "." + appsName;
       OAMHandler.setSessionObject( rc ,CURRENT_BOBJ, currentBobj);
       if (currentBobj == null)
           checkAppsName(appsName,bajaContext);
       // Strips the prefix and the dot again, giving back the target name used to build the key.
       String bobjAppsName = currentBobj.substring(P_BOBJ.length() + 1);
       FRDFilesList coll = new FRDFilesList(bobjAppsName);
       OAMHandler.setSessionObject( rc, currentBobj, coll );
       header = getTableHeader(coll.getAppsName(), bajaContext, currentPage);
       Hashtable parameters = new java.util.Hashtable();
       parameters.put("target", coll.getAppsName());
       DataObject[] oResults =
           getTableRows(coll, getSTART_INDEX(START_INDEX, bajaContext), rc);
       // Read after getTableRows because a reload stores a new start index in the session.
       int startIndex = getSTART_INDEX(START_INDEX, bajaContext);
       table = new TableData(oResults, startIndex, coll.size());
       table.setBlockSize(BLOCK_SIZE);

       // getTableRows sets this update time on the list just before fetching.
       updateDate = coll.getUpdateTime();

     }
     catch (Exception programException)
     {
        Logger.println(programException.getMessage(), 3);
        ex = programException;
     }

     DictionaryData tableMap  = getTableDataMap( ex, header, updateDate, table);
     OAMSupportUtil.savePage( rc,
       "oracle.apps.fnd.oam.servlet.ui.handlers.services.FRDFilesListHandler.getDataTable",
       tableMap );
     return tableMap;
  }



  /**
   * Unlike the status handler, the header is always put, alongside the update date; errors give
   * "errNode" and the exception text, otherwise "okNode" with the table.
   */
  public static DictionaryData getTableDataMap
                               ( Exception ex,
                                 String header,
                                 String updateDate,
                                 DataObject currentTable )
                                 throws NullPointerException
  {
    ArrayMap am = new ArrayMap(4, 4);
    am.put("header", header);
    am.put(UPDATE_TIME, updateDate);
    if(ex != null){
      am.put("node", "errNode");
      am.put("errMsg", ex.toString());
    }
    else{
      am.put("node", "okNode");
      am.put("currentTable", currentTable);
    }
    return new DictionaryData(am);
  }

  // Gets the table header
  private static String  getTableHeader( String appsName,
                                         BajaContext bajaContext,
                                         Page pPage)
  {
    ResourceBundle resBundle = ResourceBundle.getBundle(
                       "oracle.apps.fnd.oam.resources.ActivityResourceBundle",
                         bajaContext.getLocaleContext().getLocale());

    // With a pid the header reads as the FORMS_RUNTIME_DIAGNOSTIC_PID text, then " 1234 : Host
    // h1"; without a pid only the FORMS_RUNTIME_DIAGNOSTIC text is used.
    String pid = pPage.getProperty("pid");
    String host = pPage.getProperty("host");
    String headerString = "";
    if (pid != null && !"".equals(pid))
      {
      headerString =
              resBundle.getString("FORMS_RUNTIME_DIAGNOSTIC_PID") + " " + pid +
              " : Host " + host;
      } else
      headerString = resBundle.getString("FORMS_RUNTIME_DIAGNOSTIC");
    Object[] args = {appsName};
    // The header text serves as a MessageFormat pattern with the target name as argument {0}, so
    // quotes and braces in it follow MessageFormat rules.
    MessageFormat mf = new MessageFormat(headerString);
    return mf.format(args);
  }


  /**
   * Stamps the current time on the list in OAM_DATE_FORMAT on every call, fetches files for the
   * page's pid and host when the list is empty or refresh or reload applies, and returns up to
   * BLOCK_SIZE mapped rows from startIndex.
   */
  private static DataObject[] getTableRows( FRDFilesList coll, int startIndex, RenderingContext rc )
                                    throws Exception
  {
    Page currentPage = BajaRenderingContext.getPage(rc);

    //let us set the updatetime here
    coll.setUpdateTime(OAM_DATE_FORMAT.format(Calendar.getInstance().getTime()));

     // A null refresh key is passed here, whereas the status handler passes a named key.
     boolean refreshPage = refreshPage( rc, null);

     if(  coll.isEmpty() ||
          refreshPage ||
          isPageReloaded(rc) )
     {
        Connection oConnection = getAppsDatabaseConnection( rc,
                                                            coll.getAppsName());
        try {
        String pid = currentPage.getProperty("pid");
        String host = currentPage.getProperty("host");
        coll.reterieveList(oConnection,pid,host);
        } finally {
        // The connection is returned even if reterieveList throws.
        if (oConnection != null)
        returnAppsDatabaseConnection(rc, oConnection);
        }
        // The start index is kept unless it lies past the end. For example, with 12 files, 15
        // becomes 0 and 10 stays. The session keeps the resulting start index (stored 1-based).
        if (startIndex > coll.size()) {
            startIndex = 0;
        }
        OAMHandler.setSessionObject(rc, START_INDEX, String.valueOf(startIndex + 1));
     }
     ArrayList oResult1 = coll.getList(startIndex, BLOCK_SIZE);

    return getMappedList(coll.getAppsName(),oResult1, rc);
  }



  // gets the data from the UIW model and converts the data into a DataObject
  // that can be read learly by the DataObjectList
  private static DataObject[] getMappedList(String appsName,
                                            List oResult,
                                            RenderingContext rc)
  {

    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);

    Page currentPage = BajaRenderingContext.getPage(rc);
    // One row map per file, in list order; an empty block gives an empty array.
    int iSize = oResult.size();

    DataObject[] oDataObjects = new DataObject[ iSize ];

    ArrayMap oMap = null;
    FRDFiles FRDFiles = null;

    // First.. create the data object that will in turn be used by the
    // DataObjectList to render the data
    for ( int i = 0 ; i < iSize ; i++ )
    {
       FRDFiles = (FRDFiles)oResult.get(i);
       // An ArrayMap since we need to send it to the UIX component
       oMap = new ArrayMap( MAP_COUNT );
       oMap.put(T_FILENAME, FRDFiles.getFileName());

       // Both "target" and "appssysname" carry the target name; the pair is encoded into each
       // row's "key" through toStringForRowKey.
       ArrayMap inFormParams = new ArrayMap(2);
       inFormParams.put("target", appsName);
       inFormParams.put("appssysname", appsName);

       oMap.put("key", toStringForRowKey(bajaContext, inFormParams));
       oDataObjects[i] = new DictionaryData(oMap);

     }

    return oDataObjects;



  }


}
