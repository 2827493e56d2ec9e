package oracle.apps.fnd.oam.servlet.ui.handlers.gsc;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.cp.gsc.server.GenericSvcComponentEOException;
import oracle.apps.fnd.cp.gsc.server.SvcComponentRequestEO;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.oam.bobj.gsc.SvcCompRequestList;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.lov.SvcCompEventLOVHandler;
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

/**
 *  Handler for the service component request table. Its methods are
 *  invoked by the BAJA UI framework (registered in the uix XMLs); it keeps
 *  the in-memory list of requests and submits changes to the database.
 */
public class SvcCompRequestHandler extends SvcCompBaseHandler
{
   public static final String RCS_ID="$Header: SvcCompRequestHandler.java 120.5.12020000.3 2019/03/29 10:22:35 devuser ship $";

   /**
    * Buffers the form and validates every row. On failure it stores the messages and keeps the
    * user's list; on success it writes the list to the database and clears the cache.
    */
   public static EventResult doSubmitEvents(BajaContext cnxt,
                                            Page pg,
                                            PageEvent evt) throws Throwable
   {
      Locale pgLocale = cnxt.getLocaleContext().getLocale();

      EventResult er = null;
      int errorCount = 0;

      try {

            // Store all form field values in the name-value table and apply
            // them to the in-memory request list.
            Hashtable htb = maintainFormState(cnxt, pg, evt);

            Hashtable mpStor = getContainer(cnxt, pg);

            MessageData mdata = new MessageData();

            // Validate all form field values with strict server-side validation.
            if(!validateData(cnxt, pg, htb, mdata))
            {
               errorCount++;
               String errStr = BajaUtil.getResourceBundleString("SC_VAL_ERR", "oracle.apps.fnd.oam.resources.SvcCompResourceBundle", cnxt);

               // getErrorData reads both keys and removes them, so the messages appear on one
               // render only.
               mpStor.put(VAL_ERR_KEY, errStr);
              
               mpStor.put(VAL_ERR_DATA_KEY, mdata);
              
               // Keep the in-memory list so the user's entries are not
               // replaced by fresh data from the database.
               setSessionObject(cnxt, USER_MOD_BOBJ_KEY, Boolean.TRUE);
            }
            else
            {
               // Submit the validated in-memory list to the database.
               submitEventData(cnxt, pg, htb);
               // Clearing the cached list, the form buffer and the delete list leaves getBObj with
               // an empty list, which makes the next render load fresh rows from the database.
               clearCachedObjects(cnxt, pg, null);
               mpStor.remove(FORM_STATE_EXISTS_KEY);
            }
            er = new EventResult( pg );
            // RC_VAL_ERROR goes with the error data stored above; RC_SUCCESS goes with a committed
            // list and a cleared cache.
            er.setProperty("RESULT_CODE_KEY", (errorCount!=0?"RC_VAL_ERROR":"RC_SUCCESS"));
      }
      catch(Exception exp)
      {
          Logger.println(exp, 3);
          er = createErrorPage(cnxt, exp.getMessage());
          er.setProperty("RESULT_CODE_KEY", "RC_ERROR");
      }
      finally {
         // Returning from finally discards anything thrown in the try or catch blocks, so the
         // caller always gets er. A Throwable that is not an Exception skips the catch and leaves
         // er null.
         return er;
      }
   }

   /**
    * Adds one unsaved row to the in-memory list only; nothing reaches the database until submit.
    */
   public static EventResult doAddRow(BajaContext cnxt,
      Page pg, PageEvent evt) throws Throwable
   {
      SvcComponentRequestEO addedEO=null;
      EventResult er=null;

      try {
          
           // Store all form field values in the name-value table and apply
           // them to the in-memory request list.
           maintainFormState(cnxt, pg, evt);

           SvcCompRequestList BObj=getBObj(cnxt,pg);

           addedEO=createRequestEO(cnxt,pg);

           // Add the new added row strictly to the in-memory list
           // of event-objects.
           BObj.addToList(addedEO);

           Logger.println("ADDED NEW TAG TO LIST", 0);

           // Keep the in-memory list so the added row is not
           // replaced by fresh data from the database.
           setSessionObject(cnxt, USER_MOD_BOBJ_KEY, Boolean.TRUE);

           er=new EventResult(pg);
           BObj=null;
      }
      catch(Exception exp)
      {
          Logger.println(exp,3);
          er=createErrorPage(cnxt,exp.getMessage());
      }
      return er;
   }


   /**
    * Removes the selected rows from the in-memory list; saved rows are queued for deletion on
    * submit.
    */
   public static EventResult doRemoveRows(BajaContext cnxt,
      Page pg,PageEvent evt) throws Throwable
   {
      EventResult er=null;

      try
      {
          
           // Store all form field values in the name-value table and apply
           // them to the in-memory request list.
           maintainFormState(cnxt, pg, evt);
            
           SvcCompRequestList BObj = getBObj(cnxt, pg);
            
           // Row indices arrive as strings from the table selection.
           ArrayList selectedRowIndices = getSelectedRowsIndexs(cnxt, evt, UIX_TABLE);
            
           // Null when nothing was selected, otherwise sorted ascending, so walking it backwards
           // removes higher rows first. Example: a selection of "4","1" gives {1,4}; removing row
           // 4 first leaves row 1 at index 1.
           int[] selectedIndices = getSortedArray(selectedRowIndices);
                
           // Selected rows are removed from the in-memory list; those that
           // already exist in the database are also kept in a list so they
           // can be deleted from the database on submit.
           if(selectedIndices != null)
           {
              SvcCompRequestList toRemoveList = getToRemoveList(cnxt, pg);
              
              // Remove rows in descending order so the remaining indices stay valid.
              for(int i=selectedIndices.length-1; i>=0; i--)
              {
                 // Indices out of range, including the -1 that getSortedArray gives unparsable
                 // entries, are skipped instead of failing the whole removal.
                 if (selectedIndices[i] >= 0 && selectedIndices[i] < BObj.size())
                 {
                    SvcComponentRequestEO eo = BObj.get(selectedIndices[i]);
                    if(eo == null)
                       Logger.println("NULL SvcComponentEO Object!!", 0);
                    else
                       Logger.println("SvcComponentRequestEO is not null", 0);
                    BObj.removeFromList(eo);
                    if(eo == null)
                       Logger.println("NULL SvcComponentEO Object, aftering removing from list!!", 0);
                    else
                       Logger.println("SvcComponentRequestEO is not null after removing from list", 0);

                    // A request already saved in the database has an initialized id;
                    // a request added but not yet saved does not. Only saved ones
                    // are added to the to-remove list.
                    if(eo.getComponentRequestId() != UNINITIALIZED_INT)
                       toRemoveList.addToList(eo);
                 }
              }
           }
           
           // If no row was selected, flag it so the user is informed.
           if(selectedRowIndices.size() <= 0)
           {
              setSessionObject(cnxt, NO_TAGS_SELECTED_KEY, Boolean.TRUE);
           }
           else
           {
              Logger.println("REMOVED SELECTED TAGS FROM LIST AND ADDED TO DELETE LIST", 0);
           }
           BObj = null;
           selectedRowIndices = null;
           
           // Keep the in-memory list so the removal is not
           // undone by fresh data from the database.
           setSessionObject(cnxt, USER_MOD_BOBJ_KEY, Boolean.TRUE);
           
           er = new EventResult(pg);
      }
      catch(Exception exp)
      {
         Logger.println(exp, 3);
         er = createErrorPage(cnxt, exp.getMessage());
      }
      return er;
   }


   /**
      Collects the table data and table-specific state of the request table
      for the BAJA framework.
   */
   public static DataObject getDataTable(RenderingContext rCnxt,
                                         String compName,
                                         String actionPage)
   {
      String methodName="getDataTable";

      String MNI=oamLogCntx(clNm,methodName,rCnxt);
      Logger.println(MNI,"In",1);
      Exception exp=null;
      String errMsg=null;
      DataObject errData=null;
      TableData tblData=null;
      int m_indices[]=null;
      int cntrlIndex[]=null;
      
      Boolean renderNoTagSelMsg = Boolean.FALSE;
      String  noTagSelMsg = null;
      
      Boolean renderAddRowButton = Boolean.FALSE;

      BajaContext cnxt= BajaRenderingContext.getBajaContext(rCnxt);
      ResourceBundle infraRB = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", cnxt.getLocaleContext().getLocale());
      Page pg=PageUtil.getDecodedPage(cnxt,BajaRenderingContext.getPage(rCnxt));
      try
      {
            Hashtable stor=getContainer(cnxt);
            SvcCompRequestList BObj=getBObj(cnxt,pg);
            
            // Calls returnAppsDatabaseConnection()
            retrieveDataConditional(cnxt,pg,BObj);

            // Show the "Add Row" button if the table is empty.
            if(BObj.isEmpty())
               renderAddRowButton = Boolean.TRUE;

            int pIndex=0;

            // The whole list is handed over as one block starting at index 0.
            List rList=BObj.getList(pIndex,BObj.size());

            DataObject pArray[]=getMappedList(BObj,rList,cnxt,pg,rCnxt);

            tblData=new TableData(pArray,pIndex,BObj.size());

            // The block size equals the row count, so all rows render at once; an empty list gives
            // a block size of 0.
            tblData.setBlockSize(BObj.size());
            
            Boolean status = (Boolean)getSessionObject(cnxt, NO_TAGS_SELECTED_KEY);
            
            // The flag is removed once read, so the no-selection message shows on this render
            // only.
            if(status != null)
            {
               renderNoTagSelMsg = status;
               String prtStr = "SC_NO_REQ_SELECTED_MSG";
               noTagSelMsg = BajaUtil.getResourceBundleString(prtStr, "oracle.apps.fnd.oam.resources.SvcCompResourceBundle", cnxt);
               removeSessionObject(cnxt, NO_TAGS_SELECTED_KEY);
            }
      }
      catch(Exception locexp)
      {
             Logger.println(locexp,3);
             exp=locexp;
      }

      // errMsg and errData stay null here. An exception caught above is passed through exp, and
      // tblData may then still be null.
      DictionaryData mp=getTableDataMap(exp,errMsg,tblData,errData);

      mp.put("updateTime",getLastUpdateTime(cnxt));

      mp.put("renderNoTagSelMsg", renderNoTagSelMsg);

      mp.put("noTagSelMsg", noTagSelMsg);

      mp.put("renderAddRowButton", renderAddRowButton);

      Logger.println(MNI,"Out",1);
      return mp;
   }

   public static DataObject getErrorData(RenderingContext rCnxt,
         String evtpath, String evtName)
   {
      BajaContext cnxt = BajaRenderingContext.getBajaContext(rCnxt);
      Page pg = BajaRenderingContext.getPage(rCnxt);
      Hashtable mpStor = getContainer(cnxt, pg);

      String valErrStr = (String)mpStor.get(VAL_ERR_KEY);

      DictionaryData dd = new DictionaryData();

      MessageData mdata = new MessageData();

      if(valErrStr != null)
      {
         if(DEBUG)
        	 Logger.systemOutPrintln("Found val err string");
         // doSubmitEvents always stores the error string together with its MessageData.
         mdata = (MessageData)mpStor.get(VAL_ERR_DATA_KEY);
         dd.put("node", "errNode");
         dd.put(VAL_ERR_KEY, valErrStr);
      }
      else
         Logger.println("Did not find validation error", 1);

      // Both keys are removed on every call, so a later render never shows old errors.
      mpStor.remove(VAL_ERR_KEY);

      mpStor.remove(VAL_ERR_DATA_KEY);

      // Without a validation error an empty MessageData is passed, so this key always has a value.
      dd.put(VAL_ERR_DATA_KEY, mdata);

      return dd;
   }

   /**
    * Builds one row map per request, holding display values and the ids that tie form fields and
    * messages to the row index.
    */
   private static DataObject[] getMappedList(SvcCompRequestList BObj,
         List rList, BajaContext cnxt, Page pg,
         RenderingContext rCnxt)
   {
      String methodName = "getMappedList";

      String componentTarget = PageUtil.getDecodedPageProperty(cnxt, pg, "target");

      String componentType = PageUtil.getDecodedPageProperty(cnxt, pg, "type");
 
      Locale locale = cnxt.getLocaleContext().getLocale();

      Logger.println("In:"+clNm+"."+methodName,0);

      int tabSize = rList.size();

      DataObject rowFrags[] = new DataObject[tabSize];
      
      
      Hashtable stor = getContainer(cnxt);

      for(int i = 0; i < tabSize; i++)
      {
         SvcComponentRequestEO eo = (SvcComponentRequestEO)rList.get(i);

         ArrayMap frag = new ArrayMap(MAP_COUNT);

         boolean isReadOnly;

         // Rows that already have a job are shown as text (read-only);
         // all other rows are editable.
         isReadOnly = (eo.getJobId() > 0);
            
         frag.put(MODE_SWITCHER, isReadOnly ? MODE_TEXT : MODE_EDIT);

         String eventName = eo.getEventName();

         String eventDisplayName = eo.getEventDisplayName();
         
         String lovPageUrl = null;

         // Only editable rows get an LOV URL.
         if(!isReadOnly)
         {
             // Both field ids follow the "REQ_TBL:<field>:<row>" naming that maintainFormState
             // parses back. Row 2, for example, gives "REQ_TBL:eventdispname:2" and
             // "REQ_TBL:eventname:2".
             lovPageUrl = SvcCompEventLOVHandler.getLovURLForEvent(componentTarget, componentType, "wrapperForm", UIX_TABLE + ":" + EVENT_DISPLAY_NAME + ":" + String.valueOf(i), UIX_TABLE + ":" + EVENT_NAME + ":" + String.valueOf(i), rCnxt);
             frag.put(EVENT_LOV_URL, lovPageUrl);
         }

         frag.put(EVENT_NAME, eventName);
         frag.put(EVENT_DISPLAY_NAME, eventDisplayName);
         
         // Unpack date-time field into a date and a time.
         String date = null, hh = null, mm = null, time = null;
         Date dateMod = eo.getEventDate();
         try
         {
            // If the conversion fails, the server-timezone date is shown unchanged.
            dateMod = convertServerToUserTimezone(cnxt,dateMod);
         }
         catch(Exception e)
         {
             Logger.println("EVENT DATE (convertServerToUserTimezone): " +
                            dateMod.toString() + ": " + e,
                            0);
         }
         
         if(dateMod != null)
         {
                    Logger.println("EVENT DATE: " + dateMod.toString(), 0);

                    date = format(dateMod, pg, cnxt);
                    Logger.println("FORMATTED EVENT DATE: " + date, 0);

                    // TIME_PATTERN is "HH:mm", so the text always holds one colon: "07:45" splits
                    // into hh "07" and mm "45".
                    time = getTimeFormat(cnxt, pg).format(dateMod);
                    Logger.println("FORMATTED EVENT TIME: " + time, 0);

                    if(!JavaUtil.isNullOrEmpty(time))
                    {
                       int colPos = time.indexOf(":");
                       hh = time.substring(0, colPos);
                       Logger.println("EVENT HOURS: " + hh, 0);

                       mm = time.substring(colPos+1);
                       Logger.println("EVENT MINUTES: " + mm, 0);
                    }
         }
         else
                    Logger.println("BObj.getEventDate() returned NULL date!!!", 0);

         frag.put(EVENT_DATE, date);
         frag.put(EVENT_TIME_HH, hh);
         frag.put(EVENT_TIME_MM, mm);
         frag.put(EVENT_TIME, time);
         
         hh = null; mm = null; time = null;

         // An uninitialized frequency is shown as an empty field.
         int interval = eo.getEventFrequency();
         String intervalStr = (interval == UNINITIALIZED_INT) ? "" : String.valueOf(interval);
         
         frag.put(EVENT_INTERVAL, intervalStr);

         String params = eo.getEventParams();

         frag.put(EVENT_PARAMETERS, params);

         // These ids match the keys validateData passes to mdata.addError, which ties each message
         // to its row.
         frag.put("EC_EVENT_NAME_", "EC_EVENT_NAME_" + String.valueOf(i));
         frag.put("EC_EVENT_DATE_", "EC_EVENT_DATE_" + String.valueOf(i));
         frag.put("EC_EVENT_INTERVAL_", "EC_EVENT_INTERVAL_" + String.valueOf(i));

         // The selection description uses a 1-based row number, unlike the 0-based field ids.
         frag.put("select", getShortDescRowSelection(cnxt, i + 1));

         rowFrags[i] = new DictionaryData(frag);
      }

      Logger.println("Out:"+clNm+"."+methodName,0);

      return rowFrags;
   }

   private static SvcCompRequestList getBObj(BajaContext cnx,Page pg) throws Exception
   {
      String methodName="getBObj";
      String MNI=oamLogCntx(clNm,methodName,cnx);
      Logger.println(MNI,"In",0);
      Locale locale=cnx.getLocaleContext().getLocale();
    
      String componentTarget = PageUtil.getDecodedPageProperty(cnx, pg, "target");    
      
      Hashtable stor=getContainer(cnx);

      // The session key is the container's "key" plus BOBJ_KEY, so each container keeps its own
      // list.
      String hStr=(String)stor.get("key");
      hStr=append(hStr,BOBJ_KEY);
      SvcCompRequestList rList=(SvcCompRequestList)getSessionObject(cnx,hStr);
      if (rList==null)
      {
           Logger.println("BOBJ NULL",0);
            // Stored at once while still empty; an empty list makes retrieveDataConditional load
            // from the database.
            rList=new SvcCompRequestList();
           setSessionObject(cnx,hStr,rList);
      }
      Logger.println(MNI,"Out",0);
      return  rList;
   }

   /**
      
      When to retrieve new data?
         (a) at first store creation
         (b) upon page-reload request. [page-reload]
         (c) action commit
         
         Additionally,
         (d) data-refresh can be explicitly forced from anywhere within
         application.
         
         (also see REFRESH_DATA_KEY)
   */
   private static void retrieveDataConditional(BajaContext cnxt,Page pg,
         SvcCompRequestList BObj) throws Exception
   {
      String targt = PageUtil.getDecodedPageProperty(cnxt, pg, "target");
      int cID = getComponentID(cnxt, pg);
      Boolean refreshData=false;
      // The flag is removed once read, so one forceRefresh causes at most one reload.
      Boolean refreshDataStatus=(Boolean)getSessionObject(cnxt,REFRESH_DATA_KEY);
      if(refreshDataStatus != null)
      {
         refreshData=refreshDataStatus;
         removeSessionObject(cnxt,REFRESH_DATA_KEY);
      }
      
      // An empty list is reloaded on every render unless USER_MOD_BOBJ_KEY is set.
      if((BObj.isEmpty()) ||
         (isPageReloaded(cnxt)) ||
         refreshData)
      {
         if(isPageReloaded(cnxt))
            Logger.println("PAGE RELOADED: ", 0);
         if(refreshData)
            Logger.println("REFRESH_DATA_KEY WAS SET TO TRUE", 0);
         // Skip the reload when the user has modified the in-memory list
         // (see USER_MOD_BOBJ_KEY), so those changes are not lost.
         Boolean userMod = (Boolean)getSessionObject(cnxt, USER_MOD_BOBJ_KEY);
         if(userMod == null)
         {
            Connection con= getAppsDatabaseConnection(cnxt, targt);
            try
            {
            Logger.println("RETRIEVING FRESH DATA", 0);
            BObj.retrieveList(con, cID);
            // Record the time of the refresh for later display in page.
            setLastUpdateTime(cnxt);
            }
            finally
            {
               returnAppsDatabaseConnection(cnxt, con);
            }
            // Fresh data makes the list of rows to delete obsolete.
            clearCachedObjects(cnxt, pg, DELETE_LIST_KEY);
         }
         else
         {
            Logger.println("DETECTED SOME USER ACTION, NOT RETRIEVING FRESH DATA", 0);
            // The flag suppresses only one reload; the next render that meets the conditions above
            // loads fresh data.
            removeSessionObject(cnxt, USER_MOD_BOBJ_KEY);
         }
      }
   }

   /**
      This list stores objects that have been removed (through doRemoveRows)
      from the in-memory list of event objects. Its contents are deleted
      from the database when the changes are submitted.
   */
   private static SvcCompRequestList getToRemoveList(BajaContext cnxt, Page pg)
   {
      String methodName = "getToRemoveList";

      String MNI = oamLogCntx(clNm, methodName, cnxt);

      Logger.println(MNI, "In", 0);

      Locale locale = cnxt.getLocaleContext().getLocale();

      String componentTarget = PageUtil.getDecodedPageProperty(cnxt, pg, "target");

      Hashtable stor = getContainer(cnxt);

      String hStr = (String)stor.get("key");

      hStr = append(hStr, DELETE_LIST_KEY);

      SvcCompRequestList rList = (SvcCompRequestList)getSessionObject(cnxt, hStr);

      if (rList == null) 
      {
         rList = new SvcCompRequestList();
         setSessionObject(cnxt, hStr, rList);
      }

      Logger.println(MNI,"Out",0);
      return  rList;
   }

   /**
       Copies all submitted form parameters into the form buffer and applies
       the table field values to the in-memory request list.
   */
   private static Hashtable maintainFormState(BajaContext cnxt, Page pg, PageEvent evt) throws Throwable
   {
      String methodName="maintainFormState";
      String MNI=oamLogCntx(clNm,methodName,cnxt);
      Logger.println(MNI,"In",0);
      String evtParam=null;String evtParamVal=null;

      String componentType = PageUtil.getDecodedPageProperty(cnxt, pg, "type");

      int idx = 0;

      SvcCompRequestList rBObj = getBObj(cnxt,pg);

      String evPrefix = null;

      String evTimeHH = null, evTimeMM = null;

      Date dateVal = null;

      Hashtable htb = getNameValueTable(cnxt, pg, FORM_BUFFER_KEY);

      for(Enumeration params=evt.getParameterNames(); params.hasMoreElements(); )
      {
         evtParam=(String)params.nextElement();

         evtParamVal=evt.getParameter(evtParam);

         // Missing values are stored as "", so the buffer never holds null.
         if (JavaUtil.isNullOrEmpty(evtParamVal)) evtParamVal ="";

         // Keep every submitted parameter in the form buffer.
         htb.put(evtParam, evtParamVal);

         Logger.println(evtParam + "\t" + evtParamVal, 0);

         // The prefixes do not overlap: "REQ_TBL:eventdispname:..." and the
         // "eventtimehh"/"eventtimemm" fields match none of them. The time fields are only read
         // together with their row's date.
         if(evtParam.startsWith(evPrefix = UIX_TABLE + ":" + EVENT_NAME))
         {
                    try
                    {
                               // The text after the prefix must parse as an int row index. A bad
                               // index, an out-of-range row or any other failure is ignored and
                               // leaves the row unchanged; validateData checks the buffered values
                               // again on submit.
                               idx = Integer.parseInt(getParamIndexPart(evPrefix, evtParam));
                               rBObj.get(idx).setEventName(evtParamVal);
                               // The display name is looked up from the submitted name so the two
                               // stay in step.
                               rBObj.get(idx).setEventDisplayName(lookupEventDisplayName(cnxt, pg, componentType, evtParamVal));
                    }
                    catch(NumberFormatException e){}
                    catch(Exception e){}
         }
         else if(evtParam.startsWith(evPrefix = UIX_TABLE + ":" + EVENT_DATE))
         {
                    try
                    {
                               idx = Integer.parseInt(getParamIndexPart(evPrefix, evtParam));

                               if(!JavaUtil.isNullOrEmpty(evtParamVal))
                               {
                                          // Hours and minutes come from the sibling fields of the
                                          // same row; createDateFromStr turns empty ones into
                                          // "00".
                                          evTimeHH = evt.getParameter(UIX_TABLE + ":" + EVENT_TIME_HH + ":" + String.valueOf(idx));

                                          evTimeMM = evt.getParameter(UIX_TABLE + ":" + EVENT_TIME_MM + ":" + String.valueOf(idx));

                                          try
                                          {
									         dateVal = createDateFromStr(cnxt, pg, evtParamVal, evTimeHH, evTimeMM);
									         rBObj.get(idx).setEventDate(dateVal);
                                          }
                                          catch(ParseException e) { }
                               }
                    }
                    catch(NumberFormatException e){}
                    catch(Exception e){}
         }
         else if(evtParam.startsWith(evPrefix = UIX_TABLE + ":" + EVENT_INTERVAL))
         {
                    try
                    {
                               idx = Integer.parseInt(getParamIndexPart(evPrefix, evtParam));
                               // A non-numeric interval leaves the previous frequency. An empty
                               // value throws here too, so unlike validateData it does not clear
                               // the frequency.
                               int newFreq = Integer.parseInt(evtParamVal);
                               rBObj.get(idx).setEventFrequency(newFreq);
                    }
                    catch(NumberFormatException e){}
                    catch(Exception e){}
         }
         else if(evtParam.startsWith(evPrefix = UIX_TABLE + ":" + EVENT_PARAMETERS))
         {
                    try
                    {
                               idx = Integer.parseInt(getParamIndexPart(evPrefix, evtParam));

                               rBObj.get(idx).setEventParams(evtParamVal);
                    }
                    catch(NumberFormatException e){}
                    catch(Exception e){}
         }
      }

      Hashtable stor = getContainer(cnxt);

      // Mark that the form state has been captured.
      stor.put(FORM_STATE_EXISTS_KEY, Boolean.TRUE);

      Logger.println(MNI,"Out",0);

      return htb;
   }

   /**
      This method performs relatively strict server-side validations
      and applies the validated values to the in-memory request list.
   */
   private static boolean validateData(BajaContext cnxt, Page pg, Hashtable formData, MessageData mdata) throws Exception
   {
      // Every row is checked even after a failure, so all errors are collected in one pass.
      boolean valid = true;

      String componentTarget = pg.getProperty("target");

      int uid = getAppsUserID(cnxt, componentTarget);

      SvcCompRequestList rList = new SvcCompRequestList();

      int cID = getComponentID(cnxt, pg);

      Connection con= getAppsDatabaseConnection(cnxt, componentTarget);

      try
      {
      // A fresh copy of the saved requests, used only to compare event dates by job id.
      rList.retrieveList(con, cID);
      
      SvcCompRequestList requestList = getBObj(cnxt, pg);

      for(int i = 0; i < requestList.size(); i++)
      {
         String name = getTableParamFrmFormState(formData, EVENT_NAME, i);

         // A missing name is an error only for rows without a job (job id zero or less); rows with
         // a job keep their current name.
         if(!JavaUtil.isNullOrEmpty(name)) 
            requestList.get(i).setEventName(name);
         else if(requestList.get(i).getJobId() <= 0)
         {
            String errStr = BajaUtil.getResourceBundleString("SC_NULL_EVENT", "oracle.apps.fnd.oam.resources.SvcCompResourceBundle", cnxt);

            mdata.addError("EC_EVENT_NAME_" + String.valueOf(i), errStr, null);

            valid = false;
         }
         
         String date = getTableParamFrmFormState(formData, EVENT_DATE, i);

         String timeHH = getTableParamFrmFormState(formData, EVENT_TIME_HH, i);

         String timeMM = getTableParamFrmFormState(formData, EVENT_TIME_MM, i);

         if(!JavaUtil.isNullOrEmpty(date))
         {
            Date dMod = null;
            try
            {
               dMod = createDateFromStr(cnxt, pg, date, timeHH, timeMM);
            }
            catch(ParseException e)
            {
               String errStr = BajaUtil.getResourceBundleString("SC_INVALID_EVENT_DATE", "oracle.apps.fnd.oam.resources.SvcCompResourceBundle", cnxt);

               mdata.addError("EC_EVENT_DATE_" + String.valueOf(i), errStr, null);

               valid = false;
            }
            if(dMod != null)
            {
               requestList.get(i).setEventDate(dMod);

               int jobID = requestList.get(i).getJobId();
               // When the saved date for the same job differs from the new one, the new date also
               // becomes the next date. An unchanged date leaves the next date alone.
               if(jobID >= 0)
               {
                  for(int j = 0; j < rList.size(); j++)
                        if(rList.get(j).getJobId() == jobID)
                           if(rList.get(j).getEventDate().compareTo(dMod) != 0)
                           {
                              requestList.get(i).setNextDate(dMod);
                                  break;
                           }
               }
            }
         }
         else
         {
            String errStr = BajaUtil.getResourceBundleString("SC_NULL_EVENT_DATE", "oracle.apps.fnd.oam.resources.SvcCompResourceBundle", cnxt);

            mdata.addError("EC_EVENT_DATE_" + String.valueOf(i), errStr, null);

            valid = false;
         }
         
         String interval = getTableParamFrmFormState(formData, EVENT_INTERVAL, i);

         if(!JavaUtil.isNullOrEmpty(interval))
         {
            try
            {
               int frequency = Integer.parseInt(interval.trim());
               requestList.get(i).setEventFrequency(frequency);
            }
            catch(NumberFormatException e)
            {
               String errStr = BajaUtil.getResourceBundleString("SC_INVALID_INTERVAL", "oracle.apps.fnd.oam.resources.SvcCompResourceBundle", cnxt);

               mdata.addError("EC_EVENT_INTERVAL_" + String.valueOf(i), errStr, null);

               valid = false;
            }
         }
         else
         {         
             // An empty interval clears the frequency, which getMappedList then shows as an empty
             // field.
             requestList.get(i).setEventFrequency(UNINITIALIZED_INT);              
         }

         String params = getTableParamFrmFormState(formData, EVENT_PARAMETERS, i);
         requestList.get(i).setEventParams(params);
         
         // Every row is stamped with the current user, whether it changed or not.
         requestList.get(i).setLastUpdatedBy(uid);
      }

      }
      finally
      {
         returnAppsDatabaseConnection(cnxt, con);
      }

      return valid;
   }

   /**
      Writes the in-memory request list to the database, deletes the
      removed requests and commits; rolls back on failure.
   */
   private static void submitEventData(BajaContext cnxt,
                                       Page pg,
                                       Hashtable formState) throws Exception
   {
      String componentTarget = PageUtil.getDecodedPageProperty(cnxt, pg, "target");
      SvcCompRequestList rListMod = getBObj(cnxt, pg);

      SvcCompRequestList toRemoveList = getToRemoveList(cnxt, pg);

      Connection con= getAppsDatabaseConnection(cnxt, componentTarget);
            
      boolean committed = false;
      try
      {
      Exception exp = null;
      try
      {
         // Updates run before deletes. Both use the same connection and are committed together
         // below.
         rListMod.updateList(con);

         if(!toRemoveList.isEmpty())
            toRemoveList.deleteList(con);
      }
      catch(GenericSvcComponentEOException hostE)
      {
         Logger.println(hostE, 3);
         exp = hostE;
         // GenericSvcComponentEOException is rolled back here; other failures are rolled back
         // before the connection is returned. If the rollback itself
         // fails, its message is thrown instead of the original error.
         try
         {
            con.rollback();
         }
         catch(SQLException subE)
         {
            Logger.println("Error While attempting Roll back.", 3);
            Logger.println(subE, 3);
            throw new Exception(subE.getMessage());
         }
      }

      // The original error is rethrown with its message only.
      if(exp != null)
            throw new Exception(exp.getMessage());

      try
      {
         // Reached only when both the update and the delete succeeded.
         con.commit();
         committed = true;
      }
      catch(SQLException e)
      {
            Logger.println("Error While attempting Commit.", 3);
            Logger.println(e, 3);
            throw new Exception(e.getMessage());
      }

      }
      finally
      {
         if(!committed)
         {
            try
            {
               con.rollback();
            }
            catch(SQLException subE)
            {
               Logger.println(subE, 3);
            }
         }
         returnAppsDatabaseConnection(cnxt, con);
      }

      rListMod = null;
   }

   public static void forceRefresh(BajaContext cnxt,Page pg)
   {
      // Read and removed by the next retrieveDataConditional call, which then reloads unless
      // USER_MOD_BOBJ_KEY is set.
      setSessionObject(cnxt,REFRESH_DATA_KEY,Boolean.TRUE);
   }

   /**
       Called with 'null', all cached objects of this handler are cleared.
       Called with a particular key managed under this class, only that
       one is cleared.
   */
   public static void clearCachedObjects(BajaContext cnxt,
                                         Page pg,
                                         String keyStr) throws Exception
   {      
      Hashtable stor=getContainer(cnxt,pg);
      // An empty string is treated like null and clears everything.
      if(!JavaUtil.isNullOrEmpty(keyStr))
      {
         removeSessionObject(cnxt,append((String)stor.get("key"),keyStr));
      }
      else
      {
         // The list, the form buffer and the delete list are cleared together, so no stale edits
         // or pending deletions survive.
         removeSessionObject(cnxt,append((String)stor.get("key"),BOBJ_KEY));
         removeNameValueTable(cnxt, pg, FORM_BUFFER_KEY);
         removeSessionObject(cnxt,append((String)stor.get("key"),DELETE_LIST_KEY));
      }
   }
   
   /**
    * Builds an unsaved request for the current component, stamped with the current user as creator
    * and last updater. setComponentRequestId is not called here; doRemoveRows uses the request id
    * to tell saved rows from unsaved ones.
    */
   private static SvcComponentRequestEO createRequestEO(BajaContext cnxt, Page pg) throws Exception
   {
      String componentTarget=pg.getProperty("target");

      SvcComponentRequestEO eo = new SvcComponentRequestEO();

      eo.setComponentId(getComponentID(cnxt, pg));

      int uid = getAppsUserID(cnxt, componentTarget);

      String userAttributes[] = getAppsUserInfo(cnxt, componentTarget);
    
      eo.setCreatedBy(uid);

      eo.setLastUpdatedBy(uid);

      eo.setLastUpdateLogin(0);

      // The first entry returned by getAppsUserInfo becomes the requesting user.
      eo.setRequestedByUser(userAttributes[0]);

      return eo;
   }
   
    /**
     * Returns null for an empty date. Otherwise it parses "<date> HH:mm" with the page's date
     * pattern and converts from the user's timezone to the server's. For example, hh "9" with an
     * empty mm gives "<date> 9:00".
     */
    private static final Date createDateFromStr(BajaContext cxt, Page pg, String dtFrmTbl, String hhStr, String mmStr) throws ParseException
   {
      Date d = null;

      AppsDateFormatter sdf = getAppsDateTimeFormat(cxt, pg);

      String thh = hhStr;
      String tmm = mmStr;

      if(!JavaUtil.isNullOrEmpty(dtFrmTbl))
      {
         if(JavaUtil.isNullOrEmpty(hhStr))
            thh = "00";

         if(JavaUtil.isNullOrEmpty(mmStr))
            tmm = "00";
         String dateStr = dtFrmTbl.trim() + " " + thh + ":" + tmm;
         Logger.println("DATE TIME STR: " + dateStr, 0);

         d = getAppsDateTimeFormat(cxt, pg).parse(dateStr);
         try
         {
            // If the conversion fails, the parsed date stays in the user's timezone.
            d = convertUserToServerTimezone(cxt,d);
         }
         catch(Exception e)
         {
             Logger.println("EVENT DATE (convertUserToServerTimezone): " +
                            d.toString() + ": " + e,
                            0);
         }
         if(d != null)
             Logger.println("PARSED EVENT DATE: " + d.toString(), 0);
         else
             Logger.println("PARSED EVENT DATE WAS NULL!!", 0);
      }

      return d;
   }

   private static final AppsDateFormatter getAppsDateTimeFormat(BajaContext cnxt, Page pg)
   {
      Locale locale=cnxt.getLocaleContext().getLocale();
      
      // This is the same date-plus-time layout that getMappedList renders, so a displayed value
      // parses back.
      String pattern = getDatePattern(cnxt, pg) + " " + TIME_PATTERN;

      return (new AppsDateFormatter(11, pattern, 9, locale));
   }
   
    private static int[] getSortedArray(ArrayList selectedTableRows)
    {
    	int lSelectedIndices[];
    	if(selectedTableRows !=null && selectedTableRows.size()>0){
    	Logger.println("BEFORE SORTING ARRAYLIST: ", 0);
    	debugPrint(selectedTableRows);
    	lSelectedIndices = new int[selectedTableRows.size()];
    	for(int i=0; i<selectedTableRows.size();i++)
    	{
    		try {
    			// Entries that are not numbers become -1, which sorts to the front and is skipped
    			// by doRemoveRows.
    			lSelectedIndices[i] = Integer.parseInt((String)selectedTableRows.get(i));
    			}catch(NumberFormatException nfe)
    			{Logger.println(nfe, 1);
    			lSelectedIndices[i]=-1;}
		}
    	Logger.println("BEFORE SORTING INTEGERS: ", 0);
		debugPrint(lSelectedIndices);
		Arrays.sort(lSelectedIndices);
		Logger.println("AFTER SORTING INTEGERS: ", 0);
		debugPrint(lSelectedIndices);
		return lSelectedIndices;
		}
		else
    		return null;
    }

    private static void debugPrint(ArrayList a1)
    {
    	for(int i=0; i<a1.size();i++)
    	{
    		Logger.println("PRINTING: " + (String)(a1.get(i)), 0);
    	}
    }

    private static void debugPrint(int[] a1)
    {
    	for(int i=0; i<a1.length;i++)
    	{
    		Logger.println("PRINTING: " + String.valueOf(a1[i]), 0);
    	}
    }

    private static SimpleDateFormat getTimeFormat(BajaContext cnxt, Page pg)
    {
        Hashtable stor = getContainer(cnxt);
        // One formatter is cached per container under TIME_PATTERN_KEY and reused on later calls.
        SimpleDateFormat timeFormat = (SimpleDateFormat)stor.get(TIME_PATTERN_KEY);
        if(timeFormat == null)
        {
	        timeFormat = new SimpleDateFormat(TIME_PATTERN);
	    	stor.put(TIME_PATTERN_KEY, timeFormat);
        }
    	return timeFormat;
    }

    private static final SimpleDateFormat getDateTimeFormat(BajaContext cnxt, Page pg)
    {
    	String pattern = getDatePattern(cnxt, pg) + " " + TIME_PATTERN;
    	return new SimpleDateFormat(pattern);
    }

    private static final String getTableParamFrmFormState(Hashtable formState, String tableParam, int idx)
    {
      if(formState == null)
         return null;
      // The key format is "REQ_TBL:<field>:<row>"; for example, "REQ_TBL:eventinterval:0" is the
      // first row's interval.
      return (String)formState.get(UIX_TABLE + ":" + tableParam + ":" + String.valueOf(idx));
    }

    // constants
   private static boolean DEBUG = true;

   public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompRequestHandler";
 
   public static final String UIX_TABLE="REQ_TBL";
   
   private static int BLOCK_SIZE=25;
   private static int MAP_COUNT=5;
   
   private static final String BOBJ_KEY="oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompRequestHandlerBOBJ_KEY";

   private static final String FORM_BUFFER_KEY="oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompRequestHandlerFORM_BUFFER_KEY";

   /**
      Session key of the list of requests to be deleted from the
      database when the changes are submitted.
   */
   private static final String DELETE_LIST_KEY="oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompRequestHandlerDELETE_LIST_KEY";
  
   /*
      Set when doRemoveRows() is invoked without any row selected in the
      table, so that a message is shown to the user.
   */
   private static final String NO_TAGS_SELECTED_KEY = "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompRequestHandlerNO_TAGS_SELECTED_KEY";
   
   /*
     Tells the handler that the in-memory list has been modified by the UI
     (add row, remove rows, or a failed validation on submit).
    
     This value is used by retrieveDataConditional() in this manner:
     Before refreshing the in-memory list from the database, check if this key exists.
     If so, don't refresh the in-memory list, as that would lose the user's changes,
     and remove the key so that a subsequent table load can refresh the list again.
   */    
   private static final String USER_MOD_BOBJ_KEY = "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompRequestHandlerUSER_MOD_BOBJ_KEY";

   /**
      Set through forceRefresh() to reload the data from the database
      the next time the table is rendered.
   */
   public static final String REFRESH_DATA_KEY="oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompRequestHandlerREFRESH_DATA_KEY";

   public static final String EVENT_NAME = "eventname";

   public static final String EVENT_DISPLAY_NAME = "eventdispname";

   public static final String EVENT_DATE = "eventdate";
   
   public static final String EVENT_TIME = "eventtime";
   
   public static final String EVENT_TIME_HH = "eventtimehh";
   
   public static final String EVENT_TIME_MM = "eventtimemm";

   public static final String EVENT_INTERVAL = "eventinterval";

   public static final String EVENT_PARAMETERS = "eventparameters";

   /**
      Used to tell the client if the u/i is in edit mode or text mode.
   */
   public static final String MODE_SWITCHER = "modeswitcher";

   public static final String MODE_EDIT = "edit";

   public static final String MODE_TEXT = "text";

   public static final String EVENT_LOV_URL = "eventlovurl";

   private static final String EC_EVENT_NAME = "EC_EVENT_NAME_";
   private static final String EC_EVENT_DATE = "EC_EVENT_DATE_";
   private static final String EC_EVENT_INTERVAL = "EC_EVENT_INTERVAL_";

   private static final String VAL_ERR_KEY = "VAL_ERR_KEY"; 
   private static final String VAL_ERR_DATA_KEY = "VAL_ERR_DATA_KEY"; 

   private static final String FORM_STATE_EXISTS_KEY = "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompRequestHandlerFORM_STATE_EXISTS_KEY";
   
   private static final String TIME_PATTERN_KEY = "TIME_PATTERN_KEY";
   /**
    * 24-hour time. getMappedList splits it on the colon, and createDateFromStr appends hours and
    * minutes in this layout.
    */
   private static final String TIME_PATTERN = "HH:mm";
   
} // SvcCompRequestHandler
