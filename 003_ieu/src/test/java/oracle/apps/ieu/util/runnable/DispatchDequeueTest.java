/*
 * Checks DispatchDequeue, which queues events and passes them to its Dispatcher when run. One test
 * flushes first and then calls run on the test thread, expecting every event, including those
 * after a failing dispatch. The other test runs the queue on its own thread, enqueues once the
 * worker is idle, and expects flush to end run.
 */
package oracle.apps.ieu.util.runnable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.apps.ieu.util.event.Dispatcher;
import org.junit.Test;

public class DispatchDequeueTest
{
  /** Events queued before flush are all dispatched, oldest first, before run() returns. */
  @Test
  public void flushDrainsQueueInOrderPastAFailingDispatch()
  {
    final List seen = new ArrayList();
    DispatchDequeue q = new DispatchDequeue(new Dispatcher() {
      public void dispatch(Object event)
      {
        seen.add(event);
        // Dispatch of "b" throws, so finding "c" in seen shows that run went on past the failure.
        if ("b".equals(event))
          throw new IllegalStateException("listener failed");
      }
    });
    q.enqueue("a");
    q.enqueue("b");
    q.enqueue("c");
    q.flush();
    q.run();
    assertEquals(Arrays.asList("a", "b", "c"), seen);
  }

  /** A worker idle on an empty queue with an infinite wait is woken by enqueue and by flush. */
  @Test(timeout = 10000)
  public void idleWorkerWakesForEnqueueAndStopsOnFlush() throws Exception
  {
    // The list is synchronized because the worker thread adds to it while the test thread polls
    // it.
    final List seen = Collections.synchronizedList(new ArrayList());
    DispatchDequeue q = new DispatchDequeue(new Dispatcher() {
      public void dispatch(Object event)
      {
        seen.add(event);
      }
    });
    Thread worker = new Thread(q);
    worker.start();
    // The pause gives the worker time to reach its idle wait before the enqueue must wake it.
    Thread.sleep(100);
    q.enqueue("x");
    while (seen.isEmpty())
      Thread.sleep(10);
    Thread.sleep(100);
    // The event has already been dispatched, so flush finds an empty queue, and only the stop
    // signal can make run return.
    q.flush();
    worker.join(5000);
    assertFalse(worker.isAlive());
    assertEquals(Arrays.asList("x"), seen);
  }
}
