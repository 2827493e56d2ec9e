/*
 * Reads two system properties afresh on each call, treating missing or blank values as absent.
 */
package oracle.apps.ieo.icsm.serverWrapper;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * What the server wrapper hands to the server it starts: its log file and the
 * address it binds to. The server manager gives them to the wrapper's JVM as
 * the system properties oracle.apps.ieo.icsm.logFile and
 * oracle.apps.ieo.icsm.bindAddress. The servers find this class by name
 * (UWQServerLauncher, UWQServerConfig) and call its static methods.
 */
public class Helper
{
  private Helper()
  {
  }

  /**
   * The wrapper's log file; ICSM.log in the working directory when none was
   * given. The server writes its trace beside it.
   */
  public static File getLogFile()
  {
    String f = System.getProperty("oracle.apps.ieo.icsm.logFile");
    // Example: a value of ' logs/a.log ' is trimmed and resolved against the working directory; an
    // unset or blank value gives ICSM.log in that directory.
    return (f == null || f.trim().length() == 0)
      ? new File(System.getProperty("user.dir"), "ICSM.log")
      : new File(f.trim()).getAbsoluteFile();
  }

  /**
   * The address the wrapper binds to; null when none was given (all
   * addresses).
   */
  public static InetAddress getBindAddress() throws UnknownHostException
  {
    String a = System.getProperty("oracle.apps.ieo.icsm.bindAddress");
    // getByName may resolve a host name through a lookup and throws UnknownHostException when it
    // cannot; surrounding spaces are trimmed first.
    return (a == null || a.trim().length() == 0) ? null : InetAddress.getByName(a.trim());
  }
}
