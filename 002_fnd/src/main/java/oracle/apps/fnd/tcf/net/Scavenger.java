package oracle.apps.fnd.tcf.net;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.SocketServer;

/**
 *  This scavenger object scan through connections looking for DEAD
 *  thread.  For every DEAD thread this scavenger purges the resources.
 */
public class Scavenger extends Thread
{
  public final static String RCS_ID =
    "$Header: Scavenger.java 120.0 2005/05/07 11:12:32 builder ship $";

  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

  // --------------------------------------------------------------------------------
  // Instance data
  // --------------------------------------------------------------------------------
  protected SocketServer  mServer;

  public Scavenger(SocketServer server)
  {
    // The scavenger runs in the server's thread group and starts itself, so it is already running
    // when the constructor returns.
    super(server.mThreadGroup, "Connection Scavenger");
    mServer = server;
    start();
  }

  // --------------------------------------------------------------------------------
  // Inherit from thread
  // --------------------------------------------------------------------------------

  public synchronized void run()
  {
    while (true) {
      // The scavenger is called every 5 seconds to collect threads
      // that are dead
      try {
        // wait needs this object's monitor, which the synchronized run holds. A notify or an
        // interrupt only cuts the pause short, and the sweep then runs at once.
        wait(5000);
      }
      catch (InterruptedException ie) {
        // ignore
      }

      // Lock the connections, then iterate and perform housekeeping
      synchronized (mServer.mConnections)
      {
        // Holding the mConnections lock keeps other code that locks it from changing the table
        // during the sweep.
        Enumeration enumcount = mServer.mConnections.elements();
        while (enumcount.hasMoreElements())
        {    // Iterate through the threads
          ConnectionThread conAgent = (ConnectionThread) enumcount.nextElement();
          if (!conAgent.isAlive())
          {     // the thread must have died
            // Resources are released before the entries are dropped, while the thread object is
            // still reachable.
            conAgent.readyForDestroy();  // release any resource associated with the thread
            // remove the thread from the list
            String connectionID = conAgent.getSessionId();
            // Each dead thread is removed from both tables: by session ID in mConnections and by
            // its toString value in mConnectionList.
            mServer.mConnections.remove(connectionID);
            mServer.mConnectionList.remove(conAgent.toString());
          }
        }
      }
    }
  }    // run

}    // class Scavenger
