// Stand-in for the outside class oracle.jbo.RowReadXMLException: only the members this project uses.
package oracle.jbo;

public class RowReadXMLException extends ReadXMLException {
    public RowReadXMLException() {
    }

    public RowReadXMLException(String message) {
        super(message);
    }

    public RowReadXMLException(Throwable cause) {
        super(cause);
    }

    public RowReadXMLException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
