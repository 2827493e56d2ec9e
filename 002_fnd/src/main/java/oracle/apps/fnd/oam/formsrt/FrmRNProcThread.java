/*
 * Calls FrmRTProc.runRNProcScan again and again on a daemon thread, pausing between scans. An
 * FrmRNProcException from a scan, or an interrupted sleep, is only logged, and the loop goes on to
 * the next pass.
 */
package oracle.apps.fnd.oam.formsrt;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.logger.Logger;

public class FrmRNProcThread extends Thread
{
  public static final String RCS_ID = "$Header: FrmRNProcThread.java 120.1 2008/01/10 14:08:32 devuser4 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.formsrt");

    FrmRTProc           frmProcess    = null;
    /**
     * Milliseconds between scans; the constructor always replaces the ten-minute default, and a
     * value of zero or less means one minute.
     */
    int                 m_loadInterval = 10 * 60 * 1000;

    public FrmRNProcThread(FrmRTProc frmProc, int loadInterval)
    {
        super();
        m_loadInterval = loadInterval;
        frmProcess     = frmProc;
        // Daemon status keeps this endless loop from holding the JVM open.
        setDaemon(true);
    }

    public void setLoadInterval(int loadInterval)
    {
        // The field is read before each sleep, so a new value applies from the next pause.
        m_loadInterval = loadInterval;
    }

    public int getLoadInterval()
    {
        return m_loadInterval;
    }

    public void run()
    {
        while (true)
        {
            try
            {
                frmProcess.runRNProcScan();
            }
            catch (FrmRNProcException e) { Logger.println(e, 1); }

            try
            {
              if (m_loadInterval <= 0)
                    sleep(1*60*1000);
                else
                    sleep(m_loadInterval);
            }
            catch (InterruptedException e) { Logger.println(e, 1); }
        }
    }
}
