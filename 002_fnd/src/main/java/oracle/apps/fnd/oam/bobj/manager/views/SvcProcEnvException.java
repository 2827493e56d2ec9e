/*
 * Checked exception for failures while loading service process environment variables;
 * SvcProcEnvList throws it with the formatted SQL error message.
 */
package oracle.apps.fnd.oam.bobj.manager.views;

/**
 *  Class SvcProcEnvException
 *
 *
 *  @version $Header: SvcProcEnvException.java 120.0 2005/05/07 10:20:11 appldev noship $
 */
public class SvcProcEnvException extends Exception {
    public static final String RCS_ID =
    "$Header: SvcProcEnvException.java 120.0 2005/05/07 10:20:11 appldev noship $";

    // constructors
    public SvcProcEnvException() {
        super();
    }

    public SvcProcEnvException(String message) {
        super(message);
    }
}
