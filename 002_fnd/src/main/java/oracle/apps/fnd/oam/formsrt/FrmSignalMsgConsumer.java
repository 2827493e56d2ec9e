package oracle.apps.fnd.oam.formsrt;

import java.util.LinkedList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.logger.Logger;

/**
 * This is the thread class that processes signal messages, such as FRD collection trigger and FRMDEL signal.
 * @version $Revision: 120.0 $
 * @see oracle.apps.fnd.oam.formsrt.FrmRTProc
 *
 */
public class FrmSignalMsgConsumer extends Thread {

  public static final String RCS_ID="$Header: FrmSignalMsgConsumer.java 120.0 2005/05/07 09:48:23 buildacct noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.formsrt");

  /** The FrmRTProc class reference */
  FrmRTProc frmProcess = null;
  /** Signal messages not yet processed, oldest first */
  private final LinkedList signalMsgs = new LinkedList();
  /** Msessage Flag */
  volatile boolean msgFlag = false;


  /**
   * Constructor
   * @param process The FrmRTProc class reference
   */
  public FrmSignalMsgConsumer(FrmRTProc process) {
    frmProcess = process;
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
  public synchronized void setSignalMsg(String msg) {
    signalMsgs.addLast(msg);
  }

  /**
   *  Main method that processes FRD and FRMDEL signal messages.
   */
  public void run() {
    //run all the thread as daemon

    while (true) {
      // The flag is checked once a second; an interrupt is only logged and polling continues.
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
          msg = signalMsgs.isEmpty() ? null : (String) signalMsgs.removeFirst();
          msgFlag = !signalMsgs.isEmpty();
        }

        if (msg != null) {
          try {
            // Dispatch is by prefix only; a message starting with neither FRD nor FRMDEL is
            // dropped. Each message is processed once.
            if (msg.startsWith("FRD")) {
               frmProcess.runFRD(msg);
            } else if (msg.startsWith("FRMDEL")) {
               frmProcess.runFRMDEL(msg);
            }
          } catch (FrmRTProcException e) {
            // A failed signal is logged and the loop keeps running.
            Logger.println(e, 1);
            //keep running
          }
        }
      }//if no message
    }//while (true)
}//run


}//FrmSignalMsgConsumer
