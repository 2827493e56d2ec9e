/*
 * Serves the alerts search page and the alerts table on the dashboard page. Event handlers turn
 * form submissions into page properties, change alert states and forward to the knowledge or
 * search pages, while rendering callbacks build the table and the search form data. A search event
 * copies its parameters into page properties with srch=Y and sets a per-target session flag. When
 * the table renders, retrieveDataConditional turns those properties into criteria, compares a
 * criteria stamp with the one kept in session, and queries the database only for a search whose
 * criteria changed. The result list is a cached object keyed by page and shared by rendering and
 * the close-all handler; state changes evict it and set a dashboard reload flag so the next render
 * queries again.
 */
package oracle.apps.fnd.oam.bizexcep.handlers;

import java.sql.Connection;
import java.sql.Date;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bizexcep.bobj.excep.BflowException;
import oracle.apps.fnd.oam.bizexcep.bobj.excep.BflowExceptionList;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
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

public class BflowAlertsSearchHandler extends
		oracle.apps.fnd.oam.sdk.common.OAMHandler implements BflowUIConstants
{
  /**
   * Revision variable
   **/
  public static final String RCS_ID = "$Header: BflowAlertsSearchHandler.java 120.1 2006/08/17 10:03:24 devuser noship $";
  /**
   * Gates extra console output of event parameters and form tables. It is static and not final, so
   * all requests share the one value.
   */
  private static boolean DEBUG = false;
  
  /**
   * Class name passed to oamLogCntx so that the log lines of each method carry this handler's
   * name.
   */
  public static final String clNm =
	  "oracle.apps.fnd.oam.bizexcep.handlers.BflowAlertsSearchHandler";
  public static final String pgNm = "oam.bizexcep.searchAlrts";
  /**
   * Resource key of the message carried by the NoSearchCriteriaException thrown when a search is
   * run with no criteria.
   */
  public static final String NO_SEARCH_CRITERIA_ERR_MSG_KEY = "BF_NO_SEARCH_CRITERIA_ERR_MSG";
  private static String START_INDEX = pgNm + ".START_INDEX";
  public static final String CURRENT_BOBJ_KEY = pgNm + ".CURRENT_BOBJ_KEY";
  private static final String P_BOBJ = pgNm + ".BOBJ";
  
  /**
   * Table id under which the container keeps the start index and sort state read by
   * getDataTableSR, getAlertsSearchResultsBObj and getMappedListSR.
   */
  protected static final String UIX_TABLE = "TBL";
  
  /**
   * Key in the table data map for the page URL taken from getPageURLWithPageProp in
   * getDataTableSR.
   */
  private static final String FORM_DEST = "FORM_DEST";
  private static final String BOBJ_KEY =
	  "oracle.apps.fnd.oam.bizexcep.handlers.BflowAlertsSearchHandlerBOBJ_KEY";
  /**
   * Session key under which isKnowledgeSearchEnabled keeps its result, so the profile lookup runs
   * once per session.
   */
  private static final String IS_KNOW_SEARCH_ENABLED_KEY = "oracle.apps.fnd.oam.bizexcep.handlers.BflowAlertsSearchHandlerIS_KNOW_SEARCH_ENABLED_KEY";
  /**
   * Compared with the locale's display language; a match shows the English message text, anything
   * else the translated text.
   */
  private static final String LANG_US_ENG = "English";
  
  /**
   * Rows per block on the search page; the dashboard page uses BLOCK_SIZE_DB (10) instead, both
   * when fetching the list and when setting the TableData block size.
   */
  private static int BLOCK_SIZE = 25;
  private static int BLOCK_SIZE_DB = 10;
    
  /**
   * Number of result columns (D_MESSAGE to D_OCCURRANCES, six indexes). It is passed to
   * getSortStates and used as the initial row map size.
   */
  public static int MAP_COUNT = 6;
  /**
    * Column indexes of the alerts search result table, in the order
    * in which the columns appear.
    */
   public static final int D_MESSAGE = 0;
   public static final int D_SEVERITY = D_MESSAGE + 1;
   public static final int D_CATEGORY = D_SEVERITY + 1;
   public static final int D_STATE = D_CATEGORY + 1;
   public static final int D_TIME = D_STATE + 1;
   public static final int D_OCCURRANCES = D_TIME + 1;
 
   /**
    * Through getSortAttribSR this default (column 4) becomes sort attribute 8 on the alerts list
    * when the table state holds no sort column.
    */
   public static final int DEFAULT_SORT_COLUMN = D_TIME;
   public static final boolean DEFAULT_SORT_ORDER = false;//descending
 
   
   public static final String COMP = "comp";
   public static final String LOG_MSG_SHORT = "msgshort";
   public static final String LOG_MSG_TEXT = "msgtext";
   public static final String SEVERITY = "severity";
   public static final String CATEGORY = "category";
   public static final String PROCESSED = "processed";
   public static final String TIME = "time";
   public static final String OCCURRANCES = "occurrances";
   public static final String NOTES_ICON = "img";
   public static final String NOTES_DEST = "notesdest";
   public static final String DETAILS_DEST = "detailsdest";
   public static final String KNOWLEDGE_DEST = "knowledgeDest";
   public static final String EVENT_VIEW_KNOWLEDGE = "viewKnowledge";
   
   /**
    * Base of the per-target cache key for the search form's name/value table;
    * removeCachedSearchObjects evicts it with the results.
    */
   private static final String D_FORM_BUFFER_KEY = "oracle.apps.fnd.oam.bizexcep.handlers.BflowAlertsSearchHandlerD_FORM_BUFFER_KEY";
   private static final String D_SEARCH_RESULTS_KEY = "oracle.apps.fnd.oam.bizexcep.handlers.BflowAlertsSearchHandlerD_SEARCH_RESULTS_KEY";
   private static final String D_SEARCH_STATUS_KEY = "oracle.apps.fnd.oam.bizexcep.handlers.BflowAlertsSearchHandlerD_SEARCH_STATUS_KEY";
   private static final String D_SEARCH_COUNT_KEY = "oracle.apps.fnd.oam.bizexcep.handlers.BflowAlertsSearchHandlerD_SEARCH_COUNT_KEY";
   /**
    * Base of a per-target session flag set to TRUE by prepareBeforeSearchExcep;
    * retrieveDataConditional reads it and then removes it.
    */
   private static final String D_SEARCH_EVENT_KEY = "oracle.apps.fnd.oam.bizexcep.handlers.BflowAlertsSearchHandlerD_SEARCH_EVENT_KEY";
   
   /**
    * Base of the per-target session key holding the criteria stamp of the last evaluated search.
    */
   private static final String ALERT_SEARCH_CRITERIA_STAMP_KEY = "oracle.apps.fnd.oam.bizexcep.handlers.BflowAlertsSearchHandlerALERT_SEARCH_CRITERIA_STAMP_KEY";
   /**
    * Base of the cache key for the result list; it is combined with the page name, so the search
    * page and the dashboard page hold separate lists.
    */
   private static final String ALERT_SEARCH_RESULTS_KEY = "oracle.apps.fnd.oam.bizexcep.handlers.BflowAlertsSearchHandlerALERT_SEARCH_RESULTS_KEY";
   
   //SEARCH STATUS CODES
   private static final int ST_TOO_MANY_ROWS = 0;
   private static final int ST_NO_ROWS = 1;
   private static final int ST_NO_SEARCH = 2;
   private static final int ST_SEARCH_OK = 3;
   private static final int ST_CACHED_SEARCH = 4;
   private static final int ST_NO_ROWS_DEFAULT = 5;
   
   /**
    * Length limit of the comma-separated id string in doChangeAllState; once the string is longer,
    * the batch is sent and the string restarts.
    */
   private static final int MAX_STR_LENGTH = 1024;
   
	protected static final String CF_CHANGE_STATE = "BF_EXCEP_SEARCH.CHG_ST";
	protected static final String CF_NOTES = "BF_EXCEP_SEARCH.NOTES";
	protected static final String CF_AL_DET = "BF_EXCEP_SEARCH.AL_DET";
	protected static final String CF_KNOW = "BF_EXCEP_SEARCH.KNOW";
	/**
	 * Function names whose customization flags getFunctionsCustomization returns; getMappedListSR
	 * reads each as the name plus "_R" to decide whether to add the matching row link.
	 */
	private static final String[] sCustomFunction =
	{ CF_CHANGE_STATE, CF_NOTES, CF_AL_DET, CF_KNOW };
	private static final boolean[] sCustomFunctionT =
	{ true, true, true, true };

	/**
	 * Opens the knowledge page for one alert. It loads the alert by its unique id, decodes its
	 * stored message to get the message name, and forwards with that name as apps_error_code. Any
	 * failure, including a missing alert, becomes an error page.
	 */
	public static EventResult doViewKnowledge(BajaContext context, Page page,
	      PageEvent aEvent) throws Throwable
	   {
	      // A non-null result from doDisableEvent for CF_KNOW ends the event at once with that
	      // result.
	      EventResult eventResult = doDisableEvent (context, page, aEvent, CF_KNOW);
	      if (eventResult != null) {
	         return eventResult;
	      }
		  
	      Page decodedPage = PageUtil.getDecodedPage(context, page);
	      Locale locale = context.getLocaleContext().getLocale();
	      String target = decodedPage.getProperty("target");
	      String ueId = decodedPage.getProperty("ueid");
	      
	      //get the app message code
	      String messageName = null;
	      try {
	        Connection conn = getAppsDatabaseConnection(context, target); 
	        // A non-numeric or missing ueid throws here. The catch below turns that into an error
	        // page, before any connection has been taken.
	        int uniqueExcepId = Integer.parseInt(ueId);
	        Criteria crit = new Criteria(1, "flue.unique_exception_id", 4, new Integer(uniqueExcepId), "=");
	        ArrayList criterias = new ArrayList();
	        criterias.add(crit);
	        
	        BflowExceptionList list = new BflowExceptionList(target, locale,1);
	        // The single criterion matches one unique id, so the first entry of the list, if any,
	        // is the alert.
	        list.retrieveAlerts (conn, criterias, -1);
	        
	        List tempList = list.getList(0, 1);
	        // The connection is handed back before throwing, because the catch block does not
	        // return it.
	        if (tempList.isEmpty()) {
	          returnAppsDatabaseConnection(context, conn);
	          throw new Exception("Alert not found for unique_excpetion_id: "+ueId);
	        }
		  
	        BflowException ex = (BflowException)tempList.get(0);
	        // The message name is only available after the encoded message has been parsed with
	        // the open connection.
	        ex.parseEncodedMessage(conn);
	        messageName = ex.getMessageName();
	      
	        //navigate to KB UI
                ArrayMap props = new ArrayMap();
	        props.put("target", target);
	        props.put("apps_error_code", messageName);
	      
	        // Forwards to the knowledge results route with the target and the message name as page
	        // properties.
	        Page forward = setNavRoute(context, page, "KB_QUERY_RESULTS", CF_KNOW, props);
	        eventResult = new EventResult (forward);
	        returnAppsDatabaseConnection(context, conn);
			
	      }
	      catch (Exception e) {
	        Logger.println(e,3);
	        eventResult = createErrorPage(context,e.getMessage());
	      }
	      
	      return eventResult;
	   }
	
	/**
	 * Sets the state of the rows ticked in the table to the code in parameter p. On success it
	 * evicts the cached results and flags the dashboard for reload. It then shows a message page
	 * that links back to the page, re-running the search unless that page is the dashboard.
	 */
	public static EventResult doChangeState(BajaContext context, Page page,
			PageEvent aEvent) throws Throwable
	{
		EventResult eventResult = doDisableEvent (context, page, aEvent, CF_CHANGE_STATE);
		if (eventResult != null)
		{
			return eventResult;
		}
		
		Page decodedPage = PageUtil.getDecodedPage(context, page);
		String target = decodedPage.getProperty("target");
		boolean refresh = false;
		
		String msg = null;
		String uniqueExcepIds = "";
		// Collects the unique ids of the ticked rows as a string in which each id ends with a
		// comma, for example "101,205,".
		Enumeration myParams = aEvent.getParameterNames();
		while (myParams.hasMoreElements())
         {
            String myParam = (String)myParams.nextElement();
            // A parameter such as "TBL:selected:0" whose value is "k" marks a ticked row. The
            // table name is the text before the first colon, and the id is read from the parameter
            // "TBL:key:k".
            if (myParam.indexOf (":selected:") >= 0)
            {
               String key = aEvent.getParameter (myParam);
               String tableName = myParam.substring(0, myParam.indexOf(":"));
              
               if (!JavaUtil.isNullOrEmpty(tableName))
               {
                  uniqueExcepIds += aEvent.getParameter (tableName+":"+"key"+":"+key) + ",";
               }
            }//end
         }
        Logger.println("SELECTED FOR ACK: "+uniqueExcepIds, 0);
        // Parameter p carries the new state code.
        String ps = aEvent.getParameter ("p");
				
		try {
			CpConnectInfo cpConnInfo = getCpConnectInfo(context, target);
			Logger.println("APPL USER ID: "+cpConnInfo.applUid, 1);
			Logger.println("APPL USER NAME: "+cpConnInfo.applUsrName, 1);
			Connection conn = null;
                       
		     //retrieve the UI resource bundle
		     ResourceBundle rb =
		            ResourceBundle.getBundle(
		                  "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", context.getLocaleContext().getLocale() );

        // A state change needs both at least one ticked row and a state code; otherwise only the
        // BF_NO_EXCEP_SELECTED message is shown.
        if (!JavaUtil.isNullOrEmpty (uniqueExcepIds) && !JavaUtil.isNullOrEmpty(ps)) {
          refresh = true;
          // Upper-casing lets a lower-case code match the "O" and "C" checks below.
          ps = ps.toUpperCase();
          conn = getAppsDatabaseConnection(context, target);
          BflowException.changeState(conn, uniqueExcepIds, ps, cpConnInfo.applUsrName);
          returnAppsDatabaseConnection(context, conn);
            
          String temp = rb.getString("BF_STATE_CHANGE_MSG");
          String actionState = null;
          // Only the codes O and C are given a state name for the BF_STATE_CHANGE_MSG argument.
          if(ps.equals("O"))
          {
        	  actionState = rb.getString("BF_OPEN");
          }
          else if(ps.equals("C"))
          {
        	  actionState = rb.getString("BF_CLOSED");
          }
          Object [] args={actionState}; 
          msg = new MessageFormat(temp).format(args);

          // Evicting the cached list makes the next render build a fresh one. The session flag set
          // next tells the dashboard rollup to reload its table data as well.
          String key = BflowDashboardHandler.getKey(context, page, append(ALERT_SEARCH_RESULTS_KEY, page.getName()));
          removeCachedObject(context, key);
          
          //Invalidate Dashboard Table Session data
          setSessionObject(context, "oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandlerFORCE_RELOAD_KEY", "FORCE_RELOAD_KEY");
        }
        else
		{
		 msg = rb.getString("BF_NO_EXCEP_SELECTED");
		}
        
		ArrayMap returnProps = new ArrayMap(decodedPage.getProperties());
		// srch=Y on the return page makes retrieveDataConditional run the search again. The
		// dashboard page is left without it.
		if( refresh && !page.getName().equals("oam/kbf/BFDashboard") )
		{
			returnProps.put("srch", "Y");
                        
		}

		
		eventResult = createMessagePage(context, msg,PageUtil.generatePageURL(true, 
				context, decodedPage.getName(), returnProps, null, null));
		}
		catch (Exception e) {
		    Logger.println(e,3);
                    eventResult = createErrorPage(context,e.getMessage());
		}
		return eventResult;
	}
	
	/**
	 * Closes every alert in the current result list in two passes. The first pass, with no
	 * confirmation property, counts new (N) and open (O) alerts and shows a confirmation page.
	 * Confirming resubmits the same event with confirmation=Y, and the second pass sends every
	 * alert not already closed to BflowException.changeState in batches.
	 */
	public static EventResult doChangeAllState(BajaContext context, Page page,
			PageEvent aEvent) throws Throwable
	{
		EventResult eventResult = doDisableEvent (context, page, aEvent, CF_CHANGE_STATE);
		if (eventResult != null)
		{
			return eventResult;
		}
		try
		{
			Page decodedPage = PageUtil.getDecodedPage(context, page);
			String target = decodedPage.getProperty("target");
			// The confirmation property is read from the raw page: it is absent on the first pass
			// and Y on the resubmitted one.
			String confirmed = page.getProperty("confirmation");
		     
			//retrieve the UI resource bundle
			ResourceBundle rb =
		    ResourceBundle.getBundle(
		    	"oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", context.getLocaleContext().getLocale() );
	        
			//Connection
			Connection conn = getAppsDatabaseConnection(context, target);
			
			//Rerieve On Screen Search Results
			BflowExceptionList lBObj = null;
			// Uses the same cached list and conditional refresh as the table render, so the counts
			// refer to the alerts the search returned.
			lBObj = getAlertsSearchResultsBObj(context, page);
			retrieveDataConditional(context, page, lBObj);
			
			// The result-set row count is the end index, so the list covers every retrieved alert
			// and not just the block on screen.
			int tableEnd = (int)lBObj.retrieveRowCountOfRS(conn);
			List list = lBObj.getList(0,tableEnd);
			int size = list.size();
		     
			if( confirmed == null )//notice
			{
			    ArrayList msgArray = new ArrayList();
				// States N and O are counted separately because the confirmation message differs
				// for new only, open only, or both.
				int openNew = 0;
				int openOld = 0;
	        	//count the new and the open alerts
	        	for (int i=0; i<size; i++)
	        	{
	        		String state = ((BflowException)list.get(i)).getProcessed();
	        		if( state.equals("N") )
	        		{
	        			openNew++;
	        		}
	        		if( state.equals("O") )
	        		{
	        			openOld++;
	        		}
	        	}
		       String msg = null;
		       // With nothing new or open, the single BF_NO_ALERTS_OPENED message goes to a plain
		       // message page and no resubmit is offered.
		       if( openNew == 0 && openOld == 0 )
		       {
		    	   msg = rb.getString("BF_NO_ALERTS_OPENED");
		    	   msgArray.add(msg);
		       }
		       else
		       {	   
		    	   String [] args = new String[2];
		    	   // With 3 new and 2 open alerts, BF_CLOSE_ALL_CONFIRM_MSG is formatted with "3"
		    	   // and "2". A single kind fills only args[0].
		    	   if( openNew != 0 && openOld !=0 )
			       {
			    	   msg = rb.getString("BF_CLOSE_ALL_CONFIRM_MSG");
			    	   args[0] = String.valueOf(openNew);
			    	   args[1] = String.valueOf(openOld);
			       }
			       else if(openNew != 0)
			       {
			    	   msg = rb.getString("BF_CLOSE_ALL_NEW_CONFIRM_MSG");
			    	   args[0] = String.valueOf(openNew);
			       }
			       else
			       {
			    	   msg = rb.getString("BF_CLOSE_ALL_OPEN_CONFIRM_MSG");
			    	   args[0] = String.valueOf(openOld);
			    	   
			       }
			       msg = new MessageFormat(msg).format(args);
			       msgArray.add(msg);
			       
		       }
		       ArrayMap returnProps = new ArrayMap(page.getProperties());
		       String returnUrl = PageUtil.generatePageURL(true, context, page.getName(), returnProps, null, null);
		       
		       if ( openNew == 0 && openOld == 0) {
		    	   eventResult = createMessagePage(context, msg,returnUrl);
		       }
		       else {
		    	   // The resubmit URL carries confirmation=Y and the current event name, so
		    	   // accepting runs this handler again on its confirmed branch; the return URL
		    	   // leaves the states unchanged.
		    	   returnProps.put("confirmation", "Y");
		    	   String handler = aEvent.getName();
		    	   ArrayMap resubmitProps = new ArrayMap();
		    
		    	   String resubmitUrl = PageUtil.generatePageURL(true, context, page.getName(), returnProps, handler, resubmitProps);
		    	   eventResult = createMessagePage(context, new OAMMessages("info", msgArray, resubmitUrl,returnUrl, null));
		       }
			}
			else//confirmed
			{
				//get the unique excepid of all retrieved Exceps
				//then pass it to Change State method
				
			    //get On Screen Search Result Object
				//Alerts list in this Object reprenest ALL the retrieved alerts
			     
				String allPaggedUids = "";
				// The first entry of the apps user info is passed to changeState as the user.
				String[] appsUser_ID = getAppsUserInfo(context,target);
     		    String state = "C";
					
				for (int i=0; i<size; i++)
				{
					BflowException ex = (BflowException)list.get(i);
					// Alerts already in state C are skipped, so only new or open ones are sent.
					if( !ex.getProcessed().equals("C") )
					{
						String currentUeID =String.valueOf(ex.getUniqueExcepId());
						allPaggedUids += currentUeID+",";
						
						//Flush the id list once it grows past MAX_STR_LENGTH
						if(allPaggedUids.length()>MAX_STR_LENGTH)
				      	{
				      		// Each id adds its digits plus a comma; with six-digit ids each adds 7
				      		// characters, so after 147 ids the string reaches 1029 characters,
				      		// which is over 1024, and that batch is sent.
				      		BflowException.changeState(conn, allPaggedUids, state, appsUser_ID[0]);
				      		allPaggedUids = "";
				     	}
					}
				}
				// Sends the ids left after the last batch. The string is empty when the last id
				// also caused a flush.
				BflowException.changeState(conn, allPaggedUids, state, appsUser_ID[0]);
				 
				 
				String key = BflowDashboardHandler.getKey(context, page, append(ALERT_SEARCH_RESULTS_KEY, page.getName()));
				removeCachedObject(context, key);
				 
				//Invalidate Dashboard Table Session data
				setSessionObject(context, "oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandlerFORCE_RELOAD_KEY", "FORCE_RELOAD_KEY");	
					
				String msg = rb.getString("BF_ALL_ALERTS_CLOSED");
				boolean refresh = true;
				ArrayMap returnProps = new ArrayMap(decodedPage.getProperties());
				// Dropping confirmation means a later close-all on the returned page starts with
				// the counting pass again.
				returnProps.remove("confirmation");
				if( refresh && !page.getName().equals("oam/kbf/BFDashboard") )
				{
		     	returnProps.put("srch", "Y");
				}
				
				eventResult = createMessagePage(context, msg,PageUtil.generatePageURL(true, context, decodedPage.getName(), returnProps, null, null));
			}
			// The connection is handed back only when the whole try block completes.
			returnAppsDatabaseConnection(context, conn);
			}
			catch (Exception e)
			{
				Logger.println(e, 3);
			}
		return eventResult;
	}
	
	/**
	 * Forwards to the search route with the target and schmod=sim. Before that,
	 * BflowExceptionSearchHandler.setSearchAlertsHideShow is called with both flags true.
	 */
	public static EventResult doGoToSearch(BajaContext context,
	      Page page, PageEvent aEvent) throws Throwable
	{
	   EventResult eventResult = null;
	   
	   try
	   {
	     Page decodedPage = PageUtil.getDecodedPage(context, page);
	     String target = decodedPage.getProperty("target");
	     String mode="sim";
	     BflowExceptionSearchHandler.setSearchAlertsHideShow (context, page, true, true);
	     Page forward = null;
	     ArrayMap navProps = new ArrayMap();
	     navProps.put("target", target);
	     navProps.put("schmod", mode);
	     
	     forward = setNavRoute(context, page, "BF_EXCEP_SEARCH", navProps);
	     eventResult = new EventResult (forward);
	   }
	   catch (Exception e)
	   {
	     Logger.println (e, 3);
	     eventResult = createErrorPage(context, e.getMessage());
	   }
	   
	   return eventResult;
	}
	
	/**
	 * Handles the Search button: prepareBeforeSearchExcep builds the properties for the new
	 * search, and the event forwards to the search route with them.
	 */
	public static EventResult doSearchAlerts(BajaContext context,
			Page page, PageEvent aEvent) throws Throwable
	{
		EventResult eventResult = null;

		try {

			// retrieve the UI resource bundle
			ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
							context.getLocaleContext().getLocale());
			  
			ArrayMap queryArguments =  prepareBeforeSearchExcep (context, page, aEvent);
			Page forward = setNavRoute(context, page, "BF_EXCEP_SEARCH", queryArguments);
			eventResult = new EventResult (forward);
		}
		catch (Exception e) {
			Logger.println(e, 3);
			eventResult = createErrorPage(context, e.getMessage());
		}

		return eventResult;
	}
	
	/**
	 * Builds the page properties for a new search. It evicts cached results, form buffer and
	 * criteria stamp, sets the per-target search-event flag, copies the page properties without
	 * cq, overlays every event parameter, sets srch=Y, and converts date properties to long
	 * strings.
	 */
	protected static ArrayMap prepareBeforeSearchExcep (BajaContext context, Page page, PageEvent event) throws Throwable
	{
      ArrayMap retValue = null;
      
     //If any specific Dashboard page tables are cached for this target/page
     //then remove them from cache
      removeCachedSearchObjects (context, page);

      
      //It indicates the user pressed the Search button
      //From the search form
      String appsName = page.getProperty ("target");
      // Tells retrieveDataConditional that this search came from the form, so it does not reuse
      // results when the criteria stamp is unchanged.
      setSessionObject(context,
    		  D_SEARCH_EVENT_KEY+appsName, Boolean.TRUE);
      
      //Even if the incoming url has search criteria
      //form element name/values the search criteria properties
      //of the url page object would not have form element names
      //and values - as in the internal navigation.
      //So clone the url page property and add all the 
      //event parameters as search criteria
      retValue = PageUtil.toArrayMap(context, page); 
      //Clearing the previous search criteria
      retValue.remove("cq");
      
      // Event parameters overwrite page properties of the same name, so the submitted form values
      // win.
      Enumeration params = event.getParameterNames();
      while (params.hasMoreElements())
      {
        String key = (String)params.nextElement();
        String value = event.getParameter(key);
        if (DEBUG) Logger.systemOutPrintln(key + ": " + value);
        retValue.put(key, value);
      }
      // srch=Y is what retrieveDataConditional treats as a requested search.
      retValue.put ("srch", "Y");
      
      // getSearchCriteria reads sd, ed and ludates with Long.parseLong, so the dates must be in
      // long form here.
      BflowDashboardHandler.convertDatePropsToLongStr(context, page, retValue);
      
      return retValue; 
    }
	
	/**
	 * Evicts this target's form buffer and this page's result list, and removes the session
	 * criteria stamp. The next table render then finds an empty list and rebuilds its data.
	 */
	protected static void removeCachedSearchObjects (BajaContext context,
	          Page page)
	   {
	      String target = page.getProperty ("target");
	      String noteKey = append (target, D_FORM_BUFFER_KEY);
	      String resultsKey = BflowDashboardHandler.getKey(context, page, append(ALERT_SEARCH_RESULTS_KEY, page.getName()));
	      String searchCritStampKey = append (ALERT_SEARCH_CRITERIA_STAMP_KEY, target);
	      
	      removeCachedObject(context, noteKey);
	      removeCachedObject(context, resultsKey);
	      removeSessionObject (context, searchCritStampKey);
	   }

     /**
      * Returns the cached search form values for rendering the search form.
      */
     public static DataObject getSearchFormData(RenderingContext rc,
	          String x, String y)
	   {
	      // Collects the cached form name/value table for the current decoded page to fill the
	      // search form.
	      ArrayMap retMap = new ArrayMap();
	      
	      Hashtable t = null;
	      Exception e = null;
	      try
	      {
	         BajaContext context = BajaRenderingContext.getBajaContext(rc);      
	         Page page = BajaRenderingContext.getPage(rc);
	         
	         page = PageUtil.getDecodedPage(context, page);
	         t = BflowAlertsSearchHandler.getNameValueTable (context, page);
	         
	         if (DEBUG)
	         {
	            Logger.systemOutPrintln("PRINTING NAME VALUE TABLE:");
	            JavaUtil.print(t);
	         }
	      }
	      catch (Exception ex)
	      {
	         e = ex;
	         Logger.println(ex, 1);
	      }
	      
	      // An exception yields an errNode entry with its message; otherwise the table goes under
	      // formData in an okNode entry.
	      if (e != null)
	      {
	      	retMap.put("node", "errNode");
	      	retMap.put("errMsg", e.getMessage());
	      }
	      else
	      {
	      	retMap.put("node", "okNode");
	      	retMap.put("formData", new DictionaryData (t));  
	      }
	      
	      return new DictionaryData(retMap);
	   }
	   
	   /**
		* Get the data object for the Search Results rendering. It packages the
		* table data together with its sort state and the display controls
		* (alt text, update time, column rendering flags).
		 * @param rc the rendering context
		 * @param custKey customization key
		 * @param custSubKey customization sub key
		 * @returns a dictionary data object containing all the related table control info
		 */
	   public static DataObject getDataTableSR(
			  RenderingContext rc, String custKey, String custSubKey)
	   {
	     String methodName="getDataTableSR";
	     String contxt = oamLogCntx(
				clNm,
				methodName,
				rc);
	     	     
	      Logger.println(contxt, "In", 1);
	      
	   	  Exception e = null;
	      TableData data = null;
	      DataObject saveVectorData = null;
	      String obsoleteDestination = null;
	      String updateTime = null;
	      String target = null;
	      BajaContext context = BajaRenderingContext.getBajaContext (rc);
          Page page = BajaRenderingContext.getPage (rc);  
 
         // Rendering of UI elements on the table
	     Boolean renderLUD = Boolean.TRUE;
	     // All three controls are shown except on the dashboard page, where last-update time,
	     // close-all and the state column are hidden.
	     Boolean renderCloseAll = Boolean.TRUE;
	     Boolean renderStatusCol = Boolean.TRUE;
		 Boolean renderKnowCol = Boolean.FALSE;
	    	     
	     if (page.getName().equals("oam/kbf/BFDashboard")) {
	    	 Logger.println("CURRENTLY IN BF_DASHBOARD_PAGE", 0);
	    	 renderLUD = Boolean.FALSE;
	    	 renderCloseAll = Boolean.FALSE;
	    	 renderStatusCol = Boolean.FALSE;
	     }
	     else {
	    	 Logger.println("CURRENTLY NOT IN BF_DASHBOARD_PAGE", 0);
	     }
	    	 
	     //if no results, what message to display
	     String atk = null;
	     ResourceBundle rb =
	              ResourceBundle.getBundle(
	                  "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
	                  context.getLocaleContext().getLocale()
	                                       );
	      try
	      {   
	        // The knowledge column is shown only when the knowledge base profile has a value.
	        renderKnowCol = isKnowledgeSearchEnabled (context, page);
	        Hashtable t = getContainer (context);
	        BflowExceptionList lBObj = getAlertsSearchResultsBObj (context, page);
	         
	        //Process a Fresh Search or Internal Navigation
	        retrieveDataConditional (context, page, lBObj);
	            
	        target = page.getProperty("target");
		    // Start index of the block being shown, read from the table state in the container.
		    int dbIndexStart = getSTART_INDEX( t, UIX_TABLE);
	         
	        DataObject lAllAlrtsList[] = null;
	            
	         
	        //Build the bOBJ data
	        if( page.getName().equals("oam/kbf/BFDashboard" ))
			{
		    	// Only one block of rows is mapped: 10 on the dashboard and 25 elsewhere, starting
		    	// at the stored start index.
		    	lAllAlrtsList = getMappedListSR(lBObj, lBObj.getList (dbIndexStart,
                 	BLOCK_SIZE_DB), context, page, (String)getImageLinks (rc, custKey, custSubKey).selectValue(rc, "NOTES_IMG"), rc, custKey, custSubKey);
		    }
	        else
	        {
	        	lAllAlrtsList = getMappedListSR(lBObj, lBObj.getList (dbIndexStart,
                BLOCK_SIZE), context, page, (String)getImageLinks (rc, custKey, custSubKey).selectValue(rc, "NOTES_IMG"), rc, custKey, custSubKey);
	        }
	         
	        
	            
	        Connection conn = getAppsDatabaseConnection(rc, lBObj.getAppsName());
	            
	         long totalAlerts = 0;
	         
	         // The total row count is queried only for a non-empty list; an empty one reports 0.
	         if (!lBObj.isEmpty()) {
	            Logger.println("BALRTSH: lBObj is not empty so calling retrieveRowCountOfRS(lConn)", 0);
	        	totalAlerts = lBObj.retrieveRowCountOfRS(conn);
	         }
	         returnAppsDatabaseConnection(context, conn);
	            
	        // TableData gets the mapped block, its start index and the total, which together place
	        // the block within all results.
	        data = new TableData(lAllAlrtsList,dbIndexStart, (int)totalAlerts);
	        data.setBlockSize(page.getName().equals("oam/kbf/BFDashboard") ? BLOCK_SIZE_DB : BLOCK_SIZE);
	         
	            
	        // The list's sort attribute is mapped back to a column index; for example, attribute 8
	        // gives D_TIME (4).
	        int sortColumn = getSortColumnSR(lBObj.getSortAttrib ());
	        Logger.println("CURRENT SORT INDEX: "+(String.valueOf(sortColumn)), 0);
	        String sortColumnAscending = JavaUtil.sortOrder(
	               lBObj.getSortOrder());
	         saveVectorData = getSortStates (sortColumn, sortColumnAscending,
	         		MAP_COUNT);
 

		    DataObject forward = getPageURLWithPageProp(rc, custKey, custSubKey);
		    obsoleteDestination = (String)forward.selectValue(rc, "url");
	            
		    updateTime = getLastUpdateTime(context, lBObj.getLastUpdateTime ());
	        // The empty-table text is BF_NO_SEARCH when no search has been requested, and
	        // BF_NO_ALERTS_INFO when a search returned no rows.
	        if (page.getProperty("srch") == null) {
	           atk = rb.getString("BF_NO_SEARCH");
	        }
	        else if (lBObj.size() <= 0) {
	           atk = rb.getString("BF_NO_ALERTS_INFO");
	        }

             
	      }
	      catch (Exception ex)
	      {
	         Logger.println(ex, 3);
	         e = ex;
	      }
	         
	      // The exception, if any, goes to getTableDataMap. The extra keys below are still added,
	      // holding null for any value the failure left unset.
	      DictionaryData ddt = getTableDataMap(e, data,saveVectorData);
	      ddt.put(FORM_DEST, obsoleteDestination);
	      ddt.put("updateTime", updateTime);
	      ddt.put("ALT_TEXT_KEY", atk);
  		  ddt.put("renderLUD", renderLUD);
		  ddt.put("renderCloseAll", renderCloseAll);
	      ddt.put("renderStatusCol", renderStatusCol);
          ddt.put("renderKnowCol", renderKnowCol);
	     
	      Logger.println(contxt, "Out", 1);
	      return ddt; 
	   }
	   
	

	   /**
	    * A NoSearchCriteriaException produces only an error node with its message and no table;
	    * every other case goes to the base class mapping.
	    */
	   public static DictionaryData getTableDataMap (Exception e,
	          DataObject table,
	          DataObject tableControl)
	   {
	   	if (e != null && e instanceof NoSearchCriteriaException) {
	   		 DictionaryData d = new DictionaryData (new ArrayMap(4,4));
	   		                  
	   		  d.put ("node","errNode");
	   		  d.put ("errMsg", e.getMessage());
	   		                  
	   		  return d;
	   	}
	   	
	      return OAMHandler.getTableDataMap(e, table, tableControl);
	   }
	   
	   /**
	    * Returns the cached alert list for this page, creating and caching an empty one on first
	    * use. The table's current sort column and order are applied to the list on every call, so
	    * a sort change on the table takes effect on the cached list.
	    */
	   private static BflowExceptionList getAlertsSearchResultsBObj (
			   BajaContext context, Page page) throws Exception
	   {
	      String methodName="getExcepBySevBObj";
	     
	      String contxt = oamLogCntx(
				  clNm,
					methodName,
					context);
		  
		  Logger.println(contxt, "In", 1);
		  
		  Locale locale = context.getLocaleContext().getLocale();
	      Hashtable t =  getContainer (context);
	      
	      BflowExceptionList lBObj = null;
	     
	      // The key combines the results key base with the page name through
	      // BflowDashboardHandler.getKey.
	      String key = BflowDashboardHandler.getKey(context, page, append(ALERT_SEARCH_RESULTS_KEY, page.getName()));
	      lBObj = (BflowExceptionList)getCachedObject(context, key);
	     
	      if( lBObj == null)
	      {
	     	String target = page.getProperty("target");
	     	 
	      	Logger.println(contxt,
		  			"lBObj == null",
		  			1);
	      	Logger.println(contxt,
		  			"lBOBJkey="+key,
		  			1);
		  
	     	lBObj = new BflowExceptionList (target, locale,1);
	     	 
			  setCachedObject(context, key, lBObj,600000L); 
	     }
	 
	     // With no stored sort, column D_TIME is used with descending order (false), which
	     // getSortAttribSR turns into attribute 8.
	     int sort = Integer.parseInt(getSORT_COLUMN(t, UIX_TABLE, String.valueOf(DEFAULT_SORT_COLUMN)));
	     boolean order = getSORT_ORDER (t, UIX_TABLE, false );
	         
	     lBObj.setSort (getSortAttribSR(sort),order);
	      
	     Logger.println(contxt, "Out", 1);
	      
	     return lBObj;
	   }
	   
	   /**
	    * Decides whether the cached list must be filled from the database. A fetch happens only
	    * when srch=Y is set, the request is not an internal reload, and the criteria stamp differs
	    * from the last one or the comparison was skipped. Empty criteria on a fetch raise
	    * NoSearchCriteriaException, which getTableDataMap shows as an error.
	    */
	   private static void retrieveDataConditional (
			   BajaContext context, 
	                   Page page,
			   BflowExceptionList lBObj) throws Exception{
		   		String target = page.getProperty("target");
		        ResourceBundle rb =
	                ResourceBundle.getBundle(
	                    "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
	                    context.getLocaleContext().getLocale()
	                                             );
		        // The internal-reload flag applies to one request only, so it is removed as soon
		        // as it is seen.
		        String InternalReloadKey = (String) getSessionObject (context, "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY");
	            boolean isInternalReload = false;
	            
	            if( !JavaUtil.isNullOrEmpty(InternalReloadKey) ) {
	            	isInternalReload = true;
	            	removeSessionObject(context, "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY");
	            }
	            
		    	//Either a Fresh Search or INTERNAL NAVIGATION
	            String prop = page.getProperty("srch");
		    	boolean isSearch = false;
		    	if( !JavaUtil.isNullOrEmpty(prop) && prop.equalsIgnoreCase("Y") )
				{
		    		isSearch = true;
		    		Logger.println("BALRTSH: SET DO SEARCH FLAG -> TRUE", 0);
				}
		    	//If the search flag was set to TRUE by the page event and if the user has entered the page by pressing 
		        //the Internal Navigation buttons, then make it FALSE	
		    	if( isInternalReload && isSearch) {
		    		// An internal reload of the same page keeps the current results even when
		    		// srch=Y is still set.
		    		isSearch = false;
		    		Logger.println("BALRTSH: INTERNAL RELOAD, SET DO SEARCH FLAG -> FALSE", 0);
		    	}
		    	
				// isPageReload also controls whether the stamp comparison below is skipped.
				boolean isPageReload = isPageReloaded (context);
				
				//If we already have the search results, then no need to search and retrieve the
				//same results again from the database
				if( lBObj.isEmpty() ) {
					Logger.println("BALRTSH: EMPTY ALERTS BUSINESS OBJECT", 0);
				}
				
				if( isPageReload ) {
					Logger.println("BALRTSH: ISPAGERELOADED -> TRUE", 0);
				}
				
				//Re-evaluate the search when a search was requested, no results
				//are held yet, or the page was reloaded
				if( isSearch || lBObj.isEmpty() || isPageReloaded (context) ) {
			     		
					// The criteria are rebuilt from page properties and reduced to a stamp string
					// for comparison with the previous search.
					ArrayList searchCriteria = getSearchCriteria (context, page);
			     		
					String searchCriteriaStamp = getSearchCriteriaStamp (searchCriteria);
			     		
					Logger.println("BALRTSH: CRITERIA STAMP: "+searchCriteriaStamp, 0);
			     		
					String key = D_SEARCH_EVENT_KEY+target;
					Boolean isChangedEvent = (Boolean)getSessionObject(context, key );
					// A missing flag means the request did not come from the search form; a
					// present flag is consumed so that it counts once.
					if (isChangedEvent == null) {
			     		isChangedEvent = Boolean.FALSE;
			     	}
					else {
						removeSessionObject (context, key);
			     	}
			     		
					key = append (ALERT_SEARCH_CRITERIA_STAMP_KEY, target);
					boolean isSearchCriteriaSame = false;
				
					// Stamps are compared only when results exist and the request is neither a
					// form search nor a page reload; in those cases the search counts as changed.
					if( !isChangedEvent && !isPageReload && !lBObj.isEmpty() ) {
						String lastSearchCriteriaStamp = (String)getSessionObject (context, key);
						
						Logger.println("BALRTSH: LAST CRITERIA STAMP: "+lastSearchCriteriaStamp, 0);
						
						if (!JavaUtil.isNullOrEmpty(lastSearchCriteriaStamp) &&
								!JavaUtil.isNullOrEmpty(searchCriteriaStamp) &&
								lastSearchCriteriaStamp.equals(searchCriteriaStamp)) {
			     				isSearchCriteriaSame = true;
			     				Logger.println("BALRTSH: SEARCH CRITERIA SAME AS LAST SEARCH CRITERIA FLAG -> TRUE", 0);
			     		}
					}
					//Update the session object cache for this particular user search session
					setSessionObject (context, key, searchCriteriaStamp);
								
					// The current stamp has already been saved for the next comparison, whether or
					// not a fetch follows.
					if( isSearch && !isSearchCriteriaSame ) {
						Connection conn = getAppsDatabaseConnection (context, target);
						Logger.println ("BALRTSH: Retrieving FRESH Data for Alerts Dashboard Table", 0);
					
			     			//Search Criteria goes as argument
			     			if (searchCriteria.size() == 0) {
			     				// The connection is handed back before the exception leaves this
			     				// method.
			     				returnAppsDatabaseConnection(context,conn);
			     				throw new NoSearchCriteriaException (rb.getString(NO_SEARCH_CRITERIA_ERR_MSG_KEY));
			     			}
			     			// The list is filled from the criteria with the limit 1500 passed to
			     			// retrieveAlerts; setLastUpdateTime then records the time for the TBL
			     			// table.
			     			lBObj.retrieveAlerts (conn, searchCriteria, 1500);
			    			      
			     			String tableId ="TBL";
                			setLastUpdateTime(context, tableId);
			     		returnAppsDatabaseConnection(context,conn);
					}
				}
		 
	   }
	   /**
	    * Joins each criterion's name and value into one string, with "null" for a missing value.
	    * Criteria named a and b with values 1 and 2 give "Xa_1Xb_2X"; an empty or null list gives
	    * "X".
	    */
	   private static String getSearchCriteriaStamp (ArrayList searchCriteria) {
		   String hashKey = "X"; 
		   
	       if (searchCriteria != null && !searchCriteria.isEmpty()) {
	    	   for (int i=0; i < searchCriteria.size(); i++) {
	    		   Criteria crit = (Criteria)searchCriteria.get(i);
	    		   Object val = crit.getValue();
	    		   String value = "null";
	    		   
	    		   if (val != null) {
	    			   value = val.toString();
	    		   }
	    		   hashKey += crit.getName()+"_"+value+"X";
	    	   }
	       }
		   
		   return hashKey;
	   }
	  
	   

	   /**
	    * Builds criteria from page properties s, cat, p, sd, ed and ludates. The three code
	    * properties are skipped when empty or ANY, and the date properties are skipped when empty;
	    * the date properties hold millisecond values.
	    */
	   private static ArrayList getSearchCriteria (BajaContext context,
							Page page) {
				   ArrayList searchCriteria = new ArrayList( 5 );
				   
				   Criteria crit = null;
				   String severity = page.getProperty("s");
				   String category = page.getProperty ("cat");
				   String processed = page.getProperty ("p");
				   String strStartDate = page.getProperty ("sd");
				   String strEndDate = page.getProperty ("ed");
				   String strLudDate = page.getProperty ("ludates");
				   
				   // add all the criteria of the advanced criteria 
				   if (!JavaUtil.isNullOrEmpty(severity) && !severity.equals("ANY"))
				   {
					   // The first three filters match on equality; the date filters set lower or
					   // upper bounds.
					   crit =
					    new Criteria (
					    				  1,
					    				  "flue.severity",
					    				  12,
					    				  severity,
					    				  "="
					    			  );
					   
					   searchCriteria.add (crit);
				   }
				   if (!JavaUtil.isNullOrEmpty(category) && !category.equals("ANY")) {
					   crit =
					    new Criteria (
					    				  2,
					    				  "flue.category",
					    				  12,
					    				  category,
					    				  "="
					    			  );
					   
					   searchCriteria.add (crit);
				   }
				   if (!JavaUtil.isNullOrEmpty(processed) && !processed.equals("ANY")) {
					   crit =
					    new Criteria (
					    				  3,
					    				  "flue.status",
					    				  12,
					    				  processed,
					    				  "="
					    			  );
					   
					   searchCriteria.add (crit);
				   }
				   if (!JavaUtil.isNullOrEmpty(strStartDate)) {
					   //value of strStartDate is in long
					   long unixStartDate = Long.parseLong (strStartDate);
					   // With java.sql.Date imported, Date here is that class, held in a
					   // java.util.Date variable.
					   java.util.Date dt = new Date ( unixStartDate);
					   crit =
					    new Criteria (
					    				  4,
					    				  "flue.creation_date",
					    				  93,
					    				  dt, 
					    				  ">="
					    			  );
					   
					   searchCriteria.add (crit);
				   }
				   if (!JavaUtil.isNullOrEmpty(strEndDate)) {
					   //value of strEndDate is in long
					   long unixEndDate = Long.parseLong (strEndDate);
					   //we are incrementing 1 day to endDate (in millisec)
					   //as we need to include all exceptions created on endDate day.
					   unixEndDate += (1000*60*60*24l);
					   // A day in milliseconds is added, so the bound covers the whole end day; an
					   // ed of 1000000000000 becomes 1000086400000.
					   java.util.Date dt = new Date( unixEndDate);
					   
					   crit =
					    new Criteria (
					    				  4,
					    				  "flue.creation_date",
					    				  93,
					    				  dt, 
					    				  "<="
					    			  );
					   
					   searchCriteria.add (crit);
				   }
				   // ludates bounds the last update date from below, the same way sd bounds the
				   // creation date.
				   if (!JavaUtil.isNullOrEmpty(strLudDate)) {
					   //value of strLudDate is in long
					   long unixLudDate = Long.parseLong (strLudDate);
					   java.util.Date dt = new Date ( unixLudDate);
					   crit =
					    new Criteria (
					    				  4,
					    				  "flue.last_update_date",
					    				  93,
					    				  dt, 
					    				  ">="
					    			  );
					   
					   searchCriteria.add (crit);
				   }
				   return searchCriteria;
	   }

	   /**
	    * Maps the given alerts to table row data objects for the default table.
	    */
	   protected static DataObject[] getMappedListSR(BflowExceptionList lBObj, List list, BajaContext context, Page page, String imgSrc,
			   RenderingContext rc, String custKey, String custSubKey) throws Exception
	   {
	    return getMappedListSR (lBObj, list, context, page, imgSrc, UIX_TABLE, rc, custKey, custSubKey);
	   }
	   
	   /**
	    * Maps each alert in the given block to a row map for the table. It adds the message text
	    * and an 80-character short form, display strings for severity, category and state, the
	    * time, the count, the row key and selection label, and links for notes, details and
	    * knowledge when their functions are enabled.
	    */
	   protected static DataObject[] getMappedListSR (BflowExceptionList lBObj,List list,
												   BajaContext context, Page page, String imgSrc, String tableId,
												   RenderingContext rc, String custKey, String custSubKey
												  )
				throws Exception{
		   		String methodName = "getMappedList";
			      
			      Locale locale = context.getLocaleContext().getLocale();
			      
			      ResourceBundle rb =
			              ResourceBundle.getBundle(
			            		  "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
			                  	locale
			                  	  );
			      DataObject functionsCustomization = getFunctionsCustomization (rc, custKey, custSubKey);
			      
			      int listSize = list.size();
			      DataObject[] saveArray = new DataObject[ listSize ];
			      
			      Hashtable t =  getContainer (context);
			      // One connection serves translation lookups for all rows and is handed back
			      // after the loop.
			      Connection conn = getAppsDatabaseConnection ( context, page.getProperty("target"));
			      
			      for (int i = 0; i < listSize; i++) {
			         BflowException ex = (BflowException )list.get (i);
			         
			         ArrayMap hmap = new ArrayMap (MAP_COUNT);
			         
			         //Retrieve transaltaed message
			         if (!locale.getDisplayLanguage().equalsIgnoreCase(
			               LANG_US_ENG)) {
				         // A translated message is fetched only when the alert does not hold one
				         // yet, so repeated renders reuse it.
				         if (JavaUtil.isNullOrEmpty(ex.getTransMessage())) {
				            ex.retrieveTranslatedMessage(conn);
				         }
				     }
			         
			         //Set the selected logtext value
			         String transMessage = null;
			         if (locale.getDisplayLanguage().equalsIgnoreCase(
			               LANG_US_ENG)) {
			           transMessage = ex.getEnglishMessage();
			         }
			         else {
			           transMessage = ex.getTransMessage();
			         }
			         
			         hmap.put (LOG_MSG_TEXT, transMessage);
			         String subString = transMessage; 
			         // Messages longer than 80 characters are cut; a 100-character message shows
			         // its first 80 characters followed by " ...".
			         if (!JavaUtil.isNullOrEmpty( transMessage) && transMessage.length() > 80) {
			        	subString = transMessage.substring(0,80) + " ...";
			         }
			         hmap.put(LOG_MSG_SHORT, subString);
			         
			         String severity = ex.getSeverity();
                                 // Severity and category are added only when present, shown
                                 // through their lookup display text or, when the lookup gives
                                 // nothing, as stored.
                                 if (!JavaUtil.isNullOrEmpty (severity)) {
                                   String displayedSeverity = CommonHandler.getSeverityDispStr (context, page, severity);
                                   //if the displayedSeverity from lookup is null then just put
	 			   //the same value that is saved in the datatbase (English words)
                                   if (JavaUtil.isNullOrEmpty(displayedSeverity)) {
                                     displayedSeverity = severity;
                                   }
			           hmap.put(SEVERITY, displayedSeverity);
                                 }
                                 
			         String category = ex.getCategory();
                                 if (!JavaUtil.isNullOrEmpty (category)) {
                                   String displayedCategory = CommonHandler.getCategoryDispStr (context, page, category);
                                   //if the displayedCategory from lookup is null then just put
				   //the same value from the database (English words)
                                   if (JavaUtil.isNullOrEmpty(displayedCategory)) {
                                     displayedCategory = category;
                                   }
			           hmap.put(CATEGORY,displayedCategory);
                                 }

			         String processed = ex.getProcessed();
				 // The state entry is added for every row, falling back to the stored code when
				 // the lookup gives nothing.
				 String alertStateDispStr = CommonHandler.getAlertStateDispStr (context, page, processed);
				 //if the alertStateDispStr from lookup is null then just put
				 //the same value from the database
				 if (JavaUtil.isNullOrEmpty(alertStateDispStr)) {
                                   alertStateDispStr = processed;
                                 }
			         hmap.put(PROCESSED,alertStateDispStr);
			         
			         // The creation date is shown converted from server time to the user's time
			         // zone.
			         hmap.put(TIME, convertServerToUserTimezoneString (context, ex.getCreationDate()));
			         hmap.put(OCCURRANCES,String.valueOf(ex.getCount()));
			           
			         hmap.put(NOTES_ICON,imgSrc);
			            
			          hmap.put ("key",String.valueOf(ex.getUniqueExcepId()));
			          // The selection label uses the 1-based position within all results; with
			          // start index 25, the first row in the block is labelled 26.
			          hmap.put ("select", getShortDescRowSelection(
			                  context,
			                  getSTART_INDEX( t, tableId)+i+1));
			          
			          //Append the page properties
			          ArrayMap hm = new ArrayMap();
			          hm.put("target", page.getProperty("target"));
			          hm.put ("ueid", String.valueOf(ex.getUniqueExcepId()));
                   // Each link is added only when its customization flag is TRUE; a null flag
                   // leaves the link out.
                   Boolean isNotesAllowed = (Boolean)functionsCustomization.selectValue( rc, CF_NOTES+"_R");
                   if (isNotesAllowed != null && isNotesAllowed.booleanValue()) {
                      hmap.put(NOTES_DEST,
                     		getNavLinkURL( context, page, "BF_EXCEP_NOTES", CF_NOTES, hm));
            	        }
                   Boolean isALDetailsAllowed = (Boolean)functionsCustomization.selectValue( rc, CF_AL_DET+"_R");
                   if (isALDetailsAllowed != null && isALDetailsAllowed.booleanValue()) {
                      hmap.put(DETAILS_DEST,
                     		getNavLinkURL( context, page, "BF_SYSAL_DETAILS", CF_AL_DET, hm));
            	        }
                   Boolean isKnowAllowed = (Boolean)functionsCustomization.selectValue( rc, CF_KNOW+"_R");
                   if (isKnowAllowed != null && isKnowAllowed.booleanValue()) {
                	   // The knowledge link returns to the current page's key, or to
                	   // BF_EXCEP_SEARCH when the page has none, and carries the viewKnowledge
                	   // event.
                	   String returnPage = getPageKey(page.getName());
                	   if( JavaUtil.isNullOrEmpty(returnPage) )
                		   returnPage="BF_EXCEP_SEARCH";
                      hmap.put(KNOWLEDGE_DEST,
                     		getNavLinkURL( context, page, returnPage, CF_KNOW, hm, EVENT_VIEW_KNOWLEDGE, new ArrayMap()));
            	        }
			         
			         saveArray[i] = new DictionaryData(hmap);
			      }//end of for  
			      
	      	  returnAppsDatabaseConnection (context, conn);  
			       
			       if (DEBUG) Logger.systemOutPrintln("Out:"+clNm+"."+methodName);
			       return saveArray;
				   }//end
	   
	   /**
	    * Maps a list sort attribute to a table column index: 3, 4, 8, 9, 10 and 11 map to
	    * severity, message, time, state, category and occurrences. Any other value gives -1.
	    */
	   protected static int getSortColumnSR(int sortColumn)
	   {
	      int retVal = -1;
	      switch (sortColumn)
	      {
	         case 3:
	            retVal = D_SEVERITY;
	            break;
	         case 4:
	            retVal = D_MESSAGE;
	            break;
	         case 8:
	            retVal = D_TIME;
	            break;
	         case 9:
	            retVal = D_STATE;
	            break;
	         case 10:
	            retVal = D_CATEGORY;
	            break;
	         case 11:
	            retVal = D_OCCURRANCES;
	            break;
				default:
					break;
	      }
	      
	      return retVal;
	   }

       /**
	    * Get this Handler's sorting column for this page
	    * @param sortColumn the table column index
	    * @return integer, returns the constant which represents the column to sort on
	    */
	   protected static int getSortAttribSR(int sortColumn)
	   {
	      // The reverse of getSortColumnSR, from column index to sort attribute; for example,
	      // D_CATEGORY (2) gives 10. Any other index gives -1.
	      int retVal = -1;
	      switch (sortColumn)
	      {
	      	case D_MESSAGE:
 		 		retVal = 4;
 		 		break;
	         case D_SEVERITY:
	            retVal = 3;
	            break;
	         case D_CATEGORY:
	            retVal = 10;
	            break;
	         case D_STATE:
	            retVal = 9;
	            break;
	         case D_TIME:
	            retVal = 8;
	            break;
	         case D_OCCURRANCES:
	            retVal = 11;
	            break;
				default:
					break;
	      }
	      
	      return retVal;
	   }
	   
	   /**
	    * Returns the per-target form name/value table from the cache, creating and caching an
	    * empty Hashtable when none is held.
	    */
	   protected static Hashtable getNameValueTable (BajaContext context,
	          Page page)
	   {
	      String methodName = "getNameValueTable";
	      String contxt = oamLogCntx(clNm,
	    		  methodName,context);
	                     
	      Logger.println( contxt, "In", 1);
	      
	      String target= page.getProperty ("target");
	      String noteKey = append(target,D_FORM_BUFFER_KEY);
	      
	      Hashtable t = (Hashtable)getCachedObject(context, noteKey);
	     
	     if(t == null)
	     {
	      	Logger.println(contxt,
			  			"lBObj == null",
			  			1);
	             
	      	t = new Hashtable ();
	    
			setCachedObject(context, noteKey, t, 600000L); 
	       }
	         
	             
	      Logger.println( contxt, "Out", 1);
	      return t;
	   }
	   
	   
	   /**
	    * Replaces the form table's contents with the decoded page properties, then converts the
	    * date entries to display strings. Clearing first removes values left from an earlier
	    * search.
	    */
	   protected static void populateFormDataFromPageProp (BajaContext context,
	         Page page) throws Throwable
	   {
	      String methodName = "populateFormDataFromPageProp";
	      String contxt = oamLogCntx(clNm,
	    		  methodName,context);
	            
	      Logger.println( contxt, "In", 1);
	      
	      Hashtable t = getNameValueTable(context, page);
	      t.clear();
	      Enumeration e = page.getProperties().keys();
	      
	      while (e.hasMoreElements())
	      {
	         String key = (String)e.nextElement();
	         String value = PageUtil.getDecodedPageProperty(context, page, key);
	         t.put(key, value);
	      }
		
		  BflowDashboardHandler.convertDatePropsToDispStr(context,page,t);	
	      Logger.println( contxt, "Out", 1);
	   }
	   
	   /**
	    * Overlays the event parameters onto the form table and keeps entries that the event does
	    * not carry. A null value is stored as an empty string, since Hashtable rejects null
	    * values.
	    */
	   protected static void maintainFormState (BajaContext context,
	          Page page, PageEvent event) throws Throwable
	   {
	      String methodName = "maintainFormState";
	      String contxt = oamLogCntx(clNm,
	    		  methodName,context);
	                     
	      Logger.println( contxt, "In", 1);
	      
	      Hashtable t = getNameValueTable(context, page);
	      
	      Enumeration params = event.getParameterNames();
	      
	      while (params.hasMoreElements())
	      {
	         String name = (String)params.nextElement();
	         String value = event.getParameter(name);
	         if (value == null)
	         {
	            value = "";
	         }
	         t.put(name, value);
	         if (DEBUG) Logger.println(name + ": " + value, 0);
	      }
	
	      Logger.println( contxt, "Out", 1);
	   }
	   
	   /**
	    * Formats a date with a short date part and a long time part for the given locale; a null
	    * date gives null.
	    */
	   protected static String getStrDate(Locale locale, java.util.Date date){     
	      String dateString;
	      if (date != null) {
	         DateFormat fmt = DateFormat.getDateTimeInstance(
	                                DateFormat.SHORT,
	                                DateFormat.LONG,
	                                locale);

	         dateString = fmt.format(date); 
	    } else {
	        dateString =  null;
	    }
	    return dateString;
	 }	   
	   
	   /**
	    * A non-empty OAM_KB_SEARCH_BASEURL profile value enables knowledge search. The result is
	    * kept in session, so a later profile change is not seen in the same session.
	    */
	   protected final static Boolean isKnowledgeSearchEnabled (BajaContext context, Page page) throws Exception {
	  	    Boolean isKnowledgeSearchEnabled = Boolean.FALSE;
	  	    
	  	    isKnowledgeSearchEnabled = 
	           (Boolean)getSessionObject(context, IS_KNOW_SEARCH_ENABLED_KEY);
	           
	        if (isKnowledgeSearchEnabled == null) {
	           Connection conn = getAppsDatabaseConnection (context, page.getProperty ("target"));
	           String profValue = CpDbQuery.getProfileOptionValue(conn, "OAM_KB_SEARCH_BASEURL");
	           if (!JavaUtil.isNullOrEmpty(profValue)) {
	              isKnowledgeSearchEnabled = Boolean.TRUE;
	           }
	           else {
	              isKnowledgeSearchEnabled = Boolean.FALSE;
	           }
	           setSessionObject (context, IS_KNOW_SEARCH_ENABLED_KEY, isKnowledgeSearchEnabled);
	           returnAppsDatabaseConnection (context, conn);
	        }
	  	
	  	    return isKnowledgeSearchEnabled;
	  	    
		   }
	   /**
	    * Reads the customization flags for the four function names in sCustomFunction.
	    */
	   public static DataObject getFunctionsCustomization(
			  RenderingContext rc, String custKey, String custSubKey)
	   {
	     return getFunctionsCustomization (rc, custKey, custSubKey, sCustomFunction);  
	   }
}//------------------------------------------------------------------------------------------------//
//-----END OF BflowAlertsSearchHandler---------------------------------------------------------------------//
//------------------------------------------------------------------------------------------------//
