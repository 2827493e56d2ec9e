package oracle.apps.fnd.oam.formsrt;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.logger.Logger;

/**
 * This is the thread class that invokes the {@link FrmRTProc} class
 * @version $Revision: 120.1 $
 * @see oracle.apps.fnd.oam.formsrt.FrmRTProc
 *
 */

public class FrmRTProcThread extends Thread {

  public static final String RCS_ID="$Header: FrmRTProcThread.java 120.1 2008/01/10 14:10:12 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.formsrt");

  /** The FrmRTProc class reference */
  FrmRTProc frmProcess = null;
  /** The sleep time  */
  int m_loadInterval = 600000;

  /**
   * Constructor
   * @param process The FrmRTProc class reference
   * @param loadInterval The RTI files load interval
   */
  public FrmRTProcThread(FrmRTProc process, int loadInterval) {
    m_loadInterval = loadInterval;
    frmProcess = process;
    setDaemon(true);//set the daemon flag
  }

 /**
  * Set the sleep interval
  * @param loadInterval The sleep interval
  */
  public void setLoadInterval(int loadInterval){
    m_loadInterval = loadInterval;
  }

  /**
   *  Get the sleep interval
   * @return The sleep interval
   */
  public int getLoadInterval() {
    return m_loadInterval;
  }

  /**
   *  Main method that sleeps and invokes the loader.
   */
  public void run() {
    //run all the thread as daemon
    while (true) {
      try {
        // The load runs before the first sleep, so one happens as soon as the thread starts. The
        // timed load always passes a null message.
        frmProcess.runLoader(null);
      } catch (FrmRTProcException e) {
        Logger.println(e, 1);
        //keep running
      }

      try {
        // Zero or a negative interval falls back to 600000 ms (10 minutes). A new interval applies
        // from the next sleep.
        if (m_loadInterval <= 0) {//by default, it will wait for 10 minutes
          sleep(600000L);
        } else {
          sleep(m_loadInterval);
        }
      } catch (InterruptedException e) {
        Logger.println(e, 1);
      }
    }//while (true)
  } //run

}//FrmRTProcThread
