/*
 * Builds the data for a user-monitoring details page about one activity, which is either a
 * concurrent request or a Forms session. getUserActivityDetailsPageData reads target, activity_id
 * and type_code from the page and opens an apps connection. It then calls getCpDetails or
 * getFormDetails to load one row into an ArrayMap, and the matching mapped-details method adds
 * navigation URLs and a localized header before the map is wrapped in DictionaryData. When no row
 * comes back, a small map holding a back link and a marker type code is returned instead. The
 * entry method returns the connection in its finally block, so the helpers use it but never hand
 * it back.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.usermon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.ssf.ConcProgURLProvider;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Has only static members and keeps no instance state, so each call's data lives in its own
 * ArrayMap and arguments.
 */
public class UmDetailsHandler extends OAMHandler  {

   /**
    * These lower-case keys serve as SQL column aliases (for example "pgm_name" in both queries)
    * and as ArrayMap keys read by the page, so renaming one means changing the matching alias too.
    */
   private static final String USER_NAME            ="user_name";
   private static final String PROGRAM_NAME         = "pgm_name";
   private static final String TYPE                 = "type";
   private static final String AUDSID               = "audsid";
   private static final String APP_NAME             = "app_name";
   private static final String RESP_NAME            = "resp_name";
   private static final String ACTIVITY_ID          = "activity_id";
   private static final String DETAILS_URI          = "details_uri";      
   private static final String TYPE_CODE            = "type_code";       
   /**
    * Filled from FND_CONC.GET_STATUS in the concurrent request query, so it holds the decoded
    * status text, not the raw code.
    */
   private static final String ACTIVITY_STATUS      = "activity_status";
   private static final String PRIORITY             = "priority";
   private static final String DURATION             = "duration";
   private static final String REQUESTED_START_DATE = "requested_start_date";
   private static final String SUBMISSION_DATE      = "submission_date";
   private static final String ACTUAL_START_DATE    = "actual_start_date";
   private static final String APPLICATION_ID       = "application_id";
   private static final String PROCESS_ID           = "process_id";
   private static final String CPU_UTILIZED         = "cpu_utilized";
   private static final String SESSION_PGA_MEMORY   = "session_pga_memory";
   private static final String SESSION_UGA_MEMORY   = "session_uga_memory";
   private static final String SESSION_LOGICAL_READS= "session_logical_reads";
   private static final String SESSION_PHYSICAL_READS= "session_physical_reads";

   private static String CTXT_NAME                  ="ctxt_name";
   private static String CTXT_VALUE                 ="ctxt_value";
   private static String USERNAME                   ="username";

   private static final String PID="pid";
   private static final String HOST="host";
   /**
    * Page keys like this one and ADV_REQUEST_SEARCH_PAGE_KEY are passed to getNavLinkURL to pick
    * the destination page of a link.
    */
   private static final String FORM_SESSION_PAGE_KEY="FORMS_SESSION";
   private static final String MACHINE_NAME          = "machine";
   private static final String TERMINAL_NAME         = "terminal";
   private static final String FORMS_PID_URL         = "forms_pid_url";


   private static String AUDSID_URL                 = "audsid_url";
   private static String PROGRAM_ID = "program_id";
   private static String RESP = "responsibility";

   private static final String CURRENT_DATE         = "current_date";

   private static final String DB_SESSION_PAGE_KEY="DB_SESSION";
   private static String CUNC_PROG_DETAIL_LINK   = "cunc_prog_detail_link";
   /**
    * CONCURRENT_PROGRAM and FORM are the two type_code values the entry method dispatches on, and
    * each is echoed back under type_code in the result.
    */
   private static final String CONCURRENT_PROGRAM="CONCURRENT_PROGRAM";
   private static final String FORM="FORM";
   private static final String[]COLUMN_HEADER = {"user_name", "pgm_name", "type", "audsid", "app_name", "resp_name"};

   /**
    * Page name given to PageUtil.getDestination to build the link back to the user activity list.
    */
   private static final String USER_ACTIVITY_PAGE = "oam/usermon/userActivity";
   private static final String USER_ACTIVITY_LINK = "user_activity_link";
   private static final String USER_ID            = "user_id";
   private static final String DB_SESSION_ID      = "dbsessionid";
   private static final String COMP_TYPE          = "comptype";
   private static String USER_ACTIVITY_SEARCH_TABLE = "userActivitySearchTable";

   private static final String clNm ="UmSearchHandler";
   /**
    * Holds the localized USER_ACTIVITY text followed by ":" and the user name.
    */
   private static final String CUST_HEADER          = "cust_header";
   private static final String ADV_REQUEST_SEARCH_PAGE_KEY="ADV_REQUEST_SEARCH";
   private static final String REQ_DETAILS_URL="req_details_url";

   /**
   * The Revision version the the source file.
   */
   public static final String RCS_ID = "$Header: UmDetailsHandler.java 120.2.12020000.2 2016/07/18 14:12:47 devuser ship $";

  /**
   * Get user activity details data
   */  
  public static DataObject getUserActivityDetailsPageData(RenderingContext renderingContext, String namespace, String name) throws Exception   {

       // Declared before the try so the finally block can pass them to
       // returnAppsDatabaseConnection on every exit path.
       Connection dbCon = null;
       ArrayMap dataMap = null;
       BajaContext acceptBajaContext = null;

       try{
              String target = null;

              acceptBajaContext = BajaRenderingContext.getBajaContext(renderingContext);

              Page acceptPage = BajaRenderingContext.getPage(renderingContext);
              // The target property chooses which system's database is queried, and it is also
              // copied into the generated links.
              target =  acceptPage.getProperty("target");

              // Get a connection to the target database
              dbCon = getAppsDatabaseConnection(acceptBajaContext, target);

              // For concurrent programs this is a request id; for forms it must look like
              // "FORM_ID#INST_ID", as the form query's bind comparison requires.
              String activityId = acceptPage.getProperty(ACTIVITY_ID);
              String type = acceptPage.getProperty(TYPE_CODE);

              // Get user activity page link
              String userActivityPageLink = getUserActivityPageLink(acceptBajaContext);

              // Any type_code other than the two known values falls through to the final branch
              // and returns null.
              if (CONCURRENT_PROGRAM.equals(type)){
                  dataMap = getCpDetails(acceptBajaContext, dbCon, activityId);

		  // A null map means no request matched or the lookup threw, since getCpDetails reports
		  // both cases the same way.
		  if (dataMap != null){
	              if (userActivityPageLink!=null) 
			       dataMap.put(USER_ACTIVITY_LINK, userActivityPageLink);
		      dataMap.put(TYPE_CODE, CONCURRENT_PROGRAM);
		      return getCpMappedDetailsList(acceptBajaContext, acceptPage, dataMap);
		  }
		  else{
			/* No concurrent request was found for the activity id */
                        ArrayMap noRequest = new ArrayMap();
			if (userActivityPageLink!=null) 
			    noRequest.put(USER_ACTIVITY_LINK, userActivityPageLink);

			// The NO_REQUEST_FOUND marker lets the page show a message plus the back link in place
			// of request details.
			noRequest.put(TYPE_CODE, "NO_REQUEST_FOUND");
			return new DictionaryData(noRequest);
		  }
              }
              else if (FORM.equals(type)){
                  // A Forms session row exists only while the session is in the session views, so
                  // a null result is reported as FORM_SESSION_EXPIRED.
                  dataMap =  getFormDetails(dbCon, activityId);
		  if (dataMap == null){
                         ArrayMap  formExpire = new ArrayMap();
		         if (userActivityPageLink!=null) 
        	                formExpire.put(USER_ACTIVITY_LINK, userActivityPageLink);        
			 formExpire.put(TYPE_CODE, "FORM_SESSION_EXPIRED");
                         return new DictionaryData(formExpire);   	
		  }
                  else
		  {
		      // Add user activity link in the arraymap	
	              dataMap.put(TYPE_CODE, FORM);
		      // The back link is added only when one was built, so the page must accept a missing
		      // user_activity_link key.
		      if (userActivityPageLink!=null) dataMap.put(USER_ACTIVITY_LINK, userActivityPageLink);
                      return getFormMappedDetailsList(acceptBajaContext, acceptPage, dataMap);
		  }

              }
              else
                 return null;
       } catch(Exception e) {
          // Any exception from the connection, the lookups, the number parsing or the link
          // building gives null, the same as an unknown type.
          return null;
       } finally {
          // Runs after every return above, so each path that obtained a connection gives it back
          // here.
          returnAppsDatabaseConnection(acceptBajaContext, dbCon);
       }
  }

  /**
   * Gets cp details 
   */
  static ArrayMap getCpDetails(BajaContext bajaContext, Connection dbCon, String activityId) 
  {
      PreparedStatement pre = null;
      ResultSet rs = null;
      ArrayMap resultMap = null;

      // A null id returns null before the connection is used, and the caller treats that as
      // NO_REQUEST_FOUND.
      if (activityId == null) return null;

      try {

        // Joins the request to its user, responsibility, program and application on the single
        // REQUEST_ID bind. Duration is the elapsed seconds since the actual start: a request
        // started 1.5 hours ago gives 0.0625 days × 86400 = 5400. It is null if the request has no
        // actual start date.
        String query = "SELECT FCP.CONCURRENT_PROGRAM_ID as program_id,"+
        "FU.USER_NAME user_name,"+
        "FCR.ACTUAL_START_DATE actual_start_date , "+
        "FCR.REQUEST_ID as activity_id, "+
        "FCR.REQUEST_DATE as submission_date, "+
        "FCR.REQUESTED_START_DATE as requested_start_date, "+
        "FCR.PRIORITY priority, "+
        "FCR.ORACLE_SESSION_ID AUDSID, "+
        "round((SYSDATE-FCR.ACTUAL_START_DATE)*24*60*60) duration, "+
        "FR.RESPONSIBILITY_NAME as resp_name ,"+
        "FCP.USER_CONCURRENT_PROGRAM_NAME pgm_name, "+
        "FND_CONC.GET_PHASE( FCR.PHASE_CODE) phase,"+
        "FND_CONC.GET_STATUS(FCR.STATUS_CODE) activity_status, "+
        "Application_name as app_name ,"+
        "FCP.Application_id as application_id "+
        "FROM fnd_concurrent_requests  FCR, "+
        "fnd_user FU,fnd_responsibility_vl FR,fnd_concurrent_programs_vl FCP ,FND_APPLICATION_Vl FA WHERE "+
        "FCR.requested_by=FU.USER_ID "+
        "AND FCR.RESPONSIBILITY_ID=FR.RESPONSIBILITY_ID "+
        "AND FCP.CONCURRENT_PROGRAM_ID=FCR.CONCURRENT_PROGRAM_ID "+
        "AND FA.application_id=FCP.APPLICATION_ID "+
        "AND FCR.REQUEST_ID =:1";

        pre = dbCon.prepareStatement(query);
        pre.setString(1, activityId);

        rs = pre.executeQuery();

        // Only the first row is read, because one request id identifies one request.
        if (rs.next()) {
           // Handle required columns from result set.

          String cp_id = rs.getString( PROGRAM_ID);
          String user_name = rs.getString(USER_NAME);
          String pgm_name = rs.getString(PROGRAM_NAME);
          String audsid = rs.getString(AUDSID);
          String app_name = rs.getString(APP_NAME);
          String resp_name = rs.getString(RESP_NAME);

          String ac_id = rs.getString(ACTIVITY_ID);
          String ac_status = rs.getString(ACTIVITY_STATUS );
          String ac_priority = rs.getString(PRIORITY);
          String ac_duration = rs.getString(DURATION);

          // Each date is read through UmSearchHandler.formatSqlDateToUtilDate and then shifted
          // from server time to the user's time zone, so the map stores display strings.
          String ac_req_con = convertServerToUserTimezoneString(bajaContext,UmSearchHandler.formatSqlDateToUtilDate(rs, REQUESTED_START_DATE));

          String ac_con_submission = convertServerToUserTimezoneString(bajaContext,UmSearchHandler.formatSqlDateToUtilDate(rs, SUBMISSION_DATE));
          String ac_actual_start = convertServerToUserTimezoneString(bajaContext,UmSearchHandler.formatSqlDateToUtilDate(rs, ACTUAL_START_DATE));

          String appli_id = rs.getString(APPLICATION_ID);                                             

          // The map ends up holding fourteen entries, and getCpMappedDetailsList later adds up to
          // four more.
          resultMap = new ArrayMap(6);

          resultMap.put(PROGRAM_ID, cp_id);
          resultMap.put(USER_NAME, user_name);
          resultMap.put(PROGRAM_NAME, pgm_name);
          resultMap.put(AUDSID, audsid);
          resultMap.put(APP_NAME, app_name);
          resultMap.put(RESP_NAME, resp_name);

          resultMap.put(ACTIVITY_ID, ac_id);
          resultMap.put(ACTIVITY_STATUS, ac_status); 
          resultMap.put(PRIORITY , ac_priority);       
          resultMap.put(DURATION, ac_duration);

          resultMap.put(REQUESTED_START_DATE, ac_req_con);
          resultMap.put(SUBMISSION_DATE , ac_con_submission);
          resultMap.put(ACTUAL_START_DATE, ac_actual_start);

          resultMap.put(APPLICATION_ID, appli_id);
        }
      } catch(Exception sqe) {
      } finally {
        // Errors while closing are ignored so a row already read is still returned.
        try {
           if (pre != null) pre.close ();
        } catch (Exception e) {
        }
      }
      // Null when no row matched or when any step above threw.
      return resultMap;
  }


  /**
   * Adds the detail links and the header to the concurrent program details
   */ 

   static DictionaryData getCpMappedDetailsList(BajaContext bajaContext, Page page, ArrayMap resultMap) 
   {
         String target = null;
         String type = "Concurrent Program";
         String pgm_name = null;
         String username = null;
         String responsibility = null;
         String audsid = null;
         target = page.getProperty("target");
         pgm_name = (String)resultMap.get(PROGRAM_NAME);
         username = (String)resultMap.get(USER_NAME);
         responsibility   = (String)resultMap.get(RESP_NAME);
         audsid = (String)resultMap.get(AUDSID);
         // Missing ids become -1; a non-numeric id throws NumberFormatException, which reaches the
         // entry method's catch and makes the whole page data null.
         String strId = ((String)resultMap.get(ACTIVITY_ID));
         int actid = -1;
         if (strId != null) actid = Integer.parseInt(strId);
         strId = ((String)resultMap.get(PROGRAM_ID));
         int cpID = -1;
         if (strId != null)  cpID = Integer.parseInt(strId);
         strId =(String)resultMap.get(APPLICATION_ID);
         int appID = -1;
         if (strId != null) appID = Integer.parseInt(strId);

         // The database session link is keyed by the session's audsid and labelled with the fixed
         // type "Concurrent Program" plus the program, user and responsibility.
         String urlString = UmSearchHandler.getDbSessionUrl(bajaContext, page, target, audsid, type, pgm_name, username,responsibility);
         if (urlString !=null) resultMap.put(AUDSID_URL, urlString);

	// To create a request detail url.
         String urlStr = getRequestDetailsUrl(bajaContext, page, (String)resultMap.get(ACTIVITY_ID), target, username);
         // The request details link is built from the same request id and target, and it is stored
         // only when non-null.
         if (urlStr!=null) resultMap.put(REQ_DETAILS_URL, urlStr);
         
         // cpID and appID may still be -1 here when the row lacked those values.
         String cpDetailLink = ConcProgURLProvider.getCPDetailsURL(bajaContext, page, target, cpID, appID);

         // Unlike the other links this one is stored even when null, so the key is always present
         // for concurrent requests.
         resultMap.put(CUNC_PROG_DETAIL_LINK, cpDetailLink); 
         // The bundle is resolved for the user's locale; a missing USER_ACTIVITY key throws
         // MissingResourceException, which makes the entry method return null.
         ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.UmResourceBundle", bajaContext.getLocaleContext().getLocale());
         String userActivity = bundle.getString("USER_ACTIVITY");
         // With USER_ACTIVITY text T and user SYSADMIN the header becomes "T:SYSADMIN".
         if (userActivity!=null) userActivity += ":"+username;
         resultMap.put(CUST_HEADER, userActivity);
         return new DictionaryData(resultMap);
      }


  /**
   * Adds the detail links and the header to the form details
   */ 

  static DictionaryData getFormMappedDetailsList(BajaContext bajaContext, Page page, ArrayMap resultMap) 
  {
      String target = null;
      String audsid =null;
      String pid  =null;
      String host = null;
      String username = null;
      String responsibility = null;

      target = page.getProperty("target");
      audsid = (String)resultMap.get(AUDSID);
      pid   = (String)resultMap.get(PROCESS_ID);   
      host = (String)resultMap.get(MACHINE_NAME);
      String terminal = (String)resultMap.get(TERMINAL_NAME);
      username   = (String)resultMap.get(USER_NAME);
      responsibility = (String)resultMap.get(RESP_NAME);

      // Uses the same database session link as concurrent requests, but with the label
      // "Description" where they pass "Concurrent Program".
      String urlString = UmSearchHandler.getDbSessionUrl(bajaContext, page, target, audsid, "Description", (String)resultMap.get(PROGRAM_NAME), username, responsibility);
      if (urlString!=null) resultMap.put(AUDSID_URL, urlString);

      // Links to the Forms session page for this process; getFormSessionsUrl picks whether machine
      // or terminal names the host.
      urlString = getFormSessionsUrl(bajaContext, page, pid, host, terminal);
      if (urlString != null) resultMap.put(FORMS_PID_URL, urlString);

         // The header is built the same way as for concurrent requests: localized USER_ACTIVITY
         // text, ":" and the user name.
         ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.UmResourceBundle", bajaContext.getLocaleContext().getLocale());
	 String userActivity = bundle.getString("USER_ACTIVITY");
	 if (userActivity!=null) userActivity += ":"+username;
         resultMap.put(CUST_HEADER, userActivity);

      return new DictionaryData(resultMap);
   }


  /**
   * Loads one Forms session whose FORM_ID and INST_ID joined by '#' equal formId, for example
   * "1234#1", and returns null when no row matches or any step throws.
   */
  static ArrayMap getFormDetails(Connection dbCon, String formId) 
  {
      PreparedStatement pre = null;
      ResultSet rs = null;
      ArrayMap resultMap = null;

      try {

        // Links the form session to gv$session by audsid, then pulls five gv$sesstat rows per
        // session. Each row is matched on sid and inst_id and picked by its v$statname name, so
        // statistics from other instances are not mixed in. PGA and UGA are divided by 1024, so
        // 2097152 bytes shows as 2048. Duration is seconds since frm.time.
        String query=" SELECT s.process process_id, frm.user_form_name as pgm_name, "+
                      " frm.audsid as audsid, frm.user_name as user_name, "+
                      " frm.responsibility_name as resp_name, "+
                      " av.application_name as app_name, "+
                      " round((sysdate-frm.time)*24*60*60) as  duration , "+
                      " st1.value session_logical_reads, "+
                      " st2.value as session_physical_reads, "+
                      " st3.value as cpu_utilized, st4.value/1024 as session_pga_memory, "+
                      " st5.value/1024 as session_uga_memory, s.machine as machine, s.terminal as terminal "+
                      " FROM gv$sesstat st1, gv$sesstat st2, gv$sesstat st3, "+
                      " gv$sesstat st4, gv$sesstat st5, gv$session s, "+
                      " fnd_form_sessions_v frm, fnd_application_vl av "+
                      " WHERE "+
                      "  st1.sid = s.sid and st1.inst_id = s.inst_id and s.audsid = frm.audsid "+
                      "  and av.application_id = frm.form_appl_id "+
		      " and st1.statistic# = (select statistic# from v$statname where name = 'session logical reads') "+
		      " and st2.inst_id = s.inst_id "+
		      " and st2.sid = s.sid "+
		      "  and st2.statistic# = (select statistic# from v$statname where name = 'physical reads') "+
		      " and st3.inst_id = s.inst_id "+
		      " and st3.sid = s.sid "+
		      "  and st3.statistic# = (select statistic# from v$statname where name = 'CPU used by this session') "+
		      " and st4.inst_id = s.inst_id "+
		      " and st4.sid = s.sid "+
		      "  and st4.statistic# = (select statistic# from v$statname where name = 'session pga memory') "+
		      " and st5.inst_id = s.inst_id "+
		      " and st5.sid = s.sid "+
		      "  and st5.statistic# = (select statistic# from v$statname where name = 'session uga memory') "+
                      " and frm.FORM_ID||'#'||frm.INST_ID = :1 ";

        pre = dbCon.prepareStatement(query);
        // Compared with the concatenated string, so an id without the '#' and instance part
        // matches nothing.
        pre.setString(1, formId);

        rs = pre.executeQuery();

        // Only the first matching row is used for the details.
        if (rs.next()) {
           // Handle required columns from result set.
          String user_name = rs.getString(USER_NAME);
          String pgm_name = rs.getString(PROGRAM_NAME);
          String audsid = rs.getString(AUDSID);
          String app_name = rs.getString(APP_NAME);
          String resp_name = rs.getString(RESP_NAME);
          String process_id = rs.getString(PROCESS_ID);

          String cpu_utilized = rs.getString(CPU_UTILIZED);
          String duration = rs.getString(DURATION);
          String session_pga_memory= rs.getString(SESSION_PGA_MEMORY);
          String session_uga_memory = rs.getString(SESSION_UGA_MEMORY);
          String session_logical_reads = rs.getString(SESSION_LOGICAL_READS);
          String session_physical_reads= rs.getString(SESSION_PHYSICAL_READS);

          String machine_name =rs.getString(MACHINE_NAME);
          String terminal_name = rs.getString(TERMINAL_NAME);

          resultMap = new ArrayMap(6);

          resultMap.put(USER_NAME, user_name);
          resultMap.put(PROGRAM_NAME, pgm_name);
          resultMap.put(AUDSID, audsid);
          resultMap.put(APP_NAME, app_name);
          resultMap.put(RESP_NAME, resp_name);
          resultMap.put(PROCESS_ID , process_id);
          resultMap.put(CPU_UTILIZED, cpu_utilized);
          resultMap.put(DURATION, duration);
          resultMap.put(SESSION_PGA_MEMORY, session_pga_memory);
          resultMap.put(SESSION_UGA_MEMORY, session_uga_memory);
          resultMap.put(SESSION_LOGICAL_READS, session_logical_reads);
          resultMap.put(SESSION_PHYSICAL_READS, session_physical_reads);
          resultMap.put(MACHINE_NAME,machine_name);
          resultMap.put(TERMINAL_NAME,terminal_name);

        }
      } catch(Exception sqe) {
      } finally {
        try {
           // Close errors are ignored so a row already read is still returned.
           if (pre != null) pre.close ();
        } catch (Exception e) {
        }
      }
      return resultMap;
  }
  /* This method get the user activity page link.
   */
   static String getUserActivityPageLink(BajaContext bajaContext) {

       String destination = null;     
       Hashtable table = new Hashtable();
       // The target here is the apps name from the context, not the page's target property used
       // for the other links.
       table.put("target", getAppsName(bajaContext)); 
       destination = PageUtil.getDestination(bajaContext, USER_ACTIVITY_PAGE, table, null);
       return destination;
    }


   /*
    * This will get the URL for the advanced search page.
    */
    static String getRequestDetailsUrl(BajaContext bajaContext, Page page, String activityId,  String metaUserid, String username)
    {

       // The parameter named metaUserid is stored as the target; the caller passes the page's
       // target there.
       ArrayMap table = new ArrayMap(6);
       table.put("target", metaUserid);
       table.put("a",    activityId);
       table.put("CR",    "r");
       table.put("showResult","true");
       table.put(USERNAME, username);
       // The advanced request search page receives the request id, the user name and these fixed
       // flags, so it can open directly on that request.
       String destination = getNavLinkURL(bajaContext, page, ADV_REQUEST_SEARCH_PAGE_KEY, table);

       return destination;
    }


   /*
    * Gets the URL of the forms session page
    */ 
    static String getFormSessionsUrl(BajaContext bajaContext, Page page, String pid, String machine, String terminal){

       // Builds the Forms session link for one process, identified by pid and a host.
       ArrayMap table = new ArrayMap(6);
       table.put("target", getAppsName(bajaContext));
       table.put("pid", pid);
       String host = machine;
       // The host is the machine by default; a pid with a colon after its first character uses the
       // terminal instead, so "1234" keeps the machine while "4321:5678" takes the terminal.
       if ((pid!=null) && (pid.indexOf(":") > 0))
	      host = terminal;  
       table.put("host", host);
       // Null from getNavLinkURL is returned unchanged, and the caller then omits forms_pid_url.
       String destination = getNavLinkURL(bajaContext, page, FORM_SESSION_PAGE_KEY, table);

       return destination;

    }
}
