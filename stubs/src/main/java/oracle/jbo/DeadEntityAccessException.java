// Stand-in for the outside class oracle.jbo.DeadEntityAccessException: only the members this project uses.
package oracle.jbo;

public class DeadEntityAccessException extends JboException {
    public DeadEntityAccessException() {
    }

    public DeadEntityAccessException(String message) {
        super(message);
    }

    public DeadEntityAccessException(Throwable cause) {
        super(cause);
    }

    public DeadEntityAccessException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
