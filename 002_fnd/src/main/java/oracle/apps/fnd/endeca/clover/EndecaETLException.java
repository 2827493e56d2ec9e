package oracle.apps.fnd.endeca.clover;

/**
 * Checked, so every method that throws it must declare it; runProgram catches it and ends the
 * request with status 2.
 */
public class EndecaETLException extends Exception {

   public static final String RCS_ID =
       "$Header: EndecaETLException.java 120.0.12020000.2 2014/01/23 14:09:13 bkumar noship $";
    /**
     * Constructs an instance of
     * <code>EndecaETLException</code> with no detailed message.
     */
    public EndecaETLException() {
    }


    /**
     * Constructs an instance of
     * <code>EndecaETLException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public EndecaETLException(String msg) {
        super(msg);
    }

    /**
     * Keeps the cause and its stack trace for the log; the message becomes the cause's text.
     */
    public EndecaETLException(Throwable e) {
        super(e);
    }

    public EndecaETLException(String msg,Throwable e) {
        super(msg,e);
    }
}
