package oracle.apps.fnd.framework.webui.beans.table;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.KeyFlexfield;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAAdvancedTableHelper;
import oracle.apps.fnd.framework.webui.OABoundValue;
import oracle.apps.fnd.framework.webui.OADictionaryDataViewObject;
import oracle.apps.fnd.framework.webui.OAExportTableDataObjectList;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAQueryUtils;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OATableHelper;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanBaseTableHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanPickListHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanTableHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuItemBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.MessageStyledTextBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.SortableHeaderBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.domain.Date;

/**
 * This class contains all static utility and helper methods.
 *
 */
public class OATableUtils implements OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: OATableUtils.java 120.13.12020000.63.1221000.3 2021/05/07 01:39:55 devuser ship $";
  /**
   * Evaluated once when the class is initialized, so the header string above is registered with
   * VersionInfo under this package name as a side effect of loading the class; the boolean itself
   * is only the call's result.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.table");

  public static final AttributeKey NEW_ROW_INITIALIZED =
                                            AttributeKey.getAttributeKey("newRowInitialized");

  /**
   * Separator that transformIDForMenu puts in place of each '.' of an id, so "region.item" becomes
   * "region__item".
   */
  public static final String ID_SEP = "__";

  /**
   * Attribute name that getPickListData sets to TRUE on a message choice bean only for the
   * duration of its child data read, and resets to null in a finally block afterwards, so the flag
   * is visible only during that read.
   */
  public static final String BNE_EXPORT_PROCESSING = "_oa_bneExportProcessing";

  /**
   * Key for the column index map of an advanced table, built from the full page reference and the
   * table name without any view id part, e.g. "columnIndexMap_<pageRef>_<tableName>".
   */
  public static String getColumnMapKey(OAPageContext pageContext,
                                       OAAdvancedTableBean table)
  {
    return generateKey(pageContext, table, "columnIndexMap_", false);
  }

  /**
   * Key for the last sorted column. It is built like the other keys, except that the page
   * reference part can be replaced by a request parameter, and the view id is never added because
   * full is false.
   */
  public static String getLastSortColumnKey(OAPageContext pageContext, OAWebBeanBaseTable table)
  {

    String fn = OAWebBeanUtils.getFullPageRef(pageContext,table);
    // When the request carries baseToLovKey, that value stands in for this table's page reference,
    // so the key is tied to the value passed by the caller rather than to the page that owns the
    // table.
    String baseToLovKey = pageContext.getParameter("baseToLovKey");
    if(baseToLovKey != null)
    {
      fn = baseToLovKey;
    }

    return generateKey(pageContext, table, "lastSortedColumn_", fn, false);
  }

  /**
   * Key for the last sort state, built from the full page reference and the table name only, e.g.
   * "lastSortState_<pageRef>_<tableName>".
   */
  public static String getLastSortStateKey(OAPageContext pageContext,
                                                       OAWebBeanBaseTable table)
  {
    return generateKey(pageContext, table, "lastSortState_", false);
  }

  /**
   * Assembles prefix, key, an optional "|viewId" part, "_" and the table name. With prefix
   * "tableSortColumns_", key "/x/PG", table "T1" and full false the result is
   * "tableSortColumns_/x/PG_T1"; with full true and a view id "V9" that survives the filtering
   * below the result is "tableSortColumns_/x/PG|V9_T1".
   */
  private static String generateKey(OAPageContext pageContext, OAWebBeanBaseTable table,
                                    String prefix, String key, boolean full)
  {
    String tName = table.getName(pageContext);
    String tViewId = OAQueryUtils.getRichTableViewId(pageContext, table);
    // The customization view id stored on the table; it is dropped below when it is
    // empty-equivalent for keying, so that the default criteria view and the rich table view share
    // the plain key.
    String viewId = (String)table.getAttributeValue(JRAD_CUSTOMIZATION_VIEWID);

    // The default criteria view and the rich table view are not part of the key.
    if((viewId != null) && (!"".equals(viewId))
        && (("FND_DEFAULT_CRITERIA".equals(viewId)) || (viewId.equals(tViewId))))
    {
      viewId = null;
    }

    // The view id is only appended when the caller asked for a full key and a view id survived the
    // filter above; otherwise the key has no view part at all.
    String defaultViewIdStr = (full && (viewId != null) && (!viewId.equals(tViewId)))?("|"+viewId):"";

    // Initial capacity only; the buffer grows if the optional view part or the separator make the
    // string longer.
    StringBuffer keySB = new StringBuffer((key.length()) + (tName.length())
                                          + (prefix.length()));

    keySB.append(prefix).append(key).append(defaultViewIdStr).append("_").append(tName);

    String returnKey =  keySB.toString();

    return returnKey;
  }

  /**
   * Uses the table's full page reference as the key part, which ties stored values to the page the
   * table is rendered in.
   */
  private static String generateKey(OAPageContext pageContext, OAWebBeanBaseTable table,
                                    String prefix, boolean full)
  {
    String key = OAWebBeanUtils.getFullPageRef(pageContext,table);
    return generateKey(pageContext, table, prefix, key, full);
  }

  /**
   * Chooses the full form of the key (with the view id) only for tables that sit inside a query
   * bean, because there the same table can be shown under several saved views that each need their
   * own sort state.
   */
  private static String generateKey(OAPageContext pageContext, OAWebBeanBaseTable table,
                                    String prefix)
  {
    boolean full = false;

    // If table is inside a query bean, we also want 'view' as part of the key. 
    OAWebBean qb = (OAWebBean) OAWebBeanUtils.findParentByType((OAWebBean) table,  "QUERY_BEAN", OAQueryBean.class);
    
    if(qb != null) 
    {
      full = true;
    }
  
    return generateKey(pageContext, table, prefix, full);
  }

  /**
   * Stores or clears the sorted column list for the table. A null value removes the entry instead
   * of storing null. The scope follows STICKY_SORT_ATTR: session when TRUE, transaction otherwise;
   * getSortColumns applies the same test, so both must see the same attribute value or the reader
   * looks in the other scope and gets nothing.
   */
  public static void setSortColumns(OAPageContext pageContext, OAWebBeanBaseTable table,
                                            String sortedColumns)
  {
    String sortedColumnsKey = generateKey(pageContext, table, "tableSortColumns_");

    // Sticky sort info is kept in the session, otherwise in the transaction.
    if(Boolean.TRUE.equals(table.getAttributeValue(STICKY_SORT_ATTR)))
    {
      if (sortedColumns == null)
        pageContext.removeSessionValue(sortedColumnsKey);
      else
        pageContext.putSessionValue(sortedColumnsKey, sortedColumns);
    }
    else
    {
      if (sortedColumns == null)
        pageContext.removeTransactionValue(sortedColumnsKey);
      else
        pageContext.putTransactionValue(sortedColumnsKey, sortedColumns);
    }
  }

  /**
   * Same storage rules as setSortColumns, under the "tableSortStates_" prefix: null clears,
   * STICKY_SORT_ATTR TRUE selects the session, anything else selects the transaction.
   */
  public static void setSortStates(OAPageContext pageContext, OAWebBeanBaseTable table,
                                           String sortStates)
  {
    String sortedStatesKey = generateKey(pageContext, table, "tableSortStates_");

    // Sticky sort info is kept in the session, otherwise in the transaction.
    if(Boolean.TRUE.equals(table.getAttributeValue(STICKY_SORT_ATTR)))
    {
      if (sortStates == null)
        pageContext.removeSessionValue(sortedStatesKey);
      else
        pageContext.putSessionValue(sortedStatesKey, sortStates);
    }
    else
    {
      if (sortStates == null)
        pageContext.removeTransactionValue(sortedStatesKey);
      else
        pageContext.putTransactionValue(sortedStatesKey, sortStates);
    }
  }

  /**
   * Reads the value written by setSortColumns from the same scope; returns null when nothing was
   * stored or the entry was cleared.
   */
  public static String getSortColumns(OAPageContext pageContext, OAWebBeanBaseTable table)
  {
    String sortedColumnsKey = generateKey(pageContext, table, "tableSortColumns_");

    // Sticky sort info is kept in the session, otherwise in the transaction.
    if(!Boolean.TRUE.equals(table.getAttributeValue(STICKY_SORT_ATTR)))
    {
      return (String) pageContext.getTransactionValue(sortedColumnsKey);
    }
    else
    {
      return (String) pageContext.getSessionValue(sortedColumnsKey);
    }
  }

  /**
   * Reads the value written by setSortStates from the scope chosen by STICKY_SORT_ATTR; returns
   * null when nothing was stored.
   */
  public static String getSortStates(OAPageContext pageContext, OAWebBeanBaseTable table)
  {
    String sortedStatesKey = generateKey(pageContext, table, "tableSortStates_");

    // Sticky sort info is kept in the session, otherwise in the transaction.
    if(!Boolean.TRUE.equals(table.getAttributeValue(STICKY_SORT_ATTR)))
    {
      return (String) pageContext.getTransactionValue(sortedStatesKey);
    }
    else
    {
      return (String) pageContext.getSessionValue(sortedStatesKey);
    }
  }


  /**
   * Converts a row's index inside the current range into an index over the whole row set by adding
   * the range start; e.g. range start 20 and range index 3 give 23. Returns -1 when either
   * argument is null or when the row set throws while answering.
   */
  public static int getAbsoluteRowIndex(RowSet rowset, Row row)
  {
    int absRowIndex = -1;

    if (rowset == null || row == null)
      return absRowIndex;


    try
    {
      absRowIndex = rowset.getRangeIndexOf(row) + rowset.getRangeStart();
    }
    catch (Exception ex)
    {
        absRowIndex = -1;
    }

    return absRowIndex;
  }

  
  /**
   * Key for the column header data of a table, "colHeaderData_" + page reference + "_" + table
   * name. Null parts are counted as length 0 for the buffer size but are still appended, so they
   * show up as "null" in the key.
   */
  public static String getColumnHeaderDataKey(OAPageContext pageContext, OAWebBeanTable table)
  {
    String pageDef = OAWebBeanUtils.getFullPageRef(pageContext,table);
    String tableName = table.getName(pageContext);

    // constant = "colHeaderData_".length + "_".length = 15
    StringBuffer idSB
      = new StringBuffer
          (((pageDef == null)?0:pageDef.length()) + ((tableName == null)?0:tableName.length()) + 15);

    idSB.append("colHeaderData_")
        .append(pageDef)
        .append("_")
        .append(tableName);

    String stackableTableId = idSB.toString();

    return stackableTableId;
  }

  /**
   * Creates a settings menu with the given id and flags. The required decoration is passed as a
   * string, so callers use a boolean here and this method maps it to "yes" or "no".
   */
  public static OAMenuBean createMenuBean(String menuId, boolean reorderableIndicator,
                                          boolean selectionEnabledIndicator, boolean required)
  {

    OAMenuBean menu = new OAMenuBean();
    menu.setID(menuId);
    menu.setReorderEnabled(reorderableIndicator);
    menu.setSelectionEnabled(selectionEnabledIndicator);

    // required -- show required decoration in the menu
    // "no"     -- don't show
    // "yes"    -- show
    menu.setRequired(required ? "yes" : "no");

    return menu;
  }

  /**
   * Creates one menu item. The selected flag is stored as a selected state of "enabled" or
   * "disabled"; an item that is not clickable has selection turned off, while a clickable one
   * keeps the bean's default selection setting.
   */
  public static OAMenuItemBean createMenuItemBean(String menuItemId, boolean checkIndicator,
                                                  boolean clickableIndicator,
                                                  boolean selected, String menuText)
  {
    OAMenuItemBean mItemBean = new OAMenuItemBean();
    mItemBean.setID(menuItemId);

    if(selected)
    {
      OAMenuItemBean.setSelectedState(mItemBean, "enabled");
    }
    else
    {
      OAMenuItemBean.setSelectedState(mItemBean, "disabled");
    }

    if(!clickableIndicator)
    {
      mItemBean.setSelectionEnabled(false);
    }

    mItemBean.setText(menuText);

    return mItemBean;
  }

  // Replaces '.' in the id with ID_SEP so that it can be used as a menu id.
  public static String transformIDForMenu(String id)
  {
    // Null and empty ids are returned unchanged, so callers may pass an unset id through without a
    // check.
    return ((id == null) || ("".equals(id)))? id: id.replace(".", ID_SEP);
  }

  /**
   * Re-runs the table's query from the first row. It refuses when the table helper reports the row
   * set dirty, showing a warning dialog instead, so pending edits are not lost to the re-query;
   * otherwise it resets range size and start and calls executeQuery.
   */
  public static void handleTableRefresh(OAPageContext pageContext,
                                        OAWebBeanBaseTable table,
                                        RowSet rowset,
                                        OAWebBeanBaseTableHelper tableHelper
                                       )
  {
    if (tableHelper.isDirty(rowset)) {
        pageContext.putDialogMessage(
          new OAException("FND", "NO_REFRESH_ALLOWED_VO_IS_DIRTY",
                          null, OAException.WARNING, null));
      return;
    }

    // Rows shown per screen; used both to size the range and, in scroll mode, as the base for the
    // fetch size.
    int curNumRowsDisplayed =  table.getNumberOfRowsDisplayed(pageContext);

    int newRangeStart = 0;

    // A scroll mode table fetches more records than it displays.
    int defaultNumber = getNumberOfRecordsToFetch(curNumRowsDisplayed);
    // Scroll mode tables keep three screens of rows in the range, other tables exactly one; e.g.
    // 10 displayed rows gives a range size of 30 in scroll mode and 10 otherwise.
    int curRangeSize =  (isScrollModeTable(table,pageContext))?
                      (defaultNumber):
                      (table.getNumberOfRowsDisplayed(pageContext));
    rowset.setRangeSize(curRangeSize);

    rowset.setRangeStart(newRangeStart);

    // If the row set did not take the range start of 0, the range size is recomputed from the rows
    // already fetched beyond that start and the start is set again, so the query below begins at
    // row 0.
    if (newRangeStart != rowset.getRangeStart())
    {
      int fetchedRowCount =   (rowset.getFetchedRowCount() - newRangeStart);
      // The range size cannot be negative. Minimum value is 1
      rowset.setRangeSize((fetchedRowCount >0  )?fetchedRowCount:1);
      rowset.setRangeStart(newRangeStart);
    }

    // Executes the query after range size and start are fixed, so the first fetch already uses the
    // new window.
    rowset.executeQuery();
  }

  /**
   * Fetch size for scroll mode is three times the number of rows shown; e.g. 10 rows per screen
   * fetches 30.
   */
  public static int getNumberOfRecordsToFetch(int defaultNumToCache)
  {
      return 3 * defaultNumToCache;
  }

  /**
   * A table scrolls (fetches more rows than it shows) only when every one of these holds: it is
   * not an inner table, its row navigation policy is "scroll", accessibility mode is off, the
   * helper allows fetching more, table navigation is displayed, it is not in a parameterized popup
   * unless it is a LOV table, and it is not an attachment table.
   */
  public static boolean isScrollModeTable(OAWebBeanBaseTable table,OAPageContext pageContext)
  {
    // Don't allow Fetch More records In Case of Inner table.
    Boolean isInnerTable = (Boolean) table.getAttributeValue(IS_TABLE_INNER_TABLE);
    boolean innerTable = (isInnerTable != null && isInnerTable.booleanValue());

    Object navigationPolicy = table.getAttributeValue(ROW_NAVIGATION_POLICY);
    boolean scrollTable = ((navigationPolicy != null) && ("scroll".equals(navigationPolicy)));
    // The accessibility profile value "S" (case-insensitive) turns scroll mode off, so such users
    // get page navigation.
    boolean bAccessibility = ("S".equalsIgnoreCase(pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES")));

    // The helper is picked by table class; any table that is not an OATableBean is treated as an
    // advanced table and its helper and bean are cast as such.
    boolean allowMoreCap = (table instanceof OATableBean)?
                            (((OATableHelper)OATableBean.getHelper()).canFetchMoreRecords(pageContext))
                          : (((OAAdvancedTableHelper)OAAdvancedTableBean.getHelper()).canFetchMoreRecords(pageContext));

    boolean isTableNavigationDisplayed = (table instanceof OATableBean)?
                            ((OATableBean)table).isTableNavigationDisplayed()
                          : ((OAAdvancedTableBean)table).isTableNavigationDisplayed();

    // Popup detection also depends on the table class; each helper answers from the page context
    // only.
    boolean isInPopup =  ((table instanceof OATableBean) && (OATableHelper.isTableInParametrizedPopup(pageContext)))
                         || ((table instanceof OAAdvancedTableBean) && (OAAdvancedTableHelper.isTableInParametrizedPopup(pageContext)));

    boolean isLOV = isLovTable(table);

    boolean isATTable = isAttachmentTable(pageContext, table);

    // LOV tables are the one kind of table allowed to scroll while inside a parameterized popup.
    return (!innerTable && scrollTable && !bAccessibility && allowMoreCap && isTableNavigationDisplayed
             && (!isInPopup || isLOV) && !isATTable);
  }

  /**
   * Key for the saved scroll position of a table, "scrollPosition_" + page reference + "_" + table
   * name; null parts are appended as "null".
   */
  public static String getScrollPositionKey(OAPageContext pageContext, OAWebBeanBaseTable table)
  {
    String pageDef = OAWebBeanUtils.getFullPageRef(pageContext,table);
    String tableName = table.getName(pageContext);

    // Initial capacity only; the buffer grows as needed, so the constant does not have to match
    // the literal lengths exactly.
    StringBuffer idSB = new StringBuffer(((pageDef == null)?0:pageDef.length()) +
                                         ((tableName == null)?0:tableName.length()) + 18);

    idSB.append("scrollPosition_")
        .append(pageDef)
        .append("_")
        .append(tableName);

    return idSB.toString();
  }

  /**
   * Builds the query-by-example menu with two items, collapse and clear filter. Both items get the
   * same client handler, which receives the clicked item's id; the ids differ by their
   * "collapseQBE:" or "clearQBE:" prefix, followed by the table id.
   */
  public static OAMenuBean createQueryByExampleMenu(OAPageContext pageContext, 
                                                    String tblMenuId, String tableId)
  {
    boolean reRdrIndicator = false;
    boolean selectionEnabledIndicator = false;
    boolean required = true;

    // The menu id is the table menu id prefixed with "qbe_", e.g. "qbe_T1Menu".
    String menuId = "qbe_" + tblMenuId;

    OAMenuBean qbeMenuBean = OATableUtils.createMenuBean(menuId, reRdrIndicator, 
                                                         selectionEnabledIndicator, required);

    String menuText = pageContext.getMessage("FND", "QBE_COLLPASE", null);
    String menuKey = "collapseQBE:" + tableId;
    reRdrIndicator = false;
    OAMenuItemBean collapseQbeItem = OATableUtils.createMenuItemBean(menuKey, reRdrIndicator,
                                                selectionEnabledIndicator, false, menuText);

    String onClick = "TUqbe('%s', this.id);";
    // The table id is substituted into the handler text, so tableId "T1" gives "TUqbe('T1',
    // this.id);"; a table id containing a quote would end up inside the script literal as is.
    onClick = String.format(onClick, tableId);
    collapseQbeItem.setOnClick(onClick);
    qbeMenuBean.addIndexedChild(collapseQbeItem);

    menuText = pageContext.getMessage("FND", "QBE_CLEAR_FILTER", null);
    menuKey = "clearQBE:" + tableId;
    OAMenuItemBean clearQbeItem =  OATableUtils.createMenuItemBean(menuKey, reRdrIndicator,
                                                selectionEnabledIndicator, false, menuText);
    clearQbeItem.setOnClick(onClick);

    RenderingContext context = pageContext.getRenderingContext();
    // The clear item's icon is taken from the current look and feel, so it follows the skin in use
    // at render time.
    clearQbeItem.setIconURI(context.getLookAndFeel().getIcon("http://xmlns.oracle.com/uix/ui", "QBE_CLEAR")
                              .getImageURI(context).toString());

    qbeMenuBean.addIndexedChild(clearQbeItem);

    return qbeMenuBean;
  }


  /**
   * Collects the display details of every classic table column into an insertion-ordered map keyed
   * by column node name, each value being the map from getPropertiesMap. The result is also cached
   * on the table under "userdisplayablecolumndetails", where the CT hide/show and reorder checks
   * read it.
   */
  public static LinkedHashMap getUserDisplayableColumnDetails(OAPageContext pageContext,
                                                              OATableBean table,
                                                              boolean isCalledFromHelper)
  {
    DataObjectList columnHeaderDataObjectList =
        (DataObjectList) table.getAttributeValue(
              pageContext.getRenderingContext(),COLUMN_HEADER_DATA_ATTR);

    int numberOfColumns = table.getIndexedChildCount();
    UINode columnHeaderStamp = table.getColumnHeaderStamp();
    // A header stamp that is not an OASortableHeaderBean counts as custom, and getCTColumnDetails
    // then takes each column's prompt from the stamp instead of from the header data.
    boolean isCustomHeaderStamp = ((columnHeaderStamp != null) && (!(columnHeaderStamp instanceof OASortableHeaderBean)))?
                                                                          true:
                                                                          false;

    OARenderingContext renCtx = pageContext.getRenderingContext();

    // This hashmap will contain all info needed about the columns.
    LinkedHashMap map = new LinkedHashMap();
    // Columns are visited in indexed child order, so the map keeps the table's column order.
    for (int colCount = 0; colCount <numberOfColumns; colCount++)
    {
      OAWebBean colChildWebBean =
          (OAWebBean) table.getIndexedChild(pageContext.getRenderingContext(),colCount);

      // The returned Vector has a fixed order (name, admin rendered, user rendered, required,
      // required for submit, read-only, data type, length, max length, picklist data, view
      // attribute, prompt, style, user customizable, key flexfield, switcher flag, switcher id)
      // that the reads below rely on.
      Vector colInfo = getCTColumnDetails(colChildWebBean,
                                        columnHeaderDataObjectList,
                                        pageContext,
                                        table,
                                        isCustomHeaderStamp,
                                        colCount,
                                        isCalledFromHelper);

      String colName = (String)colInfo.get(0);
      Boolean adminRen = (Boolean)colInfo.get(1);
      Boolean userRen = (Boolean)colInfo.get(2);
      boolean req = ((Boolean)colInfo.get(3)).booleanValue();
      boolean reqSubmit = ((Boolean)colInfo.get(4)).booleanValue();
      boolean readOnly = ((Boolean)colInfo.get(5)).booleanValue();
      String dataType = (String)colInfo.get(6);
      int len = ((Integer)colInfo.get(7)).intValue();
      int maxLen = ((Integer)colInfo.get(8)).intValue();
      DataObjectList pickListData = (DataObjectList)colInfo.get(9);
      String viewAttr = (String)colInfo.get(10);
      String userPrompt = (String)colInfo.get(11);
      String colStyle = (String)colInfo.get(12);
      boolean userCust = ((Boolean)colInfo.get(13)).booleanValue();
      KeyFlexfield keyFlexRef = (KeyFlexfield)colInfo.get(14);      
      Boolean isReferenceChildSwitcher = (Boolean)colInfo.get(15);
      String switcherReferenceChildIdentifier = (String)colInfo.get(16);

      // Columns without a node name cannot be keyed and are left out of the map.
      if(colName != null)
      {
        // The user rendered value is passed twice, as userRen and as renFromParent, so for classic
        // tables a column counts as rendered by its parent exactly when it is rendered itself.
        HashMap mapt = getPropertiesMap(colName, adminRen, userRen, req, reqSubmit, userRen, 
                                        readOnly, userPrompt, colStyle, viewAttr, 
                                        dataType, len, maxLen, pickListData, userCust, keyFlexRef, 
                                        isReferenceChildSwitcher, switcherReferenceChildIdentifier);
        map.put(colName,mapt);
      }
    }

    // Cached so that later per-column checks can reuse the map instead of walking every column
    // again.
    table.setAttributeValue("userdisplayablecolumndetails",map);

    return map;

  }

  /**
   * Gathers a classic table column's prompt, required flags, rendered flags, read-only flag, data
   * binding, sizes, picklist data, style, flexfield and switcher details into a 17-element Vector.
   * A reference node passed in "_OA_USE_REF_NODE" (a switcher case) overrides the name and the
   * data details while header information still comes from the column bean.
   */
  private static Vector getCTColumnDetails(OAWebBean colWebBean,
                                           DataObjectList columnHeaderDataObjectList,
                                           OAPageContext pageContext,
                                           OATableBean table,
                                           boolean isCustomHeaderStamp,
                                           int colCount,
                                           boolean isCalledFromHelper
                                         )
  {
    OAWebBean refNode = (OAWebBean)pageContext.getParameterObject("_OA_USE_REF_NODE");
    Boolean adminRen = null;
    Boolean userRen = null;
    boolean req = false;
    boolean reqSubmit = false;
    String userPrompt = null;
    String colStyle = null;
    String viewAttr = null;
    String dataType = null;
    int len = -1;
    int maxLen = -1;
    DataObjectList pickListData = null;
    boolean userCust = false;
    KeyFlexfield keyFlexRef = null;
    boolean readOnly = false;
    Boolean isReferenceChildSwitcher = Boolean.FALSE;
    String switcherReferenceChildIdentifier = null;

    // This is a regular column. We need the rendered, userRendered, required and headerText properties.
    String headerRequired = null;
    OARenderingContext renCtx = pageContext.getRenderingContext();
    // The rendered value read without a rendering context is the raw, unevaluated one; when that
    // is null, the separate "RENDERED_ATTR_RAW" attribute is read below.
    adminRen = (Boolean)colWebBean.getAttributeValue(null,RENDERED_ATTR);

    // key flexfield segment support
    String segmentViewAttrName = null;
    String segmentHeaderText = null;
    // Key flexfield segments exist in two forms: "segment_element" only carries a view attribute
    // name and header text, "kff_segment_element" also carries the flexfield reference from the
    // first child.
    Boolean keySeg = (Boolean)colWebBean.getAttributeValue("segment_element");
    boolean isKeySeg = (Boolean.TRUE).equals(keySeg);
    Boolean kffSegment = (Boolean)colWebBean.getAttributeValue("kff_segment_element");
    boolean isKffSegment = (Boolean.TRUE).equals(kffSegment);

    if(isKeySeg)
    {
        segmentViewAttrName = (String)colWebBean.getAttributeValue("segment_view_attr_name");
        segmentHeaderText = (String)colWebBean.getAttributeValue("segment_header_text");
    }
    else if(isKffSegment)
    {
      segmentViewAttrName = (String)colWebBean.getAttributeValue("segment_view_attr_name");
      segmentHeaderText = (String)colWebBean.getAttributeValue("segment_header_text");
      
      // The flexfield reference is read from the column's first indexed child, so a KFF segment
      // column is expected to have at least one child.
      Object flxRef = colWebBean.getIndexedChild(0).getAttributeValue(null, FLEXFIELD_REFERENCE);
      if(flxRef != null)
      {
        keyFlexRef = (KeyFlexfield)flxRef;
      }      
    }

    if(adminRen == null)
    {
      adminRen = (Boolean)colWebBean.getAttributeValue(pageContext.getRenderingContext(),
                                                       "RENDERED_ATTR_RAW");
    }

    userRen =  (Boolean)colWebBean.getAttributeValue(pageContext.getRenderingContext(),
                                                     UIConstants.RENDERED_ATTR);

    // A missing user rendered value is taken as rendered (true).
    userRen = (userRen == null)?true:userRen;

    String nodeName = colWebBean.getUINodeName();

    int columnCount = columnHeaderDataObjectList.getLength();

    // Matches the column to its header data entry by uiNodeName. An "isRequired" value of any
    // non-null kind marks the column required; only "yes" also makes it required for submit, so
    // "uiOnly" gives required true and required for submit false.
    for(int colIndex = 0; colIndex < columnCount; colIndex++)
    {
      DataObject dataObj = columnHeaderDataObjectList.getItem(colIndex);

      String colNodeName = (String)dataObj.selectValue(renCtx,"uiNodeName");
      if((nodeName != null) && (nodeName.equals(colNodeName)))
      {
        userPrompt = (String)dataObj.selectValue(renCtx,"headerText");

        headerRequired = (String)dataObj.selectValue(renCtx,"isRequired");
        if(headerRequired != null)
        {
          req = true;
          if("yes".equals(headerRequired))
          {
            reqSubmit = true;
          }
        }

        break;
      }
    }

    // The node name is replaced after the header lookup, so header text and required flags still
    // come from the column while the returned name is the reference node's.
    if(refNode != null)
    {
      nodeName = refNode.getUINodeName();
    }

    // Without header data for this column, the prompt falls back to the column bean's own prompt.
    if(userPrompt == null)
    {
      userPrompt = (String)colWebBean.getAttributeValue(renCtx,PROMPT_ATTR);
    }

    // The bean's own required attribute is only consulted when header data gave no answer and the
    // column is not hidden by the administrator; "yes" and "uiOnly" both mark it required but
    // never required for submit here.
    if((headerRequired == null) && ((adminRen == null) || (adminRen)))
    {
      String headerReq = (String)colWebBean.getAttributeValue(renCtx,REQUIRED_ATTR);

      if((("yes".equals(headerReq)) || ("uiOnly".equals(headerReq))))
      {
        req = true;
      }
    }

    // With a custom header stamp, the column's header data item is made the current data object
    // and the stamp's text is evaluated against it, so the prompt is the same text the stamp would
    // render for this column.
    if(isCustomHeaderStamp)
    {
      DataObjectList columnHeaderData = table.getColumnHeaderData();

      if( (columnHeaderData != null) && (colCount < columnHeaderData.getLength()) )
      {
        DataObject dataObj = columnHeaderData.getItem(colCount);

        if(dataObj != null)
        {
        renCtx.setCurrentDataObject(dataObj);
        }

        UINode cHeaderBean = table.getColumnHeaderStamp();
        userPrompt = (String)cHeaderBean.getAttributeValue(renCtx,TEXT_ATTR);
      }
    }

    // From here on the reference node (a switcher case) or else the column bean itself supplies
    // read-only, data, style and size details.
    if(refNode == null)
    {
      refNode = colWebBean;
    }

    // Only a Boolean read-only value is honoured; any other type, like null, leaves the column
    // writable.
    Object readOnlyObj =  refNode.getAttributeValue(pageContext.getRenderingContext(), READ_ONLY_ATTR);
    if(readOnlyObj == null)
    {
      readOnly = false;
    }
    else if(readOnlyObj instanceof Boolean)
    {
      readOnly = ((Boolean) readOnlyObj).booleanValue();
    }

    // For containers the first rendered exportable descendant supplies the view attribute and data
    // type. The shared "_oaSuccessNodeFound" slot is cleared before the search so an earlier
    // result is not mistaken for this one, and cleared again afterwards.
    if((refNode instanceof OAWebBeanContainer) && !(refNode instanceof OASwitcherBean))
    {
      // Null out any already existing success node or things will get confusing
      pageContext.putTransactionTransientValue("_oaSuccessNodeFound", null);

      // Recursively look for the first success node
      getFirstRenderedExportableChild(refNode, pageContext.getRenderingContext(), pageContext);

      OAWebBean childNodeFound = (OAWebBean) pageContext.getTransactionTransientValue("_oaSuccessNodeFound");

      if(childNodeFound != null)
      {
        if(childNodeFound instanceof OAWebBeanDataAttribute)
        {
            viewAttr = ((OAWebBeanDataAttribute)childNodeFound).getViewAttributeName();
            dataType = ((OAWebBeanDataAttribute)childNodeFound).getDataType();
        }
        // A switcher found inside the container marks the column as switcher-based; its node name
        // is kept so getTableExportData can find the switcher again with findChildRecursive.
        if(childNodeFound instanceof OASwitcherBean)
        {
          isReferenceChildSwitcher = Boolean.TRUE;
          switcherReferenceChildIdentifier = childNodeFound.getUINodeName();
        }
      }

      pageContext.putTransactionTransientValue("_oaSuccessNodeFound", null);
    }
    else if(refNode instanceof OAWebBeanDataAttribute)
    {
      viewAttr = ((OAWebBeanDataAttribute)refNode).getViewAttributeName();
      dataType = ((OAWebBeanDataAttribute)refNode).getDataType();
    }

    // The style attribute comes first, then KEY_FLEX and SWITCHER override it, with SWITCHER
    // applied last and so winning when both apply.
    colStyle = (String)refNode.getAttributeValue(STYLE);

    if(isKffSegment)
    {
      colStyle = "KEY_FLEX";
    }

    if(isReferenceChildSwitcher.booleanValue())
    {
      colStyle = "SWITCHER";
    }

    // A missing display length becomes 0 and a missing maximum length becomes -1, so the maps
    // built later always hold numbers.
    Integer colInt = (Integer)refNode.getAttributeValue(COLUMNS_ATTR);
    len = ((colInt == null)? 0 : colInt.intValue());

    Integer maxInt = (Integer)refNode.getAttributeValue(MAXIMUM_LENGTH_ATTR);
    maxLen = ((maxInt == null)? -1: maxInt.intValue());
    pickListData = null;
    // Picklist values are only read for export calls from the helper, since evaluating child data
    // of a choice bean is extra work not needed for menu checks.
    if(isCalledFromHelper && (refNode instanceof OAWebBeanPickList))
    {
      pickListData = getPickListData((OAWebBeanPickList) refNode,renCtx);
    }
    Boolean userCustB = (Boolean)refNode.getAttributeValue(USER_CUSTOMIZABLE);
    userCust = ((Boolean.TRUE).equals(userCustB))?true:false;

    // key flexfield segments use the segment prompt and view attribute
    if(isKeySeg || isKffSegment)
    {
      // Segment columns report the segment's header text and view attribute, replacing whatever
      // the child bean supplied.
      userPrompt = segmentHeaderText;
      viewAttr = segmentViewAttrName;
    }

    // Element order must match the indexes read in getUserDisplayableColumnDetails and
    // getSwitcherColumnDetailsMapForCT.
    Vector v = new Vector();
    v.add(nodeName);
    v.add(adminRen);
    v.add(userRen);
    v.add(Boolean.valueOf(req));
    v.add(Boolean.valueOf(reqSubmit));
    v.add(Boolean.valueOf(readOnly));
    v.add(dataType);
    v.add(Integer.valueOf(len));
    v.add(Integer.valueOf(maxLen));
    v.add(pickListData);
    v.add(viewAttr);
    v.add(userPrompt);
    v.add(colStyle);
    v.add(Boolean.valueOf(userCust));
    v.add(keyFlexRef);
    
    // Switcher 
    v.add(isReferenceChildSwitcher);
    v.add(switcherReferenceChildIdentifier);
    return v;
  }

  /**
   * Packs column properties into a HashMap under fixed keys ("adminRen", "userRen", "req",
   * "reqSubmit", "readOnly", "userPrompt", "colStyle", "viewAttr", "dataType", "len",
   * "renFromParent", "maxLen", "pickListData", "userCust", "ITEM_NAME", "keyFlexRef" and the two
   * switcher keys). getExportDataForSingleColumn and the hide/show checks read these names, and
   * len and maxLen are always boxed so unboxing them there succeeds.
   */
  public static HashMap getPropertiesMap(String nodeName, Boolean adminRen, Boolean userRen, 
                                        boolean req, boolean reqSubmit, Boolean renFromParent, 
                                        boolean readOnly, String userPrompt, String colStyle, 
                                        String viewAttr, String dataType, int len, int maxLen, 
                                        DataObjectList pickListData, boolean userCust, 
                                        KeyFlexfield keyFlexRef, Boolean isReferenceChildSwitcher, 
                                        String switcherReferenceChildIdentifier)
  {
    HashMap mapt = new HashMap();
    mapt.put("adminRen",adminRen);
    mapt.put("userRen",userRen);
    mapt.put("req",Boolean.valueOf(req));
    mapt.put("reqSubmit",Boolean.valueOf(reqSubmit));
    mapt.put("readOnly",Boolean.valueOf(readOnly));
    mapt.put("userPrompt",userPrompt);
    mapt.put("colStyle",colStyle);
    mapt.put("viewAttr",viewAttr);
    mapt.put("dataType",dataType);
    mapt.put("len",Integer.valueOf(len));
    mapt.put("renFromParent",renFromParent);
    mapt.put("maxLen", Integer.valueOf(maxLen));
    mapt.put("pickListData",pickListData);
    // userCust is always a non-null Boolean, unlike adminRen and userRen, which may be stored as
    // null.
    if(userCust)
    {
      mapt.put("userCust",Boolean.TRUE);
    }
    else
    {
      mapt.put("userCust",Boolean.FALSE);
    }

    // The node name goes in under "ITEM_NAME", which export data uses as the column item name and
    // switcher code uses to match cases.
    mapt.put("ITEM_NAME",nodeName);
    mapt.put("keyFlexRef", keyFlexRef);
    
    // Switcher 
    mapt.put("isReferenceChildSwitcher", isReferenceChildSwitcher);
    mapt.put("switcherReferenceChildIdentifier", switcherReferenceChildIdentifier);

    return mapt;
  }

  // Collects the export and personalization properties of an advanced table column
  // into a properties map (see getPropertiesMap()). Returns null for a column without children.
  public static HashMap getATColumnDetails(OAColumnBean column,
                                                         OAPageContext pageContext,
                                                         boolean calledFromHelper)
  {
    // A column without children has nothing to export or personalize, so callers get null and must
    // check for it.
    if (column.getIndexedChildCount() == 0)
      return null;

    UINode columnHeader = column.getColumnHeader();
    OARenderingContext renCtx = pageContext.getRenderingContext();

    //  0. userPrompt
    String userPrompt = null;
    // Starts as "no", but the header's required attribute can replace it with null; both simply
    // leave the required flags false.
    String req = "no";
    KeyFlexfield keyFlexRef = null;

    if(columnHeader != null)
    {
      // Header text is preferred; an empty or missing text falls back to the prompt attribute.
      userPrompt = (String)columnHeader.getAttributeValue(renCtx,TEXT_ATTR);
      if((userPrompt == null) || ("".equals(userPrompt)))
      {
        userPrompt = (String)columnHeader.getAttributeValue(renCtx,PROMPT_ATTR);
      }

      req  = (String)columnHeader.getAttributeValue(renCtx, REQUIRED_ATTR);
    }

    //  1. userRequiredForDisplay
    //  2. userRequiredForSubmit
    boolean userRequiredForDisplay = false;
    boolean userRequiredForSubmit = false;
    // "yes" makes the column required for display and for submit, "uiOnly" only for display; e.g.
    // "uiOnly" yields true and false.
    if(("yes".equals(req)) || "uiOnly".equals(req))
    {
        userRequiredForDisplay = true;
        if("yes".equals(req))
          userRequiredForSubmit = true;
    }

    //  3. adminRendered
     Boolean adminRendered = (Boolean)column.getAttributeValue(null,RENDERED_ATTR);

    // The raw rendered value read with a null context is preferred; only when it is absent is the
    // "RENDERED_ATTR_RAW" attribute consulted.
    if(adminRendered == null)
    {
      adminRendered = (Boolean)column.getAttributeValue(renCtx,"RENDERED_ATTR_RAW");
    }

    //  4. userRendered
    Boolean userRendered =  (Boolean)column.getAttributeValue(renCtx,UIConstants.RENDERED_ATTR);

    // A missing user rendered value means rendered.
    userRendered = (userRendered == null)?true:userRendered;

    // renParent is FALSE when the user hid the column or when any ancestor between the column and
    // the advanced table is rendered false; getTableExportData skips columns whose value is FALSE.
    Boolean renParent = Boolean.TRUE;
    if(userRendered != false)
    {
      boolean parentsRen = isParentTillTableRendered(column, renCtx);
      if(!parentsRen)
        renParent = Boolean.FALSE;
    }
    else
    {
        renParent = Boolean.FALSE;
    }

    //  5. userCustomizable
    boolean userCustomizable = areAllItemsUserPersonalizableUnderColOrColGrpWebBean(renCtx, column);

    //  6. readOnly
    boolean readOnly = false;
    // The first child of the column is the default source of read-only, style, data and size
    // details.
    UINode nodeUnderColumn = column.getIndexedChild(renCtx,0);
    // Get the child node of column and do an attribute search
    Object refNode = pageContext.getParameterObject("_OA_USE_REF_NODE");

    // change the nodeUnderColumn with the refNode
    if(refNode != null)
    {
        // A switcher case passed by getSwitcherColumnDetailsMapForAT replaces the column's first
        // child as the detail source.
        nodeUnderColumn = (UINode)refNode;
    }

    // A container is searched for its first rendered exportable leaf: under the reference node
    // when one was given, otherwise under the whole column. The slot is cleared before the search
    // and, through finally, after it, even if the search throws.
    if (nodeUnderColumn instanceof OAWebBeanContainer)
    {
      try
      {
        pageContext.putTransactionTransientValue("_oaSuccessNodeFound", null);

        if(refNode != null)
        {
          getFirstRenderedExportableChild((OAWebBean)nodeUnderColumn, renCtx, pageContext);
        }
        else
        {
          getFirstRenderedExportableChild(column, renCtx, pageContext);
        }
        OAWebBean childNodeFound = (OAWebBean) pageContext.getTransactionTransientValue("_oaSuccessNodeFound");

        // change the nodeUnderColumn with the leaf child
        if(childNodeFound != null)
        {
           nodeUnderColumn = childNodeFound;
        }
      }
      finally
      {
        pageContext.putTransactionTransientValue("_oaSuccessNodeFound", null);
      }
    }

    // Only a Boolean read-only value is honoured; other values leave the column writable.
    Object readOnlyObj = (nodeUnderColumn.getAttributeValue(renCtx, READ_ONLY_ATTR));

    if(readOnlyObj == null)
    {
      readOnly = false;
    }
    else if(readOnlyObj instanceof Boolean)
    {
      readOnly = ((Boolean) readOnlyObj).booleanValue();
    }

    //  7. colStyle
    String colStyle = (String)nodeUnderColumn.getAttributeValue(renCtx,STYLE);

    //  8. viewAttr
    String viewAttr = null;
    String dataType = null;
    // Data binding and type are only known for data attribute beans; other leaves leave both null.
    if(nodeUnderColumn instanceof OAWebBeanDataAttribute)
    {
       viewAttr = ((OAWebBeanDataAttribute)nodeUnderColumn).getViewAttributeName();
       //   KFF Changes Start
       Boolean isKffSegment = (Boolean)column.getAttributeValue("kff_segment_element");
       // A KFF segment whose leaf has no view attribute takes the segment's view attribute name,
       // gets style KEY_FLEX and picks up the flexfield reference from the leaf.
       if( Boolean.TRUE.equals(isKffSegment) && (viewAttr == null))
       {
         viewAttr = (String)column.getAttributeValue("segment_view_attr_name");
         colStyle = "KEY_FLEX";
         Object flxRef = ((OAWebBean)nodeUnderColumn).getAttributeValue(FLEXFIELD_REFERENCE);
         if(flxRef != null)
         {
            keyFlexRef = (KeyFlexfield)flxRef;
         }
       }
       //   KFF Changes End

       dataType = ((OAWebBeanDataAttribute)nodeUnderColumn).getDataType();
    }

    //  9. length
    Integer colInt = (Integer)nodeUnderColumn.getAttributeValue(renCtx, COLUMNS_ATTR);
    // Display length defaults to 0 and maximum length to -1 when the leaf does not set them.
    int len = ((colInt == null)? 0 : colInt.intValue());

    //  10. maxLen
    Integer maxInt = (Integer)nodeUnderColumn.getAttributeValue(renCtx, MAXIMUM_LENGTH_ATTR);
    int maxLen = ((maxInt == null)? -1: maxInt.intValue());

    //  11. pickListData, only when called from the helper
    DataObjectList pickListData = null;
    // Picklist values are only evaluated for export calls coming from the helper.
    if((calledFromHelper) && (nodeUnderColumn instanceof OAWebBeanPickList))
    {
       pickListData = getPickListData((OAWebBeanPickList) nodeUnderColumn,renCtx);
    }

    // The map key is chosen in this order: a case name passed in "_OA_USE_CASE_NAME", the
    // reference node's name, the leaf node's name, and finally the column's own name.
    String nodeID = column.getUINodeName();
    Object colName = pageContext.getParameterObject("_OA_USE_CASE_NAME");

    if ((colName != null) && (!("".equals(colName))))
    {
        nodeID = (String) colName;
    }
    else if((refNode != null) && (refNode instanceof OAWebBean))
    {
      nodeID = ((OAWebBean) refNode).getUINodeName();
    }
    else if((nodeUnderColumn != null) && (nodeUnderColumn instanceof OAWebBean))
    {
      nodeID = ((OAWebBean) nodeUnderColumn).getUINodeName();
    }

    // When no name is found the column gets an empty map, so lookups for any key return null.
    HashMap map = new HashMap();
    // nodeIds will be the key in the AT map.
    if(nodeID != null)
    {
      map = getPropertiesMap(nodeID, adminRendered, userRendered, userRequiredForDisplay, userRequiredForSubmit, renParent, 
                             readOnly, userPrompt, colStyle, viewAttr, dataType, len, maxLen, pickListData, userCustomizable, keyFlexRef, Boolean.FALSE, null);
    }

    // The map is stored on the column so it can be read again without recomputing.
    column.setAttributeValue("userdisplayablecolumndetails", map);

    return map;
  }

  
  /**
   * Depth-first search for the first child that is exportable and rendered, storing it in the
   * transaction-transient slot "_oaSuccessNodeFound" instead of returning it. The slot doubles as
   * the stop signal for the whole recursion, so callers must clear it before calling and read it
   * afterwards.
   */
  private static void getFirstRenderedExportableChild(OAWebBean colGrpWebBean, 
                                                      RenderingContext context, 
                                                      OAPageContext pageContext) {

        if ( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
           pageContext.writeDiagnostics("FND", "Finding the first rendered exportable child for container : " + colGrpWebBean.getUINodeName(), OAFwkConstants.STATEMENT);

        // Attachment beans are never searched, so nothing inside them can become a column's data
        // source.
        if ( colGrpWebBean instanceof OAWebBeanAttachment )
        {
           return;
        }else {
            int childCount = colGrpWebBean.getIndexedChildCount(context);

            for (int i = 0; i < childCount; i++)
            {
               // A match stored by a deeper recursive call ends the loop at every level above it.
               OAWebBean childNodeFound = (OAWebBean) pageContext.getTransactionTransientValue("_oaSuccessNodeFound");

               if(childNodeFound != null)
               {
                   break;
               }
               OAWebBean curChild = (OAWebBean)colGrpWebBean.getIndexedChild(i);

               if ( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
                   pageContext.writeDiagnostics("FND", "Finding the first rendered exportable child for container , working on child with ID: "+ curChild.getID(), OAFwkConstants.STATEMENT);

               // The raw rendered value is used: a Boolean TRUE or a bound value (evaluated per
               // row later) counts as rendered, while null or FALSE does not, though such a
               // child's descendants are still searched below.
               Object childRender = curChild.getAttributeValue(null, RENDERED_ATTR);

               if(childNodeFound == null)
               {
                  // The container being searched is passed as potential parent so that a container
                  // directly under a column is not accepted as the leaf.
                  if ( isExportableWebBean(curChild, pageContext, true, colGrpWebBean) )
                  {
                    if((childRender instanceof Boolean &&
                        (Boolean.TRUE).equals((Boolean)childRender)) ||
                        (childRender instanceof OABoundValue))
                    {
                      pageContext.putTransactionTransientValue("_oaSuccessNodeFound", curChild);
                      break;
                    }
                  }
               }

               // Recurse the children
               if ( isExportableContainer(curChild) )
               { 
                  getFirstRenderedExportableChild(curChild,context, pageContext);
               }
           }
        }
  }

  /**
   * Reads a choice bean's list values and copies each into a two-entry DictionaryData, "keyAttr"
   * holding the display text and "valAttr" the value. Returns null when the bean has no child data
   * or the data is not an ArrayDataSet.
   */
  private static DataObjectList getPickListData(OAWebBeanPickList pickData, RenderingContext ctx)
  {
    Object chData = null;
    Object resetDynamicPickList = null;

    // For a message choice bean with a dynamic poplist binding, BNE_EXPORT_PROCESSING is set while
    // its child data is read; beans without that binding are read untouched.
    if(pickData instanceof OAMessageChoiceBean)
    {
        resetDynamicPickList = ((OAWebBeanPickListHelper) OAMessageChoiceBean.getHelper()).getDynamicPoplistBoundAttr(ctx, pickData);
        if(resetDynamicPickList != null)
        {
             pickData.setAttributeValue(BNE_EXPORT_PROCESSING, Boolean.TRUE);
        }
    }

    // The finally block clears the flag even when reading the child data throws, so the bean does
    // not stay marked for later renders.
    try
    {
        chData = pickData.getAttributeValue(ctx, CHILD_DATA_ATTR);
    }
    finally
    {
       if(resetDynamicPickList != null)
       {
          pickData.setAttributeValue(BNE_EXPORT_PROCESSING, null);
       }
     }

    Object localizedChData = null;

    if(chData == null)
    {
        return null;
    }

    if(chData instanceof ArrayDataSet)
    {
        ArrayDataSet poplistDS = (ArrayDataSet)chData;
        String displayAttr = pickData.getListDisplayAttribute();
        String valueAttr = pickData.getListValueAttribute();
        int dsLength = poplistDS.getLength();
        DataObject cData[]  = new DataObject[dsLength];

        for(int i = 0; i < dsLength; i++)
        {
            DataObject valObj = poplistDS.getItem(i);
            // E.g. an entry with display text "Open" and value "O" becomes {keyAttr: "Open",
            // valAttr: "O"}; a null value is stored as "".
            ArrayMap tempMap = new ArrayMap(2);
            tempMap.put("keyAttr", valObj.selectValue(ctx,displayAttr));
            Object key = valObj.selectValue(ctx,valueAttr);
            if(key == null)
                 key = "";

            tempMap.put("valAttr",key);
            cData[i] = new DictionaryData(tempMap);
        }
        localizedChData = new ArrayDataSet(cData);
        return (DataObjectList)localizedChData;
    }
    else
        return null;
  }

  /**
   * Walks up through the PARENT_BEAN attribute until an OAAdvancedTableBean is reached. Returns
   * false as soon as an ancestor evaluates its rendered attribute to something other than TRUE; a
   * null rendered value counts as rendered and the walk continues.
   */
  private static boolean isParentTillTableRendered(OAWebBean colWebBean, OARenderingContext pageContext)
  {
      OAWebBean parentWebBean = (OAWebBean)colWebBean.getAttributeValue(null,PARENT_BEAN);
      if(parentWebBean instanceof OAAdvancedTableBean)
          return true;
      else
      {
          Boolean rendered = (Boolean)parentWebBean.getAttributeValue(pageContext,UINode.RENDERED_ATTR);
          if(rendered != null)
          {
              if(rendered != true)
                  return false;
          }

          return isParentTillTableRendered(parentWebBean, pageContext);
      }
  }

  /**
   * Result flag of parseColumnChildren; getATColumnGroupDetails resets it to false before each
   * scan and reads it right after.
   */
  private static boolean requiredChildFound = false;

  /**
   * Scans a column group depth-first and sets requiredChildFound when a rendered column's header
   * is required as "yes" or "uiOnly". Once the flag is set, later calls return at once, which cuts
   * the rest of the scan short.
   */
  private static void parseColumnChildren(RenderingContext context, OAWebBean colWebBean)
  {
      if(requiredChildFound)
          return;

      int  childCount = colWebBean.getIndexedChildCount(context);

      for (int i = 0; i < childCount; i++)
      {
          OAWebBean child = (OAWebBean)colWebBean.getIndexedChild(context,i);

          if(child instanceof OAColumnGroupBean)
              parseColumnChildren(context, child);
          else if(child instanceof OAColumnBean)
          {
              Boolean userRen =  (Boolean)child.getAttributeValue(context,UIConstants.RENDERED_ATTR);

              if((userRen == null) || (userRen.booleanValue()))
              {
                  UINode colHeader = ((OAColumnBean)child).getColumnHeader();
                  // A rendered column without a header ends the scan of the current group level;
                  // siblings after it at that level are not checked.
                  if(colHeader == null)
                      return;

                  String headerRequired = (String)colHeader.getAttributeValue(context,REQUIRED_ATTR);

                  // Only a column header of "yes" or "uiOnly" counts as required here.
                  if(("yes".equals(headerRequired))
                                             || ("uiOnly".equals(headerRequired)))
                    {
                      requiredChildFound = true;
                      return;
                  }
              }
          }
      }
  }

  /****************************************
  *
  *  Returns the following info
  *  0. userPrompt
  *  1. userRequiredForDisplay
  *  2. userRequiredForSubmit
  *  3. adminRendered
  *  4. userRendered
  *  5. userCustomizable
  *
  ***************************************/
  public static HashMap getATColumnGroupDetails(OAColumnGroupBean colGroup,
                                                          OAPageContext pageContext)
  {
    UINode columnHeader = colGroup.getColumnHeader();
    OARenderingContext renCtx = pageContext.getRenderingContext();
    // The group's header is used without a null check, so a column group is expected to have one.
    String userPrompt = (String)columnHeader.getAttributeValue(renCtx,TEXT_ATTR);

    if((userPrompt == null) || ("".equals(userPrompt)))
    {
      userPrompt = (String)columnHeader.getAttributeValue(renCtx,PROMPT_ATTR);
    }

    String reqHeader = (String)columnHeader.getAttributeValue(renCtx,REQUIRED_ATTR);
    boolean req = false;
    boolean reqSubmit = false;
    // The static flag must be reset first, or a required child found for an earlier group would
    // carry over.
    requiredChildFound = false;
    parseColumnChildren(renCtx, colGroup);

    // Header "yes" or any required child makes the group required for display and submit; header
    // "uiOnly" alone makes it required for display only; e.g. "uiOnly" with no required child
    // gives true and false.
    if(("yes".equals(reqHeader)) || "uiOnly".equals(reqHeader) ||
                                                  (requiredChildFound))
    {
        req = true;
        if(("yes".equals(reqHeader)) || (requiredChildFound))
          reqSubmit = true;
    }

    // The raw rendered value is preferred; "RENDERED_ATTR_RAW" is read only when it is absent.
    Boolean adminRendered = (Boolean)colGroup.getAttributeValue(null,RENDERED_ATTR);

    if(adminRendered == null)
    {
      adminRendered = (Boolean)colGroup.getAttributeValue(renCtx,"RENDERED_ATTR_RAW");
    }

    Boolean userRendered =  (Boolean)colGroup.getAttributeValue(renCtx,UIConstants.RENDERED_ATTR);

    userRendered = (userRendered == null)?true:userRendered;

    boolean readOnly = false;
    // Read-only is taken from the group's first child only, and that child's value is cast to
    // Boolean.
    OAWebBean colUnderColGrp = (OAWebBean)colGroup.getIndexedChild(renCtx,0);
    Object readOnlyObj = colUnderColGrp.getAttributeValue(renCtx, READ_ONLY_ATTR);

    if(readOnlyObj == null)
      readOnly = false;
    else if((Boolean) readOnlyObj)
      readOnly = true;

    boolean userCustomizable = colGroup.isUserCustomizable();

    String nodeID = colGroup.getUINodeName();

    HashMap map = new HashMap();
    // nodeIds will be the key in the AT map.
    if(nodeID != null)
    {
      // Groups carry no style, view attribute, data type or sizes; lengths are -1 and
      // renFromParent equals the user rendered value.
      map = getPropertiesMap(nodeID, adminRendered, userRendered, req, reqSubmit, userRendered, 
                             readOnly, userPrompt, null, null, null, -1, -1, null, userCustomizable,
                             null, Boolean.FALSE, null);
    }

    return map;
  }

  /** Checks whether an OAWebBean is a contaiber, and thus potentially exportable */
  private static boolean isExportableContainer(OAWebBean colGrpWebBean)
  {
    // Attachment is a truly yucky case here. Make sure we don't allow these
    if ( colGrpWebBean instanceof OAWebBeanAttachment )
      return false;
    // Switchers are not descended into as containers; their cases are handled by the dedicated
    // switcher methods instead.
    if ( colGrpWebBean instanceof OASwitcherBean )
      return false;

    // Any other container counts, except popups, whose content is not part of the table cell.
    return ((colGrpWebBean instanceof OAWebBeanContainer) && (! (colGrpWebBean instanceof OAPopupBean)));
  }

  /** Used to determine if a OAWebBean that ISN'T a container is exportable */
  private static boolean isWebBeanDisplayableAndHasDataAttribute(OAWebBean webBeanToCheck)
  {
    //Check if the node is data
    // Skip images and scripts.
    boolean isDisplayableWebBean = (webBeanToCheck instanceof OAWebBeanData) &&
                                   !(webBeanToCheck instanceof OAImageBean) &&
                                   !(webBeanToCheck instanceof OAScriptBean);

    //skip over hidden fields (like IDs for LOVs)
    isDisplayableWebBean = isDisplayableWebBean && (!"HIDDEN".equals(webBeanToCheck.getStyle()));

    return isDisplayableWebBean;
  }

  /** Recursively checks whether an OAWebBean is exportable or not, handles all the situations that could be encountered at export time */
  private static boolean isExportableWebBean(OAWebBean webBeanToCheck, OAPageContext pageContext, boolean checkParent, OAWebBean potentialParent)
  {
    // DON'T look for container inside a column
    if ( checkParent && (potentialParent instanceof OAColumnBean) && (webBeanToCheck instanceof OAWebBeanContainer) )
      return false;

    // A switcher is exportable when at least one of its rendered cases is exportable; null or
    // empty case lists make it not exportable.
    if(webBeanToCheck instanceof OASwitcherBean)
    {
        Vector listOfChildren = (Vector) OATableUtils.getListOfExportableSwitcherColumnChildBeans((OASwitcherBean)webBeanToCheck,pageContext);
        if (listOfChildren == null || listOfChildren.size() <=0)
            return false;
        return true;
    }
    else if ( ! (webBeanToCheck instanceof OAColumnBean))
    {
      if(isWebBeanDisplayableAndHasDataAttribute(webBeanToCheck))
        return true;
    }
    else
    {
      // For a column only the first child decides: a switcher is checked case by case, any other
      // bean must be a displayable data bean.
      OAWebBean childWebBean = (OAWebBean)webBeanToCheck.getIndexedChild(pageContext.getRenderingContext(), 0);

      if(childWebBean instanceof OASwitcherBean)
      {
        Vector listOfChildren = (Vector) OATableUtils.getListOfExportableSwitcherColumnChildBeans((OASwitcherBean)childWebBean,pageContext);
        if (listOfChildren == null || listOfChildren.size() <=0)
          return false;
        return true;

      } else {
        if(isWebBeanDisplayableAndHasDataAttribute(childWebBean))
        return true;
      }
    }
    return false;

  }

  /**
   * Builds export data for each rendered case of a switcher inside an advanced table column, by
   * running getATColumnDetails with the case as reference node. The list is cached on the switcher
   * under "_oa_bne_export_switcher_details", so later calls return the first result even if case
   * state has changed.
   */
  private static List<OAExportTableColumnData> getSwitcherColumnDetailsMapForAT(OASwitcherBean switcherBean,OAPageContext pageContext, OAColumnBean column)
  {
    List<OAExportTableColumnData> childDataList = new ArrayList<OAExportTableColumnData>();

    //Don't calculate again if we have it.
    List<OAExportTableColumnData> columnDetailsMapForAT = (List)switcherBean.getAttributeValue("_oa_bne_export_switcher_details");
    // The cache attribute name is shared with getSwitcherColumnDetailsMapForCT, so whichever runs
    // first on a switcher fills it.
    if (columnDetailsMapForAT != null)
    {
        return columnDetailsMapForAT;
    }

    // A switcher without named children yields null rather than an empty list.
    Enumeration casesSwitcherBean = switcherBean.getChildNames(pageContext.getRenderingContext());
    if(casesSwitcherBean == null) return null;
    while(casesSwitcherBean.hasMoreElements())
    {
        String caseNameAndID = (String) casesSwitcherBean.nextElement();

      if(caseNameAndID != null)
      {
        OAWebBean childBean = (OAWebBean)switcherBean.getNamedChild(pageContext.getRenderingContext(),caseNameAndID);

        if(childBean != null)
        {
            // A missing user rendered value means the case is rendered; hidden cases are left out.
            Boolean userRendered =  (Boolean)childBean.getAttributeValue(pageContext.getRenderingContext(),UIConstants.RENDERED_ATTR);
            boolean rendered =  (userRendered == null)?true:userRendered;
            if(rendered)
            {
                // The case bean is used as the reference node by getATColumnDetails()
                pageContext.putParameter("_OA_USE_REF_NODE", childBean);

                // For cases listed in "listOfCaseNamesNotMatchingItemId" the case name, not the
                // item id, becomes the column key, passed through "_OA_USE_CASE_NAME".
                Vector colNotMatching = (Vector) switcherBean.getAttributeValue("listOfCaseNamesNotMatchingItemId");
                if(colNotMatching != null && colNotMatching.size() > 0 && colNotMatching.contains(caseNameAndID))
                {
                    //Use the case name as the column name.
                    pageContext.putParameter("_OA_USE_CASE_NAME", caseNameAndID);
                }

                // getATColumnDetails reads both parameters set above, so they must be in place
                // before this call.
                childDataList.add(getExportDataForSingleColumn(OATableUtils.getATColumnDetails(column,pageContext,true)));

                if(colNotMatching != null && colNotMatching.size() > 0 && colNotMatching.contains(caseNameAndID))
                {
                    pageContext.putParameter("_OA_USE_CASE_NAME", null);
                }

                // Both parameters are cleared after each case so they do not leak into the next
                // case or into later column processing.
                pageContext.putParameter("_OA_USE_REF_NODE", null);
            }
        }
      }
    }

    // Caches the list for later export calls on the same bean.
    switcherBean.setAttributeValue("_oa_bne_export_switcher_details", childDataList);
    return childDataList;
  }

   //Returns all the exportable cases from the switcherWebbean.
    private static Vector getListOfExportableSwitcherColumnChildBeans(OASwitcherBean parentSwitcherWebBean, OAPageContext pageContext)
    {

        // Returns the rendered, exportable cases of a switcher in child name order, or null when
        // the switcher has no named children.
        Enumeration switcherCases = parentSwitcherWebBean.getChildNames(pageContext.getRenderingContext());

        Vector exportableSwitcherBeans = new Vector();

        if(switcherCases == null) return null;

        while(switcherCases.hasMoreElements())
        {
            String caseNameAndID = (String) switcherCases.nextElement();

            if(caseNameAndID != null)
            {
                OAWebBean childBean = (OAWebBean)parentSwitcherWebBean.getNamedChild(pageContext.getRenderingContext(),caseNameAndID);

                if(childBean != null)
                {
                    Boolean userRendered =  (Boolean)childBean.getAttributeValue(pageContext.getRenderingContext(),UIConstants.RENDERED_ATTR);
                    boolean rendered =  (userRendered == null)? true : userRendered;
                    if(rendered)
                    {
                        // Cases are checked without a parent context, so a container case is
                        // accepted when it is otherwise exportable.
                        if(OATableUtils.isExportableWebBean(childBean, pageContext, false, null))
                            exportableSwitcherBeans.add(childBean);
                    }
                }
            }
        }
      return exportableSwitcherBeans;

    }

    /**
     * Classic table counterpart of getSwitcherColumnDetailsMapForAT: runs getCTColumnDetails once
     * per exportable case, with the switcher as column bean and the case as reference node.
     * Returns null when no case is exportable, and caches the list on the switcher.
     */
    private static List<OAExportTableColumnData> getSwitcherColumnDetailsMapForCT(OASwitcherBean switcherBean,OAPageContext pageContext, OATableBean table, int colCount)
    {
        //Don't calculate again if we have it.
        List<OAExportTableColumnData> columnDetailsMapForCT = (List)switcherBean.getAttributeValue("_oa_bne_export_switcher_details");
        // Shares the cache attribute with the advanced table variant.
        if (columnDetailsMapForCT != null)
        {
            return columnDetailsMapForCT;
        }

        List<OAExportTableColumnData> allColumnDetailsMapForCT = new ArrayList<OAExportTableColumnData>();

        Vector switcherChildren = (Vector) OATableUtils.getListOfExportableSwitcherColumnChildBeans(switcherBean, pageContext);

        //Return null if we don't find any data related attributes.
        if(switcherChildren == null || switcherChildren.size() < 1) return null;
        for(int i = 0; i < switcherChildren.size(); i++ )
        {
            OAWebBean childWebBean = (OAWebBean) switcherChildren.get(i);

            // The case is passed as reference node, so getCTColumnDetails reports the case's name,
            // read-only flag, binding and sizes while prompt and required flags come from the
            // switcher column's header data.
            pageContext.putParameter("_OA_USE_REF_NODE",childWebBean);
            

            String nodeName = null;
            Boolean rendered = null;
            Boolean userRendered = null;
            boolean userRequiredForDisplay = false;
            boolean userRequiredForSubmit = false;
            boolean readOnly = false;
            String colUserPrompt = null;
            String colStyle = null;
            String viewAttr = null;
            String dataType = null;
            int len = -1;
            int maxLen = -1;
            KeyFlexfield keyFlexRef = null;
            boolean userCustomizable =  false;

            Boolean isReferenceChildSwitcher = Boolean.FALSE;
            String switcherReferenceChildIdentifier = null;

            // Header data and the custom header stamp test are the same for every case; they are
            // read in each iteration.
            DataObjectList colHeaderData = (DataObjectList) table.getAttributeValue(pageContext.getRenderingContext(),COLUMN_HEADER_DATA_ATTR);
            boolean isCustomHeaderStamp = false;
            UINode customHeader = table.getColumnHeaderStamp();
            if(customHeader != null && !(customHeader instanceof OASortableHeaderBean))
                isCustomHeaderStamp = true;

            // colCount is the switcher's column position in the table, used to pick the header
            // data item when a custom header stamp is present.
            Vector colDetailsV = getCTColumnDetails(switcherBean,
                                                    colHeaderData,
                                                    pageContext,
                                                    table,
                                                    isCustomHeaderStamp,
                                                    colCount,
                                                    true);

            nodeName = (String)colDetailsV.get(0);
            rendered = (Boolean)colDetailsV.get(1);
            userRendered = (Boolean)colDetailsV.get(2);
            userRequiredForDisplay = ((Boolean)colDetailsV.get(3)).booleanValue();
            userRequiredForSubmit = ((Boolean)colDetailsV.get(4)).booleanValue();
            readOnly = ((Boolean)colDetailsV.get(5)).booleanValue();
            dataType = (String)colDetailsV.get(6);
            len = ((Integer)colDetailsV.get(7)).intValue();
            maxLen = ((Integer)colDetailsV.get(8)).intValue();
            DataObjectList pickLData = (DataObjectList)colDetailsV.get(9);
            viewAttr = (String)colDetailsV.get(10);
            colUserPrompt = (String)colDetailsV.get(11);
            colStyle = (String)colDetailsV.get(12);

            userCustomizable = ((Boolean)colDetailsV.get(13)).booleanValue();

            keyFlexRef = (KeyFlexfield)colDetailsV.get(14);  
            isReferenceChildSwitcher  = (Boolean)colDetailsV.get(15);
            switcherReferenceChildIdentifier = (String)colDetailsV.get(16);

            // As for classic columns, the user rendered value also serves as renFromParent.
            HashMap columnDetailsMap = getPropertiesMap(nodeName, rendered, userRendered, userRequiredForDisplay, userRequiredForSubmit, 
                                                        userRendered, readOnly, colUserPrompt, colStyle, viewAttr, 
                                                        dataType, len, maxLen, pickLData, userCustomizable, keyFlexRef, 
                                                        isReferenceChildSwitcher, switcherReferenceChildIdentifier);
            allColumnDetailsMapForCT.add(getExportDataForSingleColumn(columnDetailsMap));
            // Cleared after each case so later calls do not pick up a stale reference node.
            pageContext.putParameter("_OA_USE_REF_NODE",null);
        }

        switcherBean.setAttributeValue("_oa_bne_export_switcher_details", allColumnDetailsMapForCT);
        return allColumnDetailsMapForCT;
  }


  /**
   * Builds the export data for the given table.
   */
  public static OAExportTableData getTableExportData(OAPageContext pageContext,
                                                     OAWebBeanBaseTable table, String target)
  {
    // Collects table title, application module, view object and updatability, creates the export
    // row source over the table's data object (with a separate row set iterator name per target),
    // then adds one OAExportTableColumnData per exportable, rendered column. Returns null for
    // table types other than classic and advanced tables.
    OAExportTableData exportData = new OAExportTableData();

    OARenderingContext renCtx = pageContext.getRenderingContext();
    // Get the table title, AM definition and the underlying view object
    HashMap tableInfo = OATableUtils.getTableDetails(renCtx, table, pageContext);

    // Put in the title, am and vo information into the table properties.
    exportData.setTableTitle((String) tableInfo.get("title"));
    // getTableDetails has already thrown when the module or view object is missing, so these
    // values are non-null here.
    exportData.setApplicationModuleName((String) tableInfo.get("am"));
    exportData.setViewObjectName((String) tableInfo.get("vo"));
    exportData.setTableUpdateable(((Boolean) tableInfo.get("updateable")).booleanValue());

    // The table's named data object is expected to be an OADictionaryDataViewObject; its module,
    // view object and view usage feed the export row source.
    OADictionaryDataViewObject tableDataObjDVO = (OADictionaryDataViewObject) pageContext.getNamedDataObject(table.getDataObjectName());

    // "BNE" and any other target use different row set iterator names, matching the row sets that
    // handleExportToExcel and handleExportToPDF close before a new export.
    if("BNE".equals(target))
      exportData.setExportTableDataObjectList(new OAExportTableDataObjectList(tableDataObjDVO.getApplicationModule(), tableDataObjDVO.getViewObject(),
                                              tableDataObjDVO.getViewUsageName(), _EXPORT_TO_BNE_ROWSET_ITER));
    else
      exportData.setExportTableDataObjectList(new OAExportTableDataObjectList(tableDataObjDVO.getApplicationModule(), tableDataObjDVO.getViewObject(),
                                              tableDataObjDVO.getViewUsageName(),_EXPORT_TO_PDF_ROWSET_ITER));

    if(table instanceof OATableBean)
    {
        // Called with isCalledFromHelper true so picklist values are included in the details.
        HashMap tableColDetails = getUserDisplayableColumnDetails(pageContext,(OATableBean)table,true);

        if(tableColDetails == null)
        {
            throw new OAException("FND", "NO_DATA_TO_EXPORT");
        }

        List<OAExportTableColumnData> columnData = new ArrayList<OAExportTableColumnData>();
        OAExportTableColumnData tempData = null;

        int nodeCount = table.getIndexedChildCount(renCtx);

        for(int i = 0; i < nodeCount; i++)
        {
            // Each direct child of the table is a column candidate; non-exportable children are
            // skipped.
            OAWebBean container = (OAWebBean)table.getIndexedChild(renCtx, i);

            if(isExportableWebBean(container, pageContext, false, null))
            {
              // The details map is looked up by node name, so an exportable child is expected to
              // have a name and an entry.
              HashMap columnDetailsMap = (HashMap) tableColDetails.get(container.getUINodeName());

              //get rendered value from parent. If this is false, ignore the node.
              Boolean renFromParent = (Boolean)columnDetailsMap.get("renFromParent");
              tempData = null;
               // renFromParent is unboxed; a column that is not rendered is left out of the
               // export.
               if(renFromParent)
               {
                  tempData = getExportDataForSingleColumn(columnDetailsMap);
                  Boolean switchRefChild = (Boolean)columnDetailsMap.get("isReferenceChildSwitcher");
                  // Switcher handling applies both to a switcher placed directly in the table and
                  // to a column whose first exportable leaf was a switcher, found again by its
                  // node name.
                  if(container instanceof OASwitcherBean || (Boolean.TRUE.equals(switchRefChild)))
                  {
                     List childDataList = null;
                     if( container instanceof OASwitcherBean )
                     {
                         childDataList = getSwitcherColumnDetailsMapForCT((OASwitcherBean)container,pageContext, (OATableBean)table, i);
                     }
                     else
                     {
                         String switcherIdetifier = (String)columnDetailsMap.get("switcherReferenceChildIdentifier");
                         OASwitcherBean switcherBeanChild = (OASwitcherBean) (container.findChildRecursive(switcherIdetifier));
                         if(switcherBeanChild != null)
                         {
                             childDataList = getSwitcherColumnDetailsMapForCT((OASwitcherBean)switcherBeanChild,pageContext, (OATableBean)table, i);
                         }
                     }

                     tempData.setChildDataList(childDataList);

                     boolean isViewAttrExist = false;
                     //Check for actual data attribute item under the case child.
                     for(int groupIndex = 0; groupIndex < childDataList.size(); groupIndex ++ )
                     {
                         OAExportTableColumnData columnData1 = (OAExportTableColumnData)childDataList.get(groupIndex);
                         String viewAttrName = columnData1.getViewAttributeName();
                         if(viewAttrName != null && !("".equals(viewAttrName)))
                         {
                            isViewAttrExist = true;
                            break;
                         }
                     }
                     if(isViewAttrExist)
                     {
                        columnData.add(tempData);
                        tempData.setChildDataList(childDataList);
                     }
                     else
                     {
                      if (Diagnostic.isOn())
                       Diagnostic.println("Skipping switcher child (does not have a data attribute child) --" + container.getUINodeName());
                      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                       pageContext.writeDiagnostics("FND", "Skipping switcher child (does not have a data attribute child) --" + container.getUINodeName(),
                                                    OAFwkConstants.STATEMENT);
                     }

                  }
                  else
                  {
                    columnData.add(tempData);
                  }
               }
            }
        }

      // Column order in the export follows the table's child order.
      exportData.setColumnData(columnData);

      // OK, now if we don't find any columns that are updateable, then we set updateable to false
      if ( !isTableUpdateable(columnData) )
        exportData.setTableUpdateable(false);

    } //End : if(table instanceof OATableBean)

    else if(table instanceof OAAdvancedTableBean)
    {
      // columnsList is static and filled by this method and by iterateColumnGroup, so the lock
      // keeps concurrent exports from mixing their columns; it is cleared first so no columns from
      // an earlier export remain.
      synchronized (columnsList)
      {
      // columnsList is a static list that iterateColumnGroup also appends to, so it is cleared
      // here before the columns are walked. A copy of it is then handed to setColumnData below.
      columnsList.clear();

      OAExportTableColumnData tempData = null;

      int nodeCount = table.getIndexedChildCount(renCtx);

      for(int i = 0; i < nodeCount; i++)
      {
          // Top-level advanced table columns are not filtered by isExportableWebBean here;
          // handleSingleAdvancedTableColumnBeanExport decides by renFromParent instead, while
          // columns inside groups are filtered.
          OAWebBean advTableKid = (OAWebBean) table.getIndexedChild(i);

          if(advTableKid instanceof OAColumnBean)
          {
              tempData = handleSingleAdvancedTableColumnBeanExport(pageContext, advTableKid);

              if(tempData != null)
              {
                columnsList.add(tempData);
              }
          }
          else if(advTableKid instanceof OAColumnGroupBean)
          {
              iterateColumnGroup((OAColumnGroupBean) advTableKid, renCtx);
          }

      }

      // A copy is handed to the export data so later clearing of the shared list does not change
      // it.
      exportData.setColumnData(new ArrayList<OAExportTableColumnData>(columnsList));

      // OK, now if we don't find any columns that are updateable, then we set updateable to false
      if ( !isTableUpdateable(columnsList) )
        exportData.setTableUpdateable(false);
      }
    }
    else
    {
        // Other table types are not exported.
        return null;
    }
    return exportData;
  }

  /**
   * Builds export data for one advanced table column, or returns null when the column has no
   * children or is not rendered up to the table. A column whose style is SWITCHER gets its cases
   * attached as child data.
   */
  private static OAExportTableColumnData handleSingleAdvancedTableColumnBeanExport(OAPageContext pageContext, OAWebBean advTableKid)
  {
      OAExportTableColumnData tempData = null;
      HashMap columnDetailsMap = getATColumnDetails((OAColumnBean) advTableKid,pageContext, true);

      // A column without children has no details.
      if(columnDetailsMap == null)
            return null;

      Boolean renFromParent = (Boolean)columnDetailsMap.get("renFromParent");

      if(renFromParent)
      {
          tempData = getExportDataForSingleColumn(columnDetailsMap);
          String colStyle = tempData.getColumnBeanStyle();
          if("SWITCHER".equalsIgnoreCase(colStyle))
          {
            // The switcher is usually the first child; otherwise it is searched for by the column
            // item name recorded in the details.
            OAWebBean switcherBean = (OAWebBean)advTableKid.getIndexedChild(0);

            if(!(switcherBean instanceof OASwitcherBean) && tempData.getColumnItemName() != null)
            {
               switcherBean = (OAWebBean)advTableKid.findChildRecursive(tempData.getColumnItemName());
            }
            if(switcherBean instanceof OASwitcherBean)
            {
              List colDetails = getSwitcherColumnDetailsMapForAT((OASwitcherBean)switcherBean, pageContext, (OAColumnBean)advTableKid);
              tempData.setChildDataList(colDetails);
            }
          }
      }

      return tempData;
  }

  /**
   * True as soon as one column is not read-only; an empty list gives false, which makes the whole
   * table not updateable.
   */
  private static boolean isTableUpdateable(List<OAExportTableColumnData> columnData)
  {
      boolean isTableUpdateable1 = false;
      Iterator<OAExportTableColumnData> it = columnData.iterator();
      while(it.hasNext())
      {
          OAExportTableColumnData temp = (OAExportTableColumnData)it.next();
          if(! temp.getReadOnly() )
          {
              isTableUpdateable1 = true;
              break;
          }
      }
      return isTableUpdateable1;
  }

  /**
   * Sets "DisplayPopup" on the first row of the table's popup display view object, when the table
   * names one, so the export popup region can read whether to show itself.
   */
  private static void updatePVOAttribute(OAPageContext pageContext, OAWebBeanBaseTable table,Boolean flag){
    String pvoName = (String)table.getAttributeValue(EXPORT_TABLE_TO_BNE_POPUP_DISPLAY_PVO_NAME);

    if (pvoName != null)
    {
      OAViewObject pvo = (OAViewObject)pageContext.getApplicationModule(table).findViewObject(pvoName);

      if (pvo != null)
      {
        // The first row is used without a check, so that view object is expected to hold a row.
        Row pvoRow = pvo.first();
        pvoRow.setAttribute("DisplayPopup", flag);
      }
    }
  }

  // This method is called from the event to export table data
  public static void handleExportToExcel(OAPageContext pageContext,
                                         OAWebBeanBaseTable table,
                                         RowSet rowSet,
                                         OAWebBeanBaseTableHelper tableHelper)

  {
    // The view usage name locates the view object whose earlier export row set must be closed
    // first.
    String tableVOUsageName = table.getViewUsageName();
    
    //Before processing database query result set, go ahead and close the old result set.
    if(tableVOUsageName != null)
    {
      OAApplicationModule pdmFatModule = pageContext.getApplicationModule(table);

      if(pdmFatModule != null)
      {
        OAViewObject pdmViewObject = (OAViewObject)pdmFatModule.findViewObject(tableVOUsageName);

        if(pdmViewObject != null)
        {
          // Closing the earlier BNE row set means the export data built below starts from a fresh
          // query rather than a stale cursor.
          RowSet excelRset = (RowSet)pdmViewObject.findRowSet(_EXPORT_TO_BNE_ROWSET_ITER);
          if (excelRset != null)
          {
            excelRset.closeRowSet();
          }
        }
      }
    }

    // Builds the export data; null means the table type cannot be exported.
    OAExportTableData exportData =  OATableUtils.getTableExportData(pageContext,table, "BNE");
    if(exportData != null)
    {
      // Opens the table's export popup, whose name is the table node name followed by
      // "_bne_table_export_popup".
      pageContext.openPopup(table.getUINodeName()+"_bne_table_export"+"_popup");

      // The export data is placed in the session under "bne:oaf-export-table", where the export
      // request reads it.
      pageContext.putSessionValueDirect(_EXPORT_TO_BNE_SESSION_VAL_NAME, exportData);
      updatePVOAttribute(pageContext, table, Boolean.TRUE);

      DataObjectList exportItems = exportData.getExportTableDataObjectList();

      // An empty row source opens the no-rows popup whose id is built the same way in
      // getExcelNoRowsPopupLayout.
      if (exportItems != null && exportItems.getLength() == 0)
      {
        pageContext.openPopup("excelNoRowsPopup_" + table.getUINodeName());
      }

      // With diagnostics on, every cell of every row is evaluated and logged; this only traces the
      // data and changes nothing in the export.
      if(isDebugOptionEnabled(pageContext))
      {
        if (Diagnostic.isOn())
        {
          Diagnostic.println("For the table -- " + table.getUINodeName() + " session value is updated successfully");
          Diagnostic.println("Table Title = " + exportData.getTableTitle());
          Diagnostic.println("AM Name =" + exportData.getApplicationModuleName());
          Diagnostic.println("VO Name = " + exportData.getViewObjectName());
          Diagnostic.println("Read only Attr = " + exportData.isTableUpdateable());
        }

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics("FND", ("For the table -- " + table.getUINodeName() + " session value is updated successfully"), OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics("FND", ("Table Title = " + exportData.getTableTitle()), OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics("FND", ("AM Name =" + exportData.getApplicationModuleName()), OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics("FND", ("VO Name = " + exportData.getViewObjectName()), OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics("FND", ("Read only Attr = " + exportData.isTableUpdateable()), OAFwkConstants.STATEMENT);
        }

        for(int i = 0; i < exportItems.getLength(); i++)
        {
            if (Diagnostic.isOn())
              Diagnostic.println("Processing Row Number :"+i);

            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              pageContext.writeDiagnostics("FND", ("Processing Row Number : "+i), OAFwkConstants.STATEMENT);

            DataObject currentExcelExpRow = exportItems.getItem(i);

            List<OAExportTableColumnData> columnData = exportData.getColumnData();


            //call selectValue for every column;

            for(OAExportTableColumnData temp : columnData)
            {
                String columnAttr = temp.getViewAttributeName();
                // Evaluates the cell through the column's view attribute, the same way the export
                // reads it.
                Object cellData = currentExcelExpRow.selectValue(pageContext.getRenderingContext(),columnAttr);
                if (Diagnostic.isOn())
                {
                    Diagnostic.println("Processing Column Name :"+temp.getColumnDisplayName());
                    Diagnostic.println("View Attribute Name :"+temp.getViewAttributeName());
                    Diagnostic.println("Col Display Size : "+temp.getColumnDisplaySize());
                    Diagnostic.println("Col Data Type : "+temp.getColumnDataType());
                    Diagnostic.println("Col Bean Style : "+temp.getColumnBeanStyle());
                    Diagnostic.println("Col Required for Submit : "+temp.getRequiredForSubmit());
                    Diagnostic.println("Col Required for display : "+temp.getRequiredForDisplay());
                    Diagnostic.println("Col Max Length : "+temp.getMaxLength());

                    // For a switcher column the cell value names the case; the matching case's
                    // view attribute holds the value shown, and an unmatched value is logged as an
                    // error and blanked.
                    if(temp.getColumnBeanStyle().equalsIgnoreCase("SWITCHER"))
                    {
                        Diagnostic.println("Cell is a switcher child");
                        List  switcherCaseData = (List) temp.getChildDataList();
                        Diagnostic.println("No of case children : "+switcherCaseData.size());
                        OAExportTableColumnData columnData1 = null;

                        for(int childCount = 0; childCount < switcherCaseData.size(); childCount ++ )
                        {
                            OAExportTableColumnData caseData = (OAExportTableColumnData)switcherCaseData.get(childCount);
                            if(caseData.getColumnItemName().equals(cellData))
                                columnData1 = caseData;
                            Diagnostic.println("case child name : "+caseData.getColumnItemName());
                            Diagnostic.println("case child bean style : "+caseData.getColumnBeanStyle());
                            Diagnostic.println("case child view attr name :"+caseData.getViewAttributeName());
                        }
                        if(columnData1 == null)
                        {
                            Diagnostic.println("Error : Wrong view attribute value for the switcher : "+temp.getColumnItemName()+
                                ", view Attr value :"+cellData);
                            cellData = "";
                        }
                        else
                        {
                            Diagnostic.println("Cell Data :"+currentExcelExpRow.selectValue(pageContext.getRenderingContext(),
                                columnData1.getViewAttributeName()));
                        }
                    }
                    else
                    {
                        Diagnostic.println("Cell Data :"+cellData);
                    }
                    Diagnostic.println("Done with Row Number : "+i);
                }

                if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                {
                   pageContext.writeDiagnostics("FND", ("Processing Column Name : "+temp.getColumnDisplayName()), OAFwkConstants.STATEMENT);
                   pageContext.writeDiagnostics("FND", ("View Attribute Name :"+temp.getViewAttributeName()), OAFwkConstants.STATEMENT);
                   pageContext.writeDiagnostics("FND", ("Col Display Size :"+temp.getColumnDisplaySize()), OAFwkConstants.STATEMENT);
                   pageContext.writeDiagnostics("FND", ("Col Data Type :"+temp.getColumnDataType()), OAFwkConstants.STATEMENT);
                   pageContext.writeDiagnostics("FND", ("Col Bean Style :"+temp.getColumnBeanStyle()), OAFwkConstants.STATEMENT);
                   pageContext.writeDiagnostics("FND", ("Col Required for submit :"+temp.getRequiredForSubmit()), OAFwkConstants.STATEMENT);
                   pageContext.writeDiagnostics("FND", ("Col Required for display :"+temp.getRequiredForDisplay()), OAFwkConstants.STATEMENT);
                   pageContext.writeDiagnostics("FND", ("Col MaxLength :"+temp.getMaxLength()), OAFwkConstants.STATEMENT);
                   pageContext.writeDiagnostics("FND", ("CellData :"+cellData), OAFwkConstants.STATEMENT);

                   if(temp.getColumnBeanStyle().equalsIgnoreCase("SWITCHER"))
                   {
                       pageContext.writeDiagnostics("FND", ("Cell is a switcher child"), OAFwkConstants.STATEMENT);
                       List  switcherCaseData = (List) temp.getChildDataList();
                       pageContext.writeDiagnostics("FND", ("No of case children : "+switcherCaseData.size()), OAFwkConstants.STATEMENT);

                       for(int childCount = 0; childCount < switcherCaseData.size(); childCount ++ )
                       {
                           OAExportTableColumnData columnData1 = (OAExportTableColumnData)switcherCaseData.get(childCount);
                           pageContext.writeDiagnostics("FND", ("case child name : "+columnData1.getColumnItemName()), OAFwkConstants.STATEMENT);
                           pageContext.writeDiagnostics("FND", ("case child bean style : "+columnData1.getColumnBeanStyle()), OAFwkConstants.STATEMENT);
                           pageContext.writeDiagnostics("FND", ("case child view attr name :"+columnData1.getViewAttributeName()), OAFwkConstants.STATEMENT);
                       }
                   }
                   pageContext.writeDiagnostics("FND", ("Done with Row Number : "+i), OAFwkConstants.STATEMENT);
                }

            }
        }
      }
    }
    else// No data
    {
      // Without export data the popup display flag is set to FALSE so the popup region does not
      // show.
      updatePVOAttribute(pageContext, table, Boolean.FALSE);
      if(isDebugOptionEnabled(pageContext))
      {
        if (Diagnostic.isOn())
          Diagnostic.println("For the table -- " + table.getUINodeName() + " VO is not dirty,but the excel export data is null");

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics("FND", ("For the table -- " + table.getUINodeName() + " VO is not dirty,but the excel export data is null"), OAFwkConstants.STATEMENT);
        }
      }
    }
  }

  /**
   * Same flow as handleExportToExcel for the PDF target: closes the earlier PDF row set, builds
   * export data and stores it in the session under "pdf:oaf-export-table". No popup is opened
   * here, and with diagnostics on every cell is evaluated and logged.
   */
  public static void handleExportToPDF(OAPageContext pageContext,
                                       OAWebBeanBaseTable table,
                                       RowSet rowSet,
                                       OAWebBeanBaseTableHelper tableHelper
                                      )
  {
    String tableVOUsageName = table.getViewUsageName();

    //Before processing database query result set, go ahead and close the old result set.
    if(tableVOUsageName != null)
    {
      OAApplicationModule pdfFatModule = pageContext.getApplicationModule(table);

      if(pdfFatModule != null)
      {
        OAViewObject pdfViewObject = (OAViewObject)pdfFatModule.findViewObject(tableVOUsageName);

        if(pdfViewObject != null)
        {
          RowSet pdfRset = (RowSet)pdfViewObject.findRowSet(_EXPORT_TO_PDF_ROWSET_ITER);
          if (pdfRset != null)
          {
            pdfRset.closeRowSet();
          }
        }
      }
    }

    OAExportTableData exportData =  OATableUtils.getTableExportData(pageContext,table,"PDF");
    if(exportData != null)
    {
      // The session entry name is public, so the PDF request can read the data under the same
      // name.
      pageContext.putSessionValueDirect(_EXPORT_TO_PDF_SESSION_VAL_NAME, exportData);

      if(isDebugOptionEnabled(pageContext))
      {
        if (Diagnostic.isOn())
        {
          Diagnostic.println("For the table -- " + table.getUINodeName() + " session value is updated successfully");
          Diagnostic.println("Table Title = " + exportData.getTableTitle());
          Diagnostic.println("AM Name =" + exportData.getApplicationModuleName());
          Diagnostic.println("VO Name = " + exportData.getViewObjectName());
          Diagnostic.println("Read only Attr = " + exportData.isTableUpdateable());
        }

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics("FND", ("For the table -- " + table.getUINodeName() + " session value is updated successfully"), OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics("FND", ("Table Title = " + exportData.getTableTitle()), OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics("FND", ("AM Name =" + exportData.getApplicationModuleName()), OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics("FND", ("VO Name = " + exportData.getViewObjectName()), OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics("FND", ("Read only Attr = " + exportData.isTableUpdateable()), OAFwkConstants.STATEMENT);
        }

        // The row source is created by getTableExportData with the PDF row set iterator name.
        DataObjectList exportItems = exportData.getExportTableDataObjectList();

        for(int i = 0; i < exportItems.getLength(); i++)
        {
            if (Diagnostic.isOn())
              Diagnostic.println("Processing Row Number :"+i);

            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              pageContext.writeDiagnostics("FND", ("Processing Row Number : "+i), OAFwkConstants.STATEMENT);

            DataObject currentPdfExpRow = exportItems.getItem(i);

            List<OAExportTableColumnData> columnData = exportData.getColumnData();
            //call selectValue for every column;

            for(OAExportTableColumnData temp : columnData)
            {
                String columnAttr = temp.getViewAttributeName();
                Object cellData = currentPdfExpRow.selectValue(pageContext.getRenderingContext(),columnAttr);

                if (Diagnostic.isOn())
                {
                    Diagnostic.println("Processing Column Name :"+temp.getColumnDisplayName());
                    Diagnostic.println("View Attribute Name :"+temp.getViewAttributeName());
                    Diagnostic.println("Col Display Size : "+temp.getColumnDisplaySize());
                    Diagnostic.println("Col Data Type : "+temp.getColumnDataType());
                    Diagnostic.println("Col Bean Style : "+temp.getColumnBeanStyle());
                    Diagnostic.println("Col Required for Submit : "+temp.getRequiredForSubmit());
                    Diagnostic.println("Col Required for display : "+temp.getRequiredForDisplay());
                    Diagnostic.println("Col Max Length : "+temp.getMaxLength());

                    if(temp.getColumnBeanStyle().equalsIgnoreCase("SWITCHER"))
                    {
                        Diagnostic.println("Cell is a switcher child");
                        List  switcherCaseData = (List) temp.getChildDataList();
                        Diagnostic.println("No of case children : "+switcherCaseData.size());
                        OAExportTableColumnData columnData1 = null;

                        for(int childCount = 0; childCount < switcherCaseData.size(); childCount ++ )
                        {
                            OAExportTableColumnData caseData = (OAExportTableColumnData)switcherCaseData.get(childCount);
                            if(caseData.getColumnItemName().equals(cellData))
                                columnData1 = caseData;
                            Diagnostic.println("case child name : "+caseData.getColumnItemName());
                            Diagnostic.println("case child bean style : "+caseData.getColumnBeanStyle());
                            Diagnostic.println("case child view attr name :"+caseData.getViewAttributeName());
                        }
                        if(columnData1 == null)
                        {
                            Diagnostic.println("Error : Wrong view attribute value for the switcher : "+temp.getColumnItemName()+
                                ", view Attr value :"+cellData);
                            cellData = "";
                        }
                        else
                        {
                            Diagnostic.println("Cell Data :"+currentPdfExpRow.selectValue(pageContext.getRenderingContext(),
                                columnData1.getViewAttributeName()));
                        }
                    }
                    else
                    {
                        Diagnostic.println("Cell Data :"+cellData);
                    }
                    Diagnostic.println("Done with Row Number : "+i);
                }

                if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                {
                   pageContext.writeDiagnostics("FND", ("Processing Column Name : "+temp.getColumnDisplayName()), OAFwkConstants.STATEMENT);
                   pageContext.writeDiagnostics("FND", ("View Attribute Name :"+temp.getViewAttributeName()), OAFwkConstants.STATEMENT);
                   pageContext.writeDiagnostics("FND", ("Col Display Size :"+temp.getColumnDisplaySize()), OAFwkConstants.STATEMENT);
                   pageContext.writeDiagnostics("FND", ("Col Data Type :"+temp.getColumnDataType()), OAFwkConstants.STATEMENT);
                   pageContext.writeDiagnostics("FND", ("Col Bean Style :"+temp.getColumnBeanStyle()), OAFwkConstants.STATEMENT);
                   pageContext.writeDiagnostics("FND", ("Col Required for submit :"+temp.getRequiredForSubmit()), OAFwkConstants.STATEMENT);
                   pageContext.writeDiagnostics("FND", ("Col Required for display :"+temp.getRequiredForDisplay()), OAFwkConstants.STATEMENT);
                   pageContext.writeDiagnostics("FND", ("Col MaxLength :"+temp.getMaxLength()), OAFwkConstants.STATEMENT);

                   if(temp.getColumnBeanStyle().equalsIgnoreCase("SWITCHER"))
                   {
                       pageContext.writeDiagnostics("FND", ("Cell is a switcher child"), OAFwkConstants.STATEMENT);
                       List  switcherCaseData = (List) temp.getChildDataList();
                       pageContext.writeDiagnostics("FND", ("No of case children : "+switcherCaseData.size()), OAFwkConstants.STATEMENT);
                       OAExportTableColumnData columnData1 = null;

                       for(int childCount = 0; childCount < switcherCaseData.size(); childCount ++ )
                       {
                           OAExportTableColumnData caseData = (OAExportTableColumnData)switcherCaseData.get(childCount);
                           if(caseData.getColumnItemName().equals(cellData))
                               columnData1 = caseData;
                           pageContext.writeDiagnostics("FND", ("case child name : "+caseData.getColumnItemName()), OAFwkConstants.STATEMENT);
                           pageContext.writeDiagnostics("FND", ("case child bean style : "+caseData.getColumnBeanStyle()), OAFwkConstants.STATEMENT);
                           pageContext.writeDiagnostics("FND", ("case child view attr name :"+caseData.getViewAttributeName()), OAFwkConstants.STATEMENT);
                       }
                       if(columnData1 == null)
                       {
                           pageContext.writeDiagnostics("FND", ("Error : Wrong view attribute value for the switcher : "+temp.getColumnItemName()+
                                                       ", view Attr value :"+cellData), OAFwkConstants.STATEMENT);
                           cellData = "";
                       }

                       pageContext.writeDiagnostics("FND", ("Cell Data :"+cellData), OAFwkConstants.STATEMENT);
                   }
                   else
                   {
                       pageContext.writeDiagnostics("FND", ("Cell Data :"+cellData), OAFwkConstants.STATEMENT);
                   }

                   if(temp.getColumnBeanStyle().equalsIgnoreCase("SWITCHER"))
                   {
                       pageContext.writeDiagnostics("FND", ("Cell is a switcher child"), OAFwkConstants.STATEMENT);
                       List  switcherCaseData = (List) temp.getChildDataList();
                       pageContext.writeDiagnostics("FND", ("No of case children : "+switcherCaseData.size()), OAFwkConstants.STATEMENT);

                       for(int childCount = 0; childCount < switcherCaseData.size(); childCount ++ )
                       {
                           OAExportTableColumnData columnData1 = (OAExportTableColumnData)switcherCaseData.get(childCount);
                           pageContext.writeDiagnostics("FND", ("case child name : "+columnData1.getColumnItemName()), OAFwkConstants.STATEMENT);
                           pageContext.writeDiagnostics("FND", ("case child bean style : "+columnData1.getColumnBeanStyle()), OAFwkConstants.STATEMENT);
                           pageContext.writeDiagnostics("FND", ("case child view attr name :"+columnData1.getViewAttributeName()), OAFwkConstants.STATEMENT);
                       }
                   }
                   pageContext.writeDiagnostics("FND", ("Done with Row Number : "+i), OAFwkConstants.STATEMENT);
                }

            }
        }
      }
    }
  }

  /**
   * Builds the export data of a single column from its properties map.
   */
  private static OAExportTableColumnData getExportDataForSingleColumn(HashMap tempMap)
  {
      // Copies the property map into an export column record. "len" and "maxLen" are unboxed,
      // which holds for maps built by getPropertiesMap; "req" and "reqSubmit" are passed as
      // Boolean objects.
      OAExportTableColumnData tempData = new OAExportTableColumnData();
      tempData.setColumnDisplayName((String)tempMap.get("userPrompt"));
      tempData.setColumnDisplaySize(((Integer)tempMap.get("len")).intValue());
      tempData.setRequiredForDisplay((Boolean)tempMap.get("req"));
      tempData.setRequiredForSubmit((Boolean)tempMap.get("reqSubmit"));
      tempData.setColumnBeanStyle((String)tempMap.get("colStyle"));
      tempData.setColumnDataType((String)tempMap.get("dataType"));
      tempData.setViewAttributeName((String)tempMap.get("viewAttr"));
      tempData.setMaxLength(((Integer)tempMap.get("maxLen")).intValue());
      tempData.setPickListData((DataObjectList)tempMap.get("pickListData"));
      tempData.setColumnItemName((String) tempMap.get("ITEM_NAME"));
      tempData.setKeyFlexReference((KeyFlexfield)tempMap.get("keyFlexRef"));
      return tempData;

  }


  //iterates through the column group.
    private static void iterateColumnGroup(OAColumnGroupBean colGroupBean, OARenderingContext renCtx)
    {
      // Recursively appends exportable columns of a column group and its nested groups to the
      // shared columnsList. It must run inside getTableExportData's synchronized block, after the
      // list was cleared.
      int noOfGroupCol = colGroupBean.getIndexedChildCount(renCtx);
      OAExportTableColumnData tempData = null;
      // The page context is recovered from the rendering context, since only the latter is passed
      // down the recursion.
      OAPageContext pageContext = OARenderingContext.getOAPageContext(renCtx);

      for(int i = 0; i < noOfGroupCol; i++)
      {
          OAWebBean colGroupKid = (OAWebBean) colGroupBean.getIndexedChild(i);
          if (colGroupKid instanceof OAColumnBean)
          {
            // Inside groups, columns are filtered by isExportableWebBean before their details are
            // read.
            if (isExportableWebBean(colGroupKid, pageContext, false, null))
            {
              tempData = handleSingleAdvancedTableColumnBeanExport(pageContext, colGroupKid);

              if(tempData != null)
              {
                columnsList.add(tempData);
              }
            }
          } else if(colGroupKid instanceof OAColumnGroupBean)
          {
              iterateColumnGroup((OAColumnGroupBean) colGroupKid, renCtx);
          }
      }
    }


  /**
   * Returns "title", "am", "vo" and "updateable" for the table. Throws OAException when the module
   * definition name or view usage is missing or when the view object cannot be found, so export
   * stops before any column work.
   */
  private static HashMap getTableDetails(OARenderingContext renContext, OAWebBeanBaseTable table,
                                      OAPageContext pageContext)
  {
    HashMap table_properties = new HashMap();

    // get the table title
    String tableTitle = OATableUtils.getMessageTokenForTableIconShortText(table,renContext);
    // An empty title is stored as null so the export shows no title rather than an empty one.
    if (tableTitle == null || "".equals(tableTitle))
        tableTitle = null;

    table_properties.put("title", tableTitle);

    // get the application module
    String amDefn = pageContext.getApplicationModule(table).getDefFullName();
    if (amDefn != null)
      table_properties.put("am", amDefn);
    else
      throw new OAException("FND", "NO_APPLICATION_MODULE");

    // get the view object definition
    String voDefn = table.getViewUsageName();
    if (voDefn != null)
      table_properties.put("vo", voDefn);
    else
      throw new OAException("FND", "FND_TABLE_INVALID_VIEWOBJECT");

    // The table is updateable only if the view object has key attributes.
    boolean tableUpdateable = false;
    // The view object is looked up by the view usage name in the table's application module.
    OAViewObject vo = (OAViewObject)(pageContext.getApplicationModule(table)).findViewObject(voDefn);

    if (vo == null)
      throw new OAException("FND", "FND_TABLE_INVALID_VIEWOBJECT");

    // A table counts as updateable when its view object defines at least one key attribute;
    // getTableExportData can later turn this off when every column is read-only.
    AttributeDef[] prim_keys = vo.getKeyAttributeDefs();
    if(prim_keys != null && prim_keys.length > 0)
    {
      tableUpdateable = true;
    }

    table_properties.put("updateable", Boolean.valueOf(tableUpdateable));

    return table_properties;
  }



/**
 * Checks whether the given table supports export to excel.
 * @param pageContext - required for getting the profile option
 * @param table - required for getting the 'Table Icon' property
 * @return Boolean value which decides whether excel export icon should be enabled
 *
 */
  public static boolean isTableDataExportEnabled(OAPageContext pageContext, OAWebBeanTable table ,boolean isExportToBne)
  {
    // Decides whether the export icon may be shown. The system property OA_FORCE_BNE_EXPORT_OPTION
    // set to "true" skips every check except attachment, LOV and WYSIWYG personalization pages;
    // otherwise the first failing check (disabled table property, released root module, profile,
    // WYSIWYG page, OS for BNE, inner, printable, email, embedded, portlet, LOV, attachment or
    // custom settings table) returns false.
    boolean retVal = false;
    boolean tableLevelDisableProperty = false;
    boolean profileEnabled = false;
    boolean isPerzPage = false;
    boolean agentWindows = false;
    boolean isLovTable = false;
    boolean isPrintFacet = false;
    boolean isEmailFacet = false;
    boolean isEmbedded = false;
    boolean isPortletMode = false;
    boolean isATTable = false;

    // Force enabling the export option bypasses all other conditions
    if("true".equals(System.getProperty(OA_FORCE_BNE_EXPORT_OPTION)))
    {

      // Even forced export stays off for attachment and LOV tables and personalization WYSIWYG
      // pages.
      isATTable = OATableUtils.isAttachmentTable(pageContext, table);

      isLovTable = OATableUtils.isLovTable(table);

      isPerzPage = OATableUtils.isPerzWYSIWYGPage(pageContext);

      return ((!isATTable) && (!isLovTable) && (!isPerzPage));
    }


    //first bug out if this table is marked as disabled in metadata
    tableLevelDisableProperty = OATableUtils.isTablePropertyDisabled(pageContext, table, isExportToBne);

    // The disabled-property result is logged before anything else, so a table switched off in
    // metadata is visible in the log even though the method returns at once.
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics("FND", ("Table Property Disabled ==>"+tableLevelDisableProperty), OAFwkConstants.STATEMENT);
    }
    if (Diagnostic.isOn())
    {
      Diagnostic.println("Table Property Disabled ==>"+tableLevelDisableProperty);
    }

    if(tableLevelDisableProperty)
    {
      //no need to go any further
      return false;
    }

    //for debugging
    if(OATableUtils.isDebugOptionEnabled(pageContext))
    {
      // Values gathered here are only logged; the checks further down compute the answer again.
      profileEnabled = OATableUtils.isProfileForTableExportToBNEEnabled(pageContext);
      tableLevelDisableProperty = OATableUtils.isTablePropertyDisabled(pageContext, table, isExportToBne);
      agentWindows = OATableUtils.isAgentOSWindows(pageContext);
      isPrintFacet = OATableUtils.isPrintablePage(pageContext);
      isEmailFacet = OATableUtils.isEmailFacet(pageContext);
      isEmbedded = OATableUtils.isEmbeddedModeRequest(pageContext);
      isPortletMode = OAWebBeanTableHelper.isPortletModeRendering(pageContext);
      isATTable = OATableUtils.isAttachmentTable(pageContext, table);
      isLovTable = OATableUtils.isLovTable(table);
      isPerzPage = OATableUtils.isPerzWYSIWYGPage(pageContext);

      if(Diagnostic.isOn())
      {
        Diagnostic.println("For the table :" + table.getUINodeName());
        Diagnostic.println("-------------------------------------");
        Diagnostic.println("Profile OptionEnabled : "+profileEnabled);
        Diagnostic.println("Agent Windows : "+agentWindows);
        Diagnostic.println("Prtintable Page : "+isPrintFacet);
        Diagnostic.println("Email Facet : "+isEmailFacet);
        Diagnostic.println("Embedded Mode : "+isEmbedded);
        Diagnostic.println("Portal Mode : "+isPortletMode);
        Diagnostic.println("Attachment Table : "+isATTable);
        Diagnostic.println("LOV Table : "+isLovTable);
        Diagnostic.println("Is New Perz Page : "+isPerzPage);
        Diagnostic.println("-------------------------------------");
      }
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics("FND", ("For the table :" + table.getUINodeName()), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", ("----------------------"), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", ("Profile OptionEnabled : "+profileEnabled), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", ("Agent Windows : "+agentWindows), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", ("Printable Page : "+isPrintFacet), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", ("Email Facet : "+isEmailFacet), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", ("Embedded Mode : "+isEmbedded), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", ("Portal Mode : "+isPortletMode), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", ("Attachment Table : "+isATTable), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", ("LOV Table : "+isLovTable), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", ("Is New Perz Page : "+isPerzPage), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", ("----------------------"), OAFwkConstants.STATEMENT);
      }
    }

    // A table whose root application module was released has nothing to query, so export is off.
    Boolean rootAmDetached = (Boolean) table.getAttributeValue("ROOT_AM_RELEASED");

    if(Boolean.TRUE.equals(rootAmDetached))
    {
      return false;
    }

    //check the profile
    profileEnabled = OATableUtils.isProfileForTableExportToBNEEnabled(pageContext);
    // The profile and OS results are stored on the table under "_log..." attributes for later
    // diagnostics.
    table.setAttributeValue("_logProfileOptionEnabled", Boolean.valueOf(profileEnabled));

    if(!profileEnabled)
    {
      return false;
    }

    if(OATableUtils.isTablePropertyDisabled(pageContext, table, isExportToBne))
    {
      return false;
    }

    if(OATableUtils.isPerzWYSIWYGPage(pageContext))
    {
      return false;
    }

    // The OS check only blocks the BNE export; for PDF a non-matching OS is allowed.
    retVal = OATableUtils.isAgentOSWindows(pageContext);

    table.setAttributeValue("_logWindowsOS", Boolean.valueOf(retVal));

    if(!retVal && isExportToBne)
    {
      return false;
    }

    if(OATableUtils.isTableInnerTable(table))
    {
      return false;
    }

    //check for printable page
    if(OATableUtils.isPrintablePage(pageContext))
    {
      return false;
    }

    //check for email facet
    if(OATableUtils.isEmailFacet(pageContext))
    {
      return false;
    }

    if(OATableUtils.isEmbeddedModeRequest(pageContext))
    {
      return false;
    }

    if(OAWebBeanTableHelper.isPortletModeRendering(pageContext))
    {
      return false;
    }

    if(OATableUtils.isLovTable(table))
    {
      return false;
    }

    if(OATableUtils.isAttachmentTable(pageContext, table))
    {
      return false;
    }

    if(OATableUtils.isCustJRADTable(table))
    {
      return false;
    }

    // All checks passed.
    return true;
  }

/**
 * Checks whether the given table supports listview.
 * @param pageContext - the current page context
 * @param table - the table to check
 * @return Boolean value which decides whether listview is supported
 *
 */

 public static boolean isTableListViewSupported(OAPageContext pageContext, OAWebBeanBaseTable table)
 {
   // Decides whether a list view may be offered. Table ids containing "CustTableViewTable" always
   // allow it and ids containing "NtfWorklist" never do; otherwise inner, printable, email,
   // embedded, portlet, LOV, attachment, small, custom settings and page-navigated tables are
   // excluded.
   boolean retVal = true;
   boolean innerTable = false;
   boolean isPortletMode = false;
   boolean isATTable = false;
   boolean custJRADTable = false;
   boolean isPrintFacet = false;
   boolean isEmailFacet = false;
   boolean isEmbedded = false;
   boolean isLovTable = false;
   boolean isPageNavigationEnabled = false;
   boolean isWithinQBE = false;

   String tableID = table.getUINodeName();

   // Tested before every other check, so such tables get the list view regardless of the rules
   // below.
   if((tableID != null) && (tableID.contains("CustTableViewTable")))
     return true;

   if((tableID != null) && (tableID.contains("NtfWorklist")))
   {
     return false;
   }

   // In debug mode all checks are evaluated and logged, and the method returns from this block
   // with the combined result.
   if(isDebugOptionEnabled(pageContext))
   {
     innerTable = OATableUtils.isTableInnerTable(table);
     isPrintFacet = OATableUtils.isPrintablePage(pageContext);
     isEmailFacet = OATableUtils.isEmailFacet(pageContext);
     isEmbedded = OATableUtils.isEmbeddedModeRequest(pageContext);
     isPortletMode = OAWebBeanTableHelper.isPortletModeRendering(pageContext);
     isATTable = OATableUtils.isAttachmentTable(pageContext, table);
     isLovTable = OATableUtils.isLovTable(table);
     custJRADTable = OATableUtils.isCustJRADTable(table);
     isPageNavigationEnabled = OATableUtils.isPageNavigationEnabledOnTable(pageContext, table);
     isWithinQBE = OATableUtils.isLessThan6ColumnsInTable(pageContext, table);

     StringBuilder sb = new StringBuilder("For the table :").append(table.getUINodeName());
     sb.append("\n -------------------------------------");
     sb.append("\n Is Inner Table : ").append(innerTable);
     sb.append("\n Prtintable Page : ").append(isPrintFacet);
     sb.append("\n Email Facet : ").append(isEmailFacet);
     sb.append("\n Embedded Mode : ").append(isEmbedded);
     sb.append("\n Portal Mode : ").append(isPortletMode);
     sb.append("\n Attachment Table : ").append(isATTable);
     sb.append("\n LOV Table : ").append(isLovTable);
     sb.append("\n CustomJRAD Table : ").append(custJRADTable);
     sb.append("\n Page navigation enabled : ").append(isPageNavigationEnabled);
     sb.append("\n Count less than 6 : ").append(isWithinQBE);
     sb.append("\n -------------------------------------");

     if (Diagnostic.isOn())
     {
       Diagnostic.println(sb.toString());
     }

     if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
     {
       pageContext.writeDiagnostics("FND", (sb.toString()), OAFwkConstants.STATEMENT);
     }

     if(innerTable || isPrintFacet || isEmailFacet || isPortletMode || isLovTable || isATTable || custJRADTable || isPageNavigationEnabled || isWithinQBE)
     {
       retVal = false;
     }

     return retVal;
   }

   // Outside debug mode each check returns false as soon as it matches, so later checks are not
   // evaluated.
   innerTable = OATableUtils.isTableInnerTable(table);
   if(innerTable)
   {
      return false;
   }

   //check for printable page
   retVal = OATableUtils.isPrintablePage(pageContext);
   if(retVal)
   {
      return false;
   }

   retVal = OATableUtils.isEmailFacet(pageContext);
   if(retVal)
   {
      return false;
   }

   retVal = OATableUtils.isEmbeddedModeRequest(pageContext);
   if(retVal)
   {
     return false;
   }

   retVal = OAWebBeanTableHelper.isPortletModeRendering(pageContext);

   if(retVal)
   {
     return false;
   }

   retVal = OATableUtils.isLovTable(table);

   if(retVal)
   {
     return false;
   }

   retVal = OATableUtils.isAttachmentTable(pageContext, table);

   if(retVal)
   {
     return false;
   }

  // Tables with fewer columns than the list view threshold keep the table layout.
  isWithinQBE = OATableUtils.isLessThan6ColumnsInTable(pageContext, table);
  if(isWithinQBE)
  {
    return false;
  }

  custJRADTable = OATableUtils.isCustJRADTable(table);
  if(custJRADTable)
  {
    return false;
  }

  isPageNavigationEnabled = OATableUtils.isPageNavigationEnabledOnTable(pageContext, table);
  if(isPageNavigationEnabled)
  {
    return false;
  }

   return true;
 }

  /**
   * Tables whose id contains any of these markers are the framework's own customization tables and
   * are excluded from export, list view and query by example.
   */
  public static boolean isCustJRADTable(OAWebBean table)
  {
    String tableID =  table.getUINodeName();
    if( (tableID != null) && (tableID.contains("CustTableViewTable") || tableID.contains("SortSettingsTable")
       || tableID.contains("ColFlexSegList") || tableID.contains("AdvSettingsTable") || tableID.contains("CustomizeCategoriesTable")))
    {
      return true;
    }
    else
    {
      return false;
    }
  }




  /**
   * Reads the table's metadata switch for the chosen target: "_EXPORT_TO_EXCEL_DISABLED" when
   * isExportToBne, else "_EXPORT_TO_PDF_DISABLED". Only Boolean TRUE counts; null or FALSE means
   * not disabled.
   */
  public static boolean isTablePropertyDisabled(OAPageContext pageContext,
                                            OAWebBeanTable  table,
                                            boolean isExportToBne)
  {
    if(isExportToBne)
    {
      //check for the table property 'exportToExcel'
      Boolean tablePropertyDisable = (Boolean)table.getAttributeValue("_EXPORT_TO_EXCEL_DISABLED");
      if(Boolean.TRUE.equals(tablePropertyDisable))
      {
        return true;
      }
    }
    else
    {
      //check for the table property 'exportToPDF'
      Boolean tablePropertyDisable = (Boolean)table.getAttributeValue("_EXPORT_TO_PDF_DISABLED");
      if(Boolean.TRUE.equals(tablePropertyDisable))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Counterpart of isTablePropertyDisabled for the "_ENABLED" attributes; only Boolean TRUE counts
   * as enabled. isTableExportable uses it to waive the possible blind query check.
   */
  public static boolean isTablePropertyEnabled(OAPageContext pageContext,
                                            OAWebBeanTable  table,
                                            boolean isExportToBne)
  {
    if(isExportToBne)
    {
      //check for the table property 'exportToExcel'
      Boolean tablePropertyEnable = (Boolean)table.getAttributeValue("_EXPORT_TO_EXCEL_ENABLED");
      if(Boolean.TRUE.equals(tablePropertyEnable))
      {
        return true;
      }
    }
    else
    {
      //check for the table property 'exportToPDF'
      Boolean tablePropertyEnable = (Boolean)table.getAttributeValue("_EXPORT_TO_PDF_ENABLED");
      if(Boolean.TRUE.equals(tablePropertyEnable))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * The profile must equal "TRUE" exactly; "true" or "Y" leave export off.
   */
  public static boolean isProfileForTableExportToBNEEnabled(OAPageContext pageContext)
  {
    String profileValue = pageContext.getProfile("FND_ENABLE_BNE_TABLE_INTEGRATION");

    if((profileValue != null) && ("TRUE".equals(profileValue)))
    {
      return true;
    }

    return false;
  }


  /**
   * Asks the table helper of the matching table class; tables of any other class are reported as
   * not inner.
   */
  public static boolean isTableInnerTable(OAWebBeanTable table)
  {
    boolean isInnerTable = false;

    if(table instanceof OATableBean)
    {
      OAWebBeanBaseTableHelper tableHelper = (OAWebBeanBaseTableHelper)OATableBean.getHelper();
      isInnerTable = (tableHelper).isTableInnerTable((OAWebBeanBaseTable)table);
    }
    else if(table instanceof OAAdvancedTableBean)
    {
      OAWebBeanBaseTableHelper tableHelper = (OAWebBeanBaseTableHelper)OAAdvancedTableBean.getHelper();
      isInnerTable = (tableHelper).isTableInnerTable((OAWebBeanBaseTable)table);
    }

    return isInnerTable;
  }

  /**
   * Wrapper for LafUtils.isPrintableFacet so that consumer
   * should know only the class name.
   **/
  public static boolean isPrintablePage(OAPageContext pageContext)
  {
      return LafUtils.isPrintableFacet(pageContext);
  }

  /**
   * Wrapper for LafUtils.isEmailFacet so that consumer
   * should know only the class name.
   **/
  public static boolean isEmailFacet(OAPageContext pageContext)
  {
      return LafUtils.isEmailFacet(pageContext);
  }


/** Checks if the embedded mode request */
  public static boolean isEmbeddedModeRequest(OAPageContext pageContext)
  {
    // A request counts as embedded when its "jttPage" parameter is "true" in any letter case or
    // when the framework's embedded mode is "Y".
    boolean isEmbedded = false;

    String isJTTPage = pageContext.getParameter("jttPage");
    if(isJTTPage != null && "true".equalsIgnoreCase(isJTTPage))
    {
      isEmbedded = true;
    }

    // check for the standard framework property.
    String embeddedMode = pageContext.getEmbeddedMode();
    if ((embeddedMode != null) && ("Y".equals(embeddedMode)))
    {
      isEmbedded = true;
    }
    return isEmbedded;
  }

  /**
   * Debug output is produced when either the diagnostic switch is on or statement-level logging is
   * enabled for the page.
   */
  public static boolean isDebugOptionEnabled (OAPageContext pageContext)
  {
    if(Diagnostic.isOn() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      return true;
    
    return false;
  }

  private static boolean isAgentOSWindows(OAPageContext pageContext)
  {
    // agent OS 1 is Windows
    if(1 == pageContext.getHttpAgent().getAgentOS())
    {
      return true;
    }

    return false;
  }

  /**
   * True only when the rendering context property for WYSIWYG pages is Boolean TRUE, i.e. the page
   * is rendered inside the personalization editor.
   */
  private static boolean isPerzWYSIWYGPage(OAPageContext pageContext)
  {
    if(Boolean.TRUE.equals(pageContext.getRenderingContext().getProperty("http://xmlns.oracle.com/uix/ui",UIConstants.IS_WYSIWYG_PAGE)))
    {
      return true;
    }
    return false;
  }

  /**
   * LOV tables are recognised only by their node name, "lovTable" or "kffLovTable".
   */
  public static boolean isLovTable(OAWebBean table)
  {
    String tableId = table.getUINodeName();
    if((tableId != null) &&
      (("lovTable".equals(tableId)) || ("kffLovTable".equals(tableId))))
    {
      return true;
    }

    return false;
  }

  private static boolean isAttachmentTable(OAPageContext pageContext, OAWebBeanTable table)
  {
      // A table counts as an attachment table when it has an ancestor of type "ATTACHMENT_TABLE";
      // no class filter is applied.
      OAWebBean attachmentTable = (OAWebBean)OAWebBeanUtils.findParentByType((OAWebBean) table, "ATTACHMENT_TABLE", (Class)null);

      if(attachmentTable != null)
      {
        return true;
      }

      return false;
  }

  // Sets the row navigation policy and vertical scrolling of a programmatically created table.
  // The system property "oa.tablerownavigationpolicy" = "page" forces page navigation.
  public static void setRowNavigationPolicyForProgrammaticTables(OAWebBeanTable table)
  {

      // The policy already set on the table, if any; a system policy of "page" overrides it.
      String borrowedPolicy = (String)table.getAttributeValue(ROW_NAVIGATION_POLICY);

      String systemPolicy = System.getProperty("oa.tablerownavigationpolicy");


      // System policy "page" forces page navigation without vertical scrolling; an unset table
      // policy becomes "scroll" with scrolling; an explicit "scroll" keeps its policy and enables
      // scrolling; any other explicit policy turns scrolling off.
      if("page".equals(systemPolicy))
      {
        table.setAttributeValue(ROW_NAVIGATION_POLICY, "page");
        table.setAttributeValue(VERTICAL_SCROLL_ENABLED, Boolean.valueOf(false));
      }
      else if(borrowedPolicy == null)
      {
        table.setAttributeValue(ROW_NAVIGATION_POLICY, "scroll");
        table.setAttributeValue(VERTICAL_SCROLL_ENABLED, Boolean.valueOf(true));
      }
      else if("scroll".equals(borrowedPolicy))
      {
        table.setAttributeValue(VERTICAL_SCROLL_ENABLED, Boolean.valueOf(true));
      }
      else
      {
        table.setAttributeValue(VERTICAL_SCROLL_ENABLED, Boolean.valueOf(false));
      }

  }


    // Uses the short description of the table, or its text if there is none.
     public static String getMessageTokenForTableIconShortText(UINode table, RenderingContext context)
    {
      // The short description wins; the text attribute is used only when the short description is
      // null, so an empty short description is returned as is.
      String tableTitleToken = (String)table.getAttributeValue(context, SHORT_DESC_ATTR);
      if (tableTitleToken == null)
        tableTitleToken = (String)table.getAttributeValue(context, TEXT_ATTR);

      return tableTitleToken;
    }

  /**
   * Shared collector for advanced table export columns; getTableExportData clears and fills it
   * under its own lock, and iterateColumnGroup appends to it within that lock.
   */
  private static List<OAExportTableColumnData> columnsList = new ArrayList<OAExportTableColumnData>();
  /**
   * Session entry name under which handleExportToExcel stores the export data.
   */
  private static String _EXPORT_TO_BNE_SESSION_VAL_NAME = "bne:oaf-export-table";
  public static String _EXPORT_TO_PDF_SESSION_VAL_NAME = "pdf:oaf-export-table";
  /**
   * Relative request string for the export document creation event; it is not used in the methods
   * here.
   */
  public static String _BNE_REDIRECT_STRING = "BneApplicationService?bne:page=BneCreateDoc&event=exportTable";
  public static final String OA_FORCE_BNE_EXPORT_OPTION = "oa.webadiexport.forceexportoption";
  /**
   * Row set iterator names for the two export targets; the export handlers close a row set of the
   * same name before building new data, so each export starts on a fresh row set.
   */
  private static String _EXPORT_TO_BNE_ROWSET_ITER = "_exportToBNERowSetIter";
  private static String _EXPORT_TO_PDF_ROWSET_ITER = "_exportToPDFRowSetIter";
  public static String EXPORT_TO_BNE_POPUP_REGION_PATH = "/oracle/apps/fnd/framework/webui/ExportToBNEPopupRN";

  /**
   * Returns a TableBean showing the rich interaction information
   * of the given table.
   */
  public static TableBean getLogTable(OAWebBeanTable table,
                                            OAPageContext pageContext)
  {
    // Builds a diagnostic table with six columns whose cells bind to the keys "columnNo",
    // "columnId", "columnPrompt", "columnRenderedWithoutContext", "columnRenderedWithContext" and
    // "width"; the caller must supply row data with those keys.
    TableBean viewTable = new TableBean();

    // Determine the table Text and ID
    String tableId = "";
    String tableText = "";
    // Without a table the id and text stay empty, so the log table id becomes ":dbg".
    if (table != null)
    {
        tableId = table.getID();
        tableText = (String)table.getAttributeValue(null, TEXT_ATTR);
        if (tableText == null)
          tableText = (String)table.getAttributeValue(null, TITLE_ATTR);
        if (tableText == null)
          tableText = (String)table.getAttributeValue(null, ID_ATTR);
    }

    // The ":dbg" suffix keeps the log table's id distinct from the table it describes.
    viewTable.setID(tableId+":dbg");
    viewTable.setText("RICH INTERACTION INFORMATION FOR TABLE : "+tableText);

    // Column number
    ColumnBean columnNoColumn = new ColumnBean();
    MessageStyledTextBean columnNoBean = new MessageStyledTextBean();
    columnNoBean.setID("columnNumber:"+tableId);
    columnNoBean.setTextBinding("columnNo");
    SortableHeaderBean columnNoHdr = new SortableHeaderBean();
    columnNoHdr.setText("Column No");
    columnNoColumn.setColumnHeader(columnNoHdr);
    columnNoColumn.addIndexedChild(columnNoBean);
    viewTable.addIndexedChild(columnNoColumn);

    // Column id
    ColumnBean columnIdColumn = new ColumnBean();
    MessageStyledTextBean columnIdBean = new MessageStyledTextBean();
    columnIdBean.setID("columnID:"+tableId);
    columnIdBean.setTextBinding("columnId");
    SortableHeaderBean columnIdHdr = new SortableHeaderBean();
    columnIdHdr.setText("Column ID");
    columnIdColumn.setColumnHeader(columnIdHdr);
    columnIdColumn.addIndexedChild(columnIdBean);
    viewTable.addIndexedChild(columnIdColumn);

    // Column prompt
    ColumnBean columnPromptColumn = new ColumnBean();
    MessageStyledTextBean columnPromptBean = new MessageStyledTextBean();
    columnPromptBean.setID("columnPrompt:"+tableId);
    columnPromptBean.setTextBinding("columnPrompt");
    SortableHeaderBean columnPromptHdr = new SortableHeaderBean();
    columnPromptHdr.setText("Column Prompt");
    columnPromptColumn.setColumnHeader(columnPromptHdr);
    columnPromptColumn.addIndexedChild(columnPromptBean);
    viewTable.addIndexedChild(columnPromptColumn);

    // Column rendered without context
    ColumnBean colRenderedWithoutContext = new ColumnBean();
    MessageStyledTextBean colRenderedWithoutContextBean = new MessageStyledTextBean();
    colRenderedWithoutContextBean.setID("colRenderedWithhoutContext:"+tableId);
    colRenderedWithoutContextBean.setTextBinding("columnRenderedWithoutContext");
    SortableHeaderBean colRenderedWithoutContextHdr = new SortableHeaderBean();
    colRenderedWithoutContextHdr.setText("Column Rendered(Without Context)");
    colRenderedWithoutContext.setColumnHeader(colRenderedWithoutContextHdr);
    colRenderedWithoutContext.addIndexedChild(colRenderedWithoutContextBean);
    viewTable.addIndexedChild(colRenderedWithoutContext);

    // Column rendered with context
    ColumnBean columnRenderedWithContext = new ColumnBean();
    MessageStyledTextBean columnInqBean = new MessageStyledTextBean();
    columnInqBean.setID("colRenderedWithhoutContext:"+tableId);
    columnInqBean.setTextBinding("columnRenderedWithContext");
    SortableHeaderBean columnRenderedWithContextHdr = new SortableHeaderBean();
    columnRenderedWithContextHdr.setText("Column Rendered(With Context)");
    columnRenderedWithContext.setColumnHeader(columnRenderedWithContextHdr);
    columnRenderedWithContext.addIndexedChild(columnInqBean);
    viewTable.addIndexedChild(columnRenderedWithContext);

    ColumnBean colWidth = new ColumnBean();
    MessageStyledTextBean colWidthBean = new MessageStyledTextBean();
    colWidthBean.setID("columnWidth:"+tableId);
    colWidthBean.setTextBinding("width");
    SortableHeaderBean colWidthHdr = new SortableHeaderBean();
    colWidthHdr.setText("Column Width");
    colWidth.setColumnHeader(colWidthHdr);
    colWidth.addIndexedChild(colWidthBean);
    viewTable.addIndexedChild(colWidth);

    return viewTable;
  }

  /**
   * Answers whether the table sits inside an OAQueryBean, caching the answer on the table under
   * "isQueryBeanParent" so the parent walk runs only once per table.
   */
  public static boolean isTableUnderQueryBean(OAWebBean table)
  {
      Boolean isQueryBeanParent = (Boolean) table.getAttributeValue("isQueryBeanParent");

      if (Boolean.TRUE.equals(isQueryBeanParent))
        return true;
      else if(Boolean.FALSE.equals(isQueryBeanParent))
        return false;

      // Any ancestor of type "QUERY_BEAN" is found, but only an OAQueryBean counts; another type
      // caches FALSE.
      UINode queryBean = OAWebBeanUtils.findParentByType((OAWebBean) table, "QUERY_BEAN", (Class)null);

      if ((queryBean != null) && (queryBean instanceof OAQueryBean))
      {
            table.setAttributeValue("isQueryBeanParent", Boolean.TRUE);
            return true;
      }
      else table.setAttributeValue("isQueryBeanParent", Boolean.FALSE);

      return false;
  }
  
  
  /**
   * This method will tell whether user controls(Advanced settings menu) is enabled for the table.
   * Also this will decide whetehr it is rich table or not.
   *
   */
  public static boolean isUserControlsEnabledOnTableColumns(OAPageContext pageContext, OAWebBeanTable table)
  {
    // User controls apply only to rich tables; a null table or a table of another class gives
    // false.
    if(table == null)
    {
      return false;
    }
    boolean isRichTable = table.getTableHelper().isRichTable(pageContext, table);
    if(table instanceof OATableBean && isRichTable)
    {
      return ((OATableBean)table).isUserControlsOnTableEnabled();      
    }
    else if(table instanceof OAAdvancedTableBean && isRichTable)
    {
      return ((OAAdvancedTableBean)table).isUserControlsOnTableEnabled();      
    }
    return false;
  }
  
  public static boolean isPageNavigationEnabledOnTable(OAPageContext pageContext, OAWebBeanTable table)
  {    
    // Null tables and tables of other classes report no page navigation.
    if(table == null)
    {
      return false;
    }
    
    if(table instanceof OATableBean)
    {
      return (((OATableBean)table).getRowNavigationPolicy() == "page");      
    }
    else if(table instanceof OAAdvancedTableBean)
    {      
      return (((OAAdvancedTableBean)table).getRowNavigationPolicy() == "page");      
    }
    
    return false;
  }
  
  /**
   * Counts the columns a list view would show and returns false as soon as the count reaches the
   * threshold (MIN_COLUMNS_FOR_LIST_VIEW, default 6), true otherwise. With the default, a table of
   * 5 columns gives true and one of 6 gives false.
   */
  public static boolean isLessThan6ColumnsInTable(OAPageContext pageContext, OAWebBeanTable table)
  {
    if(table == null)
    {
      return false;
    }
    OARenderingContext renderingContents = pageContext.getRenderingContext();
    int totalChild = table.getIndexedChildCount(renderingContents);
    int countColumns = 0;
    
    Integer numRowsInt = (Integer)table.getAttributeValue(renderingContents, MIN_COLUMNS_FOR_LIST_VIEW);
    int numRows = 6;
    if(numRowsInt != null)
    {
      numRows = numRowsInt;
    }
    // A named "detail" child counts as one column before the indexed children are counted.
    if(table.getNamedChild(null, "detail") != null)
    {
      countColumns = countColumns +1;
    }
        
    for(int childIndex = 0; childIndex < totalChild; childIndex++)
    {
      UINode curChild = table.getIndexedChild(renderingContents, childIndex);
      // Column groups are expanded two levels deep: their columns and the columns of nested groups
      // each count once; form value beans (hidden values) never count.
      if(curChild instanceof OAColumnGroupBean)
      {
        int colCount = curChild.getIndexedChildCount(renderingContents);
        for(int innerCount = 0; innerCount < colCount; innerCount++)
        {
          UINode innerChild =  curChild.getIndexedChild(renderingContents, innerCount);
          if(innerChild instanceof OAFormValueBean)
          {
            continue;
          }
          if(innerChild instanceof OAColumnGroupBean)
          {
            int colGrpCount = innerChild.getIndexedChildCount(renderingContents);
            for(int indCount = 0; indCount < colGrpCount; indCount++)
            {
              UINode indChild = innerChild.getIndexedChild(renderingContents, indCount);
              if(indChild instanceof OAFormValueBean)
              {
                continue;
              }
              countColumns = countColumns +1;
            }            
          }
          else
          {
            countColumns = countColumns +1;  
          }                    
          // Returning early avoids counting the rest once the threshold is reached.
          if(countColumns >= numRows)
          {
            return false;
          }          
        }        
        if(countColumns >= numRows)
        {
          return false;
        }
      }
      else
      {
        if(curChild instanceof OAFormValueBean)
        {
          continue;
        }
        countColumns = countColumns + 1;
        if(countColumns >= numRows)
        {
          return false;
        }        
      }
    }
    return true;
  }

  /**
   * Decides whether an advanced table column or group may be hidden or shown by the user. Required
   * columns are excluded when called from the helper; otherwise the answer depends on whether the
   * table is under a query bean, which view is active, whether user controls are on for the
   * default view, the administrator's rendered setting and whether all items are user
   * personalizable.
   */
  public static boolean isHideShowEnabledForColumnAT(OAPageContext pageContext,
                                                           OAAdvancedTableBean table,
                                                           OAWebBean columnOrColumnGroupWebBean,
                                                           boolean isCalledFromHelper)
  {
    boolean isHideShowEnabled = false;
    boolean isRequired = false;
    boolean isTableUnderQueryBean = false;
    boolean isRichTable = false;
    Boolean isAdminRendered = Boolean.FALSE;

    if(columnOrColumnGroupWebBean == null)
    {
      return false;
    }
    
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics("FND", ("-----------Column / Column Group Handling for settings menu[HideShowEnabled] ------------"), OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", ("Working on Column :: " + columnOrColumnGroupWebBean.getUINodeName()), OAFwkConstants.STATEMENT);
    }

    HashMap colDetails = null;

    // TRUE when user controls are enabled on the default search view of a table inside a query
    // bean.
    Boolean colHdrDisplay = (Boolean) table.getAttributeValue("ENABLE_USER_CONTROLS_ON_DEFAULT_SEARCH");

    // Columns and groups get their details from the AT helpers; any other bean only has its raw
    // rendered value checked, and that only when not called from the helper.
    if (columnOrColumnGroupWebBean instanceof OAColumnBean)
    {
      colDetails = OATableUtils.getATColumnDetails((OAColumnBean) columnOrColumnGroupWebBean,pageContext, false);
    }
    else if (columnOrColumnGroupWebBean instanceof OAColumnGroupBean)
    {
      colDetails = OATableUtils.getATColumnGroupDetails((OAColumnGroupBean) columnOrColumnGroupWebBean,pageContext); 
    }
    else if(! isCalledFromHelper)
    {
      Object renderedRaw = columnOrColumnGroupWebBean.
                    getAttributeValue(pageContext.getRenderingContext(), "RENDERED_ATTR_RAW");
      if(renderedRaw == null || Boolean.TRUE.equals(renderedRaw))
      {
        isAdminRendered = Boolean.TRUE;
      }
    }
    if(colDetails != null)
    {
      isAdminRendered = (Boolean)colDetails.get("adminRen");
    }    

    if(OATableUtils.isTableUnderQueryBean(table))
    {
      isTableUnderQueryBean = true;
    }
    
    // Required columns are only excluded when called from the helper with details available; a
    // missing "req" value also counts as required there.
    if (isCalledFromHelper && colDetails != null)
    {
      Boolean isOAColumnBeanRequired = ((Boolean)colDetails.get("req"));
    
      if (isOAColumnBeanRequired == null || isOAColumnBeanRequired.booleanValue())
      {
        isRequired = true;
      }    
    }
    else
    {
      isRequired = false;
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics("FND", ("Required Column   :: " + isRequired), OAFwkConstants.STATEMENT);
    }
    
    if (isRequired)
    {
      pageContext.writeDiagnostics("FND", ("Column is a required column, hide/show can't be enabled."), OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", ("----------------------"), OAFwkConstants.STATEMENT);
      
      return false;
    }

    // Whether user controls are on for this table, used for tables outside a query bean.
    isRichTable = OATableUtils.isUserControlsEnabledOnTableColumns(pageContext, table);
    
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {    
      pageContext.writeDiagnostics("FND", ("Rendered Raw  :: " + isAdminRendered), OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", ("Is TableUnder QUery Bean  :: " + isTableUnderQueryBean), OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", ("Is User Controls Enabled for table outside of query bean  :: " + isRichTable), OAFwkConstants.STATEMENT);
      
      pageContext.writeDiagnostics("FND", ("Is User Controls enabled on default view for tables inside query bean :: " + colHdrDisplay), OAFwkConstants.STATEMENT);
    }

    if(isTableUnderQueryBean)
    {
      boolean isUserView = false;
      String viewId = (String) table.getAttributeValue(pageContext.getRenderingContext(), JRAD_CUSTOMIZATION_VIEWID);

      // Without a view id on the table, the helper supplies the current customization view.
      if (viewId == null)
        viewId = ((OAWebBeanTableHelper) OAAdvancedTableBean.getHelper()).getCustomizationView(pageContext, table);

      if(viewId != null)
      {
        // Only the part after "|" is the view id, e.g. "base|V1" becomes "V1".
        int indexColon = viewId.indexOf("|");
        if(indexColon !=  -1)
        {
          viewId = viewId.substring(indexColon + 1);
        }
      }
      // A null view id is treated as the user view.
      isUserView = (viewId == null)?true:viewId.equals(OAQueryUtils.getRichTableViewId(pageContext,table));

      // On the user view with default-view user controls on, only personalizable items may be
      // hidden or shown; with them off, items hidden by the administrator are also excluded.
      if(isUserView)
      {
        boolean isUserPerzItem = false;

        if(!isCalledFromHelper)
        {
          // Outside helper calls the bean itself must be an OAWebBeanData to report whether it is
          // user customizable.
          isUserPerzItem = ((OAWebBeanData)columnOrColumnGroupWebBean).isUserCustomizable();
        }
        else
        {
          isUserPerzItem = OATableUtils.areAllItemsUserPersonalizableUnderColOrColGrpWebBean(pageContext.getRenderingContext(), (OAWebBean) columnOrColumnGroupWebBean);
        }

        if(Boolean.TRUE.equals(colHdrDisplay))
        {
          if(isUserPerzItem)
          {
            isHideShowEnabled = true;
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
              pageContext.writeDiagnostics("FND", ("Default View(_user) :: Yes"
                                               + ", User Controls Enabled on Default view under query bean :: Yes"
                                               + ", Is user perz Item Present :: Yes"
                                               + ", Column Included :: Yes"), OAFwkConstants.STATEMENT);
              pageContext.writeDiagnostics("FND", ("----------------------"), OAFwkConstants.STATEMENT);
            }
          }
          else
          {
            isHideShowEnabled = false;
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
              pageContext.writeDiagnostics("FND", ("Default View(_user) :: Yes"
                                               + ", User Controls Enabled on Default view under query bean :: Yes"
                                               + ", Is user perz Item Present :: No"
                                               + ", Column Included :: No"), OAFwkConstants.STATEMENT);
              pageContext.writeDiagnostics("FND", ("----------------------"), OAFwkConstants.STATEMENT);
            }
          }
        }
        else
        {
          // Not enabled on default view
          if(isAdminRendered != null && !Boolean.TRUE.equals(isAdminRendered))
          {
            isHideShowEnabled = false;
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
              pageContext.writeDiagnostics("FND", ("Default View(_user) :: Yes"
                                              + ", User Controls Enabled on Default view under query bean :: No"
                                              + ", Rendered Raw = false"
                                              + ", Is user perz item present :: X"
                                              + ", Column Included :: No"), OAFwkConstants.STATEMENT);

              pageContext.writeDiagnostics("FND", ("----------------------"), OAFwkConstants.STATEMENT);
            }
          }
          else
          {
            if (isUserPerzItem == true)
            {
              isHideShowEnabled = true;
              if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              {
                pageContext.writeDiagnostics("FND", ("Default View(_user) :: Yes"
                                                + ", User Controls Enabled on Default view under query bean :: No"
                                                + ", Rendered Raw = true"
                                                + ", Is user perz item present :: Yes"
                                                + ", Column Included :: Yes"), OAFwkConstants.STATEMENT);

                pageContext.writeDiagnostics("FND", ("----------------------"), OAFwkConstants.STATEMENT);
              }
            }
            else
            {
              isHideShowEnabled = false;
              if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              {
                pageContext.writeDiagnostics("FND", ("Default View(_user) :: Yes"
                                                + ", User Controls Enabled on Default view under query bean :: No"
                                                + ", Rendered Raw = true"
                                                + ", Is user perz item present :: No"
                                                + ", Column Included :: No"), OAFwkConstants.STATEMENT);

                pageContext.writeDiagnostics("FND", ("----------------------"), OAFwkConstants.STATEMENT);
              }
            }
          }
        }
      }
      else
      {
        // On any other view only personalizable items may be hidden or shown.
        boolean isUserPerzItem = false;
        if(! isCalledFromHelper)
        {
          isUserPerzItem = ((OAWebBeanData)columnOrColumnGroupWebBean).isUserCustomizable();
        }
        else
        {
          isUserPerzItem = OATableUtils.areAllItemsUserPersonalizableUnderColOrColGrpWebBean(pageContext.getRenderingContext(), columnOrColumnGroupWebBean);
        }

        if(isUserPerzItem)
        {
          if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            pageContext.writeDiagnostics("FND", ("End user View :: Yes"
                                        + ", User Controls Enabled on Default view under query bean :: No"
                                        + ", Is user perz item present :: Yes"
                                        + ", Column Included :: Yes"), OAFwkConstants.STATEMENT);
            pageContext.writeDiagnostics("FND", ("----------------------"), OAFwkConstants.STATEMENT);
          }
          isHideShowEnabled = true;
        }
      }
    }
    else if(isRichTable)
    {
      // Outside a query bean with user controls on, only personalizable items may be hidden or
      // shown.
      boolean isUserPerzItem = false;
      if(! isCalledFromHelper)
      {
        isUserPerzItem = ((OAWebBeanData)columnOrColumnGroupWebBean).isUserCustomizable();
      }
      else
      {
        isUserPerzItem = OATableUtils.areAllItemsUserPersonalizableUnderColOrColGrpWebBean(pageContext.getRenderingContext(), columnOrColumnGroupWebBean);
      }

      if (isUserPerzItem)
      {
        isHideShowEnabled = true;
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics("FND", ("User Controls Enabled on Default view outside query bean :: Yes"
                                               + ", Is user perz item present :: Yes"
                                               + ", Column Included :: Yes"), OAFwkConstants.STATEMENT);

          pageContext.writeDiagnostics("FND", ("----------------------"), OAFwkConstants.STATEMENT);
        }

      }
      else
      {
        isHideShowEnabled = false;
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics("FND", ("User Controls Enabled on Default view outside query bean :: Yes"
                                               + ", Is user perz item present :: No"
                                               + ", Column Included :: No"), OAFwkConstants.STATEMENT);

          pageContext.writeDiagnostics("FND", ("----------------------"), OAFwkConstants.STATEMENT);
        }
      }
    }
    else if (isAdminRendered == null || Boolean.TRUE.equals(isAdminRendered))
    {
      // Outside a query bean without user controls, a column may be hidden or shown unless the
      // administrator hid it.
      isHideShowEnabled = true;
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics("FND", ("Rendered Raw = true, Table Not under query bean :: Yes"
                                         + ", Column Included :: Yes"), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", ("----------------------"), OAFwkConstants.STATEMENT);
      }
    }
    else
    {
      isHideShowEnabled = false;
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics("FND", ("Rendered Raw = false, Table Not under query bean :: Yes"
                                         + ", Column Included :: No"), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", ("----------------------"), OAFwkConstants.STATEMENT);
      }
    }

    return isHideShowEnabled;
  }

  /**
   * This method will tell whether reorder enabled or not for column.
   *
   */
  public static boolean isReorderEnabledForColumnAT(OAPageContext pageContext,
                                                        OAAdvancedTableBean table,
                                                        OAWebBean columnOrColumnGroupWebBean,
                                                        boolean isCalledFromHelper)
  {
    // Decides whether a column or group may be reordered. Unlike hide/show, required columns are
    // not excluded and most branches return true; it returns false only for a null bean or for
    // columns hidden by the administrator in the cases below.
    boolean isTableUnderQueryBean = false;
    Boolean isAdminRendered = Boolean.FALSE;
    boolean isUserView = false;
    // Starts as true; it is only reassigned on the query bean paths.
    boolean isUserPerzItem = true;
    boolean isRichTable = false;
    
    if(columnOrColumnGroupWebBean == null)
    {
      return false;
    }
    
    Boolean colHdrDisplay = (Boolean) table.getAttributeValue("ENABLE_USER_CONTROLS_ON_DEFAULT_SEARCH");

    HashMap colDetails = null;
    if (columnOrColumnGroupWebBean instanceof OAColumnBean)
    {
      colDetails = OATableUtils.getATColumnDetails((OAColumnBean) columnOrColumnGroupWebBean,pageContext, false);
    }
    else if (columnOrColumnGroupWebBean instanceof OAColumnGroupBean)
    {      
      colDetails = OATableUtils.getATColumnGroupDetails((OAColumnGroupBean) columnOrColumnGroupWebBean,pageContext); 
    }
    else if( ! isCalledFromHelper)
    {
      Object renderedRaw = columnOrColumnGroupWebBean.getAttributeValue(pageContext.getRenderingContext(), "RENDERED_ATTR_RAW");
      if(renderedRaw == null || Boolean.TRUE.equals(renderedRaw))
      {
        isAdminRendered = Boolean.TRUE;
      }
    }
    
    if(colDetails != null)
    {
      isAdminRendered = (Boolean)colDetails.get("adminRen");
    }

    if(OATableUtils.isTableUnderQueryBean(table))
    {
      isTableUnderQueryBean = true;
    }
    
    // Decides the outcome for tables outside a query bean.
    isRichTable = OATableUtils.isUserControlsEnabledOnTableColumns(pageContext, table);

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics("FND", ("-----------Column / Column Group Handling for settings menu[Reorder Enabled] ------------"), OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", ("Working on Column :: " + columnOrColumnGroupWebBean.getUINodeName()), OAFwkConstants.STATEMENT);
    }
    
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics("FND", ("Rendered Raw  :: " + isAdminRendered), OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", ("Is TableUnder QUery Bean  :: " + isTableUnderQueryBean), OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", ("Is User Controls Enabled for table outside of query bean  :: " + isRichTable), OAFwkConstants.STATEMENT);
      
      pageContext.writeDiagnostics("FND", ("Is User Controls enabled on default view for tables inside query bean :: " + colHdrDisplay), OAFwkConstants.STATEMENT);
    }

    if(isTableUnderQueryBean)
    {
      String viewId = (String) table.getAttributeValue(pageContext.getRenderingContext(), JRAD_CUSTOMIZATION_VIEWID);

      if (viewId == null)
      {
        viewId = ((OAWebBeanTableHelper) OAAdvancedTableBean.getHelper()).getCustomizationView(pageContext, table);
      }

      if(viewId != null)
      {
        int indexColon = viewId.indexOf("|");
        if(indexColon !=  -1)
        {
          viewId = viewId.substring(indexColon + 1);
        }
      }
      
      // A null view id is treated as the user view.
      isUserView = (viewId == null)?true:viewId.equals(OAQueryUtils.getRichTableViewId(pageContext,table));
            
      if(isUserView)
      {
        if(! isCalledFromHelper)
        {
          isUserPerzItem = ((OAWebBeanData)columnOrColumnGroupWebBean).isUserCustomizable();
        }
        else
        {          
          isUserPerzItem = OATableUtils.areAllItemsUserPersonalizableUnderColOrColGrpWebBean(pageContext.getRenderingContext(), columnOrColumnGroupWebBean);
        }
        
        // With user controls on the default view, every column on the user view can be reordered.
        if (Boolean.TRUE.equals(colHdrDisplay))
        {          
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            pageContext.writeDiagnostics("FND", ("Is user controls enabled on default view for tables under query bean : Yes"
                                             + " , Is rich table user view : Yes"
                                             + ", Column Included : Yes"), OAFwkConstants.STATEMENT);
            pageContext.writeDiagnostics("FND", ("----------------------------"), OAFwkConstants.STATEMENT);
          }
          return true;
        }
        
        // Otherwise on the user view, columns hidden by the administrator cannot be reordered; all
        // others can, whether or not they are personalizable.
        if (isAdminRendered != null && !Boolean.TRUE.equals(isAdminRendered))
        {
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            pageContext.writeDiagnostics("FND", ("Column Rendered Raw = false"
                                             + " , Column Included : No"
                                             + ", Is rich table user view : Yes"), OAFwkConstants.STATEMENT);

            pageContext.writeDiagnostics("FND", ("----------------------------"), OAFwkConstants.STATEMENT);
          }
          
          return false;
        }
        else
        {    
          if (isUserPerzItem == true)
          {
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
              pageContext.writeDiagnostics("FND", ("Is user Perz Item PResent  : Yes"
                                            + " , Column Rendered Raw : True"
                                            + ", Is rich table user view : Yes"
                                            + ", Column Included : Yes"), OAFwkConstants.STATEMENT);
              pageContext.writeDiagnostics("FND", ("----------------------------"), OAFwkConstants.STATEMENT);
            }
          }
          else
          {
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
              pageContext.writeDiagnostics("FND", ("Column Rendered Raw = true"
                                             + " ,Is user perz item present : No"
                                             + ", Is rich table user view : Yes"
                                             + ", Column Included : Yes"), OAFwkConstants.STATEMENT);
              pageContext.writeDiagnostics("FND", ("----------------------------"), OAFwkConstants.STATEMENT);
            }
          }
          return true;
        }
      }
      //  (isUserView = false)
      else
      {
        // On other views a column is excluded only when it is both not personalizable and
        // explicitly hidden by the administrator (FALSE, not null).
        if(! isCalledFromHelper)
        {
          isUserPerzItem = ((OAWebBeanData)columnOrColumnGroupWebBean).isUserCustomizable();
        }
        else
        {          
          isUserPerzItem = OATableUtils.areAllItemsUserPersonalizableUnderColOrColGrpWebBean(pageContext.getRenderingContext(), columnOrColumnGroupWebBean);
        }
        
        if (!isUserPerzItem && Boolean.FALSE.equals(isAdminRendered))
        {
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            pageContext.writeDiagnostics("FND", ("Column Rendered Raw = false"
                                             + " ,Is user perz item present : No"
                                             + ", Is rich table user view : No(user view)"
                                             + ", Column Included : No"), OAFwkConstants.STATEMENT);
            pageContext.writeDiagnostics("FND", ("----------------------------"), OAFwkConstants.STATEMENT);
          }
          
          return false;
        }

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics("FND", ("Column Rendered Raw = true"
                                           + " or Is user perz item present : yes"
                                           + ", Is rich table user view : No(user view)"
                                           + ", Column Included : yes"), OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics("FND", ("----------------------------"), OAFwkConstants.STATEMENT);
        }
        return true;
      }
    }
    else if(isRichTable)
    {      
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics("FND", ("User Controls ENabled on table outside of query bean : true"
                                            + ",  Column Included : yes"), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", ("----------------------------"), OAFwkConstants.STATEMENT);
      }
      // Rich tables outside a query bean allow reordering of every column.
      return true;
    }
    else if (isAdminRendered != null && !Boolean.TRUE.equals(isAdminRendered))
    {      
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics("FND", ("Rendered = false"
                                         + ",  Column Included : no"
                                         + ", table outside query bean"), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", ("----------------------------"), OAFwkConstants.STATEMENT);
      }
    // Outside a query bean without user controls, an explicit administrator hide blocks
    // reordering.
    return false;
    }
    else
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics("FND", ("Rendered Raw = true"
                                         + ",  Column Included : yes"
                                         + ", table outside query bean"
                                         + ", no user controls"), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", ("----------------------------"), OAFwkConstants.STATEMENT);
      }
      return true;
    }
  }
  
  /**
   * True when no relevant item under the bean is explicitly marked not user customizable. For a
   * column group all leaves are collected into a scratch "allLeafNodes" attribute first; a group
   * without leaves gives false. For any other bean only its direct children are checked. Form
   * value beans and null children are ignored, and a null USER_CUSTOMIZABLE value counts as
   * customizable.
   */
  public static boolean areAllItemsUserPersonalizableUnderColOrColGrpWebBean(OARenderingContext pageContext, 
                                                                             OAWebBean columnGrpOrNormalDataBean)
  {
    int noOfChilds = 0;
    OAPageContext oaPageContext = OARenderingContext.getOAPageContext(pageContext);
    
    if(columnGrpOrNormalDataBean instanceof OAColumnGroupBean)
    {
      if(oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        oaPageContext.writeDiagnostics("FND", ("Encountered a column Group webbean."), OAFwkConstants.STATEMENT);
      }
      // The scratch Vector must exist before getAllLeafNodesInsideColGrpRecursive runs, since that
      // method appends to it; it is reset to null on every return path of this branch.
      columnGrpOrNormalDataBean.setAttributeValue("allLeafNodes", new Vector());
      noOfChilds = columnGrpOrNormalDataBean.getIndexedChildCount(pageContext);
      for(int i=0; i < noOfChilds; i++)
      {
        OAWebBean colGrpWebBean = (OAWebBean)columnGrpOrNormalDataBean.getIndexedChild(i);
        OATableUtils.getAllLeafNodesInsideColGrpRecursive(pageContext, colGrpWebBean, columnGrpOrNormalDataBean);
      }
      Vector allLeafNodes = (Vector)columnGrpOrNormalDataBean.getAttributeValue("allLeafNodes");
      if(oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        oaPageContext.writeDiagnostics("FND", ("Leaf node children :: " + allLeafNodes), OAFwkConstants.STATEMENT);
      }
      int noOfLeaves = allLeafNodes.size();
      if(noOfLeaves == 0)
      {
        columnGrpOrNormalDataBean.setAttributeValue("allLeafNodes", null);
        if(oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          oaPageContext.writeDiagnostics("FND", ("No Leaf node . So returning false."), OAFwkConstants.STATEMENT);
        }
        return false;
      }
      
      for(int i=0; i < noOfLeaves; i++)
      {
        Boolean isUserPerzItem = null;
        OAWebBean colGrpWebBean = (OAWebBean)allLeafNodes.get(i);
        if(colGrpWebBean == null || (colGrpWebBean instanceof OAFormValueBean))
        {
          continue;
        }
        isUserPerzItem  = (Boolean)colGrpWebBean.getAttributeValue(USER_CUSTOMIZABLE);
        // Only an explicit FALSE blocks; the first such leaf ends the check.
        if(Boolean.FALSE.equals(isUserPerzItem)) 
        {
          if(oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            oaPageContext.writeDiagnostics("FND", ("Leaf item with ID :: " 
                                            + colGrpWebBean.getUINodeName() + " has user customizable = false. So returning false."), OAFwkConstants.STATEMENT);
          }  
          columnGrpOrNormalDataBean.setAttributeValue("allLeafNodes", null);
          return false;
        }
      }
      
      columnGrpOrNormalDataBean.setAttributeValue("allLeafNodes", null);
      if(oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        oaPageContext.writeDiagnostics("FND", ("All leaf items has user customizable = true. So returning true."), OAFwkConstants.STATEMENT);
      }
      return true;
      
    }
    else
    {      
      // For a plain column the direct children are checked, not their descendants.
      noOfChilds = columnGrpOrNormalDataBean.getIndexedChildCount();
      for(int i=0; i < noOfChilds; i++)
      {
        OAWebBean colGrpWebBean = (OAWebBean)columnGrpOrNormalDataBean.getIndexedChild(pageContext, i);
        
        if(colGrpWebBean == null || (colGrpWebBean instanceof OAFormValueBean))
        {
          continue;
        }
        Boolean isUserPerzItem = (Boolean)colGrpWebBean.getAttributeValue(USER_CUSTOMIZABLE);
        if(Boolean.FALSE.equals(isUserPerzItem))
        {
          if(oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            oaPageContext.writeDiagnostics("FND", ("Leaf item with ID :: " 
                                            + colGrpWebBean.getUINodeName() + " has user customizable = false. So returning false."), OAFwkConstants.STATEMENT);
          }
          return false;
        }
      }
    
      if(oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        oaPageContext.writeDiagnostics("FND", ("All leaf items has user customizable = true. So returning true."), OAFwkConstants.STATEMENT);
      }
      return true;
    }
  }
  
  /**
   * Appends every leaf under curWebBean to the "allLeafNodes" Vector stored on
   * columnGrpOrNormalDataBean, which the caller must have set. A bean without children is a leaf.
   */
  public static void getAllLeafNodesInsideColGrpRecursive(OARenderingContext pageContext, 
                                                          OAWebBean curWebBean, 
                                                          OAWebBean columnGrpOrNormalDataBean)
  {    
    int noOfChilds = curWebBean.getIndexedChildCount(pageContext);
    
    if(noOfChilds == 0)
    {
      Vector allLeafNodes = (Vector)columnGrpOrNormalDataBean.getAttributeValue("allLeafNodes");
      allLeafNodes.add(curWebBean);
    }
    else
    {
      for(int i=0; i < noOfChilds; i++)
      {
        UINode colGrpWebBean = curWebBean.getIndexedChild(pageContext, i);
        // A child that is not an OAWebBean makes the current bean count as a leaf (unless it is a
        // container) and stops the scan of the remaining children.
        if(colGrpWebBean instanceof OAWebBean == false)
        {
          if (curWebBean instanceof OAWebBean)
          {
            if(! (curWebBean instanceof OAWebBeanContainer)) 
            {
              Vector allLeafNodes = (Vector)columnGrpOrNormalDataBean.getAttributeValue("allLeafNodes");
              allLeafNodes.add(curWebBean);
            }
          }  
          return;
        }
        else
        {
          OATableUtils.getAllLeafNodesInsideColGrpRecursive(pageContext, (OAWebBean)colGrpWebBean, columnGrpOrNormalDataBean);
        }
      }
    }    
  }

  /**
   * Decides whether a classic table column may be hidden or shown. Only data beans without
   * IS_SPECIAL_COLUMN_ATTR that are not scripts or hidden fields qualify; for them the rule is:
   * not required, user customizable, and either rendered by the administrator or on a saved user
   * view.
   */
  public static boolean isHideShowEnabledForColumnCT(OAPageContext pageContext,
                                               OATableBean table,
                                               OAWebBean columnOrColumnGroupWebBean,
                                               boolean isCalledFromHelper)
  {
    boolean isHideShowEnabled = false;
    boolean isUserPerzItem = false;

    if(columnOrColumnGroupWebBean != null && 
                                  (columnOrColumnGroupWebBean instanceof OAWebBeanData) &&
                (columnOrColumnGroupWebBean.getAttributeValue(pageContext.getRenderingContext(),
                                                              IS_SPECIAL_COLUMN_ATTR) == null) &&
                !(columnOrColumnGroupWebBean instanceof OAScriptBean) &&
                                  !("HIDDEN".equals(columnOrColumnGroupWebBean.getStyle())))
    {
    // The details map cached by getUserDisplayableColumnDetails is reused; it is built here when
    // absent, which also caches it for later calls.
    LinkedHashMap columnDetails = (LinkedHashMap)table.getAttributeValue("userdisplayablecolumndetails");

    if(columnDetails == null)
    {
      columnDetails = OATableUtils.getUserDisplayableColumnDetails(pageContext, table, false);
    }

    boolean  userRen = false;
    boolean req =  false;

    // Outside helper calls, or without the details map, the raw rendered value and the bean's own
    // required attribute decide; an explicit FALSE hides it and "yes" or "uiOnly" makes it
    // required.
    if((!isCalledFromHelper) || columnDetails == null)
    {
        userRen = !Boolean.FALSE.equals(columnOrColumnGroupWebBean.getAttributeValue(pageContext.getRenderingContext(),"RENDERED_ATTR_RAW"));
        String headerReq = (String)columnOrColumnGroupWebBean.getAttributeValue(pageContext.getRenderingContext(),REQUIRED_ATTR);

        if( ("yes".equals(headerReq)) || ("uiOnly".equals(headerReq)))
          req = true;
        }

        // An entry in the details map overrides both values with the administrator's rendered
        // setting and the required flag gathered earlier.
        if(columnDetails != null)
        {
          HashMap columnDetail = (HashMap)columnDetails.get(columnOrColumnGroupWebBean.getUINodeName());

          if(columnDetail != null)
          {
            userRen = !Boolean.FALSE.equals(columnDetail.get("adminRen"));
            req = ((Boolean)columnDetail.get("req")).booleanValue();
          }
        }

        boolean isTableUnderQueryBean = OATableUtils.isTableUnderQueryBean(table);
        boolean isUserView = false;

        if(isTableUnderQueryBean == false)
        {
          boolean isRqdTableHighlightingEnabled = OATableUtils.isUserControlsEnabledOnTableColumns(pageContext, table);

          if(isRqdTableHighlightingEnabled)
          {
            isUserPerzItem = ((OAWebBeanData)columnOrColumnGroupWebBean).isUserCustomizable();
          }
          else
          {
            // Outside a query bean and without user controls, every column counts as customizable.
            isUserPerzItem = true;
          }
        }
        else
        {
          // Under a query bean, only a non-null view id other than the rich table view counts as a
          // saved user view.
          String viewId = (String) table.getAttributeValue(pageContext.getRenderingContext(), JRAD_CUSTOMIZATION_VIEWID);

          if(viewId != null)
          {
            int indexColon = viewId.indexOf("|");
            if(indexColon !=  -1)
            {
              viewId = viewId.substring(indexColon + 1);
            }
          }
          // A saved user view is a non-null view id other than the rich table view.
          isUserView = (viewId == null)?false:!viewId.equals(OAQueryUtils.getRichTableViewId(pageContext,table));
          isUserPerzItem = ((OAWebBeanData)columnOrColumnGroupWebBean).isUserCustomizable();

          if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics("FND", ("isHideShowEnabledForColumnCT: "
                                         + columnOrColumnGroupWebBean.getUINodeName() 
                                         + "; viewId=" + viewId + "; isSavedUserView=" + isUserView), OAFwkConstants.STATEMENT);
        }

        // E.g. req false, customizable true and renderedRaw false gives true only on a saved user
        // view; req true gives false whatever the other values are.
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics ("FND", ("isHideShowEnabledForColumnCT: "
                                         + columnOrColumnGroupWebBean.getUINodeName()
                                         + "; isCalledFromHelper=" + isCalledFromHelper 
                                         + "; isTableUnderQB=" + isTableUnderQueryBean
                                         + "; isUserCustOn=" + isUserPerzItem
                                         + "; required=" + req
                                         + "; renderedRaw=" + userRen
                                        ), OAFwkConstants.STATEMENT);

        /**
         * If the column is not required and user customization is enabled,
         * the column is included if it is rendered or on a saved user view.
         */
        isHideShowEnabled = (req == false
                            && isUserPerzItem == true)
                            ?((userRen == true)? true:isUserView)
                            :false;

        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics("FND", ("isHideShowEnabledForColumnCT: "
                                       + columnOrColumnGroupWebBean.getUINodeName()
                                       + "; isHideShowEnabled=" + isHideShowEnabled
                                      ), OAFwkConstants.STATEMENT);

    }
    else
    {
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         pageContext.writeDiagnostics("FND", ("isHideShowEnabledForColumnCT: hide/show not allowed for child:"
                                     + (columnOrColumnGroupWebBean == null ? "Null" :columnOrColumnGroupWebBean.getUINodeName())
                                     + "; style is:" + (columnOrColumnGroupWebBean == null ? "Null" :columnOrColumnGroupWebBean.getStyle())
                                    ), OAFwkConstants.STATEMENT);
    }

    return isHideShowEnabled;
  }



  /**
   * Decides whether a classic table column may be reordered, using the same bean filter and value
   * sources as isHideShowEnabledForColumnCT but ignoring the required flag: rendered columns can
   * always be reordered, hidden ones only when customizable and on a saved user view.
   */
  public static boolean isReorderEnabledForColumnCT(OAPageContext pageContext,
                                               OATableBean table,
                                               OAWebBean columnOrColumnGroupWebBean,
                                               boolean isCalledFromHelper)
  {
    boolean isReorderEnabled = false;

    if(columnOrColumnGroupWebBean != null && 
                                (columnOrColumnGroupWebBean instanceof OAWebBeanData) &&
                (columnOrColumnGroupWebBean.getAttributeValue(pageContext.getRenderingContext(),
                                                              IS_SPECIAL_COLUMN_ATTR) == null) &&
                !(columnOrColumnGroupWebBean instanceof OAScriptBean) &&
                                  !("HIDDEN".equals(columnOrColumnGroupWebBean.getStyle()))) 
    {
        // Reuses or builds the cached details map, as in isHideShowEnabledForColumnCT.
        LinkedHashMap columnDetails = (LinkedHashMap)table.getAttributeValue("userdisplayablecolumndetails");

        if(columnDetails == null)
        {
          columnDetails = OATableUtils.getUserDisplayableColumnDetails(pageContext, table, false);
        }
        
        boolean  userRen = false;

        // Outside helper calls the raw rendered value decides, unless the details map has an entry
        // for this column.
        if( (! isCalledFromHelper) || columnDetails == null )
        {
          userRen = !Boolean.FALSE.equals(
          columnOrColumnGroupWebBean.getAttributeValue(pageContext.getRenderingContext(),"RENDERED_ATTR_RAW"));
        }

        if(columnDetails != null)
        {
          HashMap columnDetail = (HashMap)columnDetails.get(columnOrColumnGroupWebBean.getUINodeName());

          if(columnDetail != null)
            userRen = !Boolean.FALSE.equals(columnDetail.get("adminRen"));
        }

        boolean isUserPerzItem = false;
        // Under a query bean the view id and customizable flag are read; otherwise customizability
        // depends on user controls being on.
        boolean isTableUnderQueryBean = OATableUtils.isTableUnderQueryBean(table);
        boolean isRqdTableHighlightingEnabled = false;
        boolean isUserView = false;
        if(isTableUnderQueryBean == false)
        {
          isRqdTableHighlightingEnabled = OATableUtils.isUserControlsEnabledOnTableColumns(pageContext, table);

          if(isRqdTableHighlightingEnabled)
          {
            isUserPerzItem = ((OAWebBeanData)columnOrColumnGroupWebBean).isUserCustomizable();
          }
          else
          {
            isUserPerzItem = true;
          }
        }
        else
        {
          String viewId = (String) table.getAttributeValue(pageContext.getRenderingContext(), JRAD_CUSTOMIZATION_VIEWID);

          if(viewId != null)
          {
            int indexColon = viewId.indexOf("|");
            if(indexColon !=  -1)
            {
              viewId = viewId.substring(indexColon + 1);
            }
          }
          // A saved user view is a non-null view id other than the rich table view.
          isUserView = (viewId == null)?false:!viewId.equals(OAQueryUtils.getRichTableViewId(pageContext,table));
          isUserPerzItem = ((OAWebBeanData)columnOrColumnGroupWebBean).isUserCustomizable();
        }

        // E.g. renderedRaw true gives true; renderedRaw false gives true only when the view is a
        // saved user view and the column is user customizable.
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
           pageContext.writeDiagnostics("FND", ("isReorderEnabledForColumnCT: "
                                       + columnOrColumnGroupWebBean.getUINodeName()
                                       + "; isCalledFromHelper=" + isCalledFromHelper 
                                       + "; isTableUnderQB=" + isTableUnderQueryBean
                                       + "; isUserCustOn=" + isUserPerzItem
                                       + "; renderedRaw=" + userRen
                                      ), OAFwkConstants.STATEMENT);

        // Reorderable if rendered, or on a saved user view for a user customizable column.
        isReorderEnabled = (userRen == true)
                            ? true
                            : (isUserView == true && isUserPerzItem == true);

        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
           pageContext.writeDiagnostics("FND", ("isReorderEnabledForColumnCT: "
                                       + columnOrColumnGroupWebBean.getUINodeName()
                                       + "; isReorderEnabled=" + isReorderEnabled
                                      ), OAFwkConstants.STATEMENT);
    }

    return isReorderEnabled;
  }
  
  /**
   * Builds a form-wrapped modal parameterized popup that loads the PDF export region. The popup
   * and its container ids include the table node name so several tables on a page get distinct
   * popups.
   */
  public static OAFlowLayoutBean getExportToPDFPopupLayout(OAPageContext pageContext, 
                                                          OAWebBeanTable table)
  {
    String tableNodeName = table.getUINodeName();

    //Create the container for the popup and its children elements
    OAFlowLayoutBean popupContainer = (OAFlowLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "FORM");

    popupContainer.setUINodeName("exportTableToPDFFL_"+tableNodeName);

    // The container's id is set to its node name, "exportTableToPDFFL_" plus the table node name.
    popupContainer.setID(popupContainer.getUINodeName());

    OAPopupBean poplistPopup = (OAPopupBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "POPUP");

    poplistPopup.setUINodeName("exportTableToPDFPopup_"+tableNodeName);

    poplistPopup.setID("exportTableToPDFPopup_"+tableNodeName);

    // Auto-position 0, modal and auto-resize are set before the region and parameters, which the
    // popup uses when it opens.
    poplistPopup.setAutoPosition(0);
    poplistPopup.setType("ParameterizedPopup");
    poplistPopup.setModal(true);
    poplistPopup.setAutoResizeEnable(true);
    poplistPopup.setRegion("/oracle/apps/fnd/framework/webui/ExportToPDFPopupRN"); 

    // Initial capacity only; the buffer grows as parameters are appended.
    StringBuffer params = new StringBuffer(10);

    //append the base page am
    params.append("baseAppMod=").append(pageContext.getRootApplicationModule().getDefFullName());

    //append the base page region code
    params.append("&baseRegionCode=").append(pageContext.getRootRegionCode());

    //append the base page region appl id
    params.append("&baseRegionApplId=").append("0");

    //append the popup AM usage mode.
    params.append("&amUsageMode=").append("6");

    //append the disable require js attribute
    params.append("&disableRequireJS=Y");

    //append the table name to the popup parameters
    params.append("&tableName=").append(table.getAttributeValue(NAME_ATTR));

    //append the table UI node name to the popup parameters
    params.append("&tableUINodeName=").append(tableNodeName);

    // append tableID to parameterize the popup
    params.append("&tableID=").append(table.getAttributeValue(pageContext.getRenderingContext(),ID_ATTR));

    // append the page parameter to parameterize the popup
    String restPageParam = pageContext.getParameter("page");
    // The current "page" request parameter is forwarded only when present.
    if (restPageParam != null)
    {
      params.append("&restPageParam=").append(restPageParam);
    }

    //append the table text to the popup parameters

    String tableTitle = (String) table.getAttributeValue(null, TEXT_ATTR);

    // The title is the table text, or the short description when the text is missing or empty.
    if(tableTitle == null || "".equals(tableTitle))
    {
        tableTitle = (String) table.getAttributeValue(null, SHORT_DESC_ATTR);
    }

    // The title is URL-encoded because it is user-visible text placed in the parameter string,
    // where characters like "&" would otherwise split it.
    params.append("&tableText=").append(OAUrl.encode(pageContext, tableTitle));

    // Resulting string looks like
    // "baseAppMod=<am>&baseRegionCode=<region>&baseRegionApplId=0&amUsageMode=6&disableRequireJS=Y&tableName=...&tableUINodeName=...&tableID=...&tableText=...".
    poplistPopup.setParameters(params.toString());

    poplistPopup.setWidth("350");
    poplistPopup.setHeight("150");

    // Add the popup to the form
    popupContainer.addIndexedChild(poplistPopup);

    poplistPopup.setTitle(pageContext.getMessage("FND","FND_EXPORT_TO_PDF_HDR_TEXT",null));

    return popupContainer;
  }

  /**
   * Builds the modal popup shown when an export finds no rows; handleExportToExcel opens it by the
   * same id, "excelNoRowsPopup_" plus the table node name.
   */
  public static OAFlowLayoutBean getExcelNoRowsPopupLayout(OAPageContext pageContext, 
                                                          OAWebBeanTable table)
  {
    String tableNodeName = table.getUINodeName();

    //Create the container for the popup and its children elements
    OAFlowLayoutBean popupContainer = (OAFlowLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "FORM");
    // The container gets a node name but no explicit id.
    popupContainer.setUINodeName("excelNoRowsPopupFL_"+tableNodeName);

    OAPopupBean popup = (OAPopupBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "POPUP");

    popup.setUINodeName("excelNoRowsPopup_"+tableNodeName);

    popup.setID("excelNoRowsPopup_"+tableNodeName);

    popup.setAutoPosition(0);
    popup.setType("ParameterizedPopup");
    popup.setModal(true);
    popup.setRegion("/oracle/apps/fnd/framework/webui/NoRowsToExportRN"); 

    popup.setWidth("400");
    popup.setHeight("150");

    // Add the popup to the form
    popupContainer.addIndexedChild(popup);

    // The title token is the table prompt, or the table node name when there is no prompt.
    String tableTitle = (String) table.getAttributeValue(PROMPT_ATTR);
    if (tableTitle == null)
        tableTitle = tableNodeName;

    // The title text comes from a message with a single TABLE_TITLE token.
    MessageToken[] tokens = { new MessageToken("TABLE_TITLE", tableTitle) };

    popup.setTitle(pageContext.getMessage("FND","FND_EXPORT_TO_BNE_ENA_ICON_TXT",tokens));

    return popupContainer;
  }

  /**
   * Decides whether query by example is offered. The profile must be "TRUE" (any case), the page
   * must not be a personalization page, and the table's QUERY_BY_EXAMPLE_ENABLED must not be
   * FALSE; then query bean, inner, printable, email, embedded, portlet, attachment, LOV and custom
   * settings tables are excluded, as are must-query tables with transient columns and tables with
   * a dirty row set.
   */
  public static boolean isQBESupported(OAPageContext pageContext, OAWebBeanBaseTable table)
  {
    boolean qbeSupported = true;
    boolean qbeEnabled = true; //default is true

    String qbeProfileValue = pageContext.getProfile("FND_ENABLE_QUERY_BY_EXAMPLE");

    if(!"TRUE".equalsIgnoreCase(qbeProfileValue))
    {
      if(Diagnostic.isOn())
      {
        Diagnostic.println("FND_ENABLE_QUERY_BY_EXAMPLE: "+ qbeProfileValue);
      }
      return false;
    }

    boolean isPersPage = OATableUtils.isPersPage(pageContext);

    if(isPersPage)
    {
      if(Diagnostic.isOn())
      {
        Diagnostic.println("isPersPage: "+ isPersPage);
      }
      return false;
    }

    // A missing property means enabled.
    Boolean qbeEnabledProperty = (Boolean)table.getAttributeValue(QUERY_BY_EXAMPLE_ENABLED);
    qbeEnabled = (qbeEnabledProperty == null) ? true : qbeEnabledProperty.booleanValue();

    if (!qbeEnabled)
    {
      return false;
    }

    // Defaults to false when the metadata default is not set.
    Boolean qbeDefaultInMetaDataProperty = (Boolean)table.getAttributeValue(QBE_DEFAULT_IN_METADATA);
    boolean qbeDefaultInMetaData = (qbeDefaultInMetaDataProperty == null) ? false : qbeDefaultInMetaDataProperty.booleanValue();

    boolean isTableUnderQB = false;
    boolean isAtInnerTable = false;
    boolean isPrintPage = true;
    boolean isEmailFacet = true;
    boolean isEmbeddedMode = true;
    boolean isPortletMode = true;
    boolean isATTable = false;
    boolean isLovTable = false;
    boolean hasTransientColumn = false;
    boolean isCustJRADTable = false;

    // With the diagnostic switch on, every check is evaluated and written to the diagnostic output
    // before the result is returned at the end.
    if (Diagnostic.isOn())
    {

      isTableUnderQB = OATableUtils.isTableUnderQueryBean(table);
      isAtInnerTable = OATableUtils.isTableInnerTable(table);
      isPrintPage = OATableUtils.isPrintablePage(pageContext);
      isEmailFacet = OATableUtils.isEmailFacet(pageContext);
      isEmbeddedMode = OATableUtils.isEmbeddedModeRequest(pageContext);
      isPortletMode = OAWebBeanTableHelper.isPortletModeRendering(pageContext);
      isATTable = OATableUtils.isAttachmentTable(pageContext, table);
      isLovTable = OATableUtils.isLovTable(table);
      isCustJRADTable = OATableUtils.isCustJRADTable(table);

      hasTransientColumn = OATableUtils.hasTransientColumn(pageContext, table);

      if(isTableUnderQB || isAtInnerTable || isPrintPage || isEmailFacet || isCustJRADTable
          || isPortletMode || isLovTable || isATTable)
      {
        qbeSupported = false;
      }
      else if(qbeDefaultInMetaData && hasTransientColumn)
      {
        // Disable QBE for the must query transient use case.

        qbeSupported = false;
        // Transient columns in a must-query table also switch QUERY_BY_EXAMPLE_ENABLED off on the
        // table, so later checks see QBE as disabled.
        table.setAttributeValue(QUERY_BY_EXAMPLE_ENABLED, Boolean.valueOf(false));
      }

      StringBuilder sb = new StringBuilder("QBE for table :").append(table.getUINodeName());
      sb.append(" is: ").append(qbeSupported?"Supported":"Not Supported");
      sb.append("\n -------------------------------------");
      sb.append("\n Is QBE enabled : ").append(qbeEnabled);
      sb.append("\n Is QBE Enablement Default in Metadata : ").append(qbeDefaultInMetaData);
      sb.append("\n Is Table Under Query : ").append(isTableUnderQB);
      sb.append("\n Is Inner Table : ").append(isAtInnerTable);
      sb.append("\n Prtintable Page : ").append(isPrintPage);
      sb.append("\n Email Facet : ").append(isEmailFacet);
      sb.append("\n Embedded Mode : ").append(isEmbeddedMode);
      sb.append("\n Portal Mode : ").append(isPortletMode);
      sb.append("\n Attachment Table : ").append(isATTable);
      sb.append("\n LOV Table : ").append(isLovTable);
      sb.append("\n CustomJRAD Table : ").append(isCustJRADTable);
      sb.append("\n Has Transient Column : ").append(hasTransientColumn);

      // Lists the transient columns and exceptions found, each entry holding three strings.
      Object columns = table.getAttributeValue(null, "allTransientColumns");
      Object exceptions = table.getAttributeValue(null, "allTransientColExceptions");

      Vector<String[]> vc = null;
      Vector<String[]> ve = null;

      if(columns != null)
      {
        vc = (Vector<String[]>)columns;
        for(String[] s : vc)
        {
          if(s != null)
          {
            sb.append("\n Column : ").append(s[0]).append(" ").append(s[1]).append(" ").append(s[2]);
          }
        }
      }

      if(exceptions != null)
      {
        ve = (Vector<String[]>)exceptions;
        for(String[] s : ve)
        {
          if(s != null)
          {
            sb.append("\n Exception : ").append(s[0]).append(" ").append(s[1]).append(" ").append(s[2]);
          }
        }
      }

      // The dirty check only runs when the table is otherwise supported.
      if(qbeSupported)
      {
        boolean isTableVODirty = OATableUtils.isTableVODirty(pageContext, table);
        sb.append("\n Table VO Dirty : "+ isTableVODirty);
        if(isTableVODirty)
        {
          qbeSupported = false;
        }
      }

      sb.append("\n -------------------------------------");

      Diagnostic.println(sb.toString());
    }
    else
    {
      // Outside diagnostic mode the checks run in order and the first match returns false.
      if(OATableUtils.isTableUnderQueryBean(table))
      {
        return false;
      }

      if(OATableUtils.isTableInnerTable(table))
      {
        return false;
      }

      if(OATableUtils.isPrintablePage(pageContext))
      {
        return false;
      }

      if(OATableUtils.isEmailFacet(pageContext))
      {
        return false;
      }

      if(OATableUtils.isEmbeddedModeRequest(pageContext))
      {
        return false;
      }

      if(OAWebBeanTableHelper.isPortletModeRendering(pageContext))
      {
        return false;
      }

      if(OATableUtils.isAttachmentTable(pageContext, table))
      {
        return false;
      }

      if(OATableUtils.isLovTable(table))
      {
        return false;
      }

      if(OATableUtils.isCustJRADTable(table))
      {
        return false;
      }

      // Disable QBE for the must query transient use case.

      if(qbeDefaultInMetaData && OATableUtils.hasTransientColumn(pageContext, table))
      {
        // As in the diagnostic branch, the table's QBE property is switched off as well.
        table.setAttributeValue(QUERY_BY_EXAMPLE_ENABLED, Boolean.valueOf(false));
        return false;
      }

      // A row set with pending changes disables QBE, so a filter query does not discard the user's
      // edits.
      if(OATableUtils.isTableVODirty(pageContext, table))
      {
        return false;
      }

    }

    return qbeSupported;
  }

    /**
     * True when the table has transient columns or transient column exceptions. The check only
     * runs during the pre-render phase, signalled by "CLASSIC_TABLE_IN_PRERENDER" or
     * "ADVANCED_TABLE_IN_PRERENDER" equal to "Y"; at any other time it returns false.
     */
    private static boolean hasTransientColumn(OAPageContext pageContext, OAWebBeanTable table)
    {
      boolean hasTransientColumn = false;
      String pcClassic = pageContext.getParameter("CLASSIC_TABLE_IN_PRERENDER");
      String pcAdvanced = pageContext.getParameter("ADVANCED_TABLE_IN_PRERENDER");

      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics("FND", "Has Transient Column method for table "+table.getUINodeName()+" Pre Render Phase(classic table) Attribute :"+pcClassic+" Pre Render Phase(advanced Table) attribute :"+pcAdvanced, OAFwkConstants.STATEMENT);
      }

      if( ( (pcClassic != null) && ("Y".equals(pcClassic)) ) || ( (pcAdvanced != null) && ("Y".equals(pcAdvanced)) ) )
      {
        // Runs before the two attributes are read, so they are checked after that call.
        OAQueryUtils.prepareGroupDimensionAndMetricAttributes(pageContext, table);
      }
      else
      {
        return hasTransientColumn;
      }

      // Either a non-empty column list or a non-empty exception list makes the result true.
      Object columns = table.getAttributeValue(null, "allTransientColumns");
      Object exceptions = table.getAttributeValue(null, "allTransientColExceptions");

      Vector<String[]> vc = null;
      Vector<String[]> ve = null;

      if(columns != null)
      {
        vc = (Vector<String[]>)columns;
        if(vc.size() > 0)
        {
          hasTransientColumn = true;
        }
      }

      if(exceptions != null)
      {
        ve = (Vector<String[]>)exceptions;
        if(ve.size() > 0)
        {
          hasTransientColumn = true;
        }
      }

      return hasTransientColumn;

    }

  /**
   * True when the "page" parameter is one of the personalization pages listed, compared without
   * regard to case.
   */
  private static boolean isPersPage(OAPageContext pageContext)
  {
    String pn = pageContext.getParameter("page");
    boolean personalizationScope = false;
    if("/oracle/apps/fnd/framework/personalization/webui/MainPG".equalsIgnoreCase(pn)
      || "/oracle/apps/fnd/framework/personalization/webui/ChooseContextPG".equalsIgnoreCase(pn)
      || "/oracle/apps/fnd/framework/personalization/webui/ManageLevelsPG".equalsIgnoreCase(pn)
      || "/oracle/apps/fnd/framework/personalization/bc4jperz/webui/BC4JPerzPG".equalsIgnoreCase(pn)
      || "/oracle/apps/fnd/framework/personalization/webui/PersonalizePG".equalsIgnoreCase(pn)
      || "/oracle/apps/fnd/framework/personalization/webui/DataFilterPG".equalsIgnoreCase(pn)
      || "/oracle/apps/fnd/framework/personalization/webui/RichPersonalizationPG".equalsIgnoreCase(pn)
      || "/oracle/apps/fnd/framework/personalization/bc4jperz/webui/DynamicVOPG".equalsIgnoreCase(pn))
    {
      personalizationScope = true;
    }

    return personalizationScope;
  }

  /**
   * Asks the helper for the table's class whether the row set it pushes has pending changes; other
   * table classes and a missing row set count as clean.
   */
  private static boolean isTableVODirty(OAPageContext pageContext, OAWebBeanTable table)
  {
    boolean isDirty = false;

    OAWebBeanBaseTableHelper tableHelper = null;

    if(table instanceof OATableBean)
      {
        tableHelper = (OAWebBeanBaseTableHelper) OATableBean.getHelper();
      }
      else if(table instanceof OAAdvancedTableBean)
      {
          tableHelper = (OAWebBeanBaseTableHelper) OAAdvancedTableBean.getHelper();
      }

      if(tableHelper != null)
      {
          RowSet rowSet = tableHelper.getRowSetToPush(pageContext, (OAWebBeanBaseTable)table);
          if((rowSet != null) && (tableHelper.isDirty(rowSet)))
          {
              isDirty = true;
          }
      }
    return isDirty;
  }


  /**
   * True when the row set's view definition uses binding style 2; isTableExportable treats such
   * tables as not exportable.
   */
  private static boolean isVoBindingStyleNamed(OAPageContext pageContext, OAWebBeanTable table)
  {
    boolean voBindingStyleNamed = false;

    OAWebBeanBaseTableHelper tableHelper = null;

    if(table instanceof OATableBean)
      {
        tableHelper = (OAWebBeanBaseTableHelper) OATableBean.getHelper();
      }
      else if(table instanceof OAAdvancedTableBean)
      {
          tableHelper = (OAWebBeanBaseTableHelper) OAAdvancedTableBean.getHelper();
      }

      if(tableHelper != null)
      {
          RowSet rowSet = tableHelper.getRowSetToPush(pageContext, (OAWebBeanBaseTable)table);
          // binding style 2 is the named binding style
          if((rowSet != null) && (
          ((OAViewObjectImpl)rowSet.getViewObject()).getViewDefinition().getBindingStyle() == 2))
          {
            voBindingStyleNamed = true;
          }
      }
    return voBindingStyleNamed;
  }


  /**
   * True when the table's view object has neither a where clause nor where clause parameters, i.e.
   * its query would fetch every row. The where clause state and parameter count are also stored on
   * the table for diagnostics.
   */
  private static boolean isPossibleBlindQueryVO(OAPageContext pageContext, OAWebBeanTable table)
  {
    boolean blindQueryVO = false;

    OAWebBeanBaseTableHelper tableHelper = null;

    if(table instanceof OATableBean)
      {
        tableHelper = (OAWebBeanBaseTableHelper) OATableBean.getHelper();
      }
      else if(table instanceof OAAdvancedTableBean)
      {
          tableHelper = (OAWebBeanBaseTableHelper) OAAdvancedTableBean.getHelper();
      }

      if(tableHelper != null)
      {
          RowSet rowSet = tableHelper.getRowSetToPush(pageContext, (OAWebBeanBaseTable)table);
          if((rowSet != null))
          {
            OAViewObject oaviewObj = (OAViewObject)rowSet.getViewObject();
            String whereClause = oaviewObj.getWhereClause();
            Object[] whereClauseParams = oaviewObj.getWhereClauseParams();
            if((whereClause != null) && (! "".equals(whereClause)))
            {
              // "NA" marks a where clause present and "Missing" marks none.
              table.setAttributeValue("_logBlindQueryWhereClause", "NA");
            }
            else
            {
              table.setAttributeValue("_logBlindQueryWhereClause", "Missing");
            }

            if(whereClauseParams != null)
            {
              table.setAttributeValue("_logBlindQueryWhereclauseParam", Integer.valueOf(whereClauseParams.length));
            }
            else
            {
              table.setAttributeValue("_logBlindQueryWhereclauseParam", Integer.valueOf(0));
            }

            // Both an empty where clause and an empty parameter list are needed for the query to
            // count as possibly blind.
            if(((whereClause == null) || ("".equals(whereClause)))
                && ((whereClauseParams == null) || (whereClauseParams.length < 1)))
            {
                    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                    {
                        pageContext.writeDiagnostics("FND", "Possible Blind Query for the vo :"+oaviewObj.getName(), OAFwkConstants.STATEMENT);
                    }
                    blindQueryVO = true;
            }
          }
      }
    return blindQueryVO;
  }

  
  /**
    * Formats a particular value based on the type
    * @param pageContext the page context
    * @param value the value to be formatted
    * @param type the value type, can be DATE or DATETIME
    */ 
  public static Object getFormattedValue(OAPageContext pageContext, Object value, String type)
  {
    // Formats date values as strings in the user's format; other values are returned as their
    // toString, and null is returned as null. Any exception returns the original value unchanged.
    Object formattedValue = value;
    boolean isTimestamp = false;
    
    // The caller's "DATETIME" type marks the value as a timestamp; a Timestamp value is marked the
    // same way below regardless of type.
    if("DATETIME".equals(type)) {
        isTimestamp = true;
    }
    
    try{
        
      //Date Conversion
      if(formattedValue != null && formattedValue instanceof oracle.jbo.domain.Date || formattedValue instanceof Timestamp || formattedValue instanceof java.util.Date) {
    
        // Convert Date from Server Timezone to User Timezone
        String serverTimeZone = pageContext.getOANLSServices().getServerTimeZoneCode();
        // Both time zone codes are needed for the conversion below; when either is missing the
        // value is formatted without conversion.
        String userTimeZone = pageContext.getOANLSServices().getUserTimeZoneCode();
        
        java.util.Date dtValue = null;
        // A domain Date is converted through its timestamp value, a java.util.Date is used
        // directly, and anything else reaching this branch is a Timestamp.
        if(formattedValue instanceof Date)
          dtValue = ((Date)formattedValue).timestampValue();
        else if(formattedValue instanceof java.util.Date)
          dtValue = (java.util.Date)formattedValue;
        else {
          isTimestamp = true;
          dtValue = (Timestamp)formattedValue;
        }
          
        // Only timestamps are shifted from the server to the user time zone; plain dates are never
        // shifted, because moving a date-only value across zones could change the day.
        if(serverTimeZone != null && userTimeZone != null && isTimestamp && !serverTimeZone.equals(userTimeZone)) {
          // If server and User Time zones are not same and if it is a Timestamp, convert the time zone using OANLSServices else not.
          dtValue = pageContext.getOANLSServices().convertTimezone(dtValue, serverTimeZone, userTimeZone);
        }
                
        // Timestamps keep their time part in the output, plain dates are formatted as dates only.
        if(isTimestamp)
          formattedValue = pageContext.getOANLSServices().dateTimeToString(dtValue);
        else
          formattedValue = pageContext.getOANLSServices().dateToString(dtValue);
      }
      
      // Non-date values come back as strings, e.g. Integer 5 becomes "5".
      return formattedValue !=null?formattedValue.toString():value;
    }
    catch(Exception e){
      return value;
    }
  }

	/**
	 * A table is exportable unless its row set is dirty, its query may be blind, its view uses
	 * binding style 2 or it has transient columns. The metadata export switch for the target
	 * waives only the blind query check. Each result is stored on the table under "_log..."
	 * attributes, and any exception makes the table not exportable.
	 */
	public static boolean isTableExportable(OAWebBeanBaseTable table, OAPageContext pageContext, String target) {
		boolean tableExportable = true;
		try {
			boolean isVODirty = false;
			boolean isPossibleBlindQueryVO = false;
			boolean isHasTransientColumnVO = false;
			boolean voBindingStyleNamed = false;
			boolean hasMetaDataToDisplay = false;

			// first lets get the metadata
			Object cm = table
					.getAttributeValue(META_DATA_CACHE_ATTR);

			// The metadata cache attribute must be present before the metadata export switches are
			// consulted.
			if (cm != null) {
				hasMetaDataToDisplay = true;
			}

			// Each flag is stored on the table as it is computed, so diagnostics can show why
			// export was refused.
			isVODirty = OATableUtils.isTableVODirty(pageContext, table);
			table.setAttributeValue("_logDirtyVO", Boolean.valueOf(isVODirty));

			isPossibleBlindQueryVO = OATableUtils.isPossibleBlindQueryVO(
					pageContext, table);
			table.setAttributeValue("_logBlindQueryVO", Boolean
					.valueOf(isPossibleBlindQueryVO));

			isHasTransientColumnVO = OATableUtils.hasTransientColumn(
					pageContext, table);
			table.setAttributeValue("_logHasTransientColumnVO", Boolean
					.valueOf(isHasTransientColumnVO));

			// Target "PDF" reads the PDF switch and "Excel" the Excel switch; any other target
			// skips both.
			if ((hasMetaDataToDisplay) && ("PDF".equals(target))) {
				boolean isPdfExportEnabledInMetaData = OATableUtils
						.isTablePropertyEnabled(pageContext, table, false);
				table.setAttributeValue("_logPDFMetaDataProperty",
						Boolean.valueOf(isPdfExportEnabledInMetaData));

				// A table explicitly enabled for this target in metadata may export even when its
				// query looks blind.
				if (isPdfExportEnabledInMetaData) {
					isPossibleBlindQueryVO = false;
				}
			} else if ((hasMetaDataToDisplay) && ("Excel".equals(target))) {
				boolean isExcelExportEnabledInMetaData = OATableUtils
						.isTablePropertyEnabled(pageContext, table, true);
				table.setAttributeValue("_logExcelMetaDataProperty",
						Boolean.valueOf(isExcelExportEnabledInMetaData));

				if (isExcelExportEnabledInMetaData) {
					isPossibleBlindQueryVO = false;
				}

			}

			voBindingStyleNamed = OATableUtils.isVoBindingStyleNamed(
					pageContext, table);

			table.setAttributeValue("_logVOBindingStyleNamed", Boolean
					.valueOf(voBindingStyleNamed));

			if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
				pageContext.writeDiagnostics("FND",
						"Is Table Dirty =>" + isVODirty
								+ " Is Possible Blind Query VO =>"
								+ isPossibleBlindQueryVO
								+ " Is VO Binding Style Named =>"
								+ voBindingStyleNamed
								+ "Has Transient Column =>"
								+ isHasTransientColumnVO, OAFwkConstants.STATEMENT);
			}

			// Any one of the four conditions makes the table not exportable.
			if (!(isVODirty || isPossibleBlindQueryVO || voBindingStyleNamed || isHasTransientColumnVO)) {
				tableExportable = true;
			} else {
				tableExportable = false;
			}
		} catch (Exception e) {
			if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
				pageContext
						.writeDiagnostics(
								"FND",
								"Exception while trying to figure out if table is exportable : tableName :"
										+ table.getUINodeName()
										+ " .Exception =>" + e.toString(),
								OAFwkConstants.STATEMENT);
			}
			// Errors while checking are logged when statement logging is on, and the table is then
			// treated as not exportable.
			tableExportable = false;
		}

		return tableExportable;
	}

	/**
	 * Shortcut for the "Excel" target.
	 */
	public static boolean isTableExportable_Excel(OAWebBeanBaseTable table,
			OAPageContext pageContext) {

		return isTableExportable(table, pageContext, "Excel");

	}

	/**
	 * Shortcut for the "PDF" target.
	 */
	public static boolean isTableExportable_PDF(OAWebBeanBaseTable table,
			OAPageContext pageContext) {

		return isTableExportable(table, pageContext, "PDF");

	}

  /**
   * Answers whether the table sits inside an OASubTabLayoutBean, caching the answer on the table
   * under "_table_under_subtablayout" so the parent walk runs only once per table.
   */
  public static boolean isTableUnderSubTabLayout(OAPageContext pageContext, OAWebBeanTable table)
  {
    Boolean tableUnderSTL = (Boolean)table.getAttributeValue("_table_under_subtablayout");

    if(tableUnderSTL != null)
    {
      return tableUnderSTL.booleanValue();
    }

    UINode subTabLayout = OAWebBeanUtils.findParentByType((OAWebBean) table, "subTabLayout", (Class)OASubTabLayoutBean.class);

    if (subTabLayout != null)
    {
      table.setAttributeValue("_table_under_subtablayout", Boolean.TRUE);
      return true;
    }
    else
    {
      table.setAttributeValue("_table_under_subtablayout", Boolean.FALSE);
      return false;
    }
  }

}
