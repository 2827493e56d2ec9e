/*
 * Serves a pick-list of registered applications read from the database. filterApps records the
 * search text and choice, then creates or resets an ApplicationValueListHandler kept in session
 * hidden data and runs the search by name or short name. getData asks that handler for the page at
 * the current start index, turns ApplicationInfo rows into maps and returns a copy of the display
 * data. After that copy it clears the message fields, so an error set by setMessage shows on one
 * render only. validateSingleInput queries ApplicationDAO directly and needs no prior search.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.dao.ApplicationDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.ApplicationInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.vl.ApplicationValueListHandler;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.LovBaseHandler;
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
import oracle.cabo.ui.data.ListDataObjectList;

public class ApplicationLovHandler extends LovBaseHandler {

	public static final String RCS_ID = "$Header: ApplicationLovHandler.java 120.9 2011/02/08 12:37:32 asmith ship $"; //$NON-NLS-1$
	private static final String CLASS_NAME = "oam.diagnostics.handler.ApplicationLovHandler"; //$NON-NLS-1$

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
	private static final String TABLE_NAME = "TBL"; //$NON-NLS-1$

	/**
	 * Page path given to LovBaseHandler.getLovURL in getLovURL.
	 */
	public static final String UIX_PAGE_NAME = "oam/diagnostics/registeredAppsLov";
	public static final String REG_APP_LOV_URL = "registerAppsLovUrl";

	public static final String PAGE_KEY = "REG_APPS_LOV";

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

		// Stays null unless the lookup finds exactly one application; empty input or an empty
		// lovName skips the query.
		ArrayMap value = null;

		String appShortName = "";
		String appName = "";
		boolean isValid = true;
		if (JavaUtil.isNullOrEmpty(userInput)) {
			isValid = false;
		}
		if (JavaUtil.isNullOrEmpty(lovName)) {
			isValid = false;
		}

		if (isValid) {

			ApplicationDAO dao = new ApplicationDAO(new AppsContext(
					getAppsDatabaseConnection(bc)));
			// The typed text is passed as the name with an empty short name.
			List list = dao.getRegisteredApplications(userInput, appShortName,
					1);

			// Zero rows or several rows both reject the input; the accepted map holds appName and
			// appShortName but, unlike table rows, no rowKey.
			if (!JavaUtil.isNullOrEmpty(list) && list.size() == 1) {
				value = new ArrayMap();
				ApplicationInfo app = (ApplicationInfo) list.get(0);

				appName = app.getAppName();
				appShortName = app.getAppShortName();
				value.put("appName", appName);
				value.put("appShortName", appShortName);
			}

		}

		return value;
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
		// Display data is fetched first so the session maps exist before createTableData fills
		// them.
		BajaContext bc = BajaRenderingContext.getBajaContext(context);

		Hashtable displayData = getDisplayData(bc);
		createTableData(bc);

		// The clone is taken before cleanup, so the client copy keeps any pending message while
		// the session map is cleared for the next request.
		DataObject clientData = new DictionaryData((Hashtable) displayData
				.clone());
		cleanup(bc);
		return clientData;
	}

	private static Hashtable initDisplayData(BajaContext bc) {
		initHiddenData(bc);
		Hashtable hiddenData = getHiddenData(bc);

		Hashtable displayData = new Hashtable();

		// Message fields start empty; cleanup restores these same three values.
		displayData.put("choice", "0");
		displayData.put("selectedIndex", "0"); // index of radio in groups
		displayData.put("hasMessage", Boolean.FALSE);
		displayData.put("type", "");
		displayData.put("message", "");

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
		if (displayData == null) {
			displayData = initDisplayData(bc);
		}
		return displayData;
	}

	@SuppressWarnings("unchecked")
	private static void createTableData(BajaContext bc) {
		Hashtable container = getContainer(bc);
		TableData table = null;
		Hashtable displayData = getDisplayData(bc);

		Hashtable hiddenData = getHiddenData(bc);

		List data = null;
		AppsContext ac = null;
		// Null until filterApps has run, which leads to an empty list and the not-found text.
		ApplicationValueListHandler valueListHandler = (ApplicationValueListHandler) hiddenData
				.get("VALUE_LIST_HANDLER");

		int startIndex = getSTART_INDEX(container, TABLE_NAME);
		try {
			if (valueListHandler != null) {
				ac = new AppsContext(getAppsDatabaseConnection(bc));
				// The handler receives startIndex + 1 while setStart below keeps startIndex
				// itself; for example a start of 10 requests from 11 and the table reports start
				// 10.
				data = valueListHandler.getElements(ac, startIndex + 1);
			} else {
				data = new ArrayList();
			}

			if (JavaUtil.isNullOrEmpty(data)) {
				// Dropping the old table keeps a previous search's rows from showing beside the
				// not-found text.
				displayData.remove("currentTable");
				displayData.put("alternateDesc", HelperUtils.getValueFromResourceBundle(
						bc, "SEARCH_NOT_FOUND"));
			} else {
				Iterator iterator = null;
				iterator = data.iterator();

				ArrayMap tempMap = null;
				ListDataObjectList fullList = new ListDataObjectList();
				DictionaryData tempDict = null;
				ApplicationInfo tmpData = null;
				while (iterator.hasNext()) {

					tmpData = (ApplicationInfo) iterator.next();
					tempMap = new ArrayMap();
					// Rows get the same keys as the other lists: appName, appShortName and a
					// rowKey built from those two.
					tempMap.put("appName", tmpData.getAppName());
					tempMap.put("appShortName", tmpData.getAppShortName());
					tempMap.put("rowKey", OAMHandler.toStringForRowKey(bc,
							tempMap));

					tempDict = new DictionaryData(tempMap);
					fullList.addItem(tempDict);
				}

				table = new TableData(fullList);
				table.setStart(startIndex);
				table.setBlockSize(10);
				// Total comes from the handler, so the pager spans all matches rather than this
				// page.
				table.setTotalCount(valueListHandler.getTotalCount());
				
				displayData.put("currentTable", table);
			}
		} catch (DiagnosticsException e) {
			// At log level 0 the full stack trace is shown; otherwise the exception's localized
			// text for this context.
			String message = "";
			if (Logger.getPolicy().getCurrentLogLevel() == 0) {
				message = HelperUtils.getStackTraceAsString(e);
			} else {
				message = e.getLocalizedMessage(bc);
			}
			setMessage(bc, message, "error");
		} catch (Exception e) {
			// Other failures show a generic resource text at log levels other than 0 and are
			// logged as a stack trace.
			String message = "";
			if (Logger.getPolicy().getCurrentLogLevel() == 0) {
				message = HelperUtils.getStackTraceAsString(e);
			} else {
				message = HelperUtils.getValueFromResourceBundle(bc,
						"UNEXPECTED_ERROR_MESSAGE");
			}
			Logger.print_stack_trace(e);
			setMessage(bc, message, "error");
		}
	}

	/*
	 * This routine resets all data.
	 */
	private static void reset(BajaContext bc) {
		removeSessionObject(bc, DISPLAY_DATA);
		removeSessionObject(bc, HIDDEN_DATA);
	}

	/*
	 * Event handler functions
	 */
	public static EventResult filterApps(BajaContext bc, Page page,
			PageEvent event) {

		String searchText = "";
		String appShortName = "";
		String appName = "";
		String searchCriteria = "";
		// Unlike the other list page, the session maps are reused, not reset, so leftover entries
		// remain.
		Hashtable displayData = getDisplayData(bc);
		Hashtable hiddenData = getHiddenData(bc);

		String HLCChoice = "choice";
		String appCriteria = "appShortName";
		String choiceName = event.getParameter(HLCChoice);
		if (choiceName == null) {
			choiceName = "0"; //$NON-NLS-1$
		}

		searchText = event.getParameter("searchText");
		if (searchText == null)
			searchText = ""; //$NON-NLS-1$

		displayData.put("searchText", searchText); // from event
		displayData.put(HLCChoice, choiceName); // from event

		// Choice "0" puts the text in appName, any other value in appShortName; the other field
		// stays empty.
		if (choiceName.equals("0")) {
			appName = searchText;
			searchCriteria = "appName";
		} else {
			appShortName = searchText;
			searchCriteria = appCriteria;
		}
		displayData.put("searchCriteria", searchCriteria	); // from event

		try {

			ApplicationValueListHandler valueListHandler = (ApplicationValueListHandler) hiddenData
					.get("VALUE_LIST_HANDLER");
			// One handler per session: created on the first search, reset and reused afterwards.
			if (valueListHandler == null) {
				valueListHandler = new ApplicationValueListHandler();
				hiddenData.put("VALUE_LIST_HANDLER", valueListHandler);
			} else {
				valueListHandler.reset();
			}
			valueListHandler.searchRegisteredApplications(new AppsContext(
					getAppsDatabaseConnection(bc)), appName, appShortName);
		}

		catch (Exception e) {

			// A failed search becomes an error message, but the start index is still reset and the
			// page returned.
			String message = "";
			if (Logger.getPolicy().getCurrentLogLevel() == 0) {
				message = HelperUtils.getStackTraceAsString(e);
			} else {
				message = HelperUtils.getValueFromResourceBundle(bc,
						"UNEXPECTED_ERROR_MESSAGE");
			}
			Logger.print_stack_trace(e);
			setMessage(bc, message, "error");
		}
		Hashtable container = getContainer(bc);
		// A new search always shows its first page.
		container.put(append("START_INDEX", TABLE_NAME), new Integer(0));

		return new EventResult(page);
	}

	public static void cleanup(BajaContext bc) {
		// Returns the message fields to their initial values, so a message shows on one render
		// only.
		Hashtable displayData = getDisplayData(bc);
		displayData.put("hasMessage", Boolean.FALSE);
		displayData.put("type", "");
		displayData.put("message", "");
	}

	public static void setMessage(BajaContext bc, String sMessage, String sType) {

		// Shown on the next getData, which copies these fields before clearing them.
		Hashtable displayData = getDisplayData(bc);
		displayData.put("hasMessage", Boolean.TRUE);
		displayData.put("type", sType);
		displayData.put("message", sMessage);

	}

}
