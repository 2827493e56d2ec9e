// Stand-in for the outside class oracle.jbo.RowInconsistentException: only the members this project uses.
package oracle.jbo;

public class RowInconsistentException extends JboException {
    public RowInconsistentException() {
    }

    public RowInconsistentException(String message) {
        super(message);
    }

    public RowInconsistentException(Throwable cause) {
        super(cause);
    }

    public RowInconsistentException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
