package oracle.apps.fnd.wf.common;

import java.util.Iterator;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The common checked exception for Workflow objects.
 *
 * <p>
 * The source object could either be a Workflow business object or it could be
 * an internal Workflow object.
 */
public class WorkflowException extends Exception
  implements java.io.Serializable {
    
    /**
     * Ensures that the CVS version of the source file is accessible from
     * the class file.
     */
    public static final String RCS_ID = 
    "$Header: WorkflowException.java 120.0 2005/05/07 12:00:26 builder ship $";
    /**
     * Make necessary RCS_ID_RECORDED calls.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");
    
    private java.lang.Throwable mCausingError;
    private Object mSource;
    
    public WorkflowException(String pMessage) {
        super(pMessage);
    }
    
    /**
     * Note that pSource is NOT a transient object
     * and thus it is possible the ref causes this exception to be 'unresumable'.
     */
    public WorkflowException(WorkflowContext pContext, Object pSource,
    String pMessage, Map pData) {
        // Each entry of pData is appended to the message as a token line; see getMessage.
        super(getMessage(pContext, pMessage, pData));
        mSource = pSource;
    }
    
    public WorkflowException(WorkflowContext pContext, Object pSource,
    String pMessage) {
        super(getMessage(pContext, pMessage, null));
        mSource = pSource;
    }
    
    public WorkflowException(Object pSource, String pMessage) {
        super(pMessage);
        mSource = pSource;
    }
    
    /**
     * Note that pSource is NOT a transient object
     * and thus it is possible the ref causes this exception to be 'unresumable'.
     */
    public WorkflowException(WorkflowContext pContext, Object pSource,
    String pMessage, Map pData, Throwable pException) {
        super(getMessage(pContext, pMessage, pData));
        setRootCause(pSource, pException);
    }
    
    /**
     * pException must not be null. The source is left null and pException becomes the cause.
     */
    public WorkflowException(Throwable pException) {
        super(pException.getMessage());
        setRootCause(null, pException);
    }
    
    /**
     * pException only supplies the message and is not kept as cause, so getRootException returns
     * this exception.
     */
    public WorkflowException(Object pSource, Throwable pException) {
        super(pException.getMessage());
        mSource = pSource;
    }
    
    /**
     * Walks nested WorkflowException causes down to the innermost one. Returns this when there is
     * no cause. Any other cause type is returned as is and is not walked further.
     */
    public Throwable getRootException() {
        if ((mCausingError != null) && (mCausingError instanceof WorkflowException)) {
            return ((WorkflowException)mCausingError).getRootException();
        } else if (mCausingError == null) {
            return this;
        } else return mCausingError;
    }
    
    public Object getSource() {
        return mSource;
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
        // With a cause, only this message and the direct cause's trace are printed, not this
        // exception's own frames.
        if ((getRootException() == null) || (getRootException() == this)) {
            super.printStackTrace(ps);
        } else {
            try {
                // OutputStream.write(byte[]) declares IOException, hence the catch. Bytes use the
                // platform default charset.
                ps.write(String.valueOf(getMessage()).getBytes());
                ps.write("\nCaused By: ".getBytes());
                if (mCausingError != null) {
                    mCausingError.printStackTrace(ps);
                }
            } catch (java.io.IOException e) {
            }
        }
    }
    
    /**
     * Prints the stack trace to standard error (System.err).
     */
    public void printStackTrace() {
        // Routed through printStackTrace(PrintStream) so the cause handling above applies.
        printStackTrace(System.err);
    }
    
    /**
     * Prints the stack trace to a destination PrintWriter (Reader).  This
     * method has been overriden to seamlessly support root exceptions.
     * @param pw Print writer to print the stack trace to
     */
    public void printStackTrace(java.io.PrintWriter pw) {
        if ((getRootException() == null) || (getRootException() == this)) {
            super.printStackTrace(pw);
        } else {
            String theDelimiter = "Root Exception:\n";
            // Unlike the PrintStream form, this one prints this exception's own trace first, then
            // the root's.
            super.printStackTrace(pw);
            pw.write(theDelimiter.toCharArray());
            getRootException().printStackTrace(pw);
        }
    }
    
    /**
     * Builds the message text, appending each token of pData as a
     * name/value pair. pContext is currently unused.
     */
    public static String getMessage(WorkflowContext pContext, String pMessage,
    Map pData) {
        // Example: "ERR" with {A=1} gives "ERR\n\tTOKEN :\tA = 1". Keys must be Strings. Their
        // order is the map's iteration order. A null message returns the fixed code and drops
        // every token.
        if (pMessage != null) {
            if (pData != null) {
                for (Iterator it=pData.keySet().iterator(); it.hasNext(); ) {
                    String key = (String)it.next();
                    
                    pMessage += "\n\tTOKEN :\t" + key +
                    " = " + pData.get(key);
                }
            }
            return pMessage.toString();
        } else {
            return "WF_UNKOWN_ERROR";
        }
    }
}
