/*
 * Captures standard output while TXKGetFWKVersion.main runs and checks that it prints 11 followed
 * by four OAWebBeanConstants values, joined by dots, ignoring surrounding whitespace.
 */
package oracle.apps.fnd.txk;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

import org.junit.Test;

public class TXKGetFWKVersionTest {

    @Test
    public void printsTheFrameworkVersion() throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            TXKGetFWKVersion.main(new String[0]);
        } finally {
            // System.out is restored in finally, so a failing main does not leave later tests
            // writing into the buffer.
            System.setOut(old);
        }
        assertEquals("11." + OAWebBeanConstants.OA_PHASE + "." + OAWebBeanConstants.OA_MAJOR_VERSION
                     + "." + OAWebBeanConstants.OA_ARU_VERSION + "." + OAWebBeanConstants.OA_MINOR_VERSION,
                     buf.toString("UTF-8").trim());
    }
}
