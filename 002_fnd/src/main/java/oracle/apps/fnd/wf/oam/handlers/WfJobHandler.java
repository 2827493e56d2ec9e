/*
 * Handles page events and table callbacks for a page that lists, submits, edits and deletes
 * database jobs of the Workflow job type named by the page's type property. New and edit events
 * both go through doSubmitJob, which builds a localized page title and redirects to the submit
 * page, passing the selected job number when editing. Deletion takes two requests: the first shows
 * a confirmation whose confirm link carries the job number and the ck flag, and the second deletes
 * the job through WfJob. The table callbacks share a WfJobList cached per container, take sort and
 * start index from the container's table state, and render one block of rows at a time.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.wf.oam.bobj.dbmsjobs.WfJob;
import oracle.apps.fnd.wf.oam.bobj.dbmsjobs.WfJobList;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

// ----------------------------------------------------------------------------------
// DESCRIPTION: This class is responsible for event handling
//              routines related to DBMS Job
// ----------------------------------------------------------------------------------

public class WfJobHandler extends WfHandler 
{
  public static final String RCS_ID = "$Header: WfJobHandler.java 120.1 2005/10/25 03:30:26 devuser noship $";

  private static boolean DEBUG = false;
  public static final String clNm =  "oracle.apps.fnd.wf.oam.handlers.WfJobHandler";
  public static final String pgNm = "oam.wfm.job" ;
  private static String START_INDEX    = pgNm + ".START_INDEX";
  public static final String CURRENT_BOBJ_KEY = pgNm + ".CURRENT_BOBJ_KEY";
  private static final String P_BOBJ    = pgNm + ".BOBJ";
  private static final String UIX_TABLE = "TBL"; // UIX Table Name
  /**
   * Number of jobs per table page; getDataTable asks the list for this many rows from the start
   * index and gives the same size to TableData.
   */
  private static int BLOCK_SIZE = 25;
  /**
   * Passed to getSortStates as the number of sortable columns, and used as the starting capacity
   * of each row map.
   */
  private static int MAP_COUNT  = 3;
  /**
   * Column identifiers for the job table; getSortColumn and getSortAttrib translate them to and
   * from sort numbers.
   */
  public static final int D_JOB      = 0;
  public static final int D_INTERVAL = 1; 
  public static final int D_WHAT     = 2; 
  /**
   * Applied when the container holds no sort state: sort by job number, with the order flag true.
   */
  private static final int DEFAULT_SORT_COLUMN = D_JOB;
  private static final boolean DEFAULT_SORT_ORDER = true;

  /**
   * Keys shared by row maps and page properties; JOB carries the job number in table rows and in
   * redirect properties.
   */
  public static final String JOB      = "job";
  public static final String INTERVAL = "interval";
  public static final String WHAT     = "what";
  public static final String TYPE     = "type";
  /**
   * Page property that marks a delete request as confirmed; any non-empty value skips the
   * confirmation step.
   */
  public static final String CONFIRMED_KEY = "ck";
  private static final int D_TOTAL = 2;
  /**
   * Navigation key handed to setNavRoute for the submit and edit page.
   */
  public static final String SUBMIT_JOB_PAGE_KEY = "WF_SUBMIT_JOB";

   
   /**
    * Page Event Handler - Job Edit
    * @param bc BajaContext
    * @param page Page
    * @param pe PageEvent 
    * @return EventResult 
    */

   
   public static EventResult doEditJob(BajaContext bc, 
                                    Page page, 
                                    PageEvent pe) throws Throwable
   {
      // Edit mode needs a selected table row, because doSubmitJob reads the job number from it.
      return doSubmitJob ("ej", bc, page, pe);
   }

   /**
    * Page Event Handler - New Job
    * @param bc BajaContext
    * @param page Page
    * @param pe PageEvent 
    * @return EventResult 
    */
   
   public static EventResult doNewJob(BajaContext bc, 
                                    Page page, 
                                    PageEvent pe) throws Throwable
   {
      // New mode sends no job number to the submit page.
      return doSubmitJob ("nj", bc, page, pe);
   }

   /**
    * Method that redirects to the next page (submit,edit) page
    * 
    * @param mode String 
    * @param bc BajaContext 
    * @param page Page 
    * @param pe PageEvent 
    * @return EventResult 
    */


    protected static EventResult doSubmitJob (String mode, 
                                  BajaContext bc,
                                  Page page, 
                                  PageEvent pe) throws Throwable
   {
      ArrayMap lLinkToPageProps = null;
      String lLogCon = oamLogCntx(clNm, "doSubmitNewJob:"  , bc);
      Logger.println(lLogCon, "In", 1);
      Page lPage = PageUtil.getDecodedPage(bc, page);

      try 
      {
        // The type property picks the resource key suffix; a type of L looks up WF_DBMS_L as the
        // noun in the title.
        String lType = lPage.getProperty(TYPE);
        ResourceBundle lResBun = ResourceBundle.getBundle
                            ("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                   bc.getLocaleContext().getLocale());
        String lPageNoun  = lResBun.getString("WF_DBMS_"+lType);
        String lPageVerb = null;
        // The shown callers pass only nj or ej; the title is the verb, a space, then the noun.
        if (mode.equals("nj"))
        {
           lPageVerb = lResBun.getString("WF_DBMS_SUBMIT");
        }
        else if (mode.equals("ej"))
        {
           lPageVerb = lResBun.getString("WF_DBMS_EDIT");
        }
        String lPageName = lPageVerb+ " "+lPageNoun;
        lLinkToPageProps = new ArrayMap();
        // Starts from the current page's properties so the submit page keeps target and type;
        // pageName and md are added on top.
        lLinkToPageProps = getLinkPageProp (page, bc);
        lLinkToPageProps.put("pageName", lPageName);
        lLinkToPageProps.put("md", mode);

        if (mode.equals("ej"))
        {
           // The job number comes from the selected row key of table TBL; if no row is selected,
           // the failure falls into the error page below.
           Map lMap = getSelectedRowKey (bc, pe, UIX_TABLE);
           String lRow = (String) lMap.get(JOB);
           lLinkToPageProps.put(JOB, lRow);
        }
        
        // A non-null property map is passed, so loadRedirectPage does not fall back to the
        // selected row key.
        return loadRedirectPage (SUBMIT_JOB_PAGE_KEY, bc, page, pe, lLinkToPageProps );
      }
      catch (Exception exception) 
      {
           Logger.println(exception, 1);
           return createErrorPage (bc, exception.getMessage());
      }
      finally
      {
          Logger.println(lLogCon, "Out", 1);
      }
   }

  
   /**
    * Method to Delete an existing JOB
    *
    * @param bc BajaContext 
    * @param page Page
    * @param pe PageEvent 
    * @return EventResult 
    */

   public static EventResult doDeleteJob(BajaContext bc, 
                                  Page page, 
                                  PageEvent pe) throws Throwable
   {
      Map lMap = null;
      ArrayList lMsgList = null;
      String lLogCon = oamLogCntx(clNm, "doDeleteJob:"  , bc);
      Logger.println(lLogCon, "In", 1);
      Page lPage = PageUtil.getDecodedPage(bc, page);

      try
      {
         ResourceBundle lResBun = ResourceBundle.getBundle
                          ("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                             bc.getLocaleContext().getLocale());
         // target names the application system whose connection is used in the confirmed step.
         String lCOM = lPage.getProperty("target");
         String lType = lPage.getProperty(TYPE);

         // An absent or empty ck property means this is the first request of the two-step delete.
         String sJob = lPage.getProperty(CONFIRMED_KEY);

         // Not yet confirmed: ask the user before deleting
         if (JavaUtil.isNullOrEmpty(sJob))
         { 

            lMap = getSelectedRowKey (bc, pe, UIX_TABLE);

            sJob = (String) lMap.get(JOB);

            lMsgList = new ArrayList();
            String sDelete = lResBun.getString("WF_DBMS_DELETE");
            lMsgList.add(sDelete+" "+lResBun.getString("WF_DBMS_"+lType) +"?");
            lMap = new ArrayMap(page.getProperties());
            // The cancel URL is built before job and ck are added, so cancelling reloads the page
            // in its original state and deletes nothing.
            String sCancel = PageUtil.generatePageURL(true, bc, page.getName(), 
                                             (ArrayMap) lMap, null, null);


            if (DEBUG) 
               JavaUtil.print((ArrayMap) lMap);
            // The confirm URL adds the job number and ck=Y and fires the deleteJob event, so the
            // second request reaches this method with the job in its properties.
            lMap.put(JOB, sJob);
            lMap.put(CONFIRMED_KEY, "Y");
 

            String sConfirm = PageUtil.generatePageURL(true, bc, page.getName(),
                                             (ArrayMap) lMap, "deleteJob", null );   


            // Returning the info page ends this request; nothing is deleted until the confirm link
            // is followed.
            return createMessagePage (bc, new OAMMessages("info",
                                                  lMsgList,
                                                  sConfirm, sCancel,
                                                  null));
         }

         // In the confirmed request the job number comes from the page properties, not from the
         // table selection; a non-numeric value throws NumberFormatException, which the outer
         // catch turns into an error page.
         String sJobNo = lPage.getProperty(JOB);
         
         Logger.println("sJob: "+sJobNo, 0);
         int iJobNo = (Integer.parseInt(sJobNo));

         // The connection is returned in finally even when deleteJob fails; that failure still
         // reaches the outer catch.
         Connection lConn = getAppsDatabaseConnection (bc, lCOM);
         try
         {
         WfJob lJob = new WfJob(iJobNo);
         lJob.deleteJob(lConn);
         }
         finally
         {
         returnAppsDatabaseConnection (bc, lConn);
         }

         String sSucc = lResBun.getString("WF_DBMS_DELETE_JOB_SUCCESS");
         String sJob_ = sSucc + (" "+lResBun.getString("WF_DBMS_"+lType) +"."); 
         // The OK link drops job and ck, so going back to the page does not repeat a confirmed
         // delete.
         lMap = new ArrayMap (page.getProperties());
         lMap.remove(JOB);
         lMap.remove(CONFIRMED_KEY);
         String sOK = PageUtil.generatePageURL(true, bc, page.getName(), 
                                      (ArrayMap) lMap, null, null);

         return createMessagePage(bc, sJob_, sOK);
      }
      catch (Exception exception)
      {
           Logger.println(exception, 1);
           return createErrorPage(bc, exception.getMessage()); 
      }
      finally
      {
          Logger.println(lLogCon, "Out", 1);
      }
   }
   
   /**
    * Auxiliary Method to redirect to the next page (submit,edit) page
    * @param pPageKey String key to redirect
    * @param bc A BajaContext
    * @param page The current Page instance
    * @param pe The PageEvent of the current page
    * @param pRProperties Properties for the next page, or null to use the selected row key
    * @return EventResult 
    * @throws Throwable if anything is wrong
    */
   private static EventResult loadRedirectPage(String pPageKey, BajaContext bc, 
                   Page page, PageEvent pe, ArrayMap pRProperties) throws Throwable
   {
      Page lPage;
      String lLogCon ;
      lLogCon = oamLogCntx(clNm, "loadRedirectPage:" + pPageKey, bc);
      Logger.println(lLogCon, "In", 1);

      try
      {
         // When pRProperties is null, the selected row key becomes the navigation properties; the
         // resulting page is wrapped in an EventResult.
         lPage = setNavRoute(bc, page, pPageKey,
                             pRProperties != null ? pRProperties
                                                  : getSelectedRowKey (bc, pe, UIX_TABLE));
         return new EventResult (lPage);
      }
      catch (Exception ex)
      {
         Logger.println(ex, 1);
         return createErrorPage (bc, ex.getMessage());
      }
      finally
      {
         Logger.println(lLogCon, "Out", 1);
      }
   }

   /**
    *  Get Wf Job  business object list
    *
    *@param bc The Baja Context
    *@param pPage The JspPage
    *@return WfJobList.
    *@throws Exception if there is an error raised during retrieving of Job Map.
    */
   protected static WfJobList getBObj
     (BajaContext bc, Page pPage) throws Exception
   {
      String lLogCon = oamLogCntx(clNm, "getBObj", bc);
      int lStartIndex = 0;
      int lSortColumn = -1;
      boolean lSortOrder ;
      // Get the container object
      Logger.println(lLogCon, "In", 1);
      Hashtable lContainer =  getContainer (bc);
      // The cache key joins the container key with BOB_KEY, so each container keeps its own job
      // list across requests.
      String lKey = append((String)lContainer.get("key"), "BOB_KEY");
      WfJobList lBObj =  (WfJobList) getCachedObject (bc, lKey);

      // Instantiate a new BOb
      if (lBObj == null) 
      {
         // On a cache miss a new list is built for the page's target and cached, with 600000 given
         // as its lifetime to setCachedObject.
         Logger.println(lLogCon, "lBObj = null, Creating new ", 1);
         Logger.println(lLogCon, "Key:BOB_KEY", 1);
         String lCOM = pPage.getProperty("target");
         lBObj  =  new WfJobList(lCOM);
         setCachedObject(bc, lKey, lBObj, 600000L);
      }

      // Set Sort Column, Order for RetrieveList to cache it properly
      lSortColumn = Integer.parseInt (getSORT_COLUMN (lContainer, UIX_TABLE,
                                     String.valueOf(DEFAULT_SORT_COLUMN)));

      lSortOrder =  getSORT_ORDER (lContainer, UIX_TABLE, DEFAULT_SORT_ORDER);
      lBObj.setSort(getSortAttrib(lSortColumn), lSortOrder);

      // Manage Start Index
      lStartIndex = getSTART_INDEX (lContainer, UIX_TABLE);
      if (DEBUG)
      {
         Logger.println("OAM:", "lSortColumn: "+lSortColumn, 1);
         Logger.println("OAM:", "lSortOrder: "+lSortOrder, 1);
         Logger.println("OAM:", "lStartIndex: "+lStartIndex, 1);
      }

      // Return the cached object.
      Logger.println(lLogCon, "Out", 1);
      return lBObj;
   }


   /**
    * Method to retrieve Table Data
    *
    * @param rc RenderingContext
    * @param src String
    * @param pContext String
    * @return DataObject
    */

   public static DataObject getDataTable (RenderingContext rc,
                                    String src,
                                    String pContext)
   {
     String lLogCon = oamLogCntx(clNm, "getDataTable", rc);
     Logger.println(lLogCon, "In", 1); 
     Exception lex =  null;
     int lStartIndex = 0;
     String lMsg = "";
     DataObject  lTableSortState    =  null;
     TableData  lTblData           =  null;


     try
     {
       // Get page, bobj
       BajaContext lBc = BajaRenderingContext.getBajaContext(rc);
       // Properties are decoded before type is read; type picks both the job filter and the
       // resource keys.
       Page lcPage = PageUtil.getDecodedPage(lBc, 
                               BajaRenderingContext.getPage(rc));
       String lType =  lcPage.getProperty(TYPE);
       
       // A missing type reaches the error path of the returned table map through the catch below.
       if (JavaUtil.isNullOrEmpty (lType))
         throw new Exception ("Job Type not found in page properties");
         
       WfJobList lBObj = getBObj (lBc, lcPage);
      
       // Each type code maps to the procedure name used as the what filter; for example, B selects
       // WF_ENGINE.BACKGROUND. Any other code leaves the filter the cached list already has.
       if (lType.equals("L"))
          lBObj.setWhat ("WF_EVENT.LISTEN");
       else if (lType.equals("B"))
          lBObj.setWhat ("WF_ENGINE.BACKGROUND");
       else if (lType.equals("P"))
          lBObj.setWhat ("WF_PURGE.TOTAL");
       else if (lType.equals("C"))
          lBObj.setWhat ("WF_BES_CLEANUP.CLEANUP_SUBSCRIBERS");

       // The list is reloaded from the database on each render, through the application name
       // stored in the list.
       Connection lConn = getAppsDatabaseConnection (rc, lBObj.getAppsName());

       try
       {
       // Retrieve and cache the list.
       lBObj.retrieveJobList(lConn);
       }
       finally
       {
       returnAppsDatabaseConnection (rc, lConn);
       }

       // List starts at rowIndex specified
       Hashtable lContainer = getContainer(lBc);
       lStartIndex = ( getSTART_INDEX (lContainer, UIX_TABLE));
       // Only one block is mapped: with start index 50 the list is asked for 25 rows from index
       // 50, while lBObj.size() gives TableData the full count for navigation.
       List lList  = lBObj.getList (lStartIndex, BLOCK_SIZE);
       DataObject[] lData = getMappedList (lBObj, lList, lBc, lcPage);

       // Set up TableData
       lTblData = new TableData (lData, lStartIndex, lBObj.size());
       lTblData.setBlockSize(BLOCK_SIZE);
       // Sort state is rebuilt from the list's current attribute and order so the table marks the
       // active sort column.
       lTableSortState  = 
                getSortStates (getSortColumn(lBObj.getSortAttrib()),
                               JavaUtil.sortOrder(lBObj.getSortOrder()), 
                               MAP_COUNT);
     }
     catch(Exception ex)
     { 
       Logger.println(ex, 3);
       ex.printStackTrace();
       // The exception is kept, not thrown; getTableDataMap gets it together with whatever table
       // data and sort state were built, which stay null if the failure came first.
       lex = ex;
     }

     Logger.println(lLogCon, "Out", 1);
     return getTableDataMap (lex, lMsg, lTblData, lTableSortState);
   }
   
   /**
    * Method to get Table Header
    *
    * @param rc RenderingContext
    * @param src String
    * @param context String
    * @return DataObject
    */

    public static DataObject getTableHeader(RenderingContext rc, 
                                            String src,
                                            String context)
     {
       final  String  METHOD = "getTableHeader";
       if (DEBUG) 
          Logger.println("In:"+clNm+"."+METHOD, 0);
       BajaContext lBc = BajaRenderingContext.getBajaContext(rc);
       Page lcPage = BajaRenderingContext.getPage(rc);
       String lCOM = lcPage.getProperty("target");
       String lType =  lcPage.getProperty(TYPE);
       ResourceBundle lResBun = ResourceBundle.getBundle
                               ("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                lBc.getLocaleContext().getLocale());
       // Header text is read from WF_DBMS_<type>_HEADER; a missing key throws
       // MissingResourceException to the caller.
       String sHeader = lResBun.getString("WF_DBMS_"+ lType +"_HEADER");
       Object[] lValues = { lCOM};
       // The header text plus {0} appends the target; for example, text "Jobs on " and target X
       // give "Jobs on X". Quotes or braces in the resource text are read as MessageFormat syntax.
       MessageFormat lFormatter = new MessageFormat(sHeader + "{0}");
       String  lHeader = lFormatter.format(lValues); 
       Map lMap = new ArrayMap(1);
       lMap.put ("header", lHeader);
       return new DictionaryData((ArrayMap) lMap);
     }


   
   /**
    * Method to prepare page attributes to send to a link/button
    *
    * @param page Page
    * @param bc BajaContext
    * @param list WfJobList
    * @param obj WfJob
    * @return ArrayMap
    */

     private static  ArrayMap getLinkPageProp (Page page, BajaContext bc, 
                                                WfJobList list, WfJob obj)
     {
       final String METHOD = "getLinkPageProp";
       if (DEBUG) 
          Logger.println("In:"+clNm+"."+METHOD, 0);

       ArrayMap lRProperties = PageUtil.toArrayMap(bc, page);
       // The page's properties plus this job's number, which getMappedList turns into the row key.
       lRProperties.put("job", String.valueOf(obj.getJobNum()));

       if (DEBUG) 
          Logger.println("Out:"+clNm+"."+METHOD, 0);
       return lRProperties;
     }

   /**
    * Method to prepare page attributes to send to a link/button
    *
    * @param page Page
    * @param bc BajaContext
    * @return ArrayMap
    */ 

     private static  ArrayMap getLinkPageProp (Page page, BajaContext bc)
     {
       final String METHOD = "getLinkPageProp";
       if (DEBUG) 
          Logger.println("In:"+clNm+"."+METHOD, 0);

       // Carries no job number; doSubmitJob uses it as the base of its redirect properties.
       ArrayMap lRProperties = PageUtil.toArrayMap(bc, page);
       if (DEBUG) 
          Logger.println("Out:"+clNm+"."+METHOD, 0);
       return lRProperties;
     }


   /**
    * Translates the list's sort attribute into a table column index; D_INTERVAL gives 1, and any
    * value other than the three constants gives -1.
    */
   private static int getSortColumn ( int pDefine)
   {
      int lSortColumn = -1;
      switch (pDefine)
       {
          case D_JOB:
             lSortColumn = 0;
             break;
          case D_INTERVAL:
             lSortColumn = 1;
             break;
          case D_WHAT:
             lSortColumn = 2;
             break;
       }
       return lSortColumn;
   }
   /**
    * Translates a table column index into the list's sort attribute, with the same mapping as
    * getSortColumn; column 2 sorts by what, and unknown columns give -1.
    */
   private static int getSortAttrib ( int pDefine)
   {
      int lSortColumn = -1;
      switch (pDefine)
       {
          case D_JOB:
             lSortColumn = 0;
             break;
          case D_INTERVAL:
             lSortColumn = 1;
             break;
          case D_WHAT:
             lSortColumn = 2;
             break;
       }
       return lSortColumn;
   }


   /**
    * Method to map a block of jobs to table rows
    *
    * @param list WfJobList
    * @param plist List
    * @param bc BajaContext
    * @param page Page
    * @return DataObject[]
    */

   private static  DataObject[] getMappedList (WfJobList list, 
                                          List plist,  
                                          BajaContext bc, 
                                          Page page) 
   {
     final String METHOD = "getMappedList";
     bc.getLocaleContext().getLocale();
     if (DEBUG) 
        Logger.println("In:"+clNm+"."+METHOD, 0);
     int size = plist.size();
     if (DEBUG) 
        Logger.println("Input List Size:"+size, 0);
     DataObject[] lData = new DataObject[size];
     getContainer (bc);

     // Builds one DictionaryData per job in the block, in list order, with job, interval, what and
     // key entries; key encodes the row's link properties, including its job number, through
     // toStringForRowKey.
     for ( int i = 0; i < size; i++  )
     {
         WfJob lObj = (WfJob) plist.get(i);
         ArrayMap lMap = new ArrayMap(MAP_COUNT);
         lMap.put(JOB, (String.valueOf(lObj.getJobNum())));
         ArrayMap lRProperties  = getLinkPageProp (page, bc, list, lObj);
         lMap.put (INTERVAL, lObj.getInterval());
         lMap.put ("key", toStringForRowKey(bc, lRProperties));
         lMap.put (WHAT, lObj.getWhat());
         lData[i] = new DictionaryData(lMap);
     }
     if (DEBUG) 
        Logger.println("Out:"+clNm+"."+METHOD, 0);
     return lData;
   }

}
