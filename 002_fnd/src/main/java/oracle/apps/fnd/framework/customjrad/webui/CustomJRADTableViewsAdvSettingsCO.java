/*
 * Builds and handles an advanced-settings table where each column (region item) of a personalized
 * table, HGRID, Gantt or advanced table region can have its label, required, updateable, total,
 * CSS, URL, default value and tip edited. processRequest resolves the target metadata element from
 * request parameters, lets initAdvancedSettingsVO fill AdvancedSettingsVO with one row per
 * eligible CustomRegionItemInfo from the transaction-transient list, hides or tunes table columns
 * by level and region style, and builds Cancel, Add and row action URLs. processFormRequest acts
 * only on Apply: it walks the same item list with the same filter and reads the VO rows back in
 * sequence into the items' new values, then redirects to the view update page. The two filters
 * must agree, because rows are matched to items by position and not by key. The inner bound values
 * decide per row, at render time, whether a cell is disabled.
 */
package oracle.apps.fnd.framework.customjrad.webui;

import com.sun.java.util.collections.ArrayList;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.custom.CustomizationInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OABoundValue;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAQueryUtils;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/**
 * Controller for the advanced settings table of a table personalization.
 */
public class CustomJRADTableViewsAdvSettingsCO extends OAControllerImpl implements CustomizationConstants {
	/**
	 * Version header string, registered with VersionInfo when the class is loaded through
	 * RCS_ID_RECORDED.
	 */
	public static final String RCS_ID = "$Header: CustomJRADTableViewsAdvSettingsCO.java 120.6.12020000.5 2018/01/22 06:30:52 builduser ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
			"oracle.apps.fnd.framework.customjrad.webui");
	/**
	 * Attribute names of AdvancedSettingsVO rows and child names of switcher beans in the table; a
	 * switcher attribute holds the name of the child to show in that row, so setting
	 * ShowTotalSwitcher to ShowBlank shows the blank child instead of the checkbox.
	 */
	private static final String LABEL_CSS_CLASS_ATTR = "LabelCSSClass";
	private static final String SHOW_CSS_SWITCHER_ATTR = "ShowCSSSwitcher";
	private static final String SHOW_DATA_CSS_CLASS_ATTR_BLANK = "DataCSSClassBlank";
	private static final String DATA_CSS_CLASS_ATTR = "DataCSSClass";
	private static final String URL_ATTR = "Url";
	private static final String SHOW_TOTAL_SWITCHER_ATTR = "ShowTotalSwitcher";
	private static final String SHOW_TOTAL_ATTR = "ShowTotal";
	private static final String DEF_VAL_SWITCHER_ATTR = "DefValSwitcher";
	private static final String DEF_VAL_VARCHAR2_ATTR = "DefValVarchar2";
	private static final String DEF_VAL_NUMBER_ATTR = "DefValNumber";
	private static final String DEF_VAL_DATE_ATTR = "DefValDate";
	/**
	 * Same text as SHOW_TOTAL_ATTR: the Show Total switcher bean, the VO attribute it reads and
	 * its checkbox child all share the name ShowTotal.
	 */
	private static final String SHOW_TOTAL_CHECKBOX_ITEM = "ShowTotal";
	private static final String SHOW_TOTAL_BLANK_ITEM = "ShowBlank";
	/**
	 * Y/N attribute; it is written from isUserCustomizable and read back into
	 * setNewUserCustomizable.
	 */
	private static final String USER_CUSTOMIZABLE_ATTR = "UserCustomizable";
	private static final String DEF_VAL_VARCHAR2_ITEM = "ShowVarchar2";
	private static final String DEF_VAL_NUMBER_ITEM = "ShowNumber";
	private static final String DEF_VAL_DATE_ITEM = "ShowDate";
	private static final String TIP_TYPE_ATTR = "TipType";
	private static final String TIP_MESSAGE_NAME_ATTR = "TipMessageName";
	private static final String TIP_MESSAGE_APPL_ID_ATTR = "TipMessageApplId";
	private static final String REQUIRED_FLAG_ATTR = "RequiredFlag";
	private static final String UPDATEABLE_ATTR = "Updateable";
	private static final String EDIT_ITEM_SWITCHER_ATTR = "EditItemSwitcher";
	private static final String EDIT_ITEM_ATTR = "EditItem";
	/**
	 * Child names of the edit and delete switchers; the image children are chosen only for rows
	 * whose item was inserted by a personalization.
	 */
	private static final String EDIT_ITEM_IMAGE_ITEM = "EditItemImage";
	private static final String EDIT_ITEM_BLANK_ITEM = "EditItemBlank";
	private static final String DELETE_ITEM_SWITCHER_ATTR = "DeleteItemSwitcher";
	private static final String DELETE_ITEM_ATTR = "DeleteItem";
	private static final String DELETE_ITEM_IMAGE_ITEM = "DeleteItemImage";
	private static final String DELETE_ITEM_BLANK_ITEM = "DeleteItemBlank";
	/**
	 * Switcher for the attachment category button; rows for attachment item styles get the button
	 * child, all others the blank child.
	 */
	private static final String CATEGORY_SWITCHER_ATTR = "CategorySwitcher";
	private static final String CATEGORY_BUTTON_ITEM = "CategoryButton";
	private static final String CATEGORY_BLANK_ITEM = "CategoryBlank";

	@Override
	public void processRequest(OAPageContext aPageContext, OAWebBean aWebBean) {
		// The base controller runs first, so the beans this method looks up are in place before
		// they are changed.
		super.processRequest(aPageContext, aWebBean);
		
		// Only the presence of the Simplified parameter counts, not its value; it later adds
		// saved-search entry parameters to the Cancel URL and clears the page title.
		boolean isSimplified = (aPageContext.getParameter("Simplified") != null);
		
		// Vertical container for everything this method adds: spacer, help text, level labels and
		// finally the settings table, in the order they are added.
		OAStackLayoutBean vStackLayout = (OAStackLayoutBean)createWebBean(aPageContext, "STACK_LAYOUT");
		aWebBean.addIndexedChild(vStackLayout);
		String levelIdStr = aPageContext.getParameter("levelId");
		// A missing levelId is treated as 60, the user-level case; a value that is not an integer
		// makes Integer.parseInt throw NumberFormatException.
		int levelId = (levelIdStr == null) ? 60 : Integer.parseInt(levelIdStr);
		String custViewId = aPageContext.getParameter("CUSTVIEWID");
		MDSContext vMDSContext = aPageContext.getMDSContext();
		String jradRefAttrVal = aPageContext.getParameter("jradRef");
		String jradRefIdAttr = aPageContext.getParameter("CUSTREFIDATTR");
		// When views are stored on a shared region and this is not an update, jradRef is swapped
		// for the table region found in the metadata document of the referenced element, so every
		// lookup below targets the shared region.
		boolean actionUpdate = ("update".equals(aPageContext.getParameter("custAction")));
		String storeViewsOnSharedRegion = aPageContext.getParameter("storeViewsOnSharedRegion");
		if ("Y".equals(storeViewsOnSharedRegion) && !(actionUpdate)) { 
			MElement vTableElement = OACustomizationCOHelper.getMElement(vMDSContext, null, jradRefAttrVal); 
       		String vSharedTableRegionCode = 
       		   OACustomizationCOHelper.findTableRegion(aPageContext, 
                                    OACustomizationCOHelper.getMElementDocName(aPageContext, vTableElement));
       		jradRefAttrVal = vSharedTableRegionCode;
		} 
		
		MElement tableElement = null;
		try {
			// Resolves the metadata element to personalize; the region style read from it later
			// decides which columns appear.
			tableElement = MElement.findElement(vMDSContext, jradRefAttrVal);
		} catch (MetadataDefException e) {
			OAException.wrapperException(e);
		}
		// CUSTREFIDATTR can arrive as an empty string or the literal text "null" from a URL; only
		// a real value narrows the element to the named relative child.
		if ((jradRefIdAttr != null) && (!"".equals(jradRefIdAttr)) && (!"null".equals(jradRefIdAttr))) {
			try {
				tableElement = tableElement.findRelative(vMDSContext, jradRefIdAttr);
			} catch (MetadataDefException e) {
				OAException.wrapperException(e);
			}
		}

		// Level value and indicator are passed on to the row action and Cancel URLs and to the
		// Required bound value.
		String levelValue = aPageContext.getParameter("levelValue");
		String custLevelIndicator = aPageContext.getParameter("CustLevelIndicator");
		String custLevelIndicatorName = aPageContext.getParameter("CustLevelIndicatorName");

		// Level classes: below 60 is administration, 60 and 80 are user (root) levels, 70 is
		// dynamic; for example levelId 30 makes isAdmin true, while 70 sets only isDynamic.
		boolean isAdmin = levelId < 60;
		boolean isRoot = (levelId == 60) || (levelId == 80);

		boolean isDynamic = (levelId == 70);

		OASpacerBean spacerBean = (OASpacerBean)createWebBean(aPageContext, aWebBean, "SpacerAbove_10");
		vStackLayout.addIndexedChild(spacerBean);

		OAStaticStyledTextBean aditionalInfoBean =
			(OAStaticStyledTextBean)createWebBean(aPageContext, aWebBean, "AdvSettingsHelp");
		// Admin levels get the admin help message; other levels get the general help, and root
		// levels also a short description about column totals.
		if (isAdmin)
			aditionalInfoBean.setText(aPageContext,
				aPageContext.getMessage("FND", "FND_ADV_SETTINGS_HELP_ADMIN", null));
		else {
			aditionalInfoBean.setText(aPageContext,
				aPageContext.getMessage("FND", "FND_ADV_SETTINGS_HELP", null));
			if (isRoot) aditionalInfoBean.setShortDesc(
				aPageContext.getMessage("FND", "CUST_REN_TOTAL_SHORT_DESC", null));
		}
		vStackLayout.addIndexedChild(aditionalInfoBean);
		// Admin levels add an instruction line about the metadata repository below the help text.
		if (isAdmin) {
			OAStaticStyledTextBean mdsRepository = (OAStaticStyledTextBean)createWebBean(aPageContext, "LABEL");
			mdsRepository.setStyleClass("OraInstructionText");
			mdsRepository.setText(
				aPageContext, aPageContext.getMessage("FND", "FND_PER_MDS_REPOS", null));
			vStackLayout.addIndexedChild(mdsRepository);
		}

		// The personalization level name is shown in upper case when the indicator is present;
		// unless the indicator equals "site", the level value name follows between spacers, and a
		// null indicator also takes that branch.
		if (isAdmin) {
			OASpacerBean aLevelSpacerBean = (OASpacerBean)createWebBean(aPageContext, aWebBean, "LevelSpacer_20");
			if (custLevelIndicator != null) {
				vStackLayout.addIndexedChild(aLevelSpacerBean);
				OAMessageStyledTextBean vPerLevel =
					(OAMessageStyledTextBean)createWebBean(aPageContext, aWebBean, "PersonalizationLevel");
				vPerLevel.setText(custLevelIndicator.toUpperCase());
				vStackLayout.addIndexedChild(vPerLevel);
			}
			if (!"site".equals(custLevelIndicator)) {
				OASpacerBean spacer2Bean = (OASpacerBean)createWebBean(aPageContext, aWebBean, "LevelSpacer_10");
				vStackLayout.addIndexedChild(spacer2Bean);
				OAMessageStyledTextBean vPerLevelValue =
					(OAMessageStyledTextBean)createWebBean(aPageContext, aWebBean, "PersonalizationLevelValue");
				vPerLevelValue.setText(aPageContext, custLevelIndicatorName);
				vStackLayout.addIndexedChild(vPerLevelValue);
				vStackLayout.addIndexedChild(aLevelSpacerBean);
			} else
				vStackLayout.addIndexedChild(aLevelSpacerBean);
		}

		OAPageLayoutBean vPageLayout = aPageContext.getPageLayoutBean();
		// Root levels point the page help to the user advanced page; all other levels to the
		// general advanced settings page.
		if (isRoot)
			vPageLayout.setHelpTarget("FND_FNDCUSTOMADVUSER");
		else {
			vPageLayout.setHelpTarget("FND_FNDCUSTOMADVSETTINGSPAGE");
		}

		String regionCode = aPageContext.getParameter("custRegionCode");
		String regionApplId = aPageContext.getParameter("custRegionApplId");
		
		// Region style of the resolved element; TABLE, ADVANCED_TABLE_BEAN, HGRID and GANTT drive
		// which columns are shown below.
		String regionStyle = OACustomizationCOHelper.styleForMElement(aPageContext, tableElement);
		boolean isTable = "TABLE".equals(regionStyle);
		boolean isAdvancedTable = "ADVANCED_TABLE_BEAN".equals(regionStyle);
		boolean isHgrid = "HGRID".equals(regionStyle);
		boolean isGantt = "GANTT".equals(regionStyle);

		// A customization header text for the region, if present and not empty, replaces the
		// header bean's text; aWebBean is cast to OAHeaderBean for this.
		DataObject data = aPageContext.getCustomizationHeaderTexts(regionCode, regionApplId);
		if (data != null) {
			String headerText =
				(String)data.selectValue(aPageContext.getRenderingContext(), "_ADVSETTINGS_HEADER_TEXT");
			if (headerText != null && !"".equals(headerText)) {
				((OAHeaderBean)aWebBean).setText(aPageContext, headerText);
			}
		}


		// Initial StringBuffer capacity from the lengths of the fixed URL parts plus 40; it is
		// only a starting size and the buffer grows as needed for the encoded values.
		int urlParametersEditDelete = "OA.jsp".length() + "akRegionCode".length() +
			"CustomJRADExtendedItemPage".length() + "akRegionApplicationId".length() +
			"extActionParam".length() + 40;
		StringBuffer bufEditDelete = new StringBuffer(urlParametersEditDelete);
		// URL of the extended item page carrying level, level value, indicator, jradRef and
		// CUSTREFIDATTR; it ends in "extActionParam=" so the caller appends the action, e.g.
		// extActionAdd gives ...&extActionParam=extActionAdd.
		bufEditDelete.append("OA.jsp").append('?').append("akRegionCode").append('=').append("CustomJRADExtendedItemPage").append('&').append("akRegionApplicationId").append('=').append("0").append('&').append("levelId").append('=').append(levelId).append('&').append("levelValue").append('=').append(OAUrl.encode(aPageContext, levelValue)).append('&').append("CustLevelIndicator").append('=').append(OAUrl.encode(aPageContext, custLevelIndicator)).append('&').append("jradRef").append('=').append(OAUrl.encode(aPageContext, jradRefAttrVal)).append('&').append("CUSTREFIDATTR").append('=').append(OAUrl.encode(aPageContext, jradRefIdAttr)).append('&').append("retainAM=Y&addBreadCrumb=S").append(OACustomizationCOHelper.getMenuContextParameter(aPageContext)).append('&').append("extActionParam").append('=');
		String editDeleteUrl = bufEditDelete.toString();
		
		if (isRoot){
			// Root levels get another spacer and a page title about renaming columns and totals.
			spacerBean = (OASpacerBean)createWebBean(aPageContext, aWebBean, "SpacerBelow_10");
			vStackLayout.addIndexedChild(spacerBean);
			vPageLayout.setTitle(aPageContext.getMessage("FND", "FND_CUSTOM_REN_COLS_TOTAL", null));
		}

		// The VO is rebuilt before the table bean is created; its row count becomes the number of
		// rows displayed, so every eligible column fits on one page and navigation is turned off.
		int initVORowCount = initAdvancedSettingsVO(aPageContext, aWebBean, isAdmin, isRoot, isDynamic);
		
		OATableBean tableBean = (OATableBean)createWebBean(aPageContext, aWebBean, "AdvSettingsTable");

		tableBean.setNumberOfRowsDisplayed(initVORowCount);
		tableBean.setTableNavigationDisplayed(false);
		// Rich table interactions are disabled and the table gets a short description from the
		// same message as the root title.
		tableBean.disableRichInteractions();
		tableBean.setShortDesc(aPageContext.getMessage("FND", "FND_CUSTOM_REN_COLS_TOTAL", null));

		// At administration level the "UserCustomizable" checkbox is only shown for
		// TABLE, HGRID, GANTT and ADVANCED_TABLE_BEAN regions.
		if (isAdmin && !isTable && !isHgrid && !isGantt && !isAdvancedTable) {
				// A missing bean is skipped, so a table definition without the UserCustomizable
				// column still renders.
				OAMessageCheckBoxBean vCheckBox =
					(OAMessageCheckBoxBean)tableBean.findIndexedChildRecursive(USER_CUSTOMIZABLE_ATTR);
				if (vCheckBox != null)
					vCheckBox.setRendered(false);
		}
		// For user-level and dynamic personalization hide all the columns
		// except the ones that remain editable there.
		if (isRoot || isDynamic) {
				// For root and dynamic levels, every bean looked up here is hidden when found;
				// Show Total, Required is not among them and Category is handled separately.
				OAMessageCheckBoxBean vCheckBox =
					(OAMessageCheckBoxBean)tableBean.findIndexedChildRecursive(USER_CUSTOMIZABLE_ATTR);
				if (vCheckBox != null)
					vCheckBox.setRendered(false);
				OAMessageTextInputBean vTIB =
					(OAMessageTextInputBean)tableBean.findIndexedChildRecursive(LABEL_CSS_CLASS_ATTR);
				if (vTIB != null)
					vTIB.setRendered(false);
				OASwitcherBean vSB =
					(OASwitcherBean)tableBean.findIndexedChildRecursive("ShowCSS");
				if (vSB != null)
					vSB.setRendered(false);
				OAMessageTextInputBean aMTIB =
					(OAMessageTextInputBean)tableBean.findIndexedChildRecursive("Url");
				if (aMTIB != null)
					aMTIB.setRendered(false);
				vSB = (OASwitcherBean)tableBean.findIndexedChildRecursive("DefaultValue");
				if (vSB != null)
					vSB.setRendered(false);
				OAMessageChoiceBean mCBChoice =
					(OAMessageChoiceBean)tableBean.findIndexedChildRecursive("TipType");
				if (mCBChoice != null)
					mCBChoice.setRendered(false);
				OAWebBean vWB =
					(OAWebBean)tableBean.findIndexedChildRecursive("TipMessageName");
				if (vWB != null)
					vWB.setRendered(false);
				OAFormValueBean vFB =
					(OAFormValueBean)tableBean.findIndexedChildRecursive("TipMessageApplId");
				if (vFB != null)
					vFB.setRendered(false);
				vCheckBox = (OAMessageCheckBoxBean)tableBean.findIndexedChildRecursive("Required");
				if (vCheckBox != null)
					vCheckBox.setRendered(false);
				vCheckBox = (OAMessageCheckBoxBean)tableBean.findIndexedChildRecursive("Updateable");
				if (vCheckBox != null)
					vCheckBox.setRendered(false);
				vSB = (OASwitcherBean)tableBean.findIndexedChildRecursive("EditItem");
				if (vSB != null)
					vSB.setRendered(false);
				vSB = (OASwitcherBean)tableBean.findIndexedChildRecursive("DeleteItem");
				if (vSB != null)
					vSB.setRendered(false);
		}
		// The bean named DataCSSClass is hidden at every level and for every region style.
		OAMessageTextInputBean vDataCSS =
			(OAMessageTextInputBean)tableBean.findIndexedChildRecursive(DATA_CSS_CLASS_ATTR);
		if (vDataCSS != null)
			vDataCSS.setRendered(false);
		
		// Show Total column: its switcher children are typed VARCHAR2 because the VO holds Y, N or
		// null there, and the column renders for TABLE regions or for advanced tables that contain
		// a total row bean.
		OASwitcherBean aSwitch = (OASwitcherBean)tableBean.findIndexedChildRecursive(SHOW_TOTAL_ATTR);
		if (aSwitch != null) {
			// "Show Total" values are Y/N strings
			((OAWebBeanDataAttribute)(aSwitch.getNamedChild(SHOW_TOTAL_CHECKBOX_ITEM))).setDataType("VARCHAR2");
			((OAWebBeanDataAttribute)(aSwitch.getNamedChild(SHOW_TOTAL_BLANK_ITEM))).setDataType("VARCHAR2");
			
			aSwitch.setRendered(isTable);
			//In case of AT if Total row is present, show Show Total column.
			boolean totalrow = OACustomizationCOHelper.isTotalRowBeanPresent(aPageContext, jradRefAttrVal);
			if(isAdvancedTable && totalrow)
				aSwitch.setRendered(true);
		}
		
		// The Required checkbox gets a render-time bound value that disables it in rows whose item
		// is required in the base definition at this level.
		OAMessageCheckBoxBean reqCheckBox = (OAMessageCheckBoxBean)tableBean.findIndexedChildRecursive("Required");
		if (reqCheckBox != null) {
			reqCheckBox.setAttributeValue(DISABLED_ATTR, new CustomRequiredDisabledBV(tableElement, isAdmin, custLevelIndicator, levelValue));
		}
		
		// Attaches the nested-region disabled bound value to the editable columns of the table.
		assosciateNestedRegionBoundValue(aPageContext, aWebBean, tableBean, tableElement);
		// increase "Url" field width
		OAMessageTextInputBean aMTIB =
			(OAMessageTextInputBean)tableBean.findIndexedChildRecursive("Url");
		if (aMTIB != null) {
			// Url input accepts up to 2000 characters and is 40 columns wide.
			aMTIB.setMaximumLength(2000);
			aMTIB.setColumns(40);
		}
		
		// The Edit, Delete and Category destinations each take the design-time destination plus
		// jradRef, levelValue, CustLevelIndicator, retainAM and breadcrumb flags, then inquiry and
		// advanced-search parameters; the code relies on these switchers and their children being
		// present in the table.
		OASwitcherBean vSB = (OASwitcherBean)tableBean.findIndexedChildRecursive(EDIT_ITEM_ATTR);
		OAImageBean EItem = (OAImageBean)vSB.getNamedChild(EDIT_ITEM_IMAGE_ITEM);
		String destination = EItem.getDestination();
		destination = destination + "&jradRef=" + OAUrl.encode(aPageContext, jradRefAttrVal) + "&levelValue=" + OAUrl.encode(aPageContext, aPageContext.getParameter("levelValue")) + "&CustLevelIndicator=" + OAUrl.encode(aPageContext, custLevelIndicator) + "&retainAM=Y&addBreadCrumb=S";
		destination = OACustomizationCOHelper.appendInqParams(aPageContext, destination);
		destination = OACustomizationCOHelper.appendAdvSearchParams(aPageContext, destination);
		EItem.setDestination(destination);
		vSB = (OASwitcherBean)tableBean.findIndexedChildRecursive(DELETE_ITEM_ATTR);
		EItem = (OAImageBean)vSB.getNamedChild(DELETE_ITEM_IMAGE_ITEM);
		destination = EItem.getDestination();
		destination = destination + "&jradRef=" + OAUrl.encode(aPageContext, jradRefAttrVal) + "&levelValue=" + OAUrl.encode(aPageContext, aPageContext.getParameter("levelValue")) + "&CustLevelIndicator=" + OAUrl.encode(aPageContext, custLevelIndicator) + "&retainAM=Y&addBreadCrumb=S";
		destination = OACustomizationCOHelper.appendInqParams(aPageContext, destination);
		destination = OACustomizationCOHelper.appendAdvSearchParams(aPageContext, destination);
		EItem.setDestination(destination);

		vSB = (OASwitcherBean)tableBean.findIndexedChildRecursive(CATEGORY_SWITCHER_ATTR);
		OAButtonBean vCatButton = (OAButtonBean) vSB.getNamedChild(CATEGORY_BUTTON_ITEM);
		destination = vCatButton.getDestination();
		destination = destination + "&jradRef=" + OAUrl.encode(aPageContext, jradRefAttrVal) + "&levelValue=" + OAUrl.encode(aPageContext, aPageContext.getParameter("levelValue")) + "&CustLevelIndicator=" + OAUrl.encode(aPageContext, custLevelIndicator) + "&retainAM=Y&addBreadCrumb=S";
		destination = OACustomizationCOHelper.appendInqParams(aPageContext, destination);
		destination = OACustomizationCOHelper.appendAdvSearchParams(aPageContext, destination);
		vCatButton.setDestination(destination);
		
		// The category column is hidden when no item in the transient list has an attachment
		// style.
		if (! toRenderAttachCategories(aPageContext, aWebBean))
			vSB.setRendered(false);

		// The table is added to the stack layout last, below the help and level beans.
		vStackLayout.addIndexedChild(tableBean);
		if (aSwitch != null) {
			// Only when the Show Total switcher exists: the table is prepared for rendering, then
			// the column format at the ShowTotal column's child index is set to iconButtonFormat.
			tableBean.prepareForRendering(aPageContext);
			((DictionaryData)(tableBean.getColumnFormats().getItem
					(aPageContext.findChildIndex(tableBean, SHOW_TOTAL_ATTR)))).put("columnDataFormat", "iconButtonFormat");
		}

		String disableApply = aPageContext.getParameter("DISABLE_APPLY");
		// Only the exact text "true" disables Apply; any other value or none leaves it enabled.
		boolean toDisableApply = ((disableApply != null) && (disableApply.equals("true")));

		String screenParams = null;
		// Cancel keeps its design-time destination and gets screenParams appended so the previous
		// page reopens with the same region, level and view parameters.
		OAPageButtonBarBean vPageButtonBar = (OAPageButtonBarBean)vPageLayout.findChildRecursive("AdvSettingsButtonBar");
		OAButtonBean aCancelButton =
			(OAButtonBean)vPageButtonBar.findIndexedChildRecursive("AdvSettingsCancel");
		String destUrl = aCancelButton.getDestination();
		CustomizationInfo cstmInfo =
			(CustomizationInfo)aPageContext.getTransactionTransientValue("customizationInfoKey");
		// jradRef here is the raw request parameter, not the shared region swapped in above, so
		// the calling page gets back the reference it sent; frmAdvStngs=Y marks the return as
		// coming from this page.
		screenParams =
			"custRegionCode=" + OAUrl.encode(aPageContext, aPageContext.getParameter("custRegionCode")) + "&" +
			"custRegionApplId=" + OAUrl.encode(aPageContext, aPageContext.getParameter("custRegionApplId")) + "&" +
			"jradRef=" + OAUrl.encode(aPageContext, aPageContext.getParameter("jradRef")) + "&" +
			"CUSTREFIDATTR=" + OAUrl.encode(aPageContext, jradRefIdAttr) + "&" +
			"custAction=" + OAUrl.encode(aPageContext, aPageContext.getParameter("custAction")) + "&" +
			"levelId=" + OAUrl.encode(aPageContext, aPageContext.getParameter("levelId")) + "&" +
			"levelValue=" + OAUrl.encode(aPageContext, aPageContext.getParameter("levelValue")) + "&" +
			"CustLevelIndicator=" + OAUrl.encode(aPageContext, custLevelIndicator) + "&" +
			"CustLevelIndicatorName=" + OAUrl.encode(aPageContext, custLevelIndicatorName) +
			"&custName=" + OAUrl.encode(aPageContext, aPageContext.getParameter("custName")) +
			"&CUSTVIEWID=" + OAUrl.encode(aPageContext, aPageContext.getParameter("CUSTVIEWID")) +
			"&persViewTypeFlag=" + OAUrl.encode(aPageContext, aPageContext.getParameter("persViewTypeFlag")) +
			"&frmAdvStngs=Y" +
			"&retainAM=Y&addBreadCrumb=S";
		// Optional parameters are appended only when present: the shared-region flag,
		// jradViewSource, _referencepath for the dynamic level, _backurl and showTree.
		if ("Y".equals(storeViewsOnSharedRegion)) 
		  screenParams += "&storeViewsOnSharedRegion=Y";
		String vJradViewSource = aPageContext.getParameter("jradViewSource"); 
        if (vJradViewSource != null && !("".equals(vJradViewSource))) 
         screenParams = screenParams + "&jradViewSource=" + OAUrl.encode(aPageContext, vJradViewSource);
		if (isDynamic) screenParams = screenParams + "&" + "_referencepath".intern() + "=" + OAUrl.encode(aPageContext, aPageContext.getParameter("_referencepath".intern()));
		String backurl = aPageContext.getParameter("_backurl");
		if (backurl != null)
			screenParams = screenParams + "&_backurl=" + OAUrl.encode(aPageContext, backurl);
		String showTree = aPageContext.getParameter("showTree");
		if (showTree != null)
			screenParams = screenParams + "&showTree=" + OAUrl.encode(aPageContext, showTree);
		destUrl = destUrl + "&" + screenParams + OACustomizationCOHelper.getMenuContextParameter(aPageContext);
        destUrl = OACustomizationCOHelper.appendInqParams(aPageContext, destUrl);
        destUrl = OACustomizationCOHelper.appendAdvSearchParams(aPageContext, destUrl);
        // In simplified mode Cancel also carries the saved-search entry parameters and
        // isPopupRegion=Y.
        if (isSimplified) {
            String newParams = destUrl + OAQueryUtils.getManageSavedSearchEntryParameters();
            newParams = newParams + "&isPopupRegion=Y";
            
            destUrl = newParams;
            
         }  
		aCancelButton.setDestination(destUrl);
		aCancelButton.setShortDesc(aPageContext.getMessage("FND", "CUST_REN_TOTAL_CANCEL_HELP", null));
		OASubmitButtonBean aApplyButton =
			(OASubmitButtonBean)vPageButtonBar.findIndexedChildRecursive("AdvSettingsApply");
		// Apply is disabled when asked; root levels get an Apply short description about totals.
		if (toDisableApply) aApplyButton.setDisabled(true);
		if (isRoot)
			aApplyButton.setShortDesc(
				aPageContext.getMessage("FND", "CUST_REN_TOTAL_APPLY_HELP", null));

		// For admin levels up to 30, this page's URL with its region and reference parameters is
		// stored as a transaction value; an Add button for the extended item page is added unless
		// Apply is disabled.
		if (isAdmin && levelId <= 30) {
			aPageContext.putTransactionValue("AdvancedSettingsPageUrl",
				aPageContext.getCurrentUrlForRedirect() +
				"&custRegionCode=" + OAUrl.encode(aPageContext, aPageContext.getParameter("custRegionCode")) +
				"&custRegionApplId=" + OAUrl.encode(aPageContext, aPageContext.getParameter("custRegionApplId")) +
				"&jradRef=" + OAUrl.encode(aPageContext, jradRefAttrVal) +
				"&CUSTREFIDATTR=" + OAUrl.encode(aPageContext, jradRefIdAttr) + "&retainAM=Y&addBreadCrumb=S");
			if (! toDisableApply) {
				OAButtonBean aAddButton = (OAButtonBean)createWebBean(aPageContext ,"BUTTON", null, "addItemButton");
				String destinationAdd = OACustomizationCOHelper.appendInqParams(aPageContext, editDeleteUrl);
				destinationAdd = OACustomizationCOHelper.appendAdvSearchParams(aPageContext, destinationAdd);
				// The add action name completes the trailing extActionParam= of editDeleteUrl.
				aAddButton.setDestination(destinationAdd + "extActionAdd");
				aAddButton.setText(aPageContext.getMessage("FND", "EXT_ADD_BUTTON", null));
				vPageButtonBar.addIndexedChild(aAddButton);
			}
		}
		
		if (isSimplified) {
			// Simplified mode removes the page title, after everything else is built.
			aPageContext.getPageLayoutBean().setTitle(null);
		}

	}

	/**
	 * Empties AdvancedSettingsVO and creates one row per eligible item from the transient list,
	 * inserting rows in item order; returns the number of rows created, 0 when the item list or
	 * region info is missing.
	 */
	private final int initAdvancedSettingsVO(OAPageContext aPageContext, OAWebBean aWebBean,
		boolean isAdmin, boolean isRoot, boolean isDynamic) {

		OAViewObject aVO =
			(OAViewObject)aPageContext.getApplicationModule(aWebBean).findViewObject("AdvancedSettingsVO");
		// A max fetch size of 0 keeps the VO from querying, so it holds only the rows created
		// here; the loop then removes any rows still present from an earlier request.
		aVO.setMaxFetchSize(0);
		aVO.clearCache();
		aVO.reset();
		while (aVO.hasNext())
			aVO.next().remove();
		CustomRegionInfo vRegionInfo =
			(CustomRegionInfo)aPageContext.getTransactionTransientValue("regionInfoKey");
		ArrayList cstmRegionItemsInfo =
			(ArrayList)aPageContext.getTransactionTransientValue("regionItemInfoKey");
		int rowCount = 0;
		if (cstmRegionItemsInfo != null) {
			if (vRegionInfo != null) {
				String regionStyle = vRegionInfo.getRegionStyle();
				// TABLE, HGRID and advanced tables count as tables for the first-column selection
				// check; GANTT does not here.
				boolean isTable = ("TABLE".equals(regionStyle) || "HGRID".equals(regionStyle) || "ADVANCED_TABLE_BEAN".equals(regionStyle));
				
				String regionAttr = aPageContext.getParameter("jradRef");
				
				String vJradViewSource = aPageContext.getParameter("jradViewSource");
				boolean isExcludedAT = false;
				boolean isExcludedTable = false;
				String vSharedTableRegionCode = null;
				String storeViewsOnSharedRegion = aPageContext.getParameter("storeViewsOnSharedRegion");
				boolean actionUpdate = ("update".equals(aPageContext.getParameter("custAction")));
				// Same shared-region swap as in processRequest, so the exclusion checks below look
				// at the shared table region.
				if ("Y".equals(storeViewsOnSharedRegion) && !(actionUpdate)) { 
					MDSContext vMDSContext1 = aPageContext.getMDSContext();
					MElement vTableElement = 
					    OACustomizationCOHelper.getMElement(vMDSContext1, null, regionAttr);
					vSharedTableRegionCode = 
					  OACustomizationCOHelper.findTableRegion(aPageContext, 
								               OACustomizationCOHelper.getMElementDocName(aPageContext, vTableElement)); 
					regionAttr = vSharedTableRegionCode;
				} 
				for (int i = 0; i < cstmRegionItemsInfo.size(); i++) { 
					CustomRegionItemInfo itemInfo = (CustomRegionItemInfo)cstmRegionItemsInfo.get(i);
					String itemStyle = itemInfo.getItemStyle();
					
					// regionStyle is fixed for the whole loop, so each exclusion flag is either
					// recomputed for every item or stays false; jradViewSource, when not empty, is
					// used instead of the region reference.
					if ("ADVANCED_TABLE_BEAN".equals(regionStyle)) {
						if (vJradViewSource != null && !("".equals(vJradViewSource)))
							isExcludedAT =
								OACustomizationCOHelper.isExcludedStyleForAT(aPageContext, itemInfo.getItemName(),vJradViewSource);
						else	
						    isExcludedAT =
				                OACustomizationCOHelper.isExcludedStyleForAT(aPageContext, itemInfo.getItemName(),regionAttr);
					}
					if ("TABLE".equals(regionStyle)) {
						if (vJradViewSource != null && !("".equals(vJradViewSource)))
							isExcludedTable =
								OACustomizationCOHelper.isExcludedStyleForTable(aPageContext, itemInfo.getItemName(),vJradViewSource);
						else	
						   isExcludedTable =
					            OACustomizationCOHelper.isExcludedStyleForTable(aPageContext, itemInfo.getItemName(),regionAttr);
					}
					// first column of a table holding a selection checkbox or radio button
					boolean isLinkCol =
						(i == 0) &&(isTable) &&
						("CHECKBOX".equals(itemStyle) || "MESSAGE_CHECKBOX".equals(itemStyle) ||
							"RADIO_BUTTON".equals(itemStyle) || "MESSAGE_RADIO_BUTTON".equals(itemStyle));
					// Attachment styles later pick the category button in this row.
					boolean isAttach = (itemStyle != null) &&
						("ATTACHMENT_IMAGE".equals(itemStyle) || "ATTACHMENT_LINK".equals(itemStyle) || "ATTACHMENT_TABLE".equals(itemStyle));
					// An item gets a row only if its style is not excluded, not
					// FORM_PARAMETER_BEAN, HIDDEN or BUTTON_SELECTION, it is customizable at this
					// level (admin or user flag), it is not the first selection column, its
					// grouping is not excluded and the AT and table exclusion checks pass;
					// processFormRequest applies the same test.
					if (!OACustomizationCOHelper.isExcludedStyle(itemStyle) &&
						      !"FORM_PARAMETER_BEAN".equals(itemStyle) &&
							!"HIDDEN".equals(itemStyle) &&
							!"BUTTON_SELECTION".equals(itemStyle) &&
							((isAdmin && itemInfo.isAdminCustomizable()) ||
								(!isAdmin && itemInfo.isUserCustomizable())) &&
							!isLinkCol && !OACustomizationCOHelper.isExcludedGrouping(regionStyle, itemInfo.getGrouping()) &&
							!isExcludedAT && !isExcludedTable) {
						OARow aRow = (OARow)aVO.createRow();
						// RefIdAttr holds the item name, which the bound values read per row to
						// look the item up again.
						aRow.setAttribute("OriginalColumnName", itemInfo.getOriginalAttributeLabel());
						aRow.setAttribute("NewColumnName", itemInfo.getAttributeLabel());
						aRow.setAttribute("RefIdAttr", itemInfo.getItemName());
						
						// A null required flag is shown as N and a null updateable flag as Y.
						Boolean boolVal = itemInfo.isRequired();
						boolVal = (boolVal == null) ?  Boolean.FALSE : boolVal;
						aRow.setAttribute(REQUIRED_FLAG_ATTR, (boolVal.booleanValue() ? "Y" : "N"));
						boolVal = itemInfo.isUpdateable();
						boolVal = (boolVal == null) ?  Boolean.TRUE : boolVal;
						aRow.setAttribute(UPDATEABLE_ATTR, (boolVal.booleanValue() ? "Y" : "N"));
						
						aRow.setAttribute(USER_CUSTOMIZABLE_ATTR,(itemInfo.isUserCustomizable() ? "Y" : "N"));

						aRow.setAttribute(LABEL_CSS_CLASS_ATTR, itemInfo.getLabelCSSClass());
						// The data CSS input shows only for styles listed in isCSSApplicable;
						// others get the blank child and a null DataCSSClass.
						if (isCSSApplicable(itemStyle)) {
							aRow.setAttribute(SHOW_CSS_SWITCHER_ATTR, DATA_CSS_CLASS_ATTR);
							aRow.setAttribute(DATA_CSS_CLASS_ATTR, itemInfo.getDataCSSClass());
						} else {
							aRow.setAttribute(SHOW_CSS_SWITCHER_ATTR, SHOW_DATA_CSS_CLASS_ATTR_BLANK);
							aRow.setAttribute(DATA_CSS_CLASS_ATTR, null);
						}
						aRow.setAttribute(URL_ATTR, itemInfo.getURL());					
                        aRow.setAttribute(TIP_TYPE_ATTR, itemInfo.getTipType());
                        aRow.setAttribute(TIP_MESSAGE_NAME_ATTR, itemInfo.getTipMessageName());
						// Data type picks the total and default value children: DATE shows a date
						// default and no total; NUMBER or BIGDECIMAL show a number default and,
						// except for LOV_TEXT, a total checkbox set to Y when the tabular function
						// code is "true"; any other type shows a text default and no total.
						String colDataType = itemInfo.getDataType();
						if ("DATE".equals(colDataType)) {
							aRow.setAttribute(SHOW_TOTAL_SWITCHER_ATTR, SHOW_TOTAL_BLANK_ITEM);
							aRow.setAttribute(SHOW_TOTAL_ATTR, null);
							aRow.setAttribute(DEF_VAL_SWITCHER_ATTR, DEF_VAL_DATE_ITEM);
							aRow.setAttribute(DEF_VAL_DATE_ATTR, itemInfo.getDefaultValueDate());
						} else if ("NUMBER".equals(colDataType) || "BIGDECIMAL".equals(colDataType)) {
							// For LOV_TEXT number items the total switcher and value stay unset on
							// the new row.
							if (!"LOV_TEXT".equals(itemStyle)) {
								aRow.setAttribute(SHOW_TOTAL_SWITCHER_ATTR, SHOW_TOTAL_CHECKBOX_ITEM);
							
								if ("true".equals(itemInfo.getTabularFunctionCode())) {
									aRow.setAttribute(SHOW_TOTAL_ATTR, "Y");
								} else {
									aRow.setAttribute(SHOW_TOTAL_ATTR, "N");
								}
								
								
							} 
							aRow.setAttribute(DEF_VAL_SWITCHER_ATTR, DEF_VAL_NUMBER_ITEM);
							aRow.setAttribute(DEF_VAL_NUMBER_ATTR, itemInfo.getDefaultValueNumber());
						} else {
							aRow.setAttribute(SHOW_TOTAL_SWITCHER_ATTR, SHOW_TOTAL_BLANK_ITEM);
							aRow.setAttribute(SHOW_TOTAL_ATTR, null);
							aRow.setAttribute(DEF_VAL_SWITCHER_ATTR, DEF_VAL_VARCHAR2_ITEM);
							aRow.setAttribute(DEF_VAL_VARCHAR2_ATTR, itemInfo.getDefaultValueVarchar2());
						}
						// Edit and delete images show only for inserted items; others get blank
						// children and null values.
						if (itemInfo.isInserted()) {
							aRow.setAttribute(EDIT_ITEM_SWITCHER_ATTR, EDIT_ITEM_IMAGE_ITEM);
							aRow.setAttribute(DELETE_ITEM_SWITCHER_ATTR, DELETE_ITEM_IMAGE_ITEM);
						} else {
							aRow.setAttribute(EDIT_ITEM_SWITCHER_ATTR, EDIT_ITEM_BLANK_ITEM);
							aRow.setAttribute(EDIT_ITEM_ATTR, null);
							aRow.setAttribute(DELETE_ITEM_SWITCHER_ATTR, DELETE_ITEM_BLANK_ITEM);
							aRow.setAttribute(DELETE_ITEM_ATTR, null);
						}
						
						if (isAttach) {
							aRow.setAttribute(CATEGORY_SWITCHER_ATTR, CATEGORY_BUTTON_ITEM);
						} else  {
							aRow.setAttribute(CATEGORY_SWITCHER_ATTR, CATEGORY_BLANK_ITEM);
						}
						
						      
						((OAViewObjectImpl) aVO).getDefaultRowSet().insertRowAt(rowCount++, aRow);
					}
				}
			}
		}
		return rowCount;
	}

	/**
	 * True only when itemStyle equals one of these 14 styles, whose data might carry CSS; a null
	 * style returns false.
	 */
	private final boolean isCSSApplicable(String itemStyle) {
		// those items' label might have CSS
		String[] types = new String[] { "MESSAGE_CHECKBOX", "CHECKBOX", "LINK_BEAN",
			"MESSAGE_RADIO_BUTTON", "RADIO_BUTTON", "MESSAGE_POPLIST", "POPLIST",
			"LABEL", "MESSAGE_TEXT", "MESSAGE_TEXT_INPUT", "MESSAGE_RADIO_GROUP",
			"RADIO_GROUP", "TEXT_INPUT", "TEXT"};
		for (int i = 0; i < types.length; i++)
			if (types[i].equals(itemStyle))
				return true;
		return false;
	}
	/**
	 * Casts the rendering context's servlet request so a request attribute can be set on it.
	 */
	private final HttpServletRequest _getRequest(OAPageContext pPageContext)
    {
      return 
      (HttpServletRequest)(pPageContext.getRenderingContext().getServletRequest());
    }
    
	@Override
	public void processFormRequest(OAPageContext aPageContext, OAWebBean aWebBean) {
		// The base controller handles the request first.
		super.processFormRequest(aPageContext, aWebBean);
		
		boolean isSimplified = (aPageContext.getParameter("Simplified") != null);
		if (isSimplified) {    
           // In simplified mode the request is marked as a popup region.
           _getRequest(aPageContext).setAttribute("isPopupRegion", "Y");
		}
		OAPageLayoutBean vPageLayout = aPageContext.getPageLayoutBean();
        if (vPageLayout != null) {
            // The page layout is saved on every submit, before the Apply check.
            aPageContext.savePageLayout(vPageLayout);
        }

		// Any submit other than Apply ends here, after the layout is saved.
		if (aPageContext.getParameter("AdvSettingsApply") == null) {
			
			return;
		}
		
		MDSContext vMDSContext = aPageContext.getMDSContext();
		String jradRefAttrVal = aPageContext.getParameter("jradRef");
		String jradRefIdAttr = aPageContext.getParameter("CUSTREFIDATTR");
		boolean actionUpdate = ("update".equals(aPageContext.getParameter("custAction")));
		String storeViewsOnSharedRegion = aPageContext.getParameter("storeViewsOnSharedRegion");
		// Same shared-region swap as in processRequest, so jradRefAttrVal refers to the shared
		// region for the exclusion checks below.
		if ("Y".equals(storeViewsOnSharedRegion) && !(actionUpdate)) { 
			MElement vTableElement = OACustomizationCOHelper.getMElement(vMDSContext, null, jradRefAttrVal);
       		String vSharedTableRegionCode = 
       		    OACustomizationCOHelper.findTableRegion(aPageContext, 
                    	   OACustomizationCOHelper.getMElementDocName(aPageContext, vTableElement)); 
       		jradRefAttrVal = vSharedTableRegionCode;
		} 

		MElement tableElement = null;
		try {
			tableElement = MElement.findElement(vMDSContext, jradRefAttrVal);
		} catch (MetadataDefException e) {
			OAException.wrapperException(e);
		}
		if ((jradRefIdAttr != null) && (!"".equals(jradRefIdAttr)) && (!"null".equals(jradRefIdAttr))) {
			try {
				tableElement = tableElement.findRelative(vMDSContext, jradRefIdAttr);
			} catch (MetadataDefException e) {
				OAException.wrapperException(e);
			}
		}		
		
		OAViewObject aVO =
			(OAViewObject)aPageContext.getApplicationModule(aWebBean).findViewObject("AdvancedSettingsVO");
		// Resets the row iterator so the loop below reads rows from the first one with next().
		aVO.reset();
		CustomizationInfo cstmInfo =
			(CustomizationInfo)aPageContext.getTransactionTransientValue("customizationInfoKey");
		// Without customization info in the transaction, a back-navigation submit goes to the
		// navigation error dialog, otherwise to the state loss dialog.
		if (cstmInfo == null) {
			if (aPageContext.isBackNavigationFired(true)) {
				aPageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
			} else {
				aPageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.FAILOVER_STATE_LOSS_ERROR));
			}
		}

		cstmInfo.getRegionCode();
		cstmInfo.getRegionApplicationId();

		String levelIdStr = aPageContext.getParameter("levelId");
		String levelValue = aPageContext.getParameter("levelValue");
		// Same level classes as processRequest: below 60 admin, 60 or 80 root, 70 dynamic.
		int levelId = (levelIdStr == null) ? 60 : Integer.parseInt(levelIdStr);
		String custLevelIndicator = aPageContext.getParameter("CustLevelIndicator");
		String custLevelIndicatorName = aPageContext.getParameter("CustLevelIndicatorName");

		boolean isAdmin = levelId < 60;
		boolean isRoot = (levelId == 60) || (levelId == 80);

		boolean isDynamic = (levelId == 70);
		String custViewId = aPageContext.getParameter("CUSTVIEWID");

		ArrayList cstmRegionItemsInfo =
			(ArrayList)aPageContext.getTransactionTransientValue("regionItemInfoKey");
		CustomRegionInfo vRegionInfo =
			(CustomRegionInfo)aPageContext.getTransactionTransientValue("regionInfoKey");
		String vJradViewSource = aPageContext.getParameter("jradViewSource");
		
		// Nothing is read back when either the item list or the region info is missing; the list
		// is still stored and the redirect still happens.
		if (cstmRegionItemsInfo != null && vRegionInfo != null) {
			String regionStyle = vRegionInfo.getRegionStyle();
			boolean isTable = ("TABLE".equals(regionStyle) || "HGRID".equals(regionStyle) || "ADVANCED_TABLE_BEAN".equals(regionStyle));
			
			boolean isExcludedAT = false;
			boolean isExcludedTable = false;
			// Walks items in the same order as initAdvancedSettingsVO; each item that passes the
			// filter consumes the next VO row.
			for (int i = 0; i < cstmRegionItemsInfo.size(); i++) {
				CustomRegionItemInfo itemInfo =
					(CustomRegionItemInfo)cstmRegionItemsInfo.get(i);
				String itemName = itemInfo.getItemName();
				String itemStyle = itemInfo.getItemStyle();
				
				if ("ADVANCED_TABLE_BEAN".equals(regionStyle))  {
					if (vJradViewSource != null && !("".equals(vJradViewSource)))
						isExcludedAT = OACustomizationCOHelper.isExcludedStyleForAT(aPageContext, itemInfo.getItemName(),vJradViewSource);
					else	
						isExcludedAT = OACustomizationCOHelper.isExcludedStyleForAT(aPageContext, itemInfo.getItemName(),jradRefAttrVal);
				}
				
				
			if ("TABLE".equals(regionStyle))  {
				if (vJradViewSource != null && !("".equals(vJradViewSource)))
		            isExcludedTable = OACustomizationCOHelper.isExcludedStyleForTable(aPageContext, itemInfo.getItemName(),vJradViewSource);
				else	
					isExcludedTable = OACustomizationCOHelper.isExcludedStyleForTable(aPageContext, itemInfo.getItemName(),jradRefAttrVal);
			}
				// first column of a table holding a selection checkbox or radio button
				boolean isLinkCol =
					(i == 0) &&(isTable) &&
					("CHECKBOX".equals(itemStyle) || "MESSAGE_CHECKBOX".equals(itemStyle) ||
						"RADIO_BUTTON".equals(itemStyle) || "MESSAGE_RADIO_BUTTON".equals(itemStyle));
					
				// Must match the filter in initAdvancedSettingsVO: if one item passed here but not
				// there, every later item would read a neighbour's row, or next() would run past
				// the last row.
				if (!OACustomizationCOHelper.isExcludedStyle(itemStyle) &&
					!"HIDDEN".equals(itemStyle) &&
					!"FORM_PARAMETER_BEAN".equals(itemStyle) &&
					!"BUTTON_SELECTION".equals(itemStyle) &&
					((isAdmin && itemInfo.isAdminCustomizable()) ||
						(!isAdmin && itemInfo.isUserCustomizable())) &&
					!isLinkCol && !OACustomizationCOHelper.isExcludedGrouping(regionStyle, itemInfo.getGrouping()) &&
					!isExcludedAT && !isExcludedTable) {
					OARow aRow = (OARow)aVO.next();
					String attrValue = (String) aRow.getAttribute("NewColumnName");
					// A cleared column name is passed on as an empty string, not null.
					attrValue = (attrValue == null) ? "" : attrValue;
					itemInfo.setNewAttributeLabel(attrValue);
					
					// An item required in the base definition stays required whatever the row
					// holds; otherwise the Required flag is Y or not.
					Boolean baseRequired = itemInfo.isBaseRequired();
					baseRequired = (baseRequired == null) ?  Boolean.FALSE : baseRequired;
					if (baseRequired.booleanValue()) {
					   itemInfo.setNewRequired(true);
					} else {
						attrValue = (String) aRow.getAttribute(REQUIRED_FLAG_ATTR);
					    itemInfo.setNewRequired("Y".equals(attrValue));
					}

					attrValue = (String) aRow.getAttribute(UPDATEABLE_ATTR);
					itemInfo.setNewUpdateable("Y".equals(attrValue));

					// ShowTotal Y gives tabular function code "true"; N or null gives "false", so
					// a DATE column, whose ShowTotal is null, ends up "false".
					attrValue = (String) aRow.getAttribute(SHOW_TOTAL_ATTR);
					if ("Y".equals(attrValue)) {
					itemInfo.setNewTabularFunctionCode("true");
					} else {
					itemInfo.setNewTabularFunctionCode("false");
					}

					// Y/N flags become booleans; any value other than Y counts as false.
					attrValue = (String) aRow.getAttribute(USER_CUSTOMIZABLE_ATTR);
					itemInfo.setNewUserCustomizable("Y".equals(attrValue));

					attrValue = (String) aRow.getAttribute(LABEL_CSS_CLASS_ATTR);
					attrValue = (attrValue == null) ? "" : attrValue;
					itemInfo.setNewLabelCSSClass(attrValue);

					attrValue = (String) aRow.getAttribute(DATA_CSS_CLASS_ATTR);
					attrValue = (attrValue == null) ? "" : attrValue;
					itemInfo.setNewDataCSSClass(attrValue);

					attrValue = (String) aRow.getAttribute(URL_ATTR);
					attrValue = (attrValue == null) ? "" : attrValue;
					itemInfo.setNewURL(attrValue);

					// The default value is taken from the attribute matching the item's data type;
					// a null text default becomes an empty string, while null date and number
					// defaults pass through as null.
					String colDataType = itemInfo.getDataType();
					if ("DATE".equals(colDataType)) {
						itemInfo.setNewDefaultValue(aRow.getAttribute(DEF_VAL_DATE_ATTR));
                    } else if ("NUMBER".equals(colDataType) || "BIGDECIMAL".equals(colDataType)) {
						itemInfo.setNewDefaultValue(aRow.getAttribute(DEF_VAL_NUMBER_ATTR));
					} else {
						attrValue = (String) aRow.getAttribute(DEF_VAL_VARCHAR2_ATTR);
						attrValue = (attrValue == null) ? "" : attrValue;
                     itemInfo.setNewDefaultValue(attrValue);
					}
					// The row's tip type is converted by the helper before it is stored.
					itemInfo.setNewTipType(OACustomizationCOHelper.getJRADTipType((String) aRow.getAttribute(TIP_TYPE_ATTR)));
					attrValue = (String) aRow.getAttribute(TIP_MESSAGE_NAME_ATTR);
					attrValue = (attrValue == null) ? "" : attrValue;
					itemInfo.setNewTipMessageName(attrValue);
					Integer vIntTipMsgApplId = 
					    (Integer) aRow.getAttribute(TIP_MESSAGE_APPL_ID_ATTR);
					// The tip message application id is set only when the row has one.
					if (vIntTipMsgApplId != null) {
					    itemInfo.setNewTipMessageApplId(vIntTipMsgApplId);
					}
				}
			}
		}
		// Puts the list, whose items were updated in place, back as the transaction value for the
		// next page.
		aPageContext.putTransactionTransientValue("regionItemInfoKey", cstmRegionItemsInfo);

        // Redirect to the view update page with the same region, level, view and reference
        // parameters as Cancel; unlike Cancel it also carries rootRegionCode and rootRegionApplId
        // when both are present.
        String destUrl = "OA.jsp?akRegionCode=CustomJRADViewUpdatePage" +
            "&akRegionApplicationId=0" +
            "&custRegionCode=" + OAUrl.encode(aPageContext, aPageContext.getParameter("custRegionCode")) +
            "&" +
            "custRegionApplId=" + OAUrl.encode(aPageContext, aPageContext.getParameter("custRegionApplId")) +
            "&custAction=" +
            OAUrl.encode(aPageContext, aPageContext.getParameter("custAction")) + "&levelId" +
            "=" + OAUrl.encode(aPageContext, aPageContext.getParameter("levelId")) + "&levelValue" +
            "=" + OAUrl.encode(aPageContext, aPageContext.getParameter("levelValue")) + "&CustLevelIndicator" +
            "=" + OAUrl.encode(aPageContext, custLevelIndicator) + "&CustLevelIndicatorName" +
            "=" + OAUrl.encode(aPageContext, custLevelIndicatorName) + "&" +
            "custName=" + OAUrl.encode(aPageContext, aPageContext.getParameter("custName")) +
            "&jradRef=" +
            OAUrl.encode(aPageContext, aPageContext.getParameter("jradRef")) +
            "&CUSTREFIDATTR=" + OAUrl.encode(aPageContext, jradRefIdAttr) +
            "&CUSTVIEWID=" +
            OAUrl.encode(aPageContext, custViewId) + "&persViewTypeFlag" +
            "=" + OAUrl.encode(aPageContext, aPageContext.getParameter("persViewTypeFlag")) +
            "&frmAdvStngs=Y" + 
            "&retainAM=Y&addBreadCrumb=S";
        if ("Y".equals(storeViewsOnSharedRegion)) 
          destUrl += "&storeViewsOnSharedRegion=Y";  
        if (vJradViewSource != null && !("".equals(vJradViewSource)))
          destUrl = destUrl + "&jradViewSource=" + OAUrl.encode(aPageContext, vJradViewSource);
        // The optional parameters appended here follow the same rules as on the Cancel URL.
        if (isDynamic) destUrl = destUrl + "&" + "_referencepath".intern() + "=" + OAUrl.encode(aPageContext, aPageContext.getParameter("_referencepath".intern()));
        String backurl = aPageContext.getParameter("_backurl");
		if (backurl != null)
			destUrl = destUrl + "&_backurl=" + OAUrl.encode(aPageContext,backurl);
		String rootRegionCode = aPageContext.getParameter("rootRegionCode");
		String rootRegionApplId = aPageContext.getParameter("rootRegionApplId");
		if ((rootRegionCode != null) && (rootRegionApplId != null))
			destUrl = destUrl + "&rootRegionCode=" + OAUrl.encode(aPageContext, rootRegionCode) + "&rootRegionApplId=" + OAUrl.encode(aPageContext, rootRegionApplId);
		String showTree = aPageContext.getParameter("showTree");
		if (showTree != null)
			destUrl = destUrl + "&showTree=" + OAUrl.encode(aPageContext, showTree);
		destUrl = destUrl + OACustomizationCOHelper.getMenuContextParameter(aPageContext);
		destUrl = OACustomizationCOHelper.appendInqParams(aPageContext, destUrl);
        destUrl = OACustomizationCOHelper.appendAdvSearchParams(aPageContext, destUrl);
        // Simplified mode adds the saved-search entry parameters; the popup flag was already set
        // as a request attribute above.
        if (isSimplified) {
            String newParams = destUrl + OAQueryUtils.getManageSavedSearchEntryParameters();
           destUrl = newParams;
         }
        // Redirects with the application module retained and breadcrumb mode S.
        aPageContext.setRedirectURL(destUrl, true, "S");
	}

		@Override
		public String[] validateParametersXSS(OAPageContext pageContext, Vector parameterData) {		
			// Returns one name, the table parameter for the Url column of AdvSettingsTable, as the
			// excluded list for the framework's XSS parameter check, so submitted URL values are
			// not checked there.
			String URL_Attr = pageContext.getTableParameterName("AdvSettingsTable", URL_ATTR);
			String[] excludedParameters = new String[1];
			excludedParameters[0] = URL_Attr;
			return excludedParameters;
		}

		/**
		 * Bound value for the Required checkbox: per rendered row it returns TRUE when the helper
		 * reports the row's item as required in the base definition for the stored level, else
		 * FALSE.
		 */
		private class CustomRequiredDisabledBV implements OABoundValue {
			private MElement mTableElement;
			private String mLevelIndicator;
			private String mLevelValueParam;
			private boolean mIsAdminLevel;
        							
			CustomRequiredDisabledBV(MElement pTableElement, boolean pIsAdminLevel, String pLevelIndicator, 
					String pLevelValueParam) {
				// The table element, admin flag, level indicator and level value are fixed when
				// processRequest builds the page and reused for every row.
				mTableElement = pTableElement;
				mLevelIndicator = pLevelIndicator;
				mLevelValueParam = pLevelValueParam;
				mIsAdminLevel = pIsAdminLevel;
			}

			public Object getValue(RenderingContext pResourceContext) {
				Boolean vDisabledValue = Boolean.FALSE;
				// A null rendering context, a null current row or a row without RefIdAttr all
				// yield FALSE, leaving the checkbox enabled.
				if (pResourceContext != null) {
					OAPageContext vPageContext = OARenderingContext.getOAPageContext(pResourceContext);
					DataObject currentRowBinding = pResourceContext.getCurrentDataObject();
		      		if (currentRowBinding != null) {
		      			String vFldBean = (String) (currentRowBinding.selectValue(pResourceContext, "RefIdAttr"));
		      			if (vFldBean != null) {
		      				if (OACustomizationCOHelper.getBaseRequired(vPageContext, mTableElement, vFldBean, mIsAdminLevel,
		      					   mLevelIndicator, mLevelValueParam)) {
		      					vDisabledValue = Boolean.TRUE;
		      				}
		      			}
		      		}
				}
				return vDisabledValue;
			}
		}

		/**
		 * Bound value that disables a cell when the row's item, found by RefIdAttr under the table
		 * element, is a nested region.
		 */
		private class CustomNestedRegionBoundValue implements OABoundValue {
			private MElement mTableElement;

			CustomNestedRegionBoundValue(MElement pTableElement) {
				mTableElement = pTableElement;
			}

			public Object getValue(RenderingContext pResourceContext) {
				Boolean vDisabledValue = Boolean.FALSE;
				// Null context, row or RefIdAttr leave the cell enabled.
				if (pResourceContext != null) {
					OAPageContext vPageContext = OARenderingContext.getOAPageContext(pResourceContext);
					DataObject currentRowBinding = pResourceContext.getCurrentDataObject();
		      		if (currentRowBinding != null) {
		      			String vFldBean = (String) (currentRowBinding.selectValue(pResourceContext, "RefIdAttr"));
		      			if (vFldBean != null) {
		      				if (OACustomizationCOHelper.isNestedRegion(vPageContext, mTableElement, vFldBean)) {
		      					vDisabledValue = Boolean.TRUE;
		      				}
		      			}
		      		}
				}
				return vDisabledValue;
			}
		}

		/**
		 * Puts a CustomNestedRegionBoundValue on the DISABLED attribute of each editable bean
		 * found, including the switcher children, so every editable cell of a nested-region row is
		 * disabled; beans not in the table are skipped.
		 */
		private void assosciateNestedRegionBoundValue(OAPageContext aPageContext, OAWebBean aWebBean,
			OATableBean tableBean, MElement pTableElement) {
			OAFormValueBean vFVB = null;
			OAWebBean vWB = null;
			OAWebBeanDataAttribute vDataAttr = null;
			OASwitcherBean vSB = null;
			OAMessageCheckBoxBean vCheckBox = null;
			OAMessageTextInputBean aMTIB = (OAMessageTextInputBean)tableBean.findIndexedChildRecursive("NewColName");
			if (aMTIB != null) {
				aMTIB.setAttributeValue(DISABLED_ATTR, new CustomNestedRegionBoundValue(pTableElement));
			}
			vCheckBox = (OAMessageCheckBoxBean)tableBean.findIndexedChildRecursive("Required");
			if (vCheckBox != null) {
				vCheckBox.setAttributeValue(DISABLED_ATTR, new CustomNestedRegionBoundValue(pTableElement));
			}
			vCheckBox = (OAMessageCheckBoxBean)tableBean.findIndexedChildRecursive(UPDATEABLE_ATTR);
			if (vCheckBox != null) {
				vCheckBox.setAttributeValue(DISABLED_ATTR, new CustomNestedRegionBoundValue(pTableElement));
			}
			vCheckBox = (OAMessageCheckBoxBean)tableBean.findIndexedChildRecursive(USER_CUSTOMIZABLE_ATTR);
			if (vCheckBox != null) {
				vCheckBox.setAttributeValue(DISABLED_ATTR, new CustomNestedRegionBoundValue(pTableElement));
			}
			vSB = (OASwitcherBean)tableBean.findIndexedChildRecursive(SHOW_TOTAL_ATTR);
			if (vSB != null) {
				vDataAttr = (OAWebBeanDataAttribute)(vSB.getNamedChild(SHOW_TOTAL_CHECKBOX_ITEM));
				if (vDataAttr != null) {
				 vDataAttr.setAttributeValue(DISABLED_ATTR, new CustomNestedRegionBoundValue(pTableElement));   
				}
				vDataAttr = (OAWebBeanDataAttribute)(vSB.getNamedChild(SHOW_TOTAL_BLANK_ITEM));
				if (vDataAttr != null) {
				 vDataAttr.setAttributeValue(DISABLED_ATTR, new CustomNestedRegionBoundValue(pTableElement));   
				}
								
			}
			vSB = (OASwitcherBean)tableBean.findIndexedChildRecursive("DefaultValue");
			if (vSB != null) {
				vDataAttr = (OAWebBeanDataAttribute)(vSB.getNamedChild(DEF_VAL_VARCHAR2_ITEM));
				if (vDataAttr != null) {
				 vDataAttr.setAttributeValue(DISABLED_ATTR, new CustomNestedRegionBoundValue(pTableElement));   
				}
				vDataAttr = (OAWebBeanDataAttribute)(vSB.getNamedChild(DEF_VAL_NUMBER_ITEM));
				if (vDataAttr != null) {
				 vDataAttr.setAttributeValue(DISABLED_ATTR, new CustomNestedRegionBoundValue(pTableElement));   
				}
				vDataAttr = (OAWebBeanDataAttribute)(vSB.getNamedChild(DEF_VAL_DATE_ITEM));
				if (vDataAttr != null) {
				 vDataAttr.setAttributeValue(DISABLED_ATTR, new CustomNestedRegionBoundValue(pTableElement));   
				}
			}
			vSB = (OASwitcherBean)tableBean.findIndexedChildRecursive("ShowCSS");
			if (vSB != null) {
				vDataAttr = (OAWebBeanDataAttribute)(vSB.getNamedChild(DATA_CSS_CLASS_ATTR));
				if (vDataAttr != null) {
				 vDataAttr.setAttributeValue(DISABLED_ATTR, new CustomNestedRegionBoundValue(pTableElement));   
				}
				vDataAttr = (OAWebBeanDataAttribute)(vSB.getNamedChild(SHOW_DATA_CSS_CLASS_ATTR_BLANK));
				if (vDataAttr != null) {
				 vDataAttr.setAttributeValue(DISABLED_ATTR, new CustomNestedRegionBoundValue(pTableElement));   
				}
			}
			aMTIB = (OAMessageTextInputBean)tableBean.findIndexedChildRecursive(LABEL_CSS_CLASS_ATTR);
			if (aMTIB != null) {
				aMTIB.setAttributeValue(DISABLED_ATTR, new CustomNestedRegionBoundValue(pTableElement));
			}
			OAMessageChoiceBean vCB =
				(OAMessageChoiceBean)tableBean.findIndexedChildRecursive(TIP_TYPE_ATTR);
			if (vCB != null)
				vCB.setAttributeValue(DISABLED_ATTR, new CustomNestedRegionBoundValue(pTableElement));
			vWB = (OAWebBean)tableBean.findIndexedChildRecursive(TIP_MESSAGE_NAME_ATTR);
			if (vWB != null)
				vWB.setAttributeValue(DISABLED_ATTR, new CustomNestedRegionBoundValue(pTableElement));
			vFVB = (OAFormValueBean)tableBean.findIndexedChildRecursive("TipMessageApplicationId");
			if (vFVB != null)
				vFVB.setAttributeValue(DISABLED_ATTR, new CustomNestedRegionBoundValue(pTableElement));
			aMTIB =
				(OAMessageTextInputBean)tableBean.findIndexedChildRecursive(URL_ATTR);
			if (aMTIB != null)
				aMTIB.setAttributeValue(DISABLED_ATTR, new CustomNestedRegionBoundValue(pTableElement));
		}
		
		/**
		 * Returns true as soon as an item in the transient list has an attachment style; returns
		 * false when none does or when the item list or region info is missing.
		 */
		private boolean toRenderAttachCategories(OAPageContext aPageContext, OAWebBean aWebBean) {
			
			boolean toRender = false;	
			CustomRegionInfo vRegionInfo =
				(CustomRegionInfo)aPageContext.getTransactionTransientValue("regionInfoKey");
			
			ArrayList cstmRegionItemsInfo =
				(ArrayList)aPageContext.getTransactionTransientValue("regionItemInfoKey");
			if ((cstmRegionItemsInfo != null) && (vRegionInfo != null)){
				for (int i = 0; i < cstmRegionItemsInfo.size(); i++) {
					CustomRegionItemInfo itemInfo =
						(CustomRegionItemInfo)cstmRegionItemsInfo.get(i);
					String itemStyle = itemInfo.getItemStyle();
					if ("ATTACHMENT_IMAGE".equals(itemStyle) || "ATTACHMENT_LINK".equals(itemStyle) || "ATTACHMENT_TABLE".equals(itemStyle)) {
						return true;
					}
				}
			}
		
			return toRender;
		}
	}
