/*
 * Covers service components in two ways. RunComponent.start is expected to fail at the settings
 * database and return null. SvcComponentProcessor reads a queue through a QueueHandlerInvoker
 * whose handler and log are set by reflection to an in-memory queue and a plain AppsLog. An
 * anonymous subclass hands the processor that invoker, so events written are read back in order
 * and read gives null once the queue is empty. Without any handler, read throws ProcessorException
 * instead.
 */
package oracle.apps.fnd.cp.gsc;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.util.LinkedList;
import java.util.Properties;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.cp.request.RunRequestTest;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.QueueHandlerInterface;
import oracle.apps.fnd.wf.bes.QueueHandlerInvoker;
import oracle.apps.fnd.wf.bes.server.AgentEO;
import oracle.sql.CLOB;

import org.junit.Rule;
import org.junit.Test;

/**
 * Service components: started through their start, and their processors reading the agent's
 * queue.
 */
public class SvcComponentTest
{
    @Rule
    public RunRequestTest.Settings settings = new RunRequestTest.Settings();

    @Test
    public void aComponentStartedThroughItsStartEndsAtTheRefusal() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // Arguments are the component class name and the component id; start returns null when the
        // component does not start.
        SvcComponentContainer container = RunComponent.start(
            new String[] { "oracle.apps.fnd.wf.bes.AgentListener", "10006" },
            new PrintStream(out, true));

        assertNull(container);
        String printed = out.toString("UTF-8");
        assertTrue(printed, printed.contains("Component 10006 not started"));
        assertTrue(printed, printed.contains("host 127.0.0.1 port " + settings.port));
    }

    /** A queue of the agent kept in memory. */
    static class MemoryQueue implements QueueHandlerInterface
    {
        final LinkedList events = new LinkedList();

        public void init(Connection c, AgentEO a, oracle.apps.fnd.common.Log l, String id,
                         Properties p) { }
        public String enqueue(BusinessEvent e) { events.addLast(e); return null; }
        public BusinessEvent dequeue() { return (BusinessEvent) events.poll(); }
        public void destroy() { }
        public String getMsgId() { return null; }
        public CLOB getEventData() { return null; }
        public void setCorrelationId(String c) { }
    }

    /**
     * Looks only at fields declared on the object's own class, not inherited ones, and opens
     * private fields for writing.
     */
    private static void set(Object o, String field, Object value) throws Exception
    {
        Field f = o.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(o, value);
    }

    @Test
    public void aProcessorReadsTheEventsOfItsAgentsQueueAndNullOnlyWhenItIsEmpty()
        throws Exception
    {
        // The invoker's handler and log are set directly, skipping the initialisation that would
        // connect to an agent.
        final QueueHandlerInvoker qhi = new QueueHandlerInvoker();
        set(qhi, "mQueueHandler", new MemoryQueue());
        set(qhi, "mLog", new AppsLog());
        // Overriding getQueueHandlerInvoker makes writeToQueue and read use the prepared invoker.
        SvcComponentProcessor p = new SvcComponentProcessor()
        {
            public QueueHandlerInvoker getQueueHandlerInvoker()
            {
                return qhi;
            }
        };
        BusinessEvent event = new BusinessEvent("oracle.apps.test.event", "1");
        p.writeToQueue(event);

        // The same instance comes back, then null once the queue is drained.
        assertSame(event, p.read());
        assertNull(p.read());
    }

    @Test
    public void aProcessorWithoutQueueFailsToReadRatherThanSeeingNoEvents()
    {
        try
        {
            // With no invoker prepared, read must throw ProcessorException rather than return null
            // as if the queue were empty.
            new SvcComponentProcessor().read();
            fail("read without a queue handler");
        }
        catch (ProcessorException e)
        {
        }
    }
}
