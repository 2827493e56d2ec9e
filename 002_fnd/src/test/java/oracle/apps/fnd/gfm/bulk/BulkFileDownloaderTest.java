/*
 * Exercises two parts of the bulk downloader. The first is how getBinds turns filter properties
 * into bind values. The second is where downloadFiles writes a file whose stored name is an
 * absolute path outside the target directory. That second test fakes the database with one proxy
 * handler that serves the connection, the prepared statement and the result set alike. The result
 * set yields a single row with id 1 and that absolute path as its name. The downloader gets a
 * context that returns this connection and does nothing on release.
 */
package oracle.apps.fnd.gfm.bulk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;
import oracle.jdbc.OraclePreparedStatement;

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
    // Each bind comes back as a pair with the value in the second slot: the date keeps its exact
    // text, while the file name is wrapped as %a.txt%.
    String[][] binds = BulkFileDownloader.getBinds(
      new String[] { BulkFileManager.UPLOAD_DATE, BulkFileManager.FILE_NAME }, p);
    assertEquals("2006-10-13", binds[0][1]);
    assertEquals("%a.txt%", binds[1][1]);
  }

  /** With the override set, a stored absolute name outside the download directory is written inside it. */
  @Test
  public void keepsAbsoluteNamesInsideDownloadDirectory() throws Exception
  {
    File base = Files.createTempDirectory("bulkdl").toFile();
    File dir = new File(base, "download");
    final File outside = new File(base, "other" + File.separator + "a.txt");
    outside.getParentFile().mkdirs();
    // The listing query gives one file, stored under its absolute name; the LOB itself is not found.
    InvocationHandler db = new InvocationHandler() {
      boolean listed;
      public Object invoke(Object p, Method m, Object[] a)
      {
        if (m.getName().equals("prepareStatement"))
          return Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { OraclePreparedStatement.class }, this);
        if (m.getName().equals("executeQuery"))
          return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ResultSet.class }, this);
        if (m.getName().equals("next"))
          return Boolean.valueOf(!listed && (listed = true));
        if (m.getName().equals("getLong"))
          return Long.valueOf(1);
        if (m.getName().equals("getString"))
          return outside.getAbsolutePath();
        // Any other boolean-returning call answers false and every other call returns null; a
        // proxied method with any other primitive return type would fail when unboxing that null.
        return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
      }
    };
    final Connection conn = (Connection)Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class[] { Connection.class }, db);
    AppsContext ctx = new AppsContext((Connection)null) {
      public Connection getJDBCConnection(Object caller) { return conn; }
      public void releaseJDBCConnection() { }
    };

    new BulkFileDownloader(ctx).downloadFiles(new Properties(), dir.getPath(), true, true, 0);

    assertFalse(outside.exists());
    assertTrue(new File(dir, "a.txt").exists());
  }
}
