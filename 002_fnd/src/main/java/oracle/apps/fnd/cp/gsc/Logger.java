/*
 * Filters and routes a service component's messages. A message below the configured level is
 * dropped. Any other message is prefixed with the unique id and goes to the workflow log once
 * start has set it, else to standard error. start(null) sends output back to standard error.
 */
package oracle.apps.fnd.cp.gsc;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.wf.common.WorkflowContext;

/**
 * The log of a service component. Messages are written with the component's
 * unique id to the log of the workflow context given to start; before that
 * they go to standard error. A message is written when its level is at or
 * above the logger's level.
 */
public class Logger
{
    public static final int STATEMENT = 1;
    public static final int PROCEDURE = 2;
    public static final int EVENT = 3;
    public static final int EXCEPTION = 4;
    public static final int ERROR = 5;
    public static final int UNEXPECTED = 6;

    private final String mUniqueId;
    private final int mLevel;
    private Log mLog;

    /**
     * @param uniqueId the id written with every message
     * @param level the lowest level written (1 = STATEMENT ... 6 = UNEXPECTED)
     */
    public Logger(String uniqueId, int level)
    {
        mUniqueId = uniqueId;
        mLevel = level;
    }

    /** Starts writing to the log of the given context. */
    public void start(WorkflowContext context)
    {
        mLog = context == null ? null : context.getLog();
    }

    public Log getLog()
    {
        return mLog;
    }

    public String getUniqueId()
    {
        return mUniqueId;
    }

    /**
     * Which levels are written, indexed by level (index 0 is unused).
     */
    public boolean[] getLogEnabledState()
    {
        // Sized UNEXPECTED + 1 so the level numbers index it directly; with level 3 the result is
        // false, false, false, true, true, true, true.
        boolean[] state = new boolean[UNEXPECTED + 1];
        for (int i = STATEMENT; i <= UNEXPECTED; i++)
            state[i] = i >= mLevel;
        return state;
    }

    /**
     * Writes a message.
     *
     * @return true when the message was written
     */
    public boolean write(String methodName, Object message, int logLevel)
    {
        if (logLevel < mLevel)
            return false;
        // For id X and method run() the text reads "[X] run(): " followed by the message's
        // toString.
        String text = "[" + mUniqueId + "] " + methodName + ": " + message;
        if (mLog != null)
            mLog.write(methodName, text, logLevel);
        else
            System.err.println(text);
        return true;
    }
}
