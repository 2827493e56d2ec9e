/*
 * Checks that FrmRTLoad yields exactly one RTI entry for node1 from a single em_111.rti file under
 * forms/em in a temporary folder. In the command string, the node name is followed by another
 * entry. The process command is an echo, so its output is a fixed line that holds frmweb and 111,
 * the number in the file name.
 */
package oracle.apps.fnd.oam.formsrt;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FrmRTLoadTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void nodeNameEndsAtNextEntry() throws Exception {
        File em = tmp.newFolder("forms", "em");
        FileWriter w = new FileWriter(new File(em, "em_111.rti"));
        w.write("connect=Tue Mar 03 09:15:42 2020\n");
        w.close();
        FrmRTLoad load = new FrmRTLoad("node1", tmp.getRoot().getPath(), null, "UNIX",
                                       "echo frmweb 111 2 3",
                                       "UPLOAD;CQID=5;NODE=node1;TYPE=RTI");

        assertEquals(1, load.getRTIData().size());
    }
}
