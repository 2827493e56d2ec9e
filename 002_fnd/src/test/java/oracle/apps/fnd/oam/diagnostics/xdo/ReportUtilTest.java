/*
 * Checks that getParentExcelTemplate returns a file named fnddiagExcelParent.xsl; only the name is
 * compared, not the directory.
 */
package oracle.apps.fnd.oam.diagnostics.xdo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ReportUtilTest {

    @Test
    public void parentExcelTemplateIsExcelParentFile() throws Exception {
        assertEquals("fnddiagExcelParent.xsl", ReportUtil.getParentExcelTemplate().getName());
    }
}
