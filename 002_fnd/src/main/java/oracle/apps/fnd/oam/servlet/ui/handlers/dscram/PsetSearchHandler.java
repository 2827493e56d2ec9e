/*
 * Backs a policy set search page with static UIX event handlers and data-binding getters that
 * share state through the session, a timed cache and a per-user container. Event handlers only
 * record state: doSearch caches the criteria for 120 seconds and marks the last event as a search;
 * doSort, doGo, doHide and doShow update the sort, the start row or the visibility flags; the LOV
 * handlers store selected values. At render time getDataTable reads that state, and getTableRows
 * either re-queries the cached PsetList from getBObj or pages through it, BLOCK_SIZE rows at a
 * time. getMappedList then turns each Policy into a row map with links and a row key. The row key
 * is read back by doViewPolicies and doDeletePolicySet. Deletion takes two requests: a
 * confirmation message page, then the delete itself.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.dscram;

import java.sql.Connection;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.dscram.Policy;
import oracle.apps.fnd.oam.bobj.dscram.PsetList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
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

/**
 * Holds no instance state: every method is static, and anything that must survive between an event
 * and the next render is kept under the clNm-prefixed keys below.
 */
public class PsetSearchHandler extends OAMHandler
{
  public static final String RCS_ID = "$Header: PsetSearchHandler.java 120.3 2007/04/20 17:19:21 devuser ship $";




  /**
   * Mutable and true, so the In/Out trace lines in doSearch, doSort, doGo, getDataTable and
   * getMappedList are always printed.
   */
  private static boolean       DEBUG            = true;
  private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.PsetSearchHandler";
  /**
   * Session key for the table's first visible row index, stored as a string. doSort writes "0",
   * doGo writes the table's "value", and getTableRows writes "0" after any re-query.
   */
  private static String        START_INDEX      = clNm + ".START_INDEX";

  /**
   * Used both as the event "source" that doSort and doGo respond to, and as the table id passed to
   * getSelectedRowKey.
   */
  private static final String UIX_TABLE         = "pTable";
  private static final String PSET_SEARCH_PAGE = "oam/dscram/policyset";

  private static final String POLICY_SEARCH_PAGE_KEY= "POLICY_SEARCH";
  private static final String POLICYSET_SEARCH_PAGE_KEY = "POLICYSET_SEARCH";

  private static final String PSET_DETAILS_PAGE_KEY = "PSET_DETAILS";

  private static final String DEFINE_PSET_PAGE_KEY = "DEFINE_POLICYSET";

  /**
   * Unlike START_INDEX there is no "." separator, so the key is clNm directly followed by the
   * suffix; getBObj prefixes it further with the container's "key" tag.
   */
  private static final String PSET_SEARCH_KEY_BOBJ =
                          clNm + "PSET_SEARCH_KEY_BOBJ";
  private static final String USER_DETAILS_PAGE_KEY = "USER_DETAILS";

  /**
   * Rows per page outside print mode; getTableRows asks the list for this many rows and
   * getDataTable sets it as the table block size.
   */
  private static int           BLOCK_SIZE =25;

  /**
   * Initial capacity of each row map in getMappedList, and the column count passed to
   * getSortStates.
   */
  private static int           MAP_COUNT         = 6;

  /**
   * Cache key for the criteria map written by doSearch and read by getTableRows and
   * getSearchOptions; once the 120 second entry expires, both fall back to their defaults.
   */
  private static String        REPORT_OPTION_KEY = clNm + ".REPORT_OPTION";
  private static String        SEARCH_EVENT      = "search";

  /**
   * Read in getDataTable with the apps name appended; only the exact value "true" switches on
   * print mode (all rows, different button text).
   */
  private static final String PRINT_DATA_KEY = clNm + "PRINT_DATA";
  private static final String SHOW_PRINT_KEY = clNm + "SHOW_PRINT";
  private static final String TRUE = "true";
  private static final String FALSE = "false";
  /**
   * Visibility flags for the criteria and result regions, written as "true"/"false" by doHide,
   * doShow and doSearch and read by getHideShowMap.
   */
  private static final String SHOW_CRITERIA = clNm + "show_criteria";
  private static final String SHOW_RESULT = clNm + "show_result";
  /**
   * Holds the name of the last event. getDataTable removes it on the first read, so a search
   * triggers a re-query only on the first render after doSearch.
   */
  private static String EVENT_KEY = clNm + ".EVENT_KEY";
  private static String SEARCH_EVENT_KEY = clNm + ".SEARCH_EVENT_KEY";

  /**
   * The INPUT_* values are LOV event source ids. The SINGLE_*_DATA_KEY values are container keys
   * for each LOV's data key. The SELECTED_* values are container keys for an ArrayMap whose "1"
   * entry holds the displayed value.
   */
  public static final String SELECTED_CHOICE_ID = "selectedChoiceId";
  public static final String SINGLE_POLICY_DATA_KEY =
                          clNm + "SINGLE_POLICY_DATA_KEY";
  public static final String SELECTED_POLICY = "SELECTED_POLICY";

  public static final String SINGLE_ATTRIBUTE_DATA_KEY =
                          clNm + "SINGLE_ATTRIBUTE_DATA_KEY";
  public static final String SELECTED_ATTRIBUTE = "SELECTED_ATTRIBUTE";

  public static final String INPUT_SINGLE_POLICY   = "Lov1-target";
  public static final String INPUT_SINGLE_ATTRIBUTE   = "Lov2-target";

  public static final String INPUT_SINGLE_PSET   = "Lov3-target";
  public static final String SINGLE_PSET_DATA_KEY =
                            clNm + "SINGLE_PSET_DATA_KEY";
  public static final String SELECTED_PSET = "SELECTED_PSET";

  /**
   * Captures the search criteria but runs no query: it returns the same page, and the query
   * happens in getTableRows during the next render because EVENT_KEY is set to "search" here.
   * Missing text fields become "". Dates go through getDateFromStr and are reformatted to
   * CABO_CALENDAR_DATE_FORMAT, while the raw strings are kept for redisplay.
   */
  public static EventResult doSearch(BajaContext context, Page page, PageEvent event) throws Throwable
  {
    String methodName = "doSearch";
    if (DEBUG)
      Logger.println("In:"+clNm+"."+methodName, 0);

    String target = page.getProperty("target");
    String value = null;
    String psetName = event.getParameter("psetname");
    String policyName = event.getParameter("pname");

    String fromStr = event.getParameter("from");
    String toStr = event.getParameter("to");
    String attri = event.getParameter("attri");


    // getDataTable turns this marker into fromSearch=true, which is what makes getTableRows call
    // retrieveList with the criteria.
    setSessionObject(context, EVENT_KEY, SEARCH_EVENT);

    ArrayMap map = new ArrayMap();

    if (policyName == null)
      policyName = "";
    if (psetName == null)
      psetName = "";
    if (attri == null)
      attri = "";

    // A null or whitespace-only entry leaves both from and fromStr empty. For example, "  " gives
    // "" for both, so getTableRows sets fr to -1 and sends an empty localFrom to the query.
    String from = "";
    if ((fromStr != null)&&(!"".equals(fromStr.trim())))
    {
      Date fromDate = OAMHandler.getDateFromStr(context, page, fromStr);
      from = CABO_CALENDAR_DATE_FORMAT.format(fromDate);
    }
    else fromStr = "";

    String to = "";
    if ((toStr != null)&&(!"".equals(toStr.trim())))
    {
      Date toDate = OAMHandler.getDateFromStr(context, page, toStr);
      to = CABO_CALENDAR_DATE_FORMAT.format(toDate);
    }
    else toStr = "";


    // Both forms are kept: "from"/"to" in calendar format drive the query, and "fromStr"/"toStr"
    // are the user's text that getSearchOptions puts back into the fields.
    map.put("psetname",psetName);
    map.put("pname",policyName);
    map.put("from", from);
    map.put("to", to);
    map.put("fromStr", fromStr);
    map.put("toStr", toStr);

    map.put("attri", attri);

    Hashtable cont = getContainer(context);



    // Each value is wrapped in a one-entry map keyed "1", the same shape the LOV handlers store,
    // so getSinglePsetData, getSinglePolicyData and getSingleAttriData redisplay what was
    // searched.
    ArrayMap smap = new ArrayMap();
    smap.put("1", psetName);
    cont.put(SELECTED_PSET, smap);


    smap = new ArrayMap();
    smap.put("1", policyName);
    cont.put(SELECTED_POLICY, smap);

    smap = new ArrayMap();
    smap.put("1", attri);
    cont.put(SELECTED_ATTRIBUTE, smap);
    // store map for 2 mins only
    setCachedObject(context, REPORT_OPTION_KEY, map, 120 * 1000L);
    // These literal keys equal SHOW_CRITERIA and SHOW_RESULT, so a search reopens both regions
    // even if doHide had closed them.
    setSessionObject(context, clNm + "show_criteria", "true");
    setSessionObject(context, clNm + "show_result", "true");

    if (DEBUG)
      Logger.println("Out:"+clNm+"."+methodName, 0);

    return new EventResult(page);
  }

  /**
   * Looks up the policy set name and builds the confirmation text. Any exception from the lookup
   * is swallowed, and the method then returns "", so the caller still gets a string to show.
   */
  public static   String getDeleteConfirmationMessage(
        Connection conn, String psetId
  )
  {
      String alertMsg = "";
      try
      {
          String psetName = Policy.getPolicySetName(conn, psetId);
          alertMsg = "Delete Policy Set :" +
                          psetName + " ? ";
      }
      catch ( Exception e )
      {
      }

      return alertMsg;
  }

  /**
   * Runs twice per delete. On the first pass (confirmation not "Y") it shows an info page whose
   * confirm URL re-fires this same event with confirmation=Y and psetid added to the page
   * properties. On the second pass it deletes that id and navigates back to the policy set search.
   * Any Exception on either pass yields the "Could not Delete" error page.
   */
  public static EventResult doDeletePolicySet(
      BajaContext context, Page page, PageEvent event
  )
     throws Throwable


  {
    String methodName = "doDeletePolicySet";
    if (DEBUG)
      Logger.println("In:"+clNm+"."+methodName, 0);

    Connection conn = null;
    String psetId = null;

    String target = page.getProperty("target");
    String confirmation = page.getProperty("confirmation");
    try
    {
      EventResult result ;

      if ( !"Y".equals (confirmation)  )
      {
           // If no row is selected, psetId stays null and is passed as-is to the name lookup.
           ArrayMap rowKey = getSelectedRowKey(
                 context, event, UIX_TABLE);

           if(rowKey != null)
           {
               psetId = (String)rowKey.get("psetid");
           }

          java.util.ArrayList msgs = new java.util.ArrayList();


          conn = getAppsDatabaseConnection(context, target);

          String alertMsg = getDeleteConfirmationMessage(
                conn, psetId
          );


          // The connection is only needed for the name lookup, so it is handed back before the
          // URLs are built.
          returnAppsDatabaseConnection(context, conn);

          MessageFormat mf = new MessageFormat(alertMsg);

          msgs.add(alertMsg);

          ArrayMap params = new ArrayMap(page.getProperties());

           // Built before params gains confirmation and psetid, so cancelling reloads the page
           // with only its original properties.
           String cancelUrl =
              PageUtil.generatePageURL(true, context, page.getName(),
                                          params, null, null);

           params.put("confirmation", "Y");
           params.put("psetid", psetId );

          String eventName               = event.getName();
          ArrayMap      eventParameters    = new ArrayMap();

          // Carries the same event name and an empty parameter map, so confirming re-enters this
          // method, now taking the else branch because the page property confirmation is "Y".
          String confirmUrl =
              PageUtil.generatePageURL(true, context, page.getName(),
                                          params, eventName, eventParameters);


          OAMMessages messages =
                    new OAMMessages("info",
                                    msgs, confirmUrl, cancelUrl,
                                    null );

          result                   = createMessagePage(context, messages);

          return result;
      }
      else
      {
          // Confirmation string passed indicates true
          conn = getAppsDatabaseConnection(context, target);

          // The id comes from the page property placed in the confirm URL, not from a table
          // selection.
          psetId = page.getProperty("psetid");
          // Reset before the properties are passed to setNavRoute, so the next request carries "N"
          // rather than "Y" and a later delete asks for confirmation again.
          page.setProperty("confirmation","N");

          try
          {
            // The finally block returns the connection even when the delete throws; that exception
            // then reaches the outer catch.
            PsetList.deletePolicySet( conn, psetId );
          }
          finally
          {
            if (conn != null)
              returnAppsDatabaseConnection(context, conn);
          }

          Page navPage =
            setNavRoute(context, page, POLICYSET_SEARCH_PAGE_KEY, page.getProperties());

          result = new EventResult(navPage);
          return result;

      }

    }
    catch ( Exception e )
    {
      return  createErrorPage(context, "Could not Delete");
    }
  }

  /**
   * Applies a column sort to the cached PsetList only when the event comes from the results table.
   * "value" is parsed as the column index, and "state" decides whether the order is reversed. The
   * start row is then reset to 0 so the re-sorted list is shown from its first row.
   */
  public static EventResult doSort(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    String methodName = "doSort";
    if (DEBUG)
      Logger.println("In:"+clNm+"."+methodName, 0);

    String value = null;
    setSessionObject(context, EVENT_KEY, "sort");

    if (event.getParameter("source").equals(UIX_TABLE))
    {
      int sortIndex           = Integer.parseInt(event.getParameter("value"));

      boolean reverseSortOrder = reverseSortOrderB(event.getParameter("state"));

      PsetList bobj = getBObj(context, page);

      bobj.setSort(sortIndex, reverseSortOrder);
      setSessionObject(context, START_INDEX, String.valueOf(0));
    }

    if (DEBUG)
      Logger.println("Out:"+clNm+"."+methodName, 0);

    return new EventResult(page);
  }

  /**
   * Records table paging by storing the table's "value" as the new start index for the next
   * getDataTable render.
   */
  public static EventResult doGo(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    String methodName = "doGo";
    if (DEBUG)
      Logger.println("In:"+clNm+"."+methodName, 0);

    String value = null;
    setSessionObject(context, EVENT_KEY, "goto");

    if (event.getParameter("source").equals(UIX_TABLE))
    {
      value = event.getParameter("value");
      setSessionObject(context, START_INDEX, value);
    }

    if (DEBUG)
      Logger.println("Out:"+clNm+"."+methodName, 0);

    return null;
  }

  /**
   * Navigates to the policy set details page, passing the selected row's key map (target and
   * psetid, as built in getMappedList) as the page parameters.
   */
  public static EventResult doViewPolicies( BajaContext context, Page page, PageEvent event)
   throws Throwable
  {
    String methodName = "doViewPolicies";
    if (DEBUG)
      Logger.println("In:"+clNm+"."+methodName, 0);


    Page navPage = setNavRoute(context, page,
                      PSET_DETAILS_PAGE_KEY,

		                  getSelectedRowKey(context, event, UIX_TABLE));


    if (DEBUG)
      Logger.println("Out:"+clNm+"."+methodName, 0);

    return new EventResult(navPage);


  }

  /**
   * Hides the criteria or result region according to "source". Any other source only updates
   * EVENT_KEY. Exceptions are logged and turned into an error page.
   */
  public static EventResult doHide(
    BajaContext context,
    Page        page,
    PageEvent   event
  )
    throws Throwable
  {
    Object      val     = null;
    EventResult result;
    try
    {
      setSessionObject(context, EVENT_KEY, "hide");
      String source = event.getParameter("source");

      if (source.equals("criteria"))
      {
        setSessionObject(context, SHOW_CRITERIA, FALSE);
      }
      else if (source.equals("result"))
      {
        setSessionObject(context, SHOW_RESULT, FALSE);
      }

      result = new EventResult(page);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      result = createErrorPage(context, e.getMessage());
    }

    return result;
  }



  /**
   * Mirror of doHide: sets the flag named by "source" to "true", and leaves the flags unchanged
   * for any other source.
   */
  public static EventResult doShow(
    BajaContext context,
    Page        page,
    PageEvent   event
  )
    throws Throwable
  {
     Object val = null;
     EventResult result;
     try
     {
      String source = event.getParameter("source");

      setSessionObject(context, EVENT_KEY, "show");

      if (source.equals("criteria"))
      {
        setSessionObject(context, SHOW_CRITERIA, TRUE);
      }
      else if (source.equals("result"))
      {
        setSessionObject(context, SHOW_RESULT, TRUE);
      }
      result = new EventResult(page);

    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      result = createErrorPage(context, e.getMessage());
    }

    return result;

  }

  /**
   * With no stored flags, criteria start hidden ("false") and results shown ("true"). Afterwards
   * the values written by doHide, doShow or doSearch are passed through unchanged.
   */
  public static DataObject getHideShowMap(RenderingContext context, String submitEvent,
                                          String sid)
  {

    ArrayMap map = new ArrayMap(3, 3);

    BajaContext bc = BajaRenderingContext.getBajaContext(context);
    Page        page = BajaRenderingContext.getPage(context);

    String vCriteria = FALSE;
    String vResult = TRUE;
    if (getSessionObject(context, SHOW_CRITERIA) != null)
    {
       vCriteria = (String) getSessionObject(context, SHOW_CRITERIA);
    }
    if (getSessionObject(context, SHOW_RESULT) != null)
    {
       vResult = (String) getSessionObject(context, SHOW_RESULT);
    }

    map.put("criteria", vCriteria);
    map.put("result", vResult);

    DictionaryData manageDict = new DictionaryData(map);

    OAMSupportUtil.savePage(context,
            clNm + ".getHideShowMap", (DataObject) manageDict);

    return manageDict;

  }

  /**
   * On return from an LOV, asks the matching LOV handler for the chosen data, using the data key
   * kept in the container, and stores it under the SELECTED_* key that the single-data getters
   * read. An unrecognised source leaves the container untouched. An Exception is logged before the
   * error page is built; any other Throwable produces the error page without logging.
   */
  public static EventResult handleLovUpdateEvent(
    BajaContext context,
    Page        page,
    PageEvent   event
  )
  {
    Object      val    = null;
    String      target = page.getProperty("target");
    EventResult result;

    try
    {
      String source = event.getParameter("source");

      Hashtable cont = getContainer(context);

      if (JavaUtil.areEqual(source,INPUT_SINGLE_PSET))
      {
        //Updating Single Policy Set
        cont.put(SELECTED_PSET, PsetLov1Handler.getSingleSelectedData(context, page, (String) cont.get(SINGLE_PSET_DATA_KEY)));
      }
      else if (JavaUtil.areEqual(source,INPUT_SINGLE_POLICY))
      {
        //Updating Single Policy
        cont.put(SELECTED_POLICY, PolicyLov1Handler.getSingleSelectedData(context, page, (String) cont.get(SINGLE_POLICY_DATA_KEY)));
      }
      else if (JavaUtil.areEqual(source,INPUT_SINGLE_ATTRIBUTE))
      {
        //Updating Single Attribute
        cont.put(SELECTED_ATTRIBUTE, AttriLov1Handler.getSingleSelectedData(context, page, (String) cont.get(SINGLE_ATTRIBUTE_DATA_KEY)));
      }

      result = new EventResult(page);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      result = createErrorPage(context, e.getMessage());
    }
    catch (Throwable e)
    {
      result = createErrorPage(context, e.getMessage());
    }

    return result;
  }

  /**
   * Checks typed LOV text against the matching LOV handler and, on a match, stores the result like
   * a picked value. The finally block also runs on the early return for empty text:
   * returnSelectedData is then null, so the returned result gets "<source>ShowWindow" set to
   * FALSE.
   */
  public static EventResult handleLovValidateEvent(
    BajaContext context,
    Page        page,
    PageEvent   event
  )
  {
    String      searchText = event.getParameter("searchText");
    EventResult result     = new EventResult(page);
    String      source     = event.getParameter("source");
    String      target = PageUtil.getDecodedPageProperty(context, page,"target");
    ArrayMap    returnSelectedData = null;

    try
    {
      if (JavaUtil.isNullOrEmpty(searchText))
        return result;

      if (JavaUtil.areEqual(source,INPUT_SINGLE_PSET))
      {
        returnSelectedData = PsetLov1Handler.validateSingleInput(context, target, searchText);
      }
      else
      if (JavaUtil.areEqual(source,INPUT_SINGLE_POLICY))
      {
        returnSelectedData = PolicyLov1Handler.validateSingleInput(context, target, searchText);
      }
      else
      if (JavaUtil.areEqual(source,INPUT_SINGLE_ATTRIBUTE))
      {
        returnSelectedData = AttriLov1Handler.validateSingleInput(context, target, searchText);
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 0);
    }
    finally
    {
      // Inside this branch the conditional always yields Boolean.FALSE. For example, source
      // "Lov3-target" with no match sets the property "Lov3-targetShowWindow" to FALSE.
      if (returnSelectedData == null)
        result.setProperty(source + "ShowWindow", (returnSelectedData == null) ? Boolean.FALSE : Boolean.TRUE);
      else
      {
         // A validated match is stored under the same SELECTED_* key that handleLovUpdateEvent
         // uses, so either path feeds the same getter.
         Hashtable cont = getContainer(context);

         if (JavaUtil.areEqual(source,INPUT_SINGLE_PSET))
           cont.put(SELECTED_PSET, returnSelectedData);
         else
         if (JavaUtil.areEqual(source,INPUT_SINGLE_POLICY))
           cont.put(SELECTED_POLICY, returnSelectedData);
         else
         if (JavaUtil.areEqual(source,INPUT_SINGLE_ATTRIBUTE))
           cont.put(SELECTED_ATTRIBUTE, returnSelectedData);
      }
    }

    return result;
  }

  /**
   * Supplies the policy LOV URL and the current policy name. The LOV data key is created once per
   * container and then reused, so later renders point at the same LOV data. Any Throwable is
   * logged by message only and yields null.
   */
  public static DataObject getSinglePolicyData(
    RenderingContext context,
    String submitEvent,
    String sid
  )
  {
    try
    {
      Logger.println(oamLogCntx(clNm,"getSinglePolicyData",context), "In", 0);
      BajaContext context1 = BajaRenderingContext.getBajaContext(context);
      Page        page     = BajaRenderingContext.getPage(context);
      Hashtable   cont = getContainer(context1);

      String dataKey = (String) cont.get(SINGLE_POLICY_DATA_KEY);
      // Only a null or empty stored key causes a new one to be requested from PolicyLov1Handler.
      if (JavaUtil.isNullOrEmpty(dataKey))
      {
        dataKey = PolicyLov1Handler.getDataKey(context1, page);
        cont.put(SINGLE_POLICY_DATA_KEY, dataKey);
      }

      String     lovURL = PolicyLov1Handler.getLovURL(context1, page, dataKey, false);
      ArrayMap map = new ArrayMap();

      map.put("policy_lov", lovURL);

      ArrayMap policyData = (ArrayMap) cont.get(SELECTED_POLICY);
      if (policyData != null)
        map.put("pname", (String) policyData.get("1"));

      return new DictionaryData(map);
    }
    catch (Throwable e)
    {
      Logger.println(e.getMessage(), 3);
      return null;
    }
  }

  /**
   * Same lazy data-key pattern as getSinglePolicyData, but for the policy set LOV; the current
   * name comes from SELECTED_PSET and is published as "psetname".
   */
  public static DataObject getSinglePsetData(
      RenderingContext context,
      String submitEvent,
      String sid
  )
  {
      try
      {
        Logger.println(oamLogCntx(clNm,"getSinglePsetData",context), "In", 0);
        BajaContext context1 = BajaRenderingContext.getBajaContext(context);
        Page        page     = BajaRenderingContext.getPage(context);
        Hashtable   cont = getContainer(context1);

        String dataKey = (String) cont.get(SINGLE_PSET_DATA_KEY);
        if (JavaUtil.isNullOrEmpty(dataKey))
        {
          dataKey = PsetLov1Handler.getDataKey(context1, page);
          cont.put(SINGLE_PSET_DATA_KEY, dataKey);
        }

        String     lovURL = PsetLov1Handler.getLovURL(context1, page, dataKey, false);
        ArrayMap map = new ArrayMap();

        map.put("pset_lov", lovURL);

        ArrayMap policyData = (ArrayMap) cont.get(SELECTED_PSET);
        if (policyData != null)
          map.put("psetname", (String) policyData.get("1"));

        return new DictionaryData(map);
      }
      catch (Throwable e)
      {
        Logger.println(e.getMessage(), 3);
        return null;
      }
  }

  /**
   * Same lazy data-key pattern for the attribute LOV; the current value is published as "attri"
   * when SELECTED_ATTRIBUTE is present.
   */
  public static DataObject getSingleAttriData(
    RenderingContext context,
    String submitEvent,
    String sid
  )
  {
    try
    {
      Logger.println(oamLogCntx(clNm,"getSingleAttriData",context), "In", 0);
      BajaContext context1 = BajaRenderingContext.getBajaContext(context);
      Page        page     = BajaRenderingContext.getPage(context);
      Hashtable   cont = getContainer(context1);

      String dataKey = (String) cont.get(SINGLE_ATTRIBUTE_DATA_KEY);
      if (JavaUtil.isNullOrEmpty(dataKey))
      {
        dataKey = AttriLov1Handler.getDataKey(context1, page);
        cont.put(SINGLE_ATTRIBUTE_DATA_KEY, dataKey);
      }

      String     lovURL = AttriLov1Handler.getLovURL(context1, page, dataKey, false);
      ArrayMap map = new ArrayMap();

      map.put("attri_lov", lovURL);

      ArrayMap attriData = (ArrayMap) cont.get(SELECTED_ATTRIBUTE);
      if (attriData != null)
        map.put("attri", (String) attriData.get("1"));

      return new DictionaryData(map);
    }
    catch (Throwable e)
    {
      Logger.println(e.getMessage(), 3);
      return null;
    }
  }

 /**************************
  * UTILITY METHOD USED BY DATA-BINDINGS BELOW
  **************************/

  public static DataObject getDataTable(RenderingContext context, String submitEvent,
                                        String sid)
  {
    String methodName = "getDataTable";
    if (DEBUG)
      Logger.println("In:"+clNm+"."+methodName, 0);

    Exception exception = null;
    TableData td        = null;
    BajaContext  bc    = BajaRenderingContext.getBajaContext(context);
    Page        page     = BajaRenderingContext.getPage(context);
    String      header        = "";
    String dest = null;
    String    updateTime    = "";
    int numOfRows = 0;
    DataObject sorted = null;
    TableData table = null;

    String buttonText = "";

    try
    {
      String target = page.getProperty("target");
      boolean fromSearch = false;

      String evt = (String)getSessionObject(context, EVENT_KEY);
      if (evt != null)
      {
        // Removed on first read, so a browser refresh later renders from the cached list unless
        // isPageReloaded says otherwise.
        removeSessionObject(context, EVENT_KEY);
        if (SEARCH_EVENT.equalsIgnoreCase(evt))
          fromSearch = true;
      }

      PsetList bobj = getBObj(bc, page);

      // generate the header
      header = getTableHeader(bobj.getAppsName(), bc);

      Hashtable targetParams = new Hashtable();
      targetParams.put("target", bobj.getAppsName());
      // The table's destination is the search page for the same target apps name, so table events
      // come back here.
      dest = PageUtil.getDestination(bc, PSET_SEARCH_PAGE,
                                                    targetParams,null);
      int sp = getSTART_INDEX(START_INDEX,bc);
      String showPrint =
          (String)getSessionObject(context,PRINT_DATA_KEY+bobj.getAppsName());
      boolean print = false;
      // Print mode replaces the start index with 1, but getTableRows then returns the whole list
      // when print is true.
      if ((showPrint!=null)&&(showPrint.equals(TRUE)))
      {
        sp = 1;
        print = true;
      }

      DataObject[] tdRows = getTableRows(bobj, sp,fromSearch, print,context);



        updateTime = bobj.getUpdateTime();

        // Read again after getTableRows because a re-query there resets START_INDEX to "0".
        // Reusing sp would point the table at a stale page.
        int startIndex =  getSTART_INDEX(START_INDEX,bc);
          numOfRows = bobj.size();


        td = new TableData(tdRows, startIndex,
                                   bobj.size());

        // In print mode the block size equals the list size, so every row fits on one page;
        // otherwise pages hold BLOCK_SIZE rows.
        if ((showPrint!=null)&&(showPrint.equals(TRUE)))
        {
          td.setBlockSize(bobj.size());
        }
        else
        {
          td.setBlockSize(BLOCK_SIZE);
        }

        table = td;

        int sortAttrib = bobj.getSortAttrib();

        sorted = getSortStates(sortAttrib,
                                   JavaUtil.sortOrder(bobj.getSortOrder()),
                                   MAP_COUNT);
        ResourceBundle resBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",bc.getLocaleContext().getLocale());
        // The button offers the way back out of the current mode: SHOW_TABLE_B while printing,
        // SHOW_PRINT_B otherwise.
        buttonText = (print) ? resBundle.getString("SHOW_TABLE_B") : resBundle.getString("SHOW_PRINT_B");

    }
    catch (Exception e)
    {
      Logger.println(e, 1);
      exception = e;
    }

    if(DEBUG)
      Logger.println("Out:"+clNm+"."+methodName, 0);

    DictionaryData dict = getTableDataMap(exception, header,
                                                 updateTime,dest, table, sorted, buttonText,numOfRows);
    OAMSupportUtil.savePage(context,
                     "oracle.apps.fnd.oam.servlet.ui.handlers.dscram." +
                     "PsetSearchHandler.getDataTable",dict);

    return dict;
  }

  /******************
   * Method thats binds to other variables than just th etable rows
   ******************/

  public static DictionaryData getTableDataMap(Exception exception, String header, String updateTime,String dest,
    DataObject table, DataObject sorted, String buttonText, int numOfRows)
    throws NullPointerException
  {
    ArrayMap map = new ArrayMap(4, 4);
    map.put("header", header);
    map.put("updateTime", updateTime);


    if (exception != null)
    {
      String errMsg = exception.toString();
      map.put("node", "errNode");
      map.put("errMsg", errMsg);
    }
    else
    {
        map.put("node", "okNode");
        map.put("tableDest", dest);
        map.put("currentTable",table);
        map.put("sortState", sorted);
        map.put("button_text", buttonText);
        if (numOfRows == 0)
          map.put("button_disable", "true");
        else
          map.put("button_disable", "false");
    }

    return new DictionaryData(map);
  }

  /****************
   * Gets the Table rows for OA jsff table.
   * @param bobj PsetList getBObj(bc, page)
   * @param startIndex int startIndex
   * @param on boolean true when the list is to be retrieved with the search criteria
   * @param print boolean print
   * @param context RenderingContext context
   * @return DataObject[]
   * @throws Exception
   ****************/
  private static DataObject[] getTableRows(PsetList bobj,
                                                  int startIndex,
                                                  boolean on,
                                                  boolean print,
                                                  RenderingContext context)
                                   throws Exception
  {
      String psetName = "";
      String policyName = "";
      String attri = "";
      String from = "";
      String to = "";

      BajaContext  bc    = BajaRenderingContext.getBajaContext(context);
      Page        page     = BajaRenderingContext.getPage(context);

      // Default date window when no criteria are cached: from 6 days before now (6 × 24 × 3600 ×
      // 1000 = 518,400,000 ms earlier) up to now, in the user's time zone.
      java.util.Date ct = geCurrentDateTimeInUserTZ(bc, page);
      long fr = ct.getTime() - 6 * 24 * 3600 * 1000L;
      long tr = ct.getTime();
      ArrayMap reportOption =
        (ArrayMap) getCachedObject(context, REPORT_OPTION_KEY);
      if (reportOption != null)
      {
        psetName =    (String) reportOption.get("psetname");
        policyName = (String) reportOption.get("pname");
        attri =       (String) reportOption.get("attri");
        from =        (String) reportOption.get("from");
        to =          (String) reportOption.get("to");

        // With cached criteria, an empty date means no bound and is stored as -1 rather than the
        // 6-day default.
        if ((from != null)&&(!from.equals("")))
          fr = CABO_CALENDAR_DATE_FORMAT.parse(from).getTime();
        else
          fr = -1;
        if ((to != null)&&(!to.equals("")))
          tr = CABO_CALENDAR_DATE_FORMAT.parse(to).getTime();
        else
          tr = -1;
      }
      // Re-query only after a search or a page reload; otherwise the rows come from whatever the
      // cached PsetList already holds, including its sort.
      if (on || isPageReloaded(context))
      {
        bobj.setUpdateTime(geCurrentDateTimeStringInUserTZ(bc, page));



        Connection conn = getAppsDatabaseConnection(context, bobj.getAppsName());
        try
        {
        if (on)
        {
          // Dates were entered in the user's time zone; they are converted to the server zone and
          // reformatted before being sent to the query. An empty date stays "".
          String localFrom="";
          if ((from != null)&&(!from.equals("")))
          {
           java.util.Date userFrom = OAMHandler.convertUserToServerTimezone(bc, CABO_CALENDAR_DATE_FORMAT.parse(from));
           localFrom = CABO_CALENDAR_DATE_FORMAT.format(userFrom);
          }

          String localTo="";
          if ((to != null)&&(!to.equals("")))
          {
           java.util.Date userTo = OAMHandler.convertUserToServerTimezone(bc, CABO_CALENDAR_DATE_FORMAT.parse(to));
           localTo = CABO_CALENDAR_DATE_FORMAT.format(userTo);
          }
          bobj.retrieveList(conn, psetName,policyName, attri, localFrom, localTo);
        }
        else
        {
          // Without search criteria, for example on a plain reload, the full unfiltered list is
          // loaded.
          bobj.retrieveList(conn);
        }

        }
        finally
        {
          if (conn != null)
            returnAppsDatabaseConnection(context, conn);
        }
        // New results always start at the first row, and the session copy is updated so
        // getDataTable's second START_INDEX read sees 0.
        startIndex = 0;
        setSessionObject(context, START_INDEX,
                                                    String.valueOf(startIndex));
      }
      // Print mode takes the whole list; otherwise only BLOCK_SIZE entries starting at startIndex
      // are returned.
      ArrayList policies = null;
      if (print)
        policies = bobj.getList();
      else
        policies = bobj.getList(startIndex, BLOCK_SIZE);

        long fromTime = OAMHandler.convertUserToServerTimezone(bc, new java.sql.Date(fr)).getTime();
        long toTime = OAMHandler.convertUserToServerTimezone(bc, new java.sql.Date(tr)).getTime();

      return getMappedList(bobj.getAppsName(), policies, context,
                           fromTime, toTime);
  }

  /**
   * Supplies the raw from/to text the user last entered so the date fields redisplay it. After the
   * 120 second criteria cache expires, both come back as "".
   */
  public static DataObject getSearchOptions(
      RenderingContext context,
      String submitEvent,
      String sid
  )
   throws Exception
  {
    ArrayMap map = new ArrayMap(5, 5);
    String target =
      BajaRenderingContext.getPage(context).getProperty("target");

    ArrayMap reportOption = (ArrayMap) getCachedObject(context, REPORT_OPTION_KEY);

    String fromStr = "";
    String toStr = "";
    if (reportOption != null)
    {
      fromStr = (String) reportOption.get("fromStr");
      toStr = (String) reportOption.get("toStr");
    }

    map.put("from", fromStr);
    map.put("to", toStr);

    DataObject ret = new DictionaryData(map);
    OAMSupportUtil.savePage(context,(clNm+".getSearchOptions"),ret);
    return ret;
  }

  /**
   * Builds the sub-tab links to the policy search and policy set search pages for the current
   * target. A key is left out when its navigation URL is null.
   */
  public static DataObject getSubTabURL(
     RenderingContext  context,
     String submitEvent,
     String sId
  )
   throws Exception
  {
    int mapC = 5;
		ArrayMap map = new ArrayMap(mapC,mapC);
    Page page =  BajaRenderingContext.getPage(context);
    String target =  page.getProperty("target");

    BajaContext bc         = BajaRenderingContext.getBajaContext(context);

    ArrayMap params = new ArrayMap(2);
		params.put("target", target);
    String policyUrl = getNavLinkURL(bc, page,
                                     POLICY_SEARCH_PAGE_KEY,
                                     params);

    if (policyUrl != null)
    	map.put("policy_url", policyUrl);

    String psetUrl = getNavLinkURL(bc, page,
                                     POLICYSET_SEARCH_PAGE_KEY,
                                     params);

    if (psetUrl != null)
    	map.put("pset_url", psetUrl);


    DataObject ret = new DictionaryData(map);
    OAMSupportUtil.savePage(context,(clNm+".getSubTabURL"),ret);
    return ret;
  }


  /*******************************************************************/
  /********************* UTILS *************************************/
  /*******************************************************************/

  /***********
   * Utility method to get the PSet BObj from the cache latest version.
   * @param bc BajaContext
   * @param page Page
   * @return PsetList
   ***********/
  private static PsetList getBObj(BajaContext bc, Page page)
   throws Exception
  {
      String methodName = "getBObj";
      String cls =  clNm;

      // This procedure assumes that the appsname is stored in the page already
      String strMethodName =  oamLogCntx(cls, methodName, bc);
      Logger.println(strMethodName, "In", 1);
      String      appsName = page.getProperty("target");

      // The cache key combines the container's "key" tag with PSET_SEARCH_KEY_BOBJ, so each
      // container gets its own list entry.
      String tag =  (String) getContainer(bc).get("key");

      String key = append(tag, PSET_SEARCH_KEY_BOBJ);

      PsetList alerts    = (PsetList) getCachedObject(bc, key);
      // On a cache miss a new list for the page's target is loaded without filters and cached for
      // 120 seconds.
      if (alerts == null)
      {
        Logger.println("getBObj: NULL BOBJ", 0);
        alerts = new PsetList(appsName);
        Connection conn = getAppsDatabaseConnection(bc, appsName);
        try
        {
          alerts.retrieveList(conn);
        }
        finally
        {
          if (conn != null)
            returnAppsDatabaseConnection(bc, conn);
        }
        setCachedObject(bc, key,
                                        alerts, 120 * 1000L);
      }

      Logger.println(strMethodName, "Out", 1);
      return alerts;
  }

  /*****************
   * For use in jsff status table title field.
   * @param appsName String appsName
   * @return String
   *****************/
  private static String getTableHeader(String appsName,
                                       BajaContext bc)
  {
      java.util.Locale l_loc = bc.getLocaleContext().getLocale();

      String key = "PSET_SEARCH_HEADER";
      ResourceBundle bundle =
           ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle",
                                    l_loc);

      Object[] parmN = {appsName};
      String msg = bundle.getString(key) + "{0}";
      MessageFormat msgFormat = new MessageFormat(msg);
      return  msgFormat.format(parmN);
  }

  /***********
   * Maps the array List to a Map so we can have a jsff readable table.
   * @param appsName String appsName
   * @param alerts List alerts
   * @return DataObject[]
   ***********/
  private static DataObject[] getMappedList(String appsName, List alerts,
                                   RenderingContext context,
                                   long fr, long tr
                                   )
                                  throws Exception
  {
      String methodName = "getMappedList";

      BajaContext bc = BajaRenderingContext.getBajaContext(context);
      Page page = BajaRenderingContext.getPage(context);
      if (DEBUG)
        Logger.println("In:"+clNm+"."+methodName, 0);
      int sz = alerts.size();
      DataObject[] rows = new DataObject[sz];
      ArrayMap map = null;
      ArrayMap params = null;

      for ( int i = 0; i < sz; i++ )
      {
          Policy up =(Policy) alerts.get(i);
          map = new ArrayMap(MAP_COUNT);
          map.put("name", up.getName());

          // This one map, holding target and psetid, feeds the details link, the update link and
          // the row key that getSelectedRowKey later returns to doViewPolicies and
          // doDeletePolicySet.
          params = new ArrayMap(2);
          params.put("target", appsName);
          params.put("psetid", String.valueOf(up.getID()));

          String url = getNavLinkURL(bc, page, PSET_DETAILS_PAGE_KEY, params );
          if (url != null)
            map.put("pset_url", url);

          url = getNavLinkURL(bc, page, DEFINE_PSET_PAGE_KEY, params );
          if (url != null)
            map.put("update_url", url);

          map.put("desc", up.getDesc());

          map.put("c_by", up.getCreated_by());

          ArrayMap userParams = new ArrayMap(2);
          userParams.put("target", appsName);
          userParams.put("user", up.getCreated_by());

          url = getNavLinkURL(bc, page, USER_DETAILS_PAGE_KEY, userParams );
          if (url != null)
            map.put("c_by_url", url);

          Timestamp cd = up.getCreation_date();
          Timestamp ud = up.getLast_update_date();
          // A null creation or update timestamp is shown as an empty string instead of being
          // converted.
          if (cd == null)
            map.put("c_date", "");
          else
            map.put("c_date", convertServerToUserTimezoneString(bc, cd));

          map.put("u_by", up.getLast_updated_by());

          userParams = new ArrayMap(2);
          userParams.put("target", appsName);
          userParams.put("user", up.getLast_updated_by());

          url = getNavLinkURL(bc, page, USER_DETAILS_PAGE_KEY, userParams );
          if (url != null)
            map.put("u_by_url", url);

          if (ud == null)
            map.put("u_date", "");
          else
            map.put("u_date", convertServerToUserTimezoneString(bc, ud));

          // row key built from the target and policy set id
          map.put("key", toStringForRowKey(bc, params));

          // The selection label uses i + 1, the 1-based position within the rows passed in, not
          // the absolute position in the full list.
          map.put("select", getShortDescRowSelection(bc, i + 1));

          rows[i] = new DictionaryData(map);
      }

      if ( DEBUG )
        Logger.println("Out:"+clNm+"."+methodName, 0);

      return rows;
  }

}
