/*
 * Checks that ACUtil.readFromStdIn reads one line per call from System.in, so consecutive prompts
 * consume consecutive lines of piped input.
 */
package oracle.apps.ad.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

public class ACUtilTest {

    /** With piped input each prompt gets its own line. */
    @Test
    public void pipedAnswersAreReadOneAfterAnother() throws Exception {
        // System.in is global, so it is restored in the finally block for the tests that run after
        // this one.
        InputStream in = System.in;
        try {
            System.setIn(new ByteArrayInputStream("host1\n7001\n".getBytes("UTF-8")));
            assertEquals("host1", ACUtil.readFromStdIn("Host: "));
            assertEquals("7001", ACUtil.readFromStdIn("Port: "));
        } finally {
            System.setIn(in);
        }
    }
}
