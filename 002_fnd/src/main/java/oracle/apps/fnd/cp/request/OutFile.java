/*
 * Writes a request's output text, with no level filtering, to a file that is opened in UTF-8
 * append mode on the first write.
 */
package oracle.apps.fnd.cp.request;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * The output file of a request. Lines are appended and flushed at once.
 */
public class OutFile
{
    private final String mFileName;
    private PrintWriter mWriter;

    public OutFile(String fileName)
    {
        mFileName = fileName;
    }

    public String getFileName()
    {
        return mFileName;
    }

    public synchronized void write(String text)
    {
        PrintWriter w = writer();
        w.print(text);
        // Flushed at once, so readers of the output file see each piece as soon as it is written.
        w.flush();
    }

    public synchronized void writeln(String line)
    {
        PrintWriter w = writer();
        w.println(line);
        w.flush();
    }

    public synchronized void close()
    {
        if (mWriter != null)
        {
            mWriter.close();
            mWriter = null;
        }
    }

    /**
     * Opens the file lazily; after close, a later write reopens it and appends, and an open
     * failure surfaces as IllegalStateException.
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
