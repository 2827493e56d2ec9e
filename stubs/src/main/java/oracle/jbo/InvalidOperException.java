// Stand-in for the outside class oracle.jbo.InvalidOperException: only the members this project uses.
package oracle.jbo;

public class InvalidOperException extends JboException {
    public InvalidOperException() {
    }

    public InvalidOperException(String message) {
        super(message);
    }

    public InvalidOperException(Throwable cause) {
        super(cause);
    }

    public InvalidOperException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
