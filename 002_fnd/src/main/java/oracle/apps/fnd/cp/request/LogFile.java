/*
 * Writes a request's log messages into a file that is opened on first write and appended to,
 * filtering them by a level that can be changed at any time.
 */
package oracle.apps.fnd.cp.request;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * The log file of a request. A message is written when its level is at or
 * above the file's level (STATEMENT writes everything).
 */
public class LogFile
{
    public static final int STATEMENT = 1;
    public static final int PROCEDURE = 2;
    public static final int EVENT = 3;
    public static final int EXCEPTION = 4;
    public static final int ERROR = 5;
    public static final int UNEXPECTED = 6;

    private final String mFileName;
    /**
     * A message passes when its level is not below this one: with EXCEPTION (4), ERROR (5) is
     * written and EVENT (3) is dropped.
     */
    private int mLevel;
    private PrintWriter mWriter;

    public LogFile(String fileName)
    {
        this(fileName, STATEMENT);
    }

    public LogFile(String fileName, int level)
    {
        mFileName = fileName;
        mLevel = level;
    }

    public String getFileName()
    {
        return mFileName;
    }

    public void setLevel(int level)
    {
        mLevel = level;
    }

    public int getLevel()
    {
        return mLevel;
    }

    public synchronized void write(String msg, int level)
    {
        if (level < mLevel)
            return;
        PrintWriter w = writer();
        w.print(msg);
        // Flushing after each message keeps the file complete if the process stops without close.
        w.flush();
    }

    public synchronized void writeln(String msg, int level)
    {
        if (level < mLevel)
            return;
        PrintWriter w = writer();
        w.println(msg);
        w.flush();
    }

    public synchronized void close()
    {
        if (mWriter != null)
        {
            mWriter.close();
            // Clearing the writer lets a later write reopen the file and append to it.
            mWriter = null;
        }
    }

    /**
     * Called only from the synchronized methods, which hold the lock while the writer is created.
     * Append mode keeps earlier content of the same log, and an open failure becomes an unchecked
     * IllegalStateException.
     */
    private PrintWriter writer()
    {
        if (mWriter == null)
        {
            try
            {
                mWriter = new PrintWriter(new OutputStreamWriter(
                    new FileOutputStream(mFileName, true), "UTF-8"));
            }
            catch (IOException e)
            {
                throw new IllegalStateException("Cannot open " + mFileName + ": " + e);
            }
        }
        return mWriter;
    }
}
