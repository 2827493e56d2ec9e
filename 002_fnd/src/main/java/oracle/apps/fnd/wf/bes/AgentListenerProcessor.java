package oracle.apps.fnd.wf.bes;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.cp.gsc.ProcessorException;
import oracle.apps.fnd.cp.gsc.SvcComponentProcessor;
import oracle.apps.fnd.wf.bes.util.TraceUtils;
import oracle.jdbc.OracleCallableStatement;

/************************************************************************
**       Service component processor that listens on the component's
**       inbound agent by calling WF_EVENT.LISTEN().
**
**       The read timeout, error count, message count, navigation
**       threshold and SQL trace level are taken from the component
**       parameters.
**
***************************************************************************/
public class AgentListenerProcessor extends SvcComponentProcessor
{
  // RCS
  public static final String RCS_ID = "$Header: AgentListenerProcessor.java 120.2 2010/04/08 12:01:09 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");


  //Class prefix used for log messages.
  private static final String CLASS_PREFIX =
    AgentListenerProcessor.class.getName() + ".";

  // Parameters for read() - user configurable inputs are set in init()
  private int   mReadTimeOut= 0;                 // 0 = Forever in seconds
  private int   mMaxMessageCount = 500;           // max message to get
  private int   mMaxErrorCount = 10;             // max consecutive errors
  private int   mNavigationThreshold= 0;
  // SQL Trace Implementation
  private int   mTraceLevel = -1;      //Current trace level
  private int   mPrevTraceLevel = -1;  //Previous trace level
  private String mTraceLevelStr = null;

  TraceUtils    mTraceUtilsObj = null;       //Reference to TraceUtilsObject

  private String mcompName =null;
  private int    mcompId =0;


  /**
  * Init and set Parameters (user configurable)
  */
  protected void init() throws ProcessorException
  {
    final String methodName=  CLASS_PREFIX + "init()";
    final int INDX = 0;

    mTraceUtilsObj = new TraceUtils(); //instantiate a TraceUtils Obj

    getLogger().write(methodName,"BEGIN: Initialization Agent Listener Processor",
                      Logger.PROCEDURE);

    // Get Component details
    mcompName = getComponent().getEO().getComponentName();
    mcompId = getComponent().getEO().getComponentId();
    // Get the param values
    // Wait some time for Reads, then return if none (default)
    // Wait 0 seconds means wait forever
    try {
      // Integer.parseInt throws NumberFormatException for a missing (null) or non-numeric
      // parameter, so in both cases the field keeps its default. This is 0 here, meaning wait
      // forever.
      mReadTimeOut = Integer.parseInt(
         getComponent().getParameters().getProperty("PROCESSOR_READ_TIMEOUT"));
    }
    catch (NumberFormatException e) {
      getLogger().write(methodName,
                        "Defaulting readWait to "+ mReadTimeOut,
                        Logger.EXCEPTION);
    }

    // Max Error Count
    try {
      // A missing or non-numeric value keeps the default of 10. listen() throws once
      // WF_EVENT.LISTEN reports exactly this many errors.
      this.mMaxErrorCount=
           Integer.parseInt(
             getComponent().getParameters().getProperty("PROCESSOR_MAX_ERROR_COUNT"));
    }
    catch (NumberFormatException e) {
      getLogger().write(methodName,
                        "Defaulting MaxErrorCount to " + mMaxErrorCount,
                        Logger.EXCEPTION);
    }


    // Max Message Count
    try {
      // A missing or non-numeric value keeps the default of 500. The value is passed IN through
      // bind 6, which also returns the processed count.
      this.mMaxMessageCount =
        Integer.parseInt(
          getComponent().getParameters().getProperty("LISTENER_PROCESS_EVT_COUNT"));
    }
    catch (NumberFormatException e) {
      getLogger().write(methodName,
                        "Defaulting MaxMessageCount to "+mMaxMessageCount,
                        Logger.EXCEPTION);
    }

    // Navigation threshold
    try {
      // A missing or non-numeric value keeps the default threshold of 0.
      mNavigationThreshold =
           Integer.parseInt(
             getComponent().getParameters().getProperty(
               "NAVIGATION_RESET_THRESHOLD"));
    }
    catch (NumberFormatException e) {
      getLogger().write(methodName,
                        getComponent().getEO().getComponentName()
                        +"'s defaulting Navigation Reset Threshold to "
                        +mNavigationThreshold, Logger.EXCEPTION);
    }


    //Retrieve the SQL_Trace_Level Parameter
    String slevel = getComponent().getParameters().getProperty(
                          "SQL_TRACE_LEVEL","-1");

    if(slevel != "-1" )
    {
      //Found a SQL_TRACE_LEVEL entry in the component setup
      if( TraceUtils.validateTraceLevel(slevel) )
      {
        //Its a valid Trace Level
        mTraceLevel = Integer.parseInt(slevel);
      }

      else
      {
        //Invalid SQL_TRACE_LEVEL entry; Log it and default to -1

        getLogger().write(methodName,mcompName+"'s SQL Trace level value {"+slevel+
                          "} is not valid, "+"setting to default value ->"+
                          " -1(TRACE OFF)",
                          Logger.STATEMENT);
        mTraceLevel =  -1;
      }
    }
    // Previous and current start equal, so the first read() traces only when a level other than -1
    // was configured.
    mPrevTraceLevel = mTraceLevel;

  }

  /**
  * Listens on the inbound agent; returns Boolean.TRUE when messages
  * were processed, null otherwise.
  */
  protected Object read()
    throws ProcessorException
  {
    final String methodName= CLASS_PREFIX + "read()";

    Object obj;
    getLogger().write(methodName,"BEGIN",Logger.PROCEDURE);

    int listenerStatus= 0;
    String agentName =  getComponent().getEO().getInboundAgentName();
    // Tracing runs while either level is on. A change from 5 back to -1 still calls performTracing
    // once, with -1.
    if (   (mTraceLevel!=-1)
        || (mPrevTraceLevel!=-1)
       )
    {
      //Log Trace level change
      getLogger().write(methodName,mcompName+"'s previous Trace level -> "
                         +mPrevTraceLevel+
                        ", current Trace level -> "+ mTraceLevel,
                        Logger.STATEMENT);
       mTraceUtilsObj.performTracing(getWorkflowContext().getJDBCConnection(),
                                     mTraceLevel, getLogger(), mcompName,mcompId);

    } //end of if of processing for SQL Trace parameter
    // After this, a level that stays -1 skips performTracing on every later read.
    mPrevTraceLevel = mTraceLevel;  //Update previous to current trace level



    String correlationId = getComponent().getEO().getCorrelationId() ; // passed to WF_EVENT.listen

    int processedMessageCount = 0;

    try
    {
      // listenerStatus is the number of messages processed

      listenerStatus  = listen(
                            getWorkflowContext().getJDBCConnection(),
                            agentName,
                            mReadTimeOut,
                            correlationId,
                            mMaxErrorCount,
                            mMaxMessageCount,
                            mNavigationThreshold
                          );
      getLogger().write( methodName,"Successfully listened from "+agentName,
                        Logger.EXCEPTION);
    }
    catch (ProcessorException e)
    {
      String errorMsg= mMaxErrorCount+"consecutive errors occurred";
      getLogger().write( methodName,
                        errorMsg, Logger.ERROR);
      // Suspend processor
      setMaxErrorCount(1);
      throw new ProcessorException(errorMsg);
    }
    catch (SQLException e)
    {
      String msg = "Could not executeUpdate() on " +
                     LISTEN_STMT + " -> " + e;
      getLogger().write( methodName, msg, Logger.ERROR);
      // Suspend processor ;unless this is WF_ERROR.
      if (!agentName.equals("WF_ERROR"))
        setMaxErrorCount(1);

      throw new ProcessorException(msg);
    }

    // listenerStatus is OUT bind 6 of WF_EVENT.LISTEN. A count above 0 returns TRUE; zero or a
    // negative count returns null.
    if (listenerStatus > 0)
    {
      return Boolean.TRUE;
    }

    return null;

  } // END read()


   /**
   * Sets the navigation parameters and calls WF_EVENT.LISTEN on the agent.
   * Returns the processed message count.
   */
  private   int listen(
                              Connection con,
                              String agentName,
                              int readTimeOut,
                              String correlationId,
                              int maxErrorCount,
                              int maxMessageCount,
                              int navigationThreshold
                              )
    throws SQLException, ProcessorException
  {
    final String methodName= CLASS_PREFIX + "listen()";
    OracleCallableStatement stmt = null;
    int status = 0;
    int errorCount = 0;

    try
    {
      // Binds follow the :1 to :7 placeholders in LISTEN_STMT. The agent name is bound twice, once
      // for setNavigationParams and once as the listening agent.
      stmt = (OracleCallableStatement)con.prepareCall(LISTEN_STMT);
      // IN agentName
      stmt.setString(1, agentName);
      // IN threshold
      stmt.setInt(2,navigationThreshold);
      // IN consumer
      stmt.setString(3, agentName);
      // IN timeOut
      stmt.setInt(4,readTimeOut);
      // IN correlationId
      stmt.setString(5,correlationId);
      // IN message count
      stmt.setInt(6,maxMessageCount);
      // IN max error count
      stmt.setInt(7,maxErrorCount);
      // IN/OUT status
      stmt.registerOutParameter(6,java.sql.Types.INTEGER);
      // IN/OUT errorCount
      stmt.registerOutParameter(7,java.sql.Types.INTEGER);

      // Binds 6 and 7 are IN/OUT. They carry the message and error limits in and return the
      // processed count and the error count.
      stmt.executeUpdate();

      status = stmt.getInt(6);
      errorCount = stmt.getInt(7);
      if (mIsLogEnabled[4])
      {
        getLogger().write(methodName,"WF_EVENT.listen returned processed count: "
                                      + status
                                      + ", error count: " + errorCount,
                          Logger.EXCEPTION);
      }

      // We reached the max error count and we need to Error...
      if (errorCount == maxErrorCount)
      {
        // Only an exact match with maxErrorCount throws. read() catches this, logs it and rethrows
        // a new ProcessorException.
        throw new ProcessorException("Max Number of Error occurred");
      }
    }
    finally
    {
      // Close the cursor
      try
      {
        // A close failure is swallowed so it cannot replace the exception already in flight or the
        // returned status.
        if (stmt != null)
          stmt.close();
      }
      catch(SQLException close_exception)
      {
      }
    }
    return status;
  } // END listen()


  /**
   * Both calls run in one anonymous PL/SQL block, so the navigation parameters are set on the same
   * session right before LISTEN. The dequeue condition is always null.
   */
  private static final String LISTEN_STMT =
    "begin"+
    "   WF_EVENT.setNavigationParams"+
    "  (  p_agentName => :1, "+
    "p_navigationThreshold => :2"+
    "  );"+
    "  WF_EVENT.LISTEN" +
    "  (  p_agent_name => :3, "+
    "p_wait => :4, "+
    "p_correlation => :5, "+
    "p_deq_condition => null, "+
    "p_message_count => :6, "+
    "p_max_error_count => :7"+
    "  );"+
    "end;";

  /**
  * Refresh Processor
  */
  protected void refresh() throws ProcessorException
  {
    final String methodName=  CLASS_PREFIX + "refresh()";
    final int INDX = 0;
    // The reread level takes effect on the next read(), which compares it with mPrevTraceLevel. An
    // invalid value leaves the previous level in force.
    mTraceLevelStr = getComponent().getParameters().getProperty(
                          "SQL_TRACE_LEVEL","-1");

    getLogger().write(methodName,mcompName+"'s SQL_TRACE_LEVEL parameter "
                       +"new value ->"+mTraceLevelStr, Logger.STATEMENT);
    if (mTraceLevelStr !="-1" )
    {
      //New trace level has been set
      if( TraceUtils.validateTraceLevel(mTraceLevelStr) )
      {
        //Its a valid SQL Trace Level
        mTraceLevel = Integer.parseInt(mTraceLevelStr);
      }

      else
      {
        // Invalid SQL Trace Level entry
        getLogger().write(methodName,mcompName+
                       "'s current TRACE LEVEL parameter value {"+
                        mTraceLevelStr +"} is not valid."+
                       "Setting the SQL Trace level value to its previous value ->"+
                        mPrevTraceLevel,
                        Logger.STATEMENT);
        //set to previous value
        mTraceLevel =  mPrevTraceLevel;
      }
    }


  }
}
