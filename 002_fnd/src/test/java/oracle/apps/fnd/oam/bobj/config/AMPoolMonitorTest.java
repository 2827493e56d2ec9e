/*
 * Checks that AMPoolMonitor's pool statistics, instance list and view object details all come back
 * empty for a pool name the manager does not hold.
 */
package oracle.apps.fnd.oam.bobj.config;

import static org.junit.Assert.assertTrue;

import java.util.Properties;

import oracle.jbo.common.ampool.PoolMgr;

import org.junit.Test;

public class AMPoolMonitorTest {

    @Test
    public void unknownPoolGivesNoData() {
        // Touches the pool manager with another pool name first, so the unknown name is looked up
        // after the manager has been used.
        PoolMgr.getInstance().findPool("test.AMPoolMonitorTestPool", null, null, null, new Properties());
        AMPoolMonitor monitor = new AMPoolMonitor("APPS");

        assertTrue(monitor.dumpPoolStats("NoSuchPool").isEmpty());
        assertTrue(monitor.getInstanceList("NoSuchPool", null).isEmpty());
        assertTrue(monitor.getViewObjectDetails("SomeVO", "NoSuchPool", null).isEmpty());
    }
}
