package oracle.apps.fnd.oam.diagnostics.util;

/**
 * This is the Base class for all Diagnostics related exceptions
 *
 */
public class DiagnosticsException extends Exception {
    public static final String RCS_ID = "$Header: DiagnosticsException.java 120.1 2005/08/12 07:31:32 devone noship $";

    /**
     * This class shares its simple name with the one in the exception package; check imports. The
     * message is cleaned before storage.
     */
    public DiagnosticsException(String msg) {
        super(HelperUtils.cleanErrorMessage(msg));
    }
}
