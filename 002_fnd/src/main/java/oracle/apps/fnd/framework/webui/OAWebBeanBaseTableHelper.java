/*
 * Binds a table web bean to its row set and holds the table behavior its subclasses share. That
 * covers querying data, sizing the view object's fetch and range to the rows shown, building
 * query-by-example (QBE) fields and turning their values into criteria, merging user and admin
 * criteria, and building the actions menu at render time. queryData gets the row set through
 * getRowSetToPush, applies sort and customization criteria in queryDataInternal, runs the query
 * once and then sizes the range in initViewRange. Inner tables reach their row set through a
 * master row taken from a request parameter object or the current rendering data object. The steps
 * share state through bean attributes, request parameters and transaction values keyed by table
 * name.
 */
package oracle.apps.fnd.framework.webui;

import java.io.IOException;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDateField;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAChoiceBean;
import oracle.apps.fnd.framework.webui.beans.form.OADateFieldBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OATableDataExportBean;
import oracle.apps.fnd.framework.webui.beans.form.OATextInputBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuItemBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnGroupBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableUtils;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.share.config.AccessibilityMode;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.laf.alta.desktop.AltaDesktopConstants;
import oracle.cabo.ui.laf.base.BaseLafRenderer;
import oracle.cabo.ui.laf.base.desktop.HtmlLafRenderer;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafUtils;
import oracle.cabo.ui.validate.DecimalValidater;
import oracle.cabo.ui.validate.QbeValidator;
import oracle.jbo.AttributeDef;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.server.OAJboViewRowImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.server.ViewRowSetImpl;

/**
 * Subclasses supply isTableInnerTable and resetSortProperties. The table logic below calls these
 * two abstract methods to choose between an outer view object and a master-detail row set, and to
 * reset sort state on form submissions.
 */
public abstract class OAWebBeanBaseTableHelper extends OAWebBeanTableHelper
{
  // Revision string which indicates the version of the source when this
  // class was compiled.
  public static final String  RCS_ID =
    "$Header: OAWebBeanBaseTableHelper.java 120.30.12020000.80 2020/08/03 12:24:53 devuser ship $";
  /**
   * Evaluated once when the class initializes, recording RCS_ID with VersionInfo under the package
   * name; the boolean result is only kept as a constant.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  /**
   * Initialize the fetch size and range size of the view object
   **/
  protected void initViewRange(
    OAPageContext       pageContext,
    OAWebBeanBaseTable  webBean)
  {
    OAViewObject vo = null;
    // The row set is found the same way queryData finds it, so an inner table with no master row
    // yields null and the method returns before touching any view object.
    RowSet rs       = getRowSetToPush(pageContext, webBean);
    if (rs != null)
    {
      vo = (OAViewObject) rs.getViewObject();
    }

    // A view object not yet prepared keeps its current fetch and range sizes. queryData marks the
    // view object prepared before queryDataInternal runs, and that method ends by calling here, so
    // the normal query path passes this check.
    if ((vo == null) || (! vo.isPreparedForExecution()))
    {
      return;
    }


    // Starting fetch size. A session value "voFetchSize" replaces it outright; otherwise it drops
    // to the rows displayed when fewer than 25 are shown, and -1 rows displayed leaves it at 25.
    short fetchSize = 25;

    int numberOfRowsDisplayed =
      webBean.getNumberOfRowsDisplayed(pageContext);

    String voFetchSize =
      (String) pageContext.getSessionValue("voFetchSize");

    if (voFetchSize != null)
    {
      // Short.parseShort throws NumberFormatException for a session value that is not a valid
      // short, and a parsed value is not capped by the rows displayed.
      fetchSize  = Short.parseShort(voFetchSize);
    }
    else
    {
      if (numberOfRowsDisplayed != -1)
      {
        if (numberOfRowsDisplayed < fetchSize)
          fetchSize = (short) numberOfRowsDisplayed;
      }
    }

    // One row more than the computed size is fetched: 10 rows displayed and no session value give
    // 10, then 11; 40 rows displayed give 25, then 26.
    fetchSize++;

    // The fetch size is read and written through invokeMethod, and the setter call happens only
    // when the value differs, e.g. a view object already at 11 is left alone.
    if (((Short) vo.invokeMethod("fetchSize")).shortValue() != fetchSize)
      vo.invokeMethod("setFetchSize",
                      new Serializable[] { (fetchSize)},
                      new Class[] { Short.class });


    boolean isScrollMode = OATableUtils.isScrollModeTable(webBean, pageContext);

    String event  = pageContext.getParameter("event");
    String source = pageContext.getParameter("source");
    String id     = webBean.getID();

    // The stored detach state outlives the request, while the event and source parameters describe
    // only the current request.
    String tableDetachState =
      (String) webBean.getAttributeValue(TABLE_DETACH_STATE);


    boolean tableDetached = false;

      // A table counts as detached when this request is a detach or undetach event whose source is
      // this table's ID, or when its stored state is "detached" or "undetached" from an earlier
      // request.
      if ((("detach".equals(event)) ||
           ("undetach".equals(event))) &&
          (source != null) &&
          (source.equals(id)))
        tableDetached = true;
      else if (("detached".equals(tableDetachState)) ||
               ("undetached".equals(tableDetachState)))
        tableDetached = true;


    int rangeSize;
    if (!tableDetached)
    {
      // Once the range has moved past the first row its size is left as it is, so a user who has
      // paged keeps the current window; only a range starting at row 0 is sized here.
      if (vo.getRangeStart() > 0)
      {
        return;
      }
      else
      {
        // Scroll mode sizes the range from getNumberOfRecordsToFetch of the rows displayed, while
        // page mode uses exactly one page, e.g. 10 rows.
        if (isScrollMode)
          rangeSize = OATableUtils.getNumberOfRecordsToFetch(numberOfRowsDisplayed);
        else
          rangeSize = numberOfRowsDisplayed;

        vo.setRangeSize(rangeSize);
      }
    }
    else if (("detach".equals(event)) &&
             ("detached".equals(tableDetachState)))
    {
      // A detach event on a table already in detached state doubles the page-mode range, e.g. 10
      // rows displayed give 20; scroll mode keeps its recommended fetch count.
      if (isScrollMode)
        rangeSize = OATableUtils.getNumberOfRecordsToFetch(numberOfRowsDisplayed);
      else
        rangeSize = 2 * numberOfRowsDisplayed;

      vo.setRangeSize(rangeSize);
    }
    else if (("undetach".equals(event)) &&
             ("undetached".equals(tableDetachState)))
    {
      // An undetach event on a table in undetached state returns the page-mode range to one page.
      // Any other detached combination, such as a detach event while the stored state is still
      // "undetached", leaves the range size unchanged.
      if (isScrollMode)
        rangeSize = OATableUtils.getNumberOfRecordsToFetch(numberOfRowsDisplayed);
      else
        rangeSize = numberOfRowsDisplayed;

      vo.setRangeSize(rangeSize);
    }

  }

  private boolean isTableInDetachedWindow(
    OAPageContext       pageContext,
    OAWebBeanBaseTable  webBean)
  {
    // Unlike the check in initViewRange, only a detach event from this table or the stored state
    // "detached" counts; an undetach event or the "undetached" state gives false. adjustViewRange
    // uses the result to allow twice the rows displayed.
    boolean isDetached = false;
    String event  = pageContext.getParameter("event");
    String source = pageContext.getParameter("source");
    String id     = webBean.getID();

    String tableDetachState =
      (String) webBean.getAttributeValue(TABLE_DETACH_STATE);

    if ((("detach".equals(event)) &&
        (source != null) &&
        (source.equals(id))) ||
        ("detached".equals(tableDetachState)))
    {
      isDetached = true;
    }

    return isDetached;
  }
  
  private boolean isRich(OAWebBeanBaseTable table)
  {
    boolean isRich = false;

    // True when at least one of column reorder, column resize, detach, horizontal scroll or column
    // freeze is enabled; all five off gives false.
    isRich = (
          (table.isColumnReorderEnabled())    ||
          (table.isColumnResizeEnabled())     ||
          (table.isDetachEnabled())           ||
          (table.isHorizontalScrollEnabled()) ||
          (table.isColumnFreezeEnabled()));
    
    return isRich;
  }

  /**
   * Creates an OAPopupBean (/oracle/apps/fnd/framework/webui/OATableAdvancedSortRN) and associates
   * it with the table as a named child. This popup will be used to render Advanced Sort feature
   * for this table.
   * @param pageContext
   * @param webBean
   */
  private void addSortPopup(OAPageContext pageContext, OAWebBean webBean)
  {
    // The popup comes from the web bean factory as type POPUP. createActionsMenu later finds it
    // under the named child ADV_SORT_POPUP and puts its ID into the showPopup client action.
    OAPopupBean advSortPopup = (OAPopupBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "POPUP");
    String tableUINodeName   = webBean.getUINodeName();

    // ID and UI node name both derive from the table's UI node name, e.g. a table node "empTbl"
    // gets "advancedSortPopupempTbl", so each table on a page has its own popup.
    advSortPopup.setID("advancedSortPopup" + tableUINodeName);
    advSortPopup.setUINodeName("advancedSortPopup" + tableUINodeName);
    advSortPopup.setType("ParameterizedPopup");
    advSortPopup.setRegion("/oracle/apps/fnd/framework/webui/OATableAdvancedSortRN");
    advSortPopup.setTitle(pageContext.getMessage("FND",
                                                 "FND_ADVANCED_SORT_POPUP_TITLE",
                                                 null));
    advSortPopup.setAutoResizeEnable(true);
    advSortPopup.setAttributeValue(WARN_ABOUT_CHANGES, Boolean.FALSE);

    // Parameters handed to the popup region as one query string joined with "&": the root
    // application module definition, a fixed usage mode, the root region code and application ID,
    // the table's application module full name and the table's UI node name.
    StringBuffer params = new StringBuffer(100);
    params.append("baseAppMod=").append(pageContext.getRootApplicationModule().getDefFullName()).
           append("&amUsageMode=AM_USAGE_MODE_LONGTIP").
           append("&baseRegionCode=").append(pageContext.getRootRegionCode()).
           append("&baseRegionApplId=").append(pageContext.getRootRegionApplicationId()).
           append("&recHisAm=").append(pageContext.getApplicationModule(webBean).getFullName()).
           append("&tableName=").append(tableUINodeName);
    advSortPopup.setParameters(params.toString());

    // Attached on every call; a later call replaces the named child with a fresh popup.
    webBean.setNamedChild("ADV_SORT_POPUP", advSortPopup);
  }

  /**
   * processRequestAfterController.
   *
   * @param pageContext The standard parameter for all controller objects
   * @param webBean     The standard parameter for all controller objects
   */
  @Override
  protected void processRequestAfterController(OAPageContext pageContext,
                                               OAWebBean     webBean)
  {
    OAWebBeanBaseTable table = (OAWebBeanBaseTable)webBean;

    // Computed before the QBE and rich setup because prepareForRichInteractions needs to know
    // whether the table sits inside another table's rows.
    Boolean innerTable = isTableInnerTable(table);

    // QBE is switched off on the bean when OATableUtils reports it unsupported for this page. This
    // happens before rich preparation and the superclass run, so both see the final flag.
    if(!OATableUtils.isQBESupported(pageContext, (OAWebBeanBaseTable)webBean))
    {
      table.setAttributeValue(QUERY_BY_EXAMPLE_ENABLED, Boolean.valueOf(false));
    }

    prepareForRichInteractions(pageContext, webBean, innerTable);

    // The sort popup is added on every request whether or not advanced sort ends up enabled;
    // preRender later decides whether the menu entry that opens it appears.
    addSortPopup(pageContext, webBean);

    // Superclass processing runs last, once the QBE flag, the rich interaction setup and the sort
    // popup are in place.
    super.processRequestAfterController(pageContext, webBean);
  }

  /**
    * preRender.
    *
    * @param rc       The standard parameter for all renderers
    * @param baseNode The standard parameter for all renderers
    * @throws IOException 
    */
  public static void preRender(RenderingContext rc,
                               UINode           baseNode) throws IOException
  {
    // Rich-table pre-render work runs before the advanced sort flag and the actions menu are
    // settled.
    handleRichPreRender(rc, baseNode);

    OAPageContext pageContext = OARenderingContext.getOAPageContext(rc);
    boolean fEnableAdvancedTableSort = false;

              // Advanced sort is turned off for request mode 2 and for embedded popup regions;
              // otherwise the table's own ADVANCED_SORT_ENABLED value stays untouched.
              fEnableAdvancedTableSort = isAdvSortSupported(pageContext, (OAWebBean) baseNode);

    if (!fEnableAdvancedTableSort)
      ((TableBean)baseNode).setAttributeValue(ADVANCED_SORT_ENABLED, Boolean.FALSE);

    // prepare actions menu which is also used to initialize simplified control bar buttons
    if (!"FALSE".equals(pageContext.getProfile("FND_ENABLE_SIMPLIFIED_TABLE_CONTROL_BAR")))
    {
      // Any profile value other than the exact string "FALSE", an unset profile included, builds
      // the actions menu and marks the simplified control bar on; "false" in lower case still
      // turns it on.
      OAWebBeanBaseTable table = (OAWebBeanBaseTable)baseNode;
      // prepareActionsButton reads ADVANCED_SORT_ENABLED, so the flag set just above must be final
      // before the menu is built.
      prepareActionsButton(rc, table);
      table.setAttributeValue("tableSimplifiedControlBarEnabled", Boolean.TRUE);
    }
  }

  /**
    * postRender.
    *
    * @param rc       The standard parameter for all renderers
    * @param baseNode The standard parameter for all renderers
    * @throws IOException 
    */
  public static void postRender(RenderingContext rc,
                                UINode           baseNode)throws IOException
  {
    // Only the rich-table post-render step runs; nothing specific to sorting or QBE happens after
    // rendering.
    handleRichPostRender(rc, baseNode);
  }

  /**
   * Method to set the attributes while parsing resides here
   **/
  @Override
  protected void setMetaDataProperties(
    OAPageContext       pageContext,
    OAWebBean           abstractWebBean,
    OAWebBeanMetaData   metaData,
    String              namespace)
  {

    OAWebBeanBaseTable baseTableBean = (OAWebBeanBaseTable)abstractWebBean;
    // Rich-table metadata is copied before the table's own attributes, and the superclass runs
    // last.
    setRichMetaDataProperties(pageContext, abstractWebBean, metaData, namespace);

    // Column freeze defaults to TRUE when the metadata has no value, while an explicit FALSE is
    // kept.
    Boolean columnFreezeEnabled = (Boolean)metaData.getAttribute(pageContext, COLUMN_FREEZE_ENABLED);
    if (columnFreezeEnabled != null)
      baseTableBean.setAttributeValue(COLUMN_FREEZE_ENABLED, columnFreezeEnabled);
    else
      baseTableBean.setAttributeValue(COLUMN_FREEZE_ENABLED, Boolean.TRUE);

    // QBE_DEFAULT_IN_METADATA records whether the TRUE came from the default rather than from
    // explicit metadata. Values other than null, "true" or "false", such as "TRUE", match no
    // branch and leave both attributes unset.
    String queryByExampleEnabled = (String)metaData.getAttribute(pageContext, QUERY_BY_EXAMPLE_ENABLED);
    if (queryByExampleEnabled == null)
    {
      // Default value for this attribute is TRUE
      baseTableBean.setAttributeValue(QUERY_BY_EXAMPLE_ENABLED, Boolean.TRUE);
      baseTableBean.setAttributeValue(QBE_DEFAULT_IN_METADATA, Boolean.TRUE);
    }
    else if ("false".equals(queryByExampleEnabled))
    {
      // The value for this attribute is FALSE in the metadata
      baseTableBean.setAttributeValue(QUERY_BY_EXAMPLE_ENABLED, Boolean.FALSE);
      baseTableBean.setAttributeValue(QBE_DEFAULT_IN_METADATA, Boolean.FALSE);
    }

    else if ("true".equals(queryByExampleEnabled))
    {
      // The value for this attribute is TRUE in the metadata
      baseTableBean.setAttributeValue(QUERY_BY_EXAMPLE_ENABLED, Boolean.TRUE);
      baseTableBean.setAttributeValue(QBE_DEFAULT_IN_METADATA, Boolean.FALSE);
    }

    // Case-sensitive QBE search defaults to TRUE; handleQueryByExampleEvent searches
    // case-sensitively unless this attribute is exactly FALSE.
    Boolean qbeCaseSensitiveSearch =
                (Boolean)metaData.getAttribute(pageContext, QBE_CASESENSITIVE_SEARCH);
    if (qbeCaseSensitiveSearch != null)
      baseTableBean.setAttributeValue(QBE_CASESENSITIVE_SEARCH, qbeCaseSensitiveSearch);
    else
      baseTableBean.setAttributeValue(QBE_CASESENSITIVE_SEARCH, Boolean.TRUE);
    
    // Only "false" or "FALSE" set the PDF disabled flag, and only "true" or "TRUE" set the enabled
    // flag below. A missing value or another spelling such as "False" sets neither.
    String isExportEnabledString = (String)metaData.getAttribute(pageContext, "enablePDFExport");
    if (isExportEnabledString != null &&
        ("false".equals(isExportEnabledString) ||
         "FALSE".equals(isExportEnabledString))
         )
    {
      baseTableBean.setAttributeValue("_EXPORT_TO_PDF_DISABLED", Boolean.TRUE);
    }
    
    // The Excel flags follow the same rule as the PDF ones, read from "enableExcelExport".
    String isExportToExcelEnabledString =(String)metaData.getAttribute(pageContext, "enableExcelExport");
    if (isExportToExcelEnabledString != null &&
        ("false".equals(isExportToExcelEnabledString) ||
         "FALSE".equals(isExportToExcelEnabledString))
         )
    {
      baseTableBean.setAttributeValue("_EXPORT_TO_EXCEL_DISABLED", Boolean.TRUE);
    }
    
    if(isExportEnabledString != null &&
       ("true".equals(isExportEnabledString) ||
        "TRUE".equals(isExportEnabledString))
       )
    {
      baseTableBean.setAttributeValue("_EXPORT_TO_PDF_ENABLED", Boolean.TRUE);
    }


    if(isExportToExcelEnabledString != null &&
       ("true".equals(isExportToExcelEnabledString) ||
        "TRUE".equals(isExportToExcelEnabledString))
       )
    {
      baseTableBean.setAttributeValue("_EXPORT_TO_EXCEL_ENABLED", Boolean.TRUE);
    }

    // Read under MIN_COLUMN_CNT_LISTVIEW but stored under MIN_COLUMNS_FOR_LIST_VIEW, and only when
    // present, so absent metadata does not clear an existing value.
    Integer minColumnCountForListView = (Integer)metaData.getAttribute(pageContext, MIN_COLUMN_CNT_LISTVIEW);
    if (minColumnCountForListView != null)
    {
      baseTableBean.setAttributeValue(MIN_COLUMNS_FOR_LIST_VIEW, minColumnCountForListView);
    }

    super.setMetaDataProperties(pageContext, abstractWebBean, metaData, namespace);
  }

  /**
   * Performs Query By Example initializations
   */
  protected void initQBEFields(OAPageContext pageContext, OAWebBean bean)
  {
   // Initialize property for enabling Query By Example with no filterable columns
   bean.setAttributeValue(QBE_FILTERABLE_COLUMNS_RENDERED, Boolean.FALSE);

   // Create a temp FORM and add QBE fields for columns to the form
   OAWebBean qbeForm = (OAWebBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "FORM");

   // Placeholder fields for the rendered selection, row header and detail columns go into the form
   // first, ahead of the data columns' fields, so the form holds one field per rendered leading
   // column.
   List<UINode> specialColumns = createQBEFieldForSpecialColumns(pageContext, bean);
   for (UINode specialColumn: specialColumns)
   {
     qbeForm.addIndexedChild(specialColumn);
   }

   // The table serves as both the iterator and the parent: column groups are walked recursively,
   // but every field ID is built from the table's own ID.
   List<UINode> qbeFieldsList = processColumnsForQBEFields(pageContext, bean, bean);

   for (UINode child: qbeFieldsList)
   {
     qbeForm.addIndexedChild(child);
   }

   // Add form only if query by example fields are available in the bean
   Object isFilterableColumnsRendered =
              bean.getAttributeValue (QBE_FILTERABLE_COLUMNS_RENDERED);

   // getQBEFieldForColumn sets this flag to TRUE for each queryable field, and the method reset it
   // to FALSE at its start. The form and the state input are attached only when at least one field
   // can filter; otherwise the temporary form is dropped.
   if (Boolean.TRUE.equals(isFilterableColumnsRendered))
   {
     // QBE_FIELDS is the named child that processFormDataQbe and handleQueryByExampleEvent read
     // back when the form is submitted.
     bean.setNamedChild("QBE_FIELDS", qbeForm);
     addQbeStateInput(pageContext, bean);
   }
  }

  /**
   * Creates dummy QBE fields for special columns for which QBE is not
   * generated.For e.g. table selection box.
   * @param pageContext
   * @param webBean
   * @return List<UINode> dummy QBE fields.
   */
  private List<UINode> createQBEFieldForSpecialColumns(OAPageContext pageContext, OAWebBean webBean)
  {
     // Placeholder fields go here; the list stays empty when none of the special columns is
     // rendered.
     List<UINode> result = new LinkedList<UINode>();

     // Fixed special column names, checked in this order. Each one present as an OAWebBean and
     // rendered adds one dummy field, e.g. a rendered selection box and detail column give two.
     String[] specialColumnChildNames = new String[]{
                                          "tableSelection",
                                          "rowHeaderStamp",
                                          "detail"};
     for (String child: specialColumnChildNames)
     {
       UINode obj = webBean.getNamedChild(child);
       if ((obj != null) && (obj instanceof OAWebBean))
       {
          OAWebBean specialColumn = (OAWebBean)obj;
          if (specialColumn.isRendered())
          {
            result.add(createDummyQbeField(pageContext, webBean));
          }
       }
     }
     return result;
  }

  /**
   * Processes child columns for QBE fields to create QBE fields for child columns
   * Also recursively processes child column groups and returns the list of all second level
   * children
   * @param pageContext
   * @param columnIterator
   * @param parent
   * @return the QBE fields created for the columns
   */
  private List<UINode> processColumnsForQBEFields(OAPageContext pageContext, OAWebBean columnIterator, OAWebBean parent)
  {
    // Walks the indexed children of columnIterator in order, so fields keep column order, with a
    // group's fields inserted at the group's position.
    List<UINode> result = new LinkedList<UINode>();
    for(int i = 0; i < columnIterator.getIndexedChildCount(); i++)
    {
     OAWebBean childColumn = (OAWebBean)columnIterator.getIndexedChild(pageContext.getRenderingContext(),i);

     //Dont generate QBE field for hidden columns
     boolean isColumnRendered = !Boolean.FALSE.equals(childColumn.getAttributeValue(pageContext.getRenderingContext(),
                                                                       RENDERED_ATTR));
     // A missing rendered attribute counts as rendered; only an explicit FALSE hides a column.
     // Form values, script beans, columns styled "HIDDEN" and hidden columns get neither a QBE
     // field nor a placeholder.
     if ( (childColumn instanceof OAFormValueBean) ||
          (childColumn instanceof OAScriptBean) ||
          "HIDDEN".equals(childColumn.getStyle()) ||
           !isColumnRendered )
     {
       continue;
     }

     UINode qbeField = null;
     String childColumnId = null;
     // A column group contributes the fields of its children, gathered with the same parent, so
     // their IDs still use the table's ID.
     if (childColumn instanceof OAColumnGroupBean)
     {
      result.addAll(processColumnsForQBEFields(pageContext, childColumn, parent ));
     }
     else
     {
       // Retrieve the top level column group id if the column
       // is child of column
       childColumnId = childColumn.getID();
       // For a column bean the stored column ID becomes the ID of its outermost enclosing column
       // group, or stays its own ID when it is not nested.
       if (childColumn instanceof OAColumnBean)
       {
         childColumnId = getTopColumnGroupId(childColumn);
       }

       // The first queryable field found depth first inside the column supplies the data type,
       // choice list and prompt. When none is found the column itself is used and ends up with a
       // non-queryable text field.
       UINode childComponent = getQueryableChildFieldForColumn(pageContext.getRenderingContext(),
                                                              childColumn);

       if (childComponent != null)
       {
         childColumn = (OAWebBean)childComponent;
       }

       qbeField = getQBEFieldForColumn(pageContext, childColumn,
                                     (OAWebBean)parent);

       // Set Column id for the QBE field
       // This creates association between QBE field & the actual Column
       ((OAWebBean)qbeField).setAttributeValue(AltaDesktopConstants.COLUMN_ID_ATTR, childColumnId);

       if( qbeField != null )
       {
         result.add(qbeField);
       }
     }
    }

    return result;
  }

  /**
   * Climbs through enclosing column groups until none is left, e.g. a column in group B inside
   * group A yields A's ID, and an ungrouped column yields its own.
   */
  private String getTopColumnGroupId(UINode column)
  {
    UINode parentColumn = null;
    UINode topColumn = column;

    do
    {
      parentColumn = OAWebBeanUtils.findParentByType(topColumn, "COLUMN_GROUP_BEAN", null);
      if (parentColumn != null)
      {
        topColumn = parentColumn;
      }
    }while(parentColumn != null);
    return topColumn.getID();
  }

  /**
   * Creates a QBE field for a non PLSQL Column
   */
  protected UINode getQBEFieldForColumn(OAPageContext pageContext, UINode column,
                                        OAWebBean parentWebBean )
  {
    OARenderingContext rc = pageContext.getRenderingContext();
    // A missing data type becomes "", which matches no type check below and so yields a plain text
    // field.
    Object oDataType = (column.getAttributeValue(rc, DATA_TYPE_ATTR) == null) ? "" :
                            column.getAttributeValue(rc, DATA_TYPE_ATTR);
    // DATETIME is tested first because "DATETIME" also starts with "DATE": "DATETIME" gives
    // isDateTime true and isDate false, while "DATE" gives isDate only.
    boolean isDateTime = oDataType.toString().startsWith("DATETIME");
    boolean isDate = (isDateTime) ? false : oDataType.toString().startsWith("DATE");

    OAWebBean field = null;
    // Any "queryable" value other than "yes", null included, gives a plain text input; it is
    // styled disabled below and never sets the filterable flag.
    String querable = (String) column.getAttributeValue(rc, "queryable");
    if (!"yes".equals(querable))
    {
      field = pageContext.getWebBeanFactory().createWebBean(pageContext, "TEXT_INPUT");
    }
    else if (column instanceof OAMessageChoiceBean)
    {
      // If the column is of type OAMessageChoiceBean than provide
      // QBE list to be a drop down (POPLIST)
      if (column.getAttributeValue(rc,OAWebBeanPickListHelper.BOUND_CONTAINER_ATTR) == null)
      {
        // process poplist
        OAMessageChoiceBean mcbBean = (OAMessageChoiceBean)column;
        // A choice column without a bound container becomes a poplist over the same pick list view
        // object, display attribute and value attribute. A blank entry is allowed and the field is
        // never required, so a blank choice adds no criterion.
        field = pageContext.getWebBeanFactory().createWebBean(pageContext, "POPLIST");
        ((OAChoiceBean)field).setPickListViewUsageName(mcbBean.getPickListViewUsageName());
        ((OAChoiceBean)field).setPickListViewObjectDefinitionName(mcbBean.getPickListViewObjectDefinitionName());
        ((OAChoiceBean)field).setListDisplayAttribute(mcbBean.getListDisplayAttribute());
        ((OAChoiceBean)field).setListValueAttribute(mcbBean.getListValueAttribute());
        ((OAChoiceBean)field).setAllowBlankValue(true);
        ((OAChoiceBean)field).setRequired("no");
        ((OAChoiceBean)field).setAttributeValue(REQUIRED_ICON_STATE, "undef");

        ((OAChoiceBean)field).setOnChange("TUOnChangeQBE(event, this)");

      }
      else
      // A pick list that is not view object based is not queryable;
      // a plain text field is created instead
      {
        ((OAWebBean)column).setAttributeValue("querable", "no");
        // Resetting the local flag makes the styling below treat this field as non-queryable.
        querable="no";
        field = pageContext.getWebBeanFactory().createWebBean(pageContext, "TEXT_INPUT");
      }
    }
    else // create text / date field.
    {
      // Dates and datetimes get a date field and everything else a text input; the OADateFieldBean
      // casts below depend on the factory returning that type for DATE_FIELD.
      String fieldType = ((isDate || isDateTime) ? "DATE_FIELD" : "TEXT_INPUT");
      field = (OAWebBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                String.valueOf(fieldType));
      // Enabling Time Picker for DateTime
      if (isDateTime)
      {
        // Set DataType as DateTime
        field.setAttributeValue(DATA_TYPE_ATTR, "DATETIME");

        // Timepicker is allowed for DateTime column
        ((OADateFieldBean)field).setTimePickerEnabled(true);

        // For a DateTime column, we have to enable the timepicker
        // Following properties need to be set for this to work
        ((OADateFieldBean)field).setDataType("DATETIME");

        // use the server timezone here
        ((OADateFieldBean)field).setTimezoneCode(pageContext.getOANLSServices().getServerTimeZoneCode());

        ((OADateFieldHelper)OADateFieldBean.getHelper()).initDisplayProperties(pageContext, (OAWebBeanDateField)field);
      }
      if (isDate)
      {
        // Set DataType as Date
        field.setAttributeValue(DATA_TYPE_ATTR, "DATE");

        // Timepicker is not allowed for Date column
        ((OADateFieldBean)field).setTimePickerEnabled(false);

        ((OADateFieldBean)field).setDataType("DATE");
      }
    }

    // IDs take the form "qbe:<tableID>:<columnID>", e.g. table "T1" and column "C5" give
    // "qbe:T1:C5". handleQueryByExampleEvent splits the ID on ":" to find the table and column
    // again.
    String id  = "qbe" + ":" + parentWebBean.getID() + ":" +
                  column.getID();

    // The same string serves as ID, form parameter name and UI node name, so the submitted value
    // is read back with getParameter on the ID.
    String name = id;

    field.setID(id);
    field.setAttributeValue(NAME_ATTR, name);
    // The column's own data type string is stored on the field, replacing the DATE or DATETIME set
    // just above.
    field.setAttributeValue(DATA_TYPE_ATTR, oDataType);
    field.setAttributeValue(UI_NODE_NAME, name);
    field.setAttributeValue("DO_NOT_CONVERT", Boolean.valueOf(true));
    field.setOnKeyDown("TUkeyPressInQBE(event, this)");

    // Set validators
    if (oDataType.equals("NUMBER"))
    {
      // Numbers get a decimal validator and dates the user's Java date format. Datetimes append "
      // HH:mm:ss", e.g. "dd-MMM-yyyy" becomes "dd-MMM-yyyy HH:mm:ss". Each validator is wrapped in
      // QbeValidator together with a client script name.
      field.setAttributeValue(ON_SUBMIT_VALIDATER_ATTR,
                              new QbeValidator(new DecimalValidater(), "QbeDecimalFormat()") );
    }
    else if (isDate)
    {
      // pass onSubmitJS as: QbeDateFormat()
      field.setAttributeValue(ON_SUBMIT_VALIDATER_ATTR,
                              new QbeValidator(new OADateValidater(pageContext.getOANLSServices().getUserJavaDateFormat(),null),
                                               "QbeDateFormat()") );
    }
    else if (isDateTime)
    {
      // pass onSubmitJS as: QbeDateFormat()
      field.setAttributeValue(ON_SUBMIT_VALIDATER_ATTR,
                              new QbeValidator(new OADateValidater(pageContext.getOANLSServices().getUserJavaDateFormat()+" HH:mm:ss",null),
                                               "QbeDateFormat()") );
    }

    // Get prompt value
    // For a column bean, the prompt is taken from the column header
    UINode parentBean = (UINode)column.getAttributeValue(rc, OAWebBeanConstants.PARENT);

    Object prompt = null;
    if (parentBean instanceof OAColumnBean)
    {
      prompt = parentBean.getNamedChild(rc, "columnHeader").getAttributeValue(rc, TEXT_ATTR);
    } else
    {
      prompt = column.getAttributeValue(rc, UIConstants.PROMPT_ATTR);
    }


    // A missing prompt becomes "", so prompt.toString() below and the message token always have a
    // value.
    if (prompt == null)
    {
      prompt = "";
    }

    field.setAttributeValue(PROMPT_ATTR, prompt);
    // The short description comes from message QBE_ON_COLUMN, with the prompt as its COLUMN token.
    String shortDesc = pageContext.getMessage("FND", "QBE_ON_COLUMN",
                                        new MessageToken[]{new MessageToken("COLUMN", prompt.toString())});

    field.setAttributeValue(SHORT_DESC_ATTR, shortDesc);
    if ((isDate) || (isDateTime))
    {
      // +2 to consider two time-tick marks for a date / datetime field
      TextInputBean textField = (TextInputBean) field;
      // A field with no maximum length keeps none; a length of 10 becomes 12.
      Integer currentMaxLen = textField.getMaximumLength();

      if((currentMaxLen != null))
      {
        textField.setMaximumLength(currentMaxLen.intValue() + 2);
      }
    }

    // Queryable fields get number or text styling by data type and mark the table as having a
    // filterable column, which initQBEFields checks before attaching the form.
    if ("yes".equals(querable))
    {
      if (oDataType.equals("NUMBER"))
        field.setStyleClass("OraFormFieldNumber");
      else
        field.setStyleClass("OraFormFieldText");

      // Flag that at least one filterable QBE field is rendered
      parentWebBean.setAttributeValue(QBE_FILTERABLE_COLUMNS_RENDERED,
                                      Boolean.TRUE);
    }
    else
    {
      field.setStyleClass("OraQBEFormFieldTextDisabled");
    }


    // Every QBE field gets zero columns, just as createDummyQbeField does through setColumns(0).
    field.setAttributeValue(COLUMNS_ATTR, Integer.valueOf(0));
    return field;

  }

  /**
   * Creates a dummy text field for special columns like tableselection box
   * @param pageContext
   * @param webBean
   * @return
   */
  private UINode createDummyQbeField(OAPageContext pageContext, OAWebBean webBean)
  {
    // The placeholder gets no ID, an empty prompt and disabled styling; it only fills a position
    // in the QBE form.
    TextInputBean dummyField =
      (TextInputBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "TEXT_INPUT");
    dummyField.setAttributeValue(PROMPT_ATTR, "");
    dummyField.setStyleClass("OraQBEFormFieldTextDisabled");
    dummyField.setColumns(0);
    return dummyField;
  }

  private UINode getQueryableChildFieldForColumn(RenderingContext rc, UINode column)
  {
    // Returns the column itself when its "queryable" attribute is "yes", otherwise the first
    // queryable descendant found depth first, or null when there is none.
    UINode childComponent = null;

    if ("yes".equals((String) column.getAttributeValue(rc, "queryable")) &&
              !(column instanceof OASwitcherBean))
    {
      childComponent = column;
    }
    else if (column instanceof OASwitcherBean)
    {
      // A switcher, even one marked queryable, yields null, and its children are not searched.
      childComponent = null;
    }
    else
    {
      int noOfChildren = column.getIndexedChildCount(rc);

      if (noOfChildren>0)
      {
       for(int i=0; i<noOfChildren; i++)
       {
         // The loop stops at the first child that yields a field, so a later queryable sibling is
         // ignored.
         UINode child = getQueryableChildFieldForColumn(rc, column.getIndexedChild(rc, i));

         if(child != null)
         {
           childComponent = child;
           break;
         }
      }
     }
    }
    return childComponent;
  }

  // Adjusts the range size and range start of the row set to the number
  // of rows displayed by the table
  protected void adjustViewRange(OAPageContext pageContext,
                                 OAWebBeanBaseTable webBean, RowSet polledVo)
  {
    // Nothing is adjusted for a missing row set or for a view object not yet prepared for
    // execution.
    if (polledVo == null || (!isPreparedForExecution(polledVo)))
    {
      return;
    }

    // Defaults until step 1 fills them. numberOfRecordsToFetch stays null in page mode, and step 3
    // relies on that null to choose a page-based size.
    int numberOfRowsToDisplay = -1;
    Integer numberOfRecordsToFetch = null;

    // Step 1: Find out # of records to fetch (scroll mode only)
    // Step 2: Adjust the range size to the fetched rows
    // Step 3: Align the range start with the page size

    // Step 1
    numberOfRowsToDisplay = webBean.getNumberOfRowsDisplayed(pageContext);
       boolean isScrollModeTable = OATableUtils.isScrollModeTable(webBean, pageContext);

      // Scroll mode gets a recommended fetch count derived from the rows displayed.
      if (isScrollModeTable)
         numberOfRecordsToFetch = OATableUtils.getNumberOfRecordsToFetch(numberOfRowsToDisplay);


    // Step 2:
    int rangeSize  = polledVo.getRangeSize();
    int rangeStart = polledVo.getRangeStart();
    int rowCount   = polledVo.getFetchedRowCount();

    // A negative range start is treated as 0 here; it is written back only when a later step calls
    // setRangeStart.
    if(rangeStart < 0)
    {
      rangeStart = 0;
    }

    // A negative range size is replaced by the rows displayed and written to the row set, e.g. -1
    // becomes 10 for a 10-row table.
    if(rangeSize < 0)
    {
      rangeSize = numberOfRowsToDisplay;

      polledVo.setRangeSize(rangeSize);
    }

    // Fewer rows fetched than the range end: with start 0, size 10 and 4 rows, rowCount becomes
    // the 4 rows in range, and during pre-render the range shrinks to 4. An empty range shrinks to
    // 1.
    if(rowCount < (rangeStart + rangeSize))
    {
      if (rangeStart == 0)
      {
        // pivot row is the last rec fetched
        rowCount = polledVo.getRowCountInRange();
        if ("Y".equals(pageContext.getParameter(IN_PRERENDER)) && rowCount < rangeSize)
        {
          // atleast one record needs to be fetched
          int fetchSize = (rowCount > 0)? rowCount : 1;
          polledVo.setRangeSize(fetchSize);
        }
      }
    }

    // Handling the following cases:
    // Case 1: Detached table - deviceFactor 2
    // Case 2: Table in scroll mode
    else if (rowCount > (rangeStart + rangeSize))
    {
      // More rows fetched than the range end: the range grows to cover the rows from rangeStart
      // on, capped by mode. With start 10, size 10, 35 fetched and 10 displayed, 25 is capped to
      // 10 in page mode (no change), 20 when detached, or the recommended count in scroll mode.
      int fetchSize = rowCount - rangeStart;
      // True only when the table is not in scroll mode, which, together with the detached check,
      // allows the doubled cap.
      boolean incrementForScScrollMode = !OATableUtils.isScrollModeTable(webBean, pageContext);

      // A detached table displays twice the number of rows
      boolean isTableInDetachedWindow = isTableInDetachedWindow(pageContext, webBean);

      if (isScrollModeTable)
      {
        // limit the fetch size to the recommended numberOfRecordsToFetch
        if ((numberOfRecordsToFetch != null) && (fetchSize > numberOfRecordsToFetch))
          fetchSize = numberOfRecordsToFetch.intValue();
      }
      else if (incrementForScScrollMode && isTableInDetachedWindow && (fetchSize > (2*numberOfRowsToDisplay)))
        fetchSize = 2 * numberOfRowsToDisplay;
      else if (fetchSize > numberOfRowsToDisplay)
        fetchSize = numberOfRowsToDisplay;

      // The row set changes only when the size differs; the range start is written with it,
      // including a 0 that replaced a negative start.
      if (rangeSize != fetchSize)
      {
        polledVo.setRangeSize(fetchSize);
        polledVo.setRangeStart(rangeStart);
      }
    }

    // Step 3
    if(numberOfRowsToDisplay != 0 && (rangeStart % numberOfRowsToDisplay) != 0)
    {
      // The range start is not on a page boundary; show the last page of fetched rows
      int fetchSizeNew = -1;

      // A start off a page boundary moves to the last block of fetched rows. With 10 displayed,
      // start 15 and 37 fetched, the size is 37 % 10 = 7 and the start 30. With 40 fetched the
      // remainder 0 gives a full page of 10, again from 30. Scroll mode uses its recommended count
      // instead.
      if(numberOfRecordsToFetch != null)
      {
        fetchSizeNew = numberOfRecordsToFetch.intValue();
      }
      else
      {
        fetchSizeNew = (rowCount > 0) ? (rowCount % numberOfRowsToDisplay) : 1;
        fetchSizeNew = (fetchSizeNew > 0)? fetchSizeNew : numberOfRowsToDisplay;
      }

      // With no rows fetched the start is -1 before the floor, so it ends at 0 with a range size
      // of 1.
      int newRangeStart = (rowCount > 0) ? (rowCount - fetchSizeNew) : -1;
      newRangeStart = (newRangeStart < 0) ? 0 : newRangeStart;

      polledVo.setRangeSize(fetchSizeNew);
      polledVo.setRangeStart(newRangeStart);
    }
  }

  public void setCustomizationCriteria(OAPageContext pageContext, OAWebBeanBaseTable webBean)
  {
    boolean panelSwitchMode = isPanelSwitchMode(pageContext, webBean);
    if ((((OAPageContextImpl)pageContext).isPrintablePageMode()) || panelSwitchMode)
    {
      // Do not apply any criteria in printable page mode or on a search panel switch
      return;
    }

    if (Boolean.TRUE == webBean.getAttributeValue(CUSTOMIZATION_CRITERIA_EXECUTED))
    // set criteria is done only once per request per Table
    {
      return;
    }

    // Holds the merged user and admin criteria, or the customize panel criteria unchanged; see
    // mergeAdminUserCriteria.
    Dictionary[] dics = mergeAdminUserCriteria(pageContext, webBean);

    //VO should be refreshed on initQuery unless data is being queried
    boolean refreshOnInit  = !Boolean.TRUE.equals(webBean.getAttributeValue(QUERY_DATA_STAGE));

    // QUERY_DATA_STAGE is TRUE only while queryDataInternal runs, so calls made from there
    // initialize without refresh and all other callers refresh.
    OAViewObject vo = getViewObject(pageContext, webBean);
    if (vo != null)
    {

      ((OAViewObjectImpl)vo).setProperty("caseInsensitiveSearch", "Y");

      // initQuery reports whether it ran the query, and that result feeds the execQuery
      // transaction value below.
      boolean executed = vo.initQuery(dics, refreshOnInit);

      // make sure first executeQuery executes automatically
      Boolean b = (Boolean)pageContext.getTransactionTransientValue(webBean.getName() + "_" + "execQuery");
      // The key is the table name plus "_execQuery". queryDataInternal reads and removes it and
      // runs the query when it is TRUE; a stored TRUE is never replaced by a later false.
      if (!Boolean.TRUE.equals(b))
      {
        // the value can be true - after the first one executes
        pageContext.putTransactionTransientValue(webBean.getName() + "_" + "execQuery", BooleanUtils.getBoolean(executed));
      }

    }
  }

  protected static boolean isPanelSwitchMode(OAPageContext pageContext, OAWebBeanBaseTable table)
  {
    // True only when the table sits inside a query bean and the "panelSwitch" parameter equals
    // that query bean's region key; a table outside any query bean always gives false.
    boolean isPanelSwitchRequest = false;


    OAQueryBean queryBean = (OAQueryBean)OAWebBeanUtils.findParentByType(table, "QUERY_BEAN", null);
    if (queryBean != null)
    {
      String regionKey = OAQueryHelper.getRegionKey(pageContext, queryBean);
      String panelSwitchKey = pageContext.getParameter("panelSwitch");
      isPanelSwitchRequest = (regionKey!= null && regionKey.equals(panelSwitchKey));
    }
    return isPanelSwitchRequest;
  }

  /**
    * If lovTable then get criteria from transaction
    * If under a query bean, get criteria from the search / advanced search
    * or customize panel
    * merge criteria with the admin criteria
    */
  Dictionary[] mergeAdminUserCriteria(OAPageContext pageContext, OAWebBeanBaseTable webBean)
  {
    // User criteria come from one of three places: a transaction transient value for LOV tables,
    // the search panels of an enclosing query bean, or the portlet customization attribute, which
    // overrides the other two.
    Object userCriteria = null;
    Dictionary[] dics = null;
    Boolean isLovTable = (Boolean)webBean.getAttributeValue(IS_LOV_TABLE);
    if (isLovTable != null && isLovTable.booleanValue())
    {
      // LOV criteria are kept as objects under the region key plus SEARCH_CRITERIA and are used
      // below as a Dictionary[] without conversion.
      userCriteria = pageContext.getTransactionTransientValue(
                         OAQueryHelper.getRegionKey(pageContext,webBean) + SEARCH_CRITERIA);
    }
    else
    {
      RenderingContext rc = ((OAPageContextImpl) pageContext).getRenderingContext();


      OAQueryBean qBean = (OAQueryBean) OAWebBeanUtils.findParentByType(webBean, "QUERY_BEAN", null);

      if (qBean != null)
      {
        // The search and advanced search panels store criteria as a string, which is converted
        // back to a dictionary array here and merged with admin criteria below.
        if ("search".equals(qBean.getCurrentSearchPanel()) ||
            "advancedSearch".equals(qBean.getCurrentSearchPanel()))
        {
          userCriteria = OACommonUtils.convertStringToDictArr((String) pageContext.getTransactionValue(OAQueryHelper.getRegionKey(pageContext,webBean) + SEARCH_CRITERIA));
        }
        else if("customize".equals(qBean.getCurrentSearchPanel()))
        {
          // customize panel criteria is used as is, without the admin criteria
          dics = OACommonUtils.convertStringToDictArr((String)pageContext.getTransactionValue(OAQueryHelper.getRegionKey(pageContext,webBean) + SEARCH_CRITERIA));
        }
      }
    }

    boolean isPortlet = (Boolean.TRUE ==
                         webBean.getAttributeValue(CUSTOMIZED_PORTLET));

    // A customized portlet takes its user criteria from USER_CUSTOMIZATION_CRITERIA, replacing LOV
    // or search criteria but not customize panel criteria already placed in dics.
    if (isPortlet)
    {
      userCriteria =
          webBean.getAttributeValue(((OAPageContextImpl)pageContext).getRenderingContext(),
                                    USER_CUSTOMIZATION_CRITERIA);
    }

    // Admin criteria are merged only when the customize panel gave nothing, with null user
    // criteria when none were found.
    if (dics == null)
    {
      if(userCriteria == null)
      {
        dics = mergeWithAdminCriteria(webBean, null);
      }
      else
      {
        dics = mergeWithAdminCriteria(webBean, (Dictionary[]) userCriteria);
      }
    }

    return dics;

  }


  public boolean isPreparedForExecution(RowSet iterator)
  {
    // Row sets that are not OAViewObject, such as view link row sets, are always treated as
    // prepared.
    if (iterator instanceof OAViewObject)
    {
      return ((OAViewObject) iterator).isPreparedForExecution();
    }
    return true; //For RS, VL
  }

  /**
   * Checks whether the given row set has pending changes.
   */
  public boolean isDirty(RowSet performer)
  {
    // A view object answers for itself; any other row set asks its owning view object whether that
    // particular row set is dirty.
    if (performer instanceof OAViewObject)
    {
      return ((OAViewObjectImpl)performer).isDirty();
    }

    RowSet baseRowSet = performer;
    baseRowSet = performer.getViewObject();
    return ((OAViewObjectImpl)baseRowSet).isDirty(performer);
  }

  public abstract boolean isTableInnerTable(OAWebBeanBaseTable webBean);

  /**
   * Sets the range start and range size attributes on the table.
   */
  protected static void setRangeAttributes(OAPageContext pageContext,
                                           OAWebBeanBaseTable table)
  {
    // Copies the view object's range start and size onto table attributes. A table with no view
    // usage name, or whose application module has no such view object, is left unchanged.
    String vun = table.getViewUsageName();
    if (vun == null)
    {
      return;
    }
    OAViewObject vo = (OAViewObject)getApplicationModule(pageContext, table).findViewObject(vun);
    if (vo == null)
    {
      return;
    }

    int i = vo.getRangeStart();
    int j = vo.getRangeSize();

    table.setAttributeValue(OAWebBeanConstants.RANGE_START, IntegerUtils.getInteger(i));
    table.setAttributeValue(OAWebBeanConstants.RANGE_SIZE, IntegerUtils.getInteger(j));
  }

  /**
   * getRowSetToPush
   */
  public RowSet getRowSetToPush(OAPageContext pageContext,
                                          OAWebBeanBaseTable table)
  {
    ViewObject vo = null;
    RowSet     rs = null;
    // An outer table binds straight to its view object. Each path records the usage name it
    // actually used in ACTUAL_VIEW_USAGE_NAME.
    if (!isTableInnerTable(table))
    {
      vo = getViewObject(pageContext, table);
      table.setAttributeValue(OAWebBeanConstants.ACTUAL_VIEW_USAGE_NAME, ViewChangeListener.getViewUsageName(vo));
      return vo;
    }

    Row parentRow = getMasterRow(pageContext);
    // An inner table with no master row yet has no row set, and its recorded usage name is
    // cleared.
    if (parentRow == null)
    {
      table.setAttributeValue(OAWebBeanConstants.ACTUAL_VIEW_USAGE_NAME, null);
      return null;
    }

    // an inner table under an attachment inner table uses its own view object

    OAWebBean parentBean = (OAWebBean)OAWebBeanUtils.findParentByType(table, "ATTACHMENT_TABLE", null);

    if (parentBean != null)
    {
      // Under an attachment table whose UNDER_ATTACH_INNER_TABLE attribute is "Y", the inner table
      // uses the view object named by its own view usage name instead of a view link accessor.
      boolean isDetail = "Y".equals((String) parentBean.getAttributeValue(UNDER_ATTACH_INNER_TABLE));
      if (isDetail)
      {
        vo = pageContext.getApplicationModule(table).findViewObject(table.getViewUsageName());
        table.setAttributeValue(OAWebBeanConstants.ACTUAL_VIEW_USAGE_NAME,
                                    ViewChangeListener.getViewUsageName(vo));
        return vo;
      }
    }

    // Otherwise the detail row set comes from the master row's view link accessor attribute; with
    // no accessor name the result is null.
    String viewLinkAccessorAttrName = (String)table.getAttributeValue(VIEWLINK_ACCESSOR_ATTR_NAME);
    if (viewLinkAccessorAttrName != null)
    {
      rs = (RowSet)parentRow.getAttribute(viewLinkAccessorAttrName);
    }

    table.setAttributeValue(OAWebBeanConstants.ACTUAL_VIEW_USAGE_NAME, ViewChangeListener.getViewUsageName(rs));
    return rs;
  }

  public String getViewUsageName(OAPageContext pageContext, OAWebBeanBaseTable webBean)
  {
    String dvun = null;
    Row parentRow = null;

    // For an inner table the name is the stored BASE_TABLE_VIEW_USAGE_NAME; an outer table returns
    // its own view usage name.
    boolean isWebBeanMappedToViewLink = isTableInnerTable(webBean);
    dvun = webBean.getViewUsageName();

    if(isWebBeanMappedToViewLink)
    {
      dvun = (String) webBean.getAttributeValue(BASE_TABLE_VIEW_USAGE_NAME);

      parentRow = null;
      if (parentRow != null)
      {
        StringBuffer buff = new StringBuffer(30);
        buff.append(dvun);
        buff.append(TABLE_VIEW_USAGE_NAME_SEPARATOR);

        buff.append(transformKey(parentRow, TRANSFORM_TABLE_VIEW_USAGE_NAME));
        dvun = buff.toString();
      }
    }

    return dvun;
  }

  public String getName(OAPageContext pageContext, OAWebBeanBaseTable webBean)
  {
    String iterName = null;
    Row parentRow = null;

    boolean isWebBeanMappedToViewLink = isTableInnerTable(webBean);
    // Outer tables keep their own name. An inner table becomes "<base>___<usage>___<index>" once a
    // master row is known, e.g. "DeptTbl", "EmpVO" and a master row at range index 2 give
    // "DeptTbl___EmpVO___2", one name per master row in the range.
    iterName = webBean.getName();

    if(isWebBeanMappedToViewLink)
    {
      // an inner table name is made unique per master row

      iterName = (String) webBean.getAttributeValue(BASE_TABLE_NAME);
      // Without a master row the inner table keeps the plain BASE_TABLE_NAME value.
      parentRow = getMasterRow(pageContext);

      if (parentRow != null)
      {
        String suffix = getViewUsageName(pageContext,webBean);
        StringBuffer buff = new StringBuffer(30);
        buff.append(iterName);
        buff.append(TABLE_NAME_SEPARATOR);

        buff.append(suffix);
        buff.append(TABLE_NAME_SEPARATOR);

        buff.append(transformKey(parentRow, TRANSFORM_TABLE_NAME));
        iterName = buff.toString();
      }
    }
    return iterName;
  }

  private int transformKey(Row rec, int transform)
  {
    int hash;
    int negatedHash;

    // The table-name transform uses the master row's position in its range. Any other transform uses
    // the key's hash, made non-negative. Integer.MIN_VALUE stays negative because its negation
    // overflows.
    if (transform == TRANSFORM_TABLE_NAME)
    {
      // The master row's index within its own view object's current range, e.g. the third row
      // shown gives 2.
      return ((OAViewRowImpl)rec).getViewObject().getRangeIndexOf(rec);
    }

    // For example, a key hash of -42 gives 42, and 42 stays 42.
    hash = rec.getKey().hashCode();
    if (hash < 0)
    {
      negatedHash = hash * -1;
      return negatedHash;
    }
    return hash;
  }

  public Row getMasterRow(OAPageContext pageContext)
  {
    Row parentRow = null;
    // A master row passed as a request parameter object wins. Otherwise, during rendering, the
    // current data object supplies it when it is an OADictionaryDataRow.
    parentRow = (Row)pageContext.getParameterObject(CURRENT_MASTER_ROW);

    if (parentRow == null)
    {
      RenderingContext rc = pageContext.getRenderingContext();
      DataObject cur = rc.getCurrentDataObject();
      if (cur != null)
      {
        if (cur instanceof OADictionaryDataRow)
        {
          parentRow = ((OADictionaryDataRow)cur).mRow;
        }
      }
    }

    // Null when neither source has a row.
    return parentRow;
  }

  protected Integer computeMaxValueAttribute(OAPageContext pageContext, OAWebBeanBaseTable table, RowSet rs)
  {
    Integer max = null;

    // if the row count is 0, we will not compute the max value
    int currRowCount = rs.getFetchedRowCount();
    // No fetched rows returns null, meaning no max value at all.
    if (currRowCount <= 0)
    {
      return max;
    }

    if (rs.isFetchComplete())
    {
      // After fetching the last row, the number of records is known;
      // cache the row count and use it as the max value
      max =  IntegerUtils.getInteger(currRowCount);
      // The saved count is what getSavedRowCountInternal returns on later requests, letting a
      // smaller fetched count still report the full total.
      setSavedRowCountInternal(rs, currRowCount);
    }
    else
    {
      int oldRowCount = getSavedRowCountInternal(rs);

      // oldRowCount is -1 if no row count has been saved for the row set
      if (currRowCount < oldRowCount)
      {
        // For example, an earlier complete fetch saw 120 rows and only 30 are fetched now, so the
        // max stays 120.
        max = IntegerUtils.getInteger(oldRowCount);
      }
      else if (OAPassivationUtils.isPassivationEnabled() && (oldRowCount >= 0))
      {
        // With passivation on and a saved count that is not larger, the range is widened to a full
        // page to learn whether the rows run out.
        int numberOfRowsDisplayed = table.getNumberOfRowsDisplayed(pageContext);

        int rangeSize = rs.getRowCountInRange();

        if (rangeSize<numberOfRowsDisplayed)
        {
          // For example, 10 rows displayed but only 6 in range: the size becomes 10, and if still
          // only 6 rows come back it drops to 6. A complete fetch then gives the fetched count as
          // max, otherwise -1.
          rs.setRangeSize(numberOfRowsDisplayed);
          rangeSize = rs.getRowCountInRange();
          if(rangeSize<numberOfRowsDisplayed)
            rs.setRangeSize(rangeSize);

          if(rs.isFetchComplete())
          {
            max = IntegerUtils.getInteger(rs.getFetchedRowCount());
          }
          else
          {
            max = IntegerUtils.getInteger(-1);
          }

        }
        else
        {
          // The row at index currRowCount, counted from 0 and so just past the last fetched row,
          // is probed; a missing row means the total is known.
          if (isDeadOrNullRow(rs, currRowCount))
          {
            max = IntegerUtils.getInteger(currRowCount);
          }
          else
          {

            max = IntegerUtils.getInteger(-1);

          }
        }
      }
      else
      {
        // -1 marks the total as unknown.
        max = IntegerUtils.getInteger(-1);

      }
    }

    return max;
  }


  void setSavedRowCountInternal(RowSet rs, int rowCount)
  {
    // Only OAViewObject row sets store the count; for other row sets the call does nothing, and
    // the getter returns -1.
    if (rs instanceof OAViewObject)
    {
      ((OAViewObject)rs).setSavedRowCountInternal(rowCount);
    }
  }

  int getSavedRowCountInternal(RowSet rs)
  {
    if (rs instanceof OAViewObject)
    {
      return ((OAViewObject)rs).getSavedRowCountInternal();
    }
    return -1;
  }

  private boolean isDeadOrNullRow(RowSet rowSet, int index)
  {
    try
    {
      // Row set implementations look the row up directly, while view objects go through their
      // default row set; any other row set gives false.
      if (rowSet instanceof ViewRowSetImpl)
      {
        return (((ViewRowSetImpl)rowSet).getRow(index) == null);
      }
      if (!(rowSet instanceof ViewObjectImpl))
      {
        return false; // we don't currently support the comparison against another data source
      }
      return (((ViewObjectImpl)rowSet).getDefaultRowSet().getRow(index) == null);
    }
    catch(Exception e)
    {
      return true; //assume the worst case it is a dead row.
    }
  }

  static boolean inTableProcessFormData(OAPageContext pageContext)
  {
    // The flag is the transaction transient value "_inTblProcFormData" equal to "Y". The set and
    // reset methods below store and remove it, and a null page context gives false or no change.
    return (pageContext != null) &&
           "Y".equals(pageContext.getTransactionTransientValue("_inTblProcFormData"));
  }

  static void setInTableProcessFormData(OAPageContext pageContext)
  {
    if (pageContext != null)
    {
      pageContext.putTransactionTransientValue("_inTblProcFormData", "Y");
    }
  }

  static void resetInTableProcessFormData(OAPageContext pageContext)
  {
    if (pageContext != null)
    {
      pageContext.removeTransactionTransientValue("_inTblProcFormData");
    }
  }

  protected boolean isEventSourceRow(OAPageContext pageContext,
                                     OAWebBeanBaseTable webBean,
                                     int currRowIndex, RowSet rs, Row row)
  {
    // A request carrying "evtSrcRowRef" never matches by row index here, whatever the event.
    String lovSourceRowRef = pageContext.getParameter("evtSrcRowRef");

    if (lovSourceRowRef != null)
    {
      return false;
    }


    // LOV events and KFF LOV updates match by a row number taken from the source, while other
    // events compare both a row index and a row identifier.
    if (pageContext.isLovEvent() ||
         ("lovPrepare".equals(pageContext.getParameter("event"))) ||
         ("KFFLovUpdateEvent".equals(pageContext.getParameter("event"))))
    {
      if ("KFFLovUpdateEvent".equals(pageContext.getParameter("event")))
      {
        // For KFF Lov, The source parameter is tableid:<flexid>:<rownumber>
        // So retrieve out the row number from source parameter
        // If row number is not same as current row index, then its not the matching source row
        int rowNum = -1;
        String source = pageContext.getParameter("source");
        if (source == null)
        {
          return false;
        }

        else
        {
          // For example, source "T1:F2:7" has colons at 2 and 5 and none after, so "7" parses to
          // row 7. More than two colons or an unparsable row number leaves -1.
          int firstIndexOfColon  = source.indexOf(':');
          int secondIndexOfColon = source.indexOf(':', firstIndexOfColon + 1);
          int thirdIndexOfColon  = source.indexOf(':', secondIndexOfColon + 1);

          if ((firstIndexOfColon != -1) && (secondIndexOfColon != -1) && (thirdIndexOfColon  == -1 ))
          {
            String rowNo = source.substring(secondIndexOfColon + 1);
            try
            {
              rowNum = Integer.parseInt(rowNo);
            }
            catch(Exception e)
            {
              rowNum = -1;
            }
          }

          // This check identifies if you are on the right source row or not
          if (rowNum != currRowIndex)
          {
            // A mismatched row exits before the LOV input lookup.
            return false;
          }


          // The LOV input must exist in this table
          UINode column = webBean.findChildRecursive(pageContext.getLovInputSourceId());
          // The LOV input's source ID must be found among this table's descendants, so an LOV
          // event from another table does not match.
          if (column == null)
          {
            return false;
          }
        }

        return true;
      }

      else
      {
        // The row number is taken from the LOV source by LovUtils.
        int currLOVIndex = LovUtils.getLovUtils().getRowNumberFromSource(pageContext);

        // different row
        if (currLOVIndex != currRowIndex)
        {
          return false;
        }

        // The LOV input must exist in this table
        UINode column = webBean.findChildRecursive(pageContext.getLovInputSourceId());
        if (column == null)
        {
          return false;
        }
      }
      return true;
    }
    else
    {
      // The index comes from "evtSrcRowIdx"; a missing or non-numeric value gives false, with the
      // parse error logged when diagnostics are on.
      String sourceRowIndexParam = pageContext.getParameter("evtSrcRowIdx");
      if (sourceRowIndexParam == null)
      {
        return false;
      }

      int sourceRowIndex;
      try
      {
        sourceRowIndex = Integer.parseInt(sourceRowIndexParam);
      }
      catch (Exception e)
      {
        if (Diagnostic.isOn())
        {
          Diagnostic.println("Exception while parsing EVENT_SOURCE_ROW_INDEX_PARAM:" + e.getMessage());
        }
        return false;
      }

      if (sourceRowIndex != currRowIndex)
      {
        return false;
      }

      // The row identifier must match as well
      String sourceRowId = pageContext.getParameter("evtSrcRowId");
      // Both index and identifier must match. A missing or empty "evtSrcRowId" never matches, and
      // the identifier is computed by OAPageErrorHandler for this row and row set.
      if (sourceRowId != null && !"".equals(sourceRowId) &&
          sourceRowId.equals(OAPageErrorHandler.getRowIdentifier(row, rs)))
      {
        return true;
      }
      return false;
    }
  }

  public String getRowRef(Row row, RowSet rs)
  {
    // A null row gives a null reference.
    if (row == null)
    {
      return null;
    }

    RowSet baseRowSet = rs;

    // Without a row set the row's own view object serves, so the row must then be a ViewRowImpl.
    if (baseRowSet == null)
    {
       baseRowSet = ((ViewRowImpl)row).getViewObject();
    }

    // VOFullName:RowSetName{key1,key2,...}
    StringBuffer buff = new StringBuffer();
    // For example, view object "xx.EmpVO", row set "EmpVO" and key (10, null) give
    // "xx.EmpVO:EmpVO{10,null}"; a key with no attributes gives "{}".
    buff.append(baseRowSet.getViewObject().getFullName());
    buff.append(":").append(baseRowSet.getName());
    buff.append("{");

    Key rowKey = row.getKey();
    int count = rowKey.getAttributeCount();

    Object value = null;
    for(int i=0; i<count; i++)
    {
      value = rowKey.getAttribute(i);
      buff.append((value == null) ? "null" : value);
      if(i != (count - 1))
      {
        buff.append(",");
      }
    }

    buff.append("}");

    return buff.toString();
  }

  /**************
   * If column id is not specified, then this method returns the id of the total cell
   * based on the table name
   * Else, if the id is specified as the column id, return the column id specific total cell id
   * **************/
  public String getTabularFunctionCellId(OAWebBeanBaseTable table,
                                         OAPageContext pageContext,
                                         OAWebBean columnBean, String currColumnId)
  {
    String id = null;

    // Without a column ID the table name prefixes the cell ID, e.g. table "T1" and column node
    // "Sal" give "T1_Sal_totalCell", while column ID "Grp1" gives "Grp1_Sal_totalCell".
    if (currColumnId == null)
    {
      id = table.getName(pageContext) + "_" + columnBean.getUINodeName() + "_totalCell";
    }
    else
    {
      id = currColumnId + "_" + columnBean.getUINodeName() + "_totalCell";
    }

    return id;

  }

  /**
   * Raise an exception.
   **/
  protected void raiseDuplicateInitSortException(
    OAPageContext pageContext,
    OAWebBean webBean,
    String allowedSequence)
  {
    // Outside developer mode nothing is raised, so a duplicate initial sort passes silently.
    if (pageContext.isDeveloperMode())
    {
      String col = webBean.getUINodeName();

      // Message FND_INITIAL_SORT gets the column's UI node name and the allowed sequence as
      // tokens.
      MessageToken[] tokens = { new MessageToken("COLUMN",col) ,
                                new MessageToken("SEQUENCE",allowedSequence) };
      pageContext.raiseDeveloperException(
        new OAException(
          "FND",
          "FND_INITIAL_SORT",
          tokens));
    }
  }

  /**
   * Sets the foreign key values of a new detail row from the master row.
   **/
  public void updateForeignKeys(OAPageContext pageContext, OAWebBeanBaseTable webBean,
                                RowSet rs, Row newRow)
  {
    // The view link name comes from VIEW_LINK_NAME; with no matching view link no foreign keys are
    // set.
    String viewLinkName = (String) webBean.getAttributeValue(VIEW_LINK_NAME);
    ViewLink viewLink = pageContext.getApplicationModule(webBean).findViewLink(viewLinkName);
    if (viewLink == null)
    {
      return;
    }

    Row masterRow = (Row) pageContext.getParameterObject(CURRENT_MASTER_ROW);
    if (masterRow == null)
    {
      // derive the master row from the first detail row
      AttributeDef accessorDef = viewLink.getDestination().findViewLinkAccessor(viewLink);
      // Without a master row parameter, the destination's view link accessor is read on the first
      // row in range to reach the master; an empty range leaves the master row null.
      if (accessorDef != null)
      {
        Row firstRow = rs.getRowAtRangeIndex(0);
        if (firstRow != null)
        {
          masterRow = (Row) firstRow.getAttribute(accessorDef.getName());
        }
      }
    }

    // The master row and the new row are on the transaction only for the duration of the
    // setForeignKeyValues call and are removed right after it.
    pageContext.getApplicationModule(webBean).getOADBTransaction().putTransientValue(CURRENT_MASTER_ROW, masterRow);
    pageContext.getApplicationModule(webBean).getOADBTransaction().putTransientValue(NEW_DETAIL_ROW, newRow);
    ((OAViewObject) rs.getViewObject()).invokeMethod("setForeignKeyValues", new Serializable[] { viewLinkName });
    pageContext.getApplicationModule(webBean).getOADBTransaction().removeTransientValue(NEW_DETAIL_ROW);
    pageContext.getApplicationModule(webBean).getOADBTransaction().removeTransientValue(CURRENT_MASTER_ROW);
  }

  /**
   * Queries the data of the table.
   **/
  public void queryData(OAPageContext pageContext, OAWebBeanBaseTable webBean, boolean skipIfPrepared)
  {
    // During processRequest ("inProcessRequest" is "Y") the view usage name is set up first, since
    // a table without one is not queried.
    if ("Y".equals(pageContext.getParameter("inProcessRequest")))
    {
      initViewUsageName(pageContext, webBean);
    }

    if (webBean.getViewUsageName() == null)
    {
      return;
    }

    // In developer mode a restricted bean tree is opened for the query on form submissions and
    // restricted again afterwards.
    boolean accessRestricted = isWebBeanAccessRestricted(webBean);
    // lift the restricted bean access while querying in developer mode
    if (pageContext.isFormSubmission() && pageContext.isDeveloperMode() && accessRestricted)
    {
      setRestrictedWebBeanAccessRecursive(pageContext, pageContext.getRootWebBean(), false);
    }

    RowSet rs = getRowSetToPush(pageContext, webBean);
    if (rs == null)
    {
      return;
    }

    // With skipIfPrepared, a view object already prepared is not queried again.
    if (skipIfPrepared && ((OAViewObject) rs.getViewObject()).isPreparedForExecution())
    {
      return;
    }

    ((OAViewObject) rs.getViewObject()).setPreparedForExecution(true);
    // The view object is marked prepared before queryDataInternal because both its execute
    // condition and initViewRange require a prepared view object.
    boolean executed = queryDataInternal(pageContext, webBean);

    if (pageContext.isDeveloperMode() && accessRestricted)
    {
      setRestrictedWebBeanAccessRecursive(pageContext, pageContext.getRootWebBean(), true);
    }

    // When queryDataInternal did not run the query, the row set runs it here, so each call that
    // gets this far executes the query once.
    if (!executed)
    {
      rs.executeQuery();
    }
  }

  /**
   * Applies sorting and criteria and returns whether the query was executed.
   **/
  protected boolean queryDataInternal(OAPageContext pageContext, OAWebBeanBaseTable webBean)
  {
    if (webBean.getViewUsageName() == null)
    {
      return false;
    }

    RowSet rs = getRowSetToPush(pageContext, webBean);
    if (rs == null)
    {
      return false;
    }

    // TRUE only while this method runs; setCustomizationCriteria reads it to initialize without
    // refresh.
    webBean.setAttributeValue(QUERY_DATA_STAGE, Boolean.TRUE);

    String tableName = webBean.getName();
    String event = pageContext.getParameter("event");
    String source = pageContext.getParameter("source");
    String personalizationParam = pageContext.getParameter("PersonalizationParam");
    String sortColumns = OATableUtils.getSortColumns(pageContext, webBean);
    // A table event is any event whose source equals this table's name.
    boolean isTableEvent = (event != null && source != null && source.equals(tableName));

    OAWebBean lovBean = (OAWebBean) OAWebBeanUtils.findParentByType(webBean, "LIST_OF_VALUES", OAListOfValuesBean.class);
    boolean formSubmission = pageContext.isFormSubmission();

    // a PPR sub tab click is not treated as a form submission
    OAWebBean subTabBean = (OAWebBean) OAWebBeanUtils.findParentByType(webBean, "SUB_TAB_LAYOUT", OASubTabLayoutBean.class);
    if (subTabBean != null && subTabBean instanceof OASubTabLayoutBean)
    {
      OASubTabLayoutHelper subTabHelper = (OASubTabLayoutHelper) OASubTabLayoutBean.getHelper();
      // Only a sub tab clicked in partial-page mode on a PPR request stops counting as a form
      // submission, so initial sort and criteria apply as on first display.
      if (!subTabHelper.isInFullPageRefreshMode(subTabBean) && subTabHelper.isSubTabClicked(pageContext, subTabBean))
      {
        Boolean pprRequest = ((OAPageContextImpl) pageContext).isPPRRequest();
        if (Boolean.TRUE.equals(pprRequest))
        {
          formSubmission = false;
        }
      }
    }

    // Initial sort applies on non-submissions when there are no sort columns and this is not the
    // table's own event, for admin personalization, or inside an LOV; stored sort columns and
    // states are cleared first. Every other case goes to the subclass's resetSortProperties.
    if (!formSubmission &&
        ((sortColumns == null && !isTableEvent) ||
         "PersonalizationParamAdmin".equals(personalizationParam) ||
         lovBean != null))
    {
      OATableUtils.setSortColumns(pageContext, webBean, null);
      OATableUtils.setSortStates(pageContext, webBean, null);
      setInitialSort(pageContext, webBean);
    }
    else
    {
      resetSortProperties(pageContext, webBean);
    }

    // Customization criteria apply on non-submissions not addressed to this table, and always
    // during processRequest.
    if ((!formSubmission && (event == null || source == null || !source.equals(tableName))) ||
        "Y".equals(pageContext.getParameter("inProcessRequest")))
    {
      setCustomizationCriteria(pageContext, webBean);
    }

    // Read and removed in one step, so a TRUE left by setCustomizationCriteria triggers at most
    // one execution.
    Boolean execQuery = (Boolean) pageContext.getTransactionTransientValue(webBean.getName() + "_execQuery");
    pageContext.removeTransactionTransientValue(webBean.getName() + "_execQuery");

    boolean executed = false;
    // Runs only for a prepared row set with no pending changes, and only when a personalization
    // parameter or the execQuery value asks for it.
    if (isPreparedForExecution(rs) && !isDirty(rs) &&
        ("PersonalizationParamAdmin".equals(personalizationParam) ||
         "PersonalizationParamUser".equals(personalizationParam) ||
         Boolean.TRUE.equals(execQuery)))
    {
      if ("11.5.9".equals(((OAPageContextImpl) pageContext).getCompatibilityMode()))
      {
        // query errors are ignored in 11.5.9 compatibility mode
        try
        {
          rs.executeQuery();
        }
        catch (Exception e)
        {
        }
      }
      else
      {
        rs.executeQuery();
      }
      executed = true;
    }

    // Tables built without a metadata cache get their row navigation policy set here.
    if ((OAWebBeanMetaData) webBean.getAttributeValue(META_DATA_CACHE_ATTR) == null)
    {
      OATableUtils.setRowNavigationPolicyForProgrammaticTables(webBean);
    }

    // Range sizing runs after the query and after the prepared flag is set, so initViewRange does
    // not return early.
    initViewRange(pageContext, webBean);
    webBean.setAttributeValue(DATA_QUERIED_ATTR, Boolean.TRUE);
    webBean.setAttributeValue(QUERY_DATA_STAGE, Boolean.FALSE);
    return executed;
  }

  protected void processFormDataTableActions(OAPageContext pageContext, OAWebBean webBean)
  {
    // Only the named child "tableActions" is processed; a table without one skips the step.
    OAWebBean tableActions = (OAWebBean) webBean.getNamedChild(null, "tableActions");
    if (tableActions != null)
    {
      tableActions.processFormData(pageContext);
    }
  }

  protected void processFormDataQbe(OAPageContext pageContext, OAWebBean webBean)
  {
    OAWebBean qbeFields = (OAWebBean) webBean.getNamedChild(null, "QBE_FIELDS");
    if (qbeFields != null)
    {
      // The QBE state field is refreshed from the request after the QBE fields have read their
      // values.
      qbeFields.processFormData(pageContext);
      updateQbeState(pageContext, webBean);
    }
  }

  /**
   * Saves the keys of the current rows of the detail view objects in the transaction.
   **/
  protected void saveCurrentRowState(ViewObject vo, OAPageContext pageContext)
  {
    // Each view link whose source is vo leads to a detail. The detail's current row key is stored
    // under the detail's full name, and the walk repeats from that detail, covering the whole
    // master-detail tree.
    ViewLink[] viewLinks = ((ViewObjectImpl) vo).getViewLinks();
    for (int i = 0; i < viewLinks.length; i++)
    {
      ViewObject detailVo = viewLinks[i].getDestination();
      if (viewLinks[i].getSource() == vo && detailVo != null)
      {
        Row currentRow = null;
        // Only executed details have a current row to save. A detail with no current row stores
        // nothing, which restoreCurrentRowState turns into a null current row.
        if (detailVo.isExecuted())
        {
          currentRow = detailVo.getCurrentRow();
        }
        if (currentRow != null)
        {
          Key key = currentRow.getKey();
          if (key != null)
          {
            String keyString = key.toStringFormat(false);
            pageContext.putTransactionValue(detailVo.getFullName(), keyString);
            saveCurrentRowState(detailVo, pageContext);
          }
        }
      }
    }
  }

  /**
   * Restores the current rows of the detail view objects saved by saveCurrentRowState.
   **/
  protected void restoreCurrentRowState(ViewObject vo, OAPageContext pageContext)
  {
    ViewLink[] viewLinks = ((ViewObjectImpl) vo).getViewLinks();
    for (int i = 0; i < viewLinks.length; i++)
    {
      ViewObject detailVo = viewLinks[i].getDestination();
      if (viewLinks[i].getSource() == vo && detailVo != null)
      {
        // Each saved key is removed as it is read, so a saved state is restored once.
        String keyString = (String) pageContext.getTransactionValue(detailVo.getFullName());
        pageContext.removeTransactionValue(detailVo.getFullName());
        if (keyString != null)
        {
          try
          {
            // findByKey with -1 asks for all matching rows; the first becomes current, and the
            // restore continues into that detail's own details.
            Row[] rows = detailVo.findByKey(new Key(keyString, detailVo.getKeyAttributeDefs()), -1);
            if (rows != null && rows.length > 0)
            {
              detailVo.setCurrentRow(rows[0]);
              restoreCurrentRowState(detailVo, pageContext);
            }
          }
          catch (Exception e)
          {
            // Lookup failures surface wrapped in an OAException.
            throw OAException.wrapperException(e);
          }
        }
        else if (detailVo.isExecuted())
        {
          // An executed detail with no saved key loses its current row.
          detailVo.setCurrentRow(null);
        }
      }
    }
  }

  protected abstract void resetSortProperties(OAPageContext pageContext, OAWebBeanBaseTable webBean);

  public void clearCache(OAWebBeanBaseTable webBean, OAPageContext pageContext)
  {
    // In developer mode a restricted bean is opened just long enough to set CLEAR_CACHE_ATTR and
    // is then restricted again.
    boolean accessRestricted = isWebBeanAccessRestricted(webBean);
    if (pageContext.isDeveloperMode() && accessRestricted)
    {
      setRestrictedWebBeanAccessRecursive(pageContext, webBean, false);
    }

    webBean.setAttributeValue(CLEAR_CACHE_ATTR, Boolean.TRUE);

    if (pageContext.isDeveloperMode() && accessRestricted)
    {
      setRestrictedWebBeanAccessRecursive(pageContext, webBean, accessRestricted);
    }
  }

  public static String getTableNameKey(OAPageContext pageContext, OAWebBeanBaseTable webBean)
  {
    // The key is "tableKey_<rootRegion>_<uiNode>", e.g. "EmpPG" and "empTbl" give
    // "tableKey_EmpPG_empTbl", and a null part appears as "null". The capacity only sizes the
    // buffer.
    String rootRegionCode = pageContext.getRootRegionCode();
    String uiNodeName = webBean.getUINodeName();
    StringBuffer buff = new StringBuffer((rootRegionCode == null ? 0 : rootRegionCode.length()) +
                                         (uiNodeName == null ? 0 : uiNodeName.length()) + 21);
    buff.append("tableKey_").append(rootRegionCode).append("_").append(uiNodeName);
    return buff.toString();
  }

  public void setSkipProcessFormData(OAPageContext pageContext, OAWebBeanBaseTable webBean, boolean skip)
  {
    // Stored as "Y" or "N" under "<tableKey>_skipProcessFormData" in the transaction, so it lasts
    // past this request until overwritten; isSkipProcessFormData treats anything but "Y", absence
    // included, as false.
    String tableNameKey = getTableNameKey(pageContext, webBean);
    StringBuffer buff = new StringBuffer(tableNameKey.length() + 21);
    buff.append(tableNameKey).append("_skipProcessFormData");
    pageContext.putTransactionValue(buff.toString(), skip ? "Y" : "N");
  }

  public boolean isSkipProcessFormData(OAPageContext pageContext, OAWebBeanBaseTable webBean)
  {
    String tableNameKey = getTableNameKey(pageContext, webBean);
    StringBuffer buff = new StringBuffer(tableNameKey.length() + 21);
    buff.append(tableNameKey).append("_skipProcessFormData");
    return "Y".equals(pageContext.getTransactionValue(buff.toString()));
  }

  public void setStaleDataCheckLevel(OAPageContext pageContext, String level, OAWebBeanBaseTable webBean)
  {
    // The level is kept as a transaction value under "<tableKey>_staleDataCheckLevel", and
    // getStaleDataCheckLevel returns null until it is set.
    String tableNameKey = getTableNameKey(pageContext, webBean);
    StringBuffer buff = new StringBuffer(tableNameKey.length() + 20);
    buff.append(tableNameKey).append("_staleDataCheckLevel");
    pageContext.putTransactionValue(buff.toString(), level);
  }

  public String getStaleDataCheckLevel(OAPageContext pageContext, OAWebBeanBaseTable webBean)
  {
    String tableNameKey = getTableNameKey(pageContext, webBean);
    StringBuffer buff = new StringBuffer(tableNameKey.length() + 25);
    buff.append(tableNameKey).append("_staleDataCheckLevel");
    return (String) pageContext.getTransactionValue(buff.toString());
  }

  /**
   * Reports pending descriptive flexfield validation errors for the row
   * and validates the row.
   **/
  protected void validateCurrentRow(OAPageContext pageContext, Row row)
  {
    // On server-unvalidated requests rows are neither reported nor validated, and a null row is
    // ignored.
    boolean serverUnvalidated = ((OAPageContextImpl) pageContext).isServerUnvalidated();
    if (row != null && !serverUnvalidated)
    {
      // Rows of other types count as valid. An OAJboViewRowImpl with post state -1 skips the
      // flexfield reporting, but validate still runs below.
      Boolean isValidState = true;
      if (row instanceof OAJboViewRowImpl)
      {
        isValidState = ((OAJboViewRowImpl) row).getPostState() != -1;
      }

      if (isValidState)
      {
        // With no error count, a single parameter "prefix_dff_validate_err<rowHash>" is reported
        // once and then removed.
        Integer errorCount = (Integer) pageContext.getParameterObject("PREFIX_DFF_VALIDATE_ERR_NUM");
        if (errorCount == null)
        {
          String errorParam = "prefix_dff_validate_err" + row.hashCode();
          String errorMessage = pageContext.getParameter(errorParam);
          if (errorMessage != null)
          {
            pageContext.putDialogMessage(new OAException(errorMessage));
            pageContext.removeParameter(errorParam);
          }
        }
        else
        {
          String rowPrefix = "";
          if (row instanceof ViewRowImpl)
          {
            rowPrefix = OAWebBeanUtils.generateRowPrefix(pageContext, ((ViewRowImpl) row).getRowSet(),
                                                         row.getKey(), ((ViewRowImpl) row).getViewObject());
          }

          // With a count, numbered parameters 1 to count are read. For example, count 2 checks
          // "prefix_dff_validate_err1<hash>" and "prefix_dff_validate_err2<hash>", each reported
          // as "<rowPrefix><label> - <message>", with the label from
          // "FlexBeanLabelInValidation<i><hash>".
          for (int i = 1; i <= errorCount.intValue(); i++)
          {
            String errorParam = "prefix_dff_validate_err" + i + row.hashCode();
            String errorMessage = pageContext.getParameter(errorParam);
            if (errorMessage != null)
            {
              String flexLabel = pageContext.getParameter("FlexBeanLabelInValidation" + i + row.hashCode());
              StringBuffer buff = new StringBuffer(rowPrefix);
              buff.append(flexLabel).append(" - ").append((Object) errorMessage);
              pageContext.putDialogMessage(new OAException(buff.toString()));
              pageContext.removeParameter(errorParam);
            }
          }
          // Removing the count and each error parameter keeps the same errors from being reported
          // again for this request.
          pageContext.removeParameter("PREFIX_DFF_VALIDATE_ERR_NUM");
        }
      }
      // The row is validated after its flexfield messages are queued.
      row.validate();
    }
  }

  /**
   * Stored base name and view usage name of an inner table, from which getName and
   * getViewUsageName build per-master-row values.
   */
  protected static final AttributeKey BASE_TABLE_NAME = AttributeKey.getAttributeKey("BASE_TABLE_NAME");
  protected static final AttributeKey BASE_TABLE_VIEW_USAGE_NAME  = AttributeKey.getAttributeKey("BASE_TABLE_VIEW_USAGE_NAME");
  protected static final AttributeKey MASTER_TABLE_VIEW_USAGE_NAME  = AttributeKey.getAttributeKey("MASTER_TABLE_VIEW_USAGE_NAME");

  /**
   * Names the master row's view link accessor attribute, which getRowSetToPush reads to get the
   * detail row set.
   */
  protected static final AttributeKey VIEWLINK_ACCESSOR_ATTR_NAME  = AttributeKey.getAttributeKey("VIEWLINK_ACCESSOR_ATTR_NAME");
  /**
   * Four underscores separate usage names and three separate table name parts, as in
   * "DeptTbl___EmpVO___2".
   */
  protected static final String TABLE_VIEW_USAGE_NAME_SEPARATOR = "____";
  protected static final String TABLE_NAME_SEPARATOR = "___";

  protected static final int PRE_RENDER_STAGE = 1;
  protected static final int PROCESS_FORM_DATA_STAGE = 2;
  protected static final int PREPARE_FOR_RENDERING_STAGE = 3;
  protected static final int HANDLE_TABLE_EVENT_STAGE = 4;
  /**
   * Attribute that is TRUE only while queryDataInternal runs.
   */
  protected static final AttributeKey QUERY_DATA_STAGE = AttributeKey.getAttributeKey("queryData");

  /**
   * Selectors for transformKey: TRANSFORM_TABLE_NAME uses the master row's range index, and any
   * other value uses the key hash.
   */
  protected static final int TRANSFORM_TABLE_NAME = 1;
  protected static final int TRANSFORM_TABLE_VIEW_USAGE_NAME = 2;

  protected static final String SORT_FIRST = "first";
  protected static final String SORT_SECOND = "second";
  protected static final String SORT_THIRD = "third";

  /**
   * Used both as a request parameter object name and as a transaction transient key holding the
   * master row.
   */
  protected static final String CURRENT_MASTER_ROW = "currentMasterRow";

  protected static final String NEW_DETAIL_ROW = "newDetailRow";

  /**
   * Request parameter marking pre-render; adjustViewRange shrinks a short range only when it is
   * "Y".
   */
  private static final String IN_PRERENDER = "_inPreRender";


  // Children added after the metadata children are marked as programmatic columns
  @Override
  protected void addAkChildren(OAPageContext pageContext, OAWebBean webBean, OAWebBeanMetaData metaData)
  {
    // PREPARE_STAGE is 1 while metadata children are added and 2 afterwards; the addIndexedChild
    // overrides use stage 2 to mark programmatic columns.
    webBean.setAttributeValue(PREPARE_STAGE, Integer.valueOf(1));
    super.addAkChildren(pageContext, webBean, metaData);
    webBean.setAttributeValue(PREPARE_STAGE, Integer.valueOf(2));
  }

  @Override
  public void addIndexedChild(OAWebBean webBean, int index, UINode child)
  {
    Integer prepareStage = (Integer) webBean.getAttributeValue(PREPARE_STAGE);
    // Children added after the metadata ones set PROG_COL_TABLE, except form values, KFF LOV
    // columns and special columns; children added with no stage set never do.
    if (prepareStage != null && prepareStage.intValue() == 2 &&
        !(child instanceof OAFormValueBean) &&
        !Boolean.TRUE.equals(child.getAttributeValue(null, KFF_LOV_COLUMN_ATTR)) &&
        !Boolean.TRUE.equals(child.getAttributeValue(null, IS_SPECIAL_COLUMN_ATTR)))
    {
      webBean.setAttributeValue(PROG_COL_TABLE, Boolean.TRUE);
    }
    super.addIndexedChild(webBean, index, child);
  }

  @Override
  public void addIndexedChild(OAWebBean webBean, UINode child)
  {
    // Same rule as the index-based variant above.
    Integer prepareStage = (Integer) webBean.getAttributeValue(PREPARE_STAGE);
    if (prepareStage != null && prepareStage.intValue() == 2 &&
        !(child instanceof OAFormValueBean) &&
        !Boolean.TRUE.equals(child.getAttributeValue(null, KFF_LOV_COLUMN_ATTR)) &&
        !Boolean.TRUE.equals(child.getAttributeValue(null, IS_SPECIAL_COLUMN_ATTR)))
    {
      webBean.setAttributeValue(PROG_COL_TABLE, Boolean.TRUE);
    }
    super.addIndexedChild(webBean, child);
  }

  @Override
  public UINode addIndexedChild(OAWebBean webBean, String childName)
  {
    Integer prepareStage = (Integer) webBean.getAttributeValue(PREPARE_STAGE);
    // Adding by name marks the table in stage 2 without exclusions, since only a name, not a child
    // object, is at hand to inspect.
    if (prepareStage != null && prepareStage.intValue() == 2)
    {
      webBean.setAttributeValue(PROG_COL_TABLE, Boolean.TRUE);
    }
    return super.addIndexedChild(webBean, childName);
  }

  /**
   * Checks in developer mode that the table has a valid row header column.
   **/
  protected boolean findRowHeaderColumn(OAWebBeanBaseTable table, OAPageContext pageContext)
  {
    // The checks run only in developer mode; outside it the method always returns true.
    String rowHeaderCol = (String) table.getAttributeValue(ROW_HEADER_COL);
    if (rowHeaderCol != null && !"".equals(rowHeaderCol) && pageContext.isDeveloperMode())
    {
      // An explicit row header column must exist among the table's descendants, must not be
      // rendered false and must not be a form value; a missing rendered attribute passes.
      UINode column = table.findIndexedChildRecursive(rowHeaderCol);
      if (column == null)
      {
        String message = "Row Header Col (XML : rowheadercol) " + rowHeaderCol +
                         " is invalid child for the table " + table.getUINodeName();
        pageContext.raiseDeveloperException(new OAException(message + " . Please set a valid row header column for the table."));
        return false;
      }

      Boolean rendered = (Boolean) column.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR);
      if (rendered != null && !rendered)
      {
        String message = "Row Header Col (XML : rowheadercol) " + rowHeaderCol +
                         " is rendered false for the table " + table.getUINodeName();
        pageContext.raiseDeveloperException(new OAException(message + " . Please set a valid row header column for the table."));
        return false;
      }

      if (column instanceof OAFormValueBean)
      {
        String message = "Row Header Col (XML : rowheadercol) " + rowHeaderCol +
                         " is a form value bean for the table " + table.getUINodeName();
        pageContext.raiseDeveloperException(new OAException(message + " . Please set a valid row header column for the table."));
        return false;
      }
      return true;
    }

    if (pageContext.isDeveloperMode())
    {
      // the first column is the default row header; an LOV table starts with the selection column
      int firstColumnIndex = 0;
      // The default row header is the first column, or the second for a table whose UI node name
      // is "lovTable"; a table with no columns fails.
      if ("lovTable".equals(table.getUINodeName()))
      {
        firstColumnIndex = 1;
      }

      if (table.getIndexedChildCount() > 0)
      {
        UINode firstColumn = table.getIndexedChild(pageContext.getRenderingContext(), firstColumnIndex);
        Boolean rendered = (Boolean) firstColumn.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR);
        if (rendered != null && !rendered)
        {
          String message = "Row Header Col (XML : rowheadercol) is not set for the table " + table.getUINodeName() +
                           " and the default row header (first column) is rendered false for the table " +
                           table.getUINodeName();
          pageContext.raiseDeveloperException(new OAException(message + " . Please set a valid row header column for the table."));
          return false;
        }

        if (firstColumn instanceof OAFormValueBean)
        {
          String message = "Row Header Col (XML : rowheadercol) is not set for the table " + table.getUINodeName() +
                           " and the default row header (first column) is a form value bean. Please set a valid row header column for the table.";
          pageContext.raiseDeveloperException(new OAException(message));
          return false;
        }
        return true;
      }
      return false;
    }
    return true;
  }

  @Override
  public void setCriteriaOnVO(OAPageContext pageContext, OAViewObject vo, Dictionary[] dics,
                              boolean refresh, boolean caseSensitive)
  {
    super.setCriteriaOnVO(pageContext, vo, dics, refresh, caseSensitive);
  }


  /**
   *  Creates Table Controls (Refresh, Move, Detach etc) and adds them for rendering
   *  @param  rc                - RenderingContext
   *  @param  table             - Table Bean (this)
   **/
  protected static void prepareActionsButton(RenderingContext rc, OAWebBeanBaseTable table) {
    OAPageContext pageContext = OARenderingContext.getOAPageContext(rc);
    // Initialize a flowlayout icon to act as parent for control components
    OAFlowLayoutBean buttonsfl = new OAFlowLayoutBean();
    // internal node name
    buttonsfl.setUINodeName("actionsButton_fl");

    // The flow layout ID is "actionsButton_fl:<tableID>".
    buttonsfl.setID("actionsButton_fl" + ":" + table.getID());

    // isDefault true means list view mode, so !isDefault builds the table-mode menu first.
    boolean isDefault = true;

    OAMenuBean menu = createActionsMenu(rc, table, !isDefault);
    // if actions menu is not empty
    // create a table actions button and add menu from first iteration to it
    if (menu.getIndexedChildCount(rc) > 0)
    {
        OAImageBean tableActionsIcon = createActionsIcon(pageContext, table, menu, !isDefault);

        // The layout is stored as the "actionsButton" table attribute only when the menu has
        // items, so an empty menu leaves no actions button.
        table.setAttributeValue("actionsButton", buttonsfl);

        // set parent
        buttonsfl.setAttributeValue(PARENT, table);

        // add icon directly to parent
        buttonsfl.addIndexedChild(tableActionsIcon);

        //adding export popup
        OAPopupBean exportPopup = (OAPopupBean) menu.getAttributeValue("exportPopup");
        // createActionsMenu records the Excel export popup on the menu attribute "exportPopup",
        // and it is added beside the icon.
        if(exportPopup != null)
        {
           buttonsfl.addIndexedChild(exportPopup);
        }

        //we only add the listview ellipsis in cases where there is some listview-specific entry
        if (Boolean.TRUE.equals(menu.getAttributeValue("hasListviewItem"))) {
            // The list view menu and its hidden icon are built only when the table-mode menu set
            // "hasListviewItem".
            OAMenuBean listViewmenu = createActionsMenu(rc, table, isDefault);
            OAImageBean listViewEllipsis = createActionsIcon(pageContext, table, listViewmenu, isDefault);
            buttonsfl.addIndexedChild(listViewEllipsis);
        }
    }
  }


  /**
   *  Render Actions icon
   *  @param  pageContext       - PageContext object
   *  @param  table             - Table Bean (this)
   *  @param  menu              - Menu corresponding to the Actions Ellipsis Icon
   *  @param  fListViewMode     - indicates if the icon is for the list view.
   *  @return OAImageBean       - This is the requested Actions icon
   **/
  private static OAImageBean createActionsIcon(OAPageContext pageContext, OAWebBeanBaseTable table, OAMenuBean menu, boolean fListViewMode)
  {
      // The table title fills the TABLE_TITLE token of the icon's short description.
      String tableTitle = OATableUtils.getMessageTokenForTableIconShortText(table, pageContext.getRenderingContext());
      String actionsMenuText = pageContext.getMessage("FND", "FND_ACTIONS_ICON_TEXT",
                                          new MessageToken[] {new MessageToken("TABLE_TITLE", tableTitle)});
      OAImageBean actionsImage = new OAImageBean();

      // The table-mode ID "actionsButton:<transformed ID>" is the same anchor the advanced sort
      // entry uses in showPopup; list view mode uses the "lvActionsButton:" prefix.
      String uiNodeName = fListViewMode ? "lvActionsButton" : "actionsButton";
      actionsImage.setUINodeName(uiNodeName);
      actionsImage.setID(uiNodeName + ":" + OATableUtils.transformIDForMenu(table.getID()));
      actionsImage.setShortDesc(actionsMenuText);
      actionsImage.setSource("/OA_HTML/cabo/images/alta/qual_ellipses_16.png");
      actionsImage.setMenu(menu);
      actionsImage.setCSSClass("OraTableControlBarIcon");
      actionsImage.setAttributeValue("hideMenuOverflowIcon", Boolean.TRUE);

      // The list view icon starts hidden with display None.
      if (fListViewMode) {
        Hashtable properties = new Hashtable();
        properties.put("display", "None");
        CSSStyle inlineStyle = new CSSStyle(properties);
        actionsImage.setInlineStyle(inlineStyle);
      }
      return actionsImage;
  }

  /**
   *  Creates export menu with export to excel/export to pdf
   *  Creates refresh, move, detach and settings menu items corresponding to the table
   *  @param  rc                - RenderingContext
   *  @param  table             - Table Bean (this)
   *  @param  fListViewMode     - indicates if the menu is for the list view.
   *  @return OAMenuBean        - This is the Actions menu
   **/
  private static OAMenuBean createActionsMenu(RenderingContext rc, OAWebBeanBaseTable table, boolean fListViewMode)
  {
      OAPageContext pageContext = OARenderingContext.getOAPageContext(rc);
      OAMenuBean menuBean = new OAMenuBean();
      // The table-mode ID "actionsMenu<ID>" has no colon, unlike "lvActionsMenu:<ID>"; both use
      // the transformed table ID.
      String menuPrefix = fListViewMode ? "lvActionsMenu:" : "actionsMenu";
      menuBean.setID(menuPrefix + OATableUtils.transformIDForMenu(table.getID()));

      // Menu labels come from the configuration property "FND_TABLE_MESSAGES", looked up by keys
      // such as "REFRESH_TABLE_SHORT_TXT".
      Hashtable disabledMenu =
      (Hashtable)(rc.getConfiguration().getProperty("FND_TABLE_MESSAGES"));

        // Missing flags default to false, so the refresh and detach entries need both their own
        // flag and the rich table flag.
        Boolean isRichTableEnabled = (Boolean) table.getAttributeValue(rc, RICH_TABLE);
        if(isRichTableEnabled == null)
           isRichTableEnabled = false;

        //adding a refresh menu item for the Actions button.
        Boolean isRefreshEnabled = (Boolean) table.getAttributeValue(rc, TABLE_REFRESH_ENABLED);
        if(isRefreshEnabled == null)
           isRefreshEnabled = false;

        boolean addRefreshMenu = (isRefreshEnabled && isRichTableEnabled);

        if(addRefreshMenu)
        {
          String formName = pageContext.getFormName(table);
          String clientAction = null;
          URLEncoder rc1 = rc.getURLEncoder();

          // Refresh gets a client action only when the table sits in a form; otherwise the entry
          // has no onclick.
          if (formName != null)
          {
            String groupParam = rc1.encodeParameter("event");
            String sourceParam = rc1.encodeParameter("source");
            String newRs = rc1.encodeParameter("partialTargets");
            // An unvalidated table produces 0 as the validation argument of _tableRefresh, and a
            // validated table produces 1.
            boolean validate = ((TableBean)table).isUnvalidated();
            clientAction = _getTableRefresh(rc, formName, groupParam, sourceParam, table.getName(pageContext), validate, newRs, table.getUINodeName());
          }

          OAMenuItemBean refreshMenuItem = createActionsMenuItem(table.getID()+":refreshMenu",(String)disabledMenu.get("REFRESH_TABLE_SHORT_TXT"), "/OA_HTML/cabo/images/skyros/tablerefresh_ena.png",clientAction, null,false, false);
          menuBean.addIndexedChild(refreshMenuItem);
        }


        // adding an export menu item in the Actions button.

        OATableDataExportBean tdeb =(OATableDataExportBean)table.getNamedChild(rc, "dataExportBean");

        // Only the presence of these attributes on the data export bean gates the Excel and PDF
        // entries; their values are not checked.
        Object bneExcelExportRendered = null;
        Object pdfExportRendered = null;
        if(tdeb != null)
        {
          bneExcelExportRendered = tdeb.getAttributeValue(rc, "bne_excel_export_rendered");
          pdfExportRendered = tdeb.getAttributeValue(rc, "pdf_excel_export_rendered");
        }

        boolean isExportable = OATableUtils.isTableExportable_Excel(table, pageContext)
                                || OATableUtils.isTableExportable_PDF(table, pageContext);

        Boolean bneExcelExportEnabled = false;

        boolean isPDFExportEnabled = false;
        // PDF needs export enabled on the table, data export enabled for PDF, the rendered marker
        // and PDF exportability. Excel needs data export enabled for Excel, Excel exportability,
        // the export bean and its rendered marker.
        if(isExportable)
        { 
          // Check if Export to PDF Enabled  
          isPDFExportEnabled =   (((OAWebBeanTable) table).isExportToPDFEnabled(pageContext) && 
                                  OATableUtils.isTableDataExportEnabled(pageContext, table, false) && 
                                  (pdfExportRendered != null) && OATableUtils.isTableExportable_PDF(table, pageContext));

          boolean isExcelDataExportEnabled = (pageContext != null &&
                OATableUtils.isTableDataExportEnabled(pageContext, table, true)&& OATableUtils.isTableExportable_Excel(table, pageContext));
          
          // Both results are logged on the table whether or not any export entry is created.
          table.setAttributeValue("_logExportPDFEnabled", Boolean.valueOf(isPDFExportEnabled));
          table.setAttributeValue("_logExportExcelEnabled", isExcelDataExportEnabled);
          
          // Check if BNE Excel Export Enabled
          bneExcelExportEnabled =  (tdeb != null && isExcelDataExportEnabled && (bneExcelExportRendered != null));
        }

        if (isPDFExportEnabled || Boolean.TRUE.equals(bneExcelExportEnabled))
        {
            OAMenuBean exportMenu = new OAMenuBean();
            exportMenu.setID("exportMenuContainer");
            if(bneExcelExportEnabled)
            {
              OAMenuItemBean exportMenuItem = null;
              // When the export bean's "bne_excel_export_enabled" is false, the entry is active
              // and fires an unvalidated partial "exportToExcel" event with the table name as
              // source. When it is true, the entry is created disabled with the disabled icon.
              if(!(Boolean)tdeb.getAttributeValue(rc, "bne_excel_export_enabled"))
              {
                String expoPopupID = table.getUINodeName()+"_bne_table_export_popup";
                exportMenuItem = createActionsMenuItem(table.getID()+":exportMenu", 
                        pageContext.getMessage("FND", "FND_EXPORT_TO_EXCEL_OPTION", null), 
                        BaseLafRenderer.getAbsoluteImageURI(rc, "export_to_excel_ena.png"),null,null, false, false);
                FirePartialAction fpa = new FirePartialAction("exportToExcel", true,
                                                                  new String[] { exportMenuItem.getID() });
                  fpa.setUnvalidated(true);

                  fpa.setSource((String)table.getAttributeValue(NAME_ATTR));
                  exportMenuItem.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, fpa);
                  
                // the popup to be fired when user selects the export to excel
                  menuBean.setAttributeValue("exportPopup", tdeb.findIndexedChildRecursive(expoPopupID)); 
              }
              else
              {
              
                exportMenuItem = createActionsMenuItem(table.getID()+":exportMenu", 
                        pageContext.getMessage("FND", "FND_EXPORT_TO_EXCEL_OPTION", null), 
                        BaseLafRenderer.getAbsoluteImageURI(rc, "export_to_excel_dis.png"),null,null, false, true);
              }
              exportMenu.addIndexedChild(exportMenuItem);   
                
            }
            if (isPDFExportEnabled)
            {                
                // The PDF entry fires an unvalidated partial "exportToPDF" event with the table
                // name as source.
                OAMenuItemBean exportPDFMenuItem = createActionsMenuItem(table.getID() + ":pdfExportMenuItem", 
                    pageContext.getMessage("FND", "FND_EXPORT_TO_PDF_OPTION",
                    null), 
                    BaseLafRenderer.getAbsoluteImageURI(rc, "export_to_excel_ena.png"),
                    null, null, false, false);
                FirePartialAction fpa = new FirePartialAction("exportToPDF", true, 
                    new String[] { exportPDFMenuItem.getID() });
                fpa.setUnvalidated(true);                
                fpa.setSource((String) table.getAttributeValue(NAME_ATTR));
                exportPDFMenuItem.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, fpa);                

                exportMenu.addIndexedChild(exportPDFMenuItem);
            }            
            // Both export entries sit in a submenu under a single "exportContainer:<ID>" entry.
            OAMenuItemBean exporttoMenuItem = createActionsMenuItem("exportContainer" + ":" + table.getID(), 
                   HtmlLafRenderer.getTranslatedString(rc, "TABLE_CTRL_EXPORT_MENU_TEXT"),
                   BaseLafRenderer.getAbsoluteImageURI(rc, "export_to_excel_ena.png"), null, exportMenu, false, false);
            menuBean.addIndexedChild(exporttoMenuItem);
        }

        Boolean isDetachEnabled = (Boolean)table.getAttributeValue(rc, DETACH_ENABLED);
        if(isDetachEnabled == null)
           isDetachEnabled = false;

        // Table mode gets detach and attach entries only for rich tables with detach enabled, and
        // the attach entry starts hidden.
        boolean addMoveAndDetachOptions = (isDetachEnabled && isRichTableEnabled);

          if(addMoveAndDetachOptions && !fListViewMode)
          {
            OAMenuItemBean detachMenuItem = createActionsMenuItem(table.getID()+":detachMenu",(String)disabledMenu.get("DETACH_TABLE_SHORT_TXT"), "/OA_HTML/cabo/images/skyros/maximize_ena.png","detachTable(this)", null,false, false);
            menuBean.addIndexedChild(detachMenuItem);

            OAMenuItemBean undetachMenuItem = createActionsMenuItem(table.getID()+":undetachMenu",(String)disabledMenu.get("ATTACH_TABLE_SHORT_TXT"), "/OA_HTML/cabo/images/skyros/attach_table_ena.png","detachTable(this)", null,true, false);
            menuBean.addIndexedChild(undetachMenuItem);
          }

          // add listview only menu entries here...
          if (fListViewMode)
          {
            // List view mode always gets entries with the same detach and attach IDs, but their
            // clicks toggle the list view instead of calling detachTable.
            OAMenuItemBean detachMenuItem = createActionsMenuItem(table.getID()+":detachMenu",(String)disabledMenu.get("DETACH_TABLE_SHORT_TXT"), "/OA_HTML/cabo/images/skyros/maximize_ena.png", "", null,false, false);
            detachMenuItem.setOnClick("lvToggleListView('"+ table.getID() + "', false, true);");
            menuBean.addIndexedChild(detachMenuItem);

            OAMenuItemBean undetachMenuItem = createActionsMenuItem(table.getID()+":undetachMenu", (String)disabledMenu.get("ATTACH_TABLE_SHORT_TXT"), "/OA_HTML/cabo/images/skyros/attach_table_ena.png", "", null,true, false);
            undetachMenuItem.setOnClick("lvToggleListView('"+ table.getID() + "', false, true);");
            menuBean.addIndexedChild(undetachMenuItem);
          }

          boolean hasListviewItem = false;
          boolean isScreenReaderMode = AccessibilityMode.isInaccessibleMode(pageContext.getRenderingContext().getConfiguration());

          // Entry for the responsive list view; it is only added when hasListviewItem
          // is already set, so with the initial value false it is never added.
          if (hasListviewItem && !fListViewMode && isScreenReaderMode && !"N".equalsIgnoreCase(pageContext.getProfile("FND_ENABLE_COLLECTION_RESPONSIVE_VIEW")) && !"CustTableViewTable".equals(table.getUINodeName()) && OATableUtils.isTableListViewSupported(pageContext, table)) {
            hasListviewItem = true;
            menuBean.setAttributeValue("hasListviewItem", Boolean.TRUE);
          }

          if (hasListviewItem) {
            OAMenuItemBean displayAsListMenuItem = createActionsMenuItem(table.getID()+":listviewMenu",(String)disabledMenu.get("LISTVIEW_DISPLAY_TXT"), "/OA_MEDIA/tree_document.gif", "", null,false, false);
            displayAsListMenuItem.setOnClick("lvToggleListView('"+ table.getID() + "', true, false);");
            menuBean.addIndexedChild(displayAsListMenuItem);
          }

          if (fListViewMode)
          {
            // In list view mode the switch-back entry reuses the ":listviewMenu" ID and toggles
            // the list view on click.
            OAMenuItemBean tableViewMenuItem = createActionsMenuItem(table.getID()+":listviewMenu",(String)disabledMenu.get("TABLEVIEW_DISPLAY_TXT"), "/OA_MEDIA/tree_document.gif", "detachTable(this)", null,false, false);
            tableViewMenuItem.setOnClick("lvToggleListView('"+ table.getID() + "', true, false);");
            menuBean.addIndexedChild(tableViewMenuItem);
          }

          // Settings entries
          OAMenuBean settingsMenubean = (OAMenuBean) table.getAttributeValue(rc, SETTINGS_MENU_CHILD);
          // The settings submenu, advanced sort, freeze and reset entries follow. Freeze and reset
          // are computed only in table mode and stay false in list view mode.
          Boolean isAdvancedSortEnabled = (Boolean) table.getAttributeValue(rc, ADVANCED_SORT_ENABLED);
          if (isAdvancedSortEnabled == null) {
            isAdvancedSortEnabled = false;
          }
          Boolean isAccessibleFreezeColumnEnabled = false;
          Boolean isAccessibleResetOptions = false;

          if (!fListViewMode)  {
            // Checks to see if column freeze enabled.
            Boolean isColumnFreezeEnabled = (Boolean)table.getAttributeValue(rc, COLUMN_FREEZE_ENABLED);
            if(isColumnFreezeEnabled == null)
              isColumnFreezeEnabled = false;


            // table header is hidden flag
            Boolean tableHeaderHidden = (Boolean) table.getAttributeValue(rc, HEADER_NOT_RENDERED);
            if (tableHeaderHidden == null)
              tableHeaderHidden = false;


            // freeze column is not supported for screen readers and needs a visible header
            isAccessibleFreezeColumnEnabled = (isColumnFreezeEnabled && isRichTableEnabled &&
                                               !BaseLafRenderer.isScreenReaderMode(rc) && !tableHeaderHidden);

            // Reset settings required defaults to TRUE. Reset entries need a rich table with at
            // least one of resize, reorder or hide/show columns.
            Boolean resetSettingsRequired = (Boolean) table.getAttributeValue(rc, RESET_SETTINGS_REQUIRED);
            if (resetSettingsRequired == null)
              resetSettingsRequired = true;

            Boolean colresize = (Boolean) table.getAttributeValue(rc, COLUMN_RESIZE_ENABLED);
            if (colresize == null)
               colresize = false;

            Boolean columnReorder = (Boolean) table.getAttributeValue(rc, COLUMN_REORDER_ENABLED);
            if (columnReorder == null)
               columnReorder = false;

            Boolean columnHide = (Boolean) table.getAttributeValue(rc, COLUMN_HIDESHOW_ENABLED);
            if (columnHide == null)
                columnHide = false;

            boolean resetOptionsEelement = colresize || columnReorder || columnHide;

            isAccessibleResetOptions = (isRichTableEnabled && resetOptionsEelement && resetSettingsRequired);
          }

          // A separator distinguishes the standard entries from the settings entries
          if ((addRefreshMenu || bneExcelExportEnabled || isPDFExportEnabled || addMoveAndDetachOptions) &&
              ((settingsMenubean!= null) || (isAdvancedSortEnabled) || (isAccessibleFreezeColumnEnabled) || (isAccessibleResetOptions)))
          {
            // A separator appears only when at least one standard entry (refresh, export or
            // detach) precedes at least one settings entry.
            OAMenuItemBean separatorMenuItem = createActionsMenuItem("oraTableMenuSeparator"+":"+ table.getID(), null,
                                            null, null, null, false, false);
            separatorMenuItem.setAttributeValue(DISPLAY_AS_SEPARATOR_ATTR, Boolean.TRUE);
            menuBean.addIndexedChild(separatorMenuItem);
          }


          if(settingsMenubean != null)
          {
            // The columns entry carries the settings submenu, and the whole menu takes its
            // onSubmit from that submenu.
            OAMenuItemBean columnsMenuItem = createActionsMenuItem("columns" + ":" + table.getID(),
                                              HtmlLafRenderer.getTranslatedString(rc, "TABLE_CTRL_COLUMNS_MENU_TEXT"),
                                              BaseLafRenderer.getAbsoluteImageURI(rc, "action_ena.png"), null, settingsMenubean, false, false);
            columnsMenuItem.setAttributeValue("selectionPropagateUpEnabled", Boolean.FALSE);

            menuBean.setOnSubmit(settingsMenubean.getOnSubmit());
            menuBean.addIndexedChild(columnsMenuItem);

          }

          // Add Advanced Sort Menu item if enabled. This opens the popup to gather advanced
          // sort related personalizations by the user.

          if(isAdvancedSortEnabled)
          {
            // The advanced sort icon comes from the look and feel under ADV_SORT_ICON.
            String sortMenuIconImage = (rc.getLookAndFeel().getIcon("http://xmlns.oracle.com/uix/ui", "ADV_SORT_ICON")).getImageURI(rc).toString();

            // This node is the OA Popup bean containing the Advanced Sort UI.
            UINode popup = table.getNamedChild(rc, "ADV_SORT_POPUP");

            String altstring = HtmlLafRenderer.getTranslatedString(rc, "ADV_SORT_ICON_ALT");

            // The popup is displayed relative to the actions button of the table.
            String actionButtonID = "actionsButton" +  ":" + OATableUtils.transformIDForMenu(table.getID());

            // With a transformed table ID of "T1" this gives
            // showPopup(document.getElementById('actionsButton:T1'),'advancedSortPopup<node>').
            // The popup must exist as ADV_SORT_POPUP, which processRequestAfterController adds.
            String clientAction = "showPopup(document.getElementById('" + actionButtonID + "'),'" + popup.getID() + "')";

            OAMenuItemBean sortMenuItem = createActionsMenuItem("sortMenu" + ":" + table.getID(), altstring, sortMenuIconImage, clientAction, null, false, false);
            menuBean.addIndexedChild(sortMenuItem);
          }

          if (isAccessibleFreezeColumnEnabled) {
            OAMenuBean freezeColumnEnabledMenuBean = (OAMenuBean) table.getAttributeValue(rc, COLUMN_FREEZE_MENU_CHILD);

            // Both freeze entries are added: the enabled one, carrying the freeze submenu, starts
            // hidden, and the disabled one starts visible.
            OAMenuItemBean freezeMenuItemEnabled = createActionsMenuItem("freezeMenu" + ":" + table.getID(), (String) disabledMenu.get("TABLE_FREEZE_SHORT_TXT"), BaseLafRenderer.getAbsoluteImageURI(rc, "freeze_ena.png"), null, freezeColumnEnabledMenuBean, true/*hidden*/, false);
            menuBean.addIndexedChild(freezeMenuItemEnabled);

            OAMenuItemBean freezeMenuItemDisabled = createActionsMenuItem("freezeMenu:dis" + ":" + table.getID(), (String) disabledMenu.get("TABLE_FREEZE_SHORT_TXT"), BaseLafRenderer.getAbsoluteImageURI(rc, "freeze_dis.png"), null, null, false, true);
            menuBean.addIndexedChild(freezeMenuItemDisabled);
          }

          // Adding reset settings menu items; only one of enabled/disabled is shown.
          if (isAccessibleResetOptions) {
            // Read from RESET_SETTINGS_ENABLED, with unset counting as TRUE. With TRUE the enabled
            // entry shows and the disabled one is hidden; with FALSE the reverse.
            Boolean resetSettingsDisabled = (Boolean) table.getAttributeValue(rc, RESET_SETTINGS_ENABLED);
            if (resetSettingsDisabled == null)
              resetSettingsDisabled = true;
            String menuIconEnabled = "";
            String menuIconDisabled = "";
            // reading direction 1 is left to right
            if ((rc.getLocaleContext().getReadingDirection() == 1)) {
              menuIconEnabled = "reset_ena.png";
              menuIconDisabled = "reset_dis.png";
            } else {
              menuIconEnabled = "reset_ena_rtl.png";
              menuIconDisabled = "reset_dis_rtl.png";
            }

            // The enabled entry calls TUreset with the table ID.
            OAMenuItemBean resetMenuItemEnabled = createActionsMenuItem("resetMenu:ena" + ":" + table.getID(), (String) disabledMenu.get("RESET_TABLE_SHORT_TXT"), BaseLafRenderer.getAbsoluteImageURI(rc, menuIconEnabled), "TUreset('" + table.getID() + "')", null, !resetSettingsDisabled, false);
              menuBean.addIndexedChild(resetMenuItemEnabled);
            OAMenuItemBean resetMenuItemDisabled = createActionsMenuItem("resetMenu:dis" + ":" + table.getID(), (String) disabledMenu.get("RESET_TABLE_SHORT_TXT"), BaseLafRenderer.getAbsoluteImageURI(rc, menuIconDisabled), null, null, resetSettingsDisabled, true);

            menuBean.addIndexedChild(resetMenuItemDisabled);
          }

      return menuBean;
  }

  /**
   *  Creates an action menu item and attaches the given menu against it.
   *  @param  menuItem_id         - Menu Item Id.
   *  @param  shortText           - text to display
   *  @param  imageSrc            - image source
   *  @param  onClick             - on click event handle.
   *  @param  subMenu             - sub menu node if there is any associated with this menu.
   *  @param  fHidden             - flag indicating if the menu item is to be hidden
   *  @param  fDisabled           - flag indicating if the menu item is disabled
   *  @return OAMenuItemBean      - This is the newly created action menu item.
   **/
  private static OAMenuItemBean createActionsMenuItem(String menuItem_id, String shortText, String imageSrc, String onClick, OAMenuBean subMenu, Boolean fHidden, Boolean fDisabled) {

    // Each argument goes straight to the item, so a null onClick or submenu gives an item without
    // one.
    OAMenuItemBean newMenuItem = new OAMenuItemBean();
    newMenuItem.setID(menuItem_id);

    newMenuItem.setText(shortText);
    newMenuItem.setIconURI(imageSrc);

    newMenuItem.setOnClick(onClick);
    newMenuItem.setMenu(subMenu);

    newMenuItem.setDisabled(fDisabled);

    // Hidden items stay in the menu with an inline display of none.
    if (fHidden) {
      CSSStyle menuituli = new CSSStyle();
      menuituli.setProperty("display", "none");
      newMenuItem.setInlineStyle(menuituli);
    }

    return newMenuItem;
  }

   private static String _getTableRefresh(RenderingContext rc, String formName,
                                         String groupName,String ssName, String
                                         ssValue, boolean fSubmtUnval, String newRsName, String newRsValue)
    {
    // Produces "_tableRefresh('<form>','<event>','<source>',<0|1>,' ',' ',<partialTargets or
    // null>)". The event part encodes the value "tablerefresh", the source part the table name,
    // and the last part the partial target node.
    String methodStart = "_tableRefresh('";
    FormEncoder fe = rc.getFormEncoder();
    final String encodedGroupValue =
      XhtmlLafUtils.getFormEncodedParameter(fe, formName, groupName,
                                            "tablerefresh");
    final String encodedSsNameValue =
      XhtmlLafUtils.getFormEncodedParameter(fe, formName, ssName, ssValue);

    final String encodednewRsValue =
      XhtmlLafUtils.getFormEncodedParameter(fe, formName, newRsName, newRsValue);

    // The length only sizes the buffer and does not limit the result.
    int length = methodStart.length() + formName.length() + 11 +
      encodedSsNameValue.length();

    if (encodednewRsValue!= null)
        length += encodednewRsValue.length();

    StringBuffer sb = new StringBuffer(length);
    sb.append(methodStart);
    sb.append(formName);
    sb.append("','");
    sb.append(encodedGroupValue);
    sb.append("','");
    sb.append(encodedSsNameValue);
    sb.append("',");
    // true gives 0 and false gives 1.
    sb.append(fSubmtUnval? '0' : '1');
    sb.append(",'");
    sb.append(" ");
    sb.append("','");
    sb.append(" ");
    sb.append("',");

    // A null encoded partial target is written as the unquoted null literal.
    if (encodednewRsValue == null)
      sb.append("null");
    else
    {
      sb.append("'");
      sb.append(encodednewRsValue);
      sb.append("'");
    }


    sb.append(")");
    return sb.toString();
  }

   
  Dictionary[] addToAdminCriteria(OAWebBeanTable table,
                                         Dictionary[] dic)
  {
    // Admin criteria are read from ADMIN_CUSTOMIZATION_CRITERIA on the table.
    Dictionary[] mdics      = (Dictionary[])
                               table.getAttributeValue(ADMIN_CUSTOMIZATION_CRITERIA);

    // Both empty gives null; when only one is non-empty that array is returned untouched and
    // untagged.
    if (((mdics == null) || (mdics.length == 0)) &&
        ((dic == null) || (dic.length == 0)))
       return null;

    if ((mdics == null) || (mdics.length == 0))
            return dic;

    if ((dic == null) || (dic.length == 0))
            return mdics;

    int length1 = dic.length;
    int length2 = mdics.length;

    // User entries come first and admin entries after, e.g. 2 user and 3 admin give 5 entries, at
    // indexes 0–1 and 2–4.
    Dictionary[] newMergedDic = new Dictionary[length1 + length2];

    if ((dic != null) && (dic.length > 0))
    {
      Dictionary aDic;

      for (int i = 0 ; i < length1 ; i++)
      {
        aDic = dic[i];

        // The given dictionaries are tagged in place, and null user entries are copied as null.
        if(aDic != null)
           aDic.put("criteriaAdminOrUser", "USER");

        newMergedDic[i] = aDic;
      }
    }

    if ((mdics != null) && (mdics.length > 0))
    {
      // Every admin entry takes the join condition of the last admin entry, and the admin
      // dictionaries stored on the table are changed in place.
      String lastJoinCondition = (String) mdics[length2 - 1].get("criteriaJoinCondition");
      Dictionary aDic;

      for (int i = 0 ; i < length2 ; i++)
      {
        aDic = mdics[i];

        aDic.put("criteriaAdminOrUser", "ADMIN");
        aDic.put("criteriaJoinCondition", lastJoinCondition);

        newMergedDic[i + length1] = aDic;
      }
    }

    return newMergedDic;
  }

   private void addQbeStateInput(OAPageContext pageContext, OAWebBean webBean)
  {
    UINode menuDataChild = null;
    OATextInputBean childWebBean = null;
    // An existing text input named "QbeStateInput" is reused; any other child under that name is
    // replaced.
    menuDataChild = webBean.getNamedChild(pageContext.getRenderingContext(), "QbeStateInput");

    if (menuDataChild != null && menuDataChild instanceof OATextInputBean)
    {
      childWebBean = (OATextInputBean) menuDataChild;
    }
    else
    {
      childWebBean = (OATextInputBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "TEXT_INPUT");
      webBean.setNamedChild("QbeStateInput", childWebBean);
    }

    // ID and name are both "<tableID>__QbeStateInput", the parameter name that updateQbeState
    // reads.
    String id =  webBean.getID() + "__" + "QbeStateInput";
    childWebBean.setID(id);
    childWebBean.setName(id);

  }

  private void updateQbeState(OAPageContext pageContext, OAWebBean webBean)
  {
    String id =  webBean.getID() + "__" + "QbeStateInput";
    // The submitted state, null when absent, becomes the field's text.
    String qbeState = pageContext.getParameter(id);

    OATextInputBean childWebBean = null;
    childWebBean = (OATextInputBean)webBean.getNamedChild(pageContext.getRenderingContext(), "QbeStateInput");

    if(childWebBean != null)
    {
      childWebBean.setText(qbeState);
    }
  }

  protected static boolean isAdvSortSupported(OAPageContext pageContext, OAWebBean webBean)
  {
    boolean fEnableAdvancedTableSort = true;

    // request mode 2 does not support the advanced sort
    if(((OAPageContextImpl)pageContext).getRequestMode() == 2)
    {
      fEnableAdvancedTableSort = false;
    }
    else {
      // In a popup region only embedded mode requests turn advanced sort off.
      if ("Y".equals(pageContext.getParameter("isPopupRegion")))
      {
        if (OATableUtils.isEmbeddedModeRequest(pageContext))
          fEnableAdvancedTableSort = false;
      }
    }

    return fEnableAdvancedTableSort;
  }

  /**
   * processFormRequest.
   *
   * @param pageContext The standard parameter for all controller objects
   * @param abstractWebBean     The standard parameter for all controller objects
  **/
  @Override
  public void processFormRequest(OAPageContext pageContext,
                             OAWebBean     abstractWebBean)
  {
    // Superclass form handling runs before the rich table customization code is set.
    super.processFormRequest(pageContext, abstractWebBean);

    boolean isRichTable = isRichTable(pageContext, abstractWebBean);
    if (isRichTable)
    {
      OAWebBeanTable table = (OAWebBeanTable)abstractWebBean;
      setCustomizationCodeOnBean(pageContext, table);
    }
  }

  protected void addOnloadForQbe(OAPageContext pageContext, OAWebBean bean)
  {
    Boolean qbeEnabled = (Boolean)bean.getAttributeValue(QUERY_BY_EXAMPLE_ENABLED);
    // Only a QBE-enabled table that is not invisible on load gets the onload script.
    if(qbeEnabled != null && qbeEnabled)
    {
        Object tableInvisibleOnLoadObj = bean.getAttributeValue(null, TABLE_INVISIBLE_ONLOAD);
        if(tableInvisibleOnLoadObj != null && Boolean.TRUE.equals(tableInvisibleOnLoadObj))
        {
          return;
        }

       String uiNodeId = (String)bean.getAttributeValue(null, ID_ATTR);

    // The QBE panel is initialized on page load
    OABodyBean body = (OABodyBean)pageContext.getRootWebBean();
    // The root web bean is taken as the body; its current onload is kept and the QBE calls are
    // appended.
    String onLoad = null;
    if(body != null)
      onLoad = body.getOnLoad();

    // Set a flag attribute, to indicate that the Loading Icon has
    // to be rendered in response markup
    bean.setAttributeValue(RENDER_LOADING_ICON,Boolean.TRUE);

    // For example, an existing "foo();" and ID "T1" give
    // "foo();TUinitQBE('T1');TUaddEventToPPROnLoadNoRich('T1');", and with no existing onload only
    // the two calls remain.
    if(onLoad == null)
    {
      onLoad = ("TUinitQBE('" + uiNodeId + "');")
      .concat("TUaddEventToPPROnLoadNoRich('" + uiNodeId + "');");

    }
    else
    {
      onLoad = onLoad.concat("TUinitQBE('" + uiNodeId + "');")
      .concat("TUaddEventToPPROnLoadNoRich('" + uiNodeId + "');");
    }
    body.setOnLoad(onLoad);

    }
  }

  public void handleQueryByExampleEvent(OAPageContext pageContext,
                                    OAWebBeanBaseTable webBean)
  {
    RenderingContext rc = pageContext.getRenderingContext();
    // The PPR source names the table whose QBE fields are applied; fields of other tables are
    // skipped.
    String pprSource = pageContext.getParameter("source");

    // identify the VO & set the criteria now
    OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject(webBean.getViewUsageName());

    // Get the QBE fields from table
    UINode qbeForm = webBean.getNamedChild("QBE_FIELDS");
    if(qbeForm == null) return;

    int qbeCount = qbeForm.getIndexedChildCount(rc);
    if(qbeCount == 0) return;

    // for every QBE, get the columnId
    int i = 0;
    // Collects one criteria dictionary per applied filter.
    final Vector colNames = new Vector();
    OAWebBean qbe = null;
    for (i = 0; i < qbeCount; i++)
    {
      qbe = (OAWebBean)qbeForm.getIndexedChild(rc, i);

      // SYNTAX:
      // qbe:tableId:columnId
      String qbeName = qbe.getID();

      // Field IDs have the form "qbe:<tableID>:<columnID>", e.g. "qbe:T1:C5" gives table "T1" and
      // column "C5"; IDs with fewer than three parts are skipped.
      String[] qbeNameArr = qbeName.split(":");
      if(qbeNameArr.length <3) continue;

      String columnIdFromQbe = qbeNameArr[2];
      String tableNameFromQbe = qbeNameArr[1];

      String currTableName = pprSource;

      // If not same table, then continue
      if(false == (currTableName.equals(tableNameFromQbe)))
      {
        continue;
      }

      // Get QBE Value from request parameter
      String qbeValue = pageContext.getParameter(qbeName);

      // Empty fields add no criterion.
      if(qbeValue == null || qbeValue.toString().isEmpty() )
      {
        continue;
      }

      // Looked up by the column ID carried in the field ID, which for nested columns is the
      // outermost group's ID.
      OAWebBean childComponent = webBean.findChildRecursive(columnIdFromQbe);

      // A hidden column is not filtered; its QBE value is cleared
      boolean isColumnHidden = Boolean.FALSE.equals(childComponent.getAttributeValue(pageContext.getRenderingContext(),RENDERED_ATTR));

      // For a form value, the rendered state of its parent counts
      if (childComponent instanceof OAFormValueBean)
      {
        OAWebBean parentComponent = (OAWebBean)childComponent.getAttributeValue(PARENT);
        isColumnHidden = Boolean.FALSE.equals(parentComponent.getAttributeValue(pageContext.getRenderingContext(),RENDERED_ATTR));
      }

      // A hidden column has its QBE value cleared and adds no criterion.
      if(isColumnHidden)
      {
        if (qbe instanceof OAWebBeanDataAttribute)
        {
          ((OAWebBeanDataAttribute)qbe).setValue(pageContext, null);
        }
        continue;
      }

      // Based on viewAttributeName, derive data type for this column
      String viewAttrName = childComponent.getViewAttributeName();
      String dataType = (String)childComponent.getAttributeValue(DATA_TYPE_ATTR);

      // With a view attribute, a CLOB SQL type forces the type "CLOB", which makes getQBECondtion
      // choose LIKE, and a missing type becomes "".
      if(viewAttrName != null)
      {
        AttributeDef attrDef = vo.lookupAttributeDef(viewAttrName);

        int attrJDBCType = attrDef.getSQLType();

        if(java.sql.Types.CLOB == attrJDBCType)
        {
            dataType = "CLOB";
        }

        if(dataType == null)
        {
          dataType = "";
        }
      }

      // Condition and value are split from the same text, so a value starting with a supported
      // condition yields that condition plus the remaining text.
      String qbeCondition = getQBECondtion(dataType,qbeValue);
      Object qbeValueObj = getQBEValue(qbeValue);

      String prompt = (String)childComponent.getAttributeValue(rc, UIConstants.PROMPT_ATTR);
      UINode parent = (UINode)childComponent.getAttributeValue(rc, OAWebBeanConstants.PARENT);

      // For a column bean the prompt is its column header text, used in error tokens and as the
      // criteria item name.
      if (parent instanceof OAColumnBean)
      {
        prompt = (String) parent.getNamedChild(rc, "columnHeader").getAttributeValue(rc, TEXT_ATTR);
      }

      // DATETIME is tested before DATE because "DATETIME" also starts with "DATE".
      if (qbeValueObj != null && (dataType.startsWith("DATETIME")))
      {
          Timestamp dateQbeValue = pageContext.getOANLSServices().stringToDateTime(qbeValueObj.toString());
          if (dateQbeValue == null)
          {
            // A parse failure attaches FND_FWK_INVALID_DATE to the field, with "<prompt> -
            // <value>" as its token, and adds no criterion.
            OAException error = new OAException("FND", "FND_FWK_INVALID_DATE",
                                   new MessageToken[]{new MessageToken(
                                           "DATE",prompt+" - "+qbeValueObj)});

           ((OAPageContextImpl)pageContext).getPageErrorHandler().processSetAttributeErrors(error, qbe, qbeValueObj);
          }
          else
          {
            OANLSServices nlsService = pageContext.getOANLSServices();
            String serverTZCode = nlsService.getServerTimeZoneCode();
            String clientTZCode = nlsService.getUserTimeZoneCode();
            // The entered datetime is taken in the user's time zone and converted to the server's
            // before it becomes a criterion.
            Date qbeValueDate = nlsService.convertTimezone(new java.sql.Date(dateQbeValue.getTime()), clientTZCode, serverTZCode);

            // Create the filter criteria
            colNames.add(createCriteria(prompt, new Timestamp(qbeValueDate.getTime()), viewAttrName, qbeCondition));
          }
      }
      else if (qbeValueObj != null && (dataType.startsWith("DATE")))
      {
          java.sql.Date dateQbeValue = pageContext.getOANLSServices().stringToDate(qbeValueObj.toString());
          if (dateQbeValue == null)
          {
            OAException error = new OAException("FND", "FND_FWK_INVALID_DATE",
                                   new MessageToken[]{new MessageToken(
                                           "DATE",prompt+" - "+qbeValueObj)});

           ((OAPageContextImpl)pageContext).getPageErrorHandler().processSetAttributeErrors(error, qbe, qbeValueObj);
          }
          else
          {
            // Create the filter criteria
            colNames.add(createCriteria(prompt, dateQbeValue, viewAttrName, qbeCondition));
          }
      }
      else if(dataType.equals("NUMBER"))
       {
          // Numbers are parsed with the NLS rules; a failure attaches FND_FWK_INVALID_NUMBER to
          // the field instead of adding a criterion.
          Number numQbeValue = pageContext.getOANLSServices().stringToNumber(qbeValueObj.toString());

          if(numQbeValue == null)
          {
            OAException error = new OAException("FND", "FND_FWK_INVALID_NUMBER",
                                   new MessageToken[]{new MessageToken(
                                           "NUMBER",prompt+" - "+qbeValueObj)});

           ((OAPageContextImpl)pageContext).getPageErrorHandler().processSetAttributeErrors(error, qbe, qbeValueObj);
          }
          else
          {

          colNames.add(createCriteria(prompt, numQbeValue, viewAttrName, qbeCondition));
          }
       }
      else
      {
        // Other types pass the stripped text through unchanged.
        colNames.add(createCriteria(prompt, qbeValueObj, viewAttrName, qbeCondition));
      }
    }

    // QBE criteria join the admin criteria; with neither present the array is null.
    Dictionary[] mdics = addToAdminCriteria(webBean,
                           (Dictionary[])OACommonUtils.toArray(new Dictionary[0], colNames));

    Object caseSensitiveSearch = webBean.getAttributeValue(QBE_CASESENSITIVE_SEARCH);
    // Criteria apply with refresh, and case-sensitively unless QBE_CASESENSITIVE_SEARCH is exactly
    // FALSE.
    setCriteriaOnVO(pageContext, vo, mdics, true, !Boolean.FALSE.equals(caseSensitiveSearch));

    // set the flag to indicate that table was filtered on QBE values
    if(colNames.size() > 0)
      webBean.setAttributeValue(QUERY_BY_EXAMPLE_FILTERED, Boolean.TRUE);
    else
      webBean.setAttributeValue(QUERY_BY_EXAMPLE_FILTERED, Boolean.FALSE);

    // Do a PPR on the table here itself
    OAPartialPageRenderUtils.addPartialTargets(pageContext, webBean.getID());

  } // end of handleQueryByExampleEvent()

  private static Dictionary createCriteria(String colName, Object colValue, String viewAttributeName, String qbeCondition)
  {
    // Every criterion uses lookup "AIS", join "AND" and data type "VARCHAR", whatever the column's
    // real type.
    Dictionary dictionaryObj = new ArrayMap(7);
    dictionaryObj.put("criteriaItemName", colName);
    dictionaryObj.put("criteriaLookupName", "AIS");
    dictionaryObj.put("criteriaCondition", qbeCondition);
    dictionaryObj.put("criteriaValue", colValue);
    dictionaryObj.put("criteriaJoinCondition", "AND");

    if(viewAttributeName != null && !"".equals(viewAttributeName))
      dictionaryObj.put("criteriaViewAttributeName", viewAttributeName);

    dictionaryObj.put("criteriaDataType", "VARCHAR");
    return dictionaryObj;
  }

  // A VARCHAR2 value containing % or any CLOB value uses LIKE;
  // else a supported condition at the beginning of the value is used;
  // else fall back to =

  private static String getQBECondtion(Object qbeDataType, Object qbeColumnValue)
  {
    // For example, "%smith" on VARCHAR2 gives LIKE, and "smith" with no condition prefix gives
    // "=". Conditions are tried in the order of SUPPORTED_QBE_CONDITIONS, so the first matching
    // prefix wins.
    String qbeColumnValueStr = qbeColumnValue.toString().trim();

    if (((qbeColumnValueStr.contains("%")) && ("VARCHAR2").equals(qbeDataType)) || ("CLOB").equals(qbeDataType))
    {
      return "LIKE";
    }
    for(String currentQbeCondtion : QbeValidator.SUPPORTED_QBE_CONDITIONS)
    {
      if (qbeColumnValueStr.startsWith(currentQbeCondtion))
      {
        return currentQbeCondtion;
      }
    }
    return "=";
  }

  private static Object getQBEValue(Object qbeColumnValue)
  {
    String qbeColumnValueStr = qbeColumnValue.toString().trim();
    // The prefix is found with the same list and order as getQBECondtion, so condition and value
    // stay paired; an unmatched value is returned as given, untrimmed.
    for(String currentQbeCondtion : QbeValidator.SUPPORTED_QBE_CONDITIONS)
    {
      if (qbeColumnValueStr.startsWith(currentQbeCondtion))
      {
        // The matched prefix is cut off and the rest trimmed, e.g. a condition followed by " 5"
        // leaves "5".
        return qbeColumnValueStr.substring(currentQbeCondtion.length()).trim();
      }
    }
    return qbeColumnValue;
  }
}
