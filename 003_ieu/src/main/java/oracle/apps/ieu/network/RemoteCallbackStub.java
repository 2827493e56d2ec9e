/*
 * Client-side proxy for an object that lives on the far end of a session. A subclass builds a
 * CallbackMethod and passes it to sendCall for one-way calls or to sendSyncCall to block for a
 * reply. Before sending, each call is stamped with this stub's object id and timestamp, and any
 * remote-object parameters are swapped for stubs. The session and reference are transient and are
 * written and read by hand in writeObject/readObject, so a stub that is read back is bound to
 * whatever live session SessionTable holds for the marshalled session id.
 */
package oracle.apps.ieu.network;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

public abstract class RemoteCallbackStub implements UwqRemoteRef, Serializable
{
    public final static String RCS_ID=
        "$Header: RemoteCallbackStub.java 120.0 2005/06/02 15:43:17 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");
    
    /**
     * Fixed so that serialized stubs stay compatible with the same class.
     */
    static final long serialVersionUID = 2583301742413396162L;
    
    private transient Session m_session;
    
    private transient RemoteRef m_remoteRef;

    /**
     * Reported by checkConnection; the shown code sets it only to its initial false.
     */
    protected transient boolean m_errorStatus = false;

    /* Setters */
    protected synchronized void setSession(Session session)
    {
        m_session = session;
    }

    protected synchronized void setRemoteRef(RemoteRef remoteRef)
    {
        m_remoteRef = remoteRef;
    }

    /**
     * Changes the caller's parameter array in place; only elements that are UwqRemoteObject are
     * touched.
     */
    private void replaceRemoteParams(CallbackMethod method)
    {
        if(method.m_params == null)
            return;

        int len = method.m_params.length;
        for(int i = 0; i < len; i++)
        {
            if(method.m_params[i] instanceof UwqRemoteObject)
            {
                try
                {
                    RemoteCallbackStub stub = ((UwqRemoteObject)method.m_params[i]).toStub(m_session);
                    method.m_params[i] = stub;
                }
                catch(IOException ioe)
                {
                    if ((SjmLog.s_logLevel & 4) == 4)
                        SjmLog.write((short) 4, "RemoteCallbackStub.replaceRemoteParams: Could not convert param: " +
                                method.m_params[i] + " into a Stub, Error: " + ioe);
                }
            }
        }
    }


    /**
     * Checks come in a set order: a null method fails before the session is used, and a missing
     * session (never set, or cleared by destroy) raises SessionUnavailableException before any
     * field of the method is changed.
     */
    protected void sendCall(CallbackMethod method)
        throws java.io.IOException
    {
        if(method == null)
            throw new AmlException("CallbackMethod is null");

        if ((SjmLog.s_logLevel & 1) == 1)
            SjmLog.write((short) 1, "RemoteCallbackStub.sendCall: Session: " + m_session +
                    ", Invoking remote method: " + this.getClass().getName() + "/"  + method.m_name);

        if(m_session == null)
            throw new SessionUnavailableException("No session established for this Remote Reference");

        // The id and timestamp come from the attached RemoteRef, or are 0 and 0 when none is set.
        method.m_objectId = getOid();
        method.m_objectTs = getObjectTs();

        replaceRemoteParams(method);

        m_session.invokeRemoteMethod(method);
    }

    private long genUniqueId()
    {
        return m_session.genSyncCallId();
    }

    protected Object sendSyncCall(CallbackMethod method)
        throws java.io.IOException
    {
        if(m_session == null)
            throw new SessionUnavailableException("No session established for this Remote Reference");

        // The call id is set before sending so the response can be matched against it in the queue
        // below.
        method.m_callId = genUniqueId();

        sendCall(method);

        long startTime = System.currentTimeMillis();
        long currentTime = startTime;
        // Read as milliseconds, since it is compared with differences of currentTimeMillis; 0
        // means wait with no limit, because the loop condition then always holds and q.wait(0)
        // blocks until notified.
        int syncTimeout = m_session.getConnectionInfo().m_SyncTimeout;

        //The following loop does a wait for the duration of lifetime of a WAIT message
        // Everytime the Q wakes up the receiver thread look for the synch reponse matching
        // the method we have in context. If in case it was not the response the thread
        // sleeps for the remaining time period or the return of the response by another
        // thread
        
        SyncResponseQueue q = m_session.getResponseQueue();

        // Example: with syncTimeout 5000, a wakeup at 3000 ms for another caller's reply passes
        // the check and waits again. Each wait is for the full syncTimeout, not the time left, so
        // the elapsed time is tested only after a wakeup.
        while(syncTimeout == 0 || ((currentTime - startTime) <= syncTimeout))
        {
            synchronized(q)
            {
                // Deque the whole list and look for the responses
                if(q.size() > 0)
                {
                    for(int i = 0; i < q.size(); i++)
                    {
                        try
                        {
                            CallbackMethod cm = (CallbackMethod) q.elementAt(i);

                            // Responses for other callers stay in the shared queue for their own
                            // waiting threads.
                            if(cm.m_callId == method.m_callId)
                            {
                                q.removeElementAt(i);

                                if ((SjmLog.s_logLevel & 1) == 1)
                                    SjmLog.write((short) 1, "RemoteCallbackStub.sendSyncCall: Session: " +
                                            m_session + ", RETURNING SYNC RESPONSE: " + cm.m_params[0]);

                                // The reply value travels as the first parameter of the response
                                // method.
                                return cm.m_params[0];
                            }
                            else
                            {
                                if ((SjmLog.s_logLevel & 2) == 2)
                                    SjmLog.write((short) 2, "RemoteCallbackStub.sendCall: Session: " + m_session +
                                            "Not waiting this response");
                            }
                        }
                        catch(ArrayIndexOutOfBoundsException ae)
                        {
                            // An index that no longer exists, or a response with no parameters, is
                            // skipped.
                            continue;   // No Problem
                        }
                        catch(ClassCastException ce)
                        {
                            // Elements that are not CallbackMethod objects are left in the queue
                            // and skipped.
                            continue;   // Contiue search for the element
                        }
                        catch(Exception e)
                        {
                            if ((SjmLog.s_logLevel & 4) == 4)
                                SjmLog.write((short) 4, "RemoteCallbackStub.sendSyncCall: Invalid object on " +
                                        "Synchronous Response Q removed! " + e);

                            // Any other failure on an element removes that element from the shared
                            // queue.
                            q.removeElementAt(i);
                        }
                    }
                }

                try
                {
                    // Called while holding q's monitor, as wait requires; the thread wakes when
                    // another thread notifies q or when the timeout elapses.
                    q.wait(syncTimeout);   // The thread will wake up if any frame comes in
                }
                catch(InterruptedException ie)
                {
                    if ((SjmLog.s_logLevel & 1) == 1)
                        SjmLog.write((short) 1, "RemoteCallbackStub.sendSyncCall: Wait Interrupted!");

                    // An interrupt ends the call at once, reported as a timeout rather than an
                    // interrupt.
                    throw new CallTimeoutException("RemoteCallbackStub.sendSyncCall: wait interrupted!");
                }
            }

            currentTime = System.currentTimeMillis();

        }

        if ((SjmLog.s_logLevel & 4) == 4)
            SjmLog.write((short) 4, "RemoteCallbackStub.sendSyncCall wait period expired!");

        throw new CallTimeoutException("Synchronous Call wait period Expired.");
    }

    public boolean checkConnection()
    {
        return m_errorStatus;
    }

    /* UwqRemoteRef Interface Methods */
    public int getOid()
    {
        // Returns 0 when no remote reference is attached, for example after destroy.
        if(m_remoteRef != null)
            return m_remoteRef.getOid();
        else
            return 0;
    }

    public long getObjectTs()
    {
        if(m_remoteRef != null)
            return m_remoteRef.getObjectTs();
        else
            return 0;
    }

    public void setObjectTs(long ts)
    {
        m_remoteRef.setObjectTs(ts);
    }

    public void setOid(int oid)
    {
    }

    public String getRemoteId()
    {
        if(m_session != null)
            return m_session.getSessionId().m_remoteId;
        else
            return null;
    }
    
    public SessionId getSessionId()
    {
        if (m_session != null)
            return m_session.getSessionId();
        else
            return null;
    }
    
    /**
     * Detaches the stub; later calls then fail with SessionUnavailableException and the id getters
     * return 0 or null.
     */
    public void destroy()
    {
        m_session = null;
        m_remoteRef = null;
    }

    /* Externalizes */

    private void writeObject(ObjectOutputStream out)
        throws IOException
    {
        // Without a reference nothing can be marshalled, so serialization fails with an
        // IOException.
        if(m_remoteRef == null)
            throw new java.io.IOException("Remote Reference is not Set!");

        // Writes the reference's int id and long timestamp first, then the session id; readObject
        // must read in the same order.
        m_remoteRef.writeExternal(out);

        //marshal the session id of this stub
        m_session.getSessionId().writeExternal(out);
    }

    private void readObject(ObjectInputStream in)
        throws IOException, java.lang.ClassNotFoundException
    {
        //The stub type is unknown here, so a plain remote reference is read

        try
        {
            // A plain RemoteRef is used to hold the id and timestamp that were read.
            m_remoteRef = new RemoteRef();
            m_remoteRef.readExternal(in);
        }
        catch (ClassNotFoundException ce)
        {
            throw new IOException(ce.getMessage());
        }

        SessionId sessionId = new SessionId();

        if ((SjmLog.s_logLevel & 1) == 1)
            SjmLog.write((short) 1, "RemoteCallbackStub.readObject: reading Session ID!");

        sessionId.readExternal(in);

        // The live session is looked up by its id; if none is registered, m_session stays null and
        // calls through this stub fail later rather than here.
        m_session = SessionTable.get(sessionId);

        if (m_session == null && (SjmLog.s_logLevel & 4) == 4)
           SjmLog.write((short) 4, "RemoteCallbackStub.readObject:NULL SESSION RETURNED!");
    }
}
