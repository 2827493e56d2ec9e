package oracle.apps.ieu.util.threadPool;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.Trace;

/**
 * Thread Pooler.
 * Creates threads as well as reusing threads when a worker realizes 
 * no more jobs.
 * Queues up runnables when no threads are available to work on them.
 * Is aware of runnables requirements, and tunes itself accordingly.
 *
 * This class is thread safe.
 *
 */
public interface ThreadPool 
{

    /**
     * Revision header string, stored as is and recorded by the next field.
     */
    public static final String RCS_ID = 
            "$Header: ThreadPool.java 120.0 2005/06/02 15:42:40 appldev noship $";
    /**
     * This is not a compile-time constant, so recordClassVersion runs when this interface is
     * initialized. It records RCS_ID under this package name.
     */
    public static final boolean RCS_ID_RECORDED =    
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.threadPool");

    /**
     * @return name of threadpool
     */
    public String getName();
    /**
     * Set name of ThreadPool.
     * This is needed to over ride the default
     * instance which is named "Default".
     * @param name name of threadpool
     */
    public void setName(String name);

    /**
     * True if workers are daemon threads, which do not keep the JVM running. There is no setter.
     * ThreadPoolImpl sets the value only in its constructor, and flush(true) joins only the
     * non-daemon workers.
     */
    public boolean isDaemon();
    /**
     * If yield is true then the pool will yield before asking
     * for next Runnable.
     * @param yieldFlag true if threads should yield.
     * @throws IllegalStateException if the thread pool is stopped.
     */
    public void setYieldFlag(boolean yieldFlag);

    /**
     * @param diagnosticsFlag true if diagnostic messages are desired.
     * @throws IllegalStateException if the thread pool is stopped.
     */
    public void setDiagnosticsFlag(boolean diagnosticsFlag);
    /**
     * Adds a runnable to the job queue.
     *
     * @param runnable work to be done in background.
     * @throws IllegalStateException if the thread pool is stopped.
     * @throws IllegalStateException if capacity will be exhausted.
     */
    public void addRunnable(Runnable runnable); 
    /**
     * @param capacity maximum number of messages allowed.
     * @throws IllegalStateException if the thread pool is stopped.
     */
    public void setCapacity(int capacity);
    /**
     * @return capacity maximum number of messages allowed.
     */
    public int getCapacity();
    /**
     * @param maxNumThreads maximum threads allowed by pool.
     * @throws IllegalStateException if the thread pool is stopped.
     */
    public void setMaxNumThreads(int maxNumThreads);
    /**
     * @return maxNumThreads maximum threads allowed by pool.
     */
    public int getMaxNumThreads();
    /**
     * @param minNumThreads minimum threads allowed by pool.
     * @throws IllegalStateException if the thread pool is stopped.
     */
    public void setMinNumThreads(int minNumThreads);
    /**
     * @return minNumThreads minimum threads allowed by pool.
     */
    public int getMinNumThreads();
    /**
     * @return duration in ms until idle thread is terminated.
     */
    public long getThreadLingerDuration();
    /**
     * @param threadLingerDuration duration in ms after which
     *       an idle thread can be terminated.
     * @throws IllegalStateException if the thread pool is stopped.
     */
    public void setThreadLingerDuration(long threadLingerDuration);
    /**
     * @return interval in ms between thread count adjustments.
     */
    public long getThreadAdjustInterval();
    /**
     * @param threadAdjustInterval interval in ms between thread count adjustments.
     * @throws IllegalStateException if the thread pool is stopped.
     */
    public void setThreadAdjustInterval(long threadAdjustInterval);
    /**
     * All threads in pool are set to this priority.
     * @throws IllegalStateException if the thread pool is stopped.
     * @throws IllegalArgumentException if priority is invalid.
     */
    public void setPriority(int priority);
    /**
     * @return priority of threads in pool.
     */
    public int getPriority();
    /**
     * @return number of threads in pool.
     */
    public int getNumThreads();
    /**
     * @return number of threads created in the pool
     */
    public int getTotalCreatedThreadCount();
    /**
     * @return number of threads destroyed in the pool
     */
    public int getTotalDestroyedThreadCount();
    /**
     * @return number of unassigned threads in pool.
     */
    public int getNumAvailableThreads();
    /**
     * @return list of threads
     */
    public String list();

    /**
     * Call this to listen for events from ThreadPool
     * @param ml is notified when event arrives
     */
    public void addThreadPoolEventListener(ThreadPoolEventListener ml);
    /**
     * Stop listening for events from ThreadPool
     * @param ml listener to remove
     */
    public void removeThreadPoolEventListener(ThreadPoolEventListener ml);
    /**
     * Associate trace with this pool.
     * Traces thread creation and destruction
     * @param trace instance to use for tracing.
     */
    public void setTrace(Trace trace);
    /**
     * Designed for controlled shutdown, as opposed to 
     * flush of the vm (though both are implemented here).
     * Waits for all queued work to be taken up, and then either waits for
     * the worker threads to finish or tells them to die.
     * Note that no new jobs can be added once this method is called.
     * Note also that the flush() is called from the finalize() method, 
     * so this method is provided for controlled shutdown.
     * @param waitForThreads if true waits for threads to complete task.
     */
    public void flush(boolean waitForThreads);
    
    /**
     * Calls flush(false): waits for the queued work to be taken up
     * and then tells the worker threads to die.
     */
    public void flush();
}
