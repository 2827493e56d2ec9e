// Stand-in for the outside class oracle.jbo.PCollException: only the members this project uses.
package oracle.jbo;

public class PCollException extends JboException {
    public PCollException() {
    }

    public PCollException(String message) {
        super(message);
    }

    public PCollException(Throwable cause) {
        super(cause);
    }

    public PCollException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
