/*
 * Wraps an input stream and a print stream as the tool's console: displayResult writes output, and
 * getUserInput prints a prompt and reads one reply line, flushing first so the prompt shows before
 * the read blocks.
 */
package oracle.apps.fnd.cp.cpadmin.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * The console of the concurrent processing administration tool.
 */
public class CommandLineUI
{
    private final BufferedReader mIn;
    private final PrintStream mOut;

    public CommandLineUI()
    {
        this(System.in, System.out);
    }

    public CommandLineUI(InputStream in, PrintStream out)
    {
        mIn = new BufferedReader(new InputStreamReader(in));
        mOut = out;
    }

    /** Prints text, or a format applied to the arguments. */
    public void displayResult(String format, Object... args)
    {
        // Without arguments the text goes out as is, with no newline and no % handling; with
        // arguments it is formatted and ended by a newline.
        if (args.length == 0)
            mOut.print(format);
        else
            mOut.println(String.format(format, args));
        mOut.flush();
    }

    /**
     * Prints the prompt and reads a line.
     *
     * @return the line, or null at the end of input
     */
    public String getUserInput(String prompt)
    {
        mOut.print(prompt);
        mOut.flush();
        try
        {
            return mIn.readLine();
        }
        catch (IOException e)
        {
            return null;
        }
    }
}
