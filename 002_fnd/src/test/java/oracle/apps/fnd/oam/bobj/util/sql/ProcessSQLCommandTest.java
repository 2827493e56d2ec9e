/*
 * Runs ProcessSQLCommand.executeCommand with cat as the program, so the child process copies back
 * whatever input it gets, and expects a result of 0. The 20-second timeouts make a run that never
 * ends fail instead of hanging the build.
 */
package oracle.apps.fnd.oam.bobj.util.sql;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.junit.Test;

public class ProcessSQLCommandTest {

    @Test(timeout = 20000)
    public void commandReadingInputEndsAfterInputIsCopied() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ProcessSQLCommand p = new ProcessSQLCommand(new ByteArrayInputStream("select 1;\n".getBytes()), out, null);

        // cat exits only once its input closes. Ending within the timeout therefore shows that the
        // command's input is closed after the SQL text has been copied.
        assertEquals(0, p.executeCommand("apps", null, null, "cat", "pwd", new ArrayList()));
    }

    @Test(timeout = 20000)
    public void unknownCharsetEndsTheRun() throws Exception {
        // An unknown charset name, with no input at all. The run must still end and return 0.
        ProcessSQLCommand p = new ProcessSQLCommand(new ByteArrayInputStream(new byte[0]), new ByteArrayOutputStream(), null);

        assertEquals(0, p.executeCommand("apps", "NO-SUCH-CHARSET", null, "cat", "pwd", new ArrayList()));
    }
}
