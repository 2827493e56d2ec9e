package oracle.apps.fnd.oam.servlet.ui.handlers.request;

import java.rmi.server.UID;
import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import oracle.apps.fnd.oam.bobj.requests.views.RequestListWrapper;
import oracle.apps.fnd.oam.bobj.requests.views.RequestView;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.log.LogHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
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
 * Event handlers and data providers for the concurrent request pages. They open manager, request
 * and output logs, submit requests, hold and cancel requests, and show a request's service
 * environment. Messages and refresh times are kept in session objects keyed by application name.
 */
public class CpRequestHandler extends OAMHandler {
    static String UPDATE_TIME_KEY = CpRequestHandler.packageName + "update_table_key";
    
    static String REQUEST_MSG_KEY = CpRequestHandler.packageName + "request_msg_key";

    static String DISABLE_PERFORM_OUTPUT_LOG_BUTTON_LINK = "disableOutputLog";
    static String PERFORM_MANAGER_LOG_BUTTON_LINK = "doManagerLog";
    static String PERFORM_OUTPUT_LOG_BUTTON_LINK = "doOutputLog";
    static String PERFORM_REQUEST_LOG_BUTTON_LINK = "doRequestLog";

    /**
     * Puts the three log-viewing links and the output-log disable flag into UIDataMap. Each link's
     * title is the translated label plus ":" and the request ID.
     */
    private static void setJSLinksForLog(BajaContext context, Page page, 
                                        ArrayMap UIDataMap,
                                        String appsName,
                                        String userName,
                                        int requestID)
                  throws Exception
    {
        // Manager Log
        String logFile = "fnd_webfile.request_mgr";
        String title = getTranslatedLabel(context,"REQUEST_MANAGER_LOG");
        String jsLink
            = LogHandler.getLinkForViewIdInNewWindow(context,page, 
                                            (title + ":" + requestID),
                                            logFile, String.valueOf(requestID), appsName);
        UIDataMap.put(PERFORM_MANAGER_LOG_BUTTON_LINK,jsLink);
        // Request Log
        logFile = "fnd_webfile.request_log";
        title = getTranslatedLabel(context,"REQUEST_LOG");
        jsLink = LogHandler.getLinkForViewIdInNewWindow(context,page,
                                            (title + ":" + requestID),
                                            logFile, String.valueOf(requestID), appsName);
        UIDataMap.put(PERFORM_REQUEST_LOG_BUTTON_LINK,jsLink);
        // Output Log
        logFile = "fnd_webfile.request_out";
        title = getTranslatedLabel(context,"REQUEST_OUTPUT_LOG");
        jsLink = LogHandler.getLinkForViewIdInNewWindow(context,page,
                                            (title + ":" + requestID),
                                            logFile, String.valueOf(requestID), appsName);
        UIDataMap.put(PERFORM_OUTPUT_LOG_BUTTON_LINK,jsLink);
        // Disable output Log unless the current user submitted the request
        Connection appsConn = getAppsDatabaseConnection(context,appsName);
        CpConnectInfo cpConnectInfo = getCpConnectInfo(context,appsName);
        String requestRequestor = RequestView.getRequestor(requestID, appsConn);
        String cntxRequestor = cpConnectInfo.applUsrName;
        returnAppsDatabaseConnection(context,appsConn);
        // The output-log button is disabled unless both requestor names are known and match
        // ignoring case, so a null on either side disables it. viewOutputLog applies the same
        // test, and the two must stay in step. The flag is stored as the text "true" or "false"
        // rather than a boolean.
        if ((requestRequestor == null) || (cntxRequestor == null) || 
            (!(requestRequestor.equalsIgnoreCase(cntxRequestor))))
        {
                jsLink = "true";
                UIDataMap.put(DISABLE_PERFORM_OUTPUT_LOG_BUTTON_LINK,jsLink);
        }
        else
        {
                jsLink = "false";
                UIDataMap.put(DISABLE_PERFORM_OUTPUT_LOG_BUTTON_LINK,jsLink);
        }
    }

    public static EventResult requestNavigation(BajaContext context, Page page, PageEvent event)
                  throws Throwable
    {
		if(parsePageProperty(context,page) == false) {
			return null;	
		}
        try
        {
                // Search for the parameter
            Enumeration e = event.getParameterNames();
            String tablePrefix = null, startRow = null;
            String sortField = null;
            String one = null;
            // For each prefix, the last matching parameter name wins.
            while (e.hasMoreElements())
            {
                String k = (String)e.nextElement();
                if (k.startsWith("source"))
                {
                    tablePrefix = event.getParameter(k);
                }
                if (k.startsWith("value"))
                {
                    startRow = event.getParameter(k);
                }
                else if (k.startsWith("size"))
                {
                    one = event.getParameter(k);
                }
            }
            String idAnchor = null;
            int navigationPage = -1;
            int requestType = getRequestType(tablePrefix);
            RequestListWrapper list = getRequestList(context,page,requestType);
            // A missing "value" parameter makes parseInt throw. The exception is logged below and
            // the event returns null.
            list.setStart(Integer.parseInt(startRow));
            list.clearShowList();
            list.setRefresh(false);
            return getDestinationWithAnchorForTable(context,page,requestType);
        }
        catch (Exception x)
        {
            Logger.println(x, 3);
        }
        return null;
    }
    
    public static EventResult doLaunchRqstSbmt(BajaContext context, Page page, PageEvent event)
            throws Throwable {
        String targetApps = null;  // For selecting the correct Application
        String URL=null;
        Page linkPage = null;
		try {
	        targetApps = getDecodedPageProperty(context,page,"target");
	        URL = SelfServiceLaunchHandler.getURL(context,page,event);
	        linkPage = new Page("oam/common/redirectNewWindow");
	        linkPage.setProperty("target",targetApps);
	        linkPage.setProperty("url",URL);
	        return (new EventResult(linkPage));
			
		}
		catch(Exception ex) {
		    // The message is logged and also shown on the error page.
		    Logger.println(ex.getMessage(), 1);
			return createErrorPage(context,ex.getMessage());
		}
    }    
    public static DataObject getJSFunctions(RenderingContext context, String key, String data)
    {
        BajaContext bajaContext =  BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);
        DictionaryData dataObject = new DictionaryData(); 
        String currentAppsName = getCurrentAppsName(bajaContext,page); 

        Hashtable htParameters = null;  // To pass in the parameters
        htParameters = new Hashtable();
        htParameters.put("target", currentAppsName);       
        String URL = generatePageURL(true, bajaContext, "oam/common/redirectNewWindow", htParameters, null, null);
        // The redirect-page URL, with target set to the current application, is embedded in a
        // javascript: link for the submit action.
        dataObject.put("SUBMIT_RQST", "javascript:submit_rqst('"+URL+"')");
		OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getJSFunctions",dataObject);
 		return dataObject;
    }


    public static DataObject getLaunchRunningLog(RenderingContext context, String key, String data)
    {
        DictionaryData dataObject = new DictionaryData(); 
        BajaContext bajaContext =  BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);
        String currentAppsName = getCurrentAppsName(bajaContext,page); 
        Hashtable htParameters = null;  // To pass in the parameters
        htParameters = new Hashtable();
        htParameters.put("target", currentAppsName);       
        String URL = generatePageURL(true, bajaContext, "oam/common/redirectNewWindow", htParameters, null, null);
        // Running requests get only request and manager log links. getLaunchCompletedLog adds the
        // output log.
        dataObject.put("requestLog","javascript:show_request_log('"+URL+"')");
        dataObject.put("managerLog","javascript:show_manager_log('"+URL+"')");

		OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getLaunchRunningLog",dataObject);
        return dataObject;
    }

    public static DataObject getLaunchCompletedLog(RenderingContext context, String key, String data)
    {
        DictionaryData dataObject = new DictionaryData(); 
        BajaContext bajaContext =  BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);
        String currentAppsName = getCurrentAppsName(bajaContext,page); 

        Hashtable htParameters = null;  // To pass in the parameters
        htParameters = new Hashtable();
        htParameters.put("target", currentAppsName);       
        String URL = generatePageURL(true, bajaContext, "oam/common/redirectNewWindow", htParameters, null, null);
        dataObject.put("requestLog","javascript:show_request_log('"+URL+"')");
        dataObject.put("managerLog","javascript:show_manager_log('"+URL+"')");
        // Only completed requests offer the output log.
        dataObject.put("outputLog","javascript:show_output_log('"+URL+"')");

		OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getLaunchCompletedLog",dataObject);
        return dataObject;
  }

    public static DataObject getLaunchString(RenderingContext context, String key, String data)
    {
        DictionaryData dataObject = new DictionaryData(); 
        BajaContext bajaContext =  BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);
        String currentAppsName = getCurrentAppsName(bajaContext,page); 
        Page p = new Page("oam/lov/concurrentRequestLOV");
        try 
        {
            p.setProperty("target", currentAppsName);       
            p.setProperty("lovType", "program");
            // The same Page object is reused. Each link must be generated before lovType and uid
            // are overwritten for the next one. A fresh UID makes every list-of-values URL
            // distinct.
            p.setProperty("uid", (new UID()).toString());
            dataObject.put("programName",PageUtil.generatePageURL(bajaContext, p.getName(), p.getProperties()));
            p.setProperty("lovType", "manager");
            p.setProperty("uid", (new UID()).toString());
            dataObject.put("mgrName",PageUtil.generatePageURL(bajaContext, p.getName(), p.getProperties()));
            p.setProperty("lovType", "requestor");
            p.setProperty("uid", (new UID()).toString());
            dataObject.put("requestor",PageUtil.generatePageURL(bajaContext, p.getName(), p.getProperties()));
            p.setProperty("lovType", "application");
            p.setProperty("uid", (new UID()).toString());
            dataObject.put("application",PageUtil.generatePageURL(bajaContext, p.getName(), p.getProperties()));
            p.setProperty("lovType", "responsibility");
            p.setProperty("uid", (new UID()).toString());
            dataObject.put("responsibility",PageUtil.generatePageURL(bajaContext, p.getName(), p.getProperties()));
        }
        catch (Exception e) {
            // On failure the links built so far are kept, and the partial data object is still
            // saved and returned.
            Logger.println(e, 3);	    
        }

		OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getLaunchString",dataObject);
        return dataObject;
    }
    
    private static String getADALabelsForSearchImg(RenderingContext context, String data)
    {
          BajaContext bajaContext =  BajaRenderingContext.getBajaContext(context);
          Page page = BajaRenderingContext.getPage(context);
          String rVal = "";
          // Substring tests are checked in order and the first match wins. No match gives an empty
          // string. The placeholder is filled with the untranslated key name.
          if (data.indexOf("programName") >= 0)
          {
              rVal = MessageFormat.format(getTranslatedLabel(context,"SEARCH_AND_SELECT"), 
                               new String[] { "PROGRAM_NAME"
                               });
          }
          else if (data.indexOf("mgrName") >= 0)
          {
              rVal = MessageFormat.format(getTranslatedLabel(context,"SEARCH_AND_SELECT"), 
                               new String[] { "MANAGER_NAME"
                               });
          }
          else if (data.indexOf("application") >= 0)
          {
              rVal = MessageFormat.format(getTranslatedLabel(context,"SEARCH_AND_SELECT"), 
                               new String[] { "APPLICATION"
                               });
          }
          else if (data.indexOf("requestor") >= 0)
          {
              rVal = MessageFormat.format(getTranslatedLabel(context,"SEARCH_AND_SELECT"), 
                               new String[] { "REQUESTOR"
                               });
          }
          else if (data.indexOf("responsibility") >= 0)
          {
              rVal = MessageFormat.format(getTranslatedLabel(context,"SEARCH_AND_SELECT"), 
                               new String[] { "RESPONSIBILITY"
                               });
          } 
          return rVal;
    }

    public static DataObject getLogs(RenderingContext context, String key, String data)
    {
            DictionaryData dataObject = new DictionaryData(); 
            Page page = BajaRenderingContext.getPage(context);
            BajaContext bajaContext =  BajaRenderingContext.getBajaContext(context);
            String currentAppsName = getCurrentAppsName(bajaContext,page); 
            // Reads the message left by the view*Log handlers under the per-application key. The
            // value is null when no handler has stored one.
            dataObject.put("msg",(String) getSessionObject(context, currentAppsName+":"+REQUEST_MSG_KEY));
        	OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getLogs",dataObject);
        	return dataObject;
    }
    	

    //
    //	getTableName
    //
    private static String getTableName(PageEvent event)
      throws Exception
    {
		
		String tableName = null;
		try
		{
	    	Enumeration e = event.getParameterNames();
	    	while (e.hasMoreElements())
	    	{
				String k = (String)e.nextElement();
				// Matches "source" anywhere in the parameter name, and the last match wins. The
				// result is null when no parameter matches.
				if (k.indexOf("source") >= 0)
				{
		    		tableName = event.getParameter(k);
				}
	    	}			    
		}
		catch(Exception ex)
		{
		    throw ex;
		}
		return tableName;
    }
	//
	//	getSelectedRowIndex
	//
    private static int getSelectedRowIndex(PageEvent event)
      throws Exception
    {
    	int rowIndex = -1;
		try
		{
		    Enumeration e = event.getParameterNames();
		    String prefix = null, one = null;
		    while (e.hasMoreElements())
		    {
				String k = (String)e.nextElement();
				if (k.indexOf("selected") >= 0)
				{
				    one = event.getParameter(k);
				}
				if (k.indexOf("source") >= 0)
				{
				    prefix = event.getParameter(k);
				}
		    }
		    try
		    {
				// A missing or non-numeric "selected" parameter throws here. When the method
				// returns normally, the result is the parsed value, never the initial -1.
				rowIndex = Integer.parseInt(one);
		    }
		    catch(Exception ex)
		    {
				throw ex;
		    }

		}
		catch(Exception ex)
		{
		    throw ex;
		}
    	return rowIndex;
    }
    
    public static EventResult viewManagerLog(BajaContext context, Page page, PageEvent event)
        throws Throwable
{
		if(parsePageProperty(context,page) == false) {
			return null;	
		}

        final String logFile = "fnd_webfile.request_mgr";
        Page logPage = null;

        String currentAppsName = getCurrentAppsName(context,page); 
	    int requestID = getRequestID(event);
	    try  
	    {
	        String tableName = getTableName(event);
	        String title = getTranslatedLabel(context,"REQUEST_MANAGER_LOG");
	        String fullLink = LogHandler.getLinkForViewId(context,page,
                                    (title + ":" + requestID),logFile, 
                                        String.valueOf(requestID),currentAppsName);
	        Logger.println("request ID  = " + requestID, 0);
	        Logger.println("Manager Log URL = " + fullLink, 0);
	        // A null link means no manager log was found. The translated message is stored in the
	        // session for getLogs, and the not-found page is shown.
	        if (fullLink != null)
	        {
	                logPage = getRedirectLogPage(currentAppsName,fullLink);
	                return new EventResult(logPage);
	        }
	        else
	        {
                setSessionObject(context,currentAppsName+":"+REQUEST_MSG_KEY,getTranslatedLabel(context,"NO_MGR_LOG_FOUND"));
	        	logPage = getLogNotFoundPage(currentAppsName);
	        	return new EventResult(logPage);
	        }
		 }
		 catch(Exception ex)
		 {
            // Any failure also lands on the not-found page, with the exception message as its
            // text.
            setSessionObject(context,currentAppsName+":"+REQUEST_MSG_KEY,ex.getMessage());
            logPage = getLogNotFoundPage(currentAppsName);
            return new EventResult(logPage);
	     }
}

  public static EventResult viewRequestLog(BajaContext context, Page page, PageEvent event)
        throws Throwable
    {
	EventResult eventResult = null;
	
	String sourceTable = event.getParameter("source");	
        // Only these two source tables have a disable check. Any other source value goes straight
        // on to page parsing.
        if("runningRequestTable".equals(sourceTable)) {
            eventResult = doDisableEvent(context,page,event,"RUNNING_REQUEST.REQ_LOG");
        }
        else if("completedRequestTable".equals(sourceTable)) {
            eventResult = doDisableEvent(context,page,event,"COMPLETED_REQUEST.REQ_LOG");
		}
	
	if(eventResult != null) {
		return eventResult;	
	}		

		if(parsePageProperty(context,page) == false) {
			return null;	
		}
        final String logFile = "fnd_webfile.request_log";
        Page logPage = null;
        
        String currentAppsName = getCurrentAppsName(context,page); 
	    int requestID = getRequestID(event);
	    try  
	    {
	    	String title = getTranslatedLabel(context,"REQUEST_LOG");
	        String fullLink = LogHandler.getLinkForViewId(context,page,
	                                    (title + ":" + requestID),logFile, 
	                                    String.valueOf(requestID),currentAppsName);
	        Logger.println("Request Log URL = " + fullLink, 0);
	        if (fullLink != null)
	        {
	                logPage = getRedirectLogPage(currentAppsName,fullLink);
	                return new EventResult(logPage);
	        }
	        else 
	        {
        		setSessionObject(context,currentAppsName+":"+REQUEST_MSG_KEY,getTranslatedLabel(context,"NO_RQST_LOG_FOUND"));
		        logPage = getLogNotFoundPage(currentAppsName);
		        return new EventResult(logPage);
	        } 
	        
		  }
		  catch(Exception ex)
		  {
		       setSessionObject(context,currentAppsName+":"+REQUEST_MSG_KEY,ex.getMessage());
		       logPage = getLogNotFoundPage(currentAppsName);
		       return new EventResult(logPage);
		  }
    }

  public static EventResult viewOutputLog(BajaContext context, Page page, PageEvent event)
        throws Throwable
    {
	    EventResult eventResult = null;	
        // The disable check runs before the page properties are parsed. A non-null result from
        // doDisableEvent ends the event at once.
        eventResult = doDisableEvent(context,page,event,"COMPLETED_REQUEST.REQ_OUT");
	    if(eventResult != null) {
		    return eventResult;	
	    }		
			
		if(parsePageProperty(context,page) == false) {
			return null;	
		}
	    final String logFile = "fnd_webfile.request_out";
	    Page logPage = null;

            String currentAppsName = getCurrentAppsName(context,page); 
	    int requestID = getRequestID(event);

	    try  
	    {
	        // Compare the request's requestor with the current user
	        Connection appsConn = getAppsDatabaseConnection(context,currentAppsName);
		    CpConnectInfo cpConnectInfo = getCpConnectInfo(context,currentAppsName);
		    String requestRequestor = RequestView.getRequestor(requestID, appsConn);
		    String cntxRequestor = cpConnectInfo.applUsrName;
		    // The connection is handed back before the link is built, so it is not held during log
		    // lookup.
		    returnAppsDatabaseConnection(context,appsConn);
		    String title = getTranslatedLabel(context,"REQUEST_OUTPUT_LOG");
		    String fullLink = LogHandler.getLinkForViewId(context,page,
		                                (title + ":" + requestID),logFile, 
		                                String.valueOf(requestID),currentAppsName);
            
		    boolean viewLogPermitted = false;
		    // The permission rule is the same as in setJSLinksForLog: both names must be non-null
		    // and equal ignoring case. The link is built before this check, but it is only used
		    // when the check passes.
		    if ((requestRequestor != null) && (cntxRequestor != null) && 
			    requestRequestor.equalsIgnoreCase(cntxRequestor))
		    {
		    	viewLogPermitted = true;
	        }
		    if(viewLogPermitted) {
		        Logger.println("Output Log URL = " + fullLink, 0);
		
		        if (fullLink != null)
		        {
		                logPage = getRedirectLogPage(currentAppsName,fullLink);
		                return new EventResult(logPage);
		        }
		        else 
		        {
	                setSessionObject(context,currentAppsName+":"+REQUEST_MSG_KEY,getTranslatedLabel(context,"NO_OUTPUT_LOG_FOUND"));
	        		logPage = getLogNotFoundPage(currentAppsName);
		        	return new EventResult(logPage);
		        } 
		    }
		    else {
	            setSessionObject(context,currentAppsName+":"+REQUEST_MSG_KEY,getTranslatedLabel(context,"NO_RIGHT_ON_OUTPUT_LOG"));
	        	logPage = getLogNotFoundPage(currentAppsName);
	        	return new EventResult(logPage);
		    } 
	    }
	    catch(Exception ex)
	    {
	        setSessionObject(context,currentAppsName+":"+REQUEST_MSG_KEY,ex.getMessage());
	        logPage = getLogNotFoundPage(currentAppsName);
	        return new EventResult(logPage);
	    }
    }
    
    
  private static EventResult doViewEnvironment(BajaContext context, Page page, int requestID, String currentAppsName)
  	throws Throwable	
  {
	try
	{
		//Get the process id of the request.
		Connection appsConn = getAppsDatabaseConnection(context,currentAppsName);
		int oppProcessID =  RequestView.getProcessId(appsConn,requestID);
		//Return the connection here. 
		returnAppsDatabaseConnection(context,appsConn);
		//Navigate to Service Environment page. 
		String nextPage = "OAM_SRVC_PROC_ENV";
		Hashtable values = new Hashtable();
		values.put("SPID",String.valueOf(oppProcessID));
		values.put("target",currentAppsName);
		String mesg = getTranslatedLabel(context,"REQUEST_ID_FOR");
		// The request ID is passed as a string so MessageFormat does not apply number grouping.
		// For example, 1234567 stays "1234567" instead of becoming "1,234,567" in some locales.
		mesg = MessageFormat.format(mesg,new String[]{String.valueOf(requestID)});
		values.put("NAME_SERVICE_INST",mesg);
		Page pageToNav = setNavRoute(context,page,nextPage,null,values);
		return new EventResult(pageToNav);
	}
	catch(Exception ex)
	{
		Logger.println(ex,3);
		// A null result, not an error page, is what callers get when the process ID lookup or
		// navigation fails.
		return(null);
	}
  }
    
    
  public static EventResult showEnvironment(BajaContext context, Page page, PageEvent event)
        throws Throwable
    {
		if(parsePageProperty(context,page) == false) {
			return null;	
		}

        String currentAppsName = getCurrentAppsName(context,page); 
        int indexSelected = getRequestIDfromIndex(event);
        int requestType = getRequestType(event);
        int requestID = -1;
        try
        {
        	// If the form holds no readable ID, requestID stays -1 and is still passed on to
        	// doViewEnvironment.
        	requestID = getRequestIdFromForm(event);
        }
        catch(Exception ex)
        {
        	Logger.println(ex,3);
        }
        EventResult navPage = doViewEnvironment(context,page,requestID,currentAppsName);
		return navPage;
  	
    }


  public static EventResult viewEnvironment(BajaContext context, Page page, PageEvent event)
        throws Throwable
    {
		if(parsePageProperty(context,page) == false) {
			return null;	
		}

        String currentAppsName = getCurrentAppsName(context,page); 
        int requestID = getRequestID(event);
        EventResult navPage = doViewEnvironment(context,page,requestID,currentAppsName);
		return navPage;
  	
    }

    private static Page getRedirectLogPage(String currentAppsName, String fullLink)
    {
        Page logPage = new Page("oam/common/redirectNewWindow");
        logPage.setProperty("target",currentAppsName);
        // The log link is encoded before being placed into the redirect page's url property.
        logPage.setProperty("url",encodeForQuestionMark(fullLink));
        return logPage;
    }

 private static Page getLogNotFoundPage(String currentAppsName)
    {
        Page logPage = new Page("oam/request/log");
        logPage.setProperty("target",currentAppsName);
        // The current time in milliseconds makes each log-page request distinct, for example
        // uid=1700000000000 and then a later value.
        logPage.setProperty("uid", String.valueOf((new Date()).getTime()));
        return logPage;
    }
    
    public static void hold(BajaContext context, Page page, String reqId, String reqType)
            throws Exception
    {
        // A non-numeric ID or type throws NumberFormatException before any database work is done.
        int pI =  Integer.parseInt(reqId);
        int rT = Integer.parseInt(reqType);
		String currentAppsName = getCurrentAppsName(context,page); 
        RequestListWrapper lw = getRequestList(context,page,rT);
                
        Connection appsConnection = getAppsDatabaseConnection(context,currentAppsName);
	    // The list wrapper is fetched before the hold toggle, while cancel fetches it afterwards.
	    // Both then clear the shown list and refresh.
	    RequestView.toggleHold(appsConnection, (getCpConnectInfo(context,currentAppsName)).clientLocale, pI);
		returnAppsDatabaseConnection(context,appsConnection);

        
        // Clears the shown list, then refreshList drops the result set and stamps the update time,
        // so the table shows the changed request.
        lw.clearShowList();
        refreshList(currentAppsName, context, page, lw,rT);
    }

    private static void refreshList(String appsName, BajaContext context, Page page,RequestListWrapper listWrapper, int requestType)
            throws Exception  
    {
        listWrapper.clearResultSet();
        Date currentDT = null; 
        currentDT = geCurrentDateTimeInUserTZ(context,page);
        // The key is scoped by application name and request type. For apps name "PROD" and type 2
        // it is "PROD:" + UPDATE_TIME_KEY + "2".
        setSessionObject(context,appsName+":"+UPDATE_TIME_KEY+requestType,currentDT);
    }
    
    public static void cancel(BajaContext context, Page page, String reqId, String reqType)
            throws Exception
    {
        // As in hold, a non-numeric argument throws before the database is touched.
        int pI =  Integer.parseInt(reqId);
        int rT = Integer.parseInt(reqType);
		String currentAppsName = getCurrentAppsName(context,page); 
        
        Connection appsConnection = getAppsDatabaseConnection(context,currentAppsName);
	    RequestView.cancel(appsConnection, (getCpConnectInfo(context,currentAppsName)).clientLocale, pI);
		returnAppsDatabaseConnection(context,appsConnection);

        RequestListWrapper lw = getRequestList(context,page,rT);
        lw.clearShowList();
        refreshList(currentAppsName, context, page, lw,rT);
    }

}
