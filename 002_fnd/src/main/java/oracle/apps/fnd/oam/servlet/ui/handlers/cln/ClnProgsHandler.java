package oracle.apps.fnd.oam.servlet.ui.handlers.cln;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.cln.ClnProgList;
import oracle.apps.fnd.oam.bobj.cln.ClnTaskInterview;
import oracle.apps.fnd.oam.bobj.systems.CriticalActivity;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.ConcProgURLProvider;
import oracle.apps.fnd.oam.sdk.util.ssf.SubmitRequestURLProvider;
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

/***************************************************************************
 *     Handler for the critical program tables of the cleanup tasks
 *     (production setup and data purge programs)
 ***************************************************************************/

public class ClnProgsHandler extends ClnBaseHandler
{

   // RCS ID.
   public static final String  RCS_ID =
                    "$Header: ClnProgsHandler.java 120.0 2005/05/07 10:08:05 appldev noship $"; 

   private static boolean DEBUG = false;

   //-----------------------------------------------------------
   // PAGE DEFINITION
   //-----------------------------------------------------------

   public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.cln."+
                                      "ClnProgsHandler";
   public static final String pgNm    = "oam.cln."+
                                        "nodes";
   private static String START_INDEX     = pgNm+".START_INDEX"; 
   
   public static final String CURRENT_BOBJ_KEY = pgNm+".CURRENT_BOBJ_KEY";

   private static final String P_BOBJ      = pgNm+".BOBJ";
   public static final String  UIX_TABLE   = "TBL";
   private static final String ALL_PROG_BOBJ_KEY = clNm+"ALL_PROG_BOBJ_KEY";
   private static final String IS_FIRST_TIME_KEY = clNm+"IS_FIRST_TIME_KEY";
   private static final String SM_KEY_CA_BOBJ = clNm+"SM_KEY_CA_BOBJ";
   private static final String SM_KEY_CA_REFRESH = clNm+"SM_KEY_CA_REFRESH";
   private static final String SM_KEY_SEL_PROGS_HASH = clNm+"SM_KEY_SEL_PROGS_HASH";
   /**
    * Separates program and application short names in selection keys. It must not occur inside a
    * program short name, because getProgAppFromKey splits at its first occurrence.
    */
   private static final String DELIM_SEL_PROGS = "_DELIM_";
   /**
    * Rows per page in VM_SET mode, and the list size above which the toggle button appears.
    */
   private static int BLOCK_SIZE        = 25;
   /**
    * Number of table columns, D_PSN to D_OUTCOME. Also used as the initial capacity of each row
    * map and as the column count for the sort states.
    */
   private static int MAP_COUNT         = 6;

   // Short Description indices for different columns
   public static final int D_PSN        = 0;
   public static final int D_PDN        = 1;
   public static final int D_PADN       = 2;
   public static final int D_REQ_ID     = 3;
   public static final int D_LRD        = 4;
   public static final int D_OUTCOME    = 5;

   // Sorting defaults
   private static final int DEFAULT_SORT_COLUMN = D_PDN;
   private static final boolean DEFAULT_SORT_ORDER = true;


   //-----------------------------------------------------------
   // The following constants contain all the properties used 
   // in the UIX pages for different table columns
   //-----------------------------------------------------------

   // Row properties of the program tables
   public static final String KEY_PRG_SHORT_NAME          = "p_s_n";
   public static final String KEY_PRG_DISP_NAME           = "p_d_n";
   public static final String KEY_PRG_APP_DISP_NAME       = "p_a_d_n";
   public static final String KEY_PRG_KEY                 = "p_k";
   public static final String KEY_REQ_ID                  = "req_id";
   public static final String KEY_LAST_RUN_DATE           = "lud";
   public static final String KEY_OUTCOME_IMG             = "o_img";
   public static final String KEY_OUTCOME_IMG_SD          = "o_img_sd";
   public static final String KEY_SUBMIT_REQ_DEST         = "submit_dest";
   public static final String KEY_IS_SEL                  = "is_sel";

   // Used for the concurrent program details icon
   public static final String KEY_INFO_IMG                = "i_img";
   public static final String KEY_INFO_IMG_SD             = "i_img_sd";
   public static final String KEY_INFO_IMG_DEST           = "i_img_dest";

   // Table name and drilldown destinations for the data purge task
   public static final String KEY_TBL_NAME                = "tbl_name";
   public static final String KEY_LR_REQ_ID_DEST          = "req_id_dest";
   public static final String KEY_PRG_SHORT_NAME_DEST     = "p_s_n_dest";

   // -----------------------------------------------------------
   // Actual Program Types
   // -----------------------------------------------------------
   public static final String PT_PROD_SETUP               ="PS";
   /**
    * Program types must stay two letters, because doToggleViewMode extracts them from table names
    * by position.
    */
   public static final String PT_DATA_PURGE               ="DP";

   //-----------------------------------------------------------
   // Class specific constants
   //-----------------------------------------------------------
   private static final String VM_ALL           = "VM_ALL";
   /**
    * Default view mode when none is stored for a table.
    */
   private static final String VM_SET           = "VM_SET";
   
   // -----------------------------------------------------------
   // Class specific attribute names
   // -----------------------------------------------------------
   private static final String EVENT_TOGGLE_VIEW     = "progToggleView";

   // -----------------------------------------------------------
   // UIX specific Parameter names used in events
   // -----------------------------------------------------------
   public static final String EP_TBL_SOURCE   = "tbl";
   private static final String PROG_SHUTTLE   = "progShuttle";

   //-----------------------------------------------------------
   // Custom Functions Used given in sCustomFunction
   //-----------------------------------------------------------
   protected static final String CF_ADV_REQUEST_SEARCH = "ADV_REQUEST_SEARCH";

   private static final String[] sCustomFunction = {CF_ADV_REQUEST_SEARCH};
           
   // Indicates if there is a Table Data object in the customer functions
   // With the same index
   private static final boolean[] sCustomFunctionT = {true};
   
   //-----------------------------------------------------------
   // Flags the data purge request info to be reloaded
   //-----------------------------------------------------------
   public static EventResult doRefreshDataPurgeReqInfo( BajaContext context, Page page,
                                  	   PageEvent      event )
                                  	   throws Throwable
   {  
      // The literal "DP" must equal PT_DATA_PURGE, because getBObjReq reads the flag under
      // SM_KEY_CA_REFRESH plus the program type.
      Logger.println("CLNPROG: doRefreshDataPurgeReqInfo", 0);

      // Set a flag in the session for refresh
      setSessionObject(context,SM_KEY_CA_REFRESH+"DP" , Boolean.TRUE);
      
      return new EventResult(page);
   }

   //-----------------------------------------------------------
   // Callback for toggling between displaying a subset
   // or all rows of a table
   //-----------------------------------------------------------
   public static EventResult doToggleViewMode( BajaContext context, Page page,
                                  	   PageEvent      event )
                                  	   throws Throwable
   {  
      // Get the Table Name for which the view needs to be changed
      String uixTableName = event.getParameter(EP_TBL_SOURCE);

      if (!(JavaUtil.isNullOrEmpty(uixTableName)))
      {
         // The table name comes from getUixTableName, so it reads "TBL_" + program type + "_" +
         // mode, for example "TBL_DP_EDIT", and characters 4 to 6 are the two-letter type "DP".
         // This holds only while the prefix stays four characters and program types stay two
         // letters. A name shorter than six characters throws.
         Logger.println("CLNPROG: doToggleViewMode for: "+uixTableName, 0);

         // Maintain the form state for the requested PROG_TYPE
         maintainFormState(context, page, event, uixTableName.substring(4,6));

         // Initiate toggling
         toggleCurrentViewMode(context, page, uixTableName);
      }
      
      return new EventResult(page);
   }

   //-----------------------------------------------------------
   // Callback provided for Done in edit mode
   //-----------------------------------------------------------
   public static EventResult doUpdate( BajaContext context, Page   page,
                                  	       PageEvent      event, String progType)
                                  	   throws Throwable
   {  
      int             errCount      = 0;
      EventResult result = null;
      ClnProgList   allProgs       = null;
      Hashtable       selProgsHash  = null;
      ClnProgList   bObj          = null;

      // The submitted form state must be recorded before the selection hash is read. Otherwise
      // changes made on the current table page would not reach the task list.
      Logger.println("NODE VALIDATE PROG UPDATE FOR: "+progType+" printing Event", 0);      
      print(event);
      
      PageUtil.getDecodedPageProperty(context, page, "target");

      // Maintain the state of the table, and the selected rows
      maintainFormState(context, page, event, progType);
      
      // Get handle to the hashtable
      selProgsHash  = getSelectedProgsHash(context, page, progType, "EDIT");

      // Get the update bObj to this from the full list of BObjs
      allProgs = getAllProgs(context, page, progType);
      // The task list is cleared and refilled from the selection hash. The task then holds exactly
      // the selected programs that still exist in the full list.
      bObj     = getBObj(context, page, progType, "EDIT");

      // Clear the BObj
      bObj.clear();

      String  progAppKey   = null;
      CriticalActivity prog  = null;
      String[]        progInfo = null;

      // Hashtable enumeration order is unspecified, so programs are added in no particular order.
      Enumeration keys = selProgsHash.keys();

      // Add only selected keys
      while (keys.hasMoreElements()==true)
      {
         // Get the next key
         progAppKey = (String)(keys.nextElement());

         // Get the program and AppShortName from the Key id
         progInfo = getProgAppFromKey(progAppKey);
         // progInfo holds the program short name at index 0 and the application short name at
         // index 1, the order getProgAppKey writes them, so exists receives the application first.
         // Keys with no match in the full list are skipped rather than added.
         prog = allProgs.exists(progInfo[1], progInfo[0]);
         if (prog != null)
         {
            // This is a selected prog. Add it to the bObj
            bObj.addToList(prog);
            Logger.println("CLNPROG HANDLER: Added Program: "+progAppKey, 0);
         }
      }

      result = new EventResult(page);
         
      // Set result on the event result
      result.setProperty("RESULT_CODE_KEY", 
                         errCount!=0?"RC_VAL_ERROR":"RC_SUCCESS");

      return result;
   }

   //-----------------------------------------------------------
   // Records the selection state of the rows of the edit table
   //-----------------------------------------------------------
   protected static void maintainFormState(BajaContext  context,
                                           Page         page,
                                           PageEvent    event,
                                           String       pT)
     throws Exception
   {
      String  key               = null;
      String  keyValue              = null;

      // The parameter name in which string references are saved, check event 
      // is from this table. Construct it from the UIX table instead of 
      // hardcoding.
      String  pN          = getUixTableName(pT, "EDIT");

      // Get the selected rows array
      ArrayMap selRows = getSelectedRowKeys(context, event, pN);

      // Get the hash of selected programs from the session
      Hashtable selProgsHash = getSelectedProgsHash(context, page, pT, "EDIT");

      // Get Enumeration to loop through the elements in the event
      Enumeration items = event.getParameterNames();
      
      while (items.hasMoreElements()==true)
      {
         // Rows are found through their key parameters, because selRows holds only the selected
         // rows.
         key = (String)(items.nextElement());

         // Check if the parameter pertains to the parameter name
         if (key.startsWith(pN+":"+"key"+":")==true)
         {
            // Rip off the last portion of the parameter name
            keyValue = key.substring(key.lastIndexOf(":")+1);

            // The row index follows the last colon of a parameter named "<table>:key:<index>".
            // Only rows submitted with this form are touched. A submitted row missing from the
            // selected rows is removed from the hash, and rows on other table pages keep their
            // earlier state. A null selection map means every submitted row counts as unselected.
            if (JavaUtil.isNullOrEmpty(keyValue)==false)
            {
               // Get program and Application key of the row
               String progAppKey      = (String)(getSelectedRowKey(context, event, pN,
                                           Integer.parseInt(keyValue)).get(KEY_PRG_KEY));

               // Check if the key exists in the selectedRows Hash
               if (selRows == null || selRows.get(keyValue)==null)
               {
                  // Not selected
                  selProgsHash.remove(progAppKey);
                  Logger.println("CLNPROG: Not Selected Prog: "+progAppKey, 0);
               } 
               else
               {
                  // Add it to the hash table if it has not already been added
                  selProgsHash.put(progAppKey, progAppKey );
                  Logger.println("CLNPROG: Found Selected Prog: "+progAppKey, 0);
               }
            }
         }
      }
   }

   //-----------------------------------------------------------
   // Returns whether the list is displayed for the first time;
   // always false in edit mode
   //-----------------------------------------------------------
   private static boolean isFirstTime(BajaContext context, Page page, String progType)
   {
      boolean result = false;
      
      // Edit mode never counts as a first display.
      if (isEdit(context, page)==false)
      {
         Boolean value = (Boolean) getContainer(context). 
                              get(IS_FIRST_TIME_KEY+progType);

         // With no stored flag for this type, the list counts as shown for the first time.
         if (value != null)
         {
            result = (value).booleanValue( );
         }
         else
         {
            // This is the first time
            result = true;
         }
      }

      return result;                                                      
   }

   //-----------------------------------------------------------
   // Fills the list data for the available and the selected
   // programs
   //-----------------------------------------------------------
   private static void prepareListData(BajaContext    context,
                                  	    Page            page,
                                  	    ClnProgList  allProgsList,
                                       ClnProgList  bObj,
                                  	    DataObject[]    listData,
                                  	    DataObject[]    selListData,
                                  	    String          progType)
   {
      // listData needs room for every program of allProgsList, and selListData for every program
      // of bObj. Available entries are packed from index 0, so trailing slots stay null when
      // programs are skipped.
      CriticalActivity curProg     = null;
      int                cPrgIndex     = 0;
      ArrayMap properties    = null;
      String             label         = null;
      String             value         = null;

      // Loop thru the allProgsList and add the Progs to listData
      for (int i=0; i<allProgsList.size(); i++)
      {
         // On the first load every program is listed as available and none as selected. Later,
         // programs already in bObj appear only on the selected side.
         curProg = allProgsList.get(i);

         // Add only the programs which are not already part of the status bObj
         if (isFirstTime(context, page, progType) || 
             bObj.exists(curProg.getAppID(), curProg.getProgID())==null)
         {
            label = createProgramLabel(context, page, curProg);
            // The value is "appID_progID", which differs from the "shortName_DELIM_appShort" key
            // used in the selection hash.
            value = String.valueOf(curProg.getAppID())+"_"+
                    String.valueOf(curProg.getProgID());

            properties = new ArrayMap();
            properties.put("name", label);
            properties.put("value", value);
            listData[cPrgIndex++] = new DictionaryData(properties);
         }
      }

      // Again loop thru the bObj to add them as selected to the controller
      // But only if the list is not being loaded for the first time
      if (isFirstTime(context, page, progType)==false)
      {
         for (int i=0; i<bObj.size(); i++)
         {
            curProg = bObj.get(i);

            label = createProgramLabel(context, page, curProg);
            value = String.valueOf(curProg.getAppID())+"_"+
                    String.valueOf(curProg.getProgID());

            properties = new ArrayMap();
            properties.put("name", label);
            properties.put("value", value);

            // Add it to the list of selected data also
            selListData[i] = new DictionaryData(properties);
         }
      }
   }

   //-----------------------------------------------------------
   // Builds the display label of a program
   //-----------------------------------------------------------
   private static String createProgramLabel(BajaContext context, 
                                            Page     page,
                                            CriticalActivity curProg)
   {
      MessageFormat       mf           = null;
      Object[]            values       = new Object[2];
      String              labelFormat  = null;

      labelFormat = getTranslatedLabel(context, "CLN_PROG_LABEL");
      // The label pattern takes the program display name as {0}, or the short name when the
      // display name is empty, and the application short name as {1}.
      values[0] = curProg.getProgDisplayName();
      if (JavaUtil.isNullOrEmpty((String)values[0]))
      {
         values[0] = curProg.getProgShortName();
      }
      values[1] = curProg.getAppShortName();
      // MessageFormat treats single quotes in the translated pattern as quoting, so a literal
      // apostrophe there must be doubled.
      mf = new MessageFormat( labelFormat);

      return mf.format(values);
   }
   
   //-----------------------------------------------------------
   // These methods will return the DataTable model for the
   // program type and edit mode
   //-----------------------------------------------------------
   public static DataObject getDataTableProdSetupEdit( 
                            RenderingContext context, String propName, String comp)
   {
      return getDataTable(context, propName, comp, PT_PROD_SETUP, "EDIT");
   }

   public static DataObject getDataTableDataPurgeEdit( 
                            RenderingContext context, String propName, String comp)
   {
      return getDataTable(context, propName, comp, PT_DATA_PURGE, "EDIT");
   }

   public static DataObject getDataTableProdSetup( 
                            RenderingContext context, String propName, String comp)
   {
      return getDataTable(context, propName, comp, PT_PROD_SETUP, "RO");
   }

   public static DataObject getDataTableDataPurge( 
                            RenderingContext context, String propName, String comp)
   {
      return getDataTable(context, propName, comp, PT_DATA_PURGE, "RO");
   }

   //-----------------------------------------------------------
   // This method will return the DataTable model
   //-----------------------------------------------------------
   private static DataObject getDataTable(RenderingContext context,  String propName, String comp, 
                                        String  progType, String editMode )
   {
      //---------------------------------------------------------------------
      // Declarations
      //---------------------------------------------------------------------
      String                logCntx       = oamLogCntx(clNm, "getDataTable", context);
      Exception            oamEx     = null;
      String                messageKey    = null;
      DataObject        preferences   = null;
      TableData             tblData       = null;
      DataObject[]          data          = null; 
      String       uixTableName  = "";
      ClnProgList         bObjReq;
      Boolean               renderToggleViewButton = Boolean.FALSE;
      String                buttonText    = "";
      String                buttonDest    = "";
      
      //---------------------------------------------------------------------
      // End Declarations
      //---------------------------------------------------------------------

      //---------------------------------------------------------------------
      // Implementation
      //---------------------------------------------------------------------
      Logger.println(logCntx, "In", 1);

      BajaContext  bCtx = BajaRenderingContext.getBajaContext(context);
      Page pg  = BajaRenderingContext.getPage(context);

      // All later lookups use the decoded page in place of the rendering page.
      pg = PageUtil.getDecodedPage(bCtx, pg);

      try
      {
         Hashtable container = getContainer(bCtx);

         // The data purge task always reads the list carrying request info, in both edit and
         // read-only mode. The edit and read-only split below applies only to production setup.
         boolean isDaPurTask = isDataPurgeTask(bCtx, pg);

         // Retrieve the BObj
         // If DataPurge, get the req info also
         if (isDaPurTask == true)
         {
            bObjReq = getBObjReq(bCtx, pg, progType, editMode); 
         }
         else
         {
            // Edit mode lists every program of the type so the user can choose among them.
            // Read-only mode lists only the programs already in the task.
            if (editMode.equals("EDIT"))
            {
               // in EDIT MODE, GET THE IN MEMORY BObj, from 
               // which selection will be made
               bObjReq = getAllProgs(bCtx, pg, progType); 
            }
            else
            {
               // get the changed BObj for view mode
               bObjReq = getBObj(bCtx, pg, progType, editMode);
            }
         }   

         // Table name for the result
         uixTableName = getUixTableName(progType, editMode);

         // Retrieve the start index from hashtable, which is used to
         // retrieve a subset of the rows
         int startIndex     = getSTART_INDEX(container, uixTableName);

         // Default Block Size
         int blockSize      = BLOCK_SIZE;

         // Find current view mode
         String viewMode = getCurrentViewMode(bCtx, pg, progType, editMode);

         // set the button text to VM_ALL, since that will appear when in VM_SET mode
         buttonText  = getTranslatedLabel(bCtx,"CLN_VIEW_ALL");
         
         // Calculate block size based on view mode
         if (viewMode.equals(VM_ALL))
         {
            // Block size is now the total list size
            blockSize = bObjReq.size();

            // In VM_ALL the block size equals the whole list, so one page holds every row. The
            // button then offers the subset view instead.
            buttonText  = getTranslatedLabel(bCtx,"CLN_VIEW_SET");

         }

         // Destination for the button
         buttonDest = getToggleViewButtonDest(bCtx, pg, progType, editMode);

         // Get a subset of the records specified start index and block size
         data =  getMappedList(bObjReq, bObjReq.getList(startIndex, blockSize), 
                              bCtx, pg, progType, editMode, context, propName, comp);

         // Create a range
         tblData = new TableData(data, startIndex, bObjReq.size());

         // Set the block size on the table
         tblData.setBlockSize(blockSize);

         // The threshold is BLOCK_SIZE, not the current blockSize, so the button stays visible in
         // VM_ALL mode and the user can switch back. With 30 programs it shows; with 25 it does
         // not.
         if (bObjReq.size() > BLOCK_SIZE)
         {
            // Render the toggle button
            renderToggleViewButton = Boolean.TRUE;
         }
      
         // Set sort order and sort column in the preferences
         preferences = getSortStates(getSortColumn(bObjReq.getSortAttrib()),
                                     JavaUtil.sortOrder(bObjReq.getSortOrder()),
                                     MAP_COUNT);
      }
      catch(Exception e)
      {
         // On failure the exception goes to getTableDataMap with a null table data. The table name
         // stays empty if the failure came before it was set.
         Logger.println(e, 3);
         oamEx = e;
      }

      DictionaryData entry = getTableDataMap(oamEx, messageKey, tblData,
                                                              preferences);

      // Set the table name into the resulting hash map
      entry.put("tblName", uixTableName);

      // Also add the toggle view button
      entry.put("renderToggleViewButton", renderToggleViewButton);
      entry.put("buttonText", buttonText);
      entry.put("buttonDest", buttonDest);


      // Within this class the update time is set only when getBObjReq reloads the request info,
      // not on every render.
      entry.put("updateTime", getLastUpdateTime(bCtx));

      Logger.println(logCntx, "Out", 1);
      //---------------------------------------------------------------------
      // End Implementation
      //---------------------------------------------------------------------

      return entry;
   }

   //-----------------------------------------------------------
   // This method returns the destination for the toggle view
   // button
   //-----------------------------------------------------------
   private static String getToggleViewButtonDest(BajaContext bCtx, Page pg,
                                                 String progType, String editMode)
   {
      String dest = null;
      String tblName = null;
      
      tblName = getUixTableName(progType, editMode);
      
      // This produces JavaScript such as
      // "submitForm('wrapperForm',0,{'event':'progToggleView','tbl':'TBL_PS_RO'});return false".
      // It raises doToggleViewMode with the table name in the EP_TBL_SOURCE parameter. The "return
      // false" stops the browser from running the element's default action.
      dest="submitForm('wrapperForm',0,{'event':'"+EVENT_TOGGLE_VIEW+
                     "','"+EP_TBL_SOURCE+"':'"+tblName+"'});return false";
      
      Logger.println("CLNPROG: Button Dest: "+dest, 0);
      return dest;
   }

   //-----------------------------------------------------------
   // This method will check to see whether the task being displayed
   // page Data Purge Task or not
   //-----------------------------------------------------------
   private static boolean isDataPurgeTask(BajaContext context, Page page)
   {  
      boolean result = false;

      // Request ID and LR Date are shown only if the task is for
      // Data Purge and NOT Production Setup
      if (page.getName().equals("oam/cln/clnTask6"))
      {
         result = true;
      }
      
      return result;
   }

   //-----------------------------------------------------------
   // Returns the page properties used as the row key of a
   // program
   //-----------------------------------------------------------
   private static ArrayMap getLinkPageProp(Page          page,
                                              BajaContext      context,
                                              CriticalActivity bItem,
                                              String    progType)
   {
      String logCntx = "getLinkPageProp";
      if (DEBUG) Logger.systemOutPrintln("In:"+clNm+"."+logCntx);

      // The row key starts from the page properties and adds the program key. maintainFormState
      // reads KEY_PRG_KEY back from the submitted row key, so the two must use the same entry
      // name.
      ArrayMap retVal = PageUtil.toArrayMap(context, page);

      // Add the program using both program and app to identify it uniquely
      retVal.put(ClnProgsHandler.KEY_PRG_KEY, getProgAppKey(bItem));

      if (DEBUG) Logger.systemOutPrintln("Out:"+clNm+"."+logCntx);

      return retVal;
   }


   //-----------------------------------------------------------
   // This method will return the mapped list of prog Bobjs
   //-----------------------------------------------------------
   private static DataObject[] getMappedList(ClnProgList bObjFullList, List dataList, 
                                             BajaContext context, Page page, String progType,
                                             String editMode, RenderingContext ctx, 
                                             String propName, String comp)
                                  throws Exception
   {
      String             logCntx        = "getMappedList";
      CriticalActivity  item           = null;
      ArrayMap            properties     = null;
      int                  listSize       = 0;
      DataObject[]      listData       = null;
      DataObject        custFunctions  = null;
      boolean           createReqFunc  = false;
      ResourceBundle    rb             = ResourceBundle.getBundle(
                                         "oracle.apps.fnd.oam.resources.OAMResourceBundle", 
                                         context.getLocaleContext().getLocale());

      if (DEBUG) Logger.systemOutPrintln("In:"+clNm+"."+logCntx);

      listSize = dataList.size();
      if (DEBUG) Logger.systemOutPrintln("Input List Size:"+listSize);

      // Sized to the slice rather than the full list, so the loop fills every slot.
      listData = new DataObject[listSize];

      // Get the container from the context object
      Hashtable container = getContainer(context);

      String target = page.getProperty("target");
      
      // Only the data purge branch below reads these customizations.
      custFunctions = getFunctionsCustomization(ctx, propName, comp);
      
      // Get if the user can access the concurrent program definition
      // screen.
      createReqFunc =
          canAccessNonOAMFunction(context, page, "FND_CP_CREATE_CONC_PROG");

      for (int i = 0; i < listSize; i++)
      {
         item = (CriticalActivity) dataList.get(i);

         properties = new ArrayMap(MAP_COUNT);

         String progShort = item.getProgShortName();
         String progKey = getProgAppKey(item);

         properties.put(ClnProgsHandler.KEY_PRG_SHORT_NAME, progShort);
         properties.put(ClnProgsHandler.KEY_PRG_DISP_NAME, item.getProgDisplayName());
         properties.put(ClnProgsHandler.KEY_PRG_APP_DISP_NAME, item.getAppDisplayName());
         
         // Only if the user has permissions on concurrent program
         // definitions Screen will we show the icon.
         if(createReqFunc)
         {
           String url = ConcProgURLProvider.
                          getCPDetailsURL(context, page, target, 
                                item.getProgID(), item.getAppID());
           
           // The info icon needs both the permission and a non-empty URL. Otherwise the three info
           // keys stay unset.
           if (!JavaUtil.isNullOrEmpty(url))
           {
             String mediaPath = BajaUtil.getPathForMedia(context, "infoicon_status.gif");
             String resourceBundleString =
                BajaUtil.getResourceBundleString("CONC_PROG_DETAILS", OAM_RB, context);

             // create the i icon destination
             properties.put(ClnProgsHandler.KEY_INFO_IMG, mediaPath);
             properties.put(ClnProgsHandler.KEY_INFO_IMG_SD,
                            resourceBundleString);
             properties.put(ClnProgsHandler.KEY_INFO_IMG_DEST, url);
           }
         }

         if (editMode.equals("EDIT") )
         {
            // Each row checks the session selection set, so rows checked on other table pages keep
            // their marks.
            if(isSelected(context, page, progType, editMode, progKey))
               properties.put(ClnProgsHandler.KEY_IS_SEL, Boolean.TRUE);
            else
               properties.put(ClnProgsHandler.KEY_IS_SEL, Boolean.FALSE);
         }


         // Request ID and LR Date are shown only if the task is for
         // Data Purge and NOT Production Setup
         if (isDataPurgeTask(context, page))
         {
            // Check whether the advanced request search is available
            Boolean     advSearch;
            // A null value counts as the advanced search being unavailable. In that case neither
            // the request ID nor the program name gets a drilldown.
            advSearch = (Boolean)
               custFunctions.selectValue(ctx, CF_ADV_REQUEST_SEARCH+"_R");

            // getString throws MissingResourceException if this key is absent from the bundle.
            String notApplicable = rb.getString("STATUS_NA_TEXT");

            // Request IDs of zero or below show the not-applicable text instead of a number.
            int reqID = item.getLastRunReqID();
            
            // Request ID
            if (reqID > 0) 
            {
               properties.put(ClnProgsHandler.KEY_REQ_ID, String.valueOf(reqID));

               // Show a destination to drilldown to View Request page
               if (advSearch!=null && advSearch.booleanValue()==true)
               { 
                  ArrayMap params       = new ArrayMap();
                  // Populate the parameters for the drilldown
                  params.put ("a", String.valueOf(reqID));
                  params.put ("b", progShort);
                  params.put ("showResult", "true");
                  params.put ("target", target);
                  properties.put(ClnProgsHandler.KEY_LR_REQ_ID_DEST, 
                       getNavLinkURL(context, page, 
                       CF_ADV_REQUEST_SEARCH, params));
               }
            } 
            else
            {
               properties.put(ClnProgsHandler.KEY_REQ_ID, notApplicable);
            }

            // LR DATE
            Date lastRunDate = item.getLastRunDate();
            // A missing last run date also shows the not-applicable text.
            if (lastRunDate != null )
               properties.put(ClnProgsHandler.KEY_LAST_RUN_DATE, 
                              convertServerToUserTimezoneString(context,lastRunDate));
            else
               properties.put(ClnProgsHandler.KEY_LAST_RUN_DATE,notApplicable);

            // OUTCOME IMAGE - Non Clickable
            int infoStatusID = mapRequestOutComeToStatusCode(item.getLastRunOutcomeCode());

            properties.put(ClnProgsHandler.KEY_OUTCOME_IMG, 
                    getStatusImageNoClick(context, infoStatusID));

            properties.put(ClnProgsHandler.KEY_OUTCOME_IMG_SD, 
                    getStatusImageShortDesc(context, infoStatusID));

            // Check if drill-down needs to be added
            if (advSearch!=null && advSearch.booleanValue()==true)
            { 
               // This drilldown passes only the program short name. The request ID drilldown above
               // also passes the request ID as "a".
               ArrayMap params       = new ArrayMap();
               params.put ("b", progShort);
               params.put ("gg", "1");
               params.put ("showResult", "true");
               params.put ("target", target);
               // Show a destination to drilldown to View Request page
               properties.put(ClnProgsHandler.KEY_PRG_SHORT_NAME_DEST, 
                              getNavLinkURL(context, page, CF_ADV_REQUEST_SEARCH, params));

            }

            // Submit icon
            String saDest = 
              SubmitRequestURLProvider.getURL
               (context, page, target, 
                item.getProgShortName(), item.getAppShortName());
            
            Logger.println("Prog Submit URL: " + saDest, 0);
            
            properties.put(ClnProgsHandler.KEY_SUBMIT_REQ_DEST, saDest);


         }

	      // Unique key for each row
	      properties.put("key", toStringForRowKey(context,
                             getLinkPageProp(page, context, item, progType)));

	      // Row numbering is 1-based: the start index stored under "TBL", plus the row position,
	      // plus one. So start 25 and i 0 give 26.
	      properties.put("select",
           getShortDescRowSelection(context,getSTART_INDEX(container, "TBL")+i+1));

	      listData[i] = new DictionaryData(properties);
      }

      if (DEBUG) Logger.systemOutPrintln("Out:"+clNm+"."+logCntx);

      return listData;
   }

   //-----------------------------------------------------------
   // Map the Request Outcome onto the Status Code
   //-----------------------------------------------------------
   private static int mapRequestOutComeToStatusCode(String outCome)
   {
      int infoStatusID;

      infoStatusID = 3;
      if (JavaUtil.isNullOrEmpty(outCome)==false)
      {
         if      (outCome.equals("C") || 
                  outCome.equals("I") || 
                  outCome.equals("R"))    infoStatusID = 2;
         else if (outCome.equals("G"))    infoStatusID = 1;
         else if (outCome.equals("E"))    infoStatusID = 0;
      }
      
      // Return the mapped status code
      return infoStatusID;
   }

   //-----------------------------------------------------------
   // Map sort attribute onto the sort column
   //-----------------------------------------------------------
   private static int getSortColumn(int sortMode)
   {
      // Default return value
      int sortColumn = -1;

      // Sort attributes 0 to 5 map to the column indices D_PSN to D_OUTCOME, and any other value
      // gives -1. getSortAttrib is the inverse, so the two switches must change together.
      switch (sortMode )
      {
         case 0:
           sortColumn = D_PSN;  
           break;
         case 1:
           sortColumn = D_PDN;  
           break;
         case 2:
           sortColumn = D_PADN;  
           break;
         case 3:
           sortColumn = D_REQ_ID;  
           break;
         case 4:
           sortColumn = D_LRD;  
           break;
         case 5:
           sortColumn = D_OUTCOME;  
           break;
      }

      // Return the constant which is consistent with the table
      return sortColumn;
   }

  /**
   * Because D_PSN to D_OUTCOME are 0 to 5, this map and getSortColumn both return their input for
   * 0 to 5.
   */
  private static int getSortAttrib(int sortColumn)
  {
    // Default return value
    int sortAttrib = -1;
  
    switch (sortColumn )
    {
      case D_PSN:
        sortAttrib = 0;  
        break;
      case D_PDN:
        sortAttrib = 1;  
        break;
      case D_PADN:
        sortAttrib = 2;  
        break;
      case D_REQ_ID:
        sortAttrib = 3;  
        break;
      case D_LRD:
        sortAttrib = 4;  
        break;
      case D_OUTCOME:
        sortAttrib = 5;  
        break;
    }
  
    // Return the constant which is consistent with the table
    return sortAttrib;
  }         

   //-----------------------------------------------------------
   // Returns the cached list of all critical programs of the
   // given type
   //-----------------------------------------------------------
   private static ClnProgList getAllProgs(BajaContext context, Page page, 
                                       String progType)
              throws Exception
   {
      //---------------------------------------------------------------------
      // Declarations
      //---------------------------------------------------------------------
      String               target        = null;
      Connection        appsConn      = null;
      Hashtable            container     = null;
      String               logCntx       = null;
      ClnProgList       bObjList      = null;
      int                  sortColumn    = DEFAULT_SORT_COLUMN;
      boolean              sortOrder     = DEFAULT_SORT_ORDER;
      String               key           = null;
      //---------------------------------------------------------------------
      // End Declarations
      //---------------------------------------------------------------------

      //---------------------------------------------------------------------
      // Implementation
      //---------------------------------------------------------------------
      logCntx      = oamLogCntx(clNm, "getBObj", context);

      Logger.println(logCntx, "In", 1);
      
      target = page.getProperty("target");

      // Retrieve the container
      container      = getContainer(context);

      // Try to get the cached bObj list
      key = ALL_PROG_BOBJ_KEY+progType;
      // The container key is appended after the program type here. removeCachedObjects builds its
      // key in the same order to reach this entry.
      key = append(key, (String)container.get("key"));

      bObjList = (ClnProgList) getCachedObject(context, key);

      // Load the list if it is not cached
      if (bObjList == null)
      {
         bObjList   = new ClnProgList();
         appsConn      = getAppsDatabaseConnection(context, target);
   
         // An empty or unrecognised program type yields an empty list, and that empty list is
         // still cached.
         if (JavaUtil.isNullOrEmpty(progType)==false)
         {
            if (progType.equals(PT_DATA_PURGE))
            {
               // ALL data purge critical programs
               bObjList.populateProgs(appsConn, "P");
            }
            else if (progType.equals(PT_PROD_SETUP))
            {
               // ALL production setup critical activities
               bObjList.populateProgs(appsConn, "C");
            }
         }
      
         returnAppsDatabaseConnection(context, appsConn);
   
         // Cache it
         setCachedObject(context, key, bObjList, 600000);
      }

      // Set the sort order
      sortColumn = Integer.parseInt(getSORT_COLUMN(container, getUixTableName(progType, "RO"), 
                                                   String.valueOf(DEFAULT_SORT_COLUMN)));

      // Sort state is read under the read-only table name, whatever mode the caller is in.
      sortOrder = getSORT_ORDER(container, getUixTableName(progType, "RO"), 
                                DEFAULT_SORT_ORDER);

      // getSortAttrib maps the table column back to the list's sort attribute; an unknown column
      // gives -1.
      bObjList.setSort(getSortAttrib(sortColumn), sortOrder);

      return bObjList;
   }

   //-----------------------------------------------------------
   // This method will clean-up all the cached objects for both 
   // program types
   //-----------------------------------------------------------
   public static void clearCachedObjects(BajaContext context, Page page)
   {  
      removeCachedObjects(context, page, PT_DATA_PURGE);
      removeCachedObjects(context, page, PT_PROD_SETUP);
   }

   //-----------------------------------------------------------
   // This method will clean-up only a particular objects
   //-----------------------------------------------------------
   private static void removeCachedObjects(BajaContext context, Page page, String progType)
   {  
      String     key           = null;
      Hashtable   container     = getContainer(context);

      // Clean cached all progs list
      key = ALL_PROG_BOBJ_KEY+progType;
      key = append(key, (String)container.get("key"));
      removeCachedObject(context, key);

      // Clean cached selected programs
      key = append((String)container.get("key"), SM_KEY_SEL_PROGS_HASH+progType);
      // The selection key puts the container key first, the same order getSelectedProgsHash uses.
      removeCachedObject(context, key);
   }

   //-----------------------------------------------------------
   // Returns the programs of the given type from the task
   // interview
   //-----------------------------------------------------------
   private static ClnProgList getBObj(BajaContext context, 
                                              Page                page, 
                                              String              progType,
                                              String              editMode)
                              throws Exception
   {
      //---------------------------------------------------------------------
      // Declarations
      //---------------------------------------------------------------------
      String               logCntx       = null;
      ClnProgList       bObjList      = null;
      int                  sortColumn    = DEFAULT_SORT_COLUMN;
      Hashtable            container;
      boolean              sortOrder     = DEFAULT_SORT_ORDER;
 
      //---------------------------------------------------------------------
      // End Declarations
      //---------------------------------------------------------------------

      //---------------------------------------------------------------------
      // Implementation
      //---------------------------------------------------------------------
      logCntx      = oamLogCntx(clNm, "getBObj", context);

      Logger.println(logCntx, "In", 1);

      ClnTaskInterview bObj  = getClnTaskInterviewBObj(
                                       context, page);

      // progType must be PT_PROD_SETUP or PT_DATA_PURGE. Any other value leaves bObjList null, and
      // setSort below throws.
      if (progType.equals(PT_PROD_SETUP))
      {
         bObjList = bObj.getProdSetupProgs();
      }
      else if (progType.equals(PT_DATA_PURGE))
      {
         bObjList = bObj.getPurgeProgs();
      }

      // Get the container
      container      = getContainer(context);

      // Set the sort order
      sortColumn = Integer.parseInt(getSORT_COLUMN(container, getUixTableName(progType, editMode), 
                                                   String.valueOf(DEFAULT_SORT_COLUMN)));

      sortOrder = getSORT_ORDER(container, getUixTableName(progType, editMode), 
                                DEFAULT_SORT_ORDER);

      bObjList.setSort(getSortAttrib(sortColumn), sortOrder);


      // Return the list
      return bObjList;
   }

   //-----------------------------------------------------------
   // Returns the programs with their last request info; the
   // info is reloaded if not cached, on page reload or when a
   // refresh was requested
   //-----------------------------------------------------------
   private static ClnProgList getBObjReq(BajaContext context, 
                                                 Page                page, 
                                                 String              progType,
                                                 String              editMode)
                              throws Exception
   {
      //---------------------------------------------------------------------
      // Declarations
      //---------------------------------------------------------------------
      String               logCntx       = null;
      String               target        = null;
      Connection        appsConn      = null;
      Hashtable            container     = null;
      ClnProgList       bObjList      = null;
      String               key           = null;
      int                  sortColumn    = DEFAULT_SORT_COLUMN;
      boolean              sortOrder     = DEFAULT_SORT_ORDER;
      //---------------------------------------------------------------------
      // End Declarations
      //---------------------------------------------------------------------

      //---------------------------------------------------------------------
      // Implementation
      //---------------------------------------------------------------------
      logCntx      = oamLogCntx(clNm, "getBObjReq", context);

      Logger.println(logCntx, "In", 1);

      target = page.getProperty("target");

      // Retrieve the container
      container      = getContainer(context);
    
      // Check if the bObj is cached
      key = SM_KEY_CA_BOBJ+progType;
      // Unlike the full program list, this key puts the container key first. removeCachedObjects
      // does not build this key, so clearCachedObjects leaves the request info cache in place.
      key = append((String)container.get("key"), key);

      bObjList = (ClnProgList) getCachedObject(context, key);

      // The refresh flag is one-shot: it is removed from the session as soon as it is read, so one
      // call to doRefreshDataPurgeReqInfo causes one reload. A missing flag counts as no refresh.
      Boolean refreshObj = (Boolean)getSessionObject(context,SM_KEY_CA_REFRESH+progType);
      if (refreshObj == null)
      {
         refreshObj = Boolean.FALSE;
      }
      else
      {
         removeSessionObject(context, SM_KEY_CA_REFRESH+progType);
      }

      // Reload the request info if needed
      if (bObjList == null || isPageReloaded(context) ||
          refreshObj.booleanValue()==true)
      {
         // A cached list is reused and filled again rather than replaced, so the same object stays
         // under the cache key.
         if (bObjList == null)
         {
            bObjList   = new ClnProgList();
         }

         // Populate the request info
         appsConn      = getAppsDatabaseConnection(context, target);

         // Request info is fetched only for the programs of the task, not for every program of the
         // type.
         ClnProgList allProgsList = getBObj(context, page, progType, editMode);
  
         // Both arrays share indices: entry i of each names the same program.
         String[] shortAppNameArr = new String[allProgsList.size()];
         String[] shortProgNameArr = new String[allProgsList.size()];
         for (int i=0; i<allProgsList.size(); i++)
         {
            shortAppNameArr[i] = allProgsList.get(i).getAppShortName();
            shortProgNameArr[i] = allProgsList.get(i).getProgShortName();
         }                   

         // Get the request id's associated with each program
         bObjList.retrieveReqInfo(appsConn, shortAppNameArr, shortProgNameArr);

         // Set the last update date for recording the same
         setLastUpdateTime(context);

         returnAppsDatabaseConnection(context, appsConn);

         // Cache it
         setCachedObject(context, key, bObjList, 600000);
      }

      // Set the sort order
      sortColumn = Integer.parseInt(getSORT_COLUMN(container, getUixTableName(progType, editMode), 
                                                   String.valueOf(DEFAULT_SORT_COLUMN)));

      sortOrder = getSORT_ORDER(container, getUixTableName(progType, editMode), 
                                DEFAULT_SORT_ORDER);

      bObjList.setSort(getSortAttrib(sortColumn), sortOrder);


      Logger.println(logCntx, "Out", 1);

      return bObjList;
   }

   //-----------------------------------------------------------
   // This will return true/false to indicate the selection status
   // of a particular process
   //-----------------------------------------------------------
   private static boolean isSelected(BajaContext context, Page page, 
                                     String progType, String editMode,
                                     String prgAppKey)
                           throws Exception
   {
      // Populate the hash
      Hashtable selProgsHash = getSelectedProgsHash(context, page, progType, editMode);

      boolean sel = true;

      if (selProgsHash.get(prgAppKey)==null)
      {
         sel = false;
      }

      return sel;
   }

   //-----------------------------------------------------------
   // This method will return the hashtable contatining the selected
   // programs
   //-----------------------------------------------------------
   private static Hashtable getSelectedProgsHash(BajaContext context, Page page, 
                                                 String progType, String editMode)
                           throws Exception
   {
      String     logCntx        = oamLogCntx(clNm, "getSelectedProgsHash", context);
      String     key            = null;
      Hashtable  selProgsHash   = null;
      CriticalActivity curProg         = null;
      String     prgAppKey      = null;

      Logger.println(logCntx, "In", 1);
      
      page.getProperty("target");

      Hashtable container = getContainer(context);


      // The toggled hash table needs to be stored in the session
      key = SM_KEY_SEL_PROGS_HASH+progType;
      key = append((String)container.get("key"), key);

      // The selection set lives in the session under the container key plus the type, so it
      // carries across requests until it is removed.
      selProgsHash = (Hashtable) getSessionObject(context, key);

      // Initialize the hash from the programs of the task
      if (selProgsHash == null )
      {
         // Get the task interview bObj
         ClnProgList bObj = getBObj(context, page, progType, editMode);

         // On first access the selection equals the programs already in the task, so edit mode
         // opens with those rows checked.
         selProgsHash = new Hashtable(bObj.size());

         // Populate the hash table
         for (int i=0; i<bObj.size(); i++)
         {
            curProg = bObj.get(i);
            prgAppKey = getProgAppKey(curProg);
            // Key and value are the same string; the table serves as a set.
            selProgsHash.put(prgAppKey, prgAppKey);
            Logger.println("CLNPROG: Init Sel Hash: Added Program Key: "+prgAppKey, 0);
         }

         setSessionObject(context, key, selProgsHash);
      }

      Logger.println(logCntx, "Out", 1);

      return selProgsHash;
   }

   /**
    * Builds "shortName_DELIM_appShort"; getProgAppFromKey reverses it.
    */
   private static final String getProgAppKey(CriticalActivity prog)
   {
      StringBuffer s = new StringBuffer();
      
      s.append(prog.getProgShortName());
      s.append(DELIM_SEL_PROGS);
      s.append(prog.getAppShortName());

      return s.toString();
   }

   private static final String[] getProgAppFromKey(String key)
   {
      String[] retVal      = new String[2];
      // The key is split at the first occurrence of the delimiter. For example "PROG_DELIM_APP"
      // gives sep 4, then "PROG", and "APP" from index 4 + 7 = 11. A program short name containing
      // "_DELIM_" splits at the wrong place, and a key without the delimiter gives sep -1 and
      // throws.
      int       sep        = key.indexOf(DELIM_SEL_PROGS);

      retVal[0] = key.substring(0, sep);
      retVal[1] = key.substring(sep+DELIM_SEL_PROGS.length());

      return retVal;
   }

   //-----------------------------------------------------------
   // This method will return the table name of the production
   // setup programs in edit mode
   //-----------------------------------------------------------
   public static String getTblNameProdSetupEdit()
   {
      return getUixTableName(PT_PROD_SETUP, "EDIT");
   }

   //-----------------------------------------------------------
   // This method will return the table name of the data purge
   // programs in edit mode
   //-----------------------------------------------------------
   public static String getTblNameDataPurgeEdit()
   {
      return getUixTableName(PT_DATA_PURGE, "EDIT");
   }

   // *********************** INTERNAL CALLS ***************************
   
   //-----------------------------------------------------------
   // This method will return the UIX table name for a program
   // type and edit mode
   //-----------------------------------------------------------
   private static String getUixTableName(String progType, String editMode)
   {
      // For example "TBL_DP_EDIT" or "TBL_PS_RO".
      return (UIX_TABLE+"_"+progType+"_"+editMode);
   }

   //-----------------------------------------------------------
   // This method will return the view mode of a table
   //-----------------------------------------------------------
   private static String getCurrentViewMode(   BajaContext context, Page    page, 
                                               String progType, String editMode)
   {
      return getCurrentViewMode(context, page, getUixTableName(progType, editMode));
   }

   private static String getCurrentViewMode(   BajaContext context, Page    page, 
                                               String uixTableName)
   {
      String         viewMode   = null;

      // Get the view mode of the table
      viewMode = (String)getContainer(context, page).get("VM_"+uixTableName);

      // A table with no stored mode shows a subset of rows.
      if (JavaUtil.isNullOrEmpty(viewMode))
         viewMode = VM_SET;

      return viewMode;
   }

   //-----------------------------------------------------------
   // This method will toggle the view mode of the given table
   //-----------------------------------------------------------
   private static void toggleCurrentViewMode(   BajaContext context, Page    page, 
                                               String  uixTableName)
   {
      Hashtable container = getContainer(context, page);

      String     curtViewMode   = getCurrentViewMode(context, page, uixTableName);
      String         newMode        = "";

      // Default Toggle
      if (curtViewMode.equals(VM_ALL))
         newMode = VM_SET;
      else
         newMode = VM_ALL;

      // Stored in the page container under "VM_" plus the table name, the same key
      // getCurrentViewMode reads. Any mode other than VM_ALL toggles to VM_ALL.
      container.put("VM_"+uixTableName, newMode);
   }  
   
   //-----------------------------------------------------------
   // This method  will get the functions based on the
   // context,page and the customer functions names
   //-----------------------------------------------------------
   public static DataObject getFunctionsCustomization(RenderingContext ctx, 
                                                      String comp, String name)
    {
      return OAMHandler.getFunctionsCustomization(ctx, comp, name, sCustomFunction);
    }

}
