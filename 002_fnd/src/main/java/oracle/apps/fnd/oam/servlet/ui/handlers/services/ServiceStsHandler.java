/*
 * Reads one concurrent manager's status through ManagerStatus, over an apps database connection
 * for the target, and returns it as a string map for the detail row. The connection is taken
 * before the try and given back in its finally, so it is returned even when reading the status
 * throws. The exception then reaches the caller, and the Out log line is skipped.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import java.sql.Connection;

import oracle.apps.fnd.oam.bobj.manager.base.ManagerStatus;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;

/**
 * Status details of one service instance (concurrent manager), shown in the detail row of the
 * service instances table.
 */
public class ServiceStsHandler extends OAMHandler
{
    static String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.services.ServiceStsHandler";

    public ServiceStsHandler()
    {
    }

    /**
     * Reads the current status of the manager from the target's database:
     * - status             UP, WARNING, DOWN or DEACTIVATED
     * - up_since           when the manager went up
     * - node               node the manager runs on
     * - actual_proc        active processes
     * - target_proc        target processes
     * - sleep_sec          seconds between polls
     * - log_level          diagnostic level
     * - time_stamp         when the status was read
     * The manager type and service handle name the manager for the log only.
     */
    public static ArrayMap getManagerStatus(BajaContext p_BajaContext, String p_Target, int lType,
                                            int lMgrID, int lAppID, String p_ServiceHandle)
        throws Exception
    {
        String lMethodNm = oamLogCntx(clNm, "getManagerStatus", p_BajaContext);
        Logger.println(lMethodNm, "In: type " + lType + ", manager " + lMgrID + ", application "
                       + lAppID + ", service " + p_ServiceHandle, 0);

        // Sized for the eight keys that can be filled.
        ArrayMap lMap = new ArrayMap(8);
        Connection lConn = getAppsDatabaseConnection(p_BajaContext, p_Target);
        try
        {
            // The manager and application ids together pick the manager whose status is read on
            // this connection.
            ManagerStatus lStatus = new ManagerStatus(lMgrID, lAppID, lConn);
            putValue(lMap, "status", lStatus.getStatusFlag());
            putValue(lMap, "up_since", lStatus.getStrUpSince());
            putValue(lMap, "node", lStatus.getNodeName());
            // String.valueOf never returns null, so these three numeric keys are always present.
            putValue(lMap, "actual_proc", String.valueOf(lStatus.getActiveProcesses()));
            putValue(lMap, "target_proc", String.valueOf(lStatus.getTargetProcesses()));
            putValue(lMap, "sleep_sec", String.valueOf(lStatus.getSleepSec()));
            putValue(lMap, "log_level", lStatus.getDiagSwitch());
            putValue(lMap, "time_stamp", lStatus.getStrTimeStamp());
        }
        finally
        {
            returnAppsDatabaseConnection(p_BajaContext, lConn);
        }

        Logger.println(lMethodNm, "Out", 0);
        return lMap;
    }

    private static void putValue(ArrayMap map, String key, String value)
    {
        // A null value leaves the key out rather than storing null, so the page sees that field as
        // absent.
        if (value != null)
            map.put(key, value);
    }
}
