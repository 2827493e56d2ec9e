// Stand-in for the outside class oracle.jbo.BatchDMLException: only the members this project uses.
package oracle.jbo;

public class BatchDMLException extends JboException {
    public BatchDMLException() {
    }

    public BatchDMLException(String message) {
        super(message);
    }

    public BatchDMLException(Throwable cause) {
        super(cause);
    }

    public BatchDMLException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
