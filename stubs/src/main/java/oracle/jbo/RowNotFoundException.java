// Stand-in for the outside class oracle.jbo.RowNotFoundException: only the members this project uses.
package oracle.jbo;

public class RowNotFoundException extends JboException {
    public RowNotFoundException() {
    }

    public RowNotFoundException(String message) {
        super(message);
    }

    public RowNotFoundException(Throwable cause) {
        super(cause);
    }

    public RowNotFoundException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
