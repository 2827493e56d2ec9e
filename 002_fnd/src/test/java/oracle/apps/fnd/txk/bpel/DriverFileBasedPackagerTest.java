/*
 * Builds a base tree of class files, a patch directory holding an unzip directory, and a driver
 * file. It runs DriverFileBasedPackager.main with the base, patch and driver paths, then checks
 * which files under base survive. The first test covers each reason a file is kept; the second
 * repeats the unzip-directory case with the patch path given relative to the working directory.
 */
package oracle.apps.fnd.txk.bpel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DriverFileBasedPackagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Files are created empty, with parent directories made first; the tests check only whether
     * each path still exists.
     */
    private File file(String path) throws Exception {
        File f = new File(tmp.getRoot(), path);
        f.getParentFile().mkdirs();
        f.createNewFile();
        return f;
    }

    /**
     * Files under the base directory that neither the driver's copy lines nor the patch's unzip
     * directory list are deleted; listed files, files directly in the base directory, files under
     * "dpp" and the SOA helper classes stay.
     */
    @Test
    public void deletesExactlyTheUnlistedFiles() throws Exception {
        File listed = file("base/psp/Bar.class");
        File fromZip = file("base/ieu/Jz.class");
        File old = file("base/psp/Old.class");
        File oldDeep = file("base/ieu/sub/Gone.class");
        File top = file("base/Top.class");
        File dpp = file("base/dpp/Kept.class");
        File soa = file("base/psp/StoreBpelInfo.class");
        // This copy keeps base/ieu/Jz.class even though its path below the product directory has
        // an extra x level that base lacks.
        file("patch/unzipDirectory/oracle/apps/ieu/x/Jz.class");
        File driver = new File(tmp.getRoot(), "patch/u1.drv");
        FileWriter w = new FileWriter(driver);
        // A comment line, a copy line with an upper-case product matching base/psp/Bar.class, a
        // copy line naming a file absent from base, and a line with too many tokens. Of these,
        // only the second matches a file in base.
        w.write("# driver\ncopy PSP java/psp Bar.class 120.1\ncopy fnd java Top2.class 120.1\n"
                + "copy psp too many tokens here x\n");
        w.close();

        DriverFileBasedPackager.main(new String[] {
            new File(tmp.getRoot(), "base").getPath(), new File(tmp.getRoot(), "patch").getPath(),
            driver.getPath() });

        assertTrue(listed.exists());
        assertTrue(fromZip.exists());
        assertTrue(top.exists());
        assertTrue(dpp.exists());
        assertTrue(soa.exists());
        assertFalse(old.exists());
        assertFalse(oldDeep.exists());
    }

    /** A patch directory given as a relative path keeps the unzip directory's files as well. */
    @Test
    public void keepsZipFilesWithARelativePatchDirectory() throws Exception {
        File fromZip = file("base/ieu/Jz.class");
        File old = file("base/ieu/Old.class");
        file("patch/unzipDirectory/oracle/apps/ieu/x/Jz.class");
        // The driver is empty here, so only the unzip directory can keep Jz.class.
        File driver = file("patch/u1.drv");
        String patch = new File("").getAbsoluteFile().toPath()
            .relativize(new File(tmp.getRoot(), "patch").toPath()).toString();

        DriverFileBasedPackager.main(new String[] {
            new File(tmp.getRoot(), "base").getPath(), patch, driver.getPath() });

        assertTrue(fromZip.exists());
        assertFalse(old.exists());
    }
}
