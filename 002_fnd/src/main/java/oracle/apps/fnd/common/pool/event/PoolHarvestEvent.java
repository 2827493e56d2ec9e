/*
 * Carries a reclaimed connection, its context and a release level to harvest listeners. The
 * two-argument constructor uses level 0.
 */
package oracle.apps.fnd.common.pool.event;

import java.sql.Connection;
import java.util.EventObject;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;

/**
 * A pool takes back a connection: the context that holds it, the connection, and the release
 * level (how much of the session state may be given up).
 */
public class PoolHarvestEvent extends EventObject
{
  public static final String RCS_ID = "$Header: PoolHarvestEvent.java 120.0 2005/05/07 09:30:10 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.pool.event");

  /**
   * Being transient, the context and connection are left out when the event is serialized, so a
   * deserialized copy has them null while the level survives.
   */
  private final transient AppsContext mContext;
  private final transient Connection mConnection;
  private final int mLevel;

  public PoolHarvestEvent(AppsContext context, Connection conn, int level)
  {
    // EventObject rejects a null source, so without a connection the class object stands as the
    // source; getConnection still returns null in that case.
    super(conn == null ? (Object) PoolHarvestEvent.class : conn);
    mContext = context;
    mConnection = conn;
    mLevel = level;
  }

  public PoolHarvestEvent(AppsContext context, Connection conn)
  {
    this(context, conn, 0);
  }

  public AppsContext getAppsContext()
  {
    return mContext;
  }

  public Connection getConnection()
  {
    return mConnection;
  }

  public int getReleasePriority()
  {
    return mLevel;
  }
}
