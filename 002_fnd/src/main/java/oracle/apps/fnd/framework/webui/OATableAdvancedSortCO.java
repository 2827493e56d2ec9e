/*
 * Builds the advanced-sort dialog for one table on the page or popup that opened it, and can save
 * the chosen order as a saved view's initial sort. processRequest finds the table bean and
 * collects its sortable columns and any initial sort sequence, up to three levels. It then creates
 * or reuses two view objects on the root application module: a picklist with one row per sortable
 * column, and a single state row holding Seq1–3 and State1–3. Finally it binds the dialog's choice
 * and radio beans to those view objects and wires the buttons to client-side script functions.
 * Columns are identified throughout by their position index as a string, both in the picklist and
 * in the submitted "value" parameter. processFormRequest writes the submitted order into the
 * user's customization document for the current view, but only when the InitialSortCB checkbox
 * comes back "on".
 */
package oracle.apps.fnd.framework.webui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OASortableHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableUtils;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.common.Diagnostic;

/**
 * Controller for the table Advanced Sort dialog.
 */
public class OATableAdvancedSortCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: OATableAdvancedSortCO.java 120.0.12020000.12 2020/05/28 07:32:23 builduser noship $";
  /**
   * Evaluated when the class loads, so the version string is registered with VersionInfo once per
   * class.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   * Both dialog view objects are created from this single definition; the picklist uses its
   * ColumnName and ColumnHeader attributes, and the state row uses Seq1–3 and State1–3.
   */
  private static final String ADVANCED_SORT_VO_DEF_NAME = 
    "oracle.apps.fnd.framework.server.OATableAdvSortPopupVO";
  /**
   * Instance names on the root application module; getViewObject looks them up by name, so later
   * requests reuse the same instances instead of creating new ones.
   */
  private static final String PICKLIST_VO = "__OATableSortingPickListVO__";
  private static final String SORTING_SEQ_STATE_VO = "__OATableSortingSeqStateVO__";
  /**
   * Number of sort levels the dialog offers. It matches the bean names Sequence1–3, AscState1–3
   * and DescState1–3, the state attributes Seq1–3 and State1–3, and the three slots of
   * initialSortColumns filled by the switch cases 1 to 3.
   */
  private static final int MAX_SEQUENCE = 3;
  
  /**
   * Request parameter that carries the bean name of the table to sort; it is resolved against the
   * launching root bean.
   */
  private static final String TABLE_NAME = "tableName";
  private static final String ADVANCED_SORT_SCRIPT = "tableAdvSortScript";

  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // populateSortableColumns must run first, because generateAndBindVOs and initVOs both read the
    // column list and initial-sort slots it fills.
    super.processRequest(pageContext, webBean);

    OAWebBeanBaseTable tableBean = getTableBean(pageContext);
    
    SortableColumnList sortableColumns = new SortableColumnList();
    // Slot n-1 holds the column whose initial sort sequence is n; a null slot means no column
    // claimed that sequence.
    SortableColumn[] initialSortColumns = new SortableColumn[MAX_SEQUENCE];

    populateSortableColumns(pageContext, 
                            tableBean, 
                            sortableColumns, 
                            initialSortColumns, 
                            webBean);

    generateAndBindVOs(pageContext, webBean, sortableColumns);
    initVOs(pageContext, tableBean, sortableColumns, initialSortColumns);
    initBeanProperties(pageContext, webBean, tableBean);
  }
 
  /*
   * Get table bean
   */
  private OAWebBeanBaseTable getTableBean(OAPageContext pageContext)
  {
    // Resolves the table in two steps: first from the root bean of the launching page or popup
    // level, then from a session-held bean tree if that fails.
    OAWebBeanBaseTable tableBean = null;
    
    OADBTransaction transaction = ((OAPageContext)pageContext).
      getRootApplicationModule().getOADBTransaction();

    // Find the root bean of the page or popup level that launched the dialog.
    int popupLevel = Integer.parseInt(pageContext.getParameter("popupLevel"));
    OAWebBean rootWebBean = null;

    if (popupLevel == 0)
    {
      // The base page's root bean is kept as a transaction transient value.
      rootWebBean = 
        (OAWebBean)transaction.getTransientValue("basePageBean");
    }
    else
    {
      List _pageBeanList = (List)pageContext.getSessionValue("popupWebBeanList");
      // Popup roots are kept in a session list in which level n sits at index n-1; for example,
      // popupLevel 2 reads element 1.
      rootWebBean = (OAWebBean)_pageBeanList.get(popupLevel - 1);
    }

    String tableName = pageContext.getParameter(TABLE_NAME);

    tableBean = lookupTableBeanFromRoot(rootWebBean, tableName);

    // The fallback runs both when no root bean was found and when the root bean holds no matching
    // table.
    if (rootWebBean == null || tableBean == null)
    {
      // next, attempt to get the table webbean from MarlinBean hierarchy
      OAWebBean marlinRoot =
        (OAWebBean)((OAPageContextImpl)pageContext).getSession().
          getAttribute("pageBeanMarlinBean");
      tableBean = lookupTableBeanFromRoot(marlinRoot, tableName);
    }

    return tableBean;
  } 
  
  /**
   * Returns null when the root is null, when no child has the name, or when the named child is
   * neither a table nor an advanced search bean with a resolvable table region.
   */
  private OAWebBeanBaseTable lookupTableBeanFromRoot(OAWebBean rootwebbean, String tableName)
  {
    if (rootwebbean == null)
      return null;

    OAWebBeanBaseTable table = null;  
    OAWebBean tableNested = rootwebbean.findChildRecursive(tableName);

    if (tableNested!=null)
    {
      if (tableNested instanceof OAWebBeanBaseTable)
      {
        table = (OAWebBeanBaseTable)tableNested;
      }
      else if (tableNested instanceof OAAdvancedSearchBean)
      {
        // An advanced search bean is not itself the table, so the code walks up to the enclosing
        // query bean and takes the table region that bean manages.
        OAQueryBean searchBean = (OAQueryBean)OAWebBeanUtils.findParentByType(tableNested, 
          "QUERY_BEAN",
          OAQueryBean.class);
            
        if (searchBean != null)
        {
          // Return the table region of the query bean.
          try
          {
            // The catch also absorbs a ClassCastException if the region found is not a table bean,
            // and in that case table stays null.
            table = (OAWebBeanBaseTable)OAQueryHelper.findTableRegion(searchBean);          
          }
          catch (Exception e)
          {
            // No table region found; leave the table unset.
          }
        }
      }
    }
    
    return table;
  }
  
  /*
   * Populate the list of sortable columns for the table.
   */
  private void populateSortableColumns(OAPageContext pageContext,
                                       OAWebBeanBaseTable tableBean, 
                                       SortableColumnList sortableColumns, 
                                       SortableColumn[] initialSortColumns, 
                                       OAWebBean webBean)
  {
    // currentCPK is the customization view id applied to the table, and rootRegionCode is the
    // source region used when switching to that view.
    String currentCPK = (String)tableBean.getAttributeValue(JRAD_CUSTOMIZATION_VIEWID);
    String rootRegionCode = (String)tableBean.getAttributeValue(JRAD_VIEW_SOURCE_ATT_KEY);
    // Reset to FALSE on every request; it becomes TRUE below only when all the saved-search
    // conditions hold.
    pageContext.putTransactionTransientValue("allowSetAsInitialSort", Boolean.FALSE);

    if (currentCPK != null && !"FND_DEFAULT_CRITERIA".equals(currentCPK))
    {
      // Switches the table bean to the selected view before the column scan, so the sort
      // attributes read afterwards are those in effect after the switch.
      JRAD2AKMapper.getInstance().switchView(pageContext.getMDSContext(), 
                                                                          tableBean, 
                                                                          currentCPK, 
                                                                          rootRegionCode);
      if (OATableUtils.isTableUnderQueryBean(tableBean))
      {
        OAQueryBean searchBean = (OAQueryBean)OAWebBeanUtils.findParentByType(tableBean, 
                                    "QUERY_BEAN",
                                    OAQueryBean.class);
        String currentRichTableCPK = OAQueryUtils.getRichTableViewId(pageContext, tableBean);
        
        // The initial-sort option is offered only for list-search query beans, when the current
        // view is not the rich-table view id and is a user-level saved search.
        if ((searchBean != null) && searchBean.isListSearchEnabled() && 
            !currentCPK.equals(currentRichTableCPK) &&
            OAQueryUtils.isUserLevelSavedSearch(pageContext, tableBean, searchBean, currentCPK))
        {
          pageContext.putTransactionTransientValue("allowSetAsInitialSort", Boolean.TRUE);
          OAMessageCheckBoxBean initialSort = (OAMessageCheckBoxBean)
                                               webBean.findChildRecursive("InitialSortCB");
          
          if (initialSort != null)
          {
            // Relabels the checkbox with the FND_SAVE_ADV_SORT_MSG message and gives it the
            // prompt-text style.
            initialSort.setText(pageContext.getMessage("FND", "FND_SAVE_ADV_SORT_MSG", null));
            initialSort.setCSSClass("OraPromptText");
          }
        }
      }
    }

    // Advanced tables list their columns through a session-held column map, while classic tables
    // are scanned child by child, so each kind needs its own collector.
    if (tableBean instanceof OAAdvancedTableBean)
    {
      getSortableColumnsForAdvTable(pageContext, 
                                    tableBean, 
                                    sortableColumns, 
                                    initialSortColumns);
    }
    else
    {
      getSortableColumnsForClassicTable(pageContext, 
                                        tableBean, 
                                        sortableColumns, 
                                        initialSortColumns);
    }

    // Stores the count of sortable columns found, including zero, as a transaction transient value
    // for use elsewhere in the request.
    pageContext.putTransactionTransientValue("sortableColumnsCount", 
      new Integer(sortableColumns.size()));
  }

  // Get the sortable columns of classic table.
  private void getSortableColumnsForClassicTable(OAPageContext pageContext,
                                                 OAWebBean tableBean,
                                                 SortableColumnList sortableColumns,
                                                 SortableColumn[] initialSortColumns)
  {
    // Collects sortable columns of a classic table in child order, choosing which bean holds each
    // column's header and sort attributes according to the column's style.
    OARenderingContext renderingContext = pageContext.getRenderingContext();

    int childrenCount = tableBean.getIndexedChildCount();
    String columnName;
    String columnHeader;
    String sortableState;
    // Advanced sort identifies columns by their index among the rendered,
    // non-hidden columns instead of by column name.
    int columnIndex = -1;
    
    // Child position i can differ from columnIndex; for example, children [A rendered, B hidden, C
    // rendered] give A index "0" and C index "1".
    for (int i = 0; i < childrenCount; i++)
    {
      // Get the column
      OAWebBean column = (OAWebBean)tableBean.getIndexedChild(renderingContext, i);
      
      // Columns that are not rendered, or that have the HIDDEN style, get no index, so the indexes
      // match what the client-side script counts.
      if (Boolean.FALSE.equals(column.getAttributeValue(renderingContext,
                                                        RENDERED_ATTR)))
      {
        continue;
      }
      
      if ("HIDDEN".equals(column.getStyle()))
      {
        continue;
      }
      
      columnIndex++;
      columnName = column.getUINodeName();
      OAWebBean columnHeaderBean = column;
      
      // -1 means the column has no initial sort sequence.
      Integer sortSequence = -1;
      sortableState = null;
      
      // Get the header
      String columnStyle = column.getStyle();
      
      // Get the initial sort sequence and state
      if ("SWITCHER".equals(columnStyle))
      {
        OASwitcherBean switcherBean = (OASwitcherBean)column;
        // A switcher shows the child named by CHILD_NAME_ATTR, so the sort attributes are read
        // from that child first.
        String columnHeadername = (String)switcherBean.getAttributeValue
                                  (renderingContext, CHILD_NAME_ATTR);
        
        OAWebBean sortSwitchBean = null;
        
        if (columnHeadername != null)
        {
          sortSwitchBean = (OAWebBean)switcherBean.getNamedChild(renderingContext, columnHeadername);
        }
        
        if (sortSwitchBean != null)
        {
          sortSequence = (Integer)sortSwitchBean.getAttributeValue(renderingContext, SORT_SEQUENCE);
          sortableState = (String)sortSwitchBean.getAttributeValue(renderingContext, SORTABLE_STATE);
          
          // If the shown child has no sortable state or is not sortable, the sequence and state
          // fall back to the values set on the switcher itself.
          boolean isSortable = OATableHelper.isSortable(renderingContext, sortSwitchBean);      
          
          //If disabled
          if (sortableState == null || !isSortable)
          {
            //Initial sort property can be set on either the switcher, or the link wrapped in the switcher
            //If the sort state is not set on the actual sortable bean, then reset to the switcher property.
            sortSequence = (Integer)column.getAttributeValue(renderingContext, SORT_SEQUENCE);
            sortableState = (String)column.getAttributeValue(renderingContext, SORTABLE_STATE);
          }
        }
      }
      else if ("LINK_BEAN".equals(columnStyle) && column.getIndexedChildCount() > 0)
      {
        // For a link column the first child acts as the header bean, and its sort attributes are
        // read.
        columnHeaderBean = (OAWebBean)column.getIndexedChild(0);
        sortSequence = (Integer)columnHeaderBean.getAttributeValue
                               (renderingContext, SORT_SEQUENCE);
        sortableState = (String)columnHeaderBean.getAttributeValue
                                (renderingContext, SORTABLE_STATE);
      }
      else
      {
          
          sortSequence = (Integer)column.getAttributeValue(renderingContext, SORT_SEQUENCE);
          sortableState = (String)column.getAttributeValue(renderingContext, SORTABLE_STATE);
       
        columnHeaderBean = column;
      }
      
      //Add the columnHeader to the sortable list only if it is sortable.
      if (OATableHelper.isSortable(renderingContext, columnHeaderBean))
      {
        // The prompt is preferred; an empty or null prompt falls back to the header's text.
        columnHeader = (String)columnHeaderBean.getAttributeValue(PROMPT_ATTR);
        if ((columnHeader == null) || columnHeader.isEmpty())
        {
          columnHeader = (String)columnHeaderBean.getAttributeValue(TEXT_ATTR);
        }
        
        SortableColumn sortableColumn = 
          new SortableColumn(String.valueOf(columnIndex), columnName, columnHeader, sortableState);
        sortableColumns.addColumn(sortableColumn);

        // Only sequences 1 to 3 fill a slot, and the first column in child order keeps it. For
        // example, if two columns both have sequence 1, the earlier one wins, and a sequence of 4
        // is ignored.
        if ((sortSequence != null) && (sortSequence.intValue() != -1))
        {
          switch (sortSequence.intValue())
          {
            case 1: 
              if (initialSortColumns[0] == null)
                initialSortColumns[0] = sortableColumn;
              break;
            case 2: 
              if (initialSortColumns[1] == null)
                initialSortColumns[1] = sortableColumn;
              break;
            case 3: 
              if (initialSortColumns[2] == null)
                initialSortColumns[2] = sortableColumn;
              break;
           }
        }   
      }
    }
  }

  // Get the sortable columns of advanced table.
  private void getSortableColumnsForAdvTable(OAPageContext pageContext,
                                             OAWebBean tableBean,
                                             SortableColumnList sortableColumns,
                                             SortableColumn[] initialSortColumns)
  {
    // Collects sortable columns of an advanced table in the order given by the column list stored
    // in the session under the table's column map key.
    OARenderingContext renderingContext = pageContext.getRenderingContext();
    String columnMapKey = 
      OATableUtils.getColumnMapKey(pageContext, (OAAdvancedTableBean) tableBean);

    // Parses the session value into a Vector of column bean names, whose positions become the
    // column indexes.
    Vector columnVector = OAWebBeanUtils.getVectorFromFlatList(
      (String)pageContext.getSessionValue(columnMapKey), null);
    int columns = columnVector.size();

    String columnName;
    String columnHeader;
    String sortableState;
    
    // Unlike the classic scan, the index here is i itself, so columns that are not rendered still
    // take up a position; with [A, B not rendered, C], C gets index "2".
    for (int i = 0; i < columns; i++)
    {
      // Get the column
      OAColumnBean columnBean = (OAColumnBean)tableBean.findIndexedChildRecursive(
        (String)columnVector.elementAt(i));
      
      if (Boolean.FALSE.equals(columnBean.getAttributeValue(renderingContext,
                                                            RENDERED_ATTR)))
      {
        continue;
      }

      // The cast assumes every advanced-table column header is a sortable header bean; columns
      // with no header or a non-sortable header are left out.
      OASortableHeaderBean headerBean = (OASortableHeaderBean)columnBean.getColumnHeader();

      if (headerBean != null && headerBean.isSortable())
      {
        Integer sortSequence = (Integer)headerBean.
                               getAttributeValue(renderingContext, SORT_SEQUENCE);
        sortableState = (String)headerBean.getAttributeValue
                        (renderingContext, SORTABLE_STATE);

        // Get the header prompt
        columnHeader = headerBean.getPrompt();

        // The prompt is preferred, falling back to the header text when it is null or empty.
        if ((columnHeader == null) || columnHeader.isEmpty())
        {
          columnHeader = headerBean.getText();
        }

        columnName = columnBean.getUINodeName();

        SortableColumn sortableColumn = 
          new SortableColumn(String.valueOf(i), columnName, columnHeader, sortableState);
        sortableColumns.addColumn(sortableColumn); 

        // Same slot rule as the classic scan: the first column for each sequence 1 to 3 wins, and
        // other values are ignored.
        if ((sortSequence != null) && (sortSequence.intValue() != -1))
        {
          switch (sortSequence.intValue())
          {
            case 1: 
              if (initialSortColumns[0] == null) initialSortColumns[0] = sortableColumn;
              break;
            case 2: 
              if (initialSortColumns[1] == null) initialSortColumns[1] = sortableColumn;
              break;
            case 3: 
              if (initialSortColumns[2] == null) initialSortColumns[2] = sortableColumn;
              break;
           }
        }
      }
    }
  }

  /**
   * Binds only as many sort levels as there are sortable columns, capped at three; with 2 sortable
   * columns only Sequence1 and Sequence2 are bound.
   */
  private void generateAndBindVOs(OAPageContext pageContext,
                                  OAWebBean webBean,
                                  SortableColumnList sortableColumns)
  {
    int count = Math.min(sortableColumns.size(), MAX_SEQUENCE);

    for (int i = 1; i <= count; i++)
    {
      // Each pass gets the same two instances, because getViewObject returns the existing instance
      // once the first call has created it.
      ViewObject pickListVO = getViewObject(pageContext, PICKLIST_VO);
      ViewObject sortingSeqStateVO = getViewObject(pageContext, SORTING_SEQ_STATE_VO);
      OAMessageChoiceBean seqChoiceBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Sequence" + i);
      OAMessageRadioButtonBean ascChoiceBean = (OAMessageRadioButtonBean)webBean.findIndexedChildRecursive("AscState" + i);
      OAMessageRadioButtonBean dscChoiceBean = (OAMessageRadioButtonBean)webBean.findIndexedChildRecursive("DescState" + i);
      
      seqChoiceBean.setPickListViewUsageName(pickListVO.getFullName());
      String sortingSeqStateVoUsageName = sortingSeqStateVO.getFullName();
      // The sequence choice and both radio buttons of a level share the single state view object;
      // which SeqN or StateN attribute each bean reads comes from the dialog's own bean
      // definitions.
      seqChoiceBean.setViewUsageName(sortingSeqStateVoUsageName);
      ascChoiceBean.setViewUsageName(sortingSeqStateVoUsageName);
      dscChoiceBean.setViewUsageName(sortingSeqStateVoUsageName);
      // Passes the level number to the client-side handler so it knows which sort level changed.
      seqChoiceBean.setOnChange("advSortChooseOrder(" + i + ");");
    }
  }

  /**
   * Finds an instance by name on the root application module or, if none exists yet, creates it
   * from the shared advanced-sort definition.
   */
  private ViewObject getViewObject(OAPageContext pageContext,
                                   String viewObjectName)
  {
    ViewObject viewObject;
    OAApplicationModule prApp = pageContext.getRootApplicationModule();
    
    viewObject = prApp.findViewObject(viewObjectName);
    if (viewObject == null)
    {
      viewObject = prApp.createViewObject(viewObjectName, ADVANCED_SORT_VO_DEF_NAME);
    }
    
    return viewObject;
  }

  private void initVOs(OAPageContext pageContext,
                       OAWebBeanBaseTable tableBean,
                       SortableColumnList sortableColumns,
                       SortableColumn[] initialSortColumns)
  {
    // The picklist is filled before the state row, and both are rebuilt on every request from the
    // current table.
    initilizePickListVO(pageContext, sortableColumns);
    initilizeSeqStateVO(pageContext, tableBean, initialSortColumns, sortableColumns);
  }

  // Initilize the picklist for selecting columns in vo: PICKLIST_VO.
  private void initilizePickListVO(OAPageContext pageContext,
                                   SortableColumnList sortableColumns)
  {
    // Rebuilds the picklist as one in-memory row per sortable column. ColumnName holds the
    // column's index string, not its name, so a selected value is a position; ColumnHeader is the
    // label shown.
    int count = sortableColumns.size();
    ViewObject pickListVO = getViewObject(pageContext, PICKLIST_VO);
    // A maximum fetch size of 0 together with clearCache and executeQuery leaves an empty row set
    // without fetching from the database, ready for rows inserted by hand.
    pickListVO.setMaxFetchSize(0);
    pickListVO.clearCache();
    pickListVO.executeQuery();

    Row row;
    SortableColumn column;

    // Rows are added from the last column to the first; insertRow places each row at the current
    // position, so the picklist ends up in column order.
    for (int i = count - 1; i >= 0; i--)
    {
      column = (SortableColumn)sortableColumns.get(i);
      row = pickListVO.createRow();
      row.setAttribute("ColumnName", column.index);
      row.setAttribute("ColumnHeader", column.header);
      pickListVO.insertRow(row);
    }
  }

  // Initilize the VO: SORTING_SEQ_STATE_VO. VO being updated/sorting
  private void initilizeSeqStateVO(OAPageContext pageContext,
                                   OAWebBeanBaseTable tableBean,
                                   SortableColumn[] initialSortColumns,
                                   SortableColumnList sortableColumns)
  {
    // Builds the single row that holds the dialog's current selections, Seq1–3 and State1–3.
    Row row;
    ViewObject sortingSeqStateVO = getViewObject(pageContext, SORTING_SEQ_STATE_VO);
    sortingSeqStateVO.setMaxFetchSize(0);
    sortingSeqStateVO.clearCache();
    sortingSeqStateVO.executeQuery();
    row = sortingSeqStateVO.createRow();

    // The sort columns and states already applied to the table, if any, take precedence over the
    // table's defined initial sort.
    String sortColumns = 
      OATableUtils.getSortColumns(pageContext, tableBean);
    String sortStates = 
      OATableUtils.getSortStates(pageContext, tableBean);

    // A null value means no sort has been applied yet, so the defined initial sort is shown
    // instead.
    if (sortColumns == null)
    {
      // use default sorting when loading for the first time. 
      for (int i = 0; i < initialSortColumns.length; i++)
      {
        // Filling stops at the first empty slot, so a sequence 3 with no sequence 2 is not shown;
        // slots [X, null, Z] give only Seq1 = X's index.
        if (initialSortColumns[i] != null)
        {
          row.setAttribute("Seq" + (i + 1), initialSortColumns[i].index);
          row.setAttribute("State" + (i + 1), initialSortColumns[i].state);
        }
        else
        {
          break;
        }
      }
    }
    else
    {
      // Applied columns are stored by name, so they are translated to the index strings used by
      // the picklist; states are paired with them by position.
      Vector sortSeqV = getSortColumnIndexesVector(sortableColumns, sortColumns);
      Vector sortStatV = OAWebBeanUtils.getVectorFromFlatList(sortStates, null);
      String seqCol;
      String seqState;

      int count = Math.min(MAX_SEQUENCE, sortSeqV.size());
      for (int i = 1; i <= count; i++)
      {
        seqCol = (String)sortSeqV.get(i-1);
        
        // A state list shorter than the column list leaves the later levels without a state; for
        // example, columns A, B with the single state "descending" give A descending and B
        // ascending.
        if (i > sortStatV.size())
        {
          // No sort state was given for this column; default to ascending.
          seqState = "ascending";
        }
        else
        {
          seqState = (String)sortStatV.get(i-1);
        }
        row.setAttribute("Seq" + i, seqCol);
        row.setAttribute("State" + i, seqState);
      }
    }

    // Inserting the row and making it current lets the state-bound beans show its values when the
    // dialog renders.
    sortingSeqStateVO.insertRow(row);
    sortingSeqStateVO.setCurrentRow(row);
  }
  
  /**
   * Maps each applied column name to its sortable-column index and stops at the first name that is
   * not sortable; names [A, Q, B] with Q unknown give only A's index.
   */
  private Vector getSortColumnIndexesVector(SortableColumnList sortableColumns, 
                                             String sortColumns)
  {
    Vector sortColumnNamesV = OAWebBeanUtils.getVectorFromFlatList(sortColumns, null);
    Vector sortColumnIndexesV = new Vector(sortColumnNamesV.size());
    
    for(Iterator iterator = sortColumnNamesV.iterator(); iterator.hasNext();) 
    {
      String columnName = (String) iterator.next();
      SortableColumn column = sortableColumns.findColumnByName(columnName);
      
      if (column == null)
      {
        break;
      }
      
      sortColumnIndexesV.add(column.index);      
    }
    
    return sortColumnIndexesV;
  }

  /**
   * Bakes the table's ID, a table-kind flag and its name into the OK and Clear handlers, so the
   * script acts on the right table.
   */
  private void initBeanProperties(OAPageContext pageContext, 
                                  OAWebBean webBean, 
                                  OAWebBeanBaseTable tableBean)
  {
    OAButtonBean okButton = (OAButtonBean)webBean.findIndexedChildRecursive("OKButton");
    OAButtonBean clearButton = (OAButtonBean)webBean.findIndexedChildRecursive("ClearButton");
    String tableRegionID = tableBean.getID();
    String tableName = tableBean.getName();
    // The flag is 0 when UNVALIDATED_ATTR resolves to true and 1 otherwise; a missing attribute
    // resolves to false and so gives 1.
    int isAdvTable = BaseWebBean.resolveBoolean(tableBean.getAttributeValue(UNVALIDATED_ATTR), false)
                     ? 0 : 1;
    okButton.setOnClick("advSortConfirmSort('" + tableRegionID + "'," + isAdvTable + ",'" + tableName + "')");
    clearButton.setOnClick("advSortClearSort('" + tableRegionID + "'," + isAdvTable + ",'" + tableName + "')");

    // Registers the script library that defines advSortConfirmSort, advSortClearSort and
    // advSortChooseOrder, so those handlers exist on the client.
    pageContext.putJavaScriptLibrary("table", "cabo/oajsLibs/advancedSort.js");
  }
  
  @Override
  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webbean)
  {
    super.processFormRequest(pageContext, webbean);

    // A checked checkbox submits "on"; any other value, or no value, leaves the customization
    // untouched.
    String initialSortSet =  pageContext.getParameter("InitialSortCB");
    
    
    if ("on".equals(initialSortSet))
    {
      OAWebBeanTable tableBean = (OAWebBeanTable) getTableBean(pageContext);
      
      // Repeats the processRequest checks against the submitted state: a query bean with list
      // search enabled and a saved view other than the default criteria.
      if (!OATableUtils.isTableUnderQueryBean(tableBean))
      {
        return;
      }
      
      OAQueryBean queryBean = (OAQueryBean) OAWebBeanUtils.
                                            findParentByType(tableBean, 
                                                             "QUERY_BEAN",
                                                             OAQueryBean.class);
      String originalViewId = (String) tableBean.getAttributeValue(JRAD_CUSTOMIZATION_VIEWID);
      
      if (queryBean == null || !queryBean.isListSearchEnabled() || originalViewId == null ||
          "FND_DEFAULT_CRITERIA".equals(originalViewId))
      {
        return;
      }
          
      setInitialSortToSavedSearch(pageContext, webbean, queryBean, (OAWebBeanBaseTable) tableBean);
    }
  }
  private void setInitialSortToSavedSearch(OAPageContext pageContext,
                                           OAWebBean webBean,
                                           OAQueryBean queryBean,
                                           OAWebBeanBaseTable tableBean)
  {
    // Rewrites the sort sequence and state of each column in the current view of the user's
    // customization document to match the submitted order.
    String originalViewId = (String) tableBean.getAttributeValue(JRAD_CUSTOMIZATION_VIEWID);
    String sortValue = pageContext.getParameter("value");
    String sortState = pageContext.getParameter("state");    
    // An empty or missing "value" means no columns were chosen; every column is then compared
    // against sequence -1 and state "no", which clears the saved initial sort.
    boolean initialSort = (sortValue == null || sortValue.isEmpty());    
    String customizationId = OAQueryUtils.getFullCustomizationPath(tableBean, pageContext);
    OADBTransaction txn = pageContext.getRootApplicationModule().getOADBTransaction();
    CustomizationDoc customizationDoc = null;
    CustomizationManager customizationManager = null;
    
    try
    {
      // When views are stored on a shared region, the customization path is redirected to the
      // table region inside that shared document.
      if (queryBean.isViewsStoredOnSharedRegion())
      {
        customizationId = OACustomizationCOHelper.getMElementDocName(pageContext,
                            OACustomizationCOHelper.getMElement(pageContext.getMDSContext(), 
                                                                null, customizationId));
        customizationId = OACustomizationCOHelper.findTableRegion(pageContext, customizationId, false);
      }
      
      customizationDoc = 
              OAQueryUtils.getCustomizationDocumentForUser(pageContext.getMDSContext(), 
                                                          txn.getUserId(),
                                                          customizationId, false);
      MElement.findElement(pageContext.getMDSContext(), customizationId); 
      customizationManager = 
              CustomizationManagerFactory.sharedInstance().getManager();
    }
    catch(MetadataDefException mde)
    {
      if (Diagnostic.isOn()) 
      { 
        String msg = "OATableAdvancedSortCO.setInitialSortToSavedSearch: " + mde.getMessage();
        Diagnostic.println("\nException: " + msg); 
      } 
    }
    
    if (customizationDoc != null)
    {
      CustomizationView cView = customizationDoc.findView(originalViewId);
      if (cView != null)
      {
        int count = 0;
        int index = -1;
        // For advanced tables the column order comes from the session column map, and for classic
        // tables from the child list; this matches how the dialog numbered the columns.
        Vector sortingSeq = null;
        if (tableBean instanceof OAAdvancedTableBean)
        {
          String columnMapKey = 
            OATableUtils.getColumnMapKey(pageContext, (OAAdvancedTableBean) tableBean);
              
          sortingSeq = OAWebBeanUtils.getVectorFromFlatList(
                             (String)pageContext.getSessionValue(columnMapKey), null);
          count = sortingSeq.size();
        }
        else if (tableBean instanceof OATableBean)
        {
          count = tableBean.getIndexedChildCount();
        }
        
        boolean descriptorModified = false;
        Vector appliedSortSeqV = (initialSort ? null : 
                                  OAWebBeanUtils.getVectorFromFlatList(sortValue, null));
        Vector appliedSortStatV = (initialSort ? null : 
                                   OAWebBeanUtils.getVectorFromFlatList(sortState, null));
        
        for (int i=0; i < count; i++)
        {
          String elementRef = null;
          if (tableBean instanceof OAAdvancedTableBean)
          {
            // Advanced-table indexes are list positions, the same scheme
            // getSortableColumnsForAdvTable used, so they line up with the submitted index
            // strings.
            index = i;
            OAColumnBean columnBean = (OAColumnBean) tableBean.findIndexedChildRecursive(
                                                              (String)sortingSeq.elementAt(i));
            
            if (columnBean == null)
              continue;
              
            OASortableHeaderBean headerBean = (OASortableHeaderBean) columnBean.getColumnHeader() ;
            
            if (headerBean == null)
              continue;
              
            OAWebBeanMetaData webBeanMetaData = 
                   (OAWebBeanMetaData) headerBean.
                              getAttributeValue(pageContext.getRenderingContext(), 
                                                META_DATA_CACHE_ATTR);
            if (webBeanMetaData == null)
              continue;
              
            // The column header's nested region code locates the metadata element whose local
            // reference names the column in the customization view.
            String colKey = ((JRADWebBeanMetaData) webBeanMetaData).getJRADNestedRegionCode(pageContext);         
          
            try
            {
              MElement findElement = MElement.findElement(pageContext.getMDSContext(), colKey);
              if (findElement != null)
                elementRef = findElement.getLocalRef(pageContext.getMDSContext());
            }
            catch(MetadataDefException mde)
            {
              if (Diagnostic.isOn()) 
              { 
                String msg = "OATableAdvancedSortCO.setInitialSortToSavedSearch: " + mde.getMessage();
                Diagnostic.println("\nException: " + msg); 
              } 
            }         
          }
          else if (tableBean instanceof OATableBean)
          {
            OAWebBean bean = (OAWebBean) tableBean.getIndexedChild(
                                                   pageContext.getRenderingContext(), i);
                                                   
              // Children that are not rendered or are hidden are skipped before the increment, so
              // index matches the columnIndex numbering of the classic scan.
              if (bean == null || 
                  Boolean.FALSE.equals(bean.getAttributeValue(pageContext.getRenderingContext(), 
                                                              RENDERED_ATTR)) ||
                "HIDDEN".equals(bean.getStyle()))
              continue;
              
              ++index;
              
              OAWebBeanMetaData webBeanMetaData = (OAWebBeanMetaData) (((OAWebBeanData) bean).
                                                  getAttributeValue(pageContext.getRenderingContext(), 
                                                  META_DATA_CACHE_ATTR));            
            if (webBeanMetaData == null)
              continue;            
            
            String colKey = ((JRADWebBeanMetaData) webBeanMetaData).getJRADNestedRegionCode(pageContext);
             
            try
            {
              MElement findElement = MElement.findElement(pageContext.getMDSContext(), colKey);
              if (findElement != null)
                elementRef = findElement.getLocalRef(pageContext.getMDSContext());
            }
            catch(MetadataDefException mde)
            {
              if (Diagnostic.isOn()) 
              { 
                String msg = "OATableAdvancedSortCO.setInitialSortToSavedSearch: " + mde.getMessage();
                Diagnostic.println("\nException: " + msg); 
              } 
            }
          }
          
          if (elementRef != null)
          {
             String seqStr = 
                     cView.getAttribute(elementRef, SORT_SEQUENCE.getAttributeName());
              
            String seqState = cView.getAttribute(elementRef, SORTABLE_STATE.getAttributeName());

            String appliedSeqStr = null; 
            String appliedSeqState = null; 
 
            // A column's applied sequence is its 1-based position in the submitted list; value
            // ["2","0"] gives index 2 sequence 1 and index 0 sequence 2, with states taken from
            // the same positions.
            if (!initialSort && appliedSortSeqV.contains(String.valueOf(index)))
            {           
              int idx = appliedSortSeqV.indexOf(String.valueOf(index));

              appliedSeqStr = String.valueOf(idx + 1);
              appliedSeqState = (String) appliedSortStatV.get(idx);
            }
                
            // A missing saved sequence, or one containing -1, is normalised to the converted form
            // of -1, so it compares equal to an unselected column.
            if (seqStr == null || seqStr.indexOf("-1") > -1)
              seqStr = OACustomizationCOHelper.getJRADSortSequence("-1".intern());
                    
            if (appliedSeqStr == null)
              appliedSeqStr = "-1".intern();
                  
            String appliedJradSeqStr = OACustomizationCOHelper.getJRADSortSequence(appliedSeqStr);
          
            // Columns not in the submitted list, and a missing saved state, both count as state
            // "no".
            String appliedJradSortableState = appliedSeqState == null ? "no" : appliedSeqState;
              
            String jradSortableState = seqState == null ? "no" : seqState;
                  
            boolean columnModified = false;                    
                      
            // A column is rewritten when either its sequence or its state differs, so unchanged
            // columns add no customization entries.
            if (!appliedJradSeqStr.equals(seqStr))
            {
              columnModified = true;
            }
                
            if (!appliedJradSortableState.equals(jradSortableState))
            {
              columnModified = true;
            }
                
            if (columnModified)
            {
              descriptorModified = true;
              cView.setAttribute(elementRef, 
                                 SORTABLE_STATE.getAttributeName(), 
                                 appliedJradSortableState);
                        
              cView.setAttribute(elementRef, 
                                 SORT_SEQUENCE.getAttributeName(), 
                                 appliedJradSeqStr); 
            }
          }
        }
          
        // The document is saved only if at least one column changed; the manager is released after
        // the save attempt, whether or not the save failed.
        if (descriptorModified)
        {
          try
          {
            customizationManager.saveDoc(pageContext.getMDSContext(), customizationDoc);
            if (Diagnostic.isOn()) 
            { 
              Diagnostic.println(
                "OATableAdvancedSortCO.setInitialSortToSavedSearch: saved initial sort for: " +
                customizationId); 
            } 
          }
          catch(CustomizationDefException cde)
          {
            if (Diagnostic.isOn()) 
            { 
              String msg = 
                      "OATableAdvancedSortCO.setInitialSortToSavedSearch: " + cde.getMessage();
              Diagnostic.println("\nException: " + msg); 
            } 
          } 
          customizationManager.release(pageContext.getMDSContext()); 
        }
      }     
    } 
  }  
  
  /**
   * One sortable column: index is its position string as used by the dialog, name its bean name,
   * header its display label, and state its sortable state, which may be null.
   */
  private class SortableColumn
  { 
    private final String index;
    private final String name; 
    private final String header;
    private final String state;
    
    private SortableColumn(String index, String name, String header, String state)
    { 
      this.index = index;
      this.name = name;
      this.header = header;
      this.state = state;
    }
  }
  
  /**
   * A list of columns in table order plus a name index; addColumn must be used instead of add so
   * the two stay in step.
   */
  private class SortableColumnList extends ArrayList<SortableColumn>
  {
    private final Map nameToColumnMap = new HashMap();
  
    private boolean addColumn( SortableColumn column )
    {
        boolean retValue = super.add(column);
        
        if( retValue )
        {
            // ArrayList.add always returns true, so every column is indexed; with duplicate names
            // the later column replaces the earlier one in the map.
            nameToColumnMap.put( column.name, column );
        }
        
        return retValue;
    }
  
    private SortableColumn findColumnByName( String columnName )
    {
        // Returns null for a name that was never added, and the caller treats that as the end of
        // the usable sort list.
        return (SortableColumn) nameToColumnMap.get( columnName );
    }
  }
}
