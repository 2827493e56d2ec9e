/*
 * Runs XMLPubHelper.main end to end on files staged in a temporary folder: report data in
 * meta-inf, an RTF template under templates, and empty report and temp folders. Its settings come
 * through System.in as key=value lines ending with <<EOF>>. The test then reads the PDF written
 * under report, inflates its content streams and looks for the expected text.
 */
package oracle.apps.fnd.acp.cm.util;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.InflaterInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLPubHelperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes in ISO-8859-1 so each character becomes one byte and RTF backslashes pass through
     * unchanged; missing parent folders are created first.
     */
    private void write(String path, String text) throws Exception {
        File f = new File(tmp.getRoot(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes("ISO-8859-1"));
    }

    /** The page text of a PDF: its deflated content streams, inflated. */
    private static String pageText(byte[] pdf) throws Exception {
        String raw = new String(pdf, "ISO-8859-1");
        StringBuilder text = new StringBuilder();
        // Content runs from just after each "stream\n" marker (7 characters) to the following
        // "endstream".
        for (int at = raw.indexOf("stream\n"); at >= 0; at = raw.indexOf("stream\n", at + 1)) {
            int end = raw.indexOf("endstream", at);
            try {
                // A stream that is not deflated makes the inflater throw an IOException, and that
                // stream is skipped.
                InputStream in = new InflaterInputStream(new ByteArrayInputStream(pdf, at + 7, end - at - 7));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (int b; (b = in.read()) >= 0;)
                    out.write(b);
                text.append(out.toString("ISO-8859-1"));
            } catch (java.io.IOException notDeflated) {
            }
        }
        return text.toString();
    }

    @Test
    public void rendersTheStagedReportAsPdf() throws Exception {
        write("meta-inf/Report.xml", "<REPORT><TITLE>Patches</TITLE><ROW><NAME>alpha</NAME><VALUE>1</VALUE></ROW>"
              + "<ROW><NAME>beta</NAME><VALUE>2</VALUE></ROW></REPORT>");
        // The font table group carries no body text; the for-each emits one line per ROW element.
        write("templates/SUMMARY.rtf", "{\\rtf1\\ansi{\\fonttbl{\\f0 Arial;}}\\f0 Report: <?TITLE?>\\par "
              + "<?for-each:ROW?>\\par <?NAME?> = <?VALUE?>\\par <?end for-each?>\\par }");
        new File(tmp.getRoot(), "report").mkdir();
        new File(tmp.getRoot(), "temp").mkdir();
        // REPORT_ID 7 names the output file Report_7.pdf, and TEMPLATE_CODE SUMMARY selects
        // templates/SUMMARY.rtf.
        String input = "REPORT_FORMAT=PDF\nREPORT_ID=7\nSTAGE_DIR=" + tmp.getRoot().getPath()
                       + "\nTEMPLATE_CODE=SUMMARY\n<<EOF>>\n";
        InputStream oldIn = System.in;
        System.setIn(new ByteArrayInputStream(input.getBytes("UTF-8")));
        try {
            XMLPubHelper.main(new String[0]);
        } finally {
            System.setIn(oldIn);
        }
        byte[] pdf = Files.readAllBytes(new File(tmp.getRoot(), "report/Report_7.pdf").toPath());
        // A PDF file starts with the five bytes "%PDF-".
        assertTrue(new String(pdf, 0, 5, "ISO-8859-1").equals("%PDF-"));
        String text = pageText(pdf);
        // Page text appears as parenthesised string operands in the content stream, hence the
        // parentheses.
        assertTrue(text, text.contains("(Report: Patches)"));
        assertTrue(text, text.contains("(alpha = 1)") && text.contains("(beta = 2)"));
    }
}
