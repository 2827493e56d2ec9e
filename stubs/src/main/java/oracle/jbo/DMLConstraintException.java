// Stand-in for the outside class oracle.jbo.DMLConstraintException: only the members this project uses.
package oracle.jbo;

public class DMLConstraintException extends DMLException {
    public DMLConstraintException() {
    }

    public DMLConstraintException(String message) {
        super(message);
    }

    public DMLConstraintException(Throwable cause) {
        super(cause);
    }

    public DMLConstraintException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
