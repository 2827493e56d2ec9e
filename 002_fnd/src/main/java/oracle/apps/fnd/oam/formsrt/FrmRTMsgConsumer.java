package oracle.apps.fnd.oam.formsrt;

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
  /** Runtime message */
  String rtMsg = null;
  /** Msessage Flag */
  boolean msgFlag = false;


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
  public void setMsgFlag(boolean mFlag) {
    msgFlag = mFlag;
  }

  /**
   *  Set the manager message
   * @param msg Manager message
   */
  public void setRTMsg(String msg) {
    rtMsg = msg;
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
        //reset msg flag
        msgFlag = false;

        // rtMsg is not cleared after a load, so raising the flag again without a new message loads
        // the same message again. A failed load is logged and the loop keeps running.
        if (rtMsg != null) {
          try {
              ConFrmProcess.runLoader(rtMsg);
          } catch (FrmRTProcException e) {
            Logger.println(e, 1);
            //keep running
          }
        }
      }//if no message
    }//while (true)
}//run


}//FrmRTMsgConsumer
