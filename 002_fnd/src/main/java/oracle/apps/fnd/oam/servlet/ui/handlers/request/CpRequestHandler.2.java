package oracle.apps.fnd.oam.servlet.ui.handlers.request;
import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.fnd.oam.bobj.requests.diagnostics.ReqGenDiag;
import oracle.apps.fnd.oam.bobj.requests.views.AdvancedSrchRequestList;
import oracle.apps.fnd.oam.bobj.requests.views.BindVariable;
import oracle.apps.fnd.oam.bobj.requests.views.RequestListWrapper;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class CpRequestHandler extends OAMHandler {

  // Maps a condition slot to the condition index that must be added first; -1 means none
  static int [] map_condition = new int [29];
  
  private static boolean SHOW_NLS_COLUMNS = false;
  
  static String TABLE_DESTINATION = "tableDestination";
  static String UPDATE_TIME_KEY = CpRequestHandler.packageName + "update_table_key"; 
  
  static String CHART_SHOW_HIDE_KEY = CpRequestHandler.packageName + "requestChartShowHide";

  static boolean isInvalidRequestId = false;
  static String DIAG_FOR_REQUESTID = "diagForRequestId";
  static String DIAG_TEXT = "diagText";
  static String NAME = "name";
  static String PHASE_TEXT = "phaseText";
  static String REQUEST_ID = "requestID";
  static String STATUS_TEXT = "statusText";
  static String WARNING_NODE_VALUE = "warningNode";
  static String MSG_TITLE = "msgTitle";
  static String SHOW_RESULT = "showResult";


  private static DataObject getRequestTable(RenderingContext context, String curPageName, String restoreLabel, int pRequestType)
  {
    BajaContext bk = BajaRenderingContext.getBajaContext(context);
    Page curPage = BajaRenderingContext.getPage(context);   
    String errMsg = null;
    Date updateTime = null;
    String curSiteID = null;
    ArrayList resultObjects = null;
    ArrayMap arrayMap = new ArrayMap(8, 8);
    Hashtable advancedCondHash = new Hashtable();
    String statName = null;
    
    try
    {
      boolean refreshTable = false;
      // Parse the page properties
      if (parsePageProperty(context) == false)
           throw new Exception(getTranslatedLabel(context, "INVALID_PARAMETER"));
       
      curSiteID = getCurrentAppsName(bk, curPage); 
      parseAdvancedSearchConditions(context, curPage, advancedCondHash);
                         
      if (isInvalidRequestId == true)
      {
        // The static flag is cleared before throwing, so only this call reports the invalid
        // request id.
        isInvalidRequestId = false;
        throw new Exception(getTranslatedLabel(context, "INVALID_REQUESTID"));
      }              
      
      int diagRequestId = -1;
       
      if (pRequestType == 4)
      {

        String requestId = getDecodedPageProperty(bk, curPage, "requestId");
        String showWaitingOnReqs = getDecodedPageProperty(bk, curPage, "showWaitingOnList");
        // Any value other than "false", including a missing one, means the request id is parsed;
        // "false" hides the table by returning null. A non-numeric id throws
        // NumberFormatException, whose message becomes the error text.
        if (showWaitingOnReqs == null || !showWaitingOnReqs.equals("false"))
        {
          if (requestId != null)
          {
            diagRequestId = Integer.parseInt(requestId); 
          } 
        }
        else
        {
          return null;
        }
   
        // -1 is the "no id" marker, so a missing requestId ends in INVALID_REQUEST_ID.
        if (diagRequestId == -1)
        {
           throw new Exception(getTranslatedLabel(context, "INVALID_REQUEST_ID"));
        }             
      }
      
     Logger.println("pRequestType="+pRequestType, 0);

      if (pRequestType == 5)
      {
        String showResult = getDecodedPageProperty(bk, curPage, SHOW_RESULT);
        if (showResult != null)
        {
          if (showResult.equalsIgnoreCase("true")) 
          {
            // showResult "true" stores FALSE under the chart key and forces a refresh; any other
            // value stores TRUE without refreshing.
            setSessionObject(context, curSiteID+":"+CHART_SHOW_HIDE_KEY + pRequestType , Boolean.FALSE); 
            refreshTable = true;
          }
          else
          {
            setSessionObject(context, curSiteID+":"+CHART_SHOW_HIDE_KEY + pRequestType, Boolean.TRUE); 
          }
        }
      }
         
             
      // Status names indexed by request type:
      // 0: Inactive  1: Pending  2: Running  3: Completed  4, 5: none  6: Running
      String tmpInactiveStr = getTranslatedLabel(context, "INACTIVE");
      String tmpPendingStr = getTranslatedLabel(context, "PENDING");
      String tmpRunningStr = getTranslatedLabel(context, "RUNNING");
      String tmpCompletedStr = getTranslatedLabel(context, "COMPLETED");
      
      
      // Indexed by pRequestType, so values 0 to 6 are valid; types 4 and 5 format an empty status
      // name, and a larger type throws and ends in errNode.
      String[] statusStrArray = { tmpInactiveStr,
                                  tmpPendingStr,
                                  tmpRunningStr, 
                                  tmpCompletedStr, 
                                  "",
                                  "",
                                  tmpRunningStr,
                                 };
          
      RequestListWrapper requestList = getRequestList(bk, curPage, pRequestType);
      if (pRequestType == 4)
      {
        // A different diagnostic request id makes the cached rows stale, so a refresh is forced.
        if (requestList.getDiagRequestId() != diagRequestId)
        {
          requestList.setDiagRequestId(diagRequestId);
          refreshTable = true;
        }
      }

      
      if (pRequestType == 3)
      {
        boolean filter = false;
        String show60MinsReqs = getDecodedPageProperty(bk, curPage, "s60");
        // A missing s60 property counts as "yes", so by default only the last hour of requests is
        // shown.
        if (show60MinsReqs == null || show60MinsReqs.equalsIgnoreCase("yes"))
        {
          filter = true;
        } 
        
        requestList.setOneHourRequests(filter);
        
        
      }
      
      // The refresh marker in the session is one-shot: it is removed as soon as it is read.
      if ((String)getSessionObject(context, curSiteID+":"+ "request_page_refresh") !=null)
      {
        refreshTable = true;
        removeSessionObject(context, curSiteID+":"+"request_page_refresh");
      }
        
      
      Logger.println("refresh falg="+refreshTable, 0);
                          
      
      // get the show disclosure list
      boolean isDisclosed = false;
      Boolean[] showList = requestList.getShowList();
      if (showList != null)
      {
        for (int i = 0; i < showList.length; i++)
        {
          if (showList[i] == true)
          {
            isDisclosed = true;
            break;
          }
        }
      }
      
      // The cache is read only when the list is cacheable, no row is disclosed and no sort is set;
      // the key must match the one written when the result is cached.
      if (requestList.ifCached() && isDisclosed == false && JavaUtil.isNullOrEmpty(requestList.getSortCondition()))
      {
              
        resultObjects = (ArrayList) getCachedObject(bk, requestList.getClass().getName()+ "ResultQueryResult" + requestList.getStart());
        
      }
    
      // If cached resultObjects exists, then use them    
      if (resultObjects != null && pRequestType != 6 && !refreshTable)
      {
        int max = requestList.getCount();
        if (max <= 0)
        {
          arrayMap.put("node", WARNING_NODE_VALUE);
          String msg = getTranslatedLabel(context, "ERR_MSG_NO_REQUESTS_FOUND");
          String msgArg = statusStrArray[pRequestType];
          String errorMessage = MessageFormat.format (msg, new Object[] {msgArg});
          arrayMap.put("errMsg", errorMessage );
          arrayMap.put("msgTitle", getTranslatedLabel(context, "WARNING"));
        }
        else
        {
          arrayMap.put("max", String.valueOf(max));
          
          // SHOW_NLS_COLUMNS is static and is only ever set to true here, never reset.
          if (!requestList.isVersionLessThan1159())
          {
            SHOW_NLS_COLUMNS = true;
          }
          
        }
        
        updateTime = (Date)getSessionObject(context, curSiteID + ":"+ UPDATE_TIME_KEY + pRequestType);
      }
      
      else
      {
        String [] conditions = new String[29];
        
        Vector bindVariables= new Vector();
        
        // map_condition is static and shared by every call, so it is reset to -1 before
        // generateSearchConditions fills it for this request.
        for(int i=0; i< 29; i++)
        {
          map_condition[i] = -1;
        }
        generateSearchConditions(bk, curPage, advancedCondHash, conditions, bindVariables, true);
        
        updateTime = (Date) getSessionObject(context, curSiteID + ":"+ UPDATE_TIME_KEY + pRequestType);

        if (refreshTable)
        {
          requestList.setRefresh(true);
          refreshRequestList(context, requestList, true);

          // After refresh, update the update_time key in session object.
          if (requestList.getRefresh())
          { 
             updateTime = geCurrentDateTimeInUserTZ(bk, curPage); 
         
             setSessionObject(context, curSiteID+ ":"+UPDATE_TIME_KEY + pRequestType, updateTime);
          }
          
      
          
          // Placeholders are numbered after the bind variables already collected, so with 3
          // existing variables the parent-request slot uses :4 and :5.
          int count = bindVariables.size();
          for (int i = 0; i < 29; i++)
          {
            boolean ifDisclosed = false;

            String childRequestId = getDecodedPageProperty (bk, curPage, "stage");
            if (childRequestId == null)
                       ifDisclosed = false;
            else 
                       ifDisclosed = true;
            
            if(map_condition[i]!=-1)
            {
              // A slot listed in map_condition is added ahead of the others, then nulled so the
              // second loop passes null for it instead of adding it twice.
              requestList.addAdditionalCondition(map_condition[i], conditions[map_condition[i]]);
              conditions[map_condition[i]] = null;
            }
        }//for
          
          
          for (int i = 0; i < 29; i++)
          {



      // A missing "stage" property is passed to setConnectByCondition as the string "false".
      String childRequestId = getDecodedPageProperty (bk, curPage, "stage");
      if (childRequestId == null)
                     childRequestId = "false"; 

       if (i ==  25) 
                {  
                    if ( conditions[i] != null)
                    {                                                                                                                                                                         
                        // count is bumped before each addElement, so each placeholder number
                        // equals the 1-based position of its value in bindVariables; both
                        // placeholders bind the same request id.
                        count ++;
                        bindVariables.addElement(new BindVariable(Integer.parseInt(conditions[i])));
                        requestList.addAdditionalCondition(i, " R.request_id!=:"+String.valueOf(count) + " ");
                        count ++;
                        bindVariables.addElement(new BindVariable(Integer.parseInt(conditions[i])));
                        requestList.setConnectByCondition(" connect by prior K.request_id = K.parent_request_id start with K.request_id=:" + String.valueOf(count) + " ", childRequestId);
                    }//conditions not null 
            
                 }//For parent request id
                else if ( i == 26) 
                {
                   if (conditions[i] != null) 
                    {
                        count ++;
                        bindVariables.addElement(new BindVariable(Integer.parseInt(conditions[i])));
                        requestList.addAdditionalCondition(i, " R.request_id!=:"+String.valueOf(count) +"  and R.has_sub_request='Y' ");
                        count ++;
                        bindVariables.addElement(new BindVariable(Integer.parseInt(conditions[i])));
                        requestList.setConnectByCondition(" connect by prior K.parent_request_id=K.request_id start with K.request_id=:" + String.valueOf(count) +" ", childRequestId);
                  }//conditions !=null
            
                }//for child request id
                else 
                {
                  requestList.addAdditionalCondition(i, conditions[i]);          
                }//else
                
 
          
           
          }     
          // Only type 5 receives the bind variables, and the cast assumes the list for type 5 is
          // an AdvancedSrchRequestList; query variant 1 is used when MGR_ID is present.
          if (pRequestType == 5)
          {
             requestList.setBindVariables(bindVariables);
             
             boolean isDiagForConcManager = false;
            
             String isMgrRequest = getDecodedPageProperty(bk, curPage, "MGR_ID");
             if (isMgrRequest != null)
             {
               isDiagForConcManager = true;
             } 
             
             boolean isPhaseStatusSearch = shallUsePhaseStatus(advancedCondHash);
             if (isDiagForConcManager) 
             {
               ((AdvancedSrchRequestList)requestList).setQueryString(1, isPhaseStatusSearch);
             } 
             else
             {
               ((AdvancedSrchRequestList)requestList).setQueryString(0, isPhaseStatusSearch);
             }
          }//For advanced search
          
        }
        int max = requestList.getCount();
        // An empty result returns early, so no render flags, rows or table destination are added;
        // updateTime is still set and saved.
        if (max <= 0)
        {
          arrayMap.put("node", WARNING_NODE_VALUE);
          String msg = getTranslatedLabel(context, "ERR_MSG_NO_REQUESTS_FOUND");
          String msgArg = statusStrArray[pRequestType];
          String errorMessage = MessageFormat.format (msg, new Object[] {msgArg});
          arrayMap.put("errMsg", errorMessage );
          arrayMap.put("msgTitle", getTranslatedLabel(context, "WARNING"));
          
          if (updateTime == null)
          {
            updateTime = geCurrentDateTimeInUserTZ(bk, curPage); 
            setSessionObject(context, curSiteID+ ":"+UPDATE_TIME_KEY + pRequestType, updateTime); 
          }
          
          arrayMap.put("updateTime", updateTime);

          return new DictionaryData(arrayMap);
        }
        else
        {
          arrayMap.put("max", String.valueOf(max));
        }
        if (pRequestType == 6)
        {
          statName = curPage.getProperty("stat");
          // A missing or empty "stat" falls back to the duration statistic.
          if (statName==null || statName.equals(""))
          {
            statName = requestList.DURATION_VALUE;
          }
          resultObjects = requestList.getResult(statName);
        }
        else
        {
          resultObjects = requestList.getResult();
          
          if (!requestList.isVersionLessThan1159())
          {
            SHOW_NLS_COLUMNS = true;
          }
        
        }
        
        if(pRequestType != 6 && requestList.ifCached()==true)
        {
          // Cache the result for 5 minutes
          long fiveMinInMS = 5*60*1000;
          // Type 6 results are never cached, since they depend on the chosen statistic.
          setCachedObject(bk, requestList.getClass().getName()+ "ResultQueryResult" + requestList.getStart(), resultObjects, fiveMinInMS);
        }
        
      }
      
      
      String lrRender = "false";
      String prRender = "false";
      String cpuRender = "false";
      String pgaRender = "false";
      String ugaRender = "false";

      // At most one render flag becomes "true", matched case-insensitively against the statistic
      // name.
      if (statName != null && !statName.equals(""))
      {
        if (statName.equalsIgnoreCase(RequestListWrapper.LR_VALUE))
        {
          lrRender = "true";
        }
        else if (statName.equalsIgnoreCase(RequestListWrapper.PR_VALUE))
        {
          prRender = "true";
        }
        else if (statName.equalsIgnoreCase(RequestListWrapper.CPU_VALUE))
        {
          cpuRender = "true";
        }
        else if (statName.equalsIgnoreCase(RequestListWrapper.PGA_VALUE))
        {
          pgaRender = "true";
        }
        else if (statName.equalsIgnoreCase(RequestListWrapper.UGA_VALUE))
        {
          ugaRender = "true";
        }
      }
      
      
      arrayMap.put("lr_render",lrRender);
      arrayMap.put("pr_render",prRender);
      arrayMap.put("cpu_render",cpuRender);
      arrayMap.put("pga_render",pgaRender);
      arrayMap.put("uga_render",ugaRender);
       
      DataObject[] rowsData = getRequestMappedList(resultObjects, context, pRequestType, requestList.getStart(), statName); 
      
      Boolean [] showResultList = requestList.getShowList();
      
      arrayMap.put("node", "okNode");
      arrayMap.put("row", new ArrayDataSet(rowsData));
      arrayMap.put("value", String.valueOf(requestList.getStart())); 

      String selIndex = requestList.getSelectedIndex();
      // A missing selection defaults to the first row and is written back to the list.
      if (selIndex == null)
      {
        selIndex = "0";
        requestList.setSelectedIndex(selIndex);
      }
      arrayMap.put("selectedIndex", selIndex );


      arrayMap.put("block", String.valueOf(requestList.getFetchSize()));         
      
      
      int rowLength = 0;
      // With no show list the disclosure data set is empty; otherwise there is one row per entry.
      if (showResultList != null)
      {
        rowLength = showResultList.length; 
      }
      DictionaryData [] dataRows = new DictionaryData[rowLength];
      for (int i = 0; i < dataRows.length; i++)
      {
        dataRows[i] = new DictionaryData();
        dataRows[i].put("disclosed", showResultList[i]);
      }
      arrayMap.put("disclosure", new ArrayDataSet(dataRows));
    }   
    catch (NullPointerException npe)
    {
      errMsg = getTranslatedLabel(context, "NULL_POINT_EXECEPTION");
  
      Logger.println(npe, 3);
    }
      
    catch (InvalidNumberException ine)
    {
      String arg = ine.getMessage();
      // A null message is replaced with "" so MessageFormat fills the placeholder with an empty
      // string.
      if( arg == null)
      {
        arg = "";
      }
      String msg = getTranslatedLabel(context, "INVALID_NUMBER");
      errMsg = MessageFormat.format (msg, new Object[] {arg});
      Logger.println(ine, 3);
    }
    catch (Exception e)
    {
      errMsg = e.getMessage();
      Logger.println(e, 3);
    }
    
    if (errMsg != null)
    {
      // errNode replaces any node set earlier, but other keys already in arrayMap stay.
      arrayMap.put("node", "errNode");
      arrayMap.put("errMsg", errMsg);
    }
    
    String tbDest = bk.getPageEncoder().encodePageURL(curPage);
    arrayMap.put(TABLE_DESTINATION, tbDest);

    // The update time is set even after an error; if reading the time fails, null is stored in the
    // session.
    if (updateTime == null)
    {
      try
      {
        updateTime = geCurrentDateTimeInUserTZ(bk, curPage);
        
      }
      catch (Exception e)
      {
        Logger.println(e, 3);
      }
      setSessionObject(context, curSiteID+ ":"+UPDATE_TIME_KEY + pRequestType, updateTime);
    }

    arrayMap.put("updateTime", updateTime);

    DataObject curDo = new DictionaryData(arrayMap);

    return curDo;
  }
  
  /**
   * Its message is the offending text, formatted into the INVALID_NUMBER label.
   */
  static class InvalidNumberException extends Exception
  { 
    InvalidNumberException( String s)
    {
      super(s);
    }
  }
  
  private static String generatePageURL(boolean bNewEncoding, BajaContext bajaCtx, String targetPagename, 
                                                       Hashtable newParams, String actionURL, Hashtable resetParams)
  {
    return PageUtil.generatePageURL(bNewEncoding, bajaCtx, targetPagename, newParams, actionURL, resetParams);
  }
  
  /**
   * Returns null when requestId is missing or not a number, or when no connection is available; if
   * building ReqGenDiag fails, only the title entry is returned.
   */
  public static DataObject getDiagnostics(RenderingContext context, String curPageName, String restoreLabel)
  {

    BajaContext bk = BajaRenderingContext.getBajaContext(context);
    Page curPage = BajaRenderingContext.getPage(context);
    String requestIdStr =null;
    String name = null;
    String requestId = null;
    String phase = null;
    String status = null;
    String description = null;
    ReqGenDiag diag = null;
    
    int id = -1;
    
    parsePageProperty(bk, curPage);
    requestIdStr = getDecodedPageProperty(bk, curPage, "requestId");
    if (requestIdStr == null)
    {
      return null; 
    }
    try
    {
       id = Integer.parseInt(requestIdStr);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      return null;
    }
    
    String curSiteID = getCurrentAppsName(bk, curPage); 
    try
    {
      Connection conn = getAppsDatabaseConnection(context, curSiteID);
      if (conn == null) {
          return null;
      }
      // ReqGenDiag reads its data here, before the connection is returned.
      diag = new ReqGenDiag(id, conn);

      returnAppsDatabaseConnection(context, conn);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
    }
    
    MessageFormat formatter;
    formatter = new MessageFormat( getTranslatedLabel(context, "DIAG_FOR_REQUESTID"));   
    DictionaryData returnData = new DictionaryData();
    returnData.put(DIAG_FOR_REQUESTID, formatter.format(new Object[] {requestIdStr, curSiteID}));
    
    if(diag != null)
    {
       name = diag.getReqName();
       requestId = String.valueOf(diag.getReqID());
       phase = diag.getDiagPhase();
       status = diag.getDiagStatus();
       description = diag.getDescription();
       
       returnData.put(NAME, name);
       returnData.put(REQUEST_ID, requestId);
       returnData.put(PHASE_TEXT, phase);
       returnData.put(STATUS_TEXT, status);
       returnData.put(DIAG_TEXT, description);
    } 
    
    // The saved data is keyed by the fully qualified method name.
    OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getDiagnostics", returnData);
    return returnData;     
  }

  /**
   * Returns null when requestId is missing or not a number, or when no connection is available;
   * any failure while reading sets runtime_render to "false".
   */
  public static DataObject getRuntimes(RenderingContext context, String curPageName, String restoreLabel) throws Exception
  {
    BajaContext bk = BajaRenderingContext.getBajaContext(context);
    Page curPage = BajaRenderingContext.getPage(context);
    String requestIdStr =null;
    Exception exception = null;
    String phase = null;
    DictionaryData returnData = new DictionaryData();
    
    String show_runtime_stats= "false";
    
    parsePageProperty(bk, curPage);
    requestIdStr = getDecodedPageProperty(bk, curPage, "requestId");
    if (requestIdStr == null)
    {
      return null; 
    }
    int id = -1;
    try
    {
       id = Integer.parseInt(requestIdStr);
    }
    catch (Exception ex)
    {
      Logger.println(ex, 3);
              return null;
    }

    ReqGenDiag diag = new ReqGenDiag(id);
    String curSiteID = getCurrentAppsName(bk, curPage);
    try
    {
      Connection conn = getAppsDatabaseConnection(context, curSiteID);
      if (conn == null) {
          return null;
      }
  
      diag.retrieveDiagnostics(conn);
      phase = diag.getDiagPhase();
      // Runtime statistics are read only for the Completed, Running and Pending phases, compared
      // case-insensitively.
      if (phase!=null && (phase.equalsIgnoreCase("Completed") ||
          phase.equalsIgnoreCase("Running") ||
          phase.equalsIgnoreCase("Pending")))
      {
        diag.setRuntimes(id, conn);
      
        // Statistics are shown only when getUpdate_reset_diff() is positive; the actual runtime is
        // read only for Completed and the estimate only for Running.
        if (diag.getUpdate_reset_diff()>0)
          {
          show_runtime_stats = "true";
          if (phase.equalsIgnoreCase("Completed"))
          {
           diag.setActualRuntime(id, conn);
          }
          if (phase.equalsIgnoreCase("Running"))
          {
           diag.setEstimatedCompeletion(id, conn);
          }
      }
      }
      returnAppsDatabaseConnection(context, conn);
     }
    catch (Exception e)
    {
      Logger.println(e, 3);
      exception = e;
    }
    if (exception == null)
    {
        
       returnData.put("runtime_render", show_runtime_stats);
       // The average, minimum and maximum are written even when runtime_render is "false".
       returnData.put("ave_runtime", String.valueOf(diag.getAve_runtime()));
       returnData.put("min_runtime", String.valueOf(diag.getMin_runtime()));
       returnData.put("max_runtime", String.valueOf(diag.getMax_runtime()));
       
       if (phase!=null && phase.equalsIgnoreCase("Completed"))
       {
           returnData.put("act_runtime", String.valueOf(diag.getAct_runtime()));
           returnData.put("act_render", "true");
       }
       else
       {
         returnData.put("act_render", "false");
       }
       
       if (phase!=null && phase.equalsIgnoreCase("Running"))
       {
           returnData.put("est_render", "true");
           if(diag.getEst_completion()!=null)
           {
            // The estimated completion is converted from server time to the user's time zone; a
            // missing estimate yields an empty string.
            returnData.put("est_completion", OAMHandler.convertServerToUserTimezoneString(bk, diag.getEst_completionTimestamp()));
           }
           else
           {
            returnData.put("est_completion", "");
           }
       }
       else
       {
         returnData.put("est_render", "false");
       }
     } 
    else
    {
      returnData.put("runtime_render", "false");
    }
    OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getRuntimes", returnData);
    return returnData;
  }





}
