package oracle.apps.fnd.oam.formsrt;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.logger.Logger;

/**
 * This is the thread class that invokes the {@link FrmRTPurge} class.
 * @version $Revision: 120.1 $
 * @see oracle.apps.fnd.oam.formsrt.FrmRTPurge 
 *
 */

public class FrmRTPurgeThread extends Thread {

  public static final String RCS_ID="$Header: FrmRTPurgeThread.java 120.1 2008/01/10 14:12:01 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.formsrt");

  /** The FrmRTProc class reference */
  FrmRTProc frmProcess = null;
  /** The sleep time in days */
  int m_purgeInterval = 0;

  /**
   * Constructor
   * @param process The FrmRTProc class reference
   */
  public FrmRTPurgeThread(FrmRTProc process) {
    frmProcess = process;
    setDaemon(true);//set the daemon flag
  }

 /**
  * Set the sleep interval
  * @param purgeInterval The sleep interval
  */
  public void setPurgeInterval(int purgeInterval){
    m_purgeInterval = purgeInterval;
  }

  /**
   *  Get the sleep interval
   * @return The sleep interval
   */
  public int getPurgeInterval() {
    return m_purgeInterval;
  }

  /**
   *  Main method that sleeps and invokes the purge.
   */
  public void run() {

    //run all the thread as daemon
    while (true) {
      // This 2-minute wait comes before every purge, not just the first, so one cycle lasts the
      // interval plus 2 minutes.
      try {//wait additional 2 min, so RTI files loader will be called first
        sleep(120000);
      } catch(InterruptedException ex) {
        Logger.println(ex, 1);
      }

      try {
        frmProcess.runPurge();
      } catch (FrmRTProcException e) {
        Logger.println(e, 1);
        //keep running
      }

      try {
        // Zero or negative falls back to 86,400,000 ms (24 hours). Otherwise days become
        // milliseconds, e.g. 2 days is 172,800,000 ms; the long cast avoids int overflow.
        if (m_purgeInterval <= 0) {//by default, it will wait for 24 hours
          sleep(86400000L);
        } else {
          sleep((long) m_purgeInterval * 60 *1000 * 60*24);
        }
      } catch (InterruptedException e) {
        Logger.println(e, 1);
      }
    }//while (true)
  } //run

}//FrmRTPurgeThread
