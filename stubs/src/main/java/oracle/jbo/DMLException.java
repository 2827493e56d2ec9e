// Stand-in for the outside class oracle.jbo.DMLException: only the members this project uses.
package oracle.jbo;

public class DMLException extends JboException {
    public DMLException() {
    }

    public DMLException(String message) {
        super(message);
    }

    public DMLException(Throwable cause) {
        super(cause);
    }

    public DMLException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
