/*
 * Writes a cDiagnosticList file whose first child is an XML comment, then checks that the parser
 * still returns both fileName attributes in document order.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.diagnostics;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DiagnosticsListParserTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void commentBeforeTheEntriesKeepsEveryFileName() throws Exception {
        File xml = tmp.newFile("list.xml");
        FileOutputStream out = new FileOutputStream(xml);
        out.write(("<cDiagnosticList><!-- wizards --><diag fileName=\"a.xml\"/>"
            + "<diag fileName=\"b.xml\"/></cDiagnosticList>").getBytes("UTF-8"));
        out.close();

        DiagnosticsListParser parser = new DiagnosticsListParser();
        // parse takes a file path, so the content is written to a temporary file first.
        parser.parse(xml.getPath());

        assertArrayEquals(new String[] {"a.xml", "b.xml"}, parser.getFileNames());
    }
}
