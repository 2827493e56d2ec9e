// Stand-in for the outside class oracle.jbo.RowAlreadyDeletedException: only the members this project uses.
package oracle.jbo;

public class RowAlreadyDeletedException extends JboException {
    public RowAlreadyDeletedException() {
    }

    public RowAlreadyDeletedException(String message) {
        super(message);
    }

    public RowAlreadyDeletedException(Throwable cause) {
        super(cause);
    }

    public RowAlreadyDeletedException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
