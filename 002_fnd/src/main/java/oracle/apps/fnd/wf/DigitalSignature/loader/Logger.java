/*
 * Writes messages to standard output, and stack traces to standard error, only while one
 * process-wide verbose flag is set. The flag starts false, so all logging stays silent until
 * setVerbose(true), and any caller's setting applies to every class.
 */
package oracle.apps.fnd.wf.DigitalSignature.loader;

import oracle.apps.fnd.common.VersionInfo;

public class Logger
{
    public static final String RCS_ID = "$Header: Logger.java 120.0 2005/05/07 11:59:35 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.DigitalSignature.loader.Logger");

    private static boolean verbose = false;

    public static void setVerbose(boolean value)
    {
        verbose = value;
    }

    public static void logMessage(Object msgObject)
    {
        if (verbose) System.out.println(msgObject);
    }

    public static void logMessage(int msgObject)
    {
        if (verbose) System.out.println(msgObject);
    }

    public static void logMessage(long msgObject)
    {
        if (verbose) System.out.println(msgObject);
    }

    public static void logMessage(boolean msgObject)
    {
        if (verbose) System.out.println(msgObject);
    }

    public static void logStackTrace(Exception e)
    {
        if (verbose ) e.printStackTrace();
    }
}
