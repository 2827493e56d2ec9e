/*
 * Runs a two-step wizard that creates or edits a policy set: the first station edits the set's
 * name, description and policies, and the second reviews the set before it is saved. A PsetData
 * object and a TrainNavigator are kept in the session under keys built from the container's "key"
 * entry, so every request of one wizard run works on the same objects until cancel or finish
 * removes them. Event handlers (doGoTo, doRemove, handleLovUpdateEvent, doCancel, doFinish) change
 * that state, and the get*Data methods read it back when the page renders. Validation messages
 * pass from the handlers to getErrorData through the container table.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.dscram;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.cp.ChartSetting;
import oracle.apps.fnd.oam.bobj.dscram.Policy;
import oracle.apps.fnd.oam.bobj.dscram.PsetData;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.TrainNavigator;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

/**
 * Stateless set of static event handlers and data providers; all per-user state lives in the
 * session or the container table, never in fields.
 */
public class DefinePsetHandler extends OAMHandler
{
  public static final String RCS_ID                            =
    "$Header: DefinePsetHandler.java 120.2 2006/08/18 00:01:53 devuser noship $";
  private static boolean DEBUG =
    true;
  public static final String clNm =
    "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.DefinePsetHandler";

  /**
   * Suffix appended to the container key to form the session key of the PsetData being edited, so
   * each container gets its own copy.
   */
  private static final String   POLICYSET_KEY_BOBJ                  =
    "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.DefinePsetHandler" +
    "POLICYSET_KEY_BOBJ";

  /**
   * Source name handed to the TrainNavigator created in getTrainState.
   */
  private static final String   TRAIN_SOURCE                        =
    "definePset";

  /**
   * Table id used both to read the selected rows and to build the "pTable:key:<row>" request
   * parameters that carry policy ids in doRemove.
   */
  private static final String   UIX_TABLE                           =
    "pTable";

  /**
   * Zero-based station indexes; performAction switches on them, and getButtonLayoutData compares
   * the current station against D_STEP_2.
   */
  private static final int      D_STEP_1                            =
    0;
  private static final int      D_STEP_2                            =
    1;

  /* Pages Constants */

  private static final String   DS_POLICYSET_DEFINE_PAGE_KEY        =
    "DEFINE_POLICYSET";
  private static final String   DS_POLICYSET_DEFINE_PAGE              =
    "oam/dscram/definePset";

  private static final String   DSCRAM_CONFIG_PAGE_KEY               =
    "DSCRAM_CONFIG";
  private static final String   DSCRAM_CONFIG_PAGE                   =
    "oam/dscram/dscramConfig";

  private static final String   POLICYSET_SEARCH_PAGE_KEY            =
    "POLICYSET_SEARCH";
  private static final String   POLICYSET_SEARCH_PAGE                =
    "oam/dscram/policyset";

  /**
   * Container keys through which doValidatePset and doFinish pass a validation message and its
   * MessageData to getErrorData.
   */
  private static final String   VAL_ERR_KEY                         =
    "VAL_ERR_KEY";
  private static final String   VAL_ERR_DATA_KEY                    =
    "VAL_ERR_DATA_KEY";
  private static final String   VAL_ERR_COLLECTION                  =
    "VAL_ERR_COLLECTION";

  /**
   * Number of train stations, one per D_STEP constant.
   */
  private static final int      TRAIN_STOP_COUNT                    =
    2;

  private static final String   TBL_ID                              =
    "tbl_id";

  //Count For Data Table Mapping
  private static int MAP_COUNT =
    6;

  private static final String   UIX_TABLE_PURGE                 =
    "TBL";

  /**
   * Suffix for the session key of the wizard's TrainNavigator, built the same way as
   * POLICYSET_KEY_BOBJ.
   */
  private static final String  TRAIN_NAVIGATOR_KEY               =
    "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.DefinePsetHandler" +
    "TRAIN_NAVIGATOR_KEY";

  /**
   * MULTIPLE_POLICY_DATA_KEY names the container entry that holds the multi-select LOV data key
   * shared by getMultiplePolicyData and handleLovUpdateEvent.
   */
  public static final String SELECTED_CHOICE_ID           = "selectedChoiceId";
  public static final String MULTIPLE_POLICY_DATA_KEY     = "MULTIPLE_POLICY_DATA_KEY";
  public static final String SELECTED_POLICY              = "SELECTED_POLICY";

  /* user initiated events */
  public static EventResult doGoTo(BajaContext bajaCtx, Page page,
    PageEvent pe) throws Throwable
  {
    EventResult              result = null;

    try
    {
      // Fetches or creates the session train; a non-numeric "value" parameter makes parseInt throw
      // and ends in the error page.
      TrainNavigator ts =
        getTrainState(bajaCtx,page);
      int targetStation =
        Integer.parseInt(pe.getParameter("value"));
      Logger.println("TARGET STATION INDEX: "+pe.getParameter("value"),0);

      // Converts the zero-based station to a one-based number before comparing it with the target:
      // on the first station (index 0) the number is 1, so a target of 2 runs step 0's validation
      // and advances, while a target of 1 or less steps back.
      int currentStationIndex =
        ts.getCurrentStaionIndex() + 1;

      Logger.println("CURR STATION INDEX: "+currentStationIndex,0);
      if(currentStationIndex < targetStation)
      {
        // Runs the current station's action with its zero-based index; a null result, as step 1
        // returns, keeps the default success code.
        EventResult performActionResult = performAction(currentStationIndex-1, bajaCtx, page, pe);
        String resultCode = "RC_SUCCESS";
        if(performActionResult!=null && performActionResult.getProperty("RESULT_CODE_KEY")!=null)
        {
          resultCode = (String)performActionResult.getProperty("RESULT_CODE_KEY");
        }
        // The train only advances when the action reports success; on RC_VAL_ERROR it stays put
        // and the message waits in the container for getErrorData.
        if(resultCode.equalsIgnoreCase("RC_SUCCESS"))
        {
          Logger.println("MOVING TO NEXT STATION",0);
          ts.moveToNextStation();
          result = new EventResult(page);
        }
      } else {
        Logger.println("MOVING TO PREVIOUS STATION",0);
        ts.moveToPreviousStation();
      }
      // Each path that throws no exception ends in a redirect to the define page, which re-renders
      // the train at whichever station it now holds.
      Page nextPage =
        PageUtil.generateRedirectPage(bajaCtx,DS_POLICYSET_DEFINE_PAGE,
            page.getProperties());
      result =
          new EventResult(nextPage);
    }
    catch(Exception ex)
    {
      Logger.println(ex,3);
      result =
         createErrorPage(bajaCtx, ex.getMessage());
    }
    return result;
  }

  /**
   * Runs the action tied to a zero-based station. Step 0 saves the posted name and description,
   * then validates; step 1 does nothing and returns null; any other index also returns null.
   */
  private static EventResult performAction(int step, BajaContext bajaCtx, Page page,
    PageEvent pe) throws Throwable
  {
    EventResult              result = null;
    switch (step)
    {
    case D_STEP_1:
      /**** DO ACTION 1 ****/
      Logger.println("STEP: policy set",0);
      maintainFormStateForPset(bajaCtx, page, pe);
      result =
        doValidatePset(bajaCtx, page, pe);
      break;
    case D_STEP_2:
      /***** DO ACTION 2 *****/
      Logger.println("STEP: policy set review",0);
      break;
    default:
      // Default Action
    }
    return result;
  }

  /*
  ** Checks that the policy set in the session holds at least one policy.
  */
  public static EventResult doValidatePset(BajaContext bajaCtx, Page page,
    PageEvent pe) throws Throwable
  {
    // Loads the resource bundle for the request locale to look up the EMPTY_POLICYSET message.
    ResourceBundle           res =  ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle", bajaCtx.getLocaleContext().getLocale());
    EventResult              result = null;

    try
    {
      Hashtable table =
        getContainer(bajaCtx, page);

      MessageData md        = new MessageData();
      boolean       isError = false;

      // Reads only the session copy and never loads from the database, so a missing object counts
      // as an empty set.
      PsetData psetBObj =
        (PsetData) getSessionObject(bajaCtx, append((String) table.get("key"), POLICYSET_KEY_BOBJ));

      // An absent or policy-free set fails; the message and an empty MessageData are left in the
      // container and the page result carries RC_VAL_ERROR instead of RC_SUCCESS.
      if ((psetBObj == null) ||
          (psetBObj.getPolicyList().isEmpty()))
      {
        isError = true;
        table.put(VAL_ERR_KEY, res.getString("EMPTY_POLICYSET"));
        table.put(VAL_ERR_DATA_KEY, md);
      }
      result =
        new EventResult(page);
      result.setProperty("RESULT_CODE_KEY",
        isError ? "RC_VAL_ERROR" : "RC_SUCCESS");
    }
    catch(Exception ex)
    {
      Logger.println(ex,3);
      result =
         createErrorPage(bajaCtx, ex.getMessage());
      // Failures return the error page marked RC_ERROR, which doGoTo treats as a failure and so
      // does not advance.
      result.setProperty("RESULT_CODE_KEY", "RC_ERROR");
    }
    catch(Throwable ex)
    {
      Logger.println(new OAMException(ex.getMessage(), ex),3);
      result =
         createErrorPage(bajaCtx, ex.getMessage());
      result.setProperty("RESULT_CODE_KEY", "RC_ERROR");
    }
    return result;
  }

  /**
   * Copies the posted psetName and psetDesc onto the session PsetData, loading it first when
   * absent. Because the object is session-held, the values survive the redirect that follows each
   * event.
   */
  protected static void maintainFormStateForPset(BajaContext context,
    Page page, PageEvent pe) throws Throwable
  {
    String clMd              =
      oamLogCntx(clNm, "maintainFormStateForPset", context);
    Logger.println(clMd, "In", 0);

    Hashtable table =
      getContainer(context);

    // -1 is used when the page has no psetid or an empty one; a non-numeric value throws
    // NumberFormatException.
    int psetid               = -1;
    String psetIdStr         = page.getProperty("psetid");

    if ((psetIdStr != null) &&
        !(psetIdStr.equals("")))
    {
      psetid = Integer.parseInt(psetIdStr);
    }
    PsetData psetData        = getPsetBObj(context, page, psetid);
    String   targetName      = PageUtil.getDecodedPageProperty(context, page, "target");

    String  psetName      = pe.getParameter("psetName");
    String  psetDesc      = pe.getParameter("psetDesc");

    // Null parameters are stored as they are; getDataTable later shows a null name or description
    // as "".
    psetData.setName(psetName);
    psetData.setDesc(psetDesc);

    Logger.println(clMd, "Out", 0);
  }

  /**
   * Drops the wizard's session state and container entries, then routes back to the page the
   * wizard came from.
   */
  public static EventResult doCancel(BajaContext bajaCtx, Page page,
    PageEvent pe) throws Throwable
  {
    EventResult              result = null;

    try
    {
      cleanUpInternal(bajaCtx,page);
      Page nextPage =
        null;

      String success =
        DSCRAM_CONFIG_PAGE_KEY;

      // A psetid on the page means an existing set was being edited, so the route goes to the
      // policy set search page instead of the configuration page.
      if (!(JavaUtil.isNullOrEmpty(page.getProperty("psetid"))))
      {
        success = POLICYSET_SEARCH_PAGE_KEY;
      }

      nextPage =
        setNavRoute(bajaCtx, page, success, page.getProperties());

      result =
        new EventResult(nextPage);
    }
    catch(Exception ex)
    {
      Logger.println(ex,3);
      result =
         createErrorPage(bajaCtx, ex.getMessage());
    }
    catch(Throwable ex)
    {
      Logger.println(new OAMException(ex.getMessage(), ex),3);
      result =
         createErrorPage(bajaCtx, ex.getMessage());
    }
    return result;
  }

  /**
   * Saves the session policy set in one transaction and shows a confirmation page, or returns the
   * empty-set error when there is nothing to save.
   */
  public static EventResult doFinish(BajaContext bajaCtx, Page page, PageEvent pe) throws Throwable
  {
    EventResult              result = null;

    try
    {
      boolean success =
        false;

      String target =
        PageUtil.getDecodedPageProperty(bajaCtx, page, "target");
      String psetId =
        page.getProperty("psetid");
      Connection conn =
        getAppsDatabaseConnection(bajaCtx, target);

      try
      {
        // Auto-commit is turned off so the whole update commits or rolls back together; any
        // failure rolls back and is rethrown as a plain Exception carrying only the message, which
        // the outer catch turns into an error page.
        conn.setAutoCommit(false);
        success =
          doUpdate(bajaCtx, page, pe, conn);
        conn.commit();
        Logger.println("Update Successful!",1);
      }
      catch(Exception ex)
      {
        Logger.println("Error while updating database",3);
        Logger.println(ex,3);
        Logger.println("Attempting to roll back",3);

        try
        {
          conn.rollback();
          Logger.println("Rolled back",3);
        }
        catch(SQLException se)
        {
          Logger.println("Error While attempting Roll back.",
            3);
          Logger.println(se,3);
          throw new Exception(se.getMessage());
        }
        throw new Exception(ex.getMessage());
      }
      finally
      {
        // The connection goes back to the pool on success and failure alike.
        if (conn != null)
          returnAppsDatabaseConnection(bajaCtx, conn);
      }
      // doUpdate returns false only when the session set is missing or empty; nothing was written
      // then, so the set is kept for the user to fix.
      if(success)
      {
        // Session state is removed only after a successful commit.
        cleanUpInternal(bajaCtx,page);
        Page confPage =
          null;
        String confPageName =
          DSCRAM_CONFIG_PAGE;
        String confMsg =
          "";
        // No psetid means a new set was inserted, so the insert message is used and the user
        // returns to the configuration page; an existing id gives the update message and the
        // search page.
        if(JavaUtil.isNullOrEmpty(psetId))
        {
          confMsg =
            BajaUtil.getResourceBundleString("POLICYSET_INSERT_SUCCESSFUL",
              "oracle.apps.fnd.oam.resources.DscramResourceBundle", bajaCtx);
        }else{
          confMsg =
            BajaUtil.getResourceBundleString("POLICYSET_UPDATE_SUCCESSFUL",
              "oracle.apps.fnd.oam.resources.DscramResourceBundle", bajaCtx);
          confPageName =
            POLICYSET_SEARCH_PAGE;
        }
        confPage =
          PageUtil.generateRedirectPage(bajaCtx, confPageName,
            page.getProperties());
        result =
          createConfirmationPage(bajaCtx, confPage, confMsg,
            new ArrayMap());
      }else{
        //error
        ResourceBundle           res =  ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle", bajaCtx.getLocaleContext().getLocale());
        // Same validation output as doValidatePset, with RC_VAL_ERROR always set on this path.
        boolean       isError = true;
        Hashtable table =
          getContainer(bajaCtx, page);
        MessageData md        = new MessageData();
        table.put(VAL_ERR_KEY, res.getString("EMPTY_POLICYSET"));
        table.put(VAL_ERR_DATA_KEY, md);

        result =
          new EventResult(page);
        result.setProperty("RESULT_CODE_KEY",
          isError ? "RC_VAL_ERROR" : "RC_SUCCESS");
      }
    }
    catch(Exception ex)
    {
      Logger.println(ex,3);
      result =
         createErrorPage(bajaCtx, ex.getMessage());
    }
    catch(Throwable ex)
    {
      Logger.println(new OAMException(ex.getMessage(), ex),3);
      result =
         createErrorPage(bajaCtx, ex.getMessage());
    }
    return result;
  }

  /**
   * Removes the checked table rows' policies from the session set, after first saving the posted
   * name and description so they are not lost by the redirect. Each selected row index is mapped
   * to its policy id through the "pTable:key:<row>" parameter, whose value getMappedList put there
   * as the policy id.
   */
  public static EventResult doRemove(BajaContext bajaCtx, Page page,
    PageEvent pe) throws Throwable
  {
    EventResult              result = null;
    maintainFormStateForPset(bajaCtx, page, pe);
    ArrayList   items        =
      getSelectedRowsIndexs(bajaCtx, pe, UIX_TABLE);

    PsetData psetData        =
      getPsetBObj(bajaCtx, page);
    for(int i =
      0; i < items.size(); i++)
    {
      String itemIndex  =
        (String) items.get(i);
      // A missing or non-numeric key parameter throws here, and this method has no catch, so the
      // exception reaches the caller.
      int currentPolicyID  =
        Integer.valueOf(pe.getParameter(UIX_TABLE + ":key:" + itemIndex));
      // Compares ids against each entry in the list and removes the matching ones from that same
      // list in place.
      for(int j = 0; j < psetData.getPolicyList().size(); j++)
      {
        if(((Policy) psetData.getPolicyList().get(j)).getID() == currentPolicyID)
        {
          psetData.getPolicyList().remove(j);
        }
      }
    }
    Page p =
        PageUtil.generateRedirectPage(bajaCtx,page.getName(),page.getProperties());
    result = new EventResult(p);
    return result;
  }

  /* Get Data */
  public static DataObject getErrorData(RenderingContext rc, String id, String name)
  {
    // Returns the pending validation message, if any, with the "node" entry set to "errNode", and
    // removes both error entries so the message is shown on one render only.
    BajaContext ctx          = BajaRenderingContext.getBajaContext(rc);
    Page page                = BajaRenderingContext.getPage(rc);
    Hashtable table          = getContainer(ctx, page);
    String errStr            = (String) table.get(VAL_ERR_KEY);
    DictionaryData errmap    = new DictionaryData();
    MessageData    msgData   = new MessageData();

    if (errStr != null)
    {
      Logger.println("Found val err string",0);
      msgData = (MessageData) table.get(VAL_ERR_DATA_KEY);
      errmap.put("node", "errNode");
      errmap.put(VAL_ERR_KEY, errStr);
    }
    else
    {
      Logger.println("Did not find validation error",0);
    }

    table.remove(VAL_ERR_KEY);
    table.remove(VAL_ERR_DATA_KEY);

    // VAL_ERR_DATA_KEY is always present in the result, holding an empty MessageData when there is
    // no error.
    errmap.put(VAL_ERR_DATA_KEY, msgData);

    return errmap;
  }//end

  public static DataObject getMultiplePolicyData(RenderingContext rc, String id, String name)
  {
    try
    {
      // Builds the URL of the multi-select policy LOV. The LOV data key is created once per
      // container and reused, so handleLovUpdateEvent reads the selections under the same key.
      final String clMd = oamLogCntx(clNm, "getMultiplePolicyData", rc);
      Logger.println(clMd, "In", 0);
      BajaContext bajaCtx = BajaRenderingContext.getBajaContext(rc);
      Page page           = BajaRenderingContext.getPage(rc);
      Hashtable table     = getContainer(bajaCtx);
      String dataKey      = (String)table.get(MULTIPLE_POLICY_DATA_KEY);

      if (JavaUtil.isNullOrEmpty(dataKey))
      {
        dataKey = PolicyLov1Handler.getDataKey(bajaCtx, page);
        table.put(MULTIPLE_POLICY_DATA_KEY, dataKey);
      }

      String url     = PolicyLov1Handler.getLovURL(bajaCtx, page, dataKey, true);
      ArrayMap map   = new ArrayMap();
      map.put("url", url);

      return new DictionaryData(map);
    }
    catch(Throwable e)
    {
      // Any failure is logged and the method returns null, with no url entry.
      Logger.println(e.getMessage(), 3);
    }
    return null;
  }

  /**
   * Adds the policies picked in the multi-select LOV to the session set. Each selected row is an
   * ArrayMap whose "0" entry is taken as a policy name; null or empty rows, and rows without that
   * entry, are skipped.
   */
  public static EventResult handleLovUpdateEvent(BajaContext bajaCtx, Page page, PageEvent pe)
  {
    EventResult result = null;
    // The database target is read from the raw "target" page property, without decoding.
    String     source  = page.getProperty("target");
    ArrayList  values  = null;

    try
    {
      // Saves the posted name and description before the set is changed.
      maintainFormStateForPset(bajaCtx, page, pe);

      pe.getParameter("source");
      String dataKey   = (String)getContainer(bajaCtx).get(MULTIPLE_POLICY_DATA_KEY);
      values           = PolicyLov1Handler.getMultiSelectedData(bajaCtx, page, dataKey);

      if ((values != null) && (!values.isEmpty()))
      {
        PsetData psetData =
          getPsetBObj(bajaCtx, page);

        ArrayList policyNames      = new ArrayList();

        for(int i = 0; i < values.size(); i++)
        {
          ArrayMap nodeMap = (ArrayMap)values.get(i);

          if ((nodeMap != null) && (!nodeMap.isEmpty()) &&
              (nodeMap.get("0") != null))
          {
            policyNames.add((String)nodeMap.get("0"));
          }
        }

        // A connection is only opened when at least one row was selected; it is returned in the
        // finally block even if adding fails.
        Connection conn =
          getAppsDatabaseConnection(bajaCtx, source);
        try
        {
          psetData.addToPolicyList(conn, policyNames);
        }
        finally
        {
          if (conn != null)
            returnAppsDatabaseConnection(bajaCtx, conn);
        }
      }

      result = new EventResult(page);
    }
    catch(Exception ex)
    {
      Logger.println(ex,3);
      result = createErrorPage(bajaCtx, ex.getMessage());
    }
    catch(Throwable ex)
    {
      result = createErrorPage(bajaCtx, ex.getMessage());
    }

    return result;
  }

  /**
   * Writes the session policy set to the database under the current user and returns true, or
   * returns false without writing when the set is missing or empty. The caller owns the
   * transaction on conn.
   */
  private static boolean doUpdate(BajaContext bajaCtx, Page page,
    PageEvent pe, Connection conn) throws Throwable
  {
    CpConnectInfo        cpconnectinfo =null;
    int currentUserID =0;

    String target =
      page.getProperty("target");
    Hashtable table =
      getContainer(bajaCtx);

    PsetData psetData =
      (PsetData) getSessionObject(bajaCtx, append((String) table.get("key"), POLICYSET_KEY_BOBJ));
    if ((psetData != null) &&
         !(psetData.getPolicyList().isEmpty()))
    {
      cpconnectinfo                  = getCpConnectInfo(bajaCtx,target);
      // The user id comes from the connect info when present; otherwise it is looked up by user
      // name on the same connection. A non-numeric applUid makes parseInt throw.
      if(cpconnectinfo.applUid == null)
      {
        currentUserID  =  ChartSetting.getUserID(conn, cpconnectinfo.applUsrName);
      }else{
        currentUserID  =  Integer.parseInt(cpconnectinfo.applUid);
      }
      psetData.updatePset(conn,currentUserID);
      return true;
    }
    return false;
  } //End doUpdate

  /**
   * Returns the train's station index data for the current, decoded page.
   */
  public static DataObject getLayoutData(RenderingContext rc, String id, String name)
  {
    BajaContext bajaCtx      = BajaRenderingContext.getBajaContext(rc);
    Page page                = BajaRenderingContext.getPage(rc);
    page                     = PageUtil.getDecodedPage(bajaCtx, page);
    DataObject indexes       = new DictionaryData();
    TrainNavigator ts        = getTrainState(bajaCtx, page);
    indexes                  = ts.getDOTrainNavIndexes(rc, id, name);
    return indexes;
  }//End

  /**
   * Builds the region header by appending the target to the localized DEFINE_POLICYSET_HEADER
   * text: with the text "Define Policy Set: " and target "PROD" the header is "Define Policy Set:
   * PROD".
   */
  public static DataObject getHeaderData(RenderingContext rc, String id,
    String name)
  {
    final String clMd        = "getHeaderData";
    if (DEBUG)
    {
      Logger.systemOutPrintln("In:" + clNm+ "." + clMd);
    }
    BajaContext bajaCtx      = BajaRenderingContext.getBajaContext(rc);
    Page page                = BajaRenderingContext.getPage(rc);
    String target            = PageUtil.getDecodedPageProperty(bajaCtx,page,"target");
    ResourceBundle res            =  ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle", bajaCtx.getLocaleContext().getLocale());

    ArrayMap           map   =  new ArrayMap(1);
    String header = res.getString("DEFINE_POLICYSET_HEADER");
    Object[] arguments                     = {target};
    // The resource text becomes part of a MessageFormat pattern, so any quotes or braces in it are
    // read as pattern syntax rather than literal text.
    String headerDatabase                      = new MessageFormat(header + "{0}").format(arguments);
    map.put ("header",headerDatabase);

    return new DictionaryData(map);
  }//End getHeaderData

  /**
   * Cancel is always rendered; Finish only from the review station (index 1) onward, so the set
   * cannot be saved before step 0 has validated it.
   */
  public static DataObject getButtonLayoutData(RenderingContext rc, String id,
    String name)
  {
    BajaContext bajaCtx      = BajaRenderingContext.getBajaContext(rc);
    Page page                = BajaRenderingContext.getPage(rc);
    page                     = PageUtil.getDecodedPage(bajaCtx, page);
    ArrayMap           map   = new ArrayMap();
    TrainNavigator ts        = getTrainState(bajaCtx, page);
    Boolean finish, cancel;
    cancel =
      finish =
      Boolean.TRUE;

    if(ts.getCurrentStationIndex() < D_STEP_2)
    {
      finish =
        Boolean.FALSE;
    }
    map.put("renderFinish",finish);
    map.put("renderCancel",cancel);
    return new DictionaryData(map);
  }//End

  /**
   * Supplies the policy table rows together with the name and description fields, loading the set
   * for the page's psetid on first render.
   */
  public static DataObject getDataTable(RenderingContext rc, String id,
    String name)
  {
    final String clMd            =
      oamLogCntx(clNm, "getDataTable", rc);
    Logger.println(clMd, "In", 1);

    Exception ex             = null;
    DataObject[] mappedList  = null;
    DataObject tblData       = null;
    TableData tableData      = null;
    Object[] arguments       = null;
    String headerDatabase    = null;
    String PSET_NAME         = "";
    String PSET_DESC         = "";

    int psetid               =  -1;
    BajaContext bajaCtx      = BajaRenderingContext.getBajaContext(rc);
    Page page                = BajaRenderingContext.getPage(rc);
    page                     = PageUtil.getDecodedPage(bajaCtx, page);

    try
    {
      Hashtable table        = getContainer(bajaCtx);

      String psetIdStr       = page.getProperty("psetid");
      if ((psetIdStr != null) &&
          !(psetIdStr.equals("")))
      {
        psetid = Integer.parseInt(psetIdStr);
      }

      PsetData psetData      =  getPsetBObj(bajaCtx, page,psetid);

      PSET_NAME              = psetData.getName();

      if(PSET_NAME == null)
      {
        PSET_NAME = "";
      }

      PSET_DESC              = psetData.getDesc();

      if(PSET_DESC == null)
      {
        PSET_DESC = "";
      }

      // The start index comes from the container's table state, while the block size equals the
      // list length, so every policy fits in one block.
      int START_INDEX =
        getSTART_INDEX(table, UIX_TABLE);

      mappedList           =
        getMappedList(psetData.getPolicyList(),bajaCtx);

      tableData            =
        new TableData(mappedList, START_INDEX, psetData.getPolicyList().size());
      tableData.setBlockSize(psetData.getPolicyList().size());
    } catch (Exception e)
    {
      Logger.println(e,3);
      ex = e;
    }

    DictionaryData n = getTableDataMap(ex,tableData,tblData);
    n.put("psetName", PSET_NAME);
    n.put("psetDesc", PSET_DESC);

    Logger.println(clMd, "Out", 1);
    return n;
  }

  /**
   * Turns each Policy into a row with name, description, creator, creation date, updater, update
   * date and a "key" entry holding the policy id as text. Null timestamps become "" and other
   * dates are shown in the user's time zone.
   */
  public static DataObject[] getMappedList(List  list,BajaContext ctx) throws Exception
  {
    final String clMd        = "getMappedList";
    Locale loc               = ctx.getLocaleContext().getLocale();
    int size                 = list.size();
    DataObject[] mappedList  = new DataObject[size];
    Hashtable table          = getContainer(ctx);
    ArrayMap nodeMap         = null;
    Policy currPolicy        = null;

    for (int i = 0; i < size; i++)
    {
      currPolicy =
        (Policy)list.get(i);
      nodeMap = new ArrayMap(MAP_COUNT);

      nodeMap.put("name",currPolicy.getName());
      nodeMap.put("desc",currPolicy.getDesc());
      nodeMap.put("c_by",currPolicy.getCreated_by());
      Timestamp c_date =
        currPolicy.getCreation_date();
      Timestamp u_date =
        currPolicy.getLast_update_date();

      if(c_date == null)
      {
        nodeMap.put("c_date","");
      }else{
        nodeMap.put("c_date",convertServerToUserTimezoneString(ctx,c_date));
      }
      nodeMap.put("u_by",currPolicy.getLast_updated_by());
      if(u_date == null)
      {
        nodeMap.put("u_date","");
      }else{
        nodeMap.put("u_date",convertServerToUserTimezoneString(ctx,u_date));
      }
      nodeMap.put("key", String.valueOf(currPolicy.getID()));
      mappedList[i] = new DictionaryData(nodeMap);
    }

    if (DEBUG)
    {
      Logger.systemOutPrintln("Out:" + clNm + "." + clMd);
    }
    return mappedList;
  }

  /**
   * Variant for callers with no psetid; it only loads from the database when the session holds no
   * set yet, passing -1 as the id.
   */
  public static PsetData getPsetBObj(BajaContext ctx,Page page) throws Exception
  {
    return getPsetBObj(ctx,page,-1);
  }

  /**
   * Returns the PsetData held in the session for this container, or creates one for the page's
   * target, fills it from the database with the given id and stores it. Later calls reuse the
   * stored object and ignore psetid until cleanUpInternal removes it.
   */
  private static PsetData getPsetBObj(BajaContext ctx,Page page,
    int psetid) throws Exception
  {
    final String clMd =
      oamLogCntx(clNm, "getPsetBObj", ctx);
    Logger.println(clMd, "In", 1);

    String target            =
      page.getProperty("target");
    Hashtable table          =
      getContainer(ctx);
    String complexBobjKey    = append((String)table.get("key"), POLICYSET_KEY_BOBJ );
    PsetData psetBObj        = (PsetData) getSessionObject(ctx, complexBobjKey);

    if(psetBObj == null)
    {
      Logger.println("getPsetBObj: NULL BOBJ",0);
      psetBObj =  new PsetData(target);
      Connection conn =
        getAppsDatabaseConnection(ctx, target);
      try
      {
        // Header data and policy items are both read on one pooled connection, which is returned
        // in the finally block even if either read throws.
        psetBObj.retrievePsetData(conn,psetid);
        psetBObj.retrievePolicyItems(conn,psetid);
      }
      finally
      {
        if (conn != null)
          returnAppsDatabaseConnection(ctx, conn);
      }
      setSessionObject(ctx, complexBobjKey, psetBObj );
    }else{
      Logger.println("getPsetBObj: Found existing BOBJ",0);
    }
    Logger.println(clMd, "Out", 1);
    return psetBObj;
  }//end getPsetBObj

  /**
   * Returns this container's TrainNavigator, creating a two-station one on first use; its position
   * is kept in the session between requests.
   */
  protected static TrainNavigator getTrainState(BajaContext context,
    Page page)
  {
    final String clMd        =
      oamLogCntx(clNm, "getTrainState", context);
    Logger.println(clMd, "In", 0);
    Hashtable    table       =
      getContainer(context);
    TrainNavigator  trainState     = null;

    String complexBobjKey    =
      append((String) table.get("key"), TRAIN_NAVIGATOR_KEY);

    trainState =
      (TrainNavigator) getSessionObject(context, complexBobjKey);

    if(trainState == null)
    {
      trainState =
        new TrainNavigator(TRAIN_SOURCE, TRAIN_STOP_COUNT);
      setSessionObject(context, complexBobjKey, trainState);
    }
    Logger.println(clMd, "Out", 0);
    return trainState;
  }

  /**
   * Removes the train and the policy set from the session and clears the container table, which
   * also drops any pending error message and other entries kept there. The session keys are built
   * before the clear, because they depend on the container's "key" entry.
   */
  private static void cleanUpInternal(BajaContext ctx,Page page)throws Exception
  {
    Hashtable table          = getContainer(ctx, page);
    removeSessionObject(ctx, append((String)table.get("key"), TRAIN_NAVIGATOR_KEY));
    removeSessionObject(ctx, append((String)table.get("key"), POLICYSET_KEY_BOBJ));
    table.clear();
  }//end


}
