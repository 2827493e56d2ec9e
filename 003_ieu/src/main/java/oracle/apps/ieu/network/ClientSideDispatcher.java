/*
 * Opens a long-lived HTTP GET to the server, reads serialized objects from the multipart response
 * body and routes each one. CallbackMethod objects become reflective calls, which are queued for a
 * separate dispatcher thread. CommControl objects drive keepalive, ping, reset, timeout and close
 * handling on the listener thread itself. init() connects with retries and takes the session id,
 * remote address and entry-point object id and timestamp from the response headers. It then wraps
 * the body stream and calls startThreads(), which starts the listener (this object's run()) and,
 * once per dispatcher, the MethodDispatch thread. Both threads share m_callQueue and m_isRunning,
 * and init() blocks until the listener signals that it has started or two seconds pass.
 */
package oracle.apps.ieu.network;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.http.HttpConnection;
import oracle.apps.ieu.network.http.HttpRequest;
import oracle.apps.ieu.network.http.HttpResponse;
import oracle.apps.ieu.network.http.MultipartWrappedInputStream;

/**
 * Receives communication from remote server. Functionality provided is basically
 * to dispatch CallbackMethods() to the local implementation of the
 * RemoteCallbackStub. All other messages can be viewed as quality of service
 * related messages and are handled by the CommControl object.
 *
 * @see CallbackMethod
 * @see CommControl
 */
class ClientSideDispatcher extends Dispatcher
{
    /**
     * Version header string handed to VersionInfo.recordClassVersion once, when the class loads;
     * RCS_ID_RECORDED only keeps the result of that call.
     */
    public static final String RCS_ID = "$Header: ClientSideDispatcher.java 120.0 2005/06/02 15:42:33 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");

    /**
     * Thread running MethodDispatch. It is created only the first time startThreads() runs, so a
     * re-initialization keeps the same dispatcher thread, and it is the only thread shutdown()
     * interrupts.
     */
    private Thread                    m_dispatcherThread      = null;
    /**
     * Thread running this object's run(); a fresh one is started on every init().
     */
    private Thread                    m_listenerThread        = null;
    /**
     * Pending reflective calls. dispatch() appends them at the end on the listener thread, and
     * MethodDispatch takes them from index 0, so they run in arrival order. Every wait and notify
     * on the queue happens while holding its monitor.
     */
    private Vector                    m_callQueue             = new Vector(5);
    /**
     * Taken from the owning HttpClientSession. It is given the arrival time of every inbound
     * message, with true for callbacks and false for control messages.
     */
    private PaceMaker                 m_paceMaker             = null;
    /**
     * Loop flag for both threads: set in startThreads() before either thread starts, cleared in
     * shutdown().
     */
    private boolean                   m_isRunning             = false;

    /**
     * Counter shared by all instances and raised under s_debugThreadIDLock, so each started thread
     * pair gets a distinct name suffix.
     */
    private static long   s_debugThreadID     = 0;
    private static Object s_debugThreadIDLock = new Object();
    /**
     * Set by the listener thread once it has an input stream and waited on by waitStartup()
     * through this object's monitor; cleared whenever run() exits.
     */
    private boolean m_isDispatcherStarted = false;

    /**
     * Kept so that startThreads() can tell whether the dispatcher thread already exists.
     */
    private MethodDispatch      m_methodDispatcher          = null;
    /**
     * Constructor for a ClientSideDispatcher
     *
     * @param owner the Session that this object is related to
     * @param info the configuration information for making the connection
     * @throws AmlException if unable to contact support a HTTP 1.1 connection
     */
    public ClientSideDispatcher(Session owner, ConnectionInfo info) throws AmlException
    {
        m_owner = owner;
        // The owner must be an HttpClientSession, or this cast throws ClassCastException. The
        // pacemaker has to be in place before init(), because init() starts the listener, which
        // updates it for every message.
        m_paceMaker = ((HttpClientSession)m_owner).getPaceMaker();
        init(info);
    }

    /**
     * Initialize (or re-initialize) the connection with the server
     *
     * @param info the configuration information for making the connection
     * @throws AmlException if unable to contact support a HTTP 1.1 connection
     */
    protected synchronized void init(ConnectionInfo info) throws AmlException
    {
        // Each log call is guarded by a bit test on SjmLog.s_logLevel, so the message string is
        // only built when that bit is set.
        if ((SjmLog.s_logLevel & 1) == 1)
        {
            SjmLog.write((short) 1, "ClientSideDispatcher.init: Entering . . .");
        }

        // On re-initialization the previous connection is closed first; a failure to close is
        // ignored because a new connection replaces it below.
        if (m_connection != null)
        {
            try
            {
                m_connection.close();
            }
            catch (IOException ioe) {}
        }

        // With no proxy the connection goes straight to the server. Otherwise host and port of the
        // proxy are added, and the trailing true is passed for multipart use as the inline note
        // says.
        if (info.m_ProxyHost == null)
        {
            m_connection = new HttpConnection(info.m_ServerHost,info.m_ServerPort);
        }
        else
        {
            m_connection = new HttpConnection(info.m_ServerHost,info.m_ServerPort,
                                              info.m_ProxyHost,info.m_ProxyPort,
                                              true); //set proxy as fw for multipart
        }

        HttpRequest request = new HttpRequest();

        request.setMethod("GET");
        request.setURI( m_owner.getURI(false) );
        request.setHeader("Pragma","no-cache");

        // hr keeps the last response for use after the loop; aml_e holds the latest retryable
        // failure and is reset to null when an attempt succeeds.
        HttpResponse hr = null;
        AmlException aml_e = null;

        // Wrapping connection attempt in a loop and using max retry setting
        // to determine maximum number of retry attempts.
        for (int i = 0; i < AsyncMessageLayer.s_connectRetryCount; i++)
        {
            // Only InvalidResponseException and ConnectException are retried; every other failure
            // leaves init() at once through the catch blocks below.
            try
            {
                if ((SjmLog.s_logLevel & 1) == 1)
                {
                    SjmLog.write((short) 1, "ClientSideDispatcher.init: Attempting Connection to: "
                                    + info.m_ServerHost + ", port " + info.m_ServerPort);
                }

                hr = ((HttpConnection)m_connection).sendRequest(request);

                // A 408 (Request Timeout) is treated as a refusal. The session is shut down, a
                // SessionEvent carrying the server's remote id as its only parameter is queued for
                // listeners, and the exception is thrown.
                if (hr.getResponseCode() == 408)
                {
                    SessionUnavailableException sue =
                      new SessionUnavailableException("Connection request was denied: " +
                                               ", From Host: " + info.m_ServerHost +
                                               " because, " + hr.getReason());

                    m_owner.shutdown();

                    SessionEvent dooSession = new SessionEvent(sue,
                                                               (short) 8,
                                                               m_owner.getSessionId());

                    ResourceInfo resInfo2 = new ResourceInfo(3);
                    Object[] params2 = new Object[1];
                    params2[0] = m_owner.getSessionId().m_remoteId;

                    resInfo2.setParams(params2);
                    dooSession.setResourceInfo(resInfo2);

                    //send event to queue
                    EventQueue.getInstance().enqueue(dooSession);

                    throw sue;
                }

                // Any status other than 200 is retryable: the InvalidResponseException is caught
                // below and kept in aml_e, and the loop tries again. The message names the proxy
                // when one is used, since that is the host that answered.
                if (hr.getResponseCode() != 200)
                {
                    throw new InvalidResponseException(hr.getResponseCode(),
                                                       hr.getReason() + ", From Host: " +
                                                       ((info.m_ProxyHost != null)
                                                                 ? info.m_ProxyHost
                                                                 : info.m_ServerHost));
                }

                //should have a session header to work with
                String sid = hr.getHeader("S-ID");

                // S-ID is required and must parse as a long. A non-numeric value throws
                // NumberFormatException, which catch (Throwable) below wraps and rethrows without
                // a retry.
                if (sid == null)
                {
                    throw new ProtocolException("No Session ID specified by the server for this session.");
                }

                long ssID = Long.parseLong(sid);
                m_owner.getSessionId().setUid(ssID);

                // sid is reused for the Local-Address header. When that header is absent, the
                // session's remote id is left as it was and only a warning is logged.
                sid = hr.getHeader("Local-Address");

                if (sid == null)
                {
                    if ((SjmLog.s_logLevel & 4) == 4)
                    {
                        SjmLog.write((short) 4, "ClientSideDispatcher.init: Host name not"
                                                 + " returned in connection request.");
                    }
                }
                else
                {
                    m_owner.getSessionId().setRemoteId(sid);
                }

                //the User-Agent header carries the stub information
                String stubName = hr.getHeader("User-Agent");
                // The User-Agent header names the stub to build as the server entry-point
                // surrogate; an AmlStubException from CallConverter ends init() without a retry.
                RemoteCallbackStub ep = CallConverter.getStubObject(stubName);

                //get the oid for the EP object and timestamp
                String remoteOID = hr.getHeader("EP-Object");

                if (remoteOID == null)
                {
                    throw new ProtocolException("No OID specified for server entry point object");
                }

                // EP-Object and Object-Time give the entry point's object id and timestamp; both
                // must be present and numeric.
                int oid = Integer.parseInt(remoteOID);

                remoteOID = hr.getHeader("Object-Time");

                if (remoteOID == null)
                {
                    throw new ProtocolException("No TimeStamp for server entry point object");
                }

                long ts = Long.parseLong(remoteOID);
                //set the OID & TS for the object

                UwqRemoteRef ref = m_owner.getServerEntryPoint();
                // On the first connect the newly built stub receives the reference and is
                // registered with the session. On a reconnect the existing reference object is
                // updated in place, and the stub built above is not used.
                if (ref == null)
                {
                    ep.setRemoteRef(new RemoteRef(oid, ts));
                    //set the server entry point in session
                    ep.setSession(m_owner);
                    ((HttpClientSession)m_owner).setServerEntryPoint(ep);
                }
                else
                {
                    ref.setOid(oid);
                    ref.setObjectTs(ts);
                }

                if ((SjmLog.s_logLevel & 1) == 1)
                {
                    SjmLog.write((short) 1, "ClientSideDispatcher.init: Success Connected to: "
                                   + info.m_ServerHost + ", port " + info.m_ServerPort);
                }

                //Set Error code to null
                aml_e = null;
                // Success clears any error from earlier attempts and leaves the loop, skipping the
                // retry wait.
                break;
            }
            catch (AmlStubException e)
            {
                // Stub and protocol errors end init() at once, marked with ResourceInfo(1),
                // without further attempts.
                AmlStubException naml_e =
                  new AmlStubException("Can't instantiate server entry point surrogate.", e);
                naml_e.setResourceInfo(new ResourceInfo(1));
                throw naml_e;
            }
            catch (ProtocolException pe)
            {
                pe.setResourceInfo(new ResourceInfo(1));
                throw pe;
            }
            catch (InvalidResponseException ire)
            {
                if ((SjmLog.s_logLevel & 2) == 2)
                {
                    SjmLog.write((short) 2, "ClientSideDispatcher.init: ERROR Establishing Listener Connection: "
                                 + ire);
                }
                ire.setResourceInfo(new ResourceInfo(1));
                aml_e = ire;
            }
            catch (ConnectException ce)
            {
                // A refused connection is also retryable: it is wrapped and kept in aml_e.
                if ((SjmLog.s_logLevel & 2) == 2)
                {
                    SjmLog.write((short) 2, "ClientSideDispatcher.init: ERROR Establishing Listener Connection: "
                                 + ce);
                }
                aml_e = new AmlException("Error opening Listener Channel", ce);
                aml_e.setResourceInfo(new ResourceInfo(1));
            }
            catch (IOException e)
            {
                // Other I/O errors are not retried. ConnectException is a subclass of IOException,
                // so its catch must stay above this one or refused connections would stop being
                // retried.
                if ((SjmLog.s_logLevel & 4) == 4)
                {
                    SjmLog.write((short) 4, "ClientSideDispatcher.init: ERROR Establishing Listener Connection: "
                                 + e);
                }
                AmlException naml_e = new AmlException("Error opening Listener Channel", e);
                naml_e.setResourceInfo(new ResourceInfo(1));
                throw naml_e;
            }
            catch (Throwable ex)
            {
                // Anything else, such as a runtime error from a bad header number, is logged with
                // its stack trace and ends init().
                if ((SjmLog.s_logLevel & 8) == 8)
                {
                    SjmLog.write((short) 8, "ClientSideDispatcher.init: Unexpected ERROR Establishing Listener Connection: "
                                 + ex);
                }
                AmlException naml_e = new AmlException("Error opening Listener Channel", ex);
                naml_e.setResourceInfo(new ResourceInfo(1));
                //LOG THE VIOLATION
                SjmLog.printStackTrace(ex);
                throw naml_e;
            }

            if (i <= (AsyncMessageLayer.s_connectRetryCount - 1))
            {
                // Pauses before the next attempt. For example, a reconnect delay of 5 makes the
                // thread wait 5000 ms.
                waitToRetry(info);
            }
        }

        // aml_e is non-null here only when no attempt succeeded and the last one ended in a
        // retryable error; that last error is thrown.
        if (aml_e != null)
        {
            if ((SjmLog.s_logLevel & 4) == 4)
            {
                SjmLog.write((short) 4, "ClientSideDispatcher.init: Unable to establish Listener Connection: "
                                 + "MAX Retries Exhausted.");
            }
            throw aml_e;
        }

        // The multipart boundary is everything after "boundary=" in Content-Type, used as-is. For
        // example, "multipart/mixed; boundary=abc" gives "abc".
        String contentType = hr.getHeader("Content-Type");
        String boundary = null;

        int bStart = contentType.indexOf("boundary=");

        if (bStart >= 0)
        {
            boundary = contentType.substring(bStart + "boundary=".length());
        }

        try
        {
            // run() reads serialized objects from m_in, which wraps the response body together
            // with the boundary bytes.
            m_in = new MultipartWrappedInputStream(hr.getInputStream(), boundary.getBytes());
        }
        catch (IOException ioe)
        {
            AmlException naml_e = new AmlException("Error setting input stream for Listener Channel",ioe);
            naml_e.setResourceInfo(new ResourceInfo(1));
            throw naml_e;
        }
        // Threads start only after m_in is set, because run() returns at once when m_in is null.
        startThreads();
    }

    /**
     * Called from the synchronized init(), so wait() releases this object's monitor during the
     * pause. A notify on this object or an interrupt ends the pause early, and any exception is
     * ignored.
     */
    private synchronized void waitToRetry(ConnectionInfo info)
    {
        long sleepDelay = 1000;

        // The delay is m_reconnectRetryDelay seconds, or one second when the setting is below 1.
        // For example, 3 gives 3000 ms and 0 gives 1000 ms.
        if (info.m_reconnectRetryDelay >= 1)
        {
            sleepDelay = (info.m_reconnectRetryDelay * 1000L);
        }

        try
        {
            wait(sleepDelay);
        }
        catch (Exception e) {}
    }

    /**
     * Returns 1, 2, 3 and so on across all instances; the lock keeps two concurrent callers from
     * getting the same value.
     */
    private long getUniqueThreadID()
    {
        long l = 0;
        synchronized (s_debugThreadIDLock)
        {
            l = ++s_debugThreadID;
        }
        return l;
    }

    /**
     * Start the listener and dispatcher threads,
     * threads are held by this class
     */
    private void startThreads()
    {
        // Thread names join remote id, local id, uid and a counter with underscores, for example
        // host_7_12345_3, so names stay distinct even across reconnects of one session.
        SessionId sessionId = m_owner.getSessionId();
        //unique name of threads
        StringBuffer name = new StringBuffer();
        name.append(sessionId.m_remoteId);
        name.append("_");
        name.append(sessionId.m_localId);
        name.append("_");
        name.append(sessionId.m_uid);
        name.append("_");
        name.append( getUniqueThreadID() );

        if ((SjmLog.s_logLevel & 1) == 1)
        {
            SjmLog.write((short) 1, "ClientSideDispatcher.startThreads: starting threads: "
                                      + name);
        }

        // Must be set before the threads start: both loops test it straight away, and with it
        // false and the queue empty they would exit at once.
        m_isRunning = true;

        // Only the first call creates the dispatcher thread; later calls start just a new
        // listener.
        if (m_methodDispatcher == null)
        {
            m_methodDispatcher = new MethodDispatch();
            m_dispatcherThread = new Thread(m_methodDispatcher,
                  "Dispatcher_" + name);
            m_dispatcherThread.start();
        }

        m_listenerThread   = new Thread(this,"Listener_" + name);
        m_listenerThread.start();

        if ((SjmLog.s_logLevel & 1) == 1)
        {
            SjmLog.write((short) 1, "ClientSideDispatcher.startThreads: sjmDebug: sjmSmart waiting startup "
                                      + name);
        }

        // Returns once the listener signals, or after at most two seconds.
        waitStartup();
    }

    /**
     * Wait for the dispatcher to be running
     */
    private void waitStartup()
    {
        if (!m_isDispatcherStarted)
        {
            // init() already holds this monitor, so the listener cannot set the flag until wait()
            // releases it. The check is repeated inside the lock for callers that do not hold it.
            // A late start is only logged; it never fails the call.
            synchronized (this)
            {
                try
                {
                    if (!m_isDispatcherStarted)
                    {
                        wait(2000);
                    }
                }
                catch (Exception e) {}
            }

            if (!m_isDispatcherStarted)
            {
                SjmLog.write((short) 8,"ClientSideDispatcher.waitStart: "
                                          + "dispatcher still not started " + m_owner);
            }
        }
    }

    /**
     * Entry point for the listener thread, reads the incoming
     * objects from the server
     *
     */
    @Override
    public void run()
    {
        if ( (SjmLog.s_logLevel & 1) == 1 )
        {
            SjmLog.write((short) 1, "ClientSideDispatcher.run: Entering . . .");
        }

        // Without an input stream the thread ends before signalling, so waitStartup() runs out its
        // two-second timeout.
        if (m_in == null)
        {
            if ( (SjmLog.s_logLevel & 8) == 8 )
            {
                SjmLog.write((short) 8, "ClientSideDispatcher.run: ERROR input not set, exiting!");
            }
            return;
        }
        //release the thread waiting in waitStartup()
        synchronized (this)
        {
            // Flag and notify are done under the monitor, so the waiting thread sees the flag when
            // it wakes.
            m_isDispatcherStarted = true;
            this.notify();
        }
        try
        {
            // Building an ObjectInputStream reads the serialization header from the stream, so
            // this blocks until the server sends its first bytes.
            ObjectInputStream oin = new ObjectInputStream(m_in);
            Object incomingObject = null;

            // m_isRunning is read only between objects, so a shutdown takes effect after the next
            // object arrives or the stream fails.
            while (m_isRunning)
            {
                try
                {
                    incomingObject = oin.readObject();

                    if ( (SjmLog.s_logLevel & 2) == 2 )
                    {
                        SjmLog.write((short) 2, "ClientSideDispatcher.run: Received Incoming Object: "
                                                  + incomingObject.getClass().getName() );
                    }

                    // Callbacks and control messages both refresh the pacemaker before being
                    // handled; any other object is logged and skipped.
                    if (incomingObject instanceof CallbackMethod)
                    {
                        if ( (SjmLog.s_logLevel & 2) == 2 )
                        {
                            SjmLog.write((short) 1, "ClientSideDispatcher.run: INCOMING Object = "
                                                       + incomingObject.toString());
                        }
                        //get the time and update paceMaker w/inbound
                        m_paceMaker.updateTimes(System.currentTimeMillis(), true);
                        dispatch( (CallbackMethod)incomingObject );
                    }
                    else if (incomingObject instanceof CommControl)
                    {
                        //get the time and update paceMaker w/inbound
                        m_paceMaker.updateTimes(System.currentTimeMillis(), false);
                        doCommControl( (CommControl)incomingObject );
                    }
                    else
                    {
                        if ( (SjmLog.s_logLevel & 4) == 4 )
                        {
                            SjmLog.write((short) 4, "ClientSideDispatcher.run: Ignoring Invalid Object Received: "
                                     + incomingObject.getClass().getName());
                        }
                    }
                }
                catch (AmlException aml_ignore)
                {
                    // Ignore the message and keep reading.
                    if ( (SjmLog.s_logLevel & 4) == 4 )
                    {
                        SjmLog.write((short) 4, "ClientSideDispatcher.run: Session: " + m_owner +
                                     ", Ignoring AML Exception: " + aml_ignore);
                    }
                }
                catch (java.lang.ClassNotFoundException e)
                {
                    // Ignore the message and keep reading.
                    if ( (SjmLog.s_logLevel & 4) == 4 )
                    {
                        SjmLog.write((short) 4, "ClientSideDispatcher.run: Session: " + m_owner +
                                     ", Ignoring Error while unmarshalling input: " + e);
                    }
                }
                catch (IOException ioe)
                {
                    // Stream errors end the loop and reach the outer handler, which reports them
                    // to the session. AmlException and ClassNotFoundException only skip the
                    // current object.
                    throw ioe;
                }
                catch (Exception nfe)
                {
                    if ( (SjmLog.s_logLevel & 4) == 4 )
                    {
                        SjmLog.write((short) 4, "ClientSideDispatcher.run: Invalid object received: " + nfe);
                    }
                    // Any other exception while reading or handling an object ends the listener;
                    // it is wrapped and reported through notifyListenerFailure.
                    throw new AmlException("Error on Input Stream", nfe);
                }
            }
        }
        catch (AmlException e)
        {
            m_owner.notifyListenerFailure(e); //surface this to the client
        }
        catch (IOException io)
        {
            if ( (SjmLog.s_logLevel & 8) == 8 )
            {
                SjmLog.write((short) 8, "ClientSideDispatcher.run: Error on input, exiting: " + io);
            }
            m_owner.notifyListenerFailure(io); //surface this to the client
        }
        if ( (SjmLog.s_logLevel & 1) == 1 )
        {
            SjmLog.write((short) 1, "ClientSideDispatcher.run: Thread exiting . . .");
        }
        // Cleared on every exit, so a later waitStartup() waits for the next listener.
        m_isDispatcherStarted = false;
    }

    /**
     * Parses the incoming CommControl object and does the necessary actions
     * @param comm the object to work with
     * @see CommControl
     */
    private void doCommControl(CommControl comm) throws AmlException
    {
        String l_warnMsg    = null;
        String l_debugMsg   = null;
        String l_errorMsg   = null;

        // Dispatches on the one-byte type; types not listed here are logged and ignored.
        switch(comm.m_type)
        {
        //reset the pusher of the session
        case CommControl.RESET:
            if ( (SjmLog.s_logLevel & 2) == 2 )
            {
                SjmLog.write((short) 2, "ClientSideDispatcher.doCommControl: Received a RESET from Server!");
            }
            ((HttpClientSession)m_owner).resetPusher();
            break;
        //a heartbeat message
        case CommControl.KEEPALIVE:
            if ( (SjmLog.s_logLevel & 2) == 2 )
            {
                SjmLog.write((short) 2, "ClientSideDispatcher.doCommControl: Received a KEEPALIVE from Server");
            }
            break;

        //server timed out the session
        case CommControl.TIMEOUT:
            if ( (SjmLog.s_logLevel & 2) == 2 )
            {
                SjmLog.write((short) 2, "ClientSideDispatcher.doCommControl: Received a TIMEOUT from Server!");
            }
            // A timeout queues a SessionEvent whose parameters are the remote id and
            // m_SessionTimeout from the session's ConnectionInfo, then shuts the session down.
            AmlEvent event = new SessionEvent(
                               new SessionTimeoutException(
                                 "Closing down timed out session: "+ m_owner),
                                 (short) 4,
                                 m_owner.getSessionId());

            ResourceInfo resInfo = new ResourceInfo(12);
            Object[] params = new Object[2];
            params[0] = m_owner.getSessionId().m_remoteId;
            params[1] = new Integer(m_owner.getConnectionInfo().m_SessionTimeout);

            resInfo.setParams(params);
            event.setResourceInfo(resInfo);

            //send event to queue, then close
            EventQueue.getInstance().enqueue(event );
            m_owner.shutdown(); //shutdown
            break;
        case CommControl.CLOSE:
            if ( (SjmLog.s_logLevel & 2) == 2 )
            {
                SjmLog.write((short) 4, "ClientSideDispatcher.doCommControl: Received a CLOSE from Server!");
            }
            //error condition, send event first, then close
            AmlEvent event2 = new SessionEvent(
                                new AmlException("Server force closed session"),
                                (short) 8, m_owner.getSessionId());

            // Built the same way as the 408 refusal in init(): ResourceInfo(3) with the remote id
            // as its only parameter.
            ResourceInfo resInfo2 = new ResourceInfo(3);
            Object[] params2 = new Object[1];
            params2[0] = m_owner.getSessionId().m_remoteId;
            resInfo2.setParams(params2);
            event2.setResourceInfo(resInfo2);

            EventQueue.getInstance().enqueue(event2);

            m_owner.shutdown();
            break;
        case CommControl.PING:

            if ( (SjmLog.s_logLevel & 2) == 2 )
            {
                SjmLog.write((short) 2, "ClientSideDispatcher.doCommControl: Session: "
                                             + m_owner.getSessionId()
                                             + ", Received a PING from Server!");
            }
            // Send the object back as a PING_RESPONSE so that the round trip
            // of the connection can be obtained

            try
            {
                // The received object is reused. Its new type makes writeObject send back the
                // payload and the send time it arrived with, so the side that pinged can work out
                // the round trip.
                comm.m_type = CommControl.PING_RESPONSE;

                m_owner.sendCommControl(comm);
            }
            catch (IOException ioe)
            {
                // A failed reply is only logged; the listener keeps reading.
                if ( (SjmLog.s_logLevel & 8) == 8 )
                {
                    SjmLog.write((short) 8, "ClientSideDispatcher.doCommControl: Session: "
                                 + m_owner.getSessionId() + ", PING response failed: " + ioe);
                }
            }

            break;

        case CommControl.PING_RESPONSE:

            if ( (SjmLog.s_logLevel & 2) == 2 )
            {
                SjmLog.write((short) 2, "ClientSideDispatcher.doCommControl: "
                                            + "Received a PING_RESPONSE for session: " + m_owner);
            }

            // Responses go to the session's SyncResponseQueue, created here if absent. Adding and
            // notifying under the queue's monitor wakes one thread waiting on it.
            SyncResponseQueue q = m_owner.getResponseQueue();

            if (q == null)
            {
                q = new SyncResponseQueue();
                m_owner.setResponseQueue(q);
            }

            synchronized (q)
            {
                q.addElement(comm);
                q.notify();
            }
            break;

        default:
            if ( (SjmLog.s_logLevel & 4) == 4 )
            {
                SjmLog.write((short) 4, "ClientSideDispatcher.doCommControl: "
                                             + "Ignoring, Command not supported: " + comm.m_type);
            }
            break;
        }
    }

    /**
     * Shutdown the dispatcher
     */
    @Override
    protected void shutdown()
    {
        if ( (SjmLog.s_logLevel & 1) == 1 )
        {
            SjmLog.write((short) 1, "ClientSideDispatcher.shutdown: Entering . . .");
        }

        // Clearing the flag stops the listener after its current read and lets the dispatcher
        // drain calls already queued. The interrupt wakes the dispatcher if it is waiting on an
        // empty queue.
        m_isRunning = false;
        //only kick the method dispatcher if we started it
        if (m_dispatcherThread != null)
        {
            m_dispatcherThread.interrupt();
        }
    }

    /**
     * One pending call: the target object, the Method and the arguments as received in the
     * callback.
     */
    private class CallEntry
    {
        protected Object m_object = null;
        protected Method m_method = null;
        protected Object[] m_params = null;

        CallEntry(Object object, Method method, Object[] params)
        {
            m_object = object;
            m_method = method;
            m_params = params;
        }
    }

    /**
     * Runs while the flag is set or calls remain, so calls queued before shutdown still run. When
     * the queue is empty it waits on the queue, and an interrupt ends the thread only if the queue
     * is still empty at that moment.
     */
    private class MethodDispatch implements Runnable
    {
        @Override
        public void run()
        {
            if ( (SjmLog.s_logLevel & 1) == 1 )
            {
                SjmLog.write((short) 1, "ClientSideDispatcher#MethodDispatch.run: "
                                             + "Entering Method Dispatcher");
            }

            for(CallEntry methodCall = null;
                m_isRunning || m_callQueue.size() > 0;)
            {
                synchronized (m_callQueue)
                {
                    while(m_callQueue.size() == 0)
                    {
                        try
                        {
                            m_callQueue.wait();
                        }
                        catch (InterruptedException ie)
                        {
                            //Exit the thread on interrupt unless calls
                            // are still waiting to be dispatched
                            if (m_callQueue.size() > 0)
                            {
                                if ( (SjmLog.s_logLevel & 2) == 2 )
                                {
                                    SjmLog.write((short) 2, "ClientSideDispatcher#MethodDispatch.run: "
                                            + "Still need to  dispatch outstanding requests!");
                                }
                                // continue re-tests the inner while, which then exits because the
                                // queue holds calls.
                                continue;
                            }
                            if ( (SjmLog.s_logLevel & 2) == 2 )
                            {
                                SjmLog.write((short) 2, "ClientSideDispatcher#MethodDispatch: Thread Exiting!");
                            }
                            return;
                        }
                    }
                }

                try
                {
                    // Calls run one at a time on this thread in arrival order, so a slow callback
                    // delays those behind it.
                    methodCall = (CallEntry)m_callQueue.elementAt(0);
                    m_callQueue.removeElementAt(0);
                    methodCall.m_method.invoke(methodCall.m_object, methodCall.m_params);
                }
                catch (InvocationTargetException ite) // Local Impl wrapping Remote Exception
                {
                    // Exceptions thrown by the local implementation are unwrapped and logged, and
                    // the loop moves on to the next call.
                    Throwable t = ite.getTargetException();
                    if ( (SjmLog.s_logLevel & 8) == 8 )
                    {
                        SjmLog.write((short) 8, "ClientSideDispatcher.run: " + t.getClass().getName());
                    }
                    if ( t instanceof Exception )
                    {
                        SjmLog.printStackTrace( (Exception)t );
                    }
                }
                catch (Exception e) // Most other types of object invocation Exceptions
                {
                    if ( (SjmLog.s_logLevel & 8) == 8 )
                    {
                        SjmLog.write((short) 8, "ClientSideDispatcher#MethodDispatch.run: "
                                                   + "Error while dispatching method call: "
                                                   + e);
                    }
                    SjmLog.printStackTrace(e);
                }

            }
            if ( (SjmLog.s_logLevel & 1) == 1 )
            {
                SjmLog.write((short) 1, "ClientSideDispatcher#MethodDispatch.run: "
                                             + "Thread Exiting!");
            }
        }
    }

    /**
     * Once the CallbackMethod is set successfully, create a CallEntry
     * and enqueue the MethodDispatcher thread.
     *
     * @param incomingCallMsg incoming message to work this
     * @throws InvalidRefException
     * @throws InvalidCallException
     */
    private void dispatch(CallbackMethod incomingCallMsg) throws InvalidRefException,
                                                                 InvalidCallException
    {
        if ( (SjmLog.s_logLevel & 1) == 1 )
        {
            SjmLog.write((short) 1, "ClientSideDispatcher.dispatch: Entering . . .");
        }

        //check for sync calls
        if (checkSyncResponse(incomingCallMsg))
        {
            // A message that answers a synchronous call is consumed by checkSyncResponse() and is
            // not queued.
            return;
        }

        // Target and method are resolved on the listener thread, so an invalid reference or call
        // is reported before anything is queued.
        UwqRemoteRef localImpl = getLocalImpl(incomingCallMsg);

        //get the method object to invoke
        Method toInvoke = checkMethodObject(incomingCallMsg, localImpl);

        try
        {
            synchronized(m_callQueue)
            {
                m_callQueue.addElement(
                    new CallEntry(localImpl, toInvoke, incomingCallMsg.m_params));
                // notifyAll wakes the dispatcher thread if it is waiting on the empty queue.
                m_callQueue.notifyAll();
            }
        }
        catch(Exception e)
        {
            if ( (SjmLog.s_logLevel & 4) == 4 )
            {
                SjmLog.write((short) 4, "ClientSideDispatcher.dispatch: Error in Method Dispatch: "
                                           + e);
            }
        }
    }
}
