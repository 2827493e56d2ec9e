/*
 * Hands work to the AWT event dispatch thread through EventQueue.
 */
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
}
