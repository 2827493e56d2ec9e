/*
 * Drives the pages that add, edit, remove and configure the rules attached to a service manager
 * being created or edited. The rule list is an SplRuleAssocList held in the cache. Its cache key
 * is the page container's "key" value plus a fixed suffix, and that key is recorded under
 * RULE_LIS_ORIG_KEY in the container, page properties and session so later pages can find it.
 * doCreateRule and doEditRule place one rule in a temp object and pass control to
 * doCreateEditCommonCode, which routes by rule type to the rule form or to the application form.
 * doCreateEditRulewithAppName validates the application, and doSubmitRule1 validates the name,
 * builds the rule and stores it in the list before returning to the manager page.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.manager.cm.SplRuleAssoc;
import oracle.apps.fnd.oam.bobj.manager.cm.SplRuleAssocException;
import oracle.apps.fnd.oam.bobj.manager.cm.SplRuleAssocList;
import oracle.apps.fnd.oam.bobj.util.CpDbQuery;
import oracle.apps.fnd.oam.bobj.util.CpDbQueryException;
import oracle.apps.fnd.oam.bobj.util.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.ConcProgURLProvider;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.oam.servlet.ui.util.Misc;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.ui.UIEventResult;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

/**
 * Holds only static constants and static methods, so per-request state lives in the cache,
 * session, temp objects and page properties, reached through helpers inherited from OAMHandler.
 */
public class CreateEditRuleHandler extends OAMHandler {
	
	// RCS_ID string
	public static final String RCS_ID = "$Header: CreateEditRuleHandler.java 120.0 2005/05/07 10:00:57 builder noship $";
	
	/**
	 * Class label passed to oamLogCntx so log lines carry this handler's context.
	 */
	private static final String clNm = "oaosuhs.CreateEditRuleHandler";
	/**
	 * Table name used as a prefix for event parameters such as "RULES_TABLE:selected", and as the
	 * key for this table's sort state in the container.
	 */
	private static final String RULES_TABLE = "RULES_TABLE";
	private static int BLOCK_SIZE = 5;
	/**
	 * Used both as the initial capacity of each row map and as the column count handed to
	 * getSortStates.
	 */
	private static int MAP_COUNT = 5;
	/**
	 * Column numbers of the rules table, which also serve as sort column values;
	 * DEFAULT_SORT_COLUMN picks D_NAME, column 0.
	 */
	public static final int D_NAME = 0;
	public static final int D_DESC = 3;
	public static final int D_TYPECODE = 1;
	public static final int D_APPNAME = 2;
	/**
	 * Keys of each row dictionary built in getRuleMappedList.
	 */
	public static final String NAME = "rulename";
	public static final String DESC = "ruledesc";
	public static final String TYPECODE = "ruletype";
	public static final String APPNAME = "ruleappname";
	public static final String INCLUDE = "include";
	public static final String EXCLUDE = "exclude";	
	private static final int DEFAULT_SORT_COLUMN = D_NAME;
	private static final boolean DEFAULT_SORT_ORDER = true;
	/**
	 * Page property names; MGR_TYPE must parse as an int in doSubmitRule1, and both take part in
	 * the key built by createKeyWithOriginalPageProperties.
	 */
	private static final String ACTION = "ACTION";
	private static final String MGR_TYPE = "MGR_TYPE";
	private static final String CREATE = "create";
	private static final String EDIT = "edit";
	/**
	 * Page property holding the list index of the rule under edit; when it is absent, the header,
	 * breadcrumb, configure and submit steps all treat the action as a create.
	 */
	private static final String RULE_INDEX = "ruleidx";
	/**
	 * Holds the same text as RULE_TYPE, so both constants read and write one page property.
	 */
	private static final String RULE_TYPE_KEY = "rt";
	/**
	 * Short keys shared by page properties and form fields for a rule's application, name,
	 * description and include flag.
	 */
	private static final String RULE_APP = "a";
	private static final String RULE_NAME = "n";
	private static final String RULE_DESC = "d";
	private static final String RULE_INCL = "i";
	/**
	 * Page property set to CREATE by doCreateRule and to "edit" by doEditRule.
	 */
	private static final String RULE_ACTION = "rlAct";
	private static final String SEL_INDEX_RULE_TYPE = "index";
	/**
	 * Suffix appended to the container's "key" value to form the cache key of the rule list.
	 */
	private static final String D_SEL_RULE_KEY = "123Oracle321";
	private static final String SEL_LIS_ORIG_KEY = "5966721";
	/**
	 * Name under which the rule list's cache key travels in the container and page properties,
	 * and, appended to the page name, in the session.
	 */
	public static final String RULE_LIS_ORIG_KEY = "9219230";
	/**
	 * Suffix that ends the cache key of the name-value table.
	 */
	private static final String SOME_KEY = "632662";
	/**
	 * Page property carrying the temp object key of the single rule being created or edited.
	 */
	private static final String LOCAL_CACHE_KEY = "lChK";
	/**
	 * Target page names passed to setNavRoute.
	 */
	private static final String CE_MANAGER_PAGE_KEY = "OAM_SRVC_CE";
	private static final String CE_RULE_PAGE_KEY = "OAM_SRVC_CE_RULES";
	private static final String CONFIG_RULE_PAGE_KEY = "OAM_SRVC_CE_CONFIG_RULE";
	/**
	 * Resource key of the message shown when the rule list can no longer be found in the cache.
	 */
	private static final String RULE_LIST_NA = "RULE_LIST_NA";
	/**
	 * Prefix of the selection table's parameters; row fields arrive as
	 * "SELECT_RULE_TABLE:<field>:<row>".
	 */
	private static final String SELECT_RULE_TABLE = "SELECT_RULE_TABLE";
	private static final String RULE_TYPE_CODE = "typecode";
	private static final String RULE_APPLICATION = "ruleapplication";
	private static final String RULE_INCLUDE_FLAG = "includeflag";
	private static final String CE_RULE_FORM_HEADER = "CE_RULE_FORM_HEADER";
	private static final String RULE_TYPE = "rt";
	/**
	 * Page property holding the name of the request parameter that carries the chosen application,
	 * for example "ruleapplication1" for program rules.
	 */
	private static final String PARAM_RULE_APP = "PRM_RL_APP";
	private static final String APP = "app";
	private static final String CREATE_RULE = "CREATE_RULE";
	private static final String EDIT_RULE = "EDIT_RULE";
	/**
	 * Include flag values; E is the default whenever no include value is submitted.
	 */
	private static final String I = "I";
	private static final String E = "E";
	/**
	 * Program rule type code, which decides program name validation and the program details link.
	 */
	private static final String PROGRAM_TYPECODE = "P";
	private static final boolean DEBUG = false;
	/**
	 * Base name of the resource bundle used for headers and error messages.
	 */
	private static final String RB_SRB = "oracle.apps.fnd.oam.resources.ServiceResourceBundle";
	
	@SuppressWarnings("unchecked")
	public static EventResult doRemoveRule (
	                                        BajaContext context,
	                                        Page page,
	                                        PageEvent event) throws Throwable{
	    // Page properties are decoded before anything reads them; the same call opens every event
	    // handler here.
	    PageUtil.decodePageProperties(context, page);
		EventResult result = null;
		try{
			// Get the selected index 
			CreateEditMgrHandler.maintainFormState(context, page, event);			
			// getRulesTableData always renders the whole list from index 0, so the selected row
			// number is also the list index.
			int selected_INDEX = getSELECTED_INDEX(context, event, RULES_TABLE);
			// Get the ruleList instance and remove the selected Element 
			SplRuleAssocList splRuleList = getSelectedRuleList(context, page);
			// An index outside the list makes get fail, and the catch below turns that into an
			// error page.
			splRuleList.removeFromList(splRuleList.get(selected_INDEX));
			// Re-renders the same page so the table shows the shortened list.
			result = CreateEditMgrHandler.samePage(context,page);
		}catch (Exception exp){
			Logger.println(exp, 3);
			// Any failure is shown as an error page carrying the exception message.
			result = createErrorPage(context, exp.getMessage());
		} finally{			
		}		
		return result;
	}
	
	public static EventResult doConfigureRule(
	                                          BajaContext context,
	                                          Page page,
	                                          PageEvent event) throws Throwable{
	    PageUtil.decodePageProperties(context, page);
		
		String METHOD_NAME = "doAddWs";
		EventResult result = null;
		// Control moves on to the configure-rule page.
		String targetPageName = CONFIG_RULE_PAGE_KEY;
		// set log context
		String oamLogCntx = oamLogCntx(clNm, METHOD_NAME + ":" + targetPageName, context);		
		Logger.println(oamLogCntx,"In", 0);		
		try {
			// Get the existing page property table and add the rule attributes
			ArrayMap pageProperties = CreateEditMgrHandler.getLinkPageProp(page, context);
			// The row number picks each field, so a selection of "2" reads, for example,
			// "SELECT_RULE_TABLE:typecode:2".
			String selectedRuleIndex = event.getParameter(SELECT_RULE_TABLE + ":selected");	// Get the selected row
			event.getParameterNames();
			String ruleType = event.getParameter(SELECT_RULE_TABLE + ":" + RULE_TYPE_CODE + ":" + 
			                                    selectedRuleIndex);
			String ruleApp = event.getParameter(SELECT_RULE_TABLE + ":" + RULE_APPLICATION + ":" + 
			                                    selectedRuleIndex);
			String ruleInclude = event.getParameter(SELECT_RULE_TABLE + ":" + RULE_INCLUDE_FLAG + ":" + 
			                                        selectedRuleIndex);
			// An unchecked include box sends no parameter, so null is treated as exclude.
			if (ruleInclude == null) ruleInclude = E;
			pageProperties.put(RULE_TYPE_KEY, ruleType);					// Get the RuleType
			pageProperties.put(RULE_APP, ruleApp);					// Get the RuleApp
			pageProperties.put(RULE_INCL, ruleInclude);					// Get the RuleInclude
			// Get the rule index; if null then add rule otherwise edit
			String ruleIndex = page.getProperty(RULE_INDEX);
			// Edit mode: the index is passed on, and the stored rule supplies the current name and
			// description for the form.
			if (ruleIndex != null){
				pageProperties.put(RULE_INDEX, page.getProperty(RULE_INDEX));
				// Get current selected rule intended for edit
				int idx = Integer.parseInt(ruleIndex);
				// Throws with the RULE_LIST_NA message if the cached list has gone, which leads to
				// the error page.
				SplRuleAssocList ruleList = getSelectedRuleListForCE(context, page);
				SplRuleAssoc theRule = ruleList.get(idx);
				pageProperties.put(RULE_NAME, theRule.getRuleName());
				String desc = theRule.getDescription();
				// A null description is stored as an empty string, so the page property always has
				// a value.
				if (desc == null){ desc = ""; }
				pageProperties.put(RULE_DESC, desc);
			}			
			Page targetPage = setNavRoute(context, page, targetPageName, pageProperties);
			result = new EventResult(targetPage);
		}catch (Exception exp){
			Logger.println(exp, 3);
			result = createErrorPage(context, exp.getMessage());
		} finally {			
			Logger.println(oamLogCntx,"Out", 0);	
		}		
		return result;
	}
	
	/**
	 * Fetches the rule under create or edit from the temp object store, using the key that
	 * getPageProperties put in the LOCAL_CACHE_KEY page property.
	 */
	protected static SplRuleAssoc getSplRuleAssoc(BajaContext context, Page page){
	    SplRuleAssoc splRuleAssoc = null;
	    String tempObjectKey = page.getProperty(LOCAL_CACHE_KEY);
	    splRuleAssoc = (SplRuleAssoc) CreateEditMgrHandler.getTempObject(context, 
	                                                                     tempObjectKey);
	    return splRuleAssoc;
	}
	
	
	/**
	 * Data provider for the configure form. It returns node "okNode" with the rule type and
	 * application, or node "errNode" with the exception message.
	 */
	public static DataObject getConfigRuleFormData(
	                                                RenderingContext context,
	                                                String  options,
	                                                String summary){
	    ArrayMap defaultMap = new ArrayMap();
	    Hashtable profileValues = new Hashtable();
	    Exception exp = null;
	    try{
	        BajaContext bajaContext =  BajaRenderingContext.getBajaContext(context);        
            Page page =	PageUtil.getDecodedPage(bajaContext, 
    	                                        BajaRenderingContext.getPage(context));
            // Hashtable rejects null values, so a missing rule type property raises an exception
            // here and the error node is returned.
            String theVal = page.getProperty(RULE_TYPE_KEY); 
            profileValues.put(RULE_TYPE_KEY, theVal);
	        // If the temp rule is missing, the getAppName call below throws and the error node is
	        // returned.
	        SplRuleAssoc splRuleAssoc = getSplRuleAssoc(bajaContext, page);
	        theVal = splRuleAssoc.getAppName(); 
	        // A rule with no application yet shows an empty field instead of failing.
	        if (theVal == null){ theVal = ""; }
	        profileValues.put(RULE_APP, theVal);
	        
	    }catch(Exception e){
	        exp = e;
	        Logger.println(e, 3);
	    }
        //return profile values
	    if (exp != null) {
	        defaultMap.put("node", "errNode");
	        defaultMap.put("errMsg", exp.getMessage());
	    }else{
	        defaultMap.put("node", "okNode");
	        defaultMap.put("configRuleFormData", new DictionaryData(profileValues));
	    } 
        return new DictionaryData(defaultMap);        
	}
	
	/**
	 * Data provider for the rule form heading: the add heading if RULE_INDEX is absent and the
	 * edit heading if present, with the manager name from "target" filled in as argument {0}.
	 */
	public static DataObject getCERuleFormHeader (RenderingContext context, 
            String  options, String param){
		BajaContext bajaContext =  BajaRenderingContext.getBajaContext(context);        
		Page page =	PageUtil.getDecodedPage(bajaContext, BajaRenderingContext.getPage(context));
		DictionaryData defaultMap = new DictionaryData();
		String key = page.getProperty(RULE_INDEX);	
		ResourceBundle rb =
			ResourceBundle.getBundle(RB_SRB, bajaContext.getLocaleContext().getLocale());
		String MGR_NAME = page.getProperty("target");
		String KEY = null;
		if (key == null){KEY = rb.getString("CE_RL_ADD_HEADER");}
		else{KEY = rb.getString("CE_RL_EDIT_HEADER");}
		defaultMap.put(CE_RULE_FORM_HEADER, MessageFormat.format(KEY, MGR_NAME));
		return defaultMap;
	}
	
	
	/**
	 * Maps a rule type code to a choice position: null or blank gives 0, P gives 1, U 2, R 3, C 4,
	 * and any other code such as "O" also gives 0.
	 */
	private static Integer getSelectedIndexForRuleType(String ruleTypeCode){
		Integer selectedIndex = new Integer(0);
		if (ruleTypeCode == null || ruleTypeCode.trim().length() <= 0 ){
			return selectedIndex;
		} else {
			if (ruleTypeCode.equals(PROGRAM_TYPECODE)) {
					selectedIndex = new Integer(1);
			} else if (ruleTypeCode.equals("U")) {
					selectedIndex = new Integer(2);
			} else if (ruleTypeCode.equals("R")) {
					selectedIndex = new Integer(3);
			} else if (ruleTypeCode.equals("C")) {
					selectedIndex = new Integer(4);
			} 
		}
		return selectedIndex;
	}
	
	/**
	 * Data provider for the rules table. All rules go into one block, so with 7 rules the start is
	 * 0 and the block size is 7, with no paging.
	 */
	public static DataObject getRulesTableData(
	                                           RenderingContext context,
	                                           String clientInstanceName,
	                                           String compId){
		String METHOD_NAME = "getRulesTableData";
		Exception exp = null;
		TableData tableData = null;
		String tableSubHeader = null;
		DataObject sortStates = null;
		try {
			BajaContext bajaContext =  BajaRenderingContext.getBajaContext(context);        
			Page page =	PageUtil.getDecodedPage(bajaContext, BajaRenderingContext.getPage(context));
			String mgrKey = page.getProperty(ACTION);
			// Get the Rule List
			SplRuleAssocList splRuleList = getSelectedRuleList(bajaContext, page);
			// Get the linked instances 
			Hashtable theContainer = getContainer(bajaContext, page);
			// The table always starts at the first rule, which is what lets the event handlers use
			// row numbers as list indexes.
			int startIndex =  0;				
			ArrayList splRuleAssocListSub = 
	        	splRuleList.getList(startIndex,
	                                          splRuleList.size()); 
		    // array for the attributes included in the rule array
		    DataObject[] rule = getRuleMappedList(startIndex, 
		                                            splRuleList.getAppsName(), 
		                                            splRuleAssocListSub, 
		                                            context);
		    tableData = new TableData(rule, startIndex, splRuleList.size());
		    tableData.setBlockSize(splRuleList.size());
		    // get table header
		    tableSubHeader = getRuleTableHeader(splRuleList, bajaContext);
		    // get sort states
			   sortStates = getSortStates(getRuleSortColumn(splRuleList.getSortAttrib()),
			                                     JavaUtil.sortOrder(splRuleList.getSortOrder()),
			                                     MAP_COUNT);		   
		} catch (Exception e) {
	        Logger.println(e, 3);
	        exp = e;		
		}
		// Packs the table, header and sort states, or the caught exception, into the map the page
		// renders.
		return getTableDataMap(exp, tableSubHeader, tableData, sortStates);
	}
	

	/**
	 * The rules table gets a single space as its sub-header.
	 */
	private static String getRuleTableHeader(SplRuleAssocList splRuleList, BajaContext ctx){
		return " ";
	}
	
	/**
	 * Finds the rule list for the form pages. The session entry named after this page is read
	 * first, and only if it is absent is the page property used and then saved in the session.
	 * Later calls on the same page therefore keep using the first key until doSubmitRule1 removes
	 * that entry. Unlike getSelectedRuleList, a missing list is an exception, not a fresh empty
	 * list.
	 */
	protected static SplRuleAssocList getSelectedRuleListForCE(
	                                                           BajaContext context,
	                                                           Page page) 
		throws Exception
	{
		String METHOD_NAME = "getSelectedWSListForCE";
		// set log context
		String oamLogCntx = oamLogCntx(clNm, METHOD_NAME, context);		
		Logger.println(oamLogCntx,"In", 0);
		String bobjKey = append (page.getName(), RULE_LIS_ORIG_KEY);
		String targetKey = (String) getSessionObject(context, bobjKey);
		if (targetKey == null){
			targetKey = page.getProperty(RULE_LIS_ORIG_KEY);
			setSessionObject(context, bobjKey, targetKey);
		}
		SplRuleAssocList lBObj = 
				(SplRuleAssocList) getCachedObject(context, targetKey);
		if (lBObj == null) {
			Logger.println(oamLogCntx,"lBObj == null", 0);
			String error = Misc.getResourceBundleMessage(RULE_LIST_NA,
			                                             RB_SRB,
			                                             context);
			throw new Exception(error);
		}
		Logger.println(oamLogCntx,"Out", 0);
		return lBObj;
		
	}
	

	
	
	/**
	 * Caches the given list under the same key that getSelectedRuleList derives, and records that
	 * key in the container so the form pages can be handed it.
	 */
	protected static void setSelectedRuleList(
	                                          BajaContext context,
	                                          Page page,
	                                          SplRuleAssocList splRuleList) 
		throws Exception {
			String METHOD_NAME = "setSelectedRuleList";
			// set log context
			String oamLogCntx = oamLogCntx(clNm, METHOD_NAME, context);		
			Logger.println(oamLogCntx,"In", 0);
			Hashtable container = getContainer(context, page);
			String key = (String) container.get("key");
			key = append(key, D_SEL_RULE_KEY);
			container.put(RULE_LIS_ORIG_KEY, key);
			setCachedObject(context, key, splRuleList, 600000L);
	}
	
	/**
	 * Returns the manager's rule list, creating and caching an empty one for the "target" manager
	 * on first use, so the result is never null. Each call reapplies the table's stored sort. For
	 * example, a stored column "1" becomes sort attribute 1 with the stored order flag.
	 */
	protected static SplRuleAssocList getSelectedRuleList(
	                                                      BajaContext context,
	                                                      Page page) 
		throws Exception{
		String METHOD_NAME = "getSelectedRuleList";
		// set log context
		String oamLogCntx = oamLogCntx(clNm, METHOD_NAME, context);		
		Logger.println(oamLogCntx,"In", 0);
		Hashtable container = getContainer(context, page);
		String key = (String) container.get("key");
		key = append(key, D_SEL_RULE_KEY);
		// Records the derived key in the container; doCreateEditCommonCode and doEditRule copy it
		// from there into the next page's properties.
		container.put(RULE_LIS_ORIG_KEY, key);
		Logger.println(oamLogCntx,"RULE_LIS_ORIG_KEY:" + RULE_LIS_ORIG_KEY, 
		                0);
		Logger.println(oamLogCntx,"lBOBJkey:" + key, 0);
		SplRuleAssocList lBObj = 
				(SplRuleAssocList) getCachedObject(context, key);
		if (lBObj == null) {
			Logger.println(oamLogCntx,"lBObj == null", 0);
			String target = page.getProperty("target");
			lBObj = new SplRuleAssocList(target);
			setCachedObject(context, key, lBObj, 600000L);
		}
		// Set the sort attributes
		String column = getSORT_COLUMN(container, RULES_TABLE, 
		                               String.valueOf(DEFAULT_SORT_COLUMN));
		int sort = Integer.parseInt(column);
		boolean order = getSORT_ORDER(container, RULES_TABLE, DEFAULT_SORT_ORDER);
		lBObj.setSort(getRuleSortAttrib(sort), order);
		// Set the start index
		getSTART_INDEX(container, RULES_TABLE);
		Logger.println(oamLogCntx,"Out", 0);
		return lBObj ; 
	}	
		
		
	/**
	 * Builds one row dictionary per rule. Null names and descriptions become empty strings, and a
	 * null include flag becomes E. Program rules get a "concurrentProgramDetails" link only when
	 * the user has access to the FND_CP_CREATE_CONC_PROG function. The "select" text uses a
	 * 1-based row number, so with subIndex 0 the first rule gets number 1.
	 */
	private static DataObject[] getRuleMappedList(
											int subIndex,
											String appName,
											List splRuleAssocList,
											RenderingContext context) throws Exception {
		String METHOD_NAME = "getRuleMappedList";
		BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
		Page page = BajaRenderingContext.getPage(context);
		Hashtable container = getContainer(bajaContext, page);
		Locale loc = bajaContext.getLocaleContext().getLocale();
		int size = splRuleAssocList.size();		
		DataObject[] list = new DataObject[size];
		SplRuleAssoc theRule;
		for (int i = 0; i < size; i++) {
			theRule = (SplRuleAssoc) splRuleAssocList.get(i);
			// calculate actual values for properties defined above
			ArrayMap properties = new ArrayMap(MAP_COUNT);
			String name = theRule.getRuleName();
			if (name == null) name = "";
			properties.put(NAME, name);
			String desc = theRule.getDescription();
			if (desc == null) desc = "";
			properties.put(DESC, desc);
			
			properties.put(TYPECODE, theRule.getRuleTypeCode());
			properties.put(APPNAME, theRule.getAppName());
			String typeCode =  theRule.getRuleTypeCode();
		    if (PROGRAM_TYPECODE.equals(typeCode) && OAMHandler.canAccessNonOAMFunction(bajaContext,page,"FND_CP_CREATE_CONC_PROG")) {
				properties.put("concurrentProgramDetails",
				               ConcProgURLProvider.getCPDetailsURL(bajaContext,page,appName,theRule.getRuleID(),theRule.getRuleAppID()));
			}			
			String include = theRule.getIncludeFlag();
			if (include == null || include.trim().length() < 0){
				include = E;
			}
			properties.put(INCLUDE, include);
			String selectVal = getShortDescRowSelection(bajaContext, i+subIndex+1);
			properties.put("select", selectVal);
			DataObject data = new DictionaryData(properties);
			list[i] = data;
		}
		return list;
	}
	
	

	/**
	 * Converts a list sort attribute to a table column; 0 to 3 map to themselves, and any other
	 * value, for example 7, gives -1.
	 */
	private static int getRuleSortColumn(int sortAttrib) {
		int sortColumn = -1;
		switch(sortAttrib){
			case 0: sortColumn = 0; break;
			case 1: sortColumn = 1; break;
			case 2: sortColumn = 2; break;
			case 3: sortColumn = 3; break;
		}
		return sortColumn;
	}
	
	/**
	 * Converts a table sort column to a list sort attribute with the same mapping: 0 to 3
	 * unchanged, anything else -1.
	 */
	private static int getRuleSortAttrib(int sortCol) {
		int sortAttrib= -1;
		switch(sortCol){
			case 0: sortAttrib = 0; break;
			case 1: sortAttrib = 1; break;
			case 2: sortAttrib = 2; break;
			case 3: sortAttrib = 3; break;
		}
		return sortAttrib;
	}	
	
	
	/**
	 * Returns the name-value table cached for this manager action, creating and caching an empty
	 * one when none exists; doSubmitRule1 clears it after a submit.
	 */
	protected static Hashtable getCERuleNameValueTable (
	                                               BajaContext  context, 
	                                               Page page) 
	throws Exception {
		String METHOD_NAME = "getCERuleNameValueTable";
	
		// set log context
		String oamLogCntx = oamLogCntx(clNm, METHOD_NAME, context);		
		Logger.println(oamLogCntx,"In", 0);
		
		
		String targetKey = createKeyWithOriginalPageProperties(context, page);
		
		Hashtable lBObj = 
				(Hashtable) getCachedObject(context, targetKey);
		if (lBObj == null) {
			Logger.println(oamLogCntx,"lBObj == null", 0);
			lBObj = new Hashtable();
			setCachedObject(context, targetKey, lBObj, 600000L);
		}
		Logger.println(oamLogCntx,"Out", 0);
		return lBObj;
		
	}
	
	/**
	 * Builds the cache key from the page's target, id, ACTION and MGR_TYPE, for example "_" + "A"
	 * + "5" + "edit" + "2" followed by SOME_KEY. String.concat throws on null, so all four
	 * properties must be present.
	 */
	private static String createKeyWithOriginalPageProperties(
	                                                          BajaContext context,
	                                                          Page page){
		String key = "_";
		key = key.concat(page.getProperty("target"));
		key = key.concat(page.getProperty("id"));		
		key = key.concat(page.getProperty(ACTION));		
		key = key.concat(page.getProperty(MGR_TYPE));
		key = key.concat(SOME_KEY);
		return key;	
	}	
	
	/**
	 * Returns to the manager page with its create/edit properties. If that throws, the exception
	 * is dropped and null is returned.
	 */
	public static EventResult doCancel(
	                                   BajaContext context,
	                                   Page page,
	                                   PageEvent event) throws Throwable{
		EventResult result = null;
		String targetPageName = CE_MANAGER_PAGE_KEY;
		try {
			ArrayMap pageProperties = ServiceInstHandler.getPagePropForCreateEdit(context, page);
			Page targetPage = setNavRoute(context, page, targetPageName, pageProperties);
			result = new EventResult(targetPage);
		}catch (Exception exp){
		}				
		return result;
	}
	
	@SuppressWarnings("unchecked")
	public static EventResult doSubmitRule1 (
	                                         BajaContext context,
	                                         Page page,
	                                         PageEvent event) throws Throwable{
	    PageUtil.decodePageProperties(context, page);
		// Submits the rule form: it validates the name for its type, builds the rule, adds or
		// replaces it in the cached list, then routes back to the manager page.
		String METHOD_NAME = "doDoneAddWs";
		EventResult result = null;
		String targetPageName = CE_MANAGER_PAGE_KEY;
		// set log context
		String oamLogCntx = oamLogCntx(clNm, METHOD_NAME + ":" + targetPageName, context);		
		Logger.println(oamLogCntx,"In", 0);		
		int ruleType = -1;
		Locale loc = context.getLocaleContext().getLocale(); 
		ResourceBundle rb =
		ResourceBundle.getBundle(RB_SRB, loc);

		ResourceBundle rbMsg = 
			ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CpServerMsg", loc);
		Connection dbCnn = null;
		try {
			String RULE_INDEX = "ruleidx";
			String ruleIndex = page.getProperty(RULE_INDEX);
			// No rule index means the submit adds a rule; otherwise it replaces the rule at that
			// index.
			boolean addRule = (ruleIndex == null ? true : false); 
			// MGR_TYPE and id must be numeric; a NumberFormatException goes to the error page
			// below.
			ruleType = Integer.parseInt(page.getProperty(MGR_TYPE)); 
	        int targetSerID = Integer.parseInt(page.getProperty("id")); 
	        // The list is resolved before any connection is opened, so a lost list fails without
	        // taking a connection.
	        SplRuleAssocList splRuleList = getSelectedRuleListForCE(context, page);
	        MessageData msgData = new MessageData();
            // This connection, for the target manager, is used to build the rule and is returned
            // in the outer finally.
            dbCnn = getAppsDatabaseConnection(context, page.getProperty("target"));
			String ruleTypeCode = page.getProperty(RULE_TYPE_KEY);
			// The application was stored on the temp rule by doCreateEditRulewithAppName, or
			// copied from the edited rule.
			String ruleApp = getSplRuleAssoc(context, page).getAppName();
			String ruleInclude = null;
			// An unchecked include box sends no parameter, so null becomes E.
			if (event.getParameter(RULE_INCLUDE_FLAG) == null){
				ruleInclude = E; }
			else ruleInclude = I;
			String ruleName = event.getParameter(RULE_NAME);
			Connection dbCon = null;
			try {
				// Validate the name against the rule type
				dbCon = getAppsDatabaseConnection(context);
				if (ruleTypeCode.equalsIgnoreCase(PROGRAM_TYPECODE)){
					CpDbQuery.queryTypeId(dbCon, ruleName, PROGRAM_TYPECODE);
				}
				if (ruleTypeCode.equalsIgnoreCase("R")){
					CpDbQuery.queryTypeId(dbCon, ruleName, "R");
				} else if (ruleTypeCode.equalsIgnoreCase("O")){
					CpDbQuery.queryTypeId(dbCon, ruleName, "O");
				} else if (ruleTypeCode.equalsIgnoreCase("U")){
					CpDbQuery.queryTypeId(dbCon, ruleName, "U");
				}
			}catch (CpDbQueryException dbe){
				
				// Picks the error message for the rule type and returns a result for the same
				// page, so the user stays on the form with the error shown. Both finally blocks
				// still run, returning both connections.
				MessageData data = new MessageData();
				
				String errorMsg = "";
				if (ruleTypeCode.equalsIgnoreCase(PROGRAM_TYPECODE)){
			        errorMsg = 
		                BajaUtil.getResourceBundleString("NEW_REQ_PROC_MANAGER_PROG_ERROR", RB_SRB,
		                                                        context);
			        data.addError("ErrMsg", errorMsg, null, (String) null, errorMsg);
		        } else if (ruleTypeCode.equalsIgnoreCase("R")) {
			        errorMsg = 
		                BajaUtil.getResourceBundleString("NEW_REQ_PROC_MANAGER_REQ_ERROR", RB_SRB,
		                                                        context);
			        data.addError("ErrMsg", errorMsg, null, (String) null, errorMsg);
		        } else if (ruleTypeCode.equalsIgnoreCase("O")) {
			        errorMsg = 
		                BajaUtil.getResourceBundleString("NEW_REQ_PROC_MANAGER_ID_ERROR", RB_SRB,
		                                                        context);
			        data.addError("ErrMsg", errorMsg, null, (String) null, errorMsg);
		        } else if (ruleTypeCode.equalsIgnoreCase("U")) {
			        errorMsg = 
		                BajaUtil.getResourceBundleString("NEW_REQ_PROC_MANAGER_USER_ERROR", RB_SRB,
		                                                        context);
			        data.addError("ErrMsg", errorMsg, null, (String) null, errorMsg);
	            }					
				
				UIEventResult rsltSet = new UIEventResult(page);
				rsltSet.setDataProvider(data.toDataProvider());
				result = rsltSet;				
				return result;				
				
			} finally {
				if (dbCon != null) returnAppsDatabaseConnection(context, dbCon);
			}
			// create a new rule object
			String target = page.getProperty("target");
            String relVal = event.getParameter(RULE_DESC);			
	        SplRuleAssoc theRule = null;
	        try {
	        	// The rule is built with placeholder ids of -1 through the target connection. Its
	        	// construction error is turned into a message through the server message bundle
	        	// and rethrown, so it reaches the error page.
	        	theRule = 
					new SplRuleAssoc(-1, -1,
									 ruleName,
									 ruleApp,
									 ruleTypeCode,
									 ruleInclude,
									 dbCnn);
	        } catch (SplRuleAssocException re) {
		        Logger.println(re, 3);
		        String error = CreateEditMgrHandler.getErrorMessage(re, rbMsg);
		        throw new Exception(error);
	        }
			theRule.setDescription(relVal);
			if (addRule) {
                splRuleList.addToList(theRule);
			}else {
				int ruleIDX = Integer.parseInt(ruleIndex);
				// Edit replaces the element at the edited index in place, keeping its position in
				// the list.
				splRuleList.getList().setElementAt(theRule, ruleIDX);
			}
			
			// Drops the session copy of the list key, so the next form visit reads the key again
			// from its page properties.
			removeSessionObject(context, append(page.getName(), RULE_LIS_ORIG_KEY));
			// Remove the Name value pair
			Hashtable nvTable = getCERuleNameValueTable(context, page);
			// Empties the name-value table cached for this manager action.
			nvTable.clear();
			ArrayMap pgPropMap = ServiceInstHandler.getPagePropForCreateEdit(context,
			                                                                 page);                                
			Page targetPage = setNavRoute(context, page, targetPageName, pgPropMap);
			OAMHandler.print(targetPage);
			result = new EventResult(targetPage);
		}catch (Exception exp){
			Logger.println(exp, 3);
			// Failures here use the manager handler's error page, which receives the current page
			// as well as the message.
			result = CreateEditMgrHandler.getErrorPage(context, page, 
			                                           exp.getMessage());
        } finally {
			if (dbCnn != null) returnAppsDatabaseConnection(context, dbCnn);
			Logger.println(oamLogCntx,"Out", 0);	
        }
		return result;
	}
	
	/**
	 * Looks up the list of values for the rule type and returns the second column of the first
	 * pair whose first column equals name. For pairs {{"A","Alpha"},{"B","Beta"}} and name "B",
	 * the result is "Beta". An unknown type or no match gives null.
	 */
	private static String getRuleDescription(String ruleType, String appName, String name, String target, BajaContext context) throws Exception {
		Connection dbcon = getAppsDatabaseConnection(context, target);
		String[][] nvPairs = null;
		String desc = null;
		if (ruleType.equals("O")){
			nvPairs = CpLOVUtil.getOraIDLOV(name, dbcon);	
		} else if (ruleType.equals("U")){
			nvPairs = CpLOVUtil.getUserLOV(name, dbcon);	
		} else if (ruleType.equals(PROGRAM_TYPECODE)){ 
			nvPairs = CpLOVUtil.getProgNameLOV(appName, name, dbcon);	
		} else if (ruleType.equals("R")){
			nvPairs = CpLOVUtil.getReqTypeNameLOV(appName, name, dbcon);	
		} else if (ruleType.equals("C")){
			nvPairs = CpLOVUtil.getCombRuleNameLOV(appName, name, dbcon);	
		}	
		// The connection is returned once the lookup ends, before the scan, which needs only the
		// array.
		returnAppsDatabaseConnection(context, dbcon);
		if (nvPairs != null){
			for (int i=0, count = nvPairs.length; i< count; i++){
				if (nvPairs[i][0].equals(name) ){
					desc = nvPairs[i][1];
					// Setting i to count ends the loop after the first match.
					i = count;
				}
			}
		}
		return desc;
	}	
	
	/**
	 * doCreateEditCommonCode provides all the common code which forwards the user
	 *  to create or edit mode.
	 * 
	 * @param ruleType  	Rule type definition
	 * @param pgPropMap 	Existing page prop table
	 * @param context 		
	 * @param page	
	 * @param event	
	 * @return EventResult
	 * @throws Throwable	
	 */
	public static EventResult doCreateEditCommonCode(
	                                                 String ruleType,
	                                                 ArrayMap pgPropMap,
	                                                 BajaContext context,
	                                                 Page page,
	                                                 PageEvent event)
			throws Throwable {
	    // The container's list key is copied into the outgoing properties, so the next page can
	    // reach the list through checkIfRuleListExist and getSelectedRuleListForCE.
	    PageUtil.decodePageProperties(context, page);
		// set log context
		String METHOD_NAME = "doCreateEditCommonCode";
		String oamLogCntx = oamLogCntx(clNm, METHOD_NAME, context);
		Logger.println(oamLogCntx, "In", 0); 
		ArrayMap createEditPageProperties = pgPropMap;
		// Set the Rule list into the pageproperties
		Object bobjValue =
			getContainer(context, page).get(RULE_LIS_ORIG_KEY);
		createEditPageProperties.put(RULE_LIS_ORIG_KEY, bobjValue); 
		String targetPageName = null;
		String tmpPageName = null;
		// O and U rules need no application and go straight to the rule form with a breadcrumb
		// title. P, R and C go to the configure page, where PARAM_RULE_APP names the application
		// field, for example "ruleapplication3" for R, and pageName stays null. Any other type
		// also goes to the configure page, with a null parameter name.
		if (ruleType.equals("O") ||
			ruleType.equals("U")){
			targetPageName = CE_RULE_PAGE_KEY;
			tmpPageName = getCEBreadCrumbTitle(createEditPageProperties, context);
		} else {			
			targetPageName = CONFIG_RULE_PAGE_KEY;
			String param = null;
			if (ruleType.equals(PROGRAM_TYPECODE)){ param = RULE_APPLICATION + "1"; }
			else if (ruleType.equals("R")){ param = RULE_APPLICATION + "3"; }
			else if (ruleType.equals("C")){ param = RULE_APPLICATION + "4"; }
			createEditPageProperties.put(PARAM_RULE_APP, param);
		}
		createEditPageProperties.put("pageName", tmpPageName);
		Page targetPage = setNavRoute(context, page, targetPageName,
				createEditPageProperties);
		return new EventResult(targetPage);
	}
	
	/**
	 * doCreateRule provides the path.  
	 * Its responsibility includes to create a blank rule object and
	 * set it as a temporary object in the cache.  Thereafter it forwards the 
	 * control to the doCreateEditCommonCode method
	 * which forwards the user to the appropriate form (based on the rule-type)
	 *
	 * @param context
	 * @param page
	 * @param event
	 * @return EventResult
	 * @throws Throwable
	 */
	@SuppressWarnings("unchecked")
    public static EventResult doCreateRule(BajaContext context, Page page,
											PageEvent event) throws Throwable {
        // Create path: a blank rule carrying only its type is stored under a new unique temp key,
        // which the following pages use to fill it in.
        PageUtil.decodePageProperties(context, page);
		// set log context
		String METHOD_NAME = "doCreateRule";
		String oamLogCntx = oamLogCntx(clNm, METHOD_NAME, context);
		Logger.println(oamLogCntx, "In", 0); 
		EventResult result = null;
		ArrayMap createEditPageProperties;
		try {
			String ruleTypeCode = event.getParameter(RULE_TYPE_KEY);
			// Create a place holder for the SplRuleAssoc instance(blank)
			SplRuleAssoc theRule = new SplRuleAssoc();
			theRule.setRuleTypeCode(ruleTypeCode);
	        String tempObjectKey = getUniqueKey();
	        CreateEditMgrHandler.setTempObject(context, tempObjectKey, theRule);
	        // Set the additional page properties in the table	
	        createEditPageProperties = 
					getPageProperties(ruleTypeCode, tempObjectKey, page, context);
			// Push the page properties into the hash with corresponding values.
			createEditPageProperties.put(RULE_ACTION, CREATE);
			// store the copied information for current form state
			CreateEditMgrHandler.maintainFormState(context, page, event);
			// Forward user to the appropriate page
			result = doCreateEditCommonCode(ruleTypeCode, createEditPageProperties, 
			                                context, page, event);			
		} catch (Exception exp) {
			Logger.println(exp, 3);
			result = createErrorPage(context, exp.getMessage());
		} finally {
			Logger.println(oamLogCntx, "Out", 0);
		}
		return result;
	}

	
	@SuppressWarnings("unchecked")
    public static EventResult doEditRule (
	                                      BajaContext context,
	                                      Page page,
	                                      PageEvent event) throws Throwable{
        // Edit path: the selected row's rule is stored under a new temp key and the form pages are
        // reached through doCreateEditCommonCode.
        PageUtil.decodePageProperties(context, page);
		EventResult result = null;
	    String targetPageName = CE_RULE_PAGE_KEY;
	    ArrayMap pageProperties = null;
	    String METHOD_NAME = "doEditRule";
	    String oamLogCntx = oamLogCntx(clNm, METHOD_NAME + ":" + targetPageName, context);
	    Logger.println(oamLogCntx,"In", 0);
	    try {
	    	
	    	Hashtable ht = getContainer(context, page);
	        // store the copied information for current form state
	    	CreateEditMgrHandler.maintainFormState(context, page, event);	        
	        String paramName = RULES_TABLE + ":selected";
	        // The selected row number must parse as an int and lie inside the list; otherwise the
	        // catch below shows an error page.
	        String selValue = event.getParameter(paramName);	        
	        
	        // Get Selected instance from bobject list.
	        SplRuleAssocList splRuleList = getSelectedRuleList(context, page);
	        
	        SplRuleAssoc theRule = 
	        	splRuleList.get(Integer.parseInt(selValue));        
	        // Create a new temp object key for the selected rule
	        String tempObjectKey = getUniqueKey();	        
	        CreateEditMgrHandler.setTempObject(context, tempObjectKey, theRule);
	        // Set the additional page properties in the table	
	        String rulType = theRule.getRuleTypeCode();	        
	        
	        pageProperties = 
					getPageProperties(theRule.getRuleTypeCode(), tempObjectKey, page, context);
			// Overrides the list key and index that getPageProperties copied from the current page
			// with the container's key and the selected row, so downstream steps treat the action
			// as an edit of that row.
			pageProperties.put(RULE_LIS_ORIG_KEY, ht.get(RULE_LIS_ORIG_KEY));
			pageProperties.put(RULE_INDEX, selValue);
	        pageProperties.put(RULE_ACTION, "edit");
	        result = doCreateEditCommonCode(rulType, pageProperties,
	                                        context, page, event);

	    }catch (Exception exp){
	        Logger.println(exp, 3);
	        result = createErrorPage(context, exp.getMessage());
	    } finally{
	        Logger.println(oamLogCntx,"Out", 0);
	    }
	    
	    return result;
	}
	
	@SuppressWarnings("unchecked")
    public static EventResult doCreateEditRulewithAppName(
			BajaContext context,
			Page page,
			PageEvent event)
			throws Throwable {
        // Handles the chosen application for P, R and C rules. It first confirms that the rule
        // list still exists, then validates the application name, stores it on the temp rule and
        // moves on to the rule form.
        PageUtil.decodePageProperties(context, page);
		// set log context
		String METHOD_NAME = "doCreateEditRulewithAppName";
		String oamLogCntx = oamLogCntx(clNm, METHOD_NAME, context);
		Logger.println(oamLogCntx, "In", 0); 
		EventResult result = null;
		ArrayMap createEditRulePageProperties;
		try {		
			result = checkIfRuleListExist(context, page, event);
			// A non-null result from checkIfRuleListExist is already an error page, and it is
			// returned as is.
			if (result == null){
				// The page property gives the name of the parameter to read, for example
				// "ruleapplication1", which was set by doCreateEditCommonCode.
				String paramName = page.getProperty(PARAM_RULE_APP);
				String ruleTOBECreated = page.getProperty(RULE_TYPE);
				String applicationName = event.getParameter(paramName);
				String bobjKey = page.getProperty(LOCAL_CACHE_KEY);
				SplRuleAssoc splrule = (SplRuleAssoc) CreateEditMgrHandler.getTempObject(context, bobjKey);
				String previousValue = null;
				Connection dbCon = null;
				try{
					dbCon = getAppsDatabaseConnection(context);
					// An unknown application leaves the user on the same page with an "AppError"
					// message; the finally still returns the connection.
					CpDbQuery.queryApplicationId(dbCon, applicationName); 
				}catch (CpDbQueryException dbe){				
					MessageData data = new MessageData();
					String error =								
                   			BajaUtil.getResourceBundleString("NEW_REQ_PROC_MANAGER_APP_ERROR", RB_SRB,
                   			context);
					data.addError("AppError", error, null, (String) null, error);					
			       	UIEventResult rsltSet = new UIEventResult(page);
					rsltSet.setDataProvider(data.toDataProvider());
					result =  rsltSet;					
					return result;
				}		
				finally {
					if (dbCon != null) returnAppsDatabaseConnection(context, dbCon);
				}
				// A missing temp rule makes this call throw, which leads to the error page.
				previousValue = splrule.getAppName();
				splrule.setAppName(applicationName);    
				createEditRulePageProperties = getPageProperties(ruleTOBECreated, bobjKey, page, context);
				createEditRulePageProperties.put("pageName", getCEBreadCrumbTitle(createEditRulePageProperties, context));
				// When the application changed, for example from X to Y, the name and description
				// properties are cleared, since they belonged to the previous application.
				if (!JavaUtil.areEqual(applicationName, previousValue)){
					createEditRulePageProperties.put(RULE_NAME, null);
					createEditRulePageProperties.put(RULE_DESC, null);
				}
				Page targetPage = setNavRoute(context, page, CE_RULE_PAGE_KEY,
						 	 createEditRulePageProperties);
				result = new EventResult(targetPage);	
			}
		} catch (Exception exp) {
			Logger.println(exp, 3);
			result = createErrorPage(context, exp.getMessage());
		} finally {
			Logger.println(oamLogCntx, "Out", 0);
		}
		return result;
	}
	
	
	/**
	 * Builds a page property map from the manager's link properties, the temp rule key and the
	 * rule type. It also carries over the current page's list key, index and action, which callers
	 * may then override.
	 */
	static ArrayMap getPageProperties(String ruleType, String bobjKey, Page page, BajaContext context) {
		PageUtil.getDecodedPage(context, page);		
		ArrayMap pageProperties = CreateEditMgrHandler.getLinkPageProp(page, context);
		// Set the additional page properties in the table	
		pageProperties.put(LOCAL_CACHE_KEY, bobjKey);
		pageProperties.put(RULE_TYPE_KEY, ruleType);
		// Set the Rule list into the pageproperties
		pageProperties.put(RULE_LIS_ORIG_KEY, page.getProperty(RULE_LIS_ORIG_KEY));
		pageProperties.put(RULE_INDEX, page.getProperty(RULE_INDEX));
		pageProperties.put(RULE_ACTION, page.getProperty(RULE_ACTION));
		return pageProperties;
	}
	
	/**
	 * Retrieves form data for the selected rule.
	 * 
	 * @param context rendering context
	 * @return dictionary data of the form elements (app, name, description, include flag)
	 */
	public static DataObject getCERuleFormData(
	                                           RenderingContext context,
	                                           String  options,
	                                           String summary){
		// Data provider for the rule form, filled from the temp rule. On failure the error is
		// logged and the map is returned with whatever entries were set before the failure.
		ArrayMap defaultMap = new ArrayMap();
		Exception exp = null;
		try{
			BajaContext bajaContext =  BajaRenderingContext.getBajaContext(context);
			Page page = BajaRenderingContext.getPage(context);
	        page = PageUtil.getDecodedPage(bajaContext, page);

			SplRuleAssoc wsCon = getSplRuleAssoc(bajaContext, page);	        
			
			String appName = wsCon.getAppName();
			defaultMap.put(APP, appName);
			String name = wsCon.getRuleName();
			defaultMap.put(RULE_NAME, name);
			String desc = wsCon.getDescription();
			defaultMap.put(RULE_DESC, desc);
			String includeFlag = wsCon.getIncludeFlag();
			defaultMap.put(RULE_INCLUDE_FLAG, includeFlag);
		}catch(Exception e){
			exp = e;
			Logger.println(e, 3);
		}
		return new DictionaryData(defaultMap);
	}
	
	/**
	 * Chooses the create or edit breadcrumb text by whether the properties hold a rule index, then
	 * resolves it from the service bundle.
	 */
	public static String getCEBreadCrumbTitle(ArrayMap pageProps, BajaContext ctx){
        String heading = null;
        if (pageProps.get(RULE_INDEX) == null) heading = CREATE_RULE;
        else heading = EDIT_RULE;
		return Misc.getResourceBundleMessage(heading,
			RB_SRB, ctx);			
	}
	
	/**
	 * Returns null when the cached rule list named by the page's RULE_LIS_ORIG_KEY is still
	 * present, and otherwise an error page; callers continue only on null.
	 */
	public static EventResult checkIfRuleListExist (
	                                                BajaContext ctx,
	                                                Page page,
	                                                PageEvent event) throws Throwable{
        // set log context
        String METHOD_NAME = "checkIfRuleListExist";
        String oamLogCntx = oamLogCntx(clNm, METHOD_NAME, ctx);
        Logger.println(oamLogCntx,"In", 0);
        EventResult result = null;
        // Check whether a reference to bobj object exists
        String bobjKey = page.getProperty(RULE_LIS_ORIG_KEY);
        SplRuleAssocList bobj = (SplRuleAssocList) getCachedObject(ctx, bobjKey);
        if (bobj == null) {
        	String error = Misc.getResourceBundleMessage(RULE_LIST_NA,
    			RB_SRB,
    			ctx); 
        	Logger.println(oamLogCntx,"lBOBJkey:" + bobjKey, 0);
        	Logger.println(oamLogCntx,"Error:" + error, 0);
            result = CreateEditMgrHandler.getErrorPage(ctx, page, error);
        }                
        Logger.println(oamLogCntx,"Out", 0);
        return result; 
	}
	
	
}
