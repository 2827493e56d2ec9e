/*
 * Serves the list page of KBF subscriptions and its create, edit and delete actions. Each row
 * shows a user with an application, KBF name, component, exception category, severity and remark.
 * getBObj fetches or creates the session-cached KBFSubscriptionList and applies the sort kept in
 * the session container. getDataTable reloads that list from the database when needed and turns
 * one block of it into table rows through getMappedList, which also stores each row's key map from
 * getLinkPageProp. The edit and delete handlers read that key map back, and getSelectedObject uses
 * it to find the subscription again. A delete runs in two steps: doCheckDeleteAction shows a
 * confirmation page, and the confirmed request reaches deleteKBFSubscription.
 */
package oracle.apps.fnd.oam.bizexcep.handlers.subs;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.bizexcep.bobj.subs.KBFSubscription;
import oracle.apps.fnd.oam.bizexcep.bobj.subs.KBFSubscriptionList;
import oracle.apps.fnd.oam.bizexcep.handlers.CommonHandler;
import oracle.apps.fnd.oam.bizexcep.handlers.HConstants;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.ConcProgURLProvider;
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
 * Class Name: KBFSubscriptionHanlder
 * Responsibility: Provide methods to load and manipulate the KBFSubscription BO.
 *                 from the database 
 ****************************************************************************/
public class KBFSubscriptionHanlder extends OAMHandler
implements HConstants
{
   public static final String RCS_ID =
   "$Header: KBFSubscriptionHanlder.java 120.1 2005/10/10 02:17:49 jdoe noship $";

   private final static boolean DEBUG        = false;
   /**
    * Log tag passed to oamLogCntx by every method here. The same text is the literal prefix of the
    * savePage key in getFunctionsCustomization.
    */
   public static final String clNm      = "oaohs.KBFSubscriptionHandler";

   /**
    * Id of the table whose selected row, start index and sort state are read through the session
    * container and the request.
    */
   private final static String UIX_TABLE = "tbl";   
   /**
    * Rows per table block. getDataTable maps at most this many rows from the stored start index;
    * for example, start index 25 shows rows 26 to 50.
    */
   private static int BLOCK_SIZE = 25;
   /**
    * Count of sortable column positions handed to getSortStates, matching D_USER_NAME through
    * D_REMARK (0 to 6). It is also the initial size of each row map in getMappedList.
    */
   private static int MAP_COUNT = 7;

    //Sort column constant//
    
   public static final int D_USER_NAME  = 0;
   /**
    * D_* values are table column positions. getSortAttrib turns them into the list's S* sort
    * attributes, and getSortColumn turns them back.
    */
   public static final int D_APP_NAME   = 1;
   public static final int D_COMP_TYPE  = 2;
   public static final int D_COMP_NAME  = 3;
   public static final int D_CATEGORY   = 4;   
   public static final int D_SEVERITY   = 5;  
   public static final int D_REMARK     = 6;  
   /**
    * Lies outside 0 to 6, the positions counted by MAP_COUNT. A stored column of 99 still maps to
    * the SKBFName attribute in getSortAttrib.
    */
   public static final int D_KBF_NAME   = 99;     
    
   // when call getSortStates set defaul column and order 
   private static final int DEFAULT_SORT_COLUMN = D_USER_NAME;
   /**
    * Fallback sort order used by getBObj when the container holds none for the table. The fallback
    * column is user name (0).
    */
   private static final boolean DEFAULT_SORT_ORDER = true;

  
   public static final String CON_REFRESH_SUB_LIST = "CON_REFRESH_SUB_LIST";
   
   
   
   //Contants used
   public static final String INDEX = "index";
   /**
    * Keys of the row key map built by getLinkPageProp and read back by getSelectedObject. All
    * values are stored as strings, so the numeric ones are parsed again with Integer.parseInt.
    */
   public static final String USER_ID = "USER_ID";
   public static final String USER_NAME = "USER_NAME";
   public static final String APP_ID = "APP_ID";
   public static final String KBF_ID = "KBF_ID" ;
   public static final String COMP_ID = "COMP_ID" ;
   public static final String COMP_TYPE = "COMP_TYPE" ;
   public static final String CATEGORY  = "CATEGORY";
   public static final String SEVERITY  = "SEVERITY";
   
   /**
    * A category or severity equal to this, or an empty one, is shown in the table as the BF_ALL
    * resource text instead of being looked up.
    */
   public static final String GEN_DEFAULT   = "ANY" ; 

   
   public static final String START_VALUE_FOR_EDIT = "START_VALUE_FOR_EDIT";
   /**
    * Value of the request parameter "event" that sends loadCreateEdit to the edit page and checks
    * CF_EDIT. Any other value is treated as create and checks CF_CREATE.
    */
   public static final String LOAD_EDIT = "loadEdit";  

   /**
    * Session container flag set by loadCreateEdit. While it is present and true, getDataTable
    * reloads the list from the database on each render.
    */
   public static final String REFRESH_LIST = "REFRESH_LIST";

    
    // define page resources; page file names
    public static final String SUBS_PAGE_FILE_NAME   = "oam/kbf/subs/subscription";              
    /**
     * Page paths given to PageUtil.generateRedirectPage: the list page, the edit page, and the
     * first page of the create flow.
     */
    public static final String EDIT_PAGE_FILE_NAME   = "oam/kbf/subs/ce/twoStepCE";                                               
    public static final String CREATE_PAGE_FILE_NAME = "oam/kbf/subs/selectItemForCreate";     
                                                                                         
    
    private static final String sPageKey = "BF_NOTIF";

    /**
     * Function names passed to doDisableEvent before the create, delete and edit handlers do any
     * work.
     */
    private static final String CF_CREATE = "BF_NOTIF.CREATE";
    private static final String CF_DELETE = "BF_NOTIF.DELETE";
    private static final String CF_EDIT = "BF_NOTIF.EDIT";

    /**
     * Passed as the function list to the inherited four-argument getFunctionsCustomization by the
     * data provider at the end of this class.
     */
    private static final String[] sCustomFunction =
    {   CF_CREATE,   CF_DELETE, CF_EDIT   };


    // Redirect to the create or edit page
    public static EventResult loadCreateEdit( BajaContext context,
                                              Page page,
                                              PageEvent event)
    throws Throwable
    {
        // Redirects to the create or edit page for the same target system. The function access
        // check comes first, because a non-null result from doDisableEvent is the page to show
        // instead of doing the action.
        final String mN = "loadCreateEdit";
        final String lCntx = oamLogCntx(clNm, mN, context); 
        Logger.println(lCntx, "In", 1);
        // if the user does not have access to function, show error
        EventResult result =
            doDisableEvent(context, page, event,
                           LOAD_EDIT.equals(event.getParameter("event")) ? CF_EDIT : CF_CREATE);
        if (result != null)
            return result;
            
        try
        {
            // The target applications system name is carried in the encoded page properties. It is
            // forwarded so the next page works on the same system.
            String target = 
                PageUtil.getDecodedPageProperty(context, page, "target");    
               
            ArrayMap attrMap;
            String pageName;
            // For edit, the parameters start from the attributes of the row selected in the tbl
            // table, which are the key map that getMappedList stored for that row. ACTION=EDIT is
            // added. Create starts from an empty map with ACTION=CREATE.
            if (event.getParameter("event").equals(LOAD_EDIT))
            {
               attrMap =
                    getSelectedRowKey(context, event,UIX_TABLE);  
                pageName  = EDIT_PAGE_FILE_NAME;    
                attrMap.put("ACTION","EDIT");
            } 
            else
            {
                attrMap   = new ArrayMap() ;
                pageName  = CREATE_PAGE_FILE_NAME;
                attrMap.put("ACTION","CREATE");
            }
                    
            attrMap.put("target",target);
            Page nPage = 
                PageUtil.generateRedirectPage(context,pageName , attrMap);    
            result = new EventResult(nPage);
            // Setting this flag makes getDataTable query the database on later renders, so the
            // list shows what the create or edit page saved. The flag stays until the container is
            // removed.
            Hashtable h = getContainer(context);
            h.put(REFRESH_LIST,Boolean.TRUE);
            
        }
        catch (Exception e)
        {
           // Any exception turns into an error page with its message. The finally block logs the
           // exit and returns whichever result was set.
           Logger.println(e, 1);
           result = createErrorPage(context, e.getMessage());
        }
        finally
        {
            Logger.println(lCntx, "Out", 1);
            return result;
        }
    }
    
    /**
     * Does not delete anything. It shows a confirmation page whose confirm link carries the
     * selected row's key attributes plus event=delete, so confirming sends the same row back as a
     * delete request. The cancel link is the current request URL with its page properties.
     */
    public static EventResult doCheckDeleteAction( BajaContext context,
                                          Page page,
                                          PageEvent event)
    throws Throwable
    {
        final String mN = "doCheckDeleteAction";
        final String lCntx = oamLogCntx(clNm, mN, context); 
        Logger.println(lCntx, "In", 1);
        
        // if the user does not have access to function, show error
        EventResult resultPage =
            doDisableEvent(context, page, event, CF_DELETE);
        if (resultPage != null)
            return resultPage;
            
        try
        {
            ArrayMap attrMap =
                    getSelectedRowKey(context, event,UIX_TABLE);  
    
            // The user name from the row key fills the {0} placeholder of the DELETE_SUBS pattern.
            // For example, a row for user SYSADMIN gives a question naming SYSADMIN.
            String userName = (String)attrMap.get(USER_NAME); 
        
            ArrayList messages = new ArrayList();    
            String pattern = BajaUtil.getResourceBundleString("DELETE_SUBS",
                    "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",context);

            Object arguments[] = {userName};
            String message	= MessageFormat.format(pattern, arguments);	
            messages.add(message);
            // cancel returns to the current page unchanged. delete is the same URL with
            // PageUtil.getDestination's output for attrMap appended, so only the row attributes
            // and the event parameter differ.
            String cancel = BajaUtil.getRequestURLWithPageProp(context);            
            attrMap.put("event","delete");
            String delete =  cancel + PageUtil.getDestination(context, "",null, attrMap);
            resultPage = createMessagePage(context,
            new OAMMessages ("confirmation", messages, delete, cancel, null));
        }
        catch (Exception e)
        {
           Logger.println(e, 3);
           resultPage = createErrorPage(context, e.getMessage());
        }    
        Logger.println(lCntx, "Out", 1);
        //return message page
        return resultPage;
    }
    public static EventResult doReturnToSubsListPage( BajaContext context,
                                          Page page,
                                          PageEvent event)
    throws Throwable
    {
        final String mN = "doReturnToListPage";
        final String lCntx = oamLogCntx(clNm, mN, context); 
        Logger.println(lCntx, "In", 1);
        EventResult resultPage      = null;
        try
        {
           Page nPage;               
           removeContainer(context);
           ArrayMap attrMap = new ArrayMap();
           String target =  PageUtil.getDecodedPageProperty(context, page, "target");                      
           attrMap.put("target",target);           
           nPage = PageUtil.generateRedirectPage(context,SUBS_PAGE_FILE_NAME, attrMap);
           resultPage = new EventResult(nPage);
        }
        catch (Exception e)
        {
           Logger.println(e, 3);
           resultPage = createErrorPage(context, e.getMessage());
        }
        Logger.println(lCntx, "Out", 1);
        return resultPage;                	    
    }        

    public static EventResult deleteKBFSubscription( BajaContext context,
                                          Page page,
                                          PageEvent event)
    throws Throwable
    {
        // Runs the confirmed delete. It finds the subscription from the request parameters,
        // deletes it and reloads the cached list on one apps connection, then shows a success or
        // failure message.
        final String mN = "deleteKBFSubscription:";
        final String lCntx = oamLogCntx(clNm, mN, context); 
        Logger.println(lCntx, "In", 1);
        // if the user does not have access to function, show error
        EventResult resultPage =
            doDisableEvent(context, page, event, CF_DELETE);
        if (resultPage != null)
            return resultPage;            
            
        try
        {
           // The request parameters are the row key attributes that doCheckDeleteAction put into
           // the confirm link.
           ArrayMap attrMap = PageUtil.toArrayMap(context,event);        
           String target =  PageUtil.getDecodedProperty(context, page, "target");                                                          
         
           // getSelectedObject searches the cached list first and falls back to the database. A
           // null result means the subscription was not found either way.
           KBFSubscription retu = getSelectedObject(context, page,  attrMap); 
           Connection dbConnection= getAppsDatabaseConnection(
                                            context,target);
           // The inner finally returns the connection even when the delete or reload throws. The
           // exception then reaches the outer catch and becomes the failure page.
           try
           {
           if (retu == null)
           { 
              String message = BajaUtil.getResourceBundleString("SUBS_NA",
                      "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",context);     
              // Throwing sends the not-found case to the same FAIL_ACT_3PARAM page as a database
              // failure, with the SUBS_NA text as the reason.
              throw new Exception(message);
           } 

           retu.deleteFromDatabase(dbConnection);

           /* Load the business object */
           KBFSubscriptionList lBObj = getBObj(context, page);
           // Reloading on the same connection right after the delete keeps the removed row out of
           // the cached list that getDataTable reuses.
           lBObj.retrieveList(dbConnection);
           }
           finally
           {
           returnAppsDatabaseConnection(context,dbConnection);
           }
         
           String title = BajaUtil.getResourceBundleString("NOTIFICATION",
                   "oracle.apps.fnd.oam.resources.OAMResourceBundle",context) ;
           String message = BajaUtil.getResourceBundleString("SUCCCESS_DELETE_SUBS",
                   "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",context) ;  
           // The user name for the success text comes from the request parameters, not from the
           // deleted object.
           String userName = (String)attrMap.get(USER_NAME);
           Object arguments[] = {userName};
           String resolved	= MessageFormat.format(message, arguments);	
           resultPage  = createInformationPage(context,page, resolved, null);
        }
        catch (Exception e)
        {
           Logger.println(e, 3);
           String message = BajaUtil.getResourceBundleString("FAIL_ACT_3PARAM",
                   "oracle.apps.fnd.oam.resources.OAMResourceBundle",context) ;
           String action = BajaUtil.getResourceBundleString("DELETE",
                   "oracle.apps.fnd.oam.resources.OAMResourceBundle",context) ;  
           String object = BajaUtil.getResourceBundleString("NOTIFICATION",
                   "oracle.apps.fnd.oam.resources.OAMResourceBundle",context) ;            
           // The failure pattern gets {0} = the localized DELETE text, {1} = the NOTIFICATION text
           // and {2} = the exception message.
           Object arguments[] = {action,object,e.getMessage()};
           String resolved	= MessageFormat.format(message, arguments);
           resultPage = createErrorPage(context, resolved);
        }
        finally
        {
            Logger.println(lCntx, "Out", 1);
            return resultPage;
        }
    }
   
   /**
    * Table data provider. It returns one block of rows, the sort state and the title, wrapped by
    * getTableDataMap. Exceptions are not thrown: they are handed to getTableDataMap, with whatever
    * values were built before the failure.
    */
   public static DataObject getDataTable(RenderingContext rc, String id,
                                            String param)
    {
        /*-----------------------------------------------------------*/
        /*                      Local Variables                      */
        /*-----------------------------------------------------------*/
       final String mN = "getDataTable";
       final String lCntx = oamLogCntx(clNm, mN, rc); 
       Logger.println(lCntx, "In", 1);


       DataObject[] objects = null;
       DataObject dataMap = null;
       TableData tableData = null;    
       Exception errorException = null;
       String tableTitle = null;

        /* Get the Baja context and page */
       BajaContext bajaCtx        = BajaRenderingContext.getBajaContext(rc);
       Page page = BajaRenderingContext.getPage(rc);
       
       /*---------------------------------------------------------------*\
        |                                                               |
        | Description:                                                  |
        |              Call the BO Controller to generate the list of   |
        |              subscriptions shown in the table.                |
        |                                                               |
        \*---------------------------------------------------------------*/

     
       try
       {
          boolean refreshList= false;
          Hashtable h = getContainer(bajaCtx);
          // The refresh flag is only read here and is not cleared. Once loadCreateEdit sets it,
          // every render reloads until the container is removed.
          if (h.containsKey(REFRESH_LIST))
            refreshList = ((Boolean)h.get(REFRESH_LIST)).booleanValue();
          
          KBFSubscriptionList lBObj = getBObj(bajaCtx,page);
          
          // A reload happens on a fresh page load, when the cached list is empty, or when the flag
          // is set; otherwise the cached rows are reused. Because of the empty check, a system
          // with no subscriptions is queried on every render.
          if (isPageReloaded(bajaCtx) ||  lBObj.size() == 0 ||refreshList )
          {
            // The connection is opened for the system named by the list object, which getBObj took
            // from the target page property.
            Connection c = getAppsDatabaseConnection(rc, 
                                lBObj.getAppsName());           
          /* Load the business object */
             lBObj.retrieveList(c);
          
            returnAppsDatabaseConnection(rc, c);
          }
          
          
          // Only BLOCK_SIZE rows from the stored start index are mapped. TableData gets the full
          // list size, so table navigation knows the total row count.
          int iStartIndex = getSTART_INDEX(h, UIX_TABLE);        
          List list = lBObj.getList(iStartIndex, BLOCK_SIZE) ;
         
           objects = getMappedList(iStartIndex,                                   
                                                lBObj.getAppsName(), 
                                                list,                                                
                                                rc);
          // Build a wrapper object for the table model
            tableData = new TableData(objects, iStartIndex, lBObj.size());
            tableData.setBlockSize(BLOCK_SIZE);
               
          // The list keeps an S* sort attribute. getSortColumn maps it back to the D_* column
          // position that getSortStates needs, and an unmatched attribute gives -1.
          int sortColumn = lBObj.getSortAttrib();
          
          Logger.println(lCntx, "lSortColIndex:" + sortColumn,1);
          
          // Create the backing model for sort order and group by
          dataMap = getSortStates(getSortColumn(sortColumn), 
                                  JavaUtil.sortOrder(lBObj.getSortOrder()),   
                                  MAP_COUNT);
                                  
          // The title names the target system through the SUBSCRIPTIONS_FOR pattern.
          tableTitle = getTableHeader(lBObj.getAppsName(),bajaCtx);                         
          
       }
       catch (Exception e)
       {
           Logger.println(e, 3);
           Logger.println(e, 0);
           errorException = e;       
       } 
       Logger.println(lCntx, "Out", 1);

       return getTableDataMap(
                          errorException,
                          tableTitle,
                          tableData,                         
                          dataMap);       
    }

   
    /**
     * Method to load the subscription list object, applying the current sort
     *
     *@param bc
     *@param page
     *@return lBObj
     *@throws Exception
    ****************************************************************************/    
    
    protected static KBFSubscriptionList getBObj(BajaContext bc, Page page)
		throws Exception
    {
        /*-----------------------------------------------------------*/
        /*                      Local Variables                      */
        /*-----------------------------------------------------------*/
        final String mN = "getBObj";
        // The cache key is built with append from the container's "key" entry and BOB_KEY.
        // getSelectedObject builds the same key, so both methods share one cached list per
        // container key.
        final String lCntx = oamLogCntx(clNm, mN, bc);
        Logger.println(lCntx, "In", 1);
        /*---------------------------------------------------------------*\
        |                                                               |
        | Description:                                                  |
        | Argument :                                                    |
        |            BajaContext bc: Baja Context                       |
        |            Page page: current page                            |
        | Returns:                                                      |
        |            Object       : The generated list object           |
        |                                                               |
        | Algorithm:                                                    |
        |   Get Keys have been saved in session.                        |
        |   Get BusinessObject from managed cache                       |
        |   If Managed cache is null than create a new Object and       |
        |    store in cache                                             |
        | Calls   :                                                     |
        | Errors  :                                                     |
        |                                                               |
        \*---------------------------------------------------------------*/
        Hashtable container = getContainer(bc);
        String objectKey = (String)container.get("key");
        objectKey = append(objectKey,"BOB_KEY") ; 
        
        KBFSubscriptionList lBObj =
            (KBFSubscriptionList)getCachedObject(bc,objectKey);
        // On a cache miss, a new list for the target system is created and cached. It holds no
        // rows until retrieveList is called, which getDataTable does because the list is empty.
        if (lBObj == null)
        {        
           Logger.println(lCntx, "lBObj == null", 1);
           // Page properties are decoded before target is read, because the new list needs the
           // system name.
           PageUtil.decodePageProperties(bc,page);     
           String appsName =  PageUtil.getDecodedPageProperty(bc, page, "target");           
           lBObj = new KBFSubscriptionList(appsName);
           // Save the object to cache.
           setCachedObject(bc,objectKey, lBObj, 120000L);
        }

        // The sort column is kept as a D_* position string, defaulting to "0" (user name).
        // getSortAttrib turns it into an S* attribute; for example, "3" gives SCompName. A
        // non-numeric stored value makes parseInt throw, and getDataTable reports that as an
        // error.
        int lSortColIndex = Integer.parseInt(getSORT_COLUMN(container, UIX_TABLE, String.valueOf(DEFAULT_SORT_COLUMN)));
        boolean lSortOrder= getSORT_ORDER(container, UIX_TABLE,DEFAULT_SORT_ORDER);
        
        int attrib = getSortAttrib(lSortColIndex);        
        // The list's sort setting is refreshed from the container on every call, before any caller
        // reads rows.
        lBObj.setSort(attrib,lSortOrder);                
       
        int iStartIndex = getSTART_INDEX(container, UIX_TABLE);        

        Logger.println(lCntx,"Out",1);                                            
       // return the generated object
        return lBObj;
    }
       
   
   /**
    * Rebuilds typed lookup values from a row key map and finds the matching subscription. It tries
    * the cached list first, using the row index and key values, then a database query. It returns
    * null when neither finds it.
    */
   protected static KBFSubscription getSelectedObject(BajaContext bcNew,Page pPg, ArrayMap attrMap)
       throws Exception
   {
        final String mN = "getSelectedObject";
        final String lCntx = oamLogCntx(clNm,mN,bcNew);   

       Logger.println(lCntx, "In", 1); 
       Connection c = null;      
       /*---------------------------------------------------------------*\
       |                                                               |
       | Description:                                                  |
       | Argument: BajaContext bcNew : Baja Context                    |
       |            ArrayMap  attrMap : select row's attributes        |
       | Returns:  KBFSubscription                                 |
       |                                                               |
       | Algorithm:                                                    |
       |  Find the selected object in the cached list, else load it    |
       |  from the database                                            |
       | Calls   :                                                     |
       | Errors  :                                                     |
       |                                                               |
       |                                                               |
       \*---------------------------------------------------------------*/     
       
        int index                   = Integer.parseInt((String)attrMap.get(INDEX));
                                                                           
        String userId                = (String)attrMap.get(USER_ID);
        // INDEX, APP_ID, KBF_ID and COMP_ID must be present numeric strings, or parseInt throws.
        // COMP_TYPE, CATEGORY and SEVERITY are left out by getLinkPageProp when empty, so they can
        // be null here.
        int appId                   = Integer.parseInt((String)attrMap.get(APP_ID));
        int kbfId                   = Integer.parseInt((String)attrMap.get(KBF_ID));
        int compId                  = Integer.parseInt((String)attrMap.get(COMP_ID));
        String compType             =(String)attrMap.get(COMP_TYPE);
        String category             =(String)attrMap.get(CATEGORY);
        String severity             =(String)attrMap.get(SEVERITY);
        String target      =    (String)attrMap.get("target");    
      
       Hashtable container = getContainer(bcNew);
       String objectKey = (String)container.get("key");
       objectKey = append(objectKey,"BOB_KEY") ;              

       KBFSubscriptionList lBObj =
          (KBFSubscriptionList)getCachedObject(bcNew,objectKey);
                         
       // With no cached list, a new list for the target system is used, so the database lookup
       // below still has a system name.
       if (lBObj == null)
       {
          Logger.println(lCntx, "lBObj == null", 0);
          lBObj = new KBFSubscriptionList(target);
       }
       Logger.println(lCntx, "lBObj.size(): " + lBObj.size(), 0);
       
       KBFSubscription retu = 
                lBObj.getObject(index,userId,
                                        appId,
                                        compType,
                                        compId,
                                        kbfId,category,
                                        severity);
       // Not in the cache: open a connection to the list's system, query it, and return the
       // connection.
       if (retu == null)
       {
           Logger.println(lCntx, "retu == null", 0);
           c = getAppsDatabaseConnection(
                                    bcNew, lBObj.getAppsName());           
                                    
           retu = 
                lBObj.getObject(c,userId,
                                    appId,
                                        compType,
                                        compId,
                                        kbfId,category,
                                        severity);           
           returnAppsDatabaseConnection(bcNew, c);
       }
       Logger.println(lCntx, "Out", 1);
       return retu;
    } 
            
    
    //#############################################################
    // private static methods
    //#############################################################    
    private static String getTableHeader(String appsName, BajaContext bc)
    {
           // Fills {0} of SUBSCRIPTIONS_FOR with the system name. For example, a system named PROD
           // gives the pattern text with PROD in place of {0}.
           String pattern = BajaUtil.getResourceBundleString("SUBSCRIPTIONS_FOR",
                   "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",bc) ;
           Object arguments[] = {appsName};
           
           
           return MessageFormat.format(pattern, arguments);
    }
        
    
    /**
     * Maps a list sort attribute (S*) to its D_* table column position, or -1 when nothing
     * matches. The initial D_KBF_NAME is replaced in every branch of the switch.
     */
    private static int getSortColumn( int column)        
    {
      int sort = D_KBF_NAME;
      switch (column){
        case SUserName:
            sort = D_USER_NAME;
            break;
        case SAppName:                        
            sort = D_APP_NAME;
            break;
        case SCompType:                        
            sort = D_COMP_TYPE;
            break;
        case SCompName:                        
            sort = D_COMP_NAME;
            break;   
        case SKBFName:                        
            sort = D_KBF_NAME;
            break;  
        case SCategory:                        
            sort = D_CATEGORY;
            break;    
        case SSeverity:                        
            sort = D_SEVERITY;
            break;      
        case SRemark:                        
            sort = D_REMARK;
            break;                                                                                                                               
         default:
             sort = -1;
            break;
         }    
         return  sort;    
      }
      
      /**
       * Inverse of getSortColumn: a D_* column position becomes the list's S* attribute, or -1
       * when nothing matches. For example, 5 gives SSeverity, and 99 gives SKBFName.
       */
      private static int getSortAttrib( int column)        
      {
        int sort = -1;
        switch (column){
          case D_USER_NAME:
              sort = SUserName;
              break;
          case D_APP_NAME:                        
              sort = SAppName;
              break;
          case D_COMP_TYPE:                        
              sort = SCompType;
              break;
          case D_COMP_NAME:                        
              sort = SCompName;
              break;   
          case D_KBF_NAME:                        
              sort = SKBFName;
              break;  
          case D_CATEGORY:                        
              sort = SCategory;
              break;    
          case D_SEVERITY:                        
              sort = SSeverity;
              break;     
          case D_REMARK:                        
              sort = SRemark;
              break;                                                                                                              
           default:
               sort = -1;
              break;
           }    
           return sort;    
      }            
      /****************************************************************************
      * Method to retrieve the objects list for displaying in the table.         
      *@param iStartIndex - index of the first row shown
      *@param appsName - target applications system name
      *@param list - subscriptions to display
      *@param creq - the rendering context
      *@return the table rows; exceptions are logged, not thrown
      ****************************************************************************/
      private static DataObject[] getMappedList(int iStartIndex,
                                                  String appsName,
                                                  List list,
                                                  RenderingContext creq)
      {
            /*--------------------------------------------------------------*/
            /*                       Local Variables                        */
            /*--------------------------------------------------------------*/
            final String mN = "getMappedList";

            final String lCntx = oamLogCntx(clNm, mN, creq);
            Logger.println(lCntx, "In", 1);

            // One slot per list element. If an exception stops the loop, it is logged, the slots
            // from the failing row on stay null, and the partly filled array is still returned.
            int size =  list.size();
            DataObject[] resultSet = new DataObject[size];

            try  {   
                   /* Get the Baja context and page */
                   BajaContext bc  = BajaRenderingContext.getBajaContext(creq);
                               
                   bc.getLocaleContext().getLocale();          
                   Page page = BajaRenderingContext.getPage(creq);
              
                   Logger.println(lCntx, "size:" +size,1 ); 
                   for ( int i = 0; i<size; i++)
                   {                    
                          KBFSubscription repo = (KBFSubscription)list.get(i);
                          /* Map with key as attribute name and value as
                           * the value of the attribute in the core object*/
                          ArrayMap attr = new ArrayMap(MAP_COUNT);
                          
                          // Row map keys are the column names the table binds to: name, appName,
                          // busProc, compType, compName, excepType, severity, remark, key and
                          // select, plus concurrentProgramDetails on some rows.
                          attr.put("name",repo.getUserName());                                           
                          
                          
                            
                          String compType = repo.getCompType();
                          // A component type of UNKNOWN shows the ANONYMOUS text in the component
                          // columns. Other rows get their columns from putConditonalItems, plus a
                          // details link when the type is CONCURRENT_PROGRAM and the user may
                          // access FND_CP_CREATE_CONC_PROG.
                          if (JavaUtil.areEqual(compType, "UNKNOWN"))
                            putUnknownItems(attr, repo,bc);
                          else
                          {
                            putConditonalItems(attr, repo,bc);
                            if ("CONCURRENT_PROGRAM".equals(compType) &&
                                OAMHandler.canAccessNonOAMFunction(bc, page, "FND_CP_CREATE_CONC_PROG"))
                                attr.put("concurrentProgramDetails", ConcProgURLProvider.getCPDetailsURL(bc, page,                                                             
                                                                           appsName, 
                                                                           repo.getCompId(),
                                                                           repo.getAppId()));
                            
                          }
                          
                    
                          String categ = repo.getCategory();
                          String dispCateg;
                          // An empty category or one equal to ANY shows BF_ALL; otherwise
                          // CommonHandler turns the stored code into display text. Severity
                          // follows the same rule below.
                          if (JavaUtil.isNullOrEmpty(categ) || JavaUtil.areEqual(categ, GEN_DEFAULT)){
                                dispCateg = BajaUtil.getResourceBundleString("BF_ALL",
                                        "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",bc);
                                }
                          else dispCateg = CommonHandler.getCategoryDispStr(bc, page, categ);
                          attr.put("excepType",dispCateg);
                          
                          String severity = repo.getSeverity();
                          String dispSeverity;
                          if (JavaUtil.isNullOrEmpty(severity) || JavaUtil.areEqual(severity, GEN_DEFAULT)){
                             dispSeverity = BajaUtil.getResourceBundleString("BF_ALL",
                                     "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",bc);
                             }
                          else dispSeverity = CommonHandler.getSeverityDispStr(bc, page, severity);
                          attr.put("severity",dispSeverity);
                          // obAM holds this row's key attributes. After toStringForRowKey stores
                          // it as the row's key, it is what the edit and delete handlers read back
                          // to find this subscription again.
                          ArrayMap obAM = getLinkPageProp(appsName,repo);            
                          String rem = repo.getRemark();
                          // A null remark is shown as an empty string.
                          rem= (rem != null ? rem: "");  
                          attr.put("remark",rem);                                    
                        
                          //Set the repository key to be set as
                          //the dropdown's value.
                          attr.put("key",toStringForRowKey(bc,obAM));
                        
                          //Set the display table row selection value, this would act as
                          //the index of the selected row in the table(count)
                          attr.put("select", String.valueOf((i+iStartIndex+1)));

                          //construct the row for the repository
                          DataObject row = new DictionaryData(attr);

                          //Set that row at the particular index in the resultSet
                          resultSet[i] = row;                        
                    }       
           }
            catch (Exception ex)
              {
                 Logger.println(ex, 0);
              }
             /*------------------------------------------------------------------*\
            |                                                                    |
            |  Finally                                                           | 
            |                                                                    |
            \*------------------------------------------------------------------*/

           Logger.println(lCntx, "Out", 1);
           return resultSet;
        }
        /**
         * Fills the appName, busProc, compType and compName columns. With an application set,
         * busProc is blank. With only a KBF name, appName is blank. With neither, both show the
         * ALL text and allFlag marks the row as covering everything.
         */
        private static void putConditonalItems(ArrayMap attr, KBFSubscription repo,BajaContext bc)
        {
            String appName = repo.getAppName();             
            String kbfName = repo.getKBFName(); 
            int allFlag = 0;
            String all = BajaUtil.getResourceBundleString("ALL",
                    "oracle.apps.fnd.oam.resources.OAMResourceBundle", bc);   
            try
            {
              if (JavaUtil.isNullOrEmpty(appName))
               {
                   if (JavaUtil.isNullOrEmpty(kbfName))
                   {
                        appName = all;
                        kbfName = all;
                        allFlag = 1;
                        
                   }
                   else appName = "";
               }
               else kbfName = "";
                
                attr.put("appName",appName); 
                attr.put("busProc",kbfName);                

                 String compType= repo.getCompType();
                 String dispType;
                  // An empty component type shows ALL only on an all-covering row. In every other
                  // case CommonHandler supplies the display text, even for an empty type.
                  if (JavaUtil.isNullOrEmpty(compType) && allFlag == 1){
                        dispType= all;
                  }
                  else
                       dispType= CommonHandler.getComponentTypeForDisplay( bc,compType);
                     
                
                 attr.put("compType",dispType);
                 
                 
                    // An empty component name shows blank on a KBF-name row (allFlag 0 and appName
                    // blank), and ALL otherwise. For example, application GL with no component
                    // shows ALL, KBF name X with no component shows blank, and a row with neither
                    // set shows ALL.
                    String compName= repo.getCompName();               
                    if (JavaUtil.isNullOrEmpty(compName)){
                        if (allFlag == 0 && JavaUtil.isNullOrEmpty(appName)){
                            compName ="";
                                }    
                        else compName = all;
                      }                         
                       
                   attr.put("compName",compName);  
            }
            catch (Exception e)
           {
                 // A failure is logged, and the row keeps the columns already put before it.
                 Logger.println(e, 0);
           }                      
        }
        private static void putUnknownItems(ArrayMap attr, KBFSubscription repo,BajaContext bc)
        {
                // An UNKNOWN-type row shows ANONYMOUS in the application, component type and
                // component name columns and leaves busProc blank.
                String anonymous = BajaUtil.getResourceBundleString("ANONYMOUS",
                                                                 "oracle.apps.fnd.oam.resources.OAMResourceBundle", bc);
                attr.put("appName",anonymous);   
                attr.put("busProc","");
                attr.put("compType",anonymous);                    
                attr.put("compName",anonymous);                       
        }    
          
    public static ArrayMap getLinkPageProp(String target, KBFSubscription repo)
    {
         // Builds the key map that identifies one subscription: its list index, the target system,
         // and the user, application, KBF, component, type, category and severity values. Numeric
         // ids go through String.valueOf because getSelectedObject parses them back with
         // Integer.parseInt.
         ArrayMap lAttrMap = new ArrayMap(9);
         lAttrMap.put(INDEX,String.valueOf(repo.getIndex()));
         lAttrMap.put("target",target);      
           //Fetch the userId value via repo object and set it in the ArrayMap 
           //with its key(in this case USER_ID
         lAttrMap.put(USER_ID, String.valueOf(repo.getUserId()));
         //Fetch the userername  value via repo object and set it in the ArrayMap 
           //with its key(in this case USER_Name
         lAttrMap.put(USER_NAME, String.valueOf(repo.getUserName()));
    
           //Fetch the appId value via repo object and set it in the ArrayMap with its
           //key(in this case APP_ID)           

         lAttrMap.put(APP_ID, String.valueOf(repo.getAppId()));

           //Fetch the kbfId value via repo object and set it in the ArrayMap with its
           //key(in this case KBF_ID)
         lAttrMap.put(KBF_ID, String.valueOf(repo.getKBFId()));

           //Fetch the compId value via repo object and set it in the ArrayMap with its
           //key(in this case COMP_ID)
         lAttrMap.put(COMP_ID, String.valueOf(repo.getCompId()));

        //Fetch the compType value via repo object and set it in the ArrayMap with its
           //key(in this case COMP_TYPE)
         String compType =repo.getCompType();  
         // Empty component type, category and severity are left out of the map, so
         // getSelectedObject receives them as null rather than as empty strings.
         if (!JavaUtil.isNullOrEmpty(compType))  
              lAttrMap.put(COMP_TYPE, compType);
           
          String categ =repo.getCategory();
          if (!JavaUtil.isNullOrEmpty(categ))  
            lAttrMap.put(CATEGORY, categ);
           
          String severity =repo.getSeverity();
          if (!JavaUtil.isNullOrEmpty(severity))  
           lAttrMap.put(SEVERITY, severity);
   
    return lAttrMap;
  }         

   /**
    * Builds the success page after a create, edit or delete. It clears the session container,
    * redirects to the list page for the same target system, and fills SUCCESS_ACT with {0} = the
    * localized action word and {1} = the NOTIFICATION text.
    */
   public static EventResult getInformationPage(BajaContext context,Page pName, String action)
   {
       final String mN = "getInformationPage";
       final String lCntx = oamLogCntx(clNm, mN, context); 
       Logger.println(lCntx, "In", 1);            

       // Removing the container drops REFRESH_LIST and the table state kept in it, so the list
       // page starts from its defaults.
       removeContainer( context);
          
       ArrayMap lArrayMap = new ArrayMap();            
       String target =  PageUtil.getDecodedPageProperty(context, pName, "target");                
       lArrayMap.put("target", target);
       Page nPage = PageUtil.generateRedirectPage(context,   KBFSubscriptionHanlder.SUBS_PAGE_FILE_NAME, lArrayMap);
       String message = BajaUtil.getResourceBundleString("SUCCESS_ACT",
               "oracle.apps.fnd.oam.resources.OAMResourceBundle",context) ;             
       String object = BajaUtil.getResourceBundleString("NOTIFICATION",
               "oracle.apps.fnd.oam.resources.OAMResourceBundle",context) ;
       // CREATE maps to the resource key CREATED, EDIT to EDITED and DELETE to DELETED; any other
       // value uses the key DELETE. action must not be null, since equals is called on it.
       String act = "DELETE";
       if(action.equals("CREATE"))
         act ="CREATED";
       else
          if(action.equals("EDIT"))
            act ="EDITED";
          else
            if(action.equals("DELETE"))
               act ="DELETED";
       action = BajaUtil.getResourceBundleString(act,
               "oracle.apps.fnd.oam.resources.OAMResourceBundle",context) ;
       Object arguments[] = {action,object};
       String resolved	= MessageFormat.format(message, arguments);	    
       Logger.println(lCntx, "Out", 1);  
       return createInformationPage(context,nPage,  resolved,
                null);    
   }
   
   public static DataObject getFunctionsCustomization(RenderingContext rc, 
                                               String id, String param) 
   {                                       
        // Delegates to the inherited overload with this page's three CF_* functions. The result is
        // then given to OAMSupportUtil.savePage under a key made from the handler tag and the
        // method name.
        DataObject dO =
            getFunctionsCustomization(rc, id , param , sCustomFunction);
        OAMSupportUtil.savePage(rc, "oaohs.KBFSubscriptionHandler.getFunctionsCustomization", dO);
        return dO;
    }     
   
}
