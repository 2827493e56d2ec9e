package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Per-session monitor thread. It sends a keep-alive after idle periods, and a timeout command once
 * no real activity has been seen for the session timeout. Both rates arrive in minutes and are
 * held here in milliseconds.
 */
public class PaceMaker implements Runnable
{
    public final static String RCS_ID=
        "$Header: PaceMaker.java 120.0 2005/06/02 16:01:39 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");
    
    /* Class Data Members */
    private static final String PACER_THREAD="Pace_";
    private static int s_threadCount = 0;

    /* Data Members */
    protected boolean  m_enableHeartBeat = true;     //Enable HeartBeat
    protected long     m_adjHeartRate    = 0;        //Adjusted heart beat rate
    protected boolean  m_enableTimeout   = true;
    protected long     m_adjTimeout      = 0;        //Adjusted timeout
    protected Thread   m_thread          = null;
    protected boolean  m_isRunning       = false;
    protected Session  m_session;
    protected ConnectionInfo m_info;

    protected long     m_lastActivity;         //Just activity, including heartbeat sent
    protected long     m_lastRealActivity;     //The last real (not heart beat) server activity
                                               //This is how we may determine if a session has timed out

    /* Constructors */
    protected PaceMaker(Session session)
    {
        if ((SjmLog.s_logLevel & 1) == 1)
            SjmLog.write((short) 1, "PaceMaker.<init>: Entering");

        m_session = session;

        m_info = session.getConnectionInfo();

        /***************************************
        **    Check Session timeout value     * 
        ***************************************/
        //Very High timeout values will cause this to overflow, must catch here
        //Check for no session timeout
        if(m_info.m_SessionTimeout <= 0)
        {
            if ((SjmLog.s_logLevel & 2) == 2)
                SjmLog.write((short) 2, "PaceMaker.<init>: Disabling Session Timeout!");

            m_enableTimeout = false;
        }
        else
        {
            //Check max value for timeout
            if(m_info.m_SessionTimeout > 35790)
            {
                if ((SjmLog.s_logLevel & 4) == 4)
                    SjmLog.write((short) 4,
                        "PaceMaker.<init>: Session Timeout " +
                        m_info.m_SessionTimeout +
                        " is too large, converting to " +
                        35790 );

                // 35790 min * 60 * 1000 = 2,147,400,000 ms, just under the int maximum of
                // 2,147,483,647, so the conversion below cannot wrap.
                m_info.m_SessionTimeout = 35790;
            }

            //Convert the timeout value to milliseconds
            m_adjTimeout = m_info.m_SessionTimeout * 1000 * 60; //convert from min to ms

            if ((SjmLog.s_logLevel & 1) == 1)
                SjmLog.write((short) 1, "PaceMaker.<init>: converted SessionTimeout " +
                        "from <" + m_info.m_SessionTimeout + "> MIN to <" +
                        m_adjTimeout + "> MS!");
        }

        /***********************************
        **        Check Heart Beat         *
        ***********************************/
        //check for heart beat, all checks end up disabling heart beat
        //a) heart rate disabled, b) hb rate > timeout
        if( m_info.m_HeartRate <= 0 || //disabled
            m_info.m_HeartRate > m_info.m_SessionTimeout) //hb > TO
        {
            if ((SjmLog.s_logLevel & 2) == 2)
                SjmLog.write((short) 2, "PaceMaker.<init>: Disabling heart beat!");

            // A positive heart rate with timeout disabled also lands here, since any rate exceeds
            // a timeout of zero or less. So heart beat only runs when timeout does.
            m_enableHeartBeat = false;
        }
        else
        {
            //Check max HR values
            if(m_info.m_HeartRate > 35790)
            {
                if ((SjmLog.s_logLevel & 4) == 4)
                    SjmLog.write((short) 4, "PaceMaker.<init>: Session Heart Rate " +
                            m_info.m_HeartRate + " is too large, converting to " +
                            35790);

                m_info.m_HeartRate = 35790;
            }

            //Cap the heart rate at one minute
            if(m_info.m_HeartRate > 1)
                m_info.m_HeartRate = 1;

            //Convert minutes to ms, its just easier to keep track that way.
            m_adjHeartRate = m_info.m_HeartRate * 1000 * 60; //convert from min to ms

            if ((SjmLog.s_logLevel & 1) == 1)
                SjmLog.write((short) 1, "PaceMaker.<init>: converted HeartRate from " +
                    "<" + m_info.m_HeartRate + "> MIN to <" +
                    m_adjHeartRate + "> MS");

        }

        // Runs last so the thread sees the final adjusted rates.
        startUp();
    }

    /**
     * Stops any running monitor first, then starts a thread only if heart beat or timeout is
     * enabled. With both off no thread exists and nothing is checked.
     */
    protected void startUp()
    {
        /* Init and run the thread */

        if(m_isRunning)
            shutdown();

        if(m_enableHeartBeat || m_enableTimeout)
        {
            if ((SjmLog.s_logLevel & 2) == 2)
                SjmLog.write((short) 2, "PaceMaker.<init>: Starting monitor for Session: " + m_session);

        m_thread = new Thread(this, (PACER_THREAD + s_threadCount));
        m_thread.start();
        }
        else
        {
            if ((SjmLog.s_logLevel & 2) == 2)
                SjmLog.write((short) 2, "PaceMaker.<init>: Disabling monitor for Session: " + m_session);
        }
    }

    /**
     * Heart beats refresh only m_lastActivity, and only real traffic refreshes m_lastRealActivity.
     * Sending keep-alives therefore never postpones the session timeout.
     */
    protected void updateTimes(long realActivityTime, boolean isRealActivity)
    {
        if(isRealActivity)
        {
            m_lastRealActivity = realActivityTime;
            m_lastActivity = realActivityTime;
        }
        else
        {
            m_lastActivity = realActivityTime;
        }
    }
    
    /**
     * Throwing InterruptedException when stopped lets run() leave through its catch and its loop
     * test.
     */
    private boolean checkForTimeout()throws InterruptedException
    {
        if(!m_isRunning)
            throw new InterruptedException();

        if(m_enableTimeout)
        {
            if(System.currentTimeMillis() - m_lastRealActivity > m_adjTimeout)
                return true;
        }

        return false;
    }

    private boolean checkHeartBeat()throws InterruptedException
    {
        if(!m_isRunning)
            throw new InterruptedException();

        if(m_enableHeartBeat)
        {
            // Uses >= so a heart beat goes out as soon as one full heart-rate period has passed
            // without any activity.
            if(System.currentTimeMillis() - m_lastActivity >= m_adjHeartRate)
                return true;
        }

        return false;
    }

    /**
     * m_isRunning is set here, not in startUp(), under the same lock that shutdown() uses.
     */
    public void run()
    {
        synchronized(this)
        {
            m_isRunning = true;
        }

        // The clock starts when the thread starts, so the first timeout is measured from that
        // moment.
        long waitPeriod;

        //Start off assuming we have activity
        updateTimes(System.currentTimeMillis(), true);

        while(m_isRunning)
        {
            try
            {
                /* pick the closest and wait for that time */

                if((m_adjHeartRate < m_adjTimeout && m_adjHeartRate != 0)
                    || m_adjTimeout == 0)
                    waitPeriod = m_adjHeartRate;
                else
                    waitPeriod = m_adjTimeout;

                // Waits on the shorter enabled period, skipping a zero rate as disabled. Example:
                // heart beat 60000 ms and timeout 1800000 ms waits 60000 ms. If both were 0,
                // wait(0) would block until shutdown() notifies.
                synchronized(this)
                {
                    wait(waitPeriod);
                }

                CommControl command = null;

                // Timeout is checked before heart beat, so a timed-out session gets only the
                // timeout command in that pass.
                if(checkForTimeout())
                {
                    if ((SjmLog.s_logLevel & 4) == 4)
                        SjmLog.write((short) 4, "PaceMaker.run: Detected session timeout!, Sending timeout command to server.");

                    command = new CommControl((byte) 84);
                    // A failed timeout send is ignored and the loop keeps going.
                    try
                    {
                        m_session.sendCommControl(command);
                    }
                    catch(Exception newex)
                    {
                        // ignored, the monitor keeps running
                    }
                }
                else
                {
                    if(checkHeartBeat())
                    {
                        if ((SjmLog.s_logLevel & 2) == 2)
                            SjmLog.write((short) 2, "PaceMaker.run: Sending KeepAlive command to server.");

                        command = new CommControl((byte) 75);
                        try
                        {
                            m_session.sendCommControl(command);
                        }
                        catch(Exception se)
                        {
                            // A failed keep-alive counts as a lost connection: a session event is
                            // queued, then the session reconnects itself.
                            SjmLog.write((short) 8, "PaceMaker.notifyListenerFailure: Lost connection to server:  Network Error: " + se);

                            //send event to listener, then try to reconnect
                            SessionEvent ne = new SessionEvent(se, (short) 8, m_session.getSessionId());
                            ResourceInfo ri = new ResourceInfo(6);
                            Object[] oi= { m_session.getSessionId().m_remoteId };
                            ri.setParams(oi);
                            ne.setResourceInfo(ri);

                            // The cast below assumes an HttpClientSession. Any exception from it
                            // or from the reconnect reaches the outer catch and stops the monitor.
                            oracle.apps.ieu.network.EventQueue.getInstance().enqueue(ne);
                            
                            ((HttpClientSession)m_session).autoReconnect();
                        }
                    }
                }
            }
            catch(InterruptedException ex)
            {
                // woken up by shutdown, the loop condition decides whether to exit
            }
            catch(Exception e)
            {
                // Any exception other than InterruptedException ends the loop for good; only a new
                // startUp() creates another thread.
                if ((SjmLog.s_logLevel & 8) == 8)
                    SjmLog.write((short) 8, "PaceMaker.run: Disabling Pacemaker due to the following exception: " + e);
                
                break;
            }
        }
    
        if ((SjmLog.s_logLevel & 1) == 1)
            SjmLog.write((short) 1, "PaceMaker.run: Thread Exiting");
    }

    /**
     * notify() wakes the wait in run(). The next check then throws InterruptedException, and the
     * loop exits on m_isRunning.
     */
    protected void shutdown()
    {
        if ((SjmLog.s_logLevel & 1) == 1)
            SjmLog.write((short) 1, "PaceMaker.shutdown: Entering");

        //Notify managed thread that it needs to exit
        synchronized(this)
        {
            m_isRunning = false;
             notify();
        }
    }
}
