/*
 * Holds one log message as values that nothing changes after construction; Handler reads them. The
 * time is taken when the object is created, not when it is written, and the no-argument
 * constructor leaves module and message null and level 0.
 */
package oracle.apps.fnd.common.logging;

import oracle.apps.fnd.common.VersionInfo;

/**
 * One log message: its module, level, text, time and thread.
 */
public class LogRecord
{
  public static final String RCS_ID = "$Header: LogRecord.java 120.0 2005/05/07 09:30:00 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.logging");

  private String mModule;
  private int mLevel;
  private String mMessage;
  private long mTime = System.currentTimeMillis();

  public LogRecord()
  {
  }

  public LogRecord(String module, int level, String message)
  {
    mModule = module;
    mLevel = level;
    mMessage = message;
  }

  public String getModule()  { return mModule; }
  public int getLevel()      { return mLevel; }
  public String getMessage() { return mMessage; }
  public long getTime()      { return mTime; }

  public String toString()
  {
    // For example, level 3 in module fnd.test gives the timestamp followed by " [3] fnd.test: "
    // and the text.
    return new java.sql.Timestamp(mTime) + " [" + mLevel + "] " + mModule + ": " + mMessage;
  }
}
