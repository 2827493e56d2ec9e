/*
 * Runs a multi-step wizard that creates or edits a subscription. doInitCreate reads the radio
 * choice and redirects to a flow page with the chosen item as a page property. doContinue, doBack
 * and doNext then move a TrainNavigator; the data entered on the station being left is copied into
 * a SubscriptionDetails bean before the move counts. doSubmit writes that bean to the database
 * through an apps connection. Three values are created on first use and then kept in the container
 * returned by getContainer: the page type, the navigator and the bean. All handlers and data
 * object methods rely on sharing these, and the container is cleared only after a successful
 * submit.
 */
package oracle.apps.fnd.oam.bizexcep.handlers.subs;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bizexcep.bobj.subs.DuplicateDataException;
import oracle.apps.fnd.oam.bizexcep.bobj.subs.KBFSubscription;
import oracle.apps.fnd.oam.bizexcep.handlers.HConstants;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.TrainNavigator;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.AppLovHandler;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.CompLovHandler;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.WFRoleLovHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 *  This is the handler for the create subscription.
 */

public class CEKBFSubscriptionHanlder extends OAMHandler
       implements HConstants {

  public static final String RCS_ID =
      "$Header: CEKBFSubscriptionHanlder.java 120.0 2005/05/07 10:10:58 appldev noship $";

  private static final boolean DEBUG = false;

  /**
   * Class label that each method passes to oamLogCntx to build the prefix for its log lines.
   */
  public static final String clNm = "oaobhs.CEKBFSubscriptionHanlder";

  /**
   * Resource keys for the header pattern. getDOHeaderCreateApp picks the edit title unless ACTION
   * is CREATE, and getDOHeaderSelectedItem always uses the create title.
   */
  public static final String TITLE_CREATE_SUBS    = "TITLE_CREATE_SUBS";
  public static final String TITLE_EDIT_SUBS      = "TITLE_EDIT_SUBS";
  /**
   * Serves as the stash key under which getPageType caches its result. It is also the key of the
   * single entry returned by getDOPageType.
   */
  public static final String PAGE_TYPE_FOR_CE = "pageType";

  /**
   * The three values getPageType can return. The select-item value is the fallback for an item
   * code outside 0 to 3.
   */
  public static final String PT_SELECT_ITEM              = "selectItem";
  public static final String PT_CREATE_FOR_APP           = "createForApp";
  public static final String PT_CREATE_FOR_OTH_OR_EDIT   = "createForOthersOrEdit";

  /**
   * Serves as the name of the train given to the TrainNavigator. It is also the "source" value
   * that makes doNext take the station from the event instead of the default next handler.
   */
  public static final String SUB_TRAIN       = "SUB_TRAIN";
  /**
   * Form name passed to every LOV URL builder in getDOLovURLS.
   */
  public static final String FORM_NAME       = "test";
  /**
   * Page property that carries the chosen item code from doInitCreate to the flow pages. Several
   * methods parse it with Integer.parseInt, so it must be a decimal integer there.
   */
  public static final String PP_SELECTED_ITEM  = "item";
  /**
   * Page property whose value "CREATE" or "EDIT" selects the page type, the title and the station
   * offset.
   */
  public static final String PP_ACTION           = "ACTION";


  public static final int STATION_SELECT  = 0;
  public static final int STATION_FILL    = 1;
  public static final int STATION_CONFIRM = 2;

  /* Station Order for Create/Edit Subscription for CE */

  public static final int STATION_SELECT_APP       = 0;
  /**
   * These station numbers, starting at STATION_SELECT_APP = 0, are compared with the navigator
   * index plus an offset from getTrainJumps or getDOHeaderCreateApp, not with the raw index.
   */
  public static final int STATION_SELECT_COMP_TYPE = 1;
  public static final int STATION_ENTER_DETAIL     = 2;
  public static final int STATION_REVIEW_DETAIL    = 3;

  /**
   * Move directions for goBackOrNextStation. DIR_NONE means the new station is read from the event
   * instead of being one step away.
   */
  public static final int DIR_FORWARD = 1 ;
  public static final int DIR_NONE    = 0 ;
  public static final int DIR_BACK    = -1;

  /* Selected item Values * Should match what is passed from the create subscription page*/
  public static final int SELECTED_APP     = 0;
  /**
   * Item codes used in doInitCreate, getPageType, getDOSelectedItem, setOtherDetails,
   * getTrainJumps and getTrainNavigator. Only SELECTED_APP (0) changes the flow; 1 to 3 share the
   * same path in most switches.
   */
  public static final int SELECTED_BF      = 1;
  public static final int SELECTED_ALL     = 2;
  public static final int SELECTED_UNKNOWN = 3;


  /**
   *---------------------------------------------------------------------
   * Handles the selection of a flow by the user in the
   * create subscription page's radio button.
   *---------------------------------------------------------------------
   * Redirects to a different Page based on the selected item.
   *----------------------------------------------------------------------
   */

  public static EventResult doInitCreate(BajaContext context,
                                     Page        page,
                                     PageEvent   event) throws Throwable {
    String _sScope = "doInitCreate";
    String CLASS_METHOD = oamLogCntx(clNm, _sScope, context) ;
    Logger.println(CLASS_METHOD,"In", 0);
    print (event);
    EventResult eResult = null ;
    try
    {
      // The redirect carries the current page's properties, converted by PageUtil.toArrayMap, plus
      // the chosen item under "item". getPageType, getTrainJumps and the data object methods later
      // read that value back.
      ArrayMap lRedirectMap  = PageUtil.toArrayMap(context, page);
      // Value of the radio group on the create subscription page. It is expected to be one of the
      // SELECTED_* codes as a string.
      String   lSrc          = event.getParameter("slct_ap_bf_all");
      Logger.println(CLASS_METHOD," Radio Button selected="+lSrc
                     , 0);

      lRedirectMap.put(PP_SELECTED_ITEM,lSrc);
      // Integer.parseInt throws NumberFormatException for a missing or non-numeric choice. The
      // catch below turns that into an error page instead of a redirect.
      int lItem = Integer.parseInt(lSrc);
      Page    lRedurecetPage;
      String lUrl = null;

      // Only SELECTED_APP gets the application flow. For example, "2" (all) parses to 2 and goes
      // to ce2Step, as does any number outside 0 to 3.
      switch (lItem)
      {
      case SELECTED_APP:
        lUrl ="oam/kbf/subs/ce/createForApp";
        break;
      case SELECTED_BF:
      case SELECTED_ALL:
      case SELECTED_UNKNOWN:
        lUrl = "oam/kbf/subs/ce/ce2Step";
        break;
      default:
        lUrl = "oam/kbf/subs/ce/ce2Step";
      }
      lRedurecetPage =  PageUtil.generateRedirectPage(context,
          lUrl,lRedirectMap);
      // The event result is the redirect page, so the browser leaves the selection page with the
      // map above as its properties.
      eResult        = new EventResult(lRedurecetPage);


    }
    catch(Exception e)
    {
      Logger.println(e,0);
      eResult = createErrorPage(context,e.getMessage());
    }
    finally
    {
      Logger.println(CLASS_METHOD, "Out", 0);

    }
    return eResult;
  }

  /**
   *---------------------------------------------------------------------
   * Navigation handler for Subscription creation/edit. Calls coming
   * from the subscription train update the current station from the
   * event; all other calls go to the default next handler.
   *----------------------------------------------------------------------
   */

  public static EventResult doNext(BajaContext context,
                                   Page        page,
                                   PageEvent   event) throws Throwable {

    String _sScope = "doNext";
    String CLASS_METHOD = oamLogCntx(clNm, _sScope, context) ;
    Logger.println(CLASS_METHOD,"In", 0);
    print (event);
    EventResult eResult = null ;
    try
    {
      String lSrc          = event.getParameter("source");
      Logger.println(CLASS_METHOD,"***RmT lSrc:"+lSrc, 0);

      // A post from the train widget names its target station in the event, so DIR_NONE tells
      // goBackOrNextStation to call updateStation rather than step one station.
      if (JavaUtil.areEqual(lSrc,SUB_TRAIN))
      {
        eResult = goBackOrNextStation(DIR_NONE,context,page,event);
      }
      else
      {
        // Any other source falls back to the base OAMHandler navigation, and this class keeps no
        // train state for it.
        eResult = OAMHandler.doNext(context,page,event);
      }
    }
    catch(Exception e)
    {
      Logger.println(e,0);
      eResult = createErrorPage(context,e.getMessage());
    }
    finally
    {
      Logger.println(CLASS_METHOD, "Out", 0);

    }
    return eResult;
  }


  /**
   *---------------------------------------------------------------------
   * Moves the train page to the next station.
   *----------------------------------------------------------------------
   */

  public static EventResult doContinue(BajaContext context,
                                         Page        page,
                                         PageEvent   event) throws Throwable {
    // Passing DIR_FORWARD makes the navigator step one station ahead. trainMove then stores the
    // data of the station left and may undo the move.
    return goBackOrNextStation(DIR_FORWARD,context,page,event);
  }
  /**
   *---------------------------------------------------------------------
   * Moves the train page back to the previous station.
   *----------------------------------------------------------------------
   */

  public static EventResult doBack(BajaContext context,
                                   Page        page,
                                   PageEvent   event) throws Throwable
  {
    // Passing DIR_BACK makes the navigator step one station back. On some stations trainMove still
    // saves the data just left, so going back does not lose entries.
    return goBackOrNextStation(DIR_BACK,context,page,event);
  }
  /**
   *---------------------------------------------------------------------
   * The submit action for the create subscription Page. This method
   * creates the subscription.
   *---------------------------------------------------------------------
   * Creates a information page after a successful subscription
   *----------------------------------------------------------------------
   */

  public static EventResult doSubmit(BajaContext context,
                                     Page        page,
                                     PageEvent   event) throws Throwable {

    Connection lAppsConnection = null;
    String _sScope = "doSubmit";
    String CLASS_METHOD = oamLogCntx(clNm, _sScope, context) ;
    Logger.println(CLASS_METHOD,"In", 0);
    EventResult eResult = null ;
    try
    {
      // The target is decoded from the page and used both to get the apps connection and as a
      // property of the page shown next.
      String lTarget            =
      PageUtil.getDecodedPageProperty(context,page,"target");
      // get the bean from stash.
      SubscriptionDetails lSubDetails = getSubscriptionDetails(context);
      // get the apps db in order to call the createSubscription method.
      lAppsConnection = getAppsDatabaseConnection(context,lTarget);
      // Writes the bean gathered over all train steps. A duplicate subscription surfaces as
      // DuplicateDataException, handled by the first catch.
      lSubDetails.createSubscription(lAppsConnection);
      ArrayMap lValueMap = new ArrayMap();
      lValueMap.put("target",lTarget);
      // The information page leads to the subscription page for the same target. It shows the
      // localized success text looked up below.
      Page lNextPage = PageUtil.generateRedirectPage(context,
      "oam/kbf/subs/subscription",lValueMap);
      String lSucessNotif= BajaUtil.getResourceBundleString("SUCESS_NOTIF_SETUP",
                                                   "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",context);
      // Only this success path reaches removeContainer. Both catch branches skip it, so the bean
      // and navigator stay in the stash after a failed submit.
      eResult = createInformationPage(context,lNextPage,lSucessNotif,null);
      // Remove the Stash
      removeContainer(context);
    }
    catch (DuplicateDataException e)
    {
      // Caught ahead of the general Exception handler, so a duplicate gets the localized "already
      // exists" message instead of the raw exception text.
      Logger.println(e,0);
      eResult = createErrorPage(context,
                                BajaUtil.getResourceBundleString("FAIL_ADD_SUBS_EXIST",
      "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",context));
    }
    catch(Exception e)
    {
      Logger.println(e,0);
      eResult = createErrorPage(context,e.getMessage());
    }
    finally
    {
      // The connection is handed back in every case once it was obtained, including after either
      // catch. It stays null if getAppsDatabaseConnection itself failed.
      if (lAppsConnection != null)
      {
        returnAppsDatabaseConnection(context,lAppsConnection);
      }
      Logger.println( CLASS_METHOD, "Out", 0);
    }
    return eResult;
  }


  /**
   *---------------------------------------------------------------------
   * The actual handler which handles next/prev from the train navigator.
   *---------------------------------------------------------------------
   * Moves the train in the given direction, or updates the station from
   * the event when no direction is given. If the data of the step cannot
   * be set, the train is put back on the station it was on.
   *----------------------------------------------------------------------
   */

  public static EventResult goBackOrNextStation(int pDirection,
                                 BajaContext context,
                                 Page        page,
                                 PageEvent   event) throws Throwable
  {
    String _sScope      = "goBackOrNextStation";
    String CLASS_METHOD = oamLogCntx(clNm, _sScope, context) ;
    Logger.println( CLASS_METHOD,"In", 0);
    Logger.println(CLASS_METHOD,"pDirection ="+pDirection, 0);
    print (event);
    EventResult eResult  = null ;
    try {
      // Clean the error container as the new page is being formed.
       removeErrDataContainer(context);
       // The navigator comes from the stash, so its current station persists between requests of
       // the same flow.
       TrainNavigator lNav = getTrainNavigator(context,page);
       // The index before the move is kept so the move can be undone when the step's data cannot
       // be stored.
       int lCurrentStation = lNav.getCurrentStaionIndex();
       if (pDirection == DIR_BACK)
       {
         lNav.moveToPreviousStation();
       }
       else if (pDirection == DIR_FORWARD)
       {
         lNav.moveToNextStation();
       }
       else
       {
         // DIR_NONE, as sent by doNext for train posts, lets the event pick the station. This can
         // be more than one station away.
         lNav.updateStation(context,event);
       }
       //Check if the train moved
       if (!trainMove(lCurrentStation,lNav.getCurrentStaionIndex(),context,page,event))
       {
         // trainMove returned false, meaning the bean rejected the data of the step just left. The
         // navigator is then put back on the saved index, so the same station renders again.
         Logger.println(CLASS_METHOD,"Error:Train Didn't move", 0);
         // Set the station back.
         lNav.moveToStation(lCurrentStation);
       }
       // Whether or not the train moved, the same page is rendered again, and its data object
       // methods read the navigator's new state.
       eResult = new EventResult(page);
    }
    catch(Exception e)
    {
      // print the stack trace
      Logger.println(e,0);
      // Route to Error Page.
      eResult = createErrorPage(context,e.getMessage());
    }
    finally
    {
      Logger.println(CLASS_METHOD, "Out", 0);
    }
    return eResult;
  }

  /**
   *---------------------------------------------------------------------
   * Dataobject Method (renderingcontext)
   *---------------------------------------------------------------------
   * Get the PageType.
   *----------------------------------------------------------------------
   */


  public static DataObject getDOPageType(RenderingContext rcontext,
                                      String        name,
                                      String        value)
  {
    String _sScope      = "getDOPageType";
    String CLASS_METHOD = oamLogCntx(clNm, _sScope, rcontext) ;
    Logger.println( CLASS_METHOD,"In", 0);
    // Builds a one-entry dictionary, "pageType" mapped to one of the PT_* values, for the page
    // template.
    DataObject dObj = new DictionaryData();
    // getPageType decides the value on first use and caches it, so every later render of the flow
    // sees the same page type.
    String lPageType =  getPageType(BajaRenderingContext.getBajaContext(rcontext) ,
                                                BajaRenderingContext.getPage(rcontext));
    ((DictionaryData)dObj).put(PAGE_TYPE_FOR_CE,lPageType);
    Logger.println( CLASS_METHOD, "Out", 0);
    return dObj;
  }
  /**
   *---------------------------------------------------------------------
   * Dataobject Method (renderingcontext)
   *---------------------------------------------------------------------
   * Get the current  Station Indexes.
   *----------------------------------------------------------------------
   */

  public static DataObject getDOTrainNavIndexes(RenderingContext rcontext,
                                                String        name,
                                                String        value)
  {
    // Delegates to the navigator shared through the stash. Rendering therefore reflects any move
    // made by the last handler call.
    TrainNavigator lNav = getTrainNavigator(BajaRenderingContext.getBajaContext(rcontext),
                      BajaRenderingContext.getPage(rcontext));
    return lNav.getDOTrainNavIndexes(rcontext,name,value);
  }

  /**
   *---------------------------------------------------------------------
   * Dataobject Method (renderingcontext)
   *---------------------------------------------------------------------
   * Get the button hide/show map.
   *----------------------------------------------------------------------
   */
  public static DataObject getDOButtonsRenderMap(RenderingContext rcontext,
                                      String        name,
                                      String        value)
  {
    // Which buttons show is decided by the stashed navigator for its current station.
    TrainNavigator lNav = getTrainNavigator(BajaRenderingContext.getBajaContext(rcontext),
                      BajaRenderingContext.getPage(rcontext));
    return lNav.getDOButtonsRenderMap(rcontext,name,value);
  }

  /**
   *---------------------------------------------------------------------
   * Get the page type, computed once and kept in the stash.
   *----------------------------------------------------------------------
   */
  public static String getPageType(BajaContext context, Page page) {

    String _sScope      = "getDOPageType";
    String CLASS_METHOD = oamLogCntx(clNm, _sScope, context) ;
    Logger.println( CLASS_METHOD,"In", 0);
    String lPageType  = null;
    // The container is shared with getTrainNavigator and getSubscriptionDetails, and the page type
    // is cached in it under "pageType".
    Hashtable stash = getContainer(context);
    lPageType       = (String)stash.get(PAGE_TYPE_FOR_CE);
    // Computed only while nothing is cached. After that, a change of ACTION or item on later pages
    // has no effect until the container is removed.
    if(lPageType == null)
    {
      String lAction =
      PageUtil.getDecodedPageProperty(context,page,PP_ACTION);
      // EDIT always takes the others/edit layout, whatever item code the page carries.
      if (JavaUtil.areEqual(lAction,"EDIT"))
      {
        lPageType = PT_CREATE_FOR_OTH_OR_EDIT;
      }
      else
      {
        // This reads the raw page property, not the decoded one. There is no catch here, so a
        // missing or non-numeric item throws to the caller.
        int lItem      = Integer.parseInt(page.getProperty(PP_SELECTED_ITEM));
        switch (lItem)
        {
        case SELECTED_APP:
          lPageType = PT_CREATE_FOR_APP;
          break;
        case SELECTED_BF:
        case SELECTED_ALL:
        case SELECTED_UNKNOWN:
          lPageType = PT_CREATE_FOR_OTH_OR_EDIT;
          break;
        // A number outside 0 to 3, such as 7, yields the select-item page type.
        default:
          lPageType = PT_SELECT_ITEM;
        }
      }
      // Only the first computed value is stored, keyed by the same name that getDOPageType uses in
      // its dictionary.
      stash.put(PAGE_TYPE_FOR_CE,lPageType);
    }
    Logger.println( CLASS_METHOD, "Out", 0);
    return lPageType;
  }


  /**
   *---------------------------------------------------------------------
   * Dataobject Method (renderingcontext)
   *---------------------------------------------------------------------
   * Return the map of the selected item from the query.
   *----------------------------------------------------------------------
   */
  public static DataObject getDOSelectedItem(RenderingContext rcontext,
                                             String        name,
                                             String        value)
  {
    String _sScope = "getDOSelectedItem";
    String CLASS_METHOD = oamLogCntx(clNm, _sScope, rcontext) ;
    Logger.println(CLASS_METHOD,"In", 0);
    BajaContext context = BajaRenderingContext.getBajaContext(rcontext);
    Page        page     = BajaRenderingContext.getPage(rcontext);
    // "app" is the fallback, so a missing, empty or out-of-range item still marks the application
    // choice as selected.
    String lItemName = "app";
    String lSelectedItem = page.getProperty(PP_SELECTED_ITEM);
    int lItem = 0;
    // A null or empty property leaves lItem at 0 (SELECTED_APP). A non-numeric value throws
    // NumberFormatException.
    if (! JavaUtil.isNullOrEmpty(lSelectedItem))
    lItem = Integer.parseInt(lSelectedItem);
    // Values outside 0 to 3 match no case and keep "app".
    switch (lItem)
    {
      case SELECTED_APP:
        lItemName = "app";
        break;
      case SELECTED_BF:
        lItemName = "bf";
        break;
      case SELECTED_ALL:
        lItemName = "all";
        break;
      case SELECTED_UNKNOWN:
        lItemName = "unknown";
        break;
    }

    // The map holds a single entry, for example "bf" mapped to "true" for item 1, so the template
    // can check the matching radio button.
    ArrayMap m      = new ArrayMap();
    m.put(lItemName,"true");
    Logger.println(CLASS_METHOD,"lItemName: "+lItemName,0);
    Logger.println(CLASS_METHOD, "Out", 0);
    return new DictionaryData(m);
  }
  /**
   *---------------------------------------------------------------------
   * Dataobject Method (renderingcontext)
   *---------------------------------------------------------------------
   * Return the data object for the input boxes present in the page
   *----------------------------------------------------------------------
   */
  public static DataObject getDORenderedInputBoxes(RenderingContext rcontext,
                                                 String        name,
                                                 String        value) {

      BajaContext context = BajaRenderingContext.getBajaContext(rcontext);
      Page        page     = BajaRenderingContext.getPage(rcontext);
      // This uses the decoded property, unlike getPageType, and parses it with no fallback, so the
      // item must be present and numeric here.
      String lSelectedItem = PageUtil.getDecodedPageProperty(context,page,PP_SELECTED_ITEM);
      int lItem = Integer.parseInt(lSelectedItem);
      SubscriptionDetails lSubDetails = getSubscriptionDetails(context);
      return lSubDetails.getDORenderedInputBoxes(lItem,rcontext,name,value);
  }
  /**
   *---------------------------------------------------------------------
   * Dataobject Method (renderingcontext)
   *---------------------------------------------------------------------
   * Return the data object for the component type list
   *----------------------------------------------------------------------
   */
  public static DataObject getDOCompTypeList(RenderingContext context,
                                             String name,
                                             String value)
  {
      BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
      // The bean comes from the stash, so the list reflects values stored by earlier train steps
      // in this flow.
      SubscriptionDetails lSubDetails = getSubscriptionDetails(bajaContext);
      return lSubDetails.getDOCompTypeList(context,name,value);
  }

  /**
   *---------------------------------------------------------------------
   * Dataobject Method (renderingcontext)
   *---------------------------------------------------------------------
   * Return the data object for the severity list
   *----------------------------------------------------------------------
   */
  public static DataObject getDOSeverityList(RenderingContext context,
                                             String name,
                                             String value)
  {
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    // Delegates to the same stashed bean that trainMove fills and doSubmit writes.
    SubscriptionDetails lSubDetails = getSubscriptionDetails(bajaContext);
    return lSubDetails.getDOSeverityList(context,name,value);
  }

  /**
   *---------------------------------------------------------------------
   * Dataobject Method (renderingcontext)
   *---------------------------------------------------------------------
   * Return the data object for the category list
   *----------------------------------------------------------------------
   */

  public static DataObject getDOCategoryList(RenderingContext context,
                                            String name,
                                            String value)
  {
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    // The category list comes from the shared subscription bean.
    SubscriptionDetails lSubDetails = getSubscriptionDetails(bajaContext);
    return lSubDetails.getDOCategoryList(context,name,value);
  }

  /**
   *---------------------------------------------------------------------
   * Dataobject Method (renderingcontext)
   *---------------------------------------------------------------------
   * Return the data object for the subscription data
   *----------------------------------------------------------------------
   */

  public static DataObject getDOSubscriptionData(RenderingContext context,
                                            String name,
                                            String value)
  {
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    // Data for the entry stations is read from the stashed bean, so values entered before a back
    // move are shown again.
    SubscriptionDetails lSubDetails = getSubscriptionDetails(bajaContext);
    return lSubDetails.getDOSubscriptionData(context,name,value);
  }
  /**
   *---------------------------------------------------------------------
   * Dataobject Method (renderingcontext)
   *---------------------------------------------------------------------
   * Return the data object for the subscription data to review
   *----------------------------------------------------------------------
   */

  public static DataObject getDOSubscriptionDataForReview(RenderingContext context,
                                                   String name,
                                                   String value)
  {
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    // The review station shows what the bean holds after the last trainMove stored the detail
    // step.
    SubscriptionDetails lSubDetails = getSubscriptionDetails(bajaContext);
    return lSubDetails.getDOSubscriptionDataForReview(context,name,value);
  }

  /**
   *---------------------------------------------------------------------
   * Dataobject Method (renderingcontext)
   *---------------------------------------------------------------------
   * Return the data object for the lov urls.
   *----------------------------------------------------------------------
   */

  public static DataObject getDOLovURLS(RenderingContext context,
                                            String name,
                                            String value)
  {
    BajaContext bajaContext       = BajaRenderingContext.getBajaContext(context);
    Page        page              = BajaRenderingContext.getPage(context);
    // All three LOV URLs are built for the same decoded target.
    String lTarget                = PageUtil.getDecodedPageProperty(bajaContext,
                                                                    page,
                                                                    "target");
    ArrayMap lDataMap = new ArrayMap();
    // The keys "userLov", "appLov" and "compLov" are the names the page reads from the returned
    // dictionary.
    String lUserLovUrl = WFRoleLovHandler.getLovURL(lTarget,FORM_NAME,context,
                                       name,value);
    lDataMap.put("userLov",lUserLovUrl);
    String lAppLOVURL = AppLovHandler.
                        getLovURLForAppId(lTarget,FORM_NAME,context,name,value);
    lDataMap.put("appLov",lAppLOVURL);
    SubscriptionDetails lSubDetails = getSubscriptionDetails(bajaContext);
    // The component LOV is narrowed by the application id and component type already stored in the
    // bean. It therefore depends on the earlier steps of the train.
    KBFSubscription lBO = lSubDetails.getBOBj();
    String lCompLOVUrl = CompLovHandler.
                       getLovURL(lTarget,lBO.getAppId(),lBO.getCompType(),
    FORM_NAME,context,name,value);
    lDataMap.put("compLov",lCompLOVUrl);
    return new DictionaryData(lDataMap);
  }

  /**
   *---------------------------------------------------------------------
   * Stores the data of the step being left into the subscription bean.
   * Returns false if the data could not be set.
   *---------------------------------------------------------------------
   */


 public static boolean trainMove(int pCurrentIndex,int pLatestIndex,BajaContext context, Page page,PageEvent event) throws Exception
 {
    String _sScope = "trainMove";
    String CLASS_METHOD = oamLogCntx(clNm, _sScope, context) ;
    Logger.println( CLASS_METHOD,"In", 0);
    // Staying on the same station, or any station change this method does not map, counts as
    // success and stores nothing.
    boolean lAdvanced = true;
    if (pCurrentIndex != pLatestIndex)
    {
      // First Calculate the jumps needed for this object.
      int lJumps = getTrainJumps(context,page);
      // The offset turns the navigator index into a STATION_* number. For example, when not
      // creating for an application the offset is 2, so navigator index 1 means
      // STATION_REVIEW_DETAIL (3).
      int lLatestIndex = pLatestIndex + lJumps ;
      // Direction is inferred from the two indexes only. A jump of several stations is treated
      // like one step, and only the destination decides which data is stored.
      SubscriptionDetails lSubDetails = getSubscriptionDetails(context);

      // Default value as we are moving forward
      boolean lIsForward = true;
      // Check if we are moving forward or backward.
      if (pCurrentIndex > pLatestIndex)
      {
        // we are moving backward
        lIsForward =false;
      }

      // Forward into component type selection, for example 0 to 1 with offset 0, stores the
      // application picked on the first station.
      if (lIsForward && lLatestIndex == STATION_SELECT_COMP_TYPE)
      {
        // Storing application details needs an apps connection, which is returned to the pool
        // right after the call.
        Connection lAppsConnection = getAppConnection(context,page);
        lAdvanced = lSubDetails.setAppDetails(context, event, lAppsConnection);
        returnAppsDatabaseConnection(context,lAppsConnection);
      }
      else if (lIsForward && lLatestIndex == STATION_ENTER_DETAIL ||
           (! lIsForward && lLatestIndex == STATION_SELECT_APP))
      {
        // Leaving the component type station stores it. This happens forward to details (1 to 2)
        // and also back to the application station (1 to 0).
        lAdvanced = lSubDetails.setCompType(context,event);
      }
      else if (lIsForward && lLatestIndex == STATION_REVIEW_DETAIL ||
          (! lIsForward && lLatestIndex == STATION_SELECT_COMP_TYPE))
      {
        // Leaving the detail station, either forward to review or back to component type, stores
        // the details. The direction flag is passed on so the bean knows which way the train
        // moves.
        Connection lAppsConnection = getAppConnection(context,page);
        // With offset 2, a forward move 0 to 1 gives 3, which reaches this branch. A backward move
        // 1 to 0 gives 2, which matches no branch and so stores nothing.
        lAdvanced = setOtherDetails(lSubDetails,context,page,event,lAppsConnection,lIsForward);
        returnAppsDatabaseConnection(context,lAppsConnection);
      }
      // Print the bean values.
      lSubDetails.debugPrint(context);
    }
    Logger.println( CLASS_METHOD, "Out", 0);
    return lAdvanced;
 }

  /**
   * Chooses the detail setter on the bean according to the item code on the page and returns that
   * setter's result. It does not use the navigator.
   */
  public static boolean setOtherDetails(SubscriptionDetails pDetails,BajaContext context, Page page,PageEvent event,
                                      Connection pConnection,boolean pIsForward)
  {
    String _sScope = "setOtherDetails";
    String CLASS_METHOD = oamLogCntx(clNm, _sScope, context) ;
    Logger.println( CLASS_METHOD,"In", 0);

       // Based on Application Type Set the Details.
       int lSelectedItem = Integer.
                           parseInt(page.getProperty(PP_SELECTED_ITEM));
       // An item code outside 0 to 3 calls no setter and reports success.
       boolean lReturn = true;
       // based on Selected item we need to set the details to the pubject bean
        switch (lSelectedItem)
        {
          // Each setter reads its own fields from the event. Application, business flow, all and
          // unknown subscriptions have different inputs.
          case SELECTED_APP:
           lReturn = pDetails.setOtherDetailsApp(context,event,pConnection,pIsForward);
          break;
          case SELECTED_BF:
            lReturn = pDetails.setKBFDetails(context,event,pConnection,pIsForward);
          break;
          case SELECTED_ALL:
            lReturn = pDetails.setOtherDetailsAll(context,event,pConnection,pIsForward);
          break;
          case SELECTED_UNKNOWN:
            lReturn = pDetails.setOtherDetailsUnknown(context,event,pConnection,pIsForward);
          break;
          default:
        }
    Logger.println( CLASS_METHOD, "Out", 0);
    return lReturn ;
  }

  /**
   * Gives the offset that trainMove adds to the navigator index to get a STATION_* number. It is 0
   * only when creating for an application, since that flow starts at STATION_SELECT_APP; otherwise
   * it is 2, starting at STATION_ENTER_DETAIL.
   */
  public static int getTrainJumps(BajaContext context, Page page)
  {
    String _sScope = "getTrainJumps";
    String CLASS_METHOD = oamLogCntx(clNm, _sScope, context) ;
    Logger.println( CLASS_METHOD,"In", 0);
    // EDIT and any action other than CREATE keep the offset 2, whatever the item is.
    int lJumps = 2;
    String lAction =
    PageUtil.getDecodedPageProperty(context,page,PP_ACTION);
    // For CREATE the item must parse as an integer, otherwise NumberFormatException reaches the
    // caller.
    if (JavaUtil.areEqual(lAction,"CREATE"))
    {
      // Based on the Application Id.
      int lItem      = Integer.parseInt(
                       PageUtil.getDecodedPageProperty(context,page,PP_SELECTED_ITEM));

      switch (lItem)
      {
      case SELECTED_APP:
        lJumps = 0;
      break;
      default:
        lJumps = 2;
      }
    }
    Logger.println( CLASS_METHOD, "Out", 0);
    return lJumps;
  }

  /**
   * Resolves the decoded "target" page property to an apps connection. The caller must hand it
   * back with returnAppsDatabaseConnection, as trainMove does.
   */
  public static Connection getAppConnection(BajaContext context,Page page) throws Exception
  {
    String lTarget = PageUtil.getDecodedPageProperty(context,page,"target");
    return getAppsDatabaseConnection(context,lTarget);
  }

  /**
   * Returns the navigator cached in the stash, creating it on first use. Every handler and data
   * object method in the flow therefore works on one navigator.
   */
  private static TrainNavigator getTrainNavigator(BajaContext context, Page page)
  {
    String _sScope      = "getTrainNavigator";
    String CLASS_METHOD = oamLogCntx(clNm, _sScope, context) ;
    Hashtable stash             = getContainer(context);
    String lKey = "TRAIN_NAVIGATOR";
    // Once cached, the navigator is reused as it stands, so ACTION and item on later pages do not
    // change its construction.
    TrainNavigator trainnavigator = (TrainNavigator)stash.get(lKey);
    if(trainnavigator == null)
    {
      //Calculate the jumps for the element
     int lJumps = 2;
     // The second constructor argument is 4 for CREATE with SELECTED_APP and 2 in every other
     // case, including EDIT.
     String lAction =
      PageUtil.getDecodedPageProperty(context,page,PP_ACTION);
     if (JavaUtil.areEqual(lAction,"CREATE"))
     {
       // Based on the Application Id.
       int lItem      = Integer.parseInt(
                       PageUtil.getDecodedPageProperty(context,page,PP_SELECTED_ITEM));

       switch (lItem)
       {
       case SELECTED_APP:
         // Only item 0 changes the count. Items 1 to 3 keep 2.
         lJumps = 4;
         break;
       }
     }
     // The train name SUB_TRAIN is the same value doNext compares with the event's source.
     trainnavigator  = new TrainNavigator(SUB_TRAIN,lJumps);
     stash.put(lKey, trainnavigator);
    }
    return trainnavigator;
  }

  /**
   * Returns the one SubscriptionDetails bean kept in the stash, creating it on first use. The
   * train steps fill it, the data object methods read it and doSubmit writes it.
   */
  private static SubscriptionDetails getSubscriptionDetails(BajaContext context)
  {
    String _sScope = "SubscriptionDetails";
    String CLASS_METHOD = oamLogCntx(clNm, _sScope, context) ;
    Hashtable stash             = getContainer(context);
    // The key is "oaobhs.SubscriptionDetails", built from the class's simple name.
    String lKey ="oaobhs."+SubscriptionDetails.class.getSimpleName();
    SubscriptionDetails subDetails = (SubscriptionDetails)stash.get(lKey);
    // A new, empty bean is stored only when none exists, so entered values persist until the
    // container is removed.
    if(subDetails == null)
    {
      subDetails  = new SubscriptionDetails();
      stash.put(lKey, subDetails);
    }
    return subDetails;
  }

  /**
   *---------------------------------------------------------------------
   * Needs to be implemented.
   *---------------------------------------------------------------------
   */

  public static EventResult createEditSubscription(BajaContext context,
                                   Page        page, PageEvent   event) throws Throwable
  {
    String _sScope      = "createEditWorkShift";
    String CLASS_METHOD = oamLogCntx( clNm, _sScope, context);
    Logger.println(CLASS_METHOD, "In", 0);
    EventResult eResult = null ;

    Logger.println( CLASS_METHOD, "Out", 0);
    return eResult;
  }
  private static EventResult upDateWorkshift(BajaContext context,
                                    KBFSubscription pSetupBO,
                                    Connection    appConn) throws Throwable
  {
    String _sScope = "upDateWorkshift";
    String CLASS_METHOD = oamLogCntx(clNm,  _sScope, context) ;
    Logger.println(CLASS_METHOD, "In", 0);
    EventResult eResult = null ;

    Logger.println(CLASS_METHOD, "Out", 0);
    return eResult;
  }

  public static DataObject getCreateWorkShiftData(RenderingContext rcontext,
                                             String        name,
                                             String        value)
  {
    String _sScope = "getCreateWorkShiftData";
    String CLASS_METHOD = oamLogCntx(clNm, _sScope, rcontext) ;
    Logger.println(CLASS_METHOD, "In" ,0);
    DataObject rDataObject = null;
    Logger.println(CLASS_METHOD, "Out", 0);
    return rDataObject;
  }
  /**
   *---------------------------------------------------------------------
   * Dataobject Method (renderingcontext)
   *---------------------------------------------------------------------
   * Get the Page Header for the Subscribe page from target.
   *----------------------------------------------------------------------
   */


  public static DataObject getDOHeaderSelectedItem(RenderingContext rcontext,
                                      String        name,
                                      String        value)
  {
    BajaContext context = BajaRenderingContext.getBajaContext(rcontext);
    Page        page     = BajaRenderingContext.getPage(rcontext);
    DataObject dObj = new DictionaryData();
    String lHeader;
    String lTarget            =
      PageUtil.getDecodedPageProperty(context,page,"target");
    // The localized SELECT_ITEM text fills {1} of the header pattern, and the target fills {0}.
    String lItem = BajaUtil.getResourceBundleString("SELECT_ITEM",
                                           "oracle.apps.fnd.oam.resources.OAMResourceBundle",context);
    String lSubscProp = null;
   // This header always uses the create title, since the item selection page starts a create flow.
   lSubscProp = TITLE_CREATE_SUBS;
    lHeader = BajaUtil.getResourceBundleString(lSubscProp,
                                                   "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",context);
    // MessageFormat substitutes by position, so the pattern for TITLE_CREATE_SUBS must use {0} for
    // the target and {1} for the item label here.
    Object[] lMessageArg = {lTarget, lItem};
    ((DictionaryData)dObj).put("header",(new MessageFormat(lHeader)).format(lMessageArg));
    return dObj;
  }

  public static DataObject getDOHeaderCreateApp(RenderingContext rcontext,
                                      String        name,
                                      String        value)
  {
    String _sScope = "getDOHeaderCreateApp";
    String CLASS_METHOD = oamLogCntx(clNm, _sScope, rcontext) ;
    Logger.println(CLASS_METHOD,"In", 0);
    BajaContext context = BajaRenderingContext.getBajaContext(rcontext);
    Page        page     = BajaRenderingContext.getPage(rcontext);
    DataObject dObj = new DictionaryData();
    String lHeader;
    String lTarget            =
      PageUtil.getDecodedPageProperty(context,page,"target");
    // Reading the index creates the navigator if it is not yet in the stash, with the counts
    // chosen in getTrainNavigator.
    int lCurrentIndex = getTrainNavigator(context,page).getCurrentStaionIndex();
    String lAction =
      PageUtil.getDecodedPageProperty(context,page,PP_ACTION);
    String lStepName;
    // This offset mirrors getTrainJumps: 0 for creating for an application, 2 otherwise, and it
    // maps the index to a STATION_* number.
    int lJumps  = 2;
    // The edit title stays unless ACTION is exactly CREATE.
    String lSubscProp = TITLE_EDIT_SUBS;
    Logger.println(CLASS_METHOD,"HEADER:"+lSubscProp, 0);
    // For CREATE the item must be numeric, or parseInt throws, since there is no catch in this
    // method.
    if (JavaUtil.areEqual(lAction,"CREATE"))
    {
      Logger.println(CLASS_METHOD,"HEADER:"+lSubscProp, 0);
      lSubscProp = TITLE_CREATE_SUBS;
      int lItem = Integer.parseInt(
            PageUtil.getDecodedPageProperty(context,page,PP_SELECTED_ITEM));
      if (lItem == SELECTED_APP)
      {
        lJumps = 0;
      }
      Logger.println(CLASS_METHOD,"lJump:"+lJumps, 0);
    }
    lHeader = BajaUtil.getResourceBundleString(lSubscProp,
                                                 "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",context);
    Logger.println(CLASS_METHOD,"HEADER:"+lHeader, 0);
    lStepName = null;
    // For example, when editing at navigator index 1, 1 + 2 = 3 gives the SUMMARY step name. A sum
    // outside 0 to 3 leaves the step name null.
    switch (lCurrentIndex + lJumps )
    {
      case STATION_SELECT_APP:
       lStepName = BajaUtil.getResourceBundleString("APPLICATION",
                                           "oracle.apps.fnd.oam.resources.OAMResourceBundle",context);
      break;
      case STATION_SELECT_COMP_TYPE:
        lStepName = BajaUtil.getResourceBundleString("BF_COMPONENT_TYPE",
                                   "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",context);
      break;
      case STATION_ENTER_DETAIL:
        lStepName = BajaUtil.getResourceBundleString("DETAILS",
                                            "oracle.apps.fnd.oam.resources.OAMResourceBundle",context);
      break;
      case STATION_REVIEW_DETAIL:
        lStepName = BajaUtil.getResourceBundleString("SUMMARY","oracle.apps.fnd.oam.resources.OAMResourceBundle",context);
      break;
    }
    // The argument order here is step name then target, the reverse of getDOHeaderSelectedItem. A
    // null step name is formatted by MessageFormat as the text "null".
    Object[] lMessageArg = {lStepName, lTarget};
    MessageFormat mf = new MessageFormat(lHeader);
    ((DictionaryData)dObj).put("header",mf.format(lMessageArg));
    Logger.println(CLASS_METHOD,"HEADER:"+mf, 0);
    Logger.println( CLASS_METHOD, "Out", 0);
    return dObj;
  }

  /**
   *---------------------------------------------------------------------
   * Dataobject Method (renderingcontext)
   *---------------------------------------------------------------------
   * Get the Page Header for the select item page from target.
   *----------------------------------------------------------------------
   */
  public static DataObject getDOHeaderSelectItem(RenderingContext rcontext,
                                      String        name,
                                      String        value)
  {
    BajaContext context = BajaRenderingContext.getBajaContext(rcontext);
    Page        page     = BajaRenderingContext.getPage(rcontext);
    DataObject dObj = new DictionaryData();
    String lHeader;
    String lTarget            =
      PageUtil.getDecodedPageProperty(context,page,"target");
    lHeader = BajaUtil.getResourceBundleString("TITLE_SELECT_ITEM",
                                      "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",context);
    // The TITLE_SELECT_ITEM pattern receives only the target, as {0}.
    Object[] lMessageArg = {lTarget};
    ((DictionaryData)dObj).put("header",(new MessageFormat(lHeader)).format(lMessageArg));
    return dObj;
  }


  /**
   *  ----------------------------------------------------------------------------
   *    This method returns label texts to be displayed next to select buttons
   *    in LOV column fields in search and select subscription page
   *  ----------------------------------------------------------------------------
   */
  public static DataObject getDOLOVImageLabels(RenderingContext context,
                                               String name,
                                               String value)
  {
    // Each key names a column label in the business flow bundle, and each is wrapped in the same
    // search-and-select phrase.
    String[] lKeys = {"BF_COMP","BF_APPLICATION",
                      "PERSON_TO_NOTIFY"};
    int lKeyCount  = lKeys.length;
    ArrayMap lValueMap = new ArrayMap(lKeyCount);

    // The resulting map keeps these keys, so the page reads each label under the key it was built
    // from.
    for(int i=0;i<lKeyCount;i++)
    {
      lValueMap.put(lKeys[i],
                    getTranslatedHeader(context,lKeys[i]));
    }

    return new DictionaryData(lValueMap);
  }

  private static String getTranslatedHeader(RenderingContext context,
                                            String pKey)
  {
    BajaContext bContext = BajaRenderingContext.getBajaContext(context);
    // Bundles are looked up for the locale of the current request, so labels follow the user's
    // language.
    Locale currentLocale = bContext.getLocaleContext().getLocale();

    // The phrase pattern and the column names come from two different bundles. A key missing from
    // either makes getString throw MissingResourceException.
    ResourceBundle lReqResBundle =
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.RequestResourceBundle",
                               currentLocale);

    ResourceBundle lBFlowResBundle =
      ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
                               currentLocale);

    // SEARCH_AND_SELECT is a MessageFormat pattern whose {0} receives the column label.
    String lFormat = lReqResBundle.getString("SEARCH_AND_SELECT");
    String lHeaderText = lBFlowResBundle.getString(pKey);

    Object[] lMessageArgs = {lHeaderText};

    // A new MessageFormat is built per call, and the result is the pattern with {0} replaced by
    // the translated label for pKey.
    return (new MessageFormat(lFormat)).format(lMessageArgs);
  }

}
