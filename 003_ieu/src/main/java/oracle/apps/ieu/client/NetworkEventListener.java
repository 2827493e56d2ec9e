/*
 * Receives session events from the network layer, drops any whose session ID the owner rejects,
 * and hands the follow-up work to two background runnables taken from the client's thread pool.
 * Event key 6 marks the link down and wakes the waiter, which waits a reconnect delay and then
 * asks the client's server connector to reconnect if the link is still down; key 9 marks it up
 * again. Keys 6, 3 and 12 queue at most one server error for the dispatcher, which publishes a
 * failed remote-server-connect event, until resetErrorPublished re-arms it.
 */
package oracle.apps.ieu.client;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.MediaProviderUUID;
import oracle.apps.ieu.common.RemoteServerConnectEvent;
import oracle.apps.ieu.network.AmlEvent;
import oracle.apps.ieu.network.AmlEventListener;
import oracle.apps.ieu.network.AmlMessages;
import oracle.apps.ieu.network.SessionEvent;
import oracle.apps.ieu.network.SessionId;
import oracle.apps.ieu.util.ThreadPool;

/**
 * Class NetworkEventListener receives events from the network layer. 
 */
public class NetworkEventListener
    implements AmlEventListener

{
	public static final String RCS_ID = "$Header: NetworkEventListener.java 120.0 2005/06/02 15:42:11 builder noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");

	/**
	 * Standard constructor
	 */
	public NetworkEventListener (ClientRemoteConnection owner, UWQClient client) {

		m_owner = owner;
		m_client = client;

		// Replaces the waiter created by the field initializer, so the instance handed to the pool
		// is the one the callbacks notify.
		m_waiter = new NetworkEventWaiter();
		
        Logger.writeLog("NetworkEventListener<ctor>", "creating threads");
        
        // use ThreadPool
        ThreadPool tp = m_client.getThreadPool();
        // m_dispatcher already exists here because field initializers run before the constructor
        // body.
        tp.addRunnable(m_waiter, false);
        tp.addRunnable(m_dispatcher, false);
	}

	/**
	 * Accept event from network layer 
	 */
	public void accept(AmlEvent e) {
	
	    String sMethod = "NetworkEventListener.accept() ";
	
  	    Logger.writeInfo(sMethod, "received event");
		// Only session events carry a session ID to check, so anything else is ignored.
		if (e == null || !(e instanceof SessionEvent)) {
			return;
		}
		
        // verify session id
        SessionId sid = ((SessionEvent)e).getSessionId();
        if (sid == null || !m_owner.checkSessionID(sid)) {
            return;
        }

        int eventKey = e.getResourceInfo().getKey();
        Integer eventID = new Integer(eventKey);
      	Logger.writeInfo(sMethod, "got event "+AmlMessages.getKey(eventKey));

        // This check is separate from the chain below, so key 6 also falls through to it, where no
        // branch matches.
        if (eventKey == 6) 
        {
			// Only the first error among keys 6, 3 and 12 is queued; later ones are dropped until
			// resetErrorPublished clears the flag.
			if (!m_errorPublished)
			{
				m_dispatcher.notifyThread(eventID);
				m_errorPublished = true;
			}

			// pop up
			m_client.getClientEventListener().publishMediaRequestError();
			// The flag is written before the wake-up so the waiter sees the link as down when it
			// checks m_connected.
			m_connected = false;
			m_waiter.notifyThread();
        }
        
        if (eventKey == 9)
        {
        	// restart worker
        	m_connected = true;
        	// If the waiter is in its timed reconnect wait, m_waiting blocks this notify, so the
        	// wait runs its full length and then finds the link up and skips the reconnect.
        	m_waiter.notifyThread();
        }
        else if (eventKey == 3)
        {
            Logger.writeLog(sMethod, "!!!!!!SESSION TIMED OUT OR INVALID..!!!!!!");  
			if (!m_errorPublished)
			{
            	m_dispatcher.notifyThread(eventID);
				m_errorPublished = true;
			}
			
			// Unlike key 12, key 3 also asks the client to reconnect straight away.
			m_client.notifyServerConnector();
        }
        else if (eventKey == 12) 
        {
            Logger.writeLog(sMethod, "!!!!!!SESSION TIMED OUT OR INVALID..!!!!!!");
			if (!m_errorPublished)
			{
            	m_dispatcher.notifyThread(eventID);
				m_errorPublished = true;
			}
        }
 	}

	/**
	 * Re-arms the one-error-per-outage guard used by accept.
	 */
	public void resetErrorPublished() {
		m_errorPublished = false;
	}
	
	public int getEventType() {
		return 14;
	}

	/**
	 * Stops the threads
	 */
	public void dispose() {
		
		// Threads are stopped only while the client reports a dispose in progress; otherwise this
		// call does nothing.
		if (m_client.disposeInProgress()) {
    		
    		Logger.writeLog("NetworkEventListener.dispose() ", "stopping threads");
    		    		
    		m_waiter.stopRunner();
    		m_dispatcher.stopRunner();
    	}
	}
	
	private UWQClient m_client = null;

    private NetworkEventWaiter m_waiter = new NetworkEventWaiter();
    private ServerErrorDispatcher m_dispatcher = new ServerErrorDispatcher();

    /**
     * Starts true, so the waiter does nothing until a key 6 event arrives.
     */
    private boolean m_connected = true;
    /**
     * True only during the waiter's timed reconnect wait; notifyThread reads it under the same
     * lock.
     */
    private boolean m_waiting = false;
	private boolean m_errorPublished = false;

    private ClientRemoteConnection m_owner = null;
    
	/**
	 * Waits for disconnect event
	 */
    class NetworkEventWaiter extends Thread {

        /**
         * Main thread for the waiter
         */
        public void run() {
        	
        	Thread.currentThread().setName("NetworkEventWaiter");
        	String sMethod = "NetworkEventWaiter.run() ";
        	// The running thread is recorded so stopRunner can interrupt it.
        	m_runner = Thread.currentThread();
        	
			while (!m_stopped) {
				
			    Logger.writeLog(sMethod, "running waiter");
			    
				try {
					
				    synchronized (m_waitObj) {

				        // The untimed wait blocks until notifyThread or an interrupt; a key 9
				        // wake-up finds the link up and loops straight back.
				        m_waitObj.wait();
				        
				        if (!m_connected) {
				            
				            m_waiting = true;			            
		            		
	            			// wait, then try to reconnect workers
			                m_waitObj.wait(ServerConnector.NETWORK_LAYER_RECONNECT_WAIT);      
				            
				            m_waiting = false;
				        }
				    }
				    
					// still disconnected after the wait: let the server
					// connector perform the reconnect
		        	if (!m_connected) {
		        		// The reconnect request is made outside the lock, so notifyThread callers
		        		// aren't blocked while it runs.
		        		Logger.writeLog(sMethod, "notifying server connector");
		        		m_client.notifyServerConnector();
		        	}

				} catch (InterruptedException ie) {
				    
				    Logger.writeLog(sMethod, "stopping reconnect waiter");
					// An interrupt from stopRunner ends the thread at once.
					return;
				}
			}
        }
        
		/**
		 * Notify waiter thread
		 */
        public void notifyThread() {
            synchronized (m_waitObj) {
            	if (!m_waiting)
			    	m_waitObj.notify();
            }
        }

        private void stopRunner() {
            // The flag is set before the interrupt so the loop won't start another wait if the
            // interrupt lands between iterations.
            m_stopped = true;
            Thread t = m_runner;
            if (t != null)
                t.interrupt();
        }

        private volatile Thread m_runner = null;
        private volatile boolean m_stopped = false;
        
        /**
         * Private elements
         */
        private Object m_waitObj = new Object();
        
    }
    
	/**
	 * Dispatches disconnect event
	 */
    class ServerErrorDispatcher extends Thread {

        /**
         * Main thread for the dispatcher
         */
        public void run() {
        	
        	String sMethod = "ServerErrorDispatcher.run() ";
        	m_runner = Thread.currentThread();
        	
			while (!m_stopped) {
			    
				try {
				    
				    synchronized (m_waitObj) {
				        if (m_msgQueue.isEmpty()) {
				            // The 5000 ms timeout lets the loop recheck m_stopped and the queue
				            // even if a notify is missed.
				            m_waitObj.wait(5000);				            	
				        }
				    }

		            if (!m_msgQueue.isEmpty()) {
		                // The queue is first-in, first-out: the oldest key is taken and removed.
		                Integer eventKey = (Integer)m_msgQueue.elementAt(0);
		                m_msgQueue.removeElementAt(0);

					    Logger.writeLog(sMethod, "publishing server error");
					    publishServerError(eventKey.intValue());
		            }

				} catch (InterruptedException ie) {
				    
					return;
				} catch (Exception e) {
					// Any other failure is logged and the loop carries on with the next event.
					Logger.writeWarn(sMethod, "exception "+e);
				}
			}
        }
        
		/**
		 * Queues an event key and wakes the dispatcher
		 */
        public void notifyThread(Integer eventKey) {
            // The key is added before the notify so the woken dispatcher finds it in the queue.
            m_msgQueue.addElement(eventKey);
            synchronized (m_waitObj) {
				m_waitObj.notify();
            }
        }
        
        /**
         * Private elements
         */
        private Object m_waitObj = new Object();
        private Vector m_msgQueue = new Vector();
        private volatile Thread m_runner = null;
        private volatile boolean m_stopped = false;

        private void stopRunner() {
            m_stopped = true;
            Thread t = m_runner;
            if (t != null)
                t.interrupt();
        }
    }
    
	/**
	 * Publishes a server connection error to the client
	 */
    private void publishServerError(int eventKey) { 
    	
    	try {
	        // The server name and port come from the owner's current connection info and go into
	        // an event whose first argument is false.
	        String sServerName = m_owner.getConnectionInfo().getServerName();
	        int iServerPort = m_owner.getConnectionInfo().getServerPort();
	
	        RemoteServerConnectEvent evtRSC = new RemoteServerConnectEvent(false,
	                                                                       "UWQ",
	                                                                       MediaProviderUUID.UWQ,
	                                                                       sServerName,
	                                                                       iServerPort);
	        // Exceptions are swallowed so a publishing failure can't stop the dispatcher loop.
	        m_client.publishServerError(evtRSC);
    	}
    	catch (Exception ex)
    	{}
    }
    
}
