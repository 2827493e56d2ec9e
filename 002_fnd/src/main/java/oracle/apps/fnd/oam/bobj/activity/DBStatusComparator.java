/*
 * Orders DBStatus rows by one column chosen when the comparator is built. DBStatusList creates one
 * for each sort and passes it, with a direction flag, to JavaUtil.sortList. Text and time columns
 * use their own compareTo order, and session counts go through JavaUtil.compare.
 */
package oracle.apps.fnd.oam.bobj.activity;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class DBStatusComparator implements Comparator {

    public static final String RCS_ID =
        "$Header: DBStatusComparator.java 120.0 2005/05/07 10:14:22 devacct noship $";
    /**
     * Column selector, fixed for the comparator's life and always between COL_NAME and
     * COL_SESS_COUNT once the constructor has run.
     */
    private int m_compAttrib;
    private static final String clNm =
        "oracle.apps.fnd.oam.bobj.activity.DBStatusComparator";
    private static final boolean DEBUG = false;

    public DBStatusComparator(int compAttrib) {
        // Any selector outside COL_NAME..COL_SESS_COUNT, for example one below COL_NAME, falls
        // back to sorting by name instead of failing.
        if ((compAttrib < DBStatus.COL_NAME) || (compAttrib > DBStatus.COL_SESS_COUNT))
            m_compAttrib = DBStatus.COL_NAME;
        else
            m_compAttrib = compAttrib;
    }

    /**
     * Both arguments must be DBStatus or the casts throw ClassCastException. For text and time
     * columns the first row's value must be non-null, since compareTo is called on it. An in-range
     * selector that matches no case returns 0, so every pair compares equal.
     */
    public int compare(Object a, Object b) {
        int ret = 0;
        DBStatus dbst1 = (DBStatus)a;
        DBStatus dbst2 = (DBStatus)b;
        switch (m_compAttrib) {
        case DBStatus.COL_NAME: // Name
            ret = dbst1.getName().compareTo(dbst2.getName());
            break;
        case DBStatus.COL_HOST: // Host
            ret = dbst1.getHost().compareTo(dbst2.getHost());
            break;
        case DBStatus.COL_VERSION: // version
            ret = dbst1.getVersion().compareTo(dbst2.getVersion());
            break;
        case DBStatus.COL_STARTUP: // Start Time
            ret = dbst1.getStartupTime().compareTo(dbst2.getStartupTime());
            break;
        case DBStatus.COL_STATE: // Status
            ret = dbst1.getState().compareTo(dbst2.getState());
            break;
        case DBStatus.COL_SHUTDOWN_PEND: // Pending Shutdown
            ret =
                    dbst1.getShutdownPend().compareTo(dbst2.getShutdownPend());
            break;
        case DBStatus.COL_STATUS: // DB Status
            ret = dbst1.getStatus().compareTo(dbst2.getStatus());
            break;
        case DBStatus.COL_ROLE: // Role
            ret = dbst1.getRole().compareTo(dbst2.getRole());
            break;
        case DBStatus.COL_SESS_COUNT: // Session Count
            ret = JavaUtil.compare(dbst1.getSessCount(), dbst2.getSessCount());
            break;
        default:
            break;
        }
        return ret;
    }

}
