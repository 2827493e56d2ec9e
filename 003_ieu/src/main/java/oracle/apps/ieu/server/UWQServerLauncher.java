package oracle.apps.ieu.server;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.Trace;

/**
 * Launches and controls the Universal Work Queue Server.
 *
 * @see UWQServerStats
 */
public class UWQServerLauncher
{
    public static final String RCS_ID = "$Header: UWQServerLauncher.java 120.0 2005/06/02 15:51:17 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.server");

    /** Agent simulation flag. */
    public static final boolean SIMULATE_AGENT = false;

    /** Trace for the system. */
    public static Trace trace = null;

    /*
        Application States.
    */
    /** Application: Stopped */
    static final int        SERVICE_STOPPED = 1;
    /** Application: Service starting */
    static final int        SERVICE_START_PENDING = 2;
    /** Application: Service stopping */
    static final int        SERVICE_STOP_PENDING = 3;
    /** Application: Service running */
    static final int        SERVICE_RUNNING = 4;
    /** Application: Failed operation */
    static final byte       SERVICE_FAILURE = 0;
    /** Application: Successful operation */
    static final byte       SERVICE_SUCCESS = 1;

    /** Reference to the UWQServer object.  */
    static UWQServerImpl    s_server = null;

    /** Notified once the server has started. */
    static Object           s_CStartupNotify = new Object();

    /** Lock guarding the current state. */
    static Object           s_CStatusSynch = new Object();

    /** Current operational state. SERVICE_STOPPED at "startup" */
    protected static int    s_currentState = SERVICE_STOPPED;

    /** Message text table. */
    private static Hashtable m_messageTable = null;

    /** Standard messages for the system. */
    public final static int SERVER_ERROR = 2;
    /** Standard messages for the system. */
    public final static int SERVER_WARN  = 3;
    /** Standard messages for the system. */
    public final static int SERVER_INFO  = 7;
    /** Standard messages for the system. */
    public final static int SERVER_TRACE = 15;

    /** Versioning information */
    private static boolean s_gotVersionInfo = false;

    /** Classtype of the version information */
    protected static Class s_versionClass = null;

    /** This class. */
    private static UWQServerLauncher s_launcher = null;

    /** Control console of the server. */
    private static UWQServerConsole s_controlConsole = null;

    /** Static final object used for security. */
    final static Object s_securityToken = new Object();


    /**
     * Runs the server shutdown on its own thread, so that shutdown() can cap its wait with a join
     * timeout instead of blocking indefinitely.
     */
    static class ShutdownThread extends Thread
    {
        public ShutdownThread()
        {
        }

        @Override
        public void run()
        {
            // STOP_PENDING is published before the server stops, so status readers and anyone
            // waiting on s_launcher see the transition first.
            setCurrentState(SERVICE_STOP_PENDING);
            if (trace.doTrace(SERVER_TRACE))
                trace.write(SERVER_TRACE, "st.run() Entering");

            // s_server is always set here, because shutdown() only starts this thread in the
            // RUNNING state, and doStart assigns s_server before reaching RUNNING.
            s_server.shutdown(1000);
            if (trace.doTrace(SERVER_TRACE))
                trace.write(SERVER_TRACE, "st.run() Leaving");
        }
    }

    /**
     * Starts the server, updates its status and notifies
     * the startup listeners.
     */
    static void doStart() throws Exception
    {
        final String      logPrefix = "UWQServerLauncher.toTrace() ";

        // The instance is taken before any state change, so the shutdown thread and the stats
        // writer find s_server set.
        s_server = UWQServerImpl.getServerInstance();

        setCurrentState(SERVICE_START_PENDING);

        s_server.startup();

        // RUNNING must be set before the status write, because updateServerStatus stores whatever
        // getServerState returns.
        setCurrentState( SERVICE_RUNNING );
        // A failed status write is ignored, so startup still completes and the startup listeners
        // are still notified.
        try
        {
            if (trace.doTrace(SERVER_TRACE))
                trace.write(SERVER_TRACE, logPrefix+"Updating Server Status to started");
            new UWQServerStats().updateServerStatus();
        }
        catch (Exception e)
        {
             //Ignore it
        }
          //    When the server is "Done", send a signals to any listeners
        synchronized( s_CStartupNotify )
        {
            // This wakes every thread waiting on s_CStartupNotify. Waiters must hold the same
            // monitor, or they miss this signal.
            s_CStartupNotify.notifyAll();
        }
        // The command prompt starts only when the command line asked for it, and only after the
        // listeners have been notified.
        if(CommandLineProcessor.m_startCommandLine)
        {
            UWQCommandPrompt.startCommandPrompt();
        }
    }


    /**
     * When a session is added or removed this method should be
     * called to refresh the console display.
     */
    public static void notifySessionCountChange()
    {
        final String logPrefix = "UWQServerLauncher.notifySessionCountChange() ";

        // The console is null when its creation in main failed. The resulting exception is caught
        // below as a Throwable and only logged.
        if(UWQServerConfig.ENABLE_CONSOLE_INPUT)
        {
             try
             {
                 s_controlConsole.displayActiveSessions();
             }
             catch(Throwable t)
             {
                 if (trace.doTrace(SERVER_WARN))
                 {
                     trace.write(SERVER_WARN,logPrefix + "Display active sessions failed" + t);
                     t.printStackTrace();
                 }
             }
         }
    }

      /**
       *  Main method.
      */
    public static void main(String[] args)
    {
        final String logPrefix = "UWQServerLauncher.main() ";
        // The command line is processed before the trace exists. The trace file name and levels
        // are read from UWQServerConfig only afterwards.
        processCommandLine(args);
        String currentDirName = "./" ;
        try
        {
            Object[] params={};
            Class[]        paramType={};
            java.lang.reflect.Method aGetParentMethod;
            // use IS helper class to get ICS log file to initialize trace
            Class appClass2 = Class.forName("oracle.apps.ieo.icsm.serverWrapper.Helper");
            // The Class object is passed as the invocation target, which works only when
            // getLogFile is static.
            Object helper = appClass2;
            aGetParentMethod = appClass2.getMethod("getLogFile",paramType);
            File logFile = (File)aGetParentMethod.invoke(helper,params);
            String currentDirFileName = logFile.getParent() ;
            // The trace file goes next to the helper's log file, e.g. a parent of "/x/log" gives
            // "/x/log/UWQServerLog".
            UWQServerConfig.TRACE_FILE_NAME = currentDirFileName +
                                  File.separator + "UWQServerLog" ;
        }
        catch (Exception e)
        {
            // If the helper class or method is missing, TRACE_FILE_NAME keeps its configured
            // value.
            ;
        }

        // The trace must exist before anything below runs, since most methods call trace.doTrace
        // without a null check.
        trace = Trace.getInstance(UWQServerConfig.TRACE_FILE_NAME, s_securityToken);
        trace.setLvl(UWQServerConfig.TRACE_LEVEL,s_securityToken);
        trace.setOutFlag(UWQServerConfig.TRACE_FLAGS,s_securityToken);

        CommandLineProcessor.print();

        // Allocate Control only if its enabled from properties
        if(UWQServerConfig.ENABLE_CONSOLE_INPUT)
        {
            try
            {
                // s_launcher is the monitor that setCurrentState notifies. With console input
                // disabled it stays null, and state changes wake nobody.
                s_launcher = new UWQServerLauncher();
                s_controlConsole = new UWQServerConsole();
            }
            catch(Throwable t)
            {
                if (trace.doTrace(SERVER_WARN))
                {
                    trace.write(SERVER_WARN, logPrefix+"Controller Startup failed: "+t);
                    t.printStackTrace();
                }
            }
        }

        try
        {
            // Validation errors take the same failure path as startup errors.
            CommandLineProcessor.validate();
            doStart();
        }
        catch (Exception t)
        {
            if (trace.doTrace(SERVER_ERROR))
            {
                trace.write(SERVER_ERROR, logPrefix + "UWQServer Startup failed: " + t.toString() + ", Exiting!");
                t.printStackTrace();
            }
            // SERVICE_FAILURE (0) lies outside the 1-4 state range. It is written to the database
            // before exit, and it also ends the polling loop in start().
            setCurrentState(SERVICE_FAILURE);
            try
            {
                new UWQServerStats().updateServerStatus();
                // Ignore it, trying to take server down...
            } catch (Exception e){}

            // flush the trace and exit.
            trace.flush();
            // The process exits with status 0 even after a failed startup.
            System.exit(0);
        }

    }

    /**
     * parses the command line arguments.
     * @param args Command line arguments passed to the <code>CommandLineProcessor.process</code> method
     */
    static void processCommandLine(String[] args)
    {
        CommandLineProcessor.process(args);
    }

    /**
     * Shuts down the UWQServer.
     */
    public static void shutdown()
    {
        final String logPrefix = "UWQServerLauncher.shutdown() ";

        if (trace.doTrace(SERVER_TRACE))
            trace.write(SERVER_TRACE, logPrefix + "Entering");

        // In any state other than RUNNING, the process exits at once, with no shutdown thread and
        // no status update.
        if (! (getServerState()== SERVICE_RUNNING))
        {
            if (trace != null)
                trace.flush();
            System.exit(0);
        }

        Thread st = new ShutdownThread();
        st.start();

        // TBD: What the max wait time should be???
        final long TIMEOUT = 30000;
        try
        {
            // Waits at most 30 seconds. If the thread is still running after that, the state below
            // is still forced to STOPPED.
            st.join(TIMEOUT);
        }
        catch (Exception e)
        {
            ;
        }

        // The status row is written here only when the shutdown path has not already reached
        // STOPPED.
        if (s_currentState != SERVICE_STOPPED)
        {
            setCurrentState(SERVICE_STOPPED);
            new UWQServerStats().updateServerStatus();
        }

        if (trace.doTrace(SERVER_TRACE))
            trace.write(SERVER_TRACE, logPrefix + "Leaving");

        trace.flush();
    }

    /**  Returns an opaque reference to Trace, used for message text. */
    public static Trace getTraceObject()
    {
        return trace;
    }

    /**    When something internal changes, set the state correctly. */
    public static void setCurrentState(int newState)
    {
        synchronized (s_CStatusSynch)
        {
            s_currentState = newState;
        }
        // The state lock is released before notifying, and notify wakes at most one thread waiting
        // on s_launcher.
        if(s_launcher!= null)
        {
            synchronized(s_launcher)
            {
                // notify requires holding s_launcher's monitor, otherwise it throws
                // IllegalMonitorStateException.
                s_launcher.notify();
            }
        }
    }

    /**    Returns the current operational state. */
    public static int getServerState()
    {
        synchronized (s_CStatusSynch)
        {
           return s_currentState;
        }
    }

    /**
     * This method returns the status string for the controller
     */
    public static String getCurrentStatusString()
    {
        synchronized (s_CStatusSynch)
        {
            // Any value outside 1-4, including SERVICE_FAILURE, falls through to "ERROR".
            switch (s_currentState)
            {
            case SERVICE_STOPPED: return "STOPPED";

            case SERVICE_START_PENDING: return "STARTING";

            case SERVICE_STOP_PENDING: return "STARTING";

            case SERVICE_RUNNING: return "RUNNING";
        }
        return "ERROR";
    }
}
  /** Reinitializes the server parameters. */
    public static void reinit()
    {
        try
        {
            // Exceptions are swallowed, so callers get no sign that reinitialisation failed.
            UWQServerConfig.reinitServerParams();
        }
        catch(Exception e){
            // Ignore it
            }
     }

    /**
     * Requests startup and waits until the server is running
     * or has failed.
     */
    public static byte start()
    {
        final String logPrefix = "UWQServerLauncher.start() ";

        try
        {
            // Change to SERVICE_START_PENDING and wait for the result.
            setCurrentState( SERVICE_START_PENDING );

            int status = getServerState();
            while ( status != SERVICE_RUNNING && status != SERVICE_FAILURE  )
            {
                // Polls every 2 seconds. An interrupt is swallowed and the polling continues.
                try
                {
                        // check in every 2 seconds
                    Thread.sleep(2000);
                    status  = getServerState();
                }
                catch (Exception ex)
                {
                } // end try -- others
            } // end while

            if (status != SERVICE_RUNNING)
                return SERVICE_FAILURE;
            else
                return SERVICE_SUCCESS;

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return SERVICE_FAILURE;
    }

    /**
     *  Prints Version information derived from the VersionInfo object.
     */
    public static void printVersionInfo()
    {
        final String logPrefix = "UWQServerLauncher.printVersionInfo() ";
        try
        {
            // Loaded by reflection, so a missing class only produces a warning.
            s_versionClass = Class.forName("oracle.apps.ieu.VersionInfo");

            Field relVal   = s_versionClass.getField("RELEASE");
            Field verVal   = s_versionClass.getField("VERSION");
            Field revVal   = s_versionClass.getField("REVISION");
            // get(null) reads static fields; a non-static field throws and is caught below.
            Field dateVal  = s_versionClass.getField("DATE");

            if (trace.doTrace(SERVER_INFO))
                trace.write(SERVER_INFO, "Universal Work Queue Server Build Info: " +
                                      "\n\t Release [" + relVal.get(null)    + "]" +
                                      "\n\t " + "Version [" + verVal.get(null)   + "]" +
                                      "\n\t " + "Revision [" + revVal.get(null)  + "]" +
                                      "\n\t " + "Date [" + dateVal.get(null) + "]");
            // Set only after all four fields were read and traced.
            s_gotVersionInfo = true;

        }
        catch(Throwable ex)
        {
            if (trace.doTrace(SERVER_WARN))
                trace.write(SERVER_WARN, logPrefix + "Universal Work Queue Server Build Info: Not Available");
        }

    }

    /**
     * Return reference to this class.
     */
    public static UWQServerLauncher getServerLauncher()
    {
        return s_launcher;
    }

    /**
     * Accessor for flag describing version information.
     */
    public static boolean getVersionInfoFlag()
    {
        return s_gotVersionInfo;
    }
}
