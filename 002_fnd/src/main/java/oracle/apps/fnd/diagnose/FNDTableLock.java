package oracle.apps.fnd.diagnose;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.base.DBUtility;
import oracle.apps.jtf.regress.qatool.base.DiagBase;
import oracle.apps.jtf.regress.qatool.report.Report;
import oracle.apps.jtf.regress.qatool.report.ReportContext;

/*
Purpose:            FNDTableLock retrieves information regarding which objects 
                    (tables) are locked by what process or user.

Parameters:         Required parameter
                      1. Owner of the table
                      2. Table name to check
*/
public class FNDTableLock extends DiagBase
{
  /**
   * Version header string only; nothing in this class reads it.
   */
  public static final String RCS_ID="$Header: FNDTableLock.java 120.0 2007/07/13 21:47:37 devuser noship $";

  // Test input parameter names
  private static final String TABLENAME_CONTEXTREF  = "Table Name";
  /**
   * These strings are both the input labels and the keys read from the report context.
   * setupInputs, runSupportTest and main must all use the same text.
   */
  private static final String TABLEOWNER_CONTEXTREF = "Table Owner";
  
  // a reference to the object for which the lock information is being generated for
  private String gTableNameToCheck;

  // the owner of the table named by gTableNameToCheck
  private String gTableOwnerToCheck;
  
  // the class name which is used for exception logging
  private static final String CLASS_NAME = "FNDTableLock";

  //  Section 1 - SQL to validate whether the name is a table or synonym (of a table) entered by the user
  // Determine whether the object entered is a table
  private static final String IS_TABLE_SQL =
 	"select table_name, owner " +
	"  from dba_tables " +
    " where upper(table_name) = upper(:1) " +   // 1 TABLENAME_CONTEXTREF
    "   and owner = :2";                        // 2 TABLEOWNER_CONTEXTREF

  // Determine whether the object entered is a synonym
  private static final String IS_SYNONYM_SQL =
	"select s.table_name, s.table_owner " +
	"  from all_synonyms s " +
	" where s.synonym_name = upper(:1) " +      // 1 TABLENAME_CONTEXTREF
	"   and s.owner = :2 " +                    // 2 TABLEOWNER_CONTEXTREF
	"   and exists (select 'X' from dba_tables t " +
	" where s.table_name = t.table_name)";

  // Lists the objects matching the entered name and owner, so the names can be checked
  private static final String ALL_OBJECTS_LIST_SQL =
 	"select owner \"Owner\", " +
    "       object_name \"Object Name\", " +
    "       object_type \"Object Type\" " +
	"  from all_objects a " +
	" where object_name = upper(:1) " +       // 1 TABLENAME_CONTEXTREF
	"   and owner = :2";                      // 2 TABLEOWNER_CONTEXTREF

  
  //  Section 2 - SQL once a valid table or synonym has been entered by the user.
  // This query is to find locks.
  private static final String LOCK_INFO_SQL =
 	"select p.spid, f1.login_type, f1.terminal_id, f2.request_id, " +
	"       s.username UserName, s.status Status, s.process Process, " +
	"       p.spid, p.pid, s.serial#, si.sid, lockwait LockWait, " +
	"       s.machine Machine, s.logon_time ConnectTime, s.program, " +
	"       decode(lo.locked_mode, 2, 'ROW SHARE', 3, 'ROW EXCLUSIVE', 4, 'SHARE', " +
	"              5, 'SHARE ROW EXCLUSIVE', 6, 'EXCLUSIVE', 'UNKNOWN') lock_type " +
	"  from sys.v_$sess_io si, sys.v_$session s, sys.v_$process p, fnd_logins f1, " +
	"       (select * from fnd_concurrent_requests conc where conc.phase_code = 'R') f2, " +
	"       sys.v_$locked_object lo " +
	" where s.username is not null " +
	"   and si.sid = lo.session_id " +
	"   and si.sid(+) = s.sid " +
	"   and p.addr(+) = s.paddr " +
	"   and p.spid = f1.process_spid (+) " +
	"   and p.spid = f2.oracle_process_id (+) " +
	"   and (si.sid, lo.object_id) in ( " +
	"       select c.sid, a.object_id " +
	"  from sys.v_$locked_object a, sys.all_objects b, sys.v_$session c " +
	" where a.object_id = b.object_id " +
	"   and c.sid = a.session_id " +
	"   and upper(b.object_name) = upper(:1) " +     // 1 TABLENAME_CONTEXTREF
	"  and b.owner = :2 " +                          // 2 TABLEOWNER_CONTEXTREF
	"       )";  

  // This query is to show application information, user name, responsibility, user form name.
  // Parameters:
  //      1.  process id (spid)
  private static final String USER_LOCK_INFO_SQL =
	"select a.user_name, a.responsibility_name, a.user_form_name " +
	"  from fnd_signon_audit_view a " +
	" where a.process_spid = :1";                   // 1 spid
  
  // This is a query to determine what concurrent manager is holding a lock.
  // Parameters:
  //      1. spid
  private static final String CONC_MAN_INFO_SQL =
	"select b.user_concurrent_queue_name, b.manager_type, b.target_node, b.concurrent_queue_name " +
	"  from fnd_concurrent_processes a, fnd_concurrent_queues_vl b " +
	" where a.concurrent_queue_id = b.concurrent_queue_id " +
	"   and os_process_id = :1";                    // 1 spid


  // This query is to show concurrent request information: requestor, program, start and completion date.
  // Parameters:
  //      1.  request id
  private static final String CONC_REQUEST_INFO_SQL =
	"select a.requestor, a.program, a.actual_start_date, a.actual_completion_date " +
	"  from fnd_conc_req_summary_v a " +
	" where a.request_id = :1";                   // 1 request id


  /*-----------------------------------------------------------------------+
  |   Section1: Support Test Methods
  |   This constructor initializes all the required parameters of FNDTableLock objects.
  +------------------------------------------------------------------------*/
  public FNDTableLock()
  {
    super.setTestName("Table Lock");
    super.setTestDesc("This data collection test provides information on whether a table is locked " +
                           "and if so what process or user has it locked. All parameters are required, " +
                           "this test is only valid for system administrators.");
    super.setValidApplications(new int [] {0, 1});
    version.addClassName("oracle.apps.jtf.regress.qatool.base.DBUtility");
    version.addClassName("oracle.apps.jtf.regress.qatool.fnd.FNDUtility");
  } // constructor


  /*-----------------------------------------------------------------------+
  |  Public Methods 
  +------------------------------------------------------------------------*/
  /*-----------------------------------------------------------------------+
  |   Description:  Set up parameters used for test
  |   Parameters:    None
  |   Return Value:  None
  +------------------------------------------------------------------------*/
  protected void setupInputs()
  {
    super.setupInputs();
    // Both inputs default to an empty string, which runSupportTest rejects, so each must be filled
    // in.
    addInput(new QATestInput(TABLEOWNER_CONTEXTREF, ""));
    addInput(new QATestInput(TABLENAME_CONTEXTREF, ""));
  } // setupInputs



  /*-----------------------------------------------------------------------+
  |   Description:
  |   Validates the parameters and reports the lock details of the table.
  |   Parameters:   report     the report to write to
  |   Return Value: None
  +------------------------------------------------------------------------*/
  public void runSupportTest(Report report)
  {
    ReportContext reportContext = report.getReportContext();

	/*-----------------------------------------------------------------------+
	  | Parameters
	  +------------------------------------------------------------------------*/
	String lTableOwner 	  = reportContext.get(TABLEOWNER_CONTEXTREF);
	String lTableNameToCheck = reportContext.get(TABLENAME_CONTEXTREF);
			

    report.beginSection("Parameters");
      report.println("Username = " + reportContext.getUsername());
      report.println("Responsibility = " + oracle.apps.jtf.regress.qatool.fnd.FNDUtility.getResponsibilityName(report, 
                           reportContext.getResponsibilityId()) + 
                           " (id = " + reportContext.getResponsibilityId() + ")");
      report.println(TABLEOWNER_CONTEXTREF + " = " + lTableOwner);

      // Null and blank values are checked separately but give the same error. Every early return
      // closes the Parameters section first, so the sections stay balanced.
      if (lTableOwner == null)
      {
        report.printError("No owner is given",
                               "Please enter the owner name");
        report.endSection();
        return;
      }

      if (lTableOwner.trim().length() == 0)
      {
        report.printError("No owner is given",
                               "Please enter the owner name");
        report.endSection();
        return;
      }

      report.println(TABLENAME_CONTEXTREF + " = " + lTableNameToCheck);

      if (lTableNameToCheck == null)
      {
        report.printError("No table name is given",
                               "Please enter the table name to check");
        report.endSection();
        return;
      }

      if (lTableNameToCheck.trim().length() == 0)
      {
        report.printError("No table name is given",
                                "Please enter the table name to check");
        report.endSection();
        return;
      }

      // Values are trimmed and upper-cased before lookup because every query compares the owner
      // with plain equality. For example, " applsys " becomes "APPLSYS".
      lTableOwner = lTableOwner.trim().toUpperCase();
      lTableNameToCheck = lTableNameToCheck.trim().toUpperCase();

      // Besides validating, this call sets gTableNameToCheck to the underlying table name. It must
      // therefore run before displayLockInfo, which uses that name rather than the one typed in.
      if (!isValidObjectName(report, lTableOwner, lTableNameToCheck))
      {
        report.printError("The name '" + lTableNameToCheck + 
                               "' is not a table, synonym of a table or " +
                               "is not owned by user '" + lTableOwner + "'",
                               "Please enter a valid table name or a different owner");
        report.endSection();
        return;
      }
    report.endSection();

    report.beginSection("Profile Options");
      // Prints notices only and never stops the test.
      displayProfileOption(report);
    report.endSection();

	report.beginSection("Table Lock Details");
		// A synonym is looked up by the table it resolves to and that table's owner.
		displayLockInfo(report, gTableOwnerToCheck, gTableNameToCheck);
	report.endSection();
  } // runSupportTest

  
  /*-----------------------------------------------------------------------+
  |   Description:
  |      This function determines whether the object entered is a valid table or synonym name.
  |   Parameters:
  |      report		object
  |      pTableOwner 	owner of the object
  |      pTableName 	Object name
  |   Return Value:
  |      boolean value to indicate if pTableName is a valid object 
  +------------------------------------------------------------------------*/
  public boolean isValidObjectName(Report report, String pTableOwner, String pTableName)
  {

	// Runs three queries in order: table, synonym of a table, then a listing of matching objects.
	// It returns true only from the first two, when a row is found. A failing query is reported
	// and the next one still runs.
	Connection oraConn = report.getConnection();
	PreparedStatement  oraStmt = null;
	ResultSet oraRS  = null;
    // Every path that reaches the final return sets this to false.
    boolean lReturn  = true;

	// First check if name is a table
	try
	{
	  oraStmt = oraConn.prepareStatement(IS_TABLE_SQL);
	  // Table names are compared case-insensitively, but the owner must match exactly.
	  oraStmt.setString(1, pTableName); 
	  oraStmt.setString(2, pTableOwner); 

      oraRS = oraStmt.executeQuery();

      // A table was found, so the name is valid.
	  if (oraRS.next())
	  {
		// Keeps the table name as the dictionary spells it, for use by the later lock queries.
		gTableNameToCheck = oraRS.getString(1);
		gTableOwnerToCheck = oraRS.getString(2);
		report.println("Table '" + gTableNameToCheck + 
		  "' exists in schema '" + oraRS.getString(2) + "'");
		
        return true;
	  }
	} 
	catch (Exception e)
	{
      report.printException(e, " occured in '"  + CLASS_NAME + ".validateAndSetObjectName' (1)");
      lReturn = false;
	}
	finally
	{
      // These run even on the early return. A null reference throws NullPointerException here,
      // which is ignored along with any close error.
      try{oraRS.close();}catch (Exception ignore){}
      try{oraStmt.close();}catch (Exception ignore){}
	}

	// Second, check if the name is a synonym of a table
	try
	{
	  // The synonym must be owned by the given owner, and its target name must appear in
	  // dba_tables. The target's owner is not compared with any value.
	  oraStmt = oraConn.prepareStatement(IS_SYNONYM_SQL);
	  oraStmt.setString(1, pTableName); 
	  oraStmt.setString(2, pTableOwner); 

      oraRS = oraStmt.executeQuery();

      // A synonym of an existing table was found, so the name is valid.
	  if (oraRS.next())
	  {
		// update the global variable if pTableName is a synonym for a table which exists.
		// The rest of this data collection test will use the name of the table.

		gTableNameToCheck = oraRS.getString(1);

		// Printed only when not null.
		String lTableOwner = oraRS.getString(2);
		gTableOwnerToCheck = (lTableOwner != null ? lTableOwner : pTableOwner);

		report.print("The name '" + pTableName + 
			"' is a synonym for table '" + gTableNameToCheck + "' ");
		if (lTableOwner != null)
		{
  		  report.println("which is owned by '" + lTableOwner + "'");
		}
	    
		return true;
	  }
	} 
	catch (Exception e)
	{
      report.printException(e, " occured in '"  + CLASS_NAME + ".validateAndSetObjectName' (2)");
      lReturn = false;
	}
	finally
	{
      try{oraRS.close();}catch (Exception ignore){}
      try{oraStmt.close();}catch (Exception ignore){} 
	}

	// List the objects matching the name entered by the user, so the user can see
	// why the name was not accepted.
	try
	{
	  oraStmt = oraConn.prepareStatement(ALL_OBJECTS_LIST_SQL);
	  oraStmt.setString(1, pTableName); 
	  oraStmt.setString(2, pTableOwner); 
	  oraRS = oraStmt.executeQuery();
      
      // isBeforeFirst is true only when at least one row exists, so either the listing or the "No
      // objects" line is printed, never both.
      if (oraRS.isBeforeFirst())
      {
	    DBUtility.displayResultSet(report, "Objects", oraRS, true);
      }
	  else
	  {
	    report.println("No objects found with the specified name");
      }	
      // Reaching here means neither a table nor a synonym matched, so the result is false even
      // when objects are listed.
      lReturn = false;
	} 	 
	catch (Exception e)
	{
      report.printException(e, " occured in '"  + CLASS_NAME + ".validateAndSetObjectName' (3)");
      lReturn = false;
	}
	finally
	{
      try{oraRS.close();}catch (Exception ignore){}
      try{oraStmt.close();}catch (Exception ignore){}
	}

    return lReturn;
  } // isValidObjectName


  /*-----------------------------------------------------------------------+
  |   Description:   
  |  This function lists information for a table that is locked, displaying what process or user has it locked.
  |   Parameters:
  |      report	    object
  |      pTableOwner 	owner of the table
  |      pTableName 	table name to check for.
  |   Return Value: None
  +------------------------------------------------------------------------*/
  public void displayLockInfo(   Report   report, 
                                 String   pTableOwner, 
                                 String   pTableName)
  {
	Connection        oraConn = report.getConnection();
	PreparedStatement oraStmt = null;
	ResultSet         oraRS   = null;

    try
	{
      // Bind 1 is the table name, compared case-insensitively in the subquery; bind 2 is the
      // owner. Each row is one session holding a lock on that table.
      oraStmt = oraConn.prepareStatement(LOCK_INFO_SQL);
      oraStmt.setString(1, pTableName); 
      oraStmt.setString(2, pTableOwner); 
	  oraRS = oraStmt.executeQuery();
      // Only if any locks were found, then display each row information.
      if (oraRS.isBeforeFirst())
      {
        while (oraRS.next())
        {
          String lSpid        = oraRS.getString(1);
          String lLoginType   = oraRS.getString(2);
          // getInt returns 0 for SQL NULL, so 0 means no running request (phase 'R') was joined to
          // this process.
          int    lRequestId   = oraRS.getInt(4);
          String lUserName    = oraRS.getString(5);
          String lProcess     = oraRS.getString(7);
          // p.spid is selected twice, at positions 1 and 8. These indexes therefore shift if the
          // select list is reordered.
          String lProgramName = oraRS.getString(15);
          String lLockType    = oraRS.getString(16);
          
          report.println("The table '" + pTableName + "' is locked by schema '" + lUserName + "' (spid = " +
                          lSpid + ")");
          report.println("The lock type is '" + lLockType +  
			                                 (lProgramName == null ? "'" : "' and the program is '" + lProgramName + "'"));

          //Once we have the spid, we'll grab application information for the user.
          if (lLoginType != null)
          {
            // A login type is present only when the fnd_logins outer join matched. The checks run
            // in order (signed-on user, running request, concurrent manager), and only the first
            // that applies is reported.
            displayUserInfo(report, lSpid);
          }
          else if (lRequestId != 0)
          {
            displayConcRequestInfo(report, lRequestId);
          }
          else if (!isHeldByConcManager(report, lProcess))
          {
            // Printed only when no login row, no request id and no manager row was found for this
            // lock.
            report.println("Unable to find any applications information for this lock held by sid '" + lProcess + "'. The process may be a program outside Oracle Applications (e.g. direct login using SQL*Plus).");
          }
          report.println();
        }
      }
      else
      {
        report.println("No locks found for table '" + pTableName + "'");
      }
	} 	 
	catch (Exception e)
	{
      report.printException(e, " occured in '"  + CLASS_NAME + ".getLockInfo'");
	}
    finally
    {
      try{oraRS.close();}catch (Exception ignore){}
      try{oraStmt.close();}catch (Exception ignore){}
    }
  } // displayLockInfo

  
  /*-----------------------------------------------------------------------+
  |   Description:
  |   This function retrieves user information, i.e. user, responsibility,
  |    and form(s) opened by the process holding the lock.
  |   Parameters:
  |      report      object to retrieve connection from
  |      pSpid       process id for which user information is being displayed
  |   Return Value:  None
  +------------------------------------------------------------------------*/
  public void displayUserInfo(Report report, String pSpid)
  {
	PreparedStatement oraStmt   = null;
	ResultSet         oraRS     = null;
	// This acts as a first-row flag: it starts true and is cleared after the header line. User and
	// responsibility therefore come from the first row only, and each row adds one form name.
	boolean           lHasRows  = true;

    try
	{
      oraStmt = report.getConnection().prepareStatement(USER_LOCK_INFO_SQL);
      oraStmt.setString(1, pSpid); 
      oraRS = oraStmt.executeQuery();

      if (oraRS.isBeforeFirst())
      {
        while (oraRS.next())
        {
          if (lHasRows)
          {
            report.println("This lock is held by the application user '" + oraRS.getString(1) +
                                "' through the responsibility '" + oraRS.getString(2) +
                                "'. The following forms are opened by this user.");
            lHasRows = false;
          }

          String lFormName = oraRS.getString(3);

          if (lFormName == null)
          {
            report.println("Form information is not available");
          }
          else
          {
            report.println(lFormName);
          }
        }
        report.println();
      }
      else
      {
        // Reports the resolved table name, not the name the user typed.
        report.println("No application info available for spid '" + pSpid +
                            "' and table '" + gTableNameToCheck + "'");
      }
	} 
	catch (Exception e)
	{
      report.printException(e, " occured in '"  + CLASS_NAME + ".getUserInfo'");
	}
    finally
    {
      try{oraRS.close();}catch (Exception ignore){}
      try{oraStmt.close();}catch (Exception ignore){}
    }
  }
 
  
  /*-----------------------------------------------------------------------+
  |   Description:
  |   This function displays and checks the profile option "Sign-On:Audit Level",
  |    which is needed to retrieve application user information.
  |   Parameters:
  |      report      object
  |   Return Value:  None
  +------------------------------------------------------------------------*/
  public void displayProfileOption(Report report)
  {
    String  lValue          = null;
    boolean lAuditProfileOn = false;

    // 1. Check if SIGNONAUDIT:LEVEL is set (site level is D - form) 
    try
    {
        // Any non-null value counts as set. A lookup error is reported and treated as not set.
        lValue = oracle.apps.jtf.regress.qatool.fnd.FNDUtility.getProfileValue(report.getConnection(), "SIGNONAUDIT:LEVEL",  -1, -1, -1);
      if (lValue != null)         
      {
        lAuditProfileOn = true;
      }
    } // try
    catch (Exception e)
    {
      report.printException(e, " occurred in '"  + CLASS_NAME + ".signOnProfileOption'");
      lAuditProfileOn = false;
    } // catch

    // 2. Display notice depending on whether the profile option is correctly set
    if (lAuditProfileOn)
    {
      report.println("Sign-On:Audit Level = " + lValue);

      // Only a value whose first character is 'D' avoids the notice.
      if (lValue.charAt(0) != 'D')
      {
        report.printNotice("Application user information is not available. Please make sure the 'Sign-On:Audit Level' profile option is set at the site level to 'Form' (D). This change will not take effect until the user logs back in.");
      }
    } // if
    else
    {
      // The same notice is shown when the value is missing or the lookup failed.
      report.printNotice("Application user information is not available. Please make sure the 'Sign-On:Audit Level' profile option is set at the site level to 'Form' (D). This change will not take effect until the user logs back in.");
    } // end else
  } // displayProfileOption
    


  /*-----------------------------------------------------------------------+
  |   Description:
  |   This function checks whether the specified process is a concurrent manager
  |    process and, if so, lists the concurrent manager(s).
  |   Parameters:
  |     report       object
  |     pOSProcessId  process id to look up.
  |   Return Value: true if the process belongs to a concurrent manager
  +------------------------------------------------------------------------*/
  public boolean isHeldByConcManager(Report report, String pOSProcessId)
  {
	PreparedStatement  oraStmt       = null;
	ResultSet          oraRS         = null;
	// Stays false when no manager row matches or the query fails. Otherwise one line is printed
	// per matching manager.
	boolean lReturn                  = false;

    try
	{
      oraStmt = report.getConnection().prepareStatement(CONC_MAN_INFO_SQL);
      oraStmt.setString(1, pOSProcessId); 
      oraRS = oraStmt.executeQuery();

      if (oraRS.isBeforeFirst())
      {
        lReturn = true;
        while (oraRS.next())
        {
          report.println("This lock is held by the concurrent manager '" + oraRS.getString(1) + 
					 "' with target node '" + oraRS.getString(3) + "'");
        }
      }
      else
      {
        lReturn = false;
      }
	} 
	catch (Exception e)
	{
      report.printException(e, " occurred in '"  + CLASS_NAME + ".getConcManager'");
	}
    finally
    {
      try{oraRS.close();}catch (Exception ignore){}
      try{oraStmt.close();}catch (Exception ignore){}
    }

	return lReturn;
  }

  
  /*-----------------------------------------------------------------------+
  |  Description:
  |   This function is called when the requestId is not zero. If this is the case,it means this 
  |    lock is being done by a concurrent request.
  |  Parameters:
  |    report       object
  |    pRequestId  request id that needs to be displayed
  |  Return Value: none
  +------------------------------------------------------------------------*/
  public void displayConcRequestInfo(Report report, int pRequestId)
  {
	PreparedStatement  oraStmt       = null;
	ResultSet          oraRS         = null;

    try
	{
      oraStmt = report.getConnection().prepareStatement(CONC_REQUEST_INFO_SQL);
      // Bound as an int, so this is called only with a nonzero id from the lock query.
      oraStmt.setInt(1, pRequestId); 
      oraRS = oraStmt.executeQuery();

      if (oraRS.isBeforeFirst())
      {
        while (oraRS.next())
        {
          String lRequestor = oraRS.getString(1);
          String lProgram   = oraRS.getString(2);
          String lStartDate = oraRS.getString(3);

          report.println("The table '" + gTableNameToCheck + "' is locked by concurrent request id '" + pRequestId + "'. Program '" +
             lProgram + "' launched by '" + lRequestor + "' started at '" + lStartDate + "'.");
        }
      }
      else
      {
        report.println("No concurrent request info available for request id '" + pRequestId +
                            "' and table '" + gTableNameToCheck + "'");
      }
	} 
	catch (Exception e)
	{
      report.printException(e, " occurred in '"  + CLASS_NAME + ".displayConcRequestInfo'");
	}
    finally
    {
      try{oraRS.close();}catch (Exception ignore){}
      try{oraStmt.close();}catch (Exception ignore){}
    }
  } // displayConcRequestInfo()


  
  /*-----------------------------------------------------------------------+
  |   Description:
  |   Main function to test this class.
  | Parameters:
  |     args  username, password, responsibility id, table owner, table name
  |   Return Value:  None
  +------------------------------------------------------------------------*/
  public static void main(String[] args)
  {
    // Uses the same keys the test reads. Any argument count other than exactly five falls back to
    // the fixed defaults.
    Hashtable parameters = new Hashtable();

    // when not exactly five arguments are passed, use the default parameters.
    if (args.length != 5) {
      parameters.put("Username","SYSADMIN");
      parameters.put("Password","<password>");
	  parameters.put("Responsibility ID","20420");
      parameters.put("Table Owner","APPLSYS");
      parameters.put("Table Name","AD_BUGS");
	} else {
	  parameters.put("Username",args[0]);
	  parameters.put("Password",args[1]);
	  parameters.put("Responsibility ID",args[2]);
	  parameters.put("Table Owner",args[3]);
	  parameters.put("Table Name",args[4]);
	}

    FNDTableLock tableLockTest = new FNDTableLock();
      
    boolean result = tableLockTest.runTest(parameters);
  }




} // FNDTableLock
