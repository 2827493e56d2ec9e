package oracle.apps.fnd.oam.sdk.common.alarm;

/**
 * An interface that must be implemented by timed updateable objects.
 */
public interface CpAlarmable
{
  /**
   * alarm and clear are called on the timer's daemon thread, not the caller's.
   */
  public static final String RCS_ID = "$Header: CpAlarmable.java 120.0 2005/05/07 10:29:18 appldev noship $";

  /// alarm: called at each interval; return false to stop the timer.
  public boolean alarm();
  /// clear: Called by timer when timer is stopped.
  public void clear();
}
