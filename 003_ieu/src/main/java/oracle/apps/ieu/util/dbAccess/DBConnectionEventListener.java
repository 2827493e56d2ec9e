package oracle.apps.ieu.util.dbAccess;

import oracle.apps.fnd.common.VersionInfo;

/**
 * DBConnectionEventListener
 * -------------------------
 * This interface defines the events that are propagated by DBConnection
 * class. Clients have to implement this interface if they require such
 * events to be propagated.
 */

public interface DBConnectionEventListener
{
   /**
    * DBConnection.close() calls connectionLost() while holding that connection's lock. After all
    * listeners have been called, they are removed.
    */
   public static final String RCS_ID = "$Header: DBConnectionEventListener.java 120.0 2005/06/02 15:54:50 appldev noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.dbAccess");

    /**
     * this event will be notified when the database connection is lost
     */
    void connectionLost();
}
