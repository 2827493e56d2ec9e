/*
 * Base class of a service component. The container calls start, which records the container,
 * definition and parameters, builds the logger, calls init and then starts the inbound and
 * outbound processor threads. shutdown later stops those threads and calls stop. Subclasses supply
 * the hooks: init, the create methods for processors, validateParameterValues and stop. The
 * processor and thread lists are shared across threads with shutdown and refreshProcessors, and
 * are guarded by the lock on the processor list.
 */
package oracle.apps.fnd.cp.gsc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;
import oracle.apps.fnd.cp.gsc.server.SvcComponentParamValsVO;
import oracle.apps.fnd.wf.common.WorkflowContext;

/**
 * A service component run by a SvcComponentContainer. Subclasses create the
 * processors that read and handle messages, and validate their parameters.
 * The number of processor threads is taken from the parameters
 * PROCESSOR_IN_THREAD_COUNT and PROCESSOR_OUT_THREAD_COUNT (default 1 each
 * for a processor that is created).
 */
public class SvcComponent
{
    public static final String KEY_IN_THREAD_COUNT = "PROCESSOR_IN_THREAD_COUNT";
    public static final String KEY_OUT_THREAD_COUNT = "PROCESSOR_OUT_THREAD_COUNT";
    public static final String KEY_LOG_LEVEL = "COMPONENT_LOG_LEVEL";

    private SvcComponentContainer mContainer;
    private SvcComponentEO mEO;
    /**
     * Empty until start replaces it with the container's parameter set.
     */
    private Properties mParameters = new Properties();
    private Logger mLogger;
    private final List mProcessors = new ArrayList();
    private final List mThreads = new ArrayList();

    public SvcComponent()
    {
    }

    public SvcComponentContainer getContainer()
    {
        return mContainer;
    }

    public SvcComponentEO getEO()
    {
        return mEO;
    }

    public Properties getParameters()
    {
        return mParameters;
    }

    public Logger getLogger()
    {
        // Before start there is no component id, so a fallback logger named after the class at
        // ERROR level is made; start replaces it.
        if (mLogger == null)
            mLogger = new Logger(getClass().getName(), Logger.ERROR);
        return mLogger;
    }

    /** A new workflow context from the container. */
    public WorkflowContext getNewWorkflowContext()
    {
        if (mContainer == null)
            throw new SvcComponentContainerException("The component is not in a container");
        return mContainer.getNewWorkflowContext();
    }

    /**
     * Starts the component: init, then the processor threads.
     */
    final void start(SvcComponentContainer container, SvcComponentEO eo, Properties parameters)
    {
        mContainer = container;
        mEO = eo;
        mParameters = parameters;
        // COMPONENT_LOG_LEVEL defaults to 5 (ERROR); a value that is not a number also leaves
        // ERROR in force.
        int level = Logger.ERROR;
        try
        {
            level = Integer.parseInt(parameters.getProperty(KEY_LOG_LEVEL, "5"));
        }
        catch (NumberFormatException e)
        {
        }
        // The logger must exist before init and the processors, since attach copies it into each
        // processor.
        mLogger = new Logger(eo.getComponentName() + ":" + eo.getComponentId(), level);
        init();
        startProcessors(createInboundProcessor(), KEY_IN_THREAD_COUNT, "IN");
        startProcessors(createOutboundProcessor(), KEY_OUT_THREAD_COUNT, "OUT");
    }

    private void startProcessors(SvcComponentProcessor first, String countKey, String tag)
    {
        if (first == null)
            return;
        // A count of 3 starts the given processor plus two more made by the same factory method,
        // in threads named NAME-IN-1 to NAME-IN-3; a count of 0 or less starts no thread.
        int count = 1;
        try
        {
            count = Integer.parseInt(mParameters.getProperty(countKey, "1"));
        }
        catch (NumberFormatException e)
        {
        }
        for (int i = 0; i < count; i++)
        {
            SvcComponentProcessor p = i == 0 ? first
                : ("IN".equals(tag) ? createInboundProcessor() : createOutboundProcessor());
            p.attach(this, "IN".equals(tag));
            Thread t = new Thread(p, mEO.getComponentName() + "-" + tag + "-" + (i + 1));
            // Daemon threads never keep the JVM alive on their own, which is why RunComponent
            // blocks its main thread.
            t.setDaemon(true);
            // Registration happens before the thread starts, so shutdown always sees every running
            // thread.
            synchronized (mProcessors)
            {
                mProcessors.add(p);
                mThreads.add(t);
            }
            t.start();
        }
    }

    /** Stops the processors, then the component. */
    final void shutdown()
    {
        List processors;
        List threads;
        synchronized (mProcessors)
        {
            // The lists are copied and cleared under the lock, so the slow joins below run without
            // blocking other callers, and a second shutdown finds nothing to stop.
            processors = new ArrayList(mProcessors);
            threads = new ArrayList(mThreads);
            mProcessors.clear();
            mThreads.clear();
        }
        // All processors are flagged first so they wind down in parallel; each thread then gets up
        // to 30 seconds, and stop is called even when some are still running.
        for (int i = 0; i < processors.size(); i++)
            ((SvcComponentProcessor) processors.get(i)).requestStop();
        for (int i = 0; i < threads.size(); i++)
            ValidationUtils.doesThreadComplete((Thread) threads.get(i), 30000);
        stop();
    }

    /** Asks every processor to refresh its parameters. */
    public void refreshProcessors()
    {
        List processors;
        synchronized (mProcessors)
        {
            processors = new ArrayList(mProcessors);
        }
        for (int i = 0; i < processors.size(); i++)
            ((SvcComponentProcessor) processors.get(i)).requestRefresh();
    }

    /** Called once before the processors start. */
    protected void init() throws SvcComponentException
    {
    }

    /** Called after the processors stopped. */
    protected void stop()
    {
    }

    /** Called when the component stops on an error. */
    protected void stopError()
    {
    }

    /** The processor of inbound messages, or null when there is none. */
    protected SvcComponentProcessor createInboundProcessor() throws SvcComponentException
    {
        return null;
    }

    /** The processor of outbound messages, or null when there is none. */
    protected SvcComponentProcessor createOutboundProcessor() throws SvcComponentException
    {
        return null;
    }

    /**
     * Checks the parameter values.
     *
     * @return error messages keyed by parameter name; empty when all are valid
     */
    protected Properties validateParameterValues(WorkflowContext context, Properties parameters)
    {
        return new Properties();
    }

    /** True when the inbound source may hold messages; the default always looks. */
    protected boolean peekForInboundMessages(WorkflowContext context, SvcComponentEO eo)
        throws SvcComponentException
    {
        return true;
    }

    /** Validates parameter values with the component's own checks. */
    public Properties performValidateParameterValues(WorkflowContext context,
                                                     Properties parameters)
        throws SQLException
    {
        Properties errors = validateParameterValues(context, parameters);
        // A null result from the subclass is read as no errors.
        return errors == null ? new Properties() : errors;
    }

    /**
     * Reads the parameter values of a component. Values read override those
     * already in the given properties, which are returned.
     */
    public static Properties retrieveParameters(Connection conn, int componentId,
                                                Properties parameters)
        throws SQLException
    {
        SvcComponentParamValsVO vo = new SvcComponentParamValsVO();
        vo.retrieveList(conn, componentId);
        // Values from the database are put into the caller's own object when one is given,
        // overwriting keys it already holds; null gets a new set.
        Properties props = parameters == null ? new Properties() : parameters;
        props.putAll(vo.toProperties(null));
        return props;
    }
}
