package oracle.apps.fnd.util.graphics;

import java.awt.EventQueue;

/**
 * Event thread helpers.
 */
public class EventUtils
{
  private EventUtils()
  {
  }

  /**
   * Runs the runnable later on the AWT event dispatch thread, after pending events.
   */
  public static void invokeLater(Runnable runnable)
  {
    EventQueue.invokeLater(runnable);
  }

  /**
   * Runs the runnable on the event dispatch thread: at once when called from it, else later.
   */
  public static void invokeNowOrLater(Runnable runnable)
  {
    if (EventQueue.isDispatchThread())
      runnable.run();
    else
      EventQueue.invokeLater(runnable);
  }
}
