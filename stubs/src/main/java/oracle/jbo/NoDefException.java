// Stand-in for the outside class oracle.jbo.NoDefException: only the members this project uses.
package oracle.jbo;

public class NoDefException extends JboException {
    public NoDefException() {
    }

    public NoDefException(String message) {
        super(message);
    }

    public NoDefException(Throwable cause) {
        super(cause);
    }

    public NoDefException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
