/*
 * Fills a three-worker ThreadPool with three runnables that meet at a latch and then sleep for
 * different times. It checks that flush(true) blocks until all three have counted themselves
 * finished.
 */
package oracle.apps.ieu.util.threadPool;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ThreadPoolImplTest
{
  /** flush(true) returns only after every busy worker has finished its runnable. */
  @Test
  public void flushWaitsForEveryWorker() throws Exception
  {
    ThreadPool pool = ThreadPoolImpl.getNewInstance("FlushTest", false, 3, 3);
    final CountDownLatch started = new CountDownLatch(3);
    final AtomicInteger finished = new AtomicInteger();
    for (int i = 0; i < 3; i++)
    {
      pool.addRunnable(new Runnable()
      {
        public void run()
        {
          try
          {
            started.countDown();
            started.await();
            // Workers end in the order Thread2, Thread1, Thread3.
            String name = Thread.currentThread().getName();
            // The sleep length depends on the worker thread's name suffix. A name ending in
            // neither Thread2 nor Thread1 sleeps 800 ms.
            Thread.sleep(name.endsWith("Thread2") ? 50 : name.endsWith("Thread1") ? 300 : 800);
            finished.incrementAndGet();
          }
          catch (InterruptedException e)
          {
          }
        }
      });
    }
    // The test waits until all three runnables run at once, so every worker is busy when flush is
    // called.
    started.await();
    pool.flush(true);
    assertEquals(3, finished.get());
  }
}
