// Stand-in for the outside class oracle.jbo.NotConnectedException: only the members this project uses.
package oracle.jbo;

public class NotConnectedException extends JboException {
    public NotConnectedException() {
    }

    public NotConnectedException(String message) {
        super(message);
    }

    public NotConnectedException(Throwable cause) {
        super(cause);
    }

    public NotConnectedException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
