/*
 * Runs HealthReportSnapshotCollector.main with a key and a location and captures what it prints
 * through its static out stream. With key healthcomp the location is a health report XML, and each
 * component becomes one em_result line. With dbOh the location is a home directory whose
 * oraInst.loc leads to an inventory, and each one-off patch becomes one pipe-separated line.
 */
package oracle.apps.fnd.txk.healthcheck.collector;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HealthReportSnapshotCollectorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(String path, String text) throws Exception {
        File f = new File(tmp.getRoot(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    private String collect(String key, String location) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // The collector's own static out field is swapped, not System.out, and restored in finally
        // so other tests see the original stream.
        PrintStream old = HealthReportSnapshotCollector.out;
        HealthReportSnapshotCollector.out = new PrintStream(buf, true, "UTF-8");
        try {
            HealthReportSnapshotCollector.main(new String[] { key, location });
        } finally {
            HealthReportSnapshotCollector.out = old;
        }
        return buf.toString("UTF-8");
    }

    @Test
    public void printsTheHealthReportComponents() throws Exception {
        File report = write("health.xml", "<HealthCheck><ComponentGroup Name=\"node1\">"
            + "<component name=\"JDK\" currentVer=\"1.6\" latestVer=\"1.8\" status=\"Upgrade\" type=\"java\"/>"
            + "<component name=\"Forms\" currentVer=\"10.1\" latestVer=\"10.1\" status=\"OK\" type=\"tech\"/>"
            + "</ComponentGroup></HealthCheck>");
        // Fields are name, currentVer, latestVer, status, a fifth value this report does not
        // supply (printed as null), type and the group Name, one line per component in document
        // order. Removing \r lets the check pass with either line separator.
        assertEquals("em_result=JDK|1.6|1.8|Upgrade|null|java|node1\n"
                     + "em_result=Forms|10.1|10.1|OK|null|tech|node1\n",
                     collect("healthcomp", report.getPath()).replace("\r", ""));
    }

    @Test
    public void printsTheOneOffPatchesOfAnOracleHome() throws Exception {
        String home = new File(tmp.getRoot(), "oh").getPath();
        String inv = new File(tmp.getRoot(), "oraInventory").getPath();
        // Backslashes are doubled so a Windows path survives the backslash escaping the file is
        // read with.
        write("oh/oraInst.loc", "inventory_loc=" + inv.replace("\\", "\\\\") + "\n");
        // The home under test is the second entry, after an unrelated home.
        write("oraInventory/ContentsXML/inventory.xml", "<INVENTORY><HOME_LIST>"
              + "<HOME NAME=\"other\" LOC=\"/elsewhere\" IDX=\"1\"/>"
              + "<HOME NAME=\"OH\" LOC=\"" + home + "\" IDX=\"2\"/></HOME_LIST></INVENTORY>");
        write("oh/inventory/ContentsXML/comps.xml", "<PRD_LIST><TL_LIST>"
              + "<COMP NAME=\"oracle.rdbms\" VER=\"11.2.0.4.0\"/><COMP NAME=\"oracle.jdk\" VER=\"1.6.0\"/></TL_LIST>"
              + "<ONEOFF_LIST><ONEOFF REF_ID=\"9876543\" INSTALL_TIME=\"2010-07-27 15:46:44\">"
              + "<REF_LIST><REF NAME=\"oracle.rdbms\"/><REF NAME=\"oracle.jdk\"/></REF_LIST>"
              + "<BUG_LIST><BUG>9876543</BUG><BUG>1234567</BUG></BUG_LIST></ONEOFF></ONEOFF_LIST></PRD_LIST>");
        // The line is split on a literal pipe; six fields are expected, and f[1] is not checked.
        String line = collect("dbOh", home).trim();
        String[] f = line.split("\\|");
        assertEquals(line, 6, f.length);
        assertEquals("em_result=9876543", f[0]);
        // Each referenced component appears with its version from TL_LIST. Entries are joined by a
        // comma and three spaces, and the bug list uses the same separator.
        assertEquals("oracle.rdbms 11.2.0.4.0,   oracle.jdk 1.6.0", f[2]);
        assertEquals("9876543,   1234567", f[3]);
        // The last two fields echo the key and location passed to main.
        assertEquals("dbOh", f[4]);
        assertEquals(home, f[5]);
    }
}
