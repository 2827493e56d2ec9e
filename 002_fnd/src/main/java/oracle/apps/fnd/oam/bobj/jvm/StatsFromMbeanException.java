package oracle.apps.fnd.oam.bobj.jvm;

/**
 * Exception thrown when there is a problem getting statistics from Mbeans.
 *
 */

public class StatsFromMbeanException extends Exception {
    public static final String RCS_ID = "$Header: StatsFromMbeanException.java 120.0 2006/03/28 14:14:57 asmith noship $";

    public StatsFromMbeanException() {}

    /**
     * Only the message is kept; the causing exception is not attached.
     */
    public StatsFromMbeanException(String message) {
        super(message);
    }
}
