/*
 * Holds three strings naming a session cookie's application id, pool name and application module
 * name, set only by the constructor and exposed through getters. Custom serialization writes and
 * reads exactly these three values in one fixed order.
 */
package oracle.apps.fnd.framework;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Encapsulates information about a session cookie.
 */
public class OASessionCookieInfo
  implements Serializable
{
  // RCS Keyword
  public static final String RCS_ID="$Header: OASessionCookieInfo.java 120.1 2005/06/05 14:47:43 builduser noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

  private String mApplicationId;
  private String mPoolName;
  private String mApplicationModuleName;

  /**
   * Arguments are stored without checks, so a null passes through to its getter and is serialized
   * as null.
   */
  public OASessionCookieInfo(String applicationId, String poolName, String applicationModuleName)
  {
    this.mApplicationId = applicationId;
    this.mPoolName = poolName;
    this.mApplicationModuleName = applicationModuleName;
  }

  public String getApplicationId()
  {
    return mApplicationId;
  }

  public String getPoolName()
  {
    return mPoolName;
  }

  public String getApplicationModuleName()
  {
    return mApplicationModuleName;
  }

  /**
   * The write order is application id, pool name, then module name.
   */
  private final void writeObject(ObjectOutputStream out) throws IOException
  {
    out.writeObject(mApplicationId);
    out.writeObject(mPoolName);
    out.writeObject(mApplicationModuleName);
  }

  private final void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    // Reads must follow writeObject's order exactly; changing either side alone assigns values to
    // the wrong fields.
    mApplicationId = (String) in.readObject();
    mPoolName = (String) in.readObject();
    mApplicationModuleName = (String) in.readObject();
  }
}
