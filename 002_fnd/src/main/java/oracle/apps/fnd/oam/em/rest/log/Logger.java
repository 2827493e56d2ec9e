/*
 * Passes a message or throwable to the AppsLog held by the given context, but only when that level
 * is enabled there. The int constants are the level numbers that callers pass in.
 */
package oracle.apps.fnd.oam.em.rest.log;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;

/**
 * This class wraps the internal helper to that used to log
 * the rest services log into applications.
 *
 */
public class Logger 
{
    public static void write(AppsContext appsCtx, String moduleCode,
                             String message, int level)
    {
        // Assumes getLog returns an AppsLog; any other log type fails this cast.
        AppsLog log = (AppsLog)appsCtx.getLog();
        
        if(log.isEnabled(level))
        {
            log.write(moduleCode, message, level);
        }
    }
    
    public static void write(AppsContext appsCtx, String moduleCode,
                             Throwable e, int level)
    {
        AppsLog log = (AppsLog)appsCtx.getLog();
        
        if(log.isEnabled(level))
        {
            log.write(moduleCode, e, level);
        }
    }
    
    /**
     * Levels run from STATEMENT at 1 up to UNEXPECTED at 6.
     */
    public static final int  UNEXPECTED = 6;
    public static final int  ERROR       =  5;
    public static final int  EXCEPTION   =  4;
    public static final int  EVENT          =  3;
    public static final int  PROCEDURE   =  2;
    public static final int  STATEMENT   =  1;
    
    public static final String RCS_ID = "$Header: Logger.java 120.0 2009/08/05 12:46:05 devuser noship $";
}
