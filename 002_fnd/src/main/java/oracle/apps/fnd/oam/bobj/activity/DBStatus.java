/*
 * A plain holder for one database instance's status: its name, host, version, startup time, state,
 * pending shutdown, status, role and session count, plus an instance id. The fields start as empty
 * strings, zero or null, and the setters store values without checking them. The COL_ constants
 * number the nine displayed fields from 0 to 8.
 */
package oracle.apps.fnd.oam.bobj.activity;

import java.sql.Timestamp;

/**
 * <code>DBStatus</code> stores the titles of database instances
 * current status
 */
public class DBStatus {

  public static final String RCS_ID = "$Header: DBStatus.java 120.0 2005/05/07 10:14:21 builder noship $";
  /**
   * The instance id has no COL_ constant, so it is not one of the numbered columns.
   */
  private int mInstID = 0;
  private String mName = "";
  private String mHost = "";
  private String mVersion = "";
  /**
   * The startup time is the only field that starts as null, so callers must check it before
   * formatting.
   */
  private Timestamp mStartupTime = null;
  private String mState = "";
  private String mShutdownPend = "";
  private String mStatus = "";
  private String mRole = "";
  private int mSessCount = 0;

  // column positions
  public static final int COL_NAME = 0;
  /**
   * The values run in sequence from COL_NAME, so a range check from COL_NAME to COL_SESS_COUNT
   * covers every column.
   */
  public static final int COL_HOST = 1;
  public static final int COL_VERSION = 2;
  public static final int COL_STARTUP = 3;
  public static final int COL_STATE = 4;
  public static final int COL_SHUTDOWN_PEND = 5;
  public static final int COL_STATUS = 6;
  public static final int COL_ROLE = 7;
  public static final int COL_SESS_COUNT = 8;



/**
 * These are the 'set' functions
 */

  public void setInstID(int instID) {
    mInstID = instID;
  }
  public void setName(String name) {
    mName = name;
  }
  public void setHost(String host) {
    mHost = host;
  }
  public void setVersion(String version) {
    mVersion = version;
  }
  public void setStartupTime(Timestamp startupTime)
  {
    mStartupTime = startupTime;
  }
  public void setState(String state)
  {
    mState = state;
  }
  public void setShutdownPend(String shutdownPend)
  {
    mShutdownPend = shutdownPend;
  }
  public void setStatus(String status)
  {
    mStatus = status;
  }
  public void setRole(String role)
  {
    mRole = role;
  }
  public void setSessCount(int count)
  {
    // The count is stored as given, and negative values are not rejected.
    mSessCount = count;
  }


/**
 * These are the 'get' functions
 */

  public int getInstID() {
    return mInstID;
  }
  public String getName() {
    return mName;
  }
  public String getHost() {
    return mHost;
  }
  public String getVersion() {
    return mVersion;
  }
  public Timestamp getStartupTime()
  {
    return mStartupTime;
  }
  public String getState()
  {
    return mState;
  }
  public String getShutdownPend()
  {
    return mShutdownPend;
  }
  public String getStatus()
  {
    return mStatus;
  }
  public String getRole()
  {
    return mRole;
  }
  public int getSessCount()
  {
    return mSessCount;
  }

}
