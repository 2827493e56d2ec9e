/*
 * Recomputes business-flow metrics in the database and then rebuilds the business-flow XML model,
 * as a concurrent request. runProgram logs the request parameters and calls refreshMetrics, which
 * runs a PL/SQL procedure and commits. It then calls Bflow.refreshXMLModel for the requesting user
 * and records a NORMAL or ERROR completion. The connection comes from the request context and is
 * released on every path. main runs only the metric refresh over its own JDBC connection, logging
 * to standard output.
 */
package oracle.apps.fnd.oam.concprogs.bizflow.refresh;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.ReqCompletion;
import oracle.apps.fnd.oam.bizflow.bobj.Bflow;
import oracle.apps.fnd.oam.bizflow.bobj.BflowException;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;
import oracle.jdbc.OracleDriver;

public class BflowRollupInfoRefresherProgram implements JavaConcurrentProgram
{
    public static final String RCS_ID = "$Header: BflowRollupInfoRefresherProgram.java 120.4 2008/01/10 14:14:49 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.concprogs.kbf.refresh.BflowRollupInfoRefresherProgram");
    
    public BflowRollupInfoRefresherProgram()
    {
    }
    
    /**
     * Metrics are committed before the model is rebuilt, so a failure in refreshXMLModel leaves
     * the new metrics in place while the request ends in ERROR.
     */
    public void runProgram (CpContext cpcontext) 
    {
        Connection conn             = cpcontext.getJDBCConnection();
        ParameterList cmdLineParams = cpcontext.getParameterList();
        ReqCompletion  reqCompletion = cpcontext.getReqCompletion();
        try 
        {
            //Write to log file
            LogFile err = cpcontext.getLogFile();
            AppsLog PRINT_STACK=(AppsLog)cpcontext.getLog();;
            cpcontext.getEnvStore();
            Hashtable paramsTable = new Hashtable(10);
            NameValueType type;
            String typeName;
            String valueName;
            // Each parameter is logged at level 3 as name: value; a parameter with an empty or
            // null value is logged but not put in paramsTable.
            while (cmdLineParams.hasMoreElements()) 
            {
                type = cmdLineParams.nextParameter();
                typeName = type.getName();
                valueName = type.getValue();
                debugLog(typeName + ": " + valueName, err, 3);
                if (valueName != null && valueName.length() > 0) 
                {
                    paramsTable.put(typeName, valueName);
                }
            }

            //Refresh the metric data
            refreshMetrics(conn, err);
            try 
            {
                // A BflowException is logged at level 6 and rethrown, so the outer handler marks
                // the request as failed.
                Bflow.refreshXMLModel(conn, null, cpcontext.getUserId());
            } 
            catch (BflowException xmle) 
            {
                Logger.print_stack_trace(xmle);
                debugLog("Error during refreshing XML model: " + xmle.getMessage(), err, 6);
                throw xmle;
            }

            reqCompletion.setCompletion(ReqCompletion.NORMAL, "Key Business Flows health indicators computed and rolled up successfully.");
        }
        catch (Exception e){
                Logger.print_stack_trace(e);
                reqCompletion.setCompletion (ReqCompletion.ERROR, e.toString());
                return;
        }
        catch (Throwable e) 
        {
                Logger.print_stack_trace(e);
                reqCompletion.setCompletion (ReqCompletion.ERROR, e.toString());
                return;
        }
        finally 
        {
            cpcontext.releaseJDBCConnection();
        }
    }
    
    /**
     * Autocommit is switched off so that the commit below covers the call. That commit sits in the
     * finally block, so it runs after execute whether or not the call succeeded. Any SQLException,
     * from execute or from commit, is logged at level 4, a rollback is attempted, and the caught
     * exception is rethrown.
     */
    private void refreshMetrics(Connection conn, LogFile err) throws SQLException 
    {   
        String refreshStatement = "BEGIN fnd_oam_bf_util.refresh_metrics; END;";   
        try 
        {
            CallableStatement cstmt     = null;     
            try 
            {
                conn.setAutoCommit(false);
                cstmt = conn.prepareCall(refreshStatement);
                cstmt.execute();
            } 
            finally 
            {       
                try 
                {
                    if (cstmt != null){
                        cstmt.close();
                    }
                } 
                catch (Exception e) {}
                
                conn.commit();
            }
        } 
        catch  (SQLException sqle)
        {
            debugLog("Error while refreshing metrics: " + sqle.getMessage(), err, 4);
            try 
            {
                debugLog("Rolling back ... ", err, 4);
                conn.rollback();
                debugLog("Rolled back ... ", err, 4);           
            }
            catch (SQLException rbexc)
            {
                debugLog("Error while rolling back: " + rbexc.getMessage(), err, 4);
            }           
            throw sqle;
        }
    }
    
    
    /**
     * With a null LogFile, as main passes, the message goes to standard output prefixed with the
     * class name instead of to the request log.
     */
    private static void debugLog(String message, LogFile err, int level) 
    {     
        if (err != null)
            err.writeln(message, level);
        else
            Logger.systemOutPrintln("BflowRollupInfoRefresherProgram: " + message);
    }
    
    /**
     * Runs refreshMetrics outside the concurrent manager with no log file; any failure is only
     * printed as a stack trace.
     */
    public static void main(String[] args) {
        String url = "jdbc:oracle:thin:@dbhost.example:1551:oam1159";
        
        try
        {
        Class.forName ("oracle.jdbc.OracleDriver");
        }
        catch (ClassNotFoundException e)
        {
            Logger.print_stack_trace(e);
        }
        
        try
        {
            DriverManager.registerDriver (new OracleDriver());
            Connection conn = DriverManager.getConnection (url, "apps", "<password>");
            BflowRollupInfoRefresherProgram obj = new BflowRollupInfoRefresherProgram();
            Logger.systemOutPrintln("Refreshing ... ");
            obj.refreshMetrics(conn, null);
            Logger.systemOutPrintln("Refreshing ... DONE");
            
            conn.close();
        }
        catch (Exception e)
        {
            Logger.print_stack_trace(e);
        }
    }
}
