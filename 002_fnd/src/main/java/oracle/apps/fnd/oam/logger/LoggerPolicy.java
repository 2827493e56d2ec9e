package oracle.apps.fnd.oam.logger;

import oracle.apps.fnd.common.VersionInfo;

public interface LoggerPolicy
{
    public static final String RCS_ID="$Header: LoggerPolicy.java 120.0 2005/05/07 09:48:31 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
                                   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.logger");

  // These functions manage the policy of what is and is not logged
  // and whether logging is on. ``On'' is defined as a user setting
  // to turn logging on or off; the ``logsForLevel'' function
  // determines whether the level of the message is above the current
  // logging level AND that logging is on.

  public boolean isOn();
  /**
   * True only when logging is on and the level is at or above the current log level.
   */
  public boolean logsForLevel(int level);
  public boolean logsThread(int level);
  public boolean logsLineNumber(int level);
  public boolean logsDate(int level);

  // functions for setting/overwriting policies

  public void setOn(boolean on);
  /**
   * Messages at or above this level pass logsForLevel.
   */
  public void setCurrentLogLevel(int level);
  /**
   * The flag applies only to messages of the given level; other levels keep their own setting.
   */
  public void setLogsThread(boolean data, int level);
  public void setLogsLineNumber(boolean data, int level);
  public void setLogsDate(boolean data, int level);

}
