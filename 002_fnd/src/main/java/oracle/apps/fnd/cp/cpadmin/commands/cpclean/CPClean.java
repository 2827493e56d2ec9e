/*
 * Walks an operator through resetting concurrent processing tables so the Internal Concurrent
 * Manager can start. execute first refuses to change anything while manager processes still hold
 * database sessions. It then resets queue counters, kills leftover sessions, marks runaway
 * processes, unsubscribes queues, requeues conflict-resolution requests and closes out orphaned
 * requests, pausing for the user between steps. Every statement goes through doSql, which shares
 * one prepared statement, one result set and the last update count with execute through instance
 * fields. Because doSql closes the previous statement before preparing the next, each result set
 * must be fully read before the following doSql call, and rowsUpd must be read right after the
 * update it belongs to.
 */
package oracle.apps.fnd.cp.cpadmin.commands.cpclean;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.cpadmin.CPCommand;
import oracle.apps.fnd.cp.cpadmin.ui.CommandLineUI;
import oracle.apps.fnd.cp.util.CPDatabaseContext;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/**
 * Runs as a cpadmin command through CPCommand; its statement, result set and update count are
 * instance fields rather than locals, so two execute calls running at once on one instance would
 * share them.
 */
public class CPClean implements CPCommand
{
  /**
   * Version header string that is handed to VersionInfo when the class loads.
   */
  public static final String RCS_ID =
    "$Header: CPClean.java 120.0.12020000.10 2020/05/01 19:59:37 jdoe noship $";

  /**
   * Holds only the result of recording RCS_ID, which runs as part of static initialisation.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.cp.cpadmin.commands.cpclean");

  /**
   * Statement last prepared by doSql; the next doSql call closes and replaces it, and finalize
   * closes whatever is left.
   */
  private OraclePreparedStatement pStmt = null;
  /**
   * Result set of the last query run by doSql; execute reads it straight after the call, since the
   * next doSql closes its statement and with it this result set.
   */
  private OracleResultSet rs = null;
  /**
   * Row count of the last update run by doSql; queries leave it unchanged, so execute reads it
   * only right after an update (the queue reset and the orphan update).
   */
  private int rowsUpd = 0;

  public CPClean() {
  }

  // return the name and description and helpText of this class
  @Override
  public String getName() {
    return "Clean concurrent processing tables";
  }

  @Override
  public String getDescription() {
    return "Ensure concurrent processing tables are cleaned and reset for ICM startup";
  }

  @Override
  public String getHelpText() {
  // Shown at the start of execute as the text of the first confirmation prompt.
  return ("This utility should be used when the Internal Concurrent \n"
         +"Manager fails to start due to corrupted internal state \n"
         +"information. \n"
         +"The Internal Concurrent Manager must not be running at \n"
         +"this time.  The utility will verify the Internal \n"
         +"Concurrent Manager is not running before making changes. \n");
  }

  /**
   * Returns true only when every step finishes; a refusal, a missing connection or a failed
   * checked statement returns false at once.
   */
  @Override
  public boolean execute(String[] args, CPDatabaseContext context,
                         CommandLineUI ui) {
    Connection dbconn = null;
    String sqlStmt = null;
    String forminput = null;
    // Used as the label in doSql's messages and in error text; because it starts with select,
    // doSql runs the matching statement through its query branch.
    String sqlStmtHeader = "select current status of manager processes";
    // Lists processes with status code 'A' that still have a session in GV$Session on their
    // instance, joined to their queue for its name; any row means a manager must still be shut
    // down.
    String sqlStmtManagers =
      "Select P.concurrent_process_id, P.os_process_id, GVS.inst_id, \n" +
      "GVS.sid, GVS.serial#, Q.concurrent_queue_name \n" +
      "from Fnd_Concurrent_Processes P, GV$Session GVS, Fnd_Concurrent_Queues Q \n" +
      "where GVS.Inst_id = P.Instance_number \n" +
      "And P.Session_Id = GVS.Audsid  \n" +
      "And Q.application_id = P.queue_application_id \n" +
      "And Q.concurrent_queue_id = P.concurrent_queue_id \n" +
      "And P.Process_Status_Code = 'A' \n" +
      "Order by Q.manager_type, P.queue_application_id, P.concurrent_queue_id";
    // Only Y or y goes on; any other answer, including null input, makes equalsIgnoreCase false
    // and exits.
    forminput = ui.getUserInput(
      getHelpText() + "\nContinue (Y or N) ");

    // User decided not to continue.
    if (!"Y".equalsIgnoreCase(forminput)) {
      ui.displayResult("Exiting \n");
      return false;
    }
    dbconn = context.getJDBCConnection();
    // Without a connection nothing can be checked, so this returns false with no message.
    if (dbconn == null) {
      return false;
    }

    // check that all managers are deactivated.
    // if they are, then continue, otherwise ask the user to shut them down
    for (int checkTime = 0; checkTime < 3; checkTime = checkTime + 1) {
      // Up to three checks. After managers are found at checkTime 0 or 1, the user is asked to
      // shut them down and answer again. Example: managers are found at 0 and 1, the user answers
      // Y both times, and they are still found at 2, so the tool exits with false.
      boolean sqlResult = false;
      int foundManagers = 0;
      sqlResult = doSql(sqlStmtManagers, sqlStmtHeader, dbconn, ui);
      // A failed query has already been reported by doSql.
      if (!sqlResult) return sqlResult;

      try {
        // rs is the result set doSql just opened for sqlStmtManagers; foundManagers becomes 1 on
        // any row.
        while (rs.next()) {
          foundManagers = 1;
          long cpid = rs.getLong(1);
          String ospid = rs.getString(2);
          int instid = rs.getInt(3);
          long sid = rs.getLong(4);
          long serial = rs.getLong(5);
          String queuename =  rs.getString(6);
          // isFirst prints the column headings once, just before the first row.
          if (rs.isFirst()) {
            ui.displayResult("%-15s %-15s %-15s %-15s %-15s %-30s",
                             "CPID","PID","INST_ID","SID","SERIAL#","Queue Name");
            ui.displayResult("%-15s %-15s %-15s %-15s %-15s %-30s",
                             "---------------","---------------","---------------","---------------",
                             "---------------","------------------------------");
          }
          ui.displayResult("%15d %15s %15d %15d %15d %-30s",cpid,ospid,instid,sid,serial,queuename);
        }
        rs.close();
      } catch (SQLException e) {
        ui.displayResult("Exception reporting results for " +
                         sqlStmtHeader + ":  " + e.toString() + "\n");
        return false;
      }

      // An empty result is the only way out of the loop that reaches the cleanup steps.
      if (foundManagers == 0) break;
      else {   // List them; tell user to shut them down.
        // At checkTime 2 no new answer is asked, so forminput still holds the earlier Y; the
        // checkTime == 2 test is what forces the exit then.
        if (checkTime < 2) {
          ui.displayResult("\nAll the managers listed above must be shutdown before \n" +
                           "proceeding to the next step. Shutdown these managers, and select \n" +
                           "continue to observe their status. Note that the shutdown operation \n"+
                           "may take some time. You may not continue to the next step until all \n"+
                           "the managers have been shutdown. \n");
          forminput = ui.getUserInput("Continue (Y) or exit this utility (N) ");
        }
        // exit after three tries
        if (!"Y".equalsIgnoreCase(forminput) || checkTime == 2) {
          ui.displayResult("Exiting \n");
          return false;
        }
      }
    }
    // The typed answer is ignored; the call only pauses until the user responds.
    ui.getUserInput("All managers now shut down, press any key to continue.\n");
    // update fnd_concurrent_queues.
      sqlStmt =
        "  Update FND_CONCURRENT_QUEUES \n"+
        "    Set MAX_PROCESSES = 0, \n"+
        "        RUNNING_PROCESSES = 0, \n"+
        "        TARGET_NODE = null \n";
    // With no WHERE clause, the update resets every queue row; the heading starts with update, so
    // doSql runs it as an update and stores the count in rowsUpd.
    if (!doSql(sqlStmt,"update fnd_concurrent_queues",dbconn, ui)) return false;
    ui.getUserInput("Press any key to continue.\n");

    // now that the managers and their processes have been deactivated,
    // kill any lingering database sessions
    if (rowsUpd > 0) {
      // rowsUpd here is the count from the queue reset, so this step runs only when that update
      // touched at least one row. The block kills every session tied to a process whose status is
      // neither S nor K, then calls fnd_concurrent.shut_down_procs; its heading does not start
      // with update, so doSql takes the query branch for it.
      if (! doSql("declare \n"+
                  "  sqlstmt varchar2(200); \n"+
                  "  cursor c1 is \n"+
                  "    select s.sid, s.serial# \n"+
                  "      from gv$session s, fnd_concurrent_processes p, v$instance i \n"+
                  "     where p.session_id = s.audsid \n"+
                  "       and s.Inst_id = p.instance_number \n"+
                  "       and p.instance_number = i.instance_number \n"+
                  "       and p.process_status_code not in ('S', 'K'); \n"+
                  "begin \n"+
                  "          For c_rec in c1 LOOP \n"+
                  "          sqlstmt := 'ALTER SYSTEM KILL SESSION ''' || to_char(c_rec.sid) || ',' || to_char(c_rec.serial#) || ''''; \n"+
                  "          EXECUTE IMMEDIATE sqlstmt; \n"+
                  "          END LOOP; \n"+
                  "          begin   \n"+
                  "                  fnd_concurrent.shut_down_procs; \n"+
                  "          end; \n"+
                  " end;","kill sessions of deactivated and terminated processes",dbconn,ui)) return false;
      ui.getUserInput("Press any key to continue.\n");
    }

    sqlStmtHeader = "select to identify runaway processes";
    // Runaway candidates are processes outside queue id 1 with manager_type below 1000 and status
    // not S or K. Their session and instance pair must also be missing from the sessions that have
    // an audsid or are KILLED.
    sqlStmt =
      "Select distinct P.Concurrent_Process_Id \"Concurrent Process ID\", \n"+
      "       Q.User_Concurrent_Queue_Name \"Manager\", \n"+
      "        P.Node_Name \"Node\", \n"+
      "       P.Os_Process_ID \"OS PID\", \n"+
      "       To_Char(P.Process_Start_Date, 'MM-DD-YY HH:MI:SSAM') \"Started At\" \n"+
      " from  Fnd_Concurrent_Processes P, Fnd_Concurrent_Queues_Vl Q \n"+
      " where P.Concurrent_Queue_ID <> 1 \n"+
      "  And  P.Concurrent_Queue_ID = Q.Concurrent_Queue_ID \n"+
      "  And  P.Queue_application_id = Q.Application_ID \n"+
      "  And  P.manager_type < 1000 \n"+
      "  And  (P.Session_Id, P.Instance_Number ) Not in \n" +
      "          ( Select Audsid, Inst_id \n" +
      "              from GV$SESSION \n" +
      "             Where Audsid Is Not Null \n" +
      "                Or Status = 'KILLED') \n" +
      "               And P.Process_Status_Code not in ('S', 'K') \n" +
      "          Order by P.Os_Process_Id, \n" +
      "                   P.Concurrent_Process_ID, Q.User_Concurrent_Queue_Name";
    int foundProcesses = 0;
    doSql(sqlStmt,sqlStmtHeader,dbconn,ui);
    try {
      // Rows are only displayed here; foundProcesses decides whether the confirm-and-update branch
      // runs.
      while (rs.next()) {
        foundProcesses = 1;
        long cpid = rs.getLong(1);
        String queue =  rs.getString(2);
        String node = rs.getString(3);
        long oslpid =  rs.getLong(4);
        String startString = rs.getString(5);
        if (rs.isFirst()) {
          ui.displayResult("%-15s %-30s %-30s %-15s %-20s",
                           "CPID","Queue Name","Node","PID","Start Date");
          ui.displayResult("%-15s %-30s %-30s %-15s %-20s",
                           "---------------","------------------------------","------------------------------",
                           "---------------","--------------------");
        }
        ui.displayResult("%15d %-30s %-30s %-15s %-20s",cpid,queue,node,oslpid,startString);
      }
      rs.close();
      pStmt.close();
    } catch (SQLException e) {
      ui.displayResult("Exception reporting results for " + sqlStmtHeader +
                       ":  " + e.toString() + "\n");
      return false;
    }
    if (foundProcesses == 0) {
      // no runaway found--don't update
      ui.getUserInput("No run-away processes, press any key to continue.\n");
    } else {
      ui.displayResult("\nThe processes listed above are possibly run-away manager processes \n"+
                       "that have lost their database sessions. You should ensure that \n" +
                       "these processes no longer exist at the operating system level before \n"+
                       "update. If any processes remain you must manually kill them. Update \n" +
                       "will mark these processes as no longer active in the Applications Database.\n");
      // user chooses to continue after being informed.
      forminput = ui.getUserInput("Continue (Y) or exit this utility (N) ");
      if (!"Y".equalsIgnoreCase(forminput)) {
        ui.displayResult("Exiting \n");
        return false;
      }
      // Marks as K the processes matched by the same conditions the listing used, so rowsUpd
      // counts the rows that match at update time.
      sqlStmt = "UPDATE  fnd_concurrent_processes \n" +
                "   SET  process_status_code = 'K' \n" +
                " WHERE  process_status_code not in ('K', 'S') \n" +
                "   AND  (session_id, instance_number) not in (select audsid, inst_id \n" +
                "   FROM GV$Session \n" +
                "  WHERE audsid is not null \n" +
                "     OR status = 'KILLED') \n" +
                "    AND manager_type < 1000 \n" +
                "    AND concurrent_queue_id <> 1";
      if (!doSql(sqlStmt,"Update FND_CONCURRENT_PROCESSES for possible run-away processes",
          dbconn, ui))
        return false;
      ui.getUserInput("Press any key to continue.\n");
    }

    // unsubscribe all AQs
    sqlStmt = "begin \n          fnd_cp_gsm_ipc.Unsubscribe(Null); \n          fnd_cp_opp_ipc.remove_all_subscribers; \n end;";
    // A PL/SQL block; its heading starts with unsub, so doSql runs it through the query branch,
    // and its result set is never read.
    if (!doSql(sqlStmt, "unsubscribe AQ's for Generic Cartridge services", dbconn, ui)) return false;
    ui.getUserInput("Press any key to continue.\n");

    // display the conflict resolution requests.
    sqlStmtHeader = "select requests to reset for conflict resolution";
    // Lists requests with queue method B, phase P and status I. Decode shows the description
    // followed by the program name in parentheses, or just the program name when the description
    // is null.
    sqlStmt = "SELECT distinct(R.Request_ID) \"Request ID\", \n" +
              "       Decode (R.Description,NULL, CP.User_Concurrent_Program_Name, \n" +
              "       R.Description||' ('||CP.User_Concurrent_Program_Name||')') \n" +
              "       \"Program\", \n" +
              "        U.user_name \"User\" \n" +
              "  FROM Fnd_Concurrent_Programs_vl CP, \n" +
              "       Fnd_User U, \n" +
              "       Fnd_Concurrent_Requests R, \n" +
              "       Fnd_Application A \n" +
              "WHERE  R.Queue_method_code = 'B' \n" +
              "  And  R.phase_code = 'P' \n" +
              "  And     R.Status_code ='I' \n" +
              "  And     A.application_id = CP.Application_ID \n" +
              "  And     CP.Application_ID = R.Program_Application_ID \n" +
              "  And     CP.Concurrent_Program_ID = R.Concurrent_Program_ID \n" +
              "  And     U.User_ID = R.Requested_By";
    int foundRequests = 0;
    doSql(sqlStmt,sqlStmtHeader,dbconn,ui);
    try {
      while (rs.next()) {
        foundRequests = 1;
        long reqid = rs.getLong(1);
        String crmprog =  rs.getString(2);
        String user = rs.getString(3);
        if (rs.isFirst()) {
          ui.displayResult("%-15s %-60s %-50s",
                           "Request Id","Program","Requested By");
          ui.displayResult("%-15s %-60s %-50s",
                           "---------------","------------------------------------------------------------",
                           "--------------------------------------------------");
        }
        ui.displayResult("%15d %-60s %-50s",reqid,crmprog,user);
      }
      rs.close();
    } catch (SQLException e) {
      ui.displayResult("Exception reporting results for  " +
                       sqlStmtHeader + ":  " + e.toString() + "\n");
      return false;
    }

    if (foundRequests == 0) {
      // no requests to modify
      ui.getUserInput("\nNo requests identified for conflict resolution, press any key to continue. \n");
    } else {
      ui.displayResult("\nThe requests listed above will to be reset for conflict resolution.\n"+
                       "Also the status of all conflict domains will be reset to allow requests \n"+
                       "to run. You must allow the utility to reset before diagnostics continue. \n");

      forminput = ui.getUserInput("Continue (Y) or exit this utility (N) \n");
      if (!"Y".equalsIgnoreCase(forminput)) {
        ui.displayResult("Exiting \n");
        return false;
      }
      // Moves requests of the listed kind (method B, phase P, status I) to status Q.
      sqlStmt = "UPDATE  Fnd_concurrent_requests \n"+
                "   SET  status_code = 'Q' \n"+
                " WHERE  Queue_method_code = 'B' and phase_code = 'P' and Status_code='I'\n" ;
      if (!doSql(sqlStmt,"Update FND_CONCURRENT_REQUESTS for conflict resolution",
          dbconn, ui))
        return false;
      ui.getUserInput("Press any key to continue.\n");

      // Clears runalone_flag on every domain where it is Y, not only on the domains of the listed
      // requests.
      sqlStmt = "UPDATE  Fnd_conflicts_domain \n"+
                "   Set  runalone_flag = 'N' \n"+
                " WHERE  runalone_flag = 'Y' \n" ;
      if (!doSql(sqlStmt,"Update FND_CONFLICTS_DOMAIN to update status of conflict domains",
          dbconn, ui))
        return false;
      ui.getUserInput("Press any key to continue.\n");
    }

    ui.displayResult("\nOrphaned Requests\n");
    sqlStmtHeader = "select orphaned requests";
    // Orphan candidates are requests with status R, T or W, except status T in phase I. The outer
    // join on oracle_session_id keeps requests without a live session and shows None for them.
    // Repeating Request is Scheduled when release_class_app_id plus release_class_id, with nulls
    // taken as 0, is nonzero.
    sqlStmt =
      "SELECT \tdistinct(R.Request_ID) \"Req ID\", \n" +
      "\t\tR.Parent_Request_Id \"Parent ID\", \n" +
      "\t\tDecode (R.Description,NULL, CP.User_Concurrent_Program_Name, \n" +
      "\t\tR.Description||'('|| CP.User_Concurrent_Program_Name||')') \"Program\", \n" +
      "\t\tU.user_name \"User\", \n" +
      "\t\tR.phase_code \"Phase\", \n" +
      "\t\tR.status_code \"Status\", \n" +
      "\t\tR.OS_PROCESS_ID \"OSPID\", \n" +
      "\t\tNVL(to_char(GVS.Audsid), 'None') \"Active Session\", \n" +
      "\t\tDECODE ((NVL(R.release_class_app_id,0))+ (NVL(R.release_class_id,0)),0,'Not Scheduled','Scheduled') \"Repeating Request\" \n" +
      " FROM\tFnd_Concurrent_Programs_vl CP, \n" +
      "\t\tFnd_User U, \n" +
      "\t\tFnd_Concurrent_Requests R, \n" +
      "\t\tFnd_Application A, \n" +
      "\t\tGV$Session GVS \n" +
      " WHERE\tA.application_id = CP.Application_ID \n" +
      "\tAnd \tCP.Application_ID = R.Program_Application_ID \n" +
      "\tAnd \tCP.Concurrent_Program_ID = R.Concurrent_Program_ID \n" +
      "\tAnd\tR.status_code IN ('R', 'T', 'W') \n" +
      " And NOT (R.status_code = 'T' and R.phase_code = 'I') \n" +
      "\tAnd\tU.User_ID = R.Requested_By \n" +
      "\tAnd\tGVS.Audsid(+) = R.oracle_session_id";
    int foundOrphans = 0;
    // Counts every listed row, including requests whose session is still alive, so it can be
    // compared with the count from the first orphan update.
    int orphansFound = 0;
    doSql(sqlStmt,sqlStmtHeader,dbconn,ui);
    try {
      while (rs.next()) {
        foundOrphans = 1;
        long reqid = rs.getLong(1);
        long preqid = rs.getLong(2);
        String crmprog =  rs.getString(3);
        String user = rs.getString(4);
        String phase = rs.getString(5);
        String status = rs.getString(6);
        long ospid = rs.getLong(7);
        String audsid = rs.getString(8);
        String repeating = rs.getString(9);
        if (rs.isFirst()) {
          ui.displayResult("%-15s %-15s %-60s %-50s %-6s %-6s %-15s %-15s",
                           "Request Id","Parent Req Id","Program","Requested by","Phase",
                           "Status", "PID", "Session", "Repeating");
          ui.displayResult("%-15s %-15s %-60s %-50s %-6s %-6s %-15s %-15s, %-20s",
                           "---------------","---------------","------------------------------------------------------------",
                           "--------------------------------------------------","------","------",
                           "---------------","---------------","--------------------");
        }
        // ospid is a long printed with %15s, which formats its string form.
        ui.displayResult("%15d %15d %-60s %-50s %-6s %-6s %15s %15s, %15s", reqid, preqid, crmprog, user,
                         phase, status, ospid, audsid, repeating);
        orphansFound = orphansFound + 1;
      }
      rs.close();
    } catch (SQLException e) {
      ui.displayResult("Exception reporting results for " +
                       sqlStmtHeader + ":  " + e.toString() + "\n");
      return false;
    }
    if (foundOrphans == 0) {
      // no orphans--don't update
      ui.getUserInput("\nNo Orphaned Requests identified, press any key to continue. \n");
    } else {
      ui.displayResult("\nThe Orphaned Requests listed above may still be running and should \n"+
                       "be terminated at the operating system level before attempting to restart \n"+
                       "the ICM. Once user confirms termination of os processes, requests not \n"+
                       "scheduled will be updated to phase_code completed (C) and status code \n"+
                       "terminated (X). Those on a schedule will remain in  phase_code \n"+
                       "running (R) and status_code terminating (T). Once ICM is restarted, scheduled \n"+
                       "orphans will be rescheduled and request status updated to phase_code C \n"+
                       "and status_code X. \n"+
                       "You must allow the utility to update before diagnostics continue. \n");
      forminput = ui.getUserInput("Continue (Y) or exit this utility (N) ");

      if (!"Y".equalsIgnoreCase(forminput)) {
        ui.displayResult("Exiting \n");
        return false;
      }
      // For unscheduled requests, where the release class sum is 0, it sets phase C and status X
      // and keeps completion_code. Scheduled requests keep their phase and get status T and
      // completion_code NOTRESCHEDULED. Example: release_class_app_id null and release_class_id 0
      // sum to 0, giving C and X. Only requests with no session, or a session missing from
      // GV$Session, are touched.
      sqlStmt = "UPDATE  Fnd_concurrent_requests \n" +
                "   Set  phase_code = DECODE (NVL(release_class_app_id, 0)+NVL(release_class_id,0),0, 'C', phase_code), \n" +
                "        status_code = DECODE (NVL(release_class_app_id, 0)+NVL(release_class_id,0),0, 'X', 'T'), \n" +
                "        completion_code = DECODE (NVL(release_class_app_id, 0)+NVL(release_class_id,0),0, completion_code, 'NOTRESCHEDULED') \n" +
                " WHERE  status_code in ('R', 'T', 'W') \n" +
                " and (oracle_session_id is null \n" +
                "      or oracle_session_id not in \n" +
                "     (select audsid from GV$Session)) \n";
      // On failure it pauses for a key before returning false; on success rowsUpd holds this
      // update's count, which the next test uses.
      if (!doSql(sqlStmt,"update FND_CONCURRENT_REQUESTS for orphan requests",dbconn,ui)) {ui.getUserInput("result false, press any key.\n"); return false;}
      // if fewer orphans were updated than found, some still have active sessions
      if (orphansFound - rowsUpd > 0) {
        // Example: 5 orphans listed and 3 updated give 5 - 3 = 2, so sessions still tied to
        // requests in status R, T or W are killed and the update below follows. If all 5 were
        // updated the difference is 0 and this whole block is skipped.
        if (! doSql("declare \n"+
                    "  sqlstmt varchar2(200); \n"+
                    "  cursor c1 is \n"+
                    "    select GVS.sid, GVS.serial# \n"+
                    "      from GV$Session GVS, Fnd_Concurrent_Requests R \n"+
                    "     where R.oracle_session_id = GVS.audsid \n"+
                    "       and R.status_code IN ('R', 'T', 'W'); \n"+
                    "begin \n"+
                    "          For c_rec in c1 LOOP \n"+
                    "          sqlstmt := 'ALTER SYSTEM KILL SESSION ''' || to_char(c_rec.sid) || ',' || to_char(c_rec.serial#) || ''''; \n"+
                    "          EXECUTE IMMEDIATE sqlstmt; \n"+
                    "          END LOOP; \n"+
                    "end;","kill active sessions of orphaned requests",dbconn,ui)) return false;
        // update the remaining orphaned requests
        sqlStmt = "UPDATE  Fnd_Concurrent_Requests \n"+
                  "   Set  phase_code = DECODE (NVL(release_class_app_id, 0)+NVL(release_class_id,0),0, 'C', phase_code), \n"+
                  "       status_code = DECODE (NVL(release_class_app_id, 0)+NVL(release_class_id,0),0, 'X', 'T'), \n"+
                  "   completion_code = DECODE (NVL(release_class_app_id, 0)+NVL(release_class_id,0),0, completion_code, 'NOTRESCHEDULED') \n"+
                  " WHERE  status_code in ('R', 'T', 'W') \n";
        // Unlike the first orphan update it has no session filter, so it applies the same Decode
        // rules to every request still in R, T or W, including scheduled ones already set to T.
        if (!doSql(sqlStmt,"update FND_CONCURRENT_REQUESTS for orphan requests with active sessions",dbconn,ui)) return false;
      }
      ui.getUserInput("Press any key to continue.\n");
    }

    // utility finished.
    ui.displayResult("Utility is now complete.  You may attempt to restart the Internal Concurrent Manager \n");
    // Reached only when every step above has finished or was skipped for having nothing to do.
    return true;
  } // end of execute

  // do a sql operation against the database and display the result.
  private boolean doSql( String sql, String heading, Connection dbconn,
                         CommandLineUI ui )
  // sql an executable statement; heading is its printable name.
  // a heading starting with "update" runs sql as an update, otherwise as a query.
  {
    // heading must be at least six characters or substring throws; its first six letters pick the
    // branch, compared ignoring case, so both update and Update take the update branch.
    String verb = heading.substring(0, 6);
    try {
      // Under JDBC, closing the previous statement also closes its result set, which is why
      // callers finish with rs before calling again.
      if (pStmt != null) pStmt.close();
    } catch (SQLException e) {
      ui.displayResult("Exception closing preparedStatment: " +e.toString());
      return false;
    }

    try {
      // The cast needs the connection to return an OraclePreparedStatement; a ClassCastException
      // would not be caught here, since only SQLException is handled.
      pStmt = (OraclePreparedStatement)dbconn.prepareStatement(sql);

      if ("update".equalsIgnoreCase(verb)) {
        // rowsUpd is overwritten only in this branch.
        rowsUpd = pStmt.executeUpdate();
        if ("update".equalsIgnoreCase(verb)) {
          ui.displayResult("Executed " + heading + ": "+ rowsUpd + " rows processed.\n");
        } else {
          ui.displayResult("Executed " + heading + ".\n");
        }
      } else {
        // rs is left open for the caller to read and close.
        rs = (OracleResultSet)pStmt.executeQuery();
        ui.displayResult("Executed " + heading + ".\n");
      }
    } catch (SQLException e) {
      // Any SQLException from preparing or running the statement is shown with its heading and
      // turned into false.
      ui.displayResult("Exception executing " + heading + ": " + e.toString());
      return false;
    }
    return true;
  }

  /**
   * Closes any statement still held when the object is collected; errors from that close are
   * ignored.
   */
  protected void finalize() throws Throwable{
    try{if (pStmt != null) pStmt.close();}
    catch(SQLException e){}
    super.finalize();
  }

} // end of CPClean
