/*
 * Gives OAMBridge a connection whose service string ends right after the SID name, and checks that
 * the first application system is that name.
 */
package oracle.apps.fnd.oam.servlet.ui.util;

import static org.junit.Assert.assertEquals;

import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;

import org.junit.Test;

public class OAMBridgeTest {

    @Test
    public void sidRunningToTheEndGivesTheName() {
        CpConnectInfo ci = new CpConnectInfo();
        ci.service = "SID=PROD";
        OAMBridge bridge = new OAMBridge();
        bridge.setConnectionInfo(ci);
        assertEquals("PROD", bridge.getApplicationSystems()[0]);
    }
}
