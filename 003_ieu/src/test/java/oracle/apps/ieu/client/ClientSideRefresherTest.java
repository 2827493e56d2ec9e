/*
 * Runs a ClientSideRefresher on its own daemon thread and checks that immediateFlush stops it.
 */
package oracle.apps.ieu.client;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ClientSideRefresherTest
{
  /** immediateFlush (client dispose) ends the waiting refresher thread, not the caller's. */
  @Test
  public void immediateFlushStopsRefresherThread() throws Exception
  {
    ClientSideRefresher refresher = new ClientSideRefresher(null);
    Thread t = new Thread(refresher);
    t.setDaemon(true);
    t.start();
    // Gives the thread time to start waiting before the flush.
    Thread.sleep(200);
    refresher.immediateFlush();
    // Thread.interrupted also clears the flag, so a stray interrupt cannot leak into later tests.
    boolean callerInterrupted = Thread.interrupted();
    t.join(5000);
    assertFalse(callerInterrupted);
    assertFalse(t.isAlive());
  }
}
