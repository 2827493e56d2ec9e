package oracle.apps.fnd.wf.common;

import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The root runtime exception for Workflow objects.
 *
 * <p>
 * The source object could either be a Workflow business object or it could be
 * an internal Workflow object.
 */

public class WorkflowRuntimeException extends java.lang.RuntimeException
  implements java.io.Serializable {
   /**
    * Ensures that the CVS version of the source file is accessible from the
    * class file.
    */
    public static final String RCS_ID =
    "$Header: WorkflowRuntimeException.java 120.1 2005/10/24 17:03:44 bjones ship $";

    /**
     * Make necessary RCS_ID_RECORDED calls.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");

  private Throwable mCausingError;
  private Object mSource;

  public WorkflowRuntimeException(String pMessage) {
        super(pMessage);
    }

  /**
   * Note that pSource is NOT a transient object
   * and thus it is possible the ref causes this exception to be 'unresumable'.
   */
  public WorkflowRuntimeException(WorkflowContext pContext, Object pSource,
    String pMessage) {
    // No tokens are added to the message.
    super(WorkflowException.getMessage(pContext, pMessage, null));
    mSource = pSource;
  }

  /**
   * Note that pSource is NOT a transient object
   * and thus it is possible the ref causes this exception to be 'unresumable'.
   */
  public WorkflowRuntimeException(WorkflowContext pContext, Object pSource,
    String pMessage, Throwable pError) {
    super(WorkflowException.getMessage(pContext, pMessage, null));
    mSource = pSource;
    // The cause is kept without going through setRootCause. The source is still stored.
    mCausingError = pError;
  }

  /**
   * Note that pSource is NOT a transient object
   * and thus it is possible the ref causes this exception to be 'unresumable'.
   */
  public WorkflowRuntimeException(WorkflowContext pContext, Object pSource,
    String pMessage, Map pData) {
    super(WorkflowException.getMessage(pContext, pMessage, pData));
    mSource = pSource;
  }

  /**
   * pSource is stored and returned by getSource.
   */
  public WorkflowRuntimeException(Object pSource, String pMessage) {
    super(pMessage);
    mSource = pSource;
  }

  /**
   * Note that pSource is NOT a transient object
   * and thus it is possible the ref causes this exception to be 'unresumable'.
   */
  public WorkflowRuntimeException(Object pSource, String pMessage,
    Throwable pException) {
    super(pMessage);
    setRootCause(pSource, pException);
  }

  /**
   * pException must not be null. Its message, possibly null, becomes this message.
   */
  public WorkflowRuntimeException(Throwable pException) {
    super(pException.getMessage());
    setRootCause(null, pException);
  }

  public Object getSource() {
    return mSource;
  }

  /**
   * Same rule as in WorkflowException: the walk follows WorkflowException causes only.
   */
  public Throwable getRootException() {
    if ((mCausingError != null) && (mCausingError instanceof WorkflowException)) {
      return ((WorkflowException)mCausingError).getRootException();
    } else if (mCausingError == null) {
      return this;
    } else return mCausingError;
  }

  private void setRootCause(Object pSource, Throwable pCausingError) {
    mCausingError = pCausingError;
    mSource = pSource;
  }

  /**
   * Prints the stack trace to a destination output stream.
   * @param ps Print stream to print the stack trace to
   */
  public void printStackTrace(java.io.PrintStream ps) {
    // With no cause, only the message is written, without frames or a line break.
    if ((mCausingError == null) || (mCausingError == this)) {
           writeMessage(ps);
    } else if (mCausingError instanceof WorkflowException) {
           // The whole output is delegated to the cause, and this exception's own message is not
           // printed.
           mCausingError.printStackTrace(ps);
        } else {
           try {
             // OutputStream.write(byte[]) declares IOException, hence the catch.
             ps.write("Root Exception:\n\n".getBytes());
             getRootException().printStackTrace(ps);
         } catch (java.io.IOException e) {}
    }
  }

  void writeMessage (java.io.PrintStream ps) {
    try {
       ps.write(getMessage().getBytes());
    } catch (java.io.IOException e) {}
  }

  /**
   * Prints the stack trace to standard error (System.err).
   */
  public void printStackTrace() {
    // Throwable's version calls printStackTrace(PrintStream) with System.err, so the override
    // above still decides the output.
    super.printStackTrace();
  }

  /**
   * Prints the stack trace to a destination PrintWriter (Reader).  This
   * method has been overriden to seamlessly support root exceptions.
   * @param pw Print writer to print the stack trace to
   */
  public void printStackTrace(java.io.PrintWriter pw) {
    // Unlike the PrintStream form, this prints this exception's full trace and then the root's.
    if ((getRootException() == null) || (getRootException() == this)) {
       super.printStackTrace(pw);
    } else {
       String theDelimiter = "Root Exception:\n";
       super.printStackTrace(pw);
       pw.write(theDelimiter.toCharArray());
       getRootException().printStackTrace(pw);
    }
  }
}
