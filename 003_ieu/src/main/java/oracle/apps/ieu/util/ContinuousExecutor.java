/*
 * Calls execute() in a loop on the thread that calls run. When execute returns true, the loop
 * waits on m_notifySynch until notifyToContinue; when it returns false, it waits at most
 * m_waitTime milliseconds and runs again. The loop ends on flush, on any Throwable from execute,
 * or on interruption.
 */
package oracle.apps.ieu.util;

import oracle.apps.fnd.common.VersionInfo;

public class ContinuousExecutor extends DefaultExecutor
{
   public static final String RCS_ID = "$Header: ContinuousExecutor.java 120.0 2005/06/02 15:41:33 appldev noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util");

   protected long m_waitTime = 10000;
   protected Object m_notifySynch = new Object();
   protected boolean m_continuousFlag = true;
   protected boolean m_exitFlag = false;

   public ContinuousExecutor()
   {
   }

   /**
    * The value goes to Object.wait, so 0 means wait until notified rather than poll.
    */
   public ContinuousExecutor( long waitTime )
   {
      this();
      m_waitTime = waitTime;
   }

   public void run()
   {
      boolean waitNotify = true;
      Thread currentThread = Thread.currentThread();
      String currentThreadName = currentThread.getName();
      int currentThreadPriority = currentThread.getPriority();

      for ( ;; )
      {
         if ( m_exitFlag ) break;
         int sleepTime = 1;
         try
         {
            waitNotify = execute();
         }
         catch ( Throwable t )
         {
            break;
         }

         if ( waitNotify )
         {
            synchronized ( m_notifySynch )
            {
               // The flag is rechecked under the lock because a flush that lands after execute
               // returns would otherwise send its notify before this wait, leaving the thread
               // waiting forever.
               if ( m_exitFlag ) break;
               try
               {
                  m_notifySynch.wait();
               }
               catch ( Exception ez )
               {
                  break;
               }
            }
         }
         else
         {
            try
            {
               synchronized ( m_notifySynch )
               {
                  m_notifySynch.wait( m_waitTime );
               }
            }
            catch ( InterruptedException iex )
            {
               break;
            }
            catch ( Exception e )
            {
            }
         }
      }
   }

   public void notifyToContinue()
   {
      synchronized ( m_notifySynch )
      {
         m_notifySynch.notify();
      }
   }

   /**
    * This does not wait for run to return; the thread leaves at its next check or wake-up.
    */
   public void flush()
   {
      m_exitFlag = true;
      notifyToContinue();
   }

}
