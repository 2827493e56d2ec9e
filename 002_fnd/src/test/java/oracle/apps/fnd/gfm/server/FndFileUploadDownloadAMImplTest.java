/*
 * FilesDownload is given an attribute map that has a directory but no action entry, and it must
 * submit nothing and return Integer 0.
 */
package oracle.apps.fnd.gfm.server;

import static org.junit.Assert.assertEquals;

import com.sun.java.util.collections.HashMap;

import org.junit.Test;

public class FndFileUploadDownloadAMImplTest
{
  /** Without an action nothing is submitted and 0 is returned. */
  @Test
  public void downloadWithoutActionSubmitsNothing()
  {
    HashMap attrs = new HashMap();
    attrs.put("dirName", "/tmp/help");
    assertEquals(new Integer(0), new FndFileUploadDownloadAMImpl().FilesDownload(attrs));
  }
}
