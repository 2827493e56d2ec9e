/*
 * Checks that isValidSleep rejects a sleep of SLEEP_MAX_VALUE + 1, the smallest value past the
 * maximum.
 */
package oracle.apps.fnd.oam.bobj.manager.icm;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class IcmParametersTest {

    @Test
    public void sleepAboveMaximumIsInvalid() {
        IcmParameters params = new IcmParameters();
        params.setSleep(IcmParameters.SLEEP_MAX_VALUE + 1);
        assertFalse(params.isValidSleep());
    }
}
