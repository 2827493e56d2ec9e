/*
 * Builds the columns of an OA Framework advanced table at runtime from a HashMap of column
 * descriptors. The descriptors sit under position keys "0", "1", … alongside named keys such as
 * "Exception", "DYNAMIC_VIEW_INSTANCE_NAME" and "MYDETAILBOOLEAN". setAdvancedTableProperties
 * binds the table to its view usage, may add a view-details icon column first, then adds one
 * sortable text column per labelled descriptor. The icon step can in turn append a work-panel
 * drill-down column and, when quick update is enabled, quick-update and notes popup columns.
 * Entries counted back from the map's total key count are read by position as the object function,
 * parameters and primary-key references for the view-details action. When the descriptor build has
 * failed, the two Exception methods hide the table or stack layout and post the "Exception"
 * entry's text as a dialog message instead.
 */
package oracle.apps.ieu.oa.webui.uicomponents;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;

import oracle.apps.cs.csz.common.CszIndustryTemplateUtil;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OADataBoundValueFireActionURL;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OASortableHeaderBean;
import oracle.apps.ieu.oa.beans.UWQAdvancedTableColumn;
import oracle.apps.ieu.oa.webui.UWQPageCO;
import oracle.cabo.ui.data.DictionaryData;

public class UWQAdvanceTable {
	/**
	 * Revision header that the static initializer on the next line records with VersionInfo once,
	 * when the class is initialized.
	 */
	public static final String RCS_ID = "$Header: UWQAdvanceTable.java 120.3.12020000.28 2016/12/13 08:29:06 jdoe noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

	/**
	 * Handles a failed descriptor build. It requires an entry under "Exception" whose MISC holds
	 * the message text, hides the table so no grid renders, and queues the text as a page dialog
	 * message. A map without that key makes data.get return null, and the call fails before the
	 * table is touched.
	 */
	public void setAdvancedTablePropertiesWhenExcepion(HashMap<String, UWQAdvancedTableColumn> data,
			OAAdvancedTableBean table, OAPageContext pageContext) {
		OAException Oae = new OAException(data.get("Exception").getMISC(), (byte) 0);
		table.setRendered(false);
		table.setViewUsageName("Temp");
		pageContext.putDialogMessage(Oae);
	}

	/**
	 * Same handling as setAdvancedTablePropertiesWhenExcepion, applied to a stack layout container
	 * instead of the table; the same "Exception" entry must be present.
	 */
	public void setStackLayoutPropertiesWhenExcepion(HashMap<String, UWQAdvancedTableColumn> data,
			OAStackLayoutBean layout, OAPageContext pageContext) {
		OAException Oae = new OAException(data.get("Exception").getMISC(), (byte) 0);
		layout.setRendered(false);
		layout.setViewUsageName("Temp");
		pageContext.putDialogMessage(Oae);
	}

	/**
	 * Entry point for a normal render. It expects positional descriptors plus named entries, and
	 * the descriptor under key colSet.size()-5 must exist with a non-null label because the first
	 * pass reads it unconditionally. canDrillDownFlag and isQuickUpdateEnable decide which extra
	 * icon columns the view-details step appends, and webBeanData supplies the row data that the
	 * action URLs bind to.
	 */
	public void setAdvancedTableProperties(HashMap<String, UWQAdvancedTableColumn> data, OAAdvancedTableBean table,
			OAPageContext pageContext, OAWebBean webBeanData, String resourceId, String canDrillDownFlag,
			UWQPageCO pageCo, boolean isQuickUpdateEnable) {
		// These stay null and 0 unless the scan below finds an IEU_ACTION_OBJECT_CODE column; a
		// null flag later tells setViewDetailsColumnProperties to leave out the object-code
		// parameter.
		String actionObjectCodeFlag = null;
		int actionObjectCodeColumn = 0;
		// Format dictionaries built once per call and shared by every data column: numbers get
		// numberFormat, date-times get textFormat, and other types get no column format.
		DictionaryData numberColumnFormat = new DictionaryData();
		numberColumnFormat.put("columnDataFormat", "numberFormat");
		DictionaryData columnDataFormat = new DictionaryData();
		columnDataFormat.put("columnDataFormat", "textFormat");
		// Without this key the table keeps whatever view usage it already had.
		if (data.get("DYNAMIC_VIEW_INSTANCE_NAME") != null) {
			table.setViewUsageName((
					data.get("DYNAMIC_VIEW_INSTANCE_NAME").getMISC()));
		}

		// The MISC of this entry names the row attribute the table uses for its detail disclosure.
		if (data.get("MYDETAILBOOLEAN") != null) {
			table.setDetailViewAttributeName(
					(data.get("MYDETAILBOOLEAN").getMISC()));
		}
		table.setRendered(true);
		table.setUserCustomizable(false);
		// keySet counts every key, named ones included, so a loop to colSet.size() probes position
		// keys 0..size-1 and skips missing positions through the null checks. Example: positions
		// 0..7 plus DYNAMIC_VIEW_INSTANCE_NAME and MYDETAILBOOLEAN give size 10.
		Set<String> colSet = data.keySet();

		// The IEU_ACTION_OBJECT_CODE column is located before the view-details column is built.
		for (int j = 0; j < colSet.size(); j++) {
			// Empty labels and the labels MYVIEWNAME and MYDETAILBOOLEAN are excluded, matching
			// the filter used for visible columns; if several qualifying entries carry the name,
			// the last position wins.
			UWQAdvancedTableColumn col = data.get(String.valueOf(j));
			if (col != null && col.getCOLUMN_LABEL() != null && !"".equals(col.getCOLUMN_LABEL())
					&& !"MYVIEWNAME".equals(col.getCOLUMN_LABEL()) && !"MYDETAILBOOLEAN".equals(col.getCOLUMN_LABEL())
					&& "IEU_ACTION_OBJECT_CODE".equals(col.getCOLUMN_NAME())) {
				actionObjectCodeFlag = "yes";
				actionObjectCodeColumn = j;
			}
		}

		for (int k = 0; k < colSet.size(); k++) {

			// The "" defaults make positions with no descriptor fail the label filter below, so
			// they add no column.
			String COLUMN_LABEL = "";
			String COLUMN_NAME = "";

			if (data.get(String.valueOf(k)) != null) {
				COLUMN_LABEL = data.get(String.valueOf(k)).getCOLUMN_LABEL();
				COLUMN_NAME = data.get(String.valueOf(k)).getCOLUMN_NAME();
			}

			// Runs only on the first pass, so the view-details icon column is added before any
			// data column and becomes the leftmost. It is skipped when the label at position
			// size-5 is "1"; with size 10 that is the descriptor under key "5".
			if ((k) == 0 && !data.get(String.valueOf(colSet.size() - 5)).getCOLUMN_LABEL().equals("1")) {
				setViewDetailsColumnProperties(pageContext, k, webBeanData, data, colSet, table, resourceId,
						actionObjectCodeColumn, actionObjectCodeFlag, canDrillDownFlag, pageCo, isQuickUpdateEnable);
			}
			// Pseudo-columns labelled MYVIEWNAME or MYDETAILBOOLEAN and unlabelled descriptors get
			// no column. The equals calls are made on the constants, so a null label reaches the
			// null check without throwing.
			if (!("MYVIEWNAME".equals(COLUMN_LABEL)) && !("MYDETAILBOOLEAN".equals(COLUMN_LABEL)) && COLUMN_LABEL != null
					&& !("".equals(COLUMN_LABEL))) {
				// Every bean ID and node name is suffixed with the position k, so the columns
				// built in this loop stay distinct within the table.
				OAColumnBean columnBean = (OAColumnBean) pageCo.createWebBean(pageContext, "COLUMN_BEAN", null,
						"colBeanBasic" + k);
				columnBean.setSortable(true);
				columnBean.setID("colBeanBasic" + k);
				columnBean.setNodeID("NodeId" + k);
				columnBean.setUINodeName("NodeName" + k);
				columnBean.setWrapEnabled(false);
				// Descriptors with VISIBLE_FLAG off still get a column bean; it is just not
				// rendered.
				if ((data.get(String.valueOf(k)).isVISIBLE_FLAG())) {
					columnBean.setRendered(true);
				} else
					columnBean.setRendered(false);
				OAMessageStyledTextBean textBeanCol = (OAMessageStyledTextBean) pageCo
						.createWebBean(pageContext, "MESSAGE_TEXT", null, "textBean" + k);
				textBeanCol.setViewAttributeName(null);
				textBeanCol.setViewAttributeName(COLUMN_NAME);
				textBeanCol.setID("textBean" + k);
				// The data type sets both the text bean's type and the column format. A DATA_TYPE
				// other than DATETIME or the framework's NUMBER constant leaves both at their
				// defaults.
				if (data.get(String.valueOf(k)).getDATA_TYPE() != null) {
					if ("DATETIME".equals(data.get(String.valueOf(k)).getDATA_TYPE())) {
						textBeanCol.setDataType("DATETIME");
						columnBean.setColumnFormat(columnDataFormat);
					} else if (OAWebBeanConstants.NUMBER_DATA_TYPE
							.equals(data.get(String.valueOf(k)).getDATA_TYPE())) {
						columnBean.setColumnFormat(numberColumnFormat);
						textBeanCol.setDataType("NUMBER");
					}
				}
				// The header shows the descriptor's label and lets the user sort on the column.
				OASortableHeaderBean sortableHeaderBean = (OASortableHeaderBean) pageCo
						.createWebBean(pageContext, "SORTABLE_HEADER_BEAN", null, "COL" + k);
				sortableHeaderBean.setNodeID("COL" + k);
				sortableHeaderBean.setID("COLID" + k);
				sortableHeaderBean.setUINodeName("NodeNameHeader" + k);
				sortableHeaderBean.setText(COLUMN_LABEL);
				sortableHeaderBean.setDescription("sortableHeaderBeanDesc" + k);
				sortableHeaderBean.setSortable(true);
				columnBean.setColumnHeader(sortableHeaderBean);
				columnBean.addIndexedChild(textBeanCol);
				// The table's indexed children are its columns in display order, so data columns
				// follow the icon columns in position order.
				table.addIndexedChild(columnBean);
			}

		}

	}

	/**
	 * Builds the leftmost view-details icon column; clicking it submits a ViewDetails event
	 * carrying the region code and the current row's values. It then appends the optional
	 * drill-down, quick-update and notes columns. It is called only with i = 0 from the first pass
	 * above, so every ID suffix here is 0. Entries at positions size-5 through size-2 are read
	 * without null checks as the object-function, object-parameters, primary-key column and
	 * primary-key value references, so each must exist.
	 */
	@SuppressWarnings("unchecked")
	private void setViewDetailsColumnProperties(OAPageContext pageContext, int i, OAWebBean webBeanData,
			HashMap<String, UWQAdvancedTableColumn> data, Set<String> colSet, OAAdvancedTableBean table,
			String resourceId, int actionObjectCodeColumn, String actionObjectCodeFlag, String canDrillDownFlag,
			UWQPageCO pageCo, boolean isQuickUpdateEnable) {
		OAColumnBean iconColumnBean = (OAColumnBean) pageCo.createWebBean(pageContext, "COLUMN_BEAN", null,
				"colBeanDetailId" + i);
		DictionaryData columnDataFormat = new DictionaryData();
		columnDataFormat.put("columnDataFormat", "iconButtonFormat");
		OAImageBean oaimageBean = (OAImageBean) pageCo.createWebBean(pageContext, "IMAGE", null,
				"ViewDetails" + i);
		oaimageBean.setText("View Details");
		oaimageBean.setSource("/OA_MEDIA/eyeglasses_24x24_transparent.gif");
		OASortableHeaderBean headerImage = (OASortableHeaderBean) pageCo.createWebBean(pageContext,
				"SORTABLE_HEADER_BEAN", null, "SortableHeaderImgId" + i);
		headerImage.setNodeID("SortableHeaderImg" + i);
		headerImage.setSortable(false);
		headerImage.setID("SortableHeaderImgId" + i);
		headerImage.setUINodeName("SortableHeaderImgUINodeName" + i);
		headerImage.setText("View Details");
		headerImage.setDescription("SortableHeaderDescImg" + i);
		// Static parameters are the same for every row: the root region code under param1 and, for
		// each column, its name (colN) and data type (typeN).
		String CurrentRegionName = pageContext.getRootRegionCode();
		Hashtable staticparam = new Hashtable(1);
		staticparam.put("param1", CurrentRegionName);
		// Bound parameters are evaluated per row: each {$NAME} token is filled from the current
		// row's attribute of that name in webBeanData.
		Hashtable boundparam = new Hashtable(1);
		String colStatic = "col";
		String typeStatic = "type";
		String boundParam = "val";
		// Only positions 0..size-6 are sent as row columns; the positions after them feed the
		// fixed parameters below. Hashtable rejects null values, so each included descriptor needs
		// a non-null column name and data type.
		for (int j = 0; j < colSet.size() - 5; j++) {
			String colName = "";
			if (data.get(String.valueOf(j)) != null) {
				colName = data.get(String.valueOf(j)).getCOLUMN_LABEL();
			}
			if (!("MYVIEWNAME".equals(colName)) && !("MYDETAILBOOLEAN".equals(colName)) && colName != null
					&& !("".equals(colName))) {
				staticparam.put(colStatic + j, data.get(String.valueOf(j)).getCOLUMN_NAME());
				staticparam.put(typeStatic + j, data.get(String.valueOf(j)).getDATA_TYPE());
				boundparam.put(boundParam + j, new OADataBoundValueFireActionURL((OAWebBeanData) webBeanData,
						"{$" + data.get(String.valueOf(j)).getCOLUMN_NAME() + "}"));
			}
		}
		// This is the highest column position sent above, not the column count: with size 10 the
		// loop covers keys "0" to "4" and this is "4".
		staticparam.put("IEU_GRID_COL_COUNT", (String.valueOf(colSet.size() - 6)));
		// Example with size 10: the function comes from key "5", the parameters from "6", the
		// primary-key column name from "7" and the primary-key value from "8".
		boundparam.put("IEU_OBJECT_FUNCTION", new OADataBoundValueFireActionURL((OAWebBeanData) webBeanData,
				"{$" + data.get(String.valueOf(colSet.size() - 5)).getCOLUMN_NAME() + "}"));
		boundparam.put("IEU_OBJECT_PARAMETERS", new OADataBoundValueFireActionURL((OAWebBeanData) webBeanData,
				"{$" + data.get(String.valueOf(colSet.size() - 4)).getCOLUMN_NAME() + "}"));

		boundparam.put("IEU_PARAM_PK_COL", new OADataBoundValueFireActionURL((OAWebBeanData) webBeanData,
				"{$" + data.get(String.valueOf(colSet.size() - 3)).getCOLUMN_NAME() + "}"));
		boundparam.put("IEU_PARAM_PK_VALUE", new OADataBoundValueFireActionURL((OAWebBeanData) webBeanData,
				"{$" + data.get(String.valueOf(colSet.size() - 2)).getCOLUMN_NAME() + "}"));
		// Added only when the pre-scan found an IEU_ACTION_OBJECT_CODE column; otherwise the event
		// carries no object code.
		if (actionObjectCodeFlag != null) {
			boundparam.put("IEU_PARAM_OBJECT_CODE", new OADataBoundValueFireActionURL((OAWebBeanData) webBeanData,
					"{$" + data.get(String.valueOf(actionObjectCodeColumn)).getCOLUMN_NAME() + "}"));
		}
		// Clicking the image submits the form and raises the ViewDetails event with both parameter
		// sets.
		oaimageBean.setFireActionForSubmit("ViewDetails", staticparam, boundparam, false, false);

		iconColumnBean.addIndexedChild(oaimageBean);
		iconColumnBean.setRendered(true);
		iconColumnBean.setColumnHeader(headerImage);
		iconColumnBean.setID("colBeanDetailId" + i);
		iconColumnBean.setNodeID("colBeanDetailNodeId" + i);
		iconColumnBean.setUINodeName("colBeanDetailUINodeName" + i);
		iconColumnBean.setWrapEnabled(false);
		iconColumnBean.setColumnFormat(columnDataFormat);
		// This is added before the optional columns below, so the order is view details,
		// drill-down, quick update, notes, then the data columns.
		table.addIndexedChild(iconColumnBean);
		// The drill-down column needs both the IEU_UI_SHOW_WORK_PANEL profile set to Y and
		// canDrillDownFlag set to Y; an unset profile returns null and counts as off.
		String showWorkPanel = pageContext.getProfile("IEU_UI_SHOW_WORK_PANEL");
		if (showWorkPanel != null && "Y".equals(showWorkPanel) && ("Y".equals(canDrillDownFlag))) {
			setPopupRegionForDrillDown(pageContext, i, table, data, resourceId, pageCo);
		}

		// The quick-update and notes columns are added together, in that order, only when the
		// caller enables quick update.
		if (isQuickUpdateEnable) {
			setPopupRegionForQuickUpdate(pageContext, i, table, data, resourceId, pageCo);
			setPopupRegionForQuickNotes(pageContext, i, table, data, resourceId, pageCo);
		}
	}

	/**
	 * Adds an Action column whose icon opens a parameterized popup showing the UWQ work panel
	 * region for the clicked row. It reads the DYNAMIC_VIEW_INSTANCE_NAME entry and the caller's
	 * node details map without null checks, so both must be set before this runs.
	 */
	private void setPopupRegionForDrillDown(OAPageContext pageContext, int i, OAAdvancedTableBean table,
			HashMap<String, UWQAdvancedTableColumn> data, String resourceId, UWQPageCO pageCo) {
		OAColumnBean iconColumnBeanPopup = (OAColumnBean) pageCo.createWebBean(pageContext, "COLUMN_BEAN",
				null, "colBeanDetailpopupId" + i);
		DictionaryData columnDataFormat = new DictionaryData();
		columnDataFormat.put("columnDataFormat", "iconButtonFormat");
		OAImageBean oaimageBean = (OAImageBean) pageCo.createWebBean(pageContext, "IMAGE", null,
				"ViewDetails" + i);
		oaimageBean.setText("View Details");
		oaimageBean.setSource("/OA_MEDIA/updateicon_enabled.gif");
		OASortableHeaderBean headerImage = (OASortableHeaderBean) pageCo.createWebBean(pageContext,
				"SORTABLE_HEADER_BEAN", null, "SortableHeaderPopupImgId" + i);
		headerImage.setNodeID("SortableHeaderPopupImg" + i);
		headerImage.setSortable(false);
		headerImage.setID("SortableHeaderPopupImgId" + i);
		headerImage.setUINodeName("SortableHeaderPopupImgUINodeName" + i);
		headerImage.setText("Action");
		headerImage.setDescription("SortableHeaderDescPopupImg" + i);
		headerImage.setVAlign("middle");

		OAMessageComponentLayoutBean oaMessageComponentLayoutBean = (OAMessageComponentLayoutBean) pageCo
				.createWebBean(pageContext, "MESSAGE_COMPONENT_LAYOUT_BEAN", null, "mescom" + i);
		oaMessageComponentLayoutBean.setID("mescom" + i);
		oaMessageComponentLayoutBean.setRendered(true);

		OAMessageLayoutBean oaMessageLayoutBean = (OAMessageLayoutBean) pageCo.createWebBean(pageContext,
				"MESSAGE_LAYOUT_BEAN", null, "layBean" + i);
		oaMessageLayoutBean.setID("layBean" + i);
		oaMessageLayoutBean.setRendered(true);

		// The popup ID is the fixed string myPopup, and the image below must name that same ID in
		// setPopupID to open it.
		OAPopupBean popupBean = (OAPopupBean) pageCo.createWebBean(pageContext, "POPUP", null, "myPopup");

		popupBean.setID("myPopup");
		popupBean.setUINodeName("myPopup");
		popupBean.setRegion("/oracle/apps/ieu/oa/webui/UWQWorkPanelRN");
		popupBean.setHeight("450");
		popupBean.setWidth("450");
		popupBean.setTitle("Work Action Panel");
		popupBean.setType("ParameterizedPopup");
		popupBean.setViewUsageName("" + data.get("DYNAMIC_VIEW_INSTANCE_NAME").getMISC() + "");
		// The parameter string holds selEnumId and viewName from the node details map, then the
		// resource ID, then one &NAME={@NAME} pair per column from getColumnAsParameters. This way
		// the popup receives the clicked row's values.
		popupBean.setParameters("selEnumId=" + pageCo.getnodeDetailsMap().get("SEL_ENUM_ID")
				+ "&RESOURCE_ID_AS_PARAM=" + resourceId + "&viewName="
				+ pageCo.getnodeDetailsMap().get("NODE_VIEW") + "" + getColumnAsParameters(data));

		// An onClick on the image opens the popup identified by myPopup.
		oaimageBean.setPopupEnabled(true);
		oaimageBean.setPopupRenderEvent("onClick");
		oaimageBean.setPopupID("myPopup");

		oaMessageLayoutBean.addIndexedChild(oaimageBean);
		oaMessageLayoutBean.addIndexedChild(popupBean);

		oaMessageLayoutBean.setVAlign("middle");

		iconColumnBeanPopup.setRendered(true);
		iconColumnBeanPopup.setColumnHeader(headerImage);
		iconColumnBeanPopup.setID("colBeanDetailpopupId" + i);
		iconColumnBeanPopup.setNodeID("colBeanDetailpopupNodeId" + i);
		iconColumnBeanPopup.setUINodeName("colBeanDetailpopupUINodeName" + i);
		iconColumnBeanPopup.setWrapEnabled(false);
		iconColumnBeanPopup.setColumnFormat(columnDataFormat);

		oaMessageComponentLayoutBean.addIndexedChild(oaMessageLayoutBean);

		// Popup and image are attached to the column itself, which is the bean that goes into the
		// table.
		iconColumnBeanPopup.addIndexedChild(popupBean);
		iconColumnBeanPopup.addIndexedChild(oaimageBean);

		table.addIndexedChild(iconColumnBeanPopup);

	}

	/**
	 * Adds a Quick Update column whose cell is a switcher. The row's QUICK_UPDATE_SWITCHER
	 * attribute selects the enabled or the disabled update icon, and only the enabled icon opens
	 * the modal quick-update popup for the row's key.
	 */
	private void setPopupRegionForQuickUpdate(OAPageContext pageContext, int i, OAAdvancedTableBean table,
			HashMap<String, UWQAdvancedTableColumn> data, String resourceId, UWQPageCO pageCo) {
		OAColumnBean oaQuickUpdateColumn = (OAColumnBean) pageCo.createWebBean(pageContext, "COLUMN_BEAN",
				null, "colBeanUpdDetailpopupId" + i);
		DictionaryData columnDataFormat = new DictionaryData();
		columnDataFormat.put("columnDataFormat", "iconButtonFormat");

		String viewDefName = null;
		if (data.get("DYNAMIC_VIEW_INSTANCE_NAME") != null) {
			viewDefName = (data.get("DYNAMIC_VIEW_INSTANCE_NAME").getMISC());
		}

		OASwitcherBean switcher = (OASwitcherBean) pageCo.createWebBean(pageContext, "SWITCHER", null,
				"QuickUpdateSwitcher" + i);
		// With no DYNAMIC_VIEW_INSTANCE_NAME entry, the switcher's view usage is set to null.
		switcher.setViewUsageName(viewDefName);
		switcher.setViewAttributeName("QUICK_UPDATE_SWITCHER");

		OAImageBean quickupdateEnabled = (OAImageBean) pageCo.createWebBean(pageContext, "IMAGE", null,
				"QuickupdateEnabled");
		quickupdateEnabled.setNodeID("QuickupdateEnabled");
		quickupdateEnabled.setUINodeName("QuickupdateEnabled");
		// Tooltip, image text and header text share one message lookup; when it returns null, the
		// literal Quick Update is used in each place.
		String quickupdateTooltip = pageContext.getMessage("CS", "CSZ_QUICK_UPDATE_COL_TITLE", null);
		if (quickupdateTooltip != null) {
			quickupdateEnabled.setShortDesc(quickupdateTooltip);
			quickupdateEnabled.setText(quickupdateTooltip);
		} else {
			quickupdateEnabled.setText("Quick Update");
			quickupdateEnabled.setShortDesc("Quick Update");
		}

		quickupdateEnabled.setSource("/OA_MEDIA/updateicon_enabled.gif");
		// The named-child names must match the values QUICK_UPDATE_SWITCHER can take, because a
		// switcher renders the child whose name equals the row's value.
		switcher.setNamedChild("QuickUpdateEnabled", quickupdateEnabled);

		OAImageBean quickupdate = (OAImageBean) pageCo.createWebBean(pageContext, "IMAGE", null,
				"QuickupdateDisbled");
		quickupdate.setNodeID("QuickupdateDisbled");
		quickupdate.setUINodeName("QuickupdateDisbled");
		if (quickupdateTooltip != null) {
			quickupdate.setShortDesc(quickupdateTooltip);
			quickupdate.setText(quickupdateTooltip);
		} else {
			quickupdate.setText("Quick Update");
			quickupdate.setShortDesc("Quick Update");
		}
		quickupdate.setSource("/OA_MEDIA/updateicon_disabled.gif");
		switcher.setNamedChild("QuickUpdateDisabled", quickupdate);

		OASortableHeaderBean headerNote = (OASortableHeaderBean) pageCo.createWebBean(pageContext,
				"SORTABLE_HEADER_BEAN", null, "SortableHeaderPopupNoteId");
		headerNote.setNodeID("SortableHeaderPopupNote" + i);
		headerNote.setSortable(false);
		headerNote.setID("SortableHeaderPopupNoteId" + i);
		headerNote.setUINodeName("SortableHeaderPopupNoteUINodeName" + i);
		headerNote.setText("Quick Update");
		if (quickupdateTooltip != null) {
			headerNote.setText(quickupdateTooltip);
		} else {
			headerNote.setText("Quick Update");
		}
		headerNote.setDescription("SortableHeaderDescNoteImg" + i);

		OAFlowLayoutBean f = (OAFlowLayoutBean) pageCo.createWebBean(pageContext, "FORM", null, "f1" + i);
		f.setID("fl" + i);
		f.setRendered(true);

		OAMessageComponentLayoutBean oaMessageComponentLayoutBeanUpd = (OAMessageComponentLayoutBean) pageCo
				.createWebBean(pageContext, "MESSAGE_COMPONENT_LAYOUT_BEAN", null, "mescomUpdate" + i);
		oaMessageComponentLayoutBeanUpd.setID("mescomUpdate" + i);
		oaMessageComponentLayoutBeanUpd.setRendered(true);
		OAMessageLayoutBean oaMessageLayoutBeanUpd = (OAMessageLayoutBean) pageCo.createWebBean(pageContext,
				"MESSAGE_LAYOUT_BEAN", null, "layBeanUpdate" + i);
		oaMessageLayoutBeanUpd.setID("layBeanUpdate" + i);
		oaMessageLayoutBeanUpd.setRendered(true);

		OAPopupBean popupBeanQuick = (OAPopupBean) pageCo.createWebBean(pageContext, "POPUP", null,
				"QuickSRUpdate");
		popupBeanQuick.setID("QuickSRUpdate");
		popupBeanQuick.setUINodeName("QuickSRUpdate");
		popupBeanQuick.setRegion("/oracle/apps/cs/csz/popup/sr/webui/QuickUpdateSRRN");
		popupBeanQuick.setHeight("450");
		popupBeanQuick.setWidth("800");
		popupBeanQuick.setType("ParameterizedPopup");
		// The title is looked up through CszIndustryTemplateUtil and left unset when the lookup
		// returns null.
		String title = CszIndustryTemplateUtil.cszGetMessage(pageContext, "CS", "CS_QUICK_UPDATE_SR_TITLE", null);
		if (title != null)
			popupBeanQuick.setTitle(title);
		popupBeanQuick.setModal(true);

		// The {@IEU_PARAM_PK_VALUE} token is filled from the clicked row, passing its primary-key
		// value as ieuIncidentId.
		popupBeanQuick.setParameters("ieuIncidentId={@IEU_PARAM_PK_VALUE}");

		// Only the enabled image is wired to the popup, so rows showing the disabled icon cannot
		// open it.
		quickupdateEnabled.setPopupEnabled(true);
		quickupdateEnabled.setPopupRenderEvent("onClick");
		quickupdateEnabled.setPopupID("QuickSRUpdate");

		// Nesting runs column, flow layout, message component layout, message layout, then
		// switcher; the popup sits beside the layouts inside the flow layout.
		oaMessageLayoutBeanUpd.addIndexedChild(switcher);
		oaMessageLayoutBeanUpd.setVAlign("middle");

		oaQuickUpdateColumn.setRendered(true);
		oaQuickUpdateColumn.setColumnHeader(headerNote);
		oaQuickUpdateColumn.setID("colBeanUpdDetailpopupId" + i);
		oaQuickUpdateColumn.setNodeID("colBeanUpdDetailpopupNodeId" + i);
		oaQuickUpdateColumn.setUINodeName("colBeanUpdDetailpopupUINodeName" + i);
		oaQuickUpdateColumn.setWrapEnabled(false);

		oaMessageComponentLayoutBeanUpd.addIndexedChild(oaMessageLayoutBeanUpd);
		f.addIndexedChild(oaMessageComponentLayoutBeanUpd);
		f.addIndexedChild(popupBeanQuick);
		oaQuickUpdateColumn.addIndexedChild(f);
		oaQuickUpdateColumn.setColumnFormat(columnDataFormat);
		table.addIndexedChild(oaQuickUpdateColumn);

	}

	/**
	 * Adds a Notes column built like the quick-update column. The row's NOTES_SWITCHER attribute
	 * picks the ENABLE or DISABLE icon, and only ENABLE opens a read-only notes popup for the row.
	 */
	private void setPopupRegionForQuickNotes(OAPageContext pageContext, int i, OAAdvancedTableBean table,
			HashMap<String, UWQAdvancedTableColumn> data, String resourceId, UWQPageCO pageCo) {
		OAColumnBean oaQuickUpdateColumn = (OAColumnBean) pageCo.createWebBean(pageContext, "COLUMN_BEAN",
				null, "colBeanNoteDetailpopupId" + i);
		DictionaryData columnDataFormat = new DictionaryData();
		columnDataFormat.put("columnDataFormat", "iconButtonFormat");

		String viewDefName = null;
		if (data.get("DYNAMIC_VIEW_INSTANCE_NAME") != null) {
			viewDefName = (data.get("DYNAMIC_VIEW_INSTANCE_NAME").getMISC());
		}

		OASwitcherBean switcher = (OASwitcherBean) pageCo.createWebBean(pageContext, "SWITCHER", null,
				"NotesSwitcher");
		switcher.setViewUsageName(viewDefName);
		switcher.setViewAttributeName("NOTES_SWITCHER");
		OAImageBean quickupdateEnabled = (OAImageBean) pageCo.createWebBean(pageContext, "IMAGE", null,
				"ENABLE");

		// One message serves as icon text and header text; unlike the quick-update column, there
		// is no literal fallback when it is null.
		String quickupdateTooltip = CszIndustryTemplateUtil.cszGetMessage(pageContext, "CS",
				"CSZ_SR_QUICK_NOTES", null);
		quickupdateEnabled.setText(quickupdateTooltip);
		quickupdateEnabled.setSource("/OA_MEDIA/notesicon_enabled.gif");
		quickupdateEnabled.setNodeID("ENABLE");
		quickupdateEnabled.setUINodeName("ENABLE");
		switcher.setNamedChild("ENABLE", quickupdateEnabled);
		OAImageBean quickupdate = (OAImageBean) pageCo.createWebBean(pageContext, "IMAGE", null, "DISABLE");
		quickupdate.setNodeID("DISABLE");
		quickupdate.setUINodeName("DISABLE");
		quickupdate.setText(quickupdateTooltip);
		quickupdate.setSource("/OA_MEDIA/notesicon_disabled.gif");
		switcher.setNamedChild("DISABLE", quickupdate);

		OAFlowLayoutBean f = (OAFlowLayoutBean) pageCo.createWebBean(pageContext, "FORM", null, "fl" + i);
		f.setID("fl" + i);
		f.setRendered(true);

		OASortableHeaderBean headerNote = (OASortableHeaderBean) pageCo.createWebBean(pageContext,
				"SORTABLE_HEADER_BEAN", null, "SortableHeaderPopupNotesId" + i);
		headerNote.setNodeID("SortableHeaderPopupNotes" + i);
		headerNote.setSortable(false);
		headerNote.setID("SortableHeaderPopupNotesId" + i);
		headerNote.setUINodeName("SortableHeaderPopupNotesUINodeName" + i);
		headerNote.setText(quickupdateTooltip);
		headerNote.setDescription("SortableHeaderDescNotesImg" + i);

		OAMessageComponentLayoutBean oaMessageComponentLayoutBeanUpd = (OAMessageComponentLayoutBean) pageCo
				.createWebBean(pageContext, "MESSAGE_COMPONENT_LAYOUT_BEAN", null, "mescomNotes" + i);
		oaMessageComponentLayoutBeanUpd.setID("mescomNotes" + i);
		oaMessageComponentLayoutBeanUpd.setRendered(true);
		OAMessageLayoutBean oaMessageLayoutBeanUpd = (OAMessageLayoutBean) pageCo.createWebBean(pageContext,
				"MESSAGE_LAYOUT_BEAN", null, "layBeanNotes" + i);
		oaMessageLayoutBeanUpd.setID("layBeanNotes" + i);
		oaMessageLayoutBeanUpd.setRendered(true);
		OAPopupBean popupBeanQuick = (OAPopupBean) pageCo.createWebBean(pageContext, "POPUP", null,
				"QuickSRNotes");
		popupBeanQuick.setID("QuickSRNotes");
		popupBeanQuick.setUINodeName("QuickSRNotes");
		popupBeanQuick.setRegion("/oracle/apps/cs/csz/popup/sr/webui/SRNotesPopupRN");
		popupBeanQuick.setHeight("450");
		popupBeanQuick.setWidth("800");
		String title = CszIndustryTemplateUtil.cszGetMessage(pageContext, "CS", "CSZ_SR_NOTES_POPUP_TITLE",
				null);
		popupBeanQuick.setTitle(title);
		popupBeanQuick.setType("ParameterizedPopup");
		// Passes the row's primary-key value as incidentId and its CONTACT_NAME attribute as
		// contactName.
		popupBeanQuick.setParameters(
				"incidentId={@IEU_PARAM_PK_VALUE}&contactName=" + "{@CONTACT_NAME}" + "");
		popupBeanQuick.setReadOnly(true);

		quickupdateEnabled.setPopupEnabled(true);
		quickupdateEnabled.setPopupRenderEvent("onClick");
		quickupdateEnabled.setPopupID("QuickSRNotes");

		oaMessageLayoutBeanUpd.addIndexedChild(switcher);
		oaMessageLayoutBeanUpd.setVAlign("middle");

		oaQuickUpdateColumn.setRendered(true);
		oaQuickUpdateColumn.setColumnHeader(headerNote);
		oaQuickUpdateColumn.setID("colBeanNoteDetailpopupId" + i);
		oaQuickUpdateColumn.setNodeID("colBeanNoteDetailpopupNodeId" + i);
		oaQuickUpdateColumn.setUINodeName("colBeanNoteDetailpopupUINodeName" + i);
		oaQuickUpdateColumn.setWrapEnabled(false);

		oaMessageComponentLayoutBeanUpd.addIndexedChild(oaMessageLayoutBeanUpd);
		f.addIndexedChild(oaMessageComponentLayoutBeanUpd);
		f.addIndexedChild(popupBeanQuick);
		oaQuickUpdateColumn.addIndexedChild(f);
		oaQuickUpdateColumn.setColumnFormat(columnDataFormat);
		table.addIndexedChild(oaQuickUpdateColumn);

	}

	@SuppressWarnings("unchecked")
	private String getColumnAsParameters(HashMap<String, UWQAdvancedTableColumn> data) {
		boolean first = true;
		Set<String> colSet = data.keySet();
		StringBuffer colData = new StringBuffer();
		for (int j = 0; j < colSet.size(); j++) {
			String COLUMN_NAME = null;
			UWQAdvancedTableColumn colstring = data.get(String.valueOf(j));
			if (colstring != null) {
				COLUMN_NAME = colstring.getCOLUMN_NAME();
				if (COLUMN_NAME != null) {
					// drop an inline /* ... */ comment from the column name
					int startIndex = COLUMN_NAME.indexOf("/*");
					int endIndex = COLUMN_NAME.indexOf("*/") + 2;
					if (startIndex >= 0 && endIndex > startIndex) {
						String remStr = COLUMN_NAME.substring(startIndex, endIndex);
						COLUMN_NAME = COLUMN_NAME.replace(remStr, "");
					}
					COLUMN_NAME = COLUMN_NAME.trim();
				}
				// The first visible column in position order is also sent as
				// PRIMARY_KEY_IN_ACTION_PANEL; with no visible column, that parameter is left out.
				if (first && colstring.isVISIBLE_FLAG()) {
					String param = "PRIMARY_KEY_IN_ACTION_PANEL";
					colData.append("&").append(param).append("=").append("{@").append(colstring.getCOLUMN_NAME())
							.append("}");
					first = false;
				}
				colData.append("&").append(COLUMN_NAME).append("=").append("{@")
						.append(colstring.getCOLUMN_NAME()).append("}");
			}
		}
		// Single quotes are removed from the whole result, names and tokens alike.
		return colData.toString().replace("'", "");
	}

}
