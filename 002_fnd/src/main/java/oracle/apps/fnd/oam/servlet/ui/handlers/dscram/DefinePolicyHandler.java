/*
 * Runs a three-step wizard that defines or edits a purge policy: attributes, tables for purge,
 * then review. A PolicyData bean and a TrainNavigator are kept in the session under keys built
 * from the container's "key" entry plus a class-specific suffix. getPolicyBObj loads the bean from
 * the apps database the first time it is needed, and later calls reuse the stored bean. The
 * render-time providers read this shared state, while doGoTo, doFinish and doCancel copy shuttle
 * selections into the bean, move the train, save in one transaction or discard everything.
 * Validation messages reach the next render through container entries that getErrorData reads and
 * then removes.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.dscram;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.cp.ChartSetting;
import oracle.apps.fnd.oam.bobj.dscram.Attribute;
import oracle.apps.fnd.oam.bobj.dscram.PolicyData;
import oracle.apps.fnd.oam.bobj.dscram.TableForPurge;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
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
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

public class DefinePolicyHandler extends OAMHandler
{
  public static final String RCS_ID="$Header: DefinePolicyHandler.java 120.2 2007/10/11 13:08:39 devuser ship $";
  /**
   * Not final and set to true, so the "In" trace lines in getHeaderData, getPolicyData and
   * getTableForPurgeList are always printed.
   */
  private static boolean DEBUG=true;
  public static final String clNm="oracle.apps.fnd.oam.servlet.ui.handlers.dscram.DefinePolicyHandler";
  /** Private key for the POLICY bean object stored in the session map */
  private static final String POLICY_KEY_BOBJ = clNm + "POLICY_KEY_BOBJ";
  private static final String TRAIN_SOURCE = "definePolicy";

  // #constants
  private static final int D_STEP_1=0;
  /**
   * Zero-based step indexes matched by performAction; doGoTo works with one-based station numbers
   * and subtracts one before dispatching.
   */
  private static final int D_STEP_2=1;
  private static final int D_STEP_3=2;

  /**
   * The *_KEY values are navigation keys passed to setNavRoute in doCancel, while the path values
   * are passed to PageUtil.generateRedirectPage in doGoTo and doFinish.
   */
  private static final String DS_POLICY_DEFINE_PAGE_KEY="DEFINE_POLICY";
  private static final String DS_POLICY_DEFINE_PAGE="oam/dscram/definePolicy";
  private static final String DSCRAM_CONFIG_PAGE_KEY="DSCRAM_CONFIG";
  private static final String DSCRAM_CONFIG_PAGE="oam/dscram/dscramConfig";

  private static final String POLICY_SEARCH_PAGE_KEY="POLICY_SEARCH";
  private static final String POLICY_SEARCH_PAGE="oam/dscram/policy";

  /**
   * Container entries written by doFinish and doAttriValidate and consumed once by getErrorData.
   */
  private static final String VAL_ERR_KEY="VAL_ERR_KEY";
  private static final String VAL_ERR_DATA_KEY="VAL_ERR_DATA_KEY";
  private static final String VAL_ERR_COLLECTION="VAL_ERR_COLLECTION";
  /**
   * Three stations with indexes 0 to 2; getButtonLayoutData shows Finish only on index 2.
   */
  private static final int TRAIN_STOP_COUNT=3;
  private static final String TBL_ID="tbl_id";
  private static final String UIX_TABLE="TBL";

  /**
   * Like POLICY_KEY_BOBJ, this is appended to the container's "key" value, so each
   * application-state container gets its own navigator.
   */
  private static final String TRAIN_NAVIGATOR_KEY=clNm+"TRAIN_NAVIGATOR_KEY";

  public DefinePolicyHandler()
  {
    super();
  }

  public static DataObject getHeaderData(RenderingContext ctx, String property, String dataType)
  {
    String meName="getHeaderData";
    if (DEBUG)	Logger.systemOutPrintln("In:"+clNm+"."+meName);
    BajaContext bctx = BajaRenderingContext.getBajaContext(ctx);
    Page page = BajaRenderingContext.getPage(ctx);
    // The target database name comes from the decoded page property, unlike getPolicyData, which
    // reads the raw property.
    String target = PageUtil.getDecodedPageProperty(bctx, page, "target");
    ResourceBundle res = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle", bctx.getLocaleContext().getLocale());
    ArrayMap map = new ArrayMap(1);
    String s = res.getString("DEFINE_POLICY_HEADER");
    Object[] oo = {target};
    // The bundle text and "{0}" form one MessageFormat pattern, so the target is appended directly
    // after the text. Any quote or brace characters in the bundle text are parsed as pattern
    // syntax.
    map.put("header", new MessageFormat(s+"{0}").format(oo));

    return new DictionaryData(map);
  }



  // returns the train object tracking the current step position in the
  // Define Policy train component
  protected static TrainNavigator getTrainState(BajaContext bctx, Page page)
  {
      String meName = "getTrainState";
      String logCntx = oamLogCntx(clNm,meName,bctx);
      Logger.println(logCntx, "In", 0);

      // The session key is the container's "key" plus TRAIN_NAVIGATOR_KEY, which is the same
      // prefix used for the policy bean, so cleanUpInternal can remove both.
      Hashtable container = getContainer(bctx);
      String appStKY=(String)container.get("key");
      String trnNavKey=append(appStKY, TRAIN_NAVIGATOR_KEY);
      TrainNavigator tn =
                 (TrainNavigator)getSessionObject(bctx, trnNavKey);
      // The first call in a container creates a navigator with three stops and stores it. Later
      // calls return that same object until cleanUpInternal removes it.
      if (tn == null) {
          tn = new TrainNavigator(TRAIN_SOURCE, TRAIN_STOP_COUNT);
          setSessionObject(bctx, trnNavKey, tn);
      }
      Logger.println(logCntx, "Out", 0);
      return tn;
  }

  				//  #(2)   ========	SECTION 1.2	========
  // handler  for Policy Details page
  //-------------------------------------------------------------------------------------------------------------
  // returns a Dictionary data object ("okNode", list of attrs, name, desc
  // or "errNode", error message . Error message is processed here)
  public static DataObject getPolicyData(RenderingContext ctx, String property, String dataType)
  {
    String meName="getPolicyData";
    if (DEBUG)	Logger.println("In method: "+meName, 0);
    ArrayMap dataMap = new ArrayMap(3,3);
    String errorMsg = null;
    PolicyData policyBObj;
    String policyName = "", policyDesc = "";
    DataObject[] attriAvailList = null, usedAttriList = null;
    BajaContext bctx = BajaRenderingContext.getBajaContext(ctx);
    Page page = BajaRenderingContext.getPage(ctx);
    // -1 stands for "no pid on the page" and only affects the load when no bean is in the session
    // yet.
    int policyID = -1;
    getContainer(bctx, page);
    try
    {
      String target = page.getProperty("target");

      String policyId = page.getProperty("pid");
      // A non-numeric pid makes parseInt throw NumberFormatException; the catch below turns it
      // into the errNode branch with that exception's message.
      if (policyId != null && !policyId.equals(""))
      	policyID = Integer.parseInt(policyId);

      // Returns the session bean if present, so names, descriptions and lists reflect edits
      // already made in earlier wizard steps rather than a fresh database read.
      policyBObj = getPolicyBObj(bctx, page, policyID);

      policyName = policyBObj.getName();
      policyDesc = policyBObj.getDesc();

      // data collections will get loaded ONLY if there are no exceptions
      //---------------------------------------------------------------
      ArrayList usedAttriCol = policyBObj.getAttriSelectedList();
      ArrayList availAttriCol = policyBObj.getAttriAvailableList();

      // Each array is sized to its list so prepareAttriList fills every slot; an empty list gives
      // an empty data set.
      attriAvailList = new DataObject[availAttriCol.size()];
      usedAttriList = new DataObject[usedAttriCol.size()];
      prepareAttriList(usedAttriCol, usedAttriList);
      prepareAttriList(availAttriCol, attriAvailList);
      //----------------------------------------------------------------
    }
    catch (Exception exc)
    {
      // the error message is detected - the node attribute is set accordingly
      errorMsg = exc.getMessage();
      Logger.println(exc, 1);
    }

    // based on an error being present or not, correct object map entries are added
    if (errorMsg != null) {
      dataMap.put("node", "errNode");
      dataMap.put("errMsg", errorMsg);

    } else {
      // The "pName", "pDesc", "avlList" and "selList" keys are what the page binds to; "node"
      // selects which branch of the page is shown.
      dataMap.put("node", "okNode");

      dataMap.put("pName", policyName);
      dataMap.put("pDesc", policyDesc);
      dataMap.put("avlList", new ArrayDataSet(attriAvailList));
      dataMap.put("selList", new ArrayDataSet(usedAttriList));
    }

    return new DictionaryData(dataMap);
  }


/**
 * Works like getPolicyData but for the delete-table shuttle. Each row carries the table name in
 * "name", its where clause in "desc" and the delete ID in "id", and no policy name or description
 * is returned.
 */
public static DataObject getTableForPurgeList(RenderingContext ctx, String property, String dataType)
{
  String meName="getTableForPurgeList";
  if (DEBUG)
  	Logger.println("In method: "+meName, 0);
  ArrayMap dataMap = new ArrayMap(3,3);
  String errorMsg = null;
  DataObject[] deleteAvailList = null, usedDeleteList = null;
  BajaContext bctx = BajaRenderingContext.getBajaContext(ctx);
  Page page = BajaRenderingContext.getPage(ctx);
  int policyID = -1;
  getContainer(bctx, page);

  try
  {
    String target = page.getProperty("target");
    String policyId = page.getProperty("pid");
    if (policyId != null && !policyId.equals(""))
      policyID = Integer.parseInt(policyId);
    ArrayList usedDeleteCol, availDeleteCol;
    // Shares the session bean with getPolicyData, so both shuttles on the wizard pages reflect the
    // same in-progress policy.
    PolicyData policyBObj = getPolicyBObj(bctx, page, policyID);

      usedDeleteCol = policyBObj.getDelSelectedList();
      availDeleteCol = policyBObj.getDelAvailableList();

      deleteAvailList = new DataObject[availDeleteCol.size()];
      usedDeleteList = new DataObject[usedDeleteCol.size()];
      prepareDeleteList(usedDeleteCol, usedDeleteList);
      prepareDeleteList(availDeleteCol, deleteAvailList);
      //----------------------------------------------------------------
    }
    catch (Exception exc)
    {
      // the error message is detected - the node attribute is set accordingly
      errorMsg = exc.getMessage();
      Logger.println(exc, 1);
    }

  // based on an error being present or not, correct object map entries are added
  if (errorMsg != null) {
    dataMap.put("node", "errNode");
    dataMap.put("errMsg", errorMsg);
  } else {
    dataMap.put("node", "okNode");
    dataMap.put("avlList", new ArrayDataSet(deleteAvailList));
    dataMap.put("selList", new ArrayDataSet(usedDeleteList));
  }
  return new DictionaryData(dataMap);
}

  /**
   * Returns the policy bean kept in the session map; when none is present,
   * a new one is created and loaded from the database with the policy data,
   * the attribute items and the delete items.
   * @param bctx
   * @param page
   * @param pid : involved policy, required only if policy object is invalid
   * @return
   * @throws Exception
   */
  public static PolicyData getPolicyBObj(BajaContext bctx, Page page)
    throws Exception {
	  // Passes -1 as the pid, which only matters if no bean has been stored yet.
	  return(getPolicyBObj(bctx,page,-1));
  }

  private static PolicyData getPolicyBObj(BajaContext bctx, Page page, int pid)
    throws Exception {
    String meName = "getPolicyBObj";
    String logCntx = oamLogCntx(clNm,meName,bctx);
    Logger.println(logCntx, "In", 1);

    String target = page.getProperty("target");
    // The key is the container's "key" plus POLICY_KEY_BOBJ, which is the same key doUpdate,
    // doAttriValidate and cleanUpInternal compute by hand.
    Hashtable container = getContainer(bctx);
    String policyKey=(String)container.get("key");
    policyKey=append(policyKey, POLICY_KEY_BOBJ);
    PolicyData policyBObj = (PolicyData)
      getSessionObject(bctx, policyKey);
    // The database is only read when no bean is stored; once stored, the pid argument is ignored
    // and user edits in the bean are kept across requests.
    if (policyBObj == null) {
      Logger.println("getPolicyBObj: NULL BOBJ", 0);
      policyBObj = new PolicyData(target);

      // loads in bean, for current step
      Connection conn = getAppsDatabaseConnection(bctx, target);
      try {
        // Loads the header data, then the attribute lists, then the delete-table lists into the
        // same bean, all on one connection.
        policyBObj.retrievePolicyData(conn, pid);
        policyBObj.retrieveAttriItems(conn, pid);
        policyBObj.retrieveDeleteItems(conn, pid);
      } finally {
        if (conn != null)
          returnAppsDatabaseConnection(bctx, conn);
      }

      // Stored only after all three loads succeed, so a failed load leaves no bean and the next
      // call tries again from scratch.
      setSessionObject(bctx, policyKey, policyBObj);
    } else {
      Logger.println("getPolicyBObj: Found existing BOBJ", 0);
    }
    Logger.println(logCntx, "Out", 1);
    return policyBObj;
  }

  // 4. help method for maintaining the App bean with user selected data entered in the Policy Details screen
  protected static void maintainFormStateForAttri(BajaContext bctx, Page page,
                                                   PageEvent event) throws Throwable
  {
    String meName = "maintainFormStateForAttri";
    String logCntx = oamLogCntx(clNm,meName,bctx);
    Logger.println(logCntx, "In", 0);

    // Called before getPolicyBObj, which reads the container through getContainer(bctx) to build
    // the session key.
    getContainer(bctx);
    String policyID = null;
    int pid = -1;
      policyID = page.getProperty("pid");
      if (policyID != null && !policyID.equals(""))
        pid = Integer.parseInt(policyID);
    PolicyData policyBObj = getPolicyBObj(bctx, page, pid);
    String target = PageUtil.getDecodedPageProperty(bctx, page, "target");
    // Name and description come from the request parameters and overwrite whatever the bean held,
    // including with null if a parameter is absent.
    String policyName = event.getParameter("pName");
    String policyDesc = event.getParameter("pDesc");
    policyBObj.setName(policyName);
    policyBObj.setDesc(policyDesc);
    // The trailing list of the "shut_attri" shuttle holds the used attributes and the leading list
    // holds the available ones; both are written back so the bean mirrors the whole shuttle.
    ArrayList usedList = getShuttleTrailingListValues(bctx, event, "shut_attri");
    ArrayList availList = getShuttleLeadingListValues(bctx, event, "shut_attri");
    // usedList, values selected in the Used Attributes listbox

    Connection conn = getAppsDatabaseConnection(bctx, target);
    // Both maintain calls use the same open connection, which is returned only after both have
    // run.
    policyBObj.maintainAttriSelectedList(conn, usedList);
    policyBObj.maintainAttriAvailList(conn, availList);
    returnAppsDatabaseConnection(bctx, conn);

    Logger.println(logCntx, "Out", 0);

 }

  // 4. help method for maintaining the App bean with user selected data entered in the Tables for Purge screen
  protected static void maintainFormStateForTables(BajaContext bctx,
                                                   Page page,
                                                   PageEvent event) throws Throwable
  {
    String meName = "maintainFormStateForTables";

    String logCntx = oamLogCntx(clNm,meName,bctx);
    Logger.println(logCntx, "In", 0);

    getContainer(bctx);
    String policyID = null;
    int pid = -1;
      policyID = page.getProperty("pid");
      if (policyID != null && !policyID.equals(""))
        pid = Integer.parseInt(policyID);
    PolicyData policyBObj = getPolicyBObj(bctx, page, pid);
    String target = PageUtil.getDecodedPageProperty(bctx, page, "target");
    // Same pattern as maintainFormStateForAttri, but the lists come from the "shut_purge" shuttle
    // and there is no name or description to copy.
    ArrayList usedList = getShuttleTrailingListValues(bctx, event, "shut_purge");
    ArrayList availList = getShuttleLeadingListValues(bctx, event, "shut_purge");
    // usedList, values selected in the tables for purge listbox

    Connection conn = getAppsDatabaseConnection(bctx, target);
    policyBObj.maintainDelSelectedList(conn, usedList);
    policyBObj.maintainDelAvailList(conn, availList);
    returnAppsDatabaseConnection(bctx, conn);

    Logger.println(logCntx, "Out", 0);
  }
	//  #(5)   ========	SECTION 2.1		========
  // This method saves the Policy and returns a Confirmation Page
  public static EventResult doFinish(BajaContext bctx, Page page,
                                     PageEvent event) throws Throwable
  {
    EventResult evRes = null;
    try {
      boolean success = false;
      // An empty pid later chooses the insert message and config page; a present pid chooses the
      // update message and search page.
      String target = PageUtil.getDecodedPageProperty(bctx, page, "target");
      String policyID = page.getProperty("pid");

      Connection conn = getAppsDatabaseConnection(bctx, target);
      try {
        // Auto-commit is switched off so every write made by doUpdate is committed or rolled back
        // as one unit.
        conn.setAutoCommit(false);
        // When doUpdate returns false it has written nothing, so the commit that follows has no
        // effect on the data.
        success = doUpdate(bctx, page, event, conn);
        conn.commit();
        Logger.println("Update Successful!", 1);
      } catch (Exception ex) {
        Logger.println("Error while updating database", 3);
        Logger.println(ex, 3);
        try {
          Logger.println("Attempting to roll back", 3);
          conn.rollback();
          Logger.println("Rolled back", 3);
        } catch (SQLException sqlEx) {
          Logger.println("Error While attempting Roll back.", 3);
          Logger.println(sqlEx, 3);
          // If the rollback itself fails, that SQL error's message replaces the original update
          // error.
          throw new Exception(sqlEx.getMessage());
        }
        throw new Exception(ex.getMessage());
      } finally {
        if (conn != null)
          returnAppsDatabaseConnection(bctx, conn);
      }

      if (success) {
        // since task is finished, remove the navigator object and .. from session map
        cleanUpInternal(bctx, page);
        String destination = DSCRAM_CONFIG_PAGE;
        String message = "";
        if(JavaUtil.isNullOrEmpty(policyID)) {
          message = BajaUtil.getResourceBundleString("POLICY_INSERT_SUCCESSFUL",
                                                           "oracle.apps.fnd.oam.resources.DscramResourceBundle", bctx);
        } else {
          message = BajaUtil.getResourceBundleString("POLICY_UPDATE_SUCCESSFUL",
                                                           "oracle.apps.fnd.oam.resources.DscramResourceBundle", bctx);
          destination = POLICY_SEARCH_PAGE;
        }
        // The redirect keeps the current page properties, including target and pid, on the
        // destination page.
        Page targPage = PageUtil.generateRedirectPage(bctx, destination,page.getProperties());
        evRes = createConfirmationPage(bctx,targPage,
                                                       message, new ArrayMap());
      } else {
        // Validation failure: the EMPTY_POLICY text is put in the container and the same page is
        // returned with RESULT_CODE_KEY set to RC_VAL_ERROR, so getErrorData shows the message on
        // the next render.
        ResourceBundle res =
        ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle", bctx.getLocaleContext().getLocale());
        String resultKey = "RC_VAL_ERROR";
        String errorMessage = "EMPTY_POLICY";

        Hashtable container =getContainer(bctx, page);
        MessageData msgData = new MessageData();
        container.put(VAL_ERR_KEY, res.getString(errorMessage));
        container.put(VAL_ERR_DATA_KEY, msgData);
        evRes = new EventResult(page);
        evRes.setProperty("RESULT_CODE_KEY", resultKey);
      }
    } catch (Exception r) {
      Logger.println(r, 3);
      evRes = createErrorPage(bctx, r.getMessage());

    }	catch (Throwable thw) {
      Logger.println(new OAMException(thw.getMessage(), thw), 3);
      evRes = createErrorPage(bctx, thw.getMessage());
    }
    return evRes;
  }

  private static boolean doUpdate(BajaContext bctx, Page page, PageEvent event,
                                  Connection conn) throws Throwable {
    String target = page.getProperty("target");
    PolicyData policy= (PolicyData)
        getSessionObject(bctx, append((String)getContainer(bctx).get("key"), POLICY_KEY_BOBJ));
    // Nothing is saved when no bean exists or both selected lists are empty. For example, one
    // selected attribute with zero selected tables passes this check and is saved.
    if(policy==null ||
       (policy.getAttriSelectedList().isEmpty() && policy.getDelSelectedList().isEmpty())){
      return false;
    }
    CpConnectInfo cpInfo = getCpConnectInfo(bctx, target);
    int userID = -1;
    // The user ID is parsed from applUid when present; otherwise it is looked up on the same
    // connection from the user name through ChartSetting.getUserID.
    if (cpInfo.applUid == null) {
       userID=ChartSetting.getUserID(conn, cpInfo.applUsrName);
    } else {
       userID = Integer.parseInt(cpInfo.applUid);
    }
    // Runs inside the caller's transaction; doFinish commits or rolls back afterwards.
    policy.updatePolicy(conn, userID);
    return true;
  }


  //  #(1)   ========	SECTION 1		========
  // implements the actions for specific steps of the Policy Wizard Train Component
  private static EventResult performAction(int step,
                                           BajaContext bctx,
                                           Page page,
                                           PageEvent event) throws Throwable
   {
     // Step 0 saves the attribute shuttle and returns the validation result. Step 1 saves the
     // tables shuttle and step 2 does nothing, and both return null, which doGoTo treats as
     // success. Any other step value also returns null.
     EventResult evRes = null;

     switch (step) {
       case D_STEP_1:
         Logger.println("STEP: policy attributes", 0);
         maintainFormStateForAttri(bctx, page, event);
         evRes = doAttriValidate(bctx,page,event);
         break;
       case D_STEP_2:
           Logger.println("STEP: tables for purge", 0);
           maintainFormStateForTables(bctx, page, event);
         break;
       case D_STEP_3:
         Logger.println("STEP: Review", 0);
         break;
     }
     return evRes;
   }

  // Handler: 5 go to step X
   	// can be called from
   	// the definePolicy page
   // PageEvent value 	= destination step no.
   // Page property		= target - the selected database name
   // Handler: goes backward, forward
   public static EventResult doGoTo(BajaContext bctx, Page page,
                                    PageEvent event) throws Throwable
   {
     EventResult evRes = null;

     try
     {
       TrainNavigator tn = getTrainState(bctx, page);
       // The "value" parameter is the one-based destination station; a non-numeric value throws
       // and is turned into an error page by the catch below.
       int targetStIndex = Integer.parseInt(event.getParameter("value"));
       Logger.println("TARGET STATION INDEX: "+event.getParameter("value"), 0);
       // Converts the navigator's zero-based index to a one-based station number. For example,
       // index 0 becomes station 1, and a Next request with value 2 then satisfies 1 < 2.
       int currStIndex = tn.getCurrentStaionIndex()+1; // 0 to 1 (1 based)

        Logger.println("CURR STATION INDEX: "+currStIndex, 0);
       // 1 to 2 - (next button)
       if (currStIndex < targetStIndex)
       {
        // prepare to move to target station
         EventResult res = performAction((currStIndex-1),bctx,page,event);
         // res carries the result code of the current station's actions, if any

         String resultCode = "RC_SUCCESS";
         if (res != null && res.getProperty("RESULT_CODE_KEY") != null)
            resultCode = (String)res.getProperty("RESULT_CODE_KEY");
         // A null result or a missing result code counts as success. On RC_VAL_ERROR the navigator
         // stays where it is, and the message waits in the container for getErrorData.
         if (resultCode.equalsIgnoreCase("RC_SUCCESS"))
         {
           Logger.println("MOVING TO NEXT STATION", 0);
           tn.moveToNextStation();
           evRes=new EventResult(page);
         }
       }else{
         Logger.println("MOVING TO PREVIOUS STATION", 0);
        // Any target that is not ahead of the current station moves back exactly one station,
        // without saving the current form. For example, jumping from station 3 to station 1 lands
        // on station 2.
        tn.moveToPreviousStation();
      }
      // Every non-exception path ends by redirecting to the define-policy page with the same
      // properties, replacing the result set above.
      Page genPage = PageUtil.generateRedirectPage(bctx, DS_POLICY_DEFINE_PAGE,
                                                         page.getProperties());
      evRes=new EventResult(genPage);
    }
    catch (Exception exc)
    {
      Logger.println(exc, 3);
      evRes=createErrorPage(bctx, exc.getMessage());
    }
    return evRes;
   }


  //  #(6)   ========	SECTION 2.2		========
  // event value -N/A
  // Handler: clean up app state and return to the config or policy search page
   public static EventResult doCancel(BajaContext bctx, Page page,
                                      PageEvent event) throws Throwable
   {
     EventResult evRes = null;
     try
     {
       // invalidate this (the currrent state) application state
       cleanUpInternal(bctx, page);
       String dest = DSCRAM_CONFIG_PAGE_KEY;
       // Editing an existing policy (pid present) returns to the policy search page; creating a
       // new one returns to the config page.
       if(!JavaUtil.isNullOrEmpty(page.getProperty("pid"))){
         dest = POLICY_SEARCH_PAGE_KEY;
       }
       evRes= new EventResult(setNavRoute(bctx, page,dest, page.getProperties()));
     }
     catch (Exception exc)
     {
       Logger.println(exc, 3);
       evRes=createErrorPage(bctx, exc.getMessage());
     }
     catch (Throwable thw)
     {
       Logger.println(new OAMException(thw.getMessage(), thw), 3);
       evRes = createErrorPage(bctx, thw.getMessage());
     }
      return evRes;
   }


   // used if correct string, set from the handler, displayed
   public static DataObject getErrorData(RenderingContext ctx,String property,String dataType)
   {
      BajaContext bctx = BajaRenderingContext.getBajaContext(ctx);
      Page page = BajaRenderingContext.getPage(ctx);
      Hashtable container = getContainer(bctx, page);

      // The message is read once: both entries are removed below whether or not one was found, so
      // it is shown on a single render only.
      String errMsg = (String)container.get(VAL_ERR_KEY);

      DictionaryData objMap = new DictionaryData();
      MessageData msgData = new MessageData();
      if (errMsg != null)
      {
      	Logger.println("Found val err string", 0);
        // On error the MessageData stored by the handler replaces the empty one; otherwise an
        // empty MessageData is still returned under VAL_ERR_DATA_KEY and "node" is left unset.
        msgData = (MessageData)container.get(VAL_ERR_DATA_KEY);
        objMap.put("node", "errNode");
        objMap.put(VAL_ERR_KEY, errMsg);
      }else
      	Logger.println("Did not find validation error", 0);
      container.remove(VAL_ERR_KEY);
      container.remove(VAL_ERR_DATA_KEY);

    objMap.put(VAL_ERR_DATA_KEY, msgData);

      return objMap;
   }



   // returns a Dictionary Data object (ArrayMap) telling which of the
   // Finish and Cancel buttons are rendered for the current train position
   public static DataObject getButtonLayoutData(RenderingContext ctx,
                                                          String propertyName, String dataType)
   {
     BajaContext bctx = BajaRenderingContext.getBajaContext(ctx);
     Page page = PageUtil.getDecodedPage(bctx, BajaRenderingContext.getPage(ctx));
     ArrayMap objMap = new ArrayMap();
     TrainNavigator tn = getTrainState(bctx, page);
     Boolean showCancel = Boolean.TRUE;
     Boolean showFinish = Boolean.TRUE;
     // Finish is hidden until the last station. For example, index 1 gives 1 < 2 and Finish is
     // hidden, while index 2 renders it. Cancel is shown on every station.
     if(tn.getCurrentStationIndex()<(TRAIN_STOP_COUNT-1))
     {
       showFinish = Boolean.FALSE;
     }
     objMap.put("renderFinish", showFinish);
     objMap.put("renderCancel", showCancel);

     return new DictionaryData(objMap);
   }

   public static DataObject getLayoutData(RenderingContext ctx,
                                          String property, String dataType)
   {
     BajaContext bctx = BajaRenderingContext.getBajaContext(ctx);
     Page page = PageUtil.getDecodedPage(bctx, BajaRenderingContext.getPage(ctx));
     DictionaryData dd = new DictionaryData();
     TrainNavigator tn = getTrainState(bctx, page);
     // The navigator builds the station-index data itself from the same rendering arguments.
     return tn.getDOTrainNavIndexes(ctx, property, dataType);
   }

   public static DataObject getLastUpdateTimeData(RenderingContext ctx,
                                                   String property, String dataType)
   {
     BajaContext bctx = BajaRenderingContext.getBajaContext(ctx);
     Page page = BajaRenderingContext.getPage(ctx);
     page = PageUtil.getDecodedPage(bctx, page);

     ArrayMap dataMap = new ArrayMap();
     // Only wraps the value from getLastUpdateTime under the "updateTime" key for the page.
     Object currentTime = getLastUpdateTime(bctx);

     dataMap.put("updateTime", currentTime);
     return new DictionaryData(dataMap);

   }

   //-----------------------------------------------------------------------------
   public static EventResult doAttriValidate(BajaContext bctx,
                                              Page page,
                                              PageEvent event) throws Throwable
   {
     ResourceBundle res = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle", bctx.getLocaleContext().getLocale());
     String resKey = null;
     String errKey = null;
     EventResult evRes = null;
     try {

     Hashtable container = getContainer(bctx, page);

     MessageData msgData = new MessageData();
       int numberOfErrors = 0;
       // The only check is that a policy bean exists under the session key; its lists are not
       // examined here, because doUpdate checks for empty selections at finish time.
       PolicyData policy= (PolicyData)
           getSessionObject(bctx, append((String)container.get("key"), POLICY_KEY_BOBJ));
       if(policy==null){
         numberOfErrors = 1;
         errKey = "EMPTY_POLICY";
         container.put(VAL_ERR_KEY, res.getString(errKey));
         container.put(VAL_ERR_DATA_KEY, msgData);
       }
       // On success the result carries RC_SUCCESS; on a missing bean it carries RC_VAL_ERROR with
       // the EMPTY_POLICY text left in the container.
       evRes = new EventResult(page);

       if (numberOfErrors != 0)
       {
         resKey = "RC_VAL_ERROR";
       }else{
        resKey = "RC_SUCCESS";
       }
       evRes.setProperty("RESULT_CODE_KEY", resKey);
     } catch (Exception e){
       Logger.println(e, 3);
       evRes = createErrorPage(bctx, e.getMessage());
       // RC_ERROR is set on the error page result, so doGoTo does not treat it as success and does
       // not advance.
       evRes.setProperty("RESULT_CODE_KEY", "RC_ERROR");

     } catch (Throwable thw) {
       Logger.println(new OAMException(thw.getMessage(), thw), 3);
       evRes = createErrorPage(bctx, thw.getMessage());
       evRes.setProperty("RESULT_CODE_KEY", "RC_ERROR");
     }
     return evRes;
   }


  //-----------------------------------------------------------------------------------------
  private static void prepareAttriList(ArrayList list, DataObject[] data) {
    // The array must have at least list.size() slots and every element must be an Attribute,
    // otherwise an index or cast exception reaches the caller's catch.
    for (int i = 0; i < list.size(); i++) {
      String name = (((Attribute)list.get(i)).getName());
      String desc = (((Attribute)list.get(i)).getDesc());
      String code = (((Attribute)list.get(i)).getCode());
      ArrayMap singleRowMap = new ArrayMap();
      singleRowMap.put("name", name);
      singleRowMap.put("desc", desc);
      singleRowMap.put("code", code);
      data[i]=new DictionaryData(singleRowMap);
    }
  }

  private static void prepareDeleteList(ArrayList list, DataObject[] data) {
    // Same shape as prepareAttriList for TableForPurge rows; the where clause goes under "desc"
    // and the numeric delete ID is turned into a string under "id".
    for (int i = 0; i < list.size(); i++) {
      String name = (((TableForPurge)list.get(i)).getTableName());
      String desc = (((TableForPurge)list.get(i)).getWhereClause());
      String id = String.valueOf(((TableForPurge)list.get(i)).getDeleteID());
      ArrayMap singleRowMap = new ArrayMap();
      singleRowMap.put("name", name);
      singleRowMap.put("desc", desc);
      singleRowMap.put("id", id);
      data[i]=new DictionaryData(singleRowMap);
    }
  }

 private static String getTranslatedLabelForTrainStep(int currStIndex,ResourceBundle res)
 {
   // Converts the zero-based navigator index to a one-based station number, so index 0 maps to
   // ATTRIBUTES_T. Any index outside 0 to 2 returns an empty string.
   currStIndex+=1;
   String trainStepLbl = "";
  switch (currStIndex){
    case 1:
      trainStepLbl = res.getString("ATTRIBUTES_T");
      break;
    case 2:
      trainStepLbl = res.getString("TABLES_PURGE_T");
      break;
    case 3:
      trainStepLbl = res.getString("REVIEW_T");
      break;
  }
  return trainStepLbl;
 }

//-----------------------------------------------------------------------------
private static void cleanUpInternal(BajaContext bctx, Page page)
  throws Exception {
  // The container's "key" is read for both removals before clear() drops it, so this order is
  // required. Clearing also discards any pending validation message.
  Hashtable container = getContainer(bctx, page);
  removeSessionObject(bctx, append((String)container.get("key"),
                                   TRAIN_NAVIGATOR_KEY));
  removeSessionObject(bctx, append((String)container.get("key"),
                                   POLICY_KEY_BOBJ));
  container.clear();
}

}
