// Stand-in for the outside class oracle.jbo.InvalidObjAccessException: only the members this project uses.
package oracle.jbo;

public class InvalidObjAccessException extends JboException {
    public InvalidObjAccessException() {
    }

    public InvalidObjAccessException(String message) {
        super(message);
    }

    public InvalidObjAccessException(Throwable cause) {
        super(cause);
    }

    public InvalidObjAccessException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
