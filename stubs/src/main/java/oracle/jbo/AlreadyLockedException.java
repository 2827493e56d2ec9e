// Stand-in for the outside class oracle.jbo.AlreadyLockedException: only the members this project uses.
package oracle.jbo;

public class AlreadyLockedException extends JboException {
    public AlreadyLockedException() {
    }

    public AlreadyLockedException(String message) {
        super(message);
    }

    public AlreadyLockedException(Throwable cause) {
        super(cause);
    }

    public AlreadyLockedException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
