/*
 * Runs the CPClean command through RunCommand.run with a command-line UI whose input answers the
 * confirmation prompt with Y. The Settings rule points JTFDBCFILE at a file naming a free local
 * port, so the run fails at the database connection. The test expects run to return false and the
 * printed output to name that port and report that cpclean did not complete.
 */
package oracle.apps.fnd.cp.cpadmin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import oracle.apps.fnd.cp.cpadmin.ui.CommandLineUI;
import oracle.apps.fnd.cp.request.RunRequestTest;

import org.junit.Rule;
import org.junit.Test;

/**
 * A cpadmin command run through its start, against a database that is not there.
 */
public class RunCommandTest
{
    /**
     * Writes the settings file and sets JTFDBCFILE before each test, and restores the property
     * afterwards.
     */
    @Rule
    public RunRequestTest.Settings settings = new RunRequestTest.Settings();

    @Test
    public void cpcleanConfirmedEndsAtTheRefusalOfTheSettingsDatabase() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The PrintStream flushes automatically, so everything printed is in out when it is read.
        CommandLineUI ui = new CommandLineUI(new ByteArrayInputStream("Y\n".getBytes("UTF-8")),
                                             new PrintStream(out, true));

        boolean done = RunCommand.run("oracle.apps.fnd.cp.cpadmin.commands.cpclean.CPClean",
                                      new String[] { "cpclean", "APPS", "apps" }, ui);

        assertFalse(done);
        String printed = out.toString("UTF-8");
        // The port is the one the rule reserved for this test.
        assertTrue(printed, printed.contains("host 127.0.0.1 port " + settings.port));
        assertTrue(printed, printed.contains("cpclean did not complete"));
    }
}
