// Stand-in for the outside class oracle.jbo.RemoveWithDetailsException: only the members this project uses.
package oracle.jbo;

public class RemoveWithDetailsException extends JboException {
    public RemoveWithDetailsException() {
    }

    public RemoveWithDetailsException(String message) {
        super(message);
    }

    public RemoveWithDetailsException(Throwable cause) {
        super(cause);
    }

    public RemoveWithDetailsException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
