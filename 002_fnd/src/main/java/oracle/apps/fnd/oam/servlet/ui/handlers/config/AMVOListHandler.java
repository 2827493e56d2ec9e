/*
 * Drives a paged table of the view objects of an application module pool for one target.
 * getDataTable finds or creates the target's AMPoolMonitor in the session, builds the back and
 * reload URLs and the header, and turns the monitor's view object list into one block of rows
 * wrapped in TableData. doGo stores the paging offset, and doTogglePrint flips a per-target print
 * flag; getDataTable and getTableRows read both values back from the session on the next render.
 * redirectToDetails uses the row key set by getMappedList to open the details page for the chosen
 * view object.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.config.AMPoolMonitor;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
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

/**
 * A handler class for AM_VIEW_OBJECT.
 *
 */

public class AMVOListHandler extends OAMHandler {
   public static final String RCS_ID = "$Header: AMVOListHandler.java 120.0 2005/05/07 09:56:07 appldev noship $";

   private static final String clNm  = "oracle.apps.fnd.oam.servlet.ui.handler.config.AMVOListHandler";
   
   /**
    * Session key for the offset of the first visible row, which getPartialList uses as a list
    * index; doGo stores it as a string, getTableRows resets it on refresh or reload, and
    * getDataTable reads it through getSTART_INDEX.
    */
   private static String START_INDEX = clNm+".START_INDEX";
   /**
    * Session key under which getDataTable remembers the monitor key of the last target, so a
    * request without a target property reuses it.
    */
   private static final String CURRENT_BOBJ = clNm+".CURRENT_BOBJ";
   /**
    * Prefix of the session key for each target's AMPoolMonitor; the full key is this prefix, a dot
    * and the target.
    */
   private static final String P_BOBJ = clNm+".BOBJ";

   /**
    * Table name; doGo compares the event source with it and redirectToDetails uses it as the
    * prefix of the selection parameters.
    */
   private static final String UIX_TABLE = "ViewObjectTable";

   private static int MAP_COUNT = 3;
   /**
    * Rows per page outside print mode; in print mode getDataTable sets the block size to the total
    * row count instead.
    */
   private static int BLOCK_SIZE = 25;

   private static final String TRUE ="true";
   private static final String FALSE = "false";
   /**
    * Prefix of the per-target print flag; the target is appended with no separator, and the stored
    * value is the string TRUE or FALSE.
    */
   private static final String PRINT_DATA_KEY = clNm+"PRINT_DATA";
   private static final String SHOW_PRINT_KEY = clNm+"SHOW_PRINT";
   
   
   private static final String BUTTON_TEXT = "button_text";
   private static final String BACK_URL    = "back_url";   

   private static String T_APP_NAME   = "appName";
   private static String T_OBJNAME    = "objectname";
   private static String T_DESC       = "vofullname";
   private static String T_COUNT      = "count";
 
   private static String UPDATE_TIME  = "updateTime";

   private final static String lPageKey   = "AM_VIEW_OBJECT";

   private static boolean DEBUG = true;

   // -- Event handling
   

   /**
    * Toggles the print mode of the table for the current target.
    */

   public static EventResult doTogglePrint(BajaContext bajaContext,
                                           Page pPage, PageEvent pEvent) throws Throwable
   {
      String mNm="doTogglePrint";
      
      if(DEBUG)Logger.println("In:"+clNm+"."+mNm, 0);
      EventResult result = null;

      String target = pPage.getProperty("target");
      String key    = PRINT_DATA_KEY+target;

      // A missing flag counts as FALSE, so the first toggle turns print mode on; a stored value
      // that is neither TRUE nor FALSE is left as it is.
      String currentState= (String)getSessionObject(bajaContext, key);

      if ( (currentState == null) || currentState.equals(FALSE))
      {
         setSessionObject(bajaContext,key,TRUE);
      }
      else if (currentState.equals(TRUE))
      {
         setSessionObject(bajaContext,key,FALSE);
      }

      // Returning the same page makes it render again, and getDataTable then picks up the new
      // flag.
      result = new EventResult(pPage);      

      if(DEBUG)Logger.println("Out:"+clNm+"."+mNm, 0);      
      return result;

   }


   public static EventResult doGo(BajaContext pContext, Page pPage, PageEvent pEvent)
                                                            throws Throwable 
   {
      final String mNm="doGo";
      if(DEBUG)Logger.println("In:"+clNm+"."+mNm, 3);

      // Only events whose source is the view object table change the offset; the new offset
      // arrives in the value parameter and is stored as a string.
      String source = pEvent.getParameter("source");

      if (source.equals(UIX_TABLE))
      {
         String startIndex = pEvent.getParameter("value");
         setSessionObject(pContext, START_INDEX, startIndex);
      }

      if(DEBUG)Logger.println("Out:"+clNm+"."+mNm, 3);
      return null;
   }


   public static EventResult redirectToDetails(BajaContext bajaContext,
                                              Page pPage, PageEvent event)
                                            throws Throwable
   {
      String mNm="redirectToDetails";
      
      if(DEBUG)Logger.println("In:"+clNm+"."+mNm, 3);
      
      Page nextPage = null;

      String target = pPage.getProperty("target");
      String poolName = pPage.getProperty("poolname");
      String instanceName = pPage.getProperty("instancename");

      ArrayMap argsMap = new ArrayMap(4,4);

      // The selected parameter identifies the chosen row, and the matching key parameter holds
      // that row's key, which getMappedList sets to the view object name.
      String selected = event.getParameter(UIX_TABLE+":selected");
      String vo_name = event.getParameter(UIX_TABLE + ":key:"+selected);

      argsMap.put("target", target);
      argsMap.put("poolname", poolName);
      argsMap.put("instancename", instanceName);
      argsMap.put("voname", vo_name);

      // The details page gets this page's target, pool and instance plus the name of the selected
      // view object.
      nextPage = setNavRoute(bajaContext, pPage,
                               "AM_VIEW_DETAILS", argsMap);

      if(DEBUG)Logger.println("Out:"+clNm+"."+mNm, 3);
      
      return new EventResult(nextPage);
   }

   /**
    * Provides the data for the view object table of the page.
    *
    */

   public static DataObject getDataTable(RenderingContext context, String tableID,
                                         String resetEvent)
   {
      DataObject currentTable = null;
      Exception error = null;

      // These defaults stay in the result when an exception ends the try block early, so the error
      // node still renders with empty strings and a null table.
      String tableDestination="";
      String header="";
      String backUrl     = "";
      String updateTime = "";

       String buttonText = null;

      BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
      Page curPageObj = BajaRenderingContext.getPage(context);
      Page pPage = PageUtil.getDecodedPage(bajaContext,curPageObj);

      try
      {
         String target = pPage.getProperty("target");
         String poolName = pPage.getProperty("poolname");
         String instanceName = pPage.getProperty("instancename");

         String currentBobjKey=null;   

         // Remember the session key of the monitor for the given target,
         // or fall back to the one stored for the previous request.
   
         if (target!=null && !target.equals(""))
         {
            // For target FND the monitor key becomes P_BOBJ + ".FND", and that key is saved so
            // later requests without a target find the same monitor.
            currentBobjKey = P_BOBJ + "." + target;
            setSessionObject(context, CURRENT_BOBJ, currentBobjKey);
         } else
         {
            // Without a target, the key from an earlier request in this session is reused; it is
            // null only when no request has stored one yet.
            currentBobjKey = (String)getSessionObject(context,CURRENT_BOBJ);

         }

         if (currentBobjKey == null)
         {
            // the target should always be provided
            checkAppsName(target,  bajaContext);
         }

         AMPoolMonitor currentTableObj =
            (AMPoolMonitor)getSessionObject(context, currentBobjKey);
         
         if (currentTableObj == null)
         {
            // A stored key always has the form prefix, dot, target, so skipping P_BOBJ.length()+1
            // characters yields the target; for example, the key ending in ".FND" gives FND. The
            // new monitor is then cached under that key.
            target = currentBobjKey.substring(P_BOBJ.length()+1);
            currentTableObj = new AMPoolMonitor(target);
            setSessionObject(context, currentBobjKey, currentTableObj);
         } else if (target == null || target.equals(""))
         {
            // When the target was recovered from the session, the cached monitor's app name takes
            // its place in the header.
            target = currentTableObj.getAppName();
         }

         // Get the url for the reload of the main page
         ArrayMap argmap = new ArrayMap(3,3);

         // Both URLs carry the monitor's app name rather than the raw page property, so they still
         // hold a target when the page was opened without one.
         argmap.put("target", currentTableObj.getAppName());
         argmap.put("poolname", poolName);
         argmap.put("instancename", instanceName);

         backUrl = getNavLinkURL(bajaContext, pPage, "AMPOOL_OBJECT",
                                 argmap);
         tableDestination = PageUtil.getDestination(bajaContext,
                                        "AM_VIEW_OBJECT",
                                        argmap,null);

         Date curDate = Calendar.getInstance().getTime();

         // Each render stamps the monitor with the current time in OAM_DATE_FORMAT; the page shows
         // this value as its update time.
         currentTableObj.setUpdateTime(OAM_DATE_FORMAT.format(curDate));         

         int startIndex = getSTART_INDEX(START_INDEX, bajaContext);
         String printData = (String)getSessionObject(context,
                                 PRINT_DATA_KEY+currentTableObj.getAppName());
         boolean isPrintMode=false;
 
         if ((printData != null) && printData.equals(TRUE)) 
         {
           // In print mode getTableRows maps the whole list, so this start index does not change
           // which rows appear.
           startIndex=1;
           isPrintMode=true;
         }
  
         DataObject[] rowData = getTableRows(currentTableObj,startIndex,
                                              context,isPrintMode,poolName,instanceName);           
   
         // target is the page property unless it was recovered from the session monitor above.
         header = getTableHeader(target,bajaContext,instanceName);
         updateTime = currentTableObj.getUpdateTime();

         
         // The offset is read again because getTableRows may have stored 0 under START_INDEX on a
         // refresh or reload, so TableData receives the reset offset and not the older one.
         int curStartIndex=getSTART_INDEX(START_INDEX, bajaContext);            
         int totalRows = currentTableObj.getViewObjectList(poolName,instanceName).size();            
         currentTable =  new TableData(rowData, curStartIndex, totalRows);
         // With 60 view objects, print mode gives one block of 60 rows; otherwise the table shows
         // blocks of 25.
         if ((printData != null) && printData.equals(TRUE)) 
          ((TableData)currentTable).setBlockSize(totalRows);
         else 
          ((TableData)currentTable).setBlockSize(BLOCK_SIZE);

         ResourceBundle rb =
                ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                        bajaContext.getLocaleContext().getLocale());

         // The button names the other mode: in print mode it carries the label for going back to
         // the table, otherwise the label for the print view.
         buttonText = isPrintMode ? rb.getString("SHOW_TABLE_B") :
                                      rb.getString("SHOW_PRINT_B");
               
      } catch (Exception e)
      {
         // Any failure is logged and kept so that getTableDataMap marks the result with errNode;
         // the map is still built and saved.
         Logger.println(e.getMessage(),3);         
         error = e;
      }

      DictionaryData returnMap = getTableDataMap(error, header, tableDestination,
                              updateTime, currentTable, buttonText, backUrl);

      // The data map is saved on both the success path and the error path.
      OAMSupportUtil.savePage(context,
                    "oracle.apps.fnd.oam.servlet.ui.handlers.config.AMVOListHandler.getDataTable",
                    returnMap);
      return returnMap;
   }


  /**
   * Builds the data map rendered by the page.
   */
   public static DictionaryData getTableDataMap(Exception error, String header,
                               String tableDestination,String updateTime,
                               DataObject currentTable, String buttonText,
                               String backUrl) throws NullPointerException  {
     ArrayMap returnMap = new ArrayMap(5,5);
     returnMap.put("header", header);
     returnMap.put(UPDATE_TIME, updateTime);
       
     // The node entry picks the branch the page renders: errNode whenever an error is passed,
     // okNode otherwise; all other entries are put either way, even when null.
     if (error != null)
        returnMap.put("node", "errNode");
     else  
        returnMap.put("node", "okNode");                   

     returnMap.put("tableDest", tableDestination);
            
     returnMap.put(BACK_URL, backUrl);
     returnMap.put(BUTTON_TEXT, buttonText);

  
     returnMap.put("currentTable", currentTable);
     return  (new DictionaryData(returnMap));          
    }

  /**
   * Builds the table header. 
   */

   private static String getTableHeader(String appName,
                                        BajaContext bajaContext,
                                        String instanceName)
   {
      ResourceBundle rb =
                ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                        bajaContext.getLocaleContext().getLocale());
      String result ="";

      String format = rb.getString("AM_VIEW_OBJECT_HEADER");
      // Placeholder {0} receives the instance name and {1} the application name, so for instance
      // inst1 and application FND a pattern "{0} - {1}" would read "inst1 - FND".
      Object[] arguments = { instanceName, appName };

      MessageFormat msgFormat= new MessageFormat(format);
      result = msgFormat.format(arguments);

      return result;
   }


   /**
   * Get the rows to be rendered in the table - a Data Object array
   */

   private static DataObject[] getTableRows(AMPoolMonitor
                                            currentTableObj,
                                            int startIndex,RenderingContext
                                            context,boolean isPrintMode,
                                            String poolName,
                                            String instanceName)
    throws Exception
   {
      DataObject[] result=null;            

      ArrayList allTableRawData = new ArrayList();

      // reset the start index to 0 when the page is refreshed or reloaded
      if (refreshPage(context, null) || isPageReloaded(context))
      {         
         currentTableObj.getAppName();

         // On a refresh or reload the update time is stamped again and the offset goes back to the
         // first row, stored as the string "0" in the same form doGo uses.
         Date curDate = Calendar.getInstance().getTime();
         currentTableObj.setUpdateTime(OAM_DATE_FORMAT.format(curDate));         

         startIndex = 0;                        
         setSessionObject(context, START_INDEX, String.valueOf(startIndex));
      }
      
      // The full list is fetched on every call; outside print mode only one block of it is mapped
      // into rows.
      allTableRawData = currentTableObj.getViewObjectList(poolName,instanceName);
      if (!isPrintMode)
      {
          ArrayList partialList=getPartialList(allTableRawData, startIndex,   
                                          BLOCK_SIZE);
          result = getMappedList(currentTableObj, partialList, context);
      } else
      {
          result = getMappedList(currentTableObj, allTableRawData, context);
      }   

      return result;      
   }

   /**
   * Returns at most blockSize rows beginning at startIndex.
   */

   private static ArrayList getPartialList(List allTableRawData, int startIndex, int blockSize)
    throws Exception
   {
      ArrayList partialList = new ArrayList();

      int row=0;
      // With 60 entries, startIndex 50 and blockSize 25, the loop copies indices 50 to 59 and
      // stops at the end of the list, giving 10 rows; a startIndex at or past the size gives an
      // empty list. Each entry must be a Hashtable, or the cast throws.
      for (int i=startIndex; i<allTableRawData.size() && row <blockSize; i++, row++)
      {
         partialList.add((Hashtable)allTableRawData.get(i));
      }
      return partialList;
   }



   /**
   *  Map the list of view objects into the UIX Columns
   */

   private static DataObject[] getMappedList(AMPoolMonitor pPool,
                                               List allTableRawData,
                                               RenderingContext context)
   {
      Page pPage = BajaRenderingContext.getPage(context);

      int listSize = allTableRawData.size();
      
      // Each raw entry becomes one DictionaryData in list order; an empty list gives an empty
      // array.
      DataObject[] tableRows = new DataObject[listSize];

      String poolName = pPage.getProperty("poolname");
      String instName = pPage.getProperty("instancename");
                  
      for (int i=0; i<listSize; i++)
      {  
         ArrayMap rowMap = new ArrayMap(MAP_COUNT);  
         Hashtable rawData = (Hashtable)allTableRawData.get(i);

         // Raw entries are read by the keys voname, vofullname and rowcount; rowcount must be an
         // Integer, or the cast throws ClassCastException.
         String voname = (String)rawData.get("voname");

         String vofullname= (String)rawData.get("vofullname");

         Integer rowCount= (Integer)rawData.get("rowcount");

         // The values go under the column keys objectname, vofullname and count that the table
         // columns read.
         rowMap.put(T_OBJNAME, voname);          
         
         rowMap.put(T_DESC, vofullname);
         rowMap.put(T_COUNT, rowCount);
         
         // The row key is the plain view object name; redirectToDetails passes it on as voname.
         rowMap.put("key", voname);
         tableRows[i] = new DictionaryData(rowMap);
      }

      return tableRows;
   }
}
