package oracle.apps.fnd.oam.sdk.common;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * OAM Exception class.
 */
public class OAMException extends java.lang.Exception
{
    public static final String RCS_ID =
        "$Header: OAMException.java 120.1 2005/10/12 12:23:54 builduser noship $";

    /**
     * Null when built by the first two constructors, and getMessage and printStackTrace branch on
     * that. It is not passed to the superclass, so getCause() does not report it.
     */
    public Throwable m_rootException;

    /**
     * Contructor
     * create an OAMException instance without a detail message
     */
    public OAMException()
    {
        super();
    }

    /**
     * Contructor
     * create an OAMException instance with a given detail message
     * @param mess the detail message for the exception
     */
    public OAMException(String mess)
    {
        super(mess);
    }

    /**
     * Contructor
     * create an OAMException instance with a given detailed
     * message and an embedded exception
     * @param mess the detail message for the exception
     * @param ex the embedded exception
     */
    public OAMException(String mess, Throwable ex)
    {
        super(mess);
        m_rootException = ex;
    }

    /**
     * return the detail message, a short description of the exception
     * @return the String containing the detail message
     */
    public String getMessage()
    {
        if (m_rootException == null)
            return super.getMessage();

        // With message "load failed" and a root IOException "x", the result is "load failed; Root
        // exception is: " followed by a newline, a tab and "java.io.IOException: x". A null
        // message appears as the text "null".
        return super.getMessage() +
            "; Root exception is: \n\t" + m_rootException.toString();
    }

    /**
     * prints the stack trace to the OutputStream given
     * @param out the output stream to which the exception is printed
     */
    public void printStackTrace(java.io.PrintStream out)
    {
        if (m_rootException == null)
            super.printStackTrace(out);
        else
        {
            // Holding the stream's lock keeps this header line and the root trace together against
            // other writers that lock the same stream.
            synchronized (out)
            {
                // println(this) uses toString, which includes getMessage, so the root's summary
                // appears here and again at the top of its trace. This exception's own frames are
                // not printed in this branch.
                out.println(this);
                m_rootException.printStackTrace(out);
            }
        }
    }

    /**
     * prints the stack trace; with an embedded exception, the message goes
     * through the Logger and the embedded stack trace to standard error
     */
    public void printStackTrace()
    {
        if (m_rootException == null)
        {
            super.printStackTrace();
        }
        else
        {
	    // The message goes through the Logger; only the root's trace reaches standard error, and
	    // this exception's own frames are not printed.
	    Logger.systemOutPrintln(this.getMessage());
            m_rootException.printStackTrace();
        }
    }

    /**
     * prints the stack trace to the Writer given
     * @param writer the output writer to which the exception is printed
     */
    public void printStackTrace(java.io.PrintWriter writer)
    {
        if (m_rootException == null)
        {
            super.printStackTrace(writer);
        }
        else
        {
            // The same locking as the PrintStream overload, so the two outputs stay together.
            synchronized (writer)
            {
                writer.println(this);
                m_rootException.printStackTrace(writer);
            }
        }
    }
}
