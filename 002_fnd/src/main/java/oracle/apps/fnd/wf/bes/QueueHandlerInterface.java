/*
 * Contract through which QueueHandlerInvoker drives a queue handler, whether a Java class named by
 * the agent or PLSQLQueueHandler. The invoker calls init right after creating the handler, passing
 * its connection, agent, log, log id and context, then forwards enqueue, dequeue and the other
 * calls.
 */
package oracle.apps.fnd.wf.bes;

import java.sql.Connection;
import java.util.Properties;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.bes.server.AgentEO;
import oracle.sql.CLOB;

/**
 * Class	      oracle.apps.fnd.wf.bes.QueueHandlerInterface
 * Purpose	      Defines a uniform interface for invoking a QueueHandler
 *             for message adaptation.
 */

public interface QueueHandlerInterface
{
    public static final String RCS_ID="$Header: QueueHandlerInterface.java 120.1 2009/08/16 17:34:25 rpatel ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes" );

    public void init(Connection jdbcConn,
                     AgentEO agentEO,
                     Log pLog,
                     String pUniqueLogId,
                     Properties context)
              throws QueueHandlerException;

    /**
     * Returns a message id string, which QueueHandlerInvoker passes straight back to its own
     * caller.
     */
    public String enqueue(BusinessEvent pEvent)
              throws QueueHandlerException;

    public BusinessEvent dequeue()
              throws QueueHandlerException;

    public void destroy();

    public String getMsgId() throws QueueHandlerException;

    public CLOB getEventData();

    public void setCorrelationId(String correlationId);

}
