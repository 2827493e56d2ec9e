package oracle.apps.fnd.oam.diagnostics.handlers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Application;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.InputSetInfo;
import oracle.apps.fnd.oam.diagnostics.to.InputsValidationInfo;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.ui.DynamicInput;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.jtf.regress.qatool.DateInput;
import oracle.apps.jtf.regress.qatool.NumberInput;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.SubmitButtonBean;
import oracle.cabo.ui.beans.message.MessageDateFieldBean;
import oracle.cabo.ui.beans.message.MessageLovInputBean;
import oracle.cabo.ui.beans.message.MessageTextInputBean;
import oracle.cabo.ui.beans.table.AddTableRowBean;
import oracle.cabo.ui.beans.table.MultipleSelectionBean;
import oracle.cabo.ui.beans.table.SingleSelectionBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DataTextNode;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.IntegerDataObject;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.validate.DateValidater;
import oracle.cabo.ui.validate.DecimalValidater;

/**
 * Handles the Test Set Inputs page, which lets users select pre-configured input sets
 * from a list or enter custom input sets.
 * Users can also add and remove custom input rows on the page.
 */
public class TestSetInputsHandler extends OAMHandler
{
  public static final String RCS_ID = "$Header: TestSetInputsHandler.java 120.12.12020000.9 2019/06/20 15:36:57 devuser ship $";

  private static final String CLASS_NAME = "oam.diagnostics.handlers.TestSetInputsHandler";
  private static final String HIDDEN_DATA = CLASS_NAME + "_hiddenData";
  private static final String DISPLAY_DATA = CLASS_NAME + "_displayData";
  private static final String PRECONFIG_INPUT_TBL = "preConfigInputs";
  private static final String CUSTOM_INPUT_TBL = "customInputs";

  /**
    UI PAGE NAME 
  */
  public static final String UIX_PAGE_NAME = "oam/diagnostics/testSetInputs";

  // ---------------------------- Display Page Data Key --------------------
  public static final String PAGE_KEY = "TEST_SET_INPUTS";
  /* title of the page  */
  public static final String TEST_SET_INPUTS = PAGE_KEY;
  /**name of the program **/
  private static final String TEST_EXECUTABLE_NAME = "testExecutableName";
  // ************************* Hidden Data Key *********************
  //PRE CONFIGURED INPUT SETS
  private static final String PRECONFIG_INPUT_SETS = "PRECONFIG_INPUT_SETS";

  //CUSTOM CONFIGURED INPUT SETS
  private static final String CUSTOM_INPUT_SETS = "CUSTOM_INPUT_SETS";

  //Entire preconfigured input data
  private static final String PRECONFIG_ENTIRE_DATA = "PRECONFIG_ENTIRE_DATA";

  //Entire CUSTOM input data
  private static final String CUSTOM_ENTIRE_DATA = "CUSTOM_ENTIRE_DATA";
  //KEY to indentify the input sets
  private static final String INPUT_SET_SELECTED = "inputSetSelected";

  //Test Selected 
  private static final String TEST_SELECTED = "TEST_SELECTED";

  private static String SELECTED_DATA_KEY = "SelectedDataKey";

  private static final String LOVINFO = "lovInformation";

  private static final String SCRIPT = "scriptNode";

  private static final int TABLE_BLOCK_SIZE = 10;

  private final static String NO_INPUTSET_AVAILABLE = "NO_INPUTSET_AVAILABLE";

  private final static String FORM_NAME = "inputsForm";

  /**
   * This must match the name of the removeSelectedRow handler method.
   */
  private final static String DELETE_EVENT = "removeSelectedRow";

  private static final String MESSAGE = "message";

  private static final String MESSAGE_TYPE = "messageType";

  private static final String INPUT_SET_ID = "INPUT_SET_ID";

  private static final String ALL_MESSAGES = "allMessages";

  private static final String CONF_INPUTS = "confidentialInputs";

  private static final String HAS_CONFIDENTIAL_INPUTS = "hasConfInputs";

  private static final String CONF_MESSAGE = "confidentialMessage";

  private static final String SELECT_MODE = "selectMode";

  private static final String DATE_INPUTS = "dateInputs";

  private static final String NUMBER_INPUTS = "numberInputs";

  private static final String PRE_CONFIGURED_INPUTS = "Pre-Configured Inputs";

  private static final String CUSTOM_INPUTS = "Custom Inputs";

  private static final String SEARCH = "Search";

  /**
   * Gets the Page Data to be displayed
   */
  public static DataObject getData(RenderingContext rc, String key,
                                   String value)
  {

    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);
    // Display Data
    Hashtable displayData = getDisplayData(bc);
    // Order matters here: constructTestDetails puts appShortName, groupName and the executable
    // name into display data, and both table builders read them back from there. The custom rows
    // must be built before getCustomTable, and getCustomTable must run before getScript, because
    // it records the LOV entries that the script is generated from.
    try
    {
      //Test Details
      constructTestDetails(bc, page);
      constructCustomInputTableData(bc, page);
      constructPreconfigTableData(bc);
      TableBean table = null;
      //Construct Configured inputs table
      table = getConfiguredTable(bc, page);
      table.setTableData(getTableData(rc, PRECONFIG_INPUT_TBL));
      displayData.put(PRECONFIG_INPUT_TBL, table);
      //Construct Custom inputs table
      table = getCustomTable(rc, bc, page);
      table.setTableData(getTableData(rc, CUSTOM_INPUT_TBL));
      displayData.put(CUSTOM_INPUT_TBL, table);

      populateModeInfo(bc, page);

    }
    catch (DiagnosticsException e)
    {
      String message = "";
      /* For DEBUG Mode, Show The Complete Stack Trace */
      if (Logger.getPolicy().getCurrentLogLevel()
        == 0)
      {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        message = stringWriter.toString();
      }
      else
        message = e.getLocalizedMessage(bc);

      setMessage(bc, message, "error");
    }
    catch (Exception e)
    {
      String message = "";
      /* For DEBUG Mode, Show The Complete Stack Trace */
      if (Logger.getPolicy().getCurrentLogLevel()
        == 0)
      {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        message = stringWriter.toString();
      }
      else
        message =
          HelperUtils.getValueFromResourceBundle(bc, "UNEXPECTED_ERROR_MESSAGE");

      //Log the Exception
      Logger.print_stack_trace(e);
      // Show the Error Message
      setMessage(bc, message, "error");

    }
    // Add the Scripts Object
    displayData.put(SCRIPT, getScript(bc));
    //Reset Before Exit
    DictionaryData dd = new DictionaryData((Hashtable)displayData.clone());
    // The DictionaryData above wraps a shallow clone, so the cleanup call below clears the message
    // flags only in the session copy. The message is shown on this render and is gone on the next
    // one.
    cleanup(bc);
    return dd;
  }

  /**
   * Inits the Display Data , when called first time.
   * @param bc - Context 
   */
  private static Hashtable initDisplayData(BajaContext bc)
  {
    /* ***************** Init All Hidden Data *******************************/
    initHiddenData(bc);
    getHiddenData(bc);
    Hashtable displayData = new Hashtable();
    displayData.put("hasMessage", Boolean.FALSE);
    displayData.put("type", "");
    displayData.put("message", "");
    displayData.put(HAS_CONFIDENTIAL_INPUTS, Boolean.FALSE);
    displayData.put(CONF_MESSAGE, "");
    displayData.put("pageTitle", HelperUtils.getValueFromResourceBundle(bc,
        TEST_SET_INPUTS));
    String selectTestLink =
      PageUtil.generatePageURL(bc, "oam/diagnostics/selectTest", null);
    String viewReportsLink =
      PageUtil.generatePageURL(bc, "oam/diagnostics/viewReports", null);
    String viewTestSets =
      PageUtil.generatePageURL(bc, "oam/diagnostics/viewTestSets", null);
    displayData.put("viewTestSetLink", viewTestSets);
    displayData.put("selectLink", selectTestLink);
    displayData.put("viewLink", viewReportsLink);
    displayData.put("configurationLink",
                    PageUtil.generatePageURL(bc, "oam/diagnostics/viewRegisteredApps",
                                             null));
    setSessionObject(bc, DISPLAY_DATA, displayData);
    return displayData;
  }

  /**
   * Inits All the Hidden Data to empty set, when called first time.
   */
  private static void initHiddenData(BajaContext bc)
  {
    Hashtable hiddenData = new Hashtable();
    // If the user lookup fails, userId stays 0 and the date format and user info below are built
    // for user 0.
    int userId = 0;
    try
    {
      userId = getAppsUserID(bc, getAppsName(bc));
    }
    catch (Exception e)
    {
      Logger.println(e.getMessage(), 3);
      // Show the Error Message
      setMessage(bc,
                 HelperUtils.getValueFromResourceBundle(bc,
                                                        "UNEXPECTED_ERROR_MESSAGE"),
                 "error");
    }
    hiddenData.put("dateFormat", HelperUtils.getJavaDateFormat(bc, userId));
    // Get the Session's User Info
    String userName[] = getAppsUserInfo(bc, getAppsName(bc));
    UserInfo dummyUserInfo = new UserInfo();
    dummyUserInfo.setUserId(userId);
    dummyUserInfo.setName(userName[0]);
    hiddenData.put("USER_INFO", dummyUserInfo);
    setSessionObject(bc, HIDDEN_DATA, hiddenData);
  }

  /**
   * Retrieves the Hidden Data from Session
   */
  private static Hashtable getHiddenData(BajaContext bc)
  {
    return (Hashtable)getSessionObject(bc, HIDDEN_DATA);
  }

  /**
   * Retrieves the Display Data from Session if data exists else intializes and
   * returns it.
   */
  private static Hashtable getDisplayData(BajaContext bc)
  {
    Hashtable displayData =
      (Hashtable)getSessionObject(bc, DISPLAY_DATA);
    // Creating display data also recreates hidden data, which replaces any cached test and input
    // sets. Every entry point therefore calls getDisplayData before getHiddenData, so that on a
    // fresh session the hidden map exists before it is read.
    if (displayData == null)
      displayData = initDisplayData(bc);
    return displayData;
  }

  /**
   * Returns the table data for the table
   * @param tableName - name of the table
   */
  private static TableData getTableData(RenderingContext rc, String tableName)
  {

    BajaContext bc = BajaRenderingContext.getBajaContext(rc);

    //Container object
    Hashtable container = getContainer(bc);
    //Table Data to be rendered
    TableData data = null;
    //Hidden Data
    Hashtable hiddenData = getHiddenData(bc);
    getDisplayData(bc);
    //Input sets data

    List entireData = null;
    //Pre Configured Table details
    if (tableName.equalsIgnoreCase(CUSTOM_INPUT_TBL))
    {
      entireData = (List)hiddenData.get(CUSTOM_ENTIRE_DATA);
    }
    else if (tableName.equalsIgnoreCase(PRECONFIG_INPUT_TBL))
    {
      entireData = (List)hiddenData.get(PRECONFIG_ENTIRE_DATA);
    }
    try
    {
      int start = getSTART_INDEX(container, tableName);
      /* *******************************************************************************
          Calculation of Start and End Index's for the List to be displayed in the page
       ********************************************************************************* */
      int end;
      int blocksize = TABLE_BLOCK_SIZE;

      // Paging example: with 23 rows and start 20, 20 > 23 - 10, so the block shrinks to 3 and
      // rows 20 to 22 are shown. With 5 rows and start 0, 0 > -5, so all 5 rows are shown.
      if (start > (entireData.size() - blocksize))
        blocksize = (entireData.size() - start);

      end = (start + blocksize);
      //Sublist to be retrieved for the subset to be displayed
      Iterator it = entireData.subList(start, start + blocksize).iterator();
      // build the data object to sent
      ListDataObjectList flolData = new ListDataObjectList();
      // Row labels restart at 1 on each page, so they are page-relative, not absolute row numbers.
      int i = 0;
      while (it.hasNext())
      {
        ArrayMap currValues = (ArrayMap)it.next();
        DictionaryData dd = new DictionaryData(currValues);
        i = i + 1;
        //Value that is being sent to the page....
        dd.put("fila", getTableRowNumberLabel(bc, tableName, Integer.toString(i)));
        flolData.addItem(dd);
      }

      data = new TableData(flolData);
      data.setStart(start);
      // The full block size is reported even for a short last page, and the total count drives
      // navigation.
      data.setBlockSize(TABLE_BLOCK_SIZE);
      data.setTotalCount(entireData.size());
    }
    catch (Exception e)
    {
      Logger.print_stack_trace(e);
    }

    // An unknown table name or missing data makes the block above throw; the exception is logged
    // and null is returned.
    return data;
  }

  /**
   * displays test details.
   * @param bc- BajaContext
   * @param page - Baja Page
   */
  public static void constructTestDetails(BajaContext bc,
                                          Page page) throws SQLException,
                                                            DiagnosticsException
  {

    try
    {
      Hashtable displayData = getDisplayData(bc);
      Hashtable hiddenData = getHiddenData(bc);


      String applName = null;
      String appsShortName = null;
      String groupName = null;
      String testExecName = null;
      String testName = null;

      //show data of the test selected by the user
      Test test = (Test)hiddenData.get(TEST_SELECTED);
      if (test != null)
      {
        TestInfo testInfo = test.getTestInfo();
        appsShortName = testInfo.getAppShortName();
        groupName = testInfo.getGroupName();
        testExecName = testInfo.getExecutableName();
        testName = test.getTestName();

        Application application =
          new Application(new AppsContext(getAppsDatabaseConnection(bc)),
                           appsShortName, true);
        applName = application.getApplicationName();
      }

      // Hashtable refuses null values. When no test is selected, or a name is null, this put
      // throws, and the catch below only logs it.
      displayData.put("appName", applName);
      displayData.put("appShortName", appsShortName);
      displayData.put("groupName", groupName);
      displayData.put(TEST_EXECUTABLE_NAME, testExecName);
      displayData.put("testName", testName);

    }
    catch (Exception e)
    {
      Logger.println(e.getMessage(), 3);
    }
  }

  /**
   * Resets the session information of the page.
   * @param bc - BaseContext
   */
  public static void reset(BajaContext bc)
  {
    // Removing both maps makes the next getDisplayData start the page from scratch.
    removeSessionObject(bc, DISPLAY_DATA);
    removeSessionObject(bc, HIDDEN_DATA);
  }

  /**
   * Cleans up the displayData.
   * @param bc
   */
  public static void cleanup(BajaContext bc)
  {
    // Called after each render so that a message set by an event appears once.
    Hashtable displayData = getDisplayData(bc);
    /*--------------------
       Reset Display Data
     --------------------*/
    displayData.put("hasMessage", Boolean.FALSE);
    displayData.put("type", "");
    displayData.put("message", "");
  }

  /**
   * sets the messages
   * @param bc - BajaContext
   * @param message - Message to be displayed on the screen
   * @param type - type of the message
   */
  public static void setMessage(BajaContext bc, String message, String type)
  {
    Hashtable displayData = getDisplayData(bc);
    // Only one message is kept; a later call overwrites an earlier one.
    displayData.put("hasMessage", Boolean.TRUE);
    displayData.put("type", type);
    displayData.put("message", message);
  }

  /**
   * configured table structure, this is similar to custom table actually
   * @param bc - BajaContext
   * @param page - Page
   */
  public static TableBean getConfiguredTable(BajaContext bc,
                                             Page page) throws DiagnosticsException
  {
    Hashtable displayData = getDisplayData(bc);

    TableBean table = new TableBean();
    table.setName(PRECONFIG_INPUT_TBL);
    table.setSummary(PRE_CONFIGURED_INPUTS);
    table.setID(PRECONFIG_INPUT_TBL);

    ListDataObjectList columnHeaderNames = null;
    ListDataObjectList columnDataFormat = null;
    columnHeaderNames = new ListDataObjectList();
    columnDataFormat = new ListDataObjectList();

    ArrayList inputVector = null;

    String appsName;
    String groupName;
    String executable_name;
    DictionaryData dd;
    appsName = (String)displayData.get("appShortName");
    groupName = (String)displayData.get("groupName");
    executable_name = (String)displayData.get(TEST_EXECUTABLE_NAME);
    dd = null;
    Test test = null;
    //Create a new test for the selected details
    try
    {
      test = new Test(appsName, groupName, executable_name, false);
    }
    catch (Exception e)
    {
      Logger.println(e.getMessage(), 3);
      throw new DiagnosticsException("INVALID_LOG_DETAILS",
                                     "Possible causes - Either executable is not in the path or Application, Group or Test details unavailable in the database");
    }

    if (test.hasInputs())
    {
      //Values of the confidential inputs to be displayed under a different message box

      ListDataObjectList allMessages = new ListDataObjectList();
      inputVector = test.getInputs();
      String msg = null;
      // Confidential inputs get no column. They are listed in a separate message instead, so the
      // number of headers equals the number of non-confidential inputs.
      for (int i = 0; i < inputVector.size(); i++)
      {
        QATestInput qaTestInput = (QATestInput)inputVector.get(i);
        dd = new DictionaryData();
        //Do not display confidential inputs
        if (qaTestInput.isConfidential() == false)
        {
          if (qaTestInput.isMandatory())
            msg = "* " + qaTestInput.getName();
          else
            msg = qaTestInput.getName();
          dd.put("text", msg);
          columnHeaderNames.addItem(dd);
          dd = new DictionaryData();
          dd.put("columnDataFormat", "textFormat");
          columnDataFormat.addItem(dd);
        }
        else
        {
          dd = new DictionaryData();
          dd.put(MESSAGE, qaTestInput.getName());
          allMessages.addItem(dd);
        }
      }
      if (allMessages.getLength() > 0)
        setConfInputsMessage(bc,
                             HelperUtils.getValueFromResourceBundle(bc,
                                                                    "CONF_INPUT_MESSAGE"),
                             allMessages, "information");
    }
    table.setWidth("100%");
    table.setColumnHeaderData(columnHeaderNames);
    table.setColumnFormats(columnDataFormat);
    table.setColumnHeaderStamp(new DataTextNode("text"));
    table.setAlternateText(HelperUtils.getValueFromResourceBundle(bc,
                                                                  NO_INPUTSET_AVAILABLE));
    //Row header columns
    IntegerDataObject datakey = new IntegerDataObject(2);
    ListDataObjectList rowHeaderColumns = new ListDataObjectList(1);
    rowHeaderColumns.addItem(datakey);
    table.setRowHeaderColumns(rowHeaderColumns);
    if (test.hasInputs())
    {
      // This loop skips the same confidential inputs as the header loop, so the nth header lines
      // up with the nth column child.
      for (int i = 0; i < inputVector.size(); i++)
      {
        QATestInput qaTestInput = (QATestInput)inputVector.get(i);
        StyledTextBean styledTextBean = new StyledTextBean("OraInstructionText");
        String nameval = qaTestInput.getName();
        if (qaTestInput.isConfidential() == false)
        {
          //Try generating text bean
          styledTextBean.setTextBinding(nameval);
          table.addIndexedChild(styledTextBean);
        }
      }
    }

    dd = new DictionaryData();
    dd.put("tableBanding", "rowBanding");
    table.setTableFormat(dd);

    //Construct a state keeper
    FormValueBean valueBean = new FormValueBean("key");
    //If the value is not found for rowKey then create it
    valueBean.setValueBinding("rowKey");
    // The row key is added after the input columns, and it is added for every row.
    table.addIndexedChild(valueBean);
    //add the Multiple selection bean to the columns
    MultipleSelectionBean msb = new MultipleSelectionBean();
    msb.setSelectedBinding(INPUT_SET_SELECTED);
    msb.setID(INPUT_SET_SELECTED);
    table.setTableSelection(msb);
    return table;
  }

  /**
   * creates the Table to be displayed to the user
   * @param cntx RenderingContext
   * @param bc BajaContext
   */
  public static TableBean getCustomTable(RenderingContext cntx, BajaContext bc,
                                         Page page) throws DiagnosticsException,
                                                           Exception
  {
    Hashtable displayData = getDisplayData(bc);
    Hashtable hiddenData = getHiddenData(bc);

    TableBean table = new TableBean();
    table.setName(CUSTOM_INPUT_TBL);
    table.setSummary(CUSTOM_INPUTS);
    table.setID(CUSTOM_INPUT_TBL);
    ListDataObjectList columnHeaderNames = null;
    ListDataObjectList columnDataFormat = null;

    columnHeaderNames = new ListDataObjectList();
    columnDataFormat = new ListDataObjectList();

    ArrayList inputVector = null;

    String appsName;
    String groupName;
    String executable_name;
    String dateFormat;
    DictionaryData dd;
    appsName = (String)displayData.get("appShortName");
    groupName = (String)displayData.get("groupName");
    executable_name = (String)displayData.get(TEST_EXECUTABLE_NAME);
    dateFormat = (String)hiddenData.get("dateFormat");
    dd = null;
    Test test = null;
    //Create a new test for the selected details
    try
    {
      test = new Test(appsName, groupName, executable_name, false);
    }
    catch (Exception e)
    {
      Logger.println(e.getMessage(), 3);
      throw new DiagnosticsException("INVALID_LOG_DETAILS",
                                     "Possible causes - Either executable is not in the path or Application, Group or Test details unavailable in the database");
    }
    if (test.hasInputs())
    {
      inputVector = test.getInputs();
      for (int i = 0; i < inputVector.size(); i++)
      {
        QATestInput qaTestInput = (QATestInput)inputVector.get(i);
        dd = new DictionaryData();
        String msg = null;
        if (qaTestInput.isMandatory())
          msg = "* " + qaTestInput.getName();
        else
          msg = qaTestInput.getName();
        dd.put("text", msg);
        columnHeaderNames.addItem(dd);
        dd = new DictionaryData();
        dd.put("columnDataFormat", "textFormat");
        columnDataFormat.addItem(dd);
      }
      table.setColumnHeaderData(columnHeaderNames);
      table.setColumnFormats(columnDataFormat);
      table.setColumnHeaderStamp(new DataTextNode("text"));

      String name = null;
      Object value = null;
      String valueType = null;
      boolean isMandatory = false;
      DynamicInput dynamicInput = null;

      MessageTextInputBean inputBean = null;
      MessageLovInputBean lovField = null;
      MessageDateFieldBean dateField = null;
      // CUSTOM_INPUT_SETS must already be set through setCustomInputs; its size is read below
      // without a null check.
      ArrayList userInputSets =
        (ArrayList)hiddenData.get(CUSTOM_INPUT_SETS);
      //Add input sets....
      for (int i = 0; i < inputVector.size(); i++)
      {
        QATestInput qaTestInput = (QATestInput)inputVector.get(i);
        name = qaTestInput.getName();
        qaTestInput.getTip();
        qaTestInput.getDefaultValue();
        valueType = qaTestInput.getDataType();
        isMandatory = qaTestInput.isMandatory();
        //Construct dynamic input bean
        dynamicInput =
            new DynamicInput(appsName, groupName, executable_name, name);
        // The checks run in order date, number, LOV, confidential, plain, so a date or number
        // input never gets an LOV or secret field.
        if (valueType.equalsIgnoreCase("date"))
        {
          dateField = new MessageDateFieldBean();
          dateField.setMessage(dateFormat);
          dateField.setOnSubmitValidater(new DateValidater(dateFormat));
          dateField.setName(name);
          dateField.setID(name);
          dateField.setValueBinding(name);
          if (isMandatory)
            dateField.setRequired("yes");
          dateField.setShortDesc(name);
          dateField.setNoAutoComplete(true);
          dateField.setPrompt(name);
          // An initial value is looked up only in the last custom input set. The type's default is
          // used when no value is found.
          if (userInputSets.size() > 0)
          {
            InputSetInfo inpSetInfo =
              (InputSetInfo)userInputSets.get(userInputSets.size() - 1);
            value =
                inpSetInfo.getInputSet().get(dateField.getName());
          }
          if (value == null)
          {
            // An input whose data type is "date" must be a DateInput, and one typed "number" must
            // be a NumberInput, or these casts fail.
            DateInput dtInput = (DateInput)inputVector.get(i);
            java.util.Date dateValue = dtInput.getDefaultDateValue();
            if (dateValue != null)
            {
              String dateString =
                  HelperUtils.convertDateToString(bc, dateValue);
              dateField.setAttributeValue(UIConstants.VALUE_ATTR, dateString);
            }
          }
          table.addIndexedChild(dateField);
        }
        else if (valueType.equalsIgnoreCase("number"))
        {
          inputBean = new MessageTextInputBean();
          inputBean.setOnSubmitValidater(new DecimalValidater());
          inputBean.setName(name);
          inputBean.setColumns(20);
          inputBean.setTextBinding(name);
          if (isMandatory)
            inputBean.setRequired("yes");
          inputBean.setShortDesc(name);
          inputBean.setPrompt(name);
          if (userInputSets.size() > 0)
          {
            InputSetInfo inpSetInfo =
              (InputSetInfo)userInputSets.get(userInputSets.size() - 1);
            value =
                inpSetInfo.getInputSet().get(inputBean.getName());
          }
          if (value == null)
          {
            NumberInput numInp = (NumberInput)inputVector.get(i);
            java.lang.Number inputNumber = numInp.getDefaultNumberValue();
            if (inputNumber != null)
            {
              inputBean.setText(HelperUtils.convertNumberToString(bc, inputNumber));
            }
          }
          table.addIndexedChild(inputBean);
        }
        else if (dynamicInput.hasLov())
        {

          lovField = new MessageLovInputBean();

          lovField.setName(name);
          lovField.setID(name);
          if (isMandatory)
            lovField.setRequired("yes");

          lovField.setShowWindow(false);
          lovField.setPrompt(name);
          lovField.setSearchDesc(SEARCH + ": " + name);

          // The destination is bound per row to name + "url", which constructCustomInputTableData
          // fills for each row that has an LOV.
          DataBoundValue lovUrlData = new DataBoundValue(name + "url");
          lovField.setAttributeValue(UIConstants.DESTINATION_ATTR, lovUrlData);
          // The callback name "initCallBack" + i must match the function name getScript builds
          // from the same index i, which is stored by makeLovInfoInHiddenData below.
          lovField.setOnLovInit("initCallBack" + i);

          lovField.setSecret(dynamicInput.isConfidential());

          lovField.setValidateBlanks(true);
          lovField.setTextBinding(name);
          // Per-input message bindings use name + MESSAGE and name + MESSAGE_TYPE, matching the
          // keys written in constructCustomInputTableData.
          lovField.setMessageBinding(name + MESSAGE);
          lovField.setMessageTypeBinding(name + MESSAGE_TYPE);
          lovField.setFormSubmitted(true);
          //   Store the LOV to be used to render the page
          makeLovInfoInHiddenData(hiddenData, dynamicInput.getLovClassName(),
                                  i, name);
          lovField.setShortDesc(name);
          table.addIndexedChild(lovField);

        }
        else if (dynamicInput.isConfidential())
        {
          inputBean = new MessageTextInputBean();
          inputBean.setName(name);
          inputBean.setSecret(true);
          inputBean.setTextBinding(name);

          if (isMandatory)
            inputBean.setRequired("yes");

          inputBean.setShortDesc(name);              
          inputBean.setMessageBinding(name + MESSAGE);
          inputBean.setMessageTypeBinding(name + MESSAGE_TYPE);
          inputBean.setPrompt(name);
          table.addIndexedChild(inputBean);
        }
        else
        {
          inputBean = new MessageTextInputBean();
          inputBean.setName(name);
          inputBean.setTextBinding(name);

          if (isMandatory)
            inputBean.setRequired("yes");
          inputBean.setShortDesc(name);
          inputBean.setMessageBinding(name + MESSAGE);
          inputBean.setMessageTypeBinding(name + MESSAGE_TYPE);
          inputBean.setPrompt(name);
          table.addIndexedChild(inputBean);
        }

      }
    }
    String addRow = HelperUtils.getValueFromResourceBundle(bc, "ADD_ROW");
    table.setFooter(new AddTableRowBean(addRow));
    table.setFormSubmitted(true);
    table.setWidth("100%");
    table.setAlternateText(HelperUtils.getValueFromResourceBundle(bc,
                                                                  NO_INPUTSET_AVAILABLE));
    dd = new DictionaryData();
    String event = DELETE_EVENT;
    dd.put("tableBanding", "rowBanding");
    table.setTableFormat(dd);
    //Construct a state keeper
    FormValueBean valueBean = new FormValueBean("key");
    //If the value is not found for rowKey then create it
    valueBean.setValueBinding("rowKey");
    table.addIndexedChild(valueBean);

    String selOneMsg = HelperUtils.getValueFromResourceBundle(bc, "SELECT_TEST");
    SingleSelectionBean single = new SingleSelectionBean(0, selOneMsg);
    String removeButtonMsg = HelperUtils.getValueFromResourceBundle(bc, "GEN_BUT_REMOVE");
    SubmitButtonBean button = new SubmitButtonBean(removeButtonMsg);
    // Value Bound to the Radio Buttons
    button.setFormName(FORM_NAME);
    button.setName("event");
    // The button submits the event removeSelectedRow, the same name as the handler method that
    // removes the chosen row.
    button.setValue(event);
    single.addIndexedChild(button);
    single.setAttributeValue(UIConstants.SHORT_DESC_ATTR, new BoundValue()
    {

      public Object getValue(RenderingContext cntxt)
      {
        // Each radio button's short description is that row's label from getTableData.
        return (String)cntxt.getCurrentDataObject().selectValue(cntxt, "fila");
      }

    }
    );
    table.setTableSelection(single);
    return table;
  }

  //Caches the selected test and the names of its date and number inputs
  public static void setTest(BajaContext cntxt, Test test)
  {
    // Calling getDisplayData first ensures hidden data exists on a fresh session.
    getDisplayData(cntxt);
    Hashtable hiddenData = getHiddenData(cntxt);
    //Caching the information about selected test
    if (test != null)
    {
      hiddenData.put(TEST_SELECTED, test);
      // The date and number input names cached here decide which values are converted between
      // strings and typed values when the page is built and submitted.
      ArrayList inputs = test.getInputs();
      ArrayList dateInputs = new ArrayList();
      ArrayList numberInputs = new ArrayList();
      QATestInput testInput = null;
      for (int i = 0; i < inputs.size(); i++)
      {
        testInput = (QATestInput)inputs.get(i);
        if (testInput.getDataType().equalsIgnoreCase("date"))
          dateInputs.add(testInput.getName());
        if (testInput.getDataType().equalsIgnoreCase("number"))
          numberInputs.add(testInput.getName());
      }
      hiddenData.put(DATE_INPUTS, dateInputs);
      hiddenData.put(NUMBER_INPUTS, numberInputs);
    }
  }

  // Caching the information about selected testsets
  public static void setPreConfiguredInputs(BajaContext cntxt,
                                            ArrayList preConfigInputSets) throws DiagnosticsException,
                                                                                 SQLException
  {
    getDisplayData(cntxt);
    Hashtable hiddenData = getHiddenData(cntxt);
    // A shallow copy, so later adds, clears and removes on the cached list leave the caller's list
    // unchanged; the elements are still shared. A null argument is stored as an empty list.
    hiddenData.put(PRECONFIG_INPUT_SETS, (preConfigInputSets != null ?
                                          preConfigInputSets : new ArrayList()).clone());
  }

  //Caches the custom input sets
  public static void setCustomInputs(BajaContext cntxt,
                                     ArrayList customInputSets)
  {
    getDisplayData(cntxt);
    Hashtable hiddenData = getHiddenData(cntxt);
    hiddenData.put(CUSTOM_INPUT_SETS, (customInputSets != null ?
                                       customInputSets : new ArrayList()).clone());
  }

  /**
   * set the value of Content that should be displayed to the user
   * @param bc - BajaContext
   */
  public static void constructPreconfigTableData(BajaContext bc) throws DiagnosticsException,
                                                                        SQLException,
                                                                        Exception
  {

    getDisplayData(bc);
    Hashtable hiddenData = getHiddenData(bc);

    ArrayList hiddenInputSets = null;
    Hashtable inputSet = null;
    ArrayList preConfigInputSets =
      (ArrayList)hiddenData.get(PRECONFIG_INPUT_SETS);
    preConfigInputSets =
        (preConfigInputSets != null ? preConfigInputSets : new ArrayList());
    //test selected by user
    Test test = (Test)hiddenData.get(TEST_SELECTED);


    // Rendering requires a selected test; without one, getData shows the NO_TESTS error.
    if (test == null)
      throw new DiagnosticsException("NO_TESTS", "No Tests exist");
    else
    {
      //Get all the preconfigured and input sets, if the inputs are available
      try
      {
        // A failure to load configured sets is treated as having none, so the table shows its
        // alternate text.
        hiddenInputSets = (ArrayList)test.getConfiguredInputs();
      }
      catch (DiagnosticsException e)
      {
        hiddenInputSets = new ArrayList();
      }

      //collect the input sets already selected by the user
      ArrayList preConfigSelectedInputSets = null;
      preConfigSelectedInputSets = new ArrayList();

      Hashtable ht = null;
      for (int i = 0; i < preConfigInputSets.size(); i++)
      {
        InputSetInfo inputSetInfo = (InputSetInfo)preConfigInputSets.get(i);
        ht = inputSetInfo.getInputSet();
        preConfigSelectedInputSets.add(ht);
      }

      boolean selectValue = false;
      //Display all the input sets for the selected value
      ArrayList table = new ArrayList();
      //get the info of the date renderers
      ArrayList dateInputs = (ArrayList)hiddenData.get(DATE_INPUTS);
      ArrayList numberInputs = (ArrayList)hiddenData.get(NUMBER_INPUTS);
      String dateFormat = (String)hiddenData.get("dateFormat");

      for (int i = 0; i < hiddenInputSets.size(); i++)
      {
        ht = (Hashtable)hiddenInputSets.get(i);
        // contains relies on Hashtable.equals, so a configured set counts as selected only when
        // the stored set has the same keys and equal values, including value types. Because of
        // this, updateInputSetsInCache converts values back to dates and numbers.
        selectValue = preConfigSelectedInputSets.contains(ht);
        inputSet = HelperUtils.convertDateAndNumberToString(bc, ht, dateInputs, numberInputs);
        ArrayMap inputs = new ArrayMap(inputSet);
        // The selection flag is written into each row because the MultipleSelectionBean in
        // getConfiguredTable is bound to this key.
        inputs.put(INPUT_SET_SELECTED, new Boolean(selectValue));
        inputs.put("rowKey",
                   OAMHandler.toStringForRowKey(bc, inputs));
        table.add(inputs);
      }
      hiddenData.put(PRECONFIG_ENTIRE_DATA, table);

    }
  }


  /**
   * set the value of Custom that should be displayed to the user
   * @param bc - BajaContext
   */
  public static void constructCustomInputTableData(BajaContext bc, Page page) throws Exception
  {
    getDisplayData(bc);
    Hashtable hiddenData = getHiddenData(bc);

    ArrayList customInputSets =
      (ArrayList)hiddenData.get(CUSTOM_INPUT_SETS);
    customInputSets =
        (customInputSets != null ? customInputSets : new ArrayList());

    //Custom valued user entered....
    InputSetInfo inputSetInfo = null;
    java.util.Hashtable ht = null;
    Enumeration enum1 = null;
    TestInfo param = null;
    InputsValidationInfo inputsValidationInfo = null;
    String inputName;
    Hashtable inputs;
    String testString;

    //Get the TestInfo
    param = ((Test)hiddenData.get(TEST_SELECTED)).getTestInfo();

    //get the info of the date renderers
    ArrayList dateInputs = (ArrayList)hiddenData.get(DATE_INPUTS);
    // The selected test must already be cached; the TestInfo lookup above reads it without a null
    // check.
    ArrayList numberInputs = (ArrayList)hiddenData.get(NUMBER_INPUTS);

    //For Custom Inputs set the date values into column textinput fields
    ArrayList table = new ArrayList();
    for (int i = 0; i < customInputSets.size(); i++)
    {
      inputSetInfo = (InputSetInfo)customInputSets.get(i);
      ht = inputSetInfo.getInputSet();
      inputs = HelperUtils.convertDateAndNumberToString(bc, ht, dateInputs, numberInputs);
      ArrayMap entries = new ArrayMap(inputs);
      //Set ID
      entries.put(INPUT_SET_ID, inputSetInfo.getID());
      //Update with Messages if any
      inputsValidationInfo = inputSetInfo.getInputsValidationInfo();
      // Valid or never-validated sets have their per-input messages removed. Invalid sets get an
      // error message and type for each input named in the validation result, which the fields in
      // getCustomTable bind to.
      if (inputsValidationInfo == null ||
          inputsValidationInfo.isValidInputs())
      {
        enum1 = ht.keys();
        while (enum1.hasMoreElements())
        {
          testString = (String)enum1.nextElement();
          //Removing the message and message type of each input
          entries.remove(testString + MESSAGE);
          entries.remove(testString + MESSAGE_TYPE);
        }
      }
      else
      {
        enum1 = inputsValidationInfo.getInvalidInputsName();
        while (enum1.hasMoreElements())
        {
          inputName = (String)enum1.nextElement();
          //set the message to be broadcastedd
          entries.put(inputName + MESSAGE,
                      inputsValidationInfo.getMessage(inputName));
          entries.put(inputName + MESSAGE_TYPE, "error");
        }
      }
      //Information required for LOV Window Retreival
      enum1 = ht.keys();
      DynamicInput dynamicInput = null;

      while (enum1.hasMoreElements())
      {
        testString = (String)enum1.nextElement();
        //Validate for the LOV
        dynamicInput =
            new DynamicInput(param.getAppShortName(), param.getGroupName(),
                             param.getExecutableName(), testString);
        if (dynamicInput.hasLov())
        {
          // Here i is the row index in the custom input sets. updateLov later reads it back as
          // "rowNum" and uses it to index CUSTOM_INPUT_SETS.
          entries.put(testString + "url", createLovUrl(bc, page, i) +
                      "?rowNum=" + String.valueOf(i));
        }
      }
      //Construct Row Key
      entries.put("rowKey", OAMHandler.toStringForRowKey(bc, entries));
      // The row key is computed after all entries are added, so it reflects the ID, the messages
      // and the LOV URLs.
      table.add(entries);
    }

    //Set the table data
    hiddenData.put(CUSTOM_ENTIRE_DATA, table);
  }

  /**
   * Builds a string of asterisks.
   * @param count - number of asterisks
   * @return string made of count asterisks
   */
  private static final String formHiddenString(int count)
  {
    // For example, a count of 3 gives "***", and a count of 0 or less gives an empty string.
    String value = new String();
    for (int i = 0; i < count; i++)
      value = value + "*";
    return value;
  }

  /**
   * Creates the lov Window Url
   * @param bc - BajaContext
   * @param page - Baja Page
   * @return String Lov Url
   */
  private static String createLovUrl(BajaContext bc, Page page, int rowNum)
  {

    Hashtable displayData = getDisplayData(bc);
    String dataKey = (String)displayData.get(SELECTED_DATA_KEY);
    // The LOV data key is fetched once and then reused from display data until reset.
    if (dataKey == null)
    {
      dataKey = TestInputLovHandler.getDataKey(bc, page);
      displayData.put(SELECTED_DATA_KEY, dataKey);
    }

    // set the attribute of Page
    page.setProperty("rowNum", String.valueOf(rowNum));

    String lovUrl =
      TestInputLovHandler.getLovURL(bc, page, dataKey, false);

    return lovUrl;
  }

  /**
   * The index stored here is the input's column position in getCustomTable, not a table row.
   * Entries are appended on every render and stay in hidden data until reset, and getScript emits
   * one callback function per entry.
   */
  private static void makeLovInfoInHiddenData(Hashtable hashtoModify,
                                              String lovClassName,
                                              int rowNum, String inputName)
  {
    //This data is stored in hidden data
    java.util.Vector lovInfo =
      (Vector)hashtoModify.get(LOVINFO);
    if (lovInfo == null)
      lovInfo = new java.util.Vector();
    // Each entry has the form "lovClassName:index:inputName", for example "A:3:B". getScript
    // splits on the first two colons, so the class name and index must not contain ':'. The input
    // name may contain ':', because it is taken from everything after the second colon.
    lovInfo.addElement(lovClassName + ":" + String.valueOf(rowNum) + ":" +
                       inputName);
    hashtoModify.put(LOVINFO, lovInfo);
  }

  /**
   * returns the customized script bean object for testinput page
   * @param bc - BajaContext
   * @return script bean with the LOV init callbacks
   */
  public static BaseMutableUINode getScript(BajaContext bc)
  {
    Hashtable displayData = getDisplayData(bc);
    Hashtable hiddenData = getHiddenData(bc);
    String applShortName = (String)displayData.get("appShortName");
    String groupName = (String)displayData.get("groupName");
    try
    {
    // URL-encoded as UTF-8 because the value goes into the generated script as a request
    // parameter.
    if (groupName != null)
      groupName = URLEncoder.encode(groupName, "UTF-8");
    }
    catch(UnsupportedEncodingException e)
    {
      Logger.println(e, 3);
    }
    String progName = (String)displayData.get(TEST_EXECUTABLE_NAME);

    Vector lovInfo =
      (Vector)hiddenData.get(LOVINFO);
    ScriptBean script = null;
    if (lovInfo == null)
    {
      script = new ScriptBean();
    }
    else
    {
      StringBuffer sb = new StringBuffer();

      for (int i = 0; i < lovInfo.size(); i++)
      {
        //Get the LOV class name from Element
        String lovElement = (String)lovInfo.get(i);
        //Get the Lov Class Name and Index
        int indexOf1 = lovElement.indexOf(":");
        int indexOf2 = lovElement.indexOf(":", indexOf1 + 1);
        int rowNum =
          Integer.parseInt(lovElement.substring(indexOf1 + 1, indexOf2));
        String inputName = lovElement.substring(indexOf2 + 1);
        String lovClassName = lovElement.substring(0, indexOf1);

        //ArrayList only used to look up all inputs
        ArrayList inputs =
          ((Test)hiddenData.get(TEST_SELECTED)).getInputs();

        // A function is generated for each LOV entry. Before the LOV opens, it copies every input
        // of the same table row into params as otherInput_<name>. In JavaScript, "rownum-0" turns
        // the row parameter into a number.
        sb.append("function initCallBack" + rowNum +
                  "(params,preEncodedParams){\n");
        sb.append("\n var rownum = " + "params['rowNum']" + " ;");
        sb.append("\n var proxy = new TableProxy('" + CUSTOM_INPUT_TBL +
                  "');\n");
        for (int j = 0; j < inputs.size(); j++)
        {
          QATestInput input = (QATestInput)inputs.get(j);
          sb.append("\n params['otherInput_" + input.getName() +
                    "']=proxy.getFormElement('" + input.getName() +
                    "', rownum-0).value;");
        }
        sb.append("\n params['init']='true';\n" +
                  " params['lovName']='testInputLov';\n params['lovInputName']='testInputLov';");
        sb.append("\n params['lovClassName'] = '" + lovClassName + "';");
        sb.append("\n params['source']=" + "'" + inputName + "'" + ";");
        // Only groupName is URL-encoded above. The app short name and program name are inserted
        // into the script text as they are.
        sb.append("\tparams[\"appShortName\"]=" + "\"" + applShortName +
                  "\"" + ";\n");
        sb.append("\tparams[\"groupName\"]=" + "\"" + groupName + "\"" + ";\n");
        sb.append("\tparams[\"programName\"]=" + "\"" + progName + "\"" +
                  ";\n");
        sb.append("\treturn true;}");
      }
      //Set the Value to script Bean
      script = new ScriptBean();
      script.setText(sb.toString());
    }
    return script;
  }

  /**
   * Updates the Values to Lov Cache and fetches the LOV from cache and returns
   * it
   * @param bc - Baja Context
   * @param page - Baja Page
   * @param event - Page Event
   * @return Event Result
   */
  public static EventResult updateLov(BajaContext bc, Page page,
                                      PageEvent event)
  {
    EventResult result = null;
    ArrayMap selectedRows = null;

    try
    {
      // Get all the available input sets
      updateInputSetsInCache(bc, page, event);

      //Only a single Input row is present....
      String source = event.getParameter("source");
      //Input Set Id
      Hashtable displayData = getDisplayData(bc);
      Hashtable hiddenData = getHiddenData(bc);
      String id = (String)displayData.get(SELECTED_DATA_KEY);
      selectedRows = TestInputLovHandler.getSingleSelectedData(bc, page, id);

      String selectedIndex = null;
      int index = 0;

      // selectedRows carries the custom row index from the LOV URL and the chosen column. The
      // value of "Column" + selectedIndex is written into that row for the source input.
      if (selectedRows != null)
      {
        index = Integer.parseInt((String)selectedRows.get("rowNum"));
        selectedIndex = selectedRows.get("selectedIndex").toString();
        InputSetInfo inputSetInfo = null;
        Hashtable hashInputSets = null;
        inputSetInfo =
            (InputSetInfo)((ArrayList)hiddenData.get(CUSTOM_INPUT_SETS)).get(index);
        hashInputSets = inputSetInfo.getInputSet();
        hashInputSets.put(source, (String)selectedRows.get("Column" +
                                                           selectedIndex));
      }
      result = new EventResult(page);
    }
    catch (Exception exc)
    {
      Logger.println(exc, 3);
      Logger.print_stack_trace(exc);
      result = createErrorPage(bc, exc.getMessage());
    }
    return result;
  }

  /**
   * Validates the Data sent from the page, if any. Validated through COMMON API
   * @param bc
   * @param page
   * @param event
   * @return the event result for the page
   */
  public static EventResult validateLov(BajaContext bc, Page page,
                                        PageEvent event)
  {
    page.setProperty("inaccessible", "true");
    String validationString = null;
    validationString = event.getParameter("searchText");
    getDisplayData(bc);
    getHiddenData(bc);
    event.getParameter("source");

    EventResult result = null;
    String selectedIndex = null;
    ArrayMap selectedValue = null;
    result = new EventResult(page);
    String inputName = PageUtil.getDecodedPageProperty(bc, page, "target");

    try
    {
      if (!JavaUtil.isNullOrEmpty(validationString))
      {
        selectedValue =
            TestInputLovHandler.validateSingleInput(bc, inputName,
                                                    validationString);
      }
    }
    catch (Exception exception)
    {
      Logger.println(exception.getMessage(), 3);
    }
    finally
    {
      if (selectedValue != null)
        selectedIndex = selectedValue.get("selectedIndex").toString();
    }
    // return the results
    return result;
  }

  /**
   * Adds a new custom input row filled with the default values of the inputs
   * @param bc - BaseContext
   * @param page - Page
   * @param event - Page Event
   * @return - EventResult
   */
  public static EventResult addNewRow(BajaContext bc, Page page,
                                      PageEvent event) throws Throwable
  {
    InputSetInfo inputSetInfo = null;
    getDisplayData(bc);
    Hashtable hiddenData = getHiddenData(bc);
    String value = null;

    Test test = (Test)hiddenData.get(TEST_SELECTED);
    ArrayList inputVector = test.getInputs();
    String[] testInputName = test.getInputNames();

    // Get all the available input sets
    updateInputSetsInCache(bc, page, event);
    // The cache is refreshed from the submitted form first, so values typed into existing rows are
    // kept before the new row is appended.
    Hashtable inputSet = new Hashtable();

    //Default value for each input
    for (int i = 0; i < testInputName.length; i++)
    {
      // getInputNames and getInputs are indexed together, so both must list the inputs in the same
      // order.
      QATestInput qaTestInput = (QATestInput)inputVector.get(i);
      //Get the value and converted the date data into string format
      value = "";
      String valueType = qaTestInput.getDataType();
      if (valueType.equalsIgnoreCase("date"))
      {
        DateInput dtInput = (DateInput)inputVector.get(i);
        Date dateValue = dtInput.getDefaultDateValue();
        if (dateValue != null)
          value = HelperUtils.convertDateToString(bc, dateValue);
      }
      else
        if (valueType.equalsIgnoreCase("number"))
        {
          NumberInput numInp = (NumberInput)inputVector.get(i);
          java.lang.Number inputNumber = numInp.getDefaultNumberValue();
          if (inputNumber != null)
          {
            value =
                HelperUtils.convertNumberToString(bc, inputNumber);
          }
        }
        else
        {
          value = qaTestInput.getDefaultValue();
          if (value == null)
            value = "";
        }
      // A new row holds defaults as strings, including dates and numbers. The next refresh of the
      // cache converts them.
      inputSet.put(testInputName[i], value);
    }
    //Custom input sets
    ArrayList customInputSets =
      (ArrayList)hiddenData.get(CUSTOM_INPUT_SETS);

    inputSetInfo = new InputSetInfo();
    inputSetInfo.setInputSet(inputSet);
    customInputSets.add(inputSetInfo);
    return new EventResult(page);
  }

  /**
   * Removes the selected row from the custom input table
   * @param bc - Base Context
   * @param page - Page
   * @param event - Page Event
   * @return - Event Result
   */
  public static EventResult removeSelectedRow(BajaContext bc, Page page,
                                              PageEvent event) throws Exception
  {
    Hashtable hiddenData = getHiddenData(bc);
    getDisplayData(bc);

    // Get the selected row of the table element....
    int selectedIndex =
      OAMHandler.getSELECTED_INDEX(bc, event, CUSTOM_INPUT_TBL);

    // The cache is refreshed before the removal, so the index refers to the rows as submitted.
    // Rows after it shift down by one.
    Test test = (Test)hiddenData.get(TEST_SELECTED);

    // Get all the available input sets and remove the selected row
    updateInputSetsInCache(bc, page, event);
    ((ArrayList)hiddenData.get(CUSTOM_INPUT_SETS)).remove(selectedIndex);

    //construct the new page
    return new EventResult(page);

  }

  /**
   * Updates the input sets present in the Cache
   * This Value is used to UPDATE
   * <Pre>
   * - old value present in the Cache
   * - value sent from the browser as part of event
   * @param bc - BajaContext
   * @param page - Page
   * @param event - PageEvent
   */
  private static void updateInputSetsInCache(BajaContext bc, Page page,
                                             PageEvent event) throws Exception
  {
    Hashtable hiddenData = getHiddenData(bc);
    getDisplayData(bc);
    ArrayList customInputSets =
      (ArrayList)hiddenData.get(CUSTOM_INPUT_SETS);
    InputSetInfo inputSetInfo = null;
    Hashtable inputSet = null;

    Test test = (Test)hiddenData.get(TEST_SELECTED);

    ArrayList dateInputs = (ArrayList)hiddenData.get(DATE_INPUTS);
    ArrayList numberInputs = (ArrayList)hiddenData.get(NUMBER_INPUTS);

    String testInputName[] = test.getInputNames();
    String value = null;
    //Hidden input to hold the actual value of password fields.
    final String hidden = "******";

    for (int j = 0; j < customInputSets.size(); j++)
    {
      inputSetInfo = (InputSetInfo)customInputSets.get(j);
      inputSet = HelperUtils.convertDateAndNumberToString(bc, inputSetInfo.getInputSet(), dateInputs, numberInputs);
      for (int i = 0; i < testInputName.length; i++)
      {
        // Submitted field names follow "customInputs:<inputName>:<row>", where row is the position
        // in CUSTOM_INPUT_SETS. For example, row 2 of input X arrives as "customInputs:X:2".
        value = event.getParameter(CUSTOM_INPUT_TBL + ":" + testInputName[i] + ":" + j);
        //If the value is ****** which means that the Password is un modified.
        if (value != null)
        {
          // A field that comes back as the six-asterisk mask was not retyped. The previous value
          // of the same input is kept.
          if (value.equals(hidden))
          {
            Object previous = inputSet.get(testInputName[i]);
            value = (previous != null ? previous.toString() : "");
          }
        }
        else
        {
          // A missing parameter keeps the cached value, or an empty string when there is none, so
          // every input name always has an entry in the set.
          Object previous = inputSet.get(testInputName[i]);
          value = (previous != null ? previous.toString() : "");
        }
        //Save the value to the hashtable
        inputSet.put(testInputName[i], value); // Saving to the cache
      }
      // Form values arrive as strings. Date and number inputs are converted back to their types
      // before being cached.
      inputSetInfo.setInputSet(HelperUtils.convertStringToDateOrNumber(bc, inputSet, dateInputs, numberInputs));
    }
    inputSetInfo = null;
    inputSet = null;
    ArrayList preConfigEntireData =
      (ArrayList)hiddenData.get(PRECONFIG_ENTIRE_DATA);

    //Once the new Input Sets are retrieved then remove the old value and update the cache
    ArrayList preConfigInputSets =
      (ArrayList)hiddenData.get(PRECONFIG_INPUT_SETS);
    //Remove all the earlier value
    preConfigInputSets.clear();
    // PRECONFIG_INPUT_SETS is rebuilt from scratch on every submit, from the rows checked in the
    // pre-configured table. It is cleared in place; it is the copy made in setPreConfiguredInputs,
    // so the caller's list is unaffected.
    ArrayMap entireRow = null;

    ArrayList selectedIndex =
      OAMHandler.getSelectedRowsIndexs(bc, event, PRECONFIG_INPUT_TBL);

    //Add the selected index to the cache
    for (int i = 0; i < selectedIndex.size(); i++)
    {
      // Selected indexes arrive as strings and index PRECONFIG_ENTIRE_DATA in the order
      // constructPreconfigTableData built it.
      entireRow =
          (ArrayMap)preConfigEntireData.get(Integer.parseInt((String)selectedIndex.get(i)));
      inputSet = new Hashtable();
      //Only the test input values of the row are copied
      for (int j = 0; j < testInputName.length; j++)
      {
        // Only the test input names are copied, which drops row-only keys such as rowKey and the
        // selection flag.
        value = (String)entireRow.get(testInputName[j]);
        if (value == null)
          value = "";
        inputSet.put(testInputName[j], value);
      }
      inputSet = HelperUtils.convertStringToDateOrNumber(bc, inputSet, dateInputs, numberInputs);
      //Add this input sets.....
      inputSetInfo = new InputSetInfo();
      inputSetInfo.setInputSet(inputSet);
      preConfigInputSets.add(inputSetInfo);
    }

  }

  /**
   * Validates every custom input set against the selected test
   * @param bc
   * @param page
   * @param event
   */
  private static void validateInputSets(BajaContext bc, Page page,
                                        PageEvent event) throws DiagnosticsException
  {
    Hashtable hiddenData = getHiddenData(bc);
    getDisplayData(bc);
    UserInfo sampleUserInfo = (UserInfo)hiddenData.get("USER_INFO");
    InputsValidationInfo inputs;
    boolean isError = false;
    ArrayList customInputSets =
      (ArrayList)hiddenData.get(CUSTOM_INPUT_SETS);
    InputSetInfo inputSetInfo = null;
    Test test = (Test)hiddenData.get(TEST_SELECTED);
    Hashtable hashInputSets = null;
    // Every set is validated and stores its result, even after a failure, so that all invalid rows
    // show their messages. The single exception is raised only at the end. Pre-configured sets are
    // not validated here.
    for (int j = 0; j < customInputSets.size(); j++)
    {
      inputSetInfo = (InputSetInfo)customInputSets.get(j);
      hashInputSets = inputSetInfo.getInputSet();
      //Validate the values
      inputs =
          test.validateInputs(hashInputSets, false, sampleUserInfo);
      //update the Cache
      inputSetInfo.setInputsValidationInfo(inputs);
      inputSetInfo.setValid(inputs.isValidInputs());
      if (!inputs.isValidInputs())
      {
        isError = true;
      }

    }
    //throwing error message if any of the input sets are invalid
    if (isError)
      throw new DiagnosticsException("INVALID_INPUT_SETS",
                                     "Some of the Inputs provided for the are invalid");

  }

  /**
   * Validates the Inputs and redirects the page to execute Test Set
   * @param bc
   * @param page
   * @param event
   */
  public static EventResult updateInputSets(BajaContext bc, Page page,
                                            PageEvent event) throws Exception
  {
     // Get all the available input sets
    updateInputSetsInCache(bc, page, event);
    Page newPage = null;
    //Validate the Inputs, Interrupt the program execution in case if there is an error message
    //validation messages will be broadcasted to user
    try {
      // On invalid input the page is shown again with the error; the stored validation results
      // drive the per-field messages.
      validateInputSets(bc, page, event);
    } catch (DiagnosticsException e) {
      setMessage(bc, e.getLocalizedMessage(bc), "error");
      return new EventResult(page);
    }
    
    Hashtable hiddenData = getHiddenData(bc);
    getDisplayData(bc);
    ArrayList hashInputSets = null;

    // Get the Pre configured Input sets and set the values to ApplTestInputs
    ArrayList preconfigInputSets = null;
   
    preconfigInputSets = (ArrayList)hiddenData.get(PRECONFIG_INPUT_SETS);

    // set the Inputs now
    Test test = null;
    try
    {
      test = (Test)hiddenData.get(TEST_SELECTED);
      TestInfo param = test.getTestInfo();
      
      test.getInputNames();

      //Set the Pre configured input sets and delete .
      if (preconfigInputSets.size() > 0)
      {
        // Empty lists are cleared rather than set on the execute page.
        ExecuteTestSetHandler.setPreconfigInputs(bc, param, preconfigInputSets);
      }
      else
        ExecuteTestSetHandler.clearPreconfigInputs(bc, param);

      //Set the Custom Input Sets
      hashInputSets = (ArrayList)hiddenData.get(CUSTOM_INPUT_SETS);
      // The session data is reset only on this success path. If an error occurs, the cached sets
      // remain.
      if (hashInputSets.size() > 0)
      {
        ExecuteTestSetHandler.setCustomInputs(bc, param, hashInputSets);
      }
      else
        ExecuteTestSetHandler.clearCustomInputs(bc, param);

      //Clear the page's session data
      reset(bc);
      //Redirect the page to execute test set
      newPage =
          PageUtil.generateRedirectPage(bc, "oam/diagnostics/executeTestSet",
                                        page.getProperties());
    }
    catch (DiagnosticsException e)
    {
      ErrorPageHandler.setData(bc, e.getLocalizedMessage(bc), "0");
      newPage =
          PageUtil.generateRedirectPage(bc, "oam/diagnostics/errorPage",
                                        page.getProperties());
      return new EventResult(newPage);
    }

    return new EventResult(newPage);
  }

  /**
   * go to execute Test Sets directly
   * @param bc
   * @param page
   * @param event
   */
  public static EventResult  gotoExecuteTestSet(BajaContext bc, Page page,
                                        PageEvent event) throws Throwable
  {
    // This discards all page state without handing any input sets to the execute page.
    reset(bc);
    
    // Redirect to the execute test set page
    Page newPage =
            PageUtil.generateRedirectPage(bc, "oam/diagnostics/executeTestSet",
                                          page.getProperties());
    return new EventResult(newPage);
  }

  /**
   * Replaces the confidential-inputs message box contents; it is called only when there is at
   * least one confidential input.
   */
  public static void setConfInputsMessage(BajaContext bc, String confMessage,
                                          DataObjectList allMessages,
                                          String messageType)
  {
    Hashtable displayData = getDisplayData(bc);
    ArrayMap map = new ArrayMap();
    map.put(ALL_MESSAGES, allMessages);
    displayData.put(CONF_INPUTS, new DictionaryData(map));
    displayData.put(HAS_CONFIDENTIAL_INPUTS, Boolean.TRUE);
    displayData.put(CONF_MESSAGE, confMessage);
  }

  public static void populateModeInfo(BajaContext bc, Page page)
  {
    getHiddenData(bc);
    Hashtable displayData = getDisplayData(bc);
    //Get the mode
    String mode = page.getProperty("mode");
    // Without a mode, earlier values of mode and headerIndex stay in the session display data.
    // headerIndex is "0" only for "selectMode".
    if(!JavaUtil.isNullOrEmpty(mode))
    {
      displayData.put("mode", mode);
      if(mode.equalsIgnoreCase(SELECT_MODE))
        displayData.put("headerIndex", "0");
      else
        displayData.put("headerIndex", "1");
    }
  }
}
