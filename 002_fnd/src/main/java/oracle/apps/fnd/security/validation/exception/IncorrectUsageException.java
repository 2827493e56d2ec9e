/*
 * Checked exception a validator can throw. As a separate type from ValidationException, a catch
 * clause can tell the two apart. Each of the four constructors passes its message and cause
 * unchanged to Exception.
 */
package oracle.apps.fnd.security.validation.exception;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Exception class that can be thrown by a validator.
 */
public class IncorrectUsageException extends Exception{

    public static final String RCS_ID = "$Header: IncorrectUsageException.java " +
                                        "120.0.12020000.1 2016/01/10 15:11:32 devuser noship $";
    /**
     * Evaluated once when the class is initialized, so recordVersion runs with RCS_ID at that
     * point.
     */
    public static final String RCS_ID_RECORDED =
        VersionInfo.recordVersion(RCS_ID, IncorrectUsageException.class);

    public IncorrectUsageException() {
        super();
    }

    public IncorrectUsageException(String message) {
        super(message);
    }

    public IncorrectUsageException(String message, Throwable cause) {
        super(message, cause);
    }

    public IncorrectUsageException(Throwable cause) {
        super(cause);
    }
}
