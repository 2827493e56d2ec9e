/*
 * Drives the policy list pages: event handlers record what the user did, and render-time data
 * providers build the maps the page binds to. Each handler writes a session flag under EVENT_KEY,
 * and most also write a session start index, visibility flags or cached search criteria.
 * getDataTable later reads and removes that flag, and it re-queries the database only after a
 * search event or a page reload. The PolicyList itself is cached under a key built from the
 * container's "key" entry, so sorting and paging work on the rows already loaded. A non-empty
 * "psetid" page property of 1 or more switches the same table to show the policies of one policy
 * set.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.dscram;

import java.sql.Connection;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.dscram.Policy;
import oracle.apps.fnd.oam.bobj.dscram.PolicyList;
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
 * Every method is static, and the constructor does nothing, so all state lives in the session, in
 * the timed cache or in the per-request container rather than in fields.
 */
public class PolicySearchHandler extends OAMHandler
{
  public final static String RCS_ID="$Header: PolicySearchHandler.java 120.3 2007/04/20 17:18:37 devuser ship $";
  /**
   * Not final and set to true, so every method that checks it logs its entry and exit at level 0.
   */
  private static boolean DEBUG=true;
  private final static String clNm="oracle.apps.fnd.oam.servlet.ui.handlers.dscram.PolicySearchHandler";
  /**
   * Session key for the first row index of the current table page, stored as a String. doSort and
   * each fresh database retrieval set it to "0", and doGo sets it to the row value sent by the
   * table.
   */
  private static String START_INDEX= clNm+".START_INDEX";
  /**
   * Sort and go-to-page events act only when their "source" parameter equals this table name. The
   * same name is used to read the selected row key.
   */
  private final static String UIX_TABLE = "pTable";

  private final static String POLICY_SEARCH_PAGE = "oam/dscram/policy";
  private final static String POLICY_SEARCH_PAGE_KEY = "POLICY_SEARCH";
  private final static String POLICYSET_SEARCH_PAGE_KEY = "POLICYSET_SEARCH";

  private final static String ATTRIBUTE_PAGE_KEY = "POLICY_DETAILS";

  private final static String PSET_DETAILS_PAGE_KEY = "PSET_DETAILS";
  private final static String PSET_DETAILS_PAGE = "oam/dscram/psetDetails";

  private final static String DEFINE_POLICY_PAGE_KEY = "DEFINE_POLICY";

  /**
   * No dot separates the class name from the suffix here. getBObj then prefixes the container's
   * page key to this value to form the cache key for the list.
   */
  private final static String POLICY_SEARCH_KEY_BOBJ =
                                           clNm + "POLICY_SEARCH_KEY_BOBJ";
  private final static String USER_DETAILS_PAGE_KEY = "USER_DETAILS";

/**start session management */
  private static int BLOCK_SIZE = 25;
  /**
   * Used as the initial capacity of each row map and as the column count passed to getSortStates.
   */
  private static int MAP_COUNT = 6;
  /**
   * Cache key for the ArrayMap of search criteria that doSearch writes and that getTableRows and
   * getSearchOptions read.
   */
  private static String REPORT_OPTION_KEY =
                                        clNm + ".REPORT_OPTION";
  private static String SEARCH_EVENT =  "search";
  private static final String PRINT_DATA_KEY = clNm+"PRINT_DATA";
  private static final String SHOW_PRINT_KEY = clNm+"SHOW_PRINT";
  private static final String TRUE = "true";
  private static final String FALSE = "false";
  /**
   * Session flags holding "true" or "false". getHideShowMap falls back to a hidden criteria
   * section and a shown result section when they are unset.
   */
  private static final String SHOW_CRITERIA = clNm+"show_criteria";
  private static final String SHOW_RESULT = clNm+"show_result";
  /**
   * Holds the name of the last event ("search", "sort", "goto", "hide" or "show"). getDataTable
   * removes it on the next render, so only a "search" value triggers a criteria query.
   */
  private static String EVENT_KEY = clNm+".EVENT_KEY";
  private static String SEARCH_EVENT_KEY = clNm+".SEARCH_EVENT_KEY";
/**end session management */

  public final static String SELECTED_CHOICE_ID = "selectedChoiceId";
  public final static String SINGLE_POLICY_DATA_KEY =
                                       clNm + "SINGLE_POLICY_DATA_KEY";
  /**
   * Container keys for ArrayMaps whose "1" entry holds the selected policy or attribute name.
   * doSearch, the LOV events and the data providers all use this shape.
   */
  public final static String SELECTED_POLICY =  "SELECTED_POLICY";
  public final static String SINGLE_ATTRIBUTE_DATA_KEY =
                                       clNm + "SINGLE_ATTRIBUTE_DATA_KEY";
  public final static String SELECTED_ATTRIBUTE ="SELECTED_ATTRIBUTE";
  /**
   * Source ids of the policy and attribute LOV inputs. The LOV update and validate events are
   * routed on these ids.
   */
  public final static String INPUT_SINGLE_POLICY = "Lov1-target";
  public final static String INPUT_SINGLE_ATTRIBUTE = "Lov2-target";

  public PolicySearchHandler()
  {
  }

/*****handle Events and javascript functions*****/
  public static EventResult doSearch(BajaContext context, Page page,
                                   PageEvent event) throws Throwable
  {
    String methodName = "doSearch";
    if (DEBUG)
      Logger.println( "In:" + clNm+ "." + methodName, 0);
    Page newPage=null;
    String targName = page.getProperty("target");

    String policy_name = event.getParameter("pname");
    String from_date = event.getParameter("from");
    String to_date = event.getParameter("to");
    String attri_name = event.getParameter("attri");

    // getDataTable sees this value once and passes doSearch=true to getTableRows. Without it, the
    // new criteria would not be applied until a page reload.
    setSessionObject(context, EVENT_KEY, SEARCH_EVENT);
    ArrayMap report_options = new ArrayMap();
    if ( policy_name == null)
      policy_name = "";
    if ( attri_name == null)
      attri_name = "";
    String server_from=""; String server_to="";
    // A null or whitespace-only date becomes "" and leaves the server-format string empty. A
    // non-blank date is parsed with getDateFromStr and reformatted with CABO_CALENDAR_DATE_FORMAT,
    // which is the format getTableRows parses back.
    if( (from_date == null) || ("".equals(from_date.trim())))
      from_date = "";
    else {
      Date tmp_date = getDateFromStr(context, page, from_date);
      server_from = CABO_CALENDAR_DATE_FORMAT.format(tmp_date);
    }
    if( (to_date == null) || ("".equals(to_date.trim())))
      to_date = "";
    else {
      Date tmp_date = getDateFromStr(context, page, to_date);
      server_to = CABO_CALENDAR_DATE_FORMAT.format(tmp_date);
    }


    // "from" and "to" hold the reformatted dates that getTableRows uses. "fromStr" and "toStr"
    // keep the user's original text so getSearchOptions can put it back in the fields.
    report_options.put("pname", policy_name);
    report_options.put("from", server_from);
    report_options.put("to", server_to );
    report_options.put("fromStr", from_date);
    report_options.put("toStr", to_date);
    report_options.put("attri", attri_name);

    // Overwrites both LOV selections with the typed values, in the same {"1": name} shape. The LOV
    // fields then show what was searched for.
    Hashtable container = getContainer(context);
    ArrayMap smap = new ArrayMap();
    smap.put("1", policy_name);
    container.put(SELECTED_POLICY, smap);
    smap = new ArrayMap();
    smap.put("1", attri_name);
    container.put(SELECTED_ATTRIBUTE, smap);

    // Cached with a lifetime value of 120 * 1000. If the entry is gone by render time,
    // getTableRows searches with empty criteria and getSearchOptions shows empty date fields.
    setCachedObject(context, REPORT_OPTION_KEY, report_options,
                        ( long)(120 * 1000));
    // A search always reopens both the criteria and the result sections, whatever doHide set
    // before.
    setSessionObject(context, (SHOW_CRITERIA), TRUE);
    setSessionObject(context, (SHOW_RESULT), TRUE);

    if (DEBUG)
      Logger.println( "Out:" + clNm+ "." + methodName, 0);
    return new EventResult(page);
  }

  /**
   * Re-sorts the cached PolicyList in place and does not re-query. The "sort" event value makes
   * getDataTable pass doSearch=false.
   */
  public static EventResult doSort(BajaContext context, Page page,
                                   PageEvent event) throws Throwable 
  {
    String methodName = "doSort";
    if (DEBUG)
      Logger.println( "In:" + clNm+ "." + methodName, 0);
    setSessionObject(context, EVENT_KEY, "sort");
    Page newPage=null;
    if(event.getParameter("source").equals(UIX_TABLE))
    {
      // The column index comes from "value", and the new direction is the reverse of the current
      // "state". A non-numeric value throws NumberFormatException to the caller.
      int colum=Integer.parseInt(event.getParameter("value"));
      boolean order =
        OAMHandler.reverseSortOrderB(event.getParameter("state"));
      getBObj(context, page).setSort(colum, order);
      // Resets to the first row so the newly sorted list starts at its beginning.
      setSessionObject(context, START_INDEX, String.valueOf(0));
    }
    if (DEBUG)
      Logger.println( "Out:" + clNm+ "." + methodName, 0);
    return new EventResult(page);
  }

  /**
   * Stores the requested start row exactly as the table sent it, and getSTART_INDEX reads it on
   * the next render. Unlike the other handlers, this one returns null rather than an EventResult.
   */
  public static EventResult doGo(BajaContext context, Page page,
                                 PageEvent event) throws Throwable 
  {
    String methodName = "doGo";

    if (DEBUG)
      Logger.println( "In:" + clNm+ "." + methodName, 0);

    setSessionObject(context, EVENT_KEY, "goto");
    if(event.getParameter("source").equals(UIX_TABLE))
    {
      String startRow = event.getParameter("value");
      setSessionObject(context, START_INDEX, startRow);
    }

    if (DEBUG)
      Logger.println( "Out:" + clNm+ "." + methodName, 0);
    return null;
  }

  /**
   * Builds the delete prompt text. For a policy in sets A and B the text is "Delete Policy :<name>
   * ? The Policy will be deleted from the following Policy Sets: A,B.". Any exception is
   * swallowed, so the caller gets whatever text was built up to that point, possibly "".
   */
  public static String getDeleteConfirmationMessage(Connection conn,
                         String policy_id)
  {
    String confirm = "";
    ArrayList psets=new ArrayList();
    try
    {
      psets=Policy.retrievePolicySets(conn,policy_id);
      confirm = "Delete Policy :" +
         Policy.getPolicyName(conn, policy_id) +" ? ";
      // With no sets, the prompt ends after " ? " with no list and no trailing period.
      if(psets.size()==0)
      {
        return confirm;
      }
      else
      {
        confirm+=
         "The Policy will be deleted from the following Policy Sets: ";
      }
      for (int i=0;i<psets.size();i++)
      {
        confirm+= ((String)psets.get(i))+",";
      }
      // Reached only when at least one set was appended, so the last character is always a comma.
      // It is replaced with a period.
      confirm=confirm.subSequence(0,confirm.length()-1)+".";
    }
    catch (Exception e)
    {
    }
    return confirm;
  }

  //Event on Delete Icon to delete a policy
  public static EventResult doDeletePolicy(BajaContext context,
          Page page, PageEvent event)throws Throwable
  {
     String methodName = "doDeletePolicy";
    if (DEBUG)
      Logger.println( "In:" + clNm+ "." + methodName, 0);
    Connection conn=null;

    String app_name = page.getProperty("target");

    String confirmation = page.getProperty("confirmation");
     try
    {
        if(!"Y".equals(confirmation))
        {
          // The row key map comes from the "key" entry that getMappedList builds, so "pid" is the
          // policy id as a String. It stays null if no row is selected.
          ArrayMap row = getSelectedRowKey(context, event, UIX_TABLE);
          String policy_id=null;
          if(row!=null)
             policy_id=(String)row.get("pid");
          ArrayList messages = new ArrayList();
          // The connection is held only while the prompt text is built, and it is returned before
          // any URL is generated.
          conn=OAMHandler.getAppsDatabaseConnection(context, app_name);
          String conf_msg=
                       getDeleteConfirmationMessage(conn,policy_id);
          OAMHandler.returnAppsDatabaseConnection(context,conn);
          MessageFormat msg = new MessageFormat(conf_msg);
          messages.add(conf_msg);
          ArrayMap conf_propeties = new ArrayMap(page.getProperties());
          // The Cancel URL is generated before "confirmation" and "pid" are added to the same map.
          // This order keeps Cancel from carrying the confirmation flag.
          String urlCancel =PageUtil.generatePageURL
                    (true, context, page.getName(),
                     conf_propeties, null, null);

          // These two properties let the OK link reach the else branch below, with the id to
          // delete taken from the page property.
          conf_propeties.put("confirmation", "Y");
          conf_propeties.put("pid", policy_id);
          String alertReturnEventName =
                                   event.getName();
          ArrayMap alertReturnEventArgs=new ArrayMap();
          String urlOk =PageUtil.generatePageURL
                   (true, context, page.getName(),     
                    conf_propeties,
                    alertReturnEventName,
                    alertReturnEventArgs);
          //create the OAMMessage object
          OAMMessages message =
            new OAMMessages("info", messages, urlOk, urlCancel, null);
          return createMessagePage(context, message);
        }
        else
        {
          conn=OAMHandler.getAppsDatabaseConnection(context, app_name);
          String pid = page.getProperty("pid");
          // Reset before deleting, so any later event on this page asks for confirmation again
          // instead of deleting.
          page.setProperty("confirmation", "N");
          Policy.deletePolicy(conn,pid);
          OAMHandler.returnAppsDatabaseConnection(context,conn);
          // Moves to the policy search page with the current page properties.
          Page newPage1 = setNavRoute
                     (context, page, POLICY_SEARCH_PAGE_KEY,
                                              page.getProperties());
          return new EventResult(newPage1);
        }
     }
     catch (Exception e)
     {
          // Any Exception in either phase, including a failed delete, ends on a generic error
          // page.
          return createErrorPage(context,"Could not Delete");
     }
}

  //Event on Table Details Icon to view attributes
  public static EventResult doViewAttributes(BajaContext context,
          Page page, PageEvent event)throws Throwable
  {
     String methodName = "doViewAttributes";
    if (DEBUG)
      Logger.println( "In:" + clNm+ "." + methodName, 0);
     Page newPage=null;

    Page newPage1 = setNavRoute
                (context, page, ATTRIBUTE_PAGE_KEY,
     getSelectedRowKey(context,event,UIX_TABLE));

    if (DEBUG)
      Logger.println( "Out:" + clNm+ "." + methodName, 0);
    return new EventResult(newPage1);

   }

   /***** hide show sections ************/
   public static EventResult doHide(BajaContext context,
                    Page page, PageEvent event)throws Throwable
   {
        Page newPage=null;
        try
        {
            setSessionObject(context, EVENT_KEY, "hide");
            String source=event.getParameter("source");
            if(source.equals("criteria"))
               setSessionObject(context, (SHOW_CRITERIA), FALSE);
            else if(source.equals("result"))
               setSessionObject(context, (SHOW_RESULT), FALSE);
            return new EventResult(page);
        }
        catch (Exception e)
        {
            Logger.println( e, 3 );
            return createErrorPage( context, e.getMessage() ) ;
        }
  }

  /**
   * Reverses doHide by setting the named section's flag back to "true".
   */
  public static EventResult doShow(BajaContext context, Page page, 
                                 PageEvent event)throws Throwable
  {
        Page newPage=null;
        try
        {
             String source=event.getParameter("source");
             setSessionObject(context, EVENT_KEY, "show");
             if(source.equals("criteria"))
               setSessionObject(context, SHOW_CRITERIA, TRUE);
              else if(source.equals("result"))
               setSessionObject(context, SHOW_RESULT, TRUE);
             return new EventResult(page);
        }
        catch (Exception e)
        {
            Logger.println( e, 3 );
            return createErrorPage( context, e.getMessage() ) ;
        }
   }

  /**
   * Supplies the "criteria" and "result" visibility strings. With no session flags yet, criteria
   * is "false" and result is "true", so a first visit shows only the results.
   */
  public static DataObject 
    getHideShowMap(RenderingContext rc, String mapID, String optional)
  {
    ArrayMap m = new ArrayMap(3,3);
    BajaContext context = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);
    String show_criteria= FALSE;
    String show_result =TRUE;
    if(getSessionObject(rc, (SHOW_CRITERIA)) != null)
      show_criteria =
        (String)getSessionObject(rc, SHOW_CRITERIA);
     if(getSessionObject(rc, (SHOW_RESULT)) != null)
      show_result =
       (String)getSessionObject(rc, SHOW_RESULT);

    m.put("criteria",show_criteria);
    m.put("result",show_result);
    DictionaryData result = new DictionaryData(m);
    // Save the result for this page.
    OAMSupportUtil.savePage(rc,
       "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.PolicySearchHandler.getHideShowMap",
        result);
    return result;
 }

  /**
   * Walks every key and calls toString on its value without using the result, then logs the end
   * marker. Keys must be Strings and values non-null for the loop to finish.
   */
  public static void printContainer(Hashtable c)
  {
    Enumeration e = c.keys();
    if (e == null)
    {
      Logger.println(" Hashtable: Keys are null: END", 0);
      return;
    }
    while (e.hasMoreElements())
    {
      String key = (String)e.nextElement();
      c.get(key).toString();
    }
    Logger.println("printContainer: END", 0);
  }

  /**
   * LOV Events.
   * For the LOV Events there are only three we're interested in: get_data, update,
   * and  validate data. the fourth should be totally handled by the
   * lov handler class in question.
   */
/**
   * handle update events for all LOVs.
   */
  public static EventResult
    handleLovUpdateEvent(BajaContext context, Page page, PageEvent event)
  {
    EventResult result = null;
    ArrayMap selected_data = null;
    String page_name = page.getProperty("target");
    OAMMessages messages = null;
    try
    {
      String input = event.getParameter("source");
      Hashtable container = getContainer(context);
      //This is where you need to take a decision based upon the input name, and use
      //the appropriate Handler class' method.
      if(JavaUtil.areEqual(input, INPUT_SINGLE_POLICY))
      {
        // The data key was put into the container by getSinglePolicyData while the page rendered.
        // The same key lets PolicyLov1Handler find the data behind the window.
        String data_key =
             (String)container.get(SINGLE_POLICY_DATA_KEY);
        selected_data = PolicyLov1Handler.getSingleSelectedData(context, page,
                                data_key);
        container.put(SELECTED_POLICY, selected_data);
      }
     else if(JavaUtil.areEqual(input, INPUT_SINGLE_ATTRIBUTE))
      {
        String data_key =
           (String)container.get(SINGLE_ATTRIBUTE_DATA_KEY);
        selected_data = AttriLov1Handler.getSingleSelectedData(context, page,
                data_key);
         container.put(SELECTED_ATTRIBUTE, selected_data);
      }
     else
     {
      //not handled.
     }
     result = new EventResult(page);
    }
    catch (Exception e)
       {
        Logger.println(e, 3);
        // Exceptions are logged and shown on an error page. Other Throwables go to an error page
        // without logging.
        return createErrorPage(context, e.getMessage());
      }
       catch (Throwable t)
      {
        return createErrorPage(context, t.getMessage());
      }
    return result;
  }
  /**
   * Validates input string against database to see if it is a valid input.
   */
  public static EventResult handleLovValidateEvent(BajaContext context, Page page,
                                     PageEvent event)
  {
    String inp_text = event.getParameter("searchText");
    EventResult result = new EventResult(page);
    String inp_field = event.getParameter("source");
    // The application name is decoded from the "target" property here, while most other methods
    // read "target" with getProperty directly.
    String app_name = PageUtil.getDecodedPageProperty( context,page,"target");
    ArrayMap data = null;
    try
    {
     if(!JavaUtil.isNullOrEmpty(inp_text))
      {
       if(JavaUtil.areEqual(inp_field, INPUT_SINGLE_POLICY))
        {
          data = PolicyLov1Handler.validateSingleInput(context, app_name, inp_text);
        }
      else if(JavaUtil.areEqual(inp_field, INPUT_SINGLE_ATTRIBUTE))
     {
           data = AttriLov1Handler.validateSingleInput(context, app_name, inp_text);
      }
      else
      {
         //no idea what we got the validate call for -> no change in values
      }
    }
    }
    catch (Exception e)
    {
      // Failures are only logged at level 0. The finally block still runs with data null, so a
      // failure behaves like a miss.
      Logger.println(e, 0);
    }
    finally
  {
    if(data == null)
    {
      // Inside this branch data is always null, so the value is always Boolean.FALSE. For example,
      // source "Lov1-target" with no match sets "Lov1-targetShowWindow" to false.
      result.setProperty(inp_field + "ShowWindow", (data == null) ?
                                               Boolean.FALSE : Boolean.TRUE);
    }
    else
    {
      Hashtable container = getContainer(context);
      if(JavaUtil.areEqual(inp_field, INPUT_SINGLE_POLICY))
      {
          container.put(SELECTED_POLICY, data);
      }
       else
      if(JavaUtil.areEqual(inp_field, INPUT_SINGLE_ATTRIBUTE))
      {
          container.put(SELECTED_ATTRIBUTE, data);
      }
    }
  }
  return result;
  }

  /**
   * Supplies the policy LOV's URL under "policy_lov" and the current selection under "pname". It
   * returns null after logging when anything fails.
   */
  public static DataObject getSinglePolicyData( RenderingContext rc,
                                      String mapId, String optional )
  {
    String methodName = "getSinglePolicyData";
    try
    {
      String methodLog = oamLogCntx(clNm, methodName, rc);
      Logger.println(methodLog, "In", 0);
      BajaContext context = BajaRenderingContext.getBajaContext(rc);
      Page request = BajaRenderingContext.getPage( rc );
      Hashtable container = getContainer(context);
      String data_key = (String)container.get(SINGLE_POLICY_DATA_KEY);
      // The data key is created only once per container and then reused. Later LOV update events
      // depend on finding this same key in the container.
      if(JavaUtil.isNullOrEmpty(data_key))
      {
       data_key = PolicyLov1Handler.getDataKey(context, request);
       container.put(SINGLE_POLICY_DATA_KEY, data_key);
      }
      String lovURL = PolicyLov1Handler.getLovURL(context, request, data_key, false);
      ArrayMap map = new ArrayMap();
      map.put("policy_lov", lovURL);
      ArrayMap selected = (ArrayMap)container.get(SELECTED_POLICY);
      // With no selection yet, "pname" is left out of the map rather than set to an empty value.
      if(selected != null)
      {
        map.put("pname",(String)selected.get("1"));
      }
        return new DictionaryData(map);
    }
    catch(Throwable t)
    {
      Logger.println(t.getMessage(), 3);
      return null;
    }
  }

  /**
   * Does the same as getSinglePolicyData for the attribute LOV, using "attri_lov", "attri" and
   * SELECTED_ATTRIBUTE.
   */
  public static DataObject getSingleAttriData(RenderingContext rc,
                                      String mapId, String optional)
  {
    String methodName = "getSingleAttriData";
    try
    {
      String methodLog = oamLogCntx(clNm, methodName, rc);
      Logger.println(methodLog, "In", 0);
      BajaContext context = BajaRenderingContext.getBajaContext(rc);
      Page request = BajaRenderingContext.getPage( rc );
      Hashtable container = getContainer(context);
      String data_key = (String)container.get(SINGLE_ATTRIBUTE_DATA_KEY);

      if(JavaUtil.isNullOrEmpty(data_key))
      {
       data_key = AttriLov1Handler.getDataKey(context, request);
       container.put(SINGLE_ATTRIBUTE_DATA_KEY, data_key);
      }
      String lovURL = AttriLov1Handler.getLovURL(context, request, data_key, false);
      ArrayMap map = new ArrayMap();
      map.put("attri_lov",lovURL);
      ArrayMap selected = (ArrayMap)container.get(SELECTED_ATTRIBUTE);
      if(selected != null)
      {
        map.put("attri",(String)selected.get("1"));
      }
        return new DictionaryData(map);
    }
    catch(Throwable t)
    {
      Logger.println(t.getMessage(), 3);
      return null;
    }
  }

  /**
   * Builds the table model. It consumes the event flag, gets the cached list, picks the
   * destination and header for either plain or policy-set mode, fetches one page of rows or all of
   * them in print mode, and reads the metadata. Any Exception is logged, and getTableDataMap then
   * turns it into the error node.
   */
  public static DataObject getDataTable(RenderingContext rc,
                                        String mapID, String optional)
  {
    String methodName="getDataTable";
    if (DEBUG)
      Logger.println( "In:" + clNm+ "." + methodName, 0);

    Exception error = null; String destination = null;
    DataObject sort_states = null; TableData table_data= null;
    String lod=""; String cnt=""; String str="";
    String view_str="";
    String button_str="";
    int rows=0;
    String target=null;

    BajaContext context = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);

    try
    {
      target = page.getProperty("target");
      String policysetid = page.getProperty("psetid");
      int psetID = -1;

      // A non-numeric psetid throws here, which ends in the error node. An empty psetid keeps -1,
      // which means plain policy list mode.
      if(!JavaUtil.isNullOrEmpty(policysetid))
        psetID = Integer.parseInt(policysetid);

      //for searching and paging and sorting
      boolean doSearch=false;

      String event_key = (String)getSessionObject(rc, EVENT_KEY);
      if(event_key != null)
      {
        // Removed at once so only the first render after an event sees it. A later render without
        // an event gets doSearch=false and, unless the page was reloaded, does not re-query.
        removeSessionObject(rc, EVENT_KEY);
        if(SEARCH_EVENT.equalsIgnoreCase(event_key))
          doSearch=true;
        else
          doSearch=false;
      }
      else
      {}

      PolicyList list = getBObj(context, page);
       Hashtable p = new Hashtable();
      p.put("target", list.getAppsName());

      /* if psetID < 1 the table links to the policy search page,
         else to the policy set details page; the header key follows.
      */
      String headerKey="POLICY_SEARCH_HEADER";
      if(psetID<1)
         destination = PageUtil.getDestination
          (context, POLICY_SEARCH_PAGE, p, null);
      else
      {
         destination = PageUtil.getDestination
          (context, PSET_DETAILS_PAGE, p, null);
         headerKey="POLICYSET_DETAIL_HEADER";
      }

      // ResourceBundle.getString throws MissingResourceException for an absent key, which is
      // caught below as an Exception.
      str = getTableHeader(list.getAppsName(), context, headerKey);
      //Find Start Index.
      int s_Index = getSTART_INDEX(START_INDEX, context);

      //session flag per app name switches to print mode
      String app_print_data = (String)getSessionObject(rc, PRINT_DATA_KEY + list.getAppsName());
      boolean printMode = false;
      if(app_print_data != null && app_print_data.equals(TRUE))
      {
        s_Index = 1;
        printMode = true;
      }
       // Plain mode takes the search-aware overload. Policy-set mode ignores search criteria and
       // reloads by set id instead.
       DataObject[] rowData;
       if(psetID<1)
        rowData = getTableRows(list, s_Index,doSearch, printMode, rc);
       else
         rowData=getTableRows(list, s_Index,printMode,psetID,rc);
      lod = list.getUpdateTime();
      cnt = list.getName();
      view_str = list.getDesc();
      // Read again after getTableRows because a fresh retrieval there resets START_INDEX to "0".
      // The TableData must match the rows that were actually fetched.
      int trgt_Index = getSTART_INDEX(START_INDEX, context);
      rows = list.size();

      TableData td = null;

      td = new TableData(rowData, trgt_Index,list.size());
      // In print mode the block size equals the list size, so all rows fit on one page. Otherwise
      // the table pages by BLOCK_SIZE.
      if(app_print_data != null && app_print_data.equals(TRUE))
      {
        td.setBlockSize(list.size());
      }
      else
      {
        td.setBlockSize(BLOCK_SIZE);
      }
      table_data = td;
      sort_states =  getSortStates
         (list.getSortAttrib(),
          JavaUtil.sortOrder(list.getSortOrder()),
          MAP_COUNT);
      ResourceBundle bundle = ResourceBundle.getBundle(
      "oracle.apps.fnd.oam.resources.ConfigResourceBundle",
      context.getLocaleContext().getLocale() );
      // The button label switches between returning to the table and showing the printable view,
      // depending on the current mode.
      button_str = (printMode)?bundle.getString("SHOW_TABLE_B")
            :bundle.getString("SHOW_PRINT_B");
    }
    catch(Exception e)
    {
      Logger.println(e, 3);
      error = e;
    }
    if (DEBUG)
      Logger.println( "Out:" + clNm+ "." + methodName, 0);
    DictionaryData result =  getTableDataMap(error, str,lod,cnt,view_str,
                                             destination, table_data, sort_states,button_str,rows);
    // Save the result for this page.
    OAMSupportUtil.savePage(rc,
       "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.PolicySearchHandler.getDataTable",
        result);
    return result;
  }

  /** returns a DictionaryData that can be used to render the table.
   */
  public static DictionaryData getTableDataMap( Exception error,
                                                String header,String lod,
                                                String cnt,
                                                String view_str,
                                                String destination,
                                                DataObject table_data,
                                                DataObject sort_states,
                                                String app_name,
                                                int rows)
                                                throws NullPointerException
  {
    ArrayMap m = new ArrayMap(4, 4);
    m.put("header", header);
    m.put("updateTime", lod);
    if(error != null)
    {
      String errMsg = error.toString();
      m.put("node", "errNode");
      m.put("errMsg", errMsg);

    }
    else
    {
      m.put("node", "okNode");
      m.put("tableDest", destination);

      m.put( "currentTable", table_data );
      m.put( "sortState", sort_states );
      m.put("button_text", app_name);

      // With zero rows the button is disabled by the string "true". Otherwise it gets "false".
      if(rows == 0)
        m.put("button_disable", "true");
      else
        m.put("button_disable", "false");

     // The list's name and description fill these keys, and they are only filled in policy-set
     // mode through retrievePsetData.
     m.put("psetName", cnt);
     m.put("psetDesc", view_str);
    }
    return new DictionaryData(m);
  }

  /**
   * Returns the row objects for one page of the plain policy list. It goes to the database only
   * for a search event or a reloaded page, and otherwise slices the list already held in the
   * cache.
   */
  private static DataObject[] getTableRows(PolicyList list,
                                     int s_Index, boolean doSearch,
                                     boolean printMode, RenderingContext rc)
                              throws Exception
  {
    String policy_name="" ;
    String attri_name="" ;
    String from_date ="";
    String to_date="" ;
    BajaContext context = BajaRenderingContext.getBajaContext(rc);
    Page request = BajaRenderingContext.getPage( rc );
   //6 days in milliseconds
     long delay = 518400000L;
     Date curr_date = OAMHandler.geCurrentDateTimeInUserTZ(context, request);
     long to_ms = curr_date.getTime();
     long from_ms = to_ms - delay;

     // Reads the criteria cached by doSearch. When the cache entry is missing, the names and dates
     // stay "".
     ArrayMap REPORT_OPTIONS =
       (ArrayMap)getCachedObject(rc, REPORT_OPTION_KEY);
     if(REPORT_OPTIONS != null)
     {
       policy_name = (String)REPORT_OPTIONS.get("pname");
       attri_name = (String)REPORT_OPTIONS.get("attri");
       from_date = (String)REPORT_OPTIONS.get("from");
       to_date = (String)REPORT_OPTIONS.get("to");

       if((from_date == null) || (from_date.equals("")) )
          from_ms = -1L;
        else
         from_ms =
           (CABO_CALENDAR_DATE_FORMAT.parse(from_date)).getTime();

      if((to_date == null) || (to_date.equals("")))
         to_ms = -1L;
      else
        to_ms = (CABO_CALENDAR_DATE_FORMAT.parse(to_date)).getTime();
     }
     if(doSearch || isPageReloaded(rc))
     {
       /* We are getting data from data base means
          update the current time.
      */
      list.setUpdateTime(geCurrentDateTimeStringInUserTZ(context, request));
      String app_name = list.getAppsName();
      Connection conn =  getAppsDatabaseConnection(rc,  app_name) ;

      if(doSearch)
      {
        String frm_date_server = "";
        String to_date_server = "";

         // Each non-empty date was written by doSearch in CABO_CALENDAR_DATE_FORMAT. Here it is
         // parsed back, converted from the user's timezone to the server's, and formatted again
         // before the query uses it.
         if((from_date == null) || (from_date.equals("")))
           frm_date_server = "";
         else
          {
            Date to_srv =
             OAMHandler.convertUserToServerTimezone
             (context, CABO_CALENDAR_DATE_FORMAT.parse(from_date));
            frm_date_server = CABO_CALENDAR_DATE_FORMAT.format(to_srv);
          }
         if((to_date == null) || (to_date.equals("")))
           to_date_server = "";
         else
          {
            Date to_srv =
             OAMHandler.convertUserToServerTimezone
             (context, CABO_CALENDAR_DATE_FORMAT.parse(to_date));
            to_date_server = CABO_CALENDAR_DATE_FORMAT.format(to_srv);
          }
        list.retrieveList(conn, policy_name, attri_name, frm_date_server,to_date_server);
      }
      else
      {
        // A reload without a search reloads the full list with no criteria, so a reload after a
        // search drops those criteria.
        list.retrieveList(conn);
      }
      returnAppsDatabaseConnection(rc,  conn);
      // A new list always starts at row 0, in both the local index and the session.
      s_Index = 0; //i.e. new list. Set the index to 0
      setSessionObject(rc, START_INDEX, String.valueOf(0));
    }
    ArrayList record = null;
    // Print mode returns every row. Otherwise the slice is BLOCK_SIZE rows starting at s_Index, so
    // with s_Index 25 and BLOCK_SIZE 25 the second page is returned.
    if(printMode)
      record = list.getList();
    else
      record = list.getList(s_Index, BLOCK_SIZE);
    return getMappedList(list.getAppsName(), record, rc);
  }

  /**
   * Returns the rows for a policy set. It reloads both the set's policies and the set's own data
   * when the page is reloaded or refreshPage reports a refresh, and otherwise slices the cached
   * list.
   */
  private static DataObject[] getTableRows(PolicyList list,
                                       int s_Index, boolean printMode,
                                       int psid, RenderingContext rc)
                                       throws Exception
  {
   BajaContext context = BajaRenderingContext.getBajaContext(rc);
    Page request = BajaRenderingContext.getPage( rc );
    if(isPageReloaded(rc) ||
       refreshPage(rc,null))
    {
       /* We are getting data from data base means
          update the current time.
      */
      list.setUpdateTime(geCurrentDateTimeStringInUserTZ(context, request));

      String app_name = list.getAppsName();
      Connection conn =  getAppsDatabaseConnection(rc,  app_name) ;


      list.retrieveList(conn,psid);
      list.retrievePsetData(conn,psid);
      returnAppsDatabaseConnection(rc,  conn);
      s_Index = 0; //i.e. new list. Set the index to 0
      setSessionObject(rc, START_INDEX, String.valueOf(0));
    }

    ArrayList record = null;
    if(printMode)
      record = list.getList();
    else
      record = list.getList(s_Index, BLOCK_SIZE);
    return getMappedList(list.getAppsName(), record, rc);
  }
  /**
   * Puts back the date text exactly as the user typed it, from "fromStr" and "toStr". Both are ""
   * when no search has been cached or the cache entry has expired.
   */
  public static DataObject getSearchOptions(
    RenderingContext context, String mapID, String optional)
    throws Exception
  {
    ArrayMap m = new ArrayMap(5,5);
    Page request = BajaRenderingContext.getPage(context);
    String application_name = request.getProperty("target");
    ArrayMap report_options =
         (ArrayMap)getCachedObject(context, REPORT_OPTION_KEY);
    String tmp_frm = ""; String tmp_to = "";
    if(report_options != null)
    {
      tmp_frm = (String)report_options.get("fromStr");
      tmp_to = (String)report_options.get("toStr");
    }
    m.put("from",tmp_frm);
    m.put("to",tmp_to);
    DictionaryData result = new DictionaryData(m);
    // Save the result for this page.
    OAMSupportUtil.savePage(context,
       "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.PolicySearchHandler.getSearchOptions",
        result);
    return result;
  }
  /**
   * Builds the two sub-tab links, policies and policy sets, each carrying the "target"
   * application. A key is left out of the map when getNavLinkURL returns null.
   */
  public static DataObject getSubTabURL(
    RenderingContext context, String mapID, String optional)
    throws Exception
  {
    ArrayMap m = new ArrayMap(5,5);
    BajaContext rc = BajaRenderingContext.getBajaContext(context);
    Page request = BajaRenderingContext.getPage(context);
    String application_name = request.getProperty("target");
    String nav_url = null;
    ArrayMap params =  new ArrayMap(2);
    params.put("target", application_name);
    nav_url =
     getNavLinkURL
      (rc, request, POLICY_SEARCH_PAGE_KEY, params);
    if(nav_url != null)
      m.put("policy_url",nav_url);
    nav_url =  getNavLinkURL
                (rc, request, POLICYSET_SEARCH_PAGE_KEY, params);
    if(nav_url != null)
      m.put("pset_url",nav_url);
    DictionaryData result = new DictionaryData(m);
    // Save the result for this page.
    OAMSupportUtil.savePage(context,
       "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.PolicySearchHandler.getSubTabURL",
        result);
    return result;
  }
/********************************************************************
************************Helper functions*************************
******************************************************************/
  private static PolicyList getBObj(BajaContext rc, Page request)
                                                 throws Exception
  {
    String methodName = "getBObj";
    String methodLog = oamLogCntx(clNm, methodName, rc);
    Logger.println(methodLog, "In", 1);
    PolicyList list = null;
    String app_name = request.getProperty("target");
    String psetID = request.getProperty("psetid");
    int pset_id=-1;
    if(!JavaUtil.isNullOrEmpty(psetID))
        pset_id = Integer.parseInt(psetID);

    Hashtable cc = getContainer(rc);
    String pageKey = (String)cc.get("key");
    String policy_search = POLICY_SEARCH_KEY_BOBJ;
    String retain_key = append(pageKey, policy_search);
    list = (PolicyList)getCachedObject(rc, retain_key);
      if(list == null)
      {
        Logger.println("getBObj: NULL BOBJ", 0);
        list = new PolicyList(app_name);
        Connection conn = getAppsDatabaseConnection(rc, app_name);
        if(pset_id<1)
            list.retrieveList(conn);
        else
            list.retrieveList(conn,pset_id);
        returnAppsDatabaseConnection(rc, conn);
        setCachedObject(rc, retain_key, list, (long)(120 * 1000));
      }
      else
      {
        Logger.println("getBObj: Found existing BOBJ", 0);
      }
     Logger.println(methodLog, "Out", 1);
    return list;
  }
  /**
   * Appends "{0}" to the localized pattern so the application name follows the bundle text. A
   * pattern "Policies for " with app "X" gives "Policies for X". Because the text goes through
   * MessageFormat, a single quote in the bundle text is treated as quoting.
   */
  private static String getTableHeader
    (String app_name, BajaContext context, String pageKey)
  {
    ResourceBundle bundle = ResourceBundle.getBundle(
      "oracle.apps.fnd.oam.resources.DscramResourceBundle",
      context.getLocaleContext().getLocale() );
       String pattern = bundle.getString(pageKey);
    Object[] args  = new Object[1];
    args[0] = app_name;
    MessageFormat mf = new MessageFormat(pattern+"{0}");
    return mf.format(args);
  }

  /**
   * Turns each Policy into a DictionaryData row holding its name, description, creator, updater
   * and timezone-converted dates, plus links. Each link is added only when getNavLinkURL returns a
   * URL.
   */
  private static DataObject[] getMappedList(String target,
                                            List list, RenderingContext rc)
                                            throws Exception
  {
    String methodName = "getMappedList";
    BajaContext context = BajaRenderingContext.getBajaContext(rc);
    Page request = BajaRenderingContext.getPage( rc );
    if (DEBUG)
      Logger.println( "In:" + clNm+ "." + methodName, 0);

    int size = list.size();
    DataObject[] thisList = new DataObject[size];
    String policy_url=null;
    String update_url=null;
    for(int i = 0; i < size; i++)
    {
      Policy cur = (Policy)list.get(i);
      ArrayMap tmp_map = new ArrayMap(MAP_COUNT);
      tmp_map.put("name", cur.getName());

      // This "target"/"pid" map serves three purposes: the details and update links, and the row
      // key that doViewAttributes and doDeletePolicy read back.
      ArrayMap p =  new ArrayMap(2);
      p.put("target", target);
      p.put("pid", String.valueOf(cur.getID()));

      policy_url =
      getNavLinkURL
      (context, request, ATTRIBUTE_PAGE_KEY, p);

      if(policy_url!=null)
        tmp_map.put("policy_url", policy_url);

      update_url =
      getNavLinkURL
      (context, request, DEFINE_POLICY_PAGE_KEY, p);
      if(update_url!=null)
          tmp_map.put("update_url", update_url);

      tmp_map.put("desc", cur.getDesc());
      tmp_map.put("c_by", cur.getCreated_by());

      ArrayMap c_p =  new ArrayMap(2);
      c_p.put("target", target);
      c_p.put("user", cur.getCreated_by());
      String created_url =  getNavLinkURL
                (context, request, USER_DETAILS_PAGE_KEY, c_p);
     if ( created_url != null )
       tmp_map.put("c_by_url", created_url);

      Timestamp cd = cur.getCreation_date();
      Timestamp ld = cur.getLast_update_date();
      // A null creation or update timestamp is shown as an empty string instead of being
      // converted.
      if(cd == null)
        tmp_map.put("c_date", "");
        else
        tmp_map.put("c_date",
           OAMHandler.convertServerToUserTimezoneString(context, cd));

      tmp_map.put("u_by", cur.getLast_updated_by());

       ArrayMap u_p =  new ArrayMap(2);
       u_p.put("target", target);
       u_p.put("user", cur.getLast_updated_by());
       String update_url1 = 
          getNavLinkURL(context, request, USER_DETAILS_PAGE_KEY, u_p);
       if ( update_url1 != null )
          tmp_map.put("u_by_url",update_url1);

      if(ld == null)
       tmp_map.put("u_date", "");
       else
         tmp_map.put("u_date",
                     OAMHandler.convertServerToUserTimezoneString(context, ld));
      // The row key is the string form of the same target/pid map. getSelectedRowKey turns it back
      // into an ArrayMap when a row event arrives.
      tmp_map.put("key", toStringForRowKey(context, p));

      // The selection text uses a 1-based position, so the first row (i = 0) is described as row
      // 1.
      tmp_map.put("select", getShortDescRowSelection(context,  (i + 1))) ;
      thisList[i] = new DictionaryData(tmp_map);
    }
    if (DEBUG)
      Logger.println( "Out:" + clNm+ "." + methodName, 0);
    return thisList;
}
}
