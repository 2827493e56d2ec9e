// Stand-in for the outside class oracle.jbo.InvalidDefNameException: only the members this project uses.
package oracle.jbo;

public class InvalidDefNameException extends JboException {
    public InvalidDefNameException() {
    }

    public InvalidDefNameException(String message) {
        super(message);
    }

    public InvalidDefNameException(Throwable cause) {
        super(cause);
    }

    public InvalidDefNameException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
