/*
 * Runs operating system commands by feeding them to one shell on standard input and collecting the
 * combined output. The shell starts in the applications top directory when that is set.
 * getEnvironment uses it to source the applications environment file and print the environment.
 * getEnvSetting picks one NAME=value out of that text, and getXMLFile uses both when CONTEXT_FILE
 * is not in the process's own environment.
 */
package oracle.apps.jtf.regress.qatool.base;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import oracle.apps.jtf.regress.qatool.report.Report;

/**
 * Operating system helpers for support tests: runs commands in a shell started in the
 * applications top directory, and reads the applications environment.
 */
public class OSUtility {

    /** Seconds a command batch may run when the caller gives no time. */
    private static final int DEFAULT_TIMEOUT = 60;

    public OSUtility() {
    }

    public static boolean isWindows() {
        String os = System.getProperty("os.name");
        return os != null && os.toLowerCase().startsWith("windows");
    }

    /**
     * Runs the commands one after the other in one shell and returns what they printed
     * (output and errors), or null when the shell could not be run. timeoutSeconds of 0 or
     * less uses the default time.
     */
    public static String runOSCommands(Report report, String[] commands, int timeoutSeconds) {
        // The commands go to the shell's standard input rather than its arguments, so they run one
        // after the other in the same shell and share its state.
        String[] shell = isWindows() ? new String[] { "cmd.exe", "/Q" } : new String[] { "/bin/sh" };
        ProcessBuilder pb = new ProcessBuilder(shell);
        // Errors are merged into the output, so one reader collects both.
        pb.redirectErrorStream(true);
        Object applTop = FileUtility.getApplTop();
        // APPL_TOP becomes the working directory only when it names an existing directory;
        // otherwise the shell inherits the JVM's working directory.
        if (applTop != null && new File(applTop.toString()).isDirectory())
            pb.directory(new File(applTop.toString()));
        try {
            final Process p = pb.start();
            Writer w = new OutputStreamWriter(p.getOutputStream());
            for (int i = 0; commands != null && i < commands.length; i++) {
                if (commands[i] != null)
                    w.write(commands[i] + "\n");
            }
            // The final exit and the closing of the input end the shell once the commands are
            // done.
            w.write("exit\n");
            w.close();
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads the output on a separate thread so that the wait below can be bounded.
            Thread reader = new Thread() {
                public void run() {
                    try {
                        InputStream in = p.getInputStream();
                        byte[] buf = new byte[4096];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            // Writes here and the final toString lock the same buffer, because the
                            // reader may still be writing after a timeout.
                            synchronized (out) {
                                out.write(buf, 0, n);
                            }
                        }
                    } catch (java.io.IOException e) {
                    }
                }
            };
            reader.start();
            // Converts seconds to milliseconds, e.g. 0 or -5 gives the 60 s default, 60000 ms; 300
            // gives 300000 ms.
            long limit = (timeoutSeconds > 0 ? timeoutSeconds : DEFAULT_TIMEOUT) * 1000L;
            reader.join(limit);
            // The reader ends only when the output closes, so a live reader means the time is up.
            // The shell is then destroyed and whatever it printed so far is returned.
            if (reader.isAlive()) {
                p.destroy();
                if (report != null)
                    report.printWarning("The operating system commands did not finish within "
                                        + limit / 1000 + " seconds", null);
            }
            synchronized (out) {
                return out.toString();
            }
        } catch (Exception e) {
            if (report != null)
                report.printException(e, " while running operating system commands");
            // Null only when the shell could not be started or its input could not be written.
            return null;
        }
    }

    /**
     * The environment of the applications (after loading the environment file), one
     * NAME=value per line, starting with a line break.
     */
    public static String getEnvironment(Report report) {
        // The environment file is named relative to the working directory, which is APPL_TOP when
        // that is set.
        String[] cmds = isWindows() ? new String[] { "call appsora.cmd", "set" }
                                    : new String[] { ". ./APPSORA.env", "env" };
        String out = runOSCommands(report, cmds, 0);
        // The leading line break lets getEnvSetting find a name on the first line with the same
        // "\nNAME=" search.
        return (out == null) ? null : "\n" + out;
    }

    /**
     * The value of name in an environment text as returned by getEnvironment, or null.
     */
    public static String getEnvSetting(String environment, String name) {
        if (environment == null || name == null)
            return null;
        // Adds the leading line break when the caller's text lacks it.
        String text = environment.startsWith("\n") ? environment : "\n" + environment;
        // Matching from a line start through '=' avoids hits inside longer names, e.g.
        // CONTEXT_FILE is not found in MY_CONTEXT_FILE=...
        String key = "\n" + name + "=";
        int i = text.indexOf(key);
        if (i < 0)
            return null;
        int start = i + key.length();
        int end = text.indexOf('\n', start);
        String v = (end < 0) ? text.substring(start) : text.substring(start, end);
        // Trimming also drops a trailing carriage return from Windows output.
        return v.trim();
    }

    /**
     * The path of the applications context file, from the CONTEXT_FILE setting.
     */
    public static String getXMLFile(Report report) {
        // The process environment is tried first, because loading the environment starts a shell
        // that may run for up to the default timeout.
        String path = System.getenv("CONTEXT_FILE");
        if (path == null || path.length() == 0)
            path = getEnvSetting(getEnvironment(report), "CONTEXT_FILE");
        // An empty path counts as not set.
        return (path == null || path.length() == 0) ? null : path;
    }
}
