// Stand-in for the outside class oracle.jbo.TooManyObjectsException: only the members this project uses.
package oracle.jbo;

public class TooManyObjectsException extends JboException {
    public TooManyObjectsException() {
    }

    public TooManyObjectsException(String message) {
        super(message);
    }

    public TooManyObjectsException(Throwable cause) {
        super(cause);
    }

    public TooManyObjectsException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
