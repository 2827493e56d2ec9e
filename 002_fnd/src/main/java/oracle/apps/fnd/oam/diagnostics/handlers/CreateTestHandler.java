/*
 * Drives the page that creates a diagnostic test. It renders the page from session data, handles
 * the page's events (apply, cancel, LOV validation and selection, alert choice, sensitivity
 * change, removal of valid applications), and redirects to other diagnostics pages. State lives in
 * two session Hashtables: display data, which feeds the page, and hidden data, which holds the
 * ordered test list, the valid-application rows and alternate messages. getDisplayData creates
 * both maps on first use, so the hidden data exists only after some call has fetched the display
 * data. reset removes both maps, so the next render starts fresh; getData clears any message after
 * copying it, so a message shows on one render only.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Application;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.keys.CommonKeys;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.TestType;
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
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.validate.DateValidater;

/** This Handler is for createTest.uix page. */

public class CreateTestHandler extends OAMHandler
{
  /** The rcs_id for this file. */
  public static final String RCS_ID = "$Header: CreateTestHandler.java 120.26.12020000.2 2015/05/19 11:19:10 jsample ship $";

  /**
   * Prefix for the session keys, which keeps this page's stored maps apart from those of other
   * handlers.
   */
  private static final String CLASS_NAME = "oam.diagnostics.handlers.CreateTestHandler";
  /**
   * Session key of the hidden map: testList, tableData (ArrayMap rows of valid applications),
   * sensitivity and the resource-bundle texts used as the table's alternate description.
   */
  private static final String HIDDEN_DATA = CLASS_NAME + "_hiddenData";
  /**
   * Session key of the display map; getData hands a clone of it to the page.
   */
  private static final String DISPLAY_DATA = CLASS_NAME + "_displayData";
  private static final String UIX_PAGE_NAME = "oam/diagnostics/createTest";

  /** The page key set as the previous page when leaving this page. */
  public static final String PAGE_KEY = "CREATE_TEST";
  /**
   * Display-data key of the sequence choice list built by makeOrderChoice.
   */
  private static final String ORDER_DATA = "orderData";
  /**
   * Resource-bundle key for the error raised when no program name is given.
   */
  private static final String CREATE_TEST_ERROR = "CREATE_TEST_ERROR";
  /**
   * Used with "confirmation" when the validation parameter was empty; the warning key below is
   * used with "warning" otherwise.
   */
  private static final String CREATE_TEST_SUCCESS = "CREATE_TEST_SUCCESS";
  private static final String CREATE_TEST_WARNING = "CREATE_TEST_WARNING";
  private static final String ALERT = "alert";
  private static String CHECKED = "checked";
  private static String VALIDATION = "validation";
  private static final String TEST_EXISTS_ERROR = "TEST_EXISTS_ERROR";
  /**
   * Display-data key under which createLovUrl caches the LOV data key shared by the application
   * and group LOV URLs.
   */
  private static String SELECTED_DATA_KEY = "SelectedDataKey";
  /**
   * Table whose selected rows removeValidApp deletes.
   */
  private static final String TABLE_NAME =  "validAppsTable";

  /**
   * Builds the data shown on the createTest page.
   */
  public static DataObject getData(RenderingContext context,
                                   String projectName,
                                   String userName) throws Throwable
  {
    // Both the Baja context and the page come from the rendering context, so every helper below
    // works on the same session.
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    // Fetched first so that both session maps exist before setData and the other steps read them.
    Hashtable displayData = getDisplayData(bajaContext);
    try
    {
      // The steps run in order: test list and sequence, LOV URLs, then the table. An exception
      // skips the remaining steps and becomes an error message, so the page still renders with
      // whatever was built.
      setData(bajaContext, page);
      createLovUrl(bajaContext, page);
      createSelectAppsLovUrl(bajaContext, page);
      createTableData(bajaContext);
    }
    catch (DiagnosticsException exception)
    {
      String errormessage = "";
      // At log level 0 the page message is the full stack trace; at any other level it is the
      // exception's localized text.
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        StringWriter stringWriter = new StringWriter();    
        exception.printStackTrace(new PrintWriter(stringWriter));
        errormessage = stringWriter.toString();
      }
      else
      {
        errormessage = exception.getLocalizedMessage(bajaContext);
      }
      setMessage(bajaContext, errormessage, "error");
    }
    catch (Exception ex)
    {
      String errormessage = "";
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        StringWriter stringWriter = new StringWriter();    
        ex.printStackTrace(new PrintWriter(stringWriter));
        errormessage = stringWriter.toString();
      }
      else
      {
        // For unexpected errors the user sees a generic resource-bundle text, and the trace goes
        // only to the log.
        errormessage = HelperUtils.getValueFromResourceBundle(bajaContext, "UNEXPECTED_ERROR_MESSAGE");
        Logger.print_stack_trace(ex);
      }
      setMessage(bajaContext, errormessage, "error");
    }
    // ensure that there is no one way binding
    DictionaryData data = new DictionaryData((Hashtable) displayData.clone());
    // The clone is saved under this method's qualified name together with the page context.
    OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.diagnostics.handlers.CreateTestHandler.getData", data);
    // cleanup runs after the clone is taken, so the returned data still carries the message while
    // the session copy is cleared for the next render.
    cleanup(bajaContext);
    return data;
  }

  // set page data
  private static void setData(BajaContext context, Page page) throws 
         DiagnosticsException, SQLException
  {
    Hashtable displayData = getDisplayData(context);
    Hashtable hiddenData = getHiddenData(context);
    ArrayList testList = null;

    // Display-data values set by the LOV events take precedence when all three are non-empty.
    String appShortName = (String) displayData.get("appShortName");
    String appName = (String) displayData.get("appName");
    String groupName = (String) displayData.get("groupName");

    if (!JavaUtil.isNullOrEmpty(appShortName) && 
        !JavaUtil.isNullOrEmpty(appName) && 
        !JavaUtil.isNullOrEmpty(groupName) ) 
    {
      testList = Test.getAllTests(appShortName, groupName);
    } 
    else
    {
      // Otherwise the values fall back to page properties, such as those validateLov and apply
      // set.
      String appShortNameP = page.getProperty("appShortName");
      String appNameP = page.getProperty("appName");
      String groupNameP = page.getProperty("groupName");

      if(JavaUtil.isNullOrEmpty(appShortNameP) || 
         JavaUtil.isNullOrEmpty(appNameP) || 
         JavaUtil.isNullOrEmpty(groupNameP) ) 
      {
        // Without an application and group there are no tests to order, so the sequence choice
        // gets a single entry.
        testList = new ArrayList();
      } 
      else
      {
        // one way page property to page data binding
        displayData.put("appName", appNameP) ;
        displayData.put("appShortName", appShortNameP) ;
        displayData.put("groupName", groupNameP) ;   
        testList = Test.getAllTests(appShortNameP, groupNameP);
      }
    }
    // apply inserts the new test into this same list at the chosen position.
    hiddenData.put("testList", testList);
    int count = testList.size();
    // One choice per insertion slot. With 3 existing tests the choices show 1 to 4 and carry the
    // values 0 to 3.
    displayData.put(ORDER_DATA, makeOrderChoice(String.valueOf(count+1)));
    String storedSequence = (String) displayData.get("sequence");
    // Defaults the sequence to the last slot when it is unset or out of range; 3 tests give "3". A
    // non-numeric stored value makes parseInt throw, which getData reports as an unexpected error.
    if (JavaUtil.isNullOrEmpty(storedSequence) || Integer.parseInt(storedSequence) > count)
    {
      displayData.put("sequence", String.valueOf(count));
    }
    // Comma-separated short names of the rows currently held in hidden tableData.
    displayData.put("selectedAppsCSV",
            getValidAppsCSV((ArrayList) hiddenData.get("tableData")));
  }

  // this method initializes the display data.
  private static Hashtable initDisplayData(BajaContext context)
  {
    // The hidden map is created together with the display map, so any getHiddenData call made
    // after getDisplayData finds it.
    initHiddenData(context);
    Hashtable hiddenData = getHiddenData(context);

    Hashtable displayData = new Hashtable();
    // Starts with no message, and with choice "0" and the alert disabled, the same state
    // hideChoice sets for alert "NONE".
    displayData.put("hasMessage", Boolean.FALSE);
    displayData.put("type", "");
    displayData.put("message", "");
    displayData.put("programName", "");
    displayData.put("choice", "0");
    displayData.put("alertDisable", Boolean.TRUE);
    displayData.put(CHECKED, "false");
    String dateFormat = null;
    DateValidater dateValidater = null;
    try
    {
      // Uses the signed-in user's date format; any failure falls back to the site-level format, so
      // dateFormat and dateValidater are always set.
      String appsUserName = getAppsName(context);
      int userId = getAppsUserID(context, appsUserName);
      dateFormat = HelperUtils.getJavaDateFormat(context, userId);
      dateValidater = HelperUtils.getDateValidater(context, userId);
    }
    catch(Exception exception)
    {
      Logger.print_stack_trace(exception);
      dateFormat = HelperUtils.getSiteLevelJavaDateFormat();
      dateValidater = new DateValidater(dateFormat);
    }
    displayData.put("dateFormat", dateFormat);
    displayData.put("dateValidater", dateValidater);
    //Build Other UIX page links
    String selectTestLink = PageUtil.generatePageURL(context, "oam/diagnostics/selectTest", null); 
    String viewTestLink = PageUtil.generatePageURL(context, "oam/diagnostics/viewReports", null); 
    String registeredAppsLink = PageUtil.generatePageURL(context, "oam/diagnostics/viewRegisteredApps", null); 
    displayData.put("selectLink", selectTestLink);
    displayData.put("viewLink", viewTestLink);
    displayData.put("configurationLink", registeredAppsLink);
    //building test types for create test
    ListDataObjectList testTypeChoice = new ListDataObjectList();
    DictionaryData dataLocal = null;
    try
    {
      TestType testTypeObject = TestType.getInstance();
      ArrayList testTypes = testTypeObject.getTestTypeIds();
      ArrayList testTypeNames = testTypeObject.getTestTypeNames();      
      for (int index=0; index < testTypes.size(); index++)
      {
        if (!(testTypes.get(index).equals("DECLARATIVE")))
        {
          dataLocal = new DictionaryData();
          dataLocal.put("TYPE_NAME", testTypeNames.get(index));
          dataLocal.put("TYPE_ID", testTypes.get(index));
          testTypeChoice.addItem(dataLocal);
        }
      }
    }
    catch(Exception ex)
    {
      // If the type lookup fails, the choice falls back to a fixed list of three types.
      Logger.println(ex.getMessage(), 3);
      dataLocal = new DictionaryData();
      dataLocal.put("TYPE_NAME", "Java");
      dataLocal.put("TYPE_ID", "JAVA");
      testTypeChoice.addItem(dataLocal);
      dataLocal = new DictionaryData();
      dataLocal.put("TYPE_NAME", "Pl/Sql");
      dataLocal.put("TYPE_ID", "PLSQL");
      testTypeChoice.addItem(dataLocal);
      dataLocal = new DictionaryData();
      dataLocal.put("TYPE_NAME", "Xml");
      dataLocal.put("TYPE_ID", "XML");
      testTypeChoice.addItem(dataLocal);
    }    
    displayData.put("TEST_TYPES",testTypeChoice);
    // The valid-applications section stays hidden until checkSensitivity receives a sensitivity
    // other than Low.
    displayData.put("validAppsRender", Boolean.FALSE);
    // save data in session
    setSessionObject(context, DISPLAY_DATA, displayData);
	
    return displayData;
  }

  private static void initHiddenData(BajaContext context)
  {
    // Replaces any earlier hidden map.
    Hashtable hiddenData = new Hashtable();    
    //This list in the table is maintained by ArrayMap(s).
    ArrayList tableDataList = new ArrayList();
    hiddenData.put("tableData",tableDataList);

    // Both texts are stored here. alternateDesc starts as the low-sensitivity text, which
    // createTableData shows while the table is empty.
    String alternateMsg = HelperUtils.getValueFromResourceBundle(context, "NO_VALID_APPS");    
    hiddenData.put("NO_VALID_APPS", alternateMsg);    
    alternateMsg = HelperUtils.getValueFromResourceBundle(context, "LOW_SENS_NO_VALID_APPS");
    hiddenData.put("alternateDesc", alternateMsg);    
    hiddenData.put("LOW_SENS_NO_VALID_APPS", alternateMsg);
    // save data in session
    setSessionObject(context, HIDDEN_DATA, hiddenData);

  }

  private static Hashtable getHiddenData(BajaContext context)
  {
    // Returns whatever the session holds under the hidden key, or null when nothing is stored.
    return (Hashtable) getSessionObject(context, HIDDEN_DATA);
  }

  private static Hashtable getDisplayData(BajaContext context)
  {
    // Lazily builds both maps the first time any method asks for display data.
    Hashtable displayData = (Hashtable) getSessionObject(context, DISPLAY_DATA);
    if (displayData == null)
    {
      displayData = initDisplayData(context);
    }

    return displayData;
  }

  /**
   * The count must be numeric, or parseInt throws NumberFormatException. A count of zero or less
   * gives an empty list.
   */
  private static DataObjectList makeOrderChoice(String count)
  {
    ListDataObjectList list = new ListDataObjectList();
    int countInt = Integer.parseInt(count);
    ArrayMap map;
    // Each option shows a 1-based position and carries the 0-based index that apply uses directly
    // as a list position.
    for (int i=0 ; i<countInt ; i++)
    {
      map = new ArrayMap();
      map.put("text" ,String.valueOf(i+1) );
      map.put("value" ,String.valueOf(i));
      list.addItem(new DictionaryData(map));
    }
    return list;
  }

  /**
   * Clears only the message fields; all other display data stays in the session.
   */
  public static void cleanup(BajaContext context)
  {
    Hashtable displayData = getDisplayData(context);
    displayData.put("hasMessage", Boolean.FALSE);
    displayData.put("type", "");
    displayData.put("message", "");   
  }

  /**
   * The type is a display style such as "error", "confirmation" or "warning"; hasMessage makes the
   * page render the message.
   */
  public static void setMessage(BajaContext context, String message,
                                String type)
  {
    Hashtable displayData = getDisplayData(context);
    displayData.put("hasMessage", Boolean.TRUE);
    displayData.put("type", type);
    displayData.put("message", message);
  }

  // this method removes stored data objects from session
  public static void reset(BajaContext context)
  {
    // After both maps are removed, the next getDisplayData rebuilds them from scratch.
    removeSessionObject(context, DISPLAY_DATA);
    removeSessionObject(context, HIDDEN_DATA);    
  }

  // apply button: creates the test
  public static EventResult apply(BajaContext context, Page page,
                                  PageEvent event) throws Throwable
  {
    // Every path through the try and catch blocks assigns the redirect target.
    Page redirectPage = null;
    Object[] messageArgs = null;
    try
    {
      Hashtable displayData = getDisplayData(context);
      Hashtable hiddenData = getHiddenData(context);

      //Authorization Check
      String appShortName = (String) displayData.get("appShortName");
      String groupName = (String) displayData.get("groupName");
      String programName = event.getParameter("programName");
      // The connection only builds the AppsContext and is returned at once; that context then
      // serves the permission check, the date conversion and createTest.
      Connection connection = getAppsDatabaseConnection(context);
      AppsContext appsContext = new AppsContext(connection);
      returnAppsDatabaseConnection(context, connection);
      // Only users allowed to configure the test's application may create the test. Otherwise the
      // DiagnosticsException below redisplays this page with the localized error.
      if (!oracle.apps.fnd.oam.diagnostics.security.SecurityManager.isConfigAllowed(appsContext, appShortName))
      {
        String errorKey = "UNAUTHORIZED_USER_ERROR";
        String errorText = HelperUtils.getValueFromResourceBundle(context, errorKey);
        throw new DiagnosticsException(errorKey, errorText);
      }
      //end of authorization check

      String testType = event.getParameter("testType");
      String validation = event.getParameter(VALIDATION);
      // Records whether the validation box was ticked, so that an error redisplay keeps it.
      displayData.put(CHECKED, ((JavaUtil.isNullOrEmpty(validation)) ?
                                 Boolean.FALSE : Boolean.TRUE));
      // validationFlag is true when the validation parameter is empty, and that choice selects the
      // success key and the confirmation style below.
      boolean validationFlag = JavaUtil.isNullOrEmpty(validation);
      int sensitivity =
        HelperUtils.getSensitivityForApply(event.getParameter("sensitivity"));
      String endDate = event.getParameter("endDate");
      // The end date is kept for redisplay, with a missing parameter stored as "".
      displayData.put("endDate",((null == endDate) ? "" : endDate));
      String dateFormat = (String)displayData.get("dateFormat");
      String defaultDateFormat = HelperUtils.getSiteLevelJavaDateFormat();
      TestInfo testInfo =
        new TestInfo(appShortName, groupName, programName);
      testInfo.setTestType(testType);
      testInfo.setSensitivity(sensitivity);
      // A missing end date leaves it unset on TestInfo; otherwise it is parsed with the user's
      // date format.
      if (null != endDate)
      {
        java.util.Date convertedEndDate = HelperUtils.convertToAppsDate(dateFormat,
                                     endDate, appsContext);
        testInfo.setEndDate(convertedEndDate);
      }
      // The valid applications are the short names of the table rows in table order, with the
      // test's own application last when the rows came from makeTableDataFromValidApps.
      List tableDataList = (List) hiddenData.get("tableData");
      ArrayList validApps = new ArrayList();
      for(int index=0 ; index<tableDataList.size(); index++)
      {
        ArrayMap map = (ArrayMap) tableDataList.get(index);
        validApps.add((String)map.get("appShortName"));
      }
      testInfo.setValidApps(validApps);
      // The program name is checked before createTest, so nothing is created when it is empty.
      if (JavaUtil.isNullOrEmpty(programName))
      {
        String messageText = HelperUtils.getValueFromResourceBundle(context,
                                CREATE_TEST_ERROR, messageArgs);
        throw new DiagnosticsException("error", messageText);
      }
      Test.createTest(testInfo,validationFlag,appsContext);
      // updating test sequence
      String sequence = event.getParameter("sequence");
      ArrayList testList = (ArrayList) hiddenData.get("testList");
      // Example: with testList [A, B, C] and sequence "1", the list becomes [A, new, B, C], and
      // that order is saved. The index must lie between 0 and the list size, or the exception goes
      // to the generic error branch.
      testList.add(Integer.parseInt(sequence), programName);
      Test.updateTestSequence(appShortName, groupName, 
              HelperUtils.makeArrayFromArrayList(testList));
      String [] testNameArray = {programName} ;
      // call to remove the search criteria and result on the view tests page
      ViewTestsHandler.removeSearchCriteria(context);
      String messageKey = validationFlag?CREATE_TEST_SUCCESS:CREATE_TEST_WARNING;
      String displayType = validationFlag?"confirmation":"warning";
      String messageText = HelperUtils.getValueFromResourceBundle(context, messageKey, testNameArray);
      // call to display the successful message on the view tests page
      ViewTestsHandler.setMessage(context, messageText, displayType);
      // creating page objects to be transmitted to the redirect page.
      page.setProperty("appName", (String) displayData.get("appName"));
      // These properties go with the redirect, so the view tests page opens on the same
      // application and group.
      page.setProperty("appShortName", appShortName); 
      page.setProperty("groupName", groupName); 
      
      redirectPage = PageUtil.generateRedirectPage(context,
                                            "oam/diagnostics/viewTests",
                                            page.getProperties());
      // The maps are reset only on success; on error they stay, so the form comes back with the
      // user's input.
      reset(context);
    }
    catch (DiagnosticsException exception)
    {    
      String errormessage = "";
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        StringWriter stringWriter = new StringWriter();    
        exception.printStackTrace(new PrintWriter(stringWriter));
        errormessage = stringWriter.toString();
      }
      else
      {
        errormessage = exception.getLocalizedMessage(context);
      }
      setMessage(context, errormessage, "error");
      // Known diagnostics errors return to this page with the message shown in its message area.
      redirectPage = PageUtil.generateRedirectPage(context,
                                                   page.getName(), 
                                                   page.getProperties());
    }    
    catch (Exception ex)
    {
      String errormessage = "";
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        StringWriter stringWriter = new StringWriter();    
        ex.printStackTrace(new PrintWriter(stringWriter));
        errormessage = stringWriter.toString();
      }
      else
      {
        errormessage = HelperUtils.getValueFromResourceBundle(context, "UNEXPECTED_ERROR_MESSAGE");
        Logger.print_stack_trace(ex);
      }
      // Any other exception goes to the shared error page, which shows the text stored here.
      ErrorPageHandler.setData(context, errormessage, "0");
      redirectPage = PageUtil.generateRedirectPage(context,
                                                 "oam/diagnostics/errorPage",
                                                 page.getProperties());
    }
    return new EventResult(redirectPage);
  }

  // cancel button
  public static EventResult cancel(BajaContext context, Page page,
                                   PageEvent event) throws Throwable
  {
    // Discards this page's session data and returns to view tests, keeping the current page
    // properties.
    reset(context);

    Page redirectPage =
      PageUtil.generateRedirectPage(context, "oam/diagnostics/viewTests",
                                    page.getProperties());

    return new EventResult(redirectPage);
  }

  public static EventResult hideChoice(BajaContext context, Page page,
                                       PageEvent event) throws Throwable
  {
    
    // The alert parameter must be present; "NONE" disables the alert choice, and any other value
    // enables it.
    String alert = event.getParameter(ALERT);
    // programName, sequence and validation are stored because this event re-renders the same page,
    // and their values must survive.
    String programName = event.getParameter("programName");
    Hashtable displayData = getDisplayData(context);      
    displayData.put("programName", programName);
    if (!(alert.equals("NONE")))
    {
      displayData.put("choice", "1");
      displayData.put("alertDisable", Boolean.FALSE);
    }
    else
    {
      displayData.put("choice", "0");
      displayData.put("alertDisable", Boolean.TRUE);
    }
    String sequence = event.getParameter("sequence");
    displayData.put("sequence", sequence);

    String validation = event.getParameter(VALIDATION);
    displayData.put(CHECKED, ((JavaUtil.isNullOrEmpty(validation)) ?
                               Boolean.FALSE : Boolean.TRUE));

    return new EventResult(page);
  }

  public static EventResult launchGroupsSubTab(BajaContext context,
                                               Page page,
                                               PageEvent event) throws Throwable
  {
    // this call removes the session objects of this page.
    reset(context);
    // clearing page property set by other UIX pages.
    page.clearProperties();
    // clear the previous page marker.
    page.setProperty("PREV_PAGE", "");
    // Properties were cleared above, so only the empty PREV_PAGE marker reaches the groups page.
    Page redirectPage = 
      PageUtil.generateRedirectPage(context, "oam/diagnostics/viewGroups", page.getProperties()); 
    return new EventResult(redirectPage);
  }

  public static EventResult launchTestsSubTab(BajaContext context,
                                              Page page,
                                              PageEvent event) throws Throwable
  {
    // this call removes the session objects of this page.
    reset(context);
    // clearing page property set by other UIX pages.
    page.clearProperties();
    // clear the previous page marker.
    page.setProperty("PREV_PAGE", "");
    // Same as launchGroupsSubTab, but the target is the view tests page.
    Page redirectPage = 
      PageUtil.generateRedirectPage(context, "oam/diagnostics/viewTests", 
                              page.getProperties()); 
    return new EventResult(redirectPage);
  }

  /**
   * Invoked when the user blurs either the appName or groupName AutoSubmitLov,
   * causing validation if necessary.
   */
  public static EventResult validateLov(BajaContext context, Page page,
                                        PageEvent event)
  {
    // Get the search text put in by the user.
    String input = event.getParameter("searchText");
    // The same page is returned; the LOV helpers may set a property on it that opens the LOV
    // window.
    EventResult result = new EventResult(page);
    // The source must be present. A source other than the two names below leaves the page
    // unchanged.
    String source = event.getParameter("source");
    // The decoded target page property is handed to the LOV handler for its lookup.
    String initialPage = PageUtil.getDecodedPageProperty(context, page, "target");
    if (source.equals("appName"))
    {
      // Set one way page property set binding
      page.setProperty("appName", input);
      // Also stored as a page property, which setData falls back to when the display data is
      // incomplete.
      validateAppLov(context, result, initialPage, input);
    }
    else if (source.equals("groupName"))
    {
      // Set one way page property set binding
      page.setProperty("groupName", input);      
      validateGroupLov(context, result, initialPage, input);
    }
    return result;
  }


  private static void validateAppLov(BajaContext context, EventResult result,
                                     String initialPage, String searchText)
  {
    // The typed text is stored, and the short name is cleared until a single match supplies it.
    Hashtable data = getDisplayData(context);
    // updating one-way appName display data binding
    data.put("appName", searchText);
    // one-way appShortName display data binding is set appropriately.
    data.put("appShortName", "");
    // another application or group starts again at the last position
    data.remove("sequence");
    ArrayMap singleInputData = null;
    try
    {
      // Empty text skips the lookup, so singleInputData stays null and the LOV window is flagged
      // to open.
      if (!JavaUtil.isNullOrEmpty(searchText))
      {
        singleInputData =
          ApplicationLovHandler.validateSingleInput(context, initialPage, searchText);
      }
    }
    catch (Exception exception)
    {
      // Lookup failures are logged and treated like no match.
      Logger.print_stack_trace(exception);
    }
    finally
    {
      // Runs after success or a logged failure. No match opens the window; a match replaces both
      // the typed name and the short name.
      if (singleInputData == null)
      {
        result.setProperty("appNameShowWindow", Boolean.TRUE);
      }
      else
      {
        // updating one way display data display binding.
        data.put("appName", singleInputData.get("appName"));
        data.put("appShortName", singleInputData.get("appShortName"));
      }
    }
  }


  private static void validateGroupLov(BajaContext context,
                                       EventResult result,
                                       String initialPage,
                                       String searchText)
  {
    // Removing the sequence makes setData, on the next render, reload the test list and place the
    // sequence at the end for the new group.
    Hashtable data = getDisplayData(context);
    // updating one-way groupName display data binding
    data.put("groupName", searchText);
    data.remove("sequence");
    ArrayMap singleInputData = null;
    try
    {
      // As with the application LOV, empty text or a failed lookup leaves singleInputData null and
      // opens the group window.
      if (!JavaUtil.isNullOrEmpty(searchText))
      {
        singleInputData =
          GroupLovHandler.validateSingleInput(context, initialPage, searchText);
      }

    }
    catch (Exception exception)
    {
      Logger.print_stack_trace(exception);
    }
    finally
    {
      // A match replaces the typed text with the matched group name.
      if (singleInputData == null)
      {
        result.setProperty("groupNameShowWindow", Boolean.TRUE);
      }
      else
      {
        // updating one way display data display binding.
        data.put("groupName", singleInputData.get("groupName"));
      }

    }
  }

  public static EventResult updateLov(BajaContext context, Page page,
                                      PageEvent event)
  {
    // Stays null when the source matches none of the three cases below.
    EventResult result = null;
    try
    {
      String source = event.getParameter("source");      
      Hashtable displayData = getDisplayData(context); 
      Hashtable hiddenData = getHiddenData(context);
      // The LOV data key stored in display data identifies the user's selection in the LOV
      // handlers.
      String selectedKey =
        (String) displayData.get(CommonKeys.SELECTED_DATA_KEY);
      ArrayMap singleResult;
      if (source.equals("appName"))
      {
        // The selected application fills both the name and the short name.
        singleResult =
          ApplicationLovHandler.getSingleSelectedData(context, page, selectedKey);
        displayData.put("appName", singleResult.get("appName"));
        displayData.put("appShortName",                        
                        singleResult.get("appShortName"));
        result = new EventResult(page);
      }
      else if (source.equals("groupName"))
      {
        // Choosing a group reloads its tests under the current application and resets the order.
        // For example, 2 tests give the choices 1 to 3 with sequence "2".
        singleResult =
          GroupLovHandler.getSingleSelectedData(context, page, selectedKey);
        String groupName = (String) singleResult.get("groupName");
        displayData.put("groupName", groupName);
        String appShortName = (String) displayData.get("appShortName");
        ArrayList testList = Test.getAllTests(appShortName, groupName);
        hiddenData.put("testList", testList);
        displayData.put(ORDER_DATA,
                              makeOrderChoice(String.valueOf(testList.size()+1)));
        displayData.put("sequence", String.valueOf(testList.size()));
        result = new EventResult(page);
      }
      else
      {
        if (source.equals("selectApplication"))
        {
          // A null multi-selection counts as empty. The table is rebuilt from the chosen short
          // names, and the test's own application is added last.
          ArrayList multiResult =  SelectTestApplicationLOVHandler.getMultiSelectedData(
                  context, page, (String)displayData.get(CommonKeys.SELECTED_DATA_KEY));
          if (multiResult == null)
          {
            multiResult =  new ArrayList();
          }
          List arrOfAppShortNames = new ArrayList();
          for (int index = 0; index < multiResult.size(); index++)
          {
            ArrayMap data = (ArrayMap) multiResult.get(index);
            arrOfAppShortNames.add(data.get("appShortName"));
          }
          hiddenData.put("tableData", makeTableDataFromValidApps(context,
                                                               arrOfAppShortNames));
          result = new EventResult(page);   
        }
      }
      // mark this page as the previous page.
      page.setProperty("PREV_PAGE", PAGE_KEY);
    }
    catch (Exception ex)
    {
      // Any failure is logged and sent to the error page, showing the stack trace at log level 0
      // and the exception message otherwise.
      Logger.println(ex, 3);
      Logger.print_stack_trace(ex);   
      String errormessage = "";
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
        errormessage = HelperUtils.getStackTraceAsString(ex);
      }
      else
      {
        errormessage = ex.getMessage();
      }
      ErrorPageHandler.setData(context, errormessage, "0");
      Page redirectPage =
        PageUtil.generateRedirectPage(context, "oam/diagnostics/errorPage", 
                                      page.getProperties());
      result = new EventResult(redirectPage);
    }
    return result;
  }


  private static void createLovUrl(BajaContext context,
                                   Page page)
  {
    // On the first render the LOV data key comes from ApplicationLovHandler and is cached, so
    // later renders reuse the same key.
    Hashtable data = getDisplayData(context);
    String key = (String) data.get(SELECTED_DATA_KEY);
    // case where not visited through a link.
    if (key == null)
    {
      key = ApplicationLovHandler.getDataKey(context, page);
      data.put(SELECTED_DATA_KEY, key);
    }
    String lovURL = ApplicationLovHandler.getLovURL(context, page, key, false);
    data.put("registerAppsLovUrl", lovURL);
    // The group LOV URL uses the same key as the application LOV URL.
    lovURL = GroupLovHandler.getLovURL(context, page, key, false);
    data.put("groupsLovUrl", lovURL);
  }

  private static void createTableData(BajaContext context) throws Exception
  {
    Hashtable hiddenData = getHiddenData(context);
    Hashtable displayData = getDisplayData(context);
    // A fresh list wraps the hidden rows on each render, so the page never shares the session list
    // itself.
    ListDataObjectList list = new ListDataObjectList();
    TableData table = new TableData(list);
    ArrayList arrList = (ArrayList)hiddenData.get("tableData");
    // No valid applications in the hidden data: show the alternate description.
    if (arrList == null || arrList.size()==0)
    {
      // alternate description
      String alternateDesc = (String) hiddenData.get("alternateDesc");
      displayData.put("alternateDesc", alternateDesc);
    }
    else
    {
      for (Iterator it=arrList.iterator(); it.hasNext();)
      {
        DictionaryData ddobj = new DictionaryData((ArrayMap) it.next());
        list.addItem(ddobj);
      }
      // Setting the block size to the row count shows all rows on one table page.
      table.setBlockSize(arrList.size());
    }
    displayData.put("currentTable", table);
  }

  public static EventResult removeValidApp(BajaContext context, Page page,
                                      PageEvent event) throws Throwable
  {
    // The rows are removed in place from the hidden tableData list, so later renders and apply see
    // the change.
    Hashtable hiddenData = getHiddenData(context);
    Hashtable displayData = getDisplayData(context);
    ArrayList validApps = (ArrayList) hiddenData.get("tableData");
    // Selected row indexes arrive as strings and are parsed to ints.
    ArrayList deletableRows = getSelectedRowsIndexs(context, event, TABLE_NAME);
    int[] deletableRowIndexes = new int[deletableRows.size()];
    for (int index=0; index < deletableRows.size(); index++)
    {
      deletableRowIndexes[index] = Integer.parseInt((String)deletableRows.get(index));
    }
    // remove from the highest index down so earlier removals do not shift later rows
    Arrays.sort(deletableRowIndexes);
    // Example: with rows [X, Y, Z, Own] and rows 0 and 2 selected, index 2 is removed first and
    // then 0, leaving [Y, Own]. Rows without a checkbox cannot be selected.
    for (int index = deletableRowIndexes.length - 1; index >= 0; index--)
    {
      validApps.remove(deletableRowIndexes[index]);
    }  
    // Keeps the comma-separated list in step with the shortened table.
    displayData.put("selectedAppsCSV",
                              getValidAppsCSV(validApps));        
    return new EventResult(page);   
  }

  private static void createSelectAppsLovUrl(BajaContext context,
                                             Page page)
  {
    Hashtable data = getDisplayData(context);
    // Caches the select-applications LOV key in the same way createLovUrl does, using the
    // CommonKeys name.
    String key = (String) data.get(CommonKeys.SELECTED_DATA_KEY);
    // case where not visited through a link.
    if (key == null)
    {
      key = SelectTestApplicationLOVHandler.getDataKey(context, page);
      data.put(CommonKeys.SELECTED_DATA_KEY, key);
    }
    // Passes true where createLovUrl passes false.
    String lovURL = SelectTestApplicationLOVHandler.getLovURL(context, page, key, true);
    data.put("selectTestAppLovUrl", lovURL);
  }


  // Builds the valid applications table rows; the test's own application is
  // placed last and cannot be selected for removal.
  private static ArrayList makeTableDataFromValidApps(BajaContext context, 
                                                      List arrayOfAppsShortName) throws Exception
  {
    // The test's own application comes from the display data's short name.
    Hashtable displayData = getDisplayData(context);
    ArrayList list = new ArrayList();
    String appName = (String)displayData.get("appShortName");
    // Removing and then adding moves the test's own application to the end without a duplicate.
    // For example, [FND, AD, GL] with AD as the test's application becomes [FND, GL, AD]. The
    // caller's list is changed.
    arrayOfAppsShortName.remove(appName);
    arrayOfAppsShortName.add(appName);
    // The connection only builds the AppsContext and is returned before the loop.
    Connection conn = getAppsDatabaseConnection(context);
    AppsContext appsContext = new AppsContext(conn);
    returnAppsDatabaseConnection(context, conn);
    for (int index=0; index<arrayOfAppsShortName.size(); index++)
    {
      ArrayMap appInfoMap = new ArrayMap();
      String appShortName = (String)arrayOfAppsShortName.get(index);
      // Each short name is looked up to get the application's display name for its row.
      Application validApp = new Application(appsContext, appShortName, false);
      appInfoMap.put("appName", validApp.getApplicationName());
      appInfoMap.put("appShortName",  appShortName);
      // The row key is derived from the map once it holds the name and the short name.
      appInfoMap.put("rowKey",  OAMHandler.toStringForRowKey(context, appInfoMap));
      // The comparison ignores case, so the test's own row never gets a removal checkbox.
      if (appName.equalsIgnoreCase(appShortName))
      {
        appInfoMap.put("renderCheckBox", Boolean.FALSE);
      }
      else
      {
        appInfoMap.put("renderCheckBox", Boolean.TRUE);
      }
      list.add(appInfoMap);
    }
    return list;
  }  

  private static String getValidAppsCSV(List validApps)
  {
    // Commas go only between names. For example, rows FND and AD give "FND,AD", and an empty list
    // gives "".
    StringBuffer validApplications = new StringBuffer();
    for(int index=0 ; index<validApps.size(); index++)
    {
      ArrayMap map = (ArrayMap) validApps.get(index);
      validApplications.append((String)map.get("appShortName"));
      if (index != validApps.size() -1)
      {
        validApplications.append(",");
      }
    }
    return validApplications.toString();
  }

  // Updates the valid applications when the sensitivity changes.
  public static EventResult checkSensitivity(BajaContext context, Page page,
                                       PageEvent event) throws Throwable
  {
    // The event's sensitivity value is stored as given.
    Hashtable hiddenData = getHiddenData(context);
    Hashtable displayData = getDisplayData(context);
    String sensitivity = event.getParameter("sensitivity");
    hiddenData.put("sensitivity", sensitivity);
    ArrayList tableDataList = null;
    // "Low", in any case, empties the rows in place, shows the low-sensitivity text and hides the
    // section.
    if (sensitivity.equalsIgnoreCase("Low"))
    {
      tableDataList = ((ArrayList) hiddenData.get("tableData"));      
      tableDataList.removeAll(tableDataList);
      String alternateDesc = (String) hiddenData.get("LOW_SENS_NO_VALID_APPS");
      hiddenData.put("alternateDesc", alternateDesc);
      displayData.put("validAppsRender", Boolean.FALSE);
    }
    else
    {
      // Any other value replaces the table with a single row for the test's own application,
      // dropping earlier choices, and shows the section.
      String appName = (String) displayData.get("appShortName");
      tableDataList = new ArrayList(); 
      tableDataList.add(appName);
      hiddenData.put("tableData",makeTableDataFromValidApps(context, tableDataList));
      displayData.put("validAppsRender", Boolean.TRUE);
    }
    return new EventResult(page);
  }
}
