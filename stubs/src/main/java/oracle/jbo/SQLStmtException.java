// Stand-in for the outside class oracle.jbo.SQLStmtException: only the members this project uses.
package oracle.jbo;

public class SQLStmtException extends JboException {
    public SQLStmtException() {
    }

    public SQLStmtException(String message) {
        super(message);
    }

    public SQLStmtException(Throwable cause) {
        super(cause);
    }

    public SQLStmtException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
