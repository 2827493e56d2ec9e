package oracle.apps.fnd.wf.bes;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.bes.server.Subscription;
import oracle.apps.fnd.wf.bes.server.SubscriptionLoader;
import oracle.apps.fnd.wf.bes.server.SystemEO;
import oracle.apps.fnd.wf.bes.server.SystemLoader;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleSavepoint;
import oracle.jdbc.OracleTypes;

/**
 * This class dispatch events to the proper subscriptions. It will get
 * the list of subscriptions for an event and execute them dependening
 * of the phase.
 *
 *
 */
public class EventDispatcher
{
    public static final String RCS_ID = "$Header: EventDispatcher.java 120.15.12020000.4 2015/12/10 19:37:51 devuser1 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

    //Prefix to be added to all methods when logging
    private static final String CLASS_PREFIX = EventDispatcher.class.getName() + ".";

    //Contants used when dealing with exceptions
    //Specifies that the exceptiuon which happened was of type error
    static final String ERROR = "ERROR";

    //Specified that the dispatcher is to be operating on Locally outbound queue
    static final String LOCAL = "LOCAL";

    //Specifies that the dispatcher is to be operating on Remote inbound queue
    static final String EXTERNAL = "EXTERNAL";

    //Specifies that the Business Event System is Disabled during installation
    static final String DISABLED = "DISABLED";

    //Name of Error Queue Handler Agent
    static final String JAVA_ERROR_AGENT_NAME = "WF_JAVA_ERROR";

    //Name of Deferred Queue Hadnler Agent
    static final String JAVA_DEFER_AGENT_NAME = "WF_JAVA_DEFERRED";

    //Prefix for all Java Rule Functions
    private static final String JAVA_TYPE = "java://";

    //Contants used when dealing with exceptions

    //Specifies that the Subscription Processed succesfully
    private static final String SUCCESS = "SUCCESS";

    //Specifies that a warning happened during the execution of the Rule Function
    private static final String WARNING = "WARNING";

    //Specifies that a sub transaction was committed during execution of the Rule function
    private static final String TRANSACTION_COMMITED = "TRANSACTION_COMMITED";

    //Specifies that the exception was set to be skipped
    private static final String SKIP_ERROR = "SKIP_ERROR";

    //Status of Defer
    private static final String DEFER = "DEFER";

    //Indicates that the Message will be passed to the Subscription as the Event Data
    private static final String MESSAGE = "MESSAGE";

    //Indicates that the Bisuness Event System is Enabled and will process the subscriptions
    private static final String ENABLED = "ENABLED";

    //Default maximum phase of the dispatcher
    static final int MAX_PHASE = 100;

    //Default minimum phase of the dispatcher
    static final int MIN_PHASE = 0;

    //Maximum number of raiseEvent that should ever be Raised inside On Receipt Subscriptions
    private static final int MAX_NESTED_RAISES = 100;

    //Used to retrieve sysdate from database
    private static final String GET_SYSDATE = "select to_char(sysdate, 'YYYY-MM-DD HH24:MI:SS') from dual";

    //Name of Save Point Used before a subscription whose errors are skipped
    private static final String WF_JBES_ERRSUB_SAVEPOINT = "wf_jbes_errsub_savepoint";

    //Name of Save Point Used when the dispatcher dispatches
    private static final String WF_BES_DISPATCH_SAVEPOINT = "wf_jbes_dispatch_savepoint";

    //Member Level Variables

    //Max Phase
    private int mMaxPhase;

    //Min Phase
    private int mMinPhase;

    //Workflow Context
    private WorkflowContext mContext;

    //Log Object used for logging
    private Log mLog;

    //String that will be added as Prefix when logging
    private String mLogID;

    //System Event Object
    private SystemEO mSystemEO;

    //Error Queue Handler
    private QueueHandlerInvoker mErrorQueueHandlerInvoker = null;

    //Deferred Queue Handler
    private QueueHandlerInvoker mDeferredQueueHandlerInvoker = null;

    //EventDispatcher Instance
    private static HashMap mDispatcherInstances = null;

    //Number of raiseEvent that have been nested via the use of On Receipt Subscriptions
    private int mNestedRaiseCount;

    /*
     * Static Initializer
     */
    static
    {
        mDispatcherInstances = new HashMap();
    }

    /**
     * Private constructor, can only be called as a singleton via getEventDispatcher method
     */
    private EventDispatcher()
    {
        // The dispatcher starts with phases 0 to 100. Phase 100 and above is deferred unless
        // setMaxPhase changes the limit.
        mMaxPhase = MAX_PHASE;
        mMinPhase = MIN_PHASE;
        mNestedRaiseCount = 0;
    }

    /**
     * Destroys the queue handler invokers held by this dispatcher
     */
    public final void destroy()
    {
        // The invokers are created lazily, so either one may still be null here.
        if(mErrorQueueHandlerInvoker != null)
        {
            mErrorQueueHandlerInvoker.destroy();
        }

        if(mDeferredQueueHandlerInvoker != null)
        {
            mDeferredQueueHandlerInvoker.destroy();
        }
    }

    /**
     * Initializes the instance of an Event Dispatcher
     * @param pContext Workflow Context providing the Log and the connection
     * @param pLogID String to be used as prefix when logging
     */
    final void init(WorkflowContext pContext, String agent, String pLogID)
        throws BusinessEventException
    {
        mContext = pContext;
        mLog = pContext.getLog();
        mLogID = pLogID;
        mLog.write(CLASS_PREFIX+"init()", "BEGIN", Log.PROCEDURE);

        // Every later query and savepoint uses this connection, so a null connection is rejected
        // before anything else.
        if(mContext.getJDBCConnection() == null)
        {
            mLog.write(CLASS_PREFIX+"init()", "Connection of WorkflowContext Is Null", Log.EXCEPTION);
            throw new BusinessEventException("Connection can't be null");
        }

        // The system status read by processSubscription comes from this object. It is loaded only
        // here, so a status change is seen only after another init.
        mSystemEO = SystemLoader.getLocalSystem(mContext);
        mLog.write(CLASS_PREFIX+"init()", "System EO -> " + mSystemEO.toString(), Log.STATEMENT);
        mLog.write(CLASS_PREFIX+"init()", "END", Log.PROCEDURE);
    }

    /**
     * Re-Initializes the Event Dispatcher
     * and resets its logging prefix
     * @param pLogID String to be logged as prefvix for log messages
     */
    final void reInitialize(String pLogID)
    {
        mLog.write(CLASS_PREFIX+"reInitialize()", "BEGIN", Log.PROCEDURE);
        mLog.write(CLASS_PREFIX+"reInitialize()", "Reset the Log ID to "+ pLogID, Log.STATEMENT);
        // Only this class's prefix changes. Queue handler invokers that already exist keep the
        // prefix they were given.
        mLogID = pLogID;
        mLog.write(CLASS_PREFIX+"reInitialize()", "END", Log.PROCEDURE);
    }

    /**
     * This is the main method that will dispatch the event to current subscriptions
     * @param pSourceType LOCAL, EXTERNAL or ERROR
     * @param agentName Name of the agent
     * @param pEvent Value of type BusinessEvent
     * @throws BusinessEventException
     */
    void dispatch(String pSourceType, String agentName, BusinessEvent pEvent) throws BusinessEventException
    {
        String methodName = CLASS_PREFIX +"dispatch()";
        //To keep track if Error happened during Event Dispatching
        String result = null;
        mLog.write(methodName, "BEGIN", Log.PROCEDURE);

        //If its a local event and it has a sendDate defined, we should check if this date
        //is actually greater that the current date
        if(pSourceType.equals(LOCAL) && pEvent.getSendDate() != null)
        {
            try
            {
                //Compare dates
                if(compareDates(pEvent.getSendDate()))
                {
                    mLog.write(methodName, "Event is set to be processed at a later date", Log.STATEMENT);
                    //Enqueue event on WF_JAVA_DEFERRED
                    deferEvent(pEvent);

                    return;
                }
            }
            catch(SQLException se)
            {
                String errorMessage = "Could not compare dates => " + se.toString();
                mLog.write(methodName, errorMessage, Log.ERROR);
                throw new BusinessEventException(errorMessage, se);
            }
        }

        //Retrieve SKIP_ERROR_SUB if there is one
        ArrayList subscriptionList = null;
        String subGUID = pEvent.getStringProperty("SKIP_ERROR_SUB");

        //If its retry of a specific subscription and its error back on outbound queue, retry just that subscriptionn
        if(pSourceType.equals(LOCAL) && subGUID != null)
        {
            Subscription sub = SubscriptionLoader.retrieveSubscription(mContext,pEvent.getName(), subGUID);
            if(sub == null)
            {
                throw new BusinessEventException("Skipped Subscription -> " + subGUID + " no longer exists");
            }
            subscriptionList = new ArrayList();
            subscriptionList.add(sub);
        }
        else
        {
            //retrieve the subscriptionList from SystemEO
            subscriptionList = SubscriptionLoader.retrieveSubscriptionList(mContext, mSystemEO.getSystemGUID(), pEvent.getName(), pSourceType, agentName);
        }

        Subscription currentSubscription = null;
        mLog.write(methodName, "No of subscriptions to process: " + subscriptionList.size() + " for event: " + pEvent.getName() + ", key: " + pEvent.getKey(), Log.EXCEPTION);
        //iterate over the list
        int size = subscriptionList.size();

        //Set a save point before you retry/deliver the event
        OracleConnection con = (OracleConnection)mContext.getJDBCConnection();

        // One savepoint covers the whole loop. Rolling back to it undoes every earlier
        // subscription's work in this dispatch, not just the failing one's.
        OracleSavepoint savePoint =  SavePointUtility.setSavePoint(con, WF_BES_DISPATCH_SAVEPOINT, mLog);

        for(int i=0; i<size; i++)
        {
            //Null it Each time, doesnt hurt to do it
            currentSubscription = null;

            try
            {
                currentSubscription = (Subscription)subscriptionList.get(i);

                //Process the subscription
                //capture the result of from the SubscrptionInterface
                result = processSubscription(currentSubscription, pEvent);
            }
            catch(BusinessEventException be)
            {
                //Roll Back any changes we have done locally
                SavePointUtility.rollback(con, savePoint, mLog);
                //Set the exception Source so that it can be serialized to error queue if needed
                be.setSource("EXCP_SOURCE_CUSTOM");
                throw be;
            }

            //Process the return result
            if(result.equals(EventDispatcher.SUCCESS))
            {
                continue;
            }
            else if(result.equals(EventDispatcher.DEFER))
            {
                //Enqueue event on WF_JAVA_DEFERRED
                deferEvent(pEvent);
                //stop the loop
                break;
            }
            else
            {
                if (result.equals(EventDispatcher.ERROR))
                {
                    //Rollback using local savePoint
                    try
                    {
                        // Only ERROR rolls back here. WARNING keeps its work, and SKIP_ERROR was
                        // already rolled back to its own savepoint in processSubscription. If the
                        // rollback fails, the savepoint is gone, which means a subscription
                        // committed. That case is reported as TRANSACTION_COMMITED.
                        SavePointUtility.rollback(con, savePoint, mLog);
                    }
                    catch(BusinessEventException be)
                    {
                        result = EventDispatcher.TRANSACTION_COMMITED;
                    }
                }
                //Check the type of error
                if(result.equals(EventDispatcher.TRANSACTION_COMMITED))
                {
                    //Set error message
                    pEvent.setErrorMessage("WFE_COMMIT_IN_DISPATCH");
                }
                else if(result.equals(EventDispatcher.WARNING))
                {
                    pEvent.setStringProperty("ERROR_TYPE", "WARNING");
                }
                else
                {
                    // SKIP_ERROR is also recorded as ERROR. TRANSACTION_COMMITED sets the error
                    // message above and leaves ERROR_TYPE unset.
                    pEvent.setStringProperty("ERROR_TYPE", "ERROR");
                }

                //If the source type is error, we should not go further and insert on the agent again, just throw an exception
                if(pSourceType.equals(EventDispatcher.ERROR))
                {
                    // Re-enqueuing an event that came from the error queue would put it back on
                    // that same queue, so the failure is thrown to the caller instead.
                    throw new BusinessEventException("Error happened on error queue");
                }

                //Set the from agent information for the event in case its needed for retry
                if(pEvent.getFromAgent() != null)
                {
                    pEvent.setStringProperty("BES_ORIG_FROM_AGENT",pEvent.getFromAgent().getAgent());
                    mLog.write(CLASS_PREFIX+"dispatch()", "Original From Agent = " + pEvent.getFromAgent().getAgent(), Log.STATEMENT);
                }


                //Enqueue the event on the Java error queue
                putOnErrorQueue(pEvent);

                //Clear the skipped subscription once the event is on the error queue
                pEvent.setStringProperty("SKIP_ERROR_SUB", null);

                // WARNING and SKIP_ERROR let the remaining subscriptions run. ERROR and
                // TRANSACTION_COMMITED stop the loop after the enqueue.
                if(result.equals(EventDispatcher.WARNING) || result.equals(EventDispatcher.SKIP_ERROR))
                {
                    //Continue with next subscriptions if any
                    continue;
                }
                else
                {
                    //There is sure no use to continue
                    break;
                }
            }
        }

        mLog.write(CLASS_PREFIX+"dispatch()", "END", Log.PROCEDURE);
    }

    //Methods used for Nested Raise Event in On Receipt Subscriptions
    //All these methods should be bracketed your raise critical section
    /**
     * Increase the Nested Raise Count so as to avoid too many nested raises via On Receipt raise
     */
    void increaseNestedCount()
    {
        //Not synchronized. Raise Critical section made sure of the critical section
        ++mNestedRaiseCount;
    }

    /**
     * DEcrease the Nested Raise Count so as to avoid going to negative counts
     */
    void decreaseNestedCount()
    {
        //Not synchronized. Raise Critical section made sure of the critical section
        --mNestedRaiseCount;
    }

    /**
     * Checks if the maximum nested rise allowed has been reached
     * @return True if reached, false otherwise
     */
    boolean maxNestedRaiseReached()
    {
        // The limit is exceeded only when the count passes MAX_NESTED_RAISES, so this first
        // returns true at 101 nested raises.
        if(mNestedRaiseCount > MAX_NESTED_RAISES)
        {
            return true;
        }

        return false;
    }

    /**
     * Checks if there is nesting Raise so far or not
     * @return True if there is existing raises
     */
    boolean isNestedRaise()
    {
        // Zero means the current raise is not nested inside an On Receipt subscription.
        if(mNestedRaiseCount > 0)
        {
            return true;
        }

        return false;
    }

    /**
     * Returns the WorkflowContext memeber Variable
     * @return The private member WoprkflowContext
     */
    WorkflowContext getWorkflowContext()
    {
        return mContext;
    }

    /**
     * Initialize and excute Subscription
     * @param pSubscription
     * @param pEvent BusinessEvent Object that will be passed to subscription
     * @return a String to identify the result of the execution
     * @throws BusinessEventException
     */
    String processSubscription(Subscription pSubscription, BusinessEvent pEvent)
        throws BusinessEventException
    {
        String methodName = CLASS_PREFIX +"processSubscription()";
        mLog.write(methodName, "BEGIN", Log.PROCEDURE);
        int            phase        = pSubscription.getPhase();
        int            priority     = pSubscription.getPriority();
        String         source       = pSubscription.getSourceType();
        String         ruleFunction = pSubscription.getRuleFunction();
        String         ruleData     = pSubscription.getRuleData();
        String         sysStatus    = mSystemEO.getSystemStatus();
        //Initialize to ERROR in case of unexpected failure
        String         result       = ERROR;

        //First thing we do here is check for the database edition
        //If the database edition is not default edition, then we should not
        //process any subscriptions and report SUCCESS instead.
        String dbEditionName = getDatabaseEditionName();
        if(dbEditionName == null)
        {
            throw new BusinessEventException("Could not retrieve the database edition name");
        }
        if(!dbEditionName.equals(getCtxEditionName()))
        {
            mLog.write(methodName, "Not processing subscription -> " + pSubscription.toString() + " for event " + pEvent.getName() + " as database Edition is not default", Log.EXCEPTION);
            return SUCCESS;
        }

        //Check if the BES is disabled or Enabled, and that phase is greater or equal to the min phase
        if((!sysStatus.equals(ENABLED) && !sysStatus.equals(source) && (sysStatus.equals(DISABLED) || !source.equals(ERROR))) || phase < mMinPhase)
        {
            result = SUCCESS;
        }
        else
        {
            mLog.write(methodName, "Processing Subscription -> "+pSubscription.toString() + " for event: " + pEvent.getName() + ", key: "
                                           + pEvent.getKey(), Log.EXCEPTION);

            //Reset the min phase for events coming from the deferred agent
            if(mMinPhase > MIN_PHASE && pEvent.getFromAgent() != null && pEvent.getFromAgent().equals(JAVA_DEFER_AGENT_NAME))
            {
                //Make it 0
                mMinPhase = MIN_PHASE;
            }

            //Check that phase is less than the max phase
            if(mMaxPhase == -1 || phase < mMaxPhase)
            {
                //Check if the Generate Function should be invoked or not.
                if(pEvent.getData() == null && ruleData.equals(MESSAGE) &&
                	source.equals(LOCAL) && pSubscription.getGenerateFunction() != null)
                {
                    //Forced
                    executeGenerate(pSubscription, pEvent);
                }
                //Reset SKIP_ERROR_SUB once a local subscription is being processed
                if(source.equals(LOCAL) && pEvent.getStringProperty("SKIP_ERROR_SUB") != null)
                {
                    // The retry marker is cleared before running, so a failure sets it afresh only
                    // when this subscription skips its errors.
                    pEvent.setStringProperty("SKIP_ERROR_SUB", null);
                }
                //Process event via Subscription
                //Save point used in cas of skipped errors
                OracleConnection con = (OracleConnection)mContext.getJDBCConnection();
                OracleSavepoint savePoint = null;
                //Set a save point before you go out
                if(pSubscription.isOnErrorSkip())
                {
                    savePoint =  SavePointUtility.setSavePoint(con, WF_JBES_ERRSUB_SAVEPOINT, mLog);
                }
                result = executeSubscription(pSubscription, pEvent);
                if(pSubscription.isOnErrorSkip() && result != null && result.equals(ERROR))
                {
                    //Rollback using local savePoint
                    try
                    {
                        // The rollback returns only to the savepoint set just before this
                        // subscription. SKIP_ERROR_SUB then names it, so a retry from the error
                        // queue runs just this one.
                        SavePointUtility.rollback(con, savePoint, mLog);
                        //Store the subscription GUID to be later retrieve as the skip_error.
                        pEvent.setStringProperty("SKIP_ERROR_SUB", pSubscription.getGUID());
                        result = EventDispatcher.SKIP_ERROR;
                    }
                    catch(BusinessEventException be)
                    {
                        // If the rollback fails, the subscription committed past the savepoint, so
                        // its work can't be undone.
                        result = EventDispatcher.TRANSACTION_COMMITED;
                    }
                }
            }
            else
            {
                //set he subscription guid as the error sub to retrieve anytime it will be retried.
                pEvent.setLastSubscription(pSubscription.getGUID());

                pEvent.setPriority(priority);
                pEvent.setIntProperty("#CURRENT_PHASE", phase);
                //Defer the Event by returning that status
                return EventDispatcher.DEFER;
            }
        }

        mLog.write(methodName, "Result of Subscription is :" + result+ " for event: " + pEvent.getName() + ", key: "
                               + pEvent.getKey(), Log.EXCEPTION);
        mLog.write(methodName, "END", Log.PROCEDURE);

        return result;
    }

    /**
     * Enqueue Event on WF_JAVA_DEFERRED agent
     * @param pEvent Value of type BusinessEvent
     * @throws BusinessEventException
     */
    private void deferEvent(BusinessEvent pEvent) throws BusinessEventException
    {
        String methodName = CLASS_PREFIX +"deferEvent()";
        mLog.write(methodName, "BEGIN", Log.PROCEDURE);
 try
     {
            //Initialize QueueHandlerInvoker
            createDeferredQueueHandlerInstance();
            mDeferredQueueHandlerInvoker.enqueue(pEvent);
            mLog.write(methodName, "Enqueued BusinessEvent on " + JAVA_DEFER_AGENT_NAME + " for event: " + pEvent.getName() + ", key: "
                                   + pEvent.getKey(), Log.EXCEPTION);
     }
         catch(QueueHandlerException qhe)
         {
             String errorMessage = "Got exception during Event Deferring -> " + qhe.toString();
             mLog.write(methodName, errorMessage, Log.ERROR);
             // Only deferral failures are stored on the event. A failure to enqueue on the error
             // queue is only thrown.
             pEvent.setError(qhe);
             throw new BusinessEventException(errorMessage, qhe);
         }
	mLog.write(methodName, "END", Log.PROCEDURE);
    }

    /**
     * Enqueue given event to the Error Queue Handler
     * @param pEvent
     * @throws BusinessEventException
     */
    void putOnErrorQueue(BusinessEvent pEvent) throws BusinessEventException
    {
        String methodName = CLASS_PREFIX +"putOnErrorQueue()";
        mLog.write(methodName, "BEGIN", Log.PROCEDURE);

        try
        {
            //Initialize QueueHandlerInvoker
            createErrorQueueHandlerInstance();
            mErrorQueueHandlerInvoker.enqueue(pEvent);
            mLog.write(methodName, "Enqueued BusinessEvent on " + JAVA_ERROR_AGENT_NAME + " for event: " + pEvent.getName() + ", key: "
                                   + pEvent.getKey(), Log.EXCEPTION);
        }
        catch(QueueHandlerException qhe)
        {
            String errorMessage = "Got exception when enqueueing message to Error Queue -> " + qhe.toString();
            mLog.write(methodName, errorMessage, Log.ERROR);
            throw new BusinessEventException(errorMessage, qhe);
        }
        mLog.write(methodName, "END", Log.PROCEDURE);
    }

    /**
     * Converts a stack trace into string.
     * @param pException
     * @return String representing the stack trace of a given exception
     */
    String stackTraceToString(Throwable pException)
    {
         StringWriter sw = new StringWriter();
         PrintWriter pw = new PrintWriter(sw);
         // The writers are closed only after the text has been taken. A failure to close is logged
         // and the trace is still returned.
         pException.printStackTrace(pw);
         String retValue = sw.toString();
         try
         {
            pw.close();
            sw.close();
        }
        catch(Exception e)
        {
            mLog.write(CLASS_PREFIX+"stackTraceToString()", "Could not close writers " + e.toString(), Log.ERROR);
        }
         return retValue;
    }

    /**
     * Sets the Maximum phase that the dispatcher should reach before
     * enqueueing even into the defer agent
     * @param pMaxPhase Value of type integer
     */
    void setMaxPhase (int pMaxPhase)
    {
        // A value of -1 removes the upper limit in processSubscription.
        mMaxPhase = pMaxPhase;
    }

    /**
     * Sets the Minimum phase that the dispatcher should process
     * @param pMinPhase Value of type integer
     */
    void setMinPhase (int pMinPhase)
    {
        mMinPhase = pMinPhase;
    }

    /**
     * Retrieves the SystemEO memeber variable
     * @return Value of type SystemEO for this dispatcher
     */
    SystemEO getSystemEO()
    {
        return mSystemEO;
    }

    /**
     * Creates the Queue Handler Invoker for the WF_JAVA_DEFERRED agent if not yet created
     * @throws QueueHandlerException
     */
    private void createDeferredQueueHandlerInstance() throws QueueHandlerException
    {
        String methodName = CLASS_PREFIX +"createDeferredQueueHandlerInstance()";
        mLog.write(methodName, "BEGIN", Log.PROCEDURE);

        //First check if the woker agent was already avaialbe or not
        if(mDeferredQueueHandlerInvoker ==  null)
        {
            //Initialize QueueHandlerInvoker
            Properties pdata = new Properties();
            pdata.put("agentNameKey", JAVA_DEFER_AGENT_NAME);
            pdata.put("readTimeoutKey", "1");
            mDeferredQueueHandlerInvoker =  new QueueHandlerInvoker();
            // The invoker receives mLogID at creation. A later reInitialize changes only this
            // class's field, not the value already passed here.
            mDeferredQueueHandlerInvoker.init(mLogID, mContext.getLog(), mContext.getJDBCConnection(), pdata);
        }

        if(mDeferredQueueHandlerInvoker == null)
        {
            throw new QueueHandlerException("Deferred Queue Handler wan't created successfully");
        }

        mLog.write(CLASS_PREFIX+"createDeferredQueueHandlerInstance()", "END", Log.PROCEDURE);
    }

    /**
     * Creates the Queue Handler Invoker for the WF_JAVA_ERROR agent if not yet created
     * @throws QueueHandlerException
     */
    private void createErrorQueueHandlerInstance() throws QueueHandlerException
    {
        String methodName = CLASS_PREFIX +"createErrorQueueHandlerInstance()";
        mLog.write(methodName, "BEGIN", Log.PROCEDURE);

        // The invoker is created once per dispatcher and reused by later error enqueues.
        if(mErrorQueueHandlerInvoker ==  null)
         {
             //Initialize QueueHandlerInvoker
            Properties pdata = new Properties();
            pdata.put("agentNameKey", JAVA_ERROR_AGENT_NAME);
            pdata.put("readTimeoutKey", "1");
            mErrorQueueHandlerInvoker =  new QueueHandlerInvoker();
            mErrorQueueHandlerInvoker.init(mLogID, mContext.getLog(), mContext.getJDBCConnection(), pdata);
        }

        if(mErrorQueueHandlerInvoker == null)
        {
            throw new QueueHandlerException("Error Queue Handler wan't created successfully");
        }
        mLog.write(CLASS_PREFIX+"createErrorQueueHandlerInstance()", "END", Log.PROCEDURE);
    }

    /**
     * This method will recieve a Date and check if it's greater than sysdate or not.
     * If it's greater it will return true otherwise it will return false
     * @param pDate
     * @return boolean value true if pDate is greater than sysdate, false otherwise
     * @throws SQLException
     */
    private boolean compareDates(Date pDate) throws SQLException
    {
        CallableStatement st = null;
        ResultSet rs = null;
        String result = null;

        try
        {
            // The send date is compared with the database clock, not the JVM clock.
            st = mContext.getJDBCConnection().prepareCall(GET_SYSDATE);
            rs = st.executeQuery();
            while(rs.next())
            {
                result = rs.getString(1);
            }

        }
        catch(SQLException se)
        {
            throw se;
        }
        finally
        {
            if(st != null)
            {
                st.close();
            }
            if(rs != null)
            {
                rs.close();
            }
        }

        // Timestamp.valueOf needs the yyyy-mm-dd hh:mm:ss text that GET_SYSDATE produces. The
        // comparison is strict, so a send date equal to sysdate is processed now.
        if(pDate.after(Timestamp.valueOf(result)))
        {
            return true;
        }
        return false;
    }

    /**
     * Invokes the Rule Function
     * @param pSubscription Value of type Subscritpion
     * @param pEvent Value of type BusinessEvent
     * @return String Containng status of the subscription
     * @throws BusinessEventException
     */
    private String executeSubscription(Subscription pSubscription, BusinessEvent pEvent) throws BusinessEventException
    {
        String methodName = CLASS_PREFIX +"executeSubscription()";
        mLog.write(methodName, "BEGIN", Log.PROCEDURE);
        String ruleFunction = pSubscription.getRuleFunction();
        String result = EventDispatcher.ERROR;
        SubscriptionInterface subscription = null;
        //Initialize the Subscription Interface for this subscription
        try
        {
            // Failure to instantiate always throws, even for on-error-skip subscriptions, so it is
            // never skipped.
            subscription = SubscriptionFactory.instantiateSubscription(ruleFunction);
        }
        catch(Throwable e)
        {
            //Store the exception
            pEvent.setError(e);
            //Set the last subscription as error subscpription
            pEvent.setLastSubscription(pSubscription.getGUID());
            String errorMessage = "Could not instantiate Subscription -> " + e.toString();
            //Log
            mLog.write(methodName, errorMessage, Log.ERROR);
            //Throw exception
            throw new BusinessEventException("Could not instantiate Subscription " + e.toString());
        }

        //invoke the subscrition
        try
        {
            subscription.onBusinessEvent(pSubscription, pEvent, mContext);
            result = EventDispatcher.SUCCESS;
        }
        //Exception raised by the subscription
        catch(BusinessEventException e)
        {
            result = EventDispatcher.ERROR;
            //Get the linked exception
            Exception linkedException = e.getLinkedException();
            // A web service invocation failure aborts the dispatch unless the subscription skips
            // errors. In that case it is returned as ERROR.
            if(linkedException != null && linkedException instanceof InvokerException)
            {
                result = EventDispatcher.ERROR;
                String errorMessage = "Exception when Invoking Web Service -> " + linkedException.toString();
                mLog.write(methodName, errorMessage, Log.ERROR);
                //Store the linked ecxeption in the buisness event
                pEvent.setError(linkedException);
                //Set the last subscription as error subscpription
                pEvent.setLastSubscription(pSubscription.getGUID());
                if(!pSubscription.isOnErrorSkip())
                {
                throw new BusinessEventException(errorMessage, linkedException);
            }
            }
            else
            {
                mLog.write(methodName, "BusinessEventException in Subscription "+ ruleFunction + " -> " + e.toString() + " Error Type " +  e.getExceptionType(), Log.ERROR);

                //if the rule function is java
                //store the exception on the event
                if(ruleFunction.startsWith(JAVA_TYPE))
                {
                    pEvent.setError(e);
                }
                //Set the last subscription as error subscpription
                pEvent.setLastSubscription(pSubscription.getGUID());

                // An exception type other than ERROR or WARNING leaves the result at ERROR.
                if(e.getExceptionType().equals(EventDispatcher.ERROR))
                {
                    result = EventDispatcher.ERROR;
                }
                else if(e.getExceptionType().equals(EventDispatcher.WARNING))
                {
                    result = EventDispatcher.WARNING;
                }
            }
        }
        //Any other exception from the subscription
        catch(Throwable e)
        {
            String errorMessage = "Unexpected Exception in Subscription "+ ruleFunction + " -> "+e.toString();
            mLog.write(methodName, errorMessage, Log.ERROR);
            //Put the exception ecountered inside the obj
            pEvent.setError(e);
            //Set the last subscription as error subscpription
            pEvent.setLastSubscription(pSubscription.getGUID());
            // Without on-error-skip, any other throwable aborts the dispatch. With it, the
            // throwable becomes an ERROR result that processSubscription rolls back.
            if(!pSubscription.isOnErrorSkip())
            {
            if(e instanceof Exception)
            {
                throw new BusinessEventException(errorMessage, (Exception)e);
            }
            else
            {
                throw new BusinessEventException(errorMessage);
            }
        }
            else
            {
                result = EventDispatcher.ERROR;
            }
        }

        mLog.write(methodName, "END", Log.PROCEDURE);
        return result;
    }

    /**
     * Execute the Generate Function to fill the data of the event
     * @param pSubscription Value of type Subscrition
     * @param pEvent Value of type BusinessEvent
     * @throws BusinessEventException
     */
    private void executeGenerate(Subscription pSubscription, BusinessEvent pEvent) throws BusinessEventException
    {
        GenerateInterface generator = null;
        String methodName = CLASS_PREFIX +"executeGenerate()";
        String generateFunction = pSubscription.getGenerateFunction();
        // A null or blank generate function is rejected before any generator is created.
        if((generateFunction == null)|| (generateFunction.trim().equals("")))
        {
            throw new BusinessEventException("Invalid Generate Function");
        }

        String data = null;

        mLog.write(methodName, "BEGIN", Log.PROCEDURE);

        //Initialize the Generator for this subscription
        try
        {
            generator = GeneratorFactory.instantiateGenerator(generateFunction);
        }
        catch(Throwable e)
        {
            pEvent.setError(e);
            //Set the last subscription as error subscpription
            pEvent.setLastSubscription(pSubscription.getGUID());
            String errorMessage = "Could not instantiate Generator "+ generateFunction + "-> " + e;
            mLog.write(methodName, errorMessage, Log.ERROR);
            throw new BusinessEventException(errorMessage);
        }

        //invoke the generator
        try
        {
            //Set the writable flag of the Business Event object to false now
            pEvent.setWritable(false);
            data = generator.generate(pEvent, mContext);
            //Set the writable flag to true again
            pEvent.setWritable(true);

        }
        catch(BusinessEventException e)
        {
            //Store the exception
            pEvent.setError(e);
            //Set the last subscription as error subscpription
            pEvent.setLastSubscription(pSubscription.getGUID());
            throw e;
        }
        catch(Throwable e)
        {
            //Store the exception
            pEvent.setError(e);
            //Set the last subscription as error subscpription
            pEvent.setLastSubscription(pSubscription.getGUID());
            String errorMessage = "Unexpected Error Happened in Generate "+ generateFunction + "-> "+ e.toString();
            mLog.write(methodName, errorMessage, Log.ERROR);
            if(e instanceof Exception)
            {
                throw new BusinessEventException(errorMessage, (Exception)e);
            }
            else
            {
                throw new BusinessEventException(errorMessage);
            }
        }

        //If the Generate returned with a value then we should set the EventData Attribute accordingly
        if(data != null)
        {
            //Overwrite the data of the business event
            pEvent.setData(data);
        }

        mLog.write(CLASS_PREFIX+"executeGenerate()", "END", Log.PROCEDURE);
    }

    /**
     * Returns the current EventDispatcher Instance for the current thread session
     * @return Value of type EventDispatcher
     */
    static EventDispatcher getEventDispatcher()
    {

        //First check inside the instances
        Thread currentThread = Thread.currentThread();
        // There is one dispatcher per thread, keyed by the Thread object. Entries leave the map
        // only through removeEventDispatcher.
        if(mDispatcherInstances.containsKey(currentThread))
        {
            return (EventDispatcher)mDispatcherInstances.get(currentThread);
        }

        EventDispatcher instance = new EventDispatcher();
        mDispatcherInstances.put(currentThread, instance);

        return instance;
    }

    /**
     * Removes the EventDispatcher instance of the current thread
     *
     */
    static void removeEventDispatcher()
    {
        Thread currentThread = Thread.currentThread();
        if(currentThread == null)
        {
            return;
        }
        //First check inside the instances
        else if(mDispatcherInstances.containsKey(currentThread))
        {
            ((EventDispatcher)mDispatcherInstances.get(currentThread)).destroy();
            mDispatcherInstances.remove(currentThread);
        }
    }

    /**
     * Returns the edition name of the current session
     * @return String containg the value of Editon name
     */
    private String getCtxEditionName()
    {
        OracleCallableStatement st = null;
        final String  GET_EDITION_NAME = "begin :1 := sys_context('userenv','CURRENT_EDITION_NAME'); end;";
        String editionName = null;

        try
        {
	    st = (OracleCallableStatement)mContext.getJDBCConnection().prepareCall(GET_EDITION_NAME);
            // The edition name is read into an out parameter of up to 32000 characters.
            st.registerOutParameter(1, OracleTypes.VARCHAR, 0, 32000);
            st.execute();
            editionName = st.getString(1);
        }
        catch (SQLException e) {
            //edition name stays null
        }
        finally
        {
            try
            {
                if(st != null)
                {
                    st.close();
                }
            }
            catch (SQLException e)
            {
                st = null;
            }
        }
        return editionName;
    }

    /**
     * Returns the value of WF_CORE.database_default_edition.
     * @return String containing the Database Edition name
     */
    private String getDatabaseEditionName()
    {
        OracleCallableStatement st = null;
        final String  GET_EDITION_NAME = "begin :1 := WF_CORE.database_default_edition; end;";
        String editionName = null;

        try
        {
            st = (OracleCallableStatement)mContext.getJDBCConnection().prepareCall(GET_EDITION_NAME);
            // The edition name is read into an out parameter of up to 32000 characters.
            st.registerOutParameter(1, OracleTypes.VARCHAR, 0, 32000);
            st.execute();
            editionName = st.getString(1);
        }
        catch (SQLException e) {
            //edition name stays null
            mLog.write(CLASS_PREFIX+"getDatabaseEditionName()", "Could not get database edition -> " + e.toString(), Log.ERROR);
        }
        finally
        {
            try
            {
                if(st != null)
                {
                    st.close();
                }
            }
            catch (SQLException e)
            {
                st = null;
            }
        }
        return editionName;
    }
}
