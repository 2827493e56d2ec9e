package oracle.apps.ieu.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.InvalidClassException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.http.HttpRequest;
import oracle.apps.ieu.network.http.HttpResponse;
import oracle.apps.ieu.network.http.SocketWrapper;

/**
 * This class sends messages from the client to a remote server based on the
 * HTTP protocol.
 * 
 */
public class HttpClientSession extends HttpSession {
    /**
     * Record the version control information.
     */
    public final static String RCS_ID = "$Header: HttpClientSession.java 120.0 2005/06/02 15:45:30 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo
            .recordClassVersion(RCS_ID, "oracle.apps.ieu.network");

    /** HTTP Client-specific member Auto Reconnect Thread prefix */
    protected final static String AR_THREAD = "Reconnector_";

    private HttpRequest m_request;

    // Output Streams
    private OutputStream m_output;

    private ObjectOutputStream m_objectOutput;

    /**
     * True if the current Session is shutting down and should no longer handle
     * requests or connections
     */
    protected boolean m_isClosed = false;

    /** Object responsible for handling connection failures on the server. */
    protected AutoReconnect m_autoReconnector = null;

    /** PaceMaker thread to periodically check for communcations failure of server. */
    private PaceMaker m_paceMaker = null;

    /** True if we are waiting for an ACK from the server. */
    protected boolean m_pendingAck = false;

    /**
     * Constructor: Basic initialization of the object and its member data.
     * 
     * @param info
     *            connection information.
     * @param sessionId
     *            current session Id.
     */
    protected HttpClientSession(ConnectionInfo info, SessionId sessionId)
            throws AmlException {
        // Check parameters, set M_CONNECTIONINFO and M_SESSIONID
        super();

        if (info == null) {
            throw new AmlException("Invalid Parameter: info is null!");
        }

        this.m_connectionInfo = info;

        if (sessionId == null) {
            throw new AmlException("Invalid Parameter: sessionId is null!");
        }

        if ((SjmLog.s_logLevel & 1) == 1) {
            SjmLog.write((short) 1,
                    "HttpClientSession.<init>: Creating new client: "
                            + sessionId.m_localId + "\n" + info);
        }

        this.m_sessionId = sessionId;

        m_paceMaker = new PaceMaker(this);

        m_autoReconnector = new AutoReconnect(this,
                this.m_connectionInfo.m_reconnectRetryDelay);

        // Initialize Sync Response Queue
        this.m_syncResponseQueue = new SyncResponseQueue();

        // Cleanup the dispatcher, if any errors occur
        try {
            // Initialize the Dispatcher
            this.m_dispatcher = new ClientSideDispatcher(this, info);

            // Connect to the remote server via a push/ack connection.
            setUpPushChannel(info);
        } catch (ProtocolException error) {
            shutdown();
            throw error;
        } catch (AmlException error) {
            shutdown();
            throw error;
        } catch (Throwable error) {
            shutdown();
            throw new AmlException("Unexpected Exception: " + error);
        }

    }

    /**
     * Get the Connection Watchdog Thread.
     * 
     * @return The thread object for the Connection Watchdog thread.
     */
    protected PaceMaker getPaceMaker() {
        return m_paceMaker;
    }

    /**
     * Set up the push to ACK / SEND to ackAcceptor connection.
     */
    private void setUpPushChannel(ConnectionInfo info) throws AmlException {

        this.m_pushConnection = new AsyncPusher(this, info);

        // instantiate a request object with the URL connection
        this.m_request = ((AsyncPusher) m_pushConnection).getRequest();
    }

    /**
     * Inform the application that there is no current connection.
     */
    public synchronized void notifyListenerFailure(IOException networkError) {
        if ((SjmLog.s_logLevel & 1) == 1) {
            SjmLog.write((short) 1,
                    "HttpClientSession.notifyListenerFailure: Closing down session: "
                            + m_sessionId);
        }

        Object userObject = null;

        if ((m_isClosed) == true) {
            if ((SjmLog.s_logLevel & 2) == 2) {
                SjmLog.write((short) 2,
                        "HttpClientSession.notifyListenerFailure: Ignoring failure because session:"
                                + m_sessionId
                                + " already closing down!");
            }
            // We are already shutting down
            return;
        } else { // Start shut down procedure
            if ((SjmLog.s_logLevel & 8) == 8) {
                SjmLog.write((short) 8,
                        "HttpClientSession.notifyListenerFailure: Lost connection for SessionId: "
                                + m_sessionId + " Network Error: "
                                + networkError);
            }
            AmlEvent event = new SessionEvent(networkError, (short) 8,
                    m_sessionId);
            ResourceInfo info = new ResourceInfo(6);
            Object[] params = new Object[1];
            params[0] = m_sessionId.m_remoteId;

            info.setParams(params);

            event.setResourceInfo(info);

            // Enqueue Notification
            EventQueue.getInstance().enqueue(event);

            // Start the Auto Reconnect process
            autoReconnect();
        }
    }

    /**
     * Send the object to the remote server.
     * 
     * @param object
     *            to send to the remote server
     */
    private void sendObject(Object object) throws InvalidResponseException,
            IOException {

        // Make sure only one thread at a time can send messages
        synchronized (m_pushConnection) {
            m_pendingAck = true;

            // Set up the output object stream
            m_output = new ByteArrayOutputStream();
            m_objectOutput = new ObjectOutputStream(m_output);

            m_objectOutput.writeObject(object);
            m_objectOutput.flush();

            // Add the length header
            m_request.setHeader("Content-Length", Integer.toString(
                    ((ByteArrayOutputStream) m_output).size()));

            // Give the request its data
            m_request.setBuffer((ByteArrayOutputStream) m_output);

            // Send the request and return the response
            if ((SjmLog.s_logLevel & 1) == 1) {
                SjmLog.write((short) 1,
                        "HttpClientSession.sendObject: Sending request");
            }
            HttpResponse response = ((AsyncPusher) m_pushConnection)
                    .sendRequest(m_request);

            if ((SjmLog.s_logLevel & 1) == 1) {
                SjmLog.write((short) 1,
                        "HttpClientSession.sendObject: Got response");
            }

            m_pendingAck = false;

            // Check to see if this was a successful response
            if (response.getResponseCode() != 200) {
                if ((SjmLog.s_logLevel & 1) == 1) {
                    SjmLog.write((short) 1,
                            "HttpClientSession.sendObject: invalid response!");
                }
                // Try to recover a remote exception from the response body.
                try {
                    InputStream exceptionStream = response.getInputStream();
                    ObjectInputStream inputObjectStream = new ObjectInputStream(
                            exceptionStream) {
                        // The body holds the exception that the server's dispatcher
                        // writes: only throwables and what a throwable holds (its
                        // stack trace, the list of suppressed exceptions, the
                        // ResourceInfo of an AmlException) are resolved. Any other
                        // class fails with InvalidClassException.
                        protected Class resolveClass(ObjectStreamClass desc)
                                throws IOException, ClassNotFoundException {
                            Class cl = super.resolveClass(desc);
                            String name = desc.getName();
                            if (!Throwable.class.isAssignableFrom(cl)
                                    && cl != StackTraceElement[].class
                                    && cl != StackTraceElement.class
                                    && cl != ResourceInfo.class
                                    && cl != Object[].class
                                    && cl != ArrayList.class
                                    && !name.equals("java.util.Collections$EmptyList")
                                    && !name.equals("java.util.Collections$UnmodifiableRandomAccessList")
                                    && !name.equals("java.util.Collections$UnmodifiableList")
                                    && !name.equals("java.util.Collections$UnmodifiableCollection")) {
                                throw new InvalidClassException(name,
                                        "Unexpected class in stream");
                            }
                            return cl;
                        }
                    };

                    Object resObject = inputObjectStream.readObject();

                    if (resObject instanceof AmlException) {
                        if ((SjmLog.s_logLevel & 1) == 1) {
                            SjmLog.write((short) 1,
                                    "HttpClientSession.sendObject Received a Remote Exception: "
                                            + resObject);
                        }
                        // Rethrow the remote exception
                        throw (AmlException) resObject;
                    } else if (resObject instanceof Throwable) {
                        throw new AmlException("Unexpected Remote Call Failure",
                                (Throwable) resObject);
                    } else {
                        throw new InvalidResponseException(response
                                .getResponseCode(), response.getReason());
                    }
                } catch (AmlException jmsError) {
                    // Rethrow the exception so it will be returned to the
                    // client
                    throw jmsError;
                } catch (Exception genericError) {
                    // We were not able to recover the response exception
                    if ((SjmLog.s_logLevel & 4) == 4) {
                        SjmLog.write((short) 4,
                                "Error reading remote exception: "
                                        + genericError);
                    }
                    throw new InvalidResponseException(response
                            .getResponseCode(), response.getReason());
                }
            }
        }

    }

    /**
     * Allows application to call methods on the remote server without waiting
     * for a response.
     * 
     * @param method
     *            callback object
     */
    public Object invokeRemoteMethod(CallbackMethod method)
            throws IOException {

        if (m_isClosed) {
            if ((SjmLog.s_logLevel & 4) == 4) {
                SjmLog.write((short) 4,
                        "HttpClientSession.invokeRemoteMethod: Session is closed!");
            }
            throw new InvalidCallException("The Session is Currently Closed!");
        }

        // Fail while the auto reconnector is still trying to reach the server
        synchronized (m_autoReconnector) {
            if ((m_autoReconnector != null) && m_autoReconnector.isRunning()) {
                throw new SessionUnavailableException("Server <"
                        + this.m_sessionId.m_remoteId
                        + "> is still unreachable.");
            }
        }

        // Make sure the Listener is "working"
        if ((m_dispatcher).m_in == null) {
            if ((SjmLog.s_logLevel & 4) == 4) {
                SjmLog
                        .write(
                                (short) 4,
                                "HttpClientSession.invokeRemoteMethod: Listener is down, reconnecting session: "
                                        + this.m_sessionId);
            }
            // Fix the "half open" connection
            reconnect(null, null);
        }

        try {
            // Send the object to the remote server
            sendObject(method);

            return null;
        }

        catch (AmlException error) {
            // Pass along the AmlException to the client
            throw error;
        }

        // Pass the user exceptions
        catch (InvalidClassException error) {
            if ((SjmLog.s_logLevel & 8) == 8) {
                SjmLog.write((short) 8,
                        "HttpClientSession.invokeRemoteMethod: Session: "
                                + m_sessionId + ", Exception sending call: "
                                + error);
            }
            throw new InvalidCallException("Error marshalling output", error);
        } catch (NotSerializableException error) {
            if ((SjmLog.s_logLevel & 8) == 8) {
                SjmLog.write((short) 8,
                        "HttpClientSession.invokeRemoteMethod: Session: "
                                + m_sessionId + ", Exception sending call: "
                                + error);
            }
            throw new InvalidCallException("Error marshalling output", error);
        } catch (InterruptedIOException error) {
            throw new InvalidCallException("Remote Call Interrupted", error);
        }
        // Handle our connection problems
        catch (IOException error) {
            if ((SjmLog.s_logLevel & 8) == 8) {
                SjmLog.write((short) 8,
                        "HttpClientSession.invokeRemoteMethod: Session: "
                                + m_sessionId + ", Exception sending call: "
                                + error);
            }

            // Reinitialize the pusher connection
            resetPusher();

            throw new AmlException("System error sending remote message", error);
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
    public void reconnect(SocketWrapper wrapper, OutputStream output)
            throws AmlException, SessionUnavailableException {

        if ((SjmLog.s_logLevel & 1) == 1) {
            SjmLog.write((short) 1,
                    "HttpClientSession.reconnect: Session: " + m_sessionId);
        }

        if (this.m_isClosed == true) {
            throw new SessionUnavailableException("Session: " + m_sessionId
                    + ", has been shutdown."
                    + " Must manually reconnect");
        }

        if (this.m_dispatcher == null) {
            this.m_dispatcher = new ClientSideDispatcher(this,
                    m_connectionInfo);
            // Connect to the remote server via a push/ack connection.
            setUpPushChannel(m_connectionInfo);
        } else {
            ((ClientSideDispatcher) this.m_dispatcher).init(m_connectionInfo);
            resetPusher();
        }

        // Start the PaceMaker thread if it is not already running
        if (m_paceMaker.m_isRunning == false) {
            m_paceMaker.startUp();
        }
    }

    /**
     * Try to auto-reconnect to the server. This object tries to reconnect every
     * x seconds, where x is the reconnect retry delay property.
     */
    protected void autoReconnect() {
        if ((SjmLog.s_logLevel & 1) == 1) {
            SjmLog.write((short) 1,
                    "HttpClientSession.autoReconnect . . .");
        }
        m_autoReconnector.start();
    }

    /**
     * Reinitialize the push connection, unless the session is closing down.
     */
    protected void resetPusher() throws AmlException {
        // Check to see if we are closing down
        if ((m_isClosed)) {
            if ((SjmLog.s_logLevel & 2) == 2) {
                SjmLog
                        .write(
                                (short) 2,
                                "HttpClientSession.resetPusher: Ignoring RESET because session:"
                                        + m_sessionId
                                        + " already closing down!");
            }
            return;
        }

        ((AsyncPusher) m_pushConnection).init(m_connectionInfo);

    }

    /**
     * Reset the client side dispatcher to the current connection info.
     * 
     * @param wrapper
     *            wrapper to reconnect to
     * @param request
     *            initial request stream
     */
    public void resetDispatcher(SocketWrapper wrapper, HttpRequest request)
            throws AmlException {
        ((ClientSideDispatcher) this.m_dispatcher).init(m_connectionInfo);
    }

    /**
     * This method is used to pause the current session's services.
     */
    public void pause() {
        // Disconnect listener
        m_dispatcher.shutdown();
        super.closeConnections();

        // Stop the PaceMaker
        m_paceMaker.shutdown();

        // Disconnect the Reconnector
        m_autoReconnector.shutdown();
    }

    /**
     * This method is used to shut down the current session's services and
     * disconnect itself and its listener.
     */
    public void shutdown() {
        if ((SjmLog.s_logLevel & 2) == 2) {
            SjmLog.write((short) 2,
                    "HttpClientSession.shutdown: Shutting down session: "
                            + m_sessionId);
        }
        synchronized (this) {
            // Check to see if we are already closing down
            if (m_isClosed) {
                if ((SjmLog.s_logLevel & 2) == 2) {
                    SjmLog.write((short) 2,
                            "HttpClientSession.shutdown: Session: "
                                    + m_sessionId + ", already closed!");
                }
                return;
            }

            // Mark this session as closed
            this.m_isClosed = true;

            // Send a communication control object
            CommControl closeCommand = new CommControl((byte) 67);

            // Stop the PaceMaker
            if (m_paceMaker != null) {
                m_paceMaker.shutdown();
            }

            // Try and Disconnect the Reconnector
            if (m_autoReconnector != null) {
                m_autoReconnector.shutdown();
            }

            // Now tell the server
            try {
                this.sendCommControl(closeCommand);
            } catch (Exception ignored) {
                //  Already shutting down
            }

            // Now clean up in our end
            super.cleanup();
        }
    }

    /**
     * Used to send communication control information from the client to the
     * server.
     * 
     * @param commControl
     *            command to send.
     */
    public void sendCommControl(CommControl commControl)
            throws IOException {
        if ((SjmLog.s_logLevel & 1) == 1) {
            SjmLog.write((short) 1,
                    "HttpClientSession.sendCommControl: Sending: " + commControl
                            + " for Session: " + m_sessionId);
        }

        // Send it using the same method of sending a regular message
        sendObject(commControl);
    }

    /**
     * returns whether the session is closed (used by listener thread)
     * 
     * @return true if the current session is closing.
     */
    public boolean isClosed() {
        return m_isClosed;
    }

}
