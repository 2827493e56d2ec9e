/*
 * Builds the "columns shown" part of a table-view customization page as a shuttle whose trailing
 * list holds the displayed items and whose leading list holds the available ones. Item data comes
 * from the transaction transient value "regionItemInfoKey" and is reordered by
 * sortByDisplaySequence. Each item is then filtered by style and customization level before it
 * becomes an option bean. If any item is required, an icon and a tip are stacked above the
 * shuttle, and each required option gets a trailing asterisk. Header texts come from the region's
 * customization header texts, with FND message fallbacks that differ for TABLE/HGRID regions and
 * for other styles.
 */
package oracle.apps.fnd.framework.custom.webui;

import com.sun.java.util.collections.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.form.OAOptionBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.cabo.ui.data.DataObject;

public class CustomTableViewsUpdateColShownCO extends OAControllerImpl 
                                              implements CustomizationConstants
{
  public static final String RCS_ID = "$Header: CustomTableViewsUpdateColShownCO.java 120.1 2005/06/02 12:48:49 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.custom.webui");

  /**
   * Appended to the label of every required option so it matches the required-item tip shown above
   * the shuttle.
   */
  private static final String _requiredFlag = " *";
  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Get the customization header texts.
    String regionCode = pageContext.getParameter("custRegionCode");
    String regionApplId = pageContext.getParameter("custRegionApplId");
    // The style only selects which fallback messages are used: TABLE and HGRID get column wording,
    // and any other style gets attribute wording.
    String regionStyle = OACustomizationCOHelper.styleForRegion(pageContext, regionCode, regionApplId);
    boolean isTableStyle = "TABLE".equals(regionStyle);
    boolean isHgridStyle = "HGRID".equals(regionStyle);
    String columsShownHeaderText = null;

    DataObject custHeaderTexts = pageContext.getCustomizationHeaderTexts(regionCode, regionApplId);
    if (custHeaderTexts != null)
    {
      columsShownHeaderText = (String)custHeaderTexts.selectValue(pageContext.getRenderingContext(),"_COLSHOWN_HEADER_TEXT");
      // A missing or empty custom text leaves the header bean with whatever text it already has.
      if (columsShownHeaderText != null && !"".equals(columsShownHeaderText))
        ((OAHeaderBean)webBean).setText(pageContext, columsShownHeaderText);
    }
    else if (!isTableStyle && !isHgridStyle)
    {
      // Only regions that are neither TABLE nor HGRID get a default header here; table and hgrid
      // regions without custom texts keep their existing header text.
      columsShownHeaderText = pageContext.getMessage("FND","FND_CUSTOM_ATTR_SHOWN", null);
      ((OAHeaderBean)webBean).setText(pageContext, columsShownHeaderText);
    }

    OAStackLayoutBean stackLayoutBean = (OAStackLayoutBean)createWebBean(pageContext, "STACK_LAYOUT");
    // The stack layout receives the optional required-field tip first and the shuttle last, so the
    // tip renders above the shuttle.
    webBean.addIndexedChild(stackLayoutBean);

    String levelId = pageContext.getParameter("levelId");
    // A missing levelId counts as 60; a non-numeric value makes Integer.parseInt throw
    // NumberFormatException. Only values below 60 count as admin level, so "40" gives isAdminLevel
    // true and "60" gives false.
    int level = (levelId == null)? 60: Integer.parseInt(levelId);
    boolean isAdminLevel = (level < 60);
    boolean isSiteLevel = (level == 60 || level == 80);
    boolean isResponsibilityLevel = (level == 70);

    // Create oadefaultlistbeans to hold available items and displayed items
    OADefaultListBean shuttleLeadingListBean = (OADefaultListBean)createWebBean(
                                                            pageContext, "DEFAULT_LIST_BEAN");
    OADefaultListBean shuttleTrailingListBean = (OADefaultListBean)createWebBean(
                                                            pageContext, "DEFAULT_LIST_BEAN");
    shuttleLeadingListBean.setMultiple(false);
    shuttleTrailingListBean.setMultiple(false);

    // Initialize the data for the default list beans; adding option beans to the
    // corresponding list bean.
    ArrayList displayItems = (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");
    // For a null list sortByDisplaySequence returns null; the loop below is then skipped and the
    // shuttle is still built with two empty lists.
    displayItems = sortByDisplaySequence(displayItems);

    // Add a caption about required fields when any item is required
    if (displayItems != null)
    {
      // hasRequiredValue looks at every item, including items the loop below skips, so the tip
      // depends on the whole list rather than on the shown options.
      if (hasRequiredValue(displayItems)) 
      {
        //Get the status icon
        OAImageBean imgBean = (OAImageBean)createWebBean(
                                    pageContext, "IMAGE");
        imgBean.setSource("/OA_MEDIA/tipicon_status.gif");

        //ToolTip
        OAStaticStyledTextBean tip = (OAStaticStyledTextBean)createWebBean(
                                              pageContext, webBean, "ColShownTip");
        tip.setText(pageContext, pageContext.getMessage("FND","FND_REQUIRED_ITEM_MSG",null));

        //layout bean to group status icon and TIP
        OAFlowLayoutBean flowLayout = (OAFlowLayoutBean)createWebBean(pageContext, "FORM");
        stackLayoutBean.addIndexedChild(flowLayout);
        flowLayout.addIndexedChild(imgBean);
        flowLayout.addIndexedChild(tip);
      }

      int count = displayItems.size();
      for (int i = 0; i < count; i++) 
      {
        CustomRegionItemInfo itemInfo = (CustomRegionItemInfo)displayItems.get(i);

        String itemStyle = itemInfo.getItemStyle();
        // a leading checkbox or radio button is skipped below admin level
        boolean skipForTable = (i == 0 && ("CHECKBOX".equals(itemStyle)
                                        || "MESSAGE_CHECKBOX".equals(itemStyle)
                                        || "RADIO_BUTTON".equals(itemStyle)
                                        || "MESSAGE_RADIO_BUTTON".equals(itemStyle)));

        //Skip the stock excluded items 
        if(OACustomizationCOHelper.isExcludedStyle(itemStyle))
          continue;

        //skip hidden items   
        if ("HIDDEN".equals(itemStyle))
          continue;
        
        //skip form parameters
        if ("FORM_PARAMETER_BEAN".equals(itemStyle))
          continue;
        
        // Below admin level, the first sorted item is dropped if it is a checkbox or radio style,
        // and every BUTTON_SELECTION item is dropped. For example, at level 60 a first item of
        // style CHECKBOX appears in neither list, but at level 40 it is shown.
        if ( (!isAdminLevel) && (skipForTable || "BUTTON_SELECTION".equals(itemStyle)) )
          continue;                
        
 
        OAOptionBean optionBean = (OAOptionBean)createWebBean(pageContext, "OPTION_BEAN");

        //set the option bean value to Attribute Code
        optionBean.setValue(itemInfo.getAttributeCodeId());
        //set the option bean text to Attribute Label
        String readonlyAttrLabel = itemInfo.getAttributeLabel();
        // A null, empty or whitespace-only label falls back to the item name, so every option has
        // some visible text.
        if (readonlyAttrLabel == null || readonlyAttrLabel.trim().equals("") )
          readonlyAttrLabel = itemInfo.getItemName();

        if (itemInfo.isRequired() == false)
          optionBean.setText(readonlyAttrLabel);
        else
        {
          optionBean.setText(readonlyAttrLabel + _requiredFlag );
        }
          
        // Only an exact "Y" places the item in the displayed (trailing) list; any other value,
        // including null, places it in the available (leading) list.
        if ("Y".equals(itemInfo.getNodeDisplayFlag())) 
        {
          shuttleTrailingListBean.addOption(optionBean);
        }
        else
          shuttleLeadingListBean.addOption(optionBean);
      }
    }

    // Create the shuttle bean
    OADefaultShuttleBean shuttleBean =
        (OADefaultShuttleBean)createWebBean(pageContext, "DEFAULT_SHUTTLE_BEAN");
    shuttleBean.setUINodeName("ColumnsShuttle");
    shuttleBean.setLeading(shuttleLeadingListBean);
    shuttleBean.setTrailing(shuttleTrailingListBean);

    String colsAvailableHeaderTxt = null;
    String colsDisplayedHeaderTxt = null;

    if (custHeaderTexts != null)
    {
      colsAvailableHeaderTxt = (String)custHeaderTexts.selectValue(pageContext.getRenderingContext(),"_COLAVAILABLE_HEADER_TEXT");
      colsDisplayedHeaderTxt = (String)custHeaderTexts.selectValue(pageContext.getRenderingContext(),"_COLDISPLAYED_HEADER_TEXT");
    }

    // Custom available/displayed texts win when they are non-empty; otherwise the style-dependent
    // FND message is used, so both shuttle headers are always set.
    if (!isTableStyle && !isHgridStyle)
    {
      if (colsAvailableHeaderTxt == null || "".equals(colsAvailableHeaderTxt))
        colsAvailableHeaderTxt = pageContext.getMessage("FND","FND_CUSTOM_AVAILABLE_ATTRS", null);
      shuttleBean.setLeadingHeader(colsAvailableHeaderTxt);

      if (colsDisplayedHeaderTxt == null || "".equals(colsDisplayedHeaderTxt))
        colsDisplayedHeaderTxt = pageContext.getMessage("FND","FND_CUSTOM_ATTRS_DISPLAYED", null);
      shuttleBean.setTrailingHeader(colsDisplayedHeaderTxt);
    }
    else 
    {
      if (colsAvailableHeaderTxt == null || "".equals(colsAvailableHeaderTxt))
        colsAvailableHeaderTxt = pageContext.getMessage("FND", "FND_AVAILABLE_COLUMNS", null);
      shuttleBean.setLeadingHeader(colsAvailableHeaderTxt);

      if (colsDisplayedHeaderTxt == null || "".equals(colsDisplayedHeaderTxt))
        colsDisplayedHeaderTxt = pageContext.getMessage("FND", "FND_COLUMN_DISPLAYED", null);
      shuttleBean.setTrailingHeader(colsDisplayedHeaderTxt);
    }

    stackLayoutBean.addIndexedChild(shuttleBean);
  }


  /**
   * Utility method to sort the items by display sequence (low to high)
   */
  public static ArrayList sortByDisplaySequence(ArrayList list) 
  {
    // Returns a new list and leaves the input untouched. It runs an exchange sort on parallel
    // arrays of display sequences and original positions, then copies items by position.
    if (list == null)
      return null;

    int size = list.size();
    // oldIndexList[k] ends up holding the original index of the item that belongs at position k.
    int[] sequenceList = new int[size];
    int[] oldIndexList = new int[size];

    // build an array of all the sequence numbers.
    for (int i = 0; i < size; i++) 
    {
      CustomRegionItemInfo item = (CustomRegionItemInfo)list.get(i);
      sequenceList[i] = item.getDisplaySequence();
      oldIndexList[i] = i;
    }

    // sort the elements in the sequence list and keep an index list.
    for (int i = 0; i < size - 1; i++) 
    {
      // Because -1 entries are never swapped, they stay at their original positions while the
      // other items sort around them. For example, sequences [30, -1, 10, 20] become [10, -1, 20,
      // 30]: at i=0, 10 swaps with 30; at i=2, 20 swaps with 30.
      for (int j = i + 1; j < size ; j++) 
      {
        // items with display sequence -1 are never swapped
        if (sequenceList[j] < sequenceList[i] && sequenceList[i] != -1 && sequenceList[j] != -1 ) 
        {
          int seqTemp = sequenceList[i];
          sequenceList[i] = sequenceList[j];
          sequenceList[j] = seqTemp;

          int newTemp = oldIndexList[i];
          oldIndexList[i] = oldIndexList[j];
          oldIndexList[j] = newTemp;
        }
      }
    } 

    // put the items in order using the index list.
    ArrayList ret = new ArrayList(size);
    for (int i = 0; i < size; i++) 
    {
      // The item is copied from its original position, so the returned list holds the same objects
      // in the new order.
      ret.add(list.get(oldIndexList[i]));
    }
    return ret;
  }

  /**
   * Returns true at the first required item and false for an empty list. The list must not be null
   * because al.size() is called on it; processRequest only calls this after its own null check.
   */
  public boolean hasRequiredValue(ArrayList al)
  {
    for(int i=0; i<al.size(); i++)
    {
      CustomRegionItemInfo itemInfo = (CustomRegionItemInfo)al.get(i);
      if (itemInfo.isRequired())
        return true;
    }
    return false;
    
  }
}
