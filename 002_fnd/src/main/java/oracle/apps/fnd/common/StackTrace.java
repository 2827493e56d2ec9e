/*
 * Two static stack-trace helpers: getStackTrace renders a throwable's printed trace into a string,
 * and getCallers lists the frames above the method that called it, one string per frame.
 */
package oracle.apps.fnd.common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Helpers for stack traces.
 */
public class StackTrace
{
  public static final String RCS_ID = "$Header: StackTrace.java 120.0 2005/05/07 09:29:30 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  public StackTrace()
  {
  }

  /** The printed stack trace of a throwable. */
  public static String getStackTrace(Throwable ex)
  {
    // A null throwable gives an empty string, not a null.
    if (ex == null)
      return "";
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    ex.printStackTrace(pw);
    // Flushing before reading the writer makes sure all printed output has reached the
    // StringWriter.
    pw.flush();
    return sw.toString();
  }

  /**
   * The callers of the method calling this one, innermost first, each as "class.method(file:line)".
   */
  public static Enumeration getCallers()
  {
    // A new Throwable captures the current stack: index 0 is getCallers, index 1 its caller. When
    // there are fewer than three frames, the enumeration is empty.
    StackTraceElement[] st = new Throwable().getStackTrace();
    Vector v = new Vector();
    // skip this method and its caller
    for (int i = 2; i < st.length; i++)
      v.addElement(st[i].toString());
    return v.elements();
  }
}
