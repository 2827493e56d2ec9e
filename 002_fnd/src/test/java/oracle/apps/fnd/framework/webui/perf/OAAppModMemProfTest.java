/*
 * Sets the interrupt flag on the calling thread and expects TakeMemSnap to throw
 * InterruptedException. Afterwards, getInstance must still return a profiler.
 */
package oracle.apps.fnd.framework.webui.perf;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class OAAppModMemProfTest
{
  /** A run interrupted while it sleeps ends, and a later run can start again. */
  @Test
  public void interruptedRunEndsProfiling()
  {
    OAAppModMemProf.getInstance();
    // With the flag already set, the next sleep throws at once instead of waiting.
    Thread.currentThread().interrupt();
    try
    {
      OAAppModMemProf.TakeMemSnap(1000, 1);
      fail("the sleep was not interrupted");
    }
    catch (InterruptedException expected)
    {
    }
    assertNotNull(OAAppModMemProf.getInstance());
  }
}
