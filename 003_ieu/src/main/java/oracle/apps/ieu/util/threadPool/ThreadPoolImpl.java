/*
 * Runs queued Runnable jobs on a pool of worker threads that grows as jobs are added and shrinks
 * when threads sit idle. Callers hand jobs to addRunnable, which appends them to a shared queue,
 * may start a new ProcessThread and notifies one waiting worker. Each ProcessThread loops on
 * removeRunnable, which either hands back the oldest job, parks the worker on the pool monitor, or
 * retires it; a finished worker unregisters itself through decrementSize. The queue, the thread
 * counters and the exit flag are all guarded by the pool's own monitor. flush sets the exit flag,
 * after which every setter and addRunnable throws IllegalStateException.
 */
package oracle.apps.ieu.util.threadPool;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.ContinuousExecutor;
import oracle.apps.ieu.util.Executor;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.dbAccess.Timeout;

/**
 * Instances come from getInstance, which returns one shared pool, or from getNewInstance, which
 * builds a separate pool on each call; the constructor is protected.
 */
public class ThreadPoolImpl implements ThreadPool {

    public static final String RCS_ID = 
            "$Header: ThreadPoolImpl.java 120.0 2005/06/02 15:43:09 appldev noship $";
    public static final boolean RCS_ID_RECORDED =    
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.threadPool");
    /**
     * Upper bound for the thread count; setMaxNumThreads only accepts values strictly below it, so
     * this value itself can only come from the field's default.
     */
    public static final int MAX_NUM_THREADS = 20000;
    public static final int MIN_NUM_THREADS = 10;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms.
     */
    public static final long THREAD_LINGER_DURATION = 30 * 60 * 1000; 
    // Thread can linger for 30 mins.
    public static final long THREAD_ADJUST_INTERVAL = 5 * 60 * 1000;
    // check for thread adjustment every 5 mins
    public static final int TP_TRACE = 81;
    /**
     * Trace levels, registered with their labels in getTraceMessages.
     */
    public static final int TP_INFO = 83;
    public static final int TP_WARN = 85;
    public static final int TP_ERROR = 87;
    protected static ThreadPool s_instance = null;
    protected String m_name = "DefaultPool";
    /**
     * Holds every live ProcessThread; a worker is removed in decrementSize when its run loop ends,
     * or all at once by flush(false).
     */
    protected Vector m_threadVector = new Vector();
    /**
     * FIFO job queue: addRunnable appends, getNextRunnable reads index 0, and removeRunnable
     * removes that element.
     */
    private Vector m_runnableVector = new Vector(5000);
    protected int m_numThreads = 0;
    protected int m_totalThreadsCreated = 0;
    protected int m_totalThreadsDestroyed = 0;
    protected int m_maxNumThreads = MAX_NUM_THREADS;
    protected int m_minNumThreads = MIN_NUM_THREADS;
    /**
     * Decremented by a worker when it takes a job and incremented when it finishes, so it counts
     * workers not inside a job.
     */
    protected int m_numAvailableThreads = 0;
    /**
     * -1 means no limit, 0 rejects every addRunnable, and a positive value caps queued jobs plus
     * available threads.
     */
    protected int m_capacity = -1;
    /**
     * Set only by flush; read by the workers' loop and by checkPropertyChange.
     */
    protected  boolean m_exitFlag = false;
    protected boolean m_yieldFlag = false;
    protected boolean m_isDaemon = false;
    protected boolean m_diagnosticsFlag = true;
    /**
     * Refreshed whenever a thread is created or removed; adjustThreadCount measures the adjust
     * interval from this time.
     */
    protected long m_lastThreadAdjustTime = 0L;
    protected long m_threadAdjustInterval = THREAD_ADJUST_INTERVAL;    
    protected int m_priority = Thread.NORM_PRIORITY;
    protected long m_threadLingerDuration = THREAD_LINGER_DURATION;
    
    private static final int MESSAGE_MAXIMUM = 5000;
    /**
     * Created in the constructor after the initial workers, so setDiagnosticsFlag relies on the
     * constructor having finished.
     */
    private ThreadPoolStats m_poolStats = null;
    
    /**
     * Static, so the first trace set by any pool is shared by every pool in the class loader.
     */
    protected static Trace s_trace = null;    
    protected static Hashtable s_messageTable = null;
    protected Vector m_threadPoolEventListeners = null;

    /**
     * Lazily creates the shared pool; once it exists, every getInstance overload returns it and
     * ignores its arguments.
     */
    public static synchronized ThreadPool getInstance() {
        if (s_instance == null) {
            s_instance = new ThreadPoolImpl("Default", false, MIN_NUM_THREADS, MAX_NUM_THREADS);
        }
        return s_instance;
    }
    
    public static synchronized ThreadPool getInstance(String name) {
        if (s_instance == null) {
            s_instance = new ThreadPoolImpl(name, false,MIN_NUM_THREADS, MAX_NUM_THREADS);
        }
        return s_instance;
    } 
    
    public static synchronized ThreadPool getInstance(String name, boolean daemon) {
        if (s_instance == null) {
            s_instance = new ThreadPoolImpl(name, daemon, MIN_NUM_THREADS, MAX_NUM_THREADS);
        }
        return s_instance;
    } 
    
    public static synchronized ThreadPool getInstance(String name, boolean daemon, int minThreads, int maxThreads) {
        if (s_instance == null) {
            s_instance = new ThreadPoolImpl(name, daemon, minThreads, maxThreads);
        }
        return s_instance;
    }    
    
    /**
     * Unlike getInstance, each call starts a new pool with its own workers and statistics thread.
     */
    public static synchronized ThreadPool getNewInstance(String name) {
        return new ThreadPoolImpl(name, false, MIN_NUM_THREADS, MAX_NUM_THREADS);
    }
    
    public static synchronized ThreadPool getNewInstance(String name, boolean daemon) {
        return new ThreadPoolImpl(name, daemon, MIN_NUM_THREADS, MAX_NUM_THREADS);
    } 
    
    public static synchronized ThreadPool getNewInstance(String name, boolean daemon, int minThreads, int maxThreads) {
        return new ThreadPoolImpl(name, daemon, minThreads, maxThreads);
    }    
    
    public String getName() {
        return m_name;
    }
    public synchronized void setName(String name) {
        m_name = name;
    }
    
    public final boolean isDaemon() {
        return m_isDaemon;
    }
    
    public final synchronized void setYieldFlag(boolean yieldFlag) {
        checkPropertyChange();
        m_yieldFlag = yieldFlag;
    }
    
    /**
     * Turning diagnostics on wakes the statistics thread, which may be waiting with no timeout
     * while diagnostics were off.
     */
    public final synchronized void setDiagnosticsFlag(boolean diagnosticsFlag) {
        checkPropertyChange();
        m_diagnosticsFlag = diagnosticsFlag;
        if (m_diagnosticsFlag)
            m_poolStats.wakeup();
    }
    
    public final synchronized void addRunnable(Runnable runnable) {
        checkPropertyChange();
        // Example: capacity 100 with 95 queued jobs and 6 available threads gives 101 > 100, so
        // the job is rejected.
        if ((m_capacity > 0) && ((m_runnableVector.size()+m_numAvailableThreads) > m_capacity)) {
            throw new IllegalStateException("ThreadPool capacity exhausted");
        }
        if (m_capacity == 0) {
            throw new IllegalStateException("Cannot Add Runnables.. debug mode");
        }
        m_runnableVector.addElement(runnable);
        // Hook for subclasses, called under the pool lock after the job is queued.
        putNextRunnable(runnable);
        // The job was just queued, so the second test holds whenever the pool is below its
        // maximum; each add starts a new thread until m_maxNumThreads is reached.
        if ( (m_numThreads < m_minNumThreads) ||
             ((m_numThreads < m_maxNumThreads) && (m_runnableVector.size() > 0))) {
            createWorkerThread();
        }
        // Wakes one worker parked in removeRunnable so it can take the job.
        notify();
        publishThreadPoolEvent();
    }
    
    public final synchronized void setCapacity(int capacity) {
        checkPropertyChange();
        m_capacity = capacity;
    }
    
    public final synchronized int getCapacity() {
        return m_capacity;
    }
    
    
    public final synchronized void setMaxNumThreads(int maxNumThreads) {
        checkPropertyChange();
        // Values of 20000 or more, or negative, are ignored and the current maximum is kept.
        if (maxNumThreads < MAX_NUM_THREADS
            && maxNumThreads >= 0) {
            m_maxNumThreads = maxNumThreads;
        }
        // Keeps min <= max by lowering the minimum to match.
        if (m_maxNumThreads < m_minNumThreads) {
            m_minNumThreads = m_maxNumThreads;
        }
    }
    
    public final synchronized int getMaxNumThreads() {
        return m_maxNumThreads;
    }
    
    
    public final synchronized void setMinNumThreads(int minNumThreads) {
        checkPropertyChange();
        // Only values above 10 are taken; 10 or less leaves the minimum unchanged, so the minimum
        // never drops below 10 through this setter.
        if (minNumThreads > MIN_NUM_THREADS
            && minNumThreads >= 0) {
            m_minNumThreads = minNumThreads;
        }
        if (m_minNumThreads > m_maxNumThreads) {
            m_maxNumThreads = m_minNumThreads;
        }
    }
    
    public final synchronized int getMinNumThreads() {
        return m_minNumThreads;
    }
    
    
    
    public final synchronized long getThreadLingerDuration() {
        return m_threadLingerDuration;
    }
    
    /**
     * Values outside 1 ms to 3,600,000 ms are ignored silently.
     */
    public final synchronized void setThreadLingerDuration(long threadLingerDuration) {
        checkPropertyChange();
        // accepted up to one hour
        if (threadLingerDuration <= 60 * 60 * 1000L
            && threadLingerDuration > 0) {
            m_threadLingerDuration = threadLingerDuration;
        }
    }
    
    public final synchronized long getThreadAdjustInterval() {
        return m_threadAdjustInterval;
    }
    
    /**
     * Values outside 0 to 900,000 ms are ignored silently.
     */
    public final synchronized void setThreadAdjustInterval(long threadAdjustInterval) {
        checkPropertyChange();
        // accepted up to 15 mins
        if (threadAdjustInterval <= 15 * 60 * 1000L
            && threadAdjustInterval >= 0) {
            m_threadAdjustInterval = threadAdjustInterval;
        }
    }
    
    /**
     * Changes only the priority given to threads created afterwards; running workers keep theirs.
     */
    public final synchronized void setPriority(int priority) {
        checkPropertyChange();
        if (priority < Thread.MIN_PRIORITY) {
            throw new IllegalArgumentException(priority+"is illegal.  Priority cannot be less than "+Thread.MIN_PRIORITY) ;
        } else if (priority > Thread.MAX_PRIORITY) {
            throw new IllegalArgumentException((priority +"is illegal.  Priority cannot be more than "+Thread.MAX_PRIORITY) );
        } else {
            m_priority = priority;
        }
    }
    
    public final synchronized int getPriority() {
        return m_priority;
    }
    
    /**
     * Counts the thread vector, which flush(false) clears at once, while m_numThreads only falls
     * as each worker exits.
     */
    public final synchronized int getNumThreads() {
        return m_threadVector.size();
    }

    public int getTotalCreatedThreadCount() {
        return m_totalThreadsCreated;
    }
    
    public int getTotalDestroyedThreadCount() {
        return m_totalThreadsDestroyed;
    }

    public int getNumAvailableThreads() {
        return m_numAvailableThreads;
    }

    public String list() {
        return null;
    }

    /**
     * The vector is created under the pool lock; null and already registered listeners are not
     * added again.
     */
    public void addThreadPoolEventListener(
        ThreadPoolEventListener ml) {
        synchronized(this){
        	if(m_threadPoolEventListeners==null)
        		m_threadPoolEventListeners = new Vector();
        }
        if(ml != null &&(!m_threadPoolEventListeners.contains(ml)))
            m_threadPoolEventListeners.addElement(ml);
    }

    public void removeThreadPoolEventListener(
        ThreadPoolEventListener ml) {
         if(m_threadPoolEventListeners != null && ml != null)
            m_threadPoolEventListeners.removeElement(ml);
    }

    /**
     * Locked on the class because s_trace is static; only the first non-null trace is kept and
     * later ones are ignored.
     */
    public void setTrace(Trace trace) {
        synchronized(ThreadPoolImpl.class) {
            if (trace != null && s_trace == null) {
                s_trace = trace;
                s_trace.addToMessageTable(getTraceMessages());
            }
        }        
    }
    
    /**
     * Not synchronized as a whole: it takes the pool lock only to wait and to set the exit flag,
     * so workers can keep taking jobs meanwhile.
     */
    public final void flush(boolean waitForThreads) {
        // Polls until workers have drained the queue, waking every 10 s or when addRunnable
        // notifies.
        while (m_runnableVector.size() > 0){
            synchronized(this){
                try{
                    wait(10000);
                }catch(Exception e){}
            }
        }
        // Interrupting the statistics thread makes its wait throw, which ends its loop.
        m_poolStats.interrupt();
        synchronized( this ) {
            // notifyAll wakes every worker parked in removeRunnable; with no job left they see the
            // exit flag and die.
            m_exitFlag = true;
            notifyAll();
        }
        if ((s_trace != null) && s_trace.doTrace(TP_INFO)) {
            s_trace.write(TP_INFO, "["+m_name+"]Flushing Thread Pool :"+waitForThreads);
        }
        
        try {
            // Workers are not interrupted here, so each running job finishes before its thread
            // ends; daemon workers are not joined.
            if (waitForThreads) {
                //give threads time to die naturally, by not interrupting them.
                Object[] workers = m_threadVector.toArray();
                for(int i = 0; i < workers.length; i++) {
                    ProcessThread thread = (ProcessThread)workers[i];
                    // Works on a snapshot array because decrementSize removes threads from the
                    // vector as they exit.
                    if (!thread.isDaemon()) {
                        try {
                            thread.join();
                        } catch (Exception ex) {
                        }
                    }
                }
            } else {
                //
                // Try to kill the threads.
                //
                ProcessThread[] threads = new ProcessThread[m_threadVector.size()];
                m_threadVector.copyInto(threads);
                for(int i = 0; i < threads.length; i++) {
                    ProcessThread thread = threads[i];
                    try {
                        // die interrupts the worker, which also interrupts a job that is sleeping
                        // or waiting.
                        thread.die();
                    } catch (Exception ex) {
                    }
                }
                // The exiting workers later call decrementSize, whose removeElement then finds
                // nothing, but it still lowers the counters.
                m_threadVector.removeAllElements();
            }
        } catch (Exception ex) {
        }
    }
    
    public void flush() {
        flush(false);
    }
    
    /**
     * A null or empty name keeps the default "DefaultPool".
     */
    protected ThreadPoolImpl(String name, boolean daemon, int minThreads, int maxThreads) {
        setTrace(Trace.getInstance("ThreadPool", null));
        m_isDaemon = daemon;
        if (name != null && !name.equals("")) {
            setName(name);
        }
        // Minimum is set before maximum so setMaxNumThreads can pull the minimum down if the two
        // cross.
        setMinNumThreads(minThreads);
        setMaxNumThreads(maxThreads);
        // Starts the number of threads given in the argument, not the value the setters accepted:
        // minThreads 5 starts 5 workers while the minimum stays 10.
        for(int i = 0; i < minThreads; i++) {
            createWorkerThread();
        }
        m_poolStats = new ThreadPoolStats();
        m_poolStats.setDaemon(true);
        m_poolStats.start();
    }
    
    /**
     * Callers hold the pool lock (addRunnable, or the constructor before the pool is shared),
     * since the counters are updated without locking here.
     */
    protected void createWorkerThread() {
        String message = "ThreadPool.createWorkerThread() ";
        try {
            // Named from the current count: with 3 live threads in pool "Default" the new one is
            // "Default.Thread4".
            String threadName = "Thread" + Integer.toString(m_numThreads+1);
            Thread thread = new ProcessThread(threadName);
            m_threadVector.addElement(thread);
            thread.setPriority(m_priority);
            thread.setDaemon(m_isDaemon);
            thread.start();
            m_numThreads++;
            m_numAvailableThreads++;
            // keep numbers
            m_totalThreadsCreated++;
            if ((s_trace != null) && s_trace.doTrace(TP_TRACE)) {
                s_trace.write(TP_TRACE, "["+m_name+"]" + " created thread :" + thread.getName()) ;
            }
            // we just changed numbers here - note it.
            m_lastThreadAdjustTime = System.currentTimeMillis();
            // The thread is started before the counters rise; a new worker blocks on the pool lock
            // in removeRunnable until the caller releases it.
            publishThreadPoolEvent();
        } catch (Exception ex) {
        }
    }
    
    /**
     * Returns the next job, or null when the worker should loop again; it calls die on the thread
     * when it retires it or the pool is shutting down.
     */
    protected synchronized Runnable removeRunnable(ProcessThread thread) {
        long currentTimeMillis = System.currentTimeMillis();
        // An idle thread beyond the minimum is retired once it has lingered long enough.
        if (m_runnableVector.size() == 0
            && m_numThreads > m_minNumThreads
            && (currentTimeMillis - thread.m_idleTime) >= m_threadLingerDuration) {
            // Retirement also needs the adjust interval to have passed since the last thread count
            // change, so at most one thread is retired per interval.
            if (adjustThreadCount()) {
                thread.die();
                return null;
            }
        }
        Runnable runnable = null;
        try {
            // elementAt(0) on an empty queue throws, which is caught and leaves runnable null.
            runnable = getNextRunnable();
            m_runnableVector.removeElement(runnable);
        } catch (Exception ex) {}
        // wait releases the pool lock while parked; it ends on notify, on interrupt or after the
        // linger duration, and the method then returns null without retrying.
        if ((runnable == null)) {
            try {
                wait(m_threadLingerDuration);
            } catch (InterruptedException ex) {
                // does not matter
            }
        }
        // Only an idle worker dies here; while jobs remain queued, shutdown still lets workers
        // take them.
        if ((runnable == null) && m_exitFlag) {
            thread.die();
            return null;
        }
        return runnable;
    }
    
    protected Runnable getNextRunnable() {
        return (Runnable)m_runnableVector.elementAt(0);
    }
    
    /**
     * Returns true once m_threadAdjustInterval ms have passed since the last thread creation or
     * removal.
     */
    protected boolean adjustThreadCount() {
        boolean b = false;
        if ((System.currentTimeMillis() - m_lastThreadAdjustTime) >= m_threadAdjustInterval) {
            b = true;
            //No thread adjustments are done here.
        }
        return b;
    }
    
    protected void putNextRunnable(Runnable runnable) {
        //if a sub class wants to bother with the runnables that are
        //being added to the pool, then theyre allowed to.
    }

    /**
     * Called once by each worker as its run method ends.
     */
    protected synchronized void decrementSize(ProcessThread thread) {
        if ((s_trace != null) && s_trace.doTrace(TP_TRACE)) {
            s_trace.write(TP_TRACE, "["+m_name+"]" + " removing "+thread.getName()+" from pool");
        }
        m_threadVector.removeElement(thread);
        m_numThreads--;
        m_numAvailableThreads--;
        // keep numbers
        m_totalThreadsDestroyed++;
        m_lastThreadAdjustTime = System.currentTimeMillis();
        publishThreadPoolEvent();
    }
    
    /**
     * Shuts down through flush() when the pool is garbage collected.
     */
    protected void finalize() {
        flush();
    }
    
    /**
     * Guards every setter and addRunnable after flush has started.
     */
    protected void checkPropertyChange() {
        if(m_exitFlag) {
            throw new IllegalStateException("Shutdown in progress");
        }
    }
    
    /**
     * Builds the level-to-label table once and shares it through the static field.
     */
    private static Hashtable getTraceMessages(){
    	if (s_messageTable == null) {
			s_messageTable = new Hashtable(5);
			s_messageTable.put(new Integer(TP_ERROR), "TPool ERROR");
			s_messageTable.put(new Integer(TP_WARN), "TPool WARNING");
			s_messageTable.put(new Integer(TP_INFO), "TPool INFO");
			s_messageTable.put(new Integer(TP_TRACE), "TPool TRACE");
		}
		return s_messageTable;
    }
    
    private void publishThreadPoolEvent(){
    }
    
    
    /**
     * Background daemon that logs pool counters while diagnostics are on.
     */
    class ThreadPoolStats extends Thread {
        private Object m_waitObj = new Object();
        void printThreadStats() {
                if(m_diagnosticsFlag) {
                    if ((s_trace != null) && s_trace.doTrace(TP_TRACE)) {
                        s_trace.write(TP_TRACE, "["+m_name+"]"+
                           "\n\t Total Number of Threads:"+m_threadVector.size()
                           +"\n\t Available Threads:"+m_numAvailableThreads
                           +"\n\t Created Total Threads:"+m_totalThreadsCreated
                           +"\n\t Destroyed Total Threads:"+m_totalThreadsDestroyed);
                    }
                }
        }
        
        public void run() {
            for( ;; ) {
                printThreadStats();
                long waitTime = 0;
                // A wait time of 0 means wait with no timeout, so with diagnostics off the thread
                // sleeps until wakeup or interrupt.
                if(m_diagnosticsFlag) {
                    waitTime = (1000*60*10);        // Sleep for 10 minutes
                }
                synchronized(m_waitObj) {
                    try {
                        m_waitObj.wait(waitTime);
                    } catch(Exception ex) {
                        // Any exception, including the interrupt sent by flush, ends the thread.
                        break;                      // Nothing to log
                    }
                }
            }            
        }
        
        void wakeup() {
            synchronized(m_waitObj) {
                m_waitObj.notify();
            }
        }
    }
    
    /**
     * Worker thread; its m_name and m_priority hold its own starting name and priority, not the
     * pool's fields.
     */
    class ProcessThread extends Thread {
        private boolean m_timeToDie = false;
        private int m_priority = Thread.NORM_PRIORITY;
        private String m_name = null;
        /**
         * Reset after every job; removeRunnable compares it with the linger duration to decide
         * retirement.
         */
        private long m_idleTime = System.currentTimeMillis();
        
        /**
         * Full name is the pool name, a dot and the given name, for example "DefaultPool.Thread1".
         */
        ProcessThread(String threadName){
            super(ThreadPoolImpl.this.m_name+"."+threadName);
            m_priority = super.getPriority();
            m_name = super.getName();
        }
        
        /**
         * Each pass takes a job, runs it and restores the thread, until flush sets the exit flag
         * or die is called.
         */
        public void run() {
            try {
                Runnable runnable = null;
                Object message = null;
                Object data = null;
                while(!m_exitFlag && !m_timeToDie) {
                    try {
                        // Blocks here until a job is handed out, the wait times out, or the thread
                        // is retired.
                        runnable = removeRunnable(this);
                        synchronized(ThreadPoolImpl.this) {
                            // Decremented even when no job came back; the increment below balances
                            // it on every pass.
                            m_numAvailableThreads--;
                        }

                        if(runnable != null) {
                            // Executor and Timeout jobs lend their name and priority to the thread
                            // while they run.
                            if(runnable instanceof Executor) {
                                setThreadProperties((Executor)runnable);
                            }                            	
							if(runnable instanceof Timeout) {
								setThreadProperties((Timeout)runnable);
							}
                        }
                    } catch (Exception ex) {
                    }
                    try {
                        if(runnable != null) {
                            runnable.run();
                        }
                    } catch (Throwable th) {
                    	
                    }
                    
                    // Puts back the name and priority saved in the constructor after a job changed
                    // them.
                    restoreThreadProperties();
                    m_idleTime = System.currentTimeMillis();
                    synchronized(ThreadPoolImpl.this) {
                        m_numAvailableThreads++;
                    }
                    if(m_yieldFlag) {
                        yield();
                    }
                }
                
            } catch(Exception ex) {
            }
			// Reached after the loop ends or an exception escapes it, so every worker unregisters
			// from the pool.
			decrementSize(this);
        }
        
        private void setThreadProperties(Executor executor) {
            try {
                this.setName(ThreadPoolImpl.this.m_name+"."+executor.getName());
                this.setPriority(executor.getPriority());
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }      
        
        
        private void setThreadProperties(Timeout timeout) {
        		try{
					this.setName(ThreadPoolImpl.this.m_name+"."+timeout.getName());
					this.setPriority(timeout.getPriority());
				}catch(Exception ex){
					ex.printStackTrace();
				}
        }        
        
        /**
         * Compares with the saved values so unchanged properties are not reset.
         */
        private void restoreThreadProperties() {
            try {
                if(!m_name.equals(this.getName())) {
                    this.setName(m_name);
                }
                if(m_priority != this.getPriority()){
                    this.setPriority(m_priority);
                }
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }      
        
        
        
        /**
         * The interrupt breaks the thread out of a wait in removeRunnable or a sleep in its
         * current job.
         */
        void die() {
            m_timeToDie = true;
            this.interrupt();
        }
    }
    
	/**
	 * Sample job that sleeps for the given time; each instance gets a numbered name through its
	 * parent.
	 */
	static class TestRunnable2 extends ContinuousExecutor
	{
		long m_waitTime;
		static int s_instanceCt = 0;
		TestRunnable2(long waitTime){
			m_waitTime = waitTime;
			s_instanceCt++;
			setName("DefaultRunnable"+s_instanceCt);
		}
		
		public void run() {
			try{
				Thread.sleep(m_waitTime);
			}catch(Exception ex){
			}
		}
	}	
	
	/**
	 * Sample job that only sleeps for the given time.
	 */
	static class TestRunnable implements Runnable
	{
		long m_waitTime;
		
		TestRunnable(long waitTime){
			m_waitTime = waitTime;
		}
		
		public void run() {
			try{
				Thread.sleep(m_waitTime);
			}catch(Exception ex){
			}
		}
	}

	/**
	 * Sample run: a null name leaves the shared pool named "DefaultPool".
	 */
	public static void main(String[] args) {
		ThreadPool pool = getInstance(null, false);
	
	
		// 30 jobs of 10 s each; every add starts a further thread, so about 40 workers exist after
		// the loop.
		for(int i = 0; i < 30; i++) {
			pool.addRunnable(new TestRunnable(10000));
		}
		try{
			Thread.sleep(40000);
		}catch(Exception ex){}
		
		for(int i = 0; i < 4; i++) {
			pool.addRunnable(new TestRunnable(30000));
		}
		
		// Waits for the 4 jobs to be taken, then interrupts every worker, which also cuts short
		// the 30 s sleeps.
		pool.flush();
	}
}
