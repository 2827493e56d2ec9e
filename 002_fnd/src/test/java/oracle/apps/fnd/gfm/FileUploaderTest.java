/*
 * Checks that FileUploader.upload hands back every connection it borrows from the context. This is
 * tested both when the properties lack a file name and when the connection obtained is null. The
 * context subclass counts getJDBCConnection calls up and releaseJDBCConnection calls down, so a
 * count of zero afterwards means the calls balanced.
 */
package oracle.apps.fnd.gfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;

import org.junit.Test;

public class FileUploaderTest
{
  /** A failed upload still hands the borrowed connection back to the context. */
  @Test
  public void failedUploadReleasesConnection() throws Exception
  {
    // A one-element array lets the anonymous subclass change the count.
    final int[] held = new int[1];
    AppsContext ctx = new AppsContext((Connection)null) {
      public Connection getJDBCConnection(Object caller) { held[0]++; return null; }
      public void releaseJDBCConnection() { held[0]--; }
    };
    try
    {
      // No FILE_NAME: the upload stops before any data is read.
      new FileUploader(ctx).upload(new Properties(), new ByteArrayInputStream(new byte[0]), null);
      fail("an upload without a file name went through");
    }
    catch (RuntimeException expected)
    {
    }
    // Zero covers two cases: no connection was borrowed, or one was borrowed and released.
    assertEquals(0, held[0]);

    Properties file = new Properties();
    file.setProperty(LOB.FILE_NAME, "notes.txt");
    try
    {
      // The context lends no working connection, so the upload fails on it.
      new FileUploader(ctx).upload(file);
      fail("an upload without a connection went through");
    }
    catch (Exception expected)
    {
    }
    assertEquals(0, held[0]);
  }
}
