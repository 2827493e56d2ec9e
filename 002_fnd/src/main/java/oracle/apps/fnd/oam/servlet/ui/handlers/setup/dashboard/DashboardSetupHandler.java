package oracle.apps.fnd.oam.servlet.ui.handlers.setup.dashboard;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.TrainNavigator;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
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

/**
 * Handler class for the Dashboard Setup page and its setup wizard.
 */
public class DashboardSetupHandler extends OAMHandler
{
    public static final String RCS_ID = "$Header: DashboardSetupHandler.java 120.0 2005/05/07 10:04:30 appldev noship $";
    private static boolean DEBUG = true;
    public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.setup.dashboard.DashboardSetupHandler";

    private static final String TRAIN_SOURCE = "dashboardSetupWiz";
    private static final int D_STEP_METRIC = 0;
    private static final int D_STEP_SVCI = 1;
    private static final int D_STEP_REVIEW = 2;
    private static final String OAMD_DASHBOARD_SETUP_WIZ_PAGE =  "oam/setup/dashboard/setupDashboardWiz";
    private static final String OAMD_DASHBOARD_SETUP_PAGE =  "oam/setup/dashboard/setupDashboard";

    private static final String OAMD_DASHBOARD_SETUP_WIZ_PAGE_KEY =  "OAMD_DASHBOARD_SETUP_WIZ";
    private static final String OAMD_DASHBOARD_SETUP_PAGE_KEY =  "OAMD_DASHBOARD_SETUP";

    /**
     * Must equal the number of step constants above (0..2). The Finish button and the train both
     * depend on it.
     */
    private static final int TRAIN_STOP_COUNT = 3;

    private static final String TBL_ID = "tbl_id";

    private static final String TRAIN_NAVIGATOR_KEY =
            "oracle.apps.fnd.oam.servlet.ui.handlers.setup.dashboard.DashboardSetupHandler" +
            "TRAIN_NAVIGATOR_KEY";    
    

    protected static final String CF_UPDATE = "OAMD_DASHBOARD_SETUP.UPD";
    private static final String sCustomFunction[] =
    { 
        CF_UPDATE,
    };
    private static final boolean sCustomFunctionT[] = { false };


    // -------------------------------------------------------------------------
    // handle the refresh button press event.
    // -------------------------------------------------------------------------
    public static EventResult doRefresh(
                BajaContext bajaContext,
                Page page,
                PageEvent pe) throws Throwable
    {
        Connection conn = null;
        EventResult result = null;
        Page nextPage = null;

        try
        {
            // cleanup all cached maps and lists and start with a clean slate.
            cleanUpInternal(bajaContext, page);

            // set sesion objects to indicate that the other setup pages
            // need new data.
            setSessionObject(
                bajaContext,
                "oracle.apps.fnd.oam.servlet.ui.handlers.setup.dashboard.MetricSetupHandlerSM_KEY_REFRESH",
                Boolean.TRUE);

            setSessionObject(
                bajaContext,
                "oracle.apps.fnd.oam.servlet.ui.handlers.setup.dashboard.MetricSetupHandlerDCI_KEY_REFRESH",
                Boolean.TRUE);

            setSessionObject(
                bajaContext,
                "oracle.apps.fnd.oam.servlet.ui.handlers.setup.dashboard.ServicesSetupHandlerSM_KEY_REFRESH",
                Boolean.TRUE);

            //Now, navigate to the Setup Dashboard page
            nextPage = PageUtil.generateRedirectPage(bajaContext,
                                                     OAMD_DASHBOARD_SETUP_PAGE,
                                                     page.getProperties());

            result = new EventResult(nextPage);
        }
        catch ( Exception ex )
        {
            Logger.println(ex, 3);

            result = createErrorPage(bajaContext, ex.getMessage());
        }
        catch (Throwable t)
        {
            Logger.println(new OAMException(t.getMessage(), t), 3);

            result = createErrorPage(bajaContext, t.getMessage());
        }

        return result;
    }

    // ----------------------------------------------------------------------
    // handle the proceed button press event.
    // ----------------------------------------------------------------------
    public static EventResult doUpdate(
                BajaContext bajaContext,
                Page page,
                PageEvent pe) throws Throwable
    {
        // A non-null result from the CF_UPDATE function check is returned as is, and the wizard is
        // not entered.
        EventResult result = doDisableEvent(bajaContext,page,pe,CF_UPDATE);
        if (result != null)
            return result;
                
        Page nextPage = null;

        try
        {
            // cleanup all cached maps and lists.
            cleanUpInternal(bajaContext, page);

            nextPage = setNavRoute(bajaContext, page,
                                   OAMD_DASHBOARD_SETUP_WIZ_PAGE_KEY,
                                   page.getProperties());

            result = new EventResult(nextPage);
        }
        catch ( Exception ex )
        {
            Logger.println(ex, 3);

            result = createErrorPage(bajaContext, ex.getMessage());
        }
        catch (Throwable t)
        {
            Logger.println(new OAMException(t.getMessage(), t), 3);

            result = createErrorPage(bajaContext, t.getMessage());
        }

        return result;
    }

    // -------------------------------------------------------------------------

    public static EventResult doFinish(
                BajaContext bajaContext,
                Page page,
                PageEvent pe) throws Throwable
    {
        EventResult result = null;
        Connection conn = null;

        try
        {
                Page nextPage;
                String url = PageUtil.getDecodedPageProperty(bajaContext, page, "target");
                conn = getAppsDatabaseConnection(bajaContext, url);

                try
                {
                    // All four updates below share this connection and transaction, so they are
                    // committed together or rolled back together. The order of the calls is the
                    // order of the writes inside that transaction.
                    conn.setAutoCommit(false);

                    //Update metric setup information
                    Logger.println("Updating Metric Setup Info .... ", 1);
                    MetricSetupHandler.doUpdate(bajaContext, page, pe, conn);

                    //Update service setup information
                    Logger.println("Updating Services Setup Info ... ", 1);
                    ServicesSetupHandler.doUpdate(bajaContext, page, pe, conn);

                    //Update DCI id
                    Logger.println("Updating Collection Interval ... ", 1);
                    MetricSetupHandler.doUpdateDCI(bajaContext, page, pe, conn);

                    //Insert rows into fnd_oam_subscriptions table to indicate user subscription
                    //to certain alerts
                    Logger.println("Updating Alert Subscription ... ", 1);
                    MetricSetupHandler.doAddSubscription(bajaContext, page, pe, conn);

                    conn.commit(); // Commit
                    Logger.println("Update Successful!", 1);

                } catch (Exception e)
                {
                    Logger.println("Error while updating database", 3);
                    Logger.println(e, 3);

                    try
                    {
                        // rollback
                        Logger.println("Attempting to roll back", 3);
                        conn.rollback();
                        Logger.println("Rolled back", 3);
                    } catch (SQLException rollbackException)
                    {
                        Logger.println("Error While attempting Roll back.", 3);
                        Logger.println(rollbackException, 3);
                        // If the rollback itself fails, its message replaces the update error, and
                        // the original cause is then only in the log. Both paths rethrow plain
                        // Exceptions carrying just the message, which the outer catch turns into
                        // an error page.
                        throw new Exception(rollbackException.getMessage());
                    }
                    throw new Exception(e.getMessage());

                }
                finally
                {
                    returnAppsDatabaseConnection(bajaContext, conn);
                }

            // Clean up all cached objects.
            cleanUpInternal(bajaContext, page);

            //set sesion objects to indicate that the other setup pages
            // need new data.
            setSessionObject(
                bajaContext,
                "oracle.apps.fnd.oam.servlet.ui.handlers.setup.dashboard.MetricSetupHandlerSM_KEY_REFRESH",
                Boolean.TRUE);

            setSessionObject(
                bajaContext,
                "oracle.apps.fnd.oam.servlet.ui.handlers.setup.dashboard.MetricSetupHandlerDCI_KEY_REFRESH",
                Boolean.TRUE);

            setSessionObject(
                bajaContext,
                "oracle.apps.fnd.oam.servlet.ui.handlers.setup.dashboard.ServicesSetupHandlerSM_KEY_REFRESH",
                Boolean.TRUE);

            //Now, navigate to the Setup Dashboard page
            nextPage = PageUtil.generateRedirectPage(bajaContext,
                                                     OAMD_DASHBOARD_SETUP_PAGE,
                                                     page.getProperties());

            // kickoff confirmation message.
            String tempResult = BajaUtil.getResourceBundleString(
                    "OAMD_UPDATE_SUCCESSFUL",
                    "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                    bajaContext);

            ArrayMap buttonTo2RegMap = new ArrayMap();
            result = createConfirmationPage(bajaContext, nextPage,
                    tempResult, buttonTo2RegMap);
        }
        catch ( Exception ex )
        {
            Logger.println(ex, 3);

            result = createErrorPage(bajaContext, ex.getMessage());
        }
        catch (Throwable t)
        {
            Logger.println(new OAMException(t.getMessage(), t), 3);

            result = createErrorPage(bajaContext, t.getMessage());
        }

        return result;
    }

    // -------------------------------------------------------------------------

    public static EventResult doCancel(
                BajaContext bajaContext,
                Page page,
                PageEvent pe) throws Throwable
    {
        EventResult result = null;
        Page nextPage = null;

        try
        {
            // clean up all cached maps and lists and start with a clean slate.
            cleanUpInternal(bajaContext, page);

            //Now, navigate to the Setup Dashboard page
            nextPage = setNavRoute(bajaContext, page,
                                   OAMD_DASHBOARD_SETUP_PAGE_KEY,
                                   page.getProperties());

            result = new EventResult(nextPage);
        }
        catch ( Exception ex )
        {
            Logger.println(ex, 3);

            result = createErrorPage(bajaContext, ex.getMessage());
        }
        catch (Throwable t)
        {
            Logger.println(new OAMException(t.getMessage(), t), 3);

            result = createErrorPage(bajaContext, t.getMessage());
        }

        return result;
    }

    // -------------------------------------------------------------------------

    public static EventResult doHGridEvent(
                BajaContext bajaContext,
                Page page,
                PageEvent pe) throws Throwable
    {
        EventResult result = null;
        Page nextPage = null;

        try
        {
            String minLevel = null;
            String maxLevel = null;
            String op = null;
            
            if (pe != null )
            {
                String sv = null;
                sv = pe.getParameter("source");
                op = pe.getParameter("state");
                minLevel = pe.getParameter("root");
                maxLevel = pe.getParameter("node");
                String currSource = pe.getName();

                if (!JavaUtil.isNullOrEmpty(currSource))
                {
                    // maintain form state here.
                    int curtrainCnt =
                        getTrainState(bajaContext, page).getCurrentStationIndex();
                    // Form input is saved before the grid proxy changes, so edits on the Metrics
                    // or Services step survive an expand or collapse. The Review step has no form
                    // state to save.
                    if ( curtrainCnt == D_STEP_METRIC )
                    {
                        MetricSetupHandler.maintainFormState(bajaContext,
                            page, pe);
                    }
                    else if ( curtrainCnt == D_STEP_SVCI )
                    {
                        ServicesSetupHandler.maintainFormState(bajaContext,
                            page, pe);
                    }

                    // now update the proxy depending on the type of event
                    updateHGridProxy(bajaContext, page, currSource, sv, op,
                        minLevel, maxLevel);
                }
            }

            // Both proxies are always set on the result, even when pe is null or has no name, so
            // the page always gets grid data. getHGridProxy creates an empty proxy on first use.
            result = new EventResult(page);
            result.setProperty("HGA",
                getHGridProxy(bajaContext, page, "HGA"));
            result.setProperty("HGC",
                getHGridProxy(bajaContext, page, "HGC"));
                
        }
        catch ( Exception ex )
        {
            Logger.println(ex, 3);

            result = createErrorPage(bajaContext, ex.getMessage());
        }
        catch (Throwable t)
        {
            Logger.println(new OAMException(t.getMessage(), t), 3);

            result = createErrorPage(bajaContext, t.getMessage());
        }

        return result;
    }
    
    // -------------------------------------------------------------------------
    // handle the GoTo button press event.
    // -------------------------------------------------------------------------

    public static EventResult doGoTo(
                BajaContext bajaContext,
                Page page,
                PageEvent pe) throws Throwable
    {
        EventResult result = null;
        Page nextPage = null;

        try
        {
            // get the train state. The state object could either be null, in which
            // case a new state object will be created and stored in the session
            // or it would have already been created in the past and stored to session.
            TrainNavigator train = getTrainState(bajaContext, page);
            EventResult valResult =  null;
            
            // now get the destination/target among other parameters as they are useful
            // in debugging.
            int targ = Integer.parseInt(pe.getParameter("value"));
            Logger.println("TARGET STATION INDEX: " +
                pe.getParameter("value"), 0);
                
            int curr = train.getCurrentStaionIndex() + 1;
            Logger.println("CURR STATION INDEX: " +
                curr, 0);
            
            // conditionally move to the next station only if the action from the
            // current station succeeds.
            if ( curr < targ )
            {
                  // Attempt to move the state forward. To do this, the action
                  // defined as "validation" for the current station is run
                  // first and then if the validations are successful, the
                  // move is allowed to succeed and the nect page is rendered.
                  // Please ensure that the validations for each step returns
                  // an event result with a RESULT_CODE_KEY set.
                  valResult = performAction(curr - 1, bajaContext, page, pe);
                  if ( valResult == null )
                  {
                      Logger.println("EVENT RESULT IS NULL!!", 0);
                  }

                  String resultCode = (String)valResult.getProperty(
                    "RESULT_CODE_KEY");
                Logger.println("RESULT CODE===> " + resultCode,
                        0);

                // finally, move to the next station only if the return code is not
                // one of the flow break types.
                if ( !JavaUtil.isNullOrEmpty(resultCode) &&
                    (resultCode.equals("RC_VAL_ERROR") || 
                    resultCode.equals("RC_ERROR")) )
                {
                    Logger.println(
                        "ERROR WHILE ATTEMPTING TO PERFORM ACTION - " +
                        "did not change train state", 0);
                }
                else
                {
                    Logger.println("MOVING TO NEXT STATION", 0);
                    train.moveToNextStation();
                    new EventResult(page);
                }
            }
            else
            {
                // Any target at or below curr moves back one station, including a click on the
                // current station.
                Logger.println("MOVING TO PREVIOUS STATION", 0);
                train.moveToPreviousStation();
            }

            // at this stage, we have the latest/current state of the train (after
            // all, it moved to either the previous station or the next station
            // except in the case of wherein which nextStation Step's validation
            // failed. In this case as well, a new/current state of the train
            // is available). So simply render the current state of the train.
            // Note that the train can be in one of several states:
            // 1. Forward and Backward buttons rendered and enabled.
            // 2. Only the Backward button rendered and enabled.
            // 3. Only the Forward button rendered and enabled.
            //
            // Note that it is the jsp that renders and enables the buttons
            // contextually (based of the train state).
                
            // refresh the same page but with the latest train state
            nextPage = PageUtil.generateRedirectPage(bajaContext,
                                                     OAMD_DASHBOARD_SETUP_WIZ_PAGE,
                                                     page.getProperties());

            result = new EventResult(nextPage);
        }
        catch ( Exception ex )
        {
            Logger.println(ex, 3);

            result = createErrorPage(bajaContext, ex.getMessage());
        }

        return result;
    }

    // -------------------------------------------------------------------------
    // Perform the action defined for the current statio. All actions must
    // instantiate an EventResult and return the same. Attention against
    // setting the RESULT_CODE_KEY for each action.
    // -------------------------------------------------------------------------
    private static EventResult performAction(int stationIdx,
        BajaContext ctx, Page page, PageEvent pe) throws Throwable
    {
        EventResult eventResult = null;
        // stationIdx is zero-based. The Review step has no validation, so it returns null, and so
        // does any index outside 0..2.
        switch ( stationIdx )
        {
            case D_STEP_METRIC:
                Logger.println("STEP: Metric Setup", 0);
                eventResult = MetricSetupHandler.doValidate(ctx, page, pe);
                break;
                
            case D_STEP_SVCI:
                Logger.println("STEP: Services Setup", 0);
                eventResult = ServicesSetupHandler.doValidate(ctx, page, pe);
                break;
                
            case D_STEP_REVIEW:                
                Logger.println("STEP: Review", 0);                
                break;
        }

        return eventResult;
    }       

    
    

    public static DataObject getLastUpdateTimeData(
                RenderingContext rc,
                String id,
                String layout)
    {
        BajaContext bajaContext          = BajaRenderingContext.getBajaContext(rc);
        Page        page                 = BajaRenderingContext.getPage(rc);
        Page        decodedPage          = PageUtil.getDecodedPage(bajaContext, page);
        ArrayMap    map                  = new ArrayMap();
              
        DataObject  entry                = null;
        
        map.put("updateTime",getLastUpdateTime(bajaContext));
        
        entry = new DictionaryData(map);
        
        return entry;
    }


    public static DataObject getLayoutData(
                RenderingContext rc,
                String id,
                String layout)
    {
        BajaContext bajaContext          = BajaRenderingContext.getBajaContext(rc);
        Page        page                 = BajaRenderingContext.getPage(rc);
        Page        decodedPage          = PageUtil.getDecodedPage(bajaContext, page);
        DataObject entry 				 = new DictionaryData();
                
        // (1) get the current single step/station index. If this is FIRST/FLOW_START,
        // then the left button needs to be depressed and right button needs to be
        // on shown as pressed. However, if this is LAST/FLOW_FINISH, then right button
        // needs to be depressed and left button needs to be shown as pressed.
        // (2) If the current station index is anyones (except FLOW_START and FLOW_FINISH),
        // then both buttons need to be shown as pressed.

        TrainNavigator trainOutput =
                getTrainState(bajaContext, decodedPage);
        
        entry = trainOutput.getDOTrainNavIndexes(rc, id, layout);
            
        return entry;
    }
    
    public static DataObject getButtonLayoutData(
                RenderingContext rc,
                String id,
                String layout)
    {
        BajaContext bajaContext          = BajaRenderingContext.getBajaContext(rc);
        Page        page                 = BajaRenderingContext.getPage(rc);
        Page        decodedPage          = PageUtil.getDecodedPage(bajaContext, page);
        ArrayMap    map                  = new ArrayMap();
        Boolean 	renderCancel 		 = false;
        Boolean 	renderFinish 		 = false;
        DataObject  entry 				 = null;

        // The Finish button is rendered only on the last station;
        // the Cancel button is always rendered.

        TrainNavigator trainOutput =
                getTrainState(bajaContext, decodedPage);
        

        renderCancel = Boolean.TRUE;
        renderFinish = Boolean.TRUE;
        // With three stops the last index is 2. Finish is shown only on the Review station, so
        // indexes 0 and 1 hide it.
        if ( trainOutput.getCurrentStationIndex() < (TRAIN_STOP_COUNT - 1) )
        {
            renderFinish = Boolean.FALSE;   
        }

        map.put("renderFinish", renderFinish);
        map.put("renderCancel", renderCancel);

        
        entry = new DictionaryData(map);
        
        return entry;
    }
    
    // --------------------------------------------------------------------------
    // implementation of the getHeaderData method. This returns the page header
    // appropriate for the current step.
    // --------------------------------------------------------------------------

    public static DataObject getHeaderData(
                RenderingContext rc,
                String id,
                String layout)
    {
        String methodName = "getHeaderData";
        // DEBUG is always true, so every call writes this trace to standard output.
        if(DEBUG)
             Logger.systemOutPrintln("In:"+ clNm+"."+methodName);
        BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);
        Page page = BajaRenderingContext.getPage(rc);
        String target = PageUtil.getDecodedPageProperty(
             bajaContext, page, "target");
        
        ResourceBundle nlsO =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                bajaContext.getLocaleContext().getLocale());
        ArrayMap map = new ArrayMap(1);
        int curTrainNo = getTrainState(bajaContext,
            page).getCurrentStationIndex();
        String stemp =
            getTranslatedLabelForTrainStep(curTrainNo, nlsO);
        // getString throws MissingResourceException if the key is absent from the bundle.
        String stemp1 = nlsO.getString("OAMD_HEADER_DASHBOARD_SETUP");
        
        Object[] args = new Object[1];
        args[0] = stemp;
        // The step label is passed as argument {0} of the header pattern. An index outside 0..2
        // gives an empty label. MessageFormat treats single quotes in the pattern as quoting
        // characters.
        map.put("header", new MessageFormat(stemp1).format(args));
        return new DictionaryData(map);
    }


    // --------------------------------------------------------------
    // Returns the train state stored in the session. If none exists
    // yet, a new one is created and stored in the session.
    // --------------------------------------------------------------
    protected static TrainNavigator getTrainState(BajaContext bajaContext,
        Page decodedPage)
    {
        String methodName = "getTrainState";
        TrainNavigator trainState = null;

        Logger.println(oamLogCntx(clNm, methodName, bajaContext), "In",
            0);

        Hashtable cont = getContainer(bajaContext);
        String key = append((String)cont.get("key"), TRAIN_NAVIGATOR_KEY);
        trainState = (TrainNavigator)getSessionObject(bajaContext, key);

        // Each container "key" has its own train in the session. The train is created with
        // TRAIN_STOP_COUNT stops and reused until cleanUpInternal removes it.
        if ( trainState == null )
        {
            // TRAIN_SOURCE names the train, and the stop count fixes the valid station indexes to
            // 0..2.
            trainState = new TrainNavigator(TRAIN_SOURCE, TRAIN_STOP_COUNT);

            // set the objet reference to the session.
            setSessionObject(bajaContext, key, trainState);
        }
        Logger.println(oamLogCntx(clNm, methodName, bajaContext), "Out",
            0);

        return trainState;
    }

    private static ClientStateHGridDataProxy getHGridProxy(
        BajaContext bajaContext, Page pg, String source)
    {
        Hashtable container = getContainer(bajaContext);
        String hgCachedKey = append("HGRID_SOURCE_", source);
        ClientStateHGridDataProxy objC =
            (ClientStateHGridDataProxy)container.get(hgCachedKey);
        // An empty proxy is created and cached on first access, so callers never receive null.
        if ( objC == null )
        {
            objC = new ClientStateHGridDataProxy();
            container.put(hgCachedKey, objC);
        }

        return objC;
    }

    private static ClientStateHGridDataProxy updateHGridProxy(
        BajaContext bajaContext, Page pg, String currSource,
            String state, String op, String minLevel, String maxLevel)
    {
        ClientStateHGridDataProxy objC = null;
        // Only collapseAll, expandAll and focus are named here. Every other event name builds the
        // proxy from op, minLevel and maxLevel.
        if ( currSource.equals("collapseAll") )
        {
            objC = new ClientStateHGridDataProxy(op, minLevel, false);
        }
        else if ( currSource.equals("expandAll") )
        {
            objC = new ClientStateHGridDataProxy(op, minLevel, true);
        }
        else if ( currSource.equals("focus") )
        {
            objC = new ClientStateHGridDataProxy(op, minLevel);
        }
        else
            objC = new ClientStateHGridDataProxy(op, minLevel, maxLevel);

        // now update the map
        String hgCachedKey = append("HGRID_SOURCE_", state);
        Hashtable container = getContainer(bajaContext);
        container.put(hgCachedKey, objC);

        return objC;
    }


    private static String getTranslatedLabelForTrainStep(int curTrainNo,
        ResourceBundle nlsResources)
    {
        String temp = "";
        switch ( curTrainNo )
        {
        case D_STEP_METRIC:
            temp = nlsResources.getString("OAMD_METRICS");
            break;
                
        case D_STEP_SVCI:
            temp = nlsResources.getString("OAMD_SERVICES");
            break;
                
        case D_STEP_REVIEW:
            temp = nlsResources.getString("OAMD_REVIEW");
            break;
        }

        return temp;
    }


    // ---------------------------------------------------------------------------
    // Clean up internal method. Specific step/handler will do it's own thing
    // There need to be a couple of cleanup methods one general
    // like this one which will be mainly used to clean up the tables
    // in the UI and user data and the other specific like the
    // constraint editor which will typically need to clean itself
    // up when the user hits the "Done Editing" buttons.
    // ---------------------------------------------------------------------------
    private static void cleanUpInternal(BajaContext bajaContext, Page page)
      throws Exception
    {
        // remove the train information from the session.
        Hashtable cont = getContainer(bajaContext, page);
        // The key is built from the container's "key" entry, so the train must be removed before
        // cont.clear() below drops that entry. After the clear, the HGrid proxies cached in the
        // container are gone too.
        String key = append((String)cont.get("key"), TRAIN_NAVIGATOR_KEY);
        // With the train removed, the next getTrainState call creates a new TrainNavigator, so the
        // wizard starts over.
        removeSessionObject(bajaContext, key);

        // invoke the clean up method for each of the steps below.
        MetricSetupHandler.removeCachedObjects(bajaContext, page);
        ServicesSetupHandler.removeCachedObjects(bajaContext, page);

        // clear the container and boot on a clean slate from now on.
        cont.clear();
    }
    
    public static DataObject getFunctionsCustomization(RenderingContext rc,
                                                       String id,
                                                       String layout)
    {
        // Checks the functions listed in sCustomFunction, which here holds only CF_UPDATE.
        return getFunctionsCustomization(rc, id, layout, sCustomFunction);
    }    
}
