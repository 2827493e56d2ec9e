package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;

public class StatusClock
{
  public final static String RCS_ID = "$Header: StatusClock.java 120.0 2005/06/02 15:44:10 appldev noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

  private static String CLASS = "StatusClock: ";
  private SingleWorkControllerImpl m_controller;
  private Object m_statusLock = new Object();
  private boolean m_callRunning = true;
  private boolean m_callOn = false;
  private int m_callStatus;
  private long m_timerStart;
  
  public StatusClock(SingleWorkControllerImpl controller)
  {
    m_controller = controller;
  }
  
  /**
   *  This starts the status clock thread running, when it is off it just waits.
   */
  public void startStatusClock()
  {
    // Each call starts another runner thread that shares the same flags and lock.
    StatusRunner runner = new StatusRunner();
    Thread statusClock = new Thread(runner);
    statusClock.start();
  }
  
  /**
   * this turns the status clock on.
   * 
   */
  public void setCallOn()
  {
    synchronized (m_statusLock)
    {
      m_callOn = true;
      m_statusLock.notify();
    }
  }
  
  /**
   * this turns the status clock off.
   * 
   */
  public void setCallOff()
  {
    synchronized (m_statusLock)
    {
      m_callOn = false;
      Logger.writeInfo(CLASS,"Stopping status clock");
      m_statusLock.notify();
    }
  }
  
  /**
   * this resets the timer.
   * 
   */
  public void resetTimer()
  {
    synchronized (m_statusLock)
    {
      m_timerStart = System.currentTimeMillis();
      m_statusLock.notify();
    }
  }
  
  /**
   * this sets the status clock status depending on the given state.
   * 
   * @param status - the new call status.
   * 
   */
  public void setCallStatus(int status)
  {
    // Idle (0) and break (3) turn the clock on, and -1 turns it off and blanks the status. 1 and 2
    // only change the string, and any other value changes none. The timer restarts on every call,
    // so it shows time spent in the current status.
    m_callStatus = status;
    switch (m_callStatus) 
    {
      case -1: {
        setCallOff();
        m_controller.setBlankStatus();
      } // end off
      break;
      
      case 0: {
        m_controller.setIdleStatusStr();
        if (!m_callOn)
        { 
          setCallOn();
        }
      } // end idle
      break;
      
      case 1: {
        m_controller.setWaitStatusStr();
      } // end wait
      break;
      
      case 2: {
        m_controller.setActiveStatusStr();
      } // end active
      break;
      
      case 3: {
        m_controller.setBreakStatusStr();
        if (!m_callOn)
        {
          setCallOn();
        }
      } // end break
      break;
    }// end status 
    resetTimer();     
  }
   
  /**
   * This is used to set flags for ending the status thread.
   * 
   */
  public void dispose()    
  {
    // The notify wakes a waiting runner so it re-checks m_callRunning.
    synchronized (m_statusLock)
    {
      m_callRunning = false;
      m_statusLock.notify();
    }
  }
  
  private class StatusRunner implements Runnable
  {
    public StatusRunner() {}
    
    /**
     * This method is what runs in the call timer thread.
     */
    public void run()
    {
      // With the clock off, the runner waits until a setter notifies. With it on, it refreshes the
      // timer string and status about once a second, and a notify from resetTimer or setCallOff
      // cuts that wait short.
      while (m_callRunning)
      {
        synchronized (m_statusLock)
        {
          if (!m_callOn)
          {
            try {m_statusLock.wait();} catch (Exception e) {}
          }
          while (m_callOn && m_callRunning)
          {
            long localTime = System.currentTimeMillis();
            String stat = runTimer(localTime,m_timerStart);
            m_controller.setCallTimerStr(stat);
            m_controller.setStatus();
            try {m_statusLock.wait(1000);} catch (Exception e){}
          }
        }
      }
    }
  }
  
  /**
   *  This method is called from the call runner thread and does the actual 
   *  calculation on the current time.
   */
  public String runTimer(long toTime, long fromTime)
  {
    // Elapsed milliseconds become h:mm:ss, so 3725000 ms is 3725 s, shown as "01:02:05". Hours get
    // a leading zero below ten but are never cut, so 100 hours shows "100:00:00".
    long tryTime = toTime - fromTime;
    tryTime = tryTime/(1000);
    int hours = (int)(tryTime/3600);
    tryTime = tryTime%3600;
    int mins = (int)(tryTime/60);
    tryTime = tryTime%60;
    int secs = (int)tryTime;
    String hourZero = "0";
    String minZero = "0";
    String secZero = "0";
    if (String.valueOf(hours).length() > 1)
      hourZero = "";
    if (String.valueOf(mins).length() > 1)
      minZero = "";
    if (String.valueOf(secs).length() > 1)
      secZero = "";
    StringBuilder sb = new StringBuilder();
    sb.append(hourZero).append(hours).append(":");
    sb.append(minZero).append(mins).append(":");
    sb.append(secZero).append(secs);
    return(sb.toString());
  }
}
