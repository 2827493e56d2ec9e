/*
 * Drives the pages that create or edit a service manager. Event handlers copy posted fields into a
 * cached name/value Hashtable and a cached selected-workshift list, both keyed from the page
 * container's "key". Data providers read those objects back to render the form, tables, shuttles
 * and headers. Creating runs maintainFormState, prepareBeforeAdd and a per-type addToDatabase.
 * Editing loads the manager once in populateDataForEdit and keeps it as a snapshot;
 * doCheckManagerThenEdit validates the edits, rereads the record and saves through modifyDatabase
 * only when the reread equals the snapshot. goToPreviousPage and goToInformationPage clear the
 * cached objects through removeCachedAndSessionObjects.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBase;
import oracle.apps.fnd.oam.bobj.manager.base.ManagerDataException;
import oracle.apps.fnd.oam.bobj.manager.base.WorkshiftAssoc;
import oracle.apps.fnd.oam.bobj.manager.base.WorkshiftAssocException;
import oracle.apps.fnd.oam.bobj.manager.base.WorkshiftAssocList;
import oracle.apps.fnd.oam.bobj.manager.cm.ConcurrentManager;
import oracle.apps.fnd.oam.bobj.manager.cm.SplRuleAssoc;
import oracle.apps.fnd.oam.bobj.manager.cm.SplRuleAssocList;
import oracle.apps.fnd.oam.bobj.manager.crm.ConflictResManager;
import oracle.apps.fnd.oam.bobj.manager.gs.GeneralService;
import oracle.apps.fnd.oam.bobj.manager.icm.IcmParameters;
import oracle.apps.fnd.oam.bobj.manager.icm.InternalConcManager;
import oracle.apps.fnd.oam.bobj.manager.im.InternalMonitor;
import oracle.apps.fnd.oam.bobj.manager.opp.OutputPostProcManager;
import oracle.apps.fnd.oam.bobj.manager.sched.Scheduler;
import oracle.apps.fnd.oam.bobj.manager.tm.TransactionManager;
import oracle.apps.fnd.oam.bobj.manager.views.ManagerList;
import oracle.apps.fnd.oam.bobj.services.GenericService;
import oracle.apps.fnd.oam.bobj.util.CpLOVUtil;
import oracle.apps.fnd.oam.bobj.util.CpUtil;
import oracle.apps.fnd.oam.bobj.workshift.Workshift;
import oracle.apps.fnd.oam.bobj.workshift.WorkshiftList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.oam.servlet.ui.util.Misc;
import oracle.apps.fnd.oam.servlet.ui.util.ServiceUtil;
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
import oracle.cabo.ui.data.MessageData;

/**
 * Every method and field is static, so per-user state lives in the cache, the session or the
 * per-page container from OAMHandler (getContainer, setCachedObject, getSessionObject), never in
 * an instance of this class.
 */
public class CreateEditMgrHandler extends OAMHandler
{
   /**
    * Passed as the first argument of WorkshiftAssoc.isR12Application inside isR12Application,
    * which decides whether the minimum-process column is disabled.
    */
   public static final String RCS_ID = "$Header: CreateEditMgrHandler.java 120.8 2008/01/16 13:41:20 devuser ship $";
   /**
    * Class label given to oamLogCntx so log lines from this handler can be told apart.
    */
   private static final String clNm = "oaosuhs." +"CreateEditMgrHandler" ;
   /**
    * Page-name prefix for the three key constants below.
    */
   private static final String pgNm = "oam.service.createEditMngr";
   /**
    * Holds the service display name. checkAndFetchProp writes it to the session,
    * checkPageProperties moves it into the container, and getCEPageHeader reads it there for the
    * CREATE header.
    */
   private static final String SERVICE_NAME_KEY = pgNm+".SERVICE_NAME_KEY" ;
   /**
    * Container key for the manager name shown in the EDIT header. checkPageProperties fills it
    * from the manager it takes out of the session.
    */
   private static final String SERVICE_INST_NAME_KEY = pgNm+".SERVICE_INST_NAME_KEY";
   /**
    * Cache key of the Hashtable behind setTempObject and getTempObject;
    * removeCachedAndSessionObjects drops it.
    */
   private static final String LOCAL_CNT_KEY = pgNm+".LOCAL_CNT_KEY" ;
   /**
    * Container flag read by populateDataForEdit. The manager is loaded from the database only
    * while this is absent or TRUE, and it is set to FALSE afterwards, so later renders keep the
    * user's unsaved edits instead of reloading them.
    */
   public  static final String IS_FIRST_CALL = "IS_FIRST_CALL";

   /**
    * Table name used for sort and start-index state in the container. It is also the prefix
    * matched in event source ids and posted field names such as "WS_TABLE:MINPROC:2".
    */
   private static final String WS_TABLE = "WS_TABLE" ;

    /**
     * Clears the form buffer, the selected-workshift list and the container before delegating, so
     * a later visit to the create/edit page starts from freshly loaded data rather than stale
     * cached edits.
     */
    public static EventResult goToPreviousPage(BajaContext context, Page page, PageEvent pageEvent) throws Throwable
    {
        final String methodName = "gotToPreviousPage";
        final String oamLogCntx = oamLogCntx(clNm, methodName, context);
        Logger.println(oamLogCntx,"In",0);
        WorkshiftAssocList lWSList = null;

        // Clear cached and session objects.
        removeCachedAndSessionObjects(context);
        EventResult crSrvEvtResult = OAMHandler.goToPreviousPage(context, page,pageEvent);
        Logger.println(oamLogCntx,"Out",0);
        return crSrvEvtResult;
    }

    public static EventResult goToCreateEditPage(BajaContext context, Page page,  PageEvent pageEvent) throws Throwable
    {
        final String methodName = "doCreatews:";
        final String oamLogCntx = oamLogCntx(clNm, methodName, context);
        Logger.println(oamLogCntx,"In",0);

        Page                 lPage     = null;
        EventResult          gotoCESvcPageEvtResult = null ;

        // A "service_handle" of "FNDOPP" selects the separate CREATE_EDIT_OPP page definition; any
        // other or missing handle uses CE_MANAGER_PAGE_KEY.
        String lSvcHandle = page.getProperty("service_handle");
        String lPageNameKey = CE_MANAGER_PAGE_KEY;

        if (JavaUtil.isNullOrEmpty(lSvcHandle) == false &&
            "FNDOPP".equals(lSvcHandle) == true)
          lPageNameKey = "CREATE_EDIT_OPP";

        try
        {
            // getPagePropForCreateEdit supplies the properties the create/edit page needs. Any
            // failure here is logged and turned into a generic error page rather than thrown.
            lPage = setNavRoute(context, page,lPageNameKey,
                ServiceInstHandler.getPagePropForCreateEdit(context,page));
            gotoCESvcPageEvtResult = new EventResult(lPage) ;
        }
        catch (Exception exp)
        {
          Logger.println(exp, 3);
          gotoCESvcPageEvtResult = createErrorPage(context, exp.getMessage());
      }
      Logger.println(oamLogCntx,"Out",0);
      return gotoCESvcPageEvtResult ;
    }

    /**
     * Routes the form's submit by the page's ACTION property: CREATE inserts a new manager, EDIT
     * checks for concurrent changes before saving. Any other ACTION value leaves the result null.
     */
    public static EventResult doCreateEditManager(BajaContext context, Page page,
                                                  PageEvent pageEvent) throws Throwable
    {
        final String oamLogCntx = oamLogCntx(clNm, "doCreateEditManager", context);
        Logger.println(oamLogCntx,"In",0);

        String lAction = page.getProperty(ACTION);
        EventResult retEvent = null;

        if (lAction.equals("CREATE"))
        {
            retEvent = doCreateManager(context,page,pageEvent);
        }
        else if (lAction.equals("EDIT"))
        {
            retEvent = doCheckManagerThenEdit(context,page,pageEvent);
        }
        Logger.println(oamLogCntx,"Out",0);
        return retEvent;
    }

    /**
     * Creates a manager from the cached form state. The posted values are first merged into the
     * cache, then validated and applied to a new manager object, and finally inserted with the
     * insert call that matches the manager type. Validation errors redisplay the same page with
     * messages. Other failures go to a message page.
     */
    public static EventResult doCreateManager(BajaContext context, Page page, PageEvent pageEvent) throws Throwable
    {
        final String methodName = "doCreateManager";
        final String oamLogCntx = oamLogCntx(clNm, methodName, context);
        Logger.println(oamLogCntx,"In",0);

        PageUtil.decodePageProperties(context,page);
        EventResult crSrvEvtResult = null;

        ConcManagerBase               newMgr   = null;
        Connection                    lConn    = null;
        int                           lPageID  = -1;
        int                           lMgrType = -1;

        Locale                        locale = context.getLocaleContext().getLocale();
        final ResourceBundle          paramBundle  = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle", locale);
        final ResourceBundle          cpMsgBundle  = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CpServerMsg",locale);

        try
        {
            // Must run before anything reads the buffer or workshift list, because the values just
            // posted exist only in the request until this copies them into the cached objects.
            maintainFormState(context,page,pageEvent);
            // A missing or non-numeric MGR_TYPE or "id" throws NumberFormatException, which is
            // reported through the generic Exception handler below.
            lMgrType      = Integer.parseInt(page.getProperty(MGR_TYPE));
            lPageID       = Integer.parseInt(page.getProperty("id"));

            Hashtable nameValueTable = getNameValueTable(context,page);
            WorkshiftAssocList lWSList = getSelectedWSList(context,page);
            MessageData md   = new MessageData();

            // The connection is bound to the apps instance named by the page's "target" property
            // and is always handed back in the finally block.
            lConn    = getAppsDatabaseConnection(context, page.getProperty("target"));
            String appsVersion = null;
            String lSvcHandle = page.getProperty("service_handle");
            // FNDOPP services use OutputPostProcManager directly; every other kind is built by
            // ServiceUtil.createManager from the type code and page id.
            if ("FNDOPP".equals(lSvcHandle) == true)
              newMgr = new OutputPostProcManager();
            else
              newMgr =  ServiceUtil.createManager(lMgrType,lPageID);
            // Returns false when any field failed. Per-field messages are then in md, and the list
            // of failed field labels has been stored in the container under ERR_FIELDS_KEY.
            boolean result = prepareBeforeAdd(newMgr,lWSList,md,nameValueTable,lConn,context,page,lMgrType);
            if(!result)
            {
                // The overall validation banner; getErrorData reads it together with md on the
                // next render and then removes both entries.
                String errMsg = paramBundle.getString("CE_VAL_ERR");

                //Cache the error and data in container for rendering it later
                Hashtable hb=getContainer(context,page);
                hb.put(VAL_ERR_KEY,errMsg);
                hb.put(VAL_ERR_DATA_KEY,md);
                crSrvEvtResult = samePage(context,page);
            }
            else //code for successfully adding the manager/service to database
            {
                // Type codes 1, 2, 3 and TYPECODE_GSM (7) are cast to ConcurrentManager,
                // InternalMonitor, TransactionManager and GeneralService respectively.
                switch (lMgrType)
                {
                    case 1 :
                        // Only the concurrent and transaction manager inserts take the apps
                        // version string read from the database.
                        appsVersion = getAppsVersion(lConn);
                        ((ConcurrentManager)newMgr).addToDatabase(lConn,appsVersion);
                        break;

                    case 2 :
                        ((InternalMonitor)newMgr).addToDatabase(lConn);
                        break;

                    case 3 :
                        appsVersion = getAppsVersion(lConn);
                        ((TransactionManager)newMgr).addToDatabase(lConn,appsVersion);
                        break;

                    case TYPECODE_GSM :
                        ((GeneralService)newMgr).addToDatabase(lConn);
                        break;
                    default :
                        // For any other type code only the FNDOPP handle leads to an insert here;
                        // the flow still continues to the information page.
                        lSvcHandle = page.getProperty("service_handle");
                        if ("FNDOPP".equals(lSvcHandle) == true)
                          ((OutputPostProcManager)newMgr).addToDatabase(lConn);
                        break;
                }

                // The "CREATED" key is translated inside goToInformationPage. That method also
                // clears the cached form state, so the next create starts empty.
                crSrvEvtResult = goToInformationPage(context,page,"CREATED",newMgr.getName(),lSvcHandle);
            }
        }
        catch (NullPointerException exp)
        {
            // A NullPointerException anywhere above, for example from a missing form value, is
            // shown as the generic NULL_VALUE message instead of its raw text.
            Logger.println(exp, 3);

            ArrayList lMsgId = new ArrayList();
            lMsgId.add("NULL_VALUE");

            ArrayList lMsgDataList = Misc.getResourceBundleMessages(lMsgId, "oracle.apps.fnd.oam.resources.OAMResourceBundle", context);
            crSrvEvtResult = createMessagePage(context, new OAMMessages("error",lMsgDataList));
          }
          catch (Exception exp)
          {
              Logger.println(exp, 3);
              // Other exceptions carry message ids in their text. decodeMsgIDs splits them out and
              // each is looked up in the CpServerMsg bundle for display.
              ArrayList lMsgId = CpUtil.decodeMsgIDs(exp.getMessage());
              ArrayList lMsgDataList = Misc.getResourceBundleMessages(lMsgId, "oracle.apps.fnd.oam.resources.CpServerMsg" ,context);
              crSrvEvtResult = createMessagePage(context, new OAMMessages("error",lMsgDataList));
          }
          finally
          {
              // The connection is null only when the failure happened before it was obtained.
              if (lConn != null)
                returnAppsDatabaseConnection(context, lConn);
          }
          Logger.println(oamLogCntx,"Out",0);
          return crSrvEvtResult;
      }//doCreateManager

      /**
       * Expands a section or a workshift row. Named sections set a session flag that
       * getHideShowMap reads. A source containing WS_TABLE marks one row's SHOW_STATE, which
       * getWSMappedShowList reads.
       */
      public static EventResult showDetails(BajaContext context, Page page,
                                            PageEvent pageEvent) throws Throwable
      {
          PageUtil.decodePageProperties(context,page);
          String pageNameKey = page.getProperty("target");
          Connection lConn = null;

          String sourceId = null;

          try
          {
              // Any exception from reading the parameter is ignored, leaving sourceId null.
              sourceId = pageEvent.getParameter("source");
          }
          catch (Exception ex){}

          if(sourceId.equalsIgnoreCase("workshift"))
          {
              // The session key joins target, CHART_SHOW_HIDE_KEY and the table type, so the flag
              // is kept per apps instance. For example, target "PROD" gives
              // "PROD:CHART_SHOW_HIDE_KEYWORKSHIFT_TABLE_TYPE".
              setSessionObject(context,pageNameKey+":"+CHART_SHOW_HIDE_KEY+WORKSHIFT_TABLE_TYPE,Boolean.TRUE);
          }
          else if(sourceId.equalsIgnoreCase("nodes"))
          {
              setSessionObject(context,pageNameKey+":"+CHART_SHOW_HIDE_KEY+NODES_TABLE_TYPE,Boolean.TRUE);
          }
          else if(sourceId.equalsIgnoreCase("rules"))
          {
              setSessionObject(context,pageNameKey+":"+CHART_SHOW_HIDE_KEY+RULES_TABLE_TYPE,Boolean.TRUE);
          }
          else if(sourceId.equalsIgnoreCase("parameters"))
          {
              setSessionObject(context,pageNameKey+":"+CHART_SHOW_HIDE_KEY+PARAM_TABLE_TYPE,Boolean.TRUE);
          }

          // Row events are recognised by substring, so any source id that contains WS_TABLE
          // qualifies.
          if(sourceId.indexOf(WS_TABLE)>=0)
          {
              String s_id = pageEvent.getParameter("value");
              if (JavaUtil.isNullOrEmpty(s_id)== true)
                s_id = sourceId.substring(sourceId.lastIndexOf(':')+1);
              int selIndex = Integer.parseInt(s_id);
              Hashtable lContainer = getContainer(context,page);
              // The table-relative row is offset by the WS_TABLE start index stored in the
              // container. With start index 0 and row 3, the list element at position 3 is marked.
              int actIndex = getSTART_INDEX(lContainer,WS_TABLE)+selIndex;
              WorkshiftAssocList lWSList = getSelectedWSList(context,page);
              WorkshiftAssoc lWS = lWSList.get(actIndex);
              lWS.SHOW_STATE = Boolean.TRUE;
          }

          // Redisplays the page. The disclosure state comes back through the session flag or the
          // row object, not through page properties.
          return samePage(context,page);
      }

      /**
       * Collapses a section or workshift row; the counterpart of showDetails, setting FALSE.
       * "rules" is tested in its own if/else with the row check, so a WS_TABLE row is handled only
       * when the source is not "rules".
       */
      public static EventResult hideDetails(BajaContext context, Page page, PageEvent pageEvent) throws Throwable
      {

          PageUtil.decodePageProperties(context,page);
          String pageNameKey = page.getProperty("target");
          Connection lConn = null;
          String sourceId = null;

          try
          {
              sourceId = pageEvent.getParameter("source");
          }
          catch (Exception ex){}

          if(sourceId.equalsIgnoreCase("workshift"))
          {
              setSessionObject(context,pageNameKey+":"+CHART_SHOW_HIDE_KEY+WORKSHIFT_TABLE_TYPE,Boolean.FALSE);
          }
          else if(sourceId.equalsIgnoreCase("nodes"))
          {
              setSessionObject(context,pageNameKey+":"+CHART_SHOW_HIDE_KEY+NODES_TABLE_TYPE,Boolean.FALSE);
          }
          else if(sourceId.equalsIgnoreCase("parameters"))
          {
              setSessionObject(context,pageNameKey+":"+CHART_SHOW_HIDE_KEY+PARAM_TABLE_TYPE,Boolean.FALSE);
          }

          if(sourceId.equalsIgnoreCase("rules"))
          {
              // Same session key layout as showDetails, so the next render of getHideShowMap sees
              // the collapsed rules section.
              setSessionObject(context,pageNameKey+":"+CHART_SHOW_HIDE_KEY+RULES_TABLE_TYPE,Boolean.FALSE);
          }
          else if(sourceId.indexOf(WS_TABLE)>=0)
          {
              String s_id = pageEvent.getParameter("value");
              if (JavaUtil.isNullOrEmpty(s_id) == true)
                s_id = sourceId.substring(sourceId.lastIndexOf(':')+1);
              int selIndex = Integer.parseInt(s_id);
              Hashtable lContainer = getContainer(context,page);
              // The row position is the WS_TABLE start index plus the selected row, exactly as in
              // showDetails.
              int actIndex = getSTART_INDEX(lContainer,WS_TABLE)+selIndex;
              WorkshiftAssocList lWSList = getSelectedWSList(context,page);
              WorkshiftAssoc lWS = lWSList.get(actIndex);
              lWS.SHOW_STATE = Boolean.FALSE;
          }

          return samePage(context,page);
      }

    /**
     * Saves the current form into the cache before following a link, so the values are still there
     * when the user returns to this page.
     */
    public static EventResult doLink(BajaContext context, Page page,
                                     PageEvent pageEvent) throws Throwable
    {
        PageUtil.decodePageProperties(context,page);
        final String methodName = "doLink";

        EventResult crSrvEvtResult = null;
        try
        {
            maintainFormState(context,page,pageEvent);
            crSrvEvtResult = OAMHandler.doLink(context,page,pageEvent);
        }
        catch(Exception exp)
        {
             crSrvEvtResult = createErrorPage(context,exp.getMessage());
             Logger.println(exp,3);
        }
        return crSrvEvtResult;
    }

    /**
     * Opens the service-parameter page for one workshift row. It passes the workshift id as "wsid"
     * and the selected list's cache key, so that page can find the same cached list through
     * getSelectedWSListForShuttle.
     */
    public static EventResult doEditSvcParam(BajaContext context, Page page, PageEvent pageEvent)
                                             throws Throwable
    {
        PageUtil.decodePageProperties(context,page);
        EventResult result = null;
        final String methodName = "doAddWs:"+SVC_PARAM_PAGE_KEY;
        final String oamLogCntx = oamLogCntx(clNm, methodName, context);
        Logger.println(oamLogCntx,"In",0);

        try
        {
            ArrayMap prop = getLinkPageProp(page,context);
            Hashtable lContainer = getContainer(context,page);
            // The selected index is used directly as a list position here, with no start-index
            // offset.
            int selIndex   = getSELECTED_INDEX(context,pageEvent,WS_TABLE);
            // Besides returning the list, this call records the list's cache key in the container
            // under SEL_LIS_ORIG_KEY, which is read a few lines later.
            WorkshiftAssocList lWSList = getSelectedWSList(context,page);

            WorkshiftAssoc lWsAssoc = lWSList.get(selIndex);
            int lWsId = lWsAssoc.getWorkshiftID();
            String svcId = String.valueOf(lWsId);
            Logger.println(oamLogCntx,"SEL_LIS_ORIG_KEY:"+SEL_LIS_ORIG_KEY, 0);
            Logger.println(oamLogCntx,"lContainer.get(SEL_LIS_ORIG_KEY):"+lContainer.get(SEL_LIS_ORIG_KEY), 0);
            // Copies the cache key into the new page's properties. getSelectedWSListForShuttle
            // reads it from there on the next page.
            prop.put(SEL_LIS_ORIG_KEY,lContainer.get(SEL_LIS_ORIG_KEY));
            prop.put("wsid",svcId);
            // Form state is saved before navigating away so edits made on this page survive the
            // trip to the parameter page.
            maintainFormState(context,page,pageEvent);
            Page  crSrvcPage = setNavRoute(context, page,SVC_PARAM_PAGE_KEY,prop);
            result = new EventResult(crSrvcPage) ;
        }
        catch (Exception exp)
        {
           Logger.println(exp,3);
           result = getErrorPage(context,page, exp.getMessage());
        }
        Logger.println(oamLogCntx,"Out",0);
        return result;
    }

    /**
     * Removes the chosen workshift from the cached selected list, then stores the remaining posted
     * values and redisplays the page. Any failure leads to an error page whose continue event
     * returns to the create/edit page.
     */
    public static EventResult doRemoveWs(BajaContext context, Page page,PageEvent pageEvent) throws Throwable
    {
        PageUtil.decodePageProperties(context,page);
        EventResult result = null;
        try
        {
            int selIndex       = getSELECTED_INDEX(context,pageEvent,WS_TABLE);
            WorkshiftAssocList lWSList = getSelectedWSList(context,page);
            WorkshiftAssoc lWS = lWSList.get(selIndex);
            lWSList.removeFromList(lWS);
            maintainFormState(context,page,pageEvent);
            result = samePage(context,page);
        }
        catch (Exception exp)
        {
          Logger.println(exp,3);
          result = getErrorPage(context,page,exp.getMessage());
        }
        return result;
    }

    /**
     * Navigates to the workshift shuttle page, carrying the cache key of the selected list so the
     * shuttle works on the same list object.
     */
    public static EventResult doAddWs(BajaContext context, Page page, PageEvent pageEvent) throws Throwable
    {
        PageUtil.decodePageProperties(context,page);
        EventResult result = null;
        final String crWsPageKey = ADD_WS_PAGE_KEY;
        final String methodName = "doAddWs:"+crWsPageKey;
        final String oamLogCntx = oamLogCntx(clNm, methodName, context);
        Logger.println(oamLogCntx,"In",0);

        try
        {
            ArrayMap prop = getLinkPageProp(page,context);
            Hashtable lContainer = getContainer(context,page);
            // The key is read before maintainFormState runs, so it holds whatever an earlier
            // getSelectedWSList or setSelectedWSList call on this container stored.
            prop.put(SEL_LIS_ORIG_KEY,lContainer.get(SEL_LIS_ORIG_KEY));
            Logger.println(oamLogCntx,"SEL_LIS_ORIG_KEY:"+SEL_LIS_ORIG_KEY, 0);
            maintainFormState(context,page,pageEvent);
            Page crSrvcPage = setNavRoute(context, page,crWsPageKey,prop);
            result = new EventResult(crSrvcPage) ;
        }
        catch(Exception exp)
        {
             Logger.println(exp,3);
             result = getErrorPage(context,page,exp.getMessage());
        }
        Logger.println(oamLogCntx,"Out",0);
        return result ;
    }

    /**
     * Applies the shuttle result and returns to the create/edit page. The trailing list arrives as
     * semicolon-separated workshift ids such as "10;20"; a missing parameter makes the tokenizer
     * throw, which ends in the error page.
     */
    public static EventResult doDoneAddWs(BajaContext context, Page page,
                                          PageEvent pageEvent) throws Throwable
    {
        PageUtil.decodePageProperties(context,page);
        EventResult result = null;
        final String methodName = "doDoneAddWs:"+CE_MANAGER_PAGE_KEY;
        final String oamLogCntx = oamLogCntx(clNm, methodName, context);
        Logger.println(oamLogCntx,"In",0);
        try
        {
            String listItems = pageEvent.getParameter("wsShuttle:trailing:items");
            updateSelectedWSList(context,page,listItems);
            result = goToCreateEditPage(context,page,pageEvent);
        }
        catch (Exception exp)
        {
           Logger.println(exp,3);
           result = getErrorPage(context,page,exp.getMessage());
        }
        Logger.println(oamLogCntx,"Out",0);
        return result ;
    }

    /**
     * Stores the text from the parameter page as the parameters of the workshift whose id is the
     * page's "wsid". If that id is no longer in the selected list, the lookup yields null and the
     * resulting exception shows the error page.
     */
    public static EventResult doDoneEditSvcParam(BajaContext context, Page page,
                                                 PageEvent pageEvent) throws Throwable
    {
        PageUtil.decodePageProperties(context,page);
        EventResult result = null;
        final String methodName = "doDoneAddWs:"+CE_MANAGER_PAGE_KEY;
        final String oamLogCntx = oamLogCntx(clNm, methodName, context);
        Logger.println(oamLogCntx,"In",0);

        try
        {
            String listItems = pageEvent.getParameter("PARAM");
            int lWsid = Integer.parseInt(page.getProperty("wsid"));
            // This is the second read of the list for this page name, so the session entry created
            // by the first read is removed again (see getSelectedWSListForShuttle).
            WorkshiftAssocList lWSList = getSelectedWSListForShuttle(context,page);
            WorkshiftAssoc lW = getFromSelected(lWsid,lWSList);
            lW.setParameters(listItems);

            result = goToCreateEditPage(context,page,pageEvent);
        }
        catch (Exception exp)
        {
            Logger.println(exp,3);
            result = getErrorPage(context,page,exp.getMessage());
        }
        Logger.println(oamLogCntx,"Out",0);
        return result;
    }

    /**
     * Builds the page title from a localized prefix, the service or manager name and the apps
     * target. For example, prefix "Edit ", name "Std" and target "PROD" give "Edit Std: PROD".
     */
    public static DataObject getCEPageHeader(RenderingContext rcontext, String model, String format)
    {
       BajaContext context = BajaRenderingContext.getBajaContext(rcontext);
       Page        crSrvCPage = PageUtil.getDecodedPage(context,BajaRenderingContext.getPage(rcontext));
       Locale        lLocale = context.getLocaleContext().getLocale();
       final ResourceBundle  resourceBundle=
                    ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle", lLocale);
       final ResourceBundle   paramBundle  =
                    ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", lLocale);

       DictionaryData dictDO = new DictionaryData();
       String action = crSrvCPage.getProperty(ACTION);
       String lCon = crSrvCPage.getProperty("target");
       String serviceName = null;
       String lCeHeader = null;

       Hashtable lContainer = getContainer(context) ;
       if (action.equals("CREATE") == true)
       {
           // In CREATE mode the name is the service name that checkPageProperties placed in the
           // container.
           lCeHeader = resourceBundle.getString("CE_NEW");
           serviceName = (String)lContainer.get(SERVICE_NAME_KEY);
       }
       else if (action.equals("EDIT")==true)
       {
          String creat = paramBundle.getString("EDIT");

          // The EDIT label gets a trailing space so it does not run into the manager name.
          lCeHeader = creat +" ";
          serviceName = (String)lContainer.get(SERVICE_INST_NAME_KEY) ;
       }
       Object[] messageArguments = {serviceName,lCon};
       MessageFormat formatter =
                  new MessageFormat(lCeHeader + "{0}" +": "+ "{1}");
       String lPageHead = formatter.format(messageArguments);
       dictDO.put("CE_PAGE_HEADER", lPageHead);
       return dictDO;
    }

    /**
     * Supplies the workshift table. All rows are shown as one block starting at 0, with per-row
     * disclosure flags, sort state and column-visibility flags. Any exception is caught and passed
     * on, so the page shows an error node instead of failing to render.
     */
    public static DataObject getWSTableData(RenderingContext context, String model, String format)
    {
        final String methodName = "getWsTableData";
        Exception exp = null;
        Hashtable lContainer = null;
        Boolean[] showFlags = null;
        String tableHeader  = null ;

        DataObject  sortStates = null;
        TableData   wsTdata = null;
        Boolean renderSleep = Boolean.TRUE;
        Boolean   disableMp = Boolean.FALSE;
        Boolean   renderFailOverMp = Boolean.FALSE;

        try
        {
           BajaContext	 bajaContext = BajaRenderingContext.getBajaContext(context);
           Page crSrvCPage = PageUtil.getDecodedPage(bajaContext,BajaRenderingContext.getPage(context));
           // Opens a database connection on every render to decide whether the minimum-process
           // column is disabled for this release.
           disableMp =new Boolean(isR12Application(bajaContext, crSrvCPage));
           crSrvCPage.getProperty(ACTION);
           WorkshiftAssocList lAssWS = getSelectedWSList(bajaContext,crSrvCPage);
           lContainer = getContainer(bajaContext,crSrvCPage);
            int startIndex = 0;
            // The block covers the whole list, so the table never pages: block size equals list
            // size.
            ArrayList lDisplayList = lAssWS.getList(startIndex ,lAssWS.size());
            DataObject[] wsData = getWSMappedList(startIndex,
                                                  lAssWS.getAppsName(),
                                                  lDisplayList,context);
            showFlags = getWSMappedShowList(lAssWS.getAppsName(), lDisplayList,context);
            wsTdata = new TableData(wsData,startIndex ,lAssWS.size());
            wsTdata.setBlockSize(lAssWS.size());
            tableHeader = getWSTableHeader(lAssWS,bajaContext);
            // The list's sort attribute is mapped to a table column; MAP_COUNT is passed as the
            // column count for the sort-state object.
            sortStates = getSortStates(getWSSortColumn(lAssWS.getSortAttrib()),
                                       JavaUtil.sortOrder(lAssWS.getSortOrder()),MAP_COUNT);
            String lServiceHandle = crSrvCPage.getProperty("service_handle");
            // For the "WFMAILER" handle the sleep column is hidden and the failover
            // minimum-process column is shown; every other handle keeps the defaults set above.
            if (JavaUtil.isNullOrEmpty(lServiceHandle) == false &&
                lServiceHandle.equals("WFMAILER") == true)
            {
              renderSleep = Boolean.FALSE;
              renderFailOverMp = Boolean.TRUE;
            }

        }
        catch (Exception e)
        {
            Logger.println(e,3);
            exp = e;
        }
        return getTableDataMap(exp,tableHeader,wsTdata,sortStates,
                               showFlags,renderSleep,renderFailOverMp,disableMp);
    }

    /**
     * Reads the apps version over a connection for the page's target. The connection is returned
     * in the finally block even when the read fails. The check itself compares that version using
     * RCS_ID.
     */
    private static boolean isR12Application(BajaContext context, Page page) throws Exception
    {
        boolean result = false;
        String  appName =(page.getProperty("target"));
        Connection lConn = getAppsDatabaseConnection(context, appName);
        String version = null;
        try
        {
          version = WorkshiftAssoc.getAppVersion(lConn);
        }
        finally
        {
          returnAppsDatabaseConnection(context, lConn);
        }
        result = WorkshiftAssoc.isR12Application(RCS_ID,version);
        return result;
    }
    /**
    * Returns a DictionaryData object with the table details set as a map.
    * "node" is okNode when no exception is passed, errNode otherwise.
    */
    public static DictionaryData getTableDataMap(Exception excep
                                               ,String tableHeader
                                               , DataObject wsDataobj
                                               , DataObject sortState
                                               , Boolean[] showBoolean
                                               , Boolean renderSleep
                                               ,Boolean renderFailOverMp
                                               ,Boolean disableMp
                                               )throws NullPointerException
    {
        // Eight entries are put on success, so the map grows past the sizes given to the
        // constructor.
        ArrayMap map = new ArrayMap(4,4);

        if (excep!=null)
        {
              map.put("node","errNode" );
              // Uses toString, so the message includes the exception class name, unlike the other
              // providers here which use getMessage.
              map.put("errMsg",excep.toString() );
         }
         else
         {
              map.put("node","okNode");
              map.put("header", tableHeader);
              // Wraps the per-row Boolean flags as a data set whose entries are exposed under
              // "disclosed".
              map.put("disclosure",new ArrayDataSet(showBoolean,"disclosed"));
              map.put("currentTable",wsDataobj);
              map.put("sortState",sortState);
              map.put("renderSleepCol",renderSleep);
              map.put("disableMinProcCol",disableMp);
              map.put("renderFailOverMinProcCol",renderFailOverMp);
         }
         return (new DictionaryData(map));
    }

    private static String getWSTableHeader(WorkshiftAssocList lWSAL,BajaContext baja)
    {
        return " ";
    }

    /**
     * Appends the target apps name to the localized shuttle header. For example, a header of
     * "Workshifts for " and target "PROD" give "Workshifts for PROD".
     */
    private static String getWSShuttleHeader(BajaContext context,Page page)
    {
        ResourceBundle resBaj = ResourceBundle.getBundle(SERVICE_RRESOURCE_BUNDLE,context.getLocaleContext().getLocale());
        String lHeader = resBaj.getString("CE_WS_SHUTTLE_HEADER");
        String lAppName = page.getProperty("target");
        Object[] messageArg = {lAppName};
        MessageFormat form = new MessageFormat(lHeader+"{0}");
        return form.format(messageArg);
    }

    /**
     * Maps a list sort attribute to a table column. D_NAME through D_MIN_PROC map to themselves;
     * anything else, including D_PARAM, gives -1.
     */
    private static int getWSSortColumn(int d_WS)
    {
        int WS;
        switch (d_WS)
        {
            case D_NAME : WS = D_NAME ; break;
            case D_DESC : WS = D_DESC ; break;
            case D_SLEEP: WS = D_SLEEP; break;
            case D_MIN_PROC :WS = D_MIN_PROC ; break;
            default :WS = -1 ; break;
        }
        return WS ;
    }

    /**
     * Maps a stored sort column index (0 to 3) to the matching D_ constant. Because those
     * constants are 0 to 3 the mapping is the identity; any other index gives -1.
     */
    private static int getWSSortAttrib(int sortColumn)
    {
        int result = -1;
        switch (sortColumn)
        {
            case 0: result = D_NAME;break;
            case 1: result = D_DESC;break;
            case 2: result = D_SLEEP;break;
            case 3: result = D_MIN_PROC;break;
            default: result = -1;break;
        }
        return result;
    }

    /**
     * Returns one disclosure flag per row, in the same order as the list passed in. A row whose
     * SHOW_STATE was never set yields null at its position.
     */
    private static Boolean[] getWSMappedShowList(String appName,List list, RenderingContext context)
    {
        int size = list.size();
        Boolean lBooArr[] = new Boolean[size];
        WorkshiftAssoc lWSASNM = null ;

        for (int i=0;i<size;i++)
        {
            lWSASNM =((WorkshiftAssoc)list.get(i));
            Boolean lBoo = lWSASNM.SHOW_STATE;
            lBooArr[i]= lBoo;
        }
        return lBooArr;
    }

     /**
      * Converts each workshift association into a row map for the table. Rows get display values,
      * the raw parameter string, the thread count, and per-row error field ids. The ids match the
      * ids prepareBeforeAdd and prepareBeforeEdit attach messages to, so each validation error
      * appears on its own row.
      */
     protected static DataObject[] getWSMappedList(int startIndex ,String appName,List list, RenderingContext context)
     {
        final String methodName = "getWSMappedList";
        BajaContext context1 = BajaRenderingContext.getBajaContext(context);
        Page crServiceGSPage1 = BajaRenderingContext.getPage(context);
        Hashtable lContainer = getContainer(context1, crServiceGSPage1);
        Locale lLocal = context1.getLocaleContext().getLocale();

        int size = list.size();
        DataObject[] wsData = new DataObject[size];
        WorkshiftAssoc lWSASNM = null ;
        for (int i=0;i<size;i++)
        {
             ArrayMap map = new ArrayMap(MAP_COUNT);
             lWSASNM =((WorkshiftAssoc)list.get(i));

             String lName = lWSASNM.getName();
             map.put(WS_NAME,lName);

             String lDesc = lWSASNM.getDescription() ;
             if (lDesc==null)
                lDesc = "";
             map.put(DESC,lDesc);

            // Numeric values are shown as strings, so an unset sleep value appears as whatever the
            // getter returns, for example "0".
            String lSleepSec = String.valueOf(lWSASNM.getSleepSec()) ;
            map.put(SLEEP,lSleepSec);

            String lMinProc = String.valueOf(lWSASNM.getMinProc()) ;
            map.put(MIN_PROC,lMinProc);

            String fOMinProc = "";
            // A failover minimum of zero or less is shown as an empty cell rather than "0".
            if (lWSASNM.getFailoverMinProc() > 0)
              fOMinProc = String.valueOf(lWSASNM.getFailoverMinProc());
            map.put(FAILOVER_MIN_PROC,fOMinProc);

            String lParams = lWSASNM.getParameters();
            if (lParams == null)
            {
              lParams = "";
              map.put(SVC_MAX_THREADS,
                 String.valueOf(OutputPostProcManager.DEFAULT_THREAD_COUNT));
            }
            else
            {
              String lMax= OutputPostProcManager.extractServiceParamInfo(lParams,
                             "max_threads");
              map.put(SVC_MAX_THREADS, lMax);
            }
            map.put(SVC_PARAM, lParams);

            //when error is generate for min_proc field = edit id of min_proc
            String errMProc = "min_proc_err" + "_" + String.valueOf(i);
            String f_errMProc = "failover_min_proc_err_" + String.valueOf(i);
            String errSlp = "sleep_sec_err" + "_" + String.valueOf(i);
            String errMax = "thread_per_proc_err" + "_" + String.valueOf(i);
            map.put("min_proc_err",errMProc);
            map.put("failover_min_proc_err",f_errMProc);
            map.put("sleep_sec_err",errSlp);
            map.put("thread_per_proc_err",errMax);

             // Row selection text uses a 1-based number: with startIndex 0, the third row passes
             // 3.
             String str = getShortDescRowSelection(context1,i+startIndex+1);

             map.put("select",str);
             DataObject dobj = new DictionaryData(  map ) ;
             wsData[i]       = dobj ;
        }//for ends
        return wsData ;
    }

    /**
     * Supplies the resource consumer group drop-down for the page's target. It returns null when
     * no apps name can be resolved, and an error node when the lookup fails.
     */
    public static DataObject getResourceGroups(RenderingContext context, String model, String format)
    {
       Page crSrvCPage = PageUtil.getDecodedPage(BajaRenderingContext.getBajaContext(context),
                                                 BajaRenderingContext.getPage(context));
       if (parsePageProperty(context) == false)
         return null;

       String lTarget = crSrvCPage.getProperty("target");
       DataObject[] resConsGrp = null;
       String[][] resConsLov = null;
       ArrayMap map = new ArrayMap();
       Exception exp = null;
       Connection lConn = null;
       try
       {
          lConn = getAppsDatabaseConnection(context, lTarget);
          // An empty string is passed as the filter argument of the lookup.
          resConsLov = CpLOVUtil.getResourceConsumerGroupLOV("",lConn);
          returnAppsDatabaseConnection(context, lConn);
          resConsGrp = getDropDownList(context, resConsLov);
       }
       catch (Exception e)
       {
          exp = e;
          Logger.println(e,3);
       }
       if (exp!=null)
       {
          map.put("node","errNode" );
          map.put("errMsg",exp.getMessage() );
       }
       else
       {
          map.put("node","okNode");
          map.put("resourcegrp", new ArrayDataSet(resConsGrp));
       }

       return (new DictionaryData(map));
    }

    /**
     * Returns null when the selected list named by the page's SEL_LIS_ORIG_KEY property is still
     * cached, so callers continue. Otherwise it returns an error page with the WS_LIST_NA message.
     */
    public static EventResult checkIfWSListExist(BajaContext context, Page page,
                                               PageEvent pageEvent) throws Throwable
    {
        final String methodName = "checkIfWSListExist";
        final String oamLogCntx = oamLogCntx(clNm, methodName, context);
        Logger.println(oamLogCntx,"In",0);
        EventResult retEvent = null;
        String lBOBJkey = page.getProperty(SEL_LIS_ORIG_KEY);
        WorkshiftAssocList lWSList = (WorkshiftAssocList)getCachedObject(context,lBOBJkey);

        //Check if ListExist
        if (lWSList==null)
        {
            String lMessage = Misc.getResourceBundleMessage(WS_LIST_NA,SERVICE_RRESOURCE_BUNDLE,context);
            Logger.println(oamLogCntx,"Error:"+lMessage,1);
            Logger.println(oamLogCntx,"lBOBJkey:"+lBOBJkey,0);

            // Dumps the page properties to the log to help trace which key was missing.
            print(page);

            retEvent = getErrorPage(context,page,lMessage);
        }
        Logger.println(oamLogCntx,"Out",0);
        return retEvent;
    }

    public static EventResult getErrorPage(BajaContext context,Page page, String message)
    {
        // The freeze arguments carry goToCreateEditPage as the event, so leaving the error page
        // goes back to the create/edit page.
        final String defaultEvent = GO_TO_CE_PAGE_EVENT;
        ArrayMap freezeArgs = new ArrayMap();
        freezeArgs.put("event",defaultEvent);
        return createErrorPage(context,page,message,freezeArgs);
    }

    /*For Workshift Shuttle*/
    public static DataObject getWSShuttleLists(RenderingContext context, String model, String format)
    {
        DataObject[] availDObj = null;
        DataObject[] selectDObj= null;
        ArrayMap map = new ArrayMap();
        Exception exp = null;
        String shuttleLovHeader = null;
        Connection lConn = null;
        try
        {
           BajaContext  baja = BajaRenderingContext.getBajaContext(context);
           Page crSrvCPage = PageUtil.getDecodedPage(baja,BajaRenderingContext.getPage(context));
           // The available list is cached under one fixed key and replaced when the target
           // changes; populateList fills it from the database on each render.
           WorkshiftList availWsList = getAvailableWSList(baja,crSrvCPage);
           String appsName = availWsList.getAppsName();
           lConn = getAppsDatabaseConnection(context, appsName);
             /*Populate the available list with workshifts from DB */
             availWsList.populateList(lConn);
             WorkshiftAssocList selectedWsList = getSelectedWSListForShuttle(baja,crSrvCPage);

             /* Now new available list will be (available list - selected list) for value in shuttle box   */
             subtractSelectedFromAvl(availWsList,selectedWsList);
             returnAppsDatabaseConnection(context, lConn);
             /*Now map available list and selected list to specific DataObjects for rendering*/
             availDObj  = getShuttleList(context, availWsList);
             selectDObj = getShuttleList(context, selectedWsList);
             shuttleLovHeader = getWSShuttleHeader(baja,crSrvCPage);
        }
        catch (Exception e)
        {
            exp = e;
            Logger.println(e,3);
        }

        if (exp!=null)
        {
            map.put("node","errNode" );
            map.put("errMsg",exp.getMessage() );
        }
        else
        {
            map.put("node","okNode");
            map.put("avlList", new ArrayDataSet(availDObj));
            map.put("selList", new ArrayDataSet(selectDObj));
            map.put("header",shuttleLovHeader);

        }
        return (new DictionaryData(map));
    }

    /**
     * For each selected workshift id, removes the first available workshift with the same id; ids
     * with no match are ignored. The cost is one scan of the available list per selected entry.
     */
    private static void subtractSelectedFromAvl(WorkshiftList availWsList, WorkshiftAssocList selectedWsList)
    {
        availWsList.getList();
        selectedWsList.getList();

        for(int i=0;i<selectedWsList.size();i++)
        {
            int id=selectedWsList.get(i).getWorkshiftID();
            for(int j=0;j<availWsList.size();j++)
            {
                if(id==((Workshift)availWsList.get(j)).getID())
                {
                    availWsList.removeFromList((Workshift)availWsList.get(j));
                    // Stopping after the first match avoids walking indexes that shifted when an
                    // element was removed.
                    break;
                }
            }
        }
    }

    /**
     * Turns workshifts into shuttle entries with "name" as the label and the id as "val". A
     * non-empty description is appended after a colon, so "Day" with description "Mon-Fri" shows
     * as "Day:Mon-Fri". A null or empty list gives a zero-length array.
     */
    private static DataObject[] getShuttleList(RenderingContext context, WorkshiftList currWsList)
    {
        int size = 0;
        if(currWsList!=null && !currWsList.isEmpty())
          size = currWsList.size();
        DataObject[] mLov = new DataObject[size];
        for (int i=0;i<size;i++)
        {
            ArrayMap map = new ArrayMap();
            Workshift lWs = (Workshift)currWsList.get(i);
            String name = lWs.getName();
            String desc = lWs.getDescription();
            StringBuffer combo = null;
            if (desc!=null && desc.length()>0)
            {
                name = name+":"+desc;
            }

            String id = String.valueOf(lWs.getID());

            if (name==null)
                name = "";
            if (id==null)
                id = "";
            map.put("name",name);
            map.put("val",id);
            DataObject dobj = new DictionaryData(map);
            mLov[i]= dobj;
        }
        return mLov;
    }


    /**
     * Same as the WorkshiftList overload but for association objects, using the workshift id
     * rather than the association's own id as the value.
     */
    private static DataObject[] getShuttleList(RenderingContext context, WorkshiftAssocList currWsList)
    {
        int size = 0;
        if(currWsList!=null && !currWsList.isEmpty())
          size = currWsList.size();
        DataObject[] mLov = new DataObject[size];
        for (int i=0;i<size;i++)
        {
            ArrayMap map = new ArrayMap();
            WorkshiftAssoc lWs = currWsList.get(i);
            String name = lWs.getName();
            String desc =lWs.getDescription();
            StringBuffer combo = null;
            if (desc!=null && desc.length()>0)
            {
                name = name+":"+desc;
            }

            String id = String.valueOf(lWs.getWorkshiftID());

            if (name==null)
                name = "";
            if (id==null)
                id = "";
            map.put("name",name);
            map.put("val",id);
            DataObject dobj = new DictionaryData(map);
            mLov[i]= dobj;
        }

        return mLov;
    }

    /**
     * Supplies the service-parameter page: the workshift's name, its current parameter string and
     * a header. The workshift is found by the page's "wsid" in the list resolved through
     * getSelectedWSListForShuttle. A missing id or workshift raises an exception inside the try
     * and gives an error node.
     */
    public static DataObject getServiceParamData(RenderingContext context, String model, String format)
    {
        ArrayMap map = new ArrayMap();
        Exception exp = null;

        WorkshiftAssoc lAssWs = null;

        String svcParamPgHeader = null;

        try
        {
            BajaContext  baja = BajaRenderingContext.getBajaContext(context);
            Page crSrvCPage = PageUtil.getDecodedPage(baja,BajaRenderingContext.getPage(context));
            String wsDbId = crSrvCPage.getProperty("wsid");
            lAssWs = getFromSelected(Integer.parseInt(wsDbId),getSelectedWSListForShuttle(baja,crSrvCPage));
            /*Render the page heading with Workshift Name by default*/
            svcParamPgHeader = ResourceBundle.getBundle(SERVICE_RRESOURCE_BUNDLE,
                                   baja.getLocaleContext().getLocale()).getString("CE_WS_EDIT_HEADER");
            String wsName = lAssWs.getName();
            Object[] messageArg = {wsName};
            MessageFormat form=null;
            // The localized header is used as the pattern, followed by the workshift name as
            // argument {0}.
            form = new MessageFormat(svcParamPgHeader+"{0}");
            svcParamPgHeader = form.format(messageArg);
        }
        catch (Exception e)
        {
            exp = e;
            Logger.println(e,3);
        }

        if (exp!=null)
        {
            map.put("node","errNode" );
            map.put("errMsg",exp.getMessage() );
        }
         else
        {
            map.put("node","okNode");
            map.put("ws_name",lAssWs.getName());
            map.put("ws_service_param", lAssWs.getParameters());
            map.put("ws_service_param_header",svcParamPgHeader);
        }
        return (new DictionaryData(map));
    }

    /**
     * Supplies validation messages stored by doCreateManager or doCheckManagerThenEdit. Both
     * entries are removed on every call, so a message appears on one render only. When no message
     * is stored, an empty MessageData is still returned under VAL_ERR_DATA.
     */
    public static DataObject getErrorData(RenderingContext context,
                                          String model, String format)
    {
        BajaContext  baja = BajaRenderingContext.getBajaContext(context);
        Page page  =   PageUtil.getDecodedPage(baja,BajaRenderingContext.getPage(context));
        Hashtable hash = getContainer(baja,page);
        String errMsg= (String)hash.get(VAL_ERR_KEY);
        DictionaryData map = new DictionaryData();
        MessageData errData = new MessageData();

        if(errMsg!=null)
        {
            errData=(MessageData)hash.get(VAL_ERR_DATA_KEY);
            //Check for Err fields List
            ArrayList errorFields
                    = (ArrayList) hash.get(ERR_FIELDS_KEY);

            // Each failed field label stored by the prepare methods becomes a row with a single
            // "message" entry.
            if (errorFields != null)
            {
                int errFieldsSize = errorFields.size();
                DataObject[] fields   = new DataObject[errFieldsSize];
                for(int counter = 0; counter < errFieldsSize ; counter++)
                {
                    String erroredField = (String)errorFields.get(counter);
                    DataObject dobj = new DictionaryData("message",erroredField);
                    fields[counter] = dobj;
                }
                map.put(ERR_FIELDS_KEY, new ArrayDataSet(fields));
            }
            map.put("node","errNode");
            map.put("VAL_ERR_MSG",errMsg);
        }

        hash.remove(VAL_ERR_KEY);
        hash.remove(VAL_ERR_DATA_KEY);

        map.put("VAL_ERR_DATA",errData);
        return map;
    }

    /**
     * Decides which fields and LOV buttons are disabled. In EDIT mode short name and application
     * are locked and the application LOV is enabled only outside EDIT. For example, EDIT with
     * "crBy" "1" disables the program library field and enables its LOV, while CREATE without
     * "crBy" leaves the field unset and disables the LOV.
     */
    public static DataObject getDisableMap(RenderingContext context,
                                          String model, String format)
    {
        Page crSrvCPage = PageUtil.getDecodedPage(BajaRenderingContext.getBajaContext(context),
                                                  BajaRenderingContext.getPage(context));
        String action = crSrvCPage.getProperty(ACTION);
        DictionaryData map = new DictionaryData();
        {
          boolean disable = action.equals("EDIT");
          Boolean disableTrue = new Boolean(disable);
          Boolean disableFalse = new Boolean(disable == false);
          map.put(SHORT_NAME,disableTrue);
          map.put(APPLICATION,disableTrue);

          String created = crSrvCPage.getProperty("crBy");
          int origin = 0;
          // A non-numeric "crBy" throws NumberFormatException out of this provider; an empty one
          // counts as 0.
          if (JavaUtil.isNullOrEmpty(created) == false)
            origin = Integer.parseInt(created);
          disable = true;
          if (origin == 1)
          {
            map.put(PROG_LIB,disableTrue);
            disable = false;
          }
          map.put(APPLICATION_LOV,disableFalse);
          map.put(PROG_LIB_LOV,new Boolean(disable));
        }
        return map;
    }

    /**
     * Supplies the cached form buffer as "formData". In EDIT mode the manager is first loaded into
     * the buffer, once per container, by populateDataForEdit.
     */
    public static DataObject getCreateEditFormData(RenderingContext context, String model, String format)
    {
        ArrayMap map = new ArrayMap();
        Hashtable hashTable = null ;
        Exception exp = null;
        try
        {
            BajaContext baja = BajaRenderingContext.getBajaContext(context);
            Page crSrvCPage = PageUtil.getDecodedPage(baja,BajaRenderingContext.getPage(context));

            String lAction = crSrvCPage.getProperty(ACTION);
            if (lAction.equals("EDIT")==true)
            {
               populateDataForEdit(context,model,format) ;
            }

           hashTable = getNameValueTable(baja,crSrvCPage);
        }
        catch (Exception e)
        {
            exp = e;
            Logger.println(e,3);
        }
        if (exp!=null)
        {
            map.put("node","errNode" );
            map.put("errMsg",exp.getMessage() );
        }
        else
        {
            map.put("node","okNode");
            map.put("formData",new DictionaryData(hashTable));
        }
        return (new DictionaryData(map));
    }

    /**
     * Reads the per-target session flags set by showDetails and hideDetails for the four sections.
     * A flag never set means the section is shown.
     */
    public static DataObject getHideShowMap(RenderingContext context, String format, String value)
    {
        DictionaryData dd = new DictionaryData();
        BajaContext baja = BajaRenderingContext.getBajaContext(context);
        Page crSrvCPage1 = PageUtil.getDecodedPage(baja,BajaRenderingContext.getPage(context));
      String pageNameKey = crSrvCPage1.getProperty("target");
      Boolean workshift = (Boolean)getSessionObject(context,pageNameKey+":"+CHART_SHOW_HIDE_KEY+WORKSHIFT_TABLE_TYPE);
      Boolean nodes = (Boolean)getSessionObject(context,pageNameKey+":"+CHART_SHOW_HIDE_KEY+NODES_TABLE_TYPE);
      Boolean rules = (Boolean)getSessionObject(context,pageNameKey+":"+CHART_SHOW_HIDE_KEY+RULES_TABLE_TYPE);
      Boolean params = (Boolean)getSessionObject(context,pageNameKey+":"+CHART_SHOW_HIDE_KEY+PARAM_TABLE_TYPE);
      //first time, mark as true (shown)
      if(workshift==null)
        workshift=Boolean.TRUE;
      if(nodes==null)
        nodes=Boolean.TRUE;
      if(rules == null)
        rules = Boolean.TRUE;
      if(params == null)
        params = Boolean.TRUE;
      dd.put("workshift_disclosure",workshift);
      dd.put("nodes_disclosure",nodes);
      dd.put("rules_disclosure",rules);
      dd.put("parameters_disclosure",params);
      return dd;
    }

    /**
     * Decides which sections render for the manager type in MGR_TYPE. Only sections to hide are
     * put as FALSE; absent keys keep the page's default. For example, type 2 hides resource group,
     * cache size, data group and rules. Nodes-table and ICM-parameter flags are always put, as the
     * strings "true" or "false".
     */
    public static DataObject getRenderMap(RenderingContext context, String format, String value)
    {
      DictionaryData dd = new DictionaryData();
      BajaContext baja = BajaRenderingContext.getBajaContext(context);
      Page crSrvCPage = BajaRenderingContext.getPage(context);
      crSrvCPage = PageUtil.getDecodedPage(baja, crSrvCPage);
      String          lTarget = crSrvCPage.getProperty("target");
      String lMgrType = crSrvCPage.getProperty(MGR_TYPE);
      int    mgrType =  Integer.parseInt(lMgrType);
      boolean renderIcmParam = false;

      switch (mgrType)
      {
        case 0 :
           dd.put(RENDER_GENERAL_SECTION,Boolean.FALSE);
           dd.put(RENDER_RULES_TABLE,Boolean.FALSE);
           dd.put(RENDER_WSASSOC_TABLE,Boolean.FALSE);
           // Only type 0 shows the ICM parameter section; its general, rules and workshift
           // sections are hidden.
           renderIcmParam = true;
          break ;
        case 1 :
          dd.put(RENDER_DATA_GRP,Boolean.FALSE);
          break;
        case 2 :
          dd.put(RENDER_RESOURCE_GRP,Boolean.FALSE);
          dd.put(RENDER_CACHE_SIZE,Boolean.FALSE);
          dd.put(RENDER_DATA_GRP,Boolean.FALSE);
          dd.put(RENDER_RULES_TABLE,Boolean.FALSE);
          break;
        case 3 :
          dd.put(RENDER_CACHE_SIZE,Boolean.FALSE);
          dd.put(RENDER_RULES_TABLE,Boolean.FALSE);
          break ;
        case 4 :
           dd.put(RENDER_GENERAL_SECTION,Boolean.FALSE);
           dd.put(RENDER_RULES_TABLE,Boolean.FALSE);
           dd.put(RENDER_WSASSOC_TABLE,Boolean.FALSE);
          break ;
        case 5 :
          dd.put(RENDER_GENERAL_SECTION,Boolean.FALSE);
          dd.put(RENDER_RULES_TABLE,Boolean.FALSE);
          dd.put(RENDER_WSASSOC_TABLE,Boolean.FALSE);
          break ;
        case TYPECODE_GSM :
          dd.put(RENDER_PROG_LIB,Boolean.FALSE);
          dd.put(RENDER_RESOURCE_GRP,Boolean.FALSE);
          dd.put(RENDER_CACHE_SIZE,Boolean.FALSE);
          dd.put(RENDER_DATA_GRP,Boolean.FALSE);
          dd.put(RENDER_RULES_TABLE,Boolean.FALSE);
          break;
        default :
          String lHandle = crSrvCPage.getProperty("service_handle");
          if ("FNDOPP".equals(lHandle) == true)
          {
            dd.put(RENDER_GENERAL_SECTION,Boolean.FALSE);
            dd.put(RENDER_RULES_TABLE,Boolean.FALSE);
            dd.put(RENDER_WSASSOC_TABLE,Boolean.FALSE);
          }
         break;
      }// switch
      // The nodes table is hidden only for certain service handles in EDIT mode (see
      // shallRenderNodesTable).
      if (shallRenderNodesTable(baja, crSrvCPage) == true)
        dd.put(RENDER_NODES_TABLE,"true");
      else
        dd.put(RENDER_NODES_TABLE,"false");
      if (renderIcmParam == true)
        dd.put(RENDER_ICM_PARAM,"true");
      else
        dd.put(RENDER_ICM_PARAM,"false");

      return dd;
    }

    /**
     * Reports whether the page is a read-only details view. "details" equal to "true" sets
     * isDetailsPage true and isEventAllowed false; anything else, including a missing value, gives
     * the reverse.
     */
    public static DataObject getDoReadOnlyCol(RenderingContext context, String format, String value)
    {
      DictionaryData dd = new DictionaryData();
      BajaContext baja = BajaRenderingContext.getBajaContext(context);
      Page crSrvcPage = BajaRenderingContext.getPage(context);
      crSrvcPage = PageUtil.getDecodedPage(baja, crSrvcPage);
      String lDetails = crSrvcPage.getProperty("details");
      boolean isDetailsPage = false;
      boolean isEventAllowed = true;

      if (JavaUtil.isNullOrEmpty(lDetails) == false)
      {
        if (lDetails.equals("true") == true)
        {
          isDetailsPage = true;
          isEventAllowed = false;
        }
      }
      shallRenderNodesTable(baja, crSrvcPage);

      dd.put("isDetailsPage",String.valueOf(isDetailsPage));
      dd.put("isEventAllowed",String.valueOf(isEventAllowed));
      return dd;
    }

    /**
     * Returns false only in EDIT mode when service_handle is one of the six handles listed; every
     * other combination, including any CREATE, gives true.
     */
    private static boolean shallRenderNodesTable(BajaContext context, Page page)
    {
      String lActionCE = page.getProperty(ACTION);
      boolean result = true;
      if (JavaUtil.areEqual(lActionCE, "EDIT") == true)
      {
        String lHandle = page.getProperty("service_handle");
        if (JavaUtil.areEqual(lHandle,"Apache") == true  ||
            JavaUtil.areEqual(lHandle,"FormsMS") == true ||
            JavaUtil.areEqual(lHandle,"FormsMC") == true ||
            JavaUtil.areEqual(lHandle, "FormsL") == true ||
            JavaUtil.areEqual(lHandle, "RepServ") == true ||
            JavaUtil.areEqual(lHandle, "OAMGCS") == true)
          result = false;
      }
      return result;
    }

    /**
     * Builds the launch URIs for every LOV on the page. Each is keyed by the field it fills and
     * carries the target apps name. The rule application name is cached under a fresh unique key,
     * and that key goes to the rule, program name and request LOVs so they can read it.
     */
    public static DataObject getLaunchString(RenderingContext context, String format, String value)
    {
      DictionaryData dd = new DictionaryData();
      BajaContext baja = BajaRenderingContext.getBajaContext(context);
      Page crSrvCPage = BajaRenderingContext.getPage(context);
      crSrvCPage = PageUtil.getDecodedPage(baja, crSrvCPage);

      if (parsePageProperty(context) == false)
        return null;

      String          lTarget = crSrvCPage.getProperty("target");
      String          lId = crSrvCPage.getProperty("id");
      SplRuleAssoc lRuleAssoc = null;
      String        lAppName = null;

      lRuleAssoc  = CreateEditRuleHandler.getSplRuleAssoc(baja,crSrvCPage);
      if (lRuleAssoc != null)
        lAppName  = lRuleAssoc.getAppName();

      String lAppSessionKey = getUniqueKey();
      // Cached only when a rule association supplies an application name, but the key is passed to
      // the LOVs either way.
      if (JavaUtil.isNullOrEmpty(lAppName) == false)
        setCachedObject(baja,lAppSessionKey,lAppName,600000L);

      String          lFormNameCE = "GSCreateEditForm";
      String          lAppViewName = "application";
      Page newPage = new Page("oam/service/createEdit/applicationLov");
      newPage.setProperty("target", lTarget);

      dd.put(APPLICATION, getLaunchLovURI(context, newPage,
                              lFormNameCE, lAppViewName,lFormNameCE,lAppViewName));

      newPage = new Page("oam/service/createEdit/prgLibLov");
      newPage.setProperty("target", lTarget);
      newPage.setProperty("id",lId);

      dd.put(PROG_LIB, getLaunchLovURI(context, newPage,
                           lFormNameCE, PROG_LIB,lFormNameCE,"programLibApp"));

      newPage = new Page("oam/service/createEdit/nodeLov");
      newPage.setProperty("target", lTarget);

        // The two node LOVs fill the node and platform fields of rows 0 and 1 of the nodes table,
        // the same field names as PNODE/PPLAT and SNODE/SPLAT.
        dd.put("node1", getLaunchLovURI(context,newPage,
                        lFormNameCE,"PCPD_DETAILS_TABLE:node:0",lFormNameCE,"PCPD_DETAILS_TABLE:platform:0"));

        dd.put("node2", getLaunchLovURI(context,newPage,
                        lFormNameCE,"PCPD_DETAILS_TABLE:node:1",lFormNameCE,"PCPD_DETAILS_TABLE:platform:1"));

        newPage = new Page("oam/service/createEdit/dataGroupLov");
        newPage.setProperty("target", lTarget);

      dd.put(DATA_GROUP, getLaunchLovURI(context, newPage,
                             lFormNameCE, DATA_GROUP));

      // Rule types 0 and 2 have no application LOV.
      for (int i = 0; i < MAX_RULE_TYPES; i++)
      {
        // With MAX_RULE_TYPES of 5 this produces the keys ruleapplication1, ruleapplication3 and
        // ruleapplication4.
        if (i != 0 && i != 2)
        {
          newPage = new Page("oam/service/createEdit/applicationLov");
          newPage.setProperty("target", lTarget);
          String formName= "form1";
          String fieldName = "ruleapplication"+String.valueOf(i);
          String dispApp = getLaunchLovURI(context, newPage,
                            formName, fieldName,formName,fieldName );

          dd.put("ruleapplication"+String.valueOf(i), dispApp);
        }
      }
      newPage = new Page("oam/service/createEdit/ruleLov");
      newPage.setProperty("target", lTarget);
      newPage.setProperty(APP_SESSION_KEY,lAppSessionKey);
      String lFormName = "form2";

      dd.put("combrule",getLaunchLovURI(context, newPage, lFormName, "n",lFormName,"d"));

      newPage = new Page("oam/service/createEdit/oraIDLov");
      newPage.setProperty("target", lTarget);
      String lFormName1= "form2";

      dd.put("oraid",getLaunchLovURI(context,newPage,lFormName1,"n",lFormName1,"d" ));

      newPage = new Page("oam/service/createEdit/programNameLov");
      newPage.setProperty("target", lTarget);
      newPage.setProperty(APP_SESSION_KEY,lAppSessionKey);

      String    lFormName2= "form2";
      String    lParamName= "n";
      String    dispCP = getLaunchLovURI(context,newPage,lFormName2,lParamName,lFormName2,"d" );

      dd.put("programname",dispCP);

      newPage = new Page("oam/service/createEdit/userLov");
      newPage.setProperty("target", lTarget);
      String    lFormName3= "form2";
      lParamName= "n";
      String lDispU = getLaunchLovURI(context,newPage,lFormName3,lParamName,lFormName3,"d" );

      dd.put("user", lDispU);

      newPage = new Page("oam/service/createEdit/requestLov");
      newPage.setProperty("target", lTarget);
      newPage.setProperty(APP_SESSION_KEY,lAppSessionKey);

      String lFormName4= "form2";
      lParamName= "n";
      String lDispR = getLaunchLovURI(context,newPage,lFormName4,lParamName,lFormName4,"d" );

      dd.put("request",lDispR);

      return dd;
    }

    /**
     * Returns the cached list of available Workshifts, creating it if needed.
     */
  protected static WorkshiftList getAvailableWSList(BajaContext context,
                                                    Page page) throws Exception
  {
        final String methodName = "getAvailableWSList";
        final String oamLogCntx = oamLogCntx(clNm, methodName, context);
        Logger.println(oamLogCntx,"In",0);
        WorkshiftList lBObj  = null;

        // The key is only D_AVL_WS_KEY, with no container or target part. A cached list whose apps
        // name differs from the page's target is replaced by a new one for that target, and
        // getWSShuttleLists connects with that name. removeCachedAndSessionObjects does not remove
        // this entry.
        String lBobjKey = String.valueOf(D_AVL_WS_KEY);

        // retrieve WS List Object.
        lBObj = (WorkshiftList)getCachedObject(context,lBobjKey);
        if (lBObj == null ||
            JavaUtil.areEqual(lBObj.getAppsName(), page.getProperty("target")) == false)
        {
            Logger.println(oamLogCntx,"lBObj == null",0);
            String lTarget = page.getProperty("target");

            //Create WS List Object with 'lTarget' as lAppsName .
            lBObj = new WorkshiftList(lTarget);
            //Store the new WSList in Cache.
            setCachedObject(context,lBobjKey,lBObj,600000L);
        }
        Logger.println(oamLogCntx,"Out",0);
        return lBObj;
    }//getAvailableWSList ends

    /**
     * Sets Selected Workshift list.
     */
    protected static void setSelectedWSList(BajaContext context
                                            ,Page page
                                            ,WorkshiftAssocList list) throws Exception
    {
        final String methodName = "setSelectedWSList";
        final String oamLogCntx = oamLogCntx(clNm, methodName, context);
        Logger.println(oamLogCntx,"In",0);
        Hashtable lContainer = getContainer(context,page);
        // Get unique key for storing selected list of WS.
        String lBobjKey      = append((String)lContainer.get("key"),String.valueOf(D_SEL_WS_KEY));
        lContainer.put(SEL_LIS_ORIG_KEY,lBobjKey);
        //Store the Selected Workshifts in Cache against the unique key.
        setCachedObject(context,lBobjKey,list,600000L);
    }

    /**
     * Returns Selected Workshift list.
     */
  protected static WorkshiftAssocList getSelectedWSList(BajaContext context, Page page) throws Exception
  {
      final String methodName = "getSelectedWSList";
      final String oamLogCntx = oamLogCntx(clNm, methodName, context);
      Logger.println(oamLogCntx,"In",0);
      Logger.println (oamLogCntx, "PageUrl:" + BajaUtil.getRequestURLWithPageProp(context),
                      0);
      Logger.println (oamLogCntx, "**********Before Decoding", 0);
      print (page);
      Logger.println (oamLogCntx, "**********After Decoding", 0);
      print (PageUtil.getDecodedPage(context,page));
      WorkshiftAssocList lBObj  = null;
      Hashtable lContainer = getContainer(context ,page);

      String lBobjKey      = append((String)lContainer.get("key"),String.valueOf(D_SEL_WS_KEY));
      lContainer.put(SEL_LIS_ORIG_KEY,lBobjKey);
      Logger.println(oamLogCntx,"KEY 1 lBOBJkey:"+lBobjKey,0);
      // retrieve WS List Object.
      lBObj  = (WorkshiftAssocList)getCachedObject(context,lBobjKey);

      if (lBObj == null)
      {
          Logger.println(oamLogCntx,"lBObj == null",0);
          String lTarget = page.getProperty("target");

          //Create WS List Object with 'lTarget' as lAppsName .
          lBObj = new WorkshiftAssocList(lTarget,-1,-1);

          //Store the new WSList in Cache.
          setCachedObject(context,lBobjKey,lBObj,600000L);
      }

      // The stored sort column defaults to "0", which getWSSortAttrib turns into D_NAME; a stored
      // "2" gives D_SLEEP. A non-numeric value throws NumberFormatException.
      int dCol = Integer.parseInt(getSORT_COLUMN(lContainer,WS_TABLE,String.valueOf(0)));
      boolean sordWSer = getSORT_ORDER(lContainer,WS_TABLE,DEFAULT_SORT_ORDER);
      int sordWSol = getWSSortAttrib(dCol);
      lBObj.setSort(sordWSol,sordWSer);

      int stIndex = getSTART_INDEX(lContainer,WS_TABLE);
      Logger.println(oamLogCntx,"Out",0);
      return lBObj;
  }//getSelectedWSList ends

  /**
   * Returns Selected Workshift list for Shuttle page.
   * The list key is kept in the session on the first call and removed on the
   * second, so that the same list instance is used during Go/Cancel on the
   * Shuttle page.
   */
  protected static WorkshiftAssocList getSelectedWSListForShuttle(BajaContext context, Page page) throws Exception
  {
      final String methodName = "getSelectedWSListForShuttle";
      final String oamLogCntx = oamLogCntx(clNm, methodName, context);
      Logger.println(oamLogCntx,"In",0);

      WorkshiftAssocList lBObj  = null;
      // The session key is the page name combined with SEL_LIS_ORIG_KEY, so the
      // first-call/second-call toggle is kept separately per page name.
      String sessionKey = append(page.getName(),SEL_LIS_ORIG_KEY);
      String doNotEdit = null;

      doNotEdit = (String)getSessionObject(context,sessionKey);

      if(doNotEdit==null)
      {
          // On the first call the cache key comes from the page property set by doAddWs or
          // doEditSvcParam, and it is parked in the session for the second call.
          doNotEdit= page.getProperty(SEL_LIS_ORIG_KEY);
          setSessionObject(context,sessionKey,doNotEdit);
      }
      else
      {
          Logger.println(oamLogCntx,"Second Time: "+doNotEdit,0);
          removeSessionObject(context,sessionKey);
      }

      // retrieve WS List Object.
      lBObj  = (WorkshiftAssocList)getCachedObject(context,doNotEdit);

      // Unlike getSelectedWSList, no new list is created. An expired entry or a missing key throws
      // an exception with the WS_LIST_NA message.
      if (lBObj == null)
      {
          Logger.println(oamLogCntx,"lBObj == null",0);
          String lServicebundle =SERVICE_RRESOURCE_BUNDLE;
          String lErrMsg      = Misc.getResourceBundleMessage(WS_LIST_NA,lServicebundle,context);
          throw new Exception(lErrMsg);
      }
      Logger.println(oamLogCntx,"Out",0);
      return lBObj;
  }//getSelectedWSListForShuttle ends

  /**
   * Returns Name Value pair associated with the UI
   */
  protected static Hashtable getNameValueTable(BajaContext context, Page page) throws Exception
  {
      final String methodName = "getNameValueTable";
      final String oamLogCntx = oamLogCntx(clNm, methodName, context);
      Logger.println(oamLogCntx,"In",0);

      Hashtable lContainer = getContainer(context,page);
      String lBobjKey = append((String)lContainer.get("key"),String.valueOf
                               (D_FORM_BUFFER_KEY));

      Hashtable lBObj  = (Hashtable)getCachedObject(context,lBobjKey);

      if (lBObj == null)
      {
          Logger.println(oamLogCntx,"lBObj == null",0);

          lBObj = new Hashtable();
          //Store the new Hashtable in Cache.
          setCachedObject(context,lBobjKey,lBObj,600000L);
      }
      Logger.println(oamLogCntx,"Out",0);
      return lBObj;
  }

  /**
   * Turns rows of [name, value] into drop-down entries. A row with one column gets an empty value,
   * null cells become empty strings, and a null array gives no entries.
   */
  private static DataObject[] getDropDownList(RenderingContext context, String[][] values)
  {
      int size = 0;
      if (values != null)
        size = values.length;
      DataObject[] mLov = new DataObject[size];
      for (int i=0;i<size;i++)
      {
          ArrayMap map = new ArrayMap();

          String nameType = values[i][0];
          String valType  = "";
          if(values[i].length>1)
            valType = values[i][1];

          if (nameType==null)
              nameType = "";
          if (valType==null)
              valType = "";
          map.put("name",nameType);
          map.put("val",valType);
          DataObject dobj = new DictionaryData(map);
          mLov[i]= dobj;
      }
      return mLov;
   }

   /**
    * Resolves the apps name. A "target" on the page is recorded as the current apps name; without
    * one, the name recorded earlier is used. Returns false only when neither exists.
    */
   private static boolean parsePageProperty(BajaContext baja, Page lPage)
   {
     String lTarget = lPage.getProperty("target");
     if (lTarget == null)
      lTarget = getCurrentAppsName(baja);
     else
      setCurrentAppsName(baja,lTarget);

     if (lTarget == null)
      return false;
      return true;
  }

  private static boolean parsePageProperty(RenderingContext context)
  {
    BajaContext baja = BajaRenderingContext.getBajaContext(context);
    Page lPage = BajaRenderingContext.getPage(context);
    return parsePageProperty(baja,lPage);
  }

  /**
   * Copies the page properties into a map without "route". Callers add their own entries and pass
   * the map to setNavRoute with the destination page key.
   */
  protected static ArrayMap getLinkPageProp(Page page, BajaContext context)
  {
      final String methodName = "getLinkPageProp:";
      final String oamLogCntx = oamLogCntx(clNm, methodName, context );
      Logger.println(oamLogCntx,"In",0);
      ArrayMap prop = PageUtil.toArrayMap(context,page);
      prop.remove("route");
      print(prop);
      Logger.println(oamLogCntx,"In",0);
      return prop;
  }

  /**
   * Updates the selected Workshift list from the Shuttle selection.
   */
    private static void updateSelectedWSList (BajaContext context, Page page, String listItems)
        throws Exception
    {
          WorkshiftAssocList selWSAssList = getSelectedWSListForShuttle(context,page);
          WorkshiftList availList = getAvailableWSList(context,page);

          StringTokenizer st = new StringTokenizer(listItems, ";");
          WorkshiftAssoc ass = null;

          int i=0;
          //remove all the workshifts that are in the previously selected list
          //but not in the latest selected list
          while (i < selWSAssList.size())
          {
                ass = selWSAssList.get(i);
                if(!isInSelectedString(ass.getWorkshiftID(),listItems))
                  selWSAssList.removeFromList(ass);
                else
                  i++;
          }

          //add the newly selected workshifts
          int wsId = -1;
          while (st.hasMoreTokens())
          {
              ass = null;
              // A non-numeric token throws NumberFormatException, so the caller shows its error
              // page.
              wsId = Integer.parseInt(st.nextToken());
              if(!existsInSelected(wsId,selWSAssList))
              {
                  // An id missing from the available list still produces an entry, built from the
                  // empty Workshift that getFromAvailable returns.
                  ass = transformToAssocWS(getFromAvailable(wsId,availList));
                  selWSAssList.addToList(ass);
              }
          }
      }

    /**
     * Linear search of the selected list by workshift id.
     */
    private static boolean existsInSelected(int wsID,WorkshiftAssocList selectedWS)
    {
        for(int i=0;i<selectedWS.size();i++)
        {
            if(wsID==selectedWS.get(i).getWorkshiftID())
              return true;
        }
        return false;
    }

    /**
     * Returns the available workshift with the given id, or a newly constructed empty Workshift
     * when there is none, never null.
     */
    private static Workshift getFromAvailable(int wsID,WorkshiftList availList)
    {
        Workshift ws = new Workshift();
        for(int i=0;i<availList.size();i++)
        {
            Workshift lWs = (Workshift)availList.get(i);
            if(wsID==lWs.getID())
            {
              ws = lWs;
              break;
            }
        }
        return ws;
    }

    /**
     * Returns the first association with the given workshift id, or null when none matches.
     */
    private static WorkshiftAssoc getFromSelected(int wsID,WorkshiftAssocList selectedWS)
    {
        WorkshiftAssoc ws =null;
        for(int i=0;i<selectedWS.size();i++)
        {
            WorkshiftAssoc lWs = selectedWS.get(i);
            if(wsID==lWs.getWorkshiftID())
            {
              ws = lWs;
              break;
            }
        }
        return ws;
    }

    /**
     * Builds a new association from a workshift's id, application id, name and description. The
     * remaining constructor arguments are the fixed literals shown, not values copied from another
     * row.
     */
    private static WorkshiftAssoc transformToAssocWS(Workshift ws)
    {
        WorkshiftAssoc wsa = new WorkshiftAssoc(-1,-1,ws.getID(),
                                                ws.getApplicationID(),
                                                1,1,300,ws.getName(),
                                                ws.getDescription());
        return wsa;
    }

    /**
     * Matches whole tokens only, so id 1 is not found in "10;21", while id 21 is.
     */
    private static boolean isInSelectedString(int wsID,String selectedString)
    {
        StringTokenizer selectedTok = new StringTokenizer(selectedString,";");
        String id = String.valueOf(wsID);
        while(selectedTok.hasMoreTokens())
        {
            if(id.equals(selectedTok.nextToken()))
              return true;
        }
        return false;
    }

    /**
     * This method accepts all the form elements,and then stores the values in a
     * Hastable,which is associated with the unique key.
     */
    protected static void maintainFormState(BajaContext context, Page page, PageEvent pageEvent) throws Throwable
    {
        final String methodName = "maintainFormState";
        final String oamLogCntx = oamLogCntx(clNm, methodName, context);
        Logger.println(oamLogCntx,"In",0);
        Hashtable nameValueTable = getNameValueTable(context,page);

        Enumeration formElements = pageEvent.getParameterNames();

        // An ENABLED parameter absent from the request becomes "false" only when
        // DISABLE_ENABLED_FLAG is exactly FALSE. When the flag is TRUE or unset, the buffer keeps
        // its earlier ENABLED value.
        if (pageEvent.getParameter(ENABLED) == null)
        {
          Boolean lFlag = (Boolean)nameValueTable.get(DISABLE_ENABLED_FLAG);
          if (JavaUtil.areEqual(lFlag,Boolean.FALSE))
            nameValueTable.put(ENABLED,"false");
        }

        /*The selected Workshift list holds the edited minproc/sleepsec values,
        so it is updated from the form elements below.*/
        WorkshiftAssocList selWS = getSelectedWSList(context,page);
        SplRuleAssocList selRules = CreateEditRuleHandler.getSelectedRuleList(context,page);
        // Every rule's include flag is reset to "E" first. Only the rules named in this request
        // are then set from their posted values.
        unSetIncludeFlag(selRules);

        while(formElements.hasMoreElements())
        {
            String name  = (String)formElements.nextElement();
            String val   = pageEvent.getParameter(name);
            if (val == null)
              val = "";
            // The raw value is kept in the buffer even for the indexed fields below, so the page
            // redisplays what the user typed.
            nameValueTable.put(name,val);
            int index = -1;
            if(name.startsWith("WS_TABLE:MINPROC:"))
            {
                index = extractIndex(name);
                try
                {
                    int temp = Integer.parseInt(val);
                    selWS.get(index).setMinProc(temp);
                }
                catch (NumberFormatException ne)
                {
                }
                catch (Exception excep)
                {
                }

            }
          //failover min proc value
          if(name.startsWith("WS_TABLE:FAILOVER_MINPROC:"))
          {
            index = extractIndex(name);
             try
             {
             int temp = Integer.parseInt(val);
             selWS.get(index).setFailoverMinProc(temp);
           }
           catch (NumberFormatException ne)
           {
           }
           catch (Exception excep)
           {
           }
          }
            //When sleepsec value is changed
            if(name.startsWith("WS_TABLE:SLEEP:"))
            {
                index = extractIndex(name);
                try
                {
                    int temp = Integer.parseInt(val);
                    selWS.get(index).setSleepSec(temp);
                }
                catch (NumberFormatException ne)
                {
                }
                catch (Exception e)
                {
                }
            }

            //When maxthreads value is changed
            if(name.startsWith("WS_TABLE:MAXTHREADS:"))
            {
                index = extractIndex(name);
                try
                {
                    // A blank thread count clears the parameter string. A value such as "4" is
                    // stored as the full service parameter string built by
                    // getServiceParameterString.
                    if (JavaUtil.isNullOrEmpty(val) == true)
                      selWS.get(index).setParameters(val);
                    else
                      selWS.get(index).setParameters(getServiceParameterString(val));
                }
                catch (NumberFormatException ne)
                {
                }
                catch (Exception e)
                {
                }
            }

            if (name.startsWith("RULES_TABLE:include:") == true)
            {
              index = extractIndex(name);
              try
              {
                selRules.get(index).setIncludeFlag(val);
              }
              catch (NumberFormatException e)
              {
              }
              catch (Exception ex)
              {
              }
            }
        }//while

        Logger.println(oamLogCntx,"Out",0);
    }//maintainFormState ends

    /**
     * Sets the include flag of every rule to "E"; a null or empty list is left untouched.
     */
    private static void unSetIncludeFlag(SplRuleAssocList rules)
    {
      if (rules != null && rules.size() > 0)
        {
            int size = rules.size();
            for (int i=0;i<size;i++)
            {
              rules.get(i).setIncludeFlag("E");
            }
        }
    }

    /**
     * Returns the number after the last ':'. For example, "WS_TABLE:SLEEP:12" gives 12, while a
     * null or blank name, or a non-numeric tail as in "WS_TABLE:SLEEP:", gives -1.
     */
    private static int extractIndex(String element)
    {
        int lIndex = -1;
        try
        {
            if(element!=null && element.trim().length()>0)
                lIndex = Integer.parseInt(element.substring(element.lastIndexOf(":")+1));
        }
        catch (NumberFormatException e)
        {
        }
        catch (NullPointerException ne)
        {
        }
        catch (Exception exp)
        {
        }
        return lIndex;
    }

    /**
     * Maintains the same page with all the form elements intact.
     */
    protected static EventResult samePage(BajaContext context,Page page)
    {

        String val=null;
        Dictionary props = page.getProperties();
        val = page.getName();
        Enumeration enums  = props.keys();
        Page prop = new Page(val);
        String element=null;

        while(enums.hasMoreElements())
        {
            element = (String)enums.nextElement();
            prop.setProperty(element,PageUtil.decode(context,page.getProperty(element)));
        }
        return (new EventResult(prop));
    }

    /**
     * Applies the buffered form values to a new manager through setters that throw
     * ManagerDataException on bad input. Each failure adds a message under the field's error id
     * and a label to the failed-field list, and checking continues, so all errors are reported
     * together. The workshift rows and the type-specific fields are checked the same way. On any
     * failure the labels are stored under ERR_FIELDS_KEY.
     */
    private static boolean prepareBeforeAdd(ConcManagerBase newMgr, WorkshiftAssocList lWSList,
                                    MessageData md, Hashtable nameValueTable,
                                    Connection lConn, BajaContext baja, Page page,
                                    int lMgrType) throws Throwable
    {
        boolean result = true;
        Locale lLocale = baja.getLocaleContext().getLocale();
        final ResourceBundle  cpBundle  = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CpServerMsg", lLocale);
        final ResourceBundle  resourceBundle  = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle", lLocale);

         /********** Validation for Create Manager ********************/
        String shName     = (String)nameValueTable.get(SHORT_NAME);
        String lMgName    = (String)nameValueTable.get(MGR_NAME);
        String lSvcHandle = page.getProperty("service_handle");
        // FNDOPP names are passed through OutputPostProcManager.createUsername before validation.
        if ("FNDOPP".equals(lSvcHandle) == true)
          lMgName = OutputPostProcManager.createUsername(lMgName);
        String lEnabled   = (String)nameValueTable.get(ENABLED);
        String lAppName   = (String)nameValueTable.get(APPLICATION);
        String mgDesc     = (String)nameValueTable.get(MGR_DESC);

        String programLib =(String)nameValueTable.get(PROG_LIB);
        String programLibApp =(String)nameValueTable.get(PROG_LIB_APP);
        String resGroup =(String)nameValueTable.get(RESOURCE_GRP);
        String cacheSize =(String)nameValueTable.get(CACHE_SIZE);
        String dataGroup =(String)nameValueTable.get(DATA_GROUP);
        String pNode = (String)nameValueTable.get(PNODE);
        String sNode = (String)nameValueTable.get(SNODE);
        String pSysQ = (String)nameValueTable.get(PSYSQ);
        String sSysQ = (String)nameValueTable.get(SSYSQ);
        String pPlat = (String)nameValueTable.get(PPLAT);
        String sPlat = (String)nameValueTable.get(SPLAT);

        ArrayList lErrFields = new ArrayList();
        String lErrorKey = null;
        try
        {
          newMgr.setManagerName(lMgName, lConn);
        }
        catch (ManagerDataException exp)
        {
          result = false;
          Logger.println(exp, 3);
          lErrorKey = getErrorMessage(exp,cpBundle);
          md.addError("mgr_name_err",lErrorKey,null);

          lErrFields.add(resourceBundle.getString("CE_GEN_MANAGER")+ " " +
                         resourceBundle.getString("CE_GEN_NAME"));
        }

        try
        {
          newMgr.setManagerShortName(shName,lConn);
        }
        catch (ManagerDataException exp)
        {
          result = false;
          Logger.println(exp, 3);
          lErrorKey = getErrorMessage(exp,cpBundle);
          md.addError("mgr_short_name_err",lErrorKey,null);
          lErrFields.add(resourceBundle.getString("CE_GEN_MANAGER")+ " " +
                         resourceBundle.getString("CE_GEN_SHORT_NAME"));
        }

        try
        {
              String enabledFlag = null;
              // A missing ENABLED value means "N"; "true" in any letter case means "Y", and any
              // other text means "N".
              if (lEnabled == null)
                enabledFlag = "N";
              else
                enabledFlag = (lEnabled.equalsIgnoreCase("true"))?"Y":"N";

          newMgr.setEnabledFlag(enabledFlag);
        }
        catch (ManagerDataException exp)
        {
          result = false;
          Logger.println(exp, 3);
          lErrorKey = getErrorMessage(exp,cpBundle);
          md.addError("enabled_flag_err",lErrorKey,null);
          lErrFields.add(resourceBundle.getString("CE_GEN_ENABLED"));
        }

        // The application is set only when a name was entered, so an empty field produces no error
        // here.
        if (JavaUtil.isNullOrEmpty(lAppName) == false)
        {
          try
          {
            newMgr.setApplicationName(lAppName,lConn);
          }
          catch (ManagerDataException exp)
          {
            result = false;
            Logger.println(exp, 3);
            lErrorKey = getErrorMessage(exp,cpBundle);
            md.addError("app_name_err",lErrorKey,null);
            lErrFields.add(resourceBundle.getString("CE_GEN_APPLICATION"));
          }
        }
        try
        {
          newMgr.setDescription(mgDesc);
        }
        catch (ManagerDataException exp)
        {
          result = false;
          Logger.println(exp, 3);
          lErrorKey = getErrorMessage(exp,cpBundle);
          md.addError("mgr_desc_err",lErrorKey,null);

          lErrFields.add(resourceBundle.getString("CE_GEN_DESCRIPTION"));
        }

        //pnode
        try
        {
          newMgr.setPrimaryNode(pNode,lConn);
        }
        catch (ManagerDataException exp)
        {
          result = false;
          Logger.println(exp, 3);
          lErrorKey = getErrorMessage(exp,cpBundle);
          md.addError("p_nodename_err",lErrorKey,null);
          lErrFields.add(resourceBundle.getString("CE_ND_PRIMARY")+ " " +
                         resourceBundle.getString("CE_ND_NODE"));
        }

        //psysq
        try
        {
          newMgr.setPrimaryQueue(pSysQ);
        }
        catch (ManagerDataException exp)
        {
          result = false;
          Logger.println(exp, 3);
          lErrorKey = getErrorMessage(exp,cpBundle);
          md.addError("p_sysq_err",lErrorKey,null);

          lErrFields.add(resourceBundle.getString("CE_ND_PRIMARY") +
                         " " + resourceBundle.getString("CE_ND_SYSTEM_Q"));
        }
        //snode
        try
        {
          newMgr.setSecondaryNode(sNode,lConn);
        }
        catch (ManagerDataException exp)
        {
          result = false;
          Logger.println(exp, 3);
          lErrorKey = getErrorMessage(exp,cpBundle);
          md.addError("s_nodename_err",lErrorKey,null);

          lErrFields.add(resourceBundle.getString("CE_ND_SECONDARY") +
                         " " + resourceBundle.getString("CE_ND_NODE"));
        }
        //ssysq
        try
        {
          newMgr.setSecondaryQueue(sSysQ);
        }
        catch (ManagerDataException exp)
        {
          result = false;
          Logger.println(exp, 3);
          lErrorKey = getErrorMessage(exp,cpBundle);
          md.addError("s_sysq_err",lErrorKey,null);

          lErrFields.add(resourceBundle.getString("CE_ND_SECONDARY") +
                         " " + resourceBundle.getString("CE_ND_SYSTEM_Q"));
        }

        String errMProc = "";
        String errSlp   ="";
        String errMax = "";
        WorkshiftAssoc lWSObj = null;
        boolean errMP = false, errSP = false, errTP = false;  // flag indicates Errored field are already been added to erroredFields List
          // Every row is checked; each kind of error is added to the failed-field list at most
          // once, however many rows fail it. For example, bad sleep values in rows 0 and 2 give
          // two messages but one label.
          for (int i=0; i < lWSList.size(); i++)
          {
                //when error is generate for min_proc field = edit id of min_proc
                 errMProc = "min_proc_err"+"_"+String.valueOf(i);
                 errSlp = "sleep_sec_err"+"_"+String.valueOf(i);
                 errMax = "thread_per_proc_err"+"_"+String.valueOf(i);
                 lWSObj = lWSList.get(i);
                try
                {
                    lWSObj.validateMinProc();
                }
                catch(WorkshiftAssocException wae)
                {
                    result = false;
                    Logger.println(wae,3);
                    lErrorKey = getErrorMessage(wae,cpBundle);
                    md.addError(errMProc,lErrorKey,null);
                    if(errMP == false)
                    {
                      lErrFields.add(resourceBundle.getString("CE_WS_WORKSHIFT")+ " " +
                                     resourceBundle.getString("CE_WS_PROGRESS"));
                        errMP = true;
                    }
                }

                try
                {
                    lWSObj.validateSleepSec();
                }
                catch(WorkshiftAssocException wae)
                {
                    result = false;
                    Logger.println(wae,3);
                    lErrorKey = getErrorMessage(wae,cpBundle);
                    md.addError(errSlp,lErrorKey,null);

                    if(errSP == false)
                    {
                      lErrFields.add(resourceBundle.getString("CE_WS_WORKSHIFT")+ " " +
                                     resourceBundle.getString("CE_WS_SLEEP"));
                      errSP = true;
                    }
                }

                // The thread-per-process check applies only to FNDOPP. An exception from it is
                // reported with its own message text.
                if ("FNDOPP".equals(lSvcHandle) == true)
                {
                  try
                  {
                    if (lWSObj.isThreadPerProcValid() == false)
                    {
                      result = false;
                      lErrorKey = resourceBundle.getString("THREAD_PER_PROC_TIP");
                      md.addError(errMax,lErrorKey,null);
                      if (errTP == false)
                      {
                        lErrFields.add(resourceBundle.getString("CE_WS_WORKSHIFT")+ " " +
                                        resourceBundle.getString("THREADS_PER_PROC"));
                        errTP = true;
                      }
                    }
                  }
                  catch (Exception e)
                  {
                    result = false;
                    md.addError(errMax,e.getMessage(),null);
                    if (errTP == false)
                    {
                      lErrFields.add(resourceBundle.getString("CE_WS_WORKSHIFT")+ " " +
                                     resourceBundle.getString("THREADS_PER_PROC"));
                      errTP = true;
                    }
                  }
                }

          }//for

         // Create a Default library for the manager
          newMgr.setDefaultLibAppName(lConn);
          // The default library is set before the type-specific library setter below runs.
          newMgr.setDefaultLibName(lConn);
          SplRuleAssocList loSRAList = null;

        /********** Validation for Create Manager ends ********************/
          switch(lMgrType)
          {
              case 2 :
                ((InternalMonitor)newMgr).associateWorkshifts(lWSList);
                try
                {
                  newMgr.setLibNameAndLibAppName(programLib,lConn);
                }
                catch (ManagerDataException exp)
                {
                  result = false;
                  Logger.println(exp, 3);
                  lErrorKey = getErrorMessage(exp,cpBundle);
                  md.addError("prog_lib_err",lErrorKey,null);
                  lErrFields.add(resourceBundle.getString("CE_GEN_PLIB")+ " " +
                                 resourceBundle.getString("CE_GEN_NAME"));
                }
                break;
              case 1 :
                // Only type 1 takes the special rules, read from the rule handler's cached
                // selection.
                loSRAList = CreateEditRuleHandler.getSelectedRuleList(baja,page);
                ((ConcurrentManager)newMgr).associateWorkshifts(lWSList);
                ((ConcurrentManager)newMgr).associateSplRules(loSRAList);
                try
                {
                  newMgr.setLibNameAndLibAppName(programLib,lConn);
                }
                catch (ManagerDataException exp)
                {
                  result = false;
                  Logger.println(exp, 3);
                  lErrorKey = getErrorMessage(exp,cpBundle);
                  md.addError("prog_lib_err",lErrorKey,null);
                  lErrFields.add(resourceBundle.getString("CE_GEN_PLIB")+ " " +
                                 resourceBundle.getString("CE_GEN_NAME"));
                }

                try {
                  ((ConcurrentManager)newMgr).setResConsGroup(resGroup);
                }
                catch (ManagerDataException exp)
                {
                  result = false;
                  Logger.println(exp, 3);
                  lErrorKey = getErrorMessage(exp,cpBundle);
                  md.addError("resource_grp_err",lErrorKey,null);
                  lErrFields.add(resourceBundle.getString("CE_GEN_RESOURCE_GRP"));
                }

                try
                {
                  // A blank or non-numeric cache size, or a null one, throws NumberFormatException
                  // and is reported with the fixed English text below.
                  int lCacheSize = Integer.parseInt(cacheSize);
                  ((ConcurrentManager)newMgr).setCacheSize(lCacheSize);
                }
                catch (ManagerDataException exp)
                {
                  result = false;
                  Logger.println(exp, 3);
                  lErrorKey = getErrorMessage(exp,cpBundle);
                  md.addError("cache_size_err",lErrorKey,null);
                  lErrFields.add(resourceBundle.getString("CE_GEN_CACHE_SIZE"));
                }
                catch (NumberFormatException exp)
                {
                  result = false;
                  Logger.println(exp, 3);
                  lErrorKey = "Invalid Cache Size.";
                  md.addError("cache_size_err",lErrorKey,null);
                  lErrFields.add(resourceBundle.getString("CE_GEN_CACHE_SIZE"));
                }
                break;
                case 3 :
                  ((TransactionManager)newMgr).associateWorkshifts(lWSList);

                  try
                  {
                    newMgr.setLibNameAndLibAppName(programLib,lConn);
                  }
                  catch (ManagerDataException exp)
                  {
                    result = false;
                    Logger.println(exp, 3);
                    lErrorKey = getErrorMessage(exp,cpBundle);
                    md.addError("prog_lib_err",lErrorKey,null);
                    lErrFields.add(resourceBundle.getString("CE_GEN_PLIB")+ " " +
                                   resourceBundle.getString("CE_GEN_NAME"));
                  }

                  try
                  {
                    ((TransactionManager)newMgr).setResConsGroup(resGroup);
                  }
                  catch (ManagerDataException exp)
                  {
                    result = false;
                    Logger.println(exp, 3);
                    lErrorKey = getErrorMessage(exp,cpBundle);
                    md.addError("resource_grp_err",lErrorKey,null);
                    lErrFields.add(resourceBundle.getString("CE_GEN_RESOURCE_GRP"));
                  }

                  try
                  {
                    ((TransactionManager)newMgr).setDataGroupName(dataGroup,lConn);
                  }
                  catch (ManagerDataException exp)
                  {
                    result = false;
                    Logger.println(exp, 3);
                    // The data group error uses the exception's raw message instead of translating
                    // message ids through getErrorMessage.
                    lErrorKey = exp.getMessage();
                    md.addError("data_grp_err",lErrorKey,null);
                    lErrFields.add(resourceBundle.getString("CE_GEN_DATA_GRP"));
                  }
                  break;
                case TYPECODE_GSM :
                  ((GeneralService)newMgr).associateWorkshifts(lWSList);
                  break;
                default :
                  // FNDOPP also gets initOPPManager with the open connection before the insert.
                  if ("FNDOPP".equals(lSvcHandle) == true)
                  {
                    ((OutputPostProcManager)newMgr).associateWorkshifts(lWSList);
                    ((OutputPostProcManager)newMgr).initOPPManager(lConn);
                  }
                  break;

          }
          if (result == false)
          {
            // Stored only on failure; getErrorData lists these labels next to the banner.
            Hashtable hb=getContainer(baja,page);
            hb.put(ERR_FIELDS_KEY,lErrFields);
          }
        return result ;
    }

    /**
     * Translates the message ids encoded in the exception's text. Each non-blank id is looked up
     * in the bundle, and the results are joined with a trailing space after each, so ids A and B
     * give "textA textB ". When no text results, the raw message is returned. An id missing from
     * the bundle raises MissingResourceException from ResourceBundle.getString.
     */
    protected static String getErrorMessage(Exception exp,ResourceBundle resBundle)
    {
        String lKey = exp.getMessage();
        ArrayList listOfErrMsgIds = CpUtil.decodeMsgIDs(lKey);
        String errorMsg = new String();
        for ( int msgIdcount=0; msgIdcount<listOfErrMsgIds.size();msgIdcount++)
        {
            lKey = (String)listOfErrMsgIds.get(msgIdcount);
            if (lKey!=null  && lKey.trim().length()>0)
            {
                lKey   = resBundle.getString(lKey);
                errorMsg = errorMsg + lKey +" ";
            }
        }
        if (errorMsg ==null ||errorMsg.trim().length()<=0)
        {
            errorMsg = exp.getMessage();
        }
        return errorMsg;
    }
    
   /**
    * Loads the manager named by the page's MGR_ID and APP_ID from the database. Its values go into
    * the form buffer, the selected-workshift list and the selected-rule list. This happens only
    * while IS_FIRST_CALL is absent or TRUE. Afterwards the loaded manager is kept under
    * MANAGER_OBJ_START, the snapshot doCheckManagerThenEdit compares against. Every failure is
    * rethrown as a plain Exception carrying only a message.
    */
   public static void populateDataForEdit(RenderingContext context,
                                          String model, String format) throws Exception
   {
       final String methodName = "populateDataForEdit";
       final String oamLogCntx = oamLogCntx(clNm, methodName, context);
       Logger.println(oamLogCntx,"In",1);
       BajaContext baja = BajaRenderingContext.getBajaContext(context);
       Hashtable lContainer = getContainer(baja,BajaRenderingContext.getPage(context));
       Boolean isFirstTime = (Boolean)lContainer.get(IS_FIRST_CALL);

       if(isFirstTime == null || isFirstTime.booleanValue())
       {

       try {
           ConcManagerBase mgrStart = null;
           Page crSrvCPage = BajaRenderingContext.getPage(context);
           String appsName     = (crSrvCPage.getProperty("target"));
           // These properties are read from the page as rendered, without the PageUtil decoding
           // the event handlers apply.
           int mgrType         = Integer.parseInt(crSrvCPage.getProperty(MGR_TYPE));
           int mgrId           = Integer.parseInt(crSrvCPage.getProperty(MGR_ID));
           int appId           = Integer.parseInt(crSrvCPage.getProperty(APP_ID));
           int pageID          = Integer.parseInt(crSrvCPage.getProperty("id"));
           String lSvcHandle = crSrvCPage.getProperty("service_handle");
           String appsVersion  = null;

           Connection connection = null;
           if ("FNDOPP".equals(lSvcHandle) == true)
             mgrStart = new OutputPostProcManager();
           else
             mgrStart =  ServiceUtil.createManager(mgrType,pageID);

           connection = getAppsDatabaseConnection(context, appsName);

           try
           {
               appsVersion = getAppsVersion(connection);
               initialize(mgrId,
                          appId,
                          mgrType,
                          mgrStart,
                          connection,
                          baja,
                          lSvcHandle);
           }
           catch(Exception cpExp)
           {
               Logger.println(cpExp,3) ;
               Locale lLocale = baja.getLocaleContext().getLocale();
               final ResourceBundle  paramBundle  = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CpServerMsg", lLocale);
               // Message ids in the failure text are translated through CpServerMsg before
               // rethrowing, so the caller's error node shows readable text.
               String errorMsg = getErrorMessage(cpExp,paramBundle);
               throw new Exception(errorMsg);
           }
           populateNameValueTable(mgrStart,context) ;
           populateSelectedWSList(mgrStart,context);
           populateSelectedRuleList(mgrStart,context);
           returnAppsDatabaseConnection(context, connection);
           // Set only after every population step succeeded, so a failed load is retried on the
           // next render.
           lContainer.put(IS_FIRST_CALL,Boolean.FALSE);
           lContainer.put(MANAGER_OBJ_START,mgrStart);
       }
       catch(Exception exp)
       {
           Logger.println(exp,3);
           throw new Exception(exp.getMessage());
       }
       }
       Logger.println(oamLogCntx,"Out",0);
   }//populateForEdit ends

     /**
      * For type 1 the rule list becomes the clone that clone() returns from the manager's rules,
      * not the manager's own list object. Other types keep the list CreateEditRuleHandler already
      * holds. Either way the list is stored back through setSelectedRuleList.
      */
     private static void populateSelectedRuleList(ConcManagerBase lMgrObjStart,
                                                  RenderingContext context)
                                                  throws Exception
     {
       BajaContext baja = BajaRenderingContext.getBajaContext(context);
       Page crSrvCPage = BajaRenderingContext.getPage(context);
       int mgrType = Integer.parseInt(crSrvCPage.getProperty(MGR_TYPE));
       SplRuleAssocList selList = CreateEditRuleHandler.getSelectedRuleList(baja,
                                                                            crSrvCPage);
       if (mgrType == 1)
         selList =(SplRuleAssocList)
                  (((ConcurrentManager)lMgrObjStart).getSpecializationRules().clone());
       CreateEditRuleHandler.setSelectedRuleList(baja,crSrvCPage,selList);
     }

    /**
     * Replaces the cached selected-workshift list with a clone of the loaded manager's
     * associations, for types 1, 2, 3, TYPECODE_GSM and FNDOPP. Other types keep the list
     * getSelectedWSList returns. setSelectedWSList also records the list's key in the container.
     */
    protected static void populateSelectedWSList(ConcManagerBase lMgrObjStart,
                                                 RenderingContext context)
                                                 throws Exception
    {
        BajaContext baja = BajaRenderingContext.getBajaContext(context);
        Page crSrvCPage = BajaRenderingContext.getPage(context);
        int mgrType = Integer.parseInt(crSrvCPage.getProperty(MGR_TYPE));
        WorkshiftAssocList selList  =  getSelectedWSList(baja,crSrvCPage);
        switch (mgrType)
        {
          case 1 :
                selList = (WorkshiftAssocList)
                          ((ConcurrentManager)lMgrObjStart).getWorkshiftAssociations().clone();
                break;
          case 2 :
                selList = (WorkshiftAssocList)
                          ((InternalMonitor)lMgrObjStart).getWorkshiftAssociations().clone();
                break;
          case 3 :
                selList =(WorkshiftAssocList)
                         ((TransactionManager)lMgrObjStart).getWorkshiftAssociations().clone();
                break;
          case TYPECODE_GSM:
               selList =(WorkshiftAssocList)
                         ((GeneralService)lMgrObjStart).getWorkshiftAssociations().clone();
               break ;
          default :
            String lHandle = crSrvCPage.getProperty("service_handle");
            if ("FNDOPP".equals(lHandle) == true)
              selList =(WorkshiftAssocList)
                  ((OutputPostProcManager)lMgrObjStart).getWorkshiftAssociations().clone();
            break;
        }

        setSelectedWSList(baja,crSrvCPage,selList);
    }

    /**
     * Populates NameValue Pairs Objects.
     */
    private static void populateNameValueTable(ConcManagerBase mgrStart,
                                               RenderingContext context)
                                               throws Exception
    {
        final String methodName = "populateNameValueTable";
        final String oamLogCntx = oamLogCntx(clNm, methodName, context);
        Logger.println(oamLogCntx,"In",0);
        BajaContext baja = BajaRenderingContext.getBajaContext(context);
        Page crSrvCPage = BajaRenderingContext.getPage(context);
        String lMgrType = crSrvCPage.getProperty(MGR_TYPE);
        int    mgrType =  Integer.parseInt(lMgrType);
        String lHandle = crSrvCPage.getProperty("service_handle");
        Hashtable nameValueTable    = getNameValueTable(baja, crSrvCPage);///NameValuePairs

        //Check for running state of Manager ManagerBase, check for Running/Max Processes
        String lEnabled = mgrStart.getEnabledFlag();
        // The database flag "Y" in any letter case becomes the checkbox value "true"; anything
        // else becomes "false".
        lEnabled = (lEnabled.equalsIgnoreCase("Y"))?"true":"false";
        boolean disableEnabled = false;
        Logger.println(oamLogCntx,"***lEnabled:"+lEnabled,0);
        if (lEnabled.equalsIgnoreCase("true")==true)
        {
            int lRunningProcesses = mgrStart.getRunningProcesses();
            int lMaxProcesses = mgrStart.getMaxProcesses();
            Logger.println(oamLogCntx,"***lRunningProc:"+lRunningProcesses,0);
            Logger.println(oamLogCntx,"***lMaxProc:"+lMaxProcesses,0);
            // An enabled manager with running processes or a process maximum above zero sets
            // DISABLE_ENABLED_FLAG. With the flag set, maintainFormState keeps ENABLED "true" when
            // the checkbox is not posted. For example, enabled with 2 running gives true; enabled
            // with 0 running and 0 maximum gives false.
            if (lRunningProcesses > 0 || lMaxProcesses > 0)
              disableEnabled=true;
        }
        nameValueTable.put(DISABLE_ENABLED_FLAG,new Boolean(disableEnabled));
        nameValueTable.put(ENABLED,lEnabled);

        //Short Name
        String lShortName = mgrStart.getManagerShortName();
        nameValueTable.put(SHORT_NAME, lShortName);

        //Manager/Service Name
        if ("FNDOPP".equals(lHandle) == true)
          nameValueTable.put(MGR_NAME, ((OutputPostProcManager)mgrStart).getNamePostFix());
        else
          nameValueTable.put(MGR_NAME, mgrStart.getName());

        //ApplicationName
        String lAppName   = mgrStart.getApplicationName();
        nameValueTable.put(APPLICATION, lAppName);

        //Manager Description
        String lMgrDesc = mgrStart.getDescription();
        if (lMgrDesc==null)
            lMgrDesc = "";
        nameValueTable.put(MGR_DESC, lMgrDesc);

        //Primary Node
        String lPnode = mgrStart.getPrimaryNode();
        if(lPnode==null)
            lPnode = "";
        nameValueTable.put(PNODE,lPnode);
        //Primary Queue
        String lPSysQ = mgrStart.getPrimaryQueue();
        if(lPSysQ==null)
            lPSysQ = "";
        nameValueTable.put(PSYSQ,lPSysQ);
        //Primary Platform
        String lPPlat = mgrStart.getPrimaryPlatform();
        if(lPPlat==null)
            lPPlat = "";
        nameValueTable.put(PPLAT,lPPlat);
        //Secondary Node
        String lSnode = mgrStart.getSecondaryNode();
        if(lSnode==null)
            lSnode = "";
        nameValueTable.put(SNODE,lSnode);
        //Secondary Queue
        String lSSysQ = mgrStart.getSecondaryQueue();
        if(lSSysQ==null)
            lSSysQ = "";
        nameValueTable.put(SSYSQ,lSSysQ);

        //Secondary Platform
        String lSPlat = mgrStart.getSecondaryPlatform();
        if(lSPlat==null)
            lSPlat = "";
        nameValueTable.put(SPLAT,lSPlat);

        //Library Name
        if (mgrType == 1 ||
            mgrType == 2 || mgrType == 3)
        {

          String lProgLib = mgrStart.getLibName();
          if(lProgLib    == null)
              lProgLib    = "";
          nameValueTable.put(PROG_LIB, lProgLib);

          //Library ApplicationName
          String libAppName   = mgrStart.getLibAppName();
          if(libAppName == null)
              libAppName  = "";
          nameValueTable.put(PROG_LIB_APP, libAppName);
        }
        String lResGroup = "";
        String lCacheSize = "";
        switch (mgrType)
        {
          case 0 :
              // Type 0 stores its three ICM parameters as strings; prepareBeforeEdit parses them
              // back with Integer.parseInt.
              IcmParameters icmParam = ((InternalConcManager)mgrStart).getIcmParameters();
              int sleep = icmParam.getSleep();
              int pmon  = icmParam.getPmon();
              int qSize = icmParam.getQSize();
              String sStr = String.valueOf(sleep);
              String pStr = String.valueOf(pmon);
              String qStr = String.valueOf(qSize);

              nameValueTable.put(ICM_PARAM_SLEEP,sStr);
              nameValueTable.put(ICM_PARAM_PMON,pStr);
              nameValueTable.put(ICM_PARAM_QSIZE,qStr);
              break;
          case 1 :
              lResGroup = ((ConcurrentManager)mgrStart).getResConsGroup();
              lCacheSize = String.valueOf(((ConcurrentManager)mgrStart).getCacheSize());
              if(lResGroup == null)
                  lResGroup = "";
              if(lCacheSize == null)
                  lCacheSize = "";
              nameValueTable.put(RESOURCE_GRP, lResGroup);
              nameValueTable.put(CACHE_SIZE, lCacheSize);
              break;
          case 3 :
              lResGroup = ((TransactionManager)mgrStart).getResConsGroup();
              String lDataGrp  = ((TransactionManager)mgrStart).getDataGroupName();
              if(lResGroup == null)
                  lResGroup = "";
              if(lDataGrp == null)
                  lDataGrp = "";

              nameValueTable.put(RESOURCE_GRP,lResGroup);
              nameValueTable.put(DATA_GROUP, lDataGrp);
              break;
          default :
              break;
        }
        Logger.println(oamLogCntx,"Out",0);
    }//populateNameValueTable ends

    /**
     * Navigates to the Workshift creation page from the Create/Edit page.
     */
    public static EventResult doCreatews(BajaContext context, Page page,
                                         PageEvent pageEvent) throws Throwable
    {
        //Check for Cancel Button state, and if it is disabled, do nothing.
        final String defaultEventKey = OAM_SRVC_CE_WS_PAGE_KEY;
        EventResult result = OAMHandler.doDisableEvent(context,page,pageEvent,defaultEventKey);
        if (result!=null)
            return result;

        final String methodName = "doCreatews:";
        final String oamLogCntx = oamLogCntx(clNm, methodName, context);
        Logger.println(oamLogCntx,"In",0);

        /*After doDone on the previous WS Shuttle Page,this is where we get the WS List Selected
        Objects,hence we need to maintain the form's state.*/
        String listItems = pageEvent.getParameter("wsShuttle:trailing:items");
        if (null!=listItems)
        {
            // Runs outside the try block, so a bad item list propagates to the caller instead of
            // becoming the error page.
            updateSelectedWSList(context,page,listItems);
        }
        final String crWsPageKey = OAM_SRVC_CE_WS_PAGE_KEY; //WS Shuttle Page.

        try
        {
             // Check if selected WS List Object exists in cache.
            result = checkIfWSListExist(context,page,pageEvent);
            if (result == null)
            {
                ArrayMap prop = getLinkPageProp(page,context);
                Hashtable lContainer = getContainer(context,page);
                prop.put("redPK",ADD_WS_PAGE_KEY);
                prop.put("pageName",
                         Misc.getResourceBundleMessage("CREATE_WORKSHIFT",SERVICE_RRESOURCE_BUNDLE,context));
                prop.put("crEdWS","CREATE");
                // Saved just before navigating so the workshift table's edits survive the trip.
                maintainFormState(context,page,pageEvent); //To Maintain state of WS Table in CE Page.
                Page  newPage = setNavRoute(context,page,crWsPageKey,prop);
                result = new EventResult(newPage) ;
            }
        }
        catch(Exception exp)
        {
             Logger.println(exp,3);
             result = getErrorPage(context,page,exp.getMessage());
        }
        Logger.println(oamLogCntx,"Out",0);
        return result ;
    }

    /**
     * Validates the edited manager and saves it if its database record has not
     * changed since the edit started; otherwise asks the user whether to continue.
     */
    public static EventResult doCheckManagerThenEdit(BajaContext context, Page page,
                                                     PageEvent pageEvent) throws Throwable
    {
        final String oamLogCntx = oamLogCntx(clNm, "doCheckManagerForEdit", context);
        Logger.println(oamLogCntx,"In",0);
        PageUtil.decodePageProperties(context,page);
        EventResult crSrvEvtResult = null;
        Connection conn         = null;

        ConcManagerBase               mgrStart = null  ; // Edit Mngr Obj
        ConcManagerBase               lock     = null  ; // to Compare
        int                           lMgrType  =-1 ;
        int                           lMgrId    =-1 ;
        int                           lAppId    =-1 ;
        int                           lPageNameKey = -1;
        ResourceBundle          oamBundle  =
                    ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", context.getLocaleContext().getLocale());

        try
        {
            lMgrType      = Integer.parseInt(page.getProperty(MGR_TYPE));
            lMgrId        = Integer.parseInt(page.getProperty(MGR_ID));
            lAppId        = Integer.parseInt(page.getProperty(APP_ID));
            lPageNameKey  = Integer.parseInt(page.getProperty("id"));
            String lSvcHandle = page.getProperty("service_handle");
            Hashtable lContainer = getContainer(context ,page);
            Logger.println(oamLogCntx,"Before:maintainFormState",0);
            maintainFormState(context,page, pageEvent);
            Logger.println(oamLogCntx,"Before:getNameValueTable",0);
            Hashtable nameValueTable    = getNameValueTable(context,page);

            Logger.println(oamLogCntx,"Before:getSelectedWSList",0);
            WorkshiftAssocList lWSList = getSelectedWSList(context,page);
            MessageData md   = new MessageData();

            conn    = getAppsDatabaseConnection(context, page.getProperty("target"));

            if ("FNDOPP".equals(lSvcHandle) == true)
              mgrStart = new OutputPostProcManager();
            else
              mgrStart =  ServiceUtil.createManager(lMgrType,lPageNameKey);
            // The edited object starts from the current database record, so fields the form does
            // not cover keep their stored values.
            initialize(lMgrId,
                       lAppId,
                       lMgrType,
                       mgrStart,
                       conn,
                       context,
                       lSvcHandle);

            boolean result = prepareBeforeEdit(mgrStart,lWSList,md,nameValueTable,conn,context,page,lMgrType);

            if(!result)
            {
                Logger.println(oamLogCntx,"Failed prepareBeforeEdit - ",1);
                String lEditMgr = Misc.getResourceBundleMessage
                                                ("CE_VAL_ERR", SERVICE_RRESOURCE_BUNDLE,context);
                //Cache the error and data in container for rendering it later
                Hashtable hb=getContainer(context,page);
                hb.put(VAL_ERR_KEY,lEditMgr);
                hb.put(VAL_ERR_DATA_KEY,md);
                crSrvEvtResult = samePage(context,page);
            }
            else
            {
                Logger.println(oamLogCntx,"Sucess prepareBeforeEdit - ",0);
                // doEditManager picks the edited manager up from the container under this key.
                lContainer.put(MANAGER_OBJ_EDIT,mgrStart);
                lock  = (ConcManagerBase)lContainer.get(MANAGER_OBJ_START);
                ConcManagerBase lMgrStart = null;
                if ("FNDOPP".equals(lSvcHandle) == true)
                  lMgrStart = new OutputPostProcManager();
                else
                  lMgrStart =  ServiceUtil.createManager(lMgrType,lPageNameKey);
                Logger.println(oamLogCntx,"Before - initializeForModify",0);
                initializeForModify(lMgrId,
                                    lAppId,
                                    lMgrType,
                                    lMgrStart,
                                    conn,
                                    context,
                                    lSvcHandle) ;

                // The comparison relies on ConcManagerBase.equals between the freshly read record
                // and the snapshot taken when editing began.
                if (lMgrStart.equals(lock))
                {
                    // The shared connection is passed in; doEditManager commits on it and this
                    // method returns it in the finally block.
                    crSrvEvtResult = doEditManager(context, page , pageEvent,conn);
                }
                else
                {
                    // Replacing the snapshot with the record just read means any later check
                    // compares against that record rather than the original one.
                    lContainer.put(MANAGER_OBJ_START,lMgrStart);
                    Logger.println(oamLogCntx,"lLockedBase.equals(lMgrStart) == false",0);
                    ArrayList resultMessages = new ArrayList();
                    resultMessages.add(oamBundle.getString("DATABASE_RECORD_ALREADY_CHANGED"));
                    resultMessages.add(oamBundle.getString("SHALL_CONTINUE"));
                    ArrayMap freezeArgsL = new ArrayMap();
                    freezeArgsL.put("event","gotToPreviousPage");
                    String lBack = BajaUtil.getRequestURLWithPageProp(context);
                    // The back link fires gotToPreviousPage, and the OK link fires EDIT_MANAGER
                    // ("createMgr"); both are built on the current request URL.
                    String lGoLink= lBack + PageUtil.getDestination(context, "", null, freezeArgsL);
                    //Show Message that Database records are already changed.
                    ArrayMap freezeArgs = new ArrayMap();
                    freezeArgs.put("event",EDIT_MANAGER);
                    String lOKButtonLink= lBack + PageUtil.getDestination(context, "", null, freezeArgs);


                    crSrvEvtResult = createMessagePage(context,
                                                     new OAMMessages("info", resultMessages,lOKButtonLink,lGoLink,null));
                }
            }
        }
        catch (NullPointerException exp)
        {
          // A NullPointerException, for example from a missing form value, is shown as the generic
          // NULL_VALUE message.
          Logger.println(exp, 3);
          Logger.println(oamLogCntx,"In:catch (NullPointerException e)",0);
          ArrayList lMsgId = new ArrayList();
          lMsgId.add("NULL_VALUE");
          ArrayList lMsgDataList =
                   Misc.getResourceBundleMessages(lMsgId, "oracle.apps.fnd.oam.resources.OAMResourceBundle", context);
          crSrvEvtResult = createMessagePage(context, new OAMMessages("error",lMsgDataList));
        }
        catch (Exception exp)
        {
          Logger.println(oamLogCntx,"In:catch (Exception e)",0);
          Logger.println(exp, 3);
          // Other failures are shown by decoding the message ids in the exception text through
          // CpServerMsg.
          ArrayList lMsgId = CpUtil.decodeMsgIDs(exp.getMessage());
          ArrayList lMsgDataList =
                    Misc.getResourceBundleMessages(lMsgId, "oracle.apps.fnd.oam.resources.CpServerMsg" ,context);
          crSrvEvtResult = createMessagePage(context, new OAMMessages("error",lMsgDataList));
        }
        finally
        {
            if (conn != null)
            {
              // The rollback runs on every path, including validation failure; on success
              // doEditManager has already committed, so only uncommitted work is discarded.
              conn.rollback();
              returnAppsDatabaseConnection(context, conn);
            }
        }
        Logger.println(oamLogCntx,"Out",0);
        return crSrvEvtResult;
    }


/**
 * Applies the buffered edits to a manager loaded from the database, in the same way as
 * prepareBeforeAdd. Short name and application are not set here, and the name setter runs only
 * when the name changed. Type 0 also parses and checks its three ICM parameters. Failed field
 * labels are stored under ERR_FIELDS_KEY on failure.
 */
private static boolean prepareBeforeEdit(ConcManagerBase mngr,
                                        WorkshiftAssocList lWSList, MessageData md,
                                         Hashtable nameValueTable, Connection lConn,
                                         BajaContext baja,Page page, int lMgrType)
                                      throws Throwable
    {
        final String methodName = "prepareBeforeEdit";
        final String oamLogCntx = oamLogCntx(clNm, methodName, baja );
        Logger.println(oamLogCntx,"In",0);
        boolean result = true;

        Locale lLocale = baja.getLocaleContext().getLocale();
        final ResourceBundle  cpBundle  = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CpServerMsg", lLocale);
        final ResourceBundle  oamBundle  = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", lLocale);
        final ResourceBundle  resourceBundle  = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle", lLocale);
        /********** Validation for Edit Manager ********************/
        String lMgName    = (String)nameValueTable.get(MGR_NAME);
        String lSvcHandle = page.getProperty("service_handle");
        if ("FNDOPP".equals(lSvcHandle) == true)
          lMgName = OutputPostProcManager.createUsername(lMgName);
        String lEnabled   = (String)nameValueTable.get(ENABLED);

        String mgDesc     = (String)nameValueTable.get(MGR_DESC);

        String programLib =(String)nameValueTable.get(PROG_LIB);
        String programLibApp =(String)nameValueTable.get(PROG_LIB_APP);
        String resGroup =(String)nameValueTable.get(RESOURCE_GRP);
        String cacheSize =(String)nameValueTable.get(CACHE_SIZE);
        String dataGroup =(String)nameValueTable.get(DATA_GROUP);
        String pNode = (String)nameValueTable.get(PNODE);
        String sNode = (String)nameValueTable.get(SNODE);
        String pSysQ = (String)nameValueTable.get(PSYSQ);
        String sSysQ = (String)nameValueTable.get(SSYSQ);
        String pPlat = (String)nameValueTable.get(PPLAT);
        String sPlat = (String)nameValueTable.get(SPLAT);

        String lErrorKey      = null;
        ArrayList lErrFields = new ArrayList();

        try
        {
          // A null name from the buffer throws NullPointerException, which doCheckManagerThenEdit
          // reports as NULL_VALUE.
          if (lMgName.equals(mngr.getName()) == false)
            mngr.setManagerName(lMgName, lConn);
        }
        catch (ManagerDataException exp)
        {
          result = false;
          Logger.println(exp, 3);
          lErrorKey = getErrorMessage(exp,cpBundle);
          md.addError("mgr_name_err",lErrorKey,null);
          lErrFields.add(resourceBundle.getString("CE_GEN_MANAGER")+ " " +
                         resourceBundle.getString("CE_GEN_NAME"));
        }

        try
        {
              String enabledFlag = null;
              if (lEnabled == null)
                enabledFlag = "N";
              else
                enabledFlag = (lEnabled.equalsIgnoreCase("true"))?"Y":"N";

          mngr.setEnabledFlag(enabledFlag);
        }
        catch (ManagerDataException exp)
        {
          result = false;
          Logger.println(exp, 3);
          lErrorKey = getErrorMessage(exp,cpBundle);
          md.addError("enabled_flag_err",lErrorKey,null);
          lErrFields.add(resourceBundle.getString("CE_GEN_ENABLED"));
        }

        try
        {
            mngr.setDescription(mgDesc);
        }
        catch (ManagerDataException exp)
        {
          result = false;
          Logger.println(exp, 3);
          lErrorKey = getErrorMessage(exp,cpBundle);
          md.addError("mgr_desc_err",lErrorKey,null);
          lErrFields.add(resourceBundle.getString("CE_GEN_DESCRIPTION"));
        }

        //pnode
        try
        {
          mngr.setPrimaryNode(pNode,lConn);
        }
        catch (ManagerDataException exp)
        {
          result = false;
          Logger.println(exp, 3);
          lErrorKey = getErrorMessage(exp,cpBundle);
          md.addError("p_nodename_err",lErrorKey,null);
          lErrFields.add(resourceBundle.getString("CE_ND_PRIMARY") + " " +
                         resourceBundle.getString("CE_ND_NODE"));
        }

        //psysq
        try
        {
          mngr.setPrimaryQueue(pSysQ);
        }
        catch (ManagerDataException exp)
        {
          result = false;
          Logger.println(exp, 3);
          lErrorKey = getErrorMessage(exp,cpBundle);
          md.addError("p_sysq_err",lErrorKey,null);

          lErrFields.add(resourceBundle.getString("CE_ND_PRIMARY") +
                         " " + resourceBundle.getString("CE_ND_SYSTEM_Q"));
        }

        //snode
        try
        {
          mngr.setSecondaryNode(sNode,lConn);
        }
        catch (ManagerDataException exp)
        {
          result = false;
          Logger.println(exp, 3);
          lErrorKey = getErrorMessage(exp,cpBundle);
          md.addError("s_nodename_err",lErrorKey,null);
          lErrFields.add(resourceBundle.getString("CE_ND_SECONDARY") +
                         " " + resourceBundle.getString("CE_ND_NODE"));
        }

        //ssysq
        try
        {
          mngr.setSecondaryQueue(sSysQ);
        }
        catch (ManagerDataException exp)
        {
          result = false;
          Logger.println(exp, 3);
          lErrorKey = getErrorMessage(exp,cpBundle);
          md.addError("s_sysq_err",lErrorKey,null);
          lErrFields.add(resourceBundle.getString("CE_ND_SECONDARY") +
                         " " + resourceBundle.getString("CE_ND_SYSTEM_Q"));
        }

        WorkshiftAssoc lWSObj = null;
        String errMProc = "";
        String errSlp   ="";
        String errMax = "";
        boolean errMP = false, errSP = false, errTP = false;  // flag indicates Errored field are already been added to erroredFields List
        for (int i=0; i < lWSList.size(); i++)
        {
          //when error is generate for min_proc field = edit id of min_proc
           errMProc = "min_proc_err"+"_"+String.valueOf(i);
           errSlp = "sleep_sec_err"+"_"+String.valueOf(i);
           errMax = "thread_per_proc_err"+"_"+String.valueOf(i);

          lWSObj = lWSList.get(i);
          try
          {
              lWSObj.validateMinProc();
          }
          catch(WorkshiftAssocException wae)
          {
              result = false;
              Logger.println(wae,3);
              lErrorKey = getErrorMessage(wae,cpBundle);
              md.addError(errMProc,lErrorKey,null);
              if(errMP == false)
              {
                lErrFields.add(resourceBundle.getString("CE_WS_WORKSHIFT")+ " " +
                               resourceBundle.getString("CE_WS_PROGRESS"));

                  errMP = true;
              }
          }

          try
          {
              lWSObj.validateSleepSec();
          }
          catch(WorkshiftAssocException wae)
          {
              result = false;
              Logger.println(wae,3);
              lErrorKey = getErrorMessage(wae,cpBundle);
              md.addError(errSlp,lErrorKey,null);

              if(errSP == false)
              {
                lErrFields.add(resourceBundle.getString("CE_WS_WORKSHIFT")+ " " +
                               resourceBundle.getString("CE_WS_SLEEP"));
                errSP = true;
              }
          }

          // Unlike prepareBeforeAdd, an exception from the thread check is reported with the
          // localized tip text, not the exception message.
          if ("FNDOPP".equals(lSvcHandle) == true)
          {
            try
            {
              if (lWSObj.isThreadPerProcValid() == false)
              {
                result = false;
                lErrorKey = resourceBundle.getString("THREAD_PER_PROC_TIP");
                md.addError(errMax,lErrorKey,null);
                if (errTP == false)
                {
                  lErrFields.add(resourceBundle.getString("CE_WS_WORKSHIFT")+ " " +
                                    resourceBundle.getString("THREADS_PER_PROC"));
                  errTP = true;
                }
              }
            }
            catch (Exception e)
            {
              result = false;
              md.addError(errMax,resourceBundle.getString("THREAD_PER_PROC_TIP"),null);
              if (errTP == false)
              {

                lErrFields.add(resourceBundle.getString("CE_WS_WORKSHIFT")+ " " +
                               resourceBundle.getString("THREADS_PER_PROC"));
                errTP = true;
              }
            }
          }

        }//for

        /********** Validation for Edit Manager ends ********************/

          switch(lMgrType)
          {
              case 0 :
                // A missing or non-numeric ICM value throws NumberFormatException, which aborts
                // validation and reaches the caller's generic error handler.
                int sleepSec =Integer.parseInt((String)nameValueTable.get(ICM_PARAM_SLEEP));
                int pmonSec  =Integer.parseInt((String)nameValueTable.get(ICM_PARAM_PMON));
                int qSizeSec =Integer.parseInt((String)nameValueTable.get(ICM_PARAM_QSIZE));
                IcmParameters icmParam  = ((InternalConcManager)mngr).getIcmParameters();
                icmParam.setSleep(sleepSec);
                icmParam.setPmon(pmonSec);
                icmParam.setQSize(qSizeSec);
                // One shared message text is used for all three ICM checks, each attached to its
                // own field id.
                String errStr = oamBundle.getString("NEGATIVE_VALUE_INVALID");
                if (icmParam.isValidSleep() == false)
                {
                    result = false;
                    md.addError(ICM_PARAM_SLEEP,errStr,null);
                    lErrFields.add(resourceBundle.getString(ICM_PARAM_SLEEP));
                }
                if (icmParam.isValidPmon() == false)
                {
                    result = false;
                    md.addError(ICM_PARAM_PMON,errStr,null);
                    lErrFields.add(resourceBundle.getString(ICM_PARAM_PMON));
                }
                if (icmParam.isValidQSize() == false)
                {
                    result = false;
                    md.addError(ICM_PARAM_QSIZE,errStr,null);
                    lErrFields.add(resourceBundle.getString(ICM_PARAM_QSIZE));
                }
                break;
              case 2 :
                  ((InternalMonitor)mngr).associateWorkshifts(lWSList);
                try
                {
                  mngr.setLibNameAndLibAppName(programLib,lConn);
                }
                catch (ManagerDataException exp)
                {
                  result = false;
                  Logger.println(exp, 3);
                  lErrorKey = getErrorMessage(exp,cpBundle);
                  md.addError("prog_lib_err",lErrorKey,null);
                  lErrFields.add(resourceBundle.getString("CE_GEN_PLIB")+ " " +
                                 resourceBundle.getString("CE_GEN_NAME"));
                }
                break;
              case 1 :
                SplRuleAssocList loSRAList = CreateEditRuleHandler.getSelectedRuleList(baja,page);
                ((ConcurrentManager)mngr).associateWorkshifts(lWSList);
                ((ConcurrentManager)mngr).associateSplRules(loSRAList);
                try
                {
                  mngr.setLibNameAndLibAppName(programLib,lConn);
                }
                catch (ManagerDataException exp)
                {
                  result = false;
                  Logger.println(exp, 3);
                  lErrorKey = getErrorMessage(exp,cpBundle);
                  md.addError("prog_lib_err",lErrorKey,null);
                  lErrFields.add(resourceBundle.getString("CE_GEN_PLIB")+ " " +
                                 resourceBundle.getString("CE_GEN_NAME"));
                }

                try
                {
                  ((ConcurrentManager)mngr).setResConsGroup(resGroup);
                }
                catch (ManagerDataException exp)
                {
                  result = false;
                  Logger.println(exp, 3);
                  lErrorKey = getErrorMessage(exp,cpBundle);
                  md.addError("resource_grp_err",lErrorKey,null);
                  lErrFields.add(resourceBundle.getString("CE_GEN_RESOURCE_GRP"));
                }

                try
                {
                  int lCacheSize = Integer.parseInt(cacheSize);
                  ((ConcurrentManager)mngr).setCacheSize(lCacheSize);
                }
                catch (ManagerDataException exp)
                {
                  result = false;
                  Logger.println(exp, 3);
                  lErrorKey = getErrorMessage(exp,cpBundle);
                  md.addError("cache_size_err",lErrorKey,null);
                  lErrFields.add(resourceBundle.getString("CE_GEN_CACHE_SIZE"));
                }
                catch (NumberFormatException exp)
                {
                  result = false;
                  Logger.println(exp, 3);
                  lErrorKey = "Invalid Cache Size.";
                  md.addError("cache_size_err",lErrorKey,null);
                  lErrFields.add(resourceBundle.getString("CE_GEN_CACHE_SIZE"));
                }
                break;
                case 3 :
                ((TransactionManager)mngr).associateWorkshifts(lWSList);

                try
                {
                  mngr.setLibNameAndLibAppName(programLib,lConn);
                }
                catch (ManagerDataException exp)
                {
                  result = false;
                  Logger.println(exp, 3);
                  lErrorKey = getErrorMessage(exp,cpBundle);
                  md.addError("prog_lib_err",lErrorKey,null);
                  lErrFields.add(resourceBundle.getString("CE_GEN_PLIB")+ " " +
                                 resourceBundle.getString("CE_GEN_NAME"));
                }

                try
                {
                  ((TransactionManager)mngr).setResConsGroup(resGroup);
                }
                catch (ManagerDataException exp)
                {
                  result = false;
                  Logger.println(exp, 3);
                  lErrorKey = getErrorMessage(exp,cpBundle);
                  md.addError("resource_grp_err",lErrorKey,null);
                  lErrFields.add(resourceBundle.getString("CE_GEN_RESOURCE_GRP"));
                }

                try
                {
                  ((TransactionManager)mngr).setDataGroupName(dataGroup,lConn);
                }
                catch (ManagerDataException exp)
                {
                  result = false;
                  Logger.println(exp, 3);
                  lErrorKey = exp.getMessage();
                  md.addError("data_grp_err",lErrorKey,null);
                  lErrFields.add(resourceBundle.getString("CE_GEN_DATA_GRP"));
                }
                break;
                case TYPECODE_GSM :
                  ((GeneralService)mngr).associateWorkshifts(lWSList);
                  break ;
                default :
                  if ("FNDOPP".equals(lSvcHandle) == true)
                    ((OutputPostProcManager)mngr).associateWorkshifts(lWSList);
                  break;
          }
          if (result == false)
          {
            Hashtable hb=getContainer(baja, page);
            hb.put(ERR_FIELDS_KEY,lErrFields);
          }
          Logger.println(oamLogCntx,"Out",1);
        return result ;
      }//doneEdit

  /**
   * Saves the edited manager stored under MANAGER_OBJ_EDIT and shows the "EDITED" information
   * page. The connection belongs to the caller, which returns it; this method only commits through
   * modifyDatabase.
   */
  public static EventResult doEditManager(BajaContext context, Page page,
                                          PageEvent pageEvent,Connection lConn) throws Throwable
  {
      final String methodName = "doEditManager";
      final String oamLogCntx = oamLogCntx(clNm, methodName, context);
      Logger.println(oamLogCntx,"In",0);
      PageUtil.decodePageProperties(context,page);
      EventResult crSrvEvtResult = null;
      Connection conn         = lConn;

      ConcManagerBase               mngr = null  ;
      int                           lMgrType  =-1 ;
      int                           lMgrId    =-1 ;
      Hashtable lContainer = getContainer(context,page);
      mngr = (ConcManagerBase)lContainer.get(MANAGER_OBJ_EDIT);

      int lPageNameKey = Integer.parseInt(page.getProperty("id"));
      String lSvcHandle = page.getProperty("service_handle");
      // The page's "id" value is passed as the first argument, which modifyDatabase uses to choose
      // the manager class to cast to.
      modifyDatabase(lPageNameKey,mngr,conn,lSvcHandle) ;
      crSrvEvtResult = goToInformationPage(context,page,"EDITED",mngr.getName(),lSvcHandle);
      Logger.println(oamLogCntx,"Out",0);
      return crSrvEvtResult;
  }//doEditManager ends

   /**
    * Loads a manager for comparison, choosing the initializeForModify overload by type code. Types
    * 1 and 3 also receive the apps version. Any other code without the FNDOPP handle leaves the
    * object unloaded.
    */
   private static void initializeForModify(int mgrId,
                                           int appId,
                                           int mgrType,
                                           ConcManagerBase mgrStart,
                                           Connection lConn,
                                           BajaContext baja,
                                           String svcHandle
                                           ) throws Exception
   {
       final String methodName = "initializeForModify";
       final String oamLogCntx = oamLogCntx(clNm, methodName, baja);
       Logger.println(oamLogCntx,"In",0);
       String appsVersion = getAppsVersion(lConn);

       switch (mgrType)
       {
           case 0 :
             ((InternalConcManager)mgrStart).initializeForModify(mgrId,appId, lConn);
             break;
           case 1 :
             ((ConcurrentManager)mgrStart).initializeForModify(mgrId,appId,appsVersion,lConn);
             break;
           case 2 :
             ((InternalMonitor)mgrStart).initializeForModify(mgrId,appId,lConn);
             break;
           case 3 :
             ((TransactionManager)mgrStart).initializeForModify(mgrId, appId,appsVersion, lConn);
             break;

           case 4 :
              ((ConflictResManager)mgrStart).initializeForModify(mgrId,appId, lConn);
            break ;
           case 5 :
              ((Scheduler)mgrStart).initializeForModify(mgrId,appId, lConn);
            break ;
           case TYPECODE_GSM :
             ((GeneralService)mgrStart).initializeForModify(mgrId,appId, lConn);
             break;
           default :
             if ("FNDOPP".equals(svcHandle) == true)
               ((OutputPostProcManager)mgrStart).initializeForModify(mgrId,appId, lConn);
             break;
       }
       Logger.println(oamLogCntx,"Out",0);
   }

    /**
     * Loads a manager for editing by type code. Type 0 also loads its ICM parameters, and types 1
     * and 3 receive the apps version. Any other code without the FNDOPP handle leaves the object
     * as created.
     */
    private static void initialize(int mgrId,
                                    int appId,
                                    int mgrType,
                                    ConcManagerBase mgrStart,
                                    Connection lConn,
                                    BajaContext baja,
                                    String svcHandle
                                    ) throws Exception
    {
        final String methodName = "initialize";
        final String oamLogCntx = oamLogCntx(clNm, methodName, baja);
        Logger.println(oamLogCntx,"In",0);
        String appsVersion = getAppsVersion(lConn);

        switch (mgrType)
        {
            case 0 :
              ((InternalConcManager)mgrStart).initialize(mgrId,appId, lConn);
              ((InternalConcManager)mgrStart).initIcmParameters(lConn);
              break;
            case 1 :
              ((ConcurrentManager)mgrStart).initialize(mgrId,appId,appsVersion,lConn);
              break;
            case 2 :
              ((InternalMonitor)mgrStart).initialize(mgrId,appId,lConn);
              break;
            case 3 :
              ((TransactionManager)mgrStart).initialize(mgrId, appId,appsVersion, lConn);
              break;

            case 4 :
               ((ConflictResManager)mgrStart).initialize(mgrId,appId, lConn);
             break ;
            case 5 :
               ((Scheduler)mgrStart).initialize(mgrId,appId, lConn);
             break ;
            case TYPECODE_GSM :
              ((GeneralService)mgrStart).initialize(mgrId,appId, lConn);
              break;
            default :
              if ("FNDOPP".equals(svcHandle) == true)
                ((OutputPostProcManager)mgrStart).initialize(mgrId,appId, lConn);
              break;
        }
        Logger.println(oamLogCntx,"Out",0);
    }

    /**
     * Writes the manager back, switching on the first argument, then commits. Code 0 also updates
     * its ICM parameters. The default branch treats the object as OutputPostProcManager for FNDOPP
     * and as GeneralService otherwise. An exception skips the commit, leaving the caller's
     * rollback to discard the work.
     */
    private static void modifyDatabase(int lMgrType,
                                       ConcManagerBase mgrStart,
                                       Connection lConn,String svcHandle)
    throws Exception
    {
         String appsVersion = getAppsVersion(lConn);

         switch (lMgrType)
         {
          case 0 :
            ((InternalConcManager)mgrStart).modifyDatabase(lConn);
            ((InternalConcManager)mgrStart).getIcmParameters().upDateInDataBase(lConn);
            break ;
          case 1 :
            ((ConcurrentManager)mgrStart).modifyDatabase(lConn,appsVersion);
            break ;
          case 2 :
            ((InternalMonitor)mgrStart).modifyDatabase(lConn);
            break ;
          case 3 :
            ((TransactionManager)mgrStart).modifyDatabase(lConn,appsVersion);
            break ;
          case 4 :
            ((ConflictResManager)mgrStart).modifyDatabase(lConn);
            break ;
          case 5 :
            ((Scheduler)mgrStart).modifyDatabase(lConn);
            break ;

          default :
            if ("FNDOPP".equals(svcHandle) == true)
              ((OutputPostProcManager)mgrStart).modifyDatabase(lConn);
            else
              ((GeneralService)mgrStart).modifyDatabase(lConn);
            break ;
         }
      lConn.commit() ;
    }

    /**
     * Clears all cached edit state first. It then shows one formatted success line whose link
     * leads back to this page with the gotToPreviousPage event.
     */
    private static EventResult goToInformationPage(BajaContext baja,
                                                  Page page,
                                                  String fact,
                                                  String svcName,
                                                  String lSvcHandle) throws Exception
    {
      removeCachedAndSessionObjects(baja);
      ArrayMap freezeArgs = new ArrayMap();
      freezeArgs.put("event","gotToPreviousPage");
      String str = Misc.getResourceBundleMessage
                   ("SUCCESS_ACT_3PARAM", "oracle.apps.fnd.oam.resources.OAMResourceBundle",baja);
      String mgrName = Misc.getResourceBundleMessage
                   ("SERVICE", SERVICE_RRESOURCE_BUNDLE,baja);
      // The fact key, "CREATED" or "EDITED", is replaced by its localized text, which fills {0};
      // the localized "SERVICE" word fills {1} and the manager name fills {2}.
      fact = Misc.getResourceBundleMessage(fact, "oracle.apps.fnd.oam.resources.OAMResourceBundle",baja);
      Object[] sucessMsgArgs = {fact,mgrName,svcName};
      MessageFormat form     = new MessageFormat(str);
      String message         = form.format(sucessMsgArgs);
      ArrayList msgList      = new ArrayList(5);
      msgList.add(message);
      String target          = PageUtil.getDestination(baja,page.getName(),PageUtil.toArrayMap(baja,page),freezeArgs);
      return createMessagePage(baja,new OAMMessages("info",msgList,target));
    }

    /**
     * Remove Workshift List and Page parameter hashtable from cache and session.
     */
  private static void removeCachedAndSessionObjects(BajaContext baja) throws Exception
  {
      final String methodName = "removeCachedAndSessionObjects";
      final String oamLogCntx = oamLogCntx(clNm, methodName, baja);
      Logger.println(oamLogCntx,"In",0);
      Hashtable lContainer = getContainer(baja);
      String lBobjKey = append((String)lContainer.get("key"),String.valueOf(D_FORM_BUFFER_KEY));

      // Remove this object from cache.
      removeCachedObject(baja,lBobjKey);

      lBobjKey = (String)lContainer.get(SEL_LIS_ORIG_KEY);
      // Remove this object from cache also.
      if (lBobjKey!=null)
          removeCachedObject(baja,lBobjKey);

      // Drops a further cached object whose key, if any, is stored in the container under this
      // literal entry name.
      lBobjKey = (String)lContainer.get("9219230");
      if (lBobjKey!=null)
          removeCachedObject(baja,lBobjKey);
      // Remove the container from cache.
      removeContainer(baja);
      //Remove local container(saving temp. data).
      removeCachedObject(baja,LOCAL_CNT_KEY);

      Logger.println(oamLogCntx,"Out",0);
    }

    /**
     * Stores an object in the temporary cache.
     */
    static void setTempObject(BajaContext context,Object key,Object value)
    {
        Hashtable container = (Hashtable)getCachedObject(context,LOCAL_CNT_KEY);
        if (container==null)
        {
            container = new Hashtable();
            setCachedObject(context,LOCAL_CNT_KEY,container,600000L);
        }
        container.put(key,value);
    }
    /**
     * Retrieves an object stored in the temporary cache.
     */
    static Object getTempObject(BajaContext context,Object key)
    {
        Hashtable container = (Hashtable)getCachedObject(context,LOCAL_CNT_KEY);
        Object value = null;
        if (container!=null && key!=null)
            value = container.get(key);
        return value;
    }

    // Mapping Constants
    private static int BLOCK_SIZE= 5;
    /**
     * Initial size of each workshift row map, and the column count passed to getSortStates.
     */
    private static int MAP_COUNT= 5;
    /**
     * Column ids for the workshift table. getWSSortColumn and getWSSortAttrib map 0 to 3 only, so
     * D_PARAM has no sort mapping.
     */
    public static final int D_NAME  = 0 ;
    public static final int D_DESC  = 1 ;
    public static final int D_SLEEP = 2 ;
    public static final int D_MIN_PROC = 3 ;
    public static final int D_PARAM = 4 ;

    /**
     * Keys of each row map built by getWSMappedList, which the workshift table binds to.
     */
    public static final String WS_NAME="wsname";
    public static final String DESC="wsdesc";
    public static final String SLEEP="wssleep";
    public static final String MIN_PROC="wsminproc";
    public static final String FAILOVER_MIN_PROC="wsfominproc";
    public static final String PARAM_URL="wsparamurl";
    public static final String BUTTON_VAL="wsid";
    public static final String SVC_PARAM="wsparam";
    public static final String SVC_MAX_THREADS="wsThreadCount";

    private static final int DEFAULT_SORT_COLUMN = 0;
    /**
     * Sort order used when the container holds none for WS_TABLE.
     */
    private static final boolean DEFAULT_SORT_ORDER = false ;
    private static final boolean CONCAT = true ;

    /**
     * Names of page properties read throughout the handlers.
     */
    private static final String ACTION="ACTION";
    private static final String MGR_TYPE="MGR_TYPE";
    private static final String NAME_SERVICE_INST="NAME_SERVICE_INST";
    private static final String APP_ID="APP_ID";
    private static final String MGR_ID="MGR_ID";
    private static final String WS_ID="wsid";

    /**
     * Numeric parts of cache keys. The available-list key is used on its own, while the
     * selected-list and form-buffer parts are combined with the container's key.
     */
    private static final int D_AVL_WS_KEY = 600 ;
    private static final int D_SEL_WS_KEY = 601 ;
    private static final int D_FORM_BUFFER_KEY= 92101;
    /**
     * Entry name under which the selected list's cache key is kept in the container, the page
     * properties and, combined with the page name, the session.
     */
    private static final String SEL_LIS_ORIG_KEY= "01191978";
    /**
     * Container entries for the validation banner and its MessageData, written by the create and
     * edit handlers and removed by getErrorData.
     */
    private static final String VAL_ERR_KEY = "err101";
    private static final String VAL_ERR_DATA_KEY = "errData101";
    /**
     * Container entry for the manager as first loaded for editing, the snapshot
     * doCheckManagerThenEdit compares against.
     */
    private static final String MANAGER_OBJ_START = "235567sdfg";

    /**
     * Page keys handed to setNavRoute for the create/edit page, the add-workshift shuttle, the
     * create-workshift page and the service-parameter page.
     */
    private static final String CE_MANAGER_PAGE_KEY = "OAM_SRVC_CE";
    private static final String ADD_WS_PAGE_KEY = "OAM_SRVC_ADD_WS" ;
    private static final String OAM_SRVC_CE_WS_PAGE_KEY = "OAM_SRVC_CE_WS" ;
    private static final String SVC_PARAM_PAGE_KEY = "OAM_SRVC_SVC_PARAM" ;
    private static final String CE_RULE_PAGE_KEY = "OAM_SRVC_CE_RULES";
    private static final String GO_TO_CE_PAGE_EVENT = "goToCreateEditPage" ;

    /**
     * Parts of the per-target session keys that hold section disclosure flags.
     */
    private static final String CHART_SHOW_HIDE_KEY = "CHART_SHOW_HIDE_KEY";

    private static final String WORKSHIFT_TABLE_TYPE = "WORKSHIFT_TABLE_TYPE";
    private static final String NODES_TABLE_TYPE = "NODES_TABLE_TYPE";
    private static final String RULES_TABLE_TYPE = "RULES_TABLE_TYPE";
    private static final String PARAM_TABLE_TYPE = "PARAM_TABLE_TYPE";

    /**
     * Keys of the map getRenderMap returns.
     */
    private static final String RENDER_GENERAL_SECTION = "renderGen" ;
    private static final String RENDER_WSASSOC_TABLE  = "renderWSAssoc";
    private static final String RENDER_PROG_LIB = "renderProgLib" ;
    private static final String RENDER_RESOURCE_GRP = "renderResourceGrp";
    private static final String RENDER_CACHE_SIZE = "renderCacheSize";
    private static final String RENDER_RULES_TABLE = "renderRules";
    private static final String RENDER_NODES_TABLE = "renderNodes";
    private static final String RENDER_DATA_GRP = "renderDataGrp";
    private static final String RENDER_ICM_PARAM = "renderICMParam";

    /**
     * Type code that every switch here treats as GeneralService.
     */
    public static final int TYPECODE_GSM = 7 ;
    /**
     * Names shared by the posted form fields and the form buffer entries that hold their values.
     */
    public static final String SHORT_NAME = "SHORT_NAME";
    public static final String MGR_NAME = "MANAGER_NAME";
    public static final String ENABLED= "ENABLED";
    public static final String DISABLE_ENABLED_FLAG= "DISABLE_ENABLED_FLAG";
    public static final String APPLICATION = "application";
    public static final String MGR_DESC= "DESC";
    public static final String PROG_LIB = "programLib" ;
    public static final String PROG_LIB_APP = "programLibApp";
    public static final String RESOURCE_GRP = "RESOURCE_GRP";
    public static final String CACHE_SIZE = "CACHE_SIZE";
    public static final String DATA_GROUP = "dataGroup";
    public static final String APPLICATION_LOV= "applicationLov";
    public static final String PROG_LIB_LOV = "programLibLov";

    public static final String ICM_PARAM_SLEEP = "SLEEP_SEC";
    public static final String ICM_PARAM_PMON  = "PMON_SEC";
    public static final String ICM_PARAM_QSIZE = "QSIZE_SEC";

    /**
     * Field names of rows 0 and 1 of the nodes table. The prepare methods send row 0 to the
     * primary setters and row 1 to the secondary setters.
     */
    public static final String PNODE = "PCPD_DETAILS_TABLE:node:0";
    public static final String SNODE = "PCPD_DETAILS_TABLE:node:1";
    public static final String PSYSQ = "PCPD_DETAILS_TABLE:SysQ:0";
    public static final String SSYSQ = "PCPD_DETAILS_TABLE:SysQ:1";
    public static final String PPLAT = "PCPD_DETAILS_TABLE:platform:0";
    public static final String SPLAT = "PCPD_DETAILS_TABLE:platform:1";

    /**
     * Upper bound of the rule-type loop that builds rule application LOV links.
     */
    private static final int MAX_RULE_TYPES = 5;
    public static final String APP = "app";
    /**
     * Page property that carries the unique cache key holding the rule application name.
     */
    public static final String APP_SESSION_KEY = "appSKey";

    private static final boolean DEBUG=false;
    private static final String MANAGER_OBJ_EDIT = "MANAGER_OBJ_EDIT";
    /**
     * Event fired by the OK link shown when the record changed during editing.
     */
    private static final String EDIT_MANAGER="createMgr";
    private static final String SERVICE_RRESOURCE_BUNDLE = "oracle.apps.fnd.oam.resources.ServiceResourceBundle";

    public static final String CE_RL_TYPE_O_CODE = "O";
    public static final String CE_RL_TYPE_P_CODE = "P";
    public static final String CE_RL_TYPE_U_CODE = "U";
    public static final String CE_RL_TYPE_R_CODE = "R";
    public static final String CE_RL_TYPE_C_CODE = "C";

    public static final String CE_RL_TYPE_O = "CE_RL_TYPE_O";
    public static final String CE_RL_TYPE_P = "CE_RL_TYPE_P";
    public static final String CE_RL_TYPE_U = "CE_RL_TYPE_U";
    public static final String CE_RL_TYPE_R = "CE_RL_TYPE_R";
    public static final String CE_RL_TYPE_C = "CE_RL_TYPE_C";

    public static final String RULE_TYPE = "rt";
    public static final String WS_LIST_NA = "WS_LIST_NA";

    /**
     * Container entry for the list of failed field labels read by getErrorData.
     */
    public static final String ERR_FIELDS_KEY ="ERR_FIELDS_KEY";

    /*
     * For Disabling events on Cancel Button.
     */
    protected static final String CF_CE_WS ="OAM_SRVC_CE_WS";

    /**
     * Checks the properties the create/edit page needs before it renders. Missing essentials give
     * a PAGE_NA error page. Fetchable gaps cause a redirect to the same page with completed
     * properties. When nothing needs fetching the result is null, so the page renders. Before
     * that, the service name is moved into the container for CREATE, or the manager is taken out
     * of the session and its name stored for EDIT.
     */
    public static EventResult checkPageProperties(BajaContext context, Page page,
                                                  PageEvent pageEvent) throws Throwable
    {
        final String methodName = "checkPageProperites";
        final String oamLogCntx = oamLogCntx(clNm, methodName, context);
        Logger.println(oamLogCntx,"In",0);
        EventResult retEvent = null;
        ArrayMap prop = null;

        page.getProperty("id");
        String lSvcHandle = page.getProperty("service_handle");
        String lPageNameKey = CE_MANAGER_PAGE_KEY;
        // Same page-key choice as goToCreateEditPage: FNDOPP uses CREATE_EDIT_OPP.
        if (JavaUtil.isNullOrEmpty(lSvcHandle) == false &&
            lSvcHandle.equals("FNDOPP") == true)
          lPageNameKey = "CREATE_EDIT_OPP";

        int lAppId = -1;
        int lMgrId = -1;
        try
        {
            String lTarget = page.getProperty("target");
            String lAction = page.getProperty(ACTION);
            boolean isMissing;
            if (JavaUtil.isNullOrEmpty(lTarget) == false && JavaUtil.isNullOrEmpty(lAction) == false)
              isMissing = isMissingRequiredProperites(lAction, page);
            else
              isMissing = true;

            if (isMissing)
            {
                String lMessage = Misc.getResourceBundleMessage("PAGE_NA",
                                  "oracle.apps.fnd.oam.resources.OAMResourceBundle",context);
                Logger.println(oamLogCntx,"Error:"+lMessage,1);
                retEvent = createErrorPage(context, lMessage);
            }
            else
            {
                Connection lConn = getAppsDatabaseConnection(context, lTarget);
                if (JavaUtil.areEqual(lAction, "CREATE"))
                {
                    prop = checkAndFetchCreateProp(lConn, page, context);
                }
                else if (JavaUtil.areEqual(lAction, "EDIT"))
                {
                    String lAppIdStr = page.getProperty(APP_ID);
                    String lMgrIdStr = page.getProperty(MGR_ID);
                    lAppId = Integer.parseInt(lAppIdStr);
                    lMgrId = Integer.parseInt(lMgrIdStr);
                    prop = checkAndFetchEditProp(lMgrId, lAppId, lConn, page, context);
                }
                returnAppsDatabaseConnection(context, lConn);
            }

            // A non-empty map means something was fetched, so the page is reissued with the
            // completed properties instead of rendering now.
            if (prop != null && prop.size() > 0)
            {
                Page newPage = setNavRoute(context, page, lPageNameKey, prop);
                retEvent = new EventResult(newPage);
            }
            else if (JavaUtil.areEqual(lAction, "CREATE"))
            {
                moveSessionToContainer(context, SERVICE_NAME_KEY);
            }
            else
            {
                ConcManagerBase lMgr = ServiceInstHandler.removeManagerFromSession(lMgrId, lAppId, context);
                if (lMgr != null)
                  getContainer(context).put(SERVICE_INST_NAME_KEY, lMgr.getName());
            }
        }
        catch (Exception exp)
        {
            Logger.println(exp,3);
            // The session copy of the manager is dropped on failure too, so a retry reads it
            // again.
            ServiceInstHandler.removeManagerFromSession(lMgrId, lAppId, context);
            retEvent = createErrorPage(context, exp.getMessage());
        }
        Logger.println(oamLogCntx,"Out",0);
        return retEvent;
    }

    /**
     * CREATE needs at least one of "id" or "service_handle"; EDIT needs both APP_ID and MGR_ID;
     * any other action counts as missing. For example, CREATE with only service_handle "FNDOPP"
     * passes.
     */
    private static boolean isMissingRequiredProperites(String action, Page page)
    {
        boolean isMissing = false;
        if (JavaUtil.areEqual(action, "CREATE"))
        {
            String lId = page.getProperty("id");
            String lHandle = page.getProperty("service_handle");
            if (JavaUtil.isNullOrEmpty(lId) && JavaUtil.isNullOrEmpty(lHandle))
              isMissing = true;
        }
        else if (JavaUtil.areEqual(action, "EDIT"))
        {
            String lAppId = page.getProperty(APP_ID);
            String lMgrId = page.getProperty(MGR_ID);
            if (JavaUtil.isNullOrEmpty(lAppId) || JavaUtil.isNullOrEmpty(lMgrId))
              isMissing = true;
        }
        else
        {
            isMissing = true;
        }
        return isMissing;
    }

    /**
     * Fills in service properties. A missing "id" is replaced by defaultId, giving a map
     * containing just that id. When the id or handle is still missing, or forceFetch is set, the
     * service is loaded, its display name is put in the session, and the complete create/edit
     * properties replace the map. With nothing to do the result is null.
     */
    private static ArrayMap checkAndFetchProp(String defaultId, Connection lConn, Page page,
                                              BajaContext context, boolean forceFetch) throws Exception
    {
        ArrayMap prop = null;
        String lId = page.getProperty("id");
        String lHandle = page.getProperty("service_handle");
        if (JavaUtil.isNullOrEmpty(lId) && JavaUtil.isNullOrEmpty(defaultId) == false)
        {
            lId = defaultId;
            prop = new ArrayMap();
            prop.put("id", lId);
        }
        if (JavaUtil.isNullOrEmpty(lId) || JavaUtil.isNullOrEmpty(lHandle) || forceFetch)
        {
            GenericService lService = ServiceInstHandler.getGenericService(lConn, lId, lHandle, context);
            setSessionObject(context, SERVICE_NAME_KEY,
                             ServicesHandler.getModifiedServiceName(lService.getServiceID(),
                                                                    lService.getServiceName(), context));
            ArrayMap lPageProp = PageUtil.toArrayMap(context, page);
            // The loaded service's id and handle override whatever the page carried before the
            // create/edit properties are built.
            lPageProp.put("id", String.valueOf(lService.getServiceID()));
            lPageProp.put("service_handle", lService.getServiceHandle());
            prop = ServiceInstHandler.getPagePropForCreateEdit(context, lPageProp, page.getProperty(ACTION));
        }
        return prop;
    }

    /**
     * Forces a fetch when neither the session nor the container holds a service name, so the
     * CREATE header always has one.
     */
    private static ArrayMap checkAndFetchCreateProp(Connection lConn, Page page, BajaContext context)
        throws Exception
    {
        String lServiceName = (String)getSessionObject(context, SERVICE_NAME_KEY);
        boolean forceFetch = false;
        if (JavaUtil.isNullOrEmpty(lServiceName))
          lServiceName = (String)getContainer(context).get(SERVICE_NAME_KEY);
        if (JavaUtil.isNullOrEmpty(lServiceName))
          forceFetch = true;
        return checkAndFetchProp(null, lConn, page, context, forceFetch);
    }

    /**
     * Completes EDIT properties, first from the manager cached in the session. That manager
     * supplies "crBy" when absent and the manager type as "id". When the name, creator or id is
     * still missing, the manager is read from the database, cached in the session, and its type
     * becomes the default id for checkAndFetchProp, whose results are merged in.
     */
    private static ArrayMap checkAndFetchEditProp(int mgrId, int appId, Connection lConn, Page page,
                                                  BajaContext context) throws Exception
    {
        ConcManagerBase lMgr = ServiceInstHandler.getManager(mgrId, appId, context);
        String lMgrName = null;
        ArrayMap prop = null;
        String lId = page.getProperty("id");
        String lCreatedBy = page.getProperty("crBy");
        if (lMgr != null)
        {
            lMgrName = lMgr.getName();
            if (JavaUtil.isNullOrEmpty(lCreatedBy))
            {
                lCreatedBy = String.valueOf(lMgr.getCreatedBy());
                if (prop == null)
                  prop = new ArrayMap();
                prop.put("crBy", lCreatedBy);
            }
            if (JavaUtil.isNullOrEmpty(lId))
              lId = String.valueOf(lMgr.getManagerType());
        }
        if (JavaUtil.isNullOrEmpty(lMgrName))
          lMgrName = (String)getContainer(context).get(SERVICE_INST_NAME_KEY);

        if (JavaUtil.isNullOrEmpty(lMgrName) || JavaUtil.isNullOrEmpty(lCreatedBy) || JavaUtil.isNullOrEmpty(lId))
        {
            String lAppId = page.getProperty(APP_ID);
            // MGR_ID and APP_ID were already checked as non-empty by isMissingRequiredProperites;
            // non-numeric values throw NumberFormatException, which checkPageProperties reports.
            ConcManagerBase lBase = ManagerList.retrieveObject(lConn, Integer.parseInt(page.getProperty(MGR_ID)),
                                                               Integer.parseInt(lAppId));
            if (lBase != null)
            {
                ServiceInstHandler.setManagerInSession(lBase, context);
                if (lCreatedBy == null)
                {
                    if (prop == null)
                      prop = new ArrayMap();
                    prop.put("crBy", String.valueOf(lBase.getCreatedBy()));
                }
                lId = String.valueOf(lBase.getManagerType());
            }
            ArrayMap lFetched = checkAndFetchProp(lId, lConn, page, context, false);
            if (lFetched != null && lFetched.size() > 0)
            {
                if (prop == null)
                  prop = lFetched;
                else
                  prop.addAll(lFetched);
            }
        }
        return prop;
    }

    /**
     * Function names handed to OAMHandler.getFunctionsCustomization.
     */
    private static final String[] sCustomFunction =
    {
      CF_CE_WS,
    };

    private static final boolean sCustomFunctionT[] =
    {
      false,
    };

    public static  DataObject getFunctionsCustomization(RenderingContext context, String model, String format)
    {
      return OAMHandler.getFunctionsCustomization(context,model,format,sCustomFunction);
    }

    /**
     * Wraps a thread count into the service parameter string stored for a workshift. For example,
     * "4" gives "oracle.apps.fnd.cp.opp.OPPServiceThread:2:0:max_threads=4", whose "max_threads"
     * entry getWSMappedList reads back.
     */
    private static String getServiceParameterString(String paramValue)
    {
      paramValue = "oracle.apps.fnd.cp.opp.OPPServiceThread:2:0:max_threads=" + paramValue;
      return paramValue;
    }
}//class CreateEditMgrHandler ends
