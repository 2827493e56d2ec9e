package oracle.apps.fnd.framework.alerts.webui;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.ConcurrentRequest;
import oracle.apps.fnd.cp.request.RequestSubmissionException;
import oracle.apps.fnd.cp.request.SetRepeatOptionException;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAQueryUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.ui.AttributeKey;
import oracle.jbo.AttributeDef;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.apps.fnd.framework.server.OADBTransaction;

public class SavedSearchAlertUtils
{
  /*
    DESCRIPTION:  Version information of this file.
  */
  public static final String RCS_ID = "$Header: SavedSearchAlertUtils.java 120.0.12020000.6 2020/03/09 08:01:52 relmgr noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID,
                                                               "oracle.apps.fnd.framework.alerts.webui");  
  
  // Tag name used as part of the address of where this input is stored in session.
  private static String SAVED_SEARCH_ALERT_INPUT_METADATA_KEY = "savedsrch_alerts_input_metadata";
  
  // Program short name used for all concurrent requests that raise Saved Search Alerts.
  private static String SAVED_SEARCH_ALERT_CP_PROGRAM_NAME = "OA_SAVED_SEARCH_ALERTS_CP"; 
    
  // The custom event name used for the alert page drill down.
  public static String SAVED_SEARCH_ALERT_ICON_CLICK_EVENT_NAME = "alertPageDrillDown";
  
  // The path of the SavedSearchAlertCreatePG
  public static String SAVED_SEARCH_ALERT_CREATE_PAGE_PATH =  "/oracle/apps/fnd/framework/alerts/webui/SavedSearchAlertCreatePG";
  
  // The path of the SavedSearchAlertManagePG
  public static String SAVED_SEARCH_ALERT_MANAGE_PAGE_PATH = "/oracle/apps/fnd/framework/alerts/webui/SavedSearchAlertManagePG";
  
  // The path of the CustomJRADTableViewsPage
  public static String SAVED_SEARCH_MANAGE_PAGE_PATH = "/oracle/apps/fnd/framework/customjrad/webui/CustomJRADTableViewsPage";
  
  // The path of the concurrent request read only log-file request page.
  public static String CONC_REQ_LOG_FILE_REQUEST_PAGE_PATH = "/oracle/apps/fnd/cp/viewreq/webui/CPReqLogPG&isReadOnlyCustomPopup=Y&REQUESTID="; 
  
  // The name of the interval attribute on the page.
  public static String REPEAT_INTERVAL = "REPEAT_INTERVAL";
  
  // The name of the units for the repetition attribute on the page.
  public static String REPEAT_UNIT = "REPEAT_UNIT";
  
  public static String BAR_GRAPH_DIMENSION_ATTR = "BAR_GRAPH_GROUP_DIMENSION";
  
  public static String ALERT_TYPE_REPORT_RADIO_OPTION = "REPORT";
  
  public static String ALERT_TYPE_THRESHOLD_RADIO_OPTION = "THRESHOLD";
  
  public static String ALERT_TYPE_NEW_RECORDS_ADDED_RADIO_OPTION = "NEW_RECORDS_ADDED";
  
  // The parameter value in the URL that denotes the concurrent request for which the log-file
  // should be viewed.
  public static String CONC_REQ_IDEN_URL_PARAM = "concRequestIden";
  
  // Mapping of values from what is displayed to the user in the UI to what SQL syntax needs.
  // Note: If the UI is modified to support ALL units, then the map below has to modified to 
  // handle this extra repetition unit.
  public static HashMap REPEAT_UNIT_UI_TO_SQL_QUERY_MAP = new HashMap();
  
  /**
   * Only hours, minutes and seconds are mapped. Any other unit returns null from get.
   */
  static
  {
    REPEAT_UNIT_UI_TO_SQL_QUERY_MAP.put("HOURS", "HOUR");
    REPEAT_UNIT_UI_TO_SQL_QUERY_MAP.put("MINUTES", "MINUTE");
    REPEAT_UNIT_UI_TO_SQL_QUERY_MAP.put("SECONDS", "SECOND");
  }
  
  // All JDBC datatypes will be mapped into these values so that in SQL query they are used
  // with the right syntax. For example, a date value should be converted into to_date().
  // Note: If needed, this map can be modified to add new JDBC data types.
  public static HashMap JDBC_DATA_TYPE_TO_SQL_QUERY_DATA_TYPE_MAP = new HashMap();
  
  /**
   * The keys are java.sql.Types codes held as strings, so lookups must use the string form, such
   * as String.valueOf(type). An Integer key will not match.
   */
  static
  {
    // NUMBER Type values.
    JDBC_DATA_TYPE_TO_SQL_QUERY_DATA_TYPE_MAP.put("2", "NUMBER");  // Covers all number based numeric values like - 93.45.
    
    // STRING Type values.
    JDBC_DATA_TYPE_TO_SQL_QUERY_DATA_TYPE_MAP.put("12", "STRING"); // Covers all string based values like - 'Saved Search Alert'.
    
    // DATE Type values.
    JDBC_DATA_TYPE_TO_SQL_QUERY_DATA_TYPE_MAP.put("91", "DATE");
    // Time (92) and timestamp (93) are handled with the same DATE syntax as date (91).
    JDBC_DATA_TYPE_TO_SQL_QUERY_DATA_TYPE_MAP.put("92", "DATE");
    JDBC_DATA_TYPE_TO_SQL_QUERY_DATA_TYPE_MAP.put("93", "DATE");
  }
  
  // The maximum number of dimensions (or columns) that can be picked from the table
  // columns to denote dimensions in the bar graph.
  public static int MAX_NO_OF_BAR_GRAPH_DIMENSIONS = 2;

  // All attributes in the table are labeled. This is the label of the table view label / title.
  public static String OATABLE_TITLE_USED_FOR_SEARCH_ALERT = "OA_SRCH_NAME";
  
  // All attributes in the table are labeled. This is the label of the table view name / saved search name.
  public static String OATABLE_SAVED_SEARCH_NAME_USED_FOR_SEARCH_ALERT = "OA_USER_SAVED_SRCH_NAME";
  
  // All attributes in the table are labeled. This is the label of the view / saved search ID.
  public static String OATABLE_SAVED_SEARCH_ID_USED_FOR_SEARCH_ALERT = "OA_USER_SAVED_SRCH_ID";
  
  // The name of the label for the Saved Search Alert numeric code.
  public static String OA_SEARCH_ALERT_CODE = "OA_ALERT_CODE";
  
  // The name of the label of the first Full Customization reference based token.
  public static String FULL_CUST_REF_TOKEN1 = "OA_FULL_CUST_REF1";
  
  // The name of the label of the second Full Customization reference based token.
  public static String FULL_CUST_REF_TOKEN2 = "OA_FULL_CUST_REF2";
  
  /**
   * The third full customization reference token, which holds everything past 480 characters.
   */
  public static String FULL_CUST_REF_TOKEN3 = "OA_FULL_CUST_REF3";

  // The name of the label for the user identifier.
  public static String OA_USER_IDENTIFER = "OA_USER_ID"; 
  
  // The name of the label for the maximum record count for notification.
  public static String OA_MAX_RECORD_NTF_COUNT = "OA_MAX_RECORD_COUNT_NTF";
  
  // The name of the label for the multi-org enabled column.
  public static String OA_MULTI_ORG_ENABLED  = "OA_MULTI_ORG_ENABLED";
  
  // The name of the label for the multi-org parameter. 
  public static String OA_MULTI_ORG_PARAM ="OA_MULTI_ORG_PARAM";
  
  // The name of the label for the output columns.
  public static String OUTPUT_COLUMNS = "OA_OUTPUT_COLUMNS";
  
  /**
   * The second part of the output columns, holding the columns after the first
   * NO_OF_OUTPUT_COLS_PER_TOKEN.
   */
  public static String OUTPUT_COLUMNS1 = "OA_OUTPUT_COLUMNS1";
  
  // The name of the label for the output columns labels.
  public static String OUTPUT_COLUMNS_LABELS = "OA_OUTPUT_COLUMNS_LABELS";
  
  /**
   * The second part of the output column labels, split the same way as OUTPUT_COLUMNS1.
   */
  public static String OUTPUT_COLUMNS_LABELS1 = "OA_OUTPUT_COLUMNS_LABELS1";
  
  // The name of the label for the table local reference.
  public static String TABLE_LOCAL_REF = "OA_LOCAL_REF";
  
  // Each of the full customization type tokens allows for 240 characters of a the customization
  // string.
  public static int FULL_CUST_REF_TOKEN_MAX_LENGTH = 240;
  
  // The number of output columns per token.
  public static int NO_OF_OUTPUT_COLS_PER_TOKEN = 4;
  
  // Label on the managed page for the bar graph dimension attribute.
  public static String BAR_GRAPH_DIMENSION_ATTR_LABELS = "BAR_GRAPH_GRP_DIMENSION_LABELS";
  
  // Label on the managed page for the threshould value attribute.
  public static String THRESHOLD_VALUE_ATTR = "THRESHOLD_MAX_VALUE";
  
  // Labels for the different queryN attributes that exist on the table / view for query rendering.
  public static String JRAD_QUERY_ATTR1 = "queryToken1";
  /**
   * There is one attribute per token, up to MAX_SUPPORTED_TOKENS_QUERY (10).
   */
  public static String JRAD_QUERY_ATTR2 = "queryToken2";
  public static String JRAD_QUERY_ATTR3 = "queryToken3";
  public static String JRAD_QUERY_ATTR4 = "queryToken4";
  public static String JRAD_QUERY_ATTR5 = "queryToken5";
  public static String JRAD_QUERY_ATTR6 = "queryToken6";
  public static String JRAD_QUERY_ATTR7 = "queryToken7";
  public static String JRAD_QUERY_ATTR8 = "queryToken8";
  public static String JRAD_QUERY_ATTR9 = "queryToken9";
  public static String JRAD_QUERY_ATTR10 = "queryToken10";
    
  // Label used to transport the query where clause to the concurrent program jad framework.
  public static String JRAD_QUERY_WHERE_CLAUSE_ATTR = "queryWhereClause";
  
  // Label used to transport the query bind parameters to the concurrent program jad framework.
  public static String JRAD_QUERY_WHERE_CLAUSE_PARAMS_ATTR = "queryWhereClauseParams";
  
  // The concurrent request ID label of the attribute that will store a link to the raised
  // concurrent request(s) for generating a report / threshold alert.
  public static String JRAD_CP_REQUEST_ID = "requestIdentifier";
  
  // Label for the previous execution record count.
  public static String JRAD_PREV_RECORD_CNT_VALUE = "prevExecCount";
  
  // The maximum row length for JRAD based attributes for values such as query sql, output columns
  // output columns label etc.
  public static int JRAD_ATTR_MAX_LENGTH = 2000;

  // Maximum no. of attributes that will be prepared to store the query sql fetched from the user
  // information.
  public static int MAX_SUPPORTED_TOKENS_QUERY = 10;
  
  /**
   * With 2000-character attributes and 10 tokens, the longest query that can be stored is 20000
   * characters.
   */
  public static int MAX_SUPPORTED_LENGTH_QUERY = JRAD_ATTR_MAX_LENGTH * MAX_SUPPORTED_TOKENS_QUERY;
  
  public static String QUERY_WHERE_CLAUSE_PARAM_DELIMITER = ",";
  
  // Delimiter of the report column labels.
  public static String REPORT_COLUMNS_DELIMITER = ";";
  
  public static String REQUEST_CONFIRMATION_TIMER = "2000";
  
  // The max length of the concurrent program name.
  public static int CP_PROGRAM_NAME_FIELD_MAX_LENGTH = 240;
  
  /**
   * For example, the suffix is " (OA_SAVED_SEARCH_ALERTS_CP)".
   */
  public static String CP_PROGRAM_NAME_SUFFIX = " (" + SAVED_SEARCH_ALERT_CP_PROGRAM_NAME + ")";
  
  /**
   * Leaves room for the program suffix plus one more character inside the 240-character name
   * field. The suffix " (OA_SAVED_SEARCH_ALERTS_CP)" is 28 characters, so the limit is 240 - 28 -
   * 1 = 211.
   */
  public static int UNIQUE_PROGRAM_NAME_MAX_LEN = CP_PROGRAM_NAME_FIELD_MAX_LENGTH - CP_PROGRAM_NAME_SUFFIX.length() - 1;
  
  public static String DELIMITER_FOR_MULTI_SELECT_VALUES = ",";
  
  /**
   * Description: Method used to get the list of all the columns in the table.
   * @param context
   * @param metaData
   * @return
   */
  public static Vector getAllSQLBasedColumnsInTableMetaData(OAPageContext context,
                                                            SavedSearchAlertInputMetaData metaData)
  {
    Vector tableSQLColumns = new Vector();
    
    Vector columnsMetaInfo = metaData.getTableColumnsMetaData();
    
    for(int i = 0; i < columnsMetaInfo.size(); i++)
    {
      // Each entry must have at least two elements. Anything past index 1 is dropped from the
      // copy.
      String[] columnsDetails = (String[])columnsMetaInfo.get(i);
      
      String sqlColumnValue = columnsDetails[0];
      String sqlColumnLabel = columnsDetails[1];
      
      tableSQLColumns.add(new String[] {sqlColumnValue, sqlColumnLabel});
    }
    
    return tableSQLColumns;
  }
  
  /**
   * Description: Returns an array of possible options to be selected by the user while ordering
   * the search result set.
   * @param context - OAPageContext
   * @return Vector - Vector of string array.
   */
  public static Vector getOrderByOptionsForOrdering(OAPageContext context)
  {
    Vector orderByOptions = new Vector();
    
    String asc =  context.getMessage("FND", "FND_ASCENDING", null);
    String desc = context.getMessage("FND", "FND_DESCENDING", null);
    String na =   context.getMessage("FND", "FND_NO_SORT_ORDER", null);
    
    // The no-sort option comes first. Each value equals its translated display text, so stored
    // choices depend on the user's language.
    orderByOptions.add(new String[] {na,na});
    orderByOptions.add(new String[] {asc, asc});
    orderByOptions.add(new String[] {desc, desc});

    return orderByOptions;
  }
  
  /**
   * Description: Returns the available operators in the system. For now it contains only the
   * equalTo and greaterThan values.
   * @param context
   * @return
   */
  public static Vector getOperatorOptions(OAPageContext context)
  {
    Vector operatorOptions = new Vector();
    
    String equalTo = "equalTo";
    String greaterThan = "greaterThan";
    
    // The labels are fixed English text. Only the second element is the value used in code.
    operatorOptions.add(new String[] {"Equal To", equalTo});
    operatorOptions.add(new String[] {"Greater Than", greaterThan});
    
    return operatorOptions;
  }
  
  /**
   * Description: Method is used to get the aggregrate functions that can be used while creating a
   * bar graph.
   * @param context
   * @return
   */
  public static Vector getAggregateFunctions(OAPageContext context)
  {
    Vector aggFuncOptions = new Vector();
    
    String sum = "SUM";
    String count = "COUNT";
    
    aggFuncOptions.add(new String[] {sum, sum});
    aggFuncOptions.add(new String[] {count, count});
    
    return aggFuncOptions;
  }
  
  /**
   * Description: Stores the alert input metadata in the session.
   * @param context
   * @param savedSearchAlertInput
   */
  public static void putSavedSearchAlertMetaDataInSession(OAPageContext context, 
                                                   SavedSearchAlertInputMetaData savedSearchAlertInput)
  {
    // Only one alert's metadata can live in a session at a time, because the key is fixed.
    context.putSessionValueDirect(SAVED_SEARCH_ALERT_INPUT_METADATA_KEY, savedSearchAlertInput);
  }
  
  /**
   * Description: Returns the alert input metadata stored in the session.
   * @param context
   * @return
   */
  public static SavedSearchAlertInputMetaData getSavedSearchAlertMetaDataFromSession(OAPageContext context)
  {
    return (SavedSearchAlertInputMetaData)context.getSessionValueDirect(SAVED_SEARCH_ALERT_INPUT_METADATA_KEY);
  }
  
  /**
   * Description: Method is used to remove any input metadata if present from the session.
   * @param context
   */
  public static void clearSavedSearchAlertMetaDataInSession(OAPageContext context)
  {
    context.removeSessionValueDirect(SAVED_SEARCH_ALERT_INPUT_METADATA_KEY);
  }
  
  /**
   * Description: Returns a unique concurrent request program name built from the userId, the saved
   * search name, the local reference and the root region code. The label returned by this
   * method will act as a unique key while identifying the concurrent requests while cancelling them.
   * It is followed by a % sign when passed to the query that uses the like clause with this key.
   * @param savedSearchName
   * @param rootRegionCode
   * @param localRef
   * @param context
   * @return
   */
  public static String getUniqueConcurrentRequestProgramName(String savedSearchName, String rootRegionCode,
                                                             String localRef, OAPageContext context)
  {
    // Raising and cancelling must build this string from the same inputs, or the LIKE lookup used
    // for cancelling finds nothing. Both callers pass the selected view ID in the savedSearchName
    // slot. The user ID comes first, so only requests raised by the same user match.
    String uniqueIndentifier = context.getUserId() + "_" + savedSearchName + "_" + localRef + 
                               "_" + rootRegionCode;
                               
    // If the length of this is greater than UNIQUE_PROGRAM_NAME_MAX_LEN then the value has to
    // be truncated.
    if(uniqueIndentifier.length() > SavedSearchAlertUtils.UNIQUE_PROGRAM_NAME_MAX_LEN)
    {
      uniqueIndentifier =uniqueIndentifier.substring(0, SavedSearchAlertUtils.UNIQUE_PROGRAM_NAME_MAX_LEN);
    }
                               
    return uniqueIndentifier;                              
  }
  
  /**
   * Description: The method raises the concurrent request and returns the request ID of the
   * submitted request. 
   * @param requestParam
   * @param context
   * @return
   */
  public static int raiseConcurrentRequest(SavedSearchAlertCPRequestParams requestParam, 
                                           OAPageContext context)
  {
    LinkedHashMap parameterMap = requestParam.getAllRequestParameters();
    
    Vector cPRuntimeParams = new Vector();
    
    Set keySet = parameterMap.keySet();
    
    // The concurrent program receives its arguments by position. Their order is the insertion
    // order of the LinkedHashMap, so the parameters must be put into it in the order the program
    // expects.
    for(String key : (Set<String>) keySet)
    {
      cPRuntimeParams.add(parameterMap.get(key));
    }
    
    // This needs prepareSavedSearchAlertInputMetaData to have stored metadata earlier in the
    // session. Without it this is null and the next statement throws a NullPointerException.
    SavedSearchAlertInputMetaData metaData = getSavedSearchAlertMetaDataFromSession(context);
    
    String concReqUniqueProgramName = getUniqueConcurrentRequestProgramName(requestParam.getSavedSearchIDUsedForSavedSearchAlert(),
                                                                            metaData.getRootRegionCode(),
                                                                            requestParam.getTableLocalReference(),
                                                                            context);
    
    // Get the scheduling information from the page.
    String[] scheduleParams = getScheduleForConcurrentProgram(context);
    
    // The request is submitted on the root transaction's own JDBC connection, so the commit below
    // is what makes the submission permanent.
    ConcurrentRequest concurrentRequest = new ConcurrentRequest(context.getRootApplicationModule().getOADBTransaction().getJdbcConnection());
    
    // scheduleParams holds [0] start, [1] interval, [2] unit, [3] end.
    // getScheduleForConcurrentProgram sets [1] and [2] together or not at all. A non-numeric
    // interval makes parseInt throw NumberFormatException, which is not wrapped in an OAException.
    if(scheduleParams[1] != null && scheduleParams[2] != null && scheduleParams[3] != null)
    {
      try 
      {
        // Repeat until the end date.
        concurrentRequest.setRepeatOptions(null, Integer.parseInt(scheduleParams[1]), scheduleParams[2], "START", scheduleParams[3]);
      }
      catch (SetRepeatOptionException setRepeatException) 
      {
        throw new OAException(setRepeatException.toString());
      }
    }
    
    // An end date without an interval and unit is ignored, because no repeat options are set.
    if(scheduleParams[1] != null && scheduleParams[2] != null && scheduleParams[3] == null)
    {
      try 
      {
        // Repeat without an end date.
        concurrentRequest.setRepeatOptions(null, Integer.parseInt(scheduleParams[1]), scheduleParams[2], "START", null);
      }
      catch (SetRepeatOptionException setRepeatException) 
      {
        throw new OAException(setRepeatException.toString());
      }
    }

    int requestID = -1;
    
    try
    {
      if(scheduleParams[0] == null)
      {
        // No start date given, so submit without one.
        requestID = concurrentRequest.submitRequest("FND", SAVED_SEARCH_ALERT_CP_PROGRAM_NAME,
          concReqUniqueProgramName, null, false, cPRuntimeParams);
      }
      else
      {
        requestID = concurrentRequest.submitRequest("FND", SAVED_SEARCH_ALERT_CP_PROGRAM_NAME, 
          concReqUniqueProgramName, scheduleParams[0], false, cPRuntimeParams);
      }
    }
    catch(RequestSubmissionException requestSubmissionException)
    {
      throw new OAException(requestSubmissionException.toString());
    }
    
    // Perform a commit.
    context.getRootApplicationModule().getOADBTransaction().commit();

    return requestID;
  }
  
  /**
   * Description: Method is used to get the schedule information from the page and pass it on
   * to the Concurrent Program that is run as the backend for this feature.
   * @param context
   * @return
   */
  public static String[] getScheduleForConcurrentProgram(OAPageContext context)
  {
    OAWebBean rootBean = context.getRootWebBean();
    
    // The page must contain beans with these exact IDs. A missing one makes the getValue call
    // below throw a NullPointerException.
    OAMessageDateFieldBean startDateAttr = (OAMessageDateFieldBean)rootBean.findChildRecursive("StartDate");
    OAMessageTextInputBean repeatIntervalAttr = (OAMessageTextInputBean)rootBean.findChildRecursive("RepeatInterval");
    OAMessageChoiceBean repeatUnitAttr = (OAMessageChoiceBean)rootBean.findChildRecursive("RepeatUnit");
    OAMessageDateFieldBean endDateAttr = (OAMessageDateFieldBean)rootBean.findChildRecursive("EndDate");
    
    String[] scheduleParams = new String[4];
    
    Date startDate = (Date)startDateAttr.getValue(context);
    
    if(startDate != null)
    {
      // The time is appended in 24-hour form. For example, a user format "dd-MMM-yyyy" becomes
      // "dd-MMM-yyyy HH:mm:ss".
      String formattedStartDate = context.getOANLSServices().dateTimeToString(startDate, 
        context.getOANLSServices().getUserJavaDateFormat() + " HH:mm:ss"); 
      if(context.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        context.writeDiagnostics("FND", "Start Date of the CP Program -> alerts is :: " +
                                 formattedStartDate, OAFwkConstants.STATEMENT);  
      }
      scheduleParams[0] = formattedStartDate;
    }  
    else
    {
      scheduleParams[0] = null;
    }
    
    String interval = (String)repeatIntervalAttr.getValue(context);
    String unit = (String)repeatUnitAttr.getValue(context);
    
    // Interval and unit are kept only when both are non-empty. If either is missing, both are
    // dropped and the request does not repeat.
    if(interval == null ||  "".equals(interval) || unit == null || "".equals(unit))
    {
      scheduleParams[1] = null;
      scheduleParams[2] = null;
    }
    else
    {
      scheduleParams[1] = interval;
      scheduleParams[2] = unit;
    }
    
    Date endDate = (Date)endDateAttr.getValue(context);
    
    if(endDate != null)
    {
      String formattedEndDate = context.getOANLSServices().dateTimeToString(endDate, 
        context.getOANLSServices().getUserJavaDateFormat() + " HH:mm:ss");
      if(context.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        context.writeDiagnostics("FND", "End Date of the CP Program -> alerts is :: " +
                                 formattedEndDate, OAFwkConstants.STATEMENT);  
      }
      scheduleParams[3] = formattedEndDate;
    }  
    else
    {
      scheduleParams[3] = null;
    }
    
    return scheduleParams;
  }
  
  /**
   * Description: Prepares the Saved Search Alert input metadata from the query bean and the table
   * and stores it in the session.
   * @param context
   * @param queryBean
   * @throws OAException
   */
  public static void prepareSavedSearchAlertInputMetaData(OAPageContext context,
                                                          final OAQueryBean queryBean,
                                                          final OAWebBeanTable table)
                                                          throws OAException
  {
    // Each element is a String[] with the SQL column in index 0 and its label in index 1, as
    // getAllSQLBasedColumnsInTableMetaData reads it.
    Vector tableSQLColumnNames = (Vector)table.getAttributeValue(AttributeKey.getAttributeKey("allSqlColumns"));
    
    String viewUsageName = table.getViewUsageName();
    
    OAViewObjectImpl queryVO = 
          (OAViewObjectImpl)context.getApplicationModule(table).findViewObject(viewUsageName);
    
    boolean creationDatePresent = false;
    
    // Determine if there the creation_date attribute is present or not.
    if(queryVO != null)
    {
      AttributeDef[] attrDefs = queryVO.getAttributeDefs();
      
      for(int i = 0; i < attrDefs.length; i++)
      {
        String columnName = attrDefs[i].getColumnName();
        
        // This is an exact, case-sensitive match on the column name "CREATION_DATE".
        if(columnName != null && !"".equals(columnName) && "CREATION_DATE".equals(columnName))
        {
          creationDatePresent = true;
          break;
        }
      }
    }
    
    if(context.isLoggingEnabled(OAFwkConstants.STATEMENT) && !creationDatePresent)
    {
      context.writeDiagnostics("FND", "There is no CREATION_DATE attribute in the view object.", 
                               OAFwkConstants.STATEMENT);
    }
    
    HashMap savedSearchMap = (HashMap)queryBean.getAttributeValue("INFOTILE_PREPARED_INFO");
    
    // This early return, and the one below it, leaves whatever metadata is already in the session
    // unchanged.
    if(tableSQLColumnNames == null)
    {
      return;
    }
    
    if(savedSearchMap == null)
    {
      return;
    }
    
    SavedSearchAlertInputMetaData inputMetaData = new SavedSearchAlertInputMetaData();
    
    boolean multiOrgMode = false;
      
    String multiOrgParam = null;
    
    OAApplicationModule am = context.getRootApplicationModule();
    
    // Multi-org mode needs both an enabled root module and a non-null parameter. If the parameter
    // is null, the mode stays off.
    if(am != null && am.isMultiOrgEnabled())
    {
      multiOrgParam = am.getMultiOrgParameter();
      
      if(multiOrgParam != null)
      {
        multiOrgMode = true;
      }
    }
    
    // Store the table's title.
    String tableTitle = table.getShortDesc();
        
    inputMetaData.setQueryBeanIdentifier(queryBean.getUINodeName());
    inputMetaData.setCreationDateColumnPresent(creationDatePresent);
    inputMetaData.setMultiOrgEnabled(multiOrgMode);
    inputMetaData.setMultiOrgParameter(multiOrgParam);
    inputMetaData.setMapOfSavedSearchNameToSQLQuery(savedSearchMap);
    inputMetaData.setTableColumnsMetaData(tableSQLColumnNames);
    inputMetaData.setTableTitle(tableTitle);
    inputMetaData.setRootRegionCode(context.getRootRegionCode());
    
    // The session holds a single entry under a fixed key, so each call replaces the metadata from
    // any earlier call.
    putSavedSearchAlertMetaDataInSession(context, inputMetaData);
  }
  
  /**
   * Description: Method prepares the request parameters that need to be passed to the concurrent
   * request from the page.
   * @param context
   * @param inputMetaData
   * @return
   */
  public static SavedSearchAlertCPRequestParams prepareSavedSearchAlertCPRequestParams(
                                 OAPageContext context, SavedSearchAlertInputMetaData inputMetaData,
                                 OAWebBean webBean)
  {
    SavedSearchAlertCPRequestParams requestParams = new SavedSearchAlertCPRequestParams();
    
    // The beans from the page.
    OAMessageChoiceBean predefineColumnsBean = 
          (OAMessageChoiceBean)webBean.findChildRecursive("result_colsToInclude");
    
    OAMessageChoiceBean barGraphDimensionBean = 
          (OAMessageChoiceBean)webBean.findChildRecursive("barChartDimension");
          
    // Prepare the hidden parameters that have the values set from the Save Search Alert Creation
    // like the table title etc.
    // Store the table title on the page in the instance of the request parameter metadata.
    // Retrieve the table title from the instance of the SavedSearchAlertInputMetaData which has
    // this value.
    
    String saveSearchAlertCode = context.getParameter("item1");
    
    String thresholdMaxValue = context.getParameter("Threshold");
    
    requestParams.setTableTitleUsedForSavedSearchAlert(inputMetaData.getTableTitle());
    // Retrieve the description of the selected saved search and set.
    requestParams.setSavedSearchTitleUsedForSavedSearchAlert(inputMetaData.getSelectedViewName());
    requestParams.setSavedSearchAlertCode(saveSearchAlertCode);
    requestParams.setSavedSearchIDUsedForSavedSearchAlert(inputMetaData.getSelectedViewID());
    
    // Set the user identifier.
    requestParams.setUserIdentifier(context.getUserId());
    
    // Set the maximum number of records. Currently, this value is "100" for any concurrent
    // report request.
    requestParams.setMaximumRecordCountForNotification("100");
    
    // To set the multi-org values.
    requestParams.setMultiOrgEnabled(inputMetaData.isMultiOrgEnabled());
    requestParams.setMultiOrgParameter(inputMetaData.getMultiOrgParameter());
    
    // Get the value of the full customization reference string from the OAPageContext.
    String fullCustomizationReferenceString = context.getParameter("jradRef");
    
    // Populate the output columns value from the page.
    OAMessageChoiceBean ocBean = (OAMessageChoiceBean)webBean.findChildRecursive("result_colsToInclude");
    
    String outputColumns1 = "";
    String outputColumns2 = "";
    
    // Output columns come from the submitted parameter values, while the labels below come from
    // the display values of the same bean. Both are split the same way, so column N lines up with
    // label N.
    String[] outputColumns = prepareOutputColumns(context.getParameter(ocBean.getUINodeName()), context);
    
    outputColumns1 = outputColumns[0];
    outputColumns2 = outputColumns[1];
    
    requestParams.setOutputColumns(outputColumns1);
    
    // Split the one full customization token value into 3 tokens based on the value
    // of the full customization token length.
    if(fullCustomizationReferenceString.length() <= FULL_CUST_REF_TOKEN_MAX_LENGTH)
    {
      // No need of spliting this into multiple parts. Set only the value in the first token.
      requestParams.setFullCustReferenceToken1(fullCustomizationReferenceString);
      
      // Set the other two tokens to empty string and not null values.
      requestParams.setFullCustReferenceToken2("");
      requestParams.setFullCustReferenceToken3("");
    }
    else if(fullCustomizationReferenceString.length() <= (2 * FULL_CUST_REF_TOKEN_MAX_LENGTH))
    {
      // Means that the string can be split into 2 parts.
      requestParams.setFullCustReferenceToken1(fullCustomizationReferenceString.substring(0, FULL_CUST_REF_TOKEN_MAX_LENGTH));
      requestParams.setFullCustReferenceToken2(fullCustomizationReferenceString.substring(FULL_CUST_REF_TOKEN_MAX_LENGTH, 
                                               fullCustomizationReferenceString.length()));
      requestParams.setFullCustReferenceToken3("");
    }
    else
    {
      // The customization reference string has to be split into 3 parts.
      requestParams.setFullCustReferenceToken1(fullCustomizationReferenceString.substring(0, FULL_CUST_REF_TOKEN_MAX_LENGTH));
      requestParams.setFullCustReferenceToken2(fullCustomizationReferenceString.substring(FULL_CUST_REF_TOKEN_MAX_LENGTH, 
                                               (2 * FULL_CUST_REF_TOKEN_MAX_LENGTH)));
      requestParams.setFullCustReferenceToken3(fullCustomizationReferenceString.substring((2 * FULL_CUST_REF_TOKEN_MAX_LENGTH),
                                               (fullCustomizationReferenceString.length())));
    }     
    
    requestParams.setLocalReference(inputMetaData.getLocalReference());
    
    requestParams.setOutputColumns2(outputColumns2);
    
    // Populate the output columns labels value from the page.
    String outputColsLabels = "";
    String outputColsLabels2 = "";
    
    String outputColumnsLabels = 
          OAQueryUtils.getMultiSelectChoiceSelectedOptionsDisplayValue(predefineColumnsBean, context);
    
    String[] outputColumnsLabels1 = prepareOutputColumns(outputColumnsLabels, context);
    
    outputColsLabels = outputColumnsLabels1[0];
    outputColsLabels2 = outputColumnsLabels1[1];
    
    requestParams.setOutputColumnsLabel(outputColsLabels);
    requestParams.setOutputColumnsLabel2(outputColsLabels2);
    
    // Get the schedule values for the concurrent request.
    String[] concurrentRequestScheduleParams = getScheduleForConcurrentProgram(context);
    String repeatInterval = concurrentRequestScheduleParams[1];
    String repeatUnit = concurrentRequestScheduleParams[2];
    
    if(repeatInterval == null)
      repeatInterval = "";
      
    if(repeatUnit == null)
      repeatUnit = "";
    
    requestParams.setRepeatInterval(repeatInterval);
    requestParams.setRepeatUnit(repeatUnit);
    
    // Set the dimension attributes that was set on the page for the notification.
    String dimensionAttr = (String)barGraphDimensionBean.getValue(context);
    
    // A missing dimension is sent as an empty string, never null, and its labels are emptied to
    // match below.
    if(dimensionAttr == null || "".equals(dimensionAttr))
    {
      dimensionAttr = "";  
    }
    
    requestParams.setBarChartDimensionAttribute(dimensionAttr);
    
    // Get the labels for the attribute and set.
    String barDimensionLabels = null;
    
    if(dimensionAttr == null || "".equals(dimensionAttr))
    {
      barDimensionLabels = "";
    }
    else
    {
      barDimensionLabels = OAQueryUtils.getMultiSelectChoiceSelectedOptionsDisplayValue(barGraphDimensionBean, context);
    }

    requestParams.setBarChartDimensionAttributeLables(barDimensionLabels);
    
    // Set the threshold max value.
    requestParams.setThresholdMaxValue(thresholdMaxValue);
       
    return requestParams;
  }
  
  /**
   * Description: A utility method that writes the first 20 frames of the current stack trace to the 
   * log file.
   * @param concProgram
   */
  public static void logStackTraces(OASavedSearchAlertConcurrentProgram concProgram)
  {
    StackTraceElement[] stackTraceElements =   Thread.currentThread().getStackTrace();
    
    for(int i = 0; i < 20; i++)
    {
      StackTraceElement stackTrace = stackTraceElements[i];
      concProgram.log("Method => " + stackTrace.getMethodName() + 
                      " File Name => " + stackTrace.getFileName() + 
                      " Line # => " + stackTrace.getLineNumber(), OAFwkConstants.STATEMENT);
    }
  }
  
  /**
   * Description: Helper method that splits the delimited output columns value into two parts: the
   * first NO_OF_OUTPUT_COLS_PER_TOKEN columns and the remaining ones.
   * @param outputColumnsValue
   * @param context
   * @return
   */
  public static String[] prepareOutputColumns(String outputColumnsValue, OAPageContext context)
  {
    String outputColumn1 = "";
    String outputColumn2 = "";
    
    if(outputColumnsValue != null && outputColumnsValue != null)
    {
      String[] clientExSepSplitValues = outputColumnsValue.split(REPORT_COLUMNS_DELIMITER);
      
      // String.split drops trailing empty parts, so "a;b;c;d;" counts as 4 columns and is kept
      // unchanged. Up to four columns are returned exactly as given. Only a longer list is
      // rebuilt, with ";" after every item.
      if(clientExSepSplitValues.length <= NO_OF_OUTPUT_COLS_PER_TOKEN)
      {
        outputColumn1 = outputColumnsValue;
        outputColumn2 = ""; // Empty string and not null value.
      }
      else
      {
        // This means that there are still more values beyond a certain limit.
        for(int i = 0 ; i < NO_OF_OUTPUT_COLS_PER_TOKEN; i++)
        {
          // Example: "a;b;c;d;e;f" gives "a;b;c;d;" and "e;f;". A null input returns two empty
          // strings. Values that are not separated by ";" count as a single column.
          outputColumn1 = outputColumn1 + clientExSepSplitValues[i] + REPORT_COLUMNS_DELIMITER;
        }
        
        for(int i = NO_OF_OUTPUT_COLS_PER_TOKEN; i < clientExSepSplitValues.length; i++)
        {
          outputColumn2 = outputColumn2 + clientExSepSplitValues[i] + REPORT_COLUMNS_DELIMITER;
        }
      }
    }
    
    return new String[] {outputColumn1, outputColumn2};
  }
  
  /**
   * Description: Method to get the link back to the manage saved searches page.
   * @param context
   * @return
   */
  public static String getManagedSavedSearchPGReturnNavigationLink(OAPageContext context, 
                                                                   String fullCustReferenceToken,
                                                                   String custRegionApplId)
  {
    StringBuffer pageURL = new StringBuffer();

    if("Y".equals(context.getParameter("Simplified")))
    {
      // Parameter values are appended exactly as given, with no URL encoding. The Simplified flag
      // is carried forward only when the current request has Simplified=Y.
      pageURL.append("OA.jsp?page=" + SAVED_SEARCH_MANAGE_PAGE_PATH + "&" + "jradRef" + "=" +
                     fullCustReferenceToken + "&" + "isPopupRegion" +  "=Y" + "&" + "Simplified" + "=" +
                     "Y&" + "OAPLRS" + "=" + "PLNHNF" + "&retainAM=Y&addBreadCrumb=S" + "&" +
                     "custRegionApplId" + "=" + custRegionApplId);
    }
    else
    {
      pageURL.append("OA.jsp?page=" + SAVED_SEARCH_MANAGE_PAGE_PATH + "&" + "jradRef" + "=" +
                     fullCustReferenceToken + "&" + "retainAM=Y&addBreadCrumb=S" + "&" + 
                     "custRegionApplId" + "=" + custRegionApplId);
    }
    
    return pageURL.toString();  
  }
  
  
  /**
   * Description: Returns the URL of the Update / Manage Saved Search Alert Page.
   * @param context
   * @param fullCustReferenceToken
   * @param viewId
   * @return
   */
  public static String getManagedSavedSearchAlertPGNavigationLink(OAPageContext context, 
                                                                  String fullCustReferenceToken,
                                                                  String viewId,
                                                                  String concRequestIden,
                                                                  String custRegionApplId)
  {
    StringBuffer pageURL = new StringBuffer();
    
    if("Y".equals(context.getParameter("Simplified")))
    {
      pageURL.append("OA.jsp?page=" + SAVED_SEARCH_ALERT_MANAGE_PAGE_PATH + "&" + "jradRef" + "=" +
                     fullCustReferenceToken + "&" + "viewId" + "=" + viewId + "&" + "isPopupRegion" + 
                     "=Y" + "&" + "Simplified" + "=" + "Y&" + "isPopupRegion" + "=" + "Y" + "&" + 
                     CONC_REQ_IDEN_URL_PARAM + "=" + concRequestIden + "&retainAM=Y&" +
                     "addBreadCrumb=S" + "&" + "custRegionApplId" + "=" + custRegionApplId);
      
    }
    else
    {
      pageURL.append("OA.jsp?page=" + SAVED_SEARCH_ALERT_MANAGE_PAGE_PATH + "&" + "jradRef" + "=" +
                     fullCustReferenceToken + "&" + "viewId" + "=" + viewId + "&" + 
                     CONC_REQ_IDEN_URL_PARAM + "=" + concRequestIden + "&retainAM=Y&" + 
                     "addBreadCrumb=S" + "&" + "custRegionApplId"  + "=" + custRegionApplId);
    }
    return pageURL.toString();  
  }
  
  /**
   * Description: Method used to get the link to the create Saved Search Alert 
   * @param context
   * @param fullCustReferenceToken
   * @param viewId
   * @return
   */
  public static String getCreateSavedSearchAlertPGNavigationLink(OAPageContext context, 
                                                                  String fullCustReferenceToken,
                                                                  String viewId,
                                                                  String custRegionApplId)
  {
    StringBuffer pageURL = new StringBuffer();
    
    if("Y".equals(context.getParameter("Simplified")))
    {
      pageURL.append("OA.jsp?page=" + SAVED_SEARCH_ALERT_CREATE_PAGE_PATH + "&" + "jradRef" + "=" +
                     fullCustReferenceToken + "&" + "viewId" + "=" + viewId + "&" + "Simplified" + 
                     "=Y&" + "isPopupRegion" + "=Y" + "&retainAM=Y&addBreadCrumb=S" + "&" + 
                     "custRegionApplId"  + "=" + custRegionApplId);
    }
    else
    {
      pageURL.append("OA.jsp?page=" + SAVED_SEARCH_ALERT_CREATE_PAGE_PATH + "&" + "jradRef" + "=" + 
                     fullCustReferenceToken + "&" + "viewId" + "=" + viewId + "&retainAM=Y" + 
                     "&addBreadCrumb=S" + "&" + "custRegionApplId" + "=" + custRegionApplId); 
    }

    return pageURL.toString();  
  }
  
  /**
   * Description: Returns the URL of the Concurrent Request Log-file on the page.
   * @param context
   * @return
   */
  public static String getCPLogRequestPGLink(OAPageContext context)
  {
    // The log page path already ends with "REQUESTID=", so the request ID attaches directly. For
    // example, concRequestIden=12345 and retainAM=Y give "...&REQUESTID=12345&retainAM=Y". A
    // missing parameter is concatenated as the text "null".
    return "OA.jsp?page=" + CONC_REQ_LOG_FILE_REQUEST_PAGE_PATH + context.getParameter(CONC_REQ_IDEN_URL_PARAM) +
           "&retainAM=" + context.getParameter("retainAM");
  }
  
  /**
   * Description: Adds the hidden fields jradRef and custRegionApplId to the page, each set to the
   * value of the request parameter of the same name.
   * @param context
   * @param rootBean
   */
  public static void addCustomizationRelatedFormValuesInPG(OAPageContext context, OAWebBean rootBean)
  {
    OAFormValueBean jradRefHiddenField = (OAFormValueBean)context.getWebBeanFactory().createWebBean(context, "HIDDEN");
    
    jradRefHiddenField.setUINodeName("jradRef");
    jradRefHiddenField.setID("jradRef");
    
    // Get the value in the URL for this field.
    jradRefHiddenField.setValue(context, context.getParameter("jradRef"));
    
    // Add the field to the indexed list.
    rootBean.addIndexedChild(jradRefHiddenField);
    
    // Create the custRegionApplId hidden field.
    OAFormValueBean custRegionApplIdHiddenField = (OAFormValueBean)context.getWebBeanFactory().createWebBean(context, "HIDDEN");
    
    custRegionApplIdHiddenField.setUINodeName("custRegionApplId");
    custRegionApplIdHiddenField.setID("custRegionApplId");
    
    // Get the value of the custom region identifier from the request.
    custRegionApplIdHiddenField.setValue(context, context.getParameter("custRegionApplId"));
    
    // Add the field to the indexed list.
    rootBean.addIndexedChild(custRegionApplIdHiddenField);
  }
  
  /**
   * Description: Helper method that cancels all pending or inactive concurrent requests raised for
   * the current saved search alert. If none are found, an OAException is thrown.
   * @param context
   */
  public static void cancelSavedSearchAlertConcurrentRequest(OAPageContext context)
  {
    SavedSearchAlertInputMetaData inputMetaData = getSavedSearchAlertMetaDataFromSession(context);
    
    // Get the unique program name that was used to raise this concurrent request.
    String concRequestUniqueProgramName = getUniqueConcurrentRequestProgramName(inputMetaData.getSelectedViewID(),
                                                                                inputMetaData.getRootRegionCode(),
                                                                                inputMetaData.getLocalReference(), context);
    // Get all the concurrent requests that have to be cancelled for the current request ID.
    Vector concRequestsToBeCancelled = getAllConcurrentRequestsToRemoveForCurrentRequest(concRequestUniqueProgramName, context);

    // Check if this is null and throw an appropriate exception.
    if(concRequestsToBeCancelled == null || concRequestsToBeCancelled.size() == 0)
    {
      // No requests were found to be cancelled.
      throw new OAException("");
    }
    
    // Each cancellation commits on its own. If one throws, the requests already cancelled stay
    // cancelled and the rest are not attempted.
    for(int i = 0; i < concRequestsToBeCancelled.size(); i++)
    {
      cancelConcurrentRequest((BigDecimal)concRequestsToBeCancelled.get(i), context);
    }
  }
  
  /**
   * Description: Cancels a concurrent request (s).
   * @param requestID
   */
  public static void cancelConcurrentRequest(BigDecimal requestID, OAPageContext context)
  {
    String prevStatus = new String();
    
    StringBuffer stmtText = new StringBuffer();
    
    stmtText.append("DECLARE ");
    stmtText.append("result NUMBER; ");
    stmtText.append("BEGIN ");
    stmtText.append("result := FND_AMP_PRIVATE.cancel_request(:1, :2); ");
    stmtText.append(":3 := result; ");
    // The block commits inside the database session. The cancellation persists even if the caller
    // later rolls back, and other pending work in the session is committed too.
    stmtText.append("COMMIT; END;");
    
    OracleCallableStatement stmt = (OracleCallableStatement)context.getRootApplicationModule()
                                     .getOADBTransaction().createCallableStatement(stmtText.toString(), OADBTransaction.DEFAULT);
    try
    {
      // intValue keeps only the low 32 bits of the ID, so an ID above Integer.MAX_VALUE would be
      // passed altered.
      stmt.setInt(1,requestID.intValue());
      // Parameter 2 is bound both in and out. On return it holds the previous status text, up to
      // 2000 characters.
      stmt.setString(2,prevStatus);
      stmt.registerOutParameter(2, Types.VARCHAR, 0, 2000);
      stmt.registerOutParameter(3, Types.INTEGER);
      stmt.execute();
      String prevStatusString = stmt.getString(2);
      int status = stmt.getInt(3);
      // The finally block closes the statement again. This covers the paths where execute or the
      // getters throw before reaching this point.
      stmt.close();

      // Statuses 4 and 5 are not errors.
      if (status != 4 && status != 5)
      {
        // Status 0 reports the returned previous-status text. Statuses 1 to 3 map to FND messages.
        // Any other value falls through silently, like the non-error statuses 4 and 5.
        switch(status)
        {
          case 0:
            throw new OAException(prevStatusString);
          case 1:
            throw new OAException("FND", "CONC-Could not lock Request");
          case 2:
            throw new OAException("FND", "CONC-request completed");
          case 3:
            throw new OAException("FND", "CONC-cannot cancel mgr dead");
          default:
            break;
        }
      }
    }
    catch(SQLException e)
    {
      throw new OAException(e.getMessage());
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception e) {}
    }
  }
  
  /**
   * Description: Returns the IDs of the pending or inactive concurrent requests whose program name
   * starts with the given name.
   * @param concRequest
   * @param context
   * @return
   */
  public static Vector getAllConcurrentRequestsToRemoveForCurrentRequest(String concRequest, OAPageContext context)
  {
    Vector requestIDs = new Vector();
    
    OADBTransactionImpl tx = (OADBTransactionImpl)context.getRootApplicationModule().getOADBTransaction();
    
    OraclePreparedStatement ps = null;
    ResultSet rs = null;
    
    String sqlQuery = 
      "select request_id, program, phase_code from fnd_conc_req_summary_v where program like :1 " +
      "and ( phase_code = 'P'  or phase_code = 'I' ) order by request_date desc";
    
    try
    {
      ps = (OraclePreparedStatement)tx.createPreparedStatement(sqlQuery, 10);
      ps.setObject(1, (concRequest + "%"));
      rs = ps.executeQuery();
      
      while(rs.next())
      {
        // Oracle JDBC returns NUMBER columns as BigDecimal.
        // cancelSavedSearchAlertConcurrentRequest depends on this when it casts each element.
        requestIDs.add(rs.getObject(1));
      }
    }
    catch(SQLException sqlException)
    {
      throw new OAException(sqlException.toString());
    }
    finally
    {
      if(rs != null)
        try{rs.close();}catch (Exception e){}
      if(ps != null)
        try{ps.close();}catch (Exception e){}
    }
    
    return requestIDs;
  }
  
  
  /**
   * Description: Returns the IDs of the pending, running or inactive concurrent requests whose
   * program name starts with the given name.
   * @param concRequest
   * @param context
   * @return
   */
  public static Vector getAllConcurrentRequestsActiveForCurrentRequest(String concRequest, OAPageContext context)
  {
    Vector requestIDs = new Vector();
    
    OADBTransactionImpl tx = (OADBTransactionImpl)context.getRootApplicationModule().getOADBTransaction();
    
    OraclePreparedStatement ps = null;
    ResultSet rs = null;
    
    // Unlike the removal query, this one also includes phase R, so running requests count as
    // active.
    String sqlQuery =  "select request_id, program, phase_code from fnd_conc_req_summary_v where program like :1 " +
      "and ( phase_code = 'P' or phase_code = 'R' or phase_code = 'I' ) order by request_date desc";
    
    try
    {
      ps = (OraclePreparedStatement)tx.createPreparedStatement(sqlQuery, 10);
      ps.setObject(1, (concRequest + "%"));
      rs = ps.executeQuery();
      
      while(rs.next())
      {
        requestIDs.add(rs.getObject(1));
      }
    }
    catch(SQLException sqlException)
    {
      throw new OAException(sqlException.toString());
    }
    finally
    {
      if(rs != null)
        try{rs.close();}catch (Exception e){}
      if(ps != null)
        try{ps.close();}catch (Exception e){}
    }
    
    return requestIDs;
  }

  /**
   * Description: Method applies a minor transformation a value that needs to be stored in the
   * UI model backend by converting any "," into a "<C>".
   * @param coreValue
   * @return
   */
  public static Object transformInput(Object coreValue)
  {
    if (coreValue == null || "".equals(coreValue)) 
    {
      return coreValue;
    } 
    else 
    {
      String coreString = coreValue.toString();
      // Commas in the value are replaced by "<C>", for example "a,b" becomes "a<C>b". replaceAll
      // treats its pattern as a regex, but neither "," nor "<C>" contains special characters. A
      // non-String value with a comma comes back as a String.
      if (coreString.indexOf(",") >= 0)
        return coreString.replaceAll(",", "<C>");
      else 
        return coreValue;
    }
  }
  
  /**
   * Description: Method applies a minor transformation a value that needs to be stored in the
   * UI model backend by converting any "<C>" into a ","
   * @param coreValue
   * @return
   */  
  public static Object untransformInput(Object coreValue)
  {
    if (coreValue == null || "".equals(coreValue)) {
      return coreValue;
    } else {
      String coreString = coreValue.toString();
      // A value that already contained "<C>" before transformInput comes back with a comma there,
      // so the round trip is exact only for values without "<C>".
      if (coreString.indexOf("<C>") >= 0)
        return coreString.replaceAll("<C>", ",");
      else 
        return coreValue;
    }
  }
}
