package oracle.apps.fnd.oam.servlet.ui.handlers.debugwb;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.oam.bobj.debugwb.DebugOptVal;
import oracle.apps.fnd.oam.bobj.debugwb.DebugRuleExecSrch;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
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
import oracle.cabo.servlet.ui.UIEventResult;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

/**
 * This class is a Handler Class for the Rule Execution Search Page. It extends OAM Handler class.
 *
 */


public class RuleExecSearchHandler extends OAMHandler 
{

  public static final String RCS_ID = "$Header: RuleExecSearchHandler.java 120.3.12020000.2 2014/06/10 09:22:43 devuser ship $";

  public static final String PLSQL_PROFILER = "PLSQL_PROFILER"; 
  public static final String JVM_CPU_PROFILING = "-Xprof"; 
  public static final String LOGGING = "LOGGING";

  // Page keys
  public static final String DBWB_SEARCH_PAGE_KEY = "DBWB_SEARCH";
  public static final String DBWB_EXECUTIONS_PAGE_KEY = "DBWB_RULEEXEC";
  public static final String DBWB_WIZ_PAGE_KEY = "DBWB_WIZARD";

  // keyword
  private static final String KEY_RULE_EXEC_LIST                 = "oracle.apps.fnd.oam.sdk.common.OAMHandlerKEY_RULE_EXEC_LIST";
  private static final String KEY_REFRESH_RULE_EXEC_LIST         = "oracle.apps.fnd.oam.sdk.common.OAMHandlerKEY_REFRESH_RULE_EXEC_LIST";
  private static final String KEY_SHOW_HIDE_RULE_EXEC_LIST       = "oracle.apps.fnd.oam.sdk.common.OAMHandlerKEY_SHOW_HIDE_RULE_EXEC_LIST";
  private static final String KEY_RULE_EXEC_FILTER_CRITERIA      = "oracle.apps.fnd.oam.sdk.common.OAMHandlerKEY_RULE_EXEC_FILTER_CRITERIA";
  private static final String KEY_RULE_EXEC_SORT_COLUMN         = "oracle.apps.fnd.oam.sdk.common.OAMHandlerKEY_RULE_EXEC_SORT_COLUMN";
  private static final String KEY_RULE_EXEC_SORT_ORDER          = "oracle.apps.fnd.oam.sdk.common.OAMHandlerKEY_RULE_EXEC_SORT_ORDER";
  private static final String mtdNm = "oracle.apps.fnd.oam.servlet.ui.handlers.debugwb.RuleExecSearchHandler";

  // search criteria array indices
  public static final int SRCH_CRIT_COMP_TYPE = 0;
  public static final int SRCH_CRIT_COMP_NAME = 1;
  public static final int SRCH_CRIT_EXEC_AFTER = 2;
  public static final int SRCH_CRIT_EXEC_BEFORE = 3;
  public static final int SRCH_CRIT_RULE_ID = 4;
  public static final int SRCH_CRIT_REQ_ID = 5;
  public static final int SRCH_CRIT_OPT_NAME = 6;
  public static final int SRCH_CRIT_OPT_VALUE = 7;
  public static final int SRCH_CRIT_EXEC_AFTER_DISP = 8;
  public static final int SRCH_CRIT_EXEC_BEFORE_DISP = 9;
  public static final int SRCH_CRIT_MAX = 10;
  
	private static final String SRCH_CRIT_COMP_TYPE_KEY     = "SRCH_CRIT_COMP_TYPE";  
	private static final String SRCH_CRIT_COMP_NAME_KEY     = "SRCH_CRIT_COMP_NAME";  
	private static final String SRCH_CRIT_EXEC_AFTER_KEY    = "SRCH_CRIT_EXEC_AFTER";  
	private static final String SRCH_CRIT_EXEC_BEFORE_KEY   = "SRCH_CRIT_EXEC_BEFORE";  
	private static final String SRCH_CRIT_RULE_ID_KEY       = "SRCH_CRIT_RULE_ID";  
	private static final String SRCH_CRIT_REQ_ID_KEY        = "SRCH_CRIT_REQ_ID";  
	private static final String SRCH_CRIT_OPT_NAME_KEY      = "SRCH_CRIT_OPT_NAME";  
	private static final String SRCH_CRIT_OPT_VALUE_KEY     = "SRCH_CRIT_OPT_VALUE";  

  private static final String START_INDEX = "oracle.apps.fnd.oam.sdk.common.OAMHandlerSTART_INDEX";
  private static final String END_INDEX = "oracle.apps.fnd.oam.sdk.common.OAMHandlerEND_INDEX";

  // Page URIs
  public static final String DBWB_SEARCH_PAGE = "oam/debugwb/searchpg";

  // Number of rows displayed in the table at a time.
  private static int BLOCK_SIZE = 15;
  /**
   * Used both as the column count for sort states and as the one column index that sortRuleList
   * does not sort.
   */
  private static int MAP_COUNT = 9;

  /**
   *  Key to the Rule Execution table in the rule execution search page.
   **/
  public static final String UIX_RULE_EXEC_SEARCH_TABLE        = "RuleExecSearchTable";

  /**
   *  Method to get the page data
   *  The Handler method for the Rule Exec Search Page.
   *  All the results for the search criteria are cached in the session;
   *  page navigation and sorting are carried out on that cached list.
   * @return DataObject 
   * @param rdctx RenderingContext
   * @param applId String
   * @param respId String
   */
  public static DataObject getExecSearchPageData(RenderingContext rdctx, String applId, String respId)
    throws Exception
    {
      // Convert to baja context
      BajaContext ctx = BajaRenderingContext.getBajaContext(rdctx);


      ArrayMap pageMap = new ArrayMap(5,5);
      String target = null;
      ResourceBundle resource = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DebugWBResourceBundle",
						ctx.getLocaleContext().getLocale());
      TableData tabledata;
      ListDataObjectList detailDisclosures;

      Connection connection = null;

      
      DictionaryData menuDuples = (DictionaryData)getImageLinks(rdctx, applId, respId);
      String enabledImg = (String)menuDuples.selectValue(rdctx, "SHORTCUTTODOCUMEN_ENABLED_IMG");  
      String disabledImg = (String)menuDuples.selectValue(rdctx, "SHORTCUTTODOCUMEN_DISABLED_IMG");  
      String viewLogLabel = resource.getString("VIEW_LOG_B");
      String disabledLogToolTip	= resource.getString("VIEW_LOG_DISABLED");

      try
	{
	  Page currentPage = BajaRenderingContext.getPage(rdctx);

	  target = currentPage.getProperty("target");
	  // A target given on the page becomes the session's current instance. Without one, the
	  // instance already in the session is used.
	  if(target == null)
	    target = getCurrentAppsName(rdctx);
	  else 
	    setCurrentAppsName(rdctx, target);
	  
	  checkAppsName(target, ctx);

          String requestId = currentPage.getProperty("requestId");

	  // A requestId page property starts a search filtered by request ID alone. The property is
	  // then blanked so later renders of the page keep the user's own criteria.
	  if(!JavaUtil.isNullOrEmpty(requestId))
	  {
	     Object[] searchParams = new Object[SRCH_CRIT_MAX];
	     searchParams[SRCH_CRIT_REQ_ID] = requestId;
             setSessionObject(rdctx, KEY_RULE_EXEC_FILTER_CRITERIA, searchParams);
             // This forces getRuleExecutionsList to refetch with the new criteria instead of
             // returning the cached list.
             setRefreshRuleExecutionsList(ctx, currentPage);

             currentPage.setProperty("requestId", "");
	  }

	  DataObject viewLogFn = DebugWBHandler.getFunctionsCustomizationExec(rdctx, applId, respId);
          Boolean viewLogButtonFn = (Boolean)viewLogFn.selectValue(rdctx, "DBWB_RULEEXEC.VIEWLOG_R");

          DebugWBHandler.getDbgBObj(ctx, currentPage);

	    // Get a database connection for the target instance
	   connection = getAppsDatabaseConnection(ctx, target);

	    // get the list of rule executions and pass it to the WebBean for display
	    ArrayList rules = getRuleExecutionsList(ctx, currentPage);
	    ArrayList tmpRules = null;
	    
	    //get the array of show/hide boolean icons and pass it to the WebBean for display
	    Boolean[] showHideRules = getShowHideList(ctx, currentPage);

	    //get the start index 
	    int start_INDEX = getSTART_INDEX(START_INDEX, ctx);
	    
	    //get the end index 
	    int end_INDEX = getEndIndex(ctx, rules, start_INDEX);

	    // pick the start and end index number of rows from the list and create a new collection
	    tmpRules = new ArrayList(rules.subList(start_INDEX, end_INDEX));

	    // DataObject to hold values of all rows of the table in the page
	    DataObject[] tmpTable = new DataObject[tmpRules.size()];
	    
	    // List of DetailDisclosure DataObjects
	    detailDisclosures = new ListDataObjectList(tmpRules.size());	 

	    Hashtable tmpHashTable;

	    // Populate DataObjects for each row. Order of columns is as follows:
	    //
	    // DebugRuleId - Object native Id (hidden)
	    // DebugOption - Debug option display name
	    // DebugOptionCode - Debug option name
	    // DebugOptionValue - Value selected for the DebugOption
	    // ComponentType - Populated from the Object dependency hierarchy
	    // ComponentName - Populated from the Object dependency hierarchy
	    // User - User login name
	    // Responsibility - Responsibility name
	    // ExecutionDate - Execution Date of the Debug Rule (in the user timezone)
	    // RequestId -- Request ID (used to access the log of the rule)
	    // StartTime - Actual Start Time of the debug rule (in the user timezone)
	    // EndTime - Actual End Time of the debug rule (in the user timezone)
	    // RepeatCount - How many times the rule executed
	    // Comments - Rule comments
	    // LogFileName -- Name of the file containing the log messages
	    // NodeName -- Name of the machine where the logging resides 
	    // ViewLog - The JavaScript handler to open up a new browser window and view the log (not displayed)
	    
	    int tmpRuleId;
	    int tmpRequestId;
	    int tmpLogRequestId;
	    String tmpCompType;
	    String tmpCompName;
	    String tmpResponsibility;
	    String tmpUser;
	    ArrayList tmpArrayList;
	    DebugOptVal tmpObjHelper;	    
	    DebugRuleExecSrch tmpRuleExecs;
	    String tmpOption = null;    
	    String tmpOptionCode = null;    
	    String tmpValue = null;

	    String tmpStartTime = null;
	    String tmpEndTime = null;
	    int tmpRepeatCount;
	    String tmpComments;
	    String tmpLogFileName;
	    String tmpNodeName;
	    Date tmpRuleExecutionDate;
	    String tmpExecutionDate = null;
	    String tmpViewLog = null;
	    
	    for(int i = 0; i < tmpRules.size(); i++)
	      {
		tmpHashTable = new Hashtable(1);
		tmpRuleExecs = (DebugRuleExecSrch)tmpRules.get(i);
		//get the columns from debug execution search object and populate the table.
		tmpRuleId = tmpRuleExecs.getRuleId();
		tmpCompType = tmpRuleExecs.getCompType();
		tmpCompName = tmpRuleExecs.getCompName();
		tmpResponsibility = tmpRuleExecs.getResponsibility();
		tmpUser = tmpRuleExecs.getUser();

		tmpOption = null;
		tmpOptionCode = null;
		tmpValue = null;

                tmpArrayList = tmpRuleExecs.getDebugOptionValues();
		// The option and its value stay null when the rule carries no option values, so those
		// columns are left out of the row.
		if (tmpArrayList != null)
		{
                   tmpObjHelper = (DebugOptVal)tmpArrayList.get(0); // value objects are only one at search time
                   tmpOption = tmpObjHelper.getDebugOptionDisplayName();
		   tmpOptionCode = tmpObjHelper.getDebugOptionName();
                   tmpArrayList = tmpObjHelper.getDebugOptionDisplayValues();
                   if (tmpArrayList != null)
                   {
                      tmpValue = (String)tmpArrayList.get(0); // displayvalues array is only one
                   }
		}

		tmpStartTime = null;
		tmpEndTime = null;

		if(tmpRuleExecs.getStartUtlDate() != null)
		    tmpStartTime = convertServerToUserTimezoneString(ctx, tmpRuleExecs.getStartUtlDate());
		if(tmpRuleExecs.getEndUtlDate() != null)
		    tmpEndTime = convertServerToUserTimezoneString(ctx, tmpRuleExecs.getEndUtlDate());

		tmpRepeatCount = tmpRuleExecs.getRepeatCount();
		tmpComments = tmpRuleExecs.getComments();
		tmpLogFileName = tmpRuleExecs.getLogFileName();
		tmpRequestId = tmpRuleExecs.getRequestId();
		tmpLogRequestId = tmpRuleExecs.getLogRequestId();
		tmpNodeName = tmpRuleExecs.getNodeName();
		tmpRuleExecs.getRuleExecutions();

		tmpRuleExecutionDate = tmpRuleExecs.getExecutionDate();
		tmpExecutionDate = null;

		if(tmpRuleExecutionDate != null)
		    tmpExecutionDate = convertServerToUserTimezoneString(ctx, tmpRuleExecutionDate);

		// Hashtable rejects null values, so each optional column is added only when present. An
		// absent key renders as an empty cell.
		tmpHashTable.put("DebugRuleId", new Integer(tmpRuleId));
		if(tmpCompType != null)
		    tmpHashTable.put("ComponentType", tmpCompType);
		if(tmpCompName != null)
		    tmpHashTable.put("ComponentName", tmpCompName);
		if(tmpResponsibility != null)
		    tmpHashTable.put("Responsibility", tmpResponsibility);
		if(tmpUser != null)
		    tmpHashTable.put("User", tmpUser);

		if(tmpExecutionDate != null)
		    tmpHashTable.put("ExecutionDate", tmpExecutionDate);

                // A request ID of 0 means none and leaves the cell empty. RepeatCount likewise
                // appears only when positive.
                if (tmpRequestId != 0)
		    tmpHashTable.put("RequestId", new Integer(tmpRequestId));

		if (tmpOption != null)
		    tmpHashTable.put("DebugOption", tmpOption);
		if (tmpOptionCode != null)
		    tmpHashTable.put("DebugOptionCode", tmpOptionCode);
		if (tmpValue != null)
		    tmpHashTable.put("DebugOptionValue", tmpValue);
		
		if(tmpStartTime != null)
		    tmpHashTable.put("StartTime", tmpStartTime);
		if(tmpEndTime != null)
		    tmpHashTable.put("EndTime", tmpEndTime);
		if(tmpRepeatCount > 0)
		    tmpHashTable.put("RepeatCount", new Integer(tmpRepeatCount));
		if(tmpComments != null)
		    tmpHashTable.put("Comments", tmpComments);

 		// Each debug option links to its log by a different key. PLSQL_PROFILER uses the log
 		// request ID, -Xprof and LOGGING use the rule's request ID, and other options use the log
 		// file name and node. Each branch starts with the disabled icon and tooltip and switches
 		// to the enabled ones only when a key exists and the VIEWLOG function is granted.
 		if(PLSQL_PROFILER.equals(tmpOptionCode))
		{ 
		   tmpHashTable.put("LogFileIcon", disabledImg);
                   tmpHashTable.put("logIconLabel", disabledLogToolTip);
		   if(tmpLogRequestId != 0)
		   {
		     if(viewLogButtonFn != null && viewLogButtonFn.booleanValue())
		     {
		       tmpHashTable.put("LogFileIcon", enabledImg);
                       tmpHashTable.put("DisableLogButton", "false");
                       tmpHashTable.put("logIconLabel", viewLogLabel);

		       String logPageURI = "oam/common/redirectPage";

		       String logPageDestination = PageUtil.getDestination(ctx, logPageURI, new ArrayMap(currentPage.getProperties()), null);

		       tmpViewLog = "javascript:view_request_log('"+logPageDestination+"', '"+ tmpLogRequestId +"')";
		     
		       tmpHashTable.put("ViewLog", tmpViewLog);
                     }
		     else
		     {
                       tmpHashTable.put("DisableLogButton", "true");
		     }
		   }
                   else
                   {
                     tmpHashTable.put("DisableLogButton", "true");
                   }
		}
 		else if(JVM_CPU_PROFILING.equals(tmpOptionCode))
		{ 
		   tmpHashTable.put("LogFileIcon", disabledImg);
                   tmpHashTable.put("logIconLabel", disabledLogToolTip);
		   if(tmpRequestId != 0)
		   {
		     if(viewLogButtonFn != null && viewLogButtonFn.booleanValue())
		     {
		       tmpHashTable.put("LogFileIcon", enabledImg);
                       tmpHashTable.put("DisableLogButton", "false");
                       tmpHashTable.put("logIconLabel", viewLogLabel);

		       String logPageURI = "oam/common/redirectPage";

		       String logPageDestination = PageUtil.getDestination(ctx, logPageURI, new ArrayMap(currentPage.getProperties()), null);

		       tmpViewLog = "javascript:view_request_logging('"+logPageDestination+"', '" + tmpRequestId  +"')";
		     
		       tmpHashTable.put("ViewLog", tmpViewLog);
                     }
		     else
		     {
                       tmpHashTable.put("DisableLogButton", "true");
		     }
		   }
                   else
                   {
                     tmpHashTable.put("DisableLogButton", "true");
                   }
		}
 		else if(LOGGING.equals(tmpOptionCode))
		{ 
		   tmpHashTable.put("LogFileIcon", disabledImg);
                   tmpHashTable.put("logIconLabel", disabledLogToolTip);
		   if(tmpRequestId != 0)
		   {
		     if(viewLogButtonFn != null && viewLogButtonFn.booleanValue())
		     {
		       tmpHashTable.put("LogFileIcon", enabledImg);
                       tmpHashTable.put("DisableLogButton", "false");
                       tmpHashTable.put("logIconLabel", viewLogLabel);

		       String logPageURI = "oam/common/redirectPage";

		       String logPageDestination = PageUtil.getDestination(ctx, logPageURI, new ArrayMap(currentPage.getProperties()), null);

		       tmpViewLog = "javascript:view_request_detailed_logging('"+logPageDestination+"', '" + tmpRequestId  +"')";
		     
		       tmpHashTable.put("ViewLog", tmpViewLog);
                     }
		     else
		     {
                       tmpHashTable.put("DisableLogButton", "true");
		     }
		   }
                   else
                   {
                     tmpHashTable.put("DisableLogButton", "true");
                   }
		}
		else
		{ 
		   // Here the enabled icon depends only on a log file name existing. The VIEWLOG function
		   // decides only whether the button is active.
		   if(tmpLogFileName == null)
		     {
		       tmpHashTable.put("DisableLogButton", "true");
                       tmpHashTable.put("LogFileIcon", disabledImg);
                       tmpHashTable.put("logIconLabel", disabledLogToolTip);
                     }
		   else
		   {
                     tmpHashTable.put("LogFileIcon", enabledImg);
                     tmpHashTable.put("logIconLabel", viewLogLabel);

                     if(viewLogButtonFn != null && viewLogButtonFn.booleanValue())
		     {
                       tmpHashTable.put("DisableLogButton", "false");

		       String logPageURI = "oam/common/redirectPage";

		       String logPageDestination = PageUtil.getDestination(ctx, logPageURI, new ArrayMap(currentPage.getProperties()), null);

		       tmpViewLog = "javascript:view_log('"+logPageDestination+"', '"+tmpLogFileName+"', '"+tmpNodeName+"')";
		       
		       tmpHashTable.put("ViewLog", tmpViewLog);
                     }
		     else
		     {
                       tmpHashTable.put("DisableLogButton", "true");
		     }
                   }
		}
                // Every row is marked disclosed. The per-row expanded state is carried separately
                // in detailDisclosures.
                tmpHashTable.put("disclosed","1");

		tmpTable[i]= new DictionaryData(tmpHashTable);

                // showHideRules is indexed by row position within the current block, not by
                // position in the full list. Paging clears it, and getShowHideList sizes it to the
                // full list count, so every row index i is in range.
                detailDisclosures.addItem(new DictionaryData("disclosed",showHideRules[i]));
	      }

	    // The size of the original collection is passed as it is used for Next - Previous
	    tabledata = new TableData(tmpTable, start_INDEX, rules.size());
	    tabledata.setBlockSize(BLOCK_SIZE);
	    pageMap.put(UIX_RULE_EXEC_SEARCH_TABLE, tabledata); 
	    pageMap.put("detaildisclosure", detailDisclosures);	    

	    String summaryText;

	    // Compose the page header text
	    String headerStr = resource.getString("RULE_EXECUTIONS_HEADER");
		
	    // The header resource text takes the target instance name as its only argument, {0}.
	    Object[] searchpagestringArgs = new Object[1];
	    searchpagestringArgs[0] = target;
	    MessageFormat mf = new MessageFormat(headerStr);
            summaryText = mf.format (searchpagestringArgs);
		
	    Logger.println("DEBUGWB: Header: " + summaryText, 0);
	    pageMap.put("searchPageHeader",summaryText);


    	    // Get session hash table
    	    Hashtable sessionTable = getContainer(ctx);

	    String keyforcolumn = (String)sessionTable.get("key");
	    String keyforcolumnsortis = append(keyforcolumn, KEY_RULE_EXEC_SORT_COLUMN);
	    String keyforcolumnsortasc = append(keyforcolumn, KEY_RULE_EXEC_SORT_ORDER);

    	    
	    String sortbyColumn = (String)getCachedObject(ctx, keyforcolumnsortis);
	    Boolean sortOrder = (Boolean)getCachedObject(ctx, keyforcolumnsortasc);

	    // Handle the null case if clicked on next
	    if(sortbyColumn == null)
	      {
	        sortbyColumn = "0";
	      }
	    
	    if(sortOrder == null)
	      {
	        sortOrder = Boolean.TRUE;
	      }
	    
	    int sortby = 0;
	    String sortOrd = JavaUtil.sortOrder(true);
	    if(sortbyColumn != null)
              {
		sortby = Integer.parseInt(sortbyColumn);
              }

	    sortOrd = JavaUtil.sortOrder(sortOrder.booleanValue());
	    
	    // MAP_COUNT is the number of sortable column states built for the table header.
	    pageMap.put("sortState", getSortStates(sortby,sortOrd,MAP_COUNT));

	    // The connection is returned before the result is built, and it is not used after this
	    // point.
	    OAMHandler.returnAppsDatabaseConnection(ctx, connection);  

	    
	    DictionaryData retVal = new DictionaryData(pageMap);
	    OAMSupportUtil.savePage(rdctx, "oracle.apps.fnd.oam.servlet.ui.handlers.debugwb.RuleExecSearchHandler.getExecSearchPageData", retVal);
	    return retVal;
	}
      catch(Exception ex)
	{
	  // The connection is returned on the error path too. A null result leaves the page without
	  // table data, and the error is only logged.
	  OAMHandler.returnAppsDatabaseConnection(ctx, connection);  
	  Logger.println(ex, 3);
	  return null;
	}
    }
  
  /**
   *  Event handler for the search rule execution page.  The criteria for
   *  the specific search are retrieved from the input search fields on the
   *  page and stored in the session.
   *
   */

  public static EventResult searchRuleExecEvent(BajaContext ctx, Page currentPage, PageEvent event) throws Throwable 
    {
      String mtdNm = "searchRuleExecEvent";

      String dateString = getDatePattern(ctx, currentPage);
      AppsDateFormatter tempDateFmt = new AppsDateFormatter(10, dateString + " HH24:mi:ss", 9, ctx.getLocaleContext().getLocale());

      Object[] filterCriteria = new Object[SRCH_CRIT_MAX];

      String compType      = event.getParameter("chocomptype");
      String compInst      = event.getParameter("lovcompinst");
      String execAfter     = event.getParameter("execafter");
      String execBefore    = event.getParameter("execbefore");
      String ruleId        = event.getParameter("txtruleid");
      String execRequestId = event.getParameter("txtreqid");
      String optName       = event.getParameter("txtoptname");
      String optValue      = event.getParameter("txtoptvalue");

      Date execAfterDate = null;
      Date execBeforeDate = null;

      try
      {
        // Both dates are parsed at 00:00:00 of the entered day. A date that fails to parse is
        // logged and left out of the filter, and the search still runs.
        if (!JavaUtil.isNullOrEmpty(execAfter)) 
        {
          execAfterDate = tempDateFmt.parse(execAfter + " " + "00:00:00");
        }
      } 
      catch(Exception ex)
      {
        Logger.println(ex, 3);
      }

      try
      {

        if (!JavaUtil.isNullOrEmpty(execBefore)) 
        {
          execBeforeDate = tempDateFmt.parse(execBefore + " " + "00:00:00");
        }
      } 
      catch(Exception ex)
      {
        Logger.println(ex, 3);
      }

      // Empty fields leave their slot null, which means no restriction on that field.
      if (!JavaUtil.isNullOrEmpty(compType)) 
      {
        filterCriteria[SRCH_CRIT_COMP_TYPE] = compType;
      }

      if (!JavaUtil.isNullOrEmpty(compInst)) 
      {
        filterCriteria[SRCH_CRIT_COMP_NAME] = compInst;
      }
      else
      {
        getContainer(ctx).remove("SELECTED_COMP");
      }

      if (execAfterDate != null) 
      {
        filterCriteria[SRCH_CRIT_EXEC_AFTER] = execAfterDate;
      }

      if (execBeforeDate != null) 
      {
        filterCriteria[SRCH_CRIT_EXEC_BEFORE] = execBeforeDate;
      }

      if (!JavaUtil.isNullOrEmpty(ruleId)) 
      {
        filterCriteria[SRCH_CRIT_RULE_ID] = ruleId;
      }

      if (!JavaUtil.isNullOrEmpty(execRequestId)) 
      {
        filterCriteria[SRCH_CRIT_REQ_ID] = execRequestId;
      }

      if (!JavaUtil.isNullOrEmpty(optName))      
        filterCriteria[SRCH_CRIT_OPT_NAME] = optName;

      if (!JavaUtil.isNullOrEmpty(optValue)) 
      {
        filterCriteria[SRCH_CRIT_OPT_VALUE] = optValue;
      }

      // setting display
      if (!JavaUtil.isNullOrEmpty(execAfter)) 
      {
        filterCriteria[SRCH_CRIT_EXEC_AFTER_DISP] = execAfter;
      }

      if (!JavaUtil.isNullOrEmpty(execBefore)) 
      {
        filterCriteria[SRCH_CRIT_EXEC_BEFORE_DISP] = execBefore;
      }

      // The criteria are stored before the refresh flag is set, so the next list fetch uses them.
      setSessionObject(ctx, KEY_RULE_EXEC_FILTER_CRITERIA, filterCriteria);

      setRefreshRuleExecutionsList(ctx, currentPage);
      Page searchResultPage = OAMHandler.setNavRoute(ctx, currentPage, "DBWB_RULE_EXEC_SRCH",
                                                     "DBWB_RULE_EXEC_SRCH", new ArrayMap());
      return new EventResult(searchResultPage);
    }
  
  /**
   *  Event handler for the search rule execution page.  The show/hide
   *  indicator for the clicked row in the session is toggled.
   *
   */

  public static EventResult doHideShowEvent(BajaContext ctx, Page currentPage, PageEvent event) 
    {
	Logger.println(oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler","doHideShowEvent", ctx),"In", 0);
	EventResult retVal = null;
	try
	{
	    event.getName();
	    String source = event.getParameter("source");
	    String valueStr = event.getParameter("value");

	    // The row index comes from the event value, or else from the text after the last ':' in
	    // the source ID. A missing or out-of-range index is caught and shown as an error page.
	    if(JavaUtil.isNullOrEmpty(valueStr))
		{
		    valueStr = source.substring(source.lastIndexOf(':') + 1);
		}

	    int index = Integer.parseInt(valueStr);
	    
	    Boolean[] showHideRules = getShowHideList(ctx, currentPage);
	    
	    Boolean temp = showHideRules[index];
	    
	    // A null flag counts as hidden, so the first click shows the row.
	    if(Boolean.TRUE.equals(temp))
		{
		    showHideRules[index] = Boolean.FALSE;
		}
	    else
		{
		    showHideRules[index] = Boolean.TRUE;
		}

	    retVal = new EventResult(currentPage);
	}
	catch(Throwable eventEx)
	{
	    Logger.println(new OAMException("Error in doHideShowEvent", eventEx), 3);
	    retVal = createErrorPage(ctx, eventEx.getMessage());
	}

	return retVal;
    }


  /**
   * Handler for purging debug executions from the debug tables.
   * This event is also responsible for building the message page.
   */

  public static EventResult purgeRuleExecEvent(BajaContext ctx, Page currentPage, PageEvent event) throws Throwable 
  {
    EventResult disableEvention = null;
    String mtdNm = "searchRuleExecutions";
    getContainer(ctx).remove("SELECTED_COMP");

    // A non-null result means the purge action is not allowed for this user, and that result is
    // returned instead.
    disableEvention = doDisableEvent(ctx, currentPage, event, "DBWB_RULE_EXEC_SRCH.PURGE");   

    if(disableEvention != null)
    {
      return disableEvention;
    }

    EventResult retVal = null;
    int numExecs = 0;

    ResourceBundle resource = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DebugWBResourceBundle",
                                                       ctx.getLocaleContext().getLocale());

    // Get a database connection for the target instance
    Connection connection = getAppsDatabaseConnection(ctx, currentPage.getProperty("target"));
    try
    {

    String ageStr = event.getParameter("txtage");
    // With no age given, nothing is purged and the failure message is shown. A non-numeric age
    // throws to the caller.
    if(!JavaUtil.isNullOrEmpty(ageStr))
    {
      int age = Integer.parseInt(ageStr);
      numExecs = DebugWBHandler.getDbgBObj(ctx, currentPage).submitPurgeRuleExecRequest(connection, age);
    }
    }
    finally
    {
      if (connection != null)
        returnAppsDatabaseConnection(ctx, connection);
    }

    String result = null;
    // Build a message for display
    if (numExecs > 0)
    {
      String noObjectsStr = resource.getString("PURGE_SUBMIT_SUCCESS");

      Object[] objectArgs = new Object[1];
      objectArgs[0] = Integer.toString(numExecs);
      MessageFormat mf = new MessageFormat(noObjectsStr);
      result = mf.format(objectArgs);
    }
    else
    {
      result = resource.getString("PURGE_SUBMIT_FAILURE");
    }

    //Set Page Destination
    String retarget = "oam/debugwb/DbRuleExecSrch";
    ArrayMap tempProps = new ArrayMap(currentPage.getProperties());
    PageUtil.generatePageURL(true, ctx, retarget, tempProps, null, null);

    String eventName = "gotoPreviousPage";

    // The message page links back through the gotoPreviousPage event on the current page.
    String pageDestination = PageUtil.generatePageURL(true, ctx, currentPage.getName(),
                                                         tempProps, eventName, null);

    retVal = createMessagePage(ctx, result, pageDestination);

    return retVal;
  }

  /**
   * Retrieves the list of rule executions to be displayed in the table.
   * @exception Exception
   */

  protected static ArrayList getRuleExecutionsList(BajaContext ctx, Page currentPage) throws Exception 
    {
	ArrayList bobj = null;
	String mtdNm = oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", "getRuleExecutionsList", ctx);

	Logger.println(mtdNm, "In", 1);

	String target = currentPage.getProperty("target");

	String lBOBJkey;

	// Get session hash table
	
	Hashtable ht = getContainer(ctx);

	String key = (String)ht.get("key");
	lBOBJkey = append(key, KEY_RULE_EXEC_LIST);

	Boolean refresh = (Boolean)getSessionObject(ctx, KEY_REFRESH_RULE_EXEC_LIST);

	if(refresh == null)
	    refresh = Boolean.FALSE;
	else
	    removeSessionObject(ctx, KEY_REFRESH_RULE_EXEC_LIST);

	
	bobj = (ArrayList)getCachedObject(ctx, lBOBJkey);
	
	// A refresh flag is read once and removed, so only the first call after a search, purge or
	// clear refetches. Later calls reuse the cached list until it expires.
	if((bobj == null) || refresh.booleanValue())
	    {
		Logger.println(mtdNm, "lBObj == null OR refresh required" , 1);   
		Logger.println(mtdNm, "lBOBJkey=" + lBOBJkey , 1);   
	    

		Connection connection = getAppsDatabaseConnection(ctx, target);
		try
		{
	    
		Object[] filterCriteria = (Object[])getSessionObject(ctx, KEY_RULE_EXEC_FILTER_CRITERIA);
		
		// fetch the debug rule execution results for the search criteria
		bobj = DebugWBHandler.getDbgBObj(ctx, currentPage).getDebugRuleExecutions(connection, filterCriteria);
		}
		finally
		{
		if (connection != null)
		    returnAppsDatabaseConnection(ctx, connection);
		}

		// A new result list invalidates the row flags and the block bounds, which refer to
		// positions in the old list.
		clearShowHideList(ctx, currentPage);	
		removeSessionObject(ctx, START_INDEX);
		removeSessionObject(ctx, END_INDEX);  

		// The list is cached for 10 * 60 * 1000 = 600,000 ms, that is ten minutes, under a key
		// unique to this session container.
		setCachedObject(ctx, lBOBJkey, bobj, (10 * 60 * 1000));
	    }
	Logger.println(mtdNm, "Out", 1);
	return bobj;
    }

  
  /**
   * Retrieves the list of boolean clicksign icons
   * @exception Exception
   */

  protected static Boolean[] getShowHideList(BajaContext ctx, Page currentPage) throws Exception 
    {
	String logCtx = oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", "RuleExecSearchHandler:getShowHideList", ctx);

	Logger.println(logCtx, "In", 1);

	currentPage.getProperty("target");

	String lBOBJkey;

	// Get session hash table
	getContainer(ctx);

	lBOBJkey = KEY_SHOW_HIDE_RULE_EXEC_LIST ;
	
	Boolean[] bObj = (Boolean[])getSessionObject(ctx, lBOBJkey);

	// The array is built lazily, one FALSE entry per row of the full list, so all rows start
	// collapsed.
	if(bObj == null)
	    {

		Logger.println(logCtx, "lBObj == null" , 1);   
		Logger.println(logCtx, "lBOBJkey=" + lBOBJkey , 1);   
	    		
		int count = (getRuleExecutionsList(ctx, currentPage)).size();
		
		bObj = new Boolean[count];
		for(int i = 0; i < count; i++)
		  bObj[i] = Boolean.FALSE;

		setSessionObject(ctx, lBOBJkey, bObj);
	    }

	Logger.println(logCtx, "Out", 1);
	return bObj;
    }

  /**
   * Clear the list of boolean clicksign icons
   */

  protected static void clearShowHideList(BajaContext ctx, Page currentPage) 
    {
	String lBOBJkey;

	// Get session hash table
	getContainer(ctx);

	lBOBJkey = KEY_SHOW_HIDE_RULE_EXEC_LIST ;
	
	// The next getShowHideList call rebuilds the array with every row collapsed.
	removeSessionObject(ctx, lBOBJkey);
	
    }


  /**
   * Sets the refresh indicator for the rule execution objects cached in the session.
   * This routine should be called if an event occurs that may mean the data associated
   * with the list of execution is incorrect.
   */

  protected static void setRefreshRuleExecutionsList(BajaContext ctx, Page currentPage) 
    {
	setSessionObject(ctx, KEY_REFRESH_RULE_EXEC_LIST, Boolean.TRUE);
    }

 /*
  *  Private utility method to obtain the end index. This value is used
  *  to construct the list of data objects for the table data of the page.
  * @return int
  * @param ctx BajaContext
  * @param bObjs ArrayList
  * @param start_INDEX int
  */

 private static int getEndIndex(BajaContext ctx, ArrayList bObjs, int start_INDEX)
	throws Exception
    {
	String end_INDEX;
	int i = -1;
	// A stored end index is used as is; otherwise the page ends BLOCK_SIZE rows after start_INDEX,
	// or at the list end if fewer rows remain. For example, with 40 rows and start 30, 30 + 15 =
	// 45, but only 10 rows remain, so the end index is 40. The result is the exclusive end passed
	// to subList.
	int count = -1;
	try
	    {
		end_INDEX = (String)getSessionObject(ctx, END_INDEX);

		if (end_INDEX != null) 
		  i = Integer.parseInt(end_INDEX);
		
		else 
		{
			count = bObjs.size();
			
			i = start_INDEX + BLOCK_SIZE;
			

			if(count - start_INDEX < BLOCK_SIZE) 
			  i = count;
		}
	    }
	    catch(Exception ex)
	    {
		throw ex;
	    }
	    finally
	    {
		bObjs = null;
	    }
	return  i;
    }

  
  /**
   *  Event handler for sorting the table by column.
   *  This event is executed when the user clicks on a column header.
   */
  public static EventResult sortRuleList(BajaContext ctx, Page currentPage,
                                         PageEvent event)
  {
    Logger.println(oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", "sortRuleList", ctx), "In", 1);
    
    int sortby = 1;
    DebugRuleExecComparator compr; 
    boolean sortOrder = true;
    Object[] sortArray;
	EventResult retVal = null;

    event.getParameterNames();

    sortArray = null;

    String source = event.getParameter("source");
    String value = event.getParameter("value");
    String state = event.getParameter("state");

    sortOrder = reverseSortOrderB(state);

    try
    {
      sortby = Integer.parseInt(value);

      setSortState(ctx, value,sortOrder);

	  // A sort column equal to MAP_COUNT is not sorted. Its sort state is still stored, so the
	  // header shows the clicked state.
	  if (MAP_COUNT != sortby) {
		   compr = new DebugRuleExecComparator(sortby, sortOrder);
		   sortArray = getRuleExecutionsList(ctx, currentPage).toArray();
		   // The sorted copy replaces the cached list under the same key and lifetime, and paging
		   // restarts from the first block.
		   Arrays.sort(sortArray, compr);
		   ArrayList sl = new ArrayList();
		   for(int tmpCount=0;tmpCount<sortArray.length;tmpCount++){
		       sl.add(sortArray[tmpCount]);
		   }
		   removeSessionObject(ctx,START_INDEX);
		   removeSessionObject(ctx,END_INDEX);
		   
		   String lBOBJkey = (String)getContainer(ctx).get("key");
		   lBOBJkey = append(lBOBJkey, KEY_RULE_EXEC_LIST);
		   setCachedObject(ctx, lBOBJkey, sl, (10 * 60 * 1000));
	   } 
        
    retVal = new EventResult(currentPage);
    }
    catch(Exception ex)
    {
      Logger.println(ex, 3);
      retVal = createErrorPage(ctx, ex.getMessage());
    }
    return retVal;
  }




  /**
   * This method sets the sort column and sort order in the session.
   * @param ctx  BajaContext 
   * @param value String 
   * @param sortOrder boolean 
   * @throws Exception
   */   
  private static void setSortState(BajaContext ctx, String value,boolean sortOrder) throws Exception 
    {
       String mtdNm  = "setSortState"; 
       mtdNm = oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler", mtdNm, ctx);
	String keyforcolumn;
	String keyforcolumnsortis;
	String keyforcolumnsortasc;
    	Logger.println(mtdNm, "In", 1);

    	// Get session hash table
    	Hashtable ht = getContainer(ctx);

    	// Get the key from the session hash table
	keyforcolumn = (String)ht.get("key");
	keyforcolumnsortis = append(keyforcolumn, KEY_RULE_EXEC_SORT_COLUMN);
	keyforcolumnsortasc = append(keyforcolumn, KEY_RULE_EXEC_SORT_ORDER);

	// The sort column and order are cached under the same key used for the
	// rule execution list, so they are kept across the search invocation.
	setCachedObject(ctx, keyforcolumnsortis, value, (10 * 60 * 1000)); 
	setCachedObject(ctx, keyforcolumnsortasc, new Boolean(sortOrder), (10 * 60 * 1000));
    	Logger.println(mtdNm, "Out", 1);
    }


  /**
   * Handler for paging through the results.
   * @param ctx BajaContext
   * @param currentPage Page
   * @param event PageEvent
   */
  public static EventResult doNextPrevious(BajaContext ctx, Page currentPage, PageEvent event) 
  {
    String val = event.getParameter("value");
    String size = event.getParameter("size");

    int startValue = Integer.parseInt(val);
    int srcSize = Integer.parseInt(size);

    // The end index is stored as start + size - 1. For example, value "15" and size "15" store
    // "29". Both indices are kept as Strings, and getEndIndex parses the stored value back.
    int endValue = startValue +  srcSize - 1; 

    // Paging changes only the stored indices. The cached list itself is reused.
    setSessionObject(ctx, START_INDEX, val);
    setSessionObject(ctx, END_INDEX, Integer.toString(endValue));
    // Row show/hide flags are indexed by position within the displayed block, so they are reset
    // whenever the block changes.
    clearShowHideList(ctx, currentPage);	
  
    return (EventResult)new UIEventResult(currentPage);
  }

  /**
   * This method is responsible for retrieving the Search Criteria Data
   * from the session to display it on the page.
   * @param rdctx RenderingContext
   * @param applId String
   * @param respId String
   * @return DataObject
   * @exception Exception
   */ 
  public static DataObject getSearchCriteria(RenderingContext rdctx, String applId, String respId) throws Exception
    {

      ArrayMap pageMap = new ArrayMap();
	Object[] searchCriteria = (Object[])getSessionObject(rdctx, KEY_RULE_EXEC_FILTER_CRITERIA);
	
	// With no stored criteria, the map is empty and every search field renders blank.
	if (searchCriteria != null)
	  {
		pageMap.put(SRCH_CRIT_COMP_TYPE_KEY, searchCriteria[SRCH_CRIT_COMP_TYPE]); 
		pageMap.put(SRCH_CRIT_COMP_NAME_KEY, searchCriteria[SRCH_CRIT_COMP_NAME]); 
		// The dates are shown from their display strings, not from the parsed Date values.
		pageMap.put(SRCH_CRIT_EXEC_AFTER_KEY, searchCriteria[SRCH_CRIT_EXEC_AFTER_DISP]); 
		pageMap.put(SRCH_CRIT_EXEC_BEFORE_KEY, searchCriteria[SRCH_CRIT_EXEC_BEFORE_DISP]);
		pageMap.put(SRCH_CRIT_RULE_ID_KEY, searchCriteria[SRCH_CRIT_RULE_ID]); 
		pageMap.put(SRCH_CRIT_REQ_ID_KEY, searchCriteria[SRCH_CRIT_REQ_ID]); 
		pageMap.put(SRCH_CRIT_OPT_NAME_KEY, searchCriteria[SRCH_CRIT_OPT_NAME]); 
		pageMap.put(SRCH_CRIT_OPT_VALUE_KEY, searchCriteria[SRCH_CRIT_OPT_VALUE]);
	  }

	DictionaryData retVal = new DictionaryData(pageMap);
	OAMSupportUtil.savePage(rdctx, "oracle.apps.fnd.oam.servlet.ui.handlers.debugwb.RuleExecSearchHandler.getSearchCriteria", retVal);
	return retVal;
  }
  
    /**
   * Clears the search criteria and the show/hide list, and flags the
   * rule execution list for refresh.
  */
  public static void clearCachedObjects(BajaContext ctx, Page currentPage)
    {
    	removeSessionObject(ctx, KEY_RULE_EXEC_FILTER_CRITERIA);
      	// The cached list is left in place and only flagged, so the next render refetches it with
      	// no filter criteria.
      	setRefreshRuleExecutionsList(ctx, currentPage);
      	clearShowHideList(ctx, currentPage);	
    }

}
