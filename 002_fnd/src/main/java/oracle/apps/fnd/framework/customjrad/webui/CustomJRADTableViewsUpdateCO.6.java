package oracle.apps.fnd.framework.customjrad.webui;

import com.sun.java.util.collections.ArrayList;

import oracle.adf.mds.Constants;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.custom.CustomizationDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.custom.CustomizationInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;

/**
 * Controller that writes table-view customizations, such as item order, labels, sorting and flags,
 * from CustomRegionItemInfo entries into MDS customization documents.
 */
public class CustomJRADTableViewsUpdateCO extends OAControllerImpl implements CustomizationConstants
{
    /**
     * <b>Brief Description:</b><br>
     * Writes the item order and the changed item properties of a region into
     * the customization documents.<br>
     * OAPageContext pageContext The OAPageContext.<br>
     * CustomizationManager manager The custom manager used for building the customization documents.<br>
     * CustomizationDoc doc The customization document for the region.<br>
     * String level Not used here.<br>
     * String levelValue Not used here.<br>
     * CustomizationInfo customizationInfo Not used here.<br>
     * CustomRegionInfo regionInfo The info object that stores information specific to the table region.<br>
     * ArrayList itemInfoList The array of CustomRegionItemInfo objects.<br>
     * String[] refIdOrder The order array of the refIds present in the doc layer<br>
     * boolean includeItems Not used here.<br>
     * boolean includeItemFlags The flag that denotes if the secondary order and the item flags are written<br>
     * String layerName The layer name used to find or create an item's own document<br>
     * String layerValue The layer value used to find or create an item's own document<br>
     * String secondaryRefId The refId of the secondary item node<br>
     * String[] secondaryRefOrder The order array of the refIds present in the secondary layer<br>
     * MDSContext mdsContext The mds context used for transactional customizations<br>
     * @return Nothing.
     */
    private void insertCustomRegionItemProperties(OAPageContext pageContext,
                                                  CustomizationManager manager,
                                                  CustomizationDoc doc,
                                                  String level,
                                                  String levelValue,
                                                  CustomizationInfo customizationInfo,
                                                  CustomRegionInfo regionInfo,
                                                  ArrayList itemInfoList,
                                                  String[] refIdOrder,
                                                  boolean includeItems,
                                                  boolean includeItemFlags,
                                                  String layerName,
                                                  String layerValue,
                                                  String secondaryRefId,
                                                  String[] secondaryRefOrder,
                                                  MDSContext mdsContext)
    {
        String regionStyle = regionInfo.getRegionStyle();
        CustomizationDoc actualDoc;

        // ADVANCED_TABLE_BEAN regions never have their contents reordered here, neither the
        // primary order nor the secondary one below. All other region styles have their order
        // rewritten on every call, even when it has not changed.
        if (!"ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
            doc.changeOrder(regionInfo.getRefIdAttr(), Constants.CONTENTS, refIdOrder);
        }

        // The secondary order is written only when item flags are included, a secondary node is
        // given and its order is non-empty. secondaryRefOrder must be non-null whenever
        // secondaryRefId is set, because its length is read.
        if ((includeItemFlags) && (secondaryRefId != null) && (secondaryRefOrder.length > 0) &&
            (!"ADVANCED_TABLE_BEAN".equals(regionStyle)))
        {
            doc.changeOrder(secondaryRefId, Constants.CONTENTS, secondaryRefOrder);
        }

        boolean isTableRegion = false;

        // Only these styles count as tables. Sorting, totals and the user-customizable flag are
        // written only for them.
        if ("TABLE".equals(regionStyle) ||
            "HGRID".equals(regionStyle) ||
            "GANTT".equals(regionStyle) ||
            "ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
            isTableRegion = true;
        }

        CustomRegionItemInfo itemInfo;
        String itemName;
        String docName;

        for (int z = 0; z < itemInfoList.size(); z++)
        {
            itemInfo = (CustomRegionItemInfo)itemInfoList.get(z);

            itemName = itemInfo.getItemName();

            // Items in an excluded grouping are skipped before any document is looked up or
            // created.
            if (OACustomizationCOHelper.isExcludedGrouping(regionStyle, itemInfo.getGrouping()))
            {
                continue;
            }

            // never set, so the save at the end of the loop body does not run
            boolean doSave = false;

            /*
             * An item may name its own customization document. If it does,
             * find or create that document and write the item customizations
             * to it; otherwise they go to the region's document.
             */
            docName = itemInfo.getDocName();

            // An empty document name is treated like null, and the item's changes go to the
            // region's document. Only the lookup receives mdsContext, while creation is called
            // without it.
            if ((docName != null) && (!"".equals(docName)))
            {
                actualDoc = manager.findDoc(mdsContext, docName, layerName, layerValue);

                if (actualDoc == null)
                {
                    try
                    {
                        actualDoc = manager.createDoc(docName, layerName, layerValue);
                    } catch (Exception e)
                    {
                        // Any creation failure is rethrown and ends the whole loop. Attributes
                        // already set for earlier items stay in their documents.
                        throw OAException.wrapperException(e);
                    }
                }
            }
            else
            {
                actualDoc = doc;
            }
            // The value already in the document wins over the base value from the item info. The
            // new flag is therefore compared with the current customization. For example, if the
            // base is "true", the document holds "false" and the new flag is "false", nothing is
            // written.
            String oldValue =
                (String)actualDoc.getAttribute(itemName, DISPLAYED.getAttributeName()) == null ?
                itemInfo.getBaseNodeDisplayFlag() :
                (String)actualDoc.getAttribute(itemName, DISPLAYED.getAttributeName());
            String nodeDisplayFlag = itemInfo.getNewNodeDisplayFlag();

            // The flag is written only for a named item whose new flag is set and differs from the
            // current value.
            if ((nodeDisplayFlag != null) && (nodeDisplayFlag.equals(oldValue) == false) &&
                (itemName != null) && (!"".equals(itemName)))
            {
                actualDoc.setAttribute(itemName, DISPLAYED.getAttributeName(), nodeDisplayFlag);
            }

            String itemStyle;

            // NESTED_REGION are Region Containers. nothing to do ....
            itemStyle = itemInfo.getItemStyle();

            // A nested region still gets its display flag above, but no other property is written
            // for it.
            if ("NESTED_REGION".equals(itemStyle))
            {
                continue;
            }

            itemStyle = itemInfo.getItemStyle();
            itemInfo.getDataType();

            Object baseDefaultValue = null;
            Object newDefaultValue;
            String baseDefaultValueStr = null;
            String newDefaultValueStr;

            baseDefaultValue =
                actualDoc.getAttribute(itemName, DEFAULT_VALUE.getAttributeName()) == null ?
                itemInfo.getBaseDefaultValue() :
                actualDoc.getAttribute(itemName, DEFAULT_VALUE.getAttributeName());
            if (baseDefaultValue != null)
            {
                baseDefaultValueStr = baseDefaultValue.toString();
            }
            newDefaultValue = itemInfo.getNewDefaultValue();
            if (newDefaultValue != null)
            {
                newDefaultValueStr = newDefaultValue.toString();
            }
            else
            {
                // A cleared default becomes "", so the comparison below sees an empty string
                // rather than null.
                newDefaultValueStr = "";
            }

            // default value, translatable for text, LOV and date items
            if (doPropertyInsert(baseDefaultValueStr, newDefaultValueStr))
            {
                if (itemName != null && !"".equals(itemName))
                {
                    // Only these eight styles take a default value. Text, LOV and date items use
                    // the translatable attribute, and checkboxes, radio controls and poplists use
                    // DEFAULT_VALUE. Any other style drops a changed default without writing it.
                    if (("MESSAGE_TEXT_INPUT").equals(itemStyle) || // TRANSLATABLE_DEFAULT_VALUE
                        ("LOV_TEXT").equals(itemStyle) || ("lovInput").equals(itemStyle) ||
                        ("MESSAGE_DATE_FIELD").equals(itemStyle))
                    {
                        actualDoc.setAttribute(itemName,
                                               TRANSLATABLE_DEFAULT_VALUE.getAttributeName(),
                                               newDefaultValueStr);
                    }
                    else if (("MESSAGE_CHECKBOX").equals(itemStyle) || // DEFAULT_VALUE
                             ("MESSAGE_RADIO_BUTTON").equals(itemStyle) ||
                             ("MESSAGE_RADIO_GROUP").equals(itemStyle) ||
                             ("MESSAGE_POPLIST").equals(itemStyle))
                    {
                        actualDoc.setAttribute(itemName,
                                               DEFAULT_VALUE.getAttributeName(),
                                               newDefaultValueStr);
                    }
                }
            }

            // For flexfields the segment list is written on every call without comparing it with
            // the old value. A null list is stored as "". Unlike the other attributes, it is
            // written even when the item name is empty.
            if (("DESCRIPTIVE_FLEX").equals(itemInfo.getItemStyle()) ||
                ("KEY_FLEX").equals(itemInfo.getItemStyle()))
            {
                // DFF/KFF - changes to update segment list property
                String newSegmentList;

                newSegmentList = itemInfo.getNewFlexSegmentList();

                if (newSegmentList == null)
                {
                    newSegmentList = "";
                }
                actualDoc.setAttribute(itemName,
                                       FLEXFIELD_SEGMENT_LIST.getAttributeName(),
                                       newSegmentList);
            }
            else
            {
                // non _FLEX JRAD items
                String baseAttributeLabel;
                String newAttributeLabel;

                baseAttributeLabel =
                    actualDoc.getAttribute(itemName, PROMPT_ATTR.getAttributeName()) == null ?
                    itemInfo.getBaseAttributeLabel() :
                    actualDoc.getAttribute(itemName, PROMPT_ATTR.getAttributeName());

                newAttributeLabel = itemInfo.getNewAttributeLabel();

                // Separators, spacers and tips never get a label written, even when it changed.
                if (doPropertyInsert(baseAttributeLabel, newAttributeLabel) &&
                    (itemName != null && !"".equals(itemName)) && !("SEPARATOR").equals(itemStyle) &&
                    !("SPACER").equals(itemStyle) && !("TIP_BEAN").equals(itemStyle))
                {
                    // For these two styles the label goes to TEXT_ATTR instead of PROMPT_ATTR.
                    if (("RESET_BUTTON_BEAN").equals(itemInfo.getItemStyle()) ||
                        ("FORMATTED_TEXT_BEAN").equals(itemInfo.getItemStyle()))
                    {
                        // Reset buttons and formatted text take the label as
                        // TEXT_ATTR instead of PROMPT_ATTR.
                        actualDoc.setAttribute(itemName,
                                               TEXT_ATTR.getAttributeName(),
                                               newAttributeLabel);
                    }
                    else
                    {
                        actualDoc.setAttribute(itemName,
                                               PROMPT_ATTR.getAttributeName(),
                                               newAttributeLabel);
                    }
                }

                String oldShortDescValue;
                String newShortDescValue;

                // Unlike the other properties, the short description is compared with the original
                // value from the item info, not with what the document already holds.
                oldShortDescValue = itemInfo.getOriginalShortDesc();
                newShortDescValue = itemInfo.getNewShortDesc();

                if (doPropertyInsert(oldShortDescValue, newShortDescValue) &&
                    (itemName != null && !"".equals(itemName)))
                {
                    actualDoc.setAttribute(itemName,
                                           DESCRIPTION.getAttributeName(),
                                           newShortDescValue);
                }

                if (itemName != null && !"".equals(itemName))
                {
                    if (itemInfo.isViewAttributeNameModified() &&
                        itemInfo.getViewAttributeName() != null)
                    {
                        actualDoc.setAttribute(itemName,
                                               VIEW_ATTRIBUTE_NAME.getAttributeName(),
                                               itemInfo.getViewAttributeName());

                        // The flag is reset after the write, so a later call with the same item
                        // info does not write the view attribute again unless it is marked
                        // modified anew.
                        itemInfo.setViewAttributeNameModified(false);
                    }

                    if (itemInfo.isViewInstanceNameModified() &&
                        itemInfo.getViewInstanceName() != null)
                    {
                        actualDoc.setAttribute(itemName,
                                               VIEW_USAGE_NAME.getAttributeName(),
                                               itemInfo.getViewInstanceName());

                        itemInfo.setViewInstanceNameModified(false);
                    }

                    if (itemInfo.isPicklistViewInstanceNameModified() &&
                        itemInfo.getPicklistViewInstanceName() != null)
                    {
                        actualDoc.setAttribute(itemName,
                                               PICKLIST_VIEW_USAGE_NAME.getAttributeName(),
                                               itemInfo.getPicklistViewInstanceName());
                        itemInfo.setPicklistViewInstanceNameModified(false);
                    }

                    if (itemInfo.isPicklistDisplayViewAttributeNameModified() &&
                        itemInfo.getPicklistDisplayViewAttributeName() != null)
                    {
                        actualDoc.setAttribute(itemName,
                                               PICKLIST_DISPLAY_ATTRIBUTE.getAttributeName(),
                                               itemInfo.getPicklistDisplayViewAttributeName());
                        itemInfo.setPicklistDisplayViewAttributeNameModified(false);
                    }

                    if (itemInfo.isPicklistValueViewAttributeNameModified() &&
                        itemInfo.getPicklistValueViewAttributeName() != null)
                    {
                        actualDoc.setAttribute(itemName,
                                               PICKLIST_VALUE_ATTRIBUTE.getAttributeName(),
                                               itemInfo.getPicklistValueViewAttributeName());
                        itemInfo.setPicklistValueViewAttributeNameModified(false);
                    }

                    if (itemInfo.isImageURIModified() && itemInfo.getImageURI() != null)
                    {
                        actualDoc.setAttribute(itemName,
                                               IMAGE_SOURCE.getAttributeName(),
                                               itemInfo.getImageURI());
                    }

                    if (itemInfo.isWidthModified() && itemInfo.getWidth() != null)
                    {
                        actualDoc.setAttribute(itemName,
                                               WIDTH_ATTR.getAttributeName(),
                                               itemInfo.getWidth());
                    }

                    if (itemInfo.isHeightModified() && itemInfo.getHeight() != null)
                    {
                        actualDoc.setAttribute(itemName,
                                               HEIGHT_ATTR.getAttributeName(),
                                               itemInfo.getHeight());
                    }
                }

                // Sort direction, sort sequence and totals apply only to table-like regions.
                if (isTableRegion)
                {
                    // get sort direction value
                    String oldValue1 =
                        actualDoc.getAttribute(itemName,
                                               SORTABLE_STATE.getAttributeName()) == null ?
                        itemInfo.getOriginalSortDirection() :
                        actualDoc.getAttribute(itemName, SORTABLE_STATE.getAttributeName());
                    String nValue1 = itemInfo.getNewSortDirection();
                    // set sort direction value in the doc
                    if ((nValue1 != null) && (nValue1.equals(oldValue1) == false))
                    {
                        actualDoc.setAttribute(itemName, SORTABLE_STATE.getAttributeName(), nValue1);
                    }
                    // get Sort Sequence value
                    String oldValue2 =
                        actualDoc.getAttribute(itemName,
                                               SORT_SEQUENCE.getAttributeName()) == null ?
                        itemInfo.getOriginalInitialSortSequence() :
                        actualDoc.getAttribute(itemName, SORT_SEQUENCE.getAttributeName());
                    String nValue2 = itemInfo.getNewInitialSortSequence();
                    // set sort Sequence value in the doc; a missing value counts as "-1"
                    String currentSortSequence =
                        oldValue2 != null ? oldValue2 : ("-1".intern());
                    String newSortSequence = nValue2 != null ? nValue2 : ("-1".intern());
                    boolean saveValue = false;
                    String oldCustomizationValue = null;

                    // The value handed on is the new sequence, or "-1" when it is missing.
                    if (!newSortSequence.equals(currentSortSequence))
                    {
                        saveValue = true;
                        oldCustomizationValue = newSortSequence;
                    }

                    if (saveValue)
                    {
                        actualDoc.setAttribute(itemName,
                                               SORT_SEQUENCE.getAttributeName(),
                                               OACustomizationCOHelper.getJRADSortSequence(oldCustomizationValue));
                    }

                    // capture the tabular function code value
                    String baseTabularFunction =
                        actualDoc.getAttribute(itemName,
                                               TOTAL_ATTR.getAttributeName()) == null ?
                        itemInfo.getBaseTabularFunctionCode() :
                        actualDoc.getAttribute(itemName, TOTAL_ATTR.getAttributeName());
                    String newTabularFunction = itemInfo.getNewTabularFunctionCode();

                    // Image, button, checkbox and radio group columns never get a total function,
                    // even when one is selected.
                    if (doPropertyInsert(baseTabularFunction, newTabularFunction)
                        && !(("IMAGE").equals(itemInfo.getItemStyle()) ||
                             ("BUTTON").equals(itemInfo.getItemStyle()) ||
                             ("MESSAGE_CHECKBOX").equals(itemInfo.getItemStyle()) ||
                             ("MESSAGE_RADIO_GROUP").equals(itemInfo.getItemStyle())))
                    {
                        actualDoc.setAttribute(itemName,
                                               TOTAL_ATTR.getAttributeName(),
                                               newTabularFunction);
                    }

                }
                // capture the css class attribute
                String baseDataCSSClass =
                    actualDoc.getAttribute(itemName, CSS_CLASS_NAME.getAttributeName()) == null ?
                    itemInfo.getBaseDataCSSClass() :
                    actualDoc.getAttribute(itemName, CSS_CLASS_NAME.getAttributeName());
                String newDataCSSClass = itemInfo.getNewDataCSSClass();

                if (doPropertyInsert(baseDataCSSClass, newDataCSSClass))
                {
                    actualDoc.setAttribute(itemName,
                                           CSS_CLASS_NAME.getAttributeName(),
                                           newDataCSSClass);
                }

                String baseURL =
                    actualDoc.getAttribute(itemName, URL.getAttributeName()) == null ?
                    itemInfo.getBaseURL() : actualDoc.getAttribute(itemName, URL.getAttributeName());
                String newURL = itemInfo.getNewURL();

                if (doPropertyInsert(baseURL, newURL))
                {
                    actualDoc.setAttribute(itemName, URL.getAttributeName(), newURL);
                }

                // Required, updateable, user-customizable, checkbox default and tip settings are
                // written only when item flags are included.
                if (includeItemFlags)
                {
                    boolean isRequiredApplicable;

                    // Whether the required flag applies depends on the item style alone.
                    isRequiredApplicable =
                            OACustomizationCOHelper.isRequiredApplicable(pageContext, itemStyle);
                    if (isRequiredApplicable)
                    {
                        String rValue1;
                        String nValue3;

                        // The required state is stored as "yes"/"no" text. When neither the
                        // document nor the base has a value, rValue1 is null, so any non-null new
                        // value is written. For example, no document value, base TRUE ("yes") and
                        // new FALSE ("no") writes "no".
                        rValue1 =
                                actualDoc.getAttribute(itemName,
                                                       REQUIRED.getAttributeName()) == null ?
                                itemInfo.isBaseRequired() != null ?
                                itemInfo.isBaseRequired().booleanValue() ?
                                "yes" :
                                "no" : null :
                                actualDoc.getAttribute(itemName, REQUIRED.getAttributeName());
                        nValue3 =
                                itemInfo.isNewRequired() != null ?
                                itemInfo.isNewRequired().booleanValue() ?
                                "yes" :
                                "no" : null;
                        if ((nValue3 != null) && !(nValue3.equals(rValue1)))
                        {
                            actualDoc.setAttribute(itemName, REQUIRED.getAttributeName(), nValue3);
                        }
                    }

                    boolean isUpdateApplicable;

                    isUpdateApplicable =
                            OACustomizationCOHelper.isUpdateApplicable(pageContext, itemStyle);
                    if (isUpdateApplicable)
                    {
                        String rValue2;
                        String nValue4;

                        rValue2 =
                                actualDoc.getAttribute(itemName,
                                                       UPDATEABLE.getAttributeName()) == null ?
                                itemInfo.isBaseUpdateable() != null ?
                                itemInfo.isBaseUpdateable().booleanValue() ?
                                "false" :
                                "true" : null :
                                actualDoc.getAttribute(itemName, UPDATEABLE.getAttributeName());
                        nValue4 =
                                itemInfo.isNewUpdateable() != null ?
                                itemInfo.isNewUpdateable().booleanValue() ?
                                "false" :
                                "true" : null;
                        if ((nValue4 != null) && !(nValue4.equals(rValue2)))
                        {
                            actualDoc.setAttribute(itemName, UPDATEABLE.getAttributeName(), nValue4);
                        }
                    }

                    if (isTableRegion) // item customization
                    {
                        // Section for UserCustomizable; buttons are skipped.
                        String baseUserCustomizable =
                            actualDoc.getAttribute(itemName,
                                                   USER_CUSTOMIZABLE.getAttributeName()) == null ?
                            itemInfo.isBaseUserCustomizable() != null ?
                            itemInfo.isBaseUserCustomizable().booleanValue() ?
                            "true" :
                            "false" : null :
                            actualDoc.getAttribute(itemName, USER_CUSTOMIZABLE.getAttributeName());
                        // A null new value means unchanged, so nothing is written.
                        String newUserCustomizable =
                            itemInfo.isNewUserCustomizable() != null ?
                            itemInfo.isNewUserCustomizable().booleanValue() ?
                            "true" :
                            "false" : null;

                        // Buttons never get the user-customizable flag written.
                        if ((newUserCustomizable != null) &&
                            !(newUserCustomizable.equals(baseUserCustomizable)) &&
                            !("BUTTON").equals(itemInfo.getItemStyle()))
                        {
                            actualDoc.setAttribute(itemName,
                                                   USER_CUSTOMIZABLE.getAttributeName(),
                                                   newUserCustomizable);
                        }
                    }

                    if (("CHECKBOX").equals(itemInfo.getItemStyle()))
                    {
                        String baseCheckboxDefaultValue;
                        String newCheckboxDefaultValue;

                        // checkbox default value; the base value comes from the base tip type
                        baseCheckboxDefaultValue =
                                actualDoc.getAttribute(itemName,
                                                       DEFAULT_VALUE.getAttributeName()) == null ?
                                itemInfo.getBaseTipType() :
                                actualDoc.getAttribute(itemName,
                                                       DEFAULT_VALUE.getAttributeName());
                        // The cast assumes the new default value of a checkbox is a String.
                        newCheckboxDefaultValue = (String)itemInfo.getNewDefaultValue();

                        if (doPropertyInsert(baseCheckboxDefaultValue, newCheckboxDefaultValue))
                        {
                            actualDoc.setAttribute(itemName,
                                                   DEFAULT_VALUE.getAttributeName(),
                                                   newCheckboxDefaultValue);
                        }
                    }

                    // update tipType props in the doc
                    String baseTipType =
                        actualDoc.getAttribute(itemName, TIP_TYPE.getAttributeName()) == null ?
                        itemInfo.getBaseTipType() :
                        actualDoc.getAttribute(itemName, TIP_TYPE.getAttributeName());
                    String newTipType = itemInfo.getNewTipType();

                    if (doPropertyInsert(baseTipType, newTipType))
                    {
                        actualDoc.setAttribute(itemName, TIP_TYPE.getAttributeName(), newTipType);
                    }

                    // update tip message props in the doc
                    String baseTipMessageName =
                        actualDoc.getAttribute(itemName, TIP_MESSAGE_NAME.getAttributeName()) ==
                        null ? itemInfo.getBaseTipMessageName() :
                        actualDoc.getAttribute(itemName, TIP_MESSAGE_NAME.getAttributeName());
                    String newTipMessageName = itemInfo.getNewTipMessageName();


                    // When the message name changes, the name and the application short name are
                    // written together. A cleared name writes a null short name, because the
                    // lookup below is skipped.
                    if (doPropertyInsert(baseTipMessageName, newTipMessageName))
                    {
                        int newTipMessageApplId = itemInfo.getNewTipMessageApplId();
                        OAApplicationModule rootApplicationModule =
                            pageContext.getRootApplicationModule();
                        // The application short name is looked up only when a message name is set.
                        String applShortName = null;

                        if (newTipMessageName != null && !newTipMessageName.equals(""))
                        {
                            applShortName =
                                    OACustomizationCOHelper.getApplShortName(pageContext,
                                                                             rootApplicationModule,
                                                                             newTipMessageApplId);
                        }

                        // Labels keep their message in MESSAGE_NAME. All other items use the tip
                        // message attributes.
                        if (("LABEL").equals(itemInfo.getItemStyle()))
                        {
                            actualDoc.setAttribute(itemName,
                                                   MESSAGE_NAME.getAttributeName(),
                                                   newTipMessageName);
                            actualDoc.setAttribute(itemName,
                                                   MESSAGE_APPLICATION_SHORT_NAME.getAttributeName(),
                                                   applShortName);
                        }
                        else
                        {
                            actualDoc.setAttribute(itemName,
                                                   TIP_MESSAGE_NAME.getAttributeName(),
                                                   newTipMessageName);
                            actualDoc.setAttribute(itemName,
                                                   TIP_MESSAGE_APPLICATION_SHORT_NAME.getAttributeName(),
                                                   applShortName);
                        }
                    }
                }


                // Item documents are saved here only when doSave is set. A save failure is
                // rethrown and ends the loop.
                if (doSave)
                {
                    try
                    {
                        manager.saveDoc(mdsContext, actualDoc);
                    } catch (CustomizationDefException e)
                    {
                        throw OAException.wrapperException(e);
                    }
                }
            }

        } // for Item list
    }

}
