package oracle.apps.ieu.network;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**

 * Asynchronous Messaging Layer

 *

 */

public class AsyncMessageLayer

{

  public final static String RCS_ID="$Header: AsyncMessageLayer.java 120.0 2005/06/02 15:49:46 appldev noship $";

  public final static boolean RCS_ID_RECORDED =

    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");



  /**

   * Initialization and setup

   */

  private static AsyncMessageLayer s_instance = new AsyncMessageLayer();

  /**
   * This field has no initializer. s_instance's constructor above assigns it, and an initializer
   * here would run afterwards and replace that vector.
   */
  private static Vector s_servers;



  private static boolean s_shutdownComplete = false;



  /* Default, all AML set values */

  protected static int s_numUsers = 2;

  protected static int s_connectRetryCount = 4;

  /**
   * Milliseconds that shutdownAml() waits for the shutdown thread, i.e. 15 seconds.
   */
  protected static long DEFAULT_SHUTDOWN_TIMEOUT = 15000;

  protected static int  s_numObjects = 2;

  public static boolean s_netTrace = false;

  private static String s_traceFile = "";



  /**

   * An worker thread which sweeps dead sessions

   */

  protected static SessionSweeper s_sessionSweeper = null;



  /**

   * The Asynchronous Messaging Layer is primarily a static class.

   */

  private AsyncMessageLayer()

  {

    // Runs once, during class initialization, so the first use of this class starts the event
    // distributor thread.
    s_servers = new Vector( 1 );

    /**

     * Ensure we have a distributor thread alive

     */

    EventDistributor.getInstance().start();

  }



  /* ========================== public interface ===========================*/



  /**

   * This method creates a client session and tries to connect to the

   * remote server.

   *

   * @exception  AmlException  Failed to connect with

   *                           the specified server

   */

  public static SessionId createClientSession( String uri,
                                               ConnectionInfo connInfo )
      throws AmlException

  {

    // Only the session's id is returned; the other methods here find the session again through
    // SessionTable by that id.
    return SessionFactory.getInstance().createSession( connInfo,

                                                       uri
                                                     ).getSessionId();

  }



  /**

   * This method shuts down a session and cleans up all information

   * about it.

   *

   * @exception  SessionUnavailableException  The session could not be

   *                                          located.

   */

  public static void destroySession( SessionId sessionId )

      throws SessionUnavailableException

  {

    Session session;

    // The bit test skips building the log string when bit 1 of the log level is clear.
    if( ( SjmLog.s_logLevel & 1 ) == 1 )

    {

      SjmLog.write( (short) 1,

                    "AsyncMessageLayer.destroySession: Destroying session: " +

                    sessionId );

    }

    // An id not found in SessionTable throws rather than being ignored.
    if( ( session = SessionTable.get( sessionId ) ) == null )

    {

      throw new SessionUnavailableException(

          "Could not locate session: " + sessionId );

    }

    session.shutdown();

  }



  /**

   * This method creates a listener which can accept connections from

   * clients on the appropriate port.

   */

  public static void initServer( UwqRemoteObject ep, ConnectionInfo connInfo )
      throws java.io.IOException

  {

    if( ( SjmLog.s_logLevel & 1 ) == 1 )

    {

      SjmLog.write( (short) 1,

                    "AsyncMessageLayer.initServer: Connection Info: " +

                    connInfo );

    }

    synchronized( s_instance )

    {

      // The sweeper is created once, by the first server started. The lock on s_instance stops two
      // concurrent calls from each creating one.
      if (s_sessionSweeper == null) {

        s_sessionSweeper = new SessionSweeper();

      }

      // Each call adds another listener; ShutdownFunctor closes all of them.
      s_servers.addElement( new AsyncServerListener( ep, connInfo ) );

    }

  }



  /**

   * Graceful shutdown of all packet transmission

   */

  public static void shutdownAml()

  {

    shutdownAml( DEFAULT_SHUTDOWN_TIMEOUT );

  }



  public static void shutdownAml( long timeout )

  {

    if( ( SjmLog.s_logLevel & 1 ) == 1 )

    {

      SjmLog.write( (short) 1,

                    "AsyncMessageLayer.shutdownAml: " +

                    "Performing complete shutdown of AML!" );

    }

    // The caller holds this lock from starting the thread until wait releases it. The shutdown
    // thread needs the same lock to set s_shutdownComplete and notify, so the notification cannot
    // arrive before the wait begins.
    synchronized( s_instance ) {

      Thread sutdownThread =

          new Thread( new ShutdownFunctor(), "AML-Shutdown" );

      sutdownThread.start();

      // A timeout of 0 waits with no limit. A negative one makes wait throw
      // IllegalArgumentException, which is swallowed, so the thread is interrupted at once.
      try {

        /**

         * Wait until a shutdown has occurred, the timeout, or an interrupt.

         * The thread, sutdownThread, will wake us when shutdown is complete.

         */

        s_instance.wait( timeout );

      }

      catch( Exception e ) {}

      /**

       * Interrupt the shutdown thread if it has not finished in time

       */

      if( !s_shutdownComplete ) {

        if( ( SjmLog.s_logLevel & 1 ) == 1 )

        {

          SjmLog.write( (short) 1,

                        "AsyncMessageLayer.shutdownAml: " +

                        "timing out shutdown." );

        }

        // Interrupting only asks the thread to stop; this method returns without waiting for it.
        sutdownThread.interrupt();

      }

      if( ( SjmLog.s_logLevel & 1 ) == 1 )

      {

        SjmLog.write( (short) 1,

                      "AsyncMessageLayer.shutdownAml: " +

                      "exiting shutdown." );

      }

    }

  }



  /**

   * Shuts down each session

   */

  public static void shutdownAllSessions()

  {

    // Shuts sessions down one after another on the calling thread.
    Enumeration e = SessionTable.getElements();

    while( e.hasMoreElements() )

    {

      ( (Session)e.nextElement() ).shutdown();

    }

  }



  /**

   *  Allows the Event Distributor thread to be shutdown

   */

  public static void shutdownEventDistributor()

  {

    EventDistributor.getInstance().shutdown();

  }



  /**

   * Takes configuration parameters and sets up logging

   */

  public static void configureAML(

      int requestedNumUsers, int requestedNumObjects, String traceFile,

      short logLevel, boolean netTrace )

  {

    s_numUsers = requestedNumUsers;

    s_numObjects = requestedNumObjects;

    s_traceFile = traceFile;

    s_netTrace = netTrace;

    SjmLog.setLogLevel( logLevel );

   if( netTrace )

   {

     // With network tracing on, a second name is passed with the "NET_IO_" prefix, e.g. "aml.trc"
     // and "NET_IO_aml.trc".
     SjmLog.setFile( traceFile, "NET_IO_" + traceFile );

   }

   else

   {

     SjmLog.setFile( traceFile );

   }

   if( ( SjmLog.s_logLevel & 1 ) == 1 )

   {

     SjmLog.write( (short) 1,

                   "AsyncMessageLayer.configurAML: " +

                   "Users =  " +

                   s_numUsers + ", Objects = " + s_numObjects + ", " +

                   "Trace Level = " + SjmLog.getEventString( logLevel ) + ", " +

                   "Trace File = " + traceFile + ", Net IO Trace: " + netTrace );

   }

   // Called only after s_numUsers and s_numObjects hold the new values.
   ObjectList.reconfig();

  }



  /**

   * Sets the number of connection retries

   */

  public static void setConnectRetryCount( int retryCount )

  {

    // No range check; the value is stored as given.
    s_connectRetryCount = retryCount;

  }



  /**

   * Diagnostic method, useful when assessing failure

   */

  public static void sessionTablePrint()

  {

    SessionTable.debugPrint();

  }



  /**

   * Diagnostic method, useful when assessing packet behavior

   */

  public static void objectListPrint()

  {

    ObjectList.debugPrint();

  }



  /**

   * This returns the method call end point of the server.

   */

  public static UwqRemoteRef getServerEntryPoint( SessionId sessionId )

      throws SessionUnavailableException

  {

    Session session;

    if( ( session = SessionTable.get( sessionId ) ) == null )

    {

      throw new SessionUnavailableException(

          "Could not locate session: " + sessionId );

    }

    return session.getServerEntryPoint();

  }



  /**

   * This is a means to register a listener to AML events

   */

  public static void registerListener( AmlEventListener listener )

  {

    EventDistributor.getInstance().registerListener( listener );

  }



  /**

   * This removes a listener from the list of AML listeners

   */

  public static boolean unRegisterListener( AmlEventListener listener )

  {

    return EventDistributor.getInstance().unRegisterListener( listener );

  }



  /**

   * This is used to check if the session's connection is still alive.

   */

  public static boolean checkSessionConnection( SessionId sessionId )

  {

    Session session;

    if( ( session = SessionTable.get( sessionId ) ) == null )

    {

      return false;

    }

    // A closed session reports false without probing its connection.
    if( session.isClosed() ) {

      return false;

    }

    return session.checkConnection();

  }



  /**

   * Returns the worker which sweeps dead sessions.

   */

  protected static SessionSweeper getSessionSweeper()

  {

    return s_sessionSweeper;

  }



  /**

   * Runs the shutdown sequence on its own thread

   */

  private static class ShutdownFunctor

      implements Runnable

  {

    public ShutdownFunctor() {

    }

    public void run() {

      if( ( SjmLog.s_logLevel & 1 ) == 1 )

      {

        SjmLog.write( (short) 1,

                      "AsyncMessageLayer.ShutdownFunctor: " +

                      "Shutdown sequence started . . ." );

      }

      /**

       * Close all listeners first.

       * We don't want clients connecting to a server that is in the

       * process of shutting down.

       */

      if( s_servers != null )

      {

        for( Enumeration servers = s_servers.elements();

             servers.hasMoreElements(); )

        {

          // Each close is guarded on its own, so one failing listener does not stop the others or
          // the rest of the shutdown.
          try

          {

            ( (AsyncServerListener) servers.nextElement() ).close();

          }

          catch( Exception e ) {}

        }

      }

      /**

       * Shutdown already established sessions

       */

      AsyncMessageLayer.shutdownAllSessions();

      /**

       * Shutdown additional thread

       */

      AsyncMessageLayer.shutdownEventDistributor();

      /**

       * Shutdown additional thread

       */

      if (AsyncMessageLayer.s_sessionSweeper != null) {

        // Null when initServer was never called.
        AsyncMessageLayer.s_sessionSweeper.shutdown();

      }

      if( ( SjmLog.s_logLevel & 1 ) == 1 )

      {

        SjmLog.write( (short) 1,

                      "AsyncMessageLayer.ShutdownFunctor: " +

                      "Shutdown is complete . . ." );

      }

      /**

       * Notify AsyncMessageLayer.shutdownAml() that shutdown is complete.

       * Hence, if a caller blocked on AsyncMessageLayer.s_instance, it will

       * see the following property set to true:

       */

      synchronized( s_instance ) {

        // Set under the same lock that shutdownAml reads it with, so the waiting caller sees the
        // update.
        s_shutdownComplete = true;

        s_instance.notify();

      }

    }



  }

}
