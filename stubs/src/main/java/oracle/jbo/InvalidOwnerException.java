// Stand-in for the outside class oracle.jbo.InvalidOwnerException: only the members this project uses.
package oracle.jbo;

public class InvalidOwnerException extends JboException {
    public InvalidOwnerException() {
    }

    public InvalidOwnerException(String message) {
        super(message);
    }

    public InvalidOwnerException(Throwable cause) {
        super(cause);
    }

    public InvalidOwnerException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
