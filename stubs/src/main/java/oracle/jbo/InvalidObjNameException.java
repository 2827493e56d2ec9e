// Stand-in for the outside class oracle.jbo.InvalidObjNameException: only the members this project uses.
package oracle.jbo;

public class InvalidObjNameException extends JboException {
    public InvalidObjNameException() {
    }

    public InvalidObjNameException(String message) {
        super(message);
    }

    public InvalidObjNameException(Throwable cause) {
        super(cause);
    }

    public InvalidObjNameException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
