/*
 * Server end of a session that writes serialized objects to one client through a single long-lived
 * ObjectOutputStream wrapped around the connection's output stream. The constructor attaches the
 * first connection and reconnect swaps in a new one; every write holds the lock on
 * m_pushConnection. m_isClosed marks a session that is closed for now and is cleared by reconnect,
 * while m_isDestroyed is set only by shutdown and is never cleared. When a write fails or a
 * listener failure is confirmed, initiateCloseSequence marks the session closed, queues a
 * SessionEvent, and shuts down at once only when the close delay is zero. Every 81st remote call
 * resets the stream so that earlier objects are no longer held.
 */
package oracle.apps.ieu.network;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.NotSerializableException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.http.HttpRequest;
import oracle.apps.ieu.network.http.HttpServerConnection;
import oracle.apps.ieu.network.http.SocketWrapper;

/**
 * This class sends messages from the server to remote clients based on the HTTP
 * protocol.
 * 
 */
public class HttpServerSession extends HttpSession {
    /**
     * Record the version control information.
     */
    public final static String RCS_ID = "$Header: HttpServerSession.java 120.0 2005/06/02 15:57:29 appldev noship $";

    /**
     * Runs once when the class is initialized, passing the header string and package name to
     * VersionInfo.recordClassVersion.
     */
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
            "oracle.apps.ieu.network");

    /**
     * True if the current Session is shutting down and should no longer handle
     * requests or connections
     */
    protected boolean m_isClosed = false;

    /**
     * True if this session has been fully shutdown. The invoker must create a
     * new session to handle future requests in this case.
     */
    protected boolean m_isDestroyed = false;

    private HttpRequest m_request;

    // Output Streams
    private OutputStream m_output;

    /**
     * One stream serves the whole life of a connection, so it keeps a handle for every object it
     * has written; repeated objects go out as back-references, and the handle table keeps growing
     * until reset() is called.
     */
    private ObjectOutputStream m_objectOutput;

    /**
     * Contains number of outgoing calls written since the last reset was
     * performed.
     */
    private int m_resetCounter = 0;

    /**
     * On each outgoing call we increment the reset counter. Once the counter
     * is above this limit we clear out our in memory object history and set the
     * counter back to 0.
     */
    private final static int RESET_LIMIT = 80;

    /**
     * Constructor: Basic initialization of the object and its member data.
     * 
     * @param info
     *            connection info.
     * @param wrapper
     *            initial connection wrapper.
     * @param output
     *            initial output stream.
     * @param sessionId
     *            Current Session Id.
     */
    public HttpServerSession(ConnectionInfo info, SocketWrapper wrapper,
            OutputStream output, SessionId sessionId)
            throws AmlException {

        // The constructor checks no arguments; the connection info, session id, wrapper and stream
        // are stored exactly as given.
        this.m_connectionInfo = info;
        this.m_sessionId = sessionId;
        this.m_pushConnection = wrapper;
        this.m_output = output;

        try {
            // Creating the ObjectOutputStream writes the stream header to the client straight
            // away, and any I/O error there is reported as AmlException.
            m_objectOutput = new ObjectOutputStream(m_output);
        } catch (IOException error) {
            throw new AmlException("Error setting object output", error);
        }

    }

    /**
     * Inform the application that there is no current connection.
     */
    public void notifyListenerFailure(IOException networkError) {
        // Once the session is closing, further failure reports are ignored so that the close event
        // is not queued a second time.
        if (m_isClosed) {
            if ((SjmLog.s_logLevel & 2) == 2) {
                SjmLog
                        .write(
                                (short) 2,
                                "HttpServerSession.notifyListenerFailure: Session:"
                                        + m_sessionId
                                        + ", Ignoring failure session is already closing down!");
            }
            // We are already shutting down
            return;
        } else { // Start shut down procedure
            // Probe the client connection with an empty control message
            try {
                // Probes the outgoing side with an empty control message; if the write succeeds,
                // the session is assumed alive and is left open.
                this.sendCommControl(new CommControl());
            } catch (IOException error) {
                // The event carries the listener's original network error, not the probe's error,
                // and its ResourceInfo holds the remote id.
                SessionEvent event = new SessionEvent(networkError,
                        (short) 8);
                event.setSessionId(m_sessionId);

                ResourceInfo info = new ResourceInfo(7);
                Object[] params = new Object[1];
                params[0] = m_sessionId.m_remoteId;

                info.setParams(params);

                event.setResourceInfo(info);

                // Close down our connection
                initiateCloseSequence(event);
                // Returns here so that the log line below only records the case where the probe
                // succeeded.
                return;
            }

            if ((SjmLog.s_logLevel & 2) == 2) {
                SjmLog
                        .write(
                                (short) 2,
                                "HttpServerSession.notifyListerFailure: Session: "
                                        + m_sessionId
                                        + " MUST still be valid!");
            }
        }
    }

    /**
     * Used to send communication control information from the server to the
     * client.
     * 
     * @param commControl
     *            command to send.
     */
    public void sendCommControl(CommControl commControl)
            throws IOException {
        if ((SjmLog.s_logLevel & 1) == 1) {
            SjmLog.write((short) 1,
                    "HttpServerSession.sendCommControl: Command: " + commControl
                            + ", Session: " + m_sessionId);
        }
        // Send it to the remote client (like any other method invocation)
        synchronized (m_pushConnection) {
            // Control messages skip checkForReset, so they never count toward RESET_LIMIT, but
            // they share the lock so they cannot interleave with a call's bytes on the stream.
            m_objectOutput.writeObject(commControl);
            m_objectOutput.flush();
        }
    }

    /**
     * Allows application to call methods on the remote client without waiting
     * for a response.
     * 
     * @param method
     *            to call on the client
     */
    public Object invokeRemoteMethod(CallbackMethod method)
            throws IOException {

        // Test to see if we are currently closed
        if (m_isClosed) {
            if ((SjmLog.s_logLevel & 4) == 4) {
                SjmLog
                        .write(
                                (short) 4,
                                "HttpServerSession.invokeRemoteMethod: Session is closed!");
            }
            throw new InvalidCallException("The Session is Currently Closed!");
        }
        try {
            if ((SjmLog.s_logLevel & 1) == 1) {
                SjmLog.write((short) 1,
                        "HttpServerSession.invokeRemoteMethod: OUTGOING Object = "
                                + method.toString());
            }

            // Counted outside the push lock under the session's own monitor; whether to reset is
            // decided before the write lock is taken.
            boolean cleanup = checkForReset();

            synchronized (m_pushConnection) {
                if (cleanup) {
                    // reset() writes a reset marker and clears the handle table, so later objects
                    // are sent in full; it sits under the same lock so that the marker comes right
                    // before this call's object.
                    this.m_objectOutput.reset();
                }

                // Send the object to the remote client
                this.m_objectOutput.writeObject(method);
                // Flushing sends the call now instead of leaving it in the stream's buffer.
                this.m_objectOutput.flush();
            }
        } catch (InvalidClassException error) {
            if ((SjmLog.s_logLevel & 8) == 8) {
                SjmLog.write((short) 8,
                        "HttpServerSession.invokeRemoteMethod: Session: "
                                + m_sessionId + ", Exception sending call: "
                                + error);
            }
            // A serialization failure leaves the connection usable, so the session stays open and
            // only this call fails.
            throw new InvalidCallException("Error marshalling output", error);
        } catch (NotSerializableException error) {
            if ((SjmLog.s_logLevel & 8) == 8) {
                SjmLog.write((short) 8,
                        "HttpServerSession.invokeRemoteMethod: Session: "
                                + m_sessionId + ", Exception sending call: "
                                + error);
            }
            throw new InvalidCallException("Error marshalling output", error);
        } catch (IOException error) {
            // Any other I/O error is treated as a lost client: the session is closed with a
            // failure event, and the wrapped error is then thrown to the caller.
            if ((SjmLog.s_logLevel & 8) == 8) {
                SjmLog.write((short) 8,
                        "HttpServerSession.invokeRemoteMethod: Session: "
                                + m_sessionId + ", Exception sending call: "
                                + error);
            }
            // The exception is built before the close sequence runs, so the same error is thrown
            // whether or not that sequence shuts the session down.
            AmlException amlError = new AmlException(
                    "System error sending remote message", error);

            SessionEvent event = new SessionEvent(error, (short) 8);
            event.setSessionId(m_sessionId);

            ResourceInfo info = new ResourceInfo(7);
            Object[] params = new Object[1];
            params[0] = m_sessionId.m_remoteId;

            info.setParams(params);

            event.setResourceInfo(info);

            // Close down our connection
            initiateCloseSequence(event);

            throw amlError;
        }

        if ((SjmLog.s_logLevel & 1) == 1) {
            SjmLog.write((short) 1,
                    "HttpServerSession.invokeRemoteMethod: Done writing OUTGOING Object");
        }

        // A successful call always returns null, because calls to the client are one-way.
        return null;
    }

    /**
     * See if we need to perform a dump of all the cached callback objects.
     * 
     * @return True if we need to call an objectOutput.reset().
     */
    private synchronized boolean checkForReset() {
        // Example: calls 1 through 80 leave the counter at 1 through 80 and return false; call 81
        // pushes it to 81, resets it to 0 and returns true, so a reset happens on every 81st call.
        m_resetCounter++;

        if (m_resetCounter > RESET_LIMIT) {
            m_resetCounter = 0;
            return true;
        } else {
            return false;
        }

    }

    /**
     * Mark the session as closed, post the given event and shut down right
     * away when no close delay is configured.
     */
    private void initiateCloseSequence(SessionEvent event) {

        // An already closed session is left alone, so the event is queued at most once until
        // reconnect clears m_isClosed.
        if (m_isClosed) {
            if ((SjmLog.s_logLevel & 1) == 1) {
                SjmLog
                        .write(
                                (short) 1,
                                "HttpServerSession.initiateCloseSequence: "
                                        + m_sessionId
                                        + ", Session Already closed!");
            }
            return;
        }

        // Update our closing time
        updateCloseTime();

        // A null event closes the session without queuing any notification.
        if (event != null) {
            // Start the death notification
            EventQueue.getInstance().enqueue(event);
        }

        // Shut down immediately when no close delay is configured
        if (m_connectionInfo.m_SessionCloseDelay == 0) {
            // With a zero close delay the session is destroyed at once; with any other delay it
            // stays closed but not destroyed, so reconnect can still revive it.
            shutdown();
        }
    }

    /**
     * Mark ourselves as closed and record the time at which we were closed.
     */
    private synchronized void updateCloseTime() {
        // Sets the flag and the close time, in milliseconds, together under the session's monitor.
        this.m_isClosed = true;
        this.m_closeTime = System.currentTimeMillis();
    }

    /**
     * Reset the dispatcher to the new socket info.
     * 
     * @param wrapper
     *            wrapper to reconnect to
     * @param request
     *            initial request stream
     */
    public void resetDispatcher(SocketWrapper wrapper, HttpRequest request)
            throws AmlException {
        // Logs at bit 1 for every dispatcher reset, before the destroyed check below is applied.
        if ((SjmLog.s_logLevel & 1) == 1) {
            SjmLog.write((short) 1,
                    "HttpServerSession.resetDispatcher: Session: " + m_sessionId);
        }
        // Only a destroyed session refuses; a session that is merely closed still accepts a new
        // dispatcher connection.
        if (m_isDestroyed) {
            throw new SessionUnavailableException("Session has been destroyed, "
                    + "requester must create a new session.");
        }

        // The first call creates the dispatcher and later calls reinitialize it; either way, the
        // wrapper must be an HttpServerConnection or the cast fails.
        if (this.m_dispatcher == null) {
            this.m_dispatcher = new ServerSideDispatcher(this, (HttpServerConnection)wrapper,
                                                         request);
        } else {
            ((ServerSideDispatcher) this.m_dispatcher).init(
                    (HttpServerConnection)wrapper, request);
        }
    }

    /**
     * Reconnect the listening thread.
     * 
     * @param wrapper
     *            Input Stream from the connected socket.
     * @param output
     *            Output Stream to the connected socket.
     */
    public synchronized void reconnect(SocketWrapper wrapper,
            OutputStream output) throws AmlException {
        if ((SjmLog.s_logLevel & 1) == 1) {
            SjmLog.write((short) 1,
                    "HttpServerSession.reconnect: Session: " + m_sessionId);
        }

        // A destroyed session cannot be reattached, and the requester has to create a new one.
        if (m_isDestroyed) {
            throw new SessionUnavailableException("Session has been destroyed, "
                    + "requester must create a new session.");
        }

        if (m_pushConnection != null) {
            try {
                // The old connection is closed first, and a failure to close it is ignored so that
                // a dead socket never blocks attaching the new one.
                this.m_pushConnection.close();
            } catch (IOException ignored) {
            }
        }

        this.m_pushConnection = wrapper;
        this.m_output = output;

        // A new stream sends a new header and starts with an empty handle table that matches the
        // client's new reader; m_resetCounter is left unchanged.
        try {
            m_objectOutput = new ObjectOutputStream(m_output);
        } catch (IOException error) {
            throw new AmlException("Error setting object output", error);
        }

        // Mark us as not closed (i.e. valid)
        this.m_isClosed = false;
    }

    /**
     * returns whether the session is closed (used by listener thread)
     * 
     * @return true if the current session is closing.
     */
    public boolean isClosed() {
        return m_isClosed;
    }

    /**
     * This method is used to shut down the current session's services and
     * disconnect itself and its listener.
     */
    public void shutdown() {
        // Logs at bit 1 every time shutdown runs, since nothing here stops it from running more
        // than once.
        if ((SjmLog.s_logLevel & 1) == 1) {
            SjmLog.write((short) 1,
                    "HttpServerSession.shutdown: Shutting down session: " + m_sessionId);
        }

        // Mark us as close and destroyed
        this.m_isClosed = true;
        // Destroyed is permanent, because no shown code ever clears it, so reconnect and
        // resetDispatcher reject this session from now on.
        this.m_isDestroyed = true;

        // Send a communication control object
        CommControl closeCommand = new CommControl((byte) 67);

        // let the client know we are shutting down
        try {
            // The close command is written before the stream is closed, and any failure is ignored
            // because the session is ending either way.
            this.sendCommControl(closeCommand);
        } catch (Exception ignored) {
            // Already shutting down
        }

        // Clean up resources
        try {
            // If shutdown runs a second time the stream is already null, and the resulting
            // exceptions are swallowed here and in the send above.
            m_objectOutput.reset();
            m_objectOutput.close();
        }

        catch (Exception ignored) {
        } finally {
            // The stream fields are cleared even when closing fails; later calls are stopped
            // earlier by m_isClosed and m_isDestroyed, not by these nulls.
            m_output = null;
            m_objectOutput = null;
        }

        // Clean up rest
        super.cleanup();

    }

}
