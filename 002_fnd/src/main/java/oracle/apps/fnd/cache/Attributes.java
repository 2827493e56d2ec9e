package oracle.apps.fnd.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>The <code>Attributes</code> is a class that stores run-time attributes
 * of cached values: the maximum idle time and the priority.</p>
 *
 */
public class Attributes implements Cloneable
{
  public static final String RCS_ID="$Header: Attributes.java 120.0 2005/05/07 08:13:34 user05 ship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

  // Defaults
  private static final int DEFAULT_MAX_IDLE_TIME = 60 * 60;
  /**
   * The default idle time is 60 * 60 = 3600 seconds, one hour, and the default priority is NORMAL.
   */
  private static final Priority DEFAULT_PRIORITY = Priority.NORMAL;

  // Instance data members.
  private int maxIdleTime = DEFAULT_MAX_IDLE_TIME;
  private Priority priority = DEFAULT_PRIORITY;
  
  /**
   * Clones the attributes.
   *
  **/
  public Object clone() {
    try {
      // This is a shallow copy, so the clone shares the same Priority object.
      return super.clone();
    } catch (CloneNotSupportedException cnse) {
      // Cannot happen, since this class is Cloneable.
      throw new InternalError(cnse.toString());
    }
  }

  /**
   * Gets the maximum idle time, in seconds, after which a cached value
   * will be discarded.
   *
   * @return the maximum idle time, in seconds, after which a cached
   *         value will be discarded.
  **/
  public int getMaxIdleTime() {
    return maxIdleTime;
  }

  /**
   * Sets the maximum idle time, in seconds, after which a cached value
   * will be discarded.
   *
   * @param maxIdleTime the maximum idle time, in seconds, after which a cached
   *                    value will be discarded.
  **/
  public void setMaxIdleTime(int maxIdleTime) {
    // There is no range check; the value is stored as given.
    this.maxIdleTime = maxIdleTime;
  }

  /**
   * Gets the priority of this attribute set.
   *
   * @return the priority of this attribute set.
  **/
  public Priority getPriority() {
    return priority;
  }

  /**
   * Sets the priority of this attribute set.
   *
   * @param priority the priority of this attribute set.
  **/
  public void setPriority(Priority priority) {
    this.priority = priority;
  }

}
