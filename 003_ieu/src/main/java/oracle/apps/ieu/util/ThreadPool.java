package oracle.apps.ieu.util;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.dbAccess.Timeout;

/*==============================================================================*
*  ThreadPool
*  This class is used to Process Synchronous Request as and when they arrive
*  This is a generic class so it can be used by any application
*  by passing the event to be processed as a Runnable.
*==============================================================================*/

public class ThreadPool
{


/*==============================================================================*
*  public getThreadPool ()
*  This method returns a new thread pool which handles the processing for the
*  events
*==============================================================================*/

  public synchronized static ThreadPool getThreadPool()
  {
    return new ThreadPool();
  }


  public synchronized static ThreadPool getThreadPool( int min, int max)
  {
    return new ThreadPool( min, max);

  }

  public synchronized static ThreadPool getThreadPool( int min, int max, int priority)
  {
    return new ThreadPool( min, max, priority);
  }



  public synchronized void setYieldFlag( boolean flag)
  {
    m_bYieldFlag = flag;
  }


/*==============================================================================*
*  public addRunnable
*  Method to add any Runnable to the Queue
*==============================================================================*/

   public synchronized boolean addRunnable(Runnable obj, boolean bIsDaemon)
   {
     //If the new job will exceed queue capacity, reject it
     if ((m_iCapacity > 0) && (m_CMessageVector.size() + m_iNumAvailableThreads > m_iCapacity))
       return false;
     // If the number of threads is below min, add a thread, else
     // if the number of threads is above min but no threads
     // are available, add thread as long as number of threads is
     // less than max
     if (m_iNumThreads < m_iMinNumThreads ||
         m_iNumThreads < m_iMaxNumThreads &&
         m_iNumAvailableThreads ==0)
       createWorkerThread(bIsDaemon);
     // Keep the lock, so put new message into vector
     m_CMessageVector.addElement (obj);
     // Use notify() instead of notifyAll() since only ONE thread should be able
     // to wake up to take a message
     notify();
     return true;
   }


/*==============================================================================*
*  public setCapacity
*  Method to set the Capacity of the queue
*==============================================================================*/

  public synchronized void setCapacity( int numCapacity)
  {
    m_iCapacity = numCapacity;
  }



/*==============================================================================*
*  public getCapacity
*  Method to get the Current capacity of the Queue
*==============================================================================*/

  public synchronized int getCapacity()
  {
    return m_iCapacity;
  }



/*==============================================================================*
*  public setMaxNumThreads
* Method to set the maximum number of threads in the thread pool.
*==============================================================================*/
  public synchronized void setMaxNumThreads( int numNumThreads)
  {
    if (numNumThreads < MAX_NUM_THREADS && numNumThreads >= 0) {
      m_iMaxNumThreads = numNumThreads;
    }
    if (m_iMaxNumThreads < m_iMinNumThreads) {
      m_iMinNumThreads = m_iMaxNumThreads;
    }
  }



/*==============================================================================*
*  public getMaxNumThreads
* Method to get the maximum number of threads in the thread pool.
*==============================================================================*/

  public synchronized int getMaxNumThreads()
  {
    return m_iMaxNumThreads;
  }




/*==============================================================================*
*  public setMinNumThreads
* Method to set the minimum number of threads in the thread pool.
*==============================================================================*/

   public synchronized void setMinNumThreads( int numNumThreads)
   {
     if (numNumThreads > MIN_NUM_THREADS && numNumThreads >= 0)
     {
       m_iMinNumThreads = numNumThreads;
     }
     if (m_iMinNumThreads > m_iMaxNumThreads) {
       m_iMaxNumThreads = m_iMinNumThreads;
     }
   }



/*==============================================================================*
*  public getMinNumThreads
* Method to get the minimum number of threads in the thread pool.
*==============================================================================*/

  public synchronized int getMinNumThreads()
   {
     return m_iMinNumThreads;
   }



/*==============================================================================*
*  public setPriority
*  Method to set the priority of the threads in the thread pool
*==============================================================================*/

  public synchronized void setPriority(int priority)
  {
    if (priority < Thread.MIN_PRIORITY)
    {
      throw new IllegalArgumentException (priority +  "is illegal.  Priority cannot be less than " + Thread.MIN_PRIORITY);
    }
    if (priority > Thread.MAX_PRIORITY)
    {
      throw new IllegalArgumentException (priority +  "is illegal.  Priority cannot be more than " + Thread.MAX_PRIORITY);
    }
    m_iPriority = priority;
  }



 /*=============================================================================*
 *  public getPriority
 *  Method to get the priority of the threads in the thread pool
 *==============================================================================*/
  public synchronized int getPriority()
  {
    return m_iPriority;
  }
  protected ThreadPool()
  {
    initialize();
  }



  /**
   * Min is set before max, so a smaller max pulls min down: (10, 8) ends with min 8 and max 8.
   */
  protected ThreadPool( int minNumThreads, int maxNumThreads)
  {
    initialize();
    setMinNumThreads( minNumThreads);
    setMaxNumThreads( maxNumThreads);

  }


  // the passed trace object is not used; the pool keeps its own trace
  public void setTrace(Trace tmpTrace){
    Trace newTrace = tmpTrace;
  }


  protected ThreadPool( int minNumThreads, int maxNumThreads, int priority)
  {
    initialize();
    setMinNumThreads( minNumThreads);
    setMaxNumThreads( maxNumThreads);
    setPriority( priority);

  }



  protected void initialize()
  {
    trace = Trace.getInstance(STANDALONE_LOG_FILE_NAME, null);

  }


  /**
   * Runs under the pool lock when called from addRunnable. The count grows only after start
   * succeeds. A start failure is traced and no thread is added to the count.
   */
  protected void createWorkerThread(boolean isDaemon)
  {
    String PREFIX =  "ThreadPool.createWorkerThread() ";
    try
    {
      StringBuffer threadName = new StringBuffer( "Thread" + Integer.toString (m_iNumThreads+1));
      Thread t = new ProcessThread( threadName.toString());
      m_CThreadVector.addElement(t);

      t.setPriority (m_iPriority);
      t.setDaemon( isDaemon);
      t.start();

      m_iNumThreads++;
       if(trace.doTrace(Trace.LEVEL_TRACE))
       {
               trace.write(Trace.LEVEL_TRACE,PREFIX + "created Thread number :" + m_iNumThreads);
       }
    }
    catch( Exception e)
    {
      if( trace.doTrace(Trace.LEVEL_ERROR)){
           trace.write( Trace.LEVEL_ERROR, PREFIX + "Could not Start Thread: " + m_iNumThreads + ", Cause: "  + e);
      }
    }

  }


   /**
    * The caller dies when the queue is empty and more than min threads exist.
    * m_iNumAvailableThreads counts threads waiting here. elementAt(0) on an empty queue throws,
    * which leaves the job null and leads to wait, which releases the lock. A Timeout job lends its
    * priority and name to the worker. Run restores the name but not the priority.
    */
   protected synchronized Runnable removeRunnable( ProcessThread pThread)
   {
     System.currentTimeMillis();
     int pri  = m_iPriority;
     String tName = null;
     // Let the thread die if there is no pending message and the
     // number of threads is above min
     if (m_CMessageVector.size() == 0 && m_iNumThreads > m_iMinNumThreads)
     {
       pThread.die();
       return null;
     }
     m_iNumAvailableThreads++;
     Runnable dogOfTheDay = null;
     do
     {
       try
       {
         dogOfTheDay = (Runnable) m_CMessageVector.elementAt(0);
         m_CMessageVector.removeElement(dogOfTheDay);
       }
       catch ( Exception e) {
       }
       if ( dogOfTheDay == null)
       {
         try
         {
           // Wait for somebody to notify, unless the pool is shutting down
           if ( m_bExitFlag == false)
           {
             wait();
             continue;
           }
           pThread.die();
           return null;
         }
         catch ( Exception e)
         {
           if(trace.doTrace(Trace.LEVEL_ERROR)){
             trace.write( Trace.LEVEL_ERROR, "ThreadPool.removeRunnable: Error: "
               + e.toString()); }
         }
       }
       else
       {
         try {
           if (dogOfTheDay instanceof Timeout) {
             pri =  ((Timeout)dogOfTheDay).getPriority();
             tName = ((Timeout)dogOfTheDay).getName();
           }
         }
         catch (Exception ex) {
         }
       }
     } while (dogOfTheDay == null);
     if (tName != null){
       pThread.setName(tName);
     }
     if (pThread.getPriority() != pri) {
       try{
         pThread.setPriority(pri);
       }
       catch(java.lang.SecurityException se) {
         se.printStackTrace();
       }
     }
     m_iNumAvailableThreads--;
     return dogOfTheDay;
   }

   protected synchronized void decrementSize( ProcessThread pThread)
   {
     m_CThreadVector.removeElement(pThread);
     m_iNumThreads--;
   }



  /**
   * Waiting workers wake up, keep taking queued jobs, and die on finding the queue empty. Each
   * non-daemon worker gets 2000 ms to exit before it is interrupted. Daemon workers are not waited
   * for.
   */
  public void flush()
  {
      Thread t;
      synchronized(this)
      {
          m_bExitFlag = true;
          notifyAll();
      }
      try
      {
       for(int i = 0; i< m_CThreadVector.size(); i++)
       {
         t = ((ProcessThread)m_CThreadVector.elementAt(i));
         if (!t.isDaemon())
         {
           if(trace.doTrace(Trace.LEVEL_TRACE))
           {
                   trace.write(Trace.LEVEL_TRACE,"ThreadPool.flush.. Waiting for " + t.getName() + " to Exit");
           }
           t.join( 2000);
           if( t.isAlive())
           {
             t.interrupt();
           }
         }
       }

      }
      catch ( Exception e)
      {
      }
  }

  public int getNumThreads()
  {
    return( m_CThreadVector.size());
  }


  protected void finalize()
  {
    flush();
  }

  protected Vector m_CThreadVector = new Vector(); //array of threads, since Vector is synchronized;

  private Vector m_CMessageVector = new Vector(MESSAGE_MAXIMUM); //array of objects to do job with;

  protected int m_iNumThreads = 0; // Number of active threads

  public final static int MAX_NUM_THREADS = 200;

  public final static int MIN_NUM_THREADS = 5;

  public final static int THREAD_ADJUST_THRESHHOLD_TIME = 5 * 1000;   // 5 seconds

  protected int m_iMaxNumThreads = MAX_NUM_THREADS;

  protected int m_iMinNumThreads = MIN_NUM_THREADS;

  protected int m_iNumAvailableThreads = 0; // number of available worker threads

  protected int m_iCapacity = -1; // maximal number of tasks; <=0 means unlimited

  protected boolean m_bExitFlag = false;

  boolean m_bYieldFlag= false;  // processThread will yield if true

  protected int m_iPriority = Thread.NORM_PRIORITY; // priority of all worker threads
  private final static int MESSAGE_MAXIMUM = 1000;

  class ProcessThread extends Thread
  {

    ProcessThread( String threadName)
    {
      super( threadName);

    }

    public void run()
    {
      try
      {
        Runnable nextRunnable = null;

        // This m_bExitFlag is the thread's own field set by die, which shadows the pool's flag.
        while (!m_bExitFlag)
        {
          Thread t = currentThread();

          if ( Thread.interrupted())
          {
            break;
          }
          nextRunnable = removeRunnable(this);

          if (nextRunnable != null)
          {
            String tmpName = getName();
            // A Throwable from a job is printed and the worker keeps running.
            try {
              nextRunnable.run();
            } catch (Throwable skipable) {
              skipable.printStackTrace();
            }
            setName(tmpName); // to get the name back to the original
          }
          if(m_bYieldFlag)
            yield();
        }
      }
      catch ( Exception e)
      { }
      // Runs on every exit path, so the thread list and count shrink together.
      decrementSize( this);

    }

    void die()
    {
     if(trace.doTrace(Trace.LEVEL_TRACE))
     {
            trace.write(Trace.LEVEL_TRACE,"ThreadPool.die: Shutting down Thread: " + this.getName());
     }
      m_bExitFlag = true;
      interrupt();
    }

    protected boolean m_bExitFlag = false;
  }

  Trace trace = null;

 public static String STANDALONE_LOG_FILE_NAME = "ThreadPoolLogs";

 public final static String RCS_ID = "$Header: ThreadPool.java 120.0.12020000.1 2012/06/26 04:02:26 appldev ship $";
 public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.util");

}






// end of ThreadPool.java
