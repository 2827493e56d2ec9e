/*
 * Worker loop of a service component. attach binds the processor to its component and direction.
 * run then works on its own thread: it opens a workflow context, calls init and loops over
 * refresh, read and processMessage until requestStop sets the stop flag. The default read dequeues
 * business events through a QueueHandlerInvoker, made lazily for the component's inbound or
 * outbound agent. Other threads talk to the loop only through the volatile stop, refresh and
 * lost-connection flags.
 */
package oracle.apps.fnd.cp.gsc;

import java.util.Properties;

import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.QueueHandlerException;
import oracle.apps.fnd.wf.bes.QueueHandlerInvoker;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.sql.CLOB;

/**
 * A thread of a service component that reads messages and processes them,
 * one at a time, until it is stopped. After the given number of errors in a
 * row it stops on error. When a read returns nothing the thread waits
 * PROCESSOR_READ_WAIT seconds (default 5) before it reads again.
 */
public class SvcComponentProcessor implements Runnable
{
    public static final String KEY_READ_WAIT = "PROCESSOR_READ_WAIT";
    public static final String KEY_MAX_ERROR_COUNT = "PROCESSOR_MAX_ERROR_COUNT";

    /** The logger's enabled levels, indexed by level; set when the processor is attached. */
    public boolean[] mIsLogEnabled;

    private SvcComponent mComponent;
    private boolean mInbound;
    private Logger mLogger;
    private WorkflowContext mWorkflowContext;
    private QueueHandlerInvoker mQueueHandlerInvoker;
    /**
     * Consecutive errors allowed before run stops on error; 10 unless attach or setMaxErrorCount
     * changes it.
     */
    private int mMaxErrorCount = 10;
    private volatile boolean mStopRequested;
    private volatile boolean mRefreshRequested;
    private volatile boolean mConnectionLost;

    public SvcComponentProcessor()
    {
    }

    final void attach(SvcComponent component, boolean inbound)
    {
        mComponent = component;
        mInbound = inbound;
        // A logger set through setLogger before attach is kept; otherwise the component's logger
        // is shared.
        if (mLogger == null)
            mLogger = component.getLogger();
        mIsLogEnabled = mLogger.getLogEnabledState();
        try
        {
            // The default string always parses, so a value set with setMaxErrorCount before attach
            // is replaced; call it afterwards to keep it.
            mMaxErrorCount = Integer.parseInt(
                component.getParameters().getProperty(KEY_MAX_ERROR_COUNT, "10"));
        }
        catch (NumberFormatException e)
        {
        }
    }

    public SvcComponent getComponent()
    {
        return mComponent;
    }

    public Logger getLogger()
    {
        return mLogger;
    }

    public void setLogger(Logger logger)
    {
        mLogger = logger;
    }

    public WorkflowContext getWorkflowContext()
    {
        return mWorkflowContext;
    }

    public void setWorkflowContext(WorkflowContext workflowContext)
    {
        mWorkflowContext = workflowContext;
    }

    public void setMaxErrorCount(int count)
    {
        mMaxErrorCount = count;
    }

    /**
     * The queue handler of the component's agent for this processor's
     * direction (inbound agent for inbound processors, else outbound agent),
     * made on first use; null when the agent or the context is missing.
     */
    public QueueHandlerInvoker getQueueHandlerInvoker()
    {
        // Once built, the invoker is cached until run clears it after a lost connection; a missing
        // agent or an init failure returns null without caching, so the next call tries again.
        if (mQueueHandlerInvoker == null && mComponent != null && mWorkflowContext != null)
        {
            String agent = mInbound ? mComponent.getEO().getInboundAgentName()
                                    : mComponent.getEO().getOutboundAgentName();
            if (agent == null)
                return null;
            // The handler sees all component parameters plus the agent name under KEY_AGENT_NAME,
            // and uses the connection of the processor's context.
            Properties ctx = new Properties();
            ctx.putAll(mComponent.getParameters());
            ctx.setProperty(QueueHandlerInvoker.KEY_AGENT_NAME, agent);
            try
            {
                QueueHandlerInvoker qhi = new QueueHandlerInvoker();
                qhi.init(mLogger.getUniqueId(), mWorkflowContext.getLog(),
                         mWorkflowContext.getJDBCConnection(), ctx);
                mQueueHandlerInvoker = qhi;
            }
            catch (Exception e)
            {
                mLogger.write("getQueueHandlerInvoker()", e, Logger.ERROR);
                return null;
            }
        }
        return mQueueHandlerInvoker;
    }

    /** The data of the event last dequeued through the queue handler. */
    public CLOB getEventData()
    {
        QueueHandlerInvoker qhi = getQueueHandlerInvoker();
        if (qhi == null)
            return null;
        try
        {
            return qhi.getEventData();
        }
        catch (Exception e)
        {
            throw new ProcessorException("Unable to read event data: " + e.getMessage(), e);
        }
    }

    /** Enqueues an event on the processor's agent. */
    public void writeToQueue(BusinessEvent event)
    {
        QueueHandlerInvoker qhi = getQueueHandlerInvoker();
        // Unlike getEventData, which returns null in this case, a missing handler here is an
        // error.
        if (qhi == null)
            throw new ProcessorException("Queue Handler Invoker is NULL");
        try
        {
            qhi.enqueue(event);
        }
        catch (Exception e)
        {
            throw new ProcessorException("Unable to enqueue event: " + e.getMessage(), e);
        }
    }

    /**
     * Reports that the connection to the message source was lost; the
     * processor refreshes before its next read.
     */
    public void connectionLost()
    {
        // Only a flag is set; the loop drops the cached handler and calls refresh at the top of
        // its next pass.
        mConnectionLost = true;
        if (mLogger != null)
            mLogger.write("connectionLost()", "Connection lost, will refresh", Logger.EVENT);
    }

    final void requestStop()
    {
        mStopRequested = true;
    }

    final void requestRefresh()
    {
        mRefreshRequested = true;
    }

    public void run()
    {
        final String methodName = getClass().getName() + ".run()";
        int errors = 0;
        // PROCESSOR_READ_WAIT is in seconds: "5" gives 5000 ms, and a value that is not a number
        // keeps 5000.
        long wait = 5000;
        try
        {
            wait = 1000L * Integer.parseInt(
                mComponent.getParameters().getProperty(KEY_READ_WAIT, "5"));
        }
        catch (NumberFormatException e)
        {
        }
        try
        {
            // A context set with setWorkflowContext is used as is; otherwise one is made here, in
            // the processor's own thread.
            if (mWorkflowContext == null)
                mWorkflowContext = mComponent.getNewWorkflowContext();
            init();
        }
        catch (RuntimeException e)
        {
            // Init failures, including a context that cannot be made, stop the processor at once
            // through stopError; stop is not called on this path.
            mLogger.write(methodName, "Initialization failed: " + e, Logger.UNEXPECTED);
            stopError();
            return;
        }
        while (!mStopRequested)
        {
            try
            {
                if (mRefreshRequested || mConnectionLost)
                {
                    if (mConnectionLost)
                        mQueueHandlerInvoker = null;
                    // Flags are cleared before refresh, so a request arriving during refresh
                    // triggers another refresh on the next pass.
                    mRefreshRequested = false;
                    mConnectionLost = false;
                    refresh();
                }
                Object msg = read();
                if (msg == null)
                {
                    // An empty read counts as success and resets the error run before sleeping.
                    errors = 0;
                    Thread.sleep(wait);
                    continue;
                }
                processMessage(msg);
                errors = 0;
            }
            catch (InterruptedException e)
            {
                // An interrupt during the sleep ends the loop like a stop request, so stop is
                // called.
                break;
            }
            catch (RuntimeException e)
            {
                errors++;
                mLogger.write(methodName, "Error " + errors + " of " + mMaxErrorCount + ": " + e,
                              Logger.ERROR);
                // With the default of 10, the tenth error in a row calls stopError and ends the
                // thread; any successful or empty read in between starts the count again.
                if (errors >= mMaxErrorCount)
                {
                    stopError();
                    return;
                }
            }
        }
        stop();
    }

    /** Called once in the processor's thread before the first read. */
    protected void init() throws ProcessorException
    {
    }

    /**
     * The next message: the business event dequeued from the processor's
     * agent, or null when the queue holds none now.
     */
    protected Object read() throws ProcessorException
    {
        QueueHandlerInvoker qhi = getQueueHandlerInvoker();
        // A missing handler surfaces as a ProcessorException, which run counts as an error on each
        // pass.
        if (qhi == null)
            throw new ProcessorException("Queue Handler Invoker is NULL");
        try
        {
            return qhi.dequeue();
        }
        catch (QueueHandlerException e)
        {
            throw new ProcessorException("Unable to dequeue event: " + e.getMessage(), e);
        }
    }

    /** Handles one message returned by read. */
    protected void processMessage(Object msg) throws ProcessorException
    {
    }

    /** Re-reads parameters or reconnects after a refresh request or a lost connection. */
    protected void refresh() throws ProcessorException
    {
    }

    /** Called when the processor stops normally. */
    protected void stop()
    {
    }

    /** Called when the processor stops on errors. */
    protected void stopError()
    {
    }
}
