/*
 * Builds diagnostic data for a table, one DictionaryData per column, returned as an ArrayDataSet
 * when the framework asks this bound value for its value. getValue first reads facts that apply to
 * the whole table, once: whether flex-field beans are present, the '_log' attributes set on the
 * table, the customization vectors, and the feature flags of whichever table type the bean is. It
 * then walks the columns. For classic and H-grid tables these are the direct indexed children; for
 * advanced tables they are the leaf columns that getColumnChildrens flattens out of column groups.
 * Each column's row gets its number, id, rendered state, prompt, width and the table-wide facts,
 * while customization and quick-search data go only on the first row.
 */
package oracle.apps.fnd.framework.webui;

import java.util.LinkedHashMap;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnGroupBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Collects per-column diagnostic data of a table, one data object per column.
 */

public class OABoundValueRichTableLogData extends OAAbstractBoundValue
{
  /**
   * Keeps the table in the table field that getValue reads, and keeps the page context alongside
   * it.
   */
  public OABoundValueRichTableLogData(OAWebBeanTable tableBean,OAPageContext pageContext)
  {
    super(tableBean);
    this.table = tableBean;
    this.pageContext = pageContext;
  }

  public Object getValue(RenderingContext context)
  {
    // Read with a null context; a missing flag counts as false.
    Boolean richTableFlag = (Boolean) table.getAttributeValue(null,RICH_TABLE);
    boolean richTable = (richTableFlag != null) && richTableFlag.booleanValue();

    boolean flexPresent = false;
    // Searches the table's bean tree for descriptive and key flex-field beans; finding either kind
    // sets flexPresent, which is written on every non-hidden row.
    UINode[] descriptiveFlex =  OAWebBeanUtils.findAllBeansOfStyle(table, "DESCRIPTIVE_FLEX");
    UINode[] keyFlex =  OAWebBeanUtils.findAllBeansOfStyle(table, "KEY_FLEX");
    Boolean bDesFlexPresent =  (  descriptiveFlex != null && descriptiveFlex.length > 0);
    Boolean bKeyFlexPresent =  (  keyFlex != null && keyFlex.length > 0);
    if ( bDesFlexPresent || bKeyFlexPresent)
    flexPresent = true;

    // These defaults stand when the matching attribute is absent or the table type does not report
    // the value; the H-grid branch leaves isRecordHistoryEnabled false.
    boolean isRecordHistoryEnabled = false;
    boolean isProgColTable = false;
    boolean isExportExcelEnabled = false;
    boolean isExportPDFEnabled = false;
    boolean isExportExcelMetaDataEnabled = false;
    boolean isExportPDFMetaDataEnabled = false;
    boolean isBlindVOQuery = false;
    boolean isBindingStyleNamed = false;
    boolean isDirtyVO = false;
    boolean hasTransientColumn = false;
    boolean isWindowsOS = false;
    boolean isBNEProfileEnabled = false;
    int blindQueryWhereParam = 0;
    String blindQueryWhereClause = "";


    // Each '_log' attribute is checked for null before the cast and auto-unboxing, because
    // unboxing a missing value would throw NullPointerException; an absent attribute keeps its
    // default, and a value of another type makes the cast throw ClassCastException.
    if ( table.getAttributeValue("_logExportExcelEnabled") !=null  )
    isExportExcelEnabled = (Boolean)table.getAttributeValue("_logExportExcelEnabled");

    if ( table.getAttributeValue("_logExportPDFEnabled") !=null  )
    isExportPDFEnabled = (Boolean)table.getAttributeValue("_logExportPDFEnabled");

    if ( table.getAttributeValue("_logExcelMetaDataProperty") !=null  )
    isExportExcelMetaDataEnabled = (Boolean)table.getAttributeValue("_logExcelMetaDataProperty");

    if ( table.getAttributeValue("_logPDFMetaDataProperty") !=null  )
    isExportPDFMetaDataEnabled = (Boolean)table.getAttributeValue("_logPDFMetaDataProperty");

    if ( table.getAttributeValue("_logBlindQueryVO") !=null  )
    isBlindVOQuery = (Boolean)table.getAttributeValue("_logBlindQueryVO");

    if ( table.getAttributeValue("_logVOBindingStyleNamed") !=null  )
    isBindingStyleNamed = (Boolean)table.getAttributeValue("_logVOBindingStyleNamed");

    if ( table.getAttributeValue("_logDirtyVO") !=null  )
    isDirtyVO = (Boolean)table.getAttributeValue("_logDirtyVO");

    if ( table.getAttributeValue("_logHasTransientColumnVO") !=null  )
    hasTransientColumn = (Boolean)table.getAttributeValue("_logHasTransientColumnVO");

    if ( table.getAttributeValue("_logWindowsOS") !=null  )
    isWindowsOS = (Boolean)table.getAttributeValue("_logWindowsOS");

    if ( table.getAttributeValue("_logProfileOptionEnabled") !=null  )
    isBNEProfileEnabled = (Boolean)table.getAttributeValue("_logProfileOptionEnabled");

    // Unboxed from Integer, so an absent attribute leaves 0.
    if ( table.getAttributeValue("_logBlindQueryWhereclauseParam") !=null  )
    blindQueryWhereParam = (Integer)table.getAttributeValue("_logBlindQueryWhereclauseParam");

    if ( table.getAttributeValue("_logBlindQueryWhereClause") !=null  )
    blindQueryWhereClause = (String)table.getAttributeValue("_logBlindQueryWhereClause");


    boolean isColumnResizeEnabled = false;
    boolean isColumnReorderEnabled = false;
    boolean isHorizontalScrollEnabled = false;
    boolean isColumnHideShowEnabled = false;

    // getting the custmoization stack trace information
    Vector currentCustomizationsVector = (Vector) table.getAttributeValue("currentCustomizationsVector");
    // Both vectors are attached only to the first column's row, and only when the first vector is
    // non-empty.
    Vector currentCustomizationsStackTraceVector = (Vector) table.getAttributeValue("currentCustomizationsStackTraceVector");

    // Feature flags come from the concrete table type; a table that is neither a classic nor an
    // advanced table is cast to OAHGridBean, so the bean must be one of these three types or the
    // cast throws.
    if (table instanceof OATableBean){

    isRecordHistoryEnabled =  ((OATableBean)table).isRecordHistoryEnabled();
    isColumnResizeEnabled =  ((OATableBean)table).isColumnResizeEnabled();
    isColumnReorderEnabled =  ((OATableBean)table).isColumnReorderEnabled();
    isHorizontalScrollEnabled =  ((OATableBean)table).isHorizontalScrollEnabled();
    isColumnHideShowEnabled  =  ((OATableBean)table).isColumnHideShowEnabled();
    }

    else if (table instanceof OAAdvancedTableBean) {

    isRecordHistoryEnabled =  ((OAAdvancedTableBean)table).isRecordHistoryEnabled();
    isColumnResizeEnabled =  ((OAAdvancedTableBean)table).isColumnResizeEnabled();
    isColumnReorderEnabled =  ((OAAdvancedTableBean)table).isColumnReorderEnabled();
    isHorizontalScrollEnabled =  ((OAAdvancedTableBean)table).isHorizontalScrollEnabled();
    isColumnHideShowEnabled  =  ((OAAdvancedTableBean)table).isColumnHideShowEnabled();
    }



    else {

    isColumnResizeEnabled  =  ((OAHGridBean)table).isColumnResizeEnabled();
    isColumnReorderEnabled  =  ((OAHGridBean)table).isColumnReorderEnabled();
    isHorizontalScrollEnabled   =  ((OAHGridBean)table).isHorizontalScrollEnabled();
    isColumnHideShowEnabled  =  ((OAHGridBean)table).isColumnHideShowEnabled();
    }

// Get jrad customization and viewId
    Boolean progColTableBean = (Boolean)table.getAttributeValue(PROG_COL_TABLE);

   // The null check guards the unboxing that the comparison with true performs.
   if (progColTableBean != null && progColTableBean == true){
    isProgColTable = true;
   }
    // Each of these two values is added to a row only when it is non-null.
    String viewId = (String)table.getAttributeValue(JRAD_CUSTOMIZATION_VIEWID);
    String jradCustCode   = (String)table.getAttributeValue("jradViewSource");

        // Classic and H-grid tables: every indexed child counts as one column, in child order, so
        // columnNo equals the child index.
        if ( (table instanceof OATableBean) || (table instanceof OAHGridBean) ) {

          // With zero children the array is empty and an empty data set is returned.
          int nchildren = table.getIndexedChildCount(context);
          DictionaryData[] tableData = new DictionaryData[nchildren];
          for(int i = 0; i < nchildren; i++)
          {
            OAWebBean child = (OAWebBean) table.getIndexedChild(context,i);
            tableData[i] = new DictionaryData();

            // add currentCustomizationsVector
            if (currentCustomizationsVector != null && currentCustomizationsVector.size() > 0) {
              if (i==0) {
                tableData[i].put("currentCustomizationsVector", currentCustomizationsVector);

                // adding stack trace info
                tableData[i].put("currentCustomizationsStackTraceVector", currentCustomizationsStackTraceVector);
              }
            }

            // add quick search information
            if (i==0) {
              // will put only in one set
              OAQueryBean queryBean = (OAQueryBean) OAWebBeanUtils.findParentByType(table, "QUERY_BEAN", OAQueryBean.class);
              // The enclosing query bean, found by walking up from the table, supplies the
              // quick-search diagnostics and the feedback text; each is added only when present,
              // and only to row 0.
              if (queryBean != null) {
                LinkedHashMap quickSrchDiag = (LinkedHashMap) queryBean.getAttributeValue("quickSrchDiag");

                if (quickSrchDiag != null) {
                  tableData[i].put("quickSrchDiag", quickSrchDiag);
                }

                // also add the additional feedback info
                String additionalfeedback = (String) queryBean.getAttributeValue("additionalFeedBack");
                if (additionalfeedback != null) {
                  tableData[i].put("additionalfeedback", additionalfeedback);
                }

              }
            }

            // add column no
            tableData[i].put("columnNo", i);

            // add column id
            String columnId = child.getID();
            // A column without an id is logged as NOT_FOUND, and the header and width lookups
            // below then search for that name.
            if (columnId == null){
              columnId = "NOT_FOUND";
            }
            tableData[i].put("columnId", columnId);

            //add column rendered without context
            Object columnRenderedWithoutContext = child.getAttributeValue(null,RENDERED_ATTR);
            // An unset rendered attribute is logged as true, that is, as rendered; the
            // context-evaluated value below gets the same default, so the two entries differ only
            // when a value is set.
            if(columnRenderedWithoutContext == null){
              columnRenderedWithoutContext = true;
            }
            tableData[i].put("columnRenderedWithoutContext", columnRenderedWithoutContext);

            //add column rendered with context
            Object columnRenderedWithContext = child.getAttributeValue(context,RENDERED_ATTR);
            if(columnRenderedWithContext == null){
              columnRenderedWithContext = true;
            }
            tableData[i].put("columnRenderedWithContext", columnRenderedWithContext);

            // hidden columns are logged as form values without prompt and width
            if ("HIDDEN".equals(child.getStyle()) )
            {
                // Hidden columns end with these two entries and get none of the table-wide flags
                // written in the else branch.
                tableData[i].put("columnPrompt", "FORM_VALUE");
                tableData[i].put("width", "NULL_STRING");
            }
            else
            {
            String headerPrompt = "";
            // look up the rendered header text of this column
            DataObjectList headerData = (DataObjectList) table.getAttributeValue(context,COLUMN_HEADER_DATA_ATTR);
            // headerData is used without a null check, so the table must supply
            // COLUMN_HEADER_DATA_ATTR here; the first entry whose uiNodeName equals the column id
            // gives the prompt.
            for (int j = 0; j < headerData.getLength(); j++) {
              DataObject headerItem = headerData.getItem(j);
              String nodeName = (String) headerItem.selectValue(context, "uiNodeName");
              if (columnId != null && columnId.equals(nodeName)) {
                headerPrompt = (String) headerItem.selectValue(context, "headerText");
                break;
              }
            }

            // no rendered header found, fall back to the meta data prompt
            if ("".equals(headerPrompt)) {
              // When no entry matched, or the match had empty text, the prompt becomes a marker
              // plus the column's own PROMPT_ATTR, for example '[CHILD_NOT_RENDERED] META DATA
              // PROMPT : Name'.
              headerPrompt = "[CHILD_NOT_RENDERED]" + " META DATA PROMPT : " + child.getAttributeValue(context,PROMPT_ATTR);
            }

            tableData[i].put("columnPrompt", headerPrompt);

            // Get the Column Width from the table's "id:width" list
            Object columnWidth = table.getAttributeValue(context,COLUMNS_WIDTH_KEY);
            if (columnWidth != null) {
              // The attribute is a comma-separated list of id:width pairs. Each pair that does not
              // match resets the result to NULL_STRING, and the first match breaks out with its
              // width: for 'c1:100,c2:200' and id c2 the result is '200', and for id c3 it is
              // NULL_STRING. A matching pair must contain a colon, or indexing [1] throws.
              String[] widths = ((String) columnWidth).split(",");
              for (int j = 0; j < widths.length; j++) {
                String[] idAndWidth = widths[j].split(":");
                if (idAndWidth[0].equals(columnId)) {
                  columnWidth = idAndWidth[1];
                  break;
                }
                columnWidth = "NULL_STRING";
              }
            }
            else {
              columnWidth = "NULL_STRING";
            }

            tableData[i].put("width", columnWidth);
            // The table-wide facts are repeated on every non-hidden row, so any one of those rows
            // carries the whole table's settings.
            tableData[i].put("isRichTable", richTable);
            tableData[i].put("isFlexPresent", flexPresent);

            tableData[i].put("isRecordHistoryEnabled", isRecordHistoryEnabled);
            tableData[i].put("isColResizeEnabled", isColumnResizeEnabled);
            tableData[i].put("isColReorderEnabled", isColumnReorderEnabled);
            tableData[i].put("isHxScrollEnabled", isHorizontalScrollEnabled);
            tableData[i].put("isColHideShowEnabled", isColumnHideShowEnabled);
            if (jradCustCode != null)
            tableData[i].put("jradCustCode", jradCustCode);
            if (viewId != null)
            tableData[i].put("viewId", viewId);
            tableData[i].put("isProgColTable", isProgColTable);


            tableData[i].put("isExportToExcelEnabled", isExportExcelEnabled);
            tableData[i].put("isExportToPDFEnabled", isExportPDFEnabled);
            tableData[i].put("isExportExcelMetaDataEnabled", isExportExcelMetaDataEnabled);
            tableData[i].put("isExportPDFMetaDataEnabled", isExportPDFMetaDataEnabled);
            tableData[i].put("isBlindVOQuery", isBlindVOQuery);
            tableData[i].put("isBindingStyleNamed", isBindingStyleNamed);
            tableData[i].put("isDirtyVO", isDirtyVO);
            tableData[i].put("hasTransientColumn", hasTransientColumn);
            tableData[i].put("isWindowsOS", isWindowsOS);
            tableData[i].put("isBNEProfileEnabled", isBNEProfileEnabled);
            tableData[i].put("blindQueryWhereParam", blindQueryWhereParam);

          }
        }
      // Returned even when the table had no children, which gives an empty data set rather than
      // null.
      return new ArrayDataSet(tableData);
    }
      else if (table instanceof OAAdvancedTableBean) {

        // Advanced tables: columns may sit inside column groups, so the leaf columns are collected
        // first, depth first; columnNo is the position in that flattened list, not the child
        // index.
        Vector children = new Vector();
        getColumnChildrens(context,table, children);
        int nChildren = children.size();
        // With no leaf columns this branch falls through to the final return of null.
        if ( nChildren > 0) {
          DictionaryData[] tableData = new DictionaryData[nChildren];
          for(int i=0; i < nChildren; i++)
          {
            // The collector adds only OAColumnBean instances, so this cast holds.
            OAColumnBean child = (OAColumnBean) children.get(i);
            tableData[i] = new DictionaryData();


            // add currentCustomizationsVector
            if (currentCustomizationsVector != null && currentCustomizationsVector.size() > 0) {
              if (i==0) {
                tableData[i].put("currentCustomizationsVector", currentCustomizationsVector);
                // adding stack trace info
                tableData[i].put("currentCustomizationsStackTraceVector", currentCustomizationsStackTraceVector);
              }
            }

            // add quick search information
            if (i==0) {

              OAQueryBean queryBean = (OAQueryBean) OAWebBeanUtils.findParentByType(table, "QUERY_BEAN", OAQueryBean.class);
              if (queryBean != null) {
                LinkedHashMap quickSrchDiag = (LinkedHashMap) queryBean.getAttributeValue("quickSrchDiag");

                if (quickSrchDiag != null) {
                  tableData[i].put("quickSrchDiag", quickSrchDiag);
                }

                // also add the additional feedback info
                String additionalfeedback = (String) queryBean.getAttributeValue("additionalFeedBack");
                if (additionalfeedback != null) {
                  tableData[i].put("additionalfeedback", additionalfeedback);
                }


              }
            }

            // add column no
            tableData[i].put("columnNo", i);

            // add column id
            String columnId = child.getID();
            if (columnId == null){
              columnId = "NOT_FOUND";
            }
            tableData[i].put("columnId", columnId);

            //add column rendered without context
            Object columnRenderedWithoutContext = child.getAttributeValue(null,RENDERED_ATTR);
            if(columnRenderedWithoutContext == null){
              columnRenderedWithoutContext = true;
            }
            tableData[i].put("columnRenderedWithoutContext", columnRenderedWithoutContext);

            //add column rendered with context
            Object columnRenderedWithContext = child.getAttributeValue(context,RENDERED_ATTR);
            if(columnRenderedWithContext == null){
              columnRenderedWithContext = true;
            }
            tableData[i].put("columnRenderedWithContext", columnRenderedWithContext);

            // If Column is 'HIDDEN' add it as a meta data and continue
              if ("HIDDEN".equals(child.getStyle()) )
              {
              tableData[i].put("columnPrompt", "FORM_VALUE");
              tableData[i].put("width", "NULL_STRING");
              }
              else
              {
              // The prompt comes from the column's header bean: its TEXT_ATTR, else its
              // PROMPT_ATTR, else an empty string when neither is set or there is no header.
              OAWebBean header = (OAWebBean) ((OAColumnBean)child).getColumnHeader();
              String headerPrompt = "";
              if (header != null) {
              // first try to get the TEXT_ATTR
                headerPrompt = (String) header.getAttributeValue(context,TEXT_ATTR);
                if (headerPrompt == null) {
                  // if TEXT_ATTR is null then get the prompt
                  headerPrompt = (String) header.getAttributeValue(context,PROMPT_ATTR);
                  }
              }



              if(headerPrompt == null) {
              headerPrompt = "";
              }

              tableData[i].put("columnPrompt", headerPrompt);
              // Get the Column Width
              String columnWidth = (String) child.getAttributeValue(context,COLUMN_WIDTH_KEY);
                if(columnWidth == null) {
                  columnWidth = "NULL_STRING";
                }
              tableData[i].put("width", columnWidth);
              tableData[i].put("isRichTable", richTable);
              tableData[i].put("isFlexPresent", flexPresent);
              tableData[i].put("isRecordHistoryEnabled", isRecordHistoryEnabled);
              tableData[i].put("isColResizeEnabled", isColumnResizeEnabled);
              tableData[i].put("isColReorderEnabled", isColumnReorderEnabled);
              tableData[i].put("isHxScrollEnabled", isHorizontalScrollEnabled);
              tableData[i].put("isColHideShowEnabled", isColumnHideShowEnabled);
            if (jradCustCode != null)
            tableData[i].put("jradCustCode", jradCustCode);
            if (viewId != null)
            tableData[i].put("viewId", viewId);
            tableData[i].put("isProgColTable", isProgColTable);
            tableData[i].put("isExportToExcelEnabled", isExportExcelEnabled);
            tableData[i].put("isExportToPDFEnabled", isExportPDFEnabled);

            tableData[i].put("isExportExcelMetaDataEnabled", isExportExcelMetaDataEnabled);
            tableData[i].put("isExportPDFMetaDataEnabled", isExportPDFMetaDataEnabled);

            tableData[i].put("isBlindVOQuery", isBlindVOQuery);
            tableData[i].put("isBindingStyleNamed", isBindingStyleNamed);
            tableData[i].put("isDirtyVO", isDirtyVO);
            tableData[i].put("hasTransientColumn", hasTransientColumn);
            tableData[i].put("isWindowsOS", isWindowsOS);
            tableData[i].put("isBNEProfileEnabled", isBNEProfileEnabled);
            tableData[i].put("blindQueryWhereParam", blindQueryWhereParam);
            // This branch also records the blind-query where clause, which is empty by default.
            tableData[i].put("blindQueryWhereClause", blindQueryWhereClause);
              }
          }
          return new ArrayDataSet(tableData);
        }
      }

      // Reached for an advanced table without leaf columns, and for a table that is none of the
      // classic, H-grid or advanced types.
      return null;
    }

  /**************************************************************
   *   Function to get the column childrens
   *************************************************************/

  private void getColumnChildrens(RenderingContext context,OAWebBean table, Vector children)
  {
    int nchildren = 0;
    nchildren = table.getIndexedChildCount(context);
    // Visits the indexed children in order and recurses into column groups, so nested columns are
    // appended where their group stands; children that are neither groups nor columns are skipped.
    // Results accumulate in the caller's vector.
    for(int i = 0; i < nchildren; i++) {
      OAWebBean child = (OAWebBean) table.getIndexedChild(context,i);
      if (child instanceof OAColumnGroupBean) {
        getColumnChildrens(context,child, children);
      }
      else if (child instanceof OAColumnBean) {
                children.addElement(child);
                }
    }
  }

  /**
   * Set by the constructor and read throughout getValue.
   */
  OAWebBeanTable table;
  OAPageContext pageContext;

  public static final String RCS_ID = "$Header: OABoundValueRichTableLogData.java 120.0.12020000.7.1221000.2 2021/05/07 01:43:34 devuser noship $";
  /**
   * Evaluated at class initialisation, recording RCS_ID against the package name through
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
