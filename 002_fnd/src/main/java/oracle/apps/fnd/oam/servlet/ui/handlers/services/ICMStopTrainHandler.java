package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBase;
import oracle.apps.fnd.oam.bobj.manager.icm.InternalConcManager;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.ArrayMapComparator;
import oracle.apps.fnd.oam.sdk.util.AttributeComparator;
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
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.HGridDataProxy;

/**
 *  ICMStopTrainHandler - Handler for the ICM StopSpecialServices Train Pages 
 * 
 */

public class ICMStopTrainHandler extends OAMHandler 
{
   public static final String RCS_ID = "$Header: ICMStopTrainHandler.java 120.1 2008/01/10 14:27:09 devuser ship $";
   private static boolean DEBUG = false;
   public static final String clNm  = "oracle.apps.fnd.oam.handlers.services.ICMStopTrainHandler";
   public static final String pgNm  = "oam.service.icm.stopTrain" ; 

  //table block size
  protected static int BLOCK_SIZE = 25;
   
  //sources for data binds
  private static final String TO_STP_STPD_TBL = "TO_STP_STPD_TBL";

  public static final String COLUMN_HEADERS  = "colHeaders";
  public static final String RENDER_MAP      = "renderMap";

  // used by baja to decide page navigation.
  private static String ICM_STOP_TRAIN_NAV   = "icmNav";
  // used by handler internally, useful to get the train navigation position
  private static String TRAIN_NAV_INDEX      = "trnNvIdx";

  // Train Navigation index
  // 1. servicesType and action(Start/Stop/Restart) selection
  public static final int ICM_TN_SELECTION_IDX  = 1;

  // 2. First index of the train
  public static final int ICM_TN_FIRST_IDX      = ICM_TN_SELECTION_IDX;

  //3. Confirmation table
  public static final int ICM_TN_CONFIRM_IDX    = 2;
  
  //4.Final table
  public static final int ICM_TN_FINAL_IDX      = 3;

  
  // contains list(ArrayList) of ConcmanagerBase, 
  // that has select=true. 
  public static final String SERVICES_TO_STOP        = "SERVICES_TO_STOP";
  
  // Used by the final table hierachical grid. 

  public static final String HGRID_DATA_PROXY        = "HGRID_DATA_PROXY";
  
  // All message in final Page
  public static final String MSG_ICM_STOP            = "MSG_ICM_STOP"; 
  // If Submit button is rendered
  public static final String RENDER_SUBMIT           = "renderSubmit";
  // If messages  is rendered
  public static final String RENDER_MSG              = "renderMsg";
  
  // contains list(ArrayMap) of services to stop
  public static final String ARRAY_MAP_SERVICES_TO_STOP    = "ARRAY_MAP_SERVICES_TO_STOP";
  // contains list(ArrayMap) of services that are stopped
  public static final String ARRAY_MAP_SERVICES_STOPPED    = "ARRAY_MAP_SERVICES_STOPPED";

  // first and final table's hierchical grid columns
  public static final int D_INST_NAME        = 0;
  public static final int D_NODE             = 1;
  public static final int D_SERVICE          = 2;
  public static final int D_REQUSET_ID       = 3;

  // ArrayMap keys
  public static final String RA_NAME         = "name";
  public static final String RA_NODE         = "node";
  public static final String RA_SERVICE      = "service";
  public static final String RA_REQUEST_ID   = "requestId";



  //sort keys
  public static final String  SORT                 = "sort";



  //Default sort column to be sorted
  private static  int       DEFAULT_SORT_COLUMN = -1;
   /**
    * Go to the next page
    *
    * @param ctx the BajaContext
    * @param page   The current page
    * @param event the page event
    *
    * @return the next page
    */
  public static EventResult doNext(BajaContext      ctx,
                                   Page             page,
                                   PageEvent        event)
    throws Throwable
  {
    final String mthNm = "doNext";
    Logger.println(clNm, mthNm, "In", 0);
    print(event);
    EventResult eventResult = null;
    try {
      Hashtable container = getContainer(ctx);
      String eventName = event.getName();
      //determine to which page to go
      int nextIndex = -1;
      if (JavaUtil.areEqual(eventName, "goBack")) {
        nextIndex = ICM_TN_FIRST_IDX;
      }else if (JavaUtil.areEqual(eventName, "goNext")) {
        nextIndex = ICM_TN_CONFIRM_IDX;
        // Moving to the confirmation page first records the rows picked in the "SRV_TBL" table, so
        // the confirmation table is built from the latest selection.
        ICMStopTrainSITableHandler.upDateSelection(ctx, event, "SRV_TBL");
      }else if (JavaUtil.areEqual(eventName, "submit")) {
        nextIndex = ICM_TN_FINAL_IDX;
      }
      else {
        // Any other event is left to the base handler, and the train position is not changed.
        eventResult = OAMHandler.doNext(ctx, page, event);
      }
      // The train position is stored as a string, e.g. "2" for the confirmation page, and
      // getTrainNavIndex parses it back.
      if (nextIndex != -1)
        container.put(TRAIN_NAV_INDEX, String.valueOf(nextIndex));

      if (eventResult == null)
        eventResult = new EventResult(page);
      

      // Every result carries the same grid proxy for this container. A new one is created only
      // after the container is removed.
      eventResult.setProperty("hGridProxy", getHGridDataProxy(ctx));
    }
    catch (Exception e) {
      Logger.println(e, 3);
      eventResult = createErrorPage(ctx,e.getMessage());
    } finally {
      Logger.println(clNm, mthNm, "Out", 0);
      // Because the return is inside finally, the method returns eventResult even if logging or
      // createErrorPage throws. In that case the result may be null.
      return eventResult;
    }
  }

  /**
   * Method to get the values of next index, selected index,
   *
   *
   * @param rctx - Rendering context passed by wrapper
   * @param sourceName - if the method called via binding, it gives the source name otherewise null
   * @param sourceType - type of the return object
   *
   * @return DataObject - all navigation values of the current train
   */
  public static DataObject getTrainNavIndexes(RenderingContext rctx, String sourceName,
                                          String sourceType) {
    final String mthNm = "getTrainNavIndexes";
    String logCntx = oamLogCntx(clNm, mthNm, rctx);
    Logger.println(logCntx, "In", 0);

    ArrayMap navIndexMap = new ArrayMap();

    BajaContext ctx = BajaRenderingContext.getBajaContext(rctx);


    int currentIndex    = getTrainNavIndex(ctx);

    // The train's selected page is zero-based while navigation indexes start at ICM_TN_FIRST_IDX.
    // For example, the confirmation index 2 gives selectedPageIndex 1.
    int selectedIndex = currentIndex - ICM_TN_FIRST_IDX;

    navIndexMap.put("selectedPageIndex", String.valueOf(selectedIndex));
    navIndexMap.put("navIndex", String.valueOf(currentIndex));

    Logger.println(logCntx, "Out", 0);
    return new DictionaryData(navIndexMap);




  }

  /**
   *  Method to get values of the buttons(submit,cancel,go back, contiue, Requestid,Ok )
   * are rendered or not ?
   *
   * @param rctx - Rendering context passed by the wrapper context
   * @param sourceName - if the method called via binding, it gives the source name otherewise null
   * @param sourceType - type of the return object
   *
   * @return the list of button rendered buttons are true else false.
   */
  public static DataObject getRenderMap(RenderingContext rctx,
                                          String sourceName,
                                          String sourceType)
  {
    final String mthNm    = "getRenderMap";
    String logCntx = oamLogCntx(clNm, mthNm, rctx);
    Logger.println(logCntx, "In", 0);

    ArrayMap map = new ArrayMap();

    BajaContext ctx = BajaRenderingContext.getBajaContext(rctx);

    int currentIndex = getTrainNavIndex(ctx);

    String rCnc     = "true";
    String rBck     = "false";
    String rCtn     = "false";

    String rSub     = "false";

    String rOk      = "false";

    String rRqId    = "false";

    //new Message on service status

    String rMsg    = "false";

    switch(currentIndex) {
      
      // The first page only offers Continue, next to the Cancel that is shown by default.
      case ICM_TN_FIRST_IDX: {
        rCtn = "true";
        break;
      }
      case ICM_TN_CONFIRM_IDX: {
        rBck    = "true";

        Hashtable container = getContainer(ctx);
        // On the confirmation page, Submit and the message follow the flags that
        // createSelectedServiceInstTable stored. If a key is absent, the value here is null.
        rSub  = (String)container.get(RENDER_SUBMIT);

        rMsg  = (String)container.get(RENDER_MSG);

        break;
      }
      case ICM_TN_FINAL_IDX: {
        // The final page cannot be cancelled. It offers OK and the request id links instead.
        rCnc    = "false";
        rOk     = "true";
        rRqId   = "true";
        break;
      }
      default: break;
    }

    map.put("renderCancel", rCnc);
    map.put("renderBack", rBck);
    map.put("renderContinue", rCtn);

    map.put("renderSubmit", rSub);

    map.put("renderOk", rOk);

      // new button in final page to show/select and request id

    map.put("renderRequestId", rRqId);

    // new atribout in confirmation page to indicate the render status
    // of the "messages". I can not use only submit render status. The
    // messages are rendered only if submit is rendered.

    map.put("renderMsg", rMsg);

    Logger.println(logCntx, "Out", 0);
    return new DictionaryData(map);
  }

  /**
   * Method to get message to stop the special services 
   *
   * @param rctx - Rendering context passed by the wrapper context
   * @param sourceName - if the method called via binding, it gives the source name otherewise null
   * @param sourceType - type of the return object
   *
   * @return the dataObject for message 
   */
  public static DataObject getMessageForStopSpecialService(RenderingContext rctx, 
                                                   String sourceName,
                                                   String sourceType)
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(rctx);

    Hashtable container = getContainer(ctx);
  
    ArrayMap map = new ArrayMap();
    
    map.put("msg", container.get(ICMStopTrainHandler.MSG_ICM_STOP));

    return new DictionaryData(map);

  }
  


  public static DictionaryData getColumnHeaders(BajaContext ctx, int sortColumn, String sortOrder)
  {
   final String mthNm    = "getColumnHeaders";
   String logCntx = oamLogCntx(clNm, mthNm, ctx);
   Logger.println(logCntx, "In", 0);

   //get locale
   Locale l = ctx.getLocaleContext().getLocale();

   //create resource bundle
   ResourceBundle bundle =
     ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",l);

   ResourceBundle serviceBundle =
    ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle",l);

   ResourceBundle requestBundle = null;

   //get column/header names
   String [] columnNames = null;

   int currentIndex = getTrainNavIndex(ctx);

   switch(currentIndex) {
     // Only the final page has the request id column, at D_REQUSET_ID (3). The other pages have
     // three columns.
     case ICM_TN_FINAL_IDX:  {
       requestBundle =
         ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.RequestResourceBundle",l);
      
       columnNames = new String[4];

       columnNames[D_REQUSET_ID] = requestBundle.getString("REQUEST_ID");
       break;
     }
     default:  { 
       columnNames = new String[3];
       break;
     }
   }


   columnNames[D_INST_NAME] = bundle.getString("NAME");
   columnNames[D_NODE]      = bundle.getString("NODE");
   columnNames[D_SERVICE]   = serviceBundle.getString("SERVICE");

   //create dictionary data for each of the columns and add to the array
   DictionaryData [] data = new DictionaryData[columnNames.length];
   ArrayMap          amap = null;
   for (int i=0;i<columnNames.length; i++) {
     //create array map
     amap = new ArrayMap();
     amap.put("value", columnNames[i]);
     // The column id is its array index, which matches the D_* constants that getSortedDataObjects
     // sorts on. A sortColumn of -1 matches no column, so no header shows a sort marker.
     amap.put("id", String.valueOf(i));
     if (sortColumn == i)
       amap.put("sort", sortOrder);
     data[i] = new DictionaryData(amap);
   }

   //put in array
   amap = new ArrayMap();
   amap.put("column", new ArrayDataSet(data));
   Logger.println(logCntx, "Out", 0);
   //return data set holding data object
   return new DictionaryData(amap);
  }


 /**
  * Returns data object representing the selected service instantances to stop.
  *
  * @param rctx - rendering context
  * @param sourceName - source name
  * @param sourceType - source type
  * @return DataObject
  */
  public static DataObject getSelectedServiceInst(RenderingContext rctx, String sourceName,
                                          String sourceType)
  {
    final String mthNm = "getSelectedServiceInst";
    String logCntx = oamLogCntx(clNm, mthNm, rctx);
    Logger.println(logCntx, "In", 0);

    BajaContext ctx = BajaRenderingContext.getBajaContext(rctx);
    Page        p = BajaRenderingContext.getPage(rctx);

    TableData  tableData  = null;
    DictionaryData columnHeaders = null;
    Exception e = null;

    try  {
        // for 2nd page, confirmation just shows what is being stopped

        boolean stopService = false;

        int currentIndex = getTrainNavIndex(ctx);
        
        int START_INDEX, SORT_COLUMN;
        boolean isAscending;
        int TOTAL;

        Hashtable container = getContainer(ctx);
        ArrayMap[] serviceTable=null;

        if (currentIndex == ICM_TN_FINAL_IDX)
        {
         // The stopped table is cached, so services are stopped only on the first render of the
         // final page and later renders reuse the result.
         serviceTable  =  (ArrayMap[])container.get(ARRAY_MAP_SERVICES_STOPPED);

         if (serviceTable == null)
          {
            // This is first time notification table is created and, stop service       
            stopService = true;
            // The table must be built before the reset, because the selection it reads is held in
            // the old container.
            serviceTable = createSelectedServiceInstTable(stopService, ctx, p);
            // The reset drops the selection, the to-stop table and the sort and paging state, but
            // keeps the train position. The stopped table is then the only data left.
            container = resetContainer(ctx);
            container.put(ARRAY_MAP_SERVICES_STOPPED, serviceTable);
          }
        }
        else
        { 


        //get the list of selected services.For selected column in the table
        //gets populated at run time only by hitting URL. For all other  
        //conditions it is empty. It is because we removed the popup selected
        //column.Also dont doesnt populate this at SI page, because it maintains
        //the whole table data. But confirmation table need to populate for the 
        //selected service having same node,name, service, display name.

         serviceTable  =  (ArrayMap[])container.get(ARRAY_MAP_SERVICES_TO_STOP);

         // The to-stop table is rebuilt whenever the selection list or the cached table is
         // missing. The build also resets the Submit and message flags.
         if ((container.get(ICMStopTrainSITableHandler.SELECTED_LIST_TO_STOP) == null)
              || (serviceTable == null))
          {
            // Usual first path to create service table for the stop services.
            serviceTable = createSelectedServiceInstTable(stopService, ctx, p);
            container.put(ARRAY_MAP_SERVICES_TO_STOP, serviceTable);
          }
        }


        //get the start index
        START_INDEX = getSTART_INDEX(container, ICMStopTrainHandler.TO_STP_STPD_TBL);

        //get the sort column these are already set in the container
        SORT_COLUMN = Integer.parseInt(getSORT_COLUMN(container, ICMStopTrainHandler.TO_STP_STPD_TBL, 
                                                      String.valueOf(ICMStopTrainHandler.DEFAULT_SORT_COLUMN)));

        // With no stored sort column, the default -1 selects the three-key node, service and name
        // sort.
        isAscending = getSORT_ORDER(container, ICMStopTrainHandler.TO_STP_STPD_TBL, true); 

        DataObject[] dataObjectsTmp = getSortedDataObjects(serviceTable,
                                             SORT_COLUMN,
                                             isAscending, 
                                             stopService, ctx);
        // TOTAL counts every row, while dos holds at most BLOCK_SIZE rows starting at START_INDEX.
        TOTAL           = dataObjectsTmp.length;  
        DataObject [] dos = getDataObjectForTable(dataObjectsTmp, START_INDEX, BLOCK_SIZE);

        tableData = new TableData(dos, START_INDEX, TOTAL);
        tableData.setBlockSize(BLOCK_SIZE);

        //the columns
        columnHeaders = getColumnHeaders(ctx, SORT_COLUMN, JavaUtil.sortOrder(isAscending));

	

    }
    catch (Exception ex) {
      Logger.println(ex, 3);
      e = ex;
    }

    // The header and column headers are still returned when building the rows failed. The error is
    // passed along with whatever tableData holds.
    String header = getTableHeader(ctx, p); 
    DictionaryData dd = getTableDataMap( e, header, tableData, null);
    dd.put(COLUMN_HEADERS, columnHeaders);

    Logger.println(logCntx, "Out", 0);
    return dd;
  }


 /**
  * This page is POSSTData page.It doesnt required prev page's properties
  * because prev page SI table handler already filters them. Here we just 
  * need the required properties to POST.
  *
  * @param allProperties 
  * @return ArrayMap
  */
  public static ArrayMap getRequiredPageProperties(ArrayMap allProperties)
  {
    ArrayMap requiredProperties = new ArrayMap();
    // Only these four properties are carried over to the posted page, and a missing one is put
    // with a null value.
    requiredProperties.put("target", allProperties.get("target"));

    requiredProperties.put("NAME_SERVICE_INST" , 
                           allProperties.get("NAME_SERVICE_INST"));

    requiredProperties.put("service_handle" , 
                           allProperties.get("service_handle"));

    requiredProperties.put("id" , allProperties.get("id"));
    
    return requiredProperties;

  }

  private static int getTrainNavIndex(BajaContext ctx)
  {
    String logCntx = oamLogCntx(clNm, "int getTrainNavIndexes", ctx);

    Hashtable container = getContainer(ctx);
    ArrayMap navIndexMap = new ArrayMap();

    String strCurrIndx = (String) container.get(TRAIN_NAV_INDEX);

    // With no stored position, the train starts on the first page (1). A non-numeric value makes
    // parseInt throw NumberFormatException.
    int currentIndex = 1;
    if (! JavaUtil.isNullOrEmpty(strCurrIndx))
      currentIndex = Integer.parseInt(strCurrIndx);

    return currentIndex;

  }
  
  /**
   * Method to get table header string for first, confirmation and last page.
   *
   * @param ctx - content
   * 
   */
  public static String getTableHeader(BajaContext ctx, Page p)
  {
      //add target
    BajaContext context = ctx;
    Page page = p;
    String target = page.getProperty("target");
    String name   = page.getProperty("name");

    //get locale
    java.util.Locale l = context.getLocaleContext().getLocale();
    //resource bundle
    ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle", l);

    int currentIndex = getTrainNavIndex(context);

    String key="SRV_WILL_STOP";
    
    switch(currentIndex) {
      case ICM_TN_FINAL_IDX:  {
        key="SRV_STOPPED";
        break;
      }
      default: break;
    }

    String lHeader      = bundle.getString(key);

    return lHeader;
  
  }
   
  /**
   * Returns a data object that contains the page header to be used for the
   * navigation page.
   *
   * @param rctx - rendering context
   * @return
   */
  public static DataObject getPageHeader(RenderingContext rctx, String sourceName,
                                         String sourceType) {

   BajaContext ctx = BajaRenderingContext.getBajaContext(rctx);

   String target = PageUtil.getDecodedPageProperty(ctx, BajaRenderingContext.getPage(rctx), "target");


    //get locale
    java.util.Locale l = ctx.getLocaleContext().getLocale();
    //resource bundle
    ResourceBundle bundle = ResourceBundle.getBundle(
      "oracle.apps.fnd.oam.resources.ServiceResourceBundle", l);

    //build my service status for message
    String mstr = bundle.getString("SERVICE_STATUS_FOR");
    String[] messageInfo = {target};
    MessageFormat form = new MessageFormat(mstr);
    // The target is substituted for {0} in the SERVICE_STATUS_FOR pattern.
    String header = form.format(messageInfo);


    ArrayMap map = new ArrayMap();
    map.put("header", header);
    Logger.println("**RmTest","lHeader:"+header, 0);
    Logger.println("**RmTest","HEADER:header", 0);

    return new DictionaryData(map);
  }
   //****************Private methods

  /**
   * Create representation of all selected Service Instances.
   *
   * @param stop If true, selected Service Instances will be stopped. 
   * If false, the Service Instances will be determined but not stopped. 
   * @param ctx The context
   * @return Array of representations of selected Service Instances.
   */
  private static ArrayMap[] createSelectedServiceInstTable(boolean stop, BajaContext ctx, Page p) 
    throws Exception{
    final String methodName = "createSelectedServiceInstTable";
    String logCntx = oamLogCntx(clNm, methodName, ctx);
    Logger.println(logCntx, "In", 0);

    Page decodedPage = PageUtil.getDecodedPage(ctx, p);
    
    Hashtable lValues   = getContainer(ctx);
    
    List listToStop     = ICMStopTrainSITableHandler.getListToStop(ctx, lValues);

    Connection con = null;
    String dbName = null;
    ArrayMap[] serviceTable;

    if ((listToStop != null) && (listToStop.size() > 0))
    {
      // Only the stopping pass opens a connection to the target database. The confirmation pass
      // just enables Submit.
      if (stop)
      {
        //dbname
        dbName = decodedPage.getProperty("target");

        //build connection
        con = getAppsDatabaseConnection(ctx, dbName);
      }
      else
        lValues.put(RENDER_SUBMIT, "true");

     
      int instNUm = listToStop.size();
      
      serviceTable = new ArrayMap[instNUm];

      // This index remembers the row of a manager type 0 service. If several such rows are
      // selected, only the last one is kept.
      int   reqIdTblIndx        = -1;
      ConcManagerBase cmBase    = null;

      // indicates if special services are involved
      int specialService        = 0;
      
      for (int i = 0; i < instNUm; i++) 
      {
         cmBase                 = (ConcManagerBase)listToStop.get(i);

        //get the type
        int managerType     = cmBase.getManagerType();
        
        serviceTable[i] = new ArrayMap(1);

        serviceTable[i].put(RA_NAME, cmBase.getName());
        serviceTable[i].put(RA_NODE, cmBase.getPrimaryNode());

        //get servicename from service type and service parameter
        String serviceName = ServicesHandler.getModifiedServiceName(cmBase.getManagerType(), 
                                                                    cmBase.getServiceName(), ctx);
        serviceTable[i].put(RA_SERVICE, serviceName);
   
          
         if (stop)
         {
          String requestID ;

          // In final page to all services are rendered
          
          // manager type 0 is the special service; it is handled after the loop
          if (managerType == 0) 
              reqIdTblIndx = i;
          else
          {            
            // The returned value is either a request id or an exception message, and
            // getRequestLink tells them apart.
            requestID   =  stopServiceInst(cmBase, ctx, con);
            
            // If requestID is null, String.valueOf stores the text "null".
            serviceTable[i].put(RA_REQUEST_ID, String.valueOf(requestID));
          
            String  link         = getRequestLink(dbName, requestID, p, ctx);
         
            if (link != null)
              serviceTable[i].put("reqDest", link);
            else
              serviceTable[i].put("reqDestDisable", "true");
          }



          
          // Every row on the final page shows the request id column, including the type 0 row that
          // is filled in after the loop.
          serviceTable[i].put("renderRequestId", Boolean.TRUE);
         }
         else
         {
          // In Confirmation page request id column is not rendered
            serviceTable[i].put("renderRequestId", Boolean.FALSE);

          // In confirmation page indicate that we are actually are not going to this indx
          // special service as there requirement for special services. 
            if (managerType == 0) 
              specialService = 1;
         }
      }
      // The extra message is flagged only on the confirmation pass. On the stopping pass
      // specialService stays 0, so RENDER_MSG is always "false" then.
      if (specialService == 1)
      {
        lValues.put(RENDER_MSG, "true");
        lValues.put(MSG_ICM_STOP, 
                    BajaUtil.getResourceBundleString(MSG_ICM_STOP, 
                                                     "oracle.apps.fnd.oam.resources.ServiceResourceBundle", ctx));
      }
      else
       lValues.put(RENDER_MSG, "false");

        // Special service selected: deactivate all concurrent processing services
        if (reqIdTblIndx  > -1)
        {
         // This call runs only when a type 0 service was selected, and it reuses the connection
         // opened for the stopping pass.
         String requestID = String.valueOf(InternalConcManager.deactivateAllCpServices(con));

         
         serviceTable[reqIdTblIndx].put(RA_REQUEST_ID, String.valueOf(requestID));

         String  link      = getRequestLink(dbName, requestID, p, ctx);

         if (link != null)
          serviceTable[reqIdTblIndx].put("reqDest", link);
         else
          serviceTable[reqIdTblIndx].put("reqDestDisable", "true");
         
        }

      
    }
    else 
    {
         // With nothing selected, Submit is hidden and the table holds one placeholder row. That
         // row has only a name and no node, service or request id.
         lValues.put(RENDER_SUBMIT, "false");

         serviceTable = new ArrayMap[1];
         serviceTable[0] = new ArrayMap();
         String key           = "NO_SERVICE_INST_SELECTED" ;
         String nameOfService = BajaUtil.getResourceBundleString(key, 
                                                                 "oracle.apps.fnd.oam.resources.ServiceResourceBundle", 
                                                                 ctx); 
         serviceTable[0].put(RA_NAME, nameOfService);
     }

    Logger.println(logCntx, "Out", 0);
    return serviceTable;
  }

  /**
   * Reset the container, but copy the TRAIN_NAV_INDEX to newly created 
   * container.
   *
   * @param ctx The context
   * 
   */
   private static Hashtable resetContainer(BajaContext ctx)
   {
     Hashtable container = getContainer(ctx);
     // Hashtable rejects null values, so this assumes the train position was already stored, as
     // doNext does on every train event.
     String currenNvIndex = (String)container.get(TRAIN_NAV_INDEX);
     // Removing the container also discards the grid proxy, so getHGridDataProxy creates a new one
     // on the next call.
     OAMHandler.removeContainer(ctx);

     container = getContainer(ctx);
     
     container.put(TRAIN_NAV_INDEX, currenNvIndex);

     return container;

   }

 /**
  * Returns DataObjects[] sorted as per provided Column and sort ordering.
  * @param serviceTable - table rows to be sorted
  * @param sortColumnIndex - the column index by which data is to be sorted,
  * defaults to node, service and name if DEFAULT_SORT_COLUMN.
  * @param isAscending - direction Ascending (true) or Descending (false)
  * @param stopped - whether the services have been stopped
  * @param ctx - context
  * @return array of DataObjects
  */

 public static DataObject[] getSortedDataObjects(ArrayMap[] serviceTable,
                                             int sortColumnIndex,
                                             boolean isAscending, boolean stopped,
                                             BajaContext ctx)
 {
   final String methodName = "getSortedDataObjects";
   String logCntx = oamLogCntx(clNm, methodName, ctx);
   Logger.println(logCntx, "In", 0);

   //get sort column

   int noOfSortColumn = 1;

   // The three-slot array is allocated only for DEFAULT_SORT_COLUMN, and the default branch below
   // fills three slots. Other indexes must be 0 to 3.
   if (sortColumnIndex == DEFAULT_SORT_COLUMN)
           noOfSortColumn = 3;
   
   
   AttributeComparator[] acomp = new AttributeComparator[noOfSortColumn];

   switch(sortColumnIndex) {
     case D_INST_NAME: {
       acomp[0] = new AttributeComparator(RA_NAME, 1, isAscending);
       break;
     }
     case D_NODE: {
       acomp[0] = new AttributeComparator(RA_NODE, 1, isAscending);
       break;
     }
     case D_SERVICE: {
       acomp[0] = new AttributeComparator(RA_SERVICE, 1, isAscending);
       break;
     }
     case D_REQUSET_ID: {
       // Request ids are compared as stored strings. The placeholder row has no request id.
       acomp[0] = new AttributeComparator(RA_REQUEST_ID, 1, isAscending);
       break;
     }
     default:  {
       // Default is node, service, and name
       acomp[0] = new AttributeComparator(RA_NODE, 1);
       acomp[1] = new AttributeComparator(RA_SERVICE, 1);
       acomp[2] = new AttributeComparator(RA_NAME, 1);

       break;
     }
   }


   // The array is sorted in place, so the table cached in the container keeps this order.
   Arrays.sort(serviceTable, new ArrayMapComparator(acomp));

   Logger.println(logCntx, "Out", 0);
   return toDataObjectsArray(serviceTable);

 }


 /**
  * Returns request link
  * @param dbName - name of the target database
  * @param requestID - id of the request to link to
  * @param p - name of the page that the handler is called from
  * @param ctx - content
  * @return String
  */
  private static String getRequestLink(String dbName, String requestID, 
                                       Page p, BajaContext ctx) 
  {

    String link  = null;
    try 
    {
     //check to see if requestID is an integer
     Integer.parseInt(requestID);

     ArrayMap tpMap = new ArrayMap();
     tpMap.put("target", dbName);
     
     //add request id
     tpMap.put("a", requestID);
     tpMap.put("showResult", "true");
     
     link  = getNavLinkURL(ctx, p, "ADV_REQUEST_SEARCH" , tpMap);
    } 
    catch (Exception e) 
    {
      Logger.println(e, 3);
    }
    return link;
  }

  /**
   * Stop the given Service Instances.
   *
   * @param cmBase The Service Instances to stop.
   * @param ctx The context.
   */
  private static String stopServiceInst(ConcManagerBase cmBase, BajaContext ctx, 
                                     Connection con)
  {
    final String mthNm      = "stopServiceInst";
    String logCntx          = oamLogCntx(clNm, mthNm, ctx);
    Logger.println(logCntx, "In", 0);
    String reqId;

    try 
    { 
      // Any exception is turned into its message and returned in place of the request id. The
      // message may be null.
      int requestId =  ServiceInstHandler.invokeChangeState( cmBase,
                                                             1,con, ctx);

      reqId = String.valueOf(requestId);
      
    }
    catch (Exception e)
    {
      reqId = e.getMessage();
    }

    Logger.println(logCntx, "Out", 0);
    return reqId;
  }
  

  /**
   * Get data proxy
   * @param ctx the baja context
   * @return data proxy
   */
  private static HGridDataProxy getHGridDataProxy(BajaContext ctx) {
    Hashtable container = getContainer(ctx);
    HGridDataProxy dp = (HGridDataProxy)container.get(HGRID_DATA_PROXY);
    // The proxy is created lazily and then kept in the container, so the grid keeps its state
    // across events.
    if (dp == null) {
      dp = new ClientStateHGridDataProxy();
      container.put(HGRID_DATA_PROXY, dp);
    }
    return dp;
  }
                                       
}
