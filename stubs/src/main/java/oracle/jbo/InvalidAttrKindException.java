// Stand-in for the outside class oracle.jbo.InvalidAttrKindException: only the members this project uses.
package oracle.jbo;

public class InvalidAttrKindException extends JboException {
    public InvalidAttrKindException() {
    }

    public InvalidAttrKindException(String message) {
        super(message);
    }

    public InvalidAttrKindException(Throwable cause) {
        super(cause);
    }

    public InvalidAttrKindException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
