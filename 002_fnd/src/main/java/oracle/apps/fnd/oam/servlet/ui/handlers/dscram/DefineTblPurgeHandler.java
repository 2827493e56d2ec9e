/*
 * Backs a page where the user builds a list of database tables to purge for a target and then
 * saves that list. The entries live in a session-held ArrayList of TableForPurge, keyed by the
 * page container's "key" value plus a class-specific suffix. A second session TableForPurge
 * remembers what was typed in the entry fields between requests. doAdd checks the typed table
 * against the database through doTableNameValidate, skips duplicates and appends; doRemove drops
 * the selected rows by their key; doFinish writes the whole list in one transaction through
 * doUpdate and then clears it, while doCancel only clears it. getDataTable, getErrorData and
 * getHeaderData feed the rendered page from that session state and from one-shot values left by
 * the event handlers.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.dscram;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.cp.ChartSetting;
import oracle.apps.fnd.oam.bobj.dscram.TableForPurge;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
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
import oracle.cabo.ui.data.MessageData;

// ---------------------------------------------------------------------------------------------------------
//
//      Description : Handler For DefineTablesForPurge
// ---------------------------------------------------------------------------------------------------------
public class DefineTblPurgeHandler extends OAMHandler
{  
  public static final String RCS_ID = "$Header: DefineTblPurgeHandler.java 120.5 2006/08/17 23:57:47 devuser noship $";

  /**
   * When true, getMappedList and getHeaderData print entry and exit traces through
   * Logger.systemOutPrintln.
   */
  private static boolean _DEBUG = true;

  /**
   * Fully qualified class name, used as the prefix of the session-key suffixes below and as the
   * class part of every log context.
   */
  public final static String  clNm="oracle.apps.fnd.oam.servlet.ui.handlers.dscram.DefineTblPurgeHandler";

   //--------------------------------------------------
   //Constants
   //--------------------------------------------------      
  private static final String DEFINE_TBL_PURGE_KEY_BOBJ                   = clNm + "DEFINE_TBL_PURGE_KEY_BOBJ";
  /**
   * Suffix for the session key of the single TableForPurge that holds the entry-field values; the
   * list of tables uses DEFINE_TBL_PURGE_KEY_BOBJ instead, and both suffixes are appended to the
   * container's "key" value.
   */
  private static final String TBL_PURGE_KEY_BOBJ                          = clNm + "TBL_PURGE_KEY_BOBJ";
  /**
   * Name of the UIX table, used to read the selected rows, the pagination start index and each
   * row's key parameter.
   */
  private static final String UIX_TABLE                                   = "pTable";    
  private static final String DS_TBL_PURGE_DEFINE_PAGE_KEY                = "DEFINE_TBL_PURGE";
  private static final String DS_TBL_PURGE_DEFINE_PAGE                    = "oam/dscram/defineTblPurge";
  /**
   * doCancel routes by this key, while doFinish redirects by the page path DSCRAM_CONFIG_PAGE.
   */
  private static final String DSCRAM_CONFIG_PAGE_KEY                      = "DSCRAM_CONFIG";
  private static final String DSCRAM_CONFIG_PAGE                          = "oam/dscram/dscramConfig";
  /**
   * Container entries set by doTableNameValidate, then read and removed by getErrorData.
   */
  private static final String VAL_ERR_KEY                                 = "VAL_ERR_KEY";
  private static final String VAL_ERR_DATA_KEY                            = "VAL_ERR_DATA_KEY";
  private static final String VAL_ERR_COLLECTION                          = "VAL_ERR_COLLECTION";    
  private static final String TBL_ID                                       = "tbl_id";
  /**
   * Initial capacity of each row map built in getMappedList.
   */
  private static int          MAP_COUNT                                   = 2;
  /**
   * One-shot flag: doFinish sets it when Finish is pressed with an empty list, and getDataTable
   * publishes it and resets it to FALSE. Being static, it holds one value for every session.
   */
  private static Boolean renderError = Boolean.FALSE;
  
  /**
   * Request parameter names of the entry fields; the truncate field is read under the literal
   * "tblTruncate".
   */
  private static final String KEY_TABLE_OWNER                             = "tblOwner";
  private static final String KEY_TABLE_NAME                              = "tblName";
  private static final String KEY_WHERE_CLAUSE                            = "tblWhere";  
  private static final String TEMP_TBL_OWNER                              = clNm+"TEMP_TBL_OWNER";
  private static final String TEMP_TBL_NAME                               = clNm+"TEMP_TBL_NAME";
  private static final String TEMP_WHERE_CLAUSE                           = clNm+"TEMP_WHERE_CLAUSE";


  //------------------------------------------------------------------------
  //  method name : doCancel
  //  description : method to cancel the table purge definition
  //                Cancel button 
  //------------------------------------------------------------------------
  public static EventResult doCancel(BajaContext bajaCntx, 
                                     Page        page, 
                                     PageEvent   rae) throws Throwable
  {
    EventResult evresult = null; 
    try
    {

     // clean up the internal structure
      cleanUpInternal( bajaCntx , page );

     // Navigate back to the configuration page
      Page destPage = DefineTblPurgeHandler.setNavRoute(bajaCntx ,
                                                       page     ,
                                                       DSCRAM_CONFIG_PAGE_KEY         ,
                                                       page.getProperties()    );
 
      // Cleanup runs before navigation, so the next visit to the define page starts with an empty
      // list.
      return new EventResult( destPage );
                     
    }
    catch( Exception exp )
    {
      // Any failure in cleanup or routing is logged and turned into the generic error page instead
      // of being propagated.
      Logger.println( exp , 3);
      evresult = createErrorPage( bajaCntx , exp.getMessage() );
    } 
    catch( Throwable thr )
    {
      OAMException e1 = new OAMException( thr.getMessage() , thr);
      Logger.println(e1, 3);         
      evresult = createErrorPage( bajaCntx, thr.getMessage() );      
    }
    return evresult;
  }


 //--------------------------------------------------------------------------------
 // method name : doFinish
 // description : method to save the tables defined for purge
 //               Finish Button
 // ---------------------------------------------------------------------------------
  public static EventResult doFinish(BajaContext bajaCntx, 
                                       Page        page, 
                                       PageEvent   event) throws Throwable
  {
    EventResult evresult = null; 
    
    
    try 
    {      
      // The decoded target picks the database connection that receives the insert.
      String targetVal  = PageUtil.getDecodedPageProperty( bajaCntx, page, "target" );
     // Finish with an empty list saves nothing: the typed values are kept, the error flag is
     // raised for getDataTable, and the same page is shown again.
     if (getBObj(bajaCntx, page).size() == 0) {
       maintainFormStateForPurge(bajaCntx, page, event );
       renderError = Boolean.TRUE;
       evresult = new EventResult( page );        
     }
     else {
        Connection conn = getAppsDatabaseConnection(bajaCntx, targetVal );
        

        try {
          // Auto-commit is off so that all rows inserted by doUpdate are committed or rolled back
          // together.
          conn.setAutoCommit(false);
          doUpdate(bajaCntx,  page, event, conn);
          conn.commit();
          Logger.println("Update Successful!", 1);
        }
        catch (Exception ue) {
          Logger.println("Error while updating database", 3);
          Logger.println(ue,3);
          try {
            Logger.println("Attempting to roll back", 3);
            // A failure rolls back every insert and is rethrown as a plain Exception carrying the
            // message, which the outer catch turns into the error page. Cleanup and the
            // confirmation are then skipped, so the list stays in the session.
            conn.rollback();
            Logger.println("Rolled back", 3);
          }
          catch(SQLException sqe) {
            Logger.println("Error While attempting Roll back.", 3);
            Logger.println(sqe,3);
            // If the rollback itself fails, its message replaces the original one.
            throw new Exception(sqe.getMessage());
          }
              
          throw new Exception(ue.getMessage());
        }
        finally {
          // The connection is handed back on success and on failure alike.
          if (conn != null)
            returnAppsDatabaseConnection(bajaCntx, conn);
        }
          
        // clean up the internal structure
        cleanUpInternal( bajaCntx , page );

       // Navigate back to the configuration page
        Page redirectPage = PageUtil.generateRedirectPage( bajaCntx ,
                                                           DSCRAM_CONFIG_PAGE         ,
                                                           page.getProperties()    );

        // The success text comes from the Dscram resource bundle and is shown on a confirmation
        // page that then leads to the configuration page.
        String msg = BajaUtil.getResourceBundleString( "TBL_PURGE_INSERT_SUCCESSFUL",
                                                       "oracle.apps.fnd.oam.resources.DscramResourceBundle", bajaCntx );
        ArrayMap prop = new ArrayMap();
        evresult =  createConfirmationPage( bajaCntx, redirectPage, msg, prop );
      
     }
    }
    catch( Exception exp )
    {
      Logger.println( exp , 3 );
      evresult = createErrorPage( bajaCntx, exp.getMessage() );
    } 
    catch( Throwable thr )
    {
      OAMException e1 = new OAMException( thr.getMessage() , thr);
      Logger.println(e1, 3);         
      evresult = createErrorPage( bajaCntx, thr.getMessage() );      
    }
     
    return evresult;
  } 
 


  /**
   * Handles the Add button: it stores the typed values, validates the table, appends a new entry
   * unless an identical one is already listed, and redirects to the same page.
   */
  public static EventResult doAdd( BajaContext bajaCntx, Page page, PageEvent event )
  throws Throwable
  {
    // The typed values are saved first, so they are shown again even when validation fails.
    maintainFormStateForPurge(bajaCntx, page, event );
    String tblOwner = event.getParameter(DefineTblPurgeHandler.KEY_TABLE_OWNER);
    String tblName  = event.getParameter(DefineTblPurgeHandler.KEY_TABLE_NAME);
    String tblWhere = event.getParameter(DefineTblPurgeHandler.KEY_WHERE_CLAUSE); 
    String tblTruncate = event.getParameter("tblTruncate"); 
    
    // A missing where clause becomes an empty string and a missing truncate flag becomes "F", so
    // the comparisons below never get null input and stored entries carry these defaults.
    if (JavaUtil.isNullOrEmpty(tblWhere))
      tblWhere = "";
    if (JavaUtil.isNullOrEmpty(tblTruncate))
      tblTruncate = "F";

    // doTableNameValidate reports through its RESULT_CODE_KEY property. Any code other than
    // RC_SUCCESS, including RC_ERROR from an exception, skips the add, and a not-found message is
    // left in the container for getErrorData.
    String resultCode = (String)((DefineTblPurgeHandler.doTableNameValidate( bajaCntx, page, event )).getProperty("RESULT_CODE_KEY"));
    if (resultCode.equalsIgnoreCase("RC_SUCCESS")) {
      ArrayList bObj = getBObj(bajaCntx, page);
      // Need to check if it is already in the list!
      int maxDelete = 1;
      boolean found = false;
      for (int i = 0; i < bObj.size(); i++) {
        int old = (((TableForPurge)bObj.get(i)).getDeleteID());
        if (old >= maxDelete)
          maxDelete = old+1;
        // An entry counts as a duplicate when the table name matches exactly and the where clause
        // and truncate flag match ignoring case; the owner is not compared.
        if (((TableForPurge)bObj.get(i)).getTableName().equals(tblName) &&
            ((TableForPurge)bObj.get(i)).getWhereClause().equalsIgnoreCase(tblWhere) &&
            ((TableForPurge)bObj.get(i)).getTruncateFlag().equalsIgnoreCase(tblTruncate))
            found = true;
      }
      if (!found)
      {
        TableForPurge tbl = new TableForPurge(maxDelete, 
                                   tblName, tblOwner, tblWhere, tblTruncate);        
        bObj.add(tbl);
      }
    }
    // Redirecting to this page makes it render the list again from the session.
    Page newPage = PageUtil.generateRedirectPage(bajaCntx, page.getName(),
    page.getProperties());
    return new EventResult(newPage);
  }


  // -------------------------------------------------------------------------
  // Method Name: doTableNameValidate
  // 
  // Description: This function validates the table name entered in the selection page.
  //   - checks whether the table exists in the database or not
  //   - returns appropriate error message 
  // -------------------------------------------------------------------------
  public static EventResult doTableNameValidate( BajaContext bajaCntx, Page page, PageEvent evnt )
                                             throws Throwable
  {
    ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle",
                                                 bajaCntx.getLocaleContext().getLocale());
    EventResult er = null;    
    try
    {

      // The page container carries the validation message across to getErrorData during rendering.
      Hashtable container = getContainer( bajaCntx , page );
      
          MessageData vErrData = new MessageData();
      String errorMsg = null;
      boolean valError = false;

      String tblName = evnt.getParameter(DefineTblPurgeHandler.KEY_TABLE_NAME);
      String tblOwner = evnt.getParameter(DefineTblPurgeHandler.KEY_TABLE_OWNER);             
      
     // An empty table name skips the database check and is reported as success.
     if (!JavaUtil.isNullOrEmpty(tblName )) {
      // A connection is borrowed just for the owner and name existence check and is returned right
      // after it.
      Connection conn = getAppsDatabaseConnection(bajaCntx, page.getProperty("target"));
       boolean tablePresent = TableForPurge.validateTableName(conn, tblName, tblOwner);
       returnAppsDatabaseConnection(bajaCntx, conn);         
                       
       if ( !tablePresent ) {
         valError = true;
         // The message is the localized TABLE_NOT_FOUND text followed by owner.name; for example,
         // owner X and table T give "<text>: X.T".
         String  msg = rb.getString( "TABLE_NOT_FOUND");

         errorMsg = msg;            
         errorMsg += ": "+tblOwner+"."+tblName;
         
         container.put(VAL_ERR_KEY , errorMsg);
         // An empty MessageData is stored alongside, and getErrorData returns it under
         // VAL_ERR_DATA_KEY.
         container.put(VAL_ERR_DATA_KEY , vErrData);
       }             
     }
       // The result always carries the same page; callers read only its RESULT_CODE_KEY property.
       er = new EventResult(page);
       
     if ( valError)           
       er.setProperty("RESULT_CODE_KEY", "RC_VAL_ERROR");
     else
       er.setProperty("RESULT_CODE_KEY", "RC_SUCCESS");
    }
    catch (Exception e)
    {
      // Exceptions yield an error page tagged RC_ERROR, which doAdd treats as a failed validation.
      Logger.println(e, 3);     
      er = createErrorPage( bajaCntx , e.getMessage() );
      er.setProperty("RESULT_CODE_KEY", "RC_ERROR");            
    }
    catch (Throwable t)
    {
      OAMException e1 = new OAMException(t.getMessage(), t);
      Logger.println(e1, 3);        
      er = createErrorPage( bajaCntx , t.getMessage() );
      er.setProperty("RESULT_CODE_KEY", "RC_ERROR"); 
    }
   
    return er;
  }


  // -----------------------------------------------------------------------------
  // Method Name : doRemove
  // 
  // Description : This function handles the deletion requests coming from the 
  // user. This method deletes the selected tables from the 
  // ArrayList and forwards back to the same page.
  // -----------------------------------------------------------------------------
  public static EventResult doRemove( BajaContext bajaCntx, Page page, PageEvent evnt )throws Throwable
  {
    String   delSt       = "";
    int      delValue;
    
    
    // Indexes of the selected rows
    ArrayList      selRows = getSelectedRowsIndexs( bajaCntx, evnt, UIX_TABLE );

    // Each selected entry is a string holding a row index; that row's key parameter holds the
    // delete ID that getMappedList put in the "key" column.
    ArrayList bObj  =  getBObj(bajaCntx, page);
      
    // Remove every table whose key matches a selected row
    for ( int i = 0; i< selRows.size(); i++ )
    {
      delSt        = (String)selRows.get(i);
      // Integer.valueOf throws NumberFormatException if the key parameter is missing or not
      // numeric, and that exception propagates to the caller.
      delValue     = Integer.valueOf( evnt.getParameter(UIX_TABLE+":key:"+delSt)).intValue();

      for ( int j=0; j<bObj.size(); j++)
      {
        // Entries are matched by delete ID, which doAdd assigns as one above the current maximum,
        // so an ID is unique when it is assigned.
        int tbl_id = ((TableForPurge)bObj.get(j)).getDeleteID();        
        if ( tbl_id == delValue) {
          bObj.remove(j);
        }
      }
    }
   
    Page destPage = PageUtil.generateRedirectPage( bajaCntx , 
                                              page.getName(),page.getProperties() );
    
    return new EventResult(destPage);
  }

  
  /**
   * Inserts the session list for the current container key through
   * TableForPurge.insertTablesToPurge on the caller's connection; commit and rollback are left to
   * doFinish.
   */
  public static void doUpdate(BajaContext          bajaCntx, 
                                 Page                 page,
                                 PageEvent            evnt, 
                                 Connection           conn) throws Throwable
  {
    String targetVal  = page.getProperty( "target" );
    
    Hashtable container = getContainer(bajaCntx); 
    String    mainKey   = (String)container.get("key");
    String    tables_to_purge_key = append( mainKey , DEFINE_TBL_PURGE_KEY_BOBJ);

    ArrayList   tables_to_purge = (ArrayList)getSessionObject(bajaCntx, tables_to_purge_key);
    // With no list in the session, nothing is inserted.
    if (tables_to_purge != null) {

      CpConnectInfo cpInfo = getCpConnectInfo(bajaCntx,targetVal); 
      // The inserting user ID comes from applUid when the connection info has one; otherwise it is
      // looked up by application user name with ChartSetting.getUserID. parseInt throws on a
      // non-numeric applUid.
      int userId = 0;
      if (cpInfo.applUid == null) {
        userId = ChartSetting.getUserID( conn, cpInfo.applUsrName);
      }
      else {
        userId = Integer.parseInt(cpInfo.applUid);
      }
 
      TableForPurge.insertTablesToPurge(conn, tables_to_purge, userId);
    }
  }


  /**
   * Rendering data provider for the validation message. It reads the message that
   * doTableNameValidate left in the page container and then removes both entries, so a message
   * appears on one render only.
   */
  public static DataObject getErrorData(RenderingContext renderingContext, String facetName, String params)
  {
    BajaContext bajaCntx = BajaRenderingContext.getBajaContext(renderingContext);
    Page pg = BajaRenderingContext.getPage(renderingContext);
    
    Hashtable container = getContainer(bajaCntx, pg);    
    String errorKey  = (String)container.get(VAL_ERR_KEY);
            
    DictionaryData error = new DictionaryData();
    MessageData   errorData = new MessageData();
    
    // The "node" entry is set only when a message exists; otherwise only an empty MessageData is
    // returned.
    if ( errorKey != null ) 
    {
      errorData = (MessageData)container.get(VAL_ERR_DATA_KEY);
      error.put( "node" , "errNode");    
      error.put( VAL_ERR_KEY , errorKey);    
    }
    else
      Logger.println("Did not find validation error",0);
      
    // The entries are removed on every call, whether or not a message was found.
    container.remove(VAL_ERR_KEY);
    container.remove(VAL_ERR_DATA_KEY);
    error.put(VAL_ERR_DATA_KEY, errorData );    
    return error;
  } 


  

  /**
   * Rendering data provider for the list table, together with the entry fields, the empty-list
   * error flag and its error text.
   */
  public static DataObject getDataTable(RenderingContext renderingContext, String facetName, String params)
  {
    String methodname="getDataTable";    
    
    Logger.println(oamLogCntx(clNm,methodname,renderingContext),"In",1);        
    
    Exception e             = null;
    DictionaryData data     = null;
    TableData      dataTable  = null;
    DataObject[]    tblData    = null;
    TableForPurge purge = null;

    BajaContext bajaCntx = BajaRenderingContext.getBajaContext(renderingContext);
    Page pg =  PageUtil.getDecodedPage(bajaCntx , BajaRenderingContext.getPage(renderingContext) );

    try
    {
      Hashtable container = getContainer(bajaCntx);
      
       // The form-state object refills the owner, name and where fields with the values saved by
       // maintainFormStateForPurge.
       purge = getPurgeBObj(bajaCntx, pg);
       ArrayList bObj = getBObj(bajaCntx, pg); 
       // The start index comes from the container's pagination state for the UIX table.
       int start = getSTART_INDEX(container, UIX_TABLE);

      //For the whole blocks, create the TableData
      tblData = getMappedList(bObj, bajaCntx);


      // The block size equals the list size, so every entry shows in one block; for example, 7
      // entries give start 0, total 7 and block size 7.
      dataTable = new TableData(tblData,//The array of DataObject
                                start,//The start index
                                bObj.size());//The total number available for pagination

      dataTable.setBlockSize( bObj.size() );
    }
    catch(Exception err)
    {
      Logger.println(err , 3);
      e = err;
    }

    // getTableDataMap receives any caught exception together with the table data, and the fields
    // below are added to whatever map it returns.
    data = getTableDataMap(e, dataTable, data);
    data.put("tblOwner", purge.getOwner());
    data.put("tblName", purge.getTableName());
    data.put("tblwhere", purge.getWhereClause());
    // renderError is published and then reset, so the empty-list message from doFinish shows only
    // once.
    data.put("renderError", renderError);
    data.put("errorMsg", BajaUtil.getResourceBundleString("TBL_PURGE_ERROR_MESSAGE",
                                                          "oracle.apps.fnd.oam.resources.DscramResourceBundle", bajaCntx));
    renderError = Boolean.FALSE;
    
    Logger.println(oamLogCntx(clNm,methodname,renderingContext),"Out",1);    
    return data;
  }

  
  /**
   * Turns each TableForPurge into a row of five columns. "key" holds the delete ID as text, which
   * doRemove reads back as the row key. An empty list gives an empty array.
   */
  private static DataObject[] getMappedList( List a_list , BajaContext bajaCntx) throws Exception
  {      
    String methodName = "getMappedList";      

      
    int size = a_list.size();
    DataObject[] tableData = new DataObject[size];

    ArrayMap  hashMap  = null;
    TableForPurge purge = null;

    for (int i = 0; i < size; i++)
    {
      hashMap = new ArrayMap(MAP_COUNT );
      purge = (TableForPurge) a_list.get(i);

      hashMap.put("table_name", purge.getTableName());
      hashMap.put("owner", purge.getOwner());
      hashMap.put("where_clause", purge.getWhereClause());
      hashMap.put("truncate", purge.getTruncateFlag());
      hashMap.put("key", String.valueOf(purge.getDeleteID()));
      tableData[i] = new DictionaryData(hashMap);
    }
    
    if ( _DEBUG )
      Logger.systemOutPrintln("Out:"+clNm+"."+methodName);
    
    
    return tableData;
  }
 
 // ----------------------------------------------------------------------------
  // Method Name --  getBObj
  //
  // Description -- This method returns the list of tables to purge kept
  //                in the session, creating it when missing
  // ----------------------------------------------------------------------------
  private static ArrayList getBObj( BajaContext  bajaCntx, Page pg) throws Exception
  {
    String methodName = "getBObj";
    Logger.println(oamLogCntx(clNm,methodName,bajaCntx),"In",1);    
    ArrayList bObj = null;

    String targetName = pg.getProperty("target");
    
    Hashtable container = getContainer(bajaCntx);
    String mainKey = (String)container.get("key");
    // The list is stored per container key. The first call creates and stores an empty list, so
    // callers never get null.
    String key = append(mainKey , DEFINE_TBL_PURGE_KEY_BOBJ);

    bObj = (ArrayList)getSessionObject(bajaCntx, key);
    if ( bObj == null)
    {
      bObj = new ArrayList();
      setSessionObject(bajaCntx, key, bObj);
    }
    Logger.println(oamLogCntx(clNm,methodName,bajaCntx),"Out",1);        
    return bObj;
  } 

  public static DataObject getHeaderData(RenderingContext renderingContext, String facetName, String params)
  {
    String methodname="getHeaderData";

    if ( _DEBUG )
      Logger.systemOutPrintln("In:"+clNm+"."+methodname);        
    
    BajaContext bajaCntx = BajaRenderingContext.getBajaContext(renderingContext);
    Page pg = BajaRenderingContext.getPage(renderingContext);
   
    // The decoded target name is placed after the localized header text.
    String targetName = PageUtil.getDecodedPageProperty( bajaCntx, pg, "target" );
    ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle",
                                                   bajaCntx.getLocaleContext().getLocale());
      

    ArrayMap headerData = new ArrayMap(1);
    String headerMsg = rb.getString( "DEFINE_TABLES_TO_PURGE_HEADER");

    Object msgParams[] = { targetName };
    // A {0} placeholder is appended to the header text, so MessageFormat treats braces and single
    // quotes in the resource text as pattern syntax.
    MessageFormat msgFormatter = new MessageFormat( headerMsg + "{0}" );

    headerData.put( "header" , msgFormatter.format( msgParams ));

    DataObject data = null;
    data = new DictionaryData( headerData );
    
    
    return data;
    
  }


  // -----------------------------------------------------------------------------------
  // method name : maintainFormStateForPurge
  // 
  // description : method to save the state of the data entered in the
  //               define tables to purge page
  // -----------------------------------------------------------------------------------
  protected static void maintainFormStateForPurge( BajaContext           bajaCntx,
                                     Page                   page, 
                                     PageEvent              evnt )
  throws Throwable
  {
    
    Logger.println(oamLogCntx(clNm,"maintainFormStateForPurge",bajaCntx),"In",0);
    
    Hashtable container    = getContainer( bajaCntx );
    // The same TableForPurge instance stays in the session, so setting its fields here is what
    // getDataTable reads later; the truncate flag is not saved.
    TableForPurge tbl  = getPurgeBObj(bajaCntx, page);

    String targetVal        = PageUtil.getDecodedPageProperty( bajaCntx, page, "target" );

    String tblOwner       = evnt.getParameter(DefineTblPurgeHandler.KEY_TABLE_OWNER);
    String tblName         = evnt.getParameter(DefineTblPurgeHandler.KEY_TABLE_NAME);
    String tblWhere = evnt.getParameter(DefineTblPurgeHandler.KEY_WHERE_CLAUSE);

    // Values are copied as received, so a missing parameter stores null.
    tbl.setOwner(tblOwner);
    tbl.setTableName(tblName);
    tbl.setWhereClause(tblWhere);
                
    Logger.println(oamLogCntx(clNm,"maintainFormStateForPurge",bajaCntx),"Out",0);    
  }


  /**
   * Returns the single session TableForPurge for the entry fields, stored under the container key
   * plus TBL_PURGE_KEY_BOBJ. It is created empty on first use, so it never returns null.
   */
  private static TableForPurge  getPurgeBObj( BajaContext  bajaCntx, Page pg)
                                      throws Exception
  {

    String methodName = "getPurgeBObj";
    Logger.println(oamLogCntx(clNm,methodName,bajaCntx),"In",1);    
    TableForPurge  bObj        = null;

    String targetName = pg.getProperty("target");

    Hashtable container = getContainer(bajaCntx);
    String mainKey = (String)container.get("key");
    String key = append(mainKey , TBL_PURGE_KEY_BOBJ);
    bObj = (TableForPurge)getSessionObject( bajaCntx, key );
    if ( bObj == null)
    {
      bObj = new TableForPurge();
      setSessionObject( bajaCntx ,key , bObj);
    }

    Logger.println(oamLogCntx(clNm,methodName,bajaCntx),"Out",1);    return bObj; 
  }

  //---------------------------------------------------------------------------
  // Method Name -- cleanUpInternal
  // 
  // Description -- This method removes the list of tables to purge from the
  //                session and clears the page container
  //---------------------------------------------------------------------------

  private static void cleanUpInternal( BajaContext bajaCntx, Page pg )
                                      throws Exception
  {
    
    // Only the list is removed from the session; the form-state object stays. The key is read
    // before the container is cleared, because clear also drops the "key" entry and any pending
    // validation message.
    Hashtable container = getContainer(bajaCntx, pg); 
    String    mainKey   = (String)container.get("key");
    String    ket   = append( mainKey , DEFINE_TBL_PURGE_KEY_BOBJ);

    removeSessionObject( bajaCntx , ket );
    container.clear();
  }

  //---------------------------------------------------------------------------
  // Method Name -- cleanUpPurgeInternal
  // 
  // Description -- This method removes the table entered in the form from the
  //                session and clears the page container
  //---------------------------------------------------------------------------

  private static void cleanUpPurgeInternal( BajaContext bajaCntx, Page pg )
                                      throws Exception
  {
    
    Hashtable container = getContainer(bajaCntx, pg); 
    String    mainKey   = (String)container.get("key");
    // Same steps as cleanUpInternal, but this removes the form-state object instead of the list.
    String    ket   = append( mainKey , TBL_PURGE_KEY_BOBJ);

    removeSessionObject( bajaCntx , ket );
    container.clear();
  }

}
