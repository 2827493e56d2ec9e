/*
 * Serves the server end of a Session's HTTP POST channel. init answers an empty POST at once,
 * keeps the body of a non-empty one, and starts a dedicated thread whose run loop reads one
 * serialized object per request. A CallbackMethod is invoked by reflection in dispatch, and a
 * non-void result goes back to the caller as a new CallbackMethod through the Session. A
 * CommControl drives close, keep-alive, timeout and ping handling in doCommControl. The HTTP reply
 * carries only errors, as 409 responses holding the serialized exception. init, run and close
 * share the m_isRunning and m_inputAlreadySet flags.
 */
package oracle.apps.ieu.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.http.HttpRequest;
import oracle.apps.ieu.network.http.HttpResponse;
import oracle.apps.ieu.network.http.HttpServerConnection;

/**
 * Implements the HTTP dispatcher pattern for the server side. Incoming
 * HTTP POST requests of the Session are read on a dedicated thread and
 * dispatched as remote method calls or communication control operations.
 *
 */
class ServerSideDispatcher extends Dispatcher
{
    public static final String RCS_ID="$Header: ServerSideDispatcher.java 120.0 2005/06/02 15:48:48 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");


    /** Thread object */
    Thread m_dispatcherThread;

    /**
     * True when m_in holds the body of a request not yet answered, so run reads from it instead of
     * receiving a new request. Set by init for a non-empty POST and cleared after each reply is
     * sent.
     */
    private boolean m_inputAlreadySet = false;

    /**
     * Loop condition for run. Cleared by close and set by init just before the thread starts. It
     * is checked again before each reply, so a dispatcher closed mid-request sends nothing.
     */
    private boolean m_isRunning = false;

    /**
     * Constructor.
     */
    public ServerSideDispatcher(Session owner, HttpServerConnection connection,
                                HttpRequest request)
    		throws AmlException
    {
        // m_owner must be set before init, which logs it and builds the thread name from its
        // SessionId.
        m_owner = owner;
        init(connection, request);
    }


    /**
     * Actually starts the control channel for exchange of a POST request on the channel.
     * @exception AmlException if a general AML error occurs during processing of the request.
     */
    protected synchronized void
        init(HttpServerConnection connection, HttpRequest request)
        	throws AmlException
    {
        HttpResponse response;
        if ((SjmLog.s_logLevel & 1) == 1)
            SjmLog.write((short) 1, "ServerSideDispatcher:init Starting Post Channel Listener for Session: " + m_owner);

        // Stops any thread left from an earlier init and clears m_isRunning. It runs before the
        // new thread object exists, so it cannot interrupt the thread about to be created.
        close(); // Cleanup anything existing

	// For example Dispatcher_<remoteId>.<uid>, built from the session's remote id and uid.
	m_dispatcherThread = new Thread(this, "Dispatcher_" + m_owner.getSessionId().m_remoteId + "." + m_owner.getSessionId().m_uid);

        m_connection = connection;


        // Keep the input of the posted request. An empty post is
        // answered right away with an empty response, otherwise the
        // dispatcher thread reads the object from this input first.

        m_in = request.getInputStream();


        // The input is kept in both cases. With a zero length there is nothing to read, so the
        // POST is answered here and run must first wait for the next request.
        if (request.getHeader("Content-Length").equals("0"))
        {// Don't send anything. Send back an empty response
            response = new HttpResponse();
            try
            {
                ((HttpServerConnection)m_connection).sendResponse(response);
            }
            catch (java.io.IOException ie)
            {
                if ((SjmLog.s_logLevel & 8) == 8)
                    SjmLog.write((short) 8, "ServerSideDispatcher.init: Session: " + m_owner + ", Dispatcher initialization failure, Exception sending response: " + ie);
                // The constructor fails here and the thread is never started, because m_isRunning
                // and start() come after this point.
                throw new AmlException ("Error initializing dispatcher for session: " + m_owner, ie);
            }
        }
        else
        {
            m_inputAlreadySet = true;
        }

        if ((SjmLog.s_logLevel & 1) == 1)
            SjmLog.write((short) 1, "ServerSideDispatcher: Successfully started HTTP Post Channel Listener for Session: " + m_owner);


        // Must be set before start(), or the new thread could see false and leave its loop at
        // once.
        m_isRunning = true;
	m_dispatcherThread.start(); // start thread
    }

    /**
     * Implements the dispatch routine which dispatches incoming CallbackMethod
     * objects as RemoteMethod calls on mirrored objects. The Thread is run
     * as long as the channel is active. Once the channel is down, the
     * Thread is reclaimed.
     */
    public void run()
    {
        Object recvdObject = null;
        HttpRequest  request;
        HttpResponse response = null;

        SjmLog.write((short) 1, "ServerSideDispatcher.run: started");

        // Any IOException that escapes the loop ends the thread and is reported to the owning
        // Session. It can come from receiving, from sending, or from writing an error reply.
        try
        {
            while (m_isRunning)
            {
                // close() interrupts this thread, so the loop also stops on the interrupt flag,
                // not only on m_isRunning.
                if (Thread.currentThread().isInterrupted())
                {
                    if ((SjmLog.s_logLevel & 1) == 1)
                        SjmLog.write((short) 1, "ServerSideDispatcher.run: breaking loop detected interrupt!");
                    break;
                }

                // Get the InputStream.
                if (!m_inputAlreadySet)
                {
                    // Blocks for the next POST on the connection. This is skipped on the first
                    // pass when init already kept a non-empty body.
                    request = ((HttpServerConnection)m_connection).receiveRequest();
                    if ((SjmLog.s_logLevel & 2) == 2)
                        SjmLog.write((short) 2, "ServerSideDispatcher.run: Received new request for session: " + m_owner);
                	// An empty POST carries no object, so it gets an empty response and the loop
                	// goes back to receiving. m_inputAlreadySet stays false.
                	if (request.getHeader("Content-Length").equals("0")) {
	                	// nothing to dispatch, just reply with an empty response
                		response =  new HttpResponse();
                		((HttpServerConnection)m_connection).sendResponse(response);
		                continue;
	                }
                	m_in = request.getInputStream();
                }

                // create the response used in sending the reply
                response =  new HttpResponse();

                try
                {
		    // Only one object is read per request, through a new ObjectInputStream on that
		    // request's body.
		    ObjectInputStream ois = new ObjectInputStream(m_in);
                    recvdObject =  ois.readObject();

                    // call the remote method, after checking whether or not it's
                    // an internal communication control operation, or an actual
                    // remote call.
                    if (recvdObject instanceof CallbackMethod)
                    {
                        CallbackMethod rmo = (CallbackMethod)recvdObject;

                        if ((SjmLog.s_logLevel & 1) == 1)
                            SjmLog.write((short) 1, "ServerSideDispatcher.run: Incoming Remote Method Call: " + rmo + " for session: " + m_owner);

                        dispatch(rmo);
                    }
                    else if (recvdObject instanceof CommControl)
                    {
                        doCommControl((CommControl)recvdObject);
                    }
                    else
                    {
                        if ((SjmLog.s_logLevel & 4) == 4)
                            SjmLog.write((short) 4, "ServerSideDispatcher.run: Ignoring Invalid Incoming Type Received: " + recvdObject.getClass().getName() + ", for session: " + m_owner);
                        // The unknown type is not dispatched; the handlers below catch this and
                        // answer the client with a 409 reply.
                        throw new ProtocolException("Invalid class type: " + recvdObject.getClass().getName());
                    }

                }
                catch (ServerApplicationException ae)
                {
                    // On success the response stays as created, with no body. Each error branch
                    // sets code 409, puts the message in the reason and writes the serialized
                    // exception as the body.
                    response.setResponseCode(409); // Use a special code for application exception
                    response.setReason(ae.getMessage());
                    response.setBuffer(new java.io.ByteArrayOutputStream());
                    (new java.io.ObjectOutputStream(response.getBuffer())).writeObject(ae);
                }
                catch (java.lang.ClassNotFoundException ce)
                {
                    if ((SjmLog.s_logLevel & 4) == 4)
                        SjmLog.write((short) 4, "ServerSideDispatcher.run: Session: " + m_owner + ", Error while unmarshalling input: " + ce);
                    // A class missing during deserialization is reported to the client as an
                    // InvalidCallException wrapping the cause.
                    response.setResponseCode(409);
                    response.setReason(ce.getMessage());
                    response.setBuffer(new java.io.ByteArrayOutputStream());
                    (new java.io.ObjectOutputStream(response.getBuffer())).writeObject(new InvalidCallException("Error unmarshalling arguments", ce));
                }
                catch (java.lang.Exception le)
                {
                    // Everything else ends up here and is sent back serialized, including
                    // RemoteObjectException from dispatch and IOException from doCommControl.
                    // Writing any of these error bodies can itself throw IOException, which leaves
                    // the loop through the outer handler.
                    if ((SjmLog.s_logLevel & 8) == 8)
                        SjmLog.write((short) 8, "ServerSideDispatcher.run: Session: " + m_owner + ", Unexpected Error while unmarshalling input: " + le);

                    SjmLog.printStackTrace(le);
                    response.setResponseCode(409);
                    response.setReason("Unexpected error: " + le.getMessage());
                    response.setBuffer(new java.io.ByteArrayOutputStream());
                    (new java.io.ObjectOutputStream(response.getBuffer())).writeObject(le);
                }

                // If close() ran while this request was processed, the reply is dropped and the
                // loop ends at its next check.
                if (m_isRunning)
                {
                    // Send the response back
                    try
                    {
                        ((HttpServerConnection)m_connection).sendResponse(response);

                        // Cleared only after a successful send, so the next pass receives a new
                        // request instead of rereading the consumed input.
                        m_inputAlreadySet = false;
                    }
                    catch (java.io.IOException ie)
                    {
                        if ((SjmLog.s_logLevel & 8) == 8)
                            SjmLog.write((short) 8, "ServerSideDispatcher.run: Session: " + m_owner + ", Error sending Response: " + ie);

                        // A failed reply ends the dispatcher thread instead of being retried.
                        throw new ProtocolException("Error while sending Response!", ie);
                    }
                }
	    } // while

        }
        catch (java.io.IOException ie)
        {
            if (((SjmLog.s_logLevel & 8) == 8))
            {
                SjmLog.write((short) 8, "ServerSideDispatcher.run: Session: " + m_owner + ", Fatal dispatcher Error: " + ie);
            }

            // Notify the owning Session that the listener failed.
            m_owner.notifyListenerFailure(ie);
        }

        // Release the interrupted flag.
        if (Thread.currentThread().isInterrupted())
        {
            if ((SjmLog.s_logLevel & 1) == 1)
                SjmLog.write((short) 1, "ServerSideDispatcher.run: interrupted");
            // Thread.interrupted() clears the interrupt flag before the thread ends.
            Thread.interrupted();
        }

        if ((SjmLog.s_logLevel & 1) == 1)
            SjmLog.write((short) 1, "ServerSideDispatcher.run: Thread exiting!");
        return;
    }

    /**
     * Dispatch the method call to the object specified by the refid
     * contained within RemoteMethod.
     */
    private void dispatch(CallbackMethod remoteCall)
            throws RemoteObjectException, ServerApplicationException, InvalidCallException, InvalidRefException
    {
        // Get the UwqRemoteRef.
        UwqRemoteRef localRef = getLocalImpl(remoteCall);
        Method mObject;
        Object returnObject = null;

        // Get the Method object
        mObject = checkMethodObject(remoteCall, localRef);
        // Make the method call.
        Class returnType = mObject.getReturnType();

        // Set for any non-void return type. The result, even when null, is then sent back as a
        // CallbackMethod carrying the caller's call id.
        boolean resultExpected = false;

        // Make the call
        try
        {
            // getReturnType reports a void method as the class named "void", so this test
            // separates one-way calls from calls that expect an answer.
            if ((returnType != null) &&
                    (!returnType.getName().equals("void")))
            {
                if ((SjmLog.s_logLevel & 1) == 1)
                    SjmLog.write((short) 1, "ServerSideDispatcher.dispatch: Expecting Synchronous response type: " + returnType.getName());
                resultExpected = true;
            }

            // m_params is passed as the argument array, so its length and types must match the
            // resolved method.
            returnObject = mObject.invoke(localRef, remoteCall.m_params);

            // A returned UwqRemoteObject is converted into its corresponding
            // stub before it is sent back.
            if (returnObject != null)
            {
                if (returnObject instanceof UwqRemoteObject)
                {

                    if ((SjmLog.s_logLevel & 1) == 1)
                        SjmLog.write((short) 1, "ServerSideDispatcher.dispatch: Returning a Remote Object of type: " + returnObject.getClass().getName());

                    try
                    {
                        // The caller receives a stub bound to this session in place of the
                        // server-side object.
                        returnObject = ((UwqRemoteObject)returnObject).toStub(m_owner);
                    }
                    catch (java.io.IOException ie)
                    {
                        if ((SjmLog.s_logLevel & 4) == 4)
                            SjmLog.write((short) 4, "ServerSideDispatcher.dispatch: Error converting stub for returned object of type: " + returnObject.getClass().getName() + " because, " + ie);

                        throw new AmlStubException("Stub Conversion of return value failed.", ie);
                    }
                }
            }
            // For example, a method returning "x" for call id 7 makes the session invoke a
            // CallbackMethod with m_params {"x"} and m_callId 7. A void method sends nothing back.
            if (resultExpected)
            {
                CallbackMethod callbackMethod = new CallbackMethod();
                callbackMethod.m_params = new Object[] {returnObject};
                callbackMethod.m_callId = remoteCall.m_callId;

                // The result travels through the Session's own call path, not in this request's
                // HTTP response.
                m_owner.invokeRemoteMethod(callbackMethod);
            }
        }
        catch(RemoteObjectException roi)
        {
            if ((SjmLog.s_logLevel & 4) == 4)
                SjmLog.write((short) 4, "ServerSideDispatcher.run: Session: " + m_owner + ", Rethrowing user defined exception: " + roi);

            SjmLog.printStackTrace(roi);
            throw roi;
        }
        catch (java.lang.reflect.InvocationTargetException ie)
        {
            Throwable target = ie.getTargetException();

            if ((SjmLog.s_logLevel & 4) == 4)
                SjmLog.write((short) 4, "ServerSideDispatcher.run: Rethrowing user defined exception: " + target.getClass().getName());

            SjmLog.printStackTrace(target);
            // A RemoteObjectException thrown by the invoked method is passed on unchanged. Any
            // other exception from the target is wrapped in a ServerApplicationException, which
            // run answers with code 409 and that exception's message.
            if (target instanceof RemoteObjectException)
                throw (RemoteObjectException)target;

            throw new ServerApplicationException("Invalid User exception", target);
        }
        catch (java.lang.Exception e)
        {
            if ((SjmLog.s_logLevel & 4) == 4)
                SjmLog.write((short) 4, "ServerSideDispatcher.dispatch: Session: " + m_owner + ", Error Dispatching Request: " + e + ", Object type: " + localRef.getClass().getName());

            SjmLog.printStackTrace(e);
            // Other failures are wrapped in RemoteObjectException, such as reflection access
            // errors or an IOException while sending the result.
            throw new RemoteObjectException("Exception in method call: ", e);
        }
    }

    /**
     * Processes a dispatcher level communication control operation.
     */
    private void doCommControl(CommControl commControl) throws IOException
    {
        ResourceInfo resourceInfo = null;
        Object [] params = null;
        SyncResponseQueue responseQueue = null;
        SessionEvent event = null;

        // Exceptions not handled inside a case leave this method, and run answers them with a 409
        // reply; a failed KEEPALIVE send is one example.
        switch (commControl.m_type)
        {
        case 67: // CLOSE

            if ((SjmLog.s_logLevel & 2) == 2)
                SjmLog.write((short) 2, "ServerSideDispatcher.doCommControl: Received a CLOSE request for session: " + m_owner);

            // Notify of the session closure by constructing a new SessionEvent
            // and enqueueing it to the EventQueue.
            event  = new SessionEvent((short) 2, m_owner.getSessionId());
            resourceInfo = new ResourceInfo(11);
            params = new Object[1];
            // The event names the closing session by its remote id, the only parameter of the
            // resource info.
            params[0] = m_owner.getSessionId().m_remoteId;
            resourceInfo.setParams(params);
            event.setResourceInfo(resourceInfo);

            // Enqueue the event to the EventQueue.
            EventQueue.getInstance().enqueue(event);

            // The event is queued before shutdown is called, so it is posted whatever shutdown
            // does to this dispatcher.
            m_owner.shutdown();

            break;

        case 75: // KEEPALIVE
            if ((SjmLog.s_logLevel & 2) == 2)
                SjmLog.write((short) 2, "ServerSideDispatcher.doCommControl: Received a KEEPALIVE for session: " + m_owner);

            // Answered with a new CommControl built by its default constructor, sent on the
            // session's outgoing channel.
            m_owner.sendCommControl(new CommControl());
            break;

        case 84: // TIMEOUT
            if ((SjmLog.s_logLevel & 2) == 2)
                SjmLog.write((short) 2, "ServerSideDispatcher.doCommControl: Received a TIMEOUT request for session: " + m_owner);

            // A zero m_SessionTimeout vetoes the request and keeps the session open; any other
            // value shuts it down.
            if (m_owner.getConnectionInfo().m_SessionTimeout != 0)
            {
                m_owner.shutdown();
            }
            else
            {
                if ((SjmLog.s_logLevel & 2) == 2)
                    SjmLog.write((short) 2, "Session Timeout request vetoed for Session: " + m_owner);
            }
            break;

        case 80: // PING

            if ((SjmLog.s_logLevel & 1) == 1)
                SjmLog.write((short) 1, "ServerSideDispatcher.doCommControl: Session: " + m_owner.getSessionId() + ", Received a PING from client");


            try
            {
              // The received object is reused as the reply by switching its type, so any other
              // field it carries goes back unchanged. A failed reply is only logged.
              commControl.m_type = 82; // PING_RESPONSE
                m_owner.sendCommControl(commControl);
            }
            catch (java.io.IOException ie)
            {
                if ((SjmLog.s_logLevel & 8) == 8)
                    SjmLog.write((short) 8, "ServerSideDispatcher.doCommControl: Session: " + m_owner.getSessionId() + ", PING response failed: " + ie);

            }
            break;

        case 82: // PING_RESPONSE
            if ((SjmLog.s_logLevel & 2) == 2)
                SjmLog.write((short) 2, "ServerSideDispatcher.doCommControl: Received a PING_RESPONSE for session: " + m_owner);

            responseQueue = (m_owner).getResponseQueue();
            // The queue is created on first use and stored in the Session, so later PING_RESPONSE
            // messages go to the same queue.
            if (responseQueue == null)
            {
                responseQueue = new SyncResponseQueue ();
                (m_owner).setResponseQueue(responseQueue);
            }

            // Queue the ping response and wake up a waiting thread.

            synchronized (responseQueue)
            {
                // Adding and notifying under the queue's monitor wakes one thread waiting on that
                // queue.
                responseQueue.addElement(commControl);
                responseQueue.notify();
            }

            break;

        default:
            // Unknown types are logged and otherwise ignored, and run then sends its normal empty
            // reply.
            if ((SjmLog.s_logLevel & 4) == 4)
                SjmLog.write((short) 4, "ServerSideDispatcher.doCommControl: Session: , Received unsupported Command: " + commControl.m_type);
        }
    }

    /**
     * Closes the supervised input/output stream.
     */
    protected synchronized  void close()
    {

        // Allow us to enter this call multiple times.
          m_isRunning = false;
          // A second call finds the field null and only repeats the flag reset and super.close().
          if ( m_dispatcherThread != null) {
            SjmLog.write((short) 1, "ServerSideDispatcher.close: notifying thread");
            try {
              // run sees the interrupt at the top of its loop. Nulling the field afterwards lets
              // the next init create a fresh thread.
              m_dispatcherThread.interrupt();
            } catch (Exception e) {
              if ((SjmLog.s_logLevel & 2) == 2 )
                SjmLog.write((short) 2, "ServerSideDispatcher.close: exception interrupting thread "+ e);
            }
            m_dispatcherThread = null;
          }
          super.close();
    }
}
