/*
 * Builds the data and handles the events for a dashboard of critical activities, which are
 * programs grouped by program type and then by application. getCritActData gets a
 * CriticalActivityList through getCritActBObj, which keeps it in a cache and reloads it from the
 * apps database when it is absent, when the page is reloaded, or once after setRefresh has put a
 * flag in the session. prepareCritActData then turns the list into a four-level tree whose leaf
 * nodes carry display strings, status images and link URLs, each gated by custom function flags or
 * by access checks cached in the session. The event handlers either return a disable result or
 * navigate to another page, and doHGridEvent rebuilds the grid's expand and collapse state from
 * the request parameters.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.systems;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Date;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.systems.CriticalActivity;
import oracle.apps.fnd.oam.bobj.systems.CriticalActivityList;
import oracle.apps.fnd.oam.bobj.systems.RepeatInterval;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.ConcProgURLProvider;
import oracle.apps.fnd.oam.sdk.util.ssf.SubmitRequestURLProvider;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.SimpleTreeData;

// ===========================================================================
// Title:        CriticalActivityHandler.java
//
// Type:         Classes CriticalActivityHandler
//
// Description:  Implements the information artifacts that appear on the
//              "Critical Activities Dashboard" page
//
// ===========================================================================


public class CriticalActivityHandler extends OAMHandler {

    public static final String RCS_ID =
    "$Header: CriticalActivityHandler.java 120.1.12020000.8 2021/08/18 16:34:26 devuser ship $";
    /**
     * Not final, so it can be changed at run time; it only gates the entry log line in
     * getCritActData.
     */
    private static boolean DEBUG = true;
    public static final String clNm =
        "oracle.apps.fnd.oam.servlet.ui.handlers.systems.CriticalActivityHandler";
        
    /**
     * Suffix appended to the container's "key" value in getCritActBObj, which gives the cache key
     * under which the activity list is stored.
     */
    private static final String SM_KEY_CA_BOBJ =
       "SM_KEY_CA_BOBJ";
    
    /**
     * Session flag set by setRefresh and removed by the next getCritActBObj call, so each refresh
     * forces exactly one reload from the database.
     */
    protected static final String SM_KEY_CA_REFRESH =
       "SM_KEY_CA_REFRESH" + clNm;
       
    /**
     * Session key under which canAccessProgDetails stores its answer, so the function check runs
     * once per session rather than once per leaf row.
     */
    private static final String KEY_CAN_ACESS_PROG_DET =
       clNm + "KEY_CAN_ACESS_PROG_DET";
    /**
     * Session key under which canSubmitNewRequest stores its answer, cached the same way as the
     * program details answer.
     */
    private static final String KEY_CAN_SUBMIT_NEW_REQ =
       clNm + "KEY_CAN_SUBMIT_NEW_REQ";
       
    /**
     * Property names stored on each leaf node by prepareCritActData; whatever renders the tree
     * looks values up by these exact strings, so they must match on both sides.
     */
    private static final String KEY_LR_DATE = "lrdate";
    private static final String KEY_LR_REQ_ID = "lrreqid";
    private static final String KEY_LR_OUTCOME = "lroutcome";
    private static final String KEY_LR_OUTCOME_IMG = "lroutcomeimg";
    private static final String KEY_LR_OUTCOME_IMG_SD = "lroutcomeimgsd";
    private static final String KEY_LR_REQ_ID_DEST = "lrreqiddest";
    /**
     * Set on every node: group nodes at levels 0 to 2 get "OraInstructionTextStrong" and leaf
     * nodes get "OraInstructionText".
     */
    private static final String KEY_NODE_STYLE = "style";
    private static final String KEY_ORA_RECO_FREQ = "orarecofreq";
    private static final String KEY_USER_RECO_FREQ = "userrecofreq";
    private static final String KEY_SUCCESS_RATE = "successrate";
    private static final String KEY_SUCCESS_RATE_DEST = "successratedest";
    private static final String KEY_FREQ_DEV_ORA_RECO_IMG = "freqdevorarecoimg";
    private static final String KEY_FREQ_DEV_USER_RECO_IMG =
        "freqdevuserrecoimg";
    private static final String KEY_FREQ_DEV_ORA_RECO_IMG_SD =
        "freqdevorarecoimgsd";
    private static final String KEY_FREQ_DEV_USER_RECO_IMG_SD =
        "freqdevuserrecoimgsd";
    private static final String KEY_INFO_IMG = "infoimg";
    private static final String KEY_INFO_IMG_SD = "infoimgsd";
    private static final String KEY_INFO_IMG_DEST = "infoimgdest";
    private static final String KEY_RUN_IMG = "runimg";
    private static final String KEY_RUN_IMG_SD = "runimgsd";
    private static final String KEY_RUN_IMG_DEST = "runimgdest";

    /**
     * Resource bundle key for the short description of the run icon; it is set on a leaf only when
     * the user may submit new requests.
     */
    private static final String RB_KEY_RUN_IMG_SD = "RUN_IMG_SHORT_DESC";
    /**
     * Parameter names used in the link parameter maps built for the activity summary and success
     * rate pages.
     */
    public static final String PP_PROG_NAME = "pn";
    public static final String PP_APP_ID = "appid";
    public static final String PP_PROG_ID = "progid";
    public static final String PP_AS_NAME = "asn";
    
    /**
     * Prefix for every custom function key below.
     */
    protected static final String lPageKey = "APP_SYSTEM";

   /**
    * Custom Function keys
    */
    protected static final String CF_ACTSUM = lPageKey + ".ACTSUM";
    /**
     * The update frequency and modify monitored list keys are checked by doDisableEvent before
     * their handlers navigate; the activity summary, success rate and request detail keys gate the
     * leaf links, read with a "_R" suffix.
     */
    protected static final String CF_UPDATE_FREQ = lPageKey + ".UPDFREQ";
    protected static final String CF_MODIFY_MONITORED_LIST =
        lPageKey + ".MODMON";
    protected static final String CF_SUCCRATE = lPageKey + ".SUCCRATE";
    protected static final String CF_REQDET = lPageKey + ".REQDET";
    /**
     * Passed to OAMHandler.getFunctionsCustomization by this class's getFunctionsCustomization, so
     * only these five keys can be looked up in the returned data object.
     */
    private static final String[] sCustomFunction =
    {
        CF_ACTSUM,
        CF_UPDATE_FREQ,
        CF_MODIFY_MONITORED_LIST,
        CF_SUCCRATE,
        CF_REQDET
    };  

   /**
    * Custom Function values
    */
    private static final boolean[] sCustomFunctionT =
        { true, //activity summary
          true, false,  //update freq, modify monitored list
          true, true };
    /*
     * Builds the HGrid state proxy from the parameters of the HGrid event
     * @param context the rich client context
     * @param currentPage the rich page
     * @param pageEvent the event entered
     */
    public static EventResult doHGridEvent(BajaContext context, Page currentPage,
                                           PageEvent pageEvent)
    {
        // The proxy is chosen by event name: "collapseAll" and "expandAll" pass false or true with
        // the state and root, "focus" passes only state and root, and any other non-empty name
        // also passes the "node" parameter as the target.
        ClientStateHGridDataProxy cgp = null;
        if (pageEvent != null) {
            String state = pageEvent.getParameter("state");
            String root = pageEvent.getParameter("root");
            String target = pageEvent.getParameter("node");
            String property = pageEvent.getName();
            // A null event or an empty event name falls through to a default proxy built with no
            // state.
            if (!JavaUtil.isNullOrEmpty(property))
            {
                if (property.equals("collapseAll")) {
                    cgp =
                            new ClientStateHGridDataProxy(state, root, false);
                } else if (property.equals("expandAll")) {
                    cgp =
                            new ClientStateHGridDataProxy(state, root, true);
                } else if (property.equals("focus")) {
                  cgp = new ClientStateHGridDataProxy(state, root);
                } else {
                  cgp =
                          new ClientStateHGridDataProxy(state, root, target);
                }
            } else {
                cgp = new ClientStateHGridDataProxy();
            }
        } else {
            cgp = new ClientStateHGridDataProxy();
        }
        // The result stays on the current page and carries the proxy under "hGridProxy"; no
        // navigation happens.
        EventResult er = new EventResult(currentPage);
        er.setProperty("hGridProxy", cgp);
        
        return er;
    } 

    public static EventResult doRefresh(BajaContext context, Page page,
                                        PageEvent pageEvent) 
    throws Throwable
    {
        EventResult eResult = null;
        
        try
        {
           // The flag must be set before navigating, so that the next getCritActBObj call reloads
           // from the database instead of serving the cached list.
           setRefresh(context, page);

           // Navigates back to the same page's key with the page's own properties, which
           // re-renders the dashboard with the fresh data.
           String pageKey = getPageKey(page.getName());
           Page gp = setNavRoute(context, page, pageKey, page.getProperties());
           eResult = new EventResult(gp);
        }
        catch (final Exception e)
        {
            // Exceptions are caught before the Throwable catch, and both cases turn into an error
            // page showing the message instead of propagating.
            Logger.println(e, 3);
            eResult = createErrorPage(context, e.getMessage());
        }
        catch (Throwable t)
        {
            // A non-Exception throwable is wrapped in an OAMException only so that it can be
            // logged in the same way.
            Logger.println(new OAMException(t.getMessage(), t), 3);
            eResult = createErrorPage(context, t.getMessage());
        }

        return eResult;        
    }
    
    /**
     * Navigates to the Edit Monitored List page
     * @param context the rich client context
     * @param page the rich page
     * @param pageEvent the event entered
     */
    public static EventResult doEditMonitored(BajaContext context, Page page,
                                              PageEvent pageEvent)
        throws Throwable
    {
        //Check whether the link shall be disabled
        EventResult er =
            doDisableEvent(context, page, pageEvent, CF_MODIFY_MONITORED_LIST);
        // A non-null result means the link is disabled for this custom function, and it is
        // returned in place of the navigation.
        if (er != null) {
            return er;
        }
        
        return redirectToPage("OAMD_EDIT_MONITORED_LIST", context, page, pageEvent);
    }
    
    /**
     * Navigates to the Update Frequency page
     * @param context the rich client context
     * @param page the rich page
     * @param pageEvent the event entered
     */
    public static EventResult doUpdateFreq(BajaContext context, Page page,
                                           PageEvent pageEvent)
        throws Throwable
    {
        //Check whether the link shall be disabled
        EventResult er =
            doDisableEvent(context, page, pageEvent, CF_UPDATE_FREQ);
        // Same disable check as doEditMonitored, here keyed on the update frequency function.
        if (er != null) {
            return er;
        }
        return redirectToPage("OAMD_UPDATE_FREQ", context, page, pageEvent);
    }

   /**
    * Helper method to navigate to the specified page.
    * @param targetPageName the name of the page to navigate to
    * @param context the rich client context
    * @param page the rich page
    * @param pageEvent the event entered
    */
    public static EventResult redirectToPage(String targetPageName,
                                             BajaContext context, Page page,
                                             PageEvent pageEvent)
        throws Throwable
    {
        // The only parameter passed is "target", which carries the apps name from getAppsName so
        // that the target page works on the same system.
        ArrayMap paramMap = new ArrayMap();
        paramMap.put("target", getAppsName(context, page));
        Page gp =
            setNavRoute(context, page, targetPageName, paramMap);
        return new EventResult(gp);
    }
    
    /**
     * Get the content to display in the Critical Activities Dashboard
     * @param context the rendering context
     * @param pageKey the page key
     * @param pageParam the page parameter
     * @return DataObject the data object with table contents
     */
    public static DataObject getCritActData(RenderingContext context,
                                            String pageKey, String pageParam
                                           )
    {
        // Flow: decode the page, get the cached or reloaded activity list, build the tree, then
        // put the tree under "nodes" and the last update time under "updateTime".
        String methodName = "getCritActData";
        if (DEBUG) {
        Logger.println("In method: " + methodName, 0);
        }
        DictionaryData dictData = new DictionaryData();
        Exception ex = null;
        
        SimpleTreeData ctd = null;
        try{
            BajaContext bc = BajaRenderingContext.getBajaContext(context);
            Page p = BajaRenderingContext.getPage(context);
            // The page is decoded first, and the decoded page is what both getCritActBObj and the
            // link builders receive.
            p = PageUtil.getDecodedPage(bc, p);
            CriticalActivityList critActBObj = getCritActBObj(bc, p);
            ctd = prepareCritActData(bc, p, critActBObj, context, pageKey, pageParam);            
            dictData.put("nodes", ctd);
            // getCritActBObj records this time through setLastUpdateTime after each successful
            // database load, so it shows when the list was last read.
            dictData.put("updateTime",
                         getLastUpdateTime(bc, "", false));

        } catch (Exception exc){
            // The exception is not rethrown; getDataMap receives it together with dictData, which
            // holds neither "nodes" nor "updateTime" if the failure came before those puts.
            ex = exc;
            Logger.println(ex , 1);
            if (DEBUG)
            {
            }
        }                                          
        return getDataMap(ex, dictData);
    }

    /**
     * Prepares the TreeData object for the Critical Activity Dashboard table
     * @param bajaContext the rich client baja context
     * @param p the page
     * @param critActBObj the business object
     * @param rContext the rendering context
     * @param pageKey the page key
     * @param pageParam the page parameter
     * @return the tree data
     */
    private static SimpleTreeData prepareCritActData(BajaContext bajaContext,
                                                     Page p,
                                                     CriticalActivityList critActBObj,
                                                     RenderingContext rContext,
                                                     String pageKey, String pageParam)
        throws Exception
    {
        /* 
         * 0 - Critical Activities
         * 1 - Critical Activities.ProgramType
         * 2 - Critical Activities.ProgramType.ApplicationShortCode
         * 3 - Critical Activities.ProgramType.ApplicationShortCode.ProgramShortName
         */

        ResourceBundle resBundle =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                     bajaContext.getLocaleContext().getLocale());
        // Fetched once per call and then read for every leaf, using function key plus "_R"; a
        // missing or null value is treated as false.
        DataObject customizeFuncObj
            = getFunctionsCustomization(rContext, pageKey, pageParam);
            
        // The apps name is reused as the "target" parameter in every link built below.
        String targetURL = getAppsName(bajaContext, p);
        // Level 0 root node; level 1 groups by program type, level 2 by application short name,
        // and level 3 holds one leaf per activity.
        SimpleTreeData ctd = new SimpleTreeData();
        Logger.println("Created new Level 0 Node", 0);
        ctd.setText(resBundle.getString("OAMD_CRIT_ACT"));
        ctd.setExpandable("expanded");
        ctd.put(KEY_NODE_STYLE, "OraInstructionTextStrong");
        SimpleTreeData child_1 = null;
        SimpleTreeData child_2 = null;
        //program type and application of the previous activity
        String prog_type = "";
        // These hold the previous activity's type and application and start empty, so an activity
        // with a non-empty type always opens new level-1 and level-2 nodes.
        String appl_short_name = "";
        for (int i_1 = 0; i_1 < critActBObj.size(); i_1++) {
            CriticalActivity ca = critActBObj.get(i_1);
            String progType = ca.getProgType();
            String applShortName = ca.getAppShortName();
            // Type changed: attach the pending level-2 node to its level-1 node and that node to
            // the root, then start fresh nodes. Grouping relies on adjacency: rows
            // (P,FND),(P,AD),(A,FND) give P{FND,AD} and A{FND}, while P,A,P would give two P
            // groups.
            if (!progType.equals(prog_type)) {
                if (child_1 != null) {
                    if(child_2 != null) {
                        child_1.addChild(child_2);
                        Logger.println("Added Level 2 Node to Level 1 Node",
                                       0);
                    }
                    ctd.addChild(child_1);
                    Logger.println("Added Level 1 Node to Level 2 Node", 0);
                }
                child_1 = new SimpleTreeData();
                Logger.println("Created New Level 1 Node.", 0);
                // The stored display name wins, and the label from the single-letter type code is
                // only a fallback, which is null for unknown codes.
                String progTypeLabel = ca.getProgTypeDispName();
                if (JavaUtil.isNullOrEmpty(progTypeLabel))
                {
                    progTypeLabel = getProgramTypeLabel(resBundle,
                                                          ca.getProgType());
                }
                child_1.setText(progTypeLabel);
                child_1.setExpandable("expanded");
                child_1.put(KEY_NODE_STYLE, "OraInstructionTextStrong");
                
                child_2 = new SimpleTreeData();
                Logger.println("Created New Level 2 Node.", 0);
                child_2.setText(ca.getAppShortName());
                child_2.setExpandable("expanded");
                child_2.put(KEY_NODE_STYLE, "OraInstructionTextStrong");
                
            } else if (!applShortName.equals(appl_short_name)) {
                if (child_2 != null && child_1 != null) {
                    child_1.addChild(child_2);
                    Logger.println("Added Level 2 Node to Level 1 Node", 0);
                }

                child_2 = new SimpleTreeData();
                Logger.println("Created New Level 2 Node.", 0);
                child_2.setText(ca.getAppShortName());
                child_2.setExpandable("expanded");
                child_2.put(KEY_NODE_STYLE, "OraInstructionTextStrong");
            }

            SimpleTreeData child_3 = null;
            child_3 = new SimpleTreeData();
            Logger.println("Created New Level 3 Node.", 0);
            String prog_dispName = ca.getProgDisplayName();
            String prog_name = ca.getProgShortName();
            String display_val = null;
            // display_val is also sent as the program name parameter to the success rate page,
            // while the short name is used for the request search and submit links.
            if (!JavaUtil.isNullOrEmpty(prog_dispName))
            {
              display_val = prog_dispName;
            }
            else
            {
              display_val = prog_name;
            }
            child_3.setText(display_val);
            child_3.setExpandable("no");
            //Activity Summarizer link
            String asName = ca.getActivitySummarizerName();
            ArrayMap paramMap = new ArrayMap();
            // The activity summary link is set only when a summarizer name exists and the activity
            // summary custom function value is true; otherwise the leaf text has no destination.
            if (!JavaUtil.isNullOrEmpty(asName)) {
                paramMap.put("target", targetURL);
                paramMap.put(PP_APP_ID, String.valueOf(ca.getAppID()));
                paramMap.put(PP_PROG_ID, String.valueOf(ca.getProgID()));
                paramMap.put(PP_AS_NAME, asName);
                Boolean customObj = (Boolean)customizeFuncObj.selectValue(rContext, CF_ACTSUM + "_R");
                if(customObj != null && customObj)
                {
                    child_3.setDestination(getNavLinkURL(bajaContext, p,
                        "OAMD_ACTIVITY_SUMMARY", CF_ACTSUM, paramMap));
                }
            }
            // The info icon and its link are added only when the user may access program details
            // and the provider returns a non-empty URL.
            if (canAccessProgDetails(bajaContext, p))
            {
              int appId = ca.getAppID();
              String programDetails = ConcProgURLProvider.getCPDetailsURL(bajaContext,
                                                p,
                                                targetURL,
                                                ca.getProgID(),
                                                appId);
              if (!JavaUtil.isNullOrEmpty(programDetails))
              {
                 String infoIcon = BajaUtil.getPathForMedia(bajaContext,
                                                           "infoicon_status.gif");
                 String infoIconShortDesc = resBundle.getString("CONC_PROG_DETAILS");
                 child_3.put(KEY_INFO_IMG, infoIcon);
                 child_3.put(KEY_INFO_IMG_SD, infoIconShortDesc);
                 child_3.put(KEY_INFO_IMG_DEST, programDetails);
              }
            }              
            
            child_3.put(KEY_NODE_STYLE, "OraInstructionText");
            
            //last run date
            Date lastRunDate = ca.getLastRunDate();
            String lastRunDateStr = null;
            // A null date, or an empty converted string, shows the N/A text; otherwise the server
            // time is converted to the user's time zone.
            if (lastRunDate != null)
            lastRunDateStr = convertServerToUserTimezoneString(bajaContext, lastRunDate);
            
            if (JavaUtil.isNullOrEmpty(lastRunDateStr)) {
                lastRunDateStr = resBundle.getString("STATUS_NA_TEXT");
            }
            child_3.put(KEY_LR_DATE, lastRunDateStr);
            //last run request ID
            int lastRunReqID = ca.getLastRunReqID();
            String lastRunReqIDStr = String.valueOf(lastRunReqID);
            // Request IDs of zero or less show N/A, and the same check at the request link below
            // suppresses that link.
            if (lastRunReqID <= 0) {
                lastRunReqIDStr = resBundle.getString("STATUS_NA_TEXT");
            }
            child_3.put(KEY_LR_REQ_ID, lastRunReqIDStr);
            //Last run outcome
            String lastRunOutcome = ca.getLastRunOutcome();
            if (JavaUtil.isNullOrEmpty(lastRunOutcome))
            {
                lastRunOutcome = resBundle.getString("STATUS_NA_TEXT");
            }
            child_3.put(KEY_LR_OUTCOME, lastRunOutcome);
            //Last run outcome image
            int outcomeStatus =
                mapRequestOutComeToStatusCode(ca.getLastRunOutcomeCode());
            child_3.put(KEY_LR_OUTCOME_IMG,
                getStatusImageNoClick(bajaContext, outcomeStatus));
            child_3.put(KEY_LR_OUTCOME_IMG_SD,
                getStatusImageShortDesc(bajaContext, outcomeStatus));
            //Last run request destination
            if (lastRunReqID > 0)
            {
                Boolean customObj = (Boolean)customizeFuncObj.selectValue(rContext, CF_REQDET + "_R");
                if(customObj != null && customObj)
                {
                    ArrayMap destParamMap = new ArrayMap();
                    // The request search receives the request ID as "a" and the program short name
                    // as "b", with "showResult" set so results show at once.
                    destParamMap.put("a", lastRunReqIDStr);
                    destParamMap.put("b", prog_name);
                    destParamMap.put("showResult", "true");
                    destParamMap.put("target", targetURL); 
                    child_3.put(KEY_LR_REQ_ID_DEST,
                        getNavLinkURL(bajaContext, p,
                            "ADV_REQUEST_SEARCH", CF_REQDET, destParamMap));
                }
            }
            //Oracle recommended frequency set
            child_3.put(KEY_ORA_RECO_FREQ,
                        getFrequencyLabel(resBundle,
                                          ca.getOraRecoFreq()));
            // The deviation from the recommended frequency, and the one from the user's frequency
            // below, map to status codes through mapFreqDevCodeToStatusCode.
            int freqDevOraReco =
                mapFreqDevCodeToStatusCode(ca.getFreqDevOraReco());
            child_3.put(KEY_FREQ_DEV_ORA_RECO_IMG,
                        getStatusImageNoClick(bajaContext,
                                              freqDevOraReco));
            child_3.put(KEY_FREQ_DEV_ORA_RECO_IMG_SD,
                        getStatusImageShortDesc(bajaContext,
                                                freqDevOraReco));
            //User defined frequency set
            child_3.put(KEY_USER_RECO_FREQ,
                        getFrequencyLabel(resBundle,
                                          ca.getUserRecoFreq()));
            int freqDevUserReco =
                mapFreqDevCodeToStatusCode(ca.getFreqDevUserReco());
            child_3.put(KEY_FREQ_DEV_USER_RECO_IMG,
                        getStatusImageNoClick(bajaContext,
                                              freqDevUserReco));
            child_3.put(KEY_FREQ_DEV_USER_RECO_IMG_SD,
                        getStatusImageShortDesc(bajaContext,
                                                freqDevUserReco));
            //Success rate
            child_3.put(KEY_SUCCESS_RATE,
                        getSuccessRateLabel(resBundle, ca));
            // Same total that getSuccessRateLabel uses, so the drill-down link exists only when
            // the label shows a percentage rather than N/A.
            if (ca.getNormalReqCount() + ca.getWarningReqCount() +
                ca.getErrorReqCount() > 0)
            {
                Boolean customObj = (Boolean)customizeFuncObj.selectValue(rContext, CF_SUCCRATE + "_R");
                if(customObj != null && customObj)
                {
                    ArrayMap successRateParams = new ArrayMap();
                    successRateParams.put("target", targetURL);
                    successRateParams.put(PP_APP_ID, String.valueOf(ca.getAppID()));
                    successRateParams.put(PP_PROG_ID, String.valueOf(ca.getProgID()));
                    successRateParams.put(PP_PROG_NAME, display_val);
                    child_3.put(KEY_SUCCESS_RATE_DEST,
                        getNavLinkURL(bajaContext, p,
                            "OAMD_SUCCESS_RATE", CF_SUCCRATE, successRateParams));
                }
            }
            
            //Run destination
            if (canSubmitNewRequest(bajaContext, p)) {
                String runImgDest = null;
                String runImgShortDesc = null;
                runImgDest =
                        SubmitRequestURLProvider.getURL(bajaContext, p,
                                                        targetURL, prog_name,
                                                        applShortName);

                // Looked up again for every leaf with the same page key and parameter.
                DataObject rimgLinks = getImageLinks(rContext, pageKey, pageParam);
                Object runImg =
                    rimgLinks.selectValue(rContext, "RUN_IMG");
                runImgShortDesc = resBundle.getString(RB_KEY_RUN_IMG_SD);
                if(runImg != null)
                {
                    child_3.put(KEY_RUN_IMG, runImg.toString());
                }
                child_3.put(KEY_RUN_IMG_SD, runImgShortDesc);
                child_3.put(KEY_RUN_IMG_DEST, runImgDest);
            }
            // Leaves attach right away, but the level-1 and level-2 nodes attach only when the
            // next group starts or after the loop.
            child_2.addChild(child_3);
            Logger.println("Added Level 3 Node to Level 2 Node.", 0);

            // Remembered for comparison with the next activity; grouping compares only with the
            // immediately preceding row.
            prog_type = progType;
            appl_short_name = applShortName;
        }
        // Attaches the last open groups. For an empty list child_1 stays null and the root is
        // returned with no children.
        if(child_1 != null) {
            if(child_2 != null) {
                child_1.addChild(child_2);
                Logger.println("Added Level 2 Node to Level 1 Node", 0);
            }
            ctd.addChild(child_1);
            Logger.println("Added Level 1 Node to Level 0 Node", 0);
        }
        return ctd;
    }

    /**
     * Get whether the user has access to Program details or not
     * @param bajaContext the rich client context
     * @param p the rich page
     * @return boolean
     */
    private static boolean canAccessProgDetails(BajaContext bajaContext,
                                                Page p)
        throws Exception
    {
        // The first call checks the FND_CP_CREATE_CONC_PROG function and stores the result; later
        // calls in the same session return the stored value without checking again.
        Boolean ans =
            (Boolean)getSessionObject(bajaContext, KEY_CAN_ACESS_PROG_DET);
        if (ans == null)
        {
            final boolean hasCP =
                canAccessNonOAMFunction(bajaContext, p,
                                        "FND_CP_CREATE_CONC_PROG");
            ans = new Boolean(hasCP);
            //put this information in session as well
            setSessionObject(bajaContext, KEY_CAN_ACESS_PROG_DET, ans);
        }
        return ans.booleanValue();
    }

    /**
     * Get whether the user has access to "Submit New Request" page or not
     * @param bajaContext the rich client context
     * @param p the rich page
     * @return boolean
     */
    private static boolean canSubmitNewRequest(BajaContext bajaContext,
                                               Page p)
        throws Exception
    {
        // Same session caching as canAccessProgDetails, here for the FNDCPSRSSSWA function.
        Boolean ans =
            (Boolean)getSessionObject(bajaContext, KEY_CAN_SUBMIT_NEW_REQ);
        if (ans == null)
        {
            final boolean hasSR =
                canAccessNonOAMFunction(bajaContext, p,
                                        "FNDCPSRSSSWA");
            setSessionObject(bajaContext, KEY_CAN_SUBMIT_NEW_REQ,
                             new Boolean(hasSR));
            ans = new Boolean(hasSR);
        }
        return ans.booleanValue();
    }

    /**
     * Gets the Program Type label based on the value
     * @param resBundle the resource bundle
     * @param progType the program type
     * @return translated program type
     */
    protected static String getProgramTypeLabel(ResourceBundle resBundle,
                                                String progType)
    {

        // Maps type codes P, A, T and R to translated labels; any other code, an empty code or a
        // null bundle returns null.
        String retVal = null;
        if (!JavaUtil.isNullOrEmpty(progType) && resBundle != null)
        {
            if ("P".equals(progType))
            {
                retVal = resBundle.getString("OAMD_CA_PURGE");
            }
            else
            {
                if ("A".equals(progType))
                {
                    retVal = resBundle.getString("OAMD_CA_ANALYSIS");
                }
                else
                {
                    if ("T".equals(progType))
                    {
                        retVal = resBundle.getString("OAMD_CA_TRUNC");
                    }
                    else
                    {
                        if ("R".equals(progType))
                        {
                            retVal = resBundle.getString("OAMD_CA_REORG");
                        }
                    }
                }
            }
        }

        return retVal;
    }
    
    /**
     * Gets the translated frequency string
     * @param resBundle the resource bundle
     * @param repeatInterval the repeat interval
     * @return frequency String
     */
    protected static String getFrequencyLabel(ResourceBundle resBundle,
                                              RepeatInterval
                                              repeatInterval)
    {
        String retVal = null;
        // A frequency of zero or less gives N/A. Otherwise unit 0 is days, 1 is hours and 2 is
        // minutes, and frequency 1 picks the single form of the key.
        int freqUnit = repeatInterval.getFrequencyUnit();
        int frequency = repeatInterval.getFrequency();
        if (frequency <= 0)
        {
            return resBundle.getString("STATUS_NA_TEXT");
        }
        boolean isSingle = (frequency == 1);
        String rbKey = null;
        switch (freqUnit)
        {

        case 0: // days
            rbKey =
                    (isSingle) ? "OAMD_EVERY_DAY" :
                    "OAMD_EVERY_N_DAYS";
            break;
        case 1: // hours
            rbKey =
                    (isSingle) ? "OAMD_EVERY_HOUR" :
                    "OAMD_EVERY_N_HOURS";
            break;
        case 2: // minutes
            rbKey =
                    (isSingle) ? "OAMD_EVERY_MINUTE" :
                    "OAMD_EVERY_N_MINUTES";
            break;
        }

        // Any unit outside 0 to 2 leaves rbKey null, so the method returns null. Example:
        // frequency 3 with unit 1 formats OAMD_EVERY_N_HOURS with "3" as argument 0.
        if (!JavaUtil.isNullOrEmpty(rbKey))
        {
            String msgPattern = resBundle.getString(rbKey);
            Object[] args = { String.valueOf(frequency) };
            MessageFormat mf = new MessageFormat(msgPattern);
            retVal = mf.format(args);
        }

        return retVal;
    }
  
    /**
     * Get the success rate as a string labeled as "x%"
     * @param resBundle the resource bundle
     * @param ca the critical activity bobj
     * @return success rate as String
     */
    private static String getSuccessRateLabel(ResourceBundle resBundle,
                                              CriticalActivity ca)
    {
        String rValue = null;

        int normalCount = ca.getNormalReqCount();
        int errorCount = ca.getErrorReqCount();
        int warningCount = ca.getWarningReqCount();
        // Warnings count in the total but not as successes. Example: 7 normal, 2 warning and 1
        // error give 7/10*100 = 70; 2 of 3 gives 66.67, and floor(67.17) gives 67.
        int totalCount = normalCount + warningCount + errorCount;

        if (totalCount > 0)
        {
            double percent = ((double)normalCount / (double)totalCount) * 100;
            // Adding 0.5 before floor rounds halves up: 1 of 8 is 12.5, and floor(13.0) gives 13.
            int percent_i = (int)(Math.floor(percent + 0.5));
            String msgPattern = resBundle.getString("OAMD_PERCENT_LABEL");
            Object[] params = { String.valueOf(percent_i) };
            MessageFormat mf = new MessageFormat(msgPattern);
            rValue = mf.format(params);
        }
        else
        {
            rValue = resBundle.getString("STATUS_NA_TEXT");
        }

        return rValue;
    }

    // Maps a request outcome code to the status code used for the status images
    private static int mapRequestOutComeToStatusCode(String outCome)
    {
        int retVal = 3;
        if (!JavaUtil.isNullOrEmpty(outCome))
        {
            if (outCome.equals("C") ||
                outCome.equals("I") ||
                outCome.equals("R"))
            {
                retVal = 2;
            }
            else
            {
                if (outCome.equals("G"))
                {
                    retVal = 1;
                }
                else
                {
                    if (outCome.equals("E"))
                    {
                        retVal = 0;
                    }
                }
            }
        }
        return retVal;
    }
    
    // Maps a frequency deviation code to the status code used for the status images
    private static int mapFreqDevCodeToStatusCode(int freqDev)
    {
        // 0 maps to 2, both 1 and 2 map to 1, and 3 or any unlisted value maps to 3.
        int retVal = 3;
        switch (freqDev)
        {
        case 0:
            retVal = 2;
            break;
        case 1:
            retVal = 1;
            break;
        case 2:
            retVal = 1;
            break;
        case 3:
            retVal = 3;
            break;
        }

        return retVal;
    }
    
    private static CriticalActivityList getCritActBObj(BajaContext bc, Page p)
        throws Exception{
            final String methodName = "getCritActBObj";
            String logInfo = oamLogCntx(clNm, methodName, bc);
            Logger.println(logInfo, "In", 1);
            String appsName = getAppsName(bc, p);
		    // The cache key is the container's "key" value joined with SM_KEY_CA_BOBJ, so each
		    // container keeps its own cached list.
		    String key = (String)getContainer(bc).get("key");
		    key = append(key, SM_KEY_CA_BOBJ);
		    CriticalActivityList CritActBObj = (CriticalActivityList)getCachedObject(bc, key);

			// Reading the flag also removes it from the session, so one setRefresh triggers
			// exactly one reload.
			Boolean ans =
			    (Boolean)getSessionObject(bc, SM_KEY_CA_REFRESH);

			if (ans == null)
			{
				ans = Boolean.valueOf(false);
			}
			else
			{

				removeSessionObject(bc, SM_KEY_CA_REFRESH);
			}

            // Reloads when nothing is cached, when the page was reloaded or when a refresh was
            // requested; an existing list object is reused and refilled rather than replaced.
            if (CritActBObj == null || isPageReloaded(bc) || ans)
            {
                if(CritActBObj == null)
                {
                    CritActBObj =
                            new CriticalActivityList(appsName);
                }
                // The connection is returned in the finally block even if retrieval fails; in that
                // case the exception propagates and neither the update time nor the cache is
                // written.
                Connection conn = getAppsDatabaseConnection(bc, appsName);
                try
                {
                    CritActBObj.retrieveCriticalActivities(conn, null);
                    setLastUpdateTime(bc);
                }
                finally
                {
                    returnAppsDatabaseConnection(bc, conn);
                }
                // Stored back after each reload with 600000L as the last argument; calls that skip
                // the reload return the cached object as it was.
                setCachedObject(bc, key, CritActBObj, 600000L);
            }
            Logger.println(logInfo, "Out", 1);
            return CritActBObj;
    }
    
    private static final String getAppsName(BajaContext bc, Page p)
        throws Exception
    {
        // Delegates to SystemDashboardHandler, so this dashboard resolves the target system in the
        // same way that handler does.
        return SystemDashboardHandler.getAppsName(bc, p); 
    }

    
    
    public static DataObject getFunctionsCustomization(RenderingContext rc, String pageKey, String pageParam)
    {
        // Only the five keys in sCustomFunction are looked up; prepareCritActData reads three of
        // them back with a "_R" suffix.
        return OAMHandler.getFunctionsCustomization(rc, pageKey, pageParam, sCustomFunction);
    }
    
    protected static void setRefresh(BajaContext context, Page page)
    {
        // Sets the flag that the next getCritActBObj call consumes to force a database reload.
        setSessionObject(context, SM_KEY_CA_REFRESH, Boolean.TRUE);
    }
}
