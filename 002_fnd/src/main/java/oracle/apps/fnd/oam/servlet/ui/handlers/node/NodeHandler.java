/*
 * Serves the node list page of a target applications system: it builds a paged, sortable and
 * filterable table of nodes, tracks which rows have their details shown, and changes a node's
 * state to online, offline or disabled. getDataTable takes the cached NodeList from getBObj,
 * applies any page filter, reloads it and maps one window of rows into DictionaryData with status
 * images, row keys and links. doNext, doSort, doSearchHost and doHideShow change only the
 * per-session container Hashtable from getContainer, which holds the start index, the
 * disclosed-row map, the cached function customization and the last host search. The page's next
 * render then reads that state back. doChangeState checks authorization, refuses invalid
 * transitions for apps nodes, and asks for confirmation before disable or offline by re-posting
 * the same event with confirm=YES. Only then does it call invokeChangeState and commit.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.node;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.bobj.node.Node;
import oracle.apps.fnd.oam.bobj.node.NodeList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.oam.servlet.ui.util.Misc;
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
import oracle.cabo.ui.data.ListDataObjectList;

/**
 * Every member is static, so nothing is kept per instance; state that must last across requests
 * lives in the container Hashtable or in the cache used by getBObj.
 */
public class NodeHandler extends OAMHandler 
{

  public static final String RCS_ID = "$Header: NodeHandler.java 120.0.12020000.3 2012/11/30 15:43:05 devuser ship $";
  private static final boolean DEBUG = false;

  //Class Name
  public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.node.NodeHandler";

  //Page Keys
  public static final String pgNm = "oam/node/nodeList";

  //resource bundle keys
  public static final String OAM_RB = "oracle.apps.fnd.oam.resources.OAMResourceBundle";
  /**
   * All node messages, labels and patterns here are looked up in this bundle, such as
   * NOT_ALLOW_DISABLED_TO_ONLINE, SHALL_DISABLE and NODE_FOR.
   */
  public static final String NODE_RB =  "oracle.apps.fnd.oam.resources.NodeResourceBundle";

  /**
   * Id of the main node table: getDataTable and doHideShow read the start index and sort keys
   * under it, doLoadConfig and doLoadStatus take the selected row from it, and the disclosed-row
   * map is stored under this id plus SHOW_HIDE_COMMON_KEY.
   */
  private static final String UIX_TABLE =  "tbl";
  private static final String UIX_TABLE_TRUSTED_HOSTS = "NON_APPS_TBL";

  /**
   * Rows fetched per page by getDataTable, and also the length of the disclosed-row array built by
   * getHideShowRows, so both stay the same size.
   */
  private static int BLOCK_SIZE     = 25;
  /**
   * Only the initial capacity of each row map in getMappedList; a row holds about eighteen
   * entries, so the map grows past this.
   */
  private static int MAP_COUNT      = 7;

  /**
   * Keys of the row maps built in getMappedList; the ones listed in D_COLUMNS are also the column
   * names that getSortAttrib turns into sort codes.
   */
  public static final String D_NAME                  = "node_name";

  public static final String D_STATE                 = "state";

  public static final String D_STATUS                = "status";

  public static final String D_DESC                  = "desc";

  public static final String D_PLATEFORM             = "platform";

  public static final String D_BASE_PATH             = "base_path";

  /**
   * Unlike the keys above it, this key and the ones below it are row-map keys only and not public.
   * Except for D_APPS_NODE, D_HOST and D_DOMAIN, they are absent from D_COLUMNS, so they get no
   * sort state.
   */
  private static final String D_APPS_NODE = "apps_node";

  private static final String D_HOST = "host";

  private static final String D_LAST_UPDATED_ON = "lastUpdatedOn";

  private static final String D_DOMAIN = "domain";

  private static final String D_LAST_UPDATED_BY = "lastUpdatedBy";

  private static final String D_SERVER = "server";

  private static final String D_RUN_APPL_TOP = "runApplTop";

  private static final String D_PATCH_APPL_TOP = "patchApplTop";

  /**
   * Passed to getSortStates as the columns that get a sort state; getSortAttrib knows a code for
   * each of these names.
   */
  protected static String[] D_COLUMNS  = { D_NAME,
                                         D_DOMAIN,
                           D_STATE,
                           D_STATUS,
                           D_HOST,
                           D_DESC,
                           D_PLATEFORM,
                           D_BASE_PATH,
                           D_APPS_NODE};

  /**
   * Used by getBObj when the container holds no sort column for the table yet; the default order
   * value true is passed the same way.
   */
  protected static final String DEFAULT_SORT_COLUMN  = D_NAME;

  protected static final boolean DEFAULT_SORT_ORDER  = true;

 //predefined action
  public static final String ACT_DISABLE     = "disable";

  public static final String ACT_OFFLINE     = "offline";

  public static final String ACT_ONLINE      = "online";

  // Page Results
  public static final String PAGE_NODE_CONFIG="NODE_CONFIG";

  public static final String PAGE_NODE_STATUS="NODE_STATUS";

  public static final String PAGE_NODE_REGISTER="NODE_REGISTER";

  //Page property name
  public static final String PPN_ACTION          = "action";

  public static final String PPN_INDEX           = "index";

  public static final String PPN_NODE_NAME       = "nodeName";

  public static final String PPN_NODE_PLATFORM   = "platform";

  public static final String PPN_NODE_STATUS     = "status";

  public static final String PPN_NODE_STATE     = "state";

  public static final String PPN_NODE_STATE_CODE     = "stateCode";

  /**
   * Set by getLinkPageProp to Y or N; doChangeState validates transitions and adds the auto-config
   * message only when it is Y.
   */
  public static final String PPN_IS_APPS_NODE    = "isApN";

  public static final String PPN_IS_APPS_NODE_V_YES = "Y";

  public static final String PPN_IS_APPS_NODE_V_NO = "N";

  public static final String PPN_IS_VIEW_ALL_SET     = "viewAllHosts";

  //Event Parameter Name
  public static final String EPN_NEW_STATE   = "chc";

  /**
   * Absent on the first disable or offline request, which makes doChangeState ask for
   * confirmation; the confirmation link built in doCheckCriticalActions sets it to YES.
   */
  public static final String EPN_CONFIRM     = "confirm";

  //Common Keys
  private static final String CUSTOM_FUNCTIONS_KEY = "CUSTOM_FUNCTION_KEY";

  // Funciton names in custom functions

  private static final String lPageKey = "NODE_LIST";

  /**
   * Function names all start with lPageKey; doDisableEvent checks them before an action, and
   * makeFunctionRenderKey or makeFunctionDisableKey turn them into keys of the customization data.
   */
  private static final String CF_VIEW_STATUS = lPageKey + ".VIEW_STATUS";

  private static final String CF_VIEW_CONFIG = lPageKey + ".VIEW_CONFIG";

  private static final String CF_ONLINE = lPageKey + ".ONLINE";

  private static final String CF_OFFLINE = lPageKey + ".OFFLINE";

  private static final String CF_DISABLE = lPageKey + ".DISABLE";

  private static final String CF_DELETE = lPageKey + ".DELETE";

  private static final String CF_REGISTER = lPageKey + ".EDIT_HOSTS";

  private static final String CF_REGISTER_PAGE = "NODE_REGISTER";

  /**
   * Appended to a component id to form the container key of its disclosed-row map; the table "tbl"
   * therefore uses "tbl" plus this string.
   */
  private static final String SHOW_HIDE_COMMON_KEY =
                        "show.hide.oracle.apps.fnd.oam.servlet.ui.handlers.node";

  private static final String SHOW_HIDE_DATA_KEY =
                        "showHideDetails";

  private static final String TABLE_NAME = "tableName";

  private static final String DISPLAY_VIEW_ALL_BUTTON = "renderViewAll";

  private static final String DISPLAY_FILTER = "renderFilter";

  private static final String DISPLAY_OTHER_HOSTS = "renderOtherHosts";

  /**
   * Data key for the link that reloads the list with only the target property, so no filter
   * properties from the page are carried along.
   */
  private static final String VIEW_ALL_URL = "view_url";

  /**
   * Combined as clNm.target.FILTER_KEY, so each target system keeps its own remembered host
   * search.
   */
  private static final String FILTER_KEY = "doFilterForOracleHosts";

  private static final String TABLE_FILTER = "tableFilter";

  /**
   * Base key for start indexes; append adds the source component id, and the stored value is the
   * one-based index sent by doNext.
   */
  private static final String START_INDEX_KEY = clNm + ".start_index_"+"table";

  // Functions in the NODE_LIST page.
  private static final String[] sCustomFunction =
  {
    CF_VIEW_STATUS,
    CF_VIEW_CONFIG,
    CF_ONLINE,
    CF_OFFLINE,
    CF_DISABLE,  // Disable Node
    CF_DELETE,
    CF_REGISTER,
    CF_REGISTER_PAGE
  };

  // ************ default values for functions and pages

  private static final boolean sCustomFunctionT[] =
  {
    false,
    false,
    false,
    false,
    false,  // Disable Node
    false,
    false,
    false
  };

  /**
   * Maps an action id to the function name whose access doDisableEvent checks; an unknown action
   * gives null, and a null choice raises NullPointerException before doChangeState enters its try
   * block.
   */
  private static String getFunctionNameForStateChange(String choice) {

      String lFunctionName = null;

      if (choice.equals(ACT_DISABLE)) {
          lFunctionName = CF_DISABLE;
      } else if (choice.equals(ACT_OFFLINE)) {
          lFunctionName = CF_OFFLINE;
      } else if (choice.equals(ACT_ONLINE)) {
          lFunctionName = CF_ONLINE;
      }

      return lFunctionName;
  }

  /**
   * Returns the bundle key of the success message for an action, or null for anything other than
   * the three ACT_ values.
   */
  private static String getSuccessActMessage(String choice) {

      String lMessageKey = null;

      if (choice.equals(ACT_DISABLE)) {
          lMessageKey = "SUCCESS_DISABLE_NODE";
      } else if (choice.equals(ACT_OFFLINE)) {
          lMessageKey = "SUCCESS_OFFLINE_NODE";
      } else if (choice.equals(ACT_ONLINE)) {
          lMessageKey = "SUCCESS_ONLINE_NODE";
      }

      return lMessageKey;
  }

  /**
   * Handles the changeState event in up to two passes. The first pass comes from the table: the
   * node is taken from the selected row and, for apps nodes, the transition is validated. A
   * disable or offline then returns a confirmation page whose link re-posts this event with the
   * node name and confirm=YES. The second pass, or an online request, performs the change, commits
   * and shows the success page.
   */
  public static EventResult doChangeState(BajaContext context, Page page,
                                     PageEvent event) throws Throwable
  {
      String lFuncName = "doChangeState";

      String lLogCntx = oamLogCntx(clNm,lFuncName,context);

      Logger.println(lLogCntx,"In",0);

      EventResult lReturn = null;

      String lChoice      = event.getParameter(EPN_NEW_STATE);
      // Two different parameters: "table_name" names the table whose selected row is read, while
      // TABLE_NAME ("tableName") is the component whose disclosed rows are cleared after a change.
      String lview        = event.getParameter("table_name");
      String lComponent   = event.getParameter(TABLE_NAME);

      ArrayList lMessages = null;

      // From here lFuncName holds the function name to authorize; the log context was already
      // built from the method name.
      lFuncName = getFunctionNameForStateChange(lChoice);

      Logger.println(lLogCntx,"lChoice="+lChoice+"..lFunctionName"+lFuncName,0);

      // Check if user is authorized to access this function
      lReturn = doDisableEvent(context,page,event,lFuncName);

      // A non-null result means the user may not run this function, and that page is returned
      // without touching the node.
      if (lReturn != null)
        return lReturn;

      try
      {
          String lParamsNode      = event.getParameter(PPN_NODE_NAME);
          String lParamsOldState  = event.getParameter(PPN_NODE_STATE_CODE);
          String lParamAppsNode   = event.getParameter(PPN_IS_APPS_NODE);

          // The node name is present only when the request comes from the confirmation link;
          // without it the node, its state code and apps flag are read from the selected table
          // row.
          if (lParamsNode == null)
          {
              ArrayMap lProps = getSelectedRowKey(context, event, lview);

              lParamsNode       = (String)lProps.get(PPN_NODE_NAME);
              lParamsOldState   = (String)lProps.get(PPN_NODE_STATE_CODE);
              lParamAppsNode    = (String)lProps.get(PPN_IS_APPS_NODE);

              // Validation runs only on this first pass and only for apps nodes; the confirmed
              // re-post carries a node name and so skips it.
              if (PPN_IS_APPS_NODE_V_YES.equals(lParamAppsNode))
                  lMessages = checkForValidTransition(
                                    lParamsNode,
                                    lParamsOldState,
                                    lChoice,
                                    page,
                                    context);
          }

          // A non-null list means the transition was refused; an info page is shown that leads
          // back to the current page and nothing is changed.
          if (lMessages != null)
          {
              // Error stop
              String Destroot = BajaUtil.getRequestURLWithPageProp(context);

              lReturn = createMessagePage(context,
                        new OAMMessages("info",
                                        lMessages, Destroot));
          }
          else
          {
              // Only disable and offline need confirmation; online gets "", which is not null, so
              // it goes straight to the change. Example: a first disable request has no confirm
              // parameter, getParameter returns null and the confirmation page is built; the
              // re-post carries confirm=YES and proceeds.
              String lParamsConfirm = (ACT_DISABLE.equals(lChoice) || ACT_OFFLINE.equals(lChoice))
                                        ? event.getParameter(EPN_CONFIRM) : "";

              if (lParamsConfirm == null) // start critical action here
                  lReturn = doCheckCriticalActions(  lParamsNode,
                                                     lParamAppsNode,
                                                     lParamsOldState,
                                                     lChoice,
                                                     context,
                                                     page,
                                                     event);
              else  // confirmed or no confirmation needed, go for real action.
              {

                // The connection belongs to the target system named in the page's target property.
                Connection lConnection =
                    getAppsDatabaseConnection(context,
                        page.getProperty("target"));

                // The second argument is the requested action lChoice, which invokeChangeState
                // matches against the ACT_ constants.
                invokeChangeState(  lParamsNode,
                                    lChoice,
                                    lConnection,
                                    context);

                // The change is written only by this commit; invokeChangeState itself does not
                // commit.
                lConnection.commit();

                returnAppsDatabaseConnection(context, lConnection);

                // Remove show hide
                removeShowHide(context,lComponent);

                // The success pattern receives the node name as its only argument, for example
                // SUCCESS_OFFLINE_NODE for an offline request.
                String lMessage =
                    MessageFormat.format(
                            Misc.getResourceBundleMessage(
                                getSuccessActMessage(lChoice),
                                NODE_RB,context),
                                lParamsNode);

                String Destroot = BajaUtil.getRequestURLWithPageProp(context);

                lMessages = new ArrayList();

                lMessages.add(lMessage);

                // For an apps node that was disabled or is being
                // disabled, auto config needs to run at least one time.
                if (PPN_IS_APPS_NODE_V_YES.equals(lParamAppsNode) &&
                    ( Node.isStateCodeDisabled(lParamsOldState) ||
                      ACT_DISABLE.equals(lChoice) ))
                    lMessages.add(
                                Misc.getResourceBundleMessage(
                                    "RUN_AUTO_CONFIG_ENABLE_NODES",
                                    NODE_RB,
                                    context));

                // The info page shows the success message and, when added, the auto-config
                // reminder, and leads back to the current URL.
                lReturn = createMessagePage(context,
                            new OAMMessages("info",
                                lMessages,Destroot));
              }
          }
      } catch (Exception e) {
          // Any Exception from either pass becomes an error page with its message; errors that are
          // not Exceptions still propagate because the method throws Throwable.
          Logger.println(e,3);
          lReturn = createErrorPage(context, e.getMessage());
      }

      Logger.println(lLogCntx,"Out",0);

      return lReturn;
  }


  /**
   * Returns null when the move from the current state code to the chosen action is allowed, or a
   * list of messages explaining the refusal. Two moves are refused: a disabled node cannot go
   * directly online, and an online node cannot leave online when NodeList reports it as the last
   * online node for some service. Every other combination, such as offline to online, returns
   * null.
   */
  static ArrayList checkForValidTransition( String lParamsName,
                        String lParamsOldState,
                        String lChoice,
                        Page page,
                        BajaContext context) throws Exception
  {
      String lFunctionName = "doChangeState";

      String lLogCntx = oamLogCntx(clNm,lFunctionName,context);

      Logger.println(lLogCntx,"In",0);

      Logger.println(
                lLogCntx,
                "Input Param: name=" + lParamsName + " Current State=" +
                lParamsOldState + " To State=" + lChoice,
                0);

      ArrayList lMessages = null;

      // First rule: disabled to online is refused with a single message naming the node.
      if (Node.isStateCodeDisabled(lParamsOldState) &&
          ACT_ONLINE.equals(lChoice)) // Disabled to online
      {
          // disable transition, error

        lMessages = new ArrayList(3);

        lMessages.add( MessageFormat.format(
                        BajaUtil.getResourceBundleString(
                                    "NOT_ALLOW_DISABLED_TO_ONLINE",
                                    NODE_RB,
                                    context),
                                    lParamsName));

      } else if (Node.isStateCodeOnline(lParamsOldState) &&
             !ACT_ONLINE.equals(lChoice)) // leave online
      {
          // Second rule: the node is loaded by name from the target system so NodeList can check
          // whether other online nodes still provide its services.
          Connection lConnection =
                 getAppsDatabaseConnection(context,
                 page.getProperty("target"));

          Node lNodes = NodeList.retrieveObject(lConnection,lParamsName);

          // lon is null when no service depends on this node alone; otherwise each of its four
          // flags marks one service for which this is the last online node.
          boolean lon[] = NodeList.isLastOnlineAppNode(lNodes,lConnection);

          returnAppsDatabaseConnection(context, lConnection);

          if (lon != null ) // Non-null means this is the last online node for some services
          {
              // The first message depends on the action: offline and disable each have their own
              // pattern with the node name as argument.
              lMessages =   new ArrayList(3);
              String lMsgKey;
              if (ACT_OFFLINE.equals(lChoice))
                lMsgKey = "NOT_ALLOW_ONLINE_OFFLINE_LAST_NODE_MSG";
              else
                lMsgKey = "NOT_ALLOW_ONLINE_DISABLE_LAST_NODE_MSG";

              lMessages.add(
                MessageFormat.format(BajaUtil
                .getResourceBundleString(
                lMsgKey, NODE_RB,
                context), lParamsName));

              // One extra line per flagged service, added in the order web (lon[1]), forms
              // (lon[3]), admin (lon[2]) and concurrent processing (lon[0]).
              if (lon[1]) {
                  lMessages.add(BajaUtil.getResourceBundleString(
                      "WEB", NODE_RB, context));
              }

              if (lon[3]) {
                  lMessages.add(BajaUtil.getResourceBundleString(
                                "FORMS", NODE_RB, context));
              }
              if (lon[2]) {
                  lMessages.add(BajaUtil.getResourceBundleString(
                                "ADMIN", NODE_RB, context));
              }
              if (lon[0]) {
                  lMessages.add(BajaUtil.getResourceBundleString(
                 "CONCURRENT_PROCESSING", NODE_RB, context));
              }
          }
      }

      Logger.println(lLogCntx,"Returning="+lMessages,0);

      Logger.println(lLogCntx,"Out",0);

      return lMessages;
  }

  /**
   * Builds a Node from the name alone and calls the Node method matching the action passed in
   * lParamsOldState (doChangeState passes the requested action there). Any other value does
   * nothing. The caller owns the connection and the commit.
   */
  static void invokeChangeState(String lParamsName,
                                String lParamsOldState,
                                Connection lConnection,
                                BajaContext context) throws SQLException
  {
      Node lnode = new Node(lParamsName);

      if (lParamsOldState.equals(ACT_DISABLE))
           lnode.disable(lConnection);
      else if (lParamsOldState.equals(ACT_OFFLINE))
           lnode.makeOffLine(lConnection);
      else if (lParamsOldState.equals(ACT_ONLINE))
           lnode.makeOnLine(lConnection);

  }

  /**
   * Builds the confirmation page for a disable or offline request. Its confirm link re-posts
   * changeState with every value doChangeState needs, so the second pass skips the row lookup and
   * validation. The cancel destination is the current page.
   */
  private static EventResult doCheckCriticalActions(String lParamsName,
                        String lParamsIsAppsNode,
                        String lParamsOldState,
                        String lParamsNewState,
                        BajaContext context,
                        Page page,
                        PageEvent event)
                        throws Throwable
  {
      String lFunctionName = "doCheckCriticalActions";
      String lParamsOldName;
      String lParamsComponent;
      String lMessageKey;

      String lMessage;
      ArrayList lMessages;

      EventResult lReturn;

      String lLogCntx = oamLogCntx(clNm,lFunctionName,context);

      Logger.println(lLogCntx,"In",0);

      try
      {
          page.getProperty("target");

          lParamsOldName = lParamsName;

          lParamsComponent = event.getParameter(TABLE_NAME);

          lMessages = new ArrayList();

          // Only offline and disable reach this method, so any new state other than offline takes
          // the disable question.
          if (lParamsNewState.equals(ACT_OFFLINE))
              lMessageKey = "SHALL_NODE_OFFLINE";
          else
              lMessageKey = "SHALL_DISABLE";

          lMessage =  MessageFormat.format(
                                    Misc.getResourceBundleMessage(
                                        lMessageKey,NODE_RB, context), lParamsOldName);

          lMessages.add(lMessage);

          // Build the URL that re-posts the changeState event once confirmed

          String Destroot = BajaUtil.getRequestURLWithPageProp(context);

          // These properties rebuild the original event: event=changeState selects the handler,
          // and nodeName makes doChangeState skip the selected-row lookup. confirm=YES bypasses
          // this page, and the old state code, apps flag and table name keep the success messages
          // and show/hide clearing the same as in the first pass.
          ArrayMap linkPageProp = new ArrayMap();

          linkPageProp.put(PPN_NODE_NAME,lParamsName);

          linkPageProp.put("event","changeState");

          linkPageProp.put(EPN_CONFIRM,"YES");

          linkPageProp.put(EPN_NEW_STATE, lParamsNewState);

          linkPageProp.put(PPN_NODE_STATE_CODE, lParamsOldState);

          linkPageProp.put(PPN_IS_APPS_NODE, lParamsIsAppsNode);

          linkPageProp.put(TABLE_NAME, lParamsComponent);

          // The confirm link is the current URL followed by the encoded properties from
          // PageUtil.getDestination; the cancel destination stays the plain current URL.
          String lConfirmDest = Destroot +
                        PageUtil.getDestination(context, "", null,
                        linkPageProp);

          lReturn = createMessagePage(context,
              new OAMMessages("confirmation",
                                lMessages,
                                lConfirmDest,
                                Destroot,
                                null));
      } catch (Exception e) {
          Logger.println(e,3);
          lReturn = createErrorPage(context, e.getMessage());
      }

      Logger.println(lLogCntx,"Out",0);

      return lReturn;
  }

  /**
   * Opens the configuration page for the row selected in the "tbl" table; the row key holds the
   * properties getLinkPageProp set for that node.
   */
  public static EventResult doLoadConfig(BajaContext context, Page page, PageEvent event) throws Throwable{

      ArrayMap linkPageProp =
            getSelectedRowKey(context, event, UIX_TABLE);

      return doLoadPage(PAGE_NODE_CONFIG, CF_VIEW_CONFIG,
                  linkPageProp, context, page, event);
  }

  public static EventResult doLoadStatus(BajaContext context, Page page, PageEvent event) throws Throwable
  {

      // Same selected-row key as doLoadConfig, with index set to "0" as in the status link built
      // for each row in getMappedList.
      ArrayMap linkPageProp =
            getSelectedRowKey(context, event, UIX_TABLE);

      linkPageProp.put(PPN_INDEX, "0");

      return doLoadPage(PAGE_NODE_STATUS, CF_VIEW_STATUS,
             linkPageProp, context, page, event);
  }

  /**
   * Shared navigation step: authorization for FunName is checked first, and a non-null result is
   * returned unchanged. Otherwise the link properties get the decoded target and setNavRoute
   * builds the next page. Exceptions become an error page.
   */
  private static EventResult doLoadPage(String oamPageKey,
                          String FunName,
                          ArrayMap linkPageProp,
                          BajaContext context, Page page,
                          PageEvent event) throws Throwable
  {

      EventResult lReturn = null;

      lReturn = doDisableEvent(context,page,event,FunName);

      if (lReturn != null)
          return lReturn;

      String lFunctionName = "doLoadPage:"+oamPageKey;

      String lLogCntx = oamLogCntx(clNm,lFunctionName,context);

      Logger.println(lLogCntx,"In",0);

      print(event);

      try
      {

          String oamPage = oamPageKey;

          ArrayMap lLinkPageProp;

          // doLoadRegister passes null because the register page needs no selected row, so an
          // empty map is used.
          if (linkPageProp == null)
              lLinkPageProp = new ArrayMap();
          else
              lLinkPageProp = linkPageProp;

          // The decoded target from the current page replaces any target already present in the
          // row key.
          lLinkPageProp.put("target", PageUtil.getDecodedProperty(context,page,"target"));

          Page lPage = setNavRoute(context, page,
                                   oamPage, FunName,
                                   lLinkPageProp);

          lReturn  = new EventResult(lPage);
      }
      catch (Exception e)
      {
          Logger.println(e,3);
          lReturn = createErrorPage(context, e.getMessage());

      } finally {

          Logger.println(lLogCntx,"Out",0);
      }
      return lReturn;
  }

  public static EventResult doLoadRegister(BajaContext context,
                  Page page,PageEvent event)
                  throws Throwable
  {
      return doLoadPage(PAGE_NODE_REGISTER, CF_REGISTER,
                        null, context, page, event);
  }

  /*---------------------------------------------------------------------
 * Populates the node list table.
 *---------------------------------------------------------------------- */
  public static DataObject getDataTable(RenderingContext context,
                        String key, String lTitle)
  {
      // Builds the table data on each render. It gets the cached NodeList, applies page filter
      // properties, reloads it from the database, then maps the current window of BLOCK_SIZE rows.
      // Around the table it adds the sort state, title, disclosed-row flags and the display flags
      // for the filter and view-all controls.
      String lFunctionName = "getDataTable";

      String lLogCntx = oamLogCntx(clNm,lFunctionName,context);

      Logger.println(lLogCntx,"In",0);

      Exception lException = null;

      String lTableTitle   = null;

      BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
      Page page = BajaRenderingContext.getPage(context);

      DataObject lSortStates = null;
      TableData lTableData  = null;

      ArrayMap map = new ArrayMap(3);

      // These defaults stand if an exception occurs early: no filter, view-all true, so the filter
      // and other-hosts regions show and the view-all button is hidden.
      boolean isFilterSet  = false;
      boolean isViewAll    = true;

      try
      {

      Hashtable container =getContainer(bajaContext);
      boolean lIsReloaded  = isPageReloaded(bajaContext);
      // The list is refreshed on every render.
      boolean lAlwaysRefresh = true;

      NodeList lBObj = getBObj(bajaContext,page);

      map.put("target", lBObj.getAppsName());

      // Because lAlwaysRefresh is true this condition always holds, so the list is re-read from
      // the database on every render.
      if (lIsReloaded || lBObj.size() ==0 || lAlwaysRefresh)
      {
          Connection lConnection =
            getAppsDatabaseConnection(context,lBObj.getAppsName());

          lBObj.setConnection(lConnection);

          // Only filter properties present on the page are applied; when none are, the NodeList
          // keeps whatever filter it already had, such as one set by doSearchHost.
          isFilterSet = setFilterCondition(lBObj,page,bajaContext);

          if (isFilterSet)
            isViewAll = false;

          lBObj.retrieveList();

          // returnConnection may give back null, and only a non-null connection is returned to the
          // pool.
          lConnection=lBObj.returnConnection();

          if (lConnection !=null)
              returnAppsDatabaseConnection(context,lConnection);
      }

      // Looked up through the cached customization; the same Boolean is stored in every row so
      // each status link can be disabled.
      Boolean lIsStatusViewDisabled =
            (Boolean)getFunctionsCustomizationSub(context,key,lTitle).
                selectValue(context, makeFunctionDisableKey(CF_VIEW_STATUS));

      // Zero-based start of the window; getSTART_INDEX converts the one-based value stored by
      // doNext.
      int lStartIndex = getSTART_INDEX(container,UIX_TABLE);

      List myList = lBObj.getList(lStartIndex,BLOCK_SIZE);

      DataObject[] lArr = getMappedList(lStartIndex,lBObj.getAppsName(),
              myList,bajaContext,page,lIsStatusViewDisabled);

      // The TableData gets the window, its start and the full list size, so the table can offer
      // navigation beyond the rows fetched.
      lTableData = new TableData(lArr,lStartIndex,lBObj.size());
      lTableData.setBlockSize(BLOCK_SIZE);

      // The sort attribute is an integer code; getSortColumn turns it back into a column name for
      // getSortStates.
      lSortStates = getSortStates(
         getSortColumn(lBObj.getSortAttrib()),
         JavaUtil.sortOrder(lBObj.getSortOrder()),
         D_COLUMNS);

      lTableTitle = getTableHeader(lBObj.getAppsName(), bajaContext);
      }
      catch (Exception e)
      {
        Logger.println(e,3);

        lException = e;
      }

      // A caught exception is handed to getTableDataMap along with whatever was built before it,
      // and the extra entries below are still added.
      DictionaryData lData =
                      getTableDataMap(lException,
                          lTableTitle,
                          lTableData,
                          lSortStates);

      Boolean[] lArray2D = getHideShowRows(bajaContext);

      lData.put(SHOW_HIDE_DATA_KEY, new ArrayDataSet(lArray2D, "disclosed"));

      // To control the display of the view all button, filter and other hosts
      lData.put(DISPLAY_VIEW_ALL_BUTTON,String.valueOf(isFilterSet));

      // The filter region shows only when no page filter is active, and the view-all button only
      // when one is.
      lData.put(DISPLAY_FILTER,String.valueOf(!isFilterSet));

      lData.put(DISPLAY_OTHER_HOSTS,String.valueOf(isViewAll));

      // The view-all link carries only the target, so following it drops the filter properties and
      // shows the full list again.
      lData.put(VIEW_ALL_URL,OAMHandler.getNavLinkURL(bajaContext, page, lPageKey, map));

      OAMSupportUtil.savePage(context,clNm+".getDataTable",lData);

      Logger.println(lLogCntx,"Out",0);

      return lData;
 }

  //Helper
  private static String  makeSearchLike(String searchString) {
     // Wraps the text in SQL LIKE wildcards for a contains match; "ap" becomes "%ap%".
     return new StringBuilder().append('%').
         append(searchString).append('%').
         toString();
  }


/*--------------------------------------------------------------------
* Helper function that converts the page filter properties into a
* Node filter and sets it on the BusinessObject.
* Returns whether any filter was set.
*--------------------------------------------------------------------*/

private static final boolean setFilterCondition(NodeList lBObj, Page page, BajaContext context)
{
  // Each non-empty page property becomes a contains pattern on the matching Node field. The state
  // filter uses PPN_NODE_STATE ("state"), not the state code. Example: only name "ap" set gives a
  // filter with name "%ap%" and returns true.
  String lParamsName = page.getProperty(PPN_NODE_NAME);
  String lParamsPlatform = page.getProperty(PPN_NODE_PLATFORM);
  String lParamsStatus = page.getProperty(PPN_NODE_STATUS);
  String lParamsState= page.getProperty(PPN_NODE_STATE);
  Node lFilter = new Node();
  boolean isFilterSet = false;
  if (!JavaUtil.isNullOrEmpty(lParamsName)) {
    lFilter.setName(makeSearchLike(lParamsName));
    isFilterSet = true;
  }
  if (!JavaUtil.isNullOrEmpty(lParamsPlatform)) {
      lFilter.setPlatform(makeSearchLike(lParamsPlatform));
      isFilterSet = true;
  }
  if (!JavaUtil.isNullOrEmpty(lParamsStatus)) {
      lFilter.setStatus(makeSearchLike(lParamsStatus));
      isFilterSet = true;
  }
  if (!JavaUtil.isNullOrEmpty(lParamsState)) {
      lFilter.setState(makeSearchLike(lParamsState));
      isFilterSet = true;
  }
  lFilter.debugPrint("NodeHanler.setFilterCondition");
  // The filter is installed only when at least one property was set, so an empty page leaves the
  // list's current filter in place.
  if (isFilterSet)
      lBObj.setFilter(lFilter);
 return isFilterSet;
}

private static DataObject getActionsRenderMap(RenderingContext context,
                              String key, String lTitle, boolean lisofflinefalse,
                              boolean lisonlinefalse, boolean lisdisablefalse)
{
    String lFunctionName = "getActionsRenderMap";
    String lLogCntx = oamLogCntx(clNm,lFunctionName,context);
    Logger.println(lLogCntx,"In",0);

    // The three flags are the render values of the online, offline and disable functions. When all
    // are false, shallDisable is true and all three actions are listed. Otherwise only actions
    // whose flag is true are listed. Example: online true, others false gives shallDisable false
    // and a list holding only the online action.
    boolean shallDisable = true;

    if (lisofflinefalse || lisonlinefalse || lisdisablefalse)
        shallDisable = false;

    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    BajaRenderingContext.getPage(context);

    ListDataObjectList lArray = new ListDataObjectList();

    String lActionKey = "ACTION";
    String lActionIdKey     = "actId";

    if (shallDisable || lisonlinefalse) {
      ArrayMap lActionData = new ArrayMap();

      lActionData.put(lActionKey,
          BajaUtil.getResourceBundleString("ONLINE",
          NODE_RB, bajaContext));

      lActionData.put(lActionIdKey,ACT_ONLINE);

      lArray.addItem(new DictionaryData(lActionData));

    }

    if (shallDisable || lisdisablefalse) {
      ArrayMap lActionData = new ArrayMap();

      lActionData.put(lActionKey,
          BajaUtil.getResourceBundleString("DISABLE",
          NODE_RB, bajaContext));
      lActionData.put(lActionIdKey,ACT_DISABLE);
      lArray.addItem(new DictionaryData(lActionData));
    }

    if (shallDisable || lisofflinefalse) {
      ArrayMap lActionData = new ArrayMap();

      lActionData.put(lActionKey,
          BajaUtil.getResourceBundleString("OFFLINE",
          NODE_RB, bajaContext));

      lActionData.put(lActionIdKey,ACT_OFFLINE);

      lArray.addItem(new DictionaryData(lActionData));

    }

    ArrayMap lData = new ArrayMap();

    // The action list goes under actionsOnNode and shallDisable under shallDisableStateChange as
    // the string "true" or "false".
    lData.put("actionsOnNode", lArray);

    lData.put("shallDisableStateChange",String.valueOf(shallDisable));

    Logger.println(lLogCntx,"Out",0);

    return new DictionaryData(lData);
}

private static DataObject getActionsRenderMapForNonApps(
                 RenderingContext context, String key, String lTitle,
                 boolean lisonlinefalse, boolean lisdisablefalse)
{
    String lFunctionName = "getActionsRenderMap";
    String lLogCntx = oamLogCntx(clNm,lFunctionName,context);
    Logger.println(lLogCntx,"In",0);

    // Same rule as getActionsRenderMap with no offline action: both flags false lists online and
    // disable, otherwise only actions whose flag is true.
    boolean shallDisable = true;

    if (lisonlinefalse || lisdisablefalse)
        shallDisable = false;

    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    BajaRenderingContext.getPage(context);

    ListDataObjectList lArray = new ListDataObjectList();

    String lActionKey = "ACTION";
    String lActionIdKey     = "actId";

    if (shallDisable || lisonlinefalse) {
      ArrayMap lActionData = new ArrayMap();

      lActionData.put(lActionKey,
          BajaUtil.getResourceBundleString("ONLINE",
          NODE_RB, bajaContext));

      lActionData.put(lActionIdKey,ACT_ONLINE);

      lArray.addItem(new DictionaryData(lActionData));

    }

    if (shallDisable || lisdisablefalse) {
      ArrayMap lActionData = new ArrayMap();

      lActionData.put(lActionKey,
          BajaUtil.getResourceBundleString("DISABLE",
          NODE_RB, bajaContext));
      lActionData.put(lActionIdKey,ACT_DISABLE);
      lArray.addItem(new DictionaryData(lActionData));
    }

    ArrayMap lData = new ArrayMap();

    lData.put("actionsOnNode", lArray);

    lData.put("shallDisableStateChange",String.valueOf(shallDisable));

    Logger.println(lLogCntx,"Out",0);

    return new DictionaryData(lData);
}

public static DataObject getFunctionsCustomization(RenderingContext context,
                                   String key, String lTitle)
{

    // Reads the render flag (key suffix _R) of each state-change function from the cached
    // customization; a missing value makes the cast or booleanValue fail.
    DataObject lFuns = getFunctionsCustomizationSub(context,key,lTitle);

    boolean  disableOnline  =
        ((Boolean)lFuns.selectValue(context, makeFunctionRenderKey(CF_ONLINE)))
                                                  .booleanValue();

    boolean  disableOffline  =
        ((Boolean)lFuns.selectValue(context, makeFunctionRenderKey(CF_OFFLINE)))
                                                .booleanValue();

    boolean  disableDisabled  =
        ((Boolean)lFuns.selectValue(context, makeFunctionRenderKey(CF_DISABLE)))
                                                .booleanValue();

    // Generate global icon actions for node table.
    DataObject lActions = getActionsRenderMap(context,key,lTitle,
                              disableOffline, disableOnline, disableDisabled);

    // Generate actions for non-apps node table.
    DataObject lActionsNonApps = getActionsRenderMapForNonApps(
                                          context,
                                          key,
                                          lTitle,
                                          disableOnline,
                                          disableDisabled);

    ArrayMap lData = new ArrayMap();

    // The data keys are used as spelled, including "funstionsOfNodeList".
    lData.put("funstionsOfNodeList",lFuns);
    lData.put("actionsOnNodeList",lActions);
    lData.put("actionsOnNonAppsNodeList",lActionsNonApps);

    DictionaryData ldo = new DictionaryData(lData);

    OAMSupportUtil.savePage(context,clNm+".getFunctionsCustomization",ldo);

    return ldo;
}

private static DataObject getFunctionsCustomizationSub(RenderingContext context,
                         String key, String lTitle)
{
	// The customization is computed once per container and cached; later calls return the cached
	// object even when key or lTitle differ.
	Hashtable container = getContainer(BajaRenderingContext.getBajaContext(context));

   	DataObject  lFuns = null;

	lFuns = (DataObject)container.get(CUSTOM_FUNCTIONS_KEY);

    if (lFuns == null)
    {
	lFuns = OAMHandler.getFunctionsCustomization(context,key,lTitle,sCustomFunction);
	container.put(CUSTOM_FUNCTIONS_KEY,lFuns);
     }
   return lFuns;
}

public static DataObject getConfigHeader(RenderingContext context,
               String key, String lTitle)
{

  BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);

  Page page = BajaRenderingContext.getPage(context);

  String lParamsTarget = page.getProperty("target");

  String lParamsNode = page.getProperty(PPN_NODE_NAME);

  // The CONFIG_OF pattern gets the node name as its first argument and the target as its second.
  String lFormat = BajaUtil.getResourceBundleString("CONFIG_OF",NODE_RB,bajaContext);

  ArrayMap lData = new ArrayMap();

  lData.put("header",MessageFormat.format(lFormat,lParamsNode,lParamsTarget));

  DictionaryData ldo = new DictionaryData(lData);

  OAMSupportUtil.savePage(context,clNm+".getConfigHeader",ldo);

  return ldo;
}

/*-----------------------------------------------------------------------
 Retrieve or create business object object
 ------------------------------------------------------------------------*/
  protected static NodeList getBObj(BajaContext context,Page page) throws Exception
  {
    // Returns the NodeList shared by the handlers of this page, created on the first call and then
    // kept in the cache. On every call it is given the current sort column and order from the
    // container, so the next retrieve follows the latest sort event.
    String lFunctionName = "getBObj";

    String lLogCntx = oamLogCntx(clNm,lFunctionName,context);

    Logger.println(lLogCntx,"In",0);

    Hashtable container = getContainer(context);

    // The cache key is the container's "key" value with "BOB_KEY" appended, so different
    // containers get different lists.
    String lBObjKey = append((String)container.get("key"), "BOB_KEY");

    NodeList lBObj  = (NodeList)getCachedObject(context,lBObjKey);

    if (lBObj == null)
    {
      Logger.println(lLogCntx,"lBObj == null",0);

      // Page properties are decoded before the target is read, and only when a new list must be
      // created.
      PageUtil.decodePageProperties(context, page);

      String lTarget  = page.getProperty("target");

      lBObj = new NodeList(lTarget);

      // The list is cached with a lifetime argument of 120000L; after it expires the next call
      // builds a new list, and any filter or sort on the old one is gone.
      setCachedObject(context,lBObjKey,lBObj,120000L);
    }

    String lSortColumn = getSORT_COLUMN(container, UIX_TABLE,
            DEFAULT_SORT_COLUMN);

    boolean lSortOrder = getSORT_ORDER(container, UIX_TABLE,
            DEFAULT_SORT_ORDER);

    Logger.println(lLogCntx,"lSortColumn:"+lSortColumn,0);

    Logger.println(lLogCntx,"lSortOrder:"+lSortOrder,0);

    lBObj.setSort(getSortAttrib(lSortColumn),lSortOrder);

    Logger.println(lLogCntx,"Out",0);

    return lBObj;
  }

  private static String getTableHeader(String appName,
                      BajaContext bajaContext)
  {

    // The NODE_FOR pattern gets the application name as its only argument.
    String format =
      BajaUtil.getResourceBundleString(
              "NODE_FOR", NODE_RB,bajaContext);
    return MessageFormat.format(format, appName);
  }

   /*----------------------------------------------------------------------
    * Helper function that converts one column index integer to  a string
    * representing a database column name
    *---------------------------------------------------------------------*/
  protected static String getSortColumn(int whichOne)
  {
      String which = null;

      // Inverse of getSortAttrib: codes 1 to 6, 15, 16 and 19 give a column name, and any other
      // code gives null. Example: 15 gives "host".
      switch(whichOne)
      {
          case 1:
              which = D_NAME;
              break;
          case 2:
              which = D_STATUS;
              break;
          case 3:
             which = D_PLATEFORM;
             break;
          case 4:
              which = D_DESC;
              break;
          case 5:
              which = D_BASE_PATH;
              break;
          case 6:
              which = D_STATE;
              break;
          case 15:
              which = D_HOST;
              break;
          case 16:
              which = D_DOMAIN;
              break;
          case 19:
              which = D_APPS_NODE;
              break;
      }
      return which;
  }


  /*----------------------------------------------------------------------
    * Helper function that converts a database column name to an integer
    * representing one column index
    *---------------------------------------------------------------------*/
  protected static int getSortAttrib(String which)
  {
      // Returns -1 for an empty or unknown name, otherwise the code getSortColumn maps back.
      // Example: "domain" gives 16.
      int value=-1;
      if(!JavaUtil.isNullOrEmpty(which))
      {
         if (JavaUtil.areEqual(which, D_NAME))
             value = 1;
         else if (JavaUtil.areEqual(which, D_STATE))
             value = 6;
         else if (JavaUtil.areEqual(which, D_STATUS))
             value = 2;
         else if (JavaUtil.areEqual(which, D_PLATEFORM))
             value = 3;
         else if (JavaUtil.areEqual(which, D_DESC))
             value = 4;
         else if (JavaUtil.areEqual(which, D_BASE_PATH))
             value = 5;
         else if (JavaUtil.areEqual(which, D_DOMAIN))
             value = 16;
         else if (JavaUtil.areEqual(which, D_HOST))
             value = 15;
         else if (JavaUtil.areEqual(which, D_APPS_NODE))
             value = 19;
      } 
      return value;
  }

  private static DataObject[] getMappedList(int lStartIndex,String appName,
                        List nodeList,BajaContext context,Page page,
                        Boolean statusViewDisabled)

                        throws Exception
  {
      String FunctionName = "getMappedList";

      String lLogCntx = oamLogCntx(clNm,FunctionName,context);

      Logger.println(lLogCntx,"In",0);

      // Returns null for a null list, which getDataTable passes on to TableData; otherwise one
      // DictionaryData per node in list order. Each row also gets its APPL_TOP values through a
      // separate connection, and carries a one-based select number, a row key and a status link.
      context.getLocaleContext().getLocale();

    if (nodeList == null)
    {
	   Logger.println(lLogCntx,"Out NULL LIST ",0);

        return null;
    }

    int lNodeListSize = nodeList.size();

    DataObject[] lArray = new DataObject[lNodeListSize];

    Logger.println(lLogCntx,"size:"+lNodeListSize,0);

    Node lNode;

    ArrayMap lMap;

    int lArrayIndex = 0;

  while (lArrayIndex < lNodeListSize)
  {

    lNode = (Node)nodeList.get(lArrayIndex);

    lMap = new ArrayMap(MAP_COUNT);

    lMap.put(D_NAME,lNode.getName());

    String state = lNode.getState();

    // Missing text fields become "" so the table never shows null.
    lMap.put(D_STATE,   JavaUtil.isNullOrEmpty(state)?"":state);

    String platform = lNode.getPlatform();

    lMap.put(D_PLATEFORM,JavaUtil.isNullOrEmpty(platform)?"":platform);

    String description =lNode.getDesc();

    lMap.put(D_DESC, JavaUtil.isNullOrEmpty(description)?"":description);

    String basePath = lNode.getBasePath();

    lMap.put(D_BASE_PATH,JavaUtil.isNullOrEmpty(basePath)?"":basePath);

    String host_name = lNode.getHost();

    // Hosts might not be available.
    // Put "N/A".
    lMap.put(D_HOST, JavaUtil.isNullOrEmpty(host_name) ? "N/A" : host_name);

    // Should have a default value of ""
    String lastUpdatedOn = "";

    // The date is shown in the user's time zone; a null date or an empty converted string leaves
    // "".
    Date lo = lNode.getlastUpDatedDate();

    if (lo != null)
    {
        lastUpdatedOn =
            convertServerToUserTimezoneString(context, lo);

        lastUpdatedOn = JavaUtil.isNullOrEmpty(lastUpdatedOn) ? "" : lastUpdatedOn;
    }

    lMap.put(D_LAST_UPDATED_ON,lastUpdatedOn);

    // The value is an int, so its string is never empty and "" is never chosen here.
    String lastUpdatedBy = new Integer(lNode.getLastUpdatedBy()).toString();

    lMap.put(D_LAST_UPDATED_BY,JavaUtil.isNullOrEmpty(lastUpdatedBy) ? "":lastUpdatedBy);

    String vDomain = lNode.getDomain();

    // Domains might not be available.
    // Put "N/A".
    lMap.put(D_DOMAIN, JavaUtil.isNullOrEmpty(vDomain) ? "N/A" : vDomain);

    String server = lNode.getServerAddress();

    lMap.put(D_SERVER, JavaUtil.isNullOrEmpty(server)?"":server);

    // One connection is taken per row to fill both APPL_TOP values and is returned in the finally
    // block even when a setter throws.
    Connection lConnection = getAppsDatabaseConnection(context,appName);

    try
    {
        lNode.setRunApplTop(lConnection);
        lNode.setPatchApplTop(lConnection);
    }
    finally
    {
        returnAppsDatabaseConnection(context, lConnection);
    }

    String runApplTop = lNode.getRunApplTop();

    // No run APPL_TOP if null.
    lMap.put(D_RUN_APPL_TOP, JavaUtil.isNullOrEmpty(runApplTop) ? "" : runApplTop);

    String patchApplTop = lNode.getPatchApplTop();

    // No patch APPL_TOP if null
    lMap.put(D_PATCH_APPL_TOP, JavaUtil.isNullOrEmpty(patchApplTop) ? "" : patchApplTop);

    //set the Status, ShortDesc, and Select values

    int status = getStatusImageCode(lNode.getStatus());

    //status
    lMap.put(D_STATUS, getStatusImage(context,status));

    //shortDesc
    lMap.put("shortDesc",getStatusImageShortDesc(context,status));

    //select index
    lMap.put("select",String.valueOf(lArrayIndex+lStartIndex+1));

    // These link properties, the node name, target, state code and apps flag, are what
    // doChangeState and the load handlers read back from the selected row.
    ArrayMap linkPageProp = getLinkPageProp(context,page,
                                            lNode,appName);

    // The row key is serialized before index is added, so only the status link carries index.
    lMap.put("key", toStringForRowKey(context,linkPageProp));

    linkPageProp.put(PPN_INDEX, "0");

    lMap.put("stsDest",
    getNavLinkURL(context, page,
          PAGE_NODE_STATUS, CF_VIEW_STATUS,
          linkPageProp));

    lMap.put(makeFunctionDisableKey(CF_VIEW_STATUS),statusViewDisabled);

    // The select value computed above is one-based and absolute. Example: start index 25 and row 0
    // give "26".
    lArray[(lArrayIndex++)] = new DictionaryData(lMap);
  }
    Logger.println(lLogCntx,"Out",0);

    return lArray;
  }

  public static int getStatusImageCode(String status)
    {
      int returnVal;

      // "N" maps to 0, "Y" to 2, and anything else, including null, to 3; no status gives 1.
      if (JavaUtil.areEqual("N", status))
      {
          returnVal = 0;
      }
      else if (JavaUtil.areEqual("Y", status))
      {
          returnVal = 2;
      }
      else
      {
          returnVal = 3;
      }
      return returnVal;

    }

  public static ArrayMap getLinkPageProp(BajaContext context,
                         Page page, Node node,
                         String appName)
  {
      // Builds the properties that identify a node for links and row keys; the apps flag is
      // encoded as Y or N.
      ArrayMap lData = new ArrayMap();

      lData.put(PPN_NODE_NAME, node.getName());

      lData.put("target",appName);

      lData.put(PPN_NODE_STATE_CODE, node.getStateCode());

      String lNodeIsAppsNode;

      if (node.isAppsNode())
          lNodeIsAppsNode = PPN_IS_APPS_NODE_V_YES;
      else
          lNodeIsAppsNode = PPN_IS_APPS_NODE_V_NO;

      lData.put(PPN_IS_APPS_NODE, lNodeIsAppsNode);

      return lData;
  }

  public static EventResult doHideShow(BajaContext context,
                     Page page,
                     PageEvent event)
  {
      String lFunctionName = "doHideShow";
      String lLogCntx = oamLogCntx(clNm,lFunctionName,context);
      Logger.println(lLogCntx,"In",0);
      String lShowHideKey= null;
      int lIndex = -1;
      int lAbsIndex =-1;
      int lStartIndex = -1;
      try
      {
        // The event name decides show or hide, "source" names the component and "value" is the
        // row's index within the current page. The stored key is the absolute index. Example:
        // start index 25 and value 3 store "28".
        String lEventName =event.getName();
         String lSource = event.getParameter("source");
         lShowHideKey = lSource + SHOW_HIDE_COMMON_KEY;
         // A value that is not a number raises NumberFormatException, which the catch turns into
         // an error page.
         lIndex=Integer.parseInt(event.getParameter("value"));
         Hashtable container =getContainer(context);
         ArrayMap lArray ;
         // A negative index is ignored and the page is returned unchanged.
         if(lIndex >=0)
         {
            lStartIndex = getSTART_INDEX(container,UIX_TABLE);
            lAbsIndex=lStartIndex+lIndex;
            //getting from bean
            lArray = (ArrayMap)container.get(lShowHideKey);
            if(lArray == null)
            {
                lArray = new ArrayMap();
                container.put(lShowHideKey,lArray);

            }
            // "show" marks the row TRUE; any other event name removes the mark, which reads as
            // hidden.
            if(lEventName.equals("show"))
                lArray.put(Integer.toString(lAbsIndex),Boolean.TRUE);
            else
                lArray.remove(Integer.toString(lAbsIndex));
        }
      }
      catch (Exception e)
      {
           Logger.println(e,3);
           return createErrorPage(context, e.getMessage());
      }
      Logger.println(lLogCntx,"Out",0);
      return new EventResult(page);
  }

  private static Boolean[] getHideShowRows(BajaContext context)
  {
	 String lFunctionName = "getHideShowRows";
     String lLogCntx = oamLogCntx(clNm,lFunctionName,context);
     Logger.println(lLogCntx,"In",0);
     ArrayMap lArray;
     Boolean[] lArr2D  =null;
     Hashtable container = getContainer(context);
     // Only the "tbl" map is read, whatever source doHideShow stored under.
     lArray =(ArrayMap) container.get(UIX_TABLE+SHOW_HIDE_COMMON_KEY);
     lArr2D = new Boolean[BLOCK_SIZE];
     if(lArray == null)
     {
         for(int i = 0; i < BLOCK_SIZE ; i++)
        {
            lArr2D[i]=Boolean.FALSE;
        }
     }
     else
     {
         int lStartIndex = getSTART_INDEX(container, UIX_TABLE);

         // Absolute indexes of the current window map onto array slots 0 to BLOCK_SIZE-1. Example:
         // start 25 checks keys "25" to "49"; unmarked rows get FALSE.
         for(int i=lStartIndex; i < lStartIndex+BLOCK_SIZE ; i++)
         {
                if(lArray.get(Integer.toString(i))!=null)
                    lArr2D[i-lStartIndex] =  (Boolean)lArray.get(Integer.toString(i));
                else
                    lArr2D[i-lStartIndex] = Boolean.FALSE;
         }

     }
     Logger.println(lLogCntx,"Out",0);
     return lArr2D;

  }

  /*----------------------------------------------------------------------
    *  Handle sorting event.
    *---------------------------------------------------------------------*/
  public static EventResult doSort(BajaContext context,
                   Page page,
                   PageEvent event) throws Throwable
  {
    try
    {
      // Disclosed rows are stored by absolute position, which a new sort invalidates, so they are
      // cleared before the base class sorts.
      removeShowHide(context, event.getParameter("source"));
    }
    catch (Exception e)
    {
      Logger.println(e,3);
      return createErrorPage(context, e.getMessage());
    }
    return OAMHandler.doSort(context, page, event);
}

   protected static int getSTART_INDEX(Hashtable hashtable, String s) {
    // The stored value is one-based, so one is subtracted. Example: 26 gives 25, while a missing
    // value or anything below 1 gives 0.
    Integer integer = (Integer) hashtable.get(append(START_INDEX_KEY, s));
    if(integer == null)
      return 0;
    int i = integer.intValue() - 1;
    if(i < 0)
       return 0;
    return i;
  }

  private static void removeShowHide(BajaContext context, String lSource)  throws Exception {

    Hashtable container = getContainer(context);
    // Only the "tbl" map is cleared, and only when the source is the table or its filter; a null
    // or other source leaves it alone.
    String      lKey    = new StringBuilder().append(UIX_TABLE).append(SHOW_HIDE_COMMON_KEY).toString();

    if ( lSource != null &&
         ( lSource.equals(UIX_TABLE) || lSource.equals(TABLE_FILTER) )
	  ) {
        // Clear the show/hide state when the table or its filter is the source
        if ( container.get(lKey) != null ) {
           container.remove(lKey);
        }
     }
  }

  public static String makeFunctionRenderKey(String key) {
     // Suffix "_R" names a function's render flag in the customization data.
     return new StringBuilder().append(key).append("_R") // NOI18N
         .toString();
 }

 public static String makeFunctionDisableKey(String key) {
     // Suffix "_D" names a function's disabled flag; getMappedList stores it in each row for the
     // status link.
     return new StringBuilder().append(key).append("_D") // NOI18N
         .toString();
 }

 public static EventResult doNext(BajaContext context, Page page,PageEvent event) throws Throwable {
      String methodName = "doNext";
      Logger.println(clNm, methodName, "In", 0);
      // Stores the one-based start index sent by table navigation under the source component. A
      // value that is not a number raises NumberFormatException, which is not caught here.
      // Disclosed rows use absolute indexes, so they stay valid across pages.
      String s = event.getParameter("value");
      Hashtable hashtable = getContainer(context);
      hashtable.put(append(START_INDEX_KEY, event.getParameter("source")), new Integer(s));
      Logger.println(clNm, methodName, "Out", 0);
      return new EventResult(page);
  }



  public static EventResult doSearchHost(BajaContext context,
                           Page page,
                           PageEvent event) throws Throwable
  {
      String lFuncName = "doSearchHost";
      String lFilterForHosts = null;

      String   lChoice          = null;
      String   lFilterInput     = null;
      String   lOperator        = "0";

    String lLogCntx = oamLogCntx(clNm,lFuncName,context);

    Logger.println(lLogCntx,"In",0);
    try
    {

      // The filter key includes the target, so a search on one target system does not prefill
      // another.
      String target = page.getProperty("target");

      lFilterForHosts = clNm + "." + target + "."+ FILTER_KEY;

      Hashtable container = getContainer(context);

      removeShowHide(context, event.getParameter("source"));

      // Get values from the SQL LOV and store it in our internal array store
      // array[0] == Selected value in SQL LOV ('Host Name', etc)
      // array[1] == Text entered by user
      // array[2] == Search operator

      lChoice = event.getParameter("choice");
      // The operator is the search pattern code used by getSearchStringText: 0 contains, 1 exact,
      // 2 starts with, 3 ends with.
      lOperator = event.getParameter("operator");
      lFilterInput = event.getParameter("filterInput");

      String[] array = new String[5];

      array[0] = lChoice;

      // Input is trimmed only when non-empty; otherwise null or "" is stored as received.
      if (!JavaUtil.isNullOrEmpty(lFilterInput)) {
           lFilterInput = lFilterInput.trim();
           array[1] = lFilterInput;
       }
       else {
           array[1] = lFilterInput;
       }

      array[2] = lOperator;
      // The raw choice, input and operator are saved before the filter is built, so
      // getFilterCondition can prefill the search box.
      container.put(lFilterForHosts, array);

    // Set host search criteria

      NodeList lBObj = getBObj(context,page);

      // An empty input or an empty choice removes the filter, so the full list comes back on the
      // next render.
      if ( (JavaUtil.isNullOrEmpty(lFilterInput)) || (JavaUtil.isNullOrEmpty(lChoice)) )
           lBObj.setFilter(null);
      else {
           // The text is upper-cased and then shaped by the operator. Example: operator 2 and "ap"
           // give "AP%", and the choice name picks the Node field through getSortAttrib.
           lFilterInput = getSearchStringText(Integer.parseInt(lOperator), lFilterInput.toUpperCase());
           lBObj.setFilter(setFilterColumn(lFilterInput,getSortAttrib(lChoice)));
      }
    }
    catch (Exception e)
    {
      Logger.println(e,3);
      createErrorPage(context,e.getMessage());
    }

    Logger.println(lLogCntx,"Out",0);

    // The same page is returned whatever happened above, so the next getDataTable call applies the
    // new filter.
    return  new EventResult(page);

  }

  private static String getSearchStringText(int searchPattern, String searchText) {
    // Format the Search String using 'startsWith', 'Contains', etc
     String returnVal = null;
     // Case 0 gives a contains pattern, 1 the text itself, 2 a starts-with pattern and 3 an
     // ends-with pattern; any other code gives null.
     switch (searchPattern)
     {
         case 0:
             returnVal = new StringBuilder().append('%').append(searchText).append('%').toString();
             break;
         case 1:
             returnVal = searchText;
             break;
         case 2:
             returnVal = new StringBuilder().append(searchText).append('%').toString();
             break;
         case 3:
             returnVal = new StringBuilder().append('%').append(searchText).toString();
             break;
     }

     return returnVal;

  }

  /*---------------------------------------------------------------------
  * Helper function that converts a column index "which" provided by user
  * from the page to a Node filter object.
  *---------------------------------------------------------------------*/

 protected static Node setFilterColumn(String srchString, int which)
 {
     Node filter = null;
     // Builds a Node whose only set field is the one the code selects. Codes without a case, such
     // as 5, 19 or -1, give null, and doSearchHost then installs no filter. Example: 16 sets the
     // domain.
     switch(which)
     {
         case 1:
             filter = new Node();
             String value = srchString;
             filter.setName(value);
             break;
         case 2:
             filter = new Node();
             filter.setStatus(srchString);
             break;
         case 3:
             filter = new Node();
             filter.setPlatform(srchString);
             break;
         case 4:
             filter = new Node();
             filter.setDesc(srchString);
             break;
         case 6:
             filter = new Node();
             filter.setState(srchString);
             break;
         case 15:
             filter = new Node();
             filter.setHost(srchString);
             break;
         case 16:
             filter = new Node();
             filter.setDomain(srchString);
             break;
     }

     return filter;

 }

  public static DataObject getFilterCondition(RenderingContext context,
                      String key, String lTitle)
 {

     // The search box defaults to blank with operator "0". Saved values replace them only when the
     // list currently has a filter, so after a view-all or cleared search the box is empty. An
     // exception is logged and the map built so far is still returned.
     ArrayMap map = new ArrayMap(5,5);

     try
     {
          Page page = BajaRenderingContext.getPage(context);

          BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);

          Hashtable container = getContainer(bajaContext);

          NodeList lBObj = getBObj(bajaContext,page);

          String lFilterForHosts = null;

          String   lChoice          = "";
          String   lFilterInput     = "";
          String   lOperator        = "0";

          String   target           = page.getProperty("target");

          lFilterForHosts = clNm + "."+ target + "." + FILTER_KEY;

          String[] array = (String[])container.get(lFilterForHosts); // array[0] == lChoice, array[1] == filter condition, array[2] == operator

          if (array != null) {
              if (lBObj.isFilterSet()) {
                // Pre populate the search box only while a filter is set
                   if (array[0] != null)
                       lChoice  = array[0];

                   if (array[1] != null)
                       lFilterInput = array[1];

                   if (array[2] != null)
                       lOperator = array[2];
               }
           }

          map.put("choice", lChoice);

          map.put("filterInput", lFilterInput);

          map.put("operator",lOperator);

     }
     catch (Exception e)
     {
        Logger.println(e,3);
     }

       DictionaryData lData = new DictionaryData(map);

       OAMSupportUtil.savePage(context,clNm+".getFilterCondition",lData);


       return lData;
 }
}
