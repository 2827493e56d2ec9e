/*
 * Keeps the set of running components. startComponent loads a definition and its parameter values
 * over a short-lived workflow connection, hands them to SvcComponent.start and then registers the
 * component. stopComponent and stopAll unregister components and shut them down. The component
 * list is guarded by its own lock, and shutdowns run outside it.
 */
package oracle.apps.fnd.cp.gsc;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;
import oracle.apps.fnd.wf.common.WorkflowContext;

/**
 * Hosts service components: loads each component's definition and
 * parameters, starts it with its processor threads and stops it again.
 * The container's own parameters are visible to the components.
 */
public class SvcComponentContainer
{
    private final String mName;
    private final Properties mParameters;
    private final List mComponents = new ArrayList();

    public SvcComponentContainer(String name, Properties parameters)
    {
        mName = name;
        mParameters = parameters == null ? new Properties() : parameters;
    }

    public String getName()
    {
        return mName;
    }

    public Properties getParameters()
    {
        return mParameters;
    }

    /**
     * A new workflow context with its own database connection.
     *
     * @throws SvcComponentContainerException when no context can be made
     */
    public WorkflowContext getNewWorkflowContext()
    {
        try
        {
            // Each call builds a fresh context; any failure becomes the unchecked
            // SvcComponentContainerException.
            return new WorkflowContext();
        }
        catch (Exception e)
        {
            throw new SvcComponentContainerException(
                "Unable to create a workflow context: " + e.getMessage(), e);
        }
    }

    /**
     * Loads the component with the given id and starts it.
     */
    public void startComponent(SvcComponent component, int componentId)
    {
        WorkflowContext ctx = getNewWorkflowContext();
        Connection conn = ctx.getJDBCConnection();
        SvcComponentEO eo = new SvcComponentEO();
        eo.setComponentId(componentId);
        Properties params;
        try
        {
            eo.retrieveAll(conn);
            // The component's stored values and the container's parameters are combined by
            // toProperties into the set the component runs with.
            params = eo.getParamValsVO().toProperties(mParameters);
        }
        finally
        {
            // The connection is released before the component starts, so the processor threads
            // later open contexts of their own.
            ctx.releaseJDBCConnection();
        }
        component.start(this, eo, params);
        synchronized (mComponents)
        {
            // A component whose start throws is never added, so stopAll does not try to shut it
            // down.
            mComponents.add(component);
        }
    }

    /** Stops one component. */
    public void stopComponent(SvcComponent component)
    {
        synchronized (mComponents)
        {
            mComponents.remove(component);
        }
        component.shutdown();
    }

    /** Stops every component of the container. */
    public void stopAll()
    {
        List all;
        synchronized (mComponents)
        {
            all = new ArrayList(mComponents);
            mComponents.clear();
        }
        for (int i = 0; i < all.size(); i++)
            ((SvcComponent) all.get(i)).shutdown();
    }
}
