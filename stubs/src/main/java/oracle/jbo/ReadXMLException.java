// Stand-in for the outside class oracle.jbo.ReadXMLException: only the members this project uses.
package oracle.jbo;

public class ReadXMLException extends JboException {
    public ReadXMLException() {
    }

    public ReadXMLException(String message) {
        super(message);
    }

    public ReadXMLException(Throwable cause) {
        super(cause);
    }

    public ReadXMLException(Class resourceBundle, String errorCode, Object[] params) {
        super(resourceBundle, errorCode, params);
    }
}
