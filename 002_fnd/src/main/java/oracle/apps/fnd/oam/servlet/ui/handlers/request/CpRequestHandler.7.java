package oracle.apps.fnd.oam.servlet.ui.handlers.request;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import oracle.apps.fnd.oam.bobj.requests.views.RequestListWrapper;
import oracle.apps.fnd.oam.bobj.requests.views.RequestView;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Event and data handlers for the concurrent request pages. Pending operation state lives in the
 * session under "<target>:<key>", which keeps each target's state apart.
 */
public class CpRequestHandler extends OAMHandler
{ 
  static String DEFAULT_CONDITION = packageName + "default_condition";
	static String DEFAULT_CONDITION_INDEX = packageName + "default_condition_index";
	static String REQUEST_OPERATION_FLAG_KEY = packageName + "requestOperation";
	static String REQUEST_OPERATION_MESSAGE_KEY = packageName + "requestOperationMessage";
	static String REQUEST_OPERATION_ID_KEY = packageName + "requestOperationId";
	static String REQUEST_OPERATION_SHORT_NAME_KEY = packageName + "requestOperationShortName";
	static String REQUEST_OPERATION_TYPE_KEY = packageName + "requestOperationType";

        
	/**
	 * Operation flag values stored in the session and compared as strings.
	 */
	static String _hold_operation =    "1";
	static String _cancel_operation = "2";
	static String _remove_hold_operation = "3";
	static String _no_operation = "0";
	static String _error_operation = "4";
	static String _restart_operation = "5";
	static String ADVANCED_SEARCH_DESTINATION = "advancedSearchDestination";
    static String SHOW_RESULT = "showResult";
    

  /**
   * Handle event cancel button.
   */
  public static EventResult cancelOperation(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    parsePageProperty(context, page);
	String target = getCurrentAppsName(context, page);
	// All five per-target keys are cleared, so no pending operation or message survives the
	// cancel.
	removeSessionObject(context, target + ":" + REQUEST_OPERATION_FLAG_KEY);
	removeSessionObject(context, target + ":" + REQUEST_OPERATION_MESSAGE_KEY);
	removeSessionObject(context, target + ":" + REQUEST_OPERATION_ID_KEY);
	removeSessionObject(context, target + ":" + REQUEST_OPERATION_SHORT_NAME_KEY);
	removeSessionObject(context, target + ":" + REQUEST_OPERATION_TYPE_KEY);
    String pageName = page.getName();
    String requestKind = null;
    Hashtable pageProps = new Hashtable();
        
    if (pageName.indexOf("pendingRequests") >= 0)
    {
      requestKind = "PENDING_REQUEST";
    }
    if (pageName.indexOf("inactiveRequests") >= 0)
    {
      requestKind = "INACTIVE_REQUEST";
    }
    if (pageName.indexOf("runningRequests") >= 0)
    {
      requestKind = "RUNNING_REQUEST";
    }
    if (pageName.indexOf("topRunningRequests") >= 0)
    {
      requestKind = "TOP_RUNNING_REQUEST";
    }
    if (pageName.indexOf("completedRequests") >= 0)
    {
      requestKind = "COMPLETED_REQUEST";
    }
    if (pageName.indexOf("advancedSearchRequests") >= 0)
    {
      requestKind = "ADV_REQUEST_SEARCH";
      parseAdvancedSearchConditions(context,page,pageProps);
	  // The "operation" property is dropped so the redirect does not carry it forward.
	  if (pageProps.containsKey("operation"))
              pageProps.remove("operation");
    }
    if (pageName.indexOf("requestDiagnostics") >= 0)
    {
      requestKind = "REQUEST_DIAGNOSTICS";
      String requestId = getDecodedPageProperty(context,page,"requestId");
      String shortName = getDecodedPageProperty(context,page,"shortName");
      pageProps.put("requestId",requestId);
      pageProps.put("shortName",shortName);
    }
    pageProps.put("target",target);
    Page iframe = RedirectUtils.getRedirectPage(context,PageUtil.generateRedirectPage(context,pageName,pageProps));
    return new EventResult(iframe);
  }

  /**
   * Handle event for operate on the running request and completed request.
   */
  public static EventResult performOperation(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    // Set to 1 only when the hold branch throws. Only that branch can leave the error flag; every
    // other branch resets the flag to no operation.
    int bSuccess = 0;
    parsePageProperty(context, page);
	String pageName = page.getName();
	String target = getCurrentAppsName(context, page);
	String operation = (String) getSessionObject(context, target + ":" + REQUEST_OPERATION_FLAG_KEY);
	String requestType = (String) getSessionObject(context, target + ":" + REQUEST_OPERATION_TYPE_KEY);	
    String requestId = (String) getSessionObject(context, target + ":" + REQUEST_OPERATION_ID_KEY);
    String requestShortName = (String) getSessionObject(context, target + ":" + REQUEST_OPERATION_SHORT_NAME_KEY);

	Logger.println("Operate on request id =" + requestId, 3);
	Logger.println("Operate on requestType=" + requestType, 3);
	// With no stored flag, nothing is performed and the handler goes straight to the redirect.
	if(operation != null)
	{
	  if(operation.equals(_hold_operation))
    {
       // All three session values must be present. Otherwise the stored flag and message are left
       // exactly as they were.
       if(requestId != null && requestShortName != null && requestType != null)
       {
	     String message = "";
	     try
	     {
      	 hold(context, page, requestId, requestType);
      	 // In the confirmation pattern, {0} is the request id and {1} the short name.
      	 Object[] messageArguments = {requestId, requestShortName};
      	 message = MessageFormat.format(getTranslatedLabel(context, "MSG_HOLD_REQUEST_CONFIRMATION"), messageArguments);
	     }
	     catch(Exception e)
	     {
		     Object[] args = {requestId};
		     // The exception message is used as the pattern, with the request id as {0}.
		     message = MessageFormat.format(e.getMessage(), args);
	       bSuccess = 1;
	     }
	  if(bSuccess == 1)
           setSessionObject(context, target + ":" + REQUEST_OPERATION_FLAG_KEY, _error_operation);
       else
	       setSessionObject(context, target + ":" + REQUEST_OPERATION_FLAG_KEY, _no_operation);
	   setSessionObject(context, target + ":" + REQUEST_OPERATION_MESSAGE_KEY, message);
       }
	  }
    else if(operation.equals(_remove_hold_operation))
    {
      if(requestId != null && requestShortName != null && requestType != null)
      {
	    String message = "";
	    try
	    {
	      hold(context, page, requestId, requestType); 
        Object[] messageArguments = {requestId, requestShortName};
        message = MessageFormat.format(getTranslatedLabel(context, "MSG_REMOVE_HOLD_REQUEST_CONFIRMATION"), messageArguments);
      }
	    catch(Exception e){
        message = e.getMessage();
      }
	    setSessionObject(context, target + ":" + REQUEST_OPERATION_FLAG_KEY, _no_operation);
      setSessionObject(context, target + ":" + REQUEST_OPERATION_MESSAGE_KEY, message);
      }
    }
    else if(operation.equals(_restart_operation))
    {
			if(requestId != null && requestShortName != null && requestType != null)
			{
      	 String message = "";
      	 try
      	 {
      			if(true == restart(context, page, requestId, requestType))
      			{
      				 Object[] messageArguments = {requestId, requestShortName};
      				 message = MessageFormat.format(getTranslatedLabel(context, "MSG_RESTART_CONFIRMATION"), messageArguments);
      			}else
      			{
      				Object[] messageArguments = {requestId, requestShortName};
        			message = MessageFormat.format(getTranslatedLabel(context, "MSG_RESTART_ERROR"), messageArguments);
      			}
      	 }
	     catch(Exception e){
            message = e.getMessage();
     }
     setSessionObject(context, target + ":" + REQUEST_OPERATION_FLAG_KEY, _no_operation);
     setSessionObject(context, target + ":" + REQUEST_OPERATION_MESSAGE_KEY, message);
			}
   }
	 else if(operation.equals(_cancel_operation))
	 {
      	if(requestId != null && requestShortName != null && requestType != null)
      	{
	    String message = "";
	    try
	    {
        cancel(context, page, requestId, requestType);
            	 Object[] messageArguments = {requestId, requestShortName};
            	 message = MessageFormat.format(getTranslatedLabel(context, "MSG_CANCEL_REQUEST_CONFIRMATION"), messageArguments);
   	    }
	    catch(Exception e){
          message = e.getMessage();
          Logger.println(e, 3);
    }
	    setSessionObject(context, target + ":" + REQUEST_OPERATION_FLAG_KEY, _no_operation);
	    setSessionObject(context, target + ":" + REQUEST_OPERATION_MESSAGE_KEY, message);
      	}
	 }
	 else if(operation.equals(_no_operation))
    {
		  removeSessionObject(context, target + ":" + REQUEST_OPERATION_FLAG_KEY);
		  removeSessionObject(context, target + ":" + REQUEST_OPERATION_MESSAGE_KEY);
		  removeSessionObject(context, target + ":" + REQUEST_OPERATION_ID_KEY);
		  removeSessionObject(context, target + ":" + REQUEST_OPERATION_SHORT_NAME_KEY);
		  removeSessionObject(context, target + ":" + REQUEST_OPERATION_TYPE_KEY);
    } 
	}
        
    pageName = page.getName();
    String requestKind = null;
    Hashtable pageProps = new Hashtable();
    
    if (pageName.indexOf("pendingRequests") >= 0)
    {
      requestKind = "PENDING_REQUEST";
    }
    if (pageName.indexOf("inactiveRequests") >= 0)
    {
      requestKind = "INACTIVE_REQUEST";
    }
    if (pageName.indexOf("runningRequests") >= 0)
    {
      requestKind = "RUNNING_REQUEST";
    }
    if (pageName.indexOf("topRunningRequests") >= 0)
    {
      requestKind = "TOP_RUNNING_REQUEST";
    }
    if (pageName.indexOf("completedRequests") >= 0)
    {
      requestKind = "COMPLETED_REQUEST";
    }
    if (pageName.indexOf("advancedSearchRequests") >= 0)
    {
      requestKind = "ADV_REQUEST_SEARCH";
    }
    if (pageName.indexOf("requestDiagnostics") >= 0)
    {
      requestKind = "REQUEST_DIAGNOSTICS";
      String rId = getDecodedPageProperty(context,page,"requestId");
      pageProps.put("requestId",rId);
    }
      // Unlike cancelOperation, the advanced search conditions are carried into the redirect for
      // every page kind.
      parseAdvancedSearchConditions(context,page,pageProps);
	    // The "operation" property is dropped so the redirect does not carry it forward.
	    if (pageProps.containsKey("operation"))
      {
         pageProps.remove("operation");
         Logger.println("remove operation", 3);
      }
      pageProps.put("target",target);
    Page iframe = RedirectUtils.getRedirectPage(context,PageUtil.generateRedirectPage(context,pageName,pageProps));
    return new EventResult(iframe);
  }  

  /**
   * Get the default condition stored in the session for the current page.
   */
  public static DataObject getDefaultCondition(RenderingContext context, String viewId, String dataObjectName)
  {
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    String target = getCurrentAppsName(bajaContext, page);
	// Both keys include the page name, so each page keeps its own default condition per target.
	String key_index =target + ":" + DEFAULT_CONDITION_INDEX +page.getName();
	String key_condition = target + ":" + DEFAULT_CONDITION +page.getName();
    DictionaryData dict = new DictionaryData();

    String index = (String)getSessionObject(context, key_index);
	// With nothing stored, the index defaults to "0" and the condition to an empty string.
	if(index == null) index = "0";

    String condition = (String)getSessionObject(context, key_condition);
	if(condition == null) condition = "";

    dict.put("conditionIndex", index);
    dict.put("condition", condition);
    // The saved page is keyed by this method's fully qualified name.
    OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getDefaultCondition", dict);
    return dict;
  }

  /**
   * Maps a page name to its request type; -1 when no type matches.
   */
  private static int getRequestTypefromPageName(String pageName)
  {
    // Stays -1 when no word matches. "inactive" is tested after "pending" and wins when both
    // appear. "completed" counts only when neither running word is present.
    int requestType = -1;
    if (pageName.indexOf("pending") >= 0){
		requestType = 1;
	}
    if (pageName.indexOf("inactive") >= 0){
		requestType = 0;
	}
	if (pageName.indexOf("topRunning") >= 0){
		requestType = 6;
	}	
	else if (pageName.indexOf("running") >= 0 )
	{
	    requestType = 2;
	}
	else if (pageName.indexOf("completed") >= 0){
		requestType = 3;
	}
	return requestType;
  }

  public static EventResult searchRReq( BajaContext context, Page page, PageEvent event ) throws Throwable {
      return searchForResult(context, page, event);
  }
 
  public static EventResult performApply(BajaContext context, Page page, PageEvent event)
										throws Throwable
  {	  
	
	// A non-null result from doDisableEvent ends the handler before any priority is touched.
	EventResult r = doDisableEvent(context,page,event,getReadOnlyKey(page,
                                                                   "APPLY") );
	if(r != null) return r;
	
        int requestType = getRequestType(event);
	    try{
            RequestListWrapper requestListWrapper =  null;
            String temp = null;
	    	requestListWrapper = getRequestList(context, page, requestType);
            Enumeration keys = event.getParameterNames();
            String key = null;
            int index = 0;
            int priority = 0;
            String ts = null;
	    	while (keys.hasMoreElements()) {
            	key = (String)keys.nextElement();
            	if (key.indexOf("priority")>=0){
					// The index is whatever follows "priority" plus one separator character, so
					// "priority_12" gives 12. A suffix that is not a number throws
					// NumberFormatException, and the outer catch turns it into an error page.
					ts = key.substring(key.indexOf("priority")+8+1);
					temp = event.getParameter(key);
					index=Integer.parseInt(ts);
					priority=Integer.parseInt(temp);
					// Only priorities 1 to 99 are accepted. Rows handled earlier in this loop have
					// already been updated when a later value fails and ends the handler on the
					// error page.
					if (priority>=1 && priority <=99){
                				requestListWrapper.updatePriority(index,priority);
                				try{
                  					// The cached page of results is keyed by wrapper class name,
                  					// "ResultQueryResult" and the list start. A failure here is
                  					// only logged, so the priority change still reaches
                  					// refreshList.
                  					ArrayList array = (ArrayList)getCachedObject(context,requestListWrapper.getClass().getName()+"ResultQueryResult"+requestListWrapper.getStart());
                  					RequestView req = (RequestView)array.get(index);
                  					req.setPriority(priority,null); 
                  					array.set(index,req);
                  					setCachedObject(context,requestListWrapper.getClass().getName()+"ResultQueryResult"+requestListWrapper.getStart(),array, 300000L);
                				}catch(Exception e)
                				{
                  					Logger.println(e, 3);
                				}
					}
					else
					{
						String msg = "VALID_PRIORITY_VALUE";
						msg = getTranslatedLabel(context,msg);
						throw new Exception(msg);	
					}
				}
			}
        refreshList( getCurrentAppsName(context, page), context, page, requestListWrapper, requestType);
	}catch(Exception e){
		Logger.println(e, 3);
                return createErrorPage(context, e.getMessage());
	}
        return samePageWithoutEvent(context,page);
    }

	private static EventResult samePageWithoutEvent(BajaContext context, Page page)
	{
		return new EventResult(page);
	}

  /**
   * Advanced Search - Search event handler
   */
  public static EventResult searchForResult(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    String choice = event.getParameter("QS_Choice");
    String value = event.getParameter("QS_Input");
    String target = getDecodedPageProperty(context, page, "target");
	if(target == null) target = getCurrentAppsName(context, page);
    Hashtable pageProps = new Hashtable();
    pageProps.put("target",target);
    pageProps.put(SHOW_RESULT,"true");
    // Earlier search parameters are cleared before the new condition is added.
    clearSearchParameters(context);
	String condition = null;
    if (choice != null){
		// Choices 0 and 4 map to "a", 1 and 5 to "b", 2 and 6 to "c", and 7 to "pid". Any other
		// number adds no condition, and a non-numeric choice throws NumberFormatException.
		int index= Integer.parseInt(choice);
		if (index== 4 || index ==0){
			condition = "a";
		}
        if (index==5 || index ==1){
                condition = "b";
            }
        if (index==6 || index ==2){
                condition = "c";
        }
        if (index==7){
                condition = "pid";
        }
    }
	// The condition goes into the page properties only when isValidString accepts both the
	// condition name and the input value.
	if (isValidString(condition) && isValidString(value)){
		pageProps.put(condition,value);
    }
        String destination = "ADV_REQUEST_SEARCH";
    // The result search sends "CR" as "r" with SHOW_RESULT "true". The advanced page links send
    // "c" with "false".
    pageProps.put("CR","r");
    Page redirect = setNavRoute(context,page,destination,null,pageProps);
    return new EventResult(redirect); 
  }
    	/**
    	 * Builds "<prefix>.<button>", so a page named "xpendingRequests" with "APPLY" gives
    	 * "PENDING_REQUEST.APPLY". Because the tests use > 0, a name that starts with the word
    	 * does not match. Inactive pages use the pending prefix for APPLY and CANCEL, and any page
    	 * not matched falls back to ADV_REQUEST_SEARCH.
    	 */
    	private static String getReadOnlyKey(Page page, String buttonKey) {
			String prefix = null;
			
			if (page.getName().indexOf("inactive")>0 ){
				prefix = "INACTIVE_REQUEST";
				if (buttonKey!=null && "APPLY".equals(buttonKey) || "CANCEL".equals(buttonKey))
					prefix = "PENDING_REQUEST";
			}
			else if (page.getName().indexOf("pending")>0 )
				prefix = "PENDING_REQUEST";
			else if (page.getName().indexOf("Diagnostics")>0)
				prefix = "REQUEST_DIAGNOSTICS";
			else if (page.getName().indexOf("topRunning")>0)
				prefix = "TOP_RUNNING_REQUEST";
			else if (page.getName().indexOf("running")>0)
				prefix = "RUNNING_REQUEST";
			else return ("ADV_REQUEST_SEARCH."+buttonKey);

			return prefix+"."+buttonKey;
		}
		
	 
	 
	public static DataObject getFunctionsCustomization(RenderingContext context, String viewId, String dataObjectName) 
	{
		BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
		Page page = BajaRenderingContext.getPage(context);
		// Seven of the ten slots are filled, and the last three stay null.
		String[] keys = new String[10];
		int j = 0;
		keys[j++] = getReadOnlyKey(page,"APPLY");
		keys[j++] = getReadOnlyKey(page,"CANCEL");
		keys[j++] = getReadOnlyKey(page,"HOLD");
		keys[j++] = "COMPLETED_REQUEST.REQ_LOG";
		keys[j++] = "COMPLETED_REQUEST.REQ_OUT";
		keys[j++] = "RUNNING_REQUEST.REQ_LOG";	
		keys[j++] = getReadOnlyKey(page,"RESTART");
		DictionaryData dictionaryData = (DictionaryData)getFunctionsCustomization(context,viewId, dataObjectName, keys);
		OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getFunctionsCustomization",dictionaryData);
		return dictionaryData;
	}

  /**
   * Action event for apply button.
   */
  public static EventResult doApply(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    // A non-null result from doDisableEvent ends the handler before any priority is touched.
    EventResult r = doDisableEvent(context,page,event,getReadOnlyKey(page,
                                                                   "APPLY") );
									if(r != null) return r;
    
        int requestType = getRequestType(event);
		
	try{
            RequestListWrapper requestListWrapper =  null;
            String temp = null;
            requestListWrapper = getRequestList(context, page, requestType);            
            Enumeration keys = event.getParameterNames();
            String key = null;
            int index = 0;
            int priority = 0;
            String ts = null;
            while (keys.hasMoreElements()) {
                key = (String)keys.nextElement();
                if (key.indexOf("priority")>=0){
			// The index is whatever follows "priority" plus one separator character, so
			// "priority_12" gives 12. A suffix that is not a number ends on the error page.
			ts = key.substring(key.indexOf("priority")+8+1);
			temp = event.getParameter(key);		
			index=Integer.parseInt(ts);
			priority=Integer.parseInt(temp);
				// Only priorities 1 to 99 are accepted. Rows handled earlier in this loop stay
				// updated when a later value fails.
				if (priority>=1 && priority <=99){                
                		requestListWrapper.updatePriority(index,priority);
                		try{
						// A failure updating the cached result page is only logged, so refreshList
						// still runs.
						ArrayList array = (ArrayList)getCachedObject(context,requestListWrapper.getClass().getName()+"ResultQueryResult"+requestListWrapper.getStart());			
						RequestView req = (RequestView)array.get(index);
						req.setPriority(priority,null); 
						array.set(index,req);
						setCachedObject(context,requestListWrapper.getClass().getName()+"ResultQueryResult"+requestListWrapper.getStart(),array, 300000L);			
                		}catch(Exception e)
                		{	
                				Logger.println(e, 3);
                		}
                        }
                else
		{
			String msg = "VALID_PRIORITY_VALUE";
			msg = getTranslatedLabel(context,msg);
			throw new Exception(msg);
		}
               	}
		}
	refreshList( getCurrentAppsName(context, page),context, page, requestListWrapper, requestType);
        }catch(Exception e){
            Logger.println(e, 3); 
      	    return createErrorPage(context, e.getMessage());
        }
       return samePageWithoutEvent(context,page);
    
  }
  
  public static DataObject getAdvPage(RenderingContext context, String viewId, String dataObjectName)
  {
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    String target = getDecodedPageProperty(bajaContext, page, "target");
	if(target == null) target = getCurrentAppsName(bajaContext, page);
    String destination = ADVANCED_SEARCH_DESTINATION;
    String pageName = page.getName();
    String navRoute = null;

    int requestType = -1;
    if (pageName.indexOf("inactiveRequests") >= 0)
    {
      requestType = 0;
    }
    if (pageName.indexOf("pendingRequests") >= 0)
    {
      requestType = 1;
    }
    if (pageName.indexOf("topRunningRequests") >= 0)
    {
      requestType = 6;
    }
    else if (pageName.indexOf("runningRequests") >= 0)
    {
      requestType = 2;
    }
    if (pageName.indexOf("completedRequests") >= 0)
    {
      requestType = 3;
    }
    if (pageName.indexOf("advancedSearchRequests") >= 0)
    {
      requestType = 5;
    }
    if (pageName.indexOf("requestsDiagnostics") >= 0)
    {
      requestType = 4;
    }
	// Any page name that matches none of the above is treated as type 5.
	if(requestType < 0)
    {
       requestType = 5;
    }
	Hashtable pageProps = new Hashtable();
	pageProps.put("target",target);
    pageProps.put(SHOW_RESULT,"false");
    navRoute = "ADV_REQUEST_SEARCH";
    pageProps.put("CR","c");
    String navLinkURL = getNavLinkURL(bajaContext, page, navRoute,pageProps);
    DictionaryData dict = new DictionaryData();
    dict.put(destination, navLinkURL);
    OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getAdvPage", dict);
    return dict;
  }
   /**
   * Advanced Search - Advanced Button Handler
   */
  public static DataObject getAdvSearchPage(RenderingContext context, String viewId, String dataObjectName)
  {
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    String target = getDecodedPageProperty(bajaContext, page, "target");
    if(target == null) target = getCurrentAppsName(bajaContext, page);
    String destination = ADVANCED_SEARCH_DESTINATION;
    String navRoute = null;
   
    Hashtable pageProps = new Hashtable();
    pageProps.put("target",target);
    pageProps.put("g","0");
    pageProps.put(SHOW_RESULT,"false");
    navRoute = "ADV_REQUEST_SEARCH";
    pageProps.put("CR","c");
    String navLinkURL = getNavLinkURL(bajaContext,page, navRoute,pageProps);

    DictionaryData dict = new DictionaryData();
    dict.put(destination, navLinkURL);
    OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getAdvSearchPage",dict );
    return dict;
  }
}
