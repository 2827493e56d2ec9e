/*
 * Runs cat through ProcessUtil with one byte stream as its input and another as its output, then
 * checks for exit status 0 and the line coming back whole.
 */
package oracle.apps.fnd.oam.sdk.util.process;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class ProcessUtilTest {

    @Test(timeout = 20000)
    public void inputReachesProcessAndOutputIsComplete() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ProcessUtil pu = new ProcessUtil(new ByteArrayInputStream("abc\n".getBytes("UTF-8")), out, null);

        // cat ends only when its input closes, so the timeout fails the test instead of hanging.
        assertEquals(0, pu.executeCommand("cat"));
        assertEquals("abc" + System.getProperty("line.separator"), out.toString("UTF-8"));
    }
}
