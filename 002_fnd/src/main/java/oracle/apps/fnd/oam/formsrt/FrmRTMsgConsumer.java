package oracle.apps.fnd.oam.formsrt;

import java.util.LinkedList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.logger.Logger;

/**
 * This is the thread class that runs the {@link FrmRTLoader} to load RTI Files to database.
 * @version $Revision: 120.0 $
 * @see oracle.apps.fnd.oam.formsrt.FrmRTLoader
 */
public class FrmRTMsgConsumer extends Thread {

  public static final String RCS_ID="$Header: FrmRTMsgConsumer.java 120.0 2005/05/07 09:48:14 buildacct noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.formsrt");

  /** The FrmRTProc class reference */
  FrmRTProc ConFrmProcess = null;
  /** Runtime messages not yet loaded, oldest first */
  private final LinkedList rtMsgs = new LinkedList();
  /** Msessage Flag */
  volatile boolean msgFlag = false;


  /**
   * Constructor
   * @param process The FrmRTProc class reference
   */
  public FrmRTMsgConsumer(FrmRTProc process) {
    ConFrmProcess = process;
    // Daemon, so this polling loop never keeps the JVM alive after the other threads end.
    setDaemon(true);//set the daemon flag
  }

 /**
  * Set message flag
  * @param mFlag The message flag
  */
  public synchronized void setMsgFlag(boolean mFlag) {
    msgFlag = mFlag;
  }

  /**
   *  Set the manager message
   * @param msg Manager message
   */
  public synchronized void setRTMsg(String msg) {
    rtMsgs.addLast(msg);
  }

  /**
   *  Main method that invokes the loader.
   */
  public void run() {
    //run all the thread as daemon

    while (true) {
      // The flag is checked once a second, so a message can wait up to a second. An interrupt is
      // only logged and polling continues.
      if (!msgFlag) {
        try {
          Thread.sleep(1000);
        } catch (InterruptedException e) {
          Logger.println(e, 1);
        }
      } else {
        // take the oldest message; the flag stays up while others wait
        String msg;
        synchronized (this) {
          msg = rtMsgs.isEmpty() ? null : (String) rtMsgs.removeFirst();
          msgFlag = !rtMsgs.isEmpty();
        }

        // Each message is loaded once. A failed load is logged and the loop keeps running.
        if (msg != null) {
          try {
              ConFrmProcess.runLoader(msg);
          } catch (FrmRTProcException e) {
            Logger.println(e, 1);
            //keep running
          }
        }
      }//if no message
    }//while (true)
}//run


}//FrmRTMsgConsumer
