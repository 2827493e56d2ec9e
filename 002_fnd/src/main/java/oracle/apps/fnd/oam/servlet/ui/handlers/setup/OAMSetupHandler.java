package oracle.apps.fnd.oam.servlet.ui.handlers.setup;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Handles the links for all the setups and does some decision to show which
 * setup page
 * 
 */
public class OAMSetupHandler {

	public static final String RCS_ID = "$Header: OAMSetupHandler.java 120.3 2006/08/07 11:33:30 asmith noship $";

	/**
	 * static array defining the setup names, setup pages URL respectively.
	 * First index would be used to render the value and second index would be
	 * used as a URL value of the link
	 */
	/*
	 * NOTE: To add a new setup page, add an entry to this list and a corresponding entry in the 
	 * sCustomFunction array.  
	 * 
	 */
	private static final String[][] SETUP_LINKS = {
		{"OAMD_DASHBOARD_SETUP", "oam/setup/dashboard/setupDashboard"},
		{"SU_MC", "oam/setup/metalink/setupCred"},
		{"OAMD_BUSINESS_FLOWS", "oam/bizflow/kbfViewMonitoredTop"},
		{"KB_SETUP", "oam/kb/kbCatalogCategoryTypes"},
		{"REQ_ALRT_SETUP", "oam/setup/request/setupRequestAlerting"},
		{"SETUP_SIGNON_AUDIT", "oam/setup/forms/setupAudit"}
	};

	/**
	 * key under which the global setup link is put into the links data object
	 */
	private static final String GLOBAL_SETUP_LINK = "OAMD_DASHBOARD_SETUP";

	private static boolean DEBUG = true;

	public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.setup.OAMSetupHandler";
	
	/**
	 * key name used to stash the selectd setup page name into session container
	 */
	private static final String KEY_SELECTED_SETUP_PAGE = clNm + "KEY_SELECTED_SETUP_PAGE";

	/**
	 * key name used to stash the functions customization data object into  into session container
	 */
	private static final String KEY_FUNC_DO = clNm + "KEY_FUNC_DO";

	/**
	 * Same value as SETUP_LINKS[0][1]. It is stored as the selected page when the session has none
	 * yet.
	 */
	private static final String OAMD_DASHBOARD_SETUP_PAGE = "oam/setup/dashboard/setupDashboard";
	private static final String METALINK_CRED_SETUP_PAGE = "oam/setup/metalink/setupCred";

	
	
	/**
	 * Permission flags are read as the function name plus "_R", for example "REQ_ALRT_SETUP_R".
	 * prepareSetupLinksList and _getDefaultPageToSelect pair sCustomFunction[i] with
	 * SETUP_LINKS[i], so both arrays need the same length and order.
	 */
	private static final String CF_DASHBOARD_SETUP  = "OAMD_DASHBOARD_SETUP";
	private static final String CF_METALINK_SETUP   = "METALINK_CRED_SETUP";
	private static final String CF_KBF_SETUP        = "KBF_VIEW_MONITORED_TOP";
	private static final String CF_KB_SETUP         = "KB_CATALOG_TYPES";
	private static final String CF_REQ_ALERT_SETUP  = "REQ_ALRT_SETUP";
	private static final String CF_SETUP_SIGNON_AUDIT= "SETUP_SIGNON_AUDIT";
	
	/**
	 * names of all function custom functions - table rows and table columns both
	 */
	/*
	 * NOTE: The ordering of entries should correspond with the ordering of the links.  However
	 * put explicitly in order to maintain separation of concerns - ordering of links does not 
	 * depend on this.
	 */
	private static final String[] sCustomFunction = 
	{
		CF_DASHBOARD_SETUP,
		CF_METALINK_SETUP,
		CF_KBF_SETUP,
		CF_KB_SETUP, 
		CF_REQ_ALERT_SETUP,
		CF_SETUP_SIGNON_AUDIT
	};

	/**
	 * customization flags for the custom functions (currently unused)
	 */
	private static final boolean[] sCustomFunctionT = 
	{
		true,
		true, 
		true,
	};

	
	
	/**
	 * Returns Dictionary data object having key value pairs for the various
	 * links. The keys would be the names used for the links and values could be
	 * names of the page to navigate to
	 * 
	 * @param ctx
	 *            RenderingContext
	 * @param arg0
	 *            unused
	 * @param arg1
	 *            unused
	 * @return DictionaryData containing the key value pairs for the Setup links
	 */
	public static DataObject getLinks(RenderingContext ctx, String arg0,
			String arg1) {
		// -------------------------------------------------------------
		// Declarations
		// -------------------------------------------------------------
		DictionaryData linkDataObject = new DictionaryData();
		BajaContext context = BajaRenderingContext.getBajaContext(ctx);
		Page page = BajaRenderingContext.getPage(ctx);
		// The current page name is matched against the page paths in SETUP_LINKS[i][1].
		final String currentSetupPageName = page.getName();

		// -------------------------------------------------------------
		// Executable Statements
		// -------------------------------------------------------------

		// prepare the setup link data
		DataObjectList linkDOL = prepareSetupLinksList(context, page, ctx, arg0, arg1);
		linkDataObject.put("links_list", linkDOL);

		/*
		 * Check if the user has navigated into any setup page and stash the page information
		 * into the session container as the selected setup page (since user has navigated into any setup page)
		 * need to update the KEY_SELECTED_SETUP_PAGE key and current setup page will be used to get the selected 
		 * tab later
		 */
		for (int i = 0; i < SETUP_LINKS.length; i++) {
			// The stored selection changes only when the current page is one of the setup pages.
			// On any other page the earlier selection stays.
			String setupPageName = SETUP_LINKS[i][1];
			if (JavaUtil.areEqual(setupPageName, currentSetupPageName)) {
				// store the page name to session as selected setup page
				OAMHandler.setSessionObject(
						context,
						KEY_SELECTED_SETUP_PAGE,
						setupPageName);
				break;
			} 
		}

		// find which tab is currently selected
		String currentSelectedSetupPage = (String)OAMHandler.getSessionObject(
				context,
				KEY_SELECTED_SETUP_PAGE);

		// An empty selection means no setup page has been visited in this session yet.
		if ( JavaUtil.isNullOrEmpty(currentSelectedSetupPage)) {
		  /*
		   * Navigation to this points means user has not clicked on setups tab yet. 
		   * By default, we will show the setup page which is enabled for current user
		   */
		  currentSelectedSetupPage = _getDefaultPageToSelect(ctx, arg0, arg1);
      // add default page to session
      OAMHandler.setSessionObject(
          context,
          KEY_SELECTED_SETUP_PAGE,
          OAMD_DASHBOARD_SETUP_PAGE);
		}
		
		// set the global setup page into Dictionary
		// of links
		// this is used for setting the global tab destination
		String setupToShowGlobal = _getGlobalSetupLink(ctx, arg0, arg1, currentSelectedSetupPage);
		// GLOBAL_SETUP_LINK is left out when no setup function is enabled for the user.
		if ( ! JavaUtil.isNullOrEmpty(setupToShowGlobal)) {
		  linkDataObject.put(GLOBAL_SETUP_LINK, setupToShowGlobal);
		}
		

		// SELECT_INDEX stays "" when there is no selection or the selected page is not in
		// SETUP_LINKS.
		String currentSelectedIndex = "";

		// find the current selected index value
		// if setup page selected is null, means user has not navigated into the
		// SetupsTab,
		// if its not null , means we need to find the index of the selected
		// tab. we are using
		// the current page name, this way code is reusable. In this case,
		// user can navigate to any page in the setup vertical if he knows the
		// URL. and then we can set that item as selected.
		if (!JavaUtil.isNullOrEmpty(currentSelectedSetupPage)) {
			currentSelectedIndex = getSelectedIndexStr(context, page,
					currentSelectedSetupPage);
		}

		/*
		 * put the selected index into the dictionary as index use as the key to
		 * set the tab selection key for rendering and font BOLD selected page
		 * in the global panel
		 */
		linkDataObject.put("SELECT_INDEX", currentSelectedIndex);

		Logger.println("****out.getHeaderLinks",
				0);

		// return the links data object
		return linkDataObject;
	}

	/**
	 * Gives the Setup link for the global tab corresponding to current selected
	 * Setup Link index.
	 * @param ctx
	 * @param arg0
	 * @param arg1
	 * @param currentSelectedSetupPage
	 * @return the URL for global tab setup link
	 */
	private static String _getGlobalSetupLink(RenderingContext ctx,
      String arg0, String arg1, String currentSelectedSetupPage) {

	  // Returns a URL, or "" when neither the selected page nor any other setup page is enabled.
	  String globalSetupLinkValue = "";

	  final BajaContext context = BajaRenderingContext.getBajaContext(ctx);
	  final Page page = BajaRenderingContext.getPage(ctx);

    DataObject customFuncData = getFunctionsCustomization(ctx, arg0, arg1);
    
    final String targetAppsName = OAMHandler.getCurrentAppsName(context);
    // One parameter, "target", is carried on every generated URL.
    ArrayMap paramMap = new ArrayMap(1);
    final String KEY_TARGET = "target";
    paramMap.put(KEY_TARGET,targetAppsName);
    
    int currentSelectedSetupPageIdx = -1;

    /*
     * If the current selected setup link
     * is enabled (i.e. custom func flag is on ) for the current user, 
     * we use that for global setup link value.
     * If that is not the case, we find default setup name- the first 
     * setup link  whose custom func flag is on and use that value for
     * global setup link 
     * 
     * 
     */
    
    /// e.g. of setup page is oam/setup/dashboard/setupDashboard
    if ( !JavaUtil.isNullOrEmpty(currentSelectedSetupPage )) {
      try {
        // An unknown page gives "". Integer.parseInt then throws NumberFormatException, which is
        // caught, so the index stays -1 and the fallback below runs.
        String setupIndexStr = getSelectedIndexStr(context, page, currentSelectedSetupPage);
        currentSelectedSetupPageIdx = Integer.parseInt(setupIndexStr);
      }
      catch (NumberFormatException e) {
        Logger.println(e, 3);
      }
      // verify that we have a valid number
      if ( (currentSelectedSetupPageIdx >= 0) &&
         (currentSelectedSetupPageIdx < sCustomFunction.length)) {
        // get the custom function name for current selected page
        String currentCustomFunc = sCustomFunction[currentSelectedSetupPageIdx];
        // A missing flag or one that is not true counts as disabled.
        Boolean cusomFuncFlag = (Boolean) customFuncData.selectValue(ctx, 
            (currentCustomFunc + "_R"));
        if (( cusomFuncFlag != null ) && (cusomFuncFlag.booleanValue() == true )) {
          globalSetupLinkValue = PageUtil.generatePageURL(true, context, currentSelectedSetupPage, 
              paramMap, null, null);
        }
      }
    }
    
    // Reached when nothing is selected, the selected page is unknown, or it is disabled for this
    // user.
    if ( JavaUtil.isNullOrEmpty(globalSetupLinkValue)) {
      /*
       * If global setup link is null, fall back to full loop
       * to get the default page to select
       * The loop will take care of everything and we do not need
       * anything outside .. handling of null values is inside the
       * concerned methods
       */
      String defaultToSelectPage = _getDefaultPageToSelect(ctx, arg0, arg1);
      if ( ! JavaUtil.isNullOrEmpty(defaultToSelectPage)) {
        globalSetupLinkValue = PageUtil.generatePageURL(true, context, defaultToSelectPage, 
            paramMap, null, null);
      }
    }
    
    return globalSetupLinkValue;
  }

  /**
   * Returns a default page to be selected if the user has entered into the abstract setups
   * tab page
   * The method iterates over the available setup links and returns the first 
   * available setup link which is enabled for the current user
   * 
   * @param ctx
   * @param arg0
   * @param arg1
   * @return the first Setup page for which custom function is enabled
   * else returns empty string
   */
  private static String _getDefaultPageToSelect(RenderingContext ctx,
      String arg0, String arg1) {

    DataObject customFuncData = getFunctionsCustomization(ctx, arg0, arg1);

    String setupPageToSelect = "";
    // The first enabled function in array order wins. If only KB_CATALOG_TYPES_R is true, this
    // returns "oam/kb/kbCatalogCategoryTypes" (index 3).
    for (int i=0; i < sCustomFunction.length; i++) {
      String currentCustomFunc = sCustomFunction[i];
      Boolean cusomFuncFlag = (Boolean) customFuncData.selectValue(ctx, 
          (currentCustomFunc + "_R"));
      if (( cusomFuncFlag != null ) && (cusomFuncFlag.booleanValue() == true )) {
        setupPageToSelect = SETUP_LINKS[i][1];
        break;
      }
    }
  
    // Returns "" when no function is enabled.
    return setupPageToSelect; 
  }

  /**
	 * Method to generate the Data Object Array for the SetupLinks
	 * 
	 * @param context
	 *            the Baja Context
	 * @param page
	 *            the current page
	 * @param ctx
	 * @param arg0
	 * @param arg1
	 * @return the list of setup link data objects
	 */
	private static DataObjectList prepareSetupLinksList(BajaContext context,
			Page page, RenderingContext ctx, String arg0, String arg1) {
		final String targetAppsName = OAMHandler.getCurrentAppsName(context);

    DataObject customFuncData = getFunctionsCustomization(ctx, arg0, arg1);

    final int LINK_CNT = SETUP_LINKS.length;
		// There is one entry per link, and sCustomFunction is indexed with the same i for each.
		DataObject[] setupLinksDataObjectArr = new DataObject[LINK_CNT];
		// iterate over the array to read the data and geenrate the Dictionary
		// array
		for (int i = 0; i < LINK_CNT; i++) {
			String id = SETUP_LINKS[i][0];

			// this is the url to goto- generate the URL
			ArrayMap paramMap = new ArrayMap();
			final String KEY_TARGET = "target";
			paramMap.put(KEY_TARGET,targetAppsName);
			final String toPage = SETUP_LINKS[i][1];
			// The URL is built for every link, but only enabled links get a "destination".
			// Disabled links carry only their text.
			String destination = PageUtil.generatePageURL(true, context, toPage, paramMap, null, null);

			// this is the text to be display for the link
			String text = BajaUtil.getResourceBundleString(id, "oracle.apps.fnd.oam.resources.OAMResourceBundle",
					context);
			// The capacity of 2 covers the "text" and "destination" entries.
			ArrayMap linkDictionary = new ArrayMap(2);
			linkDictionary.put("text", text);
			
			Boolean cusomFuncFlag = (Boolean) customFuncData.selectValue(ctx, 
			    (sCustomFunction[i] + "_R"));
			if (( cusomFuncFlag != null ) && (cusomFuncFlag.booleanValue() == true )) {
			  linkDictionary.put("destination", destination);
			}

			setupLinksDataObjectArr[i] = new DictionaryData(linkDictionary);
		}

		// convert the array into DataObjectList
		return new ArrayDataSet(setupLinksDataObjectArr);
	}

	/**
	 * Returns the selected index of the tab. The method finds a
	 * matching page within Setup key set. If a match is found, the value is
	 * returned back. Caution would be to set the idx while coding only if the
	 * page is added at this idx. All the calling methods take care of it.
	 * 
	 * @param context
	 *            BajaContext
	 * @param page
	 *            Current page
	 * @param currentSetupPage
	 *            selected setup page name
	 * @return String containing the selected index. if no match is found it
	 *         simply returns empty string
	 */
	private static String getSelectedIndexStr(BajaContext context, Page page,
			String currentSetupPage) {
		// local declaration
		String retStr = "";

		// go thru the SETUP_LINKS and find the index of the page
		for (int i = 0; i < SETUP_LINKS.length; i++) {
			// check the page name element
			if (JavaUtil.areEqual(SETUP_LINKS[i][1], currentSetupPage)) {
				// this is the idx which is the setup we require
				// set retVal to i
				retStr = String.valueOf(i);
				break;
			}
		} // end of for loop to set the seletced value

		// Returns the first matching index as a decimal string, for example "4" for the request
		// alerting page, or "" when nothing matches.
		return retStr;
	}

  /**
   * return the dataObject with read/write permission on functions associated
   * with Setups tab; it is cached in the session container.
   * 
   * @param ctx
   *          RenderingContect
   * @param arg0
   *          unused
   * @param arg1
   *          unused
   * @return DataObject - Returns dataObject having table rows showing read/write
   * permission for the various functions.
   */
  public static DataObject getFunctionsCustomization(RenderingContext ctx, String arg0,
      String arg1) {
    BajaContext context = BajaRenderingContext.getBajaContext(ctx);
    Page page = BajaRenderingContext.getPage(ctx);

    // The permission data is computed once per session and reused afterwards, so later permission
    // changes are not seen while the cached object remains.
    DataObject customFuncDO = (DataObject)OAMHandler.getSessionObject(context, KEY_FUNC_DO);
    if ( customFuncDO == null) {
      customFuncDO = OAMHandler.
                      getFunctionsCustomization(ctx, arg0, arg1, sCustomFunction);
      OAMHandler.setSessionObject(context, KEY_FUNC_DO, customFuncDO);
    }
    return customFuncDO;
  }

}
