/*
 * Backs a security management page that lists the responsibilities granted for a chosen user role
 * and application. Page state lives in two session hashtables: display data, which the page reads,
 * and hidden data, which holds the full responsibility list; getDisplayData creates both on first
 * use. Event handlers pick the application through an all-apps LOV (updateLov, validateLov),
 * reload the list (getResponsibilities, refresh, loadDetails) or move to the update flow. getData
 * then builds the visible table from the stored list, hands the page a copy of the display data
 * and clears any one-shot message.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.oam.diagnostics.keys.CommonKeys;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.UserRole;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.jtf.regress.qatool.QAManagerFacade;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

public class SecurityManagementHandler extends OAMHandler
{
                         
   public static final String RCS_ID = "$Header: SecurityManagementHandler.java 120.9 2006/07/19 08:16:17 jdoe noship $" ;

   /**
    * Prefix for the two session keys below, so both entries are named after this handler.
    */
   private static final String CLASS_NAME = "oam.diagnostics.handlers.SecurityManagementHandler";
   
   public static final String UIX_PAGE_NAME = "oam/diagnostics/securityManagement";

   /**
    * Resource bundle key for the page title, formatted with the applications name in getPageTitle.
    */
   private static final String PAGE_KEY = "SECURITY_MANAGEMENT";

   // local Keys

   private static final String HIDDEN_DATA = CLASS_NAME + "_hiddenData";

   private static final String DISPLAY_DATA = CLASS_NAME + "_displayData";

   /**
    * Table name passed to getSTART_INDEX and append to read or reset the responsibilities table's
    * paging position.
    */
   private static final String RESPONSIBILITIES_TABLE = "responsibilitiesTable";

   public static DataObject getData( RenderingContext ctx, String source,
                                     String handlerName )
    throws Throwable
   {
      
      BajaContext bCtx  = BajaRenderingContext.getBajaContext( ctx );
      Page        page   = BajaRenderingContext.getPage( ctx );
              
      // Called first because it lazily creates both session tables, which the later steps read.
      Hashtable displayData = getDisplayData( bCtx );

      setData( bCtx, page );

      createLovUrl (bCtx, page);
      
      createTableData (bCtx);
      
      // The Hashtable clone is a separate map, so the message reset done by cleanup below does not
      // reach the data returned for this render.
      DictionaryData data =  new DictionaryData ((Hashtable) displayData.clone ());
      
      OAMSupportUtil.savePage(ctx, "oracle.apps.fnd.oam.diagnostics.handlers.SecurityManagementHandler.getData", data);
   
      // reset the transient message data.
      cleanup(bCtx);
      
      return data;

   }


   public static EventResult updateLov( BajaContext bacg, Page page,
                                          PageEvent pe )
   {
      EventResult eventRes = null;
      try
      {
         String source = pe.getParameter("source");

         Hashtable displayData = getDisplayData(bacg);

         // Only an "appName" source is handled; any other source leaves eventRes null. A missing
         // source parameter makes equals throw, and the catch turns that into an error page.
         if(source.equals("appName")) {
           // Reads the LOV selection stored under the data key that createLovUrl cached in display
           // data.
           ArrayMap amap = AllAppsLovHandler.getSingleSelectedData (bacg, page, (String)displayData.get (CommonKeys.SELECTED_DATA_KEY));

           displayData.put ("appName", amap.get ("appName"));
           displayData.put ("appShortName", amap.get ("appShortName"));

           eventRes = new EventResult(page);
         }
      }
      catch(Exception ex)
      {
         Logger.print_stack_trace(ex);
         eventRes = createErrorPage(bacg, ex.getMessage() );
      }
      return eventRes;

   }
   

   
   /** Sets such data that is only available from the <code>Page</code>.
    *  It is used by getData methods.
    *  
    */
   private static void setData( BajaContext bCtx, Page page )
   {
      
      Hashtable displayData = getDisplayData(bCtx);
      
      // default userrole to choice
      displayData.put("choice",  UserRole.getUserRoleChoice(
                      (String)displayData.get("userRole")));
   }
   
   
   /**
    * The message stays in display data until the next getData renders it and cleanup clears it, so
    * it is shown once.
    */
   public static void setConfirmationMessage (BajaContext bCtx, String message)
   {
      Hashtable displayData = getDisplayData (bCtx);
      
      displayData.put ("type", "confirmation");
      displayData.put ("message", message);
      displayData.put ("hasMessage", Boolean.TRUE);
   }
   



   public static void loadDetails(BajaContext bCtx)
   {
      // getHiddenData is evaluated before getDataList, so hidden data must already exist, which
      // holds only after getDisplayData has run in this session.
      getHiddenData(bCtx).put("tableData", getDataList(bCtx));
      
      // set the responsibilities table on 1st page of data. 
      getContainer(bCtx).put(append("START_INDEX", RESPONSIBILITIES_TABLE), "0");
   }

   

   /** Drives the <code>create</code> response to the <i>App Name </i>field.
    * 
    */
   public static EventResult validateLov( BajaContext bCtx, Page page,
                                          PageEvent pe )
   {
      
      // disable the page until exit from validation.
      page.setProperty( "inaccessible" , 
                        Boolean.TRUE.toString( )
                      );  
      
      String source = pe.getParameter("searchText");
      Hashtable displayData = getDisplayData(bCtx);

      // default to refreshing the Lov window's query. A successful
      // validation will empty the window query.
      displayData.put("appName",source);
      displayData.put("appShortName","");
      
      EventResult eventResult = new EventResult(page);
      
      String displayField = pe.getParameter ("source");  // appName or appShortName
      String target = PageUtil.getDecodedPageProperty(bCtx, page, "target");
      
      ArrayMap currMap = null;

      // Validation runs only for non-empty text. An exception is logged and leaves currMap null,
      // so the finally block treats it like a failed lookup.
      try
      {
        if(!JavaUtil.isNullOrEmpty(source))
        {
          currMap = AllAppsLovHandler.validateSingleInput(bCtx, target, source);
        }
      }
      catch (Exception e) 
      {
          Logger.print_stack_trace(e);
      }
      finally 
      {
        if (currMap == null)
        {
          //likely blank or incorrect value
          eventResult.setProperty(displayField + "ShowWindow", Boolean.TRUE);
        }
        else
        {
          // A match overwrites the seeded values with the validated name and short name.
          displayData.put("appName",currMap.get("appName"));
          displayData.put("appShortName",currMap.get("appShortName"));
        }
      }
      return eventResult;
     
   }

   /** Refreshes the responsibilities table with responsibilities
    *  which satisfy the userRole and appShortName.
    *  
    */
   public static EventResult getResponsibilities( BajaContext bCtx,
                                                  Page page, PageEvent pe )
      throws Throwable
   {
      
      Exception unauthorizedUserException = null;
      
      // Unlike goToUpdateSecurity, which returns an error page, this handler throws when the
      // privilege is missing.
      if (!oracle.apps.fnd.oam.diagnostics.security.SecurityManager.hasSecurityPrivilege(bCtx))
      {
        String errMsg = HelperUtils.getValueFromResourceBundle(bCtx, 
                                                        "UNAUTHORIZED_USER_ERROR");
        unauthorizedUserException = new Exception (errMsg);
        throw unauthorizedUserException;
      }
      
      
      String appShortName = pe.getParameter("appShortName");

      Hashtable displayData = getDisplayData(bCtx);
      
      String userRole = pe.getParameter("userRole");
      String choice = UserRole.getUserRoleChoice(userRole);
      
      Hashtable hiddenData = getHiddenData(bCtx);
            
      try 
      {
        // With an empty short name nothing is stored or reloaded, and the page is returned
        // unchanged.
        if (!JavaUtil.isNullOrEmpty(appShortName))
        {
          displayData.put("appShortName",appShortName);
          displayData.put("userRole", userRole);
           displayData.put("choice", choice);
          // getDataList reads appShortName and userRole from display data, so the puts above must
          // come first.
          List tableData = getDataList (bCtx);
          
          hiddenData.put("tableData", tableData);
         
          // An empty result puts the NO_RESP_FOUND text into alternateDesc for the page to show
          // instead of rows.
          if(tableData.isEmpty())
          {
            displayData.put("alternateDesc",
                            HelperUtils.getValueFromResourceBundle (
                             bCtx, "NO_RESP_FOUND"));
          }

        }
      }
      catch (Exception e) 
      {
          Logger.print_stack_trace(e);
          return createErrorPage(bCtx, e.getMessage());
      }

      return new EventResult(page);
      
   }
   
   public static EventResult goToUpdateSecurity( BajaContext bCtx,
                                                  Page page, PageEvent pe )
      throws Throwable
   {
      Exception unauthorizedUserException = null;
      
      if (!oracle.apps.fnd.oam.diagnostics.security.SecurityManager.hasSecurityPrivilege(bCtx))
      {
        String errMsg = HelperUtils.getValueFromResourceBundle(bCtx, 
                                                        "UNAUTHORIZED_USER_ERROR");
        return createErrorPage(bCtx, errMsg);        
      }
      
      Hashtable displayData = getDisplayData(bCtx);
      
      // The selection is copied into page properties, which setNavRoute passes on to the
      // UPDATE_SECURITY page.
      page.setProperty("appShortName", 
                       (String)displayData.get("appShortName"));
      page.setProperty("appName", (String)displayData.get("appName"));
      // The role is kept in display data as well, so this page keeps the chosen role when the user
      // comes back.
      displayData.put("userRole", pe.getParameter("userRole"));
      page.setProperty("userRole", pe.getParameter("userRole"));

      

      Page nextPage = setNavRoute(bCtx, page, 
                                  "UPDATE_SECURITY", 
                                  null, page.getProperties());

      return new EventResult(nextPage);

   }
   

   
   public static EventResult refresh( BajaContext bCtx, Page page, 
                                      PageEvent pe )
      throws Throwable
   {
 
      Hashtable hiddenData = getHiddenData(bCtx);

      Hashtable displayData = getDisplayData(bCtx);
      
      // Re-queries with the role and application already in display data, without reading any
      // event parameters.
      List tableData = getDataList (bCtx);
      
      hiddenData.put("tableData", tableData);

      if(tableData.isEmpty())
      {
        displayData.put("alternateDesc",
                        HelperUtils.getValueFromResourceBundle (
                         bCtx, "NO_RESP_FOUND"));
        
      }
   
     return new EventResult(page);
   }
   
   private static Hashtable getHiddenData(BajaContext bCtx)
   {
      // Returns null until initDisplayData has run, because only that path creates the hidden
      // table.
      return (Hashtable)getSessionObject(bCtx, HIDDEN_DATA);
   }

   private static Hashtable getDisplayData(BajaContext bCtx)
   {
      Hashtable displayData = (Hashtable)getSessionObject(bCtx, DISPLAY_DATA);
      
      // Created once per session, so later calls keep the user's selections and paging data.
      if (displayData == null)
      {
        displayData = initDisplayData(bCtx);

        // default user role, set only on first initialization
        displayData.put("userRole", "superUser");
      }
      return displayData;
   }

   /**
    * The first page hit's inits will be done here.
    */
   private static Hashtable initDisplayData(BajaContext bCtx)
   {
      
      // do this to init hidden data.
      initHiddenData(bCtx);  
      
      // the hidden data
      Hashtable hiddenData = getHiddenData(bCtx);   
      
      Hashtable displayData = new Hashtable();
      
      // These three entries form the transient message that cleanup resets after each render.
      displayData.put("hasMessage", Boolean.FALSE);
      displayData.put("type", "");
      displayData.put("message", "");
      
      displayData.put("pageTitle", getPageTitle(bCtx));    
      
      displayData.put ("appName", "");
      displayData.put ("appShortName", "");
     
      displayData.put("alternateDesc","");
      
      setSessionObject(bCtx, DISPLAY_DATA, displayData);
      
      return displayData;   
   }
  
   private static void initHiddenData(BajaContext bCtx) 
   {
     Hashtable hiddenData = new Hashtable();

     // set up the hidden data
     hiddenData.put("tableData", new ArrayList());

     setSessionObject(bCtx, HIDDEN_DATA, hiddenData);
   }
   
   /**
    *  Cleans up the transient data  (hasMessage, message, etc etc for the page)
    */
   private static void cleanup(BajaContext bCtx)
   {
      Hashtable displayData = getDisplayData(bCtx);
      
      displayData.put("hasMessage", Boolean.FALSE);
      displayData.put("type", "");
      displayData.put("message", "");
   }
   
   


   private static void createTableData(BajaContext bCtx)
   {
      Hashtable sParamsMap = getContainer(bCtx);
      
      TableData currTable = null;
      
      // the hidden data
      Hashtable hiddenData = getHiddenData(bCtx);
      Hashtable displayData = getDisplayData(bCtx);

      List tableData = (List)hiddenData.get("tableData");
      
      int listSize = tableData.size();
      int startIndex = -1; 

      try
      {
        // Paging position of the responsibilities table kept in the container, which loadDetails
        // resets to "0".
        startIndex = getSTART_INDEX(sParamsMap, RESPONSIBILITIES_TABLE);
        
        // clamp the block size to the remaining rows
        int blockSize = listSize;
        
        // Since blockSize starts as the whole list, any positive start shrinks it to the remaining
        // rows. For 5 rows and start 2, blockSize becomes 3 and rows 2 to 4 are shown. A start
        // past the end gives a negative size, subList throws, and currentTable is removed.
        if(startIndex > listSize - blockSize)
          blockSize = listSize - startIndex;    

        int endIndex = startIndex + blockSize;
        
        List subList = tableData.subList(startIndex,startIndex+blockSize);
        
        Iterator itr = subList.iterator();
        
        ListDataObjectList listDataObjectList = new ListDataObjectList();
        
        while(itr.hasNext())
        {
          // Each row map is wrapped as a DictionaryData so the table can read its keys, such as
          // responsibility and rowKey.
          listDataObjectList.addItem( new DictionaryData( (ArrayMap)itr.next() ) );
        }
        
        currTable = new TableData(listDataObjectList);
        
        currTable.setStart(startIndex);
        currTable.setBlockSize(tableData.size());
        currTable.setTotalCount(tableData.size());
        
      }
      catch(Exception e)
      {
        Logger.print_stack_trace(e);
      }
      // On any failure above, currTable is still null, so the page renders no table rather than an
      // outdated one.
      if (currTable != null)
        displayData.put("currentTable", currTable);
      else
        displayData.remove("currentTable");
   }

   
   private static String getPageTitle (BajaContext bCtx)
   {
      // The applications name fills the placeholder of the SECURITY_MANAGEMENT message.
      return HelperUtils.getValueFromResourceBundle (bCtx, PAGE_KEY, 
              new String[] {OAMHandler.getAppsName (bCtx)});
   }
   
   private static void createLovUrl (BajaContext bCtx, Page page)
   {
      Hashtable displayData = getDisplayData (bCtx);
      
      String lovPageKey = (String)displayData.get(CommonKeys.SELECTED_DATA_KEY);
      
      // The LOV data key is made once and cached, so updateLov later reads the selection under the
      // same key.
      if (lovPageKey == null)
      {
        lovPageKey = AllAppsLovHandler.getDataKey (bCtx, page);
        
        displayData.put (CommonKeys.SELECTED_DATA_KEY, lovPageKey);
      }
      
      String lovURL = AllAppsLovHandler.getLovURL (bCtx, page, 
                                               lovPageKey,
                                               false);
      
      displayData.put ("allAppsLovUrl", lovURL);
   }
   
   private static List getDataList (BajaContext bCtx)
   {
      List dataList = new ArrayList();

      try
      {
         Hashtable displayData = getDisplayData (bCtx);

         String appShortName = (String)displayData.get ("appShortName");
         // The page role is mapped to its JTF role before the grant lookup, which is filtered by
         // that role and the application short name.
         String jtfUserRole = UserRole.getJTFUserRole((String)displayData.get("userRole"));
         String [][] responsibilities = QAManagerFacade.getGrantsForAccessLevel(jtfUserRole, appShortName);

         // Only the first column of each returned row is used. Two returned rows give two maps,
         // each with a responsibility and a rowKey.
         for (int i=0; i<responsibilities.length; i++)
         {
              ArrayMap currMap = new ArrayMap();              
              
              // set the key
              currMap.put ("responsibility", responsibilities[i][0]);

              // set the rowKey
              currMap.put("rowKey", 
                    OAMHandler.toStringForRowKey(bCtx, currMap));
              
              dataList.add (currMap);
         }   
      } 
      catch (Exception e)
      {
           // On failure the rows collected so far are returned, possibly none, so callers see an
           // empty table rather than an exception.
           Logger.print_stack_trace(e);
      }
      
      return dataList;
   }
}
