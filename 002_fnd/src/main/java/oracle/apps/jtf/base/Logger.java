/*
 * Turns an exception's stack trace into a string by printing it to a PrintWriter over a
 * StringWriter; a null exception gives null.
 */
package oracle.apps.jtf.base;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logging helpers of the JTF base layer.
 */
public class Logger {

    public Logger() {
    }

    /**
     * Returns the full stack trace of the throwable as text, null for a null argument.
     */
    public static String getStackTrace(Exception t) {
        if (t == null)
            return null;
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        // Flushing puts everything printed into the StringWriter before it is read.
        pw.flush();
        return sw.toString();
    }
}
