/*
 * Backs a search administration page by joining page actions to the SearchAdminUtil helpers and to
 * a few view objects that it owns. Schedule and object lists are loaded into view objects: the
 * crawler schedule list is built from rows created in memory, and the object list comes from a
 * database query with filters. Schedule, deploy, index, proxy, endpoint and version actions take
 * the apps context from the current transaction and pass it to SearchAdminUtil; any exception is
 * logged and then thrown again. A single-row render view object holds the flags that enable or
 * disable each settings section, plus a text counter that decides whether the update button is
 * enabled. initAppsSearchAdminRenderVO must run before the render-property setters, because those
 * setters write to that view object's current row.
 */
package oracle.apps.fnd.search.admin.server;

import java.sql.Timestamp;
import java.util.Calendar;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.search.ses.admin.ProxyInfo;
import oracle.apps.fnd.search.ses.admin.Schedule;
import oracle.apps.fnd.search.ses.impl.SESSessionObject;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Date;
import oracle.jbo.server.ViewLinkImpl;

/**
 * Controls the behaviour and provides the implementation for the
 * Application Module of the Search Administration page
 */
public class AppsSearchAdminAMImpl extends OAApplicationModuleImpl 
{

 public static final String RCS_ID=
    "$Header: AppsSearchAdminAMImpl.java 120.10 2011/03/02 09:37:30 devuser ship $";
  /**
   * Evaluated when the class is initialised, so VersionInfo registers RCS_ID once when the class
   * loads.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public AppsSearchAdminAMImpl()
  {
  }

  /**
   * Container's getter for AppsSearchCrawlerSchedulesVO
   */
  public OAViewObjectImpl getAppsSearchCrawlerSchedulesVO()
  {
    // Looks up the view object instance by its name in this application module and casts it to the
    // OA implementation type.
    return (OAViewObjectImpl)findViewObject("AppsSearchCrawlerSchedulesVO");
  }

  /**
   * Initializes the Schedules View Object
   */
  public void initCrawlerSchedules(SESSessionObject sesSession) throws Exception 
  {
    logMessage("Entered AppsSearchAdminAMImpl.initCrawlerSchedules() method");
    // The OA transaction's apps context is cast to WebAppsContext because the SearchAdminUtil
    // calls take that type; each action method repeats this lookup.
    WebAppsContext wacontext = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    Schedule[] scheduleArray = null;
    try 
    {
        scheduleArray = SearchAdminUtil.getSchedules(wacontext, sesSession);
    }
    catch(Exception e)
    {
        logMessage("Exception Occured while getting schedules");
        logMessage(e);
        // The exception is thrown again after logging, so the caller sees the failure and the view
        // object below is left untouched.
        throw e;
    }
    logMessage("Completed fetching the crawler schedules");
    OAViewObjectImpl vo = getAppsSearchCrawlerSchedulesVO();
    // Clears any rows from an earlier load so that repeated calls rebuild the list and do not add
    // duplicates.
    vo.clearCache();
    if(vo.getFetchedRowCount() == 0)
    {
      // With no fetched rows, a maximum fetch size of 0 stops the view object from querying the
      // database, so it holds only the rows inserted below.
      vo.setMaxFetchSize(0);
    }
    if(scheduleArray == null)
    {
      logMessage("Crawler Schedule Array is Null");
      // A null array leaves the view object empty, because its cache has already been cleared.
      return;
    }
    logMessage("Crawler Schedule Array length is "+scheduleArray.length);
    for(int i = 0;i < scheduleArray.length ; i++)
    {
      Row row  = vo.createRow();
      // STATUS_INITIALIZED marks the row as new but not yet changed, so these display-only rows
      // are not posted as inserts when the transaction commits.
      row.setNewRowState(Row.STATUS_INITIALIZED);
      // Attributes are set by position, 1 to 6; position 0 is not set here.
      row.setAttribute(1,scheduleArray[i].getName());
      row.setAttribute(2,scheduleArray[i].getCurrentStatus().getTranslatedStatus());
      String []modelArr = scheduleArray[i].getAssignedSources();
      if(modelArr != null && modelArr.length > 0)
      {
        // Only the first assigned source is shown; when the array is null or empty, the attribute
        // stays unset.
        row.setAttribute(3,modelArr[0]);
      }
      Calendar crawlTime =  scheduleArray[i].getCurrentStatus().getLastCrawled();
      if(crawlTime != null)
      {
        // Converts the Calendar to epoch milliseconds, then to a java.sql.Timestamp, and then to
        // the jbo Date type that the attribute expects.
        Date lastCrawlTime = new Date(new Timestamp(crawlTime.getTimeInMillis()));
        row.setAttribute(4,lastCrawlTime);
      }
      Calendar nextCrawlTime = scheduleArray[i].getCurrentStatus().getNextCrawl();
      if(nextCrawlTime != null)
      {
        Date nextCrawlDate = new Date(new Timestamp(nextCrawlTime.getTimeInMillis()));
        row.setAttribute(5,nextCrawlDate);
        // Attribute 6 is "N" when a next crawl time exists and "Y" when none does; the flag is
        // always set, unlike attributes 4 and 5.
        row.setAttribute(6,"N");
      }
      else
        row.setAttribute(6,"Y");
      
      // Moving to the last row and then past it makes insertRow add the new row at the end, so
      // rows keep the order of the schedule array.
      vo.last();
      vo.next();
      vo.insertRow(row);
    }
    // Resets the row iterator so that callers such as getSelectedCrawlerSchedule start from the
    // first row.
    vo.reset();
    logMessage("Exited AppsSearchAdminAMImpl.initCrawlerSchedules() method");
  }

  /**
   * Initializes the AppsSearchObject View Object
   */
  public void initAppsSearchObjectVO(String sObjectName ,
                                     String sDisplayName,
                                     String sFunction,
                                     String sTable,
                                     String sFileName,
                                     String sFileProduct) 
  {
    logMessage("Entered AppsSearchAdminAMImpl.initAppsSearchObjectVO() method");
    // paramarray and paramname are parallel arrays: the value at index i is matched against the
    // column named at the same index.
    String [] paramarray = new String[6];
    String [] paramname = new String[6];
    paramarray[0] = sObjectName;
    paramarray[1] = sDisplayName;
    paramarray[2] = sFunction;
    paramarray[3] = sTable;
    paramarray[4] = sFileName;
    paramarray[5] = sFileProduct;
    paramname[0] = "IREP_DEF_CLASS";
    paramname[1] = "DISPLAY_NAME";
    paramname[2] = "CRAWL_UI_FUNCTION";
    paramname[3] = "CRAWL_DRIVING_TABLE";
    paramname[4] = "IREP_SOURCE_FILE_NAME";
    paramname[5] = "IREP_SOURCE_FILE_PRODUCT";
    OAViewObjectImpl vo = getAppsSearchObjectVO();
    // Clears the where clause and bind values from the last search so that earlier criteria do not
    // carry over into this query.
    vo.setWhereClause(null);
    vo.setWhereClauseParams(null);
    StringBuffer vowhereclause = new StringBuffer();
    int bindcount = 0;
    for(int i = 0 ; i < paramarray.length ; i++)
    {
      String tmp = paramarray[i];
      String upperCaseParam = null;
      if(tmp == null || "".equals(tmp))
      {
        // A null or empty argument adds no condition for its column.
        continue;
      }
      else
      {
        if(bindcount > 0)
        {
          // " AND " goes before every condition except the first, so each non-empty argument
          // narrows the result.
          vowhereclause.append(" AND ");
        }
        upperCaseParam = tmp.toUpperCase();
        // Placeholders are numbered from 1, while setWhereClauseParam takes a zero-based index,
        // hence bindcount+1 here and bindcount below. Example: sObjectName "po", sFunction "X%"
        // and every other argument empty give "UPPER(IREP_DEF_CLASS) like :1 AND
        // UPPER(CRAWL_UI_FUNCTION) like :2".
        vowhereclause.append("UPPER(" + paramname[i] + ") like :"+(bindcount+1));
        if(tmp.indexOf("%") != -1)
        {
          // A value that already contains % is taken as the user's own pattern and only
          // upper-cased. In the example above, "X%" binds as "X%".
          vo.setWhereClauseParam(bindcount, upperCaseParam);
        }
        else
        {
          // Any other value is wrapped in % so that it matches as a substring. In the example,
          // "po" binds as "%PO%".
          vo.setWhereClauseParam(bindcount, "%"+upperCaseParam+"%");
        }
        bindcount ++;
      }
    }
    if(vowhereclause.length() > 0)
    {
      // When every argument is empty the where clause stays null, and the query below returns all
      // rows.
      vo.setWhereClause(vowhereclause.toString());
    }
    vo.executeQuery();
    logMessage("Exited AppsSearchAdminAMImpl.initAppsSearchObjectVO() method");
  }

  /**
   * Helper method to START a schedule.
   */
  public void startSchedule(SESSessionObject sesSession,String sScheduleName) throws Exception 
  {
    logMessage("Entered AppsSearchAdminAMImpl.startSchedule() method");
    WebAppsContext wacontext = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    try
    {
      // Starts the named schedule through SearchAdminUtil, using the apps context and the session
      // object passed in.
      SearchAdminUtil.startSchedule(wacontext, sesSession,sScheduleName);
    }
    catch(Exception e)
    {
        logMessage("Exception occured when trying to start the schedule "+sScheduleName);
        logMessage(e);
        throw e;
    }
    logMessage("Exited AppsSearchAdminAMImpl.startSchedule() method");
  }

  /**
   * Helper method to STOP a schedule.
   */
  public void stopSchedule(SESSessionObject sesSession,String sScheduleName) throws Exception 
  {
    logMessage("Entered AppsSearchAdminAMImpl.stopSchedule() method");
    WebAppsContext wacontext = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    try
    {
        // Stops the named schedule through SearchAdminUtil; a failure is logged with the schedule
        // name and thrown again.
        SearchAdminUtil.stopSchedule(wacontext, sesSession,sScheduleName);
    }
    catch(Exception e)
    {
        logMessage("Exception occured when trying to stop the schedule "+sScheduleName);
        logMessage(e);
        throw e;
    }
    logMessage("Exited AppsSearchAdminAMImpl.stopSchedule() method");

  }

  /**
   * Helper method to deploy an object(schedule)
   */
  public void deployObject(SESSessionObject sesSession,String sObjectName) throws Exception 
  {
    logMessage("Entered AppsSearchAdminAMImpl.deployObject() method");
    logMessage("Object to be Deployed: "+sObjectName);
    WebAppsContext wacontext = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    try
    {
        // Deploys the named object through SearchAdminUtil; the object name is logged first so
        // that it appears in the diagnostics even if the call fails.
        SearchAdminUtil.deployObject(wacontext, sesSession,sObjectName);
    }
    catch(Exception e)
    {
        logMessage("Exception occured when trying to deploy the object "+sObjectName);
        logMessage(e);
        throw e;
    }
    logMessage("Exited AppsSearchAdminAMImpl.deployObject() method");
  }

  /**
   * Helper method to force crawl a schedule.
   */
  public void forceCrawlSchedule(SESSessionObject sesSession,String sScheduleName) throws Exception 
  {
    logMessage("Entered AppsSearchAdminAMImpl.forceCrawlSchedule() method");
    WebAppsContext wacontext = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    try
    {
        // Forces a crawl of the named schedule through SearchAdminUtil; a failure is logged with
        // the schedule name and thrown again.
        SearchAdminUtil.forceCrawlSchedule(wacontext, sesSession,sScheduleName);
    }
    catch(Exception e)
    {
        logMessage("Exception occured when trying to force crawl the schedule "+sScheduleName);
        logMessage(e);
        throw e;
    }
    logMessage("Exited AppsSearchAdminAMImpl.forceCrawlSchedule() method");
  }

  /**
   * Helper method to optimize the indexes.
   */
  public void optimizeIndex(SESSessionObject sesSession) throws Exception 
  {
    logMessage("Entered AppsSearchAdminAMImpl.optimizeIndex() method");
    WebAppsContext wacontext = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    try
    {
        // Index optimisation takes only the apps context and the session object, with no schedule
        // or object name.
        SearchAdminUtil.optimizeIndex(wacontext, sesSession);
    }
    catch(Exception e)
    {
        logMessage("Exception occured while optimizing indexes");
        logMessage(e);
        throw e;
    }
    logMessage("Exited AppsSearchAdminAMImpl.optimizeIndex() method");
  }


  /**
   * Helper method to deploy all the objects
   */
  public void deployAllObjects(SESSessionObject sesSession) throws Exception 
  {
    logMessage("Entered AppsSearchAdminAMImpl.deployAllObjects() method");
    WebAppsContext wacontext = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    try
    {
        // Deploys all objects in one SearchAdminUtil call, unlike deployObject, which takes a
        // single object name.
        SearchAdminUtil.deployAllObjects(wacontext, sesSession);
    }
    catch(Exception e)
    {
        logMessage("Exception occured while deploying All Objects");
        logMessage(e);
        throw e;
    }
    logMessage("Exited AppsSearchAdminAMImpl.deployAllObjects() method");
  }

  /**
   * Method to extract the password and re-entered password
   * stored in the render VO for the given prefix
   */
  public String[] getPassWords(String sComponentIdPrefix) 
  {
    // Index 0 holds the password and index 1 the re-entered password, both read from the render
    // view object's first row.
    String [] pwdarray = new String[2];
    ViewObject avoPwd = getAppsSearchAdminRenderVO();
    if(avoPwd != null)
    {
        // Moves to the first row, since the render view object holds the single row created by
        // initAppsSearchAdminRenderVO.
        avoPwd.first();
        Row row = avoPwd.getCurrentRow();
        // Attribute names are built from the prefix; for example, the prefix "Admin" reads
        // "AdminPassword" and "AdminRePassword".
        pwdarray[0] = (String)row.getAttribute(sComponentIdPrefix+"Password");
        pwdarray[1] = (String)row.getAttribute(sComponentIdPrefix+"RePassword");
    }
    else
    {
        // Returns null only when the render view object is not found.
        return null;
    }
    return pwdarray;
  }

  /**
   * Method to set the Admin Proxy Information
   */
  public void setAdminProxyInfo(String sProxyHost,String sProxyPort,String sProxyUser) throws Exception 
  {
    logMessage("Entered AppsSearchAdminAMImpl.setAdminProxyInfo() method");
    WebAppsContext wacontext = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    try
    {
        // Host, port and user are passed through as strings; no password is passed here.
        SearchAdminUtil.setAdminProxyInfo(wacontext,sProxyHost,sProxyPort,sProxyUser);
    }
    catch(Exception e)
    {
        logMessage("Exception occured while setting Admin Proxy");
        logMessage(e);
        throw e;
    }
    logMessage("Exited AppsSearchAdminAMImpl.setAdminProxyInfo() method");
  }

  /**
   * Method to set the Query Proxy Information
   */
  public void setQueryProxyInfo(String sProxyHost,String sProxyPort,String sProxyUser) throws Exception 
  {
    logMessage("Entered AppsSearchAdminAMImpl.setQueryProxyInfo() method");
    WebAppsContext wacontext = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    try
    {
        // Same flow as setAdminProxyInfo, but the values go to the query proxy settings.
        SearchAdminUtil.setQueryProxyInfo(wacontext,sProxyHost,sProxyPort,sProxyUser);
    }
    catch(Exception e)
    {
        logMessage("Exception occured while setting Query Proxy");
        logMessage(e);
        throw e;
    }
    logMessage("Exited AppsSearchAdminAMImpl.setQueryProxyInfo() method");
  }

  /**
   * Method to get the Admin Proxy Information
   */
  public ProxyInfo getAdminProxyInfo() throws Exception 
  {
    logMessage("Entered AppsSearchAdminAMImpl.getAdminProxyInfo() method");
    WebAppsContext wacontext = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    ProxyInfo proxyInfo = null;
    try
    {
        // The ProxyInfo object comes straight from SearchAdminUtil and is returned to the caller
        // as is.
        proxyInfo = SearchAdminUtil.getAdminProxyInfo(wacontext);
    }
    catch(Exception e)
    {
        logMessage("Exception occured while getting Admin Proxy");
        logMessage(e);
        throw e;
    }
    logMessage("Exited AppsSearchAdminAMImpl.getAdminProxyInfo() method");
    return proxyInfo;
  }

  /**
   * Method to get the Query Proxy Information
   */
  public ProxyInfo getQueryProxyInfo() throws Exception 
  {
    logMessage("Entered AppsSearchAdminAMImpl.getQueryProxyInfo() method");
    WebAppsContext wacontext = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    ProxyInfo proxyInfo = null;
    try
    {
        // Same flow as getAdminProxyInfo, but it reads the query proxy settings.
        proxyInfo = SearchAdminUtil.getQueryProxyInfo(wacontext);
    }
    catch(Exception e)
    {
        logMessage("Exception occured while getting Query Proxy");
        logMessage(e);
        throw e;
    }
    logMessage("Exited AppsSearchAdminAMImpl.getQueryProxyInfo() method");
    return proxyInfo;
  }

  /**
   * Method to get RangeStart
   */
  public String getRangeStart(String sVoInstanceName) 
  {
    // The view object is found by the instance name passed in; the range start comes back as a
    // decimal string.
    OAViewObjectImpl vo = (OAViewObjectImpl)this.findViewObject(sVoInstanceName);
    return String.valueOf(vo.getRangeStart());
  }

  /**
   * Method to manually set Rangestart
   */
  public void setRangeStart(String sVoInstanceName,String sOffset) 
  {
    OAViewObjectImpl vo = (OAViewObjectImpl)this.findViewObject(sVoInstanceName);
    // The offset must be a decimal integer string; otherwise Integer.parseInt throws
    // NumberFormatException before the range changes.
    vo.setRangeStart(Integer.parseInt(sOffset));
  }

  /**
   * Method to set the endpoint URL
   */
  public void setSESEndPoint(String sEndPointURL)throws Exception 
  {
    logMessage("Entered AppsSearchAdminAMImpl.setSESEndPoint() method");
    WebAppsContext wacontext = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    try 
    {
        // Stores the endpoint URL through SearchAdminUtil.
        SearchAdminUtil.setSESEndPoint(wacontext,sEndPointURL);
    }
    catch(Exception e)
    {
        logMessage("Exception occured while setting SES End point URL");
        logMessage(e);
        throw e;
    }
    logMessage("Exited AppsSearchAdminAMImpl.setSESEndPoint() method");
  }

  /**
   * Method to get the endpoint URL
   */
  public String getSESEndPoint() throws Exception 
  {
    logMessage("Entered AppsSearchAdminAMImpl.getSESEndPoint() method");
    WebAppsContext wacontext = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    String sEPURL = null;
    try 
    {
        // Returns whatever SearchAdminUtil reads; if that call throws, nothing is returned.
        sEPURL = SearchAdminUtil.getSESEndPoint(wacontext);
    }
    catch(Exception e)
    {
        logMessage("Exception occured while gettting SES End point URL");
        logMessage(e);
        throw e;
    }
    logMessage("Entered AppsSearchAdminAMImpl.getSESEndPoint() method");
    return sEPURL;
  }

  /**
   * Method to set the SES Version
   */
  public void setSESVersion(String sSESVersion) throws Exception 
  {
    logMessage("Entered AppsSearchAdminAMImpl.setVersion() method");
    WebAppsContext wacontext = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    try
    {
        // Stores the version string through SearchAdminUtil.
        SearchAdminUtil.setSESVersion(wacontext,sSESVersion);
    }
    catch(Exception e)
    {
        logMessage("Exception occured while setting SES Version");
        logMessage(e);
        throw e;
    }
    logMessage("Exited AppsSearchAdminAMImpl.setVersion() method");
  }

  /**
   * Method to get the SES Version
   */
  public String getSESVersion() throws Exception 
  {
    logMessage("Entered AppsSearchAdminAMImpl.getSESVersion() method");
    WebAppsContext wacontext = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    String sVersion = null;
    try 
    {
        // Returns whatever version string SearchAdminUtil reads for the apps context.
        sVersion = SearchAdminUtil.getSESVersion(wacontext);
    }
    catch(Exception e)
    {
        logMessage("Exception occured while gettting SES Version");
        logMessage(e);
        throw e;
    }
    logMessage("Entered AppsSearchAdminAMImpl.getVersion() method");
    return sVersion;
  }

  /**
   * Method to get the Selected Row
   */
  public String getSelectedCrawlerSchedule() 
  {
    logMessage("Start AppsSearchAdminAMImpl.getSelectedCrawlerSchedule() method");
    String sScheduleName = null;
    OAViewObjectImpl vo = getAppsSearchCrawlerSchedulesVO();
    // Resets the iterator so the filtered search below covers every row, whatever the current
    // position.
    vo.reset();
    // Returns the first row whose SelectFlag is "Y"; if more rows are flagged, only the first
    // counts.
    Row row = vo.getFirstFilteredRow("SelectFlag","Y");
    if(row != null)
    {
        // sScheduleName stays null when no row is selected, and null is then returned.
        sScheduleName = (String)row.getAttribute("ScheduleName");
    }
    logMessage("Selected Schedule is "+sScheduleName);
    logMessage("Exited AppsSearchAdminAMImpl.getSelectedCrawlerSchedule() method");
    return sScheduleName;
  }

  /**
   * Method to initialize the VO
   */
  public void initAppsSearchAdminRenderVO() 
  {
    logMessage("Start: initAppsSearchAdminRenderVO");
    OAViewObjectImpl avoPwd = getAppsSearchAdminRenderVO();
    // Clears the cache first; if that leaves no rows, a single new row is made, so the view object
    // never has more than one row.
    avoPwd.clearCache();
    if(avoPwd.getFetchedRowCount() == 0)
    {
      // A maximum fetch size of 0 keeps the view object from querying, so the row created below
      // stays its only row.
      avoPwd.setMaxFetchSize(0);
      Row row = avoPwd.createRow();
      // Marked as initialized so that this row, which holds only UI state, is not posted when the
      // transaction commits.
      row.setNewRowState(Row.STATUS_INITIALIZED);
      avoPwd.insertRow(row);
    }
    // Makes the single row current, because the render-property setters all work on the current
    // row.
    avoPwd.first();
    Row cRow = avoPwd.getCurrentRow();
    // the first six attributes are render/disable flags, the seventh is the check count
    int i;
    for(i = 0;i < 6; i++)
    {
     // Sets positions 0 to 5 to TRUE, which starts the disable flags in their disabled state.
     cRow.setAttribute(i, Boolean.TRUE);
    }
    // After the loop, i is 6, so position 6 gets the counter's start value "0".
    cRow.setAttribute(i, "0");
    // Both password edit flags are set after the positional loop, so they end up FALSE whatever
    // their position.
    cRow.setAttribute("RenderEditAdminPwd", Boolean.FALSE);
    cRow.setAttribute("RenderEditQueryPwd", Boolean.FALSE);
    logMessage("Exit:  initAppsSearchAdminRenderVO");
  }

  /**
   * Method to enable or disable the endpoint URL
   */
  public void setEndPointRenderProp(String sRenderProp) 
  {
    logMessage("Start: setEndPointRenderProp");
    OAViewObjectImpl avoPwd = getAppsSearchAdminRenderVO();
    Row cRow = avoPwd.getCurrentRow();
    // Only "Y" enables the endpoint field; any other value, including null, disables it.
    if("Y".equals(sRenderProp))
    {
        cRow.setAttribute("DisableEndPoint", Boolean.FALSE);
    }
    else
    {
        cRow.setAttribute("DisableEndPoint", Boolean.TRUE);
    }
    // Every call also moves the update-button counter by one, so calls with "Y" and with other
    // values must be balanced for each section.
    setUpdateButtonRenderProp(sRenderProp);
    logMessage("Exit: setEndPointRenderProp");
  }

  /**
   * Method to enable or disable the ADMIN proxy info
   */
  public void setAdminProxyRenderProp(String sRenderProp) 
  {
    logMessage("Start: setAdminProxyRenderProp");
    OAViewObjectImpl avoPwd = getAppsSearchAdminRenderVO();
    Row cRow = avoPwd.getCurrentRow();
    if("Y".equals(sRenderProp))
    {
        cRow.setAttribute("DisableAdminProxy", Boolean.FALSE);
        // Enabling the admin proxy section also shows the admin password edit control; disabling
        // it hides that control.
        cRow.setAttribute("RenderEditAdminPwd", Boolean.TRUE);
    }
    else
    {
        cRow.setAttribute("DisableAdminProxy", Boolean.TRUE);
        cRow.setAttribute("RenderEditAdminPwd", Boolean.FALSE);
    }
    setUpdateButtonRenderProp(sRenderProp);
    logMessage("Exit: setAdminProxyRenderProp");
  }

  /**
   * Method to enable or disable the QUERY proxy info
   */
  public void setQueryProxyRenderProp(String sRenderProp) 
  {
    logMessage("Start: setQueryProxyRenderProp");
    OAViewObjectImpl avoPwd = getAppsSearchAdminRenderVO();
    Row cRow = avoPwd.getCurrentRow();
    if("Y".equals(sRenderProp))
    {
        cRow.setAttribute("DisableQueryProxy", Boolean.FALSE);
        // Works like setAdminProxyRenderProp, but for the query proxy section and the query
        // password control.
        cRow.setAttribute("RenderEditQueryPwd", Boolean.TRUE);
    }
    else
    {
        cRow.setAttribute("DisableQueryProxy", Boolean.TRUE);
        cRow.setAttribute("RenderEditQueryPwd", Boolean.FALSE);
    }
    setUpdateButtonRenderProp(sRenderProp);
    logMessage("Exit: setQueryProxyRenderProp");
  }

  /**
   * Method to enable or disable the UPDATE button
   */
  public void setUpdateButtonRenderProp(String sRenderProp) 
  {
    logMessage("Start: setUpdateButtonRenderProp");
    OAViewObjectImpl avoPwd = getAppsSearchAdminRenderVO();
    Row cRow = avoPwd.getCurrentRow();
    // CheckCount is stored as text, so it is parsed here and written back as a string below.
    String cCheckCount = (String)cRow.getAttribute("CheckCount");
    int iCount = 0;
    try
    {
        iCount = Integer.parseInt(cCheckCount);
    }
    catch(Exception e)
    {
      // a missing or non-numeric CheckCount is treated as 0
    }
    if("Y".equals(sRenderProp))
    {
        // The counter records how many sections are enabled: "Y" adds one and any other value
        // takes one away.
        iCount++;
    }
    else
    {
        iCount--;
    }
    cRow.setAttribute("CheckCount",iCount+"");
    // The button is enabled only while the count is above 0. Example: after init the count is 0;
    // endpoint "Y" makes it 1 (enabled), admin "Y" makes it 2, endpoint "N" makes it 1 (still
    // enabled), admin "N" makes it 0 (disabled). A "N" before any "Y" makes it -1, and the button
    // stays disabled.
    if(iCount > 0)
    {
        cRow.setAttribute("DisableUpdateButton", Boolean.FALSE);
    }
    else
    {
        cRow.setAttribute("DisableUpdateButton", Boolean.TRUE);
    }
    logMessage("Exit: setUpdateButtonRenderProp");
  }

  /**
   * Logging Exceptions to the Apps log
   */
  private void logMessage(Exception e)
  {
    // Exceptions go to the apps context's AppsLog, while string messages go to the transaction
    // diagnostics in the overload below.
    AppsLog log = ((OADBTransactionImpl)getOADBTransaction()).getAppsContext().getAppsLog();
    // Writes only when STATEMENT-level logging is on, so nothing is written when it is off.
    if(log.isEnabled(AppsLog.STATEMENT))
      log.write(this, e, AppsLog.STATEMENT);
  }

  /**
   * Logging String messages as transaction diagnostics
   */
  private void logMessage(String strMssg)
  {
   // The message is written only when the transaction has STATEMENT-level logging enabled.
   if(getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
     getOADBTransaction().writeDiagnostics(this,strMssg, OAFwkConstants.STATEMENT);
  }

  /**
   * Sample exportable method.
   */
  public void sampleAppsSearchAdminAMImplExportable()
  {
  }


  /**
   * Sample exportable method.
   */
  public void sampleAppsSearchAdminAMImplExportable2(String text)
  {
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Starts the Business Components tester for this package with the configuration named
    // "AppsSearchAdminAMLocal".
    launchTester("oracle.apps.fnd.search.admin.server", "AppsSearchAdminAMLocal");
  }

  /**
   * Container's getter for AppsSearchAdminRenderVO
   */
  public OAViewObjectImpl getAppsSearchAdminRenderVO()
  {
    // The render view object that holds the page's enable/disable flags and the update-button
    // counter.
    return (OAViewObjectImpl)findViewObject("AppsSearchAdminRenderVO");
  }

  /**
   * Container's getter for AppsSearchObjectVO
   */
  public OAViewObjectImpl getAppsSearchObjectVO()
  {
    // The view object that initAppsSearchObjectVO filters and queries.
    return (OAViewObjectImpl)findViewObject("AppsSearchObjectVO");
  }

    /**
     * Container's getter for AppsSearchObjectMemberVO
     */
    public OAViewObjectImpl getAppsSearchObjectMemberVO()
    {
      // Looks up the member view object by its instance name and casts it to the OA implementation
      // type.
      return (OAViewObjectImpl)findViewObject("AppsSearchObjectMemberVO");
    }

    /**
     * Container's getter for AppsSearchObjectToMemberVL1
     */
    public ViewLinkImpl getAppsSearchObjectToMemberVL1()
    {
      // Looks up the view link by its instance name; findViewLink returns it as a ViewLink, so it
      // is cast to ViewLinkImpl.
      return (ViewLinkImpl)findViewLink("AppsSearchObjectToMemberVL1");
    }

}
