/*
 * Rebuilds the concurrent manager views, but only after confirming that no manager process is
 * still active. After a Y/y start, it queries the processes whose status code is 'A' and whose
 * session row can be found in `GV$Session`, and prints them as a table. If rows remain, the
 * operator is asked to shut those managers down and the query repeats, running at most three times
 * in all. Once a query returns no rows, the statement is closed and `FNDLIBR FND FNDCPBWV` runs
 * with the user's credentials. Its output and error text are echoed. The statement and result set
 * live in fields reused on every check.
 */
package oracle.apps.fnd.cp.cpadmin.commands.rebuildview;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.cpadmin.CPCommand;
import oracle.apps.fnd.cp.cpadmin.ui.CommandLineUI;
import oracle.apps.fnd.cp.util.CPDatabaseContext;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/**
  * Class used to rebuild the Concurrent Manager views.
  **/

public class RebuildManagerView implements CPCommand
{
    public static final String RCS_ID =
      "$Header: RebuildManagerView.java 120.0.12020000.3 2015/05/13 17:27:38 packager noship $";
    public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.fnd.cp.cpadmin.commands.rebuildview");

    /**
     * Holds the most recently prepared status statement, which is closed after the check loop ends
     * with no active rows.
     */
    private OraclePreparedStatement pStmt = null;
    private OracleResultSet rs = null;
    private int rowsUpd = 0;

    public RebuildManagerView()
    {
      super();
    }

    @Override
    public String getName() 
    { 
      return "Rebuild Concurrent Manager Views"; 
    }

    @Override
    public String getDescription() 
    { 
      return "Rebuild Views for Fnd_Concurrent_Worker_Requests and Fnd_Concurrent_CRM_Requests"; 
    }

    @Override
    public String getHelpText()
    { 
      return(
         "This utility should be used when you want to rebuild the manager views : \n"
       + "Fnd_Concurrent_Worker_Requests - used by concurrent managers to pick up requests to run \n"
       + "Fnd_Concurrent_CRM_Requests  - used by crm for conflict resolution  \n");
    }

    @Override
    public boolean execute (String[] args, CPDatabaseContext cpBean, CommandLineUI ui)
    {
      // Set to 1 when the last status query found active processes and 0 when it found none; only
      // 0 lets the loop end normally.
      int    retCode       = 0;
      int    retryNumber   = 0;
      // Caps the status query at three runs. Rows on the first check set `retryNumber` to 1 and
      // prompt, rows on the second set it to 2 and prompt, and rows on the third set it to 3 and
      // exit with false, with no prompt.
      int    maxRetryCount = 3;

      String userInputQuit  = null;
      String userInput      = null;

      // Any answer other than Y or y exits with false before touching the database.
      userInput = ui.getUserInput(getHelpText() + "\nContinue (Y or N) ");

      if (!"Y".equalsIgnoreCase(userInput))
      {
        ui.displayResult("Exiting \n");
        return false;
      }

      // Get the JDBC Connection
      Connection conn = cpBean.getJDBCConnection();
    
      // A missing connection ends the command with false and prints nothing.
      if (conn == null)
        return false;

      // Used only to label the error message when reading the results fails.
      String stmtStatusName  = "select current status of manager processes";

      // build sql statement to verify all processes are shutdown
      String stmtStatus =
               "Select P.concurrent_process_id, P.os_process_id, GVS.inst_id, \n"
             + "GVS.sid, GVS.serial#, Q.concurrent_queue_name \n"
             + "from Fnd_Concurrent_Processes P, GV$Session GVS, Fnd_Concurrent_Queues Q \n"
             + "where GVS.Inst_id = P.Instance_number \n"
             + "And P.Session_Id = GVS.Audsid  \n"
             + "And Q.application_id = P.queue_application_id \n"
             + "And Q.concurrent_queue_id = P.concurrent_queue_id \n"
             + "And P.Process_Status_Code = 'A' \n"
             + "Order by Q.manager_type, P.queue_application_id, P.concurrent_queue_id";


      while (retryNumber < maxRetryCount)
      {

        // Fetch everything into a resultset
        try
        {
          // The statement is prepared again on every pass, and a `SQLException` here ends the
          // command with false.
          pStmt = (OraclePreparedStatement) conn.prepareStatement(stmtStatus);

          rs = (OracleResultSet)pStmt.executeQuery();

          ui.displayResult("Executed status of manager processes query.\n");
        }

        catch (SQLException ex) {
          ui.displayResult("Exception executing status of manager processes query: " + ex.toString());
          return false;
        }

        // Iterate thru and report the results for all ACTIVE processes
        // If any rows stored in this resultset, manager processes are still running

        try
        {

          // Counts rows because the result set gives no size up front; any count above zero means
          // managers are still running.
          int rowCount = 0;
          while(rs.next()) {

            rowCount++;
            long concProcId    = rs.getLong(1);
            String osProcId    = rs.getString(2);
            int instanceId     = rs.getInt(3);
            long instanceSide  = rs.getLong(4);
            long serialNum     = rs.getLong(5);
            String qName       = rs.getString(6);

            // Add headings before first row
            if (rs.isFirst())
            {
              // Headings are printed only when the first row is reached, so a check that finds
              // nothing prints no table.
              ui.displayResult("%-15s %-15s %-15s %-15s %-15s %-30s"
            ,"CPID","PID","INST_ID","SID","SERIAL#","Queue Name");
              ui.displayResult("%-15s %-15s %-15s %-15s %-15s %-30s"
            ,"---------------","---------------","---------------","---------------","---------------","------------------------------");
            }

            // Numeric columns are right-aligned in 15 characters, while the queue name is
            // left-aligned in 30 to match the headings.
            ui.displayResult("%15d %15s %15d %15d %15d %-30s"
              , concProcId, osProcId, instanceId, instanceSide, serialNum, qName);
          }

          retCode = (rowCount <= 0) ? 0 : 1;

          rs.close();
        }

        catch (SQLException ex) {
          ui.displayResult("Exception reporting results for "
                            + stmtStatusName + ":  " + ex.toString() + "\n");
          return false;
        }

        // All managers are now down, break out of loop
        if (retCode == 0)
          break;

        // Reached only when the last query found active processes.
        retryNumber++;

        // Check if retry logic should exit loop.
        if (retryNumber < maxRetryCount)
        {
          // Shown only while another check is still allowed, so the third failed check skips
          // straight to the exit.
          ui.displayResult("\nAll the managers listed above " +
                           "must be shutdown before \n" +
                           "proceeding to the next step. Shutdown these managers, and select \n"
                           + "continue to observe their status. Note that the shutdown operation \n"
                           + "may take some time. You may not continue to the next step until all \n"
                           + "the managers have been shutdown.\n");

          userInputQuit = ui.getUserInput("Continue (Y) or exit this utility (N) ");
          if (!"Y".equalsIgnoreCase(userInputQuit))
          {
                // Setting both values makes the exit test below fire on this same pass, so no
                // further query runs.
                retryNumber = maxRetryCount;  // force the retry logic to end
                userInput   = userInputQuit;   // force the exit check below
          }
        }

        // Check that manager processes are shutdown before continuing...
        if (!"Y".equalsIgnoreCase(userInput) || retryNumber == maxRetryCount)
        {
          // Reached either when the operator declines or when the third check still finds active
          // processes; both return false.
          ui.displayResult("Exiting \n");
          return false;
        }

      }

      // Explicitly close the prepared statement

      try
      {
        // Only the last statement is closed here; a failure while closing ends the command with
        // false before the rebuild runs.
        if (pStmt != null)
        {
          pStmt.close();
        }
      }

      catch (SQLException ex) {
        ui.displayResult("Exception closing preparedStatment: " + ex.toString());
        return false;
      }

      // Any reply is accepted here and is only echoed back in the next message.
      userInput = ui.getUserInput("All managers now shut down, press any key to continue.\n");

      // User asserted that all the processes are down. Run utility
      ui.displayResult("Starting Rebuild Manager Views : " + userInput +"\n");

      // Do it !
      try {
         Process pr = null;

         ui.displayResult("\nExecuting command : \n");

         // The echo prints asterisks instead of the password, while the real arguments below carry
         // `args[1]`.
         ui.displayResult("FNDLIBR FND FNDCPBWV " + args[0] +
                           "/****** SYSADMIN 'System Administrator' SYSADMIN" + "\n");

         // The array form of `exec` passes "System Administrator" as one argument, and `args[0]`
         // and `args[1]` are joined as user/password.
         String params[] = new String[]{"FNDLIBR","FND","FNDCPBWV",
                                           args[0]+"/"+args[1], "SYSADMIN",
                                           "System Administrator","SYSADMIN"};

         Runtime r = Runtime.getRuntime();

         pr = r.exec(params);

         BufferedReader outStream1 = new BufferedReader(new InputStreamReader(pr.getInputStream()));

         BufferedReader outStream2 = new BufferedReader(new InputStreamReader(pr.getErrorStream()));

         String sm_m;

         // Output is read to its end before the error stream is read, and the program's exit
         // status is not consulted.
         while ((sm_m=outStream1.readLine())!=null) {
            ui.displayResult(sm_m+"\n");
        }

        while ((sm_m=outStream2.readLine())!=null) {
            ui.displayResult(sm_m+"\n");
        }

      }

      catch(IOException ie) {
        // An `IOException` from starting the program or reading its output returns false without
        // the completion message.
        ui.displayResult("Exception happened : ");
        ui.displayResult(ie.toString()+"\n");
        ui.displayResult("Command execution Failed. Please check the log file. \n");
        return false;
      }

      ui.displayResult("Command execution completed. \n");
      // Printed only after the program's output streams close without an I/O error.
      ui.displayResult("Utility is now complete.  You may attempt to restart the Internal Concurrent Manager \n");

      return true;
    }
}
