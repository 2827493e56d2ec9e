/*
 * Gives applets one way to end: exitApplet stops and destroys the applet, then ends the JVM with
 * the status unless setRunningFromForms was called earlier in the same JVM.
 */
package oracle.apps.fnd.formsClient;

import java.applet.Applet;

/**
 * Base of the applets that run either on their own in a browser or inside a
 * form's user area. An applet run from a form must not end the JVM.
 */
public class FNDApplet extends Applet
{
  public static final String RCS_ID = "$Header: FNDApplet.java noship $";

  /**
   * Static, so one call to setRunningFromForms covers every applet in the JVM; nothing in this
   * class sets it back to false.
   */
  private static boolean s_runningFromForms;

  public FNDApplet()
  {
  }

  /** Marks that the applets of this JVM run inside a form. */
  public static void setRunningFromForms()
  {
    s_runningFromForms = true;
  }

  public void init()
  {
    super.init();
  }

  /**
   * Ends the applet: stops and destroys it, and ends the JVM with the status
   * unless the applet runs inside a form.
   */
  public void exitApplet(int status)
  {
    stop();
    destroy();
    if (!s_runningFromForms)
      System.exit(status);
  }
}
