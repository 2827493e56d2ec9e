/*
 * Writes a two-line log to a temporary file and checks that getFileContentAsClob, with its flag
 * set to true, returns a value. The second line of the log ends right after the ":[" marker.
 */
package oracle.apps.fnd.framework.webui;

import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DiagnosticConsoleUtilsTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * With sensitive information hidden, a log line that ends with ":[" is read like any other.
   */
  @Test
  public void hiddenPrefixReadsALineEndingWithTheMarker() throws Exception
  {
    // TemporaryFolder creates the file in a fresh folder and deletes it after the test.
    File log = tmp.newFile("fnd.log");
    FileOutputStream out = new FileOutputStream(log);
    out.write("10:00 fnd.wf.Engine:[step]\n10:01 fnd.wf.Engine:[\n".getBytes("UTF-8"));
    out.close();

    assertNotNull(DiagnosticConsoleUtils.getFileContentAsClob(log.getPath(), true));
  }
}
