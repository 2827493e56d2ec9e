package oracle.apps.fnd.wf.bes;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.WFAgent;
import oracle.apps.fnd.wf.WFEvent;
import oracle.apps.fnd.wf.bes.server.AgentEO;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.sql.CLOB;

/**
 * Queue Handler for pl/sql queues.  This class handles dequeuing events
 * from a pl/sql queue adapter.
 *
 */
public class PLSQLQueueHandler implements QueueHandlerInterface {

    /**
     * CVS Version Identifier.
     * This String is recorded in each compiled file.
     */
    public static final String RCS_ID =
               "$Header: PLSQLQueueHandler.java 120.3 2011/08/08 13:34:34 dgreen ship $";

    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

    /**
     * Used as a prefix when building method labels.
     */
    private static final String CLASS_PREFIX =
                                 PLSQLQueueHandler.class.getName() + ".";

    // Connection.
    private Connection mConnection = null;

    // Log.
    private Log mLog = null;

    // Log identifier.
    private String mUniqueLogId = null;

    // Enqueue statement.
    private OracleCallableStatement mEnqueueCallableStatement = null;

    // Dequeue statement.
    private OracleCallableStatement mDequeueCallableStatement = null;

    // Read wait timeout length.
    private int mReadWaitTime;

    // Agent.
    private AgentEO mAgent = null;

    // Queue correlation id
    private String mCorrelationId;

    //Queue correlation id set status
    private boolean mCorrelationIdSet = false;

    // event data from last dequeued wfEvent
    private CLOB mLastDequeuedEventData = null;

    //Work with CLOB Reference during the Queue Read Operation
    private boolean mDeferEvtDataRead = false;


  /**
   * Return a String representation of this PLSQLQueueHandler object.
   *
   * @return The String representation of this PLSQLQueueHandler object.
   */
    public final String toString() {
        // Lists only the connection, log, statements and agent. The correlation id, timeout and
        // deferral flag are not shown.
        return new StringBuffer().append("PLSQLQueueHandler").append
               ("{").append("mConnection=" + mConnection
               ).append(",").append("mLog=" + mLog
               ).append(",").append("mEnqueueCallableStatement=" +
                                    mEnqueueCallableStatement
               ).append(",").append("mDequeueCallableStatement=" +
                                    mDequeueCallableStatement
               ).append(",").append("mAgent=" + mAgent).append("}").toString();
    }

    /**
     * The handler cannot be used until init runs, because the log, connection and agent stay null
     * until then.
     */
    public PLSQLQueueHandler() {
    }


    /**
    * This method is called to allow this Queue Handler to initialize.
    * The parameters must contain the read wait timeout (readTimeoutKey);
    * the correlation id (correlationIdKey) and the deferred event data
    * read flag (deferEvtDataRead) are optional.
    *
    * @param conn  a sql Connection object to be used for this queue
    * @param agent  a AgentEO object containing agent info
    * @param log  a Log object to log messages for this queue handler
    * @param identifier  a String identifier for this Queue Handler's log entries
    * @param parameters  a set of properties that can be used by the Queue
    * Handler for additional parameters
    * @throws QueueHandlerException
     */
    public void init(Connection conn, AgentEO agent, Log log, String identifier,
    Properties parameters) throws QueueHandlerException {

        final String INIT_METHOD = "init()";

        mConnection = conn;
        mLog = log;
        mUniqueLogId = identifier;
        mAgent = agent;

        // see if there's a read wait timeout in the parameters
        String readTimeStr = null;
        // parameters must not be null. readTimeoutKey is the only required entry.
        readTimeStr = parameters.getProperty("readTimeoutKey");

        if (readTimeStr == null) {
            String lMessage = "Read wait timeout value must be passed.";
            mLog.write(this, INIT_METHOD + " :" + lMessage, Log.UNEXPECTED);
            throw new QueueHandlerException(lMessage);
        }

        try {
            // For example, "30" gives 30, while " 30" or "30s" is rejected. The value is bound
            // only when the dequeue statement is prepared. A later change takes effect only after
            // a failure has discarded that statement.
            mReadWaitTime = Integer.parseInt(readTimeStr);
        } catch (NumberFormatException e) {
            String lMessage = "Read wait timeout value must be a number.";
            mLog.write(this, INIT_METHOD + " :" + lMessage, Log.UNEXPECTED);
            throw new QueueHandlerException(lMessage);
        }

        //set the correlation id from the properties
        mCorrelationId = parameters.getProperty("correlationIdKey");
        //see if Queue Handler operates with CLOB References.
        String deferCLOBRead = parameters.getProperty("deferEvtDataRead");
        // Only "Y", in any case, enables deferral. A missing or any other value leaves it off.
        mDeferEvtDataRead = (deferCLOBRead!=null) && deferCLOBRead.equalsIgnoreCase("Y");

     }

    /**
    * This method provides a new correlation id to be set on the queue
    *
    * @param pCorrelationId the correlation id
    */
    public void setCorrelationId(String pCorrelationId) {
       this.mCorrelationId = pCorrelationId;
       // apply the new correlation on the next dequeue
       this.mCorrelationIdSet = false;
    }

    /**
     * This method dequeues a BusinessEvent from the queue it's responsible
     * for and returns a BusinessEvent object representation.   If there are
     * not messages to dequeue after the specified timeout, it returns null.
     * This method is basically a dequeue() call to the database.
     *
     * @param none
     * @return a new instance of an object that extends BusinessEvent with
     * all of its data filled in.
     * @throws QueueHandlerException
     */
    public BusinessEvent dequeue() throws QueueHandlerException {

        final String MY_UNIQUE_ID = null;
        final String DEQUEUE_METHOD = "dequeue()";
        BusinessEvent lEvent = null;
        StringBuffer lMessage;
        WFEvent evt = null;

        mLog.write(this, DEQUEUE_METHOD + " :" + "BEGIN", Log.PROCEDURE);

        // The dequeue statement is prepared once and reused. It is set back to null after a
        // failure, so the next call prepares it again.
        if (mDequeueCallableStatement == null) {
            //prepare Dequeue statement.
            prepareDequeueStatement();
        }

        // The correlation is sent before the first dequeue and again after each setCorrelationId.
        // A null correlation is sent as well. The flag becomes true only after a successful call,
        // so a failed set is retried on the next dequeue.
        if(!mCorrelationIdSet){
          //updateCorrelation into wf_event package
          updateCorrelation(mConnection, mCorrelationId);
        }


        String lProcedureName = null;

        lMessage = null;

        //Clear the last dequeued message event data contents
        mLastDequeuedEventData = null;

        // The cache was cleared before this call, so a timeout or an error below leaves
        // getEventData() returning null rather than the previous event's data.
        try {
            mDequeueCallableStatement.execute();

            // If the event comes back null, there weren't any
            // messages to dequeue and we timed out.
            evt = (WFEvent)mDequeueCallableStatement.getORAData(2 ,
                                                 new WFEvent());

        } catch (SQLException e) {
            lMessage = new StringBuffer().append(
                    "Could not execute() the CallableStatement or retrieve OUT parameter -> ").append(
                    e);
            mLog.write(this, DEQUEUE_METHOD + " :" + lMessage.toString(),
                       Log.ERROR);

            // The failed statement is closed and dropped, so the next dequeue prepares a new one
            // with the agent's current values.
            try {
                if (mDequeueCallableStatement != null)
                    mDequeueCallableStatement.close();
            } catch (SQLException sqle) {
                // Gobble any inner exceptions.
            } finally {
                mDequeueCallableStatement = null;
            }

            throw new QueueHandlerException(lMessage.toString());
        }

        //If read timed out, the evt will return null
        if(evt == null) {
            // A timeout is not an error: it is logged at the lowest level and returns null.
            lMessage =
                    new StringBuffer().append("Read timed out.");
            mLog.write(this, DEQUEUE_METHOD + " :" + lMessage.toString(),
                       Log.STATEMENT);
            return null;
        }

        //Cache the reference of Event Data CLOB after Read Event.
        mLog.write(this, DEQUEUE_METHOD +" :" +"Caching the Event Data CLOB Reference in Queue Handler", Log.STATEMENT);
          try{
              // The CLOB reference is cached even when deferral is off, so getEventData always
              // reflects the last event read.
              mLastDequeuedEventData = evt.getEventData();
          } catch(SQLException e){
                lMessage =
                        new StringBuffer().append("Could not Retrieve the Event Data from wfEvent ->").append
                        (e);
                mLog.write(this, DEQUEUE_METHOD + " :" + lMessage.toString(),
                           Log.UNEXPECTED);
                throw new QueueHandlerException(lMessage.toString());
          }

         // With deferral on, the event is built without its data, so the CLOB is not read here.
         // The data stays reachable through getEventData and is put back by enqueue.
         if(mDeferEvtDataRead) {
            //If CLOBs has to be read only on demand during Subscriber Invocation,
            //set it to null for now.
            mLog.write(this, DEQUEUE_METHOD +" :" +"Defer the Read of CLOB reference of Event Data", Log.EXCEPTION);
            try {
                evt.setEventData(null);
            } catch(SQLException e){
                   lMessage =
                           new StringBuffer().append("Could not set wfEvent Event Data to null ->").append
                           (e);
                   mLog.write(this, DEQUEUE_METHOD + " :" + lMessage.toString(),
                              Log.UNEXPECTED);
                   throw new QueueHandlerException(lMessage.toString());
            }
          }

        try {
            // A conversion failure is thrown after the CLOB has been cached, so getEventData still
            // returns this event's data.
            lEvent = new BusinessEvent(evt);
        } catch (BusinessEventException exc) {
            lMessage =
                    new StringBuffer().append("Problem converting WFEvent to " +
                                              "BusinessEvent -> ").append(exc);
            mLog.write(this, DEQUEUE_METHOD + " :" + lMessage.toString(),
                       Log.UNEXPECTED);
            throw new QueueHandlerException(lMessage.toString());
        }

        lMessage =
                new StringBuffer().append("Dequeued the following BusinessEvent -> ").append(lEvent);
        mLog.write(this, DEQUEUE_METHOD + " :" + lMessage.toString(),
                   Log.EXCEPTION);

        return lEvent;
    }


    /**
     * This method enqueues a BusinessEvent object onto the queue it's responsible
     * for.  The BusinessEvent is converted to a WFEvent object to do this.
     *
     * @param an instance of a BusinessEvent object
     * @return always null
     * @throws QueueHandlerException
     */
    public String enqueue(BusinessEvent event) throws QueueHandlerException {

        final String ENQUEUE_METHOD = "enqueue()";
        StringBuffer lMessage;
        lMessage =
                new StringBuffer().append("BEGIN").append(" (" + event + ")");

        mLog.write(this, ENQUEUE_METHOD + " :" + lMessage.toString(),
                   Log.PROCEDURE);

        // The enqueue statement is prepared lazily and reused, like the dequeue statement.
        if (mEnqueueCallableStatement == null) {
            //prepare Enqueue statement.
            prepareEnqueueStatement();
        }

        WFEvent lWFEvent = null;
        try {
            lWFEvent = event.toWFEvent(mConnection);
        } catch (BusinessEventException exc) {
            lMessage =
                    new StringBuffer().append("Problem converting BusinessEvent to " +
                                              "WFEvent -> ").append(exc);
            mLog.write(this, ENQUEUE_METHOD + " :" + lMessage.toString(),
                       Log.UNEXPECTED);
            //In case the exception occured is due to invalid Types in Business Event Object
            Object bEventObject = event.getObject();
            exc.getLinkedException();
            // The retry without the object happens only on the WF_JAVA_ERROR agent and only when
            // an object is present. Every other conversion failure is rethrown. The object is
            // removed, the error text is appended to the event's error message, and the object is
            // restored afterwards, so the caller's event keeps its object. Errors from setObject
            // are ignored. mAgent must not be null here.
            if (mAgent.getAgentName().equals("WF_JAVA_ERROR") &&
                bEventObject != null) {
                try{
                event.setObject(null);}catch(Exception sqlexc){}
                event.setErrorMessage(event.getErrorMessage() +
                                      lMessage.toString());
                try {
                    lWFEvent = event.toWFEvent(mConnection);
                } catch (BusinessEventException newExc) {
                    lMessage =
                            new StringBuffer().append("Problem converting BusinessEvent without Object to WFEvent -> ").append(newExc);
                    mLog.write(this, ENQUEUE_METHOD + " :" + lMessage.toString(),
                               Log.UNEXPECTED);
                    throw new QueueHandlerException(lMessage.toString());
                }
                try{
                event.setObject(bEventObject);}catch(Exception sqlexc){}
            } else
                throw new QueueHandlerException(lMessage.toString());
        }

        try {
           // The same agent is set as both from and to, so the event goes back onto this handler's
           // own agent.
           WFAgent lFromAgent = new WFAgent();
           lFromAgent.setName(mAgent.getAgentName());
           lFromAgent.setSystem(mAgent.getSystemName());
           lWFEvent.setFromAgent(lFromAgent);
           lWFEvent.setToAgent(lFromAgent);
        } catch (SQLException se) {
           lMessage = new StringBuffer().append("Problem setting fromAgent or " +
                         "toAgent on WFEvent -> ").append(se);
           mLog.write(this, ENQUEUE_METHOD + " :" + lMessage.toString(),
                      Log.UNEXPECTED);
           throw new QueueHandlerException(lMessage.toString());
        }

        // Runs after toWFEvent, so it overrides the data toWFEvent set with the CLOB from the last
        // dequeue on this handler. This happens only when deferral is on and a dequeue has cached
        // data.
        if(mDeferEvtDataRead && mLastDequeuedEventData != null){
            mLog.write(this, ENQUEUE_METHOD + " :" + "Set the wfEvent with the cached event data ", Log.EXCEPTION);
            try{
              lWFEvent.setEventData(mLastDequeuedEventData);
            } catch (SQLException ce){
              lMessage = new StringBuffer().append("Problem Setting the wfEvent with " +
                            "the cached event data -> ").append(ce);
              mLog.write(this, ENQUEUE_METHOD + " :" + lMessage.toString(),
                         Log.UNEXPECTED);
              throw new QueueHandlerException(lMessage.toString());
           }

        }

        try {
            // Position 1 is the P_EVENT => :1 placeholder in the enqueue call.
            mEnqueueCallableStatement.setORAData(1, lWFEvent);

            mLog.write(this, ENQUEUE_METHOD + " :" +
                       "Executing the enqueue statement on connection instance " +
                       mConnection, Log.STATEMENT);

            mEnqueueCallableStatement.executeUpdate();
        } catch (SQLException e) {
            lMessage =
                    new StringBuffer().append("Could not set parameter 1 or " +
                                              "executeUpdate() the CallableStatement -> ").append(e);
            mLog.write(this, ENQUEUE_METHOD + " : " + lMessage.toString(),
                       Log.ERROR);

            // The enqueue statement is dropped in the same way as in dequeue, so the next enqueue
            // prepares it again.
            try {
                if (mEnqueueCallableStatement != null)
                    mEnqueueCallableStatement.close();
            } catch (SQLException sqle) {
                // Gobble any inner exceptions.
            } finally {
                mEnqueueCallableStatement = null;
            }

            throw new QueueHandlerException(lMessage.toString());
        }

        lMessage =
                new StringBuffer().append("Enqueued the following BusinessEvent -> ").append(event);
        mLog.write(this, ENQUEUE_METHOD + " : " + lMessage.toString(),
                   Log.EXCEPTION);

        // Always returns null. Callers get no message id from here.
        return null;
    }


    /**
     * Destroy any resources left over by this Queue Handler.
     *
     * @param none
     * @return none
     * @throws none
     */
    public void destroy() {

        // Each statement is closed on its own, so a failure on one does not skip the other. The
        // connection was passed in to init and is not closed here.
        final String DESTROY_METHOD = "destroy()";
        StringBuffer lMessage;
        lMessage = null;

        // Close the ENQUEUE prepared statement.
        if (mEnqueueCallableStatement != null) {
            try {
                mEnqueueCallableStatement.close();
            } catch (SQLException e) {
                lMessage =
                        new StringBuffer().append(DESTROY_METHOD).append(" : ").append("Could not close CallableStatement.");

                mLog.write(this, lMessage.toString(), Log.UNEXPECTED);
            }
        }

        // Close the DEQUEUE prepared statement.
        if (mDequeueCallableStatement != null) {
            try {
                mDequeueCallableStatement.close();
            } catch (SQLException e) {
                lMessage =
                        new StringBuffer().append(DESTROY_METHOD).append(" : ").append("Could not close CallableStatement.");

                mLog.write(this, lMessage.toString(), Log.UNEXPECTED);
            }
        }
    }


    /**
     * Preparse the enqueue statement to be used for all enqueues that
     * we perform in this Queue Handler for this agent.
     *
     * @param none
     * @return none
     * @throws QueueHandlerException
     */
    private void prepareEnqueueStatement() throws QueueHandlerException {

        final String PREP_ENQUEUE_METHOD =
            "prepareEnqueueStatement()";
        StringBuffer lMessage;
        lMessage = null;

        // The enqueue statement string.
        String lEnqueueStatement;

        // Prepare the ENQUEUE call.
        try {
            // The agent's queue handler package name is joined into the call using named notation.
            // For example, handler "PKG" gives "{ CALL PKG.ENQUEUE(P_EVENT              => :1) }".
            lEnqueueStatement =
                new StringBuilder().append("{ ").append("CALL ").
                append(mAgent.getQueueHandler()).append(".ENQUEUE").
                append("(").append("P_EVENT              => :1) }").toString();

            // Prepare the call.
            mEnqueueCallableStatement =
                    (OracleCallableStatement)mConnection.prepareCall(lEnqueueStatement);
        } catch (SQLException e) {
            lMessage =
                    new StringBuffer().append("Could not prepare enqueue CallableStatement or " +
                                              "set parameter 2 -> ").append(e);

            mLog.write(this,
                       PREP_ENQUEUE_METHOD + " : " + lMessage.toString(),
                       Log.ERROR);

            // Invalidate our enqueue statement if there was an error.
            mEnqueueCallableStatement = null;
            throw new QueueHandlerException(lMessage.toString());
        }

        // Write the call string to the log.
        mLog.write(this, "prepareEnqueueStatement() : " +
                   "Successfully prepared enqueue statement.  Call=" + lEnqueueStatement,
                   Log.EXCEPTION);
    }


    /**
     * Preparse the dequeue statement to be used for all dequeues that
     * we perform in this Queue Handler for this agent.
     *
     * @param none
     * @return none
     * @throws QueueHandlerException
     */
    private void prepareDequeueStatement() throws QueueHandlerException {

        final String PREP_DEQUEUE_METHOD =
            "prepareDequeueStatement()";
        StringBuffer lMessage;
        lMessage = null;

        // The dequeue statement string.
        String lDequeueStatement;

        // Prepare the DEQUEUE call.
        try {
            // For handler "PKG" this gives "{ CALL PKG.DEQUEUE(:1, :2, :3)}": :1 is the agent
            // GUID, :2 the WFEvent OUT value, and :3 the wait time.
            lDequeueStatement =
                new StringBuilder().append("{ ").append("CALL ").
                append(mAgent.getQueueHandler()).append(".DEQUEUE").
                append("(").append(":1, ").append(":2, ").append(":3)}").toString();

            mDequeueCallableStatement =
                    (OracleCallableStatement)mConnection.prepareCall(lDequeueStatement);

            // The IN values are bound once here because they do not change between dequeues. This
            // also means later changes to the agent or the timeout are not picked up.
            mDequeueCallableStatement.setRAW(1, mAgent.getAgentGuid());

            mDequeueCallableStatement.setInt(3, mReadWaitTime);

            // The OUT type must carry WFEvent's SQL type name so that dequeue can read position 2
            // as a WFEvent.
            mDequeueCallableStatement.registerOutParameter(2,
                OracleTypes.STRUCT, WFEvent._SQL_NAME);
        } catch (SQLException e) {
            lMessage =
                    new StringBuffer().append("Could not prepare dequeue CallableStatement " +
                                              "or set IN parameters 1, 3, or 4 or " +
                                              "register OUT parameter -> ").append
                    (e);

            mLog.write(this,
                       PREP_DEQUEUE_METHOD + " : " + lMessage.toString(),
                       Log.ERROR);

            // Invalidate our dequeue statement if there was an error.
            mDequeueCallableStatement = null;
            throw new QueueHandlerException(lMessage.toString());
        }

        // Write the call string to the log.
        mLog.write(this, "prepareDequeueStatement() : " +
                   "Successfully prepared dequeue statement -> " +
                   lDequeueStatement, Log.EXCEPTION);
    }


   /**
     * Set the specified queue correlation in the WF_EVENT package, to be
     * used while dequeuing the messages for this agent.
     *
     * @param correlation
     * @return none
     * @throws QueueHandlerException
     */
   private void updateCorrelation(Connection connection, String correlation) throws QueueHandlerException
   {

        final String SET_CORRELATION_METHOD =  CLASS_PREFIX + "updateCorrelation";
        StringBuffer lMessage;
        lMessage = null;
        OracleCallableStatement mCorrelationCallableStatement = null;
        // update the specified correlation id in wf_event package.
        try {
            // The update correlation string.
            String lCorrelationStatement = new StringBuilder()
                        .append("{ ").append("CALL  ")
                        .append(" WF_EVENT.SET_CORRELATION ").append(" (")
                        .append("  p_correlation => :1 ").append(" )}").toString();

            // This statement is prepared and closed on every call, unlike the enqueue and dequeue
            // statements, because it runs only when the correlation changes.
            mCorrelationCallableStatement =
                    (OracleCallableStatement) connection.prepareCall(lCorrelationStatement);

            mCorrelationCallableStatement.setString(1, correlation);

            // This sets state in the WF_EVENT package for the database session of this connection.
            // It therefore affects only dequeues made on the same connection.
            mCorrelationCallableStatement.executeUpdate();

            // The flag is set only after the call succeeds, so a failure leaves it false and
            // dequeue tries again.
            mCorrelationIdSet = true;

            mLog.write(this, "Successfully set the queue correlation", Log.EXCEPTION);

        } catch (SQLException e) {
            lMessage = new StringBuffer()
                        .append("Could not set g_correlation in WF_EVENT");

            mLog.write(this, lMessage.toString(), Log.UNEXPECTED);

            throw new QueueHandlerException(lMessage.toString());
        } finally {
            if(mCorrelationCallableStatement != null){
                try {  mCorrelationCallableStatement.close(); }
                catch(SQLException ce){ }
            }
        }
  }

    /**
     * Prepares, runs and closes a new statement on each call. The result is whatever
     * WF_EVENT.GET_MSGID returns in this session and may be null.
     */
    public String getMsgId() throws QueueHandlerException {
        final String MY_UNIQUE_ID = null;
        final String GET_MSGID = "getMsgId()";
        StringBuffer lMessage;
        lMessage = null;
        
        mLog.write(this, GET_MSGID + " : " + "BEGIN", Log.PROCEDURE);
        String msgId = null;
        OracleCallableStatement getMsgIdCallableStatement = null;
        try {
            String lGetMessageStatement = new StringBuilder().append("{ ").append("CALL  ")
                                                             .append(" :1 := WF_EVENT.GET_MSGID").append("}").toString();
            getMsgIdCallableStatement = (OracleCallableStatement) mConnection.prepareCall(lGetMessageStatement);
            
            getMsgIdCallableStatement.registerOutParameter(1, Types.VARCHAR);
            
            getMsgIdCallableStatement.execute();
            
            msgId = getMsgIdCallableStatement.getString(1);
            
        } catch (SQLException e) {
            lMessage = new StringBuffer().append("Could execute() the CallableStatement -> ").append(e);
            mLog.write(this, GET_MSGID + " : " + lMessage.toString(), Log.ERROR);            
            throw new QueueHandlerException(lMessage.toString());            
        } finally {
            if(getMsgIdCallableStatement != null){
                try {  getMsgIdCallableStatement.close(); } catch(SQLException ce){}
            }
        }
        mLog.write(this, GET_MSGID + " : " + "msgId:" + msgId, Log.STATEMENT);
        return msgId;
    }

    /**
     * Returns the CLOB from the last dequeue. It is null before any dequeue, after a timeout, and
     * when the dequeue failed before the data was read.
     */
    public CLOB getEventData(){
        return mLastDequeuedEventData;
    }


}
