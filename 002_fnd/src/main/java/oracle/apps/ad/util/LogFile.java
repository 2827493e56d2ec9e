/*
 * Appends timestamped log lines to a file, or to standard output, through the one shared instance
 * returned by getLogFile. setFilename closes any open writer before it opens the new file in
 * append mode. setFilename, write and printStackTrace all lock the same instance, so no line is
 * written while the target changes. If the file cannot be opened, the error goes to standard error
 * and lines go to standard output.
 */
package oracle.apps.ad.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The log of the current utility run: timestamped lines appended to the file set with
 * setFilename, or written to standard output until a file is set.
 */
public class LogFile {

    private static final LogFile sLog = new LogFile();

    /**
     * A null writer means lines go to standard output; it stays null after a failed open or an
     * empty name.
     */
    private PrintWriter mOut;
    private String mFilename;

    public LogFile() {
    }

    public static LogFile getLogFile() {
        return sLog;
    }

    public synchronized void setFilename(String filename) {
        if (mOut != null)
            mOut.close();
        mOut = null;
        mFilename = filename;
        // A null or empty name still becomes the recorded filename but leaves output on standard
        // output.
        if (filename != null && filename.length() > 0) {
            try {
                // Append mode keeps earlier runs' lines, and auto-flush makes every println reach
                // the file at once.
                mOut = new PrintWriter(new FileWriter(filename, true), true);
            } catch (IOException e) {
                System.err.println("Cannot open log file " + filename + ": " + e.getMessage());
            }
        }
    }

    public String getFilename() {
        return mFilename;
    }

    private synchronized void write(String level, String msg) {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + level + " " + msg;
        if (mOut != null)
            mOut.println(line);
        else
            System.out.println(line);
    }

    public void info(String msg) {
        write("INFO", msg);
    }

    public void severe(String msg) {
        write("SEVERE", msg);
    }

    /**
     * Locking here keeps the SEVERE line and the trace together; the lock is reentrant, so the
     * call to write cannot deadlock.
     */
    public synchronized void printStackTrace(Throwable t) {
        write("SEVERE", String.valueOf(t));
        if (mOut != null)
            t.printStackTrace(mOut);
        else
            t.printStackTrace(System.out);
    }
}
