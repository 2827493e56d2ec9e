/*
 * Loads the queue handler that a named agent is configured with and forwards queue operations to
 * it. init keeps the log id, log and connection and reads the agent name from the context. It
 * looks the agent up through AgentLoader on a WorkflowContext built over the same connection. It
 * then either instantiates the agent's Java handler class by name or creates a PLSQLQueueHandler,
 * giving either the same arguments. The forwarding methods throw "QueueHandler not initiated"
 * while no handler exists, and destroy then does nothing.
 */
package oracle.apps.fnd.wf.bes;

import java.sql.Connection;
import java.util.Properties;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.bes.server.AgentEO;
import oracle.apps.fnd.wf.bes.server.AgentLoader;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.sql.CLOB;

/**
 * Class	            oracle.apps.fnd.wf.bes.QueueHandlerInvoker
 * Purpose	            Loads and invokes QueueHandler implementations
 */

public final class QueueHandlerInvoker
{
    public static final String RCS_ID="$Header: QueueHandlerInvoker.java 120.1 2006/04/20 17:44:21 tgreen ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes" );

    private static final String CLASS_PREFIX =
        QueueHandlerInvoker.class.getName() + ".";

    /**
     * Property names for the context passed to init. Only KEY_AGENT_NAME is read in this class;
     * the whole context is handed unchanged to the handler's init.
     */
    public static final String KEY_AGENT_NAME = "agentNameKey";
    public static final String KEY_READ_TIMEOUT = "readTimeoutKey";
    public static final String KEY_CORRELATION_ID = "correlationIdKey";
    public static final String KEY_DEFER_EVTDATA_READ = "deferEvtDataRead";

    /**
     * Null until a handler is created; each forwarding method tests it to choose between
     * delegating and throwing.
     */
    private QueueHandlerInterface mQueueHandler = null;
    private Connection mConnection;
    private Log mLog;
    private String mUniqueLogId;
    private AgentEO mAgent = null;

    @Override
    public final String toString()
    {
        return new StringBuffer().append("QueueHandlerInvoker").append("{")
                  .append("mConnection=" + mConnection).append(",")
                  .append("mLog=" + mLog).append(",")
                  .append("mAgent=" + mAgent) .append("}").toString();
    }

    /**
     * pLog and context must be non-null: pLog is written to before any check and context is read
     * without one, so a null ends in a NullPointerException. A null connection or a missing agent
     * name throws QueueHandlerException after logging at UNEXPECTED.
     */
    public final void init(String pUniqueLogId, Log pLog, Connection jdbcConn,
                           Properties context)
        throws QueueHandlerException
    {
        WorkflowContext wfContext = null;
        this.mUniqueLogId = pUniqueLogId;
        this.mLog = pLog;
        this.mLog.write(
            this, "init(String, Log, Connection, Properties) BEGIN (" +
            pUniqueLogId + ", " + pLog + ", " +
            jdbcConn + ", " +
            context + ")", Log.PROCEDURE);

        this.mConnection = jdbcConn;
        if (this.mConnection == null)
        {
            String errorMsg = "JDBC Connection must be passed.";
            this.mLog.write(this,
                            "init(String, Log, Connection, Properties) " +
                            errorMsg, Log.UNEXPECTED);
            throw new QueueHandlerException(errorMsg);
        }
        String agentName = context.getProperty(KEY_AGENT_NAME);
        if (agentName == null)
        {
            String errorMsg = "Agent name must be passed.";
            this.mLog.write(this,
                            "init(String, Log, Connection, Properties) " +
                            errorMsg, Log.UNEXPECTED);
            throw new QueueHandlerException(errorMsg);
        }
        try
        {
            wfContext = new WorkflowContext(this.mConnection);
            mAgent = (AgentLoader.getAgent(wfContext, agentName));
        }
        catch (Exception e)
        {
            // Any exception from the lookup, runtime ones included, becomes a
            // QueueHandlerException that keeps only the text of the original.
            String errorMsg = "Problem querying WF_AGENTS -> " + e;
            this.mLog.write(this,
                            "init(String, Log, Connection, Properties) " +
                            errorMsg, Log.ERROR);
            throw new QueueHandlerException(errorMsg);
        }
        //Print out agent object.
        mLog.write(this, mAgent.toString(), Log.EXCEPTION);

        // The agent's own flag picks the handler kind; both kinds are initialised with the log id,
        // log, connection and context stored above.
        if (mAgent.isJavaQueueHandler())
        {
            initJavaQueueHandler(context);
        }
        else
        {
            initPLSQLQueueHandler(context);
        }
    }

    /**
     * Dequeues a message through the queue handler.
     * @return the dequeued message
     */
    public final BusinessEvent dequeue()
        throws QueueHandlerException
    {
        mLog.write(this, "dequeue() BEGIN", Log.PROCEDURE);
        if (mQueueHandler != null)
        {
            return mQueueHandler.dequeue();
        }
        else
        {
            throw new QueueHandlerException("QueueHandler not initiated");
        }
    }

    /**
     * Enqueues an event through the queue handler.
     */
    public final String enqueue(BusinessEvent pEvent)
        throws QueueHandlerException
    {
        String msgId = null;

        mLog.write(this, "enqueue() BEGIN ", Log.PROCEDURE);
        if (mQueueHandler != null)
        {
            // The event is logged only after the handler's enqueue succeeds.
            msgId = mQueueHandler.enqueue(pEvent);
            mLog.write(this,
                       "enqueue() Enqueued the following BusinessEvent -> " +
                       pEvent, Log.EXCEPTION);

            return msgId;
        }
        else
        {
            throw new QueueHandlerException("QueueHandler not initiated");
        }
    }

    /**
     * Does nothing when no handler exists, so it can be called even after init failed early.
     */
    public final void destroy()
    {
        if (mQueueHandler != null)
        {
           mQueueHandler.destroy();
        }
    }

    private void initJavaQueueHandler(Properties context)
        throws QueueHandlerException
    {
        try
        {
            // newInstance needs an accessible no-argument constructor. A class that does not
            // implement QueueHandlerInterface fails the cast with a ClassCastException, which none
            // of the catch blocks below handle. mQueueHandler is assigned before the handler's
            // init runs, so if that init throws, the field still holds the handler.
            mQueueHandler = (QueueHandlerInterface)Class.forName(
                               mAgent.getQueueHandler()).newInstance();
            mQueueHandler.init(mConnection, mAgent, mLog, mUniqueLogId, context);
        }
        catch (ClassNotFoundException e)
        {
            String message = "Class " + mAgent.getQueueHandler() +
                             " Not Found -> " + e;
            throw new QueueHandlerException(message);
        }
        catch (InstantiationException e)
        {
            String message = "Class " + mAgent.getQueueHandler() +
                             " Instantiation Failed -> " + e;
            throw new QueueHandlerException(message);
        }
        catch (IllegalAccessException ia)
        {
            String message = "Class " + mAgent.getQueueHandler() +
                             " No Access Privilege -> " + ia;
            throw new QueueHandlerException(message);
        }
    }

    private void initPLSQLQueueHandler(Properties context)
        throws QueueHandlerException
    {
        // As in the Java branch, the field is set before init runs on the new handler.
        mQueueHandler = new PLSQLQueueHandler();
        mQueueHandler.init(mConnection, mAgent, mLog, mUniqueLogId, context);
    }

    public String getMsgId() throws QueueHandlerException
    {
        if (mQueueHandler != null)
            return mQueueHandler.getMsgId();
        else
            throw new QueueHandlerException("QueueHandler not initiated");
    }

    public CLOB getEventData() throws QueueHandlerException
    {
        if (mQueueHandler != null)
            return mQueueHandler.getEventData();
        else
            throw new QueueHandlerException("QueueHandler not initiated");
    }

    public void setCorrelationId(String correlationId)
                                throws QueueHandlerException
    {
        if (mQueueHandler != null)
            mQueueHandler.setCorrelationId(correlationId);
        else
            throw new QueueHandlerException("QueueHandler not initiated");
    }
}
