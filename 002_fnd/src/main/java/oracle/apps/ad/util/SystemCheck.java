/*
 * Static checks of the host, each used on its own: whether a file exists, a platform name derived
 * from os.name, whether a TCP port is free, and a file copy that reports failure through the
 * shared LogFile. isPortFree first tries to connect. For a host that resolves to this machine it
 * also tries to bind the port, and calls it free only when the bind succeeds.
 */
package oracle.apps.ad.util;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Checks of the machine the utilities run on.
 */
public class SystemCheck {

    /** Milliseconds to wait when probing a port of another host. */
    private static final int CONNECT_TIMEOUT = 2000;

    public SystemCheck() {
    }

    public static boolean CheckforExistingFile(String path) {
        // A null path counts as missing instead of making File throw.
        return path != null && new File(path).exists();
    }

    /**
     * The platform name: Solaris, HP_UX, UNIX_Alpha, AIX, Linux, Windows, or the operating
     * system's own name.
     */
    public static String DetectPlatform() {
        // A missing property defaults to "", which matches no prefix and is returned as "".
        String os = System.getProperty("os.name", "");
        // Matching uses the lower-cased name, but an unmatched name is returned in its original
        // case, so "Mac OS X" comes back unchanged.
        String l = os.toLowerCase();
        if (l.startsWith("windows"))
            return "Windows";
        if (l.startsWith("sunos") || l.startsWith("solaris"))
            return "Solaris";
        if (l.startsWith("hp-ux"))
            return "HP_UX";
        if (l.startsWith("osf1") || l.startsWith("digital unix") || l.startsWith("tru64"))
            return "UNIX_Alpha";
        if (l.startsWith("aix"))
            return "AIX";
        if (l.startsWith("linux"))
            return "Linux";
        return os;
    }

    /**
     * Whether nothing listens on the port of the host.
     */
    public static boolean isPortFree(String hostname, int port) {
        Socket s = new Socket();
        try {
            // A connection within two seconds means something is listening; the finally block
            // closes the socket on both paths.
            s.connect(new InetSocketAddress(hostname, port), CONNECT_TIMEOUT);
            return false;
        } catch (IOException e) {
            // nobody answered; on this host also check that the port can be bound
        } finally {
            try {
                s.close();
            } catch (IOException e) {
            }
        }
        // A remote port that refused or timed out counts as free, because it cannot be bound from
        // here.
        if (!isLocalHost(hostname))
            return true;
        try {
            ServerSocket ss = new ServerSocket();
            try {
                // Binds on the wildcard address, so a port held on any local address makes the
                // bind fail and the method return false.
                ss.bind(new InetSocketAddress(port));
            } finally {
                ss.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean isLocalHost(String hostname) {
        try {
            InetAddress addr = InetAddress.getByName(hostname);
            // An address that belongs to one of this machine's interfaces counts as local, as do
            // the wildcard and loopback addresses.
            return addr.isAnyLocalAddress() || addr.isLoopbackAddress()
                   || NetworkInterface.getByInetAddress(addr) != null;
        } catch (IOException e) {
            // A name that cannot be resolved counts as local, so the bind test decides the result.
            return true;
        }
    }

    /**
     * Copies the file, replacing the target; false when the copy failed.
     */
    public static boolean suCopyFile(String sourceFile, String destFile) {
        try {
            // REPLACE_EXISTING overwrites an existing target, and COPY_ATTRIBUTES carries over the
            // source's file attributes where the platform supports it.
            Files.copy(new File(sourceFile).toPath(), new File(destFile).toPath(),
                       StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            return true;
        } catch (IOException e) {
            LogFile.getLogFile().severe("Copy of " + sourceFile + " to " + destFile + " failed: " + e.getMessage());
            return false;
        }
    }
}
