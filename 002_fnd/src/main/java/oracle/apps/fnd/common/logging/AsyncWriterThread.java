/*
 * Runs one batch publish of log records on its own thread, so the caller does not wait on the
 * database write. run borrows an extra log connection from the handler's event manager and stores
 * it in the current thread's ThreadContext under a fixed key for the length of the publish. It
 * then publishes the records and always removes the key and releases the connection afterwards.
 * The kill flag and lock objects are static, shared by every instance.
 */
package oracle.apps.fnd.common.logging;

import java.sql.Connection;
import java.util.Vector;

import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.VersionInfo;

/**
 * This class provides the thread object to execute
 * database log statement write operations asynchronously.
 */
class AsyncWriterThread extends Thread {

  public static final String RCS_ID = "$Header: AsyncWriterThread.java 120.0.12020000.2 2017/08/11 14:19:17 bjones ship $";

  private static final String _self =
                            oracle.apps.fnd.common.logging.AsyncWriterThread.class.getName();

  public static final boolean RCS_ID_RECORDED
    = oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, _self.substring(0, _self.lastIndexOf(".")));


  /**
   * Flush interval.
   */
  private static long flushInterval = 10;
  private static Object lockObj = new Object();
  private static Object syncObj = new Object();
  private static boolean kill = false;
  private Handler mHandler;
  private Vector mRecs;
  private EventManager mEventManager;

  AsyncWriterThread(Handler handler, Vector recs) {
    mHandler = handler;
    mRecs = recs;
  }

  static void kill() {
    try {
      kill = true;
      synchronized (lockObj) {
        syncObj.notifyAll();
      }
    } catch (Exception e) {
    }
  }

  public void run() {

    if (mHandler != null && mHandler.getEventManager() != null) {

      ThreadContext threadContext = ThreadContext.getCurrent();
      Connection dbCon = null;

      try {
        dbCon = mHandler.getEventManager().getExtraLogConnection();
        threadContext.put("AsynchWriterThread.ExtraLogConnection", dbCon);

        // Locking on the handler keeps this batch from interleaving with other code that also
        // synchronizes on the same handler.
        synchronized (mHandler) {
          mHandler.publish(mRecs);
        }
      } finally {
        // This runs even when publish throws, and any error here is swallowed, so cleanup never
        // ends the thread with an exception.
        try {
          threadContext.remove("AsynchWriterThread.ExtraLogConnection");

          //release the db connection back to connection pool.
          mHandler.getEventManager().releaseExtraLogConnection(dbCon);
        } catch (Throwable e2) {
        }
      }
    }

    // Clearing the references lets the handler and records be collected even if this thread object
    // is still held.
    mHandler = null;
    mRecs = null;
  }

}
