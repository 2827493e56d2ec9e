/*
 * Runs a concurrent program through RunRequest.run, with JTFDBCFILE pointing at a settings file
 * that names a free local port. The run is expected to end with ERROR and to report the refused
 * connection both on the printed output and in the request log under APPLCSF. Settings is a
 * TemporaryFolder rule shared with other tests: before writes the file and sets the property, and
 * after restores the property and then deletes the folder. A further test checks that CpContext
 * accepts rollback and commit without a connection.
 */
package oracle.apps.fnd.cp.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A concurrent program run through its start, with a settings file naming a database that is
 * not there.
 */
public class RunRequestTest
{
    /**
     * Makes a settings file naming a free port of this machine the JVM's settings file
     * (JTFDBCFILE) for the test, in a folder of its own.
     */
    public static class Settings extends TemporaryFolder
    {
        /**
         * Captured when the rule is created, before before() overwrites the property, so after()
         * can put it back.
         */
        private final String mOld = System.getProperty("JTFDBCFILE");
        /**
         * Local port named in the settings file; tests check for it in error messages.
         */
        public int port;

        protected void before() throws Throwable
        {
            super.before();
            // Binding port 0 lets the system pick a free port; closing the socket right away
            // leaves nothing listening, so a later connection to it is refused.
            ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
            port = s.getLocalPort();
            s.close();
            File dbc = newFile("TEST.dbc");
            FileOutputStream out = new FileOutputStream(dbc);
            out.write(("DB_HOST=127.0.0.1\nDB_PORT=" + port + "\nDB_NAME=TEST\n"
                       + "GWYUID=GATEWAY/gateway\nFNDNAM=APPS\n").getBytes("UTF-8"));
            out.close();
            // Points JTFDBCFILE at the new file for the duration of the test.
            System.setProperty("JTFDBCFILE", dbc.getPath());
        }

        protected void after()
        {
            // Clears the property when there was none before, otherwise restores the old value.
            if (mOld == null)
                System.clearProperty("JTFDBCFILE");
            else
                System.setProperty("JTFDBCFILE", mOld);
            // The folder is deleted only after the property no longer points into it.
            super.after();
        }
    }

    @Rule
    public Settings settings = new Settings();

    @Test
    public void aProgramRunThroughItsStartEndsAtTheRefusalOfTheSettingsDatabase() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The request log is written under APPLCSF, so it goes to the rule's folder and is removed
        // with it.
        System.setProperty("APPLCSF", settings.getRoot().getPath());
        int status;
        try
        {
            // The argument is the program class to run; the return value is its completion status.
            status = RunRequest.run(
                new String[] { "oracle.apps.fnd.oam.concprogs.dashboard.CollectionProg" },
                new PrintStream(out, true));
        }
        finally
        {
            System.clearProperty("APPLCSF");
        }

        assertEquals(ReqCompletion.ERROR, status);
        String printed = out.toString("UTF-8");
        assertTrue(printed, printed.contains("Completion: ERROR"));
        assertTrue(printed, printed.contains("host 127.0.0.1 port " + settings.port));
        // l0.req is the request log file; it must carry the same connection failure.
        String log = new String(Files.readAllBytes(new File(settings.getRoot(), "l0.req").toPath()), "UTF-8");
        assertTrue(log, log.contains("host 127.0.0.1 port " + settings.port));
    }

    @Test
    public void theErrorPathOfAProgramWithoutConnectionRollsBackNothing() throws Exception
    {
        CpContext ctx = new CpContext();
        // The test passes only if rollback and commit with a null argument return without throwing
        // on a context that has no connection.
        ctx.rollback(null);
        ctx.commit(null);
    }
}
