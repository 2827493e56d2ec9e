package oracle.apps.fnd.oam.sdk.util.support;

import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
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
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class PredefinedCartHandler extends OAMHandler
{
  public static final String RCS_ID = "$Header: PredefinedCartHandler.java 120.0 2005/05/07 10:34:31 appldev noship $";
  private static final boolean DEBUG = false;
  private static final String clNm = "oracle.apps.fnd.oam.sdk.util.PredefinedCartHandler";

  // constants for indexing
  private static final String CURRENT_BOBJ = clNm+".CURRENT_BOBJ";
 public static final String SUPPORT_CART_PAGE_NAME = "oam/support/oamSupportCart";

 // int to indicate which row corresponds to the start of the block
  private static String START_INDEX = clNm+".START_INDEX";
  // filter condition key, and flag set to "TRUE" when the filter needs to be applied
  private static String FILTER_KEY = clNm+".FILTER_KEY";
  private static String FILTER_NAME = clNm+".FILTER_NAME";
  
  private static String PDH_KEY = clNm+".PDH_KEY";
  private static String PREDEFINED_CART_INIT = clNm + ".PREDEFINED_CART_INIT";
  private static final String P_BOBJ = clNm + ".BOBJ";

  // the # of rows displayed in each block
  private static final int BLOCK_SIZE = 10;

  // constants for UIX tags
  private static final int MAP_COUNT = 2;
  private static final String SUPPORT_PAGE_NAME = "page";
  private static final String SUPPORT_APPS_NAME = "apps";
  private static final String SUPPORT_PAGE_DESC_NAME = "desc";
  private static final String SUPPORT_VIEW_PAGE_NAME = "view";

  private static final String ROW_KEY = "rowKey";
  
  private static final String DOWNLOAD_FILE_LINK = "downloadFileLink";
  
  public static final String OAM_SQL_FILE_DEPUTY = clNm+".sqlfiledeputy";    
 
  private static final String packageName = "oracle.apps.fnd.oam.sdk.util.OAMSupportUtil";
  private static final String _UploadErrorMsgKey = "_UploadErrorMsgKey:"+packageName;
  private static final String _uploadOkMsg = "File uploaded successfully!";
  private static final String UIX_TABLE = "supportCartTablePredefined";  
  private static final String SHOW_SUPPORT_KEY = "showsupport";
  private static final String TMP_DIR_KEY = clNm+"tmp_dir_key";


  /**
   * Retrieves the current CartList object from the session,
   * creating and storing a new one if none exists yet.
   */
  public static CartList getCartListFromSession(BajaContext bc, Page page)throws Exception
  {
	    CpConnectInfo coninfo = getCpConnectInfo(bc,OAMHandler.getCurrentAppsName(bc));
	    // The apps password is masked and only reported as null or present.
	    Logger.println("coninfo.appsPwd="+(coninfo.appsPwd == null ? "null" : "****"),0);
	    
	    // The cart is created on first use and then reused from the session for the rest of that
	    // session.
	    CartList rt = (CartList)getSessionObject(bc,CURRENT_BOBJ);
	    
	    if(rt ==null)
	    {
		    PageDataProvider pdp = OAMSupportUtil.getDataProvider(bc);
	      rt = new CartList(pdp);
	      setCartListFromSession(bc, rt);
	    }
	      
	    return rt;
  }

  /**
   * Sets the CartList object in the session
   */
  public static void setCartListFromSession(BajaContext bc, CartList cartList)
  {
	  setSessionObject(bc, CURRENT_BOBJ, cartList);
 	    
  }
	
  /**
   * This replaces any cart in the session with a new, empty one built on the given provider.
   */
  public static void setCartListFromSession(BajaContext bc, PageDataProvider pdp)
  {
	  setSessionObject(bc, CURRENT_BOBJ, new CartList(pdp));
 	    
  }
  /**
   * Builds the data displayed by the predefined cart table.
   * @param sContext
   * @param pageName
   * @param fragName
   * @return
   */
   public static DataObject getPredefinedDataTable(
     RenderingContext sContext, String pageName,
     String fragName) {

    String methodName = "getPredefinedDataTable";
    
    
    Exception err = null;  // Exception object
    BajaContext bc = BajaRenderingContext.getBajaContext(sContext);
    Page page = BajaRenderingContext.getPage(sContext);
    String header =null;
    String updateTime = "";
    String tableUrl =null;
    DataObject sortInfo=null;
    TableData td = null;

    try {

      // When the page has no target, the current apps name is used.
      if(PageUtil.getDecodedPageProperty(bc,page,"target") ==null)
        page.setProperty("target",getCurrentAppsName(bc));

      CartList list = getCartListFromSession(bc, page);
      
      //generate a new url for the main page based on the current page
      tableUrl = PageUtil.generatePageURL(true,bc,SUPPORT_CART_PAGE_NAME, null, null, null);

      int ptrStart = getSTART_INDEX( START_INDEX,bc );

      // means the filter button was hit
      String filterStatus = (String) getSessionObject(sContext,FILTER_NAME );
      boolean doFilter = false ;
      // The filter flag is consumed here, so a later render without a new filter request shows the
      // unfiltered list.
      if(filterStatus !=null)
        if(filterStatus.equals("TRUE"))
        {
          removeSessionObject(sContext,FILTER_NAME );
          doFilter =true;
        }

      String filterKey  = FILTER_KEY;
      // reset the filter condition when no event is being processed
      if(page.getProperty("event") ==null)
        setFILTER_CONDITION(sContext,filterKey,"","");


      DataObject[] tableRows = getTableRows( list,ptrStart,doFilter,sContext);
      // re-read the start index, getTableRows may have reset it
      ptrStart = getSTART_INDEX( START_INDEX,bc);

      // The table gets the current block, its start row and the full list size, so paging covers
      // the whole list.
      td = new TableData(tableRows,ptrStart,list.getSize());
      td.setBlockSize(BLOCK_SIZE);
     header = getTableHeader(list.getAppsName(),bc);
     updateTime = list.getUpdateTime();
     sortInfo = getSortStates(list.getSortAttrib(),
     JavaUtil.sortOrder(list.getSortOrder()),MAP_COUNT);


    }
    catch (Exception e) {

    Logger.println(e,3);
    err = e;

    }


    // This map is built even after a failure. In that case only updateTime, the error node and the
    // message are filled in. The other arguments may still be null.
    DataObject mainMap=
    getTableDataMap( err,  header,updateTime,tableUrl,  td,    sortInfo);
    return mainMap;


  }


  private static void initPredefinedCart(BajaContext bc, Page page) throws Exception
  {
	  // The add step runs at most once per session, until loadPredefinedCart removes this flag.
	  if( getSessionObject(bc,PREDEFINED_CART_INIT)==null)
	  {
		  OAMSupportUtil.testAddInfoFileToSupportFile(bc, page);
		  setSessionObject(bc, PREDEFINED_CART_INIT, "true");
	  }
	  
  }
  
  
  /**
   * Handles event when button to popuplate cart from stored info is hit. 
   * @param bc
   * @param page
   * @param pe
   * @return EventResult navigation destination
   * @throws Throwable
   */
   public static EventResult loadPredefinedCart(BajaContext bc,
    Page page, PageEvent pe) throws Throwable {

    
	   // Clearing the init flag before calling initPredefinedCart makes it run the add step again.
	   // Every load therefore clears the support file and then refills it, instead of reusing the
	   // earlier contents.
	   if( getSessionObject(bc,PREDEFINED_CART_INIT)!=null)
	   {
		   removeSessionObject(bc, PREDEFINED_CART_INIT);
		   OAMSupportUtil.testClearInfoFileToSupportFile(bc, page);
	   }

	   initPredefinedCart(bc, page);
   
	   
       try
        {
	        // Failures from the dynamic signature load are only logged. The redirect below still
	        // happens and the user sees whatever the cart holds.
	        PredefinedDynamicCartHandler.loadAppsSignatureDynamic(bc, page, pe);
        }
        catch(Exception e)
        {
        	Logger.println(e, 0);
        }
	   
	   
    Page nextPage = RedirectUtils.getRedirectPage(bc, page);
    EventResult rt = new EventResult(nextPage);


    return rt;

  }



  /**
   * Retrieves the cart list and maps the rows of the current block
   * @param list
   * @param ptrStart
   * @param doFilter
   * @param rc
   * @return
   */
  private static DataObject[] getTableRows(CartList list, int ptrStart,boolean doFilter,
    RenderingContext rc) throws Exception
  {
    DataObject[] tableRows;

    if(doFilter)
    {
      // gets the name and value of the filter condition.
      String[] filter = getFILTER_CONDITION(rc,FILTER_KEY);

      // Filtering always reads the list again and puts the paging back at the first row.
      list.retrieveList(filter[0],filter[1],"predefined");

      // get rid of any grouping after a filter
      ptrStart = 0;
      setSessionObject(rc,START_INDEX,String.valueOf(ptrStart));

    }
    else
    {
      list.retrieveList(null,null,"predefined");

    }

    // A start at or beyond the list size falls back to the first block, and the stored start
    // row is reset with it.
    if ( ptrStart >= list.getSize() )
    {
      ptrStart = 0;
      setSessionObject(rc,START_INDEX,String.valueOf(ptrStart));
    }

    tableRows = OAMSupportUtil.getMappedList(list.getList( ptrStart,
      BLOCK_SIZE),rc, ptrStart);

    return tableRows;
  }


  /**
   * Retrieves the header text for the table.
   * @param appsName
   * @param bc
   * @return
   */
  private static String getTableHeader(String appsName,BajaContext bc)
  {
     ResourceBundle res = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.SupportResourceBundle",bc.getLocaleContext().getLocale());
     return "Applications Signature Information";
  }

  /**
   * Removes rows selected in the table from the cart
   * @param bc
   * @param page
   * @param pe
   * @return
   * @throws Throwable
   */
   public static EventResult removeSelectedRows(BajaContext bc,
    Page page, PageEvent pe) throws Throwable {

    getSTART_INDEX(START_INDEX,bc);

    PageDataProvider pdp = OAMSupportUtil.getDataProvider(bc);
	  
    // Only the first BLOCK_SIZE selection slots (0 to 9) are checked, matching the number of rows
    // shown in one block.
    for(int i =0; i < BLOCK_SIZE; i++)
    {
      String lKey = pe.getParameter(UIX_TABLE+":selected:"+String.valueOf(i));
       if(lKey !=null)
       {
        // The selection value is a row index, and it picks which rowKey parameter to read. A
        // non-numeric value throws NumberFormatException.
        int ptr = Integer.parseInt(lKey);
    	String rowKey = pe.getParameter(UIX_TABLE+":"+ROW_KEY+":"+String.valueOf(ptr));
    	Logger.println("lKey="+rowKey,0);
    	
    	pdp.removeDataProvider(rowKey);
       }
    }


    Page nextPage = page;
    EventResult rt = new EventResult(nextPage);

    return rt;
  }




  /**
   * Handles shortcut paging
   * @param bc
   * @param page
   * @param pe
   * @return
   * @throws Throwable
   */
   public static EventResult doGo(BajaContext bc,
                                  Page page, PageEvent pe) throws Throwable
  {
	  String methodName = "doGo";
    // The "source" parameter must be present, or this call throws NullPointerException.
    if(pe.getParameter("source").equals(UIX_TABLE))
    {
      String val = pe.getParameter("value");

      // The raw parameter string is stored as the new start row. Nothing here checks that it is a
      // number or within the list.
      setSessionObject(bc,START_INDEX,val);
      //the user has selected a different start row.
    }
    return null;
  }

  /**
   * Handles re-sorting the table
   * @param bc
   * @param page
   * @param pe
   * @return
   * @throws Throwable
   */
   public static EventResult doSort(BajaContext bc,
                                    Page page, PageEvent pe) throws Throwable
  {

    String methodName = "doSort";
    Page nextPage = null;
    CartList list = null;

    if(pe.getParameter("source").equals(UIX_TABLE))
    {
      // The sort column comes as an index and the direction from the current state. The stored
      // start row goes back to 0 so the sorted list starts at the first block.
      int val = Integer.parseInt(pe.getParameter("value"));
      boolean isDesc = reverseSortOrderB( pe.getParameter("state"));
      list =  getCartListFromSession(bc, page);
      list.setSort(val,isDesc);
      // reset grouping to 0, since the user has sorted the table.
      setSessionObject(bc,START_INDEX,String.valueOf(0));

    }
    nextPage = RedirectUtils.getRedirectPage(bc, page);

    EventResult rt = new EventResult(nextPage);

    return rt;

  }


  /**
   * Generates a structure for UI notification
   * @param e any exception that occured
   * @param header
   * @param updateTime
   * @param tableDest
   * @param currentTable
   * @param sortState
   * @return
   * @throws NullPointerException
   */
  public static DictionaryData getTableDataMap(Exception e,
    String header, String updateTime, String tableDest,
    DataObject currentTable, DataObject sortState) throws NullPointerException
  {
    String methodName = "getTableDataMap";


    ArrayMap tableMap = new ArrayMap(4, 4);

    tableMap.put( "updateTime",updateTime);

    if ( e != null) // an exception occured, handle via error handler
    {
      tableMap.put("node", "errNode");
      tableMap.put("errMsg", e.toString());

    }
    else
    {
      tableMap.put("node","okNode");

      tableMap.put("header", header);
      tableMap.put("tableDest", tableDest);

      tableMap.put("currentTable", currentTable);

      tableMap.put("sortState", sortState);
    }



    return new DictionaryData(tableMap);

  }



  
  
  
} // end of PredefinedCartHandler
