/*
 * Serves a search page for business-flow exceptions that works in a simple ("sim") and an advanced
 * ("adv") mode, through static event handlers and rendering data providers. Event handlers record
 * state in the session or cache, keyed by the page's "target" property, and then return a route to
 * the same or another page. A search submit copies the form into page properties with srch=Y;
 * while the page renders, getDataTableSR calls getSearchResultsBObj, which turns those properties
 * into Criteria, queries only when the criteria are new or a search event was just fired, and
 * stores a status code that getDataTableSR reads once to choose what the table region shows.
 * Section visibility lives in session keys built as target + ":" + SHOW_HIDE_KEY + section + mode,
 * which the handlers write and getHideShowMap reads.
 */
package oracle.apps.fnd.oam.bizexcep.handlers;

import java.sql.Connection;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bizexcep.bobj.excep.BflowException;
import oracle.apps.fnd.oam.bizexcep.bobj.excep.BflowExceptionList;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
*
* This class is the Handler class for the Business Flow Exceptions Search Page
* and any other search page that reuses it.
*
**/

public class BflowExceptionSearchHandler extends OAMHandler
		implements BflowUIConstants {

	public static final String RCS_ID="$Header: BflowExceptionSearchHandler.java 120.2.12020000.3 2015/09/29 06:32:41 builder ship $";

	/**
	 *
	 * DEBUG = true if one wants System.out to be flooded with debug messages
	 *
	 **/

	private static boolean DEBUG=false;

	/**
	 * Fully qualified class name passed to oamLogCntx, so the log lines of every method here carry
	 * the same class context.
	 */
	public static final String clNm = "oracle.apps.fnd.oam.bizexcep.handlers.BflowExceptionSearchHandler";
	/**
	 * Prefix for the page-scoped key names declared below, so that each of them starts with this
	 * value followed by a dot and a suffix.
	 */
	public static final String pgNm = "oam.wfm.aa";

	private static String START_INDEX = (new StringBuilder(pgNm)).append(".START_INDEX").toString();

	/**
	 * Public key name built from pgNm.
	 */
	public static final String CURRENT_BOBJ_KEY = pgNm + ".CURRENT_BOBJ_KEY";

	private static final String P_BOBJ = pgNm + ".BOBJ";

	/**
	 * Name of the results table. It is the lookup key for the sort column, sort order and start
	 * index in the container hashtable, and the table whose selected row key loadRedirectPage
	 * reads.
	 */
	protected static final String UIX_TABLE = "TBL";

	private static final String FORM_DEST = "FORM_DEST";

    //rows per table page
	private static int BLOCK_SIZE = 25;

    //rows per table page on the dashboard
    private static int BLOCK_SIZE_DB = 10;

	/**
	 * Used both as the starting capacity of each row map in getMappedListSR and as the column
	 * count passed to getSortStates.
	 */
	public static int MAP_COUNT = 8;

	//keys for map
	public static final int D_COMP = 1;
	/**
	 * Column indexes 0 to 7 are exactly what getSortColumnSR returns and getSortAttribSR accepts,
	 * so the sortable columns number MAP_COUNT; D_SESS_ID at 8 falls outside that range.
	 */
	public static final int D_SEVERITY = 2;
	public static final int D_MSG = 0;
	public static final int D_APP_SHORT_NAME = 3;
	public static final int D_USER = 4;
	public static final int D_SESS_ID = 8;
	public static final int D_TIME = 5;
	public static final int D_PROCESSED = 6;
	public static final int D_ID = 7;

    /**
     * Column 5 is D_TIME. getSortAttribSR turns it into sort attribute 7 and getSortColumnSR turns
     * 7 back into 5, so the default sort survives the round trip to the sort-state indicator.
     */
    public static final int DEFAULT_SORT_COLUMN = 5;
    public static final boolean DEFAULT_SORT_ORDER = false;

	//keys for string array
	public static final String MODULE = "module";
	/**
	 * Several of these strings are the keys of the per-row maps built in getMappedListSR, for
	 * example COMP, SEVERITY, LOG_MSG_TEXT, LOG_MSG_SHORT, USER_DEST and DETAILS_DEST, which the
	 * table columns bind to.
	 */
	public static final String SEVERITY = "severity";
	public static final String MSG_NAME = "msgname";
	public static final String APP_SHORT_NAME = "app";
	public static final String USER = "user";
	public static final String USER_DEST = "userDest";
	public static final String SESS_ID = "sessid";
	public static final String TIME = "time";
	public static final String PROCESSED = "processed";
	public static final String LOG_ID = "lgid";
	public static final String LOG_MSG = "msg";
	public static final String NOTES_ICON = "img";
	public static final String NOTES_DEST = "notesdest";
	public static final String COMP = "comp"; //component name display
	public static final String LOG_MSG_SHORT = "msgshort";
	public static final String LOG_MSG_TEXT = "msgtext";
	public static final String NODE = "node";
	public static final String PROC_ID = "procid";
	public static final String THREAD_ID = "threadid";
	public static final String JVM_ID = "jvmid";
	public static final String NODE_IP = "nodeip";
	public static final String DETAILS_DEST = "detailsdest";
	public static final String DISCLOSURE = "disclosure";


    /**
     * These numbers only serve as distinct key parts: each is turned into a string and joined with
     * the target property or the page name to form a cache or session key.
     */
    private static final int D_FORM_BUFFER_KEY = 129954;
    private static final int D_SEARCH_RESULTS_KEY = 6663266;
    private static final int D_SEARCH_STATUS_KEY = 421399;
    private static final int D_SEARCH_COUNT_KEY = 1234992;
    private static final int D_SEARCH_EVENT_KEY = 631290;

    /**
     * Session key for the text stamp of the last search's criteria. It is joined only with the
     * target, never with the page name, so a search on one page is still seen as the same search
     * on another.
     */
    private static final String WHERE_COND_KEY_EXCEP = "WHERE_COND_KEY_EXCEP";

	/**
	 * Show/hide keys are built as target + ":" + SHOW_HIDE_KEY + section + mode; for target
	 * "PROD", section searchExcep and mode sim the key is "PROD:SHOW_HIDE_KEYsearchExcepsim".
	 */
	private static final String SHOW_HIDE_KEY = "SHOW_HIDE_KEY";
	private static final String HS_EXCEP_SEARCH = "searchExcep";
    private static final String HS_EXCEP_SEARCH_RESULTS = "searchResults";
    /**
     * getHideShowMap reads this flag with FALSE as its default and publishes RENDER_SMPL_GO as its
     * negation.
     */
    private static final String HS_SMPL_SRCH_MORE = "HS_SMPL_SRCH_MORE";
	private static final String RENDER_SMPL_GO = "RENDER_SMPL_GO";

    //search status codes
    private static final int ST_TOO_MANY_ROWS = 0;
    /**
     * Codes are stored in the session as decimal strings under the status key. getTableDataMap
     * only treats ST_NO_SEARCH differently; every other code takes the default branch that renders
     * the table.
     */
    private static final int ST_NO_ROWS = 1; //search is ok but no rows selected
	private static final int ST_NO_SEARCH = 2;  //don't display any search results
    private static final int ST_SEARCH_OK = 3; //search ran ok
    private static final int ST_CACHED_SEARCH = 4; //no search was done because cached objects exist
    private static final int ST_NO_ROWS_DEFAULT = 5; //search is ok but no rows selected in default search


	/**
	 * Compared with Locale.getDisplayLanguage(), which names the language in the JVM's default
	 * display locale, so the English path is chosen only when that locale spells it "English".
	 */
	private static final String LANG_US_ENG = "English";

	/**
	 *
	 * Key constants for custom functions of this page
	 */
	protected static final String CF_USER = "BF_EXCEP_SEARCH.USER";
	protected static final String CF_OC_DET = "BF_EXCEP_SEARCH.OC_DET";
	protected static final String CF_AL_DET_O = "BF_EXCEP_SEARCH.AL_DET_O";
	protected static final String CF_SRCH_OC = "BF_EXCEP_SEARCH.SRCH_OC";
	protected static final String CF_SRCH_AL = "BF_EXCEP_SEARCH.SRCH_AL";

	/**
	 * Function keys handed to the inherited getFunctionsCustomization; lookups in the returned
	 * object append "_R" to test whether a link may be rendered and "_D" to test whether a button
	 * is disabled.
	 */
	private static final String[] sCustomFunction = new String[] {
		CF_USER,
		CF_OC_DET,
		CF_AL_DET_O,
		CF_SRCH_OC,
		CF_SRCH_AL
	};
	private static final boolean[] sCustomFunctionT = new boolean[] {
		true, //CF_USER
		true, //CF_OC_DET
		true, //CF_AL_DET_O
		false, //CF_SRCH_OC
		true //CF_SRCH_AL
	};

    /**
     *
     * gets the custom function values for this page
     *
     **/

    public static DataObject getFunctionsCustomization(RenderingContext rc, String id, String laf) {
        // Always passes this page's function list, so callers get values for all five keys, such
        // as CF_USER + "_R" or CF_SRCH_OC + "_D".
        return getFunctionsCustomization(rc, id, laf, sCustomFunction);
    }

	/**
	 *
	 * Event handler to handle sim/adv navigation
	 *
	 **/

	public static EventResult doNullEvent(BajaContext bc, Page page, PageEvent evt)
		throws Throwable {

		// The result stays null on the normal path; it is set only when an exception turns the
		// event into an error page.
		EventResult result = null;
		try {

			Logger.println("INSIDE DO NULL EVENT HANDLER", 0);

			// The target property is the prefix of every show/hide key written below.
			String suffix = PageUtil.getDecodedPageProperty(bc, page, "target");
			String lSearch = PageUtil.getDecodedPageProperty(bc, page, "srch");
			String sMode = PageUtil.getDecodedPageProperty(bc, page, "schmod");
			// Only a request that carries srch refreshes the form buffer and changes section
			// visibility; without it the buffer and flags stay as they are.
			if (!JavaUtil.isNullOrEmpty(lSearch)) {
				// Copies the decoded page properties into the cached form buffer, so the search
				// form shows the criteria of the search being displayed.
				populateFormDataFromPageProp(bc, page);
			if (JavaUtil.isNullOrEmpty(sMode))
				sMode = "sim";
			// With a search present, the criteria section is collapsed and the results section
			// expanded for the current mode, for example the keys ending in "searchExcepsim" and
			// "searchResultssim".
			setSessionObject(bc, (new StringBuilder(suffix)).append(":").append(SHOW_HIDE_KEY).append(HS_EXCEP_SEARCH).append(sMode).toString(), Boolean.FALSE);
			setSessionObject(bc, (new StringBuilder(suffix)).append(":").append(SHOW_HIDE_KEY).append(HS_EXCEP_SEARCH_RESULTS).append(sMode).toString(), Boolean.TRUE);
			}

		} catch (Exception ex) {
			Logger.println(ex, 3);
			result = createErrorPage(bc, ex.getMessage());
		}

		return result;
	}

	/**
	 *
	 * Event handler to view Alert Details
	 *
	 **/

	public static EventResult doViewAlertDetails(BajaContext bc, Page page, PageEvent evt)
		throws Throwable {
		String lFuncMeth = CF_AL_DET_O;
		EventResult eGoTo;

		// A non-null result from doDisableEvent is returned unchanged and no navigation to the
		// details page takes place.
		eGoTo = doDisableEvent(bc, page, evt, lFuncMeth);
		if (eGoTo != null) { return eGoTo; }

		// Navigates to the alert details page, passing the key of the row selected in the results
		// table.
		eGoTo = loadRedirectPage("BF_SYSAL_DETAILS", CF_AL_DET_O, bc, page, evt);

		return eGoTo;
	}


	/**
	 *
     * Event handler to view occurance details
	 *
	 **/

	public static EventResult doViewOccDetails(BajaContext bc, Page page, PageEvent evt)
		throws Throwable {
		String lFuncMeth = CF_OC_DET;
		EventResult eGoTo;

		// Same gate as in doViewAlertDetails, checked here against the occurrence details
		// function.
		eGoTo = doDisableEvent(bc, page, evt, lFuncMeth);
		if (eGoTo != null) { return eGoTo; }

		// Navigates to the occurrence details page using the selected row's key.
		eGoTo = loadRedirectPage("BF_EXCEP_DETAILS", CF_OC_DET, bc, page, evt);

		return eGoTo;
	}


	/**
	 *
	 * Gets info of the selected row and loads target page
	 *
	 **/

	private static EventResult loadRedirectPage(String pageName,
								String funcMethHandler, BajaContext bc,
								Page page, PageEvent evt) throws Throwable {
		String lFuncName = "loadRedirectPage:"+pageName;
		// Log context includes the destination page name, so entries for the two details pages can
		// be told apart.
		String lCn = oamLogCntx(clNm, lFuncName, bc);
		Logger.println(lCn, "In", 1);

		EventResult result = null;

		try {

			// The selected row key is the serialized map that getMappedListSR stored under "key"
			// for each row: target, ueid and i.
			ArrayMap selectedRowKey = getSelectedRowKey(bc, evt, UIX_TABLE);
			// Builds the route to the destination page under the given function, carrying the row
			// key entries as its properties.
			Page rPage = setNavRoute(bc, page, pageName, funcMethHandler, selectedRowKey);
			result = new EventResult(rPage);
		} catch (Exception ex) {
			Logger.println(ex, 1);
			result = createErrorPage(bc, ex.getMessage());
		} finally {
			Logger.println(lCn, "Out", 1);
		}

		return result;
	}


	/**
	 *
	 * Event Handler which takes care of the Showing Details of occurences
	 * when empty arrow is clicked on module name column
	 *
	 **/
	public static EventResult doShowDetails(BajaContext bc, Page page, PageEvent pe)
		throws Throwable {
		EventResult result = null;
		try {

			//so that when Page target is refreshed during this submit
			//session objects are not deleted
			setSessionObject(bc, "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY",
				"oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY");

			// Sets the visibility flag and returns the same page.
			result = doShowDetailsInternal(bc, page, pe);
		} catch (Exception ex) {
			Logger.println(ex, 3);
			result = createErrorPage(bc, ex.getMessage());
		}
		return result;
	}


	/**
	 *
	 * Event Handler which takes care of the Showing Details of occurences
	 * when empty arrow is clicked on module name column
	 * This method reloads the page
	 *
	 **/
	protected static EventResult doShowDetailsInternal(BajaContext bc, Page page, PageEvent pe)
		throws Throwable {

		EventResult result = null;

		// Both target and mode shape the session key; a missing mode is treated as "sim", the same
		// default getHideShowMap uses when reading.
		String suffix = PageUtil.getDecodedPageProperty(bc, page, "target");
		String sMode = PageUtil.getDecodedPageProperty(bc, page, "schmod");
		if (JavaUtil.isNullOrEmpty(sMode))
			sMode = "sim";

		String lSrc=null;

		try {

			// "source" names the section whose arrow was clicked; any value other than the two
			// section names changes no flag and just reloads the page.
			lSrc = pe.getParameter("source");
			if (lSrc.equalsIgnoreCase(HS_EXCEP_SEARCH)) {
				setSessionObject(bc, (new StringBuilder(suffix)).append(":").append(SHOW_HIDE_KEY).append(HS_EXCEP_SEARCH).append(sMode).toString(), Boolean.TRUE);
			} else if (lSrc.equalsIgnoreCase(HS_EXCEP_SEARCH_RESULTS)) {
                 setSessionObject(bc, (new StringBuilder(suffix)).append(":").append(SHOW_HIDE_KEY).append(HS_EXCEP_SEARCH_RESULTS).append(sMode).toString(), Boolean.TRUE);
			}

			// Returns the same page so the region is rendered again with the updated flag.
			result = BflowDashboardHandler.samePage(bc, page);

		} catch (Exception ex) {
			Logger.println(ex, 3);
			result = createErrorPage(bc, ex.getMessage());
		}
		return result;
	}


	/**
	 *
     * method provides a quick API for doShowDetailsInternal methods so
     * that other pages can call this to show sections related to search on
     * this page
	 *
	 **/
	public static final void setSearchAlertsHideShow(BajaContext bc, Page page,
                            boolean searchShow, boolean searchResultsShow) {
		// Always writes the "sim" keys whatever the current mode, so it sets visibility for the
		// simple-mode sections only.
		String suffix = PageUtil.getDecodedPageProperty(bc, page, "target");
		setSessionObject(bc, (new StringBuilder(suffix)).append(":").append(SHOW_HIDE_KEY).append(HS_EXCEP_SEARCH).append("sim").toString(), new Boolean(searchShow));
		setSessionObject(bc, (new StringBuilder(suffix)).append(":").append(SHOW_HIDE_KEY).append(HS_EXCEP_SEARCH_RESULTS).append("sim").toString(), new Boolean(searchResultsShow));
	}

	/**
	 *
     * method provides a quick API for doShowDetailsInternal methods so
     * that other pages can call this to show sections related to search on
     * this page
	 *
	 **/
	public static final void setSearchOccHideShow(BajaContext bc, Page page,
                            boolean searchShow, boolean searchResultsShow) {
		String suffix = PageUtil.getDecodedPageProperty(bc, page, "target");
		// Writes the "adv" keys, so only advanced-mode visibility changes; doGoToSearch calls it
		// to open both sections before routing to advanced search.
		setSessionObject(bc, (new StringBuilder(suffix)).append(":").append(SHOW_HIDE_KEY).append(HS_EXCEP_SEARCH).append("adv").toString(), new Boolean(searchShow));
		setSessionObject(bc, (new StringBuilder(suffix)).append(":").append(SHOW_HIDE_KEY).append(HS_EXCEP_SEARCH_RESULTS).append("adv").toString(), new Boolean(searchResultsShow));
	}

	/**
	 *
	 * Event Handler which takes care of the Hiding Details of occurences
	 * when collasped arrow is clicked on module name column
	 *
	 **/
	public static EventResult doHideDetails(BajaContext bc, Page page, PageEvent pe)
		throws Throwable {

		EventResult result = null;

		try {

			//so that when Page target is refreshed during this submit
			//session objects are not deleted
			setSessionObject(bc, "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY",
				"oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY");

			// Clears the visibility flag and returns the same page.
			result = doHideDetailsInternal(bc, page, pe);
		} catch (Exception ex) {
			Logger.println(ex, 3);
			result = createErrorPage(bc, ex.getMessage());
		}

		return result;
	}

	/**
	 *
	 * Event Handler which takes care of the Hiding Details of occurences
	 * when expand arrow is clicked on module name column
	 * This method reloads the page
     *
	 **/
	protected static EventResult doHideDetailsInternal(BajaContext bc, Page page, PageEvent pe)
		throws Throwable {

		EventResult result = null;

		String suffix = PageUtil.getDecodedPageProperty(bc, page, "target");
		String sMode = PageUtil.getDecodedPageProperty(bc, page, "schmod");
		if (JavaUtil.isNullOrEmpty(sMode))
			sMode = "sim";

		String lSrc = null;
		try {
			lSrc = pe.getParameter("source");
			if (lSrc.equalsIgnoreCase(HS_EXCEP_SEARCH)) {
				// Mirrors doShowDetailsInternal but stores FALSE, so getHideShowMap renders the
				// section collapsed until a show event sets it again.
				setSessionObject(bc, (new StringBuilder(suffix)).append(":").append(SHOW_HIDE_KEY).append(HS_EXCEP_SEARCH).append(sMode).toString(), Boolean.FALSE);
			} else if (lSrc.equalsIgnoreCase(HS_EXCEP_SEARCH_RESULTS)) {
				setSessionObject(bc, (new StringBuilder(suffix)).append(":").append(SHOW_HIDE_KEY).append(HS_EXCEP_SEARCH_RESULTS).append(sMode).toString(), Boolean.FALSE);
			}
			result = BflowDashboardHandler.samePage(bc, page);
		} catch (Exception ex) {
			Logger.println(ex, 3);
			result = createErrorPage(bc, ex.getMessage());
		}
		return result;
	}

	/**
	 *
	 * Event Handler which takes care of Toggling between Simple and Advanced modes
	 * This method reloads the page
	 *
	 **/
	public static EventResult doToggleSearchMode(BajaContext bc, Page page, PageEvent evt)
		throws Throwable {
		EventResult result = null;

		try {

			//in case user goes from default dashboard search to advanced search
			//they may lose state which need to be removed.
			removeCachedSearchObjects(bc, page);

			// Decoded properties are read here because mode and target may arrive encoded in the
			// page.
			Page decodedPage = PageUtil.getDecodedPage(bc, page);
			String sMode = decodedPage.getProperty("schmod");
			String suffix = decodedPage.getProperty("target");
			if (JavaUtil.isNullOrEmpty(sMode))
				sMode = "sim";

			String lFuncMeth = "";
			// Flips adv to sim and sim to adv; the function key chosen belongs to the destination
			// mode. A mode that is neither leaves sMode unchanged and lFuncMeth empty.
			if (sMode.equals("adv")) { //change to simple
				sMode = "sim";
				lFuncMeth = CF_SRCH_AL;
			} else if (sMode.equals("sim")) { //change to advanced
				sMode = "adv";
				lFuncMeth = CF_SRCH_OC;
			}

            // Only target and the new mode are carried over, so the destination page has no srch
            // or criteria properties and starts without a fresh search.
            ArrayMap keys = new ArrayMap();
			keys.put("target", suffix);
			keys.put("schmod", sMode);

            EventResult eGoTo;

            //to match the perm of exe to disable button on original page
			eGoTo = doDisableEvent(bc, page, evt, lFuncMeth);
			if (eGoTo != null) { return eGoTo; }

			// Routes back to the search page in the other mode under the function chosen above.
			Page sPage = setNavRoute(bc, page, "BF_EXCEP_SEARCH", lFuncMeth, keys);
			result = new EventResult(sPage);
		} catch (Exception ex) {
			Logger.println(ex, 3);
			result = createErrorPage(bc, ex.getMessage());
		}

		return result;
	}

	/**
	 *
	 * Event Handler which takes care of Goto Advanced Search.
	 * Acts a null event, so doesn't call doDisableEvent.
     * This event is fired from a link content item.
	 *
	 **/
	public static EventResult doGoToSearch(BajaContext bc, Page page, PageEvent evt)
		throws Throwable {
		EventResult result = null;

		try {

			//in case user goes from default dashboard search to advanced search
			//they may lose state which need to be removed.
			removeCachedSearchObjects(bc, page);

			// Target is kept so the advanced page stays scoped to the same results and form buffer
			// keys.
			String suffix = PageUtil.getDecodedPage(bc, page).getProperty("target");

            // Always advanced mode, whatever mode the source page had.
            String sMode = "adv";

			setSearchOccHideShow(bc, page, true, true);

			ArrayMap keys = new ArrayMap();
			keys.put("target", suffix);
			keys.put("schmod", sMode);

			// This route carries no function key, unlike doToggleSearchMode, matching the comment
			// that this event skips doDisableEvent.
			Page sPage = setNavRoute(bc, page, "BF_EXCEP_SEARCH", keys);
			result = new EventResult(sPage);
		} catch (Exception ex) {
			Logger.println(ex, 3);
			result = createErrorPage(bc, ex.getMessage());
		}
		return result;
	}


	/**
	 *
	 * Event Handler which runs the search with the submitted criteria.
	 * This method reloads the page.
	 *
	 **/
	public static EventResult doSearchExcep(BajaContext bc, Page page, PageEvent evt)
		throws Throwable {

		EventResult result = null;
        ArrayMap keys = null;

		try {
			ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", bc.getLocaleContext().getLocale());

			// The returned map holds every current page property, overlaid with the event
			// parameters and srch=Y, so the destination page carries the criteria that
			// getSearchCriteria reads as properties.
			keys = prepareBeforeSearchExcep(bc, page, evt);
			// Routes to the search page with those properties; the query itself runs later, while
			// that page renders.
			Page sPage = setNavRoute(bc, page, "BF_EXCEP_SEARCH", keys);
			result = new EventResult(sPage);
		} catch (Exception ex) {
			Logger.println(ex, 3);
			result = createErrorPage(bc, ex.getMessage());
		}

		return result;
	}




	/**
	 *
	 * data provider for hide/show properties
	 *
	 **/

	public static DataObject getHideShowMap(RenderingContext rc, String id, String laf) {

		Logger.println("INSIDE GET HIDE SHOW MAP DATA PROVIDER", 0);
		DictionaryData mapA = new DictionaryData();
		BajaContext bc = BajaRenderingContext.getBajaContext(rc);
		Page page = BajaRenderingContext.getPage(rc);
		// Decoded properties give the same target and mode that the event handlers used when
		// writing the keys.
		page = PageUtil.getDecodedPage(bc, page);
		String suffix = page.getProperty("target");
		String sMode = page.getProperty("schmod");
		if (JavaUtil.isNullOrEmpty(sMode))
			sMode = "sim";
		// An absent flag means the section has never been toggled, and it is shown by default.
		Boolean searchExcep = (Boolean) getSessionObject(rc, (new StringBuilder(suffix)).append(":").append(SHOW_HIDE_KEY).append("searchExcep").append(sMode).toString());
		if (searchExcep == null) //incase there is no value in session, initialize
			searchExcep = Boolean.TRUE;
		Boolean searchResults = (Boolean) getSessionObject(rc, (new StringBuilder(suffix)).append(":").append(SHOW_HIDE_KEY).append("searchResults").append(sMode).toString());
		if (searchResults == null)
			searchResults = Boolean.TRUE;
		Boolean more = (Boolean) getSessionObject(rc, (new StringBuilder(suffix)).append(":").append(SHOW_HIDE_KEY).append(HS_SMPL_SRCH_MORE).append(sMode).toString());
		if (more == null)
			more = Boolean.FALSE;
		// The Go flag is the inverse of "more"; with no session value more is FALSE, so Go
		// renders.
		Boolean goFlag = new Boolean(!more.booleanValue());

		mapA.put("searchExcep", searchExcep);
		mapA.put("searchResults", searchResults);
		mapA.put(HS_SMPL_SRCH_MORE, more);
		mapA.put(RENDER_SMPL_GO, goFlag);
		return mapA;
	}

	/**
	 *
	 * Retrieves the header for the summary section
	 *
	 **/

	public static DataObject getPageHeader(RenderingContext rc, String id, String laf) {

		String lMethName = "getPageHeader";
 		if (DEBUG)
			Logger.systemOutPrintln("In:" + clNm + "." + lMethName);

		BajaContext bc = BajaRenderingContext.getBajaContext(rc);
		Page page = BajaRenderingContext.getPage(rc);
		String suffix = page.getProperty("target");
		String sMode = page.getProperty("schmod");
		if (JavaUtil.isNullOrEmpty(sMode))
			sMode = "sim";
		String header = null;

		// Header text comes from the bundle for the request locale; a missing bundle or key throws
		// from these calls.
		ResourceBundle resb = ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", bc.getLocaleContext().getLocale());
		String fs = null;

		// Simple mode uses the exceptions header and any other mode the occurrences header.
		if (sMode.equals("sim"))
			fs = resb.getString("BF_EXCEPTIONS_HEADER");
		else
			fs = resb.getString("BF_OCCURRANCES_HEADER");
		Object[] oo = {suffix};
		// The target fills argument {0} of the pattern, so a pattern containing {0} and target
		// "PROD" yields a header with "PROD" in place of {0}.
		header = new MessageFormat(fs).format(oo);

		ArrayMap amap = new ArrayMap(1);
		amap.put("header", header);

		return new DictionaryData(amap);
	}

	protected static ArrayMap prepareBeforeSearchExcep(BajaContext bc, Page page, PageEvent evt)
		throws Throwable {

		//remove all cached objects on search
		removeCachedSearchObjects(bc, page);

		String suffix = page.getProperty("target");

        // This flag is consumed by getSearchResultsBObj and makes the next render run the query
        // even when the criteria equal the stored stamp. Unlike the other keys here, the number
        // comes first and the target second.
        setSessionObject(bc, String.valueOf(D_SEARCH_EVENT_KEY)+suffix, Boolean.TRUE);

		ArrayMap ourPageContext = PageUtil.toArrayMap(bc, page);
		Enumeration e = evt.getParameterNames();
		// Event parameters overwrite page properties with the same name, so the submitted form
		// values win.
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			String value = evt.getParameter(key);
			if (DEBUG) Logger.systemOutPrintln(key+": "+value);
			ourPageContext.put(key, value);
		}
		// srch=Y is what makes getSearchResultsBObj treat the next render as a new search and
		// getDataTableSR show results.
		ourPageContext.put("srch", "Y");

		//search date stored in non display format
		BflowDashboardHandler.convertDatePropsToLongStr(bc, page, ourPageContext);

		return ourPageContext;
	}


	protected static void removeCachedSearchObjects(BajaContext bc, Page page) {
		String suffix = page.getProperty("target");

		// The form buffer key is the target followed by the number, the same key that
		// getNameValueTable builds.
		String nKey = append(suffix, String.valueOf(D_FORM_BUFFER_KEY));
		// Built the same way as in _getSearchResultsBObj, including the page name, so the list
		// removed is the one this page renders from.
		String sResultsKey = BflowDashboardHandler.getKey(bc, page, append(String.valueOf(D_SEARCH_RESULTS_KEY), page.getName()));
		String sWhereKey = append(WHERE_COND_KEY_EXCEP, suffix);

		removeCachedObject(bc, nKey);
		removeCachedObject(bc, sResultsKey);
		// The criteria stamp is in the session, not the cache, so it is removed with a different
		// call.
		removeSessionObject(bc, sWhereKey);
	}


	/**
	 *
	 * data provider to get search form data
	 *
	 **/
	public static DataObject getSearchFormData(RenderingContext rc, String id, String laf) {

		ArrayMap amap = new ArrayMap();

		Hashtable name_values=null;
		Exception ex=null;

		try {
			BajaContext bc = BajaRenderingContext.getBajaContext(rc);
			Page page = BajaRenderingContext.getPage(rc);
			page = PageUtil.getDecodedPage(bc, page);

			//get Hastable
			name_values = getNameValueTable(bc, page);

			// In advanced mode with no dates yet, defaults are filled from the database date. Once
			// filled they sit in the cached buffer, so a reload keeps dates the user has edited.
			if (isSearchOccurrencesPage(bc, page) && name_values.get("sd") == null && name_values.get("ed") == null) {
				populateDefaultFromToDates(bc, page, name_values);
			}

			if (DEBUG) {
				Logger.systemOutPrintln("PRINTING NAME VALUE TABLE:");
				JavaUtil.print(name_values);
			}

		} catch (Exception _ex) {
			ex = _ex;
			Logger.println(ex, 1);
		}

		// On failure the region switches to the error node with the message; otherwise the buffer
		// is exposed as formData.
		if (ex != null) {
			amap.put("node", "errNode");
			amap.put("errMsg", ex.getMessage());
		} else {
			amap.put("node", "okNode");
			amap.put("formData", new DictionaryData(name_values));
		}

		DictionaryData _dobj = new DictionaryData(amap);
		// Stores the returned data under this method's name through OAMSupportUtil.savePage.
		OAMSupportUtil.savePage(rc, "oracle.apps.fnd.oam.bizexcep.handlers.BflowExceptionSearchHandler.getSearchFormData", _dobj);

		return _dobj;
	}

	/**
	 * Only an exact "adv" mode counts; a missing mode or any other value gives false.
	 */
	private static boolean isSearchOccurrencesPage(BajaContext bc, Page page) {
		String sMode = page.getProperty("schmod");
		boolean flag = false;
		if (!JavaUtil.isNullOrEmpty(sMode)) {
			flag = sMode.equals("adv");
		}
		return flag;
	}

	/**
	 *
	 * populate the default from and to dates from the DB server system date
	 *
	 **/
    private static void populateDefaultFromToDates(BajaContext bc, Page page, Hashtable nameValues) {
        String suffix = page.getProperty("target");

        //these default values need to be set only when user first goes to search occurrence
        //from main sign in page or dash board
        //these are not automatically computed when page is reloaded because user can
        //enter his own dates, so we maintain those
        Connection lConn;
        // Any failure, including an error while querying, is logged and swallowed, leaving the
        // buffer without default dates.
        try {
            lConn = getAppsDatabaseConnection(bc, suffix);

            // dates[0] becomes the end date and dates[1] the start date; both are stored as
            // millisecond strings before being converted to display strings.
            Date[] dates = CpDbQuery.querySystemDate(lConn);

            nameValues.put("ed", String.valueOf(dates[0].getTime()) );
            nameValues.put("sd", String.valueOf(dates[1].getTime()) );

            returnAppsDatabaseConnection(bc, lConn);
            // Converts the sd and ed entries to display strings, matching what
            // populateFormDataFromPageProp stores after a search.
            BflowDashboardHandler.convertDatePropsToDispStr(bc, page, nameValues);

        } catch (Exception ex) {
            Logger.println(ex, 3);
        }

    }



	/**
	 * Data provider to set the LOV launchstring for the search page.
	 */
	public static DataObject getLaunchString(RenderingContext rc, String Id, String laf){

        // Uses the fixed name "searchExcepCriteria" for the LOV launch string.
        return BflowLovHandler.getLaunchString(rc, Id, laf, "searchExcepCriteria");

	} // getLaunchString

	/**
	 *
	 * data provider for table
	 *
	 **/

	public static DataObject getDataTableSR(RenderingContext rc, String id, String laf) {
		String lFn = "getDataTableSR";
		String lCn = oamLogCntx(clNm, lFn, rc);
		Logger.println(lCn, "In", 1);

		Exception ex=null;
		Boolean[] disc = null;
		String header = null, fDest = null, lTime = null;
		DataObject sortState = null;

		TableData tabData = null;
		DataObject[] mappedList=null;
		DataObject img=null, cf = null;
		int sortAttribT=-1;
		int searchStatus = -1;
        int searchCount = -1;

		Boolean renderAckAll = Boolean.FALSE;
        BflowExceptionList lBObj=null;

		BajaContext bc = BajaRenderingContext.getBajaContext(rc);
		Page page = BajaRenderingContext.getPage(rc);
		ResourceBundle resb = ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", bc.getLocaleContext().getLocale());


        try {

			// The container hashtable holds the table state read below: sort column, sort order
			// and start index for the TBL table.
			Hashtable htb = getContainer(bc);
			//get bobj
			lBObj = getSearchResultsBObj(bc, page);

			// The sort column is stored as a string; a missing one falls back to "5", which maps
			// to sort attribute 7.
			sortAttribT = Integer.parseInt(getSORT_COLUMN(htb, UIX_TABLE, String.valueOf(DEFAULT_SORT_COLUMN)));
			boolean sortOrder = getSORT_ORDER(htb, UIX_TABLE, DEFAULT_SORT_ORDER);

			lBObj.setSort(getSortAttribSR(sortAttribT), sortOrder);


			String suffix = page.getProperty("target");
			String sStatusKey = append(suffix, String.valueOf(D_SEARCH_STATUS_KEY));
			String sCountKey = append(suffix, String.valueOf(D_SEARCH_COUNT_KEY));

			// Status and count were written by getSearchResultsBObj during this same render.
			String searchS = (String) getSessionObject(rc, sStatusKey);
            Logger.println("BEXCEPSH:SEARCH STATUS CODE: "+searchS, 3);
            String countS = (String) getSessionObject(rc, sCountKey);
            Logger.println("BEXCEPSH:SEARCH COUNT: "+countS, 3);
            // The status is removed after reading so it applies once. A value that does not parse
            // falls back to ST_SEARCH_OK so rows are still shown, and a missing value means
            // ST_NO_SEARCH.
            if (!JavaUtil.isNullOrEmpty(searchS)) {
                try {
                    searchStatus = Integer.parseInt(searchS);
                    if (!JavaUtil.isNullOrEmpty(countS)) { searchCount = Integer.parseInt(countS); }
                } catch(NumberFormatException numEx) {
                    Logger.println(numEx, 1);
                    searchStatus = ST_SEARCH_OK; //so that we can display all rows
                }
				removeSessionObject(rc, sStatusKey);
			} else {
				searchStatus = ST_NO_SEARCH;
			}

			//get the current block of rows
			int lStartIndex = getSTART_INDEX(htb, UIX_TABLE);

			// The dashboard page shows blocks of 10 rows and any other page blocks of 25; the same
			// size is set on the TableData below so paging matches.
			List lBlockList = lBObj.getList(lStartIndex, page.getName().equals("oam/kbf/BFDashboard") ? BLOCK_SIZE_DB : BLOCK_SIZE);

			//image src and href values
			img = getImageLinks(rc, id, laf);
			// The notes image source is taken once and placed in every row map.
			String imgs = (String) img.selectValue(rc, "NOTES_IMG");

			mappedList = getMappedListSR(lBObj, lBlockList, bc, page, imgs, rc, id, laf);
			// Disclosure flags are built from the same block list, so index i of disc matches row
			// i of mappedList.
			disc = getMappedShowListSR(lBlockList);

            Connection lConn = getAppsDatabaseConnection(bc, lBObj.getAppsName());

            long totalRows = 0;
            // The total row count is queried only for a non-empty list; otherwise totalRows stays
            // 0.
            if (!lBObj.isEmpty()) {
                Logger.println("BEXCEPSH: BObj not empty so calling retrieveRowCountOfRS(lConn)", 0);
                totalRows = lBObj.retrieveRowCountOfRS(lConn);
            }
            returnAppsDatabaseConnection(bc, lConn);

			//table data
			tabData = new TableData(mappedList, lStartIndex, (int) totalRows);
			tabData.setBlockSize(page.getName().equals("oam/kbf/BFDashboard") ? BLOCK_SIZE_DB : BLOCK_SIZE);

			// Maps the list's sort attribute back to a column index; for attribute 7
			// getSortColumnSR gives 5, so the sort indicator appears on column 5.
			sortState = getSortStates(getSortColumnSR(lBObj.getSortAttrib()), JavaUtil.sortOrder(lBObj.getSortOrder()), MAP_COUNT);

			cf = getPageURLWithPageProp(rc, id, laf);
			fDest = (String) cf.selectValue(rc, "url");

            lTime = getLastUpdateTime(bc, lBObj.getLastUpdateTime());

            // disableAckAll is TRUE when the list has no rows.
            if (lBObj.size() <= 0) { renderAckAll = Boolean.TRUE; }

		} catch (Exception excep) {
			Logger.println(excep, 3);
			ex = excep;
		}

        // Without srch in the page, the region shows the no-search message even if a query or
        // cached list exists.
        if (page.getProperty("srch") == null) {
			searchStatus = ST_NO_SEARCH;
		}

		// Exceptions caught above are passed in here, so the region shows an error node instead of
		// the table.
		DictionaryData nAABuffer = getTableDataMap(bc, page, ex, header, tabData, sortState, searchStatus, searchCount, resb, disc, lBObj);
		nAABuffer.put("disableAckAll", renderAckAll);
		nAABuffer.put("FORM_DEST", fDest);
        nAABuffer.put("updateTime", lTime);

		OAMSupportUtil.savePage(rc, "oracle.apps.fnd.oam.bizexcep.handlers.BflowExceptionSearchHandler.getDataTableSR", nAABuffer);

		Logger.println(lCn, "Out", 1);
		return nAABuffer;
	}


	private static DictionaryData getTableDataMap(BajaContext bc, Page page, Exception ex, String header,
								DataObject currentTable, DataObject sortState,
								int searchStatus, int searchCount,
								ResourceBundle resb, Boolean[] disc,
								BflowExceptionList lBObj)
								throws NullPointerException {

        String tooManyMsg = null;
        int totalCount = -1;

		ArrayMap map = new ArrayMap(4,4);

        if (ex != null) {
			// A missing-criteria error shows only its localized message, while any other exception
			// shows toString(), which includes the class name.
			if (ex instanceof NoSearchCriteriaException) {
				map.put("node", "errNode");
                map.put("errMsg", ex.getMessage());
			} else {
				map.put("node", "errNode");
				map.put("errMsg", ex.toString());
			}
		} else {
            // ST_NO_SEARCH shows only the alt text and no table; every other code renders the
            // table and its messages.
            switch(searchStatus) {
				case ST_NO_SEARCH:
					map.put("node", "okNode");
                    map.put("ALT_TEXT_KEY", resb.getString("BF_NO_SEARCH"));
					break;
				default:
        			map.put("node", "okNode");
        			map.put("header", header);
        			map.put("currentTable", currentTable);
        			map.put("sortState", sortState);
        			map.put("disclosure", new ArrayDataSet(disc, "disclosed"));
					// The 1500 limit matches the row limit passed to retrieveExceptions. A count
					// of 2000 yields a message formatted with {0} = "2000" and {1} = "1500",
					// worded for unacknowledged items on the dashboard and for too many rows
					// elsewhere.
					boolean tooManyRows = searchCount > 1500 ? true : false;
					if (tooManyRows) {
                        if (searchCount > 1500) {
                            totalCount = searchCount;
							if (page.getName().equals("oam/kbf/BFDashboard")) {
								tooManyMsg = resb.getString("BF_TOO_MANY_UNACK");
							} else {
								tooManyMsg = resb.getString("BF_TOO_MANY_ROWS");
                            }
                        }
                        Object[] oo = {String.valueOf(totalCount), String.valueOf(1500)};
						tooManyMsg = new MessageFormat(tooManyMsg).format(oo);
						map.put("RENDER_TOO_MANY_MSG", Boolean.TRUE);
						map.put("TOO_MANY_MSG", tooManyMsg);
					} else {
                        //render table whereever possible
                        if (lBObj.size() <= 0) {
                            if (page.getName().equals("oam/kbf/BFDashboard")) {
                                map.put("ALT_TEXT_KEY", resb.getString("BF_NO_SEARCH_EXCEP_DEFAULT"));
                            } else {
                                map.put("ALT_TEXT_KEY", resb.getString("BF_NO_EXCEPS_INFO"));
                            }
                        }
					}
					break;
            }
		}
		return new DictionaryData(map);
	}


	/**
	 *
     * data provider for the search region layout
	 *
	 **/
	public static DataObject getLayoutData(RenderingContext rc, String id, String laf) {
		DictionaryData dobj = new DictionaryData();

		BajaContext bc = BajaRenderingContext.getBajaContext(rc);
		Page page = BajaRenderingContext.getPage(rc);
		page = PageUtil.getDecodedPage(bc, page);

		ResourceBundle resb = ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", bc.getLocaleContext().getLocale());
        // Customization values supply the "_D" flags that decide whether the search button is
        // disabled.
        DataObject cf = getFunctionsCustomization(rc, id, laf);

		String sMode = null;
		String buttonText = null;
        String renderAdvLink = null;
		Boolean renderAdv = Boolean.FALSE;
		Boolean disable = Boolean.FALSE;

		sMode = page.getProperty("schmod");
		// Any mode other than empty or "sim" counts as advanced. The button text, link text and
		// disabled flag then describe the other mode, matching doToggleSearchMode, which uses
		// CF_SRCH_AL when going from adv to sim.
		if (!JavaUtil.isNullOrEmpty(sMode) && (!sMode.equals("sim"))) { //set the toggle link to Simple Search
			renderAdv = Boolean.TRUE;
			buttonText = resb.getString("BF_SEARCH_EXCEP");
			renderAdvLink = resb.getString("BF_ADV_SEARCH");
			disable = (Boolean) cf.selectValue(rc, CF_SRCH_AL+"_D");
		} else { //set link to Advanced
			renderAdv = Boolean.FALSE;
			buttonText = resb.getString("BF_SEARCH_OCCURRANCES");
			renderAdvLink = resb.getString("BF_SIMPLE_SEARCH");
			if (JavaUtil.isNullOrEmpty(sMode)) {
				sMode = "sim";
			}
			disable = (Boolean) cf.selectValue(rc, CF_SRCH_OC+"_D");
		}

		dobj.put("renderAdv", renderAdv);
		dobj.put("buttonText", buttonText);
		dobj.put("subHeaderText", renderAdvLink);
		dobj.put("searchMode", sMode);
		// disableButton is left out when the customization has no value, rather than being set to
		// null.
		if (disable != null) {
			dobj.put("disableButton", disable);
		}

		OAMSupportUtil.savePage(rc, "oracle.apps.fnd.oam.bizexcep.handlers.BflowExceptionSearchHandler.getLayoutData", dobj);

		return dobj;
	}

	/**
	 * Each non-empty property adds one Criteria with a fixed sequence number (1 to 25), a column
	 * expression, a SQL type, a value and an operator. Fields that take "ANY" from the form skip
	 * the filter for that value.
	 */
	private static ArrayList getSearchCriteria(BajaContext bc, Page page) {
		ArrayList lWhere = new ArrayList(50);

		//search parameters
		String module = page.getProperty("m");
		String uname = page.getProperty("u");
		String appName = page.getProperty("a");
		String severity = page.getProperty("s");
		String sd = page.getProperty("sd");
		String ed = page.getProperty("ed");
		String ack = page.getProperty("p");
		String msgid = page.getProperty("mt");
		String logId = page.getProperty("i");
		String category = page.getProperty("cat");
		String componentName = page.getProperty("c");
		String componentTypeCode = page.getProperty("ctype"); //component type code
		String sursid = page.getProperty("sessmod");
		String xsid = page.getProperty("aud");
		String dbins = page.getProperty("dbins");
		String nodename = page.getProperty("nd");
		String seg = page.getProperty("sg");
		String respName = page.getProperty("r");
		String respAppName = page.getProperty("ra");
		String resax = page.getProperty("sessact");
		String pid = page.getProperty("pid");
		String tid = page.getProperty("tid");
		String jid = page.getProperty("jid");
		String transid = page.getProperty("transid");

		if (!JavaUtil.isNullOrEmpty(appName)) {
			appName = appName.toUpperCase();
			// Text filters upper-case both the column and the value and compare with like after
			// addPercent, so matching ignores case; for example "gl" becomes the value that
			// addPercent makes from "GL".
			lWhere.add(new Criteria(1, SQLUtil.toUpper("fa.application_short_name"), Types.VARCHAR, addPercent(appName), "like"));
		}

		if (!JavaUtil.isNullOrEmpty(uname)) {
			uname = uname.toUpperCase();
			lWhere.add(new Criteria(2, SQLUtil.toUpper("fu.user_name"), Types.VARCHAR, addPercent(uname), "like"));
		}

		if (!JavaUtil.isNullOrEmpty(module)) {
			module = module.toUpperCase();
			lWhere.add(new Criteria(3, SQLUtil.toUpper("flm.module"), Types.VARCHAR, addPercent(module), "like"));
		}

		if (!JavaUtil.isNullOrEmpty(severity) && !severity.equals("ANY")) {
			severity = severity.toUpperCase();
			lWhere.add(new Criteria(4, "flue.severity", Types.VARCHAR, severity, "="));
		}

		if (!JavaUtil.isNullOrEmpty(sd)) {
			// sd is epoch milliseconds as prepared by convertDatePropsToLongStr; a non-numeric
			// value throws NumberFormatException, which reaches getDataTableSR's catch and is
			// shown as an error node.
			lWhere.add(new Criteria(5, "flm.timestamp", Types.TIMESTAMP, new Timestamp(Long.parseLong(sd)), ">="));
		}

		//end date is inclusive, so a whole day is added
		if (!JavaUtil.isNullOrEmpty(ed)) {
			// 86400000 ms is one day, so ed = 1000 gives the bound flm.timestamp <= 86401000,
			// taking in the whole chosen day and the first instant of the next one.
			lWhere.add(new Criteria(6, "flm.timestamp", Types.TIMESTAMP, new Timestamp(Long.parseLong(ed)+86400000L), "<="));
		}

		if (!JavaUtil.isNullOrEmpty(ack) && !ack.equals("ANY")) {
			ack = ack.toUpperCase();
			lWhere.add(new Criteria(7, "flue.status", Types.VARCHAR, ack, "="));
		}

		if (!JavaUtil.isNullOrEmpty(msgid)) {
			lWhere.add(new Criteria(8, SQLUtil.toUpper("fnd_log.get_text(flm.log_sequence)"), Types.VARCHAR, addPercent(msgid.toUpperCase()), "like"));
		}

		if (!JavaUtil.isNullOrEmpty(logId)) {
			// The log id must parse as an int; any other input throws, and the error is shown as
			// an error node by getDataTableSR.
			lWhere.add(new Criteria(9, "flm.log_sequence", Types.INTEGER, new Integer(Integer.parseInt(logId)), "="));
		}

		if (!JavaUtil.isNullOrEmpty(category) && !"ANY".equals(category)) {
			category = category.toUpperCase();
			lWhere.add(new Criteria(10, "flue.category", Types.VARCHAR, category, "="));
		}

		if (!JavaUtil.isNullOrEmpty(componentName)) {
			componentName = componentName.toUpperCase();
			lWhere.add(new Criteria(11, SQLUtil.toUpper("fac.component_name"), Types.VARCHAR, addPercent(componentName), "like"));
		}

		if (!JavaUtil.isNullOrEmpty(componentTypeCode) && !"ANY".equals(componentTypeCode)) {
	    	lWhere.add(new Criteria(12, "fltc.component_type", Types.VARCHAR, componentTypeCode.toUpperCase(), "="));
		}

		if (!JavaUtil.isNullOrEmpty(sursid)) {
			sursid = sursid.toUpperCase();
			lWhere.add(new Criteria(13, SQLUtil.toUpper("fle.session_module"), Types.VARCHAR, addPercent(sursid), "like"));
		}

		if (!JavaUtil.isNullOrEmpty(xsid)) {
			// Compared as exact text with no upper-casing or wildcards.
			lWhere.add(new Criteria(14, "to_char(flm.audsid)", Types.VARCHAR, xsid, "="));
		}

		if (!JavaUtil.isNullOrEmpty(dbins)) {
			dbins = dbins.toUpperCase();
			lWhere.add(new Criteria(15, SQLUtil.toUpper("gvi.instance_name"), Types.VARCHAR, addPercent(dbins), "like"));
		}

		if (!JavaUtil.isNullOrEmpty(nodename)) {
			nodename = nodename.toUpperCase();
			lWhere.add(new Criteria(16, SQLUtil.toUpper("flm.node"), Types.VARCHAR, addPercent(nodename), "like"));
		}

		if (!JavaUtil.isNullOrEmpty(seg)) {
			seg = seg.toUpperCase();
			lWhere.add(new Criteria(17, SQLUtil.toUpper("fsg.security_group_key"), Types.VARCHAR, addPercent(seg), "like"));
		}

		if (!JavaUtil.isNullOrEmpty(respName)) {
			respName = respName.toUpperCase();
			lWhere.add(new Criteria(18, SQLUtil.toUpper("fr.responsibility_key"), Types.VARCHAR, addPercent(respName), "like"));
		}

		if (!JavaUtil.isNullOrEmpty(respAppName)) {
			respAppName = respAppName.toUpperCase();
			lWhere.add(new Criteria(19, SQLUtil.toUpper("fra.application_short_name"), Types.VARCHAR, addPercent(respAppName), "like"));
		}

		if (!JavaUtil.isNullOrEmpty(resax)) {
			resax = resax.toUpperCase();
			lWhere.add(new Criteria(20, SQLUtil.toUpper("fle.session_action"), Types.VARCHAR, addPercent(resax), "like"));
		}

		if (!JavaUtil.isNullOrEmpty(pid)) {
			pid = pid.toUpperCase();
			lWhere.add(new Criteria(21, SQLUtil.toUpper("flm.process_id"), Types.VARCHAR, addPercent(pid), "like"));
		}

    	if (!JavaUtil.isNullOrEmpty(tid)) {
    		tid = tid.toUpperCase();
    	    lWhere.add(new Criteria(22, SQLUtil.toUpper("flm.thread_id"), Types.VARCHAR, addPercent(tid), "like"));
    	}

    	if (!JavaUtil.isNullOrEmpty(jid)) {
    		jid = jid.toUpperCase();
    	    lWhere.add(new Criteria(23, SQLUtil.toUpper("flm.jvm_id"), Types.VARCHAR, addPercent(jid), "like"));
    	}

      	if (!JavaUtil.isNullOrEmpty(transid)) {
    		// Transaction id is an exact text match; a component type other than "ANY" that maps
    		// to a non-empty transaction type adds a second filter on the type.
    		lWhere.add(new Criteria(24, "to_char(fltc.transaction_id)", Types.VARCHAR, transid, "="));
     		if (!JavaUtil.isNullOrEmpty(componentTypeCode)) {
     			String transType = BflowException.getTransactionTypeFor(componentTypeCode.toUpperCase());
     			if (!"ANY".equals(componentTypeCode) && !JavaUtil.isNullOrEmpty(transType)) {
     				lWhere.add(new Criteria(25, "fltc.transaction_type", Types.VARCHAR, transType, "="));
     			}
     		}
     	}

		// An empty list means no criteria were given; getSearchResultsBObj rejects that when
		// srch=Y.
		return lWhere;
	}


	private static final String addPercent(String condVal) {
		// Delegates to JavaUtil.addPercent so every like filter builds its pattern the same way.
		return JavaUtil.addPercent(condVal);
	}


	/**
	 * Used in junction with getDefaultOrderBy clause, if you provide one of these methods,
	 * you need to provide another. NULL condition is allowed in both.
	 *
	 * Constant where condition for default values.
	 *
	 */
	private static ArrayList getDefaultWhereCondition() {
		ArrayList lWhere = new ArrayList(1);

		// The default criterion is a single equality of flue.status with "N".
		lWhere.add(new Criteria(1, "flue.status", Types.VARCHAR, "N", "="));

		return lWhere;
	}

	/**
	 * Used in junction with getDefaultWhereClause, if you provide one of these methods,
	 * you need to provide another. NULL condition is allowed in both.
	 *
	 * Constant Order by clause for default values.
	 *
	 */
	private static String getDefaultOrderByClause() {
		// Returns null, which getSearchResultsBObj passes on to retrieveExceptions as the order-by
		// clause.
		String lOrderBy = null;

		return lOrderBy;
	}


    /**
     * checks if this search is default search, true, unless there is a
     * cached object or if srch=Y
     *
     * This should only be used for search specific to this page.
     *
     **/

    private static boolean isDefaultSearch(BajaContext bc, Page page) {

        // True only on the dashboard page, when srch is not "Y" and nothing is cached under the
        // target followed by the results key number.
        boolean result = false;

        //null if not cached
        BflowExceptionList lBObj = (BflowExceptionList) getCachedObject(bc, append(page.getProperty("target"), String.valueOf(D_SEARCH_RESULTS_KEY)));
        String srch = page.getProperty("srch");

        boolean hasCriteria = false;
        // srch counts as criteria only when it equals "Y" ignoring case; any other value or none
        // means no user search.
        if (JavaUtil.isNullOrEmpty(srch) || !srch.equalsIgnoreCase("Y")) { //user provided search criteria is empty
            hasCriteria = false;
        } else
            hasCriteria = true;

        if (!hasCriteria && page.getName().equals("oam/kbf/BFDashboard") && lBObj == null) {
            result = true;
        }

        return result;
    }


	/**
	 * Gets the cached search results object, creating it when absent
	 */

	private static BflowExceptionList _getSearchResultsBObj(BajaContext bc, Page page) {

		// Finds or creates the cached results list for this page and applies the table's current
		// sort to it.
		String key = "_getSearchResultsBObj";
		String lCn = oamLogCntx(clNm, key, bc);
		Logger.println(lCn, "In", 1);

    	BflowExceptionList lBObj = null;

        Locale lLocale = bc.getLocaleContext().getLocale();

        Hashtable nv = getContainer(bc);

        // get the key for the results list
        String lBObjKey = BflowDashboardHandler.getKey(bc, page, append(String.valueOf(D_SEARCH_RESULTS_KEY), page.getName()));

        //get the list from the cache
        lBObj = (BflowExceptionList) getCachedObject(bc, lBObjKey);

        if (lBObj == null) {
    		String suffix = page.getProperty("target");
            Logger.println(lCn, "lBObj == null", 1);
            Logger.println(lCn, "lBOBJkey="+lBObjKey, 1);
            // A new list starts empty for this target and locale and is cached at once, so later
            // renders of the page reuse it.
            lBObj = new BflowExceptionList(suffix, lLocale, 0);
            setCachedObject(bc, lBObjKey, lBObj, 600000L);
        }

		int sortColumnT = Integer.parseInt(getSORT_COLUMN(nv, UIX_TABLE, String.valueOf(DEFAULT_SORT_COLUMN)));
		boolean sortOrder = getSORT_ORDER(nv, UIX_TABLE, DEFAULT_SORT_ORDER);

        // The sort is applied on every call, so a sort change in the table takes effect even on a
        // cached list.
        lBObj.setSort(getSortAttribSR(sortColumnT), sortOrder);

		Logger.println(lCn, "Out", 1);
		return lBObj;
	}


	/**
	 * Decides whether to query, reuse the cached list or show nothing, and records that choice as
	 * a status code in the session for getDataTableSR. It throws NoSearchCriteriaException when a
	 * search is requested with no criteria.
	 */
	protected static BflowExceptionList getSearchResultsBObj(BajaContext bc, Page page) throws Exception {
		String key = "getSearchResultsBObj";
		String lCn = oamLogCntx(clNm, key, bc);
		Logger.println(lCn, "In", 1);

		ResourceBundle resb = ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", bc.getLocaleContext().getLocale());

	   	getContainer(bc);

		String suffix = page.getProperty("target");

		BflowExceptionList lBObj = _getSearchResultsBObj(bc, page);

		String sStatusKey = append(suffix, String.valueOf(D_SEARCH_STATUS_KEY));
        String sCountKey = append(suffix, String.valueOf(D_SEARCH_COUNT_KEY));

        //This session value tells us if the method is being executed during
        //a reload of the same page caused by an internal event such as
        //showing or hiding a section
        String sSessBool = (String) getSessionObject(bc, "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY");
        boolean sessionBoolean = false;
        if (!JavaUtil.isNullOrEmpty(sSessBool)) {
            sessionBoolean = true;
            removeSessionObject(bc, "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY");
        }

		// check if page has new search criteria, it is set as SRCH
		String sSearch = page.getProperty("srch");
		boolean doSearch = false;
		boolean isUseDefaultSearch = false;
        boolean srchEvent = false; //boolean for event action of search

		// srch=Y, ignoring case, marks a user search; prepareBeforeSearchExcep sets it on every
		// search submit.
		if (!JavaUtil.isNullOrEmpty(sSearch) && (sSearch.equalsIgnoreCase("Y"))) { //user provided search criteria
			doSearch = true;
			Logger.println("BEXCEPSH: SET DO SEARCH FLAG -> TRUE", 0);
		}

		//if there was an internal page reload the search
		//should not be run again
		if (sessionBoolean && lBObj != null) {
			if (doSearch) {
				Logger.println("BEXCEPSH: INTERNAL RELOAD, SET DO SEARCH FLAG -> FALSE", 0);
				doSearch = false;
			}
		}

		// isUseDefaultSearch starts false and is not changed in this method, so any requested
		// search is checked here for at least one criterion.
		if (!isUseDefaultSearch && doSearch) {
		    //if user passed search but did not provide any criteria
		    ArrayList criteriaList = getSearchCriteria(bc, page);
		    if (criteriaList.size() == 0) {
		    	throw new NoSearchCriteriaException(resb.getString("BF_NO_SEARCH_CRITERIA_ERR_MSG"));
		    }
		}

        //by default cached search is allowed, but not when the page is reloaded
        boolean cachedSearchAllowed = isPageReloaded(bc)  ? false : true;

		//check if page is not reloaded (versioned) or we don't do a new search
		if (cachedSearchAllowed && !doSearch) {
			Logger.println("BEXCEPSH: Search Results Object already Exists in cache!", 0);
            setSessionObject(bc, sStatusKey, String.valueOf(ST_CACHED_SEARCH));
		} else {

            boolean searchCriteriaSame = false;
            boolean versionReloadPreservePage = false;

			if (!cachedSearchAllowed) {
                Logger.println("BEXCEPSH: PAGE RELOADED", 0);
			}

			//create local connection
            Connection lConn = getAppsDatabaseConnection(bc, suffix);

			//get order by clause
			String orderBy = null;
			ArrayList lWhere;
			if (isUseDefaultSearch) {
				orderBy = getDefaultOrderByClause();
				lWhere = getDefaultWhereCondition();
			} else { //for non default search method
			    lWhere = getSearchCriteria(bc, page);

                //this key shouldn't have the name of the page concatenated at end
                //because the search criteria needs to be preserved across pages
                String sWhereKey = append(WHERE_COND_KEY_EXCEP, suffix);

                //set when the search event was fired, consumed here
                Boolean srchEvt = (Boolean) getSessionObject(bc, String.valueOf(D_SEARCH_EVENT_KEY)+suffix);
                if (srchEvt == null) {
                    srchEvt = Boolean.FALSE;
                } else {
                    removeSessionObject(bc, String.valueOf(D_SEARCH_EVENT_KEY)+suffix);
                }

                // Example: a search submit sets the event flag, so the stamp is not compared and
                // the query runs with status ST_SEARCH_OK. A later render with the same srch=Y
                // properties and no event finds the same stamp, sets searchCriteriaSame, and falls
                // to ST_CACHED_SEARCH without a query.
                if (!srchEvt.booleanValue() && cachedSearchAllowed && !versionReloadPreservePage){
                    String sWhereStaleKey = (String) getSessionObject(bc, sWhereKey);
                    if (!JavaUtil.isNullOrEmpty(sWhereStaleKey) && !JavaUtil.isNullOrEmpty(lWhere)
                        && (SQLUtil.getStringStamp(lWhere).equals(sWhereStaleKey))) { //no changes in search criteria
                        searchCriteriaSame = true;
                        Logger.println("BEXCEPSH: SEARCH CRITERIA SAME AS LAST SEARCH FLAG -> TRUE", 0);
                    }
                }

				//remember the criteria of this search
                setSessionObject(bc, sWhereKey, SQLUtil.getStringStamp(lWhere));

				orderBy = getDefaultOrderByClause();

			}

			Logger.println("BEXCEPSH: WHERE COND FOR SRCH: "+lWhere, 1); //where clause of next select

			// A query runs only for a requested search whose criteria differ from the stored
			// stamp, or when the event flag skipped that comparison.
			if ((!isUseDefaultSearch && doSearch && !searchCriteriaSame) || isUseDefaultSearch) {

	    		int count = -1;

	    		//replace key value for count
	    		setSessionObject(bc, sCountKey, String.valueOf(count));

                boolean isOkToRetrieve = true;
                if (count <= 0 && isUseDefaultSearch) {
                    isOkToRetrieve = false;
                    setSessionObject(bc, sStatusKey, String.valueOf(ST_NO_ROWS_DEFAULT));
                }

                 // Rows are fetched with a limit of 1500. The last update time is stamped under
                 // the results key number, and the status becomes ST_SEARCH_OK.
                 if (isOkToRetrieve || lBObj.isEmpty()) {
                    lBObj.retrieveExceptions(lConn, lWhere, orderBy, 1500);
                    setLastUpdateTime(bc, String.valueOf(D_SEARCH_RESULTS_KEY));
                    setSessionObject(bc, sStatusKey, String.valueOf(ST_SEARCH_OK));
                 }

			} else if (!srchEvent && !searchCriteriaSame && versionReloadPreservePage) {
	    		setSessionObject(bc, sStatusKey, String.valueOf(ST_NO_SEARCH));
			} else {
                // The remaining cases, such as unchanged criteria, reuse the cached list with
                // status ST_CACHED_SEARCH.
                setSessionObject(bc, sStatusKey, String.valueOf(ST_CACHED_SEARCH));
			}

			returnAppsDatabaseConnection(bc, lConn);
		}

		Logger.println(lCn, "Out", 1);
		return lBObj;
	}


	/**
	 *
	 * get mapped List
	 *
	 **/

	protected static DataObject[] getMappedListSR(BflowExceptionList lBObj, List list, BajaContext bc,
								Page page, String img, RenderingContext rc,
								String id, String laf)
								throws Exception {
		// Uses the page's TBL table for the start index that numbers the rows.
		return getMappedListSR(lBObj, list, bc, page, img, UIX_TABLE, rc, id, laf);

	}


	/**
	 * Turns one block of exceptions into row maps for the table, with display strings for
	 * severity, state and time, and links allowed by the function customization.
	 */
	protected static DataObject[] getMappedListSR(BflowExceptionList lBObj, List list, BajaContext bc,
								Page page, String img, String tableName, RenderingContext rc,
								String id, String laf)
								throws Exception {

		String key = "getMappedList";
		Locale lLocale = bc.getLocaleContext().getLocale();
		ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", lLocale);

        DataObject cf = getFunctionsCustomization(rc, id, laf);
		Connection appsConn = null;

		int size = list.size();
		int i;

		DataObject dobjs[] = new DataObject[size];

		Hashtable htb = getContainer(bc);

		String suffix = PageUtil.getDecodedPageProperty(bc, page, "target");

			// One connection serves the whole block for translated message lookups and is given
			// back after the loop.
			appsConn = getAppsDatabaseConnection(bc, suffix);

		for (i=0; i<size; i++) {

			BflowException ex = (BflowException) list.get(i);

			//for non English sessions load the translated message when missing
			if (!lLocale.getDisplayLanguage().equalsIgnoreCase(LANG_US_ENG)) {
				if (JavaUtil.isNullOrEmpty(ex.getTransMessage())) {
					ex.retrieveTranslatedMessage(appsConn);
				}
              }

			ArrayMap map = new ArrayMap(MAP_COUNT);


			map.put(COMP, ex.getCompDispName());

			String cMeaning = ex.getSeverity();

			// The severity code is shown through its display string, falling back to the raw code;
			// the key is omitted when the severity is empty.
			if (!JavaUtil.isNullOrEmpty(cMeaning)) {
				cMeaning = CommonHandler.getSeverityDispStr(bc, page, cMeaning);
				if (JavaUtil.isNullOrEmpty(cMeaning))
					cMeaning = ex.getSeverity();
				map.put(SEVERITY, cMeaning);
			}

			String msg = null;
			// English sessions show the English text and all others the translated text, which may
			// still be empty.
			if (lLocale.getDisplayLanguage().equalsIgnoreCase(LANG_US_ENG)) {
                msg = ex.getEnglishMessage();
			} else {
				msg = ex.getTransMessage();
			}
			map.put(LOG_MSG_TEXT, msg);

			//short text display
			String msgShort = (msg == null) ? null : msg;

            // Messages longer than 20 characters are shortened for the short column; a
            // 25-character message becomes its first 20 characters followed by " ...".
            if (!JavaUtil.isNullOrEmpty(msg) && (msg.length() > 20)) {
				msgShort = msg.substring(0, 20)+" ...";
			}
			map.put(LOG_MSG_SHORT, msgShort);

			map.put(APP_SHORT_NAME, ex.getCompAppDisplayName());


			String user = ex.getUserName();
			map.put(USER, user);
			// A user link is added only for a non-empty user name, when CF_USER_R is TRUE and a
			// URL is returned.
			if (!JavaUtil.isNullOrEmpty(user)) {
				ArrayMap amap = new ArrayMap(2);
				amap.put("target", suffix);
				amap.put(USER, user);
				//go to user view for selected event
				Boolean enable = (Boolean) cf.selectValue(rc, CF_USER+"_R");
				if (enable != null && enable.booleanValue()) {
					String destExpr = getNavLinkURL(bc, page, "USER_DETAILS", CF_USER, amap);
					if (destExpr != null) {
						map.put(USER_DEST, destExpr);
					}
				}
			}

			Date d = ex.getTime();
			// The server time of the exception is shown in the user's time zone.
			map.put(TIME, convertServerToUserTimezoneString(bc, d));

			//get ack it/not display string
			String ack = ex.getProcessed();

			// The processed state uses its display string, or the raw value when no display string
			// is found.
			String aMeaning = CommonHandler.getAlertStateDispStr(bc, page, ack);
			if (JavaUtil.isNullOrEmpty(aMeaning))
				aMeaning = ack;
			map.put(PROCESSED, aMeaning);

			map.put(NOTES_ICON, img);

			// Row description uses the absolute row number: start index plus position plus one, so
			// with a start index of 25 the first row gives 26.
			map.put("select", getShortDescRowSelection(bc, (getSTART_INDEX(htb, tableName) + i + 1)));

			// These three entries are what identify the row when it is selected; loadRedirectPage
			// passes them on to the details page.
			ArrayMap map1 = new ArrayMap();
			map1.put("target", page.getProperty("target"));
			map1.put("ueid", String.valueOf(ex.getUniqueExcepId()));
			map1.put("i", String.valueOf(ex.getSequence()));

			// Serialized row key, stored under "key" for the table's row selection.
			String key1 = toStringForRowKey(bc, map1);
			map.put("key", key1); //setKey

			// The details link is added only when CF_AL_DET_O_R is TRUE.
			Boolean enable = (Boolean) cf.selectValue(rc, CF_AL_DET_O+"_R");
			if (enable != null && enable.booleanValue()) {
				map.put(DETAILS_DEST, getNavLinkURL(bc, page, "BF_SYSAL_DETAILS", CF_AL_DET_O, map1));
			}

			dobjs[i] = new DictionaryData(map);
		}

		returnAppsDatabaseConnection(bc, appsConn);

	   if (DEBUG) Logger.systemOutPrintln("Out:" + clNm + "." + key);
		return dobjs;
	}


	/**
	 * Returns one disclosure flag per row in list order, taken from each exception's SHOW_STATE,
	 * for the "disclosed" data set in getTableDataMap.
	 */
	protected static Boolean[] getMappedShowListSR(List list) {

		int size = list.size();
		Boolean[] selected = new Boolean[size];
		int i;

		for (i=0; i<size; i++) {
			BflowException ex = (BflowException) list.get(i);

			selected[i] = ex.SHOW_STATE;
			Logger.println("SHOW STATE: " + i + " " + ex.SHOW_STATE.toString(), 0);
		}
		return selected;
	}



	/**
	 * Maps a sort attribute back to a table column: 0→7, 2→1, 3→2, 4→0, 5→3, 6→4, 7→5 and 9→6. Any
	 * other attribute gives -1.
	 */
	protected static int getSortColumnSR(int pSortAttrib) {

		int c = -1;

		switch(pSortAttrib) {
			case 0: c = 7;
			break;
			case 2: c = 1;
	    	break;
		    case 3: c = 2;
		    break;
		    case 4: c = 0;
	        break;
		    case 5: c = 3;
	        break;
		    case 6: c = 4;
			break;
			case 7: c = 5;
			break;
			case 9: c = 6;
			break;
		}
		return c;

   }

	/**
	 * Inverse of getSortColumnSR for columns 0 to 7, so column 5 becomes attribute 7; any other
	 * column gives -1, which is passed to setSort as is.
	 */
	protected static int getSortAttribSR(int pSortCol) {

	   int c = -1;

	   switch(pSortCol) {
	   	   case 0: c = 4;
		   break;
		   case 1: c = 2;
		   break;
		   case 2: c = 3;
		   break;
		   case 3: c = 5;
	       break;
		   case 4: c = 6;
		   break;
		   case 5: c = 7;
	       break;
		   case 6: c = 9;
		   break;
		   case 7: c = 0;
		   break;
	   }
	   return c;

	}

	/**
	 *
	 * gets the name value table
	 *
	 **/

	protected static Hashtable getNameValueTable(BajaContext bc, Page page) {

		String key = "getNameValueTable";
		String lCn = oamLogCntx(clNm, key, bc);
		Logger.println(lCn, "In", 1);

        String suffix = page.getProperty("target");

	        // Form buffer key is the target followed by the number, the same key
	        // removeCachedSearchObjects clears.
	        String lBObjKey = append(suffix, String.valueOf(D_FORM_BUFFER_KEY));

			Hashtable lBObj = (Hashtable) getCachedObject(bc, lBObjKey);

	        // When absent, an empty table is created and cached; callers change the returned table
	        // in place and never store it back.
	        if (lBObj == null) {
				//set into the cache
				Logger.println(lCn, "lBObj == null", 1);

                lBObj = new Hashtable();

                setCachedObject(bc, lBObjKey, lBObj, 600000L);
   			}

		Logger.println(lCn, "Out", 1);
		return lBObj;

	}

	/**
	 *
	 * populate form data from the page properties
	 *
	 **/


	protected static void populateFormDataFromPageProp (BajaContext bc, Page page)
		throws Throwable {

		String key = "populateFormDataFromPageProp";
		String lCn = oamLogCntx(clNm, key, bc);
		Logger.println(lCn, "In", 1);

		Hashtable name_values = getNameValueTable(bc, page);

		// The buffer is emptied first, so fields from an earlier search do not remain when their
		// property is absent.
		name_values.clear();

		String value = null;
		// Every page property is copied, including target, schmod and srch, each in its decoded
		// form.
		Enumeration e = page.getProperties().keys();

		while (e.hasMoreElements()) {
			String composite = (String) e.nextElement();
			value =  PageUtil.getDecodedPageProperty(bc, page, composite);
			name_values.put(composite, value);
		}

        // Dates are turned back into display strings so the form shows them as the user entered
        // them.
        BflowDashboardHandler.convertDatePropsToDispStr(bc, page, name_values);


		Logger.println(lCn, "Out", 1);

	}


	/**
	 *
	 * Maintain State of Form
	 *
	 **/

	protected static void maintainFormState(BajaContext bc, Page page, PageEvent e)
		throws Throwable {

		String key = "maintainFormState";
		String lCn = oamLogCntx(clNm, key, bc);
		Logger.println(lCn, "In", 1);

		Hashtable name_values = getNameValueTable(bc, page);
        String compo;
		String value;
		// Event parameters are added to the buffer or replace existing entries without clearing
		// it, so fields not submitted keep their earlier values.
		Enumeration cm = e.getParameterNames();

		while (cm.hasMoreElements()) {
			compo = (String) cm.nextElement();
			value =  e.getParameter(compo);

			// A null parameter is stored as "" because a Hashtable does not accept null values.
			if (value == null)
				value = "";

			name_values.put(compo, value);

			if (DEBUG) Logger.println(compo + ": "+ value, 0);

		}

        Logger.println(lCn, "Out", 1);

    }


	//returns a date and time string for the given locale
	protected static String getStrDate(Locale lLocale, Date dt) {

		String strDate = null;

		// A null date gives null; otherwise the date is formatted with a SHORT date and a LONG
		// time style for the given locale.
		if (dt != null) {
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG, lLocale);
			strDate = df.format(dt);
		}

		return strDate;

	}

}
