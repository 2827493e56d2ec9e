/*
 * Service component that, during init, asks its container for a new workflow context and keeps
 * that context's JDBC connection and the component parameters. It then passes both, with its
 * logger, to each MCSAgentProcessor it creates for outbound work. init has to run before
 * createOutboundProcessor, because both fields stay null until init succeeds.
 */
package oracle.apps.fnd.mobile.push.comp;

import java.sql.Connection;
import java.util.Properties;

import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.cp.gsc.SvcComponent;
import oracle.apps.fnd.cp.gsc.SvcComponentContainerException;
import oracle.apps.fnd.cp.gsc.SvcComponentException;
import oracle.apps.fnd.cp.gsc.SvcComponentProcessor;
import oracle.apps.fnd.wf.common.WorkflowContext;

/**
 * Service component that hands outbound work to an MCSAgentProcessor.
 */

public class MCSAgent extends SvcComponent {
	
    public static final String RCS_ID =  "$Header: MCSAgent.java 120.0.12020000.4 2016/12/22 22:24:58 devuser2 noship $";

    // logging header
    private static final String CLASS_PREFIX =
    MCSAgent.class.getName() + ".";

    // the workflow context object
    private WorkflowContext mWorkflowContext;
	/**
	 * This connection comes from the separate workflow context, and every processor this component
	 * creates shares it.
	 */
	private Connection jdbcConnection;
	private Properties parameters;
	public static final String REGISTRATION_MAX_RETRY_COUNT =
        "REGISTRATION_MAX_RETRY_COUNT";
	
	protected void init() throws SvcComponentException {

        String logPrefix = CLASS_PREFIX + "init()";
        getLogger().write(logPrefix, "BEGIN ",
                          Logger.PROCEDURE);

        // Create a second JDBC Connection
        // The main connection is used by the Container
        
        // Obtain connection


       try {

            // A new context is requested here, not the container's own, so processors get a
            // connection of their own.
            mWorkflowContext = getContainer().getNewWorkflowContext();
	   		jdbcConnection = mWorkflowContext.getJDBCConnection();
            		parameters = getParameters();
        } catch (SvcComponentContainerException exception) {
            getLogger().write(logPrefix,
                              "Problem obtaining WorkflowContext ->" +
                              exception.toString(), Logger.UNEXPECTED);
            // Container failures leave the context cleared and are logged as UNEXPECTED. They are
            // then rethrown as SvcComponentException, so init fails without setting the connection
            // or parameters.
            mWorkflowContext = null;
            throw new SvcComponentException("Problem obtaining WorkflowContext ->" +
                                            exception.toString());
        }

        getLogger().write(logPrefix, "END ", Logger.PROCEDURE);
    }
	
	protected SvcComponentProcessor createOutboundProcessor() throws
                                                                     SvcComponentException {

        String logPrefix =
            CLASS_PREFIX + "createOutboundProcessor()";
        getLogger().write(logPrefix, "BEGIN ",
                          Logger.PROCEDURE);
		// Each call builds a new processor over the same connection and parameters captured in
		// init.
		return new MCSAgentProcessor(jdbcConnection, parameters, getLogger());

	}
}
