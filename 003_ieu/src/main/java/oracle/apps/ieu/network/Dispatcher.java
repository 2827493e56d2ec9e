/*
 * Base for runnable classes that hold a socket connection and input stream on behalf of an owning
 * Session. Subclasses supply run, and this class provides the steps they share. close releases the
 * socket and the stream. checkSyncResponse passes messages with a positive call id to the owner's
 * response queue and wakes a waiting thread. getLocalImpl and checkMethodObject look up a
 * message's object id in ObjectList and reject it if the timestamp differs from the registered
 * object's; checkMethodObject also finds the public method to invoke by name.
 */
package oracle.apps.ieu.network;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.http.SocketWrapper;

/**
 *   $Header: Dispatcher.java 120.0 2005/06/02 15:54:33 appldev noship $
 */

public abstract class Dispatcher implements Runnable
{
    public static final String RCS_ID = "$Header: Dispatcher.java 120.0 2005/06/02 15:54:33 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");

    // INSTANCE VARIABLES

    protected Session m_owner                       = null;
    protected SocketWrapper      m_connection               = null;
    protected InputStream         m_in                       = null;

    protected static final String DISPATCHER_THREAD  = "Dispatcher_";
    protected static final String LISTENER_THREAD  = "Listener_";


    /**
     * Closes the socket first, then the stream, and ignores an IOException from either so that the
     * second close is still attempted. Both fields are then set to null, so a repeated call skips
     * both blocks.
     */
    protected void close ()
    {

        if (m_connection != null)
        {   
            if ((SjmLog.s_logLevel & EventCategory.DETAIL) == EventCategory.DETAIL)
            {
                SjmLog.write (
                        EventCategory.DETAIL, 
                        "Dispatcher.close: Closing Listener for Session: " + m_owner);
            }
            
            try 
            {
                m_connection.close();
            } 
            catch (IOException ioe) 
            {
                // ATTEMPT TO CLOSE ANYWAY
            }
        }
        if (m_in != null)
        {
            try
            {
                m_in.close();
            }
            catch (IOException ioe) 
            {
                // ATTEMPT TO CLOSE ANYWAY
            }
        }
        m_connection = null;
        m_in = null;

    }

    /**
     * Does nothing in this class; subclasses can override it.
     */
    protected void shutdown ()
    {

    }

    /**
     * A call id above zero marks a synchronous reply, which is appended to the owner's
     * SyncResponseQueue. Returns true only in that case; an id of zero or less leaves the queue
     * untouched and returns false. m_owner must be set before a message with a positive id
     * arrives.
     */
    protected boolean checkSyncResponse (CallbackMethod method)
    {
        boolean result = false;
        
        if (method.m_callId > 0)
        {
            if ((SjmLog.s_logLevel & EventCategory.DETAIL) == EventCategory.DETAIL)
            {
                SjmLog.write (
                        EventCategory.DETAIL, 
                        "Dispatcher.checkSyncResponse: Got Synchronous Response ID: " + method.m_callId);
            }
            
            SyncResponseQueue responseQueue = m_owner.getResponseQueue();
            
            synchronized (responseQueue)
            {
                responseQueue.addElement(method);
                // Java requires notify to be called while holding the queue's monitor, otherwise
                // it throws IllegalMonitorStateException; it wakes one thread waiting on the
                // queue.
                responseQueue.notify();
            }
            
            result = true;
        }
        
        return (result);
    }


    /**
     * Returns the object registered in ObjectList under the message's object id, but only if its
     * timestamp equals the message's. A missing id or a different timestamp is logged at MINOR
     * level and throws InvalidRefException.
     */
    protected UwqRemoteRef getLocalImpl (CallbackMethod method)
        throws InvalidRefException
    {
        UwqRemoteRef localImpl = null;

        localImpl = ObjectList.get (method.m_objectId);
        
        if (localImpl == null)
        {
            if ((SjmLog.s_logLevel & EventCategory.MINOR) == EventCategory.MINOR)
            {
                SjmLog.write (
                    EventCategory.MINOR, 
                    "Dispatcher.getLocalImpl: Ignoring Invalid Method Object: OID = " + method.m_objectId);
            }
            
            throw new InvalidRefException ("Invalid OID: " + method.m_objectId);
        }
        
        // REJECT STALE REFERENCES
        if (method.m_objectTs != localImpl.getObjectTs())
        {
             if ((SjmLog.s_logLevel & EventCategory.MINOR) == EventCategory.MINOR)
            {
                SjmLog.write (
                    EventCategory.MINOR, 
                    "Dispatcher.getLocalImpl: GOT TS: " + method.m_objectTs + ", EXPECTED: " + 
                       localImpl.getObjectTs());
            }
            
            throw new InvalidRefException ("Remote reference is no longer valid, OID: " + method.m_objectId);
        }
        
        return (localImpl);
    }

    /**
     * Looks the object up and checks its timestamp the same way getLocalImpl does, then scans the
     * object's class for a public method whose name equals m_name.
     */
    protected Method checkMethodObject (CallbackMethod method, UwqRemoteRef localImpl)
	throws InvalidRefException, InvalidCallException
    {
        localImpl = ObjectList.get (method.m_objectId);

        if (localImpl == null)
        {
            if ((SjmLog.s_logLevel & EventCategory.MINOR) == EventCategory.MINOR)
            {
                SjmLog.write (
                    EventCategory.MINOR, 
                    "Dispatcher.checkMethodObject: Ignoring Invalid Method Object: OID = " + method.m_objectId);
            }
            throw new InvalidRefException ("Invalid OID: " + method.m_objectId);
        }
        
        
        // REJECT STALE REFERENCES
        if (method.m_objectTs != localImpl.getObjectTs())
        {
            if ((SjmLog.s_logLevel & EventCategory.MINOR) == EventCategory.MINOR)
            {
                SjmLog.write (
                    EventCategory.MINOR, 
                    "Dispatcher.checkMethodObject: Invalid request for obsolete object: GOT TS: " + method.m_objectTs + ", EXPECTED: " + 
                    localImpl.getObjectTs());
            }
            
            throw new InvalidRefException ("Remote Ref no longer valid, OID: " + method.m_objectId);
        }

        Class owner = localImpl.getClass();
        if ((SjmLog.s_logLevel & EventCategory.DETAIL) == EventCategory.DETAIL)
        {
            SjmLog.write (
                EventCategory.DETAIL, 
                "Dispatcher.checkMethodObject: Class Name = " + localImpl.getClass());
        }

        Method toCall = null;
        // getMethods returns public methods only, inherited ones included. The first method whose
        // name matches wins, so overloads are not told apart by their parameters, and which one is
        // picked depends on the order getMethods returns them in.
        Method methods[] = owner.getMethods();
        for (int i = 0; i < methods.length; i++) 
        {
            if(methods[i].getName().equals(method.m_name)) 
            {
                toCall = methods[i];
                break;
            }
        }

        // If no public method has that name, InvalidCallException is thrown and nothing is
        // invoked.
        if (toCall == null)
        {
            if ((SjmLog.s_logLevel & EventCategory.MINOR) == EventCategory.MINOR)
            {
                SjmLog.write (
                    EventCategory.MINOR, 
                    "Dispatcher.dispatch: Ignoring Remote call: Class [" + owner.getName() + 
                    "] does not contain Method [" + method.m_name + "]");
            }
            throw new InvalidCallException ("Invalid method [" + method.m_name + 
                             "] specified for Class [" + 
                               owner.getName() + "]");
        }
        
        return (toCall);
    }

    
}
