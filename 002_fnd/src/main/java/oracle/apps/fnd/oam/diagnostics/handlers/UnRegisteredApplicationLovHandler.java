/*
 * Serves a list-of-values popup for choosing an application that is not yet registered, using two
 * session hashtables: display data for the page and hidden data that holds the
 * ApplicationValueListHandler. filterApps takes the search text and a choice of field, runs or
 * reruns the search and rewinds paging. getData builds the current page of rows, returns a shallow
 * copy of the display data and then clears the message so it shows once. validateSingleInput looks
 * up typed text directly through ApplicationDAO.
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

/**
 * Holds no instance state; everything lives in the session under the keys below.
 */
public class UnRegisteredApplicationLovHandler extends LovBaseHandler {
	public static final String RCS_ID = "$Header: UnRegisteredApplicationLovHandler.java 120.10 2011/02/08 13:02:27 devuser ship $";

	/**
	 * The class part is "ApplicationLovHandler", giving the keys
	 * "oam.diagnostics.handler.ApplicationLovHandler_hiddenData" and
	 * "oam.diagnostics.handler.ApplicationLovHandler_displayData".
	 */
	private static final String CLASS_NAME = "oam.diagnostics.handler."
			+ "ApplicationLovHandler";
	private static final String HIDDEN_DATA = CLASS_NAME + "_" + "hiddenData";
	private static final String DISPLAY_DATA = CLASS_NAME + "_"
			+ "displayData";
	private static final String TABLE_NAME = "TBL";
	private static final String UIX_PAGE_NAME = "oam/diagnostics/unRegisteredAppsLov";
	public static final String PAGE_KEY = "UN_REG_APPS_LOV";	
	public static final String UNREG_APP_LOV_URL = "unRegAppLovUrl";
	
	
	/**
	 * Returns "appName" and "appShortName" only when the DAO returns exactly one application for
	 * valueEntered; empty input, no match or several matches give null. text is only checked for
	 * emptiness, groupName is passed as "", and DAO exceptions propagate to the caller.
	 */
	public static ArrayMap validateSingleInput(BajaContext bc, String text,
			String valueEntered) throws Exception {

		ArrayMap valRet = null;
		String appName = "";
		String appShortName = "";
		String groupName = "";

			
		if (!JavaUtil.isNullOrEmpty(valueEntered)
					&& !JavaUtil.isNullOrEmpty(text)) {
			ApplicationDAO dao = new ApplicationDAO(new AppsContext(
						getAppsDatabaseConnection(bc)));
			List< ApplicationInfo > applications = dao.getUnRegisteredApplications(valueEntered, groupName, 1);
			if (!JavaUtil.isNullOrEmpty(applications)
						&& applications.size() == 1) {
				valRet = new ArrayMap();
				ApplicationInfo info = applications.get(0);
				appName = info.getAppName();
				appShortName = info.getAppShortName();
				valRet.put("appName", appName );
				valRet.put("appShortName", appShortName );
			}
		}
			
			
		return valRet;
	}

	
	
	public static String getLovURL(BajaContext bc, Page src, String componentName,
			boolean validate) {
			
		return getLovURL(bc,src,componentName,validate,UIX_PAGE_NAME);

	}

	/**
	 * Same order as the test list: build, shallow-copy, then clear the session message, so the
	 * returned dictionary still carries any error set while building.
	 */
	public static DataObject getData(RenderingContext rc, String pageKey,
			String page) throws Throwable {
		BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);

		Hashtable displayData = getDisplayData(bajaContext);

		createTableData(bajaContext);
		DictionaryData dict = new DictionaryData((Hashtable) displayData
				.clone());
		cleanup(bajaContext);
		return dict;

	}

	/**
	 * Defaults "choice" to "0", which filterApps treats as a search by application name. It also
	 * replaces the hidden data, dropping any saved handler.
	 */
	private static Hashtable initDisplayData(BajaContext bc) {
		initHiddenData(bc);
		Hashtable hiddenData = getHiddenData(bc);
		Hashtable displayData = new Hashtable();

		displayData.put("choice", "0");
		displayData.put("selectedIndex", "0");
		displayData.put("hasMessage", Boolean.FALSE);
		displayData.put("type", "");
		displayData.put("message", "");

		// save it in the session
		setSessionObject(bc, DISPLAY_DATA, displayData);
		return displayData;
	}

	private static void initHiddenData(BajaContext bc) {
		// Hidden data
		setSessionObject(bc, HIDDEN_DATA, new Hashtable());
	}

	private static Hashtable getHiddenData(BajaContext bc) {
		return (Hashtable) getSessionObject(bc, HIDDEN_DATA);
	}

	/**
	 * Creating display data also creates hidden data, which is why callers fetch display data
	 * first.
	 */
	private static Hashtable getDisplayData(BajaContext bc) {
		Hashtable h = (Hashtable) getSessionObject(bc, DISPLAY_DATA);
		if (h == null)
			h = initDisplayData(bc);
		return h;

	}

	/**
	 * With no handler yet the list is empty and the "SEARCH_NOT_FOUND" text is shown.
	 */
	private static void createTableData(BajaContext bc) {

		Hashtable container = getContainer(bc);
		Hashtable displayData = getDisplayData(bc);
		Hashtable hd = getHiddenData(bc);
		ApplicationValueListHandler vl = (ApplicationValueListHandler) hd
				.get("VALUE_LIST_HANDLER");
		int start = getSTART_INDEX(container, TABLE_NAME);

		try {
			// getElements receives start + 1 while TableData keeps the zero-based offset; for
			// example, offset 20 asks for elements from 21.
			List elements = (vl != null) ? vl.getElements(new AppsContext(
					getAppsDatabaseConnection(bc)), start + 1)
					: new ArrayList();

			if (!JavaUtil.isNullOrEmpty(elements)) {
				Iterator i = null;
				DictionaryData dd = null;
				i = elements.iterator();
				ArrayMap row = null;
				ListDataObjectList set = new ListDataObjectList();
				while (i.hasNext()) {
					ApplicationInfo info = (ApplicationInfo) i.next();
					row = new ArrayMap();
					row.put("appName", info.getAppName());
					row.put("appShortName", info.getAppShortName());
					row.put("rowKey", OAMHandler.toStringForRowKey(bc, row));
					dd = new DictionaryData(row);
					set.addItem(dd);
				}

				TableData td = new TableData(set);
				td.setStart(start);
				td.setBlockSize(10);
				// vl cannot be null here, because a null handler gives an empty list and the else
				// branch.
				td.setTotalCount(vl.getTotalCount());
				displayData.put("currentTable", td);

			} else {
				displayData.remove("currentTable");
				String alternateDesc = HelperUtils.getValueFromResourceBundle(
						bc, "SEARCH_NOT_FOUND");
				displayData.put("alternateDesc", alternateDesc);
			}

		} catch (DiagnosticsException e) {
			// At log level 0 the user sees the full stack trace, otherwise the exception's
			// localized message; this branch does not print the trace to the log.
			String errStr = "";
			// log level 0: show the full stack trace
			if (Logger.getPolicy().getCurrentLogLevel() == 0) {
				errStr = HelperUtils.getStackTraceAsString(e);
			} else {
				errStr = e.getLocalizedMessage(bc);
			}
			setMessage(bc, errStr, "error");

		} catch (Exception e) {
			String errStr = "";
			if (Logger.getPolicy().getCurrentLogLevel() == 0) {
				errStr = HelperUtils.getStackTraceAsString(e);
			} else {
				errStr = HelperUtils.getValueFromResourceBundle(bc,
						"UNEXPECTED_ERROR_MESSAGE");
			}
			Logger.print_stack_trace(e);
			setMessage(bc, errStr, "error");

		}

	}

	private static void reset(BajaContext bc) {
		removeSessionObject(bc, DISPLAY_DATA);
		removeSessionObject(bc, HIDDEN_DATA);

	}

	/**
	 * choice "0", also used when the parameter is missing, searches by application name; any other
	 * value searches by short name, and the other field stays "". searchText is stored and passed
	 * as given, even when null.
	 */
	public static EventResult filterApps(BajaContext bc, Page page, PageEvent pe) {

		String searchText = pe.getParameter("searchText");
		String appName = "";
		String appShortName = "";
		Hashtable displayData = getDisplayData(bc);
		Hashtable hiddenData = getHiddenData(bc);

		String choice = pe.getParameter("choice");
		if (choice == null) {
			choice = "0";
		}	

		displayData.put("searchText", searchText);
		displayData.put("choice", choice);
		String searchCriteria = "";

		if (choice.equals("0")) {
			appName = searchText;
			searchCriteria = "appName";
		} else {
			appShortName = searchText;
			searchCriteria = "appShortName";
		}

		displayData.put("searchCriteria", searchCriteria);

		try {

			ApplicationValueListHandler vl = (ApplicationValueListHandler) hiddenData
					.get("VALUE_LIST_HANDLER");

			// The first search creates and saves the handler; later searches reset and reuse it.
			if (vl == null) {
				vl = new ApplicationValueListHandler();
				vl.searchUnRegisteredApplications(new AppsContext(
						getAppsDatabaseConnection(bc)), appName, appShortName);
				hiddenData.put("VALUE_LIST_HANDLER", vl);

			} else {
				vl.reset();
				vl.searchUnRegisteredApplications(new AppsContext(
						getAppsDatabaseConnection(bc)), appName, appShortName);
			}

		} catch (Exception e) {
			String errStr = "";
			if (Logger.getPolicy().getCurrentLogLevel() == 0) {
				errStr = HelperUtils.getStackTraceAsString(e);
			} else {
				errStr = HelperUtils.getValueFromResourceBundle(bc,
						"UNEXPECTED_ERROR_MESSAGE");
			}

			Logger.print_stack_trace(e);
			setMessage(bc, errStr, "error");

		}

		// Sits outside the try, so paging returns to the first row even when the search failed.
		getContainer(bc).put(append("START_INDEX", TABLE_NAME),
				new Integer(0));

		return new EventResult(page);
	}

	/**
	 * Clears the message after getData has copied it, so it is rendered once.
	 */
	public static void cleanup(BajaContext bc) {
		// clean up
		Hashtable displayData = getDisplayData(bc);
		displayData.put("hasMessage", Boolean.FALSE);
		displayData.put("type", "");
		displayData.put("message", "");
	}

	/**
	 * Callers in this handler always pass "error" as the type.
	 */
	public static void setMessage(BajaContext bc, String msg, String type) {
		Hashtable displayData = getDisplayData(bc);
		displayData.put("hasMessage", Boolean.TRUE);
		displayData.put("type", type);
		displayData.put("message", msg);
	}

}
