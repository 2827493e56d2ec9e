package oracle.apps.fnd.oam.bobj.config;

/**
 * Exception holds the different error message that can happen working with
  AOLInstallInfo class

 */

public class AOLInstallInfoException extends Exception{


    /** RCS Id Construct defined to record the SCCS information */

    public static final String RCS_ID ="$Header: AOLInstallInfoException.java 120.0 2005/05/07 10:16:00 appldev noship $";

    /**
     * Constructs an <code>AOLInstallInfoException</code> with no detail  message.
     */
    public AOLInstallInfoException() {
	// Leaves the detail message null, so getMessage() returns null; use the String form when the
	// caller needs text to report.
	super();
    }

    /**
     * Constructs an <code>AOLInstallInfoException</code> with the specified detail message.
     *
     * @param message the detail message.
     */
    public AOLInstallInfoException(String message) {
	super(message);
    }

}
