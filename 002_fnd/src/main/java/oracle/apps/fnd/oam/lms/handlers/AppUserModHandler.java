/*
 * Serves a UIX report page listing one application's users with description, creation date and
 * last logon date, with sorting, paging and a print mode. The event handlers doSort, doGo,
 * doTogglePrint and doPrint only record choices in the session. They store the sort setting on the
 * session AppUserModList, the start row under START_INDEX plus the application id, and print flags
 * under keys starting with PRINT_DATA_KEY. getDataTable reads these entries when the table
 * renders. It reloads the rows from the application's database through getTableRows, converts them
 * in getMappedList and packs everything for the page with getTableDataMap.
 */
package oracle.apps.fnd.oam.lms.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.lms.bobj.AppUserModElem;
import oracle.apps.fnd.oam.lms.bobj.AppUserModList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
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

public class AppUserModHandler extends OAMHandler
{
        public static final String RCS_ID="$Header: AppUserModHandler.java 120.2.12020000.2 2014/09/29 19:12:18 rlee ship $";
        
	/**
	 * Switches the entry and exit tracing through Logger in the handlers.
	 */
	private static boolean DEBUG = true;
        private static final String clNm = "oracle.apps.fnd.oam.handlers.lms.AppUserModHandler";

   
        /**
         * Session key prefixes built from the class name. START_INDEX gets the application id
         * appended, and CURRENT_BOBJ holds the session key under which the AppUserModList being
         * shown is stored.
         */
        private static String START_INDEX                   = clNm+ ".START_INDEX";
        private static final String CURRENT_BOBJ            = clNm+ ".CURRENT_BOBJ";
   	private static final String P_BOBJ                  = clNm+ ".BOBJ";      
        private static final String UIX_TABLE               = "AppUserModTable";   
        private static final String APPUSERMOD_TABLE        = "AppUserModTable";   
        private static final String APPUSERMOD_PAGE         = "oam/lms/UserPerModRep";
        private static final String APPUSERMOD_PAGE_KEY     = "USER_PER_MODULE";
        private static final String THIS_PAGE               = "oam/lms/UserPerModRep";          
        private static final String PER_MODULE_PAGE         = "UserPerModRep";        
        /**
         * Rows per page in normal mode, and also the row count above which the print/table toggle
         * button is offered. MAP_COUNT sizes each row map and is the column count passed to
         * getSortStates.
         */
        private static  int   BLOCK_SIZE                   = 25;
        private static  int  MAP_COUNT                     = 5;
         
        private static final int  D_MODULE_NAME            = 0;
        private static final int  D_USER_NAME              = 1;
        private static final int  D_DESC                   = 2;
        private static final int  D_CREATE_DATE            = 3;
        private static final int  D_LOGON_DATE             = 4;
          	
        private static final String PRINT_DATA_KEY          =clNm + "PRINT_DATA";
        private static final String SHOW_PRINT_KEY          =clNm + "SHOW_PRINT";    
    
        private static final String TRUE = "true";
        private static final String FALSE = "false";

        /**
         * These names serve as page properties read in getDataTable and as parameters of the
         * destination built for the table's own links.
         */
        private static String FROM_DATE = "fromDate";
        private static String TO_DATE = "toDate";

        private static String APPID = "appID";
        private static String USER_NAME = "userName";
        private static String MODULE_NAME = "moduleName";

        /**
         * Row map keys filled in getMappedList, one per table column.
         */
        private static String DESC = "desc";
        private static String CREATE_DATE = "create_date";
        private static String LOGON_DATE = "logon_date";

        private static String UPDATE_TIME = "updateTime";
 /**
   *handle table when user clicks print data. it update the session to re-render the table 
   */             
  public static EventResult doTogglePrint(BajaContext bc, Page page, PageEvent pe) 
                                                    throws Throwable
  {
	
        final String rn = "doTogglePrint";                             
        if (DEBUG) Logger.println("In:"+clNm+"."+rn,  0);  
        Exception error  = null;
       
        
       
       //page target
         String target = page.getProperty("target");
         // The flag is stored per target application, so toggling print on one application's
         // report leaves the others unchanged.
         String printKey = PRINT_DATA_KEY+target;
         String printData = (String)getSessionObject(bc, printKey);
         
         // A missing flag counts as off, so the first click turns print mode on; a value other
         // than true or false is left as it is.
         if (printData==null || printData.equals(FALSE))
         {
          setSessionObject(bc, printKey, TRUE);
         }
         else
         {
          if (printData.equals(TRUE))
            setSessionObject(bc, printKey, FALSE);  
         }
        
         EventResult result = new EventResult(page);
        
        if (DEBUG) Logger.println("Out:"+clNm+"."+rn,  0);
      //Return
        return result;       
 }//doTogglePrint
 /**
   * Handle table when user clicks print data. it update the session to re-render the table 
   */     
 public static EventResult doPrint(BajaContext bc, Page page, PageEvent pe) 
                                                    throws Throwable
  {	
        final String rn = "doPrint";                             
        if (DEBUG) Logger.println("In:"+clNm+"."+rn,  0);  
        Exception error  = null;
	// Writes the print flag under PRINT_DATA_KEY with no target suffix, and sets the show-print
	// flag to false.
	setSessionObject(bc, PRINT_DATA_KEY, TRUE);
        setSessionObject(bc, SHOW_PRINT_KEY, FALSE);
        EventResult result = new EventResult(page);
        if (DEBUG) Logger.println("Out:"+clNm+"."+rn,  0);
        return result;       
  }//doPrint
  /**     
     * Event handles the user clicks on the column headers   
    */     
  public static EventResult doSort(BajaContext bc, Page page, PageEvent pe) 
                                                            throws Throwable
  {
    final String rn = "doSort";                
    if (DEBUG) Logger.println("In:"+clNm+"."+rn,  0);
    String source = pe.getParameter("source");
    String pId      = page.getProperty(APPID);
    // The start row is stored per application id, so each application's report keeps its own page
    // position.
    String START_INDEX_KEY = START_INDEX+pId;
    // Only sort clicks from this report's table change state; other sources return the page
    // unchanged.
    if(source.equals(APPUSERMOD_TABLE))
    {
        // The value parameter carries the clicked column index, which getSortAttrib maps to a list
        // sort attribute. The order is derived from the state parameter through reverseSortOrderB.
        int    column = Integer.parseInt( pe.getParameter("value") );
        boolean order = reverseSortOrderB( pe.getParameter("state"));
        column = getSortAttrib(column); 
        String appName =  page.getProperty("target");
        String curentBobjKey = (String)getSessionObject(bc, CURRENT_BOBJ);
        // With no current list yet, one keyed by the target application name is registered, so the
        // chosen sort survives until the data loads.
        if(curentBobjKey==null)
        {
          curentBobjKey = P_BOBJ+"."+appName;
          setSessionObject(bc, CURRENT_BOBJ, curentBobjKey);
        }
        AppUserModList  bobj = (AppUserModList )getSessionObject(bc, curentBobjKey);
        if(bobj == null)
        {   
          bobj = new AppUserModList (appName);
          setSessionObject(bc, curentBobjKey, bobj);
        }
        bobj.setSort(column, order);
        // Paging returns to the first row so the newly sorted list is shown from its start.
        setSessionObject(bc, START_INDEX_KEY, String.valueOf(0));  
       } 
        if (DEBUG) Logger.println("Out:"+clNm+"."+rn,  0);
       //Return
        return new EventResult(page); 
 }//doSort
  
public static EventResult doGo(BajaContext bc, Page page, PageEvent pe) 
                                                      throws Throwable
{
    final String rn = "doGo";                
    if (DEBUG) Logger.println("In:"+clNm+"."+rn,  0);
    
    String source = pe.getParameter("source");
    String pId      = page.getProperty(APPID);
    String START_INDEX_KEY = START_INDEX+pId;
    if(source.equals("AppUserModTable"))
    {
      // The requested start row is stored as the text of the value parameter for getDataTable to
      // read on the next render.
      setSessionObject(bc, START_INDEX_KEY, pe.getParameter("value")); 
    }
    if (DEBUG) Logger.println("Out:"+clNm+"."+rn,  0);
    return null;
}//doGo  

/**
 * Method that gets called when the table gets painted. a private method 
 * is used to gather information before we can return the data needed by the table
 * scripts
 * @param context is the rendering context used to render the table
 * @return the data that we want to pass to the canvas. 
 */ 
    public static DataObject getDataTable(RenderingContext context, String varName, 
                                                                String instId)
    {
        String rn = "getTable";
        if (DEBUG) Logger.println("In:"+clNm+"."+rn,  0);
    
        Exception error = null;
        AppUserModList bobj = null;
        BajaContext bc = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);
        String tableHeader = null;  
        String updateTime = "";             
        String tableDest = null;   
        DataObject sortData = null;
        TableData data = null;   
        String showPrint = null;
        try
        {
            String target = page.getProperty("target");
            String pId      = page.getProperty(APPID);
            String fromDate = page.getProperty(FROM_DATE);
            String toDate   = page.getProperty(TO_DATE);
            String START_INDEX_KEY = START_INDEX+pId;
         
              
            // Missing dates become empty strings, so the destination parameters and later
            // emptiness checks never get null.
            if (fromDate==null)
              fromDate="";
            
            if (toDate==null)
              toDate="";
                
            int appIDInt =0;      
            // Without an application id, the numeric id stays 0 and the text null is used inside
            // the session keys.
            if(pId!=null)
              appIDInt = Integer.parseInt(pId);
            else
              pId ="null";
            
            String pageInfoStr;
            // A target on the page selects the list key P_BOBJ + id + "." + target and makes it
            // current; without one, the previously current key is reused.
            if (target!=null  && !target.equals("")){
                      pageInfoStr = P_BOBJ+pId+"."+target;
              setSessionObject(context, CURRENT_BOBJ, pageInfoStr);
            }
            else 
            {
              pageInfoStr   = (String)getSessionObject(context, CURRENT_BOBJ);
              
            } //else
            if (pageInfoStr==null)
            {
              checkAppsName(target, bc);
            }
            bobj = (AppUserModList)getSessionObject(context, pageInfoStr);
            
            if(bobj == null)
            {
              
                // The application name is the text after the last dot. The prefix itself contains
                // dots, so only the last one separates it from the target; a key ending in 42.GL
                // yields GL.
                String appName = pageInfoStr.substring(pageInfoStr.lastIndexOf(".")+1);
                if ( DEBUG )  Logger.println("appsName:"+ appName , 0 );
                bobj = new AppUserModList(appName);
                setSessionObject(context, pageInfoStr,bobj);
            }
                      
            // The id is set on every render, so a list reused from the session follows the page's
            // current application id.
            bobj.setAppID(appIDInt);
            Hashtable nenv = new Hashtable();
            
            
            nenv.put("target", bobj.getAppsName());
            nenv.put(APPID, String.valueOf(bobj.getAppID()));
            nenv.put(FROM_DATE, fromDate);
            nenv.put(TO_DATE, toDate);
            // The destination carries target, id and both dates, so sort and paging events rebuild
            // the same report.
            tableDest = PageUtil.getDestination(bc, PER_MODULE_PAGE, nenv,null); 
            int start_index = getSTART_INDEX(START_INDEX_KEY, bc);
            String printData = (String)getSessionObject(context, PRINT_DATA_KEY+bobj.getAppsName());
            
            boolean printMode = false;
            
            // In print mode every row goes on one page: the start index is forced to 1, and the
            // block size below becomes the total row count.
            if (printData!=null && printData.equals(TRUE))
            {
              start_index = 1;
              printMode   = true;
            }
            DataObject[] tableRows = getTableRows(bobj, start_index, printMode, fromDate, toDate, context, page);
            // bobj.size() is read after getTableRows has reloaded the list, so the total reflects
            // this render's query.
            TableData tData = new TableData( tableRows, start_index, (bobj.size()) );
            
            if (printData!=null && printData.equals(TRUE))
              tData.setBlockSize(bobj.size());
            else
              tData.setBlockSize(BLOCK_SIZE);    
              
              data = tData;

            tableHeader = getTableHeader(bobj.getAppsName(), bc);
            updateTime = bobj.getUpdateTime();
            sortData = getSortStates(getSortColumn(bobj.getSortAttrib()), 
                                         JavaUtil.sortOrder(bobj.getSortOrder()), MAP_COUNT);
            ResourceBundle res = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", bc.getLocaleContext().getLocale());
            // The button appears only with more than BLOCK_SIZE rows, and its label depends on the
            // current mode. Otherwise showPrint is the string false, which getTableDataMap treats
            // as hidden.
            if (bobj.size()>BLOCK_SIZE)
            {
              if (printMode)
                showPrint = res.getString("SHOW_TABLE_B");
              else
                showPrint = res.getString("SHOW_PRINT_B"); 
            }
            else
              showPrint = FALSE;
        }
        catch(Exception ex)
        {
            // Any failure is logged and passed on as error, so the page shows its error node
            // instead of aborting the render.
            Logger.println(ex, 1);
            error = ex;
        }
    
        if (DEBUG) Logger.println("Out:"+clNm+"."+rn,  0);
        return getTableDataMap(error, tableHeader,updateTime, tableDest, data, sortData, showPrint);
    }
  
  public static DictionaryData getTableDataMap(Exception error, 
                                                      String tableHeader, 
                                                      String updateTime, 
                                                      String tableDest, 
                                                      DataObject currentTable,
                                                      DataObject sortState,
                                                      String showPrint) throws NullPointerException
  {
    // Update time is always present. The rest is either errNode with the exception text, or okNode
    // with header, destination, table, sort state and button settings.
    ArrayMap dataMap = new ArrayMap(4,4);
    dataMap.put(UPDATE_TIME, updateTime);
    // if we get an error case then setup the errMsg and the node
    if(error != null)
    {
        dataMap.put("node", "errNode");
        dataMap.put("errMsg", error.toString());
    }
    else
    {    //otherwise setup the table in regular mode
         dataMap.put("node", "okNode");
         dataMap.put("header", tableHeader );
         dataMap.put("tableDest", tableDest );
        dataMap.put("currentTable", currentTable);
        dataMap.put("sortState", sortState);
        // The value false hides the button; any other value becomes the button label, with
        // rendering set to true. showPrint must not be null here, and getDataTable always sets it
        // when no error was caught.
        if (showPrint.equals(FALSE))
          dataMap.put("button_render", showPrint);
        else
        { 
          dataMap.put("button_text", showPrint);
          dataMap.put("button_render", TRUE);
        }    
    }

    return new DictionaryData( dataMap );
  }

 /**
   * get table rows in a DataObject array
   */   
   private static DataObject[]  getTableRows(AppUserModList bobj, 
                                     int start_index,
                                     boolean print_mode, 
                                     String fromDate, 
                                     String toDate, 
                               RenderingContext rendCtx, 
                                     Page page) throws Exception 
    {
        BajaContext bc  = BajaRenderingContext.getBajaContext(rendCtx);
        // The refresh time is recorded in the user's time zone before querying, so the shown
        // update time matches this reload.
        String updateTime = convertServerToUserTimezoneString(bc, Calendar.getInstance().getTime());
        bobj.setUpdateTime(updateTime);
        // The connection belongs to the application named by the list and is returned in finally,
        // even when date parsing or the query fails.
        Connection conn  = getAppsDatabaseConnection(rendCtx,bobj.getAppsName());
        try
        {
        String fromDateFormat = "";
        String toDateFormat = "";
        // User-entered dates are parsed with the page's date pattern and reformatted with
        // CABO_CALENDAR_DATE_FORMAT for the list's query; empty dates stay empty strings.
        if (!JavaUtil.isNullOrEmpty(fromDate))
          fromDateFormat  = CABO_CALENDAR_DATE_FORMAT.format(getDateFromStr(bc, page, fromDate));
        if (!JavaUtil.isNullOrEmpty(toDate))  
          toDateFormat = CABO_CALENDAR_DATE_FORMAT.format(getDateFromStr(bc, page, toDate));

        bobj.retreiveAppUserDescription(conn,bobj.getAppID(), fromDateFormat,toDateFormat);
        }
        finally
        {
          returnAppsDatabaseConnection(rendCtx,conn);
        }

        ArrayList result = null;
        // Print mode takes the whole sorted list; otherwise one page of BLOCK_SIZE rows starting
        // at start_index.
        if (print_mode)
         result   =  bobj.getList(); //get all the list in single page
        else
         result   =  bobj.getList(start_index, BLOCK_SIZE);
    
        return  getMappedList(bobj.getAppsName(), result, rendCtx );
   }//getTableRows  
   
    private static String getTableHeader(String appsName, BajaContext bc)
    {                                                                            
      ResourceBundle res = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ReportsResourceBundle",bc.getLocaleContext().getLocale());
      Object[] args = { appsName };                                 
      // The {0} slot is appended after the localized PER_MODULE_HEADER text, so the application
      // name follows the header wording.
      MessageFormat msg_formatter = new MessageFormat(res.getString("PER_MODULE_HEADER")+"{0}");
      return msg_formatter.format(args);   
    } 

  /**
   * Maps a list sort attribute back to a table column index; 0 to 4 map to themselves and any
   * other value gives -1.
   */
  private static int getSortColumn(int sortAttrib )    
  { 
     int       column = -1;
    switch(sortAttrib)
    {
       case 0: column = 0;//module
             break; 
       case 1: column = 1;//user
             break; 
       case 2: column = 2;//descr
             break;   
       case 3: column = 3; //create
            break;    
       case 4: column = 4;//last logon
             break; 
     } 
    return column;    
  } 

  
  
  /**
   * Maps a clicked column to a list sort attribute; 0 to 4 map to themselves and any other value
   * gives -1.
   */
  private static int getSortAttrib(int column) 
  {
     //sort the list
    int sortAttrib = -1;
    switch(column)
    {
       case 0: sortAttrib = 0;//module
             break; 
       case 1: sortAttrib = 1;//username
             break;
       case 2: sortAttrib = 2;//descr
             break;
       case 3: sortAttrib = 3; //create
            break;           
       case 4: sortAttrib = 4; //last logon
             break;
     }

    return sortAttrib;  
 }
  
  //bobj has a list of AppUserModElems. we need to add the AppUserModElems to DataObject array for the table.
  private static DataObject[] getMappedList(String appName, List in_list, RenderingContext rendCtx) 
  {
       
       String rn = "getMappedList";              
       
        // The user's date pattern is fetched once and used for both date columns of every row.
        String dateFormatStr = getDatePattern(BajaRenderingContext.getBajaContext(rendCtx),
                                           BajaRenderingContext.getPage(rendCtx));
        
       if (DEBUG) Logger.println("In:"+clNm+"."+rn,  0);

       int  length = in_list.size();
     
       DataObject[] retData = new DataObject[ length ];
    
       for(int i=0; i<length; i++) 
       {
          AppUserModElem elem = (AppUserModElem)in_list.get(i);// i 
        
          // Each row map is keyed by the column names the table binds to.
          ArrayMap dataElem = new ArrayMap(AppUserModHandler.MAP_COUNT);
          
          dataElem.put(AppUserModHandler.MODULE_NAME, elem.getModName());
          dataElem.put(AppUserModHandler.USER_NAME, elem.getUserName());
          dataElem.put(AppUserModHandler.DESC, elem.getDescription());
          
          // If formatting a date throws, the exception is caught and the row is still added. It
          // keeps its text entries and any date already stored, but lacks the failing date and any
          // date after it.
          try
          {
            SimpleDateFormat sdf    = new SimpleDateFormat(dateFormatStr);  
            String creationDate     = sdf.format(elem.getCreationDate());
            dataElem.put(AppUserModHandler.CREATE_DATE, sdf.format(elem.getCreationDate()));
            dataElem.put(AppUserModHandler.LOGON_DATE, sdf.format(elem.getLastLogonDate()));  
          }
          catch(Exception exc)
          {
          }
       
          retData[i] = new DictionaryData(dataElem);           
      }
     if (DEBUG) Logger.println("Out:"+clNm+"."+rn,  0);
    
      return retData;
  }//getMappedList 
  
  
}//class
