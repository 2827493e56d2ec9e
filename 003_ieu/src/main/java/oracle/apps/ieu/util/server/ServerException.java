package oracle.apps.ieu.util.server;

import java.io.PrintStream;
import java.io.PrintWriter;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Exception class implementing "nested exception" design pattern.
 *
 */
public class ServerException extends Exception
{
  //Rev string. value set by the RCS.
  public static final String RCS_ID =
    "$Header: ServerException.java 120.0 2005/06/02 16:00:20 appldev noship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.ieu.util.server");

  /**
   * Default constructor.
   */
  public ServerException()
  {
     super();
  }
  
  /**
   * Constructor with message.
   *
   * @param message String ServerException message
   */
  public ServerException(String message)
  {
     super(message);
  }

  /**
   * Constructor with message and nested exception.
   *
   * @param message String ServerException message
   * @param nested Throwable nested Throwable instance
   */
  public ServerException(String message, Throwable nested)
  {
     // The nested throwable is kept in m_nested and shown by getMessage(). It is not passed as the
     // standard cause, so getCause() returns null.
     super(message);
     m_nested = nested;
  }

  /**
   * Returns nested ServerException.
   *
   * @return Throwable
   */
  public Throwable getNestedException()
  {
     return m_nested;
  }

  /**
   * Overrides base getMessage() to output a nested exception, if any.
   *
   * @return String
   */
  public String getMessage()
  {
     // For example, message "load failed" with a nested exception gives "load failed; nested
     // exception is: \n\t" plus the nested toString().
     if(m_nested == null)
        return super.getMessage();
     else
        return super.getMessage() +
               "; nested exception is: \n\t" +
               m_nested.toString();
  }

  /**
   * Overrides printStackTrace.
   *
   * @param stream PrintStream for "printXXX" operations
   */
  public void printStackTrace(PrintStream stream)
  {
     if(this.m_nested == null)
        super.printStackTrace(stream);
     else
     {
        // print the root m_nested exception
        synchronized(stream)
        {
           // With a nested exception, this prints this exception's line followed by the nested
           // trace, leaving out this exception's own frames. Locking the stream keeps both parts
           // together among writers that also synchronize on it.
           stream.println(this);
           m_nested.printStackTrace(stream);
        }
     }
  }

  /**
   * Overrides printStackTrace; prints nothing.
   */
  public void printStackTrace()
  {
  }

  public void printStackTrace(java.io.PrintWriter writer)
  {
    if(this.m_nested == null)
      super.printStackTrace(writer);
    else
    {
      // print the root m_nested exception
      synchronized(writer)
      {
         writer.println(this);
         m_nested.printStackTrace(writer);
      }
    }
  }

  // the nested exception
  public Throwable m_nested = null;
 
}
