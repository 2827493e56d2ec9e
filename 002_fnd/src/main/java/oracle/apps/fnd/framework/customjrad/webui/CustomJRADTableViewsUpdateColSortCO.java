/*
 * Builds the column-sort section of a table view customization page: a three-row table where each
 * row picks a column and a sort direction. processRequest resolves the metadata element for the
 * region being customized and sets the header text. It hides the whole section when ColumnsVO has
 * no rows, and otherwise fills SortSettingsVO and SortOrderVO before creating the table bound to
 * them. initTableVO reads region and item information from transaction transient values, orders
 * the items by initial sort sequence with an index-tracking quicksort, and takes the first three
 * sortable items as the preset rows.
 */
package oracle.apps.fnd.framework.customjrad.webui;

import com.sun.java.util.collections.ArrayList;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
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
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DictionaryData;

public class CustomJRADTableViewsUpdateColSortCO extends OAControllerImpl implements CustomizationConstants 
{   

  public static final String RCS_ID="$Header: CustomJRADTableViewsUpdateColSortCO.java 120.8.12020000.5 2019/05/20 07:37:10 jsmith ship $";
  /**
   * Registers the header string with VersionInfo once, when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.customjrad.webui");
   
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Retrieve the pageContext parameters.
    String regionCode = pageContext.getParameter("custRegionCode");
    String regionApplication =pageContext.getParameter("custRegionApplId");    
    String levelId = pageContext.getParameter("levelId");
 
    // A missing levelId is treated as level 60; a non-numeric one makes parseInt throw
    // NumberFormatException.
    int level = (levelId == null) ? 60 :  Integer.parseInt(levelId);
 
    // Below level 60, initTableVO checks the admin customizable flag instead of the user flag;
    // levels 60 and 80 take the document-reference branch further down.
    boolean isCustomizable = level < 60;
    boolean isApplicationOrAbove = level == 60 || level == 80;
    boolean isPortalInstance = level == 70;
   
    MDSContext mdsContext = pageContext.getMDSContext();
    String jradRef  = pageContext.getParameter("jradRef");
    String refIdPath = pageContext.getParameter("CUSTREFIDATTR");
    String jradViewSourceRef = pageContext.getParameter("jradViewSource");
    boolean isUpdate = ("update".equals(pageContext.getParameter("custAction")));
     
    // For views stored on a shared region, except when updating an existing view, jradRef is
    // redirected to the table region found inside the document that holds the element it named.
    if ("Y".equals(pageContext.getParameter("storeViewsOnSharedRegion")) && !isUpdate) {
      MElement toAttach = OACustomizationCOHelper.getMElement(mdsContext, null, jradRef);
      String toAttachDoc = OACustomizationCOHelper.getMElementDocName(pageContext,toAttach);
      jradRef = OACustomizationCOHelper.findTableRegion(pageContext,toAttachDoc);
    }   
   
    MElement element = null;

    try
    {      
      // If it is view source refernce then use it else go for customizable ref
      if (jradViewSourceRef != null && !"".equals(jradViewSourceRef))
      {        
        // A non-empty view source takes precedence over jradRef: the element is the table region
        // found in that source, and jradRef is overwritten so the containment check below compares
        // against the source.
        element = MElement.findElement(mdsContext, OACustomizationCOHelper.findTableRegion(pageContext,jradViewSourceRef));
        jradRef = jradViewSourceRef;       
      }
      else
      {
        element = MElement.findElement(mdsContext, jradRef);
      }      
    }
    catch ( MetadataDefException mde )
    {
      // Metadata lookup failures reach the caller as OAException.
      throw OAException.wrapperException(mde);
    }
    
    //Start: get the doc ref of the table customizable or view header bean.
    //This is used to find the region item in ArrayList value of customizable info
    String docRef = null;
    // Since && binds tighter than ||, the document reference is read straight from the element
    // when a view source is given or the level is 60 or 80; otherwise the helper derives the
    // document name.
    if(jradViewSourceRef != null && !"".equals(jradViewSourceRef) || isApplicationOrAbove)
    {

      docRef = element.getDocumentReference(mdsContext);
    }
    else
    {
      docRef = OACustomizationCOHelper.getMElementDocName(pageContext,element);
    }
    
    // When the resolved reference does not contain the document reference as a substring, the
    // element is re-read from the document reference itself; if either is null the element found
    // above is kept.
    if(jradRef != null && docRef != null && jradRef.indexOf(docRef) == -1)
    {
      try
      { 
        element = MElement.findElement(mdsContext, docRef);
      } 
      catch ( MetadataDefException mde1 )
      { 
        throw OAException.wrapperException(mde1); 
      }
    }
    // End: get the doc ref of the table customizable
    if ( refIdPath != null && !"".equals(refIdPath) &&
         !"null".equals(refIdPath) )
    
    {
      try
      {      
        // A CUSTREFIDATTR path that cannot be resolved against the element fails here as
        // OAException.
        MElement refElement=element.findRelative(mdsContext, refIdPath);     
      }
      catch ( MetadataDefException mde )
      {
        throw OAException.wrapperException(mde);
      }  
    }
    
    // Modify Header Text      
    DictionaryData headerTexts =
    (DictionaryData) pageContext.getCustomizationHeaderTexts(regionCode,regionApplication);       
    if(headerTexts != null)
    {
      // Only a non-empty _SORTSETTINGS_HEADER_TEXT replaces the header text; webBean must be an
      // OAHeaderBean for the cast to succeed.
      String headerText = (String)headerTexts.selectValue(pageContext.getRenderingContext(),"_SORTSETTINGS_HEADER_TEXT");
      if(headerText != null && !"".equals(headerText))
      {
        ((OAHeaderBean)webBean).setText(pageContext, headerText);
      }
    }
    
    // If there is no attributes are available then it should not display Column Sort
    OAViewObject vo = (OAViewObject)pageContext.getRootApplicationModule().findViewObject("ColumnsVO");    
    // With no fetched rows in ColumnsVO there is nothing to sort by, so the header is hidden and
    // the method returns before any view object is filled or the table is built.
    if(vo.getFetchedRowCount() <= 0 )
    {
      ((OAHeaderBean)webBean).setRendered(false);
      return;
    }

    // initialize the ViewObjects SortSettingsVO, SortOrderVO

    initTableVO(pageContext,webBean, isCustomizable);
    // Both view objects are filled before the SortSettingsTable bean is created and prepared for
    // rendering.
    initSortOrderVO(pageContext, webBean);
    
    

    // Create a table bean for column sort and add it to the region.
    OATableBean table = (OATableBean)createWebBean(pageContext, webBean, "SortSettingsTable");
	
	((OAWebBeanPickList)table.findIndexedChildRecursive("ColNameCol")).setPickListCacheEnabled(false);
    webBean.addIndexedChild(table);
    // Three displayed rows match the three sort rows initTableVO inserts, and table navigation is
    // turned off because there is nothing to page through.
    table.setNumberOfRowsDisplayed(3);
    table.disableRichInteractions();
    table.setTableNavigationDisplayed(false);

    table.setSummary(pageContext.getMessage("FND","FND_CUST_SORT_SETTINGS",null));

    OAMessageChoiceBean choice = (OAMessageChoiceBean)table.findIndexedChild("SortOrderCol");
    if(choice != null)
    {
      choice.setRequiredIcon("no");
    }
    
    table.prepareForRendering(pageContext);    
    
    // Row header i labels sort row i as first, second or third sort; the texts are bound through
    // the rowHeaderText key of the label stamp created below.
    DictionaryData dic1 = new DictionaryData("rowHeaderText",pageContext.getMessage("FND","FND_FIRST_SORT",null));
    DictionaryData dic2 = new DictionaryData("rowHeaderText",pageContext.getMessage("FND","FND_SECOND_SORT",null));
    DictionaryData dic3 = new DictionaryData("rowHeaderText",pageContext.getMessage("FND","FND_THIRD_SORT",null));

    DictionaryData[] dic = new DictionaryData[3];
    dic[0] = dic1;
    dic[1] = dic2;
    dic[2] = dic3;

    
    table.setRowHeaderData(new ArrayDataSet(dic));
    OAStaticStyledTextBean rowHeader = (OAStaticStyledTextBean)createWebBean(pageContext,"LABEL");
    rowHeader.setTextBinding("rowHeaderText");
    table.setRowHeaderStamp(rowHeader);
    
    // One format dictionary per row keeps each of the three row headers from wrapping.
    DictionaryData dic4 = new DictionaryData("cellNoWrapFormat",Boolean.TRUE);
    DictionaryData dic5 = new DictionaryData("cellNoWrapFormat",Boolean.TRUE);
    DictionaryData dic6 = new DictionaryData("cellNoWrapFormat",Boolean.TRUE);
    
    DictionaryData[] dic7 = new DictionaryData[3];
    dic7[0] = dic4;
    dic7[1] = dic5;
    dic7[2] = dic6;
    
    table.setRowHeaderFormats(new ArrayDataSet(dic7));
    
  }

  /**
   * Initializes the TableVO's. The TableVO for the col name drop down for each of the 3 sort columns
   * is a function of table view object and thus needs to be dynamically initialized.
   */
  private void initTableVO(OAPageContext pageContext, OAWebBean webBean, boolean isCustomizable)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Slots left unfilled keep an empty column name and the "no" direction, so with one qualifying
    // item rows 1 and 2 come out as ("", "no").
    String colName[] = {"", "", ""};
    String sortOrder[] = {"no", "no", "no"};
    
    int numOfViewItemsAdded = 0;
    
    // Item and region information come from transaction transient values; if either is missing,
    // SortSettingsVO is left untouched.
    ArrayList regionItemInfoList = 
    (ArrayList) pageContext.getTransactionTransientValue("regionItemInfoKey");
    
    CustomRegionInfo regionInfo = 
    (CustomRegionInfo) pageContext.getTransactionTransientValue("regionInfoKey");
    
    ArrayList sortedList = sortBySortSequence(regionItemInfoList);
    
    if(sortedList != null && regionInfo != null)
    {
      String regionStyle = regionInfo.getRegionStyle();
      
      // Items are visited in ascending initial sort sequence and the loop stops after three are
      // accepted, so the lowest qualifying sequences fill slots 0, 1 and 2.
      for (int i=0;i<sortedList.size() && numOfViewItemsAdded < 3;i++)
      {
        CustomRegionItemInfo itemInfo = (CustomRegionItemInfo) sortedList.get(i); 
        String sortDirection = itemInfo.getSortDirection();
        String itemStyle = itemInfo.getItemStyle();
        String sortSeqStr = itemInfo.getInitialSortSequence();
        
        // Add str to column list and sort order list
    
        // A selection item in first position is not sortable
        boolean isFirstAndSelection = (i ==0) 
        && ("CHECKBOX".equals(itemStyle) || "MESSAGE_CHECKBOX".equals(itemStyle) 
             || "RADIO_BUTTON".equals(itemStyle) || "MESSAGE_RADIO_BUTTON".equals(itemStyle));
             
        // An item qualifies only with a direction other than "no", a JRAD sort sequence that is
        // not null, "no" or "-1", a style and grouping the helper does not exclude, none of the
        // listed button, image or flex styles, and the customizable flag for the level: the admin
        // flag below 60, the user flag otherwise. A checkbox or radio item at position 0 of the
        // sorted list is skipped.
        if(!"no".equals(sortDirection) 
          && OACustomizationCOHelper.getJRADSortSequence(sortSeqStr) != null
          && !"no".equals(OACustomizationCOHelper.getJRADSortSequence(sortSeqStr))
          && !"-1".equals(OACustomizationCOHelper.getJRADSortSequence(sortSeqStr))
          && !OACustomizationCOHelper.isExcludedStyle(itemStyle)
          && !("BUTTON_SELECTION".equals(itemStyle))
          && ((isCustomizable && itemInfo.isAdminCustomizable()) 
            || (!isCustomizable && itemInfo.isUserCustomizable()))
          && !"IMAGE".equals(itemStyle)
          && !"BUTTON".equals(itemStyle)
          && !"BUTTON_SUBMIT".equals(itemStyle)
          && !"DESCRIPTIVE_FLEX".equals(itemStyle)
          && !"KEY_FLEX".equals(itemStyle)
          && !isFirstAndSelection
          && (!OACustomizationCOHelper.isExcludedGrouping(regionStyle,itemInfo.getGrouping())))
        {          
          colName[numOfViewItemsAdded] = itemInfo.getItemName();
          sortOrder[numOfViewItemsAdded] = sortDirection;
          numOfViewItemsAdded++;
        }      
      }
      
      // Clear the sort settings vo and add the three sort rows
    
      OAViewObject sortSettingsVO = (OAViewObject) am.findViewObject("SortSettingsVO");
      // A maximum fetch size of 0 keeps the view object from fetching query rows, so it holds only
      // rows inserted here; reset moves back to the start so the loop removes every existing row.
      sortSettingsVO.setMaxFetchSize(0);
      sortSettingsVO.reset();
      while(sortSettingsVO.hasNext())    
      {
        oracle.jbo.Row row = sortSettingsVO.next();
        row.remove();
      }

      // SortNumber 0, 1 and 2 are each inserted at their own index, so row order matches the row
      // headers set in processRequest.
      for (int i=0 ; i < 3; i++)
      {   
        OARow newRow =(OARow) sortSettingsVO.createRow();
        newRow.setAttribute("SortNumber",new oracle.jbo.domain.Number(i));
        newRow.setAttribute("ColumnName",colName[i]);
        newRow.setAttribute("SortOrder",sortOrder[i]);
        ((OAViewObjectImpl)sortSettingsVO).getDefaultRowSet().insertRowAt(i, newRow);
      }
    }
  }
  //End of  initTable

  private void initSortOrderVO(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    OAViewObject sortOrderVO = (OAViewObject) am.findViewObject("SortOrderVO");

    // A maximum fetch size of 0 means only inserted rows are counted, so the three choices are
    // added once and later calls return early.
    sortOrderVO.setMaxFetchSize(0);
    // Check if already initialized 
    if(sortOrderVO.getFetchedRowCount() > 0)
    {
      return;
    }

    //Insert the sort order values into the view object
    OARow newRow = (OARow)sortOrderVO.createRow();
    // The stored values are ascending, descending and no, inserted at indexes 0, 1 and 2; "no" is
    // also the default direction initTableVO gives empty slots.
    newRow.setAttribute("SortOrderDisplay", pageContext.getMessage("FND","FND_ASCENDING",null));
    newRow.setAttribute("SortOrderValue","ascending");
    ((OAViewObjectImpl)sortOrderVO).getDefaultRowSet().insertRowAt(0, newRow);

    newRow = (OARow)sortOrderVO.createRow();
    newRow.setAttribute("SortOrderDisplay", pageContext.getMessage("FND","FND_DESCENDING",null));
    newRow.setAttribute("SortOrderValue","descending");
    ((OAViewObjectImpl)sortOrderVO).getDefaultRowSet().insertRowAt(1, newRow);

    newRow = (OARow)sortOrderVO.createRow();
    newRow.setAttribute("SortOrderDisplay", pageContext.getMessage("FND","FND_NO_SORT_ORDER",null));
    newRow.setAttribute("SortOrderValue","no");
    ((OAViewObjectImpl)sortOrderVO).getDefaultRowSet().insertRowAt(2, newRow);

  } //End of initSortOrderVO

  /**
   * Returns a new list of the same items ordered by ascending initial sort sequence, or null for a
   * null list. Each sequence is the original string when no new one is set, otherwise the new one;
   * null or "-1" becomes Integer.MAX_VALUE so such items sort last, and a non-numeric string makes
   * parseInt throw. Example: sequences 3, none, 1 give values [3, MAX, 1], which sort to [1, 3,
   * MAX] with idx [2, 0, 1], so the list is items 2, 0, 1.
   */
  private ArrayList sortBySortSequence(ArrayList s)
  {
    if(s == null)
      return null;
    
    int size = s.size();

    //create an int array of the sortSequence
    int[] idx = new int[size];
    int[] values = new int[size];
    for (int i=0;i<size;i++)
    {
      int sortSeq = Integer.MAX_VALUE;
      CustomRegionItemInfo itemInfo = (CustomRegionItemInfo) s.get(i);
      
      String sortSeqStr = itemInfo.getOriginalInitialSortSequence();
      String newSortSeqStr = itemInfo.getNewInitialSortSequence();  
      if( sortSeqStr != null && newSortSeqStr == null)
        sortSeqStr = sortSeqStr;
      else
        sortSeqStr = newSortSeqStr;  

      if(sortSeqStr != null && !"-1".equals(sortSeqStr))     
        sortSeq = Integer.parseInt(sortSeqStr);
      values[i] = sortSeq;
      // idx records each value's original position so the items can be reordered after the ints
      // are sorted.
      idx[i] = i;
    }

    // For an empty list r is -1, the sort does nothing and an empty list is returned.
    quickSort(values, idx, 0, size - 1);

    //creating a new ArrayList based on index sorted order
    ArrayList sortedList = new ArrayList(size);
    for (int i=0 ;i<size;i++)
    {
      sortedList.add(s.get(idx[i]));
    }
  
    return sortedList;
  }
  
  /**
   * Sorts a[l..r] ascending while moving idx entries along with their values; ranges of fewer than
   * two elements end the recursion.
   */
  private void quickSort(int a[], int idx[], int l, int r)
  {
    if (l < r)
    {
      int j = partition(a, idx,l, r);
      quickSort(a, idx, l, j - 1);
      quickSort(a, idx, j + 1, r);
    }
  }
  
  /**
   * Uses a[l] as the pivot: i scans right over smaller values, j scans left over values not
   * smaller, and pairs found out of place are swapped. The pivot is then swapped to j and j is
   * returned as its final position. Example: [3, MAX, 1] swaps MAX and 1, then the pivot to index
   * 1, giving [1, 3, MAX] and returning 1.
   */
  private int partition(int a[], int idx[], int l, int r)
  {
    int pivot, i, j;
    pivot = l;
    i = l; 
    j = r + 1;
    while (i < j)
    {       
      i++;
      while (true) { if (!((i + 1) <= r && a[i] < a [pivot])) break; i++; }       
      j--;
      while (true) { if (!((j - 1) >= l && !(a[j] < a [pivot]))) break; j--; }
      if (i < j)       
      {   
        swap(a, idx, i, j);
      }  
   }  
    swap(a, idx, pivot, j);
    return j;
  }

  // Swaps two entries of the values array together with their indexes
  private void swap(int a[], int idx[], int i, int j)
  {
    int t = a[i];
    int ti = idx[i];
    a[i] = a[j];
    idx[i] = idx[j];
    a[j] = t;
    idx[j] = ti;
  }
  
}
