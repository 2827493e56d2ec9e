// Stand-in for the outside class oracle.jbo.PersistenceException: only the members this project uses.
package oracle.jbo;

public class PersistenceException extends JboException {
    public PersistenceException() {
    }

    public PersistenceException(String message) {
        super(message);
    }

    public PersistenceException(Throwable cause) {
        super(cause);
    }

    public PersistenceException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
