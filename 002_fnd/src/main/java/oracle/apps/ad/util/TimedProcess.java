/*
 * All the work happens in the constructor, and the getters only return its outcome. It runs the
 * command through cmd.exe /c on Windows and /bin/sh -c elsewhere, with standard error merged into
 * the output. A reader thread drains the output while the main thread waits, so the command cannot
 * stall on a full pipe. A timeout destroys the process, and any exception becomes the result text;
 * both give return code -1.
 */
package oracle.apps.ad.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Runs an operating system command, waiting at most the given time, and keeps what it
 * printed and its exit code.
 */
public class TimedProcess {

    /**
     * These defaults are what the no-argument constructor leaves: no output and -1.
     */
    private String mResults = "";
    private int mReturnCode = -1;

    public TimedProcess() {
    }

    /**
     * Runs cmd (through the shell) and waits up to timeoutMillis; a command that runs longer
     * is stopped and gets return code -1.
     */
    public TimedProcess(String cmd, int timeoutMillis) {
        String[] shell = System.getProperty("os.name", "").toLowerCase().startsWith("windows")
            ? new String[] { "cmd.exe", "/c", cmd } : new String[] { "/bin/sh", "-c", cmd };
        try {
            final Process p = new ProcessBuilder(shell).redirectErrorStream(true).start();
            // Closing standard input makes a command that reads input see end of stream instead of
            // waiting until the timeout.
            p.getOutputStream().close();
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            Thread reader = new Thread() {
                public void run() {
                    try {
                        InputStream in = p.getInputStream();
                        byte[] buf = new byte[4096];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            // out is locked because after a timeout the main thread reads it while
                            // this thread may still be writing.
                            synchronized (out) {
                                out.write(buf, 0, n);
                            }
                        }
                    } catch (java.io.IOException e) {
                    }
                }
            };
            reader.start();
            if (p.waitFor(timeoutMillis, java.util.concurrent.TimeUnit.MILLISECONDS)) {
                // The join lets the reader collect the last output, but it can add up to
                // timeoutMillis again, so the total wait can reach twice the timeout.
                reader.join(timeoutMillis);
                mReturnCode = p.exitValue();
            } else {
                // The output read before the process was destroyed is still kept as the result.
                p.destroy();
                mReturnCode = -1;
            }
            synchronized (out) {
                mResults = out.toString();
            }
        } catch (Exception e) {
            mResults = e.toString();
            mReturnCode = -1;
        }
    }

    public String getResults() {
        return mResults;
    }

    public int getReturnCode() {
        return mReturnCode;
    }
}
