package oracle.apps.fnd.wf.bes.util;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.jdbc.OracleCallableStatement;

/**
 * Helpers for switching database tracing on and off
 * through WF_DIAGNOSTICS_APPS.TRACE_UTIL.
 */
public class TraceUtils
{
   public static final String RCS_ID =
    "$Header: TraceUtils.java 120.0 2010/04/08 11:47:58 tracedev noship $";
   public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.util");

   //name of current class
   private static final String CLASS_PREFIX = TraceUtils.class.getName()+".";
   /**
    * validateTraceLevel accepts exactly the levels held here. Entries are Integer, so contains()
    * matches a new Integer by equals(). The list is public and mutable, so anything added at
    * runtime also becomes valid.
    */
   public static ArrayList traceLevels = new ArrayList();
   
   // accepted trace levels; -1 disables tracing
   static
   {
    // -1 must stay in the list: it is the level that performTracing treats as "disable".
    traceLevels.add(new Integer(-1));
    traceLevels.add(new Integer(1));
    traceLevels.add(new Integer(4));
    traceLevels.add(new Integer(8));
    traceLevels.add(new Integer(12));
    traceLevels.add(new Integer(10928));
    traceLevels.add(new Integer(10941));
    traceLevels.add(new Integer(10053));
   }
    
    //trace level statement
    private static final String TRACE_STMT = 
    "begin "+
      "  WF_DIAGNOSTICS_APPS.TRACE_UTIL "+
          " ("+ 
           "  p_current_TraceLevel => :1,"+
           " p_comp_id => :2,"+
           " p_trace_filename => :3," +
           " p_audsid => :4,"+
           " p_timestamp => :5 "+
           " );"+
           "end;";

      /**
       * This method performs the tracing and writes the info to the log file
       * To enable trace with the specified level, p_current_traceLevel >= 0
       * To disable trace, the value must be -1
       * @param dbcon valid database connection
       * @param level Trace Level
       * @param logger logger receiving the trace information
       * @param writerName name used as prefix of the log messages
       * @param compId component id passed to the trace API
       */
       public void  performTracing
       (
          java.sql.Connection dbcon,
          int level,
          Logger logger,
          String writerName,
          int compId
       )
       {
          String  methodName = CLASS_PREFIX +
           "performTracing(Connection, int, Logger, String, int)";
          OracleCallableStatement stmt = null;
          String traceFileName = null;
          int sessionId = 0;
          String timestamp = null;
          String flag = null;
          // The flag only labels the log line. The level itself is passed to TRACE_UTIL unchanged.
          if ( level == -1 )
          {
             flag = "DISABLE";
          }
          else
          {
            flag = "ENABLE";
          }
          logger.write(methodName, writerName+"'s current trace level is -> "+
          String.valueOf(level)+" and the Trace Flag is -> "+flag, Logger.STATEMENT);
          try
          {
            // The cast needs an Oracle JDBC connection. Any other driver throws
            // ClassCastException, which the SQLException handler below does not catch.
            stmt = (OracleCallableStatement)
              dbcon.prepareCall(TRACE_STMT);
            stmt.setInt(1, level);
            stmt.setInt(2,compId);
              // Binds 3 to 5 are OUT parameters and are read back only after executeUpdate
              // succeeds.
              stmt.registerOutParameter(3, Types.VARCHAR);
              stmt.registerOutParameter(4, Types.INTEGER);
            stmt.registerOutParameter(5, Types.VARCHAR);
            stmt.executeUpdate();
            traceFileName = stmt.getString(3);
            sessionId = stmt.getInt(4);
            timestamp = stmt.getString(5);
            logger.write(methodName, writerName+"'s Trace file name -> "+traceFileName+", "+
         "session id value -> "+sessionId+" "+ "and timestamp(YYYYMMDDHH24MISS) -> "+timestamp, Logger.STATEMENT);
          }catch(java.sql.SQLException e)
          {
        // SQL failures are logged at level 4 and swallowed, so the caller gets no sign that
        // tracing was not switched.
        logger.write(methodName, writerName+ "Exception occured while executing the "+
          "PLSQL API WF_DIAGNOSTICS_APPS.TRACE_UTIL -> "+e.toString(), Logger.EXCEPTION);
          }
          finally
          {
             // A failure while closing is ignored so it cannot replace the outcome already logged.
             try
             {
               if(stmt != null)
               {
                stmt.close();
               }
             }
             catch (SQLException  e)
             {}
       }
       }

    public static boolean validateTraceLevel(String traceLevel)
    {
     int level = -1;
     try
    {
       // A missing level counts as valid.
       if (traceLevel == null)
       {
           return true;
       }
     // Text that does not parse ("", " 4", "abc") gives false through the catch. A parsable level
     // outside the list, such as "2", also gives false.
     level = Integer.parseInt(traceLevel);
       if(traceLevels.contains(new Integer(level)))
       {
           return true;
       }
       else
       {
           return false;
       }
    }
    catch(NumberFormatException e)
    {
      return false;
    }
    }
}
