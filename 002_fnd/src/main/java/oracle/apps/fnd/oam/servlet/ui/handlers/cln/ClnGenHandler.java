/*
 * Handles the general cloning page. The event handlers copy the submitted tier, component and
 * cloning-type choices into the ClnTaskInterview business object and validate them. The renderer
 * callback turns the same object back into a data map that drives the page's radios, checkboxes
 * and choice list. doUpdateClnGen hands the event to one of two form-state methods, checks that
 * components exist, warns once about multiple targets, and tracks the merge option. Page-scoped
 * state lives in the data container: the error and info messages, the warning flags and the saved
 * merge option. The result code goes back in an EventResult.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.cln;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.bobj.cln.AppNode;
import oracle.apps.fnd.oam.bobj.cln.ClnTaskInterview;
import oracle.apps.fnd.oam.bobj.cln.SysNode;
import oracle.apps.fnd.oam.bobj.cln.SysNodeList;
import oracle.apps.fnd.oam.sdk.clninfra.ClnException;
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
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

public class ClnGenHandler extends ClnBaseHandler {
     // SETUP: RCS identifier
     public static final String      RCS_ID =
     "$Header: ClnGenHandler.java 120.1 2005/08/31 02:02:22 devuser noship $";

     // GLOBAL CONSTANTS
     private static boolean     DEBUG = false;
     /**
      * Used as the log context and as a prefix on the warning keys, so these flags get entries in
      * the shared data container that are set apart from other keys.
      */
     public static final String clNm  = "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnGenHandler";
     public static final String pgNm  = "oam.cln.gen";

     // CONSTANTS
     private static final String DELIM_COMP                     = ",";
     /**
      * The prefix and the suffix are joined with no separator, so the stored key is the full class
      * name followed directly by the suffix text.
      */
     private static final String KEY_SINGLE_TARGET_WARNING      = clNm + "KEY_SINGLE_TARGET_WARNING";
     private static final String KEY_MERGED_TARGET_WARNING      = clNm + "KEY_MERGED_TARGET_WARNING";
     /**
      * Not prefixed. getGenData stores this key only while it is absent, so it keeps the first
      * merge option value seen.
      */
     private static final String KEY_CURR_MERGE_OPT_VAL         = "KEY_CURR_MERGE_OPT_VAL";

     // -- GENERAL CLONING PARAMS
     public static final String GEN_CLN_COMP      = "CLN_COMP";
     public static final String GEN_CLN_TYPE      = "CLN_TYPE";

     // -- GENERAL CLONING KEYS
     public static final String KEY_CLN_COMP          = "cln_comp";
     public static final String KEY_CLN_TYPE          = "cln_type";
     public static final String KEY_CLN_TYPE_INTERNAL = "cln_type_internal";
     /**
      * Values of the "tier" request parameter. getGenData also uses them as map keys holding the
      * Boolean state of each tier choice.
      */
     public static final String KEY_ALL_TIERS_SEL     = "all";		// ALL TIERS = APPL_TOP + TECH_STACK + DB + RDBMS_HOME
     public static final String KEY_APP_TIER_SEL      = "app";		// APP TIER  = APPL_TOP + TECH_STACK
     public static final String KEY_DB_TIER_SEL       = "db";		// DB  TIER  = DB + RDBMS_HOME
     public static final String KEY_SPECIFY_COMPS_SEL = "sp";
     // CLONE COMPONENT VALUES
     public static final String KEY_APPL_TOP_VAL      = "APPL_TOP";
     public static final String KEY_RDBMS_HOME_VAL    = "RDBMS_HOME";
     public static final String KEY_TECH_STACK_VAL    = "TECH_STACK";
     public static final String KEY_DB_VAL            = "DB";
     
     public static final String KEY_CLN_TYPE_OPTIONS = "cln_type_opt";

     public static final String KEY_TIER                 = "tier";
     public static final String KEY_RENDER_MERGE_OPTION  = "render_mrg_option";

	/*
	------------------------------------------------
	-- EVENT HANDLERS
	------------------------------------------------
	*/
    public static EventResult doUpdateClnGen(BajaContext bajaContext, Page bajaPage, PageEvent bajaEvent, String type) throws Throwable {
        Logger.systemOutPrintln("IN: doUpdateClnComps");
        final int      CLL = 0;

        String         cnx = oamLogCntx(clNm, "doUpdateClnComps", bajaContext);
        Logger.println(cnx , "In", CLL);

        String msgKey = null;

        Logger.println("UPDATE CLONE COMP: printing Event", CLL);
        ClnBaseHandler.print(bajaEvent);
        
        // call to update form parameter into container / business object
        if (!oracle.apps.fnd.oam.sdk.util.JavaUtil.isNullOrEmpty(type)) {
        	// An empty or null type copies nothing into the business object. Validation below then
        	// checks whatever components were saved on an earlier submit.
        	if (type.equals(GEN_CLN_COMP))		maintainFormStateClnComps(bajaContext, bajaPage, bajaEvent);
        	else if (type.equals(GEN_CLN_TYPE)) maintainFormStateClnType (bajaContext, bajaPage, bajaEvent);
        }
        
        // Messages put here are read by the page, and values put here persist across submits of
        // this page.
        Hashtable dataContainer = ClnGenHandler.getContainer(bajaContext, bajaPage);
        boolean hasError = false;

        // ---- VALIDATE THAT ATLEAST ONE COMPONENT HAS BEEN SELECTED
        ClnTaskInterview bobj = getBObj (bajaContext, bajaPage);

        // An empty component string is what maintainFormStateClnComps stores when no tier or
        // checkbox was chosen. It yields RC_VAL_ERROR with the translated message under
        // "VAL_ERR_KEY".
        if (oracle.apps.fnd.oam.sdk.util.JavaUtil.isNullOrEmpty(bobj.getCloneComponents())) {
            hasError = true;

            String lMessage = getTranslatedLabel(bajaContext, "CLN_VE_NO_COMPONENTS_SELECTED");

            // -- SAVE THE ERROR MESSAGE IN THE DATA CONTAINER
            dataContainer.put("VAL_ERR_KEY", lMessage);
        }
        
        // The single-target warning runs only on a cloning-type submit whose components passed the
        // check above.
        if (!hasError && type.equals (GEN_CLN_TYPE)) {
        	Logger.systemOutPrintln("GEN_CLN_TYPE");

            String ct = bobj.getCloneType();
            SysNodeList lTargets = bobj.getTargetAppNodes();
            
            // WARNING SINGLE TARGET FOR SS AND MS
            if (!oracle.apps.fnd.oam.sdk.util.JavaUtil.isNullOrEmpty(ct) && lTargets != null && (ct.equals("SS") || ct.equals("MS")) && lTargets.size() > 1) {
            	// The warning applies only when the clone type is "SS" or "MS" and there are two
            	// or more target app nodes. The translated label of the type fills argument {0} of
            	// the translated pattern through MessageFormat.
            	msgKey = getTranslatedLabel(bajaContext, "CLN_INFO_S_WITH_MULTIPLE_TARGETS");
            	String ctType = getTranslatedLabel(bajaContext, "CLN_TYPE_" + ct);
            	Object   args[]= { ctType };
                String   lMessage = new MessageFormat(msgKey).format(args);

            	// On the first such submit, hasWarned stores the message and the flag and returns
            	// false, so the page gets RC_VAL_ERROR and shows the info message. If the user
            	// submits again unchanged, the flag is consumed and the submit succeeds. The
            	// targets are then reset to their defaults and the cached wrapper list is cleared,
            	// so the node page rebuilds it.
            	if (!hasWarned(bajaContext, bajaPage, KEY_SINGLE_TARGET_WARNING, lMessage)) {
                    hasError = true;
                }
            	else {
                    Logger.systemOutPrintln("Already warned !");
                    // reinitialize target nodes
                    bobj.reinitTargetAppNodes();
                    ClnNodesHandler.clearCachedObjects(bajaContext, bajaPage, "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnNodesHandlerBOBJ_EDIT_APP_WRAPPER_LIST_KEY");
                }
            }
            else clearWarning(bajaContext, bajaPage, KEY_SINGLE_TARGET_WARNING);
        }
        
        // MERGE_OPTION
        if (type.equals(GEN_CLN_TYPE)) {
            // An absent or empty merge parameter counts as "N", so an unchecked option reads as
            // No.
            String merge_yes = bajaEvent.getParameter ("mrg_option_val");
            if (oracle.apps.fnd.oam.sdk.util.JavaUtil.isNullOrEmpty(merge_yes)) merge_yes = "N";
            boolean initializeNodes = false;
            boolean resetTargetApps = false;
            
            // CONDITION 1: FIRST TIME USER COMES HERE
            if (!isEdit(bajaContext, bajaPage)) {
            	// CHECK IF WE ALREADY HAVE A SAVED VALUE
            	if (dataContainer.get("mrg_option_val") == null) {
            		initializeNodes = true;
            				
            		// Only on the first pass in non-edit mode, with no saved option yet: choosing
            		// "Y" empties the targets before any user edits.
            		if (merge_yes.equals("Y")) {
            			bobj.getTargetAppNodes().clear();
            			Logger.println("CLNMRG: First time .. Cleared Target App Nodes for merge", CLL);
            		}
            	}

            }
        	
            // CONDITION: CHECK IF USER CHANGED THE OPTION
        	// -- FROM YES TO NO ... RESET NODES
        	String currMergeOptVal = getMergeOptionVal(bajaContext, bajaPage);
        	// The previous value comes from the container or, on the first pass, from whether the
        	// targets already hold merged nodes. For example, saved "Y" and submitted "N" restores
        	// the default targets. Saved "N" and submitted "Y" empties them. Equal values leave
        	// the targets alone.
        	if (currMergeOptVal.equals ("Y") && merge_yes.equals("N")) {
        		Logger.println("CLNMRG: Encountered merge option change Yes -> No", CLL);
        		resetTargetApps = true;
        		bobj.reinitTargetAppNodes();
        		ClnNodesHandler.clearCachedObjects(bajaContext, bajaPage, "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnNodesHandlerBOBJ_EDIT_APP_WRAPPER_LIST_KEY");
        		
        		Logger.println ("CLNMRG: Reinitialized target nodes to default.", CLL);
        	}
            // -- NO TO YES 
        	else if (currMergeOptVal.equals ("N") && merge_yes.equals("Y")) {
        		Logger.println("CLNMRG: Encountered merge option change No -> Yes", CLL);
        		resetTargetApps = true;
        		bobj.getTargetAppNodes().clear();
        		ClnNodesHandler.clearCachedObjects(bajaContext, bajaPage, "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnNodesHandlerBOBJ_EDIT_APP_WRAPPER_LIST_KEY");
        		
        		
        		Logger.println ("CLNMRG: Cleared target app nodes.", CLL);
        	}
        	
        	// -- SAVE THE MERGE_OPTION_VAL
            dataContainer.put ("mrg_option_val", merge_yes);
            // The stored value becomes the baseline for the next submit's comparison and for the
            // rendered option.
            Logger.println("CLNMRG: Saved Merge Option Value: " + merge_yes, CLL);
        }

        // CREATE THE EVENT FOR THE PAGE LIFECYLE ENGINE
        final EventResult result = new EventResult(bajaPage);

        String resultCode;
        
        // The page lifecycle picks the next page from this code, and any validation error or
        // pending warning above keeps the user on RC_VAL_ERROR.
        if (hasError)		resultCode = "RC_VAL_ERROR";
        else				resultCode = "RC_SUCCESS";

        // Set the result in the event
        result.setProperty("RESULT_CODE_KEY", resultCode);

        Logger.println(cnx ,"Out", CLL);
        return result;
    }
    
    /**
     * The loop walks from the last index down, so removing an element never shifts one not yet
     * visited. For example, with size 3 and merged nodes at 0 and 2, index 2 is removed, index 1
     * is kept, then index 0 is removed. Removal goes through getList(), the node list's backing
     * list.
     */
    private static void removeMergedAppTargetNodes (BajaContext c, Page p) throws java.lang.Exception {
        SysNodeList lTargets = getBObj(c, p).getTargetAppNodes();
        
        // LOOP THROUGH ALL TARGET NODES AND REMOVE ONES WHICH ARE MERGED
        for (int i = (lTargets.size() - 1); i >= 0; i--) {
        	if (((AppNode)lTargets.get(i)).isMerged())  lTargets.getList().remove(i);
        }
    }

    /**
     * Two-step toggle. If the flag is set, it is removed and true is returned, so a third submit
     * would warn again. Otherwise the message goes under "INFO_MSG_KEY", the flag is set and false
     * is returned.
     */
    private static boolean hasWarned(BajaContext bajaContext, Page bajaPage, String key, String msg) {
    	boolean hasWarned = false;
        Hashtable dataContainer = getContainer(bajaContext, bajaPage);
        Boolean b = (Boolean) dataContainer.get(key);
        
        if (b != null && b.booleanValue()) {
            Logger.systemOutPrintln("Already warned !");
            hasWarned = true;

            // REMOVE THE KEY FOR RESET
            dataContainer.remove(key);
        }
        else {
            Logger.systemOutPrintln("Not Warned Yet preparing warning msg !");       
            dataContainer.put("INFO_MSG_KEY", msg);
            dataContainer.put(key, Boolean.TRUE);
        }
        
        return hasWarned;
    }
    
    /**
     * Dropping the flag means that when the warning condition next arises, the user sees the
     * warning again before the submit is accepted.
     */
    private static void clearWarning (BajaContext c, Page p, String key) {
        Hashtable h = getContainer(c, p);
        Boolean b = (Boolean) h.get(key);
    	if (b != null) h.remove (key);
    }
    
	public static void maintainFormStateClnComps(BajaContext bajaContext, Page bajaPage, PageEvent bajaEvent) throws java.lang.Throwable {
		// FORM ELEMENTS
		// -- cloning component tier selected
		// -- cloning components selected
		
        final int      CLL = 0;
        String         cnx = oamLogCntx(clNm, "maintainFormStateClnComps", bajaContext);
        Logger.println(cnx , "In", CLL);

        Logger.println("PRINTING COMPS EVENT: ", CLL);
        print(bajaEvent);

        // ---- GET DATA CONTAINER IN BAJA
        ClnGenHandler.getContainer(bajaContext);
        PageUtil.getDecodedPageProperty(bajaContext, bajaPage, "target");

        // The tier radio value picks the components. An empty or unknown value leaves the string
        // empty.
        String lTier = bajaEvent.getParameter (KEY_TIER);
        Logger.println("Selected Option (tier): " + lTier, CLL);
        
        // COMPONENTS PASSED TO BUSINESS OBJECT
        String comps = "";
        
        if (!oracle.apps.fnd.oam.sdk.util.JavaUtil.isNullOrEmpty(lTier)) {
            if      (lTier.equals (KEY_ALL_TIERS_SEL)) {
            	// Same as the four component constants joined by DELIM_COMP in this order.
            	// getGenData matches this exact string to re-select the all-tiers radio.
            	comps = "APPL_TOP,TECH_STACK,DB,RDBMS_HOME";
            }
            else if (lTier.equals (KEY_APP_TIER_SEL)) {
            	comps = KEY_APPL_TOP_VAL + DELIM_COMP + KEY_TECH_STACK_VAL;
            }
            else if (lTier.equals (KEY_DB_TIER_SEL)) {
            	comps = KEY_DB_VAL + DELIM_COMP + KEY_RDBMS_HOME_VAL;
            }
            else if (lTier.equals (KEY_SPECIFY_COMPS_SEL)) {
                // Each non-empty checkbox parameter appends its component in the fixed order
                // APPL_TOP, TECH_STACK, DB, RDBMS_HOME. A delimiter goes in only once something
                // precedes it. For example, TECH_STACK and DB checked gives "TECH_STACK,DB".
                // Checking only APPL_TOP and TECH_STACK gives the same string as the app tier, so
                // the page later shows the app tier radio.
                String lApplTop = bajaEvent.getParameter ("APPL_TOP");
                Logger.println("APPL_TOP: " + lApplTop, CLL);
                if (!oracle.apps.fnd.oam.sdk.util.JavaUtil.isNullOrEmpty(lApplTop)) comps += KEY_APPL_TOP_VAL;

                String lTechStack = bajaEvent.getParameter ("TECH_STACK");
                Logger.println("TechStack: " + lTechStack, CLL);
                if (!oracle.apps.fnd.oam.sdk.util.JavaUtil.isNullOrEmpty(lTechStack)) { 
                	if (!oracle.apps.fnd.oam.sdk.util.JavaUtil.isNullOrEmpty(comps)) comps += DELIM_COMP;
                	comps += KEY_TECH_STACK_VAL;
                }

                String lDb = bajaEvent.getParameter ("DB");
                Logger.println("DB: " + lDb, CLL);
                if (!oracle.apps.fnd.oam.sdk.util.JavaUtil.isNullOrEmpty(lDb)) { 
                	if (!oracle.apps.fnd.oam.sdk.util.JavaUtil.isNullOrEmpty(comps)) comps += DELIM_COMP;
                	comps += KEY_DB_VAL;
                }
                
                String lRdbmsHome = bajaEvent.getParameter("RDBMS_HOME");
                Logger.println("lRdbmsHome: " + lRdbmsHome, CLL);
                if (!oracle.apps.fnd.oam.sdk.util.JavaUtil.isNullOrEmpty(lRdbmsHome)) { 
                	if (!oracle.apps.fnd.oam.sdk.util.JavaUtil.isNullOrEmpty(comps)) comps += DELIM_COMP;
                	comps += KEY_RDBMS_HOME_VAL;
                }
                
            }
        }
        
        Logger.println("COMPONENTS FROM EVENT: " + comps, CLL);

        // SAVING CLONE COMPS
        ClnTaskInterview bobj = getBObj(bajaContext, bajaPage);
        // Replaces any earlier components outright, even with an empty string.
        bobj.setCloneComponents(comps);
        Logger.println(cnx ,"Out", CLL);
	}
	
	public static void maintainFormStateClnType (BajaContext bajaContext, Page bajaPage, PageEvent bajaEvent) throws java.lang.Throwable {
		// FORM ELEMENTS
		// -- cloning type selected
		
        final int      CLL = 0;
        String         cnx = oamLogCntx(clNm, "maintainFormStateClnComps", bajaContext);
        Logger.println(cnx , "In", CLL);

        Logger.println("PRINTING COMPS EVENT: ", CLL);
        print(bajaEvent);

        // ---- GET DATA CONTAINER IN BAJA
        ClnGenHandler.getContainer(bajaContext);
        PageUtil.getDecodedPageProperty(bajaContext, bajaPage, "target");

        // The internal type code from the request is stored as is, and it may be null if the
        // parameter is absent.
        String cty = bajaEvent.getParameter (KEY_CLN_TYPE_INTERNAL);
        Logger.println("CLONING TYPE FROM EVENT: " + cty, CLL);
        // SAVING CLONING TYPE
        ClnTaskInterview bobj = getBObj(bajaContext, bajaPage);
        bobj.setCloneType(cty);

        Logger.println(cnx ,"Out", CLL);
	}

    /*
    -- RENDERER HANDLERS
    */
    public static DataObject getGenData(RenderingContext rctx, String type, String bcd) {
        String         cnx = oamLogCntx(clNm, "getGenData", rctx);
        Logger.println(cnx , "In", 1);

        Exception error = null;
        DictionaryData data = null;
        BajaContext bajaContext = BajaRenderingContext.getBajaContext(rctx);
        Page bajaPage = BajaRenderingContext.getPage(rctx);
        // The decoded page is used for the business object and merge option lookups below.
        bajaPage = PageUtil.getDecodedPage(bajaContext, bajaPage);

        try {
            final Hashtable dataContainer = getContainer(bajaContext);
            final ClnTaskInterview bObj = getBObj(bajaContext, bajaPage);

            // PROCESS COMPONENTS FOR DISPLAY
            Boolean allTiersVal = Boolean.FALSE;
            Boolean appTierVal  = Boolean.FALSE;
            Boolean dbTierVal   = Boolean.FALSE;
            Boolean specTierVal = Boolean.FALSE;
            
            String applTopVal = "N";
            String rdbmsHomeVal = "N";
            String techStackVal = "N";
            String dbVal = "N";
            
            String comps   = bObj.getCloneComponents();
            String cloneType = bObj.getCloneType();
            
            ArrayMap map = new ArrayMap(2);
            
            String displayStr = getClnComponentsDisplayStr(bajaContext, comps);
            // The label key is built by concatenation, so a null clone type looks up
            // "CLN_TYPE_null".
            String cloneTypeDisplayStr = getTranslatedLabel(bajaContext, "CLN_TYPE_" + cloneType);
            // An exact match selects one preset tier radio. Any other non-empty string selects the
            // specify radio and sets the flag to "Y" for each known token. For example,
            // "DB,APPL_TOP" sets applTopVal and dbVal. An empty string selects the specify radio
            // with every flag "N".
            if      (!oracle.apps.fnd.oam.sdk.util.JavaUtil.isNullOrEmpty (comps)) {
                if (comps.equals("APPL_TOP,TECH_STACK,DB,RDBMS_HOME"))    	allTiersVal = Boolean.TRUE;
                else if (comps.equals("DB,RDBMS_HOME"))					dbTierVal   = Boolean.TRUE;
                else if (comps.equals("APPL_TOP,TECH_STACK"))				appTierVal  = Boolean.TRUE;
                else {
                    specTierVal = Boolean.TRUE; 
                    
                    // CHECK THE INDIVIDUAL COMPS - tokenize them
                    StringTokenizer lst = new StringTokenizer(comps, DELIM_COMP);
                    while (lst.hasMoreTokens()) {
                    	String token = lst.nextToken();
                    	
                    	if (token.equals(KEY_APPL_TOP_VAL))		applTopVal   = "Y";
                    	else if (token.equals(KEY_TECH_STACK_VAL)) 	techStackVal = "Y";
                    	else if (token.equals(KEY_RDBMS_HOME_VAL))	rdbmsHomeVal = "Y";
                    	else if (token.equals(KEY_DB_VAL))			dbVal        = "Y";
                    	
                    }
                }
            }
            else { 
                specTierVal = Boolean.TRUE;
            }

            // MERGE OPTION IS RENDERED ONLY IF THE SOURCE APP NODES CAN BE MERGED
            SysNodeList srcApps = bObj.getSrcAppNodes();
            bObj.getTargetAppNodes();
            
            Boolean renderMergeOption = Boolean.FALSE;
            String mrgOptionVal       = "N";
            
            // When the source nodes cannot merge, the option is hidden, its value stays "N" and no
            // "mrg_option_val" entry is put in the map.
            if (srcApps.canMerge()) {
                renderMergeOption = Boolean.TRUE;
                
                mrgOptionVal = getMergeOptionVal(bajaContext, bajaPage);
                map.put("mrg_option_val", mrgOptionVal);
            }

            // Only the first value is recorded. Later renders leave an existing entry untouched.
            if (dataContainer.get(KEY_CURR_MERGE_OPT_VAL) == null) dataContainer.put(KEY_CURR_MERGE_OPT_VAL, mrgOptionVal);

            map.put(KEY_RENDER_MERGE_OPTION, renderMergeOption);
            
            // TIERS TABLE
            map.put(KEY_ALL_TIERS_SEL, allTiersVal);
            map.put(KEY_DB_TIER_SEL, dbTierVal);
            map.put(KEY_APP_TIER_SEL, appTierVal);
            map.put(KEY_SPECIFY_COMPS_SEL, specTierVal);
            
            // COMPONENTS TABLE
            map.put(KEY_APPL_TOP_VAL, applTopVal);
            map.put(KEY_TECH_STACK_VAL, techStackVal);
            map.put(KEY_RDBMS_HOME_VAL, rdbmsHomeVal);
            map.put(KEY_DB_VAL, dbVal);
            
            // CLONE TYPE AND COMPENENTS
            map.put(KEY_CLN_COMP,  displayStr);
            map.put(KEY_CLN_TYPE_INTERNAL, cloneType);
            map.put(KEY_CLN_TYPE,  cloneTypeDisplayStr);
            
            // This call throws ClnException when there are no source app nodes. The catch above
            // turns that into an error result.
            map.put(KEY_CLN_TYPE_OPTIONS, prepareCloningTypeList (bajaContext, bajaPage));
            
            data = new DictionaryData(map);

        } catch (Exception e) {
            Logger.println(e, 3);
            error = e;
        }
        
        DataObject dMap = getDataMap(error, data);

        Logger.println(cnx ,"Out", 1);
        return dMap;
    }
    
    /**
     * A saved value from an earlier submit wins. Otherwise the value is "Y" exactly when the
     * current targets already contain merged nodes.
     */
    private static String getMergeOptionVal (BajaContext c, Page p) throws java.lang.Exception {
    	String mrgOptionVal = null;
    	Hashtable h = getContainer (c, p);
        SysNodeList targetApps = null;
        targetApps = getBObj(c, p).getTargetAppNodes();
        
        // UI VALIDATION - VALUE FROM LAST PAGE STORED 
        mrgOptionVal = (String)h.get("mrg_option_val");
        if (oracle.apps.fnd.oam.sdk.util.JavaUtil.isNullOrEmpty(mrgOptionVal)) { 
            if (targetApps.hasMergedNodes()) mrgOptionVal = "Y";
            else                   		  mrgOptionVal = "N";
        }
        return mrgOptionVal;
    }

	/**
	 * Logs entry and delegates to the shared lookup of the business object for this context and
	 * page.
	 */
	private static ClnTaskInterview getBObj(BajaContext context,
			Page page) throws java.lang.Exception {
		String cnx = oamLogCntx(clNm, "getBObj", context);
		Logger.println(cnx, "In", 1);
		return getClnTaskInterviewBObj (context, page);
	}
	
	/**
	 * Builds the list of cloning types offered for the selected source nodes.
	 * 
	 * @param context
	 * @param page
	 * @return code / meaning list of cloning types
	 * @throws java.lang.Exception
	 * 
	 * NOTE:
	 * 1. More than one source app node: only multi-multi is offered
	 * 2. Exactly one source app node: single types are offered, unless a selected DB
	 *    component lives on a host without a source app node
	 */
	public static DataObjectList prepareCloningTypeList (BajaContext context, Page page) throws java.lang.Exception {
		Logger.println("CLN: prepareCloningTypeList IN", 0);
		ClnTaskInterview bobj = getClnTaskInterviewBObj(context, page);
		
        SysNodeList srcAppNL = bobj.getSrcAppNodes(); 
        
		DictionaryData[] lData = null;
		
		String[][] lTypes = null;
		int n = -1;
		// Each row is a code followed by its translated meaning. The rows become the "code" and
		// "meaning" entries of the list.
		String[][] singleTarget = {{"SS", getTranslatedLabel(context, "CLN_TYPE_SS")},
			  							      	    {"SM", getTranslatedLabel(context, "CLN_TYPE_SM")}};
		
		String[][] multiTarget = {

			{"MM", getTranslatedLabel(context, "CLN_TYPE_MM")}
						 };
		getTranslatedLabel(context, "CLN_TYPE_MS");

		// With two or more source app nodes, only "MM" is offered.
		if (srcAppNL.size() > 1) {
			lTypes = multiTarget;
			n = lTypes.length;
		}
		else if (srcAppNL.size() == 1) {
            // IF A SELECTED DB NODE IS ON A HOST WITHOUT A SOURCE APP NODE .. ONLY OFFER MULTI TYPES
			if (bobj.containsComponent("DB") || (bobj.containsComponent("RDBMS_HOME"))) {
				boolean hasMultiMode = false;
				
				// For each source DB node, looks for a source app node with the same name and
				// s_domainname. The first miss switches to multi types. For example, one app node
				// on one host and a DB node on another host offers only "MM".
				SysNodeList srcDbNL = bobj.getSrcDbNodes();
				for (int i = 0; i < srcDbNL.size(); i++) {
					SysNode lDbNode = srcDbNL.get(i);
					SysNode lAppNodeForCurrentDBNode = srcAppNL.getNode(lDbNode.getName(), lDbNode.getAttributeVal("s_domainname")); 
					if (lAppNodeForCurrentDBNode == null) {
						Logger.println("CLN: Found DB Node on Separate Host -> " + lDbNode.getName() + " " + lDbNode.getAttributeVal("s_domainname"), 0);
						hasMultiMode = true;
						break;
					
					}
				}
				
				if (hasMultiMode == true)
				{
					n = multiTarget.length;
					lTypes = multiTarget;
				}
				else
				{
					n = singleTarget.length;
					lTypes = singleTarget;
				}
				
			}
			else
			{
				n = singleTarget.length;
				lTypes = singleTarget;
			}
		}
		else {
			Logger.println ("CLN: App Tier Node List size == 0", 0); 
			// With no source app nodes, no list is built and the exception propagates to the
			// caller.
			throw new ClnException ("Source App Tier Node List size is 0");
		}

		// In every branch that reaches here, n equals lTypes.length, so the loop fills each slot.
		lData = new DictionaryData[n];
		
		// build the code / meaning list
		for (int i=0; i<lTypes.length; i++) {
			String code = lTypes[i][0];
			String meaning = lTypes[i][1];

			ArrayMap codeMeaningDataTmp = new ArrayMap(2);
			codeMeaningDataTmp.put ("code",    code);
			codeMeaningDataTmp.put ("meaning", meaning);
			Logger.println ("ADDED CLONING TYPE: " + code, 0);
			lData[i] = new DictionaryData(codeMeaningDataTmp);
		}

		ArrayDataSet ds = new ArrayDataSet(lData);
		Logger.println("CLN: prepareCloningTypeList OUT", 0);
		return ds;
	}

}
