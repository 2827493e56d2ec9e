/*
 * Runs dashboard refresh jobs over a JDBC connection supplied by the caller, chosen by an integer
 * action code. Three codes go to Java collectors: web component status, node performance data and
 * instance performance data. Every other code is turned by getQuery into an anonymous PL/SQL block
 * naming a procedure in the fnd_oam_collection package, which is executed once through a
 * CallableStatement. Caught failures are logged and rethrown as SystemMetricException carrying
 * only their message. The connection is not closed by this code.
 */
package oracle.apps.fnd.oam.bobj.systems;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.oam.concprogs.dashboard.PerfDataCollector;
import oracle.apps.fnd.oam.concprogs.dashboard.WebComponentsStatus;
import oracle.apps.fnd.oam.concprogs.dashboard.WebComponentsStatusException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class SystemMetricActions
{
   public static final String RCS_ID = "$Header: SystemMetricActions.java 120.1 2005/08/18 23:04:44 devuser noship $";

   /**
    * Package prefix that getQuery places between "begin " and the procedure name.
    */
   private static final String PKG = "fnd_oam_collection";
   private static final boolean DEBUG = false;

   //--------------- ACTION CODES ---------------
   public static final int A_REFRESH_ALL                   = 0;
   /**
    * Codes 1 and 2 are not defined, so refreshAction(conn, 1) reaches getQuery's default case and
    * throws "Undefined Action: 1".
    */
   public static final int A_REFRESH_ACTIVITY              = 3;
   public static final int A_REFRESH_CONFIG_CHANGES        = 4;
   public static final int A_REFRESH_THROUGHPUT            = 5;
   public static final int A_REFRESH_EXCEPTIONS_SUMMARY    = 6;
   public static final int A_REFRESH_APP_SYS_STATUS        = 7;
   public static final int A_REFRESH_MISCELLANEOUS         = 8;
   public static final int A_REFRESH_USER_ALERTS_SUMMARY   = 9;

   // Performance data refresh actions
   public static final int A_REFRESH_PERF_NODE             = 10;
   public static final int A_REFRESH_PERF_INST             = 11;

   public static void refreshAction(Connection aConnection, int aRefreshAction)
      throws SystemMetricException
   {
      // This branch runs before getQuery is consulted, so code 8 calls the Java web-status refresh
      // rather than the refresh_miscellaneous block that getQuery builds for the same code.
      if (aRefreshAction == A_REFRESH_MISCELLANEOUS)
      {
         try
         {
            Logger.println("Refreshing Web Components Status ... ", 1);
            WebComponentsStatus.refreshWebComponentsStatus(aConnection);
            Logger.println("Refreshing Web Components Status ... DONE", 1);
         } catch (WebComponentsStatusException e) {
            Logger.println(e, 1);
            throw new SystemMetricException(e.getMessage());
         }
      }

      else if (aRefreshAction == A_REFRESH_PERF_NODE)
      {
         try
         {  
            Logger.println("Refreshing performance data for application tier nodes ... ", 1);
            PerfDataCollector.collectAllForNode(aConnection);
            Logger.println("Refreshing performance data for application tier nodes ...DONE ", 1);
         } catch (SQLException e) {
            Logger.println(e, 1);
            throw new SystemMetricException(e.getMessage());
         }
      }

      else if (aRefreshAction == A_REFRESH_PERF_INST)
      {
         try {
            Logger.println("Refreshing performance data for database instances ... ", 1);
            PerfDataCollector.collectAllForInst(aConnection);
            Logger.println("Refreshing performance data for database instances ... DONE", 1);
         } catch (SQLException e) {
            Logger.println(e, 1);
            throw new SystemMetricException(e.getMessage());
         }
      }

      else
      {
         String aQuery = getQuery(aRefreshAction);
         // The log line is written before the null check, so an undefined code logs "ABOUT TO
         // EXECUTE: null" and then throws.
         Logger.println("ABOUT TO EXECUTE: " + aQuery, 1);
         if (JavaUtil.isNullOrEmpty(aQuery))
            throw new SystemMetricException("Undefined Action: " + aRefreshAction);

         try
         {
            CallableStatement aCallStmt = aConnection.prepareCall(aQuery);
            aCallStmt.execute();
            aCallStmt.close();
         } catch (SQLException e) {
            Logger.println(e, 1);
            throw new SystemMetricException(e.getMessage());
         }
      }
   }

   public static void initDashboardCollection(Connection aConnection)
      throws SystemMetricException
   {
      try
      {
         // Runs one fixed PL/SQL call, independent of any action code.
         CallableStatement aCallStmt = aConnection.prepareCall("begin fnd_oam_collection.submit_col_req_conditional; end;");
         aCallStmt.execute();
         aCallStmt.close();
         Logger.println("Done initializing Dashboard Collection,", 3);
      } catch (SQLException e) {
         Logger.println("Error during initDashboardCollection.", 3);
         Logger.println(e, 3);
         throw new SystemMetricException(e.getMessage());
      }
   }

   // Build up the PL/SQL block for the given action, or null if the action is undefined
   private static String getQuery(int aRefreshAction)
   {
      // For code 5 the steps build "begin fnd_oam_collection.refresh_throughput; end;".
      String aQuery = "begin ";
      aQuery = aQuery + PKG + ".";
      switch (aRefreshAction)
      {
         case A_REFRESH_ALL:
            aQuery = aQuery + "refresh_all;";
            break;
         case A_REFRESH_ACTIVITY:
            aQuery = aQuery + "refresh_activity;";
            break;
         case A_REFRESH_CONFIG_CHANGES:
            aQuery = aQuery + "refresh_config_changes;";
            break;
         case A_REFRESH_THROUGHPUT:
            aQuery = aQuery + "refresh_throughput;";
            break;
         case A_REFRESH_EXCEPTIONS_SUMMARY:
            aQuery = aQuery + "refresh_exceptions_summary;";
            break;
         case A_REFRESH_APP_SYS_STATUS:
            aQuery = aQuery + "refresh_app_sys_status;";
            break;
         case A_REFRESH_MISCELLANEOUS:
            aQuery = aQuery + "refresh_miscellaneous;";
            break;
         case A_REFRESH_USER_ALERTS_SUMMARY:
            aQuery = aQuery + "refresh_user_alerts_summary;";
            break;
         default:
            // A null result is the signal refreshAction uses to reject the code.
            aQuery = null;
      }

      // Without this guard, a null query would be concatenated into the string "null end;" and
      // would no longer read as undefined.
      if (!JavaUtil.isNullOrEmpty(aQuery))
         aQuery = aQuery + " end;";
      return aQuery;
   }
}
