package oracle.apps.fnd.framework.customjrad.webui;

import com.sun.java.util.collections.ArrayList;

import oracle.adf.mds.Constants;
import oracle.adf.mds.custom.Criteria;
import oracle.adf.mds.custom.Criterion;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.framework.custom.CustomCriterion;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.custom.CustomizationInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAQueryUtils;

/**
 * Page controller that writes table view customizations (item properties, sort settings and
 * criteria) into an MDS customization document and view.
 */
public class CustomJRADTableViewsUpdateCO extends OAControllerImpl implements CustomizationConstants
{

  /**
   * Writes per-item table customizations into the view and the document, touching only properties
   * whose new value differs from the current one. Advanced tables address the column header and
   * the column element; other table styles address the item itself.
   */
  private void insertCustomRegionItemProperties(OAPageContext pageContext,
                                                  CustomizationDoc      doc,
                                                  CustomizationView     view,
                                                  String                docString,
                                                  CustomRegionInfo customRegionInfo,
                                                  ArrayList             customRegionItemsList,
                                                  String[]              newColumnsOrder,
                                                  boolean               cloneTables)

    {
      String regionStyle = customRegionInfo.getRegionStyle();
      String jradRef = pageContext.getParameter("jradRef");
      String storeViewsOnSharedRegion = pageContext.getParameter("storeViewsOnSharedRegion");

      //Set the column order
      if(! "ADVANCED_TABLE_BEAN".equals(regionStyle))
        view.changeOrder(customRegionInfo.getRefIdAttr(), Constants.CONTENTS, newColumnsOrder);

      CustomRegionItemInfo   customRegionItemInfo;
      String                 value,
                             attrRefId;
      Object                 origValue = null;

      for (int i = 0; i < customRegionItemsList.size(); i++)
      {
        customRegionItemInfo = (CustomRegionItemInfo)customRegionItemsList.get(i);
        attrRefId = customRegionItemInfo.getItemName();

        String refIdWthItemName = null;
        String columnAttrName = null; //This is used specifically for ATBs
        String itemName = customRegionItemInfo.getItemName();
        if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
          // Only the exact value "Y" switches the lookup to the shared region's document.
          if ("Y".equals(storeViewsOnSharedRegion))
          {
            // Views are stored on the shared region's document
            jradRef = OACustomizationCOHelper.getMElementDocName(pageContext,
                        OACustomizationCOHelper.getMElement(pageContext.getMDSContext(), null, jradRef));
          }
          // For advanced tables, sort state, sort sequence and label live on the column's sortable
          // header, and the total lives on the column element. Display flag and document
          // attributes stay keyed by the item name.
          refIdWthItemName = OACustomizationCOHelper.getSortableHeaderProperties(pageContext, jradRef, itemName, ITEM_NAME_ATTR);
          columnAttrName  =(String)OACustomizationCOHelper.getColumnProperties(pageContext,jradRef,itemName, ITEM_NAME_ATTR);

        }



        // Item value
        value = view.getAttribute(attrRefId, DISPLAYED.getAttributeName());

        // A value already stored in the view takes precedence over the item's original value as
        // the basis for comparison.
        if (value == null)
        {
          origValue = customRegionItemInfo.getOriginalNodeDisplayFlag();
        }
        else
        {
          origValue = value;
        }

        value = (String) customRegionItemInfo.getNewNodeDisplayFlag();

        // A null new value means the user left the flag alone. An equal value is not written, so
        // unchanged items add nothing to the view.
        if (value != null && ! value.equals(origValue))
        {
          view.setAttribute(attrRefId, DISPLAYED.getAttributeName(), value);
        }

        // Sort direction
        if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
        {

            value = view.getAttribute(refIdWthItemName, SORTABLE_STATE.getAttributeName());

            if (value == null)
            {
              origValue = customRegionItemInfo.getOriginalSortDirection();
            }
            else
            {
              origValue = value;
            }

            value = customRegionItemInfo.getNewSortDirection();
            if (value != null && ! value.equals(origValue))
            {
              view.setAttribute(refIdWthItemName, SORTABLE_STATE.getAttributeName(), value);
            }


        }//if ADVANCED_TABLE_BEAN

        else
        {
            value = view.getAttribute(attrRefId, SORTABLE_STATE.getAttributeName());

            if (value == null)
            {
              origValue = customRegionItemInfo.getOriginalSortDirection();
            }
            else
            {
              origValue = value;
            }

            value = customRegionItemInfo.getNewSortDirection();

            if (value != null && ! value.equals(origValue))
            {
              view.setAttribute(attrRefId, SORTABLE_STATE.getAttributeName(), value);
            }
          }

        String origInitialSortSequence = null;
        String newInitialSortSequence = null;

        if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
            value = view.getAttribute(refIdWthItemName, SORT_SEQUENCE.getAttributeName());
        }
        else
        {
            value = view.getAttribute(attrRefId, SORT_SEQUENCE.getAttributeName());
        }

        if (value == null)
        {
          origInitialSortSequence = customRegionItemInfo.getOriginalInitialSortSequence();
        }
        else
        {
          origInitialSortSequence = value;
        }

        newInitialSortSequence = customRegionItemInfo.getNewInitialSortSequence();

        // Null sequences on either side become "-1" so that the equals test below compares
        // strings. If both are null, nothing is written. If the view holds "2" and the new value
        // is null, "-1" differs from "2", so the "-1" form is written through getJRADSortSequence.
        if (origInitialSortSequence == null)
          origInitialSortSequence = "-1".intern();
        if (newInitialSortSequence == null)
          newInitialSortSequence = "-1".intern();

        //Comparing the newInitialSortSequence with original Value
        boolean valueChanged = false;
        String valueToSet = null;
        if(!newInitialSortSequence.equals(origInitialSortSequence))
        {
            valueChanged = true;
            valueToSet = newInitialSortSequence;
        }

        if (valueChanged)
        {
          if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
              view.setAttribute(refIdWthItemName, SORT_SEQUENCE.getAttributeName(), OACustomizationCOHelper.getJRADSortSequence(valueToSet ));
          else
              view.setAttribute(attrRefId, SORT_SEQUENCE.getAttributeName(), OACustomizationCOHelper.getJRADSortSequence(valueToSet ));

        }

        String itemStyle = customRegionItemInfo.getItemStyle();
        // Attribute label
        if (! ("NESTED_REGION".equals(itemStyle)))
        {
          if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
          {
              value = view.getAttribute(refIdWthItemName, TEXT_ATTR.getAttributeName());
              if (value == null)
                  origValue = customRegionItemInfo.getOriginalAttributeLabel();
              else
                  origValue = value;

              value = (String)customRegionItemInfo.getNewAttributeLabel();

              // The label is written only when doPropertyInsert accepts the pair of original and
              // new value.
              if (doPropertyInsert((String)origValue, value))
              {
                  view.setAttribute(refIdWthItemName, TEXT_ATTR.getAttributeName(), value);
              }
          }//if ADVANCED_TABLE_BEAN
          else
          {
              value = view.getAttribute(attrRefId, PROMPT_ATTR.getAttributeName());

              if (value == null)
              {
                 origValue = customRegionItemInfo.getOriginalAttributeLabel();
              }
              else
              {
                origValue = value;
              }

              value = (String) customRegionItemInfo.getNewAttributeLabel();

              if (doPropertyInsert((String)origValue, value))
              {
                view.setAttribute(attrRefId, PROMPT_ATTR.getAttributeName(), value);
              }
            }

          // Short description
          value = (String) customRegionItemInfo.getOriginalShortDesc();
          String newValue = (String) customRegionItemInfo.getNewShortDesc();

          if (doPropertyInsert(value, newValue))
          {
            // Set the attribute in the doc
            if (attrRefId != null && ! "".equals(attrRefId))
            {
              doc.setAttribute(attrRefId, DESCRIPTION.getAttributeName(), newValue);
            }
          }

          // Other properties
          if (attrRefId != null && ! "".equals(attrRefId))
          {
            //this is for VO information
            if (customRegionItemInfo.isViewAttributeNameModified() && customRegionItemInfo.getViewAttributeName() != null)
            {
              // After each write the modified flag is reset, so a later save does not write the
              // same value again.
              doc.setAttribute(attrRefId,VIEW_ATTRIBUTE_NAME.getAttributeName(), customRegionItemInfo.getViewAttributeName());
              //Set the flag to initial state in CustomRegionItemInfo
              customRegionItemInfo.setViewAttributeNameModified(false);
            }

            if (customRegionItemInfo.isViewInstanceNameModified() && customRegionItemInfo.getViewInstanceName() != null)
            {
              doc.setAttribute(attrRefId, VIEW_USAGE_NAME.getAttributeName(), customRegionItemInfo.getViewInstanceName());
              //Set the flag to initial state in CustomRegionItemInfo
              customRegionItemInfo.setViewInstanceNameModified(false);
            }

            if (customRegionItemInfo.isPicklistViewInstanceNameModified() && customRegionItemInfo.getPicklistViewInstanceName() != null)
            {
              doc.setAttribute(attrRefId, PICKLIST_VIEW_USAGE_NAME.getAttributeName(), customRegionItemInfo.getPicklistViewInstanceName());
              //Set the flag to initial state in CustomRegionItemInfo
              customRegionItemInfo.setPicklistViewInstanceNameModified(false);
            }

            if (customRegionItemInfo.isPicklistDisplayViewAttributeNameModified() && customRegionItemInfo.getPicklistDisplayViewAttributeName() != null)
            {
              doc.setAttribute(attrRefId, PICKLIST_DISPLAY_ATTRIBUTE.getAttributeName(), customRegionItemInfo.getPicklistDisplayViewAttributeName());
              //Set the flag to initial state in CustomRegionItemInfo
              customRegionItemInfo.setPicklistDisplayViewAttributeNameModified(false);
            }

            if (customRegionItemInfo.isPicklistValueViewAttributeNameModified() && customRegionItemInfo.getPicklistValueViewAttributeName() != null)
            {
              doc.setAttribute(attrRefId, PICKLIST_VALUE_ATTRIBUTE.getAttributeName(), customRegionItemInfo.getPicklistValueViewAttributeName());
              //Set the flag to initial state in CustomRegionItemInfo
              customRegionItemInfo.setPicklistValueViewAttributeNameModified(false);
            }

            if (customRegionItemInfo.isImageURIModified() && customRegionItemInfo.getImageURI() != null)
            {
              doc.setAttribute(attrRefId, IMAGE_SOURCE.getAttributeName(), customRegionItemInfo.getImageURI());
            }

            if (customRegionItemInfo.isWidthModified() && customRegionItemInfo.getWidth() != null)
            {
              doc.setAttribute(attrRefId, WIDTH_ATTR.getAttributeName(), customRegionItemInfo.getWidth());
            }

            if (customRegionItemInfo.isHeightModified() && customRegionItemInfo.getHeight() != null)
            {
              doc.setAttribute(attrRefId, HEIGHT_ATTR.getAttributeName(), customRegionItemInfo.getHeight());
            }

          }// end if

          // Tabular function code
          String origTabularFunctionCode = null;
          String newTabularFunctionCode = (String)customRegionItemInfo.getNewTabularFunctionCode();

          if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
          {
              // For advanced tables the total function is read from and written to the column
              // element found above.
              value = view.getAttribute(columnAttrName, TOTAL_ATTR.getAttributeName());
              if ( value != null)
              {
                 origTabularFunctionCode = value;
              }
              else
              {
                origTabularFunctionCode = (String)customRegionItemInfo.getOriginalTabularFunctionCode();
              }
          }// if ADVANCED_TABLE_BEAN
          else
          {

            value = view.getAttribute(attrRefId, TOTAL_ATTR.getAttributeName());
            if ( value != null)
            {
              origTabularFunctionCode = value;
            }
            else
            {
              origTabularFunctionCode = (String)customRegionItemInfo.getOriginalTabularFunctionCode();
            }

          }//ELSE ADVANCED_TABLE_BEAN
          if (doPropertyInsert(origTabularFunctionCode, newTabularFunctionCode))
          {
            if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
                view.setAttribute(columnAttrName, TOTAL_ATTR.getAttributeName(), newTabularFunctionCode);
            else
                view.setAttribute(attrRefId, TOTAL_ATTR.getAttributeName(), newTabularFunctionCode);

          }

        }//if this not nested REGION

      }//FOR LOOP END


    }

  /**
   * Required for updating the customizations on tables in a JRAD Document
   * @param pageContext
   * @param doc
   * @param view
   * @param docString
   * @param customRegionInfo
   * @param customRegionItemsList
   * @param newColumnsOrder
   * @param cloneTables
   * @param clearCustomization
   */
  private void insertCustomRegionItemProperties(OAPageContext pageContext,
                                                  CustomizationDoc      doc,
                                                  CustomizationView     view,
                                                  String                docString,
                                                  CustomRegionInfo customRegionInfo,
                                                  ArrayList             customRegionItemsList,
                                                  String[]              newColumnsOrder,
                                                  boolean               cloneTables,

                                                  boolean   clearCustomization  )
  {
          String jradRef      = pageContext.getParameter("jradRef");
          String storeViewsOnSharedRegion = pageContext.getParameter("storeViewsOnSharedRegion");


          String regionStyle = customRegionInfo.getRegionStyle();

    //Set the column order
    if(! "ADVANCED_TABLE_BEAN".equals(regionStyle))

      view.changeOrder(customRegionInfo.getRefIdAttr(), Constants.CONTENTS, newColumnsOrder);

    CustomRegionItemInfo      customRegionItemInfo;
    String                 value,
                           attrRefId;

    for (int i = 0; i < customRegionItemsList.size(); i++)
    {
      customRegionItemInfo = (CustomRegionItemInfo)customRegionItemsList.get(i);
      attrRefId = customRegionItemInfo.getItemName();
        String refIdWthItemName = null;
        String columnAttrName = null; //This is used specifically for ATBs

        String itemName = customRegionItemInfo.getItemName();
        if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
            if ("Y".equals(storeViewsOnSharedRegion))
            {
                // Views are stored on the shared region's document
                jradRef = OACustomizationCOHelper.getMElementDocName(pageContext,
                            OACustomizationCOHelper.getMElement(pageContext.getMDSContext(), null, jradRef));
            }
            refIdWthItemName = OACustomizationCOHelper.getSortableHeaderProperties(pageContext, jradRef, itemName, ITEM_NAME_ATTR);
            columnAttrName  =(String)OACustomizationCOHelper.getColumnProperties(pageContext,jradRef,itemName, ITEM_NAME_ATTR);

       }

      // Item value
      value = (String) customRegionItemInfo.getNewNodeDisplayFlag();
      // A null display flag means no change was made, so the view keeps its current value.
      if (value != null)
      {
        view.setAttribute(attrRefId, DISPLAYED.getAttributeName(), value);
      }


      // Sort direction
      if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
      {
          value = customRegionItemInfo.getNewSortDirection();
          if (value != null)
          {
            view.setAttribute(refIdWthItemName, SORTABLE_STATE.getAttributeName(), value);
          }
      }//if ADVANCED_TABLE_BEAN

      else
      {
        value = customRegionItemInfo.getNewSortDirection();

        if (value != null)
          view.setAttribute(attrRefId, SORTABLE_STATE.getAttributeName(), value);
      }//ELSE

      // Initial sort sequence
      String origInitialSortSequence = null;
      String newInitialSortSequence = null;

      if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
          value = view.getAttribute(refIdWthItemName, SORT_SEQUENCE.getAttributeName());
      else
          value = view.getAttribute(attrRefId, SORT_SEQUENCE.getAttributeName());

      // As above, a value already in the view is preferred over the item's original sequence.
      if (value == null)
        origInitialSortSequence = customRegionItemInfo.getOriginalInitialSortSequence();
      else
        origInitialSortSequence = value;

      newInitialSortSequence = customRegionItemInfo.getNewInitialSortSequence();

      if (origInitialSortSequence == null)
        origInitialSortSequence = "-1".intern();
      if (newInitialSortSequence == null)
        newInitialSortSequence = "-1".intern();

      // Unlike the overload above, the sequence is written on every pass, even when both values
      // were null and "-1" is stored.
      if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
          view.setAttribute(refIdWthItemName, SORT_SEQUENCE.getAttributeName(), OACustomizationCOHelper.getJRADSortSequence(newInitialSortSequence));
      else
          view.setAttribute(attrRefId, SORT_SEQUENCE.getAttributeName(), OACustomizationCOHelper.getJRADSortSequence(newInitialSortSequence));

      // Attribute label
      String itemStyle = customRegionItemInfo.getItemStyle();

      if (! ("NESTED_REGION".equals(itemStyle)))
      {
        if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
          //when user modifies label then inspector stores it
          //into getNewAttributeLabel
          value = (String) customRegionItemInfo.getNewAttributeLabel();

          if (value != null)
            //label was modified
            view.setAttribute(refIdWthItemName, TEXT_ATTR.getAttributeName(), value);
          //else NO modification happened on the Attribute label

      }//if ADVANCED_TABLE_BEAN
      else
      {
          //when user modifies label then inspector stores it
          //into getNewAttributeLabel
          value = (String) customRegionItemInfo.getNewAttributeLabel();

          if (value != null)
            //label was modified
            view.setAttribute(attrRefId, PROMPT_ATTR.getAttributeName(), value);
          //else NO modification happened on the Attribute label
      }



        // Short description
        value = (String) customRegionItemInfo.getNewShortDesc();

        // Set the attribute in the doc
        if (value != null)
        {
          // The short description goes to the document rather than the view.
          doc.setAttribute(attrRefId, DESCRIPTION.getAttributeName(), value);
        }

        // Tabular function code
        value = (String)customRegionItemInfo.getNewTabularFunctionCode();

        // A null total function code leaves the stored one untouched.
        if (value != null)
        {
          if ("ADVANCED_TABLE_BEAN".equals(regionStyle))
            view.setAttribute(columnAttrName, TOTAL_ATTR.getAttributeName(), value);
          else
            view.setAttribute(attrRefId, TOTAL_ATTR.getAttributeName(), value);
        }

      }//if this not nested REGION

    }
  }

  
  /**
   * Rebuilds the region's filter criteria in the document from the items' criteria lists. Items
   * are visited in list order, and each item's criteria are visited in their own order.
   */
  private void insertCriteria(OAPageContext            pageContext,
                              CustomizationDoc         doc,
                              String                   docString,
                              String                   fixedString,
                              CustomizationInfo customizationInfo,
                              CustomRegionInfo customRegionInfo, 
                              ArrayList                itemsList,
                              boolean                  inRuntimePersMode,
                              boolean                  inEditMode)
  {
    CustomRegionItemInfo   customRegionItemInfo;
    ArrayList              criteria;
    int                    totalCrit = 0;

    // Delete the region's criteria from the doc
    doc.deleteCriteria(customRegionInfo.getRefIdAttr());

    Criteria docCriteria = new Criteria();

    // Add criteria to doc
    for (int i = 0; i < itemsList.size(); i++)
    {
      customRegionItemInfo = (CustomRegionItemInfo) itemsList.get(i);
      criteria = customRegionItemInfo.getCriteria();

      String attrName = customRegionItemInfo.getItemName();

      if (criteria != null)
      {
        int size = criteria.size();

        for (int j = 0; j < size; j++)
        {
          CustomCriterion criterion = (CustomCriterion) criteria.get(j);

          // DATE and DATETIME values are stored in canonical form
          if ("DATE".equals(customRegionItemInfo.getDataType()) || "DATETIME".equals(customRegionItemInfo.getDataType()))
          {
              // The operation is translated to the document's condition form for both branches.
              docCriteria.add(new Criterion(attrName,
                                             OACustomizationCOHelper.getJRADCondition(criterion.getOperation()),
                                             pageContext.getOANLSServices().dateToCanonical((oracle.jbo.domain.Date) criterion.getValue()), null));
          }
          else
          {
              Object attrValue = criterion.getValue();

             // Other data types are stored as the value's string form.
             docCriteria.add(new Criterion(attrName,
                            OACustomizationCOHelper.getJRADCondition(criterion.getOperation()),
                            attrValue.toString(), null));
          }
        }

        totalCrit += size;
      }
    }

    // Set AND/OR value for the last criterion
    if (totalCrit > 0)
    {
      // totalCrit counts criteria across all items in the flat docCriteria list, so totalCrit - 1
      // is the last one added. For example, items with 2 and 1 criteria give totalCrit 3 and index
      // 2. Only this last criterion gets the region's join condition, lowercased.
      Criterion lastCrit = (Criterion) docCriteria.get(totalCrit - 1);
      lastCrit.setJoinCondition(customRegionInfo.getCriteriaJoinCondition().toLowerCase());
    }

    doc.setCriteria(customRegionInfo.getRefIdAttr(), docCriteria);

  }

  /**
   * Delegates to OAQueryUtils, which handles the view-based form of criteria insertion.
   */
  private void insertCriteria(OAPageContext            pageContext,
                              CustomizationDoc         doc,
                              CustomizationView        view,
                              String                   docString,
                              CustomRegionInfo customRegionInfo,
                              ArrayList                itemsList,
                              boolean                  inRuntimePersMode,
                              boolean                  inEditMode)
  {
    OAQueryUtils.insertCriteria(pageContext, doc, view, docString, customRegionInfo,
                                itemsList, inRuntimePersMode, inEditMode);
  }

  /**
   * A property counts as translatable only when the map holds exactly "Y" for the item. A missing
   * key or any other value gives false.
   */
  private boolean isTranslatable(com.sun.java.util.collections.HashMap pageFlowMap, String attrRefId)
  {
    Object isPropertyTranslatable = pageFlowMap.get(attrRefId);
    return ("Y".equals(isPropertyTranslatable));
  }

}
