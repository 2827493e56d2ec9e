package oracle.apps.fnd.framework.webui.event;

import java.util.Arrays;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAAdvancedTableHelper;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPartialPageRenderUtils;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAWebBeanBaseTableHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAddTableRowBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OASortableHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableUtils;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * Handle all advanced table bean specific events on the server-side.
 *
 */
public class OAAdvancedTableEventHandler implements OAEventHandler
{
  public OAAdvancedTableEventHandler(OAAdvancedTableBean bean)
  {
    mTableBean = bean;
  }

  /**
   * handle the event
   * @param context formContext
   */
  public void handleEvent(OAPageContext context)
  {
    // A table without a view usage has no row set to drive, so every event is ignored and no
    // request parameter is read.
    if (mTableBean.getViewUsageName() == null)
      return;

    RowSet rowSetToPush = getHelper().getRowSetToPush(context, mTableBean);

    if (rowSetToPush == null)
      return;

    // The event fields hold state for the current request only and are overwritten on every call,
    // so they must be read before the name and ID match below uses mSource and mEvent.
    registerEventState(context);

    // The list view flag is cleared on every event and set only when the request carries
    // lsvActiveMode=Y, so it never carries over from an earlier request.
    mTableBean.setAttributeValue("isListviewActive", Boolean.FALSE);
    if("Y".equals(context.getParameter("lsvActiveMode"))){
      mTableBean.setAttributeValue("isListviewActive", Boolean.TRUE);
    }
    // Ensure that the event is really supposed to be handled by this
    // table, as the event may be targeted to the inner table beans.
    // Some events are matched by the table ID instead of its name.
    if (hasSameName(mSource, mTableBean.getName())
        ||
        hasSameIDForEvent(mSource, mTableBean.getID(), mEvent))
    {
      // Some events (eg. "reset" and "columnFreeze") only change the table
      // state and do not need a prepared row set, so they return quietly
      // instead of redirecting to the error page.
      if (! getHelper().isPreparedForExecution(rowSetToPush))
      {
        if (! shouldRedirectToErrorPage(mEvent))
          return;
                  
        // Redirect to the error page; a different dialog page is used
        // when back navigation was detected.
        if (context.isBackNavigationFired(true))
          context.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));              
        else
          context.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.FAILOVER_STATE_LOSS_ERROR));
      }

      // The event source is added as a partial page target before dispatching, so it is
      // re-rendered whichever branch runs.
      OAPartialPageRenderUtils.addPartialTargets(context, mSource);

      // A matched event not listed below, such as columnFreeze or hideShowCol, passes the checks
      // above but changes nothing here.
      if ("goto".equals(mEvent))
        handleNavigationEvent(context, rowSetToPush);

      else if ("sort".equals(mEvent) || "clearSort".equals(mEvent))
        handleSortEvent(context, rowSetToPush);

      else if ("addRows".equals(mEvent))
        handleAddRowsEvent(context, rowSetToPush);

      else if ("hide".equals(mEvent) || "show".equals(mEvent))
        handleDisclosureEvent(context, rowSetToPush);

      else if ("lovUpdate".equals(mEvent))
        handleAddRowsFromLovEvent(context, rowSetToPush);

      else if ("tablerefresh".equals(mEvent))
        OATableUtils.handleTableRefresh(context, mTableBean, rowSetToPush, getHelper());

      else if ("detach".equals(mEvent) || "undetach".equals(mEvent))
        handleDetachTableEvent(context, mTableBean, rowSetToPush, mEvent);

      else if ("qbe".equals(mEvent) || "hideShow".equals(mEvent))
        handleQueryByExampleEvent(context, mTableBean);

      else if ("exportToExcel".equals(mEvent))
        OATableUtils.handleExportToExcel(context, mTableBean, rowSetToPush, getHelper());

      else if ("reset".equals(mEvent))
        mTableBean.setAttributeValue(UIConstants.COLUMN_WIDTHS_MAP, null);
    }
  }

  /**
   * mValue carries a 1-based row number for goto, column indexes for sort, and a range index or
   * "all" for hide and show.
   */
  private void registerEventState(OAPageContext context)
  {
    mSource = context.getParameter("source");
    mEvent = context.getParameter("event");
    mValue = context.getParameter("value");
    mSize = context.getParameter("size");
    mState = context.getParameter("state");
  }

  private void handleQueryByExampleEvent(OAPageContext context, 
                                         OAAdvancedTableBean tableBean)
  {
    getHelper().handleQueryByExampleEvent(context, tableBean);
  }
  
  /**
   * Moves the range to the 1-based row in mValue. For example, value "21" gives offset 20.
   */
  private void handleNavigationEvent(OAPageContext context, RowSet rowSet)
  {
    int                   offset;
         
    int                           off = -1, nor = -1;
    boolean scrollModeTable = OATableUtils.isScrollModeTable(mTableBean, context);
    String  tableDetatchState   = (String)
    mTableBean.getAttributeValue(null, OAWebBeanConstants.TABLE_DETACH_STATE);
    // With no value, nothing changes, not even the focus row.
    if ((mValue == null) || "".equals(mValue))
      return;

    // A non-numeric value throws NumberFormatException.
    offset = (Integer.parseInt(mValue) - 1);
    int tempOffset = offset;
    int numberVisibleRows = mTableBean.getNumberOfRowsDisplayed(context);

    if (scrollModeTable)
    {
      // The focus row keeps the requested row even when the range start is pushed back below, so
      // the view still lands on it.
      if (tempOffset > 0)
        mTableBean.setAttributeValue(OAWebBeanConstants.FOCUS_ON_ROW, 
                                   new Integer(tempOffset));
      else
        mTableBean.setAttributeValue(OAWebBeanConstants.FOCUS_ON_ROW, 
                                   new Integer(0));
      // The direction parameter is sent by the refresh buttons; when
      // moving forward the offset is pushed back.
      String direction  = context.getParameter ("direction:" +
                          mTableBean.getName(context)); 

      // Example: value 41, 10 visible rows, direction F, not detached gives 40 - 20 = 20; detached
      // gives 40 - 40 = 0. Scroll-mode ranges are 3 or 6 times the visible rows, so the
      // pushed-back start still keeps row 40 in range.
      if ((direction != null) && ("F".equals(direction)))
         if ((tableDetatchState != null) && 
         ("detached".equals(tableDetatchState))) 
          offset = offset -(4*numberVisibleRows);
         else
          offset = offset -(numberVisibleRows*2);
      
      // Negative offsets are clamped to 0, so the range start is never negative.
      if (tempOffset <= 0)
        offset = 0;
      else if ( offset <= 0)
        offset = 0; 
    } 
  
    int    rsSizeChunk = rowSet.getRangeSize();  
    // Example: offset 20 and range size 10 need at least 30 fetched rows.
    int maxSA = offset + rsSizeChunk; 

    // Scroll the range until enough rows are fetched or the fetch is
    // complete.
    if (maxSA > rowSet.getFetchedRowCount()) 
    { 
        do
        { 
          // The loop stops when scrollRange reports no movement or the fetch completes, so it
          // cannot run past the last row.
          off = rowSet.scrollRange(rsSizeChunk); 
          nor = rowSet.getRowCountInRange();
        }
        while ((off > 0) && (rowSet.getFetchedRowCount() < maxSA) && 
             (! rowSet.isFetchComplete())); 
    }
    else 
    {  
        // Reset the range size for the current table mode.
        if ((tableDetatchState != null) && 
            ("detached".equals(tableDetatchState)))
        {
          // Range multipliers are 6 for detached scroll mode, 2 for detached, 3 for scroll mode
          // and 1 otherwise. performSort uses the same multipliers, so both places must change
          // together.
          if (scrollModeTable)
            rowSet.setRangeSize(6 * numberVisibleRows);
          else
            rowSet.setRangeSize(2 * numberVisibleRows);
        }
        else 
        {
          if (scrollModeTable)
            rowSet.setRangeSize(3 * numberVisibleRows);
          else
            rowSet.setRangeSize(numberVisibleRows);
        }
      
    }
    // Set the range start; if it did not take, shrink the range and retry.
    rowSet.setRangeStart(offset);
    // When the range start did not take, the range shrinks to the rows fetched past the offset, at
    // least 1, and the start is set again. Example: 25 fetched rows and offset 20 give range size
    // 5.
    if(offset!=rowSet.getRangeStart()) {
       int remaining = rowSet.getFetchedRowCount() -  offset;  
       remaining = (remaining  > 0) ? remaining : 1; 
       rowSet.setRangeSize(remaining);  
       rowSet.setRangeStart(offset);
    }
 }

 /**
  * Dirty rows can be sorted only in the middle tier. That needs a complete fetch, and for an
  * updatable view object the table must also allow dirty-row sorting.
  */
 private void handleSortEvent(OAPageContext     context,
                              RowSet rowSet)
 {  
   // The sortInMiddleTier request parameter set here is read by getOrderByFromFlat and
   // performSort. performSort removes it after a middle-tier sort.
   if(rowSet.getViewObject().isReadOnly()){
     if (rowSet.isFetchComplete()) 
     {
       // incase of ReadOnly VO, set the flag for middletier sorting only if isFetchComplete=true
       context.putParameter("sortInMiddleTier", "Y");
     }
   }else{
     if ( rowSet.isFetchComplete() && mTableBean.isDirtyRowSortEnabled()) 
     {
       // incase of updatable VO, set the flag for middletier sorting only if isFetchComplete=true and sortEnabled=true
       context.putParameter("sortInMiddleTier", "Y");
     }
   }

  // A dirty row set is not sorted unless it can be sorted in the
  // middle tier.
   if (getHelper().isDirty(rowSet) && 
       !"Y".equals(context.getParameter("sortInMiddleTier")))
   {
     // The row set is left unqueried and unsorted, and only the message is shown.
     OAException msg = new OAException("FND", "NO_SORT_ALLOWED_VO_IS_DIRTY",
                                       null,
                                       OAException.WARNING, null);
     context.putDialogMessage(msg);
     
     return;
   }  
   

   performSort(context, rowSet, mTableBean);
 }
 
 /**
  * Only scroll-mode tables reposition. The start is pushed back 4 times the visible rows for
  * detach and 2 times otherwise, as in forward navigation. Example: value 51 with 10 visible rows
  * on detach gives 50 - 40 = 10.
  */
 private void handleDetachTableEvent(OAPageContext     context,
                                    OAAdvancedTableBean bean,
                                    RowSet rowSet, String inDetach)                                    
 {
   boolean scrollModeTable = OATableUtils.isScrollModeTable(bean, context);
   if (! scrollModeTable)
    return;

   int offenseRange = -1, nor = 0;
   String evtValue = context.getParameter("value");
   
   if ((evtValue == null) || "".equals(evtValue))
     return;
                                                    
   int offset = Integer.parseInt(evtValue) - 1;
   int tempOffset = offset;
   int numberVisibleRows = bean.getNumberOfRowsDisplayed(context); 

   if ("detach".equals(inDetach))
    offset = offset -(4*numberVisibleRows);
   else  
    offset = offset -(numberVisibleRows*2);

   if (tempOffset <= 0)
    offset = 0;
   else if ( offset <= 0)
    offset = 0;
  
   
    // Unlike navigation, no rows are scrolled or fetched before the range start is set.
    rowSet.setRangeStart(offset);
    if (tempOffset > 0)
     bean.setAttributeValue(OAWebBeanConstants.FOCUS_ON_ROW, 
                                 new Integer(tempOffset));
    else    // Reset back to the first row always
     bean.setAttributeValue(OAWebBeanConstants.FOCUS_ON_ROW, new Integer(0));

}

  // Sorts the row set by the columns in mValue with the states in mState,
  // or resets the sort when mValue is empty.
  private void performSort (OAPageContext context, 
                            RowSet rowSet, 
                            OAAdvancedTableBean bean)
  { 
     OAViewObject vo = (OAViewObject)rowSet.getViewObject();
     boolean resetSort = (mValue == null || mValue.isEmpty()); 
     if (resetSort)
     {
       // Reset Sort: clear the sorted column names and their sort states,
       // then reapply the initial sort.
       OATableUtils.setSortColumns(context, bean, null); 
       OATableUtils.setSortStates(context, bean, null);
       // Remove the Transient sortColumn and sortState
       context.removeTransactionValue(OATableUtils.getLastSortColumnKey(context, bean));
       context.removeTransactionValue(OATableUtils.getLastSortStateKey(context, bean));
       // The _resetSort flag is set only while setInitialSort runs. Clearing it straight after
       // keeps later processing of this bean from treating the table as reset.
       bean.setAttributeValue("_resetSort", Boolean.valueOf(true)); 
       ((OAAdvancedTableHelper) getHelper()).setInitialSort(context, bean);
       // Move the reset flag off immediately
       bean.setAttributeValue("_resetSort", null);
       rowSet.executeQuery();
     }
     else 
     {
       // sbShuttleOrder receives the database column order for the order by clause, and sbVOOrder
       // the view attribute order for the middle-tier sort. Both must start empty, since
       // getOrderByFromFlat adds a comma whenever a buffer is non-empty.
       StringBuffer sbShuttleOrder = new StringBuffer(30);
       StringBuffer sbVOOrder      = new StringBuffer(30);
       // Map the selected column indexes to column names.
       String columnMap = getColumnNamesFromIndexes(context, bean, 
                                                    mValue);
       // mValue contains the indexes of the sorted columns.
       // mState contains the state of the sort for those columns.
       //set the sortable columns and states in session and transactionStore.
       OATableUtils.setSortColumns(context, bean, columnMap); 
       OATableUtils.setSortStates(context, bean, mState);
       getOrderByFromFlat(context, bean, rowSet,
                         columnMap,
                         mState, sbShuttleOrder, sbVOOrder);      

       if ("Y".equals(context.getParameter("sortInMiddleTier"))){
         // The query mode is switched only for this middle-tier query and restored right after.
         // setQueryMode(4) below then replaces it in both branches.
         int queryMode = vo.getQueryMode();
         vo.setQueryModeForSortInMidTier();
         vo.setSortBy(sbVOOrder.toString()); 
         rowSet.executeQuery(); 
         vo.setQueryMode(queryMode);
         // The parameter is removed once consumed.
         context.removeParameter("sortInMiddleTier");
       }else{
         // Any sort-by left by an earlier middle-tier sort is cleared, so only the order by clause
         // applies.
         if (vo.getSortBy() != null) 
           vo.setSortBy(null); 
         vo.setOrderByClause(sbShuttleOrder.toString()); 
         rowSet.executeQuery();
       }
     }

     // Set the query mode after the query has been executed.
     vo.setQueryMode(4);        
     // The range size falls back to the visible rows. Detached and scroll-mode tables override it
     // below with the same multipliers as handleNavigationEvent, while plain tables keep this
     // value.
     rowSet.setRangeSize(mTableBean.getNumberOfRowsDisplayed(context)); 
     // Clearing the focus row drops any row kept from earlier navigation.
     bean.setAttributeValue(OAWebBeanConstants.FOCUS_ON_ROW, null);
     // Reset the range size to the multiplier of the current table mode.
    
     String tableDetatchState = (String)
      bean.getAttributeValue(null, OAWebBeanConstants.TABLE_DETACH_STATE);
    if ((tableDetatchState != null) && 
         ("detached".equals(tableDetatchState))) {
      if(OATableUtils.isScrollModeTable(bean, context))
          rowSet.
            setRangeSize(6 *  
                         bean.getNumberOfRowsDisplayed(context)); 
      else
          rowSet.
            setRangeSize(2 *   
                                bean.getNumberOfRowsDisplayed(context)); 
    
     }
     else       
       if(OATableUtils.isScrollModeTable(bean, context))
        rowSet.
        setRangeSize(3 * 
                   bean.getNumberOfRowsDisplayed(context));      
  }

  /**
   * Maps positions in the session column map to column ids, keeping the order of the selection.
   * Example: map [a, b, c] with indexes ["2", "0"] gives [c, a]. An index with no column leaves a
   * null entry.
   */
  private String getColumnNamesFromIndexes(OAPageContext context, 
                                           OAAdvancedTableBean tableBean, 
                                           String indexes)
  {
    
    String            id;
    String            scopedColumnIndexesString;
    Vector            columnsIndexVector;
    Vector            selectIndexVector;
    scopedColumnIndexesString = (String) context.getSessionValue(OATableUtils.getColumnMapKey(context, tableBean));
    columnsIndexVector        = (Vector) OAWebBeanUtils.
                                 getVectorFromFlatList(scopedColumnIndexesString, 
                                                       null);
    int size = columnsIndexVector.size(); 
    selectIndexVector = OAWebBeanUtils.getVectorFromFlatList(indexes, null);
    String gotoColumns[] = new String[selectIndexVector.size()];

    for(int i=0;i<size;i++)
    {
      id = (String)columnsIndexVector.elementAt(i);
      if (selectIndexVector.contains(String.valueOf(i)))
      {
        gotoColumns[selectIndexVector.indexOf(String.valueOf(i))] = id;
      }
    }
    return OAWebBeanUtils.getFlattenedList(new Vector(Arrays.asList(gotoColumns)),null);
  }

  /**
   * Retreives the Order by string suitable for direct VO query and 
   * OATableUtils based sorting and sets the sortable column headers
   * appropriate to the mdlTier/dbLayer request
   * @param context
   * @param tableBean
   * @param rowSet
   * @param columnNames
   * @param state
   * @param orderByForTableSort
   * @param orderByForMiddleTierSort
   */
  public void getOrderByFromFlat(OAPageContext context, 
                                 OAAdvancedTableBean tableBean, 
                                 RowSet rowSet, 
                                 String columnNames,
                                 String state, 
                                 StringBuffer orderByForTableSort,
                                 StringBuffer orderByForMiddleTierSort)
  {
    String    id;

    OARenderingContext rc                       = context.getRenderingContext();
    OASortableHeaderBean mtableHeaderBean       = null;
    OAColumnBean mtableColumn                   = null;
    OAWebBean webBean                           = null;
    String scopedColumnNamesString              = null;
    Vector columnsVector                        = null;
    Vector selectNamesVector                    = null;
    Vector selectStateVector                    = null;

    OAViewObject vo                   = (OAViewObject) rowSet.getViewObject();
    scopedColumnNamesString = (String) context.getSessionValue(
                                      OATableUtils.getColumnMapKey(context, tableBean));          
    //get the actual columns children vector from the column map  in scoped store
    columnsVector            = (Vector) OAWebBeanUtils.
                         getVectorFromFlatList(scopedColumnNamesString, null);
    int size = columnsVector.size();
    selectNamesVector   = (Vector) OAWebBeanUtils.getVectorFromFlatList(columnNames, null);
    selectStateVector   = (Vector) OAWebBeanUtils.getVectorFromFlatList(state, null);
    // Up to three sort columns are kept.
    String orderNames[] = new String[3];
    String pageOrderNames[] = new String[3];

    // Every column in the session map is visited. Selected columns get their sort state on the
    // header and an entry at their selection position. Other columns with sortable headers are set
    // back to plain sortable, which drops an earlier sort state.
    for(int i=0;i<size;i++)
    {
      id = (String) columnsVector.elementAt(i);
      webBean = tableBean.findIndexedChildRecursive(id);
      mtableColumn = (OAColumnBean)webBean;
      mtableHeaderBean = 
        (OASortableHeaderBean) mtableColumn.getColumnHeader();
      if (mtableHeaderBean == null)
        continue;
      if (selectNamesVector.contains(id))
      {
        OAWebBean columnHeaderControlChild = 
                    (OAWebBean) webBean.getIndexedChild(0);
        String sortFieldName = 
          (String) mtableHeaderBean.getAttributeValue(OAWebBeanConstants.SORTBY_ATTRIBUTE_NAME);   
        if (sortFieldName == null || "".equals(sortFieldName))
        {
          // For a switcher, take the sort attribute name of the currently
          // rendered child, or its view attribute name.
          if ("SWITCHER".equals(webBean.getStyle()))
          {
            OASwitcherBean switcher = (OASwitcherBean)webBean;
            String switchedBean = (String) switcher.getAttributeValue(rc, 
                                                       OAWebBeanConstants.CHILD_NAME_ATTR);
            OAWebBean tempBean = null;
            if (switchedBean != null)
            {  
               tempBean = 
                 (OAWebBean) switcher.getNamedChild(rc, switchedBean); 
            }
            if (tempBean != null)
            {    
              sortFieldName = 
                       (String) tempBean.getAttributeValue(rc, 
                          OAWebBeanConstants.SORTBY_ATTRIBUTE_NAME);
              if (sortFieldName == null  || 
                           "".equals(sortFieldName))
              {   
                 sortFieldName = tempBean.getViewAttributeName();
              }  // end of if
            } // end of if tempBean != null
          } // end of if
          else
          {
          // tableheader attribute name does not exist and webbean is not a switcherBean.
          // so get the attribute name to sort on from the Child
            sortFieldName = columnHeaderControlChild.getViewAttributeName();
          }
        } 
        // if not found raise an exception.
        if (sortFieldName == null  || 
                                    "".equals(sortFieldName))
          throw new OAException("FND", "FND_SORTABLE_MISSING_COL_HEAD");
        AttributeDef viewAttributeDef = 
          (AttributeDef) vo.findAttributeDef(sortFieldName);
  
        String columnName = viewAttributeDef.getColumnNameForQuery();

        // Without a column name only a middle tier sort is possible.
        if (! ("Y".equals(context.getParameter("sortInMiddleTier"))) && 
            (columnName == null  || "".equals(columnName)))
          return;
        if ("'See the SQL...'".equals(columnName))
          throw new OAException("FND", "FND_SEESQL_INVALID_COL_NAME");  
        // A column name containing ':' cannot be used in the order by
        // clause, so use the alias name instead.
        if (columnName != null && columnName.indexOf(':') != -1) 
          columnName = 
              ((ViewAttributeDefImpl) viewAttributeDef).getAliasName();
        // Selection position decides sort priority, and a missing state defaults to ascending.
        // Example: names [SAL, ENAME] with states [descending] give "SAL desc" then "ENAME asc".
        int tempIndex = selectNamesVector.indexOf(id);
        String sortState;
        if(tempIndex >= selectStateVector.size())
          sortState = "ascending";
        else
          sortState = (String) selectStateVector.get(tempIndex);

        if ("ascending".equals(sortState))
        {
          orderNames[tempIndex] = 
            (columnName + " asc");
          pageOrderNames[tempIndex] = 
            (sortFieldName + " asc");
        }
        else
        {
          orderNames[tempIndex] = 
            (columnName + " desc");
          pageOrderNames[tempIndex] = 
            (sortFieldName + " desc");
        }

        mtableHeaderBean.setSortable(sortState);    
        
        // Store the first sorted column and its state for highlighting
        // the header.
        if (tempIndex == 0)
        {
          context.putTransactionValue(
                        OATableUtils.getLastSortColumnKey(context, tableBean), 
                        id); 
          context.putTransactionValue(
                        OATableUtils.getLastSortStateKey(context, tableBean), sortState); 
        }
      }  // End of Selected Namevector check
      else            // id not selected but sortable: mark it as sortable.
      {
        if (mtableHeaderBean.isSortable())
        mtableHeaderBean.setSortable(true);
      }
    } // End of Master For Loop
      
   // Output stops at the first empty slot, so a gap drops every later column. Example: ["SAL
   // desc", "ENAME asc", null] gives "SAL desc,ENAME asc".
   if(orderByForTableSort != null)
    {
      for (int i=0; i < orderNames.length && orderNames[i] != null; i++)
      {
        if(orderByForTableSort.length()>0)
        {
          orderByForTableSort.append(",");
        }
        orderByForTableSort.append(orderNames[i]);
      }
    }
   if(orderByForMiddleTierSort != null)
    {
      for (int i=0; i < pageOrderNames.length && pageOrderNames[i] != null; i++)
      {
        if(orderByForMiddleTierSort.length()>0)
        {
          orderByForMiddleTierSort.append(",");
        }
        orderByForMiddleTierSort.append(pageOrderNames[i]);
      }
    }
  }

  /**
   * Rows are inserted only when the footer holds an add-row bean with AUTO_INSERTION true. Only
   * the first such bean's settings are used.
   */
  private void handleAddRowsEvent(OAPageContext     context,
                                  RowSet rowSet)
  {
    UINode[] children = 
      (UINode[]) OAWebBeanUtils.findAllBeansOfStyle(mTableBean.getFooter(), 
                                         "ADD_TABLE_ROW_BEAN");
    OARenderingContext rc = context.getRenderingContext();

    // No row insertion beans added to frame.
    if (children == null)
      return;

    String focusVal = 
      mTableBean.getName(context);

    // Render the focus javascript call for the table during PPR.
    int qIndx   = focusVal.indexOf ("___"); 
    // Only the part of the name before the first "___" is used. Example: "Tbl___2" becomes "Tbl".
    if (qIndx != -1) 
      focusVal  = focusVal.substring (0, qIndx);
    StringBuffer  focusEvtSource = 
        new StringBuffer ("OaFocusJavascriptCall");
    focusEvtSource.append (":").append (focusVal); 

    OAPartialPageRenderUtils.addPartialTargets(context,  
      new String[] {focusEvtSource.toString()});
    // Check for the AUTO_INSERTION flag.
    OAAddTableRowBean addRowBeanWrapper = (OAAddTableRowBean)children[0];
    if (! Boolean.TRUE.equals(
                          addRowBeanWrapper.getAttributeValue(rc,
                                                              OAWebBeanConstants.AUTO_INSERTION)))

      return;

    int rowCount = addRowBeanWrapper.getRows();

    // If the count wasn't specified, at least do one:
    if (rowCount < 1)
      rowCount = 1;

    int size = -1; 

    // In scroll mode the number of records to fetch limits the rows
    // that can be added.
    int numberOfRows       = mTableBean.getNumberOfRowsDisplayed(context);
    Integer margin         = OATableUtils.getNumberOfRecordsToFetch(numberOfRows);

    if ((margin != null) && OATableUtils.isScrollModeTable(mTableBean, context))
      size = ((Integer) margin).intValue();
    else
      size = numberOfRows;

    // Asking for more rows than the limit fails the event before any row is created.
    if (rowCount > size)
      throw new OAException("FND", "FND_ADD_ROWS_SIZE_LIMIT", (MessageToken[])null);

    int curStart  = rowSet.getRangeStart();
    int curSize   = rowSet.getRangeSize();
    int currCount = rowSet.getRowCountInRange();

    int initialRangeIndex;
    // New rows go right after the existing ones when all fit. Otherwise they are placed so the
    // last one ends at the limit. Example: limit 10, 8 rows in range, 3 to add: 11 > 10, so rows
    // go in at 7, 8 and 9.
    if ((currCount + rowCount) <= size)
      initialRangeIndex = currCount;
    else // cropping the table to make adjustment the added rows.
      initialRangeIndex = size - rowCount;
    int finalRangeIndex = initialRangeIndex + rowCount;

    for (int insertLocation = initialRangeIndex; insertLocation < finalRangeIndex; 
         insertLocation++)
    {
      Row row = rowSet.createRow();
      // Let the inner table helper update the foreign keys of the new row.
      if(getHelper().isTableInnerTable(mTableBean)){
        getHelper().updateForeignKeys(context, mTableBean, rowSet, row);
      }
      // The range grows one row at a time so the insert index never lies past its end.
      if (curSize < insertLocation)
      {
        // Increase the size of the iterator before inserting at the
        // range index.
        curSize++;
        rowSet.setRangeSize(curSize);
        // This will cause the iterator to reinitialize
        rowSet.setRangeStart(curStart);
      }

      // Mark the new row as initialized when the add row bean says it is,
      // or when in passivation test mode.
      if ((row instanceof ViewRowImpl) && 
          (((ViewRowImpl) row).getNewRowState() == 0) &&
          (Boolean.TRUE.equals(
             addRowBeanWrapper.getAttributeValue(OATableUtils.NEW_ROW_INITIALIZED))
           || 
           context.isPassivationTestMode()))
      {
        row.setNewRowState((byte) -1);
      }
      rowSet.insertRowAtRangeIndex(insertLocation, row);
    } // End of for Loop 
  }

  /**
   * Needs the transaction values lovVoFullName, lovActionButtonName and lovItemsAndViewAttrNames.
   * If any of them is missing, the event ends with no change. The LOV dictionaries are read from a
   * transient value keyed by the button name plus LOV_ACTION_MAP_KEY.
   */
  private void handleAddRowsFromLovEvent(OAPageContext     context,
                                  RowSet iter)
  {
    // Add the rows selected in a multi-select LOV to the table.
    OARenderingContext rc = context.getRenderingContext();
    String  lovVoFullName          = (String) context.getTransactionValue("lovVoFullName");
    String  lovActionButtonName    = (String) context.getTransactionValue("lovActionButtonName");
    String  lovItemsAndViewAttrNames  = (String) context.getTransactionValue(
                                                 "lovItemsAndViewAttrNames");
                                                 
    if ((lovVoFullName   == null) || (lovActionButtonName == null) || 
         (lovItemsAndViewAttrNames == null))
    {      
          return; 
    }
    OAViewObject lovVo = 
      (OAViewObject)context.getRootApplicationModule().findViewObject(lovVoFullName);
    Dictionary [] lovDicts = (Dictionary []) context.getTransactionTransientValue(
                                                             lovActionButtonName +
                                                             OAWebBeanConstants.
                                                             LOV_ACTION_MAP_KEY);
    int               listSize = lovVo.getFetchedRowCount();
    Row[] selectedRows      = new Row[listSize];
    int rangeSize         = lovVo.getRangeSize();
    int rangeStart        = lovVo.getRangeStart();
    
    //For storing the indexes of the selected rows
    int[] selectedIndexes = null; 
    //Temporary holding array of fixed size = selectedRows
    int[] temp = new int[listSize];     
    // Total number of rows selected by the user
    int numSelectedRows = 0; 
    Row newRow = null;
    int count = 0;
    //Existing no. of rows in the table
    int noOfRow = iter.getRowCount() ;
 
    // Only rows already fetched into the LOV view object are walked, starting again from the
    // first.
    lovVo.reset();
    
    //Iterate through the entire rowset of the LOV Query
    while (lovVo.hasNext() && (count < listSize))
    {
      selectedRows[count] = lovVo.next();
      String selectedValue = (String)  selectedRows[count].getAttribute(
                                                               "lovSelectVoAttr");
      // A row counts as selected when lovSelectVoAttr trims to "Y". temp records its position in
      // selectedRows.
      if ((selectedValue != null) && "Y".equals(selectedValue.trim())){
                temp[numSelectedRows] = count;
                numSelectedRows++;
      }//Check for selected rows
      count++;
    }// While
    
    //copy the selected rows into the Indexes array
    if (numSelectedRows > 0) 
    {
      selectedIndexes = new int[numSelectedRows];
      System.arraycopy(temp,0,selectedIndexes,0,numSelectedRows);
    }

    if(selectedIndexes == null)//no rows are selected
        return;
    //Get all the items
    String[] itemsAndViewAttrsNamesArr = (String[])OACommonUtils.
                                           split(lovItemsAndViewAttrNames, "::");
    // Pairs are separated by "::" and split on ":" into an item name and a LOV attribute name.
    // Example: "I1:A1::I2:A2" maps I1 to A1 and I2 to A2.
    int pairCount = itemsAndViewAttrsNamesArr.length;
    
    //Holds the item name & VO attribute names as key/value pairs.   
      Hashtable itemAndViewAttrPairs = new Hashtable();
      
     String[] attrNameAndItemId = null;
     for(int iterator = 0; iterator < pairCount; iterator++)
     {
      if(!"".equals(itemsAndViewAttrsNamesArr[iterator].trim()) &&
        (itemsAndViewAttrsNamesArr[iterator] != null))
      {
       attrNameAndItemId = (String[])OACommonUtils.
                                split(itemsAndViewAttrsNamesArr[iterator], ":");
        itemAndViewAttrPairs.put(attrNameAndItemId[0],attrNameAndItemId[1]);
      } 
     }
    int numberVisibleRows = mTableBean.getNumberOfRowsDisplayed(context);
    int currRowCount = iter.getRowCountInRange();
    
    //find all the fields in the attribute map
    //which are same as the Keys
    if (noOfRow > 0)
    {
      // The duplicate check runs only for a non-empty table with key attributes. For each key
      // attribute, the first LOV mapping whose base item shows that attribute supplies the LOV
      // value to compare.
      AttributeDef keyAttrDefs[] = ((OAViewObject)iter.getViewObject()).
                                    getKeyAttributeDefs();
      Vector indexArray = new Vector();
    
      if(keyAttrDefs != null && keyAttrDefs.length>0)
      {
        Vector unique_attribMap_fields       = new Vector();
        Vector unique_attribMap_fields_value = new Vector();
        int temp_index = 0 ;
        String keyAttrs[] = null;
        Row currentRow = null;
        int keyAttrsLength = keyAttrDefs.length;
        keyAttrs = new String[keyAttrsLength];
        for(int i=0;i<keyAttrsLength;i++)
        {
          if(null != keyAttrDefs[i]) 
          {
            keyAttrs[i] = keyAttrDefs[i].getName();
          }  
        }
        for(int i = 0; i < keyAttrs.length; i++)
        {
          for(int j=0;  j < lovDicts.length; j++)
          {
            String baseName = (String)((OAWebBean)mTableBean.findChildRecursive(
                                        (String)lovDicts[j].get(
                                        "lovBaseItemName"))).getViewAttributeName();
            if((baseName != null) && ! "".equals(baseName) &&
                (baseName.equals(keyAttrs[i])))
            {
              Object value = itemAndViewAttrPairs.get(
                               lovDicts[j].get("lovItemName"));
              if((value != null) && ! "".equals(value))
              {
                  unique_attribMap_fields.add(temp_index, keyAttrs[i]);
                  unique_attribMap_fields_value.add(temp_index, value.toString());
                  temp_index++;
              } 
              break;
            }
          }
        }

        //check if there are duplicates and throw a message
        int sizeOfList = unique_attribMap_fields.size();
        boolean dup_rows_found = false;
        RowSetIterator addRowsFromLOVRsIter = null;
        if(sizeOfList > 0)
        {
          addRowsFromLOVRsIter = iter.createRowSetIterator("dupRemIter");
          // A selected LOV row is a duplicate when some table row matches it on every mapped key
          // attribute; a null table value counts as a match. Duplicates are marked -1, removed
          // from the LOV collection and never inserted.
          for(int i=0;i<numSelectedRows && sizeOfList > 0; i++)
          { 
            addRowsFromLOVRsIter.first();
            for(int cc = 0; cc < noOfRow; cc++)
            {
               dup_rows_found = false;
               currentRow = addRowsFromLOVRsIter.getCurrentRow();
               Object[] attrArray = new Object[sizeOfList];
               Object[] valueInIndexArray =  new Object[sizeOfList];
               for(int jj = 0; ((currentRow != null) && (jj < sizeOfList)); jj++)
               {
                 attrArray[jj] = currentRow.getAttribute(unique_attribMap_fields.get(jj).
                                                                  toString());
                 valueInIndexArray[jj] =  selectedRows[selectedIndexes[i]]. getAttribute(
                                                                   unique_attribMap_fields_value.get(jj).toString());
                                
                 if(attrArray[jj] != null  && ! attrArray[jj].equals(valueInIndexArray[jj]))
                 {
                    dup_rows_found = false;
                    break;
                 }
                 else
                 if(jj == sizeOfList-1)
                 {
                   dup_rows_found = true;
                   indexArray.add(new Integer(selectedIndexes[i]));
                   // Mark the selected index as a duplicate instead of
                   // trimming the selected indexes.
                   selectedIndexes[i] = -1;
                   break;
                 }
               }
               addRowsFromLOVRsIter.next();
               if (dup_rows_found )
                 break;
            }
          }
          addRowsFromLOVRsIter.closeRowSetIterator();
          // Remove the duplicate rows from the LOV view object.
          for(int jj = 0; (!indexArray.isEmpty() && (jj < indexArray.size()))  ;)
          {
            selectedRows[ ((Integer)indexArray.get(jj)).intValue()].removeFromCollection();
            jj++;
            // numSelectedRows then counts only the rows still to insert, so the insert index below
            // leaves room just for them.
            numSelectedRows--;
          }              
             
          if (! indexArray.isEmpty())
          {  
            OAException dupRows = new OAException("FND", 
                                    "FND_MULTISELECT_LOV_DUPLICATES", null,
                                    OAException.WARNING, null);
            context.putDialogMessage(dupRows);
          }
        } // end if(sizeOfList > 0)
      }
    } 
    int insertIndex;
    // Placement follows handleAddRowsEvent, with the visible rows as the limit. The index is
    // clamped to 0 when more rows are selected than are visible.
    if(currRowCount + numSelectedRows < numberVisibleRows)
      insertIndex = currRowCount;
    else
      insertIndex = numberVisibleRows - numSelectedRows;
    if (insertIndex < 0)
      insertIndex = 0;
    
    //Iterate from the last selected row and insert the rows in the table
    for(int i=selectedIndexes.length-1; i >=0;i--)
    {
      if(selectedIndexes[i] != -1) //Process only valid rows 
      {
        newRow = iter.createRow();
        String[] names = newRow.getAttributeNames();     
        int lovDictsCount = lovDicts.length;
        for(int ii=0; ii < lovDictsCount;ii++)
        {
          int rowIndex =  selectedIndexes[i]; 
          if(selectedRows[rowIndex] != null){
            String viewAttrName = ((OAWebBean)mTableBean.findChildRecursive(
                                   lovDicts[ii].get("lovBaseItemName").toString())).
                                   getViewAttributeName();
            String itemName = (String) itemAndViewAttrPairs.get(lovDicts[ii].get(
                                         "lovItemName"));
            newRow.setAttribute(viewAttrName, 
                                selectedRows[rowIndex].getAttribute(itemName));
          }
        }
        iter.insertRowAtRangeIndex(insertIndex, newRow);
      } // For Selected indexes != -1 check      
    }//for
    if (lovVo != null)
    {
       // Free up the memory held by the LOV view object.
       lovVo.clearCache();
    }
 }  //handling the lov event


  /**
   * "all" sets the detail attribute on every row in the range. Any other value is parsed as a
   * single range index.
   */
  private void handleDisclosureEvent(OAPageContext     context,
                                     RowSet rowSet)
  {
     int index;
    // The detailViewAttributeName can be null for the aggregate and
    // detail parts of a DetailTable. If so then we cannot
    // do any setting of the detail attribute.
     String detailViewAttributeName= mTableBean.getDetailViewAttributeName();
     if(detailViewAttributeName==null||"".equals(detailViewAttributeName.trim()))
      return;
  
     AttributeDef dummyDef = ((OAViewObject)rowSet).
                              lookupAttributeDef(detailViewAttributeName);
     /* The attribute definition gives the java type of the detail
      * attribute; the disclosure value depends on it.
      */ 
     Object val = null;
     if ("all".equals(mValue))
     {
       int i;

       
        
       Row rows[] = rowSet.getAllRowsInRange();

       int rowLength = rows.length;
       val = getDisclosureObject(dummyDef.getJavaType(), mEvent);

       for (i = 0; i<rowLength; i++)
       {
         rows[i].setAttribute(detailViewAttributeName,val );
       }
     } // End of disclosure on all rows.
     else   // Disclose only one row;
     {
       index = Integer.parseInt(mValue);

      // Keep the disclosed row in view when the table is rerendered in
      // scroll mode.
      int rangeIndex = rowSet.getRangeStart();
      boolean scrollModeTable = OATableUtils.isScrollModeTable(mTableBean, context); 
      if (rangeIndex != -1 && scrollModeTable)
      {
        // The focus row is rounded down to the start of its page. Example: range start 20, index 7
        // and 10 visible rows give (27 / 10) * 10 = 20.
        int rangeLocation = 
           ((rangeIndex + index) /mTableBean.getNumberOfRowsDisplayed()) *
           mTableBean.getNumberOfRowsDisplayed();
        Integer rangeLoc =  
               (Integer) mTableBean.getAttributeValue(UIConstants.FOCUS_ON_ROW);
        if (rangeLoc == null)      
          mTableBean.setAttributeValue(UIConstants.FOCUS_ON_ROW,new Integer(rangeLocation));
        else if (rangeLoc.intValue() != rangeLocation)
          mTableBean.setAttributeValue(UIConstants.FOCUS_ON_ROW,new Integer(rangeLocation));
       }
                
       Row singleRow = rowSet.getRowAtRangeIndex(index);
       val           = getDisclosureObject(dummyDef.getJavaType(), mEvent);
       singleRow.setAttribute(detailViewAttributeName, val);
     }// End  of disclosure of single row.
   }

   /**
    * String attributes get "Y" or "N", and Boolean attributes get TRUE or FALSE. Any other type
    * gives null, and the caller writes that null.
    */
   private Object getDisclosureObject(Class javaType, String event)
   {
      Object val = null;
      /* Depending on the class of the attribute the value is changed */
      if(javaType.getName().equals("java.lang.String"))
      {
         if("show".equals(event))
            val = "Y" ;
         else
            val = "N" ;
      }else if(javaType.getName().equals("java.lang.Boolean"))
      {
         if("show".equals(event))
            val = Boolean.TRUE ;
         else
            val = Boolean.FALSE;
      }
      return val;
   }

  private OAWebBeanBaseTableHelper getHelper()
  {
    return (OAWebBeanBaseTableHelper) OAAdvancedTableBean.getHelper();
  }
  
  private boolean hasSameName(String inEventSource, String inTableName)
  {
    return ((inEventSource != null) && 
            (inEventSource.equals(inTableName)));
  }

  /**
   * ID matching applies only to these events; all others must match by name.
   */
  private boolean hasSameIDForEvent(String inSource,
                                    String inTableID,
                                    String inEvent)
  {
    return ((inSource != null) && 
            (inSource.equals(inTableID)) &&
            (("detach".equals(inEvent)) || 
             ("undetach".equals(inEvent)) ||
             ("reset".equals(inEvent)) ||
             ("qbe".equals(inEvent)) ||             
             ("columnFreeze".equals(inEvent))));

  }
  
  private boolean shouldRedirectToErrorPage(String inEvent)
  {
    return (!"reset".equals(inEvent)
            &&
            !"hideShowCol".equals(inEvent)
            &&
            !"tablerefresh".equals(inEvent)
            &&
            !"columnFreeze".equals(inEvent)
            &&
            !"exportToPDF".equals(inEvent));
  }

  /////////////////////////////////////////////////////////////////////
  //
  // Member Variables
  //
  /////////////////////////////////////////////////////////////////////

  private final OAAdvancedTableBean  mTableBean;

   //The source that caused the event.
  private String mSource;

  //The actual event.
  private String mEvent;

  //The event can have associated values.  Eg, goto10, goto20.
  private String mValue;

  //The event can have an associated size.
 private String mSize;
 private String mState;

  
  public static final String    RCS_ID = 
    "$Header: OAAdvancedTableEventHandler.java 120.31.12020000.30 2020/02/22 17:07:37 buildusr ship $";
  public static final boolean    RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.event");
}
