/*
 * Holds one rollback segment's figures as read by RollbackInfoList: name, extent count, current,
 * optimal and high-water sizes, wrap and extend counts, and status. Fields start as empty strings
 * and zeros and change only through the setters.
 */
package oracle.apps.fnd.oam.bobj.activity;


public class RollbackInfo 
{
  private String mName = "";
  private int mExtents = 0;
  /**
   * RollbackInfoList fills the three size fields in megabytes rounded to two decimals.
   */
  private float mRsSize = 0;
  private float mOptSize = 0;
  private float mHwmSize = 0;
  private int mWraps = 0;
  private int mExtends = 0;
  private String mStatus = "";

  public static final String RCS_ID = "$Header: RollbackInfo.java 120.0 2005/05/07 10:14:47 builder noship $";


  /**
   * Sort keys 0 to 7, checked as one range by RollbackInfoList.setSort and by the
   * RollbackInfoComparator constructor. A new key must keep the range contiguous, with COL_NAME
   * lowest and COL_STATUS highest.
   */
  public static final int COL_NAME      = 0;
  public static final int COL_EXTENTS   = 1;
  public static final int COL_RSSIZE    = 2;
  public static final int COL_OPTSIZE   = 3;
  public static final int COL_HWMSIZE   = 4;
  public static final int COL_WRAPS     = 5;
  public static final int COL_EXTENDS   = 6;
  public static final int COL_STATUS    = 7;

  public void setName(String name)
  {
    mName = name;
  }

  public void setExtents(int extents)
  {
    mExtents = extents;
  }

  public void setRsSize(float rsSize)
  {
    mRsSize = rsSize;
  }

  public void setOptSize(float optSize)
  {
    mOptSize = optSize;
  }

  public void setHwmSize(float hwmSize)
  {
    mHwmSize = hwmSize;
  }

  public void setWraps(int wraps)
  {
    mWraps = wraps;
  }

  public void setExtends(int ext)
  {
    mExtends = ext;
  }

  public void setStatus(String status)
  {
    mStatus = status;
  }

  public String getName()
  {
    return mName;
  }

  public int getExtents()
  {
    return mExtents;
  }

  public float getRsSize()
  {
    return mRsSize;
  }

  public float getOptSize()
  {
    return mOptSize;
  }

  public float getHwmSize()
  {
    return mHwmSize;
  }

  public int getWraps()
  {
    return mWraps;
  }

  public int getExtends()
  {
    return mExtends;
  }

  public String getStatus()
  {
    return mStatus;
  }
}
