/*
 * Fills the tables-for-purge table for three views: a policy, a policy set, and a viewed policy
 * item list. Each getter takes its business object from another handler through getBObj,
 * getPsetBObj or getViewPolicyBObj, which apply the sort column and order stored for table "TBL".
 * The getter then maps the object's TableForPurge items into four-column rows and returns them
 * with sort states and the last update time. Only the policy-set getter queries the database,
 * through retrieveDeleteItems, before reading its list. doSort stores the clicked column and the
 * reversed order, resets the start index, and routes back to the same page so that the getters run
 * again with the new sort.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.dscram;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.dscram.PolicyData;
import oracle.apps.fnd.oam.bobj.dscram.PolicyItemList;
import oracle.apps.fnd.oam.bobj.dscram.PsetData;
import oracle.apps.fnd.oam.bobj.dscram.TableForPurge;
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

public class TablesForPurgeHandler extends OAMHandler
{
  public static final String RCS_ID = "$Header: TablesForPurgeHandler.java 120.1 2005/12/14 15:22:07 jdoe noship $";
  /**
   * Gates the In/Out trace lines in doSort and getMappedList; they print only when this is true.
   */
  private static boolean DEBUG = false;
  public static final String clNm = 
         "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.TablesForPurgeHandler";
  /**
   * Prefix that doSort combines through append with the event source to form the key under which
   * it stores the start index.
   */
  private static String START_INDEX = 
          "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.TablesForPurgeHandler." +
          "START_INDEX";
  public static final String CURRENT_BOBJ_KEY = 
             "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.TablesForPurgeHandler." +
             "CURRENT_BOBJ_KEY";
  private static final String P_BOBJ = 
                "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.TablesForPurgeHandler." +
                "BOBJ";
  private static final String UIX_TABLE = "TBL";
  private static int BLOCK_SIZE = 25;
  /**
   * Number of columns in each row: owner, table_name, where_clause and truncate. Also used as the
   * map capacity in getMappedList and the column count for getSortStates.
   */
  private static int MAP_COUNT = 4;
  /**
   * Sort column used when none is stored. It is converted to a string for getSORT_COLUMN and
   * parsed back to an int.
   */
  private static final int DEFAULT_SORT_COLUMN = 1;
  private static final boolean DEFAULT_SORT_ORDER = true;
   
   /**
    * Handles a column-header sort click: "value" is the column, "state" the current order, and
    * "source" the table key used to build every stored key.
    */
   public static EventResult doSort(BajaContext bajaCtx, 
                                    Page page, 
                                    PageEvent pe)throws Throwable{
      final String mName = "doSort";

      if (DEBUG)
      {
         Logger.println("In:" + clNm + "." + mName, 0);
      }
      Hashtable pro = getContainer(bajaCtx);

      String oldColumn =  pe.getParameter("value");
      int startIndex = Integer.parseInt("0");
      // When reverseSortOrder returns null, the stored order is removed below, so the getters fall
      // back to DEFAULT_SORT_ORDER.
      String reverseSortOrder = reverseSortOrder(pe.getParameter("state"));
      String key = pe.getParameter("source");

      pro.put( append("SORT_COLUMN", key), oldColumn );
      if (reverseSortOrder != null)
      {
         pro.put(append("SORT_ORDER", key), reverseSortOrder);
      }
      else
      {
         pro.remove(append("SORT_ORDER", key));
      }

      // Starts a new sort from row 0 so the sorted list is shown from the top.
      pro.put(append(START_INDEX, key), new Integer(startIndex));

      pro.put(append("RESORT", key), "true");
      if (DEBUG)
      {
         Logger.println("Out:" + clNm + "." + mName, 0);
      }
      // Routes back to this page with its own properties, so rendering calls the data-table
      // getters again and they pick up the stored sort.
      page = setNavRoute(bajaCtx, page, getPageKey(page.getName()), page.getProperties());
      return new EventResult(page);
   }
  
  /**
   * Table for the policy being defined. Its rows are the policy's selected delete tables, read
   * from startIndex with a count equal to the whole selected list. The block size is set to that
   * same size, so, for example, seven selected tables show as a single page of seven.
   */
  public static DataObject getDataTable(RenderingContext context,String namespace,String name)
  {
      String methodContext = oamLogCntx(clNm, "getDataTable", context);
   Logger.println(methodContext, "In", 1);
   Exception exception = null;
   TableData tdata = null;
   DataObject reDO = null;
   DataObject[] mapArray  = null;
   
   
   BajaContext bajaCtx = BajaRenderingContext.getBajaContext(context);
   Page page = PageUtil.getDecodedPage(bajaCtx, 
                                       BajaRenderingContext.getPage(context));
   int startIndex = 0;
   String lastUpdateTime = null;
   try
   {
    
     PolicyData bobj = null;
  
     Hashtable pro = getContainer(bajaCtx);
     bobj = getBObj(bajaCtx, page);
     startIndex = getSTART_INDEX(pro, UIX_TABLE);
     mapArray = getMappedList(bobj.getDeleteTableList(startIndex,bobj.getDelSelectedList().size()), bajaCtx);     
     tdata = new TableData( mapArray, 
                            startIndex, 
                            bobj.getDelSelectedList().size());
     tdata.setBlockSize(bobj.getDelSelectedList().size());
     reDO = getSortStates( bobj.getSortAttrib(),
                           JavaUtil.sortOrder(bobj.getSortOrder()), MAP_COUNT);
     // Read inside the try, so it stays null after a failure and the null is still put into the
     // map below.
     lastUpdateTime = getLastUpdateTime(bajaCtx);
   }
   catch(Exception e)
   {   
    Logger.println(e, 3);  
    exception = e;
   } 
     
    DictionaryData tabledatamap = getTableDataMap(exception, 
                                                  tdata, reDO);
    tabledatamap.put("updateTime", lastUpdateTime);
    Logger.println(methodContext, "Out", 1);
    return tabledatamap;  
   
  }
  
  /**
   * Same table as getDataTable, but for a policy set. It first loads the delete items from the
   * target's apps database and returns the connection before it reads the list.
   */
  public static DataObject getPsetDataTable(RenderingContext context,String namespace,String name)
  {
      String methodContext = oamLogCntx(clNm, "getPsetDataTable", context);
   Logger.println(methodContext, "In", 1);
   Exception exception = null;
   TableData tdata = null;
   DataObject reDO = null;
   DataObject[] mapArray  = null;
   
   
   BajaContext bajaCtx = BajaRenderingContext.getBajaContext(context);
   Page page = PageUtil.getDecodedPage(bajaCtx, 
                                       BajaRenderingContext.getPage(context));
   int startIndex = 0;
   String lastUpdateTime = null;
   try
   {
    
     PsetData bobj = null;
  
     Hashtable pro = getContainer(bajaCtx);
     bobj = getPsetBObj(bajaCtx, page);
     Connection conn = getAppsDatabaseConnection( context, PageUtil.getDecodedPageProperty(bajaCtx, page, "target")); 
     // Must run before getDeleteList is read below, because the rows and counts come from what
     // this call loads.
     bobj.retrieveDeleteItems(conn);
     returnAppsDatabaseConnection( context, conn);
     startIndex = getSTART_INDEX(pro, UIX_TABLE);
     mapArray = getMappedList(bobj.getDeleteTableList(startIndex,bobj.getDeleteList().size()), bajaCtx);     
     tdata = new TableData( mapArray, 
                            startIndex, 
                            bobj.getDeleteList().size());
     tdata.setBlockSize(bobj.getDeleteList().size());
     reDO = getSortStates( bobj.getSortAttrib(),
                           JavaUtil.sortOrder(bobj.getSortOrder()), MAP_COUNT);
     lastUpdateTime = getLastUpdateTime(bajaCtx);
   }
   catch(Exception e)
   {   
    Logger.println(e, 3);  
    exception = e;
   } 
     
    DictionaryData tabledatamap = getTableDataMap(exception, 
                                                  tdata, reDO);
    tabledatamap.put("updateTime", lastUpdateTime);
    Logger.println(methodContext, "Out", 1);
    return tabledatamap;  
   
  }
  
  /**
   * Same table as getDataTable, but built from the item list that AttributeHgridHandler keeps for
   * the viewed policy, with no database call.
   */
  public static DataObject getViewPolicyDataTable(RenderingContext context,String namespace,String name)
  {
      String methodContext = oamLogCntx(clNm, "getViewPolicyDataTable", context);
   Logger.println(methodContext, "In", 1);
   Exception exception = null;
   TableData tdata = null;
   DataObject reDO = null;
   DataObject[] mapArray  = null;
   
   
   BajaContext bajaCtx = BajaRenderingContext.getBajaContext(context);
   Page page = PageUtil.getDecodedPage(bajaCtx, 
                                       BajaRenderingContext.getPage(context));
   int startIndex = 0;
   String lastUpdateTime = null;
   try
   {
    
     PolicyItemList bobj = null;
  
     Hashtable pro = getContainer(bajaCtx);
     bobj = getViewPolicyBObj(bajaCtx, page);
     PageUtil.getDecodedPageProperty( bajaCtx,
                                      page,
                                      "target"
                                    );
     
     startIndex = getSTART_INDEX(pro, UIX_TABLE);
     mapArray = getMappedList(bobj.getDeleteTableList(startIndex,bobj.getDeleteList().size()), bajaCtx);     
     tdata = new TableData( mapArray, 
                            startIndex, 
                            bobj.getDeleteList().size());
     tdata.setBlockSize(bobj.getDeleteList().size());
     reDO = getSortStates( bobj.getSortAttrib(),
                           JavaUtil.sortOrder(bobj.getSortOrder()), MAP_COUNT);
     lastUpdateTime = getLastUpdateTime(bajaCtx);
   }
   catch(Exception e)
   {   
    Logger.println(e, 3);  
    exception = e;
   } 
     
    DictionaryData tabledatamap = getTableDataMap(exception, 
                                                  tdata, reDO);
    tabledatamap.put("updateTime", lastUpdateTime);
    Logger.println(methodContext, "Out", 1);
    return tabledatamap;    
  }
  
  /**
   * Casts each element to TableForPurge, so any other element type throws ClassCastException. Each
   * item's owner, table name, where clause and truncate flag become a DictionaryData row, and an
   * empty list gives an empty array.
   */
  private static DataObject[] getMappedList(List policyMapList, BajaContext bajaCtx) 
                                    throws Exception
  { 
         final String mName = "getMappedList";
     
     bajaCtx.getLocaleContext().getLocale();
     int policyMapListSize = policyMapList.size();
     DataObject [] mapArray = new DataObject[policyMapListSize];
     TableForPurge aMap = null;
     ArrayMap arrayMap = null;
     getContainer(bajaCtx);
     for (int i = 0; i < policyMapListSize; i++)
     {
       aMap = (TableForPurge)policyMapList.get(i);
       arrayMap = new ArrayMap(MAP_COUNT);
       arrayMap.put("owner", aMap.getOwner());
       arrayMap.put("table_name", aMap.getTableName());
       arrayMap.put("where_clause", aMap.getWhereClause());
       arrayMap.put("truncate", aMap.getTruncateFlag());
       mapArray[i] = new DictionaryData(arrayMap);
     }
     
     if (DEBUG)
     {
       Logger.systemOutPrintln("Out:"+ clNm + "." + mName);
     }
     return mapArray;
   }
  
  /**
   * Fetches the policy object from DefinePolicyHandler and applies the stored sort column and
   * order, or the defaults, before the caller reads its delete table list.
   */
  private static PolicyData getBObj(BajaContext bajaCtx,Page page)
                                      throws Exception
  {
     String methodContext = oamLogCntx(clNm, "getBObj", bajaCtx);
     Logger.println(methodContext, "In", 1);
     Hashtable pro = getContainer(bajaCtx);
     PolicyData bobj = DefinePolicyHandler.getPolicyBObj(bajaCtx, page);
  
     // A non-numeric stored sort column makes parseInt throw; the exception reaches the caller's
     // catch block.
     bobj.setSort( Integer.parseInt( getSORT_COLUMN(pro,UIX_TABLE,
                                                    String.valueOf(DEFAULT_SORT_COLUMN))
                                   ),
                   getSORT_ORDER(pro, UIX_TABLE, DEFAULT_SORT_ORDER) );
     getSTART_INDEX(pro,UIX_TABLE);   
     Logger.println(methodContext, "Out", 1);
     return bobj;
  } 
  
  /**
   * Fetches the policy-set object from DefinePsetHandler and sets its sort the same way as
   * getBObj.
   */
  private static PsetData getPsetBObj(BajaContext bajaCtx,Page page)
                                      throws Exception
                                      
  {
     String methodContext = oamLogCntx(clNm, "getPsetBObj", bajaCtx);
     Logger.println(methodContext, "In", 1);
     Hashtable pro = getContainer(bajaCtx);
     PsetData bobj = DefinePsetHandler.getPsetBObj(bajaCtx, page);
  
     bobj.setSort( Integer.parseInt( getSORT_COLUMN(pro,UIX_TABLE,
                                                    String.valueOf(DEFAULT_SORT_COLUMN))
                                   ),
                   getSORT_ORDER(pro, UIX_TABLE, DEFAULT_SORT_ORDER) );
     getSTART_INDEX(pro,UIX_TABLE);   
     Logger.println(methodContext, "Out", 1);
     return bobj;
  }
 
  /**
   * Fetches the policy item list from AttributeHgridHandler and sets its sort the same way as
   * getBObj.
   */
  private static PolicyItemList getViewPolicyBObj(BajaContext bajaCtx,Page page)
                                      throws Exception
  {
     String methodContext = oamLogCntx(clNm, "getViewPolicyBObj", bajaCtx);
     Logger.println(methodContext, "In", 1);
     Hashtable pro = getContainer(bajaCtx);
     PolicyItemList bobj = AttributeHgridHandler.getViewPolicyBObj(bajaCtx, page);
  
     bobj.setSort( Integer.parseInt( getSORT_COLUMN(pro,UIX_TABLE,
                                                    String.valueOf(DEFAULT_SORT_COLUMN))
                                   ),
                   getSORT_ORDER(pro, UIX_TABLE, DEFAULT_SORT_ORDER) );
     getSTART_INDEX(pro,UIX_TABLE);   
     Logger.println(methodContext, "Out", 1);
     return bobj;
  }
  /**
   * Looks up the key in the Dscram resource bundle for the request's locale.
   * ResourceBundle.getString throws MissingResourceException when the key is absent.
   */
  private static String getTranslatedLabel(BajaContext bajaCtx, String key)
  {
    return ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle",
                              bajaCtx.getLocaleContext().getLocale()).getString(key);
  }

}
