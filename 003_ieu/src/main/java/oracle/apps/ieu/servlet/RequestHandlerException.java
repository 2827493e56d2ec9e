/*
 * Checked exception that can wrap a nested Throwable in its own field rather than the standard
 * cause, so getCause returns null. The nested exception is appended to getMessage and its trace
 * replaces the outer one when printing, so logs show where the first failure happened.
 */
package oracle.apps.ieu.servlet;

import java.io.PrintStream;
import java.io.PrintWriter;

import oracle.apps.fnd.common.VersionInfo;

public class RequestHandlerException  extends Exception {
    public static final String RCS_ID = "$Header: RequestHandlerException.java 120.0 2005/06/02 16:03:09 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
    	"oracle.apps.ieu.servlet");
    /**
     * Null when there is no nested exception; getMessage and both printStackTrace methods test for
     * that.
     */
    protected Throwable m_detail;
  
    /**
    * Creates a RequestHandlerException.
    */
    public RequestHandlerException(){
        super();
        m_detail = null;
    }

    /**
    * Creates a RequestHandlerException with the given exception message.
    */
    public RequestHandlerException(String msg){
        super(msg);
        m_detail = null;
    }
  
  /**
   * Creates a RequestHandlerException with the given exception message.  Use this 
   * form of the Exception if there is a nested exception.
   */
  public RequestHandlerException(String msg, Throwable ex) {
    super(msg);
    m_detail = ex;
  }

  /**
   * Returns the exception message of this (and possibly the only) exception.
   * If there is a nested exception, this refers to the outer exception.
   */
  public String getMessage() {
    // E.g. message load failed with a nested IOException boom gives load failed; nested exception
    // is:, then a newline, a tab and java.io.IOException: boom.
    if (m_detail == null)
    	return super.getMessage();
    else
      return super.getMessage()+"; nested exception is: \n\t"+m_detail.toString();
  }

  /**
   * Returns the nested exception, or null if there isn't one.
   */
  public Throwable getNextedException() {
    return m_detail;
  }

  /**
   * Prints the nested exception stack trace, if it exists; the stacktrace of the outer exception
   * is always the same as the stack trace of this object.
   */
  public void printStackTrace(PrintStream pS) {
    if (m_detail == null)
      super.printStackTrace(pS);
    else
      synchronized(pS) {
        // println(this) uses toString, which includes getMessage and so the nested text; only the
        // nested trace follows, not this object's frames. Locking the stream keeps both parts
        // together when other threads print to it.
        pS.println(this);
        m_detail.printStackTrace(pS);
      }
  }

  /**
   * Prints the nested exception stack trace, if it exists; the stacktrace of the outer exception
   * is always the same as the stack trace of this object.
   */
  public void printStackTrace(PrintWriter pW) {
    if (m_detail == null)
      super.printStackTrace(pW);
    else
      synchronized(pW) {
        pW.println(this);
        m_detail.printStackTrace(pW);
      }
  }
}
