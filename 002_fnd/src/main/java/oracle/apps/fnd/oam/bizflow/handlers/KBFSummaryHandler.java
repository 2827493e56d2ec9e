/*
 * Drives the business-flow summary table: event handlers redirect from a selected row to detail,
 * create, edit or monitoring pages, and rendering callbacks fill the page header and the paged
 * flow table. getDataTable gets a BflowList from getBObj, which reuses a session-cached list
 * unless it is missing, the page was reloaded, or a one-shot refresh flag is set in the session.
 * getBObj then sorts the list by the table's stored sort column and direction. getMappedList turns
 * one block of flows into row dictionaries holding status image, monitored flag, type, rollup date
 * and link URLs, with links gated by customization flags. doRefresh and doLoadCreatePage set that
 * refresh flag so the next render requeries the database.
 */
package oracle.apps.fnd.oam.bizflow.handlers;

import com.sun.java.util.collections.List;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bizflow.bobj.Bflow;
import oracle.apps.fnd.oam.bizflow.bobj.BflowList;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class KBFSummaryHandler extends OAMHandler {

	public static final String RCS_ID = "$Header: KBFSummaryHandler.java 120.1.12020000.4 2015/07/03 12:19:52 jsmith ship $";

	/**
	 * When true, getHeaderData, getLinkPageProp and getMappedList write extra trace lines and
	 * stack traces.
	 */
	private static boolean DEBUG = false;
	public static final String clNm = "oracle.apps.fnd.oam.bizflow.handlers.KBFSummaryHandler";
	public static final String pgNm = "oam.bizflow.summary";
	private static String START_INDEX = "oam.bizflow.summary.START_INDEX";
	public static final String CURRENT_BOBJ_KEY = "oam.bizflow.summary.CURRENT_BOBJ_KEY";
	private static final String P_BOBJ = "oam.bizflow.summary.BOBJ";
	/**
	 * Name of the flow table; start index, sort state and selected-row lookups below pass the same
	 * literal "TBL".
	 */
	private static final String UIX_TABLE = "TBL";
	/**
	 * Session key whose Boolean.TRUE value makes getBObj requery once; setRefresh,
	 * doLoadCreatePage and getBObj use the same string as a literal.
	 */
	protected static final String BOBJ_REFRESH_KEY = "oracle.apps.fnd.oam.bizflow.handlers.KBFSummaryHandlerBOBJ_REFRESH_KEY";
	/**
	 * Rows per table page: getDataTable asks the list for this many flows from the stored start
	 * index.
	 */
	private static int BLOCK_SIZE = 25;
	/**
	 * Used both as the initial capacity of each row map and as the column count passed to
	 * getSortStates, matching the five D_ column indexes.
	 */
	private static int MAP_COUNT = 5;
	/**
	 * Table column indexes 0 to 4; getSortColumn and getSortAttrib map them one to one onto
	 * BflowList sort attributes.
	 */
	public static final int D_DISP_NAME = 0;
	public static final int D_MON_FLAG = 1;
	public static final int D_STATUS = 2;
	public static final int D_TYPE = 3;
	public static final int D_RUP_LUD = 4;
	private static final int DEFAULT_SORT_COLUMN = 0;
	private static final boolean DEFAULT_SORT_ORDER = false;
	/**
	 * Row dictionary keys filled by getMappedList; rows also carry "key" and "select", put as
	 * literals.
	 */
	public static final String KEY_DISP_NAME = "disp_name";
	public static final String KEY_STATUS_IMG = "status_img";
	public static final String KEY_STATUS_IMG_SD = "status_img_sd";
	public static final String KEY_DEST = "dest";
	public static final String KEY_MON_FLAG = "mon_flag";
	public static final String KEY_MON_FLAG_DISP = "mon_flag_disp";
	public static final String KEY_TYPE = "type";
	public static final String KEY_EDIT_IMG = "edit_img";
	public static final String KEY_EDIT_IMG_DEST = "edit_img_dest";
	public static final String KEY_RUP_LUD = "rup_lud";
	public static final String KEY_PAGE_REFRESH_TIME = "pageRefreshTime";
	/**
	 * Navigation keys handed to setNavRoute and getNavLinkURL; the handlers pass the same values
	 * as literals.
	 */
	private static final String KBF_FLOW_DETAIL_PAGE_KEY = "KBF_FLOW_DETAIL";
	private static final String KBF_VIEW_MONITORED_PAGE_KEY = "KBF_VIEW_MONITORED";
	private static final String KEY_EDIT_MONITORED_PAGE_KEY = "KBF_EDIT_MONITORED";
	private static final String KBF_FLOW_EDIT_PAGE_KEY = "KBF_EDIT";
	private static final String KBF_FLOW_CREATE_PAGE_KEY = "KBF_CE_NAME";
	/**
	 * Page name compared in getLinkPageProp and getBObj to tell the summary page apart from other
	 * hosts of this table.
	 */
	private static final String KBF_SUMMARY_PAGE = "oam/oamApps";
	private static final String KBF_VIEW_MONITORED_TOP_PAGE = "oam/bizflow/kbfViewMonitoredTop";
	protected static final String lPageKey = "APP_SYSTEM";
	/**
	 * Custom function names; each event handler checks one through doDisableEvent, and
	 * getMappedList reads the same names with an "_R" suffix to decide whether to render links.
	 */
	protected static final String CF_KBFDET = "APP_SYSTEM.KBFDET";
	protected static final String CF_KBFCRT = "APP_SYSTEM.KBFCRT";
	protected static final String CF_KBFEDT = "APP_SYSTEM.KBFEDT";
	protected static final String CF_VD = "KBF_VIEW_MONITORED_TOP.VD";
	protected static final String CF_UP = "KBF_VIEW_MONITORED_TOP.UP";
	/**
	 * The function list passed to getFunctionsCustomization, in the same order as the CF_
	 * constants.
	 */
	private static final String sCustomFunction[] = { "APP_SYSTEM.KBFDET",
			"APP_SYSTEM.KBFCRT", "APP_SYSTEM.KBFEDT",
			"KBF_VIEW_MONITORED_TOP.VD", "KBF_VIEW_MONITORED_TOP.UP" };
	private static final boolean sCustomFunctionT[] = { false, false, false,
			false, false };

	public KBFSummaryHandler() {
	}

	/**
	 * A non-null result from doDisableEvent is returned as is; otherwise the selected row's key is
	 * carried to the monitored-view page.
	 */
	public static EventResult doViewMonitoringDetails(BajaContext pSessCntx,
			Page pPage, PageEvent pEvent) throws Throwable {
		String funcName = "KBF_VIEW_MONITORED_TOP.VD";
		EventResult lResult = doDisableEvent(pSessCntx, pPage,
				pEvent, funcName);
		if (lResult != null)
			return lResult;
		else
			return loadRedirectPage("KBF_VIEW_MONITORED", funcName, pSessCntx,
					pPage, pEvent);
	}

	/**
	 * Same pattern as doViewMonitoringDetails, but redirects to the monitored-edit page.
	 */
	public static EventResult doUpdateMonitoringDetails(BajaContext pSessCntx,
			Page pPage, PageEvent pEvent) throws Throwable {
		String funcName = "KBF_VIEW_MONITORED_TOP.UP";
		EventResult lResult = doDisableEvent(pSessCntx, pPage,
				pEvent, funcName);
		if (lResult != null)
			return lResult;
		else
			return loadRedirectPage("KBF_EDIT_MONITORED", funcName, pSessCntx,
					pPage, pEvent);
	}

	/**
	 * Same pattern, redirecting the selected row to the flow detail page.
	 */
	public static EventResult doLoadDetailsPage(BajaContext pSessCntx,
			Page pPage, PageEvent pEvent) throws Throwable {
		String funcName = "APP_SYSTEM.KBFDET";
		EventResult lResult = doDisableEvent(pSessCntx, pPage,
				pEvent, funcName);
		if (lResult != null)
			return lResult;
		else
			return loadRedirectPage("KBF_FLOW_DETAIL", funcName, pSessCntx,
					pPage, pEvent);
	}

	/**
	 * Sets the refresh flag before redirecting, so the next getBObj call requeries the list
	 * instead of serving the cached copy.
	 */
	public static EventResult doLoadCreatePage(BajaContext pSessCntx,
			Page pPage, PageEvent pEvent) throws Throwable {
		String funcName = "APP_SYSTEM.KBFCRT";
		EventResult lResult = doDisableEvent(pSessCntx, pPage,
				pEvent, funcName);
		if (lResult != null) {
			return lResult;
		} else {
			setSessionObject(pSessCntx,
					"oracle.apps.fnd.oam.bizflow.handlers.KBFSummaryHandlerBOBJ_REFRESH_KEY",
					Boolean.TRUE);
			return loadRedirectPage("KBF_CE_NAME", funcName, pSessCntx, pPage,
					pEvent);
		}
	}

	/**
	 * Same pattern; loadRedirectPage adds MODE=EDIT to the row key for this page.
	 */
	public static EventResult doLoadEditPage(BajaContext pSessCntx, Page pPage,
			PageEvent pEvent) throws Throwable {
		String funcName = "APP_SYSTEM.KBFEDT";
		EventResult lResult = doDisableEvent(pSessCntx, pPage,
				pEvent, funcName);
		if (lResult != null)
			return lResult;
		else
			return loadRedirectPage("KBF_EDIT", funcName, pSessCntx, pPage,
					pEvent);
	}

	/**
	 * Sets the refresh flag and rebuilds navigation to this page's own key with its current
	 * properties, so the page renders again with a requeried list; any Exception or other
	 * Throwable is logged at level 3 and turned into an error page.
	 */
	public static EventResult doRefresh(BajaContext pSessCntx, Page pPage,
			PageEvent pEvent) throws Throwable {
		EventResult result = null;
		try {
			setRefresh(pSessCntx, pPage);
			Page newPage = setNavRoute(pSessCntx, pPage,
					getPageKey(pPage.getName()), pPage.getProperties());
			result = new EventResult(newPage);
		} catch (Exception e) {
			Logger.println(e, 3);
			result = createErrorPage(pSessCntx, e.getMessage());
		} catch (Throwable e) {
			Logger.println(new OAMException(e.getMessage(), e), 3);
			result = createErrorPage(pSessCntx, e.getMessage());
		}
		return result;
	}

	protected static void setRefresh(BajaContext pSessCntx, Page pPage) {
		setSessionObject(pSessCntx,
				"oracle.apps.fnd.oam.bizflow.handlers.KBFSummaryHandlerBOBJ_REFRESH_KEY",
				Boolean.TRUE);
	}

	/**
	 * Formats the translated header pattern with the page's "target" property as argument {0}, for
	 * example a pattern ending in "{0}" with target "PROD" ends in "PROD".
	 */
	public static DataObject getHeaderData(RenderingContext pRenderCntx,
			String pFuncProvider, String pTableName) {
		String methodName = "getHeaderData";
		String retMsg = "";
		if (DEBUG)
			Logger.println("In method: " + methodName, 0);
		ArrayMap map = new ArrayMap();
		try {
			BajaContext pSessCntx = BajaRenderingContext
					.getBajaContext(pRenderCntx);
			Page thisPage = PageUtil.getDecodedPage(pSessCntx,
					BajaRenderingContext.getPage(pRenderCntx));
			String target = PageUtil.getDecodedPageProperty(pSessCntx, thisPage, "target");
			String lMsg = getTranslatedLabel(pSessCntx,
					"BF_KEY_BUSINESS_FLOWS_MON_HEADER");
			Object paramsMsgO[] = { target };
			MessageFormat mf = new MessageFormat(lMsg);
			retMsg = mf.format(paramsMsgO);
			map.put("header", retMsg);
		} catch (Exception e) {
			Logger.println(e, 1);
			if (DEBUG)
				Logger.print_stack_trace(e);
		}
		return new DictionaryData(map);
	}

	public static DataObject getDataTable(RenderingContext pRenderCntx,
			String pFuncProvider, String pTableName) {
		final String oamttxnCntx = oamLogCntx(
				"oracle.apps.fnd.oam.bizflow.handlers.KBFSummaryHandler",
				"getDataTable", pRenderCntx);
		Logger.println(oamttxnCntx, "In", 1);
		TableData tblData = null;
		DataObject sortObj = null;
		Exception lEx = null;
		String msg = null;
		BflowList lBObj = null;
		BajaContext pSessCntx = BajaRenderingContext
				.getBajaContext(pRenderCntx);
		Page thisPage = PageUtil.getDecodedPage(pSessCntx,
				BajaRenderingContext.getPage(pRenderCntx));
		String lUPDATE_TIME = null;
		String lPAGE_REFRESH_TIME = null;
		try {
			Hashtable prop = getContainer(pSessCntx);
			lBObj = getBObj(pSessCntx, thisPage);
			// Start index is kept per table in the session container; with 50 stored, getList
			// returns flows 50 to 74 for a block of 25.
			int lstartIdx = getSTART_INDEX(prop, "TBL");
			List lBObjList = lBObj.getList(lstartIdx, BLOCK_SIZE);
			DataObject aData[] = getMappedList(lBObj, lBObjList, pSessCntx,
					thisPage, pRenderCntx, pFuncProvider, pTableName);
			// TableData gets the full list size as well as the block, so the pager can show the
			// total row count.
			tblData = new TableData(aData, lstartIdx, lBObj.size());
			tblData.setBlockSize(BLOCK_SIZE);
			sortObj = getSortStates(
					getSortColumn(lBObj.getSortAttrib()),
					JavaUtil.sortOrder(lBObj.getSortOrder()), MAP_COUNT);
			// Both times are read after getBObj, so they show when the list was last requeried,
			// not when this render ran.
			lUPDATE_TIME = getLastUpdateDateTime(pSessCntx);
			lPAGE_REFRESH_TIME = getLastUpdateDateTime(pSessCntx);
		} catch (Exception e) {
			Logger.println(e, 3);
			lEx = e;
		}
		// On failure tblData and sortObj are still null and the exception is passed along, so
		// getTableDataMap builds the error result; the two time entries may then be null.
		DictionaryData retData = getTableDataMap(lEx, msg, tblData, sortObj);
		retData.put("updateTime", lUPDATE_TIME);
		retData.put("pageRefreshTime", lPAGE_REFRESH_TIME);
		Logger.println(oamttxnCntx, "Out", 1);
		return retData;
	}

	/**
	 * Builds the link properties for one flow from a copy of the current page's properties plus
	 * the flow key as "id"; on the summary page the flow's display name is also added as
	 * "pageName".
	 */
	private static ArrayMap getLinkPageProp(Page pOrigPage,
			BajaContext pSessCntx, BflowList pBObj, Bflow pData) {
		String methodName = "getLinkPageProp";
		if (DEBUG)
			Logger.systemOutPrintln("In:oracle.apps.fnd.oam.bizflow.handlers.KBFSummaryHandler."
					+ methodName);
		ArrayMap aMap = PageUtil.toArrayMap(pSessCntx, pOrigPage);
		aMap.put("id", pData.getBizFlowKey());
		if ("oam/oamApps".equals(pOrigPage.getName()))
			aMap.put("pageName", pData.getFlowDisplayName());
		if (DEBUG)
			Logger.systemOutPrintln("Out:oracle.apps.fnd.oam.bizflow.handlers.KBFSummaryHandler."
					+ methodName);
		return aMap;
	}

	/**
	 * Maps BflowList sort attributes 0 to 4 to the same table columns; any other value yields -1.
	 */
	private static int getSortColumn(int bSortAttrib) {
		int retVal = -1;
		switch (bSortAttrib) {
		case 0:
			retVal = 0;
			break;

		case 1:
			retVal = 1;
			break;

		case 2:
			retVal = 2;
			break;

		case 3:
			retVal = 3;
			break;

		case 4:
			retVal = 4;
			break;
		}
		return retVal;
	}

	/**
	 * Inverse of getSortColumn: columns 0 to 4 map to the same attribute, any other value gives
	 * -1.
	 */
	private static int getSortAttrib(int pSortColumn) {
		int retVal = -1;
		switch (pSortColumn) {
		case 0:
			retVal = 0;
			break;

		case 1:
			retVal = 1;
			break;

		case 2:
			retVal = 2;
			break;

		case 3:
			retVal = 3;
			break;

		case 4:
			retVal = 4;
			break;
		}
		return retVal;
	}

	/**
	 * Builds one DictionaryData per flow in the given block, in list order; the result array has
	 * exactly the block's size.
	 */
	private static DataObject[] getMappedList(BflowList pBObj,
			List pBObjList, BajaContext pSessCntx, Page pCurPage,
			RenderingContext pRenderCntx, String pFuncProvider,
			String pTableList) throws Exception {
		String methodName = "getMappedList";
		pSessCntx.getLocaleContext().getLocale();
		if (DEBUG)
			Logger.systemOutPrintln("In:oracle.apps.fnd.oam.bizflow.handlers.KBFSummaryHandler."
					+ methodName);
		int listSize = pBObjList.size();
		if (DEBUG)
			Logger.systemOutPrintln("Input List Size:" + listSize);
		DataObject[] dataRows = new DataObject[listSize];
		Hashtable table = getContainer(pSessCntx);
		DataObject custObject = getFunctionsCustomization(pRenderCntx,
				pFuncProvider, pTableList);
		for (int i = 0; i < listSize; i++) {
			Bflow tBObj = (Bflow) pBObjList.get(i);
			ArrayMap aMap = new ArrayMap(MAP_COUNT);
			aMap.put("disp_name", tBObj.getFlowDisplayName());
			int alertCount = tBObj.getCountAlerts();
			String statusImageURL = "";
			String statusShortDesc = "";
			// no alerts, some alerts, or unknown (negative count)
			int statusCode = -1;
			// For example 0 alerts gives code 2, 4 alerts gives code 1 and -1 gives code 3; the
			// same code picks both the image and its short description.
			if (alertCount == 0)
				statusCode = 2;
			else if (alertCount > 0)
				statusCode = 1;
			else
				statusCode = 3;
			statusImageURL = getStatusImage(pSessCntx, statusCode, false);
			statusShortDesc = getStatusImageShortDesc(pSessCntx, statusCode);
			aMap.put("status_img", statusImageURL);
			aMap.put("status_img_sd", statusShortDesc);
			String rupintmstr = null;
			Date rupatime = tBObj.getRollupLastUpdateDate();
			// With no rollup date the "rup_lud" entry is left out, so that cell renders empty.
			if (rupatime != null) {
				rupintmstr = convertServerToUserTimezoneString(pSessCntx,
						rupatime);
				aMap.put("rup_lud", rupintmstr);
			}
			String tvar = tBObj.getMonitoredFlag();
			// The label key is built from the flag value, e.g. flag "Y" reads "BF_Y"; a key absent
			// from the bundle throws, which getDataTable catches and reports for the whole table.
			String mon_flag_disp = getTranslatedLabel(pSessCntx, "BF_" + tvar);
			aMap.put("mon_flag", tvar);
			aMap.put("mon_flag_disp", mon_flag_disp);
			String type = "";
			if (tBObj.getIsCustom())
				type = getTranslatedLabel(pSessCntx, "BF_USER_DEFINED");
			else
				type = getTranslatedLabel(pSessCntx, "BF_PRE_DEFINED");
			aMap.put("type", type);
			ArrayMap urlMap = getLinkPageProp(pCurPage, pSessCntx, pBObj, tBObj);
			// The row key is serialized before MODE may be added, so it holds only page
			// properties, id and pageName.
			String key = toStringForRowKey(pSessCntx, urlMap);
			aMap.put("key", key);
			// Only custom flows get an edit icon; its link is added only when the customization
			// returns TRUE for the edit function, and a null value counts as false.
			if (tBObj.getIsCustom()) {
				String srcUrl = BajaUtil.getPathForMedia(
						pSessCntx, "updateicon_enabled.gif");
				aMap.put("edit_img", srcUrl);
				Boolean r_ptd = (Boolean) custObject.selectValue(
						pRenderCntx, "APP_SYSTEM.KBFEDT_R");
				if (r_ptd != null && r_ptd.booleanValue()) {
					urlMap.put("MODE", "EDIT");
					aMap.put("edit_img_dest", getNavLinkURL(pSessCntx,
							pCurPage, "KBF_EDIT", "APP_SYSTEM.KBFEDT",
							urlMap));
				}
			}
			// The variable is reused for the row-selection text, numbered from 1 across pages:
			// start index 25 and i 0 give row 26.
			key = getShortDescRowSelection(pSessCntx,
					getSTART_INDEX(table, "TBL") + i + 1);
			aMap.put("select", key);
			// urlMap is shared with the edit link above, so MODE is dropped before building the
			// view or detail link.
			urlMap.remove("MODE");
			// Rows on the monitored top page link to the monitored view page; on any other page
			// they link to flow detail, each gated by its own "_R" flag.
			if ("oam/bizflow/kbfViewMonitoredTop".equals(pCurPage.getName())) {
				Boolean r_ptd = (Boolean) custObject.selectValue(pRenderCntx,
						"KBF_VIEW_MONITORED_TOP.VD_R");
				if (r_ptd != null && r_ptd.booleanValue())
					aMap.put("dest", getNavLinkURL(pSessCntx, pCurPage,
							"KBF_VIEW_MONITORED", "KBF_VIEW_MONITORED_TOP.VD",
							urlMap));
			} else {
				Boolean r_ptd = (Boolean) custObject.selectValue(pRenderCntx,
						"APP_SYSTEM.KBFDET_R");
				if (r_ptd != null && r_ptd.booleanValue())
					aMap.put("dest", getNavLinkURL(pSessCntx, pCurPage,
							"KBF_FLOW_DETAIL", "APP_SYSTEM.KBFDET", urlMap));
			}
			DataObject data = new DictionaryData(aMap);
			dataRows[i] = data;
		}

		if (DEBUG)
			Logger.systemOutPrintln("Out:oracle.apps.fnd.oam.bizflow.handlers.KBFSummaryHandler."
					+ methodName);
		return dataRows;
	}

	/**
	 * Returns the cached flow list for the current container, requerying the target database when
	 * needed, and always applies the stored sort before returning.
	 */
	private static BflowList getBObj(BajaContext pSessCntx, Page thisPage)
			throws Exception {
		final String oamttxnCntx = oamLogCntx(
				"oracle.apps.fnd.oam.bizflow.handlers.KBFSummaryHandler",
				"getBObj", pSessCntx);
		Logger.println(oamttxnCntx, "In", 1);
		Hashtable table = getContainer(pSessCntx);
		// The cache key is the container's "key" value plus "BOB_KEY", so each container keeps its
		// own list.
		String lBOBJkey = append((String) table.get("key"), "BOB_KEY");
		Boolean refreshBObj = (Boolean) getSessionObject(pSessCntx,
				"oracle.apps.fnd.oam.bizflow.handlers.KBFSummaryHandlerBOBJ_REFRESH_KEY");
		// The flag is removed as soon as it is read, so a refresh request triggers only one
		// requery.
		if (refreshBObj == null)
			refreshBObj = Boolean.FALSE;
		else
			removeSessionObject(pSessCntx,
					"oracle.apps.fnd.oam.bizflow.handlers.KBFSummaryHandlerBOBJ_REFRESH_KEY");
		BflowList lBObj = (BflowList) getCachedObject(pSessCntx, lBOBJkey);
		if (lBObj == null || isPageReloaded(pSessCntx) || refreshBObj.booleanValue()) {
			String TargetID = thisPage.getProperty("target");
			// A new list is created only when the cache is empty; otherwise the cached instance is
			// refilled in place.
			if (lBObj == null) {
				Logger.println(oamttxnCntx, "lBObj == null", 1);
				Logger.println(oamttxnCntx, "lBOBJkey=" + lBOBJkey, 1);
				lBObj = new BflowList();
			}
			// The connection is for the page's "target"; the finally block returns it even if
			// retrieval throws.
			Connection con = getAppsDatabaseConnection(pSessCntx, TargetID);
			try {
				boolean isSummayPage = "oam/oamApps".equals(thisPage.getName());
				boolean getRollup = true;
				lBObj.retrieveKeyFlowsRollup(con, isSummayPage, getRollup);
				setLastUpdateDateTime(pSessCntx);
			} finally {
				returnAppsDatabaseConnection(pSessCntx, con);
			}
			setCachedObject(pSessCntx, lBOBJkey, lBObj, 600000L);
		}
		// With no stored state the sort defaults to column "0" in the false direction; a
		// non-numeric stored column makes parseInt throw, which getDataTable catches.
		String sortCol = getSORT_COLUMN(table, "TBL", String.valueOf(0));
		boolean sortDir = getSORT_ORDER(table, "TBL", false);
		int sAttrib = getSortAttrib(Integer.parseInt(sortCol));
		lBObj.setSort(sAttrib, sortDir);
		getSTART_INDEX(table, "TBL");
		Logger.println(oamttxnCntx, "Out", 1);
		return lBObj;
	}

	/**
	 * Builds the row key for the next page and navigates to it; the create page gets only the
	 * current "target", and every other page gets the selected row of "TBL".
	 */
	private static EventResult loadRedirectPage(String pNextPage,
			String pFuncName, BajaContext pSessCntx, Page pPage, PageEvent pEvent)
			throws Throwable {
		EventResult lResult = null;
		Page jumpPage = null;
		final String oamttxnCntx = oamLogCntx(
				"oracle.apps.fnd.oam.bizflow.handlers.KBFSummaryHandler",
				"loadRedirectPage:" + pNextPage, pSessCntx);
		Logger.println(oamttxnCntx, "In", 1);
		try {
			try {
				ArrayMap rowkey = null;
				if ("KBF_CE_NAME".equals(pNextPage)) {
					rowkey = new ArrayMap();
					String lTarget = pPage.getProperty("target");
					if (lTarget != null)
						rowkey.put("target", lTarget);
				} else {
					rowkey = getSelectedRowKey(pSessCntx, pEvent, "TBL");
				}
				if ("KBF_EDIT".equals(pNextPage))
					rowkey.put("MODE", "EDIT");
				jumpPage = setNavRoute(pSessCntx, pPage, pNextPage, pFuncName,
						rowkey);
				lResult = new EventResult(jumpPage);
			} catch (Exception e) {
				Logger.println(e, 1);
				lResult = createErrorPage(pSessCntx, e.getMessage());
			}
		} catch (Throwable e) {
			// any other failure, including from building the error page, yields the current result
			Logger.println(oamttxnCntx, "Out", 1);
			return lResult;
		}
		Logger.println(oamttxnCntx, "Out", 1);
		return lResult;
	}

	/**
	 * Loads the bundle for the session locale on each call; an absent key makes getString throw
	 * MissingResourceException.
	 */
	private static String getTranslatedLabel(BajaContext pSessCntx, String keyName) {
		return ResourceBundle
				.getBundle(
						"oracle.apps.fnd.oam.bizflow.resources.KBFResourceBundle",
						pSessCntx.getLocaleContext().getLocale())
				.getString(keyName);
	}

	/**
	 * Delegates to the inherited lookup with the five function names from sCustomFunction.
	 */
	public static DataObject getFunctionsCustomization(
			RenderingContext pRdrCntext, String funcProvider, String tblList) {
		return getFunctionsCustomization(pRdrCntext, funcProvider, tblList,
				sCustomFunction);
	}

}
