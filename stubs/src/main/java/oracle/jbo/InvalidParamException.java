// Stand-in for the outside class oracle.jbo.InvalidParamException: only the members this project uses.
package oracle.jbo;

public class InvalidParamException extends JboException {
    public InvalidParamException() {
    }

    public InvalidParamException(String message) {
        super(message);
    }

    public InvalidParamException(Throwable cause) {
        super(cause);
    }

    public InvalidParamException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
