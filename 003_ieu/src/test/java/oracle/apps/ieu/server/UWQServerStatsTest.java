/*
 * Checks that UWQServerStats.setNodeId takes the node id from a system property and writes it to
 * the server trace.
 */
package oracle.apps.ieu.server;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import oracle.apps.ieu.util.Trace;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UWQServerStatsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void takesTheNodeIdFromTheServerWrapper() throws Exception {
        Trace trace = Trace.getNewInstance(new File(tmp.getRoot(), "trace").getPath(),
                                           UWQServerLauncher.s_securityToken);
        trace.setLvl(UWQServerLauncher.SERVER_INFO, UWQServerLauncher.s_securityToken);
        // The launcher's static trace is replaced with one that writes into the temporary folder
        // at SERVER_INFO level.
        UWQServerLauncher.trace = trace;
        System.setProperty("oracle.apps.ieo.icsm.id", "42");
        try {
            UWQServerStats.setNodeId();
        } finally {
            // Cleared in finally so that the property does not reach other tests.
            System.clearProperty("oracle.apps.ieo.icsm.id");
        }
        // Flushing first makes the buffered lines visible on disk; every file in the folder is
        // read, whatever name the trace gave its files.
        trace.flush();
        StringBuilder all = new StringBuilder();
        for (File f : tmp.getRoot().listFiles())
            all.append(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
        assertTrue(all.toString(), all.toString().contains("Node Id 42"));
    }
}
