/*
 * Lets one thread block for a set time or until another thread calls terminateWait, then report
 * whether the full time passed. The duration goes straight to Object.wait and so is read as
 * milliseconds.
 */
package oracle.apps.ieu.util;

import oracle.apps.fnd.common.VersionInfo;

public class TimeoutObject
{

  public TimeoutObject( long duration){
    m_timeoutDuration = duration;

  }

  public void startWaiting(){

    m_waitTime = System.currentTimeMillis();
    synchronized(m_timeoutObj){
      try
      {
        // Returns early on terminateWait; interruptions are ignored.
        m_timeoutObj.wait(m_timeoutDuration);
      }
      catch(Exception e){
      }
    }

  }

  public void terminateWait(){

     synchronized(m_timeoutObj){
       m_timeoutObj.notify();
     }
  }

  public boolean isTimedOut(){
    // m_waitTime is set by startWaiting, so before any wait it is 0 and this returns true.
    if(System.currentTimeMillis() - m_waitTime > m_timeoutDuration){
       return true;
    }
    return false;
  }

  public void setTimeoutDuration( long seconds)
  {
    // Values outside 1..300000 are silently ignored and the old duration kept.
    if( seconds >= MIN_TIMEOUT_DURATION && seconds <= MAX_TIMEOUT_DURATION)
    {
      m_timeoutDuration = seconds;
    }
  }


  private Object m_timeoutObj = new Object();
  private long  m_timeoutDuration = 5000;
  private long m_waitTime = 0 ;


  public final static String RCS_ID = "$Header: TimeoutObject.java 120.0 2005/06/02 16:02:11 appldev noship $";
  public final static boolean RCS_ID_RECORDED =
                     VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.util");


  public static final long MIN_TIMEOUT_DURATION = 1;
  public static final long MAX_TIMEOUT_DURATION = 300000;  //5 min


}
