/*
 * Base checked exception for the framework. It keeps its own message and an optional linked
 * exception instead of a standard cause, and folds both into getMessage and getStackTraceString.
 */
package oracle.apps.fnd.sif.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Exception Class for Service Invocation Framework
 *
 *
 */

public class SIFException extends Exception {

    public static final
      String RCS_ID = "$Header: SIFException.java 120.0.12020000.2 2013/05/16 17:27:35 devuser noship $";

    protected Exception linkedException;
    protected String message;


    public SIFException() {
        super();
    }

    public SIFException(String msg) {
        super(msg);
        this.message = msg;
    }

    public SIFException(String msg, Exception e) {
        super(msg);
        this.message = msg;
        this.linkedException = e;
    }
    
    public Exception getLinkedException() {
      return this.linkedException;
    }
    
    /**
     * With a linked exception, its class and message are appended. For example, "Error in Audit
     * Request " with an IOException("closed") gives "Error in Audit Request : [java.io.IOException
     * - closed]". The no-argument constructor leaves message null.
     */
    public String getMessage() {
        if(linkedException == null)
          return message;
        else
          return message + ": [" + linkedException.getClass().getCanonicalName() + " - " + linkedException.getMessage() + "]";
    }

    /**
     * The linked exception is not registered as the standard cause, so its trace is appended
     * separately after a marker line.
     */
    public String getStackTraceString() {
        StringWriter sw = new StringWriter();
        printStackTrace(new PrintWriter(sw));
        StringBuffer stack = sw.getBuffer();
        if(linkedException != null) {
            sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            linkedException.printStackTrace(pw);
            stack.append("## Linked Exception ##");
            stack.append("\n");
            stack.append(sw.getBuffer());
        }
        
        return stack.toString();
    }
}
