/*
 * Builds FetchRequestData with a null connection and expects alarm to return false; the timeout
 * turns an endless retry into a failure.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.chart;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class FetchRequestDataTest {

    /** Without a connection every fetch fails; the alarm gives up instead of retrying forever. */
    @Test(timeout = 10000)
    public void failingFetchEndsTheAlarm() {
        assertFalse(new FetchRequestData(null).alarm());
    }
}
