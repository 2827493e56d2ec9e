/*
 * Builds the read-only details dictionary for one service instance page. getDetailsData reads the
 * page's id, MGR_ID and target properties and takes the business object that getBObj caches in the
 * handler container. For the FNDOPP handle it first loads details and workshift associations over
 * an apps connection. It then passes the object to getServiceInstDetails, which fills a map of
 * display values and marks the result okNode or errNode. The object is cached under BOBJ_KEY, so
 * later requests sharing that container reuse it instead of building a new one.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;

import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBase;
import oracle.apps.fnd.oam.bobj.manager.base.WorkshiftAssocList;
import oracle.apps.fnd.oam.bobj.manager.opp.OutputPostProcManager;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.oam.servlet.ui.util.ServiceUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 *
 * This class is the handler class for the Details page for a Service
 * instance. It displays the Service instances details, non-editable.
 *
 */
public class ServiceInstDetailsHandler extends OAMHandler
{
  public static final String RCS_ID=
    "$Header: ServiceInstDetailsHandler.java 120.0 2005/05/07 10:01:39 appldev noship $";

  /*
   * --------------------------------------
   *]              STATIC DATA
   * --------------------------------------
   */

  private static final String clNm =
    "oracle.apps.fnd.oam.servlet.ui.handlers.services.ServiceInstDetailsHandler";
  /**
   * Container key for the cached business object; the class name and suffix are joined with no
   * separator.
   */
  private static final String BOBJ_KEY =
    "oracle.apps.fnd.oam.servlet.ui.handlers.services.ServiceInstDetailsHandler"
    + "BUSINESS_OBJ_FOR_DETAILS";

  private static final String SERVICE_RB =
      "oracle.apps.fnd.oam.resources.ServiceResourceBundle";
  /**
   * Display values for is_enabled, chosen from the manager's enabled flag in
   * getServiceInstDetails.
   */
  private static final String YES = "Yes";
  private static final String NO = "No";

  public ServiceInstDetailsHandler()
  {

  }

  /*----------------------------------
   *
   * getDetailsData(RenderingContext
   *                String,
   *                String)
   *
   *
   * Retreives the details information of an instance of a service like
   * target node etc.
   *
   ---------------------------------*/

  public static DataObject getDetailsData(RenderingContext pRC,
                                          String pSsid,
                                          String pPlsqlParams)
  {

    String msg = oamLogCntx(clNm, "getBObj", pRC);
    Logger.println(msg, "In", 0);

    // Stays null when id or MGR_ID is absent or an exception occurs, and that null is what gets
    // saved and returned.
    DataObject rootNode = null;

    try {
      BajaContext bCtx = BajaRenderingContext.getBajaContext(pRC);
      Page pg = BajaRenderingContext.getPage(pRC);
      String target = PageUtil.getDecodedPageProperty(bCtx,
                                                     pg,
                                                     "target");

      // Called before the id check, so the container entry is created even for pages that carry no
      // id.
      ConcManagerBase bObj = getBObj(bCtx, pg);
      String reqId = pg.getProperty("id");
      String mgrType = pg.getProperty("MGR_ID");

      if((reqId != null) && (mgrType!=null))
      {
        // A non-numeric id throws NumberFormatException, which the outer catch logs, leaving
        // rootNode null.
        int reqIdInt = Integer.parseInt(reqId);
        String service_handle = pg.getProperty("service_handle");
        int mgrIdInt = Integer.parseInt(mgrType);

        Connection conn =
          getAppsDatabaseConnection(pRC, target);
        try {

        // Retrieve the OPP details
        if("FNDOPP".equals(service_handle))
        {
          ((OutputPostProcManager)bObj).retrieveDetails(conn, reqIdInt, mgrIdInt);
          // These ids are only valid after retrieveDetails has run, and they scope which workshift
          // associations are loaded. The cast assumes getBObj built an OutputPostProcManager;
          // otherwise the ClassCastException is caught below.
          int managerId = ((OutputPostProcManager)bObj).getManagerID();
          int applicationId = ((OutputPostProcManager)bObj).getApplicationID();
          // pull in the workshift associations of the service
          WorkshiftAssocList wSList = new WorkshiftAssocList();
          wSList.initializeForService(managerId, applicationId, conn);
          ((OutputPostProcManager)bObj).associateWorkshifts(wSList);      
        }

        // Non-OPP services skip any retrieval here, so their values come from whatever the cached
        // object already holds.
        rootNode = getServiceInstDetails(bObj,
                                         conn,
                                         pRC,
                                         pg);

        } finally {
          // Runs even when retrieval or building the details fails, so the connection is always
          // handed back.
          returnAppsDatabaseConnection(pRC, conn);
        }
      }
    }catch(Exception e){
      // Logged and swallowed, so savePage below still runs with whatever rootNode holds.
      Logger.println(e, 3);
    }

    /* Save the page. */
    OAMSupportUtil.savePage(pRC,
                            clNm + "." + "getDetailsData",
                            rootNode);

    return rootNode;
  }




  /* 
   * Builds the details dictionary of the service instance; OPP services
   * get additional values and the workshift table.
   */
  private static DataObject getServiceInstDetails(ConcManagerBase cmb,
                                                  Connection      conn,
                                                  RenderingContext pRC,
                                                  Page             pg)
  {
    /*------------------------------------------------------------------
      List of properties put into the result:
      - node,                    okNode or errNode
      - pageHeader,              formatted DETAIL_HEADER
      - short_name,              ConcurrentManager.getManagerShortName()
      - manager_name,            ConcurrentManager.getUserManagerName()
      - application,             ConcurrentManager.getApplicationName()
      - descrip,                 ConcurrentManager.getDescription()
      - target_node,             ConcurrentManager.getTargetNode()
      - primary_node,            ConcurrentManager.getPrimaryNode()
      - sec_node,                ConcurrentManager.getSecondaryNode()
      - actual_proc,             ConcurrentManager.getRunningProcesses()
      - target_proc,             ConcurrentManager.getTargetProcesses()
      - log_level,               ConcurrentManager.getDiagnosticLevel()
      - is_enabled,              ConcurrentManager.getEnabledFlag()

      - errMsg
      ================================================================*/
     
    ArrayMap props = new ArrayMap(7);

    // Read in the finally block so okNode is set only when the catch did not run.
    boolean isError = false;

    try {
      // Same id the caller parsed; it is used here as the manager id for the OPP debug-level
      // lookup.
      int mgrId = Integer.parseInt(pg.getProperty("id"));

      BajaContext bCtx = BajaRenderingContext.getBajaContext(pRC);
      String target = PageUtil.getDecodedPageProperty(bCtx,
                                                      pg,
                                                      "target");

      String handle = pg.getProperty("service_handle");

      // The DETAIL_HEADER pattern comes from the service resource bundle; contents1 supplies the
      // user manager name as argument 0 and the target as argument 1.
      MessageFormat mfCnt = new MessageFormat(BajaUtil.getResourceBundleString("DETAIL_HEADER",
                                                                               SERVICE_RB,
                                                                               bCtx));

      Object contents1[] = {cmb.getUserManagerName(), target};

      props.put("pageHeader", mfCnt.format(contents1));
      props.put("short_name", cmb.getManagerShortName());
      props.put("manager_name", cmb.getUserManagerName());
      props.put("application", cmb.getApplicationName());
      props.put("descrip", cmb.getDescription());
      props.put("target_node", cmb.getTargetNode());
      props.put("primary_node", cmb.getPrimaryNode());
      props.put("sec_node", cmb.getSecondaryNode());
      // Process counts are stored as strings, like every other value in the map.
      props.put("actual_proc",
                String.valueOf(cmb.getRunningProcesses()));
      props.put("target_proc",
                String.valueOf(cmb.getTargetProcesses()));
      // For FNDOPP this entry is replaced below by the debug level read from the database.
      props.put("log_level", cmb.getDiagnosticLevel());

      String enabledFlag = cmb.getEnabledFlag();

      // A null or empty flag leaves is_enabled unset; "Y" in any case gives Yes, and any other
      // value gives No.
      if(!JavaUtil.isNullOrEmpty(enabledFlag)==true)
      {
        if(enabledFlag.equalsIgnoreCase("Y"))
          props.put("is_enabled", YES);
        else
          props.put("is_enabled", NO);
      }

      /* Setting the OPP related values */
      if("FNDOPP".equals(handle))
      {
        // Replaces the caller's connection parameter with a new one for the target; only this new
        // connection is returned in the finally block, while the caller returns its own.
        conn = getAppsDatabaseConnection(bCtx, target);
        try {

        // get and set the log_level and the max threads per proc

        props.put("log_level", ((OutputPostProcManager)cmb).retrieveDebugLevelString(conn, mgrId));
        ((OutputPostProcManager)cmb).retrieveMaxThreadPerProc(conn);
        // Valid only after retrieveMaxThreadPerProc on the previous line has loaded the value from
        // the connection.
        props.put("threads_per_proc", String.valueOf(((OutputPostProcManager)cmb).getMaxThreadPerProc()));
        props.put("running_req", String.valueOf(((OutputPostProcManager)cmb).getRunningRequests()));
        
        // setup the workshift table
        WorkshiftAssocList workshiftList = ((OutputPostProcManager)cmb).getWorkshiftAssociations();
        workshiftList.getList(0, workshiftList.size());
        // Holds the workshift rows that getWorkshiftTableData builds from the associations the
        // caller attached.
        props.put("CURRENT_TABLE", getWorkshiftTableData(pRC, cmb, pg));
          
        } finally {
          returnAppsDatabaseConnection(bCtx, conn);
        }
      }

    } catch(Exception e) {
      Logger.println(e, 0);
      // Entries put before the failure stay in the map next to errNode and errMsg.
      props.put("node", "errNode");
      props.put("errMsg", e.toString());
      isError = true;
    } finally {
      if(!isError) {
        props.put("node", "okNode");
      }
      // Because it returns from finally, this dictionary is returned even if an Error escapes the
      // try, since the return discards it.
      return new DictionaryData(props);
    }
  }

  // ------------------------------------------------
  // Return the cached ConcurrentManager bobj,
  // creating it on first use.
  // ------------------------------------------------

  private static ConcManagerBase getBObj(BajaContext bCtx,
                                           Page pg)
    throws Exception
  {
    String msg = oamLogCntx(clNm, "getBObj", bCtx);
    Logger.println(msg, "In", 0);

    // The container comes from the base handler for this context, and it is what keeps bObj across
    // calls.
    Hashtable container = getContainer(bCtx);

    ConcManagerBase bObj =
      (ConcManagerBase)container.get(BOBJ_KEY);

    /* Just pull the business object only the first time. 
     */
    if(bObj == null) {
      pg.getProperty("target");

      String reqId = pg.getProperty("id");
      String mgrType = pg.getProperty("MGR_TYPE");

      // With both id and MGR_TYPE present, FNDOPP gets an OutputPostProcManager and other handles
      // go to ServiceUtil.createManager with the MGR_TYPE value first. Otherwise a plain
      // ConcManagerBase is used, which makes the OPP casts elsewhere fail.
      if((reqId != null) && (mgrType!=null)){
       int reqIdInt = Integer.parseInt(reqId);
       int mgrIdInt = Integer.parseInt(mgrType);
        //if it is a OPP bo
        if("FNDOPP".equals(pg.getProperty("service_handle")))
          bObj = new OutputPostProcManager();
        else 
          bObj = ServiceUtil.createManager(mgrIdInt, reqIdInt);
      } else bObj = new ConcManagerBase();
      // Stored only on the first call; later calls return this object even if the page's id or
      // handle has changed.
      container.put(BOBJ_KEY, bObj);
    }

    Logger.println(msg, "Out", 0);

    return bObj;
  }


  /* 
   * returns an object representation of the table's content 
   */  
  private static TableData getWorkshiftTableData(RenderingContext pRC, ConcManagerBase cm, Page pg)
  {
    // Used as both the mapping offset and the table start, so rows are numbered from 0.
    int tableStartIdx = 0;
    BajaContext bCtx = BajaRenderingContext.getBajaContext(pRC);
    String targetName = PageUtil.getDecodedPageProperty(bCtx,
                             pg,
                             "target");
    WorkshiftAssocList workshiftList = ((OutputPostProcManager)cm).getWorkshiftAssociations();
    // Maps the whole association list at once; for example, 3 associations give rows 0 to 2 with a
    // total of 3.
    TableData tableData = new TableData(CreateEditMgrHandler.getWSMappedList(tableStartIdx, targetName, workshiftList.getList(tableStartIdx, workshiftList.size()), pRC), tableStartIdx, workshiftList.size()); 
    // The block size equals the row count, so every association is shown in one block with no
    // paging.
    tableData.setBlockSize(workshiftList.size());
    return tableData;
  }
  




} //End of class ServiceInstDetailsHandler
