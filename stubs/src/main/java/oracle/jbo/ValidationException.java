// Stand-in for the outside class oracle.jbo.ValidationException: only the members this project uses.
package oracle.jbo;

public class ValidationException extends JboException {
    public ValidationException() {
    }

    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(String message, String errorCode, Object[] params) {
        super(message, errorCode, params);
    }

    public ValidationException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
