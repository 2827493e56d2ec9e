package oracle.apps.fnd.oam.diagnostics.handlers;

import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.AdvanceSearchValidator;
import oracle.apps.fnd.oam.diagnostics.bo.Log;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.keys.CommonKeys;
import oracle.apps.fnd.oam.diagnostics.to.AdvanceSearchInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

/**
 * AdvancedSearchHandler is a handler class for advancedSearch UI components
 * <p>
 * This class initializes data needed for rendering the advancedSearch UI
 * components and handles all search events.
 * <p>
 * The subclass of {@link OAMHandler}.
 */
public class AdvancedSearchHandler extends OAMHandler {

	public static final String RCS_ID = "$Header: AdvancedSearchHandler.java 120.11 2011/02/08 12:35:36 devuser ship $";
	public static final String CLASS_NAME = "oam.diagnostics.handlers.AdvancedSearchHandler";
	/**
	 * The hidden data is kept in the session next to the display data and holds USER_INFO, the
	 * last search criteria, the last result list and the alternateDesc text.
	 */
	private static final String HIDDEN_DATA =
		"oam.diagnostics.handlers.AdvancedSearchHandler_hiddenData"; /**< hidden data */
	private static final String DISPLAY_DATA =
		"oam.diagnostics.handlers.AdvancedSearchHandler_displayData"; /**< data to be posted to UI page */
	public static final String UIX_PAGE_NAME =
		"oam/diagnostics/simpleSearch"; /**< page name of advancedSearch UI */

	// option values of the status drop-down

	private static final String UI_ALL_INDEX = "0";
	/**
	 * These values come back as the status parameter and are decoded by getStatusFromIndex, so a
	 * change here must also be made there.
	 */
	private static final String UI_SUCCESS_INDEX = "1";
	private static final String UI_FAILURE_INDEX = "2";
	private static final String UI_WARNING_INDEX = "3";
	private static final String UI_INPROGRESS_INDEX = "4";
	private static final String UI_INQUEUE_INDEX = "5";

	public static final String SELECTED_DATA_KEY = "SelectedDataKey"; /**< key of selected data */

	private static final String OPTION_TEXT = "optionText";
	private static final String OPTION_VALUE = "optionValue";

	private static final String STATUS_OPTIONS = "statusOptions"; /**< key of status options in display data */
	private static final String NO_SEARCH_MADE = "NO_SEARCH_MADE"; /**< resource key of the no-search message */
	private static final String ADV_SEARCH_CRITERIA = "ADV_SEARCH_CRITERIA"; /**< key of search criteria in hidden data */
	private static final String EMPTY_SEARCH_WARNING = "EMPTY_SEARCH_WARNING"; /**< error key of empty search */
	private static final String SEARCH_RESULT = "SEARCH_RESULT"; /**< key of search result in hidden data */

	/**
	 * Gets display data for advancedSearch UI.
	 *
	 * @param context
	 *            RenderingContext object
	 * @param event
	 *            event name
	 * @param source
	 *            source name
	 *
	 * @return DictionaryData
	 *
	 * @throws Throwable
	 *             exception thrown
	 */
	public static DataObject getData(RenderingContext context, String event,
		String source) throws Throwable {
		BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
		Page page = BajaRenderingContext.getPage(context);

		Hashtable displayData = getDisplayData(bajaContext);

		createLovUrl(bajaContext, page);

		// The display data is cloned before cleanup clears the message keys, so the returned
		// DictionaryData still carries any message set during this event while the session copy
		// starts the next request without it. The clone is shallow, so values such as the status
		// options list are shared with the session table.
		DictionaryData dictionaryData =
				new DictionaryData((Hashtable) displayData.clone());
		// This must stay after the clone; clearing first would drop the current event's message
		// from the rendered page.
		cleanup(bajaContext);
		return dictionaryData;

	}

	/**
	 * Initializes data needed for rendering the UI, such as the date format,
	 * user information and alternate description.
	 *
	 * @param context
	 *            Context object
	 *
	 * @return Hashtable
	 */
	private static Hashtable initDisplayData(BajaContext context) {
		// Hidden data is created only here, so it must run before getHiddenData; it replaces any
		// existing hidden table with a fresh one holding only alternateDesc.
		initHiddenData(context);

		Hashtable hiddenData = getHiddenData(context);

		// Prepare the display data
		Hashtable dd = new Hashtable();
		dd.put("appName", "");
		dd.put("appShortName", "");
		dd.put("groupName", "");
		dd.put("hasMessage", Boolean.FALSE);
		dd.put("type", "");
		dd.put("message", "");
		try {
			int iUserId = OAMHandler.getAppsUserID(context, getAppsName(context));
			dd.put("dateFormat", HelperUtils.getJavaDateFormat(context, iUserId));
			dd.put("dateValidater", HelperUtils.getDateValidater(context, iUserId));
			String sUserName = getAppsUserInfo(context, getAppsName(context))[0];
			UserInfo userInfo = new UserInfo(sUserName, -1);
			userInfo.setUserId(iUserId);
			hiddenData.put("USER_INFO", userInfo);
			dd.put("renderPage", Boolean.TRUE);

		}

		catch (Exception e) {
			String msg = "";
			// log level 0 shows the full stack trace
			if (Logger.getPolicy().getCurrentLogLevel() == 0) {
				msg = HelperUtils.getStackTraceAsString(e);
			} 
			else {
				msg = HelperUtils.getValueFromResourceBundle(context,
						"UNEXPECTED_ERROR_MESSAGE");
				Logger.print_stack_trace(e);
			}
			setMessage(context, msg, "error");
			// When the user lookup fails, dateFormat, dateValidater and USER_INFO are never set,
			// and the page is flagged not to render.
			dd.put("renderPage", Boolean.FALSE);
		}

		dd.put("alternateDesc",
		       HelperUtils.getValueFromResourceBundle(context,
						NO_SEARCH_MADE));

		dd.put(STATUS_OPTIONS, getDropDownFields(context));

		// The table is stored in the session before returning, so every later getDisplayData call
		// returns this same instance and puts elsewhere modify it in place.
		setSessionObject(context, DISPLAY_DATA, dd);
		return dd;
	}

	private static void initHiddenData(BajaContext context) {
		Hashtable hd = new Hashtable();
		hd.put("alternateDesc",
		       HelperUtils.getValueFromResourceBundle(context,NO_SEARCH_MADE));
		setSessionObject(context, HIDDEN_DATA, hd);
	}

	/**
	 * Get hidden data
	 *
	 * @param context
	 *            Context object
	 *
	 * @return Hashtable
	 */
	private static Hashtable getHiddenData(BajaContext context) {
		return (Hashtable) getSessionObject(context, HIDDEN_DATA);
	}

	/**
	 * Get display data
	 *
	 * @param context
	 *            Context object
	 *
	 * @return Hashtable the Hashtable containing the display data.
	 */
	private static Hashtable getDisplayData(BajaContext context) {
		/* Initializes the display data on first access */
		Hashtable dd =
			(Hashtable) getSessionObject(context, DISPLAY_DATA);
		// Any accessor, including setMessage and cleanup, creates both the display and hidden data
		// on first use in a session.
		if (dd == null)
			dd = initDisplayData(context);
		return dd;
	}

	/**
	 * Reset display and hidden data
	 *
	 * @param context
	 *            Context object
	 */
	public static void reset(BajaContext context) {
		// The next access rebuilds both tables through initDisplayData, which discards the stored
		// criteria, results and selected data key.
		removeSessionObject(context, DISPLAY_DATA);
		removeSessionObject(context, HIDDEN_DATA);
	}

	/**
	 * Call this method at the end of every event handle, to remove those data we
	 * don't want to keep after the current event.
	 * e.g. error messages
	 *
	 * @param context
	 *            Context object
	 */
	public static void cleanup(BajaContext context) {
		// Only the message keys are cleared; form values, LOV URLs and the selected data key stay
		// for the next request.
		Hashtable dd = getDisplayData(context);
		dd.put("hasMessage", Boolean.FALSE);
		dd.put("type", "");
		dd.put("message", "");
	}

	/**
	 * Sets data, especially message data, to UI.
	 *
	 * @param context
	 *            Context object
	 * @param message
	 *            message text
	 * @param type
	 *            message type
	 */
	public static void setMessage(BajaContext context, String message,
		String type) {
		Hashtable dd = getDisplayData(context);
		dd.put("hasMessage", Boolean.TRUE);
		dd.put("type", type);
		dd.put("message", message);
	}

	/**
	 * Sets lov's urls
	 *
	 * @param context
	 *            Context object
	 * @param page
	 *            Page object
	 */
	private static void createLovUrl(BajaContext context, Page page) {

		// Pre-process: Create data key
		Hashtable dd = getDisplayData(context);
		// The data key is created once and kept in the display data, so all three LOV URLs share
		// it and it stays the same until reset.
		String dataKey = (String) dd.get(SELECTED_DATA_KEY);
		if (dataKey == null) {
			dataKey = ApplicationLovHandler.getDataKey(context, page);
			dd.put(SELECTED_DATA_KEY, dataKey);
		}
		// Add lovURLs to the DictionaryData
		dd.put("registerAppsLovUrl",
		       ApplicationLovHandler.getLovURL(context, page, dataKey, false));
		dd.put("groupsLovUrl",
		       GroupLovHandler.getLovURL(context, page, dataKey, false));
		dd.put("testsLovUrl",
		       TestLovHandler.getLovURL(context, page, dataKey, false));
	}

	/**
	 * Event handler to handle validations of lov fields
	 *
	 * @param context
	 *            Context object
	 * @param page
	 *            Page object
	 * @param event
	 *            PageEvent object
	 *
	 * @return EventResult
	 */
	public static EventResult validateLov(BajaContext context, Page page,
		PageEvent event) {

		String pattern = event.getParameter("searchText");

		page.setProperty("inaccessible", Boolean.TRUE.toString());
		EventResult result = new EventResult(page);

		String source = event.getParameter("source");
		String target = PageUtil.getDecodedPageProperty(context, page, "target");

		if (source.equals("appName")) {
			validateAppLov(context, result, target, pattern);
		} else if (source.equals("groupName")) {
			validateGroupLov(context, result, target, pattern);
		} else if (source.equals("testName")) {
			validateTestLov(context, result, target, pattern);
		}
		return result;
	}

	/**
	 * Validates appName
	 *
	 * @param context
	 *            Context object
	 * @param result
	 *            EventResult object
	 * @param target
	 *            target object
	 * @param pattern
	 *            pattern string
	 */
	private static void validateAppLov(BajaContext context, EventResult result,
		String target, String pattern) {

		Hashtable dd = getDisplayData(context);
		// The typed text is stored first and the short name cleared, so if no match is found the
		// field keeps what the user typed with no short name.
		dd.put("appName", pattern);
		dd.put("appShortName", "");
		ArrayMap appData = null;

		try {
			// An empty pattern skips the lookup, leaving appData null, so the LOV window is
			// requested.
			if (!JavaUtil.isNullOrEmpty(pattern)) {
				appData =
						ApplicationLovHandler.validateSingleInput(context, target,
								pattern);
			}

		} catch (Exception e) {
			Logger.print_stack_trace(e);
		} finally {
			// The finally block also runs after a caught lookup exception, so a failure is handled
			// like "not found" and opens the window instead of failing the event.
			if (appData == null) { // not found
				result.setProperty("appNameShowWindow", Boolean.TRUE); // mark indicating
				// to show up window
			} else {
				dd.put("appName", appData.get("appName"));
				dd.put("appShortName",
				       appData.get("appShortName"));
			}
		}
	}

	/**
	 * Validates groupName
	 *
	 * @param context
	 *            Context object
	 * @param result
	 *            EventResult object
	 * @param target
	 *            target object
	 * @param pattern
	 *            pattern string
	 */
	private static void validateGroupLov(BajaContext context,
		EventResult result, String target, String pattern) {

		Hashtable dd = getDisplayData(context);
		// As with the application field, the typed text stays unless a single match replaces it.
		dd.put("groupName", pattern);
		ArrayMap groupData = null;

		try {
			if (!JavaUtil.isNullOrEmpty(pattern)) {
				groupData =
						GroupLovHandler.validateSingleInput(context, target, pattern);
			}

		} catch (Exception e) {
			Logger.print_stack_trace(e);
		} finally {
			if (groupData == null) { // not found
				result.setProperty("groupNameShowWindow", Boolean.TRUE); // mark indicating
				// to show up window
			} else {
				dd.put("groupName", groupData.get("groupName"));
			}
		}
	}

	/**
	 * Validates testName
	 *
	 * @param context
	 *            Context object
	 * @param result
	 *            EventResult object
	 * @param target
	 *            target object
	 * @param pattern
	 *            pattern string
	 */
	private static void validateTestLov(BajaContext context,
		EventResult result, String target, String pattern) {
		Hashtable dd = getDisplayData(context);
		// As with the application field, the typed text stays unless a single match replaces it.
		dd.put("testName", pattern);
		ArrayMap testData = null;

		try {
			if (!JavaUtil.isNullOrEmpty(pattern)) {
				testData =
						TestLovHandler.validateSingleInput(context, target, pattern);
			}
		} catch (Exception e) {
			Logger.print_stack_trace(e);
		} finally {
			if (testData == null) { // not found
				result.setProperty("testNameShowWindow", Boolean.TRUE); // mark indicating
				// to show up window
			} else {
				dd.put("testName", testData.get("testName"));
			}
		}


	}

	/**
	 * Updates lovs
	 *
	 * @param context
	 *            Context object
	 * @param page
	 *            Page object
	 * @param event
	 *            PageEvent object
	 *
	 * @return EventResult
	 */
	public static EventResult updateLov(BajaContext context, Page page,
		PageEvent event) {
		EventResult result = null;

		try {
			String source = event.getParameter("source");

			// Retrieve result from lov
			Hashtable dd = getDisplayData(context);
			String dataKey = (String) dd.get(CommonKeys.SELECTED_DATA_KEY);
			// Process the selected data accordingly
			if (source.equals("appName")) {
				ArrayMap tmpAppData = null;
				tmpAppData =
						ApplicationLovHandler.getSingleSelectedData(context, page,
								dataKey);

				dd.put("appName", tmpAppData.get("appName"));
				dd.put("appShortName",
				       tmpAppData.get("appShortName"));
				result = new EventResult(page);
			} else if (source.equals("groupName")) {
				ArrayMap tmpGroupData = null;
				tmpGroupData =
						GroupLovHandler.getSingleSelectedData(context, page, dataKey);

				dd.put("groupName", tmpGroupData.get("groupName"));
			} else if (source.equals("testName")) {
				ArrayMap tmpTestData = null;
				tmpTestData =
						TestLovHandler.getSingleSelectedData(context, page, dataKey);
				dd.put("testName", tmpTestData.get("testName"));
			}
		} catch (Exception e) {
			Logger.print_stack_trace(e);
			result = createErrorPage(context, e.getMessage());
		}

		return result;
	}

	/**
	 * Advanced search called by user
	 *
	 * @param context
	 *            Context object
	 * @param page
	 *            Page object
	 * @param event
	 *            PageEvent object
	 *
	 * @return EventResult
	 */
	public static EventResult advanceSearch(BajaContext context, Page page,
		PageEvent event) {
		EventResult result = null;
		Hashtable dd = getDisplayData(context);
		Hashtable hiddenData = getHiddenData(context);
		try {
			// Retrieve form params.
			String new_appName = event.getParameter("appName");
			String new_appShortName = event.getParameter("appShortName");
			String new_groupName = event.getParameter("groupName");
			String new_testName = event.getParameter("testName");
			String new_status = event.getParameter("status");
			String new_fromDate = event.getParameter("fromDate");
			String new_toDate = event.getParameter("toDate");
            String currentSession = event.getParameter("currentSession");
            if(currentSession == null)  {
            	currentSession = "";
            }
            // The short name is cleared when the application name is empty, so a short name left
            // from an earlier LOV selection does not narrow the search.
            if (JavaUtil.isNullOrEmpty(new_appName)) {
							new_appShortName = "";
            }
            

            AdvanceSearchInfo advSearchInfo = new AdvanceSearchInfo();
            advSearchInfo.setAppName(new_appName);
            advSearchInfo.setAppShortName(new_appShortName);
            advSearchInfo.setGroupName(new_groupName);
            advSearchInfo.setTestClassName(new_testName);
            // With no status parameter the criteria status is left unset; an unknown index sets it
            // to an empty string.
            if(new_status!=null)
    			advSearchInfo.setStatus(getStatusFromIndex(new_status));
        	// This is the user's format stored by initDisplayData; if the user lookup failed
        	// there, the key is absent and null is passed.
        	String dateFormat =
				(String) dd.get("dateFormat");
        	if(!JavaUtil.isNullOrEmpty(new_fromDate))
        		advSearchInfo.setFromDate(HelperUtils.convertToSiteDate(dateFormat,new_fromDate, new AppsContext(getAppsDatabaseConnection(context))));
        	if(!JavaUtil.isNullOrEmpty(new_toDate))
        		advSearchInfo.setToDate(HelperUtils.convertToSiteDate(dateFormat,new_toDate, new AppsContext(getAppsDatabaseConnection(context))));
            // Only the literal string "true" limits the search to the current HTTP session id.
            if(currentSession!=null && currentSession.equals(Boolean.TRUE.toString())){
            	advSearchInfo.setCurrentSession(context.getServletRequest().getSession().getId());
            }
            
            // Save the form params to Hashtable.
            dd.put("appName", new_appName);
            dd.put("appShortName", new_appShortName);
            dd.put("groupName", new_groupName);
            dd.put("testName", new_testName);
            dd.put("status", new_status);
            dd.put("fromDate", new_fromDate);
            dd.put("toDate", new_toDate);
            dd.put("currentSession", currentSession);
            
            // The criteria are kept in hidden data so refresh can rerun the same search without
            // form parameters.
            hiddenData.put(ADV_SEARCH_CRITERIA, advSearchInfo);
            
            searchByAdvCriteria(context,page);
		} 
		catch(DiagnosticsException exp){
			            String msg = "";
            if (Logger.getPolicy().getCurrentLogLevel() == 0) {
				msg = HelperUtils.getStackTraceAsString(exp);
			} else {
				msg = exp.getLocalizedMessage(context);
			}
			setMessage(context, msg, "error");
			// The old result is dropped so the grid does not show rows from an earlier search next
			// to the error.
			hiddenData.remove(SEARCH_RESULT);
			hiddenData.put("alternateDesc",
		       		HelperUtils.getValueFromResourceBundle(context,NO_SEARCH_MADE));
		}	       		
		catch (Exception e) {
            String msg = "";
            if (Logger.getPolicy().getCurrentLogLevel() == 0) {
				msg = HelperUtils.getStackTraceAsString(e);
			} else {
				msg = HelperUtils.getValueFromResourceBundle(context,
						"UNEXPECTED_ERROR_MESSAGE");
				Logger.print_stack_trace(e);
			}
			hiddenData.remove(SEARCH_RESULT);
			hiddenData.put("alternateDesc",
		       		HelperUtils.getValueFromResourceBundle(context,NO_SEARCH_MADE));
			ErrorPageHandler.setData(context, msg, "1");


			page = PageUtil.generateRedirectPage(context,
			                                     "oam/diagnostics/errorPage",
			                                     page.getProperties());
		}

		result = new EventResult(page);
		return result;
	}
	
	/**
	 * This reruns the criteria stored in hidden data. If none are stored, as before the first
	 * search or after clear, it throws EMPTY_SEARCH_WARNING; the validator may also throw before
	 * any query runs.
	 */
	private static void searchByAdvCriteria(BajaContext context,Page page) throws Exception{
			// ensures the session data is initialized
			getDisplayData(context);
			Hashtable hiddenData = getHiddenData(context);
			UserInfo userInfo = (UserInfo) hiddenData.get("USER_INFO");
			AdvanceSearchInfo advSearchInfo = (AdvanceSearchInfo) hiddenData.get(ADV_SEARCH_CRITERIA);
			if(advSearchInfo != null){
				AdvanceSearchValidator validator =  new AdvanceSearchValidator(advSearchInfo);
				validator.validate();			
				ArrayList searchResult = new Log().searchByAdvanceCriteria(advSearchInfo); 
				// A non-empty result replaces the stored list; an empty one removes the old list
				// and switches the grid text to SEARCH_NOT_FOUND.
				if(searchResult.size() > 0){
					hiddenData.put(SEARCH_RESULT, searchResult);
					// The grid proxy is reset only when new rows are stored, so the grid is
					// rebuilt from the new list.
					ViewReportsHandler.resetHGridProxy(context);
				}
				else{
					hiddenData.remove(SEARCH_RESULT);
					hiddenData.put("alternateDesc",
				       		HelperUtils.getValueFromResourceBundle(context,"SEARCH_NOT_FOUND"));
				}
		   } 
	       else{
				throw new  DiagnosticsException(EMPTY_SEARCH_WARNING,"Enter any one of the Search criteria");		           
		   }
				
	}
	/**
	 * This returns null before any search and after an empty or failed search, because those paths
	 * remove SEARCH_RESULT.
	 */
	protected static ArrayList getSearchResult(BajaContext context) {
		getDisplayData(context);
		Hashtable hiddenData = getHiddenData(context);		
		return (ArrayList)hiddenData.get(SEARCH_RESULT);
	}

	/**
	 * The text is NO_SEARCH_MADE at first and after errors, and SEARCH_NOT_FOUND after a search
	 * with no rows.
	 */
	protected static String getHGridAlternateDesc(BajaContext context) {
		getDisplayData(context);
		Hashtable hiddenData = getHiddenData(context);
		return (String) hiddenData.get("alternateDesc");
	}
	
	/**
	 * This returns null until advanceSearch has stored criteria, and again after clear or reset.
	 */
	protected static AdvanceSearchInfo getSearchCriteria(BajaContext context) {
		getDisplayData(context);
		Hashtable hiddenData = getHiddenData(context);		
		return (AdvanceSearchInfo)hiddenData.get(ADV_SEARCH_CRITERIA);
	}
	
	/**
	 * This reruns the last stored criteria with the same error handling as advanceSearch.
	 */
	public static EventResult refresh(BajaContext context, Page page,
		PageEvent event) throws Throwable {
		EventResult result = null;
		// ensures the session data is initialized
		getDisplayData(context);
		Hashtable hiddenData = getHiddenData(context);
		try {
			searchByAdvCriteria(context,page);
		} 
		catch(DiagnosticsException exp){
			            String msg = "";
            if (Logger.getPolicy().getCurrentLogLevel() == 0) {
				msg = HelperUtils.getStackTraceAsString(exp);
			} else {
				msg = exp.getLocalizedMessage(context);
			}
			setMessage(context, msg, "error");
			hiddenData.remove(SEARCH_RESULT);
			hiddenData.put("alternateDesc",
		       		HelperUtils.getValueFromResourceBundle(context,NO_SEARCH_MADE));		       		 
		}	       		
		catch (Exception e) {
            String msg = "";
            if (Logger.getPolicy().getCurrentLogLevel() == 0) {
				msg = HelperUtils.getStackTraceAsString(e);
			} else {
				msg = HelperUtils.getValueFromResourceBundle(context,
						"UNEXPECTED_ERROR_MESSAGE");
				Logger.print_stack_trace(e);
			}
			hiddenData.remove(SEARCH_RESULT);
			hiddenData.put("alternateDesc",
		       		HelperUtils.getValueFromResourceBundle(context,NO_SEARCH_MADE));
			ErrorPageHandler.setData(context, msg, "1");


			page = PageUtil.generateRedirectPage(context,
			                                     "oam/diagnostics/errorPage",
			                                     page.getProperties());
		}

		result = new EventResult(page);
		return result;
	}
	
	
	/**
	 * The add order sets the drop-down order, and each option value must be one of the values
	 * getStatusFromIndex decodes.
	 */
	public static DataObjectList getDropDownFields(BajaContext context) {
		ListDataObjectList optionList = new ListDataObjectList();
		ArrayMap dictionary = null;
		dictionary = new ArrayMap();
		dictionary.put(OPTION_TEXT,
		               HelperUtils.getValueFromResourceBundle(context,
						"OPTION_ALL"));
		dictionary.put(OPTION_VALUE, UI_ALL_INDEX);

		optionList.addItem(new DictionaryData(dictionary));
		dictionary = new ArrayMap();
		dictionary.put(OPTION_TEXT,
		               HelperUtils.getValueFromResourceBundle(context,
						"OPTION_SUCCESS"));
		dictionary.put(OPTION_VALUE, UI_SUCCESS_INDEX);

		optionList.addItem(new DictionaryData(dictionary));
		dictionary = new ArrayMap();
		dictionary.put(OPTION_TEXT,
		               HelperUtils.getValueFromResourceBundle(context,
						"OPTION_FAILURE"));
		dictionary.put(OPTION_VALUE, UI_FAILURE_INDEX);

		optionList.addItem(new DictionaryData(dictionary));
		dictionary = new ArrayMap();
		dictionary.put(OPTION_TEXT,
		               HelperUtils.getValueFromResourceBundle(context,
						"OPTION_WARNING"));
		dictionary.put(OPTION_VALUE, UI_WARNING_INDEX);

		optionList.addItem(new DictionaryData(dictionary));
		dictionary = new ArrayMap();
		dictionary.put(OPTION_TEXT,
		               HelperUtils.getValueFromResourceBundle(context,
						"OPTION_INPROGRESS"));
		dictionary.put(OPTION_VALUE, UI_INPROGRESS_INDEX);

		optionList.addItem(new DictionaryData(dictionary));
		dictionary = new ArrayMap();
		dictionary.put(OPTION_TEXT,
		               HelperUtils.getValueFromResourceBundle(context,
						"OPTION_INQUEUE"));
		dictionary.put(OPTION_VALUE, UI_INQUEUE_INDEX);

		optionList.addItem(new DictionaryData(dictionary));

		return optionList;
	}
	
	/**
	 * This maps a drop-down value to a status string, for example "3" to "warning"; anything
	 * unrecognized gives "", not null. The index must not be null, so the caller checks it first.
	 */
	private static String getStatusFromIndex(String index){
		String status = "";
		if(index.equals(UI_ALL_INDEX))
			status = "all";
		else if(index.equals(UI_SUCCESS_INDEX))
			status = "success";
		else if(index.equals(UI_FAILURE_INDEX))
			status = "failure";
		else if(index.equals(UI_WARNING_INDEX))
			status = "warning";
		else if(index.equals(UI_INPROGRESS_INDEX))
			status = "inProgress";	
		else if(index.equals(UI_INQUEUE_INDEX))
			status = "inQueue";
		return status;
	}
	/**
	 * This drops all session state for this page; the next render rebuilds the defaults.
	 */
	public static EventResult clear(BajaContext context, Page page, PageEvent event)
					throws Throwable{
		reset(context);
		return new EventResult();
	}
}
