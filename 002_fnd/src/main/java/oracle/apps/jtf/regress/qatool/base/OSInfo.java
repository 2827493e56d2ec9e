/*
 * Reports the host name and operating system name of the running JVM.
 */
package oracle.apps.jtf.regress.qatool.base;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Facts about the machine a test runs on.
 */
public class OSInfo {

    public OSInfo() {
    }

    public String getHostname() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            // Falls back to the HOSTNAME environment variable when the local host cannot be
            // resolved; the result is null when that variable is unset too.
            return System.getenv("HOSTNAME");
        }
    }

    public String getOSName() {
        return System.getProperty("os.name");
    }
}
