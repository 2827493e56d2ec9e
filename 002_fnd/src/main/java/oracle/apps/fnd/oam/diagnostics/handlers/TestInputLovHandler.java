/*
 * Builds and serves a list-of-values popup that lets a user pick a value for a diagnostic test
 * input. On a request with init=true, filterTestInput clears the session state, loads the test and
 * its LOV definition into a DynamicLovInfo, and builds the popup beans. It keeps these, with every
 * matching row, in a hidden Hashtable in the session. Later filter calls reuse that stored state
 * and only recompute rows for the new search text. getLovNode renders one 10-row page of the
 * stored rows, doLovSelect stores the picked row for the calling page, and validateSingleInput
 * checks a typed value against the stored rows; all three read hidden data that an init call must
 * have set up first.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.servlet.ServletRequest;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.dao.ResponsibilityDAO;
import oracle.apps.fnd.oam.diagnostics.exec.LovContext;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.ui.DynamicLovHeader;
import oracle.apps.fnd.oam.diagnostics.ui.DynamicLovInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.LovBaseHandler;
import oracle.apps.jtf.regress.qatool.QALovInterface;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.RawTextBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.SingleSelectionBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.beans.templates.ListOfValuesBean;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataTextNode;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

public class TestInputLovHandler extends LovBaseHandler
{
  public static final String RCS_ID = "$Header: TestInputLovHandler.java 120.19 2011/05/25 17:55:09 devuser ship $";

  private static final String CLASS_NAME = "oam.diagnostics.handler.TestInputLovHandler";

  /**
   * Session key for the Hashtable shared by every request of one popup: rowNum, otherInput,
   * lovBean, lovInfo and tableData.
   */
  private static final String HIDDEN_DATA = CLASS_NAME + "_hiddenData";

  /**
   * Session key for the display Hashtable, which initDisplayData creates empty.
   */
  private static final String DISPLAY_DATA = CLASS_NAME + "_displayData";

  /**
   * Used as the table bean's name, as the suffix of the START_INDEX paging key in the container,
   * and as the table name given to getSelectedRowKey.
   */
  private static final String TABLE_NAME = "TBL";

  /**
   * UIX page that getLovURL points the popup at.
   */
  private static final String UIX_PAGE_NAME = "oam/diagnostics/testInputLov";

  private static final String TEST_INPUT_LOV_URL = "testInputLovUrl";

  public static final String PAGE_KEY = "TEST_INPUT_LOV";

  private static final String LOV_CLASS_NAME = "lovClassName";

  private static final String LOV_NAME = "lovName";

  private static final String LOV_INPUT_NAME = "lovInputName";

  private static final String LOV_NODE = "lovNode";

  private static final String OTHER_INPUT = "otherInput";

  private static final String LOV_BEAN = "lovBean";

  private static final String LOV_INFO = "lovInfo";

  private static final String INIT = "init";

  private static final String NO_INPUT_MSG = "NO_INPUT_MSG";

  /*
   * Validates a single input value against the current LOV table data.
   * PARAM: name, String name of the input that needs to be validated
   * PARAM: value, String user input that need to be validated.
   * RETURN: if valid input return the matching row data, null otherwise.
   */

  public static ArrayMap validateSingleInput(BajaContext ctx, String name, String value)
    throws Exception
  {
    // Each stored row names its selectable column in its "selectedIndex" entry, so a row with
    // selectedIndex 2 is matched by comparing value with its "Column2" entry. The first equal row
    // wins. The result is null when name or value is empty, when there are no rows, or when
    // nothing matches.
    ArrayMap selectedLovData = null;
    Hashtable hiddenData = null;
    hiddenData = getHiddenData(ctx); //contain table data

    if ((!JavaUtil.isNullOrEmpty(value)) && (!JavaUtil.isNullOrEmpty(name)))
    {
      List tableData = (List) hiddenData.get("tableData");
      if (!JavaUtil.isNullOrEmpty(tableData))
      {
        for (Iterator itr = tableData.iterator(); itr.hasNext();)
        {
          ArrayMap rowData = (ArrayMap) itr.next();
          String selectedIndex = rowData.get("selectedIndex").toString();
          String selectedValue = (String) rowData.get("Column" + selectedIndex);
          if (selectedValue.equals(value))
          {
            selectedLovData = rowData;
            break;
          }
        }
      }
    }

    return selectedLovData;
  }

  /**
   * Ignores its arguments and returns an empty list.
   */
  public static ArrayList validateMulitInput(BajaContext ctx, String name, String[] values)
    throws Exception
  {
    return new ArrayList();
  }

  /**
   * Delegates to the base handler, passing this handler's UIX page name.
   */
  public static String getLovURL(BajaContext ctx, Page currentPage, String requestName, boolean qaMode)
  {
    return getLovURL(ctx, currentPage, requestName, qaMode, UIX_PAGE_NAME);
  }

  /**
   * Also replaces the hidden data with a new empty Hashtable, so asking for display data while
   * none exists wipes any stored rows and beans.
   */
  private static Hashtable initDisplayData(BajaContext ctx)
  {
    initHiddenData(ctx);
    getHiddenData(ctx);

    Hashtable displayData = new Hashtable();
    setSessionObject(ctx, DISPLAY_DATA, displayData);

    return displayData;
  }

  private static void initHiddenData(BajaContext ctx)
  {
    Hashtable hiddenData = new Hashtable();
    setSessionObject(ctx, HIDDEN_DATA, hiddenData);
  }

  private static Hashtable getHiddenData(BajaContext ctx)
  {
    return (Hashtable) getSessionObject(ctx, HIDDEN_DATA);
  }

  /**
   * Creates the display data lazily; through initDisplayData this also resets the hidden data.
   */
  private static Hashtable getDisplayData(BajaContext ctx)
  {
    Hashtable displayData = (Hashtable) getSessionObject(ctx, DISPLAY_DATA);
    if (displayData == null)
    {
      displayData = initDisplayData(ctx);
    }
    return displayData;
  }

  /**
   * Runs in one of two modes, chosen by the init request parameter: a full build of a new popup,
   * or a re-filter of the popup already stored in the session.
   */
  public static EventResult filterTestInput(BajaContext ctx, Page currentPage, PageEvent event)
  {
    ServletRequest request = ctx.getServletRequest();
    String initParam = request.getParameter(INIT);

    String searchText = event.getParameter("searchText");
    // Null or empty search text and search-by values become "", so the later calls always get
    // non-null strings.
    searchText = JavaUtil.isNullOrEmpty(searchText) ? "" : searchText;
    String searchBy = event.getParameter("choice");
    searchBy = JavaUtil.isNullOrEmpty(searchBy) ? "" : searchBy;

    DynamicLovInfo dynamicLovInfo = null;

    ListOfValuesBean lovBean = null;
    Hashtable hiddenData = null;

    // Any case of "true" (for example "TRUE") selects the full build.
    if ((null != initParam) && (initParam.equalsIgnoreCase(Boolean.TRUE.toString())))
    {
      // New LOV always starts at row 1
      reset(ctx);

      // Called after reset, so both the display and hidden tables are new and empty here.
      Hashtable displayData = getDisplayData(ctx);
      hiddenData = getHiddenData(ctx);
      // set the static (non-row) field values
      String rowNumStr = event.getParameter("rowNum");
      // The calling page's row number is kept so that doLovSelect can report which row opened the
      // popup; it defaults to "0".
      if (null != rowNumStr)
      {
        hiddenData.put("rowNum", rowNumStr);
      }
      else
      {
        hiddenData.put("rowNum", "0");
      }

      String lovClassName = request.getParameter(LOV_CLASS_NAME);
      String lovName = request.getParameter(LOV_NAME);
      String lovInputName = request.getParameter(LOV_INPUT_NAME);
      String testInputName = request.getParameter("source");
      // The other LOV inputs are stored so that later filter calls, which don't resend them, can
      // reuse them.
      Hashtable otherData = getOtherInputs(request);
      hiddenData.put(OTHER_INPUT, otherData);
      String appName = request.getParameter("appShortName");
      String groupName = request.getParameter("groupName");
      String progName = request.getParameter("programName");

      // Starts empty, so if loading the test fails or the input isn't an LOV, the table gets no
      // columns and dynamicLovInfo stays null.
      DynamicLovHeader[] headers = new DynamicLovHeader[0];
      try
      {
        // The group name arrives URL-encoded and is decoded as UTF-8 before the test is looked up.
        String decodedGroupName = URLDecoder.decode(groupName, "UTF-8");

        Test test = new Test(appName, decodedGroupName, progName, true); //extract test variables
        QATestInput input = test.getInput(testInputName);
        // First check that this is really a LOV!
        if (input.isLov())
        {
          // The input's value is cast to QALovInterface; this is reached only after isLov confirms
          // the input is an LOV.
          dynamicLovInfo =
              new DynamicLovInfo(new AppsContext(OAMHandler.getAppsDatabaseConnection(ctx)),
                                 (QALovInterface) input.getValue(), otherData, searchText);
          headers = dynamicLovInfo.getHeaders();

          // Get valid seeded apps context
          List validSeededApps = Test.getValidSeededApps(test.getTestInfo());

          // Get user info
          String appsUsername = (getAppsUserInfo(ctx, getAppsName(ctx)))[0];
          // The user name, user id, responsibility id and responsibility name are gathered into a
          // LovContext, along with the test's valid seeded apps, and attached to the LOV info.
          int appsUserId = OAMHandler.getAppsUserID(ctx, getAppsName(ctx));
          int responsibilityId = new AppsContext(getAppsDatabaseConnection(ctx)).getRespId();
          String responsibilityName =
            new ResponsibilityDAO(new AppsContext(getAppsDatabaseConnection(ctx))).getResponsibilityName(responsibilityId);
          UserInfo userInfo = new UserInfo(appsUsername, responsibilityId);


          userInfo.setUserId(appsUserId);
          userInfo.setResponsiblity(responsibilityName);

          LovContext lovContext = new LovContext();
          lovContext.setValidSeededApps(validSeededApps);
          lovContext.setUserInfo(userInfo);
          dynamicLovInfo.setLovContext(lovContext);
          hiddenData.put(LOV_INFO, dynamicLovInfo);
        }
      } catch (Exception exc)
      {
        // Failures are only logged, and the popup is still built with whatever headers were
        // obtained.
        Logger.print_stack_trace(exc);
      }

      lovBean = new ListOfValuesBean();
      lovBean.setTitle(testInputName);

      ChoiceBean filterChoice = new ChoiceBean();
      filterChoice.setShortDesc(HelperUtils.getValueFromResourceBundle(ctx, "SEARCH_BY"));

      TableBean tableBean = new TableBean();
      tableBean.setName(TABLE_NAME);
      tableBean.setSummary(HelperUtils.getValueFromResourceBundle(ctx, "RESULTS_TABLE"));

      // Header i is bound to the row key "Column"+i, so three headers read Column0, Column1 and
      // Column2, the same keys validateSingleInput compares against. Hidden headers get a column
      // that is not rendered.
      for (int i = 0; i < headers.length; i++)
      {

        ColumnBean column = new ColumnBean();
        DictionaryData hdata = new DictionaryData();
        hdata.put("text", headers[i].getName());
        column.setColumnHeaderData(hdata);

        column.setColumnHeader(new DataTextNode("text"));
        // HIDUID should not rendered
        column.setRendered(!headers[i].isHiddenColumn());

        column.addIndexedChild(new DataTextNode("Column" + i));

        tableBean.addIndexedChild(column);
      }

      // add searchby choice
      // if there is not SEARCH_BY filter name use the source test input desc.
      String filterName = (dynamicLovInfo == null) ? null : dynamicLovInfo.getFilterName();
      // The search-by label is the LOV's filter name when that is non-blank; otherwise it is the
      // source request parameter.
      String tempname = "";
      if (filterName != null && filterName.trim().length() > 0)
        tempname = filterName;
      else
        tempname = event.getParameter("source");
      filterChoice.addOption(new OptionBean(tempname));

      lovBean.setFilterChoice(filterChoice);
      lovBean.setSearchText(searchText);

      // add description
      StyledTextBean instructions = new StyledTextBean();
      instructions.setStyleClass("OraInstructionText");

      RawTextBean description = new RawTextBean();
      description.setText((dynamicLovInfo == null) ? null : dynamicLovInfo.getDescription());
      instructions.addIndexedChild(description);

      lovBean.setSearchInstructions(instructions);

      // Single selection, starting on the first row.
      SingleSelectionBean tableSelection =
        new SingleSelectionBean(0, "");
      tableSelection.setShortDesc(HelperUtils.getValueFromResourceBundle(ctx, "SELECT"));

      // add table selection
      tableBean.setTableSelection(tableSelection);

      // Add banding
      DictionaryData tableFormat = new DictionaryData();
      tableFormat.put("tableBanding", "rowBanding");
      tableBean.setTableFormat(tableFormat);

      // The hidden "key" field is bound to the rowKey that makeEntireTableData puts in each row,
      // which lets getSelectedRowKey recover the chosen row later.
      FormValueBean keyFormValue = new FormValueBean();
      keyFormValue.setName("key");
      keyFormValue.setValueBinding("rowKey");
      tableBean.addIndexedChild(keyFormValue);
      // Carries the page uid, which doLovSelect reads back from the event to decide where to store
      // the selection.
      tableBean.addIndexedChild(new FormValueBean("uid", currentPage.getProperty("uid")));
      tableBean.setAlternateText(HelperUtils.getValueFromResourceBundle(ctx, "NO_INPUT_MSG"));
      // The table must sit at child index 0, because getLovNode and the error path in
      // makeEntireTableData fetch it from there.
      lovBean.addIndexedChild(0, tableBean);
      hiddenData.put(LOV_BEAN, lovBean);

      // Runs only after LOV_BEAN is stored, because its error path writes into that bean's table.
      makeEntireTableData(ctx, otherData, searchText);

    }
    else
    {
      // Always reset to 1 on component change
      getContainer(ctx).put(append("START_INDEX", TABLE_NAME), new Integer(0));
      // This path relies on an earlier init call having stored OTHER_INPUT and LOV_BEAN; a new
      // search always returns to the first page.
      hiddenData = getHiddenData(ctx);
      Hashtable otherData = (Hashtable) hiddenData.get(OTHER_INPUT);
      makeEntireTableData(ctx, otherData, searchText);

      // reset search display when search text or search by changed
      ListOfValuesBean bean = (ListOfValuesBean) hiddenData.get(LOV_BEAN);
      bean.setSearchText(searchText);
    }

    return new EventResult(currentPage);
  }

  /**
   * Fetches every matching row in one call, treats null as an empty list, and adds a rowKey to
   * each row. If anything throws, tableData is left as it was and the table shows the exception
   * message in place of rows.
   */
  private static void makeEntireTableData(BajaContext ctx, Hashtable otherData, String searchText)
  {
    Hashtable hiddenData = null;
    hiddenData = getHiddenData(ctx);
    try
    {
      DynamicLovInfo dynamicLovInfo = (DynamicLovInfo) hiddenData.get(LOV_INFO);
      dynamicLovInfo.setUserInfo(ctx.getServletRequest(), ctx.getServletResponse());
      List tableData = null;
      tableData = dynamicLovInfo.getValues(otherData, searchText);
      if (tableData == null)
        tableData = new ArrayList();

      for (ListIterator itr = tableData.listIterator(); itr.hasNext();)
      {
        ArrayMap rowData = (ArrayMap) itr.next();
        rowData.put("rowKey", OAMHandler.toStringForRowKey(ctx, rowData));
      }
      hiddenData.put("tableData", tableData);
    } catch (Exception ex)
    {
      TableBean tableBean =
        (TableBean) ((ListOfValuesBean) hiddenData.get(LOV_BEAN)).getIndexedChild(0);
      tableBean.setAlternateText(ex.getMessage());
    }
  }

  /**
   * This method gets the values of the other LOV drop downs.
   *
   * @param request request object sent from UIX.
   * @return Table of the other LOV drop down values, keyed by input name.
   */
  private static Hashtable getOtherInputs(ServletRequest request)
  {

    Enumeration requestNames = request.getParameterNames();
    String name = "";
    String beginSubString = null;

    Hashtable otherInputs = new Hashtable();

    while (requestNames.hasMoreElements())
    {
      name = (String) requestNames.nextElement();
      if (name.startsWith("otherInput"))
      {
        beginSubString = name.substring(name.indexOf("_") + 1);
        otherInputs.put(beginSubString, request.getParameter(name));
      }
    }
    return otherInputs;
  }

  public static DataObject getLovNode(RenderingContext rc, String objectName,
                                      String dataObjectName)
  {

    // Called while rendering: it fills the table with the current page of rows, then exposes the
    // LOV bean under the key "lovNode".
    BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
    Hashtable hiddenData = null;

    hiddenData = getHiddenData(ctx);

    ListOfValuesBean lovBean = (ListOfValuesBean) hiddenData.get(LOV_BEAN);

    TableBean table = (TableBean) lovBean.getIndexedChild(rc, 0);
    createTableData(ctx, table);
    DataObject dataNode = new DictionaryData(LOV_NODE, lovBean);

    return dataNode;
  }


  /**
   * Shows up to 10 rows from START_INDEX. With 23 rows and start 20, 20 > 23-10, so the block
   * shrinks to 3 and rows 20 to 22 are shown with value 21 and maximum 23. If tableData is missing
   * or the range is bad, the exception is logged and the table data is not set.
   */
  private static void createTableData(BajaContext ctx, TableBean tb)
  {
    Hashtable container = getContainer(ctx);
    Hashtable hiddenData = getHiddenData(ctx);

    List tableData = (List) hiddenData.get("tableData");
    ListDataObjectList list = new ListDataObjectList();
    try
    {
      int startIndex = getSTART_INDEX(container, TABLE_NAME);
      int blkSize = -1;

      if (blkSize == -1)
      {
        blkSize = 10;
        if (startIndex > (tableData.size() - blkSize))
        {
          blkSize = tableData.size() - startIndex;
        }
      }
      int endIndex = startIndex + blkSize;
      for (Iterator itr = tableData.subList(startIndex, startIndex + blkSize).iterator(); itr.hasNext();)
      {
        ArrayMap data = (ArrayMap) itr.next();
        list.addItem(new DictionaryData(data));
      }
      tb.setTableData(list);
      // The navigation uses a fixed block of 10 and a 1-based position, so row index 0 is shown as
      // 1.
      tb.setBlockSize(10);
      tb.setMinValue(1);
      tb.setValue(startIndex + 1);
      tb.setMaxValue(tableData.size());
    } catch (Exception ex)
    {
      Logger.println(ex.getMessage(), 3);
    }

  }

  public static EventResult doLovSelect(BajaContext ctx, Page currentPage, PageEvent event)
  {
    // Model data
    String vid = event.getParameter("TBL:uid:0");

    // Table model data
    ArrayMap selectedValue = OAMHandler.getSelectedRowKey(ctx, event, TABLE_NAME);

    // Get Hidden data
    Hashtable hiddenData = getHiddenData(ctx);
    // The chosen row map gets the calling row number and the LOV's selection index, which is the
    // entry validateSingleInput later reads as selectedIndex.
    selectedValue.put("rowNum", (String) hiddenData.get("rowNum"));

    DynamicLovInfo dynamicLovInfo = null;
    dynamicLovInfo = (DynamicLovInfo) hiddenData.get(LOV_INFO);
    selectedValue.put("selectedIndex", new Integer(dynamicLovInfo.getSelectionIndex()));
    OAMHandler.setSessionObject(ctx, vid, selectedValue);
    Hashtable container = getContainer(ctx);
    // Removing the container drops this popup's paging state once a value has been chosen.
    OAMHandler.removeContainer(ctx);

    return new EventResult(currentPage);

  }

  private static void reset(BajaContext ctx)
  {
    // Dropping both session tables makes the next get recreate them empty, and START_INDEX 0 puts
    // a new popup on its first page.
    removeSessionObject(ctx, DISPLAY_DATA);
    removeSessionObject(ctx, HIDDEN_DATA);
    getContainer(ctx).put(append("START_INDEX", TABLE_NAME), new Integer(0));
  }
}
