/*
 * Static trace helpers that print to standard error only when enabled; each line names the method
 * that called the helper.
 */
package oracle.apps.fnd.ui;

/**
 * Tracing of the client components: method entry and exit and values,
 * written to standard error when the system property
 * oracle.apps.fnd.ui.debug is true. Also the anchor for the resources
 * (images) of this package.
 */
public class AOLDebug
{
  public static final String RCS_ID = "$Header: AOLDebug.java noship $";

  /**
   * Read once at class load. Boolean.getBoolean is true only for the value true, ignoring case, so
   * changing the property later has no effect.
   */
  private static final boolean s_enabled = Boolean.getBoolean("oracle.apps.fnd.ui.debug");

  private AOLDebug()
  {
  }

  public static boolean isEnabled()
  {
    return s_enabled;
  }

  /** Traces entry into the calling method. */
  public static void traceEntry()
  {
    if (s_enabled)
      System.err.println("-> " + caller());
  }

  /** Traces exit from the calling method. */
  public static void traceExit()
  {
    if (s_enabled)
      System.err.println("<- " + caller());
  }

  /** Traces a named value. */
  public static void tracePrint(String name, Object value)
  {
    if (s_enabled)
      System.err.println("   " + caller() + ": " + name + " = " + value);
  }

  private static String caller()
  {
    StackTraceElement[] st = new Throwable().getStackTrace();
    // Frame 0 is caller itself and frame 1 the trace method, so frame 2 is the traced method,
    // printed for example as -> pkg.Cls.run. The method returns ? when the runtime supplies fewer
    // frames.
    return st.length > 2 ? st[2].getClassName() + "." + st[2].getMethodName() : "?";
  }
}
