package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;

import oracle.adf.mds.Constants;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;

/**
 * Static helpers that write query bean personalizations into a CustomizationView and its
 * CustomizationDoc.
 */
public class OAQueryUtils implements OAWebBeanConstants, CustomizationConstants
{
  /**
   * Inserts the custom region properties for a Query bean to the CustomizationView.
   * Insert only those which have really been changed by the user.
   * @param  pageContext the page context
   * @param  doc the customization document
   * @param  view the customization view
   * @param  regionName name of the region being customized
   * @param  regionInfo region level customization information
   * @param  items list of CustomRegionItemInfo to process.
   * @param  currentOrder the item order to store for non advanced table regions
   * @param  clear not used by this method
   */
  public static void insertCustomRegionItemProperties(OAPageContext pageContext,
                                                CustomizationDoc doc,
                                                CustomizationView view,
                                                String regionName,
                                                CustomRegionInfo regionInfo,
                                                ArrayList items,
                                                String[] currentOrder,
                                                boolean clear)
  {
    String regionStyle = regionInfo.getRegionStyle();
    String jradoc = pageContext.getParameter("jradRef");
    pageContext.getParameter("custAction");
    String isStoreViewOnSharedRegion = pageContext.getParameter("storeViewsOnSharedRegion");

    // In an Advanced Table, sort state, sequence and label live on the sortable header bean, and
    // totals live on the column bean, not on the item node. Item order is left alone for this
    // layout.
    boolean isAdvancedTable = false;
    if("ADVANCED_TABLE_BEAN".equals(regionStyle))
    {
      isAdvancedTable = true;
    }
    else
    {
      // We dont have to change the order for the Advanced Table Layout
      view.changeOrder(regionInfo.getRefIdAttr(),
                       Constants.CONTENTS, currentOrder);
    }

    // Items are handled in list order. With an empty list the only effect is the reorder above.
    for(int i=0; i < items.size(); i++)
    {
      CustomRegionItemInfo item = (CustomRegionItemInfo)items.get(i);
      String nodeName = item.getItemName();
      String sortableBeanId = null;
      String subBeanId = null;

      if("ADVANCED_TABLE_BEAN".equals(regionStyle))
      {
         // Only the exact value "Y" switches to the document of the M element behind the JRAD
         // reference. Any other value, or no parameter, keeps jradRef.
         if("Y".equals(isStoreViewOnSharedRegion))
         {
           // use the document of the M element behind the JRAD reference
           jradoc = OACustomizationCOHelper.getMElementDocName(pageContext,
                      OACustomizationCOHelper.getMElement(pageContext.getMDSContext(), null,
                                                          jradoc));
         }

         // Both ids stay null outside Advanced Tables. They are only read in the Advanced Table
         // branches.
         sortableBeanId = OACustomizationCOHelper.getSortableHeaderProperties(pageContext,
                                                                 jradoc, nodeName, ITEM_NAME_ATTR);
         subBeanId = (String) OACustomizationCOHelper.getColumnProperties(pageContext,
                                                               jradoc, nodeName, ITEM_NAME_ATTR);
      }
      // Property Insert for Displayed
      String originalDisplayedValue = (String)view.getAttribute(nodeName,
                                        DISPLAYED.getAttributeName());

      if(originalDisplayedValue == null)
        originalDisplayedValue = item.getOriginalNodeDisplayFlag();

      String newDisplayedValue = item.getNewNodeDisplayFlag();

      if ((newDisplayedValue != null) && (!newDisplayedValue.equals(originalDisplayedValue)))
        view.setAttribute(nodeName,  DISPLAYED.getAttributeName(),
                          newDisplayedValue);

      // Property Insert for SORTABLE
      // Property for Advanced table layout need to sotre into the parent nodes name.
      if(isAdvancedTable)
      {
        String originalSortableField = (String)view.getAttribute(
                                         sortableBeanId, SORTABLE_STATE.getAttributeName());

        if(originalSortableField == null)
          originalSortableField = item.getOriginalSortDirection();

        String newSortableField = item.getNewSortDirection();

        if ((newSortableField != null) &&
           (!newSortableField.equals(originalSortableField)))
          view.setAttribute(sortableBeanId, SORTABLE_STATE.getAttributeName(),
                            newSortableField);
      }
      else
      {
        String originalSortableField = (String)view.getAttribute(
                                         nodeName, SORTABLE_STATE.getAttributeName());

        if(originalSortableField == null)
          originalSortableField = item.getOriginalSortDirection();

        String newSortableField = item.getNewSortDirection();

        if ((newSortableField != null) &&
           (!newSortableField.equals(originalSortableField)))
          view.setAttribute(nodeName, SORTABLE_STATE.getAttributeName(),
                            newSortableField);
      }

      // Property Insert for SORT_SEQUENCE
      String originalSortSequence = null;
      String newSortSequence = null;
      // Property for Advanced table layout need to sotre into the parent nodes name.
      if(isAdvancedTable)
      {
        originalSortSequence = (String)view.getAttribute(
                                 sortableBeanId, SORT_SEQUENCE.getAttributeName());

        if(originalSortSequence == null)
          originalSortSequence = item.getOriginalInitialSortSequence();

        newSortSequence = item.getNewInitialSortSequence();
      }
      else
      {
        originalSortSequence = (String)view.getAttribute(
                                 nodeName, SORT_SEQUENCE.getAttributeName());

        if(originalSortSequence == null)
          originalSortSequence = item.getOriginalInitialSortSequence();

        newSortSequence = item.getNewInitialSortSequence();

      }
      // "-1" stands in for a missing sort sequence on either side. When both are missing they
      // compare equal and nothing is written. With original "2" and no new value, the sequence
      // passed on is "-1".
      if(originalSortSequence == null)
        originalSortSequence = "-1".intern();
      if(newSortSequence == null)
        newSortSequence = "-1".intern();


      boolean isSequenced = false;
      String sequence = null;

      // A sequence is written whenever old and new differ, including a change back to "-1". The
      // string passed on is always the new value.
      if(!(newSortSequence.equals(originalSortSequence)))
      {
        isSequenced = true;
        sequence = newSortSequence;
      }

      if ( isSequenced )
      {
        // Property for Advanced table layout need to sotre into the parent nodes name.
        if(isAdvancedTable)
        {
          view.setAttribute(sortableBeanId, SORT_SEQUENCE.getAttributeName(),
                            OACustomizationCOHelper.getJRADSortSequence(sequence));
        }
        else
        {
          view.setAttribute(nodeName, SORT_SEQUENCE.getAttributeName(),
                            OACustomizationCOHelper.getJRADSortSequence(sequence));
        }
      }

      // Property Insert for TEXT
      if (!("NESTED_REGION".equals(item.getItemStyle())))
      {

        // Property for Advanced table layout need to sotre into the parent nodes name.
        if(isAdvancedTable)
        {
          // Advanced Table labels go to TEXT_ATTR of the sortable header. Other regions store the
          // label as PROMPT_ATTR on the item node.
          String originalTextProperty = (String)view.getAttribute(
                                          sortableBeanId, TEXT_ATTR.getAttributeName());

          if(originalTextProperty == null)
            originalTextProperty = item.getOriginalAttributeLabel();

          String newTextProperty = item.getNewAttributeLabel();

          if (doPropertyInsert(originalTextProperty, newTextProperty))
          {
            view.setAttribute(sortableBeanId, TEXT_ATTR.getAttributeName(),
                              newTextProperty);
          }
        }
        else
        {
          String originalTextProperty = (String)view.getAttribute(
                                         nodeName, PROMPT_ATTR.getAttributeName());

          if(originalTextProperty == null)
            originalTextProperty = item.getOriginalAttributeLabel();

          String newTextProperty = item.getNewAttributeLabel();

          if (doPropertyInsert(originalTextProperty, newTextProperty))
          {
            view.setAttribute(nodeName, PROMPT_ATTR.getAttributeName(),
                              newTextProperty);
          }
        }

        // Property for DOCUMENT DESCRIPTION
        String originalDescProperty = item.getOriginalShortDesc();
        String newDescProperty = item.getNewShortDesc();

        if (doPropertyInsert(originalDescProperty, newDescProperty))
        {
          // Document writes need a non-empty node name. Items without one get no description,
          // binding, image or size changes.
          if ((nodeName != null) && (!("".equals(nodeName))))
            doc.setAttribute(nodeName, DESCRIPTION.getAttributeName(),
                             newDescProperty);
        }
        if ((nodeName != null) && (!("".equals(nodeName))))
        {
          if (item.isViewAttributeNameModified())
          {
            if(item.getViewAttributeName() != null)
            {
              doc.setAttribute(nodeName, VIEW_ATTRIBUTE_NAME.getAttributeName(),
                               item.getViewAttributeName());
              // The modified flag is reset only after a successful write. A flag set with a null
              // value stays set for a later call. Image, width and height writes leave their flags
              // set.
              item.setViewAttributeNameModified(false);
            }
          }
          if (item.isViewInstanceNameModified())
          {
            if(item.getViewInstanceName() != null)
            {
              doc.setAttribute(nodeName, VIEW_USAGE_NAME.getAttributeName(),
                               item.getViewInstanceName());
              item.setViewInstanceNameModified(false);
            }
          }
          if (item.isPicklistViewInstanceNameModified())
          {
            if(item.getPicklistViewInstanceName() != null)
            {
              doc.setAttribute(nodeName, PICKLIST_VIEW_USAGE_NAME.getAttributeName(),
                               item.getPicklistViewInstanceName());
              item.setPicklistViewInstanceNameModified(false);
            }
          }
          if (item.isPicklistDisplayViewAttributeNameModified())
          {
            if(item.getPicklistDisplayViewAttributeName() != null)
            {
              doc.setAttribute(nodeName, PICKLIST_DISPLAY_ATTRIBUTE.getAttributeName(),
                               item.getPicklistDisplayViewAttributeName());
              item.setPicklistDisplayViewAttributeNameModified(false);
            }
          }
          if (item.isPicklistValueViewAttributeNameModified())
          {
            if(item.getPicklistValueViewAttributeName() != null)
            {
              doc.setAttribute(nodeName, PICKLIST_VALUE_ATTRIBUTE.getAttributeName(),
                               item.getPicklistValueViewAttributeName());
              item.setPicklistValueViewAttributeNameModified(false);
            }
          }
          if(item.isImageURIModified())
          {
            if (item.getImageURI() != null)
              doc.setAttribute(nodeName, IMAGE_SOURCE.getAttributeName(),
                               item.getImageURI());
          }
          if(item.isWidthModified())
          {
            if((item.getWidth() != null))
              doc.setAttribute(nodeName, WIDTH_ATTR.getAttributeName(),
                               item.getWidth());
          }
          if(item.isHeightModified())
          {
            if((item.getHeight() != null))
              doc.setAttribute(nodeName, HEIGHT_ATTR.getAttributeName(),
                               item.getHeight());
          }
        }

        // Totals follow the same rule as the other view values: the stored value first, then the
        // item's original, and a write only when the two are judged different.
        String originalTabularProperty = null;
        // Property For Tabular Functions
        String newTabularProperty = item.getNewTabularFunctionCode();


        if("ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
          // Advanced Table totals are read from and written to the column bean. Other regions use
          // the item node.
          originalTabularProperty = (String) view.getAttribute(subBeanId, TOTAL_ATTR.getAttributeName());
          if(originalTabularProperty == null)
            originalTabularProperty = item.getOriginalTabularFunctionCode();
        }
        else
        {
          originalTabularProperty = (String) view.getAttribute(nodeName, TOTAL_ATTR.getAttributeName());
          if(originalTabularProperty == null)
            originalTabularProperty = item.getOriginalTabularFunctionCode();
        }


        if (doPropertyInsert(originalTabularProperty, newTabularProperty))
        {
          if("ADVANCED_TABLE_BEAN".equals(regionStyle))
            view.setAttribute(subBeanId,TOTAL_ATTR.getAttributeName(),
                              newTabularProperty);
          else
            view.setAttribute(nodeName,TOTAL_ATTR.getAttributeName(),
                              newTabularProperty);
        }
      }
    }
  }

  /**
   * Inserts the custom region properties for a Query bean to the CustomizationView.
   * Insert only those which have really been changed by the user.
   * @param  pageContext the page context
   * @param  doc the customization document
   * @param  view the customization view
   * @param  regionInfo region level customization information
   * @param  unsavedViewItems list of CustomRegionItemInfo to process.
   * @param  savedViewItems list of saved CustomRegionItemInfo, used to map the item order
   * @param  currentOrder the item order to store
   * @param  clear true to delete the existing view attributes before inserting
   * @param  contentsRefIdAttr the node whose contents are reordered
   */
  static void insertCustomRegionItemProperties(OAPageContext pageContext,
                                               CustomizationDoc doc,
                                               CustomizationView view,
                                               CustomRegionInfo regionInfo,
                                               ArrayList unsavedViewItems,
                                               ArrayList savedViewItems,
                                               String[] currentOrder,
                                               boolean clear,
                                               String contentsRefIdAttr)
  {
    String regionStyle = regionInfo.getRegionStyle();
    String jradoc = pageContext.getParameter("jradRef");
    pageContext.getParameter("custAction");
    String isStoreViewOnSharedRegion = pageContext.getParameter("storeViewsOnSharedRegion");

    ArrayList items = unsavedViewItems;
    ArrayList savedItems = savedViewItems;


    // Reordering runs only for a non-empty currentOrder. It maps each saved item name to the name
    // of its matching unsaved item, or to itself when no unsaved item matches. Each entry of
    // currentOrder is then rewritten through that map.
    if(currentOrder != null && currentOrder.length > 0)
    {
      String[] newOrder = new String[currentOrder.length];
      com.sun.java.util.collections.HashMap nameMap = new com.sun.java.util.collections.HashMap();

      // The loop runs over the unsaved items but indexes the saved list with the same i. So
      // savedViewItems, when given, must hold at least as many entries as unsavedViewItems.
      for(int i=0; i < items.size(); i++)
      {
        String savedNodeName = null;
        // A null savedViewItems leaves the map empty. Every name then falls through to the
        // missing-name rule below.
        if(savedItems != null)
          savedNodeName = ((CustomRegionItemInfo)savedItems.get(i)).getItemName();

        CustomRegionItemInfo item = findCustomRegionItemInfo(
                                      unsavedViewItems, savedNodeName);

        if(savedNodeName != null)
        {
          String unsavedNodeName = savedNodeName;
          if(item != null)
            unsavedNodeName = item.getItemName();

          nameMap.put(savedNodeName, unsavedNodeName);
        }
      }

      // A name missing from the map becomes null in the new order, except in an Advanced Table,
      // which keeps the current name. With currentOrder {"a","b"} and map {a→x}, an Advanced Table
      // gets {"x","b"} and any other region gets {"x", null}.
      for(int i=0; i<currentOrder.length; i++)
      {
        String nodeName = (String)nameMap.get(currentOrder[i]);
        if("ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
          // For an Advanced Table keep the current name when no mapped name exists
          if(nodeName == null || "".equals(nodeName))
            nodeName = currentOrder[i];
        }

        newOrder[i] = nodeName;
      }
      // This overload reorders the node named by contentsRefIdAttr, and it does so for Advanced
      // Tables too. The other overload reorders regionInfo.getRefIdAttr() and never reorders an
      // Advanced Table.
      view.changeOrder(contentsRefIdAttr,
                       Constants.CONTENTS, newOrder);
    }

    for(int i=0; i < items.size(); i++)
    {
      CustomRegionItemInfo item = (CustomRegionItemInfo)items.get(i);
      // The item is looked up by its own name in the unsaved list. The found entry's name is used
      // when there is one, otherwise the item's own name.
      CustomRegionItemInfo savedRegionInfo = findCustomRegionItemInfo(
                                        unsavedViewItems, item.getItemName());
      String nodeName = null;
      if(savedRegionInfo != null)
        nodeName = savedRegionInfo.getItemName();
      else
        nodeName = item.getItemName();

      String sortableBeanId = null;
      String subBeanId = null;

      // Here the region style is tested on every use instead of being cached in a flag as the
      // other overload does. The outcome is the same for one call.
      if("ADVANCED_TABLE_BEAN".equals(regionStyle))
      {
        if("Y".equals(isStoreViewOnSharedRegion))
        {
          // use the document of the M element behind the JRAD reference
          jradoc = OACustomizationCOHelper.getMElementDocName(pageContext,
                     OACustomizationCOHelper.getMElement(pageContext.getMDSContext(), null,
                                                         jradoc));
        }
        
        sortableBeanId = OACustomizationCOHelper.getSortableHeaderProperties(pageContext,
                                                                jradoc, nodeName, ITEM_NAME_ATTR);
        subBeanId = (String) OACustomizationCOHelper.getColumnProperties(pageContext,
                                                              jradoc, nodeName, ITEM_NAME_ATTR);
      }

      // Property Insert for Displayed
      String originalDisplayedValue = (String)view.getAttribute(nodeName,
                                        DISPLAYED.getAttributeName());

      if(originalDisplayedValue == null)
        originalDisplayedValue = item.getOriginalNodeDisplayFlag();

      String newDisplayedValue = item.getNewNodeDisplayFlag();

      // With clear, the stored value is deleted and the baseline is treated as null. Any non-null
      // new value is then written, even one equal to what was stored: a stored "Y" with new "Y" is
      // deleted and written back as "Y".
      if(clear)
      {
        view.deleteAttribute(nodeName, DISPLAYED.getAttributeName());
        originalDisplayedValue = null;
      }

      if ((newDisplayedValue != null) && (!newDisplayedValue.equals(originalDisplayedValue)))
        view.setAttribute(nodeName,  DISPLAYED.getAttributeName(),
                          newDisplayedValue);

      // Property Insert for SORTABLE
      // Property for Advanced table layout need to sotre into the parent nodes name.
      if("ADVANCED_TABLE_BEAN".equals(regionStyle))
      {
        String originalSortableField = (String)view.getAttribute(
                                         sortableBeanId, SORTABLE_STATE.getAttributeName());

        if(originalSortableField == null)
          originalSortableField = item.getOriginalSortDirection();

        String newSortableField = item.getNewSortDirection();

        if(clear)
        {
          view.deleteAttribute(nodeName, SORTABLE_STATE.getAttributeName());
          originalSortableField = null;
        }

        if ((newSortableField != null) &&
           (!newSortableField.equals(originalSortableField)))
          view.setAttribute(sortableBeanId, SORTABLE_STATE.getAttributeName(),
                            newSortableField);
      }
      else
      {
        String originalSortableField = (String)view.getAttribute(
                                         nodeName, SORTABLE_STATE.getAttributeName());

        if(originalSortableField == null)
          originalSortableField = item.getOriginalSortDirection();

        String newSortableField = item.getNewSortDirection();

        if(clear)
        {
          view.deleteAttribute(nodeName, SORTABLE_STATE.getAttributeName());
          originalSortableField = null;
        }


        if ((newSortableField != null) &&
           (!newSortableField.equals(originalSortableField)))
          view.setAttribute(nodeName, SORTABLE_STATE.getAttributeName(),
                            newSortableField);
      }

      // Property Insert for SORT_SEQUENCE
      String originalSortSequence = null;
      String newSortSequence = null;
      // Property for Advanced table layout need to sotre into the parent nodes name.
      if("ADVANCED_TABLE_BEAN".equals(regionStyle))
      {
        originalSortSequence = (String)view.getAttribute(
                                 sortableBeanId, SORT_SEQUENCE.getAttributeName());

        if(originalSortSequence == null)
          originalSortSequence = item.getOriginalInitialSortSequence();

        newSortSequence = item.getNewInitialSortSequence();

        // The delete comes after the baseline read, so clearing nulls the baseline, which then
        // becomes "-1". With clear and no new sequence, both sides are "-1" and nothing is
        // written, so the sort sequence stays deleted.
        if(clear)
        {
          view.deleteAttribute(sortableBeanId, SORT_SEQUENCE.getAttributeName());
          originalSortSequence = null;
        }
      }
      else
      {
        originalSortSequence = (String)view.getAttribute(
                                 nodeName, SORT_SEQUENCE.getAttributeName());

        if(originalSortSequence == null)
          originalSortSequence = item.getOriginalInitialSortSequence();

        newSortSequence = item.getNewInitialSortSequence();

        if(clear)
        {
          view.deleteAttribute(nodeName, SORT_SEQUENCE.getAttributeName());
          originalSortSequence = null;
        }

      }
      if(originalSortSequence == null)
        originalSortSequence = "-1".intern();
      if(newSortSequence == null)
        newSortSequence = "-1".intern();


      boolean isSequenced = false;
      String sequence = null;

      if(!(newSortSequence.equals(originalSortSequence)))
      {
        isSequenced = true;
        sequence = newSortSequence;
      }

      if ( isSequenced )
      {
        // Property for Advanced table layout need to sotre into the parent nodes name.
        if("ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
          view.setAttribute(sortableBeanId, SORT_SEQUENCE.getAttributeName(),
                            OACustomizationCOHelper.getJRADSortSequence(sequence));
        }
        else
        {
          view.setAttribute(nodeName, SORT_SEQUENCE.getAttributeName(),
                            OACustomizationCOHelper.getJRADSortSequence(sequence));
        }
      }

      // Property Insert for TEXT
      if (!("NESTED_REGION".equals(item.getItemStyle())))
      {
        // Property for Advanced table layout need to sotre into the parent nodes name.
        if("ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
          String originalTextProperty = (String)view.getAttribute(
                                         sortableBeanId, TEXT_ATTR.getAttributeName());

          if(originalTextProperty == null)
            originalTextProperty = item.getOriginalAttributeLabel();

          String newTextProperty = item.getNewAttributeLabel();

          if (doPropertyInsert(originalTextProperty, newTextProperty))
          {
            view.setAttribute(sortableBeanId, TEXT_ATTR.getAttributeName(),
                              newTextProperty);
          }
        }
        else
        {
          String originalTextProperty = (String)view.getAttribute(
                                         nodeName, PROMPT_ATTR.getAttributeName());

          if(originalTextProperty == null)
            originalTextProperty = item.getOriginalAttributeLabel();

          String newTextProperty = item.getNewAttributeLabel();

          if (doPropertyInsert(originalTextProperty, newTextProperty))
          {
            view.setAttribute(nodeName, PROMPT_ATTR.getAttributeName(),
                              newTextProperty);
          }
        }

        // Property for DOCUMENT DESCRIPTION
        String originalDescProperty = item.getOriginalShortDesc();
        String newDescProperty = item.getNewShortDesc();

        if (doPropertyInsert(originalDescProperty, newDescProperty))
        {
          if ((nodeName != null) && (!("".equals(nodeName))))
            doc.setAttribute(nodeName, DESCRIPTION.getAttributeName(),
                             newDescProperty);
        }
        if ((nodeName != null) && (!("".equals(nodeName))))
        {
          if (item.isViewAttributeNameModified())
          {
            if(item.getViewAttributeName() != null)
            {
              doc.setAttribute(nodeName, VIEW_ATTRIBUTE_NAME.getAttributeName(),
                               item.getViewAttributeName());
              item.setViewAttributeNameModified(false);
            }
          }
          if (item.isViewInstanceNameModified())
          {
            if(item.getViewInstanceName() != null)
            {
              doc.setAttribute(nodeName, VIEW_USAGE_NAME.getAttributeName(),
                               item.getViewInstanceName());
              item.setViewInstanceNameModified(false);
            }
          }
          if (item.isPicklistViewInstanceNameModified())
          {
            if(item.getPicklistViewInstanceName() != null)
            {
              doc.setAttribute(nodeName, PICKLIST_VIEW_USAGE_NAME.getAttributeName(),
                               item.getPicklistViewInstanceName());
              item.setPicklistViewInstanceNameModified(false);
            }
          }
          if (item.isPicklistDisplayViewAttributeNameModified())
          {
            if(item.getPicklistDisplayViewAttributeName() != null)
            {
              doc.setAttribute(nodeName, PICKLIST_DISPLAY_ATTRIBUTE.getAttributeName(),
                               item.getPicklistDisplayViewAttributeName());
              item.setPicklistDisplayViewAttributeNameModified(false);
            }
          }
          if (item.isPicklistValueViewAttributeNameModified())
          {
            if(item.getPicklistValueViewAttributeName() != null)
            {
              doc.setAttribute(nodeName, PICKLIST_VALUE_ATTRIBUTE.getAttributeName(),
                               item.getPicklistValueViewAttributeName());
              item.setPicklistValueViewAttributeNameModified(false);
            }
          }
          if(item.isImageURIModified())
          {
            if (item.getImageURI() != null)
              doc.setAttribute(nodeName, IMAGE_SOURCE.getAttributeName(),
                               item.getImageURI());
          }
          if(item.isWidthModified())
          {
            if((item.getWidth() != null))
              doc.setAttribute(nodeName, WIDTH_ATTR.getAttributeName(),
                               item.getWidth());
          }
          if(item.isHeightModified())
          {
            if((item.getHeight() != null))
              doc.setAttribute(nodeName, HEIGHT_ATTR.getAttributeName(),
                               item.getHeight());
          }
        }

        String originalTabularProperty = null;
        // Property For Tabular Functions
        String newTabularProperty = item.getNewTabularFunctionCode();


        if("ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
          originalTabularProperty = (String)view.getAttribute(subBeanId, TOTAL_ATTR.getAttributeName());
          if(originalTabularProperty == null)
            originalTabularProperty = item.getOriginalTabularFunctionCode();
        }
        else
        {
          originalTabularProperty = (String)view.getAttribute(nodeName, TOTAL_ATTR.getAttributeName());
          if(originalTabularProperty == null)
            originalTabularProperty = item.getOriginalTabularFunctionCode();
        }

        if(clear)
        {
          view.deleteAttribute(nodeName, TOTAL_ATTR.getAttributeName());
          originalTabularProperty = null;
        }

        if (doPropertyInsert(originalTabularProperty, newTabularProperty))
        {
          if("ADVANCED_TABLE_BEAN".equals(regionStyle))
            view.setAttribute(subBeanId,TOTAL_ATTR.getAttributeName(),
                              newTabularProperty);
          else
            view.setAttribute(nodeName,TOTAL_ATTR.getAttributeName(),
                              newTabularProperty);
        }
      }
    }
  }

  public static String getManagedSearchPopupID(OAQueryBean bean)
  {
    // The popup id is a fixed prefix plus the bean's UI node name, so node "Q1" gives
    // "manageSavedSearchPopup_Q1".
    String popupID = "manageSavedSearchPopup_" + bean.getUINodeName();
    return popupID;
  }
}
