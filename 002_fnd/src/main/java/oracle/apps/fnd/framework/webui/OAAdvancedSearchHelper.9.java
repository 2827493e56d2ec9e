package oracle.apps.fnd.framework.webui;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Vector;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.beans.OAKeyFlexBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerCellBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.message.MessageBean;
import oracle.jbo.ViewObject;

/**
 * Helper for the advanced search layout. Builds the criteria rows for key flexfield
 * search items and applies the saved key flexfield criteria to the search items.
 */
public class OAAdvancedSearchHelper extends OAStackLayoutHelper {
    /**
     * Key under which a message-bean segment item keeps a reference to the operator cell of its
     * criteria row.
     */
    private static final AttributeKey BETWEEN_CASE_CELL = AttributeKey.getAttributeKey("betweenCaseCell");

    /**
     * Add a criteria row to the Advanced Search table for front-end searchable key flexfields.
     * The row holds the segment label, the condition poplist and the segment field.
     *
     * @param context       OAPageContext
     * @param queryLayout   OATableLayoutBean
     * @param advRegion     OAWebBean
     * @param flexItem      OAWebBean
     * @param betweenValHid OAFormValueBean
     */
    private void addCriteriaRowForFlexSegment(OAPageContext context, OATableLayoutBean queryLayout, OAWebBean advRegion,
            OAWebBean flexItem, OAFormValueBean betweenValHid) {
        OARowLayoutBean rowLayout;
        OACellFormatBean labelCell;
        OACellFormatBean valCell;
        OACellFormatBean operatorCell = null;
        OASpacerCellBean spacerCell;
        OACellFormatBean condListCell;

        OAWebBeanFactory factory = context.getWebBeanFactory();

        OASpacerRowBean blankRow = (OASpacerRowBean) factory.createWebBean(context, "SPACER_ROW");
        spacerCell = (OASpacerCellBean) factory.createWebBean(context, "SPACER_CELL");

        OASpacerBean rowSpacer = (OASpacerBean) factory.createWebBean(context, "SPACER");
        rowSpacer.setHeight("4");

        // For mobile devices, render a bigger spacer
        if (AgentUtils.isTouchDevice(context))
            rowSpacer.setHeight("8");

        OASpacerBean sSpacer = (OASpacerBean) factory.createWebBean(context, "SPACER");
        sSpacer.setWidth("2");

        String flexItemId = flexItem.getUINodeName();
        rowLayout = (OARowLayoutBean) factory.createWebBean(context, "ROW_LAYOUT");
        // IDs derive from the item's UI node name, e.g. Seg1 gives searchFFCriteriaRow_Seg1 and
        // searchFFSpacerRow_Seg1, so node names must differ per item.
        rowLayout.setID("searchFFCriteriaRow_" + flexItemId);

        rowLayout.setUINodeName("searchFFCriteriaRow_" + flexItemId);
        // The criteria row is added before its spacer row, so every criteria row is followed by a
        // blank row in the table.
        queryLayout.addRowLayout(rowLayout);

        blankRow.setID("searchFFSpacerRow_" + flexItemId);
        blankRow.setUINodeName("searchFFSpacerRow_" + flexItemId);
        queryLayout.addRowLayout(blankRow);
        labelCell = (OACellFormatBean) factory.createWebBean(context, "CELL_FORMAT");
        labelCell.setVAlign("absmiddle");
        labelCell.setHAlign("end");
        labelCell.setWrappingDisabled(true);

        condListCell = (OACellFormatBean) factory.createWebBean(context, "CELL_FORMAT");
        condListCell.setVAlign("top");
        condListCell.setVAlign("top");

        valCell = (OACellFormatBean) factory.createWebBean(context, "CELL_FORMAT");

        operatorCell = (OACellFormatBean) factory.createWebBean(context, "CELL_FORMAT");
        // Child order fixes the column order: leading spacer, label, 2-pixel spacer, condition
        // poplist, segment field, then the operator cell used for the between case.
        rowLayout.addIndexedChild(spacerCell);
        rowLayout.addIndexedChild(labelCell);
        rowLayout.addIndexedChild(sSpacer);
        rowLayout.addIndexedChild(condListCell);
        rowLayout.addIndexedChild(valCell);
        rowLayout.addIndexedChild(operatorCell);
        String searchTextStr = flexItem.getLabel();
        String nameDescId = flexItem.getID() + "_label";
        String advSearchPrompt = searchTextStr;

        OATableLayoutBean nameTable =
            (OATableLayoutBean) factory.createWebBean(context, "TABLE_LAYOUT");

        OAMessageStyledTextBean nameStyledText =
            (OAMessageStyledTextBean) factory.createWebBean(context, "MESSAGE_TEXT", null, nameDescId);
        nameStyledText.setText(context, searchTextStr);
        nameStyledText.setCSSClass("OraPromptText");

        nameTable.addIndexedChild(nameStyledText);
        labelCell.addIndexedChild(nameTable);
        OAMessageChoiceBean condList =
            (OAMessageChoiceBean) factory.createWebBean(context, "MESSAGE_POPLIST", null,
                                                        "Condition_" + flexItem.getID());

        // The prompt is shown in the label cell. The poplist instead carries a short description
        // built from the same prompt.
        condList.setPrompt(null);
        String shortDesc =
                context.getMessage("FND", "FND_SEARCH_CRITERIA_LABEL",
                                   new MessageToken[] { new MessageToken("PROMPT", advSearchPrompt)
                                   });

        condList.setShortDesc(shortDesc);
        // The advanced search region must carry its metadata under META_DATA_CACHE_ATTR. The cast
        // and the call below fail if it is absent.
        OAWebBeanMetaData jradMetaData =
            (OAWebBeanMetaData) advRegion.getAttributeValue(META_DATA_CACHE_ATTR);
        condList.setAttributeValue(REGION_CODE, jradMetaData.getJRADNestedRegionCode(context));
        Integer regionAppId = (Integer) advRegion.getAttributeValue(REGION_APPLICATION_ID);
        condList.setAttributeValue(REGION_APPLICATION_ID, regionAppId);
        OATableLayoutBean condTable =
            (OATableLayoutBean) factory.createWebBean(context, "TABLE_LAYOUT");
        condTable.addIndexedChild(condList);
        condListCell.addIndexedChild(condTable);
        // The label was already read into searchTextStr above, so clearing it must come after that
        // read. The prompt now shows only in the label cell.
        flexItem.setLabel(null);

        // flexitem can be a list or sstext supporting prompt
        if (flexItem instanceof MessageBean) {
            MessageBean messageBean = (MessageBean) flexItem;
            messageBean.setPrompt(null);
            OATableLayoutBean valTable = (OATableLayoutBean) factory.createWebBean(context, "TABLE_LAYOUT");
            valTable.addIndexedChild(flexItem);
            valCell.addIndexedChild(valTable);
            nameStyledText.setLabeledNodeID(flexItem.getID());
            // Only message beans record their operator cell, under BETWEEN_CASE_CELL. Other items
            // get no reference to it.
            flexItem.setAttributeValue(BETWEEN_CASE_CELL, operatorCell);
        } else {
            valCell.addIndexedChild(flexItem);
        }

        // Search criteria are optional, whatever the segment's own required setting.
        flexItem.setRequired("no");


        // now store the between hidden value
        if (betweenValHid != null) {
            // Criteria for between is saved in hidden field
            OAFormValueBean minValHidden = (OAFormValueBean) factory.createWebBean(context, "HIDDEN");
            // For a between hidden field named X, this hidden field is named Condition_X and holds
            // a fixed condition value. Both hidden fields are placed in the value cell with the
            // segment field.
            minValHidden.setUINodeName("Condition_" + betweenValHid.getUINodeName());
            minValHidden.setValue(context, "AIS");
            valCell.addIndexedChild(minValHidden);
            valCell.addIndexedChild(betweenValHid);
            // use the map here to store the necessary keys
            Vector maxValHiddenVector = new Vector();
            maxValHiddenVector.add(betweenValHid.getUINodeName());
            maxValHiddenVector.add(minValHidden.getUINodeName());
            HashMap flexItemLOVMap = new HashMap();
            flexItemLOVMap.put(0, maxValHiddenVector);
            flexItem.setAttributeValue("lovHiddenFieldMap", flexItemLOVMap);
        }
    }

    /**
     * Add a criteria row to the Advanced Search table for front-end searchable key flexfields.
     * This method renders the layout where the segment label, the condition and the
     * segment field are each displayed on their own row.
     *
     * @param context       OAPageContext
     * @param queryLayout   OATableLayoutBean
     * @param advRegion     OAWebBean
     * @param flexItem      OAWebBean
     * @param betweenValHid OAFormValueBean
     */
    private void addCriteriaRowForFlexSegmentLSR(OAPageContext context, OATableLayoutBean queryLayout,
                                                 OAWebBean advRegion, OAWebBean flexItem,
                                                 OAFormValueBean betweenValHid) {
        OACellFormatBean labelCell;
        OACellFormatBean valCell;
        OACellFormatBean operatorCell = null;

        OAWebBeanFactory factory = context.getWebBeanFactory();

        // Unlike the single-row layout, the row IDs here are built from the item ID, not its UI
        // node name.
        String flexItemStr = flexItem.getID();

        // region 2.1 start - display the segment label
        OARowLayoutBean labelRow = (OARowLayoutBean) factory.createWebBean(context, "ROW_LAYOUT");
        labelRow.setID("searchFFCriteriaRowLabel_" + flexItemStr);

        labelCell = (OACellFormatBean) factory.createWebBean(context, "CELL_FORMAT");
        labelCell.setWrappingDisabled(true);
        labelRow.addIndexedChild(labelCell);
        // region 2.1 end

        // region 2.2 start - display condition that is used in where clause
        OARowLayoutBean condRow = (OARowLayoutBean) factory.createWebBean(context, "ROW_LAYOUT");
        condRow.setID("searchFFCriteriaRowCondition_" + flexItemStr);

        OACellFormatBean condListCell = (OACellFormatBean) factory.createWebBean(context, "CELL_FORMAT");
        condRow.addIndexedChild(condListCell);
        // region 2.2 end

        // region 2.3 start - display the segement lov or text field
        valCell = (OACellFormatBean) factory.createWebBean(context, "CELL_FORMAT");
        OARowLayoutBean lovValRow = (OARowLayoutBean) factory.createWebBean(context, "ROW_LAYOUT");
        lovValRow.setID("searchFFCriteriaRow_" + flexItemStr);
        lovValRow.addIndexedChild(valCell);

        // dash separator cell, not rendered by default
        OACellFormatBean dashSepCell = (OACellFormatBean) factory.createWebBean(context, "CELL_FORMAT");
        OARawTextBean dashSep = (OARawTextBean) factory.createWebBean(context, "RAW_TEXT");
        String styleText = "<div style='text-align:center;width:50px'>-</div>";
        dashSep.setText(styleText);
        dashSepCell.addIndexedChild(dashSep);
        lovValRow.addIndexedChild(dashSepCell);
        // The dash cell sits between the value cell and the operator cell but stays hidden until
        // something sets it rendered.
        dashSepCell.setRendered(false);

        operatorCell = (OACellFormatBean) factory.createWebBean(context, "CELL_FORMAT");
        OARowLayoutBean betweenValRow = (OARowLayoutBean) factory.createWebBean(context, "ROW_LAYOUT");
        betweenValRow.setID("searchFFCriteriaRowBetween_" + flexItemStr);
        lovValRow.addIndexedChild(operatorCell);

        // add all the above created rows to the display
        queryLayout.addIndexedChild(labelRow);
        queryLayout.addIndexedChild(condRow);
        queryLayout.addIndexedChild(lovValRow);
        queryLayout.addIndexedChild(betweenValRow);

        // region 3 start - add some gap between region
        OACellFormatBean rowGapCell = (OACellFormatBean) factory.createWebBean(context, "CELL_FORMAT");
        rowGapCell.setHeight("10");
        betweenValRow.addIndexedChild(rowGapCell);
        // region 3 end

        String searchTextStr = flexItem.getLabel();
        String nameDescId = flexItem.getID() + "_label";
        String advSearchPrompt = searchTextStr;

        OATableLayoutBean nameTable =
            (OATableLayoutBean) factory.createWebBean(context, "TABLE_LAYOUT");
        OAMessageStyledTextBean nameStyledText =
            (OAMessageStyledTextBean) factory.createWebBean(context, "MESSAGE_TEXT", null, nameDescId);
        nameStyledText.setText(context, searchTextStr);
        nameStyledText.setCSSClass("OraPromptText");

        nameTable.addIndexedChild(nameStyledText);
        labelCell.addIndexedChild(nameTable);
        OAMessageChoiceBean condList =
            (OAMessageChoiceBean) factory.createWebBean(context, "MESSAGE_POPLIST", null,
                                                        "Condition_" + flexItem.getID());

        condList.setPrompt(null);
        String shortDesc =
                context.getMessage("FND", "FND_SEARCH_CRITERIA_LABEL",
                                   new MessageToken[] { new MessageToken("PROMPT", advSearchPrompt)
                                   });

        condList.setShortDesc(shortDesc);
        OAWebBeanMetaData jradMetaData =
            (OAWebBeanMetaData) advRegion.getAttributeValue(META_DATA_CACHE_ATTR);
        String advRegionValue = jradMetaData.getJRADNestedRegionCode(context);
        condList.setAttributeValue(REGION_CODE, advRegionValue);
        Integer advRegionValueInt =
            (Integer) advRegion.getAttributeValue(REGION_APPLICATION_ID);
        condList.setAttributeValue(REGION_APPLICATION_ID, advRegionValueInt);
        OATableLayoutBean condTable =
                (OATableLayoutBean) factory.createWebBean(context, "TABLE_LAYOUT");
        condTable.addIndexedChild(condList);
        condListCell.addIndexedChild(condTable);
        condList.setAttributeValue(SEARCH_FIELD, Boolean.TRUE);
        // For LSR; send SEARCH_FIELD_STYLE
        condList.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldCond");
        flexItem.setLabel(null);
        if (flexItem instanceof MessageBean) {
            MessageBean messageBean = (MessageBean) flexItem;
            messageBean.setPrompt(null);
            OATableLayoutBean valTable = (OATableLayoutBean) factory.createWebBean(context, "TABLE_LAYOUT");
            valTable.addIndexedChild(flexItem);
            valCell.addIndexedChild(valTable);
            nameStyledText.setLabeledNodeID(flexItem.getID());
            flexItem.setAttributeValue(BETWEEN_CASE_CELL, operatorCell);
        } else {
            valCell.addIndexedChild(flexItem);
        }

        flexItem.setAttributeValue(SEARCH_FIELD, Boolean.TRUE);
        // For LSR; send SEARCH_FIELD_STYLE
        String dType = ((OAWebBeanFormElement) flexItem).getDataType();
        // LSR - need date set style type instead of text
        if ("DATE".equals(dType) || "DATETIME".equals(dType) ||
            (flexItem instanceof OAMessageLovInputBean)) {
            flexItem.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldDate");
        } else if (flexItem instanceof OAWebBeanPickList) {
            flexItem.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldCond");
        } else {
            flexItem.setAttributeValue(SEARCH_FIELD_STYLE, "OraSearchFilterFormFieldText");
        }

        flexItem.setRequired("no");


        // now store the between hidden value
        if (betweenValHid != null) {
            // Criteria for between is saved in hidden field
            OAFormValueBean minValHidden = (OAFormValueBean) factory.createWebBean(context, "HIDDEN");
            minValHidden.setUINodeName("Condition_" + betweenValHid.getUINodeName());
            minValHidden.setValue(context, "AIS");
            valCell.addIndexedChild(minValHidden);
            valCell.addIndexedChild(betweenValHid);
            // use the map here to store the necessary keys
            Vector maxValHiddenVector = new Vector();
            maxValHiddenVector.add(betweenValHid.getUINodeName());
            maxValHiddenVector.add(minValHidden.getUINodeName());
            HashMap flexItemLOVMap = new HashMap();
            flexItemLOVMap.put(0, maxValHiddenVector);
            flexItem.setAttributeValue("lovHiddenFieldMap", flexItemLOVMap);
        }
    }

    /**
     * Process all key flexfield search items in the advanced search table, applying
     * the correct OAKeyFlexBean values.
     *
     * @param context      OAPageContext
     * @param advRegionRef OAWebBean
     */
    private void processKFFItems(OAPageContext context, OAWebBean advRegionRef) {
        // Maps each search field key to the key flex bean that replaces it. With no map or an
        // empty map there is nothing to replace.
        HashMap dynKlex = (HashMap) context.getTransactionTransientValue("KFFSearchItems");

        if ((dynKlex == null) || (dynKlex.size() == 0)) {
            return;
        }

        // Check if the user has clicked on the add button to add a flex item into
        // the criteria section
        String redirectFromAddBtn = context.getParameter(OAQueryUtils.REDIRECT_FROM_ADD_BUTTON);
        // Only the exact string "true" counts. Null or any other value means no add-button
        // redirect.
        boolean redirectFlag = "true".equals(redirectFromAddBtn);
        String addedFlexItemId = (String) ((OAPageContextImpl) context).getTransientSessionValue("ADDED_FLEX_ITEM_ID");

        OAKeyFlexBean dynDffItem;
        OAWebBean oldItem;
        OAWebBean concatSegBean;
        String oldItemNodeName;

        boolean initialFlexVOCreationFlag = false;
        // The flag is set on an add-button redirect, or when a filter panel internal event was
        // recorded for this region's node name.
        if (redirectFlag) {
            initialFlexVOCreationFlag = true;
        } else {
            if (Boolean.TRUE.equals(((OAPageContextImpl) context).getTransientSessionValue("lsrFilterPanelInternalEvent" +
                                                                                           advRegionRef.getUINodeName()))) {
                initialFlexVOCreationFlag = true;
            }
        }

        // The saved criteria are read once and removed at once, so they are applied in this pass
        // only. A later call finds no map and sets no row values.
        HashMap savedKeyFlexSearchCriteriaMap =
            (HashMap) context.getTransientSessionValue("KEY_FLEX_SAVED_SEARCH_CRITERIA");
        context.removeTransientSessionValue("KEY_FLEX_SAVED_SEARCH_CRITERIA");
        OAQueryBean queryBean =
            (OAQueryBean) OAWebBeanUtils.findParentByType(advRegionRef, "QUERY_BEAN",
                                                          OAQueryBean.class);

        boolean lsrEnabled = true;
        if (queryBean == null)
            lsrEnabled = false;
        else
            lsrEnabled = queryBean.isListSearchEnabled();

        for (Object o : dynKlex.keySet()) {
            String searchFieldKey = (String) o;
            dynDffItem = (OAKeyFlexBean) dynKlex.get(searchFieldKey);
            // Keys whose item is not found in the region are skipped, and their key flex bean goes
            // unused.
            oldItem = advRegionRef.findIndexedChildRecursive(searchFieldKey);
            if (oldItem != null) {
                // Copy the appropriate attributes to the new searchable key flex.
                oldItemNodeName = (String) oldItem.getAttributeValue(ORIGINAL_UINODE_NAME);

                Object promptVal = oldItem.getAttributeValue(ORIGINAL_PROMPT_VALUE);
                Object advancedSearchPrompt = oldItem.getAttributeValue(ADVANCED_SEARCH_PROMPT_BEAN);
                // The "end" child is captured from the old item before the item is replaced,
                // because it is later moved onto the combination LOV.
                concatSegBean = (OAWebBean) oldItem.getNamedChild("end");

                String qryMappingName = OACustomizationCOHelper.getQueryTableMapping(context, oldItemNodeName);

                HashMap flexCriterionInfoMap = ((OAAdvancedSearchBean) advRegionRef).getFlexCriterionInfoMap();

                // Criterion info for the original node name takes precedence over the query bean
                // mapping. Only this path takes the segment description setting from its source;
                // the mapped path always renders descriptions.
                if ((flexCriterionInfoMap != null) && (flexCriterionInfoMap.containsKey(oldItemNodeName))) {
                    OAFlexCriterionInfo flexInfo =
                        (OAFlexCriterionInfo) flexCriterionInfoMap.get(oldItemNodeName);

                    // Without a query table mapping, use the flex item id of the criterion info
                    if (qryMappingName == null) {
                        qryMappingName = flexInfo.getTableFlexItemId();
                    }

                    dynDffItem.setStructureCode(flexInfo.getStructureCode());
                    dynDffItem.setCCIDAttributeName(flexInfo.getCCIDAttributeName());
                    dynDffItem.setWhereClause(flexInfo.getWhereClause());
                    dynDffItem.setValidationDate(flexInfo.getValidationDate());
                    dynDffItem.setQualifier(flexInfo.getQualifier());
                    dynDffItem.setSegmentDescRendered(flexInfo.isSegmentDescrRendered());
                    dynDffItem.setDataSet(flexInfo.getDataSet());
                } else if (qryMappingName != null) {
                    // Copy the settings of the mapped key flex bean in the query bean
                    OAKeyFlexBean kffBean = ((OAKeyFlexBean) queryBean.findIndexedChildRecursive(qryMappingName));
                    // If no key flex bean matches the mapping name, the new bean keeps its own
                    // structure settings.
                    if (kffBean != null) {
                        dynDffItem.setStructureCode(kffBean.getStructureCode());
                        dynDffItem.setCCIDAttributeName(kffBean.getCCIDAttributeName());
                        dynDffItem.setWhereClause(kffBean.getWhereClause());
                        dynDffItem.setValidationDate(kffBean.getValidationDate());
                        dynDffItem.setQualifier(kffBean.getQualifier());
                        dynDffItem.setDataSet(kffBean.getDataSet());
                        dynDffItem.setSegmentDescRendered(true);
                    }
                }

                // Marks the new bean with the node name of the item it replaces.
                dynDffItem.setAttributeValue(ORIGINAL_UINODE_NAME, oldItemNodeName);

                dynDffItem.setDynamicInsertion(false);

                dynDffItem.setAttributeValue("KEY_FLEX_SEARCH_DYNAMIC_BEAN", Boolean.TRUE);

                // Use the code combination LOV
                dynDffItem.useCodeCombinationLOV(true);

                // Replace the old item with the new key flex bean in its parent
                OAWebBean oldItemParent = (OAWebBean) oldItem.getAttributeValue(PARENT);
                // The old item is taken to be the parent's first indexed child. It is removed and
                // the new key flex bean is appended, so any other children of that parent end up
                // before the new bean.
                oldItemParent.removeIndexedChild(0);
                oldItemParent.addIndexedChild(dynDffItem);

                OAApplicationModuleImpl am = (OAApplicationModuleImpl) context.getApplicationModule(advRegionRef);

                // The flex VO initialization is skipped for items other than the one just added
                boolean processNewFlexItem = initialFlexVOCreationFlag && !oldItemNodeName.equals(addedFlexItemId);

                // The skip flag is set only for items other than the one just added, and only on
                // an add-button redirect or a filter panel event. It is removed right after the
                // init call, so it does not carry over to the next item in the loop.
                if (processNewFlexItem) {
                    ((OAPageContextImpl) context).putTransientSessionValue("FLEX_DYN_VO_INIT_SKIP",
                                                                           Boolean.TRUE);
                }

                OAQueryHelper.initSearchableDFFBean(context, am, queryBean,
                                                    (OAAdvancedSearchBean) advRegionRef,
                                                    dynDffItem, false);

                ((OAPageContextImpl) context).removeTransientSessionValue("FLEX_DYN_VO_INIT_SKIP");

                // Segments are merged with the parent only after the bean has been initialised
                // above.
                dynDffItem.mergeSegmentsWithParent(context);

                // Set the old & new details in the _Combination lov bean
                String comboName = searchFieldKey + "_" + "COMBINATION";
                // The combination LOV is found by the key plus a suffix, e.g. Seg1 gives
                // Seg1_COMBINATION. If it is not found, no end child or prompt is copied.
                OAWebBean combLov = advRegionRef.findChildRecursive(comboName);

                if (combLov != null) {
                    if (concatSegBean != null) {
                        // With a new-style LOV, the captured bean becomes the end child as it is.
                        // Otherwise the existing end child and the captured bean are laid out side
                        // by side with a 5-pixel spacer between them.
                        if (Boolean.TRUE.equals(dynDffItem.getAttributeValue("NEW_KFF_LOV"))) {
                            combLov.setNamedChild("end", concatSegBean);
                        } else {
                            OAWebBean structuredName = (OAWebBean) combLov.getNamedChild("end");
                            OATableLayoutBean tbLayout =
                                (OATableLayoutBean) context.getWebBeanFactory().createWebBean(context,
                                                                                              "TABLE_LAYOUT");
                            OARowLayoutBean rowLayout =
                                (OARowLayoutBean) context.getWebBeanFactory().createWebBean(context,
                                                                                            "ROW_LAYOUT");
                            OACellFormatBean structName =
                                (OACellFormatBean) context.getWebBeanFactory().createWebBean(context,
                                                                                             "CELL_FORMAT");
                            OACellFormatBean spaceCell =
                                (OACellFormatBean) context.getWebBeanFactory().createWebBean(context,
                                                                                             "CELL_FORMAT");
                            OACellFormatBean concatSegCell =
                                (OACellFormatBean) context.getWebBeanFactory().createWebBean(context,
                                                                                             "CELL_FORMAT");
                            OASpacerBean spacer =
                                (OASpacerBean) context.getWebBeanFactory().createWebBean(context,
                                                                                         "SPACER");
                            spacer.setWidth(5);
                            structName.addIndexedChild(structuredName);
                            spaceCell.addIndexedChild(spacer);
                            concatSegCell.addIndexedChild(concatSegBean);
                            rowLayout.addIndexedChild(structName);
                            rowLayout.addIndexedChild(spaceCell);
                            rowLayout.addIndexedChild(concatSegCell);
                            tbLayout.addIndexedChild(rowLayout);
                            combLov.setNamedChild("end", tbLayout);
                        }
                    }

                    // Gives the combination LOV the original item's node name and prompt values,
                    // which were captured before the replacement.
                    combLov.setAttributeValue(ORIGINAL_UINODE_NAME, oldItemNodeName);
                    combLov.setAttributeValue(ORIGINAL_PROMPT_VALUE, promptVal);
                    combLov.setAttributeValue(ADVANCED_SEARCH_PROMPT_BEAN, advancedSearchPrompt);
                }

                // Saved criteria are matched by the query mapping name, so items without a mapping
                // never get a saved value.
                if ((savedKeyFlexSearchCriteriaMap != null) && (qryMappingName != null) &&
                    (savedKeyFlexSearchCriteriaMap.containsKey(qryMappingName))) {
                    Dictionary criteriaSegInfo =
                        (Dictionary) savedKeyFlexSearchCriteriaMap.get(qryMappingName);
                    String viewAttrName =
                        (String) criteriaSegInfo.get("criteriaViewAttributeName");
                    Object viewAttrValue = criteriaSegInfo.get("criteriaValue");

                    // Get the view usage name for the flex field ..
                    String dynViewUsageName = dynDffItem.getViewUsageName();

                    // The value is written to the current row of the flex view object named by the
                    // bean's view usage. If no such view object exists, the saved value is
                    // dropped.
                    ViewObject flexVO = am.findViewObject(dynViewUsageName);

                    if (flexVO != null) {
                        flexVO.getCurrentRow().setAttribute(viewAttrName, viewAttrValue);
                    }
                }
            }
        }
    }
}
