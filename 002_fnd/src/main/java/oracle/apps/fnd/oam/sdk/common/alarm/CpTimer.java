package oracle.apps.fnd.oam.sdk.common.alarm;

import java.util.Calendar;

/**
 * A miniture timer that simply issues periodic timer requests to
 * CpAlarmable objects at a specified duration.
 */
public class CpTimer implements Runnable
{
  public static final String RCS_ID = "$Header: CpTimer.java 120.0 2005/05/07 10:29:19 appldev noship $";

  private CpAlarmable m_alarm;
  private Thread      m_thread;
  private boolean     m_run = true;

  private long        m_interval;

  public CpTimer(CpAlarmable alarm)
  {
    m_alarm = alarm;
  }

  /// start: start the timer
  public void start(long interval)
  {
    m_interval = interval;

    m_run = true;
    // A second start only updates the interval and run flag; no second thread is made.
    if (m_thread != null)
      return;

    m_thread = new Thread(this);
    // Daemon, so a running timer never keeps the JVM alive on its own.
    m_thread.setDaemon(true);
    m_thread.start();
  }

  // setInterval: set new duration
  public void setInterval(long interval)
  {
    m_interval = interval;
  }

  /// stop: stop timer
  public void stop()
  {
    m_run = false;

    while(m_thread != null && m_thread.isAlive())
    {
      m_thread.stop();
      try
      {
        m_thread.join(2000);   // wait 2 seconds for this to stop.
        // Cleared only after join returns; an interrupt makes the loop call stop again.
        m_thread = null;
      }
      catch(InterruptedException e)
        {;}
    }

    if (m_alarm != null)
      m_alarm.clear();
  }

  /// run: reset alarm
  public void run()
  {
    // The interval is read here and after each alarm, so setInterval applies from the next cycle.
    long alarmTime = m_interval;

    while(m_run)
    {
      long timeBefore = Calendar.getInstance().getTime().getTime();

      // Ensure that alarm time interval has passed
      // NOTE: Java may or may not schedule the wakeup time at the
      // exact time specified.
      while(alarmTime > 0)
      {
        try
        {
          Thread.sleep(alarmTime);
          alarmTime = 0;
        }
        catch(Exception e)
        {
          // woken early while stopping: leave the wait loop
          if (! m_run)
            break;

          long timeAfter = Calendar.getInstance().getTime().getTime();
          long timeWaited = timeBefore - timeAfter;
          alarmTime -=  timeWaited;
        }
      }

      // if we stopped, early out!
      if (! m_run)
         break;

      // process alarm, then subtract the time spent on it from the next interval
      long time1 = Calendar.getInstance().getTime().getTime();

      // Notify command, if true, then fall through, otherwise we stop this alarm.
      if (! m_alarm.alarm())
        break;

      // Re-establish next interval time...
      long time2 = Calendar.getInstance().getTime().getTime();
      // The time spent in alarm is taken off the next wait: a 1000 ms interval and a 300 ms alarm
      // give a 700 ms sleep. If alarm takes longer than the interval, this is 0 or less and the
      // next alarm fires without sleeping.
      alarmTime  = m_interval - (time2 - time1);
    }

    // make sure alarm is cleared
    m_alarm.clear();
  }
}
