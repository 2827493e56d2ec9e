// Stand-in for the outside class oracle.jbo.NoObjException: only the members this project uses.
package oracle.jbo;

public class NoObjException extends JboException {
    public NoObjException() {
    }

    public NoObjException(String message) {
        super(message);
    }

    public NoObjException(Throwable cause) {
        super(cause);
    }

    public NoObjException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
