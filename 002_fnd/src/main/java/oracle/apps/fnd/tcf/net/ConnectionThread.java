/*
 * Serves one client connection on its own thread. After the Connection's handshake it repeats
 * request/reply round trips until one returns false or disconnect clears m_run, then releases the
 * Connection and removes it from the server's maps. In HTTP mode, where both streams are the Http
 * types, requests can arrive on new sockets. An EOF puts the thread to sleep for the timeout, and
 * reconnect swaps in the new socket and input stream and wakes the thread so the loop resumes.
 * mState is "P" while a round trip runs and "L" between them, which tells reconnect whether a
 * request is using the old socket.
 */
package oracle.apps.fnd.tcf.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.SocketServer;


public class ConnectionThread extends Thread
{
  public static final String RCS_ID = "$Header: ConnectionThread.java 120.1 2005/06/06 17:57:14 devusertwo ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

  /**
   * Numbers thread names in creation order.
   */
  static int mConnectionThreadNumber = 0;

  protected Socket           mClient;
  protected Scavenger        mScavenger;
  protected DataInputStream  mIn;
  protected DataOutputStream mOut;
  protected String           mState;
  protected SocketServer     m_socketServer;

  private static final String DISCONNECTED = "D";
  private static final String LISTENING = "L";
  private static final String PROCESSING ="P";
  private InputStream mis;
  private OutputStream mos;
  private int m_timeout;
  private boolean m_isConnected;
  private boolean m_run;
  private Connection m_conn;
  private boolean m_isHttpMode;

  /**
   * Compared by identity with ==, so it is only ever assigned ASLEEP or NOT_ASLEEP.
   */
  private Boolean m_isAsleep;
  private final Boolean ASLEEP = new Boolean (true);
  private final Boolean NOT_ASLEEP = new Boolean (false);


  public String getConnectionThreadState()
  {
    return mState;
  }


  public ConnectionThread(Socket client,
                          InputStream mis,
                          OutputStream mos,
                          ThreadGroup group,
                          int Priority,
                          Scavenger scavenger,
                          SocketServer socketServer)
  {
    super(group, "ConnectionThread-" + mConnectionThreadNumber++);
    setPriority(Priority);

    mState = DISCONNECTED;
    mClient = client;
    mScavenger = scavenger;
    m_socketServer = socketServer;
    m_timeout=0;
    m_isConnected = true;
    m_run = true;
    m_isAsleep = NOT_ASLEEP;

    this.mis = mis;
    this.mos = mos;

    // Both streams must be the Http types; otherwise reconnect refuses, and an EOF ends the
    // thread.
    if (this.mis instanceof HttpInputStream &&
        this.mos instanceof HttpOutputStream)
    {
      m_isHttpMode = true;
    }

    mIn  = new DataInputStream(this.mis);
    mOut = new DataOutputStream(this.mos);
    // The host name is resolved once here, which may do a reverse DNS lookup.
    m_conn = new Connection(m_socketServer, mClient.getInetAddress().getHostName());
  }

  public String getSessionId()
  {
    return m_conn.getSessionId();
  }

  public void setSessionId(String sessionId)
  {
    m_conn.setSessionId(sessionId);
  }

  /**
   * Stored in milliseconds: 5 gives 300000. The default 0 makes the post-EOF sleep return at once.
   */
  public void setTimeout(int minutes)
  {
    m_timeout = minutes*1000*60;
  }

  /**
   * In HTTP mode only: points input at the new socket and stream, redirects the output stream to
   * the new socket, marks the thread connected and closes the old socket.
   */
  public void reconnect(Socket client, InputStream mis)
                                          throws IOException
  {
    if(!m_isHttpMode)
    {
      writeLog("Developer error, reconnect called in SOCKET mode", 5);
      return;
    }

    writeLog(this + " reconnected to " + client.toString(), 1);

    Socket old = mClient;
    mClient = client;
    this.mis = mis;
    mIn = new DataInputStream(this.mis);
    ((HttpOutputStream)mos).reconnect(client);
    m_isConnected = true;

    // Closing the socket under a running request makes its I/O throw SocketException, and
    // dispatchRoundTrip then retries on the new streams.
    if (mState == this.PROCESSING)
    {
      writeLog("interrupting PROCESSING socket " + old, 1);
      old.close();
    }
    else
    {
      // Otherwise the thread may be sleeping after EOF; interrupting it, with m_isConnected now
      // true, makes it resume reading.
      synchronized(m_isAsleep)
      {
        if (m_isAsleep == ASLEEP)
        {
          interrupt();
        }
      }
      old.close();
    }
  }


  public void run()
  {
    try
    {

      // A failed handshake skips the loop but still runs the cleanup below.
      if (!m_conn.readHandshake(mIn, mOut))
      {
        writeLog("TCF handshake failed.  Aborting.", 5);
      }
      else
      {
        boolean keepGoing;
        do
        {
          mState = this.PROCESSING;

          keepGoing = dispatchRoundTrip(mIn, mOut);

          mState = this.LISTENING;

        }
        while(keepGoing && m_run);
      }
    }
    catch(IOException e)
    {
    }
    catch(Throwable t)
    {
      // Any other Throwable gets the same cleanup as the normal exit below and is then rethrown.
      writeLog(this + " exiting", 3);

      readyForDestroy();

      // The maps are keyed by session id and by toString; both removals must come before m_conn is
      // cleared, because toString reads the session id through m_conn.
      m_socketServer.mConnections.remove(m_conn.getSessionId());
      m_socketServer.mConnectionList.remove(this.toString());
      m_conn = null;

      try
      {
        mOut.close();
        mClient.close();
      }
      catch(IOException ne)
      {
      }

      throw t;
    }

    writeLog(this + " exiting", 3);

    readyForDestroy();

    m_socketServer.mConnections.remove(m_conn.getSessionId());
    m_socketServer.mConnectionList.remove(this.toString());
    m_conn = null;

    try
    {
      mOut.close();
      mClient.close();
    }
    catch(IOException e)
    {
    }

    return;
  }


  /**
   * Wraps Connection.dispatchRoundTrip and turns stream failures into a decision on whether the
   * loop continues.
   */
  protected boolean dispatchRoundTrip(DataInputStream mIn,
                                      DataOutputStream mOut)
    throws IOException
  {
    try
    {
      return m_conn.dispatchRoundTrip(mIn, mOut);
    }
    catch(SocketException se)
    {
      // Taken as reconnect having closed the old socket: the round trip is retried once using the
      // fields, which now hold the new streams, not the parameters, which still hold the old ones.
      if (mState == PROCESSING)
      {
        return m_conn.dispatchRoundTrip(this.mIn, this.mOut);
      }
      else
        return false;
    }
    catch(EOFException ee)
    {
      // EOF means the peer closed this socket's input.
      mState = LISTENING;
      m_isConnected = false;

      // disconnect already asked the thread to stop.
      if (m_run == false)
        return false;

      if(m_isHttpMode)
      {
        writeLog(this + " encountered EOF, suspending thread " +
                 (m_timeout/1000/60)  + " min..", 1);
        try
        {
          // Sleeps up to m_timeout; reconnect or disconnect interrupts it.
          synchronized(m_isAsleep)
          {
            m_isAsleep = ASLEEP;
            sleep(m_timeout);
            m_isAsleep = NOT_ASLEEP;
          }
        }
        catch(InterruptedException e)
        {
          writeLog(this + " woken up, isConnected = " + m_isConnected, 1);
          m_isAsleep = NOT_ASLEEP;
        }

        // Only reconnect sets this back to true, so a timeout or a disconnect ends the thread.
        if (m_isConnected)
        {
          return true;
        }
      }

      return false;
    }
    catch(IOException e)
    {
      // Matched by identity with the shared closeSession instance; either way the loop ends.
      if (e == HttpInputStream.closeSession)
      {
        writeLog(this + " received TCFSession: close, shutting down", 1);
      }

      return false;
    }
  }


  public String toString()
  {
    return getName() + ", session " +
    getSessionId() +
    " connected to: " + mClient.getInetAddress().getHostName();
  }

  /**
   * Makes the loop stop after the current round trip, moves output to the given socket in HTTP
   * mode, closes the old socket, and wakes a sleeping thread so it exits.
   */
  public void disconnect(Socket http)
  {
    m_run = false;
    Socket old = this.mClient;
    this.mClient = http;

    try
    {
      if(m_isHttpMode)
        ((HttpOutputStream)this.mos).reconnect(http);

      old.close();
    }
    catch(Exception e)
    {
    }

    synchronized(m_isAsleep)
    {
      if (m_isAsleep == ASLEEP)
      {
        interrupt();
      }
    }
  }


  public void readyForDestroy()
  {
    if (m_conn != null)
      m_conn.readyForDestroy();
  }

  public SocketServer getSocketServer()
  {
    return m_socketServer;
  }

  private void writeLog(String msg, int logLevel)
  {
    getSocketServer().getLog().write(this, msg, logLevel);
  }
}
