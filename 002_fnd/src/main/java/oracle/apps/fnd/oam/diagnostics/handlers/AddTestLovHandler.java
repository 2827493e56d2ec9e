/*
 * Backs a paged list-of-values page for picking diagnostic tests into a cart kept in the session.
 * filterApps runs a search through a TestValueListHandler and resets the table to its first page.
 * getData renders the current page, one row per test with its selection and disabled state, and
 * then clears any pending message. doNext and doSelect first sync the cart with the checkboxes on
 * the displayed page, and doSelect then publishes the cart under the page's uid property. State is
 * shared through two session hashtables: hidden data (handler and cart) and display data (search
 * fields, table and message).
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Application;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.vl.TestValueListHandler;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.LovBaseHandler;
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
import oracle.cabo.ui.data.ListDataObjectList;

public class AddTestLovHandler extends LovBaseHandler {
  public static final String RCS_ID =
          "$Header: AddTestLovHandler.java 120.6 2011/02/08 13:29:50 devuser ship $";
  private static final String CLASS_NAME =
      "oam.diagnostics.handler.AddTestLovHandler";
  /**
   * Session key for the hashtable holding the value-list handler and the selected-tests cart;
   * initDisplayData replaces it with an empty table.
   */
  private static final String HIDDEN_DATA =
      CLASS_NAME + "_hiddenData";

  /**
   * Session key for the hashtable the page binds to: search text and choice, the current table,
   * and the hasMessage/type/message fields.
   */
  private static final String DISPLAY_DATA = CLASS_NAME + "_displayData";


  private static final String TABLE_NAME = "TBL";
  private static final String UIX_PAGE_NAME= "oam/diagnostics/addTestLov";
  public static final String PAGE_KEY= "ADD_TEST_LOV";
  public static final String ADD_TEST_LOV_URL="addTestLovUrl";

  private static final String SELECTED_KEY = "selected";
  private static final String SELECT_RENDERED = "rendered";
  private static final String DISABLED_MESSAGE = "disabledMessage";

  /**
   * Resource bundle keys for the disabled-row messages set in createTableData.
   */
  private static final String NO_SUPPORT_FOR_BATCH = "NO_SUPPORT_FOR_BATCH";
  private static final String NO_EXEC_PRIVILEGE = "NO_EXEC_PRIVILEGE";

  /**
   * Hidden-data key for the cart, an ArrayList of ArrayMaps holding appShortName, groupName and
   * programName, plus testName only when it is non-empty.
   */
  private static final String SELECTED_TESTS="SELECTED_TESTS";

  /**
   * Delegates to the base helper with this handler's page name.
   */
  public static String getLovURL(BajaContext bajaContext, Page page, String forwardURL, boolean nonSSAMode) {
      return getLovURL(bajaContext, page, forwardURL, nonSSAMode, UIX_PAGE_NAME);
  }


  /**
   * Clones the display data after the table is rebuilt and before cleanup clears the message
   * fields, so a message set by an event or during this render is shown once. The clone is
   * shallow, so the table object is shared with the session copy.
   */
  public static DataObject getData(RenderingContext context, String bindingName, String containerID) throws Throwable {
      BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
      Hashtable displayData = getDisplayData(bajaContext);
      createTableData(bajaContext);
      Hashtable tempDisplayData = (Hashtable) displayData.clone();
      DictionaryData data = new DictionaryData(tempDisplayData);
      cleanup(bajaContext);
      return data;
  }

  /**
   * Also resets hidden data, so recreating display data always discards any stored handler and
   * cart. A choice of "0" means search by application name, as filterApps maps it.
   */
  private static Hashtable initDisplayData(BajaContext bajaContext) {
      initHiddenData(bajaContext);
      getHiddenData(bajaContext);
      Hashtable displayData = new Hashtable();
      displayData.put("choice", "0");
      displayData.put("selectedIndex", "0");
      displayData.put("alternateDesc", HelperUtils.getValueFromResourceBundle(bajaContext, "SEARCH_NOT_FOUND"));
      displayData.put("hasMessage", Boolean.FALSE);
      displayData.put("type", "");
      displayData.put("message", "");

      setSessionObject(bajaContext, DISPLAY_DATA, displayData);
      return displayData;
  }

  private static void initHiddenData(BajaContext context) {
    Hashtable hiddenData = new Hashtable();
    setSessionObject(context, HIDDEN_DATA, hiddenData);
  }

  private static Hashtable getHiddenData(BajaContext context) {
    return (Hashtable)getSessionObject(context, HIDDEN_DATA);
  }

  /**
   * Lazily creates display data, and hidden data with it, when the session has none.
   */
  private static Hashtable getDisplayData(BajaContext context) {
      Hashtable displayData = (Hashtable) getSessionObject(context, DISPLAY_DATA);
      if (null == displayData) {
          displayData = initDisplayData(context);
      }
      return displayData;
  }

  /**
   * Builds the table for the page starting at the container's start index; with no handler (no
   * search yet) the list is empty and the not-found text is shown.
   */
  private static void createTableData(BajaContext context) {
      Hashtable container= getContainer(context);
      TestInfo testInfo     = null;
      Hashtable hiddenData = getHiddenData(context);
      Hashtable displayData = getDisplayData(context);

      TestValueListHandler valueListHandler=(TestValueListHandler)hiddenData.get("VALUE_LIST_HANDLER");

      ArrayList selectedTests=(ArrayList)hiddenData.get(SELECTED_TESTS);

      // The handler is one-based, so start index 20 requests elements from 21, and the table
      // reports start 20.
      int startIndex = getSTART_INDEX(container, TABLE_NAME);
      try {
         List testList = null;
         if (valueListHandler != null)
         {
                  testList = valueListHandler.getElements(new AppsContext(getAppsDatabaseConnection(context)),startIndex+1);
         }
         else
         {
            testList = new ArrayList();
         }

          if (!JavaUtil.isNullOrEmpty(testList)) {
              String appName             = null;
              String appShortName        = null;
              String groupName           = null;
              String testName            = null;
              String executableName      = null;

              int i=0;
              Iterator value = testList.iterator();
              ListDataObjectList list = new ListDataObjectList();
              while (value.hasNext()) {
                  testInfo = (TestInfo)value.next();
                  appShortName             = testInfo.getAppShortName();
                  groupName                = testInfo.getGroupName();
                  executableName           = testInfo.getExecutableName();
                  testName                 = testInfo.getName();
                  testInfo.getDescription();

                  // Entries are put with the same keys in the same order as the cart maps in
                  // updateSelectedTests, and the contains check runs before any display-only
                  // entries are added, so only the key fields are compared.
                  ArrayMap arrap = new ArrayMap();
                  arrap.put("appShortName", appShortName);
                  arrap.put("groupName", groupName);
                  arrap.put("programName", executableName);

                  // testName is left out when empty, matching the rule used for cart entries so
                  // that unnamed tests still compare equal.
                  if (!JavaUtil.isNullOrEmpty(testName)) {
                      arrap.put("testName", testName);
                  }

                  // Retrieving selected tests in the cart
                  if(selectedTests != null && selectedTests.contains(arrap)) {
                      arrap.put(SELECTED_KEY, Boolean.TRUE);
                  } else {
                      arrap.put(SELECTED_KEY, Boolean.FALSE);
                  }

                  try {
                      // If the application lookup fails, the row is kept but made unselectable,
                      // and the exception text becomes its message.
                      appName = (new Application( new AppsContext(getAppsDatabaseConnection(context)), appShortName, false)).getApplicationName();
                      arrap.put("appName", appName);
                  } catch(Exception exception) {
                      Logger.print_stack_trace(exception);
                      arrap.put("appName", "");
                      arrap.put(DISABLED_MESSAGE, exception.getMessage());
                      arrap.put(SELECT_RENDERED, Boolean.FALSE);
                  }

                  // The checks run in order (application, permission, batch support), and each
                  // failing one overwrites DISABLED_MESSAGE, so the last failure's text is shown.
                  if (!oracle.apps.fnd.oam.diagnostics.security.SecurityManager.hasExecutionPermission(appShortName, groupName, executableName, new AppsContext(getAppsDatabaseConnection(context)))) {
                      arrap.put(SELECT_RENDERED, Boolean.FALSE);
                      arrap.put(DISABLED_MESSAGE, HelperUtils.getValueFromResourceBundle(context, NO_EXEC_PRIVILEGE));
                  }

                  try {
                      Test test = null;
                      test = new Test(appShortName, groupName, executableName, false);
                      // Overwrites testName with the Test's own name for display; cartTestName
                      // below keeps the TestInfo name that the cart key uses.
                      arrap.put("testName", test.getTestName());
                      if (test.isSingleThreaded()) {
                          arrap.put(SELECT_RENDERED, Boolean.FALSE);
                          arrap.put(DISABLED_MESSAGE, HelperUtils.getValueFromResourceBundle(context, NO_SUPPORT_FOR_BATCH));
                      }
                  } catch(Exception exception) {
                      Logger.print_stack_trace(exception);
                      arrap.put("testName", "");
                      arrap.put(SELECT_RENDERED, Boolean.FALSE);
                      arrap.put(DISABLED_MESSAGE, exception.getMessage());
                  }

                  if (!JavaUtil.isNullOrEmpty(testName)) {
                      arrap.put("cartTestName", testName);
                  }

                  // The row key is built after every other entry. updateSelectedTests reads its
                  // cart fields back from this key, taking the test name from cartTestName.
                  arrap.put("rowKey", OAMHandler.toStringForRowKey(context, arrap));

                  list.addItem(new DictionaryData(arrap));
                  i++;
              }

              TableData tableData = new TableData(list);
              tableData.setStart(startIndex);
              // Page size of 10 must match the 10 used for the page range in updateSelectedTests.
              tableData.setBlockSize(10);
              // The handler is non-null here because a non-empty list only comes from it.
              int totalCount=valueListHandler.getTotalCount();
              tableData.setTotalCount(totalCount);
              displayData.put("currentTable", tableData);
          } else {
              // Dropping the table makes the page fall back to alternateDesc.
              displayData.remove("currentTable");
              displayData.put("alternateDesc",  HelperUtils.getValueFromResourceBundle(context, "SEARCH_NOT_FOUND"));
          }
      } catch (DiagnosticsException exception) {
          String message;
          // At log level 0 the full stack trace is shown as the message; otherwise the localized
          // exception text is used.
          if(Logger.getPolicy().getCurrentLogLevel() == 0) {
              message = HelperUtils.getStackTraceAsString(exception);
          } else {
              message = exception.getLocalizedMessage(context);
          }
          setMessage(context, message, "error");
      } catch(Exception exception) {
          String message;
          if(Logger.getPolicy().getCurrentLogLevel() == 0) {
              message = HelperUtils.getStackTraceAsString(exception);
          } else {
              message = HelperUtils.getValueFromResourceBundle(context, "UNEXPECTED_ERROR_MESSAGE");
          }
          Logger.print_stack_trace(exception);
          setMessage(context, message, "error");
      }
  }


 /**
  * Removes both session tables, dropping any earlier handler, cart and table.
  */
 private static void reset(BajaContext context) {
      removeSessionObject(context, DISPLAY_DATA);
      removeSessionObject(context, HIDDEN_DATA);
  }

  /**
   * A choice of "0" searches by application name and any other value by group name, passing an
   * empty string for the other criterion. For example, choice "1" with text "X" searches groupName
   * "X" with appName "".
   */
  public static EventResult filterApps(BajaContext bajaContext, Page page, PageEvent event) {
      reset(bajaContext);
      String searchText = event.getParameter("searchText");
      searchText = searchText != null?searchText:"";
      String choice = event.getParameter("choice");
      choice = choice != null?choice:"0";
      String searchCriteria = null;
      String appName="";
      String groupName="";
      Hashtable displayData = getDisplayData(bajaContext);
      Hashtable hiddenData  = getHiddenData(bajaContext);
      displayData.put("searchText", searchText);
      displayData.put("choice", choice);

      if(choice.equals("0")) {
          searchCriteria = "appName";
          appName=searchText;
      } else {
          searchCriteria = "groupName";
          groupName=searchText;
      }
      displayData.put("searchCriteria", searchCriteria);

      try {
          // The handler is kept in hidden data so that later renders and cart updates read pages
          // from the same search result.
          TestValueListHandler valueListHandler=(TestValueListHandler)hiddenData.get("VALUE_LIST_HANDLER");

          if ( valueListHandler == null ) {
              valueListHandler = new TestValueListHandler();
              valueListHandler.searchTests(new AppsContext(getAppsDatabaseConnection(bajaContext)),appName,groupName);
              hiddenData.put("VALUE_LIST_HANDLER", valueListHandler);
          }
          else
          {
              valueListHandler.reset();
              valueListHandler.searchTests(new AppsContext(getAppsDatabaseConnection(bajaContext)),appName,groupName);
          }
      } catch(Exception exception) {
          String message;
          if(Logger.getPolicy().getCurrentLogLevel() == 0) {
              message = HelperUtils.getStackTraceAsString(exception);
          } else {
              message = HelperUtils.getValueFromResourceBundle(bajaContext, "UNEXPECTED_ERROR_MESSAGE");
          }
          Logger.print_stack_trace(exception);
          setMessage(bajaContext, message, "error");
      }

      // Returns the table to its first page for the new search.
      getContainer(bajaContext).put(append("START_INDEX", TABLE_NAME), new Integer(0));
      return new EventResult(page);
  }

  /**
   * Saves the current page's checkbox state into the cart before the base handler moves pages,
   * since only displayed rows report their selection. Errors are shown as a message, but
   * navigation still proceeds.
   */
  public static EventResult doNext(BajaContext bajaContext, Page page, PageEvent event) throws Throwable {
      try {
          updateSelectedTests(bajaContext, event);
      } catch(DiagnosticsException exception) {
          String message;
          if(Logger.getPolicy().getCurrentLogLevel() == 0) {
              message = HelperUtils.getStackTraceAsString(exception);
          } else {
              message = exception.getLocalizedMessage(bajaContext);
          }
          setMessage(bajaContext, message, "error");
      } catch(Exception exception) {
          String message;
          if(Logger.getPolicy().getCurrentLogLevel() == 0) {
              message = HelperUtils.getStackTraceAsString(exception);
          } else {
              message = HelperUtils.getValueFromResourceBundle(bajaContext, "UNEXPECTED_ERROR_MESSAGE");
          }
          Logger.print_stack_trace(exception);
          setMessage(bajaContext, message, "error");
      }
      return OAMHandler.doNext(bajaContext, page, event);
  }

  public static EventResult doSelect(BajaContext bajaContext, Page page, PageEvent event) {
      // Stores the selected tests in the session under the page's uid
      // and removes the container.

      Hashtable hiddenData = getHiddenData(bajaContext);
      getDisplayData(bajaContext);
      // On error the cart is not published and the container is kept, so the page re-renders with
      // the message.
      try {
          updateSelectedTests(bajaContext, event);
          ArrayList selectedTests = (ArrayList)hiddenData.get(SELECTED_TESTS);
          OAMHandler.setSessionObject(bajaContext,page.getProperty("uid"), selectedTests);
          OAMHandler.removeContainer(bajaContext);

      } catch(DiagnosticsException exception) {
          String message;
          if(Logger.getPolicy().getCurrentLogLevel() == 0) {
              message = HelperUtils.getStackTraceAsString(exception);
          } else {
              message = exception.getLocalizedMessage(bajaContext);
          }
          setMessage(bajaContext, message, "error");
      } catch(Exception exception) {
          String message;
          if(Logger.getPolicy().getCurrentLogLevel() == 0) {
              message = HelperUtils.getStackTraceAsString(exception);
          } else {
              message = HelperUtils.getValueFromResourceBundle(bajaContext, "UNEXPECTED_ERROR_MESSAGE");
          }
          Logger.print_stack_trace(exception);
          setMessage(bajaContext, message, "error");
      }
      return new EventResult(page);
  }

 /**
  * Re-fetches the displayed page, removes each of its tests from the cart, then adds back the
  * checked rows. Unchecking a row therefore drops it, while picks on other pages stay. For
  * example, with cart {A (page 1), B (page 2)}, B unchecked and C checked on page 2, the cart
  * becomes {A, C}. A search must have run first, because the handler is read from hidden data
  * without a null check.
  */
 private static void updateSelectedTests(BajaContext context, PageEvent event) throws DiagnosticsException, SQLException, Exception {
   Hashtable hiddenData = getHiddenData(context);
   getDisplayData(context);
   TestInfo testInfo     = null;
   ArrayList selectedTests=(ArrayList)hiddenData.get(SELECTED_TESTS);
   int i=0;

  if(selectedTests == null) {
       selectedTests=new ArrayList();
       hiddenData.put(SELECTED_TESTS, selectedTests);
  }

  int startIndex = getSTART_INDEX(getContainer(context), TABLE_NAME);
  int endIndex = startIndex + 10 - 1;

  String groupName           = null;
  String testName            = null;
  String executableName      = null;
  String appShortName        = null;

  // fetch the tests shown on the current page

  List testList=((TestValueListHandler)hiddenData.get("VALUE_LIST_HANDLER")).getElements(new AppsContext(getAppsDatabaseConnection(context)),startIndex+1);

  //  remove displayed tests from the shopping cart (i.e. selectedTests)

  // displayed tests range from startIndex to endIndex
  for (i=0;i<testList.size();++i) {
      testInfo=(TestInfo)testList.get(i);

      ArrayMap testKey = new ArrayMap();
      testKey.put("appShortName", testInfo.getAppShortName());
      testKey.put("groupName", testInfo.getGroupName());
      testKey.put("programName", testInfo.getExecutableName());

      testName= testInfo.getName();
      if (!JavaUtil.isNullOrEmpty(testName)) {
          testKey.put("testName", testName);
      }

      // Every test on this page is removed before the checked rows are added, so re-checking a row
      // does not add it twice.
      selectedTests.remove(testKey);
  }
    /*
       Now from the current table object, copy the ones that are selected
       to the shopping cart (i.e. selectedTests)  */

    ArrayMap selectedRowKeys = OAMHandler.getSelectedRowKeys(context,event,"TBL");

     if(selectedRowKeys!=null) {
        Enumeration rowKeysList = selectedRowKeys.elements();
        while (rowKeysList.hasMoreElements()) {
            ArrayMap rowKeys = (ArrayMap)rowKeysList.nextElement();
            appShortName = (String)rowKeys.get("appShortName");
            groupName = (String)rowKeys.get("groupName");
            executableName = (String)rowKeys.get("programName");
            testName = (String)rowKeys.get("cartTestName");

            ArrayMap arrayMap=new ArrayMap();
            arrayMap.put("appShortName", appShortName);
            arrayMap.put("groupName", groupName);
            arrayMap.put("programName", executableName);

            if (!JavaUtil.isNullOrEmpty(testName)) {
                arrayMap.put("testName", testName);
            }

            selectedTests.add(arrayMap);
        }
    }
 }

  /**
   * Clears the message fields after each render, so a message appears only once.
   */
  public static void cleanup(BajaContext bajaContext) {
      Hashtable displayData = getDisplayData(bajaContext);
      displayData.put("hasMessage", Boolean.FALSE);
      displayData.put("type", "");
      displayData.put("message", "");
  }

  /**
   * Marks a message for the next render; a later call overwrites an earlier one.
   */
  public static void setMessage(BajaContext bajaContext, String message, String type) {
      Hashtable displayData = getDisplayData(bajaContext);
      displayData.put("hasMessage", Boolean.TRUE);
      displayData.put("type", type);
      displayData.put("message", message);
  }
}
