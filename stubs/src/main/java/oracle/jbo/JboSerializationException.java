// Stand-in for the outside class oracle.jbo.JboSerializationException: only the members this project uses.
package oracle.jbo;

public class JboSerializationException extends JboException {
    public JboSerializationException() {
    }

    public JboSerializationException(String message) {
        super(message);
    }

    public JboSerializationException(Throwable cause) {
        super(cause);
    }

    public JboSerializationException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
