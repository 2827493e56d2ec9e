// Stand-in for the outside class oracle.jbo.SQLDatumException: only the members this project uses.
package oracle.jbo;

public class SQLDatumException extends JboException {
    public SQLDatumException() {
    }

    public SQLDatumException(String message) {
        super(message);
    }

    public SQLDatumException(Throwable cause) {
        super(cause);
    }

    public SQLDatumException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
