package oracle.apps.fnd.search.admin.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.search.ses.impl.SESSessionObject;

/**
 * Controller for the crawler schedule table. It lists schedules and starts, stops or force crawls
 * the selected one.
 */
public class AppsSearchAdminSchedulesRGCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: AppsSearchAdminSchedulesRGCO.java 120.5 2011/03/02 09:41:12 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   *
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
	// Runs on every render. Fetch errors become dialog messages, so the page still shows.
	fetchCrawlerSchedules(pageContext, webBean);
	
  }
  
  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   *
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Each action needs a selected row. getSelectedScheduleName throws before any AM call when
    // nothing is selected.
    if(pageContext.getParameter("StartSchedule") != null)
	{
	  // get the selected Schedule
	  String scheduleName = getSelectedScheduleName(pageContext, webBean);
	  // start the schedule
	  startSchedule(pageContext, webBean, scheduleName);
	  
	  // redirect to the success message page
      MessageToken[] tokens = new MessageToken[1];
      // The token fills the schedule name into the success message. Redirecting to the current URL
      // re-renders this region, which fetches the schedules again.
      tokens[0] = new MessageToken("SCHEDULENAME", scheduleName);
	  pageContext.redirectToDialogPage(OAException.INFORMATION, 
        new OAException("FND", "APPSSEARCH_START_SCHEDULE", tokens), 
        null, 
        pageContext.getCurrentUrlForRedirect(), 
        null);
	}
	else if(pageContext.getParameter("StopSchedule") != null)
	{
	  // get the selected Schedule
      String scheduleName = getSelectedScheduleName(pageContext, webBean);
	  // stop the schedule
      stopSchedule(pageContext, webBean, scheduleName);
      // redirect to the success message page
      MessageToken[] tokens = new MessageToken[1];
      tokens[0] = new MessageToken("SCHEDULENAME", scheduleName);
	  pageContext.redirectToDialogPage(OAException.INFORMATION, 
        new OAException("FND", "APPSSEARCH_STOP_SCHEDULE", tokens), 
        null, 
        pageContext.getCurrentUrlForRedirect(), 
        null);
	}
	else if(pageContext.getParameter("forceCrawlSchedule") != null)
	{
	  // get the selected Schedule
      String scheduleName = getSelectedScheduleName(pageContext, webBean);
	  // Force crawl the schedule
      forceCrawlSchedule(pageContext, webBean, scheduleName);
      // redirect to the success message page
      MessageToken[] tokens = new MessageToken[1];
      tokens[0] = new MessageToken("SCHEDULENAME", scheduleName);
	  pageContext.redirectToDialogPage(OAException.INFORMATION, 
        new OAException("FND", "APPSSEARCH_FORCECRAWL_SCHEDULE", tokens), 
        null, 
        pageContext.getCurrentUrlForRedirect(), 
        null);
	}
	else if("refershSchedules".equals(pageContext.getParameter("event")))
	{
      OAAdvancedTableBean saSearchParamsResultsTable_tblBean = 
        (OAAdvancedTableBean)webBean.findIndexedChildRecursive("ScheduleTable");
	  saSearchParamsResultsTable_tblBean.prepareForRendering(pageContext);
	  OAApplicationModule am = pageContext.getApplicationModule(webBean);
	  Serializable[] parameters = new Serializable[1];
	  parameters[0] = "AppsSearchCrawlerSchedulesVO";
	  logMessage(pageContext, "Before calling am.getRangeStart()");
      // The current row range is saved before the refetch and restored after, so the table stays
      // on the same set of rows.
      String rangeStart = (String)am.invokeMethod("getRangeStart", parameters);
	  logMessage(pageContext, "rangeStart = " + rangeStart);
	  fetchCrawlerSchedules(pageContext, webBean);

      parameters = null;
      parameters = new Serializable[2];
      parameters[0] = "AppsSearchCrawlerSchedulesVO";
      parameters[1] = rangeStart;
      logMessage(pageContext, "Before calling am.setRangeStart()");
      am.invokeMethod("setRangeStart", parameters);
	  logMessage(pageContext, "setRangeStart done");
	}

  }

  /** 
	* Returns the SESSessionObject stored in the session.
	* @param pageContext pageContext
	*/
  private SESSessionObject getSESSessionObject(OAPageContext pageContext)
  {
    SESSessionObject sesSessObj = (SESSessionObject)
	  pageContext.getSessionValueDirect("SES_SEARCH_SESSION");
    if(sesSessObj == null)
      sesSessObj = new SESSessionObject();
	return sesSessObj;
  }

   /**
   * Returns the selected crawler Schedule
   * @param pageContext pageContext
   * @param webBean webBean
   */
  private String getSelectedScheduleName(OAPageContext pageContext, 
    OAWebBean webBean)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
	String selSchedule = null;
	try
	{
      selSchedule = (String)am.invokeMethod("getSelectedCrawlerSchedule");
	}
	catch(Exception e)
	{
	  throw new OAException(e.getMessage());
	}
	// A null result means no schedule row is selected.
	if(selSchedule == null)
	  throw new OAException("FND", "APPSSEARCH_SELECT_SCHEDULE");
	else
	  return selSchedule; 
  }

  /** 
   *  Starts the given schedule.
   *
   * @param pageContext pageContext
   * @param webBean webBean
   * @param scheduleName scheduleName that needs to be started
   */
  private void startSchedule(OAPageContext pageContext, OAWebBean webBean, 
    String scheduleName) 
  {
    // initialize and get the AM
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    SESSessionObject sesSessObj = getSESSessionObject(pageContext);
	Serializable[] parameters = new Serializable[]{sesSessObj, scheduleName};
	// Uses the runtime classes to match the AM method signature. scheduleName is non-null because
	// getSelectedScheduleName never returns null.
	Class[] parameterTypes = new Class[]{sesSessObj.getClass(), scheduleName.getClass()};
	try
	{
      am.invokeMethod("startSchedule", parameters, parameterTypes);
	}
	catch(Exception e)
	{
	  throw new OAException(e.getMessage());
	}
    // The session object is stored back only after a successful call, so a failed call leaves the
    // session value unchanged.
    pageContext.putSessionValueDirect("SES_SEARCH_SESSION", sesSessObj);
  }

  /** 
   *  Stops the given schedule.
   *
   * @param pageContext pageContext
   * @param webBean webBean
   * @param scheduleName scheduleName that needs to be stopped
   */
  private void stopSchedule(OAPageContext pageContext, OAWebBean webBean, 
    String scheduleName) 
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    SESSessionObject sesSessObj = getSESSessionObject(pageContext);
	Serializable[] parameters = new Serializable[]{sesSessObj, scheduleName};
	Class[] parameterTypes = new Class[]{sesSessObj.getClass(), scheduleName.getClass()};
	try
	{
      am.invokeMethod("stopSchedule", parameters, parameterTypes);
	}
	catch(Exception e)
	{
	  throw new OAException(e.getMessage());
	}
    pageContext.putSessionValueDirect("SES_SEARCH_SESSION", sesSessObj);
  }

  /** 
   *  Forcefully crawls the given schedule.
   *
   * @param pageContext pageContext
   * @param webBean webBean
   * @param scheduleName schedule that needs to be force crawled
   */
  private void forceCrawlSchedule(OAPageContext pageContext, OAWebBean webBean, 
    String scheduleName) 
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    SESSessionObject sesSessObj = getSESSessionObject(pageContext);
	Serializable[] parameters = new Serializable[]{sesSessObj, scheduleName};
	Class[] parameterTypes = new Class[]{sesSessObj.getClass(), scheduleName.getClass()};
	try
	{
      am.invokeMethod("forceCrawlSchedule", parameters, parameterTypes);
	}
	catch(Exception e)
	{
	  throw new OAException(e.getMessage());
	}
    pageContext.putSessionValueDirect("SES_SEARCH_SESSION", sesSessObj);
  }

 /** 
   *  Writes the message into the log file at statement level.
   *
   * @param pageContext pageContext
   * @param message message that needs to be written
   */
  private void logMessage(OAPageContext pageContext, String message)
  {
    // Writes only when statement-level logging, level 1, is enabled.
    if ( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
      pageContext.writeDiagnostics(this, message, OAFwkConstants.STATEMENT);
  }
 
  /** 
   *  Invokes the application module method which gets list of crawler schedules
   *
   * @param pageContext pageContext
   * @param webBean webBean
   */
  private void fetchCrawlerSchedules(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    SESSessionObject sesSessObj = getSESSessionObject(pageContext);
	Serializable[] parameters = new Serializable[]{sesSessObj};
	Class[] parameterTypes = new Class[]{sesSessObj.getClass()};
	try
    {
      am.invokeMethod("initCrawlerSchedules", parameters, parameterTypes);
    }
	catch(Exception e)
    {
      // Unlike the schedule actions, a fetch failure is not thrown, and the session object is
      // still stored below.
      pageContext.putDialogMessage(new OAException(e.getMessage()));
    }
    pageContext.putSessionValueDirect("SES_SEARCH_SESSION", sesSessObj);

  }


}
