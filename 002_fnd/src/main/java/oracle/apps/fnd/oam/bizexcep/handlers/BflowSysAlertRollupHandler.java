/*
 * Supplies the alert dashboard screens with their data and handles their actions. It builds rollup
 * tables of new, open and closed counts per severity for system alerts and for occurrences, and
 * paged per-severity tables of new alerts. It also reacts to refresh, quick-search,
 * severity-filter and close-all events. Data providers take a business object from the session
 * cache (container key plus BOB_KEY plus a table ID), fill it through retrieveCountDataConditional
 * or retrieveDataConditional, map it to DataObjects and wrap the result in a DictionaryData for
 * the page. Those retrieve methods query the database only when the object is unfilled, the page
 * was reloaded or a reload is forced. Forced and internal reloads are signalled by session flags
 * that read as true for two consecutive checks before clearing.
 */
package oracle.apps.fnd.oam.bizexcep.handlers;

import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bizexcep.bobj.excep.BflowException;
import oracle.apps.fnd.oam.bizexcep.bobj.excep.BflowExceptionList;
import oracle.apps.fnd.oam.bizexcep.bobj.excep.ExcepSeverityCount;
import oracle.apps.fnd.oam.bizexcep.bobj.general.SystemAlertSetup;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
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

/**
 * All members are static. Event handlers receive the page and event; data providers receive a
 * rendering context plus a customization name and type.
 */
public class BflowSysAlertRollupHandler extends OAMHandler implements
		BflowUIConstants {

	public static final String RCS_ID = "$Header: BflowSysAlertRollupHandler.java 120.4.12020000.3 2019/04/25 16:08:18 devuser ship $";

	
	/**
	 * This is the handler function to refresh the dashboard page.
	 */
	public static EventResult doRefresh(final BajaContext bajaContext,
			final Page page, final PageEvent event) throws Throwable {
		// Sets the forced-reload flag and then routes back to the same page, so the next data
		// request for this page queries the database instead of reusing cached business objects.
		Page newPage = null;

		try {
			// Force a reload of the data, that is, no lazy load.
			forceReload(bajaContext, page);

			newPage = page;

			// getPageKey maps the page name to the destination given to setNavRoute. The current
			// page properties are passed through unchanged, so target, category and severity
			// survive the refresh.
			final String formDest = getPageKey(newPage.getName());
			newPage = setNavRoute(bajaContext, newPage, formDest, newPage.getProperties());
		} catch (Exception exception) {
			Logger.println(exception, 3);
			// Any Exception ends on an error page carrying its message; other Throwables are
			// wrapped in an OAMException only for logging at level 3, then also end on an error
			// page.
			return createErrorPage(bajaContext, exception.getMessage());
		} catch (Throwable throwable) {
			Logger.println(new OAMException(throwable.getMessage(), throwable),
					3);
			return createErrorPage(bajaContext, throwable.getMessage());
		}

		return new EventResult(newPage);
	}

	/**
	 * The quick search handler function.
	 */
	public static EventResult doQuickSearch(final BajaContext bajaContext,
			final Page aPage, final PageEvent event) throws Throwable {
		// Builds a simple-mode search request for the current target and routes to
		// BF_EXCEP_SEARCH; only the CQ_CLOSED_L24H option from parameter cq adds filters.
		Page newPage = null;
		try {
			final String lQuickSearchOption = event.getParameter("cq");

			String target = PageUtil.getDecodedPageProperty(bajaContext, aPage,
					"target");
			final ArrayMap properties = new ArrayMap(10);
			properties.put("target", target);
			properties.put("srch", "Y");
			properties.put("schmod", "sim");

			// For CQ_CLOSED_L24H the search is limited to status C and to a last-update date taken
			// from the second element of the system-date query, passed in ludates as epoch
			// milliseconds. If that query returns null, only the status filter is applied.
			if (!JavaUtil.isNullOrEmpty(lQuickSearchOption)
					&& lQuickSearchOption.equals(CQ_CLOSED_L24H)) {
				properties.put("p", "C");

				final java.sql.Connection lConn = getAppsDatabaseConnection(
						bajaContext, target);
				// get systemdate.
				final java.util.Date sysDates[] = oracle.apps.fnd.oam.sdk.util.CpDbQuery
						.querySystemDate(lConn);
				// The connection is handed back right after the date query, before the page
				// properties are finished.
				returnAppsDatabaseConnection(bajaContext, lConn);
				if (null != sysDates) {
					final java.util.Date dateFrom = sysDates[1];
					properties.put("ludates", String.valueOf(dateFrom
							.getTime()));
				}
			}

			newPage = setNavRoute(bajaContext, aPage, "BF_EXCEP_SEARCH",
					properties);

		} catch (Exception exception) {

			return createErrorPage(bajaContext, exception.getMessage());

		}

		return new EventResult(newPage);
	}

	/**
	 * @DOCCOMMENT Method : doFilter
	 * @DOCCOMMENT Description : Handler function to filter the rollup list
	 *             based on severity
	 * @DOCCOMMENT Params : BajaContext for the session, page on which the
	 *             filtering is invoked, pageevent with the selected severity
	 * @DOCCOMMENT Return : Eventresult to the destination page.
	 */
	public static EventResult doFilter(final BajaContext bajaContext,
			final Page page, final PageEvent pageEvent) throws Throwable {
		// Copies the page properties with s set to the chosen severity, drops the cached business
		// objects so the tables are rebuilt for the new severity, and routes to BF_DASHBOARD.
		Page newPage = null;

		try {
			// get the selected severity
			String lSev = pageEvent.getParameter("s");

			final ArrayMap arrayMapParam = new ArrayMap(page.getProperties());
			arrayMapParam.put("s", lSev);

			// Without this the list objects cached under each table ID would be reused as they
			// were; getDataTableSysAlerts later maps s to the table to show.
			removeCachedObjects(bajaContext, page);

			newPage = page;
			final String formDest = "BF_DASHBOARD";

			newPage = setNavRoute(bajaContext, newPage, formDest, arrayMapParam);
		} catch (Exception exception) {

			return createErrorPage(bajaContext, exception.getMessage());

		}

		return new EventResult(newPage);

	}

	/**
	 * gets the DataObject with security alerts table values.
	 */
	public static DataObject getDataTableRollupSecurityAlerts(
			final RenderingContext renderingContext, final String custName,
			final String custType) {
		// Fixes the category to SECURITY and the table to the system-alert rollup, so only
		// system-alert counts and setup are queried; occurrence counts are not retrieved on this
		// path.
		return getDataTableRollup(renderingContext, custName, custType,
				"SECURITY", UIX_TABLE_ROLLUP_SYSAL);
	}

	/**
	 * Even handler to get the data for AJAX of rollup table
	 */
	public static DataObject getDataTableRollup(
			final RenderingContext renderingContext, final String custName,
			final String custType) {
		// With null category and table ID, the category comes from page property cat and both
		// rollups are queried.
		return getDataTableRollup(renderingContext, custName, custType, null,
				null);
	}

	/**
	 * method to actually get the data for AJAX.
	 */
	public static DataObject getDataTableRollup(
			final RenderingContext renderingContext, final String custName,
			final String custType, String category, final String pTableID) {

		// Each call first drops the cached business objects, then fetches or creates the count and
		// setup objects, fills them as needed, and builds one three-row TableData for system
		// alerts and one for occurrences.
		final String cntx = oamLogCntx(
				"oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandler",
				"getDataTableRollup", renderingContext);
		Logger.println(cntx, "In", 1);

		Exception exception = null;
		String lFormDest = null;
		DataObject doSysAlertSetup = null;
		TableData tableData = null;
		TableData tableDataOcc = null;
		DataObject[] lDO = null;

		String lSysAlertLastRefresh = null;
		String lOccLastRefresh = null;

		// Start of the processing block.
		final BajaContext bajaContext = BajaRenderingContext
				.getBajaContext(renderingContext);
		final Page page = BajaRenderingContext.getPage(renderingContext);
		Page aPage = PageUtil.getDecodedPage(bajaContext, page);

		ResourceBundle.getBundle(
				"oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
				bajaContext.getLocaleContext().getLocale());

		// Removing cached objects first means the two count objects obtained below are created
		// anew, and the per-severity alert lists are discarded so their tables re-query later. The
		// SystemAlertSetup key is not among those removed, so that object stays cached.
		try {

			// fetch data from the BOB for all rows
			removeCachedObjects(bajaContext, aPage);

			getContainer(bajaContext);

			// System Set up
			final ExcepSeverityCount lBObjSysAlertSetup = getSysalCountBObj(
					bajaContext, aPage);
			ExcepSeverityCount lBObjOccSysAlertSetup = getOccCountBObj(
					bajaContext, aPage);
			SystemAlertSetup lBObjSystemAlertSetup = getSystemAlertSetup(
					bajaContext, aPage);

			// An explicit category, such as SECURITY from the security variant, takes precedence
			// over the page's cat property; if both are absent, category stays null.
			if (category == null) {
				category = aPage.getProperty("cat");
			}

			// pTableID picks what is queried: null queries both rollups, the system-alert ID
			// queries system-alert counts plus setup, the occurrence ID queries only occurrence
			// counts, and any other ID queries nothing.
			retrieveCountDataConditional(bajaContext, aPage,
					lBObjSysAlertSetup, lBObjOccSysAlertSetup,
					lBObjSystemAlertSetup, category, pTableID);

			// Okay, we have data now. Convert to array of DataObjects and use
			// this
			// to create TableData

			final int lStartIndex = 0;

			/*
			 * -------------- System Table --------------
			 */
			lDO = getMappedListRollup(lBObjSysAlertSetup, bajaContext, aPage,
					true, category, renderingContext, custName, custType);
			// Both the total and the block size are ROLLUP_TABLE_COUNT (3), matching the critical,
			// error and warning rows, so all three rows sit in one block.
			tableData = new TableData(lDO, lStartIndex,
					ROLLUP_TABLE_COUNT);
			tableData.setBlockSize(ROLLUP_TABLE_COUNT);

			/*
			 * --------------- OCC Table --------------------------------
			 */
			lDO = getMappedListRollup(lBObjOccSysAlertSetup, bajaContext, aPage,
					false, category, renderingContext, custName, custType);
			// The occurrence table has the same row layout, but its count links open advanced
			// search with ctype ANY instead of simple search.
			tableDataOcc = new TableData(lDO, lStartIndex,
					ROLLUP_TABLE_COUNT);
			tableDataOcc.setBlockSize(ROLLUP_TABLE_COUNT);

			// FORM_DEST is the current page URL with its properties, read from the url entry of
			// getPageURLWithPageProp.
			lFormDest = (String) getPageURLWithPageProp(renderingContext,
					custName, custType).selectValue(renderingContext, "url");

			
			// Each rollup has its own last-update time, stamped by setLastUpdateTime only when
			// that rollup was actually queried.
			lSysAlertLastRefresh = getLastUpdateTime(bajaContext,
					UIX_TABLE_ROLLUP_SYSAL, false);
			lOccLastRefresh = getLastUpdateTime(bajaContext,
					UIX_TABLE_ROLLUP_OCC, true);

			
			// The setup info needs the system-alert counts filled above, because their total of
			// new alerts is checked against the setup.
			doSysAlertSetup = getDOSystemAlertSetup(bajaContext, aPage,
					lBObjSystemAlertSetup, lBObjSysAlertSetup);

		} catch (Exception e) {

			// A failure is kept rather than thrown, so the AJAX caller still receives a
			// dictionary, marked errNode with the exception text instead of tables.
			exception = e;
			Logger.println(e, 3);
		}

		// okay, now load this up into a dictionary data

		DictionaryData rollupDataString = null;

		// node selects okNode or errNode. FORM_DEST and the two update times are added in both
		// cases and stay null if the failure came before they were computed.
		final ArrayMap aMap = new ArrayMap(4, 4);
		if (exception != null) {
			aMap.put("node", "errNode");
			aMap.put("errMsg", exception.toString());
		} else {
			aMap.put("node", "okNode");
			aMap.put("sysal_table", tableData);
			aMap.put("occ_table", tableDataOcc);
			aMap.put("sysal_disable_info", doSysAlertSetup);

		}
		rollupDataString = new DictionaryData(aMap);

		rollupDataString.put("FORM_DEST", lFormDest);
		rollupDataString.put("sysal_uptime", lSysAlertLastRefresh);
		rollupDataString.put("occ_uptime", lOccLastRefresh);
		
		// The finished dictionary is passed to OAMSupportUtil.savePage under this method's
		// qualified name before being returned.
		OAMSupportUtil
				.savePage(
						renderingContext,
						"oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandler.getDataTableRollup",
						rollupDataString);

		Logger.println(cntx, "Out", 1);
		return rollupDataString;
	}

	/**
	 * gets DataObject with Critical Severity Alerts.
	 */
	public static DataObject getDataTableCritical(
			final RenderingContext renderingContext, final String custName,
			final String custType) {

		// Each fixed-severity provider passes its own table ID. The ID selects the cached list
		// object, its sort state and start index, and the severity criterion of the query.
		return getDataTableSR(renderingContext, custName, custType, UIX_TABLE_CRITICAL);
	}

	/**
	 * gets DataObject with Error Severity Alerts.
	 */
	public static DataObject getDataTableError(
			final RenderingContext renderingContext, final String custName,
			final String custType) {

		// Same path as the critical table but with the error table ID, so it keeps its own cache
		// entry and paging state.
		return getDataTableSR(renderingContext, custName, custType, UIX_TABLE_ERROR);
	}

	/**
	 * gets DataObject with warning Severity Alerts
	 */
	public static DataObject getDataTableWarning(
			final RenderingContext renderingContext, final String custName,
			final String custType) {

		// Same path again with the warning table ID and its own cache entry.
		return getDataTableSR(renderingContext, custName, custType, UIX_TABLE_WARNING);
	}

	/**
	 * This function gets the data for sysalerts table.
	 */
	public static DataObject getDataTableSysAlerts(
			final RenderingContext renderingContext, final String custName,
			final String custType) {

		// Shows the table for the severity in page property s, defaulting to critical. For
		// example, s=ERROR gives TBL_UTE and s=ANY gives TBL_UTA (no severity criterion), while an
		// empty or unknown value such as FOO keeps TBL_UTC.
		final Page page = BajaRenderingContext.getPage(renderingContext);
		final String severity = page.getProperty("s");
		String lTableID = UIX_TABLE_CRITICAL;

		if (!JavaUtil.isNullOrEmpty(severity)) {
			// map this severity to tableID
			final String ltemp = mapSevToTableID(severity);

			if (!JavaUtil.isNullOrEmpty(ltemp)) {
				lTableID = ltemp;
			}
		}

		final DictionaryData aMap = (DictionaryData) getDataTableSR(
				renderingContext, custName, custType, lTableID);

		// The result is also passed to OAMSupportUtil.savePage under this method's qualified name.
		OAMSupportUtil
				.savePage(
						renderingContext,
						"oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandler.getDataTableSysAlerts",
						aMap);

		return aMap;

	}

	/**
	 * called by the get side report table methods ("GetData...")
	 */
	private static DataObject getDataTableSR(
			final RenderingContext renderingContext, final String custName,
			final String custType, final String tableID) {

		// Builds one paged table of new alerts for tableID. The list object comes from the cache
		// and is sorted by the container's sort state for that table (default column 4, order
		// false). It is filled if needed, and one BLOCK_SIZE window from the stored start index is
		// mapped to DataObjects.
		final String cntx = oamLogCntx(
				"oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandler",
				"getDataTableSR", renderingContext);
		Logger.println(cntx, "In", 1);

		Exception exception = null;
		BflowExceptionList lBObj = null;
		String lFormDest = null;
		DataObject lDOSortStates = null;
		TableData tableData = null;
		DataObject[] lDO = null;

		final BajaContext bajaContext = BajaRenderingContext
				.getBajaContext(renderingContext);
		final Page page = BajaRenderingContext.getPage(renderingContext);
		final Page aPage = PageUtil.getDecodedPage(bajaContext, page);
		ResourceBundle bundle = ResourceBundle.getBundle(
				"oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
				bajaContext.getLocaleContext().getLocale());

		String lSev = null;
		String messageKey = null;
		String lAltText = null;
		String lUpdateTime = null;

		// render the "Last Updated" Column
		boolean renderLUD = true;
		// The three column flags start true and are switched off together only on the dashboard
		// page. The knowledge column starts false and is set later from isKnowledgeSearchEnabled,
		// so it stays false if an exception comes first.
		Boolean renderLud = Boolean.valueOf(renderLUD);

		// render the close all link
		boolean renderCloseAll = true;
		Boolean renderCloseAllFinal = Boolean.valueOf(renderCloseAll);

		// render the "Status" Columns
		boolean renderStatusCol = true;
		Boolean renderStatusColFinal = Boolean.valueOf(renderStatusCol);

		boolean isKnowledgeSearchEnabled = false;
		Boolean renderKnowCol = Boolean.valueOf(isKnowledgeSearchEnabled);

		// On oam/kbf/BFDashboard the last-updated column, the close-all link and the status column
		// are hidden; every other page shows them.
		if (aPage.getName().equals("oam/kbf/BFDashboard")) { // ONLY FOR DASHBOARD
																// PAGE
			Logger
					.println("CURRENTLY IN BF_DASHBOARD_PAGE",
							0);
			renderLud = Boolean.valueOf(false);
			renderCloseAllFinal = Boolean.valueOf(false);
			renderStatusColFinal = Boolean.valueOf(false);
		} else {
			Logger.println("CURRENTLY NOT IN BF_DASHBOARD_PAGE",
					0);
		}

		try {

			// An empty table ID is rejected up front; the exception reaches the error dictionary
			// like any other failure.
			if (JavaUtil.isNullOrEmpty(tableID))
				throw new Exception("Null or Empty Table ID");

			Logger.println("**** IN GETDATATABLESR with TABLE ID=" + tableID,
					0);
			isKnowledgeSearchEnabled = BflowAlertsSearchHandler
					.isKnowledgeSearchEnabled(bajaContext, aPage);
			renderKnowCol = Boolean.valueOf(isKnowledgeSearchEnabled);

			final Hashtable container = getContainer(bajaContext);

			// get the BOB for the requested severity
			lBObj = getExcepBySevBObj(bajaContext, aPage, tableID);

			// Sort state is kept per table ID in the container; the default column 4 and order
			// false are the same values as DEFAULT_SORT_COLUMN and DEFAULT_SORT_ORDER.
			final int sortColumn = Integer.parseInt(getSORT_COLUMN(
					container, tableID, String
							.valueOf(4)));
			final boolean sortOrder = getSORT_ORDER(container, tableID,
					false);
			lBObj.setSort(BflowAlertsSearchHandler.getSortAttribSR(sortColumn),
					sortOrder);

			// retrieve the data into the BOB
			retrieveDataConditional(bajaContext, aPage, lBObj, tableID);
			// fetch from BOB, convert to array of DataObjects, and create a
			// TableData with that
			final int lStartIndex = getSTART_INDEX(container, tableID);

			// Only the current block is mapped; with a stored start index of 20 the call is
			// getList(20, 10). The notes image URL comes from the NOTES_IMG entry of the
			// customization's image links.
			lDO = BflowAlertsSearchHandler.getMappedListSR(lBObj, lBObj
					.getList(lStartIndex, BLOCK_SIZE), bajaContext, aPage,
					(String) getImageLinks(renderingContext, custName, custType)
							.selectValue(renderingContext, "NOTES_IMG"),
					tableID, renderingContext, custName, custType);

			// The total row count comes from a separate database call and becomes the TableData
			// size, while only one block is held as DataObjects. The connection is returned in
			// finally even if counting fails.
			final java.sql.Connection lConn = getAppsDatabaseConnection(
					bajaContext, lBObj.getAppsName());
			long lRowCount;
			try {
				lRowCount = lBObj.retrieveRowCountOfRS(lConn);
			} finally {
				returnAppsDatabaseConnection(bajaContext, lConn);
			}
			// The long row count is cast to int for TableData.
			tableData = new TableData(lDO, lStartIndex, (int) lRowCount);
			tableData.setBlockSize(BLOCK_SIZE);
			// Sort states are rebuilt from the list object's actual sort attribute and order,
			// mapped back to a column number, across MAP_COUNT columns.
			lDOSortStates = getSortStates(BflowAlertsSearchHandler
					.getSortColumnSR(lBObj.getSortAttrib()), JavaUtil.sortOrder(lBObj
					.getSortOrder()), MAP_COUNT);

			// data retrieved. now, load that in a dictionary data
			lFormDest = (String) getPageURLWithPageProp(renderingContext,
					custName, custType).selectValue(renderingContext, "url");
			lUpdateTime = getLastUpdateTime(bajaContext, lBObj
					.getLastUpdateTime());

			// The alt text depends on the table ID and on whether page property cat is USER.
			lAltText = getAltText(bundle, tableID, aPage);

			// s carries the severity name of the table back to the page, or an empty string when
			// the ID maps to none.
			lSev = mapTableIDToSev(tableID);
			if (JavaUtil.isNullOrEmpty(lSev)) {
				lSev = "";
			}

		} catch (Exception e) {
			exception = e;
			Logger.println(e, 3);
		}

		// okay, now load this up into a dictionary data
		DictionaryData tableDataString = getTableDataMap(exception,
				messageKey, tableData, lDOSortStates);
		// getTableDataMap builds the base dictionary from the exception, table data and sort
		// states. The keys below are added even after a failure, so the render flags are present
		// in every result.
		tableDataString.put("FORM_DEST", lFormDest);
		tableDataString.put("updateTime", lUpdateTime);
		tableDataString.put("name", tableID);
		tableDataString.put("ALT_TEXT_KEY", lAltText);
		tableDataString.put("s", lSev);
		tableDataString.put("renderLUD", renderLud);
		tableDataString.put("renderCloseAll", renderCloseAllFinal);
		tableDataString.put("renderStatusCol", renderStatusColFinal);
		tableDataString.put("renderKnowCol", renderKnowCol);

		Logger.println(cntx, "Out", 1);
		return tableDataString;
	}

	/**
	 * change the state of all alerts
	 */
	public static EventResult doChangeAllState(final BajaContext bajaContext,
			final Page apage, final PageEvent event) throws Throwable {
		// Closes every new alert of the current severity in two requests. Without the confirmation
		// property it only counts, then shows either a no-alerts message or a confirmation page.
		// That page's OK link re-fires this event with confirmation=Y. With the property set, it
		// closes the alerts, clears the caches and redirects.
		EventResult eventResult = null;

		Page newPage = apage;

		// doDisableEvent is checked first with CF_CHANGE_STATE; any non-null result it returns is
		// returned as is, and nothing is queried or changed.
		eventResult = doDisableEvent(bajaContext, apage, event, CF_CHANGE_STATE);
		if (null != eventResult) {
			return eventResult;
		}

		try {

			// grab alerts with severity and change to new state

			final Page aPage = PageUtil.getDecodedPage(bajaContext, newPage);
			// Target comes from the decoded page, while confirmation and s are read from the raw
			// page properties.
			final String lTarget = aPage.getProperty("target");
			final String confirmation = apage.getProperty("confirmation");

			final ResourceBundle bundle = ResourceBundle
					.getBundle(
							"oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
							bajaContext.getLocaleContext().getLocale());
			final java.sql.Connection lConn = getAppsDatabaseConnection(bajaContext,
					lTarget);

			BflowExceptionList lExceptionList = null;
			int listSize = 0;

			// retrieve the data into the BOB
			final Hashtable container = getContainer(bajaContext, apage);
			String lSev = apage.getProperty("s");
			// Same severity mapping as getDataTableSysAlerts, so the alerts counted and closed are
			// those the table shows: s=WARNING uses TBL_UTW, and a missing or unknown s uses
			// TBL_UTC.
			String tableID = UIX_TABLE_CRITICAL;

			if (!JavaUtil.isNullOrEmpty(lSev)) {
				final String ltemp = mapSevToTableID(lSev);

				if (!JavaUtil.isNullOrEmpty(ltemp)) {
					tableID = ltemp;
				}
			}

			// Uses the cached list and the conditional retrieval, so the row count reflects the
			// same criteria as the table: severity, status N and, for cat USER, the USER category.
			lExceptionList = getExcepBySevBObj(bajaContext, apage, tableID);
			retrieveDataConditional(bajaContext, apage, lExceptionList, tableID);

			long lRowCount = lExceptionList.retrieveRowCountOfRS(lConn);
			Logger.println("TOTAL ROW COUNT: " + lRowCount, 0);

			if (confirmation == null) {
				final ArrayList<String> messages = new ArrayList<String>();

				String message = null;

				// Zero rows gives a plain message page linking back to the current page. Otherwise
				// the count is formatted into the confirmation text; for example, 37 becomes
				// argument {0} of BF_CLOSE_ALL_NEW_CONFIRM_MSG.
				if (0 == (int) lRowCount) {
					// indicate that there are no alerts in NEW status
					message = bundle.getString("BF_NO_NEW_ALERTS_OPENED");
				} else {
					final String template = bundle
							.getString("BF_CLOSE_ALL_NEW_CONFIRM_MSG");
					final Object[] substitutions = { String
							.valueOf((int) lRowCount) };
					final MessageFormat formatter = new MessageFormat(template);
					message = formatter.format(substitutions);
				}

				messages.add(message);

				final ArrayMap arrayMapParam = new ArrayMap(apage
						.getProperties());
				final String currentPage = PageUtil.generatePageURL(true,
						bajaContext, apage.getName(), arrayMapParam, null, null);

				if (0 == (int) lRowCount) {
					eventResult = createMessagePage(bajaContext, message,
							currentPage);
				} else {

					// The confirmation URL reuses the page properties plus confirmation=Y and
					// names the current event, so accepting it re-enters this method on the close
					// branch.
					arrayMapParam.put("confirmation", "Y");
					final String eventName = event.getName();
					final ArrayMap eventParams = new ArrayMap();

					final String confirmationURL = PageUtil.generatePageURL(
							true, bajaContext, apage.getName(), arrayMapParam,
							eventName, eventParams);
					eventResult = createMessagePage(bajaContext, new OAMMessages(
							"info", messages, confirmationURL,
							currentPage, null));
				}

			} else {
				// get the list from the BOB.
				listSize = lExceptionList.getList(0, (int) lRowCount)
						.size();

				// The full result from 0 to the row count is fetched once for its size and again
				// for iteration, both with the same bounds.
				final List rowList = lExceptionList.getList(0,
						(int) lRowCount);
				Logger.println("Rowlist SIZE: " + listSize, 0);

				// IDs are gathered as a comma-terminated string and sent in batches. Once the
				// string exceeds MAX_STR_LENGTH (1024) it goes to changeState and is reset, and
				// the remainder goes after the loop. With 8-character IDs each adds 9 characters,
				// so the first batch goes after the 114th ID, at 1026 characters.
				String lExcepIds = "";
				// usrInfo[0] from getAppsUserInfo for the target is passed to every changeState
				// call.
				final String[] usrInfo = getAppsUserInfo(bajaContext, lTarget);
				// C is the status code the rollup uses for its closed column and doQuickSearch
				// uses for closed alerts.
				final String state = "C";
				for (int i = 0; i < listSize; i++) {
					final BflowException lBflowException = (BflowException) rowList
							.get(i);
					lExcepIds += lBflowException.getUniqueExcepId() + ",";

					if (lExcepIds.length() > MAX_STR_LENGTH) {
						BflowException.changeState(lConn, lExcepIds, state,
								usrInfo[0]);
						lExcepIds = "";
					}
				}
				BflowException.changeState(lConn, lExcepIds, state, usrInfo[0]);

				// we may not need to remove the other objects except the
				// list object
				final String listbobkey = BflowDashboardHandler.getKey(bajaContext, apage,
						append(
								ALERT_SEARCH_RESULTS_KEY,
								apage.getName()));
				removeCachedObject(bajaContext, listbobkey);

				removeCachedObject(bajaContext, append(
						(String) container.get("key"), "BOB_KEY" + tableID));

				// The stored value only has to be non-empty, which is all isForceReload checks.
				setSessionObject(
						bajaContext,
						"oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandlerFORCE_RELOAD_KEY",
						"FORCE_RELOAD_KEY");

				boolean causedSearch = true;

				// refresh the page after close all
				final ArrayMap properties = new ArrayMap(aPage
						.getProperties());
				properties.remove("confirmation");

				// Off the dashboard, srch=Y is added so the redirected page runs its search again.
				// confirmation was removed just before, so a later close-all from that page asks
				// for confirmation again.
				if ((causedSearch == true)
						&& !apage.getName().equals("oam/kbf/BFDashboard")) {
					properties.put("srch", "Y");
				}
				String destPage = bundle.getString("BF_ALL_ALERTS_CLOSED");
				final String formDest = PageUtil.generatePageURL(true,
						bajaContext, aPage.getName(), properties, null,
						null);

				eventResult = createMessagePage(bajaContext, destPage, formDest);

			}
			// Both branches reach this point, where the connection is handed back before the event
			// result is returned.
			returnAppsDatabaseConnection(bajaContext, lConn);
		} catch (Exception exception) {
			Logger.println(exception, 3);
			return createErrorPage(bajaContext, exception.getMessage());
		}

		return eventResult;
	}

	/**
	 * gets the DataObjects for the rollup table rows
	 */
	private static DataObject[] getMappedListRollup(ExcepSeverityCount count,
			final BajaContext bajaContext, final Page aPage,
			final boolean isSysAlertSetup, final String category,
			final RenderingContext renderingContext, final String custName,
			final String custType) {

		// Builds three rows, critical, error and warning, from the count object. getCount(row,
		// column) uses rows 0, 1 and 2 in that order, and columns 0, 1 and 2 for new, open and
		// closed.
		final String signature = "getMappedListRollu[";

		ResourceBundle bundle = ResourceBundle.getBundle(
				"oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
				bajaContext.getLocaleContext().getLocale());
		Logger.println("In:"
				+ "oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandler."
				+ signature, 0);

		final int nRows = 3; // K, E, W
		DataObject[] dataObjects = new DataObject[nRows];

		getContainer(bajaContext);

		ArrayMap mapCritical = null;
		ArrayMap mapError = null;
		ArrayMap mapWarning = null;

		// destn is one shared map of search parameters reused for every link. s and p are
		// overwritten just before each getNavLinkURL call, so values left from an earlier link
		// never reach a later one.
		final ArrayMap destn = new ArrayMap(10);
		destn.put("target", PageUtil.getDecodedPageProperty(bajaContext, aPage,
				"target"));
		destn.put("srch", "Y");
		destn.put("cat", "ANY");
		// SIM / ANY
		if (isSysAlertSetup == true) {
			destn.put("schmod", "sim");
		} else {
			destn.put("schmod", "adv");
			destn.put("ctype", "ANY");
		}

		destn.put("x", "Y");

		if (!JavaUtil.isNullOrEmpty(category)) {
			destn.put("cat", category);
		}

		final DataObject doBF = BflowDashboardHandler.getFunctionsCustomization(
				renderingContext, custName, custType);

		Boolean isReadAuthorized = Boolean.TRUE;

		String actionPath = "";

		// lPresent holds the read permission for the linked search: SRCH_AL_R for system alerts,
		// SRCH_OC_R for occurrences. When it is null or false, the counts are shown without links.
		Boolean lPresent = null;

		// check for Permission
		if (isSysAlertSetup) {

			lPresent = (Boolean) doBF.selectValue(renderingContext,
					"BF_EXCEP_SEARCH.SRCH_AL_R");

			actionPath = "BF_EXCEP_SEARCH.SRCH_AL";
		} else {
			lPresent = (Boolean) doBF.selectValue(renderingContext,
					"BF_EXCEP_SEARCH.SRCH_OC_R");
			actionPath = "BF_EXCEP_SEARCH.SRCH_OC";
		}

		/*
		 * ------------------ Process Critical Severity Counts -------------
		 */
		mapCritical = new ArrayMap();
		destn.put("s", "CRITICAL");

		mapCritical.put("s",
				bundle.getString("BF_CRITICAL"));
		mapCritical.put("newcount", String.valueOf(count.getCount(0, 0)));
		mapCritical.put("opencount", String.valueOf(count.getCount(0, 1)));
		mapCritical.put("closedcount", String.valueOf(count.getCount(0, 2)));
		
		// A link is added only for a positive count and only with permission. Example: critical
		// counts of 3 new, 0 open and 5 closed give newdest with s=CRITICAL and p=N, closeddest
		// with p=C, and no opendest.
		if (count.getCount(0, 0) > 0) {
			destn.put("p", "N");
			if (lPresent != null && lPresent.booleanValue()) {
				mapCritical.put("newdest", getNavLinkURL(bajaContext, aPage,
						"BF_EXCEP_SEARCH", actionPath, destn));
			}
		}

		if (count.getCount(0, 1) > 0) {
			destn.put("p", "O");
			if (lPresent != null && lPresent.booleanValue()) {
				mapCritical.put("opendest", getNavLinkURL(bajaContext, aPage,
						"BF_EXCEP_SEARCH", actionPath, destn));
			}
		}

		if (count.getCount(0, 2) > 0) {
			destn.put("p", "C");
			if (lPresent != null && lPresent.booleanValue()) {
				mapCritical.put("closeddest", getNavLinkURL(bajaContext, aPage,
						"BF_EXCEP_SEARCH", actionPath, destn));
			}
		}

		dataObjects[0] = new DictionaryData(mapCritical);
		/*
		 * ---------------- Process ERROR Severity --------------
		 */
		mapError = new ArrayMap();
		destn.put("s", "ERROR");

		// The error row repeats the critical pattern with s=ERROR, reading count row 1.
		mapError.put("s", bundle.getString("BF_ERROR"));
		mapError.put("newcount", String.valueOf(count.getCount(1, 0)));
		mapError.put("opencount", String.valueOf(count.getCount(1, 1)));
		mapError.put("closedcount", String.valueOf(count.getCount(1, 2)));
		if (count.getCount(1, 0) > 0) {
			destn.put("p", "N");
			if (lPresent != null && lPresent.booleanValue()) {
				mapError.put("newdest", getNavLinkURL(bajaContext, aPage,
						"BF_EXCEP_SEARCH", actionPath, destn));
			}
		}

		if (count.getCount(1, 1) > 0) {
			destn.put("p", "O");
			if (lPresent != null && lPresent.booleanValue()) {
				mapError.put("opendest", getNavLinkURL(bajaContext, aPage,
						"BF_EXCEP_SEARCH", actionPath, destn));
			}
		}
		if (count.getCount(1, 2) > 0) {
			destn.put("p", "C");
			if (lPresent != null && lPresent.booleanValue()) {
				mapError.put("closeddest", getNavLinkURL(bajaContext, aPage,
						"BF_EXCEP_SEARCH", actionPath, destn));
			}
		}
		dataObjects[1] = new DictionaryData(mapError);

		/*
		 * ------------------ Process WARNING Severity -------------------
		 */
		mapWarning = new ArrayMap();
		// The warning row does the same with s=WARNING, reading count row 2; the array's three
		// rows match ROLLUP_TABLE_COUNT used for the table size.
		destn.put("s", "WARNING");

		mapWarning.put("s", bundle.getString("BF_WARNING"));

		mapWarning.put("newcount", String.valueOf(count.getCount(2, 0)));
		mapWarning.put("opencount", String.valueOf(count.getCount(2, 1)));
		mapWarning.put("closedcount", String.valueOf(count.getCount(2, 2)));

		if (count.getCount(2, 0) > 0) {
			destn.put("p", "N");
			if (lPresent != null && lPresent.booleanValue()) {
				mapWarning.put("newdest", getNavLinkURL(bajaContext, aPage,
						"BF_EXCEP_SEARCH", actionPath, destn));
			}

		}

		if (count.getCount(2, 1) > 0) {
			destn.put("p", "O");
			if (lPresent != null && lPresent.booleanValue()) {
				mapWarning.put("opendest", getNavLinkURL(bajaContext, aPage,
						"BF_EXCEP_SEARCH", actionPath, destn));
			}
		}

		if (count.getCount(2, 2) > 0) {
			destn.put("p", "C");
			if (lPresent != null && lPresent.booleanValue()) {
				mapWarning.put("closeddest", getNavLinkURL(bajaContext, aPage,
						"BF_EXCEP_SEARCH", actionPath, destn));
			}
		}

		dataObjects[2] = new DictionaryData(mapWarning);

		Logger.println("Out:"
				+ "oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandler."
				+ signature, 0);

		return dataObjects;
	}

	/**
	 * gets the appropraite alternative text for different severities
	 */
	private static String getAltText(final ResourceBundle bundle,
			final String tableKey, final Page aPage) {

		// For the critical, error and warning tables, returns BF_NO_UNACK_INFO, or
		// BF_UA_NO_UNACK_INFO when cat is USER, with the localized severity as argument {0}. Any
		// other non-empty ID, including the all-severity table, gets a fixed default text; an
		// empty ID gives null.
		String messageKey = null;
		String lAltText = null;
		boolean isUserAction = false;

		String query = aPage.getProperty("cat");

		if (null != query && "USER".equals(query)) {
			isUserAction = true;
		}

		if (!JavaUtil.isNullOrEmpty(tableKey)) {
			if (tableKey.equals(UIX_TABLE_CRITICAL)) {
				messageKey = "BF_CRITICAL";
			} else if (tableKey.equals(UIX_TABLE_ERROR)) {
				messageKey = "BF_ERROR";
			} else if (tableKey.equals(UIX_TABLE_WARNING)) {
				messageKey = "BF_WARNING";
			} else {
				if (isUserAction) {
					return bundle
							.getString("BF_UA_NO_SEARCH_EXCEP_DEFAULT");
				}
				return bundle
						.getString("BF_NO_SEARCH_EXCEP_DEFAULT");
			}

			// get the internationalised prefix (critical, error , etc)
			String lSev = bundle.getString(messageKey);

			messageKey = bundle.getString("BF_NO_UNACK_INFO");
			if (isUserAction) {
				messageKey = bundle
						.getString("BF_UA_NO_UNACK_INFO");
			} else {
				messageKey = bundle.getString("BF_NO_UNACK_INFO");
			}
			final Object[] substitutions = { lSev };
			final MessageFormat formatter = new MessageFormat(messageKey);
			lAltText = formatter.format(substitutions);
		}
		return lAltText;
	}

	/**
	 * @DOCCOMMENT Method : removeCachedObjects
	 * @DOCCOMMENT Description : does actual removing of BOBjects from Cache
	 * @DOCCOMMENT Params : bajacontext and page object
	 * @DOCCOMMENT Return : void.
	 */
	protected static void removeCachedObjects(final BajaContext bajaContext,
			final Page aPage) throws Exception {

		// Removes the cached objects of six table IDs under the session container key: three
		// severities, all severities, and both rollups. The SystemAlertSetup object and the
		// search-results list are left in place.
		Hashtable container = getContainer(bajaContext);
		String lBOBJKEYCRITICAL = null;
		String lBOBJKEYERROR = null;
		String lBOBJKEYWARNING = null;
		String lBOBJKEYSYSAL = null;
		String lBOBJKEYOCC = null;
		String lBOBJKEYAll = null;

		lBOBJKEYCRITICAL = append((String) container.get("key"),
				"BOB_KEY" + UIX_TABLE_CRITICAL);
		lBOBJKEYERROR = append((String) container.get("key"),
				"BOB_KEY" + UIX_TABLE_ERROR);
		lBOBJKEYWARNING = append((String) container.get("key"),
				"BOB_KEY" + UIX_TABLE_WARNING);
		lBOBJKEYSYSAL = append((String) container.get("key"),
				"BOB_KEY" + UIX_TABLE_ROLLUP_SYSAL);

		lBOBJKEYOCC = append((String) container.get("key"),
				"BOB_KEY" + UIX_TABLE_ROLLUP_OCC);
		lBOBJKEYAll = append((String) container.get("key"),
				"BOB_KEY" + UIX_TABLE_ALLSEV);

		removeCachedObject(bajaContext, lBOBJKEYCRITICAL);

		removeCachedObject(bajaContext, lBOBJKEYERROR);

		removeCachedObject(bajaContext, lBOBJKEYWARNING);

		removeCachedObject(bajaContext, lBOBJKEYSYSAL);

		removeCachedObject(bajaContext, lBOBJKEYOCC);

		removeCachedObject(bajaContext, lBOBJKEYAll);

	}

	/**
	 * get the BOB for dashboard searching Systemalert.
	 */
	private static ExcepSeverityCount getSysalCountBObj(
			final BajaContext bajaContext, final Page aPage) throws Exception {

		// Returns the system-alert count object cached under the container key plus
		// BOB_KEYTBL_UTR_SYSAL. If it is absent, a new ExcepSeverityCount is created and cached
		// with 600000L; it is filled later by retrieveCountDataConditional.
		final String cntx = oamLogCntx(
				"oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandler",
				"getExcepCountBObj", bajaContext);
		Logger.println(cntx, "In", 1);

		// check if the BOB is in cache
		final Hashtable container = getContainer(bajaContext);
		final String lBOBJkey = append((String) container
				.get("key"), "BOB_KEYTBL_UTR_SYSAL");
		ExcepSeverityCount lBObj = (ExcepSeverityCount) getCachedObject(
				bajaContext, lBOBJkey);
		if (lBObj == null) {// not found in cache ==> create a new CacheObject
			Logger.println(cntx, "lBObj == null", 1);
			Logger.println(cntx, "lBOBJkey=" + lBOBJkey, 1);
			lBObj = new ExcepSeverityCount();
			setCachedObject(bajaContext, lBOBJkey, lBObj,
					600000L);
		}
		Logger.println(cntx, "Out", 1);
		return lBObj;
	}

	/**
	 * get the BOB for dashboard searching OCC.
	 */
	private static ExcepSeverityCount getOccCountBObj(
			final BajaContext bajaContext, final Page aPage) throws Exception {

		// Same as the system-alert version but for occurrences. The key equals the one
		// removeCachedObjects builds from UIX_TABLE_ROLLUP_OCC, so a rollup request that first
		// removes cached objects gets a new object here.
		final String cntx = oamLogCntx(
				"oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandler",
				"getExcepCountBObj", bajaContext);
		Logger.println(cntx, "In", 1);

		// check if the BOB is in cache
		final Hashtable container = getContainer(bajaContext);
		final String lBOBJkey = append((String) container
				.get("key"), "BOB_KEYTBL_UTR_OCC");
		ExcepSeverityCount lBObj = (ExcepSeverityCount) getCachedObject(
				bajaContext, lBOBJkey);
		if (lBObj == null) {// not found in cache ==> create a new CacheObject
			Logger.println(cntx, "lBObj == null", 1);
			Logger.println(cntx, "lBOBJkey=" + lBOBJkey, 1);
			lBObj = new ExcepSeverityCount();
			setCachedObject(bajaContext, lBOBJkey, lBObj,
					600000L);
		}
		Logger.println(cntx, "Out", 1);
		return lBObj;
	}

	/**
	 * @DOCCOMMENT Method : getExcepBySevBObj
	 * @DOCCOMMENT Description : stores cached searched object of list of
	 *             alerts(input for table PopulationModel).
	 * @DOCCOMMENT Params : bajacontext , aPage object and tabke id.
	 * @DOCCOMMENT Return : cached objects.
	 */
	private static BflowExceptionList getExcepBySevBObj(
			final BajaContext bajaContext, final Page aPage,
			final String tableID) throws Exception {

		// A new list is created for the page's target and locale and cached with 600000L. The sort
		// is reapplied on every call, cached or not, so a change to the container's sort state
		// takes effect without re-creating the object.
		final String signature = "getExcepBySevBObj";
		final String cntx = oamLogCntx(
				"oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandler",
				signature, bajaContext);
		Logger.println(cntx, "In", 1);
		final Locale aLocaleID = bajaContext.getLocaleContext().getLocale();

		// check if the BOB is in cache
		final Hashtable container = getContainer(bajaContext);
		final String lBOBJkey = append((String) container
				.get("key"), "BOB_KEY" + tableID);
		BflowExceptionList lBObj = (BflowExceptionList) getCachedObject(
				bajaContext, lBOBJkey);
		if (lBObj == null) {// not found in cache
			final String lAppsName = aPage.getProperty("target");
			Logger.println(cntx, "lBObj == null", 1);
			Logger.println(cntx, "lBOBJkey=" + lBOBJkey, 1);
			lBObj = new BflowExceptionList(lAppsName, aLocaleID,
					1);
			setCachedObject(bajaContext, lBOBJkey, lBObj,
					600000L);
		}

		final int lSortColumn = Integer.parseInt(getSORT_COLUMN(container,
				tableID, String.valueOf(4)));
		final boolean lSortOrder = getSORT_ORDER(container, tableID,
				false);
		lBObj.setSort(BflowAlertsSearchHandler.getSortAttribSR(lSortColumn),
				lSortOrder);

		Logger.println(cntx, "Out", 1);
		return lBObj;
	}

	/**
	 * retrieve the count data into the rollup BOBs
	 */
	private static void retrieveCountDataConditional(
			final BajaContext bajaContext, final Page aPage,
			final ExcepSeverityCount rsSysAlert,
			final ExcepSeverityCount rsOCC,
			final SystemAlertSetup rsSystemAlertSetup, final String category,
			final String pTableID) throws Exception {
		// A negative new-critical count in either object marks it as not yet retrieved. Fresh data
		// is fetched when either object is unretrieved, the page was reloaded, or a reload is
		// forced. A page reload alone is skipped when it was an internal reload and both objects
		// already hold counts.
		final String lAppsName = aPage.getProperty("target");
		// Both flag checks run on every call and each uses up one of its flag's two true reads,
		// even when the outcome is already decided by the counts.
		final boolean lSameReload = isInternalPageReload(bajaContext, aPage);
		final boolean lForceReload = isForceReload(bajaContext, aPage);
		boolean lSysAlert = false;
		boolean lOcc = false;
		if (JavaUtil.isNullOrEmpty(pTableID)) {
			lSysAlert = true;
			lOcc = true;

		} else if (pTableID.equals(UIX_TABLE_ROLLUP_SYSAL)) {
			lSysAlert = true;

		} else if (pTableID.equals(UIX_TABLE_ROLLUP_OCC)) {
			lOcc = true;
		}

		if (rsSysAlert.getCount(0, 0) < 0 || rsOCC.getCount(0, 0) < 0
				|| isPageReloaded(bajaContext) || lForceReload) {
			// Example: counts already loaded, isPageReloaded true, internal reload true and no
			// forced reload give lRetrieveFresh false, so the cached counts are reused.
			boolean lRetrieveFresh = true;
			if (isPageReloaded(bajaContext)) {
				if (lSameReload && rsSysAlert.getCount(0, 0) >= 0
						&& rsOCC.getCount(0, 0) >= 0 && !lForceReload) {
					// BOB is available and it was an internal page reload
					lRetrieveFresh = false;
				}
			}

			if (lRetrieveFresh) {
				final java.sql.Connection lConn = getAppsDatabaseConnection(
						bajaContext, lAppsName);
				// Setup is re-read together with the system-alert counts, and each rollup's
				// last-update time is stamped only when it was actually queried.
				if (lSysAlert) {
					rsSysAlert.retrieveSysalCounts(lConn, category);
					rsSystemAlertSetup.retrive(lConn);
					setLastUpdateTime(bajaContext, UIX_TABLE_ROLLUP_SYSAL);
				}

				if (lOcc) {
					rsOCC.retrieveOccCounts(lConn, category);
					setLastUpdateTime(bajaContext, UIX_TABLE_ROLLUP_OCC);
				}
				// The connection is opened and returned even when pTableID selects neither rollup.
				returnAppsDatabaseConnection(bajaContext, lConn);
			} // end if ( lRetrieveFresh )
		}
	}

	/**
	 * @DOCCOMMENT Method : retrieveDataConditional
	 * @DOCCOMMENT Description : Retrieve fresh or old data from the list
	 *             object.executealerts search api
	 * @DOCCOMMENT Params : bajacontext , aPage object , BflowExceptionList
	 *            object and tabke id.
	 * @DOCCOMMENT Return : void.
	 */
	private static void retrieveDataConditional(
			final BajaContext bajaContext, final Page aPage,
			final BflowExceptionList rs, final String tableID)
			throws Exception {
		// Makes the same decision as retrieveCountDataConditional, but uses isEmpty to mark a list
		// that has not been retrieved.
		final String lAppsName = aPage.getProperty("target");
		final boolean lSameReload = isInternalPageReload(bajaContext, aPage);
		final boolean lForceReload = isForceReload(bajaContext, aPage);

		Logger.println("SYSAL: inside retrieveDataConditional",
				0);
		if (rs.isEmpty() || isPageReloaded(bajaContext) || lForceReload) {
			boolean lRetrieveFresh = true;
			Logger.println("SYSAL: lRetrieveFresh = true", 0);
			if (isPageReloaded(bajaContext)) {
				if (lSameReload && !rs.isEmpty() && !lForceReload) {
					// BOB is available and it was an internal page reload
					lRetrieveFresh = false;
					Logger.println("SYSAL: lRetrieveFresh = false",
							0);
				}
			}

			if (lRetrieveFresh) {
				java.sql.Connection lConn = getAppsDatabaseConnection(
						bajaContext, lAppsName);
				Logger.println(
						"SYSAL: Retrieving FRESH Data for Alerts Dashboard Table",
						0);

			// The criteria are severity equal to the table's severity (left out for the
			// all-severity table), status equal to N, and category equal to USER only when cat is
			// USER. Example: TBL_UTE with cat USER gives three criteria; TBL_UTA without it gives
			// only the status criterion.
			String severity = getSeverityForQuery(aPage, tableID);
			ArrayList list = new ArrayList(3);
			if (!JavaUtil.isNullOrEmpty(severity)) {
				Criteria criteria = new Criteria(1,
						"flue.severity", Types.VARCHAR, severity, "=");
				list.add(criteria);
			}
			Criteria criteria = new Criteria(2,
					"flue.status", Types.VARCHAR, "N", "=");
			list.add(criteria);

			String query = aPage.getProperty("cat");
			if (null != query && "USER".equals(query)) {
				criteria = new Criteria(3,
						"flue.category", Types.VARCHAR, "USER", "=");
				list.add(criteria);
			}

				// 1500 is passed along with the criteria. This table's last-update time is stamped
				// only after the query returns.
				rs.retrieveAlerts(lConn, list, 1500);
				setLastUpdateTime(bajaContext, tableID);
				returnAppsDatabaseConnection(bajaContext, lConn);
			} // end if ( lRetrieveFresh )
		}
	}

	private static boolean isInternalPageReload(final BajaContext bajaContext,
			final Page aPage) {
		// This method only reads and clears the flags. The first check after
		// SAME_PAGE_INTERNAL_RELOAD_KEY is set consumes it and leaves a CHECK2 flag; the second
		// check consumes that. So two consecutive checks return true, and later ones return false
		// until the first flag is set again.
		boolean ret = false;
		if (!JavaUtil.isNullOrEmpty((String) getSessionObject(bajaContext,
				"oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY"))) {
			// it's a page reload
			ret = true;
			// it's a page reload. remove it from the session..
			removeSessionObject(bajaContext,
					"oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY");
			// ..and store a flag indicating that there was a page reload.
			setSessionObject(
					bajaContext,
					"oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandlerSAME_PAGE_INTERNAL_RELOAD_KEY_CHECK2",
					"SAME_PAGE_INTERNAL_RELOAD_KEY_CHECK2");
		} else {
			if (!JavaUtil
					.isNullOrEmpty((String) getSessionObject(
							bajaContext,
							"oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandlerSAME_PAGE_INTERNAL_RELOAD_KEY_CHECK2"))) {
				ret = true;
				removeSessionObject(
						bajaContext,
						"oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandlerSAME_PAGE_INTERNAL_RELOAD_KEY_CHECK2");
			}
		}
		return ret;
	}

	/**
	 * @DOCCOMMENT Method : forceReload
	 * @DOCCOMMENT Description : give signal for re-loading the data(session).
	 * @DOCCOMMENT Params : bajacontext and aPage object
	 * @DOCCOMMENT Return : void
	 */
	private static void forceReload(final BajaContext bajaContext,
			final Page aPage) {
		// The value stored is the key string itself; isForceReload only needs a non-empty value.
		setSessionObject(
				bajaContext,
				"oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandlerFORCE_RELOAD_KEY",
				"oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandlerFORCE_RELOAD_KEY");
	}

	private static boolean isForceReload(final BajaContext bajaContext,
			final Page aPage) {
		// Uses the same two-read pattern as isInternalPageReload. Each retrieve method performs
		// one check, so one forced reload makes the next two conditional retrievals query fresh,
		// for example the rollup and one severity table.
		boolean ret = false;
		if (!JavaUtil
				.isNullOrEmpty((String) getSessionObject(
						bajaContext,
						"oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandlerFORCE_RELOAD_KEY"))) {
			// a forced reload was requested
			ret = true;
			// remove it from the session..
			removeSessionObject(
					bajaContext,
					"oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandlerFORCE_RELOAD_KEY");
			// ..and store a flag indicating that there was a forced reload.
			setSessionObject(
					bajaContext,
					"oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandlerFORCE_RELOAD_KEY_CHECK2",
					"FORCE_RELOAD_KEY_CHECK2");
		} else {
			if (!JavaUtil
					.isNullOrEmpty((String) getSessionObject(
							bajaContext,
							"oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandlerFORCE_RELOAD_KEY_CHECK2"))) {
				ret = true;
				removeSessionObject(
						bajaContext,
						"oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandlerFORCE_RELOAD_KEY_CHECK2");
			}
		}
		return ret;
	}

	/**
	 * @DOCCOMMENT Method : mapSevToTableID
	 * @DOCCOMMENT Description : function to get table id for severity.
	 * @DOCCOMMENT Params : severity
	 * @DOCCOMMENT Return : tableID.
	 */
	private static String mapSevToTableID(final String pSev) {

		// Maps CRITICAL, ERROR, WARNING and ANY to their table IDs. Matching is case-sensitive;
		// anything else, or an empty value, gives null.
		String lTableID = null;
		if (!JavaUtil.isNullOrEmpty(pSev)) {
			if (pSev.equals("CRITICAL")) {
				lTableID = UIX_TABLE_CRITICAL;
			} else if (pSev.equals("ERROR")) {
				lTableID = UIX_TABLE_ERROR;
			} else if (pSev.equals("WARNING")) {
				lTableID = UIX_TABLE_WARNING;
			} else if (pSev.equals("ANY")) {
				lTableID = UIX_TABLE_ALLSEV;

			}
		}

		return lTableID;
	}

	/**
	 * @DOCCOMMENT Method : mapTableIDToSev
	 * @DOCCOMMENT Description : function to get severity for table id.
	 * @DOCCOMMENT Params : tableID.
	 * @DOCCOMMENT Return : severity
	 */
	private static String mapTableIDToSev(final String pTableID) {
		// Reverses mapSevToTableID; rollup IDs and unknown IDs give null.
		String lSev = null;

		if (!JavaUtil.isNullOrEmpty(pTableID)) {
			if (pTableID.equals(UIX_TABLE_CRITICAL)) {
				lSev = "CRITICAL";
			} else if (pTableID.equals(UIX_TABLE_ERROR)) {
				lSev = "ERROR";
			} else if (pTableID.equals(UIX_TABLE_WARNING)) {
				lSev = "WARNING";
			} else if (pTableID.equals(UIX_TABLE_ALLSEV)) {
				lSev = "ANY";
			}

		}
		return lSev;
	}

	/**
	 * gets severity for the table id.
	 */
	private static String getSeverityForQuery(final Page aPage,
			final String pTableID) {

		// Works like mapTableIDToSev except that the all-severity table yields null, which makes
		// retrieveDataConditional leave out the severity criterion.
		String lSev = null;

		if (!JavaUtil.isNullOrEmpty(pTableID)) {
			if (!pTableID.equals(UIX_TABLE_ALLSEV)) {
				if (pTableID.equals(UIX_TABLE_CRITICAL)) {
					lSev = "CRITICAL";
				} else if (pTableID.equals(UIX_TABLE_ERROR)) {
					lSev = "ERROR";
				} else if (pTableID.equals(UIX_TABLE_WARNING)) {
					lSev = "WARNING";
				}
			}
		}
		return lSev;
	}

	// Attributes

	private static boolean DEBUG = false;
	public static final String clNm = "oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandler";
	/**
	 * Prefix for the START_INDEX, CURRENT_BOBJ_KEY and P_BOBJ names.
	 */
	public static final String pgNm = "oam.kbf.bfdsa";

	private static String START_INDEX = pgNm + ".START_INDEX";
	public static final String CURRENT_BOBJ_KEY = pgNm
			+ ".CURRENT_BOBJ_KEY";
	private static final String P_BOBJ = pgNm + ".BOBJ";
	
	/**
	 * One rollup row each for critical, error and warning.
	 */
	private static final int ROLLUP_TABLE_COUNT = 3;
	
	/*
	 * Attributes
	 */

	protected static final String UIX_TABLE_ROLLUP_SYSAL = "TBL_UTR_SYSAL";

	/**
	 * Table IDs also serve as cache-key suffixes after BOB_KEY, so each must differ from the
	 * others.
	 */
	protected static final String UIX_TABLE_ROLLUP_OCC = "TBL_UTR_OCC";

	protected static final String SYS_ALERT_SETUP = "SYS_ALERT_SETUP";

	/**
	 * Critical alert table id
	 */
	protected static final String UIX_TABLE_CRITICAL = "TBL_UTC";

	/**
	 * Error alert table id
	 */
	protected static final String UIX_TABLE_ERROR = "TBL_UTE";

	/**
	 * warning alert table id
	 */
	protected static final String UIX_TABLE_WARNING = "TBL_UTW";

	/**
	 * all-severity alert table id
	 */
	protected static final String UIX_TABLE_ALLSEV = "TBL_UTA";

	/**
	 * action form destination
	 */
	private static final String FORM_DEST = "FORM_DEST";

	private static final String ACK_COUNT = "ackcount";
	private static final String UNACK_COUNT = "unackcount";

	/**
	 * Same strings as the row keys written by getMappedListRollup.
	 */
	private static final String NEW_COUNT = "newcount";

	private static final String OPEN_COUNT = "opencount";

	private static final String CLOSED_COUNT = "closedcount";
	private static final String NEW_DEST = "newdest";
	private static final String OPEN_DEST = "opendest";
	private static final String CLOSED_DEST = "closeddest";

	/**
	 * Length in characters beyond which doChangeAllState sends its collected ID string.
	 */
	private static final int MAX_STR_LENGTH = 1024;

	/**
	 * Event name passed to doDisableEvent before a close-all is processed.
	 */
	protected static final String CF_CHANGE_STATE = "BF_EXCEP_SEARCH.CHG_ST";

	private static final String SAME_PAGE_INTERNAL_RELOAD_KEY_CHECK2 = "oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandlerSAME_PAGE_INTERNAL_RELOAD_KEY_CHECK2";

	/**
	 * Same string that forceReload, isForceReload and doChangeAllState use literally for the
	 * forced-reload flag.
	 */
	public static final String FORCE_RELOAD_KEY = "oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandlerFORCE_RELOAD_KEY";
	private static final String FORCE_RELOAD_KEY_CHECK2 = "oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandlerFORCE_RELOAD_KEY_CHECK2";

	private static final String ALERT_SEARCH_RESULTS_KEY = "oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandlerALERT_SEARCH_RESULTS_KEY";

	private static final String CQ_CLOSED_L24H = "CQ_CLOSED_L24H";
	/**
	 * Rows per block in the severity tables, used for both the getList window and the TableData
	 * block size.
	 */
	private static int BLOCK_SIZE = 10;
	public static final String DISCLOSURE = "disclosure";
	/**
	 * Same value as the literal 4 passed as the default sort column in getDataTableSR and
	 * getExcepBySevBObj.
	 */
	public static final int DEFAULT_SORT_COLUMN = 4;
	public static final boolean DEFAULT_SORT_ORDER = false;
	/**
	 * Read once from BflowAlertsSearchHandler at class initialization and passed to getSortStates.
	 */
	public static int MAP_COUNT = BflowAlertsSearchHandler.MAP_COUNT;

	/**
	 * gets the SystemAlertSetup BOBject.
	 */
	private static SystemAlertSetup getSystemAlertSetup(
			final BajaContext bajaContext, final Page aPage) throws Exception {

		// Cached under the container key plus BOB_KEYSYS_ALERT_SETUP, which removeCachedObjects
		// does not remove, so this object can outlive the count objects. It is re-read only when
		// system-alert counts are queried.
		final String cntx = oamLogCntx(
				"oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandler",
				"SystemAlertSetup", bajaContext);
		Logger.println(cntx, "In", 1);

		// check if the BOB is in cache
		final Hashtable container = getContainer(bajaContext);
		final String lBOBJkey = append((String) container
				.get("key"), "BOB_KEYSYS_ALERT_SETUP");
		SystemAlertSetup lBObj = (SystemAlertSetup) getCachedObject(
				bajaContext, lBOBJkey);
		if (lBObj == null) {// not found in cache ==> create a new CacheObject
			Logger.println(cntx, "lBObj == null", 1);
			Logger.println(cntx, "lBOBJkey=" + lBOBJkey, 1);
			lBObj = new SystemAlertSetup();
			setCachedObject(bajaContext, lBOBJkey, lBObj,
					600000L);
		}
		Logger.println(cntx, "Out", 1);
		return lBObj;
	}

	/**
	 * gets the dataobject for setup info.
	 */
	private static DataObject getDOSystemAlertSetup(
			final BajaContext bajaContext, final Page aPage,
			final SystemAlertSetup rsSystemAlertSetup,
			final ExcepSeverityCount rsSysAlert) {

		// Sums the new counts of the three severities (for example 2 + 5 + 1 = 8) and asks the
		// setup whether system alerts are enabled for that total. If not, shallRender is true with
		// a heading reason plus each cause that applies: logging off, alerts off, or the maximum
		// reached, given with the maximum. If alerts are enabled but not for all severities, one
		// reason names critical or critical and error.
		boolean rollupTableVisible = false;
		ArrayMap aMap = new ArrayMap(2);
		int systemAlertCnt = 0;
		// get the current number os system alerts from the db
		systemAlertCnt = rsSysAlert.getCount(0, 0) + rsSysAlert.getCount(1, 0)
				+ rsSysAlert.getCount(2, 0);

		ArrayList reason = null;
		if (!rsSystemAlertSetup.isSystemAlertEnabled(systemAlertCnt)) {
			rollupTableVisible = true;
			reason = new ArrayList(5);
			reason.add(BajaUtil.getResourceBundleString(
					"SYSTEM_ALERT_DISABLED_REASONS", RB_KBF, bajaContext));
			if (!rsSystemAlertSetup.isLoggingEnabled()) {
				reason.add(BajaUtil.getResourceBundleString("LOGGING_DISABLED",
						RB_KBF, bajaContext));
			}
			if (!rsSystemAlertSetup.isSystemAlertEnabled()) {
				reason.add(BajaUtil.getResourceBundleString(
						"SYSTEM_ALERT_DISABLED", RB_KBF, bajaContext));
			}
			if (rsSystemAlertSetup.isMaxSystemAlertCounts(systemAlertCnt)) {
				String args[] = new String[] { String
						.valueOf(rsSystemAlertSetup.getMaxSystemAlerts()) };
				reason.add(BajaUtil.getResourceBundleString(
						"MAX_SYSTEM_ALERT_REACHED", RB_KBF, args, bajaContext));
			}
		}
		else if (!rsSystemAlertSetup.isSystemAlertEnabledAllSev()) {
			rollupTableVisible = true;
			reason = new ArrayList(1);
			if (rsSystemAlertSetup.isSystemAlertEnabledCritical()) {
				reason.add(BajaUtil.getResourceBundleString(
						"SYSTEM_ALERT_ENABLE_CRITICAL", RB_KBF, bajaContext));
			}
			else {
				reason.add(BajaUtil.getResourceBundleString(
						"SYSTEM_ALERT_ENABLE_CRITICAL_ERROR", RB_KBF,
						bajaContext));
			}
		}

		// shallRender is stored as the string true or false; setupMessage appears only with
		// reasons, and maxOccPerAlert is added in every case.
		aMap.put("shallRender", String.valueOf(rollupTableVisible));
		if (reason != null) {
			aMap.put("setupMessage", new OAMMessages("info", reason)
					.toDataObject());
		}
		String args[] = new String[] { String.valueOf(rsSystemAlertSetup
				.getMaxOccurancesPerAlert()) };
		aMap
				.put("maxOccPerAlert", BajaUtil.getResourceBundleString(
						"MAX_OCC_PER_SYSTEM_ALERT", RB_KBF, args, bajaContext));

		return new DictionaryData(aMap);
	}

	/**
	 * Base name of the resource bundle read through BajaUtil by getDOSystemAlertSetup; it is the
	 * same name the other methods pass to ResourceBundle.getBundle.
	 */
	private static String RB_KBF = "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle";

}
