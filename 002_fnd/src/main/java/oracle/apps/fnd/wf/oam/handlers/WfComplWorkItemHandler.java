/*
 * Serves the page that lists completed workflow work items for one target system, along with a
 * purge summary section. Event handlers record user choices in the session and return the next
 * page: the filter condition, the paging start index, the sort order of the cached list and the
 * expand or collapse flags. The rendering methods read that state back and build DictionaryData
 * maps for the page. The work item list is cached in the session under P_BOBJ + "." + target, and
 * CURRENT_BOBJ holds the key last used. getTableRows re-queries the database only when a trigger
 * holds, then returns one block of BLOCK_SIZE rows starting at the stored index. Each database
 * connection is taken for a single call and returned, in a finally block or after commit or
 * rollback.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.log.LogHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.SubmitRequestURLProvider;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.wf.oam.bobj.purge.WfComplWorkItem;
import oracle.apps.fnd.wf.oam.bobj.purge.WfComplWorkItemList;
import oracle.apps.fnd.wf.oam.bobj.purge.WfPurgeSummary;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfAllStatDisList;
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
 * Handler for the Completed WorkItem list page.
 *
 */
public class WfComplWorkItemHandler extends WfHandler
{
  public static final String RCS_ID=   "$Header: WfComplWorkItemHandler.java 120.4 2008/09/01 06:31:58 devuser ship $";

  /**
   * doFilter()
   *
   */
  public static EventResult doFilter(BajaContext bajaContext, Page page, PageEvent pageEvent) throws Throwable
  {
    // Records the filter chosen above the table and routes back to the completed items page; the
    // table is re-queried on the following render, when getDataTable finds FILTER_EVENT. A missing
    // choice, input or operator is passed on as an empty string, so this path never stores a null
    // part.
    final String CLASSNM = clNm+".doFilter";
    Logger.println("In:"+CLASSNM, 0);

    String appsName = page.getProperty("target");
    String source = pageEvent.getParameter("source");
    String name = pageEvent.getParameter("choice");
   
    Page lPage  = page; 
    Page lNextPage = null;
    lPage.setProperty("event","doFilter");

    if (name == null) {
      name = "";    
    } 

   /*
    * Retrieve the filter input field value
    */
    String input = pageEvent.getParameter("filterInput");
 
    // Trimming keeps blanks typed around the value out of the stored condition, so " 30 " is
    // stored as "30" and passes the numeric check later.
    if(input == null) {
      input = "";    
    } else {
      input = input.trim();    
    }
    
    /*
     * Retrieve the operator value
     */
    String operator = pageEvent.getParameter("operator");
 
    if(operator == null) {
      operator = "";    
    } else {
      operator = operator.trim();    
    }

    String validationMsg = "";

    // FILTER_EVENT makes the next getDataTable validate the stored condition and force a re-query.
    // The condition itself is stored under FILTER_KEY + target, so each system keeps its own
    // filter. It is also reapplied on every later reload, not only on this event.
    setSessionObject(bajaContext, FILTER_EVENT, Boolean.TRUE);

    /*
     * Set the filter condition in the session
     */
    setFILTER_CONDITION(bajaContext, (FILTER_KEY+appsName), name, input, operator);

    Logger.println("Out:"+CLASSNM, 0);

    // These route properties expand the work item section and collapse the summary section;
    // getHideShowMap reads them as page properties and saves them into the session.
    ArrayMap prop = new ArrayMap();
    prop.put("target",appsName);
    prop.put("showCwi","true");
    prop.put("showSummary","false");

    lNextPage = setNavRoute(bajaContext, page, WF_CWI_PAGE_KEY,prop);
    return new EventResult(lNextPage); 
  }


  /**
   * Opens the request log for the request id sent with the event. The heading formats the
   * WF_PR_REQ_LOG_HEADER pattern with the request id as argument 0 and the target as argument 1.
   * The link comes from LogHandler for the fnd_webfile.request_log view. A null or empty link, or
   * any exception on the way, produces an error page instead of a redirect.
   */
  public static EventResult doViewReqLog(BajaContext bajaContext, Page page, PageEvent pageEvent) throws Throwable
  {
    EventResult r= null;
    String topic= null;

    try
    {
      // Get jsc resource bundle for internationalization support
      ResourceBundle rb= ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                                  bajaContext.getLocaleContext().getLocale());
      String target= page.getProperty("target");
      String reqId= pageEvent.getParameter("id");

      // view log file
      String header= rb.getString("WF_PR_REQ_LOG_HEADER");
      Object [] args= {reqId, target};
      MessageFormat mf= new MessageFormat(header);
      topic= mf.format(args);

      String url= LogHandler.getLinkForViewId(bajaContext, page, topic,
                                                "fnd_webfile.request_log", 
                                                reqId, target);
      Logger.println("Request Log URL from SDK: " + url, 1);
      if (JavaUtil.isNullOrEmpty(url))
      {
        Logger.println("No Request Log Found.", 3);
        r= createErrorPage(bajaContext, "No log file found.");
      }
      else
        r= RedirectToDummyPage(url);
    }
    catch (Exception e)
    {
      String error= e.getMessage();
      Logger.println(error, 1);
      r= createErrorPage(bajaContext, error);
    }

    return r;
  }

  /**
   * Collapses the section named by the "source" parameter ("summary" or "cwi", case ignored) by
   * storing FALSE under target + ":" + SHOW_HIDE_KEY + the section name, then re-renders the same
   * page. Any other source value changes no flag.
   */
  public static EventResult doHideDetails(BajaContext bajaContext, Page page, PageEvent pageEvent) throws Throwable
  {
    page= PageUtil.getDecodedPage(bajaContext, page);
    String target = page.getProperty("target");
    EventResult r= null;
    String source = null;

    try {
      source = pageEvent.getParameter("source");
    } catch (Exception e) {
    }
    if (source.equalsIgnoreCase("summary"))
    {
      /*
       * Put job summary section "Expand" status into the session
       */   
      setSessionObject(bajaContext, target + ":" + SHOW_HIDE_KEY +
                        SHOW_SUMMARY, Boolean.FALSE);
    }
    else if (source.equalsIgnoreCase("cwi"))
    {
      /*
       * Put CWI section "Expand" status into the session
       */
      setSessionObject(bajaContext, target + ":" + SHOW_HIDE_KEY +
                       SHOW_CWI, Boolean.FALSE);
    }
    // clear the show/hide properties of the page so the session values are used
    page.setProperty("showSummary",null);
    page.setProperty("showCwi",null);
    // samePage also drops showSummary and showCwi while copying, so the rebuilt page carries no
    // override of the flag just stored.
    r= samePage(bajaContext, page);    

    return r;
  }
  
  /**
   * Same as doHideDetails but stores TRUE, expanding the chosen section; both write the session
   * keys that getHideShowMap reads.
   */
  public static EventResult doShowDetails(BajaContext bajaContext, Page page, PageEvent pageEvent) throws Throwable
  {
    page= PageUtil.getDecodedPage(bajaContext, page);
    String target = page.getProperty("target");
    EventResult r= null;
    String source = null;

    try {
      source = pageEvent.getParameter("source");
    } catch (Exception e) {
    }
    if (source.equalsIgnoreCase("summary"))
    {
      /*
       * Put job summary section "Expand" status into the session
       */   
      setSessionObject(bajaContext, target + ":" + SHOW_HIDE_KEY +
                        SHOW_SUMMARY, Boolean.TRUE);
    }
    else if (source.equalsIgnoreCase("cwi"))
    {
      /*
       * Put CWI section "Expand" status into the session
       */
      setSessionObject(bajaContext, target + ":" + SHOW_HIDE_KEY +
                       SHOW_CWI, Boolean.TRUE);
    }
    // clear the show/hide properties of the page so the session values are used
    page.setProperty("showSummary",null);
    page.setProperty("showCwi",null);
    r= samePage(bajaContext, page);    
  
    return r;
  }


  /**
   * loadCWIDetail()
   *
   */
  public static EventResult loadCWIDetail(BajaContext bajaContext, Page page, PageEvent pageEvent) throws Throwable
  {
    final String CLASSNM= clNm+".loadSessionDetail";
    Logger.println("In:"+CLASSNM, 0);

    // A non-null result from doDisableEvent for the VIEW_DETAILS custom function is returned at
    // once, and no navigation happens.
    EventResult r= doDisableEvent(bajaContext, page,pageEvent, CF_VIEW_DETAILS);
    if (null!= r)
      return r;
    
    // Reads the row selected in the ComplWorkItemsTable event. Each row's key was rendered in
    // getMappedList from its drilldown properties: target, item type and display name.
    ArrayMap prop= getSelectedRowKey(bajaContext, pageEvent,
                                               UIX_TABLE);
    Page nextPage= setNavRoute(bajaContext,page,CWI_DETAIL_PAGE_KEY,
                              CF_VIEW_DETAILS, prop);

    Logger.println("Out:"+CLASSNM, 0);
    return new EventResult(nextPage);
  }

  /**
   * doSubmitRequest()
   *
   */
  public static EventResult doSubmitRequest(BajaContext bajaContext, Page page, PageEvent pageEvent) throws Throwable
  {
    // Routes to where purge requests can be seen. In embedded mode it goes to the advanced request
    // search for program FNDWFPR with the WF_SYS_WF_PURGE topic, gated by the VIEW_PRG_REQ custom
    // function. Otherwise it goes to the WF_DBMS_JOB page with type P.
    final String CLASSNM= clNm+".doSubmitRequest";
    Logger.println("In:"+CLASSNM, 0);

    EventResult r= doDisableEvent(bajaContext, page,pageEvent, CF_VIEW_PRG_REQ);
    if (null!= r)
      return r;
    
    Page decodedPage= PageUtil.getDecodedPage(bajaContext, page);
    ResourceBundle rb= ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                                bajaContext.getLocaleContext().getLocale());
    String target= decodedPage.getProperty("target");
    String pageKey= null;
    Page nextPage;
    if (isWFEmbedded(bajaContext) ) 
    {
      ArrayMap prop= getLinkPageProp(null, target, D_ADV_SEARCH);
      String key= rb.getString("WF_SYS_WF_PURGE");
      prop.put("topic", key);
      nextPage= setNavRoute(bajaContext,page,ADV_SEARCH_PAGE_KEY,
                                    CF_VIEW_PRG_REQ, prop);
    }
    else 
    {
      ArrayMap prop= getLinkPageProp(null, target, D_DBMS_JOB);
      nextPage= setNavRoute(bajaContext,page,"WF_DBMS_JOB", prop);
    }

    Logger.println("Out:"+CLASSNM, 0);
    return new EventResult(nextPage);
  }

  /**
   * Opens the WF_SUBMIT_JOB page for a purge job. The title is the WF_DBMS_SUBMIT text, a space,
   * then the text under WF_DBMS_ + job type, which for type P is WF_DBMS_P. All decoded page
   * properties are forwarded, with pageName, type P and md=nj added. A missing resource key raises
   * MissingResourceException, which the catch turns into an error page.
   */
  public static EventResult doSubmitPurgeJob(BajaContext bajaContext, Page page, PageEvent pageEvent) throws Throwable
  {
    EventResult res = null;
    ResourceBundle rb= null;
    final String sclassname = oamLogCntx("oracle.apps.fnd.wf.oam.handlers.WfComplWorkItemHandler", "doSubmitPurgeJob:", bajaContext); 
    Logger.println(sclassname,"In", 1); 

    Page decodedPage = PageUtil.getDecodedPage(bajaContext, page);

    try 
    {
      String job_type = "P";
      String  pageName = "WF_SUBMIT_JOB";
      rb = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                    bajaContext.getLocaleContext().getLocale());
      String pageTitle="",key="";
      key = rb.getString("WF_DBMS_"+job_type);
      pageTitle= rb.getString("WF_DBMS_SUBMIT");
      pageTitle = pageTitle + " " +key;

      ArrayMap map= PageUtil.toArrayMap(bajaContext,decodedPage);// passing in map all the page properties 

      map.put("pageName",pageTitle);// passing in additional property i.e. pageName to be set before rendering to JSP
      map.put("type",job_type); //passing in additional property i.e. type used to set the type on the Submit JSP in a hidden field 
    
      map.put("md","nj");
       
      Page nextPage= setNavRoute(bajaContext, page, pageName, map);
      res=  new EventResult(nextPage);
     
    } 
    catch(Exception e) 
    { 
      Logger.println(e,1);
      res = createErrorPage(bajaContext,e.getMessage());
    } 
    finally
    {
      Logger.println(sclassname,"Out", 1);   
    }
    return res;
  }

  /**
   * doSort()
   *
   */
  public static EventResult doSort(BajaContext bajaContext, Page page, PageEvent pageEvent) throws Throwable
  {
    // Re-sorts the cached list only for events from the work item table. "value" is the clicked
    // column index and "state" is passed to reverseSortOrderB for the direction. Events from any
    // other source just re-render the page.
    final String CLASSNM= clNm+".doSort";
    Logger.println("In:"+CLASSNM, 0);

    EventResult errRes= null;
    Exception ee= null;

    if (pageEvent.getParameter("source").equals(UIX_TABLE))
    {
        /*
         * Get the new sort criteria
         */
      int val= Integer.parseInt(pageEvent.getParameter("value"));

      boolean reverse= reverseSortOrderB(pageEvent.getParameter("state"));

      /*
       * Convert UIX Table fields to type
       */
      int sortAttrib= getSortAttrib(val);

      /*
       * Find sorted business object in the session
       */
      String bobjKey= (String)getSessionObject(bajaContext, CURRENT_BOBJ);

      /*
       * Object to sort
       */
      WfComplWorkItemList bobj= null;

      // With no CURRENT_BOBJ key recorded yet, the list is loaded through getBObj, which also
      // records the key. A load failure is kept in ee and shown as an error page below, and in
      // that case no sort is applied.
      if (bobjKey == null)
      {
        try
        {
          /*
           * If not found from session, create a new business object
           */
          bobj= getBObj(bajaContext, page);
        }
        catch (Exception e)
        {
          Logger.println(e, 1);
          ee= e;
        }
      }
      else
      {
        /*
         * Bussiness object found in the session. Retrieve it.
         */
        bobj= (WfComplWorkItemList)getSessionObject(bajaContext, bobjKey);
      }

      /*
       * Sort the business object by the user selected sort attribute
       */
      if (bobj != null)
        bobj.setSort(sortAttrib, reverse);

      /*
       * Reset the start index to 0
       */
      setSessionObject(bajaContext, START_INDEX, String.valueOf(0));
    }

    /* Construct the new page */
    EventResult r;
    // The sorted list stays in the session, so the re-rendered table shows the new order without a
    // query unless a trigger in getTableRows holds.
    if (ee != null)
      r= createErrorPage(bajaContext, ee.getMessage());
    else
      r= samePage(bajaContext, page);

    Logger.println("Out:"+CLASSNM, 0);
    return r;
  }
  
 
   /**
   * doRefreshCompletedWorkItems() refreshes the completed work items data
   *
   */
 public static EventResult doRefreshCompletedWorkItems(BajaContext bajaContext, Page page, PageEvent pageEvent) throws Throwable
  {
    // decode page
    PageUtil.decodePageProperties(bajaContext, page);

    // Recomputes the stored completed-item statistics under the WFManagerCompleteWFItems name,
    // commits on success and rolls back on failure. The connection is returned before the result
    // is chosen, whether or not the refresh failed.
    EventResult r= null;
    String appsName= page.getProperty("target");
    Connection conn= getAppsDatabaseConnection(bajaContext, appsName);

    Exception ee= null;
    try
    {
      WfAllStatDisList.refreshWorkItemsData(conn, "WFManagerCompleteWFItems");
      conn.commit();
    }
    catch (Exception e)
    {
      conn.rollback();
      Logger.println(e, 1);
      ee= e;
    }

    returnAppsDatabaseConnection(bajaContext, conn);
    if (ee == null)
    {
      // Once list data is refreshed, refresh the page and reload the
      // data into session.
      setSessionObject(bajaContext, REFRESH_COMPLETE_WI_PAGE, Boolean.TRUE);
      
      // Setting REFRESH_COMPLETE_WI_PAGE makes getTableRows re-query the list on the next render.
      // The redirect keeps the page name and properties, so the same target is shown again.
      Page nextPage= PageUtil.generateRedirectPage(bajaContext,
                                                   page.getName(), 
                                                   page.getProperties());
      r= new EventResult(nextPage);
    }
    else 
      r= createErrorPage(bajaContext, ee.getMessage());
 
    return r;
  }


  /**
   * doGo()
   *
   */
  public static EventResult doGo(BajaContext bajaContext, Page page, PageEvent pageEvent) throws Throwable
  {
    // Paging event from the table: "value" is the new start index. It is stored as a string and
    // read back through getSTART_INDEX when rows and row numbers are built. Events from any other
    // source only re-render the page.
    final String CLASSNM= clNm+".doGo";

    Logger.println("In:"+CLASSNM, 0);
    if (pageEvent.getParameter("source").equals(UIX_TABLE))
    {
      /*
       * Record the start index into the session for this page.
       */
      String val= pageEvent.getParameter("value");
      setSessionObject(bajaContext, START_INDEX, val);
    }
    Logger.println("Out:"+CLASSNM, 0);

    return samePage(bajaContext, page);
  }


  /**
   * getJSFunctions()
   *
   */
  public static DataObject getJSFunctions(RenderingContext ctx, String page,
                                          String objectref)
  {
    // Supplies two client actions. SUBMIT_FOR_PURGE is the request submission URL for program
    // FNDWFPR in application FND, built from the raw target property. VIEW_REQ_LOG is a javascript
    // call that opens the oam/common/redirectPage destination, with the decoded target, in a
    // window named viewReqLog and passes the page's eventParams.
    BajaContext bCtx= BajaRenderingContext.getBajaContext(ctx);
    Page nextPage= BajaRenderingContext.getPage(ctx);
    String target= nextPage.getProperty("target");

    // redirect page url for viewing the request log
    ArrayMap prop= new ArrayMap();
    String cTarget= PageUtil.getDecodedPageProperty(bCtx, nextPage, "target");
    prop.put("target", cTarget);
    String dumpPageUrl= PageUtil.getDestination(bCtx, "oam/common/redirectPage", prop,null);

    String svcUrl= SubmitRequestURLProvider.getURL(bCtx, nextPage, target, "FNDWFPR", "FND");

    String viewReqUrl = "javascript:launch_in_new_window('"+dumpPageUrl+"', "+
             "'viewReqLog', eventParams)";

    // Convert hash map into dictionary
    DictionaryData jsFunctionMap= new DictionaryData();
    jsFunctionMap.put("SUBMIT_FOR_PURGE", svcUrl);
    jsFunctionMap.put("VIEW_REQ_LOG", viewReqUrl);
 
    return jsFunctionMap;
  }

  /**
   * getFunctionsCustomization()
   *
   */
  public static DataObject getFunctionsCustomization(RenderingContext ctx,
                                                     String page,  
                                                     String objectref)
  {
    // Delegates to the inherited overload with this page's three custom function names.
    return getFunctionsCustomization(ctx, page, objectref, sCustomFunction);
  }

  /**
   * getPageHeader
   *
   */
  public static DataObject getPageHeader(RenderingContext ctx, String page,
                                         String objectref) 
  {
    // Appends "{0}" to the WF_PURGE_HEADER text and formats it with the decoded target, so the
    // text "Purge: " and target "PROD" give "Purge: PROD". Single quotes in the resource text are
    // treated by MessageFormat as quoting.
    BajaContext bCtx= BajaRenderingContext.getBajaContext(ctx);
    Page nextPage= BajaRenderingContext.getPage(ctx);
    nextPage= PageUtil.getDecodedPage(bCtx, nextPage);

    ResourceBundle rb= ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                                bCtx.getLocaleContext().getLocale());
    String headerText= rb.getString(WF_PURGE_HEADER);
    String target= nextPage.getProperty("target");

    DictionaryData dd= new DictionaryData();
    Object [] args= {target};
    MessageFormat mf= new MessageFormat(headerText+"{0}");
    dd.put("header", mf.format(args));

    return dd;
  }

  /**
   * getSummaryData method()
   *
   */
  public static DataObject getSummaryData(RenderingContext ctx, String page,
                                          String objectref) throws Exception
  {
    // Loads the purge summary for the target and flattens it into map keys for the NS block and
    // the LC block. The connection is returned right after the retrieve, before any formatting.
    // Any failure sets node to errNode with the exception text; otherwise node is okNode.
    Exception ee= null;
    Connection conn= null;
    ArrayMap summMap= new ArrayMap();

    BajaContext bCtx= BajaRenderingContext.getBajaContext(ctx);
    Page nextPage= BajaRenderingContext.getPage(ctx);
    nextPage= PageUtil.getDecodedPage(bCtx, nextPage);
    ResourceBundle rb= ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                                bCtx.getLocaleContext().getLocale());
    Date tmpDate= null;

    try
    {
      String target= nextPage.getProperty("target");
      conn= getAppsDatabaseConnection(ctx, target);
      WfPurgeSummary ps= new WfPurgeSummary();
      try
      {
        ps.retrievePurgeSummary(conn);
      }
      finally
      {
        returnAppsDatabaseConnection(ctx, conn);
      }

      // all the setting of values
      int tmpReqId= ps.getNSReqID();
      // A request id of -1 stands for no request and is shown as an empty string; 4711 becomes
      // "4711".
      summMap.put(NS_REQ_ID, 
                         (tmpReqId == -1) ? "" : String.valueOf(tmpReqId));
      summMap.put(NS_REQUESTOR, ps.getNSRequestor());
      summMap.put(NS_STATUS, ps.getNSStatus());
      summMap.put(NS_WAIT, ps.getNSWaitTime());
      tmpDate = ps.getNSReqStTime();
      // Times are put only when present, converted from server to user time zone; a null time
      // leaves its key out of the map.
      if (tmpDate != null)
      {
        summMap.put(NS_REQ_ST_TIME, 
                            convertServerToUserTimezoneString(bCtx, tmpDate));
      }
      summMap.put(NS_PARAM, ps.getNSParameters());

      tmpReqId= ps.getLCReqID();      
      summMap.put(LC_REQ_ID, 
                        (tmpReqId == -1) ? "" : String.valueOf(tmpReqId));
      summMap.put(LC_REQUESTOR, ps.getLCRequestor());
      summMap.put(LC_DURATION, ps.getLCDuration());
      summMap.put(LC_STATUS, ps.getLCStatus());
      tmpDate = ps.getLCEndTime();
      if (tmpDate != null)
      {
        summMap.put(LC_END_TIME, 
                            convertServerToUserTimezoneString(bCtx, tmpDate));
      }
      summMap.put(LC_PARAM, ps.getLCParameters());

      // tmpReqId now holds the LC id, so renderKey is TRUE only when the LC request id is not -1
      // and its duration is non-empty.
      if (tmpReqId==-1 || JavaUtil.isNullOrEmpty(ps.getLCDuration()))
      {
        summMap.put("renderKey", Boolean.FALSE);
      }
      else
      {
        summMap.put("renderKey", Boolean.TRUE);
      }

      // The details link opens the same advanced request search that doSubmitRequest uses in
      // embedded mode, gated by the VIEW_PRG_REQ custom function.
      ArrayMap prop= getLinkPageProp(null, target, D_ADV_SEARCH);
      String key= rb.getString("WF_SYS_WF_PURGE");
      prop.put("topic", key);
      String url= getNavLinkURL(bCtx, nextPage, 
                                ADV_SEARCH_PAGE_KEY, CF_VIEW_PRG_REQ, prop);
      summMap.put(REQ_VIEW_DETAILS, url);
    }
    catch (Exception e)
    {
      ee= e;
      Logger.println(e, 3);
    }

    if (ee != null)
    {
      summMap.put("node", "errNode");
      summMap.put("errMsg", ee.toString());
    }
    else
    {
      summMap.put("node", "okNode");
    }

    // Convert array map into dictionary data
    return new DictionaryData(summMap);
  }

  /**
   * get HideShowMap
   *
   */
  public static DataObject getHideShowMap(RenderingContext ctx, String page,
                                          String objectref)
  {
    // For each section, a showSummary or showCwi page property wins and is saved to the session
    // under target + ":" + SHOW_HIDE_KEY + the name. Without one, the saved session value is used.
    // With neither, the summary defaults to expanded and the work item table to collapsed. new
    // Boolean gives TRUE only for "true", case ignored, and FALSE for any other text.
    DictionaryData dd= new DictionaryData();
    BajaContext bCtx= BajaRenderingContext.getBajaContext(ctx);
    Page nextPage= BajaRenderingContext.getPage(ctx);
    nextPage= PageUtil.getDecodedPage(bCtx, nextPage);

    Boolean showSummary = null;
    Boolean showCwi = null;   

    String target = nextPage.getProperty("target");
    String showSs = nextPage.getProperty(SHOW_SUMMARY);
    String showCwiS  = nextPage.getProperty(SHOW_CWI);

    if (showSs == null)
    {
      showSummary = (Boolean)getSessionObject(ctx, target + ":" +
                                           SHOW_HIDE_KEY+SHOW_SUMMARY);
    }
    else
    {
      showSummary = new Boolean(showSs);
      setSessionObject(ctx, target + ":" + SHOW_HIDE_KEY +
                  SHOW_SUMMARY, showSummary);
    }
    
    if (showCwiS == null)
    {
      showCwi = (Boolean)getSessionObject(ctx, target + ":" +
                                           SHOW_HIDE_KEY+SHOW_CWI);
    }
    else
    {
      Logger.println("Found from Page property***", 0);
      showCwi = new Boolean(showCwiS);
      setSessionObject(ctx, target + ":" + SHOW_HIDE_KEY +
                  SHOW_CWI, showCwi);
    }

    if (showSummary == null)
      showSummary = Boolean.TRUE;  

    if (showCwi == null)
      showCwi = Boolean.FALSE;

    dd.put("summary_disclosure", showSummary);
    dd.put("cwi_disclosure", showCwi);
    return dd;

  }
     

  /**
   * Table data method
   *
   */
  public static DataObject getDataTable(RenderingContext ctx, String page, 
                                        String objectref)
  {
    // Supplies the work item table region. The list is looked up under BOBJ.<target>, or, when the
    // page has no target, under the key last stored in CURRENT_BOBJ. If no key is recorded either,
    // the substring call fails and the catch reports the error.
    final String CLASSNM= clNm+".getTable";
    Logger.println("In:"+CLASSNM, 0);

    Exception ee= null;
    Connection conn= null;

    BajaContext bajaContext= BajaRenderingContext.getBajaContext(ctx);
    Page nextPage= BajaRenderingContext.getPage(ctx);
    nextPage= PageUtil.getDecodedPage(bajaContext, nextPage);

    // Page attributes need to be retrieved first
    String sMainHeader= null;

    String tableDest= null;
    DataObject sortState= null;
    TableData currentTable= null;
    String sUpdateTime= null;
    Boolean filterValidationMsgRender = Boolean.FALSE;
    String filterValidationMsg = null;
    boolean filter = false;

    try
    {
      String appsName = nextPage.getProperty("target");

      String bobjKey;
      if (appsName == null)
        bobjKey = (String)getSessionObject(ctx,CURRENT_BOBJ);
      else {
        bobjKey = P_BOBJ +"." + appsName;
        setSessionObject(ctx,CURRENT_BOBJ,bobjKey);
      }

      WfComplWorkItemList bobj= (WfComplWorkItemList)getSessionObject(ctx, bobjKey);
      if (bobj==null)
      {
        // A missing list is created empty and cached, which makes getTableRows query it. Its
        // system name is cut from the key: for key clNm + ".BOBJ.PROD" the name is "PROD".
        appsName= bobjKey.substring(P_BOBJ.length()+1);
        Logger.println("appsName:"+appsName, 0);
        bobj= new WfComplWorkItemList(appsName);
        setSessionObject(ctx, bobjKey,bobj);
      }
      
      Hashtable params= new Hashtable();
      params.put("target", bobj.getAppsName());
      tableDest = PageUtil.getDestination(bajaContext, CWI_PAGE, params, null);

      int startIndex = getSTART_INDEX(START_INDEX, bajaContext);

      // A pending filter event is checked once. The retention period, count and purgeable filters
      // must pass the numeric check. A failing value turns the filter off for this render and sets
      // the validation message instead. The flag is removed either way, so the next render does
      // not check again.
      if (getSessionObject(ctx, FILTER_EVENT) != null) 
      {
        String []strValu = getFILTER_CONDITION(ctx, FILTER_KEY+appsName);
        boolean validInput = true;
        if(strValu[0].equals(FLT_RP) || strValu[0].equals(FLT_COUNT) ||
           strValu[0].equals(FLT_PURGEABLE)) {
          validInput = WfFilterUtil._checkValidNumericFilter(strValu[1]);
        }
        if(validInput) {
          filter = true;        
        } else {
           filter = false;
           filterValidationMsgRender = Boolean.TRUE;
           filterValidationMsg = WfFilterUtil._composeFilterValidationMsg(bajaContext,strValu);
        }
        removeSessionObject(ctx, FILTER_EVENT);   
      }

      String filterKey = FILTER_KEY + appsName;

      // TableData gets this block's rows, the start index and the full list size; with start 15
      // and 40 items, up to 15 rows beginning at item 16 are fetched.
      DataObject[] table = getTableRows(bobj, startIndex, ctx, filter);
      TableData tData = new TableData(table, startIndex,bobj.size());
      tData.setBlockSize(BLOCK_SIZE);
      currentTable= tData;
      sMainHeader= getTableHeader(bobj.getAppsName(), bajaContext);
      // getSortColumn maps the list's sort attribute back to the column index the table marks as
      // sorted.
      sortState = getSortStates(getSortColumn(bobj.getSortAttrib()),
                                JavaUtil.sortOrder(bobj.getSortOrder()),MAP_COUNT);

      // In embedded mode the time stored for WFManagerCompleteWFItems is shown; otherwise the time
      // WfSystemStatusHandler recorded when the list was last queried.
      if (isWFEmbedded(ctx))
        sUpdateTime= getWfLastUpdateTime(bajaContext, appsName, "WFManagerCompleteWFItems");
      else
        sUpdateTime= WfSystemStatusHandler.getLastUpdateTime(bajaContext);
    }
    catch (Exception e)
    {
      Logger.println(e, 1);
      ee= e;
    }

    Logger.println("Out:"+CLASSNM, 0);
    // The validation entries are added after the map is built, so they are present for both okNode
    // and errNode.
    DictionaryData dd= getTableDataMap(ee, sMainHeader, tableDest, currentTable,
                                       sortState, sUpdateTime);
    dd.put(FILTER_VALIDATION_MSG_RENDER, filterValidationMsgRender);
    dd.put(FILTER_VALIDATION_MSG, filterValidationMsg);
    return dd;
  }


  /**
   * returns table data map
   *
   */
  public static DictionaryData getTableDataMap(Exception ee, 
                                               String sHeader, 
                                               String tableDest, 
                                               DataObject currentTable, 
                                               DataObject sortState,
                                               String sUpdateTime) 
    throws NullPointerException
  {
    // On error only node and errMsg are set; otherwise node is okNode and the five table values
    // are added.
    ArrayMap dataMap= new ArrayMap(5, 5);
    if (ee != null)
    {
      dataMap.put("node", "errNode");
      dataMap.put("errMsg", ee.toString());
    }
    else
    {
      dataMap.put("node", "okNode");
      dataMap.put("header", sHeader);
      dataMap.put(TABLE_DEST_KEY, tableDest);
      dataMap.put("currentTable", currentTable);
      dataMap.put("sortState", sortState);
      dataMap.put("updateTime", sUpdateTime);
    }
    return new DictionaryData(dataMap);
  }

  /**
   * Retrieve a business object from the appsName and page objects passed in
   */
  private static WfComplWorkItemList getBObj(BajaContext bajaContext, Page page) throws Throwable
  {
    // Records the list's key in CURRENT_BOBJ before querying, but caches the list only after a
    // successful retrieve. A failed load therefore leaves CURRENT_BOBJ pointing at a key with no
    // list, and getDataTable then creates an empty one. The connection is returned in finally even
    // when the retrieve throws.
    Logger.println("CREATING NEW OBJECT", 0);

    String appsName= page.getProperty("target");
    String bobjKey = P_BOBJ + "." + appsName;
    setSessionObject(bajaContext,CURRENT_BOBJ,bobjKey);

    WfComplWorkItemList bobj = new WfComplWorkItemList(appsName);
    Connection conn= getAppsDatabaseConnection(bajaContext, appsName);  

    try
    {
      WfSystemStatusHandler.setLastUpdateTime(bajaContext);  

      bobj.retrieveList(conn, isWFEmbedded(bajaContext));
    }
    finally
    {
      returnAppsDatabaseConnection(bajaContext, conn);
    }
    setSessionObject(bajaContext, bobjKey, bobj);

    return bobj;
  }

  /**
   * Retrieve the table Rows from the CWI page
   */
  private static DataObject[] getTableRows(WfComplWorkItemList bobj, 
                                           int startIndex, RenderingContext ctx,
                                           boolean filter) throws Exception 
  {
    // Re-queries when any trigger holds: a validated filter event, an empty list, a page reload,
    // or the refresh flag set by doRefreshCompletedWorkItems. The stored filter condition is
    // applied on every re-query, not only right after a filter event.
    boolean wfe= isWFEmbedded(ctx);

    /*
     * Check that the data has not been retrieved or if is a reload of the page
     */
    Boolean refreshNeeded = isRefreshNeeded(ctx, REFRESH_COMPLETE_WI_PAGE);
    if (filter || bobj.isEmpty() || isPageReloaded(ctx) || refreshNeeded)
    {  
  
      Connection conn= getAppsDatabaseConnection(ctx, bobj.getAppsName());

      try
      {
        String filterKey = FILTER_KEY + bobj.getAppsName();

        // Choice, value and operator become filter clauses. For the count choice the clauses go to
        // retrieveList as its third argument; for every other choice they go as its second
        // argument.
        String []strValu = getFILTER_CONDITION(ctx, filterKey);

        if (strValu != null)
        {
          ArrayList filters = WfFilterUtil._getFilterSqlCompl(strValu[0], strValu[1], 
                                                              strValu[2], wfe);
          if (strValu[0].equals(FLT_COUNT))
            bobj.retrieveList(conn, null, filters, wfe);
          else
            bobj.retrieveList(conn, filters, null, wfe);
        }
        else
          bobj.retrieveList(conn, null, null, wfe);

        // The update time is recorded after the query, and getDataTable shows it when not
        // embedded.
        WfSystemStatusHandler.setLastUpdateTime(BajaRenderingContext.getBajaContext(ctx));
      }
      finally
      {
        returnAppsDatabaseConnection(ctx, conn);
      }
    }

    /*
     * Returns a set of work item rows
     */

    /* List containing the Table Rows */
    ArrayList pageRows= bobj.getList(startIndex, BLOCK_SIZE);
    /* Mapped List */
    return getMappedList(bobj.getAppsName(), pageRows,ctx);
  }

  /**
   * Method to get the system state we will use for pre-filling the Query By
   * Example search fields
   */
  public static DataObject getFilterCondition(RenderingContext ctx,
                                              String namespace, String name)
  {
    // Prefills the filter controls from the stored condition for the current target: index 0 is
    // the choice, 1 the value and 2 the operator. With no stored condition, or for a null part,
    // the defaults are choice "0" and an empty value and operator.
    ArrayMap amap= new ArrayMap(5, 5);

    /*
     * Retreive the target id from the page
     */
    Page page = PageUtil.getDecodedPage(BajaRenderingContext.getBajaContext(ctx),
                                         BajaRenderingContext.getPage(ctx));
    /*
     * Retrieve the application system from the page
     */
    String p_page = page.getProperty("target");
  
    /*
     * Retrieve from session availability of a filter choice
     */
    String[] filterCondition = getFILTER_CONDITION(ctx, FILTER_KEY+p_page);

    String filter_choice = "0";
    String filter_value = "";
    String filter_operator = "";
    /*
     * If session has a filter choice for completed WIs
     */
    if (filterCondition!=null) {
      if (filterCondition[0]!=null) {
        filter_choice = filterCondition[0];      
      }      
      if (filterCondition[1]!=null) {
        filter_value = filterCondition[1];      
      }      
      if (filterCondition[2]!=null) {
        filter_operator = filterCondition[2];      
      }      
    }

    amap.put("choice", filter_choice);

    amap.put("filterInput", filter_value);
   
    amap.put("operator",filter_operator);

    return new DictionaryData(amap); 
      
  }

  /**
   * Retreive the table title
   */
  private static String getTableHeader(String app, BajaContext bajaContext)
  {
    // Returns the WF_CWI_HEADER text in the user's locale; the title is the same for every target.
    ResourceBundle rb= ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                                bajaContext.getLocaleContext().getLocale());
    return rb.getString(WF_CWI_HEADER);
  }


  /**
   * getSortColumn()
   *
   * Maps the sort attribute of the list to the table column
   */
  private static int getSortColumn (int val)
  {
    // Inverse of getSortAttrib: D_WIT to D_PCT are 0 to 4, so attribute n maps to column n and any
    // other value to -1.
    int sortType= -1;
    switch (val)
    {
      case D_WIT:
        sortType= 0;
        break;

      case D_PT:
        sortType= 1;
        break;

      case D_RP:
        sortType= 2;
        break;

      case D_CT:
        sortType= 3;
        break;

      case D_PCT:
        sortType= 4;
        break;

      default: break;
    }

    return sortType;
  }


  /**
   * getSortAttrib()
   *
   */
  private static int getSortAttrib(int index)
  {
    // Maps a column index to the list's sort attribute. Indices 0 to 4 map to themselves, so
    // column 3, the count column, gives D_CT; anything else gives -1.
    int sortType= -1;
    switch (index)
    {
      case 0:
        sortType= 0;
        break;

      case 1:
        sortType= 1;
        break;

      case 2:
        sortType= 2;
        break;

      case 3:
        sortType= 3;
        break;

      case 4:
        sortType= 4;
        break;

      default: break;
    }

    return sortType;

  }


  /**
   * getMappedlist
   *
   * Maps data rows into DataObject rows
   */
  private static DataObject[] getMappedList(String appsName, List workItemList,
                                            RenderingContext ctx)
  {
    // Turns each work item into a row map. It holds the display name with its drilldown link, the
    // persistence type, and the retention period, count and purgeable count as strings. The select
    // text gets the 1-based absolute row number, start index + i + 1, so with start 15 the first
    // row gets 16.
    final String CLASSNM= clNm+".getMappedList";
    BajaContext bCtx= BajaRenderingContext.getBajaContext(ctx);
    Page pg = BajaRenderingContext.getPage(ctx);
    Logger.println("In:"+CLASSNM, 0);

    int size= workItemList.size();
    DataObject[] dataTable= new DataObject[size];
    WfComplWorkItem workItem;
    for (int i= 0; i < size; i++)
    {
      workItem= (WfComplWorkItem)workItemList.get(i);

      ArrayMap prop= getLinkPageProp(workItem, appsName, D_DRILLDOWN);

      /* ArrayMap */
      ArrayMap tableData= new ArrayMap(MAP_COUNT);

      tableData.put(WIT, workItem.getDisplayName());
      String clink= getNavLinkURL(bCtx, pg, CWI_DETAIL_PAGE_KEY, CF_VIEW_DETAILS, prop);
      tableData.put(WIT_URL, clink);

      tableData.put(PT, workItem.getPersistenceType ());
      tableData.put(RP, String.valueOf(workItem.getRetentionPeriod()));
      tableData.put(CT, String.valueOf(workItem.getCount()));
      tableData.put(PCT, String.valueOf(workItem.getPurgeableCount()));

      //row number
      tableData.put("select", getShortDescRowSelection(bCtx, getSTART_INDEX(START_INDEX, bCtx) + i + 1));
      
      // The row key is built from the same drilldown properties as the link, and loadCWIDetail
      // reads it back from the table selection.
      String key = toStringForRowKey(bCtx, prop);

      tableData.put("key",key);
      /* Dictionary */
      dataTable[i]= new DictionaryData(tableData);
    }

    Logger.println("Out:"+CLASSNM, 0);
    return dataTable;
  }


  /**
   * return map properties
   */
  private static ArrayMap getLinkPageProp(WfComplWorkItem wc, String appsName, int pageKeyIndex)
  {
    // Each property set starts with the target. Drilldown adds item type and display name from wc,
    // advanced search adds showResult "true" and FNDWFPR as the request short name, and the DBMS
    // job route adds type P. wc is read only in the drilldown case, so the other callers pass
    // null.
    ArrayMap prop= new ArrayMap();

    prop.put("target", appsName);
    switch (pageKeyIndex)
    {
      case D_DRILLDOWN:
        prop.put(WIT, wc.getWorkItemType());
        prop.put("name", wc.getDisplayName());
        break;

      case D_ADV_SEARCH:
        prop.put(SHOW_RESULT, "true");
        prop.put(REQ_SHORT_NAME, "FNDWFPR");
        break;

      case D_DBMS_JOB:
        prop.put("type", "P");
        break;

      default: break;
    }
    return prop;
  }


  /**
   * Copies every page property, decoded, onto a new page of the same name, except showSummary and
   * showCwi, so the next render takes the expand state from the session.
   */
  private static EventResult samePage(BajaContext bCtx, Page page)
  {
    Dictionary dict= page.getProperties();
    String pgName= page.getName();
    Enumeration keys= dict.keys();
    Page pg= new Page(pgName);

    while (keys.hasMoreElements())
    {
      String key= (String)keys.nextElement();
      // decoding all page properties 
      String value= PageUtil.getDecodedProperty(bCtx, page, key);
      if ((!key.equals(SHOW_SUMMARY)) && (!key.equals(SHOW_CWI)))
      {
        pg.setProperty(key, value);
      }
    }
    return new EventResult(pg);
  }

  private static boolean DEBUG= false;
  /**
   * Prefix for log labels and for this handler's session keys.
   */
  private static final String clNm=           "oracle.apps.fnd.wf.oam.handlers.WfComplWorkItemHandler";

  /**
   * START_INDEX is a single key; FILTER_KEY has the target name appended, for example FILTER_KEY +
   * "PROD".
   */
  private static String START_INDEX = clNm+".START_INDEX";
  private static String FILTER_KEY = clNm+".FILTER_KEY";

  /**
   * CURRENT_BOBJ holds the session key of the list last used, not the list itself; each list sits
   * under P_BOBJ + "." + target.
   */
  private static final String  CURRENT_BOBJ=  clNm+".CURRENT_BOBJ";
  private static final String  P_BOBJ=  clNm+".BOBJ";
  /**
   * Table name that doSort, doGo and loadCWIDetail compare against the event source.
   */
  private static final String  UIX_TABLE=     "ComplWorkItemsTable";
  private static final String  CWI_TABLE=     "CWITable";
  private static final String  CWI_DETAIL_PAGE = "oam/wfm/CompletedWorkItems";
  private static final String  CWI_DETAIL_PAGE_KEY="WF_CWI_DETAIL";
  private static final String  THIS_PAGE= "oam/wfm/completedItems";
  private static final String  CWI_PAGE= "completedItems";
  private static final String  TABLE_DEST_KEY=         "table_dest";
  /**
   * Rows per table page, used both to slice the list and as the TableData block size.
   */
  private static final int     BLOCK_SIZE=    15;
  private static final int     MAP_COUNT=     6;

  // MAP FIELDS
  private static final int D_WIT= 0;
  private static final int D_PT= 1;
  private static final int D_RP= 2;
  private static final int D_CT= 3;
  private static final int D_PCT= 4;

  /**
   * Row map keys for the table columns; columns 0 to 4 show WIT, PT, RP, CT and PCT, matching
   * D_WIT to D_PCT.
   */
  private static final String WIT= "wit";
  private static final String WIT_URL= "wit_url";
  private static final String PT= "ptype";
  private static final String RP= "retper";
  private static final String CT= "count";
  private static final String PCT= "purcount";

  private static final String CTXT_NAME         = "ctxt_name";
  private static final String CTXT_VALUE        = "ctxt_value";

  /* VARIABLE NAMES TO BE USED AS PAGE PARAMETERS */
  /* **START** */
  private static final String SEARCH_CHOICE     = "QS_Choice";
  private static final String SEARCH_VALUE      = "QS_Input";
  private static final String SEARCH_CHOICE_KEY = clNm+"."+SEARCH_CHOICE;
  private static final String SEARCH_VALUE_KEY  = clNm+"."+SEARCH_VALUE;
  private static final String CHOICE_CONDITION  = "choice_condition";
  private static final String VALUE_CONDITION   = "value_condition";
  /* **END** */

  private static final String WF_CWI_HEADER= "WF_CWI_HEADER";
  private static final String WF_PURGE_HEADER= "WF_PURGE_HEADER";


  // work item pages
  private static final String WF_CWI_PAGE= "oam/wfm/completedItems";
  private static final String WF_AWI_PAGE= "oam/wfm/activeItems";
  private static final String WF_DWI_PAGE= "oam/wfm/deferredItems";
  private static final String WF_SWI_PAGE= "oam/wfm/suspendedItems";
  private static final String WF_EWI_PAGE= "oam/wfm/erroredItems";

  private static final int D_COMPLETED= 0;
  private static final int D_ACTIVE= 1;
  private static final int D_DEFERRED= 2;
  private static final int D_SUSPENDED= 3;
  private static final int D_ERRORED= 4;

  private static final String WF_CWI_PAGE_KEY= "WF_CWI_PAGE";
  private static final String WF_AWI_PAGE_KEY= "WF_AWI_PAGE";
  private static final String WF_DWI_PAGE_KEY= "WF_DWI_PAGE";
  private static final String WF_EWI_PAGE_KEY= "WF_EWI_PAGE";
  private static final String WF_SWI_PAGE_KEY= "WF_SWI_PAGE";

  /* advance search through SSF */
  private static final String ADV_SEARCH_PAGE= "oam/request/advancedSearchRequests"; 
  private static final String ADV_SEARCH_PAGE_KEY= "ADV_REQUEST_SEARCH";
  private static final String SHOW_RESULT= "showResult";
  /**
   * Property name under which the program short name FNDWFPR goes to the advanced search route.
   */
  private static final String REQ_SHORT_NAME= "b";
  /**
   * Route kinds accepted by getLinkPageProp.
   */
  private static final int D_DRILLDOWN= 0, D_ADV_SEARCH= 1, D_DBMS_JOB =2; 

  /* request section */
  private static final String SSF_KEY= "SSF_KEY";
  private static final String SSF_DUMMY_PAGE= "oam/wfm/dummySSF";

  // parameters for sections in pages
  private static final String NS_REQ_ID= "ns_req_id";
  private static final String NS_REQUESTOR= "ns_requestor";
  private static final String NS_STATUS= "ns_status";
  private static final String NS_WAIT= "ns_wait";
  private static final String NS_REQ_ST_TIME= "ns_req_st_time";
  private static final String NS_PARAM= "ns_param";
  private static final String LC_REQ_ID= "lc_req_id";
  private static final String LC_REQUESTOR= "lc_requestor";
  private static final String LC_STATUS= "lc_status";
  private static final String LC_DURATION= "lc_duration";
  private static final String LC_END_TIME= "lc_end_time";
  private static final String LC_PARAM= "lc_param";
  private static final String REQ_VIEW_DETAILS= "details_url";

  /* show/hide stuff */
  private static final String   SHOW_HIDE_KEY= "325fsf45645";
  /**
   * Flags are saved under target + ":" + SHOW_HIDE_KEY + one of these names, and the same names
   * serve as page properties that override the session.
   */
  protected static final String SHOW_SUMMARY= "showSummary";  
  protected static final String SHOW_CWI= "showCwi";

  private static final String FLT_WIT        = "flt_wit";
  private static final String FLT_PTYPE      = "flt_ptype";
  /**
   * Filter choices that must hold numeric values, checked in getDataTable; FLT_COUNT also goes to
   * a different argument of retrieveList.
   */
  private static final String FLT_RP         = "flt_rp";
  private static final String FLT_COUNT      = "flt_count";
  private static final String FLT_PURGEABLE  = "flt_purgeable";


  /**
   * Session flag set by doFilter and removed by getDataTable once the filter has been checked.
   */
  private static final String FILTER_EVENT   = "FILTER_EVENT";

  /**
   * Keys under which getDataTable tells the page whether to show the filter validation message,
   * and its text.
   */
  private static final String FILTER_VALIDATION_MSG_RENDER   = "FILTER_VALIDATION_MSG_RENDER"; 
  private static final String FILTER_VALIDATION_MSG   = "FILTER_VALIDATION_MSG"; 


  private static final String [] COMP_OPERATORS = WfFilterUtil.COMP_OPERATORS;


  private static final String lPageKey = WF_CWI_PAGE_KEY; //Internal name of the page


  /*
   * CustomFunction names
   * *** START  ****
   */

  private static final String CF_SUBMIT_PRG_REQ= lPageKey + ".SUBMIT_PRG_REQ";
  /**
   * VIEW_DETAILS gates loadCWIDetail and the row links; VIEW_PRG_REQ gates the request search
   * route and the summary details link.
   */
  private static final String CF_VIEW_DETAILS  = lPageKey + ".VIEW_DETAILS";
  private static final String CF_VIEW_PRG_REQ  = lPageKey + ".VIEW_PRG_REQ";

  /*
   * CustomFunction names
   */
  private static final String []sCustomFunction= { CF_SUBMIT_PRG_REQ,  //WF_CWI_PAGE.SUBMIT_PRG_REQ
                                                   CF_VIEW_DETAILS,    //WF_CWI_PAGE.VIEW_DETAILS
                                                   CF_VIEW_PRG_REQ };  //WF_CWI_PAGE.VIEW_PRG_REQ
/*
 * *** END ****
 */
  // CustomFunction status
  private static final boolean[] sCustomFunctionT=
  { false, false, false};

  /**
   * Session flag set after a successful refresh; getTableRows passes it to isRefreshNeeded to
   * force a re-query.
   */
  private static final String REFRESH_COMPLETE_WI_PAGE = clNm+"REFRESH_COMPLETE_WI_PAGE";

} // end of main class
