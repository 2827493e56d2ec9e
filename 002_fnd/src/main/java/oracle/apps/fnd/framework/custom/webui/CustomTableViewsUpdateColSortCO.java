/*
 * Builds the sort-settings region of a table-view customization page as a three-row table (first,
 * second and third sort). If ColumnsVO has no fetched rows, the header bean is hidden and nothing
 * else is done. Otherwise initTableVO rebuilds SortSettingsVO from the region items,
 * initSortOrderVO fills SortOrderVO with the direction choices, and both view objects are filled
 * before the table bean is created and prepared for rendering. initTableVO orders the items with
 * sortBySortSequence and keeps up to three that pass the direction, level and style filters.
 * Unused slots keep an empty column and "no".
 */
package oracle.apps.fnd.framework.custom.webui;

import com.sun.java.util.collections.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DictionaryData;

public class CustomTableViewsUpdateColSortCO extends OAControllerImpl 
                                             implements CustomizationConstants
{
  public static final String RCS_ID = "$Header: CustomTableViewsUpdateColSortCO.java 120.4 2006/05/24 13:09:41 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.custom.webui");
  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Get the header text for the Region
    String regionCode = pageContext.getParameter("custRegionCode");
    String regionApplId = pageContext.getParameter("custRegionApplId");
    String sortSettingsHeaderText = null;
    DictionaryData custHeaderTexts = 
                (DictionaryData)pageContext.getCustomizationHeaderTexts(regionCode, regionApplId);

    if (custHeaderTexts != null)
    {
      sortSettingsHeaderText = 
        (String)custHeaderTexts.selectValue(pageContext.getRenderingContext(),"_SORTSETTINGS_HEADER_TEXT");
      // No default message is used here; a missing or empty custom text leaves the header as it
      // is.
      if (sortSettingsHeaderText != null && !"".equals(sortSettingsHeaderText))
        ((OAHeaderBean)webBean).setText(pageContext, sortSettingsHeaderText);
    }

    String levelId = pageContext.getParameter("levelId");
    // A missing levelId counts as 60, and only levels below 60 count as admin level, which selects
    // the admin rather than the user customizable flag in initTableVO.
    int level = (levelId == null) ? 60 : Integer.parseInt(levelId);
    boolean isAdminLevel = (level < 60);

    OAApplicationModule am = pageContext.getRootApplicationModule();
    OAViewObject columnsVO = (OAViewObject) am.findViewObject("ColumnsVO");
    int numColumns = columnsVO.getFetchedRowCount();

    // With no fetched columns, the whole header region is hidden and neither view object is
    // initialized.
    if (numColumns <= 0) 
    { 
      (((OAHeaderBean)webBean)).setRendered(false);
      return;
    }  

    initTableVO(pageContext, webBean, isAdminLevel);
    initSortOrderVO(pageContext, webBean);

    OATableBean tableBean = (OATableBean)createWebBean(pageContext, webBean, "SortSettingsTable");
    OAWebBeanPickList readOnlyPickListBean = (OAWebBeanPickList)tableBean.findIndexedChildRecursive("ColNameCol");
    // Caching is turned off for the column-name pick list, so its choices are not served from the
    // pick list cache.
    readOnlyPickListBean.setPickListCacheEnabled(false);
    webBean.addIndexedChild(tableBean);
    // Three rows match the exactly three rows initTableVO inserts, so table navigation is not
    // needed.
    tableBean.setNumberOfRowsDisplayed(3);
    tableBean.setTableNavigationDisplayed(false);
    tableBean.prepareForRendering(pageContext);
   

    // Create the row header
    DictionaryData[] rowHeaderData = new DictionaryData[3];
    rowHeaderData[0] = new DictionaryData("rowHeaderText", pageContext.getMessage("FND","FND_FIRST_SORT",null));
    rowHeaderData[1] = new DictionaryData("rowHeaderText", pageContext.getMessage("FND","FND_SECOND_SORT",null));
    rowHeaderData[2] = new DictionaryData("rowHeaderText", pageContext.getMessage("FND","FND_THIRD_SORT",null));
    tableBean.setRowHeaderData(new ArrayDataSet(rowHeaderData));

    OAStaticStyledTextBean rowHeaderLabel = (OAStaticStyledTextBean)createWebBean(pageContext, "LABEL");
    // The row header stamp renders the "rowHeaderText" value of each row header entry.
    rowHeaderLabel.setTextBinding("rowHeaderText");  
    tableBean.setRowHeaderStamp(rowHeaderLabel);  
  }

  /**
   * Rebuilds SortSettingsVO only when the transient item list exists; for a null list, the view
   * object is left as it was.
   */
  private void initTableVO(OAPageContext pageContext, OAWebBean webBean, boolean isAdminLevel)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Slot defaults: no column and "no" direction, kept for any slot that no item fills.
    String[] sortColumnArray = {"", "", ""};
    String[] sortOrderArray = {"no", "no", "no"};
    int sortCount = 0;

    ArrayList al = (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");

    // Slots are filled in sort-sequence order, so the item with the lowest sequence that passes
    // the filters becomes the first sort.
    al = sortBySortSequence(al);

    if (al != null) 
    {
      int size = al.size();
      //At most 3 sort orders are collected
      for (int i = 0; i < size && sortCount < 3; i++) 
      {
        CustomRegionItemInfo itemInfo = (CustomRegionItemInfo)al.get(i);
        String itemSortDirection = itemInfo.getSortDirection();
        String itemStyle = itemInfo.getItemStyle();
        String initialSequence = itemInfo.getInitialSortSequence();
        // skip leading checkbox, button selection
        boolean skipForTable = (i == 0 && ("CHECKBOX".equals(itemStyle)
                                        || "MESSAGE_CHECKBOX".equals(itemStyle)
                                        || "RADIO_BUTTON".equals(itemStyle)
                                        || "MESSAGE_RADIO_BUTTON".equals(itemStyle)));
        
        if ("no".equals(itemSortDirection))
          continue;
        // Items with a null initial sort sequence are skipped, as are items whose direction is
        // "no".
        if (initialSequence == null)
          continue;
        if(OACustomizationCOHelper.isExcludedStyle(itemStyle))
          continue;
        if ("BUTTON_SELECTION".equals(itemStyle))
          continue;
       // skip items not customizable at this level
       if ((isAdminLevel && !itemInfo.isAdminCustomizable()) 
             || (!isAdminLevel && !itemInfo.isUserCustomizable()) )
          continue;
        //skip images and nested regions
        if ("IMAGE".equals(itemStyle) || "NESTED_REGION".equals(itemStyle))
          continue;
        
        if (skipForTable ||
            "BUTTON".equals(itemStyle) ||
            "BUTTON_SUBMIT".equals(itemStyle) ||
            "DESCRIPTIVE_FLEX".equals(itemStyle) ||
            "KEY_FLEX".equals(itemStyle) )
          continue;                

        // map the item sort direction to ASC/DESC
        if ("ascending".equals(itemSortDirection))
          itemSortDirection = "ASC";

        else if ("descending".equals(itemSortDirection))
          itemSortDirection = "DESC";

        if ("no".equals(itemSortDirection))
          sortColumnArray[sortCount] = "";
        else
          sortColumnArray[sortCount] = itemInfo.getAttributeCodeId();

        // After the mapping, "ascending" is stored as "ASC" and "descending" as "DESC", the same
        // values SortOrderVO offers; any other string is stored unchanged. For example, two
        // ascending items fill slots 0 and 1 with their ids and "ASC", and slot 2 keeps "" and
        // "no".
        sortOrderArray[sortCount] = itemSortDirection;
        sortCount++;
        
      }

      // Initialize the table data
      OAViewObject sortSettingsVO = (OAViewObject)am.findViewObject("SortSettingsVO");
      // A max fetch size of 0 keeps the view object from fetching query rows, so it holds only
      // rows created in code.
      sortSettingsVO.setMaxFetchSize(0);
      // Every existing row is removed before the three new rows are added, so repeated requests do
      // not pile up rows.
      sortSettingsVO.reset();

      while(sortSettingsVO.hasNext())
      {
         sortSettingsVO.next().remove();
      }

      // Exactly three rows are inserted at positions 0 to 2, with SortNumber equal to the
      // position, matching the three row headers.
      for (int i = 0; i < 3; i++) 
      {
        OARow row = (OARow)sortSettingsVO.createRow();
        row.setAttribute("SortNumber", new oracle.jbo.domain.Number(i));
        row.setAttribute("ColumnName", sortColumnArray[i]);
        row.setAttribute("SortOrder", sortOrderArray[i]);
        ((OAViewObjectImpl)sortSettingsVO).getDefaultRowSet().insertRowAt(i, row);
      }
    }

  }

  private void initSortOrderVO(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject sortOrderVO = (OAViewObject)am.findViewObject("SortOrderVO");

    sortOrderVO.setMaxFetchSize(0);  
    // The direction choices are built only when SortOrderVO has no rows yet; later requests reuse
    // the existing rows.
    if (sortOrderVO.getFetchedRowCount() > 0) 
    {
      return;
    }
    // The rows are inserted as ASC at 0, DESC at 1 and "no" at 2; these values match what
    // initTableVO writes into SortOrder.
    OARow rorder = (OARow)sortOrderVO.createRow();
    String ascDirLabel = pageContext.getMessage("FND","FND_ASCENDING",null);
    rorder.setAttribute("SortOrderDisplay", ascDirLabel);
    rorder.setAttribute("SortOrderValue", "ASC");
    ((OAViewObjectImpl)sortOrderVO).getDefaultRowSet().insertRowAt(0, rorder);

    OARow rorder2 = (OARow)sortOrderVO.createRow();
    String descDirLabel = pageContext.getMessage("FND","FND_DESCENDING",null);
    rorder2.setAttribute("SortOrderDisplay", descDirLabel);
    rorder2.setAttribute("SortOrderValue", "DESC");
    ((OAViewObjectImpl)sortOrderVO).getDefaultRowSet().insertRowAt(1, rorder2);

    OARow rorder3 = (OARow)sortOrderVO.createRow();
    String noDirLabel = pageContext.getMessage("FND","FND_NO_SORT_ORDER",null);
    rorder3.setAttribute("SortOrderDisplay", noDirLabel);
    rorder3.setAttribute("SortOrderValue", "no");
    ((OAViewObjectImpl)sortOrderVO).getDefaultRowSet().insertRowAt(2, rorder3);
  
  }

  /**
   * Returns a new list ordered by ascending sequence through the same exchange sort on parallel
   * sequence and index arrays. A sequence string that is not an integer makes Integer.parseInt
   * throw NumberFormatException.
   */
  private ArrayList sortBySortSequence(ArrayList list)
  {
    // Uses the new initial sort sequence, falling back to the original one
    // when no new sequence is set; items without any sequence get
    // Integer.MAX_VALUE.
  	
    if (list == null)
      return null;
    
    int count = list.size();

    int[] sequence = new int[count];
    int[] index = new int[count];

    int i;
    for (i = 0; i < count; i++) 
    {
      CustomRegionItemInfo item = (CustomRegionItemInfo)list.get(i);
      String oldSequence = item.getOriginalInitialSortSequence();
      String newSequence = item.getNewInitialSortSequence();
      if (oldSequence!=null && newSequence==null)
      	newSequence = oldSequence;
      // For example, A (new "2"), B (original "1", no new) and C (neither) give [2, 1, MAX_VALUE],
      // and the result is [B, A, C]: at i=0, 1 swaps with 2, and nothing moves after that.
      sequence[i] = (newSequence == null) ? Integer.MAX_VALUE : Integer.parseInt(newSequence);
      index[i] = i;
    }

    for (i = 0; i < count - 1; i++) 
    {
      // The inner loop starts after i, so position i ends with the smallest remaining sequence.
      for (int j = i + 1; j < count ; j++) 
      {
        if (sequence[j] < sequence[i]) 
        {
          int seqTemp = sequence[i];
          sequence[i] = sequence[j];
          sequence[j] = seqTemp;

          int idxTemp = index[i];
          index[i] = index[j];
          index[j] = idxTemp;
        }
      }
    } //for i

    ArrayList ret = new ArrayList(count);
    for (i = 0; i < count; i++) 
    {
      // index[i] holds the original position of the item that belongs at position i.
      Object item = list.get(index[i]);
      ret.add(item);
    }

    return ret;
  }
}
