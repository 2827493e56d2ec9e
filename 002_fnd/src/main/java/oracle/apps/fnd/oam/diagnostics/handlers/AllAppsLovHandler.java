/*
 * Serves a pick-list of applications drawn from both registered and non-registered sets supplied
 * by QAManagerFacade. filterApps stores the search text and choice in session display data,
 * filters the full list and keeps the result in session hidden data. getData then cuts a ten-row
 * page from that stored list and returns the display data for rendering. validateSingleInput
 * checks typed text against the full list, not the filtered one. Both session maps are created
 * lazily by getDisplayData, and reset drops them so the next access rebuilds defaults.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.SearchUtil;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.LovBaseHandler;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.jtf.regress.qatool.QAManagerFacade;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

public class AllAppsLovHandler extends LovBaseHandler {

	public static final String RCS_ID = "$Header: AllAppsLovHandler.java 120.4 2007/08/02 11:09:05 jdoe ship $";
	private static final String CLASS_NAME = "oam.diagnostics.handler.AllAppsLovHandler";

	// BAJA doesn't allow both private and public data in the same place
	private static final String HIDDEN_DATA = CLASS_NAME + "_hiddenData"; // hidden
																			// data
																			// doesn't
																			// get
																			// sent
																			// to
																			// the
																			// client
	private static final String DISPLAY_DATA = CLASS_NAME + "_displayData"; // display
																			// data
																			// is
																			// sent
																			// to
																			// the
																			// client
	private static final String TABLE_NAME = "TBL";

	/**
	 * Page path handed to LovBaseHandler.getLovURL, so the URL built in getLovURL opens this
	 * list's page.
	 */
	public static final String UIX_PAGE_NAME = "oam/diagnostics/allAppsLov";
	public static final String ALL_APP_LOV_URL = "allAppsLovUrl";

	public static final String PAGE_KEY = "ALL_APPS_LOV";

	/**
	 * According to the specification of Lov Base Handler's validation routines.
	 * This Method is the entry point for single choice list.
	 * 
	 * @param userInput
	 * @return
	 * @throws Exception
	 */
	public static ArrayMap validateSingleInput(BajaContext bc, String lovName,
			String userInput) throws Exception {

		// value stays null unless a row matches, so null tells the caller the input was rejected;
		// an empty input or an empty lovName rejects it without loading the list at all.
		ArrayMap value = null;

		boolean isValid = true;
		if (JavaUtil.isNullOrEmpty(userInput))
			isValid = false;
		if (JavaUtil.isNullOrEmpty(lovName))
			isValid = false;

		if (isValid) {
			// The full list is read without using the session "choice", and the match below is always an
			// exact, case-sensitive test on appName.
			List<ArrayMap> lovList = getDataList(bc);// TODO make
																// the
																// query
																// for list
																// of values
																// get set in
																// the
																// session..
																// dont make it
																// a local
																// variable
																// coming from
																// the
																// function.
			if (!JavaUtil.isNullOrEmpty(lovList)) {
				ArrayMap data = null;
				String rowKey = null;
				Iterator<ArrayMap> it = lovList.iterator();
				while (it.hasNext()) {
					data = it.next();
					// rowKey here holds the row's appName, not its "rowKey" entry; on a match the
					// whole row map is returned, carrying appName, appShortName and rowKey.
					rowKey = (String) data.get("appName");

					if (rowKey.equals(userInput)) {
						// application name from LOV list is valid
						value = data;
						// First match wins, and registered applications are listed before
						// non-registered ones, so a name present in both resolves to the
						// registered row.
						break;
					}
				}
			}
		}
		return value;
	}

	public static ArrayList validateMulitInput(BajaContext bc, String lovName,
			String[] userInput) throws Exception {

		// Always returns an empty list, whatever the input.
		ArrayList result = new ArrayList();

		return result;
	}

	public static String getLovURL(BajaContext bc, Page page, String elementId,
			boolean isMultiChoice) {
		return LovBaseHandler.getLovURL(bc, page, elementId, isMultiChoice,
				UIX_PAGE_NAME);
	}

	/**
	 * @param context
	 * @param variant
	 * @param elementId
	 * @return
	 */
	public static DataObject getData(RenderingContext context, String elementId,
			String variant) throws Throwable {
		// Renders from session state only; the data list is fetched and filtered earlier, by
		// filterApps.
		BajaContext bc = BajaRenderingContext.getBajaContext(context);

		// Fetching display data first creates both session maps when absent; createTableData puts
		// the table into this same map, so the DictionaryData below carries "currentTable".
		Hashtable displayData = getDisplayData(bc);
		createTableData(bc);
		return new DictionaryData(displayData);
	}

	private static Hashtable initDisplayData(BajaContext bc) {
		initHiddenData(bc);
		Hashtable hiddenData = getHiddenData(bc);

		Hashtable displayData = new Hashtable();

		// Choice "0" means search by appName; getLovList and filterApps read any other value as
		// appShortName.
		displayData.put("choice", "0");
		displayData.put("selectedIndex", "0"); // index of radio in groups

		// make it available during interaction
		setSessionObject(bc, DISPLAY_DATA, displayData);
		return displayData;
	}

	private static void initHiddenData(BajaContext bc) {
		Hashtable hiddenData = new Hashtable();
		setSessionObject(bc, HIDDEN_DATA, hiddenData);
	}

	private static Hashtable getHiddenData(BajaContext bc) {
		return (Hashtable) getSessionObject(bc, HIDDEN_DATA);
	}

	private static Hashtable getDisplayData(BajaContext bc) {
		Hashtable displayData = (Hashtable) getSessionObject(bc, DISPLAY_DATA);
		// Lazy creation also creates a fresh hidden-data map, so callers may read hidden data
		// right after this.
		if (displayData == null) {
			displayData = initDisplayData(bc);
		}
		return displayData;
	}

	/**
	 * @param bc
	 */
	private static void createTableData(BajaContext bc) {
		Hashtable container = getContainer(bc);
		TableData table = null;
		Hashtable hiddenData = getHiddenData(bc);
		Hashtable displayData = getDisplayData(bc);

		// The list filterApps stored for the current search; this method only pages through it.
		List tableData = (List) hiddenData.get("tableData");

		// safely display the data in the tableData into the table..

		int TABLE_ROW_COUNT = 10;// default

		int START_INDEX;
		List subList = null;

		try {
			START_INDEX = getSTART_INDEX(container, TABLE_NAME);

			if (START_INDEX > tableData.size() - TABLE_ROW_COUNT) {
				TABLE_ROW_COUNT = tableData.size() - START_INDEX; // will alway
																	// be
																	// less than
																	// default
																	// table row
																	// count
			}

			int END_INDEX = START_INDEX + TABLE_ROW_COUNT;
			subList = tableData.subList(START_INDEX, START_INDEX
					+ TABLE_ROW_COUNT);

			Iterator<ArrayMap> it = subList.iterator();
			ArrayMap tempMap = null;
			ListDataObjectList fullList = new ListDataObjectList();
			DictionaryData tempDict = null;
			while (it.hasNext()) {
				tempMap = it.next();
				tempDict = new DictionaryData(tempMap);
				fullList.addItem(tempDict);
			}

			// Total count is the whole filtered list, not the page, so the pager can offer every
			// block; block size 10 matches the default row count.
			table = new TableData(fullList);
			table.setStart(START_INDEX);
			table.setBlockSize(10);
			table.setTotalCount(tableData.size());
		} catch (Exception dataEx) {
			Logger.print_stack_trace(dataEx);
			Logger.println(dataEx.getMessage(), 3);
		}

		displayData.put("currentTable", table);
	}

	/*
	 * This routine resets all data.
	 */
	private static void reset(BajaContext bc) {
		// Dropping both maps makes the next getDisplayData rebuild defaults and a new empty hidden
		// map.
		removeSessionObject(bc, DISPLAY_DATA);
		removeSessionObject(bc, HIDDEN_DATA);
	}

	/*
	 * Event handler functions
	 */
	public static EventResult filterApps(BajaContext bc, Page page,
			PageEvent event) {
		// Resetting first gives each search fresh maps; getDisplayData below recreates both, so
		// getHiddenData afterwards is not null.
		reset(bc);

		String parameter = event.getParameter("searchText");
		if (parameter == null)
			parameter = ""; //$NON-NLS-1$

		String parameter1 = event.getParameter("choice");
		if (parameter1 == null)
			parameter1 = "0"; //$NON-NLS-1$

		Hashtable displayData = getDisplayData(bc);

		displayData.put("searchText", parameter); // from event
		// Choice must be stored before getLovList runs, since getLovList reads it from this map to
		// pick the field to search.
		displayData.put("choice", parameter1); // from event
		displayData
				.put("searchCriteria", parameter1.equals("0") ? "appName" : "appShortName"); // from
																			// event

		List tableData = getLovList(parameter, bc);
		Hashtable hiddenData = getHiddenData(bc);
		// never store a null list
		if (tableData == null) {
			tableData = new ArrayList(); 
		}
		hiddenData.put("tableData", tableData);
		Hashtable container = getContainer(bc);
		// A new search always starts paging from the first row.
		container.put(append("START_INDEX", TABLE_NAME), new Integer(0));

		return new EventResult(page);
	}

	public static List getLovList(String userInput, BajaContext bc) {
		Hashtable displayData = getDisplayData(bc);
		// Field chosen from the stored choice: "0" searches appName, anything else appShortName.
		String fieldToSearchOn = ((String) displayData.get("choice")).equals("0") ? "appName" : "appShortName"; 
		List result = null;
		result = getDataList(bc);
		// Empty input skips filtering and returns the full list.
		if (!JavaUtil.isNullOrEmpty(userInput)) {
			try {
				// Input is upper-cased before it reaches SearchUtil.search.
				result = SearchUtil.search(bc, result, fieldToSearchOn, userInput
						.toUpperCase());
				// An empty result keeps the list but adds a not-found text for the page.
				if (result == null || (result != null && result.size() == 0)) {
					displayData.put("alternateDesc", HelperUtils.getValueFromResourceBundle(
							bc, "SEARCH_NOT_FOUND")); 
				}
			} catch (Exception e) {
				// On a failed search null is returned; filterApps turns that into an empty list.
				result = null;
				displayData.put("alternateDesc", HelperUtils.getValueFromResourceBundle(bc,
						"SEARCH_NOT_FOUND")); 
			}
		}
		return result;

	}

	private static List getDataList(BajaContext bc) {
		String registeredApps[][] = null;
		String nonRegisteredApps[][] = null;
		List dataList = null;
		int i = 0;
		try {
			// Each row array holds the short name in column 0 and the display name in column 1.
			registeredApps = QAManagerFacade.getRegisteredApps();
			nonRegisteredApps = QAManagerFacade.getNonRegisteredApps();
			dataList = new ArrayList();
			ArrayMap data = null;
			// Registered rows come first, then non-registered, in the order QAManagerFacade
			// returns them.
			for (i = 0; i < registeredApps.length; i++) {
				data = new ArrayMap();
				data.put("appName", registeredApps[i][1]);
				data.put("appShortName", registeredApps[i][0]);
				data.put("rowKey", OAMHandler.toStringForRowKey(bc, data));
				dataList.add(data);
			}
			for (i = 0; i < nonRegisteredApps.length; i++) {
				data = new ArrayMap();
				data.put("appName", nonRegisteredApps[i][1]);
				data.put("appShortName", nonRegisteredApps[i][0]);
				data.put("rowKey", OAMHandler.toStringForRowKey(bc, data));
				dataList.add(data);
			}
		} catch (Exception e) {
			// If either fetch throws, dataList is still null; if a loop throws, the rows added so
			// far are returned.
			Logger.println(e.getMessage(), 3);
		}
		return dataList;
	}
}
