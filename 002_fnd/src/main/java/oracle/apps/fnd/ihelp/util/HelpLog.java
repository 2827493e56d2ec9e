/*
 * Forwards help log messages to the application context's logger, so scriptlets can log through
 * one static call. The int constants give level numbers from OFF (0) up to UNEXPECTED (6) for
 * callers to pass as logLevel.
 */
package oracle.apps.fnd.ihelp.util;

import java.io.BufferedWriter;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Wrapper class for logging, provides a layer of
 * indirection to allow calling the appscontext logger
 * from scriptlets
 */
public final class HelpLog
{
   public static final String RCS_ID   =
        "$Header: HelpLog.java 120.3 2006/07/10 08:13:13 mjones noship $";
   public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ihelp.util");
    public static int UNEXPECTED = 6;
    public static int ERROR = 5;
    public static int EXCEPTION = 4;
    public static int EVENT = 3;
    public static int PROCEDURE = 2;
    public static int STATEMENT = 1;
    public static int OFF = 0;
    private static BufferedWriter writer;

    public static void log(AppsContext appsCtx,
                           String        logMsg,
                           int           logLevel)
    {
        // Nothing is written when the context is null or the level is not enabled for this
        // context's log.
        if ((appsCtx != null) && appsCtx.getAppsLog().isEnabled(logLevel))
        {
            appsCtx.getAppsLog().write(appsCtx, logMsg, logLevel);
        }
    }
}
