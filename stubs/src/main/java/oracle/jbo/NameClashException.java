// Stand-in for the outside class oracle.jbo.NameClashException: only the members this project uses.
package oracle.jbo;

public class NameClashException extends JboException {
    public NameClashException() {
    }

    public NameClashException(String message) {
        super(message);
    }

    public NameClashException(Throwable cause) {
        super(cause);
    }

    public NameClashException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
