package oracle.apps.fnd.wf.common;

import java.sql.Connection;

import oracle.apps.fnd.common.Context;

/**
 * Makes the contexts a WorkflowContext wraps.
 */
public interface ContextFactoryInterface
{
    /** A new context with a connection of its own. */
    Context makeContext() throws ContextFactoryException;

    /** A new context on the given connection. */
    Context makeContext(Connection connection) throws ContextFactoryException;

    /** A context for an existing context. */
    Context makeContext(Context context) throws ContextFactoryException;
}
