package oracle.apps.ieu.util.threadPool;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface that needs to be implemented by clients that want to be notified
 * when certain events occur in the ThreadPool
 *
 */
public interface ThreadPoolEventListener {

    /**
     * Revision header string recorded by the next field.
     */
    public static final String RCS_ID = "$Header: ThreadPoolEventListener.java 120.0 2005/06/02 15:49:44 appldev noship $";
    /**
     * Initializing this interface calls recordClassVersion with RCS_ID and this package name.
     */
    public static final boolean RCS_ID_RECORDED = 
oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.threadPool");    
    
    /**
     * Method called when events occur in the thread pool. Note that this
     * method would be called from within a lock and should return
     * quickly.
     */
    
    public void receiveThreadPoolEvent(ThreadPool pool);   

}
