/*
 * BulkFileDownloader.getBinds turns a list of filter names and their Properties values into bind
 * pairs, and the second element of each pair holds the value that gets bound.
 */
package oracle.apps.fnd.gfm.bulk;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;

public class BulkFileDownloaderTest
{
  /** Dates are compared with "=", so they are bound as given; other filters get LIKE wildcards. */
  @Test
  public void bindsDatesWithoutWildcards()
  {
    Properties p = new Properties();
    p.setProperty(BulkFileManager.UPLOAD_DATE, "2006-10-13");
    p.setProperty(BulkFileManager.FILE_NAME, "a.txt");
    // Pairs come back in the order the names are given, so row 0 is the upload date and row 1 is
    // the file name.
    String[][] binds = BulkFileDownloader.getBinds(
      new String[] { BulkFileManager.UPLOAD_DATE, BulkFileManager.FILE_NAME }, p);
    assertEquals("2006-10-13", binds[0][1]);
    assertEquals("%a.txt%", binds[1][1]);
  }
}
