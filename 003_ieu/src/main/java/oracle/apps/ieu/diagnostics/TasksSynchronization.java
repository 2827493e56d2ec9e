/*
 * Builds an HTML diagnostic report that sets task records beside work-queue item records, and
 * returns pass or fail through runTest. The constructors fill the naming fields through init.
 * runTest then runs a fixed sequence of SQL queries on the inherited connection conn, appends
 * every result to one StringBuffer, and stores the finished markup in the inherited report field.
 * Counts are shown side by side and never compared, so the result is false only when the
 * preliminary check fails or an exception is caught. Failures record message keys in the inherited
 * errorHt and fixHt tables before generateErrorAndFixStrings runs; main drives the same path after
 * starting a session.
 */
package oracle.apps.ieu.diagnostics;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.base.resources.AOLMessageManager;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.apps.jtf.security.base.Password;
import oracle.apps.jtf.servicemanager.SessionService;
import oracle.apps.jtf.util.GeneralPreference;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/**
 * Tasks Synchronization diagnostic test to check the synchronization of tasks
 * between the backend tables and the work items table.
 */

public class TasksSynchronization extends DiagnosticsBase
{

  public static final String RCS_ID="$Header: TasksSynchronization.java 120.3 2008/06/20 05:47:30 builder ship $";

  /**
   * Value that runTest returns. It is reset to true at the start of each call and cleared only in
   * its exception handler, so between calls it holds the last run's outcome.
   */
  private boolean testResult;
   
  public TasksSynchronization() throws Exception
  {
      // Both constructors pass false to the base constructor, which its own comment calls the
      // non-JSP flag.
      super(false); // not jsp based
      trace("instantiated in standalone mode.");
      init();
  }
    
  public TasksSynchronization(HttpServletRequest req, HttpServletResponse res)  throws Exception
  {
    super(false);
    trace("instantiated in JSP mode.");
    // The servlet objects are stored in inherited fields before init runs, although init itself
    // does not read them.
    request = req;
    response = res;

    init();
  }

  /**
   * Sets up the test mode, component and test names and the test description.
  */
  private void init() throws Exception
  {

    // Failures here are not rethrown. The generic unexpected-error key is recorded and the strings
    // are generated, so construction still completes; only an exception from
    // generateErrorAndFixStrings escapes the constructor.
    try
   	{
      cnm = "TasksSynchronization - ";
      mode = QATestInterface.ADVANCED_MODE;
      version.setClass( this );
      version.addClassName(this.getClass().getName());
      
      // Component name and test name both take the same prompt entry.
      componentName = prompts[68];
      testName =  prompts[68];
      testDesc = AOLMessageManager.getMessageSt(APP_NAME,"IEU_DIAG_TASKS_SYN_DESC");
    }
		catch(Exception e) 
    {
    	trace("Exception caught in init");
		e.printStackTrace();
  		errorHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_ERROR");
		fixHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_FIXMSG");		
	  	generateErrorAndFixStrings();
    }


  }


   /** 
   * This method contains the actual logic for executing the test, and must
   * return true on pass and false on fail.
   *
   * If something fails in here, then the Error string and Fix string must be filled in.
   */  

  public boolean runTest()
  {


    // A failed runTestPrelimsNoUser returns false; an exception inside the try is reported
    // through errorHt and fixHt and sets this to false.
    testResult = true;


	try
    {
    	trace("runTest() called");

        // A failed preliminary check returns at once, before any markup is built and without
        // passing through the catch below.
        if (!runTestPrelimsNoUser()) return false;

        // These four handles are reused for every query. Each pair is closed before it is
        // reassigned, but only on the normal path; an exception jumps straight to the catch.
        OraclePreparedStatement ps = null;
		OraclePreparedStatement ps2 = null;
		OracleResultSet rs = null;
		OracleResultSet rs2 = null;

		
	    
        /*
		Go by Work Sources
		*/
		// Start the html page content
		StringBuffer htmlPO = new StringBuffer();				
	    htmlPO.append("<center><table><tr><td align=center class=pageTitle nowrap>"+prompts[69]+"</td></tr></table></center>");
        htmlPO.append("<br><table><tr><td align=center class=sectionHeaderBlack nowrap>Work Sources Registered:</td></tr></table>");
        
        // Tabular data for Work Sources
	    htmlPO.append("<table  border=0>");
	  	htmlPO.append("<tr>");
	  
		htmlPO.append("<th class='tableSmallHeaderCell' align=center>"+prompts[71]+"</th>");
		htmlPO.append("<th class='tableSmallHeaderCell' align=center>"+prompts[72]+"</th>");
		htmlPO.append("<th class='tableSmallHeaderCell' align=center>"+prompts[73]+"</th>");
		htmlPO.append("<th class='tableSmallHeaderCell' align=center>"+prompts[74]+"</th>");
		htmlPO.append("<th class='tableSmallHeaderCell' align=center>"+prompts[75]+"</th>");
		htmlPO.append("<th class='tableSmallHeaderCell' align=center>"+prompts[76]+"</th>");
		htmlPO.append("<th class='tableSmallHeaderCell' align=center>"+ prompts[77]+"</th>");
		htmlPO.append("</tr>");

		
        // Joins base and translated work-source rows on ws_id and keeps only rows whose
        // not_valid_flag is 'N' in the default language. The language value is placed into the SQL
        // text instead of being bound. The seven selected columns fill the seven header cells
        // above, in order.
        String cursor1 = "select ws_code, "
			+"tl.ws_name, "
			+"object_code, "
			+"ws_type, "
			+"distribute_from, "
			+"distribute_to, "
			+"active_flag "
			+"from ieu_uwqm_work_sources_b b, "
			+"ieu_uwqm_work_sources_tl tl "
			+"where b.ws_id = tl.ws_id "
			+"and b.not_valid_flag = 'N' " 
			+"and       tl.language = '" + GeneralPreference.getDefaultLanguage() + "'";
		
   	    ps = (OraclePreparedStatement)conn.prepareStatement(cursor1);
        rs = (OracleResultSet)ps.executeQuery();
        while (rs.next())
        {	
        	htmlPO.append("<tr>"); 
            htmlPO.append("<td class=tableDataCell align=center>");
            // StringBuffer.append with a null String writes the text "null". Appending "" instead
            // leaves the cell empty, and columns 2 to 7 follow the same pattern.
            if(rs.getString(1)!=null){
                htmlPO.append(rs.getString(1));
            }else{
                htmlPO.append("");
            }
            htmlPO.append("</td>");
                      
            htmlPO.append("<td class=tableDataCell align=center>");
            if(rs.getString(2)!=null){
                htmlPO.append(rs.getString(2));
            }else{
                htmlPO.append("");
            }
            htmlPO.append("</td>");

            htmlPO.append("<td class=tableDataCell align=center>");
            if(rs.getString(3)!=null){
                htmlPO.append(rs.getString(3));
            }else{
                htmlPO.append("");
            }
            htmlPO.append("</td>");

            htmlPO.append("<td class=tableDataCell align=center>");
            if(rs.getString(4)!=null){
                htmlPO.append(rs.getString(4));
            }else{
                htmlPO.append("");
            }
            htmlPO.append("</td>");

            htmlPO.append("<td class=tableDataCell align=center>");
            if(rs.getString(5)!=null){
                htmlPO.append(rs.getString(5));
            }else{
                htmlPO.append("");
            }
            htmlPO.append("</td>");

            htmlPO.append("<td class=tableDataCell align=center>");
            if(rs.getString(6)!=null){
                htmlPO.append(rs.getString(6));
            }else{
                htmlPO.append("");
            }
            htmlPO.append("</td>");
            
            htmlPO.append("<td class=tableDataCell align=center>");
            if(rs.getString(7)!=null){
                htmlPO.append(rs.getString(7));
            }else{
                htmlPO.append("");
            }
            htmlPO.append("</td>");

        	htmlPO.append("</tr>");
        }
        rs.close();
		ps.close();
		
        htmlPO.append("</table>");
        // The second table has six headers. The data cells below come in this order: ws_code,
        // total, failed, updated, not_updated, deleted.
        htmlPO.append("<br><table><tr><td align=center class=sectionHeaderBlack nowrap>"+prompts[78]+"</td></tr></table>");
	        htmlPO.append("<table  border=0>");
			htmlPO.append("<tr>");
  			htmlPO.append("<th class='tableSmallHeaderCell' align=center>"+prompts[79]+"</th>");
			htmlPO.append("<th class='tableSmallHeaderCell' align=center>"+prompts[80]+"</th>");
            htmlPO.append("<th class='tableSmallHeaderCell' align=center>"+prompts[81]+"</th>");
			htmlPO.append("<th class='tableSmallHeaderCell' align=center>"+prompts[82]+"</th>");
            htmlPO.append("<th class='tableSmallHeaderCell' align=center>"+prompts[83]+"</th>");
			htmlPO.append("<th class='tableSmallHeaderCell' align=center>"+prompts[84]+"</th>");
			htmlPO.append("</tr>");
	            
		  
        /*
	    Now get the counts of work items for each WS
				*/
				
		String distStatus;
        // The (+) outer join keeps work sources that have no items. count(b.work_item_id) skips
        // the null produced by the missing side, so such a source shows 0 instead of 1.
        ps = (OraclePreparedStatement)conn.prepareStatement("select count(b.work_item_id), a.ws_id, a.ws_code from ieu_uwqm_work_sources_b a, ieu_uwqm_items b where a.ws_id=b.ws_id(+) and a.not_valid_flag = 'N' group by a.ws_id, a.ws_code");
		rs = (OracleResultSet)ps.executeQuery();
        while (rs.next())
        {
        	htmlPO.append("<tr>"); 
            htmlPO.append("<td class=tableDataCell align=center>");
            htmlPO.append(rs.getString(3));
            htmlPO.append("</td>");
                      
            htmlPO.append("<td class=tableDataCell align=center>");
                htmlPO.append(rs.getInt(1));
            htmlPO.append("</td>");
			// The counters are reset for each work source, so a distribution status that has no
			// rows for this source prints as 0.
			int updated = 0;
			int failed = 0;
			int not_updated = 0;
			int deleted = 0;
            // Prepared once per outer row and bound to that row's ws_id from column 2, while the
            // outer result set is still open.
            ps2 = (OraclePreparedStatement)conn.prepareStatement("select count(work_item_id), ws_id, distribution_status_id from ieu_uwqm_items where ws_id = :1 group by ws_id, distribution_status_id");
			  ps2.setInt(1, rs.getInt(2));             
			  rs2 = (OracleResultSet)ps2.executeQuery();
			
			while (rs2.next())
			{

				// Grouping gives at most one row per distribution status, so each branch assigns
				// at most once. JDBC getInt returns 0 for SQL NULL, so a NULL status group also
				// matches the first branch. Values other than 0 to 3 are not counted, so the four
				// cells need not add up to the total cell.
				int ds = rs2.getInt(3);
				if (ds == 0)
				{
					not_updated = rs2.getInt(1);
				}
				else if (ds == 1)
				{
					updated = rs2.getInt(1);
				}
				else if (ds == 3)
				{
					failed = rs2.getInt(1);
				}
				else if (ds == 2)
				{
					deleted = rs2.getInt(1);
				}
			}
			rs2.close();
			ps2.close();			
			distStatus = new String();
		
            htmlPO.append("<td class=tableDataCell align=center>");
			// Cells go out as failed, updated, not_updated, deleted. The header row has to follow
			// this order for the columns to line up.
			htmlPO.append(failed);
            htmlPO.append("</td>");
            htmlPO.append("<td class=tableDataCell align=center>");
			htmlPO.append(updated);
            htmlPO.append("</td>");
            htmlPO.append("<td class=tableDataCell align=center>");
				htmlPO.append(not_updated);
            htmlPO.append("</td>");
             htmlPO.append("<td class=tableDataCell align=center>");
			htmlPO.append(deleted);
             htmlPO.append("</td>");

		    htmlPO.append("</tr>");
        }
        rs.close();
		ps.close();
		
        htmlPO.append("</table>");
	    
        /*
		Go by Independent Tasks
		*/
		htmlPO.append("<br><table><tr><td align=center class=sectionHeaderBlack nowrap>"+prompts[85]+"</td></tr></table>");
        htmlPO.append("<table  border=0>");
		htmlPO.append("<tr>");
		htmlPO.append("<th class='tableSmallHeaderCell' align=center>"+prompts[86]+"</th>");
		htmlPO.append("<th class='tableSmallHeaderCell' align=center>"+prompts[87]+"</th>");
		htmlPO.append("<th class='tableSmallHeaderCell' align=center>"+prompts[88]+"</th>");
		htmlPO.append("</tr>");

		// Find and get total no of open independent tasks
		// by work source
		htmlPO.append("<tr>");
		htmlPO.append("<td class=tableDataCell align=center>");
		htmlPO.append(prompts[90]);
		htmlPO.append("</td>");
   	    // An aggregate with no GROUP BY returns exactly one row, so the loop adds exactly one
   	    // cell. nvl counts a null flag as 'N'. Rows whose source_object_type_code is NULL also
   	    // drop out, because the <> comparison is not true for NULL.
   	    ps = (OraclePreparedStatement)conn.prepareStatement("select count(*) from jtf_tasks_b where entity = 'TASK' and nvl(deleted_flag, 'N') = 'N' and nvl(open_flag, 'N') = 'Y' and source_object_type_code <> 'SR'");
		rs = (OracleResultSet)ps.executeQuery();
	    while (rs.next())
		{
		    int total = rs.getInt(1);
            Integer integer = new Integer(total);
          	htmlPO.append("<td class=tableDataCell align=center>");
          	htmlPO.append(integer.toString());
          	htmlPO.append("</td>");		
		}
		rs.close();
		ps.close();
		// Counts items with status_id 0 or 5. The scalar subquery has to yield at most one ws_id;
		// with more, the database raises an error and control goes to the catch.
		ps = (OraclePreparedStatement)conn.prepareStatement("select count(*) from ieu_uwqm_items where status_id in (0, 5) and ws_id = (select ws_id from ieu_uwqm_work_sources_b where ws_code = 'TASK')");
		rs = (OracleResultSet)ps.executeQuery();
	    while (rs.next())
		{
		    int total = rs.getInt(1);
            Integer integer = new Integer(total);
          	htmlPO.append("<td class=tableDataCell align=center>");
          	htmlPO.append(integer.toString());
          	htmlPO.append("</td>");		
		}
		rs.close();
		ps.close();
		htmlPO.append("</tr>");

		/*
	    * Get total no of closed independent tasks
		  by work source
	    */
		htmlPO.append("<tr>");
		htmlPO.append("<td class=tableDataCell align=center>");
		htmlPO.append(prompts[91]);
		htmlPO.append("</td>");		
        // A task counts here when its status row has any one of the closed, completed, cancelled
        // or rejected flags set to 'Y'.
        ps = (OraclePreparedStatement)conn.prepareStatement("select count(*) from jtf_tasks_b where task_status_id in (select task_status_id from jtf_task_statuses_b where (nvl(closed_flag, 'N') = 'Y' or nvl(completed_flag, 'N') = 'Y' or nvl(cancelled_flag, 'N') = 'Y' or nvl(rejected_flag, 'N') = 'Y') ) and entity = 'TASK' and nvl(deleted_flag, 'N') = 'N' and source_object_type_code <> 'SR'");
		rs = (OracleResultSet)ps.executeQuery();
	    while (rs.next())
		{
		    int total = rs.getInt(1);
            Integer integer = new Integer(total);
          	htmlPO.append("<td class=tableDataCell align=center>");
          	htmlPO.append(integer.toString());
          	htmlPO.append("</td>");		
		}
		rs.close();
		ps.close();
		// Same work-source lookup as the row above, this time with status_id 3.
		ps = (OraclePreparedStatement)conn.prepareStatement("select count(*) from ieu_uwqm_items where status_id = 3  and ws_id = (select ws_id from ieu_uwqm_work_sources_b where ws_code = 'TASK')");
		rs = (OracleResultSet)ps.executeQuery();
	    while (rs.next())
		{
		    int total = rs.getInt(1);
            Integer integer = new Integer(total);
          	htmlPO.append("<td class=tableDataCell align=center>");
          	htmlPO.append(integer.toString());
          	htmlPO.append("</td>");		
		}
		rs.close();
		ps.close();
		htmlPO.append("</tr>");

		/*
	    * Get total no of deleted independent tasks
		  by work source
	    */
		htmlPO.append("<tr>");
		htmlPO.append("<td class=tableDataCell align=center>");
		htmlPO.append(prompts[92]);
		htmlPO.append("</td>");		
        // Only deleted_flag 'Y' is tested here; the open and status filters used above are not
        // applied.
        ps = (OraclePreparedStatement)conn.prepareStatement("select count(*) from jtf_tasks_b where entity = 'TASK' and nvl(deleted_flag, 'N') = 'Y' and source_object_type_code <> 'SR'");
		rs = (OracleResultSet)ps.executeQuery();
	    while (rs.next())
		{
		    int total = rs.getInt(1);
            Integer integer = new Integer(total);
          	htmlPO.append("<td class=tableDataCell align=center>");
          	htmlPO.append(integer.toString());
          	htmlPO.append("</td>");
		}
		rs.close();
		ps.close();
		// Items of the same work source with status_id 4.
		ps = (OraclePreparedStatement)conn.prepareStatement("select count(*) from ieu_uwqm_items where status_id = 4  and ws_id = (select ws_id from ieu_uwqm_work_sources_b where ws_code = 'TASK')");
		rs = (OracleResultSet)ps.executeQuery();
	    while (rs.next())
		{
		    int total = rs.getInt(1);
            Integer integer = new Integer(total);
          	htmlPO.append("<td class=tableDataCell align=center>");
          	htmlPO.append(integer.toString());
          	htmlPO.append("</td>");		
		}
		rs.close();
		ps.close();
		htmlPO.append("</tr>");

		/*
	    * Get total no of all independent tasks
		  by work source
	    */
		htmlPO.append("<tr>");
		htmlPO.append("<td class=tableDataCell align=center>");
		htmlPO.append(prompts[89]);
		htmlPO.append("</td>");		
        // This row applies no deleted, open or status filter, so it counts every task of entity
        // 'TASK' outside 'SR'.
        ps = (OraclePreparedStatement)conn.prepareStatement("select count(task_id) from jtf_Tasks_b where entity = 'TASK' and source_object_type_code <> 'SR'");
		rs = (OracleResultSet)ps.executeQuery();
	    while (rs.next())
		{
		    int total = rs.getInt(1);
            Integer integer = new Integer(total);
          	htmlPO.append("<td class=tableDataCell align=center>");
          	htmlPO.append(integer.toString());
          	htmlPO.append("</td>");		
		}
		rs.close();
		ps.close();
		// Every item of the 'TASK' work source, whatever its status.
		ps = (OraclePreparedStatement)conn.prepareStatement("select count(work_item_id) from ieu_uwqm_items where ws_id = (select ws_id from ieu_uwqm_work_sources_b where ws_code = 'TASK')");
		rs = (OracleResultSet)ps.executeQuery();
	    while (rs.next())
		{
		    int total = rs.getInt(1);
            Integer integer = new Integer(total);
          	htmlPO.append("<td class=tableDataCell align=center>");
          	htmlPO.append(integer.toString());
          	htmlPO.append("</td>");		
		}
		rs.close();
		ps.close();
		htmlPO.append("</tr>");

        htmlPO.append("</table>");

        /*
	    * Compare priorities of open independent tasks		 
	    */
		htmlPO.append("<br><table><tr><td align=center class=sectionHeaderBlack nowrap>"+prompts[93]+"</td></tr></table>");
        htmlPO.append("<table  border=0>");
		htmlPO.append("<tr>");
		htmlPO.append("<th class='tableSmallHeaderCell' align=center>"+prompts[94]+"</th>");
		htmlPO.append("<th class='tableSmallHeaderCell' align=center>"+prompts[87]+"</th>");
		htmlPO.append("<th class='tableSmallHeaderCell' align=center>"+prompts[88]+"</th>");
		htmlPO.append("</tr>");

		// Calls a database function whose result is cast to a nested-table type and read as rows
		// of importance level and task count.
		String expected_sql = "select a.importance_level, a.task_count from table(cast(IEU_UWQM_TASK_WL_MIG.GET_TASKS_BY_PRIORITY() as SYSTEM.IEU_UWQM_TASK_PRIORITY_NST)) a";
		Hashtable expected_priorities = new Hashtable();
		Hashtable open_priorities = new Hashtable();
		
   	   	ps = (OraclePreparedStatement)conn.prepareStatement(expected_sql);
		rs = (OracleResultSet)ps.executeQuery();
		while (rs.next()) {
			// Keyed by level. A repeated level overwrites the earlier entry, because Hashtable.put
			// replaces the existing value.
			expected_priorities.put(new Integer(rs.getInt(1)), new Integer(rs.getInt(2)));
		}
		rs.close();
		ps.close();
		
		
		// Uses the same item set as the open-items cell above, status_id 0 or 5, split by
		// priority_level. A NULL level reads as key 0 through getInt.
		ps = (OraclePreparedStatement)conn.prepareStatement("select priority_level, count(a.workitem_pk_id) from ieu_uwqm_items a where ws_id = (select ws_id from ieu_uwqm_work_sources_b where ws_code = 'TASK') and status_id in (0,5) group by priority_level");
		rs = (OracleResultSet)ps.executeQuery();
		while (rs.next()) {	
			open_priorities.put(new Integer(rs.getInt(1)), new Integer(rs.getInt(2)));
		}
		rs.close();
		ps.close();
		// Prints levels 1 up to the number of expected entries. For example, expected keys 1, 2
		// and 3 give rows 1, 2 and 3, but keys 1, 2 and 4 give rows 1 to 3, so level 4 never
		// appears and row 3 is empty of data.
		for(int i=1;i<=expected_priorities.size();i++){
        	htmlPO.append("<tr>"); 	        
        	htmlPO.append("<td class=tableDataCell align=center>");
        	htmlPO.append(i);
        	htmlPO.append("</td>");
        	htmlPO.append("<td class=tableDataCell align=center>");
        	// Hashtable.get returns null for an absent level, and StringBuffer.append(Object) then
        	// writes "null" into the cell. The open-count cell below behaves the same way.
        	htmlPO.append(expected_priorities.get(new Integer(i)));
        	htmlPO.append("</td>");
        	htmlPO.append("<td class=tableDataCell align=center>");
        	htmlPO.append(open_priorities.get(new Integer(i)));
        	htmlPO.append("</td>");
        	htmlPO.append("</tr>");
		}
        htmlPO.append("</table>");

	    /*
	    * Append the summary note
		*/		
		String key = new String("IEU_DIAG_TASKS_SYN_NOTE");
        // The summary note is looked up by message key and appended after all tables.
        htmlPO.append("<br><span class=promptSmall>"+AOLMessageManager.getMessageSt(APP_NAME,key)+"</span>");

		// Build the HTML for the test report.
		report = htmlPO.toString();
		
		// Reached only when every query succeeded. An exception skips this cleanup and leaves
		// report without this run's markup.
		doPostTestCleanup();
     
    }

 	catch(Exception e) 
    {
    	trace("Exception in runTest()");
    	// The only assignment of false, so a caught exception is what makes the test fail here.
    	testResult = false;
		e.printStackTrace();

  		errorHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_ERROR");
		fixHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_FIXMSG");			
	  	// Wrapped because runTest declares no checked exceptions. A failure while building the
	  	// strings is only traced, and the method still returns false.
	  	try
	  	{
	  		generateErrorAndFixStrings();
	  	}
	  	catch (Exception ee)
	  	{
	  		trace("Another Exception in runTest");
	  		ee.printStackTrace();
	    }  
    }

	return testResult;

  }

   /*
   * This method provides an overloaded runTest() that takes in a request and a response
   */

  public boolean runTest(HttpServletRequest req, HttpServletResponse res)
  {
    // The arguments are ignored; the result comes entirely from the no-argument version and the
    // fields set at construction.
    trace("runTest(request, response) called");
    
   // call other runTest
   return runTest();
  }


  /**
   * For running from the command line. 
   */
  public static void main(String a[])
	{
    try 
    {

			// Opens a framework session for the application short name "IEU" before any test
			// object exists.
			FWSession fwsession = SessionService.startSession("IEU", true);
			Password password = new Password("<password>");
			
			try
			{
       			// Authentication failure is printed but does not stop the run; the test is still
       			// constructed and executed.
       			fwsession.setFWAppsContext(oracle.apps.jtf.security.base.SecurityManager.authenticate("DIAGUSER", password, "Authenticator.system") );
			}
			catch (Exception e) {
				e.printStackTrace();
			}	

  	    // Uses the standalone constructor, so request and response are not set.
  	    TasksSynchronization diag = new TasksSynchronization();
  	    diag.trace("testName = " + diag.getTestName());
        
  	    InputStreamReader isr = new InputStreamReader( System.in );
        BufferedReader br = new BufferedReader( isr );

        // On failure the error text from getError is traced; on success the whole HTML report is
        // traced.
        if (!diag.runTest())
  	    {
  	    	diag.trace("runTest failed - error = '"+diag.getError()+"'");
  	    } 
  	    else 
  	    {	
  	    	diag.trace("runTest ran OK - status = '"+diag.getReport()+"'");
        }
        
    }
    catch (Exception e)
    {
    	// Any exception from session start, construction or the run ends main here after its stack
    	// trace is printed.
    	e.printStackTrace();
    }	
         
	}	

}
