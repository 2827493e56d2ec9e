// Stand-in for the outside class oracle.jbo.DeadViewRowAccessException: only the members this project uses.
package oracle.jbo;

public class DeadViewRowAccessException extends JboException {
    public DeadViewRowAccessException() {
    }

    public DeadViewRowAccessException(String message) {
        super(message);
    }

    public DeadViewRowAccessException(Throwable cause) {
        super(cause);
    }

    public DeadViewRowAccessException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
