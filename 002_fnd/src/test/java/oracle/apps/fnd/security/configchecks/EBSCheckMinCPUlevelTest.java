/*
 * Reserves a local port that nothing listens on, writes a settings file that names it, and runs
 * the main class of EBSCheckMinCPUlevel in a child JVM on the same class path. The child's merged
 * output is read to the end, and its first line is compared with the expected refusal.
 */
package oracle.apps.fnd.security.configchecks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The check runs as the command-line tool it is (it ends the JVM), in a JVM of its own, with only
 * the settings file as its JVM's settings (JTFDBCFILE). It reads its messages from the database
 * before anything else, so it must end at the driver's refusal to connect to the host and port of
 * that file, and at no earlier fault.
 */
public class EBSCheckMinCPUlevelTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void startedWithTheSettingsFileItEndsAtTheRefusalOfItsDatabase() throws Exception
  {
    int port;
    // Binding port 0 and closing at once leaves a port that was free a moment ago, so the child's
    // connection attempt is refused.
    ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    try
    {
      port = s.getLocalPort();
    }
    finally
    {
      s.close();
    }
    File dbc = tmp.newFile("CHECK.dbc");
    Writer w = new OutputStreamWriter(new FileOutputStream(dbc), "UTF-8");
    try
    {
      w.write("DB_HOST=127.0.0.1\nDB_PORT=" + port + "\nDB_NAME=CHECK\nGWYUID=APPLSYSPUB/PUB\n"
              + "FNDNAM=APPS\n");
    }
    finally
    {
      w.close();
    }

    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    ProcessBuilder pb = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                                           "-DJTFDBCFILE=" + dbc.getAbsolutePath(),
                                           EBSCheckMinCPUlevel.class.getName());
    // The uncaught exception goes to standard error, and merging it makes its first line the first
    // line read.
    pb.redirectErrorStream(true);
    Process p = pb.start();
    BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
    String first = r.readLine();
    // Reading to the end keeps the child from blocking on a full pipe before it exits.
    while (r.readLine() != null)
      ;
    // Waits up to a minute, because exitValue below throws if the child is still running.
    p.waitFor(60, TimeUnit.SECONDS);

    assertEquals("Exception in thread \"main\" oracle.apps.fnd.common.AppsException: "
                 + "java.sql.SQLException: Cannot connect to the database at host 127.0.0.1 port "
                 + port + " (CHECK): no database server is reachable from here", first);
    assertNotEquals(0, p.exitValue());
  }
}
