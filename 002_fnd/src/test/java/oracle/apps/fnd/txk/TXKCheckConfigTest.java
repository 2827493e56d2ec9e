/*
 * Runs TXKCheckConfig.main with each version option and an output path. It then reads back the
 * whole file as UTF-8 and compares it with the expected text, so any trailing newline would fail
 * the check.
 */
package oracle.apps.fnd.txk;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TXKCheckConfigTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String run(String option) throws Exception {
        // Each option gets its own file in the temporary folder, so the three runs do not
        // overwrite each other.
        File out = new File(tmp.getRoot(), option + ".txt");
        TXKCheckConfig.main(new String[] { option, out.getPath() });
        return new String(Files.readAllBytes(out.toPath()), "UTF-8");
    }

    @Test
    public void versionOptionsWriteTheComponentVersions() throws Exception {
        assertEquals("MDS Version metadata repository stand-in 1.0", run("-mdsVersion"));
        assertEquals("BiBeans Version 1.0", run("-biBeansVersion"));
        assertEquals("Oracle UIX Version  ui renderer stand-in 1.0", run("-UIXVersion"));
    }
}
